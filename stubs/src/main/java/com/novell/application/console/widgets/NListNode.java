/*
 * Stand-in for the management console widget com.novell.application.console.widgets.NListNode (console host library, not available).
 * Members the project calls, as plain Swing.
 */
package com.novell.application.console.widgets;

/** An entry of an NDualList. */
public class NListNode {
    private final String text;

    public NListNode(String text) {
        this.text = text;
    }

    public String toString() {
        return text;
    }
}
