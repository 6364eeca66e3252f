/*
 * Stand-in for the file-access client class com.novell.java.security.Authenticator. Logs users in to the
 * directory stand-in's tree.
 */
package com.novell.java.security;

public class Authenticator {
    /** Logs the user in; fails when the directory has no such user. (Passwords are not kept by the
     * directory stand-in.) */
    public static void login(Identity identity) throws Exception {
        stubs.directory.Directory d = stubs.directory.Directory.get();
        d.lookup(d.treeEntry(), identity.getName());
    }

    /** The identity a session creates: a password identity of a directory user. */
    public static class UserIdentity implements com.novell.service.security.PasswordIdentity,
        com.novell.service.security.PasswordIdentityFactory {
        private final String name;

        public UserIdentity(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setPassword(com.novell.service.security.Password password) {
        }

        public com.novell.service.security.PasswordIdentity getPasswordIdentityInstance() {
            return this;
        }
    }
}
