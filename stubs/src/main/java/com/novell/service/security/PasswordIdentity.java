/*
 * Stand-in for the file-access client class com.novell.service.security.PasswordIdentity. Members the project calls only.
 */
package com.novell.service.security;

import com.novell.java.security.Identity;

public interface PasswordIdentity extends Identity {
    void setPassword(Password password);
}
