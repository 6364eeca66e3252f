/*
 * Stand-in for the management console snap-in API class com.novell.application.console.snapin.AbstractToolBarMenuSnapin (console host, not available).
 * Members the project calls; stubs.console.ConsoleHost is the host that drives them.
 */
package com.novell.application.console.snapin;

import javax.swing.Icon;

/** A command the host shows as a menu item (SNAPIN_MENU) or a toolbar button (SNAPIN_TOOLBARITEM). */
public abstract class AbstractToolBarMenuSnapin implements Snapin {
    public abstract boolean initAbstractSnapin(InitSnapinInfo info);

    public abstract void shutdownAbstractSnapin();

    public abstract String getMenuLocation();

    public abstract String getMenuName();

    public abstract String getToolTip();

    public abstract Icon getIcon();

    public abstract void execute();

    public boolean initSnapin(InitSnapinInfo info) {
        return initAbstractSnapin(info);
    }

    public void shutdownSnapin() {
        shutdownAbstractSnapin();
    }
}
