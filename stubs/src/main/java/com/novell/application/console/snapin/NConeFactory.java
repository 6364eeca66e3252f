/*
 * Stand-in for the management console snap-in API class com.novell.application.console.snapin.NConeFactory (accessibility helpers) (console host, not available).
 * Members the project calls; stubs.console.ConsoleHost is the host that drives them.
 */
package com.novell.application.console.snapin;

import java.awt.Component;

import javax.accessibility.AccessibleContext;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/** Sets a component's accessible name and description and hands it back. */
public class NConeFactory {
    private static <T extends JComponent> T name(T c, String name, String desc) {
        AccessibleContext ac = c.getAccessibleContext();
        if (name != null && name.length() > 0)
            ac.setAccessibleName(name);
        if (desc != null && desc.length() > 0)
            ac.setAccessibleDescription(desc);
        return c;
    }

    public static JMenu novellJMenu(JMenu c, String name, String desc) { return name(c, name, desc); }
    public static JMenuItem novellJMenuItem(JMenuItem c, String name, String desc) { return name(c, name, desc); }
    public static JLabel novellJLabel(JLabel c, String name, String desc) { return name(c, name, desc); }
    public static JButton novellJButton(JButton c, String name, String desc) { return name(c, name, desc); }
    public static JPanel novellJPanel(JPanel c, String name, String desc) { return name(c, name, desc); }
    public static JTable novellJTable(JTable c, String name, String desc) { return name(c, name, desc); }
    public static JScrollPane novellJScrollPane(JScrollPane c, String name, String desc) { return name(c, name, desc); }
    public static JTextField novellJTextField(JTextField c, String name, String desc) { return name(c, name, desc); }
    public static JCheckBox novellJCheckBox(JCheckBox c, String name, String desc) { return name(c, name, desc); }
    public static JComboBox novellJComboBox(JComboBox c, String name, String desc) { return name(c, name, desc); }
    public static JRadioButton novellJRadioButton(JRadioButton c, String name, String desc) { return name(c, name, desc); }
    public static JList novellJList(JList c, String name, String desc) { return name(c, name, desc); }

    /** Relates the label to its component: an '&' in the label's text becomes the mnemonic that focuses c. */
    public static void makeRelation(JLabel label, Component c) {
        com.novell.utility.localization.Loc.setText(label, c, label.getText());
    }
}
