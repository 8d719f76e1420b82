package ldap;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 11: a page's failure ends on the error page, which reads "DIS:" as the DIS not started. */
public class ErrorPageIT
{
	@Test
	public void configWithNoDISListeningSaysTheDISIsNotStarted() throws Exception
	{
		String page = new Browser().openConfig("hrcab", "Admin", "");

		assertTrue(page, page.contains("We apologize, but this operation could not be completed because:"));
		assertTrue(page, page.contains("The Directory Interface Service is not started."));
	}
}
