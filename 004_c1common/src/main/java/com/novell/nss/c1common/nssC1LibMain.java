/*
 * Keeps the console plug-in's shared selection state and helper routines as static members. This
 * state covers the current tree, context, server, volume, directory and file names, plus the VLDB
 * management context, back-end name and replica server list. CheckIfServerRunningNSS and
 * initServer look at the type of the selected ObjectEntry and fill that state from the directory,
 * walking up parent containers to find the DFS-VLDB-Hosts and VLDB-BackEnd-ID attributes. Later
 * calls such as setDFSAttributes, addVolumeToNDS and getServerOE read that state back, so
 * initialisation has to come first. Other helpers write or delete those container attributes, give
 * trustees rights on a container's ACL, and create or remove volume and pool objects through
 * buildC1ServerMessage. The rest format sizes, percentages, dates and GUIDs for display, and most
 * directory calls report failures by printing a stack trace or showing an error dialog instead of
 * throwing.
 */
package com.novell.nss.c1common;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.fs.FSNamespace;
import com.novell.admin.ns.fs.nw.NWFSNamespace;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.rbs.NSModel;
import com.novell.admin.rbs.RBSObject;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;

import java.awt.Cursor;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Every member is static, so all callers share one selection state; the fields are public and can
 * also be changed directly, bypassing the setters and their change checks.
 */
public class nssC1LibMain
{
	/**
	 * Replaced with a new instance on each initServer call; addVolumeToNDS, addPoolToNDS and the
	 * remove paths use whichever instance the last initialisation created.
	 */
	public static BuildC1ServerMessage buildC1ServerMessage;

	public static final String ACL = "ACL";

	public static final String ALL_ATTR_RIGHTS = "[All Attributes Rights]";

	public static final String HOST_SERVER = "Host Server";

	public static final String VERSION = "Version";

	public static final String HOST_RESOURCE = "Host Resource Name";

	public static final String CN = "CN";

	public static final String L = "L";

	public static final String OU = "OU";

	public static final String O = "O";

	public static final String DESCRIPTION = "Description";

	public static final String POOL = "nssfsPool";

	public static final String POOL_GUID = "nssfsPoolID";
	
	public static final String POOL_SHARED = "nssfsShared";	

	public static final String VOLUME = "Volume";

	public static final String OBJECT_CLASS = "Object Class";

	// names for eDir attributes and values
	public static final String ORGANIZATION = "Organization";

	public static final String ORGANIZATIONAL_UNIT = "Organizational Unit";

	public static final String NDS_GUID = "GUID";

	public static final String DFS_VOLUME_GUID = "DFS-Volume-Guid";

	public static final String DFS_VLDB_HOSTS = "DFS-VLDB-Hosts";

	public static final String VLDB_BACKEND_ID = "VLDB-BackEnd-ID";

	public static final String MY_WORLD = "RootPlaceholder";

	public static final String NDS_TYPE = "NovellTheNetwork";

	public static final String TREE_TYPE = "Top";

	public static final String TREE_ROOT = "Tree Root";

	public static final String NCP_SERVER = "NCP Server";
	
	public static final String DIRECTORY = "Directory";
	
	public static final String FILE = "File";	

	public static final String NCS_CLUSTER = "NCS:NetWare Cluster";

	public static final String NON_AUTH_USER = "[Public]";

	/**
	 * Tested as a bit mask: a trustee counts as covered only when both of these low bits are set
	 * in its privileges.
	 */
	static final int PRIVS_COMPARE_READ = 3; // read & compare

	// Object icons
	public static final String NSS_DEVICE_ICON_16 = "NSSDevice_16.gif";

	public static final String NSS_DEVICE_ICON_24 = "NSSDevice_24.gif";

	public static final String NSS_RAID_ICON_16 = "NSSRaid_16.gif";

	public static final String NSS_RAID_ICON_24 = "NSSRaid_24.gif";

	public static final String NSS_POOL_ICON_16 = "NSSPool_16.gif";

	public static final String NSS_POOL_ICON_24 = "NSSPool_24.gif";

	public static final String NSS_VOLUME_ICON_16 = "NSSVolume_16.gif";

	public static final String NSS_VOLUME_ICON_24 = "NSSVolume_24.gif";

	public static final String STD_VOLUME_ICON_16 = "StdVolume_16.gif";

	public static final String STD_VOLUME_ICON_24 = "StdVolume_24.gif";

	public static final String NSS_FREESPACE_ICON_16 = "NSSFreeSpace_16.gif";

	public static final String NSS_FREESPACE_ICON_24 = "NSSFreeSpace_24.gif";

	public static final String NSS_PARTITION_ICON_16 = "NSSPartition_16.gif";

	public static final String STD_PARTITION_ICON_16 = "StdPartition_16.gif";

	public static final String STD_PARTITION_ICON_24 = "StdPartition_24.gif";

	public static final String NSS_MIRROR_PART_ICON_16 = "NSSMirrorPartition_16.gif";

	public static final String STD_MIRROR_PART_ICON_16 = "StdMirrorPartition_16.gif";

	// NSS Actions
	public static final String NSS_ADD_REPL_SERVER_ICON_24 = "NSSAddReplServer_24.gif";

	public static final String NSS_DELETE_REPL_SERVER_ICON_24 = "NSSDeleteReplServer_24.gif";

	public static final String NSS_CREATE_VLDB_ICON_24 = "NSSCreateVLDB_24.gif";

	public static final String NSS_DELETE_VLDB_ICON_24 = "NSSDeleteVLDB_24.gif";

	public static final String NSS_JUNCTION_ICON_16 = "NSSJunction_16.gif";

	public static final String NSS_JUNCTION_ICON_24 = "NSSJunction_24.gif";

	public static final String NSS_CREATE_JUNCTION_ICON_24 = "NSSCreateJunction_24.gif";

	public static final String NSS_DELETE_JUNCTION_ICON_24 = "NSSDeleteJunction_24.gif";

	
	// help files
	public static final String HELP_FOLDER = "novellnss";
	/**
	 * Source of every localized string used here, including the size unit labels, dialog titles
	 * and the fallback texts such as InvalidVolume.
	 */
	private static final NSSTools resources = new NSSTools();

	public static final String START_NSS_ADMIN_HELP = "diskadmin";
	
	public static final String DEVICE_PAGE_HELP = "devices";

	public static final String RAID_PAGE_HELP = "raiddevices";
	
	public static final String FREE_SPACE_PAGE_HELP = "freespace";
	
	public static final String PARTITION_PAGE_HELP = "partitions";
	
	public static final String TR_VOL_PAGE_HELP = "tvolumes";
	
	public static final String NSS_POOL_PAGE_HELP = "nsspools";
	
	public static final String NSS_LOG_VOL_PAGE_HELP = "nssvolumes";
	
	public static final String NSS_ATTRIBUTES_HELP = "nssattr";
	
	public static final String NSS_STATISTICS_HELP = "nssstats";
	
	public static final String NSS_STATSQUOTA_HELP = "nssquota";
	
	public static final String CREATE_PARTITION_HELP = "newpartition";
	
	public static final String PARTITION_MIRROR_STATUS_HELP = "mirrorstsnp";
	
	public static final String ADD_PARTITION_TO_MIRROR_HELP = "addprtnmir";
	
	public static final String SEGMENT_INFO_HELP = "segment";
	
	public static final String PART_SEGMENT_INFO_HELP = "raidsegmentinfo";
	
	public static final String CREATE_RAID_SIZE_HELP = "raidstripesize";
	
	public static final String CREATE_RAID_STORAGE_HELP = "createraid";
	
	public static final String INCREASE_RAID_STORAGE_HELP = "increaseraid";
	
	public static final String CREATE_TR_VOL_NAME_HELP = "createtrvname";
	
	public static final String CREATE_TR_VOL_STORAGE_HELP = "createtvdevinf";
	
	public static final String CREATE_TR_VOL_ATTR_HELP = "createtrvolatt";
	
	public static final String RENAME_TR_VOL_HELP = "trvrename";
	
	public static final String INCREASE_TR_VOL_STORAGE_HELP = "increasetvdevinfo";
	
	public static final String CREATE_LOG_VOL_NAME_HELP = "createlvname";
	
	public static final String CREATE_LOG_VOL_STORAGE_HELP = "createlvstrginfo";
	
	public static final String CREATE_LOG_VOL_ATTR_HELP = "createlvatt";
	
	public static final String RENAME_LOG_VOL_HELP = "lvrename";
	
	public static final String DELETED_LOG_VOLUMES_HELP = "deletedvol";
	
    public static final String CREATE_POOL_NAME_HELP = "createplname";
    
    public static final String CREATE_POOL_STORAGE_HELP = "createplstrginfo";
    
    public static final String CREATE_POOL_LOG_VOL_HELP = "createnewpool";
    
    public static final String CREATE_POOL_CLUSTER_HELP = "createpoolcluster";
    
    public static final String CREATE_POOL_ATTR_HELP = "createplatt";
    
    public static final String RENAME_POOL_HELP = "poolrename";
    
    public static final String INCREASE_POOL_STORAGE_HELP = "increasepool";
	
	public static final String VLDB_SERVER_PAGE_HELP = "vldbsupportedsvcs";
	
	public static final String VLDB_REPAIR_LEVEL_HELP = "vldbrepair";
    
    public static final String VLDB_STATS_HELP = "vldbstats";
    
    public static final String CREATE_JUNCTION_NAME_HELP = "nwjnctnnamspc";
    
    public static final String CREATE_JUNCTION_TARGET_HELP = "nwjnctntgt";
    
    public static final String CREATE_VLDB_MGMT_CONTEXT_HELP = "Create VLDB Management Context wizard Help";
    
    public static final String CREATE_VLDB_SERVERS_HELP = "dfsmcselectservers";
    
    public static final String CREATE_VLDB_SETTINGS_HELP = "dfsmcsettings";
	

	static public int numServerProperties = 0;

	public static PropertyBook currentPropertyBook;

	/**
	 * Directory namespace used by most lookups, updates and name conversions in this class; it
	 * starts as null, and those methods dereference it without a check.
	 */
	public static NDSNamespace ndsNS = null;

	public static FSNamespace fsNS = null;

	public static Shell shell = null;

	/**
	 * Read and written only through getConnectedFlag and setConnectedFlag.
	 */
	private static boolean bConnected = false;

	/**
	 * Raised by setServerName when the server name changes or is set to null, and lowered only
	 * through setNewServerFlag, so callers can detect a server switch once and then clear it.
	 */
	private static boolean bNewServer = false;

	public static boolean isNSSAvailable = false;

	// Selected NDS members
	public static String myTreeName = null;

	public static String myServerName = null;

	public static String myContextName = null;

	public static String myVolumeName = null;
	
	public static String myDirectoryName = null;
	
	public static String myFileName = null;
	
	public static StringBuffer myDirectoryPath = null;

	/**
	 * Unrooted name of the container that holds the VLDB attributes; when it is null, the DFS
	 * attribute writers fall back to myContextName to pick the container.
	 */
	public static String myVLDBManagementContext = null;

	public static String myVLDBBackEndName = null;

	/**
	 * Short server names with the management-context suffix removed, filled by
	 * setVLDBReplicaServersFromHost or replaced by a copy in setVLDBReplicaServersFromVector.
	 */
	public static Vector myVLDBReplicaServers = null;

	/**
	 * Entry that findDFSAttributes starts its upward search from; for directory and file
	 * selections it is set to the volume's root instead of the selected entry.
	 */
	static public ObjectEntry currentOE = null;

	static public boolean serverInitialized;

	static public Cursor currentCursor = Cursor.getDefaultCursor();

	static public Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);	

	/**
	 * The index in this array is the power of 1024 the label stands for: 0 bytes, 1 KB, 2 MB, 3
	 * GB, 4 TB. getPowerInt returns the same indexes, so the two must stay in the same order.
	 */
	private static final String[] powerStrings = {
		nssC1LibMain.resources.getString("byteString"),
		nssC1LibMain.resources.getString("kbString"),
		nssC1LibMain.resources.getString("mbString"),
		nssC1LibMain.resources.getString("gbString"),
		nssC1LibMain.resources.getString("tbString")					};
	/**
	 * Highest valid index into powerStrings (4 with five labels); the size conversions stop
	 * dividing once they reach it.
	 */
	private static final int maxPowers = powerStrings.length - 1;	
	
	/**
	 * Factor between two adjacent units in powerStrings.
	 */
	private static final long ONE_K = 1024;
	private static final long MIN_POWER_SIZE = 10;	
		
	/**
	 * Optionally initialises state for the given entry, then caches in isNSSAvailable whatever
	 * BuildC1ServerMessage reports. It is synchronized on the class with initServer, so two
	 * selections cannot interleave their updates of the shared names.
	 */
	static public synchronized void CheckIfServerRunningNSS(ObjectEntry oe)
	{
		// A null entry skips initialisation and only refreshes the availability flag, leaving the
		// earlier selection in place.
		if (oe != null)
			initServer(oe);
		isNSSAvailable = BuildC1ServerMessage.isNSSAvailable();
    }
	
	/**
	 * Dispatches on the type name of the selected entry to one of the init routines; a type not in
	 * the list leaves every name unchanged except that buildC1ServerMessage is still replaced.
	 */
	static public synchronized void initServer(ObjectEntry oe)
	{
		String type = oe.getObjectType().getName();
		// Created before the dispatch so the init routines and later NDS operations work with a
		// fresh message builder.
		buildC1ServerMessage = new BuildC1ServerMessage();
		String currentFullName = oe.getFullName();
		
		// Organization and Organizational Unit are handled alike, as containers that may hold the
		// VLDB attributes themselves.
		if (type.equals(ORGANIZATION) || type.equals(ORGANIZATIONAL_UNIT))
			initContainerNameSpace(oe, currentFullName);
		
		else if (type.equals(nssC1LibMain.NCP_SERVER) )
			initServerNameSpace(oe, currentFullName);
		
		else if (type.equals(VOLUME) || type.equals(POOL))
			initVolumeNameSpace(oe, currentFullName);
		
		else if (type.equals("Directory"))
			initDirectoryNameSpace(oe, currentFullName);
		
		else if (type.equals("File"))
			initFileNameSpace(oe, currentFullName);			
		
		else if (type.equals(nssC1LibMain.NCS_CLUSTER) )
			initClusterNameSpace(oe, currentFullName);
	}

	/**
	 * Makes the container the current entry and reads the VLDB attributes from that container
	 * only, without searching parent containers as findDFSAttributes does.
	 */
	private static void initContainerNameSpace(ObjectEntry oe,
			String currentFullName)
	{
		currentOE = oe;
		// The root entry's name is taken as the tree name.
		setTreeName(currentOE.getRoot().getName());
		String relName = currentOE.getFullName();
		// The text after the first slash of the full name is the context; for example
		// "TREE/ou.org" gives "ou.org".
		setContextName(relName.substring(relName.indexOf("/", 0) + 1));
		NSObject result = null;
		Object details = null;
		NDSNamespace ns = (NDSNamespace) currentOE.getObjectType().getNamespace();

		try
		{
			// On failure the method returns early, so the management context, back-end name and
			// replica list keep their values from the previous selection.
			result = ns.getDetails(currentOE);
		}
		catch (SPIException e)
		{
			System.out.println("initContainerNameSpace - SPIException");
			e.printStackTrace();
			return;
		}
		
		// Both attributes are read before either is used, because the replica list processing
		// below relies on the management context set from the back-end branch.
		NDSObjectAttribute attribute = (NDSObjectAttribute) result.getAttribute(DFS_VLDB_HOSTS);
		NDSObjectAttribute backEndName = (NDSObjectAttribute) result.getAttribute(VLDB_BACKEND_ID);

		if (backEndName != null)
		{
			// setManagementContext has to run before setVLDBReplicaServersFromHost, which strips
			// "." plus this context from each host name.
			setManagementContext(ndsNS.getUnrootedName(currentOE));
			// now do the back-end name attribute
			Enumeration backEndNames = backEndName.getValueComponents();
			try
			{
				// Only the first value of the back-end attribute is used; an empty value list is
				// logged and the back-end name stays unchanged.
				setVLDBBackEndName(((StringValue) backEndNames.nextElement()).getValue());
			}
			catch (NoSuchElementException e)
			{
				System.out.println("initContainerNameSpace - NoSuchElementException");
				e.printStackTrace();
			}
		}
		else
		{
			// Without a back-end attribute the container is not treated as a management context,
			// so both values are cleared.
			setManagementContext(null);
			setVLDBBackEndName(null);
		}

		// A missing hosts attribute results in an empty list instead of null, so
		// getVLDBReplicaServers returns an empty copy.
		if (attribute != null)
		{
			setVLDBReplicaServersFromHost(attribute);
		}
		else
			setVLDBReplicaServersFromVector(new Vector());
		
	}	
	
	/**
	 * Returns the full directory object behind an entry, or null when the read fails; the failure
	 * is only logged.
	 */
	public static NSObject getNSObject(ObjectEntry oe)
	{
		NSObject result = null;
		Object details = null;
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();

		try
		{
			result = ns.getDetails(oe);
		}
		catch (SPIException e)
		{
			System.out.println("getNSObject - SPIException");
			e.printStackTrace();
		}			
	    return result;
	}	

	/**
	 * Sets up state for a selected server: it fixes currentOE, searches upward for the VLDB
	 * attributes, then takes the server name from CN and the context from the full name.
	 */
	private static void initServerNameSpace(ObjectEntry oe,
			String currentFullName) // Server Object
	{
		NSObject result = null;
		Object details = null;
		
		// check if we have a filtered tree, if so may have to build tree by name
		if (oe.getName().indexOf('.') < 0)
			currentOE = oe;
		// Not root of filtered tree, get back to root
		else
			currentOE = buildOETree(oe);
		
		// Details are read through the original entry, not the rebuilt one, because only the
		// lookup base differs between them.
		NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();

		try
		{
			result = ns.getDetails(oe);
			
		}
		catch (SPIException e)
		{
			System.out.println("initServerNameSpace - SPIException");
			e.printStackTrace();
		}

		// Runs even when the details read failed, so the DFS state is reset and searched on every
		// server selection.
		findDFSAttributes();
		// When the details read failed, the server and context names stay unchanged.
		if (result == null)
			return;
		// Only the first CN value is used as the server name.
		NDSObjectAttribute attribute = (NDSObjectAttribute) result.getAttribute(CN);
		if (attribute != null)
		{
			Enumeration name = attribute.getValueComponents();
			// The context is the text after the first dot of the full name; for example
			// "TREE/srv.ou.org" gives "ou.org".
			setServerName(((StringValue) name.nextElement()).getValue());
			// key off of the dot to grab the context name
			setContextName(currentFullName.substring(currentFullName.indexOf('.') + 1, currentFullName.length()));
		}
	}
	
	/**
	 * Rebuilds an entry chain from the tree root down to the given object when the selected
	 * entry's name is dotted, so getParent walks real containers; on a lookup failure it returns
	 * the entry it was given.
	 */
	private static ObjectEntry buildOETree(ObjectEntry oe)
	{
		ObjectType[] typeAry = null;
		// root on the namespace gives us the tree entry
		ObjectEntry treeOE = oe.getRoot();
		// get the full name of the object
		String fullName = ndsNS.getUnrootedName(oe);
		// count the number of levels
		int numNodes = numLevels(fullName);
		// Each element is the name from one level upward; "srv.ou.org" gives {"srv.ou.org",
		// "ou.org", "org"}, the last element having no dot.
		String[] partFullNames = new String[numNodes];
		// After the last element indexOf returns -1, so substring(0) leaves the name unchanged,
		// which is harmless because the loop ends there.
		for (int i = 0; i < partFullNames.length; i++)
		{
			// set the name of one of the levels
			partFullNames[i] = fullName;
			// move to the next level
			int endAt = fullName.indexOf('.');
			fullName = fullName.substring(endAt + 1);
		}
		
		// can use partFullNames[] to get full context names of ObjectEntries and
		// then have the tree return an array of ObjectTypes from the bottom
		// of the tree up
		try
		{
			// The namespace returns one object type per element of partFullNames, in the same
			// order, and the loop below pairs them by index.
			typeAry = ndsNS.getObjectType(treeOE, partFullNames);
		}
		catch (SPIException e)
		{
			System.out.println("buildOETree - SPIException");
			e.printStackTrace();
			return oe;
		}
		
		// now build a stack of ObjectEntries from the object type given
		ObjectEntry parentOE = treeOE;
		// start from below the Tree Root and work down to the server
		for (int i = typeAry.length - 1; i >= 0; i--)
		{
			// Walks from the top level down, taking the part before the first dot as the relative
			// name ("org", then "ou", then "srv") and chaining each new entry under the previous
			// one, so the entry returned is the object itself.
			String part = partFullNames[i];
			int endAt = part.indexOf('.');
			if (endAt < 0)
			{
				part = partFullNames[i];
			}
			else
			{
				part = partFullNames[i].substring(0, endAt);
			}
			// create an ObjectEntry so other entries can be built on it
			parentOE = new ObjectEntry(part, typeAry[i], parentOE);
		}
		return parentOE;

	}

	/**
	 * Counts the dot-separated parts: "srv.ou.org" gives 3, and a name without dots gives 1,
	 * including an empty name.
	 */
	private static int numLevels(String fullName)
	{
		int numLevels = 1;
		for (int i = 0; i < fullName.length(); i++)
			if (fullName.charAt(i) == '.')
				numLevels++;
		return numLevels;
	}

	/**
	 * Like initServerNameSpace, but the cluster entry is used directly and no VLDB search is done,
	 * so the DFS values from the earlier selection remain.
	 */
	private static void initClusterNameSpace(ObjectEntry oe,
			String currentFullName) // Cluster Object
	{
		NSObject result = null;
		Object details = null;

		currentOE = oe;
		NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();

		try
		{
			result = ns.getDetails(oe);
			
		}
		catch (SPIException e)
		{
			System.out.println("initClusterNameSpace - SPIException");
			e.printStackTrace();
		}
		
		// The tree name is set even when the details read failed, because it comes from the
		// entry's root and needs no directory read.
		setTreeName(currentOE.getRoot().getName());
		if (result == null)
			return;
		NDSObjectAttribute attribute = (NDSObjectAttribute) result.getAttribute(CN);
		if (attribute != null)
		{
			Enumeration name = attribute.getValueComponents();
			setServerName(((StringValue) name.nextElement()).getValue());
			// key off of the dot to grab the context name
			setContextName(currentFullName.substring(currentFullName.indexOf('.') + 1, currentFullName.length()));
		}	
	}
		
	/**
	 * Sets up state for a volume or pool object: the directory path comes from its Host Resource
	 * Name, the volume and tree come from the full name, and the server and context come from the
	 * Host Server attribute.
	 */
	private static void initVolumeNameSpace(ObjectEntry oe,
			String currentFullName) // Volume or Pool Object
	{
		NSObject result = null;
		Object details = null;

		currentOE = oe;
		NDSNamespace ns = (NDSNamespace) oe.getObjectType().getNamespace();
		
		try
		{
			result = ns.getDetails(oe);
		}
		catch (SPIException e)
		{
			System.out.println("initVolumeNameSpace - SPIException");
			e.printStackTrace();
		}			

		// For example a host resource "VOL" becomes the path "VOL:/" through setDirectoryPath; the
		// directory name is reset so getDirectoryName builds a volume-level name.
		setDirectoryPath(getHostResourceFromNDS(currentOE) + "/");
		setDirectoryName("");
		// The volume is the text between the first slash and the first dot, and the tree is the
		// text before the slash; "TREE/obj.ou.org" gives volume "obj" and tree "TREE".
		setVolumeName(currentFullName.substring(currentFullName.indexOf('/') + 1, currentFullName
				.indexOf('.')));
		setTreeName(currentFullName.substring(0, currentFullName.indexOf('/')));

		// If the read failed or the attribute is absent, the server and context names stay as they
		// were.
		NDSObjectAttribute attribute = result == null ? null : (NDSObjectAttribute)result.getAttribute(HOST_SERVER);
		if (attribute == null)
			return;
		// The attribute's text is split at its first dot: "srv.ou.org" gives server "srv" and
		// context "ou.org".
		String serverName = attribute.toString(); // just gets 1st name, we know the leaf server
		int found = serverName.indexOf('.', 0);
		setServerName(serverName.substring(0, found));
		setContextName(serverName.substring(found + 1, serverName.length()));
	}
	
	/**
	 * Sets up state for a file-system directory: the path and leaf name come from the full name,
	 * the tree and server come from the file-system namespace, and the volume and context come
	 * from the volume entry that the directory belongs to.
	 */
	private static void initDirectoryNameSpace(ObjectEntry oe, String currentFullName)
	{
		
		// Everything after the first slash becomes the path, which setDirectoryPath turns into
		// "volume:/rest".
		setDirectoryPath(currentFullName.substring(currentFullName.indexOf('/') + 1));
		int nameStart = currentFullName.lastIndexOf("/", currentFullName.length()) + 1;
		setDirectoryName(currentFullName.substring(nameStart, currentFullName.length()));
		NWFSNamespace ns = (NWFSNamespace) oe.getObjectType().getNamespace();
		setTreeName(ns.getRootTree(oe));
		setServerName(ns.getRootServer(oe));
        
        // currentOE is set to the volume's root, not to the directory, so a later
        // findDFSAttributes call starts from the root's parent.
        ObjectEntry volume = ns.getFederationObjectEntry(oe); 
        String voloePath = volume.getFullName();
        currentOE = volume.getRoot();
        
		// The volume entry's full name is split as in initVolumeNameSpace: "TREE/vol.ou.org" gives
		// volume "vol" and context "ou.org".
		int startOfVolume = voloePath.indexOf('/');
		int endOfVolume = voloePath.indexOf('.');
        setVolumeName(voloePath.substring(startOfVolume + 1, endOfVolume));
		setContextName(voloePath.substring(endOfVolume + 1, voloePath.length()));             
	}
	
	/**
	 * Stores the leaf after the last slash as the file name, then sets up the containing directory
	 * from the prefix without that slash.
	 */
	private static void initFileNameSpace(ObjectEntry oe, String currentFullName)
	{
		int nameStart = currentFullName.lastIndexOf('/') + 1;
		setFileName(currentFullName.substring(nameStart, currentFullName.length()));
		
		initDirectoryNameSpace(oe, currentFullName.substring(0, nameStart - 1));
	}

	/**
	 * Clears the VLDB state and then walks from currentOE's parent toward the tree root. The first
	 * Organization or OU that has both DFS-VLDB-Hosts and VLDB-BackEnd-ID becomes the management
	 * context, with its back-end name and replica list. currentOE must already be set, and the
	 * root itself is never examined.
	 */
	private static void findDFSAttributes() // going UP to Organization
	{
		ObjectEntry context = currentOE.getParent();
		ObjectEntry root = currentOE.getRoot();

		// The reset comes first so that a search without a match leaves empty values instead of
		// those of the previous selection.
		setVLDBReplicaServersFromVector(new Vector());
		setManagementContext(null);
		setVLDBBackEndName(null);
		setTreeName(root.getName());

		while (!root.equals(context))
		{
			String type = context.getTypeName();
			if (type.equals(ORGANIZATION) || type.equals(ORGANIZATIONAL_UNIT))
			{

				NSObject result = null;
				Object details = null;
				NDSNamespace ns = (NDSNamespace) context.getObjectType().getNamespace();
				try
				{
					result = ns.getDetails(context);
				}
				catch (SPIException e)
				{
					System.out.println("findDFSAttributes - SPIException");
					e.printStackTrace();
					// A container whose details cannot be read is skipped, and the search goes on
					// with its parent.
					context = context.getParent();
					continue;
				}
				
				NDSObjectAttribute attribute = (NDSObjectAttribute) result.getAttribute(DFS_VLDB_HOSTS);
				NDSObjectAttribute attribute2 = (NDSObjectAttribute) result.getAttribute(VLDB_BACKEND_ID);

				// A container with only one of the two attributes does not count, and the search
				// goes on upward.
				if (attribute != null && attribute2 != null) // found attribute
				{
					Enumeration backEndName = attribute2.getValueComponents();
					try
					{
						setManagementContext(ndsNS.getUnrootedName(context));
						setVLDBBackEndName(((StringValue) backEndName.nextElement()).getValue());
						setVLDBReplicaServersFromHost(attribute);
						return;
					}
					catch (NoSuchElementException e)
					{
						System.out.println("findDFSAttributes - NoSuchElementException");
						e.printStackTrace();
					}
				}
			}
			// check next higher org/ou - stop at root of tree
			context = context.getParent();
		}

	}

	/**
	 * Searches upward from the entry's parent in the same way as findDFSAttributes, but changes no
	 * state and returns the hosts values of the first matching container, or null when no
	 * container up to the root has both attributes.
	 */
	public static Enumeration findHigherLevelMC(ObjectEntry Oe)
	{
		ObjectEntry context = Oe.getParent();
		ObjectEntry root = Oe.getRoot();

		while (!root.equals(context))
		{
			String type = context.getTypeName();
			if (type.equals(ORGANIZATION) || type.equals(ORGANIZATIONAL_UNIT))
			{
				NSObject result = null;
				Object details = null;
				NDSNamespace ns = (NDSNamespace) context.getObjectType().getNamespace();
				try
				{
					result = ns.getDetails(context);
				}
				catch (SPIException e)
				{
					System.out.println("findHigherLevelMC - SPIException");
					e.printStackTrace();
					context = context.getParent();
					continue;
				}
				
				NDSObjectAttribute attribute = (NDSObjectAttribute) result.getAttribute(DFS_VLDB_HOSTS);
				NDSObjectAttribute attribute2 = (NDSObjectAttribute) result.getAttribute(VLDB_BACKEND_ID);

				if (attribute != null && attribute2 != null)
				{
					return attribute.getValueComponents();
				}
			}
			context = context.getParent();
		}

		return null;
	}

	/**
	 * Makes sure each named trustee has at least read and compare on [All Attributes Rights] in
	 * the container's ACL. Existing entries with fewer rights get those bits added, trustees
	 * without an entry get a new one, and the object is written back once. It returns false on the
	 * first caught directory or veto failure.
	 */
	public static boolean addTrusteesToMC(Vector trustees, ObjectEntry oe)
	{
		// Starts at the full count and is lowered for each matching ACL entry found, so what
		// remains is the number of new entries to create.
		int numAdds = trustees.size();
		ObjectEntry[] trusteeEntries = new ObjectEntry[trustees.size()];
		boolean[] trusteeFound = new boolean[trustees.size()];

		try
		{
			// Resolves every trustee name to an entry first; its unrooted name is what ACL
			// subjects are compared against.
			for (int cnt = 0; cnt < trustees.size(); cnt++)
			{
				trusteeFound[cnt] = false;
				String fullTrusteeName = (String) trustees.elementAt(cnt);
				trusteeEntries[cnt] = ndsNS.getObjectEntry(oe, fullTrusteeName);
			}

			// get the context attribute ACL Attributes Rights definition
			NSObject context = ndsNS.getDetails(oe);
			// The ACL can be absent, in which case every trustee gets a new entry and the
			// attribute is created below.
			ObjectAttribute acl = context.getAttribute(nssC1LibMain.ACL);

			if (acl != null) // just in case there aren't any ACL that we need
			{
				// Walk the ACL list and see if someone has a [AAR] with what we want to do
				Enumeration e1 = acl.getValueComponents();
				while (e1.hasMoreElements())
				{
					ValueList vl = (ValueList) e1.nextElement();
					ObjectACLFacade facade = new ObjectACLFacade(vl);

					// Only entries protecting [All Attributes Rights] are considered; entries for
					// single attributes never count as coverage.
					if (facade.getProtectedAttrName().equals(ALL_ATTR_RIGHTS))
					{
						for (int i = 0; i < trustees.size(); i++)
						{
							if (facade.getSubjectName().equals(ndsNS.getUnrootedName(trusteeEntries[i])))
							{
								// if already has equal or more rights, then already fine, otherwise make sure we have READ + COMPARE
								if ((facade.getPrivileges() & PRIVS_COMPARE_READ) != PRIVS_COMPARE_READ)
								{
									// OR-ing keeps the existing rights; for example privileges of
									// 1 become 1 | 3 = 3, and entries that already have both bits
									// are left unchanged.
									acl.replaceComponent(vl, ObjectACLFacade
											.createValueList(facade.getProtectedAttrName(), facade.getSubjectName(),
													facade.getPrivileges() | PRIVS_COMPARE_READ));
								}
								trusteeFound[i] = true;
								numAdds--;
							}
						}
					}
				}
			}
			// did we adjust for them all?
			if (numAdds > 0)
			{
				// count fills trusteesToAdd in trustee order and skips trustees already covered.
				int count = 0;
				ValueComponent[] trusteesToAdd = new ValueComponent[numAdds];
				for (int i = 0; i < trustees.size(); i++)
				{
					if (!trusteeFound[i])
					{
						ValueList value = ObjectACLFacade.createValueList(nssC1LibMain.ALL_ATTR_RIGHTS,
								ndsNS.getUnrootedName(trusteeEntries[i]), PRIVS_COMPARE_READ);
						trusteesToAdd[count++] = value; 
					}
				}
				if (acl == null) // acl missing, so create one
				{
				    // Without an existing ACL the attribute definition is read from the schema, so
				    // the new attribute carries the right syntax.
				    NDSSchemaDefinition schema = (NDSSchemaDefinition) ndsNS.getSchemaDefinition(oe);
				    NDSAttributeDefinition ad = (NDSAttributeDefinition) schema.getAttributeDefinition(nssC1LibMain.ACL);
					ObjectAttribute addAcl = new NDSObjectAttribute(ad, trusteesToAdd);
					context.addAttribute(addAcl);
				}
				else // just need to add the trustees to the one already there
				{
					// Components are added to the ACL object read above, so the update that
					// follows writes both the replaced and the added entries.
					acl.addComponents(trusteesToAdd);
				}
			}

			// now update the object and we are done
			ndsNS.update(context);
		}
		catch (SPIException e)
		{
			System.out.println("AddTrusteesToMC - SPIException");
			e.printStackTrace();
			return false;
		}
		catch (NamespaceException e)
		{
			System.out.println("AddTrusteesToMC - NamespaceException");
			e.printStackTrace();
			return false;
		}
		catch (SnapinVetoException e)
		{
			System.out.println("AddTrusteesToMC - SnapinVetoException");
			e.printStackTrace();
			return false;
		}
		catch (IncompatibleComponentException e)
		{
			System.out.println("AddTrusteesToMC - IncompatibleComponentException");
			e.printStackTrace();
			return false;
		}

		// Reached only after the update of the whole object has succeeded.
		return true;
	}	

	/**
	 * Replaces the DFS-VLDB-Hosts values of the management context container with the given server
	 * names. It walks upward from the entry itself, and returns true only when the write
	 * succeeded.
	 */
	public static boolean modifyDFSHostsAttribute(ObjectEntry oe, Vector changes)
	{
		ObjectEntry temp = oe;
		ObjectEntry root = temp.getRoot();
		boolean done = false;
		// With no management context recorded, the current context name picks the container
		// instead.
		String externalManagementContext = myVLDBManagementContext == null ? myContextName : myVLDBManagementContext;


		// The root itself is never tested, so a management context at tree level is never reached
		// and the method returns false.
		while (!root.equals(temp)) // while we haven't reached the root of the NDS tree
		{
			String masterType = temp.getTypeName();
			if (masterType.equals(ORGANIZATION) || masterType.equals(ORGANIZATIONAL_UNIT))
			{
				if (externalManagementContext.equals(ndsNS.getUnrootedName(temp)))
				{
					try
					{
						// first get the NDSObjectAttribute
						NDSObjectAttribute att = (NDSObjectAttribute) ndsNS.getAttribute(temp, DFS_VLDB_HOSTS);
						// Each change name is resolved relative to the container and stored as a
						// distinguished-name value; an empty vector writes an empty value list.
						ValueComponent[] vev = new ValueComponent[changes.size()];
						for (int i = 0; i < changes.size(); i++)
						{
							ObjectEntry changeEntry = ndsNS.getObjectEntry(temp, (String) changes.elementAt(i));
							vev[i] = NDSSyntax.SYN_DIST_NAME.createValueComponent(ndsNS.getUnrootedName(changeEntry));
						}

						NSModel.setValueComponents(temp, null, DFS_VLDB_HOSTS, vev);
						done = true;
					}
					catch (SPIException e0)
					{
						System.out.println("modifyDFSHostsAttribute - SPIException");
						e0.printStackTrace();
					}
					catch (NamespaceException e1)
					{
						System.out.println("modifyDFSHostsAttribute - NamespaceException");
						e1.printStackTrace();
					}
					catch (SnapinVetoException e2)
					{
						System.out.println("modifyDFSHostsAttribute - SnapinVetoException");
						e2.printStackTrace();
					}
					catch (ComponentCreationException e3)
					{
						System.out.println("modifyDFSHostsAttribute - ComponentCreationException");
						e3.printStackTrace();
					}
					// The search stops at the first container that matches, whether or not the
					// write succeeded.
					break;
				}
				else
				// we're at a container, but not the management context, so go to the next higher
				{
					temp = temp.getParent();
				}
			}
			else
				// we're not at a container, so go to the next higher
				temp = temp.getParent();
		}
		
		return done;
	}
	
	/**
	 * Writes both VLDB attributes on the management context container found by the same upward
	 * walk as modifyDFSHostsAttribute: first the replica servers as distinguished names, then the
	 * back-end name as a case-ignoring string.
	 */
	public static boolean setDFSAttributes(ObjectEntry oe, Vector replicaServers, String vldbBackEndName)
	{
		ObjectEntry temp = oe;
		ObjectEntry root = temp.getRoot();
		boolean done = false;
		// Same rule for picking the target as in modifyDFSHostsAttribute: the stored management
		// context, or the current context when none is stored.
		String externalManagementContext = myVLDBManagementContext == null ? myContextName : myVLDBManagementContext;
		
		while (!root.equals(temp)) // while we haven't reached the root of the NDS tree
		{
			String masterType = temp.getTypeName();
			if (masterType.equals(ORGANIZATION) || masterType.equals(ORGANIZATIONAL_UNIT))
			{
				if (externalManagementContext.equals(ndsNS.getUnrootedName(temp)))
				{
					try
					{
						// first do the replica servers
						NDSAttributeDefinition at1 = (NDSAttributeDefinition) ndsNS.getAttributeDefinition(temp,
								DFS_VLDB_HOSTS);
						// A fresh attribute built from the schema definition is filled with all
						// values, so the write sets the full list in one call.
						NDSObjectAttribute newAtt1 = new NDSObjectAttribute(at1);
						ValueComponent[] vec1 = new ValueComponent[replicaServers.size()];
						for (int i = 0; i < replicaServers.size(); i++)
						{
							ObjectEntry changeEntry = ndsNS.getObjectEntry(temp, (String) replicaServers.elementAt(i));
							vec1[i] = NDSSyntax.SYN_DIST_NAME.createValueComponent(ndsNS.getUnrootedName(changeEntry));
						}
						newAtt1.addComponents(vec1);
						try
						{
							// A failure here is only logged; the back-end name is still written,
							// and done can still become true.
							ndsNS.setAttribute(temp, newAtt1);
						}
						catch (SPIException e1)
						{
							System.out.println("setDFSAttributes1 - SPIException");
							e1.printStackTrace();
						}
						
						// now set the VLDB back-end name
						NDSAttributeDefinition at2 = (NDSAttributeDefinition) ndsNS.getAttributeDefinition(temp,
								VLDB_BACKEND_ID);
						// Built from the definition and so starts without values; it then receives
						// the single back-end name.
						NDSObjectAttribute newAtt2 = new NDSObjectAttribute(at2);
						// we may have to remove the previous one
						if (nssC1LibMain.getVLDBBackendAttribute(temp) != null)
							newAtt2.removeAllComponents();
						// Only one value is added, which keeps a single back-end name on the
						// container.
						newAtt2.addComponent(NDSSyntax.SYN_CI_STRING.createValueComponent(vldbBackEndName));
						ndsNS.setAttribute(temp, newAtt2);

						done = true;
					}
					catch (SPIException e0)
					{
						System.out.println("setDFSAttributes - SPIException");
						e0.printStackTrace();
					}
					catch (NamespaceException e1)
					{
						System.out.println("setDFSAttributes - NamespaceException");
						e1.printStackTrace();
					}
					catch (ComponentCreationException e3)
					{
						System.out.println("setDFSAttributes - ComponentCreationException");
						e3.printStackTrace();
					}
					// Stops after the first matching container, successful or not.
					break;
				}
				else
				// we're at a container, but not the one we're looking for, so go to the next higher
				{
					temp = temp.getParent();
				}
			}
			else
				// we're not at a container, so go to the next higher
				temp = temp.getParent();
		}
		
		return done;
	}

	/**
	 * Removes both VLDB attributes from the management context container found by the usual upward
	 * walk and saves the object. It returns true once the save succeeds, even when neither
	 * attribute was present.
	 */
	public static boolean deleteDFSAttributes(ObjectEntry oe)
	{
		ObjectEntry temp = oe;
		ObjectEntry root = temp.getRoot();
		int numFound = 0;
		boolean done = false;
		// Same target rule as setDFSAttributes: the stored management context, falling back to the
		// current context.
		String externalManagementContext = myVLDBManagementContext == null ? myContextName : myVLDBManagementContext;

		while (!root.equals(temp)) // while we haven't reached the root of the NDS tree
		{
			String masterType = temp.getTypeName();
			if (masterType.equals(ORGANIZATION) || masterType.equals(ORGANIZATIONAL_UNIT))
			{
				if (externalManagementContext.equals(ndsNS.getUnrootedName(temp)))
				{
					try
					{
						NSObject result = null;
						Object details = null;
						NDSNamespace ns = (NDSNamespace) temp.getObjectType().getNamespace();
						// The attributes are removed from a fresh copy of the object's details,
						// and that copy is what gets written back.
						result = ns.getDetails(temp);
						
						if(result.deleteAttribute(DFS_VLDB_HOSTS))
							numFound++;
						if(result.deleteAttribute(VLDB_BACKEND_ID))
							numFound++;
						// The save goes through RBSObject.update instead of the namespace, on the
						// object with both attributes removed.
						RBSObject rbsO = new RBSObject(result);
						rbsO.update();
						done = true;
					}
					catch (SPIException e0)
					{
						System.out.println("deleteDFSAttributes - SPIException");
						e0.printStackTrace();
					}
					catch (NamespaceException e1)
					{
						System.out.println("deleteDFSAttributes - NamespaceException");
						e1.printStackTrace();
					}
					catch (SnapinVetoException e2)
					{
						System.out.println("deleteDFSAttributes - SnapinVetoException");
						e2.printStackTrace();
					}
					
					break;
				}
				else
				// we're at a container, but not the management context, so go to the next higher
				{
					temp = temp.getParent();
				}
			}
			else
				// we're not at a container, so go to the next higher
				temp = temp.getParent();
		}
		
		return done;
	}		
	
	/**
	 * Builds a leading- and trailing-dot name from the unrooted name and the tree; "srv.ou.org" in
	 * tree "TREE" gives ".srv.ou.org.TREE.".
	 */
	public static String getFullyQualifiedName(ObjectEntry oe)
	{
		ObjectEntry treeEntry = oe.getRoot();
		String contextName = ndsNS.getUnrootedName(oe);

		return new String("." + contextName + "." + treeEntry.getName() + ".");
	}

	/**
	 * Returns the dotted name of the selected directory, or of the volume itself when the
	 * directory name is empty, as set by initVolumeNameSpace; for example ".dir.vol.ou.org.TREE.".
	 * If any part is null, the InvalidDirectory text is returned.
	 */
	public static String getDirectoryName()
	{
		if (myDirectoryName == null || myVolumeName == null || myContextName == null || myTreeName == null)
		{
			return resources.getString("InvalidDirectory");
		}
		else
		{
			if (myDirectoryName.equals(""))
				return new String("." + myVolumeName + "." + myContextName + "." + myTreeName + ".");
			else
				return new String("." + myDirectoryName + "." + myVolumeName + "." + myContextName + "." + myTreeName + ".");				
		}
	}

	public static void setContextName(String contextName)
	{
		// The condition is true for null or for a different name, so the field always ends up
		// equal to the argument.
		if (contextName != null && !contextName.equals(myContextName) || contextName == null)
			myContextName = contextName;
	}

	public static void setTreeName(String treeName)
	{
		if (treeName != null && !treeName.equals(myTreeName) || treeName == null)
		{
			// a tree has been selected or changed
			myTreeName = treeName;
		}
	}

	public static void setServerName(String serverName)
	{
		// Raises bNewServer when the name changes or is null; setting the same non-null name again
		// leaves the flag alone.
		if (serverName != null && !serverName.equals(myServerName) || serverName == null)
		{
			// a new server has been selected
			myServerName = serverName;
			bNewServer = true;
		}
	}
	
	public static void setVolumeName(String volumeName)
	{
		// A null argument is ignored, so once a volume name is set it cannot be cleared through
		// this setter.
		if((volumeName != null && !volumeName.equals(myVolumeName)))
			myVolumeName = volumeName;
	}
	
	public static void setDirectoryName(String dirName)
	{
		// Same rule as setVolumeName: null is ignored, while an empty string is stored and marks
		// volume level for getDirectoryName.
		if((dirName != null && !dirName.equals(myDirectoryName)))
			myDirectoryName = dirName;
	}	
	
	public static void setFileName(String fileName)
	{
		// Null is ignored, so the last file name stays until a different non-null one is set.
		if((fileName != null && !fileName.equals(myFileName)))
			myFileName = fileName;		
	}	

	/**
	 * Inserts a colon after the first path component: "vol/dir/sub" becomes "vol:/dir/sub", and
	 * "vol" becomes "vol:". The argument must not be null.
	 */
	public static void setDirectoryPath(String dirPath)
	{
		int slashLoc = dirPath.indexOf('/');
		if (slashLoc == -1)
		{
			myDirectoryPath = new StringBuffer(dirPath);
			myDirectoryPath.append(':');
		}
		else	 
		{
			myDirectoryPath = new StringBuffer(dirPath.substring(0,  slashLoc));
			myDirectoryPath.append(':');
			myDirectoryPath.append(dirPath.substring(slashLoc));
		}
	}
	
	public static String getDirectoryPath()
	{ 
		// Fails if called before any setDirectoryPath call, because the buffer starts as null.
		return myDirectoryPath.toString();
	}
	
	/**
	 * Returns the dotted volume name, for example ".vol.ou.org.TREE.", or the InvalidVolume text
	 * when the volume, context or tree is null.
	 */
	public static String getVolumeName()
	{
		if (myVolumeName == null || myContextName == null || myTreeName == null)
		{
			return resources.getString("InvalidVolume");
		}
		else
		{
			return new String("." + myVolumeName + "." + myContextName + "." + myTreeName + ".");				
		}
	}	

	public static String formatDoubleToString(double size, boolean isShortString)
	{
		// Uses the default locale's number format, so the decimal separator follows the locale.
		DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
		// The short pattern drops trailing zeros (2.5 gives "2.5", 2.0 gives "2"), while the long
		// one always shows two decimals (2.5 gives "2.50").
		if (isShortString)
			df.applyPattern("#0.##");
		else
			df.applyPattern("#0.00");
		return df.format(size);
	}
	
	/**
	 * Multiplies by 1024 once per power: 1.5 at power 2 gives 1572864. A power of -1, which
	 * getPowerInt returns for unknown labels, gives 0, and the final cast drops any fraction.
	 */
	public static long convertSizeToBytes(double sizeInPower, int powerByte)
	{
		double size = 0;

		if (powerByte != -1)
		{
			size = sizeInPower;
			for (int i = powerByte; i > 0; i--)
			{
				size = size * ONE_K; // multiply to go to Bytes
			}
		}
		return (long) size;
	}
	
	// gets the parsed string based on the two powers given
	public static double getSizeFromPower(long size, String currentPower, String newPower)
	{
		// Converts a size from one unit label to a larger or equal one by dividing by 1024 once
		// per step: 2048 from the byte label to the KB label gives 2.0. An unknown label or a
		// smaller target unit gives 0.
		double convertSize = 0;
		int powerCurrent = getPowerInt(currentPower);
		int powerToConvert = getPowerInt(newPower);

		if (powerCurrent == -1 || powerToConvert == -1 || powerCurrent > powerToConvert)
			return convertSize;

		// The loop stops at the target unit or at the largest unit, whichever comes first.
		convertSize = size;
		// start from the current size
		for (int i = powerCurrent; i < maxPowers && i < powerToConvert; i++)
		{
			convertSize = convertSize / ONE_K; // divide to go up a power
		}

		return convertSize;
	}
	
	// only converts to the highest possible power
	public static String getSizeString(String sizeFromDoubleTheSource, String currentPower)
	{
		// convert strings to double
		double currentSize = Double.valueOf(sizeFromDoubleTheSource).doubleValue();
		// Scales a size upward until it is below 1024 or the TB unit is reached, then formats it
		// with two decimals and the unit label. For example "1536" with the KB label becomes 1.5
		// at index 2, shown as "1.50" plus the MB label. The string must parse as a double.
		String returnString = "";

		// if string is invalid return empty string
		int powerCurrent = getPowerInt(currentPower);
		// An unknown unit label gives an empty string instead of a number.
		if (powerCurrent == -1)
			return returnString;

		int i = powerCurrent;
		// start from the current size
		while (i < maxPowers && currentSize >= ONE_K)
		{
			currentSize = currentSize / ONE_K; // divide to go up a power
			i ++;
		}

		returnString = formatDoubleToString(currentSize, false) + powerStrings[i];

		return returnString;
	}

	// gets the parsed string based on the two powers given
	public static String getSizeString(String sizeFromDoubleTheSource, String currentPower, String convertToPower)
	{
		// convert strings to double
		double currentSize = Double.valueOf(sizeFromDoubleTheSource).doubleValue();
		// Like the two-argument version, but scaling also stops at the requested unit. For example
		// "5000000" bytes with the MB target stops at about 4.77 MB, while "512" stays "512.00"
		// bytes, because it is already below 1024.
		String returnString = "";

		int powerCurrent = getPowerInt(currentPower);
		if (powerCurrent == -1)
			return returnString;

		int powerToConvert = getPowerInt(convertToPower);
		if (powerToConvert == -1)
			return returnString;

		int i = powerCurrent;
		// start from the current size
		while (i < maxPowers && currentSize >= ONE_K && i < powerToConvert)
		{
			currentSize = currentSize / ONE_K; // divide to go up a power
			i ++;
		}

		// set the right power if we never go up a power - 0 currentSize
		if (currentSize == 0)
			i = powerToConvert;

		// A zero size is labelled with the target unit even though no division happened, so "0"
		// with the GB target shows the GB label.
		returnString = formatDoubleToString(currentSize, false) + powerStrings[i];

		return returnString;
	}
	
    public static String getStringPower(String strSize)
    {
        String strPower = "";

        // Returns the unit label that the text ends with, checking in byte-to-TB order so the
        // first match wins, or an empty string when none matches.
        if (strSize.endsWith(resources.getString("byteString")))
            strPower = resources.getString("byteString");
        else if (strSize.endsWith(resources.getString("kbString")))
            strPower = resources.getString("kbString");
        else if (strSize.endsWith(resources.getString("mbString")))
            strPower = resources.getString("mbString");
        else if (strSize.endsWith(resources.getString("gbString")))
            strPower = resources.getString("gbString");
        else if (strSize.endsWith(resources.getString("tbString")))
            strPower = resources.getString("tbString");

        return strPower;
    }	
	
	/**
	 * Percentage with two decimals; 1 of 3 gives "33.33", and a total of 0 gives "0.00" instead of
	 * dividing by zero.
	 */
	public static String getPercentString(long sizePartialValue, long sizeTotalValue)
	{
		double percent = 0;
		String returnString = "";

		if (sizeTotalValue != 0)
			percent = ((sizePartialValue * 100.0) / sizeTotalValue);
		returnString = formatDoubleToString(percent, false);
		return returnString;
	}	

	/**
	 * Treats the text as seconds since 1970 and formats it with the default date-time format. Zero
	 * gives the NeverDate text when numericDate is true and DateInvalid otherwise, and text that
	 * does not parse also gives DateInvalid.
	 */
	public static String changeToDateFormat(String strSeconds, boolean numericDate)
	{
		String strDate = "";
		// date 0 = null date
		try
		{
			long seconds = Long.parseLong(strSeconds);
			if (seconds != 0)
			{
				// seconds since Jan 1, 1970, converted to milliseconds
				Date newDate = new Date(seconds * 1000);
				DateFormat df1 = DateFormat.getDateTimeInstance();
				strDate = df1.format(newDate);
			}
			else
			{
				if (numericDate)
					strDate = resources.getString("NeverDate");
				else
					strDate = resources.getString("DateInvalid");
			}
		}
		catch (NumberFormatException err)
		{
			strDate = resources.getString("DateInvalid");
		}
		return strDate;
	}

	/**
	 * Converts a packed DOS date-time integer into seconds since 1970, returned as decimal text.
	 * Zero gives "0", and text that is not an integer makes parseInt throw to the caller.
	 */
	public static String changeDOSToUTCTime(String strTime)
	{
		// must be an integer
		
		// days from 1/1/1970 to the DOS epoch 1/1/1980, less one for the one-based day of month
		final int BASE_YEAR = 3651;
		// Days before each one-based month; index 0 is unused, and the leap table adds one day
		// from March on.
		final int[] STANDARD_TABLE = {0,0,31,59,90,120, 151, 181, 212, 243, 273, 304,  334};
		final int[] LEAP_YEAR_TABLE = {0,0,31,60, 91, 121, 152, 182,213, 244, 274, 305, 335};

		int seconds = Integer.parseInt(strTime);

		// two second intervals
		int secs = 0;
		int totalValue = 0;
		int minutes = 0;
		int hours = 0;
		int days = 0;
		int months = 0;
		int years = 0;
		int numDays = 0;

		// A zero value returns "0" at once instead of being treated as a time of midnight.
		if(seconds == 0)
			return String.valueOf(0);

		// 2 second is increment
		secs = (seconds & 0x001F) << 1;
		// 6 bits for minutes
		minutes = (seconds >> 5) & 0x003F;

		// 5 bits for hours
		hours = (seconds >> 11) & 0x001F;
		// When the upper 16 bits (the date half) are zero, only the time of day is counted, so the
		// result is seconds since midnight.
		if ((seconds & 0xffFF0000) == 0)
		{
			numDays = 0;
		}
		else
		{
			// 5 bits for days
			days = (seconds >> 16) & 0x001F;

			// 4 bits for month	
			months = (seconds >> 21) & 0x000F;

			// 1980 - 2107 range (7 bits)
			years = seconds >> 25;

			// get the number of days since 1/1/1970
			numDays = (years * 365) + (years + 3) / 4 + BASE_YEAR + days;

			// get leap or standard year
			if (years % 4 == 0)
				numDays += LEAP_YEAR_TABLE[months];
			else
				numDays += STANDARD_TABLE[months];
		}

		// number of seconds
		totalValue = numDays * 86400 + hours * 3600 + minutes * 60 + secs;

		// Worked example: year offset 0, month 1, day 1 and time 0 give numDays = 0 + (0 + 3) / 4
		// + 3651 + 1 + LEAP_YEAR_TABLE[1] = 3652, and 3652 * 86400 = 315532800. The (years + 3) /
		// 4 term counts the leap days of earlier years.
		return (new Integer(totalValue)).toString();
	}	

	public static void setManagementContext(String context)
	{
		myVLDBManagementContext = context;
	}

	public static String getManagementContext()
	{
		return myVLDBManagementContext;
	}

	public static void setVLDBBackEndName(String backEndName)
	{
		myVLDBBackEndName = backEndName;
	}

	public static String getVLDBBackEndName()
	{
		return myVLDBBackEndName;
	}

	/**
	 * Rebuilds the replica list from the hosts attribute and shortens each name by removing "."
	 * plus the current management context. With context "ou.org", "srv1.ou.org" becomes "srv1",
	 * and a name without that suffix is kept whole.
	 */
	public static void setVLDBReplicaServersFromHost(NDSObjectAttribute DFS_HostsAttribute)
	{
		Enumeration replicaAtts = DFS_HostsAttribute.getValueComponents();
		int indexOfLastServer = 0;

		// The existing vector is emptied and reused, so copies handed out earlier by
		// getVLDBReplicaServers are unaffected.
		if (myVLDBReplicaServers == null)
			myVLDBReplicaServers = new Vector();
		else
			myVLDBReplicaServers.removeAllElements();

		while (replicaAtts.hasMoreElements())
		{
			String token = null;
			String nextName = ((StringValue) replicaAtts.nextElement()).getValue();
			// Searches for the first occurrence of the context, so everything from that point on
			// is removed; the management context must be set before this call.
			int found = nextName.indexOf("." + myVLDBManagementContext);

			if (found != -1)
			{
				// may have mixed dot format
				token = nextName.substring(0, found);
			}
			else
				token = nextName;
			myVLDBReplicaServers.addElement(token);
		}
	}

	public static void setVLDBReplicaServersFromVector(Vector servers)
	{
		// Stores a shallow copy, so later changes to the caller's vector do not change the stored
		// list.
		myVLDBReplicaServers = (Vector) servers.clone();
	}

	/**
	 * Returns a shallow copy of the replica list, or null when the list was never set.
	 */
	public static Vector getVLDBReplicaServers()
	{
		Vector strReplicaServers = null;
		if (myVLDBReplicaServers != null)
		{
			strReplicaServers = (Vector) myVLDBReplicaServers.clone();
		}

		return strReplicaServers;
	}

	/**
	 * Returns the DFS-VLDB-Hosts attribute of the entry, or null when it is absent or a read
	 * fails; failures are only logged.
	 */
	public static NDSObjectAttribute getDFSVLDBHostsAttribute(ObjectEntry hostOE)
	{
		NDSObjectAttribute att = null;
		Object nsObj = null;
		NDSNamespace ns = (NDSNamespace) hostOE.getObjectType().getNamespace();

		try
		{
			nsObj = ns.getDetails(hostOE);
			
			att = (NDSObjectAttribute) ndsNS.getAttribute(hostOE, DFS_VLDB_HOSTS);
		}
		catch (SPIException e)
		{
			System.out.println("getDFSVLDBHostsAttribute - SPIException");
			e.printStackTrace();
		}		
		
		return att;
	}

	/**
	 * Returns the VLDB-BackEnd-ID attribute of the entry, or null when it is absent or a read
	 * fails; setDFSAttributes uses it to decide whether to remove existing values.
	 */
	public static NDSObjectAttribute getVLDBBackendAttribute(ObjectEntry hostOE)
	{
		NDSObjectAttribute att = null;
		Object nsObj = null;
		NDSNamespace ns = (NDSNamespace) hostOE.getObjectType().getNamespace();

		try
		{
			nsObj = ns.getDetails(hostOE);
			
			att = (NDSObjectAttribute) ndsNS.getAttribute(hostOE, VLDB_BACKEND_ID);
		}
		catch (SPIException e)
		{
			System.out.println("getVLDBBackendAttribute - SPIException");
			e.printStackTrace();
		}
		
		return att;
	}	
	
	public static String getTreeName()
	{
		return myTreeName;
	}

	public static String getServerName()
	{
		return myServerName;
	}

	public static String getContextName()
	{
		return myContextName;
	}

	public static boolean getConnectedFlag()
	{
		return bConnected;
	}

	public static void setConnectedFlag(boolean flag)
	{
		bConnected = flag;
	}

	public static boolean getNewServerFlag()
	{
		return bNewServer;
	}

	public static void setNewServerFlag(boolean flag)
	{
		bNewServer = flag;
	}
	
    //Get the NSS Namespace integer representation for label.
    public static int getNSSNamespaceInt(String strNamespace)
    {
        // Maps a localized name-space label, ignoring case, to a number: the Long label to 4, DOS
        // to 0, Unix to 2 and Mac to 1. Any other label gives -1.
        int nssNamespaceType = -1;

        if (strNamespace.equalsIgnoreCase(resources.getString("LongNameSpace")))
        {
            // Long namespace type
            nssNamespaceType = 4;
        }
        else if (strNamespace.equalsIgnoreCase(resources.getString("DOSNameSpace")))
        {
            nssNamespaceType = 0;
        }
        else if (strNamespace.equalsIgnoreCase(resources.getString("UnixNameSpace")))
        {
            nssNamespaceType = 2;
        }
        else if (strNamespace.equalsIgnoreCase(resources.getString("MacNameSpace")))
        {
            nssNamespaceType = 1;
        }
        return nssNamespaceType;
    }
	
    /**
     * Prefixes the hexStart resource text to the lowercase hex digits; 255 gives the prefix plus
     * "ff", and negative values appear in two's complement form.
     */
    public static String toHexString(long value)
    {
    	StringBuffer numHex = new StringBuffer();
    	
    	numHex.append(resources.getString("hexStart"));
    	numHex.append(Long.toHexString(value));
    	return numHex.toString();
    }
    
    /**
     * Returns a new vector holding all five unit labels in index order, from byte to TB.
     */
    public static Vector getPowerStrings()
    {
		Vector strValues = new Vector();
		for (int i = 0; i <= maxPowers; i++)
		{
			strValues.addElement(powerStrings[i]);
		}
		return strValues;
    }
    
    /**
     * Reverse of powerStrings: a label, matched ignoring case, gives its power of 1024 (byte 0 up
     * to TB 4), and an unknown label gives -1, which the size helpers treat as invalid.
     */
    public static int getPowerInt(String power)
    {
        int powerToReturn = -1;

        if (power.equalsIgnoreCase(resources.getString("byteString")))
            powerToReturn = 0;
        else if (power.equalsIgnoreCase(resources.getString("kbString")))
            powerToReturn = 1;
        else if (power.equalsIgnoreCase(resources.getString("mbString")))
            powerToReturn = 2;
        else if (power.equalsIgnoreCase(resources.getString("gbString")))
            powerToReturn = 3;
        else if (power.equalsIgnoreCase(resources.getString("tbString")))
            powerToReturn = 4;

        return powerToReturn;
    }    
    
    // sets up editor for JTables
	public static NumberCellEditor setUpIntegerEditor(JTable table)
	{
		// Makes every Integer column of the table use a right-aligned NumberCellEditor, and
		// returns that editor so the caller can adjust it further.
		NumberCellEditor intEditor = new NumberCellEditor(0, 4);
		intEditor.setHorizontalAlignment(SwingConstants.RIGHT);

		// create the editor for the column
		DefaultCellEditor editor = new DefaultCellEditor(intEditor)
		{
			public Object getCellEditorValue()
			{
				// Returns the field's value wrapped as an Integer, so the table model gets the
				// same type the column declares.
				return new Integer(intEditor.getValue());
			}
		};
		
		table.setDefaultEditor(Integer.class, editor);
		
		return intEditor;
	}	    
    
	public static boolean isAuthenticated()
	{
    	boolean authenticated = false;
    	
    	// The tree entry comes from the current tree name, so this answer is only as current as
    	// the last selection.
    	ObjectEntry treeOE = getTreeOE();

    	// get the current user information
    	try
    	{
    		// Any SPIException, including one from a missing tree entry, leaves the result false;
    		// only the error is printed.
    		String name = ((AuthenticationNamespace)ndsNS).getAuthenticatedIdentity(treeOE).getName();
    		// Any identity other than [Public] counts as authenticated.
    		if (!name.equals(NON_AUTH_USER))
    			authenticated = true;
    	}
    	catch (SPIException err)
    	{
			if (err instanceof SimpleSPIException) {
			       SimpleSPIException simpleEx = (SimpleSPIException) err;
			       System.out.println("isAuthenticated - SimpleSPIException - errorID = " + simpleEx.getErrorId());
			}
			else {
			       System.out.println("isAuthenticated - SPIException - errorID = " + err);
			}
    	}    	
    	
    	return authenticated;
	}
	
	/**
	 * Creates the volume object named server_volume in the current tree and context through
	 * buildC1ServerMessage. If such an object already exists, the user chooses between skipping
	 * and replacing it. Returns 0 on success, the error code from buildC1ServerMessage, or -1 when
	 * an exception is caught.
	 */
	public static int addVolumeToNDS(String volumeName, String mountPoint, String poolName)
	{
		// The context is given as "TREE/ou.org", the form that getObjectEntry takes here.
		String contextName = nssC1LibMain.getTreeName() + "/" + nssC1LibMain.getContextName();
		// Despite the variable name, this is the object name, for example "srv_vol".
		String treeName = nssC1LibMain.getServerName() + "_" + volumeName;
		boolean skipAdd = false;
		int success = 0;
		
		try
		{
	        ObjectEntry oeContext = ndsNS.getObjectEntry(contextName);
	      	String newLine = resources.getString("newLine"); // system dependent
	        if (ndsNS.doesExist(oeContext, treeName))
	        {	        	
        		String dialogTitle = resources.getString("NDSAddErrorTitle"); 
        		String message = MessageFormat.format(resources.getString("AddDuplicateNDS1"), treeName) + newLine + newLine + resources.getString("AddDuplicateNDS2");	        		        			
        			
        		// A dialog result of 16 skips the add; any other result removes the existing
        		// object before adding it again.
        		if (BuildC1ServerMessage.displayWarningWithCancel(dialogTitle, message) == 16)
        			skipAdd = true;
        		else
        			buildC1ServerMessage.removeVolumeFromNDS(treeName);
	        }
	        
	        if (!skipAdd)
	        {
				// A non-zero return means the add did not complete and leads to one of the two
				// error dialogs below.
				success = buildC1ServerMessage.addVolumeToNDS(volumeName, poolName, mountPoint);	
				
				if (success != 0)
				{
					// A missing pool object gets its own message; otherwise a general message
					// shows the returned error code.
					String poolTreeName = getPoolNDSName(poolName);
					if (!ndsNS.doesExist(oeContext, poolTreeName))
					{
						String dialogTitle = resources.getString("NDSAddErrorTitle"); 
						BuildC1ServerMessage.displayError(dialogTitle, resources.getString("VolumePoolNotInNDS"));
					}
					else
					{
						Integer errCode = new Integer(success);
				        String dialogTitle = resources.getString("NDSAddErrorTitle"); 
				        String messageText = resources.getString("NotComplete") + newLine + MessageFormat.format(resources.getString("ErrorCode"), errCode.toString());
						
						BuildC1ServerMessage.displayError(dialogTitle, messageText);
					}
				}

	        	// The tree is refreshed whenever an add was attempted, including after a failure,
	        	// so the console shows the current directory contents.
	        	shell.refreshEntireTree();	        	
	        }
		}
        catch (Exception err)
        {
			System.out.println("addVolumeToNDS - Exception");
			err.printStackTrace();
			String message = err.toString()  + ": " + err.getMessage();

			BuildC1ServerMessage.displayError(resources.getString("NDSAddErrorTitle"), message);
			// Any exception, including a dialog or lookup failure, is shown to the user and
			// reported as -1.
			success = -1;
        } 
        
        return success;
	}
	
	/**
	 * Deletes the server_volume object from the current tree and context if it exists, and
	 * refreshes the console tree only after a deletion; failures are shown in an error dialog.
	 */
	public static void deleteFromNDS(String volumeName)
	{
		String contextName = myTreeName + "/" + myContextName;
		String serverName = myServerName;
		String treeName = serverName + "_" + volumeName;

		try
        {
	        ObjectEntry oeContext = ndsNS.getObjectEntry(contextName);
    		if (ndsNS.doesExist(oeContext, treeName))
	        {	        		
		        ObjectEntry oeDelete = ndsNS.getObjectEntry(oeContext, treeName);
				ndsNS.delete(oeDelete);

	        	shell.refreshEntireTree();
	        }
		}
        catch (SPIException err)
        {
			System.out.println("deleteFromNDS - SPIException");
			err.printStackTrace();
			String dialogTitle = resources.getString("NDSDeleteErrorTitle");
			String message = resources.getString("SPIException") + err.getMessage();

			BuildC1ServerMessage.displayError(dialogTitle, message);
        }        
        catch (SnapinVetoException err)
        {
			System.out.println("deleteFromNDS - SnapinVetoException");
			err.printStackTrace();
			String dialogTitle = resources.getString("NDSDeleteErrorTitle");
			String message = resources.getString("VetoException") + err.getMessage();

			BuildC1ServerMessage.displayError(dialogTitle, message);
        }         
	}	
	
	/**
	 * Pool objects are named server_pool_POOL; for example server "srv" and pool "p1" give
	 * "srv_p1_POOL", and a null pool gives null.
	 */
	public static String getPoolNDSName(String poolName)
	{
		if (poolName == null)
			return null;
		
		return nssC1LibMain.getServerName() + "_" + poolName + "_POOL";
	}
	
	/**
	 * Creates the pool object with the same duplicate handling as addVolumeToNDS, but the result
	 * of the add is not inspected: it returns 0 unless an exception is caught, in which case it
	 * returns -1.
	 */
	public static int addPoolToNDS(String poolName, boolean shared)
	{
		String contextName = nssC1LibMain.getTreeName() + "/" + nssC1LibMain.getContextName();
		String treeName = nssC1LibMain.getPoolNDSName(poolName);
		boolean skipAdd = false;
		int success = 0;
		
		try
		{
	        ObjectEntry oeContext = ndsNS.getObjectEntry(contextName);
	        if (ndsNS.doesExist(oeContext, treeName))
	        {	            	
	            String newLine = resources.getString("newLine"); // system dependent
          
        		String dialogTitle = resources.getString("NDSAddErrorTitle"); 
        		String message = MessageFormat.format(resources.getString("AddDuplicateNDS1"), treeName) + newLine + newLine + resources.getString("AddDuplicateNDS2");	        		        			

        		// As in addVolumeToNDS, a dialog result of 16 skips the add, and any other result
        		// removes the existing object first.
        		if (BuildC1ServerMessage.displayWarningWithCancel(dialogTitle, message) == 16)
                    skipAdd = true;
                else
                    buildC1ServerMessage.removePoolFromNDS(treeName);
	        }
	        
	        if (!skipAdd)
	        {
				buildC1ServerMessage.addPoolToNDS(poolName, shared);	
			    
	        	shell.refreshEntireTree();	        	
	        }
		}
        catch (Exception err)
        {
			System.out.println("addPoolToNDS - Exception");
			err.printStackTrace();
			String message = err.toString()  + ": " + err.getMessage();

			BuildC1ServerMessage.displayError(resources.getString("NDSAddErrorTitle"), message);
			success = -1;
        } 
        
        return success;
	}	
	
	/**
	 * Deletes the server_pool_POOL object from the current tree and context if present, refreshing
	 * the console tree afterward; any exception is shown in a dialog.
	 */
	public static void deletePoolFromNDS(String poolName)
	{
		String contextName = myTreeName + "/" + myContextName;
		String serverName = myServerName;
		String treeName = nssC1LibMain.getPoolNDSName(poolName);

		try
        {
	        ObjectEntry oeContext = ndsNS.getObjectEntry(contextName);

			if (ndsNS.doesExist(oeContext, treeName))
	        {	        		
		        ObjectEntry oeDelete = ndsNS.getObjectEntry(oeContext, treeName);
				ndsNS.delete(oeDelete);

	        	shell.refreshEntireTree();
	        }
		}
        catch (Exception err)
        {
			System.out.println("deletePoolFromNDS - Exception");
			err.printStackTrace();
			String dialogTitle = resources.getString("NDSDeleteErrorTitle");
			String message = err.toString()  + ": " + err.getMessage();

			BuildC1ServerMessage.displayError(dialogTitle, message);
        }        
	}	
	
	public static String getNDSGuidFromNDS(String volumeNameSel)
	{
		// Returns the GUID attribute text of a volume object, or null when the attribute is absent
		// or a lookup throws SPIException, which is only logged.
		String Name = null;
		Object objAttribute = null;
		String contextName = nssC1LibMain.getTreeName() + "/" + nssC1LibMain.getContextName();
		String serverName = nssC1LibMain.getServerName();
		String treeTempName = serverName + "_" + volumeNameSel;

		// A name that already contains "server_" is used as is; otherwise the server prefix is
		// added, so both "vol" and "srv_vol" look up "srv_vol".
		String name = null;
		// check if we are being passed a component of the existing volume
		if (volumeNameSel.indexOf(serverName + "_") > -1)
		{
			// name passed as server_volume
			name = volumeNameSel;
		}
		else
		{
			// name passed as just volume
			treeTempName = serverName + "_" + volumeNameSel;
			name = treeTempName;
		}

		try
		{
			ObjectEntry oeContext = ndsNS.getObjectEntry(contextName);

			// Both lookups are relative to the current tree and context, so the selection must be
			// initialised first.
			ObjectEntry oeWhereTree = ndsNS.getObjectEntry(oeContext, name);
			objAttribute = ndsNS.getAttribute(oeWhereTree, NDS_GUID);

			if (objAttribute != null)
			{
				Name = objAttribute.toString();
			}
		}
		catch (SPIException err)
		{
			System.out.println("getNDSGuidFromNDS - SPIException when creating Object entries");
			objAttribute = null;
		}

		return Name;
	}

	public static String getDFSGuidFromNDS(String volumeNameSel)
	{
		// Returns the DFS-Volume-Guid attribute text of the server_volume object in the current
		// context, or null; unlike getNDSGuidFromNDS, a lookup failure is shown to the user in a
		// dialog.
		String Name = null;
		Object objAttribute = null;
		String contextName = nssC1LibMain.getTreeName() + "/" + nssC1LibMain.getContextName();
		String serverName = nssC1LibMain.getServerName();
		String treeTempName = serverName + "_" + volumeNameSel;

		try
		{
			ObjectEntry oeContext = ndsNS.getObjectEntry(contextName);
			ObjectEntry oeWhereTree = ndsNS.getObjectEntry(oeContext, treeTempName);

			objAttribute = ndsNS.getAttribute(oeWhereTree, DFS_VOLUME_GUID);

			if (objAttribute != null)
			{
				Name = objAttribute.toString();
			}
		}
		catch (SPIException err)
		{
			String dialogTitle = resources.getString("NDSGetAttribsErrorTitle");
			String message = resources.getString("SPIException") + err.getMessage();
			BuildC1ServerMessage.displayError(dialogTitle, message);
			objAttribute = null;
		}

		return Name;
	}
	
	public static String getHostResourceFromNDS(ObjectEntry nssVolume)
	{
		// Reads Host Resource Name straight from the given entry and returns its text, or null
		// when the attribute is absent; a failure opens an error dialog naming the volume.
		String Name = null;
		Object objAttribute = null;
	    String nssVolumeName = nssVolume.getName();

		try
		{
			objAttribute = ndsNS.getAttribute(nssVolume, HOST_RESOURCE);

			if (objAttribute != null)
			{
				Name = objAttribute.toString();
			}
		}
		catch (SPIException err)
		{
			String dialogTitle = resources.getString("NDSGetAttribsErrorTitle");
			String message = MessageFormat.format(resources.getString("GetHostResourceError"), nssVolumeName, err.getMessage());
			BuildC1ServerMessage.displayError(dialogTitle, message);
			objAttribute = null;
		}

		return Name;
	}	
	
	/**
	 * Looks up a volume by name and returns its Host Resource Name. "vol.ou.org" is searched for
	 * in context "ou.org", while a name without a dot uses the current context; the current tree
	 * is always prepended.
	 */
	public static String getHostResourceFromNDSname(String vName)
	{
		String Name = null;
		Object objAttribute = null;
		String nssVolumeName = null;
		String contextName = null;

		// see if we are being passed any context information along with volume name
		int dotLoc = vName.indexOf('.');
		if (dotLoc != -1)
		{
			nssVolumeName = vName.substring(0, dotLoc);
			contextName = vName.substring(dotLoc + 1);
		}
		else
		{
			nssVolumeName = vName;
			contextName = getContextName();
		}

		// Turns the context into the "TREE/context" form that getObjectEntry takes.
		contextName = getTreeName() + "/" + contextName;
		try
		{
			ObjectEntry oeContext = ndsNS.getObjectEntry(contextName);
			ObjectEntry oeWhereTree = ndsNS.getObjectEntry(oeContext, nssVolumeName);

			objAttribute = ndsNS.getAttribute(oeWhereTree, HOST_RESOURCE);

			if (objAttribute != null)
			{
				Name = objAttribute.toString();
			}
		}
		catch (SPIException err)
		{
			String dialogTitle = resources.getString("NDSGetAttribsErrorTitle");
			String message = MessageFormat.format(resources.getString("GetHostResourceError"), vName, err.getMessage());
			BuildC1ServerMessage.displayError(dialogTitle, message);
			objAttribute = null;
		}

		return Name;
	}
	
	public static ObjectEntry selectObject(ObjectEntry subtreeRoot, String filter)
    {
    	// null parent frame and we pass the subtree root as the initial selection
    	ObjectEntry returnMe = null;
		
		// A single filter is wrapped in an array because setFilter takes a list.
		String[] filters = new String[1];
		
		filters[0] = filter;

        // No parent frame is given, and the subtree root serves as the starting point of the
        // browser.
        ObjectEntrySelector client = new ObjectEntrySelector(null, subtreeRoot);
        client.setCollectionMode(2);
        client.setRootSelectable(true);
        client.setFilter("", filters);
        // The selector is shown and read only afterward; only the first selected entry is
        // returned, or null when nothing was picked.
        client.show();
	
        ObjectEntry[] selection = client.getSelectedObjectEntries();

        if ((selection != null) && (selection.length > 0))
        {
        	returnMe = selection[0];
        }

        return returnMe; 
    }
	
	// displays all object that a filter is valid on
	public static ObjectEntry selectObject(String containerName, String[] filters)
    {
		// Resolves the container by name first; if that fails, an error dialog is shown, no
		// selector opens and null is returned.
		ObjectEntry returnMe = null;
        ObjectEntry subtreeRoot = null;
        try
        {
			subtreeRoot = ndsNS.getObjectEntry(containerName);
        }
        catch (Exception err)
        {
        	System.out.println("selectObject - Exception");
        	err.printStackTrace();
			String message = err.toString()  + ": " + err.getMessage();

			BuildC1ServerMessage.displayError(null, message);
        } 
    	
        if (subtreeRoot != null)
        {
	        ObjectEntrySelector client = new ObjectEntrySelector(null, subtreeRoot);
	
	        client.setFilter("", filters);
	        client.show();
		
	        ObjectEntry[] selection = client.getSelectedObjectEntries();
	
	        if ((selection != null) && (selection.length > 0))
	        {
	        	returnMe = selection[0];
	        }
        }

        return returnMe; 
    }      
    
    public static String updateMembersFromTreeSelection()
    {
    	// Resets tree, context and server names to match the console's current selection and
    	// returns that selection's type name; the selection must not be null.
    	ObjectEntry oE = shell.getTreeSelection();
    	String type = oE.getObjectType().getName();
    	// At tree level the context and server are cleared, because only the tree name applies.
    	if (type.equals(TREE_TYPE)) // a tree is selected
    	{
			setTreeName(oE.getName());
			setContextName(null);
			setServerName(null); 
    	}
		else if (type.equals(ORGANIZATION) || type.equals(ORGANIZATIONAL_UNIT) ||
				type.equals(NCP_SERVER) || type.equals(NCS_CLUSTER))
		{
			setTreeName(oE.getRoot().getName());
			// build a containerName from the full name, strip off any objects
			String relName = oE.getFullName();
			// Containers take the text after the slash as the context, while servers and clusters
			// take the text after their first dot and use their own name as the server.
			if (type.equals(ORGANIZATION) || type.equals(ORGANIZATIONAL_UNIT))
			{
				setContextName(relName.substring(relName.indexOf("/", 0) + 1));
				setServerName(null);
			}
			else // NCP_SERVER or NCS_CLUSTER
			{
				setContextName(relName.substring(relName.indexOf('.') + 1, relName.length()));
				setServerName(oE.getName());
			}
		}
		else
		{
			// Any other entry under a tree inherits the tree and the context of its nearest
			// Organization or OU above it, with no server.
			ObjectEntry root = oE.getRoot();
			String rootType = root.getObjectType().getName();

			if (rootType.equals(TREE_TYPE))
			{
				setTreeName(root.getName());
				
				// determine if my summary is for any entry below a container
				ObjectEntry topContainer = oE.getParent();
				String containerType = topContainer.getObjectType().getName();
				// Climbs until a tree, Organization or OU is found; the loop relies on the chain
				// ending at a tree-type entry.
				while (!containerType.equals(TREE_TYPE) && !containerType.equals(ORGANIZATION) && !containerType.equals(ORGANIZATIONAL_UNIT))
				{
					topContainer = topContainer.getParent();
					containerType = topContainer.getObjectType().getName();				
				}
				
				// An entry directly under the tree has no container, so the context is cleared.
				if (containerType.equals(nssC1LibMain.TREE_TYPE))
				{
					setContextName(null); 					
				}
				else
				{
					// build a containerName from the full name, strip off any objects 
					String relName = topContainer.getFullName();
					setContextName(relName.substring(relName.indexOf("/", 0) + 1));
				}
				setServerName(null); 				
			}
			else
			{
				// An entry whose root is not a tree, such as one in a file-system view, clears all
				// three names.
				setTreeName(null);
				setContextName(null);
				setServerName(null); 				
			}
		}

    	return type;
    }	
	

	public static ObjectEntry getTreeOE()
	{
		// Returns the entry for the current tree name, or null when the lookup throws; the
		// exception is dropped without logging.
		ObjectEntry tempOE = null;

		try {
			// create an fully qualified ObjectEntry for this tree
			tempOE = ndsNS.getObjectEntry(getTreeName());		
		} catch (Exception e) { }		

		return tempOE;
	}
    
	public static ObjectEntry getServerOE()
	{
		ObjectEntry tempOEContext = null;
		ObjectEntry adminServerOE = null;
		// Looks up "server.context" under the current tree entry and returns it, or null on any
		// failure; tree, server and context names must be set.
		String relName = nssC1LibMain.getServerName() + "." + nssC1LibMain.getContextName();
		
		try
		{
			tempOEContext = ndsNS.getObjectEntry(getTreeName());
			adminServerOE = ndsNS.getObjectEntry(tempOEContext, relName);
		}
		catch (Exception e)
		{
			adminServerOE = null;
		}
		
		return adminServerOE;
	}

    public static void fixFocus(final PropertyBook book)
    {
        // Gives keyboard focus to the component of the property book.
        book.getComponent().requestFocus();
    }	
    
	public static StringBuffer getNSSUnFormattedGUID(String guid)
	{
    	// Accepts only a 37-character text with dashes at offsets 8, 13, 18, 21 and 24, and
    	// returns null for anything else.
    	StringBuffer unformattedGuid = null;
    	
        // reorder the byte groups of a dashed GUID into an undashed string
        if (guid.length() == 37 && guid.charAt(8) == '-' && guid.charAt(13) == '-' && guid.charAt(18) == '-' && 
        		guid.charAt(21) == '-' && guid.charAt(24) == '-')
        {
        	// Reverses the two-character groups of the first field ("aabbccdd" becomes "ddccbbaa")
        	// and swaps those of the next two fields, then copies the last two fields unchanged.
        	// The result is 32 characters without dashes.
        	unformattedGuid = new StringBuffer();
       		unformattedGuid.append(guid.substring(6, 8));
       		unformattedGuid.append(guid.substring(4, 6));
       		unformattedGuid.append(guid.substring(2, 4));
       		unformattedGuid.append(guid.substring(0, 2));
       		unformattedGuid.append(guid.substring(11, 13));
       		unformattedGuid.append(guid.substring(9, 11));
       		unformattedGuid.append(guid.substring(16, 18));
       		unformattedGuid.append(guid.substring(14, 16));	       		
       		unformattedGuid.append(guid.substring(19, 21));
       		unformattedGuid.append(guid.substring(22, 24));
       		unformattedGuid.append(guid.substring(25, 37));
        }
        
		return unformattedGuid;
	}

	/**
	 * Loads a class by name and rethrows a missing class as NoClassDefFoundError, keeping the
	 * ClassNotFoundException as its cause.
	 */
	static Class class$(String className1)
	{
		try
		{
			Class class1 = Class.forName(className1);
			return class1;
		}
		catch (ClassNotFoundException e1)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e1);
		}
	}
}
