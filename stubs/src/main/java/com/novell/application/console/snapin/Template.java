/*
 * Stand-in for the management console snap-in API interface com.novell.application.console.snapin.Template (console host, not available).
 * Members the project calls; stubs.console.ConsoleHost is the host that drives them.
 */
package com.novell.application.console.snapin;

/** A snap-in registered more than once; the host hands it the registration's instance data first. */
public interface Template {
    void setInstanceData(Object data);
}
