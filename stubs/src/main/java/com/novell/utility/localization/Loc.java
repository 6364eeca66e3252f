/*
 * Stand-in for the console library class com.novell.utility.localization.Loc (not available).
 * Members the project calls: texts mark their mnemonic with '&' before the letter.
 */
package com.novell.utility.localization;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

public class Loc {
    /** The text without its '&' mnemonic marker ("&&" stays a single '&'). */
    public static String removeHotChar(String s) {
        if (s == null)
            return null;
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '&' && i + 1 < s.length())
                c = s.charAt(++i);
            b.append(c);
        }
        return b.toString();
    }

    private static int hotIndex(String s) {
        int i = s.indexOf('&');
        return (i >= 0 && i + 1 < s.length()) ? i : -1;
    }

    /** Sets the label's text and mnemonic; the mnemonic moves the focus to the component. */
    public static void setText(JLabel label, Component target, String s) {
        label.setText(removeHotChar(s));
        int i = hotIndex(s);
        if (i >= 0) {
            label.setDisplayedMnemonic(s.charAt(i + 1));
            label.setDisplayedMnemonicIndex(i);
        }
        if (target != null)
            label.setLabelFor(target);
    }

    public static void setText(AbstractButton button, String s) {
        button.setText(removeHotChar(s));
        int i = hotIndex(s);
        if (i >= 0) {
            button.setMnemonic(s.charAt(i + 1));
            button.setDisplayedMnemonicIndex(i);
        }
    }
}
