package com.novell.nss.link;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.fs.nw.NWFSNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.AbstractPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NWizard;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Property page for one server's VLDB settings. It shows the management context, the back-end
 * replica sites and the configuration fields, and it drives start, stop, repair, statistics and
 * replica add or remove. All server state lives in LinkMain's static fields, so every refresh
 * re-reads LinkMain.vldbProperties and then calls updateFields before updateButtons.
 */
public class serverVLDBPage extends AbstractPageSnapin
        implements ActionListener, KeyListener {

  /**
   * Shared by every instance of this page; it only supplies localized strings and images.
   */
  private static final NSSLinkTools linkRes = new NSSLinkTools();

  private Shell theShell;
  private PageSnapinContext theContext;
  private Window parentWindow;
  private Frame parent; // Parent frame for the VLDB repair and statistics dialogs
  /**
   * Baseline thread count used to tell whether the user edited the field. It stays -1 until
   * setActive or a successful save copies the field into it.
   */
  private int processThreads = -1;
  /**
   * Baseline database path, compared case-insensitively in testDBLocation to tell whether the user
   * edited the field.
   */
  private String dbPath = null;
  /**
   * Both flags are recomputed on every updateFields call, and updateNLMStateButton relies on them.
   */
  private boolean haveManagementContext = false;
  private boolean isVLDBServer = false;

  private JLabel mgmtContext = new JLabel();
  private JLabel versionLabel;
  private JLabel version = new JLabel();
  private JLabel statusLabel;
  private JLabel status = new JLabel();

  private JLabel beName = new JLabel();
  private JLabel beVersionLabel;
  private JLabel beVersion = new JLabel();
  private JCheckBox autoNLMLoadCheckBox = new JCheckBox();
  private JComboBox beReplicaSites = new JComboBox();
  private JLabel beReplicaSitesLabel;
  private JTextField beDBLocation = new JTextField();
  private JLabel beDBLocationLabel;
  private JLabel genericConfigLabel;
  private JLabel numThreadsLabel;
  private JTextField numThreads = new JTextField();
  private JButton browseButton = new JButton();
  private JButton nlmStateButton = new JButton();
  private JButton serviceButton = new JButton();
  private JButton addReplicaButton = new JButton();
  private JButton removeReplicaButton = new JButton();
  private JButton repairButton = new JButton();
  private JButton statsButton = new JButton();
  private JButton refreshButton = new JButton();
  private ImageIcon browseIcon;


/**
 * Get the name of the snapin for identification purposes.
 *
 * @return Returns the snapin name.
**/
  public String getSnapinName() {
    return linkRes.getString("vldbPageName");
  }


/**
 * Get the snapin description.
 *
 * @return Returns the snapin description.
**/
  public String getSnapinDescription() {
    return linkRes.getString("vldbPageDescription");
  }


/**
 * Initialize the Novell NSS Link snapin.
 *
 * @param  theInitInfo  The object with initialization data.
 *
 * @return Returns true if the snapin initialized successfully.
**/
  public boolean initAbstractSnapin(InitSnapinInfo theInitInfo) {

    // The page declines to load when NSS is absent or the selection is not exactly one server.
    // Returning false keeps the tab off the property book.
    if (!LinkMain.isNSSAvailable) {
      return false;
    }

    // Make sure that only one object was selected when the property page
    // was brought up
    if (LinkMain.numServerProperties != 1) {
      return false;
    }

    // LinkMain's shared shell and namespace fields are filled only when still null, so the first
    // page to initialize supplies them for all the others.
    theShell = theInitInfo.getShell();
    if (LinkMain.shell == null) {
      LinkMain.shell = theShell;
    }

    // Just in case the namespace pointers have not been initialized
    if (LinkMain.ndsNS == null) {
      LinkMain.ndsNS = (NDSNamespace)theShell.getNamespaceSnapin(NDSNamespace.name);
    }
    if (LinkMain.fsNS == null) {
      LinkMain.fsNS = (FSNamespace)theShell.getNamespaceSnapin(NWFSNamespace.name);
    }

    theContext = (PageSnapinContext)theInitInfo.getSnapinContext();
    ObjectEntryCollection theCollection = theContext.getObjectCollection();
    theCollection.getFirstElement();
    parentWindow = theContext.getParentWindow();
    parent = getFrame();

    // Initialize information for this server in LinkMain
    LinkMain.initServerInfo(theCollection, true);

    initPage();
    LinkMain.currentPropertyBook.getComponent();

    return true;
  }


/**
 * Perform any cleanup before exiting.
**/
  public void shutdownAbstractSnapin() {

    // This clears LinkMain's shared state when the page is shut down.
    LinkMain.cleanup();

    return;
  }


/**
 * Get the tab name for this properties page.
 *
 * @return Returns the page name.
**/
  public String getTabName() {

    return linkRes.getString("SupportedServicesTabName");
  }


/**
 * Get the tab id for this properties page.
 *
 * @return Returns the page name.
**/
  public String getTabID() {

    // The tab ID is the same localized string as the tab name.
    return linkRes.getString("SupportedServicesTabName");
  }


/**
 * Get the menu name for this properties page.
 *
 * @return Returns the page name.
**/
  public String getMenuName() {

    return linkRes.getString("vldbMenuName");
  }


/**
 * Does this page support Help?
 *
 * @return Returns true if this page supports help.
**/
  public boolean hasHelp() {
    return true;
  }


/**
 * Show help for this page.
**/
  public void showHelp() {

    theShell.launchHelp("novellnss", "vldbsupportedsvcs", parentWindow);
    return;
  }


/**
 * Determine if this property page supports being saved.
 *
 * @return true since this page supports being saved.
**/
  public boolean canSave() {
    return true;
  }


/**
 * Save any modified data.
 *
 * @return true if the data was saved successfully.
**/
  public boolean saveData() {
    boolean saveResult = true;
    String newProcessThreads = null;
    String newDBPath = null;

    // Both validators show their own error dialog and return null on bad input. Both run before
    // the null check so the user sees every error at once. The sentinels "0" and "" tell
    // SetVLDBConfiguration that a value is unchanged.
    newProcessThreads = testRunningThreads();
    newDBPath = testDBLocation();

    // This re-attaches the listeners that turnModifiedOn removed, so the next edit marks the page
    // modified again. It runs even when validation fails and the method returns false.
    beDBLocation.addKeyListener(this);
    numThreads.addKeyListener(this);
    autoNLMLoadCheckBox.addActionListener(this);

    if ((newProcessThreads == null) || (newDBPath == null)) {
      return false;
    }
    else {
      int returnCode = -1;
      boolean enableAutoLoad = false;

      // Determine the state of the autoload checkbox
      enableAutoLoad = autoNLMLoadCheckBox.isSelected();

      returnCode = LinkMain.buildLinkMessage.SetVLDBConfiguration(newProcessThreads, newDBPath,
          enableAutoLoad);

      // A nonzero code means the server rejected the change. The page then reloads and shows the
      // server's real values instead of the typed ones. saveResult is still true in that case.
      if (returnCode != 0) {
        LinkMain.getVLDBProperties();
        updateFields();
        updateButtons();
      }
      else {
        // set the process number to what was just typed
        updateProcessNumber();

        // set the DB Path to what was just typed
        dbPath = beDBLocation.getText();
      }

      return saveResult;
    }
  }


/**
 * Called when this page becomes active.
 *
 * @param  active  Determine whether the page is active.
**/
  public void setActive(boolean active) {

    // Each activation reloads from the server and takes the displayed values as the baselines.
    // updateFields must run before the baselines are read, because they are copied from the
    // fields.
    if (active) {
      LinkMain.getVLDBProperties();
      updateFields();
      updateButtons();
      // set the DB Path to what it was before it changed
      dbPath = beDBLocation.getText();
      // set the process number to what it was before it changed
      updateProcessNumber();
    }

    // Freshly loaded data starts unmodified, and an inactive page is also cleared.
    setModified(false, this);
    beDBLocation.removeKeyListener(this);
    numThreads.removeKeyListener(this);
    autoNLMLoadCheckBox.removeActionListener(this);
    beDBLocation.addKeyListener(this);
    numThreads.addKeyListener(this);
    autoNLMLoadCheckBox.addActionListener(this);

    return;
  }


/**
 * Called to notify the page that another page was activated.
*/
  public boolean killActive() {

    return true;
  }


/**
 * Set the number of process threads after a save.
*/
  private void updateProcessNumber() {
    String processNumber = null;
    Integer tempInteger = null;

    processNumber = numThreads.getText();

    try {
      // A blank or non-numeric field gives a baseline of 0. No valid entry (1 to 16) can equal 0,
      // so the next save treats such a field as changed.
      tempInteger = new Integer(processNumber);
    }
    catch (NumberFormatException e) {
      // It's either null or contains charcters, set it to zero
      tempInteger = new Integer(0);
    }

    processThreads = tempInteger.intValue();

    return;
  }


/**
 * Initialize the snapin page. This method is called once.
**/
  private void initPage() {

    theContext.getObjectCollection().getFirstElement();
    this.setVisible(false);
    // The layout is null, so every child is placed by the absolute setBounds calls below. Moving
    // one control means adjusting its neighbours by hand.
    this.setLayout(null);

    // draw header labels and corresponding values connected with NSS
    Border theBorder = BorderFactory.createEtchedBorder();
    JPanel server = new JPanel();
    server.setBorder(theBorder);

    this.add(server);
    server.setLayout(null);
    server.setBounds(5, 30, 480, 365);

    JPanel theButtonBox = new JPanel();

    this.add(theButtonBox);
    theButtonBox.setLayout(null);
    // The button column sits to the right of the 480-pixel-wide server panel (x 5 + 480 = 485).
    theButtonBox.setBounds(485, 24, 155, 375);

    theButtonBox.add(nlmStateButton);
    nlmStateButton.setBounds(5, 6, 145, 22);
    nlmStateButton.addActionListener(this);

    theButtonBox.add(serviceButton);
    serviceButton.setBounds(5, 36, 145, 22);
    serviceButton.addActionListener(this);

    theButtonBox.add(repairButton);
    repairButton.setBounds(5, 66, 145, 22);
    repairButton.addActionListener(this);

    statsButton.setText(linkRes.getString("statisticsButton"));
    NConeFactory.novellJButton(statsButton,
      Loc.removeHotChar(linkRes.getString("statisticsButton")), "");
    // Each mnemonic is the first character of its resource, so these mnemonic resources must be
    // non-empty.
    statsButton.setMnemonic(linkRes.getString("statisticsButtonMnemonic").charAt(0));
    theButtonBox.add(statsButton);
    statsButton.setBounds(5, 96, 145, 22);
    statsButton.addActionListener(this);

    addReplicaButton.setText(linkRes.getString("addReplicaButton"));
    NConeFactory.novellJButton(addReplicaButton,
      Loc.removeHotChar(linkRes.getString("addReplicaButton")), "");
    addReplicaButton.setMnemonic(linkRes.getString("addReplicaButtonMnemonic").charAt(0));
    theButtonBox.add(addReplicaButton);
    // The vertical gap after the statistics button (y 96 to 156) separates the replica buttons
    // from the service buttons.
    addReplicaButton.setBounds(5, 156, 145, 22);
    addReplicaButton.addActionListener(this);

    removeReplicaButton.setText(linkRes.getString("removeReplicaButton"));
    NConeFactory.novellJButton(removeReplicaButton,
      Loc.removeHotChar(linkRes.getString("removeReplicaButton")), "");
    removeReplicaButton.setMnemonic(linkRes.getString("removeReplicaButtonMnemonic").charAt(0));
    theButtonBox.add(removeReplicaButton);
    removeReplicaButton.setBounds(5, 186, 145, 22);
    removeReplicaButton.addActionListener(this);

    refreshButton.setText(linkRes.getString("refreshButton"));
    NConeFactory.novellJButton(refreshButton,
        Loc.removeHotChar(linkRes.getString("refreshButton")), "");
    refreshButton.setMnemonic(linkRes.getString("refreshButtonMnemonic").charAt(0));
    theButtonBox.add(refreshButton);
    // The Refresh button is pinned near the bottom of the 375-pixel column. It is never disabled,
    // so it stays usable after checkReturnStatus disables everything else.
    refreshButton.setBounds(5, 349, 145, 22);
    refreshButton.addActionListener(this);
    refreshButton.setEnabled(true);

    JLabel theLabel = new JLabel(linkRes.getString("mgmtContext"));
    server.add(theLabel);
    theLabel.setBounds(10, 10, 180, 20);
    server.add(mgmtContext);
    mgmtContext.setBounds(210, 10, 240, 20);

    versionLabel = new JLabel(linkRes.getString("versionLabel"));
    server.add(versionLabel);
    versionLabel.setBounds(10, 30, 180, 20);
    server.add(version);
    version.setBounds(210, 30, 210, 20);

    statusLabel = new JLabel(linkRes.getString("statusLabel"));
    server.add(statusLabel);
    statusLabel.setBounds(10, 50, 180, 20);
    server.add(status);
    status.setBounds(210, 50, 210, 20);

    theLabel = new JLabel(linkRes.getString("backEnd"));
    server.add(theLabel);
    theLabel.setBounds(10, 90, 180, 20);

    theLabel = new JLabel(Loc.removeHotChar(linkRes.getString("nameLabel")));
    server.add(theLabel);
    theLabel.setBounds(30, 115, 180, 20);
    server.add(beName);
    beName.setBounds(210, 115, 145, 20);

    beVersionLabel = new JLabel(linkRes.getString("versionLabel"));
    server.add(beVersionLabel);
    beVersionLabel.setBounds(30, 140, 180, 20);
    server.add(beVersion);
    beVersion.setBounds(210, 140, 145, 20);

    beReplicaSitesLabel = new JLabel(linkRes.getString("replicaSites"));
    NConeFactory.makeRelation(beReplicaSitesLabel, beReplicaSites);
    server.add(beReplicaSitesLabel);
    beReplicaSitesLabel.setBounds(30, 165, 180, 20);
    // This uses a heavyweight popup so the list is not hidden behind heavyweight components. Up to
    // 10 sites show before the list scrolls.
    beReplicaSites.setLightWeightPopupEnabled(false);
    beReplicaSites.setMaximumRowCount(10);
    beReplicaSites.setEditable(false);
    server.add(beReplicaSites);
    beReplicaSites.setBounds(210, 165, 220, 20);

    beDBLocationLabel = new JLabel(linkRes.getString("dbLocation"));
    NConeFactory.makeRelation(beDBLocationLabel, beDBLocation);
    server.add(beDBLocationLabel);
    beDBLocationLabel.setBounds(30, 190, 180, 20);
    server.add(beDBLocation);
    beDBLocation.setBounds(210, 190, 220, 20);
    // Mark the page as modified when the user types a location
    beDBLocation.addKeyListener(this);

    // Get the icon to use for the browse dropdown button.
    browseIcon = uicommon.getImageIcon("Browser.gif");
    // A missing icon only leaves the browse button without an image; the page still works.
    if (browseIcon == null) {
      System.out.println("VLDB properties - did not get the browseIcon");
    }

    // Create the Browse button and add it to the panel.
    browseButton.setIcon(browseIcon);
    NConeFactory.novellJButton(browseButton, linkRes.getString("browseButton"), "");
    server.add(browseButton);
    browseButton.addActionListener(this);
    browseButton.setBounds(440, 190, 20, 20);

    autoNLMLoadCheckBox.setText(linkRes.getString("autoNLMLoad"));
    NConeFactory.novellJCheckBox(autoNLMLoadCheckBox,
        Loc.removeHotChar(linkRes.getString("autoNLMLoad")), "");
    Loc.setText(autoNLMLoadCheckBox, linkRes.getString("autoNLMLoad"));
    server.add(autoNLMLoadCheckBox);
    autoNLMLoadCheckBox.setBounds(10, 240, 400, 20);
    // The checkbox listener follows the same one-shot pattern as the key listeners.
    autoNLMLoadCheckBox.addActionListener(this);

    genericConfigLabel = new JLabel(linkRes.getString("genericConfig"));
    server.add(genericConfigLabel);
    genericConfigLabel.setBounds(10, 280, 180, 20);

    numThreadsLabel = new JLabel(linkRes.getString("processThreads"));
    NConeFactory.makeRelation(numThreadsLabel, numThreads);
    server.add(numThreadsLabel);
    numThreadsLabel.setBounds(30, 300, 180, 20);
    server.add(numThreads);
    numThreads.setBounds(210, 300, 75, 20);
    numThreads.addKeyListener(this);

    // set the component names
    this.addReplicaButton.setName("ServerVLDBAddReplica");
    NConeFactory.novellJButton(addReplicaButton, addReplicaButton.getText(),"");
    this.nlmStateButton.setName("ServerVLDBStart");
    NConeFactory.novellJButton(this.nlmStateButton, nlmStateButton.getText(),"");
    this.serviceButton.setName("ServerVLDBStop");
    NConeFactory.novellJButton(this.serviceButton, serviceButton.getText(),"");
    this.removeReplicaButton.setName("ServerVLDBRemoveReplica");
    NConeFactory.novellJButton(this.removeReplicaButton, removeReplicaButton.getText(),"");
    this.repairButton.setName("ServerVLDBRepair");
    NConeFactory.novellJButton(this.repairButton, repairButton.getText(),"");
    this.statsButton.setName("ServerVLDBStats");
    NConeFactory.novellJButton(this.statsButton, statsButton.getText(),"");
    this.autoNLMLoadCheckBox.setName("ServerAutoStart");
    NConeFactory.novellJCheckBox(this.autoNLMLoadCheckBox, autoNLMLoadCheckBox.getText(),"");
    this.numThreads.setName("ServerThreadNumber");
    NConeFactory.novellJTextField(numThreads,numThreads.getText(),"");

    setVisible(true);

    return;
  }


/**
 * Update the fields with the contents of vldbProperties.
**/
  private void updateFields() {

    StringBuffer mgmtContext_Buffer = new StringBuffer();
    StringBuffer version_Buffer = new StringBuffer();
    StringBuffer status_Buffer = new StringBuffer();
    StringBuffer beName_Buffer = new StringBuffer();
    StringBuffer beVersion_Buffer = new StringBuffer();
    StringBuffer beDBLocation_Buffer = new StringBuffer();
    StringBuffer numThreads_Buffer = new StringBuffer();
    boolean enableAutoLoad = false;

    String theTempString = null;
    String backEndName = null;

    // erase all previous items
    beReplicaSites.removeAllItems();
    isVLDBServer = false;

    // With no properties loaded, every buffer stays empty, so all labels and fields are blanked
    // and the checkbox is cleared.
    if (LinkMain.vldbProperties != null) {

      theTempString = LinkMain.getManagementContext();
      // Without a management context, only the context line, the back-end name and the replica
      // combo box remain visible. The combo box stays empty.
      if (theTempString == null) {
        haveManagementContext = false;
        theTempString = linkRes.getString("noManagementContext");
        backEndName = linkRes.getString("noBackEnd");
        version.setVisible(false);
        versionLabel.setVisible(false);

        status.setVisible(false);
        statusLabel.setVisible(false);
        beVersion.setVisible(false);
        beVersionLabel.setVisible(false);
        beReplicaSites.setVisible(false);
        beReplicaSitesLabel.setVisible(false);
        beDBLocation.setVisible(false);
        beDBLocationLabel.setVisible(false);
        browseButton.setVisible(false);
        autoNLMLoadCheckBox.setVisible(false);
        genericConfigLabel.setVisible(false);
        numThreads.setVisible(false);
        numThreadsLabel.setVisible(false);
      }
      else {
        haveManagementContext = true;
        backEndName = LinkMain.getVLDBBackEndName();

        String serverName = LinkMain.getServerName();
        Vector theVector = LinkMain.getVLDBReplicaServers();
        if (theVector != null) {
          for (int i = 0; i < theVector.size(); i++) {
            String testReplica = (String)theVector.elementAt(i);
            beReplicaSites.addItem(testReplica);
            // Need to turn the FDN version of the replica sites into relative
            // so that we can compare names to determine if this is a VLDB
            // server or not
            String relativeServerName = null;
            int extraLength = -1;
            extraLength = testReplica.indexOf(".");
            if (extraLength != -1) {
              relativeServerName = testReplica.substring(0, extraLength);
            }
            else {
              relativeServerName = testReplica;
            }
            if (serverName.equals(relativeServerName)) {
              isVLDBServer = true;
            }
          }
        }

        if (isVLDBServer) {
          version.setVisible(true);
          versionLabel.setVisible(true);

          beVersion.setVisible(true);
          beVersionLabel.setVisible(true);

          // A status value of -1 hides the editable configuration fields, but version and status
          // stay visible.
          if (LinkMain.vldbProperties.getVLDBStatusValue() != -1) {
            beDBLocation.setVisible(true);
            beDBLocationLabel.setVisible(true);
            browseButton.setVisible(true);
            autoNLMLoadCheckBox.setVisible(true);
            genericConfigLabel.setVisible(true);
            numThreads.setVisible(true);
            numThreadsLabel.setVisible(true);
          }
          else {
            beDBLocation.setVisible(false);
            beDBLocationLabel.setVisible(false);
            browseButton.setVisible(false);
            autoNLMLoadCheckBox.setVisible(false);
            genericConfigLabel.setVisible(false);
            numThreads.setVisible(false);
            numThreadsLabel.setVisible(false);
          }

          status_Buffer.append(LinkMain.vldbProperties.getVLDBStatus());

        }
        else {
          //this server isn't a replica server
          version.setVisible(false);
          versionLabel.setVisible(false);

          beVersion.setVisible(false);
          beVersionLabel.setVisible(false);
          beDBLocation.setVisible(false);
          beDBLocationLabel.setVisible(false);
          browseButton.setVisible(false);
          autoNLMLoadCheckBox.setVisible(false);
          genericConfigLabel.setVisible(false);
          numThreads.setVisible(false);
          numThreadsLabel.setVisible(false);
          // Set the status value
          status_Buffer.append(linkRes.getString("notAVLDBServer"));
        }

        status.setVisible(true);
        statusLabel.setVisible(true);

        beReplicaSites.setVisible(true);
        beReplicaSitesLabel.setVisible(true);

        // get the version for the management context replica server
        version_Buffer.append(LinkMain.vldbProperties.getVLDBVersion());
        // get the version for the back end server
        beVersion_Buffer.append(LinkMain.vldbProperties.getVLDBBackEndVersion());
      }

      mgmtContext_Buffer.append(theTempString);
      beName_Buffer.append(backEndName);

      // These three values are written even when their fields are hidden, so the baselines taken
      // in setActive always come from the server's data.
      beDBLocation_Buffer.append(LinkMain.vldbProperties.getVLDBBackEndDBLocation());
      numThreads_Buffer.append(LinkMain.vldbProperties.getVLDBNumProcessThreads());
      enableAutoLoad = LinkMain.vldbProperties.getVLDBAutoNLMLoad();
    }

    version.setText(version_Buffer.toString());
    status.setText(status_Buffer.toString());
    beVersion.setText(beVersion_Buffer.toString());
    beName.setText(beName_Buffer.toString());
    beDBLocation.setText(beDBLocation_Buffer.toString());
    mgmtContext.setText(mgmtContext_Buffer.toString());
    numThreads.setText(numThreads_Buffer.toString());
    autoNLMLoadCheckBox.setSelected(enableAutoLoad);

    return;
  }


/**
 * Update the enabled state of the various buttons.
**/
  private void updateButtons() {

    int returnStatus = -1;

    if (LinkMain.vldbProperties == null) {
      return;
    }

    // A result of -1 means an error was already shown and handled, or the server itself returned
    // -1. Either way the buttons are left as they are.
    returnStatus = checkReturnStatus();
    if (returnStatus == -1) {
      return;
    }

    updateNLMStateButton(returnStatus);

    // For status -3, updateNLMStateButton's else branch has already set the service and repair
    // buttons to a disabled start state. Calling updateServiceButton would override that.
    if (returnStatus != -3) {
      // Also update the repair and monitor button states.
      updateServiceButton(returnStatus);
    }

    return;
  }


/**
 * Check the returnStatus value for a VLDB problem.
**/
  private int checkReturnStatus() {

    int returnStatus = -1;

    returnStatus = LinkMain.vldbProperties.getVLDBReturnStatus();

    // Codes -1000 through -1005 are shown to the user once. Every action button except Refresh is
    // then disabled, and the code is folded into -1 so updateButtons stops.
    if ((returnStatus == -1000) ||
        (returnStatus == -1001) ||
        (returnStatus == -1002) ||
        (returnStatus == -1003) ||
        (returnStatus == -1004) ||
        (returnStatus == -1005)) {

      BuildLinkMessage.displayLinkError(returnStatus);

      // Set the start button text
      nlmStateButton.setText(linkRes.getString("startUpButton"));
      NConeFactory.novellJButton(nlmStateButton,
          Loc.removeHotChar(linkRes.getString("startUpButton")), "");
      nlmStateButton.setMnemonic(linkRes.getString("startUpButtonMnemonic").charAt(0));
      nlmStateButton.setEnabled(false);

      // Set the Service button text
      serviceButton.setText(linkRes.getString("startButton"));
      NConeFactory.novellJButton(serviceButton,
          Loc.removeHotChar(linkRes.getString("startButton")), "");
      serviceButton.setMnemonic(linkRes.getString("startButtonMnemonic").charAt(0));
      serviceButton.setEnabled(false);

      // Set the repair button text
      repairButton.setText(linkRes.getString("repairStartButton"));
      NConeFactory.novellJButton(repairButton,
          Loc.removeHotChar(linkRes.getString("repairStartButton")), "");
      repairButton.setMnemonic(linkRes.getString("repairButtonMnemonic").charAt(0));
      repairButton.setEnabled(false);

      statsButton.setEnabled(false);
      addReplicaButton.setEnabled(false);
      removeReplicaButton.setEnabled(false);

      returnStatus = -1;
    }

    return returnStatus;
  }


/**
 * Update the NLM state button and the buttons that depend on it.
 */
  private void updateNLMStateButton(int returnStatus) {

    // The shutdown state needs a management context, a replica membership for this server and a
    // status other than -3. In that state updateServiceButton later sets the service and repair
    // buttons.
    if (haveManagementContext && isVLDBServer && (returnStatus != -3)) {
      // Set the button text to "Shutdown VLDB Service"

      nlmStateButton.setText(linkRes.getString("shutDownButton"));
      NConeFactory.novellJButton(nlmStateButton,
          Loc.removeHotChar(linkRes.getString("shutDownButton")), "");
      nlmStateButton.setMnemonic(linkRes.getString("shutDownButtonMnemonic").charAt(0));
      nlmStateButton.setEnabled(true);
      statsButton.setEnabled(true);

      addReplicaButton.setEnabled(false);
      removeReplicaButton.setEnabled(true);
    }
    else {
      nlmStateButton.setText(linkRes.getString("startUpButton"));
      NConeFactory.novellJButton(nlmStateButton,
          Loc.removeHotChar(linkRes.getString("startUpButton")), "");
      nlmStateButton.setMnemonic(linkRes.getString("startUpButtonMnemonic").charAt(0));
      // Adding is offered only when a management context exists and this server is not yet a
      // replica. Removing is offered only when it is one.
      if (haveManagementContext) {
        if (isVLDBServer) {
          nlmStateButton.setEnabled(true);

          addReplicaButton.setEnabled(false);
          removeReplicaButton.setEnabled(true);

        }
        else {
          // This server is not a replica, so offer the user a way to make it
          // one.
          nlmStateButton.setEnabled(false);

          addReplicaButton.setEnabled(true);
          removeReplicaButton.setEnabled(false);
        }
      }
      else {
        nlmStateButton.setEnabled(false);

        addReplicaButton.setEnabled(false);
        removeReplicaButton.setEnabled(false);
      }

      // Set the Service button text
      serviceButton.setText(linkRes.getString("startButton"));
      NConeFactory.novellJButton(serviceButton,
          Loc.removeHotChar(linkRes.getString("startButton")), "");
      serviceButton.setMnemonic(linkRes.getString("startButtonMnemonic").charAt(0));
      serviceButton.setEnabled(false);

      // Set the repair button text
      repairButton.setText(linkRes.getString("repairStartButton"));
      NConeFactory.novellJButton(repairButton,
          Loc.removeHotChar(linkRes.getString("repairStartButton")), "");
      repairButton.setMnemonic(linkRes.getString("repairButtonMnemonic").charAt(0));
      repairButton.setEnabled(false);

      statsButton.setEnabled(false);
    }

    return;
  }


/**
 * Update the service button according to the VLDB status value.
 */
  private void updateServiceButton(int returnStatus) {

    // -1006 leaves both service start and repair enabled, whatever the status value.
    if (returnStatus != -1006) {
      switch (LinkMain.vldbProperties.getVLDBStatusValue()) {
        // Status 1 enables start. Status 2 enables stop and leaves add and remove as
        // updateNLMStateButton set them. Status 4 shows start but disables it. Any other value
        // disables the service button and leaves the repair button unchanged.
        case 1: {
          // Set the Service button text to start
          serviceButton.setText(linkRes.getString("startButton"));
          NConeFactory.novellJButton(serviceButton,
              Loc.removeHotChar(linkRes.getString("startButton")), "");
          serviceButton.setMnemonic(linkRes.getString("startButtonMnemonic").charAt(0));
          serviceButton.setEnabled(true);
          updateRepairButton();

          addReplicaButton.setEnabled(false);
          removeReplicaButton.setEnabled(false);
          break;
        }
        case 2: {
          // Set the Service button text to stop
          serviceButton.setText(linkRes.getString("stopButton"));
          NConeFactory.novellJButton(serviceButton,
              Loc.removeHotChar(linkRes.getString("stopButton")), "");
          serviceButton.setMnemonic(linkRes.getString("stopButtonMnemonic").charAt(0));
          serviceButton.setEnabled(true);
          updateRepairButton();
          break;
        }
        case 4: {
          serviceButton.setText(linkRes.getString("startButton"));
          NConeFactory.novellJButton(serviceButton,
              Loc.removeHotChar(linkRes.getString("startButton")), "");
          serviceButton.setMnemonic(linkRes.getString("startButtonMnemonic").charAt(0));
          serviceButton.setEnabled(false);
          updateRepairButton();

          addReplicaButton.setEnabled(false);
          removeReplicaButton.setEnabled(false);
          break;
        }
        default: {
          serviceButton.setText(linkRes.getString("startButton"));
          NConeFactory.novellJButton(serviceButton,
              Loc.removeHotChar(linkRes.getString("startButton")), "");
          serviceButton.setMnemonic(linkRes.getString("startButtonMnemonic").charAt(0));
          serviceButton.setEnabled(false);
          break;
        }
      }
    }
    else {
      // Set the Service button text
      serviceButton.setText(linkRes.getString("startButton"));
      NConeFactory.novellJButton(serviceButton,
          Loc.removeHotChar(linkRes.getString("startButton")), "");
      serviceButton.setMnemonic(linkRes.getString("startButtonMnemonic").charAt(0));
      serviceButton.setEnabled(true);

      // Set the repair button text
      repairButton.setText(linkRes.getString("repairStartButton"));
      NConeFactory.novellJButton(repairButton,
          Loc.removeHotChar(linkRes.getString("repairStartButton")), "");
      repairButton.setMnemonic(linkRes.getString("repairButtonMnemonic").charAt(0));
      repairButton.setEnabled(true);

      statsButton.setEnabled(false);
      addReplicaButton.setEnabled(false);
      removeReplicaButton.setEnabled(false);
    }

    return;
  }


/**
 * Update the repair button according to the VLDB repair state.
 */
  private void updateRepairButton() {

    // Repair states 0, 2 and 3 allow a new repair, state 1 allows stopping the running one, and
    // any other state disables the button.
    switch (LinkMain.vldbProperties.getVLDBRepairStateNumber()) {
      // Start the repair process
      case 0:
      case 2:
      case 3: {
        repairButton.setText(linkRes.getString("repairStartButton"));
        NConeFactory.novellJButton(repairButton,
            Loc.removeHotChar(linkRes.getString("repairStartButton")), "");
        repairButton.setMnemonic(linkRes.getString("repairButtonMnemonic").charAt(0));
        repairButton.setEnabled(true);
        break;
      }
      // Stop the repair process
      case 1: {
        repairButton.setText(linkRes.getString("repairStopButton"));
        NConeFactory.novellJButton(repairButton,
            Loc.removeHotChar(linkRes.getString("repairStopButton")), "");
        repairButton.setMnemonic(linkRes.getString("repairButtonMnemonic").charAt(0));
        repairButton.setEnabled(true);
        break;
      }
      default: {
        repairButton.setText(linkRes.getString("repairStartButton"));
        NConeFactory.novellJButton(repairButton,
            Loc.removeHotChar(linkRes.getString("repairStartButton")), "");
        repairButton.setMnemonic(linkRes.getString("repairButtonMnemonic").charAt(0));
        repairButton.setEnabled(false);
        break;
      }
    }

    return;
  }


/**
 * Test the running threads value entered in the UI, returning null on error.
 * If the returned value is the string '0', that indicates that the running
 * threads value wasn't changed.
 *
 * @return Returns a String representation of the running threads value, or null.
**/
  private String testRunningThreads() {

    int processIndexNumber = 0;
    String runningThreadsError = null;
    String runningThreadsValue = null;

    try {
      processIndexNumber = Integer.parseInt(numThreads.getText());
      // The accepted range is 1 to 16 inclusive. For example, with a baseline of 4, "4" returns
      // "0" (unchanged) and "8" returns "8". "0", "17" and "abc" show the error and return null.
      // "04" parses to 4 but does not match "4", so it is sent as "4".
      if ((processIndexNumber < 1) || (processIndexNumber > 16)) {
        // there was an error
        runningThreadsError = MessageFormat.format(
            linkRes.getString("VLDBRunningThreadsError"),
            numThreads.getText(),
            String.valueOf(1),
            String.valueOf(16));
        BuildLinkMessage.displayError(null, runningThreadsError);
      }
      else {
        if (numThreads.getText().equalsIgnoreCase(String.valueOf(processThreads))) {
          // The user didn't change the string
          runningThreadsValue = String.valueOf(0);
        }
        else {
          runningThreadsValue = String.valueOf(processIndexNumber);
        }
      }
    }
    catch (NumberFormatException e) {
      // The value that we got wasn't numeric.
      runningThreadsError = MessageFormat.format(
          linkRes.getString("VLDBRunningThreadsError"),
          numThreads.getText(),
          String.valueOf(1),
          String.valueOf(16));
      BuildLinkMessage.displayError(null, runningThreadsError);
    }

    return runningThreadsValue;
  }


/**
 * Test the database location value entered in the UI, returning null on error.
 * If the returned value is an empty string, that indicates that the DB location
 * value wasn't changed.
 *
 * @return Returns a String representation of the DB location path.
 *              Returns an empty string if the DB location path wasn't modified
 *              by the end user.
 *              Returns null if there was an error.
**/
  private String testDBLocation() {

    String dbLocation = null;
    String newPath = beDBLocation.getText();

    // An empty path is always an error. A path that differs from the baseline only in case counts
    // as unchanged and returns "".
    if (newPath.length() > 0) {
      if (!newPath.equalsIgnoreCase(dbPath)) {
        // The DB Location has changed
        dbLocation = newPath;
      }
      else {
        // No change
        dbLocation = "";
      }
    }
    else {
      // We need to have a path
      String locationError = linkRes.getString("VLDBDBLocation");
      BuildLinkMessage.displayError(null, locationError);
    }

    return dbLocation;
  }


/**
 * Handle the buttons and the autoload checkbox on this page.
 *
 * @param  event  The event from a button click.
**/
  public void actionPerformed(ActionEvent event) {

    Object source = event.getSource();

    // Each branch also checks isEnabled, so a disabled control never triggers its action.
    if ((source == nlmStateButton) && (nlmStateButton.isEnabled())) {
      doNLMAction();
    }
    else if ((source == serviceButton) && (serviceButton.isEnabled())) {
      doServiceAction();
    }
    else if ((source == addReplicaButton) && (addReplicaButton.isEnabled())) {
      doAddAction();

      // After add or remove, the server info and properties are re-read whether or not the user
      // went ahead. This keeps the page in step with LinkMain's replica list, which those actions
      // change.
      LinkMain.initServerInfo(theContext.getObjectCollection(), true);
      LinkMain.getVLDBProperties();
      updateFields();
      updateButtons();
    }
    else if ((source == removeReplicaButton) && (removeReplicaButton.isEnabled())) {
      doRemoveAction();

      LinkMain.initServerInfo(theContext.getObjectCollection(), true);
      LinkMain.getVLDBProperties();
      updateFields();
      updateButtons();
    }
    else if ((source == repairButton) && (repairButton.isEnabled())) {
      // There is no refresh here because doRepairAction refreshes on success. The statistics
      // branch refreshes unconditionally because the dialog can change the status.
      doRepairAction();
      setMyFocus();
    }
    else if ((source == statsButton) && (statsButton.isEnabled())) {
      showStatistics();
      LinkMain.getVLDBProperties();
      updateFields();
      updateButtons();
      setMyFocus();
    }
    else if ((source == refreshButton) && (refreshButton.isEnabled())) {
      LinkMain.getVLDBProperties();
      updateFields();
      updateButtons();
    }
    else if ((source == autoNLMLoadCheckBox) && (autoNLMLoadCheckBox.isEnabled())) {
      // Something changed - enable the 'Save' button.
      turnModifiedOn();
    }
    else if (source == browseButton) {
      browseForDatabaseLocation();
    }

    return;
  }


/**
 * Give the focus to the enclosing dialog, if there is one.
 */

  private void setMyFocus() {
    Component current_component = this.getParent();

    // find the JFrame container in which this component is found
    while((current_component instanceof JFrame) == false) {
      if ((current_component instanceof JDialog) == true)
      {
         current_component.requestFocus();
         break;
      }
      current_component = current_component.getParent();
    }
    return;
  }

/**
 * Start or stop the VLDB NLM.
 */

  private void doNLMAction() {
    String buttonText = null;
    int returnCode = -1;

    buttonText = nlmStateButton.getText();

    // The action follows the button's current label, so the label must be set from the same
    // resource string this compares against.
    if (buttonText.compareTo(linkRes.getString("startUpButton")) == 0) {
      // Start the VLDB NLM
      returnCode = LinkMain.buildLinkMessage.StartVLDBnlm();
      // -1006 on startup is treated as success, so the page still refreshes.
      if (returnCode == -1006) {
        returnCode = 0;
      }
    }
    else {

      // Stop the VLDB NLM
      returnCode = LinkMain.buildLinkMessage.StopVLDBnlm();
    }

    if (returnCode == 0) {
      // set all fields according to the return value
      LinkMain.getVLDBProperties();
      updateFields();
      // update all the buttons to their new state
      updateButtons();
    }

    return;
  }


/**
 * Start or stop the VLDB service.
 */

  private void doServiceAction() {
    String buttonText = null;
    int returnCode = -1;

    buttonText = serviceButton.getText();

    // As in doNLMAction, the current label chooses start or stop.
    if (buttonText.compareTo(linkRes.getString("startButton")) == 0) {
      // Start the VLDB service
      returnCode = LinkMain.buildLinkMessage.StartVLDBservice();
    }
    else {
      // Stop the VLDB service
      returnCode = LinkMain.buildLinkMessage.StopVLDBservice();
    }

    if (returnCode == 0) {
      // set all fields according to the return value
      LinkMain.getVLDBProperties();
      updateFields();
      //update all the buttons to their new state
      updateButtons();
    }

    return;
  }


/**
 * Add this server as a new replica site.
*/
  private void doAddAction() {
    String newReplicaName = null;
    ObjectEntry replicaOE = null;
    ObjectEntry managementContextOE = null;

    // get the tree ObjectEntry from LinkMain
    ObjectEntry theOE = LinkMain.getTreeOE();

    // get the vector of replica server names from LinkMain
    Vector serverVector_before = LinkMain.getVLDBReplicaServers();

    // get the context name from LinkMain
    String deviceName = LinkMain.getContextName();

    // get the management context from LinkMain
    String shortDeviceName = LinkMain.getManagementContext();

    // get the object entry of the management context
    try {
      managementContextOE = LinkMain.ndsNS.getObjectEntry(theOE, shortDeviceName);
    }
    catch (SPIException e) {
      System.out.println("doAddAction - SPIException getting OE for Management Context");
      e.printStackTrace();
    }

    // get the name of this server
    String serverName = LinkMain.getServerName();

    // strip out the management context name
    int indexToContext = deviceName.indexOf("." + shortDeviceName);
    if (indexToContext != -1) {
      newReplicaName = serverName + "." + deviceName.substring(0, indexToContext);
    }
    else {
      newReplicaName = serverName;
    }

    Vector serverVector = new Vector();
    serverVector.addElement(newReplicaName);
    // While the wizard runs, LinkMain's replica list holds only the new server. On finish the full
    // list replaces it, and on cancel the original list is restored.
    LinkMain.setVLDBReplicaServersFromVector(serverVector);

    // create a new server vector based on the add above
    Vector newVector = (Vector)serverVector_before.clone();
    newVector.addElement(newReplicaName);

    // display the replica settings wizard and handle the return code
    Image wizardLeftImage = linkRes.getImage("WS_instl_118x258.gif");
    NWizard theWizard = new NWizard(null, "", wizardLeftImage, true);
    theWizard.addPage(new CreateVLDBSettings(theWizard, theShell, LinkMain.getTreeName(),
                      LinkMain.getManagementContext(), LinkMain.currentOE,
                      newVector, linkRes.getString("AddVLDBTitle")));

    int retCode = theWizard.launch();

    if (retCode == 0) {

      LinkMain.setVLDBReplicaServersFromVector(newVector);

      // send the message to all the servers in original list notifying of
      //   replica addition
      for (int i = 0; i < serverVector_before.size(); i++) {
        try {
          String replicaName = (String)serverVector_before.elementAt(i);
          replicaOE = LinkMain.ndsNS.getObjectEntry(managementContextOE, replicaName);
          // replicaName may contain a context, in order to get a connection
          // we really only need to send the relative name
          int indexOfDot = replicaName.indexOf(".");
          if (indexOfDot != -1) {
            replicaName = replicaName.substring(0, indexOfDot);
          }
          LinkMain.setNewServerFlag(true);
          LinkMain.logOnToServer(replicaOE, replicaName);

          if (LinkMain.getConnectedFlag()) {
            // The full name has leading and trailing dots. For example, ".FS1.Sales.Mgmt.TREE."
            // comes from "FS1.Sales", "Mgmt" and tree "TREE". Code 0 is used here for an add and 1
            // in doRemoveAction for a removal.
            String replicaFullName = ".".concat(
                newReplicaName + "." + shortDeviceName + "." + LinkMain.getTreeName() + ".");
            LinkMain.buildLinkMessage.VLDBReplicaChange(0, replicaFullName);
            LinkMain.cleanup();
            // set the new replica list, which now contains this server,
            //   in LinkMain again
            LinkMain.setVLDBReplicaServersFromVector(newVector);
          }
        }
        catch (SPIException e) {
          System.out.println("doAddAction - SPIException getting ObjectEntry for server");
          e.printStackTrace();
        }
      }
    }
    else {
      // The user cancelled so put back the original vector of replica
      // server names
      LinkMain.setVLDBReplicaServersFromVector(serverVector_before);
    }

    return;
  }


/**
 * Remove this server as a replica site.
*/
  private void doRemoveAction() {
    String removeError = null;
    ObjectEntry replicaOE = null;
    ObjectEntry managementContextOE = null;
    ObjectEntry contextOE = null;

    // get the tree ObjectEntry from LinkMain
    ObjectEntry theOE = LinkMain.getTreeOE();

    // get the context name from LinkMain
    String deviceName = LinkMain.getContextName();

    // get the management context from LinkMain
    String shortDeviceName = LinkMain.getManagementContext();

    // get the object entries of the management context and the context
    try {
      managementContextOE = LinkMain.ndsNS.getObjectEntry(theOE, shortDeviceName);
      contextOE = LinkMain.ndsNS.getObjectEntry(theOE, deviceName);
    }
    catch (SPIException e) {
      System.out.println("doRemoveAction - SPIException getting OE for Management Context");
      e.printStackTrace();
    }

    // get the name of this server
    String serverName = LinkMain.getServerName();

    int userResponse = -1;

    // display custom error message depending on number of replicas
    if (beReplicaSites.getItemCount() == 1) {
      // this is last replica site
      removeError = MessageFormat.format(
          linkRes.getString("removeReplicaLastVLDBConfirm"),
          shortDeviceName);

      userResponse = BuildLinkMessage.displayWarningWithCancel(
          linkRes.getString("removeReplicaHeader"),
          removeError);

      // Any response other than 16 goes ahead with the removal.
      if (userResponse != 16) {
        Cursor previousCursor = this.getCursor();

        // turn on the hourglass
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // clear the vldb configuration on own server
        LinkMain.buildLinkMessage.SetVLDBConfiguration("0", "", false);
        // stop the VLDB NLM
        LinkMain.buildLinkMessage.StopVLDBnlm();

        boolean result = LinkMain.deleteDFSAttributes(LinkMain.currentOE);

        // Every exit inside this block puts the original cursor back.
        if (!result) {
          System.out.println("finish - could not delete DFS host attributes from NDS object");
          this.setCursor(previousCursor);
          return;
        }

        // reread the server information
        LinkMain.initServerInfo(theContext.getObjectCollection(), true);

        // turn off the hourglass
        this.setCursor(previousCursor);
      }
    }
    else {
      // this is not last replica site
      removeError = MessageFormat.format(
          linkRes.getString("removeReplicaRemoveVLDBConfirm"),
              serverName,
              shortDeviceName);

      userResponse = BuildLinkMessage.displayWarningWithCancel(
          linkRes.getString("removeReplicaHeader"),
          removeError);

      if (userResponse != 16) {
        Cursor previousCursor = this.getCursor();

        // turn on the hourglass
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // get server vector from LinkMain
        Vector serverVector = LinkMain.getVLDBReplicaServers();
        // remove this server from vector
        int elementToRemove = 0;
        String discardedServer = null;
        // Every other replica is logged on to and told of the removal. The matching entry is only
        // recorded here and removed after the loop, so the loop indexes stay valid.
        for (int i = 0; i < serverVector.size(); i++) {
          discardedServer = (String)serverVector.elementAt(i);
          // Need to turn the FDN version of the discardedServer into relative
          // so that we can compare names
          String relativeServerName = null;
          int extraLength = -1;
          extraLength = discardedServer.indexOf(".");
          if (extraLength != -1) {
            relativeServerName = discardedServer.substring(0, extraLength);
          }
          else {
            relativeServerName = discardedServer;
          }
          if (relativeServerName.equals(serverName)) {
            elementToRemove = i;
          }
          else {
            // each server that is not this server should be notified of removal
            try {
              replicaOE = LinkMain.ndsNS.getObjectEntry(managementContextOE, discardedServer);
              LinkMain.setNewServerFlag(true);
              LinkMain.logOnToServer(replicaOE, relativeServerName);

              if (LinkMain.getConnectedFlag()) {
                // create the full server name
                String replicaFullName = ".".concat(
                    serverName + "." + deviceName + "." + LinkMain.getTreeName() + ".");
                LinkMain.buildLinkMessage.VLDBReplicaChange(1, replicaFullName);
                LinkMain.cleanup();
              }
            }
            catch (SPIException e) {
              System.out.println("doRemoveAction - SPIException getting ObjectEntry for server");
              e.printStackTrace();
            }

          }
        }
        serverVector.removeElementAt(elementToRemove);
        // reread the server information
        LinkMain.initServerInfo(theContext.getObjectCollection(), true);
        try {
          replicaOE = LinkMain.ndsNS.getObjectEntry(contextOE, serverName);
        }
        catch (SPIException e) {
          System.out.println("doRemoveAction - SPIException getting ObjectEntry for replicaName");
          e.printStackTrace();
          replicaOE = null;
        }

        if (replicaOE != null) {
          LinkMain.setNewServerFlag(true);
          // Notifying the other replicas changed the connection, so this logs back on to this server
          // before its own configuration is cleared.
          LinkMain.logOnToServer(replicaOE, serverName);
          // clear out this server's vldb setting
          LinkMain.buildLinkMessage.SetVLDBConfiguration("0", "", false);
          // stop the VLDB NLM
          LinkMain.buildLinkMessage.StopVLDBnlm();
        }
        // The reduced host list is written to the directory object. Only after that succeeds is
        // LinkMain's replica list updated.
        boolean result = LinkMain.modifyDFSHostsAttribute(LinkMain.currentOE, serverVector);

        if (!result) {
          System.out.println("finish - did not remove dfs host attributes to nds object");
          this.setCursor(previousCursor);
          return;
        }

        LinkMain.setVLDBReplicaServersFromVector(serverVector);

        // turn off the hourglass
        this.setCursor(previousCursor);
      }
    }

    return;
  }


/**
 * Start or stop the VLDB repair process.
 */

  private void doRepairAction() {
    String buttonText = null;
    int returnCode = -1;

    buttonText = repairButton.getText();

    if (buttonText.compareTo(linkRes.getString("repairStartButton")) == 0) {
      // Start the VLDB repair
      returnCode = repairVLDB();
    }
    else {
      // Stop the VLDB repair
      returnCode = LinkMain.buildLinkMessage.StopVLDBRepair();

      // -18 from stopping a repair is treated as success, so the page still refreshes.
      if (returnCode == -18) {
        returnCode = 0;
      }
    }

    if (returnCode == 0) {
      // set all fields according to the return value
      LinkMain.getVLDBProperties();
      updateFields();
      // update all the buttons to their new state
      updateButtons();
    }

    return;
  }


/**
 * Ask for the repair level and show the statistics when the repair was confirmed.
 *
 * @return Returns 0 if the repair was confirmed, -1 otherwise.
 */

  private int repairVLDB() {
    int returnStatus = -1;

    try {
      VLDBRepairLevelDialog theDialog = new VLDBRepairLevelDialog(parent, parentWindow, theShell);
      // Only button code 1 starts the statistics display and counts as confirmed. A failure to
      // build the dialog is reported, and -1 is returned so no refresh happens.
      if (theDialog.getPressedButton() == 1) {
        // Now show statistics
        showStatistics();
        returnStatus = 0;
      }
    }
    catch (Exception e) {
      System.out.println("VLDBRepairLevelDialog - Problem bringing up the VLDB repair level dialog.");
      e.printStackTrace();
      // display the error
      BuildLinkMessage.displayError(null, linkRes.getString("VLDBRepairLevelDialogError"));
    }

    return returnStatus;
  }


/**
 * Show the VLDB statistics dialog.
 */

  private void showStatistics() {

    try {
      // The dialog is created only for its side effects; the reference is not kept.
      new VLDBStatisticsDialog(parent, parentWindow, theShell);
    }
    catch (Exception e) {
      System.out.println("VLDBStatisticsDialog - Problem bringing up the VLDB Statistics dialog.");
      e.printStackTrace();
      // display the error
      BuildLinkMessage.displayError(null, linkRes.getString("VLDBStatisticsDialogError"));
    }
  }


//************************************************************************
// File browse dialog 
//************************************************************************

  private void browseForDatabaseLocation() {

    // Create the list of types of objects that we wish to see when
    //   invoking the browser: volumes and directories
    String[] filter = new String[2];
    // The browser lists only volume and directory objects.
    filter[0] = "Volume";
    filter[1] = "Directory";
    // Set the starting point for the browse dialog at the parent
    //   context of this server.
    ObjectEntry theOE = LinkMain.currentOE;
    // Browsing starts at the container that holds this server's object.
    ObjectEntry browseOE = theOE.getParent();
    // Create the Browse Dialog
    ObjectEntrySelector browser = new ObjectEntrySelector(null);
    browser.setFederationMode(1);
    browser.setSelectionMode(0);
    browser.setCollectionMode(2);
    browser.setInitialContext(browseOE);
    browser.setRootSelectable(false);
    browser.setFilter("", filter);
    // Display the browse dialog
    browser.show();
    // Get the resource that the user selected.
    ObjectEntry selectedObjectEntries[] = browser.getSelectedObjectEntries();
    // An empty selection leaves the field unchanged and does not mark the page modified. When
    // several entries are selected, only the first is used.
    if (selectedObjectEntries.length == 0) {
      return;
    }

    // Get the directory path name
    String fullPath = null;
    fullPath = LinkMain.fsNS.getFullDirectoryPath(
                     (ObjectEntry)selectedObjectEntries[0]);
    ObjectEntry selectedOE = (ObjectEntry)selectedObjectEntries[0];
    FSNamespace fileSystemSnapin = (FSNamespace)(selectedOE.getObjectType().getNamespace());
    ObjectEntry nwfsOE = fileSystemSnapin.getFederationObjectEntry(selectedOE);
    String serverName = LinkMain.getHostResourceFromNDS(nwfsOE);
    // The path takes the form "server:\" followed by the directory path. For example, host "FS1"
    // gives "FS1:\" and then the path returned by getFullDirectoryPath.
    String fullName = serverName + ":\\" + fullPath;
    beDBLocation.setText(fullName);
    turnModifiedOn();
    
    // Returns focus to the property book after the browse dialog closes.
    LinkMain.fixFocus(LinkMain.currentPropertyBook);
  }


  /**
   * This enables Save and then detaches the edit listeners, so a burst of keystrokes calls
   * setModified only once. saveData re-attaches them.
   */
  private void turnModifiedOn() {
      setModified(true, this);

      beDBLocation.removeKeyListener(this);
      numThreads.removeKeyListener(this);
      autoNLMLoadCheckBox.removeActionListener(this);

      return;
  }

  /**
   * Any key press, including Tab or arrow keys, marks the page modified.
   */
  public void keyPressed( KeyEvent e )
  {
    // Just turn on the 'Save' button.
      turnModifiedOn();

  return;
  }
  public void keyReleased( KeyEvent e ){}
  public void keyTyped( KeyEvent e ){}
}
