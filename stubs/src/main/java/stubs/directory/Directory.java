/*
 * Stand-in for the directory service behind the namespace API (com.novell.admin.*): the objects and
 * attributes of one tree, seeded from stubs/directory/directory.xml, held and changed in memory.
 */
package stubs.directory;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.fs.nw.NWFSNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nw.NetWareNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * The directory of this process ({@link #get()}): one tree of objects, each with a name, an object
 * class and attributes; "Volume" objects may hold file-system entries (directories and files).
 *
 * <h3>For the hosts</h3>
 * <ul>
 * <li>{@link #namespace(String)}: the namespace snap-in registered under {@code NDSNamespace.name},
 * {@code FSNamespace.name} / {@code NWFSNamespace.name} or {@code NetWareNamespace.name} (for
 * {@code Shell.getNamespaceSnapin}).</li>
 * <li>{@link #treeEntry()}: the tree's entry; its {@code getNamespace()} is the NDSNamespace (what the
 * web host hands out as the broker's API object "NDSNamespace").</li>
 * <li>{@link #children(ObjectEntry)}: the entries below an entry, directory objects first, then
 * (below a Volume) the file-system entries.</li>
 * <li>{@link #entry(String)}: the entry of a full name ("TREE/SRV1.ACME").</li>
 * </ul>
 * <h3>For the storage server stand-in (NDS.cmd requests)</h3>
 * {@link #addObject}, {@link #deleteObject}, {@link #values}. Distinguished names are given
 * unrooted and dotted, leaf first ("SRV1_VOL1.ACME"), case ignored.
 * <h3>Network</h3>
 * {@link #localServer(String)} tells the file-access and CIM stand-ins whether a server name or
 * address is this machine, by the directory's "Network Address" values.
 */
public final class Directory
{
	public static final String TREE_TYPE = "Top";
	private static final List<String> CONTAINERS = Arrays.asList(new String[] {
		"top", "organization", "organizational unit", "country", "locality" });

	private static Directory instance;

	/** A directory object, or a file-system entry ({@code fs}) below a Volume object. */
	static final class Node
	{
		String name;
		String type;
		Node parent;
		boolean fs;
		final List<Node> children = new ArrayList<Node>();
		final List<ObjectAttribute> attributes = new ArrayList<ObjectAttribute>();

		Node child(String childName, boolean inFs)
		{
			for (Node c : children)
			{
				if (c.fs == inFs && c.name.equalsIgnoreCase(childName))
				{
					return c;
				}
			}
			return null;
		}

		ObjectAttribute attribute(String attrName)
		{
			for (ObjectAttribute a : attributes)
			{
				if (a.getName().trim().equalsIgnoreCase(attrName.trim()))
				{
					return a;
				}
			}
			return null;
		}

		String first(String attrName)
		{
			ObjectAttribute a = attribute(attrName);
			return a == null ? null : a.toString();
		}
	}

	private final Node tree;
	private final Map<String, NDSSyntax> syntaxes = new HashMap<String, NDSSyntax>();
	private final NDSNamespace nds;
	private final NWFSNamespace fs;
	private final NetWareNamespace nw;
	private final String login;
	private String identity;
	/** The file-system entries of volumes whose directory object was deleted, by the volume's DFS-Volume-Guid: they are the volume's. */
	private final Map<String, List<Node>> volumeFiles = new HashMap<String, List<Node>>();

	public static synchronized Directory get()
	{
		if (instance == null)
		{
			instance = new Directory();
		}
		return instance;
	}

	private Directory()
	{
		Element root;
		try
		{
			InputStream in = Directory.class.getResourceAsStream("/stubs/directory/directory.xml");
			root = new SAXBuilder().build(in).getRootElement();
			in.close();
		}
		catch (Exception e)
		{
			throw new IllegalStateException("cannot read stubs/directory/directory.xml", e);
		}
		for (Iterator i = root.getChild("schema").getChildren("attribute").iterator(); i.hasNext();)
		{
			Element a = (Element) i.next();
			syntaxes.put(a.getAttributeValue("name").toLowerCase(), NDSSyntax.forName(a.getAttributeValue("syntax")));
		}
		login = root.getAttributeValue("login");
		identity = login;
		tree = load(root.getChild("entry"), null);
		nds = new NDSNamespace(this);
		fs = new NWFSNamespace(this);
		nw = new NetWareNamespace(this);
	}

	private Node load(Element e, Node parent)
	{
		Node n = new Node();
		n.name = e.getAttributeValue("name");
		n.type = e.getName().equals("entry") ? e.getAttributeValue("type") : e.getName().equals("dir") ? "Directory" : "File";
		n.fs = !e.getName().equals("entry");
		n.parent = parent;
		for (Iterator i = e.getChildren().iterator(); i.hasNext();)
		{
			Element c = (Element) i.next();
			if (c.getName().equals("attr"))
			{
				String attrName = c.getAttributeValue("name");
				ObjectAttribute a = n.attribute(attrName);
				if (a == null)
				{
					a = new NDSObjectAttribute(schema().getAttributeDefinition(attrName));
					n.attributes.add(a);
				}
				a.addComponent(schema().getAttributeDefinition(attrName).getSyntax().createValueComponent(c.getTextTrim()));
			}
			else
			{
				n.children.add(load(c, n));
			}
		}
		if (!n.fs && !isContainer(n.type) && n.attribute("CN") == null)
			setValues(n, "CN", new String[] { n.name });
		return n;
	}

	// ---- host API ----

	/** The namespace snap-in registered under that name, or null. */
	public Object namespace(String name)
	{
		if (NDSNamespace.name.equals(name))
			return nds;
		if (NWFSNamespace.name.equals(name) || com.novell.admin.ns.fs.FSNamespace.name.equals(name))
			return fs;
		if (NetWareNamespace.name.equals(name))
			return nw;
		return null;
	}

	public synchronized ObjectEntry treeEntry()
	{
		return ndsEntry(tree);
	}

	/** The entry of a directory full name ("TREE" or "TREE/leaf.context"); null when there is none. */
	public synchronized ObjectEntry entry(String fullName)
	{
		Node n = resolveFull(fullName);
		return n == null ? null : ndsEntry(n);
	}

	/** The entries below e: directory objects, or file-system entries below a Volume and in the file system. */
	public synchronized List<ObjectEntry> children(ObjectEntry e)
	{
		List<ObjectEntry> out = new ArrayList<ObjectEntry>();
		if (e instanceof FsEntry)
		{
			FsEntry f = (FsEntry) e;
			if (f.node == null)
			{
				for (Node v : volumesOf(f.getName()))
					out.add(fsEntry(v));
				return out;
			}
			for (Node c : f.node.children)
				if (c.fs)
					out.add(fsEntry(c));
			return out;
		}
		Node n = node(e);
		if (n == null)
			return out;
		for (Node c : n.children)
		{
			if (!c.fs)
				out.add(ndsEntry(c));
		}
		for (Node c : n.children)
		{
			if (c.fs)
				out.add(fsEntry(c));
		}
		return out;
	}

	/** Adds an object of class type named name below the container contextDn; attributes by name
	 * (values as text). Fails when the container is missing or the name is taken. */
	public synchronized ObjectEntry addObject(String contextDn, String name, String type, Map<String, String[]> attributes)
	{
		Node parent = resolveDn(tree, contextDn);
		if (parent == null || parent.fs || !isContainer(parent.type))
			throw new IllegalArgumentException("no container " + contextDn);
		if (parent.child(name, false) != null)
			throw new IllegalArgumentException("object exists: " + name + "." + contextDn);
		Node n = new Node();
		n.name = name;
		n.type = type;
		n.parent = parent;
		if (attributes != null)
		{
			for (Map.Entry<String, String[]> a : attributes.entrySet())
				setValues(n, a.getKey(), a.getValue());
		}
		if (!isContainer(type) && n.attribute("CN") == null)
			setValues(n, "CN", new String[] { name });
		List<Node> files = "Volume".equalsIgnoreCase(type) ? volumeFiles.remove(n.first("DFS-Volume-Guid")) : null;
		for (int i = 0; files != null && i < files.size(); i++)
		{
			files.get(i).parent = n;
			n.children.add(files.get(i));
		}
		parent.children.add(n);
		return ndsEntry(n);
	}

	/** Deletes the object dn (and the objects it holds; a volume keeps its files for its next object); false when there is none. */
	public synchronized boolean deleteObject(String dn)
	{
		Node n = resolveDn(tree, dn);
		if (n == null || n == tree)
			return false;
		if ("Volume".equalsIgnoreCase(n.type) && n.first("DFS-Volume-Guid") != null)
		{
			List<Node> files = new ArrayList<Node>();
			for (Node c : n.children)
				if (c.fs)
					files.add(c);
			volumeFiles.put(n.first("DFS-Volume-Guid"), files);
		}
		n.parent.children.remove(n);
		return true;
	}

	/** The values of an attribute of dn as text, or null when the object or attribute is missing. */
	public synchronized String[] values(String dn, String attribute)
	{
		Node n = resolveDn(tree, dn);
		ObjectAttribute a = n == null ? null : n.attribute(attribute);
		if (a == null)
			return null;
		List<String> out = new ArrayList<String>();
		for (java.util.Enumeration e = a.getValueComponents(); e.hasMoreElements();)
			out.add(e.nextElement().toString());
		return out.toArray(new String[out.size()]);
	}

	/** Sets the values of an attribute of dn (null or empty removes it); false when there is no such object. */
	public synchronized boolean setValues(String dn, String attribute, String[] values)
	{
		Node n = resolveDn(tree, dn);
		if (n == null)
			return false;
		setValues(n, attribute, values);
		return true;
	}

	/** Adds a file-system entry ("Directory" or "File") below a Volume entry or a directory entry. */
	public synchronized ObjectEntry addFsEntry(ObjectEntry parent, String name, String type)
	{
		Node p = parent instanceof FsEntry ? ((FsEntry) parent).node : node(parent);
		if (p == null || p.child(name, true) != null)
			throw new IllegalArgumentException("cannot add " + name + " below " + parent);
		Node n = new Node();
		n.name = name;
		n.type = type;
		n.fs = true;
		n.parent = p;
		p.children.add(n);
		return fsEntry(n);
	}

	/** Removes a file-system entry; false when it is none. */
	public synchronized boolean deleteFsEntry(ObjectEntry entry)
	{
		Node n = entry instanceof FsEntry ? ((FsEntry) entry).node : null;
		if (n == null || !n.fs)
			return false;
		return n.parent.children.remove(n);
	}

	/**
	 * Whether the server named (its leaf name, or a dotted name starting with it) or addressed by
	 * serverOrAddress is this machine: the address itself is local, or the server's directory
	 * object has a "Network Address" whose address is local.
	 */
	public synchronized boolean localServer(String serverOrAddress)
	{
		if (isLocalAddress(serverOrAddress))
			return true;
		String leaf = serverOrAddress;
		if (leaf.startsWith("."))
			leaf = leaf.substring(1);
		if (leaf.indexOf('.') >= 0)
			leaf = leaf.substring(0, leaf.indexOf('.'));
		List<Node> found = new ArrayList<Node>();
		find(tree, leaf, found);
		for (Node n : found)
		{
			ObjectAttribute a = n.attribute("Network Address");
			if (a == null)
				continue;
			for (java.util.Enumeration e = a.getValueComponents(); e.hasMoreElements();)
			{
				String address = e.nextElement().toString();
				if (address.startsWith("TCP:") && isLocalAddress(address.substring(4)))
					return true;
			}
		}
		return false;
	}

	private static boolean isLocalAddress(String host)
	{
		try
		{
			InetAddress a = InetAddress.getByName(host);
			return a.isLoopbackAddress() || a.isAnyLocalAddress() || NetworkInterface.getByInetAddress(a) != null;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	private void find(Node n, String leaf, List<Node> found)
	{
		if (!n.fs && n.name.equalsIgnoreCase(leaf) && ("NCP Server".equalsIgnoreCase(n.type) || n.type.startsWith("NCS:")))
			found.add(n);
		for (Node c : n.children)
			find(c, leaf, found);
	}

	/** The leaf name of the "NCP Server" whose "Network Address" is TCP:address, or null. */
	public synchronized String serverAt(String address)
	{
		return serverAt(tree, address);
	}

	private String serverAt(Node n, String address)
	{
		ObjectAttribute a = "NCP Server".equalsIgnoreCase(n.type) ? n.attribute("Network Address") : null;
		for (java.util.Enumeration e = a == null ? null : a.getValueComponents(); e != null && e.hasMoreElements();)
			if (e.nextElement().toString().equalsIgnoreCase("TCP:" + address))
				return n.name;
		String found = null;
		for (int i = 0; found == null && i < n.children.size(); i++)
			found = n.children.get(i).fs ? null : serverAt(n.children.get(i), address);
		return found;
	}

	// ---- used by the namespaces ----

	public NDSSchemaDefinition schema()
	{
		return new NDSSchemaDefinition(syntaxes);
	}

	static boolean isContainer(String type)
	{
		return CONTAINERS.contains(type.toLowerCase());
	}

	/** The logged-in user's distinguished name, or null. */
	public synchronized String identity()
	{
		return identity;
	}

	ObjectEntry ndsEntry(Node n)
	{
		ObjectEntry parent = n.parent == null ? null : ndsEntry(n.parent);
		return new ObjectEntry(n.name, new ObjectType(n.type, nds, isContainer(n.type)), parent);
	}

	/** The file-system entry of a Volume object or of a node below it: server / volume / path. */
	ObjectEntry fsEntry(Node n)
	{
		if (!n.fs)
		{
			String server = serverOf(n);
			FsEntry root = new FsEntry(server, new ObjectType("NCP Server", fs, true), null, null);
			return new FsEntry(n.first("Host Resource Name"), new ObjectType("Volume", fs, true), root, n);
		}
		FsEntry parent = (FsEntry) fsEntry(n.parent);
		return new FsEntry(n.name, new ObjectType(n.type, fs, n.type.equals("Directory")), parent, n);
	}

	/** The leaf name of the Volume object's "Host Server". */
	static String serverOf(Node volume)
	{
		String host = volume.first("Host Server");
		if (host == null)
			return null;
		return host.indexOf('.') < 0 ? host : host.substring(0, host.indexOf('.'));
	}

	private List<Node> volumesOf(String server)
	{
		List<Node> out = new ArrayList<Node>();
		collectVolumes(tree, server, out);
		return out;
	}

	private void collectVolumes(Node n, String server, List<Node> out)
	{
		if (!n.fs && "Volume".equalsIgnoreCase(n.type) && server.equalsIgnoreCase(serverOf(n)))
			out.add(n);
		for (Node c : n.children)
			collectVolumes(c, server, out);
	}

	/** The node of a directory entry (by its names from the root down), or null. */
	synchronized Node node(ObjectEntry e)
	{
		if (e == null)
			return null;
		if (e instanceof FsEntry)
			return ((FsEntry) e).node;
		if (e.getParent() == null)
			return e.getName().equalsIgnoreCase(tree.name) ? tree : null;
		Node p = node(e.getParent());
		return p == null ? null : p.child(e.getName(), false);
	}

	/** "TREE" or "TREE/leaf.context" to its node. */
	synchronized Node resolveFull(String fullName)
	{
		int slash = fullName.indexOf('/');
		String treeName = slash < 0 ? fullName : fullName.substring(0, slash);
		if (!treeName.equalsIgnoreCase(tree.name))
			return null;
		return slash < 0 || slash == fullName.length() - 1 ? tree : resolveDn(tree, fullName.substring(slash + 1));
	}

	/**
	 * A dotted name (leaf first) below a node, e.g. "SRV1.ACME". Typed names ("cn=SRV1.o=ACME")
	 * and a leading dot are accepted; a trailing tree name is ignored when resolved from the tree.
	 */
	synchronized Node resolveDn(Node from, String dn)
	{
		String d = dn.trim();
		if (d.startsWith("."))
			d = d.substring(1);
		if (d.endsWith("."))
			d = d.substring(0, d.length() - 1);
		if (d.length() == 0)
			return from;
		String[] parts = d.split("\\.");
		int last = parts.length - 1;
		if (from == tree && last > 0 && strip(parts[last]).equalsIgnoreCase(tree.name))
			last--;
		Node n = from;
		for (int i = last; i >= 0 && n != null; i--)
			n = n.child(strip(parts[i]), false);
		return n;
	}

	private static String strip(String part)
	{
		int eq = part.indexOf('=');
		return eq < 0 ? part : part.substring(eq + 1);
	}

	/** Copies of the node's attributes. */
	synchronized List<ObjectAttribute> attributes(Node n)
	{
		List<ObjectAttribute> out = new ArrayList<ObjectAttribute>();
		for (ObjectAttribute a : n.attributes)
			out.add(copy(a));
		return out;
	}

	static ObjectAttribute copy(ObjectAttribute a)
	{
		ObjectAttribute c = new NDSObjectAttribute(new com.novell.admin.ns.nds.NDSAttributeDefinition(a.getName(), null));
		for (java.util.Enumeration e = a.getValueComponents(); e.hasMoreElements();)
			c.addComponent(((ValueComponent) e.nextElement()).copy());
		return c;
	}

	/** Replaces the node's attribute by a copy of a (an attribute with no values is removed). */
	synchronized void put(Node n, ObjectAttribute a)
	{
		ObjectAttribute old = n.attribute(a.getName());
		if (old != null)
			n.attributes.remove(old);
		if (a.getValueComponents().hasMoreElements())
			n.attributes.add(copy(a));
	}

	private void setValues(Node n, String attribute, String[] values)
	{
		ObjectAttribute a = new NDSObjectAttribute(schema().getAttributeDefinition(attribute));
		for (int i = 0; values != null && i < values.length; i++)
			a.addComponent(schema().getAttributeDefinition(attribute).getSyntax().createValueComponent(values[i]));
		put(n, a);
	}

	// ---- the namespaces' side (com.novell.admin.ns.*) ----

	/** relName below the container ctx (a dotted name, leaf first), for a leaf ctx below the containers above it (a server's
	 * names are relative to a context above it), else as a name from the tree; SPIException when none holds it. */
	public synchronized ObjectEntry lookup(ObjectEntry ctx, String relName)
	{
		Node from = node(ctx);
		Node n = from == null ? null : resolveDn(from, relName);
		for (Node up = from; n == null && up != null && !from.fs && !isContainer(from.type); up = up.parent)
			n = resolveDn(up, relName);
		if (n == null)
			n = resolveDn(tree, relName);
		if (n == null)
			throw new SPIException("no such object: " + relName);
		return ndsEntry(n);
	}

	/** "TREE" or "TREE/leaf.context"; SPIException when there is none. */
	public synchronized ObjectEntry lookup(String fullName)
	{
		ObjectEntry e = entry(fullName);
		if (e == null)
			throw new SPIException("no such object: " + fullName);
		return e;
	}

	/** The object class of a name given from the tree, or null. */
	public synchronized String typeOf(String dn)
	{
		Node n = resolveDn(tree, dn);
		return n == null ? null : n.type;
	}

	public synchronized boolean exists(ObjectEntry ctx, String relName)
	{
		Node from = node(ctx);
		return from != null && resolveDn(from, relName) != null;
	}

	/** A copy of the object's attributes; SPIException when there is no such object. */
	public synchronized NSObject details(ObjectEntry e)
	{
		return new NSObject(e, attributes(need(e)));
	}

	/** A copy of one attribute, or null when the object has none of that name. */
	public synchronized ObjectAttribute attribute(ObjectEntry e, String name)
	{
		ObjectAttribute a = need(e).attribute(name);
		return a == null ? null : copy(a);
	}

	public synchronized void setAttribute(ObjectEntry e, ObjectAttribute a)
	{
		put(need(e), a);
	}

	/** Writes the object's attributes back. */
	public synchronized void update(NSObject object)
	{
		Node n = need(object.getObjectEntry());
		n.attributes.clear();
		for (ObjectAttribute a : object.getAttributes())
			put(n, a);
	}

	public synchronized void delete(ObjectEntry e)
	{
		Node n = need(e);
		if (n == tree)
			throw new SPIException("the tree cannot be deleted");
		n.parent.children.remove(n);
	}

	/** The Volume object of a file-system entry, as a directory entry. */
	public synchronized ObjectEntry federation(ObjectEntry e)
	{
		Node n = need(e);
		while (n.fs)
			n = n.parent;
		return ndsEntry(n);
	}

	/** The file-system entry of a Volume object: its volume's root. */
	public synchronized ObjectEntry fsVolume(ObjectEntry e)
	{
		return fsEntry(need(e));
	}

	/** Path of a file-system entry below its volume, parts joined by "\\" ("" for the volume). */
	public synchronized String fsPath(ObjectEntry e)
	{
		StringBuffer sb = new StringBuffer();
		for (Node n = need(e); n.fs; n = n.parent)
			sb.insert(0, sb.length() == 0 ? n.name : n.name + "\\");
		return sb.toString();
	}

	public synchronized String treeName()
	{
		return tree.name;
	}

	private Node need(ObjectEntry e)
	{
		Node n = node(e);
		if (n == null)
			throw new SPIException("no such object: " + e);
		return n;
	}

	/** Logs the directory's user (attribute "login" of the data file) in. */
	public synchronized void authenticate()
	{
		identity = login;
	}

	/** A file-system entry: server, volume, then directories and files; full name "SRV1/VOL1/dir/file". */
	static final class FsEntry extends ObjectEntry
	{
		final Node node;

		FsEntry(String name, ObjectType type, ObjectEntry parent, Node node)
		{
			super(name, type, parent);
			this.node = node;
		}

		public String getFullName()
		{
			return getParent() == null ? getName() : getParent().getFullName() + "/" + getName();
		}
	}
}
