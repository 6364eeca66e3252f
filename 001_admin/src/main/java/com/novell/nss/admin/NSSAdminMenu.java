/*
 * A console menu snap-in that supplies one storage-administration menu entry per instance, chosen
 * by the string passed to setInstanceData. getMenuItems and getMenuLocation match that string
 * against resource values read in the constructor. They return the matching item and the menu path
 * it belongs under. The seven items and the disk management submenu are static and shared by every
 * instance; initMenuItems builds each one only while it is still null. initSnapin also seeds
 * StorageMain's shared shell, NDS namespace and menu reference if they are unset. Choosing an
 * enabled item asks StorageMain to show server properties for that item's media string.
 */
package com.novell.nss.admin;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Template;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public final class NSSAdminMenu implements MenuSnapin, ActionListener, Template
{
	/**
	 * Kept from initSnapin; it is used there to look up the NDS namespace and to seed
	 * StorageMain.shell.
	 */
	private Shell theShell               = null;
	
	
	/* (non-Javadoc)
	 * @see com.novell.application.console.snapin.MenuSnapin#setInstanceData(java.lang.Object) */
	public void setInstanceData(Object anInstance) 
	{
		// The cast throws ClassCastException for a non-String. getMenuItems and getMenuLocation
		// call equals on this value, so it must be set before either of them runs.
		instanceData = (String)anInstance;
	}
	
	/* (non-Javadoc)
	 * @see com.novell.application.console.snapin.MenuSnapin#getMenuItems() */
	public JMenuItem[] getMenuItems()
	{
		// The array always has one slot. If the instance string matches no key, the slot stays
		// null and a one-element array holding null is returned.
		int numItems = 1;
		JMenuItem[] menuItems = new JMenuItem[numItems];
		
		// The keys are resource values, so matching is by localized text; if two keys resolve to
		// the same text, the first branch wins. Example: an instance equal to the "raidMedia"
		// value yields raidMenuItem.
		if( instanceData.equals(deviceInstance) )
		{
			menuItems[0] = deviceMenuItem;
		} else if( instanceData.equals(raidInstance) )
		{
			menuItems[0] = raidMenuItem;
		} else if( instanceData.equals(freeSpaceInstance) )
		{
			menuItems[0] = freeSpaceMenuItem;
		} else if( instanceData.equals(partInstance) )
		{
			menuItems[0] = partMenuItem;
		} else if( instanceData.equals(poolInstance) )
		{
			menuItems[0] = poolMenuItem;
		} else if( instanceData.equals(nssVolumeInstance) )
		{
			menuItems[0] = nssVolumeMenuItem;
		} else if( instanceData.equals(oldVolumeInstance) )
		{
			menuItems[0] = oldVolumeMenuItem;
		} else if( instanceData.equals(diskManagementInstance) )
		{
			// The disk management instance returns the JMenu itself; JMenu extends JMenuItem, so
			// it fits the array slot and shows as a submenu.
			menuItems = new JMenuItem[1];
			menuItems[0] = diskManagementMenu;
		}
				
		return menuItems;
	}
	
	/* (non-Javadoc)
	 * @see com.novell.application.console.snapin.MenuSnapin#getMenuLocation() */
	public String getMenuLocation()
	{
		// Stays empty, and "" is returned, when the instance matches none of the eight keys.
		StringBuffer menuLoc = new StringBuffer();
		
		if( instanceData.equals(deviceInstance) ||
		    instanceData.equals(raidInstance) ||
			instanceData.equals(freeSpaceInstance) ||
			instanceData.equals(partInstance) ||
			instanceData.equals(poolInstance) ||
			instanceData.equals(nssVolumeInstance) ||
			instanceData.equals(oldVolumeInstance) )
		{
			// All seven media instances share the nssAdminLocation path; only disk management goes
			// under nssToolsLocation.
			menuLoc.append( Loc.removeHotChar(
				adminRes.getString("nssAdminLocation")) );
		} else if( instanceData.equals(diskManagementInstance) )
		{
			menuLoc.append( Loc.removeHotChar(
				adminRes.getString("nssToolsLocation")) );
		}
		
		return menuLoc.toString();
	}
	
	/* (non-Javadoc)
	 * @see com.novell.application.console.snapin.Snapin#getSnapinName() */
	public String getSnapinName()
	{
		return adminRes.getString("NSSAdminToolMenuName");
	}
	
	/* (non-Javadoc)
	 * @see com.novell.application.console.snapin.Snapin#getSnapinDescription() */
	public String getSnapinDescription()
	{
		return adminRes.getString("NSSAdminToolMenuDescription");
	}
	
	/* (non-Javadoc)
	 * @see com.novell.application.console.snapin.Snapin#initSnapin(
	 * com.novell.application.console.snapin.InitSnapinInfo) */
	public boolean initSnapin(InitSnapinInfo info)
	{	
	    // Stored before the namespace lookup below, which goes through this shell.
	    theShell = info.getShell();
	    
	    // Only the first instance to initialize fills each StorageMain static; later instances
	    // leave the existing values in place.
	    if( StorageMain.shell == null )
	    	StorageMain.shell = theShell;
	    
	    if( StorageMain.ndsNS == null )
	    	StorageMain.ndsNS = 
	    	(NDSNamespace)theShell.getNamespaceSnapin(
				 NDSNamespace.name );
	    
	    if( StorageMain.nssAdminMenu == null )
	    	StorageMain.nssAdminMenu = this;
	    
	    // Can run on every init because it only builds the items that are still null.
	    initMenuItems();
	    
	    // The flag is static, so this block runs once across all instances. Example:
	    // numServerProperties 0 gives enable true, the items are enabled and this first instance
	    // becomes their listener; later instances do not register.
	    if( firstInitSnapin )
	    {
	    	// menu items are enabled only while no server properties are shown
	    	firstInitSnapin = false;
	    	updateMenuItems(StorageMain.numServerProperties == 0);
	    }
	    
		return true;
	}
	
	/* (non-Javadoc)
	 * @see com.novell.application.console.snapin.Snapin#shutdownSnapin() */
	public void shutdownSnapin()
	{
	}
	
	// Shared menus
	private static JMenu diskManagementMenu         = null;
	/**
	 * Static and shared by all instances, null until initMenuItems builds them; updateMenuItems
	 * and actionPerformed compare against these exact objects.
	 */
	private static JMenuItem deviceMenuItem         = null;
	private static JMenuItem raidMenuItem           = null;
	private static JMenuItem freeSpaceMenuItem      = null;
	private static JMenuItem partMenuItem           = null;
	private static JMenuItem poolMenuItem           = null;
	private static JMenuItem nssVolumeMenuItem      = null;
	private static JMenuItem oldVolumeMenuItem      = null;
	
	public void initMenuItems()
	{	
		if( diskManagementMenu == null )
		{
			// The same resource text is used for the label, the tooltip argument and the action
			// command.
			diskManagementMenu = 
				NConeFactory.novellJMenu(
					new JMenu(adminRes.getString("DiskManagementMenuName")),
					adminRes.getString("DiskManagementMenuName"), "");
			
			diskManagementMenu.setActionCommand(
				adminRes.getString("DiskManagementMenuName"));
			
			// charAt(0) needs a non-empty mnemonic resource string, as does each item below.
			diskManagementMenu.setMnemonic(adminRes.getString(
				"DiskManagementMenuNameMnemonic").charAt(0));
			
		}
		
		if( deviceMenuItem == null )
		{
			// The label keeps its hot character, while the name passed to novellJMenuItem has it
			// removed by Loc.removeHotChar.
			deviceMenuItem = new JMenuItem(
				adminRes.getString("DeviceMenuName"), 
				adminRes.getString("DeviceMenuNameMnemonic").charAt(0));
			
			NConeFactory.novellJMenuItem(deviceMenuItem, 
				Loc.removeHotChar(
					adminRes.getString("DeviceMenuName")),
				"");
		}
		
		if( raidMenuItem == null )
		{
			raidMenuItem = new JMenuItem(
				adminRes.getString("RaidMenuName"), 
				adminRes.getString("RaidMenuNameMnemonic").charAt(0));
			
			NConeFactory.novellJMenuItem(raidMenuItem, 
				Loc.removeHotChar(
					adminRes.getString("RaidMenuName")),
				"");
		}
		
		if( freeSpaceMenuItem == null )
		{
			freeSpaceMenuItem = new JMenuItem(
				adminRes.getString("FreeSpaceMenuName"), 
				adminRes.getString("FreeSpaceMenuNameMnemonic").charAt(0));
			
			NConeFactory.novellJMenuItem(freeSpaceMenuItem, 
				Loc.removeHotChar(
					adminRes.getString("FreeSpaceMenuName")),
				"");
		}
		
		if( partMenuItem == null )
		{
			partMenuItem = new JMenuItem(
				adminRes.getString("partMenuName"), 
				adminRes.getString("partMenuNameMnemonic").charAt(0));
			
			NConeFactory.novellJMenuItem(partMenuItem, 
				Loc.removeHotChar(
					adminRes.getString("partMenuName")),
				"");
		}
		
		if( poolMenuItem == null )
		{
			poolMenuItem = new JMenuItem(
				adminRes.getString("poolMenuName"), 
				adminRes.getString("poolMenuNameMnemonic").charAt(0));
			
			NConeFactory.novellJMenuItem(poolMenuItem, 
				Loc.removeHotChar(
					adminRes.getString("poolMenuName")),
				"");
		}
		
		if( nssVolumeMenuItem == null )
		{
			nssVolumeMenuItem = new JMenuItem(
				adminRes.getString("NSSVolMenuName"), 
				adminRes.getString("NSSVolMenuNameMnemonic").charAt(0));
			
			NConeFactory.novellJMenuItem(nssVolumeMenuItem, 
				Loc.removeHotChar(
					adminRes.getString("NSSVolMenuName")),
				"");
		}
		
		if( oldVolumeMenuItem == null )
		{
			oldVolumeMenuItem = new JMenuItem(
				adminRes.getString("traditionalVolMenuName"), 
				adminRes.getString("traditionalVolMenuNameMnemonic").charAt(0));
			
			NConeFactory.novellJMenuItem(oldVolumeMenuItem, 
				Loc.removeHotChar(
					adminRes.getString("traditionalVolMenuName")),
				"");
		}
	}
	
	public void updateMenuItems(boolean enable){
		// Returns with nothing changed if initMenuItems has not yet built every item.
		if( deviceMenuItem == null || raidMenuItem == null
				|| freeSpaceMenuItem == null || partMenuItem == null
				|| poolMenuItem == null || nssVolumeMenuItem == null
				|| oldVolumeMenuItem == null )
			return;
		
		// The enabled state and the listener registration change together, so this instance
		// receives clicks only while the items are enabled.
		deviceMenuItem.setEnabled(enable);
		raidMenuItem.setEnabled(enable);
		freeSpaceMenuItem.setEnabled(enable);
		partMenuItem.setEnabled(enable);
		poolMenuItem.setEnabled(enable);
		nssVolumeMenuItem.setEnabled(enable);
		oldVolumeMenuItem.setEnabled(enable);
		
		// Attach event handler
		if( enable )
		{
			deviceMenuItem.addActionListener(this);
			raidMenuItem.addActionListener(this);
			freeSpaceMenuItem.addActionListener(this);
			partMenuItem.addActionListener(this);
			poolMenuItem.addActionListener(this);
			nssVolumeMenuItem.addActionListener(this);
			oldVolumeMenuItem.addActionListener(this);
		} else
		{
			// Removes only this instance; listeners added by other instances stay attached.
			deviceMenuItem.removeActionListener(this);
			raidMenuItem.removeActionListener(this);
			freeSpaceMenuItem.removeActionListener(this);
			partMenuItem.removeActionListener(this);
			poolMenuItem.removeActionListener(this);
			nssVolumeMenuItem.removeActionListener(this);
			oldVolumeMenuItem.removeActionListener(this);
		}
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(
	 * java.awt.event.ActionEvent) */
	public void actionPerformed(ActionEvent ae){

		// The source is matched by identity against the shared static items. The isEnabled check
		// also skips an item that was disabled after its event was queued.
		Object src = ae.getSource();
		
		if( src == deviceMenuItem && deviceMenuItem.isEnabled() )
		{
			// Each branch opens the MediaTabName tab with the same media string that serves as
			// that item's instance key in the constructor.
			StorageMain.displayServerProperties(
				adminRes.getString("MediaTabName"),
				adminRes.getString("deviceMedia"));
		}
		else if( src == raidMenuItem && raidMenuItem.isEnabled() )
		{
			StorageMain.displayServerProperties(
				adminRes.getString("MediaTabName"),
				adminRes.getString("raidMedia"));
		}
		else if( src == freeSpaceMenuItem && freeSpaceMenuItem.isEnabled() )
		{
			StorageMain.displayServerProperties(
				adminRes.getString("MediaTabName"),
				adminRes.getString("freeSpaceMedia"));
		}
		else if( src == partMenuItem && partMenuItem.isEnabled() )
		{
			StorageMain.displayServerProperties(
				adminRes.getString("MediaTabName"),
				adminRes.getString("partitionMedia"));
		}
		else if( src == poolMenuItem && poolMenuItem.isEnabled() )
		{
			StorageMain.displayServerProperties(
				adminRes.getString("MediaTabName"),
				adminRes.getString("poolMedia"));
		}
		else if( src == nssVolumeMenuItem && nssVolumeMenuItem.isEnabled() )
		{
			StorageMain.displayServerProperties(
				adminRes.getString("MediaTabName"),
				adminRes.getString("nssVolumeMedia"));
		}
		else if( src == oldVolumeMenuItem && oldVolumeMenuItem.isEnabled() )
		{
			StorageMain.displayServerProperties(
				adminRes.getString("MediaTabName"),
				adminRes.getString("oldVolumeMedia"));
		}
	}
	
	/**
	 * Resource accessor for this instance; every label, mnemonic, location and key is read through
	 * it.
	 */
	private final NSSAdminTools adminRes;
	
	public NSSAdminMenu(){
		// Created first because the instance keys below are read through it.
		adminRes = new NSSAdminTools();
		
		diskManagementInstance = adminRes.getString("diskManagement");
		deviceInstance = adminRes.getString("deviceMedia");
		raidInstance = adminRes.getString("raidMedia");
		freeSpaceInstance = adminRes.getString("freeSpaceMedia");
		partInstance = adminRes.getString("partitionMedia");
		poolInstance = adminRes.getString("poolMedia");
		nssVolumeInstance = adminRes.getString("nssVolumeMedia");
		oldVolumeInstance = adminRes.getString("oldVolumeMedia");
		
		// Null until setInstanceData supplies the instance string.
		instanceData = null;
	}
	private final String diskManagementInstance;
	private final String deviceInstance;
	private final String raidInstance;
	private final String freeSpaceInstance;
	private final String partInstance;
	private final String poolInstance;
	private final String nssVolumeInstance;
	private final String oldVolumeInstance;
	/**
	 * Static, so the first initSnapin of any instance clears it for all instances.
	 */
	private static boolean firstInitSnapin = true;
	
	private String instanceData;
}
