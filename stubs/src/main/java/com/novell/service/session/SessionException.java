/*
 * Stand-in for the file-access client class com.novell.service.session.SessionException. Members the project calls only.
 */
package com.novell.service.session;

public class SessionException extends Exception {
    public SessionException(String message) {
        super(message);
    }
}
