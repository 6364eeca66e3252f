/*
 * Stand-in for the file-access client class com.novell.service.session.SessionManagerFactory. Makes the
 * session managers of the file-access client.
 */
package com.novell.service.session;

public class SessionManagerFactory {
    /** A session manager of its own; its sessions are logins to the directory stand-in's tree. */
    public static SessionManager getPrivate(SessionEnv env) throws SessionException {
        return new SessionManager() {
            public Session getSession(final String tree) throws SessionException {
                if (tree != null && !tree.equalsIgnoreCase(stubs.directory.Directory.get().treeName())) {
                    throw new SessionException("no such tree: " + tree);
                }
                return new Session() {
                    public com.novell.java.security.Identity createIdentity(String user) {
                        return new com.novell.java.security.Authenticator.UserIdentity(user);
                    }

                    public void close() {
                    }
                };
            }
        };
    }
}
