/*
 * Stand-in for the management console snap-in API class com.novell.application.console.snapin.ResultModifier (console host, not available).
 * Members the project calls; stubs.console.ConsoleHost is the host that drives them.
 */
package com.novell.application.console.snapin;

/** A filter on a namespace listing: the object type names to return (separated by ';' or ','), or null for all. */
public class ResultModifier {
    private final String filter;

    public ResultModifier(String filter) {
        this.filter = filter;
    }

    public String getFilter() {
        return filter;
    }
}
