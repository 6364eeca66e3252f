/*
 * Collects a name for a new volume or pool, or renames an existing one. In create mode, onActivate
 * reads the type from StorageMain.NewVolume, and nextPage checks syntax and uniqueness. It then
 * writes the name into NewVolume, adds the LSS type for a pool, and clears the cluster virtual
 * server before moving on. In edit mode, the constructor takes a Volume and shows only Finish.
 * finish picks renameVolume or renamePool from the type of the first partition, then reloads the
 * storage state and the console tree. onActivate titles the wizard and shows the pool type
 * controls only when a pool is being created.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.Cursor;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/*
 * <p><b>Description:</b>
 *									Wizard for creating or renaming a <code>volume</code> or <code>pool</code>
 */
public class CreateGetName extends NWizardPage
{
	private static final NSSAdminTools adminRes = new NSSAdminTools();
	
	private Shell theShell;
	private NWizard wizard;
	private JTextField nameText = new JTextField(20);
	private JComboBox poolTypeCombo;
	private JLabel poolTypeLabel = new JLabel();
	private Volume editObject;
	/**
	 * Starts at 1 and is set to 2 before an empty-name message is shown.
	 */
	private int errorType = 1;
	/**
	 * Type code, 101 for a volume and 105 for a pool; fixed by the edit constructor, refreshed on
	 * each activation in create mode.
	 */
	private int createType;
	private String helpFile =  null;
	/**
	 * Appended to the wizard title; empty in create mode.
	 */
	private String newObjectName = "";
	
	public CreateGetName(NWizard wiz, String infoLine, Shell shell, String helpPath)
	{
		super(wiz);
		setLayout(null);
		editObject = null;
		wizard = wiz;
		theShell = shell;
		helpFile = helpPath;
		initWindow(infoLine);
		
	}
	/**
	 * Edit mode: the field is filled after initWindow, and novellJTextField is called again with
	 * the current name appended to infoLine.
	 */
	public CreateGetName(NWizard wiz, String infoLine, Volume myObject, Shell shell, String helpPath)
	{
		super(wiz);
		setLayout(null);
		editObject = myObject;
		createType = editObject.getVolumeType();
		newObjectName = editObject.getVolumeName();
		wizard = wiz;
		theShell = shell;
		helpFile = helpPath;
		initWindow(infoLine);
		nameText.setText(editObject.getVolumeName());
		NConeFactory.novellJTextField(nameText, infoLine + nameText.getText(), "");
		wiz.setNextButton(false);
		wiz.setFinishButton(true);
	}
	
	private void initWindow(String infoLine)
	{
		NWrapLabel nameHeader = new NWrapLabel( infoLine, false );
		add(nameHeader);
		nameHeader.setBounds(6, 0, 340, 96);
		
		JLabel nameLabel = new JLabel();
		nameLabel.setText(adminRes.getString("nameLabel"));
		nameLabel.setLabelFor(nameText);
		add(nameLabel);
		nameLabel.setBounds(12, 120, 60, 24);
		
		NConeFactory.novellJTextField(nameText, infoLine + Loc.removeHotChar(adminRes.getString("nameLabel")), "");
		Loc.setText(nameLabel, nameText, adminRes.getString("nameLabel"));
		add(nameText);
		nameText.setBounds(72,120,200,24);
		nameText.requestFocus();
		
		// The pool type row is always added; onActivate decides whether it is visible.
		poolTypeLabel.setText(adminRes.getString("poolLSSType"));
		add(poolTypeLabel);
		poolTypeLabel.setBounds(12, 168, 60,24);
		poolTypeCombo = new JComboBox();
		NConeFactory.makeRelation(poolTypeLabel, poolTypeCombo);
		Loc.setText(poolTypeLabel, poolTypeCombo, adminRes.getString("poolLSSType"));
		add(poolTypeCombo);
		poolTypeCombo.setBounds(72, 168, 100, 24);
		
		fillLSSTypeCombo();		
	}
	
	public void help()
	{
		theShell.launchHelp( "novellnss",  helpFile, wizard );		
	}
	public int onActivate(int direction)
	{
		int status = super.onActivate(direction);
		// In create mode the type follows whatever StorageMain.NewVolume holds each time the page
		// is shown.
		if(editObject == null)
		{
			createType = StorageMain.NewVolume.getVolumeType();
		}
		// 101 is a volume, 105 a pool
		if(createType == 101)
		{
			String action;
			if(editObject == null)
			{
				action = adminRes.getString("volCreateTitle");
			}
			else
			{
				action = adminRes.getString("volRenameTitle");
			}
			wizard.setTitle( action + newObjectName );
		}
		else
		{
			String action;
			if(editObject == null)
			{
				action = adminRes.getString("poolCreateTitle");
			}
			else
			{
				action = adminRes.getString("poolRenameTitle");
			}
			wizard.setTitle(action + newObjectName);
		}
		nameText.requestFocus();
		// Shown only when creating a pool: type 105 with no edited object. Volumes and renames
		// hide it.
		poolTypeLabel.setVisible(createType == 105 && editObject == null);
		poolTypeCombo.setVisible(createType == 105 && editObject== null);
		return status;
	}
	public int nextPage()
	{
		String newName = nameText.getText();
		if(newName == null || newName.compareTo("") == 0)
		{
			errorType = 2;
			BuildServerMessage.displayServerError(errorType, newName);
			return -1;
		}
		
		// The name is upper-cased and trimmed here, so NewVolume receives the same form that
		// testName checks.
		newName = newName.toUpperCase().trim();
		// Any nonzero result keeps the wizard on this page.
		int errCode = testName(newName);
		if(errCode == 0)
		{
			StorageMain.NewVolume.setVolumeName(newName);
			if(createType == 105)
			{
				// The combo holds the single entry added by fillLSSTypeCombo.
				StorageMain.NewVolume.setPoolLSSType((String)poolTypeCombo.getSelectedItem());
			}
			// The cluster virtual server is cleared so the new volume starts without one.
			StorageMain.NewVolume.setClusterVirtualServer(null);
			return super.nextPage();
		}
		return -1;
	}
	public boolean finish()
	{
		int finishComplete;
		
		String newName = nameText.getText();
		newName = newName.toUpperCase().trim();

		if(newName == null || newName.compareTo("") == 0)
		{
			errorType = 2;
			BuildServerMessage.displayServerError(errorType, newName);
			return true;
		}
		
		int errCode = testName(newName);
		String origName = editObject.getVolumeName();
		// This local shadows the field and is taken from the first partition, so the edited object
		// needs at least one partition. For example, 105 there selects renamePool.
		int createType = editObject.getPartitionList()[0].getPartitionType();
		if(errCode != 0)
			return true;
		//this is change name not cancel so go ahead and rename
		if(newName.equalsIgnoreCase(origName))
		{
			return true;
		}
		// Preset to -1 so that a type other than 101 or 105 makes no server call and ends in the
		// error message.
		finishComplete = -1;
		Cursor saveCursor = getCursor();
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		if(createType == 101)
		{
			finishComplete = StorageMain.buildServerMessage.renameVolume(origName, newName, false);
		}
		else if(createType == 105)
		{
			finishComplete = StorageMain.buildServerMessage.renamePool(origName, newName, false);
			
		}
		if(finishComplete != 0)
		{
			BuildServerMessage.displayError(null, adminRes.getString("ChangeNameError"));
			origName = origName.toString();
			
		}
		//Refresh the Tree Views
		StorageMain.statStorage.initialize();
		theShell.refreshEntireTree();
		setCursor(saveCursor);
        
		return true;
	}
	public boolean wasFinishSuccessful()
	{
		return true;
	}
	private void fillLSSTypeCombo()
	{
		poolTypeCombo.addItem(adminRes.getString("ZLSSType"));
	}
	/**
	 * Upper-cases and trims again, which leaves an already normalised name unchanged. It returns 0
	 * when the name passes both StorageMain.validNameSyntax and Volume.isUniqueName, and 42 when
	 * either check fails. Syntax is checked first.
	 */
	private int testName(String newName)
	{ 
		int errCode = 0;
		newName = newName.toUpperCase();
		newName = newName.trim();
		if(!StorageMain.validNameSyntax(newName))
		{
			errCode = 42;
			return errCode;
		}
		
		if(!Volume.isUniqueName(newName))
		{
			errCode = 42;
		}
		return errCode;
	}
}
