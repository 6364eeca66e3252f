/*
 * Stand-in for the file-access client class com.novell.service.session.Session. Compile-level: members the project
 * calls only; the transport helper gives it behaviour.
 */
package com.novell.service.session;

import com.novell.java.security.Identity;

public interface Session {
    Identity createIdentity(String user) throws SessionException;

    void close() throws SessionException;
}
