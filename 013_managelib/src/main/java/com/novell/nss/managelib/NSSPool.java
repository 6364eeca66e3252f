package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSServer;

import java.util.Vector;

/**
 * Class NSSPool holds information for an NSS pool.
 */
public class NSSPool {

	private NSSServer server;
	private String poolName;
	private Vector deviceList;
	private boolean ignoreShareState;
	private boolean poolActivateNow;
	private long modPoolEnabledAttrsMask;
	private long modPoolEnabledAttrs;
	private String lssType;
	private String clusterVirtualServer = null;
	private String clusterCIFSVirtualServer = null;
	private String clusterIPAddress = null;

	private boolean clusterCIFS = false;
	private boolean clusterAFP = false;
	private boolean clusterNCP = false;
	private boolean clusterEnable = false;

	/**
	 * Constructor for NSSPool
	 */
	public NSSPool(NSSServer server, String poolName) {
		// Fields are cleared first and the arguments are assigned last. lssType starts as "none"
		// until setPoolLSSType is called.
		this.server = null;
		this.poolName = null;

		// 10 is only the starting capacity; the Vector grows as devices are added.
		deviceList = new Vector(10);

		ignoreShareState = false;

		poolActivateNow = false;
		modPoolEnabledAttrsMask = 0;
		modPoolEnabledAttrs = 0;

		this.lssType = "none";

		this.server = server;
		this.poolName = poolName;

	}

	/**
	 * Remove all devices from this pool.
	 */
	public void clearDevices() {
		deviceList.removeAllElements();
	}

	/**
	 * Add a device chunk to this pool.
	 * 
	 * @param deviceChunk
	 */
	public void addDevice(NSSDevice deviceChunk) {
		deviceList.addElement(deviceChunk);
	}

	/**
	 * Make a copy of this pool.
	 */
	public NSSPool clonePool() {

		// The copy gets a shallow clone of the device Vector. Adding or removing devices on either
		// pool leaves the other alone, but the NSSDevice objects are shared. The cluster fields
		// are not copied and keep their defaults in the new pool.
		NSSPool pPool = new NSSPool(server, this.poolName);

		// copy whole deviceList
		pPool.deviceList = (Vector) deviceList.clone();

		// copy server
		pPool.server = this.server;

		// copy attributes
		pPool.ignoreShareState = ignoreShareState;
		pPool.poolActivateNow = poolActivateNow;
		pPool.modPoolEnabledAttrsMask = modPoolEnabledAttrsMask;
		pPool.modPoolEnabledAttrs = modPoolEnabledAttrs;
		pPool.lssType = lssType;

		return pPool;
	}

	/**
	 * Get the total size of this pool in MB
	 * 
	 * @return The size
	 */
	public long getPoolSizeInMB() {
		long retval = 0;

		// Adds up the per-device MB values; a pool with no devices reports 0.
		for (int i = 0; i < deviceList.size(); i++) {
			NSSDevice dev = (NSSDevice) deviceList.elementAt(i);
			retval = retval + dev.getSizeInMB();
		}

		return retval;
	}

	/**
	 * Get the total size of this pool in bytes
	 * 
	 * @return The size
	 */
	public long getPoolSizeInBytes() {
		long retval = 0;

		for (int i = 0; i < deviceList.size(); i++) {
			NSSDevice dev = (NSSDevice) deviceList.elementAt(i);
			retval = retval + dev.getSizeInBytes();
		}

		return retval;
	}

	/**
	 * 
	 * @return Returns the server.
	 */
	public NSSServer getServer() {
		return server;
	}

	public void setServer(NSSServer server) {
		this.server = server;
	}

	/**
	 * 
	 * @return Returns the poolName. It is in uppercase characters.
	 */
	public String getPoolName() {
		// poolName must be set, or toUpperCase throws. Here "data" is returned as "DATA", while
		// getDescription returns "data" as set.
		return poolName.toUpperCase();
	}

	/**
	 * 
	 * @param poolName The poolName to set.
	 */
	public void setPoolName(String poolName) {
		this.poolName = poolName;
	}

	/**
	 * 
	 * @return Returns a descriptive name for the pool. (The poolName).
	 */
	public String getDescription() {
		return poolName;
	}

	/**
	 * 
	 * @param ignoreShareState
	 */
	public void setIgnoreShareState(boolean ignoreShareState) {
		this.ignoreShareState = ignoreShareState;
	}

	/**
	 * 
	 * @return Returns the ignoreShareState.
	 */
	public boolean getIgnoreShareState() {
		return ignoreShareState;
	}

	/**
	 * 
	 * @param poolActivateNow
	 */
	public void setActivateNow(boolean poolActivateNow) {
		this.poolActivateNow = poolActivateNow;
	}

	/**
	 * 
	 * @return Returns the poolActivateNow.
	 */
	public boolean getActivateNow() {
		return poolActivateNow;
	}

	/**
	 * 
	 * @param poolAttribs
	 */
	public void setPoolAttribs(long poolAttribs) {
		// The attribute value and its mask are stored separately; nothing in this class combines
		// them.
		modPoolEnabledAttrs = poolAttribs;
	}

	/**
	 * 
	 * @param poolAttribsMask
	 */
	public void setPoolAttribsMask(long poolAttribsMask) {
		modPoolEnabledAttrsMask = poolAttribsMask;
	}

	/**
	 * 
	 * @return Returns the poolAttribs.
	 */
	public long getPoolAttribs() {
		return modPoolEnabledAttrs;
	}

	/**
	 * 
	 * @return Returns the poolAttribsMask.
	 */
	public long getPoolAttribsMask() {
		return modPoolEnabledAttrsMask;
	}

	public void setPoolLSSType(String lssType) {
		this.lssType = lssType;
	}

	public String getPoolLSSType() {
		return this.lssType;
	}

	/**
	 * 
	 * @return Returns the deviceList. This is the list of NssDevice objects
	 *         that make up the pool.
	 */
	public Vector getDeviceList() {
		// Returns a shallow copy, so changing the returned Vector does not change the pool; use
		// addDevice or clearDevices.
		return (Vector) deviceList.clone();
	}

	/**
	 * Check to see if this is the SYS pool.
	 * 
	 * @return true if this is the SYS pool.
	 */
	public boolean isSYSPool() {
		// Compares against "sys_pool" ignoring case; a null poolName throws.
		if (poolName.equalsIgnoreCase("sys_pool"))
			return true;
		else
			return false;
	}

	public String getClusterVirtualServer() {
		return clusterVirtualServer;
	}

	public void setClusterVirtualServer(String clusterVirtualServer) {
		this.clusterVirtualServer = clusterVirtualServer;
	}

	public String getClusterCIFSVirtualServer() {
		return clusterCIFSVirtualServer;
	}

	public void setClusterCIFSVirtualServer(String clusterCIFSVirtualServer) {
		this.clusterCIFSVirtualServer = clusterCIFSVirtualServer;
	}

	public String getClusterIPAddress() {
		return clusterIPAddress;
	}

	public void setClusterIPAddress(String clusterIPAddress) {
		this.clusterIPAddress = clusterIPAddress;
	}

	public void setClusterCIFS(boolean clusterCIFS) {
		this.clusterCIFS = clusterCIFS;
	}

	public boolean getClusterCIFS() {
		return clusterCIFS;
	}

	public void setClusterAFP(boolean clusterAFP) {
		this.clusterAFP = clusterAFP;
	}

	public boolean getClusterAFP() {
		return clusterAFP;
	}

	public void setClusterNCP(boolean clusterNCP) {
		this.clusterNCP = clusterNCP;
	}

	public boolean getClusterNCP() {
		return clusterNCP;
	}

	public void setClusterEnable(boolean clusterEnable) {
		this.clusterEnable = clusterEnable;
	}

	public boolean getClusterEnable() {
		return clusterEnable;
	}

	/**
	 * Always false; no field backs this value.
	 */
	public boolean getSharable() {
		return false;
	}

	/**
	 * Print info about this pool.
	 */
	public void printInfo() {

		// Writes to standard output, including each device's own printInfo.
		System.out.println("This pool has name " + poolName);
		System.out.println("              size " + this.getPoolSizeInBytes());
		System.out.println("           chunks: " + deviceList.size());

		for (int i = 0; i < deviceList.size(); i++) {
			NSSDevice k = (NSSDevice) deviceList.elementAt(i);
			System.out.println("Number " + i + "  device chunk:");
			k.printInfo();
		}
	}
}
