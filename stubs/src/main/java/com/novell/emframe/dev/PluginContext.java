// Stand-in for the framework's plug-in context (com.novell.emframe.dev.PluginContext).
package com.novell.emframe.dev;

public interface PluginContext
{
	ManagementServiceSet getManagementServiceSet();

	AuthenticationBroker getAuthenticationBroker();
}
