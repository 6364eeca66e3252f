/*
 * Stand-in for the file-access client class com.novell.java.io.DataAccessable. A directory or file found through the
 * file-access client's JNDI provider.
 */
package com.novell.java.io;

public interface DataAccessable {
    /** Path of the entry on its server's file system, e.g. "_ADMIN/Manage_NSS". */
    String getDataPath();
}
