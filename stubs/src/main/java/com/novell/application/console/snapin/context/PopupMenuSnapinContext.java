/*
 * Stand-in for the management console snap-in API class com.novell.application.console.snapin.context.PopupMenuSnapinContext (console host, not available).
 * Members the project calls; stubs.console.ConsoleHost is the host that drives them.
 */
package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ObjectEntryCollection;

public class PopupMenuSnapinContext {
    private final ObjectEntryCollection entries;

    public PopupMenuSnapinContext(ObjectEntryCollection entries) {
        this.entries = entries;
    }

    public ObjectEntryCollection getObjectCollection() {
        return entries;
    }
}
