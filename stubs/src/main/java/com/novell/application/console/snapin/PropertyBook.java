/*
 * Stand-in for the management console snap-in API interface com.novell.application.console.snapin.PropertyBook (console host, not available).
 * Members the project calls; stubs.console.ConsoleHost is the host that drives them.
 */
package com.novell.application.console.snapin;

import java.awt.Component;
import java.util.Enumeration;

/** An open property book (the host's details dialog). */
public interface PropertyBook {
    void showThisPage(PageSnapin page);

    Component getComponent();

    /** The book's pages (PageSnapin), in order. */
    Enumeration getPages();
}
