/*
 * Stand-in for the directory (namespace) API class com.novell.admin.ns.fs.nw.NWFSNamespace: the
 * file-system namespace of the servers (entries "SERVER/VOLUME/dir/file").
 */
package com.novell.admin.ns.fs.nw;

import com.novell.admin.ns.fs.FSNamespace;
import com.novell.application.console.snapin.ObjectEntry;

import stubs.directory.Directory;

public class NWFSNamespace extends FSNamespace {
    /** Registered under the same name as FSNamespace: there is one file-system namespace. */
    public static final String name = FSNamespace.name;

    public NWFSNamespace(Directory directory) {
        super(directory);
    }

    public String getRootTree(ObjectEntry entry) {
        return directory.treeName();
    }

    /** The server the entry lives on (the top of its file-system path). */
    public String getRootServer(ObjectEntry entry) {
        return entry.getRoot().getName();
    }

    public ObjectEntry getFederationObjectEntry(ObjectEntry entry) {
        return super.getFederationObjectEntry(entry);
    }
}
