/*
 * Stand-in for the file-access client class com.novell.service.security.Password. Members the project calls only.
 */
package com.novell.service.security;

public class Password {
    private final String password;

    public Password(String password) {
        this.password = password;
    }
}
