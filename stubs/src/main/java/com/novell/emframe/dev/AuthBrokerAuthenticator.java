// Stand-in for the framework's authenticator base class (com.novell.emframe.dev.AuthBrokerAuthenticator).
package com.novell.emframe.dev;

public abstract class AuthBrokerAuthenticator
{
	public abstract Object login(String fullName, String password, String host, ManagementServiceSet mgmtSet)
			throws AuthBrokerException;
}
