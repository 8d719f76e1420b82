package ldap;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

/** Reaches the pages of the running web app as a browser does: one session, kept in a cookie. */
class Browser
{
	static final String WEBAPP_URL = System.getProperty("webapp.url", "http://localhost:8080/");

	private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager())
			.followRedirects(HttpClient.Redirect.NORMAL).build();

	/** The page's text, asked for with GET and the given name, value, name, value... parameters. */
	String get(String page, String... parameters) throws Exception
	{
		return send(HttpRequest.newBuilder(URI.create(WEBAPP_URL + page + "?" + form(parameters))).GET());
	}

	/** The page's text, asked for with a POST of the given form fields (name, value, ...). */
	String post(String page, String... fields) throws Exception
	{
		return send(HttpRequest.newBuilder(URI.create(WEBAPP_URL + page))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(form(fields))));
	}

	/** config.jsp as the host application's menu opens it for the cabinet. */
	String openConfig(String cabinet, String personalName, String lastLoginTime) throws Exception
	{
		return get("config.jsp", "CabinetName", cabinet, "PersonalName", personalName,
				"lastLoginTime", lastLoginTime, "lastLoginFailureTime", "", "failureAttemptCount", "0",
				"Locale", "en_US");
	}

	private String send(HttpRequest.Builder request) throws Exception
	{
		return client.send(request.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
	}

	private static String form(String... pairs)
	{
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < pairs.length; i += 2)
		{
			form.append(i == 0 ? "" : "&").append(URLEncoder.encode(pairs[i], StandardCharsets.UTF_8))
					.append('=').append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
		}
		return form.toString();
	}
}
