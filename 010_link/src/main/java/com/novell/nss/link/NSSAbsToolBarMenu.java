package com.novell.nss.link;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.AbstractToolBarMenuSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Template;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.ToolBarSnapinContext;

import javax.swing.Icon;

public class NSSAbsToolBarMenu extends AbstractToolBarMenuSnapin implements Template
{
	private Shell theShell = null;
	private MenuSnapinContext menuContext = null;
	private ToolBarSnapinContext toolBarContext = null;
	private ObjectEntryCollection entryCollection = null;
	
	/**
	 * The registration's instance data; it decides the tooltip and icon of this instance.
	 */
	private String instanceData = null;
	private static final NSSLinkTools linkRes = new NSSLinkTools();

	// ACTION snapin ID's

	private static final String VLDBNewInstance =
				linkRes.getString("createVLDBInstance");
	private static final String hardlinkNewInstance =
				linkRes.getString("createHardLinkInstance");
	private static final String symbolicNewInstance =
				linkRes.getString("createSymbolicLinkInstance");
	private static final String junctionNewInstance =
				linkRes.getString("createJunctionInstance");
	private static final String deleteJunctionInstance =
				linkRes.getString("deleteJunctionInstance");

	/**
	 * Sets the instance data of this snapin. It is used to tell apart
	 * snapins of the same class.
	 */
	public void setInstanceData(Object data)
	{
		instanceData = (String) data;
	}
	
	/**
	 *  Get the name of this snapin.
	 *  @return The name of this snapin.
	 */
	public String getSnapinName()
	{
		return linkRes.getString("NSSAbsToolBarMenuName");
	}
	
	/**
	 *  Get the description of this snapin.
	 *  @return The description of this snapin.
	 */
	public String getSnapinDescription()
	{
	    return linkRes.getString("NSSAbsToolBarMenuName");
	}

	/**
	 *  Initialize the Abstract Snapin object.
	 *  @param info The initialization information.
	 *  @return A boolean confirming successful initialization.
	 */
	public boolean initAbstractSnapin(InitSnapinInfo info)
	{
		theShell = info.getShell();
		// Only the first snapin to initialize fills the shared shell and NDS namespace in
		// LinkMain; later ones keep those values.
		if (LinkMain.shell == null)
			LinkMain.shell = theShell;
		if (LinkMain.ndsNS == null)
			LinkMain.ndsNS = (NDSNamespace) theShell.getNamespaceSnapin(NDSNamespace.name);
		
		Object type = info.getSnapinType();
		// Each context is captured once per snapin type; entryCollection ends up holding the
		// collection of whichever context was set last.
		if (type == Shell.SNAPIN_MENU && menuContext == null)
		{
			menuContext = (MenuSnapinContext) info.getSnapinContext();
			entryCollection = menuContext.getObjectCollection();
		}
		else if (type == Shell.SNAPIN_TOOLBARITEM && toolBarContext == null)
		{
			toolBarContext = (ToolBarSnapinContext) info.getSnapinContext();
			entryCollection = toolBarContext.getObjectCollection();
		}

		// Always reports success; an unrecognized snapin type leaves both contexts unset.
		return true;
	}
	
	/**
	 *  Clean up the Abstract Snapin object.
	 */
	public void shutdownAbstractSnapin()
	{
		LinkMain.cleanup();
	}
	
	/**
	 * Returns the location of the menu where this menu item will be inserted.
	 * @return the menuLocation
	 */
	public  String getMenuLocation()
	{
		String newLoc = null;
	    //depending on the selected node, insert ToolBar at diff location
		String objType = getObjectType();
		
		// Placement follows the type of the selected object, not instanceData; any other type
		// yields an empty location.
		if (objType.equals("Organization") || objType.equals("Organizational Unit"))
			newLoc = linkRes.getString("fileNewMenuLoc"); 
		else if (objType.equals("Volume") || objType.equals("Directory"))
			newLoc = linkRes.getString("fileNewShortcutMenuLoc"); // shortcut menu
		else if (objType.equals("File"))
			newLoc = linkRes.getString("fileDeleteShortcutMenuLoc"); // delete menu
		else
			newLoc = new String("");

		return newLoc;
	}

	/**
	 * Returns the label of the menu.
	 * @return The label of the menu.
	 */
	public String getMenuName()
	{
		String newName = null;
		
		String objType = getObjectType();
		
		// Volume, Directory and File all map to the junction label.
		if (objType.equals("Organization") || objType.equals("Organizational Unit"))
			newName = linkRes.getString("VLDBMenuName");
		else if (objType.equals("Volume") || objType.equals("Directory"))
			newName = linkRes.getString("junctionMenuName");
		else if (objType.equals("File"))
			newName = linkRes.getString("junctionMenuName");
		else
			newName = new String("");
		
		return newName;
	}
	
	/**
	 * Returns the tooltip of the menu.
	 * @return The tooltip of the menu.
	 */
	public String getToolTip()
	{
		String toolTip = null;
		
	
		// setInstanceData must have run first, or this comparison throws on null. Unmatched ids
		// give an empty tooltip.
		if (instanceData.equals(VLDBNewInstance))
			toolTip = linkRes.getString("createVLDBToolTip");
		else if (instanceData.equals(hardlinkNewInstance))
			toolTip = linkRes.getString("createHardlinkToolTip");
		else if (instanceData.equals(symbolicNewInstance))
			toolTip = linkRes.getString("createSymLinkToolTip");
		else if (instanceData.equals(junctionNewInstance))
			toolTip = linkRes.getString("createJunctionToolTip");
		else if (instanceData.equals(deleteJunctionInstance))
			toolTip = linkRes.getString("deleteJunctionToolTip");
		else
			toolTip = new String("");
		
		return toolTip;
	}
	/**
	 * Returns the icon of the menu. 
	 * @return The icon of the menu.
	 */
	public Icon getIcon()
	{
		Icon ic = null;
		
		// Returns null for hard and symbolic links and for any unmatched id.
		if (instanceData.equals(VLDBNewInstance))
			ic = NSSLinkTools.getIcon(this, theShell.getShellFrame(), "NSSCreateVLDB_24.gif");
		else if (instanceData.equals(hardlinkNewInstance) || instanceData.equals(symbolicNewInstance))
			ic = null; // no icon for hard and symbolic links
		else if (instanceData.equals(junctionNewInstance))
			ic = NSSLinkTools.getIcon(this, theShell.getShellFrame(), "NSSCreateJunction_24.gif");
		else if (instanceData.equals(deleteJunctionInstance))
			ic = NSSLinkTools.getIcon(this, theShell.getShellFrame(), "NSSDeleteJunction_24.gif");
		
		return ic;
	}
	

	/**
	 * Performed activated by user.
	 */
	public void execute()
	{
		// Re-reads the selection at click time, replacing the collection captured during init.
		entryCollection = theShell.getCurrentSelections();

		String objType = getObjectType();

		if (objType.equals("Organization") || objType.equals("Organizational Unit"))
			LinkMain.createNewVLDBFromLeftPanel(entryCollection, theShell);
		else if (objType.equals("Volume") || objType.equals("Directory"))
			LinkMain.createNewJunction(entryCollection, theShell);
		else if (objType.equals("File"))
		{
			// For a File, the selected entry's name is passed as the junction to delete.
			String junctionName = getObjectName();
			LinkMain.deleteJunction(entryCollection, junctionName);
		}
	}

	private String getObjectName()
	{
		ObjectEntryCollection selEntries = theShell.getCurrentSelections();
		ObjectEntry selEntry = null;
		
		if (selEntries.hasNoElements())
			selEntry = theShell.getTreeSelection();
		else
			selEntry = selEntries.getFirstElement();
		
		return selEntry.getName();
	}

	/**
	 * Get the selected object's type name
	 * @return Object type name  as a String
	 */
	private String getObjectType()
	{
		ObjectEntryCollection selEntries = theShell.getCurrentSelections();
		ObjectEntry selEntry = null;
		
		// Falls back to the tree selection when nothing is selected in the list view.
		if (selEntries.hasNoElements())
			selEntry = theShell.getTreeSelection();
		else
			selEntry = selEntries.getFirstElement();
		
		return selEntry.getObjectType().getName();
	}
}
