/*
 * First page of the create-junction wizard: it collects the target tree, the target volume and
 * whether the volume should be checked as online. The constructor seeds tree, context and tree
 * entry from LinkMain. nextPage validates the fields, resolves the volume's directory entry and
 * stores the values in static fields. CreateJunctionName reads those fields through the static
 * getters, so the values it sees are those saved by the last successful nextPage or by browsing.
 * Because the state is static, all instances share it, and each new instance resets the volume
 * name and online flag.
 */
package com.novell.nss.link;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.nss.c1common.TreePickerDlg;
import com.novell.utility.localization.Loc;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class CreateJunctionTarget extends NWizardPage implements ActionListener
{
   private static final NSSLinkTools linkRes = new NSSLinkTools();
   private static Shell theShell;
   private static NWizard wiz;

   private static String wizTitle = null;
   /**
    * volOE is the directory entry of the chosen volume; it stays null until a volume is browsed or
    * resolved in nextPage.
    */
   private static ObjectEntry treeOE = null;
   private static ObjectEntry volOE = null;
   private static String directoryName;
   private static String treeName;
   private static String contextName;
   private static String volName;
   private static boolean checkOnline;

   private JLabel dirName = new JLabel();
   private JTextField treeText = new JTextField();
   private JTextField volNameText = new JTextField();
   private JCheckBox volOnlineCheckBox = new JCheckBox();
   private JButton treeButton;
   private JButton volNameButton;
   public CreateJunctionTarget( NWizard wizard, Shell shell )
   {
      super(wizard);
      theShell = shell;
      wiz = wizard;
      setLayout( null );
      String jTargetInfo = linkRes.getString("JunctionTargetInfo");
      directoryName = LinkMain.getDirectoryName();
      treeName = LinkMain.myTreeName;
      contextName = LinkMain.myContextName;
      treeOE = LinkMain.currentOE;
      volName = "";
      // Online checking defaults to on, so the box starts ticked.
      checkOnline = true;
      initWindow(jTargetInfo);
   }
   private void initWindow( String jTargetInfo )
   {
      JLabel dirLabel = new JLabel();
      dirLabel.setText(linkRes.getString("dirLabel"));
      NConeFactory.novellJLabel(dirLabel, Loc.removeHotChar(linkRes.getString("dirLabel")), "");
      add(dirLabel);
      dirLabel.setBounds(0, 0, 340, 20);
      add(dirName);
      dirName.setBounds(25, 20, 325, 20);
      NWrapLabel infoLabel = new NWrapLabel(jTargetInfo, false);
      add(infoLabel);
      infoLabel.setBounds(0, 60, 340, 96);
      JLabel treeLabel = new JLabel();
      treeLabel.setText(linkRes.getString("treeLabel"));
      // The mnemonic is the first character of its resource string; an empty string would make
      // charAt throw.
      treeLabel.setDisplayedMnemonic(linkRes.getString("treeLabelMnemonic").charAt(0));
      treeLabel.setLabelFor( treeText );
      add(treeLabel);
      treeLabel.setBounds(0, 156, 60, 20);
      NConeFactory.makeRelation( treeLabel, treeText );
      add(treeText);
      treeText.setBounds(60, 156, 200, 20);
      ImageIcon treeIcon = uicommon.getImageIcon("Trees.gif");
      // A missing icon is only logged; the button is still added, just without an image.
      if ( treeIcon == null )
         System.out.println("create junction - did not get the icon");
      treeButton= new JButton();
      NConeFactory.novellJButton(treeButton,linkRes.getString("treeButton"), "");
      treeButton.setBounds(270, 156, 20, 20);
      treeButton.setIcon(treeIcon);
      add(treeButton);
      treeButton.addActionListener(this);
      JLabel volLabel = new JLabel();
      volLabel.setText(linkRes.getString("volLabel"));
      volLabel.setLabelFor( volNameText );
      add(volLabel);
      volLabel.setBounds(0, 196, 60, 20);
      NConeFactory.makeRelation( volLabel, volNameText );
      add(volNameText);
      volNameText.setBounds(60, 196, 200, 20);
      ImageIcon browseIcon = uicommon.getImageIcon("Browser.gif");
      if ( browseIcon == null )
         System.out.println("create junction - did not get the browseIcon");
      volNameButton= new JButton();
      NConeFactory.novellJButton(volNameButton, linkRes.getString("browseButton"), "");
      volNameButton.setIcon(browseIcon);
      add(volNameButton);
      volNameButton.addActionListener(this);
      volNameButton.setBounds(270, 196, 20, 20);
      add(volOnlineCheckBox);
      volOnlineCheckBox.setText(linkRes.getString("onlineLabel"));
      NConeFactory.novellJCheckBox(volOnlineCheckBox, Loc.removeHotChar(linkRes.getString("onlineLabel")), "");
      volOnlineCheckBox.setMnemonic(linkRes.getString("onlineLabelMnemonic").charAt(0));
      volOnlineCheckBox.setBounds(0, 245, 340, 20);
      return;
   }  
   public void help()
  {
     theShell.launchHelp("novellnss", "nwjnctntgt", wiz);
  }
  /**
   * The fields are refilled from the static values, so going back to this page shows what was
   * saved earlier.
   */
  public int onActivate( int direction ) 
  {
     int retval = super.onActivate( direction );
     StringBuffer title = new StringBuffer();
     title.append(linkRes.getString("CreateJunctionTitle"));
     title.append(linkRes.getString("CreateJunctionTargetTitle"));
     wizTitle = title.toString();
     wizard.setTitle(wizTitle);
     dirName.setText(directoryName);
     treeText.setText(treeName);
     volNameText.setText(volName);
     volOnlineCheckBox.setSelected(checkOnline);
     // The tree field and picker are disabled on every activation, so the tree stays the one from
     // LinkMain or from setTreeName.
     treeText.setEnabled(false);
     treeButton.setEnabled(false);
     volNameText.requestFocus();
     return retval;
  }
  /**
   * The tree is checked before the volume; the first empty field shows its own error and returns
   * -1.
   */
  public int nextPage()
  {
     String tmpTree = treeText.getText();
     String tmpVolume = volNameText.getText();

     if ((tmpTree == null) || (tmpTree.compareTo("") == 0))
     {
        String title = linkRes.getString("CreateJunctionTitle");
        String mesg = linkRes.getString("NDSTreeErr");
        BuildLinkMessage.displayError(title, mesg);
        return -1; //the Wizard will remain on the current page
     }
     if ((tmpVolume == null) || (tmpVolume.compareTo("") == 0))
     {
        String title = linkRes.getString("CreateJunctionTitle");
        String mesg = linkRes.getString("JunctionTargetErr");
        BuildLinkMessage.displayError(title, mesg);
        return -1; //the Wizard will remain on the current page
     }
     treeName = tmpTree;
     volName = tmpVolume;
     // A volume name typed by hand is looked up, so that the name page reads that volume's GUID.
     if (volOE == null || !volName.equalsIgnoreCase(LinkMain.ndsNS.getUnrootedName(volOE)))
     {
        try
        {
           volOE = LinkMain.ndsNS.getObjectEntry(treeName + "/" + volName);
        }
        catch (SPIException e)
        {
           // A failed lookup clears the entry but still lets the wizard advance; the name page
           // then meets the null entry at finish.
           volOE = null;
        }
     }
     // The checkbox is saved only here, so toggling it and going back without pressing Next loses
     // the change.
     checkOnline = volOnlineCheckBox.isSelected();
     return super.nextPage();
  }

  public void actionPerformed (ActionEvent ev)
  {
     Object object = ev.getSource();
     if (object == treeButton)
     {
       setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
       // The wait cursor covers the picker dialog; button code 1 is the only result that applies
       // the picked tree.
       TreePickerDlg treePick = new TreePickerDlg( LinkMain.shell, treeName);
       if (treePick.getButtonPressed() == 1)
       {
         treeName = treePick.getTreeName();
         treeOE = treePick.getTreeOE();
         // treeName and treeOE are updated even when the picked name is empty; only the text field
         // is left unchanged then.
         if (treeName.length() > 0)
         {
            treeText.setText(treeName);
         }
       }
       treePick.dispose();
       setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
       return;
     }
     else if (object == volNameButton)
     {
        String types [] = { "Volume" };
        // The selection is limited to objects of type "Volume" within the current tree.
        volOE = LinkMain.selectObject (treeName, types);
        // A null result (Cancel) leaves the volume name unchanged; nextPage then looks volOE up
        // from the name again.
        if (volOE != null)
        {
           volName = LinkMain.ndsNS.getUnrootedName(volOE);
           volNameText.setText(volName);
        }
     }
  }
  /**
   * Lets other code set the tree without the picker; the next onActivate shows it in the field.
   */
  public static void setTreeName(String name, ObjectEntry oe)
  {
     treeName = name;
     treeOE = oe;
     return;
  }
  public static String getTreeName()
  {
     return treeName;
  }
  public static String setVolumeName()
  {
     return volName;
  }
  public static String getVolumeName()
  {
     return volName;
  }
  public static ObjectEntry getVolumeContext()
  {
     return volOE;
  }
  public static String getContextName()
  {
     return contextName;
  }
  /**
   * Sets the same flag nextPage saves from the checkbox; onActivate then shows it as the box
   * state.
   */
  public static void setOnLine(boolean checkOL)
  {
     checkOnline = checkOL;
  }
  public static boolean getOnLine()
  {
     return checkOnline; 
  }

}
