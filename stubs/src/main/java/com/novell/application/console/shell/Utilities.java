/*
 * Stand-in for the management console class com.novell.application.console.shell.Utilities (console host, not available).
 */
package com.novell.application.console.shell;

import java.awt.Window;

public class Utilities {
    public static void centerWindow(Window w) {
        w.setLocationRelativeTo(w.getOwner());
    }
}
