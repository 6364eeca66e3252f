/*
 * Stand-in for the management console snap-in API class com.novell.application.console.snapin.ShellSelectionEvent (console host, not available).
 * Members the project calls; stubs.console.ConsoleHost is the host that drives them.
 */
package com.novell.application.console.snapin;

public class ShellSelectionEvent extends java.util.EventObject {
    public ShellSelectionEvent(Object source) {
        super(source);
    }
}
