package com.novell.nss.admin;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.widgets.NWizard;
import com.novell.nss.c1common.SelectTreeAndServer;
import com.novell.nss.c1common.nssC1LibMain;

import java.awt.Frame;
import java.awt.Image;
import java.text.MessageFormat;
import java.util.StringTokenizer;
import java.util.Vector;

public class StorageMain extends nssC1LibMain
	{
		/**
		 * Every member is static, so this state is shared by all pages and wizards in the process.
		 */
		private final static NSSAdminTools adminRes = new NSSAdminTools();

		// these represent the regular and popup menus and toolbar, and need to be
		// updated as the user selects different items.
		public static NSSAdminToolBar		nssAdminToolBar = null;
		public static NSSAdminMenu			nssAdminMenu = null;
		public static NSSAdminPopupMenu   nssAdminPopupMenu = null;
		public static PropertyBook volPropertyBook;
		
		public static BuildServerMessage buildServerMessage;
		public static StorageConfiguration statStorage = null;

		/**
		 * Shared templates that the create wizards fill in. Values persist between wizard runs
		 * unless reset.
		 */
		public static DiskDrive NewRaidDevice = new DiskDrive();
		public static Volume NewVolume = new Volume();
		public static LogicalVolume  NewLogicalVol = new LogicalVolume();
	
		private static final String TRADITIONAL_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_!@#$%&()";
		private static final String RESERVED_VOLUME_NAMES = "PIPE, CON, _ADMIN, NUL, AUX, PRN, COM1, COM2, COM3, COM4, LPT1, LPT2, LPT3, NETQ, CLOCK";
		private static final int MIN_NAME_SIZE = 2;
		private static final int MAX_NAME_SIZE = 15;

	
		public StorageMain()
			{
			super();
			serverInitialized = false;
			}
	
		/**
		 * Storage is rebuilt when not connected, when a new server was chosen, or when no
		 * configuration exists yet. Otherwise the cached configuration is reused. Returns 0 on
		 * success and -1 after showing an error.
		 */
		public static synchronized int initStorage(boolean serverSwitch)
			{
			if (serverSwitch)
				{
				ObjectEntry oe = getServerOE();
				if (oe != null)
					initServer(oe);
				}		
			boolean connectedFlag =getConnectedFlag();

			if (!connectedFlag || (connectedFlag && getNewServerFlag()) || statStorage == null)
				{
				buildServerMessage = new BuildServerMessage(getServerName());
				statStorage = new StorageConfiguration();
				statStorage.initialize();
				setNewServerFlag(false);
				setConnectedFlag(true);	
				}

			int retval = ((getConnectedFlag() && statStorage != null) ? 0 : -1);
			if (retval != 0)
				BuildServerMessage.displayError(null, MessageFormat.format(adminRes.getString("ServerInitializationError"), (Object[])new String[] {myServerName} ));

			// update the menus and toolbar if needed (if this is for a server property page)
			if (numServerProperties > 0)
				updateMenusAndToolbarStates(false);
			
			return retval;
			}

		/**
		 * initServer runs only on first use. The call passes false so the server entry is not
		 * looked up and initialized a second time.
		 */
		public static synchronized void initStorage(ObjectEntry oe)
			{
				// if not already initialized, then init server, and proceed as normal
			if (!serverInitialized)
				{
				initServer(oe);
				initStorage(false);
				}
			// server already initialized.  Make sure menus and buttons are updated correctly
			else if (numServerProperties > 0)
				updateMenusAndToolbarStates(false);
			}


		/**
		 * Does nothing if storage was never built. Setting the new-server flag forces the next
		 * initStorage to rebuild.
		 */
		public static void cleanup()
			{
			if (buildServerMessage == null)
				return;
			setNewServerFlag(true);
			setConnectedFlag(false);	
			statStorage = null;
			serverInitialized = false;
			currentPropertyBook = null;
			// reduce server property pages by one (never below zero), and update the menus once it's back to zero
			numServerProperties = (numServerProperties > 0 ? --numServerProperties : 0);
			if (numServerProperties == 0)
				updateMenusAndToolbarStates(true);
			}

		public static void createNewPartition(Frame parentF, Shell shell)
			{
			PartitionDialog partDialog = null;
			// Any exception while constructing the dialog is logged and reported to the user. The
			// method returns either way.
			try
				{
				partDialog = new PartitionDialog(parentF, shell, adminRes.getString("partCreateTitle"), null);
				}
			catch (Exception e)
				{
				System.out.println("createNewPartition - Problem bringing up the PartitionDialog.");
				e.printStackTrace();
				BuildServerMessage.displayError(null, adminRes.getString("PartitionError"));
				return;
				}
			}

		public static void createRaidDevice(Shell zceShell)
			{
			Image banner = adminRes.getImage("WS_instl_118x258.gif");

			NWizard wizard = new NWizard(null,adminRes.getString("raidCreateTitle"),banner,true);
			CreateRaidGetDevice wizMain = new CreateRaidGetDevice(wizard, zceShell, "createraid");		
			wizard.addPage (wizMain);
		
			CreateRaidSize wizVol = new CreateRaidSize(wizard, zceShell, "raidstripesize");		
			wizard.addPage(wizVol);
		
			// show the wizard when done
			wizard.show ();
			}

		public static void resizeRaidDevice(DiskDrive oldRaidDevice, Shell zceShell)
			{
			DiskDrive useParent = null;
	
			Image banner = adminRes.getImage("WS_instl_118x258.gif");

			NWizard wizard = new NWizard(null,adminRes.getString("raidEditTitle"),banner,true);
			CreateRaidGetDevice wizMain = new CreateRaidGetDevice(wizard, oldRaidDevice, zceShell, "increaseraid");		
			wizard.addPage (wizMain);
		
			// show the wizard when done
			wizard.show ();
			}


		/**
		 * NewVolume is a shared template reused across wizards, so its type must be set before the
		 * pages read it.
		 */
		public static void createNewVolume(Shell zceShell)
			{
			// the way we get here, this must be a legacy volume
			NewVolume.setVolumeType(101);

			Image banner = adminRes.getImage("WS_instl_118x258.gif");

			NWizard wizard = new NWizard(null,adminRes.getString("volCreateTitle"),banner,true);
			CreateGetName wizMain = new CreateGetName(wizard, adminRes.getString("EnterVolumeName"), zceShell, "createtrvname");		
			wizard.addPage (wizMain);
		
			CreateGetDevice wizVol = new CreateGetDevice(wizard, zceShell, "createtvdevinf");		
			wizard.addPage(wizVol);

			CreateVolumeGetAttribs wizAttr = new CreateVolumeGetAttribs(wizard, zceShell);		
			wizard.addPage(wizAttr);
		
			// show the wizard when done
			wizard.show ();
			}

		public static void createPoolWizard(Shell zceShell)
			{
			// The cluster virtual server is cleared so a value left from an earlier use of the
			// shared template is not applied to the new pool.
			NewVolume.setVolumeType(105);
			NewVolume.setClusterVirtualServer(null);

			Image banner = adminRes.getImage("WS_instl_118x258.gif");

			NWizard wizard = new NWizard(null,adminRes.getString("poolCreateTitle"),banner,true);

			CreateGetName wizMain = new CreateGetName(wizard, adminRes.getString("EnterPoolName"), zceShell, "createplname");
			wizard.addPage (wizMain);
		
			CreateGetDevice wizVol = new CreateGetDevice(wizard, zceShell, "createplstrginfo");		
			wizard.addPage(wizVol);

			CreateGetPoolAttribs wizAttr = new CreateGetPoolAttribs(wizard, zceShell);		
			wizard.addPage(wizAttr);
		
			// show the wizard when done
			wizard.show ();
			}

	
		/**
		 * Any result other than 0 comes from the server. 86 means the pool was reported created
		 * but its properties could not be read back. The tree and storage configuration are
		 * refreshed whatever the outcome.
		 */
		public static int createPool(Volume vol, boolean retryUnload)
			{
			int retVal = buildServerMessage.createPool(vol, retryUnload);

			String volName = vol.getVolumeName();
			// Only continue if we successfully created the pool
			if (retVal == 0)
				{
				// verify the new pool by retrieving its properties
				String poolName = vol.getVolumeName();
				PoolProperties poolProperties = buildServerMessage.getPoolProperties(poolName);
				if (poolProperties == null)
					retVal = 86;
				else
					{
					// Throws if the new pool has no volume segments.
					VolumeSegment volSegment = (VolumeSegment)vol.getVolumeSegmentList().elementAt(0);
					DiskDrive dd = volSegment.getPartition().getDiskDrive();
					}

				}			
			shell.refreshEntireTree();
			statStorage.initialize();
	
			return retVal;
			}

		/**
		 * Reorders a GUID held as at least 32 hex digits with no dashes; a shorter string throws
		 * StringIndexOutOfBoundsException and anything past the 32nd character is dropped. The
		 * first three groups are byte-swapped and the rest copied, so
		 * "00112233445566778899AABBCCDDEEFF" becomes "33221100-5544-7766-88-99-AABBCCDDEEFF".
		 */
		public static String FormatGUID(String oldGUID)
			{
			StringBuffer guidFormat = new StringBuffer();
			// swap the byte order of Data1, Data2, and Data3, but not Data4 and not Data5.
			guidFormat.append(oldGUID.substring(6,8));
			guidFormat.append(oldGUID.substring(4,6));
			guidFormat.append(oldGUID.substring(2,4));
			guidFormat.append(oldGUID.substring(0,2));
			guidFormat.append("-");
			guidFormat.append(oldGUID.substring(10,12));
			guidFormat.append(oldGUID.substring(8,10));
			guidFormat.append("-");
			guidFormat.append(oldGUID.substring(14,16));
			guidFormat.append(oldGUID.substring(12,14));
			guidFormat.append("-");
			guidFormat.append(oldGUID.substring(16,18));
			guidFormat.append("-");
			guidFormat.append(oldGUID.substring(18,20));
			guidFormat.append("-");
			guidFormat.append(oldGUID.substring(20,32));
	
			return guidFormat.toString();
			}

		/**
		 * Pool properties are read before the delete because the pool's volume list is needed
		 * afterwards to clean up VLDB and NDS entries. If they can't be read, 86 is returned and
		 * nothing is deleted.
		 */
		public static int deletePool(Volume vol, boolean ignorePoolFailure, boolean justOverwriteFiles, boolean retryUnload)
			{		
			PoolProperties poolProperties = null;
	
			String volName = vol.getVolumeName();
			poolProperties = buildServerMessage.getPoolProperties(volName);
			if (poolProperties == null)
				return 86;
			Vector volList = poolProperties.getVolList();
	
			int retVal = buildServerMessage.deletePool(vol, justOverwriteFiles, retryUnload);
			// With ignorePoolFailure set, VLDB and NDS entries are removed even when the
			// server-side delete failed.
			if (retVal == 0 || ignorePoolFailure)
				{
				// for each volume contained in the pool, remove it from the VLDB and NDS
				for (int volIdx = 0; volIdx < volList.size(); volIdx++)
					{
					String remVolName = (String)volList.elementAt(volIdx);
					// get GUID for volume
					String dfsGuid = getDFSGuidFromNDS(remVolName);
					// A volume with no GUID in NDS skips the VLDB delete but is still removed from
					// NDS.
					if (dfsGuid != null)
						{
						dfsGuid = FormatGUID(dfsGuid);
						deleteVolumeFromVLDB(dfsGuid);
						}
					deleteFromNDS(remVolName);
					}
				}
	
			shell.refreshEntireTree();	
			return retVal;
			}

		/**
		 * A failed first attempt is retried once with the flag set to true, and that result is
		 * returned. Unlike deletePool, the guid is passed to the VLDB unchanged.
		 */
		public static int deleteVolume(String volName, boolean ignoreVolumeFailure, String guid)
			{		
			int retVal = buildServerMessage.deleteVolume(volName, false);
			if (retVal != 0)
				retVal = buildServerMessage.deleteVolume(volName, true);	
			if (retVal == 0 || ignoreVolumeFailure)
				{
				if (guid != null)
					deleteVolumeFromVLDB(guid);
				deleteFromNDS(volName);
				}
			return retVal;
			}

		public static void renameVolume(Volume fromVolume, Shell zceShell, String helpFileName)
			{
			Image banner = adminRes.getImage("WS_instl_118x258.gif");

			NWizard wizard = new NWizard(null,adminRes.getString("volEditTitle"),banner,true);
			CreateGetName wizMain = new CreateGetName(wizard, adminRes.getString("EnterVolumeName"), fromVolume, zceShell, helpFileName);
			wizard.addPage (wizMain);
		
			// show the wizard when done
			wizard.show ();
			}

		public static void resizeVolume(Volume oldVol, Shell zceShell, String helpFileName)
			{
			Volume useParent = null;

			Image banner = adminRes.getImage("WS_instl_118x258.gif");

			NWizard wizard = new NWizard(null,adminRes.getString("volEditTitle"),banner,true);
			CreateGetDevice wizMain = new CreateGetDevice(wizard, oldVol, zceShell, helpFileName);		
			wizard.addPage (wizMain);
	
			// show the wizard when done
			wizard.show ();
			}

		public static void displaySegmentInformation(Frame parentF, Shell shell, Volume selVol, int whichSegment)
			{
			VolumeSegmentInformation segmentDialog = null;
			try
				{
				segmentDialog = new VolumeSegmentInformation(parentF, shell, selVol, whichSegment);
				}
			catch (Exception e)
				{
				e.printStackTrace();
				BuildServerMessage.displayError(null, adminRes.getString("VolSegmentInfoError"));
				return;
				}
			}

		public static void displayRaidSegmentInformation(Frame parentF, Shell shell, DiskDrive selDrive, int index)
			{
			PartitionSegmentInformation segmentDialog = null;
			try
				{
				segmentDialog = new PartitionSegmentInformation(parentF, shell, selDrive, index);
				}
			catch (Exception e)
				{
				e.printStackTrace();
				BuildServerMessage.displayError(null, adminRes.getString("VolSegmentInfoError"));
				return;
				}
			}

		public static void createLogicalVolume(Shell zceShell)
			{
			// the new logical volume is created with the pool volume type
			NewLogicalVol.setVolumeType(105);

			Image banner = adminRes.getImage("WS_instl_118x258.gif");

			NWizard wizard = new NWizard(null,adminRes.getString("lVolCreateTitle"),banner,true);
	
			CreateGetLVolName wizMain = new CreateGetLVolName(wizard, adminRes.getString("EnterLVolumeName"), zceShell, "createlvname");		
			wizard.addPage (wizMain);
		
			CreateGetLVolDevice wizVol = new CreateGetLVolDevice(wizard, zceShell);		
			wizard.addPage(wizVol);
		
			CreateLVolGetAttribs wizAttr = new CreateLVolGetAttribs(wizard, zceShell);		
			wizard.addPage(wizAttr);

			// show the wizard when done
			wizard.show ();
			}

		
		public static void renameLogicalVolume(LogicalVolume fromVolume, boolean createPermissions, Shell zceShell)
			{
			LogicalVolume useParent = fromVolume;

			Image banner = adminRes.getImage("WS_instl_118x258.gif");

			NWizard wizard = new NWizard(null,adminRes.getString("lVolEditTitle"),banner,true);
			CreateGetLVolName wizMain = new CreateGetLVolName(wizard, adminRes.getString("EnterVolumeName"), useParent, createPermissions, zceShell, "lvrename");
			wizard.addPage (wizMain);

			// show the wizard when done
			wizard.show ();
			}

		// some of our objects know their partitions, others only know segments
		public static Partition getPartitionFromVolume(Volume volume)
			{
			if (volume == null)
				return null;
			// use the partition from the first segment of the selected volume
			Vector volSegs = volume.getVolumeSegmentList();
			if (volSegs.size() <= 0)
				return null;
			VolumeSegment vs = (VolumeSegment)volSegs.elementAt(0);
			if (vs == null)
				return null;
			return vs.getPartition();
			}

		/**
		 * Builds the context as ".server.context.tree.", e.g. server FS1, context ORG and tree T
		 * give ".FS1.ORG.T.". A failure is only logged.
		 */
		public static void addVolumeToVLDB(final String volumeName, final String guid)
			{
			StringBuffer fullVolServerContext = new StringBuffer();
			fullVolServerContext.append(".").append(myServerName).append(".").append(myContextName);
			fullVolServerContext.append(".").append(myTreeName).append(".");
	
			int retryCount = 0;
			int retVal = 1;
			
			retVal = buildServerMessage.AddVolumeToVLDB(volumeName, fullVolServerContext.toString(), guid);
			if (retVal != 0)
				System.out.println("addVolumeToVLDB - retVal is " + retVal);
			}

		/**
		 * Callers in this class pass a GUID here. A failure is only logged.
		 */
		public static void deleteVolumeFromVLDB(final String volumeName)
			{
			if (volumeName == null)
				return;

			int retryCount = 0;
			int retVal = 1;
			
			retVal = buildServerMessage.DeleteVolumeFromVLDB(volumeName);
			if (retVal != 0)
				System.out.println("deleteVolumeFromVLDB - retVal is " + retVal);
			}

	
			// use this method to check for legal volume names
			// an error is displayed and false returned if the name is not valid
		public static boolean validNameSyntax(String testName)
			{
			// set to upper case, and get rid of extra spaces
			String workName = testName.toUpperCase().trim();
			if (workName.length() >= MIN_NAME_SIZE && workName.length() <= MAX_NAME_SIZE)
				{
				for (int charIdx = 0; charIdx < workName.length(); charIdx++)
					{
					if (TRADITIONAL_CHARS.indexOf(workName.charAt(charIdx)) < 0)
						{
						BuildServerMessage.displayServerError(6);
						return false;
						}
					}
				// no consecutive underscores, no leading underscore, no trailing underscore either...
				if (workName.indexOf("__") >= 0)
					{
					BuildServerMessage.displayServerError(4);
					return false;
					}
				if (workName.startsWith("_") || workName.endsWith("_"))
					{
					BuildServerMessage.displayServerError(3);
					return false;
					}
	
				// check final list of reserved names
				StringTokenizer tokenize = new StringTokenizer(RESERVED_VOLUME_NAMES, " ,", false);
				while (tokenize.hasMoreTokens())
					{
					if (tokenize.nextToken().equalsIgnoreCase(workName))
						{
						BuildServerMessage.displayServerError(5);
						return false;
						}
					}
				return true;
				}
				
			// error for bad size
			BuildServerMessage.displayServerError(2);
			return false;
			}


		/**
		 * serverInitialized is cleared first so that any early return leaves it false. It is set
		 * only after NSS is confirmed and initStorage succeeds.
		 */
		public static void displayServerProperties(String tabName, String sheetName)
			{
			// default as false
			serverInitialized = false;
	
			if (!findTreeAndServer())
				return;
	
			// if the tree was not authenticated with previously, then do so now
			if (!isAuthenticated())
				{
				try
					{
					ndsNS.authenticate(getTreeOE());
					}
				catch (SPIException es)
					{
					System.out.println("displayServerProperties - SPIException from authenticate");
					}
			
				// Authentication failure is only logged. The method quietly returns if the tree is
				// still not authenticated.
				if (!isAuthenticated())
					return;
				shell.refreshEntireTree();
				}
	
			// first be sure NSS is running
			CheckIfServerRunningNSS(null);
			if (!isNSSAvailable)
				{
				BuildServerMessage.displayError(null, MessageFormat.format(adminRes.getString("ServerVersionError"), (Object[])new String[] {myServerName} ));
				return;
				}
			// then do an init and check for a successful init
			if (initStorage(true) != 0)
				return;
			serverInitialized = true;
	
			ObjectEntry selectedOE = getServerOE();
	
			if (selectedOE == null)
				{
				BuildServerMessage.displayError(null,
					MessageFormat.format(adminRes.getString("PropertyPageError"), (Object[])new String[] {myServerName} ));
				return;
				}

			showPropertyPage(selectedOE, "NCP Server", tabName, sheetName);
			}


		/**
		 * Every loaded snapin is cast to PageSnapin; any other type throws ClassCastException. If
		 * several pages match the tab and sheet, the last one wins. Only "NCP Server" and "Volume"
		 * switch to the found page, and the matching property book must be non-null by then.
		 */
		public static void showPropertyPage(ObjectEntry baseOE, String snapinName, String tabName, String sheetName)
			{
	
			DefaultObjectEntryCollection selectionOEC = new DefaultObjectEntryCollection();
			selectionOEC.addEntry(baseOE, true);
						
			// Load the snapins that can extend the given object
			Snapin[] snapins = shell.loadPageSnapins(baseOE);
						
			// Downcast the snapins array to an array of PageSnapins.
			PageSnapin[] pageSnapins = new PageSnapin[snapins.length];
			for(int i = 0; i < snapins.length; i++)
				{
				pageSnapins[i] = (PageSnapin)snapins[i];
				}
	
			// let readonly be false so that snapin doesn't have to worry about it.
			shell.showDetails(selectionOEC, pageSnapins, false);
	
			// without a snapin name, just the default property page is displayed
			if (snapinName == null)
				return;
	
			// find the page whose tab ID and menu name match the requested tab and sheet
			String findTabName = findPropertyTabID(tabName);
			String findMenuName = findPropertyTabMenuItem(sheetName);
			PageSnapin foundProperty = null;
			for (int propIdx = 0; propIdx < pageSnapins.length; propIdx++)
				{				
				String compareName = pageSnapins[propIdx].getTabID();
				String pageName = pageSnapins[propIdx].getMenuName();
				if (compareName != null && pageName != null && compareName.equals(findTabName) && pageName.equals(findMenuName))
					{
					foundProperty = pageSnapins[propIdx];
					}
				}
			if (foundProperty != null)
				{
				if (snapinName.equals("NCP Server"))
					{
					currentPropertyBook.showThisPage(foundProperty);
					}
				else if (snapinName.equals("Volume"))
					{
					volPropertyBook.showThisPage(foundProperty);
					}
				}
			}


		/**
		 * An unrecognized tab name yields null, so no page matches. The attributes tab maps to its
		 * own name rather than to a separate ID.
		 */
		private static String findPropertyTabID(String tabName)
			{
			String findTabName = null;
					if (tabName.equals(adminRes.getString("MediaTabName")))
						{
						findTabName = adminRes.getString("MediaTabID");
						}
					else if (tabName.equals(adminRes.getString("AttributesTabName")))
						{
						findTabName = adminRes.getString("AttributesTabName");
						}
			return findTabName;
			}

		/**
		 * A page is created only to read its menu name. An unrecognized sheet yields null, so no
		 * page matches.
		 */
		private static String findPropertyTabMenuItem(String menuName)
			{
			String findMenuName = null;
			// map the requested sheet name to the menu name of the matching property page
			if (menuName.equals(adminRes.getString("deviceMedia")))
				{
				findMenuName = (new serverDevicePage()).getMenuName();
				}
			else if (menuName.equals(adminRes.getString("raidMedia")))
				{
				findMenuName = (new serverRaidPage()).getMenuName();
				}
			else if (menuName.equals(adminRes.getString("freeSpaceMedia")))
				{
				findMenuName = (new serverFreeSpacePage()).getMenuName();
				}
			else if (menuName.equals(adminRes.getString("partitionMedia")))
				{
				findMenuName = (new serverPartitionPage()).getMenuName();
				}
			else if (menuName.equals(adminRes.getString("poolMedia")))
				{
				findMenuName = (new serverPoolPage()).getMenuName();
				}
			else if (menuName.equals(adminRes.getString("nssVolumeMedia")))
				{
				findMenuName = (new serverNSSVolumesPage()).getMenuName();
				}
			else if (menuName.equals(adminRes.getString("oldVolumeMedia")))
				{
				findMenuName = (new serverLegacyVolumesPage()).getMenuName();
				}
			else if (menuName.equals(adminRes.getString("AttributesMenuName")))
				{
				findMenuName = (new NSSVolAttributesPage()).getMenuName();
				}
			return findMenuName;
			}

		// we want one universal place to set the states of the menu items
		public static void updateMenusAndToolbarStates(boolean lastPropertyPageClosing)
			{
			if (nssAdminMenu != null)
				nssAdminMenu.updateMenuItems(lastPropertyPageClosing);
			if (nssAdminPopupMenu != null)
				nssAdminPopupMenu.updatePopupMenuItems(lastPropertyPageClosing);
			if (nssAdminToolBar != null)
				nssAdminToolBar.updateButtons(lastPropertyPageClosing);
			}

		/**
		 * The picker appears only when the tree selection is neither an NCP Server nor a NetWare
		 * cluster. Any button other than 1, or an exception, counts as no selection.
		 */
		private static  boolean findTreeAndServer()
			{
			boolean validSelection = true;
			String selType = updateMembersFromTreeSelection();
			if (!selType.equalsIgnoreCase("NCP Server") && !selType.equalsIgnoreCase("NCS:NetWare Cluster"))
				{
				// no server selected in the tree, so let the user select a tree and server
				try
					{
					SelectTreeAndServer p = new SelectTreeAndServer(shell);
					if (p.getButtonPressed() != 1)
						{
						validSelection = false;
						}
					p.dispose();
					}
				catch (Exception e)
					{
					System.out.println("findTreeAndServer - Problem bringing up the SelectTreeAndServer.");
					e.printStackTrace();
					BuildServerMessage.displayError(null, adminRes.getString("SelectTreeAndServerError"));
					validSelection = false;
					}
				}
			return validSelection;
			}

	}
