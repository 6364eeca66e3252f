/*
 * Builds and drives the wizard page that gathers attributes for a new pool: an activate flag, an
 * optional cluster-enable flag and, for clustering, a virtual server name, an optional CIFS
 * virtual server name, a four-field IP address and advertising-protocol choices. onActivate binds
 * the static newVolume to StorageMain.NewVolume and fills the page, asking for a default virtual
 * server name when CreateGetDevice reports a sharable device. The key listeners keep each IP field
 * to digits, at most three of them and at most 255, and move focus between the fields. finish
 * checks the cluster inputs, copies them into newVolume and calls StorageMain.createPool, so
 * onActivate must run before it.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTextField;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.nss.c1common.BuildC1ServerMessage;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * GUI logic for the Pool Attribs wizard page for creating a new pool.
 *
 */
public class CreateGetPoolAttribs extends NWizardPage implements KeyListener, ActionListener
{

   //--------- Private data ---------

   static private Volume newVolume = null;
   /**
    * Set from the volume name in onActivate; used only to fill the error messages in finish.
    */
   private String newObjectName = "";
   /**
    * Static, so every instance shares one value; the constructor resets it to 0 and onActivate
    * replaces it with CreateGetDevice.getVolumeSize().
    */
   private static long objSize;
   private int createType = 105;

   private NWizard wiz;
   private Shell theShell;

   // The local ResourceBundle
   private static final NSSAdminTools adminRes = new NSSAdminTools();

   // Label to describe the NW volume object type and size
   private JLabel objTypeLabel;
   private JLabel objSizeLabel;

   private JCheckBox activateCheckBox = new JCheckBox();    // Activate on create
   private JCheckBox clusterEnableCheckBox = new JCheckBox();    // Cluster Enable on create

   private NTitledPanel clusterPanel;
   private JLabel virtualServerLabel, cifsVirtualServerLabel;
   private JTextField virtualServerText = new JTextField(256);
   private JTextField cifsVirtualServerText = new JTextField(16);


   private JLabel ipAddressLabel;
   private NTextField ipAddressText1 = new NTextField(3);
   private NTextField ipAddressText2 = new NTextField(3);
   private NTextField ipAddressText3 = new NTextField(3);
   private NTextField ipAddressText4 = new NTextField(3);

   private JCheckBox ncpCheckBox  = new JCheckBox();
   private JCheckBox afpCheckBox   = new JCheckBox();
   private JCheckBox cifsCheckBox  = new JCheckBox();

   /**
    * Snapshot of each IP field's text, refreshed on every key release; keyTyped restores a field
    * from its snapshot when a control key leaves bad text behind.
    */
   private String ipAddress1 = new String("");
   private String ipAddress2 = new String("");
   private String ipAddress3 = new String("");
   private String ipAddress4 = new String("");

   /**
    * Outcome of the last finish call, read back by wasFinishSuccessful.
    */
   private boolean finishSuccess = false;

    // Maximum value of each byte in an IP address
   private static final int MAX_BYTE_VALUE = 255;
   // Field width limite for each byte of an IP address
   private static final int BYTE_FIELD_WIDTH = 3;

   //--------- Constructors ---------

   /**
    * Constructs a create pool attributes wizard page.
    *
    * @param wiz     - the wizard which holds this panel
    * @param theShell   - the shell to be used for launching help
    */
   public CreateGetPoolAttribs(NWizard wiz, Shell theShell)
   {
      super(wiz);
      // A null layout means each component is placed only by its setBounds call below.
      setLayout(null);
      // Reset before initDialog so the size label is built showing 0; onActivate later sets the
      // real size.
      objSize=0;
      this.wiz = wiz;
      this.theShell = theShell;
      initDialog();
   }

   //----------- Classs methods -------------

   /**
    * Initialize the graphical components and layout of the wizard page.
    */
   public void initDialog()
   {
       JPanel jPanel1 = new JPanel();
       NConeFactory.novellJPanel(jPanel1, "", "");
       add(jPanel1);
       jPanel1.setLayout(null);
       // Fixed 360x290 area; every child below uses absolute coordinates inside it.
       jPanel1.setBounds(2,2,360,290);

       JLabel objLabel = new JLabel(Loc.removeHotChar(adminRes.getString("poolLSSType")));
       NConeFactory.novellJLabel(objLabel, Loc.removeHotChar(adminRes.getString("poolLSSType")), "");
       jPanel1.add(objLabel);
       objLabel.setBounds(0,0,100,20);

       objTypeLabel = new JLabel();
       jPanel1.add(objTypeLabel);
       objTypeLabel.setBounds(100,0,220,20);

       JLabel szLabel = new JLabel(adminRes.getString("poolSize"));
       NConeFactory.novellJLabel(szLabel, Loc.removeHotChar(adminRes.getString("poolSize")), "");
       jPanel1.add(szLabel);
       szLabel.setBounds(0,20,100,20);

       // Shows the static size as it stands now; onActivate replaces this text with the formatted
       // size.
       objSizeLabel = new JLabel(String.valueOf(objSize));
       NConeFactory.novellJLabel(objSizeLabel, Loc.removeHotChar(String.valueOf(objSize)), "");
       jPanel1.add(objSizeLabel);
       objSizeLabel.setBounds(100,20,220,20);

       // Activate on create checkbox
       activateCheckBox.setText(adminRes.getString("NSSActivateOnCreate"));
       NConeFactory.novellJCheckBox(activateCheckBox, Loc.removeHotChar(adminRes.getString("NSSActivateOnCreate")), "");
       // The mnemonic is the first character of a resource string, so that string must not be
       // empty or charAt(0) throws.
       activateCheckBox.setMnemonic((int) adminRes.getString("NSSActivateMnemonic").charAt(0));
       jPanel1.add(activateCheckBox);
       activateCheckBox.setBounds(0,50,340,20);
       // Starts checked; finish copies this state into the volume's activate-now flag.
       activateCheckBox.setSelected(true);

       clusterEnableCheckBox.setText(adminRes.getString("ClusterEnableOnCreate"));
       NConeFactory.novellJCheckBox(clusterEnableCheckBox, Loc.removeHotChar(adminRes.getString("ClusterEnableOnCreate")), "");
       clusterEnableCheckBox.setMnemonic((int) adminRes.getString("ClusterEnableMnemonic").charAt(0));
       jPanel1.add(clusterEnableCheckBox);
       clusterEnableCheckBox.setBounds(0,75,340,20);
       // Starts checked, so on a sharable device onActivate writes cluster-enable true into the
       // volume unless the user unchecks it.
       clusterEnableCheckBox.setSelected(true);

       // Toggling this box shows or hides the cluster panel and updates the volume's cluster flag
       // in actionPerformed.
       clusterEnableCheckBox.addActionListener(this);



       clusterPanel = new NTitledPanel(adminRes.getString("ClusterPanel"));
       // The default layout manager for a JPanel is a FlowLayout. Change the
       // panels layout so the components can be individually aligned within
       // the panel.
       clusterPanel.setLayout(null);
       jPanel1.add(clusterPanel);
       clusterPanel.setLayout(null);
       // Sits at y=110, below the two checkboxes at y=50 and y=75.
       clusterPanel.setBounds(0,110,350,180);

       // Create the "Cluster volume" label and the text field
       virtualServerLabel = new JLabel();
       virtualServerLabel.setText(adminRes.getString("ClusterVirtualServerName"));
       virtualServerLabel.setLabelFor(virtualServerText);
       clusterPanel.add(virtualServerLabel);
       virtualServerLabel.setBounds(10,30,120,20);
       Loc.setText(virtualServerLabel, virtualServerText, adminRes.getString("ClusterVirtualServerName"));

       clusterPanel.add(virtualServerText);
       virtualServerText.setBounds(130,30, 210, 24);


       // Create the "CIFS Cluster volume" label and the text field
       cifsVirtualServerLabel = new JLabel();
       cifsVirtualServerLabel.setText(adminRes.getString("ClusterCIFSVirtualServerName"));
       cifsVirtualServerLabel.setLabelFor(cifsVirtualServerText);
       clusterPanel.add(cifsVirtualServerLabel);
       cifsVirtualServerLabel.setBounds(10,60,120,20);
       Loc.setText(cifsVirtualServerLabel, cifsVirtualServerText, adminRes.getString("ClusterCIFSVirtualServerName"));

       clusterPanel.add(cifsVirtualServerText);
       cifsVirtualServerText.setBounds(130,60, 210, 24);


       // Create the IP Address label and text field.
       ipAddressLabel = new JLabel();
       ipAddressLabel.setText(adminRes.getString("ClusterIPAddress"));
       ipAddressLabel.setLabelFor(ipAddressText1);
       clusterPanel.add(ipAddressLabel);
       ipAddressLabel.setBounds(10,90,120,20);
       Loc.setText(ipAddressLabel, ipAddressText1, adminRes.getString("ClusterIPAddress"));

       clusterPanel.add(ipAddressText1);
       ipAddressText1.setBounds(130, 90, 30, 24);
       // One listener (this page) serves all four IP fields; the handlers tell them apart by event
       // source and cast it to NTextField.
       ipAddressText1.addKeyListener(this);
       JLabel period1 = new JLabel(adminRes.getString("period"));
       clusterPanel.add(period1);
       period1.setBounds (163,90,5,24);

       clusterPanel.add(ipAddressText2);
       ipAddressText2.setBounds(170,90,30,24);
       ipAddressText2.addKeyListener(this);
       JLabel period2 = new JLabel(adminRes.getString("period"));
       clusterPanel.add(period2);
       period2.setBounds(203,90,5,24);

       clusterPanel.add(ipAddressText3);
       ipAddressText3.setBounds(210,90,30,24);
       ipAddressText3.addKeyListener(this);
       JLabel period3 = new JLabel(adminRes.getString("period"));
       clusterPanel.add(period3);
       period3.setBounds(243,90,5,24);

       clusterPanel.add(ipAddressText4);
       ipAddressText4.setBounds(250,90,30,24);
       ipAddressText4.addKeyListener(this);

       // Create the "NW advertise protocols" label
       JLabel advpLabel = new JLabel();
       advpLabel.setText(adminRes.getString("ClusterAdvertisingProtocols"));
       clusterPanel.add(advpLabel);
       advpLabel.setBounds(10,120,200,20);

        // Create tne CIFS, AFP, and NCP checkboxes
       ncpCheckBox.setText(adminRes.getString("ClusterNCPProtocol"));
       NConeFactory.novellJCheckBox(ncpCheckBox, Loc.removeHotChar(adminRes.getString("ClusterNCPProtocol")), "");
       ncpCheckBox.setMnemonic((int) adminRes.getString("ClusterNCPProtocolMnemonic").charAt(0));
       clusterPanel.add(ncpCheckBox);
       ncpCheckBox.setBounds(10,140,100,20);
       // NCP starts selected, which matches the value finish restores after a successful create.
       ncpCheckBox.setSelected(true);

       cifsCheckBox.setText(adminRes.getString("ClusterCIFSProtocol"));
       NConeFactory.novellJCheckBox(cifsCheckBox, Loc.removeHotChar(adminRes.getString("ClusterCIFSProtocol")), "");
       cifsCheckBox.setMnemonic((int) adminRes.getString("ClusterCIFSProtocolMnemonic").charAt(0));
       clusterPanel.add(cifsCheckBox);
       cifsCheckBox.setBounds(120,140,100,20);
       cifsCheckBox.setSelected(false);
       // Only the CIFS box gets an action listener because it enables or disables the CIFS name
       // field; AFP and NCP are only read in finish.
       cifsCheckBox.addActionListener(this);

       afpCheckBox.setText(adminRes.getString("ClusterAFPProtocol"));
       NConeFactory.novellJCheckBox(afpCheckBox, Loc.removeHotChar(adminRes.getString("ClusterAFPProtocol")), "");
       afpCheckBox.setMnemonic((int) adminRes.getString("ClusterAFPProtocolMnemonic").charAt(0));
       clusterPanel.add(afpCheckBox);
       afpCheckBox.setBounds(230,140,100,20);
       afpCheckBox.setSelected(false);

   }

   public void help()
   {
       // Opens the help topic for this page with the wizard as the owning window.
       theShell.launchHelp("novellnss", "createplatt", wiz);
   }

   public void actionPerformed(ActionEvent ae)
   {
      Object srcEvent = ae.getSource();

      if (srcEvent == cifsCheckBox)
      {
          // The CIFS name field and its label are usable only while CIFS advertising is selected.
          cifsVirtualServerText.setEnabled(cifsCheckBox.isSelected());
          cifsVirtualServerLabel.setEnabled(cifsCheckBox.isSelected());
      }
      else if (srcEvent == clusterEnableCheckBox)
      {
          boolean clusterEnable = clusterEnableCheckBox.isSelected();
          clusterPanel.setVisible(clusterEnable);
          // Writes to StorageMain.NewVolume directly; after onActivate this is the same object as
          // newVolume, whose flag finish tests.
          StorageMain.NewVolume.setClusterEnable(clusterEnable);
      }

   }


   public void keyPressed(KeyEvent e)
   {
       // Listen for arrow left & arrow right keys
       switch (e.getKeyCode()){
           case KeyEvent.VK_RIGHT:
           case KeyEvent.VK_LEFT:
               // Arrow keys are acted on at press time; keyReleased skips them so a single arrow
               // press moves focus once.
               keyMove((NTextField) e.getSource(), e.getKeyCode(), false);
               break;
           default:
               break;
       }
   }

   /**
    * Moves focus among the four IP fields, rightward only on VK_RIGHT and leftward on VK_LEFT or
    * VK_BACK_SPACE; field 4 has no next field and field 1 no previous one. Example: field 2 holds
    * "12" with the caret at 2 and RIGHT is pressed, so focus goes to field 3; LEFT with the caret
    * at 0 in field 3 sends focus to field 2.
    */
   public void keyMove(NTextField thisFL, int keyCode, boolean dotKey){
       /*
        Implement arrow movement between fields
        dotKey is true if this routine is called when the "." key is pressed
       */
       int position = thisFL.getCaretPosition();
       int length = thisFL.getText().length();
       // The forward branch is skipped only when the key is LEFT or BACKSPACE and either the caret
       // is at 0 or dotKey is set; any other key takes the forward branch.
       if ((position != 0 && dotKey == false)
               || (keyCode != KeyEvent.VK_LEFT && keyCode != KeyEvent.VK_BACK_SPACE)) {
           // not a left move from the left most position (or from the period key)
           if (position == length || dotKey == true) {
               // caret in the right most position or the period key has been pressed
               if (keyCode == KeyEvent.VK_RIGHT) {
                   // arrow right, try to advance focus
                   if (thisFL == ipAddressText1)
                       ipAddressText2.requestFocus();
                   // Separate ifs are enough because thisFL does not change, so at most one of
                   // them matches.
                   if (thisFL == ipAddressText2)
                       ipAddressText3.requestFocus();
                   if (thisFL == ipAddressText3)
                       ipAddressText4.requestFocus();
               }
           }
       }
       else {
           // Reached only for LEFT or BACKSPACE with the caret at 0, or with dotKey set.
           switch (keyCode){
               case KeyEvent.VK_LEFT: // arrow left
               case KeyEvent.VK_BACK_SPACE: // backspace
                   // arrow left requested, try to move the focus
                   if (thisFL == ipAddressText4)
                       ipAddressText3.requestFocus();
                   if (thisFL == ipAddressText3)
                       ipAddressText2.requestFocus();
                   if (thisFL == ipAddressText2)
                       ipAddressText1.requestFocus();
                   break;
               default:
                   break;
           }
       }

   }
   public void keyReleased(KeyEvent e)
   {
       Object srcEvent = e.getSource();

       // Each byte field is at most 3 characters wide, so a full field is
       // checked against the maximum byte value.
       int intVal, length;
       String value = "";

       // Taken on every release, so by the time keyTyped runs for the next key these hold the text
       // as it was after the previous key.
       ipAddress1 = ipAddressText1.getText();
       ipAddress2 = ipAddressText2.getText();
       ipAddress3 = ipAddressText3.getText();
       ipAddress4 = ipAddressText4.getText();

       switch (e.getKeyCode()){
           case KeyEvent.VK_RIGHT: // arrow right
           case KeyEvent.VK_LEFT: // arrow left
               // already handled in keyPressed()
               break;
           case KeyEvent.VK_DECIMAL: // period
           case KeyEvent.VK_PERIOD:
               // A period acts like RIGHT with dotKey set, so focus advances whatever the caret
               // position.
               keyMove((NTextField) srcEvent, KeyEvent.VK_RIGHT, true);
               break;
           default:

               // Only a full three-character field is range-checked; shorter fields are left alone
               // until finish validates them.
               if (((NTextField) srcEvent).getText().length() == BYTE_FIELD_WIDTH) {
                   value = ((NTextField) srcEvent).getText();
                   // keyTyped refuses non-digit typed characters, so the full field is normally
                   // all digits here.
                   intVal = Integer.valueOf(value).intValue();
                   if (intVal <= MAX_BYTE_VALUE){
                       // Example: "192" is within 255, so focus moves to the next field.
                       keyMove((NTextField) srcEvent, KeyEvent.VK_RIGHT, true);
                   }
                   else{
                       // Value too large: beep and keep the focus in this field.
                       getToolkit().beep();
                       ((NTextField) srcEvent).requestFocus();
                       // set the text to the entered text minus the last character which must have made the value too large
                       length = value.length();
                       ((NTextField) srcEvent).setText(value.substring(0,length - 1));
                       ((NTextField) srcEvent).setCaretPosition(length - 1);
                   }
               }
               break;
       }
   }

   // Event delivered to the currently focused component.
   // See description of  java.awt.AWTEvent.consume()
   public void keyTyped(KeyEvent e)
   {
       Object srcEvent = e.getSource();
       char c = e.getKeyChar();
       int length;
       String value;

       if (c == '.'){
           // the period only moves the focus, handled in keyReleased()
           e.consume();
       }
       else if (e.isActionKey() == false){
           // Control characters such as backspace have already acted on the field, so the whole
           // text is checked instead of the typed character.
           if (Character.isISOControl(c) == true){
               // Control key: if the field no longer holds at most 3 digits,
               // restore its last valid text.
               value = ((NTextField) srcEvent).getText();
               length = value.length();
               int i = 0;
               while (i < length) {
                   char theChar = value.charAt(i);
                   // Any non-digit, or more than three characters, restores the field from its
                   // snapshot; an empty field skips the loop and is accepted.
                   if ((! Character.isDigit(theChar)) || (length > 3)) {
                   e.consume();
                   getToolkit().beep();
                   if (srcEvent == ipAddressText1)
                       ((NTextField) srcEvent).setText(ipAddress1);
                   if (srcEvent == ipAddressText2)
                       ((NTextField) srcEvent).setText(ipAddress2);
                   if (srcEvent == ipAddressText3)
                       ((NTextField) srcEvent).setText(ipAddress3);
                   if (srcEvent == ipAddressText4)
                       ((NTextField) srcEvent).setText(ipAddress4);
                   return;
                   }
                   i++;
               }
               return;
           }
           else {
               // character typed is not a control character; only digits fit
               if (((((NTextField) srcEvent).getText()).length() + 1 > BYTE_FIELD_WIDTH) || (!Character.isDigit(e.getKeyChar()))) {
                   getToolkit().beep();
                   e.consume();
               }
           }
       }
   }


   // Create a pool with the selected attributes.
   // Returns: true if the pool was created
   public boolean finish()
   {
      // Cleared first so every early return leaves wasFinishSuccessful false.
      finishSuccess = false;
      int status = 0;

      // The first createPool call always runs with the share override off; it is turned on only
      // after the user confirms the warning below.
      newVolume.setIgnoreShareState(false);

      // A nonzero device-list status ends finish before any attribute is copied into the volume.
      status = CreateGetDevice.processDeviceList();
      if (status != 0)
         return false;

      newVolume.setActivateNow(activateCheckBox.isSelected());

      // Cluster inputs are checked and copied only for a sharable device with clustering on;
      // otherwise the volume's cluster fields are left as they are.
      if (CreateGetDevice.getSharable() && newVolume.getClusterEnable())
        {
            String virServer = virtualServerText.getText().toUpperCase();
            // An empty name is rejected before any other cluster check.
            if (virServer == null || virServer.length() == 0)
            {
                BuildServerMessage.displayError(null, adminRes.getString("ClusterPoolMissingNameError"));
                return false;
            }
            String cifsVirServer = cifsVirtualServerText.getText().toUpperCase();
            // Checked only when CIFS is selected: a name over 16 characters, or equal to the
            // virtual server name after both are upper-cased, is rejected.
            if (cifsCheckBox.isSelected() && (cifsVirServer.length() > 16 || cifsVirServer.equals(virServer)))
            {
                BuildServerMessage.displayError(null, adminRes.getString("ClusterPoolCIFSNameError"));
                return false;
            }
            ipAddress1 = ipAddressText1.getText();
            ipAddress2 = ipAddressText2.getText();
            ipAddress3 = ipAddressText3.getText();
            ipAddress4 = ipAddressText4.getText();
            // Each part is rejected if stringToInt gives -1, if its text is empty, or if it is
            // over 255.
            int addr1 = StorageMain.statStorage.stringToInt(ipAddress1);
            int addr2 = StorageMain.statStorage.stringToInt(ipAddress2);
            int addr3 = StorageMain.statStorage.stringToInt(ipAddress3);
            int addr4 = StorageMain.statStorage.stringToInt(ipAddress4);
            if(addr1 == -1 || ipAddress1.length() == 0 || addr1 > MAX_BYTE_VALUE ||
                addr2 == -1 || ipAddress2.length() == 0 || addr2 > MAX_BYTE_VALUE ||
                addr3 == -1 || ipAddress3.length() == 0 || addr3 > MAX_BYTE_VALUE ||
                addr4 == -1 || ipAddress4.length() == 0 || addr4 > MAX_BYTE_VALUE)
            {
                BuildServerMessage.displayError(null, adminRes.getString("ClusterPoolIPAddressError"));
                return false;
            }
            newVolume.setClusterVirtualServer(virServer);
            if (cifsCheckBox.isSelected())
                newVolume.setClusterCIFSVirtualServer(cifsVirServer);
            else
                newVolume.setClusterCIFSVirtualServer(null);
            newVolume.setClusterIPAddress(ipAddress1 + "." + ipAddress2 + "." + ipAddress3 + "." + ipAddress4);
            newVolume.setClusterCIFS(cifsCheckBox.isSelected());
            newVolume.setClusterAFP(afpCheckBox.isSelected());
            newVolume.setClusterNCP(ncpCheckBox.isSelected());
        }

      status = StorageMain.createPool(newVolume, newVolume.getIgnoreShareState());
      // 20896: the pool's device is shared; ask whether to create it anyway
      if ((status == 20896) && (newVolume.getIgnoreShareState() == false))
      {
         String newLine = adminRes.getString("newLine");
         String title = adminRes.getString("AddPoolErrTitle");
         String errMsg1 = new StringBuffer().append(adminRes.getString("AddPoolSharedErr1")).append(newLine).append(newLine).toString();
         String errMsg2 = adminRes.getString("AddPoolSharedErr2");
         if (BuildC1ServerMessage.displayWarningWithCancel(title, new StringBuffer().append(errMsg1).append(errMsg2).toString()) !=
                  16)
         {
            newVolume.setIgnoreShareState(true);
            status = StorageMain.createPool(newVolume, true);
         }
      }

      // Status 20896 is never reported here, so a declined warning, or a retry that also returns
      // it, makes finish return false without an error dialog.
      if ((status != 0) && (status != 20896))
      {
         String msg;

         if (status == 86)
            msg = MessageFormat.format(adminRes.getString("createPoolAccessError"),
                                       String.valueOf(status), newObjectName, StorageMain.getServerName());
         else if (status == 20898)
         {
            // Status 20898 also puts the caret at the start of the fourth IP field.
            msg = MessageFormat.format(adminRes.getString("DuplicateClusterIPAddress"), newObjectName, StorageMain.getServerName());
            ipAddressText4.requestFocus();
            ipAddressText4.setCaretPosition(0);
         }
         else
            msg = MessageFormat.format(adminRes.getString("CreatePoolError"), newObjectName, StorageMain.getServerName(), String.valueOf(status));

         BuildServerMessage.displayError(null, msg);
      }

      finishSuccess = (status == 0);
      if (finishSuccess)
      {
        // After a successful create the cluster fields go back to their starting values (cluster
        // off, names and address null, only NCP on), so a later use of this shared volume object
        // starts from them.
        newVolume.setClusterEnable(false);
        newVolume.setClusterVirtualServer(null);
        newVolume.setClusterCIFSVirtualServer(null);
        newVolume.setClusterIPAddress(null);
        newVolume.setClusterCIFS(false);
        newVolume.setClusterAFP(false);
        newVolume.setClusterNCP(true);
      }

      return finishSuccess;
   }

   public boolean wasFinishSuccessful()
   {
      return finishSuccess;
   }


   /**
    * Runs each time the page is shown; it rebinds newVolume, decides whether the cluster controls
    * appear, and refreshes the title and labels.
    */
   public int onActivate(int cancel_state)
   {
      int ret;
      ret = super.onActivate(cancel_state);

      // Starts at -1, so a non-sharable device falls into the else branch and the cluster-enable
      // box is hidden.
      int status = -1;

      // finish reads and writes the volume only through this static field, so it relies on this
      // assignment.
      newVolume = StorageMain.NewVolume;

      newObjectName = newVolume.getVolumeName();
      createType = newVolume.getVolumeType();

      if (CreateGetDevice.getSharable())
      {
        status = 0;
        newVolume.setClusterEnable(clusterEnableCheckBox.isSelected());
        // A default name is fetched only when the volume has none, so a name already on the volume
        // is kept.
        if (newVolume.getClusterVirtualServer() == null)
            status = StorageMain.buildServerMessage.getPoolDefaultVirtualServer(newVolume);
      }

      if (status == 0)
      {
        virtualServerText.setText(newVolume.getClusterVirtualServer());
        cifsVirtualServerText.setText(newVolume.getClusterCIFSVirtualServer());
        cifsVirtualServerText.setEnabled(cifsCheckBox.isSelected());
        cifsVirtualServerLabel.setEnabled(cifsCheckBox.isSelected());
        clusterEnableCheckBox.setVisible(true);
        clusterEnableCheckBox.setEnabled(true);
        // The panel follows the checkbox state, which stays as the user last left it.
        clusterPanel.setVisible(clusterEnableCheckBox.isSelected());
      }
      else
      {
        // 20896: cluster software is not available
        if (status == 20896)
        {
          clusterEnableCheckBox.setVisible(true);
          clusterEnableCheckBox.setEnabled(false);
          BuildServerMessage.displayWarning(null, adminRes.getString("ClusterPoolNoSoftware"));
        }
        else
        {
          // Any other nonzero status hides the cluster-enable box completely.
          clusterEnableCheckBox.setVisible(false);
        }
        // Both failure branches turn clustering off and clear the stored names so finish skips the
        // cluster checks.
        newVolume.setClusterEnable(false);
        newVolume.setClusterVirtualServer(null);
        newVolume.setClusterCIFSVirtualServer(null);
        clusterPanel.setVisible(false);
      }


      objSize = CreateGetDevice.getVolumeSize();

      wiz.setTitle(adminRes.getString("poolCreateTitle2") +
                                newObjectName + adminRes.getString("createAttribsTitle"));


      String obSize = String.valueOf(objSize);
      // Formats the size with the localized megabyte suffix before it is shown in the size label.
      obSize = StorageMain.getSizeString(obSize, adminRes.getString("mbString"));

      objTypeLabel.setText(newVolume.getPoolLSSType());
      NConeFactory.novellJLabel(objTypeLabel, Loc.removeHotChar(newVolume.getPoolLSSType()), "");
      objSizeLabel.setText(obSize);


      return ret;
   }

}
