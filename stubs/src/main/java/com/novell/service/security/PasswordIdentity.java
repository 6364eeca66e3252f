/*
 * Stand-in for the file-access client class com.novell.service.security.PasswordIdentity. Compile-level: members the project
 * calls only; the transport helper gives it behaviour.
 */
package com.novell.service.security;

import com.novell.java.security.Identity;

public interface PasswordIdentity extends Identity {
    void setPassword(Password password);
}
