/*
 * Stand-in for the management console widget com.novell.application.console.widgets.NDualList (console host library, not available).
 * Members the project calls, as plain Swing.
 */
package com.novell.application.console.widgets;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** Two lists (available, selected) with buttons moving entries between them. */
public class NDualList extends JPanel {
    private final DefaultListModel source = new DefaultListModel();
    private final DefaultListModel target = new DefaultListModel();
    private final JList sourceList = new JList(source);
    private final JList targetList = new JList(target);
    private final Vector<ActionListener> listeners = new Vector<ActionListener>();

    public NDualList(Vector src, Vector tgt, String sourceTitle, String targetTitle) {
        super(new GridLayout(1, 3));
        addSourceNodes(src);
        addTargetNodes(tgt);
        JScrollPane s = new JScrollPane(sourceList);
        s.setBorder(BorderFactory.createTitledBorder(sourceTitle));
        JScrollPane t = new JScrollPane(targetList);
        t.setBorder(BorderFactory.createTitledBorder(targetTitle));
        JButton add = new JButton(">>");
        JButton remove = new JButton("<<");
        add.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { move(sourceList, source, target); }
        });
        remove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { move(targetList, target, source); }
        });
        JPanel buttons = new JPanel(new GridLayout(2, 1));
        buttons.add(add);
        buttons.add(remove);
        JPanel middle = new JPanel(new java.awt.GridBagLayout()); // the buttons at their own size
        middle.add(buttons);
        add(s);
        add(middle);
        add(t);
    }

    private void move(JList from, DefaultListModel fromModel, DefaultListModel toModel) {
        for (Object o : from.getSelectedValuesList()) {
            fromModel.removeElement(o);
            toModel.addElement(o);
        }
        ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "move");
        for (ActionListener l : listeners)
            l.actionPerformed(e);
    }

    public void setVisibleRowCount(int rows) {
        sourceList.setVisibleRowCount(rows);
        targetList.setVisibleRowCount(rows);
    }

    public void addActionListener(ActionListener l) {
        listeners.addElement(l);
    }

    public void clearLists() {
        source.removeAllElements();
        target.removeAllElements();
    }

    public void addSourceNodes(Vector nodes) {
        if (nodes != null)
            for (Object o : nodes)
                source.addElement(o);
    }

    public void addTargetNodes(Vector nodes) {
        if (nodes != null)
            for (Object o : nodes)
                target.addElement(o);
    }

    public void refresh() {
        revalidate();
        repaint();
    }

    public String[] getTargetItems() {
        String[] items = new String[target.size()];
        for (int i = 0; i < items.length; i++)
            items[i] = target.elementAt(i).toString();
        return items;
    }
}
