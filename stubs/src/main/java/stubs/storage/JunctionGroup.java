/*
 * Part of the storage server stand-in: junctions (DFS links from a directory of this server to a
 * volume named in the directory) for both front ends, state element "junctions"; the junction
 * wizard's online check uses the volume group's volume/getState.
 */
package stubs.storage;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

import com.novell.application.console.snapin.ObjectEntry;

import stubs.directory.Directory;
import stubs.storage.StorageServer.Call;
import stubs.storage.StorageServer.Fail;

/**
 * junction/createJunction, deleteJunction (console); dfs/createLink, deleteLink, readLink,
 * modifyLink (web).
 * <p>
 * A junction is kept as {@code <junction path="VOL1:/dir/NAME" target="SRV1_HOME.ACME" guid=".."
 * nameSpace="4"/>}; paths are compared in the form VOL:/a/b whatever slashes the client sends. The
 * junction is a file of the volume, so it also shows as a "File" entry of the directory stand-in's
 * file system. Codes: 20801 volume not found or not mounted, 20405 bad path, 20407 no such
 * directory or junction, 20412 the name exists, 20090 target not a Volume object in the directory.
 */
final class JunctionGroup implements StorageServer.Group
{
	static final int BAD_PATH = 20405;
	static final int NOT_FOUND = 20407;
	static final int EXISTS = 20412;
	static final int NO_DIRECTORY_OBJECT = 20090;
	static final String PREFIX = "/../junction/";

	public void register(StorageServer s)
	{
		s.on("junction", "createJunction", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				String path = path(call.need("junctionPath") + "/" + call.need("junctionName"));
				String def = call.need("junctionDefinition");
				int guidAt = def.lastIndexOf("/0x");
				if (!def.startsWith(PREFIX) || guidAt < PREFIX.length())
					throw new Fail(StorageServer.INVALID_REQUEST);
				String target = target(call, def.substring(PREFIX.length(), guidAt));
				create(call, path, target, def.substring(guidAt + 3), call.text("nameSpace"));
			}
		});
		s.on("junction", "deleteJunction", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				delete(call, path(call.need("junctionPath")));
			}
		});
		s.on("dfs", "createLink", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				String path = path(call.need("pathName"));
				String target = target(call, targetOf(call));
				create(call, path, target, guid(target), "4");
			}
		});
		s.on("dfs", "deleteLink", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				delete(call, path(call.need("pathName")));
			}
		});
		s.on("dfs", "readLink", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element j = find(call, path(call.need("pathName")));
				String target = j.getAttributeValue("target");
				lookup(call, true);
				Element out = Call.add(call.out, "junction", null);
				Call.add(Call.add(out, "managementContext", null), "ndsObject", managementContext(target));
				Call.add(out, "dfsGUID", j.getAttributeValue("guid"));
				Element info = Call.add(out, "volumeInfo", null);
				String[] host = Directory.get().values(target, "Host Server");
				Call.add(info, "server", host == null ? "" : host[0]);
				Call.add(info, "volumeName", target);
			}
		});
		s.on("dfs", "modifyLink", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				String path = path(call.need("pathName"));
				Element j = find(call, path);
				String target = targetOf(call) == null ? j.getAttributeValue("target") : target(call, targetOf(call));
				String newName = call.text("newName");
				String newPath = newName == null || newName.length() == 0 ? path : path(newName);
				if (!newPath.equalsIgnoreCase(path))
				{
					if (Call.find(call.section("junctions"), "junction", "path", newPath) != null)
						throw new Fail(EXISTS);
					ObjectEntry dir = directory(call, parent(newPath));
					ObjectEntry old = entry(call, path);
					if (old != null)
						Directory.get().deleteFsEntry(old);
					Directory.get().addFsEntry(dir, leaf(newPath), "File");
				}
				j.setAttribute("path", newPath).setAttribute("target", target).setAttribute("guid", guid(target));
			}
		});
	}

	/** Points the junctions to a volume (its guid) at the volume's directory object as now named (renamed or salvaged). */
	static void retarget(Call call, String guid, String dn)
	{
		for (Iterator i = call.section("junctions").getChildren().iterator(); i.hasNext();)
		{
			Element j = (Element) i.next();
			if (guid != null && guid.equalsIgnoreCase(j.getAttributeValue("guid")))
				j.setAttribute("target", dn);
		}
	}

	private static void create(Call call, String path, String target, String guid, String nameSpace) throws Fail
	{
		if (Call.find(call.section("junctions"), "junction", "path", path) != null)
			throw new Fail(EXISTS);
		ObjectEntry dir = directory(call, parent(path));
		try
		{
			Directory.get().addFsEntry(dir, leaf(path), "File");
		}
		catch (IllegalArgumentException e)
		{
			throw new Fail(EXISTS);
		}
		Element j = new Element("junction").setAttribute("path", path).setAttribute("target", target);
		j.setAttribute("guid", guid).setAttribute("nameSpace", nameSpace == null ? "4" : nameSpace);
		call.section("junctions").addContent(j);
		lookup(call, true);
	}

	private static void delete(Call call, String path) throws Fail
	{
		Element j = find(call, path);
		ObjectEntry e = entry(call, path);
		if (e != null)
			Directory.get().deleteFsEntry(e);
		j.detach();
	}

	private static Element find(Call call, String path) throws Fail
	{
		Element j = Call.find(call.section("junctions"), "junction", "path", path);
		if (j == null)
			throw new Fail(NOT_FOUND);
		return j;
	}

	/** The target volume named in a web request's junction element, or null. */
	private static String targetOf(Call call)
	{
		Element j = call.in.getChild("junction");
		Element v = j == null ? null : j.getChild("ndsVolume");
		return v == null ? null : v.getChildTextTrim("ndsObject");
	}

	/** The target volume as an unrooted dn; it must be a Volume object of the directory. */
	private static String target(Call call, String name) throws Fail
	{
		String dn = VldbGroup.dn(name);
		if (!"Volume".equalsIgnoreCase(Directory.get().typeOf(dn)))
		{
			lookup(call, false);
			throw new Fail(NO_DIRECTORY_OBJECT);
		}
		return dn;
	}

	private static String guid(String target)
	{
		String[] g = Directory.get().values(target, "DFS-Volume-Guid");
		return g == null ? "" : g[0];
	}

	/** The management context that resolves the target volume: nearest container with a VLDB, else its container. */
	private static String managementContext(String target)
	{
		Directory d = Directory.get();
		String dn = target;
		for (int dot = dn.indexOf('.'); dot >= 0; dot = dn.indexOf('.'))
		{
			dn = dn.substring(dot + 1);
			if (d.values(dn, "DFS-VLDB-Hosts") != null && d.values(dn, "VLDB-BackEnd-ID") != null)
				return dn;
		}
		return target.substring(target.indexOf('.') + 1);
	}

	/** Counts a volume lookup (or a failed one) in the VLDB statistics while its service runs. */
	private static void lookup(Call call, boolean found)
	{
		Element v = VldbGroup.vldb(call);
		if (!"running".equals(v.getAttributeValue("service")) || !"yes".equals(v.getAttributeValue("loaded")))
			return;
		Element stats = VldbGroup.stats(v);
		String attr = found ? "lookup" : "error";
		stats.setAttribute(attr, String.valueOf(VldbGroup.count(stats, attr) + 1));
	}

	// ---- paths ----

	/** "vol1:\a\\b", "VOL1:a/b/" and "VOL1:/a/b" all give "VOL1:/a/b"; a path needs a volume and a name. */
	static String path(String p) throws Fail
	{
		String s = p.trim().replace('\\', '/');
		int colon = s.indexOf(':');
		if (colon <= 0)
			throw new Fail(BAD_PATH);
		StringBuffer sb = new StringBuffer(s.substring(0, colon).toUpperCase()).append(":");
		String[] parts = s.substring(colon + 1).split("/");
		for (int i = 0; i < parts.length; i++)
			if (parts[i].length() > 0)
				sb.append('/').append(parts[i]);
		if (sb.indexOf("/") < 0)
			throw new Fail(BAD_PATH);
		return sb.toString();
	}

	private static String parent(String path)
	{
		return path.substring(0, path.lastIndexOf('/'));
	}

	private static String leaf(String path)
	{
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** The file-system entry of a directory path ("VOL1:" is the volume root) of a mounted volume of this server. */
	private static ObjectEntry directory(Call call, String dirPath) throws Fail
	{
		String vol = dirPath.substring(0, dirPath.indexOf(':'));
		Element v = Model.volume(call, vol);
		if (!"mounted".equals(Model.volumeState(call, v)))
			throw new Fail(20801);
		ObjectEntry e = volumeObject(Directory.get().treeEntry(), vol, Model.server(call).getAttributeValue("name"));
		if (e == null)
			throw new Fail(NOT_FOUND);
		String rest = dirPath.substring(vol.length() + 1);
		String[] parts = rest.split("/");
		for (int i = 0; i < parts.length; i++)
		{
			if (parts[i].length() == 0)
				continue;
			e = child(e, parts[i], true);
			if (e == null)
				throw new Fail(NOT_FOUND);
		}
		return e;
	}

	/** The file-system entry of a junction's file, or null. */
	private static ObjectEntry entry(Call call, String path)
	{
		try
		{
			return child(directory(call, parent(path)), leaf(path), false);
		}
		catch (Fail f)
		{
			return null;
		}
	}

	private static ObjectEntry child(ObjectEntry parent, String name, boolean directory)
	{
		List children = Directory.get().children(parent);
		for (Iterator i = children.iterator(); i.hasNext();)
		{
			ObjectEntry c = (ObjectEntry) i.next();
			String type = c.getObjectType().getName();
			if (c.getName().equalsIgnoreCase(name) && (directory ? type.equals("Directory") : !type.equals("Directory")))
				return c;
		}
		return null;
	}

	/** The Volume object of this server whose "Host Resource Name" is vol, searched below e. */
	private static ObjectEntry volumeObject(ObjectEntry e, String vol, String server)
	{
		for (Iterator i = Directory.get().children(e).iterator(); i.hasNext();)
		{
			ObjectEntry c = (ObjectEntry) i.next();
			String type = c.getObjectType().getName();
			if (type.equals("Volume") && c.getObjectType().isContainer() == false)
			{
				String dn = dnOf(c);
				String[] rsc = Directory.get().values(dn, "Host Resource Name");
				String[] host = Directory.get().values(dn, "Host Server");
				if (rsc != null && rsc[0].equalsIgnoreCase(vol) && host != null
					&& (host[0] + ".").toUpperCase().startsWith(server.toUpperCase() + "."))
					return c;
			}
			else if (c.getObjectType().isContainer() && !type.equals("Volume") && !type.equals("Directory"))
			{
				ObjectEntry found = volumeObject(c, vol, server);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** "SRV1_VOL1.ACME" of a directory entry (leaf first, without the tree). */
	private static String dnOf(ObjectEntry e)
	{
		StringBuffer sb = new StringBuffer(e.getName());
		for (ObjectEntry p = e.getParent(); p != null && p.getParent() != null; p = p.getParent())
			sb.append('.').append(p.getName());
		return sb.toString();
	}
}
