/*
 * Part of the storage server stand-in: the directory-object requests of NDS.cmd (add / remove the
 * directory objects of volumes and pools), carried out on the directory stand-in.
 */
package stubs.storage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jdom.Element;

import stubs.directory.Directory;
import stubs.storage.StorageServer.Call;
import stubs.storage.StorageServer.Fail;

/**
 * ndsVolume/addVolume, removeVolume; ndsPool/addPool, removePool; ndsObject/getAttribute. An empty
 * name gives the default object name (SERVER_VOLUME, SERVER_POOL_POOL), an empty context the
 * server's. A failed add is 20846, a failed remove 20847, a missing object 20090.
 */
final class DirectoryGroup implements StorageServer.Group
{
	public void register(StorageServer s)
	{
		s.on("ndsVolume", "addVolume", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				String vol = call.need("volumeName");
				Element v = Call.find(call.section("volumes"), "volume", "name", vol);
				Map<String, String[]> attrs = new HashMap<String, String[]>();
				String guid = call.text("dfsGUID");
				if (guid != null && guid.length() > 0)
				{
					attrs.put("DFS-Volume-Guid", new String[] { guid });
				}
				if (v != null && v.getAttributeValue("ndsGUID") != null)
				{
					attrs.put("GUID", new String[] { v.getAttributeValue("ndsGUID") });
				}
				String[] dn = add(call, call.text("name"), call.text("context"), vol, "Volume", attrs);
				if (dn == null)
				{
					throw new Fail(20846);
				}
				if (v != null)
				{
					v.setAttribute("ndsName", dn[0]).setAttribute("ndsContext", dn[1]);
				}
			}
		});
		s.on("ndsVolume", "removeVolume", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				if (!remove(call, call.need("name"), call.text("context"), "volumes"))
				{
					throw new Fail(20847);
				}
			}
		});
		s.on("ndsPool", "addPool", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				String pool = call.need("poolName");
				String[] dn = add(call, call.text("name"), call.text("context"), pool, "nssfsPool", null);
				if (dn == null)
				{
					throw new Fail(20846);
				}
				Element p = Call.find(call.section("pools"), "pool", "name", pool);
				if (p != null)
				{
					p.setAttribute("ndsName", dn[0]).setAttribute("ndsContext", dn[1]);
				}
			}
		});
		s.on("ndsPool", "removePool", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				if (!remove(call, call.need("name"), call.text("context"), "pools"))
				{
					throw new Fail(20847);
				}
			}
		});
		s.on("ndsObject", "getAttribute", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				String[] values = Directory.get().values(call.need("name") + "." + context(call, call.text("context")),
					call.need("attributeName"));
				if (values == null || values.length == 0)
				{
					throw new Fail(20090);
				}
				Call.add(call.out, "ndsAttribute", values[0]);
			}
		});
	}

	private static String context(Call call, String context)
	{
		return context == null || context.length() == 0 ? Model.server(call).getAttributeValue("context") : context;
	}

	/** The default object name of a volume or pool of this server. */
	static String defaultName(Call call, String resource, String type)
	{
		String srv = Model.server(call).getAttributeValue("name");
		return "nssfsPool".equals(type) ? srv + "_" + resource + "_POOL" : srv + "_" + resource;
	}

	/** Adds the directory object of a volume ("Volume", its DFS-Volume-Guid the volume's guid unless attrs name one) or pool
	 * ("nssfsPool"); {name, context}, or null when it fails. */
	static String[] add(Call call, String name, String context, String resource, String type, Map<String, String[]> attrs)
	{
		Element srv = Model.server(call);
		String n = name == null || name.length() == 0 ? defaultName(call, resource, type) : name;
		String c = context(call, context);
		Map<String, String[]> a = attrs == null ? new HashMap<String, String[]>() : attrs;
		a.put("Host Server", new String[] { srv.getAttributeValue("name") + "." + srv.getAttributeValue("context") });
		a.put("Host Resource Name", new String[] { resource });
		Element v = "Volume".equals(type) ? Call.find(call.section("volumes"), "volume", "name", resource) : null;
		if (v != null && !a.containsKey("DFS-Volume-Guid"))
		{
			a.put("DFS-Volume-Guid", new String[] { v.getAttributeValue("guid") });
		}
		try
		{
			Directory.get().addObject(c, n, type, a);
		}
		catch (IllegalArgumentException e)
		{
			return null;
		}
		return new String[] { n, c };
	}

	/** Removes a directory object and clears it from the volume or pool (section "volumes" / "pools") that named it. */
	static boolean remove(Call call, String name, String context, String section)
	{
		String c = context(call, context);
		if (!Directory.get().deleteObject(name + "." + c))
		{
			return false;
		}
		for (Iterator i = call.section(section).getChildren().iterator(); i.hasNext();)
		{
			Element e = (Element) i.next();
			if (name.equalsIgnoreCase(e.getAttributeValue("ndsName")) && c.equalsIgnoreCase(e.getAttributeValue("ndsContext")))
			{
				e.removeAttribute("ndsName");
				e.removeAttribute("ndsContext");
			}
		}
		return true;
	}
}
