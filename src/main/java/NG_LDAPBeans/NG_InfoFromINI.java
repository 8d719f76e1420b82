package NG_LDAPBeans;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The web app's INI file, ldap.ini, in the folder that the log4j servlet hands on at start-up
 * (setPath); the folder is kept for the whole web app.
 */
public class NG_InfoFromINI
{
	public static final String INI_FILE_NAME = "ldap.ini";

	private static String m_strPath = System.getProperty("user.dir");

	public void setPath(String path)
	{
		m_strPath = path;
	}

	/** The value of key in the INI file; "" when the key is not there. */
	public String getValue(String key) throws IOException
	{
		Properties ini = new Properties();
		try (InputStream in = new FileInputStream(new File(m_strPath, INI_FILE_NAME)))
		{
			ini.load(in);
		}
		return ini.getProperty(key, "").trim();
	}
}
