/*
 * Builds the console shell's popup submenu for disk management: seven items, each of which opens
 * the server properties display on the media tab for one kind of object. The shell calls
 * initSnapin first, which fills any of StorageMain's shared shell, NDS namespace and menu fields
 * that are still null. getMenuItems then builds fresh items on every call and enables them only
 * while StorageMain.numServerProperties is zero. actionPerformed matches the clicked item to a
 * localized media key and passes it, with the media tab name, to
 * StorageMain.displayServerProperties.
 */
package com.novell.nss.admin;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Template;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class NSSAdminPopupMenu implements PopupMenuSnapin, ActionListener, Template {

	/**
	 * Source of every label, mnemonic and media key used below, all fetched by getString lookups.
	 */
	private final NSSAdminTools adminRes = new NSSAdminTools();
	private final String diskManagementInstance = adminRes
			.getString("diskManagement");

	private Shell theShell = null;

	private JMenu diskManagementMenu = null;

	private JMenuItem devicePopupItem = null;
	private JMenuItem raidPopupItem = null;
	private JMenuItem freeSpacePopupItem = null;
	private JMenuItem partPopupItem = null;
	private JMenuItem poolPopupItem = null;
	private JMenuItem nssVolumePopupItem = null;
	private JMenuItem oldVolumePopupItem = null;

	private String instanceData = null;

	public NSSAdminPopupMenu() {

	}

	public void setInstanceData(Object theInstanceData) {
		// The cast throws ClassCastException if the shell passes anything other than a String;
		// null is stored as is.
		instanceData = (String) theInstanceData;

	}

	public JMenuItem[] getMenuItems() {
		initPopupMenuItems();
		// A nonzero StorageMain.numServerProperties builds the menu disabled and with no listeners
		// attached, so its items do nothing until a later rebuild.
		updatePopupMenuItems(StorageMain.numServerProperties == 0);
		// Only the submenu is returned; the seven items reach the shell as its children.
		return new JMenuItem[] { diskManagementMenu };
	}

	public String getMenuLocation() {
		return "";
	}

	public String getSnapinName() {
		return adminRes.getString("NSSAdminPopupMenuName");
	}

	public String getSnapinDescription() {
		return adminRes.getString("NSSAdminPopupMenuDescription");
	}

	public boolean initSnapin(InitSnapinInfo snapinInfo) {
		theShell = snapinInfo.getShell();

		// Each shared StorageMain field is set only while it is null, so the first instance to
		// initialize fills it and later instances leave it unchanged.
		if (StorageMain.shell == null)
			StorageMain.shell = theShell;

		if (StorageMain.ndsNS == null)
			StorageMain.ndsNS = (NDSNamespace) theShell
					.getNamespaceSnapin(NDSNamespace.name);

		if (StorageMain.nssAdminPopupMenu == null)
			StorageMain.nssAdminPopupMenu = this;

		return true;
	}

	public void shutdownSnapin() {
	}

	public void initPopupMenuItems() {

		// Creates new objects on each call and replaces the references from any earlier call; the
		// old items keep whatever listeners they had.
		JMenu tempMenu = new JMenu(
				adminRes.getString("DiskManagementMenuName"));
		diskManagementMenu = NConeFactory.novellJMenu(tempMenu, adminRes
				.getString("DiskManagementMenuName"), "");
		diskManagementMenu.setActionCommand(adminRes
				.getString("DiskManagementMenuName"));
		diskManagementMenu.setMnemonic(adminRes.getString(
				"DiskManagementMenuNameMnemonic").charAt(0));

		devicePopupItem = new JMenuItem(adminRes.getString("DeviceMenuName"),
				adminRes.getString("DeviceMenuNameMnemonic").charAt(0));
		// The factory receives the label with its hot character removed by Loc.removeHotChar,
		// while the item itself keeps the raw label text.
		NConeFactory.novellJMenuItem(devicePopupItem, Loc.removeHotChar(adminRes
				.getString("DeviceMenuName")), "");
		diskManagementMenu.add(devicePopupItem);

		raidPopupItem = new JMenuItem(adminRes.getString("RaidMenuName"),
				adminRes.getString("RaidMenuNameMnemonic").charAt(0));
		NConeFactory.novellJMenuItem(raidPopupItem, Loc.removeHotChar(adminRes
				.getString("RaidMenuName")), "");
		diskManagementMenu.add(raidPopupItem);

		freeSpacePopupItem = new JMenuItem(adminRes
				.getString("FreeSpaceMenuName"), adminRes.getString(
				"FreeSpaceMenuNameMnemonic").charAt(0));
		NConeFactory.novellJMenuItem(freeSpacePopupItem, Loc.removeHotChar(adminRes
				.getString("FreeSpaceMenuName")), "");
		diskManagementMenu.add(freeSpacePopupItem);

		partPopupItem = new JMenuItem(adminRes.getString("partMenuName"),
				adminRes.getString("partMenuNameMnemonic").charAt(0));
		NConeFactory.novellJMenuItem(partPopupItem, Loc.removeHotChar(adminRes
				.getString("partMenuName")), "");
		diskManagementMenu.add(partPopupItem);

		poolPopupItem = new JMenuItem(adminRes.getString("poolMenuName"),
				adminRes.getString("poolMenuNameMnemonic").charAt(0));
		NConeFactory.novellJMenuItem(poolPopupItem, Loc.removeHotChar(adminRes
				.getString("poolMenuName")), "");
		diskManagementMenu.add(poolPopupItem);

		nssVolumePopupItem = new JMenuItem(adminRes
				.getString("NSSVolMenuName"), adminRes.getString(
				"NSSVolMenuNameMnemonic").charAt(0));
		NConeFactory.novellJMenuItem(nssVolumePopupItem, Loc.removeHotChar(adminRes
				.getString("NSSVolMenuName")), "");
		diskManagementMenu.add(nssVolumePopupItem);

		oldVolumePopupItem = new JMenuItem(adminRes
				.getString("traditionalVolMenuName"), adminRes.getString(
				"traditionalVolMenuNameMnemonic").charAt(0));
		NConeFactory.novellJMenuItem(oldVolumePopupItem, Loc.removeHotChar(adminRes
				.getString("traditionalVolMenuName")), "");
		diskManagementMenu.add(oldVolumePopupItem);
	}

	public void updatePopupMenuItems(boolean enabled) {

		// Returns without change until initPopupMenuItems has run, since any null item means the
		// menu has not been built.
		if (devicePopupItem == null || freeSpacePopupItem == null
				|| raidPopupItem == null || partPopupItem == null
				|| poolPopupItem == null || nssVolumePopupItem == null
				|| oldVolumePopupItem == null)
			return;

		devicePopupItem.setEnabled(enabled);
		freeSpacePopupItem.setEnabled(enabled);
		raidPopupItem.setEnabled(enabled);
		partPopupItem.setEnabled(enabled);
		poolPopupItem.setEnabled(enabled);
		nssVolumePopupItem.setEnabled(enabled);
		oldVolumePopupItem.setEnabled(enabled);

		if (enabled) {
			// Every call with true adds this object as a listener again, so two such calls on the
			// same items without a false call between them make one click run actionPerformed
			// twice.
			devicePopupItem.addActionListener(this);
			raidPopupItem.addActionListener(this);
			freeSpacePopupItem.addActionListener(this);
			partPopupItem.addActionListener(this);
			poolPopupItem.addActionListener(this);
			nssVolumePopupItem.addActionListener(this);
			oldVolumePopupItem.addActionListener(this);
		} else {
			devicePopupItem.removeActionListener(this);
			raidPopupItem.removeActionListener(this);
			freeSpacePopupItem.removeActionListener(this);
			partPopupItem.removeActionListener(this);
			poolPopupItem.removeActionListener(this);
			nssVolumePopupItem.removeActionListener(this);
			oldVolumePopupItem.removeActionListener(this);
		}
		return;
	}

	public void actionPerformed(ActionEvent event) {

		// Matching is by identity against the current fields, so an event from items built by an
		// earlier initPopupMenuItems call matches no branch and is ignored.
		Object eventSource = event.getSource();

		// The isEnabled check skips a disabled item even if an event still reaches this listener;
		// every branch opens the same media tab and differs only in the media key.
		if (eventSource == devicePopupItem && devicePopupItem.isEnabled()) {
			StorageMain.displayServerProperties(adminRes
					.getString("MediaTabName"), adminRes
					.getString("deviceMedia"));
		} else if (eventSource == raidPopupItem && raidPopupItem.isEnabled()) {
			StorageMain.displayServerProperties(adminRes
					.getString("MediaTabName"), adminRes
					.getString("raidMedia"));
		} else if (eventSource == freeSpacePopupItem
				&& freeSpacePopupItem.isEnabled()) {
			StorageMain.displayServerProperties(adminRes
					.getString("MediaTabName"), adminRes
					.getString("freeSpaceMedia"));
		} else if (eventSource == partPopupItem && partPopupItem.isEnabled()) {
			StorageMain.displayServerProperties(adminRes
					.getString("MediaTabName"), adminRes
					.getString("partitionMedia"));
		} else if (eventSource == poolPopupItem && poolPopupItem.isEnabled()) {
			StorageMain.displayServerProperties(adminRes
					.getString("MediaTabName"), adminRes
					.getString("poolMedia"));
		} else if (eventSource == nssVolumePopupItem
				&& nssVolumePopupItem.isEnabled()) {
			StorageMain.displayServerProperties(adminRes
					.getString("MediaTabName"), adminRes
					.getString("nssVolumeMedia"));
		} else if (eventSource == oldVolumePopupItem
				&& oldVolumePopupItem.isEnabled()) {
			StorageMain.displayServerProperties(adminRes
					.getString("MediaTabName"), adminRes
					.getString("oldVolumeMedia"));
		}
	}
}
