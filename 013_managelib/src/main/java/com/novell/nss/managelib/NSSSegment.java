package com.novell.nss.managelib;

/**
 * Class NSSSegment holds information for an NSS segment.
 */

public class NSSSegment implements Cloneable {
	private String displayName;

	private String deviceName;

	private String Name;

	private String Label;

	/**
	 * Holds availableStatus or inUseStatus; getStatus turns it into a display title.
	 */
	private String status; // "free" or "in use"

	private String poolName; // poolName if there is one

	private String deviceID;

	private String raidID;

	private String ID;

	private long startingOffset;

	private long size;

	private int type; // partition type

	private String mirrorPercent;

	private NSSSession nssSession = null;

	private NSS nss;

	private long growSize;

	private long shrinkSize;

	private String mountPoint;

	private boolean growable;

	private boolean shrinkable;

	private boolean hasBoot;

	private boolean hasMountPoint;

	private boolean hasSwap;

	private boolean hasSYS;

	// Segment status
	public static final String availableStatus = "free";
	public static final String inUseStatus = "used";

	/**
	 * Constructor for NSSSegment
	 */
	NSSSegment(NSSSession nssSession) {
		startingOffset = 0;
		size = 0;
		type = 0;

		growSize = 0;
		shrinkSize = 0;

		mountPoint = null;

		growable = false;
		shrinkable = false;
		hasBoot = false;
		hasMountPoint = false;
		hasSwap = false;
		hasSYS = false;

		this.nssSession = nssSession;
		nss = new NSS(nssSession);
		// A new segment starts as available. setType and setPoolName can later mark it in use, but
		// only setStatus sets it back.
		status = availableStatus;
	}

	/**
	 * Get the display name of the segment
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Set the display name of the segment
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Get the device name of the segment
	 */
	public String getDeviceName() {
		return deviceName;
	}

	/**
	 * Set the device name of the segment
	 */
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	/**
	 * Get the device ID of the segment. On NetWare it is converted to hex.
	 */
	public String getDeviceID() {
		String osType = nssSession.getOSType();

		// A null or empty id is returned unchanged, and only on NetWare is it converted to hex.
		if (deviceID == null || deviceID.length() <= 0)
			return deviceID;
		if (osType.equalsIgnoreCase( "NetWare"))
			return NSS.toHexString(nssSession, deviceID);
		else
			return deviceID;
	}

	/**
	 * Set the device ID of the segment
	 */
	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	/**
	 * Get the RAID ID. For NetWare, return it in Hex.
	 */
	public String getRAIDID() {
		// The empty check comes before the OS lookup, so an empty id never touches the session.
		if (raidID == null || raidID.length() <= 0)
			return raidID;

		String osType = nssSession.getOSType();

		if (osType.equalsIgnoreCase( "NetWare"))
			return NSS.toHexString(nssSession, raidID);
		else
			return raidID;
	}

	/**
	 * Set the raid ID of this segment
	 */
	public void setRAIDID(String raidID) {
		this.raidID = raidID;
	}

	/**
	 * Get the name assigned to the segment on the server.
	 */
	public String getSegmentName() {
		return Name;
	}

	/**
	 * Set the name assigned to the segment on the server.
	 */
	public void setSegmentName(String Name) {
		this.Name = Name;
	}

	/**
	 * Get the label assigned to the segment.
	 */
	public String getSegmentLabel() {
		// Returns an empty string, never null, when no label is set.
		StringBuffer str = new StringBuffer();

		if (Label != null && Label.length() > 0)
			str.append(Label);

		return str.toString();
	}

	/**
	 * Set the label assigned to the segment.
	 */
	public void setSegmentLabel(String label) {
		this.Label = label;
	}

	/**
	 * Get the server-assigned id of the segment. For NetWare convert to hex.
	 */
	public String getSegmentID() {
		// Unlike getSegmentDisplayID, there is no null or empty check here before the NetWare hex
		// conversion.
		return nssSession.getOSType().equalsIgnoreCase( "NetWare") ? NSS.toHexString(nssSession, ID) : ID;
	}

	/**
	 * Get the server-assigned id of the segment for display. For NetWare
	 * convert to hex.
	 */
	public String getSegmentDisplayID() {
		String osType = nssSession.getOSType();

		if (ID == null || ID.length() <= 0)
			return ID;
		if (osType.equalsIgnoreCase( "NetWare"))
			return NSS.toHexString(nssSession, ID);
		else
			return ID;
	}

	/**
	 * Set the ID of the segment
	 */
	public void setSegmentID(String ID) {
		this.ID = ID;
	}

	/**
	 * Get the offset of the segment
	 */
	public long getSegmentOffset() {
		return startingOffset;
	}

	/**
	 * Get the offset of the segment as a size string with units. This should
	 * only be used for display.
	 */
	public String getOffsetSpace() {
		String offsetSpace;
		long offset = getSegmentOffset();

		// Only for display. The "byteString" unit tells the formatter that the value is in bytes.
		offsetSpace = nss.getSizeString(nssSession, String.valueOf(offset), NSS.getString(nssSession, "byteString"));
		return offsetSpace;
	}

	/**
	 * Set the offset of the segment
	 */
	public void setSegmentOffset(String offset) {
		// A null or non-numeric offset becomes 0, because Long.parseLong throws
		// NumberFormatException for both.
		try {
			startingOffset = Long.parseLong(offset);
		} catch (NumberFormatException e) {
			startingOffset = 0;
		}
	}

	/**
	 * Get the size of the segment in bytes
	 */
	public long getSegmentSize() {
		return size;
	}

	/**
	 * Get the size of the segment as a size string with units
	 */
	public String getSegmentSpace() {

		long segSize = getSegmentSize();
		String segSizeSpace = nss.getSizeString(nssSession, String.valueOf(segSize), NSS.getString(nssSession, "byteString"));
		return segSizeSpace;
	}

	/**
	 * Set the size of the segment
	 */
	public void setSegmentSize(String segSize) {
		// A null or non-numeric size becomes 0.
		try {
			size = Long.parseLong(segSize);

		} catch (NumberFormatException e) {
			size = 0;
		}
	}

	/**
	 * Get the mirror percent of the segment
	 */
	public String getMirrorPercent() {
		return mirrorPercent;
	}

	/**
	 * Set the mirror percent of the segment
	 */
	public void setMirrorPercent(String mirrorPercent) {
		this.mirrorPercent = mirrorPercent;
	}

	/**
	 * Get the type of the segment
	 */
	public int getType() {
		return type;
	}

	/**
	 * Get the type of the segment for display
	 */
	public String getDisplayType() {
		String typeStr = null;

		// Maps numeric partition type codes to localized labels. Codes 1, 4, 5 and 6 all show as
		// DOS, and any unlisted code shows as unknown.
		switch (type) {
		case 0:
			typeStr = NSS.getString(nssSession, "partTypeFreeSpace");
			break;

		case 1:
		case 4:
		case 5:
		case 6:
			typeStr = NSS.getString(nssSession, "partTypeDOS");
			break;

		case 101:
			typeStr = NSS.getString(nssSession, "partTypeLegacy");
			break;

		case 102:
			typeStr = NSS.getString(nssSession, "partTypeSMS");
			break;

		case 105:
			typeStr = NSS.getString(nssSession, "partTypeNSS");
			break;

		case 127:
			typeStr = NSS.getString(nssSession, "partTypeISCSI");
			break;

		case 130:
			typeStr = NSS.getString(nssSession, "partTypeLinuxSwap");
			break;

		case 131:
			typeStr = NSS.getString(nssSession, "partTypeLinux");
			break;

		case 173:
			typeStr = NSS.getString(nssSession, "partTypeOrionSBD");
			break;

		case 174:
			typeStr = NSS.getString(nssSession, "partTypeRemote");
			break;

		case 207:
			typeStr = NSS.getString(nssSession, "partTypeVirtual");
			break;

		default:
			typeStr = NSS.getString(nssSession, "partTypeUnknown");
		}

		return typeStr;
	}

	/**
	 * Set the type of this segment
	 */
	public void setType(int type) {
		this.type = type;

		// Any type other than 105 marks the segment in use. Setting 105 never resets the status to
		// free, so the order of setType and setPoolName does not matter once a segment is in use.
		if (type != 105) // if not NSS, set status to "in use"
			status = inUseStatus;
	}

	/**
	 * Get the pool name
	 * 
	 * @return the name of the associated pool
	 */
	public String getPoolName() {
		return poolName;
	}

	/**
	 * Set pool name
	 */
	public void setPoolName(String poolName) {
		this.poolName = poolName;

		// A null or empty pool name leaves the status as it was.
		if (poolName != null && poolName.length() > 0) {
			status = inUseStatus;
		}
	}

	/**
	 * Get the status
	 */
	public String getStatus() {
		String rstr = status;

		// Any value other than "free" (ignoring case) shows as in use. A null or empty status is
		// returned as is.
		if (status != null && status.length() > 0)
			rstr = status.equalsIgnoreCase(availableStatus) ? NSS.getString(nssSession, "availableTitle") : NSS.getString(nssSession, "inUseTitle");

		return rstr;
	}

	/**
	 * Set the status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Get the MB we could grow this device by
	 */
	public long getGrowSizeInMB() {
		// Integer division truncates, so 1,572,864 bytes reports 1 MB.
		return growSize / 1024 / 1024;
	}

	/**
	 * Get the bytes we could grow this device by
	 */
	public long getGrowSize() {
		return growSize;
	}

	/**
	 * Set the bytes we could grow this device by
	 */
	public void setGrowSize(long bytes) {
		growSize = bytes;
	}

	/**
	 * Set the bytes we could grow this device by
	 */
	public void setGrowSize(String bytes) {
		// Unlike the offset and size setters, which fall back to 0, bad input here keeps the
		// current growSize.
		try {
			growSize = Long.parseLong(bytes);
		}catch (NumberFormatException e) {
			// keep the previous value
		}

	}

	/**
	 * Set the MB we could grow this device by
	 */
	public void setGrowSizeInMB(long MBs) {
		// Computed in long arithmetic, so 2 MB stores 2,097,152 bytes. Going from bytes to MB and
		// back drops any remainder.
		growSize = MBs * 1024 * 1024;
	}

	/**
	 * Get the bytes we could shrink this device by
	 */
	public long getShrinkSize() {
		return shrinkSize;
	}

	/**
	 * Set the MB we could shrink this device by
	 */
	public void setShrinkSizeInMB(long MBs) {
		// Same conversion as setGrowSizeInMB; 3 MB stores 3,145,728 bytes.
		this.shrinkSize = MBs * 1024 * 1024;
	}

	/**
	 * Set the bytes we could shrink this device by
	 */
	public void setShrinkSize(long bytes) {
		shrinkSize = bytes;
	}

	/**
	 * Get the MB we could shrink this device by
	 */
	public long getShrinkSizeInMB() {
		return shrinkSize / 1024 / 1024;
	}

	/**
	 * 
	 * @return True if the segment can be grown
	 */
	public boolean getGrowable() {
		return growable;
	}

	/**
	 * 
	 * @param growable Set to true if the segment can be grown
	 */
	public void setGrowable(boolean growable) {
		this.growable = growable;
	}

	/**
	 * 
	 * @return True if the segment can be shrunk
	 */
	public boolean getShrinkable() {
		return shrinkable;
	}

	/**
	 * 
	 * @param shrinkable Set to true if segment can be shrunk
	 */
	public void setShrinkable(boolean shrinkable) {
		this.shrinkable = shrinkable;
	}

	/**
	 * 
	 * @param hasBoot Set to true if segment is to be used for boot
	 */
	public void setHasBoot(boolean hasBoot) {
		this.hasBoot = hasBoot;
	}

	/**
	 * 
	 * @return True if the segment is to be used for boot
	 */
	public boolean getHasBoot() {
		return hasBoot;
	}

	/**
	 * 
	 * @param hasMountPoint Set to true if the segment is to be mounted
	 */
	public void setHasMountPoint(boolean hasMountPoint) {
		this.hasMountPoint = hasMountPoint;
	}

	/**
	 * 
	 * @return True if the segment is to be mounted
	 */
	public boolean getHasMountPoint() {
		return hasMountPoint;
	}

	/**
	 * 
	 * @param hasSwap Set to true if the segment is to be used for swap
	 */
	public void setHasSwap(boolean hasSwap) {
		this.hasSwap = hasSwap;
	}

	/**
	 * 
	 * @return True if the segment is to be used for swap
	 */
	public boolean getHasSwap() {
		return hasSwap;
	}

	/**
	 * 
	 * @param hasSYS Set to true if the segment is to be used for SYS
	 */
	public void setHasSYS(boolean hasSYS) {
		this.hasSYS = hasSYS;
	}

	/**
	 * 
	 * @return True if the segment is to be used for SYS
	 */
	public boolean getHasSYS() {
		return hasSYS;
	}

	/**
	 * Get the mount point of this segment
	 */
	public String getMountPoint() {
		return mountPoint;
	}

	/**
	 * Set the mountpoint of this segment
	 */
	public void setMountPoint(String mountPoint) {
		this.mountPoint = mountPoint;
	}
}
