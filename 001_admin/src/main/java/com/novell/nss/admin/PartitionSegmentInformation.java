/*
 * Modal dialog that lists the RAID segments of one drive and shows device, partition and RAID
 * details for the selected segment. The constructor lays out the widgets and fills the list from
 * the drive's segment list, keeping only partitions whose RAID ID equals the drive ID. It then
 * shows the entry at the starting index and makes the dialog visible, which blocks because the
 * dialog is modal. Picking a list entry refreshes the fields for that index; Close disposes the
 * dialog and Help opens a topic through the shell. The list model and the filtered segment vector
 * share indexes, so list entry i describes segment i.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.utility.localization.Loc;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PartitionSegmentInformation 
						extends JDialog
						implements ListSelectionListener, 
									ActionListener,
				                    FocusListener
{
	/**
	 * One static instance supplies every localized string used by all dialogs of this class.
	 */
	private static final NSSAdminTools 	adminRes       = new NSSAdminTools();

    private Frame		parent;
	private Shell			theShell;
	private DiskDrive		curDrive;

    /**
     * Index into the filtered segment vector and the list, not into the drive's full segment list;
     * it starts with the caller's value and follows the user's selection.
     */
    private int 		curIdx;
    boolean 			frameSizeAdjusted = false;
    private JButton	okButton;
	private JButton	helpButton;
	
	
    /**
     * Holds the hex partition ID strings, in the same order as segVector.
     */
    private DefaultListModel listmodel = new DefaultListModel();
    private JList    displayList = new JList( listmodel );
	
    private JLabel	device = new JLabel();
	private JLabel	deviceID = new JLabel();
    private JLabel  partName = new JLabel();
	private JLabel  partID = new JLabel();
	
	private JLabel  raidID = new JLabel();
	private JLabel  raidType = new JLabel();
	private JLabel  raidStripeSize = new JLabel();
	private JLabel  raidSegSize = new JLabel();

	/**
	 * After fillListbox this holds only the Partitions matching the drive's ID; it stays null when
	 * the drive returns no list.
	 */
	private Vector segVector = null;
	
	/**
	 * Order matters: fillListbox must run before updateFields, which reads segVector, and
	 * setVisible comes last because the modal dialog blocks there until it is closed.
	 */
	public PartitionSegmentInformation( Frame parent, Shell theShell, DiskDrive d, int curIdx ) 
	{
		super( parent );
		this.parent = parent;
		this.theShell = theShell;
		this.curDrive = d;
		this.curIdx = curIdx;
		initDialog();
		fillListbox();
		updateFields( this.curIdx );
		this.setVisible( true );
	}

	/**
	 * Uses null layouts with absolute bounds, so any new widget needs explicit coordinates; the
	 * title is the localized prefix, the drive name, " - " and the hex drive ID.
	 */
	private void initDialog()
	{
		StringBuffer title = new StringBuffer();	
	
		title.append( adminRes.getString("VolSegTitle") );
		
		title.append( curDrive.getDriveName() );
		title.append( " - " );
		title.append( StorageMain.toHexString( curDrive.getDriveID() ) );	

		this.setTitle( title.toString() );
		getContentPane().setLayout( null );
		setSize( 500, 304 );
		setResizable( false );
		setModal( true );
		setLocationRelativeTo( this.parent );
		// Kept hidden here; the constructor shows it only after the list and fields are filled.
		setVisible( false );

		JLabel label;

    	JPanel listPanel = new JPanel();
		listPanel.setLayout( null );
		this.getContentPane().add( listPanel );

		listPanel.setLayout( null );
		listPanel.setBounds(10, 10, 90, 250);

        displayList.addFocusListener( this );

    	JScrollPane listScroller = new JScrollPane( displayList );
    	NConeFactory.novellJScrollPane( listScroller, "", "" );
        displayList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listPanel.add(listScroller);
        listScroller.setBounds(5, 5, 85, 220);

		// updateFields calls setSelectedIndex, which fires this listener and calls updateFields
		// again; the default selection model fires no event when the selection is unchanged, so
		// the nested call stops there.
		displayList.addListSelectionListener( this );
		
		label = new JLabel( adminRes.getString("deviceLabel") );
		NConeFactory.novellJLabel( label, Loc.removeHotChar( adminRes.getString("deviceLabel") ), "" );
		getContentPane().add( label );
		label.setBounds( 110, 20, 110, 20 );
		
		getContentPane().add( device );
		device.setBounds( 220, 20, 270, 20 );

		label = new JLabel( adminRes.getString("deviceIDLabel") );
		NConeFactory.novellJLabel( label, Loc.removeHotChar( adminRes.getString("deviceIDLabel") ), "" );
		label.setText( Loc.removeHotChar( adminRes.getString("deviceIDLabel") ) );
		getContentPane().add( label );
		label.setBounds( 110, 40, 110, 20 );

		getContentPane().add( deviceID );
		deviceID.setBounds( 220, 40, 230, 20 );

		label = new JLabel( adminRes.getString("PartName") );
		NConeFactory.novellJLabel( label, Loc.removeHotChar( adminRes.getString("PartName") ), "" );
		getContentPane().add( label );
		label.setBounds( 110, 60, 110, 20 );

		getContentPane().add( partName );
		partName.setBounds( 220, 60, 280, 20 );

		label = new JLabel( adminRes.getString("PartIDLabel") );
		NConeFactory.novellJLabel( label, Loc.removeHotChar( adminRes.getString("PartIDLabel") ), "" );
		getContentPane().add( label );
		label.setBounds( 110, 80, 110, 20 );

		getContentPane().add( partID );
		partID.setBounds( 220, 80, 230, 20 );

		NTitledPanel rsegPanel = new NTitledPanel( adminRes.getString("RaidInformation") );
		rsegPanel.setLayout( null );
		getContentPane().add( rsegPanel );
		rsegPanel.setBounds( 105, 120, 375, 100 );
		
		label = new JLabel( Loc.removeHotChar( adminRes.getString("deviceIDLabel") ) );
		NConeFactory.novellJLabel( label, Loc.removeHotChar( adminRes.getString("deviceIDLabel") ), "" );
		rsegPanel.add( label );
		label.setBounds( 10, 15, 110, 20 );
		
		rsegPanel.add( raidID );
		raidID.setBounds( 120, 15, 230, 20 );

		label = new JLabel( adminRes.getString("objectType") );
		NConeFactory.novellJLabel( label, Loc.removeHotChar( adminRes.getString("objectType") ), "" );
		rsegPanel.add( label );
		label.setBounds( 10, 35, 110, 20 );
		
		rsegPanel.add( raidType );
		raidType.setBounds( 120, 35, 230, 20 );

		label = new JLabel( adminRes.getString("StripeSizeLabel") );
		NConeFactory.novellJLabel( label, Loc.removeHotChar( adminRes.getString("StripeSizeLabel") ), "" );
		rsegPanel.add( label );
		label.setBounds( 10, 55, 110, 20 );
		
		rsegPanel.add( raidStripeSize );
		raidStripeSize.setBounds( 120, 55, 230, 20 );

		label = new JLabel( adminRes.getString("SegmentSizeLabel") );
		NConeFactory.novellJLabel( label, Loc.removeHotChar( adminRes.getString("SegmentSizeLabel") ), "" );
		rsegPanel.add( label );
		label.setBounds( 10, 75, 110, 20 );
		
		rsegPanel.add( raidSegSize );
		raidSegSize.setBounds( 120, 75, 230, 20 );
		
		okButton = new JButton( adminRes.getString("CloseButton") );
		NConeFactory.novellJButton( okButton, Loc.removeHotChar( adminRes.getString("CloseButton") ), "" );
		// The mnemonic is the first character of the localized string, so that string must not be
		// empty.
		okButton.setMnemonic( adminRes.getString("CloseButtonMnemonic").charAt( 0 ) );
		getContentPane().add( okButton );
		okButton.setBounds( 250, 240, 110, 24 );
		okButton.addActionListener(this);

		helpButton = new JButton( adminRes.getString("HelpButton") );
		NConeFactory.novellJButton( helpButton, Loc.removeHotChar( adminRes.getString("HelpButton") ), "" );
		helpButton.setMnemonic( adminRes.getString("HelpButtonMnemonic").charAt( 0 ) );
		getContentPane().add( helpButton );
		helpButton.setBounds( 370, 240, 110, 24 );
		helpButton.addActionListener(this);

        setName( "PartitionSegmentInformation" );
		displayList.setName( "partSegmentList" );

        okButton.setName( "okButton" );
		helpButton.setName( "helpButton" );
	}

	/**
	 * Every text starts as an empty buffer, so an invalid index blanks all labels. For example,
	 * with three listed segments and curIdx 3, the range check fails and every field shows
	 * nothing.
	 */
	private void updateFields( int curIdx )
	{
		StringBuffer driveIdx = new StringBuffer();
		StringBuffer driveName = new StringBuffer();
		StringBuffer driveID = new StringBuffer();
		StringBuffer partitionName = new StringBuffer();
		StringBuffer partitionID = new StringBuffer();
		
		StringBuffer raidDeviceID = new StringBuffer();	
		StringBuffer raidDeviceType = new StringBuffer();	
		StringBuffer raidDeviceStripe = new StringBuffer();	
		StringBuffer raidDeviceSegSize = new StringBuffer();	

		if( curIdx < 0 || segVector == null || segVector.size() <= 0 || curIdx >= segVector.size() )
		{
			// No selection or no segments
		}
		else
		{
			Partition p = (Partition)segVector.elementAt( curIdx );
			
			driveName.append( p.getDiskDrive().getDriveDescription() );
			driveID.append( StorageMain.toHexString( p.getDiskDrive().getDriveID() ) );
			
			partitionName.append( p.getDescription() );
			partitionID.append( StorageMain.toHexString( p.getPartID() ) );

			driveIdx.append( String.valueOf( curIdx ) );

			// The RAID rows come from the dialog's drive, not from the partition, so they read the
			// same for every segment; only the device and partition rows change between entries.
			raidDeviceID.append( StorageMain.toHexString( curDrive.getDriveID() ) );
			raidDeviceType.append( curDrive.getRaidTypeString() );
	
			// Byte counts are turned into decimal strings and then formatted with the localized
			// byte unit.
			String tmpStr = String.valueOf( curDrive.getRaidSegmentSizeInBytes() );
			raidDeviceSegSize.append( StorageMain.getSizeString( tmpStr, adminRes.getString("byteString") ) );
			
			tmpStr = String.valueOf( curDrive.getRaidStripeSize() );
			raidDeviceStripe.append( StorageMain.getSizeString( tmpStr, adminRes.getString("byteString") ) );

			// Keeps the list highlight in step when the index comes from the constructor rather
			// than from a click.
			displayList.setSelectedIndex( curIdx );
		}
		
		// The labels are set outside the branch so that an invalid index clears the values shown
		// before.
		raidID.setText( raidDeviceID.toString() );
		raidType.setText( raidDeviceType.toString() );
		raidStripeSize.setText( raidDeviceStripe.toString() );
		raidSegSize.setText( raidDeviceSegSize.toString() );
		
		device.setText( driveName.toString() );
		deviceID.setText( driveID.toString() );
		partName.setText( partitionName.toString() );
		partID.setText( partitionID.toString() );
	}

	/**
	 * Rebuilds both the list model and segVector from the drive. For example, with drive ID 0x10
	 * and segments whose RAID IDs are 0x10, 0x20 and 0x10, the list gets two entries, and indexes
	 * 0 and 1 map to the first and third segments.
	 */
	void fillListbox()
	{
		listmodel.removeAllElements();
		
		segVector = curDrive.getRaidSegmentList();
		if( segVector == null )
		{
			// With no segment list the list stays empty, and updateFields later blanks every
			// field.
			return;
		}
		
		long raidID = curDrive.getDriveID();
		Vector listedSegs = new Vector();
		StringBuffer partID;
		for( int x = 0; x < segVector.size(); x++ )
		{
			Partition p = (Partition)segVector.elementAt( x );
			if( p.getRaidID() == raidID  )
			{
				partID = new StringBuffer();
				partID.append( StorageMain.toHexString( p.getPartID() ) );
				listmodel.addElement( partID.toString() );
				listedSegs.addElement( p );
			}
		}
		// The filtered vector replaces the drive's list, so later indexes line up with the list
		// model.
		segVector = listedSegs;
	}

    public void actionPerformed( ActionEvent ae )
	{
		Object source = ae.getSource();
		// A button acts only while it is enabled.
		if (source == okButton && okButton.isEnabled() )
            closeDialog( ae );
		else if (source == helpButton && helpButton.isEnabled() )
            showHelp();
	}

    /**
     * The list registers this dialog as a focus listener, but both focus callbacks do nothing.
     */
    public void focusGained( FocusEvent fe )
	{
	}

    public void focusLost( FocusEvent fe )
	{
	}

    /**
     * An empty selection is ignored, so the fields keep showing the last selected segment.
     */
    public void valueChanged( ListSelectionEvent tse )
    {
        JList tmpList = (JList)tse.getSource();

        if( !tmpList.isSelectionEmpty() )
        {
			curIdx = this.displayList.getSelectedIndex();
			updateFields( curIdx );
        }	
    }
    /**
     * Any exception from hiding or disposing the dialog is caught and ignored.
     */
    void closeDialog(ActionEvent ae)
	{
		try
		{		
			setVisible( false );
			dispose();
		}
		catch( Exception e )
		{
		}
	}

	/**
	 * Asks the shell to show the RAID segment information topic, with this dialog as the owner
	 * window.
	 */
	public void showHelp()
	{
		theShell.launchHelp( "novellnss", "raidsegmentinfo", this );
	}
}
