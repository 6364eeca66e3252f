/*
 * Shows a modal dialog that lists the members of one partition's mirror group and lets the user
 * refresh, resync, add or remove members. The constructor builds the widgets, asks
 * StorageMain.buildServerMessage for a MirrorStatus, then fills the list and shows the dialog.
 * fillPartitionList and updateFields share three lists that are indexed the same way: partVector,
 * percentVector and the list model. Every button action reloads mirrorStatus, then calls
 * fillPartitionList followed by updateFields, so the display always matches the latest server
 * reply. The static refreshParts flag is set by add or remove so that the caller can read it
 * through refreshDisplayParts after the dialog closes.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.utility.localization.Loc;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class is used for displaying and/or modifying the mirror members of a
 * partition
 * 
 */

public class PartitionMirror extends JDialog implements ListSelectionListener,
        ActionListener, FocusListener
{
    private static final NSSAdminTools adminRes = new NSSAdminTools();
    
    /**
     * Owner frame; initDialog centres the dialog on it.
     */
    private Frame parent;

    private Shell theShell;

    /**
     * Partition whose mirror group is shown. removeMirror replaces it with the reloaded Partition
     * that has the same part ID.
     */
    private Partition curPart;

    // set when the partition display needs to be refreshed
    private static boolean refreshParts = false;

    // flag used to stop frame being resized more than once
    boolean frameSizeAdjusted = false;

    // Main widgets
    private JButton okButton = null;
    private JButton refreshButton = null;
    private JButton resyncButton = null;
    private JButton addButton = null;
    private JButton removeButton = null;
    private JButton helpButton = null;

    // JList widgets
    private DefaultListModel listmodel = new DefaultListModel();
    private JList displayList = new JList(listmodel);

    // Display Labels
    private JLabel deviceIDLabel = null;
    private JLabel partLabel = null;
    private JLabel partIDLabel = null;
    private JLabel mirrorIDLabel = null;

    private JLabel deviceID = new JLabel();
    private JLabel partName = new JLabel();
    private JLabel partID = new JLabel();
    private JLabel mirrorID = new JLabel();

    private JLabel groupStatus1 = new JLabel();
    private JLabel groupStatus2 = new JLabel();
    private JLabel groupPercent = new JLabel();

    private JLabel objStatus = new JLabel();

    /**
     * One entry per list row, in the same order as listmodel. An entry is a Partition when the
     * member was found on disk, or a Long holding the member's hotfix ID when it was not.
     */
    private Vector partVector = null;
    
    /**
     * Status strings from the MirrorStatus, read at the same index as partVector; updateFields
     * casts each entry to String.
     */
    private Vector percentVector = null;

    MirrorStatus mirrorStatus = null;

    private Vector memberIDList = null;

    private Vector memberPercentList = null;

    /**
     * Because initDialog makes the dialog modal, setVisible(true) at the end blocks until the
     * dialog is hidden, so the constructor returns only after the user closes it.
     */
    public PartitionMirror(Frame frame, Shell mShell, Partition par)
    {
        super(frame);
        this.setName("PartitionMirror");
        parent = frame;
        theShell = mShell;
        curPart = par;
        // set the static flag for display needing to be updated
        refreshParts = false;
        // The widgets must exist before fillPartitionList and updateFields write to the list model
        // and the labels.
        initDialog();
        // fill in the partition list and update the other information
        mirrorStatus = StorageMain.buildServerMessage.getMirrorStatus(par);
        // With no status the dialog is hidden before it is ever shown and the list is never
        // filled, so partVector stays null.
        if (mirrorStatus == null)
        {
            System.out.println("PartitionMirror unable to initialize");
            closeDialog(null);
            return;
        }
        // The returned index selects the row of the partition the dialog was opened for, or -1
        // when the status has no partition list; updateFields(-1) leaves every label blank.
        int objIndex = fillPartitionList();
        updateFields(objIndex);
        setVisible(true);
    }

    /**
     * Lays out every widget with absolute bounds in a 600x304 area, since the layout is null.
     * addNotify later grows the window by its insets.
     */
    private void initDialog()
    {
        StringBuffer buff = new StringBuffer();
        
        buff.append(NSSAdminTools.getString("MirrorStatusTitle"));
        buff.append(curPart.getDescription());
        this.setTitle(buff.toString());
        setResizable(false);
        this.getContentPane().setLayout(null);
        setSize(600, 304);
        setVisible(false);
        this.setLocationRelativeTo(parent);
        // A modal dialog makes setVisible(true) block the caller, which the constructor relies on.
        this.setModal(true);

        NTitledPanel mirrorPane = new NTitledPanel(NSSAdminTools
                .getString("MirrorGroupTitle"));
        mirrorPane.setLayout(null);
        getContentPane().add(mirrorPane);
        mirrorPane.setLayout(null);
        mirrorPane.setBounds(10, 10, 180, 250);
        NConeFactory.novellJList(displayList, NSSAdminTools
                .getString("MirrorGroupTitle"), "");
        displayList.addFocusListener(this);
        JScrollPane sp = new JScrollPane(displayList);
        // Single selection keeps getSelectedIndex meaningful for the button handlers, which act on
        // one row.
        displayList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        mirrorPane.add(sp);
        sp.setBounds(10, 20, 160, 220);
        // Selection changes drive updateFields through valueChanged.
        displayList.addListSelectionListener(this);
        
        NTitledPanel groupPane = new NTitledPanel(NSSAdminTools.getString("MirrorGroupStatus"));
        groupPane.setLayout(null);
        getContentPane().add(groupPane);
        groupPane.setLayout(null);
        groupPane.setBounds(200, 20, 390, 90);
        groupPane.add(groupPercent);
        groupPercent.setBounds(10, 15, 360, 20);
        groupPercent.setHorizontalAlignment(SwingConstants.CENTER);
        groupPane.add(groupStatus1);
        groupStatus1.setBounds(10, 40, 360, 20);
        groupStatus1.setHorizontalAlignment(SwingConstants.CENTER);
        groupPane.add(groupStatus2);
        groupStatus2.setBounds(10, 60, 360, 20);
        groupStatus2.setHorizontalAlignment(SwingConstants.CENTER);
                
        // Display device ID
        deviceIDLabel = new JLabel(NSSAdminTools.getString("deviceIDLabel"));
        NConeFactory.novellJLabel(deviceIDLabel, Loc.removeHotChar(NSSAdminTools.getString("deviceIDLabel")), "");
        deviceIDLabel.setText(Loc.removeHotChar(NSSAdminTools.getString("deviceIDLabel")));
        getContentPane().add(deviceIDLabel);
        deviceIDLabel.setBounds(200, 130, 112, 20);
        getContentPane().add(deviceID);
        deviceID.setBounds(315, 130, 230, 20);

        // Display Part name
        partLabel = new JLabel(NSSAdminTools.getString("objectLabel"));
        NConeFactory.novellJLabel(partLabel, Loc.removeHotChar(NSSAdminTools.getString("objectLabel")), "");
        getContentPane().add(partLabel);
        partLabel.setBounds(200, 150, 112, 20);
        getContentPane().add(partName);
        partName.setBounds(315, 150, 230, 20);

        // Display part ID
        partIDLabel = new JLabel(NSSAdminTools.getString("PartIDLabel"));
        NConeFactory.novellJLabel(partIDLabel, Loc.removeHotChar(NSSAdminTools.getString("PartIDLabel")), "");
        getContentPane().add(partIDLabel);
        partIDLabel.setBounds(200, 170, 112, 20);
        getContentPane().add(partID);
        partID.setBounds(315, 170, 230, 20);

        // Display mirror ID
        mirrorIDLabel = new JLabel(NSSAdminTools.getString("MirrorIDLabel"));
        NConeFactory.novellJLabel(mirrorIDLabel, Loc.removeHotChar(NSSAdminTools.getString("MirrorIDLabel")), "");
        getContentPane().add(mirrorIDLabel);
        mirrorIDLabel.setBounds(200, 190, 112, 20);
        getContentPane().add(mirrorID);
        mirrorID.setBounds(315, 190, 230, 20);

        JLabel objectStatusLabel = new JLabel(NSSAdminTools
                .getString("MirrorStatusLabel"));
        NConeFactory.novellJLabel(objectStatusLabel, Loc.removeHotChar(NSSAdminTools.getString("MirrorStatusLabel")), "");
        getContentPane().add(objectStatusLabel);
        objectStatusLabel.setBounds(200, 230, 112, 20);
        getContentPane().add(objStatus);
        objStatus.setBounds(315, 230, 268, 20);

        // button bar
        okButton = new JButton(NSSAdminTools.getString("CloseButton"));
        NConeFactory.novellJButton(okButton, Loc.removeHotChar(NSSAdminTools.getString("CloseButton")), "");
        // The mnemonic is the first character of a localized string, so each mnemonic resource
        // must be non-empty or charAt(0) throws.
        okButton.setMnemonic(NSSAdminTools.getString("CloseButtonMnemonic").charAt(0));
        getContentPane().add(okButton);
        okButton.setBounds(30, 270, 85, 24);
        okButton.addActionListener(this);
        
        refreshButton = new JButton(NSSAdminTools.getString("RefreshButton"));     
        NConeFactory.novellJButton(refreshButton, Loc.removeHotChar(NSSAdminTools.getString("RefreshButton")), "");
        refreshButton.setMnemonic(NSSAdminTools.getString("RefreshButtonMnemonic").charAt(0));
        getContentPane().add(refreshButton);
        refreshButton.setBounds(125, 270, 85, 24);
        refreshButton.addActionListener(this);
        
        resyncButton = new JButton(NSSAdminTools.getString("ResyncButton"));
        NConeFactory.novellJButton(resyncButton, Loc.removeHotChar(NSSAdminTools.getString("ResyncButton")), "");
        resyncButton.setMnemonic(NSSAdminTools.getString("ResyncButtonMnemonic").charAt(0));
        getContentPane().add(resyncButton);
        resyncButton.setBounds(220, 270, 85, 24);
        resyncButton.addActionListener(this);

        addButton = new JButton(NSSAdminTools.getString("AddButton"));
        NConeFactory.novellJButton(addButton, Loc.removeHotChar(NSSAdminTools.getString("AddButton")), "");
        addButton.setMnemonic(NSSAdminTools.getString("AddButtonMnemonic").charAt(0));
        getContentPane().add(addButton);
        addButton.setBounds(315, 270, 85, 24);
        addButton.addActionListener(this);
                
        removeButton = new JButton(NSSAdminTools.getString("removeButton"));
        NConeFactory.novellJButton(removeButton, Loc.removeHotChar(NSSAdminTools.getString("removeButton")), "");
        removeButton.setMnemonic(NSSAdminTools.getString("removeButtonMnemonic").charAt(0));
        getContentPane().add(removeButton);
        removeButton.setBounds(410, 270, 85, 24);
        removeButton.addActionListener(this);

        helpButton = new JButton(NSSAdminTools.getString("HelpButton"));
        NConeFactory.novellJButton(helpButton, Loc.removeHotChar(NSSAdminTools.getString("HelpButton")), "");
        helpButton.setMnemonic(NSSAdminTools.getString("HelpButtonMnemonic").charAt(0));
        getContentPane().add(helpButton);
        helpButton.setBounds(505, 270, 85, 24);
        helpButton.addActionListener(this);

        // Component names
        displayList.setName("displayList");

        okButton.setName("okButton");
        refreshButton.setName("refreshButton");
        resyncButton.setName("resyncButton");
        addButton.setName("addButton");
        removeButton.setName("removeButton");
        helpButton.setName("helpButton");
    }

 
    
    /**
     * Fills the labels and sets the button states for the member at index. A negative index skips
     * the whole block, so every label is set to an empty string.
     */
    private void updateFields(int index)
    {
        StringBuffer dev = new StringBuffer("");        
        StringBuffer name = new StringBuffer("");
        StringBuffer id = new StringBuffer("");
        StringBuffer mId = new StringBuffer("");
        StringBuffer status = new StringBuffer("");
        
        StringBuffer gs1 = new StringBuffer("");
        StringBuffer gs2 = new StringBuffer("");
        StringBuffer gPercent = new StringBuffer("");

        if (index >= 0)
        {
            Object obj = partVector.elementAt(index);
            // A Partition entry is a member present on disk, so all its details and the refresh
            // and resync buttons are available.
            if (obj instanceof Partition)
            {
                deviceIDLabel.setEnabled(true);
                partLabel.setEnabled(true);
                partIDLabel.setEnabled(true);
                mirrorIDLabel.setEnabled(true);
                refreshButton.setEnabled(true);
                resyncButton.setEnabled(true);
                Partition part = (Partition)obj;
                // The IDs are shown in hex through StorageMain.toHexString.
                dev.append(StorageMain.toHexString(part.getDiskDrive().getDriveID()));
                name.append(part.getDescription());
                id.append(StorageMain.toHexString(part.getID()));
                mId.append(StorageMain.toHexString(part.getMirrorID()));
                status.append((String)percentVector.elementAt(index));
                // only enable the add button if this partition
                // has a suitable mirror partition available
                Vector mPartList = StorageMain.statStorage
                        .getUnusedMirrorPartitions(part.getMirrorID(), part
                                .getDataSizeInBytes(), part.getPartitionType(),
                                part.getDiskDrive().getSharable());
                // Add is only offered when statStorage reports at least one unused partition that
                // matches the member's mirror ID, data size, type and sharable setting.
                if (mPartList.size() == 0)
                    addButton.setEnabled(false);
                else
                    addButton.setEnabled(true);
                // Remove is only offered when the group has more than one member, so the last
                // member cannot be removed here.
                if (partVector.size() > 1)
                    removeButton.setEnabled(true);
                else
                    removeButton.setEnabled(false);
            }
            else
            {
                // A Long entry is an offline member with no Partition behind it. Refresh and
                // resync are disabled because their handlers cast the selected entry to Partition.
                // Remove stays enabled so the stale entry can be dropped.
                deviceIDLabel.setEnabled(false);
                partLabel.setEnabled(false);
                partIDLabel.setEnabled(false);
                mirrorIDLabel.setEnabled(false);
                refreshButton.setEnabled(false);
                resyncButton.setEnabled(false);
                addButton.setEnabled(false);
                removeButton.setEnabled(true);
                status.append(adminRes.getString("OfflineMirrorPart"));
            }
            Vector gStatus = mirrorStatus.getGroupStatusVector();
            // must split the status into 2 rows
            int endIdx = gStatus.size();
            int nextIdx = 0;
            // With more than two entries the second row gets the smaller half. For example, 5
            // entries give nextIdx = 2 and endIdx = 3, so row one shows entries 0 to 2 and row two
            // shows entries 3 and 4. With 3 entries the rows hold 2 and 1. With 2 or fewer entries
            // everything stays on row one.
            if (endIdx > 2)
            {
                nextIdx = endIdx / 2;
                endIdx = endIdx - nextIdx;
            }
            boolean first = true;
            // first print out the status for the first row
            for (int i = 0; i < endIdx; i++)
            {
                // The separator goes before every element except the first one of its row.
                if (!first)
                    gs1.append(adminRes.getString("coma"));
                gs1.append(gStatus.elementAt(i));
                first = false;
            }
            // now print out the status for the second row
            // if necessary
            first = true;
            for (int i = 0; i < nextIdx; i++)
            {
                if (!first)
                    gs2.append(adminRes.getString("coma"));
                // Offset by endIdx so that row two continues where row one stopped.
                gs2.append(gStatus.elementAt(i + endIdx));
                first = false;
            }
            gPercent.append(mirrorStatus.getGroupPercent());
            
            // When this changes the selection, valueChanged calls updateFields again with the same
            // index. The nested call then finds that row already selected, so no further event
            // follows.
            displayList.setSelectedIndex(index);
        }
        groupPercent.setText(gPercent.toString());
        groupStatus1.setText(gs1.toString());
        groupStatus2.setText(gs2.toString());
        deviceID.setText(dev.toString());
        partName.setText(name.toString());
        partID.setText(id.toString());
        mirrorID.setText(mId.toString());
        objStatus.setText(status.toString());
    }

    private String getObjectStatus()
    {
        String status;

        switch (0)
        {
            case 0:
            { // we are re-mirroring
                int percentage = 88;
                MessageFormat formatter = new MessageFormat(
                        NSSAdminTools.getString("RemirroringLabel"));
                String perStr[] = new String[1];
                perStr[0] = String.valueOf(percentage);
                status = formatter.format(perStr);
                break;
            }
            case 1:
            { // in Sync
                status = adminRes.getString("InsyncLabel");
                break;
            }
            default:
                status = adminRes.getString("Unknown");
        }
        return status;
    }
    
    
    // in case the user added an member partition, then we need to
    // refresh the display of the volumes at the next level
    public static boolean refreshDisplayParts()
    {
        return refreshParts;
    }

    /**
     * Treats the 600x304 size set in initDialog as the content area and adds the window insets
     * once the peer exists. For example, insets of 4 left, 4 right, 23 top and 4 bottom give
     * 608x331. The size is read before super.addNotify, and the flag stops a second addNotify from
     * growing the window again.
     */
    public void addNotify()
    {
        Dimension size = getSize();

        super.addNotify();

        if (frameSizeAdjusted)
            return;
        frameSizeAdjusted = true;

        // Adjust size of frame according to the insets
        Insets insets = getInsets();
        setSize(insets.left + insets.right + size.width, insets.top
                + insets.bottom + size.height);
    }

    /*
     * Fills in the Partition list for the current partition mirror list.
     */
    int fillPartitionList()
    {
        int retIndex = 0;
        Vector origVector = mirrorStatus.getPartitionList();
        percentVector = mirrorStatus.getPercentList();
        Vector diskMirrors = StorageMain.statStorage.getPartitionMirrorGroup(curPart.getMirrorID());
        // Clearing the model also clears the selection. valueChanged ignores that empty selection.
        listmodel.removeAllElements();
        if (origVector == null)
            return -1;
        // to keep hexadecimal Slice ID with each partition, the
        // each entry is either a valid Partition object or a LONG,
        // for non-existing hotfixed partition
        partVector = new Vector();    
        // Each member ID is matched against the disk partitions of the same mirror group by hotfix
        // ID.
        for (int i = 0; i < origVector.size(); i++)
        {
            Long memberID = (Long) origVector.elementAt(i);
            // This local variable shadows the field, so the field is reached as this.curPart
            // below.
            Partition curPart = null;
            for (int j = 0; j < diskMirrors.size(); j++)
            {
                curPart = (Partition) diskMirrors.elementAt(j);
                if (curPart.getHotFixID() == memberID.longValue())
                    break;        
            }
            // The check is repeated after the loop because, when no entry matches, curPart still
            // holds the last partition searched. It is null only when diskMirrors is empty.
            if (curPart != null && curPart.getHotFixID() == memberID.longValue())
            {
                // if we find the Partition, use its Slice Name
                partVector.addElement(curPart);
                listmodel.addElement(curPart.getPartitionName());
                // Matching by part ID picks the row of the partition the dialog was opened for.
                if (this.curPart.getPartID() == curPart.getPartID())
                    retIndex = listmodel.size() - 1;
            }
            else
            {
                // we have a partition that is no longer active which
                // we cannot use, so the name has to be constructed from
                // other information
                StringBuffer nameBuff = new StringBuffer();
                nameBuff.append(NSSAdminTools.getString("OfflineMirrorPart"));
                nameBuff.append(" - ");
                
                StringBuffer buff = new StringBuffer();
                nameBuff.append(buff.append(NSSAdminTools.getString("PartitionType")).append(":").toString());
                
                // An offline member is labelled with the offline text, the partition-type text and
                // its hex member ID. The Long is stored so that removeMirror can still pass the ID
                // to the server.
                nameBuff.append((StorageMain.toHexString(memberID.longValue())));
                partVector.addElement(memberID);
                listmodel.addElement(nameBuff.toString());
            }
        }
        return (retIndex);
    }

    /*
     * dispatches the button presses.
     */
    public void actionPerformed(ActionEvent ae)
    {
        Object source = ae.getSource();
        // The isEnabled checks make each action run only while updateFields allows it for the
        // selected row.
        if (source == okButton && okButton.isEnabled())
            closeDialog(ae);
        else if (source == refreshButton && refreshButton.isEnabled())
            refreshInformation();
        else if (source == addButton && addButton.isEnabled())
            addMirror(); 
        else if (source == removeButton && removeButton.isEnabled())
            removeMirror();
        else if (source == resyncButton && resyncButton.isEnabled())
            resyncInformation();
        else if (source == helpButton && helpButton.isEnabled())
            showHelp();
    }

    public void focusGained(FocusEvent event)
    {
    }

    public void focusLost(FocusEvent event)
    {
    }

    /**
     * Events with an empty selection are skipped, so updateFields always gets a valid row.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        JList list = (JList) e.getSource();
        if (list.isSelectionEmpty() == false)
        {
            updateFields(displayList.getSelectedIndex());
        }
    }

    /**
     * Hiding the modal dialog is what lets the blocked constructor return.
     */
    void closeDialog(ActionEvent ae)
    {
        try
        {
            setVisible(false);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Opens the add-member dialog for the current partition. The first attempt passes this dialog
     * as parent; if that constructor is missing at run time, the NoSuchMethodError handler tries
     * the constructor without a parent.
     */
    private void addMirror()
    {
        AddPartitionMirror newMirror = null;
        int curIdx = displayList.getSelectedIndex();
        Partition part = (Partition) partVector.elementAt(curIdx);
        try
        {
            newMirror = new AddPartitionMirror(this, theShell, curPart);
        }
        catch (NoSuchMethodError err)
        {
            // fall back to the constructor without a parent
            try
            {
                newMirror = new AddPartitionMirror(theShell, this.curPart);
            }
            catch (Exception except)
            {
                System.out.println("Problem bringing up the Mirror Status dialog.");
                except.printStackTrace();
                String TITLE = NSSAdminTools
                        .getString("AddMirrorDialogErrorTitle");
                BuildServerMessage.displayError(TITLE, NSSAdminTools
                        .getString("AddMirrorDialogError"));
            }
        }
        catch (Exception except)
        {
            System.out.println("Problem bringing up the Mirror Status dialog.");
            except.printStackTrace();
            String TITLE = NSSAdminTools.getString("AddMirrorDialogErrorTitle");
            BuildServerMessage.displayError(TITLE, NSSAdminTools
                    .getString("AddMirrorDialogError"));
        }
        // The display is reloaded only when the add dialog reports that a member was added. After
        // the reload, the first row is selected.
        if (newMirror != null && AddPartitionMirror.refreshDisplayParts())
        {
            refreshParts = true;
            mirrorStatus = StorageMain.buildServerMessage.getMirrorStatus(curPart);
            if (mirrorStatus == null)
            {
                System.out.println("addMirror unable to initialize MirrorStatus");
                closeDialog(null);
                return;
            }
            fillPartitionList();
            updateFields(0);
        }
    }

    /*
     * start a confirmation dialog.
     */
    void removeMirror()
    {
        int curIdx = displayList.getSelectedIndex();        
        long origPartID = curPart.getPartID();
        Cursor cursor = getCursor();
        int status = 0;
        if (partVector.elementAt(curIdx) instanceof Partition)
        {
            Partition memberPart = (Partition) partVector.elementAt(curIdx);
            MessageFormat mf = new MessageFormat(adminRes
                    .getString("RemoveMirrorConfirm"));
            String confirmMsg[] = { String.valueOf(memberPart.getDescription()) };
            StringBuffer buff = new StringBuffer();            
            buff.append(mf.format(confirmMsg));            
            buff.append(adminRes.getString("ConfirmContinue"));
            // 16 is the cancel result of the warning dialog
            if (BuildServerMessage.displayWarningWithCancel(null,
                    buff.toString()) == 16)
                return;
            // set the cursor to busy state, in case this is
            // a lengthy operation
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            status = StorageMain.buildServerMessage
                    .removePartitionFromMirror(memberPart.getPartID());
            // A failure is reported, but the code still goes on to set refreshParts and reload, so
            // the display shows whatever state the server now has.
            if (status != 0)
            {
                BuildServerMessage.displayError(null, NSSAdminTools
                        .getString("RemoveMirrorFailed"));
            }
        }
        else if (partVector.elementAt(curIdx) instanceof Long)
        {            
            Long memberID = (Long) partVector.elementAt(curIdx);
            // this partition from the  hotfix table no longer exists, just
            // confirm that user wants to remove it.
            StringBuffer buff = new StringBuffer();
            buff.append(adminRes.getString("RemoveOfflineMirrorConfirm"));
            buff.append(adminRes.getString("ConfirmContinue"));
            // 16 is the cancel result of the warning dialog
            if (BuildServerMessage.displayWarningWithCancel(null,
                    buff.toString()) == 16)
                return;
            // set the cursor to busy state, in case this is
            // a lengthy operation
            setCursor(new Cursor(Cursor.WAIT_CURSOR));

            status = StorageMain.buildServerMessage
                    .removePartitionFromMirror(memberID);
            if (status != 0)
            {
                BuildServerMessage.displayError(null, NSSAdminTools
                        .getString("RemoveMirrorFailed"));
            }
        }
        else
        {
            // should never get here
            return;
        }
        // Storage is re-initialized and the dialog's partition is looked up again by the part ID
        // saved before removal. Every exit path from here on restores the saved cursor before
        // returning.
        refreshParts = true;
        // refresh the necessary information        
        StorageMain.statStorage.initialize();
        Vector fullPartList = StorageMain.statStorage.getPartitionList(false);        
        // search out the partition we just clicked on
        this.curPart = null;
        for (int i = 0; i < fullPartList.size(); i++)
        {
            Partition curPart = (Partition) fullPartList.elementAt(i);
            if (curPart.getPartID() == origPartID)
                this.curPart = curPart;
        }
        // If the partition no longer appears in the reloaded list, there is nothing left to show,
        // so the dialog closes.
        if (this.curPart == null)
        {
            System.out.println("removeMirror could not re-locate the partition");
            setCursor(cursor);            
            closeDialog(null);
            return;
        }
        mirrorStatus = StorageMain.buildServerMessage.getMirrorStatus(this.curPart);
        if (mirrorStatus == null)
        {
            System.out.println("removeMirror unable to initialize MirrorStatus");
            setCursor(cursor);
            closeDialog(null);
            return;
        }
        fillPartitionList();
        // The first row is selected because the row that was selected may have been the one
        // removed.
        updateFields(0);
        setCursor(cursor);
    }

    /*
     * refresh information for the Percentage, status, and remirror percentage
     */
    void refreshInformation()
    {
        int selectedIdx = displayList.getSelectedIndex();
        Partition part = (Partition) partVector.elementAt(selectedIdx);
        Cursor cursor = getCursor();
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // The status is fetched for the dialog's partition, not for the selected row; the selected
        // index is only used to restore the selection.
        mirrorStatus = StorageMain.buildServerMessage.getMirrorStatus(curPart);
        if (mirrorStatus == null)
        {
            System.out.println("PartitionMirrorStatus unable to initialize");
            setCursor(cursor);
            closeDialog(null);
            return;
        }
        fillPartitionList();
        updateFields(selectedIdx);
        displayList.setSelectedIndex(selectedIdx);
        setCursor(cursor);
    }

    /*
     * resync the information
     */
    void resyncInformation()
    {
        int selectedIdx = displayList.getSelectedIndex();
        Partition curPart = (Partition) partVector.elementAt(selectedIdx);
        Cursor cursor = getCursor();
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        StorageMain.buildServerMessage.resyncPartitionMirror(curPart);
        setCursor(cursor);
        refreshInformation();
    }

    public void showHelp()
    {
        // Opens the help topic for this dialog through the console shell.
        theShell.launchHelp("novellnss", "mirrorstsnp", this);
    }

}
