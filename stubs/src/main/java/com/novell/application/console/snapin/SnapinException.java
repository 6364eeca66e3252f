/*
 * Stand-in for the management console snap-in API class com.novell.application.console.snapin.SnapinException (unchecked here) (console host, not available).
 * Members the project calls; stubs.console.ConsoleHost is the host that drives them.
 */
package com.novell.application.console.snapin;

public class SnapinException extends RuntimeException {
    public SnapinException(String message) {
        super(message);
    }
}
