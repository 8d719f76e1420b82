package ldap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;

import org.junit.Rule;
import org.junit.Test;

/** Job 6: Synchronize.jsp logs the domain user in, connects the cabinet and shows the groups. */
public class SynchronizeIT
{
	static final String SALES = "CN=Sales,OU=Groups,DC=example,DC=local";
	static final String MANAGERS = "CN=Managers,OU=Groups,DC=example,DC=local";
	/**
	 * This distinguished name contains a raw "&", and it is used to check that names are not cut
	 * at the ampersand.
	 */
	static final String R_AND_D = "CN=R&D,OU=Groups,DC=example,DC=local";

	@Rule
	public StandIn standIn = new StandIn();

	@Test
	public void listsTheDomainsGroupsLessSystemAndMappedOnesAndTheStoredSchedule() throws Exception
	{
		standIn.cabinet().domainInfo = new LinkedHashMap<>();
		standIn.cabinet().domainInfo.put("NormalGroup", "<Group>" + SALES + "</Group>");
		standIn.cabinet().domainInfo.put("SuperGroup", "<Group>" + MANAGERS + "</Group>");
		// ScheduledTime is "Day:Once:hour:minute"; its parts are checked as the selected
		// SelectDay, Selecthour and SelectMinute options.
		standIn.cabinet().domainInfo.put("ScheduledTime", "Tuesday:Once:14:20");

		String page = new Browser().openSynchronize("Admin1");

		String allNormal = Browser.select(page, "AllNormalGroup");
		// The system groups Domain Users and Domain Controllers must not be offered for mapping.
		assertFalse(allNormal, allNormal.contains("Domain Users") || allNormal.contains("Domain Controllers"));
		// A group that is already mapped moves from the All list to the Selected list, as Sales
		// and Managers do here.
		assertFalse(allNormal, allNormal.contains(">Sales<"));
		assertTrue(allNormal, allNormal.contains("<option value=\"CN=Support,OU=Groups,DC=example,DC=local\">Support</option>"));
		assertTrue(page, Browser.select(page, "SelectedNormalGroup").contains("<option value=\"" + SALES + "\">Sales</option>"));
		assertFalse(page, Browser.select(page, "AllSuperGroup").contains(">Managers<"));
		assertTrue(page, Browser.select(page, "SelectedSuperGroup").contains(">Managers<"));
		assertTrue(page, Browser.select(page, "SelectDay").contains("<option selected value=\"Tuesday\">"));
		assertTrue(page, Browser.select(page, "Selecthour").contains("<option selected value=\"14\">"));
		assertTrue(page, Browser.select(page, "SelectMinute").contains("<option selected value=\"20\">"));
		assertEquals("<DCInfo><DCName>dc1.example.local</DCName><LDAPPort>389</LDAPPort><Priority>1</Priority></DCInfo>"
				+ "<DCInfo><DCName>dc2.example.local</DCName><LDAPPort>636</LDAPPort><Priority>2</Priority></DCInfo>",
				standIn.cabinet().xmls.get("DCInfo.xml"));
	}

	@Test
	public void aDomainPasswordWithSeparatorsLogsInAndIsStoredWhole() throws Exception
	{
		// The domain user's password gets "&" and "=", so login only works if the page sends it
		// whole; the test also checks that it is stored unchanged.
		standIn.servers.domainUsers.put("administrator", "Ad&min=1");

		String page = new Browser().openSynchronize("Ad&min=1");

		assertTrue(page, Browser.select(page, "AllNormalGroup").contains(">Support<"));
		assertEquals("Ad&min=1", standIn.cabinet().domainInfo.get("DomainPassword"));
	}

	@Test
	public void comingBackWithPreviousKeepsTheStoredDCList() throws Exception
	{
		standIn.cabinet().xmls.put("DCInfo.xml", ConfigIT.DC_INFO);

		// With Previous=True, the page must leave the DC list stored beforehand untouched.
		new Browser().openSynchronize("Admin1", "Previous", "True");

		assertEquals(ConfigIT.DC_INFO, standIn.cabinet().xmls.get("DCInfo.xml"));
	}

	@Test
	public void aWrongDomainPasswordEndsOnTheErrorPageWithTheDISMessage() throws Exception
	{
		String page = new Browser().openSynchronize("wrong");

		assertTrue(page, page.contains("We apologize"));
		assertTrue(page, page.contains("Invalid domain user name or password"));
	}

	@Test
	public void aSecondConnectionWhileTheFirstIsOpenIsForcedAndSaysSo() throws Exception
	{
		String first = new Browser().openSynchronize("Admin1");
		String second = new Browser().openSynchronize("Admin1");

		assertFalse(first, first.contains("This user was connected elsewhere"));
		assertTrue(second, second.contains("alert(\"This user was connected elsewhere, and has been disconnected.\");"));
	}
}
