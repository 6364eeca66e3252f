/*
 * Shows, in a modal dialog, where each segment of one volume lies on disk. fillListbox takes the
 * segment vector from the volume and lists one index entry per segment. updateFields reads the
 * segment at an index and fills eight value labels, and list selections call it again. The
 * constructor must run initDialog, then fillListbox, then updateFields, because updateFields reads
 * the segVector that fillListbox loads. The Close button disposes the dialog and the Help button
 * passes the request to the Shell.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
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

/**
 * Dialog that provides the user with volume segment information. <br>
 * Presents all segments for a volume as a list of integers starting with zero. 
 * The currently selected segment has it's information displayed to the right.
 * 
 * User selects a new segment number from the list to update the display 
 * with information about that segment.
 */
public class VolumeSegmentInformation extends JDialog 
    implements ListSelectionListener, ActionListener, FocusListener
{
   /*buttons at the bottom*/
   private JButton okButton;
   private JButton helpButton;
   /**
    * Holds the strings "0" to "n-1", one per segment, so a list index is also an index into
    * segVector.
    */
   private DefaultListModel listmodel = new DefaultListModel();
   private JList displayList = new JList(listmodel);

   /**
    * Value labels placed beside their captions; updateFields rewrites all eight together and
    * blanks them for an index below zero.
    */
   private JLabel segment = new JLabel();
   private JLabel device = new JLabel();
   private JLabel deviceID = new JLabel();
   private JLabel partName = new JLabel();
   private JLabel partID = new JLabel();
   private JLabel mirrorID = new JLabel();
   private JLabel offset = new JLabel();
   private JLabel size = new JLabel();

   boolean frameSizeAdjusted = false;
   private Frame parent;
   private Shell theShell;
   private Volume curVol;
   /**
    * Index of the segment shown; valueChanged replaces it when the user picks another entry.
    */
   private int curIdx;
   /**
    * Stays null until fillListbox runs, and stays null if the volume returns no list; updateFields
    * reads it only for an index of zero or more.
    */
   private Vector segVector = null;
   
   /**
    * Shared by every instance to look up localized strings by key.
    */
   private static final NSSAdminTools adminRes = new NSSAdminTools();
   
   /**
    * Constructor 
    * 
    * @param parent - parent frame of caller
    * @param theShell - root Shell
    * @param curVol - currently selected volume for segment display
    * @param curIdx - the segment currently selected for display
    */
   public VolumeSegmentInformation(Frame parent, Shell theShell, Volume curVol, int curIdx)
   {  
      super(parent);
      this.setName("VolumeSegmentInformation");
      this.parent = parent;
      this.theShell = theShell;
      this.curVol = curVol;
      this.curIdx = curIdx;
      
      initDialog();    
      fillListbox();
      // Passing -1 when there are no segments blanks every field instead of reading a null vector.
      // Any other curIdx must lie in 0..size-1, or elementAt throws.
      updateFields(segVector == null ? -1 : this.curIdx);
      // Because initDialog set the dialog modal, this call blocks the constructor until
      // closeDialog hides the dialog.
      setVisible(true);
	}

private void initDialog()
{    
   // The title is the localized prefix followed by the volume name.
   setTitle(new StringBuffer(adminRes.getString("VolSegTitle")).append(curVol.getVolumeName()).toString());
   // With no layout manager, every component is placed in absolute pixels by setBounds; the fixed
   // 600x304 non-resizable size keeps those positions valid.
   getContentPane().setLayout(null);

   setSize(600,304);
   setResizable(false);
   setModal(true);
   setLocationRelativeTo(parent);
   
   // Keeps the dialog hidden while it is built and filled; the constructor shows it at the end.
   super.setVisible(false);
   
   JPanel dlgPanel = new JPanel();
   NConeFactory.novellJPanel(dlgPanel, "","");
   dlgPanel.setLayout(null);
   getContentPane().add(dlgPanel);
   dlgPanel.setLayout(null);
   // Left-hand panel holding the scrolling segment list.
   dlgPanel.setBounds(10, 10,  90, 250);
   displayList.addFocusListener(this);
   JScrollPane jsp = new JScrollPane(displayList);
   NConeFactory.novellJScrollPane(jsp, "","");
   displayList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
   dlgPanel.add(jsp);
   jsp.setBounds(5,5,85,220);
   // Selections in the list now reach valueChanged, including the one updateFields makes through
   // setSelectedIndex.
   displayList.addListSelectionListener(this);
   
   /******************************************/
   JLabel segmentLabel = new JLabel(adminRes.getString("segmentLabel"));
   NConeFactory.novellJLabel(segmentLabel, Loc.removeHotChar(adminRes.getString("segmentLabel")), "");
   getContentPane().add(segmentLabel);
   segmentLabel.setBounds(110, 20, 110, 20);
   
   getContentPane().add(segment);
   segment.setBounds(220, 20, 50, 20);
   /******************************************/
   JLabel deviceLabel = new JLabel(adminRes.getString("deviceLabel"));
   NConeFactory.novellJLabel(deviceLabel, Loc.removeHotChar(adminRes.getString("deviceLabel")), "");
   getContentPane().add(deviceLabel);
   deviceLabel.setBounds(110,60,110,20);
   
   getContentPane().add(device);
   device.setBounds(220,60,290,20);
   /******************************************/
   JLabel deviceIDLabel = new JLabel(adminRes.getString("deviceIDLabel"));
   NConeFactory.novellJLabel(deviceIDLabel, Loc.removeHotChar(adminRes.getString("deviceIDLabel")), "");

   // Unlike the other captions, this one drops the resource text for the form with the hot
   // character removed.
   deviceIDLabel.setText(Loc.removeHotChar(adminRes.getString("deviceIDLabel")));
   getContentPane().add(deviceIDLabel);
   deviceIDLabel.setBounds(110,80,110,20);
   
   getContentPane().add(deviceID);
   deviceID.setBounds(220,80,230,20);
   /******************************************/
   JLabel partNameLabel = new JLabel(adminRes.getString("PartName"));
   NConeFactory.novellJLabel(partNameLabel, Loc.removeHotChar(adminRes.getString("PartName")), "");
   getContentPane().add(partNameLabel);
   partNameLabel.setBounds(110,110,110,20);

   getContentPane().add(partName);
   partName.setBounds(220,110,230,20);
   /******************************************/
   JLabel partIDLabel = new JLabel(adminRes.getString("PartIDLabel"));
   NConeFactory.novellJLabel(partIDLabel, Loc.removeHotChar(adminRes.getString("PartIDLabel")), "");
   getContentPane().add(partIDLabel);

   partIDLabel.setBounds(110,130,110,20);
   
   getContentPane().add(partID);
   partID.setBounds(220,130,230,20);
   /******************************************/
   JLabel mirrorIDLabel = new JLabel(adminRes.getString("MirrorIDLabel"));
   NConeFactory.novellJLabel(mirrorIDLabel, Loc.removeHotChar(adminRes.getString("MirrorIDLabel")), "");
   getContentPane().add(mirrorIDLabel);

   mirrorIDLabel.setBounds(110,150,110,20);
   
   getContentPane().add(mirrorID);
   mirrorID.setBounds(220,150,230,20);
   /******************************************/
   JLabel offsetLabel = new JLabel(adminRes.getString("offsetLabel"));
   NConeFactory.novellJLabel(offsetLabel, Loc.removeHotChar(adminRes.getString("offsetLabel")), "");
   getContentPane().add(offsetLabel);
   offsetLabel.setBounds(110,180,110,20);
       
   getContentPane().add(offset);
   offset.setBounds(220,180,230,20);
   /******************************************/
   JLabel sizeLabel = new JLabel(adminRes.getString("SizeLabel"));
   NConeFactory.novellJLabel(sizeLabel, Loc.removeHotChar(adminRes.getString("SizeLabel")), "");
   getContentPane().add(sizeLabel);
   sizeLabel.setBounds(110,200,110,20);
   
   getContentPane().add(size);
   size.setBounds(220,200,230,20);
   /******************************************/
   /*Buttons***********************************/
   okButton = new JButton(adminRes.getString("CloseButton"));
   NConeFactory.novellJButton(okButton, Loc.removeHotChar(adminRes.getString("CloseButton")), "");
   // Takes the first character of the resource string, so an empty mnemonic string would throw
   // StringIndexOutOfBoundsException.
   okButton.setMnemonic(adminRes.getString("CloseButtonMnemonic").charAt(0));
   getContentPane().add(okButton);
   okButton.setBounds(350,240,110,24);	
   okButton.addActionListener(this);
   helpButton = new JButton(adminRes.getString("HelpButton"));
   NConeFactory.novellJButton(helpButton, Loc.removeHotChar(adminRes.getString("HelpButton")), "");
   helpButton.setMnemonic(adminRes.getString("HelpButtonMnemonic").charAt(0));
   getContentPane().add(helpButton);
   helpButton.setBounds(470,240,110,24);
   helpButton.addActionListener(this);
}

private void updateFields(int idx)
{
   // Each buffer starts empty, so when idx is negative every label is cleared.
   StringBuffer workString = new StringBuffer("");
   StringBuffer deviceDesc = new StringBuffer("");
   StringBuffer number = new StringBuffer("");
   StringBuffer partDesc = new StringBuffer("");
   StringBuffer partID = new StringBuffer("");
   StringBuffer mirrorID = new StringBuffer("");
   StringBuffer offset = new StringBuffer("");
   StringBuffer size = new StringBuffer("");

   if (idx >= 0) {
   
      VolumeSegment seg = (VolumeSegment) segVector.elementAt(idx);
      Partition part = seg.getPartition();
      deviceDesc.append(part.getDiskDrive().getDriveDescription());
      // Drive, partition and mirror IDs are shown through StorageMain.toHexString.
      number.append(StorageMain.toHexString(part.getDiskDrive().getDriveID()));
      partDesc.append(part.getDescription());
      partID.append(StorageMain.toHexString(part.getPartID()));
      // A mirror ID of 0 is shown as the localized "None" string rather than a hex value.
      if (part.getMirrorID() == 0) {
         mirrorID.append(adminRes.getString("None"));
      }
      else {
         mirrorID.append(StorageMain.toHexString(part.getMirrorID()));
      }
      // Offset and size are turned into decimal strings, then formatted by getSizeString with the
      // localized byte unit.
      String tempStr = String.valueOf(seg.getOffsetInBytes());
      offset.append(StorageMain.getSizeString(tempStr, adminRes.getString("byteString")));
      tempStr = String.valueOf(seg.getSizeInBytes());
      size.append(StorageMain.getSizeString(tempStr, adminRes.getString("byteString")));
      // The Segment field shows the index itself, matching the list entry text.
      workString.append(String.valueOf(idx));
         
      // On the first call from the constructor this changes the selection and fires valueChanged,
      // which calls updateFields again for the same index. That nested setSelectedIndex leaves the
      // selection unchanged, so the list selection model sends no further event and the recursion
      // stops.
      displayList.setSelectedIndex(idx);
   }

   segment.setText(workString.toString());
   device.setText(deviceDesc.toString());
   deviceID.setText(number.toString());
   partName.setText(partDesc.toString());
   // Written with this. because the local buffers partID, mirrorID, offset and size hide the
   // fields of the same names.
   this.partID.setText(partID.toString());
   this.mirrorID.setText(mirrorID.toString());
   this.offset.setText(offset.toString());
   this.size.setText(size.toString());
}

void fillListbox()
{
   // Clearing first means a repeated call rebuilds the list rather than appending duplicate
   // entries.
   listmodel.removeAllElements();

   segVector = this.curVol.getVolumeSegmentList();

   // The list stays empty and segVector stays null, which makes the constructor pass -1 to
   // updateFields.
   if (segVector == null) { /* must have been an error */
      return;
   }
               
   for (int i = 0; i < segVector.size(); i++) {
      // Adds the index text, so a volume with three segments lists "0", "1" and "2".
      listmodel.addElement(String.valueOf(i));
   }
}

public void actionPerformed(ActionEvent e)
{
	Object source = e.getSource();
	
   // The isEnabled checks mean a disabled button's event does nothing.
   if (source == okButton && okButton.isEnabled()) {
		closeDialog(e);
	}
   else if (source == helpButton && helpButton.isEnabled()) {
      showHelp();       
	}
}

	/*----------------------------------------------------------------------
	implement FocusListener
	----------------------------------------------------------------------*/	
	public void focusGained(FocusEvent fe)
	{
	}

	public void focusLost(FocusEvent fe)
	{

	}
	    
	//implemented for ListSelectionListener	    
	public void valueChanged(ListSelectionEvent e) {
      // When the selection is empty, getSelectedIndex would return -1 and blank the fields;
      // skipping that case keeps the last segment on show.
      if(!((JList)e.getSource()).isSelectionEmpty()) {
         curIdx = displayList.getSelectedIndex();
         updateFields(curIdx);
      }
	}

	void closeDialog(ActionEvent ae) 
	{
	   try {		
         // Hiding the dialog ends the blocking setVisible call in the constructor, and dispose
         // releases its window resources. Any exception from either call is ignored.
         super.setVisible(false);
         this.dispose();
	   } catch (Exception e) { };
	}
    
	//manages: JButton helpButton
	public void showHelp() 
   {
      // Passes two fixed strings and this dialog to the Shell's help launcher.
      theShell.launchHelp("novellnss","segment",this);
	}

}
