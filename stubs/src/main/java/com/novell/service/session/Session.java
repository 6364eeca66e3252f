/*
 * Stand-in for the file-access client class com.novell.service.session.Session. Members the project calls only.
 */
package com.novell.service.session;

import com.novell.java.security.Identity;

public interface Session {
    Identity createIdentity(String user) throws SessionException;

    void close() throws SessionException;
}
