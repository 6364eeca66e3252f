/*
 * Part of the storage server stand-in: pool requests (<pool> in manage.cmd): create, expand,
 * state, info, devices, rename, attributes, remove.
 */
package stubs.storage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

import stubs.storage.StorageServer.Call;
import stubs.storage.StorageServer.Fail;

/**
 * pool/addPool2, expandPool2, removePool2 (and the console's addPool, expandPool, removePool), modifyState, getState, getPoolInfo, getPoolDevices,
 * getDefaultClusterNames, getNDSName, renamePool, modifyPoolInfo. Codes: 20812 no such pool, 20835
 * name taken, 20896 shared device or shared pool without ignoreShareState (no cluster software
 * runs unless the state's server has a cluster attribute), 547 device full, 8 no such device.
 */
final class PoolGroup implements StorageServer.Group
{
	public void register(StorageServer s)
	{
		s.on("pool", "addPool2", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				String name = newPoolName(call);
				List devices = devices(call);
				addParts(call, newPool(call, name, devices), devices);
			}
		});
		s.on("pool", "addPool", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				// the console's form: segments of partitions or free space instead of device sizes
				String name = newPoolName(call);
				List segments = segments(call);
				addSegments(call, newPool(call, name, segments), segments);
			}
		});
		s.on("pool", "expandPool", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element pool = Model.pool(call, call.need("poolName"));
				addSegments(call, pool, segments(call));
				pool.setAttribute("modified", Model.now());
			}
		});
		s.on("pool", "removePool", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element pool = Model.pool(call, call.need("poolName"));
				checkShared(call, pool);
				remove(call, pool);
			}
		});
		s.on("pool", "expandPool2", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element pool = Model.pool(call, call.need("poolName"));
				addParts(call, pool, devices(call));
				pool.setAttribute("modified", Model.now());
			}
		});
		s.on("pool", "removePool2", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element pool = Model.pool(call, call.need("poolName"));
				checkShared(call, pool);
				remove(call, pool);
			}
		});
		s.on("pool", "modifyState", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element pool = Model.pool(call, call.need("poolName"));
				String state = call.need("poolState").toLowerCase();
				if (!state.equals("active") && !state.equals("deactive") && !state.equals("maintenance"))
				{
					throw new Fail(StorageServer.INVALID_REQUEST);
				}
				if (!state.equals("deactive"))
				{
					checkShared(call, pool);
				}
				pool.setAttribute("state", Character.toUpperCase(state.charAt(0)) + state.substring(1));
			}
		});
		s.on("pool", "getState", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Call.add(call.out, "poolState", Model.pool(call, call.need("poolName")).getAttributeValue("state"));
			}
		});
		s.on("pool", "getPoolInfo", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				poolInfo(call, Model.pool(call, call.need("poolName")));
			}
		});
		s.on("pool", "getPoolDevices", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element pool = Model.pool(call, call.need("poolName"));
				List seen = new ArrayList();
				for (Iterator i = Model.poolParts(call, pool).iterator(); i.hasNext();)
				{
					Element d = ((Element) i.next()).getParentElement();
					if (!seen.contains(d))
					{
						seen.add(d);
						Element info = Call.add(call.out, "deviceSimpleInfo", null);
						FreeSpaceGroup.deviceInfo(info, d);
						Call.flag(info, "shared", Model.shared(d));
					}
				}
			}
		});
		s.on("pool", "getDefaultClusterNames", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				String pool = call.need("poolName").toUpperCase();
				String cluster = clusterName(call);
				if (cluster == null)
				{
					throw new Fail(20896);
				}
				Call.add(call.out, "virtualServerName", cluster + "_" + pool + "_SERVER");
				Call.add(call.out, "cifsVirtualServerName", (cluster + "-" + pool + "-W").replace('_', '-'));
			}
		});
		s.on("pool", "getNDSName", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element pool = Model.pool(call, call.need("poolName"));
				if (pool.getAttributeValue("ndsName") != null)
				{
					Call.add(call.out, "ndsName", pool.getAttributeValue("ndsName"));
					Call.add(call.out, "context", pool.getAttributeValue("ndsContext"));
				}
			}
		});
		s.on("pool", "renamePool", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element pool = Model.pool(call, call.need("poolName"));
				String old = pool.getAttributeValue("name");
				String name = call.need("newPoolName").toUpperCase();
				Model.poolNameFree(call, name);
				pool.setAttribute("name", name);
				pool.setAttribute("mountPoint", "/opt/novell/nss/mnt/.pools/" + name);
				rename(call.section("devices"), "pool", old, name);
				rename(call.section("volumes"), "pool", old, name);
				rename(call.section("deletedVolumes"), "pool", old, name);
				rename(call.section("snapshots"), "pool", old, name);
				rename(call.section("snapshots"), "snapPool", old, name);
				if (!call.has("dontRenameNDSObject") && pool.getAttributeValue("ndsName") != null)
				{
					String context = pool.getAttributeValue("ndsContext");
					if (DirectoryGroup.remove(call, pool.getAttributeValue("ndsName"), context, "pools"))
					{
						String[] dn = DirectoryGroup.add(call, call.text("newNDSName"), context, name, "nssfsPool", null);
						if (dn != null)
						{
							pool.setAttribute("ndsName", dn[0]).setAttribute("ndsContext", dn[1]);
						}
					}
				}
			}
		});
		s.on("pool", "modifyPoolInfo", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element pool = Model.pool(call, call.need("poolName"));
				Element attrs = call.in.getChild("enabledAttributes");
				Element shared = attrs == null ? null : attrs.getChild("shared");
				if (shared != null)
				{
					long a = Model.num(pool, "attributes");
					a = "yes".equalsIgnoreCase(shared.getAttributeValue("enabled")) ? a | 2 : a & ~2L;
					pool.setAttribute("attributes", String.valueOf(a));
				}
			}
		});
	}

	/** The cluster the server belongs to (state attribute server/@cluster), or null: no cluster software. */
	static String clusterName(Call call)
	{
		return Model.server(call).getAttributeValue("cluster");
	}

	/** A shared pool changes only with ignoreShareState while no cluster software runs. */
	static void checkShared(Call call, Element pool) throws Fail
	{
		if (Model.poolShared(call, pool) && !call.has("ignoreShareState") && clusterName(call) == null)
		{
			throw new Fail(20896);
		}
	}

	/** The request's poolName, upper case, when no pool or snapshot has it (else 20835). */
	private static String newPoolName(Call call) throws Fail
	{
		String name = call.need("poolName").toUpperCase();
		Model.poolNameFree(call, name);
		return name;
	}

	/**
	 * A new pool on parts ({device, ...} entries) from the request's state attribute, lssType, ndsName
	 * and context (its directory object too); shared when a part's device is, which needs
	 * ignoreShareState while no cluster software runs (else 20896).
	 */
	private static Element newPool(Call call, String name, List parts) throws Fail
	{
		boolean shared = false;
		for (Iterator i = parts.iterator(); i.hasNext();)
		{
			shared |= Model.shared((Element) ((Object[]) i.next())[0]);
		}
		if (shared && !call.has("ignoreShareState") && clusterName(call) == null)
		{
			throw new Fail(20896);
		}
		Element pool = new Element("pool");
		pool.setAttribute("name", name);
		pool.setAttribute("state", "active".equalsIgnoreCase(call.in.getAttributeValue("state")) ? "Active" : "Deactive");
		String lss = call.text("lssType");
		pool.setAttribute("lss", lss == null || lss.length() == 0 ? "ZLSS" : lss);
		pool.setAttribute("blockSize", "4096");
		pool.setAttribute("guid", Model.guid());
		pool.setAttribute("created", Model.now());
		pool.setAttribute("modified", Model.now());
		pool.setAttribute("attributes", shared ? "2" : "0");
		pool.setAttribute("mountPoint", "/opt/novell/nss/mnt/.pools/" + name);
		call.section("pools").addContent(pool);
		String[] dn = DirectoryGroup.add(call, call.text("ndsName"), call.text("context"), name, "nssfsPool", null);
		if (dn != null)
		{
			pool.setAttribute("ndsName", dn[0]).setAttribute("ndsContext", dn[1]);
		}
		return pool;
	}

	/**
	 * The request's segment entries as {device, partition or null, offset, size}: an NSS partition
	 * that no pool holds (partitionID), or free space (startingSector, numSectors).
	 */
	private static List segments(Call call) throws Fail
	{
		List out = new ArrayList();
		if (call.in.getChildren("segment").isEmpty())
		{
			throw new Fail(StorageServer.INVALID_REQUEST);
		}
		for (Iterator i = call.in.getChildren("segment").iterator(); i.hasNext();)
		{
			Element e = (Element) i.next();
			Element d = Model.device(call, e.getChildTextTrim("deviceID"));
			String id = e.getChildTextTrim("partitionID");
			Element part = id == null ? null : Model.partition(call, id);
			if (part != null && (part.getAttributeValue("pool") != null || !"105".equals(part.getAttributeValue("type"))))
			{
				throw new Fail(20896);
			}
			long offset;
			long size;
			try
			{
				offset = Long.parseLong(e.getChildTextTrim("startingSector")) * Model.SECTOR;
				size = Long.parseLong(e.getChildTextTrim("numSectors")) * Model.SECTOR;
			}
			catch (RuntimeException ex)
			{
				throw new Fail(StorageServer.INVALID_REQUEST);
			}
			if (part == null && !PartitionGroup.fits(d, offset, size))
			{
				throw new Fail(547);
			}
			out.add(new Object[] { d, part, Long.valueOf(offset), Long.valueOf(size) });
		}
		return out;
	}

	private static void addSegments(Call call, Element pool, List segments)
	{
		for (Iterator i = segments.iterator(); i.hasNext();)
		{
			Object[] e = (Object[]) i.next();
			Element p = (Element) e[1];
			if (p == null)
			{
				p = Model.addPartition(call, (Element) e[0], "105", ((Long) e[2]).longValue(), ((Long) e[3]).longValue());
			}
			p.setAttribute("pool", pool.getAttributeValue("name"));
			pool.addContent(new Element("part").setAttribute("id", p.getAttributeValue("id")));
		}
	}

	/** The request's devices/addPoolDeviceInfo entries as {device, size}. */
	private static List devices(Call call) throws Fail
	{
		List out = new ArrayList();
		Element devices = call.in.getChild("devices");
		if (devices == null || devices.getChildren("addPoolDeviceInfo").isEmpty())
		{
			throw new Fail(StorageServer.INVALID_REQUEST);
		}
		for (Iterator i = devices.getChildren("addPoolDeviceInfo").iterator(); i.hasNext();)
		{
			Element e = (Element) i.next();
			Element d = Model.device(call, e.getChildTextTrim("objectID"));
			long size;
			try
			{
				size = Long.parseLong(e.getChildTextTrim("size"));
			}
			catch (NumberFormatException ex)
			{
				throw new Fail(StorageServer.INVALID_REQUEST);
			}
			if (size <= 0 || size > Model.freeSize(d))
			{
				throw new Fail(547);
			}
			out.add(new Object[] { d, Long.valueOf(size) });
		}
		return out;
	}

	/** New NSS partitions for the pool, one per device entry. */
	private static void addParts(Call call, Element pool, List devices) throws Fail
	{
		for (Iterator i = devices.iterator(); i.hasNext();)
		{
			Object[] e = (Object[]) i.next();
			Element p = Model.allocate(call, (Element) e[0], "105", ((Long) e[1]).longValue());
			p.setAttribute("pool", pool.getAttributeValue("name"));
			pool.addContent(new Element("part").setAttribute("id", p.getAttributeValue("id")));
		}
	}

	private static void rename(Element section, String attr, String old, String name)
	{
		for (Iterator i = section.getDescendants(new org.jdom.filter.ElementFilter()); i.hasNext();)
		{
			Element e = (Element) i.next();
			if (old.equalsIgnoreCase(e.getAttributeValue(attr)))
			{
				e.setAttribute(attr, name);
			}
		}
	}

	/** Removes a pool with its partitions, volumes, deleted volumes, snapshots (of it or stored on it) and directory object. */
	static void remove(Call call, Element pool)
	{
		String name = pool.getAttributeValue("name");
		for (Iterator i = Model.poolParts(call, pool).iterator(); i.hasNext();)
		{
			((Element) i.next()).detach();
		}
		for (Iterator i = Model.volumes(call, name).iterator(); i.hasNext();)
		{
			VolumeGroup.drop(call, (Element) i.next(), true);
		}
		for (String section : new String[] { "deletedVolumes", "snapshots" })
		{
			for (Iterator i = new ArrayList(call.section(section).getChildren()).iterator(); i.hasNext();)
			{
				Element e = (Element) i.next();
				if (name.equalsIgnoreCase(e.getAttributeValue("pool")) || name.equalsIgnoreCase(e.getAttributeValue("snapPool")))
				{
					e.detach();
				}
			}
		}
		if (pool.getAttributeValue("ndsName") != null)
		{
			DirectoryGroup.remove(call, pool.getAttributeValue("ndsName"), pool.getAttributeValue("ndsContext"), "pools");
		}
		pool.detach();
	}

	private static void poolInfo(Call call, Element pool)
	{
		Element out = call.out;
		Element basic = Call.add(out, "basicInfo", null);
		Call.add(basic, "poolState", pool.getAttributeValue("state").toLowerCase());
		Call.add(basic, "lssType", pool.getAttributeValue("lss"));
		Call.add(basic, "blockSize", pool.getAttributeValue("blockSize"));
		Call.valued(basic, "createdTime", pool.getAttributeValue("created"));
		Call.add(basic, "poolGUID", pool.getAttributeValue("guid"));
		Call.valued(basic, "modifiedTime", pool.getAttributeValue("modified"));
		Call.add(basic, "size", String.valueOf(Model.poolSize(call, pool)));
		Call.add(basic, "usedSize", String.valueOf(Model.poolUsed(call, pool)));
		Call.add(basic, "mountPoint", pool.getAttributeValue("mountPoint"));
		Element attrs = Call.valued(Call.add(out, "attributeInfo", null), "enabledAttributes", pool.getAttributeValue("attributes"));
		Call.flag(attrs, "shared", Model.poolShared(call, pool));
		Call.flag(attrs, "snapshot", Call.find(call.section("snapshots"), "snapshot", "pool", pool.getAttributeValue("name")) != null);
		Call.add(Call.add(out, "salvageInfo", null), "freeableSize", String.valueOf(Model.poolFreeable(call, pool)));
		Element vols = Call.add(out, "volumeInfo", null);
		for (Iterator i = Model.volumes(call, pool.getAttributeValue("name")).iterator(); i.hasNext();)
		{
			Call.add(vols, "volumeName", ((Element) i.next()).getAttributeValue("name"));
		}
		Element deleted = Call.add(out, "deletedVolumeInfo", null);
		for (Iterator i = Model.deletedVolumes(call, pool.getAttributeValue("name")).iterator(); i.hasNext();)
		{
			Call.add(deleted, "volumeName", ((Element) i.next()).getAttributeValue("name"));
		}
		Element segs = Call.add(out, "segmentInfo", null);
		for (Iterator i = Model.poolParts(call, pool).iterator(); i.hasNext();)
		{
			Element p = (Element) i.next();
			Element seg = Call.add(segs, "segment", null);
			Call.add(seg, "deviceName", p.getParentElement().getAttributeValue("name"));
			Call.add(seg, "segmentName", PartitionGroup.name(p));
			Call.add(seg, "deviceID", p.getParentElement().getAttributeValue("id"));
			Call.add(seg, "segmentID", p.getAttributeValue("id"));
			Call.add(seg, "label", p.getAttributeValue("label"));
			Call.add(seg, "offset", p.getAttributeValue("offset"));
			Call.add(seg, "size", p.getAttributeValue("size"));
		}
	}
}
