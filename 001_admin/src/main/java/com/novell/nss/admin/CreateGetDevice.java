/*
 * A wizard page where the user picks free storage from a four-column table to build a new volume
 * or pool, or to grow an existing one, and sets how much of each entry to use. onActivate reads
 * the target from StorageMain.NewVolume (create) or from the edited Volume (increase), and fills
 * displayList and the table rows once. tableChanged and processSelectColumn keep the running total
 * objSize and the sharable-drive rules in step as cells change, and nextPage and focusLost commit
 * the value still in the integer editor. processDeviceList turns checked rows into VolumeSegments,
 * creating partitions on the server for unpartitioned space, and finish sends them as a size
 * change. Most state is static so other pages can read it through the static accessors; each
 * constructor replaces the model and displayList.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NJTable;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.nss.c1common.BuildC1ServerMessage;
import com.novell.nss.c1common.NumberCellEditor;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Listens to its own table model so totals and selection rules are rechecked after every cell
 * update, and to the used-size editor's focus so a typed value is committed when the editor loses
 * focus.
 */
public class CreateGetDevice extends NWizardPage implements TableModelListener, FocusListener {

    /**
     * Static so the static processDeviceList can also build its warning and error texts.
     */
    private static final NSSAdminTools adminRes = new NSSAdminTools();

    // Table specific variables
    public final int NUMBER_COLUMNS = 4;
    /**
     * Column indices; they must match the order used by getValueAt, setValueAt,
     * initDeviceTableHeadersSize and the columnNames array in CustomDataModel.
     */
    public final int SELECT_COLUMN = 0;
    public final int USED_COLUMN = 1;
    public final int NAME_COLUMN = 2;
    public final int AVAIL_COLUMN = 3;

    /**
     * Upper limit checked against objSize in processSelectColumn when a row is checked for a
     * non-traditional target, in the same units as objSize.
     */
    public final int MAX_POOL_SIZE = 8388608;

    private JLabel sizeLabel;
    private NWrapLabel deviceInfoLabel;
    private JLabel objSizeLabel;

    private NJTable deviceTable = null;
    /**
     * Static because getNode and processDeviceList read it, so they always see the model of the
     * most recently constructed page.
     */
    private static CustomDataModel customDataModel;
    private TableModel tableModel;
    /**
     * Editor installed on the table by StorageMain.setUpIntegerEditor; its text holds the
     * in-progress used size that nextPage and focusLost copy into the model.
     */
    private NumberCellEditor usedIntegerField;

    /**
     * Row last changed or entered for editing, set by tableChanged and isCellEditable; -1 means no
     * pending edit to commit.
     */
    private int lastRow = -1;

    private NWizard wiz;
    private Shell theShell;
    private String helpFile;

    // Volume Create specific
    private static Volume newVolume = null;
    private String newObjectName = "";
    /**
     * Volume type of the target; compared with 101 for traditional volumes and 105 for pools, and
     * matched against partition types when listing free space.
     */
    private static int createType;

    /**
     * Running total shown in objSizeLabel: in create mode the sum of used sizes, in edit mode the
     * existing volume size plus that sum.
     */
    private static long objSize;
    /**
     * Set when the list is refilled or a used size is accepted; other pages read and reset it
     * through the static accessors.
     */
    private static boolean objSizeChanged;

    /**
     * Source objects (Volume or Partition) for the rows; each row's user object is its index here,
     * so rows and this list must stay paired.
     */
    private static Vector displayList;
    /**
     * Segments to add in edit mode; the create constructor leaves it null because
     * processDeviceList then writes to newVolume instead.
     */
    private static Vector newSegList;

    private static Volume editObject;
    private static boolean editObjectIsSharable;

    /**
     * Raised by the model's setValueAt when a used size is out of range; nextPage clears it before
     * the call and checks it after, to stay on the page.
     */
    private boolean setValueAtFailed = false;

    /**
     * In create mode for a pool, the first checked row fixes selectedIsSharable and later checked
     * rows must match it; selectedCount tracks how many accepted rows are checked.
     */
    private int selectedCount = 0;
    private static boolean selectedIsSharable;

    /**
     * Free space smaller than this is not listed; onActivate sets it before fillFreeList runs.
     */
    private long minDisplaySize;

    // Constructors
    public CreateGetDevice(NWizard wiz, Shell theShell, String helpFile) {
        super(wiz);
        this.wiz = wiz;
        this.theShell = theShell;
        this.helpFile = helpFile;
        setLayout(null);
        customDataModel = new CustomDataModel();
        displayList = new Vector(10);
        newSegList = null;
        objSize = 0;
        editObject = null;
        editObjectIsSharable = false;
        objSizeChanged = false;
        initDialog();
    }

    // Constructors
    public CreateGetDevice(NWizard wiz, Volume editObject, Shell theShell, String helpFile) {
        super(wiz);
        setLayout(null);
        this.wiz = wiz;
        this.theShell = theShell;
        this.helpFile = helpFile;
        customDataModel = new CustomDataModel();
        displayList = new Vector(10);
        newSegList = new Vector(10);
        CreateGetDevice.editObject = editObject;
        objSize = CreateGetDevice.editObject.getVolumeSize();
        initDialog();
        wiz.setNextButton(false);
        wiz.setFinishButton(true);
    }

    private void initDialog() {
        setLayout(new BorderLayout(10, 10));

        deviceInfoLabel = new NWrapLabel(adminRes.getString("volDeviceLabel"));
        add(deviceInfoLabel, BorderLayout.NORTH);

        // Returning false lets Tab move focus out of the table instead of between its cells.
        deviceTable = new NJTable(customDataModel) {
            public boolean isManagingFocus() {
                return false;
            }
        };

        NConeFactory.novellJTable(deviceTable, adminRes.getString("volDeviceLabel"),""); 
        deviceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        deviceTable.setColumnSelectionAllowed(false);
        // Keeps the columns created at construction, so the widths set below are not lost when the
        // model fires changes.
        deviceTable.setAutoCreateColumnsFromModel(false);
        deviceTable.setShowGrid(false);
        deviceTable.setIntercellSpacing(new Dimension(3, 3));
        tableModel = deviceTable.getModel();
        tableModel.addTableModelListener(this);
        // Focus listener on the editor lets focusLost commit a value typed but not yet confirmed.
        usedIntegerField = StorageMain.setUpIntegerEditor(deviceTable);
        usedIntegerField.addFocusListener(this);

        // Set the preferred column widths of the device table
        initDeviceTableHeadersSize();

        JScrollPane jsp = new JScrollPane(deviceTable);
        NConeFactory.novellJScrollPane(jsp, "",""); 
        add(jsp, BorderLayout.CENTER);
        jsp.setColumnHeader(new JViewport());
        deviceTable.setPreferredScrollableViewportSize(new Dimension(340, 126));

        JPanel bottomPanel = new JPanel();
        NConeFactory.novellJPanel(bottomPanel, "",""); 
        bottomPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        sizeLabel = new JLabel(adminRes.getString("totalVolSize"));
        NConeFactory.novellJLabel(sizeLabel, Loc.removeHotChar(adminRes.getString("totalVolSize")),""); 
        bottomPanel.add(sizeLabel);
        // Shows the starting total: 0 in create mode, the existing size in edit mode.
        objSizeLabel = new JLabel(String.valueOf(objSize));
        NConeFactory.novellJLabel(objSizeLabel, String.valueOf(objSize),""); 
        bottomPanel.add(objSizeLabel);
        add(bottomPanel, BorderLayout.SOUTH);
    }

    /**
     * Column 0 holds only a checkbox, so it gets no preferred width; the device name column gets
     * the most.
     */
    private void initDeviceTableHeadersSize() {
        int index;

        for (index = 0; index < NUMBER_COLUMNS; index++) {
            TableColumn tc = deviceTable.getColumnModel().getColumn(index);
            switch (index) {
                case SELECT_COLUMN:
                    tc.setPreferredWidth(0);
                    break;
                case NAME_COLUMN:
                    tc.setPreferredWidth(150);
                    break;
                case USED_COLUMN:
                    tc.setPreferredWidth(30);
                    break;
                case AVAIL_COLUMN:
                    tc.setPreferredWidth(30);
                    break;
            } // switch()
        } // for()
    }

    public void help() {
        theShell.launchHelp("novellnss",helpFile,wiz);
    }

    /**
     * Chooses the target from StorageMain.NewVolume or the edited volume; in edit mode it also
     * reads whether the edited volume's disk drive is sharable, which processSelectColumn compares
     * each checked row against.
     */
    public int onActivate(int direction) {
        int result = super.onActivate(direction);

        if (editObject == null) {
            newVolume = StorageMain.NewVolume;
            newObjectName = StorageMain.NewVolume.getVolumeName();
            createType = StorageMain.NewVolume.getVolumeType();
        } else {
            newObjectName = editObject.getVolumeName();
            createType = editObject.getVolumeType();
            editObjectIsSharable = StorageMain.getPartitionFromVolume(editObject).getDiskDrive().getSharable();
        }

        // 101: traditional volume
        if (createType == 101) {
            String title = null;
            if (editObject == null)
                title = adminRes.getString("volCreateTitle2");
            else
                title = adminRes.getString("volEditTitle");
            wiz.setTitle(title + newObjectName + adminRes.getString("createStorageTitle"));
            sizeLabel.setText(adminRes.getString("totalVolSize"));
            deviceInfoLabel.setText(adminRes.getString("volDeviceLabel"));
            NConeFactory.novellJTable(deviceTable, adminRes.getString("volDeviceLabel"),"");
            minDisplaySize = 10L;
        } else {
            String title = null;
            if (editObject == null)
                title = adminRes.getString("poolCreateTitle2");
            else
                title = adminRes.getString("poolEditTitle");
            wiz.setTitle(title + newObjectName + adminRes.getString("createStorageTitle"));
            sizeLabel.setText(adminRes.getString("totalPoolSize"));
            deviceInfoLabel.setText(adminRes.getString("poolDeviceLabel"));
            NConeFactory.novellJTable(deviceTable, adminRes.getString("poolDeviceLabel"),"");
            minDisplaySize = 10L;
        }

        // fill the list only when it is empty,
        // otherwise keep the current entries
        if (displayList.size() <= 0) {
            fillFreeList();
            objSizeChanged = true;
        }

        deviceTable.updateUI();
        return result;
    }

    /**
     * Commits the editor text for lastRow the same way focusLost does, but returns -1 to stay on
     * the page when the model rejected the value. A blank text falls back to the stored value; the
     * commit runs when the stored value is 0 or the text differs, e.g. stored 0 and text "500"
     * stores 500.
     */
    public int nextPage() {
        // update the values used in the table
        // since nodes are only saved when moved from

        if (lastRow != -1) {
            String editString = usedIntegerField.getText();
            Integer oldValue = (Integer) tableModel.getValueAt(lastRow, USED_COLUMN);
            if (editString.trim().length() == 0)
                editString = oldValue.toString();
            if ((oldValue.intValue() == 0) || (editString.equals(oldValue.toString()) == false)) {
                setValueAtFailed = false;
                tableModel.setValueAt(new Integer(editString), lastRow, USED_COLUMN);
                if (setValueAtFailed == true)
                    return -1;
                customDataModel.fireTableCellUpdated(lastRow, USED_COLUMN);
                customDataModel.fireTableCellUpdated(lastRow, AVAIL_COLUMN);
            }
        }

        // A total of zero or less means nothing usable was selected, so error 8 is shown and the
        // page is kept.
        if (objSize <= 0) {
            BuildServerMessage.displayServerError(8);
            return -1;
        }
        return super.nextPage();
    }

    /**
     * Finish is enabled by the edit-mode constructor; the page's result is whatever
     * finishIncreaseSize returns.
     */
    public boolean finish() {
        int result = 1;
        return finishIncreaseSize();
    } // finish()

    /**
     * Rejects a total below the current size, builds segments with processDeviceList, and if any
     * were added asks the server to change a traditional volume (101) or a pool (105), chosen by
     * the type of the volume's first partition. Returns true only when the last result is 0,
     * including the case where nothing was added.
     */
    private boolean finishIncreaseSize() {
        if (objSize < editObject.getVolumeSize()) {
            BuildServerMessage.displayServerError(8, editObject
                    .getVolumeName());
            return false;
        }

        int result = processDeviceList();
        if ((result == 0) && (newSegList.size() > 0)) {
            String name = editObject.getVolumeName();
            int type = editObject.getPartitionList()[0].getPartitionType();

            Cursor saveCursor = getCursor();
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            // 101: traditional volume, 105: pool
            if (type == 101) {
                result = StorageMain.buildServerMessage.changeVolumeSize(name, newSegList);
            } else if (type == 105) {
                result = StorageMain.buildServerMessage.changePoolSize(name, newSegList);
            }

            // On a server error the cursor is restored before the message box; storage statistics
            // are refreshed in both cases.
            if (result != 0) {
                setCursor(saveCursor);
                BuildServerMessage.displayError(null, adminRes.getString("ChangeSizeError"));
            }

            // refresh stats
            StorageMain.statStorage.initialize();
            setCursor(saveCursor);
        }
        return result == 0;
    }

    public boolean wasFinishSuccessful() {
        return true;
    }

    /**
     * Rebuilds displayList and the rows together: matching free-space volumes first, then
     * unpartitioned free space, each row's user object holding its index in displayList.
     */
    private void fillFreeList() {
        customDataModel.clearVector();
        displayList.removeAllElements();
        deviceTable.repaint();

        // put all volumes that are freespace
        // and are of the same type as our target
        Vector volFreeSpaceList = StorageMain.statStorage.getVolumeFreeSpaceList();
        for (int index = 0; index < volFreeSpaceList.size(); index++) {
            Volume vol = (Volume) volFreeSpaceList.elementAt(index);
            // Only free-space volumes (type 0) whose first partition has the target type are
            // listed, e.g. free space inside a pool partition when creating a pool.
            int type = vol.getPartitionList()[0].getPartitionType();
            // volume type 0: free space
            if ((vol.getVolumeType() == 0) && (type == createType)) {
                // we do not want those smaller than our lower display limit.
                if (vol.getVolumeSize() >= minDisplaySize) {
                    displayList.addElement(volFreeSpaceList.elementAt(index));
                }
            }
        }

        // next put all partitions that are freespace also
        Vector partFreeSpaceList = StorageMain.statStorage.getPartitionFreeSpaceList();
        for (int index = 0; index < partFreeSpaceList.size(); index++) {
            Partition part = (Partition) partFreeSpaceList.elementAt(index);
            int type = part.getPartitionType();
            long size = part.getPartitionSizeInMB();
            // Unpartitioned space is any partition of type 0 of at least the minimum size,
            // whatever the target type.
            if ((type == 0) && (size >= minDisplaySize)) {
                displayList.addElement(part);
            }
        }

        String type = "";
        String name = "";

        // fill the view
        NSSListData nodeData = null;
        // usedSize stays 0, so every row starts unchecked with its whole size shown as available.
        long totalSize = 0;
        long freeSize = 0;
        long usedSize = 0;
        for (int cnt = 0; cnt < displayList.size(); cnt++) {
            if (displayList.elementAt(cnt) instanceof Volume) {
                Volume volume = (Volume) displayList.elementAt(cnt);
                Partition temp = volume.getPartitionList()[0];

                // Volumes reach this list only with type 0, so the row label comes from the
                // partition type string.
                if (volume.getVolumeType() == 0)
                    type = Partition.getTypeString(temp.getPartitionType());
                else
                    type = volume.getVolumeName();
                name = temp.getNextFreeSpaceName();
                totalSize = volume.getVolumeSize();
                freeSize = volume.getVolumeSize();
            } else if (displayList.elementAt(cnt) instanceof Partition) {
                Partition part = (Partition) displayList.elementAt(cnt);
                type = adminRes.getString("unpartType");
                name = part.getUnpartitionedName();
                totalSize = part.getPartitionSizeInMB();
                freeSize = part.getPartitionSizeInMB();
            } else {
                continue;
            }

            nodeData = new NSSListData(type);
            nodeData.setDeviceName(name);
            nodeData.setUseThis(false);
            nodeData.setTotalSize(totalSize);
            nodeData.setFreeSize(freeSize);
            nodeData.setUsedSize(usedSize);
            nodeData.setUserObject(new Integer(cnt));
            customDataModel.addNode(nodeData);
        }
    }

    // static accessor methods
    public static long getVolumeSize() {
        return objSize;
    }

    public static boolean getObjSizeChanged() {
        return objSizeChanged;
    }

    public static void setObjSizeChanged(boolean bool) {
        objSizeChanged = bool;
    }

    public static Vector getDeviceList() {
        return displayList;
    }

    /**
     * Returns null when idx is past the last row.
     */
    public static NSSListData getNode(int idx) {
        NSSListData data = null;
        if (idx < customDataModel.nodevector.size())
            data = (NSSListData) customDataModel.nodevector.elementAt(idx);
        return data;
    }

    /**
     * In create mode this is the sharability fixed by the first checked row; in edit mode it is
     * the edited volume's drive.
     */
    public static boolean getSharable() {
        if (editObject == null)
            return selectedIsSharable;
        return editObjectIsSharable;
    }

    /**
     * Walks the checked rows with a used size above 0 and turns each into a VolumeSegment.
     * Unpartitioned rows are cloned, resized and created as partitions of the target type on the
     * server; free-space volume rows reuse their partition and existing offset. Segments go to
     * newVolume in create mode or newSegList in edit mode. Returns -1 when the user cancels, the
     * error code when partition creation fails, otherwise the last createPartition result or 0 if
     * none ran.
     */
    public static int processDeviceList() {

        NSSListData nodeData = null;
        Partition part = null;
        Volume volume = null;
        VolumeSegment volSeg = null;
        // Keeps the implicit-partition warning to one prompt per call, however many partitions are
        // created.
        boolean showWarning = true;
        int result = 0;
        int index;

        String NL = adminRes.getString("newLine");

        // clean up
        if (editObject == null) {
            newVolume.clearVolumeSegment();
        }

        for (index = 0; index < customDataModel.nodevector.size(); index++) {
            nodeData = (NSSListData) customDataModel.nodevector.elementAt(index);
            if (nodeData.getUseThis()) {
                long tempsize = nodeData.getUsedSize();
                if (tempsize > 0) {
                    int pointer = nodeData.getUserObject().intValue();

                    if (displayList.elementAt(pointer) instanceof Partition) {
                        volume = null;
                        // A clone is resized, so the entry in displayList keeps its original free
                        // size for later calls.
                        part = (Partition) ((Partition) displayList.elementAt(pointer)).clone();
                        part.setPartitionSizeInMB(tempsize);
                        part.setPartLabel(null);

                        // partition type 0: free space
                        if (part.getPartitionType() == 0) {
                            part.setPartType(createType);

                            part.setHotFixSizeInBytes(0);
                            part.setDataSize(tempsize);
                            // setup hotfix on implicit partitions
                            if ((createType == 101) || (createType == 105)) {
                                if (showWarning) {
                                    StringBuffer message = new StringBuffer();
                                    message.append(adminRes.getString("CreateImplicitPartWarning1")).append(NL)
                                            .append(NL);
                                    message.append(adminRes.getString("CreateImplicitPartWarning2")).append(NL)
                                            .append(NL);
                                    message.append(adminRes.getString("CreateImplicitPartWarning3"));
                                    int ans = BuildServerMessage.displayWarningWithCancel(null, message.toString());
                                    // 16: cancel
                                    if (ans == 16)
                                        return -1;
                                }
                                showWarning = false;
                                part.setHotFixSizeInBytes(102400L);
                                part.setDataSize(part.getPartitionSize() - part.getHotFixSize());
                                part.setMirrorID(-1);
                            }

                            // The first attempt passes false; after a 20896 reply and confirmation
                            // it is retried with true, and in create mode the new volume is told
                            // to ignore the share state.
                            result = StorageMain.buildServerMessage.createPartition(part, false);
                            // 20896: partition is on a shared device
                            if (result == 20896) {
                                String errTitle = adminRes.getString("AddPartitionErrTitle");
                                String errMessage = new StringBuffer().append(adminRes.getString("AddPartitionSharedErr1")).append(NL).append(NL).append(adminRes.getString("AddPartitionSharedErr2")).toString();
                                int ans = BuildC1ServerMessage.displayWarningWithCancel(errTitle, errMessage);
                                if (ans != 16) {
                                    if (editObject == null)
                                        newVolume.setIgnoreShareState(true);
                                    result = StorageMain.buildServerMessage.createPartition(part, true);
                                } else
                                    return -1;
                            }

                            // Any other non-zero code is shown and returned at once, so segments
                            // already built for earlier rows are kept in their lists.
                            if ((result != 0) && (result != 20896)) {
                                BuildServerMessage.displayServerError(result);
                                return result;
                            }

                            // use the data size of the created partition
                            tempsize = part.getDataSizeInMB();
                        }
                    } else if (displayList.elementAt(pointer) instanceof Volume) {
                        volume = (Volume) displayList.elementAt(pointer);
                        part = StorageMain.getPartitionFromVolume(volume);
                        // For free space inside a pool partition the whole partition data size is
                        // used instead of the row's used size; isCellEditable likewise makes those
                        // rows non-editable.
                        if (part.getPartitionType() == 105) {
                            // use the data size of the partition
                            tempsize = part.getDataSizeInMB();
                        }
                    }

                    // take the offset from the existing segment of the volume
                    long fragoffset = 0;
                    if (volume != null) {
                        VolumeSegment oldseg = (VolumeSegment) volume.getVolumeSegmentList().elementAt(0);
                        fragoffset = oldseg.getOffset();
                    }

                    volSeg = new VolumeSegment(part, tempsize, 0, fragoffset);

                    if (editObject == null)
                        newVolume.addVolumeSegment(volSeg);
                    else
                        newSegList.addElement(volSeg);
                }
            }
        }
        return result;
    }

    public void focusGained(FocusEvent fe) {
    }

    /**
     * Same commit as nextPage, without the failure check; a rejected value is already replaced in
     * the model by the previous used size.
     */
    public void focusLost(FocusEvent fe) {
        // update the values used in the table as we navigate here.
        // since nodes are only saved when moved from
        if (lastRow != -1) {
            String editString = usedIntegerField.getText();
            Integer oldValue = (Integer) tableModel.getValueAt(lastRow, USED_COLUMN);
            if (editString.trim().length() == 0)
                editString = oldValue.toString();
            if ((oldValue.intValue() == 0) || (editString.equals(oldValue.toString()) == false)) {
                tableModel.setValueAt(new Integer(editString), lastRow, USED_COLUMN);
                customDataModel.fireTableCellUpdated(lastRow, USED_COLUMN);
                customDataModel.fireTableCellUpdated(lastRow, AVAIL_COLUMN);
            }
        }
    }

    /**
     * Runs after a checkbox change, when setValueAt has already set used to the full size and
     * tableChanged has added it to objSize. A rejected row is unchecked, reset to nothing used and
     * its total subtracted again: e.g. objSize 0, checking a 500 row on a sharable drive for a
     * traditional volume makes objSize 500, then back to 0. Rules, in order: traditional targets
     * refuse sharable drives; other targets refuse once objSize reaches MAX_POOL_SIZE; edit mode
     * refuses a sharability different from the edited volume; create mode refuses one different
     * from the first checked row.
     */
    private void processSelectColumn(int row) {
        int pointer;

        Boolean newStatus = (Boolean) tableModel.getValueAt(row, SELECT_COLUMN);
        NSSListData nodeData = (NSSListData) customDataModel.nodevector.elementAt(row);
        long totalSize = nodeData.getTotalSize();
        boolean sharable = false;
        pointer = nodeData.getUserObject();

        if (displayList.elementAt(pointer) instanceof Partition) {
            sharable = ((Partition) displayList.elementAt(pointer)).getDiskDrive().getSharable();
        } else if (displayList.elementAt(pointer) instanceof Volume)
            sharable = StorageMain.getPartitionFromVolume((Volume) displayList.elementAt(pointer)).getDiskDrive()
                    .getSharable();

        // Rejections set the row fields directly without firing a select-column update, so a
        // rejected row never reaches the unchecking branch below and the count is not decremented
        // for it.
        if (newStatus.booleanValue()) {
            if (createType == 101) {
                if (sharable) {
                    nodeData.setUseThis(false);
                    nodeData.setUsedSize(0);
                    nodeData.setFreeSize((int) totalSize);
                    BuildServerMessage.displayWarning(null, adminRes.getString("TraditionalShareError"));
                    objSize -= totalSize;
                    objSizeLabel.setText(String.valueOf(objSize));
                }
            } else if (objSize >= MAX_POOL_SIZE) {
                nodeData.setUseThis(false);
                nodeData.setUsedSize(0);
                nodeData.setFreeSize((int) totalSize);
                BuildServerMessage.displayWarning(null, adminRes.getString("IncreasePoolMaxSizeError"));
                objSize -= totalSize;
                objSizeLabel.setText(String.valueOf(objSize));
            } else if (editObject != null) {
                // this is a volume increase
                if (editObjectIsSharable != sharable) {
                    nodeData.setUseThis(false);
                    nodeData.setUsedSize(0);
                    nodeData.setFreeSize((int) totalSize);
                    if (editObjectIsSharable)
                        BuildServerMessage.displayWarning(null, adminRes.getString("IncreaseShareError"));
                    else
                        BuildServerMessage.displayWarning(null, adminRes.getString("IncreaseNonShareError"));
                    objSize -= totalSize;
                    objSizeLabel.setText(String.valueOf(objSize));
                }
            } else if (selectedCount == 0) {
                selectedIsSharable = sharable;
                selectedCount++;
            } else if (selectedIsSharable != sharable) {
                nodeData.setUseThis(false);
                nodeData.setUsedSize(0);
                nodeData.setFreeSize((int) totalSize);
                if (selectedIsSharable)
                    BuildServerMessage.displayWarning(null, adminRes.getString("CreateShareError"));
                else
                    BuildServerMessage.displayWarning(null, adminRes.getString("CreateNonShareError"));
                objSize -= totalSize;
                objSizeLabel.setText(String.valueOf(objSize));
            } else
                selectedCount++;
        } else {
            // selections are only counted when creating a pool
            if ((createType != 101) && (editObject == null))
                selectedCount--;
        }
    }

    /**
     * Records the changed row as lastRow. A used-column change recomputes objSize from its base
     * plus every row's used size, e.g. editing a 1000 volume with rows using 200 and 0 gives 1200;
     * a select-column change applies the sharing and size rules.
     */
    public void tableChanged(final TableModelEvent e) {
        int firstRow = e.getFirstRow();
        int column = e.getColumn();
        lastRow = firstRow;

        if (column == USED_COLUMN) {
            if (editObject == null)
                objSize = 0;
            else
                objSize = editObject.getVolumeSize();
            for (int x = 0; x < customDataModel.nodevector.size(); x++) {
                Integer nodedata = (Integer) tableModel.getValueAt(x, column);
                objSize += nodedata.longValue();
            }
            objSizeLabel.setText(String.valueOf(objSize));
        } else if (column == SELECT_COLUMN)
            processSelectColumn(firstRow);
    }

    /**
     * Rows are NSSListData entries; columns are the checkbox (Boolean), used size (Integer),
     * device name (String) and available size (Integer).
     */
    protected class CustomDataModel extends AbstractTableModel {
        private String[] columnNames;
        public Vector nodevector;

        public CustomDataModel() {
            columnNames = new String[4];
            columnNames[0] = "  ";
            columnNames[1] = adminRes.getString("volUsedHeader");
            columnNames[2] = adminRes.getString("volStorageHeader");
            columnNames[3] = adminRes.getString("volAvailHeader");
            nodevector = new Vector();
        }

        public String getColumnName(int col) {
            return columnNames[col];
        }

        public int getColumnCount() {
            return columnNames.length;
        }

        public int getRowCount() {
            return nodevector.size();
        }

        /**
         * Checkboxes are always editable; a used-size cell only while its row is checked and not
         * free space inside a pool partition. Entering such a cell also sets lastRow, so the later
         * commit writes the editor text to the right row.
         */
        public boolean isCellEditable(int row, int col) {
            // Note that the data/cell address is constant,
            // no matter where the cell appears onscreen.
            boolean editable = false;
            Class colClass = getColumnClass(col);
            String colName = getColumnName(col);

            if (colClass == Boolean.class) // checkbox
                editable = true;
            else if (colClass == Integer.class) {
                if (colName.equals(getColumnName(USED_COLUMN)) && ((Boolean) getValueAt(row, SELECT_COLUMN)).booleanValue()) {
                    editable = true;
                    lastRow = row;
                    int pointer = ((NSSListData) nodevector.elementAt(row)).getUserObject();
                    if ((displayList.elementAt(pointer) instanceof Volume)) {
                        // free space inside a pool partition is not resizable
                        if (((Volume) displayList.elementAt(pointer)).getPartitionList()[0].getPartitionType() == 105)
                            editable = false;
                    }
                }
            }
            return editable;
        }

        /**
         * The class comes from row 0's value; with no rows getValueAt returns an empty String, so
         * every column reports String and no cell is editable.
         */
        public Class getColumnClass(int c) {
            return getValueAt(0, c).getClass();
        }

        /**
         * Checking a row makes used the full size and available 0 and puts that number in the
         * editor; unchecking does the reverse. A used size is accepted only from 0 to the row's
         * total while the row is checked, e.g. total 500 and 200 leaves 300 available; 600 shows
         * error 8, sets setValueAtFailed and keeps the previous used size.
         */
        public void setValueAt(Object value, int row, int col) {
            NSSListData nodeData = (NSSListData) nodevector.elementAt(row);
            switch (col) {
                case SELECT_COLUMN: {
                    long avail = nodeData.getTotalSize();
                    nodeData.setUseThis(((Boolean) value).booleanValue());
                    if (((Boolean) value).booleanValue()) {
                        nodeData.setUsedSize(new Integer((int) avail));
                        nodeData.setFreeSize(0);
                        usedIntegerField.setText(new Integer((int) avail).toString());
                    } else {
                        nodeData.setUsedSize(0);
                        nodeData.setFreeSize(new Integer((int) avail));
                        usedIntegerField.setText(new Integer(0).toString());
                    }
                    fireTableCellUpdated(row, USED_COLUMN);
                    fireTableCellUpdated(row, AVAIL_COLUMN);
                    break;
                }
                case USED_COLUMN: {
                    if (((Boolean) getValueAt(row, SELECT_COLUMN)).booleanValue()) {
                        long avail = nodeData.getTotalSize();
                        long userSize = ((Integer) value).longValue();
                        if ((userSize >= 0) && (userSize <= avail))
                            avail -= userSize;
                        else {
                            setValueAtFailed = true;
                            BuildServerMessage.displayServerError(8);
                            long usedSize = nodeData.getUsedSize();
                            value = new Integer(String.valueOf(usedSize));
                        }
                        nodeData.setUsedSize((Integer) value);
                        nodeData.setFreeSize(avail);
                        fireTableCellUpdated(row, AVAIL_COLUMN);
                        objSizeChanged = true;
                    }
                    break;
                }
            }
            // This update reaches tableChanged for the edited column, which recomputes objSize or
            // runs processSelectColumn.
            fireTableCellUpdated(row, col);
        }

        /**
         * Rows outside the list give an empty String; numeric sizes are returned as Integer built
         * from their decimal text.
         */
        public Object getValueAt(int row, int col) {
            Object temp = new String("");
            if ((row >= 0) && (row < nodevector.size())) {
                NSSListData nodeData = (NSSListData) nodevector.elementAt(row);

                switch (col) {
                    case SELECT_COLUMN: {
                        temp = new Boolean(nodeData.getUseThis());
                        break;
                    }
                    case USED_COLUMN: {
                        temp = new Integer(String.valueOf(nodeData.getUsedSize()));
                        break;
                    }
                    case NAME_COLUMN: {
                        temp = nodeData.getDeviceName();
                        break;
                    }
                    case AVAIL_COLUMN: {
                        temp = new Integer(String.valueOf(nodeData.getFreeSize()));
                        break;
                    }
                }
            }
            return temp;
        }

        public void addNode(NSSListData data) {
            nodevector.addElement(data);
        }

        /**
         * Writes every row's fields to standard output.
         */
        public void printInfo() {
            NSSListData nodeData = null;

            System.out.println("This device data model has elements " + nodevector.size());
            for (int cnt = 0; cnt < nodevector.size(); cnt++) {
                nodeData = (NSSListData) nodevector.elementAt(cnt);
                System.out.println("Node" + cnt + " useThis=" + nodeData.getUseThis() + " name=" + nodeData.getName()
                        + " Device Name =" + nodeData.getDeviceName() + " Total Size =" + nodeData.getTotalSize()
                        + " Free Size =" + nodeData.getFreeSize() + " Used Size =" + nodeData.getUsedSize()
                        + " Booked Size = " + nodeData.getBookedSize());
            }
        }

        /**
         * Replaces the row list with a new empty Vector.
         */
        public void clearVector() {
            nodevector.removeAllElements();
            nodevector = new Vector(10);
        }
    } // customDataModel

    /**
     * Sets text only for columns whose class is neither Boolean nor Integer, and stores each
     * call's isSelected flag in the static selected field.
     */
    protected class CustomCellRenderer extends JLabel implements TableCellRenderer {
        private CustomDataModel model;

        public CustomCellRenderer(CustomDataModel adapter) {
            model = adapter;
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            selected = isSelected;
            if ((model.getColumnClass(column) != Boolean.class) && (model.getColumnClass(column) != Integer.class))
                setText((String) model.getValueAt(row, column));
            return this;
        }
    }

    protected static boolean selected = false;

}
