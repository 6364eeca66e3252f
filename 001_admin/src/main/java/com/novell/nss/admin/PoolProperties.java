package com.novell.nss.admin;

import com.novell.nss.c1common.xmlElement;

import java.util.Vector;

/** 
	 * A class for getting all the different properties of a pool.
  */

public class PoolProperties {

	/**
	 * This single resource instance is shared by all pools and by the static getLSSType(String).
	 */
	private	static final NSSAdminTools adminRes = new NSSAdminTools();

	private xmlElement poolInfoElement = null;
	private xmlElement basicInfoElement = null;
	private xmlElement enabledAttrElement = null;
	private xmlElement salvageInfoElement = null;
	private xmlElement volInfoElement = null;
	private xmlElement delVolInfoElement = null;
	private String poolName = null;

	private String displayPower = null;
	private boolean containsUnlimitedVolumes = false;

	private long poolSupportedAttrs = 0;
	private long poolEnabledAttrs = 0;
	private long modPoolEnabledAttrsMask = 0;
	private long modPoolEnabledAttrs = 0;

	/**
	 * Each flag is a distinct bit, so several can be combined in one mask. VOL_SF_NORMAL is zero
	 * and means no bit is set.
	 */
	private final int VOL_SF_NORMAL                    =                (0);
	private final int VOL_SF_DISABLE_THREAD_SCHEDULED  =                (1<<0);
	private final int VOL_SF_ALERT_THREAD_SCHEDULED    =                (1<<1);
	private final int VOL_SF_PURGE_ALL_THREAD_SCHEDULED =               (1<<2);
	private final int VOL_SF_LEAVING_ACTIVE_STATE_CLEANUP  =            (1<<3);
	private final int VOL_SF_USER_SPACE_REST_SCHEDULED   =              (1<<4);
	private final int VOL_SF_INTERNAL_VOLUME			=                (1<<5);
	private final int VOL_SF_LOGICAL_VOLUME			=				  (1<<6);
	private final int VOL_SF_USE_VIRTUAL_FILES		=				  (1<<7);


	/**
	 * Creates a PoolProperties class object for the pool.
	 * 
	 * @param poolName the storage pool being manipulated.
	 * @param poolInfoElement an xmlElement class object containing information
	 * regarding the pool.
	 */

    public PoolProperties (String poolName, xmlElement poolInfoElement) {
		String tag = null;

		// With no pool element, every section stays null. The getters then return null, empty
		// vectors, or values computed from "0" instead of failing.
		if (poolInfoElement == null) {
			return;
		}

		this.poolName = poolName;
		containsUnlimitedVolumes = false;
		this.poolInfoElement = poolInfoElement;

		// Each section is looked up and checked as it is read. Enabled attributes are nested under
		// attribute info, so that element must be fetched first.
		tag = NSSAdminTools.getXMLTag("TAG_BASICINFO");
		basicInfoElement = poolInfoElement.getTagElement(tag);
		StorageMain.buildServerMessage.XMLCheckTagAndResult(tag, basicInfoElement);

		tag = NSSAdminTools.getXMLTag("TAG_ATTRIBUTEINFO");
		xmlElement attributeInfoElement = poolInfoElement.getTagElement(tag);
		StorageMain.buildServerMessage.XMLCheckTagAndResult(tag, attributeInfoElement);

		tag = NSSAdminTools.getXMLTag("TAG_ENABLEDATTRIBUTES");
		enabledAttrElement = attributeInfoElement.getTagElement(tag);
		StorageMain.buildServerMessage.XMLCheckTagAndResult(tag, enabledAttrElement);

		tag = NSSAdminTools.getXMLTag("TAG_SALVAGEINFO");
		salvageInfoElement = poolInfoElement.getTagElement(tag);
		StorageMain.buildServerMessage.XMLCheckTagAndResult(tag, salvageInfoElement);

		tag = NSSAdminTools.getXMLTag("TAG_VOLUMEINFO");
		volInfoElement = poolInfoElement.getTagElement(tag);
		StorageMain.buildServerMessage.XMLCheckTagAndResult(tag, volInfoElement);

		tag = NSSAdminTools.getXMLTag("TAG_DELETEDVOLUMEINFO");
		delVolInfoElement = poolInfoElement.getTagElement(tag);
		StorageMain.buildServerMessage.XMLCheckTagAndResult(tag, delVolInfoElement);

		return;
	}

	/**
	 * This returns null when the basic section or the requested tag is absent. A true flag reads
	 * the TAG_VALUE attribute, and false reads the element text.
	 */
	private String getValueStringFromXMLBasic(String tagString, boolean attributeFlag) {
		String tag = null;

		if (basicInfoElement == null) {
			return null;
		}

		tag = NSSAdminTools.getXMLTag(tagString);
		xmlElement element = basicInfoElement.getTagElement(tag);
		if (element == null) {
			return null;
		}

		if (attributeFlag == true) {
			tag = NSSAdminTools.getXMLTag("TAG_VALUE");
			return element.getTagAttribute(tag);
		} else {
			return element.getTagValue();
		}
	}

	/**
	 * This works like getValueStringFromXMLBasic but reads from the enabled-attributes section.
	 */
	private String getValueStringFromXMLAttr(String tagString, boolean attributeFlag) {
		String tag = null;

		if (enabledAttrElement == null) {
			return null;
		}

		tag = NSSAdminTools.getXMLTag(tagString);
		xmlElement element = enabledAttrElement.getTagElement(tag);
		if (element == null) {
			return null;
		}

		if (attributeFlag == true) {
			tag = NSSAdminTools.getXMLTag("TAG_VALUE");
			return element.getTagAttribute(tag);
		} else {
			return element.getTagValue();
		}
	}

	/**
	 * This works like getValueStringFromXMLBasic but reads from the salvage section.
	 */
	private String getValueStringFromXMLSalvage(String tagString, boolean attributeFlag) {
		String tag = null;

		if (salvageInfoElement == null) {
			return null;
		}

		tag = NSSAdminTools.getXMLTag(tagString);
		xmlElement element = salvageInfoElement.getTagElement(tag);
		if (element == null) {
			return null;
		}

		if (attributeFlag == true) {
			tag = NSSAdminTools.getXMLTag("TAG_VALUE");
			return element.getTagAttribute(tag);
		} else {
			return element.getTagValue();
		}
	}

	/**
	 * Gets the pool name.
	 * 
	 * @return the name of the pool that was selected.
	 */

	public String getPoolName() {
		return poolName;
	}

	/**
	 * Gets all the created volumes.
	 * 
	 * @return a list of created volumes.
	 */

	public Vector getVolList() {
		xmlElement element;
		String tag = null;
		String name = null;

		Vector volList = new Vector();
		if (volInfoElement == null) {
			return volList;
		}

		// The cursor is reset first, so every call walks the children from the start. Without the
		// reset, a second call would find nothing.
		volInfoElement.resetNextTagCursor();
		while ((element = volInfoElement.getNextTag()) != null) {
			tag = element.getTagName();
			// Only volume-name children with non-null text are collected. The result is empty but
			// never null when the section is missing.
			if (tag.equals(NSSAdminTools.getXMLTag("TAG_VOLUMENAME"))) {
				name = element.getTagValue();
				if (name != null) {
					volList.addElement(name);
				}
			}
		}
		
		return volList;
	}
	
	/**
	 * Checks for unique volume names.
	 * <p> 
	 * When creating a new name, every volume within the pool needs to have
	 * a unique name. isUniqueName compares the volume passed in to the list
	 * of volumes already within the pool, and makes sure it is unique. 
	 * If it is not a unique name, isUniqueName displays an error.
	 * <p>
	 * Note uniqueness is checked in a case-insensitive way (the case of the
	 * volume is not accounted for).
	 * 
	 * @param name the volume name being verified.
	 * @return  true if the volume name is unique. false if not a unique name.
 	 */
	public boolean isUniqueName(String name){
		Vector volNameList = getVolList();
		
		for(int index = 0; volNameList != null && index < volNameList.size(); index++) {
			// The match ignores case, so names that differ only in case collide. The name must be
			// non-null whenever the pool has volumes.
			if(name.equalsIgnoreCase((String)volNameList.elementAt(index))) {
				StringBuffer secmsg = new StringBuffer();
				secmsg.append(NSSAdminTools.getString("ExistingVolume"));
				secmsg.append(NSSAdminTools.getString("newLine"));
				secmsg.append(NSSAdminTools.getString("newLine"));
				secmsg.append(NSSAdminTools.getString("PressBackError"));
				// The error is shown to the user before false is returned, so callers should not
				// show a second message.
				BuildServerMessage.displayError(null, secmsg.toString());
				return false;
			}
		}
		return true;
	}

	/**
	 * Gets all the deleted volume names from the pool.
	 * 
	 * @return all the deleted volume names from the pool.
	 */

	public Vector getPurgeVolList() {
		xmlElement element;
		String tag = null;
		String name = null;

		Vector purgeVolList = new Vector();
		if (delVolInfoElement == null) {
			return purgeVolList;
		}

		// The cursor reset and filtering follow the same rules as getVolList, here applied to
		// deleted volumes.
		delVolInfoElement.resetNextTagCursor();
		while ((element = delVolInfoElement.getNextTag()) != null) {
			tag = element.getTagName();
			if (tag.equals(NSSAdminTools.getXMLTag("TAG_VOLUMENAME"))) {
				name = element.getTagValue();
				if (name != null) {
					purgeVolList.addElement(name);
				}
			}
		}
		
		return purgeVolList;
	}

	/**
	 * Gets the poolState as an integer.
	 * 
	 * @return the poolState in an integer format
	 */

    public int getPoolStateInt() {
		int state = 0;
		String stateString = getValueStringFromXMLBasic("TAG_POOLSTATE", false);
		if (stateString == null) {
			state = 0;
		} else if (stateString.equals("active") || stateString.equals("mounted")) {
			state = 6;
		} else if (stateString.equals("deactive")) {
			state = 2;
		} else if (stateString.equals("maintenance")) {
			state = 3;
		} else {
			state = 0;
		}

		return state;
	}

	/**
	 * Gets the poolState.
	 * 
	 * @return the poolState as a String: Active, Maintenance, Deactive
	 * or Unknown.
	 */

    public String getPoolState() {
		String state = null;
		String stateString = getValueStringFromXMLBasic("TAG_POOLSTATE", false);
		if (stateString == null) {
			state = adminRes.getString("PoolStateUnknown");
		} else if (stateString.equals("active") || stateString.equals("mounted")) {
			state = adminRes.getString("PoolStateActive");
		} else if (stateString.equals("deactive")) {
			state = adminRes.getString("PoolStateDeactive");
		} else if (stateString.equals("maintenance")) {
			state = adminRes.getString("PoolStateMaintenance");
		} else {
			state = adminRes.getString("PoolStateUnknown");
		}

		return state;
	}

	/**
	 * Gets the pool Logical Segment Type in a string.
	 * 
	 * @return the LSS(Logical Segment Type) type as ZLSS in string format.
	 */

	public String getLSSType () { 
		String lssTypeString = getValueStringFromXMLBasic("TAG_LSSTYPE", false);
		String lssType = null;

		if (lssTypeString == null) {
			lssType = adminRes.getString("Unknown");
		} else if (lssTypeString.equals("ZLSS")) {
			lssType = adminRes.getString("ZLSSType");
		} else if (lssTypeString.equals("CD9660")) {
			lssType = adminRes.getString("CDROMType");
		} else {
			lssType = adminRes.getString("Unknown");
		}

		return lssType;
	}

	/**
	 * Gets the pool Logical Segment Type for an integer type code.
	 * 
	 * @param type is an integer variable for accessing getLSSType to 
	 * retrieve the pool Logical Segment Type.
	 * 
	 * @return a string from the getLSS Type which is a ZLSS or CDROM type.
	 */

	public String getLSSType (int type) {
		String lssType = null;

		try {
			switch (type) {
			// Codes 20 and 40 must stay in step with the static getLSSType(String), which maps the
			// display names back to these same codes.
			case 20:
				lssType = adminRes.getString("ZLSSType");
				break;
			case 40:
				lssType = adminRes.getString("CDROMType");
				break;
			default:
				lssType = adminRes.getString("Unknown");
				break;
			}
		} catch (NumberFormatException e) {
			lssType = adminRes.getString("Unknown");
		}

		return lssType;
	}

	public static int getLSSType (String lssTypeString) {
		int type = -1;

		// The input is matched against the localized display names that getLSSType(int) returns,
		// using a case-sensitive comparison. Any other text gives -1, and a null argument throws.
		if (lssTypeString.compareTo(adminRes.getString("ZLSSType")) == 0) {
			type = 20;
		}
		else
			if (lssTypeString.compareTo(adminRes.getString("CDROMType")) == 0) {
				type = 40;
			}

		return type;
	}

	/**
	 * Gets the poolBlockSize.
	 * 
	 * @return the size of the pool blocks as a String.
	 */

	public String getPoolBlockSize() {
		String blockSizeString = getValueStringFromXMLBasic("TAG_BLOCKSIZE", false);
		if (blockSizeString == null) {
			blockSizeString = "0";
		}

		// The return value is ignored. The call only ensures the cached displayPower field is
		// filled before it is passed on, so every size shown for this pool uses the same unit.
		this.getDisplayPower();
		return StorageMain.getSizeString(blockSizeString, adminRes.getString("byteString"), displayPower);
	}

	/**
	 * Gets the poolCreated time.
	 * 
	 * @return the time of pool creation in date and time format.
	 */

	public String getPoolCreated() {
		// Unlike the sizes, the times are read from the TAG_VALUE attribute rather than the
		// element text. A missing value is formatted as "0".
		String createdTimeString = getValueStringFromXMLBasic("TAG_CREATEDTIME", true);
		if (createdTimeString == null) {
			createdTimeString = "0";
		}

		return StorageMain.changeToDateFormat(createdTimeString, false);
	}

	/**
	 * Gets the unformatted poolGUID.
	 * 
	 * @return the unformatted poolGUID in a unique identifier format. 
	 */

	public StringBuffer getNSSUnFormattedGUID() {
		String poolGUIDString = getValueStringFromXMLBasic("TAG_POOLGUID", false);
		StringBuffer poolGUID = null;
		// An empty or missing GUID returns null instead of a formatted buffer.
		if ((poolGUIDString != null) && (poolGUIDString.length() > 0)) {
			poolGUID = StorageMain.getNSSUnFormattedGUID(poolGUIDString);
		}

		return poolGUID;
	}

	/**
	 * Gets the poolLastUpdated time.
	 * 
	 * @return the time when pool was last modified in date and time format.
	 */

	public String getPoolLastUpdated() {
		String modifiedTimeString = getValueStringFromXMLBasic("TAG_MODIFIEDTIME", true);
		if (modifiedTimeString == null) {
			modifiedTimeString = "0";
		}

		return StorageMain.changeToDateFormat(modifiedTimeString, false);
	}

	/**
	 * Gets the total pool size in bytes.
	 * 
	 * @return the total size of the pool in bytes as a long.
	 */

	public long getTotalSize() {
		long totalSize = 0;
		String totalSizeString = getValueStringFromXMLBasic("TAG_SIZE", false);
		if (totalSizeString == null) {
			totalSizeString = "0";
		}

		// A missing value becomes 0, but non-numeric text makes Long.valueOf throw
		// NumberFormatException.
		totalSize = Long.valueOf(totalSizeString).longValue();
		return totalSize;
	}

	/**
	 * Gets the total space of the pool.
	 * 
	 * @return the total space of the pool in a string.
	 */

	public String getTotalSpace() {
		String totalSizeString = getValueStringFromXMLBasic("TAG_SIZE", false);
		if (totalSizeString == null) {
			totalSizeString = "0";
		}

		return StorageMain.getSizeString(totalSizeString, adminRes.getString("byteString"));
	}

	/**
	 * Gets the displayPower derived from the total space of the pool.
	 * 
	 * @return the displayPower of the pool.
	 */

	public String getDisplayPower() {
		// The power is computed once from the pool's total space and then cached. A later change
		// to the XML would not change it.
		if (displayPower == null) {
			displayPower = StorageMain.getStringPower(getTotalSpace());
		}

		return displayPower;
	}

	/**
	 * Gets the other space used within a pool.
	 * 
	 * @return the used space minus the freeable space.
	 */
	 
	public String getOtherSpace() {
		String usedSizeString = getValueStringFromXMLBasic("TAG_USEDSIZE", false);
		if (usedSizeString == null) {
			usedSizeString = "0";
		}

		long usedSize = Long.valueOf(usedSizeString).longValue();

		String availableSizeString = getValueStringFromXMLSalvage("TAG_FREEABLESIZE", false);
		if (availableSizeString == null) {
			availableSizeString = "0";
		}

		long availableSize = Long.valueOf(availableSizeString).longValue();

		// Other space is used minus freeable. For example, 1000 used with 300 freeable gives 700.
		// If freeable exceeds used, the result is negative.
		long otherSize = usedSize - availableSize;
		availableSizeString = String.valueOf(otherSize);

		this.getDisplayPower();
		return StorageMain.getSizeString(availableSizeString, adminRes.getString("byteString"), displayPower);
	}

	/**
	 * Gets the size of deleted files in the pool.
	 * 
	 * @return the size of the deleted files in the pool.
	 */

	public long getPurgeSize() {
		String purgeableSizeString = getValueStringFromXMLSalvage("TAG_FREEABLESIZE", false);
		if (purgeableSizeString == null) {
			purgeableSizeString = "0";
		}

		return Long.valueOf(purgeableSizeString).longValue();
	}

	/**
	 * Gets the deleted file space of the pool.
	 * 
	 * @return the format of the deleted files in the pool.
	 */
	public String getPurgeSpace() {
		long purgeSize = getPurgeSize();
		this.getDisplayPower();
		String purgeSizeString = String.valueOf(purgeSize);
		return StorageMain.getSizeString(purgeSizeString, adminRes.getString("byteString"), displayPower);
	}

	/**
	 * Gets the used size of the pool.
	 * 
	 * @return the used size of the pool.
	 */

	public long getUsedSize() {
		String usedSizeString = getValueStringFromXMLBasic("TAG_USEDSIZE", false);
		long usedSize = 0;

		if (usedSizeString == null) {
			usedSizeString = "0";
		}

		usedSize = Long.valueOf(usedSizeString).longValue();
		return usedSize;
	}

	/**
	 * Gets the format of the used size of the pool.
	 * 
	 * @return the format of the used size of the pool.
	 */

	public String getUsedSpace() {
		long usedSize = getUsedSize();
		this.getDisplayPower();
		String usedSizeString = String.valueOf(usedSize);
		return StorageMain.getSizeString(usedSizeString, adminRes.getString("byteString"), displayPower);
	}

	/**
	 * Gets the available size of the pool.
	 * 
	 * @return the available size of the pool.
	 */

	public long getAvailableSize() {
		// Available is free plus purgeable. For example, total 1000 with 600 used gives 400 free,
		// and adding 150 purgeable gives 550.
		return (getFreeSize() + getPurgeSize());
	}

	/**
	 * Gets the available space of the pool.
	 * 
	 * @return the format of the free size of the pool.
	 */

	public String getAvailableSpace() {
		long availableSize = getFreeSize();
		this.getDisplayPower();
		String availableSizeString = String.valueOf(availableSize);
		return StorageMain.getSizeString(availableSizeString, adminRes.getString("byteString"), displayPower);
	}

	/**
	 * Gets the free size of the pool.
	 * 
	 * @return the free size of the pool.
	 */

	public long getFreeSize() {
		String totalSizeString = getValueStringFromXMLBasic("TAG_SIZE", false);
		String usedSizeString = null;
	
		if (totalSizeString == null) {
			totalSizeString = "0";
		}

		usedSizeString = getValueStringFromXMLBasic("TAG_USEDSIZE", false);
		if (usedSizeString == null) {
			usedSizeString = "0";
		}

		long totalSize = Long.valueOf(totalSizeString).longValue();
		long usedSize = Long.valueOf(usedSizeString).longValue();

		// A missing size or used value counts as 0. For example, total 1000 with 600 used gives
		// 400.
		return (totalSize - usedSize);
	}

 	/**
	 * Gets the free space of the pool.
 	 * 
	 * @return the format of the free space of the pool.
 	 */

	public String getFreeSpace() {
		long freeSize = getFreeSize();
		this.getDisplayPower();
		String freeSizeString = String.valueOf(freeSize);
		return StorageMain.getSizeString(freeSizeString, adminRes.getString("byteString"), displayPower);
	}

	/**
	 * Gets the quota size of each volume and sums up the total quota size used so far.
	 * 
	 * @return the total quota size already used in the pool.
	 */

	public long getBookedSize() {
		Vector volumeList = getVolList();
		long volBookedSize = 0;
		getTotalSize();
		LogicalVolume aVolume = null;
		String volumeName;
		String volumeState = null;

		for (int i = 0; i < volumeList.size(); i++) {
			volumeName = (String)volumeList.elementAt(i);
			// Each name builds a new LogicalVolume and loads its properties, so the cost grows
			// with the number of volumes in the pool.
			aVolume = new LogicalVolume(volumeName);
			aVolume.getLogicalVolProperties();
			volumeState = aVolume.getVolumeState();

			// Only active volumes count. A volume with unlimited quota adds nothing to the sum,
			// but it sets containsUnlimitedVolumes, which is never cleared afterwards.
			if (volumeState.compareTo(adminRes.getString("VolStateActive")) == 0) {
				aVolume.isNoQuota();
				if (aVolume.getVolumeUnlimitedQuota() == true) {
					containsUnlimitedVolumes = true;
				} else {
					volBookedSize += aVolume.getTotalSize();
				}
			}
		}

		return volBookedSize;
	}

	public long getBookedSizeInMB() {
		// Integer division truncates toward zero. For example, 3,145,727 bytes gives 2, not 3.
		return (getBookedSize() / (1024 * 1024));
	}

	/**
	 * Gets the book space of the pool.
	 * 
	 * @return the format of the book space of the pool.
	 */

	public String getBookedSpace() {
		long bookedSize = getBookedSize();
		this.getDisplayPower();
		String bookedSizeString = String.valueOf(bookedSize);
		return StorageMain.getSizeString(bookedSizeString, adminRes.getString("byteString"), displayPower);
	}
	
	/**
	 * Gets the over booked size in a pool only if the booked size on 
	 * pool is greater than total size.
	 * 
	 * @return the overbooked Size if the booked size is greater than total size.
	 */

	public long getOverbookedSize () {
		Vector volumeList = getVolList();
		long volBookedSize = 0;
		long poolStorageSize = getTotalSize();
		long overbookedSize = 0;
		LogicalVolume aVolume = null;
		String volumeName;
		String volumeState = null;

		for (int i = 0; i < volumeList.size(); i++) {
			volumeName = (String)volumeList.elementAt(i);
			aVolume = new LogicalVolume(volumeName);
			aVolume.getLogicalVolProperties();
			volumeState = aVolume.getVolumeState();

			// This applies the same active and unlimited rules as getBookedSize, so both methods
			// agree on the booked total and both update containsUnlimitedVolumes.
			if (volumeState.compareTo(adminRes.getString("VolStateActive")) == 0) {
				aVolume.isNoQuota();
				if (aVolume.getVolumeUnlimitedQuota() == true) {
					containsUnlimitedVolumes = true;
				} else {
					volBookedSize += aVolume.getTotalSize();
				}
			}
		}

		// Overbooking is the booked quota beyond the pool size, and it is never negative. For
		// example, 1500 booked in a 1000-byte pool gives 500, and 800 booked gives 0.
		if (volBookedSize > poolStorageSize) {
			overbookedSize = (volBookedSize - poolStorageSize);
		}

		return overbookedSize;
	}

	/**
	 * Gets the format of the over booked size in a pool only if the booked size on 
	 * pool is greater than total size.
	 * 
	 * @return the format of the over booked size of the pool if the booked size 
	 * is greater than total size.
	 */

	public String getOverbookedSpace() {
		long overbookedSize = getOverbookedSize();
		this.getDisplayPower();
		String overbookedSizeString = String.valueOf(overbookedSize);
		return StorageMain.getSizeString(overbookedSizeString, adminRes.getString("byteString"), displayPower);
	}
	
	/**
	 * Gets the unlimited flag.
	 * 
	 * @return a boolean variable for unlimited flags - a true if the pool
	 *  contains unlimited volumes.
	 */
	 
	public boolean getUnlimitedFlag () {
		// This is only true after getBookedSize or getOverbookedSize has seen an active volume
		// with unlimited quota. Before either is called it is always false.
		return containsUnlimitedVolumes;
	}

	/**
	 * Gets the enabled attributes.
	 * 
	 * @return the enabled attributes in the pool as a string.
	 */

	public String getEnabledAttributes() {
		String attributes = null;

		if(enabledAttrElement == null) {
			return null;
		}

		String ea = NSSAdminTools.getXMLTag("TAG_VALUE");
		// This returns the raw TAG_VALUE attribute text unparsed, or null when the section is
		// missing.
		attributes = this.enabledAttrElement.getTagAttribute(ea);
		return attributes;
	}

}
