/*
 * Stand-in for the management console snap-in API class com.novell.application.console.snapin.context.PageSnapinContext (console host, not available).
 * Members the project calls; stubs.console.ConsoleHost is the host that drives them.
 */
package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PropertyBook;

import java.awt.Window;

public class PageSnapinContext {
    private final ObjectEntryCollection entries;
    private final PropertyBook book;
    private final Window parent;

    public PageSnapinContext(ObjectEntryCollection entries, PropertyBook book, Window parent) {
        this.entries = entries;
        this.book = book;
        this.parent = parent;
    }

    public ObjectEntryCollection getObjectCollection() {
        return entries;
    }

    public PropertyBook getPropertyBook() {
        return book;
    }

    public Window getParentWindow() {
        return parent;
    }
}
