/*
 * Handles the form post that either removes a cabinet from domain authentication or configures it
 * against a directory domain, then renders a result page. Connection data and user details come
 * from three session-scoped beans, and two request-scoped wrappers send option strings to the JTS
 * and DIS services. With an "operation" parameter it clears the domain setting and removes the
 * mapping. Without one it derives the domain name, stores the settings and schedule in the
 * session, and may delete users and synchronize. Each service call checks its return code and
 * status and throws on failure, which routes to the error page. Success always ends by
 * disconnecting from JTS.
 */
package ldap;

import NG_LDAPBeans.NG_DomainInfo;
import NG_LDAPBeans.NG_LDAPSessionData;
import NG_LDAPBeans.NG_LDAPUrlDISXmlWrap;
import NG_LDAPBeans.NG_LDAPUrlJtsXmlWrap;
import NG_LDAPBeans.NG_LDAPUrlXmlWrap;
import NG_LDAPBeans.NG_LDAPXmlResponse;
import NG_LDAPBeans.NG_ODUserInfo;

import java.beans.Beans;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.log4j.Logger;

/**
 * Runs as a single servlet instance shared by concurrent requests, so all per-request state is
 * kept in locals of _jspService rather than in fields.
 */
public class synchprogress extends org.apache.jasper.runtime.HttpJspBase {
    /**
     * Static guard for one-time initialization; it is shared across instances and is only set
     * inside the synchronized block below.
     */
    private static boolean _jspx_inited = false;

    /**
     * Empty initialization hook; it runs once, through the guarded block at the start of
     * _jspService.
     */
    public final void _jspx_init() throws org.apache.jasper.runtime.JspException {}

    // Escapes text for HTML element content and attribute values; null stays null
    private static String escapeHtml(String value) {
        if (value == null) {
            return null;
        }
        // The ampersand must be replaced first; otherwise the entities made by the later
        // replacements would be escaped again. For example, "a<b" becomes "a&lt;b", while input
        // that already reads "&lt;" becomes "&amp;lt;".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /**
     * Builds the whole response for one request. Any Throwable thrown inside the try, including
     * the Exceptions thrown after failed service calls, is passed to the page context and handled
     * through errorpage.jsp. The page context is released in finally whatever the outcome.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        Object config = null;
        Object application = null;
        JspWriter out = null;
        synchprogress page = this;
        try {
            // The flag is checked again inside the lock so that two requests racing on the first
            // call cannot both run _jspx_init.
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
            // Sets errorpage.jsp as the error page, turns on session use, and uses an 8192-byte
            // buffer with autoflush. While output is still within that buffer it can be discarded
            // in the catch block.
            pageContext = _jspxFactory.getPageContext(this, request, response, "errorpage.jsp", true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            // The session is requested with creation enabled, and the synchronized(session) blocks
            // below depend on it being non-null.
            HttpSession session = pageContext.getSession();
            out = pageContext.getOut();

            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            // Setting the content type again only takes effect because the few line breaks written
            // so far are still buffered and the response is not yet committed.
            response.setContentType("text/html;charset=UTF-8");
            out.write('\r');
            out.write('\n');
            // The encoding has to be set before the first getParameter call; after that,
            // parameters have already been decoded and UTF-8 would not apply to them.
            request.setCharacterEncoding("UTF-8");
            out.write("\r\n\r\n");
            // These three headers stop browsers and proxies from reusing a cached result page.
            // Because each post changes server state, a stale page could report an outcome that
            // did not happen.
            response.setHeader("Pragma", "no-cache");
            response.setHeader("Cache-Control", "no-cache");
            // An Expires date of 0 is the epoch, so the page counts as already expired.
            response.setDateHeader("Expires", 0);
            out.write("\r\n\r\n");
            NG_LDAPUrlJtsXmlWrap jtsBean = null;
            boolean jtsBean_flag = false;

            // Page-scope attributes belong to this request's PageContext, so in practice the JTS
            // wrapper is created fresh each time. A ClassNotFoundException becomes an
            // InstantiationException; any other failure is wrapped in a ServletException. Both
            // reach the outer catch.
            synchronized (pageContext) {
                jtsBean = (NG_LDAPUrlJtsXmlWrap) pageContext.getAttribute("JTSClass", PageContext.PAGE_SCOPE);
                if (jtsBean == null) {
                    jtsBean_flag = true;
                    try {
                        jtsBean = (NG_LDAPUrlJtsXmlWrap) Beans.instantiate(
                                this.getClass().getClassLoader(), "NG_LDAPBeans.NG_LDAPUrlJtsXmlWrap");
                    } catch (ClassNotFoundException exc) {
                        throw new InstantiationException(exc.getMessage());
                    } catch (Exception exc) {
                        throw new ServletException(
                                " Cannot create bean of class NG_LDAPBeans.NG_LDAPUrlJtsXmlWrap", exc);
                    }
                    pageContext.setAttribute("JTSClass", jtsBean, PageContext.PAGE_SCOPE);
                }
            }

            out.write('\r');
            out.write('\n');
            NG_LDAPUrlDISXmlWrap disBean = null;
            boolean disBean_flag = false;

            // Same lookup-or-create pattern for the DIS wrapper. Its strXMLOutput holds the reply
            // to the most recent executeXML call on this instance.
            synchronized (pageContext) {
                disBean = (NG_LDAPUrlDISXmlWrap) pageContext.getAttribute("DISClass", PageContext.PAGE_SCOPE);

                if (disBean == null) {
                    disBean_flag = true;
                    try {
                        disBean = (NG_LDAPUrlDISXmlWrap) Beans.instantiate(this.getClass().getClassLoader(),
                                "NG_LDAPBeans.NG_LDAPUrlDISXmlWrap");
                    } catch (ClassNotFoundException exc) {
                        throw new InstantiationException(exc.getMessage());
                    } catch (Exception exc) {
                        throw new ServletException(
                                " Cannot create bean of class NG_LDAPBeans.NG_LDAPUrlDISXmlWrap", exc);
                    }
                    pageContext.setAttribute("DISClass", disBean, PageContext.PAGE_SCOPE);
                }
            }

            out.write('\r');
            out.write('\n');
            NG_LDAPSessionData sessionData = null;
            boolean sessionData_flag = false;

            // Session-scoped beans are looked up and created while holding the session lock. That
            // way two concurrent requests in one session cannot each store a separate instance,
            // and later requests reuse the first one stored. This page only reads the JTS and DIS
            // connection info from UserSession; it never fills it in.
            synchronized (session) {
                sessionData = (NG_LDAPSessionData) pageContext.getAttribute("UserSession", PageContext.SESSION_SCOPE);

                if (sessionData == null) {
                    sessionData_flag = true;
                    try {
                        sessionData =
                                (NG_LDAPSessionData) Beans.instantiate(
                                        this.getClass().getClassLoader(), "NG_LDAPBeans.NG_LDAPSessionData");
                    } catch (ClassNotFoundException exc) {
                        throw new InstantiationException(exc.getMessage());
                    } catch (Exception exc) {
                        throw new ServletException(" Cannot create bean of class NG_LDAPBeans.NG_LDAPSessionData",
                                exc);
                    }
                    pageContext.setAttribute("UserSession", sessionData, PageContext.SESSION_SCOPE);
                }
            }

            out.write('\r');
            out.write('\n');
            NG_DomainInfo domainInfo = null;
            boolean domainInfo_flag = false;

            // DomainInfo lives in the session, so values written in the configure branch persist
            // into later requests of the same session, including fields this request leaves
            // untouched.
            synchronized (session) {
                domainInfo = (NG_DomainInfo) pageContext.getAttribute("DomainInfo", PageContext.SESSION_SCOPE);

                if (domainInfo == null) {
                    domainInfo_flag = true;
                    try {
                        domainInfo =
                                (NG_DomainInfo) Beans.instantiate(
                                        this.getClass().getClassLoader(), "NG_LDAPBeans.NG_DomainInfo");
                    } catch (ClassNotFoundException exc) {
                        throw new InstantiationException(exc.getMessage());
                    } catch (Exception exc) {
                        throw new ServletException(" Cannot create bean of class NG_LDAPBeans.NG_DomainInfo", exc);
                    }
                    pageContext.setAttribute("DomainInfo", domainInfo, PageContext.SESSION_SCOPE);
                }
            }

            out.write('\r');
            out.write('\n');
            NG_ODUserInfo odUserInfo = null;
            boolean odUserInfo_flag = false;

            // ODUserInfo is only read here, to fill the welcome header and the hidden fields of
            // the launchMenu form.
            synchronized (session) {
                odUserInfo = (NG_ODUserInfo) pageContext.getAttribute("ODUserInfo", PageContext.SESSION_SCOPE);

                if (odUserInfo == null) {
                    odUserInfo_flag = true;
                    try {
                        odUserInfo =
                                (NG_ODUserInfo) Beans.instantiate(
                                        this.getClass().getClassLoader(), "NG_LDAPBeans.NG_ODUserInfo");
                    } catch (ClassNotFoundException exc) {
                        throw new InstantiationException(exc.getMessage());
                    } catch (Exception exc) {
                        throw new ServletException(" Cannot create bean of class NG_LDAPBeans.NG_ODUserInfo", exc);
                    }
                    pageContext.setAttribute("ODUserInfo", odUserInfo, PageContext.SESSION_SCOPE);
                }
            }

            // The head script's startSynchronization posts the first form back to this page with
            // ID=2. Home and Logout are declared again in the closing script block, and Logout
            // relies on MakeUniqueNumber, which is defined only there.
            out.write("\r\n\r\n<html>\r\n\t<head>\r\n\t\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\r\n\t\t<title>OmniDocs Authentication Manager</title>\r\n\t\t<link rel=stylesheet type=\"text/css\" href=\"css/ewgeneral.css\">\r\n\t</head>\r\n\t\r\n\t<Script Language=\"JavaScript\">\r\n\t\tvar refreshScreen;\r\n\t\tfunction setTimer()\r\n\t\t{\r\n\t\t\trefreshScreen = window.setTimeout(\"startSynchronization()\",1000);\r\n\t\t\talert(\"Set Timer\");\r\n\t\t}\r\n\r\n\t\tfunction startSynchronization()\r\n\t\t{\r\n\t\t\twindow.clearTimeout(refreshScreen);\r\n\t\t\tdocument.forms[0].action = \"synchprogress.jsp?ID=2\";\r\n\t\t\tdocument.forms[0].submit();\r\n\t\t}\r\n\r\n\t    function Home()\r\n        {\r\n\t\t\tvar thisForm = window.document.forms[\"launchMenu\"];\r\n\t\t\tthisForm.action = \"/omnidocs/admin/adminMainMenuOptions.jsp\";\r\n\t\t\tthisForm.submit();\r\n\t\t}\r\n\t\t\r\n\t\tfunction Logout()\r\n\t\t{\r\n\t\t\tif(typeof(window.top.location)=='undefined')\r\n\t\t\t\twindow.location = \"/omnidocs/admin/logout.jsp?rid=\"+MakeUniqueNumber();\r\n\t\t\telse\r\n\t\t\twindow.top.location = \"/omnidocs/admin/logout.jsp?rid=\"+MakeUniqueNumber();\r\n\t\t}\r\n\t</script>\r\n\t\r\n\t");

            // Variable declaration
            String strOperation = "";
            String strCabinetName = "";
            String strJTSUserName = "";
            String strJTSPassword = "";
            String strDCName = "";
            String strDistinguishedName = "";
            String strDomainName = "";
            String strLDAPPort = "";
            String strDomainUserName = "";
            String strDomainPassword = "";
            int index1 = 0;
            String strSuperGroup = "";
            String strNormalGroup = "";
            // The shared "WebLog" logger receives all progress and error messages from this page.
            org.apache.log4j.Logger logger = Logger.getLogger("WebLog");
            // getParameter returns null for any absent field. Most of these values are later
            // encoded and sent to the services, or stored in DomainInfo, without a null check.
            strCabinetName = request.getParameter("CabinetName");
            strJTSUserName = request.getParameter("JTSUserName");
            strJTSPassword = request.getParameter("JTSPassword");
            strDCName = request.getParameter("DCName");
            strDistinguishedName = request.getParameter("DistinguishedName");
            strNormalGroup = request.getParameter("NormalGroupList");
            strSuperGroup = request.getParameter("SuperGroupList");
            try {
                if (strDistinguishedName.indexOf("@") > -1) {
                    index1 = strDistinguishedName.indexOf("@");
                    strDomainName = strDistinguishedName.substring(index1 + 1);
                } else if (strDistinguishedName.indexOf("dc=") > -1) {
                    index1 = strDistinguishedName.indexOf("dc=");
                    strDomainName = strDistinguishedName.substring(index1);
                } else if (strDistinguishedName.indexOf("o=") > -1) {
                    index1 = strDistinguishedName.indexOf("o=");
                    strDomainName = strDistinguishedName.substring(index1);
                }
            } catch (Exception e) {
                // A missing DistinguishedName causes a NullPointerException here; it is only
                // logged, and the domain name stays "".
                logger.error("exception in getting domain name " + e + e.getMessage());
            }
            strLDAPPort = request.getParameter("LDAPPort");
            strDomainUserName = request.getParameter("DomainUserName");
            strDomainPassword = request.getParameter("DomainPassword");
            strOperation = request.getParameter("operation");
            // The passwords are left out of this log line.
            logger.info("\n strOperation= " + strOperation + " " + strCabinetName + " " + strJTSUserName + " "
                    + " " + strDCName + " " + strDomainName + " " + strLDAPPort + " " + strDomainUserName + " "
                    + " " + strDistinguishedName);
            String encodedLDAPPassword = "";
            String strPrevUserGroupList = "";
            int retValue = 0;
            // Any non-null "operation" value, even an empty one, selects the removal path; its
            // value is never inspected.
            if (strOperation != null) {
                // If the session bean has no JTS connection info, this throws a
                // NullPointerException, and the error page is shown before any service call is
                // made.
                logger.info("id is" + sessionData.m_jtsConnectInfo.m_strBESessionId);
                String strURL = "Option=ChangeCabinetProperty&" + "Remove=Y";
                // A negative return code means the call itself failed, and it is reported with a
                // "JTS:" prefix; for example, -1 produces "JTS:-1".
                retValue = jtsBean.executeXML(strURL, sessionData.m_jtsConnectInfo);
                if (retValue < 0) {
                    throw new Exception("JTS:" + String.valueOf(retValue));
                }
                // Must be parsed right after the call, since strXMLOutput is overwritten by the
                // next executeXML on the same wrapper. JTS replies are read through "Status" and
                // "Error".
                NG_LDAPXmlResponse objXmlResponse = new NG_LDAPXmlResponse(jtsBean.strXMLOutput);
                // A status other than "0" is a service-side failure; its "Error" text becomes the
                // exception message shown through the error page.
                if (!objXmlResponse.getValue("Status").equals("0")) {
                    throw new Exception(objXmlResponse.getValue("Error"));
                } else {
                    boolean BdoSynchExist = true;
                    if (!BdoSynchExist) {
                        logger.info("SynchronizeExistingCabinet");
                        strURL = "Option=SynchronizeExistingCabinet&" + "supervisors=X&";
                        strURL += "users=X&";
                        strURL += "DomainName=" + NG_LDAPUrlXmlWrap.encode(request.getParameter("DomainName")) + "&";
                        strURL += "CabinetName=" + NG_LDAPUrlXmlWrap.encode(request.getParameter("CabinetName")) + "&";
                        strURL += "Delete=DeleteCabinet";
                        logger.debug("url for synchronizing existing cabinet " + strURL);
                        retValue = disBean.executeXML(strURL, sessionData.m_disConnectInfo);
                        if (retValue < 0) {
                            throw new Exception("DIS:");
                        }
                        NG_LDAPXmlResponse objXmlResponse1 = new NG_LDAPXmlResponse(disBean.strXMLOutput);
                        if (!objXmlResponse1.getValue("status").equals("0")) {
                            throw new Exception(objXmlResponse1.getValue("ErrorDescription"));
                        }
                    }
                    logger.info("Remove Domain Information");
                    // The cabinet name is read from the request again, not from DomainInfo, so
                    // removal does not depend on the session holding an earlier configuration.
                    strURL = "Option=RemoveMappingInformation&" + "CabinetName=" + NG_LDAPUrlXmlWrap.encode(request.getParameter("CabinetName"));
                    retValue = disBean.executeXML(strURL, sessionData.m_disConnectInfo);
                    if (retValue < 0) {
                        throw new Exception("JTS:" + String.valueOf(retValue));
                    }
                    NG_LDAPXmlResponse objXmlResponse2 = new NG_LDAPXmlResponse(disBean.strXMLOutput);
                    // DIS replies in this call use the lower-case "status" key and
                    // "ErrorDescription" for the message.
                    if (!objXmlResponse2.getValue("status").equals("0")) {
                        throw new Exception(objXmlResponse2.getValue("ErrorDescription"));
                    }
                }
            } else {
                // Configure path: the domain is set on the cabinet first, and only after that
                // succeeds are the domain settings sent to DIS.
                logger.info("in synchprogress.jsp with no stroperation defined ");
                logger.info("id" + sessionData.m_jtsConnectInfo.m_strBESessionId);
                logger.info("setting User group mapping info in hook.ini");
                logger.info(" DistinguishedName obtained from bean  " + strDistinguishedName);
                try {
                    // Same derivation as above and with the same result. It runs again on the same
                    // DistinguishedName value, which has not changed in between.
                    if (strDistinguishedName.indexOf("@") > -1) {
                        index1 = strDistinguishedName.indexOf("@");
                        strDomainName = strDistinguishedName.substring(index1 + 1);
                    } else if (strDistinguishedName.indexOf("dc=") > -1) {
                        index1 = strDistinguishedName.indexOf("dc=");
                        strDomainName = strDistinguishedName.substring(index1);
                    } else if (strDistinguishedName.indexOf("o=") > -1) {
                        index1 = strDistinguishedName.indexOf("o=");
                        strDomainName = strDistinguishedName.substring(index1);
                    }
                } catch (Exception e) {
                    logger.error("exception in getting domain name " + e + e.getMessage());
                }
                logger.info("Change cabinet property - Domain Name " + strDomainName);
                // The trailing "&" leaves an empty final pair in the option string.
                String strURL = "Option=ChangeCabinetProperty&" + "DomainName=" + NG_LDAPUrlXmlWrap.encode(strDomainName) + "&";
                logger.debug("url for changing cabinet property " + strURL);
                retValue = jtsBean.executeXML(strURL, sessionData.m_jtsConnectInfo);
                if (retValue < 0) {
                    throw new Exception("JTS:" + String.valueOf(retValue));
                }
                NG_LDAPXmlResponse objXmlResponse = new NG_LDAPXmlResponse(jtsBean.strXMLOutput);
                if (!objXmlResponse.getValue("Status").equals("0")) {
                    throw new Exception(objXmlResponse.getValue("Error"));
                }
                logger.info("Set Domain Information about the scheduled time");
                // Reads the scheduling fields; FirstTimeSynch is passed unchanged to SetDomainInfo
                // at the end of its option string.
                String strSelectDay = request.getParameter("SelectDay");
                String strSchType = request.getParameter("SchType");
                String strNumber = "";
                String strTime = "";
                String strSelectTime = "";
                String strStartupMode = request.getParameter("FirstTimeSynch");
                // A missing SchType throws a NullPointerException here and ends in the error page.
                // Any type other than Once or Regular leaves m_strScheduledTime at whatever value
                // the session bean already held.
                if (strSchType.equalsIgnoreCase("Once")) {
                    String strSelectHour = request.getParameter("Selecthour");
                    String strSelectMinute = request.getParameter("SelectMinute");
                    // For example, SelectDay "Mon", hour "10" and minute "30" give
                    // "Mon:Once:10:30". The hour is read from the parameter "Selecthour", with a
                    // lower-case h.
                    domainInfo.m_strScheduledTime =
                            strSelectDay + ":" + strSchType + ":" + strSelectHour + ":"
                                    + strSelectMinute;
                }
                if (strSchType.equalsIgnoreCase("Regular")) {
                    String strSelectInterval = request.getParameter("SelectInterval");
                    // For example, SelectDay "Mon" with SelectInterval "6" gives "Mon:Regular:6".
                    domainInfo.m_strScheduledTime = strSelectDay + ":" + strSchType + ":" + strSelectInterval;
                }
                logger.info("strScheduledTime " + domainInfo.m_strScheduledTime);
                String strAdminGroup = request.getParameter("AdminGroup");
                // Set data in bean
                domainInfo.m_strCabinetName = strCabinetName;
                // The form values are copied into the session bean before the SetDomainInfo string
                // is built, because that string reads them back from the bean.
                domainInfo.m_strDomainName = strDomainName;
                domainInfo.m_strJTSUserName = strJTSUserName;
                domainInfo.m_strJTSPassword = strJTSPassword;
                domainInfo.m_strDCName = strDCName;
                domainInfo.m_strLDAPPort = strLDAPPort;
                domainInfo.m_strDomainUserName = strDomainUserName;
                domainInfo.m_strDomainPassword = strDomainPassword;
                domainInfo.m_strDistinguishedName = strDistinguishedName;
                domainInfo.m_strSuperGroup = strSuperGroup;
                domainInfo.m_strNormalGroup = strNormalGroup;
                logger.info("strScheduledTime " + domainInfo.m_strScheduledTime);
                // Every value is encoded through NG_LDAPUrlXmlWrap.encode and followed by "&",
                // except the last pair. Both sets of credentials and the schedule go to DIS in
                // this one call.
                strURL = "Option=SetDomainInfo&";
                strURL += "DCName=" + NG_LDAPUrlXmlWrap.encode(domainInfo.m_strDCName) + "&";
                strURL += "DomainUserName=" + NG_LDAPUrlXmlWrap.encode(domainInfo.m_strDomainUserName) + "&";
                strURL += "DomainPassword=" + NG_LDAPUrlXmlWrap.encode(domainInfo.m_strDomainPassword) + "&";
                strURL += "CabinetName=" + NG_LDAPUrlXmlWrap.encode(domainInfo.m_strCabinetName) + "&";
                strURL += "DomainName=" + NG_LDAPUrlXmlWrap.encode(domainInfo.m_strDomainName) + "&";
                strURL += "LDAPPort=" + NG_LDAPUrlXmlWrap.encode(domainInfo.m_strLDAPPort) + "&";
                strURL += "DistinguishedName=" + NG_LDAPUrlXmlWrap.encode(domainInfo.m_strDistinguishedName) + "&";
                strURL += "JTSUserName=" + NG_LDAPUrlXmlWrap.encode(domainInfo.m_strJTSUserName) + "&";
                strURL += "JTSPassword=" + NG_LDAPUrlXmlWrap.encode(domainInfo.m_strJTSPassword) + "&";
                strURL += "ScheduledTime=" + NG_LDAPUrlXmlWrap.encode(domainInfo.m_strScheduledTime) + "&";
                strURL += "SuperGroup=" + NG_LDAPUrlXmlWrap.encode(strSuperGroup) + "&";
                strURL += "NormalGroup=" + NG_LDAPUrlXmlWrap.encode(strNormalGroup) + "&";
                strURL += "FirstTimeSynch=" + NG_LDAPUrlXmlWrap.encode(strStartupMode);
                // DIS failures give only the bare "DIS:" message, without the return code.
                retValue = disBean.executeXML(strURL, sessionData.m_disConnectInfo);
                if (retValue < 0) {
                    throw new Exception("DIS:");
                }
                NG_LDAPXmlResponse objXmlResponse1 = new NG_LDAPXmlResponse(disBean.strXMLOutput);
                if (!objXmlResponse1.getValue("status").equals("0")) {
                    throw new Exception(objXmlResponse1.getValue("ErrorDescription"));
                }
                boolean BdoSynchExist = true;
                boolean bDoExistingSynch = true;
                logger.info("bDoExistingSynch " + bDoExistingSynch);
                if (domainInfo.m_strSuperGroup != null) {
                    if (!domainInfo.m_strSuperGroup.equalsIgnoreCase(request.getParameter("AdminGroup"))) {
                        bDoExistingSynch = true;
                    }
                }
                logger.info("bDoExistingSynch " + bDoExistingSynch);
                if (domainInfo.m_strNormalGroup != null) {
                    if (!domainInfo.m_strNormalGroup.equalsIgnoreCase(request.getParameter("NormalGroup"))) {
                        bDoExistingSynch = true;
                    }
                }
                logger.info("bDoExistingSynch " + bDoExistingSynch);
                if (!BdoSynchExist) {
                    logger.info("SynchronizeExistingCabinet");
                    strURL = "Option=SynchronizeExistingCabinet&" + "supervisors=" + NG_LDAPUrlXmlWrap.encode(request.getParameter("AdminGroup")) + "&";
                    strURL += "users=" + NG_LDAPUrlXmlWrap.encode(request.getParameter("NormalGroup")) + "&";
                    strURL += "DomainName=" + NG_LDAPUrlXmlWrap.encode(domainInfo.m_strDomainName) + "&";
                    strURL += "CabinetName=" + NG_LDAPUrlXmlWrap.encode(domainInfo.m_strCabinetName) + "&";
                    if (domainInfo.m_bRetainExisting == true) {
                        strURL += "RetainExistUsers=true";
                    } else {
                        strURL += "RetainExistUsers=false";
                    }
                    logger.info("url for synchronizing existing cabinet " + strURL);
                    retValue = disBean.executeXML(strURL, sessionData.m_disConnectInfo);
                    if (retValue < 0) {
                        throw new Exception("DIS:");
                    }
                    NG_LDAPXmlResponse objXmlResponse2 = new NG_LDAPXmlResponse(disBean.strXMLOutput);
                    String status = objXmlResponse2.getValue("status");
                    logger.info("status after running synchronizeexistingcbinet " + status);
                    if (!status.equals("0")) {
                        throw new Exception(objXmlResponse2.getValue("ErrorDescription"));
                    }
                }
                // The checkbox value is compared ignoring case, so "on" also enables the delete
                // and synchronize steps.
                if (request.getParameter("chkSynchronize") != null
                        && request.getParameter("chkSynchronize").equalsIgnoreCase("ON")) {
                    // Users are deleted only when chkDelUsers is "true" and a non-empty "list" is
                    // supplied, and the deletion always comes before the synchronization below.
                    if (request.getParameter("chkDelUsers") != null
                            && request.getParameter("chkDelUsers").equalsIgnoreCase("true")) {
                        String strDeleteNames = null;
                        if (request.getParameter("list") != null && !request.getParameter("list").equals("")) {
                            strDeleteNames = request.getParameter("list");
                            logger.info("DeleteUsers");
                            strURL = "Option=DeleteUserList&" + "CabinetName=" + NG_LDAPUrlXmlWrap.encode(strCabinetName) + "&";
                            // The JTS address and port sent to DIS come from the session's JTS
                            // connection info, not from the form.
                            strURL += "JTSIP=" + NG_LDAPUrlXmlWrap.encode(sessionData.m_jtsConnectInfo.m_strJTSIPAddress) + "&";
                            strURL += "JTSPort=" + NG_LDAPUrlXmlWrap.encode(sessionData.m_jtsConnectInfo.m_strJTSPortNo) + "&";
                            strURL += "deleteuserlist=" + NG_LDAPUrlXmlWrap.encode(strDeleteNames);
                            logger.debug(strURL);
                            retValue = disBean.executeXML(strURL, sessionData.m_disConnectInfo);
                            if (retValue < 0) {
                                throw new Exception("DIS:");
                            }
                            NG_LDAPXmlResponse objXmlResponse2 = new NG_LDAPXmlResponse(disBean.strXMLOutput);
                            // These two DIS calls read "Status" and "Error", unlike SetDomainInfo,
                            // which uses "status" and "ErrorDescription".
                            String status = objXmlResponse2.getValue("Status");
                            logger.info("status after getting output xml " + status);
                            if (!status.equals("0")) {
                                throw new Exception(objXmlResponse2.getValue("Error"));
                            }
                        }
                    }
                    logger.info("SynchronizeCabinet");
                    // The cabinet name comes from DomainInfo, which this request has just set from
                    // the CabinetName parameter.
                    strURL = "Option=SynchronizeCabinet&" + "CabinetName=" + NG_LDAPUrlXmlWrap.encode(domainInfo.m_strCabinetName) + "&";
                    strURL += "JTSIP=" + NG_LDAPUrlXmlWrap.encode(sessionData.m_jtsConnectInfo.m_strJTSIPAddress) + "&";
                    strURL += "JTSPort=" + NG_LDAPUrlXmlWrap.encode(sessionData.m_jtsConnectInfo.m_strJTSPortNo);
                    String strDelUsers = request.getParameter("chkDelUsers");
                    logger.debug("CheckBox for deleting users value : " + strDelUsers);
                    if (strDelUsers != null && strDelUsers.equalsIgnoreCase("true")) {
                        strURL += "&DeleteExistUsers=False";
                    } else {
                        strURL += "&DeleteExistUsers=off";
                    }
                    logger.debug(" synchronizecabinet url :" + strURL);
                    retValue = disBean.executeXML(strURL, sessionData.m_disConnectInfo);
                    if (retValue < 0) {
                        throw new Exception("DIS:");
                    }
                    NG_LDAPXmlResponse objXmlResponse2 = new NG_LDAPXmlResponse(disBean.strXMLOutput);
                    String status = objXmlResponse2.getValue("Status");
                    logger.info("status after getting output xml " + status);
                    if (!status.equals("0")) {
                        throw new Exception(objXmlResponse2.getValue("Error"));
                    }
                }
            }
            // Both paths arrive here only if every earlier call succeeded; any exception skips the
            // disconnect.
            logger.info("id" + sessionData.m_jtsConnectInfo.m_strBESessionId);
            String strURL = "Option=DisConnectCabinet";
            logger.debug("JTS DisConnection URL " + strURL);
            retValue = jtsBean.executeXML(strURL, sessionData.m_jtsConnectInfo);
            if (retValue < 0) {
                throw new Exception("JTS:" + String.valueOf(retValue));
            }
            NG_LDAPXmlResponse objXmlResponse3 = new NG_LDAPXmlResponse(jtsBean.strXMLOutput);
            // The disconnect status is only logged; a nonzero value does not stop the page from
            // rendering.
            String status = objXmlResponse3.getValue("Status");
            logger.info("Dis Connected to JTS: " + status);
            // The back-end session id is cleared so that later pages in this session do not reuse
            // a disconnected id.
            sessionData.m_jtsConnectInfo.m_strBESessionId = "";

            // The user's login details shown in the header are also passed on through the hidden
            // form fields.
            String strLoginFailureCount = odUserInfo.getfailureAttemptCount();
            String strLastLoginTime = odUserInfo.getlastLoginTime();
            String strLocale = odUserInfo.getLocale();
            String strLastLoginFailureTime = odUserInfo.getlastLoginFailureTime();
            String strPersonalName = odUserInfo.getODUserName();
            logger.info("strlastLoginTime : " + strLastLoginTime);
            out.write("\r\n\t<!--<body onLoad = \"setTimer();\"> -->\r\n\t<BODY style=\"scrollbar-base-color: #DEDEDE;scrollbar-arrow-color: green;scrollbar-DarkShadow-Color: green;scrollbar-face-color:#ffffff;scrollbar-3dlight-color:#ffffff;scrollbar-track-color:RGB(247,247,247);scrollbar-shadow-color:#ffffff;scrollbar-highlight-color:#ffffff;\">\r\n\t<table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" valign=\"bottom\">\r\n      <tbody>\r\n      <tr>\r\n\t\t<td class=\"EWLabelGreen\" width=\"40%\" valign=\"bottom\">\r\n\t\t    <span class=\"EWLabelGreen\">");
            // Every dynamic value is escaped, in element text and in attribute values alike. A
            // null value is printed by JspWriter as the text "null".
            out.print(escapeHtml(strPersonalName));
            out.write("</span>\r\n\t\t\t<span class=\"EWLabelBlack\">,  Welcome to</span>\r\n\t\t\t<span class=\"EWLabelGreen\">");
            out.print(escapeHtml(strCabinetName));
            out.write("</span>\r\n        </td>\r\n\t  <td align=\"right\">\r\n\t\t  <img border=\"0\" src=\"images/logo.gif\"/>\r\n\t   </td>\r\n\t </tr>\r\n     </tbody>\r\n   </table>\r\n\t\t    <table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">\r\n\t\t\t <tr valign=\"right\">\r\n\t\t\t\t <td valign=\"top\" style=\"background-image: url('images/bar_left.gif')\">&nbsp;</td>\r\n            <td width=\"99%\" style=\"background-image: url('images/middle.gif');height: 33px;\" height=\"100%\" align=\"center\" \r\n\t\t\tvalign = \"center\"> \r\n\t\t\t<table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">\r\n\t\t\t\t\t <tr class=\"EWHeader\">\r\n\t\t\t\t\t <td width=\"33%\"  nowrap=\"\" align=\"left\">\t\r\n\t\t\t\t\t\t  <span class=\"EWLabelWhite\" align=\"middle\">Last Login Time</span>\r\n\t\t\t\t\t\t  <span class=\"EWLabelWhite\">");
            out.print(escapeHtml(strLastLoginTime));
            out.write("</span>\r\n\t\t\t\t\t </td>\r\n                     <td class=\"EWLTGreen\" valign=\"center\" nowrap=\" \" align=\"right\">\r\n\t\t\t\t\t\t   <a onclick=\"Home();return false;\" class=\"EWLTGreen\" href=\"#\">Home</a>\r\n\t\t\t\t\t\t    | \r\n\t\t\t\t\t\t   <a class=\"EWLTGreen\" onclick=\"Logout();return false;\" onmouseover=\"hidedivs();\" href=\"#\">Logout</a>\r\n\t\t\t\t\t\t  </td>\r\n\t\t\t\t\t </tr>\r\n\t\t\t\t  </table>\r\n\t\t\t\t  </td>\r\n\t\t\t\r\n\t\t\t<td valign=\"top\" style=\"background-image: url('images/bar_right.gif')\">&nbsp;</td> \r\n                        </tr>\r\n                        <tr>\r\n\t\t    <td><img src=\"images/white_l.gif\" border=0></td>\r\n\t\t\t<td width=\"99%\" style=\"background-image: url('images/white_b.gif')\"></td>\r\n\t\t<!--\t<td width=\"34%\" style=\"background-image: url('../images/white_b.gif')\"></td> -->\r\n\t\t\t<td><img src=\"images/white_r.gif\" border=0></td>\r\n              </tr>\r\n              <tr>\r\n                  <td style=\"background-image: url('images/white_u.gif')\"></td>\r\n\t\t\t<td width=\"99%\" style=\"background-image: url('images/white_u.gif')\"></td>\r\n\t\t<!--\t<td width=\"34%\" style=\"background-image: url('../images/white_u.gif')\"></td> -->\r\n\t\t\t<td style=\"background-image: url('images/white_u.gif')\">&nbsp;</td>\r\n                  </tr>\r\n\t\t</table>\r\n\t\t\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t\t<br></br>\r\n\t\t");
            // Chooses the result message. An operation value means removal. A chkSynchronize of
            // "ON", or a chkBoxValue of "true", means synchronized. Otherwise the cabinet is
            // reported as configured.
            if (strOperation != null) {
                out.write("\r\n\t\t<p>The cabinet has been successfully removed from Domain Authentication.</p>\r\n\t\t");
            } else {
                if ((request.getParameter("chkSynchronize") != null && request.getParameter("chkSynchronize")
                        .equalsIgnoreCase("ON"))
                        || (request.getParameter("chkBoxValue") != null && request.getParameter("chkBoxValue")
                        .equalsIgnoreCase("true"))) {
                    out.write("\r\n\t\t <p class=\"pgcontent3\">The cabinet has been successfully synchronized with the Domain.</p>\r\n\t\t");
                } else {
                    out.write("\r\n\t           <p class=\"pgcontent3\">The cabinet has been successfully configured with the Domain.</p>\r\n        ");
                }
            }
            // Home() posts the launchMenu form with target _top, so the admin menu page receives
            // these login details and replaces the whole window.
            out.write("\r\n        <form id=\"launchMenu\" action=\"\" method=\"post\" target=\"_top\">\r\n\t\t\t\r\n\t\t\t<input type=\"hidden\" name=\"lastLoginTime\" value=\"");
            out.print(escapeHtml(strLastLoginTime));
            out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"lastLoginFailureTime\" value=\"");
            out.print(escapeHtml(strLastLoginFailureTime));
            out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"failureAttemptCount\" value=\"");
            out.print(escapeHtml(strLoginFailureCount));
            out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"PersonalName\" value=\"");
            out.print(escapeHtml(strPersonalName));
            out.write("\">\r\n\t\t\t<input type=\"hidden\" name=\"Locale\" value=\"");
            out.print(escapeHtml(strLocale));
            // MakeUniqueNumber returns milliseconds rounded to whole seconds, since toGMTString
            // drops the milliseconds. It is added as rid to make each logout URL distinct.
            out.write("\">\r\n\t    </form>\r\n\r\n \t</body>\r\n</html>\r\n\r\n  <script>\r\n  function Home()\r\n  {\r\n\t   var thisForm = window.document.forms[\"launchMenu\"];\r\n\t   thisForm.action = \"/omnidocs/admin/adminMainMenuOptions.jsp\";\r\n\t   thisForm.submit();\r\n  }\r\n  function Logout()\r\n  {\r\n     if(typeof(window.top.location)=='undefined')\r\n          window.location = \"/omnidocs/admin/logout.jsp?rid=\"+MakeUniqueNumber();\r\n     else\r\n        window.top.location = \"/omnidocs/admin/logout.jsp?rid=\"+MakeUniqueNumber();\r\n  }\r\n \r\n function MakeUniqueNumber()\r\n {\r\n\t var tm = new Date();\r\n\t var milisecs = Date.parse(tm.toGMTString());\r\n\t return milisecs;\r\n }\r\n </script>");
        } catch (Throwable t) {
            // Output still in the buffer is cleared so that the error page is not mixed with a
            // partly written result page. Anything already flushed cannot be taken back.
            if (out != null && out.getBufferSize() != 0) out.clearBuffer();
            // Forwards to errorpage.jsp as set in getPageContext. If the failure came before the
            // page context existed, nothing is forwarded.
            if (pageContext != null) pageContext.handlePageException(t);
            return;
        } finally {
            // Releasing the page context in finally returns it to the factory on success, on
            // handled error and on early return alike.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
