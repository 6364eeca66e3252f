/*
 * Stand-in for the file-access client class com.novell.java.security.Identity. A user to log in as.
 */
package com.novell.java.security;

public interface Identity {
    /** The user's name in the directory, e.g. "admin.ACME". */
    String getName();
}
