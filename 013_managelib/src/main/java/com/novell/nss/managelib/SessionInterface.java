package com.novell.nss.managelib;

import javax.servlet.http.HttpServletRequest;

// This interface allows our clients to set/get data in a session
// without having to know about our server, methods, etc. (framework independence)
public interface SessionInterface {
	// NSS variables
	public static final String	nssResourceBundle = "nss.ResourceBundle";
	/**
	 * Each constant's value, not its field name, is the session key. Values must stay unique, and
	 * changing one leaves earlier stored data unreachable under the new key.
	 */
	public static final String	nssClientResourceBundle = "nss.ClientResourceBundle";
	/**
	 * NSS and DFS keep their SelectServer objects under separate keys, so both connections can be
	 * held at the same time.
	 */
	public static final String	nssServer = "nss.Server";	// SelectServer object
	public static final String	nssDeviceName = "nss.DeviceName";	// device name
	public static final String	nssPartitionName = "nss.PartitionName";	// partition name within device
	public static final String  nssDeletedVolume = "nss.DeletedVolume";  // volume name selected
	public static final String	nssDeviceUpdateShare = "nss.DeviceUpdateShare";	// device share
	public static final String	nssPartitions = "nss.Partitions";	// List of partitions
	public static final String	nssPoolCreate = "nss.PoolCreate";	// class holding create pool data
	public static final String	nssPoolProperties = "nss.PoolProperties";	// class holding pool data
	public static final String	nssPoolFreeSpace = "nss.PoolFreeSpace";	// available free space of pool
	public static final String	nssPoolList = "nss.PoolList";	// list holding pool names
	/**
	 * The key value ("nss.SelectedSnapshotList") differs from the field name. Use the constant
	 * rather than retyping the string.
	 */
	public static final String	nssSelectedSnapshots = "nss.SelectedSnapshotList";
	public static final String	nssSnapshotList = "nss.SnapshotList";	// list holding snapshot names
	public static final String	nssPoolsWithVols = "nss.PoolsWithVols";	// List of pools with volumes
	public static final String	nssSelectedDevices = "nss.SelectedDevices";	// List of devices selected by user
	public static final String	nssSelectedPartitions = "nss.SelectedPartitions"; // List of partitions selected by user
	public static final String	nssSelectedPools = "nss.SelectedPools"; // List of pools selected by user
	public static final String	nssSelectedVolumes = "nss.SelectedVolumes"; // List of volumes selected by user
	public static final String  nssSnapshotName = "nss.SnapshotName"; // Name of just the snapshot
	public static final String	nssMountPoolName = "nss.MountPoolName"; // name of pool attached to the volume chosen in Plug in
	public static final String	nssDeletedVolumes = "nss.DeletedVolumes";  // list of NamedEntries selected in the GUI for deleted volumes
	public static final String	nssSelectedDeletedVols = "nss.SelectedDeletedVols";  // List of deleted volumes selected by user
	/**
	 * Despite the singular name, this key holds a list of users.
	 */
	public static final String	nssUserName = "nss.UserName";	// List of users for rights selected by user
	public static final String	nssVolumeCreate = "nss.VolumeCreate";	// class holding create volume data
	public static final String	nssOrigVolume = "nss.OrigVolume";	// class holding fields for original volume before Edit processing.
	/**
	 * The key value is spelled "nss.selectedPoolType", with a lowercase "s" in "selected".
	 */
	public static final String	nssSelectedPoolType = "nss.selectedPoolType";	// pool type selected for command line params
	public static final String	nssVolume = "nss.Volume";	// class holding volume data
	public static final String	nssVolumeQuotas = "nss.VolumeQuotas";	// List of all quotas on the volume
	public static final String	nssVolumeQuotaFilter = "nss.VolumeQuotaFilter";	// Pattern of query to get quotas
	public static final String	nssSelectedQuotas = "nss.SelectedQuotas";	// List of quotas selected to modify
	public static final String	nssVirtualDeviceCreate = "nss.VirtualDeviceCreate";	// Virtual device create object
	public static final String	nssVirtualDeviceFreeSpace = "nss.VirtualDeviceFreeSpace";	// Virtual device free space object
	public static final String	nssPathID = "nss.PathID"; // ID of mount point for volume after mount task
	/**
	 * SelectServer.getSelectServer reads this list and casts every non-null entry to SelectServer.
	 * Storing any other type makes that cast fail.
	 */
	public static final String	nssOpenConnections = "nss.openConnections";	// this is used to keep track of the open connections. It contains a list of SelectServer classes that we can swap in and out as needed.
	public static final String	nssPartitionOrder = "nss.PartitionOrder";	// used to display list of selected partitions during graceful deactivate
	/**
	 * This list holds NSSUserRights objects. It is separate from nssSelectedUserRights below, so
	 * clearing one does not clear the other.
	 */
	public static final String	nssUserRightsList = "nss.userRightsList";	// used to hold list of NSSUserRights selected by the user in effective rights
	public static final String	nssInheritedRights = "nss.inheritedRights";	// string used to hold the inherited rights on the pool/volume selected to display
	public static final String	nssEffectiveRights = "nss.effectiveRights";	// string used to hold the effective rights on the pool/volume selected to display
	public static final String	nssSelectedUserRights = "nss.selectedUserRights";	// new list type used to hold all the User data after the USer Rights Main task
	// DFS variables
	public static final String 	dfsResourceBundle = "dfs.ResourceBundle";
	public static final String 	dfsClientResourceBundle = "dfs.ClientResourceBundle";
	public static final String	dfsServer = "dfs.Server";	// SelectServer object
	/**
	 * This key carries the "nss." prefix even though it is grouped with the DFS keys.
	 */
	public static final String	nssDFSVolumeOperation = "nss.DFSVolOp";	// handle to DFSVolumeOp class for DFS and NSS
	public static final String	nssSelectedVolmnJobs = "nss.SelectedVolmnJobs";	// List of VolumeManagerJobs
	public static final String	nssVolmnJobs = "nss.VolmnJobs";	// List of all DFS jobs on the server
	public static final String	dfsSelectedQuotas = "dfs.SelectedQuotas";	// List of quotas selected to modify in DFS
	public static final String	nssReplicaSite = "nss.replicaSite";	// DN of site object for DFS
	public static final String	nssManagementContext = "nss.managementContext";	// string
	public static final String	dfsVLDBProps = "dfs.vldbProperties";	// selected VLDB props
	public static final String	dfsReplicas = "dfs.replicas";	// VLDB replicas
	public static final String	dfsNewManagementContext = "dfs.newManagementContext";	// string from queued job when new ctx created
	public static final String	dfsReplica = "dfs.replica";	// VLDB replica
	public static final String	dfsJunction = "dfs.junction";	// VLDB junction
	public static final String	dfsSelectedReplicas = "dfs.SelectedReplicas";	// VLDB replicas selected
	public static final String	dfsselectedVLDBProps = "dfs.selectedVLDBProperties";	// selected VLDB props
	public static final String	dfsSkippedFiles = "dfs.SkippedFiles";	// List of filenames
	public static final String	dfsRightsType = "dfs.RightsType";	// rights type selected by user
	public static final String	dfsJctNSSVols = "dfs.JctNSSVols";	// list of NSS volumes at the selected context in the graphical junction browser
	public static final String	dfsTgtNSSVols = "dfs.TgtNSSVols";	// list of DFS target NSS volumes
	/**
	 * This key also uses the "nss." prefix despite its position among the DFS keys.
	 */
	public static final String	forceCheckBoxValue = "nss.forceCheckBoxValue";	// for properties, remember if user checked checkbox 

	/*
	 * Used to get rid of all values we added to the session for the task.
	 * If there are additional values that are added, be sure to add their removal here also.
	 */
	public void clearAll();
	// Frame clears selected users when you do a save or back from the User Rights main task
	public void clearSelectedUsers();
	// Frame clears selected tasks from task context
	public void clearTaskVariables();
	// Frame keeps this selected users array by setting it in the session object.
	// Clearing is done only when the view changes in Display User Rights or does a save in User Rights Main
	public String[] getSelectedUsers();
	/**
	 * The selected users are read from the request and kept in the session until they are
	 * explicitly cleared.
	 */
	public void setSelectedUsers(HttpServletRequest req);

	// here are all the DFS methods
	public VolumeInterface getDFSVolumeOperation();
	/**
	 * Once a volume operation is set, SelectServer.getSelectServer takes its server from that
	 * operation. With none set, the session's own SelectServer is used.
	 */
	public void setDFSVolumeOperation(VolumeInterface nssDFSVolOp);
	public void setDFSVolumeOperation(HttpServletRequest req);
	public VLDBInterface getVLDB(SessionInterface sess);
	/**
	 * Returns the management context string used for VLDB access.
	 */
	public String getVLDBManagementContext();
	public void clearDFSVolumeOperation();
	// returns the VolumeInterface instance matching the type of the logical volume.
	public VolumeInterface getVolumeInterface(SessionInterface sess, NSSLogicalVolume logVol);
}
