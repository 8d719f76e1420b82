// Stand-in for the two servers that the pages talk to, which can't be had here: the DIS (directory
// interface service: domain, groups, synchronization) and the JTS (the server that holds the
// cabinets). It is not either real server: one small program serving both on loopback, speaking
// the wire protocol of NG_LDAPBeans' wrappers, with state seeded from stubs/standin-data.xml and
// kept in memory, shared by both. Each option computes its reply from the request and that state.
//
// Run from the project root:  java stubs/StandInServers.java [data file]
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StandInServers
{
	/** A domain group: its members are domain user names. */
	public static class Group
	{
		public String name, distinguishedName;
		public Set<String> members = new LinkedHashSet<>();
	}

	/** A cabinet of the JTS, with what the DIS keeps for it. */
	public static class Cabinet
	{
		public String name, supervisor, password;
		/** user name -> "S" for a supervisor, "N" for a normal user */
		public Map<String, String> users = new LinkedHashMap<>();
		/** the cabinet property DomainName; "" when the cabinet is not domain-authenticated */
		public String domainName = "";
		/** XML files stored by AddDCXml, by XmlName */
		public Map<String, String> xmls = new HashMap<>();
		/** fields stored by SetDomainInfo; null when none are stored */
		public Map<String, String> domainInfo;
	}

	/** A failure reply: a non-zero Status with Error and ErrorDescription. */
	static class Failure extends Exception
	{
		final String status;

		Failure(String status, String message)
		{
			super(message);
			this.status = status;
		}
	}

	static final String[] DOMAIN_INFO_FIELDS = { "CabinetName", "DomainName", "DomainUserName",
			"DomainPassword", "DistinguishedName", "DCName", "LDAPPort", "JTSUserName", "JTSPassword",
			"NormalGroup", "SuperGroup", "ScheduledTime", "FirstTimeSynch" };

	public final int disPort;
	/** the JTS port, which GetJTSInfo reports */
	public int jtsPort;
	public boolean doSynch;
	public String domainName;
	public final Map<String, String> domainUsers = new LinkedHashMap<>();
	public final List<Group> groups = new ArrayList<>();
	public final Map<String, Cabinet> cabinets = new LinkedHashMap<>();
	/** live JTS sessions: UserDBId -> {cabinet name, user name} */
	final Map<String, String[]> sessions = new HashMap<>();
	private int nextUserDBId = 1001;
	private final List<ServerSocket> servers = new ArrayList<>();
	private final List<Thread> threads = new ArrayList<>();

	public static void main(String[] args) throws Exception
	{
		StandInServers standIn = new StandInServers(args.length > 0 ? args[0] : "stubs/standin-data.xml");
		standIn.start();
		System.out.println("Stand-in DIS on port " + standIn.disPort + ", JTS on port " + standIn.jtsPort);
	}

	public StandInServers(String dataFile) throws Exception
	{
		Document data = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(dataFile));
		Element root = data.getDocumentElement();
		disPort = Integer.parseInt(root.getAttribute("DISPort"));
		jtsPort = Integer.parseInt(root.getAttribute("JTSPort"));
		doSynch = Boolean.parseBoolean(root.getAttribute("doSynch"));
		domainName = ((Element) root.getElementsByTagName("Domain").item(0)).getAttribute("Name");
		for (Element user : elements(root, "User"))
			domainUsers.put(user.getAttribute("Name"), user.getAttribute("Password"));
		for (Element element : elements(root, "Group"))
		{
			Group group = new Group();
			group.name = element.getAttribute("Name");
			group.distinguishedName = element.getAttribute("DistinguishedName");
			group.members.addAll(names(element.getAttribute("Members")));
			groups.add(group);
		}
		for (Element element : elements(root, "Cabinet"))
		{
			Cabinet cabinet = new Cabinet();
			cabinet.name = element.getAttribute("Name");
			cabinet.supervisor = element.getAttribute("Supervisor");
			cabinet.password = element.getAttribute("Password");
			cabinet.users.put(cabinet.supervisor, "S");
			for (String user : names(element.getAttribute("Users")))
				cabinet.users.put(user, "N");
			cabinets.put(cabinet.name.toLowerCase(), cabinet);
		}
	}

	private static List<Element> elements(Element root, String tag)
	{
		List<Element> list = new ArrayList<>();
		NodeList nodes = root.getElementsByTagName(tag);
		for (int i = 0; i < nodes.getLength(); i++)
			list.add((Element) nodes.item(i));
		return list;
	}

	private static List<String> names(String spaceSeparated)
	{
		String trimmed = spaceSeparated.trim();
		return trimmed.isEmpty() ? new ArrayList<>() : Arrays.asList(trimmed.split("\\s+"));
	}

	/** Listens on the DIS and JTS ports of this machine's loopback address. */
	public void start() throws IOException
	{
		listen(disPort, true);
		listen(jtsPort, false);
	}

	/** Closes both ports, and waits until they are free to be listened on again. */
	public void stop() throws IOException, InterruptedException
	{
		for (ServerSocket server : servers)
			server.close();
		for (Thread thread : threads)
			thread.join();
		servers.clear();
		threads.clear();
	}

	private void listen(int port, boolean dis) throws IOException
	{
		ServerSocket server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		servers.add(server);
		Thread thread = new Thread(() -> {
			while (!server.isClosed())
			{
				try (Socket socket = server.accept())
				{
					String request = new String(readAll(socket.getInputStream()), StandardCharsets.UTF_8);
					socket.getOutputStream().write(reply(request, dis).getBytes(StandardCharsets.UTF_8));
				}
				catch (IOException e)
				{
					// the server was stopped, or the client went away
				}
			}
		}, dis ? "stand-in DIS" : "stand-in JTS");
		threads.add(thread);
		thread.start();
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; )
			bytes.write(buffer, 0, n);
		return bytes.toByteArray();
	}

	/** The whole reply to one request: &lt;Name_Output&gt;&lt;Option&gt;Name&lt;/Option&gt;&lt;Status&gt;...&lt;/Name_Output&gt;. */
	synchronized String reply(String request, boolean dis)
	{
		String option = value(request, "Option");
		StringBuilder body = new StringBuilder();
		String status = "0";
		try
		{
			if (dis)
				dis(option, request, body);
			else
				jts(option, request, body);
		}
		catch (Failure failure)
		{
			status = failure.status;
			body.setLength(0);
			body.append(element("Error", failure.getMessage()));
			body.append(element("ErrorDescription", failure.getMessage()));
		}
		return "<" + option + "_Output>" + element("Option", option) + element("Status", status) + body
				+ "</" + option + "_Output>";
	}

	private void dis(String option, String request, StringBuilder out) throws Failure
	{
		switch (option == null ? "" : option)
		{
		case "GetJTSInfo":
			out.append(element("IPAddress", InetAddress.getLoopbackAddress().getHostAddress()));
			out.append(element("PortNumber", String.valueOf(jtsPort)));
			break;
		case "Getdosynch":
			out.append(element("doSynch", String.valueOf(doSynch)));
			break;
		case "GetDomainInfo":
		{
			Cabinet cabinet = cabinet(value(request, "CabinetName"));
			if (cabinet.domainInfo == null)
				throw new Failure("-1", "No domain information is stored for cabinet " + cabinet.name);
			for (Map.Entry<String, String> field : cabinet.domainInfo.entrySet())
			{
				String key = field.getKey();
				if (key.equals("NormalGroup") || key.equals("SuperGroup"))
					key += "s";
				out.append(element(key, field.getValue()));
			}
			break;
		}
		case "SetDomainInfo":
		{
			Cabinet cabinet = cabinet(value(request, "CabinetName"));
			if (cabinet.domainInfo == null)
				cabinet.domainInfo = new LinkedHashMap<>();
			for (String key : DOMAIN_INFO_FIELDS)
			{
				String given = value(request, key);
				if (given != null)
					cabinet.domainInfo.put(key, given);
			}
			break;
		}
		case "AddDCXml":
			cabinet(value(request, "CabinetName")).xmls.put(value(request, "XmlName"), value(request, "XmlContent"));
			break;
		case "AuthenticateUser":
		{
			String password = domainUsers.get(value(request, "DomainUserName"));
			if (password == null || !password.equals(value(request, "DomainPassword")))
				throw new Failure("-2", "Invalid domain user name or password");
			out.append(element("DomainName", domainName));
			break;
		}
		case "GetGroupList":
		{
			String pattern = value(request, "GroupName");
			Pattern matcher = Pattern.compile(pattern == null ? ".*"
					: ("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q"), Pattern.CASE_INSENSITIVE);
			out.append("<Groups>");
			for (Group group : groups)
			{
				if (matcher.matcher(group.name).matches())
					out.append("<Group>").append(element("Name", group.name))
							.append(element("DistinguishedName", group.distinguishedName)).append("</Group>");
			}
			out.append("</Groups>");
			break;
		}
		case "GetDeleteUserList":
		{
			Cabinet cabinet = cabinet(value(request, "CabinetName"));
			Set<String> mapped = new LinkedHashSet<>(members(cabinet, "NormalGroup"));
			mapped.addAll(members(cabinet, "SuperGroup"));
			out.append("<UserList>");
			for (String user : cabinet.users.keySet())
			{
				if (!mapped.contains(user) && !user.equalsIgnoreCase(cabinet.supervisor))
					out.append(element("username", user));
			}
			out.append("</UserList>");
			break;
		}
		case "DeleteUserList":
		{
			Cabinet cabinet = cabinet(value(request, "CabinetName"));
			for (String user : value(request, "deleteuserlist").split("\\$"))
				cabinet.users.remove(user);
			break;
		}
		case "SynchronizeCabinet":
		{
			Cabinet cabinet = cabinet(value(request, "CabinetName"));
			if (cabinet.domainInfo == null)
				throw new Failure("-1", "Cabinet " + cabinet.name + " is not mapped to the domain");
			for (String user : members(cabinet, "NormalGroup"))
				cabinet.users.putIfAbsent(user, "N");
			for (String user : members(cabinet, "SuperGroup"))
				cabinet.users.put(user, "S");
			cabinet.domainInfo.put("FirstTimeSynch", "False");
			break;
		}
		case "RemoveMappingInformation":
			cabinet(value(request, "CabinetName")).domainInfo = null;
			break;
		default:
			throw new Failure("-1", "Unknown DIS option " + option);
		}
	}

	private void jts(String option, String request, StringBuilder out) throws Failure
	{
		switch (option == null ? "" : option)
		{
		case "GetXml":
		{
			Cabinet cabinet = cabinet(value(request, "CabinetName"));
			String xml = cabinet.xmls.get(value(request, "XmlName"));
			if (xml == null)
				throw new Failure("-1", value(request, "XmlName") + " is not stored for cabinet " + cabinet.name);
			out.append(element("XmlContent", xml));
			break;
		}
		case "ConnectCabinet":
		case "ConnectCabinetforcefully":
		{
			Cabinet cabinet = cabinet(value(request, "CabinetName"));
			String user = value(request, "UserName");
			if (!cabinet.supervisor.equalsIgnoreCase(user) || !cabinet.password.equals(value(request, "Password")))
				throw new Failure("-50079", "Invalid user name or password");
			Predicate<String[]> ofUser = session -> session[0].equals(cabinet.name) && session[1].equalsIgnoreCase(user);
			if (option.equals("ConnectCabinetforcefully"))
				sessions.values().removeIf(ofUser);
			else if (sessions.values().stream().anyMatch(ofUser))
				throw new Failure("-50167", "User " + user + " is already connected to cabinet " + cabinet.name);
			String userDBId = String.valueOf(nextUserDBId++);
			sessions.put(userDBId, new String[] { cabinet.name, user });
			out.append(element("UserDBId", userDBId));
			break;
		}
		case "DisConnectCabinet":
			session(request);
			sessions.remove(value(request, "UserDBId"));
			break;
		case "GetCabinetProperty":
			out.append(element("DomainName", cabinet(session(request)[0]).domainName));
			break;
		case "ChangeCabinetProperty":
		{
			Cabinet cabinet = cabinet(session(request)[0]);
			cabinet.domainName = "Y".equalsIgnoreCase(value(request, "Remove")) ? "" : value(request, "DomainName");
			break;
		}
		default:
			throw new Failure("-1", "Unknown JTS option " + option);
		}
	}

	private Cabinet cabinet(String name) throws Failure
	{
		Cabinet cabinet = (name == null) ? null : cabinets.get(name.toLowerCase());
		if (cabinet == null)
			throw new Failure("-50001", "Cabinet " + name + " does not exist");
		return cabinet;
	}

	/** The live session that the request's UserDBId names. */
	private String[] session(String request) throws Failure
	{
		String[] session = sessions.get(value(request, "UserDBId"));
		if (session == null)
			throw new Failure("-50146", "Invalid session");
		return session;
	}

	/** The members of the groups whose distinguished names the cabinet's field lists. */
	private Set<String> members(Cabinet cabinet, String field)
	{
		Set<String> members = new LinkedHashSet<>();
		String list = (cabinet.domainInfo == null) ? null : cabinet.domainInfo.get(field);
		for (String distinguishedName : values(list == null ? "" : list, "Group"))
		{
			for (Group group : groups)
			{
				if (group.distinguishedName.equalsIgnoreCase(distinguishedName))
					members.addAll(group.members);
			}
		}
		return members;
	}

	/** The text of the first &lt;tag&gt; element of xml; null when there is none. */
	static String value(String xml, String tag)
	{
		List<String> values = values(xml, tag);
		return values.isEmpty() ? null : values.get(0);
	}

	/** The texts of the &lt;tag&gt; elements of xml, in order. */
	static List<String> values(String xml, String tag)
	{
		List<String> values = new ArrayList<>();
		String open = "<" + tag + ">", close = "</" + tag + ">";
		for (int start = xml.indexOf(open); start >= 0; start = xml.indexOf(open, start))
		{
			int end = xml.indexOf(close, start + open.length());
			if (end < 0)
				break;
			values.add(xml.substring(start + open.length(), end));
			start = end + close.length();
		}
		return values;
	}

	private static String element(String tag, String text)
	{
		return "<" + tag + ">" + text + "</" + tag + ">";
	}
}
