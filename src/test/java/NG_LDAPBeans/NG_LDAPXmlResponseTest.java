/*
 * Checks, on literal reply strings and with no server, how NG_LDAPXmlResponse finds tags and how
 * NG_LDAPXmlList walks a list.
 */
package NG_LDAPBeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** The reading rules of replies that every page rests on. */
public class NG_LDAPXmlResponseTest
{
	@Test
	public void getValueMatchesTheWholeTagWithoutRegardToCase()
	{
		NG_LDAPXmlResponse reply = new NG_LDAPXmlResponse("<X_Output><Status>-2</Status>"
				+ "<ErrorDescription>long</ErrorDescription><Error>short</Error></X_Output>");

		assertEquals("-2", reply.getValue("status"));
		// Error must not match inside ErrorDescription, because the open tag being searched for
		// includes its closing bracket.
		assertEquals("short", reply.getValue("Error"));
		assertEquals("", reply.getValue("UserDBId"));
	}

	@Test
	public void aListHoldsTheItemsOfItsParentOnly()
	{
		NG_LDAPXmlResponse reply = new NG_LDAPXmlResponse("<Groups><Group><Name>Sales</Name></Group>"
				+ "<Group><Name>Support</Name></Group></Groups><NormalGroups><Group>CN=Sales</Group></NormalGroups>");

		// The Group inside NormalGroups lies outside Groups, so this list holds only two items.
		NG_LDAPXmlList groups = reply.createList("Groups", "Group");
		assertEquals("Sales", groups.getValue("Name"));
		groups.skip();
		assertEquals("Support", groups.getValue("Name"));
		groups.skip();
		assertFalse(groups.hasMoreElements());
		groups.reInitialize();
		assertEquals("Sales", groups.getValue("Name"));

		NG_LDAPXmlList normal = reply.createList("NormalGroups", "Group");
		// Asking for the item's own tag returns the item's text itself.
		assertEquals("CN=Sales", normal.getValue("Group"));
		normal.skip();
		assertFalse(normal.hasMoreElements());
	}
}
