/*
 * Drives config.jsp through Browser against the running web app. Each test first sets what the
 * StandIn rule's cabinets and servers hold, then checks the page's markup: the order of the DC
 * list, the stored user names, which of Next and Finish is enabled, the login time format, and the
 * removal of one DC.
 */
package ldap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;

import org.junit.Rule;
import org.junit.Test;

/** Jobs 2 and 3: config.jsp shows the cabinet's configuration, and drops a DC from its list. */
public class ConfigIT
{
	/**
	 * Three controllers with priorities 1 to 3; the page is expected to list them as dc1:389,
	 * dc2:636, dc3:3268 in that order.
	 */
	static final String DC_INFO = "<DCInfo><DCName>dc1</DCName><LDAPPort>389</LDAPPort><Priority>1</Priority></DCInfo>"
			+ "<DCInfo><DCName>dc2</DCName><LDAPPort>636</LDAPPort><Priority>2</Priority></DCInfo>"
			+ "<DCInfo><DCName>dc3</DCName><LDAPPort>3268</LDAPPort><Priority>3</Priority></DCInfo>";

	@Rule
	public StandIn standIn = new StandIn();

	private final Browser browser = new Browser();

	@Test
	public void showsTheStoredDomainTheDCsAndNextWhenTheDISSynchronizes() throws Exception
	{
		standIn.cabinet().xmls.put("DCInfo.xml", DC_INFO);
		standIn.cabinet().domainInfo = new LinkedHashMap<>();
		standIn.cabinet().domainInfo.put("JTSUserName", "supervisor");
		standIn.cabinet().domainInfo.put("DomainUserName", "administrator");

		String page = browser.openConfig("hrcab", "Admin", "");

		String dcs = Browser.select(page, "DCName");
		// dc1's index must be positive and each later entry's index larger, so the check fails if
		// any entry is missing or out of order.
		assertTrue(dcs, dcs.indexOf("\"dc1:389\"") < dcs.indexOf("\"dc2:636\"")
				&& dcs.indexOf("\"dc2:636\"") < dcs.indexOf("\"dc3:3268\"") && dcs.indexOf("\"dc1:389\"") > 0);
		assertTrue(page, page.contains("name=\"JTSUserName\" value=\"supervisor\""));
		assertTrue(page, page.contains("name=\"DomainUserName\" value=\"administrator\""));
		assertTrue(page, page.contains("name=\"next\" onclick"));
		assertTrue(page, page.contains("name=\"finish\"   disabled"));
	}

	@Test
	public void aCabinetNamedWithAnAmpersandGetsItsOwnDomainAndDCs() throws Exception
	{
		standIn.servers.cabinets.get("r&d").xmls.put("DCInfo.xml", DC_INFO);
		standIn.servers.cabinets.get("r&d").domainInfo = new LinkedHashMap<>();
		standIn.servers.cabinets.get("r&d").domainInfo.put("JTSUserName", "supervisor");

		// The cabinet is opened as R&D while its data is stored under r&d, so the page must reach
		// that cabinet despite the ampersand and the case of its name.
		String page = browser.openConfig("R&D", "Admin", "");

		assertTrue(page, Browser.select(page, "DCName").contains("\"dc3:3268\""));
		assertTrue(page, page.contains("name=\"JTSUserName\" value=\"supervisor\""));
	}

	@Test
	public void asksForTheDomainNameAndFinishWhenTheDISDoesNotSynchronize() throws Exception
	{
		// With doSynch off, the page asks for a domain name instead of the domain login fields,
		// and it swaps which of Next and Finish is enabled.
		standIn.servers.doSynch = false;

		String page = browser.openConfig("hrcab", "Admin", "");

		assertTrue(page, page.contains("name=\"DomainName\" value=\"\""));
		assertFalse(page, page.contains("name=\"DomainUserName\""));
		assertTrue(page, page.contains("name=\"finish\" onclick"));
		assertTrue(page, page.contains("name=\"next\" disabled"));
	}

	@Test
	public void showsTheLastLoginTimeAsDayMonthYear() throws Exception
	{
		String page = browser.openConfig("hrcab", "Admin", "2026-12-17 10:30:45");

		// Day, month and year are reordered with slashes, and the seconds are dropped.
		assertTrue(page, page.contains("<span class=\"EWLabelWhite\">17/12/2026 10:30</span>"));
	}

	@Test
	public void removingADCDropsItAndKeepsTheOthers() throws Exception
	{
		standIn.cabinet().xmls.put("DCInfo.xml", DC_INFO);
		// Opening config.jsp first starts the session that the following POST reuses through
		// Browser's cookie.
		browser.openConfig("hrcab", "Admin", "");

		String page = browser.post("config.jsp", "CabinetName", "hrcab", "Reload", "yes", "optRemove", "yes",
				"DCName", "dc2:636");

		String dcs = Browser.select(page, "DCName");
		assertFalse(dcs, dcs.contains("dc2"));
		assertTrue(dcs, dcs.contains("\"dc1:389\"") && dcs.contains("\"dc3:3268\""));
	}
}
