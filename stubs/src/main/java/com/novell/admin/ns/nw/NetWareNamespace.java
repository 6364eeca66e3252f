/*
 * Stand-in for the directory (namespace) API class com.novell.admin.ns.nw.NetWareNamespace: the
 * network namespace whose "Trees" entry lists the directory trees (this stand-in serves one).
 */
package com.novell.admin.ns.nw;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.SnapinException;

import java.util.ArrayList;
import java.util.List;

import stubs.directory.Directory;

public class NetWareNamespace {
    public static final String name = "Network";

    private final Directory directory;

    public NetWareNamespace(Directory directory) {
        this.directory = directory;
    }

    /** The entry "Trees" (the only one this namespace serves). */
    public ObjectEntry getObjectEntry(String entryName) {
        if (!"Trees".equalsIgnoreCase(entryName)) {
            throw new SnapinException("no such entry: " + entryName);
        }
        return new ObjectEntry("Trees", new ObjectType("Trees", this, true), null);
    }

    /** Below "Trees": the directory's tree. */
    public ObjectEntryEnumeration getChildren(ObjectEntry parent, ResultModifier modifier) throws SnapinException {
        List<ObjectEntry> out = new ArrayList<ObjectEntry>();
        if (parent != null && "Trees".equalsIgnoreCase(parent.getName())) {
            out.add(directory.treeEntry());
        }
        return new ObjectEntryEnumeration(out);
    }
}
