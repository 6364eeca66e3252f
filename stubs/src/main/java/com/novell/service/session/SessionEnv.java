/*
 * Stand-in for the file-access client class com.novell.service.session.SessionEnv. Compile-level: members the project
 * calls only; the transport helper gives it behaviour.
 */
package com.novell.service.session;

public class SessionEnv {
}
