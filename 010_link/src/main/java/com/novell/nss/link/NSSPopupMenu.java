package com.novell.nss.link;

import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Template;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JMenuItem;

/**
 * This class creates popup menu items based on selected objects.
 * State changes due to events starts from this class.
 *
 */

public class NSSPopupMenu implements PopupMenuSnapin, ActionListener, Template
{
	// class variables
	private static final NSSLinkTools linkRes = new NSSLinkTools();
	
	private Shell theShell = null;
	private PopupMenuSnapinContext theContext = null;
	private ObjectEntryCollection entryCollection = null;

	private JMenuItem createVLDBPopupItem;
	private JMenuItem createHardLinkPopupItem;
	private JMenuItem createJunctionPopupItem;
	private JMenuItem createSymLinkPopupItem;
	private JMenuItem deleteJunctionPopupItem;

	// POPUP snapin ID's
	private static final String createVLDBInstance =
			linkRes.getString("createVLDBInstance");
	private static final String createHardLinkInstance =
			linkRes.getString("createHardLinkInstance");
	private static final String createJunctionInstance =
			linkRes.getString("createJunctionInstance");
	private static final String createSymbolicLinkInstance =
			linkRes.getString("createSymbolicLinkInstance");
	private static final String deleteJunctionInstance =
			linkRes.getString("deleteJunctionInstance");
	// Instance data telling which popup menu item this snapin provides
	private String instanceData = null;

	
	/**
	 * Sets the instance data of this snapin. It is used to tell apart
	 * snapins of the same class.
	 */
	public void setInstanceData(Object data)
	{
		// Must be called before getMenuItems or getMenuLocation; both compare against instanceData
		// and throw on null.
		instanceData = (String) data;
	}

	
	/**
	 * Creates the popup menu items.
	 */
	public NSSPopupMenu()
	{
		// create and assign menu items
		String popupText = linkRes.getString("VLDBPopupName");
		String mnemonic = linkRes.getString("VLDBPopupNameMnemonic");
		// charAt(0) throws when the mnemonic key is missing, since getString then returns an empty
		// string; each mnemonic entry must be non-empty.
		char commandChar = mnemonic.charAt(0);
		JMenuItem item = new JMenuItem(popupText, commandChar);
		createVLDBPopupItem = NConeFactory.novellJMenuItem(item, Loc.removeHotChar(linkRes.getString("VLDBPopupName")), "");

		popupText = linkRes.getString("hardlinkPopupName");
		mnemonic = linkRes.getString("hardlinkPopupNameMnemonic");
		commandChar = mnemonic.charAt(0);
		item = new JMenuItem(popupText, commandChar);
		createHardLinkPopupItem = NConeFactory.novellJMenuItem(item, Loc.removeHotChar(linkRes.getString("hardlinkPopupName")), "");

		popupText = linkRes.getString("junctionPopupName");
		mnemonic = linkRes.getString("junctionPopupNameMnemonic");
		commandChar = mnemonic.charAt(0);
		item = new JMenuItem(popupText, commandChar);
		createJunctionPopupItem = NConeFactory.novellJMenuItem(item, Loc.removeHotChar(linkRes.getString("junctionPopupName")), "");

		popupText = linkRes.getString("symbolicPopupName");
		mnemonic = linkRes.getString("symbolicPopupNameMnemonic");
		commandChar = mnemonic.charAt(0);
		item = new JMenuItem(popupText, commandChar);
		createSymLinkPopupItem = NConeFactory.novellJMenuItem(item, Loc.removeHotChar(linkRes.getString("symbolicPopupName")), "");

		// The delete junction item reuses the create-junction label and mnemonic keys.
		popupText = linkRes.getString("junctionPopupName");
		mnemonic = linkRes.getString("junctionPopupNameMnemonic");
		commandChar = mnemonic.charAt(0);
		item = new JMenuItem(popupText, commandChar);
		deleteJunctionPopupItem = NConeFactory.novellJMenuItem(item, Loc.removeHotChar(linkRes.getString("junctionPopupName")), "");
	}

	public JMenuItem[] getMenuItems()
	{
		// Always one slot; it stays null when instanceData matches no known id.
		JMenuItem[] items = new JMenuItem[1];
		
		if (instanceData.equals(createVLDBInstance))
			items[0] = createVLDBPopupItem;
		else if (instanceData.equals(createHardLinkInstance))
			items[0] = createHardLinkPopupItem;
		else if (instanceData.equals(createJunctionInstance))
			items[0] = createJunctionPopupItem;
		else if (instanceData.equals(createSymbolicLinkInstance))
			items[0] = createSymLinkPopupItem;
		else if (instanceData.equals(deleteJunctionInstance))
			items[0] = deleteJunctionPopupItem;

		return items;
	}

	/**
	 * If the item is not at the root location for menu item contributions, it will be located based
	 * on the return value of this method.
	 */
	public String getMenuLocation()
	{
		// Unmatched ids keep the empty location.
		String menuLoc = "";
		
		if (instanceData.equals(createVLDBInstance))
			menuLoc = linkRes.getString("newPopupLocation");
		else if (instanceData.equals(createHardLinkInstance) ||
					 instanceData.equals(createJunctionInstance) ||
					 instanceData.equals(createSymbolicLinkInstance))
			menuLoc = linkRes.getString("shortcutNewPopupLocation");
		else if (instanceData.equals(deleteJunctionInstance))
			menuLoc = linkRes.getString("shortcutDeletePopupLocation");
	
		return menuLoc;
	}
	
	/**
	 * Get the name of this snapin.
	 * @return The name of this snapin.
	 */
	public String getSnapinName()
	{
		return linkRes.getString("NSSPopupMenuName");
	}
	
	/**
	 * Get the description of this snapin.
	 * @return The description of this snapin.
	 */
	public String getSnapinDescription()
	{
	    return linkRes.getString("NSSPopupMenuDescription");
	}
	
	/**
	 * Initialize the Popup Snapin object.
	 * 
	 * @param info The initialization information.
	 * @return A boolean confirming successful initialization.
	 */
	public boolean initSnapin(InitSnapinInfo info)
	{
		theShell = info.getShell();
		if (LinkMain.shell == null)
			LinkMain.shell = theShell;
		if (LinkMain.ndsNS == null)
			LinkMain.ndsNS = (NDSNamespace) theShell.getNamespaceSnapin(NDSNamespace.name);
		
		theContext = (PopupMenuSnapinContext) info.getSnapinContext();
		entryCollection = theContext.getObjectCollection();
		// Only the first selected entry decides whether the VLDB item is enabled; this assumes at
		// least one entry is selected.
		ObjectEntry selectedObject = entryCollection.getFirstElement();
		String selectedObjectTypeName = selectedObject.getTypeName();

		if (selectedObjectTypeName.equals("Organization") ||
				selectedObjectTypeName.equals("Organizational Unit"))
		{
			Object vAttr = LinkMain.getDFSVLDBHostsAttribute(selectedObject);
			// disable create VLDB popup if Hosts attribute has a value or if Junction collides with existing mounted Volume
			if (vAttr != null || higherLevelMCConflict(selectedObject))
				createVLDBPopupItem.setEnabled(false);
		}
		createVLDBPopupItem.addActionListener(this);
		createJunctionPopupItem.addActionListener(this);
		deleteJunctionPopupItem.addActionListener(this);
		
		return true;
	}
	
	/**
	 * Clean up the Popup Snapin object.
	 */
	public void shutdownSnapin()
	{}

	public void actionPerformed(ActionEvent e)
	{
		// Re-reads the context's collection on each click rather than reusing the one from init.
		entryCollection = theContext.getObjectCollection();
		Object comp = e.getSource();
		
		if (comp == createVLDBPopupItem)
		{
			LinkMain.createNewVLDBFromLeftPanel(entryCollection, theShell);
		}
		else if (comp == createJunctionPopupItem)
		{
			LinkMain.createNewJunction(entryCollection, theShell);
		}
		else if (comp == createHardLinkPopupItem)
		{
			System.out.println("Create Hard Link....");
		}
		else if (comp == createSymLinkPopupItem)
		{
			System.out.println("Create Symbolic Link....");

		}
		else if (comp == deleteJunctionPopupItem)
		{
			// The junction to delete is named by the first current selection, or by the tree
			// selection when nothing is selected.
			String junctionName = getObjectName();
			LinkMain.deleteJunction(entryCollection, junctionName);
		}
	}

	/*
	 * Test if the enclosing Org/OU is a MountCommand of a parent Org/OU to detect a Junction conflict
	 */
	private boolean higherLevelMCConflict(ObjectEntry objEntry)
	{
		String objEntryName = objEntry.getFullName();
		// Strips the tree name up to the first slash so the name can be compared with mount
		// command paths.
		objEntryName = objEntryName.substring(objEntryName.indexOf("/",0)+1);
		boolean flagMC = false;
		
		Enumeration mcValues = LinkMain.findHigherLevelMC(objEntry);
		// A null enumeration from LinkMain means no conflict.
		if (mcValues != null)
		{
			StringValue sv = null;
			String mcPath = null;
			
			while (mcValues.hasMoreElements())
			{
				sv = (StringValue) mcValues.nextElement();
				mcPath = sv.getValue();
				// True when the path ends with the name: name "B.A" ends the path "X/B.A".
				if (mcPath.endsWith(objEntryName))
				{
					flagMC = true;
					// One match is enough, so the scan stops.
					break;
				}
			}
		}
		
		return flagMC;
	}


	private String getObjectName()
	{
		ObjectEntry objEntry = getSelectedObject();
		return objEntry.getName();
	}

	private ObjectEntry getSelectedObject()
		{
		ObjectEntryCollection selEntries = theShell.getCurrentSelections();
		ObjectEntry selEntry = null;

		// Prefers the list selection and falls back to the tree selection when the list is empty.
		if (selEntries.hasNoElements())
			selEntry = theShell.getTreeSelection();
		else
			selEntry = selEntries.getFirstElement();

		return selEntry;
	}
	
}
