// Stand-in for the framework's object selector (com.novell.emframe.fw.ObjectSelector): keeps the selector's
// request setting in the HTTP session.
package com.novell.emframe.fw;

import javax.servlet.http.HttpServletRequest;

public class ObjectSelector
{
	public static void saveOSState(HttpServletRequest request, String key)
	{
		String value = request.getParameter(key);
		if (value != null)
			request.getSession().setAttribute(key, value);
	}
}
