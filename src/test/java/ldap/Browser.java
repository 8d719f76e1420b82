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

	/** config.jsp, then Synchronize.jsp with its Next: the domain user logs in, the cabinet is connected. */
	String openSynchronize(String domainPassword, String... moreFields) throws Exception
	{
		openConfig("hrcab", "Admin", "");
		String[] fields = { "CabinetName", "hrcab", "JTSUserName", "supervisor", "JTSPassword", "super1",
				"DomainUserName", "administrator", "DomainPassword", domainPassword,
				"DistinguishedName", "administrator@example.local", "DCName", "",
				"DomainList", "dc1.example.local:389$dc2.example.local:636$" };
		return post("Synchronize.jsp", concat(fields, moreFields));
	}

	/** The fields that Synchronize.jsp's form sends on, with the given groups and a schedule. */
	static String[] scheduleForm(String normalGroups, String superGroups, String... moreFields)
	{
		String[] fields = { "CabinetName", "hrcab", "JTSUserName", "supervisor", "JTSPassword", "super1",
				"DomainUserName", "administrator", "DomainPassword", "Admin1",
				"DistinguishedName", "administrator@example.local", "DCName", "", "LDAPPort", "636",
				"FirstTimeSynch", "True", "SelectDay", "Monday", "SchType", "Once", "Selecthour", "10",
				"SelectMinute", "30", "SelectInterval", "15Min",
				"NormalGroupList", normalGroups, "SuperGroupList", superGroups };
		return concat(fields, moreFields);
	}

	/** What stands inside the page's &lt;select ... name="name" ...&gt; element. */
	static String select(String page, String name)
	{
		int start = page.indexOf('>', page.indexOf("name=\"" + name + "\""));
		return page.substring(start + 1, page.indexOf("</select>", start));
	}

	private static String[] concat(String[] first, String[] second)
	{
		String[] all = java.util.Arrays.copyOf(first, first.length + second.length);
		System.arraycopy(second, 0, all, first.length, second.length);
		return all;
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
