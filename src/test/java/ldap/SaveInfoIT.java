package ldap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;

/** Job 5: saveinfo.jsp saves the DC list and the domain, and sets the cabinet's DomainName. */
public class SaveInfoIT
{
	@Rule
	public StandIn standIn = new StandIn();

	private final Browser browser = new Browser();

	@Test
	public void savesTheDCListAndTheCabinetsDomainName() throws Exception
	{
		browser.openConfig("hrcab", "Admin", "");

		// DomainList holds "name:port" entries, each ended by "$"; the assertion below shows each
		// entry becomes one DCInfo whose Priority is its place in the list, so dc1 is 1 and dc2 is
		// 2.
		String page = browser.post("saveinfo.jsp", "CabinetName", "hrcab", "JTSUserName", "supervisor",
				"JTSPassword", "super1", "DomainName", "example.local", "DomainList", "dc1:389$dc2:636$");

		assertTrue(page, page.contains("Configuration information have been saved sucessfully."));
		assertEquals("<DCInfo><DCName>dc1</DCName><LDAPPort>389</LDAPPort><Priority>1</Priority></DCInfo>"
				+ "<DCInfo><DCName>dc2</DCName><LDAPPort>636</LDAPPort><Priority>2</Priority></DCInfo>",
				standIn.cabinet().xmls.get("DCInfo.xml"));
		assertEquals("example.local", standIn.cabinet().domainName);
		assertEquals("example.local", standIn.cabinet().domainInfo.get("DomainName"));
	}

	@Test
	public void aPasswordWithSeparatorsAndADCNameWithMarkupAreSavedWholeAndReadBack() throws Exception
	{
		// The cabinet password gets a "&" and an "=" before the page is opened, so the supervisor
		// login succeeds only if the password reaches the JTS whole.
		standIn.cabinet().password = "su&per=1";
		browser.openConfig("hrcab", "Admin", "");

		String page = browser.post("saveinfo.jsp", "CabinetName", "hrcab", "JTSUserName", "supervisor",
				"JTSPassword", "su&per=1", "DomainName", "example.local", "DomainList", "dc<1>&x:389$");

		assertTrue(page, page.contains("Configuration information have been saved sucessfully."));
		assertEquals("su&per=1", standIn.cabinet().domainInfo.get("JTSPassword"));
		// The markup in the DC name is stored escaped, as dc&lt;1&gt;&amp;x, so DCInfo.xml stays
		// well-formed.
		assertEquals("<DCInfo><DCName>dc&lt;1&gt;&amp;x</DCName><LDAPPort>389</LDAPPort><Priority>1</Priority></DCInfo>",
				standIn.cabinet().xmls.get("DCInfo.xml"));
		// Reopening the config page reads DCInfo.xml back, and the DC option must show the escaped
		// name with its port.
		String dcs = Browser.select(browser.openConfig("hrcab", "Admin", ""), "DCName");
		assertTrue(dcs, dcs.contains("value=\"dc&lt;1&gt;&amp;x:389\""));
	}

	@Test
	public void aWrongSupervisorPasswordEndsOnTheErrorPageWithTheJTSMessage() throws Exception
	{
		browser.openConfig("hrcab", "Admin", "");

		String page = browser.post("saveinfo.jsp", "CabinetName", "hrcab", "JTSUserName", "supervisor",
				"JTSPassword", "wrong", "DomainName", "example.local", "DomainList", "dc1:389$");

		assertTrue(page, page.contains("We apologize"));
		assertTrue(page, page.contains("Invalid user name or password"));
		assertEquals("", standIn.cabinet().domainName);
	}
}
