package ldap;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.Test;

/** Job 1: the log4j servlet moves the WebLog file into the web app's logs folder at start-up. */
public class StartUpIT
{
	@Test
	public void pagesLogIntoTheWebAppsLogsFolder() throws Exception
	{
		String marker = "user-" + UUID.randomUUID();
		new Browser().openConfig("hrcab", marker, "");

		File log = new File(System.getProperty("webapp.dir"), "logs/ldap.log");
		assertTrue(log + " should exist", log.isFile());
		String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		assertTrue("the page's WebLog lines should be in " + log, text.contains("strODUserName :" + marker));
	}
}
