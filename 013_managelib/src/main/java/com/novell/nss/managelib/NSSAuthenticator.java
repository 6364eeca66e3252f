/*
 * Ties the framework's login and logout to an NSSSession. login builds a fresh session from the
 * management service set without checking the credentials and returns this authenticator as the
 * token. logout cleans up the session's server connection and clears the session, so login must
 * run first.
 */
package com.novell.nss.managelib;

import com.novell.emframe.dev.AuthBrokerAuthenticator;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.ManagementServiceSet;

public class NSSAuthenticator extends AuthBrokerAuthenticator {
	private NSSSession nssSession = null;
   	
    public Object login(String fullName, String password, String host, ManagementServiceSet mgmtSet)
			throws AuthBrokerException {    
            nssSession = new NSSSession(mgmtSet);
            return this;
    }

    private void authenticate(String fullName, String password, String host) 
   			throws NSSException {
    	// does nothing
    }

    public void logout(Object token) {
 	   SelectServer ss = nssSession.getSelectServer();
 	   if (ss != null)
 		   ss.getManager().cleanup();
 	   nssSession.clearAll();
    }
    
    public void unauthenticate() throws NSSException {
        // does nothing
    }
 	   
    
}
