/*
 * Stand-in for the console library class com.novell.utility.nmsgbox.NMsgBox (not available).
 * A modal message box: type 0 warning with OK and Cancel, 1 warning, 2 information, 3 error.
 */
package com.novell.utility.nmsgbox;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class NMsgBox {
    public static final int OK = 1;
    public static final int CANCEL = 16;

    private final Frame owner;
    private final String title;
    private final String message;
    private final int type;
    private int pressed = CANCEL;

    public NMsgBox(Frame owner, String title, String message, int type, Object icon) {
        this.owner = owner;
        this.title = title;
        this.message = message;
        this.type = type;
    }

    /** Shows the box and waits until it is closed. */
    public void launch() {
        int kind = type == 3 ? JOptionPane.ERROR_MESSAGE
                : type == 2 ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.WARNING_MESSAGE;
        JOptionPane pane = new JOptionPane(message, kind,
                type == 0 ? JOptionPane.OK_CANCEL_OPTION : JOptionPane.DEFAULT_OPTION) {
            /** Long messages are wrapped, so that the box and its buttons stay on the screen. */
            public int getMaxCharactersPerLineCount() {
                return 100;
            }
        };
        JDialog d = pane.createDialog(owner, title);
        d.setVisible(true);
        d.dispose();
        Object v = pane.getValue();
        pressed = (v instanceof Integer && ((Integer) v).intValue() == JOptionPane.OK_OPTION) ? OK : CANCEL;
    }

    /** OK (1), or CANCEL (16) for Cancel or a closed box. */
    public int getPressedButton() {
        return pressed;
    }
}
