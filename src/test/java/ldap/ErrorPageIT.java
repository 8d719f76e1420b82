package ldap;

import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import org.junit.Test;

/** Job 11: a page's failure ends on the error page, which reads "DIS:" and "JTS:-2" as a server not started. */
public class ErrorPageIT
{
	@Test
	public void configWithNoDISListeningSaysTheDISIsNotStarted() throws Exception
	{
		String page = new Browser().openConfig("hrcab", "Admin", "");

		assertTrue(page, page.contains("We apologize, but this operation could not be completed because:"));
		assertTrue(page, page.contains("The Directory Interface Service is not started."));
	}

	@Test
	public void aRefusedJTSConnectionSaysTheJTSIsNotStarted() throws Exception
	{
		StandIn standIn = new StandIn();
		standIn.before();
		try (ServerSocket unused = new ServerSocket(0))
		{
			standIn.servers.jtsPort = unused.getLocalPort();
		}
		try
		{
			String page = new Browser().openConfig("hrcab", "Admin", "");

			assertTrue(page, page.contains("JTS is not started."));
		}
		finally
		{
			standIn.after();
		}
	}
}
