/*
 * Serves a web page where a user sets up which LDAP domain controllers a cabinet uses, and renders
 * that page as HTML. A first request that carries CabinetName but no Reload parameter copies the
 * user details from the request into a session user bean. It then asks the DIS wrapper for
 * connection data, the sync flag and the domain fields, and asks the JTS wrapper for DCInfo.xml;
 * the resulting controller list is stored in the session under alDcinInfo. Later posts from the
 * page's own form restore those details from the session bean, and when optRemove is yes they drop
 * one controller from the stored list. The session attributes CabName, alDcinInfo and reload, plus
 * the session-scoped beans, carry state from one request to the next. Any exception thrown in the
 * body is passed to the page context, which forwards to errorpage.jsp.
 */
package ldap;

import NG_LDAPBeans.NG_DomainInfo;
import NG_LDAPBeans.NG_LDAPDCInfo;
import NG_LDAPBeans.NG_LDAPSessionData;
import NG_LDAPBeans.NG_LDAPUrlDISXmlWrap;
import NG_LDAPBeans.NG_LDAPUrlJtsXmlWrap;
import NG_LDAPBeans.NG_LDAPUrlXmlWrap;
import NG_LDAPBeans.NG_LDAPXmlList;
import NG_LDAPBeans.NG_LDAPXmlResponse;
import NG_LDAPBeans.NG_ODUserInfo;

import java.beans.Beans;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspException;
import org.apache.log4j.Logger;

public class config extends HttpJspBase
{
    /**
     * Static, so every instance shares it; the double-checked block at the top of _jspService sets
     * it so that _jspx_init runs only on the first request.
     */
    private static boolean _jspx_inited = false;
    
    /**
     * Empty init hook; the flag check in _jspService calls it at most once per loaded class.
     */
    public final void _jspx_init() throws JspException {
    }

    /**
     * Escapes the five HTML-significant characters so a value can sit in element text or in a
     * single- or double-quoted attribute; every other character passes through unchanged. Example:
     * Tom & "Jo" becomes Tom &amp; &quot;Jo&quot;. String.valueOf turns a null into the four
     * letters null instead of throwing, so an unset field renders as that word.
     */
    static String htmlEncode(Object value) {
        String s = String.valueOf(value);
        // The capacity is only a starting size; escaped output is longer than the input, and the
        // builder grows as needed.
        StringBuilder sb = new StringBuilder(s.length());
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String jsEncode(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>'
                    || c == '&' || c == '/' || c == 0x2028 || c == 0x2029) {
                // %04x always gives at least four lowercase hex digits, and a char never exceeds
                // 0xFFFF, so each escape is exactly six characters long.
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
    /**
     * Runs once per request. Everything from the bean lookups to the last script is inside the
     * try, so any exception ends in the page-exception handling below.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;
        
        try {
            // The unsynchronized test skips the lock on every later request; the second test under
            // the lock stops two concurrent first requests from both running the init.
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
            // The arguments set errorpage.jsp as the error page, ask for a session, and use an
            // 8192-character buffer with autoflush. Asking for a session means getSession returns
            // an object, which the synchronized(session) blocks below depend on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        "errorpage.jsp", true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();

// Template whitespace from the page source; it goes into the buffer before any header changes,
// which is fine because the response is not committed yet.
out.write("\r\n");
out.write(" \r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");


// This must run before the first getParameter call below; once parameters have been read, the
// container no longer applies a new character encoding.
request.setCharacterEncoding("UTF-8");

out.write("\r\n");

// Same content type as the one set before the page context was created, differing only in spacing;
// because nothing has been flushed yet, it still takes effect.
response.setContentType("text/html;charset=UTF-8");


out.write("\r\n\r\n");

// Three headers that ask browsers and proxies not to cache, so each visit runs the server-side
// lookups again; an Expires date of 0 lies in the past.
response.setHeader("Pragma","no-cache");
response.setHeader("Cache-Control","no-cache");
response.setDateHeader("Expires", 0);

out.write("\r\n\r\n\r\n<html>\t\t\t\t\t\t\t\t\t\r\n<head>\t\t\t\t\t\t\t\t\t\t\t\t\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\r\n<meta name=\"GENERATOR\" content=\"Microsoft FrontPage 4.0\">\r\n<meta name=\"ProgId\" content=\"FrontPage.Editor.Document\">\r\n<title>OmniDocs Authentication Manager</title>\r\n <link rel=\"stylesheet\" type=\"text/css\" href=\"css/ewgeneral.css\">\r\n</head>\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t\t\t\t\t\r\n");

	// The JTS wrapper is kept in page scope under JTSClass. Page scope lasts only one request, so
	// the lookup finds nothing in a new page context and a fresh bean is created on every request.
	NG_LDAPUrlJtsXmlWrap jts = null;

	synchronized (pageContext)
	{	
		jts = (NG_LDAPUrlJtsXmlWrap) pageContext.getAttribute("JTSClass", PageContext.PAGE_SCOPE);

		if (jts	== null)
		{
			try
			{
				// Beans.instantiate loads the named class through this page's class loader and
				// creates it with its no-argument constructor.
				jts = (NG_LDAPUrlJtsXmlWrap) Beans.instantiate(getClass().getClassLoader(), "NG_LDAPBeans.NG_LDAPUrlJtsXmlWrap");
			}
			catch (ClassNotFoundException exc)
			{
				// A missing class is rethrown as InstantiationException, and any other failure is
				// wrapped in a ServletException; both reach the outer catch and the error page.
				throw new InstantiationException(exc.getMessage());
			}
			catch (Exception exc)
			{
				throw new ServletException(" Cannot create bean of class NG_LDAPBeans.NG_LDAPUrlJtsXmlWrap", exc);
			}

			pageContext.setAttribute("JTSClass", jts, PageContext.PAGE_SCOPE);
		}
	} 


out.write("\r\n");

	// Same page-scope pattern for the DIS wrapper. Each of its executeXML calls below leaves the
	// reply in strXMLOutput, which is read right after that call.
	NG_LDAPUrlDISXmlWrap dis = null;

	synchronized (pageContext)
	{
		dis = (NG_LDAPUrlDISXmlWrap) pageContext.getAttribute("DISClass", PageContext.PAGE_SCOPE);

		if (dis	== null)
		{
			try
			{
				dis = (NG_LDAPUrlDISXmlWrap) Beans.instantiate(getClass().getClassLoader(), "NG_LDAPBeans.NG_LDAPUrlDISXmlWrap");
			}
			catch (ClassNotFoundException exc)
			{
				throw new InstantiationException(exc.getMessage());
			}
			catch (Exception exc)
			{
				throw new ServletException(" Cannot create bean of class NG_LDAPBeans.NG_LDAPUrlDISXmlWrap", exc);
			}

			pageContext.setAttribute("DISClass", dis, PageContext.PAGE_SCOPE);
		}
	} 


out.write("\r\n\t\t\t\t\t\t\t\t\t\t\t\t\r\n");

	// The session-scoped beans are created under a lock on the session, so two concurrent requests
	// of one session cannot each store their own bean. The first bean stored is reused by every
	// later request.
	NG_LDAPSessionData sessionData = null;

	synchronized (session)
	{
		sessionData = (NG_LDAPSessionData) pageContext.getAttribute("UserSession", PageContext.SESSION_SCOPE);

		if (sessionData	== null)
		{
			try
			{
				sessionData	= (NG_LDAPSessionData) Beans.instantiate(getClass().getClassLoader(), "NG_LDAPBeans.NG_LDAPSessionData");
			}
			catch (ClassNotFoundException exc)
			{
				throw new InstantiationException(exc.getMessage());
			}
			catch (Exception exc)
			{
				throw new ServletException(" Cannot create bean of class NG_LDAPBeans.NG_LDAPSessionData", exc);
			}

			pageContext.setAttribute("UserSession",	sessionData, PageContext.SESSION_SCOPE);
		}
	}


out.write("\r\n");

	// Stored under the key cabinetList, separate from the domainList instance below even though
	// both are NG_LDAPXmlList.
	NG_LDAPXmlList cabinetList = null;

	synchronized (session)
	{
		cabinetList = (NG_LDAPXmlList) pageContext.getAttribute("cabinetList", PageContext.SESSION_SCOPE);

		if (cabinetList	== null) 
		{
			try
			{
				cabinetList	= (NG_LDAPXmlList) Beans.instantiate(getClass().getClassLoader(), "NG_LDAPBeans.NG_LDAPXmlList");				
			}
			catch (ClassNotFoundException exc)
			{
				throw new InstantiationException(exc.getMessage());
			}
			catch (Exception exc)
			{
				throw new ServletException(" Cannot create bean of class NG_LDAPBeans.NG_LDAPXmlList", exc);
			}

			pageContext.setAttribute("cabinetList", cabinetList, PageContext.SESSION_SCOPE);
		}
	}


out.write("\r\n");

	// Session bean whose fields feed the DIS connection, the form inputs and the controller list
	// dcarraylist.
	NG_DomainInfo domainInfo = null;

	synchronized (session)
	{
		domainInfo = (NG_DomainInfo) pageContext.getAttribute("DomainInfo", PageContext.SESSION_SCOPE);

		if (domainInfo	== null) 
		{
			try
			{
				domainInfo	= (NG_DomainInfo) Beans.instantiate(getClass().getClassLoader(), "NG_LDAPBeans.NG_DomainInfo");				
			}
			catch (ClassNotFoundException exc)
			{
				throw new InstantiationException(exc.getMessage());
			}
			catch (Exception exc)
			{
				throw new ServletException(" Cannot create bean of class NG_LDAPBeans.NG_DomainInfo", exc);
			}

			pageContext.setAttribute("DomainInfo", domainInfo, PageContext.SESSION_SCOPE);
		}
	}


out.write("\r\n");

	// A second NG_LDAPXmlList under its own session key, so it is a separate instance from
	// cabinetList.
	NG_LDAPXmlList domainList = null;

	synchronized (session)
	{
		domainList = (NG_LDAPXmlList) pageContext.getAttribute("domainList", PageContext.SESSION_SCOPE);

		if (domainList	== null) 
		{
			try
			{
				domainList	= (NG_LDAPXmlList) Beans.instantiate(getClass().getClassLoader(), "NG_LDAPBeans.NG_LDAPXmlList");				
			}
			catch (ClassNotFoundException exc)
			{
				throw new InstantiationException(exc.getMessage());
			}
			catch (Exception exc)
			{
				throw new ServletException(" Cannot create bean of class NG_LDAPBeans.NG_LDAPXmlList", exc);
			}

			pageContext.setAttribute("domainList", domainList, PageContext.SESSION_SCOPE);
		}
	}


out.write("\r\n");

	// Holds the user and cabinet details from the first load, so that later posts, which lack
	// those request parameters, can restore them.
	NG_ODUserInfo odUserInfo = null;

	synchronized (session)
	{
		odUserInfo = (NG_ODUserInfo) pageContext.getAttribute("ODUserInfo", PageContext.SESSION_SCOPE);

		if (odUserInfo	== null)
		{
			try
			{
				odUserInfo	= (NG_ODUserInfo) Beans.instantiate(getClass().getClassLoader(), "NG_LDAPBeans.NG_ODUserInfo");
			}
			catch (ClassNotFoundException exc)
			{
				throw new InstantiationException(exc.getMessage());
			}
			catch (Exception exc)
			{
				throw new ServletException(" Cannot create bean of class NG_LDAPBeans.NG_ODUserInfo", exc);
			}

			pageContext.setAttribute("ODUserInfo", odUserInfo, PageContext.SESSION_SCOPE);
		}
	} 


// Client script. doNext and doFinish check the required inputs, fill DomainList with getList
// (defined in the script emitted at the end of the page) and post to Synchronize.jsp or
// saveinfo.jsp. The keydown handler's keyCode branch calls doNext when the finish button is
// disabled and doFinish otherwise, so the Enter key follows whichever button the doSynch layout
// enabled.
out.write("\r\n\r\n<Script Language=\"JavaScript\">\t\t\t\r\nfunction onChangeCabinet()\t\t\t\t\t\t\t\t\t\r\n{\t\t\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t\t\t\r\n\tvar strSelectedCabinet;\t\t\t\r\n\tstrSelectedCabinet = document.forms[0].CabinetName.options[document.forms[0].CabinetName.selectedIndex].text;\r\n\tif (strSelectedCabinet == \"== Select One ==\")\t\t\r\n\t\treturn true;\t\t\t\t\t\t\t\t\r\n\tvar tm = new Date();\r\n\tvar milisecs = Date.parse(tm.toGMTString());\r\n\r\n\tdocument.forms[0].action = \"config.jsp?selectedcabinet=\" + strSelectedCabinet + \"&rid=\" + milisecs;\r\n\t//document.forms[0].action = \"test.jsp\";\t\t\r\n\tdocument.forms[0].submit();\t\t\t\t\t\r\n}\r\n\t\t\t\t\t\t\t\t\t\t\t\t\r\n\r\nfunction viewoptions()\r\n{\r\n\tvar url= \"options.jsp\";\r\n    window.open(\"options.jsp\",\"\",\"resizable=0,scrollbars=yes,status=yes,location=no;menubar=no;top=15,left=285,width=500,height=500\");\r\n}\r\n\r\n  function TagMapping()\r\n  {\r\n\t   var url= \"TagMapping.jsp\";\r\n       window.open(\"TagMapping.jsp\",\"\",\"resizable=0,scrollbars=yes,status=yes,location=no;menubar=no;top=15,left=285,width=400,height=330\");\r\n  }\r\n// alex addition ends \t\t\t\t\t\t\t\t\r\nfunction doNext()\t\t\t\t\t\t\t\t\t\t\r\n {\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t\t\r\n\r\n\t//Validate the Textboxes of supervisor username & password\r\n\tstrValue = document.forms[0].JTSUserName.value;\t\t\t\t\t\t\t\t\r\n\tif (strValue == \"\")\t\t\t\t\t\t\t\t\t\r\n\t{\t\t\t\t\t\t\t\t\t\t\t\t\r\n\t\talert(\"Please Type supervisor username for the cabinet\"); \r\n\t\treturn;\t\t\t\t\t\t\t\t\t\t\r\n\t}\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\r\n\r\n\tstrValue = document.forms[0].DomainUserName.value;\r\n\tif (strValue == \"\")\r\n\t{\r\n\t\talert(\"Please Type the username having Administrative privilege for the Domain.\"); \r\n\t\treturn;\r\n\t}\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\r\n\tstrValue = document.forms[0].DistinguishedName.value;\r\n\tif (strValue == \"\")\r\n\t{\r\n\t\talert(\"Please Type the binding Name of a user  having Administrative privilege for the selected Domain.\"); \r\n\t\treturn;\r\n\t}\r\n    strValue = document.forms[0].JTSPassword.value\r\n    if (strValue == \"\")\r\n\t{\r\n\t\talert(\"Please Type the JTS user password.\"); \r\n\t\treturn;\r\n\t}\r\n\tstrValue = document.forms[0].DomainPassword.value ;\r\n\tif (strValue == \"\")\r\n\t{\r\n\t\talert(\"Please Type Domain user password .\"); \r\n\t\treturn;\r\n\t}\r\n    \r\n\tvar len = document.forms[0].DCName.length ;\r\n    \r\n\tvar noDC = 0; \r\n//\tstrvalue = parseInt(strvalue);\r\n//\talert(strvalue);\r\n\tif (noDC == len)\r\n\t{\r\n\t\talert(\"Please Enter Domain Controller Name and LDAP Port \"); \r\n\t\treturn;\r\n\t}\r\n\r\n\t//to specify next form to be invoked\t\t\t\t\r\n\t//document.forms[0].SelDomain.value = document.forms[0].Domain.options[document.forms[0].Domain.selectedIndex].text;\r\n\tvar dclist = getList();\r\n    document.forms[0].DomainList.value = dclist ; \r\n\tdocument.forms[0].action = \"Synchronize.jsp\" ;\t\t\r\n\tdocument.forms[0].submit();\t\t\t\t\t\t\t\t\t\t\r\n}\t\t\t\t\t\t\t\t\t\t\t\r\n\r\nfunction doFinish()\r\n{\t\r\n\tstrValue = document.forms[0].JTSUserName.value;\t\t\t\t\t\t\t\t\r\n\tif (strValue == \"\")\t\t\t\t\t\t\t\t\t\r\n\t{\t\t\t\t\t\t\t\t\t\t\t\t\r\n\t\talert(\"Please Type supervisor username for the cabinet\"); \r\n\t\treturn;\t\t\t\t\t\t\t\t\t\t\r\n\t}\t\t\t\t\t\t\t\t\r\n\tstrValue = document.forms[0].JTSPassword.value\r\n    \r\n\tif (strValue == \"\")\r\n\t{\r\n\t\talert(\"Please Type the JTS user password.\"); \r\n\t\treturn;\r\n\t}\r\n\r\n\t\r\n\tvar len = document.forms[0].DCName.length ;\r\n    var noDC = 0; \r\n\tif (noDC == len)\r\n\t{\r\n\t\talert(\"Please Enter Domain Controller Name and LDAP Port \"); \r\n\t\treturn;\r\n\t}\r\n\t\r\n\tvar dclist = getList();\r\n\tdocument.forms[0].DomainList.value = dclist ; \r\n\tdocument.forms[0].action = \"saveinfo.jsp\"\t\t\t\r\n\tdocument.forms[0].submit();\t\t\t\t\r\n\t//added by sam ends\r\n}\t\t\t\t\t\t\t\t\t\r\n</script>\t\t\t\t\t\t\t\t\t\r\n<script FOR=\"window\">\t\t\t\t\t\t\t\r\n\tvar isNav = (navigator.appName.indexOf(\"Netscape\") != -1);\r\n\tvar isIE  = (navigator.appName.indexOf(\"Microsoft\") != -1);\r\n\tfunction handler(e)\r\n    {\r\n\t\tif(isNav)\r\n\t\t{\t\t\t\t\t\t\t\t\t\t\t\t\r\n\t\t\tif((e.which == 13) && (e.target.type != 'textarea'))\r\n\t\t\t{\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t//var val = LoginClick();\r\n\t\t\t\t//if (val==true)\r\n\t\t\t\t//    window.document.forms[0].submit();\r\n\t\t\t\t//return false; \r\n\t\t\t}\r\n\t\t}\r\n\t\tif(isIE)\r\n\t\t{\r\n\t\t\te=window.event;\r\n\t\t\tif(e.keyCode == 13 && e.srcElement.type != 'reset' && e.srcElement.type != 'button' && e.srcElement.type != 'textarea' && e.srcElement.type != 'submit' && e.srcElement.tagName.toUpperCase() != 'A')\t\r\n\t\t\t{\t\t\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t\tif (document.forms[0].finish.disabled)\t\t\t\t\t\t\r\n\t\t\t\t\tdoNext();\t\t\t\t\t\t\t\r\n\t\t\t\telse\t\t\t\t\t\t\t\r\n\t\t\t\t\tdoFinish();\r\n\r\n\t\t\t}\r\n\t\t}\r\n\t\treturn true; \r\n    }\r\n    if(isNav)\r\n\t{\r\n\t\tdocument.captureEvents(Event.KEYDOWN);\t\t\t\r\n\t\tdocument.forms[0].userName.focus();\t\t\t\t\r\n\t}\t\t\t\t\t\t\t\t\t\t\t\r\n    window.document.onkeydown=handler;\t\t\t\t\t\t\t\t\t\r\n</script>\r\n\r\n");


	// Defaults let the render section print on every path. If neither branch sets them, the names
	// stay empty and doSynch stays no, which selects the Domain Name layout with Finish enabled.
	String personalName		= "";
	String jtsUserName		= "";
	String doSynch			= "no";
	String password			= "";
	String m_strDCName		= "";
	String m_strLDAPPort	= "";
	String m_lastLoginTime		= "";
	String m_lastLoginFailure   = "";
	String m_loginCount			= "";
	String m_locale				= "";
	String cabinetName			= "";
	String selectedCabinetIndex	= "";
	String refresh = "";
	String lastLoginTime		= "";
	String lastLoginFailureTime		= "";
	String failureAttemptCount		= "";
	String locale		= "";
	String doSyn		= "";
	String strChange	= "";
	String reload	= "true";
	
	int intRetCode		= -1;
    String change		="no";
	// Starts with eight slots; the DC loop doubles it whenever it fills.
	String[] dcEntries	= new String[8];
	Object outputXML	= null;
	ArrayList dcarraylist ;
    String bckPersonaName = "";
	String strReload = "true";
	int noOfCabinets = 0;
	String jtsUserName1 = "";
	String cabinetList1 = "";
	int i = 0;
	String dom = "";

	// The log4j logger named WebLog; output goes wherever the configuration routes that name.
	Logger logger = Logger.getLogger("WebLog");
	
	String  newSession = "true"; 
	// Replaces the session bean's list on each request. On the first-load path this fresh list
	// collects the controllers; other paths later rebind the field to the alDcinInfo session
	// attribute.
	domainInfo.dcarraylist =  new ArrayList();

	String strSelectedCabinet = "";

	String doSynch1 = "yes"; 
	String m_strchkSynch="";
	
	
	
	
	refresh = request.getParameter("refresh"); 

	outputXML = null;
	
	logger.info("Get Cabinet Information");

	
	String cabCount = "";
	
	String doRetainExisting = "true"; 
	String CabinetList1 = "" , DomainList1 = "" , DomainID1 = "";

	// CabinetName comes either from the request that opens this page or from the hidden
	// CabinetName field this page writes into its own form.
	strSelectedCabinet	= request.getParameter("CabinetName");
	
	// The form always posts a hidden Reload field (No, or yes from onRemove). Any post from this
	// page therefore takes the else branch, and only a request with CabinetName and no Reload runs
	// the full lookup.
	String strOption = request.getParameter("Reload");

	if (strSelectedCabinet != null && strOption == null )
	{
		personalName = request.getParameter("PersonalName");
		failureAttemptCount = request.getParameter("failureAttemptCount");
		lastLoginTime = request.getParameter("lastLoginTime");
		locale = request.getParameter("Locale");
		lastLoginFailureTime = request.getParameter("lastLoginFailureTime");
		
		// lastLoginTime must be present on this path: length() on a null value throws, and the
		// request goes to the error page.
		logger.info("The last login time is :"+lastLoginTime+" and size is : "+lastLoginTime.length());
		// Only values longer than 16 characters are rewritten. A value shaped like yyyy-MM-dd
		// HH:mm:ss has 19 characters and is parsed, then formatted as dd/MM/yyyy HH:mm, which has
		// 16 and drops the seconds. Shorter values are kept as sent. A long value that does not
		// match the pattern makes parse throw ParseException.
		if (lastLoginTime.length() > 16)
		{
			SimpleDateFormat formatter;
			
			formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");			 

			Date df = formatter.parse(lastLoginTime);
			formatter = new SimpleDateFormat ("dd/MM/yyyy HH:mm");
			lastLoginTime = formatter.format(df);
			
		}
		logger.info("strSelectedCabinet : "+strSelectedCabinet+" strODUserName :"+
							personalName+"Locale : "+locale);

		// Saved into the session bean so that the else branch can restore these details on later
		// posts from this page.
		odUserInfo.setODUserName(personalName); 
		odUserInfo.setODCabinetName(strSelectedCabinet);
		odUserInfo.setlastLoginTime(lastLoginTime);
		odUserInfo.setfailureAttemptCount(failureAttemptCount);
		odUserInfo.setlastLoginFailureTime(lastLoginFailureTime);
		odUserInfo.setLocale(locale);
		
		logger.info("Getting DIS IP and Port");

		// Getting the ip address and port no of DIS
		domainInfo.getDISConnectInformation();
		// Copies the DIS address and port, set by the getDISConnectInformation call just above,
		// into the session connect info that every dis.executeXML call uses.
		sessionData.m_disConnectInfo.m_strDISIPAddress = domainInfo.m_strDISIPAddress;
		sessionData.m_disConnectInfo.m_strDISPortNo	= domainInfo.m_strDISPort;
		
		logger.info(" DIS IP & port obtained : "+domainInfo.m_strDISIPAddress+" : "+domainInfo.m_strDISPort);
		
		logger.info("Getting JTS IP and Port");
		
		// Getting the ip address and port no of JTS through DIS
	    intRetCode = dis.executeXML("Option=GetJTSInfo", sessionData.m_disConnectInfo);

		// A negative return code means the call failed; the thrown exception goes to the error
		// page before the reply is parsed.
		if (intRetCode < 0 )
		{
			logger.error("error in getting jts info");
			throw new Exception( "DIS:" );
		}
		// Parses the reply text left in dis.strXMLOutput. Only a Status of exactly 0 counts as
		// success; anything else throws with the reply's ErrorDescription.
		NG_LDAPXmlResponse jtsInfoResponse = new NG_LDAPXmlResponse( dis.strXMLOutput );
		String status = jtsInfoResponse.getValue( "Status" );
		logger.info( " jts info obtained status : " + status );
		if(! status.equals("0") )
		{
			logger.error("error in obtaining jts information : "+jtsInfoResponse.getValue("ErrorDescription"));
			throw new Exception(jtsInfoResponse.getValue("ErrorDescription"));
		}
		
		
		// The JTS address and port come from the DIS reply and must be set before jts.executeXML
		// below, which reads them from the session.
		sessionData.m_jtsConnectInfo.m_strJTSIPAddress = jtsInfoResponse.getValue("IPAddress");
		sessionData.m_jtsConnectInfo.m_strJTSPortNo	= jtsInfoResponse.getValue("PortNumber");
		
		logger.info(" jts ip & port obtained "+sessionData.m_jtsConnectInfo.m_strJTSIPAddress+" "+sessionData.m_jtsConnectInfo.m_strJTSPortNo);


		//Checks if cabinet is domain supportive
		intRetCode = dis.executeXML("Option=Getdosynch", sessionData.m_disConnectInfo);
		// Unlike the JTS call, this reply's Status is not checked; its doSynch value is used
		// directly.
		if (intRetCode < 0 )
		{
			throw new Exception( "DIS:" );
		}
		NG_LDAPXmlResponse doSynchResponse	= new NG_LDAPXmlResponse(dis.strXMLOutput);	
		// The render section compares this text with "true" exactly. Any other value, including
		// false or a different case, gives the Domain Name layout.
		doSynch	= doSynchResponse.getValue("doSynch");
		logger.info("dosynch value"+doSynch);
		odUserInfo.setdoSynch(doSynch);
		// i is reused as a counter later, so it is reset here between uses.
		i = 0;
		logger.info("Get Domain Information");

		// Builds a query string for the DIS call, passing the cabinet name through
		// NG_LDAPUrlXmlWrap.encode before it is appended after CabinetName=.
		String url = "Option=GetDomainInfo&"+ "CabinetName=" + NG_LDAPUrlXmlWrap.encode(strSelectedCabinet);
		logger.debug("url used to get domaininfo "+url);
		intRetCode = dis.executeXML(url, sessionData.m_disConnectInfo);
		if (intRetCode < 0)
		{
			logger.error("Error in getting domain information");
			throw new Exception("DIS:");
		}
		
		NG_LDAPXmlResponse domainInfoResponse = new NG_LDAPXmlResponse(dis.strXMLOutput);
		status = domainInfoResponse.getValue("Status");
		logger.info("getdomaininfo status : "+status);
		// With Status 0, domainInfo.getValues reads the same reply into the bean fields that the
		// form prints. Otherwise domainInfo.clear() is called on the session bean before the form
		// reads those fields.
		if (status.equals("0"))
		{
			domainInfo.getValues(dis.strXMLOutput);

			// These locals are only logged.
			String strJTSUserName = domainInfo.m_strJTSUserName;

			String sDomainName = domainInfo.m_strDomainDN;
			logger.info("Mapped Domain Name "+sDomainName+" strJTSUserName : "+strJTSUserName);
		}
		else
		{
			domainInfo.clear(); 
			dom="";
		}
		
	
	// set Cabinet name in session
		session.setAttribute("CabName",strSelectedCabinet);

		// The stored list is cleared before the JTS call, so if that call throws, the session does
		// not keep the list from an earlier load.
		session.setAttribute("alDcinInfo",null); 


		logger.info("Get Domain Controller Information");
		
		// Asks JTS for the DCInfo.xml content of the selected cabinet, using the address taken
		// from the DIS reply.
		String strInput = "Option=GetXml&CabinetName="+NG_LDAPUrlXmlWrap.encode(strSelectedCabinet) + "&XmlName=DCInfo.xml";
		logger.info("url used to get DCInfo "+strInput); 
		intRetCode = jts.executeXML(strInput, sessionData.m_jtsConnectInfo );

		// The return code goes into the message, so a return of -5 becomes the message JTS:-5.
		if (intRetCode < 0)
		{
			System.out.println(" Generating exception while tryning to fetch Domain Contoller Information " + intRetCode);
			throw new Exception("JTS:"+String.valueOf(intRetCode));
			
		}

		NG_LDAPXmlResponse dcInfoResponse		= new NG_LDAPXmlResponse(jts.strXMLOutput);
		logger.info("Output Xml is : "+jts.strXMLOutput);
        status = dcInfoResponse.getValue( "Status" );
		logger.info(" status obtained for getcabinetlist : " + status );

		if (status.equals("0"))
		{
			// Builds a list from the reply over the XmlContent and DCInfo tags; the loop walks it
			// with reInitialize, hasMoreElements, getValue and skip.
			NG_LDAPXmlList dcInfoList =  dcInfoResponse.createList("XmlContent","DCInfo");
			logger.info(dcInfoList);
			// Starting at -1 makes the first increment give index 0.
			i = -1;
			logger.info("strChange : "+strChange); 
		
		
			// Rewinds the list before walking it; the skip at the end of each pass moves on, and
			// without it the loop would not advance.
			dcInfoList.reInitialize();
			while (dcInfoList.hasMoreElements())
			{
				i = i +1;
				m_strDCName		= dcInfoList.getValue("DCName");
				m_strLDAPPort	= dcInfoList.getValue("LDAPPort");
				// Priority must be integer text; if it is missing or not numeric, parseInt throws
				// NumberFormatException and the request goes to the error page.
				int priority	= Integer.parseInt(dcInfoList.getValue("Priority"));

				// The check runs before each write, so the index always fits. The ninth entry (i =
				// 8) grows the array to 16 slots, and the seventeenth grows it to 32.
				if (i == dcEntries.length)
					dcEntries = Arrays.copyOf(dcEntries, 2 * i);
				dcEntries[i]	= m_strDCName+":"+m_strLDAPPort;

				logger.info(dcEntries[i]);
				// Entries are added in the order of the XML, to the fresh list created for this
				// request.
				NG_LDAPDCInfo lrow = new NG_LDAPDCInfo( m_strDCName, m_strLDAPPort, priority );
				domainInfo.dcarraylist.add(lrow);
				dcInfoList.skip();
			}
			// The session attribute and domainInfo.dcarraylist now refer to the same list object.
			session.setAttribute("alDcinInfo",domainInfo.dcarraylist); 
		}
		else
		{
			logger.info(dcInfoResponse.getValue("ErrorDescription"));
			logger.info("Setting arraylist null ");
			// With a null attribute, the render step writes no options and the select box shows
			// empty.
			session.setAttribute("alDcinInfo",null); 
			
		}
		
		// The reload value of true is what lets the else branch restore the saved details on later
		// posts.
		newSession = "false"; 
		session.setAttribute("NewSession" , "no");
		session.setAttribute("reload","true");
	}
	else
	{ 
		// The path for posts from this page, and for any request that lacks CabinetName.
		try
		{	
					
				logger.info("Here : ");
				// reload is set only on the first-load path. If it is absent, equalsIgnoreCase on
				// null throws, and the catch below turns that into the Invalide URL exception, so
				// a post without an earlier load ends on the error page.
				strReload = (String)session.getAttribute("reload");
				logger.info("strReload : "+strReload);
				// When reload is anything other than true, every local keeps its empty default,
				// and doSynch stays no.
				if (strReload.equalsIgnoreCase("true"))
				{
					// Restores the values saved into odUserInfo on the first load.
					strSelectedCabinet = odUserInfo.getODCabinetName();
					personalName = odUserInfo.getODUserName();
					failureAttemptCount = odUserInfo.getfailureAttemptCount();
					lastLoginTime = odUserInfo.getlastLoginTime();
					locale = odUserInfo.getLocale();
					lastLoginFailureTime = odUserInfo.getlastLoginFailureTime();
					doSynch = odUserInfo.getDoSynch();
					
					
					logger.info("strSelectedCabinet : "+strSelectedCabinet+" strJTSUserName : "+jtsUserName+" doSynch : "+doSynch);
				}  
				
		}
		catch (Exception e)
		{
			// Replaces any failure in this block with a fixed message; the original exception is
			// not attached.
			throw new Exception(" Invalide URL");
		}
	}
	
		
			// cabinetName is both printed and compared with the session's CabName before the
			// controller list is drawn.
			cabinetName = strSelectedCabinet;
		
			String strVal = "";	
			i = -1;

		// onRemove is the only script that sets optRemove to yes, and it also sets Reload to yes,
		// so this step runs after the else branch has restored the saved details.
		String optRemove  = request.getParameter("optRemove");
		if ( optRemove != null && optRemove.equalsIgnoreCase("yes"))
		{
			
			logger.info("Removing DC Info");
			String tempName = request.getParameter("DCName");
			String tempDCName;
			
			// Rebinds the field to the stored list. That attribute must exist: if it is null,
			// size() throws outside any inner try, and the request goes to the error page.
			domainInfo.dcarraylist = (ArrayList) session.getAttribute("alDcinInfo");
			int aryLstSize=domainInfo.dcarraylist.size();
			// We have to remove the selected Domain controller details from the array list
			
			//tempName is the domain controller name and port seperated by :
			int tempDcLen = tempName.indexOf(":");
	        // Splits at the first colon: dc01:389 gives the name dc01 and leaves 389 in tempName.
	        // The value needs a colon, because indexOf returns -1 otherwise and substring(0, -1)
	        // throws.
	        tempDCName = tempName.substring(0,tempDcLen);
			tempName = tempName.substring(tempDcLen + 1 , tempName.length());  

			int LstSize = domainInfo.dcarraylist.size();
			logger.info("LstSize is : "+LstSize);
			// Only names are compared, ignoring case, and the port is ignored. The first match is
			// removed and the loop stops, so the removal never shifts entries still to be visited.
			// With two entries of the same name on different ports, the earlier one in the list
			// goes.
			for( i = 0; i < LstSize; i++)
			{
				NG_LDAPDCInfo lrow = (NG_LDAPDCInfo) domainInfo.dcarraylist.get(i);
				String tmpDomCtrlName = lrow.getDCName();

				logger.info("tempDCName is "+tmpDomCtrlName);
				if (tmpDomCtrlName.equalsIgnoreCase(tempDCName))
				{
					logger.info("Removing DC Info");
					logger.info("tempDCName is "+tmpDomCtrlName);
					domainInfo.dcarraylist.remove(i);
					break;
				}
			}
			logger.info("Remove Complete");
			// Writes the list back under alDcinInfo and sets Change to yes in the session.
			session.setAttribute("Change","yes");
			session.setAttribute("alDcinInfo",domainInfo.dcarraylist); 
		}
	
	
	

// Starts the body: a header with the escaped user and cabinet names, the last login time and the
// menu links, followed by the start of the post form.
out.write("\r\n\t<body style=\"scrollbar-base-color: #DEDEDE;scrollbar-arrow-color: green;scrollbar-DarkShadow-Color: green;scrollbar-face-color:#ffffff;scrollbar-3dlight-color:#ffffff;scrollbar-track-color:RGB(247,247,247);scrollbar-shadow-color:#ffffff;scrollbar-highlight-color:#ffffff;\">\r\n\r\n   <table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" valign=\"bottom\">\r\n      <tbody>\r\n      <tr>\r\n\t\t<td class=\"EWLabelGreen\" width=\"40%\" valign=\"bottom\">\r\n\t\t    <span class=\"EWLabelGreen\">");
out.print(htmlEncode(personalName));
out.write("</span>\r\n\t\t\t<span class=\"EWLabelBlack\">,  Welcome to</span>\r\n\t\t\t<span class=\"EWLabelGreen\">");
out.print(htmlEncode(cabinetName));
out.write("</span>\r\n        </td>\r\n\t  <td align=\"right\">\r\n\t\t  <img border=\"0\" src=\"images/logo.gif\"/>\r\n\t   </td>\r\n\t </tr>\r\n     </tbody>\r\n   </table>\r\n  <table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\"> \r\n\t\t\t   <tr height=\"36\"> \r\n\t\t\t      <td  style=\"background-image: url('images/bar_left.gif')\"></td>\r\n\t\t\t\t  <td width=\"98%\" style=\"background-image: url('images/middle.gif')\"> \r\n\t\t              \r\n\t\t\t\t\t  <table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\r\n\t\t\t\t\t     <tr class=\"EWHeader\">\r\n\t\t\t\t\t\t\t <td width=\"33%\"  nowrap=\"\" align=\"left\">\t\r\n\t\t\t\t\t\t\t\t<span class=\"EWLabelWhite\" align=\"middle\">Last Login Time</span>\r\n\t\t\t\t\t\t\t    <span class=\"EWLabelWhite\">");
out.print(htmlEncode(lastLoginTime));
out.write("</span>\r\n\t\t\t\t\t\t\t </td>\r\n\t\t\t\t\t\t    <td class=\"EWLTGreen\" valign=\"center\" nowrap=\" \" align=\"right\">\r\n\t\t\t\t\t\t   <a onclick=\"Home();return false;\" class=\"EWLTGreen\" href=\"#\">Home</a>\r\n\t\t\t\t\t\t    | \r\n\t\t\t\t\t\t\t<a class=\"EWLTGreen\" onclick=\"viewoptions(); return false\" href=\"#\">Options</a>\r\n\t\t\t\t\t\t    | \r\n\t\t\t\t\t\t\t<a class=\"EWLTGreen\" onclick=\"TagMapping();return false;\" href=\"#\">TagMapping</a>\r\n\t\t\t\t\t\t    | \r\n\t\t\t\t\t\t\t<a class=\"EWLTGreen\" onclick=\"window.open('help.html','','scrollbars=yes,resizable=0,toolbar=no,menubar=no,status=yes,location=no,scrollbars=yes,top=15,left=285,height=480,width=500');return false;\" href=\"#\">Help</a>\r\n\t\t\t\t\t\t\t| \r\n\t\t\t\t\t\t\t<a class=\"EWLTGreen\" onclick=\"Logout();return false;\" onmouseover=\"hidedivs();\" href=\"#\">Logout</a>\r\n\t\t\t\t\t\t  </td> \r\n\t\t\t\t\t\t </tr>\r\n\t\t\t\t\t  </table>\r\n\t\t\t\t  </td>\r\n\t\t\t<td valign=\"top\" style=\"background-image: url('images/bar_right.gif')\">&nbsp;</td> \r\n                        </tr>\r\n                        <tr>\r\n\t\t    <td><img src=\"images/white_l.gif\" border=0></td>\r\n\t\t\t<td width=\"99%\" style=\"background-image: url('images/white_b.gif')\"></td>\r\n\t\r\n\t\t\t<td><img src=\"images/white_r.gif\" border=0></td>\r\n              </tr>\r\n              <tr>\r\n                  <td style=\"background-image: url('images/white_u.gif')\"></td>\r\n\t\t\t<td width=\"99%\" style=\"background-image: url('images/white_u.gif')\"></td>\r\n\t\t    <td style=\"background-image: url('images/white_u.gif')\">&nbsp;</td>\r\n                  </tr>\r\n                  \r\n\t\t</table>\r\n\t\t</div>\r\n\t\t<form method=\"post\">\r\n\t\t<Input type=\"hidden\" name=\"refresh\"  value =\"No\">\r\n\t  \r\n\r\n\t\t\r\n\t\t\t<table border=\"0\" width=\"100%\" cellpadding=\"0\">\r\n\t\t\t\t<tr>\t\r\n\t\t\t\t\t<td width=\"25%\">\r\n\t\t\t\t\t\t<p class=\"pgcontent2\"><B>Cabinet Information:</B></p>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td width=\"75%\">&nbsp;</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\t\r\n\t\t\t\t\t<td width=\"25%\">\r\n\t\t\t\t\t\t<p class=\"pgcontent3\">Cabinet Name:</p>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td width=\"75%\">\r\n\r\n\t\t\t\t     ");
out.print(htmlEncode(cabinetName));
out.write(" \r\n\t\t\t\t\t\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\t\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"25%\">\r\n\t\t\t\t\t\t<p class=\"pgcontent3\">UserName:</p>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td width=\"75%\"><input type=\"text\" name=\"JTSUserName\" value=\"");
out.print(htmlEncode(domainInfo.m_strJTSUserName));
out.write("\"  size=\"20\"></td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"25%\">\r\n\t\t\t\t\t\t<p class=\"pgcontent3\">Password:</p>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t   <td width=\"75%\"><input type=\"password\" name=\"JTSPassword\" value=\"\"  size=\"20\"> </td>\r\n\r\n\t\t\t\t\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t\t<!-- Domain Information -->\r\n\t\t\t<table border=\"0\" width=\"100%\" cellpadding=\"0\">\r\n\t\t\t\t<tr>\t\r\n\t\t\t\t\t<td width=\"25%\">\r\n\t\t\t\t\t\t<p class=\"pgcontent2\"><B>Domain Information:</B></p>\r\n\t\t\t\t\t</td>\r\n\t\t\t        <td width=\"75%\">&nbsp;</td> \r\n\t\t\t\t</tr>\r\n\t\t\t\t\r\n\t\t\t\t<tr valign=\"top\" >\t\r\n\t\t\t\t\t<td  width=\"25%\" align=\"top\">\r\n\t\t\t\t\t\t<p valign=\"top\" class=\"pgcontent3\">LDAP Domain Controller List : \r\n\t\t\t\t\t\t</p>\r\n\t\t\t\t\t</td>\r\n                    <td width=\"25%\">\r\n\t\t\t\t\t   <table border =\"0\">\r\n\t\t\t\t\t      <tr>\r\n\t\t\t\t\t      <td width = \"25%\">\r\n\t\t\t\t          <select  name=\"DCName\" size=\"3\" class=\"EWCombo\"  valign=\"left\" style=\"HEIGHT: 75px; WIDTH: 200px\">\r\n\t\t\t\t        \r\n\t\t\t\t\t ");

			// Any exception while drawing the list, such as a missing CabName attribute making
			// toString throw, is caught and printed, so the page still renders with an empty
			// select instead of going to the error page.
			try
			{
				domainInfo.dcarraylist =  (ArrayList) session.getAttribute("alDcinInfo");
				// Options are drawn only when the cabinet of this request matches the CabName
				// saved at first load, ignoring case, so a list stored for another cabinet in the
				// same session is not shown.
				String cabinetName1=session.getAttribute("CabName").toString();
				if ((cabinetName != null) && cabinetName1.equalsIgnoreCase(cabinetName))
				{
					 if (domainInfo.dcarraylist != null) 
					 {
						 int aryLstSize=domainInfo.dcarraylist.size();
						 logger.info("aryLstSize is : "+aryLstSize);
						 // Each entry becomes one option whose value and text are both name:port.
						 // The removal split above and the getList script both rely on that form.
						 for( i = 0; i < aryLstSize; i++)
						 {
							NG_LDAPDCInfo lrow = (NG_LDAPDCInfo) domainInfo.dcarraylist.get(i);
							 
					        String dcName =  lrow.getDCName();
							String ldapPort =  lrow.getLDAPPort();
							

out.write("\r\n\t\t\t\t\t\t\t\t   <option value=\"");
out.print(htmlEncode(dcName));
out.write(":");
out.print(htmlEncode(ldapPort));
out.write("\">");
out.print(htmlEncode(dcName));
out.write(":");
out.print(htmlEncode(ldapPort));
	               	 out.write("</option> \r\n\t\t\t\t");

				}
				}
			}
			}
			catch(Exception ex)
			{
				// Goes to standard output rather than to the WebLog logger.
				System.out.println("Exception :"+ex+ex.getMessage());
			}

					
			

// Closes the select and writes the up and down arrows and the Add, Edit and Remove buttons. The
// HTML comment that follows still contains two printed fields, so their escaped values reach the
// page source but do not display.
out.write("\r\n    \r\n                                </select> \r\n\t\t                  </td>\r\n\t\t                  <td width=\"10%\">\t\t\r\n\t\t                   <a><img  valign=\"top\"  name=\"up\" src=\"images/arrow_up.gif\"    onclick=\"moveupdown(this);\"  width=\"35\" height=\"18\" alt=\"up\" border=\"0\"></a>\r\n                          <br><br>\r\n\t\t                  <a><img  valign=\"bottom\"  name=\"down\" src=\"images/arrow_down.gif\"   onclick=\"moveupdown(this);\"  width=\"35\" height=\"18\" alt=\"down\" border=\"0\"></a>\r\n\t \t                  </td>\r\n                          <td width = \"65%\">\r\n\t\t                 </td>\r\n\t\t               </tr>\r\n\t\t               <tr>\r\n\t\t                 <td>\r\n\t\t\t\t\t\t\t&nbsp;&nbsp;\r\n\t\t\t\t\t\t\t<input class=\"EWButton\"type=\"button\" value=\"Add\" name=\"Add\" valign=\"right\" style=\"HEIGHT: 24px; LEFT: 29px; TOP: 44px; WIDTH: 60px\"  onclick=\"addDCInfo();\" > \r\n\t\t\t\t\t\t\t<input class=\"EWButton\"type=\"button\" valign=\"right\" style=\"HEIGHT: 24px; LEFT: 29px; TOP: 44px; WIDTH: 60px\" value=\"Edit..\" name=\"Edit\"   onclick=\"onEdit();\" > \r\n\t\t\t\t\t\t\t<input class=\"EWButton\" type=\"button\" valign=\"right\" style=\"HEIGHT: 24px; LEFT: 29px; TOP: 44px; WIDTH: 60px\" value=\"Remove\" name=\"Delete\"   onclick=\"onRemove();\"> \r\n                        </td>\r\n\t\t\t         </tr>\t \r\n\t\t\t  \t   </table>\r\n                 </td>\r\n\t\t       </tr>\r\n\t\t<!-- // Alex Addition ends \t\t\r\n\t\t\t\t\t <td width=\"25%\">\r\n\t\t\t\t\t   <table border =\"0\">\r\n\t\t\t\t\t      <tr>\r\n\t\t\t\t\t      <td width = \"25%\">\r\n\t\t\t\t          <select  name=\"DCName\" size=\"3\" class=\"EWCombo\"  valign=\"left\" style=\"HEIGHT: 75px; WIDTH: 200px\">\r\n\t\t\t\t<!--\t<td width=\"75%\"><input type=\"text\" name=\"DCName\" value=\"");
out.print(htmlEncode(domainInfo.m_strDCName));
out.write("\" size=\"20\"></td> -->\r\n\t\t\t\t\r\n\t\t\t\t</tr>\r\n\t\t\t<!--\t<tr>\t\r\n\t\t\t\t\t<td width=\"25%\">\r\n\t\t\t\t\t\t<p class=\"pgcontent1\">LDAP Port :</p>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td width=\"75%\"><input type=\"text\" name=\"LDAPPort\" value=\"");
out.print(htmlEncode(domainInfo.m_strLDAPPort));
out.write("\" size=\"20\"></td>\r\n\t\t\t\t</tr>  -->\r\n\t\t\t\t");

				// The layout depends on doSynch. When it is exactly true, the page shows domain
				// user, password and distinguished-name inputs, with Finish disabled and Next
				// enabled. Otherwise it shows a Domain Name input, with Finish enabled and Next
				// disabled.
				if (doSynch.equals("true"))
				{
					
				
			
out.write("\r\n\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"25%\">\r\n\t\t\t\t\t\t<p class=\"pgcontent3\">Domain UserName:</p>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td width=\"75%\"><input type=\"text\" name=\"DomainUserName\" value=\"");
// Password inputs are always rendered empty; only the user name and the distinguished name are
// prefilled from domainInfo.
out.print(htmlEncode(domainInfo.m_strDomainUserName));
out.write("\"  size=\"20\"></td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"25%\">\r\n\t\t\t\t\t\t<p class=\"pgcontent3\">Domain Password:</p>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td width=\"75%\"><input type=\"password\" name=\"DomainPassword\" value=\"\"  size=\"20\"></td> \r\n\t\t\t\t\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"25%\">\r\n\t\t\t\t\t\t<p class=\"pgcontent3\">Distinguished User Name:</p>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td width=\"75%\"><input type=\"text\" name=\"DistinguishedName\" value=\"");
out.print(htmlEncode(domainInfo.m_strDistinguishedName));
out.write("\"  size=\"40\"></td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t\t<!--<p class=\"pgcontent1\"> <input type =\"checkbox\" name =\"chkRetainExistingCab\" value=\"ON\" checked> Retain existing users in the cabinet.</br> Note:- If the above check box is checked then the existing users of the cabinet will be added to the domain. The password of the users will not get synchronized.If it is unchecked then the existing user(s)/group(s) of the cabinet will be deleted.The cabinet system user(s)/group(s) will not be added to the domain</p>-->\r\n\r\n\t\t\t<table border=\"0\" width=\"100%\" cellpadding=\"0\">\r\n\t\t\t\t<td width=\"35%\" height=\"27\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</td>\r\n\t\t\t\t<td width=\"65%\" height=\"27\">\r\n\t\t\t\t\t<p>\r\n\t\t\t\t\t\t<input class=\"EWButton\"type=\"button\" value=\"Finish\" name=\"finish\"   disabled  onclick=\"doFinish();return true;\">&nbsp;&nbsp;\r\n\t\t\t\t\t\t<input class=\"EWButton\" type=\"button\" value=\"Next>>\" name=\"next\" onclick=\"doNext();return true;\">\r\n\t\t\t\t\t</p>\r\n\t\t\t\t\t");
}
else
{
					

// Layout for any doSynch value other than true.
out.write("\r\n\t\t\t\t\t\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"25%\">\r\n\t\t\t\t\t\t<p class=\"pgcontent3\">Domain Name:</p>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td width=\"75%\"><input type=\"text\" name=\"DomainName\" value=\"");
out.print(htmlEncode(domainInfo.m_strDomainName));
out.write("\"  size=\"20\"></td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\r\n\t\t\t<table border=\"0\" width=\"100%\" cellpadding=\"0\">\r\n\t\t\t\t<td width=\"35%\" height=\"27\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</td>\r\n\t\t\t\t<td width=\"65%\" height=\"27\">\r\n\t\t\t\t\t<p>\r\n\r\n\t\t\t\t\t\t<input class=\"EWButton\"type=\"button\" value=\"Finish\" name=\"finish\" onclick=\"doFinish();return true;\">&nbsp;&nbsp;\r\n\t\t\t\t\t\t<input class=\"EWButton\" type=\"button\" value=\"Next>>\" name=\"next\" disabled  onclick=\"doNext();return true;\">\r\n\t\t\t\t\t\t");
}
				
				
				

// noOfCabinets is never reassigned in this code, so 0 is written here and into each numCab script
// variable. The hidden Reload and CabinetName fields make every post from this form take the else
// branch with the cabinet name.
out.write("\t\r\n\r\n\t\t\t\t\t</p>\r\n\t\t\t\t</td>\r\n\t\t\t</table>\r\n\t\t\t<input type=\"hidden\" name=\"NoOfCabinets\" value=\"");
out.print(noOfCabinets);
out.write("\">\r\n\t\t\t<!--<input type=\"hidden\" name=\"SelDomain\" value=\"\">-->\r\n\t\t\t  <Input type=\"hidden\" name=\"Reload\" value =\"No\"> \r\n\t\t\t <Input type=\"hidden\" name=\"optRemove\" value =\"No\"> \r\n\t\t\t  <Input type=\"hidden\" name=\"ODUSerName\" value =\"");
out.print(htmlEncode(personalName));
out.write("\"> \r\n\t\t\t <Input type=\"hidden\" name=\"changeDC\"  value =\"N0\"> \r\n\t\t\t  <Input  type=\"hidden\" name=\"CabinetName\" value = \"");
out.print(htmlEncode(cabinetName));
// A second form, launchMenu, carries the login details; the Home script posts it to the main menu
// with target _top.
out.write("\">\r\n\t\t\t <Input  type=\"hidden\" name=\"DomainList\" value = \"\">\r\n\t\t</form>\r\n\t  \r\n\t   <form id=\"launchMenu\" action=\"\" method=\"post\" target=\"_top\">\r\n\t\t\t<input type=\"hidden\" name=\"lastLoginTime\" value=\"");
out.print(htmlEncode(lastLoginTime));
out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"lastLoginFailureTime\" value=\"");
out.print(htmlEncode(lastLoginFailureTime));
out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"failureAttemptCount\" value=\"");
out.print(htmlEncode(failureAttemptCount));
out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"PersonalName\" value=\"");
out.print(htmlEncode(personalName));
out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"Locale\" value=\"");
out.print(htmlEncode(locale));
out.write("\">\r\n\t\t</form>\r\n\t\r\n \r\n\t\r\n\t</BODY>\r\n</HTML>\r\n");

// These repeat the earlier no-cache headers. If autoflush has already sent the 8192-character
// buffer, the response is committed and the container ignores changes to its headers.
response.setHeader("Pragma","no-cache");
response.setHeader("Cache-Control","no-cache");
response.setDateHeader("Expires",0);

// Trailing script. moveupdown swaps the text and value of the selected option with its neighbour,
// so DomainList follows the on-screen order. getList adds a $ after each option's text, so a:389
// and b:636 become a:389$b:636$. onRemove asks for confirmation, then posts back with Reload and
// optRemove set to yes.
out.write("\r\n\r\n<script>\r\n// Added bu Alex\r\nfunction moveupdown(objbtn)\r\n{\r\n\t// document.forms[0].changeDC.value = \"yes\";\r\n\t  var strDCName = document.forms[0].DCName.value;\r\n  \r\n   var cabName = \"");
// The cabinet name goes inside a JavaScript string literal and so uses jsEncode rather than
// htmlEncode; a null name prints as null, which the cabName == "null" test matches.
out.print(jsEncode(cabinetName));
out.write("\";\r\n   var  numCab =  ");
out.print(noOfCabinets);
out.write(";\r\n   if(numCab > 1 &&  cabName == \"null\")\r\n\t{\r\n       alert(\"Please select a Cabinet \");   \r\n       return ;\r\n\t}\r\n\r\n\t if(strDCName == \"\")\r\n\t{\r\n     alert(\"Please select a Domain Contoller\");\r\n\t return ;\r\n\t}\r\n\t var objSelDomain = null ; \r\n\t objSelDomain =  document.forms[0].DCName;\r\n    \r\n\t var len = objSelDomain.length;  \r\n\t var selIndex = objSelDomain.selectedIndex;\r\n     //alert( selIndex + \" : \" + len )\r\n\t if(objbtn.name  == \"up\" && selIndex!= 0 )\r\n\t{\r\n       var movIndex = selIndex -1 ; \r\n       var value = objSelDomain.options[selIndex].value;\r\n       var text = objSelDomain.options[selIndex].text;  \r\n\t   objSelDomain.options[selIndex].value  =  objSelDomain.options[movIndex].value  ;\r\n\t   objSelDomain.options[selIndex].text  =   objSelDomain.options[movIndex].text  ;\r\n       objSelDomain.options[movIndex].value =  value;\r\n       objSelDomain.options[movIndex].text = text;\r\n       objSelDomain.selectedIndex = movIndex ;    \r\n\t}\r\n\t if(objbtn.name  == \"down\" && selIndex!= len-1 )\r\n\t{\r\n       var movIndex = selIndex + 1 ; \r\n\t   var value = objSelDomain.options[selIndex].value;\r\n       var text = objSelDomain.options[selIndex].text;  \r\n\t   objSelDomain.options[selIndex].value  =  objSelDomain.options[movIndex].value  ;\r\n\t   objSelDomain.options[selIndex].text  =   objSelDomain.options[movIndex].text  ;\r\n       objSelDomain.options[movIndex].value =  value;\r\n       objSelDomain.options[movIndex].text = text;\r\n\t   objSelDomain.selectedIndex = movIndex ;\r\n    }\r\n}\r\n\r\n\r\n\r\n function getList()\r\n {\r\n\t\tvar objsel=document.forms[0].DCName;\r\n\t\tvar len = objsel.length ; \r\n\t\tvar str = new String(\"\"); \r\n\t\tfor(var i=0 ; i<len ; i++)\r\n\t\t{\r\n\t\t\t str += objsel.options[i].text + \"$\";\r\n\t\t}\r\n\t\treturn str ;\r\n }\r\n\r\n// Jscript for lauching addDC.jsp \r\n function addDCInfo()\r\n {\r\n     document.forms[0].refresh.value = \"yes\";\r\n     document.forms[0].changeDC.value = \"yes\";\r\n     var cabName = \"");
out.print(jsEncode(cabinetName));
out.write("\";\r\n     var  numCab =  ");
out.print(noOfCabinets);
out.write(";\r\n     if(numCab > 1 &&  cabName == \"null\")\r\n\t {\r\n        alert(\"Please select a Cabinet \");   \r\n        return ;\r\n\t }\r\n     var url= \"addDC.jsp\";\r\n  window.open(\"addDC.jsp\",\"\",\"resizable=0,scrollbars=yes,status=yes,location=no;menubar=no;top=15,left=285,width=400,height=220\");\r\n }\r\n// Jscript for lauching editDC.jsp \r\nfunction onEdit()\r\n{\r\n    document.forms[0].changeDC.value = \"yes\";\r\n    var strDCName = document.forms[0].DCName.value;\r\n    var cabName = \"");
out.print(jsEncode(cabinetName));
out.write("\";\r\n    var  numCab =  ");
out.print(noOfCabinets);
out.write(";\r\n    if(numCab > 1 &&  cabName == \"null\")\r\n\t{\r\n       alert(\"Please Select a cabinet \");   \r\n       return ;\r\n\t}\r\n\r\n\tif(strDCName == \"\")\r\n\t{\r\n        alert(\"Please select a Domain Contoller\");\r\n\t    return ;\r\n\t}\r\n\r\n    var url= \"editDC.jsp?DCAndPortName=\" + strDCName;\r\n    window.open(url,\"\",\"resizable=0,scrollbars=yes,status=yes,location=no;menubar=no;top=15,left=285,width=400,height=220\");\r\n}\r\n\r\n function onRemove()\r\n {\r\n\t// var cabName = \"");
// This line and the next fall inside a JavaScript line comment, but the server still prints the
// encoded values into it.
out.print(jsEncode(cabinetName));
out.write("\";\r\n     //var  numCab =  ");
out.print(noOfCabinets);
out.write(";\r\n    // if(numCab > 1 &&  cabName == \"null\")\r\n\t// {\r\n      //    alert(\"Please select a Cabinet \");   \r\n       //   return ;\r\n\t// }\r\n\r\n\t  var strDCName = document.forms[0].DCName.value;\r\n\t  if(strDCName == \"\")\r\n\t  {\r\n         alert(\"Please select a Domain Contoller\");\r\n\t     return ;\r\n\t  }\r\n\t  \r\n      var answer = confirm(\" Are you sure you want to remove the Domain Information ?\");\r\n\t  if (!answer)\r\n\t  {\r\n         return ;\r\n      }\r\n\r\n//\t  var strSelectedCabinet;\t\t\t\r\n//\t  strSelectedCabinet = document.forms[0].CabinetName.options[document.forms[0].CabinetName.selectedIndex].text;\r\n//\tif (strSelectedCabinet == \"== Select One ==\")\t\t\r\n//\t\treturn true;\t\t\t\t\t\t\t\t\r\n\t  var tm = new Date();\r\n\t  var milisecs = Date.parse(tm.toGMTString());\r\n\r\n\t  document.forms[0].action = \"config.jsp\";\r\n\t  //?selectedcabinet=\" + cabName + \"&rid=\" + milisecs;\r\n\t//  document.forms[0].action = \"config.jsp?selectedcabinet=\" + cabName + \"&rid=\" + milisecs;\r\n       document.forms[0].Reload.value = \"yes\";\r\n\t  document.forms[0].optRemove.value = \"yes\";\r\n    //  document.forms[0].action = \"config.jsp\";\r\n\t  document.forms[0].submit();\t\r\n  }\r\n  function Home()\r\n{\r\n    var thisForm = window.document.forms[\"launchMenu\"];\r\n    thisForm.action = \"/omnidocs/admin/adminMainMenuOptions.jsp\";\r\n    thisForm.submit();\r\n}\r\nfunction Logout()\r\n{\r\n    if(typeof(window.top.location)=='undefined')\r\n        window.location = \"/omnidocs/admin/logout.jsp?rid=\"+MakeUniqueNumber();\r\n    else\r\n        window.top.location = \"/omnidocs/admin/logout.jsp?rid=\"+MakeUniqueNumber();\r\n}\r\nfunction MakeUniqueNumber()\r\n{\r\n\tvar tm = new Date();\r\n\tvar milisecs = Date.parse(tm.toGMTString());\r\n\treturn milisecs;\r\n}\r\n\t\r\n// Alex Addition Ends \r\n</script>\r\n");
} catch( Throwable t ) {
// Discards output that is buffered but not yet flushed, so that the error page is not mixed with
// partial HTML; handlePageException then forwards to the errorpage.jsp given to getPageContext.
if (out != null && out.getBufferSize() != 0)
out.clearBuffer();
if (pageContext != null) pageContext.handlePageException(t);
} finally {
// Runs on every path, so the page context goes back to the factory even after an error.
if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
}
}
