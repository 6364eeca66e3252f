/*
 * Part of the storage server stand-in: lookups and changes of its in-memory state (devices,
 * partitions, free space, pools, volumes) shared by the request groups.
 */
package stubs.storage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.jdom.Element;

import stubs.storage.StorageServer.Call;
import stubs.storage.StorageServer.Fail;

/**
 * The state layout is described at the top of state.xml. Codes thrown here: 8 object not found,
 * 547 device full, 20812 pool not found, 20801 volume not found.
 */
final class Model
{
	/** Bytes at the start of a device that hold the partition table. */
	static final long RESERVED = 1048576;
	static final long SECTOR = 512;

	private Model()
	{
	}

	static Element server(Call call)
	{
		return call.section("server");
	}

	static List devices(Call call)
	{
		return call.section("devices").getChildren("device");
	}

	/** The id of a new (RAID) device: above the ids of the devices, those attached but not yet found by a scan included. */
	static long newDeviceId(Call call)
	{
		List all = new ArrayList(devices(call));
		all.addAll(call.section("attached").getChildren("device"));
		long id = 0;
		for (Iterator i = all.iterator(); i.hasNext();)
		{
			id = Math.max(id, num((Element) i.next(), "id"));
		}
		return id + 1;
	}

	/** An id as the state holds it: clients of the older os send some ids (partitions, a segment's RAID) as 0x hex. */
	static String decimalId(String id)
	{
		return id.startsWith("0x") ? String.valueOf(Long.parseLong(id.substring(2), 16)) : id;
	}

	static Element device(Call call, String id) throws Fail
	{
		Element d = Call.find(call.section("devices"), "device", "id", id);
		if (d == null)
		{
			d = Call.find(call.section("devices"), "device", "name", id);
		}
		if (d == null)
		{
			throw new Fail(8);
		}
		return d;
	}

	/** The partition with this id, or null. */
	static Element partition(Call call, String id)
	{
		for (Iterator i = devices(call).iterator(); i.hasNext();)
		{
			Element p = Call.find((Element) i.next(), "partition", "id", id);
			if (p != null)
			{
				return p;
			}
		}
		return null;
	}

	static boolean isRaid(Element device)
	{
		return device.getAttributeValue("raid") != null;
	}

	static boolean shared(Element device)
	{
		return "yes".equals(device.getAttributeValue("shared"));
	}

	static long num(Element e, String attr)
	{
		String v = e.getAttributeValue(attr);
		if (v == null || v.length() == 0 || v.equals("none"))
		{
			return 0;
		}
		return Long.parseLong(v);
	}

	/** The partitions of a RAID device's segments (type 207 partitions naming it). */
	static List segments(Call call, Element raid)
	{
		List out = new ArrayList();
		for (Iterator i = devices(call).iterator(); i.hasNext();)
		{
			for (Iterator p = ((Element) i.next()).getChildren("partition").iterator(); p.hasNext();)
			{
				Element part = (Element) p.next();
				if (raid.getAttributeValue("id").equals(part.getAttributeValue("raid")))
				{
					out.add(part);
				}
			}
		}
		return out;
	}

	/** Free extents of a device as {offset, size}, in device order. */
	static List freeSpaces(Element device)
	{
		List parts = new ArrayList(device.getChildren("partition"));
		java.util.Collections.sort(parts, new java.util.Comparator()
		{
			public int compare(Object a, Object b)
			{
				long x = num((Element) a, "offset");
				long y = num((Element) b, "offset");
				return x < y ? -1 : x > y ? 1 : 0;
			}
		});
		List out = new ArrayList();
		long at = RESERVED;
		for (Iterator i = parts.iterator(); i.hasNext();)
		{
			Element p = (Element) i.next();
			long off = num(p, "offset");
			if (off > at)
			{
				out.add(new long[] { at, off - at });
			}
			at = Math.max(at, off + num(p, "size"));
		}
		long size = num(device, "size");
		if (size > at)
		{
			out.add(new long[] { at, size - at });
		}
		return out;
	}

	static long freeSize(Element device)
	{
		long free = 0;
		for (Iterator i = freeSpaces(device).iterator(); i.hasNext();)
		{
			free += ((long[]) i.next())[1];
		}
		return free;
	}

	/** A new partition of the given type and size in the first free extent that holds it. */
	static Element allocate(Call call, Element device, String type, long size) throws Fail
	{
		for (Iterator i = freeSpaces(device).iterator(); i.hasNext();)
		{
			long[] f = (long[]) i.next();
			if (f[1] >= size)
			{
				return addPartition(call, device, type, f[0], size);
			}
		}
		throw new Fail(547);
	}

	static Element addPartition(Call call, Element device, String type, long offset, long size)
	{
		long max = 0;
		for (Iterator i = devices(call).iterator(); i.hasNext();)
		{
			for (Iterator p = ((Element) i.next()).getChildren("partition").iterator(); p.hasNext();)
			{
				max = Math.max(max, num((Element) p.next(), "id"));
			}
		}
		Element p = new Element("partition");
		p.setAttribute("id", String.valueOf(max + 1));
		p.setAttribute("type", type);
		p.setAttribute("offset", String.valueOf(offset));
		p.setAttribute("size", String.valueOf(size));
		device.addContent(p);
		return p;
	}

	static Element pool(Call call, String name) throws Fail
	{
		Element p = Call.find(call.section("pools"), "pool", "name", name);
		if (p == null)
		{
			throw new Fail(20812);
		}
		return p;
	}

	/** The partitions of a pool. */
	static List poolParts(Call call, Element pool)
	{
		List out = new ArrayList();
		for (Iterator i = pool.getChildren("part").iterator(); i.hasNext();)
		{
			Element p = partition(call, ((Element) i.next()).getAttributeValue("id"));
			if (p != null)
			{
				out.add(p);
			}
		}
		return out;
	}

	static long poolSize(Call call, Element pool)
	{
		long size = 0;
		for (Iterator i = poolParts(call, pool).iterator(); i.hasNext();)
		{
			size += num((Element) i.next(), "size");
		}
		return size;
	}

	static long poolUsed(Call call, Element pool)
	{
		long used = poolFreeable(call, pool);
		for (Iterator i = volumes(call, pool.getAttributeValue("name")).iterator(); i.hasNext();)
		{
			used += num((Element) i.next(), "used");
		}
		return used;
	}

	/** Purgeable space of a pool: what its deleted volumes hold until they are purged or salvaged. */
	static long poolFreeable(Call call, Element pool)
	{
		long freeable = 0;
		for (Iterator i = deletedVolumes(call, pool.getAttributeValue("name")).iterator(); i.hasNext();)
		{
			freeable += num((Element) i.next(), "used");
		}
		return freeable;
	}

	/** Shared (cluster-enabled) when its attribute bit 2 is set. */
	static boolean poolShared(Call call, Element pool)
	{
		return (num(pool, "attributes") & 2) != 0;
	}

	/** Whether the server reports the older os (no os in nssVersion, or the value the web pages compare against). */
	static boolean netWare(Call call)
	{
		Element module = call.section("nssVersion").getChild("module");
		String os = module == null ? null : module.getChildText("os");
		return os == null || os.equalsIgnoreCase("NetWare");
	}

	static boolean active(Element pool)
	{
		return "Active".equalsIgnoreCase(pool.getAttributeValue("state"));
	}

	static List volumes(Call call, String pool)
	{
		return ofPool(call, "volumes", "volume", pool);
	}

	/** The deleted volumes of a pool. */
	static List deletedVolumes(Call call, String pool)
	{
		DeletedVolumeGroup.purgeDue(call);
		return ofPool(call, "deletedVolumes", "deletedVolume", pool);
	}

	/** The entries of a state section that lie in a pool (all of them when pool is null). */
	private static List ofPool(Call call, String section, String entry, String pool)
	{
		List out = new ArrayList();
		for (Iterator i = call.section(section).getChildren(entry).iterator(); i.hasNext();)
		{
			Element v = (Element) i.next();
			if (pool == null || pool.equalsIgnoreCase(v.getAttributeValue("pool")))
			{
				out.add(v);
			}
		}
		return out;
	}

	static Element volume(Call call, String name) throws Fail
	{
		Element v = Call.find(call.section("volumes"), "volume", "name", name);
		if (v == null)
		{
			throw new Fail(20801);
		}
		return v;
	}

	/** The state a volume shows: its own while its pool is active, else the pool's. */
	static String volumeState(Call call, Element volume)
	{
		Element pool = Call.find(call.section("pools"), "pool", "name", volume.getAttributeValue("pool"));
		if (pool != null && !active(pool))
		{
			return pool.getAttributeValue("state").toLowerCase();
		}
		return volume.getAttributeValue("state");
	}

	/** Whether a pool of this name exists. */
	static boolean poolExists(Call call, String name)
	{
		return Call.find(call.section("pools"), "pool", "name", name) != null;
	}

	/** Fails with 20835 when a pool or a snapshot (named like a pool) has this name. */
	static void poolNameFree(Call call, String name) throws Fail
	{
		if (poolExists(call, name) || Call.find(call.section("snapshots"), "snapshot", "name", name) != null)
		{
			throw new Fail(20835);
		}
	}

	/** Whether a volume of this name exists. */
	static boolean volumeExists(Call call, String name)
	{
		return Call.find(call.section("volumes"), "volume", "name", name) != null;
	}

	/** A new GUID in the dashed 8-4-4-2-2-12 form. */
	static String guid()
	{
		String h = UUID.randomUUID().toString().replace("-", "");
		return h.substring(0, 8) + "-" + h.substring(8, 12) + "-" + h.substring(12, 16) + "-"
			+ h.substring(16, 18) + "-" + h.substring(18, 20) + "-" + h.substring(20, 32);
	}

	static String now()
	{
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
