package ldap;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 4: the popup for the selected DC starts from the name and the port it was given. */
public class EditDCIT
{
	@Test
	public void showsTheNameAndThePortItWasGiven() throws Exception
	{
		String page = new Browser().get("editDC.jsp", "DCAndPortName", "dc2.example.local:636");

		assertTrue(page, page.contains("name=\"DCName\" value=\"dc2.example.local\""));
		assertTrue(page, page.contains("name=\"LDAPPort\" value=\"636\""));
		assertTrue(page, page.contains("objDCList.options[objDCList.selectedIndex].value = strEntry;"));
	}
}
