/*
 * Collects the name for a logical volume, either for a new one or for an existing one. The create
 * path stores the name in StorageMain.NewLogicalVol from nextPage. The edit path acts in finish:
 * it checks the name against the volume's pool, then either records a salvage name on the object
 * or sends a rename to the server and reloads the storage state and the console tree. The
 * constructor that receives a LogicalVolume sets the mode, and onActivate builds the wizard title
 * from the original name.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.Cursor;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class CreateGetLVolName extends NWizardPage
{
	private static final NSSAdminTools adminRes = new NSSAdminTools();
	
	private Shell theShell;
	private NWizard wizard;
	private JTextField nameText = new JTextField(20);
	private LogicalVolume editObject;
	/**
	 * Original name of the edited volume; stays empty in create mode, so the title has no name
	 * appended and the text field starts blank.
	 */
	private StringBuffer origName = new StringBuffer();
	private String helpFile;
	private boolean salvageProcess;
	
	public CreateGetLVolName(NWizard wiz, String infoLine, Shell shell, String helpPath)
	{
		super(wiz);
		theShell = shell;
		wizard = wiz;
		helpFile = helpPath;
		editObject = null;
		salvageProcess = false;
		initWindow(infoLine);
	}
	/**
	 * Edit mode: editLVol is dereferenced at once, so it must not be null. Next is disabled and
	 * Finish enabled because editing ends on this page.
	 */
	public CreateGetLVolName(NWizard wiz, String infoLine, LogicalVolume editLVol, boolean salvageProcess, Shell shell, String helpPath)
	{
		super(wiz);
		theShell = shell;
		wizard = wiz;
		helpFile = helpPath;
		editObject = editLVol;
		origName.append(editObject.getVolumeName());
		this.salvageProcess = salvageProcess;
		initWindow(infoLine);
		wiz.setNextButton(false);
		wiz.setFinishButton(true);
		
	}

	private void initWindow(String infoLine)
	{
		// With a null layout, each setBounds call below gives absolute pixel positions.
		setLayout(null);
		NWrapLabel nameHeader = new NWrapLabel( infoLine, false );
		add(nameHeader);
		nameHeader.setBounds(6, 0, 340, 120);
		
		JLabel nameLabel = new JLabel();
		nameLabel.setText(adminRes.getString("nameLabel"));
		nameLabel.setLabelFor(nameText);
		add(nameLabel);
		nameLabel.setBounds(12, 124, 50, 20);
		
		nameText.setText(origName.toString());
		
		NConeFactory.novellJTextField(nameText, infoLine + Loc.removeHotChar(adminRes.getString("nameLabel")), "");
		Loc.setText(nameLabel, nameText, adminRes.getString("nameLabel"));
		// Selecting the prefilled name lets the first keystroke replace it.
		nameText.selectAll();
		add(nameText);
		nameText.setBounds(58,124,200,20);
		nameText.requestFocus();		
	}
	
	public void help()
	{
		theShell.launchHelp( "novellnss",  helpFile, wizard );		
	}
	public int onActivate(int direction)
	{
		int status = super.onActivate(direction);
		String action;
		if(editObject == null)
		{
			action = adminRes.getString("lVolCreateTitle");
		}
		else
		{
			action = adminRes.getString("lVolRenameTitle");
		}
		wizard.setTitle(action + origName.toString());
		nameText.requestFocus();
		return status;
	}
	/**
	 * Returns -1 to keep the wizard on this page; a blank or all-space entry is rejected, and "
	 * vol1 " is stored as "VOL1".
	 */
	public int nextPage()
	{
		String newName = nameText.getText();
		if(newName == null || newName.trim().compareTo("") == 0)
		{
			BuildServerMessage.displayServerError(2, newName);
			return -1;
		}
		newName = newName.toUpperCase();
		newName = newName.trim();
		
		StorageMain.NewLogicalVol.setVolumeName(newName);
		return super.nextPage();
	}
	/**
	 * Every path returns true.
	 */
	public boolean finish()
	{	
		int errCode;		
		String newName = nameText.getText();
		newName = newName.toUpperCase().trim();

		if(newName == null || newName.compareTo("") == 0)
		{
			BuildServerMessage.displayServerError(2, newName);
			return true;
		}
		String poolName = null;
		// The pool used for validation comes from getLogicalVolumePoolName in salvage mode and
		// from getPoolName otherwise.
		if(salvageProcess)
		{
			poolName = editObject.getLogicalVolumePoolName();
		}
		else
		{
			poolName = editObject.getPoolName();
		}
		errCode = testName(poolName, newName);
		if(errCode != 0)
			return true;
		
		// The comparison ignores case, so entering "vol1" for "VOL1" makes no server call.
		if(newName.equalsIgnoreCase(origName.toString()))
		{
			return true;
		}
		
		// Salvage mode only sets the new name on the object; no server request or refresh follows.
		if(salvageProcess)
		{
			editObject.setVolumeSalvageName(newName);
			return true;
		}	
		
		// The wait cursor covers the rename and the reload and is restored at the end.
		Cursor saveCursor = getCursor();
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		errCode = StorageMain.buildServerMessage.renameVolume(origName.toString(), newName, false);
		
		if(errCode != 0)
		{
			BuildServerMessage.displayError(null, adminRes.getString("ChangeNameError"));
			String oldName = origName.toString();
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
	
	private int testName(String poolName, String newName)
	{ 
		// A nonzero result means the name is rejected for that pool.
		return LogicalVolume.validVolumeName(poolName, newName);
	}
}
