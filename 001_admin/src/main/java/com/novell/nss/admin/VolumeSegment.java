package com.novell.nss.admin;

/**
 * One piece of a volume or pool: a run of sectors inside a partition. Offsets and sizes are in
 * the sectors (units) of the partition's drive, counted from the start of the partition's data
 * area.
 */
public class VolumeSegment
{
	private Partition partition;
	private int segmentType;
	private long sizeInSectors;
	private long offset;

	/**
	 * @param sizeInSectors size in sectors
	 * @param offset        offset in sectors
	 */
	VolumeSegment(Partition partition, int segmentType, long sizeInSectors, long offset)
	{
		this.partition = partition;
		this.segmentType = segmentType;
		this.sizeInSectors = sizeInSectors;
		this.offset = offset;
	}

	/**
	 * @param sizeInMB size in megabytes, the unit the wizards use
	 * @param offset   offset in sectors
	 */
	VolumeSegment(Partition partition, long sizeInMB, int segmentType, long offset)
	{
		this(partition, segmentType, sizeInMB * 1024 * 1024 / unitSize(partition), offset);
	}

	/**
	 * The sector size of the partition's drive; a drive not read from the server yet counts 512.
	 */
	private static long unitSize(Partition partition)
	{
		long unit = partition.getDiskDrive().getUnitSize();
		return (unit > 0) ? unit : 512;
	}

	public Partition getPartition()
	{
		return partition;
	}

	public long getOffset()
	{
		return offset;
	}

	public long getOffsetInBytes()
	{
		return offset * unitSize(partition);
	}

	public long getSizeInSector()
	{
		return sizeInSectors;
	}

	public long getSizeInBytes()
	{
		return sizeInSectors * unitSize(partition);
	}

	public long getSizeInMB()
	{
		return getSizeInBytes() / (1024 * 1024);
	}

	public void printInfo()
	{
		System.out.println("VolumeSegment type " + segmentType + " partition " + partition.getPartID()
				+ " offset " + offset + " sectors " + sizeInSectors);
	}
}
