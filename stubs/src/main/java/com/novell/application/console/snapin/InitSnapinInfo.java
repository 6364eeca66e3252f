/*
 * Stand-in for the management console snap-in API class com.novell.application.console.snapin.InitSnapinInfo (console host, not available).
 * Members the project calls; stubs.console.ConsoleHost is the host that drives them.
 */
package com.novell.application.console.snapin;

public class InitSnapinInfo {
    private final Shell shell;
    private final Object snapinType;
    private final Object context;

    public InitSnapinInfo(Shell shell, Object snapinType, Object context) {
        this.shell = shell;
        this.snapinType = snapinType;
        this.context = context;
    }

    public Shell getShell() {
        return shell;
    }

    /** One of the Shell.SNAPIN_* constants. */
    public Object getSnapinType() {
        return snapinType;
    }

    public Object getSnapinContext() {
        return context;
    }
}
