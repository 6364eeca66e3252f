/*
 * Part of the storage server stand-in: partition requests (<partition> in manage.cmd): list,
 * info, add, remove.
 */
package stubs.storage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

import stubs.storage.StorageServer.Call;
import stubs.storage.StorageServer.Fail;

/**
 * partition/listPartitions, getPartitionInfo, addPartition, removePartition. Unknown partition or
 * device: 8; a partition on a shared device is added or removed only with ignoreShareState, else 20896
 * (a RAID's segment is the RAID's, which is not shared, as addRAID2 cuts it);
 * a segment of a RAID 0 is not removed: 20008.
 */
final class PartitionGroup implements StorageServer.Group
{
	public void register(StorageServer s)
	{
		s.on("partition", "listPartitions", new StorageServer.Handler()
		{
			public void handle(Call call)
			{
				// the console's partition inventory (partitionInfo: an element inside one of the same name cuts the parse short)
				for (Iterator i = Model.devices(call).iterator(); i.hasNext();)
				{
					Element d = (Element) i.next();
					for (Iterator p = d.getChildren("partition").iterator(); p.hasNext();)
					{
						Element part = (Element) p.next();
						Element e = Call.add(call.out, "partitionInfo", null);
						Call.add(e, "partitionID", part.getAttributeValue("id"));
						Call.add(e, "partitionType", part.getAttributeValue("type"));
						Call.add(e, "partitionName", name(part));
						Call.add(e, "deviceID", d.getAttributeValue("id"));
						Call.add(e, "startingSector", String.valueOf(Model.num(part, "offset") / Model.SECTOR));
						long sectors = Model.num(part, "size") / Model.SECTOR;
						Call.add(e, "numSectors", String.valueOf(sectors));
						Call.add(e, "hotFixSize", "0");
						if (ConsoleGroup.mirrorOf(call, part.getAttributeValue("id")) != null)
						{
							Call.add(e, "mirrorID", ConsoleGroup.mirrorOf(call, part.getAttributeValue("id")).getAttributeValue("id"));
						}
						if (part.getAttributeValue("label") != null)
						{
							Call.add(e, "label", part.getAttributeValue("label"));
						}
						if (part.getAttributeValue("raid") != null)
						{
							Call.add(e, "raidID", part.getAttributeValue("raid"));
						}
						String held = part.getAttributeValue("pool") != null ? part.getAttributeValue("pool") : part.getAttributeValue("volume");
						if (held != null)
						{
							Element entry = Call.add(Call.add(e, "volumes", null), "volumeEntry", null);
							Call.add(entry, "volumeName", held);
							Call.add(entry, "volNumSectors", String.valueOf(sectors));
							Call.add(entry, "volStartingSector", "0");
						}
					}
				}
			}
		});
		s.on("partition", "getPartitionInfo", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element p = find(call, call.need("partitionID"));
				Element d = p.getParentElement();
				Element out = call.out;
				Call.add(out, "deviceName", d.getAttributeValue("name"));
				Call.add(out, "partitionName", name(p));
				Call.add(out, "deviceID", d.getAttributeValue("id"));
				Call.add(out, "state", state(call, p));
				Call.add(out, "partitionType", p.getAttributeValue("type"));
				Call.add(out, "partitionID", p.getAttributeValue("id"));
				if (p.getAttributeValue("label") != null)
				{
					Call.add(out, "label", p.getAttributeValue("label"));
				}
				Call.add(out, "startingSector", String.valueOf(Model.num(p, "offset") / Model.SECTOR));
				Call.add(out, "numSectors", String.valueOf(Model.num(p, "size") / Model.SECTOR));
				if (p.getAttributeValue("pool") != null)
				{
					Call.add(out, "poolName", p.getAttributeValue("pool"));
				}
				long grow = growSize(p);
				if (grow > 0)
				{
					Call.add(out, "growable", null);
					Call.add(out, "growSize", String.valueOf(grow));
				}
				if (p.getAttributeValue("raid") != null)
				{
					Call.add(out, "raidID", p.getAttributeValue("raid"));
				}
			}
		});
		s.on("partition", "addPartition", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element d = Model.device(call, call.need("deviceID"));
				if (Model.shared(d) && !call.has("ignoreShareState"))
				{
					throw new Fail(20896);
				}
				long size = call.number("numSectors") * Model.SECTOR;
				Element p;
				String start = call.has("startingSector") ? call.text("startingSector") : call.text("freeSpaceID");
				if (start != null && start.length() > 0)
				{
					long offset = Long.parseLong(start) * Model.SECTOR;
					if (!fits(d, offset, size))
					{
						throw new Fail(547);
					}
					p = Model.addPartition(call, d, call.need("partitionType"), offset, size);
				}
				else
				{
					p = Model.allocate(call, d, call.need("partitionType"), size);
				}
				if (call.text("label") != null && call.text("label").length() > 0)
				{
					p.setAttribute("label", call.text("label"));
				}
				Call.add(call.out, "partitionID", p.getAttributeValue("id"));
			}
		});
		s.on("partition", "removePartition", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element p = find(call, call.need("partitionID"));
				if (p.getAttributeValue("raid") == null && Model.shared(p.getParentElement()) && !call.has("ignoreShareState"))
				{
					throw new Fail(20896);
				}
				Element raid = p.getAttributeValue("raid") == null ? null : Model.device(call, p.getAttributeValue("raid"));
				if (raid != null && "0".equals(raid.getAttributeValue("raid")))
				{
					throw new Fail(RaidGroup.INVALID); // a RAID 0 runs on all its segments
				}
				detach(call, p);
				p.detach();
			}
		});
	}

	static Element find(Call call, String id) throws Fail
	{
		Element p = Model.partition(call, Model.decimalId(id));
		if (p == null)
		{
			throw new Fail(8);
		}
		return p;
	}

	/** Whether [offset, offset + size) lies on the device and overlaps none of its partitions. */
	static boolean fits(Element device, long offset, long size)
	{
		if (offset < 0 || size <= 0 || offset + size > Model.num(device, "size"))
		{
			return false;
		}
		for (Iterator i = device.getChildren("partition").iterator(); i.hasNext();)
		{
			Element p = (Element) i.next();
			if (offset < Model.num(p, "offset") + Model.num(p, "size") && Model.num(p, "offset") < offset + size)
			{
				return false;
			}
		}
		return true;
	}

	/** Device name and the partition's place on it by offset, e.g. "sda3". */
	static String name(Element p)
	{
		Element d = p.getParentElement();
		int n = 1;
		for (Iterator i = d.getChildren("partition").iterator(); i.hasNext();)
		{
			if (Model.num((Element) i.next(), "offset") < Model.num(p, "offset"))
			{
				n++;
			}
		}
		return d.getAttributeValue("name") + n;
	}

	/** The state of its pool for a pool partition, else "active". */
	static String state(Call call, Element p)
	{
		Element pool = Call.find(call.section("pools"), "pool", "name", p.getAttributeValue("pool"));
		return pool == null ? "active" : pool.getAttributeValue("state").toLowerCase();
	}

	/** Free bytes right after the partition on its device. */
	static long growSize(Element p)
	{
		long end = Model.num(p, "offset") + Model.num(p, "size");
		for (Iterator i = Model.freeSpaces(p.getParentElement()).iterator(); i.hasNext();)
		{
			long[] f = (long[]) i.next();
			if (f[0] == end)
			{
				return f[1];
			}
		}
		return 0;
	}

	/** Drops a partition that goes away from its pool; a pool left with none goes as a deleted pool does (PoolGroup.remove). */
	static void detach(Call call, Element p)
	{
		String pool = p.getAttributeValue("pool");
		Element e = Call.find(call.section("pools"), "pool", "name", pool);
		if (e == null)
		{
			return;
		}
		List parts = new ArrayList(e.getChildren("part"));
		for (Iterator i = parts.iterator(); i.hasNext();)
		{
			Element part = (Element) i.next();
			if (part.getAttributeValue("id").equals(p.getAttributeValue("id")))
			{
				part.detach();
			}
		}
		if (e.getChildren("part").isEmpty())
		{
			PoolGroup.remove(call, e);
		}
	}
}
