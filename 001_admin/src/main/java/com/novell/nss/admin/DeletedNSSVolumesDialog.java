/*
 * A modal dialog that lists a pool's deleted volumes awaiting purge and lets the user salvage,
 * purge, pause or resume them. The constructor builds the widgets with initWindow, then
 * fillVolumeListbox reads the pool's purge list and updateFields shows the selected entry's dates,
 * state, buttons and info label. The volumes vector and the list model are kept index-aligned, so
 * a list index picks the raw entry string that the server calls receive. After each salvage,
 * purge, pause or refresh, the handler refetches the pool's properties by name and refills the
 * list, which reselects the last shown name.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DeletedNSSVolumesDialog extends JDialog implements ActionListener, ListSelectionListener
{
	private static final NSSAdminTools adminRes = new NSSAdminTools();
	/**
	 * Replaced with freshly fetched properties after every server action, so fillVolumeListbox
	 * always reads the current purge list.
	 */
	PoolProperties poolProperties;
	/**
	 * Scratch parse of one raw entry, reassigned for each entry during filling and on each field
	 * update.
	 */
	LogicalVolume deletedVol=null;
	private Shell theShell;
	private String poolName;
	/**
	 * Written by updateFields and matched during refill to restore the selection; while still null
	 * no name matches, so the first entry is selected.
	 */
	private String lastSelectedName;

	/**
	 * Raw entry strings, with entries lacking a delete name removed so that index i here matches
	 * row i of listmodel.
	 */
	Vector volumes;

	DefaultListModel listmodel;
	JList displayList;
	/**
	 * Stays -1 until the list is first filled; valueChanged compares against it to skip redundant
	 * updates.
	 */
	private int selectedIndex=-1;

	JLabel deleteTime = new JLabel();
	JLabel purgeTime = new JLabel();
	JLabel deleteState = new JLabel();
	/**
	 * All four wrap labels share one rectangle, so updateFields hides them all and then shows at
	 * most one.
	 */
	NWrapLabel purgeError = new NWrapLabel(NSSAdminTools.getString("volPurgeError"));
	NWrapLabel undeleteError = new NWrapLabel(NSSAdminTools.getString("volUndeleteError"));
	NWrapLabel pausePurgeInfo=new NWrapLabel(NSSAdminTools.getString("volPausePurgeInfo"));
	NWrapLabel pauseUndeleteInfo=new NWrapLabel(NSSAdminTools.getString("volPauseSalvageInfo"));

	JButton helpButton=new JButton();
	JButton closeButton=new JButton();
	JButton pauseButton=new JButton();
	JButton purgeButton=new JButton();
	JButton salvageButton=new JButton();
	JButton refreshButton=new JButton();

	long maxSize;


	public DeletedNSSVolumesDialog(PoolProperties props, Shell theShell)
	{
		// The owner is a new hidden frame and the title is the localized prefix followed by the
		// pool name.
		super(new JFrame(), NSSAdminTools.getString("lVolDeleteTitle") + props.getPoolName(), true);
		setName("DeleteNSSVolumesDialog");
		this.theShell=theShell;
		poolProperties=props;
		poolName=poolProperties.getPoolName();
		setFont(new Font("Dialog", 1, 12));
		setLocation(300, 300);
		setSize(600, 280);
		setResizable(false);
		setModal(true);
		setVisible(false);

		//get the volume list and add widgets
		this.initWindow();
		this.fillVolumeListbox();
		// Because the dialog is modal, this call blocks the constructor until the dialog is
		// closed.
		this.setVisible(true);
		}

	private void initWindow()
	{
		// With a null layout, every widget is placed only by its setBounds call.
		getContentPane().setLayout(null);
		listmodel = new DefaultListModel();
		displayList = new JList(listmodel);
		getContentPane().add(displayList);
		displayList.setBounds(10, 10, 175, 200);
		// fillVolumeListbox detaches this listener briefly while it sets the selection itself.
		displayList.addListSelectionListener(this);

		JLabel label1 = new JLabel(NSSAdminTools.getString("objectDeleteDate"));
		NConeFactory.novellJLabel( label1, Loc.removeHotChar(NSSAdminTools.getString( "objectDeleteDate" )), "");
		getContentPane().add(label1);
		label1.setBounds(200, 50, 150, 14);
		getContentPane().add(deleteTime);
		deleteTime.setBounds(350, 50, 200, 14);

		JLabel label2 = new JLabel(NSSAdminTools.getString("objectPurgeDate"));
		NConeFactory.novellJLabel( label2, Loc.removeHotChar(NSSAdminTools.getString( "objectPurgeDate" )), "");
		getContentPane().add(label2);
		label2.setBounds(200, 70, 150, 14);
		getContentPane().add(purgeTime);
		purgeTime.setBounds(350, 70, 200, 14);

		JLabel label3 = new JLabel(NSSAdminTools.getString("objectDeleteState"));
		NConeFactory.novellJLabel( label3, Loc.removeHotChar(NSSAdminTools.getString( "objectDeleteState" )), "");
		getContentPane().add(label3);
		label3.setBounds(200, 90, 150, 14);
		getContentPane().add(deleteState);
		deleteState.setBounds(350, 90, 200, 14);

		// These four labels overlap on purpose; visibility alone decides which message is seen.
		getContentPane().add(purgeError);
		purgeError.setBounds(200, 130, 350, 56);
		getContentPane().add(undeleteError);
		undeleteError.setBounds(200, 130, 350, 56);
		getContentPane().add(pausePurgeInfo);
		pausePurgeInfo.setBounds(200, 130, 350, 56);
		getContentPane().add(pauseUndeleteInfo);
		pauseUndeleteInfo.setBounds(200, 130, 350, 56);

		purgeButton.setText(NSSAdminTools.getString("purgeButton"));
		NConeFactory.novellJButton( purgeButton, Loc.removeHotChar(NSSAdminTools.getString( "purgeButton" )), "");
		purgeButton.setMnemonic(NSSAdminTools.getString("purgeButtonMnemonic").charAt(0));
		getContentPane().add(purgeButton);
		purgeButton.setBounds(5, 220, 85, 24);
		purgeButton.addActionListener(this);


		// The pause button gets no text here; updateFields sets its label and mnemonic from the
		// selected volume's state, so with no volumes it stays blank and disabled.
		pauseButton.setMnemonic(NSSAdminTools.getString("PurgeHoldButtonMnemonic").charAt(0));
		getContentPane().add(pauseButton);
		pauseButton.setBounds(95, 220, 130, 24);
		pauseButton.addActionListener(this);

		salvageButton.setText(NSSAdminTools.getString("SalvageButton"));
		NConeFactory.novellJButton( salvageButton, Loc.removeHotChar(NSSAdminTools.getString( "SalvageButton" )), "");
		salvageButton.setMnemonic(NSSAdminTools.getString("SalvageButtonMnemonic").charAt(0));
		getContentPane().add(salvageButton);
		salvageButton.setBounds(230, 220, 85, 24);
		salvageButton.addActionListener(this);

		refreshButton.setText(NSSAdminTools.getString("RefreshButton"));
		NConeFactory.novellJButton( refreshButton, Loc.removeHotChar(NSSAdminTools.getString( "RefreshButton" )), "");
		refreshButton.setMnemonic(NSSAdminTools.getString("RefreshButtonMnemonic").charAt(0));
		getContentPane().add(refreshButton);
		refreshButton.setBounds(320, 220, 85, 24);
		refreshButton.addActionListener(this);

		helpButton.setText(NSSAdminTools.getString("HelpButton"));
		NConeFactory.novellJButton( helpButton, Loc.removeHotChar(NSSAdminTools.getString( "HelpButton" )), "");
		helpButton.setMnemonic(NSSAdminTools.getString("HelpButtonMnemonic").charAt(0));
		getContentPane().add(helpButton);
		helpButton.setBounds(410, 220, 85, 24);
		helpButton.addActionListener(this);

		closeButton.setText(NSSAdminTools.getString("CloseButton"));
		NConeFactory.novellJButton( closeButton, Loc.removeHotChar(NSSAdminTools.getString( "CloseButton" )), "");
		// Unlike the other buttons, close gets no mnemonic.
		closeButton.addActionListener(this);
		getContentPane().add(closeButton);
		closeButton.setBounds(500, 220, 85, 24);
	}

  /**
   * Populate the list box, and reselect the previously selected volume if it is still listed
   */
	private void fillVolumeListbox()
	{
		int i,selected=0;
		String s;
		String deleteVolumeName;
		// Clearing first keeps repeated refills from duplicating rows.
		listmodel.removeAllElements();

		// Copying into a new Vector lets the removals below leave the pool properties' own list
		// untouched.
		volumes = new Vector(poolProperties.getPurgeVolList());
		if (volumes.size() == 0) {
			// An empty pool blanks the fields and disables the action buttons through the negative
			// index.
			updateFields(-1);
			return;
		}
		for (i=0;i<volumes.size();i++)
		{
			s = (String)volumes.elementAt(i);
			deletedVol = new LogicalVolume(s);
			deleteVolumeName=deletedVol.getDeleteVolumeName();
			if(deleteVolumeName!=null)
			{
				listmodel.addElement(deleteVolumeName);
				// Example: if the previously shown name is now the third kept entry, selected
				// becomes 2; if it is gone, selected stays 0.
				if(deleteVolumeName.equals(lastSelectedName))
				{
					selected=listmodel.size()-1;
				}
			}
			else
			{
				// Entries without a delete name are dropped, and i steps back so the element that
				// shifted into slot i is still checked. Example: with [unnamed, B], slot 0 is
				// removed, i becomes -1, then 0, and B is read.
				volumes.removeElementAt(i);
				i--;
			}

		}
		// Without detaching, the programmatic selection would fire valueChanged and update the
		// fields a second time. If every entry was dropped, the list is empty, JList ignores index
		// 0, and updateFields still takes its disabled branch because volumes is empty.
		displayList.removeListSelectionListener(this);
		displayList.setSelectedIndex(selected);
		displayList.addListSelectionListener(this);

		updateFields(selected);
	}

  /**
   * Update the info fields based upon the selected volume
   * @param selectedIndex The index of the selected volume in the list
   */
	private void updateFields(int selectedIndex)
	{
		// These empty defaults are what the labels show when nothing is selected.
		String deleteDate = new String("");
		String purgeDate = new String("");
		String state = new String("");

		int deleteStatus = 0;

		//an index past the end of the list falls back to the first entry
		if (selectedIndex >= volumes.size())
			selectedIndex = 0;

		// Recorded so valueChanged can tell a real selection change from a repeat event.
		this.selectedIndex = selectedIndex;
		if (selectedIndex < 0 || volumes.size() <= 0)
		{
			purgeError.setVisible(false);
			undeleteError.setVisible(false);
			pausePurgeInfo.setVisible(false);
			pauseUndeleteInfo.setVisible(false);

			pauseButton.setEnabled(false);
			salvageButton.setEnabled(false);
			purgeButton.setEnabled(false);
		}
		else
		{
			// Remembered so a later refill can reselect the same volume by name.
			lastSelectedName=listmodel.getElementAt(selectedIndex).toString();
			deletedVol = new LogicalVolume(((String)volumes.elementAt(selectedIndex)));
			deleteDate=deletedVol.getDeleteVolDeleteDate();
			purgeDate=deletedVol.getDeleteVolPurgeDate();
			state=deletedVol.getDeleteVolState();
			deleteStatus=deletedVol.getDeleteVolLastStatus();

			//set the button states
				if(state.equals(NSSAdminTools.getString("volDeleteStatePausePurging")))
				{
					pauseButton.setText(NSSAdminTools.getString("PurgeRestartButton"));
					NConeFactory.novellJButton( pauseButton, Loc.removeHotChar(NSSAdminTools.getString( "PurgeRestartButton" )), "");
					pauseButton.setMnemonic(NSSAdminTools.getString("PurgeHoldButtonMnemonic").charAt(0));

				}
				else if(state.equals(NSSAdminTools.getString("volDeleteStatePurging")))
				{
					pauseButton.setText(NSSAdminTools.getString("PurgeHoldButton"));
					NConeFactory.novellJButton( pauseButton, Loc.removeHotChar(NSSAdminTools.getString( "PurgeHoldButton" )), "");
					pauseButton.setMnemonic(NSSAdminTools.getString("PurgeHoldButtonMnemonic").charAt(0));
				}

				else if(state.equals(NSSAdminTools.getString("volDeleteStatePauseSalvage")))
				{
					pauseButton.setText(NSSAdminTools.getString("SalvageRestartButton"));
					NConeFactory.novellJButton( pauseButton, Loc.removeHotChar(NSSAdminTools.getString( "SalvageRestartButton" )), "");
					pauseButton.setMnemonic(NSSAdminTools.getString("SalvageHoldButtonMnemonic").charAt(0));
				}
				else if(state.equals(NSSAdminTools.getString("volDeleteStateSalvage")))
				{
					pauseButton.setText(NSSAdminTools.getString("SalvageHoldButton"));
					NConeFactory.novellJButton( pauseButton, Loc.removeHotChar(NSSAdminTools.getString( "SalvageHoldButton" )), "");
					pauseButton.setMnemonic(NSSAdminTools.getString("SalvageHoldButtonMnemonic").charAt(0));
				}

				// Salvage and purge are enabled only while the volume is salvaging or paused in
				// salvage; pause is enabled for any selected entry.
				if(!state.equals(NSSAdminTools.getString("volDeleteStateSalvage") )&&
						!state.equals(NSSAdminTools.getString("volDeleteStatePauseSalvage")) )
				{
					salvageButton.setEnabled(false);
					purgeButton.setEnabled(false);
				}
				else
				{
					salvageButton.setEnabled(true);
					purgeButton.setEnabled(true);
				}
				pauseButton.setEnabled(true);

				purgeError.setVisible(false);
				undeleteError.setVisible(false);
				pausePurgeInfo.setVisible(false);
				pauseUndeleteInfo.setVisible(false);

				// Tested in order: a nonzero status shows the purge error unless the state is the
				// undelete-error text, which shows the undelete error instead. Example: status 5
				// with state purging shows purgeError; status 0 with state paused-purging shows
				// pausePurgeInfo.
				if ((deleteStatus !=0 && !state.equals(NSSAdminTools.getString("volUndeleteError"))) || state.equals(NSSAdminTools.getString("volPurgeError") ))
				{
					purgeError.setVisible(true);
				}
				else if(deleteStatus !=0 || state.equals(NSSAdminTools.getString("volUndeleteError") ))
				{
					undeleteError.setVisible(true);
				}
				else if(state.equals(NSSAdminTools.getString("volDeleteStatePausePurging") ))
				{
					pausePurgeInfo.setVisible(true);
				}
				else if(state.equals(NSSAdminTools.getString("volDeleteStatePauseSalvage") ))
				{
					pauseUndeleteInfo.setVisible(true);
				}

		}

		// Refresh stays enabled even with no entries, so the list can be reloaded at any time.
		refreshButton.setEnabled(true);
		deleteTime.setText(deleteDate);
		NConeFactory.novellJLabel(deleteTime, deleteDate, "");
		purgeTime.setText(purgeDate);
		NConeFactory.novellJLabel(purgeTime, purgeDate, "");
		deleteState.setText(state);
		NConeFactory.novellJLabel(deleteState, state, "");

	}

	/**
	  * Event handler for the list
	  */
	public void valueChanged(ListSelectionEvent e) {
		int newIndex;
		// Events with an empty selection, such as those fired while the model is cleared, are
		// ignored.
		if (!((JList)e.getSource()).isSelectionEmpty()) {
			// newIndex holds the previous index here, and the field then takes the list's current
			// one.
			newIndex = selectedIndex;
			selectedIndex = displayList.getSelectedIndex();
			if((newIndex != selectedIndex) ) {
				updateFields(selectedIndex);
			}
		}
	}

	public void help()
	{
		// Opens the deleted-volume help topic through the console shell, with this dialog as the
		// parent.
		theShell.launchHelp("novellnss","deletedvol",this);
	}

	/**
 	 * Listens for button events
 	 */
	public void actionPerformed(ActionEvent evt)
	{
		Object evt_source = evt.getSource();
		String buttonAction;
		// Each branch also checks isEnabled, so a disabled button's event does nothing.
		if((evt_source == closeButton)&&(closeButton.isEnabled()))
		{
			this.setVisible(false);
			// Disposing returns control to the constructor's blocking setVisible(true).
			this.dispose();
		}
		else if((evt_source == helpButton)&&(helpButton.isEnabled()))
		{
			help();
		}
		else if((evt_source == salvageButton)&&(salvageButton.isEnabled()))
		{
			salvageLogicalVolume();
			// The server state has changed, so the properties are refetched by pool name before
			// refilling; a salvaged volume leaves the list and the selection falls back to the
			// first entry.
			poolProperties= StorageMain.buildServerMessage.getPoolProperties(poolName);
			fillVolumeListbox();
		}
		else if((evt_source == purgeButton )&&(purgeButton.isEnabled()))
		{
			purgeLogicalVolume();
			poolProperties= StorageMain.buildServerMessage.getPoolProperties(poolName);
			fillVolumeListbox();
		}
		else if((evt_source == pauseButton)&&(pauseButton.isEnabled()))
		{
			// The action follows the current label: either hold label pauses, and any other label,
			// meaning a restart label, resumes.
			buttonAction=pauseButton.getText();
			if(buttonAction.equals(NSSAdminTools.getString("PurgeHoldButton")))
			{
				pauseDeletedLogicalVolume();
			}
			else if(buttonAction.equals(NSSAdminTools.getString("SalvageHoldButton")))
			{
				pauseDeletedLogicalVolume();
			}
			else
			{
				unPauseDeletedLogicalVolume();
			}
			poolProperties= StorageMain.buildServerMessage.getPoolProperties(poolName);
			fillVolumeListbox();
		}
		else if((evt_source == refreshButton)&&(refreshButton.isEnabled()))
		{
			poolProperties= StorageMain.buildServerMessage.getPoolProperties(poolName);
			fillVolumeListbox();
		}
	}


	private void salvageLogicalVolume()
	{
  		int retVal;
  		String salvageName="";
  		String volName="";
  		// The local index shadows the field and is read straight from the list, so it always
  		// matches the row the user sees.
  		int selectedIndex = displayList.getSelectedIndex();
  		volName = (String)volumes.elementAt(selectedIndex);
  		LogicalVolume volToSalvage = new LogicalVolume(volName);

  		//rename dialog box
  		//set the name to the deleted volume name
  		volToSalvage.setVolumeName(volToSalvage.getDeleteVolumeName());
  		volToSalvage.setLogicalVolumePoolName(poolName);

  		StorageMain.renameLogicalVolume(volToSalvage, true, theShell);

  		//get the new name
  		salvageName=volToSalvage.getVolumeSalvageName();
  		// If the rename step left no salvage name, the volume is salvaged under its deleted name.
  		if(salvageName == null)
  		{
  			salvageName=volToSalvage.getDeleteVolumeName();
  		}

  		Cursor originalCursor = this.getCursor();
  		Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
  		// The wait cursor covers only the server call and is restored on both the failure and the
  		// success path.
  		setCursor(waitCursor);

  		//perform the salvage action
  		retVal = StorageMain.buildServerMessage.SalvageLogicalVolume(volName, salvageName, poolName);
  		// A nonzero return shows the server error and skips the VLDB registration.
  		if (retVal != 0)
  		{
  			BuildServerMessage.displayServerError(61);
  			setCursor(originalCursor);
  			return;
  		}
  		else
  		{
  			setCursor(originalCursor);
  			// On success, the salvaged name is registered along with the DFS GUID looked up under
  			// that name.
  			StorageMain.addVolumeToVLDB(StorageMain.buildServerMessage.GetVolumeDFSGuid(salvageName),salvageName) ;
  		}
		}
		private void purgeLogicalVolume()
		{
  		int retVal;
  		String volName="";
  		int selectedIndex = displayList.getSelectedIndex();
  		volName = (String)volumes.elementAt(selectedIndex);

  		// The purge request uses delete-action code 4; pause uses 2 and resume uses 3.
  		retVal = StorageMain.buildServerMessage.LogicalVolumeDeleteAction(volName, 4);
  		if (retVal != 0)
  		{
  			BuildServerMessage.displayServerError(62);
  			return;
  		}
		}

		private void pauseDeletedLogicalVolume()
		{
  		int retVal;
   		String volName="";
  		int selectedIndex = displayList.getSelectedIndex();
  		volName = (String)volumes.elementAt(selectedIndex);

  		retVal = StorageMain.buildServerMessage.LogicalVolumeDeleteAction(volName, 2);
  		if (retVal != 0)
  		{
  			BuildServerMessage.displayServerError(63);
  		}
  		// This refreshes the fields from the entries already held; the caller then refetches and
  		// refills.
  		updateFields(selectedIndex);
		}

		private void unPauseDeletedLogicalVolume()
		{
  		int retVal;
   		String volName="";
  		int selectedIndex = displayList.getSelectedIndex();
  		volName = (String)volumes.elementAt(selectedIndex);

  		retVal = StorageMain.buildServerMessage.LogicalVolumeDeleteAction(volName, 3);
  		if (retVal != 0)
  		{
  			BuildServerMessage.displayServerError(64);
  		}
  		// Same pattern as pausing: fields are updated from the held entry before the caller
  		// reloads the pool.
  		updateFields(selectedIndex);
		}

}
