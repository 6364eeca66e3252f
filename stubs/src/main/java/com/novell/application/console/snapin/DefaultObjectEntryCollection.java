/*
 * Stand-in for the management console snap-in API class com.novell.application.console.snapin.DefaultObjectEntryCollection (console host, not available).
 * Members the project calls; stubs.console.ConsoleHost is the host that drives them.
 */
package com.novell.application.console.snapin;

import java.util.Vector;

public class DefaultObjectEntryCollection implements ObjectEntryCollection {
    private final Vector<ObjectEntry> entries = new Vector<ObjectEntry>();

    public DefaultObjectEntryCollection() {
    }

    public void addEntry(ObjectEntry entry, boolean selected) {
        entries.addElement(entry);
    }

    public ObjectEntry getFirstElement() {
        return entries.isEmpty() ? null : entries.firstElement();
    }

    public boolean hasNoElements() {
        return entries.isEmpty();
    }
}
