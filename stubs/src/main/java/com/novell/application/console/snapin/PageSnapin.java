/*
 * Stand-in for the management console snap-in API interface com.novell.application.console.snapin.PageSnapin (console host, not available).
 * Members the project calls; stubs.console.ConsoleHost is the host that drives them.
 */
package com.novell.application.console.snapin;

/** A page of a property book. */
public interface PageSnapin extends Snapin {
    String getTabName();

    String getTabID();

    String getMenuName();

    boolean hasHelp();

    void showHelp();

    void setActive(boolean active);

    boolean killActive();

    boolean canSave();

    boolean saveData();
}
