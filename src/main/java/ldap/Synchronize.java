/*
 * Serves the cabinet-to-domain synchronization settings screen as an HTTP page: it reads cabinet,
 * account and directory parameters, runs a fixed chain of calls through two bean wrappers, and
 * renders a form for picking groups and a schedule. Each wrapper call takes an ampersand-separated
 * option string, returns a negative int on transport failure and leaves its XML reply in
 * strXMLOutput, which NG_LDAPXmlResponse then reads for a Status of "0". The chain runs AddDCXml
 * (unless Previous is a value other than "false"), AuthenticateUser, GetDomainInfo, SetDomainInfo,
 * a cabinet reconnect, GetGroupList, a second GetDomainInfo and GetCabinetProperty, in that order.
 * The session-scoped beans UserSession, DomainInfo and ODUserInfo carry connection and domain
 * state between this page and others in the same session. Any exception ends the chain and goes to
 * the single catch at the bottom, which hands it to the page's error page.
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

import java.io.IOException;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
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

/**
 * A page class run by the Jasper runtime: all request work happens in _jspService, and the class
 * keeps no per-request state in fields.
 */
public class Synchronize extends HttpJspBase {

    public Synchronize() {
    }

    /**
     * Static so the one-time setup in _jspService is shared by every instance of this class; it is
     * tested once outside and once inside a lock before _jspx_init runs, so the setup normally
     * runs once.
     */
    private static boolean _jspx_inited = false;

    /**
     * One-time setup hook; it holds no steps, so the guarded call in _jspService only flips the
     * flag.
     */
    public final void _jspx_init() throws JspException {
    }

    /**
     * Escapes text for HTML element content or double- or single-quoted attribute values by
     * replacing the five characters & < > " ' with entities and copying every other character.
     * Null comes back as null, which JspWriter.print then writes as the text "null". Example: "R&D
     * <Ops>" becomes "R&amp;D &lt;Ops&gt;", and "O'Neil" becomes "O&#39;Neil". Values must be
     * encoded exactly once: the ODUserInfo fields are encoded when read and then printed as they
     * are.
     */
    private static String htmlEncode(String value) {
        if (value == null) {
            return null;
        }
        // Capacity starts at the input length; each replaced character makes the output longer,
        // and the buffer grows on its own.
        StringBuffer sb = new StringBuffer(value.length());
        for (int k = 0; k < value.length(); k++) {
            char c = value.charAt(k);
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

    private static String jsEncode(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(value.length());
        for (int k = 0; k < value.length(); k++) {
            char c = value.charAt(k);
            if (c < 0x20 || c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>'
                    || c == '&' || c == '/' || c == '\u2028' || c == '\u2029') {
                // Integer.toHexString gives lowercase hex with no leading zeros, so a tab (9)
                // yields "9" and a slash yields "2f".
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                // Pads the hex to four digits: "9" becomes "0009" and "2f" becomes "002f", while
                // U+2028 already has four and gets no padding.
                for (int p = hex.length(); p < 4; p++) {
                    sb.append('0');
                }
                sb.append(hex);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Handles one request from top to bottom: it sets up the page context and beans, runs the
     * remote calls, and streams the HTML with its values filled in. Nothing is returned. Every
     * failure, whether a thrown exception, a negative wrapper return or a non-zero Status, leaves
     * through the catch at the end.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;


        try {
            // The outer test skips the lock on every request after the first, and the inner test
            // keeps two threads that both saw false from running the setup twice.
            if (!_jspx_inited) {
                synchronized (this) {
                    if (!_jspx_inited) {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type and charset must be set before the writer is obtained through the
            // page context, or the writer would not encode as UTF-8.
            response.setContentType("text/html; charset=UTF-8");
            // The arguments set errorpage.jsp as the target for uncaught exceptions, request a
            // session so that session is never null below, and give an 8192-character output
            // buffer with autoflush. Until that buffer first fills, everything written can still
            // be discarded if the page fails.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			"errorpage.jsp", true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write(" \r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n\r\n");

	// The three headers stop browsers and proxies from caching the page, so Back or Refresh makes
	// a new request and does not replay stale form data. An Expires date of 0 is the 1970 epoch, a
	// date already past.
	response.setHeader("Pragma","no-cache");
	response.setHeader("Cache-Control","no-cache");
	response.setDateHeader ("Expires", 0);

            out.write("\r\n\r\n\r\n");
            NG_LDAPUrlJtsXmlWrap JTSClass = null;
            boolean destroyJTSClass = false;
            // Page-scoped beans are found in, or created and stored into, the page context under
            // its lock; in page scope a fresh JTSClass is normally created on each request.
            synchronized (pageContext){
                JTSClass =
                (NG_LDAPUrlJtsXmlWrap) pageContext.getAttribute("JTSClass", PageContext.PAGE_SCOPE);
                if (JTSClass == null) {
                destroyJTSClass = true;
                try {
                JTSClass = (NG_LDAPUrlJtsXmlWrap) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "NG_LDAPBeans.NG_LDAPUrlJtsXmlWrap");
                } catch (ClassNotFoundException exc) {
                // A missing bean class is rethrown as java.lang.InstantiationException; like the
                // ServletException below, it reaches the Throwable catch at the end.
                throw new InstantiationException(exc.getMessage());
                } catch (Exception exc) {
                throw new ServletException(" Cannot create bean of class " + "NG_LDAPBeans.NG_LDAPUrlJtsXmlWrap", exc);
                }
                pageContext.setAttribute("JTSClass", JTSClass, PageContext.PAGE_SCOPE);
                }
            }

            out.write("\r\n");
            NG_LDAPUrlDISXmlWrap DISClass = null;
            boolean destroyDISClass = false;
            // DISClass follows the same find-or-create pattern as JTSClass, also in page scope,
            // and carries every DIS option call made below.
            synchronized (pageContext){
                DISClass =
                (NG_LDAPUrlDISXmlWrap) pageContext.getAttribute("DISClass", PageContext.PAGE_SCOPE);
                if (DISClass == null) {
                destroyDISClass = true;
                try {
                DISClass = (NG_LDAPUrlDISXmlWrap) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "NG_LDAPBeans.NG_LDAPUrlDISXmlWrap");
                } catch (ClassNotFoundException exc) {
                throw new InstantiationException(exc.getMessage());
                } catch (Exception exc) {
                throw new ServletException(" Cannot create bean of class " + "NG_LDAPBeans.NG_LDAPUrlDISXmlWrap", exc);
                }
                pageContext.setAttribute("DISClass", DISClass, PageContext.PAGE_SCOPE);
                }
            }

            out.write("\r\n");
            NG_LDAPSessionData UserSession = null;
            boolean destroyUserSession = false;
            // Session-scoped beans are looked up and created while holding the session's lock, so
            // two requests in the same session cannot each create and store a separate
            // UserSession. Its m_disConnectInfo and m_jtsConnectInfo are passed to every wrapper
            // call below, and m_jtsConnectInfo also keeps the cabinet session id between requests.
            synchronized (session){
                UserSession =
                (NG_LDAPSessionData) pageContext.getAttribute("UserSession", PageContext.SESSION_SCOPE);
                if (UserSession == null) {
                destroyUserSession = true;
                try {
                UserSession = (NG_LDAPSessionData) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "NG_LDAPBeans.NG_LDAPSessionData");
                } catch (ClassNotFoundException exc) {
                throw new InstantiationException(exc.getMessage());
                } catch (Exception exc) {
                throw new ServletException(" Cannot create bean of class " + "NG_LDAPBeans.NG_LDAPSessionData", exc);
                }
                pageContext.setAttribute("UserSession", UserSession, PageContext.SESSION_SCOPE);
                }
            }

            out.write("\r\n");
            NG_DomainInfo DomainInfo = null;
            boolean destroyDomainInfo = false;
            // DomainInfo persists across requests in the session; below it is filled or cleared
            // from GetDomainInfo and gets the retain flag and schedule, which later pages in the
            // session can read.
            synchronized (session){
                DomainInfo =
                (NG_DomainInfo) pageContext.getAttribute("DomainInfo", PageContext.SESSION_SCOPE);
                if (DomainInfo == null) {
                destroyDomainInfo = true;
                try {
                DomainInfo = (NG_DomainInfo) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "NG_LDAPBeans.NG_DomainInfo");
                } catch (ClassNotFoundException exc) {
                throw new InstantiationException(exc.getMessage());
                } catch (Exception exc) {
                throw new ServletException(" Cannot create bean of class " + "NG_LDAPBeans.NG_DomainInfo", exc);
                }
                pageContext.setAttribute("DomainInfo", DomainInfo, PageContext.SESSION_SCOPE);
                }
            }

            out.write("\r\n");
            NG_ODUserInfo ODUserInfo = null;
            boolean destroyODUserInfo = false;
            // ODUserInfo is read, never written, on this page; its values only feed the header and
            // the hidden login-detail fields.
            synchronized (session){
                ODUserInfo =
                (NG_ODUserInfo) pageContext.getAttribute("ODUserInfo", PageContext.SESSION_SCOPE);
                if (ODUserInfo == null) {
                destroyODUserInfo = true;
                try {
                ODUserInfo = (NG_ODUserInfo) java.beans.Beans.instantiate(this.getClass().getClassLoader(), "NG_LDAPBeans.NG_ODUserInfo");
                } catch (ClassNotFoundException exc) {
                throw new InstantiationException(exc.getMessage());
                } catch (Exception exc) {
                throw new ServletException(" Cannot create bean of class " + "NG_LDAPBeans.NG_ODUserInfo", exc);
                }
                pageContext.setAttribute("ODUserInfo", ODUserInfo, PageContext.SESSION_SCOPE);
                }
            }

            out.write("\r\n\r\n<html>\t\t\t\t\t\t\t\t\r\n\t<head>\t\t\r\n\r\n\t\t");
            // The request encoding has to be set before the first getParameter call, since the
            // container decodes parameters once; this line runs before any parameter is read, so
            // non-ASCII values arrive as UTF-8.
            request.setCharacterEncoding("UTF-8");
            out.write("\r\n\t\t");
            response.setContentType("text/html;charset=UTF-8");
            // Writes the head and the client script. doFinish packs both "Selected" lists into the
            // hidden SuperGroupList and NormalGroupList fields as repeated <Group>DN</Group>
            // elements. It then rejects an empty normal or super list, a day placeholder of "0",
            // and, when the Once radio is set, an hour of "-1" or a minute of "0", and it requires
            // one radio to be set. It submits to userdeletelist.jsp when deletion is ticked, to
            // synchprogress.jsp after a confirm when only "synchronize now" is ticked, and to
            // synchprogress.jsp directly otherwise. The keydown handler runs doFinish on Enter in
            // Internet Explorer, except on buttons, links and text areas.
            out.write("\r\n\t\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\r\n\t\t<title>OmniDocs Authentication Manager</title>\r\n\t\t<link rel=stylesheet type=\"text/css\" href=\"css/ewgeneral.css\">\r\n\t</head>\t\t\t\t\t\t\t\t\t\t\r\n\r\n\t<Script Language=\"JavaScript\">\r\n\t\t//if normal user has not been selected alert\r\n\t\tfunction doFinish()\t\t\t\t\r\n\t\t{\r\n\r\n\t\t\tdocument.forms[0].SuperGroupList.value = getSuperList();\r\n\t\t\tdocument.forms[0].NormalGroupList.value= getNormalList();\r\n\t\t    var NormalGrouplen=document.forms[0].SelectedNormalGroup.length;\r\n\t\t\tvar SuperGrouplen = document.forms[0].SelectedSuperGroup.length; \r\n\t\t\tif(NormalGrouplen == 0)\r\n\t\t\t{\r\n\t\t\t    alert(\"Please select a Normal Group\");\r\n\t\t\t    return false;\r\n\t\t\t}\r\n\t\t\tif(SuperGrouplen == 0)\r\n\t\t\t{\t\r\n\t\t\t   alert(\"Please select a Super Group\");\r\n\t\t       return false;\r\n\t\t\t}\r\n\t\t\r\n\t\t/*\tif(document.forms[0].AllNormalGroup.options[document.forms[0].AllNormalGroup.selectedIndex].value == '0')\r\n\t\t\t{\r\n\t\t\t\talert(\"Select a group to add Normal users in the cabinet\");\r\n\t\t\t\treturn false;\r\n\t\t\t} */\r\n\t\t\t//alert for supervisors users\r\n\t\t/*\tif(document.forms[0].AllSuperGroup.options[document.forms[0].AllSuperGroup.selectedIndex].value == '0')\r\n\t\t\t{\r\n\t\t\t\talert(\"Select a group to add supervisor users in the cabinet\");\r\n\t\t\t\treturn false;\r\n\t\t\t} */\r\n\r\n\t\t\tif (document.forms[0].SelectDay.options[document.forms[0].SelectDay.selectedIndex].value == '0')\r\n\t\t\t{\r\n\t\t\t\talert(\"Select a valid scheduled time for synchronization.\");\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\r\n\t\t\t//Bug no 130 and 137 begins\t\r\n\t\t\t//Set the default value as -1.\r\n\t\t\tif(document.forms[0].SchType[0].checked)\r\n            {\r\n\t\t\t\tif (document.forms[0].Selecthour.options[document.forms[0].Selecthour.selectedIndex].value == '-1')\r\n\t\t\t\t{\r\n\t\t\t\t\talert(\"Select a valid scheduled time for synchronization.\");\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t\t//Bug no 130 and 137 Ends \r\n\t\t\t\tif (document.forms[0].SelectMinute.options[document.forms[0].SelectMinute.selectedIndex].value == '0')\r\n\t\t\t\t{\r\n\t\t\t\t\talert(\"Select a valid scheduled time for synchronization.\");\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t\t//synchronization initiated */ \r\n            }\r\n\t\t\r\n          \r\n\t\t\tif (!document.forms[0].SchType[0].checked && !document.forms[0].SchType[1].checked)\r\n\t\t\t{\r\n\t\t\t\talert(\"Select a valid scheduled time for synchronization.\");\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tif (document.forms[0].chkSynchronize.checked)\r\n\t\t\t{\r\n\r\n\t\t\t\tif (document.forms[0].chkDelExistUsers.checked)\r\n\t\t\t\t{\r\n\r\n\t\t\t\t\t//Disable the buttons.\r\n\t\t\t\t\tdocument.forms[0].previous.disabled = true;\r\n\t\t\t\t\tdocument.forms[0].finish.disabled = true;\r\n\t\t\t\t\t //document.forms[0].cancel.disabled = true;\r\n\t\t\t\t\t//specifying action to be taken ie page to be invoked after this page is submitted\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t//document.forms[0].action = \"synchprogress.jsp\";\r\n\t\t\t\t\tdocument.forms[0].action = \"userdeletelist.jsp\";\r\n\t\t\t\t\t//alert(\"document.forms.action = \" + document.forms[0].action);\r\n\t\t\t\t\tdocument.forms[0].submit();\t\t\t\r\n\t\t\t\t}\t\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n                    var answer = confirm(\"The Synchronization process may take some time, Are you sure you want to continue ?\");\r\n\t                if (!answer)\r\n\t                {\r\n\t\t\t\t\t    return ;\r\n                    }\r\n\t\t\t\t\t//alert(\"The synchronization process may take some time.\");\r\n\t\t\t\t\tdocument.forms[0].previous.disabled = true;\r\n\t\t\t\t\tdocument.forms[0].finish.disabled = true;\r\n\t\t\t\t\tdocument.forms[0].action = \"synchprogress.jsp\";\r\n\t\t\t\t\tdocument.forms[0].submit();\t\t\t\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\tdocument.forms[0].action = \"synchprogress.jsp\";\r\n\t\t\t\tdocument.forms[0].submit();\t\t\t\r\n\t\t\t}  \r\n\r\n\t\t}\r\n     \r\n\t   function getNormalList()\r\n       {\r\n\t       var objsel=document.forms[0].SelectedNormalGroup;\r\n\t       var len = objsel.length ; \r\n\t       var str = new String(\"\"); \r\n\t       for(var i=0 ; i<len ; i++)\r\n\t       {\r\n\t\t\t str += \"<Group>\"+ objsel.options[i].value + \"</Group>\";\r\n\t       }\r\n\t       return str ;\r\n       }\r\n\r\n\t   \r\n\r\n\t\tfunction doNext()\r\n\t\t{\r\n             if(document.forms[0].chkDelExistUsers.checked)\r\n\t\t\t {\r\n\t\t\t    document.forms[0].finish.value = \"Next >>\" ;\r\n\t\t\t }\r\n\t\t\t else\r\n\t\t\t {\r\n\t\t\t     document.forms[0].finish.value = \"Finish  \" ;\r\n\t\t\t } \r\n\t\t}\r\n\t\tfunction doCancel()\t\t\t\t\t\r\n\t\t{\t\t\t\t\t\t\t\t\t\r\n\t\t\tdocument.forms[0].action = \"config.jsp\";\r\n\t\t\tdocument.forms[0].submit();\t\t\t\t\r\n\t\t\t//alert(\"You have clicked cancel\");\r\n\t\t}\r\n\t\tfunction doPrev()\t\t\t\r\n\t\t{\t\t\t\t\t\t\t\t\t\r\n\t\t\tdocument.forms[0].action = \"config.jsp\";\r\n\t\t\tdocument.forms[0].submit();\t\t\t\t\r\n\t\t\t//history.back();\r\n\t\t\t//return true;\r\n\t\t}\t\t\t\t\t\t\t\t\t\t\r\n\t\t</script>\r\n\t\t<script FOR=\"window\">\r\n\t\t\tvar isNav = (navigator.appName.indexOf(\"Netscape\") != -1);\r\n\t\t\tvar isIE  = (navigator.appName.indexOf(\"Microsoft\") != -1);\r\n\t\t\tfunction handler(e)\r\n\t\t\t{\r\n\t\t\t\tif(isNav)\r\n\t\t\t\t{   \r\n\t\t\t\t\tif((e.which == 13) && (e.target.type != 'textarea'))\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\t//var val = LoginClick();\r\n\t\t\t\t\t\t//if (val==true)\r\n\t\t\t\t\t\t//    window.document.forms[0].submit();\r\n\t\t\t\t\t\t//return false; \r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\tif(isIE)\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t{\t\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t\te=window.event;\t\t\t\t\t\t\t\t\r\n\t\t\t\t\tif(e.keyCode == 13 && e.srcElement.type != 'reset' && e.srcElement.type != 'button' && e.srcElement.type != 'textarea' && e.srcElement.type != 'submit' && e.srcElement.tagName.toUpperCase() != 'A')\r\n\t\t\t\t\t{\t\t\t\t\t\r\n\t\t\t\t\t\tdoFinish();\t\t\t\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\treturn true; \r\n\t\t\t}\r\n\t\t\tif(isNav)\t\t\r\n\t\t\t{\t\t\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t\tdocument.captureEvents(Event.KEYDOWN);\r\n\t\t\t\tdocument.forms[0].userName.focus();\r\n\t\t\t}\t\t\t\t\t\t\t\t\t\t\t\r\n\t\t\twindow.document.onkeydown=handler;\t\t\r\n\t</script>\t\t\t\r\n\r\n ");

	String strDCName="";
	String strDomainName ="";	    
	String strJTSUserName ="";	 
	String strJTSPassword ="";	
	String strCabinetName ="";  
	String strDistinguishedName="";	  
    String strport =""; 			
	// Reused as the loop index by every schedule-option loop in the body.
	int i=0;	
	String strPriority[] = new String[8];
	String Previous = "";
	String changeDC = request.getParameter("changeDC");

	// Default sent to SetDomainInfo unless the cabinet's GetDomainInfo reply says False.
	String firsttimesynch = "True";
	boolean bNormalGroupFound = false;

	String strDomainUserName = null;
	String strDomainPassword = null;
	
	Logger logCat = Logger.getLogger("WebLog");
	logCat.info(" in synchronize.jsp");

	// Any missing parameter is left as null here; only a null DistinguishedName is absorbed by the
	// next try block, while other nulls are passed on to the encode calls below.
	try
	{
		logCat.info("communicating with directory service");
		strCabinetName = request.getParameter("CabinetName");
		strJTSUserName = request.getParameter("JTSUserName");
		strJTSPassword = request.getParameter("JTSPassword");
		strDCName = request.getParameter("DCName");
		strDistinguishedName = request.getParameter("DistinguishedName");
	}
	catch(Exception e)
	{
		logCat.error(" exception in getting parameters : " + e + " : " + e.getMessage());
	}
	try
	{
		if (strDistinguishedName.indexOf("@") > -1) 
			strDomainName=strDistinguishedName.substring(strDistinguishedName.indexOf("@") +1 );
		else if(strDistinguishedName.indexOf("dc=") > -1)
			strDomainName=strDistinguishedName.substring(strDistinguishedName.indexOf("dc=") );
		else if(strDistinguishedName.indexOf("o=") > -1)
			strDomainName=strDistinguishedName.substring(strDistinguishedName.indexOf("o=") );
	}
	catch(Exception e)
	{
		logCat.error("exception in getting domain name " + e + e.getMessage());
	}

	String DCXmlBuf = "";
	strDomainUserName = request.getParameter("DomainUserName");
	strDomainPassword = request.getParameter("DomainPassword");

    logCat.debug( "\n in synchronize.jsp cabinetname :  " + strCabinetName + " " + strJTSUserName + " " + strDCName + " " + strDomainName + " " + strport +" "+ strDomainUserName + " " + strDistinguishedName );

	// Previous is compared without regard to case; a missing parameter counts as "false", so the
	// DC list step below runs unless Previous holds some other value.
	Previous = request.getParameter("Previous");

	if(Previous == null)
		Previous = "false";
//Saving the values of DC list and Calling the API for adding the DCList into an XML file.

	if(Previous.equalsIgnoreCase("false"))		
	{
		// DomainList holds "$"-separated host:port pairs. "dc1:389$dc2:636" yields two DCInfo
		// entries, dc1 with port 389 and priority 1, then dc2 with port 636 and priority 2, so
		// list order sets priority. A token without ":" makes substring(0,-1) throw
		// StringIndexOutOfBoundsException, and a missing DomainList makes the tokenizer throw
		// NullPointerException. Both go to the error page.
		String params   = request.getParameter("DomainList");
		logCat.info(params);
        StringTokenizer st=new StringTokenizer(params,"$");
		String strToken = "";
		String strDCN = "";
		int iIndex = 0;
		int nPriority = 0; 
		while(st.hasMoreTokens())
		{
	        strToken=st.nextToken(); 
			iIndex = strToken.indexOf(":"); 
			strDCN = strToken.substring(0,iIndex);
			// strport keeps only the port of the last token, 636 in the example above, and that
			// single port is what AuthenticateUser and the hidden LDAPPort field receive. When
			// this block is skipped strport stays "".
			strport = strToken.substring(iIndex+1,strToken.length());
			nPriority = nPriority+1;
			DCXmlBuf = DCXmlBuf + "<DCInfo>";
			// Host and port are entity-escaped so that & or < in a value cannot break the XML sent
			// as XmlContent.
			DCXmlBuf = DCXmlBuf + "<DCName>" + htmlEncode(strDCN) +"</DCName>";
			DCXmlBuf = DCXmlBuf + "<LDAPPort>" + htmlEncode(strport) +"</LDAPPort>";
			DCXmlBuf = DCXmlBuf + "<Priority>" + nPriority +"</Priority>" ;
			DCXmlBuf = DCXmlBuf + "</DCInfo>";
		}
		logCat.info("Xml for Adding DCINformation" + DCXmlBuf);
			
		// Stores the DC list as DCInfo.xml for the cabinet; the XML and cabinet name pass through
		// NG_LDAPUrlXmlWrap.encode so their own & and = characters do not split the option string.
		String strdcinfo = "Option=AddDCXml&" ;
		strdcinfo += "CabinetName=" + NG_LDAPUrlXmlWrap.encode(strCabinetName);
		strdcinfo += "&XmlName=" +  "DCInfo.xml";
		strdcinfo += "&XmlContent=" +  NG_LDAPUrlXmlWrap.encode(DCXmlBuf);
		logCat.info("url used to get DCInfo " + strdcinfo );
		// A negative return becomes an exception whose message carries the code, for example
		// "DIS:-3", and ends the page.
		int nerr = DISClass.executeXML(strdcinfo,UserSession.m_disConnectInfo);
		if( nerr< 0)
		{
			System.out.println(" generating exception "+ nerr ) ;		
			throw new Exception("DIS:"+String.valueOf(nerr));
		}		
			
		// Setting a session attribute to null removes it, so these two cached entries are dropped
		// after the DC list is stored.
		session.setAttribute("alDcinInfo",null);
		session.setAttribute("CabName",null);
		NG_LDAPXmlResponse objResponse1 = new NG_LDAPXmlResponse(DISClass.strXMLOutput);
		logCat.info( DISClass.strXMLOutput	);
		String status  = objResponse1.getValue("Status");
		logCat.info(" status obtained for getcabinetlist : " + status);
		// A reply whose Status is other than "0" aborts with the reply's Error text as the
		// message.
		if(!status.equals("0"))
		{
            throw new Exception(objResponse1.getValue("Error") );
		}	  	
	}
//Integrating other modules for Validating the Domain Info
	logCat.info("Valiating the Domain info of the domain");
	// Checks the domain credentials. Because CabLogin is false, only the domain side is named, and
	// the derived domain name and the last port from the DC list go with it.
	String Url = "Option=AuthenticateUser&DomainUserName="+NG_LDAPUrlXmlWrap.encode(strDomainUserName);

	Url += "&DomainPassword="+NG_LDAPUrlXmlWrap.encode(strDomainPassword);
	Url += "&DomainName="+NG_LDAPUrlXmlWrap.encode(strDomainName);
	Url += "&CabinetName="+NG_LDAPUrlXmlWrap.encode(strCabinetName);
	Url += "&DCName="+NG_LDAPUrlXmlWrap.encode(strDCName);
	Url += "&LDAPPort="+NG_LDAPUrlXmlWrap.encode(strport);
	Url += "&DistinguishedName="+NG_LDAPUrlXmlWrap.encode(strDistinguishedName);
	Url += "&CabLogin=false";

	
	int nRet = DISClass.executeXML(Url,UserSession.m_disConnectInfo);
	// Unlike the AddDCXml failure, this message carries no code, only "DIS:".
	if(nRet < 0)
		throw new Exception("DIS:");
	else
	{
		NG_LDAPXmlResponse objResponse1 = new NG_LDAPXmlResponse(DISClass.strXMLOutput);
		String status = objResponse1.getValue("Status");
		String strErrorDescription = objResponse1.getValue("ErrorDescription");
		// The description is logged before the status is tested, so it is logged on success too,
		// normally empty.
		logCat.error( "error while authenticating " + strErrorDescription );
		logCat.info("Xml is : " + DISClass.strXMLOutput);
		
		if(!status.equals("0"))
		{
			logCat.error("status while checking domain info " + status + " error " + strErrorDescription);
            throw new Exception(objResponse1.getValue("ErrorDescription") );
			
		}
		else if (status.equals("0"))
		{
			logCat.info("DCName is : " + strDCName);
			strDomainName = objResponse1.getValue("DomainName");			
			logCat.info("Port  is : " + strport);
			logCat.info("\n New values are  :  " + strDCName + " " + strDomainName + " " + strport + " " +strDomainUserName  );
		}
	}
	logCat.info("Get Domain Information");
	// First read of the stored domain settings: it supplies the existing groups, schedule and
	// first-time flag that SetDomainInfo sends back unchanged.
	String strurl = "Option=GetDomainInfo&";

	strurl += "CabinetName="+NG_LDAPUrlXmlWrap.encode(strCabinetName);
	
	logCat.info("url used to get domaininfo " + strurl );		
	
	if(DISClass.executeXML(strurl,UserSession.m_disConnectInfo) < 0)
    {
			throw new Exception("DIS:");
	}
	else
    {
		NG_LDAPXmlResponse objResponse1 = new NG_LDAPXmlResponse(DISClass.strXMLOutput);
		String status = objResponse1.getValue("Status");
		logCat.info("getdomaininfo status : "  + status);
		// Only a Status of "0" loads the bean and FirstTimeSynch; any other status leaves
		// firsttimesynch as "True" and does not abort.
		if( status.equals("0"))
        {
			DomainInfo.getValues(DISClass.strXMLOutput);
           logCat.info("Mapped Normal Group :" + DomainInfo.m_strNormalGroup );
			firsttimesynch = objResponse1.getValue("FirstTimeSynch");
			logCat.info(" strFirstTimeSynch :" + firsttimesynch );
		}
        else
        {
			// A non-zero status clears the bean, so SetDomainInfo below sends its cleared group
			// and schedule fields.
			DomainInfo.clear();
		}
	}

	logCat.info("Storing the info by using setdomaininfo");
	// Writes the current credentials and domain back with the groups and schedule from DomainInfo.
	// The distinguished name is read from the request again, the same value held in
	// strDistinguishedName, and the option string ends with "&" so FirstTimeSynch can be appended.
	String strsetdata = "Option=SetDomainInfo&";
	strsetdata += "DomainUserName="+NG_LDAPUrlXmlWrap.encode(strDomainUserName) + "&";
	strsetdata += "DomainPassword="+NG_LDAPUrlXmlWrap.encode(strDomainPassword) + "&";
	strsetdata += "CabinetName="+NG_LDAPUrlXmlWrap.encode(strCabinetName) + "&";
	strsetdata += "DomainName="+NG_LDAPUrlXmlWrap.encode(strDomainName) + "&";
	strsetdata += "DistinguishedName="+NG_LDAPUrlXmlWrap.encode(request.getParameter("DistinguishedName")) +"&";
	strsetdata += "NormalGroup="+NG_LDAPUrlXmlWrap.encode(DomainInfo.m_strNormalGroup) ;
	strsetdata += "&SuperGroup="+NG_LDAPUrlXmlWrap.encode(DomainInfo.m_strSuperGroup) ; 
	strsetdata += "&ScheduledTime="+NG_LDAPUrlXmlWrap.encode(DomainInfo.m_strScheduledTime) +"&";
	strsetdata += "JTSUserName="+NG_LDAPUrlXmlWrap.encode(strJTSUserName) +"&";
	strsetdata += "JTSPassword="+NG_LDAPUrlXmlWrap.encode(strJTSPassword) +"&";		
	
	// FirstTimeSynch stays False only when the cabinet already reports False; otherwise it is True

	if( (firsttimesynch != null) && (firsttimesynch.equalsIgnoreCase("False")) ) 
	{
		strsetdata += "FirstTimeSynch=False" ;
		// Normalises the flag to exactly "False" or "True" because it is printed unescaped into
		// the hidden FirstTimeSynch field; "false" becomes "False" and null becomes "True".
		firsttimesynch = "False";
	}
	else
	{
		strsetdata += "FirstTimeSynch=True" ;
		firsttimesynch = "True";
	}

	if (DISClass.executeXML(strsetdata,UserSession.m_disConnectInfo) < 0)
	{
		logCat.error( "error while setting domain info");
		throw new Exception("DIS:");
	}
	else
	{
		NG_LDAPXmlResponse objResponse1 = new NG_LDAPXmlResponse(DISClass.strXMLOutput);
		String status = objResponse1.getValue("status");
		// A non-zero status aborts with ErrorDescription; the cabinet connection below runs only
		// after the settings are stored.
		if( !(status.equals("0")) )
		{
			logCat.error( "error while setting domain info " + objResponse1.getValue("ErrorDescription")  );
            throw new Exception(objResponse1.getValue("ErrorDescription") );
		}
		else
		{			
			//ConnectCabinet  
			if( UserSession.m_jtsConnectInfo.m_strBESessionId.length() > 0)
			{
				// A non-empty session id left in the session bean means an earlier cabinet
				// connection; it is disconnected before reconnecting. The reply's Status is only
				// logged, and the id is cleared whatever it says.
				String struserurl = "Option=DisConnectCabinet" ;
				logCat.debug( "JTS DisConnection URL " + struserurl);
				int nRet1 = JTSClass.executeXML(struserurl , UserSession.m_jtsConnectInfo);
                if (nRet1 < 0)
                	 throw new Exception("JTS:" + String.valueOf(nRet1));
				else
				{
					NG_LDAPXmlResponse objResponse2 = new NG_LDAPXmlResponse(JTSClass.strXMLOutput);
					String struserStatus = objResponse2.getValue("Status");
					logCat.info("Dis Connected to JTS: "  + struserStatus);
					UserSession.m_jtsConnectInfo.m_strBESessionId="";
				}				
			}
			logCat.info("Connect Cabinet");
			// Opens a cabinet session with the JTS credentials, user type S and HOOK=No.
			String strjtsUrl = "Option=ConnectCabinet&";
			strjtsUrl += "HOOK=No&";
			strjtsUrl += "UserName="+ NG_LDAPUrlXmlWrap.encode(strJTSUserName) +"&";
			strjtsUrl += "Password="+ NG_LDAPUrlXmlWrap.encode(strJTSPassword) + "&";
			strjtsUrl += "CabinetName="+NG_LDAPUrlXmlWrap.encode(strCabinetName) +"&" ;
			strjtsUrl += "UserType=S" ;

			// The cabinet name is placed on the connect-info object before the call and set again
			// before the forced retry, whose option string carries no CabinetName.
			UserSession.m_jtsConnectInfo.m_strCabinetName = strCabinetName;

			nRet = JTSClass.executeXML(strjtsUrl,UserSession.m_jtsConnectInfo);
				if(nRet < 0)
				{
					throw new Exception("JTS:" + String.valueOf(nRet));
				}
				else
				{
					NG_LDAPXmlResponse objResponse2 = new NG_LDAPXmlResponse(JTSClass.strXMLOutput);
					status = objResponse2.getValue("Status");
					logCat.info( "Status of connectcab : " +status);
					// Status "0" and status "-50167" both go on; every other status aborts with
					// the reply's Error text.
					if((!status.equals("0")) && (!status.equals("-50167")))
					{
						logCat.error( " error in connecting to cabinet " );
						throw new Exception(objResponse2.getValue("Error"))	;
					}
					// For status -50167 the connection is retried with the
					// ConnectCabinetforcefully option using the same user name and password; any
					// non-zero status from the retry aborts.
					if ((status.equals("-50167")))
					{
						logCat.info( "Connect Cabinet forcefully" );
						String strjtsurl = "Option=ConnectCabinetforcefully&";
						strjtsurl += "HOOK=No&";				
						strjtsurl += "UserName="+ NG_LDAPUrlXmlWrap.encode(strJTSUserName) +"&";
						strjtsurl += "Password="+ NG_LDAPUrlXmlWrap.encode(strJTSPassword) ;
						UserSession.m_jtsConnectInfo.m_strCabinetName = strCabinetName;
						nRet = JTSClass.executeXML(strjtsurl,UserSession.m_jtsConnectInfo);
						if(nRet < 0)
						{
							logCat.error( " error in connecting to cabinet forcefully");
							throw new Exception("JTS:" + String.valueOf(nRet));
						}
						else
                        {
							objResponse2 = new NG_LDAPXmlResponse(JTSClass.strXMLOutput);
							status = objResponse2.getValue("Status");							
							if(!status.equals("0"))
                            {
								logCat.error( " error in connecting to cabinet forcefully");
								throw new Exception(objResponse2.getValue("Error"));
							}		
							else
						    {
								// On a successful forced connection an alert script is written
								// into the page, after the head and before the body, to tell the
								// user.
								out.write("\r\n\t\t<script>\r\n\t\talert(\"This user was connected elsewhere, and has been disconnected.\");\r\n\t\t</script>\r\n\t");
							}
						}			
					} //status == -50167
				// objResponse2 holds the retry's reply when a forced retry happened and the first
				// ConnectCabinet reply otherwise, so the session id always comes from the reply
				// that succeeded.
				UserSession.m_jtsConnectInfo.m_strBESessionId = objResponse2.getValue("UserDBId");			
			}
		}
	}

	//SetDomainInfo Ends
	String days[] = {"Monday" , "Tuesday","Wednesday","Thursday","Friday","Saturday","Sunday","Everyday"};
	// Hours are unpadded ("0" to "23") while minutes are two-digit ("00" to "50"), so a stored
	// Once schedule only reselects when its hour is like "9", not "09", and its minute is like
	// "30".
	String hour[] = { "0","1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","23"}   ;
	String minute[] = {"00","10","20","30","40","50"};
	String intervals[] = {"15Min","30Min","01Hour","03Hour","06Hour","12Hour"};

	// Write index into strArray while the stored schedule is split below.
	int j = 0;
	String strVal = "";
	String strType = "";
	//Get the Group list to be displayed inside the combo boxes
	logCat.info( "value of strdomain to be passed " + strDomainName ) ;
	// Fetches every group of the domain; the reply becomes flAllgroup, which both group pickers
	// walk again from the start.
	strurl = "Option=GetGroupList&DomainName=" + NG_LDAPUrlXmlWrap.encode(strDomainName)+"&";
	strurl += "CabinetName="+NG_LDAPUrlXmlWrap.encode(strCabinetName)+"&";
	strurl += "DistinguishedName="+NG_LDAPUrlXmlWrap.encode(strDistinguishedName) ;	   
	logCat.debug("get group list xml " + strurl );		
	if(DISClass.executeXML(strurl,UserSession.m_disConnectInfo) < 0)
    {
            logCat.error( " error in getting grouplist");
			throw new Exception("DIS:");			
	}
	NG_LDAPXmlResponse objResponse = new NG_LDAPXmlResponse(DISClass.strXMLOutput);
    logCat.debug( "group list xml " + DISClass.strXMLOutput);
	// Any non-zero status aborts with ErrorDescription.
	if( !(objResponse.getValue("Status").equals("0"))  )
	{
	    logCat.error( " error in gettin group list");	
		throw new Exception(objResponse.getValue("ErrorDescription") );
	}
    NG_LDAPXmlList flAllgroup = objResponse.createList("Groups","Group");

	// The delete box arrives as "ON" when ticked; ticked sets retain-existing false, and a missing
	// box (its normal state on first arrival) sets it true. The flag is stored in the session bean
	// for the following pages.
	if ((request.getParameter("chkDelExistUsers") != null) &&
		(request.getParameter("chkDelExistUsers").equalsIgnoreCase("ON")))
		{
			DomainInfo.m_bRetainExisting = false;
		}	
		else
		{
			DomainInfo.m_bRetainExisting = true;
		}
		logCat.info("Retain Existing " + DomainInfo.m_bRetainExisting);

	UserSession.m_jtsConnectInfo.m_strCabinetName = 	request.getParameter("CabinetName");
	strCabinetName = request.getParameter("CabinetName");
	// Second read of the domain settings, made after SetDomainInfo, so its SuperGroups and
	// NormalGroups lists and ScheduledTime reflect what was just stored; here a non-zero status is
	// fatal.
	strurl = "Option=GetDomainInfo&" ;	
	strurl += "CabinetName="+NG_LDAPUrlXmlWrap.encode(strCabinetName) ;
	logCat.debug( "strurl to be executed for getting domain info " + strurl	);
		
	if(DISClass.executeXML(strurl,UserSession.m_disConnectInfo) < 0)
			throw new Exception("DIS:");			
	objResponse = new NG_LDAPXmlResponse(DISClass.strXMLOutput);
	if(! objResponse.getValue("status").equals("0")  )
	{
		logCat.error( " error in getting domain info" );
		throw new Exception(objResponse.getValue("ErrorDescription") );	
	}			
	NG_LDAPXmlList flsuper = objResponse.createList("SuperGroups","Group");
    NG_LDAPXmlList flnormal = objResponse.createList("NormalGroups","Group");
	logCat.info("Normal group list :" + flnormal );
	DomainInfo.m_strScheduledTime = objResponse.getValue("ScheduledTime");
	logCat.debug("Selected DomainDN " + DomainInfo.m_strDistinguishedName );
	logCat.debug("Selected Cabinet " + DomainInfo.m_strCabinetName);
	logCat.info("Selected Domain " + DomainInfo.m_strDomainName);
	logCat.info("Synch Time " + DomainInfo.m_strScheduledTime + " : length : " + DomainInfo.m_strScheduledTime.length() );
	
	int i_value = 0;
	int count = 0;
	String strArray[] = null;
	strVal = "";
	strType = "";
	String strNewTime = "";
	String strRegular = "";
	String strOnce = "";
	String strTime = "";
	// The schedule is split only when present, not "X" and longer than one character; otherwise
	// strArray stays null, and that null later selects the placeholder options.
	if( (DomainInfo.m_strScheduledTime!=null) && (!DomainInfo.m_strScheduledTime.equalsIgnoreCase("X")) && (DomainInfo.m_strScheduledTime.length() > 1) )
	{
		strArray = new String[4];
		logCat.info("scheduled time " + DomainInfo.m_strScheduledTime );
			count = DomainInfo.m_strScheduledTime.length();
		// split the ':'-separated schedule into its parts
		for(i_value =0;i_value < count;i_value++)
		{
			int temp  = DomainInfo.m_strScheduledTime.indexOf(":", i_value);
			// No colon left (-1) means the rest of the string is the last part; a value starting
			// with ":" also returns 0 at index 0 and is taken whole as part 0.
			if(temp <= 0)
				temp = count;
			strArray[j] = DomainInfo.m_strScheduledTime.substring(i_value,temp);
			logCat.debug("From Scheule Synch - " +j + " " + i_value + " " + temp + " " + strArray[j] );
			i_value = temp ;
			j = j + 1 ; 
		} 
			strVal = strArray[0];
			strType = strArray[1];
		// Part 1 picks the layout: Once is day, hour and minute, and Regular is day and interval;
		// any other type leaves those strings empty and selects no radio button.
		if(strType.equalsIgnoreCase("Once"))
		{

			strOnce = strArray[2];
			strTime = strArray[3];
		}
		else
			if(strType.equalsIgnoreCase("Regular"))
			{
				strRegular = strArray[2];
			} 
	}
	
	// Reads the cabinet's properties over the new JTS session; only the Status is used, and a
	// non-zero one aborts with Error.
	String strOption = "Option=GetCabinetProperty&" ;	
	strOption += "CabinetName="+NG_LDAPUrlXmlWrap.encode(strCabinetName) ;
	logCat.debug( "URL for getting cabinet property in synchronize.jsp" + strOption );
	int inRet = JTSClass.executeXML(strOption,UserSession.m_jtsConnectInfo);
	if(inRet < 0)
		throw new Exception("JTS:" + String.valueOf(inRet));
	objResponse = new NG_LDAPXmlResponse(JTSClass.strXMLOutput);
	if( !(objResponse.getValue("Status").equals("0")) )
	{
		logCat.error( " error in getting cabinet property" );	
		throw new Exception(objResponse.getValue("Error") );	
	}

	logCat.debug("Super group " + DomainInfo.m_strSuperGroup);
	logCat.debug("Normal Group " + DomainInfo.m_strNormalGroup);

	// These values are escaped once here and printed as they are below; printing them through
	// htmlEncode again would double-escape them.
	String strfailureAttemptCount = htmlEncode(ODUserInfo.getfailureAttemptCount());
    String strlastLoginTime = htmlEncode(ODUserInfo.getlastLoginTime());	
	String strLocale = htmlEncode(ODUserInfo.getLocale());	
	String strlastLoginFailureTime= htmlEncode(ODUserInfo.getlastLoginFailureTime());
	String strODUserName=htmlEncode(ODUserInfo.getODUserName()); 
	logCat.info("strlastLoginTime : "  +strlastLoginTime);	

	

            out.write("\r\n\t<BODY style=\"scrollbar-base-color: #DEDEDE;scrollbar-arrow-color: green;scrollbar-DarkShadow-Color: green;scrollbar-face-color:#ffffff;scrollbar-3dlight-color:#ffffff;scrollbar-track-color:RGB(247,247,247);scrollbar-shadow-color:#ffffff;scrollbar-highlight-color:#ffffff;\">\r\n\t<table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" valign=\"bottom\">\r\n      <tbody>\r\n      <tr>\r\n\t\t<td class=\"EWLabelGreen\" width=\"40%\" valign=\"bottom\">\r\n\t\t    <span class=\"EWLabelGreen\">");
            out.print(strODUserName);
            out.write("</span>\r\n\t\t\t<span class=\"EWLabelBlack\">,  Welcome to</span>\r\n\t\t\t<span class=\"EWLabelGreen\">");
            out.print(htmlEncode(strCabinetName));
            out.write("</span>\r\n        </td>\r\n\t  <td align=\"right\">\r\n\t\t  <img border=\"0\" src=\"images/logo.gif\"/>\r\n\t   </td>\r\n\t </tr>\r\n     </tbody>\r\n   </table>\r\n\t\t<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">\r\n\t\t\t <tr valign=\"right\">\r\n\t\t\t\t<td valign=\"top\" style=\"background-image: url('images/bar_left.gif')\">&nbsp;</td>\r\n                <td width=\"99%\" style=\"background-image: url('images/middle.gif');height: 33px;\" height=\"100%\" align=\"center\" \r\n\t\t\t      valign = \"center\"> \r\n\t\t\t\t<table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\r\n\t\t\t\t\t <tr class=\"EWHeader\">\r\n\t\t\t\t\t <td width=\"33%\"  nowrap=\"\" align=\"left\">\t\r\n\t\t\t\t\t\t  <span class=\"EWLabelWhite\" align=\"middle\">Last Login Time</span>\r\n\t\t\t\t\t\t  <span class=\"EWLabelWhite\">");
            out.print(strlastLoginTime);
            // The hidden fields carry every input, including both sets of credentials, to
            // whichever page doFinish or doPrev submits to. SuperGroupList and NormalGroupList
            // start empty and are filled only by doFinish.
            out.write("</span>\r\n\t\t\t\t\t </td>\r\n                     <td class=\"EWLTGreen\" valign=\"center\" nowrap=\" \" align=\"right\">\r\n\t\t\t\t\t\t   <a onclick=\"Home();return false;\" class=\"EWLTGreen\" href=\"#\">Home</a>\r\n\t\t\t\t\t\t    | \r\n\t\t\t\t\t\t   <a class=\"EWLTGreen\" onclick=\"Logout();return false;\" onmouseover=\"hidedivs();\" href=\"#\">Logout</a>\r\n\t\t\t\t\t\t  </td>\r\n\t\t\t\t\t </tr>\r\n\t\t\t\t  </table>\r\n\t\t\t\t  </td>\r\n\t\t\t      <td valign=\"top\" style=\"background-image: url('images/bar_right.gif')\">&nbsp;</td> \r\n                  </tr>\r\n                 <tr>\r\n\t\t    <td><img src=\"images/white_l.gif\" border=0></td>\r\n\t\t\t<td width=\"99%\" style=\"background-image: url('images/white_b.gif')\"></td>\r\n\t\t<!--\t<td width=\"34%\" style=\"background-image: url('../images/white_b.gif')\"></td> -->\r\n\t\t\t<td><img src=\"images/white_r.gif\" border=0></td>\r\n              </tr>\r\n              <tr>\r\n                  <td style=\"background-image: url('images/white_u.gif')\"></td>\r\n\t\t\t<td width=\"99%\" style=\"background-image: url('images/white_u.gif')\"></td>\r\n\t\t<!--\t<td width=\"34%\" style=\"background-image: url('../images/white_u.gif')\"></td> -->\r\n\t\t\t<td style=\"background-image: url('images/white_u.gif')\">&nbsp;</td>\r\n                  </tr>\r\n\t\t</table>\r\n\t\t\r\n\r\n\t\t<form method=\"POST\">\r\n\t\t\t<Input type=\"hidden\" name=\"ODUSerName\" value =\"");
            out.print(strODUserName);
            out.write("\"> \r\n\t\t\t<input type=\"hidden\" name=\"DCName\" value=\"");
            out.print(htmlEncode(strDCName));
            out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"DomainName\" value=\"");
            out.print(htmlEncode(strDomainName));
            out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"LDAPPort\" value=\"");
            out.print(htmlEncode(strport));
            out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"CabinetName\" value=\"");
            out.print(htmlEncode(strCabinetName));
            out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"DomainUserName\" value=\"");
            out.print(htmlEncode(strDomainUserName));
            out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"DomainPassword\" value=\"");
            out.print(htmlEncode(strDomainPassword));
            out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"DistinguishedName\" value=\"");
            out.print(htmlEncode(strDistinguishedName));
            out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"JTSUserName\" value=\"");
            out.print(htmlEncode(strJTSUserName));
            out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"JTSPassword\" value=\"");
            out.print(htmlEncode(strJTSPassword));
            out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"list_start\" value=\"0\">\r\n            <input type=\"hidden\" name=\"FirstTimeSynch\" value=\"");
            out.print(firsttimesynch);
            out.write("\">\r\n            <input type=\"hidden\" name=\"SuperGroupList\" value=\"\">\r\n\t\t\t<input type=\"hidden\" name=\"NormalGroupList\" value=\"\">\r\n\t\t\t<input type=\"hidden\" name=\"lastLoginTime\" value=\"");
            out.print(strlastLoginTime);
            out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"lastLoginFailureTime\" value=\"");
            out.print(strlastLoginFailureTime);
            out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"failureAttemptCount\" value=\"");
            out.print(strfailureAttemptCount);
            out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"PersonalName\" value=\"");
            out.print(htmlEncode(strJTSUserName));
            out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"Locale\" value=\"");
            out.print(strLocale);
            out.write("\">\r\n\t\t\t<P class=\"pgcontent2\"> <B>Synchronize cabinet <span class=\"pgcontent3\"><B>");
            out.print(htmlEncode(strCabinetName));
            out.write("</span></B> with the domain:</B> </p>\r\n\t\t\t<table border=\"0\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\">\r\n\t\t\t<!--\t<tr>\r\n\t\t\t\t\t<td width=\"100%\" colspan=\"2\" height=\"40\">\r\n\t\t\t\t\t<p class=\"pgcontent1\">The cabinet \r\n\t\t\t\t\t\tis successfully configured for domain authentication. All the users of\r\n\t\t\t\t\t\tthe&nbsp; cabinet will&nbsp; now be&nbsp; authenticated against the\r\n\t\t\t\t\t\tdomain.</p> \r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr> -->\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"25%\" height=\"30\">\r\n\t\t\t\t\t\t<p class=\"pgcontent2\">Select the <span class=\"pgcontent3\"><B>Normal users </span></B> group.</br>(All\r\n\t\t\t\t\t\tthe members of&nbsp; this group will be added as normal users of\r\n\t\t\t\t\tcabinet)</p>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td width=\"25%\" height=\"\">\r\n\t\t\t\t\t  <table border=\"0\" >\r\n                       <tr> <td class=\"EWSubHeaderNew1\" > \r\n\t\t\t\t         <p align=\"center\"><b> Normal Group List</b> </p>\r\n\t\t\t\t\t\t </td>\r\n\t\t\t           </tr> \r\n                       <tr>\r\n                          <td>\r\n\t\t\t\t\t      <Span class=\"pgcontent3\"><b> Search </b> </Span> \r\n\t\t\t\t\t\t  <input type=\"text\" name=\"SearchNormalGroup\" value=\"\" style=\"WIDTH: 200px\" onkeyup=\"SearchGroup(this);\" >   \r\n\t\t\t\t\t\t  </td>\r\n\t\t\t\t\t   </tr>\r\n\t\t\t\t\t   <tr>\r\n\t\t\t\t\t     <td>\r\n\t\t\t\t\t     \r\n\t\t\t\t\t\t <select multiple size=\"5\" class=\"EWCombo\"  name=\"AllNormalGroup\" align = \"center\"  style=\"HEIGHT: 100px; WIDTH: 250px\" >\r\n\r\n\t\t\t\t\t<!--\t<select class=\"EWCombo\" size=\"1\" name=\"NormalGroup\"> -->\r\n\t\t\t\t\t\t<!--\t<option value=\"0\">== Select One ==</option> --> \r\n                  \r\n\t\t\t\t\t");

							// Builds the "All" normal list: each domain group except six built-in
							// names, compared without regard to case, and except groups whose DN
							// already appears in the cabinet's NormalGroups. Every path back to
							// the loop test calls skip() on flAllgroup, so each group is visited
							// once.
							String strGroup ="";
							String strdistName = "";
						 flAllgroup.reInitialize();
						 while(flAllgroup.hasMoreElements())
						{

								strGroup = flAllgroup.getValue("Name");
								strdistName = flAllgroup.getValue("DistinguishedName");
								if( strGroup.equalsIgnoreCase("Domain Users") || 
								    strGroup.equalsIgnoreCase("Domain Controllers") || 
									strGroup.equalsIgnoreCase("Domain Computers")   || 
									strGroup.equalsIgnoreCase("Everyone")           || 
									strGroup.equalsIgnoreCase("Public")             ||
									strGroup.equalsIgnoreCase("Supervisors")		) 
									
								{
									flAllgroup.skip();
									continue;
								}
							
								// The inner scan restarts the cabinet list for each domain group
								// and compares DNs without regard to case; on a match it breaks
								// without skip(), which is harmless because the next outer pass
								// calls reInitialize again.
								flnormal.reInitialize();
						 		while(flnormal.hasMoreElements()) 
								{
									String nGroup = flnormal.getValue("Group");
									logCat.info("Normal group in cabinet: " + nGroup);
									if(strdistName.equalsIgnoreCase(nGroup))
									{
										bNormalGroupFound =true;
										break ;
									}
									else
									{
										flnormal.skip();
										bNormalGroupFound = false;
									}
								}
								if(bNormalGroupFound == false)
								{

            out.write("\t  \r\n\t\t\t\t\t\t <option value=\"");
            out.print(htmlEncode(flAllgroup.getValue("DistinguishedName")));
            out.write("\">");
            out.print(htmlEncode(flAllgroup.getValue("Name")));
            out.write("</option>\r\n\t\t\t\t\t    ");

								}
								// Reset so the next domain group starts as not found.
								bNormalGroupFound = false;
								
							flAllgroup.skip();
						}

            out.write("\r\n\t\t\t\t\t\r\n\t\t\t\t\t</select>\r\n\t\t\t\t\t</td> \r\n\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t\t</td> \r\n\t\t\t\t  <td width = \"10%\" align = \"center\" border=\"0\">\r\n\t\t\t\t\t<br> <br>\r\n\t\t\t\t\t<input name=\"addNormal\" style=\"HEIGHT: 24px; LEFT: 29px; TOP: 44px; WIDTH: 60px\" type=\"button\" class=\"EWButton\" value=\" >> \"  onclick=\"onAddRemove(this);\" ></p>\r\n                    <input name=\"removeNormal\" style=\"HEIGHT: 24px; LEFT: 29px; TOP: 44px; WIDTH: 60px\" type=\"button\" class=\"EWButton\" value=\" << \"  onclick=\"onAddRemove(this);\" ></p>\r\n\t\t\t\t   </td>\r\n\t\t\t\t    <td width=\"40%\" height=\"25\" align = \"left\" >\r\n\t\t\t\t\t<table>\r\n\t\t\t\t\t <tr> \r\n\t\t\t\t\t   <td class=\"EWSubHeaderNew1\" > \r\n\t\t\t\t       <p align=\"center\"> <b>Selected Groups</b> </p> \r\n\t\t\t\t\t  </td>\r\n\t\t\t         </tr> \r\n\t\t\t\t\t <tr>\r\n\t\t\t\t\t  <td>\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<select multiple size=\"5\" class=\"EWCombo\" size=\"5\"  name=\"SelectedNormalGroup\"  style=\"HEIGHT: 130px; WIDTH: 250px\">\r\n\t\t\t\t\t");
	
							
							// Lists the groups already stored as normal groups: the option value
							// is the full DN and the text is the part between the first "CN=" and
							// the first comma. "CN=Sales,OU=Groups,DC=corp,DC=com" shows "Sales".
							// The search is case-sensitive; a DN without a comma makes substring
							// throw and ends the page.
							String splitGroup   = "";
						  flnormal.reInitialize();
						 while(flnormal.hasMoreElements()) {
							
							 splitGroup = flnormal.getValue("Group");						  
							strGroup = splitGroup.substring(splitGroup.indexOf("CN=") +3,splitGroup.indexOf(',') );
							logCat.info("Normal Group saved at cabinet : " + strGroup);

            out.write("   \t\r\n\t\t\t\t<option value=\"");
            out.print(htmlEncode(splitGroup));
            out.write("\">");
            out.print(htmlEncode(strGroup));
            out.write("</option>\t\t\t\t\t\t\t\r\n\t\t\t\t\t");

					flnormal.skip();
                        
						 }

            out.write("\r\n\t\t\t\t\t\r\n                         </select>\r\n                      </td> \r\n\t\t\t\t    </tr>\r\n\t\t\t      </table>\r\n\t\t\t\t  \t</td>\r\n            </tr>\r\n\t\t\t</table>\r\n\t\t\t\t    \t<br><br><br>\r\n\t\t\t\t<table border=\"0\" width=\"100%\" cellpadding=\"0\">\r\n\t\t\t\t  <tr>\r\n\t\t\t\t\t<td width=\"25%\" height=\"21\">\r\n\t\t\t\t\t <p class=\"pgcontent2\">Select the <span class=\"pgcontent3\"><B>Supervisors users </span></B> group.</br>(All\r\n\t\t\t\t\t\tthe members of this group will be added as  Supervisors of\r\n\t\t\t\t\t\tcabinet).</p>\r\n\t\t\t\t\t</td>\r\n\r\n\t\t\t\t\t<td width=\"25%\" height=\"\">\r\n\t\t\t\t\t<table border=\"0\" >\r\n                        <tr> <td class=\"EWSubHeaderNew1\" > \r\n\t\t\t\t         <p align=\"center\"><b> Super Group List</b> </p>\r\n\t\t\t\t\t\t </td>\r\n\t\t\t             </tr> \r\n\t\t\t\t\t     <tr>\r\n\t\t\t\t\t\t\t <td>\r\n\t\t\t\t\t\t\t\t<Span class=\"pgcontent3\"><b> Search </b> </Span> \r\n\t\t\t\t\t\t\t\t<input type=\"text\" name=\"SearchSuperGroup\" value=\"\" style=\"WIDTH: 200px\" onkeyup=\"SearchGroup(this);\">  \r\n\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t     </tr>\r\n\t\t\t\t\t\r\n\t\t\t\t\t<!--\t<tr>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t<input type=\"text\" name=\"DCName\" value=\"\" size=\"23\">\r\n\t\t\t\t\t\t<input name=\"Search\" style=\"HEIGHT: 24px; LEFT: 29px; TOP: 44px; WIDTH: 60px\" type=\"button\" class=\"EWButton\" value=\"Search\" >\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t   </tr> --> \r\n\t\t\t\t\t   <tr>\r\n\t\t\t\t\t   <td>\r\n\t\t\t\t\t\t<select multiple size=\"5\" class=\"EWCombo\"  name=\"AllSuperGroup\" align = \"center\"  style=\"HEIGHT: 100px; WIDTH: 250px\" >\r\n\t\t\t\t\t\t");

							// Same build as the normal picker but against the cabinet's
							// SuperGroups, so a group can appear as available in both pickers at
							// once.
							String sdistName = "";
						 flAllgroup.reInitialize();
						 while(flAllgroup.hasMoreElements())
						{

								String sGroup = "";
								sdistName = flAllgroup.getValue("DistinguishedName");
								strGroup= flAllgroup.getValue("Name");
								if( strGroup.equalsIgnoreCase("Domain Users") ||
									strGroup.equalsIgnoreCase("Domain Controllers") ||
									strGroup.equalsIgnoreCase("Domain Computers") ||
									strGroup.equalsIgnoreCase("Everyone") ||
									strGroup.equalsIgnoreCase("Public") ||
									strGroup.equalsIgnoreCase("Supervisors") ) 
								{
										flAllgroup.skip();
									continue;
								}						 
								flsuper.reInitialize();
								// Declared inside the loop, so each domain group starts its search
								// with false.
								boolean bfound = false;
 								while(flsuper.hasMoreElements())
								{								
									sGroup = flsuper.getValue("Group");
									logCat.info("Super group in cabinet: " + sGroup);
									if(sdistName.equalsIgnoreCase(sGroup))
									{
										bfound =true;
										break;
									}
								 else 
								 {
									flsuper.skip();
									bfound = false;
								 }
								}
								if(bfound == false)
								{
	

            out.write("\t  \r\n\t\t\t\t\t<option value=\"");
            out.print(htmlEncode(flAllgroup.getValue("DistinguishedName")));
            out.write("\">");
            out.print(htmlEncode(flAllgroup.getValue("Name")));
            out.write("</option>\r\n\t\t\t\t\t    ");

								}
								bfound = false;
								
							flAllgroup.skip();
						}

            out.write("\r\n\t\t\t\t </select>\r\n\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t \t  </table>\r\n\r\n\t\t\t </td>\r\n\t\t\t   <td width = \"10%\" align = \"center\" >\r\n\t\t\t\t\t<br> <br>\r\n\t\t\t\t\t<input name=\"addSuper\" style=\"HEIGHT: 24px; LEFT: 29px; TOP: 44px; WIDTH: 60px\" type=\"button\" class=\"EWButton\" value=\" >> \"  onclick=\"onAddRemove(this);\" ></p>\r\n                    <input name=\"removeSuper\" style=\"HEIGHT: 24px; LEFT: 29px; TOP: 44px; WIDTH: 60px\" type=\"button\" class=\"EWButton\" value=\" << \"  onclick=\"onAddRemove(this);\" ></p>\r\n\t\t\t\t   </td>\r\n\t\t\t\t    <td width=\"40%\" height=\"25\" align = \"left\" >\r\n\t\t\t\t  <table>\r\n\t\t\t\t\t <tr> \r\n\t\t\t\t\t   <td class=\"EWSubHeaderNew1\" > \r\n\t\t\t\t         <p align=\"center\"><b>Selected Groups</b> </p>\r\n\t\t\t\t\t  </td>\r\n\t\t\t         </tr> \r\n\t\t\t\t\t <tr>\r\n\t\t\t\t\t  <td>\t\t\t\t\t\t\r\n\t\t\t\t\t\t<select multiple size=\"5\" class=\"EWCombo\" size=\"5\"  name=\"SelectedSuperGroup\"  style=\"HEIGHT: 130px; WIDTH: 250px\">\r\n\t\t\t\t        \t");
	
							
							// Shows the stored super groups by DN with their CN text, parsed as in
							// the normal list.
							String superSplitGroup   = "";
							
						flsuper.reInitialize();
						while(flsuper.hasMoreElements()) {
						
									superSplitGroup = flsuper.getValue("Group");

								String superGroup = superSplitGroup.substring(superSplitGroup.indexOf("CN=") +3,superSplitGroup.indexOf(',') );
								logCat.info("Super Group saved at cabinet : " + superGroup);

            out.write("\t  \r\n\t\t\t\t\t<option value=\"");
            out.print(htmlEncode(superSplitGroup));
            out.write("\">");
            out.print(htmlEncode(superGroup));
            out.write("</option>\r\n\t\t\t\t\t    ");

								flsuper.skip();
						}

            out.write("\r\n                         </select>\r\n                      </td> \r\n\t\t\t\t    </tr>\r\n\t\t\t      </table>\r\n\t\t\t\t \t</td>\r\n            </tr>\r\n\t\t\t</table>\r\n\t\t\t\r\n\t\t\t<br> \r\n\t\t\t\t<P class=\"pgcontent2\"> <B>Schedule Information:</B> </P>\r\n\t\t\t\t<table border=\"0\" width=\"100%\" cellpadding=\"0\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"13%\" class=\"pgcontent3\">Synchronize on :</td>\r\n\t\t\t\t\t\t<td width=\"87%\" class=\"pgcontent3\">\r\n\t\t\t\t\t\t\t<select class=\"EWCombo\" name=\"SelectDay\">\r\n\t\t\t\t\t\t");

							// Marks the day equal to stored part 0 as selected; with no stored
							// schedule a "== Select One ==" option with value "0" is added last
							// and selected, and doFinish rejects it.
							for(i=0 ; i<days.length ; i++)
						    {
								if((strArray!=null) && days[i].equalsIgnoreCase(strArray[0]))
								{

            out.write("\r\n\t\t\t\t\t\t\t\t<option selected value=\"");
            out.print(days[i]);
            out.write("\">");
            out.print(days[i]);
            out.write("</option>\r\n\t\t\t\t\t\t");

								}
                                else
                                {

            out.write("\r\n\t\t\t\t\t\t\t\t<option value=\"");
            out.print(days[i]);
            out.write("\">");
            out.print(days[i]);
            out.write("</option>\r\n\t\t\t\t\t\t");

								}  
							}
							if(strArray==null)
							{

            out.write("\r\n\t\t\t\t\t\t\t\t<option selected value=\"0\">== Select One ==</option>\r\n\t\t\t\t\t\t");
							}

            out.write(" \r\n\t\t\t\t\t\t\t</select> \t\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t  <td width=\"18%\" class=\"pgcontent3\">\r\n\t\t\t\t\t\t <Input type=\"radio\" name=\"SchType\" value=\"Once\">Once in a day at time : \r\n                      </td>\r\n\t\t\t\t\t  <td width=\"82%\" class=\"pgcontent3\">\r\n\t\t\t\t\t\t\t<select class=\"EWCombo\" name=\"Selecthour\">\r\n\t\t\t\t\t\t");

							// An hour is preselected only for a Once schedule whose part 2
							// matches; otherwise an "HH" placeholder with value "-1" is added and
							// selected, which doFinish rejects while Once is checked.
							for( i =0 ; i < hour.length ; i++)
                            {
								if(strArray!=null && strType.equalsIgnoreCase("Once") && hour[i].equalsIgnoreCase(strArray[2])  )
								{

            out.write("\r\n\t\t\t\t\t\t\t\t  <option selected value=\"");
            out.print(hour[i]);
            out.write("\">");
            out.print(hour[i]);
            out.write("</option> \r\n\t\t\t\t\t\t");

								}
								else
                                {

            out.write("\t  \r\n\t\t\t\t\t\t\t\t<option value=\"");
            out.print(hour[i]);
            out.write("\">");
            out.print(hour[i]);
            out.write("</option> \r\n\t\t\t\t\t\t");

								}
							}
							if( (strArray==null) || !(strType.equalsIgnoreCase("Once")))
							{

            out.write("\r\n\t\t\t\t\t\t\t\t<option selected value=\"-1\">HH</option> \r\n\t\t\t\t\t\t");

							}

            out.write("\r\n\t\t\t\t\t\t\t</select>:\r\n\t\t\t\t\t\t\t<select class=\"EWCombo\" name=\"SelectMinute\"> \r\n\t\t\t\t\t\t");

							// Minutes follow the hour rule with an "MM" placeholder of value "0".
							// doFinish compares strings, so only the placeholder equals '0' and a
							// real "00" choice is accepted.
							for(i = 0 ;  i < minute.length ; i++)
                            {
								if(strArray!=null && strType.equalsIgnoreCase("Once" ) && minute[i].equalsIgnoreCase(strArray[3]) )
								{

            out.write("\r\n\t\t\t\t\t\t\t\t<option selected value=\"");
            out.print(minute[i]);
            out.write("\">");
            out.print(minute[i]);
            out.write("</option> \r\n\t\t\t\t\t\t");

								}
								else
								{

            out.write("\t  \r\n\t\t\t\t\t\t\t\t<option value=\"");
            out.print(minute[i]);
            out.write("\">");
            out.print(minute[i]);
            out.write("</option>\r\n\t\t\t\t\t\t");

								}
							}
							if( (strArray==null) || !(strType.equalsIgnoreCase("Once"))  )
							{

            out.write("\r\n\t\t\t\t\t\t\t <option selected value=\"0\">MM</option> \r\n\t\t\t\t\t\t");

							}

            out.write("\r\n\t\t\t\t\t\t\t</select>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t    <td width=\"18%\" class=\"pgcontent3\">\r\n\t\t\t\t\t       <Input type=\"radio\" name=\"SchType\" value=\"Regular\">\r\n                               At regular interval of :\r\n\t\t\t\t\t\t   </td>\r\n\t\t\t\t\t\t   <td width=\"82%\" class=\"pgcontent3\"> \r\n                           <select class=\"EWCombo\" name=\"SelectInterval\"> \r\n\t\t\t\t\t       ");

							// An interval is preselected only for a Regular schedule whose part 2
							// matches; this list has no placeholder, so its first entry shows by
							// default.
							for(i = 0 ; i< intervals.length ; i++)
							{
								if(strArray!=null && strType.equalsIgnoreCase("Regular") && intervals[i].equalsIgnoreCase(strArray[2]) )
								{

            out.write("\r\n\t\t\t\t\t\t            <option selected value=\"");
            out.print(intervals[i]);
            out.write("\">");
            out.print(intervals[i]);
            out.write("</option> \r\n\t\t\t\t\t\t   ");

								}
								else
                                {

            out.write("\r\n\t\t\t\t\t                <option value=\"");
            out.print(intervals[i]);
            out.write("\">");
            out.print(intervals[i]);
            out.write("</option>\r\n\t\t\t\t\t\t   ");
 
								}
							}

            out.write(" \t   \r\n\t\t\t\t\t   </td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<script>\r\n\t\t\t\t\t  var interval = \"");
            // The stored type is escaped into a JavaScript string so the inline script can tick
            // the Once or Regular radio as the page loads; any other value leaves both unticked
            // until the user picks one.
            out.print(jsEncode(strType));
            // Besides the buttons and the launchMenu form, this writes the helper script.
            // checkthis clears and disables the delete box while "synchronize now" is unticked.
            // onAddRemove moves selected options between an "All" and a "Selected" list; addToList
            // skips an entry whose text is already present. SearchGroup asks groupsearch.jsp for
            // groups matching the typed text plus "*", or "*" when empty, and handleHttpResponse
            // overwrites, trims or extends the matching "All" list from the reply's Name and
            // DistinguishedName elements.
            out.write("\" ;\r\n\t\t\t\t\t\tif(interval == \"Once\")\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\tdocument.forms[0].SchType[0].checked=true;\r\n\t\t\t\t\t\t\tdocument.forms[0].SchType[1].checked= false;\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tif(interval == \"Regular\")\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\tdocument.forms[0].SchType[0].checked = false ;\r\n\t\t\t\t\t\t\tdocument.forms[0].SchType[1].checked=true ;\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t</script>\r\n                  </table>\r\n\t\t\t\t  <br>\r\n\t\t\t\t  <table> \t\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"100%\" class=\"pgcontent3\" colspan=\"2\"><input type=\"checkbox\" name=\"chkSynchronize\" value=\"ON\" checked onclick=\"checkthis();\">\r\n\t\t\t\t\t\tSynchronize the selected cabinet now&nbsp;&nbsp;</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr> <!--PRC 1145 Addition of checkbox for deleting users from cabinet done by kim on 7/11/2006 for PRC1145-->\r\n\t\t\t\t\t\t<td width=\"100%\" class=\"pgcontent3\" colspan=\"2\"><input type=\"checkbox\" name=\"chkDelExistUsers\" onclick=\"doNext();return true;\"  value=\"ON\">\r\n\t\t\t\t\t\tDelete users not present in above selected groups &nbsp;&nbsp;</td>\r\n\r\n\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</br>\r\n\t\t\t<table border=\"0\" width=\"100%\" cellpadding=\"0\">\r\n\t\t\t\t<td width=\"35%\" height=\"27\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</td>\r\n\t\t\t\t<td width=\"65%\" height=\"27\">\r\n\t\t\t\t\t<p>\r\n\t\t\t\t\t\t&nbsp;&nbsp;\r\n\t\t\t\t\t\t<input class=\"EWButton\" type=\"button\" value=\"Previous\" name=\"previous\" onclick=\"doPrev();return true;\">&nbsp;&nbsp;\r\n\t\t\t\t\t\t<input class=\"EWButton\"type=\"button\"  value=\" Finish \" name=\"finish\" onclick=\"doFinish();return true;\">\r\n\r\n\t\t\t\t\t\t<!--\r\n\t\t\t\t\t\t<input class=\"EWButton\" type=\"button\" value=\"Cancel\" name=\"cancel\" onclick=\"doCancel();return true;\">\r\n\t\t\t\t\t\t-->\t\r\n\t\t\t\t\t</p>\r\n\t\t\t\t</td>\r\n\t\t\t</table>\r\n\t\t</form>\r\n\r\n        <form id=\"launchMenu\" action=\"\" method=\"post\" target=\"_top\">\r\n\t\t\t<input type=\"hidden\" name=\"lastLoginTime\" value=\"");
            out.print(strlastLoginTime);
            out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"lastLoginFailureTime\" value=\"");
            out.print(strlastLoginFailureTime);
            out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"failureAttemptCount\" value=\"");
            out.print(strfailureAttemptCount);
            out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"PersonalName\" value=\"");
            out.print(strODUserName);
            out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"Locale\" value=\"");
            out.print(strLocale);
            out.write("\">\r\n\t    </form>\r\n\r\n\t</BODY>\r\n</HTML>\r\n\r\n  <script language=\"javascript\">\r\n var http = getHTTPObject();\r\n function checkthis()\r\n {\r\n\t var strcheck = document.forms[0].chkSynchronize.checked ;\r\n\t //alert(document.forms[0].chkSynchronize.checked);\r\n\t if(!document.forms[0].chkSynchronize.checked)\r\n\t {\r\n\t\t document.forms[0].chkDelExistUsers.checked= false ; \r\n\t\t document.forms[0].chkDelExistUsers.disabled = true ;\r\n\t }\r\n\t else\r\n\t\t document.forms[0].chkDelExistUsers.disabled = false ;\r\n }\r\n    mozillaSupport();\r\n    var xmlDoc=XmlDom();\r\n    function getSuperList()\r\n    {\r\n\t   var objsel=document.forms[0].SelectedSuperGroup;\r\n\t   var len = objsel.length ; \r\n\t   var str = new String(\"\"); \r\n\t  \r\n\t   for(var i=0 ; i<len ; i++)\r\n\t   {\r\n\t\t\t str += \"<Group>\" + objsel.options[i].value + \"</Group>\";\r\n\t   }\r\n\t   return str ;\r\n    }\r\n\r\n\t\r\n \r\n   function getNormalList()\r\n   {\r\n\t   var objsel=document.forms[0].SelectedNormalGroup;\r\n\t   var len = objsel.length ; \r\n\t   var str = new String(\"\");  \r\n\t   for(var i=0 ; i<len ; i++)\r\n\t   {\r\n\t\t\t str += \"<Group>\"+ objsel.options[i].value + \"</Group>\";\r\n\t   }\r\n\t   return str ;\r\n   }\r\n \r\n   function onAddRemove(objBtn)\r\n   {   \r\n\t  \r\n\t\t var objSelAuthUsers = null ; \r\n\t     var objSelAllUsers = null ;\r\n      \r\n\t\tif(objBtn.name ==\"addNormal\" || objBtn.name == \"removeNormal\")\r\n        {\r\n\t\t   \r\n\t\t   objSelAuthUsers=document.forms[0].SelectedNormalGroup;\r\n\t\t     objSelAllUsers=document.forms[0].AllNormalGroup;\r\n\t\t}\r\n\t\tif(objBtn.name ==\"addSuper\" || objBtn.name == \"removeSuper\")\r\n        {\r\n\t\t   \r\n\t\t\tobjSelAuthUsers=document.forms[0].SelectedSuperGroup;\r\n\t\t     objSelAllUsers=document.forms[0].AllSuperGroup;\r\n\t\t}\r\n\r\n   \t\tvar selectedValue=\"\";\r\n\t\tvar selectedText=\"\";\r\n\t\tif(objBtn.name==\"addNormal\" || objBtn.name==\"addSuper\" )\r\n\t\t{\r\n\t\t    objSelAuthUsers.selectedIndex = -1 ;\r\n\t\t\tif(objSelAllUsers.length <= 0)\r\n\t\t\talert(\"please select a user\");\r\n\t\t\tfor(var i=0;i<objSelAllUsers.length;i++)\r\n\t\t\t{\r\n\t\t\t\tif(objSelAllUsers.options[i].selected)\r\n\t\t\t\t{\r\n\t\t\t\t\r\n\t\t\t\t\tselectedValue=objSelAllUsers.options[i].value;\r\n\t\t\t\t\tselectedText=objSelAllUsers.options[i].text;\r\n\t//\t\t\t\talert(selectedText);\r\n\t\t\t\t\taddToList(objSelAuthUsers,selectedValue,selectedText);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tremoveFromList(objSelAllUsers);\r\n\t\t}\r\n\t\telse if(objBtn.name==\"removeNormal\" || objBtn.name==\"removeSuper\" )\r\n\t\t{\r\n\t\t    objSelAllUsers.selectedIndex = -1 ;\r\n\t\t\tif(objSelAuthUsers.length <= 0)\r\n\t\t\talert(\"please select a user\");\r\n\t\t\tfor(var i=0;i<objSelAuthUsers.length;i++)\r\n\t\t\t{\r\n\t\t\t\tif(objSelAuthUsers.options[i].selected)\r\n\t\t\t\t{\r\n\t\t\t\t\tselectedValue=objSelAuthUsers.options[i].value;\r\n\t\t\t\t\tselectedText=objSelAuthUsers.options[i].text;\r\n\t\t\t\t    addToList(objSelAllUsers,selectedValue,selectedText);\r\n\t\t\t\t   // removeFromList(objSelAuthUsers);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\r\n\t\t\tremoveFromList(objSelAuthUsers);\r\n\t\t} \r\n\t} \r\n\r\n\tfunction addToList(listField,newValue,newText) \r\n\t{\r\n\t\tfor(var i=0;i<listField.length;)\r\n\t\t\t{\t\r\n\t\t\t\tif(listField.options[i].text == newText)\r\n\t\t\t\t\t\tbreak;\r\n\t\t\t\telse\r\n\t\t\t\t\ti++;\r\n\t\t\t}\r\n\t\t\r\n\t\tif(i==listField.length)\r\n\t\t{\r\n\t\tvar len = listField.length++; // Increase the size of list and return the size\r\n\t\tlistField.options[len].value = newValue;\r\n\t\tlistField.options[len].text = newText;\r\n\t\t}\r\n\t}\r\n    var grp = \"\"\r\n\tfunction handleHttpResponse() \r\n\t{\r\n        if (http.readyState == 4) \r\n\t\t{\r\n\t\t\tif (http.status == 200) \r\n\t\t\t{\r\n\t\t\t\t var strXml = http.responseText ;\r\n\t\t\t\t xmlDoc.loadXML(strXml); \r\n\t\t\t\t var group=xmlDoc.getElementsByTagName(\"Group\");\r\n\t\t\t\r\n\t\t\t\t noOfGroup = group.length;\r\n\r\n\t\t\t\t var groupName=xmlDoc.getElementsByTagName('Name');\r\n\t\t\t\t var distingushName = xmlDoc.getElementsByTagName('DistinguishedName');\r\n\t\t\t  \r\n\t\t\t\t if(grp == \"SearchNormalGroup\")\r\n                    var objSelNormalUsers=document.forms[0].AllNormalGroup;\r\n\t\t\t\t if(grp == \"SearchSuperGroup\")\r\n                     var objSelNormalUsers=document.forms[0].AllSuperGroup;\r\n\t\t           \r\n\t\t\t\t \r\n\t\t\t\t if(noOfGroup == 0)\r\n\t\t\t\t {\r\n                   // alert(\"No Group find\");\r\n\t\t\t\t\treturn ; \r\n\t\t\t\t }\r\n\t\t\t\t if(noOfGroup < objSelNormalUsers.length)\r\n\t\t\t\t {\r\n\t\t\t\t\t for (index=0;index<noOfGroup;index++)\r\n\t\t\t\t\t {\r\n\t\t\t\t\t\t objSelNormalUsers.options[index].text = groupName.item(index).firstChild.nodeValue\r\n                         objSelNormalUsers.options[index].value = distingushName.item(index).firstChild.nodeValue  \r\n\t\t\t\t\t }\r\n\t\t\t\t\t for(index=objSelNormalUsers.length-1; index>=noOfGroup ; index--)\r\n\t\t\t\t\t {\t\r\n\t\t\t\t\t\t objSelNormalUsers.remove(index);\r\n\t\t\t\t\t }   \r\n\t\t\t     }\r\n\t\t\t\t else\r\n\t\t\t\t {\r\n\t\t\t\t\t for(index = 0; index < objSelNormalUsers.length ;index ++)\r\n\t\t\t\t\t {\r\n\t\t\t\t\t\tobjSelNormalUsers.options[index].text = groupName.item(index).firstChild.nodeValue ;\r\n\t\t\t\t\t\tobjSelNormalUsers.options[index].value = distingushName.item(index).firstChild.nodeValue ;\r\n\t\t\t         }\r\n\t\t\t\t\t for(index = objSelNormalUsers.length ; index < noOfGroup ; index++)\r\n\t\t\t\t\t {\r\n\t\t\t\t\t     var optn = document.createElement(\"OPTION\");\r\n                         optn.text = groupName.item(index).firstChild.nodeValue;\r\n                         optn.value = distingushName.item(index).firstChild.nodeValue;\r\n\t\t\t\t\t\t objSelNormalUsers.options.add(optn);\r\n\t\t\t\t\t }\r\n\t\t\t\t }\r\n\t\t\t} \r\n\t\t\telse \r\n\t\t\t{\r\n\t\t\t\talert ( \"Not able to retrieve name\" );\r\n\t\t\t}\r\n\t\t} \r\n\t}\r\n\t\r\n\tfunction XmlDom() \r\n    {\t\r\n         if (window.ActiveXObject) \r\n\t\t {\r\n\t\t\t   var arrSignatures = [\"MSXML2.DOMDocument.5.0\", \"MSXML2.DOMDocument.4.0\",\r\n                             \"MSXML2.DOMDocument.3.0\", \"MSXML2.DOMDocument\",\r\n                             \"Microsoft.XmlDom\"];\r\n                         \r\n\t\t\t\tfor (var i=0; i < arrSignatures.length; i++) \r\n\t\t\t\t{\r\n\t\t\t\t\ttry \r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tvar oXmlDom = new ActiveXObject(arrSignatures[i]);\r\n\t\t\t\t\t\treturn oXmlDom;\r\n\t\t\t\t\t} \r\n\t\t\t\t\tcatch (oError) \r\n\t\t\t\t\t{\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t}\r\n                }          \r\n\t\t\t\tthrow new Error(MSXML_NOT_INSTALL); \r\n         } \r\n\t\t else if (document.implementation && document.implementation.createDocument) \r\n\t\t {\r\n\t\t\tvar oXmlDom = document.implementation.createDocument(\"\",\"\",null);\r\n\t\t\toXmlDom.addEventListener(\"load\", function () {\r\n            this.__changeReadyState__(4);\r\n          }, false);\r\n\r\n        return oXmlDom;        \r\n        \r\n    } else {\r\n        throw new Error(BROWSER_NOT_SUPPORT_XMLDOM);\r\n    }\r\n} \r\n\r\nfunction mozillaSupport()\r\n{\r\n    if (document.implementation && document.implementation.createDocument) \r\n\t{\r\n        Document.prototype.readyState = 0;\r\n        Document.prototype.onreadystatechange = null;\r\n\t\tDocument.prototype.__changeReadyState__ = function (iReadyState) {\r\n        this.readyState = iReadyState;\r\n\t\tif (typeof this.onreadystatechange == \"function\") \r\n\t\t{\r\n            this.onreadystatechange();\r\n        }\r\n    };\r\n    Document.prototype.loadXML = function (sXml) {\r\n        this.__changeReadyState__(1);   \r\n        var oParser = new DOMParser();\r\n        var oXmlDom = oParser.parseFromString(sXml, \"text/xml\");\r\n \r\n        while (this.firstChild) \r\n\t\t{\r\n            this.removeChild(this.firstChild);\r\n        }\r\n\r\n        for (var i=0; i < oXmlDom.childNodes.length; i++) \r\n\t\t{\r\n            var oNewNode = this.importNode(oXmlDom.childNodes[i], true);\r\n            this.appendChild(oNewNode);\r\n        }\r\n        \r\n         \r\n        this.__changeReadyState__(4);\r\n\r\n    };\r\n    Node.prototype.__defineGetter__(\"xml\", function () {\r\n    var oSerializer = new XMLSerializer();\r\n     return oSerializer.serializeToString(this, \"text/xml\");\r\n    }\r\n\t);\r\n   }\r\n}    \r\n\r\n\tfunction getHTTPObject() \r\n\t{\r\n\t\tvar xmlhttp;\r\n\t\tif (window.XMLHttpRequest) \r\n\t\t{\r\n\t\t\txmlhttp = new XMLHttpRequest();\r\n\t\t} \r\n\t\telse if (window.ActiveXObject) \r\n\t\t{\r\n\t\t\txmlhttp = new ActiveXObject(\"Microsoft.XMLHTTP\");\r\n\t\t} \r\n\t\treturn xmlhttp;\r\n    }\r\n\r\n\t\r\n\tfunction SearchGroup(objbtn)\r\n\t{\r\n\t\tvar SearchString = \"\" ;\r\n\t\tvar strDistinguishedName = \"");
            // Server values go into script strings through jsEncode, and the browser then applies
            // encodeURIComponent before putting them in the groupsearch.jsp URL.
            out.print(jsEncode(strDistinguishedName));
            out.write("\";\r\n\t    grp = objbtn.name ;\r\n\t\t\r\n\t\tif(grp == \"SearchNormalGroup\")\r\n\t\t\tSearchString = document.forms[0].SearchNormalGroup.value ;\r\n\t\tif(grp == \"SearchSuperGroup\")\r\n\t\t\tSearchString = document.forms[0].SearchSuperGroup.value ;\r\n\r\n      \r\n        var strdomainName = \"");
            out.print(jsEncode(strDomainName));
            out.write("\";\r\n\t\tvar strCabinetName = \"");
            out.print(jsEncode(strCabinetName));
            out.write("\";\r\n\t\r\n\r\n\t\tif(SearchString == null || SearchString == \"\")\r\n\t\t    SearchString = \"*\";\r\n\t\telse \r\n\t\t\tSearchString += \"*\";\r\n\t\turl = \"groupsearch.jsp?DomainName=\"+encodeURIComponent(strdomainName)+\"&groupName=\"+ encodeURIComponent(SearchString) +\"&DistinguishedName=\"+encodeURIComponent(strDistinguishedName) + \"&CabinetName=\" + encodeURIComponent(strCabinetName);\r\n\t\thttp.open(\"GET\", url , true);\r\n        http.send(null);\r\n\t\thttp.onreadystatechange = handleHttpResponse;         \r\n\t}\r\n\r\n   \r\n\t\r\n\t// remove a user from the listbox \r\n\tfunction removeFromList(listField)\r\n\t{\r\n\t\tif ( listField.length == -1)\r\n\t\t{  // If the list is empty\r\n\t\t\talert(\"There are no values which can be removed!\");\r\n\t\t}\r\n\t\telse\r\n\t\t{\r\n\t\t\tvar selected=0;\r\n\t\t\tvar lenListField=listField.length;\r\n\t\t\t var index ;\r\n\t\t\tvar store = 0;\r\n\t\t\tfor(index=0;index<listField.length;index++)\r\n\t\t\t{\r\n\t\t\t\tif(listField.options[index].selected)\r\n\t\t\t\t{\r\n\t\t\t\t\tselected = index;\r\n\t\t\t\t\tif (selected == -1)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t   alert(\"You must select an entry to be removed!\");\r\n\t\t\t\t\t}\r\n\t\t\t\t\telse\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tlistField.options[selected]=null;\r\n\t\t\t\t\t\tif(index >= 0)\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\tindex--;\r\n\t\t\t\t\t\t   store = index ;\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\r\n\t\t\t\t    } // Ends the check to make sure something was selected\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t       if(store < 0)\r\n\t\t\t\t\t   store = 0 ;\r\n\t\t\t\t   \r\n\t\t\t\t  listField.selectedIndex = store;\r\n\t\t} // Ends the check for there being none in the list\r\n\t}\r\n\r\n\tfunction Home()\r\n    {\r\n\t\tvar thisForm = window.document.forms[\"launchMenu\"];\r\n\t\tthisForm.action = \"/omnidocs/admin/adminMainMenuOptions.jsp\";\r\n\t\tthisForm.submit();\r\n\t}\r\n\r\n\tfunction Logout()\r\n\t{\r\n        if(typeof(window.top.location)=='undefined')\r\n            window.location = \"/omnidocs/admin/logout.jsp?rid=\"+MakeUniqueNumber();\r\n       else\r\n            window.top.location = \"/omnidocs/admin/logout.jsp?rid=\"+MakeUniqueNumber();\r\n   }\r\n   \r\n   function MakeUniqueNumber()\r\n   {\r\n\t\tvar tm = new Date();\r\n\t\tvar milisecs = Date.parse(tm.toGMTString());\r\n\t\treturn milisecs;\r\n   }\r\n \r\n </script>\r\n");

        } catch (Throwable t) {
            // clearBuffer drops whatever has not yet been flushed and, unlike clear(), does not
            // throw if part of the page has already gone out; handlePageException then passes the
            // failure to errorpage.jsp.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs on success and on failure alike, returning the page context to the factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
