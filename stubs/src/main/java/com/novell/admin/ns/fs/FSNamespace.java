/*
 * Stand-in for the directory (namespace) API class com.novell.admin.ns.fs.FSNamespace: the file-system
 * namespace (volumes, directories, files below the directory's Volume objects).
 */
package com.novell.admin.ns.fs;

import com.novell.application.console.snapin.ObjectEntry;

import stubs.directory.Directory;

public class FSNamespace {
    /** The name the file-system namespace snap-in is registered under. */
    public static final String name = "FileSystem";

    protected final Directory directory;

    public FSNamespace(Directory directory) {
        this.directory = directory;
    }

    /** The path of a directory or file below its volume, e.g. "data\\projects" ("" for the volume). */
    public String getFullDirectoryPath(ObjectEntry entry) {
        return directory.fsPath(entry);
    }

    /** The directory's Volume object that holds the entry. */
    public ObjectEntry getFederationObjectEntry(ObjectEntry entry) {
        return directory.federation(entry);
    }
}
