package NG_LDAPBeans;

/**
 * Session bean: the host application's user who opened the pages, with the login details that the
 * pages carry on to each other, and whether the DIS synchronizes cabinets with the domain.
 */
public class NG_ODUserInfo
{
	private String m_strODUserName				= "";
	private String m_strODCabinetName			= "";
	private String m_strlastLoginTime			= "";
	private String m_strlastLoginFailureTime	= "";
	private String m_strfailureAttemptCount		= "";
	private String m_strLocale					= "";
	private String m_strdoSynch					= "";

	public String getODUserName() { return m_strODUserName; }
	public void setODUserName(String value) { m_strODUserName = value; }

	public String getODCabinetName() { return m_strODCabinetName; }
	public void setODCabinetName(String value) { m_strODCabinetName = value; }

	public String getlastLoginTime() { return m_strlastLoginTime; }
	public void setlastLoginTime(String value) { m_strlastLoginTime = value; }

	public String getlastLoginFailureTime() { return m_strlastLoginFailureTime; }
	public void setlastLoginFailureTime(String value) { m_strlastLoginFailureTime = value; }

	public String getfailureAttemptCount() { return m_strfailureAttemptCount; }
	public void setfailureAttemptCount(String value) { m_strfailureAttemptCount = value; }

	public String getLocale() { return m_strLocale; }
	public void setLocale(String value) { m_strLocale = value; }

	public String getDoSynch() { return m_strdoSynch; }
	public void setdoSynch(String value) { m_strdoSynch = value; }
}
