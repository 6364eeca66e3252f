/*
 * Stand-in for the console's object browser com.novell.application.console.util.objectentryselector.ObjectEntrySelector
 * (console host, not available): a modal dialog browsing the namespace below a root entry.
 */
package com.novell.application.console.util.objectentryselector;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class ObjectEntrySelector {
    private final Frame owner;
    private ObjectEntry root;
    private ObjectEntry start;
    private boolean rootSelectable;
    private boolean federated;
    private List<String> types;
    private ObjectEntry[] selected = new ObjectEntry[0];

    public ObjectEntrySelector(Frame owner) {
        this(owner, null);
    }

    public ObjectEntrySelector(Frame owner, ObjectEntry root) {
        this.owner = owner;
        this.root = root;
    }

    /** In federation mode a Volume object is its file system: choosing it gives the volume's file-system entry. */
    public void setFederationMode(int mode) {
        federated = mode != 0;
    }

    public void setSelectionMode(int mode) {
    }

    public void setCollectionMode(int mode) {
    }

    /** Browsing starts at the context, opened in the whole tree: a leaf object (e.g. a server) gives the container that holds it. */
    public void setInitialContext(ObjectEntry context) {
        if (root == null) {
            start = context.getObjectType().isContainer() || context.getParent() == null ? context : context.getParent();
            root = start.getRoot();
        }
    }

    public void setRootSelectable(boolean selectable) {
        rootSelectable = selectable;
    }

    /** Only entries whose type is one of typeNames can be chosen (containers are still browsed). */
    public void setFilter(String nameFilter, String[] typeNames) {
        types = typeNames == null ? null : Arrays.asList(typeNames);
    }

    /** The children of an entry as the directory holds them: a container's objects, a volume's or a directory's files. */
    static ObjectEntryEnumeration children(ObjectEntry e) {
        return new ObjectEntryEnumeration(stubs.directory.Directory.get().children(e));
    }

    private boolean selectable(ObjectEntry e) {
        if (e.equals(start == null ? root : start))
            return rootSelectable || types == null || types.contains(e.getTypeName());
        return types == null || types.contains(e.getTypeName());
    }

    private static void addChildren(DefaultMutableTreeNode node) {
        node.removeAllChildren();
        ObjectEntryEnumeration kids = children((ObjectEntry) node.getUserObject());
        if (kids == null)
            return;
        for (ObjectEntry k = kids.next(); k != null; k = kids.next()) {
            DefaultMutableTreeNode child = new DefaultMutableTreeNode(k);
            // a Volume object leads on into its file system
            if (k.getObjectType().isContainer() || "Volume".equals(k.getTypeName()))
                child.add(new DefaultMutableTreeNode("..."));
            node.add(child);
        }
    }

    /** Shows the browser and waits; getSelectedObjectEntries then holds the choice (empty on Cancel). */
    public void show() {
        final JDialog d = new JDialog(owner, "Select Object", true);
        DefaultMutableTreeNode top = new DefaultMutableTreeNode(root);
        addChildren(top);
        final JTree tree = new JTree(new DefaultTreeModel(top));
        tree.addTreeWillExpandListener(new TreeWillExpandListener() {
            public void treeWillExpand(TreeExpansionEvent ev) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) ev.getPath().getLastPathComponent();
                addChildren(n);
                ((DefaultTreeModel) tree.getModel()).nodeStructureChanged(n);
            }

            public void treeWillCollapse(TreeExpansionEvent ev) {
            }
        });
        // the tree is opened down to the initial context, which is shown selected
        if (start != null) {
            List<ObjectEntry> down = new java.util.ArrayList<ObjectEntry>();
            for (ObjectEntry e = start; e.getParent() != null; e = e.getParent())
                down.add(0, e);
            DefaultMutableTreeNode n = top;
            for (ObjectEntry e : down)
                for (int i = 0; i < n.getChildCount(); i++)
                    if (e.equals(((DefaultMutableTreeNode) n.getChildAt(i)).getUserObject())) {
                        n = (DefaultMutableTreeNode) n.getChildAt(i);
                        tree.expandPath(new TreePath(n.getPath()));
                        break;
                    }
            tree.setSelectionPath(new TreePath(n.getPath()));
        }
        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                TreePath p = tree.getSelectionPath();
                if (p == null)
                    return;
                Object o = ((DefaultMutableTreeNode) p.getLastPathComponent()).getUserObject();
                if (o instanceof ObjectEntry && selectable((ObjectEntry) o)) {
                    ObjectEntry e = (ObjectEntry) o;
                    if (federated && "Volume".equals(e.getTypeName()) && !(e.getObjectType().getNamespace() instanceof com.novell.admin.ns.fs.FSNamespace))
                        e = stubs.directory.Directory.get().fsVolume(e);
                    selected = new ObjectEntry[] { e };
                    d.dispose();
                }
            }
        });
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                d.dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        d.getContentPane().add(new JScrollPane(tree), BorderLayout.CENTER);
        d.getContentPane().add(buttons, BorderLayout.SOUTH);
        d.setSize(360, 420);
        d.setLocationRelativeTo(owner);
        d.setVisible(true);
    }

    public ObjectEntry[] getSelectedObjectEntries() {
        return selected;
    }
}
