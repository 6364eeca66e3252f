/*
 * Wizard page that gathers block size, compression, migration, suballocation and mount options for
 * a new volume, then creates that volume on the server when the wizard finishes. onActivate loads
 * the pending volume from StorageMain.NewVolume and the size from CreateGetDevice, so it must run
 * before finish, which uses that volume. finish first runs CreateGetDevice.processDeviceList,
 * copies the controls onto the volume, asks the server to create it, and registers its GUID with
 * the VLDB on success. The outcome is kept in finishSuccess for wasFinishSuccessful.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.Choice;
import java.awt.Cursor;
import java.text.MessageFormat;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CreateVolumeGetAttribs extends NWizardPage
{
   JLabel totalVolumeSize = new JLabel();
   private Volume newVolume = null;
   private String newVolName = "";
   private NWizard wiz;
   private Shell theShell;
   /**
    * Block sizes offered by the choice; the BLKSIZE strings are their text forms, and
    * blockSizeList orders them largest first.
    */
   private final int BLK64 = 64;
   private final int BLK32 = 32;
   private final int BLK16 = 16;
   private final int BLK8 = 8;
   private final int BLK4 = 4;
   private final String BLKSIZE64 = String.valueOf( BLK64 );
   private final String BLKSIZE32 = String.valueOf( BLK32 );
   private final String BLKSIZE16 = String.valueOf( BLK16 );
   private final String BLKSIZE8 = String.valueOf( BLK8 );
   private final String BLKSIZE4 = String.valueOf( BLK4 );
   private static final NSSAdminTools adminRes = new NSSAdminTools();
   Choice blockSizeChoice = new Choice();
   String blockSizeList[] = {BLKSIZE64,BLKSIZE32,BLKSIZE16,BLKSIZE8,BLKSIZE4};
   JCheckBox mountVolumeCheckbox = new JCheckBox();
   JCheckBox compressionCheckbox = new JCheckBox();
   JCheckBox migrationCheckbox = new JCheckBox();
   JCheckBox suballocationCheckbox = new JCheckBox();
   /**
    * Cleared at the start of each finish call and set from its result, so wasFinishSuccessful
    * reports only the latest attempt.
    */
   private boolean finishSuccess = false;
   
   public CreateVolumeGetAttribs( NWizard theWiz, Shell theShell)
   {
      super( theWiz );
      // With no layout manager, every component below is placed by setBounds in absolute pixels.
      setLayout(null);
      this.wiz = theWiz;
      this.theShell = theShell;
      initDialog();
   }
   
   public void initDialog()
   {
      JPanel attributesPanel = new JPanel();
  	   NConeFactory.novellJPanel( attributesPanel, "", "" );
	   add(attributesPanel);
      attributesPanel.setLayout(null);
      attributesPanel.setBounds(2, 2, 340, 290);
     
      JLabel totalVolumeSizeLabel = new JLabel( adminRes.getString( "totalVolSize" ) );
      NConeFactory.novellJLabel( totalVolumeSizeLabel, Loc.removeHotChar( adminRes.getString( "totalVolSize" ) ), "" );
	   attributesPanel.add(totalVolumeSizeLabel);
	   totalVolumeSizeLabel.setBounds(0, 0, 140, 20);
      // Placeholder only; onActivate overwrites it with the size from CreateGetDevice each time
      // the page is shown.
      totalVolumeSize.setText( "0" );
	   attributesPanel.add(totalVolumeSize);
	   totalVolumeSize.setBounds(140, 0, 60, 20);
      NWrapLabel infoLabel = new NWrapLabel( adminRes.getString( "volAttribInfoLabel" ) );
      attributesPanel.add(infoLabel);
      infoLabel.setBounds(0, 50, 340, 40);

      // Block Size Selection
      JLabel blockSizeLabel = new JLabel( adminRes.getString( "volBlockSizeLabel" ) );
      NConeFactory.novellJLabel( blockSizeLabel, Loc.removeHotChar( adminRes.getString( "volBlockSizeLabel" ) ), "" );
      // The mnemonic is the first character of the resource string, so that string must not be
      // empty or charAt throws.
      blockSizeLabel.setDisplayedMnemonic( (int) adminRes.getString( "volBlockSizeMnemonic" ).charAt( 0 ) );
      blockSizeLabel.setLabelFor( blockSizeChoice );

      attributesPanel.add(blockSizeLabel);
	   blockSizeLabel.setBounds(0, 130, 100, 24);
			            
      attributesPanel.add(blockSizeChoice);
	   blockSizeChoice.setBounds(100, 130, 60, 24);
    
      // Items go in list order, so 64 is the first entry and the selection a user sees before
      // choosing.
      for(int i = 0; i < blockSizeList.length; i++ )
      {
         blockSizeChoice.addItem(blockSizeList[i]);
      }
      
      Loc.setText( compressionCheckbox,adminRes.getString( "VolAttrCompress" ) );
      NConeFactory.novellJCheckBox( compressionCheckbox, adminRes.getString( "blockSizeAttributes" ) + Loc.removeHotChar( adminRes.getString( "VolAttrCompress" ) ), "" );
	   attributesPanel.add(compressionCheckbox);
	   compressionCheckbox.setBounds(0, 154, 250, 24);
      
      Loc.setText( migrationCheckbox,adminRes.getString( "VolAttrMigrate" ) );
      NConeFactory.novellJCheckBox( migrationCheckbox, Loc.removeHotChar( adminRes.getString( "VolAttrMigrate" ) ), "" );
	   attributesPanel.add(migrationCheckbox);
	   migrationCheckbox.setBounds(0, 178, 250, 24);
      
      Loc.setText( suballocationCheckbox,adminRes.getString( "VolAttrSuballocation" ) );
      NConeFactory.novellJCheckBox( suballocationCheckbox, Loc.removeHotChar( adminRes.getString( "VolAttrSuballocation" ) ), "" );
	   attributesPanel.add(suballocationCheckbox);
	   suballocationCheckbox.setBounds(0, 202, 250, 24);
      // Suballocation starts checked; the mount checkbox is not set here because onActivate
      // selects it on every activation.
      suballocationCheckbox.setSelected( true );
      
      Loc.setText( mountVolumeCheckbox,adminRes.getString( "VolMount" ) );
      NConeFactory.novellJCheckBox( mountVolumeCheckbox, Loc.removeHotChar( adminRes.getString( "VolMount" ) ), "" );
	   attributesPanel.add(mountVolumeCheckbox);
	   mountVolumeCheckbox.setBounds(0, 246, 250, 24);
   }
   
   public void help()
   {
      theShell.launchHelp("novellnss", "createtrvolatt", wiz);
   }
   
   public boolean finish()
   {
      finishSuccess = false;
      Cursor oldCursor = getCursor();
      // The wait cursor covers the device processing and server calls; the saved cursor is put
      // back before returning.
      setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
      // A nonzero result skips volume creation entirely, but the tree refresh below still runs and
      // finish returns false.
      int retVal = CreateGetDevice.processDeviceList();
      if( retVal == 0 )
      {
         newVolume.setVolumeBlockSize( getBlockSizeValue() );
         newVolume.setSubAlloc( suballocationCheckbox.isSelected() );
         newVolume.setMigrate( migrationCheckbox.isSelected() );
         newVolume.setCompress( compressionCheckbox.isSelected() );
         newVolume.setMounted( mountVolumeCheckbox.isSelected() );
      
         // Create the legacy volume on the server
         retVal = StorageMain.buildServerMessage.createLegacyVolume( newVolume );
      
         if( retVal == 0 )
         {
            String volName = newVolume.getVolumeName();
            // A null GUID only skips the VLDB entry; finish still reports success because retVal
            // stays 0.
            String guid = StorageMain.buildServerMessage.GetVolumeDFSGuid( volName );
            if( guid != null )
            {
               StorageMain.addVolumeToVLDB( guid, volName );
            }
         }
         else
         {
            // The message shows the name captured in onActivate, the server name and the numeric
            // return code.
            BuildServerMessage.displayError( null, MessageFormat.format( adminRes.getString( "creatLegacyVolumeError" ), new Object[]{ newVolName, StorageMain.getServerName(), String.valueOf( retVal ) } ) );
         }
      }
      
      // Runs after both success and failure so the tree and storage statistics match the server's
      // current state.
      theShell.refreshEntireTree();
      StorageMain.statStorage.initialize();
      
      setCursor( oldCursor );
      // True only when device processing and volume creation both returned 0.
      finishSuccess = (retVal == 0);
      return finishSuccess;
   }

   public boolean wasFinishSuccessful()
   {
      return finishSuccess;
   }

   public int onActivate(int direction)
   {
      int returnVal = super.onActivate(direction);
      
      // Shared with earlier wizard pages through StorageMain; finish writes its attributes onto
      // this same object.
      this.newVolume = StorageMain.NewVolume;
      this.newVolName = newVolume.getVolumeName();
      long volTotal = CreateGetDevice.getVolumeSize();
      this.totalVolumeSize.setText( String.valueOf( volTotal ) );
      wiz.setTitle( "" + adminRes.getString( "volCreateTitle2" ) + newVolName + adminRes.getString( "createAttribsTitle" ) );
      // Re-checked on every activation, so unchecking it and going back then forward resets it to
      // checked.
      mountVolumeCheckbox.setSelected( true );
      
      return returnVal;
   }
   
   /**
    * Parses the selected choice text, e.g. "16" yields 16; text that cannot be parsed, or no
    * selection at all, falls back to 4.
    */
   private int getBlockSizeValue()
   {
      Integer value = new Integer( 0 );
      String sizeStr = blockSizeChoice.getSelectedItem();
      try
      {
         value = new Integer( sizeStr );
      }
      catch( NumberFormatException e )
      {
         System.out.println( "getBlockSizeValue - Could not read block size from combo, using default of 4" );
         value = new Integer( BLKSIZE4 );
      }
      return value.intValue();
   }
}
