package com.novell.nss.admin;

import com.novell.nss.c1common.xmlElement;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The storage inventory of the current server, read from the server by initialize(): its
 * devices (with RAID members and unpartitioned space), their partitions, the pools and
 * traditional volumes in the partitions with their free space, the NSS volumes of the pools and
 * the features of each logical storage system. Sizes and offsets are in the drives' sectors.
 */
public class StorageConfiguration
{
	private final static NSSAdminTools adminRes = new NSSAdminTools();

	/** Unpartitioned runs of this many bytes or less (the space before the first partition) are not listed. */
	private final static long MIN_FREE_BYTES = 1024 * 1024;

	private Vector diskDrives = null;
	private Vector logicalVolumes = new Vector();
	private Vector lssFeatures = new Vector();

	public StorageConfiguration()
	{
	}

	private static String text(xmlElement parent, String key)
	{
		xmlElement e = parent.getTagElement(NSSAdminTools.getXMLTag(key));
		return (e == null) ? null : e.getTagValue();
	}

	private long number(xmlElement parent, String key)
	{
		return stringToLong(text(parent, key));
	}

	/** The children of element with the given tag key, in order. */
	private static Vector children(xmlElement element, String key)
	{
		Vector list = new Vector();
		if (element == null)
			return list;
		String name = NSSAdminTools.getXMLTag(key);
		element.resetNextTagCursor();
		for (xmlElement e = element.getNextTag(); e != null; e = element.getNextTag())
			if (name.equals(e.getTagName()))
				list.addElement(e);
		return list;
	}

	/**
	 * Reads the inventory again. Returns 0, or -1 when the device or partition list could not be
	 * read (the lists are then empty).
	 */
	public int initialize()
	{
		BuildServerMessage bsm = StorageMain.buildServerMessage;
		diskDrives = new Vector();
		logicalVolumes = new Vector();
		lssFeatures = new Vector();

		xmlElement devices = bsm.listDevices();
		xmlElement partitions = (devices == null) ? null : bsm.listPartitions();
		if (partitions == null)
			return -1;

		Hashtable drivesByID = new Hashtable();
		Vector deviceList = children(devices, "TAG_DEVICEINFO");
		for (int i = 0; i < deviceList.size(); i++)
		{
			xmlElement d = (xmlElement) deviceList.elementAt(i);
			long sectors = number(d, "TAG_SECTORS");
			DiskDrive drive = new DiskDrive(text(d, "TAG_DEVICENAME"), number(d, "TAG_DEVICEID"), sectors,
					number(d, "TAG_UNITSIZE"), 0, sectors);
			drive.setSharable("yes".equalsIgnoreCase(text(d, "TAG_DEVICESHARED")));
			xmlElement raid = d.getTagElement(NSSAdminTools.getXMLTag("TAG_DEVICERAID"));
			if (raid != null)
			{
				drive.setIsRaidDevice(true);
				drive.setRaidType(stringToInt(text(raid, "TAG_RAIDTYPE")));
				drive.setRaidStripeSize(number(raid, "TAG_STRIPESIZE"));
				drive.setRaidSegmentSize(number(raid, "TAG_ELEMENTSIZE"));
				drive.setRaidRestripeFlag(number(raid, "TAG_RESTRIPEFLAG") > 0);
			}
			diskDrives.addElement(drive);
			drivesByID.put(new Long(drive.getDriveID()), drive);
		}

		Hashtable volumesByName = new Hashtable();
		Hashtable used = new Hashtable();
		Vector partitionList = children(partitions, "TAG_PARTITIONINFO");
		for (int i = 0; i < partitionList.size(); i++)
		{
			xmlElement p = (xmlElement) partitionList.elementAt(i);
			DiskDrive drive = (DiskDrive) drivesByID.get(new Long(number(p, "TAG_DEVICEID")));
			if (drive == null)
				continue;
			long size = number(p, "TAG_NUMSECTORS");
			long hotFix = Math.max(0, number(p, "TAG_HOTFIXSIZE"));
			long raidID = (text(p, "TAG_RAIDID") == null) ? -1 : number(p, "TAG_RAIDID");
			Partition part = new Partition(drive, stringToInt(text(p, "TAG_PARTITIONTYPE")), text(p, "TAG_PARTITIONNAME"),
					size, number(p, "TAG_STARTINGSECTOR"), number(p, "TAG_PARTITIONID"), Math.max(0, number(p, "TAG_HOTFIXID")),
					Math.max(0, number(p, "TAG_MIRRORID")), Math.max(0, number(p, "TAG_LOGICALPARTITIONID")), size - hotFix, hotFix, raidID);
			if (text(p, "TAG_LABEL") != null)
				part.setPartLabel(text(p, "TAG_LABEL"));
			drive.addPartition(part, false);
			addUsed(used, drive, part.getOffset(), size);
			if (raidID >= 0 && drivesByID.get(new Long(raidID)) != null)
				((DiskDrive) drivesByID.get(new Long(raidID))).addRaidPartition(part);

			// the pools or traditional volumes in the partition
			Vector entries = children(p.getTagElement(NSSAdminTools.getXMLTag("TAG_VOLUMES")), "TAG_VOLUMEENTRY");
			for (int j = 0; j < entries.size(); j++)
			{
				xmlElement v = (xmlElement) entries.elementAt(j);
				String name = text(v, "TAG_VOLUMENAME");
				long volSectors = number(v, "TAG_VOLNUMSECTORS");
				long volOffset = number(v, "TAG_VOLSTARTINGSECTOR");
				Volume vol = (Volume) volumesByName.get(name);
				if (vol == null)
					volumesByName.put(name, part.addVolume(name, volSectors, volOffset));
				else
				{
					part.addVolumeSegment(vol, volSectors, volOffset);
					part.addVolume(vol);
				}
			}
		}
		addUnpartitionedSpace(used);

		Vector volumes = getVolumeList(false);
		for (int i = 0; i < volumes.size(); i++)
		{
			Volume vol = (Volume) volumes.elementAt(i);
			if (vol.getVolumeType() != Partition.NETWARE_NSS)
				continue;
			PoolProperties pool = bsm.getPoolProperties(vol.getVolumeName());
			Vector names = (pool == null) ? new Vector() : pool.getVolList();
			for (int j = 0; j < names.size(); j++)
			{
				LogicalVolume lv = new LogicalVolume((String) names.elementAt(j));
				lv.setLogicalVolumePoolName(vol.getVolumeName());
				logicalVolumes.addElement(lv);
			}
		}

		Vector lss = children(bsm.getLSSInfo(), "TAG_LSSINFO");
		for (int i = 0; i < lss.size(); i++)
		{
			xmlElement l = (xmlElement) lss.elementAt(i);
			lssFeatures.addElement(new LSSFeature(stringToInt(text(l, "TAG_LSSTYPE")), number(l, "TAG_POOLSUPPORTEDFEATURES"),
					number(l, "TAG_POOLCHANGEABLEFEATURES"), number(l, "TAG_VOLSUPPORTEDFEATURES"),
					number(l, "TAG_VOLDEFAULTFEATURES"), number(l, "TAG_VOLCHANGEABLEFEATURES")));
		}
		return 0;
	}

	/** Records the sectors [offset, offset + size) of a drive as partitioned. */
	private static void addUsed(Hashtable used, DiskDrive drive, long offset, long size)
	{
		Vector runs = (Vector) used.get(drive);
		if (runs == null)
			used.put(drive, runs = new Vector());
		int i = 0;
		while (i < runs.size() && ((long[]) runs.elementAt(i))[0] < offset)
			i++;
		runs.insertElementAt(new long[] { offset, offset + size }, i);
	}

	/** Adds each unpartitioned run of a drive as a free space partition (type 0). */
	private void addUnpartitionedSpace(Hashtable used)
	{
		for (int i = 0; i < diskDrives.size(); i++)
		{
			DiskDrive drive = (DiskDrive) diskDrives.elementAt(i);
			Vector runs = (Vector) used.get(drive);
			long unit = (drive.getUnitSize() > 0) ? drive.getUnitSize() : 512;
			long start = 0;
			for (int j = 0; j <= ((runs == null) ? 0 : runs.size()); j++)
			{
				long end = (runs == null || j == runs.size()) ? drive.getDriveSizeInBytes() / unit : ((long[]) runs.elementAt(j))[0];
				if ((end - start) * unit > MIN_FREE_BYTES)
					drive.addPartition(new Partition(drive, Partition.FREE_SPACE, adminRes.getString("unpartType"),
							end - start, start, 0, 0, 0, 0, end - start, 0, -1), false);
				if (runs != null && j < runs.size())
					start = Math.max(start, ((long[]) runs.elementAt(j))[1]);
			}
		}
	}

	/** The devices, or null before the first successful initialize. */
	public Vector getDiskDriveList()
	{
		return diskDrives;
	}

	/** The partitions of all devices; with includeFreeSpace also the unpartitioned space. */
	public Vector getPartitionList(boolean includeFreeSpace)
	{
		if (diskDrives == null)
			return null;
		Vector list = new Vector();
		for (int i = 0; i < diskDrives.size(); i++)
		{
			DiskDrive drive = (DiskDrive) diskDrives.elementAt(i);
			Vector parts = includeFreeSpace ? drive.getAllPartitionList() : drive.getPartitionList();
			for (int j = 0; j < parts.size(); j++)
				list.addElement(parts.elementAt(j));
		}
		return list;
	}

	/** The unpartitioned space of all devices (partitions of type 0). */
	public Vector getPartitionFreeSpaceList()
	{
		Vector list = new Vector();
		for (int i = 0; diskDrives != null && i < diskDrives.size(); i++)
		{
			Vector free = ((DiskDrive) diskDrives.elementAt(i)).getfreeSpaceList();
			for (int j = 0; j < free.size(); j++)
				list.addElement(free.elementAt(j));
		}
		return list;
	}

	/** The free space inside partitions (volumes of type 0 with at least one segment). */
	public Vector getVolumeFreeSpaceList()
	{
		Vector list = new Vector();
		Vector parts = getPartitionList(false);
		for (int i = 0; parts != null && i < parts.size(); i++)
		{
			Vector free = ((Partition) parts.elementAt(i)).getfreeSpaceList();
			for (int j = 0; j < free.size(); j++)
				if (((Volume) free.elementAt(j)).getVolumeSegmentList().size() > 0)
					list.addElement(free.elementAt(j));
		}
		return list;
	}

	/** The pools (105) and traditional volumes (101), each once; with includeFreeSpace also the free space volumes. */
	public Vector getVolumeList(boolean includeFreeSpace)
	{
		Vector list = new Vector();
		for (int i = 0; diskDrives != null && i < diskDrives.size(); i++)
		{
			Vector vols = ((DiskDrive) diskDrives.elementAt(i)).getVolumeList();
			for (int j = 0; j < vols.size(); j++)
			{
				Volume vol = (Volume) vols.elementAt(j);
				if ((includeFreeSpace || vol.getVolumeType() != 0) && !list.contains(vol))
					list.addElement(vol);
			}
		}
		return list;
	}

	public Vector getLogicalVolumeList()
	{
		return logicalVolumes;
	}

	/** The NSS volume of that name (the directory's "Host Resource Name"), or null. */
	public LogicalVolume findLogicalVolume(String volumeName)
	{
		for (int i = 0; volumeName != null && i < logicalVolumes.size(); i++)
		{
			LogicalVolume lv = (LogicalVolume) logicalVolumes.elementAt(i);
			if (volumeName.equalsIgnoreCase(lv.getVolumeName()))
				return lv;
		}
		return null;
	}

	/** The pool or traditional volume of that name, or null. */
	public Volume findVolume(String name)
	{
		Vector vols = getVolumeList(false);
		for (int i = 0; i < vols.size(); i++)
			if (((Volume) vols.elementAt(i)).getVolumeName().equalsIgnoreCase(name))
				return (Volume) vols.elementAt(i);
		return null;
	}

	/** The partitions of a mirror group (none for mirror ID 0). */
	public Vector getPartitionMirrorGroup(long mirrorID)
	{
		Vector group = new Vector();
		Vector parts = getPartitionList(false);
		for (int i = 0; mirrorID != 0 && parts != null && i < parts.size(); i++)
			if (((Partition) parts.elementAt(i)).getMirrorID() == mirrorID)
				group.addElement(parts.elementAt(i));
		return group;
	}

	/** Another member of the partition's mirror group, or null. */
	public Partition findMirrorPartition(Partition part)
	{
		Vector group = getPartitionMirrorGroup(part.getMirrorID());
		for (int i = 0; i < group.size(); i++)
			if (((Partition) group.elementAt(i)).getPartID() != part.getPartID())
				return (Partition) group.elementAt(i);
		return null;
	}

	/**
	 * Partitions that can join a mirror group: of the group's type, holding no pool or volume,
	 * in no group yet, at least dataSizeBytes of data, on a device shareable exactly when the
	 * group's is.
	 */
	public Vector getUnusedMirrorPartitions(long mirrorID, long dataSizeBytes, int partType, boolean sharable)
	{
		Vector list = new Vector();
		Vector parts = getPartitionList(false);
		for (int i = 0; parts != null && i < parts.size(); i++)
		{
			Partition p = (Partition) parts.elementAt(i);
			if (p.getPartitionType() == partType && !p.hasVolume() && p.getMirrorID() == 0
					&& p.getDataSizeInBytes() >= dataSizeBytes && p.getDiskDrive().getSharable() == sharable)
				list.addElement(p);
		}
		return list;
	}

	/** The features of a logical storage system type (20 ZLSS, 40 CD9660), or null. */
	public LSSFeature findLSSFeature(int lssType)
	{
		for (int i = 0; i < lssFeatures.size(); i++)
			if (((LSSFeature) lssFeatures.elementAt(i)).getLSSType() == lssType)
				return (LSSFeature) lssFeatures.elementAt(i);
		return null;
	}

	/** The number, or -1 when the text is no number. */
	public int stringToInt(String value)
	{
		try
		{
			return Integer.parseInt(value.trim());
		}
		catch (Exception e)
		{
			return -1;
		}
	}

	/** The number, or -1 when the text is no number. */
	public long stringToLong(String value)
	{
		try
		{
			return Long.parseLong(value.trim());
		}
		catch (Exception e)
		{
			return -1;
		}
	}
}
