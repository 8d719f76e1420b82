package ldap;

import javax.servlet.http.HttpServletRequest;

/**
 * The popup that config.jsp's Edit button opens for the selected entry of its DCName list: the
 * fields start from DCAndPortName (name:port), and OK changes that entry.
 */
public class editDC extends addDC
{
    protected String getDCAndPortName(HttpServletRequest request) {
        String dcAndPortName = request.getParameter("DCAndPortName");
        return (dcAndPortName == null) ? "" : dcAndPortName;
    }
}
