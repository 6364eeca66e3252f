/*
 * Provides the server property-book page that lists the server's storage devices and lets the user
 * scan for devices, initialize a disk, jump to a disk's partitions and mark a disk as shared.
 * initAbstractSnapin declines the page when NSS is unavailable or a server property book is
 * already open; otherwise it loads storage data through the static StorageMain state and builds
 * the page. setActive and fillDeviceList rebuild the device list from StorageMain.statStorage, and
 * updateFields shows the selected disk's details. Button and checkbox events either act on the
 * server at once and then reload storage, or record a pending sharable change that saveData later
 * sends with modifyDevice. Selection is carried between activations by selectedIndex and by the
 * static changeName that other pages set through setPageIndex.
 */
package com.novell.nss.admin;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.AbstractPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.nss.c1common.BuildC1ServerMessage;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The page is its own listener for list selection, button and checkbox events; row positions in
 * the list are assumed to match positions in deviceVector throughout.
 */
public class serverDevicePage extends AbstractPageSnapin implements ListSelectionListener, ActionListener, FocusListener {

	/**
	 * Shared resource lookup for every label, dialog text and page name used by this page.
	 */
	private static final NSSAdminTools adminRes = new NSSAdminTools();
	private Shell theShell;
	private PageSnapinContext theContext;
    private Window parentWindow; 
    /**
     * DiskDrive snapshot taken from StorageMain.statStorage by fillDeviceList; element i backs
     * list row i.
     */
    private Vector deviceVector = null;
    /**
     * Unit chosen from the capacity string so that the used, free, unpartitioned, NSS and legacy
     * sizes are shown in the same unit as the capacity.
     */
    private String displayPower = null;
    /**
     * Remembered row, kept across killActive and setActive; -1 means nothing is selected, and
     * valueChanged compares against it to skip reselecting the same row.
     */
    int selectedIndex = -1;
    /**
     * Static so another page can ask for a device to be preselected; it is consumed and cleared by
     * the next setActive.
     */
    private static String changeName = null;
    private JLabel deviceName = new JLabel();
    private JLabel vendor = new JLabel();
    private JLabel adaptorNumber = new JLabel();
    private JLabel deviceNumber = new JLabel();
    private JLabel capacity = new JLabel();
    private JLabel usedSpace = new JLabel();
    private JLabel freeSpace = new JLabel();
    private JLabel fsUnpart = new JLabel();
    private JLabel fsNSS = new JLabel();
    private JLabel fsLegacy = new JLabel();
    private JLabel capacityLabel = new JLabel();
    private JLabel usedSpaceLabel = new JLabel();
    private JLabel freeSpaceLabel = new JLabel();
    private JLabel fsUnpartLabel = new JLabel();
    private JLabel fsPartLabel = new JLabel();
    private JLabel fsNSSLabel = new JLabel();
    private JLabel fsLegacyLabel = new JLabel();
    private JLabel partComboLabel  = new JLabel();
    /**
     * Shown only for a disk with no partitions, free-space entries or RAID segments, which this
     * page treats as uninitialized.
     */
    private NWrapLabel unitializedLabel = new NWrapLabel("");
    private JCheckBox shareCheckbox  = new JCheckBox();
    private JComboBox partCombo = new JComboBox(); 
    private JButton scanButton  = new JButton();
    private JButton initializeButton  = new JButton();
    private JButton partButton = new JButton();
    private JButton refreshButton = new JButton();
    /**
     * Holds the hex drive IDs shown in the list, in the same order as deviceVector.
     */
    private DefaultListModel listmodel = new DefaultListModel(); 
    private JList displayList= new JList(listmodel);


	public serverDevicePage() {
		super();
	}

	public String getSnapinName() {
		return (adminRes.getString( "devicePageName" ));
	}

	public String getSnapinDescription() {
		return (adminRes.getString( "devicePageDescription" ));
	}

	/**
	 * Returning false declines the page, which happens when NSS is not available on the server or
	 * another server property book is already counted as open.
	 */
	public boolean initAbstractSnapin(InitSnapinInfo theSnapinInfo ) {

		// Save the snapin parameter variables
		theShell = theSnapinInfo.getShell();
		theContext = (PageSnapinContext)theSnapinInfo.getSnapinContext();

		//  Retrieve the objectEntry from the context object
		ObjectEntryCollection objectCollection = theContext.getObjectCollection();

		
		// Stored statically so that actionPerformed can later search the book's pages and switch
		// to the partition page.
		StorageMain.currentPropertyBook = theContext.getPropertyBook();
		
		// Get the ObjectEntry of the server
		ObjectEntry serverObjectEntry = objectCollection.getFirstElement();

		// The isNSSAvailable flag is read straight after this check, so the check has to come
		// first.
		StorageMain.CheckIfServerRunningNSS( serverObjectEntry );
		if ( !StorageMain.isNSSAvailable ) {
			return ( false );
		}
		
		// Hold on to the Shell instance in a static variable.  This is done to support delivery of messages
		// to the shell in a static context.
		if ( StorageMain.shell == null ) {
			StorageMain.shell = theShell;
		}
				
		// Keep track of the Novell eDirectory Namespace
		if ( StorageMain.ndsNS == null ) {
			StorageMain.ndsNS = (NDSNamespace) theShell.getNamespaceSnapin( NDSNamespace.name );
		}
		
		// Only one server property book may be open at a time: the first open moves the count from
		// 0 to 1, and a second open sees 1, shows a warning and declines.
		if ( StorageMain.numServerProperties > 0 ) {
			BuildServerMessage.displayWarning( null,  adminRes.getString( "MulipleServerWarning" ) );
			return( false );
		}
		else {
			StorageMain.numServerProperties++;
		}
		
		// Save the parent window
		parentWindow = theContext.getParentWindow();
		
        // Storage is loaded only after both guards pass, so a declined page triggers no storage
        // load.
        StorageMain.initStorage(serverObjectEntry);
		
		initPage();
		StorageMain.currentPropertyBook.getComponent();
        return( true );
	}

	/**
	 * Cleanup of the shared storage state is left to StorageMain.
	 */
	public void shutdownAbstractSnapin() {
		StorageMain.cleanup();
		return;
	}

	public String getTabName() {
		return ( adminRes.getString( "MediaTabName" ) );
	}

	public String getTabID() {
		return ( adminRes.getString( "MediaTabID" ) );
	}

	public String getMenuName() {
		return ( adminRes.getString( "DeviceMenuName" ) );
	}


	public boolean hasHelp() {
		return ( true );
	}

	public void showHelp() {
		theShell.launchHelp( "novellnss", "devices", parentWindow );
		return;
	}

	/**
	 * Sends each disk whose pending sharable state differs from its current state, collects the
	 * hex IDs of failed updates into one warning, then reloads storage; it returns true when at
	 * least one update succeeds, so three disks with one failed change give a warning and false.
	 */
	public boolean saveData() {
		boolean deviceUpdated = false;
        Vector shareErrorNames = new Vector();
        DiskDrive disk = null;
        int listIndex = displayList.getSelectedIndex();

        for (int i = 0; deviceVector != null && i < deviceVector.size(); i++)
        {
            disk = (DiskDrive)deviceVector.elementAt(i);
            // compare current and changed values of Shared state;
            // modify the device if they differ
            boolean curShare = disk.getSharable();
            // Null means setSharableStatus recorded no pending change for this disk, so the disk
            // is skipped.
            Boolean changeStatus = disk.getChangeDeviceSharableStatus();
            
            if (changeStatus != null && changeStatus.booleanValue() != curShare)
            {
                int iStatus = StorageMain.buildServerMessage.modifyDevice(disk);    
                if (iStatus == 0)
                    deviceUpdated = true;
                else
                    shareErrorNames.addElement(StorageMain.toHexString(disk.getDriveID()));
            }
        }

        if (shareErrorNames.size() > 0)
        {
            StringBuffer buff = new StringBuffer();
            // The separator goes only between names, so failures A and B are shown as A,
            // separator, B with nothing trailing.
            for (int i = 0; i < shareErrorNames.size(); i++)
            {
                buff.append(shareErrorNames.elementAt(i));
                if (i < shareErrorNames.size() - 1)
                    buff.append(adminRes.getString("coma"));
            }
            
            BuildServerMessage.displayWarning(null,
                    MessageFormat.format(adminRes.getString("ChangeDeviceSharableError"),buff.toString()));
        }

        // The reload replaces deviceVector, and the old row is reselected by position rather than
        // by drive ID.
        StorageMain.statStorage.initialize();
        
        fillDeviceList();
        displayList.setSelectedIndex(listIndex);
        // If the list shrank, updateFields falls back to row 0 for an out-of-range index.
        updateFields(listIndex);

        return deviceUpdated;
	}

	/**
	 * Picks the row to show in this order: a name requested through setPageIndex, then the
	 * remembered selectedIndex, then the first row; an empty list blanks the fields with -1.
	 */
	public void setActive(boolean active ) {
		fillDeviceList();
		if (listmodel.getSize() > 0)
		{
		    if (changeName != null)
    		{
    		    // The requested name is matched against the hex drive ID strings held in the list
    		    // model.
    		    displayList.setSelectedValue(changeName, true);
    		    changeName = null;
    		    selectedIndex = displayList.getSelectedIndex();
    		    updateFields(selectedIndex);
    		}
    		else if (selectedIndex >= 0)
    		{
    		    updateFields(selectedIndex);    		    
	        }
		    else
		    {
		        updateFields(0);
		    }
		}
		else
		{
		    updateFields(-1);
		}	    
		return;
	}

	/**
	 * Saving the selection here lets setActive restore the same row when the tab is shown again.
	 */
	public boolean killActive() {
	    selectedIndex = displayList.getSelectedIndex(); 
	    return ( true );
	}
	
	/**
	 * Callable without an instance so that other pages can request a device before this page is
	 * activated.
	 */
	public static void setPageIndex(String changePoolName)
	{
        serverDevicePage.changeName = changePoolName;	    
	}

    /**
     * The page uses absolute positioning and adds a single wrapped message label at fixed bounds;
     * it is hidden while being built and shown again at the end.
     */
    private void initPage() 
    {
        setVisible(false);
        setLayout(null);
        
        NWrapLabel pageTitle = new NWrapLabel(adminRes.getString("useOtherMgmtMultiMessage"));
        add(pageTitle);
        pageTitle.setLayout(null);
        pageTitle.setBounds(100, 100, 400, 100);

        setVisible(true);
    }

    /**
     * The model is cleared before the fetch, so when getDiskDriveList returns null the list is
     * left empty rather than stale.
     */
    void fillDeviceList() 
    {
        listmodel.removeAllElements();
        deviceVector = StorageMain.statStorage.getDiskDriveList();
        if (deviceVector == null)
            return;
            
        for (int z = 0; z < deviceVector.size(); z++) 
        {
            DiskDrive disk = (DiskDrive)deviceVector.elementAt(z);
            // Adding the entries in deviceVector order keeps list row z and deviceVector element z
            // the same disk.
            listmodel.addElement(StorageMain.toHexString(disk.getDriveID()));
        }
    }
    


    
    /**
     * Fills the detail labels for one row; with -1, or with no devices, every buffer stays empty,
     * so all labels are blanked and the checkbox is cleared.
     */
    private void updateFields(int listIndex) 
    {
        StringBuffer nameBuff = new StringBuffer();
		StringBuffer vendorBuff = new StringBuffer();
		StringBuffer adaptorBuff = new StringBuffer();
		StringBuffer deviceBuff = new StringBuffer();                
		StringBuffer capacityBuff = new StringBuffer();
		StringBuffer usedSpaceBuff = new StringBuffer();
		StringBuffer freeSpaceBuff = new StringBuffer();
		StringBuffer unpartBuff = new StringBuffer();
		StringBuffer nssFreeBuff = new StringBuffer();
		StringBuffer legacyFreeBuff = new StringBuffer();
		
        long usedSize = 0, freeSize = 0, unPartSize = 0, nssFreeSize = 0, legacyFreeSize = 0, totalSize = 0;
        boolean sharable = false;
        
        // An index past the end falls back to the first disk, so index 5 with two devices shows
        // row 0.
        if (deviceVector != null && listIndex >= deviceVector.size())
            listIndex = 0;
            
            if (listIndex != -1 && deviceVector != null && deviceVector.size() > 0)
        {
            DiskDrive disk = (DiskDrive)deviceVector.elementAt(listIndex);
            
            totalSize = disk.getDriveSizeInBytes();
            freeSize = disk.getDriveFreeSpaceSizeInBytes();
            unPartSize = disk.getDriveUnpartitionedSizeInBytes();
            nssFreeSize = disk.getDriveNSSFreeSpaceSizeInBytes();
            legacyFreeSize = disk.getDriveLegacyFreeSpaceSizeInBytes();
            // For example, a total of 1000 bytes with 400 free gives 600 used.
            usedSize = totalSize - freeSize;
            
            nameBuff.append(disk.getDriveName());            
            vendorBuff.append(disk.getVendorID());
            adaptorBuff.append(disk.getAdaptorNumber());
            deviceBuff.append(disk.getDriveNumber());
               
            Vector partList = disk.getPartitionList();
            Vector freeList = disk.getfreeSpaceList();
            Vector raidSegList = disk.getRaidSegmentList();
            
            // A disk with none of these three lists is treated as uninitialized by the rest of
            // this method.
            boolean hasNoAttrib = (partList.size() == 0 && freeList.size() == 0 && raidSegList.size() == 0);
               
            capacityBuff.append(StorageMain.getSizeString(String.valueOf(totalSize), adminRes.getString("byteString")));
            // Derived once from the capacity text and passed to every later size string, so all
            // sizes share the capacity's unit.
            displayPower = StorageMain.getStringPower(capacityBuff.toString());
            
            if (!hasNoAttrib)
            {
		        usedSpaceBuff.append(StorageMain.getSizeString(String.valueOf(usedSize), adminRes.getString("byteString"), displayPower));
		    }
		    else
		    {
		        // An uninitialized disk always shows 0 used, whatever free size it reports.
		        usedSpaceBuff.append(StorageMain.getSizeString(String.valueOf(0), adminRes.getString("byteString"), displayPower));		    
		    }
		    
		    freeSpaceBuff.append(StorageMain.getSizeString(String.valueOf(freeSize), adminRes.getString("byteString"), displayPower));
            unpartBuff.append(StorageMain.getSizeString(String.valueOf(unPartSize), adminRes.getString("byteString"), displayPower));
            nssFreeBuff.append(StorageMain.getSizeString(String.valueOf(nssFreeSize), adminRes.getString("byteString"), displayPower));
            legacyFreeBuff.append(StorageMain.getSizeString(String.valueOf(legacyFreeSize), adminRes.getString("byteString"), displayPower));
               
            // get partition number and names
            partCombo.removeAllItems();
               
            for (int p = 0; p < partList.size(); p++)
            {
            	Partition part = (Partition)partList.elementAt(p);
				partCombo.addItem(part.getPartitionName());
            }
            
            //Add Current Partition To the combo Box if there is or none to prevent combo.getSelItem from bombing.
            if (partCombo.getItemCount() > 0)
            {
            	// The first partition is preselected so the partition button has a name to pass
            	// on.
            	partCombo.setSelectedIndex(0);
                partButton.setEnabled(true);
            }
            else
            {
                // A placeholder keeps the combo non-empty, and the partition button is disabled
                // because no real partition exists.
                partCombo.addItem(adminRes.getString("None"));
                partButton.setEnabled(false);
            }
            
            // A system device cannot be initialized from this page.
            if (disk.getIsSysDevice())
            {
                initializeButton.setEnabled(false);
            }
            else
            {
                initializeButton.setEnabled(true);                
            }
	        
            sharable = disk.getSharable();
            if (hasNoAttrib)
            {
                usedSpaceLabel.setVisible(false);
                usedSpace.setVisible(false);
                freeSpaceLabel.setVisible(false);
                freeSpace.setVisible(false);
                fsUnpartLabel.setVisible(false);
                fsUnpart.setVisible(false);
                fsPartLabel.setVisible(false);
                fsNSSLabel.setVisible(false);
                fsNSS.setVisible(false);
                fsLegacyLabel.setVisible(false);
                fsLegacy.setVisible(false);
                partComboLabel.setVisible(false);
                partCombo.setVisible(false);
                shareCheckbox.setVisible(false);
                unitializedLabel.setVisible(true);
                
                // The prompt is the label text and the question separated by a blank line; any
                // result except 16, the cancel code, starts initialization with no further
                // warnings.
                String car = adminRes.getString("newLine");
                String dispmsg = adminRes.getString("unitializedDeviceLabel") + car + car + adminRes.getString("unitializedDevicePrompt");
                // 16 is the cancel result of the warning dialog
	            if (BuildC1ServerMessage.displayWarningWithCancel(null, dispmsg) != 16)
	            {   
	                // initHardDisk reads the list's selected index, so the row must be selected
	                // first; the return skips setting the labels because initHardDisk ends with
	                // reinitStorage, which refreshes them.
	                selectedIndex = listIndex;
	                displayList.setSelectedIndex(listIndex);
	                initHardDisk(false);
	                return;
	            }
           }
	       else
	       {
                usedSpaceLabel.setVisible(true);
                usedSpace.setVisible(true);
                freeSpaceLabel.setVisible(true);
                freeSpace.setVisible(true);
                fsUnpartLabel.setVisible(true);
                fsUnpart.setVisible(true);
                fsPartLabel.setVisible(true);
                fsNSSLabel.setVisible(true);
                fsNSS.setVisible(true);
                fsLegacyLabel.setVisible(true);
                fsLegacy.setVisible(true);
                partComboLabel.setVisible(true);
                partCombo.setVisible(true);
                shareCheckbox.setVisible(true);
                unitializedLabel.setVisible(false);
	       }	       
	       // Keeps the list highlight in step with the row shown, including after the out-of-range
	       // fallback to row 0.
	       displayList.setSelectedIndex(listIndex);
        }
        
        // Runs for every index, so the empty buffers left by -1 blank the labels.
        deviceName.setText(nameBuff.toString());
	    vendor.setText(vendorBuff.toString());
	    adaptorNumber.setText(adaptorBuff.toString());
	    deviceNumber.setText(deviceBuff.toString());
	    capacity.setText(capacityBuff.toString());
	    usedSpace.setText(usedSpaceBuff.toString());
	    freeSpace.setText(freeSpaceBuff.toString());
	    fsUnpart.setText(unpartBuff.toString());
	    fsNSS.setText(nssFreeBuff.toString());
	    fsLegacy.setText(legacyFreeBuff.toString());
	    shareCheckbox.setSelected(sharable);
    }
    
    /**
     * Ignores events with an empty selection; selectedIndex is updated before updateFields runs,
     * so the setSelectedIndex call inside updateFields sees an equal index and does not trigger
     * another update.
     */
    public void valueChanged(ListSelectionEvent event) 
    {
   		JList listObj = (JList)event.getSource();
		int tempIndex;

		if (!listObj.isSelectionEmpty()) 
		{
			tempIndex = selectedIndex;
			selectedIndex = displayList.getSelectedIndex();
	
			if (tempIndex != selectedIndex) 
			{
		        updateFields(selectedIndex);
			}
        }
    }
    
	/**
	 * Dispatches by event source, and each action runs only while its control is enabled.
	 */
	public void actionPerformed(ActionEvent event)
	{
		Object o = event.getSource();

        if (o == scanButton)
        {
            if (scanButton.isEnabled())
            {
                scanForDevices();
            }
        }
        else if (o == initializeButton)
        {
            if (initializeButton.isEnabled())
            {
                initHardDisk(true);
            }
        }
        else if (o == partButton)
        {
            
            if (partButton.isEnabled())
            {
                // The partition page is told which partition to preselect through its static
                // setter, then every page in the book is searched by snapin name and the matching
                // one is shown.
                serverPartitionPage.setPageIndex((String)partCombo.getSelectedItem());
                Enumeration pages = StorageMain.currentPropertyBook.getPages();
                while (pages.hasMoreElements())
                {
			        PageSnapin pageSnapin3 = (PageSnapin)pages.nextElement();
				        String targetSnapin = pageSnapin3.getSnapinName();
				        if (targetSnapin.equals(adminRes.getString("partPageName")))
				        {
					        StorageMain.currentPropertyBook.showThisPage(pageSnapin3);
				        }
                }
            }
        }
        else if (o == refreshButton)
        {
            if (refreshButton.isEnabled())
            {
                // The wait cursor covers the server round trip and is restored afterwards.
                Cursor prevCursor = this.getCursor();
                this.setCursor(new Cursor (Cursor.WAIT_CURSOR));				
            
			    reinitStorage();				

                this.setCursor(prevCursor);
            }
        }
        else if (o == shareCheckbox)
        {
            if (shareCheckbox.isEnabled())
            {
                // The checkbox only records a pending change; nothing is sent until saveData runs.
                setSharableStatus();
            }
        }
        return;
	}
	
	/**
	 * The focus callbacks take no action.
	 */
	public void focusGained(FocusEvent event) 
	{
		return;		
	}
	public void focusLost(FocusEvent event) 
	{
		return;	
	}
	
	// we call this function after a user performs an action that requires the 
	// contents of StorageMain to be reloaded.
    private void reinitStorage()
    {
        // A row must be selected because its drive ID is read here; after the reload that row is
        // kept only if the same position still holds the same drive ID, so if row 2 held drive X
        // and now holds drive Y, row 0 is selected.
        int index = displayList.getSelectedIndex();
        long value = ((DiskDrive)deviceVector.elementAt(index)).getDriveID();
        
        StorageMain.statStorage.initialize();
        fillDeviceList();
            
        // An empty device list after the reload blanks the details with -1.
        if (deviceVector.size() > 0)
        {
            if (index < deviceVector.size())
            {
                long newnum = ((DiskDrive)deviceVector.elementAt(index)).getDriveID(); 
                if (value != newnum)
                {
                index = 0;
                }
            }
            else
            {
                index = 0;
            }
                
            displayList.setSelectedIndex(index);
            updateFields(index);
        }
        else
        {
            updateFields(-1);
        }
    }

    /**
     * A failed scan is reported, but storage is reloaded anyway so the list matches the server's
     * current state.
     */
    private void scanForDevices()
    {
		Cursor prevCursor = this.getCursor();
		this.setCursor(new Cursor (Cursor.WAIT_CURSOR));				

		if (StorageMain.buildServerMessage.scanDevice() != 0)
		{
			BuildServerMessage.displayError( null, adminRes.getString( "ScanDevicesFailed" ));
		}
		reinitStorage();				
        
		this.setCursor(prevCursor);
    }
    
    /**
     * With warn false, as called from updateFields, the confirmation dialogs are skipped;
     * otherwise, before initializing, it deletes the pools and traditional volumes found on the
     * disk's partitions.
     */
    private void initHardDisk(boolean warn)
    {
        String car = adminRes.getString("newLine");
        int scanFlag = 0;
        int ret = 0;
		Vector deletedPoolVect = new Vector();
		Vector deletedVolVect = new Vector();
            
        int index = displayList.getSelectedIndex();
        
        // The disk is located by list row, relying on list rows matching deviceVector order.
        DiskDrive disk = (DiskDrive)deviceVector.elementAt(index);

        if (warn)
        {
            StringBuffer buff = new StringBuffer();
            buff.append(adminRes.getString("InitDiskWarning1"));
               buff.append(car).append(car);
            buff.append(adminRes.getString("InitDiskWarning2"));
               buff.append(car).append(car);
            buff.append(adminRes.getString("InitDiskWarning3"));
               buff.append(car).append(car);
            buff.append(adminRes.getString("InitDiskWarning4"));
            // 16 is the cancel result of the warning dialog
            if (BuildServerMessage.displayWarningWithCancel(null, buff.toString()) == 16)
                return;
            
            // A disk holding an SBD partition needs a second confirmation, and cancelling it also
            // aborts.
            if (disk.getContainsSBDPartition())
            {
                buff = new StringBuffer();
                buff.append(adminRes.getString("InitDiskWarningSBD"));
                   buff.append(car).append(car);
                buff.append(adminRes.getString("InitDiskWarning4"));
                if (BuildServerMessage.displayWarningWithCancel(null, buff.toString()) == 16)
                    return;
            }

        }


		// The wait cursor stays up through the deletions, the device initialization and the
		// reload.
		Cursor prevCursor = this.getCursor();
		this.setCursor(new Cursor (Cursor.WAIT_CURSOR));				
		    
			// delete all pools and volumes, that will help
			// disk columns driver to initialised.
			// partition type 105 holds pools, 101 holds traditional volumes
		    Vector partVect = disk.getPartitionList();
		    // Any other partition type is left for the device initialization to handle.
		    for (int x = 0; x < partVect.size(); x++)
		    {
		        Partition part = (Partition)partVect.elementAt(x);
		        int type = part.getPartitionType();
		        switch (type)
		        {
		        case 101:
		        case 105:
		        {
		            Vector volVect = part.getVolumeList();
		            for (int vIndex = 0; vIndex < volVect.size(); vIndex++)
		            {
		                Volume vol = (Volume)volVect.elementAt(vIndex);
		                // Deleted pools and volumes are tracked by name, so a pool listed on
		                // several partitions is deleted only once.
		                if ((type == 105) && !isVolumeInVector(vol, deletedPoolVect))
		                {
				            deletedPoolVect.addElement(vol);
		                    ret = StorageMain.deletePool(vol, true, true, false);
		                    if (ret != 0)
		                        scanFlag = ret;
		                }
		                else if ((type == 101) && !isVolumeInVector(vol, deletedVolVect))
		                {
					        deletedVolVect.addElement(vol);
					        // The volume's DFS GUID is fetched by name before the volume is
					        // deleted, then passed to deleteVolume.
					        String guid = StorageMain.buildServerMessage.GetVolumeDFSGuid(vol.getVolumeName());
					        ret = StorageMain.deleteVolume(vol.getVolumeName(), true, guid);
	                        if (ret != 0)
	                            scanFlag = ret;                    
		                }
		            }

		            break;
		        }
		        }
		    }
            
            // initialize the device here
            ret = StorageMain.buildServerMessage.initializeDevice(disk);
	        // scanFlag keeps the last nonzero deletion result; it is reported only when
	        // initialization succeeds, so at most one of the two dialogs appears.
	        if (ret != 0)
			{
				BuildServerMessage.displayError( null, adminRes.getString( "InitDeviceFailed" ));
			}
            if ((scanFlag != 0) && (ret == 0))
            {
				BuildServerMessage.displayWarning( null, adminRes.getString( "InitDeviceError" ));
            }

            // Reloading also redraws the fields, replacing the data for the partitions and volumes
            // removed above.
            reinitStorage();                

            
			this.setCursor(prevCursor);
		
        	return;        
    }
    
    /**
     * Records a pending sharable state that saveData applies later and marks the page modified; a
     * non-system disk with a type 101 partition cannot be shared, unsharing a shared disk needs
     * confirmation, and a system disk can only be recorded as not shared.
     */
    private void setSharableStatus()
    {
        int index = displayList.getSelectedIndex();
        
        DiskDrive disk = (DiskDrive)deviceVector.elementAt(index);
        
        if (disk.getIsSysDevice() == false)
        {
            boolean hasTradVolume = false;
            
            Vector partVect = disk.getPartitionList();
            for (int x = 0; x < partVect.size(); x++)
            {
                Partition part = (Partition)partVect.elementAt(x);
                // Type 101 partitions hold traditional volumes, and one such partition is enough
                // to block sharing.
                if (part.getPartitionType() == 101)
                {
                    hasTradVolume = true;
                    break;
                }
            }
            
            if (hasTradVolume && shareCheckbox.isSelected())
            {
                BuildServerMessage.displayWarning(null, adminRes.getString( "DeviceTradShareError" ));
                shareCheckbox.setSelected(false);
                return;
            }
            else if ((shareCheckbox.isSelected() == false) && disk.getSharable())
            {
                // Cancelling, code 16, puts the checkbox back to checked and records nothing.
                if (BuildServerMessage.displayWarningWithCancel(null,adminRes.getString("ClusterShareWarning")) == 16)
                {
                    shareCheckbox.setSelected(true);
                    return;
                }	
            }

            // The recorded value is compared with the disk's current sharable state in saveData,
            // so toggling back to the original state causes no update.
            disk.setChangeDeviceSharableStatus(shareCheckbox.isSelected());
            setModified(true, this);
        }
        else
        {
            if (shareCheckbox.isSelected())
            {
                BuildServerMessage.displayWarning(null, adminRes.getString( "SysShareError" ));
                shareCheckbox.setSelected(false);
            }
            else
            {
                // Unchecking a system disk records false, which saveData sends only if the disk is
                // currently shared.
                disk.setChangeDeviceSharableStatus(false);
                setModified(true, this);
            }
        }
    }
    /**
     * Volumes are compared by name with a linear scan, so two Volume objects with the same name
     * count as the same volume.
     */
    private boolean isVolumeInVector(Volume vol, Vector deletedVect)
    {
        for (int index = 0; index < deletedVect.size(); index++)
        {
            Volume checkVol = (Volume)deletedVect.elementAt(index);
            if (vol.getVolumeName().equals(checkVol.getVolumeName()))
                return true;
        }
        
        return false;
    }
}
