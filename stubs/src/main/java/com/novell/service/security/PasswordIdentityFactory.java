/*
 * Stand-in for the file-access client class com.novell.service.security.PasswordIdentityFactory. Members the project calls only.
 */
package com.novell.service.security;

public interface PasswordIdentityFactory {
    PasswordIdentity getPasswordIdentityInstance();
}
