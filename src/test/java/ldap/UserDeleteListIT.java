package ldap;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;

/** Job 8: userdeletelist.jsp stores schedule and groups and lists the users to be deleted. */
public class UserDeleteListIT
{
	@Rule
	public StandIn standIn = new StandIn();

	@Test
	public void listsExactlyTheCabinetUsersInNoMappedGroup() throws Exception
	{
		Browser browser = new Browser();
		browser.openSynchronize("Admin1");

		String page = browser.post("userdeletelist.jsp", Browser.scheduleForm(
				"<Group>" + SynchronizeIT.SALES + "</Group>", "<Group>" + SynchronizeIT.MANAGERS + "</Group>"));

		// Sales is mapped as the normal group and Managers as the super group. carol and erin
		// belong to neither, so only they are listed, in cabinet order.
		assertEquals(List.of("carol", "erin"), listed(page));
		// The schedule and groups are stored before the list is built, so the stored values can be
		// checked here.
		assertEquals("Monday:Once:10:30", standIn.cabinet().domainInfo.get("ScheduledTime"));
		assertEquals("<Group>" + SynchronizeIT.SALES + "</Group>", standIn.cabinet().domainInfo.get("NormalGroup"));
	}

	@Test
	public void aGroupWithAnAmpersandInItsNameIsMappedWhole() throws Exception
	{
		Browser browser = new Browser();
		browser.openSynchronize("Admin1");
		String normalGroups = "<Group>" + SynchronizeIT.SALES + "</Group><Group>" + SynchronizeIT.R_AND_D + "</Group>";

		String page = browser.post("userdeletelist.jsp", Browser.scheduleForm(normalGroups, ""));

		// With R&D mapped too, carol is covered, which holds only if the "&" in the group's name
		// survived; erin alone remains.
		assertEquals(List.of("erin"), listed(page));
		assertEquals(normalGroups, standIn.cabinet().domainInfo.get("NormalGroup"));
	}

	/** The user names that the page lists for deletion. */
	private static List<String> listed(String page)
	{
		List<String> listed = new ArrayList<>();
		// This takes the value of each plain option in the allUserList select. "[^\"]*" stops at
		// the closing quote, and an option with any other attribute is not matched.
		Matcher option = Pattern.compile("<option value=\"([^\"]*)\">").matcher(Browser.select(page, "allUserList"));
		while (option.find())
			listed.add(option.group(1));
		return listed;
	}
}
