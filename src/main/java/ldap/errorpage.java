/*
 * Renders the HTML error page shown when a request fails, with a header naming the user and
 * cabinet and a body showing a readable message for the failure. The container passes the failure
 * in as a request attribute, and the page also reads a session-scoped user bean for the last login
 * time and for hidden form fields. A page-scoped response bean is looked up or created the same
 * way, but this page reads nothing from it. The message and the stack trace are logged, and any
 * failure while the page renders is passed to the page context's exception handling.
 */
package ldap;

import NG_LDAPBeans.NG_LDAPXmlResponse;
import NG_LDAPBeans.NG_ODUserInfo;

import java.beans.Beans;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.SingleThreadModel;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspException;
import org.apache.log4j.Logger;

/**
 * Description: : Error Page
 */
public class errorpage extends HttpJspBase implements SingleThreadModel {

    public errorpage( ) {
    }

    /**
     * Static, so one flag covers every instance the container creates for this page. _jspService
     * checks it so that _jspx_init runs before the first request is served.
     */
    private static boolean _jspx_inited = false;

    /**
     * One-time initialisation hook, called from _jspService while the flag is still false.
     */
    public final void _jspx_init() throws JspException {
    }

    // Escapes text taken from the request before it is written into the HTML page.
    private static String escapeHtml(String value) {
        // A null input returns null rather than an empty string, and out.print then writes the
        // text "null" for it.
        if (value == null) {
            return null;
        }
        // The buffer starts at the input length and grows as each replacement adds characters, for
        // example "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;". Only these five characters are
        // replaced and every other character is copied unchanged.
        StringBuffer escaped = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '<':
                escaped.append("&lt;");
                break;
            case '>':
                escaped.append("&gt;");
                break;
            case '&':
                escaped.append("&amp;");
                break;
            case '"':
                escaped.append("&quot;");
                break;
            case '\'':
                escaped.append("&#39;");
                break;
            default:
                escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * Builds the whole response in one pass: it sets up the page context, finds the beans, sets
     * the headers, reads the parameters and bean values, and then writes the markup with the error
     * message in the middle.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException{
	JspFactory _jspxFactory = null;
	javax.servlet.jsp.PageContext pageContext = null;
	HttpSession session = null;
	ServletContext application = null;
	ServletConfig config = null;
	JspWriter out = null;
	Object page = this;
	JspWriter _jspx_out = null;

		// The container stores the failure under this attribute when it forwards to an error page.
		// If the page is requested directly the value is null, and the first use at
		// exception.getMessage() throws inside the inner try, so the page shows the "exception
		// encountered" text instead of a message.
		Throwable exception = (Throwable)request.getAttribute("javax.servlet.jsp.jspException");

	try {

	    // The flag is checked again inside the lock, so a second thread that waited on the lock
	    // does not repeat the initialisation.
	    if (!_jspx_inited) {
		synchronized (this) {
		    if (!_jspx_inited) {
			_jspx_init();
			_jspx_inited = true;
		    }
		}
	    }
	    _jspxFactory = JspFactory.getDefaultFactory();
	    response.setContentType("text/html;charset=ISO8859_1");
	    // The arguments give no error page, a session that is created if missing, an
	    // 8192-character buffer and auto-flush.
	    pageContext = _jspxFactory.getPageContext(this, request, response,
			"", true, 8192, true);
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    _jspx_out = out;

	    out.write("\r\n");
	    out.write("\r\n");
	    out.write("\r\n");
	    out.write("\r\n");
	    out.write("\r\n");
  
    // Find the bean
    NG_LDAPXmlResponse xmlResponseBeanId = null;
    Class xmlResponseBeanIdClass = null;
    boolean xmlResponseBeanIdCreated = false;

    // Reuses a response bean already stored in page scope for this request, or creates one through
    // Beans.instantiate and stores it. Any creation failure other than a missing class becomes a
    // ServletException naming the class.
    synchronized (pageContext) {
        xmlResponseBeanId = (NG_LDAPXmlResponse) pageContext.getAttribute("xmlResponse", PageContext.PAGE_SCOPE);
        if (xmlResponseBeanId == null){
	  xmlResponseBeanIdCreated = true;
          try {
            xmlResponseBeanId = (NG_LDAPXmlResponse) Beans.instantiate(this.getClass().getClassLoader(), "NG_LDAPBeans.NG_LDAPXmlResponse");
          }
	  catch (ClassNotFoundException exc) { 
            throw new InstantiationException(exc.getMessage()); 
          }
          catch (Exception exc) {
            throw new ServletException(" Cannot create bean of class " + "NG_LDAPBeans.NG_LDAPXmlResponse", exc);
          }
          pageContext.setAttribute("xmlResponse", xmlResponseBeanId, PageContext.PAGE_SCOPE);
        }
    }

	    out.write("\r\n");

    // Find the bean
    NG_ODUserInfo odUserInfoBeanId = null;
    Class odUserInfoBeanIdClass = null;
    boolean odUserInfoBeanIdCreated = false;

    // The user bean lives in session scope, so the lock is on the session that other requests of
    // the same user share. A bean created here holds no values from an earlier login, so the
    // getters below return whatever a fresh instance holds.
    synchronized (pageContext.getSession()) {
        odUserInfoBeanId = (NG_ODUserInfo) pageContext.getAttribute("ODUserInfo", PageContext.SESSION_SCOPE);
        if (odUserInfoBeanId == null){
	  odUserInfoBeanIdCreated = true;
          try {
            odUserInfoBeanId = (NG_ODUserInfo) Beans.instantiate(this.getClass().getClassLoader(), "NG_LDAPBeans.NG_ODUserInfo");
          }
	  catch (ClassNotFoundException exc) { 
            throw new InstantiationException(exc.getMessage()); 
          }
          catch (Exception exc) {
            throw new ServletException(" Cannot create bean of class " + "NG_LDAPBeans.NG_ODUserInfo", exc);
          }
          pageContext.setAttribute("ODUserInfo", odUserInfoBeanId, PageContext.SESSION_SCOPE);
        }
    }

	    out.write("\r\n\r\n");
	// These three headers stop the browser and proxies from caching the error page. An Expires
	// date of 0 is the epoch, so the copy is already stale.
	response.setHeader("Pragma", "no-cache");
	response.setHeader("Cache-Control", "no-cache");
	response.setDateHeader("Expires", 0L);

	    out.write("\r\n\t");

	    out.write("\r\n\r\n<Script Language=\"JavaScript\">\r\nfunction doCancel()\r\n{\r\n\twindow.location = \"config.jsp\"\r\n\treturn true;\r\n}\r\n\r\nfunction goPrev()\r\n{\r\n\t//window.location = \"JTSInformation.jsp\"\r\n\thistory.back();\r\n\treturn true;\r\n}\r\n</Script>\r\n\r\n\r\n\r\n\r\n\r\n<html>\r\n\t<head>\r\n\r\n\t\t<meta HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n\t\t");
	// This must run before the first getParameter call below, because it sets the encoding used to
	// decode the CabinetName and JTSUserName parameters.
	request.setCharacterEncoding("UTF-8");

	    out.write("\r\n\t\t");
	// This replaces the ISO8859_1 content type set at the start of the method with UTF-8, matching
	// the meta tag written next.
	response.setContentType("text/html;charset=UTF-8");

	    out.write("\r\n\t\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\r\n\t\t<title>OmniDocs Authentication Manager-Error</title>\r\n\t\t");

	    out.write("\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"css/ewgeneral.css\">\r\n</head>\r\n\r\n");


 // Log output for this page goes to the logger named "WebLog".
 Logger logger = Logger.getLogger("WebLog");

		
	// Either parameter can be absent, in which case it is null and appears as "null" in the
	// header.
	String strCabinetName = request.getParameter("CabinetName");
	String strJTSUserName = request.getParameter("JTSUserName");
	// These values come from the session bean, so they reflect the logged-in user whatever the
	// failed request carried.
	String strODUser = odUserInfoBeanId.getODUserName();
	String strfailureCount = odUserInfoBeanId.getfailureAttemptCount();
	String strlastLoginTime = odUserInfoBeanId.getlastLoginTime();
	String sLocale = odUserInfoBeanId.getLocale();
	String strlastLoginFailureTime = odUserInfoBeanId.getlastLoginFailureTime();
	
	logger.info("strlastLoginTime : " + strlastLoginTime);

	    out.write("\r\n\r\n<BODY style=\"scrollbar-base-color: #DEDEDE;scrollbar-arrow-color: green;scrollbar-DarkShadow-Color: green;scrollbar-face-color:#ffffff;scrollbar-3dlight-color:#ffffff;scrollbar-track-color:RGB(247,247,247);scrollbar-shadow-color:#ffffff;scrollbar-highlight-color:#ffffff;\">\r\n<table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" valign=\"bottom\">\r\n      <tbody>\r\n      <tr>\r\n\t\t<td class=\"EWLabelGreen\" width=\"40%\" valign=\"bottom\">\r\n\t\t    <span class=\"EWLabelGreen\">");
	// The user name and cabinet name come from the request, so they are escaped before they are
	// written into the markup.
	out.print(escapeHtml(strJTSUserName));
	    out.write("</span>\r\n\t\t\t<span class=\"EWLabelBlack\">,  Welcome to</span>\r\n\t\t\t<span class=\"EWLabelGreen\">");
	out.print(escapeHtml(strCabinetName));
	    out.write("</span>\r\n        </td>\r\n\t  <td align=\"right\">\r\n\t\t  <img border=\"0\" src=\"images/logo.gif\"/>\r\n\t   </td>\r\n\t </tr>\r\n     </tbody>\r\n\r\n   </table>\r\n\t\t<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">\r\n\t\t\t <tr valign=\"right\">\r\n\t\t\t\t<td valign=\"top\" style=\"background-image: url('images/bar_left.gif')\">&nbsp;</td>\r\n                <td width=\"99%\" style=\"background-image: url('images/middle.gif');height: 33px;\" height=\"100%\" align=\"center\" \r\n\t\t\t      valign = \"center\"> \r\n\t\t\t\t<table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\r\n\t\t\t\t\t <tr class=\"EWHeader\">\r\n\t\t\t\t\t <td width=\"33%\"  nowrap=\"\" align=\"left\">\t\r\n\t\t\t\t\t\t  <span class=\"EWLabelWhite\" align=\"middle\">Last Login Time</span>\r\n\t\t\t\t\t\t  <span class=\"EWLabelWhite\">");
	// The last login time comes from the session bean and is printed as returned.
	out.print(strlastLoginTime);
	    out.write("</span>\r\n\t\t\t\t\t </td>\r\n                     <td class=\"EWLTGreen\" valign=\"center\" nowrap=\" \" align=\"right\">\r\n\t\t\t\t\t\t   <a onclick=\"Home();return false;\" class=\"EWLTGreen\" href=\"#\">Home</a>\r\n\t\t\t\t\t\t    | \r\n\t\t\t\t\t\t   <a class=\"EWLTGreen\" onclick=\"Logout();return false;\" onmouseover=\"hidedivs();\" href=\"#\">Logout</a>\r\n\t\t\t\t\t\t  </td>\r\n\t\t\t\t\t </tr>\r\n\t\t\t\t  </table>\r\n\t\t\t\t  </td>\r\n\t\t\t      <td valign=\"top\" style=\"background-image: url('images/bar_right.gif')\">&nbsp;</td> \r\n                  </tr>\r\n                 <tr>\r\n\t\t    <td><img src=\"images/white_l.gif\" border=0></td>\r\n\t\t\t<td width=\"99%\" style=\"background-image: url('images/white_b.gif')\"></td>\r\n\t\t<!--\t<td width=\"34%\" style=\"background-image: url('../images/white_b.gif')\"></td> -->\r\n\t\t\t<td><img src=\"images/white_r.gif\" border=0></td>\r\n              </tr>\r\n              <tr>\r\n                  <td style=\"background-image: url('images/white_u.gif')\"></td>\r\n\t\t\t<td width=\"99%\" style=\"background-image: url('images/white_u.gif')\"></td>\r\n\t\t<!--\t<td width=\"34%\" style=\"background-image: url('../images/white_u.gif')\"></td> -->\r\n\t\t\t<td style=\"background-image: url('images/white_u.gif')\">&nbsp;</td>\r\n                  </tr>\r\n\t\t</table>\r\n\r\n<!--\r\n<body  topmargin=\"6\" \" link=\"#043491\" vlink=\"#043491\">\r\n<table BORDER=0 CELLSPACING=0 CELLPADDING=0 WIDTH=\"100%\" >\r\n<td align=\"left\" valign=\"top\"><img src=\"Images/logo_od.gif\" alt=\"Unsuccessful Operation\" border=\"0\"></td>\r\n</tr>\r\n<tr> \r\n   <td align=\"left\" valign=\"top\" bgcolor=\"#C3D7F6\" height=\"1\"><img src=\"/paperfly/filemanager/images/spacer.gif\" width=\"1\" height=\"1\"></td>\r\n    </tr>\r\n<tr><td height=\"7\"></td>\r\n  </tr>\r\n</table>\r\n-->\r\n\r\n\r\n\r\n<!--  <table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">\r\n\t\t\t<tr valign=\"right\">\r\n\t\t\t\t <td valign=\"top\" style=\"background-image: url('images/bar_left.gif')\">&nbsp;</td>\r\n            <td width=\"99%\" style=\"background-image: url('images/middle.gif');height: 33px;\" height=\"100%\" align=\"center\" \r\n\t\t\tvalign = \"center\"> \r\n\t\t\t  <span align=\"center\" class=\"EWLabelLGreen\"> OmniDocs Authentication Manager - ERROR </span> </td>\r\n\t\t\t<td valign=\"top\" style=\"background-image: url('images/bar_right.gif')\">&nbsp;</td> \r\n                        </tr>\r\n                        <tr>\r\n\t\t    <td><img src=\"images/white_l.gif\" border=0></td>\r\n\t\t\t<td width=\"99%\" style=\"background-image: url('images/white_b.gif')\"></td>\t\r\n\t\t\t<td><img src=\"images/white_r.gif\" border=0></td>\r\n              </tr>\r\n              <tr>\r\n                  <td style=\"background-image: url('images/white_u.gif')\"></td>\r\n\t\t\t<td width=\"99%\" style=\"background-image: url('images/white_u.gif')\"></td>\t\r\n\t\t\t<td style=\"background-image: url('images/white_u.gif')\">&nbsp;</td>\r\n                  </tr>\r\n\t\t</table> -->\r\n\r\n\r\n\r\n\r\n<!--\r\n<p class=\"pgcontent1\">\r\n<img border=\"0\" src=\"Images/big_bullet.gif\" width=\"12\" height=\"12\"> \r\n-->\r\n<!--[<a class=\"EWEnabledLink\" href=\"config.jsp\">Home</a>] -->\r\n<!--[<a class=\"EWEnabledLink\" href=\"cabinetconfiguration.jsp\">Options</a>] -->\r\n\r\n\r\n<table border=\"0\" width=\"100%\">\r\n <tr>\r\n    <td width=\"100%\" align=\"left\" class=\"pgcontent3\">We apologize, but this operation could not be completed because: </td>\r\n  </tr>\r\n<tr>\r\n<td align=\"left\" class=\"pgcontent3\"><b>\r\n");

    // The inner try keeps a failure in the message handling from aborting the page, so the closing
    // markup and form below are still written.
    try {	
	String sError = exception.getMessage();
	// A null message becomes "Unknown Error". Two known messages are matched in full and
	// case-insensitively and replaced with text saying a service is not started, so "jts:-2"
	// matches but "JTS:-2 timeout" is shown as it stands. The "\n" in the replacements renders as
	// a space in HTML.
	if(sError == null) {
		sError= "Unknown Error";
	} else if(sError.equalsIgnoreCase("JTS:-2")) { 
		sError= "JTS is not started.\n Please start it and try again.";  
	} else if(sError.equalsIgnoreCase("DIS:")) {
		sError= "The Directory Interface Service is not started.\n Please start it and try again.";
	}
	
	// Two empty entries separate this failure from earlier lines in the log.
	logger.error(""); 
	logger.error("");

	// The chosen message is escaped because an exception message can carry characters that would
	// break the markup.
	out.println(escapeHtml(sError));
	String sDisplayError = "";
	String sDescription = "";

	logger.error("exception : " + exception.toString());
	logger.error(" exception's error message : " + exception.getMessage());
        logger.error(" error messsage received : " + sError);


	// The stack trace is printed into memory so it can be logged as a single entry instead of
	// going to standard error.
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	exception.printStackTrace(new PrintStream(baos));
	logger.error(" Stack trace : ");
	logger.error(baos.toString());
	Throwable rootcause = new Throwable();
	
	if(!(exception instanceof javax.servlet.jsp.JspException))
	{
		String java_version = System.getProperty("java.version");
		int pos = -1;

		if(java_version.indexOf("1.3") > -1)
		{
		}
	}
	else
	{
		// Only a JspException gives a root cause here, and getRootCause may return null, in which
		// case the root cause line is not logged.
		rootcause = ((javax.servlet.jsp.JspException)exception).getRootCause();
	}
	if (rootcause != null)
	{
		logger.error(" rootcause : " + rootcause.toString());
	}
   }
   catch (Exception e)
   {
	// Both the exception and its message are escaped, because either may contain markup
	// characters.
	out.println(escapeHtml(" exception encountered : " + e + " : " +e.getMessage()));
   }
	    // The hidden fields carry the session bean values so that Home() can post them to the
	    // admin main menu page. The form's action starts empty and is set by that script.
	    out.write("\r\n</b></td>\r\n</tr>\r\n<!--<tr><td height=\"3\"></td></tr> -->\r\n<tr>\r\n <td align=\"left\" class=\"pgcontent3\">Please try the operation again. If you are still unsuccessful, please contact your Organization's Supervisor.<br><br></td>\r\n</tr>\r\n<!--\r\n<tr><td align=\"center\">\r\n\t<input class=\"EWButton\" type=\"button\" value=\"<< Back\" name=\"Back\" onclick=\"history.back(); return true;\">&nbsp;&nbsp;\r\n</td>\r\n </tr>\r\n -->\r\n <tr>\r\n\t<td width=\"9%\">&nbsp;</td>\r\n\t<td width=\"91%\">&nbsp;</td>\r\n </tr>\r\n<!--\r\n   <tr>\r\n\t<td align=\"center\">\r\n\t  <input class=\"EWButton\" type=\"button\" value=\"&lt;&lt; Previous\" name=\"Previous\" onclick=\"goPrev(); return true;\">&nbsp;&nbsp;\r\n\t  <input class=\"EWButton\" type=\"button\" value=\"Cancel\" name=\"Cancel\" onclick=\"doCancel(); return true;\"> \r\n\t </td>\r\n    </tr>\r\n-->\r\n</table>\r\n\r\n <form id=\"launchMenu\" action=\"\" method=\"post\" target=\"_top\">\r\n\t\t\t<input type=\"hidden\" name=\"lastLoginTime\" value=\"");
	out.print(strlastLoginTime);
	    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"lastLoginFailureTime\" value=\"");
	out.print(strlastLoginFailureTime);
	    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"failureAttemptCount\" value=\"");
	out.print(strfailureCount);
	    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"PersonalName\" value=\"");
	out.print(strODUser);
	    out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"Locale\" value=\"");
	out.print(sLocale);
	    out.write("\">\r\n\t\t</form>\r\n</body>\r\n</html>\r\n  \r\n  <script>\r\n  function Home()\r\n  {\r\n     var thisForm = window.document.forms[\"launchMenu\"];\r\n     thisForm.action = \"/omnidocs/admin/adminMainMenuOptions.jsp\";\r\n     thisForm.submit();\r\n  }\r\n  \r\n  function Logout()\r\n  {\r\n      if(typeof(window.top.location)=='undefined')\r\n          window.location = \"/omnidocs/admin/logout.jsp?rid=\"+MakeUniqueNumber();\r\n      else\r\n        window.top.location = \"/omnidocs/admin/logout.jsp?rid=\"+MakeUniqueNumber();\r\n  } \r\n  \r\n  function MakeUniqueNumber()\r\n  {\r\n\t  var tm = new Date();\r\n\t  var milisecs = Date.parse(tm.toGMTString());\r\n \t  return milisecs;\r\n  }\r\n</script>");
			
	} catch (Throwable t) {
		// Buffered output is discarded so that handlePageException can forward to an error page or
		// rethrow without a half-written page in front of it. A buffer size of 0 means output is
		// unbuffered and there is nothing to clear.
		if (out != null && out.getBufferSize() != 0)
		{
			out.clearBuffer();
		}
		if (pageContext != null) pageContext.handlePageException(t);
		} finally {
		// The page context is released in every case, including after handlePageException. The
		// factory is null only if the failure happened before it was obtained.
		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}

	}

    
}
