/*
 * Stand-in for the management console snap-in API class com.novell.application.console.snapin.ObjectEntryEnumeration (console host, not available).
 * Members the project calls; the console host and the directory stand-in create them.
 */
package com.novell.application.console.snapin;

public class ObjectEntryEnumeration {
    private final java.util.List<ObjectEntry> entries;
    private int next;

    public ObjectEntryEnumeration(java.util.List<ObjectEntry> entries) {
        this.entries = entries;
    }

    public boolean hasMoreElements() {
        return next < entries.size();
    }

    /** The next entry, or null after the last one. */
    public ObjectEntry next() {
        return next < entries.size() ? entries.get(next++) : null;
    }
}
