/*
 * Stand-in for the file-access client class com.novell.service.session.SessionManager. Compile-level: members the project
 * calls only; the transport helper gives it behaviour.
 */
package com.novell.service.session;

public interface SessionManager {
    Session getSession(String name) throws SessionException;
}
