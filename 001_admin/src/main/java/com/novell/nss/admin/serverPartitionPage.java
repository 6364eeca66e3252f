/*
 * Acts as the partition page of a server's storage property book. When shown, it reads the
 * partition list from the shared StorageMain.statStorage into partVector and mirrors the names
 * into a list model at the same indices. It then renders the chosen Partition into labels, combos
 * and buttons through updateFields. Selection events and button actions route back through
 * fillPartitionList and updateFields, and create, delete and refresh end by reloading and showing
 * the first row. Pages hand off to each other through static setPageIndex hooks: a name stored
 * before a page is shown picks its initial row, and this page primes the device, pool and
 * traditional-volume pages the same way before asking the shared property book to display them.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.AbstractPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.nss.c1common.BuildC1ServerMessage;
import com.novell.utility.localization.Loc;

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

/**
 * Page snapin that is also its own list-selection, action and focus listener; the action handler
 * tells buttons apart by comparing the event source with its own button fields.
 */
public class serverPartitionPage extends AbstractPageSnapin implements ListSelectionListener,
        ActionListener, FocusListener {

    /**
     * One resource lookup shared by all instances; user-visible text and the localized page names
     * used to find sibling pages come from it.
     */
    private static final NSSAdminTools adminRes = new NSSAdminTools();
    private Shell theShell;
    /**
     * Frame fetched by getFrame() after initPage runs; passed to StorageMain.createNewPartition as
     * the owner of the create dialog.
     */
    private Frame parent;
    private PageSnapinContext theContext;
    private ObjectEntry curObject;
    /**
     * Owner window for the help viewer opened by showHelp.
     */
    private Window parentWindow;
    /**
     * Latest partition snapshot; list model row i is element i, which lets list selection indices
     * be used directly against this vector. Null when storage returned no list.
     */
    private Vector partVector = null;
    /**
     * Unit taken from the formatted total size so the data, used and hotfix sizes are written in
     * that same unit.
     */
    private String displayPower = null;
    /**
     * Remembered selection, saved by killActive and valueChanged and restored in setActive; -1
     * means nothing has been remembered.
     */
    private int selectedIndex = -1;
    /**
     * Static hand-off slot: setPageIndex stores a partition name here and the next setActive
     * selects it and clears it. Being static, it is shared by every instance of this page.
     */
    private static String changeName = null;
    private JLabel hotfixSizeLabel = new JLabel();
    private JLabel deviceID = new JLabel();
    private JLabel desc = new JLabel();
    private JLabel label = new JLabel();
    private JLabel type = new JLabel();
    private JLabel totalSize = new JLabel();
    private JLabel hotfixSize = new JLabel();
    private JLabel hotfixPercent = new JLabel();
    private JLabel dataArea = new JLabel();
    private JLabel usedSize = new JLabel();
    private JLabel partID = new JLabel();
    private JLabel mirrorID = new JLabel();
    private JLabel mirrorIDLabel = new JLabel();
    private JLabel shareState = new JLabel();
    private JLabel shareStateLabel = new JLabel();
    private JLabel mirrorComboLabel = new JLabel();
    /**
     * Names of the partitions in the selected partition's mirror group, filled by fillMirrorCombo.
     */
    private JComboBox mirrorCombo = new JComboBox();
    private JLabel volComboLabel = new JLabel();
    /**
     * Volumes or pools on the selected partition; its selected item is the name showPartiton
     * passes to the target page.
     */
    private JComboBox volCombo = new JComboBox();
    /**
     * Partition names in partVector order.
     */
    private DefaultListModel listmodel = new DefaultListModel();
    private JList displayList = new JList(listmodel);
    private JButton newPartButton = new JButton();
    private JButton deletePartButton = new JButton();
    private JButton propertiesButton = new JButton();
    private JButton mirrorButton = new JButton();
    private JButton deviceButton = new JButton();
    private JButton refreshButton = new JButton();

    public serverPartitionPage() {
    }

    public String getSnapinName() {
        return adminRes.getString("partPageName");
    }

    public String getSnapinDescription() {
        return adminRes.getString("partPageDescription");
    }

    /**
     * Declines to load (returns false) unless NSS is available and exactly one server's properties
     * are open. Otherwise it captures the shell, context and parent window, builds the page, and
     * only then fetches the frame.
     */
    public boolean initAbstractSnapin(InitSnapinInfo initInfo) {
        if (StorageMain.isNSSAvailable == false) {
            return false;
        }

        if (StorageMain.numServerProperties != 1) {
            return false;
        }

        theShell = initInfo.getShell();
        theContext = (PageSnapinContext) initInfo.getSnapinContext();
        curObject = theContext.getObjectCollection().getFirstElement();
        parentWindow = theContext.getParentWindow();
        initPage();
        parent = getFrame();
        StorageMain.currentPropertyBook.getComponent();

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
        return adminRes.getString("partMenuName");
    }

    public boolean hasHelp() {
        return true;
    }

    /**
     * Opens the partitions help topic, owned by the window captured during init.
     */
    public void showHelp() {
        theShell.launchHelp("novellnss", "partitions", parentWindow);
    }

    /**
     * Server changes are made directly by the action handlers, so there is nothing to save here
     * and false is returned.
     */
    public boolean saveData() {
        return false;
    }

    /**
     * Reloads the names whenever the page is shown or hidden, then picks the partition to display.
     * The order of preference is a name left in changeName, then the remembered selectedIndex,
     * then row 0; an empty list clears the fields with updateFields(-1). For example, after
     * setPageIndex("X") with X at row 3, row 3 is selected, selectedIndex becomes 3 and its
     * details are shown.
     */
    public void setActive(boolean active) {
        fillPartitionList();
        if (active) {
            if (listmodel.getSize() > 0) {
                updateFields(0);
            } else {
                updateFields(-1);
            }
        }
        if (listmodel.getSize() > 0) {
            if (changeName != null) {
                // If the name is not in the list, JList clears the selection, getSelectedIndex
                // returns -1, and updateFields(-1) blanks the labels.
                displayList.setSelectedValue(changeName, true);
                // Cleared so the hand-off affects only one activation.
                changeName = null;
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
            updateFields(-1);
        }
    }

    /**
     * Saves the current row so the next setActive can restore it; leaving the page is always
     * allowed.
     */
    public boolean killActive() {
        selectedIndex = displayList.getSelectedIndex();
        return true;
    }

    /**
     * Called by other pages before they switch to this one; the name is consumed on the next
     * setActive.
     */
    public static void setPageIndex(String pName) {
        changeName = pName;
    }

    /**
     * Uses absolute positioning and adds a single wrapped message label at fixed bounds (x 100, y
     * 100, 400 by 100). The page is hidden while the child is added and shown again afterwards.
     */
    private void initPage() {
        setVisible(false);
        setLayout(null);
        NWrapLabel messageLabel = new NWrapLabel(
                adminRes.getString("useOtherMgmtMultiMessage"));
        add(messageLabel);
        messageLabel.setLayout(null);
        messageLabel.setBounds(100, 100, 400, 100);
        setVisible(true);
    }

    /**
     * Rebuilds the list model from statStorage.getPartitionList(false), keeping partVector and the
     * model index-aligned. The model is emptied before the null check, so a null result leaves an
     * empty list with partVector null, which the callers treat as having no partitions.
     */
    void fillPartitionList() {
        Partition p;
        String listEntry;
        partVector = StorageMain.statStorage.getPartitionList(false);
        listmodel.removeAllElements();
        if (partVector == null)
            return;
        for (int i = 0; i < partVector.size(); i++) {
            p = (Partition) partVector.elementAt(i);
            listEntry = p.getPartitionName();
            listmodel.addElement(listEntry);
        }
    }

    /**
     * Writes partition newIndex into the detail labels and sets which combos and buttons are
     * enabled. Each field is collected in a buffer that starts empty, so a negative index or an
     * empty snapshot sets every label to empty text.
     */
    private void updateFields(int newIndex) {
        StringBuffer part_DeviceID = new StringBuffer("");
        StringBuffer part_Desc = new StringBuffer("");
        StringBuffer part_Label = new StringBuffer("");
        StringBuffer part_Type = new StringBuffer("");
        StringBuffer part_ShareState = new StringBuffer("");
        StringBuffer part_TotalSize = new StringBuffer("");
        StringBuffer part_DataArea = new StringBuffer("");
        StringBuffer part_UsedSize = new StringBuffer("");
        StringBuffer part_HotfixSize = new StringBuffer("");
        StringBuffer part_HotfixPercent = new StringBuffer("");
        StringBuffer part_ID = new StringBuffer("");
        StringBuffer part_MirrID = new StringBuffer("");
        long total;

        // Only this branch touches widget enablement; with no partition to show, the controls keep
        // their previous enabled state.
        if (partVector != null && newIndex >= 0 && partVector.size() > 0) {
            // A stale index, for example 5 after a reload left 3 partitions, falls back to row 0
            // instead of failing.
            if (newIndex >= partVector.size())
                newIndex = 0;
            Partition part = (Partition) partVector.elementAt(newIndex);

            DiskDrive diskDrive = part.getDiskDrive();

            part_DeviceID.append(StorageMain.toHexString(diskDrive.getDriveID()));
            part_Desc.append(part.getDescription());
            part_Label.append(part.getPartLabel());
            part_Type.append(part.getTypeString(part.getPartitionType()));
            if (diskDrive.getSharable())
                part_ShareState.append(adminRes.getString("PoolAttrShare"));
            else
                part_ShareState.append(adminRes.getString("PoolAttrNoShare"));
            // Raw byte counts are kept as decimal strings here and formatted into units after the
            // branch.
            total = part.getPartitionSizeInBytes();
            part_TotalSize.append(String.valueOf(total));
            total = part.getDataSizeInBytes();
            part_DataArea.append(String.valueOf(total));
            total = part.getUsedSizeInBytes();
            // A used size of zero or less is replaced by the mirror partition's used size when
            // statStorage finds one; otherwise the original value is shown.
            if (total <= 0) {
                Partition mirPart = StorageMain.statStorage.findMirrorPartition(part);
                if (mirPart != null) {
                    total = mirPart.getUsedSizeInBytes();
                }
            }
            part_UsedSize.append(String.valueOf(total));
            total = part.getHotFixSizeInBytes();
            part_HotfixSize.append(String.valueOf(total));
            part_HotfixPercent.append(part.getHotFixPercent());
            part_HotfixPercent.append(adminRes.getString("percent"));
            part_ID.append(StorageMain.toHexString(part.getPartID()));

            // Mirror ID 0 means no mirror: the text becomes the localized "None" and the mirror ID
            // label and value are greyed.
            if (part.getMirrorID() == 0) {
                part_MirrID.append(adminRes.getString("None"));
                mirrorIDLabel.setEnabled(false);
                mirrorID.setEnabled(false);
            } else {
                part_MirrID.append(StorageMain.toHexString(part.getMirrorID()));
                mirrorIDLabel.setEnabled(true);
                mirrorID.setEnabled(true);
            }
            // Both combos are emptied on every call so entries from the previous partition never
            // linger; they are refilled below only for types other than 1.
            volCombo.removeAllItems();
            mirrorCombo.removeAllItems();
            // Type 1 goes to the else branch, which disables delete, properties, hotfix, mirror
            // and volume controls.
            if (part.getPartitionType() != 1) {
                deletePartButton.setEnabled(true);
                // For types 173, 174 and 207 the volume combo is greyed, though the loop below
                // still fills it.
                if ((part.getPartitionType() == 173)
                        || (part.getPartitionType() == 174)
                        || (part.getPartitionType() == 207)) {
                    volComboLabel.setEnabled(false);
                    volCombo.setEnabled(false);
                } else {
                    volComboLabel.setEnabled(true);
                    volCombo.setEnabled(true);
                }
                // Type 105 switches the properties button and combo label to pool wording, and
                // every other type uses volume wording. Because the same widgets alternate, text,
                // mnemonic and label relation are reset from the matching resource each time.
                if (part.getPartitionType() == 105) {
                    propertiesButton
                            .setText(adminRes.getString("FindPoolButton"));
                    NConeFactory.novellJButton(propertiesButton, Loc
                            .removeHotChar(adminRes
                                    .getString("FindPoolButton")), "");
                    propertiesButton.setMnemonic(adminRes.getString(
                            "FindPoolButtonMnemonic").charAt(0));
                    volComboLabel.setText(adminRes.getString("partpoolCombo"));
                    NConeFactory.makeRelation(volComboLabel, volCombo);
                    Loc.setText(volComboLabel, volCombo, adminRes
                            .getString("partpoolCombo"));
                } else {
                    propertiesButton.setText(adminRes
                            .getString("FindVolumeButton"));
                    NConeFactory.novellJButton(propertiesButton, Loc
                            .removeHotChar(adminRes
                                    .getString("FindVolumeButton")), "");
                    propertiesButton.setMnemonic(adminRes.getString(
                            "FindVolumeButtonMnemonic").charAt(0));
                    volComboLabel.setText(adminRes.getString("partvolCombo"));
                    NConeFactory.makeRelation(volComboLabel, volCombo);
                    Loc.setText(volComboLabel, volCombo, adminRes
                            .getString("partvolCombo"));
                }
                // Hotfix ID 0 greys the hotfix size and percent fields, but their text is still
                // filled from the partition.
                if (part.getHotFixID() != 0) {
                    hotfixSizeLabel.setEnabled(true);
                    hotfixSize.setEnabled(true);
                    hotfixPercent.setEnabled(true);
                } else {
                    hotfixSizeLabel.setEnabled(false);
                    hotfixSize.setEnabled(false);
                    hotfixPercent.setEnabled(false);
                }
                // The mirror controls' enabled state comes from fillMirrorCombo, based on the
                // mirror ID.
                fillMirrorCombo(part);
                Vector volList = part.getVolumeList();
                for (int ii = 0; ii < volList.size(); ii++) {
                    Volume vol = (Volume) volList.elementAt(ii);
                    volCombo.addItem(vol.getVolumeName());
                }
                // The properties button is enabled only when at least one name is listed, because
                // showPartiton navigates by the selected combo item.
                if (volCombo.getItemCount() > 0) {
                    volCombo.setSelectedIndex(0);
                    propertiesButton.setEnabled(true);
                } else {
                    propertiesButton.setEnabled(false);
                }
            } else {
                deletePartButton.setEnabled(false);
                propertiesButton.setText(adminRes
                        .getString("FindVolumeButton"));
                NConeFactory.novellJButton(propertiesButton, Loc
                        .removeHotChar(adminRes
                                .getString("FindVolumeButton")), "");
                propertiesButton.setMnemonic(adminRes.getString(
                        "FindVolumeButtonMnemonic").charAt(0));
                propertiesButton.setEnabled(false);
                // In this branch the label's hot character is stripped and the label is not linked
                // to the combo.
                volComboLabel.setText(Loc.removeHotChar(adminRes
                        .getString("partvolCombo")));
                hotfixSizeLabel.setEnabled(false);
                hotfixSize.setEnabled(false);
                hotfixPercent.setEnabled(false);
                mirrorComboLabel.setEnabled(false);
                mirrorCombo.setEnabled(false);
                mirrorButton.setEnabled(false);
                volComboLabel.setEnabled(false);
                volCombo.setEnabled(false);
            }
            // Keeps the list selection in step with the partition shown, including when the index
            // was reset to 0 or the call came from setActive or an action handler.
            displayList.setSelectedIndex(newIndex);
        }
        deviceID.setText(part_DeviceID.toString());
        desc.setText(part_Desc.toString());
        label.setText(part_Label.toString());
        type.setText(part_Type.toString());
        shareState.setText(part_ShareState.toString());
        partID.setText(part_ID.toString());
        mirrorID.setText(part_MirrID.toString());

        // The total is formatted first and its unit is read back from that text as displayPower.
        // The other three sizes are then forced into that unit, so all four sizes share one unit.
        String fmtSize = StorageMain.getSizeString(part_TotalSize.toString(),
                adminRes.getString("byteString"));
        totalSize.setText(fmtSize);
        displayPower = StorageMain.getStringPower(fmtSize);
        dataArea.setText(StorageMain.getSizeString(part_DataArea.toString(), adminRes
                .getString("byteString"), displayPower));
        usedSize.setText(StorageMain.getSizeString(part_UsedSize.toString(), adminRes
                .getString("byteString"), displayPower));
        hotfixSize.setText(StorageMain.getSizeString(part_HotfixSize.toString(), adminRes
                .getString("byteString"), displayPower));
        hotfixPercent.setText(part_HotfixPercent.toString());
    }

    /**
     * With mirror ID 0, the mirror controls are disabled and the combo stays as updateFields left
     * it, empty. Otherwise every partition in the mirror group for that ID is added by name.
     */
    private void fillMirrorCombo(Partition part) {
        Partition mirrPart;
        Vector groupList;

        if (part.getMirrorID() == 0) {
            mirrorComboLabel.setEnabled(false);
            mirrorCombo.setEnabled(false);
            mirrorButton.setEnabled(false);
        } else {
            mirrorComboLabel.setEnabled(true);
            mirrorCombo.setEnabled(true);
            groupList = StorageMain.statStorage.getPartitionMirrorGroup(part.getMirrorID());
            mirrorButton.setEnabled(true);
            for (int i = 0; i < groupList.size(); i++) {
                mirrPart = (Partition) groupList.elementAt(i);
                mirrorCombo.addItem(mirrPart.getPartitionName());
            }
        }
    }

    /**
     * Events with an empty selection are ignored; otherwise the row is remembered and the details
     * are redrawn.
     */
    public void valueChanged(ListSelectionEvent e) {
        if (!((JList) e.getSource()).isSelectionEmpty()) {
            selectedIndex = displayList.getSelectedIndex();
            updateFields(selectedIndex);
        }
    }

    // Listen for button presses and run the method in the
    // associated class
    public void actionPerformed(ActionEvent e) {
        // Each branch also requires the button to be enabled, so an event from a greyed button
        // does nothing.
        Object source = e.getSource();
        if ((source == newPartButton) && newPartButton.isEnabled()) {
            // After the create dialog, the names are reloaded from getPartitionList, row 0 is
            // shown, and focus is pushed back to the enclosing dialog.
            StorageMain.createNewPartition(parent, theShell);
            fillPartitionList();
            if (listmodel.getSize() > 0) {
                updateFields(0);
            } else {
                updateFields(-1);
            }
            setMyFocus();
        } else if ((source == deletePartButton) && deletePartButton.isEnabled()) {
            deletePartition();
        } else if ((source == propertiesButton) && propertiesButton.isEnabled()) {
            showPartiton();
        } else if ((source == mirrorButton) && mirrorButton.isEnabled()) {
            showMirror();
            setMyFocus();
        } else if ((source == deviceButton) && deviceButton.isEnabled()) {
            // Primes the device page with the hex device ID shown in deviceID, then shows the
            // property-book page whose snapin name equals the localized device page name. The loop
            // does not stop at the first match.
            serverDevicePage.setPageIndex(deviceID.getText());
            Enumeration pages = StorageMain.currentPropertyBook.getPages();
            while (pages.hasMoreElements()) {
                PageSnapin page = (PageSnapin) pages.nextElement();
                String sname = page.getSnapinName();
                if (sname.equals(adminRes.getString("devicePageName"))) {
                    StorageMain.currentPropertyBook.showThisPage(page);
                }
            }
        } else if ((source == refreshButton) && (refreshButton.isEnabled())) {
            // Refresh rebuilds the storage snapshot with statStorage.initialize() under a wait
            // cursor, reloads the names, shows row 0, and puts back the previous cursor.
            Cursor oldCursor = getCursor();
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            StorageMain.statStorage.initialize();
            fillPartitionList();
            if (listmodel.getSize() > 0) {
                updateFields(0);
            } else {
                updateFields(-1);
            }
            setCursor(oldCursor);
        }

    }

    /**
     * Walks up the parent chain from this page. If a JDialog is reached first it gets focus;
     * reaching a JFrame first, or the top of the chain, does nothing.
     */
    private void setMyFocus() {
        Component jContainer;
        Component window;

        jContainer = this.getParent();
        while (jContainer != null) {
            if ((jContainer instanceof JFrame)) {
                break;
            }
            if ((jContainer instanceof JDialog)) {
                window = (JDialog) jContainer;
                window.requestFocus();
                break;
            }
            jContainer = jContainer.getParent();
        }
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
    }

    /**
     * Deletes the selected partition in stages: type-specific confirmations, then either detaching
     * it from its mirror or deleting its volumes or pools, then deleting the partition, then
     * reloading all storage. A result of 16 from the confirmation prompts returns before anything
     * is deleted. code keeps the latest nonzero volume or pool result, and forced and cancelled
     * record the answer to a shared-partition prompt.
     */
    private void deletePartition() {
        int poolDelRC = 0;
        int code = 0;
        int index = displayList.getSelectedIndex();
        int partTypeID;
        Partition part;
        Vector volList;
        Volume vol;
        String message = adminRes.getString("newLine");
        StringBuffer complaint;
        // Cursor on entry, put back after the final reload.
        Cursor waitCursor = this.getCursor();
        boolean forced = false;
        boolean cancelled = false;
        String dfsPath;

        if (index < 0) {
            return; // no selected item
        }
        // Relies on partVector matching the list rows, which fillPartitionList maintains.
        part = (Partition) partVector.elementAt(index);
        partTypeID = part.getPartitionType();
        if (partTypeID == 1) // dos partition
        {// get the error message to display to the user
            BuildServerMessage.displayError(null, adminRes
                    .getString("DeleteDOSPartitionError"));
            return;
        }

        // Type 174 needs confirmation of a warning built from four resource strings. Type 207 asks
        // only when getRaidID() is not -1.
        if (partTypeID == 174) // remote partition
        {
            complaint = new StringBuffer();
            complaint.append(adminRes.getString("DeleteRemoteWarning1"));
            complaint.append(adminRes.getString("DeleteRemoteWarning2"))
                    .append(message).append(message);
            complaint.append(adminRes.getString("DeleteRemoteWarning3"))
                    .append(message).append(message);
            complaint.append(adminRes.getString("DeleteRemoteWarning4"));

            if (BuildServerMessage.displayWarningWithCancel(null, complaint
                    .toString()) == 16)
                return;
        } else if (partTypeID == 207) {
            if (part.getRaidID() != -1) {
                complaint = new StringBuffer();
                complaint.append(adminRes.getString("deleteRaidWarning"));
                complaint.append(adminRes.getString("ConfirmContinue"));
                if (BuildServerMessage.displayWarningWithCancel(null, complaint
                        .toString()) == 16)
                    return;
            }
        }

        // A mirror group with more than one member means the partition is only detached from its
        // mirror here, with no volume prompts or volume deletion; it is still deleted below.
        if ((StorageMain.statStorage.getPartitionMirrorGroup(part.getMirrorID())).size() > 1) // partition
                                                                                              // is
                                                                                              // mirrored
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            StorageMain.buildServerMessage.removePartitionFromMirror(part
                    .getPartID());
        } else // partition is not mirrored
        {
            // Types 105 and 101 get pool or volume wording for the confirmation about the data
            // they hold.
            if (part.hasVolume()) {
                String warning = null;

                if (part.getPartitionType() == 105) {
                    complaint = new StringBuffer();
                    complaint.append(adminRes.getString("delPartitionWithPoolWarn1"))
                            .append(message).append(message);
                    complaint.append(adminRes.getString("delPartitionWithPoolWarn2"))
                            .append(message).append(message);
                    complaint.append(adminRes.getString("ConfirmContinue"));

                    warning = complaint.toString();
                } else if (part.getPartitionType() == 101) {
                    complaint = new StringBuffer();
                    complaint.append(adminRes.getString("delPartitionWithVolumeWarn1"))
                            .append(message).append(message);
                    complaint.append(adminRes.getString("delPartitionWithVolumeWarn2"))
                            .append(message).append(message);
                    complaint.append(adminRes.getString("ConfirmContinue"));

                    warning = complaint.toString();
                }
                if (BuildServerMessage
                        .displayWarningWithCancel(null, warning) == 16)
                    return;
            }

            // Each volume flagged as SYS raises its own confirmation, and declining any of them
            // aborts before deletion starts.
            volList = part.getVolumeList();
            for (int v = 0; v < volList.size(); v++) {
                vol = (Volume) volList.elementAt(v);
                if (vol.isSYSVolume()) {
                    complaint = new StringBuffer();
                    complaint.append(adminRes.getString("DeleteSysPartWarning"))
                            .append(message).append(message);
                    complaint.append(adminRes.getString("ConfirmContinue"));
                    if (BuildServerMessage
                            .displayWarningWithCancel(null, complaint
                                    .toString()) == 16)
                        return; // user hit 'NO' button
                }
            }
            setCursor(new Cursor(Cursor.WAIT_CURSOR));

            // Names already deleted in this call, so a volume listed more than once is deleted
            // once.
            Vector usedVolList = new Vector();

            // Only types 101 and 105 delete contents here; other types go straight to the
            // partition deletion.
            switch (partTypeID) {
            case 101: // traditional partition
            case 105: // pool partition
                for (int v = 0; v < volList.size(); v++) {
                    vol = (Volume) volList.elementAt(v);
                    if (partTypeID == 105) {
                        // Each pool is first deleted with its third flag off. A 20896 result
                        // prompts the user: cancelling sets cancelled, while accepting sets forced
                        // and retries with that flag on. forced then also applies to the partition
                        // delete below.
                        poolDelRC = StorageMain.deletePool(vol, true, false, false);
                        if (poolDelRC == 20896) {
                            String sharedTitle = adminRes
                                    .getString("DelPartitionErrTitle");
                            complaint = new StringBuffer();
                            complaint.append(
                                    adminRes.getString("DelPartitionSharedErr1"))
                                    .append(message).append(message);
                            complaint.append(adminRes
                                    .getString("DelPartitionSharedErr2"));

                            if (BuildC1ServerMessage.displayWarningWithCancel(
                                    sharedTitle, complaint.toString()) == 16) {
                                cancelled = true;
                            } else {
                                forced = true;
                                poolDelRC = StorageMain.deletePool(vol, true, true,
                                        false);
                            }
                        }
                        // A nonzero result does not stop the loop; it only leads to the generic
                        // warning at the end if the partition delete itself returns 0.
                        if (poolDelRC != 0) {
                            code = poolDelRC;
                        }
                    } else if (partTypeID == 101) {
                        // make sure spanned volumes don't get deleted multiple
                        // times
                        if (isVolumeInVector(vol, usedVolList) == false) {
                            usedVolList.addElement(vol);
                            // Each volume is deleted by name together with the value returned by
                            // GetVolumeDFSGuid for it.
                            dfsPath = StorageMain.buildServerMessage.GetVolumeDFSGuid(vol
                                    .getVolumeName());
                            poolDelRC = StorageMain.deleteVolume(vol.getVolumeName(),
                                    true, dfsPath);
                            if (poolDelRC != 0) {
                                code = poolDelRC;
                            }
                        }
                    }
                }
                break;
            }
        }
        // Every path that reaches this point deletes the partition, even after a pool or volume
        // failure.
        int delPartRC = StorageMain.buildServerMessage.deletePartition(part, forced);
        // An unforced delete returning 20896 gets the same shared-partition prompt, unless the
        // user already cancelled one during pool deletion. For example, the first call returns
        // 20896, the user accepts, the retry with forced true returns 0, and no error dialog
        // follows.
        if (delPartRC == 20896 && forced == false && cancelled == false) {
            String sharedTitle = adminRes.getString("DelPartitionErrTitle");
            complaint = new StringBuffer();
            complaint.append(adminRes.getString("DelPartitionSharedErr1"))
                    .append(message).append(message);
            complaint.append(adminRes.getString("DelPartitionSharedErr2"));

            if (BuildC1ServerMessage.displayWarningWithCancel(sharedTitle,
                    complaint.toString()) == 16) {
                cancelled = true;
            } else {
                forced = true;
                delPartRC = StorageMain.buildServerMessage.deletePartition(part, forced);
            }
        }
        // 20896 is kept out of the server error dialog, so a cancelled shared prompt ends with
        // only the reload.
        if (delPartRC != 0 && delPartRC != 20896) {
            BuildServerMessage.displayServerError(delPartRC);
        }
        if (code != 0 && delPartRC == 0) {
            BuildServerMessage.displayWarning(null, adminRes
                    .getString("DeletePartitionError"));
        }

        // The snapshot is rebuilt whatever the outcome, so the list shows the server's state even
        // after a partial failure, and row 0 is shown.
        StorageMain.statStorage.initialize();
        fillPartitionList();
        if (listmodel.getSize() > 0) {
            updateFields(0);
        } else {
            updateFields(-1);
        }

        setCursor(waitCursor);
    }

    /**
     * Linear search by volume name using equals, so two Volume objects with the same name count as
     * one volume.
     */
    private boolean isVolumeInVector(Volume vol, Vector volList) {
        Volume existingVol;
        for (int i = 0; i < volList.size(); i++) {
            existingVol = (Volume) volList.elementAt(i);
            if (vol.getVolumeName().equals(existingVol.getVolumeName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the mirror dialog for the selected row, with an out-of-range index falling back to row
     * 0 and no selection doing nothing. When refreshDisplayParts() returns true, the names are
     * reloaded and the same index is reselected. An exception is printed to the console and not
     * passed on.
     */
    private void showMirror() {
        int index = displayList.getSelectedIndex();
        Partition part;
        if ((index >= 0) && (partVector.size() > 0)) {
            if (index >= partVector.size())
                index = 0;
            part = (Partition) partVector.elementAt(index);

            try {
                Frame frame = this.getFrame();
                PartitionMirror partitionMirror = new PartitionMirror(frame,
                        theShell, part);
                if (partitionMirror.refreshDisplayParts() == true) {
                    fillPartitionList();
                    displayList.setSelectedIndex(index);
                }
            } catch (Exception e) {
                System.out
                        .println("Problem bringing up the Mirror Status dialog.");
                e.printStackTrace();
            }
        }
    }

    /**
     * Goes to the page that owns the name chosen in volCombo. Type 101 primes the traditional
     * volume page and type 105 the pool page through their static setPageIndex, then the page with
     * the matching localized snapin name is shown. Other types do nothing, and with no selected
     * row the method returns at once.
     */
    private void showPartiton() {
        int index = displayList.getSelectedIndex();

        if (index < 0) {
            return;
        }

        String showName = (String) volCombo.getSelectedItem();
        Partition part = (Partition) partVector.elementAt(index);

        if (part.getPartitionType() == 101) {
            serverLegacyVolumesPage.setPageIndex(showName);
            Enumeration pages = StorageMain.currentPropertyBook.getPages();
            while (pages.hasMoreElements()) {
                PageSnapin page = (PageSnapin) pages.nextElement();
                String sname = page.getSnapinName();
                if (sname.equals(adminRes.getString("traditionalVolPageName"))) {
                    StorageMain.currentPropertyBook.showThisPage(page);
                }
            }
        } else if (part.getPartitionType() == 105) {
            serverPoolPage.setPageIndex(showName);
            Enumeration pages = StorageMain.currentPropertyBook.getPages();
            while (pages.hasMoreElements()) {
                PageSnapin page = (PageSnapin) pages.nextElement();
                String sname = page.getSnapinName();
                if (sname.equals(adminRes.getString("poolPageName"))) {
                    StorageMain.currentPropertyBook.showThisPage(page);
                }
            }
        }
    }
}
