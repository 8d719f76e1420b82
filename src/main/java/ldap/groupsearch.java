/*
 * Answers a search with XML. It builds a GetGroupList call from the DomainName, CabinetName,
 * DistinguishedName and groupName parameters and sends it to the DIS at the address kept in the
 * session's UserSession bean. It then rewrites the Group items of the reply's Groups element into
 * a new Groups document that holds only Name and DistinguishedName. Any failure is thrown and ends
 * on errorpage.jsp, and a DIS that cannot be reached gives the message DIS:.
 */
package ldap;

import NG_LDAPBeans.NG_LDAPSessionData;
import NG_LDAPBeans.NG_LDAPUrlDISXmlWrap;
import NG_LDAPBeans.NG_LDAPUrlXmlWrap;
import NG_LDAPBeans.NG_LDAPXmlList;
import NG_LDAPBeans.NG_LDAPXmlResponse;

import java.beans.Beans;
import java.io.IOException;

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
 * What Synchronize.jsp's Search boxes ask for: the domain's groups whose names match groupName
 * (a trailing * a wildcard), as the DIS's GetGroupList gives them, answered as the group list XML
 * alone, &lt;Groups&gt;&lt;Group&gt;&lt;Name&gt;...&lt;/Name&gt;&lt;DistinguishedName&gt;...&lt;/DistinguishedName&gt;&lt;/Group&gt;...&lt;/Groups&gt;.
 */
public class groupsearch extends HttpJspBase
{
    private static boolean _jspx_inited = false;

    public final void _jspx_init() throws JspException {
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;

        try {
            if (!_jspx_inited) {
              synchronized (this) {
                if (!_jspx_inited) {
                   _jspx_init();
                  _jspx_inited = true;
                }
              }
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            // The answer is read as XML by a script, so the content type is text/xml rather than
            // HTML.
            response.setContentType("text/xml; charset=UTF-8");
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        "errorpage.jsp", true, 8192, true);
            session = pageContext.getSession();
            out = pageContext.getOut();

request.setCharacterEncoding("UTF-8");
response.setHeader("Pragma","no-cache");
response.setHeader("Cache-Control","no-cache");
response.setDateHeader("Expires", 0);

	NG_LDAPUrlDISXmlWrap dis = null;

	synchronized (pageContext)
	{
		// Page scope lasts for this one request, so the DIS client is created anew on each call.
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

	NG_LDAPSessionData sessionData = null;

	// Locking the session stops two concurrent requests of one session from each creating and
	// storing their own UserSession.
	synchronized (session)
	{
		sessionData = (NG_LDAPSessionData) pageContext.getAttribute("UserSession", PageContext.SESSION_SCOPE);

		if (sessionData	== null)
		{
			try
			{
				// A bean created here has empty DIS address fields, so execute cannot parse the
				// port, returns -1, and the search fails with DIS:.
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

	Logger logger = Logger.getLogger("WebLog");

	// Each value is URL-encoded so that an & inside it, as in cabinet R&D (sent as R%26D), does
	// not split the pair, and execute decodes it back. A missing parameter is sent as the text
	// null, because encode uses String.valueOf.
	String strurl = "Option=GetGroupList&DomainName=" + NG_LDAPUrlXmlWrap.encode(request.getParameter("DomainName"));
	strurl += "&CabinetName=" + NG_LDAPUrlXmlWrap.encode(request.getParameter("CabinetName"));
	strurl += "&DistinguishedName=" + NG_LDAPUrlXmlWrap.encode(request.getParameter("DistinguishedName"));
	strurl += "&GroupName=" + NG_LDAPUrlXmlWrap.encode(request.getParameter("groupName"));
	logger.debug("group search xml " + strurl);

	// Both -1 and -2 end here, so a refused connection and any other failure reach the error page
	// with the same DIS: message.
	if (dis.executeXML(strurl, sessionData.m_disConnectInfo) < 0)
	{
		logger.error(" error in searching groups");
		throw new Exception("DIS:");
	}
	NG_LDAPXmlResponse objResponse = new NG_LDAPXmlResponse(dis.strXMLOutput);
	// Success is Status 0. Any other status, including a missing one, throws the reply's
	// ErrorDescription, which may be empty.
	if (!objResponse.getValue("Status").equals("0"))
	{
		logger.error(" error in searching groups");
		throw new Exception(objResponse.getValue("ErrorDescription"));
	}

	// Only Group items inside the first Groups element are read. getValue undoes the XML escapes,
	// so each value goes through config.htmlEncode again before it is written back into XML.
	NG_LDAPXmlList groups = objResponse.createList("Groups", "Group");
	out.write("<Groups>");
	groups.reInitialize();
	// With no Group items the answer is just an empty Groups element. The skip at the end of the
	// loop moves the cursor on; without it the loop would never end.
	while (groups.hasMoreElements())
	{
		out.write("<Group><Name>");
		out.write(config.htmlEncode(groups.getValue("Name")));
		out.write("</Name><DistinguishedName>");
		out.write(config.htmlEncode(groups.getValue("DistinguishedName")));
		out.write("</DistinguishedName></Group>");
		groups.skip();
	}
	out.write("</Groups>");

} catch( Throwable t ) {
// Discards a partly written Groups document before the error page is rendered.
if (out != null && out.getBufferSize() != 0)
out.clearBuffer();
if (pageContext != null) pageContext.handlePageException(t);
} finally {
if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
}
}
