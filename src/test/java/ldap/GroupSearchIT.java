package ldap;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;

/** Job 7: groupsearch.jsp answers Synchronize.jsp's search boxes with the matching groups' XML. */
public class GroupSearchIT
{
	@Rule
	public StandIn standIn = new StandIn();

	private final Browser browser = new Browser();

	private String search(String pattern) throws Exception
	{
		return browser.get("groupsearch.jsp", "DomainName", "example.local", "groupName", pattern,
				"DistinguishedName", "administrator@example.local", "CabinetName", "hrcab");
	}

	@Test
	public void aPatternAnswersOnlyTheMatchingGroupsAndAStarAllOfThem() throws Exception
	{
		browser.openConfig("hrcab", "Admin", "");

		assertEquals("<Groups>"
				+ "<Group><Name>Sales</Name><DistinguishedName>CN=Sales,OU=Groups,DC=example,DC=local</DistinguishedName></Group>"
				+ "<Group><Name>Support</Name><DistinguishedName>CN=Support,OU=Groups,DC=example,DC=local</DistinguishedName></Group>"
				+ "<Group><Name>Security</Name><DistinguishedName>CN=Security,OU=Groups,DC=example,DC=local</DistinguishedName></Group>"
				+ "</Groups>", search("s*"));
		// The reply is split on "<Group>", which does not occur inside "<Groups>", so n groups
		// give n + 1 pieces; three groups give four pieces, and subtracting one counts them.
		assertEquals(standIn.servers.groups.size(), search("*").split("<Group>").length - 1);
	}

	@Test
	public void aPatternWithAnAmpersandReachesTheDISWhole() throws Exception
	{
		browser.openConfig("hrcab", "Admin", "");

		// Only the whole pattern "r&*", ampersand and wildcard together, matches R&D; the expected
		// XML carries the ampersand escaped as &amp;.
		assertEquals("<Groups><Group><Name>R&amp;D</Name><DistinguishedName>CN=R&amp;D,OU=Groups,DC=example,DC=local"
				+ "</DistinguishedName></Group></Groups>", search("r&*"));
	}
}
