/*
 * Stand-in for the management console snap-in API interface for SNAPIN_VIEW snap-ins (the view shown for the selected object) (console host, not available).
 * Members the project calls; stubs.console.ConsoleHost is the host that drives them.
 */
package com.novell.application.console.snapin;

import java.awt.Component;

public interface ViewSnapin extends Snapin {
    /** Name of the view in the host's view list. */
    String getMenuName();

    /** The view's component for the object the snap-in was initialized on. */
    Component getView();
}
