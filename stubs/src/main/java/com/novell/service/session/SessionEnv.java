/*
 * Stand-in for the file-access client class com.novell.service.session.SessionEnv. Members the project calls only.
 */
package com.novell.service.session;

public class SessionEnv {
}
