/*
 * A modal list of the trees found as children of the NetWare namespace's "Trees" entry. Two list
 * models are filled in step: one holds the names that are shown, and the other holds the matching
 * ObjectEntry objects, so a selected index picks both. The constructor fills the list, preselects
 * the given name and blocks until OK or Cancel hides it. Afterwards getButtonPressed, getTreeName
 * and getTreeOE report the result.
 */
package com.novell.nss.c1common;

import com.novell.admin.ns.nw.NetWareNamespace;
import com.novell.application.console.shell.Utilities;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class TreePickerDlg extends JDialog implements ActionListener, FocusListener
{
    private static final NSSTools resources = new NSSTools();
	// The buttons in the right column
	private JButton okButton = new JButton();
	private JButton cancelButton = new JButton();
	
	private DefaultListModel listModel = new DefaultListModel();
	/**
	 * Parallel to listModel: index i in both models refers to the same tree.
	 */
	private DefaultListModel entryModel = new DefaultListModel();
	private JList treeList = new JList(listModel);
	
	// Pressed OK (1) or CANCEL (2)
	private int buttonPressed;
	private String treeName = "";
	private ObjectEntry treeOE = null;
	private NetWareNamespace nameSpace;
	
	public TreePickerDlg(Shell parent, String name)
	{
		super(parent.getShellFrame(), resources.getString("TreePickerTitle"), true);
		setSize(310, 420);
		Utilities.centerWindow(this);
		setResizable(false);
		setModal(true);

		// A null name is stored as an empty string so that getTreeName never returns null by this
		// path.
		if (name != null)
			treeName = name;
		else
			treeName = "";

		// The cast goes through Object so the compiler accepts it
		nameSpace = (NetWareNamespace)(Object)parent.getNamespaceSnapin(NetWareNamespace.name);
		setVisible(false);
		initWindow();
		launch();
		// If the name is not among the listed trees, nothing is selected.
		treeList.setSelectedValue(treeName, true);
		setVisible(true);
	}
	
	private void initWindow()
	{
	    getContentPane().setLayout(null);

	    treeList.setSelectedIndex(0);

		okButton.setText(resources.getString("OKButton"));
		NConeFactory.novellJButton(okButton, Loc.removeHotChar(resources.getString("OKButton")),"");
		
		getContentPane().add(okButton);
		okButton.setBounds(215, 5, 80, 24);
		okButton.addActionListener(this);

		cancelButton.setText(resources.getString("CancelButton"));
		NConeFactory.novellJButton(cancelButton, Loc.removeHotChar(resources.getString("CancelButton")),"");
		
		cancelButton.addActionListener(this);
	    getContentPane().add(cancelButton);
	   	cancelButton.setBounds(215, 40, 80, 24);

	    treeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    treeList.setCellRenderer(new TreeListRenderer());

		JScrollPane treePane = new JScrollPane(treeList);
	    getContentPane().add(treePane, BorderLayout.CENTER);
	   	treePane.setBounds(5, 5, 200, 375);
	}

	public void setTreeName(String t)
	{
		treeName = t;
	}

	public String getTreeName()
	{
		return(treeName);
	}

	public ObjectEntry getTreeOE()
	{
		return(treeOE);
	}

	public int getButtonPressed()
	{
		return(buttonPressed);
	}

	public void launch()
	{ 
		ObjectEntryEnumeration entries = null;
		ObjectEntry parentOE = nameSpace.getObjectEntry("Trees");

		try {
			// If this throws, entries stays null, the list remains empty and treeName is reset to
			// "".
			entries = nameSpace.getChildren (parentOE, null);
		} catch (SnapinException ex) {
			ex.printStackTrace ();
		} finally {
			// The finally block restores the list's default cursor whether or not the lookup
			// succeeded.
			treeList.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

		if (entries != null) {
			while (entries.hasMoreElements()) {
     			ObjectEntry oe = entries.next();
				// Both models are appended together so that their indexes stay aligned.
				listModel.addElement(oe.getName());
				entryModel.addElement(oe);
			}
		} else 
			treeName = "";
	} 

	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		
		if ( source == cancelButton )
		{
			if (cancelButton.isEnabled())
			{
				buttonPressed = 2;
				setVisible(false);
			}
		}
		else if ( source == okButton )
		{
			if (okButton.isEnabled())
			{
				// OK still reports 1 when nothing is selected. In that case the name passed in is
				// kept and treeOE stays null.
				buttonPressed = 1;
				int index = treeList.getSelectedIndex();
				// nothing may be selected, e.g. when the given tree name is not in the list
				if (index >= 0)
				{
					// The same index reads the name and its entry from the two parallel models.
					treeName = (String)listModel.getElementAt(index);
					treeOE = (ObjectEntry)entryModel.getElementAt(index);
				}
				setVisible(false);
			}
		}
	}

	public void focusGained(FocusEvent e)
	{
	}
	
	public void focusLost(FocusEvent e)
	{
	}
}
