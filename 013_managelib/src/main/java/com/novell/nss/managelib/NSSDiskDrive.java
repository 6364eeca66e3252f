/*
 * Models one disk device for a management tool. It holds a description string from which the
 * vendor, adaptor, drive number and name are cut out, plus the sizes, RAID settings, mirror-group
 * state and device numbers. Most members are plain getters and setters over private fields that
 * callers fill in, and nothing here queries a device. The text-producing methods (share state,
 * RAID status and type, mirror status) turn those fields into labels through NSS.getString, using
 * the session passed to the constructor. List getters hand back shallow copies while list setters
 * keep the caller's list, and each count field is stored apart from its list.
 */
package com.novell.nss.managelib;

import java.text.MessageFormat;
import java.util.ArrayList;

public class NSSDiskDrive 
{
	public static final long MM_DIRECT_ACCESS_DEVICE	= 0;
	public static final long MM_MO_DEVICE				= 7;

	public static final int MM_RAID_0					= 0;
	public static final int MM_RAID_1					= 1;
	public static final int MM_RAID_5					= 5;

	public static final int STRIPE_SIZE_4				= 4;
	public static final int STRIPE_SIZE_8				= 8;
	public static final int STRIPE_SIZE_16				= 16;
	public static final int STRIPE_SIZE_32				= 32;
	public static final int STRIPE_SIZE_64				= 64;
	public static final int STRIPE_SIZE_128				= 128;
	public static final int STRIPE_SIZE_256				= 256;

	public static final int UNIT_SIZE					= 512;    // sector size

	/**
	 * Bit flags combined in mirrorGroupStatus; getMirrorGroupStatusString tests each one
	 * separately, so several can be set at the same time.
	 */
	public static final int MM_MIRROR_GROUP_IN_SYNC		= 0x0000001;
	public static final int MM_MIRROR_ALL_PRESENT		= 0x0000002;
	public static final int MM_MIRROR_OPERATIONAL		= 0x0000004;
	public static final int MM_MIRROR_PARTIAL_SYNC		= 0x0000010;
	public static final int MM_MIRROR_REMIRRORING		= 0x0000040;
	public static final int MM_MIRROR_OBJECT_ORPHANED	= 0x0000080;

	private String driveDescription						= null;
	/**
	 * Package-private unlike the other fields, so classes in this package can set it directly; it
	 * defaults to "0" in both constructors.
	 */
	String driveID										= "0";
	private long driveSize;
	private long freeSize;
	private long raidType;
	private long raidElementCount;
	private long raidSegmentSize;
	private long raidStripeSize;
	private String raidName;
	private int numSegments;
	/**
	 * segmentList, partitionList and the two mirror lists are raw ArrayLists, and nothing here
	 * checks element types or keeps numSegments, numPartitions or numMirrors equal to their sizes.
	 */
	private ArrayList segmentList;
	private ArrayList partitionList;
	private int numPartitions;
	private ArrayList mirrorIDList;
	private ArrayList mirrorPercentList;
	private long mirrorGroupStatus;
	private long mirrorGroupPercent;
	private int numMirrors;
	private String majorNumber;
	private String minorNumber;
	/**
	 * Null means no sharable change is recorded: it is null initially and after
	 * clearChangeDeviceSharableStatus, and otherwise holds the last value given to
	 * setChangeDeviceSharableStatus.
	 */
	private Boolean changeDeviceSharable;

	private boolean deviceSharable 						= false;
	private boolean isRaidDevice 						= false;
	private boolean raidRestripeFlag					= false;
	private boolean hasDOS								= false;
	private boolean multiPath							= false;
	private boolean isMirrorDevice 						= false;
	
	private NSSSession nssSession = null;
	
	public NSSDiskDrive(NSSSession nssSession)
	{
		driveDescription			= null;
		driveID						= "0";
		driveSize					= 0;
		freeSize					= 0;
		// -1 matches no MM_RAID_* value, so getRaidTypeString returns null until a RAID type is
		// set.
		raidType					= -1;
		raidElementCount			= 0;
		raidSegmentSize				= 0;
		raidStripeSize				= 0;
		numSegments					= 0;
		deviceSharable 				= false;
		isRaidDevice 				= false;
		raidRestripeFlag			= false;
		partitionList 				= new ArrayList();
		segmentList 				= new ArrayList();
		mirrorIDList 				= new ArrayList();
		mirrorPercentList 			= new ArrayList();
		mirrorGroupStatus 			= 0;
		mirrorGroupPercent 			= 0;
		numMirrors 					= 0;
		isMirrorDevice 				= false;
		numPartitions 				= 0;
		majorNumber					= "";
		minorNumber					= "";
		this.nssSession				= nssSession;
	}

	/**
	 * Unlike the one-argument constructor, it leaves partitionList null, so getPartitionList
	 * returns null rather than an empty list until setPartitionList is called.
	 */
	public NSSDiskDrive(NSSSession nssSession, String driveDescription, String driveID, long driveSize, long freeSize)
	{
		this.driveDescription		= driveDescription;
		this.driveID				= driveID;
		this.driveSize				= driveSize;
		this.freeSize				= freeSize;
		raidType					= -1;
		raidElementCount			= 0;
		raidSegmentSize				= 0;
		raidStripeSize				= 0;
		numSegments					= 0;
		deviceSharable 				= false;
		isRaidDevice 				= false;
		raidRestripeFlag			= false;
		segmentList 				= new ArrayList();
		mirrorIDList 				= new ArrayList();
		mirrorPercentList 			= new ArrayList();
		mirrorGroupStatus 			= 0;
		mirrorGroupPercent 			= 0;
		numMirrors 					= 0;
		isMirrorDevice 				= false;
		majorNumber					= "";
		minorNumber					= "";
		this.nssSession				= nssSession;
	}
	
	public String getDriveDescription()
	{
		StringBuffer result = new StringBuffer();
		
		if (driveDescription != null)
		{
			result.append(driveDescription);
		}
		
		return (result.toString());
	}

	/**
	 * Expects a description laid out like "Disk [ A- B- C]name": each field starts two characters
	 * after the preceding '[' or '-' and ends before the next '-' or ']'. For that example it
	 * returns "A". With no '[' or no later '-', it returns an empty string.
	 */
	public String getVendorID()
	{
		StringBuffer result = new StringBuffer();
		
		if (driveDescription != null)
		{
			int vendorIDStart = driveDescription.indexOf('[');
			int vendorIDEnd = driveDescription.indexOf('-', vendorIDStart+1);
			if ( (vendorIDStart != -1) && (vendorIDEnd != -1) && (driveDescription.length() > vendorIDEnd) )
			{
				result.append(driveDescription.substring(vendorIDStart+2, vendorIDEnd));
			}
		}
		
		return (result.toString());
	}

	/**
	 * Takes the text from two characters past the first '-' after the '[' up to the second '-';
	 * for "Disk [ A- B- C]name" that is "B".
	 */
	public String getAdaptorNumber()
	{
		StringBuffer result = new StringBuffer();
		
		if (driveDescription != null)
		{
			int adaptorNumberStart = driveDescription.indexOf('[');
			adaptorNumberStart = driveDescription.indexOf('-', adaptorNumberStart+1);
			int adaptorNumberEnd = driveDescription.indexOf('-', adaptorNumberStart+1);
			if ( (adaptorNumberStart != -1) && (adaptorNumberEnd != -1)  && (driveDescription.length() > adaptorNumberEnd) )
			{
				result.append(driveDescription.substring(adaptorNumberStart+2, adaptorNumberEnd));
			}
		}
		
		return (result.toString());
	}

	/**
	 * Walks from the '[' to the second '-', then reads from two characters past it up to the next
	 * ']'; for "Disk [ A- B- C]name" that gives "C".
	 */
	public String getDriveNumber()
	{
		StringBuffer result = new StringBuffer();
		
		if (driveDescription != null)
		{
			int logicalNumberStart = driveDescription.indexOf('[');
			logicalNumberStart = driveDescription.indexOf('-', logicalNumberStart+1);
			logicalNumberStart = driveDescription.indexOf('-', logicalNumberStart+1);
			int logicalNumberEnd = driveDescription.indexOf(']', logicalNumberStart+1);
			if ( (logicalNumberStart != -1) && (logicalNumberEnd != -1)  && (driveDescription.length() > logicalNumberEnd) )
			{
				result.append(driveDescription.substring(logicalNumberStart+2, logicalNumberEnd));
			}
		}
		
		return (result.toString());
	}

	/**
	 * Returns everything after the first ']', so "Disk [ A- B- C]name" yields "name"; with no ']',
	 * indexOf gives -1 and the whole description is returned.
	 */
	public String getDriveName()
	{
		StringBuffer result = new StringBuffer();
		
		if (driveDescription != null)
		{
			int nameStart = driveDescription.indexOf(']');
			result.append(driveDescription.substring(nameStart+1, driveDescription.length()));
		}
		
		return (result.toString());
	}

	public String getDriveID()
	{
		return (driveID);
	}

	public long getDriveSize()
	{
		return (driveSize);
	}

	public long getDriveFreeSpaceSize()
	{
		return (freeSize);
	}

	public void setSharable(boolean deviceSharable)
	{
		this.deviceSharable = deviceSharable;
	}

	public boolean getSharable()
	{
		return (deviceSharable);
	}

	/**
	 * Picks one of two label keys from deviceSharable alone, and returns whatever NSS.getString
	 * gives for that key.
	 */
	public String getShareState()
	{
		String result = null;
		
        if (deviceSharable)
        	result = NSS.getString(nssSession, "ShareState");
        else
        	result = NSS.getString(nssSession, "NoShareState");

		return (result);
	}

	public boolean getIsRaidDevice()
	{
		return (isRaidDevice);
	}

	public void setIsRaidDevice(boolean isRaidDevice)
	{
		this.isRaidDevice = isRaidDevice;
	}

	/**
	 * Reports only two states: the striping label while raidRestripeFlag is set, and the in-sync
	 * label otherwise.
	 */
	public String getRaidStatus()
	{
		StringBuffer result = new StringBuffer();
		
		if (raidRestripeFlag)
		{
			result.append(NSS.getString(nssSession, "StripingLabel"));
		}
		else
		{
			result.append(NSS.getString(nssSession, "InsyncLabel"));
		}
        
		return (result.toString());
	}

	public boolean getRaidRestripeFlag()
	{
		return (raidRestripeFlag);
	}

	public void setRaidRestripeFlag(boolean raidRestripeFlag)
	{
		this.raidRestripeFlag = raidRestripeFlag;
	}

	public void setRaidElementCount(long raidElementCount)
	{
		this.raidElementCount = raidElementCount;
	}

	public long getRaidElementCount()
	{
		return (raidElementCount);
	}

	public void setRaidSegmentSize(long raidSegmentSize)
	{
		this.raidSegmentSize = raidSegmentSize;
	}
	
	/**
	 * Integer division treats raidSegmentSize as bytes and drops the remainder: 3,145,728 gives 3,
	 * while 1,048,575 gives 0.
	 */
	public long getRaidSegmentSizeInMB()
	{
		return (raidSegmentSize / (1024*1024));
	}
		
	public long getRaidSegmentSize()
	{
		return (raidSegmentSize);
	}
		
	/**
	 * Converts the byte size to UNIT_SIZE units with truncation, so 1,048,576 bytes gives 2048.
	 */
	public long getRaidSegmentSector()
	{
		return (raidSegmentSize / UNIT_SIZE);
	}
		
	public void setRaidStripeSize(long raidStripeSize)
	{
		this.raidStripeSize = raidStripeSize;
	}

	public long getRaidStripeSize()
	{
		return (raidStripeSize);
	}

	public void setRaidType(long raidType)
	{
		this.raidType = raidType;
	}

	/**
	 * Compares the name case-insensitively with the strings NSS.getString returns for the
	 * raidType0, raidType1 and raidType5 keys; a name that matches none leaves raidType unchanged.
	 */
	public void setRaidType(String raidTypeName)
	{
		if (raidTypeName.equalsIgnoreCase(NSS.getString(nssSession, "raidType0")))
		{
	        raidType = MM_RAID_0;
		}
		else if (raidTypeName.equalsIgnoreCase(NSS.getString(nssSession, "raidType1")))
		{
	        raidType = MM_RAID_1;
		}
		else if (raidTypeName.equalsIgnoreCase(NSS.getString(nssSession, "raidType5")))
		{
	        raidType = MM_RAID_5;
		}
	}
	
	public long getRaidType()
	{
		return (raidType);
	}
		
	public String getRaidTypeString()
	{
		String result = null;
		
		// The long is narrowed to int for the switch. Any value other than 0, 1 or 5, including
		// the initial -1, leaves result null.
		switch ((int)raidType)
		{
			case MM_RAID_0:
		        result = NSS.getString(nssSession, "raidType0");
 				break;
			case MM_RAID_1:
		        result = NSS.getString(nssSession, "raidType1");
 				break;
			case MM_RAID_5:
		        result = NSS.getString(nssSession, "raidType5");
 				break;
	    }
		
		return (result);
	}
	
	public void clearChangeDeviceSharableStatus()
	{
		changeDeviceSharable = null;
	}

	public Boolean getChangeDeviceSharableStatus()
	{
		return (changeDeviceSharable);
	}

	public void setChangeDeviceSharableStatus(boolean sharableStatus)
	{
		changeDeviceSharable = new Boolean(sharableStatus);
	}

	public int getNumberOfSegments()
	{
		return (numSegments);
	}

	public void setNumberOfSegments(int numSegments)
	{
		this.numSegments = numSegments;
	}

	/**
	 * Returns a shallow copy, so adding or removing entries does not change this drive's list, but
	 * the element objects are shared.
	 */
	public ArrayList getSegmentList()
	{
		return ((ArrayList)segmentList.clone());
	}

	/**
	 * Stores the caller's list itself, so later changes to it show through getSegmentList; the
	 * partition and mirror list setters behave the same way.
	 */
	public void setSegmentList(ArrayList segmentList)
	{
		this.segmentList = segmentList;
	}
	
	public int getNumberOfPartitions()
	{
		return (numPartitions);
	}

	public void setNumberOfPartitions(int numPartitions)
	{
		this.numPartitions = numPartitions;
	}

	public ArrayList getPartitionList()
	{
		ArrayList newList = null;
		// The null check is needed because the five-argument constructor leaves partitionList
		// null; in that case null is returned instead of a copy.
		if (partitionList != null) {
			newList = (ArrayList)partitionList.clone();
		}
		return (newList);
	}

	public void setPartitionList(ArrayList partitionList)
	{
		this.partitionList = partitionList;
	}

	/**
	 * Returns drive description up to but not including the opening bracket.
	 */
	public String getMirrorDescription()
	{
		StringBuffer result = new StringBuffer();
		
		if (driveDescription != null)
		{
			// Without a '[' the whole description is kept, and a null description gives an empty
			// string.
			int mirrorDescriptionEnd = driveDescription.indexOf('[');
			if (mirrorDescriptionEnd >= 0)
			{
				result.append(driveDescription.substring(0, mirrorDescriptionEnd));
			}
			else
			{
				result.append(driveDescription);
			}
		}
		
		return (result.toString());
	}
	
	public boolean getIsMirrorDevice()
	{
		return (isMirrorDevice);
	}

	public void setIsMirrorDevice(boolean isMirrorDevice)
	{
		this.isMirrorDevice = isMirrorDevice;
	}

	public ArrayList getMirrorGroupIDList()
	{
		return ((ArrayList)mirrorIDList.clone());
	}

	public void setMirrorGroupIDList(ArrayList mirrorIDList)
	{
		this.mirrorIDList = mirrorIDList;
	}

	public ArrayList getMirrorGroupPercentList()
	{
		return ((ArrayList)mirrorPercentList.clone());
	}

	public void setMirrorGroupPercentList(ArrayList mirrorPercentList)
	{
		this.mirrorPercentList = mirrorPercentList;
	}

	public int getNumberOfMirrors()
	{
		return (numMirrors);
	}

	public void setNumberOfMirrors(int numMirrors)
	{
		this.numMirrors = numMirrors;
	}
	
	public long getMirrorGroupStatus()
	{
		return (mirrorGroupStatus);
	}

	/**
	 * Labels are appended in a fixed order that is not bit order: in sync, partial sync,
	 * remirroring, operational, all present, then orphaned. FieldSeparator goes only between
	 * labels. For example, 0x5 yields the in-sync label, a separator, then the operational label.
	 * Zero yields only the unknown label, and a nonzero value with none of these bits, such as
	 * 0x8, yields an empty string.
	 */
	public String getMirrorGroupStatusString()
	{
		StringBuffer result = new StringBuffer();
		// Stays true until a label has been written, which keeps a separator from preceding the
		// first label.
		boolean firstStatus = true;
		
		if (mirrorGroupStatus == 0)
		{
			result.append(NSS.getString(nssSession, "Unknown"));
		}
		if ( (mirrorGroupStatus & MM_MIRROR_GROUP_IN_SYNC) != 0)
		{
			result.append(NSS.getString(nssSession, "InsyncLabel"));
			firstStatus = false;
		}
		if ( (mirrorGroupStatus & MM_MIRROR_PARTIAL_SYNC) != 0)
		{
			if (!firstStatus)
			{
				result.append(NSS.getString(nssSession, "FieldSeparator"));
			}			
			result.append(NSS.getString(nssSession, "GroupPartialSyncLabel"));
			firstStatus = false;
		}
		if ( (mirrorGroupStatus & MM_MIRROR_REMIRRORING) != 0)
		{
			if (!firstStatus)
			{
				result.append(NSS.getString(nssSession, "FieldSeparator"));
			}			
			result.append(NSS.getString(nssSession, "GroupRemirroringLabel"));
			firstStatus = false;
		}
		if ( (mirrorGroupStatus & MM_MIRROR_OPERATIONAL) != 0)
		{
			if (!firstStatus)
			{
				result.append(NSS.getString(nssSession, "FieldSeparator"));
			}			
			result.append(NSS.getString(nssSession, "GroupOperationalLabel"));
			firstStatus = false;
		}
		if ( (mirrorGroupStatus & MM_MIRROR_ALL_PRESENT) != 0)
		{
			if (!firstStatus)
			{
				result.append(NSS.getString(nssSession, "FieldSeparator"));
			}			
			result.append(NSS.getString(nssSession, "GroupPresentLabel"));
			firstStatus = false;
		}
		if ( (mirrorGroupStatus & MM_MIRROR_OBJECT_ORPHANED) != 0)
		{
			if (!firstStatus)
			{
				result.append(NSS.getString(nssSession, "FieldSeparator"));
			}			
			result.append(NSS.getString(nssSession, "GroupOrphanLabel"));
			firstStatus = false;
		}
       
		return (result.toString());
	}

	public void setMirrorGroupStatus(long mirrorGroupStatus)
	{
		this.mirrorGroupStatus = mirrorGroupStatus;
	}
	
	public long getMirrorGroupPercent()
	{
		return (mirrorGroupPercent);
	}

	public String getMirrorGroupPercentString()
	{
		// The percent is passed as a String, so MessageFormat inserts its digits as they are, with
		// no number formatting; a value of 75 fills the pattern's first argument with "75".
		return (MessageFormat.format(NSS.getString(nssSession, "RemirroringLabel"), String.valueOf(mirrorGroupPercent)));
	}

	public void setMirrorGroupPercent(long mirrorGroupPercent)
	{
		this.mirrorGroupPercent = mirrorGroupPercent;
	}
	
	/**
	 * Joins the percent text and the status text with FieldSeparator, percent first; both parts
	 * are rebuilt from the current fields on each call.
	 */
	public String getMirrorStatus()
	{
		String mirrorPercentString = getMirrorGroupPercentString();
		String mirrorStatusString = getMirrorGroupStatusString();
		
		return (new StringBuffer().append(mirrorPercentString).append(NSS.getString(nssSession, "FieldSeparator")).append(mirrorStatusString).toString());
	}

	public String getRaidName()
	{
		return (raidName);
	}

	public void setRaidName(String raidName)
	{
		this.raidName = raidName;
	}
	
	public boolean getHasDOS()
	{
		return (hasDOS);
	}

	public void setHasDOS(boolean hasDOS)
	{
		this.hasDOS = hasDOS;
	}
	
	public boolean getMultiPath()
	{
		return (multiPath);
	}

	public void setMultiPath(boolean multiPath)
	{
		this.multiPath = multiPath;
	}
		
	public String getMinorNumber()
	{
		return (minorNumber);
	}

	public void setMinorNumber(String minorNumber)
	{
		this.minorNumber = minorNumber;
	}
		
	public String getMajorNumber()
	{
		return (majorNumber);
	}

	public void setMajorNumber(String majorNumber)
	{
		this.majorNumber = majorNumber;
	}
}
