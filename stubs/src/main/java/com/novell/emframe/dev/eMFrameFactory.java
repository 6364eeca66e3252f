// Stand-in for the framework's factory (com.novell.emframe.dev.eMFrameFactory): task contexts for a request.
package com.novell.emframe.dev;

import com.novell.nps.gadgetManager.BaseGadgetInstance;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class eMFrameFactory
{
	/** Request attribute under which the web host keeps the current request's task context. */
	public static final String CONTEXT_KEY = "emframe.TaskContext";

	public static TaskContext createTaskContext(HttpServletRequest request, BaseGadgetInstance gadget)
	{
		return new Context(request, gadget.getGadgetInstanceID(), gadget.getManagementServiceSet(), gadget.getLocale());
	}

	/** The context the host made for this request, or null. */
	public static TaskContext getTaskContext(HttpServletRequest request)
	{
		return (TaskContext) request.getAttribute(CONTEXT_KEY);
	}

	/** The framework's task context: the request, its session and the user's service set. */
	static class Context implements TaskContext
	{
		private final HttpServletRequest request;
		private final String taskId;
		private final ManagementServiceSet mss;
		private final Locale locale;

		Context(HttpServletRequest request, String taskId, ManagementServiceSet mss, Locale locale)
		{
			this.request = request;
			this.taskId = taskId;
			this.mss = mss;
			this.locale = locale;
		}

		public HttpServletRequest getRequest() { return request; }
		public HttpSession getSession() { return request.getSession(); }
		public String getTaskId() { return taskId; }
		public Locale getLocale() { return locale; }
		public String getModulesPath() { return request.getContextPath() + "/portal/modules"; }
		public ManagementServiceSet getManagementServiceSet() { return mss; }
		public AuthenticationBroker getAuthenticationBroker() { return mss.getAuthenticationBroker(); }

		/** Records the object the user worked on (type, name) in the user's history. */
		@SuppressWarnings("unchecked")
		public void addToHistory(String type, String name)
		{
			List<String[]> history = (List<String[]>) mss.getAttribute("emframe.History");
			if (history == null)
				mss.setAttribute("emframe.History", history = new ArrayList<String[]>());
			history.add(new String[] { type, name });
		}
	}
}
