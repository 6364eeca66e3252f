/*
 * Stand-in for the management console snap-in API interface com.novell.application.console.snapin.ToolBarSnapin (console host, not available).
 * Members the project calls; stubs.console.ConsoleHost is the host that drives them.
 */
package com.novell.application.console.snapin;

import java.awt.Component;

public interface ToolBarSnapin extends Snapin {
    Component getToolBarItem();
}
