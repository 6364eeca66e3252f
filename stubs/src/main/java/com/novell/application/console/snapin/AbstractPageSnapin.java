/*
 * Stand-in for the management console snap-in API class com.novell.application.console.snapin.AbstractPageSnapin (console host, not available).
 * Members the project calls; stubs.console.ConsoleHost is the host that drives them.
 */
package com.novell.application.console.snapin;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** Base of a property page: a Swing panel the host places in its property book. */
public abstract class AbstractPageSnapin extends JPanel implements PageSnapin {
    private InitSnapinInfo info;
    private boolean modified;

    public abstract boolean initAbstractSnapin(InitSnapinInfo info);

    public void shutdownAbstractSnapin() {
    }

    public boolean initSnapin(InitSnapinInfo info) {
        this.info = info;
        return initAbstractSnapin(info);
    }

    public void shutdownSnapin() {
        shutdownAbstractSnapin();
    }

    public String getTabID() {
        return getTabName();
    }

    public String getMenuName() {
        return getSnapinName();
    }

    public boolean hasHelp() {
        return false;
    }

    public void showHelp() {
    }

    public void setActive(boolean active) {
    }

    public boolean killActive() {
        return true;
    }

    public boolean canSave() {
        return true;
    }

    public boolean saveData() {
        return true;
    }

    /** Marks the page changed (the host enables Apply). */
    public void setModified(boolean modified, Object source) {
        this.modified = modified;
    }

    public boolean isModified() {
        return modified;
    }

    /** The frame the page sits in, else the console's frame. */
    public Frame getFrame() {
        Window w = SwingUtilities.getWindowAncestor(this);
        while (w != null && !(w instanceof Frame))
            w = w.getOwner();
        if (w == null && info != null)
            return info.getShell().getShellFrame();
        return (Frame) w;
    }
}
