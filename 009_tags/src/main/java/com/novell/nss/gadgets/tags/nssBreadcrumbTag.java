/*
 * Renders the session's breadcrumb trail as HTML when the tag starts. doStartTag reads the
 * NSSSession from the "nssSession" request attribute and takes its breadcrumb list. It writes
 * every entry except the last as a "frameservice" link followed by a separator icon, and writes
 * the last entry in bold with no link. The tag body is skipped and the rest of the page is then
 * evaluated.
 */
package com.novell.nss.gadgets.tags;

import com.novell.nss.managelib.Breadcrumb;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSSession;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The <code>nssBreadcrumbTag</code> is a tag that is used to
 * display breadcrumbs from the top of a tree to the current node.
 *
 */
public class nssBreadcrumbTag extends TagSupport
{
	public int doStartTag() throws JspException
	{
		Breadcrumb b;
		
		JspWriter out = pageContext.getOut();
		HttpServletRequest request;

		//grab request & NSS session
		request = (HttpServletRequest) pageContext.getRequest();
		NSSSession nssSession = (NSSSession)
			((HttpServletRequest)pageContext.getRequest()).getAttribute("nssSession");
		
		// The request must carry the "nssSession" attribute; without it this call throws a
		// NullPointerException.
		ArrayList breadcrumbs = nssSession.getBreadcrumbs();

		try {
			// A list with zero or one entries prints nothing, so a trail holding only the current
			// node produces no output at all.
			if(breadcrumbs != null && breadcrumbs.size() > 1) {
				out.print("\r\n");
				out.print("\r\n<!-- nss Breadcrumb code -->\r\n");
				String iconPath = null;
				String iconName = NSS.getString(nssSession, "breadcrumb");
				String displayName = null;
				String link = null;
				// One localized icon file name, looked up under the key "breadcrumb", is shared by
				// every separator.
				iconPath = request.getContextPath() + "/portal/modules/nss/images/" + iconName;
				for(int ii=0; ii < breadcrumbs.size(); ii++) {
					b = (Breadcrumb)breadcrumbs.get(ii);
					// Null entries print nothing but still count toward the size, so a null last
					// entry leaves the trail with no bold item.
					if(b != null) {
						displayName = b.getDisplayName();
						link = b.getLink();
						String instanceID = b.getInstanceID();
						// Example: with three entries, indices 0 and 1 become links each followed
						// by the icon, and index 2 is printed in bold.
						if(ii < breadcrumbs.size() - 1) {
							//Action link section - if not the last item
							out.print("\t\t<input name=\"render\" type=\"hidden\" value=\"off\"/>\r\n");
							out.print("\t\t<span class=\"smalltext\">\r\n");
							// The link string is appended directly after the instance ID, with no
							// separator added here.
							out.print("\t\t\t<a href=\"frameservice?taskId=" + instanceID + link + "\" >\r\n");
							out.print("\t\t\t\t" + displayName + "\r\n");
							out.print("\t\t\t</a>\r\n");
							out.print("\t\t</span>\r\n");
							out.print("\t\t<img align=\"absmiddle\" alt=\"\" border=\"0\" height=\"9\" "
								+ "src=\"" + iconPath + "\" width=\"17\" />\r\n");
							out.print("\r\n");
						}
						else{
							//separate section for last item in the list
								out.print("\t\t<span class=\"smalltext\">\r\n");
								out.print("\t\t\t<b>" + displayName + "</b>\r\n");
								out.print("\t\t</span>\r\n");
								out.print("\t\t<br />\r\n");								
						}

					}   			
				}
				out.print("\r\n<!-- end of nss Breadcrumb code -->\r\n");
			}		
		}
		catch (IOException e) {
			// Only the message of the IOException is kept in the JspException.
			throw new JspException(e.getMessage());
		}

		return SKIP_BODY;
	}

	public int doEndTag()
	{
		return EVAL_PAGE;
	}

}
