package NG_LDAPBeans;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Session bean: the domain information of the cabinet being configured, as the DIS stores it
 * (GetDomainInfo / SetDomainInfo), its domain controllers, and the DIS address from the INI.
 */
public class NG_DomainInfo
{
	public String m_strCabinetName			= "";
	public String m_strDomainName			= "";
	public String m_strDomainDN				= "";
	public String m_strDomainUserName		= "";
	public String m_strDomainPassword		= "";
	public String m_strDistinguishedName	= "";
	public String m_strJTSUserName			= "";
	public String m_strJTSPassword			= "";
	public String m_strDCName				= "";
	public String m_strLDAPPort				= "";
	public String m_strNormalGroup			= "";
	public String m_strSuperGroup			= "";
	public String m_strScheduledTime		= "";
	public String m_strDISIPAddress			= "";
	public String m_strDISPort				= "";
	public boolean m_bRetainExisting		= true;
	public ArrayList dcarraylist			= new ArrayList();

	/**
	 * Fills the fields from a GetDomainInfo reply; the groups keep the form the pages send back,
	 * a list of &lt;Group&gt;distinguished name&lt;/Group&gt;.
	 */
	public void getValues(String xml)
	{
		NG_LDAPXmlResponse reply = new NG_LDAPXmlResponse(xml);
		m_strCabinetName		= reply.getValue("CabinetName");
		m_strDomainName			= reply.getValue("DomainName");
		m_strDomainDN			= m_strDomainName;
		m_strDomainUserName		= reply.getValue("DomainUserName");
		m_strDomainPassword		= reply.getValue("DomainPassword");
		m_strDistinguishedName	= reply.getValue("DistinguishedName");
		m_strJTSUserName		= reply.getValue("JTSUserName");
		m_strJTSPassword		= reply.getValue("JTSPassword");
		m_strDCName				= reply.getValue("DCName");
		m_strLDAPPort			= reply.getValue("LDAPPort");
		m_strNormalGroup		= reply.getValue("NormalGroups");
		m_strSuperGroup			= reply.getValue("SuperGroups");
		m_strScheduledTime		= reply.getValue("ScheduledTime");
	}

	public void clear()
	{
		getValues("");
	}

	/** Reads the DIS address from the INI into m_strDISIPAddress and m_strDISPort. */
	public void getDISConnectInformation() throws IOException
	{
		NG_InfoFromINI ini = new NG_InfoFromINI();
		m_strDISIPAddress	= ini.getValue("DISIPAddress");
		m_strDISPort		= ini.getValue("DISPort");
	}
}
