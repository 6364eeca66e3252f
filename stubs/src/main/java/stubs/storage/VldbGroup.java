/*
 * Part of the storage server stand-in: the VLDB (volume location database) requests of both front
 * ends, on the VLDB service of this server (state element "vldb"); its management context and
 * replica sites live in the directory stand-in.
 */
package stubs.storage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

import com.novell.application.console.snapin.ObjectEntry;

import stubs.directory.Directory;
import stubs.storage.StorageServer.Call;
import stubs.storage.StorageServer.Fail;

/**
 * vldb/getVLDBInfo, loadVLDB, shutdownVLDB, startService, stopService, setVLDBConfiguration,
 * createNewService, deleteService, startRepair, stopRepair, replicaAddedToVLDB,
 * replicaRemovedFromVLDB.
 * <p>
 * Each server has its own service (state element {@code <vldb server="NAME">}; the server is the
 * one the file was opened on (over CIM the one at the address), else the state's "server"; a
 * server without one starts with the module not loaded). The module is loaded or not; once
 * created (it has a database) the service runs or is stopped. getVLDBInfo answers -3 while the module is not loaded (type "basic":
 * result 0, state notLoaded, the management context and replica sites); loaded without a database
 * (a server that holds no replica) it answers a stopped service's info. The management context is
 * the container a web createNewService named, else the
 * nearest Organization or Organizational Unit above the server's directory object, either only
 * while its DFS-VLDB-Hosts name the server and it holds VLDB-BackEnd-ID (a server that holds no
 * replica has none); the replica sites are the DFS-VLDB-Hosts values.
 * <p>
 * A repair runs for {@link #REPAIR_SECONDS} seconds, its progress read from the clock: lowLevel
 * needs the service stopped (-16), refresh needs it running (-15) and a second replica (-3013),
 * rebuild runs in either state; a second repair while one runs is -17, stopping when none runs
 * -18, any request without a database -3000. Thread counts are 1 to 16 (-2 otherwise).
 */
final class VldbGroup implements StorageServer.Group
{
	static final int REPAIR_SECONDS = 20;
	static final int NOT_LOADED = -3;
	static final int INVALID_PARAMETERS = -2;
	static final int SERVICE_STOPPED = -15;
	static final int SERVICE_NOT_STOPPED = -16;
	static final int UNDER_REPAIR = -17;
	static final int NOT_UNDER_REPAIR = -18;
	static final int NO_MANAGEMENT_CONTEXT = -1000;
	static final int DIRECTORY_ERROR = -1003;
	static final int NO_DATABASE = -3000;
	static final int NO_REPLICA = -3013;

	public void register(StorageServer s)
	{
		s.on("vldb", "getVLDBInfo", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element v = vldb(call);
				if (!yes(v, "loaded") && "basic".equals(call.in.getAttributeValue("type")))
				{
					// the basic part is the server's own: the module's state and the directory's sites
					notLoaded(call);
					return;
				}
				if (!yes(v, "loaded"))
					throw new Fail(NOT_LOADED);
				info(call, v);
			}
		});
		s.on("vldb", "loadVLDB", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element v = vldb(call);
				if (!yes(v, "loaded"))
				{
					v.setAttribute("loaded", "yes").setAttribute("loadTime", String.valueOf(now()));
					v.setAttribute("service", yes(v, "created") ? "running" : "stopped");
				}
			}
		});
		s.on("vldb", "shutdownVLDB", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element v = loaded(call);
				endRepair(v, "aborted", now());
				v.setAttribute("loaded", "no").setAttribute("service", "stopped");
			}
		});
		s.on("vldb", "startService", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element v = database(call);
				if (repairing(v))
					throw new Fail(UNDER_REPAIR);
				v.setAttribute("service", "running");
			}
		});
		s.on("vldb", "stopService", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element v = database(call);
				if (repairing(v))
					throw new Fail(UNDER_REPAIR);
				v.setAttribute("service", "stopped");
			}
		});
		s.on("vldb", "setVLDBConfiguration", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element v = loaded(call);
				String threads = call.text("numThreads");
				String path = call.text("databasePath");
				String auto = call.text("autoLoadVLDB");
				if (threads != null && threads.length() > 0)
				{
					int n = threadCount(threads);
					v.setAttribute("threads", String.valueOf(n));
				}
				if (path != null && path.length() > 0)
					v.setAttribute("databasePath", path);
				if (auto != null)
					v.setAttribute("autoLoad", String.valueOf("true".equalsIgnoreCase(auto)));
			}
		});
		s.on("vldb", "createNewService", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element v = vldb(call);
				Element db = call.in.getChild("dbInfo");
				String path = db != null ? db.getChildTextTrim("databasePath") : call.text("databasePath");
				if (path == null || path.length() == 0)
					throw new Fail(INVALID_PARAMETERS);
				Element mc = call.in.getChild("managementContext");
				if (mc != null)
				{
					// the web front end leaves the directory work to the server
					String backEnd = db == null ? null : db.getChildTextTrim("backEndDB");
					String context = dn(mc.getChildTextTrim("ndsObject"));
					joinManagementContext(call, context,
						backEnd == null || backEnd.length() == 0 ? "VDQAD" : backEnd.toUpperCase());
					v.setAttribute("managementContext", context);
				}
				v.setAttribute("created", "yes").setAttribute("databasePath", path);
				v.setAttribute("autoLoad", String.valueOf(call.has("autoLoadVLDB")));
				if (!yes(v, "loaded"))
					v.setAttribute("loaded", "yes").setAttribute("loadTime", String.valueOf(now()));
				v.setAttribute("service", "running");
			}
		});
		s.on("vldb", "deleteService", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element v = vldb(call);
				if (!yes(v, "created"))
					throw new Fail(NO_DATABASE);
				leaveManagementContext(call);
				v.removeAttribute("managementContext");
				endRepair(v, "aborted", now());
				// the module that deleted the service stays loaded
				v.setAttribute("created", "no").setAttribute("service", "stopped");
			}
		});
		s.on("vldb", "startRepair", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				String level = call.need("repairLevel");
				if (!level.equals("lowLevel") && !level.equals("refresh") && !level.equals("rebuild"))
					throw new Fail(INVALID_PARAMETERS);
				Element v = database(call);
				if (repairing(v))
					throw new Fail(UNDER_REPAIR);
				boolean running = "running".equals(v.getAttributeValue("service"));
				if (level.equals("lowLevel") && running)
					throw new Fail(SERVICE_NOT_STOPPED);
				if (level.equals("refresh") && !running)
					throw new Fail(SERVICE_STOPPED);
				if (level.equals("refresh") && replicas(call).length < 2)
					throw new Fail(NO_REPLICA);
				Element r = repair(v);
				r.setAttribute("state", "repairing").setAttribute("level", level);
				r.setAttribute("start", String.valueOf(now())); // status, code and end time stay the last repair's
			}
		});
		s.on("vldb", "stopRepair", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element v = loaded(call);
				if (!repairing(v))
					throw new Fail(NOT_UNDER_REPAIR);
				endRepair(v, "aborted", now());
			}
		});
		StorageServer.Handler replicaChange = new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element v = database(call);
				String server = dn(call.need("ndsServerName"));
				if (!"NCP Server".equalsIgnoreCase(Directory.get().typeOf(server)))
					throw new Fail(DIRECTORY_ERROR);
				Element stats = stats(v);
				stats.setAttribute("modify", String.valueOf(count(stats, "modify") + 1));
			}
		};
		s.on("vldb", "replicaAddedToVLDB", replicaChange);
		s.on("vldb", "replicaRemovedFromVLDB", replicaChange);
	}

	// ---- state ----

	/** The name of the server the request went to. */
	static String host(Call call)
	{
		String h = call.host == null ? Model.server(call).getAttributeValue("name") : call.host;
		return h.indexOf('.') < 0 ? h : h.substring(0, h.indexOf('.'));
	}

	static Element vldb(Call call)
	{
		String host = host(call);
		Element v = Call.find(call.server.state(), "vldb", "server", host);
		if (v == null)
		{
			// the module is installed alike on every server of this machine, not yet loaded
			v = (Element) call.section("vldb").clone();
			v.removeContent();
			v.setAttribute("server", host).setAttribute("loaded", "no").setAttribute("created", "no");
			v.setAttribute("service", "stopped").setAttribute("autoLoad", "false").setAttribute("databasePath", "");
			v.removeAttribute("threads"); // the copied server's settings are its own
			v.removeAttribute("managementContext");
			call.server.state().addContent(v);
		}
		Element r = v.getChild("repair");
		if (r != null && "repairing".equals(r.getAttributeValue("state")))
		{
			long end = count(r, "start") + REPAIR_SECONDS;
			if (now() >= end)
				endRepair(v, "success", end);
		}
		return v;
	}

	private static Element loaded(Call call) throws Fail
	{
		Element v = vldb(call);
		if (!yes(v, "loaded"))
			throw new Fail(NOT_LOADED);
		return v;
	}

	private static Element database(Call call) throws Fail
	{
		Element v = loaded(call);
		if (!yes(v, "created"))
			throw new Fail(NO_DATABASE);
		return v;
	}

	private static boolean yes(Element e, String attr)
	{
		return "yes".equals(e.getAttributeValue(attr));
	}

	private static Element repair(Element v)
	{
		Element r = v.getChild("repair");
		if (r == null)
		{
			r = new Element("repair").setAttribute("state", "notRepairing").setAttribute("level", "none");
			v.addContent(r);
		}
		return r;
	}

	private static boolean repairing(Element v)
	{
		return "repairing".equals(repair(v).getAttributeValue("state"));
	}

	/** Ends a running repair: "success" completes it, "aborted" stops it early (no repair in progress, not failed). */
	private static void endRepair(Element v, String status, long at)
	{
		Element r = repair(v);
		if (!"repairing".equals(r.getAttributeValue("state")))
			return;
		r.setAttribute("state", status.equals("success") ? "complete" : "notRepairing");
		r.setAttribute("status", status).setAttribute("end", String.valueOf(at));
	}

	static Element stats(Element v)
	{
		Element s = v.getChild("statistics");
		if (s == null)
		{
			s = new Element("statistics");
			v.addContent(s);
		}
		return s;
	}

	static long count(Element e, String attr)
	{
		String s = e.getAttributeValue(attr);
		try
		{
			return s == null ? 0 : Long.parseLong(s);
		}
		catch (NumberFormatException x)
		{
			return 0;
		}
	}

	private static int threadCount(String text) throws Fail
	{
		try
		{
			int n = Integer.parseInt(text);
			if (n >= 1 && n <= 16)
				return n;
		}
		catch (NumberFormatException e)
		{
		}
		throw new Fail(INVALID_PARAMETERS);
	}

	static long now()
	{
		return System.currentTimeMillis() / 1000;
	}

	// ---- reply ----

	private static void info(Call call, Element v)
	{
		String state = repairing(v) ? "underRepair" : v.getAttributeValue("service", "stopped");
		boolean running = state.equals("running");
		Element basic = Call.add(call.out, "basicInfo", null);
		String mc = managementContext(call);
		if (mc != null)
			Call.add(Call.add(basic, "managementContext", null), "ndsObject", mc);
		version(Call.add(basic, "version", null), v.getAttributeValue("version", "1.0.0.0"));
		String[] replicas = replicas(call);
		for (int i = 0; i < replicas.length; i++)
			Call.add(basic, "serverName", replicas[i]);
		Call.add(basic, "vldbState", state);
		Call.add(basic, "numProcessThreads", v.getAttributeValue("threads", "4"));
		Call.add(basic, "numRunningThreads", running ? v.getAttributeValue("threads", "4") : "0");
		Call.add(basic, "backEndDB", mc == null ? "" : backEnd(mc));
		version(Call.add(basic, "backEndVersion", null), v.getAttributeValue("backEndVersion", "1.0.0.0"));
		Call.add(basic, "backEndDatabasePath", v.getAttributeValue("databasePath", ""));
		Call.valued(basic, "vldbBuildDate", v.getAttributeValue("buildDate", "0"));
		Call.valued(basic, "vldbLoadTime", v.getAttributeValue("loadTime", "0"));
		Call.add(basic, "autoLoadVLDB", v.getAttributeValue("autoLoad", "false"));

		Element stats = stats(v);
		Element s = Call.add(call.out, "statisticsInfo", null);
		long create = count(stats, "create"), delete = count(stats, "delete"), modify = count(stats, "modify");
		long lookup = count(stats, "lookup"), error = count(stats, "error"), auth = count(stats, "authError");
		Call.add(s, "vldbCreateCount", create);
		Call.add(s, "vldbDeleteCount", delete);
		Call.add(s, "vldbModifyCount", modify);
		Call.add(s, "vldbLookupCount", lookup);
		Call.add(s, "vldbTotalRequests", create + delete + modify + lookup + error + auth);
		Call.add(s, "vldbErrorCount", error);
		Call.add(s, "vldbAuthErrorCount", auth);

		Element r = repair(v);
		Element ri = Call.add(call.out, "repairInfo", null);
		boolean on = "repairing".equals(r.getAttributeValue("state"));
		long pct = on ? Math.min(99, (now() - count(r, "start")) * 100 / REPAIR_SECONDS)
			: "complete".equals(r.getAttributeValue("state")) ? 100 : 0;
		Call.add(ri, "repairState", r.getAttributeValue("state"));
		Call.add(ri, "repairPercentComplete", pct);
		Call.add(ri, "repairLevel", r.getAttributeValue("level"));
		Call.valued(ri, "repairStartTime", r.getAttributeValue("start", "0"));
		Call.valued(ri, "repairEndTime", r.getAttributeValue("end", "0"));
		if (r.getAttributeValue("status") != null)
			Call.add(ri, "repairStatus", r.getAttributeValue("status"));
		Call.add(ri, "repairCompletionCode", r.getAttributeValue("code", "0"));
	}

	/** The basic info of a server whose module is not loaded (a web main page asks for it). */
	private static void notLoaded(Call call)
	{
		Element basic = Call.add(call.out, "basicInfo", null);
		String mc = managementContext(call);
		if (mc != null)
			Call.add(Call.add(basic, "managementContext", null), "ndsObject", mc);
		String[] replicas = replicas(call);
		for (int i = 0; i < replicas.length; i++)
			Call.add(basic, "serverName", replicas[i]);
		Call.add(basic, "vldbState", "notLoaded");
	}

	private static void version(Element e, String dotted)
	{
		String[] p = dotted.split("\\.");
		String[] names = { "majorVersion", "minorVersion", "releaseNumber", "buildNumber" };
		for (int i = 0; i < names.length; i++)
			Call.add(e, names[i], i < p.length ? p[i] : "0");
	}

	// ---- directory ----

	/** The distinguished name of the server the request went to, e.g. "SRV1.ACME"; null when the directory has none. */
	static String self(Call call)
	{
		return serverDn(Directory.get().treeEntry(), host(call));
	}

	private static String serverDn(ObjectEntry e, String leaf)
	{
		for (Iterator i = Directory.get().children(e).iterator(); i.hasNext();)
		{
			ObjectEntry c = (ObjectEntry) i.next();
			if (c.getName().equalsIgnoreCase(leaf) && "NCP Server".equals(c.getTypeName()))
			{
				StringBuffer dn = new StringBuffer(c.getName());
				for (ObjectEntry p = c.getParent(); p != null && p.getParent() != null; p = p.getParent())
					dn.append('.').append(p.getName());
				return dn.toString();
			}
			if (c.getObjectType().isContainer())
			{
				String found = serverDn(c, leaf);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** A name as the clients send it (".SRV2.Storage.ACME.TREE.") as an unrooted dn ("SRV2.Storage.ACME"). */
	static String dn(String name)
	{
		String n = name == null ? "" : name.trim();
		while (n.startsWith("."))
			n = n.substring(1);
		while (n.endsWith("."))
			n = n.substring(0, n.length() - 1);
		String tree = "." + Directory.get().treeName();
		if (n.toUpperCase().endsWith(tree.toUpperCase()))
			n = n.substring(0, n.length() - tree.length());
		return n;
	}

	private static boolean container(String dn)
	{
		String type = Directory.get().typeOf(dn);
		return "Organization".equalsIgnoreCase(type) || "Organizational Unit".equalsIgnoreCase(type);
	}

	/** The management context the service was created in, else the one above the server; only one that lists the server as a replica site; null when none. */
	static String managementContext(Call call)
	{
		String given = vldb(call).getAttributeValue("managementContext");
		String self = self(call);
		if (given != null && holds(given, self))
			return given;
		for (String dn = self; dn != null && dn.indexOf('.') >= 0;)
		{
			dn = dn.substring(dn.indexOf('.') + 1);
			if (container(dn) && holds(dn, self))
				return dn;
		}
		return null;
	}

	/** Whether the container holds a database (VLDB-BackEnd-ID) with the server among its DFS-VLDB-Hosts. */
	private static boolean holds(String container, String self)
	{
		Directory d = Directory.get();
		String[] hosts = d.values(container, "DFS-VLDB-Hosts");
		for (int i = 0; hosts != null && i < hosts.length; i++)
			if (dn(hosts[i]).equalsIgnoreCase(self))
				return d.values(container, "VLDB-BackEnd-ID") != null;
		return false;
	}

	static String[] replicas(Call call)
	{
		String mc = managementContext(call);
		String[] hosts = mc == null ? null : Directory.get().values(mc, "DFS-VLDB-Hosts");
		return hosts == null ? new String[0] : hosts;
	}

	private static String backEnd(String mc)
	{
		String[] b = Directory.get().values(mc, "VLDB-BackEnd-ID");
		return b == null || b.length == 0 ? "" : b[0];
	}

	/** Makes this server a replica site of the container mc, and of no other (the directory work of a web create). */
	private static void joinManagementContext(Call call, String mc, String backEnd) throws Fail
	{
		if (!container(mc))
			throw new Fail(NO_MANAGEMENT_CONTEXT);
		Directory d = Directory.get();
		String self = self(call);
		if (self == null)
			throw new Fail(DIRECTORY_ERROR);
		// a server's service is in one context: it leaves the one it was in
		leaveManagementContext(call);
		List<String> hosts = new ArrayList<String>();
		String[] old = d.values(mc, "DFS-VLDB-Hosts");
		for (int i = 0; old != null && i < old.length; i++)
			if (!old[i].equalsIgnoreCase(self))
				hosts.add(old[i]);
		hosts.add(self);
		if (!d.setValues(mc, "DFS-VLDB-Hosts", hosts.toArray(new String[hosts.size()]))
			|| !d.setValues(mc, "VLDB-BackEnd-ID", new String[] { backEnd }))
			throw new Fail(DIRECTORY_ERROR);
	}

	/** Takes this server out of its management context's replica sites; the last one clears it. */
	private static void leaveManagementContext(Call call)
	{
		String mc = managementContext(call);
		if (mc == null)
			return;
		Directory d = Directory.get();
		String self = self(call);
		List<String> hosts = new ArrayList<String>();
		String[] old = d.values(mc, "DFS-VLDB-Hosts");
		for (int i = 0; i < old.length; i++)
			if (!old[i].equalsIgnoreCase(self))
				hosts.add(old[i]);
		d.setValues(mc, "DFS-VLDB-Hosts", hosts.toArray(new String[hosts.size()]));
		if (hosts.isEmpty())
			d.setValues(mc, "VLDB-BackEnd-ID", null);
	}
}
