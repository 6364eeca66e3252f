/*
 * A modal dialog that collects a tree, a context and a server name, pre-filled from nssC1LibMain.
 * The tree button opens a TreePickerDlg. The context and server buttons open an object selector
 * limited to certain object classes, and the server pick also rewrites the context field. OK
 * writes all three names back only when none of them is empty. The constructor blocks in
 * setVisible(true) until the dialog closes, and the caller then reads getButtonPressed.
 * buttonPressed, treeName and serverName are static, so they are shared by every instance.
 */
package com.novell.nss.c1common;

import com.novell.admin.common.ui.uicommon;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SelectTreeAndServer extends JDialog implements ActionListener
{
    private static final NSSTools resources = new NSSTools();
	private Frame parent;
	private Shell theShell;
	// OK (1) or CANCEL (2)
	private static int buttonPressed;
	/**
	 * Holds the last tree chosen in the picker and is passed to the next picker for preselection.
	 * Typing in the tree field does not change it.
	 */
	private static String treeName;
	private static String serverName;

	private JTextField treeText = new JTextField();
	private JTextField contextText = new JTextField();
	private JTextField serverText = new JTextField();

	private JButton treeButton = new JButton();
	private JButton contextButton = new JButton();
	private JButton serverButton = new JButton();

	private JButton okButton = new JButton();
	private JButton cancelButton = new JButton();
	private JButton helpButton = new JButton();

	/**
	 * The constructor simply creates and shows this dialog.
	 *
	 * @param theShell the Shell that creates this dialog.
	 *
	 * @see Shell
	 */

	public SelectTreeAndServer(Shell theShell)
	{
		super(theShell.getShellFrame());
		parent = theShell.getShellFrame();
		this.theShell = theShell;
		initDialog();
		updateFields();
		// Preset to Cancel before showing, so closing the window any other way also reports 2.
		// Because the dialog is modal, setVisible(true) blocks until it is hidden.
		buttonPressed = 2;
	    setVisible(true);
	}

	private void initDialog()
	{
	    setTitle(resources.getString("SelectTreeAndServerTitle"));
	    // A null layout means that every component below relies on the absolute bounds set for it.
	    getContentPane().setLayout(null);
	    setSize(380, 270);
	    setResizable(false);
	    setModal(true);
	    setLocationRelativeTo(parent);
	    // The dialog stays hidden until the constructor has filled the fields.
	    setVisible(false);

		NWrapLabel theText = new NWrapLabel(resources.getString("SelectTreeAndServerInfo"), false);
		getContentPane().add(theText);
		theText.setBounds(10, 10, 340, 80);

        JLabel theLabel = new JLabel();
        theLabel.setText(Loc.removeHotChar(resources.getString("treeLabel")));
        // The mnemonic is the first character of its resource string, so that string must not be
        // empty.
        theLabel.setDisplayedMnemonic(resources.getString("treeLabelMnemonic").charAt(0));
        theLabel.setLabelFor(treeText);
        getContentPane().add(theLabel);
        theLabel.setBounds(10, 100, 80, 20);

		// Use the real names for the name field then change the name to the alias and localize the reference text
		NConeFactory.novellJTextField(treeText, resources.getString("SelectTreeAndServerInfo") + "\t\t\t\t\t\t" + theLabel.getText(),"");
		Loc.setText(theLabel, treeText, resources.getString("treeLabel"));
		getContentPane().add(treeText);
		treeText.setBounds(90, 100, 200, 20);

		ImageIcon theIcon = uicommon.getImageIcon("Trees.gif");
		if (theIcon == null)
		    System.out.println("SelectTreeAndServer - did not get the icon");
		treeButton.setBounds(300, 100, 20, 20);
		treeButton.setIcon(theIcon);
		NConeFactory.novellJButton(treeButton, Loc.removeHotChar(resources.getString("treeButton")),"");
		getContentPane().add(treeButton);
		treeButton.addActionListener(this);

        theLabel = new JLabel();
        theLabel.setText(resources.getString("contextLabel"));
        theLabel.setDisplayedMnemonic(resources.getString("contextLabelMnemonic").charAt(0));
        theLabel.setLabelFor(contextText);
        getContentPane().add(theLabel);
        theLabel.setBounds(10, 130, 80, 20);
        
		// This makes it navigable from the Context Label
		NConeFactory.makeRelation(theLabel, contextText);

        getContentPane().add(contextText);
        contextText.setBounds(90, 130, 200, 20);

		// This icon is reused for the server button further down.
		theIcon = uicommon.getImageIcon("Browser.gif");
		if (theIcon == null)
		    System.out.println("SelectTreeAndServer - did not get the browseIcon");

		contextButton.setIcon(theIcon);
		NConeFactory.novellJButton(contextButton, Loc.removeHotChar(resources.getString("contextButton")),"");
		
		getContentPane().add(contextButton);
		contextButton.addActionListener(this);
		contextButton.setBounds(300, 130, 20, 20);
		
        theLabel = new JLabel(resources.getString("serverLabel"));
        theLabel.setDisplayedMnemonic(resources.getString("serverLabelMnemonic").charAt(0));
        theLabel.setLabelFor(serverText);
        getContentPane().add(theLabel);
        theLabel.setBounds(10, 160, 80, 20);
        
		// This makes it navigable from the Server Label
		NConeFactory.makeRelation(theLabel, serverText);

		getContentPane().add(serverText);
		serverText.setBounds(90, 160, 200, 20);

		serverButton.setIcon(theIcon);
		NConeFactory.novellJButton(serverButton, Loc.removeHotChar(resources.getString("serverButton")),"");
		
		getContentPane().add(serverButton);
		serverButton.addActionListener(this);
		serverButton.setBounds(300, 160, 20, 20);

		JPanel buttonPanel = new JPanel();
		NConeFactory.novellJPanel(buttonPanel,"","");
		
		getContentPane().add(buttonPanel);
		buttonPanel.setLayout(null);
		buttonPanel.setBounds(10, 200, 360, 36);

		okButton.setText(resources.getString("OKButton"));
		NConeFactory.novellJButton(okButton, Loc.removeHotChar(resources.getString("OKButton")),"");
		
		okButton.setActionCommand(resources.getString("OKButton"));
		buttonPanel.add(okButton);
		okButton.setBounds(20, 6, 102, 24);
		okButton.addActionListener(this);
		// Pressing Enter triggers OK. The browse and help branches restore this default after
		// their child windows close.
		getRootPane().setDefaultButton(okButton);

		cancelButton.setText(resources.getString("CancelButton"));
		NConeFactory.novellJButton(cancelButton, Loc.removeHotChar(resources.getString("CancelButton")),"");
		
		cancelButton.setActionCommand(resources.getString("CancelButton"));
		buttonPanel.add(cancelButton);
		cancelButton.setBounds(132, 6, 102, 24);
		cancelButton.addActionListener(this);

		helpButton.setText(resources.getString("HelpButton"));
		NConeFactory.novellJButton(helpButton, Loc.removeHotChar(resources.getString("HelpButton")),"");
		
		helpButton.setActionCommand(resources.getString("HelpButton"));
		buttonPanel.add(helpButton);
		helpButton.setBounds(244, 6, 102, 24);
		helpButton.addActionListener(this);
	}

	/**
	 * Fills the text fields with the current tree, context and server names.
	 */ 
	private void updateFields()
	{
		String tree = nssC1LibMain.getTreeName();
		String context = nssC1LibMain.getContextName();
		String server = nssC1LibMain.getServerName();

		treeText.setText((tree!=null) ? tree : "");
		contextText.setText((context!=null) ? context : "");
		serverText.setText((server!=null) ? server : "");
	}

	public int getButtonPressed()
	{
		return (buttonPressed);
	}

	/**
	 * This is the one event handler that handles all events for this dialog.  This handles the 
	 * OK, Cancel, Help and the tree, context and server browse buttons.
	 *
	 * @param event the ActionEvent passed to this routine.
	 */ 
	public void actionPerformed(ActionEvent event)
	{
		// Dispatches by component identity rather than by action command.
		Object source = event.getSource();		// Where did the event come from?

		if (source == okButton)
		{
			// The isEnabled checks ignore events from disabled buttons.
			if (okButton.isEnabled())
				okAction();
		}
		else if (source == cancelButton)
		{
			if (cancelButton.isEnabled())
			{
				buttonPressed = 2;
				try
				{
					// Any exception from hiding the dialog is swallowed, and buttonPressed is
					// already set.
					setVisible(false);
				}
				catch (Exception ex)
				{
				}
			}
		}
		else if (source == helpButton)	// Use the previously set help file
		{
    		showHelp();
    		getRootPane().setDefaultButton(okButton);
		}
		else if (source == treeButton)	// Select Tree
		{
    		selectTree();
    		getRootPane().setDefaultButton(okButton);
		}
		else if (source == contextButton)	// Select Context
		{
    		selectContext();
    		getRootPane().setDefaultButton(okButton);
		}
		else if (source == serverButton)	// Select Server
		{
    		selectServer();
    		getRootPane().setDefaultButton(okButton);
		}
	}

	private void okAction()
	{
		String tmp = treeText.getText();
		String cxt = contextText.getText();
		String srv = serverText.getText();
		// All three fields must be non-empty. Otherwise an error is shown, the dialog stays open
		// and buttonPressed is unchanged.
		if (((tmp.length()>0) && (cxt.length()>0) && (srv.length()>0)))
		{
			nssC1LibMain.setTreeName(tmp);
			nssC1LibMain.setContextName(cxt);
			nssC1LibMain.setServerName(srv);
			buttonPressed = 1;
			try
			{
				setVisible(false);
			}
			catch (Exception ex)
			{
			}
		} else
			BuildC1ServerMessage.displayError(null, resources.getString("SelectTreeAndServerInfoError"));
	}

	private void selectTree()
	{
		// The wait cursor stays up while the modal picker is open, because the picker's
		// constructor returns only after it closes.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// get the tree name from the tree picker dialog
		TreePickerDlg dlg = new TreePickerDlg(nssC1LibMain.shell, treeName);
		// When you get back could be a new tree name so select the new name
		if (dlg.getButtonPressed() == 1)
		{
			treeName = dlg.getTreeName();
			// An empty name chosen in the picker leaves the tree field as it was.
			if (treeName.length() > 0)
			    treeText.setText(treeName);
		}
		dlg.dispose();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	private void selectContext()
	{
		// Browsing contexts needs a tree to search in, so an empty tree field stops here with an
		// error.
		if (treeText.getText().length() == 0) {
            BuildC1ServerMessage.displayError(null, resources.getString("SelectContextError"));
            return;
        }

		String[] oclasses = new String[2];
		oclasses[0] = "Organization";
		oclasses[1] = "Organizational Unit";
		ObjectEntry contextOE = nssC1LibMain.selectObject(treeText.getText(), oclasses);
		if (contextOE != null) {
			String temp = contextOE.getFullName();
            // Drops everything up to the first "/", so "T/A.B" becomes "A.B". If there is no "/",
            // indexOf gives -1 and the whole name is kept.
            temp = temp.substring(temp.indexOf("/", 0)+1);
            contextText.setText(temp);
		}
	}

	private void selectServer()
	{
		if (treeText.getText().length() == 0 || contextText.getText().length() == 0) {
            BuildC1ServerMessage.displayError(null, resources.getString("SelectServerError"));
            return;
        }

        // Server browsing is rooted at tree/context, so both fields must be filled first.
        String contextPath = treeText.getText() + "/" + contextText.getText();
		String[] oclasses = new String[2];
		oclasses[0] = "NCP Server";
		oclasses[1] = "NCS:NetWare Cluster";
		ObjectEntry contextOE = nssC1LibMain.selectObject(contextPath, oclasses);
		if (contextOE != null) {
			// The server field gets the short name, while the context is derived from the full
			// name below.
			serverName = contextOE.getName();
			serverText.setText(serverName);
			String temp = contextOE.getFullName();
            temp = temp.substring(temp.indexOf("/", 0)+1);   // lose the treeName
            // For example, "T/S.A.B" first becomes "S.A.B" and then "A.B", so the context field
            // switches to the server's container.
            temp = temp.substring(temp.indexOf(".", 0)+1);  // lose the serverName
            contextText.setText(temp);
		}
	}

	/**
	 * Launches the online help for this dialog.
	 */ 
	public void showHelp()
	{
	    theShell.launchHelp( "novellnss", "diskadmin", this );
	}
}
