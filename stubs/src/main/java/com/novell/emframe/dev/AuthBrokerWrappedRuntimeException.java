// Stand-in for the framework's unchecked broker failure (com.novell.emframe.dev.AuthBrokerWrappedRuntimeException).
package com.novell.emframe.dev;

public class AuthBrokerWrappedRuntimeException extends RuntimeException
{
	public AuthBrokerWrappedRuntimeException(String message) { super(message); }
}
