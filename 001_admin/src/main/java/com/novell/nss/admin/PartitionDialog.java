/*
 * A modal dialog for creating a partition from a free-space region that the user picks in a list.
 * The user sets the partition size, an optional hot-fix reserve, a type and an optional mirror
 * group, and the dialog then sends a create request to the server. Two byte counts,
 * partSizeInBytes and hotFixSizeInBytes, are the shared state: the text fields and unit combos
 * show them, and focus-loss and item handlers parse edits back into them. updateSupportingFields
 * derives the data area and the mirror choices from the difference of the two. Each update method
 * has a re-entry flag, because setting a combo index or a field fires further listener calls. The
 * OK button validates the input, submits a cloned Partition, forces a storage rescan and closes
 * the dialog.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.nss.c1common.BuildC1ServerMessage;
import com.novell.utility.localization.Loc;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The dialog registers itself as the listener for the list, the radios, the combos, the check
 * boxes, the buttons and the three editable size fields, so every handler below first works out
 * which widget is the event source.
 */
public class PartitionDialog extends JDialog implements ListSelectionListener, ItemListener, ActionListener, FocusListener {

	private Frame 			parent;
	private Shell			theShell;
	private String			title;

	/**
	 * The free-space entry for the current list row. It is null when nothing is selected, and the
	 * size methods read its full byte size as the upper limit.
	 */
	private Partition		curPart = null;

	/**
	 * The partition that createPartition builds by cloning the chosen free-space entry.
	 */
	private Partition		newPart = null;

	/**
	 * When this is null, OK creates a partition; otherwise it calls modifyPartiton.
	 */
	private Partition		editPart = null;

	/**
	 * Holds the hex mirror-ID text that the user last chose. fillMirrorIDCombo compares each
	 * rebuilt item against it to reselect the same group. It is emptied when a new row is loaded
	 * and when "new mirror" is chosen.
	 */
	private StringBuffer 	saveMirrorID = new StringBuffer();

	// labels
    private JLabel partitionLabelLabel = new JLabel();
    private JLabel hotFixLabel				= new JLabel();
    private JLabel hotFixPercentLabel		= new JLabel();
    private JLabel mirrorIDLabel			= new JLabel();

	// output fields
    private JLabel deviceName 	= new JLabel();
    private JLabel vendor    	= new JLabel();
    private JLabel adaptorNumber   	= new JLabel();
    private JLabel deviceNumber       	= new JLabel();
    private JLabel dataArea    = new JLabel();

    private JTextField partitionLabelText = new JTextField();

    private JTextField partSize	= new JTextField();

    private JTextField hotFix		= new JTextField();
    private JTextField hotFixPercentage			= new JTextField();

    /**
     * Text of each size field as it stood at focusGained. focusLost compares against it so that an
     * unchanged field is not parsed again.
     */
    private String partSizeFocus = new String();
    private String hotFixFocus = new String();
    private String hotFixPercentageFocus = new String();

    private JCheckBox hotFixCheckBox				= new JCheckBox();
    private JCheckBox mirrorCheckBox				= new JCheckBox();

    private JComboBox sizeCombo		= new JComboBox();
    private JComboBox hotFixSizeCombo		= new JComboBox();
    private JComboBox mirrorIDCombo		= new JComboBox();

    private JRadioButton legacyRadio			= new JRadioButton();
    private JRadioButton nssRadio				= new JRadioButton();
    private JRadioButton newMirrorRadio				= new JRadioButton();
    private JRadioButton mirrorToRadio				= new JRadioButton();

    private DefaultListModel listmodel = new DefaultListModel();
    private JList displayList = new JList(listmodel);

    private JButton okButton            = new JButton();
    private JButton cancelButton        = new JButton();
    private JButton helpButton          = new JButton();

	/**
	 * Runs parallel to mirrorIDCombo: element i is the partition whose mirror ID is shown as combo
	 * item i.
	 */
	private Vector	mirrorToPartList = new Vector();
	/**
	 * Runs parallel to the rows of displayList. It is built by fillListbox, and a list index
	 * selects the matching free-space Partition.
	 */
	private Vector freeSpacePartList = null;

	private static 	final NSSAdminTools		adminRes        = new NSSAdminTools();
	/**
	 * Re-entry guards. Each one is set on entry to its method and cleared on exit, so a listener
	 * call triggered from inside the method returns at once instead of recursing.
	 */
	private boolean inUpdateSizeCombo = false;
	private boolean inUpdateHotFixSizeCombo = false;
	private boolean inUpdateHotFixPercentage = false;
	private boolean inChangePartitionSize = false;
	private boolean inGetNewPartSizeInBytes = false;
	private boolean inGetHotFixSizeInBytes = false;
	/**
	 * Stays true while mirrorIDCombo is cleared or refilled, so that the resulting item events do
	 * not overwrite saveMirrorID.
	 */
	private boolean buildingMirrorIDCombo = false;
	/**
	 * The partition and hot-fix sizes in bytes. These are the values that are checked and sent;
	 * the text fields only display them in the chosen unit.
	 */
	private long partSizeInBytes = 0;
	private long hotFixSizeInBytes = 0;

	/**
	 * Stays false until the first list row is loaded. Item events fire while the unit combos are
	 * filled and preset, and at that point both byte counts are still 0. Without this flag those
	 * events would report a hot-fix range error before the user has done anything.
	 */
	private boolean	updateFieldsCalled = false;

	/**
	 * The unit index last applied to each size field. Typed text is converted to bytes with this
	 * index. It is updated from the combo after each redisplay.
	 */
	private int		sizeIdx = -1;
	private int		hotFixSizeIdx = -1;

    public PartitionDialog(Frame parent, Shell theShell, String title, Partition editPart) {

		super(parent);

		this.parent = parent;
		this.theShell = theShell;
		this.title = title;
		this.editPart = editPart;

		// The widgets must exist before the list is filled, and the list must be filled before any
		// selection.
		initDialog();

		fillListbox();
		// When fillListbox finds no usable region, it has already shown an error and disposed the
		// dialog, so setup stops here.
		if (freeSpacePartList.size() == 0) {
			return;
		}
		// The combos must hold their unit strings before a row is selected, because updateFields
		// sets combo indices and reads combo items to convert sizes.
		fillPowerCombos();

		// default power units to the first entry
		sizeIdx = 0;
		hotFixSizeIdx = 0;
		sizeCombo.setSelectedIndex(sizeIdx);
		hotFixSizeCombo.setSelectedIndex(hotFixSizeIdx);

		enableNSSFields();

        // Selecting row 0 fires valueChanged, which loads the first region's sizes, device details
        // and mirror choices through updateFields.
        displayList.setSelectedIndex(0);

		// The dialog is modal, so this call returns only after the dialog has been hidden or
		// disposed.
		this.setVisible(true);

		this.addKeyListener(new SymKey());

	}

	/**
	 * Lays out every widget at fixed pixel positions inside a 572 by 550 dialog that cannot be
	 * resized. It wires the listeners and sets the defaults: the type 105 radio, hot fix on,
	 * mirroring on and "new mirror".
	 */
	private void initDialog() {

		this.setTitle(title);
		// A null layout means every setBounds below gives the final position. Moving a widget
		// means editing its coordinates by hand.
		this.getContentPane().setLayout(null);
		this.setSize(572, 550);
		this.setResizable(false);
		this.setModal(true);
		this.setLocationRelativeTo(parent);
		this.setVisible(false);

		// JPanelLeft
        JPanel JPanelLeft = new JPanel();
        this.getContentPane().add(JPanelLeft);
        JPanelLeft.setLayout(null);
        JPanelLeft.setBounds(5, 5, 120, 440);

      	// JLabelDisk
        JLabel JLabelDisk = new JLabel(adminRes.getString("deviceIDLabel"));
		NConeFactory.novellJLabel(JLabelDisk, Loc.removeHotChar(adminRes.getString("deviceIDLabel")), "");
		NConeFactory.makeRelation(JLabelDisk, displayList);
		Loc.setText(JLabelDisk, displayList, adminRes.getString("deviceIDLabel"));
		// The list is given the focus listener as well, but focusGained and focusLost act only on
		// the three size fields, so list focus changes do nothing.
		displayList.addFocusListener(this);

        JPanelLeft.add(JLabelDisk);
        JLabelDisk.setBounds(5, 5, 100, 20);

		// JScrollPaneDisk
        JScrollPane JScrollPaneDisk = new JScrollPane(displayList);
        JPanelLeft.add(JScrollPaneDisk);
        JScrollPaneDisk.setBounds(5, 25, 110, 415);

        displayList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        displayList.addListSelectionListener(this);

		// JPanelRight
        JPanel JPanelRight = new JPanel();
		NConeFactory.novellJPanel(JPanelRight, "", "");	// no group name for panel
        this.getContentPane().add(JPanelRight);
        JPanelRight.setLayout(null);
        JPanelRight.setBounds(130, 20, 435, 450);

      	// JLabelDevDescription
        JLabel JLabelDevDescription = new JLabel(adminRes.getString("descriptionLabel"));
		NConeFactory.novellJLabel(JLabelDevDescription, Loc.removeHotChar(adminRes.getString("descriptionLabel")), "");
        JPanelRight.add(JLabelDevDescription);
        JLabelDevDescription.setBounds(0, 5, 100, 20);

		// deviceName
        JPanelRight.add(deviceName);
        deviceName.setBounds(100, 5, 240, 20);

	    // JLabelVendor
        JLabel JLabelVendor = new JLabel(adminRes.getString("vendorIdLabel"));
		NConeFactory.novellJLabel(JLabelVendor, Loc.removeHotChar(adminRes.getString("vendorIdLabel")), "");
        JPanelRight.add(JLabelVendor);
        JLabelVendor.setBounds(0, 25, 100, 20);

		// vendorOutput
        JPanelRight.add(vendor);
		vendor.setBounds(100, 25, 210, 20);

      	// JLabelAdaptor
        JLabel JLabelAdaptor = new JLabel(adminRes.getString("adaptorNumberLabel"));
		NConeFactory.novellJLabel(JLabelAdaptor, Loc.removeHotChar(adminRes.getString("adaptorNumberLabel")), "");
        JPanelRight.add(JLabelAdaptor);
        JLabelAdaptor.setBounds(0, 45, 100, 20);

		// adaptorNumber
        JPanelRight.add(adaptorNumber);
		adaptorNumber.setBounds(100, 45, 210, 20);

      	// JLabelDrive
        JLabel JLabelDrive = new JLabel(adminRes.getString("deviceNumberLabel"));
		NConeFactory.novellJLabel(JLabelDrive, Loc.removeHotChar(adminRes.getString("deviceNumberLabel")), "");
        JPanelRight.add(JLabelDrive);
        JLabelDrive.setBounds(0, 65, 100, 20);

		// deviceNumber
        JPanelRight.add(deviceNumber);
        deviceNumber.setBounds(100, 65, 210, 20);

		// typeGroup
		ButtonGroup typeGroup = new ButtonGroup();

		// typeBox
		NTitledPanel typeBox = new NTitledPanel(adminRes.getString("PartInfoTypeLabel"));
        JPanelRight.add(typeBox);
        typeBox.setLayout(null);
        typeBox.setBounds(0, 100, 425, 50);

		// nssRadio
        nssRadio.setText(adminRes.getString("NSSType"));
		NConeFactory.novellJRadioButton(nssRadio, adminRes.getString("PartInfoTypeLabel") + Loc.removeHotChar(adminRes.getString("NSSType")), "");
        // The mnemonic is the first character of a localized resource string, so translations
        // control the accelerator key.
        nssRadio.setMnemonic((int) adminRes.getString("NSSTypeMnemonic").charAt(0));
        nssRadio.setActionCommand(adminRes.getString("NSSType"));
		nssRadio.setBounds(10,20, 135,20);
        // The radio is selected before its item listener is added, so this default fires no
        // itemStateChanged during setup.
        nssRadio.setSelected(true);
        nssRadio.addItemListener(this);
		typeBox.add(nssRadio);
	    typeGroup.add(nssRadio);

		// legacyRadio
        legacyRadio.setText(adminRes.getString("LegacyType"));
		NConeFactory.novellJRadioButton(legacyRadio, Loc.removeHotChar(adminRes.getString("LegacyType")), "");
        legacyRadio.setMnemonic((int) adminRes.getString("LegacyTypeMnemonic").charAt(0));
        legacyRadio.setActionCommand(adminRes.getString("LegacyType"));
        legacyRadio.setHorizontalAlignment(SwingConstants.CENTER);
		legacyRadio.setBounds(145,20, 135,20);
        legacyRadio.addItemListener(this);
		typeBox.add(legacyRadio);
	    typeGroup.add(legacyRadio);

      	// JLabelObjectSize
        JLabel JLabelObjectSize = new JLabel(adminRes.getString("SizeLabel"));
		NConeFactory.novellJLabel(JLabelObjectSize, Loc.removeHotChar(adminRes.getString("SizeLabel")), "");
		NConeFactory.makeRelation(JLabelObjectSize, partSize);
        JLabelObjectSize.setDisplayedMnemonic((int) adminRes.getString("objectSizeMnemonic").charAt(0));
        JLabelObjectSize.setLabelFor(partSize);
        JPanelRight.add(JLabelObjectSize);
        JLabelObjectSize.setBounds(0, 180, 100, 20);

		// partSize
        JPanelRight.add(partSize);
        partSize.setBounds(100, 180, 90, 20);
		partSize.addFocusListener(this);

		// sizeCombo
        JPanelRight.add(sizeCombo);
		NConeFactory.novellJComboBox(sizeCombo, adminRes.getString("SizeLabel"), "");
        sizeCombo.setBounds(200,180,65,20);
        sizeCombo.addItemListener(this);

      	// JLabelDataArea
        JLabel JLabelDataArea = new JLabel(adminRes.getString("dataArea"));
		NConeFactory.novellJLabel(JLabelDataArea, Loc.removeHotChar(adminRes.getString("dataArea")), "");
        JPanelRight.add(JLabelDataArea);
        JLabelDataArea.setBounds(0, 200, 100, 20);

		// dataArea
        JPanelRight.add(dataArea);
		dataArea.setBounds(100, 200, 200, 20);

		// hotFixCheckBox
		hotFixCheckBox.setText(adminRes.getString("partHotFix"));
		NConeFactory.novellJCheckBox(hotFixCheckBox, Loc.removeHotChar(adminRes.getString("partHotFix")), "");
        hotFixCheckBox.setMnemonic((int) adminRes.getString("partHotFixMnemonic").charAt(0));
        JPanelRight.add(hotFixCheckBox);
        hotFixCheckBox.setBounds(0, 240, 100, 20);
        // Both check boxes are selected before their action listeners are added. Mirroring and hot
        // fix therefore start on together, which matches the syncing in actionPerformed.
        hotFixCheckBox.setSelected(true);
        hotFixCheckBox.addActionListener(this);

		// hotFixLabel
      	hotFixLabel.setText(adminRes.getString("partHotFixReserve"));
		NConeFactory.makeRelation(hotFixLabel, hotFix);
        hotFixLabel.setDisplayedMnemonic((int) adminRes.getString("partHotFixReserveMnemonic").charAt(0));
        hotFixLabel.setLabelFor(hotFix);
        JPanelRight.add(hotFixLabel);
        hotFixLabel.setBounds(20, 260, 115, 20);

		// hotFix
        JPanelRight.add(hotFix);
        hotFix.setBounds(135, 260, 70, 20);
		hotFix.addFocusListener(this);

		// hotFixSizeCombo
        JPanelRight.add(hotFixSizeCombo);
		NConeFactory.novellJComboBox(hotFixSizeCombo, adminRes.getString("partHotFixReserve"), "");
        hotFixSizeCombo.setBounds(215,260,65,20);
        hotFixSizeCombo.addItemListener(this);

		// hotFixPercentage
        JPanelRight.add(hotFixPercentage);
        hotFixPercentage.setBounds(350, 260, 40, 20);
		hotFixPercentage.addFocusListener(this);

		// hotFixPercentLabel
		hotFixPercentLabel.setText(adminRes.getString("percent"));
		NConeFactory.makeRelation(hotFixPercentLabel, hotFixPercentage);
		// The accessible text is built from the field's current, still empty content plus the
		// percentage resource string.
		NConeFactory.novellJTextField(hotFixPercentage, hotFixPercentage.getText() + adminRes.getString("percentage"), "");
        JPanelRight.add(hotFixPercentLabel);
        hotFixPercentLabel.setBounds(395, 260, 30, 20);

	    // mirrorCheckBox
		mirrorCheckBox.setText(adminRes.getString("partMirror"));
		NConeFactory.novellJCheckBox(mirrorCheckBox, Loc.removeHotChar(adminRes.getString("partMirror")), "");
        mirrorCheckBox.setMnemonic((int) adminRes.getString("partMirrorMnemonic").charAt(0));
        JPanelRight.add(mirrorCheckBox);
        mirrorCheckBox.setBounds(0, 300, 100, 20);
        mirrorCheckBox.setSelected(true);
        mirrorCheckBox.addActionListener(this);

		ButtonGroup mirrorGroup = new ButtonGroup();

		// mirrorBox
		JPanel mirrorBox = new JPanel();
		NConeFactory.novellJPanel(mirrorBox, "", "");

	    JPanelRight.add(mirrorBox);
        mirrorBox.setLayout(null);
        mirrorBox.setBounds(0, 320, 425, 70);

		// newMirrorRadio
		newMirrorRadio.setText(adminRes.getString("partNewMirror"));
		NConeFactory.novellJRadioButton(newMirrorRadio, Loc.removeHotChar(adminRes.getString("partNewMirror")), "");
        newMirrorRadio.setMnemonic((int) adminRes.getString("partNewMirrorMnemonic").charAt(0));
        newMirrorRadio.setActionCommand(adminRes.getString("partNewMirror"));
		newMirrorRadio.setSelected(false);
		newMirrorRadio.setBounds(20,0, 180,20);
		// "New mirror" ends up selected. The earlier setSelected(false) has no lasting effect, and
		// no item event reaches the dialog because the listener is added afterwards.
		newMirrorRadio.setSelected(true);
        newMirrorRadio.addItemListener(this);
		mirrorBox.add(newMirrorRadio);
        mirrorGroup.add(newMirrorRadio);

		// mirrorToRadio
 		mirrorToRadio.setText(adminRes.getString("partExistingMirror"));
		NConeFactory.novellJRadioButton(mirrorToRadio, Loc.removeHotChar(adminRes.getString("partExistingMirror")), "");
       	mirrorToRadio.setMnemonic((int) adminRes.getString("partExistingMirrorMnemonic").charAt(0));
        mirrorToRadio.setActionCommand(adminRes.getString("partExistingMirror"));
		mirrorToRadio.setBounds(20,20, 180,20);
		mirrorToRadio.addItemListener(this);
		mirrorBox.add(mirrorToRadio);
        mirrorGroup.add(mirrorToRadio);

		// mirrorIDLabel
		mirrorIDLabel.setText(adminRes.getString("MirrorIDLabel"));
		NConeFactory.novellJLabel(mirrorIDLabel, Loc.removeHotChar(adminRes.getString("MirrorIDLabel")), "");
		NConeFactory.makeRelation(mirrorIDLabel, mirrorIDCombo);
		Loc.setText(mirrorIDLabel, mirrorIDCombo, adminRes.getString("MirrorIDLabel"));
        mirrorIDLabel.setDisplayedMnemonic((int) adminRes.getString("MirrorIDMnemonic").charAt(0));
        mirrorIDLabel.setLabelFor(mirrorIDCombo);
		mirrorBox.add(mirrorIDLabel);
        mirrorIDLabel.setBounds(40, 40, 60, 20);

		// mirrorIDCombo
		mirrorBox.add(mirrorIDCombo);
		mirrorIDCombo.setBounds(100,40,100,20);
		// Item events from this combo are filtered in itemStateChanged while it is disabled or
		// being rebuilt.
		mirrorIDCombo.addItemListener(this);

		// partitionLabelLabel
		partitionLabelLabel.setText(adminRes.getString("PartLabel"));
		NConeFactory.novellJLabel(partitionLabelLabel, Loc.removeHotChar(adminRes.getString("PartLabel")), "");
        partitionLabelLabel.setDisplayedMnemonic((int) adminRes.getString("PartLabelMnemonic").charAt(0));
        partitionLabelLabel.setLabelFor(partitionLabelText);
        JPanelRight.add(partitionLabelLabel);
        partitionLabelLabel.setBounds(0, 400, 100, 20);

		// partitionLabelText
        JPanelRight.add(partitionLabelText);
        partitionLabelText.setBounds(100, 400, 200, 20);

		JPanel JPanelBottom = new JPanel();
		NConeFactory.novellJPanel(JPanelBottom, "", "");	// no title for panel
        this.getContentPane().add(JPanelBottom);
        JPanelBottom.setLayout(null);
        JPanelBottom.setBounds(5,475, 540,36);

		// okButton
        okButton.setText(adminRes.getString("OKButton"));
		NConeFactory.novellJButton(okButton, Loc.removeHotChar(adminRes.getString("OKButton")), "");
        okButton.setActionCommand(adminRes.getString("OKButton"));
        JPanelBottom.add(okButton);
        okButton.setBounds(210,6,102,24);
        okButton.addActionListener(this);

		// cancelButton
        cancelButton.setText(adminRes.getString("CancelButton"));
		NConeFactory.novellJButton(cancelButton, Loc.removeHotChar(adminRes.getString("CancelButton")), "");
        cancelButton.setActionCommand(adminRes.getString("CancelButton"));
        JPanelBottom.add(cancelButton);
        cancelButton.setBounds(324,6,102,24);
        cancelButton.addActionListener(this);

		// helpButton
        helpButton.setText(adminRes.getString("HelpButton"));
		NConeFactory.novellJButton(helpButton, Loc.removeHotChar(adminRes.getString("HelpButton")), "");

        helpButton.setActionCommand(adminRes.getString("HelpButton"));
        JPanelBottom.add(helpButton);
        helpButton.setBounds(438,6,102,24);
        helpButton.addActionListener(this);

	}

	// fill combos with strings for display
	private void fillPowerCombos() {

		// Both combos get the same unit strings in the same order, so an index means the same unit
		// in either. Item 0 is passed as the base unit to every bytes-to-unit conversion below.
		Vector  powerStrings = StorageMain.getPowerStrings();

		sizeCombo.removeAllItems();
		hotFixSizeCombo.removeAllItems();

		for (int i = 0; i < powerStrings.size(); i++) {
			String powerString = (String)powerStrings.elementAt(i);
			sizeCombo.addItem(powerString);
			hotFixSizeCombo.addItem(powerString);
		}
	}

	/**
	 * Fills the list with the free-space regions of at least 10 MB. It keeps freeSpacePartList
	 * row-aligned with the list model, and it disposes the dialog when no region qualifies.
	 */
	private void fillListbox() {

		Partition partition = null;

		listmodel.removeAllElements();

		Vector  partitionFreeSpaceList = StorageMain.statStorage.getPartitionFreeSpaceList();

		freeSpacePartList = new Vector();

		// build listbox with free space info
		for (int i = 0; ((partitionFreeSpaceList != null) && (i < partitionFreeSpaceList.size())); i++) {

			partition = (Partition)partitionFreeSpaceList.elementAt(i);

			// disregard free space less than 10 MB.
			if (partition.getPartitionSizeInMB() >= 10) {
				if ((partition.getPartitionType() != 105) || (partition.getPartitionSizeInMB() >= 10)) {	// 105 = NSS partition
					freeSpacePartList.addElement(partition); // add to freespace list.

					DiskDrive diskDrive = partition.getDiskDrive();

					// The row text comes from the region's drive. The Partition is stored at the
					// same index in freeSpacePartList, which keeps the two in step.
					listmodel.addElement(diskDrive.getNextFreeSpaceName());
				}
			}
		}

		// An empty result shows an error and closes the dialog. The constructor checks the same
		// size and stops setup.
		if (freeSpacePartList.size() == 0) {
			BuildServerMessage.displayError((String)null, adminRes.getString("partNoFreeSpace"));
			try {
				// kick out
				this.setVisible(false);
				this.dispose();
			} catch (java.lang.Exception e1) { } 
			return;
		}
	}

	// update all fields from the partition info object
	private void updateFields(int value) { // value is index in freeSpacePartList

		Partition partition = null;
		StringBuffer deviceNameString = new StringBuffer();
		StringBuffer vendorString = new StringBuffer(); 
		StringBuffer adaptorString = new StringBuffer(); 
		StringBuffer diskDriveString = new StringBuffer();

		updateFieldsCalled = true;

		if (value != -1 && freeSpacePartList.size() > 0) {

			curPart = (Partition)freeSpacePartList.elementAt(value);
			partition = curPart;
			DiskDrive diskDrive = partition.getDiskDrive();

			deviceNameString.append(diskDrive.getDriveName());
			vendorString.append(diskDrive.getVendorID());
			adaptorString.append(diskDrive.getAdaptorNumber());
			diskDriveString.append(diskDrive.getDriveNumber());

			// The mirror combo is emptied under the building flag, so that clearing it does not
			// change saveMirrorID.
			resetMirrorIDCombo();

			// The partition size is loaded first. The hot-fix update that follows computes its
			// percentage and its range check from the new partSizeInBytes.
			updateSizeComboFields(true);
			updateHotFixSizeComboFields(true);

			displayList.setSelectedIndex(value);

		}
		else { // nothing selected, clear fields to 0
			curPart = null;
			partSize.setText("0");
			hotFix.setText("0");
			hotFixPercentage.setText("0");
			dataArea.setText("0");
			// no partitions to edit. disable OK button.
			okButton.setEnabled(false);
		}
     	deviceName.setText(deviceNameString.toString());
       	vendor.setText(vendorString.toString());
      	adaptorNumber.setText(adaptorString.toString());
     	deviceNumber.setText(diskDriveString.toString());
     	// The remembered mirror ID is cleared only after the combo has been rebuilt for this row.
     	saveMirrorID = new StringBuffer();
	}

	// update partitionSize fields when change occurs
	// param is whether we need to read the partitionSize field or not.
	private void updateSizeComboFields(boolean readField) {

		long	partitionSize = 0;
		double	newSize = 0;

		if (inUpdateSizeCombo) {
			return;
		}
		inUpdateSizeCombo = true;

		if (readField) { // we're coming from a new selection. derive from partition info.
			partitionSize = curPart.getPartitionSizeInBytes();
			partSizeInBytes = partitionSize; // default to whole partition.
			String partitionSizeString = String.valueOf(partitionSize);
			// The byte count is formatted as a size string, its unit is taken from that string,
			// and the unit is mapped to a combo index. The result is the unit in which the
			// region's size is displayed.
			sizeIdx = StorageMain.getPowerInt(StorageMain.getStringPower(StorageMain.getSizeString(partitionSizeString, adminRes.getString("byteString"))));
			// Setting the index fires itemStateChanged, and that call returns early because
			// inUpdateSizeCombo is already set.
			sizeCombo.setSelectedIndex(sizeIdx);
		}
		else { // not a new selection. derive from partSizeInBytes.
			partitionSize = partSizeInBytes;
		}

        // This converts from the base unit (item 0) to the selected unit. Choosing a different
        // unit rescales the text while the stored byte count stays the same.
        newSize = StorageMain.getSizeFromPower(partitionSize, (String)sizeCombo.getItemAt(0), (String)sizeCombo.getItemAt(sizeCombo.getSelectedIndex()));

        partSize.setText(StorageMain.formatDoubleToString(newSize, true));

		sizeIdx = sizeCombo.getSelectedIndex();

		updateSupportingFields();

		inUpdateSizeCombo = false;
	}

	// update all hot fix size fields
	private void updateHotFixSizeComboFields(boolean readField) {

		double		newSize = 0;

		if (inUpdateHotFixSizeCombo) {
			return;
		}
		inUpdateHotFixSizeCombo = true;

		if (readField) {
			hotFixSizeInBytes = 102400L;	// default, also the minimum hot fix size
			String hotFixSizeString = String.valueOf(hotFixSizeInBytes);
			hotFixSizeIdx = StorageMain.getPowerInt(StorageMain.getStringPower(StorageMain.getSizeString(hotFixSizeString, adminRes.getString("byteString"))));
			hotFixSizeCombo.setSelectedIndex(hotFixSizeIdx);
		}

		newSize = StorageMain.getSizeFromPower(hotFixSizeInBytes, (String)hotFixSizeCombo.getItemAt(0), (String)hotFixSizeCombo.getItemAt(hotFixSizeCombo.getSelectedIndex()));

		hotFix.setText(StorageMain.formatDoubleToString(newSize, true));

		hotFixSizeIdx = hotFixSizeCombo.getSelectedIndex();

		// This step also performs the range check, and when the value is valid it refreshes the
		// data area and the mirror choices.
		updateHotFixPercentage();	// based on current hotFixSizeInBytes

		inUpdateHotFixSizeCombo = false;
	}

	/**
	 * Writes the hot fix as a percentage of partSizeInBytes into its field. It then checks that
	 * the hot fix lies from 102400 to 125829120 bytes and below the partition size. Example: with
	 * a 52428800-byte partition, 102400 passes, but 130 MB (136314880) fails the 125829120 limit,
	 * shows an error and leaves the data area as it was.
	 */
	private void updateHotFixPercentage() {

		StringBuffer percent = new StringBuffer();

		if (inUpdateHotFixPercentage) {
			return;
		}
		inUpdateHotFixPercentage = true;

		percent.append(StorageMain.getPercentString(hotFixSizeInBytes, partSizeInBytes));
		hotFixPercentage.setText(percent.toString());

		// check for valid hot fix size. if anything is out of bounds report it or else just update the supporting fields.
		if (updateFieldsCalled && (hotFixSizeInBytes >= partSizeInBytes || hotFixSizeInBytes > 125829120L || hotFixSizeInBytes < 102400L)) {
			displayHotFixSizeError(partSizeInBytes);
			hotFix.selectAll();
		}
		else {
			updateSupportingFields();
		}

		inUpdateHotFixPercentage = false;
	}

	// hotfix size was invalid. report error using appropriate size units.
	private void displayHotFixSizeError(long partitionSize) {

		long maxHotFixSize;
		String units;
		double maxSize, minSize;
		String minHotFixSizeText, maxHotFixSizeText, hotFixSizeText;

		if (partitionSize > 125829120L) {
			maxHotFixSize = 125829120L;
		}
		else {
			// one alloc block smaller than partition size.
			maxHotFixSize = partitionSize - 4096L;
		}
		units = (String)hotFixSizeCombo.getItemAt(hotFixSizeIdx);
		maxSize = StorageMain.getSizeFromPower(maxHotFixSize, (String)hotFixSizeCombo.getItemAt(0), units);	// bytes to K, M, etc.
		minSize = StorageMain.getSizeFromPower(102400L, (String)hotFixSizeCombo.getItemAt(0), units);	// bytes to K, M, etc.
		minHotFixSizeText = StorageMain.formatDoubleToString(minSize, true) + units;
		maxHotFixSizeText = StorageMain.formatDoubleToString(maxSize, true) + units;
		hotFixSizeText = hotFix.getText() + units;

		// The message pattern receives three arguments in this order: the entered text with its
		// unit, the minimum and the maximum.
		BuildServerMessage.displayError((String)null, MessageFormat.format(adminRes.getString("InvalidHotFixSizeError"), hotFixSizeText, minHotFixSizeText, maxHotFixSizeText));
	}

	// read partSize object field
	private boolean getNewPartSizeInBytes() {

		long newSize = 0;
		long partitionSizeInMB = 0;
		boolean retVal = false;

		if (inGetNewPartSizeInBytes) {
			return false;
		}
		inGetNewPartSizeInBytes = true;

		try {
			// new Double throws NumberFormatException for empty or non-numeric text, which sends
			// control to the catch block.
			newSize = StorageMain.convertSizeToBytes(new Double(partSize.getText()), sizeIdx);
			if (curPart != null) {
				if (newSize > curPart.getPartitionSizeInBytes()) {
					newSize = curPart.getPartitionSizeInBytes();	// 'empty' partition size.
				}
			}
			retVal = true;
		}
		catch (NumberFormatException nfe) {
			System.out.println("getNewPartSizeInBytes - numberFormatException on partitition size.");
			partitionSizeInMB = 10;
			if (getPartitionType() == 105) {	// NSS partition
				partitionSizeInMB = 10;
			}
			// The error path reads curPart, so a region must be selected when this field is
			// edited.
			displayPartSizeError(partitionSizeInMB * 1048576L, curPart.getPartitionSizeInBytes()); // whole partition
			partSize.selectAll();
		}

		partSizeInBytes = newSize;

		inGetNewPartSizeInBytes = false;

		return retVal;
	}

	// read hot fix size object field
	private boolean getHotFixSizeInBytes() {

		long newSize = 0;

		if (inGetHotFixSizeInBytes) {
			return false;
		}
		inGetHotFixSizeInBytes = true;

		try {
			if (hotFix.isEnabled() && hotFix.getText().length() != 0) {
				newSize = StorageMain.convertSizeToBytes(new Double(hotFix.getText()), hotFixSizeIdx);
			}
		}
		catch (NumberFormatException nfe) {
			System.out.println("getHotFixSizeInBytes - numberFormatException on hotfix size.");
			displayHotFixSizeError(partSizeInBytes);
			hotFix.selectAll();
			newSize = 0;
		}

		hotFixSizeInBytes = newSize;

		inGetHotFixSizeInBytes = false;

		return true;
	}

	// calculate hot fix size using percent
	private void calculateHotFixSize() {

		double percent = 0;

		if (hotFixCheckBox.isEnabled() && hotFixCheckBox.isSelected()) {
			percent = getHotFixPercentage();
			// The cast truncates any fractional byte before the rounding step.
			hotFixSizeInBytes = (long)(partSizeInBytes * percent);
			if ((hotFixSizeInBytes % 4096L) != 0) {
				// round up to next multiple of the alloc block size.
				hotFixSizeInBytes += 4096L - (hotFixSizeInBytes % 4096L);

				if (hotFixSizeInBytes > partSizeInBytes) {
					// need to kick back down one.
					hotFixSizeInBytes -= 4096L;
				}
			}
		}
		else {
			hotFixSizeInBytes = 0;
		}
	}

	private double getHotFixPercentage() {
		double percent;
		try {
			// The text is a whole percentage, so "2.5" becomes 0.025. Unparsable text counts as
			// 0%, which yields a hot fix of 0 that the later range check rejects.
			percent = (new Double(hotFixPercentage.getText())).doubleValue() / 100;
		}
		catch (NumberFormatException nfe) {
			percent = 0;
		}
		return percent;
	}

	/**
	 * The data area is partition size minus hot fix, floored at 0 and shown in the partition-size
	 * unit. That same data size then limits which existing mirror groups can be offered.
	 */
	private void updateSupportingFields() {

		long dataSize = 0;

		dataSize = partSizeInBytes - hotFixSizeInBytes;
		if (dataSize < 0) {
			dataSize = 0;
		}

		dataArea.setText(StorageMain.getSizeString(String.valueOf(dataSize), adminRes.getString("byteString"), (String)sizeCombo.getSelectedItem()));

		// ensure that the radio buttons and mirrorIDCombo is set correctly for current value.
		updateMirrorFields(dataSize);
	}

	// enable and update radio buttons and mirrorToCombo based on currently available dataspace
	private void updateMirrorFields(long dataSize) {
		int mirrorIndex = -1;

		if (mirrorCheckBox.isEnabled() && mirrorCheckBox.isSelected()) {
			mirrorIndex = fillMirrorIDCombo(dataSize);

			newMirrorRadio.setEnabled(true);
			if (mirrorIDCombo.getItemCount() == 0) { // no existing choices
				newMirrorRadio.setSelected(true);
				mirrorToRadio.setEnabled(false);
				enableMirrorToFields(false);
			}
			else { // enable "mirror to".
				mirrorToRadio.setEnabled(true);
				if (mirrorIndex != -1) {
					mirrorIDCombo.setSelectedIndex(mirrorIndex);
					enableMirrorToFields(true);
				}
				else {
					newMirrorRadio.setSelected(true);
					enableMirrorToFields(false);
				}
			}
		}
		else {
			newMirrorRadio.setEnabled(false);
			mirrorToRadio.setEnabled(false);
			enableMirrorToFields(false);
		}
	}

	// can enable or disable mirrorIDLabel and mirrorIDCombo
	private void enableMirrorToFields(boolean enable) {
		mirrorIDLabel.setEnabled(enable);
		mirrorIDCombo.setEnabled(enable);
	}

	/**
	 * Refills mirrorIDCombo with one hex ID for each distinct mirror group among partitions of the
	 * current type whose data size fits within newPartDataSize. It returns the combo index whose
	 * text equals saveMirrorID, or -1 when none does.
	 */
	private int fillMirrorIDCombo(long newPartDataSize) {
		int index = -1; 
		int partType = getPartitionType();
		int combo_loc = 0;
		long	mirrorID = 0;

		buildingMirrorIDCombo = true;

		mirrorIDCombo.removeAllItems();
		mirrorToPartList.removeAllElements();

		Vector  partitionList = StorageMain.statStorage.getPartitionList(false);

		// build up list. for each partition of matching type that HAS a mirror ID and HAS data sizeInBytes <= to the present data partition size,
		// if it contains a mirror ID not already stored, put in list. save a partition object reference for each one so we can get pointers later
		// if the saved mirrorID is found, return its combo index, otherwise -1.

		for (int i = 0; ((partitionList != null) && (i < partitionList.size())); i++) {
			Partition partition = (Partition)partitionList.elementAt(i);

			// only need partitions with matching type, a mirror ID and data size <= the new partition's data size.
			if (partition.getPartitionType() == partType) {
				mirrorID = partition.getMirrorID();
				// A mirror ID of 0 means the partition belongs to no group, and a group whose data
				// size is larger than this partition's data area is left out.
				if (mirrorID != 0 && partition.getDataSizeInBytes() <= newPartDataSize) {
					int foundPtr = 0;
					// skip mirror IDs that are already in the list.
					for (int j = 0; j < mirrorToPartList.size(); j++) {
						if (((Partition)mirrorToPartList.elementAt(j)).getMirrorID() == mirrorID) {
							foundPtr = 1;	// break out and move on to next partition.
							break;
						}
					}

					if (foundPtr == 0) {
						mirrorToPartList.addElement(partition); // add to half list.
						String partitionMirrorID = StorageMain.toHexString(mirrorID);
						mirrorIDCombo.addItem(partitionMirrorID);
						if (partitionMirrorID.equals(saveMirrorID.toString())) {
							index = combo_loc;
						}
						// combo_loc counts the items added so far, so it equals the combo index of
						// the item just added.
						combo_loc++;
					}
				}
			}
		}
		buildingMirrorIDCombo = false;
		return index;
	}

	private void resetMirrorIDCombo() {
		buildingMirrorIDCombo = true;
		mirrorIDCombo.removeAllItems();
		buildingMirrorIDCombo = false;
	}

	// update all fields according to legacy partition type.
	private void enableLegacyFields() {

		// hot fix
		hotFixCheckBox.setEnabled(true);
		enableHotFixFields(hotFixCheckBox.isSelected());

		// mirroring
		mirrorCheckBox.setEnabled(true);
	}

	// update all fields according to NSS partition type.
	private void enableNSSFields() {

		// hot fix
		hotFixCheckBox.setEnabled(true);
		enableHotFixFields(hotFixCheckBox.isSelected());

		// mirroring
		mirrorCheckBox.setEnabled(true);
	}

	private void enableHotFixFields(boolean enabled) {

		hotFixLabel.setEnabled(enabled);
		hotFix.setEnabled(enabled);
		hotFixSizeCombo.setEnabled(enabled);
		hotFixPercentage.setEnabled(enabled);
		hotFixPercentLabel.setEnabled(enabled);
	}

    /**
     * Calling setSelected on a check box fires no ActionEvent. Keeping the two boxes in step below
     * therefore does not re-enter this method.
     */
    public void actionPerformed(ActionEvent event) {
		Object object = event.getSource();

   		// A row is required here. OK is disabled when updateFields finds nothing to load.
   		if (object == okButton) {
			if (editPart == null) {
				createPartition();
			}
			else {
				modifyPartiton();
			}
		}
   		else if (object == cancelButton) {
			try {
				this.setVisible(false);
				this.dispose();
			} catch (java.lang.Exception e) {

			}
		}
   		else if (object == helpButton) {
			showHelp();
   		}
   		else if (object == hotFixCheckBox && hotFixCheckBox.isEnabled()) {
			enableHotFixFields(hotFixCheckBox.isSelected());
			// Passing false keeps the current hot-fix byte count. Only its display, the percentage
			// and the range check are refreshed.
			updateHotFixSizeComboFields(false);
			// synchronize mirrorCheckBox to hotFixCheckBox
			if (hotFixCheckBox.isSelected() != mirrorCheckBox.isSelected()) {
				mirrorCheckBox.setSelected(hotFixCheckBox.isSelected());
				updateSupportingFields();
			}
   		}
   		else if (object == mirrorCheckBox && mirrorCheckBox.isEnabled()) {
			updateSupportingFields();
			// synchronize hotFixCheckBox to mirrorCheckBox
			if (mirrorCheckBox.isSelected() != hotFixCheckBox.isSelected()) {
				hotFixCheckBox.setSelected(mirrorCheckBox.isSelected());
				enableHotFixFields(hotFixCheckBox.isSelected());
				updateHotFixSizeComboFields(false);
			}
   		}
	}

	/**
	 * ListSelectionListener method
	 * Invoked when a new item in the listbox is selected.
	 */
	public void valueChanged(ListSelectionEvent event) {
		// An empty selection is ignored, so the fields keep showing the last region.
		JList theList = (JList)event.getSource();

		// Only the selection is valid
		if (!theList.isSelectionEmpty()) {
			updateFields(theList.getSelectedIndex());
		}
	}

	public void focusGained (FocusEvent event) {
		Object object = event.getSource();

		if (object == partSize) {
			partSizeFocus = partSize.getText();
		}
		else if (object == hotFix) {
			hotFixFocus = hotFix.getText();
		}
		else if (object == hotFixPercentage) {
			hotFixPercentageFocus = hotFixPercentage.getText();
		}
	}

	/**
	 * Each size field is applied only when its text changed since it gained focus. Size edits are
	 * parsed and then checked against the region. Hot-fix edits are parsed and then checked
	 * through the percentage. Percentage edits are turned into a rounded byte count and
	 * redisplayed, which rewrites the percentage from the rounded bytes.
	 */
	public void focusLost(FocusEvent event) {
		Object object = event.getSource();

		if (object == partSize) {
			if (!partSizeFocus.equals(partSize.getText())) {
 				if (getNewPartSizeInBytes()) {
					changePartitionSize();
				}
			}
		}
		else if (object == hotFix) {
			if (!hotFixFocus.equals(hotFix.getText())) {
 				if (getHotFixSizeInBytes()) {
					updateHotFixPercentage();
				}
			}
		}
		else if (object == hotFixPercentage) {
			if (!hotFixPercentageFocus.equals(hotFixPercentage.getText())) {
				calculateHotFixSize();
				updateHotFixSizeComboFields(false);
			}
		}
	}

	/**
	 * Checks the parsed partition size against the range from 10 MB to the whole region. On
	 * success it refreshes the hot-fix display, the percentage and the data area. On failure it
	 * shows the size error and selects the field text.
	 */
	private void changePartitionSize() {

		long	newSize = 0;
		long	partitionSizeInMB = 0;

		if (inChangePartitionSize) {
			return;
		}
		inChangePartitionSize = true;

		long partitionSize = curPart.getPartitionSizeInBytes();
		double	 convertedSize = StorageMain.getSizeFromPower(partitionSize,
														(String)sizeCombo.getItemAt(0), (String)sizeCombo.getItemAt(sizeIdx));
		// back to String in case user selected "50" it gets set to it.
		String s = StorageMain.formatDoubleToString(convertedSize, true);
		// If the text equals the formatted size of the whole region, the exact region byte count
		// is used. This avoids a rounded display value turning into a slightly different byte
		// count.
		if (s.equals(partSize.getText())) {
			newSize = partitionSize;	// 'empty' partition size.
		}
		else {
			newSize = partSizeInBytes;
		}

		partitionSizeInMB = 10;
		if (getPartitionType() == 105) {	// NSS partition
			partitionSizeInMB = 10;
		}

		if (newSize >= partitionSizeInMB * 1048576L &&
									newSize <= partitionSize) {
			updateHotFixSizeComboFields(false);
		}
		else {	// bogus partition Size. change it.
			displayPartSizeError(partitionSizeInMB * 1048576L, partitionSize); // whole partition
			partSize.selectAll();
		}

		inChangePartitionSize = false;
	}

	// partition size was invalid. report error using appropriate size units.
	private void displayPartSizeError(long minSize, long partitionSize) {

		String units;
		double maxSize, minSize_2;
		String minSizeText, maxSizeText, partSizeText;

		units = (String)sizeCombo.getItemAt(sizeIdx);
		maxSize = StorageMain.getSizeFromPower(partitionSize, (String)sizeCombo.getItemAt(0), units);	// bytes to K, M, etc.
		minSize_2 = StorageMain.getSizeFromPower(minSize, (String)sizeCombo.getItemAt(0), units);	// bytes to K, M, etc.
		minSizeText = StorageMain.formatDoubleToString(minSize_2, true) + units;
		maxSizeText = StorageMain.formatDoubleToString(maxSize, true) + units;
		partSizeText = partSize.getText() + units;

		BuildServerMessage.displayError((String)null, MessageFormat.format(adminRes.getString("InvalidPartitionSizeError"), partSizeText, minSizeText, maxSizeText));
	}

	/**
	 * The type code is 105 when nssRadio is selected and 101 otherwise.
	 */
	int getPartitionType() {

		int partType;

		if (nssRadio.isSelected()) {
			partType = 105;	// NSS
		}
		else {
			partType = 101;	// traditional
		}
		return partType;
	}

	// fill a partition info object according to gui and create it on the server.
	void createPartition() {

		long partSize = 0;
		long hotFixSize = 0;
		long dataSize = 0;
		long	partitionSizeInMB = 0;
		Partition freeSpacePart = null;
		Partition mirrorPartition = null;

		int index = displayList.getSelectedIndex();

		freeSpacePart = (Partition)freeSpacePartList.elementAt(index);

		partSize = partSizeInBytes;

		int partType = getPartitionType();

		// drive can not be sharable if partition is traditional
		if (partType == 101) {
			// A type 101 partition is refused on a drive marked sharable.
			if (freeSpacePart.getDiskDrive().getSharable()) {
				// display error. can't share traditional.
				BuildServerMessage.displayWarning(null, adminRes.getString("TraditionalShareError"));
				return;
			}
			if (partSize < 10 * 1048576L) {
				displayPartSizeError(10 * 1048576L, freeSpacePart.getPartitionSizeInBytes()); // whole partition
				return;
			}
		} 
		else if (partType == 105) {	// NSS

			partitionSizeInMB = 10;

			if (partSize < partitionSizeInMB * 1048576L) {
				displayPartSizeError(partitionSizeInMB * 1048576L, freeSpacePart.getPartitionSizeInBytes()); // whole partition
				return;
			}
		}

		// The clone keeps the region's drive and other details, and the fields set next override
		// the values the user chose.
		newPart = (Partition)freeSpacePart.clone();
		newPart.setPartType(partType);
		// set pointer back to freeSpacePart for later update.
		newPart.setFreeSpacePartFrom(freeSpacePart);
		newPart.setPartitionSizeInBytes(partSize);

		// hot fix - 0 if default
		if (hotFixCheckBox.isEnabled() && hotFixCheckBox.isSelected()) {
			// Same hot-fix range as the interactive check, measured against the partition size.
			if (hotFixSizeInBytes >= partSize || hotFixSizeInBytes > 125829120L || hotFixSizeInBytes < 102400L) {
				displayHotFixSizeError(partSize);
				return;
			}
			hotFixSize = hotFixSizeInBytes;
		}
		else {
			hotFixSize = 0;
		}

		newPart.setHotFixSizeInBytes(hotFixSize);

		// data
		dataSize = newPart.getPartitionSize() - newPart.getHotFixSize();
		newPart.setDataSize(dataSize);

		// mirroring
		if (mirrorCheckBox.isEnabled() && mirrorCheckBox.isSelected()) {
			if (newMirrorRadio.isSelected()) {
				// mirror ID = -1 tells server to create a new partition mirror ID.
				newPart.setMirrorID(-1);
			}
			else {
				if (mirrorToRadio.isEnabled() && mirrorToRadio.isSelected()) {

					// The combo index maps to the partition at the same index in mirrorToPartList,
					// whose mirror ID becomes the new partition's.
					index = mirrorIDCombo.getSelectedIndex();
					if (index >= 0) {
						// this is a mirror to partition
						mirrorPartition = (Partition)mirrorToPartList.elementAt(index);

						// based on mirror partition size, reset data and hot fix sizes.
						long mirrorSize = mirrorPartition.getDataSize();

						// If dataSize exceeds the mirror's data size (both in drive units), the data area is
						// cut to it and the hot fix takes the rest. The partition size stays the
						// same.
						if (dataSize > mirrorSize) {
							// Example: partition 104857600 with hot fix 102400 gives data
							// 104755200. Against mirror data 100000000, the data becomes 100000000
							// and the hot fix becomes 4857600.
							dataSize = mirrorSize;
							hotFixSize = newPart.getPartitionSize() - dataSize;	// always matches now
							newPart.setDataSize(dataSize);
							newPart.setHotFixSize(hotFixSize);
						}
					}
					newPart.setMirrorPartition(mirrorPartition);
					newPart.setMirrorID(mirrorPartition.getMirrorID());
				}
			}
		}
		else {
			newPart.setMirrorID(0);
		}

		// partition label
		newPart.setPartLabel(partitionLabelText.getText());

		// call server
		Cursor curCursor = this.getCursor();
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		// The false argument makes the first request. Code 20896 is treated as "shared", and the
		// user is asked whether to go ahead.
		int err = StorageMain.buildServerMessage.createPartition(newPart,false);

		// partition is shared -- ask whether to create it anyway
		if (err == 20896) {
			String newLine = adminRes.getString("newLine");
			String title = adminRes.getString("AddPartitionErrTitle");
			String message = adminRes.getString("AddPartitionSharedErr1")+ newLine
				+ newLine + adminRes.getString("AddPartitionSharedErr2");
			int value = BuildC1ServerMessage.displayWarningWithCancel(title, message);
			// Any answer other than 16 repeats the request with true.
			if (value != 16) {
				// restart the work
				err = StorageMain.buildServerMessage.createPartition(newPart,true);
			}
		}

		// Code 20896 is left out here because the prompt above has already dealt with it.
		if (err != 0 && err != 20896) {
			BuildServerMessage.displayServerError(err);
		}

		// update the ui...Force a complete scan/read of storage.
		StorageMain.statStorage.initialize();

		this.setCursor(curCursor);

		try {
			this.setVisible(false);
			this.dispose();
	   	} catch (java.lang.Exception e) { } 
	}

	// editing an existing partition is not implemented.
	void modifyPartiton() {
	}

	/**
	 * ItemListener method
	 * Invoked when a radio button or combo box item changes state.
	 */
	public void itemStateChanged(ItemEvent event) {
		// Radios act only on SELECTED events. The ButtonGroup also sends DESELECTED for the radio
		// that lost selection, and that event is ignored.
		Object object = event.getSource();

		if (object == legacyRadio) {
			if (event.getStateChange() == ItemEvent.SELECTED) {
				enableLegacyFields();
				// Switching type keeps both byte counts and redisplays them. The mirror list is
				// refiltered by the new type through updateSupportingFields.
				updateSizeComboFields(false);
				updateHotFixSizeComboFields(false);
			}
		}
		else if (object == nssRadio) {
			if (event.getStateChange() == ItemEvent.SELECTED) {
				enableNSSFields();
				updateSizeComboFields(false);
				updateHotFixSizeComboFields(false);
			}
		}
		else if (object == newMirrorRadio) {
			if (event.getStateChange() == ItemEvent.SELECTED) {
				enableMirrorToFields(false);
				saveMirrorID = new StringBuffer();
			}
		}
		else if (object == mirrorToRadio) {
			if (event.getStateChange() == ItemEvent.SELECTED) {
				enableMirrorToFields(true);
				// When no ID is remembered yet, the item the combo shows now is taken as the
				// choice.
				if (saveMirrorID.length() == 0) {
					// default to the selected ID choice
					saveMirrorID.append(mirrorIDCombo.getItemAt(mirrorIDCombo.getSelectedIndex()));
				}
			}
		}
		else if (object == sizeCombo) {
			// A unit change fires both a DESELECTED and a SELECTED event, so the redisplay runs
			// twice. Each run only reformats the same byte count.
			updateSizeComboFields(false);
		}
		else if (object == hotFixSizeCombo) {
			updateHotFixSizeComboFields(false);
		}
		else if (object == mirrorIDCombo) {
			if (mirrorIDCombo.isEnabled() && !buildingMirrorIDCombo) {	// ignore combo while disabled or being rebuilt
				saveMirrorID = new StringBuffer((String)mirrorIDCombo.getItemAt(mirrorIDCombo.getSelectedIndex()));
			}
		}
	}

	/**
	* Method that displays help for Partition Dialog window.
	*/
	public void showHelp()
	{

		// Opens the "newpartition" help topic from the "novellnss" set through the console shell,
		// with this dialog as owner.
		theShell.launchHelp( "novellnss", "newpartition", this );
	}

    /**
     * Passes key releases whose source is the dialog itself to PartitionDialog_keyReleased.
     */
    class SymKey extends KeyAdapter {
		public void keyReleased(KeyEvent event)
		{
			Object object = event.getSource();
			if (object == PartitionDialog.this)
				PartitionDialog_keyReleased(event);
		}

    }

    void PartitionDialog_keyReleased(KeyEvent event) {
    }
}
