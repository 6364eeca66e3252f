/*
 * Stand-in for the management console snap-in API interface com.novell.application.console.snapin.MenuSnapin (console host, not available).
 * Members the project calls; stubs.console.ConsoleHost is the host that drives them.
 */
package com.novell.application.console.snapin;

import javax.swing.JMenuItem;

public interface MenuSnapin extends Snapin {
    JMenuItem[] getMenuItems();

    /** '%'-separated menu path, e.g. "Tools%Disk Management". */
    String getMenuLocation();
}
