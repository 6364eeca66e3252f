package com.novell.nss.link;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.fs.nw.NWFSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NWizard;
import com.novell.nss.c1common.nssC1LibMain;
import com.novell.nss.c1common.xmlElement;

import java.awt.Image;

/**
 * Shared state and entry points for the link snapin.
 */

public class LinkMain extends nssC1LibMain
{
	private static final NSSLinkTools linkRes = new NSSLinkTools();

	public static BuildLinkMessage buildLinkMessage = null;


	public static VLDBProperties vldbProperties = null;

	private static ObjectEntry newTreeOE = null;
	private static String newTreeName = null;
	private static String newContextName = null;

	public LinkMain()
	{
		super();
	}

	/**
	 * initServerInfo makes sure that there is connection information about the
	 * currOe (object entry) passed in the collection. If a connection exists
	 * then only need to create a new connection if someone else has established
	 * the current connection (the old server name does not match the new server
	 * name). If passed a new currOe, then create a brand new BuildLinkObj and
	 * set the new flags.
	 * 
	 * @param collection
	 *            The currently selected object collection.
	 * @param createConnection
	 *            Connection to the server should be made.
	 */
	public synchronized static void initServerInfo(ObjectEntryCollection collection,
			boolean createConnection)
	{

		// The server info always comes from the first element of the collection; any other
		// elements are ignored.
		initServer(collection.getFirstElement());

		if (!createConnection) return;

		// Internal flags to indicate that something has changed
		boolean connected = getConnectedFlag();
		// A new BuildLinkMessage is made when there is no connection, when the server is flagged
		// as new or when none exists; otherwise the existing one is reused.
		if ((connected == false) || (connected == true && getNewServerFlag())
				|| (buildLinkMessage == null))
		{
			buildLinkMessage = new BuildLinkMessage(getServerName());
			setNewServerFlag(false);
			setConnectedFlag(true);
		}
	}

	/**
	 * Log on to the server based on the object passed in. The server we are
	 * trying to logon to is the group or server object passed in as currOE.
	 * 
	 * 
	 * This function will enter information about the current server into the
	 * snapin's data variables.
	 * 
	 * @param oe
	 *            Group or Server Objectentry
	 * @param hostresource
	 *            Host resource of oe
	 */
	public synchronized static void logOnToServer(ObjectEntry oe, String hostresource)
	{
		// If already connected and not flagged new, the current connection and server name are
		// kept even when hostresource names another server; call cleanup() first to switch.
		boolean connected = getConnectedFlag();
		if ((connected == false) || (connected == true && getNewServerFlag())
				|| (buildLinkMessage == null))
		{
			setServerName(hostresource);
			setNewServerFlag(false);
			setConnectedFlag(true);
			buildLinkMessage = new BuildLinkMessage(hostresource);
		}
		// The file system namespace is looked up once and then reused.
		if (fsNS == null)
			fsNS = (FSNamespace) shell.getNamespaceSnapin(NWFSNamespace.name);
	}

	/** Drops the current connection and marks the server as new. */
	public static void cleanup()
	{
		if (buildLinkMessage == null) return;
		buildLinkMessage = null;
		setNewServerFlag(true);
		setConnectedFlag(false);
	}

	public static void createNewJunction(ObjectEntryCollection collection,
			Shell theshell)
	{
		initServerInfo(collection, true);
		if (buildLinkMessage == null) return;

		Image bluetower1 = linkRes
				.getImage("WS_instl_118x258.gif");
		NWizard jWizard = new NWizard(null, "", bluetower1, true);

		jWizard.addPage(new CreateJunctionTarget(jWizard, theshell));
		jWizard.addPage(new CreateJunctionName(jWizard, theshell));

		jWizard.show();
	}

	public static void deleteJunction(ObjectEntryCollection collection,
			String junctionName)
	{
		initServerInfo(collection, true);
		if (buildLinkMessage == null) return;
		buildLinkMessage.DeleteJunction(getDirectoryPath(), junctionName);
	}
	
	public static boolean checkVolumeUp(String oeName)
	{
		// Returns false when no connection exists.
		if (buildLinkMessage == null) return false;
		String hostrsc = getHostResourceFromNDSname(oeName);
		return buildLinkMessage.isVolumeMounted(hostrsc);
	}

	public static void createNewVLDBFromLeftPanel(ObjectEntryCollection collection, Shell shell)
	{
		// No connection is made here; the settings page logs on to each server itself.
		initServerInfo(collection, false);

		Image bluetower1 = LinkMain.linkRes.getImage("WS_instl_118x258.gif");
		NWizard jWizard = new NWizard(null, "", bluetower1, true);

		jWizard.addPage(new CreateVLDBSelectServers(jWizard, shell, LinkMain.getTreeName(), LinkMain.getContextName(), LinkMain.currentOE, LinkMain.linkRes.getString("CreateVLDBTitle")));
		jWizard.addPage(new CreateVLDBSettings(jWizard, shell, LinkMain.getTreeName(), LinkMain.getContextName(), LinkMain.currentOE));

		jWizard.launch();
	}

	/**
	 * The new tree name, context and object are read when the pages are built, so they reflect
	 * values set before this call.
	 */
	public static void createNewVLDBFromGlobal(ObjectEntryCollection collection, Shell shell)
	{
		initServerInfo(collection, false);

		Image bluetower1 = LinkMain.linkRes.getImage("WS_instl_118x258.gif");
		NWizard jWizard = new NWizard(null, "", bluetower1, true);

		jWizard.addPage(new CreateVLDBManagementContext(jWizard, shell));
		jWizard.addPage(new CreateVLDBSelectServers(jWizard, shell, LinkMain.getNewTreeName(), LinkMain.getNewContextName(), LinkMain.getNewTreeOE(), LinkMain.linkRes.getString("CreateVLDBTitle")));
		jWizard.addPage(new CreateVLDBSettings(jWizard, shell, LinkMain.getNewTreeName(), LinkMain.getNewContextName(), LinkMain.getNewTreeOE()));
		jWizard.show();
	}

	/**
	 * Needs a live buildLinkMessage; vldbProperties stays null when no VLDB information comes
	 * back.
	 */
	public static void getVLDBProperties()
	{
		vldbProperties = null;
		xmlElement result = buildLinkMessage.GetVLDBInformation();
		if (result != null)
			vldbProperties = new VLDBProperties(result);
	}

	/**
	 * Returns an empty string on SPIException or when logon fails; the connection is dropped after
	 * browsing.
	 */
	public static String browseForDatabaseLocation(String hostserver)
	{
		StringBuffer sb = new StringBuffer();

		try
		{
			com.novell.application.console.snapin.ObjectEntry newOE = LinkMain.ndsNS.getObjectEntry(LinkMain.currentOE, hostserver);
			LinkMain.logOnToServer(newOE, hostserver);
			if (LinkMain.getConnectedFlag())
			{
				sb.append(browseForDatabaseLocation(newOE, hostserver));
				LinkMain.cleanup();
			}
		}
		catch (SPIException e)
		{
		}
		return sb.toString();
	}
	
	/**
	 * Only Volume and Directory objects can be chosen, and only the first selection is used; e.g.
	 * resource SYS and path etc give "SYS:\etc". Cancelling gives "".
	 */
	public static String browseForDatabaseLocation(ObjectEntry oe, String hostserver)
	{
		String volumePath;
		String rsc;
		StringBuffer sb = new StringBuffer();

		String[] filters = new String[2];
		filters[0] = "Volume";
		filters[1] = "Directory";

		ObjectEntry	objResultEntry = null;
		ObjectEntrySelector selector = new ObjectEntrySelector(null);
		selector.setFederationMode(1);
		selector.setSelectionMode(0);
		selector.setCollectionMode(2);
		selector.setInitialContext(oe);
		selector.setRootSelectable(false);
		selector.setFilter("", filters);

		selector.show();
		ObjectEntry result[] = selector.getSelectedObjectEntries();
		if ((result != null) && (result.length > 0))
		{
			volumePath = fsNS.getFullDirectoryPath(result[0]);

			objResultEntry = result[0];
			FSNamespace fsSnapin = (FSNamespace) objResultEntry.getObjectType().getNamespace();
			ObjectEntry fedoe =
				fsSnapin.getFederationObjectEntry(objResultEntry);
			rsc = getHostResourceFromNDS(fedoe);

			sb.append(rsc + ":\\" + volumePath);
		}

		return sb.toString();
	}
	public static String getNewTreeName()
	{
		return newTreeName;
	}
	public static void setNewTreeName(String name)
	{
		newTreeName = name;
	}
	public static String getNewContextName()
	{
		return newContextName;
	}
	public static void setNewContextName(String name)
	{
		newContextName = name;
	}
	public static ObjectEntry getNewTreeOE()
	{
		return newTreeOE;
	}
	public static void setNewTreeOE(ObjectEntry oe)
	{
		newTreeOE = oe;
	}

}
