/*
 * Stand-in for the management console widget com.novell.application.console.widgets.NWizard (console host library, not available).
 * Members the project calls, as plain Swing.
 */
package com.novell.application.console.widgets;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A modal dialog stepping through NWizardPages with Back, Next, Finish, Cancel and Help. */
public class NWizard extends JDialog {
    private final Vector<NWizardPage> pages = new Vector<NWizardPage>();
    private final CardLayout cards = new CardLayout();
    private final JPanel body = new JPanel(cards);
    private final JButton back = new JButton("< Back");
    private final JButton next = new JButton("Next >");
    private final JButton finish = new JButton("Finish");
    private final JButton cancel = new JButton("Cancel");
    private final JButton help = new JButton("Help");
    private int current = -1;
    private final Vector<Integer> history = new Vector<Integer>();
    private int result = 1;

    public NWizard(Frame owner, String title, Image banner, boolean modal) {
        super(owner, title, modal);
        getContentPane().setLayout(new BorderLayout());
        if (banner != null)
            getContentPane().add(new JLabel(new ImageIcon(banner)), BorderLayout.WEST);
        // the pages' controls keep a margin inside the wizard's edges
        body.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        getContentPane().add(body, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(back);
        buttons.add(next);
        buttons.add(finish);
        buttons.add(cancel);
        buttons.add(help);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        back.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (!history.isEmpty())
                    go(history.remove(history.size() - 1).intValue(), 1);
            }
        });
        next.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int to = pages.elementAt(current).nextPage();
                if (to >= 0 && to < pages.size()) {
                    history.addElement(Integer.valueOf(current));
                    go(to, 0);
                }
            }
        });
        finish.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (pages.elementAt(current).finish()) {
                    result = 0;
                    dispose();
                }
            }
        });
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        help.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pages.elementAt(current).help();
            }
        });
    }

    public void addPage(NWizardPage page) {
        pages.addElement(page);
        body.add(page, String.valueOf(pages.size() - 1));
    }

    int indexOf(NWizardPage page) {
        return pages.indexOf(page);
    }

    private void go(int index, int direction) {
        current = index;
        cards.show(body, String.valueOf(index));
        back.setEnabled(!history.isEmpty());
        // Next while a page follows, Finish on the last page; the page shown may set them itself
        next.setEnabled(index < pages.size() - 1);
        finish.setEnabled(index == pages.size() - 1);
        pages.elementAt(index).onActivate(direction);
    }

    public void setNextButton(boolean enabled) {
        next.setEnabled(enabled);
    }

    public void setFinishButton(boolean enabled) {
        finish.setEnabled(enabled);
    }

    public void show() {
        if (current < 0 && !pages.isEmpty())
            go(0, 0);
        // at least the usual wizard room, as a minimum that pack keeps: a second resize after pack can be lost under X
        setMinimumSize(new java.awt.Dimension(720, 440));
        pack();
        setLocationRelativeTo(getOwner());
        super.show();
    }

    /** Shows the wizard; 0 when it ended with a successful Finish. */
    public int launch() {
        show();
        return result;
    }
}
