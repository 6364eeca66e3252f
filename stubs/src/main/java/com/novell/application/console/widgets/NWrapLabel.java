/*
 * Stand-in for the management console widget com.novell.application.console.widgets.NWrapLabel (console host library, not available).
 * Members the project calls, as plain Swing.
 */
package com.novell.application.console.widgets;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/** A read-only label whose text wraps at word boundaries. */
public class NWrapLabel extends JPanel {
    private final JTextArea text = new JTextArea();

    public NWrapLabel(String s) {
        this(s, true);
    }

    public NWrapLabel(String s, boolean wrap) {
        super(new BorderLayout());
        text.setEditable(false);
        text.setFocusable(false);
        text.setOpaque(false);
        text.setLineWrap(wrap);
        text.setWrapStyleWord(true);
        text.setFont(UIManager.getFont("Label.font"));
        text.setText(s);
        setOpaque(false);
        add(text, BorderLayout.CENTER);
    }

    public void setText(String s) {
        text.setText(s);
    }

    public String getText() {
        return text.getText();
    }
}
