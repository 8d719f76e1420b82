/*
 * Serves the domain controller popup as HTML whose doOK script writes name:port back into the
 * opener window's DCName list. Whether getDCAndPortName returns null picks the mode: null gives
 * the Add title and a script that appends an option, while any string gives the Edit title, fields
 * filled from it and a script that rewrites the selected option. A subclass changes only that
 * method.
 */
package ldap;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspException;

/**
 * The popup that config.jsp's Add button opens: a domain controller's name and LDAP port, which OK
 * adds as name:port to the opener's DCName list. editDC.jsp is the same popup for the selected entry.
 */
public class addDC extends HttpJspBase
{
    /**
     * Makes _jspx_init run once per class; the flag is checked again inside the lock so two first
     * requests do not both run it.
     */
    private static boolean _jspx_inited = false;

    public final void _jspx_init() throws JspException {
    }

    /** The entry being changed, as name:port; null on this page, which adds one. */
    protected String getDCAndPortName(HttpServletRequest request) {
        // Null is the add-mode signal; editDC returns "" rather than null when its parameter is
        // absent, so it stays in edit mode with empty fields.
        return null;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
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
            response.setContentType("text/html; charset=UTF-8");
            // Anything thrown below is handed to errorpage.jsp; the page also gets a session, an 8
            // KB buffer and autoflush.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        "errorpage.jsp", true, 8192, true);
            out = pageContext.getOut();

// Set before getDCAndPortName reads any parameter, since the request encoding only applies to
// parameters read after it is set.
request.setCharacterEncoding("UTF-8");
// The no-cache headers and an expiry already past make every opening of the popup fetch it anew.
response.setHeader("Pragma","no-cache");
response.setHeader("Cache-Control","no-cache");
response.setDateHeader("Expires", 0);

	String dcAndPortName = getDCAndPortName(request);
	String dcName = "";
	String ldapPort = "";
	// Splits at the first colon: dc2.example.local:636 gives name dc2.example.local and port 636.
	// A value with no colon is all name, and the port stays empty.
	if (dcAndPortName != null && dcAndPortName.indexOf(":") > -1)
	{
		dcName = dcAndPortName.substring(0, dcAndPortName.indexOf(":"));
		ldapPort = dcAndPortName.substring(dcAndPortName.indexOf(":") + 1);
	}
	else if (dcAndPortName != null)
	{
		dcName = dcAndPortName;
	}
	String title = (dcAndPortName == null) ? "Add Domain Controller" : "Edit Domain Controller";

out.write("\r\n<html>\r\n<head>\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\r\n<title>");
out.print(title);
out.write("</title>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"css/ewgeneral.css\">\r\n</head>\r\n\r\n<Script Language=\"JavaScript\">\r\nfunction doOK()\r\n{\r\n\tvar strDCName = document.forms[0].DCName.value;\r\n\tvar strLDAPPort = document.forms[0].LDAPPort.value;\r\n\tif (strDCName == \"\")\r\n\t{\r\n\t\talert(\"Please Enter Domain Controller Name\");\r\n\t\treturn;\r\n\t}\r\n\tif (strLDAPPort == \"\")\r\n\t{\r\n\t\talert(\"Please Enter LDAP Port\");\r\n\t\treturn;\r\n\t}\r\n\tvar strEntry = strDCName + \":\" + strLDAPPort;\r\n\tvar objDCList = window.opener.document.forms[0].DCName;\r\n");

	// Add mode appends a new option, and edit mode overwrites the text and value of the option
	// selected in the opener; both write the same name:port form.
	if (dcAndPortName == null)
	{
out.write("\tvar optn = window.opener.document.createElement(\"OPTION\");\r\n\toptn.text = strEntry;\r\n\toptn.value = strEntry;\r\n\tobjDCList.options.add(optn);\r\n");
	}
	else
	{
out.write("\tobjDCList.options[objDCList.selectedIndex].text = strEntry;\r\n\tobjDCList.options[objDCList.selectedIndex].value = strEntry;\r\n");
	}

// The form's onsubmit returns false, so pressing Enter runs doOK instead of posting the form.
out.write("\twindow.close();\r\n}\r\n</Script>\r\n\r\n<body>\r\n<form method=\"post\" onsubmit=\"doOK(); return false;\">\r\n\t<p class=\"pgcontent2\"><B>");
out.print(title);
out.write("</B></p>\r\n\t<table border=\"0\" width=\"100%\" cellpadding=\"0\">\r\n\t\t<tr>\r\n\t\t\t<td width=\"40%\"><p class=\"pgcontent3\">Domain Controller Name:</p></td>\r\n\t\t\t<td width=\"60%\"><input type=\"text\" name=\"DCName\" value=\"");
// Both values pass through config.htmlEncode before they go inside the quoted value attributes.
out.print(config.htmlEncode(dcName));
out.write("\" size=\"25\"></td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td width=\"40%\"><p class=\"pgcontent3\">LDAP Port:</p></td>\r\n\t\t\t<td width=\"60%\"><input type=\"text\" name=\"LDAPPort\" value=\"");
out.print(config.htmlEncode(ldapPort));
out.write("\" size=\"10\"></td>\r\n\t\t</tr>\r\n\t</table>\r\n\t<p align=\"center\">\r\n\t\t<input class=\"EWButton\" type=\"button\" value=\"OK\" name=\"ok\" onclick=\"doOK();\">&nbsp;&nbsp;\r\n\t\t<input class=\"EWButton\" type=\"button\" value=\"Cancel\" name=\"cancel\" onclick=\"window.close();\">\r\n\t</p>\r\n</form>\r\n</body>\r\n</html>\r\n");

} catch( Throwable t ) {
// Drops whatever was buffered, so the error page is not appended to a half-written popup.
if (out != null && out.getBufferSize() != 0)
out.clearBuffer();
if (pageContext != null) pageContext.handlePageException(t);
} finally {
if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
}
}
