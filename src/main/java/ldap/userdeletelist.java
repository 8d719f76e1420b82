/*
 * Renders the page where an administrator picks which cabinet users to delete after a domain
 * synchronization. It reads the request parameters and derives a domain name from the
 * distinguished name. It then makes three remote calls in a fixed order: ChangeCabinetProperty
 * through the JTS wrapper, then SetDomainInfo and GetDeleteUserList through the DIS wrapper. Any
 * failed call throws, and the outer catch hands the error to errorpage.jsp. Otherwise it writes an
 * HTML form that carries every input forward in HTML-escaped hidden fields, lists the returned
 * user names, and adds browser script that submits the chosen names to synchprogress.jsp.
 */
package ldap;

import NG_LDAPBeans.NG_DomainInfo;
import NG_LDAPBeans.NG_LDAPSessionData;
import NG_LDAPBeans.NG_LDAPUrlDISXmlWrap;
import NG_LDAPBeans.NG_LDAPUrlJtsXmlWrap;
import NG_LDAPBeans.NG_LDAPUrlXmlWrap;
import NG_LDAPBeans.NG_LDAPXmlList;
import NG_LDAPBeans.NG_LDAPXmlResponse;
import NG_LDAPBeans.NG_ODUserInfo;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.log4j.Logger;

/**
 * Servlet class whose whole response is produced in _jspService; the only state it keeps across
 * requests is the static init flag.
 */
public class userdeletelist extends HttpJspBase
{


	/**
	 * Static, so one flag is shared by every instance of the class; it records that _jspx_init has
	 * already run.
	 */
	private static boolean _jspx_inited = false;

	/**
	 * Empty init hook that _jspService calls once, guarded by _jspx_inited.
	 */
	public final void _jspx_init() throws org.apache.jasper.runtime.JspException
	{
	}

	/**
	 * Escapes the five HTML-special characters so request values can sit inside attribute values
	 * and element text. It walks the string once and replaces each special character with its
	 * entity, e.g. "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;". A null argument goes through
	 * String.valueOf(Object), so a missing parameter is rendered as the literal text "null".
	 */
	private static String encodeHtml(String value)
	{
		if (value == null)
			return String.valueOf(value);
		// Sixteen extra characters of capacity leave room for a few entity expansions before the
		// builder has to grow.
		StringBuilder sb = new StringBuilder(value.length() + 16);
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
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
   * Handles one request: it sets up the page context, obtains the beans, runs the three remote
   * calls in order and streams the page. Everything sits in one try, so any Throwable, including
   * the checked exceptions the steps throw on bad replies, reaches handlePageException. The
   * finally block releases the page context on every path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException
  {
	JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
	JspWriter out = null;


try {
      // The flag is checked again inside the lock so that two requests arriving together run
      // _jspx_init only once; the outer check avoids taking the lock after the first time.
      if (!_jspx_inited) {
        synchronized (this) {
          if (!_jspx_inited) {
            _jspx_init();
            _jspx_inited = true;
          }
        }
      }
	  _jspxFactory = JspFactory.getDefaultFactory();
	  response.setContentType("text/html; charset=UTF-8");
      // Arguments: the error page that receives uncaught exceptions, a session is required, an
      // 8192-character output buffer, and auto-flush is on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"errorpage.jsp", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();


    out.write(" \r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");


response.setContentType("text/html;charset=UTF-8");

    out.write("\r\n");
    	// Must run before the first getParameter call; once parameters have been read, setting the
    	// encoding no longer changes how they are decoded.
    	request.setCharacterEncoding("UTF-8");
		
    out.write("\r\n\r\n");
	
	    
	response.setHeader("Pragma", "no-cache");                               
	response.setHeader("Cache-Control", "no-cache");                        
	response.setDateHeader("Expires",0);                      //HTTP 1.0

    out.write("\r\n");
          NG_LDAPUrlJtsXmlWrap  objJTSWrapper = null;
	      // Page scope lasts only for this request, so the lookup finds nothing and a new JTS
	      // wrapper is created each time. The lock on pageContext guards the check-then-create
	      // step.
	      synchronized (pageContext)
		  {
               objJTSWrapper = (NG_LDAPUrlJtsXmlWrap )pageContext.getAttribute("JTSClass",javax.servlet.jsp.PageContext.PAGE_SCOPE);
                 if (objJTSWrapper == null)
	    	          {
	    	            try
	    			  {
	    		             objJTSWrapper = (NG_LDAPUrlJtsXmlWrap )  java.beans.Beans.instantiate(this.getClass().getClassLoader(), "NG_LDAPBeans.NG_LDAPUrlJtsXmlWrap");
				      }
	                catch(ClassNotFoundException exc)
				      {
	                 // A missing class becomes a java.lang.InstantiationException. It is thrown
	                 // from a catch clause, so the sibling catch(Exception) does not see it, and
	                 // it goes straight to the outer Throwable handler.
	                 throw new InstantiationException(exc.getMessage());
				      }
					   catch(Exception exc)
					    {
					 	    throw new ServletException(" Cannot create bean of class " + "NG_LDAPBeans.NG_LDAPUrlJtsXmlWrap", exc);
					    }
 		            pageContext.setAttribute("JTSClass", objJTSWrapper, javax.servlet.jsp.PageContext.PAGE_SCOPE);    
				  }
		  }
	    

    out.write("\r\n");
          NG_LDAPUrlDISXmlWrap objDISWrapper = null;
	      // Same page-scoped lookup-or-create pattern as the JTS wrapper, giving a fresh DIS
	      // wrapper per request.
	      synchronized (pageContext)
		  {
               objDISWrapper = (NG_LDAPUrlDISXmlWrap )pageContext.getAttribute("DISClass",javax.servlet.jsp.PageContext.PAGE_SCOPE);
                 if (objDISWrapper == null)
	    	          {
	    	            try
	    			  {
	    		             objDISWrapper = (NG_LDAPUrlDISXmlWrap )  java.beans.Beans.instantiate(this.getClass().getClassLoader(), "NG_LDAPBeans.NG_LDAPUrlDISXmlWrap");
				      }
	                catch(ClassNotFoundException exc)
				      {
	                 throw new InstantiationException(exc.getMessage());
				      }
					   catch(Exception exc)
					    {
					 	    throw new ServletException(" Cannot create bean of class " + "NG_LDAPBeans.NG_LDAPUrlDISXmlWrap", exc);
					    }
 		            pageContext.setAttribute("DISClass", objDISWrapper, javax.servlet.jsp.PageContext.PAGE_SCOPE);    
				  }
		  }
	
    out.write("\r\n");
            NG_LDAPSessionData sessionData = null;
		    // Session-scoped beans are shared by every request in one session. Locking on the
		    // session object keeps two concurrent requests from each creating a bean and
		    // overwriting the other's.
		    synchronized (session)
		  {
		   // The connection info this bean holds (m_jtsConnectInfo, m_disConnectInfo) is used by
		   // all three remote calls below, so it has to be filled in before this page is reached.
		   sessionData = (NG_LDAPSessionData) pageContext.getAttribute("UserSession", PageContext.SESSION_SCOPE);
               if (sessionData == null)
	          {
	               try
			{
				sessionData =(NG_LDAPSessionData) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "NG_LDAPBeans.NG_LDAPSessionData");
				
			}
	          catch(ClassNotFoundException exc)
			{
	          	throw new InstantiationException(exc.getMessage());
			}
	           catch(Exception exc)
			{
			          throw new ServletException(" Cannot create bean of class " + "NG_LDAPBeans.NG_LDAPSessionData", exc);
			}
	    	pageContext.setAttribute("UserSession",sessionData, PageContext.SESSION_SCOPE);
			
		  }
		  
		  }
	    

    out.write("\r\n");
	    NG_DomainInfo objDomainInfo = null;
                synchronized (session)
		  {
		  // The domain info bean keeps its m_strScheduledTime across requests. That matters below
		  // when SchType matches neither schedule kind.
		  objDomainInfo = (NG_DomainInfo) pageContext.getAttribute("DomainInfo", PageContext.SESSION_SCOPE);
                     if (objDomainInfo == null)
	                {
	                      try
			       {
				        objDomainInfo =(NG_DomainInfo) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "NG_LDAPBeans.NG_DomainInfo");
		         	}
	                catch(ClassNotFoundException exc)
			      {
	                  throw new InstantiationException(exc.getMessage());
			       }
	                 catch(Exception exc)
			          {
			                throw new ServletException(" Cannot create bean of class " + "NG_LDAPBeans.NG_DomainInfo", exc);
			           }
				 pageContext.setAttribute("DomainInfo",objDomainInfo,PageContext.SESSION_SCOPE);	
			}
		  
		   }
	   

    out.write("\r\n");
	   NG_ODUserInfo objODUserInfo = null;
	   	synchronized (session)
		  {
		   // Source of the login time, failure count, locale and personal name shown in the header
		   // and the launchMenu form.
		   objODUserInfo = (NG_ODUserInfo) pageContext.getAttribute("ODUserInfo",
						PageContext.SESSION_SCOPE);
		   			if (objODUserInfo == null)
		   				{
				               
		   					try
		   					{
		   						objODUserInfo =(NG_ODUserInfo) java.beans.Beans
		   						.instantiate(this.getClass()
		   								.getClassLoader(),
		   								"NG_LDAPBeans.NG_ODUserInfo");
		   					}
			                catch(ClassNotFoundException exc)
							{
			                  throw new InstantiationException(exc.getMessage());
							}
			                  catch(Exception exc)
							{
			                 throw new ServletException(" Cannot create bean of class " + "NG_LDAPBeans.NG_ODUserInfo", exc);
			                        }
							pageContext.setAttribute("ODUserInfo",objODUserInfo,PageContext.SESSION_SCOPE);
						
		   				}
		  }
		

    out.write("\r\n<html>\t\t\t\t\t\t\t\t\r\n\t<head>\t\t\r\n\t\t");

			  	// Repeated before any parameter is read, so parameter decoding still uses UTF-8.
			  	request.setCharacterEncoding("UTF-8");

    out.write("\r\n\t\t");

			
			response.setContentType("text/html;charset=UTF-8");

    out.write("\r\n\t\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\r\n\t\t<title>OmniDocs Authentication Manager</title>\r\n\t\t<link rel=stylesheet type=\"text/css\" href=\"css/ewgeneral.css\">\r\n\t</head>\t\t\t\r\n");

    
    Logger logger = Logger.getLogger("WebLog");  
    String strCabinetName = request.getParameter("CabinetName");
    String strJTSUserName = request.getParameter("JTSUserName");
    String strJTSPassword = request.getParameter("JTSPassword");
    String strDcName = request.getParameter("DCName");
    String strDN = request.getParameter("DistinguishedName");
    String strdomain="";
	String strFirstTimeSynch = request.getParameter ("FirstTimeSynch");
	
    try
	{
				//extract domain name from dn
		if(strDN.indexOf("@")>-1)
			  {
				strdomain=strDN.substring((strDN.indexOf("@"))+1);	
				
			  }
		else if(strDN.indexOf("dc=")>-1)
			{
				strdomain=strDN.substring((strDN.indexOf("dc=")));	
			
			}
		else if(strDN.indexOf("o=")>-1)
			{
				strdomain=strDN.substring((strDN.indexOf("o=")));	
			}
		
	}
    catch(Exception e)
	{
				logger.error("exception in getting domain name "+ e+e.getMessage());
	}
    String strLdapPort = request.getParameter("LDAPPort");
    String strDomainUserName = request.getParameter("DomainUserName");
    String strDomainPassword = request.getParameter("DomainPassword");
	logger.info(" in deletUserList.jsp");
	// Reused for the replies of all three calls; each assignment replaces the previous reply.
	NG_LDAPXmlResponse objXMLResponse;
	     

	logger.info("value of strdomain to be passed " + strdomain);

    // Reading m_jtsConnectInfo here throws if the session bean has no JTS connection info yet,
    // which sends the request to the error page before any remote call.
    logger.info("id"+sessionData.m_jtsConnectInfo.m_strBESessionId);
	//Before GetUserDeletelList Change cabinet property call should be made.
			
			//Making Change cabinet property call
		{						
			logger.info("Change cabinet property - Domain Name " + strdomain);
			// Requests are query-style strings, name=value pairs joined by "&". Each value passes
			// through NG_LDAPUrlXmlWrap.encode first.
			String strJTSURL = 	"Option=ChangeCabinetProperty&" + "DomainName=" + NG_LDAPUrlXmlWrap.encode(strdomain) +"&" ;
			logger.debug("url for changing cabinet property " + strJTSURL);
			// A negative return code aborts the page with a message such as "JTS:-5" for rc -5.
			// Otherwise the reply XML is read from the wrapper's strXMLOutput after the call.
			int rc = objJTSWrapper.executeXML(strJTSURL, sessionData.m_jtsConnectInfo);
			if (rc < 0)
			{
				throw new Exception("JTS:" + String.valueOf(rc));
			}
								
			objXMLResponse = new NG_LDAPXmlResponse(objJTSWrapper.strXMLOutput);
			// JTS replies use the keys "Status" and "Error". Any status other than "0" throws with
			// the error text as the message. The DIS replies below use "status" and
			// "ErrorDescription" instead.
			if (!objXMLResponse.getValue("Status").equals("0"))
			{
			   throw new Exception(objXMLResponse.getValue("Error"));
			}
		

    }
	//Making Set Domain info call 
	
	String strSelectDay =  request.getParameter("SelectDay");
	// A missing SchType parameter throws on the equalsIgnoreCase call and the page goes to the
	// error page.
	String strSchType = request.getParameter("SchType");	

	String strHour = "";
	String strMin = "";
	String strInterval ="";

	// The match ignores case, so "ONCE" also counts. A one-time schedule is encoded as
	// day:type:hour:minute, e.g. SelectDay "Mon", hour "10", minute "30" gives "Mon:Once:10:30".
	if (strSchType.equalsIgnoreCase("Once"))
	{
		strHour = request.getParameter("Selecthour");
		strMin = request.getParameter("SelectMinute");
		objDomainInfo.m_strScheduledTime = strSelectDay+":"+strSchType+":"+strHour+":"+strMin;

		
	}
	// A regular schedule is encoded as day:type:interval, e.g. "Mon:Regular:6". If SchType is
	// neither value, m_strScheduledTime keeps what the session bean already held, and strHour,
	// strMin and strInterval stay "".
	if (strSchType.equalsIgnoreCase("Regular"))
    {
		strInterval =  request.getParameter("SelectInterval");
		objDomainInfo.m_strScheduledTime = strSelectDay+":"+strSchType+":"+strInterval;

	}
    logger.info("strScheduledTime "+objDomainInfo.m_strScheduledTime);
	
	// Builds the SetDomainInfo request from the domain and JTS credentials, cabinet, derived
	// domain, distinguished name, schedule string and both group lists. The last pair,
	// FirstTimeSynch, has no trailing "&".
	String strDISURL = "Option=SetDomainInfo&" +"DomainUserName=" + NG_LDAPUrlXmlWrap.encode(strDomainUserName) +"&" ;
		 strDISURL = strDISURL + "DomainPassword=" + NG_LDAPUrlXmlWrap.encode(strDomainPassword) +"&";
		 strDISURL = strDISURL + "CabinetName=" + NG_LDAPUrlXmlWrap.encode(strCabinetName) +"&";
		 strDISURL = strDISURL + "DomainName=" + NG_LDAPUrlXmlWrap.encode(strdomain) +"&";
		 strDISURL = strDISURL + "DistinguishedName=" + NG_LDAPUrlXmlWrap.encode(strDN) +"&";
		 strDISURL = strDISURL + "JTSUserName=" + NG_LDAPUrlXmlWrap.encode(strJTSUserName) +"&";
		 strDISURL = strDISURL + "JTSPassword=" + NG_LDAPUrlXmlWrap.encode(strJTSPassword) +"&";
		 strDISURL = strDISURL + "ScheduledTime=" +  NG_LDAPUrlXmlWrap.encode(objDomainInfo.m_strScheduledTime) +"&";
		 strDISURL = strDISURL + "SuperGroup=" +  NG_LDAPUrlXmlWrap.encode(request.getParameter("SuperGroupList")) +"&";
		 strDISURL = strDISURL + "NormalGroup=" + NG_LDAPUrlXmlWrap.encode(request.getParameter("NormalGroupList")) +"&";
		 strDISURL = strDISURL + "FirstTimeSynch=" + NG_LDAPUrlXmlWrap.encode(strFirstTimeSynch);
	{
		// A negative result throws "DIS:" with no code. A reply whose status is not "0" throws
		// with its ErrorDescription.
		if (objDISWrapper.executeXML(strDISURL,sessionData.m_disConnectInfo) < 0)
			throw new Exception("DIS:");

		// See if the response is correct or not....
		 objXMLResponse = new NG_LDAPXmlResponse(objDISWrapper.strXMLOutput);
		if (!objXMLResponse.getValue("status").equals("0"))
			throw new Exception(objXMLResponse.getValue("ErrorDescription"));   
	}
	
	//making getuserdeletelist

	logger.info("GetDeleteUserList");
	// Asks DIS for the users to delete from this cabinet. The JTS address and port come from the
	// session's JTS connection info so DIS can reach the same server, e.g.
	// "Option=GetDeleteUserList&CabinetName=...&JTSIP=...&JTSPort=...".
	String strXMLURL = "Option=GetDeleteUserList&" +"CabinetName=" + NG_LDAPUrlXmlWrap.encode(strCabinetName) +"&";
    strXMLURL = strXMLURL + "JTSIP=" + NG_LDAPUrlXmlWrap.encode(sessionData.m_jtsConnectInfo.m_strJTSIPAddress)  + "&";
	strXMLURL = strXMLURL + "JTSPort=" + NG_LDAPUrlXmlWrap.encode(sessionData.m_jtsConnectInfo.m_strJTSPortNo) ;

	logger.debug(strXMLURL);
	// The reply must be read from strXMLOutput before anything else reuses the wrapper; the whole
	// reply is logged at debug level first.
	if (objDISWrapper.executeXML(strXMLURL, sessionData.m_disConnectInfo) < 0)
	throw new Exception("DIS:");
	objXMLResponse = new NG_LDAPXmlResponse(objDISWrapper.strXMLOutput);
	logger.debug("User Deletion List xml " +objDISWrapper.strXMLOutput);
	if (!objXMLResponse.getValue("status").equals("0"))
	{
		logger.error(" error in gettin Delete User list");

		throw new Exception(objXMLResponse.getValue("ErrorDescription"));   

	}
		
	    // Builds an iterable list from the reply's UserList entries, keyed by "username". It is
	    // walked later while the left-hand select box is written.
	    NG_LDAPXmlList objDisXMLList = objXMLResponse.createList ("UserList", "username");
	      logger.debug(objDisXMLList);

    String strLastLoginFailureTime = null;
    // All four header values come from the session's user info bean; none comes from the request.
    String strfailureAttemptCount = objODUserInfo.getfailureAttemptCount();	

   	String strlastLoginTime = objODUserInfo.getlastLoginTime(); 
	String strLocale = objODUserInfo.getLocale();	
	strLastLoginFailureTime = objODUserInfo.getlastLoginFailureTime();
	String strPersonalName = objODUserInfo.getODUserName();
	logger.info("strlastLoginTime : "+ strlastLoginTime);
    


    // The hidden fields echo every input, each through encodeHtml, so that Back (Synchronize.jsp)
    // and Finish (synchprogress.jsp) receive the same values this page got. "list" starts empty
    // and is filled by the script on Finish. "chkSynchronize" and "chkDelUsers" are fixed values.
    out.write("\r\n\t<BODY style=\"scrollbar-base-color: #DEDEDE;scrollbar-arrow-color: green;scrollbar-DarkShadow-Color: green;scrollbar-face-color:#ffffff;scrollbar-3dlight-color:#ffffff;scrollbar-track-color:RGB(247,247,247);scrollbar-shadow-color:#ffffff;scrollbar-highlight-color:#ffffff;\">\r\n\t\t<form name=\"formname\" method=\"post\">\t\r\n\t\t\t<Input type=\"hidden\" name=\"ODUSerName\" value =\"");
    out.print( encodeHtml(strPersonalName));
    out.write("\"> \r\n\t\t\t<input type=\"hidden\" name=\"DCName\" value=\"");
    out.print( encodeHtml(strDcName));
    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"DomainName\" value=\"");
    out.print( encodeHtml(strdomain));
    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"LDAPPort\" value=\"");
    out.print( encodeHtml(strLdapPort));
    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"CabinetName\" value=\"");
    out.print( encodeHtml(strCabinetName));
    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"DomainUserName\" value=\"");
    out.print( encodeHtml(strDomainUserName));
    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"DomainPassword\" value=\"");
    out.print( encodeHtml(strDomainPassword));
    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"DistinguishedName\" value=\"");
    out.print( encodeHtml(strDN));
    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"JTSUserName\" value=\"");
    out.print( encodeHtml(strJTSUserName));
    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"JTSPassword\" value=\"");
    out.print( encodeHtml(strJTSPassword));
    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"list\" value=\"\">\r\n\t\t\t<input type=\"hidden\" name=\"chkSynchronize\" value=\"ON\">\r\n\t\t\t<input type=\"hidden\" name=\"chkDelUsers\" value=\"true\">\r\n\t\t\t<input type=\"hidden\" name=\"SuperGroupList\" value=\"");
    out.print( encodeHtml(request.getParameter("SuperGroupList")));
    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"NormalGroupList\" value=\"");
    out.print( encodeHtml(request.getParameter("NormalGroupList")));
    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"SelectDay\" value=\"");
    out.print( encodeHtml(request.getParameter("SelectDay")));
    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"Selecthour\" value=\"");
    out.print( encodeHtml(request.getParameter("Selecthour")));
    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"SelectMinute\" value=\"");
    out.print( encodeHtml(request.getParameter("SelectMinute")));
    out.write("\">\r\n            <input type=\"hidden\" name=\"FirstTimeSynch\" value=\"");
    out.print( encodeHtml(strFirstTimeSynch));
    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"SchType\" value=\"");
    // Echoes SchType and the interval computed above. For a one-time schedule the interval is "",
    // so the next page receives an empty SelectInterval.
    out.print( encodeHtml(strSchType));
    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"SelectInterval\" value=\"");
    out.print( encodeHtml(strInterval));
    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"Previous\" value=\"True\">\r\n\t\t\t<!-- <script>\r\n\t\t\t//alert(\"nor is \" + document.formname.NormalGroup.value + \"admin gp is \" + document.formname.AdminGroup.value)\r\n\t\t\t</script> -->\r\n\r\n\t\t\t<table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" valign=\"bottom\">\r\n           <tbody>\r\n      <tr>\r\n\t\t<td class=\"EWLabelGreen\" width=\"40%\" valign=\"bottom\">\r\n\t\t    <span class=\"EWLabelGreen\">");
    out.print(encodeHtml(strPersonalName));
    out.write("</span>\r\n\t\t\t<span class=\"EWLabelBlack\">,  Welcome to</span>\r\n\t\t\t<span class=\"EWLabelGreen\">");
    out.print(encodeHtml(strCabinetName));
    out.write("</span>\r\n        </td>\r\n\t  <td align=\"right\">\r\n\t\t  <img border=\"0\" src=\"images/logo.gif\"/>\r\n\t   </td>\r\n\t </tr>\r\n     </tbody>\r\n   </table>\r\n\t\t\t<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" >\r\n\t\t\t   <tr valign=\"right\">\r\n\t\t\t<!--\t<td width=\"100%\" class=\"EWSubHeader\">\r\n\t\t\t\t<p align=\"center\"><b>OmniDocs Authentication Manager</b></td> -->\r\n\t\t\t\t<td valign=\"top\" style=\"background-image: url('images/bar_left.gif')\">&nbsp;</td>\r\n            <td width=\"99%\" style=\"background-image: url('images/middle.gif');height: 33px;\" height=\"100%\" align=\"center\" \r\n\t\t\tvalign = \"center\"> \r\n\t\t\t <table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\r\n\t\t\t\t\t <tr class=\"EWHeader\">\r\n\t\t\t\t\t <td width=\"33%\"  nowrap=\"\" align=\"left\">\t\r\n\t\t\t\t\t\t  <span class=\"EWLabelWhite\" align=\"middle\">Last Login Time</span>\r\n\t\t\t\t\t\t  <span class=\"EWLabelWhite\">");
    out.print( strlastLoginTime );
    out.write("</span>\r\n\t\t\t\t\t </td>\r\n                     <td class=\"EWLTGreen\" valign=\"center\" nowrap=\" \" align=\"right\">\r\n\t\t\t\t\t\t   <a onclick=\"Home();return false;\" class=\"EWLTGreen\" href=\"#\">Home</a>\r\n\t\t\t\t\t\t    | \r\n\t\t\t\t\t\t   <a class=\"EWLTGreen\" onclick=\"Logout();return false;\" onmouseover=\"hidedivs();\" href=\"#\">Logout</a>\r\n\t\t\t\t\t\t  </td>\r\n\t\t\t\t\t </tr>\r\n\t\t\t\t  </table>\r\n\t\t\t\t </td>\r\n\t\t\t<td valign=\"top\" style=\"background-image: url('images/bar_right.gif')\">&nbsp;</td> \r\n                        </tr>\r\n                        <tr>\r\n\t\t    <td><img src=\"images/white_l.gif\" border=0></td>\r\n\t\t\t<td width=\"99%\" style=\"background-image: url('images/white_b.gif')\"></td>\r\n\t\t<!--\t<td width=\"34%\" style=\"background-image: url('../images/white_b.gif')\"></td> -->\r\n\t\t\t<td><img src=\"images/white_r.gif\" border=0></td>\r\n              </tr>\r\n              <tr>\r\n                  <td style=\"background-image: url('images/white_u.gif')\"></td>\r\n\t\t\t<td width=\"99%\" style=\"background-image: url('images/white_u.gif')\"></td>\r\n\t\t<!--\t<td width=\"34%\" style=\"background-image: url('../images/white_u.gif')\"></td> -->\r\n\t\t\t<td style=\"background-image: url('images/white_u.gif')\">&nbsp;</td>\r\n                  </tr>\r\n\t\t\t</table>\r\n\t\t\t\t<br> \r\n\t\t\t\t\t<P align=\"center\" class=\"pgcontent2\">User Deletion from Cabinet : <span class=\"pgcontent3\"> <B>");
    out.print( encodeHtml(strCabinetName));
    // The left list, "Users to be Retained", gets every name the server returned. The right list,
    // "Users to be Deleted", is written empty, so only names the user moves across are deleted.
    out.write("</span> </B> </P>\r\n\t\t\t\t\t<p align=\"center\" class=\"pgcontent3\"> The list of cabinet users which no longer exist in selected domain's groups to be synchronized is displayed below. Select and move the users to the deletion  list to delete them from the cabinet. </p>\r\n\t\t\t\t</br>\r\n\r\n\t\t\t\t<table cellspacing=0 cellpadding=0 align=\"center\" width=\"60%\" Height= \"20%\" border=\"0\" >\r\n\t\t\t\t\r\n\t\t\t\t    <td width=\"30%\">\r\n\t\t\t\t\t <table border=\"0\" valign =\"top\" >\r\n                        <tr> <td  valign =\"top\" class=\"EWSubHeaderNew1\" > \r\n\t\t\t\t         <p align=\"center\"> Users to be Retained </P>\r\n\t\t\t\t\t\t </td>\r\n\t\t\t           </tr> \r\n                       <tr>\r\n\t\t\t\t\t    <td>\r\n\t\t\t\t\t     \r\n\t\t\t\t\t  \r\n\t\t\t\t\t\t\t<select multiple name=\"allUserList\" class=\"EWCombo\" size=\"5\" align=\"left\" style=\"HEIGHT: 200px; WIDTH: 220px\" onclick=\"onclickcombo(this);return false;\" >\r\n\t                         ");
      // Resets the list's cursor to its first entry before the loop; skip() at the end of each
      // pass moves to the next entry.
      objDisXMLList.reInitialize();
   	  while (objDisXMLList.hasMoreElements() == true)
		{
			String strUserName = objDisXMLList.getValue("username");
			logger.debug(" user name while populating user deletion list "+strUserName);
			

    out.write("\r\n\t\t\t\t\t\t\t\t<option value=\"");
    // The user name goes into both the option value and its visible text, escaped each time.
    out.print( encodeHtml(objDisXMLList.getValue("username")));
    out.write("\">");
    out.print( encodeHtml(objDisXMLList.getValue("username")));
    out.write("</option> \r\n\t\t\t\t\t\t\t");
 	   objDisXMLList.skip ();
  		}
 

    // Closes the main form and opens the launchMenu form, whose hidden fields carry the login
    // details to the menu page that Home() posts to.
    out.write("      \r\n\t\t\r\n\t\t\t\t\t\t\t</select>\r\n\t\t\t\t\t\t  \r\n                     \r\n\t\t\t\t\t     </td> \r\n\t\t\t\t    </tr>\r\n\t\t\t\t</table>\r\n\t\t\t\t\t  </td> \r\n\t\t\t\t\t\t<td width=\"20%\" > \r\n\t\t\t\t\t\t\t<p align=\"center\"><input name=\"add\" style=\"HEIGHT: 24px; LEFT: 29px; TOP: 44px; WIDTH: 60px\" type=\"button\" class=\"EWButton\" value=\" >> \" onClick=\"onAddRemove(this);\"></p>\r\n\t\t\t\t\t\t\t<p align=\"center\"> <input name=\"remove\" style=\"HEIGHT: 24px; LEFT: 29px; TOP: 1px; WIDTH: 60px\" type=\"button\" class=\"EWButton\"      value=\" << \"  onClick=\"onAddRemove(this);\"></p>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<td width=\"30%\"> \r\n\t\t\t\t\t\t  <table border=\"0\" valign =\"top\" >\r\n                        <tr> <td  valign =\"top\" class=\"EWSubHeaderNew1\"> \r\n\t\t\t\t\t\t <p align=\"center\"> Users to be Deleted </P>\r\n\t\t\t\t\t\t </td>\r\n\t\t\t           </tr> \r\n                       <tr>\r\n\t\t\t\t\t    <td>\r\n\t\t\t\t\t\t  <!-- <p align=\"center\" class=\"EWSubHeaderNew1\"> <b>Users to be Deleted</b></p>  \r\n\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<P align=\"center\"> -->\r\n\t\t\t\t\t\t\t<select multiple  name= \"currentUserList\" class=\"EWCombo\"   size=\"5\" align= \"left\" style=\"HEIGHT: 200px; WIDTH: 210px\" onclick=\"onclickcombo(this) ;return false ;\">\r\n\t\t\t\t\t\t\t</select>\r\n\t                       </td> \r\n\t\t\t\t             </tr>\r\n\t\t\t\t             </table>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t   </table>\r\n\t\t\t\r\n\t\t\t</br>\r\n\t\t\t<br></br>\r\n\t\t\t<table border=\"0\" width=\"100%\" cellpadding=\"0\">\r\n\t\t\t\t<tr width=\"42%\" height=\"27\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</td>\r\n\t\t\t\t\t<td width=\"58%\" height=\"27\">\r\n\t\t\t\t\t\t<p align=\"center\" >\r\n\t\t\t\t\t\t\t&nbsp;&nbsp;\r\n\t\t\t\t\t\t\t<input class=\"EWButton\" type=\"button\" value=\"<<Back\" name=\"previous\"  onclick=\"doPrev();return true;\">&nbsp;&nbsp;\r\n\t\t\t\t\t\t\t<input class=\"EWButton\"type=\"button\"  value=\"Finish\" name=\"finish\"  onclick=\"doFinish();return true;\">\r\n\t\t\t\t\t\t\t<!--\r\n\t\t\t\t\t\t\t<input class=\"EWButton\" type=\"button\" value=\"Cancel\" name=\"cancel\" onclick=\"doCancel();return true;\">\r\n\t\t\t\t\t\t\t-->\t\r\n\t\t\t\t\t\t</p>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</form>\r\n\t    <form id=\"launchMenu\" action=\"\" method=\"post\" target=\"_top\">\r\n\t\t\t<input type=\"hidden\" name=\"lastLoginTime\" value=\"");
    out.print( strlastLoginTime );
    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"lastLoginFailureTime\" value=\"");
    out.print( encodeHtml(strLastLoginFailureTime) );
    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"failureAttemptCount\" value=\"");
    out.print( encodeHtml(strfailureAttemptCount));
    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"PersonalName\" value=\"");
    out.print(encodeHtml(strPersonalName));
    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"Locale\" value=\"");
    out.print(encodeHtml(strLocale));
    // The script moves names between the two lists. onAddRemove copies each selected option to the
    // other list, then removeFromList deletes the selected options from the source, stepping the
    // index back after each removal so the next option is not skipped. getlist joins the
    // right-hand names, each followed by "$", e.g. "a" and "b" give "a$b$". doFinish asks for
    // confirmation, stores that string in the hidden list field, disables the buttons and posts to
    // synchprogress.jsp. doPrev posts the same form to Synchronize.jsp. MakeUniqueNumber turns the
    // current time in whole seconds into milliseconds and appends it to the logout URL, so each
    // logout URL differs.
    out.write("\">\r\n\t   </form>\r\n\t</body>\r\n</html>\r\n<script language=\"JavaScript\">\r\n\t\t\t\t\t\t\t\t\t\t\t\t  \r\n\t//adds a user to the listbox \r\n\tfunction addToList(listField,newValue,newText) \r\n\t{\r\n\t\tvar len = listField.length++; // Increase the size of list and return the size\r\n\t\tlistField.options[len].value = newValue;\r\n\t\tlistField.options[len].text = newText;\r\n\t}\r\n\t\t\r\n\t// remove a user from the listbox \r\n\tfunction removeFromList(listField)\r\n\t{\r\n\t\tif ( listField.length == -1)\r\n\t\t{  // If the list is empty\r\n\t\t\talert(\"There are no values which can be removed!\");\r\n\t\t}\r\n\t\telse\r\n\t\t{\r\n\t\t\tvar selected=0;\r\n\t\t\tvar lenListField=listField.length;\r\n\t\t\t var index ;\r\n\t\t\tvar store = 0;\r\n\t\t\tfor(index=0;index<listField.length;index++)\r\n\t\t\t{\r\n\t\t\t\tif(listField.options[index].selected)\r\n\t\t\t\t{\r\n\t\t\t\t\tselected = index;\r\n\t\t\t\t\tif (selected == -1)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t   alert(\"You must select an entry to be removed!\");\r\n\t\t\t\t\t}\r\n\t\t\t\t\telse\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tlistField.options[selected]=null;\r\n\t\t\t\t\t\tif(index >= 0)\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\tindex--;\r\n\t\t\t\t\t\t   store = index ;\r\n\t\t\t\t\t\t }\r\n\t\t\t\t\t\t\r\n\t\t\t\t    } // Ends the check to make sure something was selected\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t       if(store < 0)\r\n\t\t\t\t\t   store = 0 ;\r\n\t\t\t\t   \r\n\t\t\t\t  listField.selectedIndex = store;\r\n\t\t} // Ends the check for there being none in the list\r\n\t}\r\n\t\t\r\n\t// to deselect any user when user click on other list  \t\r\n\tfunction onclickcombo(objcombo)\r\n\t{ \r\n\t\tvar objSelAuthUsers=document.formname.currentUserList;\r\n\t\tvar objSelAllUsers=document.formname.allUserList;\r\n\t\t\r\n\t\tif(objcombo.name==\"currentUserList\")\r\n\t\t\tobjSelAllUsers.selectedIndex = -1 ;\r\n\t\tif(objcombo.name==\"allUserList\")\r\n\t\t\tobjSelAuthUsers.selectedIndex = -1 ;\r\n\t    \r\n\r\n\t}\r\n\t// to move user from allUserList to currentUserList and for moving vice versa \r\n\tfunction onAddRemove(objBtn)\r\n\t{   \r\n\t\tvar objSelAuthUsers=document.formname.currentUserList;\r\n\t\tvar objSelAllUsers=document.formname.allUserList;\r\n\t\tvar selectedValue=\"\";\r\n\t\tvar selectedText=\"\";\r\n\t\tif(objBtn.name==\"add\")\r\n\t\t{\r\n\t\t    objSelAuthUsers.selectedIndex = -1 ;\r\n\t\t\tif(objSelAllUsers.length <= 0)\r\n\t\t\talert(\"please select a user\");\r\n\t\t\tfor(var i=0;i<objSelAllUsers.length;i++)\r\n\t\t\t{\r\n\t\t\t\tif(objSelAllUsers.options[i].selected)\r\n\t\t\t\t{\r\n\t\t\t\t\tselectedValue=objSelAllUsers.options[i].value;\r\n\t\t\t\t\tselectedText=objSelAllUsers.options[i].text;\r\n\t//\t\t\t\talert(selectedText);\r\n\t\t\t\t\taddToList(objSelAuthUsers,selectedValue,selectedText);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tremoveFromList(objSelAllUsers);\r\n\t\t}\r\n\t\telse if(objBtn.name==\"remove\")\r\n\t\t{\r\n\t\t    objSelAllUsers.selectedIndex = -1 ;\r\n\t\t\tif(objSelAuthUsers.length <= 0)\r\n\t\t\talert(\"please select a user\");\r\n\t\t\tfor(var i=0;i<objSelAuthUsers.length;i++)\r\n\t\t\t{\r\n\t\t\t\tif(objSelAuthUsers.options[i].selected)\r\n\t\t\t\t{\r\n\t\t\t\t\tselectedValue=objSelAuthUsers.options[i].value;\r\n\t\t\t\t\tselectedText=objSelAuthUsers.options[i].text;\r\n\t\t\t\t    addToList(objSelAllUsers,selectedValue,selectedText);\r\n\t\t\t\t   // removeFromList(objSelAuthUsers);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\r\n\t\t\tremoveFromList(objSelAuthUsers);\r\n\t\t} \r\n\t}\r\n\r\n\t//to concatenate user list in $ separated string for passing it to next page.\r\n\tfunction getlist()\r\n\t{\r\n\t\tvar objsel=document.formname.currentUserList;\r\n\t\tvar len = objsel.length ; \r\n\t\tvar str = new String(\"\"); \r\n\t\tfor(var i=0 ; i<len ; i++)\r\n\t\t{\r\n\t\t\t str += objsel.options[i].text + \"$\";\r\n\t\t}\r\n\t\treturn str ;\r\n\t}\r\n\r\n\t//disabled all buttons when user presses finish button and to open synchprogress.jsp  \r\n\tfunction doFinish()\r\n\t{\r\n\t\t var answer = confirm(\"The Synchronization process may take some time, Are you sure you want to continue ?\");\r\n\t      if (!answer)\r\n\t      {\r\n\t\t\t return ;\r\n          }\r\n\t\t  else\r\n\t\t{\r\n\t\t\tdocument.formname.list.value = getlist() ;\r\n\t\t\t//   alert( document.formname.list.value );\r\n\t\t\tdocument.forms[0].previous.disabled = true;\r\n\t\t\tdocument.forms[0].finish.disabled = true;\r\n\t\t\tdocument.forms[0].add.disabled = true;\r\n\t\t\tdocument.forms[0].remove.disabled = true;\r\n\t\t\tdocument.formname.action=\"synchprogress.jsp\";\r\n\t\t\tdocument.formname.submit();\r\n\t\t}\r\n\t}   \r\n\t//to move the page back to the previous page on clicking previous button.\r\n\tfunction doPrev()\t\t\t\t\t\r\n\t{\t\r\n\t\tdocument.forms[0].previous.disabled = true;\r\n\t\tdocument.forms[0].finish.disabled = true;\r\n\t\tdocument.forms[0].add.disabled = true;\r\n\t\tdocument.forms[0].remove.disabled = true;\r\n\t\tdocument.forms[0].action = \"Synchronize.jsp\";\r\n\t\tdocument.forms[0].submit();\t\t\t\t\r\n\t\t//alert(\"You have clicked cancel\");\r\n\t}\r\n\r\n\tfunction Home()\r\n    {\r\n\t\tvar thisForm = window.document.forms[\"launchMenu\"];\r\n\t\tthisForm.action = \"/omnidocs/admin/adminMainMenuOptions.jsp\";\r\n\t\tthisForm.submit();\r\n\t}\r\n\r\n\tfunction Logout()\r\n   {\r\n      if(typeof(window.top.location)=='undefined')\r\n          window.location = \"/omnidocs/admin/logout.jsp?rid=\"+MakeUniqueNumber();\r\n      else\r\n          window.top.location = \"/omnidocs/admin/logout.jsp?rid=\"+MakeUniqueNumber();\r\n   }\r\nfunction MakeUniqueNumber()\r\n{\r\n\tvar tm = new Date();\r\n\tvar milisecs = Date.parse(tm.toGMTString());\r\n\treturn milisecs;\r\n}\r\n\t\t\t\t  \r\n</script> ");
  } catch( Throwable t ) {
    // Drops any output still in the buffer so half-written HTML does not reach the client, then
    // passes the Throwable to the page context, which routes it to errorpage.jsp.
    if( out != null && out.getBufferSize() != 0 )
      out.clearBuffer();
    if( pageContext != null ) pageContext.handlePageException(t);
  } finally {
    // Runs on success and failure alike, returning the page context to the factory; the null check
    // covers a failure before the factory was obtained.
    if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
  }
}
}
