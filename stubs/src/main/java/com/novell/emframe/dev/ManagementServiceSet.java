// Stand-in for the framework's per-user service set (com.novell.emframe.dev.ManagementServiceSet): an attribute
// store and the user's authentication broker, kept in the HTTP session by the web host.
package com.novell.emframe.dev;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

public class ManagementServiceSet
{
	/** Name of the HTTP session attribute that holds the set. */
	public static final String SESSION_KEY = "emframe.ManagementServiceSet";

	private final AuthenticationBroker broker;
	private final Map<String, Object> attributes = new HashMap<String, Object>();

	public ManagementServiceSet(AuthenticationBroker broker) { this.broker = broker; }

	public static ManagementServiceSet getManagementServiceSet(HttpSession session)
	{
		return (ManagementServiceSet) session.getAttribute(SESSION_KEY);
	}

	public AuthenticationBroker getAuthenticationBroker() { return broker; }

	public synchronized Object getAttribute(String name) { return attributes.get(name); }

	public synchronized void setAttribute(String name, Object value) { attributes.put(name, value); }

	public synchronized void removeAttribute(String name) { attributes.remove(name); }
}
