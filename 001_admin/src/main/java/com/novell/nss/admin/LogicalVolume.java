/*
 * Holds the admin view of one logical volume: a server-supplied XML description that is fetched
 * lazily, plus fields a caller sets locally when creating a volume or changing its quota.
 * getLogicalVolProperties asks StorageMain.buildServerMessage for the full property element and
 * caches its basic, enabled-attribute, salvage and compression children, while
 * getDeletedLogicalVolProperties does the same for the deleted-volume element. Each private
 * getValueStringFromXML helper runs the matching fetch when its cached element is null, then reads
 * one child by a tag name resolved through adminRes, taking either its text or its value
 * attribute. The public getters turn those strings into numbers, localized labels or size strings,
 * putting defaults such as "0" or "" in place of missing values. clearLogicalVolProperties drops
 * the cached elements so that later reads fetch again, but the pool lookup and display unit stay
 * cached once they are set.
 */
package com.novell.nss.admin;

import com.novell.nss.c1common.xmlElement;

import java.text.MessageFormat;

public class LogicalVolume
{
	public final static  int MIN_BACKUP_PRIORITY             =    1;
	public final static  int MAX_BACKUP_PRIORITY             =  100;
	/**
	 * Inclusive range that testDataShredCount accepts. A count outside 1..7 is reported through
	 * DataShredError.
	 */
	public final static  int MIN_DATA_SHRED                  =    1;
	public final static  int MAX_DATA_SHRED                  =    7;
	
	/**
	 * Numeric delete-state codes read from the deleted-volume state attribute. getDeleteVolState
	 * maps each code to a localized label, and code 8 and any unmatched value both yield the
	 * Unknown string.
	 */
	private final static int ZVL_DS_SALVAGEABLE				 =    0;
	private final static int ZVL_DS_PURGEING				 =    1;
	private final static int ZVL_DS_PURGEING_PAUSED			 =    2;
	private final static int ZVL_DS_SALVAGEABLE_PAUSED		 =    3;
	private final static int ZVL_DS_PURGE_ERROR				 =    4;
	private final static int ZVL_DS_UNDELETE				 =    5;
	private final static int ZVL_DS_UNDELETE_ERROR			 =    6;
	private final static int ZVL_DS_SALVAGED				 =    7;
	private final static int ZVL_DS_UNKNOWN					 =    8;

    /**
     * A single static instance shared by every object, used both to resolve XML tag names through
     * getXMLTag and to look up display strings through getString.
     */
    private final static NSSAdminTools adminRes = new NSSAdminTools();

	/**
	 * Stored as given. The server queries pass it unchanged, and only getVolumeName upper-cases
	 * it.
	 */
	private String volName              = null; 
    /**
     * Once this is non-null, getLogicalVolProperties returns at once, so a child element that came
     * back null stays null until clearLogicalVolProperties runs.
     */
    public xmlElement volInfoElement = null;
	public xmlElement basicInfoElement = null;
	public xmlElement enabledAttrElement = null;
	public xmlElement salvageInfoElement = null;
	public xmlElement compressionInfoElement = null;
	/**
	 * Filled only by getDeletedLogicalVolProperties, independently of the full property fetch.
	 */
	public xmlElement deletedVolInfoElement = null;
	private String volSalvageName;
	/**
	 * Unit picked once by getDisplayPower from the formatted total and reused by every size
	 * string, so all sizes of one volume are shown in the same unit.
	 */
	private String displayPower = null;
	private int volumeType;
	private String poolName;
	/**
	 * Copied from PoolProperties by getPoolProperties. These figures are 0 until that runs, and
	 * they stay 0 if the pool lookup fails.
	 */
	private long poolSize;
	private long poolUsed;
	private long poolAvail;
	/**
	 * Quota set through setVolumeQuota for a volume being built. getTotalSize does not read it and
	 * takes the server's quota tag instead.
	 */
	private long volSize;
	/**
	 * Written by setVolumeUnlimitedQuota and also by isNoQuota, which overwrites it from the
	 * server quota tag. Most size getters call isNoQuota first, so after them the server value is
	 * the one held here.
	 */
	private boolean unlimitedQuota;
	private PoolProperties poolProperties;
	/**
	 * Null means no pending change. getChangeVolumeSpace reports only the pending fields that are
	 * set.
	 */
	private Long changeVolQuota;
	private Boolean changeUnlimitedQuota;

	/**
	 * Starts with no cached XML and no pool data, so the first getter triggers a server fetch.
	 * volumeType starts at 105, the same as in the no-argument constructor.
	 */
	public LogicalVolume( String volName )
	{
		this.volName = volName;
		this.volInfoElement = null;
	    this.basicInfoElement = null;
	    this.enabledAttrElement = null;
	    this.salvageInfoElement = null;
	    this.compressionInfoElement = null;
	    this.deletedVolInfoElement = null;
	    volumeType = 105;
	    poolName = null;
	    volSize = 0;
	    poolSize = 0;
	    poolUsed = 0;
	    poolAvail = 0;
	    unlimitedQuota = false;
	    poolProperties = null;
	    changeVolQuota = null;
	    changeUnlimitedQuota = null;
	}

	
	/**
	 * Leaves volName null, so setVolumeName must be called before getVolumeName or isSYSVolume,
	 * which dereference it.
	 */
	public LogicalVolume()
	{
		volName = null;
		volInfoElement = null;
		basicInfoElement = null;
		enabledAttrElement = null;
		salvageInfoElement = null;
		compressionInfoElement = null;
		deletedVolInfoElement = null;
	    volumeType = 105;
	    poolName = null;
	    volSize = 0;
	    poolSize = 0;
	    poolUsed = 0;
	    poolAvail = 0;
	    unlimitedQuota = false;
	    poolProperties = null;
	    changeVolQuota = null;
	    changeUnlimitedQuota = null;
	}

    /**
     * Drops only the six cached XML elements, so the next getter fetches again. poolProperties,
     * the pool figures and displayPower keep their values.
     */
    public void clearLogicalVolProperties()
    {
		volInfoElement = null;
		basicInfoElement = null;
		enabledAttrElement = null;
		salvageInfoElement = null;
		compressionInfoElement = null;
		deletedVolInfoElement = null;
    }

	/**
	 * If the server returns null, every element stays null and a later call retries the fetch. The
	 * attribute-info element only serves to reach its enabled-attributes child and is not stored.
	 */
	public void getLogicalVolProperties() 
	{
		String tagName;
		
		if (volInfoElement == null)
		{
	        volInfoElement = StorageMain.buildServerMessage.getNSSVolumeProperties(volName, "all");
	        if (volInfoElement == null)
	            return;

	        tagName = adminRes.getXMLTag("TAG_BASICINFO");
	        basicInfoElement = volInfoElement.getTagElement(tagName);
	        StorageMain.buildServerMessage.XMLCheckTagAndResult(tagName, basicInfoElement);

	        tagName = adminRes.getXMLTag("TAG_ATTRIBUTEINFO");
	        xmlElement tempAttributeInfoElement = volInfoElement.getTagElement(tagName);
	        StorageMain.buildServerMessage.XMLCheckTagAndResult(tagName, tempAttributeInfoElement);

	        tagName = adminRes.getXMLTag("TAG_ENABLEDATTRIBUTES");
	        enabledAttrElement = tempAttributeInfoElement.getTagElement(tagName);
	        StorageMain.buildServerMessage.XMLCheckTagAndResult(tagName, enabledAttrElement);

	        tagName = adminRes.getXMLTag("TAG_SALVAGEINFO");
	        salvageInfoElement = volInfoElement.getTagElement(tagName);
	        StorageMain.buildServerMessage.XMLCheckTagAndResult(tagName, salvageInfoElement);

	        tagName = adminRes.getXMLTag("TAG_COMPRESSIONINFO");
	        compressionInfoElement = volInfoElement.getTagElement(tagName);
	        StorageMain.buildServerMessage.XMLCheckTagAndResult(tagName, compressionInfoElement);
		}
	}

	/**
	 * Queries with the "deletedVolume" selector and keeps only the deleted-volume-info child. If
	 * the reply or that child is null, the field stays null and the next call asks the server
	 * again.
	 */
	public void getDeletedLogicalVolProperties() 
	{
		String tagName;

		if (deletedVolInfoElement == null)
		{
			xmlElement tempVolInfoElement = StorageMain.buildServerMessage.getNSSVolumeProperties(volName, "deletedVolume");
	        if (tempVolInfoElement == null)
	            return;
	        tagName = adminRes.getXMLTag("TAG_DELETEDVOLUMEINFO");
	        deletedVolInfoElement = tempVolInfoElement.getTagElement(tagName);
	        // The tag result is checked only when the child was found.
	        if (deletedVolInfoElement != null)
	        	StorageMain.buildServerMessage.XMLCheckTagAndResult(tagName, deletedVolInfoElement);
		}
	}

	public String getVolumeName()
	{
		// Upper-cases on every call. Throws NullPointerException when no name was set.
		return volName.toUpperCase();
	}

	public void setVolumeName(String name)
	{
		this.volName = name;
	}

	public void setVolumeSalvageName(String name)
	{
		this.volSalvageName = name;
	}

	public String getVolumeSalvageName()
	{
		return volSalvageName;
	}

	public void setVolumeType(int type)
	{
		this.volumeType = type;
	}

	public int getVolumeType()
	{
		return volumeType;
	}

	public String getLogicalVolumePoolName()
	{
		return poolName;
	}

	public void setLogicalVolumePoolName(String name)
	{
		poolName = name;
	}
		
	/**
	 * Returns "none" for an unlimited quota. Otherwise returns volSize times 1024*1024 as decimal
	 * text; for example, volSize 3 gives "3145728".
	 */
	public String getVolumeSpace()
	{
		if (unlimitedQuota)
		{
			return new String("none");
		}
		else
		{
			long temp = 1048576L * volSize;
			return String.valueOf(temp);
		}
	}

	public long getVolumeSize()
	{
		return volSize;
	}
	
	public void setVolumeQuota(long size)
	{
		volSize = size;
	}

	public boolean  getVolumeUnlimitedQuota ()
	{
		return unlimitedQuota;
	}

	public void  setVolumeUnlimitedQuota(boolean unlimited)
	{
		unlimitedQuota = unlimited;
	}

	public void clearChangeVolumeQuota()
	{
		changeVolQuota = null;
	}

	public Long getChangeVolumeSize()
	{
		return changeVolQuota;
	}
	
	public void setChangeVolumeQuota(long size)
	{
		changeVolQuota = new Long(size);
	}

	public void clearChangeVolumeUnlimitedQuota()
	{
		changeUnlimitedQuota = null;
	}

	public Boolean getChangeVolumeUnlimitedQuota()
	{
		return changeUnlimitedQuota;
	}
	
	public void setChangeVolumeUnlimitedQuota(boolean unlimited)
	{
		changeUnlimitedQuota = new Boolean(unlimited);
	}

	/**
	 * "none" wins when the pending unlimited flag is true. Otherwise the text is the pending quota
	 * as plain digits, not scaled like getVolumeSpace, so unlimited false with quota 500 gives
	 * "500". When neither the unlimited flag is true nor a quota is pending, the result is null.
	 */
	public StringBuffer getChangeVolumeSpace ()
	{
		StringBuffer tempString = null;
		
		if (changeUnlimitedQuota != null && changeUnlimitedQuota.booleanValue())
		{
			tempString = new StringBuffer("none");
		}
		else
		{
			if (changeVolQuota != null)
			{
				tempString = new StringBuffer(String.valueOf(changeVolQuota.longValue()));
			}
		}
		return tempString;
	}

	/**
	 * Reads one child of basicInfoElement and fetches properties first if needed. getAttr true
	 * takes the child's value attribute and false takes its text. Returns null when the fetch
	 * fails or the child is absent.
	 */
	private String getValueStringFromXMLBasic(String tagcode, boolean getAttr)
	{
		String rtnStatus = null;
		
    	if (basicInfoElement == null)
    	{
    		this.getLogicalVolProperties();;
    		if (basicInfoElement == null)
    			return rtnStatus;
    	}
            	
        String tagName = adminRes.getXMLTag(tagcode);
        xmlElement tempElement = basicInfoElement.getTagElement(tagName);
		if (tempElement == null)
			return rtnStatus;

		if (getAttr)
	        rtnStatus = tempElement.getTagAttribute(adminRes.getXMLTag("TAG_VALUE"));
		else
	        rtnStatus = tempElement.getTagValue();
		
		return rtnStatus;
	}
	
	/**
	 * Same lookup as getValueStringFromXMLBasic, but run over the enabled-attributes element.
	 */
	private String getValueStringFromXMLAttr(String tagcode, boolean getAttr)
	{
		String rtnStatus = null;
		
    	if (enabledAttrElement == null)
    	{
    		this.getLogicalVolProperties();;
    		if (enabledAttrElement == null)
    			return rtnStatus;
    	}
            	
        String tagName = adminRes.getXMLTag(tagcode);
        xmlElement tempElement = enabledAttrElement.getTagElement(tagName);
		if (tempElement == null)
			return rtnStatus;

		if (getAttr)
	        rtnStatus = tempElement.getTagAttribute(adminRes.getXMLTag("TAG_VALUE"));
		else
	        rtnStatus = tempElement.getTagValue();
		
		return rtnStatus;
	}

	/**
	 * Same lookup as getValueStringFromXMLBasic, but run over the salvage element.
	 */
	private String getValueStringFromXMLSalvage(String tagcode, boolean getAttr)
	{
		String rtnStatus = null;
		
    	if (salvageInfoElement == null)
    	{
    		this.getLogicalVolProperties();;
    		if (salvageInfoElement == null)
    			return rtnStatus;
    	}
            	
        String tagName = adminRes.getXMLTag(tagcode);
        xmlElement tempElement = salvageInfoElement.getTagElement(tagName);
		if (tempElement == null)
			return rtnStatus;

		if (getAttr)
	        rtnStatus = tempElement.getTagAttribute(adminRes.getXMLTag("TAG_VALUE"));
		else
	        rtnStatus = tempElement.getTagValue();
		
		return rtnStatus;
	}

	/**
	 * Same lookup as getValueStringFromXMLBasic, but run over the compression element.
	 */
	private String getValueStringFromXMLCompression(String tagcode, boolean getAttr)
	{
		String rtnStatus = null;
		
    	if (compressionInfoElement == null)
    	{
    		this.getLogicalVolProperties();;
    		if (compressionInfoElement == null)
    			return rtnStatus;
    	}
            	
        String tagName = adminRes.getXMLTag(tagcode);
        xmlElement tempElement = compressionInfoElement.getTagElement(tagName);
		if (tempElement == null)
			return rtnStatus;

		if (getAttr)
	        rtnStatus = tempElement.getTagAttribute(adminRes.getXMLTag("TAG_VALUE"));
		else
	        rtnStatus = tempElement.getTagValue();
		
		return rtnStatus;
	}

	/**
	 * Same lookup, but over the deleted-volume element, and its fetch is
	 * getDeletedLogicalVolProperties rather than the full property query.
	 */
	private String getValueStringFromXMLDeletedVol(String tagcode, boolean getAttr)
	{
		String rtnStatus = null;
		
    	if (deletedVolInfoElement == null)
    	{
    		this.getDeletedLogicalVolProperties();;
    		if (deletedVolInfoElement == null)
    			return rtnStatus;
    	}
            	
        String tagName = adminRes.getXMLTag(tagcode);
        xmlElement tempElement = deletedVolInfoElement.getTagElement(tagName);
		if (tempElement == null)
			return rtnStatus;

		if (getAttr)
	        rtnStatus = tempElement.getTagAttribute(adminRes.getXMLTag("TAG_VALUE"));
		else
	        rtnStatus = tempElement.getTagValue();
		
		return rtnStatus;
	}

	/**
	 * Overwrites poolName, including any value from setLogicalVolumePoolName. A missing tag leaves
	 * poolName null after the retry fetch, and it becomes "". An empty tag is read again after
	 * getLogicalVolProperties, which does nothing when properties are already cached, so "" is
	 * returned.
	 */
	public String getPoolName()
	{
		String volInfo = getValueStringFromXMLBasic("TAG_POOLNAME", false);
		poolName = volInfo;
		if (poolName == null || poolName.length() == 0)
		{
    		this.getLogicalVolProperties();;
    		if (poolName == null)
    			poolName = "";
    		else
    		{
    			volInfo = getValueStringFromXMLBasic("TAG_POOLNAME", false);
        		poolName = volInfo;
    		}
		}
		return poolName;
	}

	public String getOwnerName()
	{
		String rtnOwnerName = getValueStringFromXMLBasic("TAG_OWNER",false);
		if (rtnOwnerName == null)
			return "";
		return rtnOwnerName;
	}
	
	/**
	 * Case-sensitive mapping. "active" and "mounted" both show as active, and a missing tag or any
	 * other text shows as unknown.
	 */
	public String getVolumeState()
	{
		String tagName;
		String rtnVolState;
		
		tagName = getValueStringFromXMLBasic("TAG_VOLUMESTATE", false);
		if (tagName == null)
			rtnVolState = adminRes.getString("VolStateUnknown");
		else
		{
			if (tagName.equals("active") || tagName.equals("mounted"))
				rtnVolState = adminRes.getString("VolStateActive");
			else if (tagName.equals("deactive"))
				rtnVolState = adminRes.getString("VolStateDeactive");
			else if (tagName.equals("maintenance"))
				rtnVolState = adminRes.getString("VolStateMaintenance");
			else
				rtnVolState = adminRes.getString("VolStateUnknown");
		}
		
		return rtnVolState;
	}
	
	/**
	 * True only for the exact text "mounted". A volume in the "active" state counts as not mounted
	 * here, although getVolumeState labels both as active.
	 */
	public boolean getVolumeMountState()
	{
		String tagName;
		boolean rtnVolState = false;
		
		tagName = getValueStringFromXMLBasic("TAG_VOLUMESTATE", false);
		if (tagName == null)
			rtnVolState = false;
		else
		{
			if (tagName.equals("mounted"))
				rtnVolState = true;
			else
				rtnVolState = false;
		}
		
		return rtnVolState;
	}
	
    /**
     * Tests bit nsType of the namespaces value attribute, read as a decimal integer. For example,
     * value "21" (binary 10101) with nsType 2 tests mask 4 and returns true. A missing attribute
     * counts as 0, so no namespace is supported. Non-numeric text makes Integer.parseInt throw
     * NumberFormatException.
     */
    public boolean getNameSpaceSupport(int nsType)
    {
		String sNameSpaceSupport = getValueStringFromXMLBasic("TAG_NAMESPACES", true);
    	if (sNameSpaceSupport == null)
    		sNameSpaceSupport = "0";

    	int NamespaceSupport = 0;
    	
    	nsType = 1 << nsType;
    	if ((Integer.parseInt(sNameSpaceSupport) & nsType) != 0)
            return true;
    	else
            return false;
    }

    public String getNumberObjects()
    {
    	String totObj = getValueStringFromXMLBasic("TAG_TOTALOBJECTS", false);
    	if (totObj == null)
    		totObj = new String("0");
    	return totObj;
    }
    
    public String getNumberFiles()
    {
    	String totFiles = getValueStringFromXMLBasic("TAG_TOTALFILES", false);
    	if (totFiles == null)
    		totFiles = new String("0");
    	return totFiles;
    }
    
    public String getCreationDate()
    {
    	// Uses the value attribute rather than the text. A missing attribute becomes "0" before
    	// formatting, and creation passes false to changeToDateFormat while the modification and
    	// archive dates pass true.
    	String crDate = getValueStringFromXMLBasic("TAG_CREATEDTIME", true);
    	if (crDate == null)
    		crDate = new String("0");
    	return StorageMain.changeToDateFormat(crDate, false);
    }
    
    public String getModificationDate()
    {
    	String modDate = getValueStringFromXMLBasic("TAG_MODIFIEDTIME", true);
    	if (modDate == null)
    		modDate = new String("0");
    	return StorageMain.changeToDateFormat(modDate, true);
    }
    
    public String getArchiveDate()
    {
    	String archDate = getValueStringFromXMLBasic("TAG_ARCHIVEDTIME", true);
    	if (archDate == null)
    		archDate = new String("0");
    	return StorageMain.changeToDateFormat(archDate, true);
    }
    
    /**
     * Returns the value attribute of the enabled-attributes element itself, not of a child.
     * Returns null when the element cannot be fetched.
     */
    public String getEnabledAttributes()
    {
    	String enabledAttributes = null;
    	
		if (enabledAttrElement == null)
		{
			this.getLogicalVolProperties();
			if (enabledAttrElement == null)
				return enabledAttributes;
		}
		enabledAttributes = enabledAttrElement.getTagAttribute(adminRes.getXMLTag("TAG_VALUE"));
    	
    	return enabledAttributes;
    }

	public String getPurgeableSpace()
	{
		// The purgeable byte count is formatted in the volume's shared display unit, so it lines
		// up with the used, available and compressed figures.
		long purgeableVal = getPurgeableSize();
		String totSal = new String(String.valueOf(purgeableVal));
		String validPower = getDisplayPower();
		
		return ( StorageMain.getSizeString(totSal, adminRes.getString("byteString"), validPower) );
	}

	public long  getPurgeableSize()
	{
		// Missing or empty text becomes 0. Any other non-numeric text makes Long.valueOf throw
		// NumberFormatException.
		String purgeableSize = getValueStringFromXMLSalvage("TAG_FREEABLESIZE", false);
    	if (purgeableSize == null)
    		purgeableSize = new String("0");
    	else
    	if (purgeableSize.length() <= 0)
    		purgeableSize = "0";
    	return Long.valueOf(purgeableSize).longValue();
	}
	
	public String getNonPurgeableSpace()
	{
		String nonpurgeableSize = getValueStringFromXMLSalvage("TAG_NONFREEABLESIZE", false);
    	if (nonpurgeableSize == null)
    		nonpurgeableSize = new String("0");
    	else
    	if (nonpurgeableSize.length() <= 0)
    		nonpurgeableSize = "0";
    	
		String validPower = getDisplayPower();
		return ( StorageMain.getSizeString(nonpurgeableSize, adminRes.getString("byteString"), validPower) );
	}
	
	public String getNumberDeletedFiles()
	{
		String deletedFilenum = getValueStringFromXMLSalvage("TAG_DELETEDFILES", false);
    	if (deletedFilenum == null)
    		deletedFilenum = new String("0");
    	return deletedFilenum;
	}
	
	public String getOldestDeletedTime()
	{
		// Returned as the raw attribute string and not passed through changeToDateFormat, unlike
		// the creation and modification dates.
		String oldDelTime = getValueStringFromXMLSalvage("TAG_OLDESTDELETEDTIME", true);
    	if (oldDelTime == null)
    		oldDelTime = new String("0");
    	return oldDelTime;
	}
	
	public String getMinKeepSeconds()
	{
		String minKeepSecs = getValueStringFromXMLSalvage("TAG_MINKEEPTIME", false);
    	if (minKeepSecs == null)
    		minKeepSecs = new String("0");
    	return minKeepSecs;
	}
	
	public String getMaxKeepSeconds()
	{
		String maxKeepSecs = getValueStringFromXMLSalvage("TAG_MAXKEEPTIME", false);
    	if (maxKeepSecs == null)
    		maxKeepSecs = new String("0");
    	return maxKeepSecs;
	}
	
	public String getLowWaterMark()
	{
		String lowWaterMark = getValueStringFromXMLSalvage("TAG_LOWWATERMARK", false);
    	if (lowWaterMark == null)
    		lowWaterMark = new String("0");
    	return lowWaterMark;
	}
	
	public String getHighWaterMark()
	{
		String highWaterMark = getValueStringFromXMLSalvage("TAG_HIGHWATERMARK", false);
    	if (highWaterMark == null)
    		highWaterMark = new String("0");
    	return highWaterMark;
	}
	
	public long getUsedSize()
	{
		// Missing or empty text counts as 0 used bytes. Most size calculations below subtract this
		// value.
		String sUsedSpace = getValueStringFromXMLBasic("TAG_USEDSIZE", false);
		if (sUsedSpace == null)
			sUsedSpace = new String("0");
		else
		if (sUsedSpace.length() <= 0)
			sUsedSpace = "0";
    	return Long.valueOf(sUsedSpace).longValue();
	}

	public String getUsedSpace()
	{
		long space = getUsedSize();
		String totalSpace = new String(String.valueOf(space));
		String validPower = getDisplayPower();
		return ( StorageMain.getSizeString(totalSpace, adminRes.getString("byteString"), validPower) );
	}

	public String getCompressSpace()
	{
		// The empty-text check comes after the null default, so both cases reach getSizeString as
		// "0".
		String compSizeval = getValueStringFromXMLCompression("TAG_COMPRESSEDBYTES", false);
    	if (compSizeval == null)
    		compSizeval = new String("0");
    	
		String validPower = getDisplayPower();

		if (compSizeval.length() <= 0)
			compSizeval = "0";
		return ( StorageMain.getSizeString(compSizeval, adminRes.getString("byteString"), validPower) );
	}
	
	public long  getCompressSize()
	{
		String compactedSpace = getValueStringFromXMLCompression("TAG_COMPRESSEDBYTES", false);
    	if (compactedSpace == null)
    		compactedSpace = new String("0");
    	else
    	if (compactedSpace.length() <= 0)
    		compactedSpace = "0";
    	return Long.valueOf(compactedSpace).longValue();
	}

	/**
	 * Refreshes unlimitedQuota from the server first. With no quota, the result is the smaller of
	 * pool size minus this volume's used bytes and the pool's available bytes: pool 1000, used 300
	 * and pool available 500 give min(700, 500) = 500. With a quota, it is quota minus used.
	 */
	public long  getAvailableSize()
	{
		long availableSize = 0;

		this.isNoQuota();
		
		if (unlimitedQuota)
		{
			this.getPoolProperties();
			
			long llUsed = getUsedSize();
			long llAvail = poolSize - llUsed;
			// Keeps the computed value when it is smaller and otherwise takes poolAvail, giving
			// the minimum of the two.
			if (llAvail < poolAvail)
				llAvail = llAvail;
			else
				llAvail = poolAvail;
			availableSize = llAvail;
		}
		else
		{
			long llTot = getTotalSize();
			long llUsed = getUsedSize();
			availableSize = llTot - llUsed;
		}
		return availableSize;
	}
	
	public String getAvailableSpace()
	{
		String Avail = new String(String.valueOf(getAvailableSize()));;		
		String validPower = getDisplayPower();
		String displaySpace = StorageMain.getSizeString(Avail, adminRes.getString("byteString"), validPower);
		// An empty formatted string becomes "0", so callers always get some text.
		if (displaySpace.length() <= 0)
			displaySpace = "0";
		return displaySpace;
	}

	/**
	 * The branch reads unlimitedQuota as it was last set, before any refresh. The difference is
	 * remaining size minus available size, and each of those two calls reads the quota state
	 * again.
	 */
	public long  getOverBookedSize()
	{
		long overBooked = 0;

		if (!unlimitedQuota)
		{
			long rSize = getRemainingSize();
			long Avail = getAvailableSize();
			overBooked = rSize - Avail;
		}
		return overBooked;
	}
	
	public String getOverBookedSpace()
	{
		long space = getOverBookedSize();
		String totalSpace = new String(String.valueOf(space));
		String validPower = getDisplayPower();
		return ( StorageMain.getSizeString(totalSpace, adminRes.getString("byteString"), validPower) );
	}

	public String getFreeSpace()
	{
		long space = getFreeSize();
		String totalSpace = new String(String.valueOf(space));;		
		String validPower = getDisplayPower();
		return ( StorageMain.getSizeString(totalSpace, adminRes.getString("byteString"), validPower) );
	}
	
	/**
	 * Quota minus used. With no quota the total is the pool size, so the result is pool size minus
	 * this volume's usage alone.
	 */
	public long  getFreeSize()
	{
		long lTotal = getTotalSize();
		long lUsed = getUsedSize();
		
		return (lTotal - lUsed);
	}

	/**
	 * Used minus compressed minus purgeable bytes, with each missing or empty value counted as 0.
	 * For example, used 1000, compressed 200 and purgeable 300 give 500, formatted in the display
	 * unit.
	 */
	public String getOtherSpace()
	{
		long llOther = 0;
		String sUsed = getValueStringFromXMLBasic("TAG_USEDSIZE", false);
		String sCompressed = getValueStringFromXMLCompression("TAG_COMPRESSEDBYTES", false);
		String sFreeable = getValueStringFromXMLSalvage("TAG_FREEABLESIZE", false);

		if (sUsed == null)
			sUsed = new String("0");
		else
		if (sUsed.length() <= 0)
			sUsed = "0";

		if (sCompressed == null)
			sCompressed = new String("0");
    	else
    	if (sCompressed.length() <= 0)
    		sCompressed = "0";

		if (sFreeable == null)
			sFreeable = new String("0");
		else
		if (sFreeable.length() <= 0)
			sFreeable = "0";
		
		llOther = Long.valueOf(sUsed).longValue() - Long.valueOf(sCompressed).longValue() - Long.valueOf(sFreeable).longValue();
		
		String validPower = getDisplayPower();
		String tempOther = new String(String.valueOf(llOther));
		return ( StorageMain.getSizeString(tempOther, adminRes.getString("byteString"), validPower) );
	}

	/**
	 * Same arithmetic as getOtherSpace, returned as a number instead of a size string.
	 */
	public long  getOtherSize()
	{
		long llOther = 0;
		String sUsed = getValueStringFromXMLBasic("TAG_USEDSIZE", false);
		String sCompressed = getValueStringFromXMLCompression("TAG_COMPRESSEDBYTES", false);
		String sFreeable = getValueStringFromXMLSalvage("TAG_FREEABLESIZE", false);

		if (sUsed == null)
			sUsed = new String("0");
		else
		if (sUsed.length() <= 0)
			sUsed = "0";

		if (sCompressed == null)
			sCompressed = new String("0");
    	else
    	if (sCompressed.length() <= 0)
    		sCompressed = "0";

		if (sFreeable == null)
			sFreeable = new String("0");
		else
		if (sFreeable.length() <= 0)
			sFreeable = "0";
		
		llOther = Long.valueOf(sUsed).longValue() - Long.valueOf(sCompressed).longValue() - Long.valueOf(sFreeable).longValue();
		
		return llOther;
	}

	/**
	 * With no quota, subtracts from the pool size whichever used figure is larger, the pool's or
	 * this volume's. For example, pool 1000, pool used 600 and volume used 300 give 400, and if
	 * the pool lookup failed, poolUsed is 0 and the volume's figure is used. With a quota, the
	 * result is quota minus used.
	 */
	public long getRemainingSize()	
	{
		long remainingSize = 0;
		
		this.isNoQuota();
		
		if (unlimitedQuota)
		{
			this.getPoolProperties();

			long llUsedSpace = getUsedSize();
			
			if (poolUsed > llUsedSpace)
				llUsedSpace = poolUsed;
			remainingSize = poolSize - llUsedSpace;
		}
		else
		{
			long lTotal = getTotalSize();
			long lUsed = getUsedSize();
			remainingSize = lTotal - lUsed;
		}
		return remainingSize;
	}
	
	/**
	 * Returns an empty string for an unlimited quota. Otherwise returns quota minus used,
	 * formatted in the display unit.
	 */
	public String getRemainingSpace()
	{
		String displaySpace = new String();
		
		this.isNoQuota();
		
		if (!unlimitedQuota)
		{
			long lTotal = getTotalSize();
			long llUsedSpace = getUsedSize();
			long space = lTotal - llUsedSpace;
			String remainingSpace = new String(String.valueOf(space));
			String validPower = getDisplayPower();
			displaySpace = StorageMain.getSizeString(remainingSpace, adminRes.getString("byteString"), validPower);
		}
		return displaySpace;
	}
	
	public long  getTotalSize()
	{
		// The quota text is read before isNoQuota runs but parsed only in the quota branch, so the
		// text "none" never reaches Long.valueOf.
		String displaySpace = getValueStringFromXMLBasic("TAG_VOLUMEQUOTA", false);
		if (displaySpace == null)
			displaySpace = new String("0");
		else
		if (displaySpace.length() <= 0)
			displaySpace = "0";
		
		this.isNoQuota();
		long totSize = 0L;
		
		if (unlimitedQuota)
		{
			this.getPoolProperties();
			// With no quota, the pool's total size stands in for the volume total. It is 0 if the
			// pool lookup failed.
			totSize = poolSize;
		}
		else
		{
			totSize = Long.valueOf(displaySpace).longValue();
		}
		return totSize;
	}
	
	public String getTotalSpace()
	{
		// The formatted text produced here is what getDisplayPower reads its unit from.
		this.isNoQuota();
		
		String Quota;
		if (unlimitedQuota)
			Quota = adminRes.getString("noQuotaSize");
		else
		{
			Quota = getValueStringFromXMLBasic("TAG_VOLUMEQUOTA", false);
			if (Quota == null)
				Quota = new String("0");
			else
			if (Quota.length() <= 0)
				Quota = "0";
			Quota = new String(String.valueOf(Quota));
			// The two-argument getSizeString chooses the unit for the total itself. The other size
			// strings then reuse that unit through getDisplayPower.
			Quota = StorageMain.getSizeString(Quota, adminRes.getString("byteString"));
		}
		return Quota;
	}

	/**
	 * Computed once and cached. An unlimited quota yields the mbString resource, and otherwise the
	 * unit comes from StorageMain.getStringPower on the formatted total. clearLogicalVolProperties
	 * does not reset this field, so a later quota change keeps the earlier unit.
	 */
	public String getDisplayPower()
	{
		if (displayPower == null)
		{
			String totalSpace = getTotalSpace();
		
			if (totalSpace.equalsIgnoreCase(adminRes.getString("noQuotaSize")))
				displayPower = adminRes.getString("mbString");
			else
				displayPower = StorageMain.getStringPower(totalSpace);
		}
		return displayPower;
	}
	
	public String getCompressNumFiles()
	{
		String compressNumFiles = getValueStringFromXMLCompression("TAG_COMPRESSEDFILES", false);
    	if (compressNumFiles == null)
    		compressNumFiles = new String("0");
    	return compressNumFiles;
	}
	
	public String getCompressDelFiles()
	{
		String compressDelFiles = getValueStringFromXMLCompression("TAG_COMPRESSEDDELETEDFILES", false);
    	if (compressDelFiles == null)
    		compressDelFiles = new String("0");
    	return compressDelFiles;
	}
	
	public String getCompressNotFiles()
	{
		String compressNotFiles = getValueStringFromXMLCompression("TAG_UNCOMPRESSIBLEFILES", false);
    	if (compressNotFiles == null)
    		compressNotFiles = new String("0");
    	return compressNotFiles;
	}
	
	public String getPreCompressedBytes()
	{
		String preCompressedBytes = getValueStringFromXMLCompression("TAG_PRECOMPRESSIONBYTES", false);
    	if (preCompressedBytes == null)
    		preCompressedBytes = new String("0");
    	return preCompressedBytes;
	}
	
	public String getCompressedBytes()
	{
		String compressedBytes = getValueStringFromXMLCompression("TAG_COMPRESSEDBYTES", false);
    	if (compressedBytes == null)
    		compressedBytes = new String("0");
    	return compressedBytes;
	}
	
	public String getVolNDSName()
	{
		String ndsName = getValueStringFromXMLBasic("TAG_NDSVOLUMENAME", false);
    	if (ndsName == null)
    		ndsName = "";
    	return ndsName;
	}

	public String getNSSVolGUID()
	{
		String volGUID = getValueStringFromXMLBasic("TAG_VOLUMEGUID", false);
    	if (volGUID == null)
    		volGUID = "";
    	return volGUID;
	}
	
	public StringBuffer getNSSUnFormattedGUID()
	{
		// Returns null when the GUID tag is missing or empty. Otherwise returns StorageMain's
		// unformatted form of the GUID.
		StringBuffer tempString = null;
		String volGUID = getValueStringFromXMLBasic("TAG_VOLUMEGUID", false);
		if (volGUID != null)
		{
	    	if (volGUID.length() > 0)
	    		tempString = StorageMain.getNSSUnFormattedGUID(volGUID);
		}
    	return tempString;
	}
	
	public String getNDSVolGUID()
	{
		String volGUID = getValueStringFromXMLBasic("TAG_NDSVOLUMEGUID", false);
    	if (volGUID == null)
    		volGUID = "";
    	return volGUID;
	}

	public int getBackupPriority()
	{
		// A fixed value that is never read from the server.
		return 50;
	}

	/**
	 * Parses the text of the shredding child. A missing tag or non-numeric text yields 0, which is
	 * below MIN_DATA_SHRED.
	 */
	public int getDataShredCount()
	{
		int rtnCount = 0;
		
		String shredCount = getValueStringFromXMLAttr("TAG_SHREDDING", false);
		
		if (shredCount != null)
		{
			try
			{
				rtnCount = Integer.valueOf(shredCount).intValue();
			}
			catch (NumberFormatException ex)
			{
				;
			}
		}
		return rtnCount;
	}

	public String getBlockSize()
	{
		String blockSize = getValueStringFromXMLBasic("TAG_BLOCKSIZE", false);
    	if (blockSize == null)
    		blockSize = "0";
    	// The block size is formatted in the volume's shared unit, taken from the total, rather
    	// than in a unit chosen for the block size itself.
    	String validPower = getDisplayPower();
    	blockSize = StorageMain.getSizeString(blockSize, adminRes.getString("byteString"), validPower);
    	return blockSize;
	}

	/**
	 * Checks namespace bits 0, 1, 2, 4, 6 and 7 in that fixed order and joins the matching labels
	 * with the FieldSeparator resource. numNS keeps a separator from leading the string. For
	 * example, value 5 (bits 0 and 2) gives the DOS label, a separator and the Unix label. Each
	 * check reads the XML attribute again, and bits 3 and 5 produce no label.
	 */
	public String getVolumeNameSpace()
	{
		String tempString = new String();
		int numNS = 0;
		
		if (getNameSpaceSupport(0))
		{
			tempString = adminRes.getString("DOSNameSpace");
			++numNS;
		}
		
		if (getNameSpaceSupport(1))
		{
			if (numNS > 0)
				tempString = tempString + adminRes.getString("FieldSeparator");
			tempString = tempString + adminRes.getString("MacNameSpace");
			++numNS;
		}
		
		if (getNameSpaceSupport(2))
		{
			if (numNS > 0)
				tempString = tempString + adminRes.getString("FieldSeparator");
			tempString = tempString + adminRes.getString("UnixNameSpace");
			++numNS;
		}
		
		if (getNameSpaceSupport(4))
		{
			if (numNS > 0)
				tempString = tempString + adminRes.getString("FieldSeparator");
			tempString = tempString + adminRes.getString("LongNameSpace");
			++numNS;
		}
		
		if (getNameSpaceSupport(6))
		{
			if (numNS > 0)
				tempString = tempString + adminRes.getString("FieldSeparator");
			tempString = tempString + adminRes.getString("DataStreamNameSpace");
			++numNS;
		}
		
		if (getNameSpaceSupport(7))
		{
			if (numNS > 0)
				tempString = tempString + adminRes.getString("FieldSeparator");
			tempString = tempString + adminRes.getString("EANameSpace");
			++numNS;
		}
		return tempString;
	}

	//---------------- Start Deleted Volumes Data -----------------------
	public String getDeleteVolumeName()
	{
		// Returns null when the deleted-volume element or its original-name tag is absent.
		if (deletedVolInfoElement == null)
		{
			getDeletedLogicalVolProperties();
		}
		return getValueStringFromXMLDeletedVol("TAG_ORIGINALVOLUMENAME", false);
	}

	public String getDeleteNSSVolumeGUID()
	{
		if (deletedVolInfoElement == null)
		{
			getDeletedLogicalVolProperties();
		}
		return getValueStringFromXMLDeletedVol("TAG_ORIGINALVOLUMEGUID", false);
	}

	public String getDeleteVolDeleteDate()
	{
		if (deletedVolInfoElement == null)
		{
			getDeletedLogicalVolProperties();
		}
		// A missing deleted-time attribute passes null to changeToDateFormat, because no "0"
		// default is applied here as in getCreationDate.
		return StorageMain.changeToDateFormat(getValueStringFromXMLDeletedVol("TAG_DELETEDTIME", true), false);
	}

	public String getDeleteVolPurgeDate()
	{
		if (deletedVolInfoElement == null)
		{
			getDeletedLogicalVolProperties();
		}

		// The state is compared by its localized label, so this check depends on getDeleteVolState
		// returning the same resource strings. While purging or salvage is paused, the
		// volPauseTime label is shown in place of a date.
		String dvState = getDeleteVolState();
		if (dvState.equalsIgnoreCase( adminRes.getString("volDeleteStatePausePurging") )
				|| dvState.equalsIgnoreCase( adminRes.getString("volDeleteStatePauseSalvage") ) )
		{
			return adminRes.getString("volPauseTime") ;
		}
		return StorageMain.changeToDateFormat(getValueStringFromXMLDeletedVol("TAG_SCHEDULEDPURGETIME", true), false);
	}

	public String getDeleteVolState()
	{
		if (deletedVolInfoElement == null)
		{
			getDeletedLogicalVolProperties();
		}
		
		// A missing attribute gives the Unknown label. Non-numeric text makes new Integer throw
		// NumberFormatException before the switch, and the switch unboxes the Integer.
		String valStr = getValueStringFromXMLDeletedVol("TAG_DELETESTATE", true);
		if (valStr == null)
			return adminRes.getString("Unknown");

		Integer i = new Integer(valStr);
		switch (i)
		{	
		case ZVL_DS_SALVAGEABLE:
			return adminRes.getString("volDeleteStateSalvage");
		case ZVL_DS_PURGEING:
			return adminRes.getString("volDeleteStatePurging");
		case ZVL_DS_PURGEING_PAUSED:
			return adminRes.getString("volDeleteStatePausePurging");
		case ZVL_DS_SALVAGEABLE_PAUSED:
			return adminRes.getString("volDeleteStatePauseSalvage");
		case ZVL_DS_PURGE_ERROR:
			return adminRes.getString("volPurgeError");
		case ZVL_DS_UNDELETE:
			return adminRes.getString("volCurrentlyUnDeleting");
		case ZVL_DS_UNDELETE_ERROR:
			return adminRes.getString("volUndeleteError");
		case ZVL_DS_SALVAGED:
			return adminRes.getString("volSalvaged");
		case ZVL_DS_UNKNOWN:
			return adminRes.getString("Unknown");
		default:
			return adminRes.getString("Unknown");
		}
	}

	public int getDeleteVolLastStatus()
	{
		int rtnStatus = 0;
		String tempString  = null;
		
		if (deletedVolInfoElement == null)
		{
			getDeletedLogicalVolProperties();
		}
		
		// A missing status gives 0. Non-numeric text makes new Integer throw
		// NumberFormatException.
		tempString = getValueStringFromXMLDeletedVol("TAG_LASTSTATUS", false);
		if (tempString == null)
			return rtnStatus;
		
		return new Integer(tempString).intValue();
	}

	//---------------- End Deleted Volumes Data -----------------------

	public PoolProperties getLVPoolProperties()
	{
		// Can still return null when the pool lookup fails, and every call then tries the lookup
		// again.
		if (poolProperties == null)
		{
			getPoolProperties();
		}
		return poolProperties;
	}
	
	/**
	 * Looks up the pool once and caches it in poolProperties. If the lookup returns null, the
	 * three pool figures are set to 0 and poolProperties stays null, so the next caller tries the
	 * lookup again. poolUsed is filled from the pool's getUsedSize, and getRemainingSize relies on
	 * that figure.
	 */
	private void getPoolProperties ()
	{
		if (poolProperties != null)
			return;
		
		poolProperties = StorageMain.buildServerMessage.getPoolProperties(getPoolName());
		if (poolProperties != null)
		{
			poolSize = poolProperties.getTotalSize();
			poolUsed = poolProperties.getUsedSize();
			poolAvail = poolProperties.getAvailableSize();
		}
		else
		{
			poolSize = 0;
			poolUsed = 0;
			poolAvail = 0;
		}
	}
	
	public long getPoolSize ()
	{
		// Returns 0 when the pool could not be found.
		if (poolProperties == null)
			getPoolProperties ();

		return poolSize;
	}

	public String getPoolSpace ()
	{
		if (poolProperties == null)
			getPoolProperties ();

		// Returns an empty string when the pool could not be found.
		if (poolProperties == null)
			return "";
		return poolProperties.getTotalSpace();
	}
	
	public boolean isSYSVolume()
	{
	    // Case-insensitive match on the stored name, so "sys" also counts. Throws
	    // NullPointerException when no name was set.
	    if (volName.equalsIgnoreCase("SYS") || volName.equalsIgnoreCase("SYS_POOL"))
	        return true;
		return false;
	}
	
	/**
	 * Only refreshes unlimitedQuota. A missing quota tag or the exact text "none" sets it true,
	 * and anything else sets it false, replacing whatever setVolumeUnlimitedQuota stored.
	 */
	public void isNoQuota()
	{
		String strSize = getValueStringFromXMLBasic("TAG_VOLUMEQUOTA", false);
		if (strSize == null || strSize.equals("none"))
			unlimitedQuota = true;
		else
			unlimitedQuota = false;
	}

	/**
	 * Returns -1 when the pool lookup returns null, and 42 when either the syntax check or the
	 * pool's uniqueness check fails. Returns 0 for a name that passes both checks or for
	 * "_Admin_P", which is matched case-insensitively and skips both checks. The pool lookup runs
	 * first, so an unknown pool gives -1 even for "_Admin_P".
	 */
	public static int validVolumeName (String poolName, String volumeName )
	{
		PoolProperties thePool;
		
		thePool = StorageMain.buildServerMessage.getPoolProperties(poolName);
		if (thePool == null)
			return -1;
		
		if (volumeName.equalsIgnoreCase("_Admin_P"))
			return 0;
		
		if (!StorageMain.validNameSyntax(volumeName))
			return 42;
		
		if (!thePool.isUniqueName(volumeName))
			return 42;
		
		return 0;
	}
	
	public static boolean testDataShredCount(int shredCount)
	{
		boolean rtnStatus = true;
		// Accepts 1 through 7 inclusive. For example, 0 or 8 is reported through DataShredError
		// and returns false.
		if (shredCount < MIN_DATA_SHRED || shredCount > MAX_DATA_SHRED)
		{
			DataShredError(String.valueOf(shredCount));
			rtnStatus = false;
		}
		return rtnStatus;
	}
	
	public static void DataShredError(String theCount)
	{
		String msg;
		
		// Formats the VolDataShredCountError resource with the rejected count as argument {0},
		// then shows it through BuildServerMessage.displayError with a null first argument.
		msg = MessageFormat.format(adminRes.getString("VolDataShredCountError"),
                new Object[] {theCount});
		BuildServerMessage.displayError(null, msg);
	}
}
