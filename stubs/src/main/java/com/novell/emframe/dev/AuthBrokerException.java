// Stand-in for the framework's checked login failure (com.novell.emframe.dev.AuthBrokerException).
package com.novell.emframe.dev;

public class AuthBrokerException extends Exception
{
	public AuthBrokerException(String message) { super(message); }
}
