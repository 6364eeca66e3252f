/*
 * Keeps the state of multi-step storage management tasks as named attributes in a
 * ManagementServiceSet, so a value stored while one request is handled can be read while a later
 * request is handled. Each piece of state has a string key constant and, for most keys, clear, get
 * and set methods that remove, cast and store that one attribute; apart from the set itself, this
 * class keeps no per-session value in its own fields. Request overloads of the setters find the
 * form parameter name through NSS.getXMLTag and a tag bundle, then store an empty string, the
 * previous value or a default when the parameter is absent. clearAll and clearTaskVariables reset
 * groups of keys, and the two resource bundle getters load a localized bundle on first use and
 * cache it in the set.
 */
package com.novell.nss.managelib;

import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nss.nssGadgetLib.NSSLibSession;

import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * This is a class to hold NSS task information for multiple server connections,
 * similar to a user session. It's data should be consisent over multiple task 
 * transactions. The information is held in the Management Service Set to make 
 * it persistant between client \ server tranactions. 
 */

public class NSSSession extends NSSLibSession
{
	//////////////// Session variables
	public static final String nssBaseGadgetInstance = "nss.BaseGadgetInstance";
	/**
	 * Holds the cached server-side string bundle that getNSSResouceBundle builds on first use;
	 * only clearNSSResouceBundle removes it, since neither clearAll nor clearTaskVariables calls
	 * that method.
	 */
	public static final String nssResourceBundle = "nss.ResourceBundle";		//Localization
	public static final String nssClientResourceBundle = "nss.ClientResourceBundle";		//Localization
	public static final String nssAuthBroker = "nss.AuthBroker";

	/**
	 * The string values below are the attribute keys in the management service set, not request
	 * parameter names; the request setters get their parameter names from the tag bundle instead.
	 */
	public static final String nssConnect = "nss.Connect";
	/**
	 * Holds the SelectServer object from setSelectServer; the server name string lives separately
	 * under nssServerName, and clearAll removes both.
	 */
	public static final String nssServer = "nss.Server";
	/**
	 * The key text differs from the constant's name, so code that builds the key by hand must use
	 * this exact value.
	 */
	public static final String nssOSType = "nss.nssOSType";
	/**
	 * The protocol type is kept as the decimal text of an int, and getProtocolType parses it back.
	 */
	public static final String nssProtocolType = "nss.ProtocolType";
	public static final String nssBreadcrumb = "nss.Breadcrumb";

	/////////////// local login variables
	public static final String nssDeviceName = "nss.DeviceName";
	public static final String nssPartitionName = "nss.PartitionName";
	public static final String nssDeletedVolume = "nss.DeletedVolume";
	/**
	 * Unlike the other keys, this text is also used as the request parameter name in
	 * setDeviceShareState, so the form field must carry this exact name.
	 */
	public static final String nssDeviceUpdateShare = "nss.DeviceUpdateShare";

	///////////// shared fings
	public static final String nssDFSVolumeOperation = "nss.DFSVolOp";

	/////////////Input values
	public static final String nssFromGadget = "nss.FromGadget";
	/**
	 * Not removed by clearAll or clearTaskVariables, so the gadget instance ID survives a task
	 * reset.
	 */
	public static final String nssGadgetInstanceID = "nss.GadgetInstanceID";
	public static final String nssAction = "nss.Action";
	public static final String nssLastAction = "nss.LastAction";
	public static final String nssPartitions = "nss.Partitions";
	public static final String nssPoolCreate = "nss.PoolCreate";
	public static final String nssPoolProperties = "nss.PoolProperties";
	public static final String nssPoolFreeSpace = "nss.PoolFreeSpace";
	/**
	 * Holds the full pool list, while nssSelectedPools holds only the pools a user picked from it.
	 */
	public static final String nssPoolList = "nss.PoolList";			//list of NSSPool
	public static final String nssSnapshotList = "nss.SnapshotList";			//list of NSSSnapshot
	public static final String nssPoolName = "nss.PoolName";
	public static final String nssPoolsWithVols = "nss.PoolsWithVols"; //list of NSSPool with associated NSSLogicalVolume
	public static final String nssSelectedDevices = "nss.SelectedDevices";
	public static final String nssSelectedPartitions = "nss.SelectedPartitions";
	public static final String nssSelectedPools = "nss.SelectedPools";
	public static final String nssSelectedVolmnJobs = "nss.SelectedVolmnJobs";
	public static final String nssSelectedShares = "nss.SelectedShares";
	public static final String nssSelectedVolumes = "nss.SelectedVolumes";
	public static final String nssServerName = "nss.ServerName";
	public static final String nssShareCreate = "nss.ShareCreate";
	public static final String nssShareName = "nss.ShareName";
	public static final String nssSnapshotName = "nss.SnapshotName";
	public static final String nssSelectedSnapshots = "nss.SelectedSnapshots";
	/**
	 * clearTaskVariables and clearAll never call clearMountPoolName, so a stored mount pool name
	 * survives a task reset until that method is called.
	 */
	public static final String nssMountPoolName = "nss.MountPoolName";
	/**
	 * Holds the list that setSelectedDeletedVols(HttpServletRequest) walks to match checkboxes; it
	 * is a different key from the single name under nssDeletedVolume.
	 */
	public static final String nssDeletedVolumes = "nss.DeletedVolumes";
	public static final String nssSelectedDeletedVols = "nss.SelectedDeletedVols";
	public static final String nssUserName = "nss.UserName";
	public static final String nssUserType = "nss.UserType";
	public static final String nssViewName = "nss.ViewName";
	public static final String nssVolmnJobs = "nss.VolmnJobs";
	public static final String nssVolumeCreate = "nss.VolumeCreate";
	public static final String nssVolumeName = "nss.VolumeName";
	public static final String nssVolume = "nss.Volume";
	public static final String nssVirtualDeviceCreate ="nss.VirtualDeviceCreate";
	public static final String nssVirtualDeviceFreeSpace ="nss.VirtualDeviceFreeSpace";

	public static final String nssISCSILUNName = "nss.iSCSILUNName";
	public static final String nssPathID = "nss.PathID";

	public static final String nssReplicaSite = "nss.replicaSite";
	public static final String nssManagementContext = "nss.managementContext";
	/**
	 * Holds a list of SelectServer entries; clearOpenConnections calls cleanup on each entry's
	 * manager before removing the list.
	 */
	public static final String nssOpenConnections = "nss.openConnections";
	public static final String nssNewManagementContext = "nss.newManagementContext";
	public static final String nssReplica = "nss.replica";
	public static final String nssJunction = "nss.junction";

	///////////////////ARK parms
	public static final String arkJobs = "ark.Jobs";
	public static final String arkLogFilter = "ark.LogFilter";
	public static final String arkSelectedJobs = "ark.SelectedJobs";
	public static final String arkStartHere = "ark.StartHere";
	public static final String arkStartNow = "ark.StartNow";
	public static final String arkCopyAllFiles = "ark.CopyAllFiles";
	public static final String arkCfg = "ark.Cfg";
	public static final String arkCfgJobs = "ark.CfgJobs";
	/**
	 * Stored as the raw string "true" or "false" taken from the request, not as a Boolean.
	 */
	public static final String arkCfgMadeChanges = "ark.CfgMadeChanges";
	public static final String arkSelectedCfgJobs = "ark.SelectedCfgJobs";

    /**
     * Being static, these are shared by every NSSSession and reassigned by each new instance's
     * constructor; the request setters pass them to NSS.getXMLTag to turn a tag name into a form
     * parameter name.
     */
    private static ResourceBundle xmlTagRes ;
    /**
     * Used only for the ARK tag lookups (TAG_NOW, TAG_COPYALL, TAG_NEWEST, TAG_STARTDATE); all
     * other tag names resolve through xmlTagRes.
     */
    private static ResourceBundle arkXMLTagRes ;

	/**
	 * Backing store for every value this class handles, so two NSSSession objects built on the
	 * same set read and write the same attributes.
	 */
	private ManagementServiceSet msSet;

	public NSSSession (ManagementServiceSet msSet)
	{
		// The superclass receives the same service set.
		super(msSet);
		// The tag bundles must be loaded before any request setter runs, because every parameter
		// name lookup reads them.
		xmlTagRes = NSS.setUpGadgetResourceBundle();//Tags used
		arkXMLTagRes = NSS.setUpARKResourceBundle();//Tags used
		this.msSet = msSet;
	}

	/**
     * Clears the connection, the selected server, the OS type and all task variables.
     */
	public void clearAll()
	{
		// Leaves the auth broker, base gadget instance, gadget instance ID, mount pool name and
		// both cached resource bundles in place, since no method that removes them is called here
		// or in clearTaskVariables.
		clearConnect();
		clearSelectServer();
		clearServer();
		clearOSType();
		// Server, connect and OS type are cleared above because clearTaskVariables does not touch
		// them.
		clearTaskVariables();
	}

	/**
     * Clears all task related session variables.
     */
	public void clearTaskVariables()
	{
		// Most clear methods first read the value and remove the key only when it is present;
		// clearProtocolType and clearARKCfgMadeChanges remove their keys without that check.
		clearDeletedVolume();
		clearDeviceName();
		clearDeviceShareState();
		// Besides removing the key, this calls clearNewSelectServer on any stored DFSVolmn.
		clearDFSVolumeOperation();
		clearFromGadget();
		clearISCSIName();
		clearNSSAction();
		clearLastAction();
		clearManagementContext();
		clearJunction();
		clearNewManagementContext();
		clearPathID();

		clearPoolCreate();
		clearPoolProperties();
		clearPoolList();
		clearPoolName();
		clearPoolsFreeSpace();
		clearPoolsWithVols();
		clearDeletedVolumes();
		clearSelectedDeletedVols();
		// Runs cleanup on the manager of every stored SelectServer before the list is dropped, so
		// a task reset also ends work held by those managers.
		clearOpenConnections();
		clearReplica();
		clearReplicaSite();
		clearSelectedShares();
		clearSelectedSnapshots();
		clearSelectedDevices();
		clearSelectedPools();
		clearSelectedVolmnJobs();
		clearSelectedVolumes();
		clearShareName();
		clearShareCreate();
		clearSnapshotName();
		clearUserName();
		clearUserType();
		clearViewName();
		clearVirtualDeviceCreate();
		clearVirtualDeviceFreeSpace();
		clearVolmnJobs();
		clearVolumeCreate();
		clearNSSVolume();
		clearVolumeName();
		clearBreadcrumbs();
		clearPartitionName();
		clearSelectedPartitions();
		clearPartitions();
		clearARKJobs();
		clearARKLogFilter();
		clearSelectedARKJobs();
		clearARKStartHere();
		clearStartNow();
		clearCopyAllFiles();
		clearARKCfg();
		clearARKCfgMadeChanges();
		clearARKCfgJobs();
		clearARKSelectedCfgJobs();

		clearSnapshotList();
		clearProtocolType();
	}


	 /* Session Login **********/
	public void clearAuthBroker()
	{
		// getAuthBroker returns null both when the key is missing and when null was stored, so in
		// either case nothing is removed.
		if(getAuthBroker() != null)
			msSet.removeAttribute(nssAuthBroker);
	}
	public AuthenticationBroker getAuthBroker()
	{
		return ((AuthenticationBroker) msSet.getAttribute(nssAuthBroker));
	}
	public void setAuthBroker( AuthenticationBroker authBroker )
	{
		msSet.setAttribute(nssAuthBroker, authBroker);
	}



	/**
	 * Works on the nssServerName key; the SelectServer object under nssServer is cleared by
	 * clearSelectServer.
	 */
	public void clearServer()
	{
		if(getServer() != null)
		{
			msSet.removeAttribute(nssServerName);
		}
	}
	public String getServer()
	{
		return ((String) msSet.getAttribute(nssServerName));
	}
	public void setServer(HttpServletRequest request)
	{
		// A missing parameter stores an empty string rather than keeping the old name, so after
		// this call getServer never returns null.
		String response = request.getParameter(NSS.getXMLTag("TAG_NSSSERVERNAME",xmlTagRes));
		if(response == null)
			response = "";
		msSet.setAttribute(nssServerName, response);
	}

	public void clearOSType()
	{
		if(getOSType() != null)
		{
			msSet.removeAttribute(nssOSType);
		}
	}
	public String getOSType()
	{
		// Unlike most getters here, this one turns a missing value into an empty string, so
		// callers can compare it without a null check.
		String value = ((String) msSet.getAttribute(nssOSType));
		if(value == null)
			value = "";
		return (value);	
	}
	public void setOSType(String osType)
	{
		msSet.setAttribute(nssOSType, osType);

	}

	public void clearProtocolType()
	{
		// Removes the key without first reading it, so it also works when a non-numeric value was
		// stored.
		msSet.removeAttribute(nssProtocolType);
	}
	public int  getProtocolType()
	{
		// -1 marks an unknown protocol and is returned when the key is missing or holds text that
		// is not an int.
		int value = -1;		//Unknown
		String proto = ((String) msSet.getAttribute(nssProtocolType));
		try
		{
			// Integer.parseInt throws NumberFormatException for null as well as for bad text, so a
			// missing key reaches the catch; for example a stored "3" gives 3 and a stored "abc"
			// gives -1.
			value = Integer.parseInt(proto);
		}
		catch (NumberFormatException e)
		{
			// just return -1 if no proper value set
		}

		return (value);	
	}
	public void setProtocolType(int value)
	{
		// Stored as text so that getProtocolType can tell an unset value from a number.
		msSet.setAttribute(nssProtocolType, String.valueOf(value));

	}


	public void clearFromGadget()
	{
		if(getFromGadget() != null)
		{
			msSet.removeAttribute(nssFromGadget);
		}
	}

	public String getFromGadget()
	{
		return ((String) msSet.getAttribute(nssFromGadget));
	}
	public void setFromGadget(HttpServletRequest request)
	{
		// A parameter that is present wins even when it is empty; only when it is absent does the
		// previous value stay, and if that is also null or empty the TAG_NOFROM value is stored.
		String fromGadget = request.getParameter(NSS.getXMLTag("TAG_NSSFROMGADGET",xmlTagRes));
		if(fromGadget == null)
		{
			fromGadget = getFromGadget();
			if((fromGadget == null) || (fromGadget.length() == 0))
				fromGadget = NSS.getXMLTag("TAG_NOFROM",xmlTagRes);
		}
		msSet.setAttribute(nssFromGadget, fromGadget);
	}


	public void clearPoolName()
	{
		if(getPoolName() != null)
			msSet.removeAttribute(nssPoolName);
	}
	public String getPoolName()
	{
		return ((String) msSet.getAttribute(nssPoolName));
	}
	public void setPoolName(HttpServletRequest request)
	{
		// An absent parameter keeps the pool name already stored, and an empty string is stored
		// only when there was none.
		String poolName =request.getParameter(NSS.getXMLTag("TAG_NSSPOOLNAME",xmlTagRes));
		if(poolName == null)
		{
			// get previous name
			poolName = getPoolName();
			if(poolName == null)
				poolName = "";
		}
		msSet.setAttribute(nssPoolName, poolName);
	}
	public void setPoolName(String poolName)
	{
		// Null becomes an empty string, so getPoolName returns null only when the key is missing.
		if(poolName == null)
		{
			poolName = "";
		}
		msSet.setAttribute(nssPoolName, poolName);
	}

	public void clearVolumeName()
	{
		if(getVolumeName() != null)
			msSet.removeAttribute(nssVolumeName);
	}
	public String getVolumeName()
	{
		return ((String) msSet.getAttribute(nssVolumeName));
	}
	public void setVolumeName(HttpServletRequest request)
	{
		// Unlike setPoolName, an absent parameter resets the name to an empty string instead of
		// keeping the previous one.
		String volumeName =request.getParameter(NSS.getXMLTag("TAG_NSSVOLUMENAME",xmlTagRes));

		if(volumeName == null)
		{
			volumeName = "";
		}

		msSet.setAttribute(nssVolumeName, volumeName);
	}
	public void setVolumeName(String volumeName)
	{
		if(volumeName == null)
		{
			volumeName= "";
		}

		msSet.setAttribute(nssVolumeName, volumeName);
	}


	public void clearDeviceName()
	{
		if(getDeviceName() != null)
			msSet.removeAttribute(nssDeviceName);
	}
	public String getDeviceName()
	{
		return ((String) msSet.getAttribute(nssDeviceName));
	}
	public void setDeviceName(HttpServletRequest request)
	{
		// Same rules as setPoolName: an absent parameter keeps the previous device name, or stores
		// an empty string when there was none.
		String deviceName =request.getParameter(NSS.getXMLTag("TAG_NSSDEVICENAME",xmlTagRes));
		if(deviceName == null)
		{
			// get previous name
			deviceName = getDeviceName();
			if(deviceName == null)
				deviceName = "";
		}
		msSet.setAttribute(nssDeviceName, deviceName);
	}
	public void setDeviceName(String deviceName)
	{
		if(deviceName == null)
		{
			deviceName = "";
		}
		msSet.setAttribute(nssDeviceName, deviceName);
	}

	public void clearDeviceShareState()
	{
		if(getDeviceShareState() != null)
			msSet.removeAttribute(nssDeviceUpdateShare);
	}
	public String getDeviceShareState()
	{
		return ((String) msSet.getAttribute(nssDeviceUpdateShare));
	}
	public void setDeviceShareState(HttpServletRequest request)
	{
		// The parameter name is the key text itself, not a value looked up in the tag bundle.
		String shareState =request.getParameter(nssDeviceUpdateShare);

		if(shareState == null)
		{
			shareState = "";
		}
		msSet.setAttribute(nssDeviceUpdateShare, shareState);
	}
	public void setDeviceShareState(String shareState)
	{
		if(shareState == null)
		{
			shareState = "";
		}

		msSet.setAttribute(nssDeviceUpdateShare, shareState);
	}

	//////Management Page Actions/Calls
	
	public void clearNSSAction()
	{
		if(getNSSAction() != null)
			msSet.removeAttribute(nssAction);
	}
	public String getNSSAction()
	{
		return ((String) msSet.getAttribute(nssAction));
	}
	public void setNSSAction(HttpServletRequest request)
	{
		// An absent action parameter replaces any earlier action with an empty string, so an old
		// action does not carry over to the next request.
		String action =request.getParameter(NSS.getXMLTag("TAG_NSSACTION",xmlTagRes));
		if(action == null)
		{
			action = "";
		}		

		msSet.setAttribute(nssAction, action);
	}
	public void setNSSAction(String action)
	{
		if(action == null)
		{
			action = "";
		}
		msSet.setAttribute(nssAction, action);
	}

	public void clearLastAction()
	{
		if(getLastAction() != null)
			msSet.removeAttribute(nssLastAction);
	}
	public String getLastAction()
	{
		return ((String) msSet.getAttribute(nssLastAction));
	}
	public void setLastAction(HttpServletRequest request)
	{
		// Read from its own TAG_NSSLASTACTION parameter, separate from the current action, so both
		// can be stored at once.
		String action =request.getParameter(NSS.getXMLTag("TAG_NSSLASTACTION",xmlTagRes));
		if(action == null)
		{
			action = "";
		}		

		msSet.setAttribute(nssLastAction, action);
	}
	public void setLastAction(String action)
	{
		if(action == null)
		{
			action = "";
		}
		msSet.setAttribute(nssLastAction, action);
	}





	public void clearSnapshotName()
	{
		if(getSnapshotName() != null)
			msSet.removeAttribute(nssSnapshotName);
	}
	public String getSnapshotName()
	{
		return ((String) msSet.getAttribute(nssSnapshotName));
	}
	public void setSnapshotName(HttpServletRequest request)
	{
		// The value is upper-cased with the default locale before it is stored, so getSnapshotName
		// returns "SNAP1" for an input of "snap1".
		String shareName =request.getParameter(NSS.getXMLTag("TAG_NSSSNAPSHOTNAME",xmlTagRes));
		if(shareName == null)
		{
			shareName = "";
		}		
		msSet.setAttribute(nssSnapshotName, shareName.toUpperCase());
	}
	public void setSnapshotName(String shareName)
	{
		if(shareName == null)
		{
			shareName = "";
		}
		// The String overload upper-cases the same way, so both setters store names in one form.
		msSet.setAttribute(nssSnapshotName, shareName.toUpperCase());
	}
	
	public void clearSelectedSnapshots()
	{
		if(getSelectedSnapshots() != null)
			msSet.removeAttribute(nssSelectedSnapshots);
	}
	public ArrayList getSelectedSnapshots()
	{
		return ((ArrayList) msSet.getAttribute(nssSelectedSnapshots));
	}
	// Should be an array of NSSSnapshot objects
	public void setSelectedSnapshots(ArrayList selectedObjects)
	{
		msSet.setAttribute(nssSelectedSnapshots, selectedObjects);
	}
	


	public void clearConnect()
	{
		if(getConnect() != null)
			msSet.removeAttribute(nssConnect);
	}
	public String getConnect()
	{
		return ((String) msSet.getAttribute(nssConnect));
	}
	public void setConnect(HttpServletRequest request)
	{
		// An absent parameter stores an empty string, which clearConnect will still remove because
		// it is not null.
		String connect =request.getParameter(NSS.getXMLTag("TAG_NSSCONNECT",xmlTagRes));
		if(connect == null)
		{
			connect = "";
		}		

		msSet.setAttribute(nssConnect, connect);
	}
	public void clearSelectServer()
	{
		if(getSelectServer() != null)
		{
			msSet.removeAttribute(nssServer);
		}
	}
	public SelectServer getSelectServer()
	{
		// The cast fails with ClassCastException if something other than a SelectServer was stored
		// under nssServer.
		return ((SelectServer) msSet.getAttribute(nssServer));
	}
	public void setSelectServer(SelectServer serverSel)
	{
		msSet.setAttribute(nssServer, serverSel);
	}

	/***** Server pool vars ***********/


	public void clearSelectedPools()
	{
		if(getSelectedPools() != null)
			msSet.removeAttribute(nssSelectedPools);
	}
	public ArrayList getSelectedPools()  //Should be an array of NSSPool objects
	{
		return ((ArrayList) msSet.getAttribute(nssSelectedPools));
	}
	// Should be an array of NSSPool objects
	public void setSelectedPools(ArrayList selectedObjects)
	{
		msSet.setAttribute(nssSelectedPools, selectedObjects);
	}



	public void clearPoolsWithVols()
	{
		if(getPoolsWithVols() != null)
			msSet.removeAttribute(nssPoolsWithVols);
	}
	public ArrayList getPoolsWithVols()  //Should be an array of NSSPool objects, that have volume arrays
	{
		return ((ArrayList) msSet.getAttribute(nssPoolsWithVols));
	}
	// Should be an array of NSSPool objects, that have volume arrays
	public void setPoolsWithVols(ArrayList selectedObjects)
	{
		msSet.setAttribute(nssPoolsWithVols, selectedObjects);
	}

	public void clearPoolsFreeSpace()
	{
		if(getPoolsFreeSpace() != null)
			msSet.removeAttribute(nssPoolFreeSpace);
	}
	public ArrayList getPoolsFreeSpace()  //Should be an array of NSSPool objects ( pool name and free space
	{
		return ((ArrayList) msSet.getAttribute(nssPoolFreeSpace));
	}
	// Should be an array of NSSPool objects
	public void setPoolsFreeSpace(ArrayList freeObjects)
	{
		msSet.setAttribute(nssPoolFreeSpace, freeObjects);
	}




	public void clearPoolCreate()
	{
		if(getPoolCreate() != null)
			msSet.removeAttribute(nssPoolCreate);
	}
	public NSSPool getPoolCreate()
	{
		return ((NSSPool) msSet.getAttribute(nssPoolCreate));
	}
	public void setPoolCreate(NSSPool nssPool)
	{
		msSet.setAttribute(nssPoolCreate, nssPool);
	}

	public void clearPoolProperties()
	{
		if(getPoolProperties() != null)
			msSet.removeAttribute(nssPoolProperties);
	}
	public NSSPoolProperties getPoolProperties()
	{
		return ((NSSPoolProperties) msSet.getAttribute(nssPoolProperties));
	}
	public void setPoolProperties(NSSPoolProperties nssPoolProperties)
	{
		// The parameter shadows the static key of the same name, so the key must be named through
		// the class here.
		msSet.setAttribute(NSSSession.nssPoolProperties, nssPoolProperties);
	}

	/***** Server Volume Vars **********/

	public void clearSelectedVolumes()
	{
		if(getSelectedVolumes() != null)
			msSet.removeAttribute(nssSelectedVolumes);
	}
	public ArrayList getSelectedVolumes()  //Should be an array of NSSLogicalVolume objects
	{
		return ((ArrayList) msSet.getAttribute(nssSelectedVolumes));
	}
	// Should be an array of NSSLogicalVolume objects
	public void setSelectedVolumes(ArrayList selectedObjects)
	{
		msSet.setAttribute(nssSelectedVolumes, selectedObjects);
	}

	public void clearVolumeCreate()
	{
		if(getVolumeCreate() != null)
			msSet.removeAttribute(nssVolumeCreate);
	}
	public NSSLogicalVolume getVolumeCreate()
	{
		return ((NSSLogicalVolume) msSet.getAttribute(nssVolumeCreate));
	}
	public void setVolumeCreate(NSSLogicalVolume nssVol)
	{
		msSet.setAttribute(nssVolumeCreate, nssVol);
	}

	public void clearNSSVolume()
	{
		if(getNSSVolume() != null)
			msSet.removeAttribute(nssVolume);
	}
	public NSSLogicalVolume getNSSVolume()
	{
		return ((NSSLogicalVolume) msSet.getAttribute(nssVolume));
	}
	public void setNSSVolume(NSSLogicalVolume nssVol)
	{
		msSet.setAttribute(nssVolume, nssVol);
	}

	public void clearVirtualDeviceCreate()
	{
		if(getVirtualDeviceCreate() != null)
			msSet.removeAttribute(nssVirtualDeviceCreate);
	}
	public NSSDiskDrive getVirtualDeviceCreate()
	{
		return ((NSSDiskDrive) msSet.getAttribute(nssVirtualDeviceCreate));
	}
	public void setVirtualDeviceCreate(NSSDiskDrive nssDevice)
	{
		msSet.setAttribute(nssVirtualDeviceCreate, nssDevice);
	}

	public void clearVirtualDeviceFreeSpace()
	{
		if(getVirtualDeviceFreeSpace() != null)
			msSet.removeAttribute(nssVirtualDeviceFreeSpace);
	}
	public ArrayList getVirtualDeviceFreeSpace()  //Should be an array of NSSDiskDrive objects
	{
		return ((ArrayList) msSet.getAttribute(nssVirtualDeviceFreeSpace));
	}
	// Should be an array of NSSDiskDrive objects
	public void setVirtualDeviceFreeSpace(ArrayList availableObjects)
	{
		msSet.setAttribute(nssVirtualDeviceFreeSpace, availableObjects);
	}


	
	public void clearPoolList()
	{
		if(getPoolList() != null)
			msSet.removeAttribute(nssPoolList);
	}
	public ArrayList getPoolList()  //Should be an array of NSSPool objects
	{
		return ((ArrayList) msSet.getAttribute(nssPoolList));
	}
	public void setPoolList(ArrayList nssObjects)
	{
		msSet.setAttribute(nssPoolList, nssObjects);
	}
	
	public void clearSnapshotList()
	{
		if(getSnapshotList() != null)
			msSet.removeAttribute(nssSnapshotList);
	}
	public ArrayList getSnapshotList()  //Should be an array of NSSSnapshot objects
	{
		return ((ArrayList) msSet.getAttribute(nssSnapshotList));
	}
	// Will be an array of NSSSnapshot objects
	public void setSnapshotList(ArrayList nssObjects)
	{
		msSet.setAttribute(nssSnapshotList, nssObjects);
	}
	
	
	
	public void clearDeletedVolumes()
	{
		if(getDeletedVolumes() != null)
			msSet.removeAttribute(nssDeletedVolumes);
	}
	public ArrayList getDeletedVolumes()  //Should be an array of NSSLogicalVolume objects
	{
		return ((ArrayList) msSet.getAttribute(nssDeletedVolumes));
	}
	public void setDeletedVolumes(ArrayList nssObjects)
	{
		msSet.setAttribute(nssDeletedVolumes, nssObjects);
	}
	
	public void clearSelectedDeletedVols()
	{
		if(getSelectedDeletedVols() != null)
			msSet.removeAttribute(nssSelectedDeletedVols);
	}
	public ArrayList getSelectedDeletedVols()  		//Should be an array of NSSLogicalVolume objects
	{
		return ((ArrayList) msSet.getAttribute(nssSelectedDeletedVols));
	}
	public void setSelectedDeletedVols(ArrayList selectedObjects)
	{
		msSet.setAttribute(nssSelectedDeletedVols, selectedObjects);
	}
	public void setSelectedDeletedVols(HttpServletRequest request)
	{
		// The deleted-volume list must already have been stored with setDeletedVolumes; without it
		// this returns and leaves the current selection as it is.
		ArrayList nssDeletedVolumes = getDeletedVolumes();
		if(nssDeletedVolumes == null)
			return;

		ArrayList selectedDeletedVols = new ArrayList();

		for(int i = 0; i < nssDeletedVolumes.size(); i++)
		{
			NSSLogicalVolume nssLogicalVolume = (NSSLogicalVolume)nssDeletedVolumes.get(i);
			String property = nssLogicalVolume.getDeleteVolumeName();
			// Each checkbox is named from the deleted volume's name, so a volume named "VOL1" is
			// selected when the request carries "objCkbox-VOL1" with the value "on" in any letter
			// case.
			String checkboxName = "objCkbox-"+property;
			String selected = request.getParameter(checkboxName);
			if(selected != null )
			{
				if(selected.equalsIgnoreCase("on"))
				{
					selectedDeletedVols.add(nssLogicalVolume);
				}
			}
		}
		// When no box is checked the earlier selection is not replaced or cleared; callers that
		// need an empty selection must call clearSelectedDeletedVols.
		if(selectedDeletedVols.size() > 0 )
		{
			msSet.setAttribute(NSSSession.nssSelectedDeletedVols, selectedDeletedVols);
		}
	}

	public void clearGadgetInstanceID()
	{
		if(getGadgetInstanceID() != null)
			msSet.removeAttribute(nssGadgetInstanceID);
	}
	public String getGadgetInstanceID()
	{
		return ((String) msSet.getAttribute(nssGadgetInstanceID));
	}
	public void setGadgetInstanceID(String nssGadgetInstanceId)
	{
		// Null is ignored, so this setter cannot clear the ID; only clearGadgetInstanceID removes
		// it.
		if(nssGadgetInstanceId != null)
			msSet.setAttribute(nssGadgetInstanceID ,nssGadgetInstanceId);

	}

	public void clearBaseGadgetInstance()
	{
		if(getBaseGadgetInstance() != null)
			msSet.removeAttribute(nssBaseGadgetInstance);
	}

	//Localization value
	public BaseGadgetInstance getBaseGadgetInstance()
	{
		return ((BaseGadgetInstance) msSet.getAttribute(nssBaseGadgetInstance));
	}

	public void setBaseGadgetInstance( BaseGadgetInstance baseGadgetInstance)
	{

		// Set this before the first call to either resource bundle getter, because its locale is
		// read only when the bundle is first loaded.
		msSet.setAttribute(nssBaseGadgetInstance ,baseGadgetInstance);

	}

	//Localization value
	public void clearNSSResouceBundle()
	{
		if(getNSSResouceBundle() != null)
			msSet.removeAttribute(nssResourceBundle);
	}
	public ResourceBundle getNSSResouceBundle()
	{
		// A cached bundle is returned as is, so a locale change after the first load takes effect
		// only after clearNSSResouceBundle.
		ResourceBundle lResource = (ResourceBundle)msSet.getAttribute(nssResourceBundle);
		if(lResource == null)
		{
			Locale lLocale = null;
			BaseGadgetInstance baseGadgetInstance = getBaseGadgetInstance();
			if(baseGadgetInstance != null)
			{
				lLocale = baseGadgetInstance.getLocale();
			}
			// With no base gadget instance, or one that reports no locale, the lookup falls
			// through to the default locale below.
			if (lLocale != null)
			{
				lResource = ResourceBundle.getBundle("com.novell.nss.managelib.NSSStrings", lLocale);
			}   
			// ResourceBundle.getBundle throws MissingResourceException rather than returning null,
			// so this branch runs only when no locale was available.
			if (lResource == null)
			{
				lResource =  ResourceBundle.getBundle("com.novell.nss.managelib.NSSStrings");
			}
			// Caching in the service set means the bundle lookup happens once per session instead
			// of on every call.
			setNSSResouceBundle(lResource);
		}
		return lResource;
	}
	public void setNSSResouceBundle( ResourceBundle lResource )
	{
		msSet.setAttribute(nssResourceBundle ,lResource);
	}


	//Localization value
	public ResourceBundle getNSSClientResouceBundle()
	{
		// Follows the same lazy load and caching as getNSSResouceBundle but with the client string
		// bundle; neither clearAll nor clearTaskVariables removes this key.
		ResourceBundle lResource = (ResourceBundle)msSet.getAttribute(nssClientResourceBundle);
		if(lResource == null)
		{
			Locale lLocale = null;
			BaseGadgetInstance baseGadgetInstance = getBaseGadgetInstance();
			if(baseGadgetInstance != null)
			{
				lLocale = baseGadgetInstance.getLocale();
			}
			if (lLocale != null)
			{
				lResource = ResourceBundle.getBundle("com.novell.nss.pluginClient.NSSClientStrings", lLocale);
			}   
			if (lResource == null)
			{
				lResource =  ResourceBundle.getBundle("com.novell.nss.pluginClient.NSSClientStrings");
			}
			setNSSClientResouceBundle(lResource);
		}
		return lResource;
	}
	public void setNSSClientResouceBundle( ResourceBundle lResource )
	{
		msSet.setAttribute(nssClientResourceBundle ,lResource);
	}

	public void clearISCSIName()
	{
		if(getISCSILUNName() != null)
			msSet.removeAttribute(nssISCSILUNName);
	}
	public String getISCSILUNName()
	{
		return ((String) msSet.getAttribute(nssISCSILUNName));
	}
	public void setISCSILUNName(HttpServletRequest request)
	{
		// An absent parameter stores an empty string, so a name from an earlier task does not
		// carry over.
		String iscsiLunName =request.getParameter(NSS.getXMLTag("TAG_NSSISCSILUNNAME",xmlTagRes));
		if(iscsiLunName == null)
		{
			// there is no previous name, start fresh
			iscsiLunName = "";
		}
		msSet.setAttribute(nssISCSILUNName, iscsiLunName);
	}
	public void setISCSILUNName(String iscsiLunName)
	{
		if(iscsiLunName == null)
		{
			iscsiLunName = "";
		}
		msSet.setAttribute(nssISCSILUNName, iscsiLunName);
	}

	// This sets the ID for the device
	public void clearPathID()
	{
		if(getPathID() != null)
			msSet.removeAttribute(nssPathID);
	}
	public String getPathID()
	{
		return ((String) msSet.getAttribute(nssPathID));
	}
	public void setPathID(HttpServletRequest request)
	{
		// The value is stored under nssPathID even though the local variable is called a device
		// ID; an absent parameter stores an empty string.
		String deviceID =request.getParameter(NSS.getXMLTag("TAG_NSSPATHID",xmlTagRes));
		if(deviceID == null)
		{
			// there is no previous name, start fresh
			deviceID = "";
		}
		msSet.setAttribute(nssPathID, deviceID);
	}
	public void setPathID(String deviceID)
	{
		if(deviceID == null)
		{
			deviceID = "";
		}
		msSet.setAttribute(nssPathID, deviceID);
	}



	///////////////// DFS volume operations
	public void clearDFSVolumeOperation()
	{
		// The stored DFSVolmn is fetched first so that its new SelectServer can be cleared before
		// the key is dropped.
		DFSVolmn wkDFSOp = getDFSVolumeOperation();
		if(wkDFSOp!= null)
		{
			wkDFSOp.clearNewSelectServer();
			msSet.removeAttribute(nssDFSVolumeOperation);
		}
	}
	public DFSVolmn getDFSVolumeOperation()
	{
		return ((DFSVolmn) msSet.getAttribute(nssDFSVolumeOperation));
	}
	public void setDFSVolumeOperation(DFSVolmn dfsvolmn)
	{
		msSet.setAttribute(nssDFSVolumeOperation, dfsvolmn);
	}

	public void setDFSVolumeOperation(HttpServletRequest request)
	{
		String newLocationName = null;
		String dfsAction = null;
		String splitPathCount = null;
		String startNow = null;
		String startDate = null;
		String startTime = null;
		String startDateTime = null;
		String immedPurge = null;
		boolean modified = false;

		// All eight parameters are read first; the early return below checks only six of them.
		newLocationName =request.getParameter(NSS.getXMLTag("TAG_NSSNEWLOCATIONNAME",xmlTagRes));
		dfsAction =request.getParameter(NSS.getXMLTag("TAG_NSSACTION",xmlTagRes));
		splitPathCount = request.getParameter(NSS.getXMLTag("TAG_NSSSPLITPATH",xmlTagRes));
		startNow = request.getParameter(NSS.getXMLTag("TAG_STARTNOW",xmlTagRes));
		startDate = request.getParameter(NSS.getXMLTag("TAG_NSSSTARTDATE",xmlTagRes));
		startTime = request.getParameter(NSS.getXMLTag("TAG_NSSSTARTTIME",xmlTagRes));
		startDateTime = request.getParameter(NSS.getXMLTag("TAG_NSSSTARTDATETIME",xmlTagRes));
		immedPurge = request.getParameter(NSS.getXMLTag("TAG_NSSIMMEDIATEPURGE",xmlTagRes));

		// A request with only an action or only a start date-time, and none of the other six,
		// changes nothing and returns here.
		if((newLocationName == null) && (splitPathCount == null) && (startNow == null) && (startDate == null) && (startTime == null)  && (immedPurge == null))
		{
			return;
		}

		// The DFSVolmn must already be stored through setDFSVolumeOperation(DFSVolmn); this method
		// only edits an existing one and never creates it.
		DFSVolmn dfsVolOp = getDFSVolumeOperation();
		if(dfsVolOp == null)
		{
			return;
		}

		if(dfsAction !=  null)
		{
			dfsVolOp.setDFSAction(dfsAction);
			modified = true; 
		}
		if(newLocationName != null)
		{
			// The request is passed along with the name, so setNewLocation can read further values
			// from it.
			dfsVolOp.setNewLocation(request, newLocationName);
			modified = true; 
		}
		if(splitPathCount != null)
		{
			dfsVolOp.setSplitPath(splitPathCount);
			modified = true; 
		}
		if(startNow != null)
		{
			// Only "true" in any letter case gives true; any other present value, such as "yes",
			// sets start-now to false.
			dfsVolOp.setStartNow(startNow.equalsIgnoreCase("true"));
			modified = true; 
		}
		if(startDate != null)
		{
			dfsVolOp.setStartCalendar(startDate);
			modified = true; 
		}
		if(startTime != null)
		{
			dfsVolOp.setStartTime(startTime);
			modified = true; 
		}
		if(startDateTime != null)
		{
			dfsVolOp.setStartDateTime(startDateTime);
			modified = true; 
		}
		if(immedPurge != null)
		{
			// Same rule as start-now: any present value other than "true" in any case stores
			// false.
			dfsVolOp.setImmediatePurge(immedPurge.equalsIgnoreCase("true"));
			modified = true; 
		}
		// By this point at least one of the six checked parameters was present and each of those
		// sets modified, so the edited object is always written back under the same key.
		if(modified)
			msSet.setAttribute(nssDFSVolumeOperation, dfsVolOp);
	}

	//Volume Jobs info 
	public void clearVolmnJobs()
	{
		if(getVolmnJobs() != null)
			msSet.removeAttribute(nssVolmnJobs);
	}
	public ArrayList getVolmnJobs()  			//Should be an array of VolmnJobInfo objects
	{
		return ((ArrayList) msSet.getAttribute(nssVolmnJobs));
	}
	public void setVolmnJobs(ArrayList volmnJobs)
	{
		// A null list is ignored, so this cannot clear the jobs; clearVolmnJobs does that.
		if(volmnJobs != null)
			msSet.setAttribute(nssVolmnJobs, volmnJobs);
	}


	public void clearSelectedVolmnJobs()
	{
		if(getSelectedVolmnJobs() != null)
			msSet.removeAttribute(nssSelectedVolmnJobs);
	}
	public ArrayList getSelectedVolmnJobs()		//Should be an array of VolmnJobInfo objects
	{
		return ((ArrayList) msSet.getAttribute(nssSelectedVolmnJobs));
	}
	public void setSelectedVolmnJobs(ArrayList volmnJobs)
	{
		// Null is ignored here too; an empty list is still stored.
		if(volmnJobs != null)
			msSet.setAttribute(nssSelectedVolmnJobs, volmnJobs);
	}

	public void clearUserName()
	{
		if(getUserName() != null)
			msSet.removeAttribute(nssUserName);
	}
	public String getUserName()
	{
		return ((String) msSet.getAttribute(nssUserName));
	}
	public void setUserName(HttpServletRequest request)
	{
		String name =request.getParameter(NSS.getXMLTag("TAG_NSSUSERNAME",xmlTagRes));
		// An absent parameter replaces any stored user name with an empty string.
		if(name == null)
		{
			name = "";
		}		

		msSet.setAttribute(nssUserName, name);
	}
	public void setUserName(String name)
	{
		if(name == null)
		{
			name = "";
		}
		msSet.setAttribute(nssUserName, name);
	}

	public void clearUserType()
	{
		if(getUserType() != null)
			msSet.removeAttribute(nssUserType);
	}
	public String getUserType()
	{
		return ((String) msSet.getAttribute(nssUserType));
	}
	public void setUserType(HttpServletRequest request)
	{
		// Same rule as setUserName: absence stores an empty string.
		String utype =request.getParameter(NSS.getXMLTag("TAG_NSSUSERTYPE",xmlTagRes));
		if(utype == null)
		{
			utype = "";
		}		

		msSet.setAttribute(nssUserType, utype);
	}
	public void setUserType(String utype)
	{
		if(utype == null)
		{
			utype = "";
		}
		msSet.setAttribute(nssUserType, utype);
	}



	public void clearViewName()
	{
		if(getViewName() != null)
			msSet.removeAttribute(nssViewName);
	}
	public String getViewName()
	{
		return ((String) msSet.getAttribute(nssViewName));
	}
	public void setViewName(HttpServletRequest request)
	{
		// An absent parameter resets the view name to an empty string.
		String view =request.getParameter(NSS.getXMLTag("TAG_NSSVIEWNAME",xmlTagRes));
		if(view == null)
		{
			// there is no previous name, start fresh
			view = "";
		}

		msSet.setAttribute(nssViewName, view);
	}
	public void setViewName(String view)
	{
		if((view == null) )
		{
			// there is no previous name, start fresh
			view = "";
		}
		msSet.setAttribute(nssViewName, view);
	}

	public void clearDeletedVolume()
	{
		if(getDeletedVolume() != null)
			msSet.removeAttribute(nssDeletedVolume);
	}
	public String getDeletedVolume()
	{
		return ((String) msSet.getAttribute(nssDeletedVolume));
	}
	public void setDeletedVolume(HttpServletRequest request)
	{
		// Holds a single deleted-volume name string, separate from the list under
		// nssDeletedVolumes.
		String deletedVolume =request.getParameter(NSS.getXMLTag("TAG_NSSDELETEDVOLUME",xmlTagRes));
		if(deletedVolume == null)
		{
			// there is no previous name, start fresh
			deletedVolume = "";
		}
		msSet.setAttribute(nssDeletedVolume, deletedVolume);
	}
	public void setDeletedVolume(String deletedVolume)
	{
		if(deletedVolume == null)
		{
			// there is no previous name, start fresh
			deletedVolume = "";
		}
		msSet.setAttribute(nssDeletedVolume, deletedVolume);
	}


	public void clearShareName()
	{
		if(getShareName() != null)
			msSet.removeAttribute(nssShareName);
	}
	public String getShareName()
	{
		return ((String) msSet.getAttribute(nssShareName));
	}
	public void setShareName(HttpServletRequest request)
	{
		// Unlike setSnapshotName, the share name is stored without changing its case.
		String shareName =request.getParameter(NSS.getXMLTag("TAG_NSSSHARENAME",xmlTagRes));
		if(shareName == null)
		{
			shareName = "";
		}		
		msSet.setAttribute(nssShareName, shareName);
	}
	public void setShareName(String shareName)
	{

		if(shareName == null)
		{
			shareName = "";
		}
		msSet.setAttribute(nssShareName, shareName);
	}

	//Share Info
	public void clearSelectedShares()
	{
		if(getSelectedShares() != null)
			msSet.removeAttribute(nssSelectedShares);
	}
	public ArrayList getSelectedShares()
	{
		return ((ArrayList) msSet.getAttribute(nssSelectedShares));
	}

	public void clearShareCreate()
	{
		if(getShareCreate() != null)
			msSet.removeAttribute(nssShareCreate);
	}
	public CIFSShare getShareCreate()
	{
		return ((CIFSShare) msSet.getAttribute(nssShareCreate));
	}

	///// DFS Stuff

	public void clearReplicaSite()
	{
		if(getReplicaSite() != null)
			msSet.removeAttribute(nssReplicaSite);
	}
	public String getReplicaSite()
	{
		return ((String) msSet.getAttribute(nssReplicaSite));
	}
	/**
	 * The value is passed through as given; null is not turned into an empty string the way the
	 * request overload does.
	 */
	public void setReplicaSite(String replicaSite)
	{
		msSet.setAttribute(nssReplicaSite, replicaSite);
	}
	public void setReplicaSite(HttpServletRequest request)
	{
		// An absent parameter stores an empty string.
		String replicaSite =request.getParameter(NSS.getXMLTag("TAG_NSSREPLICASITE",xmlTagRes));
		if(replicaSite == null)
		{
			replicaSite = "";
		}		
		msSet.setAttribute(nssReplicaSite, replicaSite);
	}


	public void clearManagementContext()
	{
		if(getManagementContext() != null)
			msSet.removeAttribute(nssManagementContext);
	}
	public String getManagementContext()
	{
		return ((String) msSet.getAttribute(nssManagementContext));
	}
	public void setManagementContext(String managementContext)
	{
		// Like setReplicaSite(String), this passes null through without substituting an empty
		// string.
		msSet.setAttribute(nssManagementContext, managementContext);
	}
	public void setManagementContext(HttpServletRequest request)
	{
		String managementContext =request.getParameter(NSS.getXMLTag("TAG_NSSMANAGEMENTCONTEXT",xmlTagRes));
		if(managementContext == null)
		{
			managementContext = "";
		}		
		msSet.setAttribute(nssManagementContext, managementContext);
	}

	public void clearOpenConnections()
	{
		ArrayList wkList = getOpenConnections();
		if(wkList == null)
		{
			return;
		}
	
		for (int i=0; i < wkList.size(); i++)
		{
			SelectServer selServer = (SelectServer)wkList.get(i);
			// Each list element is cast to SelectServer, so the list must hold only SelectServer
			// objects; cleanup runs on every entry before the key is removed.
			selServer.getManager().cleanup();
		}
		
		msSet.removeAttribute(nssOpenConnections);
	}
	public ArrayList getOpenConnections()  //Should be an array of SelectServer objects 
	{
		return ((ArrayList) msSet.getAttribute(nssOpenConnections));
	}
	public void setOpenConnections(ArrayList nssSelServerList)
	{
		msSet.setAttribute(nssOpenConnections, nssSelServerList);
	}

	public void clearNewManagementContext()
	{
		if(getNewManagementContext() != null)
			msSet.removeAttribute(nssNewManagementContext);
	}
	public VLDBManagementContext getNewManagementContext()
	{
		return ((VLDBManagementContext) msSet.getAttribute(nssNewManagementContext));
	}
	public void setNewManagementContext(VLDBManagementContext managementContext)
	{
		msSet.setAttribute(nssNewManagementContext, managementContext);
	}

	public void clearReplica()
	{
		if(getReplica() != null)
			msSet.removeAttribute(nssReplica);
	}
	public VLDBManagementContext getReplica()
	{
		return ((VLDBManagementContext) msSet.getAttribute(nssReplica));
	}
	public void setReplica(VLDBManagementContext replica)
	{
		msSet.setAttribute(nssReplica, replica);
	}

	public void clearJunction()
	{
		if(getJunction() != null)
			msSet.removeAttribute(nssJunction);
	}
	public NSSJunction getJunction()
	{
		return ((NSSJunction) msSet.getAttribute(nssJunction));
	}
	public void setJunction(NSSJunction nssJunction)
	{
		// The parameter shadows the static key, so the key is named through the class.
		msSet.setAttribute(NSSSession.nssJunction, nssJunction);
	}


	///////////////// ARK info
	//List of nssARKJobInfo
	public void clearARKJobs()
	{
		if(getARKJobs() != null)
			msSet.removeAttribute(arkJobs);
	}
	public ArrayList getARKJobs()  			//Should be an array of nssARKJobInfo objects
	{
		return ((ArrayList) msSet.getAttribute(arkJobs));
	}
	public void setARKJobs(ArrayList jobs)
	{
		// A null list is ignored; use clearARKJobs to remove the jobs.
		if(jobs != null)
			msSet.setAttribute(arkJobs, jobs);
	}

	//List of nssARKJobInfo
	public void clearSelectedARKJobs()
	{
		if(getSelectedARKJobs() != null)
			msSet.removeAttribute(arkSelectedJobs);
	}
	public ArrayList getSelectedARKJobs()		//Should be an array of nssARKJob objects
	{
		return ((ArrayList) msSet.getAttribute(arkSelectedJobs));
	}
	public void setSelectedARKJobs(ArrayList selJobs)
	{
		// Null is ignored; clearSelectedARKJobs removes the selection.
		if(selJobs != null)
			msSet.setAttribute(arkSelectedJobs, selJobs);
	}

	//ARKlogFilter
	public void clearStartNow()
	{
		if(getStartNow() != null)
			msSet.removeAttribute(arkStartNow);
	}
	public Boolean getStartNow()
	{
		return ((Boolean) msSet.getAttribute(arkStartNow));
	}
	public void setStartNow(boolean now)
	{
		// Kept as a Boolean object so that getStartNow can return null when nothing was set.
		Boolean bNow = new Boolean(now);
		msSet.setAttribute(arkStartNow, bNow);
	}
	public void setStartNow(HttpServletRequest request)
	{
		// The parameter name comes from the ARK tag bundle; an absent or non-"true" value stores
		// false rather than leaving the old flag.
		String nowFlag = request.getParameter(NSS.getXMLTag("TAG_NOW",arkXMLTagRes));
		boolean bNow = false;
		if((nowFlag != null) && (nowFlag.equalsIgnoreCase("true")))
		{
			 bNow = true;
		}
		Boolean bFlag = new Boolean(bNow);
		msSet.setAttribute(arkStartNow ,bFlag);
	}

	//ARKlogFilter
	public void clearCopyAllFiles()
	{
		if(getCopyAllFiles() != null)
			msSet.removeAttribute(arkCopyAllFiles);
	}
	public Boolean getCopyAllFiles()
	{
		return ((Boolean) msSet.getAttribute(arkCopyAllFiles));
	}
	public void setCopyAllFiles(boolean copyAllFlag)
	{
		// Stored as a Boolean, so getCopyAllFiles returns null only before any set.
		Boolean bFlag = new Boolean(copyAllFlag);
		msSet.setAttribute(arkCopyAllFiles, bFlag);
	}
	public void setCopyAllFiles(HttpServletRequest request)
	{
		// Same rule as setStartNow(HttpServletRequest): absence or any value other than "true"
		// stores false.
		String copyAll = request.getParameter(NSS.getXMLTag("TAG_COPYALL",arkXMLTagRes));
		boolean bCopyAll = false;
		if((copyAll != null) && (copyAll.equalsIgnoreCase("true")))
		{
			 bCopyAll = true;
		}
		Boolean bFlag = new Boolean(bCopyAll);
		msSet.setAttribute(arkCopyAllFiles ,bFlag);
	}

	//Logfilter
	public void clearARKLogFilter()
	{
		if(getARKLogFilter() != null)
			msSet.removeAttribute(arkLogFilter);
	}
	public ARKLogFilter getARKLogFilter()			//Should be a nssARKLogFilter object
	{
		return ((ARKLogFilter) msSet.getAttribute(arkLogFilter));
	}
	public void setARKLogFilter(ARKLogFilter logFilter)
	{
		// Null is ignored, so an existing filter stays until clearARKLogFilter runs.
		if(logFilter != null)
			msSet.setAttribute(arkLogFilter, logFilter);
	}
	public void setARKLogFilter(HttpServletRequest request)
	{
		ArrayList selJobNames = null;
		ArrayList sevList = null;

		String selJobs = request.getParameter(NSS.getXMLTag("TAG_NSSJOBNAME",xmlTagRes));
		String selSev = request.getParameter(NSS.getXMLTag("TAG_NSSSEVERITY",xmlTagRes));
		String selAll = request.getParameter(NSS.getXMLTag("TAG_NSSSELECTALL",xmlTagRes));
		String startNow = request.getParameter(NSS.getXMLTag("TAG_STARTNOW",xmlTagRes));
		String startDate = request.getParameter(NSS.getXMLTag("TAG_NSSSTARTDATE",xmlTagRes));
		String startTime = request.getParameter(NSS.getXMLTag("TAG_NSSSTARTTIME",xmlTagRes));
		String entries = request.getParameter(NSS.getXMLTag("TAG_NSSNUMOFENTRIES",xmlTagRes));

		// The select-all and entry-count parameters alone do not pass this check, so a request
		// carrying only those returns here unchanged.
		if((selJobs == null) && (selSev == null) && (startNow == null) && (startDate == null) && (startTime == null))
		{
			return;
		}

		if(selJobs != null)
		{
			selJobNames = new ArrayList();
			// decipher items from string in a NSS.getString(this, "spaceSeparator").
			int previndex = 0;
			// Splits the job names on the separator string from NSS.getString; with a
			// one-character separator X, "JOB1XJOB2" gives ["JOB1", "JOB2"].
			int index = selJobs.indexOf(NSS.getString(this, "spaceSeparator"));
			while (index != -1)
			{
				selJobNames .add(selJobs.substring(previndex, index));
				// Skips exactly one character past each match, and a trailing separator leaves an
				// empty last entry: "JOB1X" gives ["JOB1", ""].
				selJobs = selJobs.substring(index+1);
				index = selJobs.indexOf(NSS.getString(this, "spaceSeparator"));
			}
			// The loop exits only when index is -1, so the text after the last separator, or the
			// whole string when there was no separator, is always added.
			if(index == -1)
			{
				selJobNames.add(selJobs);
			}
		}	

		if(selSev != null)
		{
			sevList = new ArrayList();
			// decipher items from string in a NSS.getString(this, "spaceSeparator").
			int previndex = 0;
			// Severities are split with the same loop as the job names, so the same one-character
			// skip and trailing-empty-entry rules apply.
			int index = selSev.indexOf(NSS.getString(this, "spaceSeparator"));
			while (index != -1)
			{
				sevList .add(selSev.substring(previndex, index));
				selSev = selSev.substring(index+1);
				index = selSev.indexOf(NSS.getString(this, "spaceSeparator"));
			}
			if(index == -1)
			{
				sevList.add(selSev);
			}
		}	

		// Parsing happens before this check, but a filter must already be stored through
		// setARKLogFilter(ARKLogFilter); otherwise the parsed lists are dropped and nothing is
		// stored.
		ARKLogFilter logFilter = getARKLogFilter();
		if(logFilter == null)
		{
			return;
		}

		boolean modified = false;
		if((selJobNames != null) && (selJobNames.size()!= 0))
		{
			logFilter.setSelectedJobNames(selJobNames);
			modified = true; 
		}

		if((sevList != null) && (sevList.size()!= 0))
		{
			// Giving an explicit severity list turns off select-all severity so that the list is
			// what the filter uses.
			logFilter.setSelectAllSeverity(false);
			logFilter.setSeverity(sevList);
			modified = true; 
		}

		if(startNow != null)
		{
			boolean boolNow = startNow.equalsIgnoreCase("true");
			logFilter.setStartNow(boolNow);
			// A true start-now also moves the start position to the newest entry.
			if(boolNow)
			{
				logFilter.setStartHere(NSS.getXMLTag("TAG_NEWEST",arkXMLTagRes));
			}
			modified = true; 
		}

		if(startDate != null)
		{
			// Applied after start-now, so when start-now is "true" and a start date is also sent,
			// the start-here value ends as TAG_STARTDATE and not TAG_NEWEST.
			logFilter.setStartHere(NSS.getXMLTag("TAG_STARTDATE",arkXMLTagRes));
			logFilter.setStartCalendar(startDate);
			modified = true; 
		}

		if(startTime != null)
		{
			logFilter.setStartTime(startTime);
			modified = true; 
		}

		// Select-all is on only when the parameter matches the TAG_CHECKED value; when it is
		// absent the else branch turns select-all off.
		if((selAll != null) && (selAll.equalsIgnoreCase(NSS.getXMLTag("TAG_CHECKED",xmlTagRes))))
		{
			logFilter.setSelectAllJobs(true);
			modified = true; 
		}
		else
		{
			// Because both branches set modified, the filter is always written back once this
			// point is reached.
			logFilter.setSelectAllJobs(false);
			modified = true; 
		}

		if((entries != null) && (entries.length()!=0))
		{
			int iEntries = 0;
			try
			{
				// A value that does not parse leaves iEntries at 0, so "abc" and "0" both leave
				// the count unchanged, while "25" sets 25.
				iEntries = Integer.parseInt(entries);
			}
			catch(NumberFormatException e)
			{
			}
			if(iEntries != 0)
			{
				logFilter.setNumOfEntries(iEntries);
				modified = true; 
			}
		}

		if(modified)
			msSet.setAttribute(arkLogFilter, logFilter);
	}

	//startHere
	public void clearARKStartHere()
	{
		if(getARKStartHere() != null)
			msSet.removeAttribute(arkStartHere);
	}
	public String getARKStartHere()			//Should be a String object
	{
		return ((String) msSet.getAttribute(arkStartHere));
	}
	public void setARKStartHere(String startHere)
	{
		// A null start position is ignored and the old one stays.
		if(startHere != null)
			msSet.setAttribute(arkStartHere, startHere);
	}

	// ARK config values
	public void clearARKCfg()
	{
		if(getARKCfg() != null)
			msSet.removeAttribute(arkCfg);
	}
	public ARKCfg getARKCfg()			//Should be a ARKCfg object
	{
		return ((ARKCfg) msSet.getAttribute(arkCfg));
	}
	public void setARKCfg(ARKCfg reqCfg)
	{
		// Null is ignored; clearARKCfg removes the stored configuration.
		if(reqCfg != null)
			msSet.setAttribute(arkCfg, reqCfg);
	}

	// ARK config jobs
	public void clearARKCfgJobs()
	{
		if(getARKCfgJobs() != null)
			msSet.removeAttribute(arkCfgJobs);
	}
	public ArrayList getARKCfgJobs()  			//Should be an array of nssARKJobInfo objects
	{
		return ((ArrayList) msSet.getAttribute(arkCfgJobs));
	}
	public void setARKCfgJobs(ArrayList jobs)
	{
		// Null is ignored; an empty list is still stored.
		if(jobs != null)
			msSet.setAttribute(arkCfgJobs, jobs);
	}

	// ARK config flag for made changes
	public void clearARKCfgMadeChanges()
	{
		// Removes without a presence check because the getter returns a boolean and cannot report
		// a missing key.
		msSet.removeAttribute(arkCfgMadeChanges);

	}
	public boolean getARKCfgMadeChanges()			//Should be a String of "true" or "false"
	{
		// False when the key is missing or holds anything other than "true" in any letter case.
		boolean returnValue = false; 
		String madeChanges = (String) msSet.getAttribute(arkCfgMadeChanges);
		if((madeChanges != null) && (madeChanges.equalsIgnoreCase("true")))
			returnValue = true;

		return  returnValue;
	}
	public void setARKCfgMadeChanges(HttpServletRequest request)
	{
		// The parameter name is the literal "madeChanges", not a tag bundle lookup.
		String arkCfgMadeChangeFlag = request.getParameter("madeChanges");
		
		// "true" or "false" in any case is stored as sent; for example "TRUE" is stored as "TRUE",
		// and the getter still reads it as true.
		if((arkCfgMadeChangeFlag != null) && 
			((arkCfgMadeChangeFlag.equalsIgnoreCase("true")) || (arkCfgMadeChangeFlag.equalsIgnoreCase("false"))	) )
		{
			msSet.setAttribute(arkCfgMadeChanges, arkCfgMadeChangeFlag);
		}
		else if(arkCfgMadeChangeFlag != null)
		{
			//clear on any other value
			clearARKCfgMadeChanges();
		}
	}

	// ARK config selected jobs
	public void clearARKSelectedCfgJobs()
	{
		if(getARKSelectedCfgJobs() != null)
			msSet.removeAttribute(arkSelectedCfgJobs);
	}
	public ArrayList getARKSelectedCfgJobs()		//Should be an array of nssARKJob objects
	{
		return ((ArrayList) msSet.getAttribute(arkSelectedCfgJobs));
	}
	public void setARKSelectedCfgJobs(ArrayList selJobs)
	{
		// Null is ignored; clearARKSelectedCfgJobs removes the selection.
		if(selJobs != null)
			msSet.setAttribute(arkSelectedCfgJobs, selJobs);
	}

	//breadcrumb trail
	public void clearBreadcrumbs()
	{
		if(getBreadcrumbs() != null)
			msSet.removeAttribute(nssBreadcrumb);
	}
	public ArrayList getBreadcrumbs()		//Should be an array of String objects
	{
		return ((ArrayList) msSet.getAttribute(nssBreadcrumb));
	}
	public void setBreadcrumbs(ArrayList leadCrumbs)
	{
		// A null or empty list is ignored, so an empty trail cannot replace the stored one;
		// clearBreadcrumbs is the only way to remove it.
		if((leadCrumbs != null) && (leadCrumbs.size()> 0))
			msSet.setAttribute(nssBreadcrumb, leadCrumbs);
	}

	

	//Disk Drive Device Info
	public void clearSelectedDevices()
	{
		if(getSelectedDevices() != null)
			msSet.removeAttribute(nssSelectedDevices);
	}
	public ArrayList getSelectedDevices()
	{
		return ((ArrayList) msSet.getAttribute(nssSelectedDevices));
	}
	public void setSelectedDevices(ArrayList selectedObjects) //Should be an array of NSSDiskDrive objects
	{
		msSet.setAttribute(nssSelectedDevices, selectedObjects);
	}
	
	// Partition Device Info
	public void clearSelectedPartitions()
	{
		if(getSelectedPartitions() != null)
			msSet.removeAttribute(nssSelectedPartitions);
	}
	public ArrayList getSelectedPartitions()
	{
		return ((ArrayList) msSet.getAttribute(nssSelectedPartitions));
	}
	public void setSelectedPartitions(ArrayList selectedObjects) //Should be an array of NSSSegment objects
	{
		msSet.setAttribute(nssSelectedPartitions, selectedObjects);
	}
	public void setSelectedPartitions(HttpServletRequest request)
	{
		// The partition list must already be stored with setPartitions; without it this returns
		// and keeps the current selection.
		ArrayList nssPartitions = getPartitions();
		if(nssPartitions == null)
			return;

		ArrayList selectedPartitions = new ArrayList();

		for(int i = 0; i < nssPartitions.size(); i++)
		{
			NSSSegment nssSegment = (NSSSegment)nssPartitions.get(i);
			String property = nssSegment.getSegmentDisplayID();
			// Each checkbox is named from the segment's display ID, so a segment with display ID
			// "sda1" is selected when "objCkbox-sda1" arrives as "on" in any case.
			String checkboxName = "objCkbox-"+property;
			String selected = request.getParameter(checkboxName);
			if(selected != null )
			{
				if(selected.equalsIgnoreCase("on"))
				{
					selectedPartitions.add(nssSegment);
				}
			}
		}
		// When nothing is checked the previous selection stays; clearSelectedPartitions is needed
		// to empty it.
		if(selectedPartitions.size() > 0 )
		{
			msSet.setAttribute(nssSelectedPartitions, selectedPartitions);
		}

	}
	public void clearPartitions()
	{
		if(getPartitions() != null)
			msSet.removeAttribute(nssPartitions);
	}
	public ArrayList getPartitions()
	{
		return ((ArrayList) msSet.getAttribute(nssPartitions));
	}
	public void setPartitions(ArrayList nssPartitionList)
	{
		msSet.setAttribute(nssPartitions, nssPartitionList);
	}
	
	public void clearPartitionName()
	{
		String name = getPartitionName();
		if(name != null)
			msSet.removeAttribute(nssPartitionName);
	}
	public String getPartitionName()
	{
		return ((String) msSet.getAttribute(nssPartitionName));
	}


	
	public void setPartitionName(String partitionName)
	{
		// The name is passed through as given, including null.
		msSet.setAttribute(nssPartitionName, partitionName);
	}
	public void setPartitionName(HttpServletRequest request)
	{
		String partitionName =request.getParameter(NSS.getXMLTag("TAG_NSSPARTITIONID",xmlTagRes));
		// Only a non-empty parameter replaces the stored name; an absent or empty one keeps the
		// previous partition name.
		if( (partitionName != null) && (partitionName.length() > 0) )
		{
			msSet.setAttribute(nssPartitionName, partitionName);
		}		
	}

	/**
	 * Name of the mount pool, stored in upper case.
	 */
	public void clearMountPoolName()
	{
		if(getMountPoolName() != null)
			msSet.removeAttribute(nssMountPoolName);
	}
	public String getMountPoolName()
	{
		return ((String) msSet.getAttribute(nssMountPoolName));
	}
	public void setMountPoolName( String mountPoolName )
	{
		if(mountPoolName == null)
		{
			mountPoolName = "";
		}
		// Null becomes an empty string before upper-casing, which uses the default locale, so
		// "pool1" is stored as "POOL1".
		msSet.setAttribute(nssMountPoolName, mountPoolName.toUpperCase());
	}
	public void setMountPoolName( HttpServletRequest request )
	{
		String mountPoolName =request.getParameter(NSS.getXMLTag("TAG_NSSMOUNTPOOLNAME",xmlTagRes));
		// Delegates so that request values get the same null handling and upper-casing as the
		// String overload.
		setMountPoolName(mountPoolName);
	}	
}
