package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NJTable;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.nss.c1common.xmlElement;
import com.novell.nss.c1common.xmlTagList;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 *  Wizard page for choosing the segment size and the free space
 *  devices that make up a new RAID device, or for adding segments
 *  to an existing RAID device.
 */
public class CreateRaidGetDevice extends NWizardPage implements TableModelListener, KeyListener
{
	private static final NSSAdminTools adminRes = new NSSAdminTools();
	public final int NUMBER_COLUMNS = 4;
    	public final int SELECT_COLUMN = 0;
    	public final int USED_COLUMN = 1;
    	public final int NAME_COLUMN = 2;
    	public final int AVAIL_COLUMN = 3;
    	private final long MIN_RAID_SEGMENT_SIZE = 1; /* minimum segment size in MB */

    	/**
    	 * Written by CustomCellRenderer on each render call.
    	 */
    	protected static boolean selected;
    	private NJTable storageTable = null;
    	/**
    	 * These fields are static so that the static processStorageList can reach them. Each
    	 * constructor resets them, so they always belong to the page built most recently.
    	 */
    	private static CustomDataModel customDataModel;
	private TableModel tableModel;
    	private NWizard wiz;
    	private Shell theShell;
    	private String helpFile;
	private JLabel objSizeLabel;
    	private JTextField segSizeText;
	private static DiskDrive newDrive = null; 
	private static long segmentSize;
	private static long objSize;   /* this value is the total size of the raid device */
    	private static Vector displayList;
    	private static Vector newSegList;
	private static DiskDrive editObject;
	private boolean editObjectIsSharable; /* Shareable property of object we are adding segment to */
	private int selectedCount = 0; /* Check the number of selected nodes */
	private boolean selectedIsSharable; /* Shareable property of the selected node */ 
	private boolean finishSuccess; /* if finish was successful */

	// Wizard constructor for creating a new RAID device
    	public CreateRaidGetDevice(NWizard wizard, Shell shell, String hFile)
    	{
		super(wizard);
		wiz = wizard;
		theShell = shell;
		helpFile = hFile;
		customDataModel = new CustomDataModel();
		displayList = new Vector();
		// A null editObject puts every method into create mode. newSegList is used only when
		// expanding an existing device.
		newSegList = null;
		objSize = 0;
		editObject = null;
		editObjectIsSharable = false;
		finishSuccess = false;
		initDialog();
	}

	// Wizard constructor for adding segments to an existing RAID device
    	public CreateRaidGetDevice(NWizard wizard,DiskDrive object, Shell shell, String hFile)
    	{
		super(wizard);
		wiz = wizard;
		theShell = shell;
		helpFile = hFile;
		customDataModel = new CustomDataModel();
		displayList = new Vector();
		newSegList = new Vector();
		editObject = object;
		// The running total starts at the existing size. testForSelectedObjects therefore requires
		// it to grow before Finish succeeds.
		objSize = editObject.getDriveSize();
		segmentSize = editObject.getRaidSegmentSize();
		finishSuccess = false;
		initDialog();
		// When expanding there is no further page, so only Finish is offered.
		wiz.setNextButton(false);
		wiz.setFinishButton(true);
	}

    	private void initDialog()
    	{
		JLabel titleLabel = null;

		setLayout(new BorderLayout(10,10));

		JPanel top = new JPanel(new BorderLayout(5,5));
        	NConeFactory.novellJPanel(top, "", "");
		this.add(top, BorderLayout.NORTH);

		//Only show this step if we are creating a new device
		if (editObject == null) 
		{
			titleLabel = new NWrapLabel(adminRes.getString("raidSegmentSizeLabel"));
			top.add(titleLabel,BorderLayout.NORTH);

			JPanel sizePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        		NConeFactory.novellJPanel(sizePanel, "", "");
			top.add(sizePanel, BorderLayout.SOUTH);
	
			JLabel raidSizeLabel = new JLabel(adminRes.getString("raidSizeLabel"));
			raidSizeLabel.setLabelFor(segSizeText);
			sizePanel.add(raidSizeLabel);

			segSizeText = new JTextField(String.valueOf(segmentSize),8);
			NConeFactory.novellJTextField(segSizeText, 
				adminRes.getString("raidSegmentSizeLabel") +
				Loc.removeHotChar(adminRes.getString("raidSizeLabel")),"");
	                Loc.setText(raidSizeLabel,segSizeText,adminRes.getString("raidSizeLabel"));
			sizePanel.add(segSizeText);
			segSizeText.requestFocus();
			segSizeText.addKeyListener(this);
		}
		else	
		{
			top.setLayout(new FlowLayout(FlowLayout.LEFT));
                	top.add(new JLabel(Loc.removeHotChar(adminRes.getString("raidSizeLabel"))));
                	top.add(new JLabel(String.valueOf(segmentSize)));
		}

		JPanel center = new JPanel(new BorderLayout(5, 5));
        	NConeFactory.novellJPanel(center, "", "");
		this.add(center, BorderLayout.CENTER);

		titleLabel = new NWrapLabel(adminRes.getString("raidDeviceLabel"));
		center.add(titleLabel,BorderLayout.NORTH);

		/* 
		 * Display the list of free devices for 
		 * the user to select the one they want added
		 * to the raid.
		 */
		storageTable = new NJTable(customDataModel)
                             {
                                 // Returning false lets Tab move focus out of the table instead of
                                 // between its cells.
                                 public boolean isManagingFocus()
                                 { return false;  }
                             };

                NConeFactory.novellJTable(storageTable, adminRes.getString("raidDeviceLabel"), "");
                storageTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
                storageTable.setColumnSelectionAllowed(false);
                // Keeps the fixed column set, so the widths set by initStorageTableHeadersSize are
                // not lost when the model changes.
                storageTable.setAutoCreateColumnsFromModel(false);
                storageTable.setShowGrid(false);
		storageTable.setIntercellSpacing(new Dimension(3,3));

		tableModel = storageTable.getModel();
		tableModel.addTableModelListener(this);
 
                /* Setup table header and row sizes */
                initStorageTableHeadersSize();

                JScrollPane scroll = new JScrollPane( storageTable );
		center.add(scroll,BorderLayout.SOUTH);
                scroll.setColumnHeader(new JViewport());
                storageTable.setPreferredScrollableViewportSize(new Dimension(340, 100)); 

		JPanel bottom = new JPanel();
        	NConeFactory.novellJPanel(bottom, "", "");
		bottom.setLayout(new FlowLayout(FlowLayout.LEFT));
		bottom.add(new JLabel(adminRes.getString("totalRaidDeviceSize")));
		objSizeLabel = new JLabel(String.valueOf(objSize));
		bottom.add(objSizeLabel);
		add(bottom, BorderLayout.SOUTH);
	}

    	/* Sets the preferred width of each table column */
    	private void initStorageTableHeadersSize()
    	{
        	TableColumn column;

        	// The model must supply at least NUMBER_COLUMNS columns, or getColumn fails.
        	for(int i=0; i < NUMBER_COLUMNS; i++) 
        	{
            		String str = null;
            		column = storageTable.getColumnModel().getColumn(i);

            		switch(i)
			{
				case SELECT_COLUMN:
					column.setPreferredWidth(0);
					break;
				case USED_COLUMN:
					column.setPreferredWidth(30);
					break;
				case NAME_COLUMN:
					column.setPreferredWidth(150);
					break;
				case AVAIL_COLUMN:
					column.setPreferredWidth(30);
					break;
			}
        	}
    	}

    	public void help()
    	{
        	theShell.launchHelp("novellnss", helpFile, wiz);
    	}

    	public int onActivate(int direction)
    	{	
		int completionCode = super.onActivate(direction);

		if (editObject == null) 
		{
			// In create mode the segment size is read from the new device on every activation.
			segmentSize = StorageMain.NewRaidDevice.getRaidSegmentSize();
			newDrive = StorageMain.NewRaidDevice; /* pointer to the raid device we are creating */
		}
		else
			editObjectIsSharable = editObject.getSharable();

        	// The list is filled only when empty, so selections survive moving back to this page.
        	if (displayList.size() <=0)
            		fillList();
		
		storageTable.updateUI();

		if (editObject == null) 
			segSizeText.requestFocus();
	
        	return(completionCode);
    	}

	/* 
	 * When user is done creating the raid device
	 * This function will process the raid list and
	 * add all selected objects to the raid device.
	 */
	public int nextPage() 
	{
		long raidSize = 0;

		/* Only test if we are creating a new device */
		if (editObject == null) 
		{
			// The segment size is checked before the selection check, and -1 keeps the wizard on
			// this page.
			if ((raidSize = testRaidSize()) == -1)
				return(-1);
			StorageMain.NewRaidDevice.setRaidSegmentSize(raidSize);
		}

		if (testForSelectedObjects() == false)
			return(-1);
		else
			processStorageList();

        	return 0;
    	}

	/* 
	 * When user is done editing a raid device
	 * This function will process the raid list and
	 * add all selected objects to the raid device.
	 * once all the objects have been added to the 
	 * raid device it will then save the raid device.
	 */
	public boolean finish() 
	{
		// Always returns true. The real outcome is kept in finishSuccess.
		int result = 0;
		finishSuccess = false;

		if (testForSelectedObjects() == false)
			return(false);

		result = processStorageList();
		if (result == 0) /* process was successful then call server function */
		{
			Cursor oldCursor = getCursor();
			setCursor(new Cursor(Cursor.WAIT_CURSOR));

			/*
		 	* We now have our raid device with all 
			* the new selected segments.  Now we need 
			* to make a server call that writes this
			* device out to disk.
		 	*/
			xmlElement rdServerResponse = null;
			if (newSegList.size() > 0)
				rdServerResponse = StorageMain.buildServerMessage.expandRaidDevice(editObject,newSegList);
			finishSuccess = (rdServerResponse != null) && !checkForRAIDErrors(rdServerResponse);

			// The cached storage state is reloaded whether or not the server call succeeded.
			StorageMain.statStorage.initialize();
			setCursor(oldCursor);
		}
		else
			finishSuccess = (result == 0) ? true : false;

        	return(true);
    	}

	/* return true if we add successfully otherwise false */
	public boolean wasFinishSuccessful()
	{
		return(finishSuccess);
	}

	/* makes sure that the get device page has something selected */
	private boolean testForSelectedObjects()
	{
		boolean status = true;

		// In create mode something must be selected. When expanding, the total must exceed the
		// existing device size.
		if (((editObject == null) && (objSize <= 0)) ||
		    ((editObject != null) && (objSize <= editObject.getDriveSize())))
		{
			status = false;
			BuildServerMessage.displayError(null,adminRes.getString("raidNoSelectionError"));
		}
		return(status); 
	}

	/*
	 * This checks for both partial success and total 
	 * success.  For Example a RAID has 100 partitions 80 
	 * couldn't be created yet a raid device was created with
	 * only 20 users this is not a success.
	 */
	public static boolean checkForRAIDErrors(xmlElement rdServerResponse)
	{
		StringBuffer errorString = new StringBuffer();
		boolean foundError = false;

		/* Check the server response passed to us */
        	/* holder objects for tags in the XML */
        	xmlTagList [] tagList = { 
            				new xmlTagList("TAG_PARTITIONSREQUESTED",4),
                                        new xmlTagList("TAG_PARTITIONSCREATED",4),
                                        new xmlTagList("TAG_PARTITIONSADDED",4),
                                        new xmlTagList("TAG_PARTITIONSSTRANDED",4),
                                        new xmlTagList("TAG_MAXPARTITIONS",1)
                                            };   

        	int status = StorageMain.buildServerMessage.XMLCheckTagAndResult(rdServerResponse.getTagName(),rdServerResponse);
        	if (status == 21702) 
			foundError = true;
        	else 
        	if (status != 0) 
            		errorString.append(adminRes.getString("NotComplete"));
        	else 
        	{
            		xmlElement partialResponse = rdServerResponse.getTagElement(NSSAdminTools.getXMLTag("TAG_PARTIALRESULT"));
            		if (partialResponse != null) 
            		{
                		if (partialResponse.getTagContents(tagList) == 0) 
                		{
                    			// A max-partitions tag in the partial result overrides the count
                    			// checks below.
                    			if (tagList[4].tagFound()) /* error trying to add more than the max number of RAID partitions */
                        			errorString.append(adminRes.getString("raidMaxError"));
                    			else 
                    			{
	                        		int create = StorageMain.statStorage.stringToInt(tagList[0].getTagContent());
	                        		int cDone = StorageMain.statStorage.stringToInt(tagList[1].getTagContent());
	                        		int aDone = StorageMain.statStorage.stringToInt(tagList[2].getTagContent());
	                        		int delState = StorageMain.statStorage.stringToInt(tagList[3].getTagContent());

	                        		// The counts are compared in order requested, created, added.
	                        		// For example, 5 requested, 5 created, 3 added and 2 stranded
	                        		// gives raidAddDeleteError. A created count below the
	                        		// requested count with every created partition added gives
	                        		// raidCreateError. All three equal gives no message.
	                        		if (create != cDone) 
	                        		{
	                            			if (cDone != aDone) 
	                            			{
	                                			if (delState > 0)
	                                    				errorString.append(adminRes.getString("raidCreateAddDeleteError"));
	                                			else 
	                                    				errorString.append(adminRes.getString("raidCreateAddError"));
	                            			}
	                            			else 
	                                			errorString.append(adminRes.getString("raidCreateError"));
	                        		}
	                        		else 
	                        		if (cDone != aDone) 
	                        		{
	                            			if (delState > 0)
	                                			errorString.append(adminRes.getString("raidAddDeleteError"));
	                            			else 
	                                			errorString.append(adminRes.getString("raidAddError"));
	                        		}
                    			} /* end for else */
                		} /* end of if got partial tag values */
                		else 
                    			errorString.append(adminRes.getString("raidPartialFailure"));
            		} /* end of if got partial result */
        	} /* end for else the call was done */

		// A message is shown once, and only when some check appended text.
		if (errorString.length() > 0)
		{
			foundError = true;
            		BuildServerMessage.displayError(null,errorString.toString());
		}
		return(foundError);
    	}

	/*
	 * This function will fill the display list (storageTable) with all the usable partitions.
	 */
    	private void fillList()
    	{
		int partType = 0; /* unused free space */
        	long s, dataSize;
		long minSize = MIN_RAID_SEGMENT_SIZE; 

        	Vector freeSpaceList;
        	Partition part, diskPart;
        	String driveName = "";
        	long driveSize = 0;
		long mbDriveSize = 0;
        	long driveFreeSpace = 0;
		long zeroDefaultValue = 0;

		// The model rows and displayList are cleared together, so each row's index still points at
		// the matching partition. A refill drops all current selections.
		customDataModel.clearVector();
		selectedCount = 0;
		objSize = (editObject == null) ? 0 : editObject.getDriveSize();
		objSizeLabel.setText(String.valueOf(objSize));
        	displayList.removeAllElements();
        	storageTable.repaint();
		s = partType;

		// Free space entries smaller than the entered segment size are left out, since each
		// segment takes a full segmentSize. Without an entered size the floor is
		// MIN_RAID_SEGMENT_SIZE.
		if (segmentSize > 0)
			minSize = segmentSize; /* they entered value */

        	freeSpaceList = StorageMain.statStorage.getPartitionFreeSpaceList();
        	for (int i=0;i < freeSpaceList.size(); i++) 
        	{
            		part = (Partition)freeSpaceList.elementAt(i);
            		int type = part.getPartitionType();
			dataSize = part.getPartitionSizeInMB();

			/* if unused free space then check for size */
			if (type == partType)
			{
            			if (dataSize >= minSize) 
                			displayList.addElement(part);
			}
        	}

        	Partition dp;
        	String segType = adminRes.getString("unpartType");
        	String sizeStr = "";
		NSSListData childNode = null;
		String volName = "";

        	for (int i=0; i < displayList.size();i++) 
        	{
            		part = (Partition)displayList.elementAt(i);

			volName = part.getUnpartitionedName(); 
                        driveFreeSpace = driveSize = part.getPartitionSizeInMB();
                        zeroDefaultValue = 0;

			childNode = new NSSListData(segType);
			childNode.setDeviceName(volName);
			childNode.setUseThis(false);
                        childNode.setTotalSize(driveSize);
                        childNode.setFreeSize(driveFreeSpace);
                        childNode.setUsedSize(zeroDefaultValue);
                        // This stored index is how processStorageList and processSelectColumn find
                        // the partition for a row.
                        childNode.setUserObject(new Integer(i));

			customDataModel.addNode(childNode);
        	}
    	}

	/*
	 * Goes through the table and, for every selected free space entry,
	 * creates a RAID segment partition of the chosen segment size.
	 * The segments are added to the new RAID device, or collected in
	 * newSegList when an existing RAID device is being expanded.
	 */
    	public static int processStorageList()
    	{
        	NSSListData dod = null;
		int pageID = 0;
		int success = 0;
		String volTypeString;
        	Partition deviceToBeUsed;
        	Partition destinationPartition;
		String newLine = adminRes.getString("newLine");

		
		// Cleared first so that pressing Next again after going back does not add the same
		// segments twice.
		if (editObject == null)
			newDrive.clearRaidSegmentList();

		// Row i of the model maps to displayList through the index that fillList stored as the
		// row's user object, not through i.
		for (int i=0; i < customDataModel.nodevector.size(); i++) 
		{
            		dod = (NSSListData) customDataModel.nodevector.elementAt(i);

			if (dod.getUseThis())
			{
				pageID =  dod.getUserObject();
                		destinationPartition = (Partition) displayList.elementAt(pageID);

				// The clone keeps the free space entry's disk and location. Only the type and
				// sizes are replaced, and every segment gets the same segmentSize whatever the
				// free space holds.
				Partition segPartition = (Partition)destinationPartition.clone();
                    		segPartition.setPartType(207); /* RAID segment partition type */
                    		segPartition.setFreeSpacePartFrom(destinationPartition);
				segPartition.setPartitionSizeInMB(segmentSize);
                    		segPartition.setHotFixSizeInBytes(0); /* 0 means HotFix for this segment will come from disk free space */
				segPartition.setDataSize(segmentSize);

				if (editObject == null)
					newDrive.addRaidPartition(segPartition);
				else /* we working with an existing device */
					newSegList.addElement(segPartition);
			} 
		}	
		// Always 0 here, so callers never see a failure from this method.
		return(success);
    	}

	public void keyPressed(KeyEvent e)
	{
	}
	
	public void keyTyped(KeyEvent e)
	{
	}
	
	/*
	 * Escape resets the segment size to its original value; any other
	 * key validates the entered size and refills the device list.
	 */
	public void keyReleased(KeyEvent e)
	{
		switch(e.getKeyCode())
		{
			case KeyEvent.VK_ESCAPE:
				// The listener is detached while the field is reset or validated, and both
				// branches attach it again.
				segSizeText.removeKeyListener(this);
				resetToOrigSegmentSize();
				segSizeText.addKeyListener(this);
				break;
			// Every other key, navigation keys included, revalidates the size and refills the
			// list.
			default:
				long testSegmentSize;
				segSizeText.removeKeyListener(this);
				if ((testSegmentSize = testRaidSize()) != -1)
				{
					segmentSize = (long)Double.valueOf(segSizeText.getText()).doubleValue();
        				fillList();
				}
				segSizeText.addKeyListener(this);
				break;
		}
	}

    	public void tableChanged(TableModelEvent tableModelEvent)
    	{
        	int row = tableModelEvent.getFirstRow();
        	int column = tableModelEvent.getColumn();

		// The total is rebuilt from scratch on every used-column event: the base (0, or the
		// existing device size) plus every row's used value. For example, an existing 1000 with
		// two rows selected at a segment size of 200 gives 1400.
		if (column == USED_COLUMN) /* check for size changes on the segments */
		{
			if (editObject == null) 
				objSize = 0;
			else
				objSize = editObject.getDriveSize();

        		for(int i=0; i < customDataModel.nodevector.size(); i++)
        		{
				Integer inUse = (Integer)tableModel.getValueAt(i,column);
				objSize += inUse.longValue();
			}
			objSizeLabel.setText(String.valueOf(objSize));
		}
		else
			if (column == SELECT_COLUMN)
				processSelectColumn(row);
    	}

	/* 
	 * Makes sure all selected devices have the same shareable
	 * property as the device being expanded, or as the first
	 * device selected for a new RAID; a mismatching selection
	 * is warned about and undone.
	 */
	private void processSelectColumn(int row)
	{
		int recomendedSize = 0;
		int column = SELECT_COLUMN;
		int columnSize = USED_COLUMN;
        	Boolean selectNode = (Boolean)tableModel.getValueAt(row,column);
		NSSListData dod = (NSSListData) customDataModel.nodevector.elementAt(row);
		long dodFreeSize = dod.getTotalSize();
		boolean dodSharable = false;
		int pageID = dod.getUserObject();

                Partition destinationPartition = (Partition) displayList.elementAt(pageID);
		dodSharable = destinationPartition.getDiskDrive().getSharable();

		// For a new RAID the first selected row fixes the sharable property that every later
		// selection must match. selectedCount tracks this and drops back on each deselection.
		if (selectNode)
		{
			if (editObject != null)
			{
				if (editObjectIsSharable != dodSharable)
				{
					if (editObjectIsSharable)
                                		BuildServerMessage.displayWarning(null,adminRes.getString("IncreaseShareError"));
					else 
                                		BuildServerMessage.displayWarning(null,adminRes.getString("IncreaseNonShareError"));
					// A rejected row is put back to its unselected state: not used, nothing used,
					// and free size equal to its total size.
					dod.setUseThis(false);
					dod.setUsedSize(0);
					dod.setFreeSize(new Integer((int)dodFreeSize));
					customDataModel.fireTableCellUpdated(row, USED_COLUMN);
					customDataModel.fireTableRowsUpdated(row, row);
				}
			}
			else
			  	if (selectedCount == 0)
				{
				    	selectedIsSharable = dodSharable;
					selectedCount++;
				}
				else
					if (selectedIsSharable != dodSharable)
					{
						if (selectedIsSharable)
                               				BuildServerMessage.displayWarning(null,adminRes.getString("CreateShareError"));
						else 
                               				BuildServerMessage.displayWarning(null,adminRes.getString("CreateNonShareError"));
						dod.setUseThis(false);
						dod.setUsedSize(0);
						dod.setFreeSize(new Integer((int)dodFreeSize));
						customDataModel.fireTableCellUpdated(row, USED_COLUMN);
						customDataModel.fireTableRowsUpdated(row, row);
					}
					else 	
						selectedCount++;
		}
		else
			if (editObject == null)
				selectedCount--;
	}

	/*
	 * Just before its to late make sure that any 
	 * size the user enters is reasonable and convert
	 * any size they enter into bytes.
	 */
    	private long testRaidSize()
    	{
		double doubleSegmentSize = 0.0;
		// Returns -1 when the text is not a number. In that case a warning is shown and the field
		// is set to "0". Otherwise the value is taken as megabytes and converted to bytes.
		long longSegmentSize = -1;

		try
		{
			doubleSegmentSize = Double.valueOf(segSizeText.getText()).doubleValue();
			longSegmentSize = StorageMain.convertSizeToBytes(doubleSegmentSize,StorageMain.getPowerInt(adminRes.getString("mbString")));
		}
		catch(NumberFormatException nfe)
		{
			BuildServerMessage.displayWarning(null, MessageFormat.format(adminRes.getString("RaidSizeError"),new Object[] { segSizeText.getText()+adminRes.getString("mbString") } ));
			segSizeText.setText("0");
		}
		return(longSegmentSize);
	}

	/* 
	 * this function will just reset the segment size
	 * back to its original value and refill the list.
	 */
	private void resetToOrigSegmentSize()
	{
		if (editObject == null)
			segmentSize = StorageMain.NewRaidDevice.getRaidSegmentSize();
		else
			segmentSize = editObject.getRaidSegmentSize();
		segSizeText.setText(String.valueOf(segmentSize));
        	fillList();
	}

	//////////////////////////////////////////////////////////////////////////////
	// INNER CLASSES /////////////////////////////////////////////////////////////
	// //////////////////////////////////////////////////////////////////////////

    	protected class CustomDataModel extends AbstractTableModel
    	{
		public Vector nodevector;
        	private String[] columnNames;
		
        	public CustomDataModel()
        	{
            		String[] colNames = {"  ",adminRes.getString("volUsedHeader"),adminRes.getString("volStorageHeader"), adminRes.getString("volAvailHeader")};
            		columnNames = colNames;
			nodevector = new Vector();
        	}

		public String getColumnName(int index)
		{
			return(columnNames[index]);
		}
	
        	public int getColumnCount()
		{
            		return(columnNames.length);
		}

		public int getRowCount()
		{
			return(nodevector.size());
		}

		public boolean isCellEditable(int row, int column)
		{
			boolean disabled = false;
			Class c = getColumnClass(column);
			String columnName = getColumnName(column);

			// Only the Boolean select column is editable. With no rows, getColumnClass sees the
			// empty string from getValueAt, so no column is editable.
			if (c == Boolean.class)
				disabled = true;

			return(disabled);
		}

		/* 
		 * Need to make sure that the object we
		 * get back from getValueAt matches the 
		 * class type for the column. This way no
		 * errors will be generated.
		 */
		public Class getColumnClass(int column)
		{
			// Row 0 decides the class of the whole column. An empty table therefore reports String
			// for every column.
			return getValueAt(0, column).getClass();
		}

		public void setValueAt(Object value, int row, int column)
		{
			NSSListData dod = (NSSListData) nodevector.elementAt(row);

			if (column == SELECT_COLUMN)
			{
				// For example, a 500 MB entry selected with a segment size of 200 shows 200 used
				// and 300 available. Deselecting restores 0 used and the full 500 available.
				long dodFreeSize = dod.getTotalSize();

				dod.setUseThis(((Boolean)value).booleanValue());
				if (((Boolean)value).booleanValue())
				{
					long dodUsedSize = segmentSize;
					dodFreeSize -= segmentSize;	
					dod.setUsedSize(new Integer((int)dodUsedSize));
					dod.setFreeSize(dodFreeSize);
				}
				else
				{
					dod.setUsedSize(0);
					dod.setFreeSize(new Integer((int)dodFreeSize));
				}
				// The used and available events are fired before the select-column event so that
				// tableChanged updates the total before processSelectColumn runs.
				fireTableCellUpdated(row, USED_COLUMN);
				fireTableCellUpdated(row,AVAIL_COLUMN);
			}
			fireTableCellUpdated(row, column);
		}

		public Object getValueAt(int row, int column)
		{
			Object value = new String("");

			// A row outside the table yields an empty string rather than an exception.
			if (row >= 0 && row < nodevector.size())
			{
				NSSListData childNode = (NSSListData) nodevector.elementAt(row);
	
				switch (column)
				{
					case 0:
						value = new Boolean(childNode.getUseThis());
						break;
					case 1:
						value = new Integer(String.valueOf(childNode.getUsedSize()));
				    		break;
					case 2:
						value = childNode.getDeviceName();
				   		 break;
					case 3:
						value = new Integer(String.valueOf(childNode.getFreeSize()));
				    		break;
				}
			}
			return value;
		}

        	public void addNode(NSSListData newNode)
        	{
            		nodevector.addElement(newNode);
        	}

		public void printInfo()
		{
				System.out.println("This device data model has elements "+nodevector.size());			
				for (int i=0; i < nodevector.size(); i++)
				{
					NSSListData childNode = (NSSListData) nodevector.elementAt(i);
					System.out.println("Node"+i+
							" useThis="+childNode.getUseThis()+
							" name="+childNode.getName()+
							" Device Name ="+childNode.getDeviceName()+
							" Total Size ="+childNode.getTotalSize()+
							" Free Size ="+childNode.getFreeSize()+
							" Used Size ="+childNode.getUsedSize()+
							" Booked Size = "+childNode.getBookedSize());
				}
		}

        	public void clearVector()
        	{
            		nodevector.removeAllElements();
            		// A new vector replaces the cleared one, so code still holding the old
            		// reference keeps its old rows.
            		nodevector = new Vector(10);
        	}
    	}

    	/**
    	 * Sets text only for columns whose class is neither Boolean nor Integer, and expects a
    	 * String value in those cells.
    	 */
    	protected class CustomCellRenderer extends JLabel implements TableCellRenderer
    	{
        	private CustomDataModel model;

        	public CustomCellRenderer(CustomDataModel aModel)
        	{
            		model = aModel;
        	}

        	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        	{
            		selected = isSelected;
			Class c = model.getColumnClass(column);
			if (c != Boolean.class &&
			    c != Integer.class)
			{
            			String title = (String)model.getValueAt(row, column);
				setText(title);
			}
			return this;
        	}
    	}

}
