// Stand-in for the framework's per-request task context (com.novell.emframe.dev.TaskContext).
package com.novell.emframe.dev;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public interface TaskContext extends PluginContext
{
	HttpServletRequest getRequest();

	HttpSession getSession();

	String getTaskId();

	Locale getLocale();

	/** URL path of the portal's modules folder (images, scripts and styles of each module). */
	String getModulesPath();

	void addToHistory(String type, String name);
}
