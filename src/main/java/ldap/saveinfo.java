/*
 * Saves directory-service settings for a cabinet from a posted form, then renders a confirmation
 * page. It gets or creates helper beans: two wrappers in page scope, and session data, domain and
 * user beans in session scope. It builds a DCInfo XML from the posted DomainList and sends it
 * through the DIS wrapper. Through the JTS wrapper it then connects to the cabinet, stores domain
 * info via DIS, changes the cabinet's domain property and disconnects. Each wrapper call takes an
 * option string and a connection-info object from the session bean, and its XML reply is read from
 * strXMLOutput. Any negative return code or non-zero Status throws, which discards the buffered
 * output and passes control to errorpage.jsp.
 */
package ldap;

import NG_LDAPBeans.NG_DomainInfo;
import NG_LDAPBeans.NG_LDAPSessionData;
import NG_LDAPBeans.NG_LDAPUrlDISXmlWrap;
import NG_LDAPBeans.NG_LDAPUrlJtsXmlWrap;
import NG_LDAPBeans.NG_LDAPUrlXmlWrap;
import NG_LDAPBeans.NG_LDAPXmlResponse;
import NG_LDAPBeans.NG_ODUserInfo;

import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.log4j.Logger;

/**
 * The container calls _jspService once per request; all per-request state lives in its locals, and
 * the only class-level state is the static init flag.
 */
public class saveinfo extends org.apache.jasper.runtime.HttpJspBase {




  /**
   * Empty hook that _jspService runs once, the first time the init flag is seen as false.
   */
  public final void _jspx_init() throws org.apache.jasper.runtime.JspException {
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These start as null so the catch and finally blocks can tell which steps ran before a
    // failure.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    Object page = this;
    JspWriter out = null;
	Object config = null;

    try {
      // The flag is tested again inside the lock on this, so two threads that both saw false do
      // not both run _jspx_init.
      if (_jspx_inited == false) {
        synchronized (this) {
          if (_jspx_inited == false) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html; charset=UTF-8");
      // Exceptions go to errorpage.jsp through handlePageException. The first true asks for a
      // session, so session is set below. The 8192-character buffer with autoflush lets the catch
      // block drop output that has not yet been sent.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"errorpage.jsp", true, 8192, true);
      pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      // These three headers ask browsers and proxies not to cache this result page; Expires 0
      // marks it as already stale.
      response.setHeader("Pragma", "no-cache");
      response.setHeader("Cache-Control", "no-cache");
      response.setDateHeader("Expires", 0);
      out.write("\r\n\r\n\r\n");

	NG_LDAPUrlJtsXmlWrap JtsXmlWrap = null;
	  // Page scope is new for each request, so this lookup finds nothing and a new JTS wrapper is
	  // made on every request.
	  synchronized(pageContext)
	{
		JtsXmlWrap = (NG_LDAPUrlJtsXmlWrap)pageContext.getAttribute("JTSClass",PageContext.PAGE_SCOPE);
		if (JtsXmlWrap == null) 
		{
			 try 
			{
				// Beans.instantiate loads the class by name through this servlet's class loader. A
				// missing class becomes InstantiationException and other errors become
				// ServletException, and both reach the catch-Throwable handler below.
				JtsXmlWrap = (NG_LDAPUrlJtsXmlWrap) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "NG_LDAPBeans.NG_LDAPUrlJtsXmlWrap");
       		}
     		catch (ClassNotFoundException exc) 
			{
       			throw new InstantiationException(exc.getMessage());
     		}
			catch (Exception exc) 
			{
       			throw new ServletException(" Cannot create bean of class NG_LDAPBeans.NG_LDAPUrlJtsXmlWrap", exc);
     		}
			pageContext.setAttribute("JTSClass", JtsXmlWrap, PageContext.PAGE_SCOPE);
		}
	}
 	out.write("\r\n");
	

	// Same create-if-absent pattern for the DIS wrapper, also in page scope, so it is new per
	// request as well.
	NG_LDAPUrlDISXmlWrap DisXmlWrap = null;
	synchronized(pageContext)
	{
		DisXmlWrap = (NG_LDAPUrlDISXmlWrap)pageContext.getAttribute("DISClass",PageContext.PAGE_SCOPE);
		if (DisXmlWrap == null) 
		{
			 try 
			{
				DisXmlWrap = (NG_LDAPUrlDISXmlWrap) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "NG_LDAPBeans.NG_LDAPUrlDISXmlWrap");
       		}
     		catch (ClassNotFoundException exc) 
			{
       			throw new InstantiationException(exc.getMessage());
     		}
			catch (Exception exc) 
			{
				throw new ServletException(" Cannot create bean of class NG_LDAPBeans.NG_LDAPUrlDISXmlWrap", exc);
     		}
			pageContext.setAttribute("DISClass", DisXmlWrap, PageContext.PAGE_SCOPE);
		}
	}
 	out.write("\r\n");


	NG_LDAPSessionData UserSessionData = null;
	// Session scope keeps this bean across requests, and it carries m_disConnectInfo and
	// m_jtsConnectInfo to every wrapper call below. Locking the session keeps two threads holding
	// the same session object from both creating a bean and overwriting each other's.
	synchronized(session)
	{
		UserSessionData = (NG_LDAPSessionData)pageContext.getAttribute("UserSession",PageContext.SESSION_SCOPE);
		if (UserSessionData == null) 
		{
			 try 
			{
				UserSessionData = (NG_LDAPSessionData) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "NG_LDAPBeans.NG_LDAPSessionData");
			}
			catch (ClassNotFoundException exc) 
			{
       			throw new InstantiationException(exc.getMessage());
     		}
			catch (Exception exc) 
			{
				throw new ServletException(" Cannot create bean of class NG_LDAPBeans.NG_LDAPSessionData", exc);
     		}
     		pageContext.setAttribute("UserSession", UserSessionData, PageContext.SESSION_SCOPE);
		}
	}
 	out.write("\r\n");
 

	synchronized(session)
	{

	// Same session-scoped create-if-absent pattern under the session lock, stored as "DomainInfo".
	NG_DomainInfo DomainInfo = null;
		DomainInfo = (NG_DomainInfo)pageContext.getAttribute("DomainInfo",PageContext.SESSION_SCOPE);
		if (DomainInfo == null) 
	{
			try 
	{
				DomainInfo = (NG_DomainInfo) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "NG_LDAPBeans.NG_DomainInfo");
			}
	catch (ClassNotFoundException exc) 
	{
       			throw new InstantiationException(exc.getMessage());
     		}
	catch (Exception exc) 
	{
				throw new ServletException(" Cannot create bean of class NG_LDAPBeans.NG_DomainInfo", exc);
     		}
     		pageContext.setAttribute("DomainInfo", DomainInfo, PageContext.SESSION_SCOPE);
		}
	}
	out.write("\r\n");
	
	NG_ODUserInfo UserInfo=null;
	// The user bean is reused across the session; its getters later supply the welcome name, login
	// times and hidden form fields.
	synchronized(session)
	{
		UserInfo = (NG_ODUserInfo)pageContext.getAttribute("ODUserInfo",PageContext.SESSION_SCOPE);
		if(UserInfo == null)
	{
			try
	{
				UserInfo = (NG_ODUserInfo) java.beans.Beans.instantiate(this.getClass().getClassLoader(),"NG_LDAPBeans.NG_ODUserInfo");
	}
	catch (ClassNotFoundException exc)
	{
				throw new InstantiationException(exc.getMessage());
	}
	catch (Exception exc)
	{
				throw new ServletException(" Cannot create bean of class NG_LDAPBeans.NG_ODUserInfo",exc);
	}
	pageContext.setAttribute("ODUserInfo",UserInfo,PageContext.SESSION_SCOPE);
	}
	}
 	 out.write("\r\n\r\n\r\n<html>\t\t\t\t\t\t\t\t\r\n\t<head>\t\t\r\n\t\t");
	// Set before the first getParameter call below, so posted values are decoded as UTF-8.
	request.setCharacterEncoding("UTF-8");
	out.write("\r\n\t\t");
	response.setContentType("text/html;charset=UTF-8");
	out.write("\r\n\t\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\r\n\t\t<title>OmniDocs Authentication Manager</title>\r\n\t\t <link rel=\"stylesheet\" type=\"text/css\" href=\"css/ewgeneral.css\">\r\n\t</head>\t\t\t\t\t\t\t\t\t\t\r\n\r\n");


	// Fields read from the request are replaced by getParameter results, which are null for absent
	// parameters. FirstTimeSynch keeps its "True" value here.
	String CabinetName			= "";
	String JTSUserName			= "";
	String JTSPassword			= "";
	String DCName				= "";
	String LDAPPort				= "";
	String DomainName			= "";
	String DomainList			= "";
	String FirstTimeSynch		= "True";
	
	
	Logger logger = Logger.getLogger("WebLog");
	logger.info("communicating with directory service");
	String DCXmlBuf = "";
	CabinetName	= request.getParameter("CabinetName");
	JTSUserName	= request.getParameter("JTSUserName");
	JTSPassword	= request.getParameter("JTSPassword");
	DCName		= request.getParameter("DCName");
	DomainName	= request.getParameter("DomainName");
	DomainList = request.getParameter("DomainList");
	logger.info("Str Domain List is :" + DomainList);

		// DomainList holds "$"-separated host:port entries. For example, "dc1:389$dc2:636" yields
		// two DCInfo elements with priorities 1 and 2. A null DomainList makes the StringTokenizer
		// constructor throw NullPointerException, which ends in the error page.
		StringTokenizer st = new StringTokenizer(DomainList, "$");
		int Priority = 0;
		while (st.hasMoreTokens())
		{
			String strToken = st.nextToken();
			// Only the first colon splits the entry, so "h:1:2" gives port "1:2". An entry with no
			// colon gives -1, and substring(0, -1) throws StringIndexOutOfBoundsException.
			int iIndex = strToken.indexOf(":");
			String strDCN = strToken.substring(0, iIndex);
			String strPort = strToken.substring(iIndex + 1, strToken.length());
			// Priority follows token order starting at 1, so the first listed controller ranks
			// first.
			Priority = Priority + 1;
			DCXmlBuf += "<DCInfo>";
			// Values are escaped so a name holding characters such as < or & cannot break the
			// DCInfo element structure.
			DCXmlBuf += "<DCName>" + encodeHtml(strDCN) + "</DCName>";
			DCXmlBuf += "<LDAPPort>" + encodeHtml(strPort) + "</LDAPPort>";
			DCXmlBuf += "<Priority>" + Priority + "</Priority>";
			DCXmlBuf += "</DCInfo>";
		}
		
		logger.info("Xml for Adding DCINformation" + DCXmlBuf);
		
		// Parameters are joined with & and each value is passed through NG_LDAPUrlXmlWrap.encode,
		// including the whole DCInfo XML.
		String	strDISUrl = "Option=AddDCXml&"; 
		
		strDISUrl					+= "CabinetName=" + NG_LDAPUrlXmlWrap.encode(CabinetName);
		strDISUrl					+= "&XmlName=DCInfo.xml";
		strDISUrl					+= "&XmlContent=" + NG_LDAPUrlXmlWrap.encode(DCXmlBuf);
 		
		logger.info("url used to get DCInfo "+ strDISUrl);
		
		// A negative return becomes an exception whose message is "DIS:" followed by the code, for
		// example "DIS:-1".
		int iRetValue = DisXmlWrap.executeXML(strDISUrl, UserSessionData.m_disConnectInfo);
		if (iRetValue < 0)
			{
				System.out.println (" generating exception "+ iRetValue);
				throw new Exception("DIS:"+String.valueOf(iRetValue));
		}
		
		// The code reads each reply from strXMLOutput right after the call that produced it,
		// before the next call on that wrapper.
		NG_LDAPXmlResponse objXmlResponse = new NG_LDAPXmlResponse(DisXmlWrap.strXMLOutput);
		logger.info(DisXmlWrap.strXMLOutput);
	
		//do the necessary processing for xml document
		String	strStatus	=	objXmlResponse.getValue("Status");
		logger.info(" status obtained for getcabinetlist : " + strStatus);
		// Only Status "0" counts as success; any other value throws with the reply's Error text as
		// the message.
		if(!strStatus.equals("0"))
		{
			throw new Exception(objXmlResponse.getValue("Error"));
		}
	LDAPPort			= request.getParameter("LDAPPort");
	
	// A non-empty BESessionId means a JTS session is left from an earlier request, so it is closed
	// before connecting again. That disconnect's status is logged but not checked.
	if (UserSessionData.m_jtsConnectInfo.m_strBESessionId.length() > 0)
	{
		String strDisconnectUrl = "Option=DisConnectCabinet";
		logger.debug("JTS DisConnection URL "+strDisconnectUrl);
		iRetValue = JtsXmlWrap.executeXML(strDisconnectUrl, UserSessionData.m_jtsConnectInfo);
		
		if (iRetValue < 0)
		{
			throw new Exception("JTS:"+String.valueOf(iRetValue));
		}
		
	    objXmlResponse = new NG_LDAPXmlResponse(JtsXmlWrap.strXMLOutput);
		//do the necessary processing for xml document
		strStatus	=	objXmlResponse.getValue("Status");
	
		logger.info("Dis Connected to JTS: " + strStatus);
		// Clearing the id keeps a later request from trying to close this session a second time.
		UserSessionData.m_jtsConnectInfo.m_strBESessionId = "";
	}

	logger.info("Connect Cabinet");

	  // Construct the request string holding the parameters used for connecting to the cabinet.	
	
		String	strLogin = "Option=ConnectCabinet&";
		strLogin += "HOOK=No&";
		strLogin += "UserName=" + NG_LDAPUrlXmlWrap.encode(JTSUserName) + "&";
		strLogin += "Password=" + NG_LDAPUrlXmlWrap.encode(JTSPassword) + "&";
		strLogin += "CabinetName=" + NG_LDAPUrlXmlWrap.encode(CabinetName) + "&";
		strLogin += "UserType=S";
		
		// The forceful retry below sends no CabinetName parameter, and it sets this field again
		// before its call.
		UserSessionData.m_jtsConnectInfo.m_strCabinetName = CabinetName;
			
		iRetValue = JtsXmlWrap.executeXML(strLogin, UserSessionData.m_jtsConnectInfo);
		
		if (iRetValue < 0)
			throw new Exception("JTS:"+String.valueOf(iRetValue));

		objXmlResponse = new NG_LDAPXmlResponse(JtsXmlWrap.strXMLOutput);
		
		strStatus		= objXmlResponse.getValue("Status");
		logger.info("Status " + strStatus);
		// Status "-50167" is the only non-zero value let through here, and it leads to the forced
		// connect below.
		if (!strStatus.equals("0") && !strStatus.equals("-50167"))
		{
			throw new Exception(objXmlResponse.getValue("Error"));
		}
		// The retry uses Option=ConnectCabinetforcefully with the same credentials; anything but
		// Status "0" from it throws.
		if(strStatus.equals("-50167"))
		{	
			logger.info("Connect Cabinet forcefully");
			strLogin = "Option=ConnectCabinetforcefully&";
			strLogin += "HOOK=No&";
			strLogin += "UserName=" + NG_LDAPUrlXmlWrap.encode(JTSUserName) + "&";
			strLogin += "Password=" + NG_LDAPUrlXmlWrap.encode(JTSPassword);
			
			UserSessionData.m_jtsConnectInfo.m_strCabinetName = CabinetName;
			iRetValue = JtsXmlWrap.executeXML(strLogin, UserSessionData.m_jtsConnectInfo);
			
			if (iRetValue < 0)
				throw new Exception("JTS:"+String.valueOf(iRetValue));

		
			objXmlResponse		= new NG_LDAPXmlResponse(JtsXmlWrap.strXMLOutput);
			strStatus		= objXmlResponse.getValue("Status");
			if (!strStatus.equals("0"))
			{
				throw new Exception(objXmlResponse.getValue("Error"));
			}
		}
		// Every other status has already thrown by this point, so this branch runs on each path
		// that reaches it.
		if(strStatus.equals("0"))
		{	
			logger.info("Storing the info by using setdomaininfo");
		    strDISUrl = "Option=SetDomainInfo&"; 
		    strDISUrl              +=      "CabinetName=" + NG_LDAPUrlXmlWrap.encode(CabinetName) + "&";
		    strDISUrl              +=      "DomainName=" + NG_LDAPUrlXmlWrap.encode(DomainName) + "&";
		    strDISUrl              +=		"JTSUserName=" + NG_LDAPUrlXmlWrap.encode(JTSUserName) + "&";
		    // positions of the password part, so it can be masked in the log
		    int iPwdStart = strDISUrl.length();
		    strDISUrl              +=		"JTSPassword=" + NG_LDAPUrlXmlWrap.encode(JTSPassword) + "&";
		    int iPwdEnd = strDISUrl.length();
			
			// FirstTimeSynch still holds "True" from its declaration here, so the else branch runs
			// and FirstTimeSynch=True is sent.
			if(FirstTimeSynch != null && FirstTimeSynch.equalsIgnoreCase("False"))
		    {
		    	strDISUrl             +=  "FirstTimeSynch=False";
		    	FirstTimeSynch      = "False";
		    }
		    else
		    {
		    	strDISUrl              += 	"FirstTimeSynch=True";
		    	FirstTimeSynch      = "True";
		    }
		    
			// The logged URL is rebuilt around the saved offsets, so the password part is shown as
			// "JTSPassword=****&" while everything before and after it is logged as is.
			logger.info("strurl used for storing domain info "+ strDISUrl.substring(0, iPwdStart) + "JTSPassword=****&" + strDISUrl.substring(iPwdEnd));
		
			// A negative return here throws with only "DIS:", without the code.
			if(DisXmlWrap.executeXML(strDISUrl, UserSessionData.m_disConnectInfo) < 0)
		    {
				logger.error("error while setting domain info");
		        throw new Exception("DIS:");
	        }
	
		    NG_LDAPXmlResponse XmlParserObj = new NG_LDAPXmlResponse(DisXmlWrap.strXMLOutput);
		    // This reply is read with the key "status", and its failure message comes from
		    // ErrorDescription rather than Error.
		    if(!XmlParserObj.getValue("status").equals("0"))
	        {
	        	logger.error("error while setting domain info " + XmlParserObj.getValue("ErrorDescription"));
	        	throw new Exception(XmlParserObj.getValue("ErrorDescription"));
		    }
		}
		// objXmlResponse still holds the reply of whichever connect call succeeded, so the session
		// id is its UserDBId.
		UserSessionData.m_jtsConnectInfo.m_strBESessionId =	objXmlResponse.getValue("UserDBId");

		logger.info("Change cabinet property" + " - Domain Name " + DomainName);
		     
		// The property change runs inside the JTS session just opened, using m_jtsConnectInfo with
		// the id stored above.
		String strUrl = "Option=ChangeCabinetProperty&";
		strUrl                  +=      "DomainName=" + NG_LDAPUrlXmlWrap.encode(DomainName) + "&";
		logger.debug("url for changing cabinet property "+ strUrl);

		iRetValue = JtsXmlWrap.executeXML(strUrl, UserSessionData.m_jtsConnectInfo);

		if (iRetValue < 0)
			throw new Exception("JTS:"+String.valueOf(iRetValue));
		objXmlResponse		= new NG_LDAPXmlResponse(JtsXmlWrap.strXMLOutput);
	    if (!objXmlResponse.getValue("Status").equals("0"))
			throw new Exception(objXmlResponse.getValue("Error"));

	// These values come from the session's user bean and are only shown on the page and passed on
	// in hidden fields.
	String strFailureAttemptCount = UserInfo.getfailureAttemptCount();
	String strlastLoginTime = UserInfo.getlastLoginTime();
	String strLocale = UserInfo.getLocale();
	String strlastLoginFailureTime = UserInfo.getlastLoginFailureTime();
	String strPersonalName = UserInfo.getODUserName();
	logger.info("strlastLoginTime : "+strlastLoginTime); 
	
	// The session opened for this save is closed before the page is rendered. As with the first
	// disconnect, its status is only logged, and the id is cleared afterwards.
	if (UserSessionData.m_jtsConnectInfo.m_strBESessionId.length() > 0)
	{
		String strDisconnectUrl = "Option=DisConnectCabinet";
		logger.debug("JTS DisConnection URL "+strDisconnectUrl);
		iRetValue = JtsXmlWrap.executeXML(strDisconnectUrl, UserSessionData.m_jtsConnectInfo);
		
		if (iRetValue < 0)
		{
			throw new Exception("JTS:"+String.valueOf(iRetValue));
		}
		
	    objXmlResponse = new NG_LDAPXmlResponse(JtsXmlWrap.strXMLOutput);
		//do the necessary processing for xml document
		strStatus	=	objXmlResponse.getValue("Status");
	
		logger.info("Dis Connected to JTS: " + strStatus);
		UserSessionData.m_jtsConnectInfo.m_strBESessionId = "";
	}

	
	 // Every dynamic value is printed through encodeHtml. A null value prints as the text "null",
	 // because JspWriter.print prints null strings that way.
	 out.write("\r\n\t<BODY style=\"scrollbar-base-color: #DEDEDE;scrollbar-arrow-color: green;scrollbar-DarkShadow-Color: green;scrollbar-face-color:#ffffff;scrollbar-3dlight-color:#ffffff;scrollbar-track-color:RGB(247,247,247);scrollbar-shadow-color:#ffffff;scrollbar-highlight-color:#ffffff;\">\r\n\t  <table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" valign=\"bottom\">\r\n      <tbody>\r\n      <tr>\r\n\t\t <td class=\"EWLabelGreen\" width=\"40%\" valign=\"bottom\">\r\n\t\t    <span class=\"EWLabelGreen\">");
      out.print(encodeHtml(strPersonalName));
      out.write("</span>\r\n\t\t\t<span class=\"EWLabelBlack\">,  Welcome to</span>\r\n\t\t\t<span class=\"EWLabelGreen\">");
      out.print(encodeHtml(CabinetName));
      out.write("</span>\r\n         </td>\r\n\t     <td align=\"right\">\r\n\t\t <img border=\"0\" src=\"images/logo.gif\"/>\r\n\t     </td>\r\n\t  </tr>\r\n      </tbody>\r\n      </table>\r\n\t  <table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">\r\n\t\t\t<tr valign=\"right\">\r\n\t\t\t\t <td valign=\"top\" style=\"background-image: url('images/bar_left.gif')\">&nbsp;</td>\r\n            <td width=\"99%\" style=\"background-image: url('images/middle.gif');height: 33px;\" height=\"100%\" align=\"center\" \r\n\t\t\tvalign = \"center\"> \r\n\t\t\t <table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\r\n\t\t\t\t\t <tr class=\"EWHeader\">\r\n\t\t\t\t\t <td width=\"33%\"  nowrap=\"\" align=\"left\">\t\r\n\t\t\t\t\t\t  <span class=\"EWLabelWhite\" align=\"middle\">Last Login Time</span>\r\n\t\t\t\t\t\t  <span class=\"EWLabelWhite\">");
      out.print(encodeHtml(strlastLoginTime));
      // The hidden fields in launchMenu carry the user's login details to the menu page when
      // Home() submits the form.
      out.write("</span>\r\n\t\t\t\t\t </td>\r\n                     <td class=\"EWLTGreen\" valign=\"center\" nowrap=\" \" align=\"right\">\r\n\t\t\t\t\t\t   <a onclick=\"Home();return false;\" class=\"EWLTGreen\" href=\"#\">Home</a>\r\n\t\t\t\t\t\t    | \r\n\t\t\t\t\t\t   <a class=\"EWLTGreen\" onclick=\"Logout();return false;\" onmouseover=\"hidedivs();\" href=\"#\">Logout</a>\r\n\t\t\t\t\t\t  </td>\r\n\t\t\t\t\t </tr>\r\n\t\t\t\t  </table>\r\n\t\t\t\t  </td>\r\n\t\t\t<td valign=\"top\" style=\"background-image: url('images/bar_right.gif')\">&nbsp;</td> \r\n                        </tr>\r\n                        <tr>\r\n\t\t    <td><img src=\"images/white_l.gif\" border=0></td>\r\n\t\t\t<td width=\"99%\" style=\"background-image: url('images/white_b.gif')\"></td>\t\r\n\t\t\t<td><img src=\"images/white_r.gif\" border=0></td>\r\n              </tr>\r\n              <tr>\r\n                  <td style=\"background-image: url('images/white_u.gif')\"></td>\r\n\t\t\t<td width=\"99%\" style=\"background-image: url('images/white_u.gif')\"></td>\r\n\t\t\t<td style=\"background-image: url('images/white_u.gif')\">&nbsp;</td>\r\n                  </tr>\r\n\t\t</table>\r\n\t\t</br></br>\r\n\t\t<p class=\"pgcontent3\">Configuration information have been saved sucessfully.</p>\r\n\t\t <form id=\"launchMenu\" action=\"\" method=\"post\" target=\"_top\">\r\n\t\t\t<input type=\"hidden\" name=\"lastLoginTime\" value=\"");
      out.print(encodeHtml(strlastLoginTime));
      out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"lastLoginFailureTime\" value=\"");
      out.print(encodeHtml(strlastLoginFailureTime));
      out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"failureAttemptCount\" value=\"");
      out.print(encodeHtml(strFailureAttemptCount));
      out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"PersonalName\" value=\"");
      out.print(encodeHtml(strPersonalName));
      out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"Locale\" value=\"");
      out.print(encodeHtml(strLocale));
      // Home() posts the form to the admin menu. Logout() sends the top window to logout.jsp with
      // a rid from MakeUniqueNumber, which keeps each logout URL distinct. Because toGMTString has
      // whole seconds, that number changes only once per second.
      out.write("\">\r\n\t\t</form>\r\n\t</BODY>\r\n</html>\r\n\r\n<script>\r\n  function Home()\r\n  {\r\n     var thisForm = window.document.forms[\"launchMenu\"];\r\n     thisForm.action = \"/omnidocs/admin/adminMainMenuOptions.jsp\";\r\n     thisForm.submit();\r\n  }\r\n  \r\n  function Logout()\r\n  {\r\n      if(typeof(window.top.location)=='undefined')\r\n          window.location = \"/omnidocs/admin/logout.jsp?rid=\"+MakeUniqueNumber();\r\n      else\r\n        window.top.location = \"/omnidocs/admin/logout.jsp?rid=\"+MakeUniqueNumber();\r\n  } \r\n  \r\n  function MakeUniqueNumber()\r\n  {\r\n\t  var tm = new Date();\r\n\t  var milisecs = Date.parse(tm.toGMTString());\r\n \t  return milisecs;\r\n  }\r\n</script>");
  } catch (Throwable t) {
      // Clearing drops only output still in the buffer; any output that autoflush has already sent
      // stays with the client.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // This forwards the throwable to errorpage.jsp, the error page named when the page context
      // was created.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and failure alike; the factory check skips release if getting the factory
      // failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Escapes the five HTML-special characters so values are safe inside both element text and
   * quoted attributes. For example, a<b&"c" becomes a&lt;b&amp;&quot;c&quot;. A null input returns
   * null.
   */
  private static String encodeHtml(String s) {
    if (s == null) return null;
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Static, so one flag covers every instance of this class, and _jspx_init runs only while it is
   * false.
   */
  private static boolean _jspx_inited = false;
}
