/*
 * Shows a modal dialog listing the partitions that may join a partition's mirror group, and asks
 * the server to add the selected one. The constructor does all the work through init, which fills
 * the list from the storage inventory, lays out the dialog and shows it, so the constructor
 * returns only after the dialog closes. actionPerformed sends the add request on OK, rereads the
 * inventory when it succeeds and sets the static flag that callers read afterwards through
 * refreshDisplayParts.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Modal dialog of the mirror group dialog: lists the unused partitions that can join the
 * partition's mirror group and adds the chosen one. refreshDisplayParts tells the mirror group
 * dialog whether a partition was added.
 */
public class AddPartitionMirror extends JDialog implements ActionListener
{
	/**
	 * Static, so all dialogs share it; each init resets it, so it reflects only the latest dialog.
	 */
	private static boolean refreshParts = false;

	private Shell theShell;
	private Partition curPart;
	/**
	 * Holds Partition objects in the same order as the names in listmodel, so a selected list
	 * index picks its partition directly.
	 */
	private Vector unusedParts;
	private DefaultListModel listmodel = new DefaultListModel();
	private JList displayList = new JList(listmodel);
	private JButton okButton = new JButton();
	private JButton cancelButton = new JButton();
	private JButton helpButton = new JButton();

	public AddPartitionMirror(PartitionMirror parent, Shell shell, Partition part)
	{
		super(parent, true);
		init(shell, part);
	}

	public AddPartitionMirror(Shell shell, Partition part)
	{
		super(shell.getShellFrame(), true);
		init(shell, part);
	}

	/** True when the last dialog added a partition to the group. */
	public static boolean refreshDisplayParts()
	{
		return refreshParts;
	}

	private void init(Shell shell, Partition part)
	{
		// Cleared first so that a dialog closed by Cancel or the window reports no change.
		refreshParts = false;
		theShell = shell;
		curPart = part;
		setTitle(NSSAdminTools.getString("AddMirrorTitle") + part.getPartitionName());

		// Candidates are of the same type, hold no volume, belong to no group, have at least this
		// partition's data size, and sit on a device whose shareable state matches.
		unusedParts = StorageMain.statStorage.getUnusedMirrorPartitions(part.getMirrorID(), part.getDataSizeInBytes(),
				part.getPartitionType(), part.getDiskDrive().getSharable());
		for (int i = 0; i < unusedParts.size(); i++)
			listmodel.addElement(((Partition) unusedParts.elementAt(i)).getPartitionName());
		displayList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		NConeFactory.novellJList(displayList, NSSAdminTools.getString("UnusedMirrorTitle"), "");

		NTitledPanel listPanel = new NTitledPanel(NSSAdminTools.getString("UnusedMirrorTitle"));
		listPanel.setLayout(new BorderLayout());
		listPanel.add(new JScrollPane(displayList), BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton[] all = { okButton, cancelButton, helpButton };
		String[] keys = { "OKButton", "CancelButton", "HelpButton" };
		for (int i = 0; i < all.length; i++)
		{
			Loc.setText(all[i], NSSAdminTools.getString(keys[i]));
			NConeFactory.novellJButton(all[i], Loc.removeHotChar(NSSAdminTools.getString(keys[i])), "");
			all[i].addActionListener(this);
			buttons.add(all[i]);
		}

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new NWrapLabel(NSSAdminTools.getString("AddMirrorInfo")), BorderLayout.NORTH);
		getContentPane().add(listPanel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(420, 300);
		setLocationRelativeTo(getOwner());
		// Modal, so this call blocks until actionPerformed disposes the dialog; it must stay the
		// last step of construction.
		setVisible(true);
	}

	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		if (source == helpButton)
		{
			theShell.launchHelp("novellnss", StorageMain.ADD_PARTITION_TO_MIRROR_HELP, this);
			return;
		}
		if (source == okButton)
		{
			int index = displayList.getSelectedIndex();
			// OK with nothing selected leaves the dialog open.
			if (index < 0)
				return;
			int result = StorageMain.buildServerMessage.addPartitionToMirror(curPart, (Partition) unusedParts.elementAt(index));
			if (result != 0)
			{
				// On a server error the dialog stays open with the flag still false, so the user
				// can pick again or cancel.
				BuildServerMessage.displayServerError(result);
				return;
			}
			refreshParts = true;
			// Rereads the inventory so the new group membership shows; Cancel and a successful OK
			// both fall through to close.
			StorageMain.statStorage.initialize();
		}
		setVisible(false);
		dispose();
	}
}
