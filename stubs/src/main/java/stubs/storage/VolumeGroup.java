/*
 * Part of the storage server stand-in: NSS volume requests (<volume> in manage.cmd) and the
 * volume features of the storage subsystem types (<lss>).
 */
package stubs.storage;

import java.util.ArrayList;
import java.util.Iterator;

import org.jdom.Attribute;
import org.jdom.Element;

import stubs.directory.Directory;
import stubs.storage.StorageServer.Call;
import stubs.storage.StorageServer.Fail;

/**
 * volume/listVolumes, addVolume, modifyState, getState, getNDSName, renameVolume, removeVolume,
 * getVolumeInfo (type all or deletedVolume), modifyVolumeInfo; lss/getLSSInfo, getLSSVolumeInfo.
 * Codes: 20801 no such volume, 20808 name taken, 20812 no such pool, 20813 pool not active.
 * A removed volume becomes a deleted volume (raw name ORIGINAL_time) until it is purged.
 */
final class VolumeGroup implements StorageServer.Group
{
	/** Attribute bits of enabledAttributes, by element name (backup: the bit means no backup). */
	static final String[] ATTRS = { "salvage", "userQuota", "readOnly", "compression", "snapshot",
		"userTransaction", "backup", "mfl", "directoryQuota", "shredding", "flushFiles", "migration" };
	static final long[] BITS = { 0x1L, 0x2L, 0x4L, 0x8L, 0x40000L, 0x100000L, 0x400000L, 0x800000L,
		0x1000000L, 0x2000000L, 0x8000000L, 0x10000000L };

	public void register(StorageServer s)
	{
		s.on("volume", "listVolumes", new StorageServer.Handler()
		{
			public void handle(Call call)
			{
				for (Iterator i = Model.volumes(call, null).iterator(); i.hasNext();)
				{
					Call.add(call.out, "volumeName", ((Element) i.next()).getAttributeValue("name"));
				}
			}
		});
		s.on("volume", "addVolume", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				String name = call.need("volumeName").toUpperCase();
				if (Model.volumeExists(call, name))
				{
					throw new Fail(20808);
				}
				Element pool = Model.pool(call, call.need("poolName"));
				if (!Model.active(pool))
				{
					throw new Fail(20813);
				}
				Element v = new Element("volume");
				v.setAttribute("name", name);
				v.setAttribute("pool", pool.getAttributeValue("name"));
				String state = call.in.getAttributeValue("state");
				v.setAttribute("state", state == null ? "mounted" : state.toLowerCase());
				Element quota = call.in.getChild("volumeQuota");
				if (quota != null && quota.getAttributeValue("quota", "").matches("[1-9][0-9]*"))
				{
					v.setAttribute("quota", quota.getAttributeValue("quota"));
				}
				defaults(v);
				call.section("volumes").addContent(v);
				if (!call.has("noNDSObject"))
				{
					addNds(call, v, call.text("ndsName"), call.text("context"));
				}
			}
		});
		s.on("volume", "modifyState", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element v = Model.volume(call, call.need("volumeName"));
				String state = call.need("volumeState").toLowerCase();
				if (state.equals("dismounted"))
				{
					state = "active";
				}
				if (!state.equals("active") && !state.equals("deactive") && !state.equals("mounted") && !state.equals("maintenance"))
				{
					throw new Fail(StorageServer.INVALID_REQUEST);
				}
				if (!Model.active(Model.pool(call, v.getAttributeValue("pool"))))
				{
					throw new Fail(20813);
				}
				v.setAttribute("state", state);
			}
		});
		s.on("volume", "getState", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Call.add(call.out, "volumeState", Model.volumeState(call, Model.volume(call, call.need("volumeName"))));
			}
		});
		s.on("volume", "getNDSName", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element v = Model.volume(call, call.need("volumeName"));
				if (v.getAttributeValue("ndsName") != null)
				{
					Call.add(call.out, "ndsName", v.getAttributeValue("ndsName"));
					Call.add(call.out, "context", v.getAttributeValue("ndsContext"));
				}
			}
		});
		s.on("volume", "renameVolume", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element v = Model.volume(call, call.need("volumeName"));
				String old = v.getAttributeValue("name");
				String name = call.need("newVolumeName").toUpperCase();
				if (Model.volumeExists(call, name))
				{
					throw new Fail(20808);
				}
				v.setAttribute("name", name);
				v.setAttribute("mountPoint", "/media/nss/" + name);
				for (Iterator i = held(call, old).iterator(); i.hasNext();)
				{
					onVolume((Element) i.next(), name);
				}
				if (!call.has("dontRenameNDSObject") && v.getAttributeValue("ndsName") != null)
				{
					String context = v.getAttributeValue("ndsContext");
					if (DirectoryGroup.remove(call, v.getAttributeValue("ndsName"), context, "volumes"))
					{
						addNds(call, v, call.text("newNDSName"), context);
					}
				}
			}
		});
		s.on("volume", "removeVolume", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element v = Model.volume(call, call.need("volumeName"));
				for (Iterator i = held(call, v.getAttributeValue("name")).iterator(); i.hasNext();)
				{
					v.addContent(((Element) i.next()).detach()); // kept with the deleted volume until it is salvaged or purged
				}
				drop(call, v, !call.has("dontRemoveNDSObject"));
				String time = Model.now();
				v.setName("deletedVolume");
				v.setAttribute("original", v.getAttributeValue("name"));
				v.setAttribute("name", v.getAttributeValue("name") + "_" + time);
				v.setAttribute("deleted", time);
				v.setAttribute("purge", String.valueOf(Long.parseLong(time) + 4 * 24 * 3600));
				v.setAttribute("deleteState", "0");
				call.section("deletedVolumes").addContent(v);
			}
		});
		s.on("volume", "getVolumeInfo", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				if ("deletedVolume".equals(call.in.getAttributeValue("type")))
				{
					DeletedVolumeGroup.info(call, DeletedVolumeGroup.find(call, call.need("volumeName")));
				}
				else
				{
					info(call, Model.volume(call, call.need("volumeName")));
				}
			}
		});
		s.on("volume", "modifyVolumeInfo", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element v = Model.volume(call, call.need("volumeName"));
				Element quota = call.in.getChild("volumeQuota");
				String q = quota == null ? null : quota.getAttributeValue("quota");
				if (q != null)
				{
					if (!q.equalsIgnoreCase("none") && !q.matches("[0-9]+"))
					{
						throw new Fail(StorageServer.INVALID_REQUEST);
					}
					v.setAttribute("quota", q.equalsIgnoreCase("none") || q.equals("0") ? "none" : q);
				}
				Element attrs = call.in.getChild("enabledAttributes");
				if (attrs != null)
				{
					long a = Model.num(v, "attributes");
					for (int i = 0; i < ATTRS.length; i++)
					{
						Element e = attrs.getChild(ATTRS[i]);
						if (e == null)
						{
							continue;
						}
						boolean on;
						if (ATTRS[i].equals("shredding"))
						{
							String count = e.getAttributeValue("count");
							v.setAttribute("shredCount", count == null ? "0" : count);
							on = count != null && !count.equals("0");
						}
						else
						{
							on = "yes".equalsIgnoreCase(e.getAttributeValue("enabled"));
							if (ATTRS[i].equals("backup"))
							{
								on = !on;
							}
						}
						a = on ? a | BITS[i] : a & ~BITS[i];
					}
					v.setAttribute("attributes", String.valueOf(a));
				}
				if (call.has("mountPoint") && call.text("mountPoint").length() > 0)
				{
					v.setAttribute("mountPoint", call.text("mountPoint"));
				}
				Element rename = call.in.getChild("mountPointRename");
				if (rename != null)
				{
					v.setAttribute("mountPointRename", "yes".equalsIgnoreCase(rename.getAttributeValue("enabled")) ? "yes" : "no");
				}
				v.setAttribute("modified", Model.now());
			}
		});
		s.on("lss", "getLSSInfo", new StorageServer.Handler()
		{
			public void handle(Call call)
			{
				for (Iterator i = call.section("lssTypes").getChildren("lss").iterator(); i.hasNext();)
				{
					Element l = (Element) i.next();
					Element info = Call.add(call.out, "lssInfo", null);
					Call.add(info, "lssName", l.getAttributeValue("name"));
					Call.add(info, "lssType", l.getAttributeValue("type"));
					Call.add(info, "poolSupportedFeatures", l.getAttributeValue("poolSupportedFeatures", "0"));
					Call.add(info, "poolChangeableFeatures", l.getAttributeValue("poolChangeableFeatures", "0"));
					for (String f : new String[] { "volSupportedFeatures", "volDefaultFeatures", "volChangeableFeatures" })
					{
						long mask = 0;
						for (String a : l.getAttributeValue(f, "").split(" "))
						{
							for (int b = 0; b < ATTRS.length; b++)
							{
								mask |= ATTRS[b].equals(a) ? BITS[b] : 0;
							}
						}
						Call.add(info, f, String.valueOf(mask));
					}
				}
			}
		});
		s.on("lss", "getLSSVolumeInfo", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element l = Call.find(call.section("lssTypes"), "lss", "name", call.need("lssName"));
				if (l == null)
				{
					throw new Fail(21051);
				}
				Element info = Call.add(call.out, "lssVolumeInfo", null);
				for (String f : new String[] { "volSupportedFeatures", "volDefaultFeatures", "volChangeableFeatures" })
				{
					Element e = Call.add(info, f, null);
					for (String a : l.getAttributeValue(f, "").split(" "))
					{
						Call.flag(e, a, a.length() > 0);
					}
				}
			}
		});
	}

	/** Fills the attributes a new or salvaged volume lacks. */
	static void defaults(Element v)
	{
		String[][] d = { { "quota", "none" }, { "used", "0" }, { "attributes", "1" }, { "shredCount", "0" },
			{ "nameSpaces", "23" }, { "objects", "0" }, { "files", "0" }, { "blockSize", "4096" },
			{ "guid", Model.guid() }, { "ndsGUID", Model.guid() }, { "created", Model.now() },
			{ "modified", Model.now() }, { "archived", "0" }, { "mountPoint", "/media/nss/" + v.getAttributeValue("name") },
			{ "freeable", "0" }, { "nonFreeable", "0" }, { "deletedFiles", "0" } };
		for (int i = 0; i < d.length; i++)
		{
			if (v.getAttributeValue(d[i][0]) == null)
			{
				v.setAttribute(d[i][0], d[i][1]);
			}
		}
		if (v.getAttributeValue("owner") == null)
		{
			v.setAttribute("owner", Directory.get().identity());
		}
	}

	/** Creates the volume's directory object (default name and context when empty). */
	static void addNds(Call call, Element v, String name, String context)
	{
		java.util.Map<String, String[]> attrs = new java.util.HashMap<String, String[]>();
		attrs.put("GUID", new String[] { v.getAttributeValue("ndsGUID") });
		String[] dn = DirectoryGroup.add(call, name, context, v.getAttributeValue("name"), "Volume", attrs);
		if (dn != null)
		{
			v.setAttribute("ndsName", dn[0]).setAttribute("ndsContext", dn[1]);
			JunctionGroup.retarget(call, v.getAttributeValue("guid"), dn[0] + "." + dn[1]);
		}
	}

	/** The user restrictions (by their volume), CIFS shares and junctions (by their path) that a volume holds. */
	static ArrayList held(Call call, String volume)
	{
		ArrayList found = new ArrayList();
		for (String section : new String[] { "restrictions", "cifs", "junctions" })
		{
			for (Iterator i = call.section(section).getChildren().iterator(); i.hasNext();)
			{
				Element e = (Element) i.next();
				String path = e.getAttributeValue("path");
				if (volume.equalsIgnoreCase(path == null ? e.getAttributeValue("volume") : path.substring(0, Math.max(0, path.indexOf(':')))))
				{
					found.add(e);
				}
			}
		}
		return found;
	}

	/** Puts a restriction, share or junction that a volume holds on the volume's (new) name. */
	static Element onVolume(Element e, String volume)
	{
		String path = e.getAttributeValue("path");
		return path == null ? e.setAttribute("volume", volume) : e.setAttribute("path", volume + path.substring(path.indexOf(':')));
	}

	/** Takes a volume out of the volumes, with its user restrictions, shares, junctions and (when asked) its directory object. */
	static void drop(Call call, Element v, boolean removeNds)
	{
		for (Iterator i = held(call, v.getAttributeValue("name")).iterator(); i.hasNext();)
		{
			((Element) i.next()).detach();
		}
		if (removeNds && v.getAttributeValue("ndsName") != null)
		{
			DirectoryGroup.remove(call, v.getAttributeValue("ndsName"), v.getAttributeValue("ndsContext"), "volumes");
		}
		v.detach();
	}

	private static void info(Call call, Element v)
	{
		Element out = call.out;
		Element basic = Call.add(out, "basicInfo", null);
		Call.add(basic, "poolName", v.getAttributeValue("pool"));
		Call.add(basic, "owner", v.getAttributeValue("owner"));
		Call.add(basic, "volumeState", Model.volumeState(call, v));
		Call.valued(basic, "nameSpaces", v.getAttributeValue("nameSpaces"));
		Call.add(basic, "totalObjects", v.getAttributeValue("objects"));
		Call.add(basic, "totalFiles", v.getAttributeValue("files"));
		Call.valued(basic, "createdTime", v.getAttributeValue("created"));
		Call.valued(basic, "modifiedTime", v.getAttributeValue("modified"));
		Call.valued(basic, "archivedTime", v.getAttributeValue("archived"));
		Call.add(basic, "usedSize", v.getAttributeValue("used"));
		Call.add(basic, "volumeQuota", v.getAttributeValue("quota"));
		if (v.getAttributeValue("ndsName") != null)
		{
			Call.add(basic, "ndsVolumeName", v.getAttributeValue("ndsName") + "." + v.getAttributeValue("ndsContext"));
		}
		Call.add(basic, "volumeGUID", v.getAttributeValue("guid"));
		Call.add(basic, "ndsVolumeGUID", v.getAttributeValue("ndsGUID"));
		Call.add(basic, "blockSize", v.getAttributeValue("blockSize"));
		Call.add(basic, "mountPoint", v.getAttributeValue("mountPoint"));
		Call.flag(basic, "mountPointRename", "yes".equals(v.getAttributeValue("mountPointRename")));
		long a = Model.num(v, "attributes");
		Element attrs = Call.valued(Call.add(out, "attributeInfo", null), "enabledAttributes", String.valueOf(a));
		for (int i = 0; i < ATTRS.length; i++)
		{
			if (((a & BITS[i]) != 0) != ATTRS[i].equals("backup")) // listed when on; backup's bit means off
			{
				Call.add(attrs, ATTRS[i], ATTRS[i].equals("shredding") ? v.getAttributeValue("shredCount") : null);
			}
		}
		Element salvage = Call.add(out, "salvageInfo", null);
		Call.add(salvage, "freeableSize", v.getAttributeValue("freeable"));
		Call.add(salvage, "nonFreeableSize", v.getAttributeValue("nonFreeable"));
		Call.add(salvage, "deletedFiles", v.getAttributeValue("deletedFiles"));
		Call.valued(salvage, "oldestDeletedTime", v.getAttributeValue("oldestDeleted", "0"));
		Call.add(salvage, "minKeepTime", v.getAttributeValue("minKeepTime", "0"));
		Call.add(salvage, "maxKeepTime", v.getAttributeValue("maxKeepTime", "0"));
		Call.add(salvage, "lowWaterMark", v.getAttributeValue("lowWaterMark", "10"));
		Call.add(salvage, "highWaterMark", v.getAttributeValue("highWaterMark", "20"));
		Element comp = Call.add(out, "compressionInfo", null);
		for (String c : new String[] { "compressedFiles", "compressedDeletedFiles", "uncompressibleFiles",
			"preCompressionBytes", "compressedBytes" })
		{
			Call.add(comp, c, v.getAttributeValue(c, "0"));
		}
	}
}
