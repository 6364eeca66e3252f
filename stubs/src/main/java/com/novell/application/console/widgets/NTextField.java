/*
 * Stand-in for the management console widget com.novell.application.console.widgets.NTextField (console host library, not available).
 * Members the project calls, as plain Swing.
 */
package com.novell.application.console.widgets;

import javax.swing.JTextField;

public class NTextField extends JTextField {
    public NTextField(int columns) {
        super(columns);
    }
}
