/*
 * Stand-in for the management console snap-in API interface com.novell.application.console.snapin.DisplayIconSnapin (console host, not available).
 * Members the project calls; stubs.console.ConsoleHost is the host that drives them.
 */
package com.novell.application.console.snapin;

import javax.swing.Icon;

public interface DisplayIconSnapin extends Snapin {
    boolean doesIconChangePerEntry(ObjectType type);

    Icon getDisplayIcon(String className, String path);

    Icon getDisplayIcon(ObjectEntry entry);
}
