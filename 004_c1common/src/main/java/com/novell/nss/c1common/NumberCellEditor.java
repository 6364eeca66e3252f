/*
 * Keeps a whole number in a text field, formatted for the shell's locale. Its document model drops
 * every non-digit that is typed, pasted or set, beeping for each one. Because setText goes through
 * the same insertString filter, setValue's formatted text reaches the field with only its digits.
 * getValue parses the text back and falls back to 0 with a beep when nothing parses.
 */
package com.novell.nss.c1common;

import java.awt.Toolkit;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class NumberCellEditor extends JTextField
    {
    private Toolkit toolkit = Toolkit.getDefaultToolkit();
    private NumberFormat integerFormatter;

    public NumberCellEditor(int value, int size)
        {
        super(size);
        integerFormatter = NumberFormat.getNumberInstance(nssC1LibMain.shell.getLocale());

        // Parsing stops at a decimal separator, so "12.7" would read as 12.
        integerFormatter.setParseIntegerOnly(true);
        setValue(value);
        }

    public int getValue(){
        int retVal = 0;
        try {
            // An empty field throws ParseException here, so getValue returns 0 and beeps rather
            // than failing.
            retVal = integerFormatter.parse(getText()).intValue();
        } catch (ParseException e) {
            toolkit.beep();
        }
        return retVal;
    }

    public void setValue(int value){
        setText(integerFormatter.format(value));
    }

    protected Document createDefaultModel() {
        return new WholeNumberDocument();
    }

    protected class WholeNumberDocument extends PlainDocument {

        public void insertString(int offs, String str, AttributeSet a)
                throws BadLocationException {

            char[] source = str.toCharArray();
            // The output can only be shorter than the input, so it is sized to the input; j counts
            // the digits kept. For example, inserting "1a2" stores "12" and beeps once.
            char[] result = new char[source.length];
            int j = 0;

            for (int i = 0; i < result.length; i++) {
                if (Character.isDigit(source[i]))
                    result[j++] = source[i];
                else {
                    toolkit.beep();
                    System.err.println("insertString: " + source[i]);
                }
            }
            super.insertString(offs, new String(result, 0, j), a);
        }
    }
}
