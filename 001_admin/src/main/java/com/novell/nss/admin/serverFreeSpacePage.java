/*
 * Shows free-space entries for a single NSS server in a console property book, built from
 * partitions and volumes that StorageMain.statStorage reports. setActive drives the flow:
 * buildFreeSpaceList collects qualifying Partition and Volume objects into freeVector,
 * fillFreeSpaceList turns them into list names plus a parallel mirror-status list, and
 * updateFields shows one chosen entry in the labels and pie chart. The selection survives page
 * switches through selectedIndex, which killActive saves, and through the static changeName, which
 * other pages set with setPageIndex. The device and partition buttons jump to sibling pages by
 * setting their static page index before showing them, and refresh rescans storage and rebuilds
 * the page.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.AbstractPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.nss.c1common.PieChart;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *	This class implements the Free Space page
 */

public class serverFreeSpacePage extends AbstractPageSnapin implements ListSelectionListener, ActionListener, FocusListener
{

    private Shell                theShell;
    private PageSnapinContext    theContext;
    private ObjectEntry          curObject;
	private Window parentWindow;

    /**
     * Entries found by the last scan, each either a Volume or a Partition; an index here is the
     * same index in listmodel and mirrorStatusVector.
     */
    private Vector          freeVector = null;
    /**
     * Mirror-status text for each freeVector entry at the same index; it is recreated empty by
     * buildFreeSpaceList and filled by fillFreeSpaceList, so the build call must come first.
     */
    private Vector          mirrorStatusVector = null;
    /**
     * Index to restore when the page is shown again; -1 means nothing has been saved yet.
     */
    int selectedIndex = -1;
    /**
     * Static, so one pending name is shared by every instance; setActive clears it after it has
     * been applied once.
     */
    private static String   changeName = null;
    /**
     * Partition behind the shown entry, set by updateFields and read by the partition button
     * handler.
     */
    private Partition       curPart = null;


    private JLabel          deviceID = new JLabel();
    private JLabel          freeType = new JLabel();
    private JLabel          freeSize = new JLabel();
    private JLabel          freeOffset = new JLabel();
    private JLabel          partID = new JLabel();
    private JLabel          mirrorID = new JLabel();
    private JLabel          partIDLabel = new JLabel();
    private JLabel          mirrorIDLabel = new JLabel();
    private JLabel          mirrorStatusLabel = new JLabel();
    private JLabel          mirrorStatus = new JLabel();

    private DefaultListModel listmodel = new DefaultListModel();
    private JList           displayList = new JList(listmodel);
    private PieChart        pieChart = new PieChart();

    private JButton         deviceButton = new JButton();
    private JButton         partButton = new JButton();
    private JButton         refreshButton = new JButton();

	// Internationalization
	private static final NSSAdminTools adminRes = new NSSAdminTools();

    /**
     * Returns the name of this snap-in plug-in
     */

    public
    String
    getSnapinName()
    {
        return( adminRes.getString( "freePageName" ) );
    }

    /**
     * Returns the description of this snap-in
     */

    public
    String
    getSnapinDescription()
    {
        return( adminRes.getString( "freePageDescription" ) );
    }


    /**
     * Initializes the snap-in plug-in
     */
    public
    boolean
    initAbstractSnapin( InitSnapinInfo info )
    {
        // The page refuses to load unless NSS is present and exactly one server's properties are
        // open, so later code can rely on the single-server StorageMain data.
        if ( !StorageMain.isNSSAvailable )
        {
            return( false );
        }

        if ( StorageMain.numServerProperties != 1 )
        {
            return( false );
        }

        theShell = info.getShell();

        theContext = (PageSnapinContext)info.getSnapinContext();

        curObject = theContext.getObjectCollection().getFirstElement();
		
		parentWindow = theContext.getParentWindow();

        initPage();

        StorageMain.currentPropertyBook.getComponent();

        return( true );

    }
    
    /**
     * Cleans up the snap-in plug-in
     */

    public
    void
    shutdownAbstractSnapin()
    {
    }


    /**
     * Returns the label used for the tab
     */

    public
    String
    getTabName()
    {
        return( adminRes.getString( "MediaTabName" ) );
    }

    /**
     * Returns the identifier for the tab
     */

    public
    String
    getTabID()
    {
        return( adminRes.getString( "MediaTabID" ) );
    }
	
    /**
     * Returns the label used for the menu item
     */

    public
    String
    getMenuName()
    {
        return( adminRes.getString( "FreeSpaceMenuName" ) );
    }

	// Page Help
    public
    boolean
    hasHelp()
    {
        return( true );
    }

    public
    void
    showHelp()
    {
        // Opens the "freespace" help topic of the "novellnss" help set, owned by the parent window
        // captured at init.
        theShell.launchHelp( "novellnss", "freespace", parentWindow );
    }
	
	
    /**
     * Returns false because the page only displays data and has nothing to save.
     */
    public
    boolean
    saveData()
    {
        return( false );
    }


    public
    void
    setActive( boolean activate )
    {
	// The entries are rebuilt from the current storage data on every activation or deactivation,
	// so the list never shows an older scan.
	buildFreeSpaceList();
	fillFreeSpaceList();

	// On activation the first entry is shown at once; the block after this one may then replace it
	// with a requested or remembered entry.
	if ( activate == true )
	{
		if ( listmodel.getSize() > 0 )
		{
			updateFields( 0 );
			displayList.setSelectedIndex( 0 );
		}
		else
		{
			updateFields( -1 );
		}
	}

	// Selection order: a name another page asked for first, then the index saved by killActive,
	// then the first entry. For example, if killActive saved 2, activation shows entry 0 and then
	// entry 2.
	if ( listmodel.getSize() > 0 ) {
           if ( changeName != null ) {
              displayList.setSelectedValue( changeName , true );
              changeName = null;
              // The index is read back from the list so the shown fields match whichever row
              // setSelectedValue actually selected.
              selectedIndex = displayList.getSelectedIndex();
              updateFields( selectedIndex );
              displayList.setSelectedIndex( selectedIndex );
           }
           else if ( selectedIndex >= 0 ) {
              updateFields( selectedIndex );
              displayList.setSelectedIndex( selectedIndex );
           }
           else {
              updateFields( 0 );
              displayList.setSelectedIndex( 0 );
           }
        }
        else {
           updateFields( -1 );
        }
     }

     //Sets the entry name to select when this page is next activated.
     public static void
     setPageIndex( String newName ) {
        changeName = newName;
     }

    public
    boolean
    killActive()
    {
         // Saves the current row so that setActive can select it again when the user comes back to
         // this tab.
         selectedIndex = displayList.getSelectedIndex();

	 return( true );
    }


    private
    void
    initPage()
    {
	 // The page is hidden while it is being built, and it holds only a wrapped message label
	 // placed at fixed bounds with no layout manager.
	 setVisible( false );

         setLayout( null );

        	 NWrapLabel wl = new NWrapLabel( adminRes.getString("useOtherMgmtNSSMUMessage") );

		 add( wl );
		 wl.setLayout( null );
		 wl.setBounds(100, 100, 400, 100);

		 setVisible( true );

	 return;
     }

    void
     buildFreeSpaceList() {
        Partition     part = null;
        Volume        vol = null;
	freeVector = new Vector();
	mirrorStatusVector = new Vector();


//      check partitions.
 	Vector partVec = StorageMain.statStorage.getPartitionFreeSpaceList();

	// A partition is kept only when getPartitionSizeInMB reports at least 10, so very small gaps
	// are left out.
	for( int i = 0; i < partVec.size(); i++ )
	{
            part = (Partition)partVec.elementAt(i);
			
            if ( part.getPartitionSizeInMB() >= 10 ) {
			 freeVector.addElement( part );
   		    }
	}

//      check volumes and volseg's of volumes.
  	Vector volVec = StorageMain.statStorage.getVolumeFreeSpaceList();

	for( int i = 0; i < volVec.size(); i++ )
	{
            vol = (Volume)volVec.elementAt(i);
            // Only the first partition of each volume is used, so every volume is expected to list
            // at least one.
            part = vol.getPartitionList()[ 0 ];;

             // A volume is kept when getVolumeSize is at least 10.
             if ( ( vol.getVolumeSize() >= 10 ) &&
		  ( ( part.getPartitionType() != 0x69 ) || ( vol.getVolumeSize() >= 10 ) ) ) {

		freeVector.addElement( vol );
   	    }
	}

	if ( freeVector.size() == 0 )
	{
		System.out.println( "\n buildFreeSpaceList - no free space available." );
	}

	return;
     }


    void
    fillFreeSpaceList()
    {
	String notMirrored = adminRes.getString( "MirrorStatusNotMirrored" );
        MirrorStatus mirrorStatus;
        Partition    part;
        
	// The list is cleared first because this runs on every setActive and would otherwise add the
	// same entries again.
	listmodel.removeAllElements();

	if ( freeVector == null )
	{
		System.out.println( "\n fillFreeSpaceList - no free space available." );
		return;
	}

        for( int i = 0; i < freeVector.size(); i++ )
        {
   		// A volume entry is named after its first partition's next free-space name, and its mirror
   		// status depends on whether that partition has a mirror ID.
   		if ( freeVector.elementAt( i ) instanceof Volume )
   		{
			part = ((Volume)freeVector.elementAt(i)).getPartitionList()[0];;

          		listmodel.addElement( part.getNextFreeSpaceName() );
			if ( part.getMirrorID() != 0 )
			{
				// A null status from getMirrorStatus is shown as not mirrored, so every volume
				// entry still adds exactly one status string.
				mirrorStatus = StorageMain.buildServerMessage.getMirrorStatus( part );
				if (mirrorStatus != null) {
					mirrorStatusVector.addElement( mirrorStatus.getGroupStatus() );
				}
				else {
					mirrorStatusVector.addElement( notMirrored );
                                }
			}
			else
			{
				mirrorStatusVector.addElement( notMirrored );
			}
   		}
   		else if ( freeVector.elementAt( i ) instanceof Partition )
   		{
       			// A partition entry adds an empty status string only so the mirror list keeps its
       			// indexes in step with freeVector.
       			part = (Partition)freeVector.elementAt(i);;

          		listmodel.addElement( part.getUnpartitionedName() );
			mirrorStatusVector.addElement( "" );
   		}
        }

	return;
     }


    private
    void
    updateFields( int selIndex )
    {
	StringBuffer deviceIDBuf = new StringBuffer( "" );
	StringBuffer typeBuf = new StringBuffer( "" );
	StringBuffer sizeBuf = new StringBuffer( "" );
	StringBuffer offsetBuf = new StringBuffer( "" );
	StringBuffer partIDBuf = new StringBuffer( "" );
	StringBuffer mirrorIDBuf = new StringBuffer( "" );
	StringBuffer mirrorStatusBuf = new StringBuffer( "" );

	long sizeToCheck = 0;
	long sizeInUse = 0;
	long offsetInBytes = 0;


	// An index beyond the list, such as one saved before a refresh removed entries, falls back to
	// the first entry.
	if ( selIndex >= freeVector.size() ) selIndex = 0;

	// For -1 or an empty list, only the four detail labels below are cleared; the ID, mirror
	// labels and pie chart keep their previous contents.
	if ( ( selIndex != -1 ) && ( freeVector.size() > 0 ) )
	{
	curPart = null;

     	if ( freeVector.elementAt( selIndex ) instanceof Volume )
   	{
		Volume vol = (Volume)freeVector.elementAt( selIndex );

		sizeToCheck = vol.getVolumeSizeInBytes();
		offsetInBytes = vol.getFirstSegOffsetInBytes();

       		// Used space is the first partition's size minus the volume's free bytes. For example,
       		// a 1000-byte partition with 600 free bytes gives free 600 and used 400.
       		curPart = vol.getPartitionList()[ 0 ];
		sizeInUse = curPart.getPartitionSizeInBytes() - sizeToCheck;

		partButton.setEnabled( true );
		partIDLabel.setEnabled( true );
		partID.setEnabled( true );
                // The partition and mirror details, and the partition button, are enabled only for
                // volume entries; for a partition entry they are disabled and set to empty text.
                partIDBuf.append( StorageMain.toHexString( curPart.getPartID() ));

		mirrorIDLabel.setEnabled( true );
		mirrorID.setEnabled( true );

   		// A mirror ID of zero is shown as the localized "None" text instead of a hex value.
   		if ( curPart.getMirrorID() == 0 )
                {
			mirrorIDBuf.append( adminRes.getString("None") );
                }
		else
                {
			mirrorIDBuf.append( StorageMain.toHexString( curPart.getMirrorID()) );
                }

		mirrorStatusLabel.setEnabled( true );
		mirrorStatus.setEnabled( true );
                mirrorStatusBuf.append( mirrorStatusVector.elementAt( selIndex ) );
   	}
   	else if ( freeVector.elementAt( selIndex ) instanceof Partition )
   	{
		// For a raw partition entry, sizeInUse stays zero, so the whole pie slice counts as free
		// space.
		curPart = (Partition)freeVector.elementAt( selIndex );
		sizeToCheck = curPart.getPartitionSizeInBytes();

		offsetInBytes = curPart.getOffsetInBytes();

		partButton.setEnabled( false );
		partID.setEnabled( false );
		partIDLabel.setEnabled( false );
		mirrorID.setEnabled( false );
		mirrorIDLabel.setEnabled( false );

		mirrorStatusLabel.setEnabled( false );
		mirrorStatus.setEnabled( false );
   	}

	partID.setText( partIDBuf.toString() );
	mirrorID.setText( mirrorIDBuf.toString() );
	mirrorStatus.setText( mirrorStatusBuf.toString() );

	// Device, type, size and offset text are filled only when an entry was resolved; otherwise the
	// empty buffers clear those labels.
	if ( curPart != null )
	{
        	deviceIDBuf.append( StorageMain.toHexString( curPart.getDiskDrive().getDriveID() ));
        	typeBuf.append( Partition.getTypeString(curPart.getPartitionType()));
        	sizeBuf.append( StorageMain.getSizeString( String.valueOf( sizeToCheck ), adminRes.getString("byteString") ) );
        	offsetBuf.append( StorageMain.getSizeString( String.valueOf( offsetInBytes ), adminRes.getString("byteString") ) );
        }

        Vector pieParts = new Vector( 2 );

        // The slice order matters because each description below is matched to its slice by index:
        // 0 is free and 1 is used.
        pieParts.insertElementAt( new Long( sizeToCheck ), 0 );
        pieParts.insertElementAt( new Long( sizeInUse ), 1 );

        pieChart.setParts( pieParts );

        Vector pieDescriptions = new Vector( 2 );
        pieDescriptions.insertElementAt( adminRes.getString("pieFreeSpace"), 0 );
        pieDescriptions.insertElementAt( adminRes.getString("pieUsedSpace"), 1 );

        pieChart.setDescriptions( pieDescriptions );
	}

	this.deviceID.setText( deviceIDBuf.toString() );

	this.freeType.setText( typeBuf.toString() );

	this.freeSize.setText( sizeBuf.toString() );

	this.freeOffset.setText( offsetBuf.toString() );

        return;

    }

     public
     void
     valueChanged( ListSelectionEvent e )
     {
         // Events that leave the selection empty are ignored, so the last shown entry stays in the
         // fields while the list is being cleared.
         if ( ((JList)e.getSource() ).isSelectionEmpty() == false )
         {
        	selectedIndex = displayList.getSelectedIndex();

			updateFields( selectedIndex );
         }
     }

     public
     void
     focusGained( FocusEvent e )
     {
     }

     public
     void
     focusLost( FocusEvent e )
     {
     }


    public
    void
    actionPerformed( ActionEvent event )
    {

       Object obj = event.getSource();

       if ( ( obj == deviceButton ) && ( deviceButton.isEnabled() == true ) )
       {
           // The device ID text now shown is passed to the device page as the entry to select, and
           // that page is then found among the book's pages by its localized name.
           serverDevicePage.setPageIndex( deviceID.getText() );

	   Enumeration pagesEnum = StorageMain.currentPropertyBook.getPages();

	   while( pagesEnum.hasMoreElements() )
	   {
	 	PageSnapin thePage = (PageSnapin)pagesEnum.nextElement();

	 	String pageName = thePage.getSnapinName();

		if ( pageName.equals( adminRes.getString("devicePageName") ) )
		{
                    // The loop does not stop at a match, so every page with that name is shown in
                    // turn.
                    StorageMain.currentPropertyBook.showThisPage( thePage );
		}
	   }
        }
//Show the appropriate partition page.
        else if ( ( obj == partButton ) && ( partButton.isEnabled() == true ) ){
           // The partition button is enabled only while a volume entry is shown, so curPart has
           // been set here by updateFields.
           serverPartitionPage.setPageIndex( curPart.getPartitionName( ) );

           Enumeration pages = StorageMain.currentPropertyBook.getPages();

           while( pages.hasMoreElements() ) {
              PageSnapin page = (PageSnapin)pages.nextElement();

              String pageName = page.getSnapinName();

              if ( pageName.equals( adminRes.getString( "partPageName" ) ) ) {
                 StorageMain.currentPropertyBook.showThisPage( page );
              }
           }
        }

        else if ( ( obj == refreshButton ) && ( refreshButton.isEnabled() == true ) )
        {
            	// The current row is saved before the rescan so that setActive(false) can reselect
            	// it, or fall back to the first entry if the list shrinks.
            	selectedIndex = displayList.getSelectedIndex();
    	        Cursor oldCursor = getCursor();
        	setCursor( new Cursor( Cursor.WAIT_CURSOR ) );

        	// Reloads the storage data that buildFreeSpaceList reads; the wait cursor stays up
        	// until the page has been rebuilt.
        	StorageMain.statStorage.initialize();

		// Passing false skips the first-entry reset in setActive, so the saved selection is the
		// one restored.
		setActive( false );
        	setCursor( oldCursor );
        }

    }       //  actionPerformed()

}
