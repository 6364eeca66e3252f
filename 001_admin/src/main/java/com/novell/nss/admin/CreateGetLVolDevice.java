/*
 * Builds a wizard page where the user picks where a new or edited logical volume will live and
 * enters its quota. The page lists three kinds of storage in one table: existing volumes of type
 * 105, free space inside volumes whose first partition matches createType, and unpartitioned free
 * space. When the user moves on, nextPage checks the quota and the selection. If the chosen row is
 * not an existing type-105 volume, nextPage opens modal dialogs that ask for a new pool name and
 * size, and for cluster settings when the disk is sharable. The static processDeviceList later
 * works only from what the page left in its static fields (curData, displayList, poolName,
 * poolSize, objSize, newVolume and StorageMain.NewVolume). It creates a partition and a pool on
 * the server when they are needed. The order of calls matters: onActivate fills the list, and
 * getSelectedTableItem must refresh curData before any TestFor method reads it.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NJTable;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.nss.c1common.BuildC1ServerMessage;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Wizard page that shows a three-column device table and collects the quota; it listens to its own
 * table model and to the no-quota checkbox. Most fields are static, so every instance shares the
 * same table, list and sizes, and the static helpers below act on whichever page was built last.
 */
public class CreateGetLVolDevice extends NWizardPage implements TableModelListener, ActionListener{

	private static final NSSAdminTools    adminRes = new NSSAdminTools();
	/**
	 * Written by CustomCellRenderer with the selection flag of the last cell it rendered.
	 */
	protected static boolean selected = false;

	/**
	 * Static so the nested dialogs can centre themselves on the wizard through
	 * CreateGetLVolDevice.wiz, and so help can be launched against it.
	 */
	public static NWizard wiz;
	private Shell theShell;
	private JLabel sizeLabel = new JLabel();
	private JTextField objSizeText;
	/**
	 * Static because processDeviceList, a static method, reads the no-quota state when it sets the
	 * final quota on newVolume.
	 */
	private static JCheckBox noQuotaCheckbox;

	/**
	 * Static so getSelectedTableItem can read the selected row without an instance.
	 */
	private static NJTable deviceTable = null;

	/**
	 * Column count and indexes shared by the model's header array, getValueAt and the column width
	 * loop; they must stay in step with one another.
	 */
	public final int NUMBER_COLUMNS = 3;
	public final int NAME_COLUMN = 0;
	public final int BOOKED_COLUMN = 1;
	public final int AVAIL_COLUMN = 2;
	/**
	 * Holds one NSSListData per row; each row's user object is an index into displayList, which is
	 * how a selected row is mapped back to its Volume or Partition.
	 */
	private static CustomDataModel customDataModel;
    private TableModel tableModel;
    /**
     * Logical volume being created; onActivate points it at StorageMain.NewLogicalVol only when
     * editObject is null.
     */
    private static LogicalVolume newVolume = null;
    /**
     * A non-null value switches onActivate and the title to edit mode; the create constructor
     * clears it, because static fields keep their values from one page instance to the next.
     */
    private static LogicalVolume editObject;
    private static Vector newSegList;
    private String newObjectName = "";
    /**
     * Pool name typed in GetPoolInfoDialog, upper-cased and trimmed on OK; DefinePoolNameAndSize
     * empties it before opening the dialog.
     */
    private static String poolName = "";
    /**
     * While this is true, nextPage does not reject a quota larger than the pool size.
     */
    private boolean poolOverbooking = true;
    /**
     * Partition type that free-space volumes must match to be listed, and the type stamped on
     * partitions made by createNSSPartition; onActivate overwrites it with the volume's own type
     * before the list is filled.
     */
    private static int createType = 105;  // ZLSS partition
    /**
     * Quota taken from the page, 0 when no quota is selected; getObjectSize exposes it to other
     * code.
     */
    private static long objSize;
    /**
     * Size used for a new partition and pool. DefinePoolNameAndSize sets it to -1 as a "no answer"
     * marker, and GetPoolInfoDialog replaces that on OK. nextPage assigns getPoolSize() before
     * calling DefinePoolNameAndSize, so a value entered in the dialog is the one that remains.
     */
    private static long poolSize;
    /**
     * Selected row's list data, or null; it is refreshed only by getSelectedTableItem, which must
     * run first for the TestFor methods to see the current selection.
     */
    private static NSSListData curData;
    /**
     * Candidate Volume and Partition objects in table order; a row's user object is its index in
     * this vector.
     */
    private static Vector displayList;
    private boolean finishSuccess = false;
    /**
     * Set to true once the user accepts the shared-device warning during partition creation, so
     * createNSSPool passes it to createPool and does not ask again; processDeviceList resets it at
     * the start of each run.
     */
    private static boolean ignoreShareState = false;

	/**
	 * Create-mode constructor: resets the shared static state so nothing from an earlier wizard
	 * run leaks in, then builds the controls with a quota of 0.
	 */
	public CreateGetLVolDevice(NWizard mainwiz, Shell parent)
	{
		super(mainwiz);
		wiz = mainwiz;
		theShell = parent;
		setLayout(null);
		customDataModel = new CustomDataModel();
		displayList = new Vector(10);
		objSize = 0;
		editObject = null;
		initDialog();
	}

	/**
	 * Edit-mode constructor: takes the shell from StorageMain and prefills the quota with the
	 * volume's current size.
	 */
	public CreateGetLVolDevice(NWizard mainwiz, LogicalVolume volObj)
	{
		super(mainwiz);
		setLayout(null);
		wiz = mainwiz;
		theShell = StorageMain.shell;
		customDataModel = new CustomDataModel();
		displayList = new Vector(10);
		newSegList = new Vector(10);
		editObject = volObj;
		// Must be set before initDialog, which copies objSize into the quota text field.
		objSize = editObject.getVolumeSize();

		initDialog();

	//    Be sure to disable the next button and enable the finish button on the wiz
		mainwiz.setNextButton(false);
		mainwiz.setFinishButton(true);
	}


	/**
	 * Lays out the page with a BorderLayout: explanatory label at the top, scrolling device table
	 * in the centre, and at the bottom a panel with the quota field and the no-quota checkbox.
	 */
	private void initDialog()
	{
		setLayout(new BorderLayout(10, 10));
    	add( new NWrapLabel(NSSAdminTools.getString("lVolDeviceLabel")), BorderLayout.NORTH);

        // Returning false from isManagingFocus lets Tab and Shift-Tab move focus out of the table
        // instead of being taken by it.
        deviceTable = new NJTable(customDataModel)
   	 	{
            public boolean isManagingFocus() {
                return false;
            }
        };
        NConeFactory.novellJTable(deviceTable,NSSAdminTools.getString("lVolDeviceLabel"),"");

        deviceTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        deviceTable.setColumnSelectionAllowed(false);
		deviceTable.setShowGrid(false);
		deviceTable.setIntercellSpacing(new Dimension(3, 3));
		// Keeps the columns created now, so the widths set by initDeviceTableHeadersSize are not
		// replaced if the model reports a structure change.
		deviceTable.setAutoCreateColumnsFromModel(false);

        tableModel = deviceTable.getModel();

        // tableChanged is empty, so this registration has no effect on the page's state.
        tableModel.addTableModelListener( this );
        initDeviceTableHeadersSize();
        JScrollPane scroller = new JScrollPane( deviceTable );
        NConeFactory.novellJScrollPane(scroller,"","");
        add(scroller,BorderLayout.CENTER);
        // Set preferred size for viewport.
        deviceTable.setPreferredScrollableViewportSize(new Dimension(340, 106));

		GridBagLayout gridBagLayout = new GridBagLayout();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		JPanel panel = new JPanel();
		NConeFactory.novellJPanel(panel,"","");
		add(panel, BorderLayout.SOUTH);
		panel.setLayout(gridBagLayout);

		JPanel sizePanel;
		sizePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		NConeFactory.novellJPanel(sizePanel,"","");

		sizeLabel.setText(NSSAdminTools.getString("VolQuotaSizeMB") );
		NConeFactory.novellJLabel(sizeLabel,NSSAdminTools.getString("VolQuotaSizeMB"),"");
		sizePanel.add(sizeLabel);
		// Shows 0 in create mode and the volume's size in edit mode; nextPage parses this text.
		objSizeText = new JTextField(String.valueOf(objSize), 16);
		NConeFactory.makeRelation(sizeLabel,objSizeText);
		sizePanel.add(objSizeText);

 		// One GridBagConstraints is reused; REMAINDER puts the size row and the checkbox each on
 		// their own line, and the checkbox gets weightx 0.
 		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	    gridBagLayout.setConstraints(sizePanel, gridBagConstraints);
		panel.add(sizePanel);

		noQuotaCheckbox = new JCheckBox(NSSAdminTools.getString("noQuota") );
		NConeFactory.novellJCheckBox(noQuotaCheckbox,Loc.removeHotChar(NSSAdminTools.getString("noQuota")),"");
		// The mnemonic is the first character of a localized string, so an empty resource value
		// would throw here.
		noQuotaCheckbox.setMnemonic((int)NSSAdminTools.getString("noQuotaMnemonic").charAt(0));
		noQuotaCheckbox.addActionListener(this);
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	    gridBagLayout.setConstraints(noQuotaCheckbox, gridBagConstraints);
		panel.add(noQuotaCheckbox);

	}

    /**
     * Gives the name, booked and available columns widths of 110, 50 and 40. The loop expects the
     * column model to already hold NUMBER_COLUMNS columns; getColumn throws if it holds fewer.
     */
    private void initDeviceTableHeadersSize()
    {
        for (int i = 0; i < NUMBER_COLUMNS; i++)
        	{
                TableColumn col = deviceTable.getColumnModel().getColumn(i);
                switch (i) {
        	case NAME_COLUMN:
        		col.setPreferredWidth(110);
        		break;
        	case BOOKED_COLUMN:
        		col.setPreferredWidth(50);
        		break;
        	case AVAIL_COLUMN:
        		col.setPreferredWidth(40);
        		break;
                default:
        		break;
                }
        	}

    }

	public void help()
	{
		theShell.launchHelp("novellnss", "createlvstrginfo", wiz );
	}

	/**
	 * Runs each time the page is shown. It reads the volume name and type from the new volume in
	 * create mode, or from editObject in edit mode, and builds the title from them. The table is
	 * filled only while displayList is empty, so coming back to the page keeps the existing rows.
	 */
	public int onActivate(int action)
	{
		int jumpstatus = super.onActivate(action);
		// In create mode StorageMain.NewLogicalVol must already be set when the page activates, or
		// this dereference fails.
		if( editObject == null ){
			newVolume = StorageMain.NewLogicalVol;
			newObjectName = StorageMain.NewLogicalVol.getVolumeName();
			// createType must be set before fillFillList runs below, because it filters free-space
			// volumes by this type.
			createType = StorageMain.NewLogicalVol.getVolumeType();
		}
		else
		{
			newObjectName = editObject.getVolumeName();
			createType = editObject.getVolumeType();
		}
	    String wizTitle;
		if (editObject == null)
			wizTitle = NSSAdminTools.getString("lVolCreateTitle2");
		else
			wizTitle = NSSAdminTools.getString("lVolEditTitle");

		wiz.setTitle(wizTitle + newObjectName + NSSAdminTools.getString("createStorageTitle") );
		if( displayList.size() <= 0 ){
			fillFreeList();
		}
		// Redraws the table after rows were added straight to the model's vector, since addNode
		// fires no model events.
		deviceTable.updateUI();
		return jumpstatus;
	}


	/**
	 * Validates the page before the wizard advances; -1 keeps the user on the page. The steps are:
	 * parse the quota, check it, require a selected row, then either define a new pool through the
	 * dialogs or take the pool from the selected row, and finally validate the volume name.
	 */
	public int nextPage()
	{
		Integer thisSize;
		boolean needNewPool = false;
		// With no quota the size is 0, which the check below accepts only because the checkbox is
		// selected.
		if( noQuotaCheckbox.isSelected() )
		{
			thisSize = new Integer(0);
		}
		else
		{
			try {
				// Text that is not a whole number, or that is beyond int range such as
				// "3000000000", ends in server error 8 and the page stays put.
				thisSize = new Integer(objSizeText.getText());
			} catch (NumberFormatException ex) {
				BuildServerMessage.displayServerError(8);
				return -1;
			}
		}
		objSize = thisSize.longValue();
		poolSize = getPoolSize();
		// These are written to newVolume before the checks below, so newVolume holds the entered
		// values even when the page then refuses to advance.
		newVolume.setVolumeUnlimitedQuota(noQuotaCheckbox.isSelected());
		newVolume.setVolumeQuota(objSize);
		// Example: 0 with the box unchecked is rejected, and so is -5. The pool size clause
		// matters only when poolOverbooking is false.
		if( ((objSize <= 0) && (!noQuotaCheckbox.isSelected()))
				|| ((objSize > poolSize) && (!poolOverbooking)) ){
			BuildServerMessage.displayServerError(8);
            return -1;
		}

		// Also refreshes curData, which TestForExistingPool reads next.
		if( !getSelectedTableItem() ){
			BuildServerMessage.displayError(null, NSSAdminTools.getString("noDeviceSelectedErr"));
            return -1;
		}

		// A row that is not an existing type-105 volume needs a new pool, so the user is asked for
		// its name and size; cancelling there blocks the page.
		if( !TestForExistingPool(null) ){
			 needNewPool = true;
			if( !DefinePoolNameAndSize() ){
				BuildServerMessage.displayError(null, NSSAdminTools.getString("noPoolDefinedErr"));
	            return -1;
			}
		}
		else{
			// For an existing pool, its name is recorded on the new logical volume and
			// StorageMain.NewVolume becomes a clone of that pool.
			if( updatePoolName() == -1 ){
				BuildServerMessage.displayError(null, NSSAdminTools.getString("noDeviceSelectedErr"));
	            return -1;
			}
		}

		int errVal = 0;
		String fakePoolName = StorageMain.NewLogicalVol.getLogicalVolumePoolName();
		String name=StorageMain.NewLogicalVol.getVolumeName();
  		// For a pool that does not exist yet, only the name syntax is checked; otherwise
  		// validVolumeName checks the name against that pool and any non-zero result blocks the
  		// page.
  		if( needNewPool ){
			if(!StorageMain.validNameSyntax(name)){
				return -1;
			}
  		}
  		else{
	  		errVal = LogicalVolume.validVolumeName( fakePoolName, name);
			if( errVal != 0 )
				return -1; // name not valid
	  	}
		return super.nextPage();
	}
	/**
	 * Reports finishSuccess; this page does no server work of its own on finish.
	 */
	public boolean finish()
	{
		return finishSuccess;
	}
	public boolean wasFinishSuccessful()
	{
		return finishSuccess;
	}


	/**
	 * Looks up the selected row with a bounds check and returns 0 on success or -1 when no valid
	 * row is selected. On success it sets the pool name on StorageMain.NewLogicalVol and makes
	 * StorageMain.NewVolume a clone of the pool found by that name.
	 */
	private int updatePoolName()
	{
		// This local hides the static poolName, so the dialog's pool name is not touched here.
		String poolName = new String(NSSAdminTools.getString("unknownPool"));
		int rc = -1;
		NSSListData storageTableItem = null;
		int row = deviceTable.getSelectedRow();
		if ( (customDataModel.nodevector.size() > 0)
			&& (row < customDataModel.nodevector.size())
			&& (row >= 0))
		{
			storageTableItem =
				(NSSListData)customDataModel.nodevector.elementAt(row);
			poolName = storageTableItem.getName();
			StorageMain.NewLogicalVol.setLogicalVolumePoolName(poolName);
			StorageMain.NewVolume = StorageMain.statStorage.findVolume(poolName).cloneVolume();
			rc = 0;
		}
		return rc;
	}


	/**
	 * Applies the same selected-row bounds check as updatePoolName and reads the row's list entry;
	 * the value returned is the local poolSize, which starts at 0 and hides the static field.
	 */
	private long getPoolSize()
	{
		long poolSize = 0;
		NSSListData storageTableItem = null;
		int row = deviceTable.getSelectedRow();
		if ( (customDataModel.nodevector.size() > 0)
			&& (row < customDataModel.nodevector.size())
			&& (row >= 0))
		{
			storageTableItem =
				(NSSListData)customDataModel.nodevector.elementAt(row);
		}
		return poolSize;
	}


	/**
	 * Rebuilds displayList from three server lists in a fixed order, then makes one table row per
	 * entry. The order is: existing volumes of type 105; free-space volumes of type 0 whose first
	 * partition has type createType and whose size is at least 10; free partitions of type 0 with
	 * at least 10 in getPartitionSizeInMB.
	 */
	private void fillFreeList()
	{

  		// clearVector swaps in a new vector, so the model starts empty before rows are added
  		// again.
  		customDataModel.clearVector();
  		displayList.removeAllElements();
  		Vector volList = StorageMain.statStorage.getVolumeList( false );
  		for( int i = 0; i < volList.size(); i ++ ){
  			Volume vol = (Volume)volList.elementAt(i);
  			if( vol.getVolumeType() == 105 ){
  				displayList.addElement( vol );
  			}
  		}

  		Vector volSpaceList = StorageMain.statStorage.getVolumeFreeSpaceList();
  		for( int i = 0; i < volSpaceList.size(); i ++ ){
  			Volume vol = (Volume)volSpaceList.elementAt(i);
  			// Reads the first partition of each free-space volume, so each such volume is expected
  			// to have at least one.
  			int partType = vol.getPartitionList()[0].getPartitionType();
  			if( (vol.getVolumeType() == 0) &&
  					(partType == createType) && (vol.getVolumeSize() >= 10) ){
  				displayList.addElement( vol );
  			}
  		}

  		Vector partSpaceList = StorageMain.statStorage.getPartitionFreeSpaceList();
  		for( int i = 0; i < partSpaceList.size(); i ++ ){
  			Partition part = (Partition)partSpaceList.elementAt(i);
  			int partType = part.getPartitionType();
  			long partSize = part.getPartitionSizeInMB();
  			if( (partType == 0) && (partSize >= 10) )
  				displayList.addElement( part );
  		}

  		Object element = null;
  		String nameValue;
  		String deviceName = "";
  		int type = 0;
  		long origSize = 0;
  		long freeSize = 0;
  		long poolSize = 0;
  		for( int i = 0; i < displayList.size(); i ++ ){
  			element = displayList.elementAt(i);
  			if( element instanceof Volume ){
  				Volume vol = (Volume)displayList.elementAt(i);
  				Partition part =  vol.getPartitionList()[0];
  				int volType = vol.getVolumeType();
  				// Free-space volumes show their device name in the name column (getValueAt picks
  				// the device name for type 0) and book nothing. Type-105 volumes show their own
  				// name, and their booked size comes from a server query of that pool's properties.
  				if( volType == 0 ){
  					deviceName = part.getNextFreeSpaceName();
  					nameValue = Partition.getTypeString(part.getPartitionType());
  					poolSize = 0;
  				}
  				else{
  					nameValue = vol.getVolumeName();
  					poolSize = StorageMain.buildServerMessage.getPoolProperties(nameValue).getBookedSizeInMB();
  					deviceName = part.getNextFreeSpaceName();
  				}
  				type = volType;
  				origSize = vol.getVolumeSize();
  				// The available column shows the entry's whole size, because freeSize is copied
  				// from the original size.
  				freeSize = origSize;
  			}
  			else if ( element instanceof Partition ) {
  				Partition part = (Partition)displayList.elementAt(i);
  				nameValue = NSSAdminTools.getString("unpartType");
  				origSize = part.getPartitionSizeInMB();
  				freeSize = origSize;
  				deviceName = part.getUnpartitionedName();
  				type = 0;
  				poolSize = 0;
  			}
  			else{
  				continue;
  			}
  			NSSListData listData = new NSSListData(nameValue);
  			listData.setType(type);
  			listData.setDeviceName( deviceName );
  			listData.setUseThis(false);
  			listData.setTotalSize( origSize );
  			listData.setFreeSize( freeSize );
  			listData.setBookedSize( poolSize );
  			// The row remembers its displayList index. processDeviceList and the TestFor methods
  			// use it to get back the Volume or Partition behind the row.
  			Integer userobj = new Integer(i);
  			listData.setUserObject(userobj);
  			customDataModel.addNode(listData);
  			}

	}


	/**
	 * Static step that creates storage for the selection the page left behind. An unpartitioned
	 * entry first gets a partition of poolSize. An existing pool only receives the quota. Any
	 * other entry gets a new pool on its partition. It returns 0, or the first error code, and
	 * also returns 0 when no row is selected.
	 */
	public static int processDeviceList()
	{
		int errVal = 0;
		Volume vol = null;
		Partition part = null;
		ignoreShareState = false;
		if( getSelectedTableItem() )
		{
			// TestForExistingPartition is false only for unpartitioned Partition entries of type
			// 0, so only those need a partition first.
			if ( !TestForExistingPartition() )
			{
				Integer  userobj = curData.getUserObject();
				int index = userobj.intValue();
				part = (Partition)displayList.elementAt(index);
				errVal = createNSSPartition(part, poolSize);
    			if( errVal != 0 )
    			{
    				// Codes 20896 and 20017 are not shown here; 20017 is what createNSSPartition
    				// returns when its first warning dialog answers 16.
    				if ((errVal != 20896)
    				&& (errVal != 20017))
    				{
    					BuildServerMessage.displayServerError(errVal);
    				}
    				// createNSSPartition set the type to createType before calling the server, so
    				// it is put back to 0 to keep the entry matching the type-0 test for
    				// unpartitioned space.
    				part.setPartType(0);
				    return errVal;
    			}
    		}

			// True only for a type-105 volume entry, so a newly made partition always falls
			// through to pool creation with part set and vol null.
			if( TestForExistingPool(part) )
    		{
				newVolume.setLogicalVolumePoolName(curData.getName());
		        newVolume.setVolumeQuota( objSize );
				newVolume.setVolumeUnlimitedQuota(noQuotaCheckbox.isSelected());
		    }
			else if( curData == null )
			{
				errVal = -1;
			}
			else
			{
				Integer  userobj = curData.getUserObject();
				int index = userobj.intValue();
				// For a free-space volume, the partition comes from StorageMain and vol is kept so
				// createNSSPool can start the segment at the volume's offset; for a partition
				// entry, vol stays null and the offset is 0.
				if( displayList.elementAt(index) instanceof Volume )
				{
					vol = (Volume)displayList.elementAt(index);
					part = StorageMain.getPartitionFromVolume( vol );
				}

				errVal = createNSSPool( part, vol, poolSize);
				if( errVal != 0 ){
					return errVal;
				}
		        newVolume.setVolumeQuota( objSize );
				newVolume.setVolumeUnlimitedQuota(noQuotaCheckbox.isSelected());
			}
		}
		return errVal;
	}


	/**
	 * Sets curData to the selected row's data, or to null when no row in range is selected, and
	 * returns whether a row was found. Every TestFor method depends on this having run.
	 */
	public static boolean getSelectedTableItem()
	{
		NSSListData storageTableItem = null;
		boolean rc = false;
		int size = customDataModel.nodevector.size();
		int row = deviceTable.getSelectedRow();
		if ( size > 0
			&& row < size
			&& row >= 0)
		{
			storageTableItem =
				(NSSListData)customDataModel.nodevector.elementAt(row);
			rc = true;
		}
		curData = storageTableItem;
		return rc;
	}


	/**
	 * True only when the selected entry is a Volume of type 105, and false when curData is null.
	 * Reassigning part changes only the local copy, so callers see no change to their argument.
	 */
	public static boolean TestForExistingPool(Partition part)
	{
		boolean rc = false;
		Integer  userobj;
		int index;

		if( (curData == null) ){
			return rc;
		}

		userobj = curData.getUserObject();
		index = userobj.intValue();

		if( displayList.elementAt(index) instanceof Volume )
		{
			Volume vol = (Volume)displayList.elementAt(index);
			part = StorageMain.getPartitionFromVolume( vol );
			int volType  = vol.getVolumeType();
			if( (volType == 105) )
				rc = true;
		}
		return rc;
	}

	/**
	 * Returns false only when the selected entry is a Partition of type 0; every Volume entry
	 * gives true. It reads curData without a null check, so getSelectedTableItem must have found a
	 * row first.
	 */
	public static boolean TestForExistingPartition()
	{
		Integer  userobj;
		int index;
		boolean rc = true;

		userobj = curData.getUserObject();
		index = userobj.intValue();

		if( displayList.elementAt(index) instanceof Partition )
		{
			Partition part = (Partition)displayList.elementAt(index);
			int partType  = part.getPartitionType();
			if( partType == 0 )
				rc = false;
		}
		return rc;
	}

	/**
	 * Reports whether the selected device's disk is sharable. For unpartitioned space it asks that
	 * partition's disk, an existing pool gives false, and a free-space volume asks the disk of its
	 * partition. It refreshes curData itself, so it can be called on its own.
	 */
	public static boolean TestForSharedDevice()
	{
		boolean rc = false;
		Integer  userobj;
		int index;
		Partition part = null;

	    if( getSelectedTableItem() ){
			userobj = curData.getUserObject();
			index = userobj.intValue();
	
			if( !TestForExistingPartition() ){
				part = (Partition)displayList.elementAt(index);
	  		    rc = part.getDiskDrive().getSharable();
	       	}
			else if( TestForExistingPool(part) ){
			 }
			else if( (curData != null) && (displayList.elementAt(index) instanceof Volume) )
			{
				Volume vol = (Volume)displayList.elementAt(index);
				part = StorageMain.getPartitionFromVolume( vol );
	  		    rc = part.getDiskDrive().getSharable();
			}
	    }
		return rc;
	}

	/**
	 * Asks for a new pool's name and size and, on a sharable disk, for cluster settings; it
	 * returns false when no size was given or when clustering is on without a virtual server name.
	 * poolSize is first set to -1 so that a cancelled dialog can be detected.
	 */
	public boolean DefinePoolNameAndSize()
	{
		boolean rc = true;
		poolName = new String("");
        poolSize = -1;
		try{
			// The dialog's constructor shows it modally, so this call returns only after the
			// dialog is closed, with poolName and poolSize set on OK.
			new GetPoolInfoDialog(curData.getTotalSize() );	}
		catch(Exception ex){
			BuildServerMessage.displayError(null, NSSAdminTools.getString("CreatePoolDialogError"));
			}
		if( poolSize == -1 )
			return false;
        newVolume.setLogicalVolumePoolName( poolName );
		if( TestForSharedDevice() )
		{
			// StorageMain.NewVolume here is the Volume that GetPoolInfoDialog created on OK; its
			// cluster fields are reset and NCP is turned on before the cluster dialog fills them.
			Volume vol = StorageMain.NewVolume;
			vol.setClusterVirtualServer(null);
			vol.setClusterCIFSVirtualServer(null);
			vol.setClusterIPAddress(null);
			vol.setClusterCIFS(false);
			vol.setClusterAFP(false);
			vol.setClusterNCP(true);
			try{
				new GetPoolClusterInfoDialog(); }
			catch(Exception ex){
				BuildServerMessage.displayError(null, NSSAdminTools.getString("CreatePoolDialogError"));
			}
			// Cancelling the cluster dialog clears the virtual server name, so with clustering
			// enabled that cancel makes this method return false.
			if( ( vol.getClusterEnable() ) && ( vol.getClusterVirtualServer() == null ) ) 
				return false;
		}
		return rc;
	}


	/**
	 * Warns the user, then asks the server to create a partition on the free space, retrying with
	 * the shared flag once the user accepts a second warning. When the first warning returns 16 it
	 * returns 20017 without changing part. Any result other than 0 and 20896 is shown before it is
	 * returned.
	 */
	private static int createNSSPartition(Partition part, long size)
	{
		String newLine = NSSAdminTools.getString("newLine");
		StringBuffer buftmp = new StringBuffer();
		buftmp.append(NSSAdminTools.getString("CreateImplicitPartWarning1")).append(newLine).append(newLine);
		buftmp.append(NSSAdminTools.getString("CreateImplicitPartWarning2")).append(newLine).append(newLine);
		buftmp.append(NSSAdminTools.getString("CreateImplicitPartWarning3"));
        if(BuildServerMessage.displayWarningWithCancel(null, buftmp.toString()) == 16){
		   return 20017;
		}
		part.setPartType(createType);
		part.setPartitionSizeInMB(size);
		// The hot-fix area is set to 100 * 1024 = 102400 bytes, and the data size below is what
		// remains of the partition after it, so both setters must run first.
		part.setHotFixSizeInBytes(100 * 1024);
		part.setDataSize(part.getPartitionSize() - part.getHotFixSize());
		part.setMirrorID(-1);
		part.setPartLabel(null);
		int rc = StorageMain.buildServerMessage.createPartition(part, false);
	    if( rc == 20896 ){
			String dialogTitle = NSSAdminTools.getString("AddPartitionErrTitle");
			StringBuffer buf = new StringBuffer();
			buf.append(NSSAdminTools.getString("AddPartitionSharedErr1")).append(newLine).append(newLine);
			buf.append(NSSAdminTools.getString("AddPartitionSharedErr2"));
	        if(BuildC1ServerMessage.displayWarningWithCancel(
			dialogTitle, buf.toString()) != 16){
				// Remembered so createNSSPool passes the shared flag straight to createPool and
				// skips its own warning.
				ignoreShareState = true;
				rc = StorageMain.buildServerMessage.createPartition(part, true);
		    }
	    }

	    if( (rc != 0) && (rc != 20896) )
	    {
			  BuildServerMessage.displayServerError(rc);
	        }
    	return rc;
	}


	/**
	 * Turns StorageMain.NewVolume into a pool with a single segment on part, sized by the static
	 * poolSize, and creates it on the server, retrying with the shared flag if the user accepts
	 * the warning. On rc 0, or rc 20896 left after the warning, newVolume takes poolName. Other
	 * codes get a message: 86 uses createPoolAccessError, 20898 uses DuplicateClusterIPAddress,
	 * and anything else uses CreatePoolError.
	 */
	private static int createNSSPool(Partition part, Volume vol, long size)
	{
		int rc = 0;
		String newLine = NSSAdminTools.getString("newLine");
		Volume newPool = StorageMain.NewVolume;
		newPool.setPoolAttribs(0L);
		newPool.setPoolAttribsMask(0L);
		newPool.setActivateNow( true );
	    // Clears any segments from an earlier attempt, so the pool ends up with exactly the one
	    // added below.
	    newPool.clearVolumeSegment();

		// Start the segment at the offset of the selected free space, if any
		long offset = 0;
		if( vol != null )
			offset = ((VolumeSegment)vol.getVolumeSegmentList().elementAt(0)).getOffset();
		newPool.addVolumeSegment( new VolumeSegment(part, poolSize, 0, offset) );
		rc = StorageMain.createPool( newPool, ignoreShareState );
	    // The prompt is skipped when the partition step already accepted shared use, because
	    // createPool was then called with the flag set.
	    if( !ignoreShareState && rc == 20896 ){
			String dialogTitle = NSSAdminTools.getString("AddPoolErrTitle");
			StringBuffer buf = new StringBuffer();
			buf.append(NSSAdminTools.getString("AddPoolSharedErr1")).append(newLine).append(newLine);
			buf.append(NSSAdminTools.getString("AddPoolSharedErr2"));
	        
	        if(BuildC1ServerMessage.displayWarningWithCancel(
								dialogTitle, buf.toString()) != 16){
				ignoreShareState = true;
				rc = StorageMain.createPool( newPool, ignoreShareState );
		    }
	    }

		if( (rc != 0) && (rc != 20896) )
		{
			String serverMess = null;
			if( rc == 86 )
			{
				serverMess = MessageFormat.format(NSSAdminTools.getString("createPoolAccessError"),
 												  String.valueOf(rc), newPool.getVolumeName(), StorageMain.getServerName() );
			}
			else if( rc == 20898 )
			{
				serverMess = MessageFormat.format(NSSAdminTools.getString("DuplicateClusterIPAddress"),
								newPool.getVolumeName(), StorageMain.getServerName() );
			}
			else
			{
				serverMess = MessageFormat.format(NSSAdminTools.getString("CreatePoolError"), newPool.getVolumeName(), StorageMain.getServerName(), String.valueOf(rc) );
			}
			BuildServerMessage.displayError(null, serverMess);
	    }
		else
			newVolume.setLogicalVolumePoolName(poolName);
	    return rc;
	}


	/**
	 * Static access to the last quota parsed by nextPage, or set by a constructor; it is 0 when no
	 * quota is selected.
	 */
	public static long getObjectSize() {
		return objSize;
	}




	public void tableChanged( TableModelEvent e )
	{
	}

	/**
	 * Checking no quota puts the noQuotaSize text in the field and disables it. Unchecking
	 * restores objSize, which is the value from the last nextPage or constructor, not text typed
	 * before the box was checked.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if( e.getSource() == noQuotaCheckbox )
		{

			if( noQuotaCheckbox.isSelected() )
			{
				objSizeText.setText(NSSAdminTools.getString("noQuotaSize"));
				objSizeText.setEnabled( false );
			}
			else
			{
				objSizeText.setText(String.valueOf(objSize));
				objSizeText.setEnabled( true );
			}

		}
	}



    /**
     * Read-only table model over nodevector. Cells are editable only in Boolean columns, and no
     * column here yields a Boolean (the name column gives a String, the size columns give
     * Integers), so no cell can be edited.
     */
    protected class CustomDataModel extends AbstractTableModel
    {

		private String[] columnNames;
		/**
		 * Public because the outer class reads rows and the size directly for selection lookups.
		 */
		public Vector nodevector;

        public CustomDataModel()
		{
			columnNames = new String[NUMBER_COLUMNS];
			columnNames[NAME_COLUMN] = NSSAdminTools.getString("NameHeader");
			columnNames[BOOKED_COLUMN] = NSSAdminTools.getString("volTotalQuotaHeader");
			columnNames[AVAIL_COLUMN] = NSSAdminTools.getString("volAvailHeader");
			nodevector = new Vector();
		}

        public String getColumnName(int col)
		{
		    return columnNames[col];
		}

        public int getColumnCount()
		{
		    return columnNames.length;
		}

        public int getRowCount()
		{
		    return nodevector.size();
		}


        public boolean isCellEditable(int row, int col)
		{
        	boolean rc = false;

        	Class colType = getColumnClass(col);
			String name = getColumnName(col);
        	if( colType == Boolean.class )
        	{
        		rc = true;
        	}
        	return rc;
		}

        public Class getColumnClass(int c)
		{
		    // The type comes from row 0; with an empty table getValueAt returns "", so every
		    // column then reports String.
		    return getValueAt(0, c).getClass();
		}

        public Object getValueAt(int row, int col)
		{
        	String deviceName;
		    Object tmp = new String("");

		    // Rows out of range give an empty string instead of throwing.
		    if( row < 0 || row >= nodevector.size() )
		    	return tmp;
		    NSSListData nssObj = (NSSListData)nodevector.elementAt(row);

			switch (col)
			{
			    case NAME_COLUMN:
	         	    deviceName = nssObj.getDeviceName();
	         	    if( nssObj.getType() == 0 )
	         	    	tmp = nssObj.getDeviceName();
	         	    else
	         	    	tmp = nssObj.getName();
			    break;
			    case BOOKED_COLUMN:
						// The long is converted through its decimal string, so a value beyond int
						// range makes the Integer constructor throw NumberFormatException.
						tmp = new Integer(String.valueOf(nssObj.getBookedSize()));
				break;
				case AVAIL_COLUMN:
						tmp = new Integer(String.valueOf(nssObj.getFreeSize()));
				break;
			}
  		    return tmp;
		}

		/**
		 * Appends without firing model events; onActivate calls updateUI after filling the table.
		 */
		public void addNode(NSSListData node)
		{
			nodevector.addElement(node);
   		}

		/**
		 * Writes each row's fields to standard output.
		 */
		public void printInfo()
		{
			System.out.println ("This device data model has elements " + nodevector.size());
			NSSListData nssObj;
			for( int loop = 0; loop < nodevector.size(); loop++ )
			{
				nssObj = (NSSListData)nodevector.elementAt(loop);
				System.out.println("Node" + loop + " useThis=" + nssObj.getUseThis()
						+ " name=" + nssObj.getName() + " type=" + nssObj.getType()
						+ " Device Name =" + nssObj.getDeviceName()
						+ " Total Size =" + nssObj.getTotalSize()
						+ " Free Size =" + nssObj.getFreeSize()
						+ " Used Size =" + nssObj.getUsedSize()
   						+ " Booked Size = " + nssObj.getBookedSize());

			}
		}

		/**
		 * When value is true, clears the first row found with useThis set and fires an update for
		 * the given cell, then stops; a false value does nothing. value must be a Boolean, or the
		 * cast throws.
		 */
		private void updateTable(Object value, int row, int col)
		{
			NSSListData nssObj;
			if( ((Boolean)value).booleanValue() )
			{
				// Check if anything is already set. Uncheck if so
				for( int loop = 0; loop < nodevector.size(); loop++ )
				{
					nssObj = (NSSListData)nodevector.elementAt(loop);
					if( nssObj.getUseThis() )
					{
						nssObj.setUseThis( false );
						fireTableCellUpdated(row, col);
						return;
					}
				}
			}
		}

		/**
		 * Replaces the vector after emptying it, so anyone holding the old vector sees it empty.
		 */
		public void clearVector()
		{
		    nodevector.removeAllElements();
			nodevector = new Vector(10);
		}

	}

	/**
	 * JLabel-based renderer that records the selection flag in the static selected field. It sets
	 * text only for columns that are neither Boolean nor Integer, so in the size columns the label
	 * keeps whatever text it last showed.
	 */
	protected class CustomCellRenderer extends JLabel implements TableCellRenderer
	{
		private CustomDataModel parentDataModel;

		public CustomCellRenderer( CustomDataModel dataModel )
		{
			super();
			parentDataModel = dataModel;
		}

		public Component getTableCellRendererComponent(JTable table, Object value,
										   boolean isSelected, boolean hasFocus,
										   int row, int column)
		{
			selected = isSelected;
			if( parentDataModel.getColumnClass(column) != Boolean.class  &&
			   parentDataModel.getColumnClass(column) != Integer.class	)
			setText((String)parentDataModel.getValueAt(row,column));
			return this;
		}
	}

    /**
     * Modal dialog for a new pool's name and size, with the size limited to maxSize, the selected
     * row's total size. On a valid OK it writes the static poolName and poolSize and replaces
     * StorageMain.NewVolume with a new type-105 Volume.
     */
    protected class GetPoolInfoDialog extends JDialog implements ActionListener
    {
		JTextField nameText = new JTextField(20);
		JTextField sizeText;
		JButton okButton = new javax.swing.JButton();
		JButton cancelButton = new javax.swing.JButton();
		JButton helpButton = new javax.swing.JButton();
		long maxSize;

		public GetPoolInfoDialog(long availSize)
		{
			// A new hidden JFrame serves as the owner and is disposed once the modal dialog
			// closes.
			super(new JFrame(), NSSAdminTools.getString("poolCreateTitle"), true);
			setName("GetPoolInfoDialog");
			maxSize = availSize;
			setFont(new java.awt.Font("Dialog", 1, 12));
			setLocation(300, 300);
			setSize(500,454);
			setResizable(false);
			setModal(true);
			// Centring on the wizard overrides the fixed location set just above.
			setLocationRelativeTo(CreateGetLVolDevice.wiz);
			setVisible(false);
			initWindow();
			// For a modal dialog this blocks until it is hidden or disposed, so the whole dialog
			// session happens inside the constructor.
			setVisible(true);
			getOwner().dispose();
		}

		/**
		 * Builds the dialog with absolute positioning: an info label, a name panel, a size panel
		 * that states maxSize, and the OK, Cancel and Help buttons along the bottom.
		 */
		private void initWindow()
		{
			getContentPane().setLayout(null);
			// top label
			NWrapLabel defineLabel = new NWrapLabel(
				MessageFormat.format(NSSAdminTools.getString("PoolDefinedInfo"),newObjectName));

			getContentPane().add(defineLabel);
			defineLabel.setBounds(10, 10, 480, 80);
			// name section
			NTitledPanel namePanel = new NTitledPanel(NSSAdminTools.getString("poolNameTitle"));
			getContentPane().add(namePanel);
			namePanel.setLayout(null);
			namePanel.setBounds(10, 100, 480, 140);

			NWrapLabel nameText2 = new NWrapLabel(NSSAdminTools.getString("EnterPoolName"));
			namePanel.add(nameText2);
			nameText2.setBounds(10, 20, 460, 80);

			JLabel nameLabel = new JLabel(NSSAdminTools.getString("nameLabel"));
			Loc.setText(nameLabel,nameText,nameLabel.getText());
			nameLabel.setLabelFor( nameText );
			nameLabel.setBounds(10, 100, 60, 20);
			NConeFactory.novellJTextField(nameText,Loc.removeHotChar(nameLabel.getText()),"");
			namePanel.add(nameLabel);
			nameText.setBounds(70, 100, 170, 20);
			namePanel.add(nameText);

			// Size section
			NTitledPanel sizePanel = new NTitledPanel(NSSAdminTools.getString("poolSizeTitle"));
			getContentPane().add(sizePanel);
			sizePanel.setLayout(null);
			sizePanel.setBounds(10, 270, 480, 100);
			Long maxLong = new Long(maxSize);
			NWrapLabel sizeLabel = new NWrapLabel(
				MessageFormat.format(NSSAdminTools.getString("poolSizeInfoLabel2"),maxLong.toString()));
			sizePanel.add(sizeLabel);
			sizeLabel.setBounds(10, 20, 460, 40);

			JLabel sizeText2 = new JLabel(NSSAdminTools.getString("objectSize"));
			NConeFactory.novellJLabel(sizeText2,Loc.removeHotChar(NSSAdminTools.getString("objectSize")),"");
			sizeText2.setLabelFor( sizeText );
			sizeText2.setBounds(10, 60, 60, 20);
			sizePanel.add(sizeText2);
			// Prefilled with maxSize, so accepting the default uses all the available space.
			sizeText = new JTextField(String.valueOf(maxSize), 20);
			NConeFactory.novellJTextField(sizeText,"","");
			sizeText.setBounds(70, 60, 170, 20);
			sizePanel.add(sizeText);

			// OK Cancel Help
			this.okButton.setText(NSSAdminTools.getString("OKButton"));
			NConeFactory.novellJButton(okButton,Loc.removeHotChar(NSSAdminTools.getString("OKButton")),"");
			getContentPane().add(this.okButton);
			this.okButton.setBounds(230, 380, 80, 24);
			this.okButton.addActionListener(this);

			this.cancelButton.setText(NSSAdminTools.getString("CancelButton"));
			NConeFactory.novellJButton(cancelButton,Loc.removeHotChar(NSSAdminTools.getString("CancelButton")),"");
			this.cancelButton.addActionListener(this);
			getContentPane().add(this.cancelButton);
			this.cancelButton.setBounds(320, 380, 80, 24);

			this.helpButton.setText(NSSAdminTools.getString("HelpButton"));
			NConeFactory.novellJButton(helpButton,Loc.removeHotChar(NSSAdminTools.getString("HelpButton")),"");
			getContentPane().add(this.helpButton);
			this.helpButton.setBounds(410, 380, 80, 24);
			this.helpButton.addActionListener(this);
		}

        /**
         * Action handler for the buttons on the dialog.
         *
         * @param e The event to be handled.
         */

     	public void actionPerformed(ActionEvent e)
		{
			String tmpName;
			long sizeVal;

			// Cancel only closes, leaving poolSize at -1. OK closes only when the name and size
			// both pass; otherwise the dialog stays open for another try.
			Object source = e.getSource();
			if (source == this.cancelButton && cancelButton.isEnabled())
			{
				setVisible(false);
				dispose();
			}
			else if ( source == this.okButton && okButton.isEnabled())
			{
	            tmpName = nameText.getText();
	            Integer  intSize;
	            try {
	            	// A size that is not a whole number, or is beyond int range, gives error 8 and
	            	// keeps the dialog open.
	            	intSize = new Integer(sizeText.getText());
	            } catch (NumberFormatException ex) {
	            	BuildServerMessage.displayServerError(8);
	            	return;
	            }
				sizeVal = intSize.longValue();
				if( testNameAndSize(tmpName, sizeVal) == 0 )
				{
					// Upper-cased and trimmed the same way testNameAndSize checked it, so the
					// stored name is the one that was validated.
					poolName = tmpName.toUpperCase().trim();
					poolSize = sizeVal;
					StorageMain.NewVolume = new Volume(poolName, 105);
					StorageMain.NewVolume.setPoolLSSType(NSSAdminTools.getString("ZLSSType"));
					setVisible(false);
					dispose();
				}
			}
			else if (source == this.helpButton)
			{
	            showHelp();
			}
     	}

        /**
         * Returns 0 when the upper-cased, trimmed name has valid syntax, is unique, and the size
         * is between 10 and maxSize inclusive. A name failure returns -1; a size failure shows
         * error 8 and returns 8. Example with maxSize 500: 9 gives 8, 10 and 500 give 0, and 501
         * gives 8.
         */
        private int testNameAndSize(String name, long size)
		{
			String tmpName = name.toUpperCase().trim();
			if( !StorageMain.validNameSyntax(tmpName) ) {
				return -1; // Invalid name
			}

			// Check if the pool name is already taken
			if( !Volume.isUniqueName( tmpName ) )
				return -1;

			if( (size >= 10) && (size <= maxSize) )
				return 0;
			BuildServerMessage.displayServerError(8);
			return 8;
		}

		public void showHelp()
		{
			theShell.launchHelp("novellnss", "createnewpool", this);
		}



	}

    /**
     * Modal dialog for cluster settings of the new pool. The constructor asks the server for a
     * default virtual server and shows the dialog only when that succeeds. The four IP octets are
     * typed in separate fields, and key listeners move focus between the fields and limit each one
     * to three digits no greater than 255.
     */
    protected class GetPoolClusterInfoDialog extends JDialog implements ActionListener, KeyListener
    {

		private JCheckBox clusterEnableCheckBox = new JCheckBox();
		private NTitledPanel clusterPanel;
		private JLabel virtualServerLabel;
		private JLabel cifsVirtualServerLabel;
		private JTextField virtualServerText = new JTextField(256);
		private JTextField cifsVirtualServerText = new JTextField(256);
		private JLabel ipAddressLabel;
		private NTextField ipAddressText1 = new NTextField(3);
		private NTextField ipAddressText2 = new NTextField(3);
		private NTextField ipAddressText3 = new NTextField(3);
		private NTextField ipAddressText4 = new NTextField(3);
		private JCheckBox ncpCheckBox = new JCheckBox();
		private JCheckBox afpCheckBox = new JCheckBox();
		private JCheckBox cifsCheckBox = new JCheckBox();
		/**
		 * Copies of the four octet texts, refreshed on every key release; OK builds the address
		 * from these copies, not from the fields.
		 */
		private String ipAddress1 = new String("");
		private String ipAddress2 = new String("");
		private String ipAddress3 = new String("");
		private String ipAddress4 = new String("");
		JButton okButton = new javax.swing.JButton();
		JButton cancelButton = new javax.swing.JButton();
		JButton helpButton = new javax.swing.JButton();

		/**
		 * Upper bound for one address octet and its maximum number of digits.
		 */
		private static final int MAX_BYTE_VALUE = 255;
		private static final int BYTE_FIELD_WIDTH = 3;


		public GetPoolClusterInfoDialog()
		{
			super(new JFrame(), NSSAdminTools.getString("ClusterPoolCreateTitle"), true);
			setName("GetPoolClusterInfoDialog");
			setFont(new java.awt.Font("Dialog", 1, 12));
			setLocation(300, 300);
			setSize(500,454);
			setResizable(false);
			setModal(true);
			setLocationRelativeTo(CreateGetLVolDevice.wiz);
			setVisible(false);
			initWindow();
			String tmpString = null;
			Volume vol = StorageMain.NewVolume;
			int rc = 0;
			// The default is fetched only when no virtual server is set. DefinePoolNameAndSize
			// clears it just before opening this dialog, so from there the query always runs.
			if( vol.getClusterVirtualServer() == null ){
				rc = StorageMain.buildServerMessage.getPoolDefaultVirtualServer(vol);
			}
			// rc is also 0 when the fetch was skipped. The CIFS name field starts disabled because
			// initWindow leaves the CIFS box unchecked.
			if( rc == 0 ){
				vol.setClusterEnable(true);
				tmpString = vol.getClusterVirtualServer();
				virtualServerText.setText(tmpString);
				tmpString = vol.getClusterCIFSVirtualServer();
				cifsVirtualServerText.setText(tmpString);
				cifsVirtualServerText.setEnabled( cifsCheckBox.isSelected() );
				cifsVirtualServerLabel.setEnabled( cifsCheckBox.isSelected() );
				clusterEnableCheckBox.setVisible(true);
				clusterEnableCheckBox.setEnabled(true);
				// Blocks here until OK or Cancel closes the modal dialog.
				setVisible(true);
			}
			else{
				// With 20896 the enable box is shown disabled and a warning is displayed. With any
				// other non-zero code the box is hidden. Both paths turn clustering off, clear the
				// server names and close without showing the dialog.
				if( rc == 20896 ){
				    clusterEnableCheckBox.setVisible(true);
				   	clusterEnableCheckBox.setEnabled(false);
					BuildServerMessage.displayWarning(null, NSSAdminTools.getString("ClusterPoolNoSoftware"));
				}
				else{
				    clusterEnableCheckBox.setVisible(false);
				}
				vol.setClusterEnable(false);
				vol.setClusterVirtualServer(null);
				vol.setClusterCIFSVirtualServer(null);
				dispose();
			}
			// The hidden owner frame is released on both paths.
			getOwner().dispose();
		}

		/**
		 * Builds the dialog with absolute positioning. Clustering starts enabled with NCP checked
		 * and CIFS and AFP unchecked, and each octet field gets this dialog as its key listener.
		 */
		private void initWindow()
		{
			getContentPane().setLayout(null);
			// top label
			NWrapLabel defineLabel = new NWrapLabel(
				MessageFormat.format(NSSAdminTools.getString("ClusterDefinedInfo"),newObjectName));

			getContentPane().add(defineLabel);
			defineLabel.setBounds(10, 10, 480, 80);

			clusterEnableCheckBox.setText(NSSAdminTools.getString("ClusterEnableOnCreate"));
			NConeFactory.novellJCheckBox(clusterEnableCheckBox,Loc.removeHotChar(NSSAdminTools.getString("ClusterEnableOnCreate")),"");
			clusterEnableCheckBox.setMnemonic((int)NSSAdminTools.getString("ClusterEnableMnemonic").charAt(0));
			getContentPane().add(clusterEnableCheckBox);
			clusterEnableCheckBox.setBounds(10, 100,340, 20);
			clusterEnableCheckBox.setSelected(true);
			clusterEnableCheckBox.addActionListener(this);

			clusterPanel = new NTitledPanel(NSSAdminTools.getString("ClusterPanel"));
			clusterPanel.setLayout(null);
			getContentPane().add(clusterPanel);
			clusterPanel.setLayout(null);
			clusterPanel.setBounds(10, 140, 480, 180);
			virtualServerLabel = new JLabel();
			virtualServerLabel.setText(NSSAdminTools.getString("ClusterVirtualServerName"));
			virtualServerLabel.setLabelFor( virtualServerText );
			clusterPanel.add(virtualServerLabel);
			virtualServerLabel.setBounds(10, 30, 120, 20);
			Loc.setText(virtualServerLabel,virtualServerText,NSSAdminTools.getString("ClusterVirtualServerName"));
			clusterPanel.add(virtualServerText);
			virtualServerText.setBounds(130,30, 210, 24);

			cifsVirtualServerLabel = new JLabel();
			cifsVirtualServerLabel.setText(NSSAdminTools.getString("ClusterCIFSVirtualServerName"));
			cifsVirtualServerLabel.setLabelFor( cifsVirtualServerText );
			clusterPanel.add(cifsVirtualServerLabel);
			cifsVirtualServerLabel.setBounds(10, 60, 120, 20);
			Loc.setText(cifsVirtualServerLabel,cifsVirtualServerText,NSSAdminTools.getString("ClusterCIFSVirtualServerName"));
			clusterPanel.add(cifsVirtualServerText);
			cifsVirtualServerText.setBounds(130,60, 210, 24);

			ipAddressLabel = new JLabel();
			ipAddressLabel.setText(NSSAdminTools.getString("ClusterIPAddress"));
			ipAddressLabel.setLabelFor( ipAddressText1 );
			clusterPanel.add(ipAddressLabel);
			ipAddressLabel.setBounds(10,90, 120, 20);
			Loc.setText(ipAddressLabel,ipAddressText1,NSSAdminTools.getString("ClusterIPAddress"));
			clusterPanel.add(ipAddressText1);
			ipAddressText1.setBounds(130, 90, 30, 24);
			ipAddressText1.addKeyListener(this);
			JLabel dot1 = new JLabel(NSSAdminTools.getString("period"));
			clusterPanel.add(dot1);
			dot1.setBounds(163, 90, 5, 24);
			clusterPanel.add(ipAddressText2);
			ipAddressText2.setBounds(170, 90, 30, 24);
			ipAddressText2.addKeyListener(this);
			JLabel dot2 = new JLabel(NSSAdminTools.getString("period"));
			clusterPanel.add(dot2);
			dot2.setBounds(203, 90, 5, 24);
			clusterPanel.add(ipAddressText3);
			ipAddressText3.setBounds(210, 90, 30, 24);
			ipAddressText3.addKeyListener(this);
			JLabel dot3 = new JLabel(NSSAdminTools.getString("period"));
			clusterPanel.add(dot3);
			dot3.setBounds(243, 90, 5, 24);
			clusterPanel.add(ipAddressText4);
			ipAddressText4.setBounds(250, 90, 30, 24);
			ipAddressText4.addKeyListener(this);

			JLabel protocolLabel = new JLabel();
			protocolLabel.setText(NSSAdminTools.getString("ClusterAdvertisingProtocols"));
			clusterPanel.add(protocolLabel);
			protocolLabel.setBounds(10, 120, 200, 20);

			ncpCheckBox.setText(NSSAdminTools.getString("ClusterNCPProtocol"));
			NConeFactory.novellJCheckBox(ncpCheckBox,Loc.removeHotChar(NSSAdminTools.getString("ClusterNCPProtocol")),"");
			ncpCheckBox.setMnemonic((int)NSSAdminTools.getString("ClusterNCPProtocolMnemonic").charAt(0));
			clusterPanel.add(ncpCheckBox);
			ncpCheckBox.setBounds(10, 140, 100, 20);
			ncpCheckBox.setSelected(true);

			cifsCheckBox.setText(NSSAdminTools.getString("ClusterCIFSProtocol"));
			NConeFactory.novellJCheckBox(cifsCheckBox,Loc.removeHotChar(NSSAdminTools.getString("ClusterCIFSProtocol")),"");
			cifsCheckBox.setMnemonic((int)NSSAdminTools.getString("ClusterCIFSProtocolMnemonic").charAt(0));
			clusterPanel.add(cifsCheckBox);
			cifsCheckBox.setBounds(120, 140, 100, 20);
			cifsCheckBox.setSelected(false);
			cifsCheckBox.addActionListener(this);

			afpCheckBox.setText(NSSAdminTools.getString("ClusterAFPProtocol"));
			NConeFactory.novellJCheckBox(afpCheckBox,Loc.removeHotChar(NSSAdminTools.getString("ClusterAFPProtocol")),"");
			afpCheckBox.setMnemonic((int)NSSAdminTools.getString("ClusterAFPProtocolMnemonic").charAt(0));
			clusterPanel.add(afpCheckBox);
			afpCheckBox.setBounds(230, 140, 100, 20);
			afpCheckBox.setSelected(false);

			// OK Cancel Help
			this.okButton.setText(NSSAdminTools.getString("OKButton"));
			NConeFactory.novellJButton(okButton,Loc.removeHotChar(NSSAdminTools.getString("OKButton")),"");
			getContentPane().add(this.okButton);
			this.okButton.setBounds(230, 380, 80, 24);
			this.okButton.addActionListener(this);

			this.cancelButton.setText(NSSAdminTools.getString("CancelButton"));
			NConeFactory.novellJButton(cancelButton,Loc.removeHotChar(NSSAdminTools.getString("CancelButton")),"");
			this.cancelButton.addActionListener(this);
			getContentPane().add(this.cancelButton);
			this.cancelButton.setBounds(320, 380, 80, 24);

			this.helpButton.setText(NSSAdminTools.getString("HelpButton"));
			NConeFactory.novellJButton(helpButton,Loc.removeHotChar(NSSAdminTools.getString("HelpButton")),"");
			getContentPane().add(this.helpButton);
			this.helpButton.setBounds(410, 380, 80, 24);
			this.helpButton.addActionListener(this);
		}


		/**
		 * The CIFS box enables the CIFS name field. The enable box shows or hides the settings
		 * panel and writes the flag to NewVolume. Cancel clears the virtual server name. OK
		 * validates and stores the settings only when clustering is enabled.
		 */
		public void actionPerformed(ActionEvent e)
		{
			String tmpName;
			String tmpName1;

			Object source = e.getSource();
			if( source == cifsCheckBox ){
				cifsVirtualServerText.setEnabled( cifsCheckBox.isSelected() );
				cifsVirtualServerLabel.setEnabled( cifsCheckBox.isSelected() );
			}
			else if( source == clusterEnableCheckBox ){
				clusterPanel.setVisible( clusterEnableCheckBox.isSelected() );
				StorageMain.NewVolume.setClusterEnable( clusterEnableCheckBox.isSelected() ); 
				}
			else if (source == this.cancelButton && cancelButton.isEnabled())
			{
				StorageMain.NewVolume.setClusterVirtualServer(null);
				setVisible(false);
				dispose();
			}
			else if ( source == this.okButton && okButton.isEnabled())
			{
				int test1, test2, test3, test4;
       			Volume vol = StorageMain.NewVolume;
				if( vol.getClusterEnable() )
				{
					tmpName = (virtualServerText.getText()).toUpperCase();
					if( (tmpName == null) || (tmpName.length() == 0) )
					{
						BuildServerMessage.displayError(null, NSSAdminTools.getString("ClusterPoolMissingNameError"));
			            return;
					}
					tmpName1 = (cifsVirtualServerText.getText()).toUpperCase();
					// With CIFS checked, a CIFS name over 16 characters, or one equal to the
					// virtual server name after upper-casing, is rejected.
					if( cifsCheckBox.isSelected() && ( ( tmpName1.length() > 16 ) || ( tmpName1.equals( tmpName ))) )
					{
						BuildServerMessage.displayError(null, NSSAdminTools.getString("ClusterPoolCIFSNameError"));
	                	return;
					}
		 			test1 = StorageMain.statStorage.stringToInt(ipAddress1);
					test2 = StorageMain.statStorage.stringToInt(ipAddress2);
					test3 = StorageMain.statStorage.stringToInt(ipAddress3);
					test4 = StorageMain.statStorage.stringToInt(ipAddress4);					
					if( (test1 == -1) || (ipAddress1.length() == 0) || (test1 > MAX_BYTE_VALUE) ||
					    (test2 == -1) || (ipAddress2.length() == 0) || (test2 > MAX_BYTE_VALUE) ||
						(test3 == -1) || (ipAddress3.length() == 0) || (test3 > MAX_BYTE_VALUE) ||
						(test4 == -1) || (ipAddress4.length() == 0) || (test4 > MAX_BYTE_VALUE) )
					{
						BuildServerMessage.displayError(null, NSSAdminTools.getString("ClusterPoolIPAddressError"));
			            return;
					}

					vol.setClusterVirtualServer( tmpName );
					if(cifsCheckBox.isSelected())
						vol.setClusterCIFSVirtualServer( tmpName1 );
					else
						vol.setClusterCIFSVirtualServer( null );
					// Joined from the saved copies, for example "10" "1" "2" "3" becomes 10.1.2.3.
					vol.setClusterIPAddress( ipAddress1 + "." + ipAddress2 + "." + ipAddress3 + "." + ipAddress4 );
					vol.setClusterCIFS( cifsCheckBox.isSelected() );
					vol.setClusterAFP( afpCheckBox.isSelected() );
					vol.setClusterNCP( ncpCheckBox.isSelected() );
				}
				setVisible(false);
				dispose();
			}
			else if (source == this.helpButton)
			{
	            showHelp();
			}
		}

		public void showHelp()
		{
			theShell.launchHelp("novellnss", "createpoolcluster", this);
		}

		/**
		 * Only the left and right arrows are handled, and the field's caret position decides
		 * whether focus moves.
		 */
		public void keyPressed(KeyEvent e)
	   	{
            int key = e.getKeyCode();
			if( key != KeyEvent.VK_LEFT && key != KeyEvent.VK_RIGHT )
				return;
			keyMove( (NTextField)e.getSource(), e.getKeyCode(), false );
		}

		/**
		 * Moves focus to the previous octet on left or backspace when the caret is at position 0,
		 * and to the next on right when the caret is at the end; reset acts as if the caret were
		 * at that edge. Example: right with the caret at 3 in "192" in the first field moves focus
		 * to the second field. The first field has no previous field and the fourth has no next.
		 */
		public void keyMove( NTextField thisField, int key, boolean reset )
		{
			int pos = thisField.getCaretPosition();
			int len = thisField.getText().length();
			boolean atEnd;

			atEnd = (pos == 0) || reset;
			if( atEnd && ((key==KeyEvent.VK_LEFT) || (key==KeyEvent.VK_BACK_SPACE)))
			{
				if( thisField == ipAddressText4 )
					ipAddressText3.requestFocus();
				if( thisField == ipAddressText3 )
					ipAddressText2.requestFocus();
				if( thisField == ipAddressText2 )
					ipAddressText1.requestFocus();
			}
			atEnd = (pos == len) || reset;
			if( atEnd && key==KeyEvent.VK_RIGHT )
			{
				if( thisField == ipAddressText1 )
					ipAddressText2.requestFocus();
				if( thisField == ipAddressText2 )
					ipAddressText3.requestFocus();
				if( thisField == ipAddressText3 )
					ipAddressText4.requestFocus();
			}
		}

        /**
         * Saves all four texts, then reacts to the key. A period jumps to the next field. For
         * other keys, a field that now holds three digits either jumps to the next field or, when
         * above 255, beeps and drops its last digit. Example: typing 2, 5, 6 leaves "25" with a
         * beep, and typing 1, 9, 2 moves on.
         */
        public void keyReleased(KeyEvent e)
	    {
			Object obj = e.getSource();

		 	ipAddress1 = ipAddressText1.getText();
		 	ipAddress2 = ipAddressText2.getText();
		 	ipAddress3 = ipAddressText3.getText();
		 	ipAddress4 = ipAddressText4.getText();

			switch (e.getKeyCode())
			{
				case KeyEvent.VK_PERIOD:
				case KeyEvent.VK_DECIMAL:
					keyMove( (NTextField)e.getSource(), KeyEvent.VK_RIGHT, true );
					break;
				case KeyEvent.VK_LEFT:
				case KeyEvent.VK_RIGHT:
					break;

				default:
					if( ( ((NTextField)obj).getText().length() ) == BYTE_FIELD_WIDTH )
					{
						String tmpEntry = ((NTextField)obj).getText();
						if( Integer.valueOf(tmpEntry).intValue() > MAX_BYTE_VALUE )
						{
							getToolkit().beep();
							((NTextField)obj).requestFocus();
							tmpEntry = (tmpEntry.substring(0,tmpEntry.length()-1));
							((NTextField)obj).setText(tmpEntry);
							((NTextField)obj).setCaretPosition(tmpEntry.length());
							// Saved again because the text was just shortened after the first
							// save.
							ipAddress1 = ipAddressText1.getText();
							ipAddress2 = ipAddressText2.getText();
							ipAddress3 = ipAddressText3.getText();
							ipAddress4 = ipAddressText4.getText();
						}
						else
							keyMove( (NTextField)e.getSource(), KeyEvent.VK_RIGHT, true );
					}
					break;
			} // switch
		}

        /**
         * Filters typed characters. A period is swallowed because keyReleased does the jump, and
         * action keys pass. For control characters such as backspace, a field containing a
         * non-digit or more than three characters is restored from its saved copy. Otherwise a
         * character is refused with a beep when it is not a digit or the field already holds three
         * characters.
         */
        public void keyTyped(KeyEvent e)
	   	{
			Object obj = e.getSource();
			String old;

           	char keyCh;

			if( e.getKeyChar() == '.' )
			{
				e.consume();
				return;
			}

		   	if (e.isActionKey()) {
				return;
		   	}

		   	if (Character.isISOControl(e.getKeyChar())) {
		   		old = ((NTextField)obj).getText();
		   		for (int i=0;i<old.length();i++){
					keyCh =  old.charAt(i);
					if( !Character.isDigit(keyCh)
					|| old.length() > BYTE_FIELD_WIDTH)
		      		{
		      			e.consume();
			       		getToolkit().beep();

		               	if( obj == ipAddressText1 )
							((NTextField)obj).setText(ipAddress1);
		               	if( obj == ipAddressText2 )
							((NTextField)obj).setText(ipAddress2);
		               	if( obj == ipAddressText3 )
							((NTextField)obj).setText(ipAddress3);
		               	if( obj == ipAddressText4 )
							((NTextField)obj).setText(ipAddress4);
		      		return;
		       		}
           		}
           	return;
       	}
	    old = ((NTextField)obj).getText();
		keyCh = e.getKeyChar();
 		// Example: "12" accepts "3", but "123" refuses "4", and any letter is refused.
 		if ( ((old.length() + 1) > BYTE_FIELD_WIDTH) || !Character.isDigit(keyCh) )
       	{
       		getToolkit().beep();
           	e.consume();
       	}
		}

	}


}
