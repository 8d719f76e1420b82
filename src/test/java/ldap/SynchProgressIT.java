package ldap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;

/** Jobs 9 and 10: synchprogress.jsp synchronizes the cabinet, or removes it from the domain. */
public class SynchProgressIT
{
	/**
	 * SUPPORT is a second normal group alongside SynchronizeIT's constants.
	 */
	static final String SUPPORT = "CN=Support,OU=Groups,DC=example,DC=local";

	@Rule
	public StandIn standIn = new StandIn();

	private final Browser browser = new Browser();

	@Test
	public void synchronizingDeletesTheListedUsersThenAddsTheMappedGroupsMembers() throws Exception
	{
		browser.openSynchronize("Admin1");

		// Sales and Support are mapped as normal groups and Managers as the super group.
		// "chkDelUsers" asks for the "$"-ended list (here only erin) to be deleted before the
		// groups are synchronized.
		String page = browser.post("synchprogress.jsp", Browser.scheduleForm(
				"<Group>" + SynchronizeIT.SALES + "</Group><Group>" + SUPPORT + "</Group>",
				"<Group>" + SynchronizeIT.MANAGERS + "</Group>",
				"chkSynchronize", "ON", "chkDelUsers", "true", "list", "erin$"));

		assertTrue(page, page.contains("The cabinet has been successfully synchronized with the Domain."));
		// Map equality ignores order. erin is gone, new normal-group members are added as "N", and
		// super-group members are set to "S", which is how dave ends up a supervisor.
		assertEquals(Map.of("supervisor", "S", "alice", "N", "carol", "N", "bob", "N", "dave", "S"),
				standIn.cabinet().users);
		assertEquals("False", standIn.cabinet().domainInfo.get("FirstTimeSynch"));
		assertEquals("example.local", standIn.cabinet().domainName);
	}

	@Test
	public void groupAndUserNamesWithAmpersandsReachTheDISWhole() throws Exception
	{
		// A cabinet user whose name contains "&" is added, so its deletion works only if the list
		// "tom&jerry$erin$" arrives unsplit.
		standIn.cabinet().users.put("tom&jerry", "N");
		browser.openSynchronize("Admin1");

		String page = browser.post("synchprogress.jsp", Browser.scheduleForm("<Group>" + SynchronizeIT.R_AND_D + "</Group>",
				"", "chkSynchronize", "ON", "chkDelUsers", "true", "list", "tom&jerry$erin$"));

		assertTrue(page, page.contains("The cabinet has been successfully synchronized with the Domain."));
		assertEquals(Map.of("supervisor", "S", "alice", "N", "carol", "N", "dave", "N"), standIn.cabinet().users);
	}

	@Test
	public void withoutSynchronizeItOnlyStoresTheConfiguration() throws Exception
	{
		browser.openSynchronize("Admin1");

		// With no chkSynchronize field, the page stores the mapping but adds no users.
		String page = browser.post("synchprogress.jsp", Browser.scheduleForm(
				"<Group>" + SUPPORT + "</Group>", "<Group>" + SynchronizeIT.MANAGERS + "</Group>"));

		assertTrue(page, page.contains("The cabinet has been successfully configured with the Domain."));
		// bob is not already in the cabinet, so this check shows that no Support members were
		// added.
		assertFalse(standIn.cabinet().users.containsKey("bob"));
		assertEquals("<Group>" + SUPPORT + "</Group>", standIn.cabinet().domainInfo.get("NormalGroup"));
	}

	@Test
	public void anOperationRemovesTheCabinetFromDomainAuthentication() throws Exception
	{
		browser.openSynchronize("Admin1");
		// DomainName is set after Synchronize.jsp has run, so the removal has a value to clear
		// back to "".
		standIn.cabinet().domainName = "example.local";

		String page = browser.post("synchprogress.jsp", "CabinetName", "hrcab", "operation", "remove",
				"DistinguishedName", "administrator@example.local");

		assertTrue(page, page.contains("The cabinet has been successfully removed from Domain Authentication."));
		assertNull(standIn.cabinet().domainInfo);
		assertEquals("", standIn.cabinet().domainName);
	}

	@Test
	public void aCabinetNamedWithAnAmpersandIsRemovedToo() throws Exception
	{
		browser.openConfig("R&D", "Admin", "");
		browser.post("Synchronize.jsp", "CabinetName", "R&D", "JTSUserName", "supervisor", "JTSPassword", "super1",
				"DomainUserName", "administrator", "DomainPassword", "Admin1",
				"DistinguishedName", "administrator@example.local", "DomainList", "dc1:389$");
		assertTrue(standIn.servers.cabinets.get("r&d").domainInfo != null);

		String page = browser.post("synchprogress.jsp", "CabinetName", "R&D", "operation", "remove",
				"DistinguishedName", "administrator@example.local");

		assertTrue(page, page.contains("The cabinet has been successfully removed from Domain Authentication."));
		assertNull(standIn.servers.cabinets.get("r&d").domainInfo);
	}
}
