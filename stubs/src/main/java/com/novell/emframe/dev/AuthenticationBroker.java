// Stand-in for the framework's authentication broker (com.novell.emframe.dev.AuthenticationBroker): the logged-in
// identity and the API objects (directory namespace entry, authenticators) the web host registered for the user.
package com.novell.emframe.dev;

import java.util.HashMap;
import java.util.Map;

public class AuthenticationBroker
{
	private final String[] identity;
	private final Map<String, Object> apiObjects = new HashMap<String, Object>();

	public AuthenticationBroker(String user, String password) { identity = new String[] { user, password }; }

	/** Host side: makes an API object (e.g. "NDSNamespace", "nss") available under a name. */
	public void putAPIObject(String name, Object api) { apiObjects.put(name, api); }

	public Object getAPIObject(String name) { return apiObjects.get(name); }

	/** [0] the user, [1] the password. */
	public String[] getIdentity() { return identity.clone(); }
}
