/*
 * Shows a modal Swing dialog where the user picks one of three VLDB repair levels for the current
 * server, then asks the server to run that repair. The constructor builds the layout and shows the
 * dialog, and the call blocks until OK or Cancel hides it. OK sends level 1, 2 or 3 through
 * LinkMain.buildLinkMessage. If the server reports that the VLDB service is running or stopped,
 * the dialog offers to stop or start it and retries the repair once. Selecting a radio button
 * swaps the explanation in the info label, and callers read getPressedButton afterwards.
 */
package com.novell.nss.link;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.nss.c1common.BuildC1ServerMessage;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class VLDBRepairLevelDialog extends javax.swing.JDialog implements ActionListener, ItemListener
{

    /**
     * Shared resource lookup for every caption, mnemonic and message string the dialog shows.
     */
    private static final NSSLinkTools linkRes = new NSSLinkTools();

    private Window parentWindow;
    private Frame parent;
    private Shell theShell;

    boolean frameSizeAdjusted = false;
    private JButton okButton, cancelButton, helpButton;
    private NWrapLabel infoLabel = null;

    private JRadioButton lowRepair = new JRadioButton();
    private JRadioButton midRepair = new JRadioButton();
    private JRadioButton hiRepair = new JRadioButton();
    
    /**
     * 1 after OK, 2 after Cancel; it stays 2 if the dialog is dismissed any other way.
     */
    private int buttonPressed;

    public VLDBRepairLevelDialog(Frame parent, Window parentWindow, Shell theShell)
    {
        super(parent);
        this.parent = parent;
        this.parentWindow = parentWindow;
        this.theShell = theShell;
        // Set before the dialog is shown, so closing it from the title bar still reports Cancel.
        buttonPressed = 2;
        initDialog();
        // The dialog is modal, so this call blocks until closeDialog hides it; the whole
        // interaction finishes before the constructor returns.
        setVisible(true);
    }

    private void initDialog()
    {

        // The formatted title carries the server name and is reused as the title of the warning
        // and error boxes below.
        this.setTitle(MessageFormat.format(linkRes.getString("VLDBRepairLevelTitle"), new Object[] {LinkMain.getServerName()}));
        this.setSize(407, 347);
        this.setResizable(false);
        this.setModal(true);

        this.setLocationRelativeTo(parent);

        this.setVisible(false);

        // Every component below is added with gridwidth REMAINDER, so each one gets its own row in
        // the grid.
        this.getContentPane().setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.weightx = 1;
        c.weighty = 1;
        c.anchor = GridBagConstraints.NORTH;

        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new java.awt.Insets(10, 10, 0, 10);

        JPanel infoPanel = new JPanel(null, true);
        NConeFactory.novellJPanel(infoPanel, "", "");
        infoPanel.setLayout(new BorderLayout());
        getContentPane().add(infoPanel, c);

        getContentPane().add(Box.createHorizontalStrut(10), c);
        getContentPane().add(Box.createVerticalStrut(10), c);

        // The starting text matches the high level, which is the button selected by default
        // further down.
        infoLabel = new NWrapLabel(linkRes.getString("repairHiLevelInfo"), false)
        {

            // A fixed 375x80 size keeps the dialog from resizing when itemStateChanged swaps in
            // explanations of different lengths.
            public Dimension getPreferredSize()
            {
                return new Dimension(375, 80);
            }

            // Returning the preferred size here stops GridBagLayout from shrinking the label below
            // 375x80.
            public Dimension getMinimumSize()
            {
                return getPreferredSize();
            }
        };

        infoPanel.add(infoLabel, "Center");

        // The group makes the three levels mutually exclusive, so getRepairLevel only ever sees
        // one of them selected.
        ButtonGroup repair_group = new ButtonGroup();
        repair_group.add(lowRepair);
        repair_group.add(midRepair);
        repair_group.add(hiRepair);

        JPanel radiopanel = new JPanel();
        NConeFactory.novellJPanel(radiopanel, "", "");
        radiopanel.setLayout(new BoxLayout(radiopanel, BoxLayout.Y_AXIS));

        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new java.awt.Insets(10, 10, 10, 10);
        getContentPane().add(radiopanel, c);
        getContentPane().add(Box.createHorizontalStrut(10), c);
        getContentPane().add(Box.createVerticalStrut(10), c);
        
        lowRepair.setText(linkRes.getString("repairLowLevel"));
        NConeFactory.novellJRadioButton(lowRepair, Loc.removeHotChar(linkRes
                .getString("repairLowLevel")), "");
        // The mnemonic is the first character of a separate resource string, so that string must
        // not be empty or charAt throws.
        lowRepair.setMnemonic((int) linkRes.getString("repairLowLevelMnemonic").charAt(0));
        lowRepair.addItemListener(this);        
        radiopanel.add(lowRepair);
        
        midRepair.setText(linkRes.getString("repairMidLevel"));
        NConeFactory.novellJRadioButton(midRepair, Loc.removeHotChar(linkRes
                .getString("repairMidLevel")), "");
        midRepair.setMnemonic((int) linkRes.getString("repairMidLevelMnemonic").charAt(0));
        midRepair.addItemListener(this);
        // The middle level needs at least two VLDB replica servers; a null list is treated the
        // same as an empty one, and the button is disabled.
        if( LinkMain.myVLDBReplicaServers == null || LinkMain.myVLDBReplicaServers.size() < 2 )
        	midRepair.setEnabled(false);
        radiopanel.add(midRepair);
 
        hiRepair.setText(linkRes.getString("repairHiLevel"));
        NConeFactory.novellJRadioButton(hiRepair, Loc.removeHotChar(linkRes
                .getString("repairHiLevel")), "");
        hiRepair.setMnemonic((int) linkRes.getString("repairHiLevelMnemonic").charAt(0));
        // The button is selected before its listener is added, so no item event fires here, and
        // the label already holds the matching text.
        hiRepair.setSelected(true);
        hiRepair.addItemListener(this);
        radiopanel.add(hiRepair);
        
        JPanel bpanel = new JPanel(null, true);
        NConeFactory.novellJPanel(bpanel, "", "");
        bpanel.setLayout(new FlowLayout());

        c.weightx = 1;
        c.weighty = 1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        // gridheight REMAINDER places the button panel on the last row of the layout.
        c.gridheight = GridBagConstraints.REMAINDER;
        c.insets = new java.awt.Insets(10, 10, 10, 10);
        getContentPane().add(bpanel, c);
        getContentPane().add(Box.createHorizontalStrut(10), c);

        this.okButton = new JButton(linkRes.getString("OKButton"));
        NConeFactory.novellJButton(okButton, Loc.removeHotChar(linkRes.getString("OKButton")),
                "");
        bpanel.add(okButton);
        okButton.addActionListener(this);

        this.cancelButton = new JButton(linkRes.getString("CancelButton"));
        NConeFactory.novellJButton(cancelButton, Loc.removeHotChar(linkRes
                .getString("CancelButton")), "");
        bpanel.add(cancelButton);
        cancelButton.addActionListener(this);

        this.helpButton = new JButton(linkRes.getString("HelpButton"));
        NConeFactory.novellJButton(helpButton, Loc.removeHotChar(linkRes.getString("HelpButton")),
                "");
        helpButton.setMnemonic(linkRes.getString("HelpButtonMnemonic").charAt(0));
        bpanel.add(helpButton);
        helpButton.addActionListener(this);
        
        this.setName("VLDBRepairLevel");
        lowRepair.setName("LowRepairLevel");
        midRepair.setName("MidRepairLevel");
        hiRepair.setName("HiRepairLevel");
        okButton.setName("OKVLDBRepair");
        cancelButton.setName("cancelVLDBRepair");
        helpButton.setName("VLDBRepairHelp");
    }

	public void actionPerformed(ActionEvent e)
	{
        int ccode;
        Object theObject = e.getSource();

        // The isEnabled checks make events from disabled buttons do nothing.
        if (theObject == okButton && okButton.isEnabled())
        {
        	// A return code of 0 means the repair request succeeded; negative codes select the
        	// handling below.
        	ccode = LinkMain.buildLinkMessage.RepairVLDB(getRepairLevel());
        	if( ccode != 0 )
        	{
        		switch (ccode)
				{
					// A warning result of 16 is taken as the user declining, and ccode is reset to
					// 0 so no error is shown. Any other result stops the service and retries the
					// repair.
					case -16: // vldb is up need to shut it down
						if( BuildLinkMessage.displayWarningWithCancel(MessageFormat.format(linkRes.getString("VLDBRepairLevelTitle"),
																					   new Object[] {LinkMain.getServerName()}),
																					   linkRes.getString("vldbRepairServiceUpWarning")) == 16 )
						{
							ccode = 0;
						}
						else
						{
							// The repair is retried only if stopping the service returned 0; a
							// failed stop or a failed retry falls through to the error reporting
							// below.
							ccode = LinkMain.buildLinkMessage.StopVLDBservice();
    	        			if( ccode == 0 )
    	        			{
    	        				ccode = LinkMain.buildLinkMessage.RepairVLDB(getRepairLevel());
    	        			}
						}
					break;

					case -15: // vldb is not up need to start it
						if( BuildLinkMessage.displayWarningWithCancel(MessageFormat.format(linkRes.getString("VLDBRepairLevelTitle"),
																					   new Object[] {LinkMain.getServerName()}),
																					   linkRes.getString("vldbRepairServiceNotUpWarning")) == 16 )
						{
							ccode = 0;
						}
						else
						{
							// Same flow as the -16 case, but the service is started before the
							// single retry.
							ccode = LinkMain.buildLinkMessage.StartVLDBservice();
    	        			if( ccode == 0 )
    	        			{
    	        				ccode = LinkMain.buildLinkMessage.RepairVLDB(getRepairLevel());
    	        			}
						}
					break;
				}
        	}
        	// This reports whichever code is left, from either the first attempt or the retry. For
        	// example, a retry that again returns -16 reaches the default branch.
        	if( ccode != 0 )
        	{
        		switch(ccode)
        		{
        		case -3000: // no database
					BuildC1ServerMessage.displayError(MessageFormat.format(linkRes.getString("VLDBRepairLevelTitle"),
							   new Object[] {LinkMain.getServerName()}),
							   linkRes.getString("vldbRepairNoDBError"));
					break;

        		case -17:	// one already running
					BuildC1ServerMessage.displayError(MessageFormat.format(linkRes.getString("VLDBRepairLevelTitle"),
							   new Object[] {LinkMain.getServerName()}),
							   linkRes.getString("vldbRepairAlreadyRunningError"));
					break;

        		default:
        			 BuildLinkMessage.displayLinkError(ccode);
        			break;
        		}
        	}
        	
            // The dialog closes and reports 1 even when the repair failed or the user declined the
            // warning.
            closeDialog();
            buttonPressed = 1;
        }
        else if (theObject == cancelButton && cancelButton.isEnabled())
        {
            closeDialog();
            buttonPressed = 2;
        }
        else if (theObject == helpButton && helpButton.isEnabled())
		{
			showHelp();
		}
  	}

    /**
     * Any exception thrown while hiding the dialog is silently ignored.
     */
    private void closeDialog()
    {
        try
        {
            setVisible(false);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Maps the selection to 1 (low), 2 (mid) or 3 (high). High is also the fallback when neither
     * low nor mid is selected.
     */
    private int getRepairLevel()
    {
    	int level;
    	
    	if( lowRepair.isSelected() )
    		level = 1;
    	else
    		if( midRepair.isSelected() )
    			level = 2;
    		else
    			level = 3;
    	
    	return level;
    }
    
    public int getPressedButton()
    {
        return buttonPressed;
    }
    
	public void showHelp()
	{
		// Opens the help topic through the console shell, using the parent window as the owner.
		theShell.launchHelp("novellnss",
				  			"vldbrepair",
				  			parentWindow);
	}

	/**
	 * Only SELECTED events change the text, so the DESELECTED event from the previously chosen
	 * button is ignored and the label follows the newly chosen level.
	 */
	public void itemStateChanged(ItemEvent item)
	{
		Object obj = item.getSource();
		int state = item.getStateChange();
		if( obj == lowRepair && state == ItemEvent.SELECTED )
		{
			infoLabel.setText(linkRes.getString("repairLowLevelInfo"));
		}
		else
			if( obj == midRepair && state == ItemEvent.SELECTED )
			{
				infoLabel.setText(linkRes.getString("repairMidLevelInfo"));				
			}
			else
				if( obj == hiRepair && state == ItemEvent.SELECTED )
				{
					infoLabel.setText(linkRes.getString("repairHiLevelInfo"));				
				}
	}
}
