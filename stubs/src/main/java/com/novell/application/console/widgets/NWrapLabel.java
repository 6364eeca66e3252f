/*
 * Stand-in for the management console widget com.novell.application.console.widgets.NWrapLabel (console host library, not available).
 * Members the project calls, as plain Swing.
 */
package com.novell.application.console.widgets;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/** A label whose text wraps at word boundaries within its width. */
public class NWrapLabel extends JLabel {
    public NWrapLabel(String s) {
        this(s, true);
    }

    /** The flag is accepted as the console's widget takes it; the text always wraps. */
    public NWrapLabel(String s, boolean flag) {
        setVerticalAlignment(SwingConstants.TOP);
        setText(s);
    }

    public void setText(String s) {
        if (s == null) {
            super.setText(s);
            return;
        }
        StringBuffer b = new StringBuffer("<html>");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            b.append(c == '<' ? "&lt;" : c == '>' ? "&gt;" : c == '&' ? "&amp;" : c == '\n' ? "<br>" : String.valueOf(c));
        }
        super.setText(b.append("</html>").toString());
    }
}
