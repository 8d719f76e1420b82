package NG_LDAPBeans;

/**
 * Client of the JTS, the server that holds the cabinets: every call carries this session's
 * UserDBId, and the cabinet's name where the call names none.
 */
public class NG_LDAPUrlJtsXmlWrap extends NG_LDAPUrlXmlWrap
{
	public int executeXML(String url, NG_JTSConnectInfo connectInfo)
	{
		String extraXml = "<UserDBId>" + connectInfo.m_strBESessionId + "</UserDBId>";
		if (("&" + url).indexOf("&CabinetName=") < 0)
			extraXml += "<CabinetName>" + connectInfo.m_strCabinetName + "</CabinetName>";
		return execute(url, connectInfo.m_strJTSIPAddress, connectInfo.m_strJTSPortNo, extraXml);
	}
}
