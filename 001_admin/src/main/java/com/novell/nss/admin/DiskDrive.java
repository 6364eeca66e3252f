/*
 * Models one disk drive for the admin tool: it keeps the drive's size and geometry, sorts the
 * Partition objects it is given into a list of unpartitioned free-space entries (type 0) and a
 * list of real partitions, keeps a separate list of RAID segments, and sums sizes across them. The
 * free-space totals walk two levels: the top-level free-space entries and each partition's own
 * free-space volumes. The sharable, system-device, SBD and RAID settings are plain fields that
 * callers set and read. getNextFreeSpaceName and resetFreeSpaceNum share one counter, so generated
 * names restart at 1 after a reset.
 */
package com.novell.nss.admin;

import java.util.Vector;

public class DiskDrive {
	/**
	 * Looks up localized strings by key; the RAID type names here must match between
	 * setRaidType(String) and getRaidTypeString.
	 */
	private static final NSSAdminTools adminRes = new NSSAdminTools();

	public static final long MM_DIRECT_ACCESS_DEVICE	= 0x00000000;

	public static final long MM_MO_DEVICE	= 0x00000007;
	
	/**
	 * These values are what setRaidType(String) assigns and what getRaidTypeString switches on.
	 */
	public static final int MM_RAID_0 = 0;	
	public static final int MM_RAID_1 = 1;	
	public static final int MM_RAID_5 = 5;
	
    private Vector freeSpaceList = null;
    private Vector partitionList = null;
	
    private String driveDescription = null;
	long driveID = 0;
	
	/**
	 * The size of the drive in Mbytes.
	 */
    private long driveSize;

	/**
	 * The total number of sectors used by the device, in blocks of size unitSize.
	 */
	private long driveSizeInSectors;
	
	private long sectors;
	/**
	 * Size of a sector.
	 */
	private long unitSize;

        /**
         * Counter behind getNextFreeSpaceName; 0 means no name has been handed out since the last
         * reset.
         */
        private long freeSpaceNum = 0;

	private boolean deviceSharable = false;
	private boolean isSysDevice = false;
	private boolean containsSBDPartition = false;
	private boolean isRaidDevice = false;
        private boolean raidRestripeFlag = false;
        private long raidSegmentSize;
        private long raidStripeSize;
        private int raidType;
        private Vector raidSegmentList = null;
	
	/**
	 * Three states: null means no pending change has been recorded, otherwise it holds the
	 * requested sharable value.
	 */
	private Boolean changeDeviceSharable;

		DiskDrive()
		{
			driveDescription = null;
			driveID = 0;
			driveSize = 0;
			driveSizeInSectors = 0;
			sectors = 0;
			unitSize = 0;
			freeSpaceNum = 0;
                        raidSegmentSize = 0;
                        raidStripeSize = 0;
			
			freeSpaceList = new Vector();
			partitionList = new Vector();
                        raidSegmentList = new Vector();
			deviceSharable = false;
			isSysDevice = false;
			containsSBDPartition = false;
			isRaidDevice = false;
                        raidRestripeFlag = false;
			changeDeviceSharable = null;
		}	
		
		/**
		 * driveSize is derived in whole megabytes and truncated, e.g. 2,097,152 blocks of 512
		 * bytes give 1,073,741,824 bytes / 1,048,576 = 1024 MB; getDriveSizeInBytes recomputes the
		 * exact figure from the stored block count.
		 */
		DiskDrive(String driveDescription, long driveID, long sectors, long unitSize,long DriveFreeSpaceSize,long driveSizeInBlocks)
		{
			this.driveDescription = driveDescription;
			this.driveID = driveID;
			this.driveSizeInSectors = driveSizeInBlocks;
			this.driveSize = (driveSizeInBlocks * unitSize)/(1024*1024) ;
			this.sectors = sectors;
			this.unitSize = unitSize;
			freeSpaceList = new Vector(10);
			partitionList = new Vector(4);
                        raidSegmentList = new Vector();
			changeDeviceSharable = null;
		}

		/**
		 * Type 0 entries are unpartitioned free space and go to freeSpaceList; every other type
		 * counts as a real partition, and the method returns true in both cases.
		 */
		public boolean addPartition(Partition partition, boolean secondaryPartition)
		{
			if ( partition.getPartitionType() == 0 ) {
				// this is a free space
				freeSpaceList.addElement(partition);
			} else {
				partitionList.addElement(partition);
			}
		return true;
		}
                
                /**
                 * Accepts only partitions of type 207 and returns false for any other type, which
                 * is then stored nowhere.
                 */
                public boolean addRaidPartition (Partition partition)
		{
                    boolean res = false;
			if ( partition.getPartitionType() == 207 ) {
                            raidSegmentList.addElement(partition);
                            res = true;
			}
		return res;
		}
                
                public void clearRaidSegmentList()
                {
                    raidSegmentList.removeAllElements();
                }
                
		/**
		 * Getters hand out shallow copies, so callers can add or remove entries without changing
		 * this drive's lists.
		 */
		public Vector getRaidSegmentList()
		{
			return (Vector) raidSegmentList.clone();
		}
		
		/**
		 * Free-space entries come first, followed by the real partitions in the order they were
		 * added.
		 */
		public Vector getAllPartitionList()
		{
			Vector allPartitionList = (Vector) freeSpaceList.clone();
			
			for (int i=0; i < partitionList.size(); i++) {
			  Partition partition = (Partition) partitionList.elementAt(i);
			  allPartitionList.addElement(partition);
			}
		return allPartitionList;
		}
		
		public Vector getPartitionList()
		{
			return (Vector) partitionList.clone();
		}
		public Vector getfreeSpaceList()
		{
			return (Vector) freeSpaceList.clone();
		}
		
		/**
		 * Counts only the non-free-space entries added through addPartition.
		 */
		public int getNumberOfPartitions()
		{
			return partitionList.size();
		}

	/**
	 * Volumes in use are inserted at the front in the order met, skipping any already present
	 * because they span partitions, while free-space volumes (type 0) are appended at the end
	 * without a duplicate check. Example: partition A holds [V1, F1] and B holds [V1, V2]; V1 goes
	 * to slot 0, F1 is appended, the second V1 is skipped and V2 goes to slot 1, giving [V1, V2,
	 * F1].
	 */
	public synchronized Vector getVolumeList()
		{
			Vector volumes = new Vector(10,10);
			int contSpaces = 0;
			Volume tmpVol = null;
	
			for(int j=0; j< partitionList.size(); j++) {
			 Partition partition = (Partition) partitionList.elementAt(j);
		   Vector tmpVolumes = partition.getVolumeList();
	
		   for (int i = 0; i < tmpVolumes.size(); i++) {
			 tmpVol = (Volume) tmpVolumes.elementAt(i);
			 if (tmpVol.getVolumeType() != 0) {
			   // We don't want to show an object twice in the list
			   // This happens if it spans multiple partitions.
			   if (!volumes.contains(tmpVol)) {
				 volumes.insertElementAt(tmpVol,contSpaces++);
			   }
			 } else {
			   // No need to worry about spanning if the space is free
			   volumes.addElement(tmpVol);
			 }
		   }
			}
	
			return volumes;
		}
	
		public String getDriveDescription()
		{
			return driveDescription;
		}

		/**
		 * The description is expected to look like "[ V025- A2- D0]Name": each field starts two
		 * characters past its '[' or '-' delimiter, so this example yields vendor "V025", adapter
		 * "A2", drive number "D0" and name "Name".
		 */
		public String getVendorID()
		{
			int startBracketLoc = driveDescription.indexOf('[');
			int firstDashLoc = driveDescription.indexOf('-',startBracketLoc+1);
			return driveDescription.substring(startBracketLoc+2 , firstDashLoc);		
		}		

		public String getAdaptorNumber()
		{
			int startBracketLoc = driveDescription.indexOf('[');
			int firstDashLoc = driveDescription.indexOf('-',startBracketLoc+1);
			int secondDashLoc = driveDescription.indexOf('-',firstDashLoc+1);
			return driveDescription.substring(firstDashLoc+2 , secondDashLoc);		
		}
		
		public String getDriveNumber()
		{
			int startBracketLoc = driveDescription.indexOf('[');
			int firstDashLoc = driveDescription.indexOf('-',startBracketLoc+1);
			int secondDashLoc = driveDescription.indexOf('-',firstDashLoc+1);
			int endBracketLoc = driveDescription.indexOf(']',secondDashLoc+1);
			return driveDescription.substring(secondDashLoc+2 , endBracketLoc);
		}

		public String getDriveName()
		{
			int endBracketLoc = driveDescription.indexOf(']');
			return driveDescription.substring(endBracketLoc+1, driveDescription.length());
		}

		public long getDriveID()
		{
			return driveID;
		}
		
		public long getUnitSize()
		{
			return unitSize;
		}	   

		public long getDriveSize()
		{
			return driveSize;
		}
                
                public long getDriveSizeInBytes()
		{
			return driveSizeInSectors * unitSize;
		}

		/**
		 * Adds the top-level free-space entries in MB to the free-space volumes inside every
		 * partition, iterating over copies of the lists.
		 */
		public long getDriveFreeSpaceSize()
		{
			Vector partitionList = (Vector) this.partitionList.clone();
			Vector freeSpaceList = (Vector) this.freeSpaceList.clone();
                      	
			long freeSpace = 0;
			
			for (int j=0; j < freeSpaceList.size(); j++) {
		  		Partition tmpPartition = (Partition) freeSpaceList.elementAt(j);
		  		freeSpace+= tmpPartition.getPartitionSizeInMB();
	  		}
			for (int j=0; j < partitionList.size(); j++) {
				Partition tmpPartition = (Partition) partitionList.elementAt(j);
				Vector tmpVolumes = tmpPartition.getfreeSpaceList();
				for (int i = 0; i < tmpVolumes.size(); i++) {
					Volume tmpVolume = (Volume) tmpVolumes.elementAt(i);
					freeSpace +=tmpVolume.getVolumeSize();
				}
			}
			return freeSpace;
		}
                
                /**
                 * Same walk as getDriveFreeSpaceSize, with byte-valued sizes at both levels.
                 */
                public long getDriveFreeSpaceSizeInBytes()
		{  
			Vector partitionList = (Vector) this.partitionList.clone();
			Vector freeSpaceList = (Vector) this.freeSpaceList.clone();
                      	
			long freeSpace = 0;
			
			for (int j=0; j < freeSpaceList.size(); j++) {
		  		Partition tmpPartition = (Partition) freeSpaceList.elementAt(j);
		  		freeSpace+= tmpPartition.getPartitionSizeInBytes();
	  		}
			for (int j=0; j < partitionList.size(); j++) {
				Partition tmpPartition = (Partition) partitionList.elementAt(j);
				Vector tmpVolumes = tmpPartition.getfreeSpaceList();
				for (int i = 0; i < tmpVolumes.size(); i++) {
					Volume tmpVolume = (Volume) tmpVolumes.elementAt(i);
					freeSpace +=tmpVolume.getVolumeSizeInBytes();
				}
			}
			return freeSpace;
		}
                
                /**
                 * Counts only the top-level free-space entries, not free space inside partitions.
                 */
                public long getDriveUnpartitionedSizeInBytes()
		{   
			Vector freeSpaceList = (Vector) this.freeSpaceList.clone();
                      	
			long freeSpace = 0;
			for (int j=0; j < freeSpaceList.size(); j++) {
		  		Partition tmpPartition = (Partition) freeSpaceList.elementAt(j);
		  		freeSpace+= tmpPartition.getPartitionSizeInBytes();
	  		}
			return freeSpace;
		}
		
		/**
		 * Sums free space only inside partitions of type 105; getDriveLegacyFreeSpaceSizeInBytes
		 * does the same for type 101.
		 */
		public long getDriveNSSFreeSpaceSizeInBytes()
		{
			Vector partitionList = (Vector) this.partitionList.clone();
                      	
			long freeSpace = 0;
			
			for (int j=0; j < partitionList.size(); j++) {
				Partition tmpPartition = (Partition) partitionList.elementAt(j);
                                if ( tmpPartition.getPartitionType() == 105 ) {
                                    Vector tmpVolumes = tmpPartition.getfreeSpaceList();
                                    for (int i = 0; i < tmpVolumes.size(); i++) {
                                            Volume tmpVolume = (Volume) tmpVolumes.elementAt(i);
                                            freeSpace +=tmpVolume.getVolumeSizeInBytes();
                                    }
                                }  
			}
			return freeSpace;
		}
                
                public long getDriveLegacyFreeSpaceSizeInBytes()
		{
			Vector partitionList = (Vector) this.partitionList.clone();
                      	
			long freeSpace = 0;
			
			for (int j=0; j < partitionList.size(); j++) {
				Partition tmpPartition = (Partition) partitionList.elementAt(j);
                                if ( tmpPartition.getPartitionType() == 101 ) {
                                    Vector tmpVolumes = tmpPartition.getfreeSpaceList();
                                    for (int i = 0; i < tmpVolumes.size(); i++) {
                                            Volume tmpVolume = (Volume) tmpVolumes.elementAt(i);
                                            freeSpace +=tmpVolume.getVolumeSizeInBytes();
                                    }
                                }  
			}
			return freeSpace;
		}

        public void resetFreeSpaceNum()
        {
            freeSpaceNum = 0;
        }

    /**
     * The counter is incremented before use, so the first name after a reset ends in "-1", the
     * next in "-2", each prefixed by the drive ID in hex.
     */
    public String getNextFreeSpaceName()
		{
			StringBuffer freeSpaceNextNum = new StringBuffer();
			freeSpaceNextNum.append(StorageMain.toHexString(getDriveID()));
			freeSpaceNextNum.append("-");

			freeSpaceNum = freeSpaceNum + 1;
			freeSpaceNextNum.append(String.valueOf(freeSpaceNum));

			return freeSpaceNextNum.toString();
		}

            public void setSharable(boolean flag)
            {
                    deviceSharable = flag;
            }

            public boolean getSharable()
            {
                    return deviceSharable;
            }
		
		public void setIsSysDevice(boolean flag)
		{
			isSysDevice = flag;
		}
		
		public boolean getIsSysDevice()
		{
			return isSysDevice;
		}

		public void setContainsSBDPartition(boolean flag)
		{
			containsSBDPartition = flag;
		}
		
		public boolean getContainsSBDPartition()
		{
			return containsSBDPartition;
		}
		
		public boolean getIsRaidDevice()
		{
				return isRaidDevice;
		}
		public void setIsRaidDevice(boolean isRaidDev)
		{
				isRaidDevice = isRaidDev;
		}

		public boolean getRaidRestripeFlag()
		{
			return raidRestripeFlag;
		}
		public void setRaidRestripeFlag(boolean flag)
		{
			raidRestripeFlag = flag;
		}
		
                public void setRaidSegmentSize(long segSize)
                {
                        raidSegmentSize = segSize;
                }
		/**
		 * Truncates to whole megabytes, e.g. 1,572,864 bytes returns 1.
		 */
		public long getRaidSegmentSize()
		{
			return raidSegmentSize/(1024*1024);
		}
                public long getRaidSegmentSizeInBytes()
		{
			return raidSegmentSize;
		}
                public void setRaidStripeSize(long stripeSize)
                {
                        raidStripeSize = stripeSize;
                }
		public long getRaidStripeSize()
		{
			return raidStripeSize;
		}
		
		public void setRaidType(int type)
		{
			raidType = type;
		}
                /**
                 * Matches case-insensitively against the localized type names; a string that
                 * matches none leaves raidType unchanged.
                 */
                public void setRaidType(String type)
		{
			if(type.equalsIgnoreCase(adminRes.getString("raidType0")))
                            raidType = 0;
                        else if(type.equalsIgnoreCase(adminRes.getString("raidType1")))
                            raidType = 1;
                        else if(type.equalsIgnoreCase(adminRes.getString("raidType5")))
                            raidType = 5;
		}
		
		public int getRaidType()
		{
			return raidType;
		}
		
		/**
		 * Returns null for a raidType other than 0, 1 or 5; a drive whose type was never set reads
		 * as 0 here.
		 */
		public String getRaidTypeString()
		{
			String type = null;
			switch (raidType)
			{
				case MM_RAID_0 :
					type = adminRes.getString("raidType0");
					break;
				case MM_RAID_1 :
					type = adminRes.getString("raidType1");
					break;
				case MM_RAID_5 :
					type = adminRes.getString("raidType5");
					break;
			}
			return type;
		}
	
		public void clearChangeDeviceSharableStatus ()
		{
			changeDeviceSharable = null;
		}
		
		public Boolean getChangeDeviceSharableStatus()
		{
			return changeDeviceSharable;
		}
		
		public void setChangeDeviceSharableStatus(boolean status)
		{
			changeDeviceSharable = new Boolean(status);
		}
	
		public void printInfo()
		{
			System.out.println("\n\nDrive name = " + driveDescription + " \n Drive size = " + driveSize);
			for (int j=0; j < partitionList.size(); j++) {
					 Partition partition = (Partition) partitionList.elementAt(j);
					 partition.printInfo();
			}
		}


}
