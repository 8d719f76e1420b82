package NG_LDAPBeans;

/** Client of the DIS (directory interface service). */
public class NG_LDAPUrlDISXmlWrap extends NG_LDAPUrlXmlWrap
{
	public int executeXML(String url, NG_DISConnectInfo connectInfo)
	{
		return execute(url, connectInfo.m_strDISIPAddress, connectInfo.m_strDISPortNo, "");
	}
}
