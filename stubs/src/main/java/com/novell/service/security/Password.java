/*
 * Stand-in for the file-access client class com.novell.service.security.Password. Compile-level: members the project
 * calls only; the transport helper gives it behaviour.
 */
package com.novell.service.security;

public class Password {
    private final String password;

    public Password(String password) {
        this.password = password;
    }
}
