package NG_LDAPBeans;

/** Session bean: where the DIS and the JTS are, and this session's connection to the cabinet. */
public class NG_LDAPSessionData
{
	public NG_DISConnectInfo m_disConnectInfo = new NG_DISConnectInfo();
	public NG_JTSConnectInfo m_jtsConnectInfo = new NG_JTSConnectInfo();
}
