/*
 * Stand-in for the file-access client class com.novell.service.security.PasswordIdentityFactory. Compile-level: members the project
 * calls only; the transport helper gives it behaviour.
 */
package com.novell.service.security;

public interface PasswordIdentityFactory {
    PasswordIdentity getPasswordIdentityInstance();
}
