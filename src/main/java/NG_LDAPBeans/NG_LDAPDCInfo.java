package NG_LDAPBeans;

/** One domain controller of a cabinet's DCInfo.xml: its name, LDAP port and priority. */
public class NG_LDAPDCInfo
{
	private String m_strDCName;
	private String m_strLDAPPort;
	private int m_iPriority;

	public NG_LDAPDCInfo(String dcName, String ldapPort, int priority)
	{
		m_strDCName = dcName;
		m_strLDAPPort = ldapPort;
		m_iPriority = priority;
	}

	public String getDCName() { return m_strDCName; }

	public String getLDAPPort() { return m_strLDAPPort; }
}
