/*
 * Stand-in for the file-access client class com.novell.service.session.SessionManager. Members the project calls only.
 */
package com.novell.service.session;

public interface SessionManager {
    Session getSession(String name) throws SessionException;
}
