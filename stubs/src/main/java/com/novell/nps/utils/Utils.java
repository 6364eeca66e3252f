// Stand-in for the portal's general utilities (com.novell.nps.utils.Utils): paths of the framework's pages.
package com.novell.nps.utils;

import javax.servlet.http.HttpServletRequest;

public class Utils
{
	public Utils(HttpServletRequest request)
	{
	}

	/** Web-root relative path of a framework page, for include or forward. */
	public String getPath(String page) { return "/" + page; }
}
