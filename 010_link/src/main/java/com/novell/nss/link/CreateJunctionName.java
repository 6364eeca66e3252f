/*
 * Second page of the create-junction wizard: it asks for the junction's name, shows the directory
 * and the target volume chosen on the target page, and on finish creates the junction. The tree,
 * volume, online flag and volume directory entry come from CreateJunctionTarget's static getters,
 * so that page's nextPage must have stored them before this page is used. Finish reads the
 * volume's GUID attribute, builds a junction path from the volume and GUID, and passes it to the
 * shared BuildLinkMessage with the long namespace. Most state sits in static fields, so every
 * instance shares it, and the constructor and onActivate overwrite it.
 */
package com.novell.nss.link;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;

import java.text.MessageFormat;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class CreateJunctionName extends NWizardPage {
   private static final NSSLinkTools linkRes = new NSSLinkTools();
   private static Shell theShell;
   private static NWizard wiz;
   private int errorType = 1;
   private static String wizTitle = null;
   private static String directoryName;
   private static String treeName;
   private static String volumeName;
   private static String junctionName;
   private static String nameSpace;
   private static String targetVolume;
   private static boolean checkOnLine;

   private JLabel volName = new JLabel();
   private JTextField nameText = new JTextField();
   private JComboBox nameSpaceCombo;
   public CreateJunctionName( NWizard wizard, Shell shell )
   {
      super(wizard);
      theShell = shell;
      wiz = wizard;
      
      setLayout( null );
      // The directory name is read once, when the page is built, so it does not follow later
      // changes in LinkMain.
      directoryName = LinkMain.getDirectoryName();
      junctionName = "";
      nameSpace = "";
      initWindow();

   }

   private void initWindow()
   {
      JLabel dirName = new JLabel(linkRes.getString("dirLabel") );
      add(dirName);
      dirName.setBounds(0, 0, 340, 20);
      JLabel dirNameDisplay = new JLabel(directoryName);
      add(dirNameDisplay);
      dirNameDisplay.setBounds(25, 20, 320, 20);
      JLabel targetLabel = new JLabel(linkRes.getString("junctionVolumeLabel"));
      add(targetLabel);
      targetLabel.setBounds(0, 50, 340, 20);
      add(volName);
      volName.setBounds(25, 70, 320, 20);
      String junctionNameInfo = linkRes.getString("JunctionNameInfo");
      NWrapLabel infoLabel = new NWrapLabel(junctionNameInfo, false);
      add(infoLabel);
      infoLabel.setBounds(0, 110, 340, 80);
      JLabel junctionNameLabel = new JLabel();
      junctionNameLabel.setText(linkRes.getString("junctionNameLabel"));
      junctionNameLabel.setLabelFor( nameText );
      add(junctionNameLabel);
      junctionNameLabel.setBounds(0, 200, 125, 20);
      NConeFactory.makeRelation( junctionNameLabel, nameText );
      add(nameText);
      nameText.setBounds(125, 200, 200, 20);
      JLabel nameSpaceLabel = new JLabel(linkRes.getString("primaryNamespace"));
      nameSpaceLabel.setLabelFor( nameSpaceCombo );
      add(nameSpaceLabel);
      nameSpaceLabel.setBounds(0, 230, 125, 20);
      nameSpaceCombo = new JComboBox();
      NConeFactory.makeRelation(nameSpaceLabel, nameSpaceCombo);
      add(nameSpaceCombo);
      nameSpaceCombo.setBounds(125, 230, 100, 20);
      // The combo is filled but hidden, so its selection is never read; nextPage and finish always
      // use the long namespace resource.
      fillNameSpaceCombo();
      nameSpaceLabel.setVisible(false);
      nameSpaceCombo.setVisible(false);

   }

   public void help()
  {
     theShell.launchHelp("novellnss", "nwjnctnnamspc", wiz);
  }
  /**
   * Target data is re-read on every activation because the user may go back and pick another
   * volume. For example, volume "VOL1" in tree "TREE" is shown as ".VOL1.TREE.".
   */
  public int onActivate( int direction)
   {
      int retval = super.onActivate( direction);
      StringBuffer title = new StringBuffer();
      title.append(linkRes.getString("CreateJunctionTitle"));
      title.append(linkRes.getString("CreateJunctionNameTitle"));
      wizTitle = title.toString();
      wizard.setTitle(wizTitle);
      treeName = CreateJunctionTarget.getTreeName();
      volumeName = CreateJunctionTarget.getVolumeName();
      checkOnLine = CreateJunctionTarget.getOnLine();
      StringBuffer targetVol = new StringBuffer();
      targetVol.append(".");
      targetVol.append(volumeName); 
      targetVol.append(".");
      targetVol.append(treeName); 
      targetVol.append(".");
      targetVolume = targetVol.toString();
      volName.setText(targetVolume);
      nameText.requestFocus();
      return retval;
   }

   /**
    * An empty name sets errorType to 2 and returns -1; only a non-empty name is stored before the
    * wizard advances.
    */
   public int nextPage()
   {
      String tmpStr = nameText.getText();
      if ((tmpStr == null) || (tmpStr.compareTo("") == 0))
      {
         errorType = 2;
         BuildLinkMessage.displayServerError( errorType, tmpStr);
         return -1; //the Wizard will remain on the current page
      }
      else
      {
         junctionName = tmpStr;
         nameSpace = linkRes.getString("LongNameSpace");
         return super.nextPage();
      }
   }

   /**
    * Returning false at any step keeps the wizard open. The name is validated again here because
    * finish can be reached without nextPage.
    */
   public boolean finish()
   {
      String tmpS = nameText.getText();
      if ((tmpS == null) || (tmpS.compareTo("") == 0))
      {
         String title = linkRes.getString("CreateJunctionTitle");
         String mesg = linkRes.getString("JunctionNameErr");
         BuildLinkMessage.displayError(title, mesg);
         return false; // page missing something so don't finish
      }
      junctionName = tmpS;
      // The volume is only checked when the online box was ticked on the target page. A warning
      // result of 16 aborts; any other result goes on to create the junction.
      if (checkOnLine)
      {
         if (LinkMain.checkVolumeUp(volumeName) == false)
         {
            String title = linkRes.getString("CreateJunctionTitle");
            String warnMesg = linkRes.getString("JunctionVolNotAccessErr");
            
            String mesg = MessageFormat.format(warnMesg, new Object[]{volumeName, tmpS});
            int option = BuildLinkMessage.displayWarningWithCancel( title, mesg );
            if( option == 16 )
                 return false;
         }
      }
      // volOE is set by browsing or by the lookup in the target page's nextPage, and is null if
      // that lookup failed.
      ObjectEntry volContext = CreateJunctionTarget.getVolumeContext();
      String[] volAttrs = { "DFS-Volume-Guid" };
      try
      {
         ObjectAttribute[] values = LinkMain.ndsNS.getAttributes( volContext, volAttrs );
         // With no GUID value, an error naming the junction and volume is shown instead of
         // building a path.
         if (values[0] == null)
         {
            String title = linkRes.getString("CreateJunctionTitle");
            String error = linkRes.getString("LinkMissingDSAttributeErr");
            String mesg = MessageFormat.format(error, new Object[]{
               junctionName, volumeName});
            BuildLinkMessage.displayError(title, mesg);
            return false;
         }
         LinkMain.ndsNS.getUnrootedName(volContext);
         // The result is "/../junction/" + target volume + "/" + "0x" + GUID text. For example,
         // ".VOL1.TREE." and GUID text "abc" give "/../junction/.VOL1.TREE./0xabc".
         StringBuffer volJunc = new StringBuffer("/../junction/");
         StringBuffer volumeTarget = new StringBuffer();
         volumeTarget.append(targetVolume);
         volumeTarget.append("/");
         volJunc.append(volumeTarget.toString());
         volumeTarget = new StringBuffer();
         volumeTarget.append("0x");
         volumeTarget.append(values[0].toString());
         volJunc.append(volumeTarget.toString());
         BuildLinkMessage bm = LinkMain.buildLinkMessage;
         // a refused junction (its error already shown) keeps the wizard open
         if (bm.CreateJunction( LinkMain.getDirectoryPath(), junctionName,
                            volJunc.toString(), linkRes.getString("LongNameSpace")) != 0)
            return false;

      }
      catch( NamespaceException nsex )
      {
         // Directory errors are shown with their own text, and the page stays open so the user can
         // retry.
         BuildLinkMessage.displayError(linkRes.getString("CreateJunctionTitle"), nsex.toString());
         return false;
      }
      catch( SPIException spiexp )
      {
         BuildLinkMessage.displayError(linkRes.getString("CreateJunctionTitle"), spiexp.toString());
         return false;
      }
      return true;
   }

   /**
    * Returns true whatever finish did; a failed finish already keeps the wizard open by returning
    * false.
    */
   public boolean wasFinishSuccessful()
   {
      return true;
   }

   private void fillNameSpaceCombo()
   {
      nameSpaceCombo.addItem(linkRes.getString("LongNameSpace"));
      nameSpaceCombo.addItem(linkRes.getString("DOSNameSpace"));
      nameSpaceCombo.addItem(linkRes.getString("UnixNameSpace"));
      nameSpaceCombo.addItem(linkRes.getString("MacNameSpace"));
      return;
   }
}
