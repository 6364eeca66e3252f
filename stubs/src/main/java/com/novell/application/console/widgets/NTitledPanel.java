/*
 * Stand-in for the management console widget com.novell.application.console.widgets.NTitledPanel (console host library, not available).
 * Members the project calls, as plain Swing.
 */
package com.novell.application.console.widgets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class NTitledPanel extends JPanel {
    public NTitledPanel(String title) {
        setBorder(BorderFactory.createTitledBorder(title));
    }
}
