/*
 * Stand-in for the management console snap-in API class com.novell.application.console.snapin.scope.GlobalScope (console host, not available).
 * Members the project calls; stubs.console.ConsoleHost is the host that drives them.
 */
package com.novell.application.console.snapin.scope;

/** A registration that applies whatever object is selected. */
public class GlobalScope {
    private final Object snapinType;

    public GlobalScope(Object snapinType) {
        this.snapinType = snapinType;
    }

    public Object getSnapinType() {
        return snapinType;
    }
}
