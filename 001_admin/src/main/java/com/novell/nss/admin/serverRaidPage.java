/*
 * Shows RAID devices for one selected server on a console property page. fillList keeps two
 * parallel collections in step: raidVector holds the DiskDrive objects and listmodel holds their
 * hex drive IDs, so index i in one matches index i in the other. setActive and the button handlers
 * refill both, then call updateFields to set the detail labels, the segment combo and the button
 * states for one index. The static changeName lets another page choose which device is selected
 * the next time setActive runs.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.AbstractPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NWrapLabel;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class serverRaidPage extends AbstractPageSnapin implements
		ListSelectionListener, ActionListener, FocusListener {
	private static final NSSAdminTools		adminRes	= new NSSAdminTools();
	private Shell							theShell;
	private PageSnapinContext				theContext;
	private ObjectEntry						curObject;
	private Window							parentWindow;
	private Vector							raidVector			= null;
	private String							displayPower		= null;
	int										selectedIndex		= -1;
	/**
	 * Static, so every instance shares it; setPageIndex writes it, and setActive reads it once and
	 * clears it.
	 */
	private static String					changeName			= null;

	/* 
	 * These components are global because they need to be modified
	 * in updateFields
	 */
	JLabel									deviceName			= new JLabel();
	JLabel									deviceVendor		= new JLabel();
	JLabel									adaptorNumber		= new JLabel();
	JLabel									deviceNumber		= new JLabel();
	JLabel									raidType			= new JLabel();
	JLabel									stripeSize			= new JLabel();
	JLabel									segmentSize			= new JLabel();
	JLabel									raidStatus			= new JLabel();
	JComboBox								segmentCombo		= new JComboBox();
	private JButton							newButton			= new JButton();
	private JButton							upSizeButton		= new JButton();
	private JButton							deleteButton		= new JButton();
	private JButton							restripeButton		= new JButton();
	private JButton							segmentButton		= new JButton();
	private JButton							deviceButton		= new JButton();
	private JButton							refreshButton		= new JButton();
	DefaultListModel						listmodel			= new DefaultListModel();
	JList									displayList			= new JList(listmodel);

	public serverRaidPage() {
	}

	public String getSnapinName() {
		return adminRes.getString("raidPageName");
	}

	public String getSnapinDescription() {
		return adminRes.getString("raidPageDescription");
	}

	/**
	 * Returns false, so the page is not set up, when NSS is unavailable or the number of selected
	 * servers is not exactly one. Otherwise it stores the shell, context, first selected object
	 * and parent window before building the page.
	 */
	public boolean initAbstractSnapin(InitSnapinInfo initSnapinInfo) {
		if (!StorageMain.isNSSAvailable) {
			return false;
		}
		if (StorageMain.numServerProperties != 1) {
			return false;
		}
		theShell = initSnapinInfo.getShell();
		theContext = (PageSnapinContext) initSnapinInfo.getSnapinContext();
		curObject = theContext.getObjectCollection().getFirstElement();
		parentWindow = theContext.getParentWindow();
		initPage();
		return true;
	}

	public void shutdownAbstractSnapin() {
	}

	public String getTabName() {
		return adminRes.getString("MediaTabName");
	}

	public String getTabID() {
		return adminRes.getString("MediaTabID");
	}

	public String getMenuName() {
		return adminRes.getString("RaidMenuName");
	}

	public boolean hasHelp() {
		return true;
	}

	public void showHelp() {
		theShell.launchHelp("novellnss", "raiddevices", parentWindow);
	}

	public boolean saveData() {
		return false;
	}

	/**
	 * setActive makes this page active. Refills the raid list and selects the
	 * requested, previously selected or first raid device.
	 */
	public void setActive(boolean state) {
		// Refilling first means the indexes used below match the current device list.
		fillList();
		if (listmodel != null && listmodel.getSize() > 0) {
			if (changeName != null) {
				displayList.setSelectedValue(changeName, true);
				changeName = null;
				// If the requested name is not in the list, getSelectedIndex can return -1, and
				// updateFields(-1) then clears the fields.
				selectedIndex = displayList.getSelectedIndex();
				updateFields(selectedIndex);
			} else {
				if (selectedIndex >= 0) {
					updateFields(selectedIndex);
				} else {
					updateFields(0);
				}
			}
		} else {
			updateFields(-1); // disable things
		}
	}

	public boolean killActive() {
		// Saving the selection here lets the next setActive reselect the same row.
		selectedIndex = displayList.getSelectedIndex();
		return true;
	}

	/**
	 * The name must use fillList's format, the hex string of the drive ID, or setSelectedValue in
	 * setActive finds no match.
	 */
	public static void setPageIndex(String deviceName) {
		changeName = deviceName;
	}

	// ================ Helper Functions ================
	/**
	 * Initialize the page before setting data fields. Position the message
	 * label.
	 */
	private void initPage() {
		// The page is hidden while its null layout and message label are set up, then shown again.
		setVisible(false);
		setLayout(null);
		NWrapLabel label = new NWrapLabel(
				adminRes.getString("useOtherMgmtMultiMessage"));
		this.add(label);
		label.setLayout(null);
		label.setBounds(100, 100, 400, 100);
		setVisible(true);
	}

	/**
	 * get the raid devices among the disk drives and display them on the list
	 */
	void fillList() {
		listmodel.removeAllElements();
		Vector deviceList = StorageMain.statStorage.getDiskDriveList();
		// A new vector is made before the null check, so a null drive list leaves both raidVector
		// and listmodel empty.
		raidVector = new Vector();
		if (deviceList == null) {
			return;
		}
		for (int i = 0; i < deviceList.size(); i++) {
			DiskDrive device = (DiskDrive) deviceList.elementAt(i);
			if (device.getIsRaidDevice() == true) {
				raidVector.addElement(device);
				// Only RAID drives are added. The list text is the hex drive ID, which
				// restripeRaid and showDevice also use to find a device.
				listmodel.addElement(StorageMain.toHexString(device.getDriveID()));
			}
		}
	}

	/**
	 * Display the details and segments of the raid device at the given index
	 */
	private void updateFields(int pageIndex) {
		StringBuffer driveName = new StringBuffer();
		StringBuffer vendorString = new StringBuffer();
		StringBuffer adaptor = new StringBuffer();
		StringBuffer deviceNum = new StringBuffer();
		StringBuffer segmentSs = new StringBuffer();
		StringBuffer raid = new StringBuffer();
		StringBuffer stripe = new StringBuffer();
		StringBuffer status = new StringBuffer();
		long driveID = 0;
		long raidSegmentSizeInBytes = 0;

		segmentCombo.removeAllItems();
		// An index past the end falls back to the first device. With 2 devices, index 5 becomes 0.
		// With no devices, 0 passes through and the size check below leaves every field blank.
		if (pageIndex >= raidVector.size()) {
			pageIndex = 0;
		}
		// For -1, or an empty list, the buffers stay empty, so every label is set to an empty
		// string.
		if (pageIndex != -1 && raidVector.size() > 0) {
			DiskDrive device = (DiskDrive) raidVector.elementAt(pageIndex);
			driveID = device.getDriveID();
			raidSegmentSizeInBytes = device.getRaidSegmentSizeInBytes();
			long raidStripeSizeInBytes = device.getRaidStripeSize(); // bytes
			driveName.append(device.getDriveName());
			vendorString.append(device.getVendorID());
			adaptor.append(device.getAdaptorNumber());
			deviceNum.append(device.getDriveNumber());
			segmentSs.append(StorageMain.getSizeString(String
					.valueOf(raidSegmentSizeInBytes), adminRes
					.getString("byteString")));
			raid.append(device.getRaidTypeString());
			stripe.append(StorageMain.getSizeString(String
					.valueOf(raidStripeSizeInBytes), adminRes
					.getString("byteString")));
			if (device.getRaidRestripeFlag() == true) {
				status.append(adminRes.getString("StripingLabel"));
			} else {
				status.append(adminRes.getString("InsyncLabel"));
			}
			Vector partitionVector = device.getRaidSegmentList();
			for (int i = 0; i < partitionVector.size(); i++) {
				Partition part = (Partition) partitionVector.elementAt(i);
				// Only segments whose RAID ID matches this drive go into the combo.
				if (part.getRaidID() == driveID) {
					segmentCombo.addItem(part.getPartitionName());
				}
			}
			if (segmentCombo.getItemCount() > 0) {
				segmentCombo.setSelectedIndex(0);
			} else {
				// With no matching segment the combo holds one placeholder item, so its count is 1
				// and enableButtons enables the segment button.
				segmentCombo.addItem(adminRes.getString("None"));
			}
			// The list row is selected to match the index actually shown, which can differ from
			// the one passed in.
			displayList.setSelectedIndex(pageIndex);
		}
		deviceName.setText(driveName.toString());
		deviceVendor.setText(vendorString.toString());
		adaptorNumber.setText(adaptor.toString());
		deviceNumber.setText(deviceNum.toString());
		segmentSize.setText(segmentSs.toString());
		raidType.setText(raid.toString());
		stripeSize.setText(stripe.toString());
		raidStatus.setText(status.toString());
		enableButtons();
	}

	private void enableButtons() {
		// The New and Refresh buttons are left as they are. The other device buttons depend only
		// on whether the list has any entry.
		boolean state = listmodel.getSize() > 0;
		upSizeButton.setEnabled(state);
		deleteButton.setEnabled(state);
		restripeButton.setEnabled(state);
		deviceButton.setEnabled(state);
		// The combo is empty only when no device is shown, because updateFields otherwise adds at
		// least the placeholder.
		segmentButton.setEnabled(segmentCombo.getItemCount() > 0);
	}

	// ================= Action Listener ==============
	/**
	 * Support for the List box. If an item is selected, display the details
	 * of that raid device.
	 */
	public void valueChanged(ListSelectionEvent e) {
		JList theList = (JList) e.getSource();
		// Events that leave the list with no selection, for example during removeAllElements in
		// fillList, are ignored, so the shown fields stay as they were.
		if (!theList.isSelectionEmpty()) {
			selectedIndex = displayList.getSelectedIndex();
			updateFields(selectedIndex);
		}
	}

	/**
	 * Support for the page buttons: run the function of the pressed button.
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// Each branch checks isEnabled again before running, so a disabled button's event does
		// nothing.
		if (source == newButton) {
			if (newButton.isEnabled()) {
				createNewRaid();
			}
		} else if (source == upSizeButton) {
			if (upSizeButton.isEnabled()) {
				increaseRaidSize();
			}
		} else if (source == deleteButton) {
			if (deleteButton.isEnabled()) {
				deleteRaid();
			}
		} else if (source == restripeButton) {
			if (restripeButton.isEnabled()) {
				restripeRaid();
			}
		} else if (source == segmentButton) {
			if (segmentButton.isEnabled()) {
				showSegments();
				setMyFocus();
			}
		} else if (source == deviceButton) {
			if (deviceButton.isEnabled()) {
				showDevice();
			}
		} else if (source == refreshButton) {
			if (refreshButton.isEnabled()) {
				Cursor oldCursor = getCursor();
				setCursor(new Cursor(Cursor.WAIT_CURSOR));
				// Reloads the storage data before refilling, then shows the first device.
				StorageMain.statStorage.initialize();
				fillList();
				updateFields(0);
				setCursor(oldCursor);
			}
		}
	}

	// ================= Focus Listener ==============
	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
	}

	/**
	 * Set my page back to front
	 */
	private void setMyFocus() {
		// Walks up the parent chain and gives focus to the first JDialog it finds; the walk stops
		// without a request if it reaches a JFrame first.
		Component targetComp = getParent();

		while (!(targetComp instanceof JFrame)) {
			if (targetComp instanceof JDialog) {
				targetComp.requestFocus();
				break;
			}
			targetComp = targetComp.getParent();
		}
	}

	/**
	 * Create a new raid device
	 */
	private void createNewRaid() {
		// Afterwards the list is refilled without reinitializing statStorage, and the first device
		// is shown.
		StorageMain.createRaidDevice(theShell);
		fillList();
		updateFields(0);
	}

	/**
	 * Use the current list values to resize the raid device
	 */
	private void increaseRaidSize() {
		// The name is saved before fillList because the refilled list may order devices
		// differently.
		String driveName = (String) displayList.getSelectedValue();
		int selectedIndex = displayList.getSelectedIndex();
		int found = 0;
		if (selectedIndex >= 0) {
			StorageMain.resizeRaidDevice((DiskDrive) raidVector
					.elementAt(selectedIndex), theShell);
			fillList();
		}
		// If the name is not found, found stays 0 and the first device is shown. If the name
		// appears more than once, the last match wins.
		for (int i = 0; i < listmodel.getSize(); i++) {
			String name = (String) listmodel.elementAt(i);
			if (name.equals(driveName)) {
				found = i;
			}
		}
		updateFields(found);
	}

	/**
	 * Delete the device that is currently selected
	 */
	private void deleteRaid() {
		Cursor oldCursor = getCursor();
		int selectedIndex = displayList.getSelectedIndex();
		if (selectedIndex < 0) {
			return;
		}
		StringBuffer buffer = new StringBuffer();
		// The warning text is the delete warning followed by the confirm prompt; a return value of
		// 16 ends the method before the cursor changes or anything is deleted.
		if (BuildServerMessage.displayWarningWithCancel(null, buffer.append(
				adminRes.getString("deleteRaidWarning")).append(
				adminRes.getString("ConfirmContinue")).toString()) == 16) {
			return;
		}
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		DiskDrive device = (DiskDrive) raidVector.elementAt(selectedIndex);
		// A non-zero result shows an error, but the data is still reloaded, so the list shows the
		// server's actual state.
		if (StorageMain.buildServerMessage.deleteRaidDevice(device) != 0) {
			BuildServerMessage.displayError(null, adminRes
					.getString("raidDeleteError"));
		}
		StorageMain.statStorage.initialize();
		fillList();
		updateFields(0);
		setCursor(oldCursor);
	}

	/**
	 * Start the restripe process of the selected raid
	 */
	private void restripeRaid() {
		int selectedIndex = displayList.getSelectedIndex();
		if (selectedIndex < 0) {
			return;
		}
		DiskDrive device = (DiskDrive) raidVector.elementAt(selectedIndex);
		StorageMain.buildServerMessage.restripeRaidDevice(device.getDriveID());
		// update the list to get the new values
		StorageMain.statStorage.initialize();
		fillList();
		// After reloading, the device is found again by its hex ID, falling back to the first row
		// if it is gone.
		int found = listmodel.indexOf(StorageMain.toHexString(device.getDriveID()));
		updateFields(found >= 0 ? found : 0);
	}

	/**
	 * Opens the window and displays information about a raid segment.
	 */
	private void showSegments() {
		Frame componentFrame = getFrame();
		int selectedIndex = displayList.getSelectedIndex();
		DiskDrive drive = (DiskDrive) raidVector.elementAt(selectedIndex);
		// The combo position counts only the segments that matched this drive's ID in
		// updateFields.
		int part = segmentCombo.getSelectedIndex();
		StorageMain.displayRaidSegmentInformation(componentFrame, theShell,
				drive, part);
	}

	/**
	 * Display device page with the selected Drive Name
	 */
	private void showDevice() {
		Enumeration pages;
		PageSnapin pg;

		int selectedIndex = displayList.getSelectedIndex();
		if (selectedIndex < 0) {
			return;
		}
		DiskDrive diskDrive = (DiskDrive) raidVector.elementAt(selectedIndex);
		// Setting the device page's static selection first lets it select this drive when it
		// becomes active.
		serverDevicePage.setPageIndex(StorageMain.toHexString(diskDrive.getDriveID()));
		pages = StorageMain.currentPropertyBook.getPages();
		// Every page is checked, and each one whose name matches the device page name is shown.
		while (pages.hasMoreElements()) {
			pg = (PageSnapin) pages.nextElement();
			if (pg.getSnapinName().equals(
					adminRes.getString("devicePageName"))) {
				StorageMain.currentPropertyBook.showThisPage(pg);
			}
		}
	}
}
