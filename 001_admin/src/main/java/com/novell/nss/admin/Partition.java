package com.novell.nss.admin;

import java.util.Vector;

/**
 * A partition on a DiskDrive. Sizes and offsets are counted in the drive's units (getUnitSize).
 * Volumes live in volumeList, and unallocated areas live in freeSpaceList as FREE_SPACE volumes.
 */
public class Partition implements Cloneable
{

    // ~ Static fields/initializers
    // ---------------------------------------------

    private static final NSSAdminTools adminRes = new NSSAdminTools();

    // ~ Instance fields
    // ------------------------------------------------------

    private final int MAX_VOL_NUMBER = 16;

    // Just indicate the partition type fields, Volume type has been set up in
    // the VolumeSegment
    public static final int DOS = 1;
    /**
     * These are the values held in partitionType and switched on in the constructor and in
     * getTypeString. getTypeString shows any other value with the unknown-type label.
     */
    public static final int NETWARE_TRADITIONAL = 101;
    public static final int NETWARE_NSS = 105;
    public static final int ORION_SBD = 173;
    public static final int REMOTE_DEVICE = 174; // Remote_Disk_ID
    public static final int VIRTUAL_DEVICE = 207; // Orion Remote_Disk_ID
    public static final int FREE_SPACE = 0;
    // For Partition Type
    // Just need indicate the partition type here, and put in the
    // partition_type field
    private int partitionType = 0;
    /**
     * Must not be null. Every byte and MB conversion, and setting the SYS flag, goes through this
     * drive.
     */
    private DiskDrive diskDrive = null;
    private String description = null; // "NSS " or "NetWare "?
    private String label = null;
    private long firstSectorOffset;
    // The actual Partition size(include the Hot Fix and data)
    private long partitionSize = 0;
    // usable data size in the partition, only the left free space same as the
    // partition size
    private long dataSize = 0;
    // the size of Hotfix ...(part of the partition size)
    private long hotFixSize = 0;
    // Used for the NW5 compatible volumes
    private long hotFixAvailSize = 0;
    // Used to track the partilion where this free space has come from
    // this is useful to merge the free space partition when the volume
    // has been deleted.
    private Partition freeSpacePartFrom = null;
    private long mirrorID = 0;
    private long hotFixID = 0;
    private long logicalPartID = 0;
    // this is for the software mirror devices.
    private long partID = 0;
    // still take the RAID level into consideration.
    // just use one Volume in the list while creating, since it is easy to
    // specify the volume attribute to fit the requirement(not auto by software)
    // And after creation of volume, if secede/expand, according to the free
    // space attributes(other than volume object)
    // form the inputDrive of extending creation, we will know exactly the way
    // of
    // extending. For each volume, there can be several segments(chunks of
    // free space from difference disks), even for NW5 compatible partitions.
    // But for Novell traditional partitions, there will be only one segment,
    // and
    // according to the volume ID, we will build up the new volume
    private long raidDeviceID = -1;
    // for assigning the name to the free space.
    private long freeSpaceNum = 0;
    // For all kinds of volume. Each partition could contain several volumes,
    // depending on whether this is NW traditional or other's partition...
    private Vector freeSpaceList = null;
    private Vector volumeList = null;
    private Partition mirrorPartition = null;

    // ~ Constructors
    // -----------------------------------------------------------

    Partition(DiskDrive whichDrive, int newType, String desc, long newSize,
            long offset, long ID, long hotFixID, long mirrorID,
            long logicalPartID, long dataSize, long hotFixSize,
            long raidDeviceID)
    {

        /* Just for general initialization */
        this.partitionType = newType;
        this.diskDrive = whichDrive;
        this.partID = ID;
        this.hotFixID = hotFixID;
        this.mirrorID = mirrorID;
        this.logicalPartID = logicalPartID;
        this.raidDeviceID = raidDeviceID;
        this.description = desc;
        this.partitionSize = newSize;
        this.firstSectorOffset = offset;
        this.dataSize = dataSize;
        this.hotFixSize = hotFixSize;

        this.freeSpacePartFrom = null;

        // Each partition type gets its own list setup. Only the NetWare types start with one
        // free-space volume covering dataSize from offset 0. Every other type starts with both
        // lists empty.
        switch (this.partitionType)
        {

        // Okay, now this partition can only have unused space to
        // be divided for new partitions.

        // Partition other than the Filesystem and Legacy,

        // Base on the volume type, we will create the right segment
        case FREE_SPACE:
        {
            // this is the free space fragment before using, so no free space
            // volume is created for it.
            this.freeSpaceList = new Vector(1);
            this.volumeList = new Vector(1);
        }
            break;
        case NETWARE_TRADITIONAL:
        case NETWARE_NSS:
        {
            // Create the free space volume.
            Volume vol = new Volume(null, FREE_SPACE);
            // Create the volume segment covering the whole data area
            // Then assigned that segment to the volume
            VolumeSegment volSeg = new VolumeSegment(this, FREE_SPACE,
                    this.dataSize, // free left size
                    0);// NW partition's volume segment starts
                       // from the very beginning.
            vol.addVolumeSegment(volSeg);
            // Then add the volume in the free space list
            this.freeSpaceList = new Vector(10, 0);
            this.freeSpaceList.addElement(vol);
            // Now we have the free space fill with the free space for a NW
            // partition
            // Create the volume list also.
            this.volumeList = new Vector(MAX_VOL_NUMBER, 0);
            break;
        }
        case DOS:
        case VIRTUAL_DEVICE:
        case REMOTE_DEVICE:
        {
            // The original free space bock.
            // No need to store current free size . Just for allocation here
            this.freeSpaceList = new Vector(1);
            // Nothing in the volume list
            this.volumeList = new Vector(1);
        }
            break;
        case ORION_SBD:
        {
            // Only one ORION_SBD partition is allowed in one drive
            // Reset the diskDrive object with the boolean value;
            whichDrive.setContainsSBDPartition(true);
            // The original free space block.
            // No need to store current free size . Just for allocation here
            this.freeSpaceList = new Vector(1);
            // Nothing in the volume list
            this.volumeList = new Vector(1);
        }
            break;
        default:
        {
            // Unknown types are treated as DOS partitions
            this.partitionType = DOS;
            // FIXME: Need to add more type for internal partitioning

            this.freeSpaceList = new Vector(1);
            // Nothing in the volume list
            this.volumeList = new Vector(1);
            break;
        }
        }

        return;

    }

    // Clone it for the creation of a partition and
    // free space combination after successfully creation
    public Object clone()
    {
        Partition cloneOne;

        // The copy is built through the constructor. For NetWare types that creates a fresh
        // whole-area free-space volume, which the next lines then replace with copies of this
        // partition's own lists. For ORION_SBD it marks the drive again. hotFixAvailSize and
        // freeSpaceNum are not copied, so they start at 0.
        cloneOne = new Partition(this.diskDrive, this.partitionType,
                this.description, this.partitionSize, this.firstSectorOffset,
                this.partID, this.hotFixID, this.mirrorID, this.logicalPartID,
                this.dataSize, this.hotFixSize, this.raidDeviceID);
        cloneOne.mirrorPartition = this.mirrorPartition;
        // Vector.clone copies only the list, so the clone holds the same Volume objects as this
        // partition. Adding or removing entries stays separate, but changes to a Volume show up in
        // both.
        cloneOne.freeSpaceList = (Vector) this.freeSpaceList.clone();
        cloneOne.volumeList = (Vector) this.volumeList.clone();
        cloneOne.freeSpacePartFrom = this.freeSpacePartFrom;
        cloneOne.label = this.label;
        return cloneOne;
    }

    // Add the volume segment by passing in the total size;
    // No need for the other logical partition, since this is just for
    // testing.
    // Because all the actual function are on the storage set
    // or for the Volume, so don't need too thick functionality on the parition
    // class.
    public Volume addVolume(String name, long size, long offset)
    {
        // All detecting for the validity of this volume segment has been used.
        // Then just add one Volume Segment to us. If the size can't fit,
        // will not come here.
        Volume vol = new Volume(name, this.partitionType);
        addVolumeSegment(vol, size, offset);
        // Add another volume into the volumeList.
        this.volumeList.addElement(vol);
        if (vol.isSYSVolume()) {
            // Adding a SYS volume marks the whole drive as a system device. Nothing in this class
            // clears that flag.
            this.diskDrive.setIsSysDevice(true);
        }
        return vol;
    }

    /**
     * Unlike the sized overload, this only appends the volume. No free space is carved out, there
     * is no SYS check and no duplicate check.
     */
    public void addVolume(Volume vol)
    {
        this.volumeList.addElement(vol);
    }

    // Add one volume segment, the size is the condition for allocating
    // the volume segment
    // offset is where the volume segment begin.
    public void addVolumeSegment(Volume vol, long size, long offset)
    {
        vol.addVolumeSegment(new VolumeSegment(this, 0, size,
                offset));

        // FIXME: the actual fit for a volume (take the RAID type into
        // consideration)

        // Now we need to change others previous volume for the change
        // desired. the
        // two volumes, one is used for allocation, and another is free
        // space contained this space for the allocation.
        for (int index = 0; index < freeSpaceList.size(); index++)
        {
            // Only the first segment of each free-space volume is read. Every free-space volume
            // built in this class holds exactly one segment.
            Volume tmpVolume = (Volume) (freeSpaceList.elementAt(index));
            VolumeSegment tmpSegment = (VolumeSegment) tmpVolume
                    .getVolumeSegmentList().elementAt(0);
            long allocatedStartOffset = offset;
            long allocatedEndOffset = offset + size;
            long freeSpaceStart = tmpSegment.getOffset();
            long freeSpaceEnd = tmpSegment.getOffset()
                    + tmpSegment.getSizeInSector();

            // A free-space piece overlaps the allocation when the half-open ranges [offset, offset
            // + size) and [start, start + length) intersect; ranges that only touch end to start
            // do not overlap. Example: free space at 100 with 400 sectors is [100, 500);
            // allocating 100 sectors at 200 gives [200, 300), so the two overlap.
            if ((allocatedEndOffset > freeSpaceStart)
                    && (allocatedStartOffset < freeSpaceEnd))
            {
                // First remove the orignal Free space volume
                // not like before, we will not devide the free space volume
                // if allocated segment is in the middle of the one segment,
                // the drawback is it may create fragments for the free space
                this.freeSpaceList.removeElement(tmpVolume);

                // Prepare two free space volume which records the left
                // free spaces
                // And the left space is put in two free space volume.
                // For the beginning part of the free space volume.
                if (allocatedStartOffset > freeSpaceStart)
                {
                    // The part of the free space before the allocation becomes its own FREE_SPACE
                    // volume. In the example it starts at 100 with 200 - 100 = 100 sectors.
                    VolumeSegment newGuySeg1 = new VolumeSegment(this,
                            0, allocatedStartOffset
                                    - freeSpaceStart, freeSpaceStart);
                    Volume newGuyVol1 = new Volume(null, FREE_SPACE);
                    newGuyVol1.addVolumeSegment(newGuySeg1);
                    this.freeSpaceList.addElement(newGuyVol1);
                }
                // For the left free space volume.
                if (allocatedEndOffset < freeSpaceEnd)
                {
                    // The part after the allocation becomes another FREE_SPACE volume. In the
                    // example it starts at 300 with 500 - 300 = 200 sectors. Both new pieces are
                    // appended to the list this loop walks, but they lie outside the allocated
                    // range, so the overlap test is false when the loop reaches them.
                    VolumeSegment newGuySeg2 = new VolumeSegment(this,
                            0, freeSpaceEnd
                                    - allocatedEndOffset, allocatedEndOffset);
                    Volume newGuyVol2 = new Volume(null, FREE_SPACE);
                    newGuyVol2.addVolumeSegment(newGuySeg2);
                    this.freeSpaceList.addElement(newGuyVol2);
                }
            }
        }
        return;
    }

    public Partition getFreeSpacePartFrom()
    {
        Partition ret = null;
        if (this.freeSpacePartFrom != null) {
            // Callers get a copy, not the stored partition. Its lists are shallow copies, so the
            // Volume objects are still shared.
            ret = (Partition) this.freeSpacePartFrom.clone();
        }
        return ret;
    }

    public void setFreeSpacePartFrom(Partition part)
    {
        this.freeSpacePartFrom = part;
    }

    public void setMirrorPartition(Partition mirrorPartition)
    {
        this.mirrorPartition = mirrorPartition;
    }

    public Partition getMirrorPartition()
    {
        return this.mirrorPartition;
    }

    public void setHotFixID(long ID)
    {
        this.hotFixID = ID;
    }

    public long getHotFixID()
    {
        return this.hotFixID;
    }

    public void setHotFixSize(long size)
    {
        this.hotFixSize = size;
    }

    public void setHotFixSizeInBytes(long size)
    {
        long unitSize = this.diskDrive.getUnitSize();
        // This rounds up to whole drive units. With a 512-byte unit, 1000 bytes gives (1000 + 511)
        // / 512 = 2 units. The unit size must be positive.
        this.hotFixSize = (size + (unitSize - 1)) / unitSize;
    }

    public long getHotFixSize()
    {
        return this.hotFixSize;
    }

    // Normally, this is used for the NW5 compatible partition(hotfix reverted)
    public long getHotFixSizeInMB()
    {
        // Multiplying before dividing keeps precision, and integer division drops any partial MB.
        // 2048 units of 512 bytes is 1048576 bytes, which is 1 MB.
        return (this.hotFixSize * this.diskDrive.getUnitSize() / (1048576));
    }

    // Normally, this is used for the NW5 compatible partition(hotfix reverted)
    public long getHotFixSizeInBytes()
    {
        return (this.hotFixSize * this.diskDrive.getUnitSize());
    }

    // Just the percent string to show the size of the Hotfix.
    public String getHotFixPercent()
    {
        // Shows the hot fix area as a share of the whole partition, with both sides in bytes.
        return (StorageMain.getPercentString(getHotFixSizeInBytes(),
                getPartitionSizeInBytes()));
    }

    public void setHotFixAvailSize(long size)
    {
        this.hotFixAvailSize = size;
    }

    public long getHotFixAvailSize()
    {
        return this.hotFixAvailSize;
    }

    public void setDataSizeInMB(long newSize)
    {
        // 1048576 / unitSize is taken first, so the result is exact only when the unit size
        // divides 1 MiB. With 512-byte units, 1 MB = 2048 units.
        this.dataSize = newSize * (1048576 / this.diskDrive.getUnitSize());
    }

    public void setDataSize(long newSize)
    {
        this.dataSize = newSize;
    }

    public long getDataSize()
    {
        return this.dataSize;
    }

    // The Partition could be both NW partition or other partition.
    // For most cases, it is a partition meaning
    public long getDataSizeInBytes()
    {
        return (this.dataSize * this.diskDrive.getUnitSize());
    }

    public long getDataSizeInMB()
    {
        return (this.dataSize * this.diskDrive.getUnitSize() / (1048576));
    }

    // For the mirror command here. Only software mirror partition
    // could have and recognize this?? How about the other's one?
    public void setMirrorID(long ID)
    {
        this.mirrorID = ID;
    }

    public long getMirrorID()
    {
        return this.mirrorID;
    }

    // for use in select session!
    public String getPartitionName()
    {
        StringBuffer name = new StringBuffer();
        name.append(getTypeString(this.partitionType));
        name.append(" - ");

        name.append(new StringBuffer()
                .append(adminRes.getString("PartitionType")).append(":")
                .toString());
        name.append(StorageMain.toHexString(getPartID()));

        return name.toString();
    }

    // for use in select session!
    public String getUnpartitionedName()
    {
        StringBuffer name = new StringBuffer();
        name.append(adminRes.getString("unpartType"));
        name.append(" - ");

        name.append(new StringBuffer()
                .append(adminRes.getString("DeviceType")).append(":")
                .toString());

        // The number comes from the drive's counter, not from this partition's freeSpaceNum.
        name.append(this.getDiskDrive().getNextFreeSpaceName());

        return name.toString();
    }

    public void resetFreeSpaceNum()
    {
        freeSpaceNum = 0;
        return;
    }

    // for use in select session!
    public String getNextFreeSpaceName()
    {
        StringBuffer name = new StringBuffer();
        name.append(getTypeString(this.partitionType));
        name.append(" - ");

        // A non-zero mirror ID supplies the hex number in the name. Otherwise the partition ID is
        // used.
        long freeSpaceNumTmp = this.getMirrorID();

        if (freeSpaceNumTmp == 0)
        {
            name.append(new StringBuffer()
                    .append(adminRes.getString("PartitionType")).append(":")
                    .toString());
            freeSpaceNumTmp = this.getPartID();
        } else
        {
            name.append(new StringBuffer())
                    .append(adminRes.getString("MirrorType")).append(":")
                    .toString();
        }

        name.append(StorageMain.toHexString(freeSpaceNumTmp));
        name.append("-");
        // The counter goes up before it is appended, so the first name ends in "-1". Every call
        // uses a new number until resetFreeSpaceNum sets it back to 0.
        freeSpaceNum++;
        name.append(String.valueOf(freeSpaceNum));

        return name.toString();
    }

    public static String getTypeString(int type)
    {
        String typeStr = null;

        switch (type)
        {
        case DOS:
        {
            typeStr = adminRes.getString("partTypeDOS");
            break;
        }
        case NETWARE_TRADITIONAL:
        {
            typeStr = adminRes.getString("partTypeLegacy");
            break;
        }
        case NETWARE_NSS:
        {
            typeStr = adminRes.getString("partTypeNSS");
            break;
        }
        case REMOTE_DEVICE:
        {
            typeStr = adminRes.getString("RemoteType");
            break;
        }
        case VIRTUAL_DEVICE:
        {
            typeStr = adminRes.getString("VirtualType");
            break;
        }
        case ORION_SBD:
        {
            typeStr = adminRes.getString("OrionSBDType");
            break;
        }
        case FREE_SPACE:
        {
            typeStr = adminRes.getString("partTypeFreeSpace");
            break;
        }
        default:
        {
            typeStr = adminRes.getString("partTypeUnknown");
            break;
        }
        }

        return (typeStr);
    }

    public DiskDrive getDiskDrive()
    {
        return (this.diskDrive);
    }

    public void setOffset(long offset)
    {
        this.firstSectorOffset = offset;
    }

    public void setRaidID(long ID)
    {
        this.raidDeviceID = ID;
    }

    public long getRaidID()
    {
        return this.raidDeviceID;
    }

    public void setPartID(long ID)
    {
        this.partID = ID;
    }

    public long getPartID()
    {
        return this.partID;
    }

    public void setLogicalPartID(long logicalPartID)
    {
        this.logicalPartID = logicalPartID;
    }

    public long getLogicalPartID()
    {
        return this.logicalPartID;
    }

    public void setPartType(int newType)
    {
        this.partitionType = newType;
    }

    public void setPartLabel(String label)
    {
        this.label = label;
    }

    public void setDescription(String desc)
    {
        this.description = desc;
    }

    public long getOffset()
    {
        return (this.firstSectorOffset);
    }

    public long getOffsetInBytes()
    {
        return (this.firstSectorOffset * this.diskDrive.getUnitSize());
    }

    public int getPartitionType()
    {
        return (this.partitionType);
    }

    public long getPartitionSizeInMB()
    {
        return (this.partitionSize * this.diskDrive.getUnitSize() / (1048576));
    }

    public long getPartitionSizeInBytes()
    {
        return (this.partitionSize * this.diskDrive.getUnitSize());
    }

    public void setPartitionSizeInMB(long sizeInMB)
    {
        // Same conversion as setDataSizeInMB. For example, 10 MB with 512-byte units gives 10 *
        // 2048 = 20480 units.
        this.partitionSize = sizeInMB
                * (1048576 / this.diskDrive.getUnitSize());
    }

    public void setPartitionSizeInBytes(long sizeInBytes)
    {
        long unitSize = this.diskDrive.getUnitSize();
        this.partitionSize = (sizeInBytes + (unitSize - 1)) / unitSize;
    }

    public long getUsedSizeInMB()
    {
        long size = 0;
        Partition tmpPartition = null;
        VolumeSegment tmpSegment = null;

        switch (this.partitionType)
        {

        case NETWARE_TRADITIONAL:
        case NETWARE_NSS:
        // A FREE_SPACE partition starts with an empty volume list, so this gives 0 until volumes
        // are added.
        case FREE_SPACE:
        {
            // loop through the volume list to find all the segments.
            for (int i = 0; i < this.volumeList.size(); i++)
            {
                Vector tmpSegmentList = ((Volume) (this.volumeList
                        .elementAt(i))).getVolumeSegmentList();
                for (int j = 0; j < tmpSegmentList.size(); j++)
                {
                    tmpSegment = (VolumeSegment) tmpSegmentList.elementAt(j);
                    // A volume can hold segments from several partitions, so only segments whose
                    // partition ID equals this one's are counted. Other types count the whole
                    // partition as used.
                    if (tmpSegment.getPartition().getID() == this.getID())
                    {
                        size += tmpSegment.getSizeInMB();
                    }
                }
            }
            break;
        }
        default:
        {
            size = this.getPartitionSizeInMB();
        }
        }
        return (size);
    }

    public long getUsedSizeInBytes()
    {
        long size = 0;
        Partition tmpPartition = null;
        VolumeSegment tmpSegment = null;

        switch (this.partitionType)
        {

        case NETWARE_TRADITIONAL:
        case NETWARE_NSS:
        case FREE_SPACE:
        {
            // loop through the volume list to find all the segments.
            for (int i = 0; i < this.volumeList.size(); i++)
            {
                Vector tmpSegmentList = ((Volume) (this.volumeList
                        .elementAt(i))).getVolumeSegmentList();
                for (int j = 0; j < tmpSegmentList.size(); j++)
                {
                    tmpSegment = (VolumeSegment) tmpSegmentList.elementAt(j);
                    if (tmpSegment.getPartition().getID() == this.getID())
                    {
                        size += tmpSegment.getSizeInBytes();
                    }
                }
            }
            break;
        }
        default:
        {
            size = this.getPartitionSizeInBytes();
        }
        }
        return (size);
    }

    public long getPartitionSize()
    {
        return (this.partitionSize);
    }

    public void setPartitionSize(long newSize)
    {
        this.partitionSize = newSize;
    }

    public String getDescription()
    {
        return (this.description);
    }

    public String getPartLabel()
    {
        return this.label;
    }

    public long getID()
    {
        return (this.partID);
    }

    public Vector getVolumeList()
    {
        // The returned Vector is a shallow copy. Adding or removing entries in it does not change
        // this partition.
        return (Vector) this.volumeList.clone();
    }

    // For the "partition" type cases.
    // now this volume list maybe uncontined ones.
    // We also just make a copy of the volume list.
    public void setVolumeList(long ignore, Vector newVolumeList)
    {
        this.volumeList.removeAllElements();
        // The first argument is not used. The stored list is a copy, so later changes to the
        // caller's Vector do not reach this partition.
        this.volumeList = (Vector) newVolumeList.clone();
    }

    public Vector getfreeSpaceList()
    {
        return (Vector) this.freeSpaceList.clone();
    }

    public void setfreeSpaceList(long ignore, Vector newfreeSpaceList)
    {
        this.freeSpaceList.removeAllElements();
        this.freeSpaceList = (Vector) newfreeSpaceList.clone();
    }

    public boolean containVolume(Volume checkVol)
    {
        for (int volIndex = 0; volIndex < this.volumeList.size(); volIndex++)
        {
            Volume curVol = (Volume) this.volumeList.elementAt(volIndex);
            // Volumes are matched by name with equals, not by identity. A different Volume object
            // with the same name counts as contained.
            if (curVol.getVolumeName().equals(checkVol.getVolumeName()))
            {
                return (true);
            }
        }
        return (false);
    }

    public boolean hasVolume()
    {
        if (this.volumeList.size() < 1)
        {
            return false;
        } else
        {
            return true;
        }
    }

    public void printInfo()
    {
        System.out.println("           Parition type:"
                + getTypeString(this.partitionType));
        long sizeInMB = this.partitionSize * this.diskDrive.getUnitSize()
                / (1048576);
        System.out.println("           With sizeInMB:" + sizeInMB);
        System.out.println("           With size in Sector:"
                + this.partitionSize);
        System.out.println("           Data size in Sector:" + this.dataSize);
        System.out.println("           Sector offset:" + this.firstSectorOffset);
        System.out.println("           OBID: " + this.partID);
        Volume tmpVol;
        for (int i = 0; i < this.volumeList.size(); i++)
        {
            tmpVol = (Volume) this.volumeList.elementAt(i);
            System.out.println("\n The number " + i + " volume :: \n");
            tmpVol.printInfo();
        }
        for (int i = 0; i < this.freeSpaceList.size(); i++)
        {
            tmpVol = (Volume) this.freeSpaceList.elementAt(i);
            System.out.println("\n The number " + i + " Free Space vol :: ");
            tmpVol.printInfo();
        }
    }

}
