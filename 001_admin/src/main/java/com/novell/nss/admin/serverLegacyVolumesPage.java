/*
 * Lists the server's volumes whose type code is 101, shows the selected one's details in labels
 * and runs volume actions from buttons. Each refresh runs findLegacyVolumes to rebuild
 * legacyVolumes from StorageMain.statStorage, then fillVolumeList to copy the names into
 * listmodel, then updateFields to fill the labels and enable the buttons. Row i of displayList
 * always indexes element i of legacyVolumes, so the two lists must be rebuilt together and in that
 * order. After any action that changes volumes, the lists are rebuilt and the previous selection
 * is found again by name. The static changeName, set through setPageIndex, is used once by the
 * next setActive and then cleared.
 */
package com.novell.nss.admin;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.AbstractPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.MessageFormat;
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
 * Implements the listener interfaces so that list selection events reach valueChanged and button
 * clicks reach actionPerformed; the focus callbacks do nothing.
 */
public class serverLegacyVolumesPage
    extends AbstractPageSnapin implements ListSelectionListener,
        ActionListener, FocusListener {

    /**
     * Static, so one resource lookup object serves every instance of this page.
     */
    private static final NSSAdminTools adminRes = new NSSAdminTools();

    private Shell theShell;
    private PageSnapinContext theContext;
    private ObjectEntry curObject;
    private Window parentWindow;

    /**
     * Null until the first findLegacyVolumes call, and replaced by a new Vector on each rebuild;
     * its order must match listmodel row for row.
     */
    private Vector legacyVolumes = null;
    /**
     * Row remembered between killActive and the next setActive; -1 means no row.
     */
    int selectedIndex = -1;
    /**
     * Static so setPageIndex can set it without an instance; it is shared by all instances and
     * cleared once setActive uses it.
     */
    private static String changeName = null;

    JLabel volLabel = new JLabel();
    JLabel volSize = new JLabel();
    JLabel volState = new JLabel();
    JLabel volNameSpace = new JLabel();
    JLabel volOwner = new JLabel();
    JLabel volCreationDate = new JLabel();
    JLabel volModDate = new JLabel();
    JLabel volArchiveDate = new JLabel();
    /**
     * Holds only volume name Strings, in the same order as legacyVolumes.
     */
    DefaultListModel listmodel = new DefaultListModel();
    JList displayList = new JList(listmodel);
    JButton newVolumeButton = new JButton();
    JButton renameButton = new JButton();
    JButton upSizeButton = new JButton();
    JButton deleteVolumeButton = new JButton();
    JButton mountButton = new JButton();
    JButton propSegmentButton = new JButton();
    JButton propertiesButton = new JButton();
    JButton updateNDSButton = new JButton();
    JButton refreshButton = new JButton();
    /**
     * Items are segment positions as strings ("0", "1", ...), so the combo's selected index is
     * also the segment index.
     */
    JComboBox segmentCombo = new JComboBox();

    public serverLegacyVolumesPage() {
        super();
    }

    /**
     * getSnapinName - return the name of this snapin
     */
    public String getSnapinName() {
        return adminRes.getString("traditionalVolPageName");
    }

    /**
     * getSnapinDescription - return a description of this snapin
     */
    public String getSnapinDescription() {
        return adminRes.getString("traditionalVolPageDescription");
    }

    /**
     * initAbstractSnapin - Called by Admin when the parent Tab is selected
     * in Console Admin.
     */
    public boolean initAbstractSnapin(InitSnapinInfo info) {
        // Declines to load the page, by returning false, when isNSSAvailable is false or
        // numServerProperties is anything other than 1.
        if (!StorageMain.isNSSAvailable) {
            return false;
        }
        if (StorageMain.numServerProperties != 1) {
            return false;
        }
        theShell = info.getShell();
        theContext = (PageSnapinContext)info.getSnapinContext();
        // Keeps the first entry of the context's object collection.
        curObject = theContext.getObjectCollection().getFirstElement();
        parentWindow = theContext.getParentWindow();
        initPage();
        StorageMain.currentPropertyBook.getComponent();
        return true;
    }

    /**
     * shutdownAbstractSnapin - Called by NConsole if the extension is unloaded
     */
    public void shutdownAbstractSnapin() {
    }

    /**
     * getTabName - Return the displayable Tab name for this snapin.
     */
    public String getTabName() {
        return adminRes.getString("MediaTabName");
    }

    /**
     * getTabID - Return the unique name for this snapin tab.
     * Tab is created with related MediaTabName
     */
    public String getTabID() {
        return adminRes.getString("MediaTabID");
    }

    /**
     * getMenuName  - Return the displayable menu item(under the Tab name) for this snapin.
     */
    public String getMenuName() {
        return adminRes.getString("traditionalVolMenuName");
    }

    /**
     * hasHelp - Does this snapin have help?  If true, Admin will call "showHelp()".
     */
    public boolean hasHelp() {
        return true;
    }

    /**
     * showHelp -  Display help file (only called if "hasHelp()" returns true.
     */
    public void showHelp() {
        // Opens the help topic "tvolumes" in the "novellnss" help set, with parentWindow as its
        // owner.
        theShell.launchHelp("novellnss", "tvolumes", parentWindow);
    }

    /**
     * saveData - Called by Admin to save the changes made to the fields
     * on the page.  Called by Admin if the message isPageDirty
     * is sent by this page.  Also called if the user presses apply.
     */
    public boolean saveData() {
        // Returns false because nothing on this page is edited or saved.
        return false;
    }

    /**
     * setActive - Called by Admin when this page must display it's contents.
     */
    public void setActive(boolean state) {
        setCursor(Cursor.getDefaultCursor());
        // Rebuilds the lists on every activation so that changes made elsewhere are shown;
        // fillVolumeList must follow findLegacyVolumes, because list rows index legacyVolumes.
        findLegacyVolumes();
        fillVolumeList();
        if (listmodel.getSize() > 0) {
            // Picks the row in this order: the pending name from setPageIndex, then the remembered
            // row, then the first row. If the pending name is not in the list, getSelectedIndex
            // returns -1 and updateFields(-1) clears the form even though the list has entries.
            if (changeName != null) {
                displayList.setSelectedValue(changeName, true);
                changeName = null;
                selectedIndex = displayList.getSelectedIndex();
                updateFields(selectedIndex);
            }
            else if (selectedIndex >= 0) {
                // The remembered row can be past the end if volumes were removed; updateFields
                // resets such an index to 0.
                updateFields(selectedIndex);
            }
            else {
                updateFields(0);
            }
        }
        else {
            updateFields( -1);
        }
    }

    public boolean killActive() {
        // Stores the row by position, so if the list changes before reactivation, the same
        // position is shown rather than the same volume.
        selectedIndex = displayList.getSelectedIndex();
        return true;
    }

    /**
     * setPageIndex - Called by the location snapin to tell this page which page
     * to come up with when it gains focus.  This is how location jumping works
     */
    public static void setPageIndex(String newName) {
        // Takes effect at the next setActive of any instance, since the field is static.
        changeName = newName;
    }

    /**
     * initPage -  Initialize page fields and variables.
     */
    private void initPage() {
        // Uses a null layout, so components need absolute bounds. The page adds one wrapped
        // message label at x 100, y 100, 400 wide and 100 high, and stays hidden while it is
        // placed.
        setVisible(false);
        setLayout(null);
        NWrapLabel noPage = new NWrapLabel(adminRes.getString(
            "useOtherMgmtNRMMessage"));
        add(noPage);
        noPage.setLayout(null);
        noPage.setBounds(100, 100, 400, 100);
        setVisible(true);
    }

    //======================================================================

    // Builds the Vector of traditional volumes from the server's volume list.
    void findLegacyVolumes() {
        // Starts a fresh Vector on every call, so entries never pile up across refreshes; 10 is
        // only the initial capacity.
        legacyVolumes = new Vector(10);
        Vector volumeList = StorageMain.statStorage.getVolumeList(false);
        for (int index = 0; index < volumeList.size(); index++) {
            Volume curVolume = (Volume)volumeList.elementAt(index);
            // we are only interested in showing non-nss volumes
            int curVolumeType = curVolume.getVolumeType();
            // Keeps only entries whose type code equals 101, in the server list's order, so
            // positions line up with the names that fillVolumeList adds.
            if (curVolumeType == 101) {
                legacyVolumes.addElement(curVolume);
            }
        }
    }

    // This function adds the volume names to the list model
    void fillVolumeList() {
        // Clears the model first so repeated calls do not duplicate names; this also clears the
        // list selection.
        listmodel.removeAllElements();
        if (legacyVolumes.size() < 1) {
            return;
        }
        for (int index = 0; index < legacyVolumes.size(); index++) {
            Volume curVolume = (Volume)legacyVolumes.elementAt(index);
            listmodel.addElement(curVolume.getVolumeName());
        }
    }

    // This function is called whenever a new volume is to be displayed
    // Parameters index = the index into the list of volumes to display
    //            if index == -1 then clear the form and disable all buttons
    private void updateFields(int index) {
        // Every field starts blank, so the index -1 path shows an empty form.
        String newVolName = new String("");
        String newVolSize = new String("");
        String newVolState = new String("");
        String newVolNameSpace = new String("");
        String newVolOwner = new String("");
        String newVolCreationDate = new String("");
        String newVolModDate = new String("");
        String newVolArchiveDate = new String("");

        // The button defaults to the mount label and switches to the dismount label for a mounted
        // volume; changeMountState later reads this text to decide which way to toggle.
        String mount_text = adminRes.getString("mountButton");
        // An index past the end becomes 0: with 3 volumes and index 4, the first volume is shown.
        // An index of -1 is left alone and clears the form.
        if (index >= legacyVolumes.size()) {
            index = 0;
        }
        if (index >= 0 && legacyVolumes.size() > 0) {
            // activate buttons
            renameButton.setEnabled(true);
            upSizeButton.setEnabled(true);
            deleteVolumeButton.setEnabled(true);
            mountButton.setEnabled(true);
            propSegmentButton.setEnabled(true);
            propertiesButton.setEnabled(true);
            updateNDSButton.setEnabled(true);

            // get the fields to display from the list of volumes
            Volume curVolume = (Volume)legacyVolumes.elementAt(index);
            // getVolumeProperties runs under a wait cursor before the getters below read the
            // volume, and the previous cursor is put back afterwards.
            Cursor oldCursor = getCursor();
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            curVolume.getVolumeProperties();
            setCursor(oldCursor);

            newVolName = curVolume.getVolumeName();
            // The byte count goes through a String and StorageMain.getSizeString, which is given
            // the localized byte unit label.
            String s = String.valueOf(curVolume.getVolumeSizeInBytes());
            newVolSize = StorageMain.getSizeString(s,
                adminRes.getString("byteString"));
            newVolNameSpace = curVolume.getVolumeNameSpace();
            newVolModDate = curVolume.getVolumeModDate();
            newVolCreationDate = curVolume.getVolumeCreateDate();
            newVolArchiveDate = curVolume.getVolumeArchiveDate();
            if (curVolume.getMounted()) {
                mount_text = adminRes.getString("disMountButton");
                newVolState = adminRes.getString("volMounted");
            }
            else {
                newVolState = adminRes.getString("volNotMounted");
            }
            // Runs after the buttons were enabled above, so for a SYS volume this turns the mount
            // button back off.
            mountButton.setEnabled(!curVolume.isSYSVolume());

            // Clears the combo and adds one entry per segment: 3 segments give "0", "1", "2". A
            // null segment list leaves the combo empty.
            segmentCombo.removeAllItems();
            Vector volumeSegmentList = curVolume.getVolumeSegmentList();
            if (volumeSegmentList != null) {
                for (int segIndex = 0; segIndex < volumeSegmentList.size();
                                       segIndex++) {
                    segmentCombo.addItem(String.valueOf(segIndex));
                }
            }
            // If valueChanged is registered on displayList, this selection fires it, and it calls
            // updateFields again only when the index differs from selectedIndex.
            displayList.setSelectedIndex(index);
        }
        else {
            // newVolumeButton and refreshButton are not touched here, so they keep their state
            // when the list is empty.
            renameButton.setEnabled(false);
            upSizeButton.setEnabled(false);
            deleteVolumeButton.setEnabled(false);
            mountButton.setEnabled(false);
            propSegmentButton.setEnabled(false);
            propertiesButton.setEnabled(false);
            updateNDSButton.setEnabled(false);
        }
        volLabel.setText(newVolName);
        volSize.setText(newVolSize);
        volState.setText(newVolState);
        volNameSpace.setText(newVolNameSpace);
        volOwner.setText(newVolOwner);
        volCreationDate.setText(newVolCreationDate);
        volModDate.setText(newVolModDate);
        volArchiveDate.setText(newVolArchiveDate);
        // Sets the chosen mount or dismount text, then passes the button through
        // NConeFactory.novellJButton with that same text.
        mountButton.setText(mount_text);
        NConeFactory.novellJButton(mountButton, mountButton.getText(), "");
    }

    // Selection events from the volume list come here
    public void valueChanged(ListSelectionEvent e) {
        // Skips events with an empty selection, such as those raised while fillVolumeList clears
        // the model. It reloads only when the row really changed, so clicking the same row does
        // not fetch properties again.
        if (((JList)e.getSource()).isSelectionEmpty() == false) {
            int oldSelection = selectedIndex;
            selectedIndex = displayList.getSelectedIndex();
            if (oldSelection != selectedIndex) {
                updateFields(selectedIndex);
            }
        }
    }

    /**
     * Handles one button per event; each branch checks both the source and that the button is
     * enabled.
     */
    public void actionPerformed(ActionEvent pEvent) {
        Object event_obj = pEvent.getSource();
        if (event_obj == newVolumeButton &&
            newVolumeButton.isEnabled() == true) {
            // Stores the selected name before the rebuild, because row positions can shift once
            // the new volume is added.
            String selectedVolume = (String)displayList.getSelectedValue();
            // create new volume
            Cursor oldCursor = getCursor();
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            StorageMain.createNewVolume(theShell);
            // statStorage is re-initialized before findLegacyVolumes so that the rebuilt list
            // includes the created volume.
            StorageMain.statStorage.initialize();
            findLegacyVolumes();
            fillVolumeList();
            setCursor(oldCursor);
            // Finds the old name again; if it is absent or nothing was selected, row 0 is used.
            // With duplicate names the last match wins, so with [A, NEW, VOL2] and VOL2 previously
            // selected, the result is 2.
            int newSelectedIndex = 0;
            int tempLength = listmodel.getSize();
            for (int tempIndex = 0; tempIndex < tempLength; tempIndex++) {
                String volName = (String)listmodel.elementAt(tempIndex);
                if (volName.equals(selectedVolume)) {
                    newSelectedIndex = tempIndex;
                }
            }
            updateFields(newSelectedIndex);
        }
        else if (event_obj == renameButton && renameButton.isEnabled() == true) {
            String selectedVolume = (String)displayList.getSelectedValue();
            // This local hides the selectedIndex field, which this branch leaves unchanged.
            int selectedIndex = this.displayList.getSelectedIndex();
            // rename volume
            if (selectedIndex >= 0) {
                Cursor oldCursor = getCursor();
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
                Volume curVolume = (Volume)legacyVolumes.elementAt(selectedIndex);
                String oldVolName = curVolume.getVolumeName();
                String newline = adminRes.getString("newLine");
                StringBuffer warningBuffer = new StringBuffer();
                // The old name fills both placeholders of the warning text, followed by a blank
                // line and the confirmation prompt.
                warningBuffer.append(MessageFormat.format(adminRes.getString(
                    "LegacyVolumeRenameWarning"),
                    new Object[] {oldVolName, oldVolName}));
                warningBuffer.append(newline).append(newline);
                warningBuffer.append(adminRes.getString("ConfirmContinue"));
                int ans = BuildServerMessage.displayWarningWithCancel(null,
                    warningBuffer.toString());
                // A result of 16 from the dialog ends the action and restores the cursor, with
                // nothing renamed.
                if (ans == 16) {
                    setCursor(oldCursor);
                    return;
                }
                // A SYS volume needs a second confirmation, which a result of 16 also ends.
                if (curVolume.isSYSVolume()) {
                    warningBuffer = new StringBuffer();
                    warningBuffer.append(adminRes.getString(
                        "RenameSysVolumeWarning"));
                    warningBuffer.append(newline).append(newline);
                    warningBuffer.append(adminRes.getString("ConfirmContinue"));
                    ans = BuildServerMessage.displayWarningWithCancel(null,
                        warningBuffer.toString());
                    if (ans == 16) {
                        setCursor(oldCursor);
                        return;
                    }
                }
                StorageMain.renameVolume(curVolume, theShell, "trvrename");
                findLegacyVolumes();
                fillVolumeList();
                setCursor(oldCursor);
            }
            // Searches for the name captured before the rename; if the rename took effect, that
            // name is gone and the first row is shown instead.
            int newSelectedIndex = 0;
            int tempLength = listmodel.getSize();
            for (int tempIndex = 0; tempIndex < tempLength; tempIndex++) {
                String volName = (String)listmodel.elementAt(tempIndex);
                if (volName.equals(selectedVolume)) {
                    newSelectedIndex = tempIndex;
                }
            }
            updateFields(newSelectedIndex);
        }
        else if (event_obj == upSizeButton &&
                 upSizeButton.isEnabled() == true) {
            String selectedVolume = (String)displayList.getSelectedValue();
            int selectedIndex = this.displayList.getSelectedIndex();
            // upSize
            if (selectedIndex >= 0) {
                Cursor oldCursor = getCursor();
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
                Volume curVolume = (Volume)legacyVolumes.elementAt(selectedIndex);
                // Resizes through StorageMain using the help key "increasetvdevinfo", then
                // rebuilds the lists without calling statStorage.initialize.
                StorageMain.resizeVolume(curVolume, theShell,
                                         "increasetvdevinfo");
                findLegacyVolumes();
                fillVolumeList();
                setCursor(oldCursor);
            }
            int newSelectedIndex = 0;
            int tempLength = listmodel.getSize();
            for (int tempIndex = 0; tempIndex < tempLength; tempIndex++) {
                String volName = (String)listmodel.elementAt(tempIndex);
                if (volName.equals(selectedVolume)) {
                    newSelectedIndex = tempIndex;
                }
            }
            updateFields(newSelectedIndex);
        }
        else if (event_obj == deleteVolumeButton &&
                 deleteVolumeButton.isEnabled() == true) {
            // Returns at once if no row is selected; the cursor is never changed on that path.
            int selectedIndex = this.displayList.getSelectedIndex();
            // delete
            if (selectedIndex < 0) {
                return;
            }
            Volume curVolume = (Volume)legacyVolumes.elementAt(selectedIndex);

            // Only a SYS volume is confirmed first; any other selected volume goes straight to
            // dismount and delete.
            if (curVolume.isSYSVolume()) {
                String newline = adminRes.getString("newLine");
                StringBuffer warningBuffer = new StringBuffer();
                warningBuffer.append(adminRes.getString(
                    "DeleteSysVolumeWarning"));
                warningBuffer.append(newline).append(newline);
                warningBuffer.append(adminRes.getString("ConfirmContinue"));
                int ans = BuildServerMessage.displayWarningWithCancel(null,
                    warningBuffer.toString());
                if (ans == 16) {
                    return;
                }
            }

            Cursor oldCursor = getCursor();
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            // Reads the volume's DFS GUID before the dismount so it can be passed to deleteVolume.
            String DFSStr = StorageMain.buildServerMessage.
                GetVolumeDFSGuid(curVolume.getVolumeName());
            // deleteVolume runs only when the dismount returned 0; a nonzero status from either
            // step is shown by displayServerError.
            int opStatus = StorageMain.buildServerMessage.changeVolumeState(
                curVolume.getVolumeName(), "dismounted");
            if (opStatus == 0) {
                opStatus = StorageMain.deleteVolume(curVolume.getVolumeName(),
                    true, DFSStr);
            }
            if (opStatus != 0) {
                BuildServerMessage.displayServerError(opStatus);
            }
            // The tree and statStorage are refreshed whether or not the delete succeeded; the form
            // then shows the first remaining row, or clears if none are left.
            theShell.refreshEntireTree();
            StorageMain.statStorage.initialize();
            setCursor(oldCursor);
            findLegacyVolumes();
            fillVolumeList();
            if (listmodel.getSize() > 0) {
                updateFields(0);
            }
            else {
                updateFields( -1);
            }
        }
        else if (event_obj == mountButton && mountButton.isEnabled() == true) {
            Cursor oldCursor = getCursor();
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            changeMountState();
            setCursor(oldCursor);
        }
        else if (event_obj == propSegmentButton &&
                 propSegmentButton.isEnabled() == true) {
            // After the segment dialog, setMyFocus hands focus back to the enclosing dialog.
            showSegments();
            setMyFocus();
        }
        else if (event_obj == propertiesButton &&
                 propertiesButton.isEnabled() == true) {
            // Builds the object name from the server and volume names (server S1, volume VOL1
            // gives "S1_VOL1") and looks it up under the tree/context path. An SPIException from
            // either lookup shows a VolumeNotInNDS error box instead of the property page.
            String volContext = StorageMain.getTreeName() + "/" +
                StorageMain.getContextName();
            int selectedIndex = this.displayList.getSelectedIndex();
            if (selectedIndex < 0) {
                return;
            }
            Volume selectedVolume = (Volume)legacyVolumes.elementAt(selectedIndex);
            String volLDAPName = StorageMain.getServerName() + "_" +
                selectedVolume.getVolumeName();
            try {
                ObjectEntry volContextParent = StorageMain.ndsNS.getObjectEntry(
                    volContext);
                ObjectEntry curEntry = StorageMain.ndsNS.getObjectEntry(
                    volContextParent, volLDAPName);
                StorageMain.showPropertyPage(curEntry, null, null, null);
            }
            catch (SPIException ex) {
                (new NMsgBox(null, adminRes.getString("ErrorTitle"),
                             adminRes.getString("VolumeNotInNDS"),
                             3, null)).launch();
            }
        }
        else if (event_obj == updateNDSButton &&
                 updateNDSButton.isEnabled() == true) {
            updateNDS();
        }
        else if (event_obj == refreshButton &&
                 refreshButton.isEnabled() == true) {
            // Stores the selected name, reloads statStorage and the lists, then reselects that
            // name, or row 0 if it is gone.
            String selectedVolume = (String)displayList.getSelectedValue();
            Cursor oldCursor = getCursor();
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            StorageMain.statStorage.initialize();
            findLegacyVolumes();
            fillVolumeList();
            setCursor(oldCursor);
            int newSelectedIndex = 0;
            int tempLength = listmodel.getSize();
            for (int tempIndex = 0; tempIndex < tempLength; tempIndex++) {
                String volName = (String)listmodel.elementAt(tempIndex);
                if (volName.equals(selectedVolume)) {
                    newSelectedIndex = tempIndex;
                }
            }
            updateFields(newSelectedIndex);
        }
    }

    private void setMyFocus() {
        // Walks up the parent chain until it reaches a JFrame, giving focus to the first JDialog
        // found on the way.
        Component parent = this.getParent();
        while (parent instanceof JFrame == false) {
            if (parent instanceof JDialog) {
                parent.requestFocus();
                break;
            }
            parent = parent.getParent();
        }
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
    }

    private void changeMountState() {
        // Returns without action if the list is empty or no row is selected.
        if (listmodel.getSize() < 1) {
            return;
        }
        int selectedIndex = displayList.getSelectedIndex();
        if (selectedIndex < 0) {
            return;
        }
        Volume curVolume = (Volume)legacyVolumes.elementAt(selectedIndex);
        String curVolumeName = curVolume.getVolumeName();

        String STR_mountVolume = adminRes.getString("mountButton");

        String desiredVolState = new String("");

        // The toggle direction comes from the button's current text: the localized mount label
        // means mount, and any other text means dismount.
        if (mountButton.getText().compareTo(STR_mountVolume) == 0) {
            desiredVolState = "mounted";
        }
        else {
            // A dismount is confirmed first, with the volume name in the warning; a result of 16
            // leaves the state unchanged.
            String newline = adminRes.getString("newLine");
            StringBuffer warningBuffer = new StringBuffer();
            warningBuffer.append(MessageFormat.format(adminRes.getString(
                "OpenFileVolumeWarning"), new Object[] {curVolumeName}));
            warningBuffer.append(newline).append(newline);
            warningBuffer.append(adminRes.getString("ConfirmContinue"));
            int ans = BuildServerMessage.displayWarningWithCancel(null,
                warningBuffer.toString());
            if (ans == 16) {
                return;
            }
            desiredVolState = "dismounted";
        }
        // The status returned by changeVolumeState is not checked; the form is refreshed from the
        // selected row either way, so the shown state and button label come from the volume
        // itself.
        StorageMain.buildServerMessage.changeVolumeState(
            curVolumeName, desiredVolState);

        updateFields(displayList.getSelectedIndex());
    }

    private void showSegments() {
        Frame parentFrame = getFrame();
        int selectedIndex = displayList.getSelectedIndex();
        Volume selectedVolume = (Volume)legacyVolumes.elementAt(selectedIndex);
        // The combo's index is the segment position because of the way updateFields numbers the
        // items; it is -1 if the combo is empty.
        int selectedSegmentIndex = segmentCombo.getSelectedIndex();
        StorageMain.displaySegmentInformation(parentFrame, theShell,
                                              selectedVolume,
                                              selectedSegmentIndex);
    }

    private void updateNDS() {
        getFrame();
        int selectedIndex = displayList.getSelectedIndex();
        Volume selectedVolume = (Volume)legacyVolumes.elementAt(selectedIndex);
        String volShortName = selectedVolume.getVolumeName();
        // Passes only the volume's short name, with null for the other two arguments.
        StorageMain.addVolumeToNDS(volShortName, null, null);
    }

}
