/*
 * Shows the server's storage pools on a console property page, listing only volumes whose type is
 * 105 and showing properties fetched from the server for the selected pool. fillPoolList rebuilds
 * poolVector and listmodel in the same order, so one list index addresses both; updateFields reads
 * poolVector, so fillPoolList must run before it. updateFields also stores the fetched properties
 * in poolProperties, which the delete, activation and deleted-volume actions then reuse instead of
 * fetching again. Button handlers call a StorageMain operation, then rebuild the list and
 * redisplay a pool. A static pending name lets other code choose which pool is selected the next
 * time the page activates.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.AbstractPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.nss.c1common.BuildC1ServerMessage;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * One instance is the listener for list selection, button and focus events; each handler tells the
 * sources apart by comparing the event source with its own fields.
 */
public class serverPoolPage extends AbstractPageSnapin implements ListSelectionListener, 
												 ActionListener,
												 FocusListener
{
	
// Messages 

	private static final NSSAdminTools adminRes = new NSSAdminTools();

	private Shell theShell;
	private PageSnapinContext theContext;
	private ObjectEntry curObject;
	private Window parentWindow;
	/**
	 * Volume objects for the listed pools, at the same indexes as the names in listmodel; replaced
	 * on every fillPoolList call and null until the first one.
	 */
	private Vector poolVector = null;
	/**
	 * Properties of the pool that updateFields showed last; null when nothing is shown or the
	 * server fetch failed.
	 */
	private PoolProperties poolProperties=null;
	/**
	 * -1 means no saved selection; killActive stores it, setActive reuses it, and valueChanged
	 * compares against it to skip needless refreshes.
	 */
	int selectedIndex = -1;
	/**
	 * Static, so the value is shared by all instances; setPageIndex sets it and the next setActive
	 * consumes it and resets it to null.
	 */
	private static String changeName = null;

	DefaultListModel listmodel = new DefaultListModel();
	JList displayList = new JList(listmodel);

	/**
	 * Action buttons; actionPerformed runs an action only while its button is enabled, and
	 * enableFieldsBasedOnState and updateFields decide that state.
	 */
	private JButton newButton = new JButton();	
	private JButton renameButton = new JButton();	
	private JButton upSizeButton = new JButton();
	private JButton deleteButton = new JButton();
	private JButton activateButton = new JButton();
	private JButton propLVolButton = new JButton();
	private JButton propSegmentButton = new JButton();
	private JButton deleteVolsButton = new JButton();
	private JButton updateNDSButton = new JButton();
	private JButton refreshButton = new JButton();

	/**
	 * Caption labels, enabled or disabled in step with the value labels declared further down.
	 */
	private JLabel poolSegmentLabel = new JLabel();
	private JLabel poolLSSTypeLabel = new JLabel();
	private JLabel shareStateLabel = new JLabel();
	private JLabel poolContainsLabel = new JLabel();
	private JLabel numLVolLabel  = new JLabel();
	private JLabel totalSpaceLabel = new JLabel();
	private JLabel freeSpaceLabel = new JLabel();
	private JLabel usedSpaceLabel = new JLabel();
	private JLabel purgeSpaceLabel = new JLabel();
	private JLabel usedOtherSpaceLabel = new JLabel();
	private JLabel poolDefaultBlockSizeLabel = new JLabel();
	private JLabel poolCreationDateLabel = new JLabel();
	private JLabel poolModDateLabel = new JLabel();

	private JComboBox poolLVolCombo = new JComboBox();
	private JComboBox segmentCombo = new JComboBox();

	/**
	 * Value labels, rewritten on every updateFields call and left blank for any field that was not
	 * fetched.
	 */
	private JLabel poolState = new JLabel();
	private JLabel poolLSSType = new JLabel();
	private JLabel shareState = new JLabel();
	private JLabel numLVols  = new JLabel();
	private JLabel totalSpace = new JLabel();
	private JLabel freeSpace = new JLabel();
	private JLabel usedSpace = new JLabel();
	private JLabel purgeSpace = new JLabel();
	private JLabel usedOtherSpace = new JLabel();
	private JLabel poolDefaultBlockSize = new JLabel();
	private JLabel poolCreationDate = new JLabel();
	private JLabel poolModDate = new JLabel();
	
	public String getSnapinName() 
	{
		return(adminRes.getString("poolPageName"));
	}

	public String getSnapinDescription() 
	{
		return(adminRes.getString("poolPageDescription"));
	}
	
	/**
	 * Returns false, so the page is not initialised, when NSS is unavailable or
	 * numServerProperties is anything other than exactly 1; otherwise it keeps the shell, context,
	 * first selected object and parent window, then builds the page.
	 */
	public boolean initAbstractSnapin(InitSnapinInfo snapinInfo) 
	{
		if (!StorageMain.isNSSAvailable)
		{
			return(false);
		}

		if (StorageMain.numServerProperties != 1)
		{
		  return(false);
		}

		this.theShell = snapinInfo.getShell();
		
		this.theContext = (PageSnapinContext)snapinInfo.getSnapinContext();
		this.curObject = theContext.getObjectCollection().getFirstElement();
		this.parentWindow = theContext.getParentWindow();

		initPage();
		return true;

	}

	public void shutdownAbstractSnapin() 
	{
	}

	public String getTabName()
	{
		return(adminRes.getString("MediaTabName"));
	}	
	
	public String getTabID()
	{	
		return(adminRes.getString("MediaTabID"));
	}

	public String getMenuName()
	{
		return(adminRes.getString("poolMenuName"));
	}

	public boolean hasHelp()
	{
		return(true);
	}

	public void showHelp()
	{
		theShell.launchHelp("novellnss", "nsspools", this.parentWindow);
	}

	public boolean saveData() 
	{
		return(false);
	}
	
	/**
	 * Chooses which pool to show, in this order: a pending name from setPageIndex, then the index
	 * saved by killActive, then the first pool; an empty list clears every field with -1.
	 */
	public void setActive(boolean pageActivateFlag) 
	{
		fillPoolList();

		if (listmodel.getSize() > 0)
		{
			if (changeName != null)
			{
				displayList.setSelectedValue(changeName, true);
				changeName = null;
				// The index is read back from the list after selecting by name, so the fields
				// follow whatever setSelectedValue actually selected.
				selectedIndex = displayList.getSelectedIndex();
				updateFields(selectedIndex);
			}
			else if (selectedIndex >= 0)
			{
				updateFields(selectedIndex);
			}
			else
			{
				updateFields(0);
			}
		}
		else
		{
			updateFields(-1);
		}
	}
	
	/**
	 * Saves the selection so that coming back to the page restores the same pool; it always
	 * returns true, so leaving the page is never blocked.
	 */
	public boolean killActive()
	{
		selectedIndex = displayList.getSelectedIndex();
		return(true);
	}
	
	/**
	 * Other pages can call this before switching here; the value is later compared with the pool
	 * names in the list.
	 */
	public static void setPageIndex(String selectVolumeNamed)
	{
		changeName = selectVolumeNamed;
	}

	private void initPage()
	{
		setVisible(false);
		// With no layout manager, setBounds places the message label absolutely: 100 pixels from
		// the left and top, 400 wide and 100 high.
		setLayout(null);

		NWrapLabel wrapLabel = new NWrapLabel(adminRes.getString("useOtherMgmtMultiMessage"));
		add(wrapLabel);
		wrapLabel.setLayout(null);
		wrapLabel.setBounds(100,100,400,100);

		setVisible(true);
	}

	/**
	 * Rebuilds both the pool vector and the list model from the volume list; a null volume list
	 * gives an empty vector and an empty list.
	 */
	void fillPoolList()
	{
		Volume curVolume;
		Vector volumeList;
		int curIndex;

		volumeList = StorageMain.statStorage.getVolumeList(false);
		poolVector = new Vector();

		curIndex = 0;
		while ((volumeList != null) && (curIndex < volumeList.size()))
		{
		// add each pool to the vector
			curVolume = (Volume)(volumeList.elementAt(curIndex));
			// Only volumes of type 105 are kept, so the list model never holds non-pool volumes.
			if (curVolume.getVolumeType() == 105)
			{
				poolVector.addElement(curVolume);
			} // if
			++curIndex;
		} // while

		// The model is emptied before it is refilled, so names from an earlier fill never stay
		// behind.
		listmodel.removeAllElements();

		curIndex = 0;
		while ((poolVector != null) && (curIndex < poolVector.size()))
		{
		// add each item to the list
			curVolume = (Volume)(poolVector.elementAt(curIndex));
			listmodel.addElement(curVolume.getVolumeName());
			++curIndex;
		} // while
	} // function

	/**
	 * Requires an earlier fillPoolList call. A position past the end wraps to 0; a negative
	 * position or an empty vector leaves every label blank. Example: with 3 pools, position 5
	 * shows pool 0, and -1 shows blanks with the button reset to the activate text.
	 */
	private void updateFields(int position)
	{
		String curVolumeName;
		Vector volumeList;
		int curIndex;
		String localPoolState = new String("");
		String localLSSType = new String("");
		String localShareState = new String("");
		String localNumLVols = new String("");
		String localTotalSpace = new String("");
		String localFreeSpace = new String("");
		String localUsedSpace = new String("");
		String localPurgeSpace = new String("");
		String localUsedOtherSpace = new String("");
		String localPoolDefaultBlockSize = new String("");
		String localPoolCreationDate = new String("");
		String localPoolModDate = new String("");
		String localActivateButtonText = adminRes.getString("activateButton");
		long curAttribute=0L;		
		
		// Combos and poolProperties are reset on every call, so a pool whose fetch fails never
		// shows data left over from the pool shown before.
		segmentCombo.removeAllItems();
		poolLVolCombo.removeAllItems();
		poolProperties = null; // reset per call

		if (position >= poolVector.size())
		{
			position = 0;
		}

		if ((position >= 0) && (poolVector.size() > 0))
		{
			Volume curVolume = (Volume)(poolVector.elementAt(position));

			// Properties are fetched from the server by pool name on every call, not cached.
			poolProperties = StorageMain.buildServerMessage.getPoolProperties(curVolume.getVolumeName());

			if (poolProperties != null)
			{
				localPoolState = poolProperties.getPoolState();
				localLSSType = poolProperties.getLSSType();
				// Space, dates, attributes and volume names are read only when the state text
				// equals the resource text for an active pool; in any other state those labels
				// stay blank.
				if (localPoolState.compareTo(adminRes.getString("PoolStateActive")) == 0)
				{	
					localTotalSpace = poolProperties.getTotalSpace();
					localFreeSpace = poolProperties.getFreeSpace();
					localUsedSpace = poolProperties.getUsedSpace();
					localPurgeSpace = poolProperties.getPurgeSpace();
					localUsedOtherSpace = poolProperties.getOtherSpace();
					localPoolDefaultBlockSize = poolProperties.getPoolBlockSize();
					localPoolCreationDate = poolProperties.getPoolCreated();
					localPoolModDate = poolProperties.getPoolLastUpdated();
					try
					{
						// If parsing fails, curAttribute stays 0 and the pool shows as not shared.
						// Example: "6" gives 6 & 2 = 2, shown as shared, while "5" gives 0.
						curAttribute = Long.parseLong(poolProperties.getEnabledAttributes());
					}	
					catch (NumberFormatException	e)
					{
					}
					// bit 2 marks a shared pool
					if ((curAttribute & 2L) != 0L)
					{
						localShareState = adminRes.getString("PoolAttrShare");
					}
					else
					{
						localShareState = adminRes.getString("PoolAttrNoShare");
					}
					// changeActivation later compares this button text to decide whether to
					// activate or deactivate.
					localActivateButtonText = adminRes.getString("deactivateButton");

					volumeList = poolProperties.getVolList();

					curIndex = 0;
					while (curIndex < volumeList.size())
					{
						curVolumeName = (String)volumeList.elementAt(curIndex);
						poolLVolCombo.addItem(curVolumeName);
						++curIndex;
					} // while 
					// deletePool parses this label text back later; it stays blank for inactive
					// pools.
					localNumLVols = String.valueOf(volumeList.size());

					enableFieldsBasedOnState(true);
				}
				else
				{
					// pool is deactivated, disable fields that don't make sense
					enableFieldsBasedOnState(false);
				}

				// Set here for pools with properties because enableFieldsBasedOnState leaves this
				// button alone whenever poolProperties is non-null.
				volumeList = poolProperties.getPurgeVolList();
				if (volumeList.size() == 0)
				{
					deleteVolsButton.setEnabled(false);
				} // if
				else
				{
					deleteVolsButton.setEnabled(true);	
				} // else

// Add segment list to segment combo box
				volumeList = curVolume.getVolumeSegmentList();
				if (volumeList != null)
				{
					curIndex = 0;
					while (curIndex < volumeList.size())
					{
			// add each item to the combo box
						segmentCombo.addItem(String.valueOf(curIndex));
						++curIndex;
					} // while
				}
			}
			else // if
			{
				// With poolProperties null, enableFieldsBasedOnState disables every control, and
				// the state label shows the access error text instead.
				localPoolState = adminRes.getString("CantAccessPool");
				enableFieldsBasedOnState(false);
			} // else

			// Keeps the list highlight on the pool actually shown, including after position
			// wrapped to 0.
			displayList.setSelectedIndex(position);
		}
		
// put information in labels
		poolState.setText(localPoolState);
		poolLSSType.setText(localLSSType);
		shareState.setText(localShareState);
		numLVols.setText(localNumLVols);
		totalSpace.setText(localTotalSpace);
		freeSpace.setText(localFreeSpace);
		usedSpace.setText(localUsedSpace);
		purgeSpace.setText(localPurgeSpace);
		usedOtherSpace.setText(localUsedOtherSpace);
		poolDefaultBlockSize.setText(localPoolDefaultBlockSize);
		poolCreationDate.setText(localPoolCreationDate);
		poolModDate.setText(localPoolModDate);
		activateButton.setText(localActivateButtonText);
		NConeFactory.novellJButton(activateButton, activateButton.getText(), "");

	} // function

	/**
	 * Branches on poolProperties, not on Active. With properties, segment, type, delete, activate,
	 * segment-properties and update controls are enabled and the rest follow Active. Without
	 * properties every control, including the deleted-volumes button, is disabled whatever Active
	 * is.
	 */
	public void enableFieldsBasedOnState(boolean Active)
	{
		if (poolProperties != null)
		{
			poolSegmentLabel.setEnabled(true);
			segmentCombo.setEnabled(true);
				poolLSSTypeLabel.setEnabled(true);
				poolLSSType.setEnabled(true);
				shareStateLabel.setEnabled(Active);
				shareState.setEnabled(Active);
				poolContainsLabel.setEnabled(Active);
				poolLVolCombo.setEnabled(Active);
				numLVolLabel.setEnabled(Active);
				totalSpaceLabel.setEnabled(Active);
				freeSpaceLabel.setEnabled(Active);
				usedSpaceLabel.setEnabled(Active);
				purgeSpaceLabel.setEnabled(Active);
				usedOtherSpaceLabel.setEnabled(Active);
				poolDefaultBlockSizeLabel.setEnabled(Active);
				poolCreationDateLabel.setEnabled(Active);
				poolModDateLabel.setEnabled(Active);	
				deleteButton.setEnabled(true);
				activateButton.setEnabled(true);
				propSegmentButton.setEnabled(true);
				updateNDSButton.setEnabled(true);
				renameButton.setEnabled(Active);
				upSizeButton.setEnabled(Active);
				propLVolButton.setEnabled(Active);
		}
		else
		{
			poolSegmentLabel.setEnabled(false);
			segmentCombo.setEnabled(false);
			poolLSSTypeLabel.setEnabled(false);
			poolLSSType.setEnabled(false);
			shareStateLabel.setEnabled(false);
			shareState.setEnabled(false);
			poolContainsLabel.setEnabled(false);
			poolLVolCombo.setEnabled(false);
			numLVolLabel.setEnabled(false);
			totalSpaceLabel.setEnabled(false);
			freeSpaceLabel.setEnabled(false);
			usedSpaceLabel.setEnabled(false);
			purgeSpaceLabel.setEnabled(false);
			usedOtherSpaceLabel.setEnabled(false);
			poolDefaultBlockSizeLabel.setEnabled(false);
			poolCreationDateLabel.setEnabled(false);
			poolModDateLabel.setEnabled(false);	
			deleteButton.setEnabled(false);
			activateButton.setEnabled(false);
			propSegmentButton.setEnabled(false);
			deleteVolsButton.setEnabled(false);
			updateNDSButton.setEnabled(false);
			renameButton.setEnabled(false);
			upSizeButton.setEnabled(false);
			propLVolButton.setEnabled(false);
		}
		
	}

	/**
	 * Ignores events that leave the selection empty, and refetches only when the index differs
	 * from selectedIndex, so a repeated event causes no extra server call.
	 */
	public void valueChanged(ListSelectionEvent selectEvent)
	{
		JList theJList;
		int lastIndex;

		theJList = (JList)selectEvent.getSource();
		if (!theJList.isSelectionEmpty())
		{
			lastIndex = selectedIndex;
			selectedIndex = displayList.getSelectedIndex();
			// if the selection is different, update the display
			if (lastIndex != selectedIndex)
			{
				updateFields(selectedIndex);
			}
		}
	}

	/**
	 * Every branch also checks isEnabled, so a click reaches an action only in states where
	 * enableFieldsBasedOnState allowed it.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		Object objectClicked = evt.getSource();

		if ((objectClicked == newButton) && (newButton.isEnabled()))
		{
			createNewPool();
		}
		
		else if ((objectClicked == renameButton) && (renameButton.isEnabled()))
		{
			renamePool();
		}

		else if ((objectClicked == upSizeButton)	&& (upSizeButton.isEnabled()))
		{
			increasePoolSize();
		}
		else if ((objectClicked == deleteButton) && (deleteButton.isEnabled()))
		{
			deletePool();
		}
	
		else if ((objectClicked == activateButton)	&& (activateButton.isEnabled()))
		{
			changeActivation();
		}
		else if ((objectClicked == propSegmentButton)	&& (propSegmentButton.isEnabled()))
		{
			showSegments();
			// give focus back to the enclosing dialog
			setMyFocus();
		}
		else if ((objectClicked == propLVolButton) && (propLVolButton.isEnabled()))
		{
			showNSSVolumeProperties();
		}
		else if ((objectClicked == deleteVolsButton) && (deleteVolsButton.isEnabled()))
		{
			showDeletedVolumes();
		}

		else if ((objectClicked == updateNDSButton) && (updateNDSButton.isEnabled()))
		{
			updateNDS();
		}
		
		else if ((objectClicked == refreshButton) && (refreshButton.isEnabled()))
		{
			// Shows a wait cursor while storage data is reinitialised and the list is rebuilt,
			// then shows the first pool or blanks, and restores the saved cursor.
			Cursor saveCursor;

			saveCursor = getCursor();
			setCursor(new Cursor(Cursor.WAIT_CURSOR));

			StorageMain.statStorage.initialize();

			fillPoolList();
			if (listmodel.getSize() > 0)
			{
				updateFields(0);
			}
			else
			{
				updateFields(-1);
			}

			setCursor(saveCursor);
		}
	}

	public void focusGained(FocusEvent focusEvent)
	{	
	}


	public void focusLost(FocusEvent focusEvent)
	{	
	}

	/**
	 * Walks up the parent chain and gives focus to the first JDialog it finds; the walk stops
	 * without requesting focus if a JFrame comes first.
	 */
	private void setMyFocus()
	{
		Component someParent;

		someParent = getParent();
		while (!(someParent instanceof JFrame))
		{
			if (someParent instanceof JDialog)
			{
				someParent.requestFocus();
				break;
			}
			someParent = someParent.getParent();
		}
		return;
	}

	/**
	 * After the wizard returns, the list is rebuilt and the first pool shown, whatever was
	 * selected before.
	 */
	private void createNewPool()
	{
		StorageMain.createPoolWizard(theShell);

		fillPoolList();
		updateFields(0);
	}

	/**
	 * Finds the selected name in the model, with the last match winning and 0 as the fallback,
	 * then selects that index and returns it for updateFields.
	 */
	private int selectPoolByName()
	{
		String curSelection;
		int curIndex, newIndex;

		curSelection = (String)displayList.getSelectedValue();

		newIndex = 0;
		curIndex = 0;
		while (curIndex < listmodel.getSize())
		{
			if (((String)listmodel.elementAt(curIndex)).equals(curSelection))
			{
				newIndex = curIndex;
			}
			++curIndex;
		}
		displayList.setSelectedIndex(newIndex);

		return(newIndex);
	}
	
	/**
	 * After a rename the list is rebuilt; the first pool is always shown, even when nothing was
	 * selected.
	 */
	private void renamePool()
	{
		int position;

		position = displayList.getSelectedIndex();
		if (position >= 0)
		{
			Volume curVolume;

			curVolume = (Volume)(poolVector.elementAt(position));
			StorageMain.renameVolume(curVolume, theShell, "poolrename");

			fillPoolList();
		}

		updateFields(0);
	}
	
	/**
	 * Keeps the selected name from before the resize so the same pool can be found by name after
	 * the list is rebuilt. Example: "POOLB" at index 1 is found again at its new index; if the
	 * name is missing, index 0 is used.
	 */
	private void increasePoolSize()
	{
		Volume curVolume;
		int position;
		String curSelection;
		int newIndex;
		int curIndex;
		
		curSelection = (String)displayList.getSelectedValue();
		position = displayList.getSelectedIndex();
		if (position >= 0)
		{
			curVolume = (Volume)(poolVector.elementAt(position));

			StorageMain.resizeVolume(curVolume, theShell, "increasepool");

			fillPoolList();
		}

		newIndex = 0;
		curIndex = 0;
		while (curIndex < listmodel.getSize())
		{
			if (((String)listmodel.elementAt(curIndex)).equals(curSelection))
			{
				newIndex = curIndex;
			}
			++curIndex;
		}
		updateFields(newIndex);
	}
	
	/**
	 * Asks for confirmation as needed, deletes, retries on certain return codes, reports failures,
	 * then reloads storage data and redisplays the first pool or blanks.
	 */
	private void deletePool()
	{
		Volume curVolume;
		String curSelection;
		int position;
		int messageResult;
		String serverName = StorageMain.getServerName();
		String nlString = adminRes.getString("newLine");
		
		curSelection = (String)displayList.getSelectedValue();
		position = displayList.getSelectedIndex();
		if (position < 0)
		{
			return;
		}
		curVolume = (Volume)(poolVector.elementAt(position));

		// Deleting the SYS volume's pool needs extra confirmation; a result of 16 abandons the
		// delete.
		if (curVolume.isSYSVolume())
		{
    		messageResult = BuildServerMessage.displayWarningWithCancel(null, 
    			adminRes.getString("DeleteSysPoolWarning") + nlString + nlString +  
    			adminRes.getString("ConfirmContinue"));

    		if (messageResult == 16)
    		{
    			return;
    		}
		}
		// if couldn't get properties, display a message
		if (poolProperties == null)
		{
			BuildServerMessage.displayError(null, MessageFormat.format(adminRes.getString("deletePoolAccessError"), curSelection, serverName));
			return;
		}
		
		// poolProperties belongs to the pool updateFields last showed. States 2 and 3 get server
		// warnings 94 and 96. Any other state warns with 93 only when the volume-count label
		// parses above 0, and a blank label throws and skips the warning.
		int curState = poolProperties.getPoolStateInt();

		if (curState == 2)
		{
			messageResult = BuildServerMessage.displayServerWarningWithCancel(94, curVolume.getVolumeName());
			if (messageResult == 16)
			{
				return;
			}
		}
		else
		if (curState == 3)
		{
			messageResult = BuildServerMessage.displayServerWarningWithCancel(96, curVolume.getVolumeName());
			if (messageResult == 16)
			{
				return;
			}
		}
		// otherwise, check for volumes
		else
		{
			int numVolumes;
			String curVolumeField;

			curVolumeField = numLVols.getText();
			try
			{
				numVolumes = new Integer(curVolumeField).intValue();
				if (numVolumes > 0)
				{
					messageResult = BuildServerMessage.displayServerWarningWithCancel(93, curVolume.getVolumeName());
					if (messageResult == 16)
					{
						return;
					}
				}
			}
			catch (NumberFormatException	e)
			{
			}
		}

		Cursor saveCursor;
		saveCursor = getCursor();
		setCursor(new Cursor(Cursor.WAIT_CURSOR));

		int rtnCode = 0;
		boolean sharedFlag = false;
		
		// First attempt with sharedFlag false; a result of 20896 asks the user, and unless the
		// answer is 16 the delete is retried with sharedFlag true.
		rtnCode = StorageMain.deletePool(curVolume, false, sharedFlag, false);
		
		if (rtnCode == 20896)
		{
			String textMsg1 = adminRes.getString("DelPoolSharedErr1");
			String textMsg2 = adminRes.getString("DelPoolSharedErr2");
    		messageResult = BuildC1ServerMessage.displayWarningWithCancel(adminRes.getString("DelPoolErrTitle"), 
					textMsg1 + nlString + nlString + textMsg2);
			if (messageResult != 16)
			{
				sharedFlag = true;		
				rtnCode = StorageMain.deletePool(curVolume, false, sharedFlag, false);
			}	
		}

		// Any other nonzero result is retried with the last argument true; if that succeeds, the
		// result becomes 0 and the warning keyed DelPoolNDSNotDeleted is shown.
		if (rtnCode != 0 && rtnCode != 20896)
		{
			int retryCode = StorageMain.deletePool(curVolume, false, sharedFlag, true);
			if (retryCode == 0)
			{
				rtnCode = retryCode;
				BuildServerMessage.displayWarning(null, adminRes.getString("DelPoolNDSNotDeleted"));
			}
		}

		
		String errorMsg = null; 
		// A final 20896 shows no error; 86 selects the DeletePoolError text and every other
		// nonzero code selects deletePoolAccessError.
		if (rtnCode != 0 && rtnCode != 20896)
		{	
			if (rtnCode != 86)
			{
				errorMsg = MessageFormat.format(adminRes.getString("deletePoolAccessError"), curSelection, serverName);
			}
			// error deleting volume
			else
			{
				errorMsg = MessageFormat.format(adminRes.getString("DeletePoolError"), curSelection, serverName); 
			}
			
			// if error occured, display message
			BuildServerMessage.displayError(null, errorMsg);
		}

		// refresh the list of volumes and updates the fields
		StorageMain.statStorage.initialize();

		fillPoolList();
		if (listmodel.getSize() > 0)
		{
			updateFields(0);
		}
		else
		{
			updateFields(-1);
		}

		setCursor(saveCursor);
	}

	/**
	 * Direction comes from the button label set by updateFields. poolProperties is non-null here
	 * because the button is disabled when it is null, and actionPerformed checks isEnabled.
	 */
	private void changeActivation()
	{
		String poolName;
		String nlString = adminRes.getString("newLine");
		int curIndex;
		String curButtonText;

		poolName = poolProperties.getPoolName();
		curButtonText = activateButton.getText();
		int result = 0;

		if (curButtonText.compareTo(adminRes.getString("activateButton")) == 0)
		{
			result = StorageMain.buildServerMessage.changePoolState(poolName, "active", false);
			// Results 20896 and 20833 lead to a prompt and, unless the answer is 16, a retry with
			// the last argument true; other results are not reported to the user.
			if (result == 20896 || result == 20833)
			{
	    		String textMsg1 = adminRes.getString("ActivatePoolSharedErr1");
	    		String textMsg2 = adminRes.getString("ActivatePoolSharedErr2");
    		
	    		int messageQuestion = BuildC1ServerMessage.displayWarningWithCancel(adminRes.getString("ActivatePoolErrTitle"), 
							textMsg1 + nlString + nlString + textMsg2);
	    		if (messageQuestion != 16)
	    		{
	    			StorageMain.buildServerMessage.changePoolState(poolName, "active", true);
				}
			}
		}

		// otherwise, deactivate the pool
		else
		{
	    	int messageResult;

	    	// Deactivation asks first and stops on a result of 16 without changing the pool.
	    	messageResult = BuildServerMessage.displayWarningWithCancel(null, 
					MessageFormat.format(adminRes.getString("OpenFilePoolWarning"), poolName) + nlString + nlString +  
					adminRes.getString("ConfirmContinue"));
	    	if (messageResult == 16) 
	    	{
	    		return; 
	    	} 

			StorageMain.buildServerMessage.changePoolState(poolName, "deactive", false);
		}

		// refresh screen
		curIndex = displayList.getSelectedIndex();
		updateFields(curIndex);

	}
	
	/**
	 * Passes the selected pool and the segment combo's selected index, which is -1 when the combo
	 * is empty.
	 */
	private void showSegments()
	{
		Frame myFrame;
		Volume curVolume;
		int position;
		int curIndex;

		myFrame = getFrame();


		position = displayList.getSelectedIndex();
		curVolume = (Volume)(poolVector.elementAt(position));
		curIndex = segmentCombo.getSelectedIndex();

		StorageMain.displaySegmentInformation(myFrame, theShell, curVolume, curIndex);

	} // function

	/**
	 * Stores the chosen volume name as the volumes page's pending selection, then shows every
	 * property-book page whose snapin name equals the NSSVolPageName text.
	 */
	private void showNSSVolumeProperties()
	{
		Enumeration pageList;
		PageSnapin currentPage;
		String currentPageName;

		serverNSSVolumesPage.setPageIndex((String)poolLVolCombo.getSelectedItem());

		pageList = StorageMain.currentPropertyBook.getPages();
		while (pageList.hasMoreElements())
		{
			currentPage = (PageSnapin)pageList.nextElement();
			currentPageName = currentPage.getSnapinName();
			if (currentPageName.equals(adminRes.getString("NSSVolPageName")))
			{
				StorageMain.currentPropertyBook.showThisPage(currentPage);
			}
		}
	}
	
	/**
	 * Does nothing without properties. An exception while building the dialog is printed and
	 * reported; afterwards storage data is reinitialised and the pool is reselected by name for
	 * redisplay.
	 */
	private void showDeletedVolumes()
	{
		Cursor saveCursor;

		if (poolProperties == null)
		{
			return;
		} 

		try
		{
			new DeletedNSSVolumesDialog(poolProperties, theShell);
		}	
		catch (Exception e)
		{
			e.printStackTrace();
			BuildServerMessage.displayError(null, adminRes.getString("DeleteNSSVolError"));
		}

		saveCursor = getCursor();
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		StorageMain.statStorage.initialize();

		updateFields(selectPoolByName());

		setCursor(saveCursor);
	}

	/**
	 * Fetches the pool's properties again and passes the pool name, together with the sharable
	 * flag of the disk drive under the pool's first segment, to addPoolToNDS; nothing happens when
	 * the fetch returns null.
	 */
	private void updateNDS()
	{
		Volume curVolume;
		String curVolumeName;
		PoolProperties myPoolProperties = null;
		VolumeSegment curVolumeSegment;
		DiskDrive	myDiskDrive;

		getFrame();

		int position = displayList.getSelectedIndex();
		curVolume = (Volume)(poolVector.elementAt(position));
		curVolumeName = curVolume.getVolumeName();
		myPoolProperties = StorageMain.buildServerMessage.getPoolProperties(curVolumeName);
		if (myPoolProperties != null)
		{
			curVolumeSegment = (VolumeSegment)(curVolume.getVolumeSegmentList().elementAt(0)); 
			myDiskDrive = curVolumeSegment.getPartition().getDiskDrive();
			StorageMain.addPoolToNDS(myPoolProperties.getPoolName(), myDiskDrive.getSharable());
		}
	}

}
