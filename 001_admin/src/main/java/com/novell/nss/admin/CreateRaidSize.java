/*
 * Final page of RAID creation: the user picks a stripe size in KB and a RAID type. finish copies
 * both into StorageMain.NewRaidDevice, converting the stripe size to bytes, and sends
 * createRaidDevice to the server. It then runs CreateRaidGetDevice.checkForRAIDErrors on the reply
 * and reloads the storage state. finish always returns true, so the outcome is reported through
 * wasFinishSuccessful.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.nss.c1common.xmlElement;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CreateRaidSize extends NWizardPage
{
	
	private static final NSSAdminTools adminRes = new NSSAdminTools();
	private Shell theShell;
	private NWizard wizard;
	private JComboBox stripeCombo;
	private JComboBox typeCombo;

	/**
	 * False until finish runs, then true only when the server reply shows no RAID error.
	 */
	private boolean finishSuccess;
	private String helpFile = null;
	
	/**
	 * Stripe sizes in KB, kept as strings because the combo shows and returns them as text; finish
	 * parses the selected one.
	 */
	String [] stripeSizeList = {"4", "8", "16", "32", "64", "128", "256"};
	
	public CreateRaidSize(NWizard wiz, Shell shell, String helpPath)
	{
		super(wiz);
		wizard = wiz;
		theShell = shell;
		helpFile = helpPath;
		stripeCombo = new JComboBox(stripeSizeList);
		typeCombo = new JComboBox();
		initWindow();
	}
	
	private void initWindow()
	{
		// Header label in the north and options in the center. The options hold the stripe row on
		// top and the RAID type row below it.
		setLayout(new BorderLayout(10,10));
		JPanel headerPanel = new JPanel(new BorderLayout(10,10));
		NConeFactory.novellJPanel(headerPanel, "", "");
		add(headerPanel, BorderLayout.NORTH);
		headerPanel.add(new NWrapLabel(adminRes.getString("createRaidSizeInfo"), false));
		
		JPanel innerPanel = new JPanel(new BorderLayout(10,10));
		NConeFactory.novellJPanel(innerPanel, "", "");
		add(innerPanel,BorderLayout.CENTER );
		//add stripe size section
		JPanel stripePanel = new JPanel(new GridLayout(1,3));
		NConeFactory.novellJPanel(stripePanel, "", "");
		innerPanel.add(stripePanel, BorderLayout.NORTH);
		//add stripe label box
		JLabel sizeLabel = new JLabel(adminRes.getString("StripeSizeLabelKB"));
		NConeFactory.makeRelation(sizeLabel, stripeCombo);
		sizeLabel.setLabelFor(stripeCombo);
		stripePanel.add(sizeLabel);
		//add stripe combo box with data to select from
		stripePanel.add(stripeCombo);
		// "64" matches an entry in stripeSizeList, so it becomes the default selection.
		stripeCombo.setSelectedItem("64");
		//add blank label next to stripe combo
		stripePanel.add(NConeFactory.novellJLabel(new JLabel(""),"", ""));
		
		JPanel selectRaidPanel;
		//add Panel to hold Raid Type Combo box
		
		selectRaidPanel = new JPanel(new BorderLayout());
		NConeFactory.novellJPanel(selectRaidPanel, "", "");
		innerPanel.add(selectRaidPanel, BorderLayout.CENTER);
		JPanel raidTypePanel = new JPanel(new GridLayout(1,3));
		NConeFactory.novellJPanel(raidTypePanel, "", "");
		selectRaidPanel.add(raidTypePanel, BorderLayout.NORTH);
		//add label
		JLabel raidLabel = new JLabel(adminRes.getString("raidType"));
		NConeFactory.makeRelation(raidLabel, typeCombo);
		raidTypePanel.add(raidLabel);
		//add combo box with list of entries
		raidTypePanel.add(typeCombo);
		//add blank label next to combo box
		raidTypePanel.add(NConeFactory.novellJLabel(new JLabel(""), "",""));
		

		fillRaidTypeCombo();		
	}
	
	public void help()
	{
		theShell.launchHelp( "novellnss",  helpFile, wizard );		
	}
	
	public int onActivate(int direction)
	{
		
		int status = super.onActivate(direction);

		return status;
	}
	
	public boolean finish()
	{
		// Reset first so a repeated finish cannot report an earlier success.
		finishSuccess = false;
		int homeRaidSize = 0;
		// The selected text is parsed to a long, for example "64" to 64. It is then turned back
		// into a string and a double, 64.0, for convertSizeToBytes. The power comes from the
		// "kbString" resource via getPowerInt.
		long raidStripeSize = Long.valueOf((String)stripeCombo.getSelectedItem()).longValue();
		//save raid stripe size
		StorageMain.NewRaidDevice.setRaidStripeSize(StorageMain.convertSizeToBytes(Double.valueOf(String.valueOf(raidStripeSize)).doubleValue(), StorageMain.getPowerInt(adminRes.getString("kbString")) ));
		//save raid type
		StorageMain.NewRaidDevice.setRaidType((String)(typeCombo.getSelectedItem()));
		Cursor saveCursor = getCursor();
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// Sends the whole NewRaidDevice, including values set by earlier pages, and receives the
		// server reply as an xmlElement.
		xmlElement raidResult = StorageMain.buildServerMessage.createRaidDevice(StorageMain.NewRaidDevice);
		// checkForRAIDErrors returns true when it finds an error, so the result is negated.
		finishSuccess = !CreateRaidGetDevice.checkForRAIDErrors(raidResult);
		//Refresh the Tree Views
		StorageMain.statStorage.initialize();
		setCursor(saveCursor);
        
		return true;
	}
	
	public boolean wasFinishSuccessful()
	{
	
		return finishSuccess;
	}

	private void fillRaidTypeCombo()
	{
		// The combo offers a single RAID type, so finish always sends this entry.
		typeCombo.addItem(adminRes.getString("raidType0"));
	}

}
