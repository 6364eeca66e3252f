/*
 * Wizard page that collects the attribute settings for a new logical volume and then creates it on
 * the server. Each time the page is shown, onActivate reads the pending volume from
 * StorageMain.NewLogicalVol and fills in its labels. It then enables each attribute checkbox from
 * the pool type's supported-feature bits and preselects it from the default-feature bits. On
 * finish, the data shred count is checked first, then the device list is processed and the volume
 * is created. After that, the checkbox states are packed into a value word and a mask word and
 * sent to the server, and the volume is added to the VLDB when a DFS GUID exists.
 * modVolEnabledAttrs and modVolEnabledAttrsMask are shared between actionPerformed and
 * updateLogicalVolumeAttributes, and onActivate must run before finish because it sets newVolume
 * and newObjectName.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** Create Ldvol wizard page for getting datashred attribute 
*/
public class CreateLVolGetAttribs extends NWizardPage implements ActionListener 
{

  /**
   * Stays null until onActivate copies StorageMain.NewLogicalVol, so the data shred checkbox
   * handler and finish depend on the page having been activated first.
   */
  private LogicalVolume newVolume = null;
  /**
   * Still null when initDialog builds poolValue; the label gets its real text only in onActivate.
   */
  private String poolName;

  /**
   * Volume name sent with the attribute update and shown in its error dialog; set in onActivate.
   */
  private String newObjectName = "";
  /**
   * Replaced in onActivate by the pending volume's type, which picks the text shown in
   * objTypeLabel.
   */
  private int createType = 105;
  /**
   * Zero at construction; onActivate loads the real size from the device page.
   */
  private long objSize;
  
  /**
   * Both feature words stay 0 when no LSS feature is found for the pool type. Every attribute
   * checkbox is then disabled, and only backup is preselected, because its bit is read inverted.
   */
  private long volSupportedFeatures = 0;
  private long volDefaultFeatures = 0;
  /**
   * The mask marks which attribute bits the server should change, and modVolEnabledAttrs holds
   * their new values. Neither is reset between finish attempts, so bits only accumulate in the
   * mask.
   */
  private long modVolEnabledAttrsMask = 0;
  private long modVolEnabledAttrs  = 0;

  private NWizard wiz;
  private Shell theShell;
  // default data shred count = 1
  private int dataShreadCount = 1;
  /**
   * Reported by wasFinishSuccessful; it is cleared at the start of every finish call.
   */
  private boolean finishSuccess = false;

  /**
   * Source of every localized string and mnemonic on this page.
   */
  private static final NSSAdminTools 
                              adminRes = new NSSAdminTools();
  private JLabel objTypeLabel;
  private JLabel objSizeLabel;
  private JLabel poolValue;
  /**
   * Components are created with the fields, so initDialog only sets their text, listeners and
   * bounds.
   */
  private JLabel dataShredCountLabel = new JLabel();
  private JTextField dataShredCountTextField = new JTextField();
  private JCheckBox backupVolCheckBox = new JCheckBox();
  private JCheckBox compressionCheckBox = new JCheckBox();
  private JCheckBox dataShredCheckBox = new JCheckBox();
  private JCheckBox directoryQuotasCheckBox = new JCheckBox();
  private JCheckBox flushFilesCheckBox = new JCheckBox();
  private JCheckBox migrationCheckBox = new JCheckBox();
  private JCheckBox MFLCheckBox = new JCheckBox();
  private JCheckBox salvageCheckBox = new JCheckBox();
  private JCheckBox snapFilesCheckBox = new JCheckBox();
  private JCheckBox userSpaceRestrictionsCheckBox = new JCheckBox();
  private JCheckBox transactionModelCheckBox = new JCheckBox();
  private JCheckBox activateLVolCheckbox = new JCheckBox();
  private JCheckBox mountLVolCheckbox = new JCheckBox();
  
  /** Constructor 
  */
  public CreateLVolGetAttribs( NWizard wiz, Shell theShell )
  {
    super(wiz);
    // Null layout, so every child below is placed with explicit setBounds pixel rectangles.
    setLayout( null );
    this.objSize = 0;
    this.wiz = wiz;
    this.theShell = theShell;
    initDialog();
  }


  /** Method to initialize components of Create Logical Volume Wizard - Page 2
  */
  public void initDialog()
  {
      JPanel panel = new JPanel();
      NConeFactory.novellJPanel(panel,
                                "",
                                "");

      add( panel );
      panel.setLayout(null);
      // Everything on the page sits inside this 340x350 panel at a 2-pixel inset.
      panel.setBounds(2, 2, 340, 350);

      JLabel lbl = new JLabel(adminRes.getString("objectType"));
      NConeFactory.novellJLabel( lbl,
                                 Loc.removeHotChar(adminRes.getString("objectType")),
                                 "" );
      panel.add(lbl);
      lbl.setBounds(0, 0, 140, 20);
      objTypeLabel = new JLabel();
      panel.add(objTypeLabel);
      objTypeLabel.setBounds(140, 0, 220, 20);

      lbl = new JLabel(adminRes.getString("hostPool"));
      NConeFactory.novellJLabel( lbl,
                                 Loc.removeHotChar(adminRes.getString("hostPool")),
                                 "" );
      panel.add(lbl);
      lbl.setBounds(0, 20, 140, 20);
      poolValue = new JLabel(poolName);
      panel.add(poolValue);
      poolValue.setBounds(140, 20, 220, 20);

      lbl = new JLabel(adminRes.getString("VolQuotaSize"));
      NConeFactory.novellJLabel( lbl,
                                 Loc.removeHotChar(adminRes.getString("VolQuotaSize")),
                                 "" );
      panel.add(lbl);
      lbl.setBounds(0, 40, 140, 20);

      // Shows 0 until onActivate replaces the text with the size or the no-quota string.
      objSizeLabel = new JLabel( String.valueOf(objSize) );
      NConeFactory.novellJLabel( objSizeLabel,
                                 Loc.removeHotChar(String.valueOf(objSize)),
                                 "" );
      panel.add(objSizeLabel);
      objSizeLabel.setBounds(140, 40, 220, 20);

      // The wrapping label gets a 40-pixel-high slot so the attribute instructions can take two
      // lines.
      NWrapLabel lbl1 = new NWrapLabel(adminRes.getString("lVolAttribLabel"));
      panel.add(lbl1);
      lbl1.setBounds(0, 65, 340, 40);

      // first column - backup, compress, datashred, DQ, flush
      backupVolCheckBox.setText(adminRes.getString("VolAttrBackup"));
      NConeFactory.novellJCheckBox( backupVolCheckBox,
                                    Loc.removeHotChar(adminRes.getString("VolAttrBackup")),
                                    "" );
      Loc.setText( backupVolCheckBox, adminRes.getString("VolAttrBackup") );
      // Backup changes update the backup bit right away in actionPerformed. The other listeners
      // registered below have no branch there, so their state is read only at finish time.
      backupVolCheckBox.addActionListener( this );
      panel.add( backupVolCheckBox );
      backupVolCheckBox.setBounds(0,110,165,20);

      compressionCheckBox.setText(adminRes.getString("VolAttrCompress"));
      NConeFactory.novellJCheckBox( compressionCheckBox,
                                    Loc.removeHotChar(adminRes.getString("VolAttrCompress")),
                                    "" );
      Loc.setText( compressionCheckBox, adminRes.getString("VolAttrCompress") );
      panel.add( compressionCheckBox );
      compressionCheckBox.setBounds(0,130,165,20);

      dataShredCheckBox.setText(adminRes.getString("VolAttrDataShred"));
      NConeFactory.novellJCheckBox( dataShredCheckBox,
                                    Loc.removeHotChar(adminRes.getString("VolAttrDataShred")),
                                    "" );
      Loc.setText( dataShredCheckBox, adminRes.getString("VolAttrDataShred") );
      dataShredCheckBox.addActionListener( this );
      panel.add( dataShredCheckBox );
      dataShredCheckBox.setBounds(0,150,165,20);

      dataShredCountLabel.setText( adminRes.getString("VolAttrDataShredCount") );
      NConeFactory.novellJLabel( dataShredCountLabel,
                                 Loc.removeHotChar(adminRes.getString("VolAttrDataShredCount")),
                                 "" );
      // Ties the count label to its text field so the label's mnemonic can move focus to the
      // field.
      NConeFactory.makeRelation(dataShredCountLabel, dataShredCountTextField);                                 
      Loc.setText( dataShredCountLabel, 
                   dataShredCountTextField,
                   adminRes.getString("VolAttrDataShredCount") );
      panel.add( dataShredCountLabel );
      dataShredCountLabel.setBounds(20,170,115,20);
      panel.add( dataShredCountTextField );
      // Only 25 pixels wide, sized for a short number; the value is parsed in testDataShredCount.
      dataShredCountTextField.setBounds(135,170,25,20);


      directoryQuotasCheckBox.setText(adminRes.getString("VolAttrDirQuotas"));
      NConeFactory.novellJCheckBox( directoryQuotasCheckBox,
                                    Loc.removeHotChar(adminRes.getString("VolAttrDirQuotas")),
                                    "" );
      Loc.setText( directoryQuotasCheckBox, adminRes.getString("VolAttrDirQuotas") );
      directoryQuotasCheckBox.addActionListener( this );
      panel.add( directoryQuotasCheckBox );
      directoryQuotasCheckBox.setBounds(0,190,165,20);

      flushFilesCheckBox.setText(adminRes.getString("VolAttrFlush"));
      NConeFactory.novellJCheckBox( flushFilesCheckBox,
                                    Loc.removeHotChar(adminRes.getString("VolAttrFlush")),
                                    "" );
      Loc.setText( flushFilesCheckBox, adminRes.getString("VolAttrFlush") );
      flushFilesCheckBox.addActionListener( this );
      panel.add( flushFilesCheckBox );
      flushFilesCheckBox.setBounds(0,210,165,20);

      // second column - migrate, MFL, salvage, snap, user space restrictions, transactional
      migrationCheckBox.setText(adminRes.getString("VolAttrMigration"));
      NConeFactory.novellJCheckBox( migrationCheckBox,
                                    Loc.removeHotChar(adminRes.getString("VolAttrMigration")),
                                    "" );
      Loc.setText( migrationCheckBox, adminRes.getString("VolAttrMigration") );
      migrationCheckBox.addActionListener( this );
      panel.add( migrationCheckBox );
      migrationCheckBox.setBounds(170,110,170,20);

      MFLCheckBox.setText(adminRes.getString("VolAttrMFL"));
      NConeFactory.novellJCheckBox( MFLCheckBox,
                                    Loc.removeHotChar(adminRes.getString("VolAttrMFL")),
                                    "" );
      Loc.setText( MFLCheckBox, adminRes.getString("VolAttrMFL") );
      MFLCheckBox.addActionListener( this );
      panel.add( MFLCheckBox );
      MFLCheckBox.setBounds(170,130,170,20);

      salvageCheckBox.setText(adminRes.getString("VolAttrSalvage"));
      NConeFactory.novellJCheckBox( salvageCheckBox,
                                    Loc.removeHotChar(adminRes.getString("VolAttrSalvage")),
                                    "" );
      Loc.setText( salvageCheckBox, adminRes.getString("VolAttrSalvage") );
      // Compression, salvage, snapshot, user space and transactional get no action listener; their
      // state matters only in updateLogicalVolumeAttributes.
      panel.add( salvageCheckBox );
      salvageCheckBox.setBounds(170,150,170,20);

      // if you are snapshotting, snapshotting IS COWing...
      snapFilesCheckBox.setText(adminRes.getString("VolAttrFileCOW"));
      NConeFactory.novellJCheckBox( snapFilesCheckBox,
                                    Loc.removeHotChar(adminRes.getString("VolAttrFileCOW")),
                                    "" );
      Loc.setText( snapFilesCheckBox, adminRes.getString("VolAttrFileCOW") );
      panel.add( snapFilesCheckBox );
      snapFilesCheckBox.setBounds(170,170,170,20);

      userSpaceRestrictionsCheckBox.setText(adminRes.getString("VolAttrUserSpace"));
      NConeFactory.novellJCheckBox( userSpaceRestrictionsCheckBox,
                                    Loc.removeHotChar(adminRes.getString("VolAttrUserSpace")),
                                    "" );
      Loc.setText( userSpaceRestrictionsCheckBox, adminRes.getString("VolAttrUserSpace") );
      panel.add( userSpaceRestrictionsCheckBox );
      userSpaceRestrictionsCheckBox.setBounds(170,190,170,20);

      transactionModelCheckBox.setText(adminRes.getString("VolAttrTransactional"));
      NConeFactory.novellJCheckBox( transactionModelCheckBox,
                                    Loc.removeHotChar(adminRes.getString("VolAttrTransactional")),
                                    "" );
      Loc.setText( transactionModelCheckBox, adminRes.getString("VolAttrTransactional") );
      panel.add( transactionModelCheckBox );
      transactionModelCheckBox.setBounds(170,210,170,20);


      // Titled group for the actions the server performs right after creation: activate and mount.
      NTitledPanel onCreationPanel =
        new NTitledPanel( adminRes.getString("OnCreationTitle") );
      panel.add(onCreationPanel);
      onCreationPanel.setLayout(null);
      onCreationPanel.setBounds(0, 235, 330, 65);

      // checkboxs for the "On Creation" intermediate panel
      activateLVolCheckbox.setText( adminRes.getString( "NSSActivate" ) );
      NConeFactory.novellJCheckBox( activateLVolCheckbox,
                                    Loc.removeHotChar(adminRes.getString("NSSActivate")),
                                    "" );
      // The mnemonic is the first character of a resource string; an empty string there would
      // throw StringIndexOutOfBoundsException.
      activateLVolCheckbox.setMnemonic( (int) adminRes.getString( "NSSActivateMnemonic" ).charAt(0) );
      onCreationPanel.add(activateLVolCheckbox);
      activateLVolCheckbox.setBounds(10, 15, 100, 20);
      // Unchecking activate disables mount through actionPerformed.
      activateLVolCheckbox.addActionListener(this);
      // Activate starts checked, so mount starts enabled and checked as well.
      activateLVolCheckbox.setSelected(true);


      mountLVolCheckbox.setText( adminRes.getString( "NSSMount" ) );
      NConeFactory.novellJCheckBox( mountLVolCheckbox,
                                    Loc.removeHotChar(adminRes.getString("NSSMount")),
                                    "" );
      mountLVolCheckbox.setMnemonic( (int) adminRes.getString( "NSSMountMnemonic" ).charAt(0) );

      onCreationPanel.add(mountLVolCheckbox);
      mountLVolCheckbox.setBounds(10, 35, 100, 20);
      mountLVolCheckbox.setSelected(true);


  }

  /** Method to handle help requests for the Create Logical Volume 
  *   Wizard - Page 2
  */
  public void help()
  {
    // Opens this page's help topic, parented to the wizard.
    theShell.launchHelp( "novellnss", "createlvatt", wiz );
  }

/** Method to handle finish button actions for the 
 * Create Logical Volume Wizard - Page 2
 * - Get Error Data Shred Count Error if DataShredCheckbox is seelcted
 * - Build Logical Volume
 * - Build VLDB
 * - Set Data Shred Count Value
 * - Update Shell Panel
 */   
  public boolean finish()
  {
    // Cleared first so a retry after a failure cannot report an earlier success.
    finishSuccess = false;
    // An invalid shred count stops the finish before any server call; testDataShredCount has
    // already shown the error.
    if(!testDataShredCount())
     return false;
    // A nonzero result from the device list skips creation, but the tree refresh at the end still
    // runs.
    int err = CreateGetLVolDevice.processDeviceList();
    if ( err == 0 )
    {     	
	  // The activate and mount choices are passed straight to the server create call.
	  int errorCode = StorageMain.buildServerMessage.createLogicalVolume( activateLVolCheckbox.isSelected(),mountLVolCheckbox.isSelected());
	  if(errorCode == 0)
	  { 
		  // The boolean result is not checked. If the attribute update fails it shows its own
		  // error dialog, and finish still goes on to the VLDB step and reports success.
		  updateLogicalVolumeAttributes();//Update Data Shred Count Value
//		  Get the ND Volume Obj and configure its attributes
		  LogicalVolume lv = new LogicalVolume(newVolume.getVolumeName());
		  // Reloads the new volume's properties from the server, so the VLDB lookup uses the name
		  // the server reports.
		  lv.getLogicalVolProperties();
		  String volumeName = lv.getVolumeName();
	  
	//Add Volume to VLDB, if exists
		  String volumeDFSGuid = StorageMain.buildServerMessage.GetVolumeDFSGuid(volumeName);
		  // The volume is added to the VLDB only when the server returns a DFS GUID for it.
		  if (null != volumeDFSGuid)
		  		StorageMain.addVolumeToVLDB( volumeDFSGuid , volumeName );
		  finishSuccess=true;
	  }
	  else
	  {
		 // One specific error code is reported against the pool name; every other code is reported
		 // against the new volume's name.
		 if(errorCode == 20812) 
		   BuildServerMessage.displayServerError(errorCode,poolName);	  
		 else
		   BuildServerMessage.displayServerError(errorCode, StorageMain.NewLogicalVol.getVolumeName());
	  }
    }
	//update the shell panel to reflect changes after new Logical Volume creation
	theShell.refreshEntireTree();
	// The tree and the storage statistics are refreshed whether creation succeeded or not.
	StorageMain.statStorage.initialize();
    return finishSuccess;
  }

/**
* Method to update the Data Shred Count Value for a new logical volume 
* for which it is enabled and creation is successful
* 
* @return true: Setting the attributes was successful
*         false: Cannot set the attributes. 
*/
  public boolean updateLogicalVolumeAttributes(){
    //backup bit 0x00400000
	modVolEnabledAttrsMask |= 0x00400000;
	//its equivalent 0x0000_0000_0000_0008
	modVolEnabledAttrsMask |= 0x00000008;
	//its equivalent 0x02000000
	modVolEnabledAttrsMask |= 0x02000000;
	//its equivalent 0x01000000
	modVolEnabledAttrsMask |=  0x01000000;
	//its equivalent 0x08000000
	modVolEnabledAttrsMask |=  0x08000000;
	//its equivalent 0x10000000
	modVolEnabledAttrsMask |=  0x10000000;
	//its equivalent 0x00800000
	modVolEnabledAttrsMask |=  0x00800000;
	//its equivalent 0x0000_0000_0000_0001
	modVolEnabledAttrsMask |=  0x00000001;
	//its equivalent 0x00040000
	modVolEnabledAttrsMask |=  0x00040000;
	//its equivalent 0x0000_0000_0000_0002
	modVolEnabledAttrsMask |=  0x00000002;
	//transactional bit 0x00100000
	modVolEnabledAttrsMask |=  0x00100000;

	// The mask lines above mark all eleven attribute bits, so every attribute is sent on each
	// call, not just the ones the user touched. Backup is inverted: checking it clears its bit,
	// and unchecking sets it. For example, with backup and compression checked, compression's bit
	// is set, backup's bit is cleared, and both are in the mask.
	if(backupVolCheckBox.isSelected()) 
	  modVolEnabledAttrs &= ~0x00400000;
	else
	  modVolEnabledAttrs |= 0x00400000L;

	// Each remaining checkbox maps directly to one bit: checked sets it, unchecked clears it. Any
	// earlier value from actionPerformed is overwritten.
	if(compressionCheckBox.isSelected()) 
	    modVolEnabledAttrs |= 0x00000008;
	else
	    modVolEnabledAttrs &= ~0x00000008;

	if(dataShredCheckBox.isSelected())
	  modVolEnabledAttrs |= 0x02000000;
	else
	  modVolEnabledAttrs &= ~0x02000000;

	if(directoryQuotasCheckBox.isSelected())
	   modVolEnabledAttrs |=  0x01000000;
	else
	   modVolEnabledAttrs &= ~0x01000000;

	if(flushFilesCheckBox.isSelected()) 
	   modVolEnabledAttrs |=  0x08000000;
	else
	   modVolEnabledAttrs &=~0x08000000;

	if(migrationCheckBox.isSelected()) 
	  modVolEnabledAttrs |=  0x10000000;
	else
	  modVolEnabledAttrs &= ~0x10000000;

	if(MFLCheckBox.isSelected()) 
	  modVolEnabledAttrs |=  0x00800000;
	else
	  modVolEnabledAttrs &= ~0x00800000;

	if(salvageCheckBox.isSelected()) 
	  modVolEnabledAttrs |=  0x00000001;
	else
	  modVolEnabledAttrs &= ~0x00000001;

	if(snapFilesCheckBox.isSelected()) 
	  modVolEnabledAttrs |=  0x00040000;
	else
	  modVolEnabledAttrs &= ~0x00040000;

	if(userSpaceRestrictionsCheckBox.isSelected()) 
	  modVolEnabledAttrs |=  0x00000002;
	else
	  modVolEnabledAttrs &= ~0x00000002;

	if(transactionModelCheckBox.isSelected()) 
	  modVolEnabledAttrs |=  0x00100000;
	else
	  modVolEnabledAttrs &= ~0x00100000;
	  
	// The mask, the values and dataShreadCount all go to the server in one call. dataShreadCount
	// is 0 when shredding is off or disabled, as set in testDataShredCount.
	int errorCode = StorageMain.buildServerMessage
			.modVolumeEnabledAttributes(newObjectName, modVolEnabledAttrs, modVolEnabledAttrsMask,
					dataShreadCount, true, StorageMain.NewLogicalVol.getVolumeSpace());
    // A nonzero server code is shown against the volume name, and false is returned.
    if(errorCode != 0)
    {
      BuildServerMessage.displayServerError(errorCode, newObjectName);
      return false;
    }
    else return true;
  }

  // Private methods

/**
* Method to update enabled volume attrs getting the pool
* supported featres and type from NewVolume created 
*/
  private void updateVolumeEnabledAttrs()
  {
    // The pool LSS type is read from StorageMain.NewVolume. It selects which feature set limits
    // the checkboxes below.
    Volume vol = StorageMain.NewVolume;

    // use the pool type's supported and default features
    LSSFeature feature = StorageMain.statStorage.findLSSFeature(
                           PoolProperties.getLSSType(vol.getPoolLSSType()) );
    // With no matching feature, the previous masks are kept: 0 on the first activation, or the
    // values from an earlier one.
    if ( feature != null )
    {
      volSupportedFeatures = feature.getVolSupportedFeatures();
      volDefaultFeatures = feature.getVolDefaultFeatures();
    }


    // figure out which fields to enable by the supported features.
    backupVolCheckBox.setEnabled( (
        (volSupportedFeatures &
        0x00400000L) != 0) );
    // Each checkbox is enabled only when its bit is set in the supported mask. For example, a
    // supported mask of 0x02000009 enables data shred, compression and salvage, and disables the
    // rest.
    compressionCheckBox.setEnabled( (
        (volSupportedFeatures &
        0x00000008L) != 0) );
    dataShredCheckBox.setEnabled( (
        (volSupportedFeatures &
        0x02000000L) != 0) );
    directoryQuotasCheckBox.setEnabled( (
        (volSupportedFeatures &
        0x01000000L) != 0) );
    flushFilesCheckBox.setEnabled( (
        (volSupportedFeatures &
        0x08000000L) != 0) );
    migrationCheckBox.setEnabled( (
        (volSupportedFeatures &
        0x10000000L) != 0) );
    MFLCheckBox.setEnabled( (
        (volSupportedFeatures &
        0x00800000L) != 0) );
    salvageCheckBox.setEnabled( (
        (volSupportedFeatures &
        0x00000001L) != 0) );
    snapFilesCheckBox.setEnabled( (
        (volSupportedFeatures &
        0x00040000L) != 0) );
    userSpaceRestrictionsCheckBox.setEnabled( (
        (volSupportedFeatures &
        0x00000002L) != 0) );
    transactionModelCheckBox.setEnabled( (
        (volSupportedFeatures &
        0x00100000L) != 0) );

  }

  /**
   * Resets every attribute checkbox to the pool type's defaults. Because onActivate calls this on
   * every activation, coming back to the page discards earlier selections. For example, defaults
   * of 0x00400008 leave backup unchecked (its bit is set) and compression checked.
   */
  private void updateVolumeAttrStates()
  {
    // file defaults; the backup bit is inverted
    backupVolCheckBox.setSelected( (
        ((volDefaultFeatures &
        0x00400000L) == 0)) );
    compressionCheckBox.setSelected( (
        (volDefaultFeatures &
        0x00000008L) != 0 ) );
    dataShredCheckBox.setSelected( (
        (volDefaultFeatures &
        0x02000000L) != 0 ) );
    directoryQuotasCheckBox.setSelected( (
        (volDefaultFeatures &
        0x01000000L) != 0 ) );
    flushFilesCheckBox.setSelected( (
        (volDefaultFeatures &
        0x08000000L) != 0 ) );
    migrationCheckBox.setSelected( (
        (volDefaultFeatures &
        0x10000000L) != 0 ) );
    MFLCheckBox.setSelected( (
        (volDefaultFeatures &
        0x00800000L) != 0 ) );
    salvageCheckBox.setSelected( (
        (volDefaultFeatures &
        0x00000001L) != 0 ) );
    snapFilesCheckBox.setSelected( (
        (volDefaultFeatures &
        0x00040000L) != 0 ) );
    userSpaceRestrictionsCheckBox.setSelected( (
        (volDefaultFeatures &
        0x00000002L) != 0 ) );
    transactionModelCheckBox.setSelected( (
        (volDefaultFeatures &
        0x00100000L) != 0 ) );

    // enable data shred count if data shred is selected
    updateDataShredFields();

  }

/**
* Method to enable the data shred count fields when data shredding
* is selected and to show the current count (1 if none is set)
*/
  private void updateDataShredFields()
  {
    // The count field follows the data shred checkbox's selected state, not whether the checkbox
    // is enabled.
    boolean isDS = dataShredCheckBox.isSelected();

    // enable datashred count if it is selected
    int count = 1;
    // A stored count of 0 means no count is set, and 1 is displayed instead.
    if(dataShreadCount != 0)
       count =dataShreadCount;

    dataShredCountLabel.setEnabled( isDS );
    dataShredCountTextField.setEnabled( isDS );
    dataShredCountTextField.setText( String.valueOf(count) );

  }

  /**
   * Sets dataShreadCount for the server call and returns whether finish may go on. When shredding
   * is unavailable or unchecked, the count becomes 0 and the check passes. Non-numeric text shows
   * an error through LogicalVolume and fails. A number LogicalVolume.testDataShredCount rejects
   * also fails, and the stored count is left unchanged.
   */
  private boolean testDataShredCount()
  {
	  if(!dataShredCheckBox.isEnabled() || !dataShredCheckBox.isSelected()) 
	  {
	    dataShreadCount = 0;
	    return true;
	  }
	  else
	  {
	     try{
	          int ds = Integer.parseInt(dataShredCountTextField.getText());
	          if(LogicalVolume.testDataShredCount(ds))
              {
		        dataShreadCount = ds;
		      return true;
              }
		    else
		      return false;
	      }
         catch(NumberFormatException e)
         {
	         LogicalVolume.DataShredError(dataShredCountTextField.getText());
	         return false;
         }
      }
  }

  /**
   * Lets the caller tell, after the wizard closes, whether the last finish created the volume.
   */
  public boolean wasFinishSuccessful() {
    return finishSuccess;
  }
  
/**
* Method to call wizard page activation handler for the 
* Create Logical Volume Wizard - Page 2
*/
  public int onActivate( int direction )
  {
    // The base class runs first, and its result is returned unchanged after the page is filled.
    int result = super.onActivate( direction );

	// The volume object prepared by the earlier wizard page supplies the name, type and pool shown
	// here.
	newVolume = StorageMain.NewLogicalVol;
	newObjectName = newVolume.getVolumeName();
	createType = newVolume.getVolumeType();
	// The size comes from the device selection page, not from the volume object.
	objSize = CreateGetLVolDevice.getObjectSize();
    poolName = newVolume.getLogicalVolumePoolName();

    wiz.setTitle( adminRes.getString("lVolCreateTitle2") + newObjectName + 
                  adminRes.getString("createAttribsTitle"));

    String sizeS;
    // Volumes with an unlimited quota show a localized no-quota text instead of a number.
    if(newVolume.getVolumeUnlimitedQuota())
     sizeS =  adminRes.getString("noQuotaSize");
    else
      sizeS = new String(String.valueOf(objSize));
    
    objTypeLabel.setText( Partition.getTypeString( createType ) );
    NConeFactory.novellJLabel( objTypeLabel,
                               Loc.removeHotChar( Partition.getTypeString( createType ) ),
                               "" );
    poolValue.setText(poolName);
    objSizeLabel.setText(sizeS);

    // Supported features are applied before defaults, because updateVolumeAttrStates also sets the
    // data shred count field from the freshly chosen selection.
    updateVolumeEnabledAttrs();
    updateVolumeAttrStates();

    return result;
  }

  /**
  * Method of ActionListener to handle the activate, backup and
  * data shred checkboxes; the data shred checkbox also enables or
  * disables the data shred count field
  */  
  public void actionPerformed(ActionEvent e) {
    // Only the activate, backup and data shred checkboxes have branches here; events from the
    // other registered checkboxes fall through with no effect.
    final Object source = e.getSource();
    // Mount is available only while activate is checked; its checked state is left as it was.
    if (source == activateLVolCheckbox)
      mountLVolCheckbox.setEnabled(activateLVolCheckbox.isSelected());
    else if (source == backupVolCheckBox) {
      // Marks the backup bit as changed. Like finish, it stores the inverted value: the bit is set
      // when backup is unchecked.
      modVolEnabledAttrsMask |= 0x00400000;
      if(!backupVolCheckBox.isSelected())
	     modVolEnabledAttrs |= 0x00400000;
	  else
	     modVolEnabledAttrs &= ~0x00400000;
	}   
    else if (source == dataShredCheckBox) {
	      modVolEnabledAttrsMask |= 0x02000000;
	      if(dataShredCheckBox.isSelected())
	      {
		    modVolEnabledAttrs |= 0x02000000;
            // Checking data shred takes the count stored on the pending volume; unchecking resets
            // it to 1.
            dataShreadCount=newVolume.getDataShredCount();
	      }
	      else
	      {
		     modVolEnabledAttrs &= ~0x02000000;
		     dataShreadCount=1;
	      }
			// Refreshes the count field's enabled state and text, which shows 1 if the volume's
			// stored count was 0.
			updateDataShredFields();
		}
  }
}
