package com.novell.nss.managelib;

/**
 * Class NSSMultiPath holds information about a path to a device that may be
 * part of one or more raids. An NSSRaidDevice may have multiple paths to it
 * from one or more ports, or there might be multiple NSSRaidDevices that can be
 * accessed over the same NSSMultiPath.
 */

public class NSSMultiPath {
	private long adapterID;
	private long pathID;
	private String pathName;
	private String deviceName;
	private long pathPriority;
	private long port;
	private boolean isPathUp;
	private boolean isPathSelected;
	private boolean isLoadBalanced;

	private NSSSession nssSession;

	/**
	 * Constructor for NSSMultiPath
	 * 
	 * @param pathID
	 *            the path id
	 * @param adapterID
	 *            the id of the network adapter
	 * @param pathPriority
	 *            the priority of this path
	 * @param port
	 *            the port
	 */
	public NSSMultiPath(NSSSession nssSession, long pathID, long adapterID,
			long pathPriority, long port) {

		// initialize member variables
		this.adapterID = 0;
		// Every field is reset before the arguments are assigned. pathName, deviceName and the
		// three state flags stay null or false until their setters are called.
		this.pathID = 0;
		this.pathName = null;
		this.deviceName = null;
		this.pathPriority = 0;
		this.port = 0;
		this.isPathUp = false;
		this.isPathSelected = false;
		this.isLoadBalanced = false;
		this.nssSession = null;

		// assign arguments to member variables
		this.nssSession = nssSession;
		this.adapterID = adapterID;
		this.pathID = pathID;
		this.pathPriority = pathPriority;
		this.port = port;
	}

	/**
	 * Get the path name
	 */
	public String getPathName() {

		// Returns an empty string, never null, when no path name was set.
		StringBuffer str = new StringBuffer();

		if (pathName != null) {
			str.append(pathName);
		}

		return str.toString();
	}

	/**
	 * Get the device name
	 */
	public String getDeviceName() {

		// Returns an empty string, never null, when no device name was set.
		StringBuffer str = new StringBuffer();

		if (deviceName != null) {
			str.append(deviceName);
		}

		return str.toString();
	}

	/**
	 * Get the adapter id
	 * 
	 * @return The id of the NetWare adapter in hex
	 */
	public String getAdapterID() {
		// The id is kept as a number, but the getters only expose it as a hex string formatted
		// through the session.
		return NSS.toHexString(nssSession, adapterID);
	}

	/**
	 * Get the path ID
	 * 
	 * @return The NetWare path id in hex
	 */
	public String getPathID() {
		return NSS.toHexString(nssSession, pathID);
	}

	/**
	 * 
	 * @return Returns the path priority.
	 */
	public long getPathPriority() {
		return pathPriority;
	}

	/**
	 * 
	 * @return Returns the NetWare port.
	 */
	public long getPort() {
		return port;
	}

	/**
	 * 
	 * @return Returns true if this path is in the selected state.
	 */
	public boolean getSelected() {
		return isPathSelected;
	}

	/**
	 * 
	 * @return Returns the path up state.
	 */
	public boolean getPathUp() {
		return isPathUp;
	}

	/**
	 * 
	 * @return Returns true if the path is participating in load balance.
	 */
	public boolean getLoadBalanced() {
		return isLoadBalanced;
	}

	/**
	 * Set the pathname
	 */
	public void setPathName(String pathName) {
		this.pathName = pathName;
	}

	/**
	 * Set the devicename
	 * 
	 * @param deviceName
	 *            Set the name of the associated device.
	 */
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	/**
	 * Set the adapter id
	 */
	public void setAdapterID(long id) {
		// The setters take raw numeric ids, while getAdapterID and getPathID hand them back as hex
		// strings.
		adapterID = id;
	}

	/**
	 * Set the path ID
	 */
	public void setPathID(long id) {
		pathID = id;
	}

	/**
	 * 
	 * @param pathPriority
	 *            Set the path priority.
	 */
	public void setPathPriority(long pathPriority) {
		this.pathPriority = pathPriority;
	}

	/**
	 * 
	 * @param port
	 *            Set the value of the reported NetWare port.
	 */
	public void setPort(long port) {
		this.port = port;
	}

	/**
	 * 
	 * @param isSelected
	 *            Set whether or not the path is in the selected state.
	 */
	public void setSelected(boolean isSelected) {
		this.isPathSelected = isSelected;
	}

	/**
	 * 
	 * @param isUp
	 *            Set whether or not the path is in the up state.
	 */
	public void setPathUp(boolean isUp) {
		this.isPathUp = isUp;
	}

	/**
	 * 
	 * @param isLoadBalanced
	 *            Set whether or not the path is participating in load balance.
	 */
	public void setLoadBalanced(boolean isLoadBalanced) {
		this.isLoadBalanced = isLoadBalanced;
	}

}
