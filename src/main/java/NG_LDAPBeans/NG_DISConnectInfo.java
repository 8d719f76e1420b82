package NG_LDAPBeans;

/** Address of the DIS, as NG_LDAPUrlDISXmlWrap connects to it. */
public class NG_DISConnectInfo
{
	public String m_strDISIPAddress	= "";
	public String m_strDISPortNo	= "";
}
