package com.novell.nss.admin;

import com.novell.nss.c1common.BuildC1ServerMessage;
import com.novell.nss.c1common.xmlElement;

import java.util.Vector;

/**
 * The storage requests of the media pages and wizards: devices, partitions and mirrors, RAID
 * devices, pools, NSS and traditional volumes, deleted volumes, and the lists the storage
 * inventory is built from. Each request is written as
 * {@code <nssRequest><object><command>...</command></object></nssRequest>} through the transport
 * of BuildC1ServerMessage; the reply's {@code <nssReply><object><command>} element carries the
 * payload and an optional {@code <result value="N"/>}.
 */
public class BuildServerMessage extends BuildC1ServerMessage
{
	/**
	 * Result of the last request: 0 success, a server code, or -1 when no reply was read.
	 */
	private int lastResult = 0;

	public BuildServerMessage(String serverName)
	{
		super(serverName);
	}

	private static String tag(String key)
	{
		return NSSAdminTools.getXMLTag(key);
	}

	private static String escape(String text)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; text != null && i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '&')
				sb.append("&amp;");
			else if (c == '<')
				sb.append("&lt;");
			else if (c == '>')
				sb.append("&gt;");
			else if (c == '"')
				sb.append("&quot;");
			else
				sb.append(c);
		}
		return sb.toString();
	}

	/** {@code <tag>value</tag>} for a tag key. */
	private static String element(String key, Object value)
	{
		return "<" + tag(key) + ">" + escape(String.valueOf(value)) + "</" + tag(key) + ">";
	}

	/** {@code <tag/>} for a tag key. */
	private static String empty(String key)
	{
		return "<" + tag(key) + "/>";
	}

	/**
	 * Sends one request and returns the reply's command element, or null. lastResult holds the
	 * command's result: 0, the server's code, or -1 when nothing came back.
	 */
	private xmlElement send(String objectKey, String commandKey, String attributes, String body)
	{
		String obj = tag(objectKey);
		String cmd = tag(commandKey);
		StringBuffer request = new StringBuffer();
		request.append("<").append(tag("TAG_NSSREQUEST")).append("><").append(obj).append(">");
		request.append("<").append(cmd).append(attributes == null ? "" : " " + attributes).append(">");
		request.append(body);
		request.append("</").append(cmd).append("></").append(obj).append("></").append(tag("TAG_NSSREQUEST")).append(">");

		lastResult = -1;
		xmlElement reply = XMLWriteThenRead(request.toString(), false);
		if (reply == null)
			return null;
		xmlElement objElement = reply.getTagElement(obj);
		if ((lastResult = XMLCheckTagAndResult(obj, objElement)) != 0)
			return null;
		xmlElement cmdElement = objElement.getTagElement(cmd);
		lastResult = XMLCheckTagAndResult(cmd, cmdElement);
		return (lastResult == 0) ? cmdElement : null;
	}

	private int request(String objectKey, String commandKey, String attributes, String body)
	{
		send(objectKey, commandKey, attributes, body);
		return lastResult;
	}

	private static String attribute(String key, String value)
	{
		return tag(key) + "=\"" + escape(value) + "\"";
	}

	/**
	 * The segments of a new or grown pool or volume (VolumeSegments: the partition and the run
	 * in it) or RAID device (Partitions: the free space the segment is cut from, by its first
	 * sector on the device).
	 */
	private static String segments(Vector segs)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; segs != null && i < segs.size(); i++)
		{
			Object o = segs.elementAt(i);
			sb.append("<").append(tag("TAG_SEGMENT")).append(">");
			if (o instanceof VolumeSegment)
			{
				VolumeSegment seg = (VolumeSegment) o;
				Partition part = seg.getPartition();
				sb.append(element("TAG_DEVICEID", String.valueOf(part.getDiskDrive().getDriveID())));
				if (part.getPartitionType() != 0)
					sb.append(element("TAG_PARTITIONID", String.valueOf(part.getPartID())));
				sb.append(element("TAG_STARTINGSECTOR", String.valueOf(seg.getOffset())));
				sb.append(element("TAG_NUMSECTORS", String.valueOf(seg.getSizeInSector())));
			}
			else
			{
				Partition part = (Partition) o;
				sb.append(element("TAG_DEVICEID", String.valueOf(part.getDiskDrive().getDriveID())));
				sb.append(element("TAG_FREESPACEID", String.valueOf(part.getOffset())));
				sb.append(element("TAG_NUMSECTORS", String.valueOf(part.getPartitionSize())));
			}
			sb.append("</").append(tag("TAG_SEGMENT")).append(">");
		}
		return sb.toString();
	}

	// ---- the inventory ----

	public xmlElement listDevices()
	{
		return send("TAG_DEVICE", "TAG_LISTDEVICES", null, "");
	}

	public xmlElement listPartitions()
	{
		return send("TAG_PARTITION", "TAG_LISTPARTITIONS", null, "");
	}

	public xmlElement getLSSInfo()
	{
		return send("TAG_LSS2", "TAG_GETLSSINFO", null, "");
	}

	// ---- devices ----

	public int scanDevice()
	{
		return request("TAG_DEVICE", "TAG_SCANDEVICES", null, "");
	}

	public int initializeDevice(DiskDrive disk)
	{
		return request("TAG_DEVICE", "TAG_INITIALIZEDEVICE", null, element("TAG_DEVICEID", String.valueOf(disk.getDriveID())));
	}

	/** Sends the device's pending shareable state. */
	public int modifyDevice(DiskDrive disk)
	{
		boolean shared = disk.getChangeDeviceSharableStatus().booleanValue();
		return request("TAG_DEVICE", "TAG_MODIFYDEVICE", null,
				element("TAG_DEVICEID", String.valueOf(disk.getDriveID()))
				+ "<" + tag("TAG_SHARED") + " " + attribute("ATR_STATE", shared ? "yes" : "no") + "/>");
	}

	// ---- partitions and mirrors ----

	/**
	 * Creates the partition in the free space it was cut from; the new partition ID is stored
	 * into part.
	 */
	public int createPartition(Partition part, boolean ignoreShareState)
	{
		StringBuffer body = new StringBuffer();
		body.append(element("TAG_DEVICEID", String.valueOf(part.getDiskDrive().getDriveID())));
		body.append(element("TAG_PARTITIONTYPE", String.valueOf(part.getPartitionType())));
		body.append(element("TAG_STARTINGSECTOR", String.valueOf(part.getOffset())));
		body.append(element("TAG_NUMSECTORS", String.valueOf(part.getPartitionSize())));
		body.append(element("TAG_HOTFIXSIZE", String.valueOf(part.getHotFixSize())));
		body.append(element("TAG_MIRRORID", String.valueOf(part.getMirrorID())));
		if (part.getPartLabel() != null)
			body.append(element("TAG_LABEL", part.getPartLabel()));
		if (ignoreShareState)
			body.append(empty("TAG_IGNORESHARESTATE"));
		xmlElement reply = send("TAG_PARTITION", "TAG_ADDPARTITION", null, body.toString());
		if (reply != null)
		{
			xmlElement id = reply.getTagElement(tag("TAG_PARTITIONID"));
			if (id != null)
				part.setPartID(StorageMain.statStorage.stringToLong(id.getTagValue()));
		}
		return lastResult;
	}

	public int deletePartition(Partition part, boolean force)
	{
		return request("TAG_PARTITION", "TAG_REMOVEPARTITION", null,
				element("TAG_PARTITIONID", String.valueOf(part.getPartID()))
				+ (force ? empty("TAG_IGNORESHARESTATE") : ""));
	}

	/** The status of the mirror group the partition belongs to, or null. */
	public MirrorStatus getMirrorStatus(Partition part)
	{
		xmlElement reply = send("TAG_PARTITION", "TAG_GETPARTITIONMIRRORSTATS", null,
				element("TAG_PARTITIONID", String.valueOf(part.getPartID())));
		return (reply == null) ? null : new MirrorStatus(part, reply);
	}

	public int addPartitionToMirror(Partition member, Partition added)
	{
		return request("TAG_PARTITION", "TAG_ADDPARTITIONTOMIRROR", null,
				element("TAG_MIRRORID", String.valueOf(member.getMirrorID()))
				+ element("TAG_PARTITIONID", String.valueOf(added.getPartID())));
	}

	/** id is a member's partition ID, or the hot fix ID of a member that is offline. */
	public int removePartitionFromMirror(long id)
	{
		return request("TAG_PARTITION", "TAG_REMOVEPARTITIONFROMMIRROR", null, element("TAG_PARTITIONID", String.valueOf(id)));
	}

	public int resyncPartitionMirror(Partition part)
	{
		return request("TAG_PARTITION", "TAG_RESYNCPARTITIONMIRROR", null, element("TAG_PARTITIONID", String.valueOf(part.getPartID())));
	}

	// ---- RAID devices ----

	/** Returns the reply's command element (with its result) for CreateRaidGetDevice.checkForRAIDErrors. */
	private xmlElement raidReply(String commandKey, String body)
	{
		xmlElement reply = send("TAG_RAID", commandKey, null, body);
		return (reply == null) ? raidResult(commandKey) : reply;
	}

	/** A command element holding only lastResult, for a request that failed. */
	private xmlElement raidResult(String commandKey)
	{
		return new xmlElement(new StringBuffer("<" + tag(commandKey) + "><" + tag("TAG_RESULT") + " "
				+ attribute("ATR_VALUE", String.valueOf(lastResult)) + "/></" + tag(commandKey) + ">"));
	}

	public xmlElement createRaidDevice(DiskDrive raid)
	{
		return raidReply("TAG_ADDRAID",
				element("TAG_RAIDTYPE", String.valueOf(raid.getRaidType()))
				+ element("TAG_STRIPESIZE", String.valueOf(raid.getRaidStripeSize()))
				+ element("TAG_ELEMENTSIZE", String.valueOf(raid.getRaidSegmentSizeInBytes()))
				+ "<" + tag("TAG_RAIDSEGMENTS") + ">" + segments(raid.getRaidSegmentList()) + "</" + tag("TAG_RAIDSEGMENTS") + ">");
	}

	public xmlElement expandRaidDevice(DiskDrive raid, Vector newSegments)
	{
		return raidReply("TAG_EXPANDRAID",
				element("TAG_RAIDID", String.valueOf(raid.getDriveID()))
				+ "<" + tag("TAG_RAIDSEGMENTS") + ">" + segments(newSegments) + "</" + tag("TAG_RAIDSEGMENTS") + ">");
	}

	public int deleteRaidDevice(DiskDrive raid)
	{
		return request("TAG_RAID", "TAG_REMOVERAID", null, element("TAG_RAIDID", String.valueOf(raid.getDriveID())));
	}

	public int restripeRaidDevice(long raidID)
	{
		return request("TAG_RAID", "TAG_RESTRIPERAID", null, element("TAG_RAIDID", String.valueOf(raidID)));
	}

	// ---- pools ----

	public PoolProperties getPoolProperties(String poolName)
	{
		xmlElement reply = send("TAG_POOL", "TAG_GETPOOLINFO", attribute("ATR_TYPE", "all"), element("TAG_POOLNAME", poolName));
		return (reply == null) ? null : new PoolProperties(poolName, reply);
	}

	public int createPool(Volume pool, boolean ignoreShareState)
	{
		StringBuffer body = new StringBuffer();
		body.append(element("TAG_POOLNAME", pool.getVolumeName()));
		body.append(element("TAG_LSSTYPE", pool.getPoolLSSType()));
		body.append(empty("TAG_NDSNAME")).append(empty("TAG_CONTEXT"));
		body.append(segments(pool.getVolumeSegmentList()));
		if (ignoreShareState)
			body.append(empty("TAG_IGNORESHARESTATE"));
		if (pool.getClusterEnable())
		{
			body.append("<").append(tag("TAG_CLUSTER")).append(">");
			if (pool.getClusterVirtualServer() != null)
				body.append(element("TAG_VIRTUALSERVERNAME", pool.getClusterVirtualServer()));
			if (pool.getClusterCIFSVirtualServer() != null)
				body.append(element("TAG_CIFSVIRTUALSERVERNAME", pool.getClusterCIFSVirtualServer()));
			if (pool.getClusterIPAddress() != null)
				body.append(element("TAG_IPADDRESS", pool.getClusterIPAddress()));
			body.append(element("TAG_ADVERTISINGPROTOCOLS", (pool.getClusterNCP() ? "NCP " : "")
					+ (pool.getClusterCIFS() ? "CIFS " : "") + (pool.getClusterAFP() ? "AFP " : "")));
			body.append("</").append(tag("TAG_CLUSTER")).append(">");
		}
		return request("TAG_POOL", "TAG_ADDPOOL", attribute("ATR_STATE", pool.getActivateNow() ? "active" : "deactive"), body.toString());
	}

	/** retry marks a repeat of a failed delete; the request is the same. */
	public int deletePool(Volume pool, boolean ignoreShareState, boolean retry)
	{
		return request("TAG_POOL", "TAG_REMOVEPOOL", null,
				element("TAG_POOLNAME", pool.getVolumeName()) + (ignoreShareState ? empty("TAG_IGNORESHARESTATE") : ""));
	}

	public int renamePool(String poolName, String newName, boolean dontRenameNDSObject)
	{
		return request("TAG_POOL", "TAG_RENAMEPOOL", null,
				element("TAG_POOLNAME", poolName) + element("TAG_NEWPOOLNAME", newName) + empty("TAG_NEWNDSNAME")
				+ (dontRenameNDSObject ? empty("TAG_DONTRENAMENDSOBJECT") : ""));
	}

	/** state is "active" or "deactive". */
	public int changePoolState(String poolName, String state, boolean ignoreShareState)
	{
		return request("TAG_POOL", "TAG_MODIFYSTATE", null,
				element("TAG_POOLNAME", poolName) + element("TAG_POOLSTATE", state)
				+ (ignoreShareState ? empty("TAG_IGNORESHARESTATE") : ""));
	}

	public int changePoolSize(String poolName, Vector newSegments)
	{
		return request("TAG_POOL", "TAG_EXPANDPOOL", null, element("TAG_POOLNAME", poolName) + segments(newSegments));
	}

	/**
	 * Reads the default cluster virtual server names of the new pool into it; 20896 means the
	 * server runs no cluster software.
	 */
	public int getPoolDefaultVirtualServer(Volume pool)
	{
		xmlElement reply = send("TAG_POOL", "TAG_GETDEFAULTCLUSTERNAMES", null, element("TAG_POOLNAME", pool.getVolumeName()));
		if (reply != null)
		{
			xmlElement name = reply.getTagElement(tag("TAG_VIRTUALSERVERNAME"));
			if (name != null)
				pool.setClusterVirtualServer(name.getTagValue());
			name = reply.getTagElement(tag("TAG_CIFSVIRTUALSERVERNAME"));
			if (name != null)
				pool.setClusterCIFSVirtualServer(name.getTagValue());
		}
		return lastResult;
	}

	/** Only the shareable bit (0x2) of a pool can be changed. */
	public int modPoolEnabledAttributes(String poolName, long attributes, long mask)
	{
		StringBuffer body = new StringBuffer(element("TAG_POOLNAME", poolName));
		if (mask != 0)
		{
			body.append("<").append(tag("TAG_ENABLEDATTRIBUTES")).append(">");
			if ((mask & 0x2L) != 0)
				body.append(enabled("TAG_SHARED", (attributes & 0x2L) != 0));
			body.append("</").append(tag("TAG_ENABLEDATTRIBUTES")).append(">");
		}
		return request("TAG_POOL", "TAG_MODIFYPOOLINFO", null, body.toString());
	}

	private static String enabled(String key, boolean on)
	{
		return "<" + tag(key) + " " + attribute("ATR_ENABLED", on ? "yes" : "no") + "/>";
	}

	// ---- NSS volumes ----

	/** type is "all" or "deletedVolume"; returns the reply's getVolumeInfo element. */
	public xmlElement getNSSVolumeProperties(String volumeName, String type)
	{
		return send("TAG_VOLUME", "TAG_GETVOLUMEINFO", attribute("ATR_TYPE", type), element("TAG_VOLUMENAME", volumeName));
	}

	/** Creates StorageMain.NewLogicalVol in its pool. */
	public int createLogicalVolume(boolean activate, boolean mount)
	{
		LogicalVolume vol = StorageMain.NewLogicalVol;
		String state = mount ? "mounted" : (activate ? "active" : "deactive");
		String quota = vol.getVolumeUnlimitedQuota() ? "none" : String.valueOf(vol.getVolumeSize());
		return request("TAG_VOLUME", "TAG_ADDVOLUME", attribute("ATR_STATE", state),
				element("TAG_VOLUMENAME", vol.getVolumeName()) + element("TAG_POOLNAME", vol.getLogicalVolumePoolName())
				+ empty("TAG_NDSNAME") + empty("TAG_CONTEXT") + empty("TAG_NDSPOOLNAME")
				+ "<" + tag("TAG_VOLUMEQUOTA") + " " + attribute("ATR_QUOTA", quota) + "/>");
	}

	/**
	 * Sets the attributes whose bits are in mask (and the quota when setQuota is set). The
	 * backup box shows the bit inverted, so it is sent inverted.
	 */
	public int modVolumeEnabledAttributes(String volumeName, long attributes, long mask, int shredCount,
			boolean setQuota, String quota)
	{
		StringBuffer body = new StringBuffer(element("TAG_VOLUMENAME", volumeName));
		if (setQuota)
			body.append("<").append(tag("TAG_VOLUMEQUOTA")).append(" ").append(attribute("ATR_QUOTA", quota)).append("/>");
		if (mask != 0)
		{
			body.append("<").append(tag("TAG_ENABLEDATTRIBUTES")).append(">");
			String[] keys = { "TAG_SALVAGE", "TAG_COMPRESSION", "TAG_DIRECTORYQUOTA", "TAG_USERQUOTA", "TAG_FLUSHFILES",
					"TAG_MFL", "TAG_SNAPSHOT", "TAG_MIGRATION", "TAG_USERTRANSACTION", "TAG_READONLY" };
			long[] bits = { 0x1L, 0x8L, 0x1000000L, 0x2L, 0x8000000L, 0x800000L, 0x40000L, 0x10000000L, 0x100000L, 0x4L };
			for (int i = 0; i < keys.length; i++)
				if ((mask & bits[i]) != 0)
					body.append(enabled(keys[i], (attributes & bits[i]) != 0));
			if ((mask & 0x400000L) != 0)
				body.append(enabled("TAG_BACKUP", (attributes & 0x400000L) == 0));
			if ((mask & 0x2000000L) != 0)
				body.append("<").append(tag("TAG_SHREDDING")).append(" ").append(attribute("ATR_COUNT",
						String.valueOf((attributes & 0x2000000L) != 0 ? shredCount : 0))).append("/>");
			body.append("</").append(tag("TAG_ENABLEDATTRIBUTES")).append(">");
		}
		return request("TAG_VOLUME", "TAG_MODIFYVOLUMEINFO", null, body.toString());
	}

	/** Sends the volume's pending quota (a size in bytes, or "none"). */
	public int changeLogicalVolumeSize(LogicalVolume volume)
	{
		return modVolumeEnabledAttributes(volume.getVolumeName(), 0, 0, 0, true, String.valueOf(volume.getChangeVolumeSpace()));
	}

	public int renameVolume(String volumeName, String newName, boolean dontRenameNDSObject)
	{
		return request("TAG_VOLUME", "TAG_RENAMEVOLUME", null,
				element("TAG_VOLUMENAME", volumeName) + element("TAG_NEWVOLUMENAME", newName) + empty("TAG_NEWNDSNAME")
				+ (dontRenameNDSObject ? empty("TAG_DONTRENAMENDSOBJECT") : ""));
	}

	public int deleteVolume(String volumeName, boolean dontRemoveNDSObject)
	{
		return request("TAG_VOLUME", "TAG_REMOVEVOLUME", null,
				element("TAG_VOLUMENAME", volumeName) + (dontRemoveNDSObject ? empty("TAG_DONTREMOVENDSOBJECT") : ""));
	}

	/** state is "active", "deactive", "mounted" or "dismounted". */
	public int changeVolumeState(String volumeName, String state)
	{
		return request("TAG_VOLUME", "TAG_MODIFYSTATE", null,
				element("TAG_VOLUMENAME", volumeName) + element("TAG_VOLUMESTATE", state));
	}

	// ---- deleted volumes ----

	/** action 2 pauses purging, 3 continues it, 4 purges the volume now. */
	public int LogicalVolumeDeleteAction(String deletedName, int action)
	{
		String command = (action == 2) ? "TAG_PAUSESTATE" : (action == 3) ? "TAG_CONTINUESTATE" : "TAG_PURGEVOLUME";
		return request("TAG_DELETEDVOLUME", command, null, element("TAG_DELETEDVOLUMENAME", deletedName));
	}

	public int SalvageLogicalVolume(String deletedName, String newName, String poolName)
	{
		return request("TAG_DELETEDVOLUME", "TAG_SALVAGEVOLUME", attribute("ATR_STATE", "mounted"),
				element("TAG_DELETEDVOLUMENAME", deletedName) + element("TAG_VOLUMENAME", newName)
				+ element("TAG_POOLNAME", poolName) + empty("TAG_NDSNAME") + empty("TAG_CONTEXT") + empty("TAG_NDSPOOLNAME"));
	}

	// ---- traditional volumes ----

	/** Returns the reply's getTraditionalVolumeInfo element. */
	public xmlElement getTraditionalVolumeProperties(String volumeName)
	{
		return send("TAG_VOLUME", "TAG_GETTRADITIONALVOLUMEINFO", null, element("TAG_VOLUMENAME", volumeName));
	}

	public int createLegacyVolume(Volume vol)
	{
		StringBuffer body = new StringBuffer(element("TAG_VOLUMENAME", vol.getVolumeName()));
		body.append(element("TAG_BLOCKSIZE", String.valueOf(vol.getVolumeBlockSize())));
		body.append(segments(vol.getVolumeSegmentList()));
		if (vol.getCompress())
			body.append(element("TAG_COMPRESSION", "yes"));
		if (vol.getSubAlloc())
			body.append(element("TAG_SUBALLOCATION", "yes"));
		if (vol.getMigrate())
			body.append(element("TAG_MIGRATION", "yes"));
		return request("TAG_VOLUME", "TAG_ADDTRADITIONALVOLUME", attribute("ATR_STATE", vol.getMounted() ? "mounted" : "dismounted"),
				body.toString());
	}

	public int changeVolumeSize(String volumeName, Vector newSegments)
	{
		return request("TAG_VOLUME", "TAG_EXPANDTRADITIONALVOLUME", null, element("TAG_VOLUMENAME", volumeName) + segments(newSegments));
	}
}
