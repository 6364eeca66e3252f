// Stand-in for the portal's configuration store (com.novell.nps.configManager.ConfigManager): Java system properties.
package com.novell.nps.configManager;

public class ConfigManager
{
	public static String getProperty(String key) { return System.getProperty(key); }
}
