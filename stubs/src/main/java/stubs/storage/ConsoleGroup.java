/*
 * Part of the storage server stand-in: the requests only the console snap-ins send (traditional
 * volumes, mirror groups), and the console's feature bits of a logical storage system.
 */
package stubs.storage;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

import stubs.storage.StorageServer.Call;
import stubs.storage.StorageServer.Fail;

/**
 * raid/addRAID, removeRAID (segments cut from free space by their first sector; element size in
 * bytes; a pool on the device: 20207); volume/getTraditionalVolumeInfo, addTraditionalVolume, expandTraditionalVolume (state section
 * traditionalVolumes: volumes in type 101 partitions, which name them; times as packed date/time
 * words); partition/getPartitionMirrorStats, addPartitionToMirror, removePartitionFromMirror,
 * resyncPartitionMirror (state section mirrors: mirror groups of partitions). Unknown volume:
 * 20801; a name in use: 20808; a partition that cannot take the volume: 20800; unknown partition
 * or group: 8.
 */
final class ConsoleGroup implements StorageServer.Group
{
	public void register(StorageServer s)
	{
		s.on("raid", "addRAID", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				String type = call.need("raidType");
				long segSize = call.number("elementSize");
				Element list = call.in.getChild("raidSegments");
				List segs = list == null ? new java.util.ArrayList() : list.getChildren("segment");
				int n = segs.size();
				if (segSize <= 0 || !(type.equals("0") && n >= 2 || type.equals("1") && n >= 2 && n <= 4 || type.equals("5") && n >= 3))
				{
					throw new Fail(StorageServer.INVALID_REQUEST);
				}
				Element[] devices = new Element[n];
				long[] offsets = new long[n];
				for (int i = 0; i < n; i++)
				{
					Element seg = (Element) segs.get(i);
					devices[i] = Model.device(call, seg.getChildTextTrim("deviceID"));
					offsets[i] = Long.parseLong(seg.getChildTextTrim("freeSpaceID")) * Model.SECTOR;
					if (!PartitionGroup.fits(devices[i], offsets[i], segSize))
					{
						throw new Fail(547);
					}
				}
				long id = Model.newDeviceId(call);
				long size = type.equals("1") ? segSize : type.equals("5") ? (n - 1) * segSize : n * segSize;
				call.section("devices").addContent(new Element("device").setAttribute("id", String.valueOf(id))
					.setAttribute("name", "RAID" + type + "_" + id).setAttribute("size", String.valueOf(size))
					.setAttribute("unitSize", "512").setAttribute("shared", "no").setAttribute("raid", type)
					.setAttribute("stripeSize", type.equals("1") ? "0" : call.need("stripeSize")).setAttribute("restripe", "0"));
				for (int i = 0; i < n; i++)
				{
					Model.addPartition(call, devices[i], "207", offsets[i], segSize).setAttribute("raid", String.valueOf(id));
				}
				Call.add(call.out, "raidID", String.valueOf(id));
			}
		});
		s.on("raid", "removeRAID", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element raid = Model.device(call, call.need("raidID"));
				if (!Model.isRaid(raid))
				{
					throw new Fail(8);
				}
				for (Iterator i = raid.getChildren("partition").iterator(); i.hasNext();)
				{
					if (((Element) i.next()).getAttributeValue("pool") != null)
					{
						throw new Fail(20207);
					}
				}
				for (Iterator i = Model.segments(call, raid).iterator(); i.hasNext();)
				{
					((Element) i.next()).detach();
				}
				raid.detach();
			}
		});
		s.on("partition", "addPartitionToMirror", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element group = Call.find(call.section("mirrors"), "mirror", "id", call.need("mirrorID"));
				String id = call.need("partitionID");
				partition(call, id);
				if (group == null || mirrorOf(call, id) != null)
				{
					throw new Fail(8);
				}
				group.addContent(new Element("member").setAttribute("partition", id));
			}
		});
		s.on("partition", "removePartitionFromMirror", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				String id = call.need("partitionID");
				Element group = mirrorOf(call, id);
				if (group == null)
				{
					throw new Fail(8);
				}
				Call.find(group, "member", "partition", id).detach();
				if (group.getChildren("member").size() < 2)
				{
					group.detach();
				}
			}
		});
		s.on("partition", "resyncPartitionMirror", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				// This stub only checks that the partition belongs to some mirror group and then
				// answers success: it copies nothing between members and records no resync in
				// progress, so getPartitionMirrorStats still reports the group as fully in sync,
				// while a server resynchronizing a mirror would bring its members back into step.
				if (mirrorOf(call, call.need("partitionID")) == null)
				{
					throw new Fail(8);
				}
			}
		});
		s.on("volume", "addTraditionalVolume", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				String name = call.need("volumeName").toUpperCase();
				if (Call.find(call.section("traditionalVolumes"), "traditionalVolume", "name", name) != null
					|| Model.volumeExists(call, name) || Model.poolExists(call, name))
				{
					throw new Fail(20808);
				}
				takeSegments(call, name);
				Element v = new Element("traditionalVolume").setAttribute("name", name)
					.setAttribute("state", "mounted".equals(call.in.getAttributeValue("state")) ? "mounted" : "dismounted")
					.setAttribute("blockSize", call.need("blockSize")).setAttribute("nameSpaces", "1")
					.setAttribute("created", packedNow()).setAttribute("modified", packedNow()).setAttribute("archived", "0");
				for (String f : new String[] { "compression", "suballocation", "migration" })
				{
					v.setAttribute(f, call.has(f) ? "yes" : "no");
				}
				call.section("traditionalVolumes").addContent(v);
			}
		});
		s.on("volume", "expandTraditionalVolume", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				String name = call.need("volumeName").toUpperCase();
				Element v = Call.find(call.section("traditionalVolumes"), "traditionalVolume", "name", name);
				if (v == null)
				{
					throw new Fail(20801);
				}
				takeSegments(call, name);
				v.setAttribute("modified", packedNow());
			}
		});
		s.on("volume", "getTraditionalVolumeInfo", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element v = Call.find(call.section("traditionalVolumes"), "traditionalVolume", "name",
					call.need("volumeName").toUpperCase());
				if (v == null)
				{
					throw new Fail(20801);
				}
				Call.add(call.out, "blockSize", v.getAttributeValue("blockSize"));
				Call.add(call.out, "volumeState", v.getAttributeValue("state"));
				for (String f : new String[] { "compression", "suballocation", "migration" })
				{
					if ("yes".equals(v.getAttributeValue(f)))
					{
						Call.add(call.out, f, "yes");
					}
				}
				Call.valued(call.out, "nameSpaces", v.getAttributeValue("nameSpaces"));
				Call.valued(call.out, "createdTime", v.getAttributeValue("created"));
				Call.valued(call.out, "modifiedTime", v.getAttributeValue("modified"));
				Call.valued(call.out, "archivedTime", v.getAttributeValue("archived"));
			}
		});
		s.on("partition", "getPartitionMirrorStats", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				String id = call.need("partitionID");
				if (Model.partition(call, id) == null)
				{
					throw new Fail(8);
				}
				Element group = mirrorOf(call, id);
				// in sync, all members present, operational
				Call.add(call.out, "mirrorGroupStatus", "7");
				Call.add(call.out, "mirrorGroupPercent", "100");
				Call.add(call.out, "numMirrors", String.valueOf(group == null ? 1 : group.getChildren("member").size()));
				if (group == null)
				{
					member(call.out, id);
				}
				else
				{
					for (Iterator i = group.getChildren("member").iterator(); i.hasNext();)
					{
						member(call.out, ((Element) i.next()).getAttributeValue("partition"));
					}
				}
			}
		});
	}

	/** The mirror group element holding the partition, or null. */
	static Element mirrorOf(Call call, String partition)
	{
		for (Iterator i = call.section("mirrors").getChildren("mirror").iterator(); i.hasNext();)
		{
			Element m = (Element) i.next();
			if (Call.find(m, "member", "partition", partition) != null)
			{
				return m;
			}
		}
		return null;
	}

	/** The partition, which must exist. */
	private static Element partition(Call call, String id) throws Fail
	{
		Element p = Model.partition(call, id);
		if (p == null)
		{
			throw new Fail(8);
		}
		return p;
	}

	/** Now as a packed date/time word: date (years since 1980, month, day) high, time low. */
	private static String packedNow()
	{
		java.util.Calendar c = java.util.Calendar.getInstance();
		long date = ((c.get(java.util.Calendar.YEAR) - 1980) << 9) | ((c.get(java.util.Calendar.MONTH) + 1) << 5)
			| c.get(java.util.Calendar.DAY_OF_MONTH);
		long time = (c.get(java.util.Calendar.HOUR_OF_DAY) << 11) | (c.get(java.util.Calendar.MINUTE) << 5)
			| (c.get(java.util.Calendar.SECOND) / 2);
		return String.valueOf((date << 16) | time);
	}

	/** Gives the volume the empty traditional partitions its request's segments name. */
	private static void takeSegments(Call call, String volume) throws Fail
	{
		List segs = call.in.getChildren("segment");
		for (Iterator i = segs.iterator(); i.hasNext();)
		{
			Element p = partition(call, ((Element) i.next()).getChildText("partitionID"));
			if (!"101".equals(p.getAttributeValue("type")) || p.getAttributeValue("volume") != null)
			{
				throw new Fail(20800);
			}
		}
		for (Iterator i = segs.iterator(); i.hasNext();)
		{
			partition(call, ((Element) i.next()).getChildText("partitionID")).setAttribute("volume", volume);
		}
	}

	private static void member(Element out, String partition)
	{
		Element info = Call.add(out, "mirrorInfo", null);
		Call.add(info, "hotFixID", partition);
		Call.add(info, "mirrorPercent", "100");
	}
}
