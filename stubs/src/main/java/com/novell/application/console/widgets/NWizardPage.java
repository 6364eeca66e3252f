/*
 * Stand-in for the management console widget com.novell.application.console.widgets.NWizardPage (console host library, not available).
 * Members the project calls, as plain Swing.
 */
package com.novell.application.console.widgets;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

/** One page of an NWizard. */
public abstract class NWizardPage extends JPanel {
    protected NWizard wizard;

    public NWizardPage(NWizard wizard) {
        this.wizard = wizard;
    }

    /** A page placed by setBounds (no layout) is as large as its controls reach. */
    public Dimension getPreferredSize() {
        if (getLayout() != null || isPreferredSizeSet())
            return super.getPreferredSize();
        Dimension d = new Dimension(0, 0);
        for (Component c : getComponents()) {
            d.width = Math.max(d.width, c.getX() + c.getWidth());
            d.height = Math.max(d.height, c.getY() + c.getHeight());
        }
        return d;
    }

    /** Called when the page is shown; direction 0 forward or first entry, 1 back. Returns 0. */
    public int onActivate(int direction) {
        return 0;
    }

    /** The index of the page to show next, or -1 to stay on this page. */
    public int nextPage() {
        return wizard.indexOf(this) + 1;
    }

    /** Called on Finish; false keeps the wizard open. */
    public boolean finish() {
        return true;
    }

    public boolean wasFinishSuccessful() {
        return true;
    }

    public void help() {
    }
}
