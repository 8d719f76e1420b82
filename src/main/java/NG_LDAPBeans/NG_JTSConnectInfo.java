package NG_LDAPBeans;

/** Address of the JTS and the session on the cabinet, as NG_LDAPUrlJtsXmlWrap sends them. */
public class NG_JTSConnectInfo
{
	public String m_strJTSIPAddress	= "";
	public String m_strJTSPortNo	= "";
	public String m_strCabinetName	= "";
	public String m_strBESessionId	= "";
}
