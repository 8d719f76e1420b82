package NG_LDAPBeans;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Client side of the wire protocol shared by the DIS and the JTS: an "Option=Name&amp;Key=Value&amp;..."
 * string, each value URL-encoded (see encode), goes out as
 * &lt;Name_Input&gt;&lt;Option&gt;Name&lt;/Option&gt;&lt;Key&gt;Value&lt;/Key&gt;...&lt;/Name_Input&gt;
 * over one TCP connection, the values decoded, and the whole reply lands in strXMLOutput.
 */
public abstract class NG_LDAPUrlXmlWrap
{
	public String strXMLOutput = "";

	/** value made fit to stand after "Key=" in a url for execute, which decodes it back. */
	public static String encode(Object value)
	{
		return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
	}

	/**
	 * Sends url (with extraXml added inside the input element) to ip:port. Returns 0 when a reply
	 * was read, -2 when the connection is refused, -1 on any other failure.
	 */
	protected int execute(String url, String ip, String port, String extraXml)
	{
		String option = "";
		StringBuilder body = new StringBuilder();
		String[] pairs = url.split("&");
		for (int i = 0; i < pairs.length; i++)
		{
			if (pairs[i].length() == 0)
				continue;
			int eq = pairs[i].indexOf('=');
			String key = (eq < 0) ? pairs[i] : pairs[i].substring(0, eq);
			String value = (eq < 0) ? "" : URLDecoder.decode(pairs[i].substring(eq + 1), StandardCharsets.UTF_8);
			if (key.equals("Option"))
				option = value;
			body.append('<').append(key).append('>').append(value).append("</").append(key).append('>');
		}
		String xml = "<" + option + "_Input>" + body + extraXml + "</" + option + "_Input>";

		strXMLOutput = "";
		try (Socket socket = new Socket(ip, Integer.parseInt(port)))
		{
			OutputStream out = socket.getOutputStream();
			out.write(xml.getBytes("UTF-8"));
			out.flush();
			socket.shutdownOutput();

			InputStream in = socket.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; )
				reply.write(buffer, 0, n);
			strXMLOutput = reply.toString("UTF-8");
			return 0;
		}
		catch (ConnectException e)
		{
			return -2;
		}
		catch (IOException | IllegalArgumentException e)
		{
			return -1;
		}
	}
}
