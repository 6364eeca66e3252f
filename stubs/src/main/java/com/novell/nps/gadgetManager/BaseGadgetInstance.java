// Stand-in for the portal's gadget base class (com.novell.nps.gadgetManager.BaseGadgetInstance):
// the members the project calls, plus the few the web host (stubs.web.WebHost) uses to drive a gadget.
package com.novell.nps.gadgetManager;

import com.novell.emframe.dev.ManagementServiceSet;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public abstract class BaseGadgetInstance
{
	private ManagementServiceSet mss;
	private String gadgetInstanceID;
	private String state;
	private Locale locale = Locale.getDefault();
	private Properties config = new Properties();
	private final Map<String, Object> listeners = new HashMap<String, Object>();

	public ManagementServiceSet getManagementServiceSet() { return mss; }
	public String getGadgetInstanceID() { return gadgetInstanceID; }
	public void setState(String s) { state = s; }
	public String getState() { return state; }
	public Locale getLocale() { return locale; }
	public String getConfigSetting(String key) { return config.getProperty(key); }

	/** Registers listener for the action name; the host calls on<action>Action on it. */
	public void addActionListener(Object listener, String action)
	{
		listeners.put(action, listener);
	}

	/** Host side: the listener registered for an action, or null. */
	public Object getActionListener(String action) { return listeners.get(action); }

	/** Host side: sets what the portal hands every gadget instance before init. */
	public void setUp(String id, ManagementServiceSet set, Properties settings, Locale loc)
	{
		gadgetInstanceID = id;
		mss = set;
		if (settings != null)
			config = settings;
		if (loc != null)
			locale = loc;
	}
}
