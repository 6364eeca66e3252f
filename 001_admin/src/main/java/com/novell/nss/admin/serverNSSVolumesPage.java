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

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This page displays the current LogicalVolumes on the server and allows the
 * user to edit their quotas. A selected LogicalVolume can also be dismounted.
 */
public class serverNSSVolumesPage extends AbstractPageSnapin
        implements
            ListSelectionListener,
            ActionListener,
            ItemListener,
            KeyListener,
            FocusListener
{
    /**
     * used to retrieve information from the shared resource bundle...
     */
    private static final NSSAdminTools adminRes = new NSSAdminTools();

    //	The shell, context and window of this page
    private Shell theShell;
    private PageSnapinContext theContext;
    private ObjectEntry curObject;
    private Window parentWindow;

    /**
     * Kept parallel to listmodel: entry i of this vector is the volume whose name is entry i of
     * the list. Both are rebuilt together in fillNSSVolumes, so list indexes are used directly as
     * indexes here.
     */
    private Vector NSSVolumes = null; // The vector of NSSVolumes on the server
    /**
     * -1 means no volume is selected. killActive saves the selection here and setActive restores
     * it.
     */
    private int selectedIndex = -1; // the index into the list of selected
                                    // Volume.

    private static String changeName = null; // create a new volume, and set
                                             // this name...
    private String quotaTextFocus = new String();

    //	The labels on the Page
    private JLabel volNameSpaceLabel = new JLabel();
    private JLabel volQuotaLabel = new JLabel();
    private JLabel availSizeLabel = new JLabel();
    private JLabel numObjectsLabel = new JLabel();
    private JLabel numFilesLabel = new JLabel();
    private JLabel volCreationDateLabel = new JLabel();
    private JLabel volModDateLabel = new JLabel();
    private JLabel volArchiveDateLabel = new JLabel();

    //	The Controls on the page
    private JTextField quotaText = new JTextField(16);
    private JComboBox quotaSizeCombo = new JComboBox(StorageMain.getPowerStrings());
    private JCheckBox noQuotaCheckbox = new JCheckBox();

    //	The fields of the page
    private JLabel hostpool = new JLabel();
    private JLabel volOwner = new JLabel();
    private JLabel volState = new JLabel();

    private JLabel volNameSpace = new JLabel();
    private JLabel availSize = new JLabel();
    private JLabel numObjects = new JLabel();
    private JLabel numFiles = new JLabel();
    private JLabel volCreationDate = new JLabel();
    private JLabel volModDate = new JLabel();
    private JLabel volArchiveDate = new JLabel();

    //	The list of volume names
    DefaultListModel listmodel = new DefaultListModel();
    JList displayList = new JList(listmodel);

    //	The buttons
    private JButton newVolumeButton = new JButton();
    private JButton renameButton = new JButton();
    private JButton deleteVolumeButton = new JButton();
    private JButton activateButton = new JButton();
    private JButton mountButton = new JButton();
    private JButton propertiesButton = new JButton();
    private JButton cowButton = new JButton();
    private JButton updateNDSButton = new JButton();
    private JButton refreshButton = new JButton();

    /**
     * Return the Snapin Name.
     */
    public String getSnapinName()
    {
        return adminRes.getString("NSSVolPageName");
    }

    /**
     * Return the Snapin Description.
     */
    public String getSnapinDescription()
    {
        return adminRes.getString("NSSVolPageDescription");
    }

    public boolean initAbstractSnapin(InitSnapinInfo sInfo)
    {

        // if NSS is not available, this feature is not available.
        if (!StorageMain.isNSSAvailable) // If NSS is not loaded on this server
        {
            return false; // return false, disallowing this page to load.
        }

        if (StorageMain.numServerProperties != 1) // if not running on server;
                                                  // quit
        {
            return false;
        }

        // storage the shell and context for later use.
        theShell = sInfo.getShell();
        theContext = (PageSnapinContext) sInfo.getSnapinContext();

        // Store the current object getting property pages
        curObject = theContext.getObjectCollection().getFirstElement();
        parentWindow = theContext.getParentWindow();

        //	Initialize the controls on the page
        initPage();

        StorageMain.currentPropertyBook.getComponent();

        return true;
    }

    public void shutdownAbstractSnapin()
    {
    }

    /**
     * return a unique Tab Name for the PageSnapInInterface
     */
    public String getTabName()
    {
        return adminRes.getString("MediaTabName");
    }

    /**
     * return a unique Tab ID for the PageSnapInInterface The TabID, in
     * combination with a MenuName, will deterime in this page is uniquely
     * displayed under the TabName or not. If two pages use the same MenuName
     * and the same TabID, only one of the two pages will be displayed.
     */
    public String getTabID()
    {
        return adminRes.getString("MediaTabID");
    }

    /**
     * return the Menu Name for the PageSnapInInterface
     */
    public String getMenuName()
    {
        return adminRes.getString("NSSVolMenuName");
    }

    /**
     * Returns TRUE if this page can be saved, return false it can not be saved.
     */
    public boolean canSave()
    {
        return true;
    }

    /**
     * Stores the changed quotas of the volumes on the server. Returns true if
     * at least one volume has been updated.
     */
    public boolean saveData()
    {
        boolean changed = false;
        LogicalVolume volume;
        Vector failedVolumes = new Vector();

        for (int i = 0; i < NSSVolumes.size(); i++)
        {
            volume = (LogicalVolume) NSSVolumes.elementAt(i);
            volume.getLogicalVolProperties();
            boolean orig_unlimited = volume.getVolumeUnlimitedQuota();
            Boolean change_unlimited = volume.getChangeVolumeUnlimitedQuota();
            long orig_volSize = volume.getTotalSize();
            Long change_volSize = volume.getChangeVolumeSize();

            if ((change_unlimited != null && change_unlimited.booleanValue() != orig_unlimited)
                    || (change_volSize != null && orig_volSize != change_volSize.longValue()))
            {
                // Attempt to change the quota...
                int retCode = StorageMain.buildServerMessage.changeLogicalVolumeSize(volume);
                if (retCode != 0)
                {
                    failedVolumes.addElement(volume.getVolumeName());
                }
                else
                {
                    changed = true;
                }
            }
        }
        if (failedVolumes.size() > 0)
        {
            // Failed names are joined with the "coma" string between them and none after the last,
            // for example "VOL1" + separator + "VOL2".
            StringBuffer names = new StringBuffer();
            for (int i = 0; i < failedVolumes.size(); i++)
            {
                names.append(failedVolumes.elementAt(i));
                if (i < (failedVolumes.size() - 1))
                {
                    names.append(adminRes.getString("coma"));
                }
            }
            BuildServerMessage
                    .displayWarning(null, MessageFormat.format(adminRes.getString("NSSVolumeResizeError"),
                            names.toString()));
        }

        // The data is fetched again only when at least one change succeeded, so the list shows the
        // new quotas.
        if (changed)
        {
            StorageMain.statStorage.initialize(); // refetch of the NSS data
                                                  // from the server
            fillNSSVolumes(); // fill the Vector of Volumes
        }
        noQuotaCheckbox.removeActionListener(this);
        quotaText.removeKeyListener(this);
        quotaText.removeFocusListener(this);
        quotaSizeCombo.removeItemListener(this);
        noQuotaCheckbox.addActionListener(this);
        quotaText.addKeyListener(this);
        quotaText.addFocusListener(this);
        quotaSizeCombo.addItemListener(this);

        return changed;

    }

    /**
     * Returns TRUE if this page has Help Return false it does not.
     */
    public boolean hasHelp()
    {
        return true;
    }

    /**
     * HELP!!! Launches context-senstive help
     */
    public void showHelp()
    {
        theShell.launchHelp("novellnss", "nssvolumes", parentWindow);
    }

    /**
     * When Page is getting focus Fill fields and disable/enable buttons
     */
    public void setActive(boolean active)
    {
        fillNSSVolumes(); // fill the Volumes Data

        // With no volumes, index -1 clears every field.
        if (listmodel.getSize() <= 0)
        {
            updateFields(-1, true);
        }
        else
        {
            // changeName is set through setPageIndex after a volume is created, so the page opens
            // on that volume. It is cleared after use so later activations keep the user's own
            // selection.
            if (changeName != null) // the user has attempted to create a new
                                    // volume, switch to this new volume!
            {
                displayList.setSelectedValue(changeName, true);
                changeName = null;
                selectedIndex = displayList.getSelectedIndex();
                updateFields(selectedIndex, true);
            }
            else if (selectedIndex >= 0)
            {
                updateFields(selectedIndex, true);
            }
            else
            {
                updateFields(0, true);
            }
        }
    }

    /**
     * The selection is saved when the page loses focus so setActive can return to the same volume.
     */
    public boolean killActive()
    {
        selectedIndex = displayList.getSelectedIndex();
        return true;
    }

    ////////////////////////////////////////////////////////////////
    /*
     * Public Methods for this class
     */
    ///////////////////////////////////////////////////////////////
    public static void setPageIndex(String name)
    {
        changeName = name;
    }

    ///////////////////////////////////////////////////////////////
    /*
     * Private methods for this class
     */
    ///////////////////////////////////////////////////////////////
    private void initPage()
    {
        // The panel is hidden while its absolute-layout contents are placed, then shown again. Its
        // only content is the warning label at 100,100 with size 400x100.
        setVisible(false);

        setLayout(null);
        NWrapLabel warning = new NWrapLabel(adminRes.getString("useOtherMgmtMultiMessage"));
        add(warning);
        warning.setLayout(null);
        warning.setBounds(100, 100, 400, 100);

        setVisible(true);
    }

    /** fill the list with the names of the logical volumes */
    void fillNSSVolumes()
    {
        LogicalVolume volume;

        // The list is emptied before the vector is replaced so the two stay the same length.
        listmodel.removeAllElements();
        NSSVolumes = StorageMain.statStorage.getLogicalVolumeList(); // get the
                                                                     // vector
                                                                     // of
                                                                     // volumes
        for (int i = 0; i < NSSVolumes.size(); i++)
        {
            volume = (LogicalVolume) NSSVolumes.elementAt(i);
            listmodel.addElement(volume.getVolumeName());
        }
    }

    /**
     * Update the fields on the page for the volume at the given index.
     */
    private void updateFields(int theIndex, boolean clearChange)
    {
        StringBuffer buf1 = new StringBuffer();
        StringBuffer buf2 = new StringBuffer();
        StringBuffer poolStateBuf = new StringBuffer();
        StringBuffer volumestateBuf = new StringBuffer();
        StringBuffer volNameSpaceBuf = new StringBuffer();
        StringBuffer volAvailableSpaceBuf = new StringBuffer();
        StringBuffer volObjsBuf = new StringBuffer();
        StringBuffer volSubObjectsBuf = new StringBuffer();
        StringBuffer volCreationDateBuf = new StringBuffer();
        StringBuffer volModBuf = new StringBuffer();
        StringBuffer volArchiveBuf = new StringBuffer();
        LogicalVolume volume;
        String activateName = adminRes.getString("activateButton");
        String mountName = adminRes.getString("mountButton");

        // The listener is detached while the fields are filled because setSelectedIndex below
        // would otherwise call valueChanged, which calls back into this method. It is attached
        // again at the end.
        displayList.removeListSelectionListener(this);

        // An index past the end, for example after the selected volume was removed, falls back to
        // the first volume. An index of -1 leaves every field blank.
        if (theIndex >= NSSVolumes.size())
        {
            theIndex = 0;
        }
        if ((theIndex >= 0) && (NSSVolumes.size() > 0))
        {
            volume = (LogicalVolume) NSSVolumes.elementAt(theIndex);

            // With clearChange, pending unsaved quota edits for this volume are dropped before its
            // data is read.
            if (clearChange)
            {
                volume.clearLogicalVolProperties(); // clear any current changed
                                                    // value, and get the
                                                    // original data
            }

            volume.getLogicalVolProperties(); // initialize the logical volume

            poolStateBuf.append(volume.getPoolName());
            buf1.append(volume.getOwnerName());
            volumestateBuf.append(volume.getVolumeState());

            // Pool and owner are always shown. Namespace, space, counts and dates are filled only
            // when the state text equals the active-state string, and stay blank otherwise.
            if (volumestateBuf.toString().compareTo(adminRes.getString("VolStateActive")) == 0)
            {
                volNameSpaceBuf.append(volume.getVolumeNameSpace());
                volAvailableSpaceBuf.append(volume.getAvailableSpace());
                volObjsBuf.append(volume.getNumberObjects());
                volSubObjectsBuf.append(volume.getNumberFiles());

                volCreationDateBuf.append(volume.getCreationDate());
                volModBuf.append(volume.getModificationDate());
                volArchiveBuf.append(volume.getArchiveDate());

                activateName = adminRes.getString("deactivateButton");

                enableFieldsBasedOnState(true);
            }
            else
            // DeActive
            {
                enableFieldsBasedOnState(false);
            }

            // The mount state is added to the state text, giving the state, then the separator,
            // then the mounted or not-mounted string.
            if (volume.getVolumeMountState()) // Mounted???
            {
                mountName = adminRes.getString("disMountButton");
                buf2 = new StringBuffer();
                buf2.append(adminRes.getString("FieldSeparator")).append(adminRes.getString("volMounted"));
                volumestateBuf.append(buf2.toString());
            }
            else
            // not mounted
            {
                buf2 = new StringBuffer();
                buf2.append(adminRes.getString("FieldSeparator"))
                        .append(adminRes.getString("volNotMounted"));
                volumestateBuf.append(buf2.toString());
            }

            // This comes after enableFieldsBasedOnState and overrides its mount-button setting.
            // The SYS volume's mount button is always disabled; any other volume's is enabled
            // whatever its state.
            mountButton.setEnabled(!volume.isSYSVolume());

            displayList.setSelectedIndex(theIndex);
        }

        hostpool.setText(poolStateBuf.toString());
        volOwner.setText(buf1.toString());
        volState.setText(volumestateBuf.toString());
        volNameSpace.setText(volNameSpaceBuf.toString());
        availSize.setText(volAvailableSpaceBuf.toString());
        numObjects.setText(volObjsBuf.toString());
        numFiles.setText(volSubObjectsBuf.toString());
        volCreationDate.setText(volCreationDateBuf.toString());
        volModDate.setText(volModBuf.toString());
        volArchiveDate.setText(volArchiveBuf.toString());

        // The button labels also record the volume state. changeActivation and changeMountState
        // compare them with the "activateButton" and "mountButton" strings to choose the command,
        // so the labels must be set from the same resource keys.
        activateButton.setText(activateName);
        NConeFactory.novellJButton(activateButton, activateButton.getText(), "");
        mountButton.setText(mountName);
        NConeFactory.novellJButton(mountButton, mountButton.getText(), "");

        updateQuotaFields(theIndex);
        displayList.addListSelectionListener(this);
    }

    /**
     * Update the quota fields on the page. A changed quota that has not been
     * saved yet is shown instead of the original one.
     */
    private void updateQuotaFields(int theIndex)
    {
        StringBuffer volumestateBuf = new StringBuffer();
        LogicalVolume volume;
        StringBuffer bytesLimit = new StringBuffer();

        boolean unlimited = false;
        Long change_quota = null;
        long quota = 0;
        int comboIndex = 0;
        double correctedQuota = 0;

        // All quota listeners are detached while the controls are set from the volume. Otherwise
        // setting the combo index or the checkbox would come back through itemStateChanged or
        // actionPerformed and be taken as a user edit. They are attached again at the end of the
        // method.
        quotaText.removeKeyListener(this);
        quotaText.removeFocusListener(this);
        quotaSizeCombo.removeItemListener(this);
        noQuotaCheckbox.removeActionListener(this);

        if (theIndex >= NSSVolumes.size())
            theIndex = 0;

        if ((NSSVolumes.size() > 0) && (theIndex >= 0))
        {
            volume = (LogicalVolume) NSSVolumes.elementAt(theIndex);
            volumestateBuf.append(volume.getVolumeState());

            volume.getLogicalVolProperties(); // update the data...
            Boolean change_unlimited = volume.getChangeVolumeUnlimitedQuota();
            change_quota = volume.getChangeVolumeSize();

            quota = volume.getTotalSize();

            // A pending change, not yet saved, is shown in place of the volume's own value. A null
            // change means the user has not edited it.
            if (change_unlimited == null) // we have made no changes...
            {
                unlimited = volume.getVolumeUnlimitedQuota(); // get the actual
                                                              // data
            }
            else
            {
                unlimited = volume.getChangeVolumeUnlimitedQuota(); // get the
                                                                    // changed
                                                                    // data
            }
            if (change_quota == null) // we have made no quota changes
            {
                change_quota = new Long(quota);
            }

            noQuotaCheckbox.setSelected(unlimited);
            bytesLimit.append(String.valueOf(change_quota.longValue()));
        }

        // SetQuota
        if (noQuotaCheckbox.isSelected()) // if unalimited is going to be
                                          // selected. Set the label to 'no
                                          // quota'
        {
            quotaText.setText(adminRes.getString("noQuotaSize"));
            quotaSizeCombo.setSelectedIndex(0);
        }
        else // there is a quota in use... format it
        {
            if (change_quota != null)
                quota = change_quota.longValue(); // update the last possible
                                                  // change
            else
                quota = 0;

            // The byte count is turned into a size string, and the unit in that string picks the
            // combo index. The byte value is then rescaled from the first combo unit to that unit,
            // so the number and unit shown match.
            String convertString = String.valueOf(quota);
            convertString = StorageMain.getSizeString(convertString, adminRes.getString("byteString"));
            comboIndex = StorageMain.getPowerInt(StorageMain.getStringPower(convertString));
            // get the correct value for this size (correct to power)
            quotaSizeCombo.setSelectedIndex(comboIndex);

            correctedQuota = StorageMain.getSizeFromPower(quota,
                    (String) quotaSizeCombo.getItemAt(0),
                    (String) quotaSizeCombo.getItemAt(comboIndex));
            quotaText.setText(StorageMain.formatDoubleToString(correctedQuota, true));
        }

        // Only an active volume may have its quota edited. When unlimited is checked, the number
        // and unit stay disabled.
        if (volumestateBuf.toString().compareTo(adminRes.getString("VolStateActive")) == 0) // state
                                                                                            // is
                                                                                            // active
        {
            // Enable the unlimited and quota fields
            noQuotaCheckbox.setEnabled(true);

            if (noQuotaCheckbox.isSelected())
            {
                quotaText.setEnabled(false);
                quotaSizeCombo.setEnabled(false);
            }
            else
            {
                quotaText.setEnabled(true);
                quotaSizeCombo.setEnabled(true);
            }
        }

        else
        { // State is deactive...
            noQuotaCheckbox.setEnabled(false);
            quotaText.setEnabled(false);
            quotaSizeCombo.setEnabled(false);
        }

        quotaText.addKeyListener(this);
        quotaText.addFocusListener(this);
        quotaSizeCombo.addItemListener(this);
        noQuotaCheckbox.addActionListener(this);
    }

    /** set the state of buttons that's is dependent on State Fielids */
    public void enableFieldsBasedOnState(boolean stateActive)
    {
        volNameSpaceLabel.setEnabled(stateActive);
        volQuotaLabel.setEnabled(stateActive);
        availSizeLabel.setEnabled(stateActive);
        numObjectsLabel.setEnabled(stateActive);
        numFilesLabel.setEnabled(stateActive);
        volCreationDateLabel.setEnabled(stateActive);
        volModDateLabel.setEnabled(stateActive);
        volArchiveDateLabel.setEnabled(stateActive);

        renameButton.setEnabled(stateActive);
        mountButton.setEnabled(stateActive);
        propertiesButton.setEnabled(stateActive);
        updateNDSButton.setEnabled(stateActive);
    }

    /** Can have only one selected at a time; pass it to updateFields() */
    public void valueChanged(ListSelectionEvent e)
    {
        // Selecting the index that is already current does nothing. Running updateFields would
        // clear that volume's unsaved quota edits.
        if (!((JList) e.getSource()).isSelectionEmpty())
        {
            int origIndex = selectedIndex;
            selectedIndex = displayList.getSelectedIndex();
            if (origIndex != selectedIndex)
            {
                updateFields(selectedIndex, true);
            }

        }

    }

    /**
     * ActionListener interface implementation Called when any of the Buttons are
     * hit by the user
     */
    public void actionPerformed(ActionEvent e)
    {
        Object o = e.getSource();
        Cursor cursor;
        int index;

        // Each button is handled only while it is enabled.
        if (o == newVolumeButton && newVolumeButton.isEnabled())
        {
            StorageMain.createLogicalVolume(theShell);
            fillNSSVolumes();
            // After a volume is created, the list is rebuilt and the first volume is shown.
            updateFields(0, true);
        }

        else if (o == renameButton && renameButton.isEnabled())
        {
            renameLogicalVolume();
        }

        else if (o == deleteVolumeButton && deleteVolumeButton.isEnabled())
        {
            deleteLogicalVolume();
        }

        else if (o == activateButton && activateButton.isEnabled())
        {
            changeActivation();
        }

        else if (o == mountButton && mountButton.isEnabled())
        {
            changeMountState();
        }

        else if (o == propertiesButton && propertiesButton.isEnabled())
        {
            getVolumeProperties();
        }

        else if (o == updateNDSButton && updateNDSButton.isEnabled())
        {
            updateNDS();
        }

        else if (o == cowButton && cowButton.isEnabled())
        {
            System.out.println("cowButton pressed");
        }

        else if (o == refreshButton && refreshButton.isEnabled())
        {
            // The selection is kept by name across the refetch because indexes can shift. If the
            // name is gone, index 0 is used. If a name occurs twice, the last match wins.
            String theName = (String) displayList.getSelectedValue();
            cursor = this.getCursor();
            this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            StorageMain.statStorage.initialize(); // refetch of the NSS data
                                                  // from the server
            fillNSSVolumes();
            this.setCursor(cursor);
            index = 0;
            for (int i = 0; i < listmodel.getSize(); i++)
            {
                if (((String) listmodel.elementAt(i)).equals(theName))
                {
                    index = i;
                }
            }
            updateFields(index, true);
        }

        else if (o == noQuotaCheckbox && noQuotaCheckbox.isEnabled())
        {
            index = displayList.getSelectedIndex();
            LogicalVolume theVolume = (LogicalVolume) NSSVolumes.elementAt(index);
            theVolume.setChangeVolumeUnlimitedQuota(noQuotaCheckbox.isSelected());

            // start the changed quota from the pool size
            theVolume.setChangeVolumeQuota(theVolume.getPoolSize());

            updateQuotaFields(index);
            setModified(true, this);
        }
    }

    // ItemListener
    public void itemStateChanged(ItemEvent e)
    {
        // A unit change only rescales the displayed number of the pending or current quota into
        // the new unit; no change is stored. JComboBox sends both a deselect and a select event
        // for one change, and both give the same text because they read the selected index.
        if (e.getSource() == quotaSizeCombo)
        {
            if (quotaSizeCombo.isEnabled())
            {
                quotaSizeCombo.removeItemListener(this);
                quotaText.removeKeyListener(this);
                quotaText.removeFocusListener(this);

                int index = displayList.getSelectedIndex();
                LogicalVolume theVolume = (LogicalVolume) NSSVolumes.elementAt(index);
                long quota = getQuotaInBytes();

                double correctedQuota = StorageMain.getSizeFromPower(quota, (String) quotaSizeCombo.getItemAt(0),
                        (String) quotaSizeCombo.getItemAt(quotaSizeCombo.getSelectedIndex()));
                quotaText.setText(StorageMain.formatDoubleToString(correctedQuota, true));

                quotaSizeCombo.addItemListener(this);
                quotaText.addKeyListener(this);
                quotaText.addFocusListener(this);
            }
        }
    }

    //	KeyListener
    public void keyPressed(KeyEvent e)
    {

    }

    public void keyTyped(KeyEvent e)
    {

    }

    public void keyReleased(KeyEvent e)
    {

        switch (e.getKeyCode())
        {
            case KeyEvent.VK_ENTER:
            {
                // Enter with unchanged text does nothing. Quota listeners are detached while the
                // value is tested, so a focus change during the test or its warning does not start
                // a second test.
                if (!quotaTextFocus.equals(quotaText.getText())) // has the user
                                                                 // really
                                                                 // changed the
                                                                 // number???
                {
                    quotaText.removeKeyListener(this);
                    quotaText.removeFocusListener(this);
                    testNewQuotaValue();
                    quotaText.addKeyListener(this);
                    quotaText.addFocusListener(this);
                }
                break;
            }

            // Escape drops the pending quota and unlimited changes and shows the volume's own
            // values again.
            case KeyEvent.VK_ESCAPE:
            {
                quotaText.removeKeyListener(this);
                quotaText.removeFocusListener(this);
                resetToOrigQuota(); // reset the display to the original...
                quotaText.addKeyListener(this);
                quotaText.addFocusListener(this);
                break;
            }

            default:
                break;
        } // end switch...
    }

    public void focusGained(FocusEvent f)
    {
        Object o = f.getSource();

        if (o == quotaText)
            quotaTextFocus = quotaText.getText();

        else if (o == displayList)
        {
            // Same guard as valueChanged: only a real change of selection reloads the fields and
            // discards pending edits.
            int origIndex = selectedIndex;
            selectedIndex = displayList.getSelectedIndex();
            if (origIndex != selectedIndex)
            {
                updateFields(selectedIndex, true);
            }
        }
    }

    public void focusLost(FocusEvent f)
    {
        if (f.getSource() == quotaText)
        {
            // Leaving the field tests the typed value just as Enter does, with listeners detached
            // for the same reason.
            if (!quotaTextFocus.equals(quotaText.getText())) // has the user
                                                             // really changed
                                                             // the number???
            {
                quotaText.removeKeyListener(this);
                quotaText.removeFocusListener(this);
                testNewQuotaValue();
                quotaText.addKeyListener(this);
                quotaText.addFocusListener(this);
            }
        }
    }

    /**
     * Something is incorrect... Reset the display of the quota value
     */
    private void resetToOrigQuota()
    {
        LogicalVolume volume;
        int thisIndex = 0;

        thisIndex = displayList.getSelectedIndex();
        volume = (LogicalVolume) NSSVolumes.elementAt(thisIndex);
        volume.getLogicalVolProperties(); // update the data...
        // Both pending values must be cleared, or updateQuotaFields would keep showing them in
        // place of the volume's data.
        volume.clearChangeVolumeQuota(); // must clear these values...
        volume.clearChangeVolumeUnlimitedQuota();
        updateQuotaFields(thisIndex);
    }

    /**
     * The user has typed a new value in the quota text box. Test the new value
     * and store it if it is valid. Other wise reset the default value.
     */
    private void testNewQuotaValue()
    {
        long quotaSize;
        long oldQuotaSize;
        long poolSize;

        String quotaString;
        double quotaDouble;
        double correctedQuota;
        int comboIndex = 0;
        int thisIndex = 0;
        String poolSpace;

        thisIndex = displayList.getSelectedIndex(); // what is the index into
                                                    // our list?

        if ((NSSVolumes.size() > 0) && (thisIndex != -1))
        {
            comboIndex = quotaSizeCombo.getSelectedIndex();
            LogicalVolume volume = (LogicalVolume) NSSVolumes.elementAt(thisIndex);
            volume.getLogicalVolProperties(); // update the data...

            // The volume's current size is the base for the "unchanged" test, and it is shown
            // again in the chosen unit if the new value is rejected.
            oldQuotaSize = volume.getTotalSize(); // get the current usage;

            poolSize = volume.getPoolSize();
            poolSpace = volume.getPoolSpace();
            correctedQuota = StorageMain.getSizeFromPower(oldQuotaSize, // get
                                                                        // the
                                                                        // adjusted
                                                                        // value
                    (String) quotaSizeCombo.getItemAt(0),
                    (String) quotaSizeCombo.getItemAt(comboIndex));
            quotaString = quotaText.getText();

            try
            {
                // Text that is not a number, including the no-quota text, throws
                // NumberFormatException and gets the same warning as a value that is too large.
                quotaDouble = Double.valueOf(quotaString).doubleValue(); // get
                                                                         // what
                                                                         // the
                                                                         // user
                                                                         // wants.
                quotaSize = StorageMain.convertSizeToBytes(quotaDouble, comboIndex); // what

                // A value equal to the current size is not stored as a change.
                if (quotaSize == oldQuotaSize) // if noting has really changed,
                                               // don't change anything
                    return;
                else if (quotaSize <= poolSize) // the quota fits into the pool
                {
                    volume.setChangeVolumeQuota(quotaSize); // store this value
                    setModified(true, this);
                }
                else
                // problem error
                {
                    BuildServerMessage
                            .displayWarning(null,
                                    MessageFormat.format(adminRes.getString("NSSVolumeQuotaError"),
                                            quotaText.getText() + (String) quotaSizeCombo.getSelectedItem(), "0"
                                                    + adminRes.getString("byteString"), poolSpace));
                    quotaText.setText(StorageMain.formatDoubleToString(correctedQuota, true));
                }

            }
            catch (NumberFormatException e)
            {
                BuildServerMessage
                        .displayWarning(null,
                                MessageFormat.format(adminRes.getString("NSSVolumeQuotaError"),
                                        quotaText.getText() + (String) quotaSizeCombo.getSelectedItem(), "0"
                                                + adminRes.getString("byteString"), poolSpace));
                quotaText.setText(StorageMain.formatDoubleToString(correctedQuota, true));
            }
        }
    }

    /**
     * Change the name of a Logical Volume.
     */
    private void renameLogicalVolume()
    {
        int index;
        LogicalVolume volume;

        if (listmodel.getSize() < 1)
            return;

        index = displayList.getSelectedIndex();
        if (index < 0)
            return;

        volume = (LogicalVolume) NSSVolumes.elementAt(index);

        if (volume.isSYSVolume()) // warn before renaming the SYS volume
        {
            StringBuffer buf = new StringBuffer();
            
            buf.append(adminRes.getString("RenameSysVolumeWarning"))
               .append(adminRes.getString("newLine"))
               .append(adminRes.getString("newLine"))
               .append(adminRes.getString("ConfirmContinue"));
            // A return of 16 from the warning abandons the operation.
            if (BuildServerMessage.displayWarningWithCancel(null,
                    buf.toString()) == 16) return;
        }
        
        String oldName = volume.getVolumeName(); 
        		
        Cursor currentCursor = this.getCursor();
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // The list is rebuilt after the rename and the first volume is selected, since the old
        // name is no longer in it.
        StorageMain.renameLogicalVolume(volume, false, theShell);  	

        StorageMain.statStorage.initialize(); // refetch of the NSS data from
                                              // the server
        fillNSSVolumes();
        updateFields(0, true);
        this.setCursor(currentCursor);
    }

    /**
     * delete an NSS logical volume...
     */
    private void deleteLogicalVolume()
    {
        Cursor currentCursor;
        int index;
        LogicalVolume volume;
        String volName;
        int returnValue = 0;

        index = displayList.getSelectedIndex();
        if (index < 0)
            return;

        volume = (LogicalVolume) NSSVolumes.elementAt(index);

        if (volume.isSYSVolume()) // warn before killin the SYS volume
        {
            StringBuffer buf = new StringBuffer();
            
        	buf.append(adminRes.getString("DeleteSysNSSVolumeWarning"))
        	   .append(adminRes.getString("newLine"))
        	   .append(adminRes.getString("newLine"))
               .append(adminRes.getString("ConfirmContinue"));
            if (BuildServerMessage.displayWarningWithCancel(null,
                    buf.toString()) == 16) return;
        }

        volName = volume.getVolumeName();
        // The GUID is read by name before the volume is deleted, then passed to deleteVolume.
        String guid = StorageMain.buildServerMessage.GetVolumeDFSGuid(volName);

        if (listmodel.getSize() < 1)
        {
            return;
        }
        index = 0;
        String selectedVolume = (String) displayList.getSelectedValue();
        if (selectedVolume == null)
        {
            return;
        }
        currentCursor = this.getCursor();
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        if ((returnValue = StorageMain.deleteVolume(selectedVolume, true, guid)) != 0)
        {
            // The cursor is restored before the error is shown. The tree and list are refreshed
            // even after a failure.
            this.setCursor(currentCursor);
            BuildServerMessage.displayServerError(returnValue, selectedVolume);
        }
        theShell.refreshEntireTree();

        // update a new list
        StorageMain.statStorage.initialize(); // refetch of the NSS data from
                                              // the server
        fillNSSVolumes();
        updateFields(0, true);
        this.setCursor(currentCursor);
    }

    /**
     * change the Activation state from active to deactive and deactive to
     * active.
     */
    private void changeActivation()
    {
        String command = null;
        String volumeName = null;

        if (listmodel.getSize() < 1)
        {
            return;
        }
        int index = displayList.getSelectedIndex();
        if (index < 0)
        {
            return;
        }

        LogicalVolume theVolume = (LogicalVolume) NSSVolumes.elementAt(index);
        volumeName = theVolume.getVolumeName();

        //	Is it currently active or deactive???
        if (activateButton.getText().compareTo(adminRes.getString("activateButton")) == 0)
            command = "active";
        else
        {
            StringBuffer buf = new StringBuffer();
            
            buf.append(MessageFormat
                       .format(adminRes.getString("OpenFileVolumeWarning"),
                                    volumeName))
               .append(adminRes.getString("newLine"))
               .append(adminRes.getString("newLine"))
               .append(adminRes.getString("ConfirmContinue"));
            if (BuildServerMessage.displayWarningWithCancel(null, buf
                    .toString()) == 16)
            {
                return;
            }
            command = "deactive";
        }
        StorageMain.buildServerMessage.changeVolumeState(volumeName, command);

        // The fields are read again so the button labels follow the new state.
        updateFields(displayList.getSelectedIndex(), true);
    }

    /**
     * change the Mounted state from mounted to dismounted and dismounted to
     * mounted.
     */
    private void changeMountState()
    {
        String command = null;
        String volumeName = null;

        if (listmodel.getSize() < 1)
        {
            return;
        }

        int index = displayList.getSelectedIndex();
        if (index < 0)
        {
            return;
        }

        LogicalVolume theVolume = (LogicalVolume) NSSVolumes.elementAt(index);
        volumeName = theVolume.getVolumeName();

        //	Is it currently mounted or dismounted???
        if (mountButton.getText().compareTo(adminRes.getString("mountButton")) == 0)
            command = "mounted";
        else
        {
            StringBuffer buf = new StringBuffer();
            
            buf.append(MessageFormat.format(adminRes.getString("OpenFileVolumeWarning"),
            		volumeName))
               .append(adminRes.getString("newLine"))
               .append(adminRes.getString("newLine"))
               .append(adminRes.getString("ConfirmContinue"));
            if (BuildServerMessage.displayWarningWithCancel(null, buf
                    .toString()) == 16)
            {
                return;
            }
            command = "dismounted";
        }
        StorageMain.buildServerMessage.changeVolumeState(volumeName, command);

        updateFields(displayList.getSelectedIndex(), true);
    }

    /**
     * The button has been pressed to go to the NetWare Attributes Page of the Volume
     */
    private void getVolumeProperties()
    {
        ObjectEntry containerEntry, objectEntry;
        // The container is named "tree/context" and the volume object "server_volume". For
        // example, server SRV1 and volume DATA give SRV1_DATA.
        String containerName = new StringBuffer().append(StorageMain.getTreeName())
        		                                 .append("/")
        		                                 .append(StorageMain.getContextName())
        		                   			     .toString();
        String volName = new StringBuffer().append(StorageMain.getServerName())
        		                           .append("_")
		                                   .append((String) displayList.getSelectedValue())
		                                   .toString();

        try
        {
            containerEntry = StorageMain.ndsNS.getObjectEntry(containerName);
            objectEntry = StorageMain.ndsNS.getObjectEntry(containerEntry, volName);
            String pageName = adminRes.getString("AttributesTabName");
            String menuName = adminRes.getString("AttributesMenuName");
            StorageMain.showPropertyPage(objectEntry, "Volume", pageName, menuName);
        }
        catch (SPIException e)
        {
            new NMsgBox(null, adminRes.getString("ErrorTitle"), 
                        adminRes.getString("VolumeNotInNDS"), 3, null).launch();
        }
    }

    /** get the quota in bytes */
    private long getQuotaInBytes()
    {
        int index = 0;
        long quota = 0;

        index = displayList.getSelectedIndex();

        LogicalVolume volume = (LogicalVolume) NSSVolumes.elementAt(index);
        volume.getLogicalVolProperties(); // update the data...
        // A pending size is returned in place of the volume's current size.
        Long volumeSize = volume.getChangeVolumeSize();

        if (volumeSize == null)
            quota = volume.getTotalSize(); // get the default, if the user has
                                           // not changed the quota.
        else
            quota = volumeSize.longValue();

        return quota;
    }

    /** update the NDS object */
    private void updateNDS()
    { // Get this volume,
        // add it to the NDS and the VLDB
        int index = displayList.getSelectedIndex();

        LogicalVolume volume = (LogicalVolume) NSSVolumes.elementAt(index);
        volume.getLogicalVolProperties(); // update the data...
        String volumeName = volume.getVolumeName();
        String dfsGuid = StorageMain.buildServerMessage.GetVolumeDFSGuid(volumeName);
        // A volume without a DFS GUID is given one first, so NDS and the VLDB both get the same
        // GUID.
        if (dfsGuid == null)
        {
            dfsGuid = StorageMain.buildServerMessage.SetVolumeDFSGuid(volumeName, null);
        }
        StorageMain.addVolumeToNDS(volumeName, dfsGuid, volume.getPoolName());
        StorageMain.addVolumeToVLDB(dfsGuid, volumeName);
    }
}
