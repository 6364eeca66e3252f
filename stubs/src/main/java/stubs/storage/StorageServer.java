/*
 * Stand-in for the storage server: it answers the XML requests that the management code writes
 * into virtual files on the server's _admin volume. One per process, state in memory.
 */
package stubs.storage;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Text;
import org.jdom.input.SAXBuilder;

/**
 * Stand-in for the storage server, one per process ({@link #get()}). Its state is one JDOM
 * document held in memory ({@link #state()}), seeded from the resource
 * {@code stubs/storage/state.xml}.
 *
 * <h3>Virtual files</h3>
 * {@link #open(String)} opens a session on a virtual file. Names are taken relative to the _admin
 * volume; prefixes such as {@code /_admin/}, {@code _admin:/} or {@code Servers/x/FileSystem/_ADMIN/}
 * are cut off, case and slashes do not matter. Command files are {@code Manage_NSS/manage.cmd},
 * {@code Manage_NSS/NDS.cmd}, {@code Manage_NSS/user.cmd} and {@code Manage_NSS/files.cmd};
 * {@code Manage_NSS/Module/NSS.xml} is read-only and serves the state element {@code nssVersion}.
 * In a session, a write of {@code <virtualIO><datastream name="..."/></virtualIO>} selects the
 * stream; the next write is the request, which runs at once; reads from position 0 return the
 * reply, the position advancing by UTF-8 bytes (never splitting a character), status
 * {@link #EOF} with the last bytes. {@link Session#query(String)} runs a request and returns the
 * whole reply in one call.
 *
 * <h3>Requests and replies</h3>
 * A request {@code <nssRequest><OBJ><CMD>...</CMD></OBJ></nssRequest>} is answered with
 * {@code <nssReply><OBJ><CMD>...payload...<result value="0"/></CMD></OBJ></nssReply>} (root
 * {@code xxxRequest} gives {@code xxxReply}). The handler registered for "OBJ/CMD" fills the
 * payload; the result goes after it, so the payload's first child stays first. When the handler
 * throws {@link Fail}, the result carries its code. A request nobody handles gets
 * {@code <xxxReply><result value="21702"/></xxxReply>}, one that is no XML the same under nssReply
 * (ndsReply on NDS.cmd); unquoted attribute values and bare '&' in requests are accepted as the
 * clients write them. Replies are written with no XML declaration, no added whitespace, empty
 * elements as {@code <x/>}, attributes double-quoted.
 *
 * <h3>How to add a group</h3>
 * <ol>
 * <li>grep this package for your command names first: one command is handled in one place only.</li>
 * <li>Write {@code stubs.storage.XxxGroup implements StorageServer.Group}, one file per object
 * group. In {@code register(StorageServer s)} call
 * {@code s.on("object", "command", call -> ...)} for each command element it answers
 * ("object" is the element under the request root, e.g. "pool", "ndsVolume", "cifs").
 * Extra command files: {@code s.commandFile("Novell/Cluster/ClusterManage.cmd")}; extra read-only
 * files: {@code s.readOnlyFile("Novell/Cluster/NCS.xml", "ncsVersion")} (served from that
 * top-level state element).</li>
 * <li>Add one line {@code new XxxGroup(),} to {@link #GROUPS} below (small in-place edit).</li>
 * <li>A handler reads the request command element {@code call.in} (helpers {@code call.text},
 * {@code call.need}, {@code call.has}, {@code call.number}), reads and changes the state
 * ({@code call.section("cifs")} gets or creates a top-level state element; keep your data in
 * your own section and seed it in state.xml by a small in-place edit), and appends the reply
 * payload to {@code call.out} with {@link Call#add}, {@link Call#flag} and {@link Call#valued}.
 * {@code call.out.setName(..)} may rename the reply element. To answer with a server error,
 * {@code throw new StorageServer.Fail(code)}; check before you change the state.</li>
 * </ol>
 * The package-private {@code Model} holds the shared lookups of devices, partitions, free space,
 * pools and volumes (layout of the state: the comment at the top of state.xml).
 * Handlers run one at a time (the server is locked while a request runs).
 */
public final class StorageServer
{
	/** Read status: bytes returned, more to come. */
	public static final int OK = 0;
	/** Read status: end of the reply reached (the bytes of this read are still valid). */
	public static final int EOF = 1;
	/** Result code of a request the server does not understand. */
	public static final int INVALID_REQUEST = 21702;

	/** The object groups, one line each. */
	private static final Group[] GROUPS = {
		new CifsGroup(),
		new ConsoleGroup(),
		new AfpGroup(),
		new VolMnGroup(),
		new ScanGroup(),
		new MultiPathGroup(),
		new RaidGroup(),
		new PartitionModifyGroup(),
		new ServerGroup(),
		new FreeSpaceGroup(),
		new DeviceGroup(),
		new PartitionGroup(),
		new PoolGroup(),
		new SnapshotGroup(),
		new VolumeGroup(),
		new DeletedVolumeGroup(),
		new UserRestrictionGroup(),
		new DirectoryGroup(),
		new VldbGroup(),
		new JunctionGroup(),
	};

	/** An object group: registers its handlers. */
	public interface Group
	{
		void register(StorageServer server);
	}

	/** Answers one command element. */
	public interface Handler
	{
		void handle(Call call) throws Fail;
	}

	/** A server error code returned in the command's result. */
	public static final class Fail extends Exception
	{
		public final int code;

		public Fail(int code)
		{
			super("storage server error " + code);
			this.code = code;
		}
	}

	/** Bytes returned by a read and the status ({@link #OK} or {@link #EOF}). */
	public static final class ReadResult
	{
		public final byte[] data;
		public final int status;

		ReadResult(byte[] data, int status)
		{
			this.data = data;
			this.status = status;
		}
	}

	private static StorageServer instance;

	private final Document state;
	private final Map<String, Handler> handlers = new HashMap<String, Handler>();
	private final List<String> commandFiles = new ArrayList<String>();
	private final Map<String, String> readOnlyFiles = new HashMap<String, String>();

	/** The one server of this process. */
	public static synchronized StorageServer get()
	{
		if (instance == null)
		{
			instance = new StorageServer();
		}
		return instance;
	}

	private StorageServer()
	{
		InputStream in = StorageServer.class.getResourceAsStream("/stubs/storage/state.xml");
		try
		{
			state = new SAXBuilder().build(in);
			in.close();
			trim(state.getRootElement());
		}
		catch (Exception e)
		{
			throw new IllegalStateException("cannot read stubs/storage/state.xml", e);
		}
		commandFile("Manage_NSS/manage.cmd");
		commandFile("Manage_NSS/NDS.cmd");
		commandFile("Manage_NSS/user.cmd");
		commandFile("Manage_NSS/files.cmd");
		readOnlyFile("Manage_NSS/Module/NSS.xml", "nssVersion");
		for (int i = 0; i < GROUPS.length; i++)
		{
			GROUPS[i].register(this);
		}
	}

	/** Drops the layout whitespace of the seed file. */
	private static void trim(Element e)
	{
		for (Iterator i = e.getContent().iterator(); i.hasNext();)
		{
			Object c = i.next();
			if (c instanceof Text && ((Text) c).getTextTrim().length() == 0)
			{
				i.remove();
			}
			else if (c instanceof Element)
			{
				trim((Element) c);
			}
		}
	}

	/** The root element of the state document. */
	public Element state()
	{
		return state.getRootElement();
	}

	/** Registers the handler of the command element {@code command} under {@code object}. */
	public void on(String object, String command, Handler handler)
	{
		String key = object + "/" + command;
		if (handlers.containsKey(key))
		{
			throw new IllegalStateException("two handlers for " + key);
		}
		handlers.put(key, handler);
	}

	/** Serves another command file (requests written to it are dispatched like manage.cmd). */
	public void commandFile(String name)
	{
		commandFiles.add(normalize(name));
	}

	/** Serves a read-only file whose content is the top-level state element {@code stateElement}. */
	public void readOnlyFile(String name, String stateElement)
	{
		readOnlyFiles.put(normalize(name), stateElement);
	}

	/** Opens a session on a virtual file; an unknown name gives FileNotFoundException. */
	public synchronized Session open(String fileName) throws FileNotFoundException
	{
		return open(fileName, null);
	}

	/** Opens a session on a virtual file of the server named host (null: the state's own server). */
	public synchronized Session open(String fileName, String host) throws FileNotFoundException
	{
		String name = normalize(fileName);
		if (commandFiles.contains(name))
		{
			Session s = new Session(name, null);
			s.host = host;
			return s;
		}
		String element = readOnlyFiles.get(name);
		if (element != null)
		{
			Element content = state().getChild(element);
			return new Session(name, content == null ? "" : write(content));
		}
		throw new FileNotFoundException(fileName);
	}

	private static String normalize(String name)
	{
		String n = name.replace('\\', '/').toLowerCase();
		int admin = n.indexOf("_admin");
		if (admin >= 0)
		{
			n = n.substring(admin + "_admin".length());
		}
		else if (n.startsWith("/admin/") || n.startsWith("admin/"))
		{
			n = n.substring(n.indexOf("admin/") + "admin".length());
		}
		while (n.startsWith("/") || n.startsWith(":"))
		{
			n = n.substring(1);
		}
		return n;
	}

	/** Runs one request and returns the reply text. */
	public synchronized String execute(String fileName, String stream, String request)
	{
		return execute(fileName, stream, request, null);
	}

	/** Runs one request sent to the server named host (null when unnamed) and returns the reply text. */
	public synchronized String execute(String fileName, String stream, String request, String host)
	{
		Element root;
		try
		{
			root = new SAXBuilder().build(new StringReader(lenient(request.trim()))).getRootElement();
		}
		catch (Exception e)
		{
			return invalid(fileName.endsWith("nds.cmd") ? "ndsReply" : "nssReply");
		}
		String rootName = root.getName();
		String replyName = rootName.endsWith("Request")
			? rootName.substring(0, rootName.length() - "Request".length()) + "Reply"
			: rootName + "Reply";
		Element reply = new Element(replyName);
		List objects = root.getChildren();
		if (objects.isEmpty())
		{
			return invalid(replyName);
		}
		for (Iterator o = objects.iterator(); o.hasNext();)
		{
			Element object = (Element) o.next();
			Element objectReply = new Element(object.getName());
			List commands = object.getChildren();
			if (commands.isEmpty())
			{
				return invalid(replyName);
			}
			for (Iterator c = commands.iterator(); c.hasNext();)
			{
				Element command = (Element) c.next();
				Handler handler = handlers.get(object.getName() + "/" + command.getName());
				if (handler == null)
				{
					return invalid(replyName);
				}
				Call call = new Call(this, fileName, stream, object, command);
				call.host = host;
				int code = 0;
				try
				{
					handler.handle(call);
				}
				catch (Fail f)
				{
					code = f.code;
				}
				call.out.addContent(result(code));
				objectReply.addContent(call.out);
			}
			reply.addContent(objectReply);
		}
		return write(reply);
	}

	/**
	 * The clients write some values as they are: an unquoted attribute value (type=all) and a bare
	 * '&' in names are taken as the server's own parser takes them.
	 */
	private static String lenient(String request)
	{
		String r = request.replaceAll("&(?!(amp|lt|gt|quot|apos|#[0-9]+|#x[0-9a-fA-F]+);)", "&amp;");
		Matcher tag = Pattern.compile("<[^<>]*>").matcher(r);
		StringBuffer sb = new StringBuffer();
		while (tag.find())
		{
			String t = tag.group().replaceAll("(\\s[\\w:.-]+)\\s*=\\s*([^\"'\\s>/][^\\s>]*?)(?=\\s|/?>)", "$1=\"$2\"");
			tag.appendReplacement(sb, Matcher.quoteReplacement(t));
		}
		tag.appendTail(sb);
		return sb.toString();
	}

	private static String invalid(String replyName)
	{
		Element reply = new Element(replyName);
		reply.addContent(result(INVALID_REQUEST));
		return write(reply);
	}

	private static Element result(int code)
	{
		return new Element("result").setAttribute("value", String.valueOf(code));
	}

	/** Writes an element the way the server does: no declaration, no whitespace added. */
	public static String write(Element e)
	{
		StringBuffer sb = new StringBuffer();
		write(e, sb);
		return sb.toString();
	}

	private static void write(Element e, StringBuffer sb)
	{
		sb.append('<').append(e.getName());
		for (Iterator a = e.getAttributes().iterator(); a.hasNext();)
		{
			Attribute at = (Attribute) a.next();
			sb.append(' ').append(at.getName()).append("=\"").append(escape(at.getValue(), true)).append('"');
		}
		List content = e.getContent();
		if (content.isEmpty())
		{
			sb.append("/>");
			return;
		}
		sb.append('>');
		for (Iterator i = content.iterator(); i.hasNext();)
		{
			Object c = i.next();
			if (c instanceof Element)
			{
				write((Element) c, sb);
			}
			else if (c instanceof Text)
			{
				sb.append(escape(((Text) c).getText(), false));
			}
		}
		sb.append("</").append(e.getName()).append('>');
	}

	private static String escape(String s, boolean attribute)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++)
		{
			char ch = s.charAt(i);
			if (ch == '&') sb.append("&amp;");
			else if (ch == '<') sb.append("&lt;");
			else if (ch == '>') sb.append("&gt;");
			else if (ch == '"' && attribute) sb.append("&quot;");
			else sb.append(ch);
		}
		return sb.toString();
	}

	/** One request being answered: the request command element and the reply element to fill. */
	public static final class Call
	{
		public final StorageServer server;
		/** Normalized name of the virtual file, e.g. "manage_nss/manage.cmd". */
		public final String file;
		/** The selected datastream ("command"). */
		public final String stream;
		/** The request's object element (e.g. {@code <pool>}). */
		public final Element object;
		/** The request's command element (e.g. {@code <getPoolInfo>}). */
		public final Element in;
		/** The reply's command element; the handler appends the payload. */
		public final Element out;
		/** The server name the file was opened on (file-access path), or null (CIM, which names no server). */
		public String host;

		Call(StorageServer server, String file, String stream, Element object, Element in)
		{
			this.server = server;
			this.file = file;
			this.stream = stream;
			this.object = object;
			this.in = in;
			this.out = new Element(in.getName());
		}

		/** The top-level state element {@code name}, created when missing. */
		public Element section(String name)
		{
			Element s = server.state().getChild(name);
			if (s == null)
			{
				s = new Element(name);
				server.state().addContent(s);
			}
			return s;
		}

		/** Trimmed text of the request child {@code name}, or null when absent. */
		public String text(String name)
		{
			Element e = in.getChild(name);
			return e == null ? null : e.getTextTrim();
		}

		/** Text of the request child {@code name}; absent or empty fails with 21702. */
		public String need(String name) throws Fail
		{
			String t = text(name);
			if (t == null || t.length() == 0)
			{
				throw new Fail(INVALID_REQUEST);
			}
			return t;
		}

		/** Whether the request has the child {@code name}. */
		public boolean has(String name)
		{
			return in.getChild(name) != null;
		}

		/** Decimal number in the request child {@code name}; absent or not a number fails with 21702. */
		public long number(String name) throws Fail
		{
			try
			{
				return Long.parseLong(need(name));
			}
			catch (NumberFormatException e)
			{
				throw new Fail(INVALID_REQUEST);
			}
		}

		/** Appends {@code <name>text</name>} (or {@code <name/>} for null) to parent; returns it. */
		public static Element add(Element parent, String name, Object text)
		{
			Element e = new Element(name);
			if (text != null)
			{
				e.setText(String.valueOf(text));
			}
			parent.addContent(e);
			return e;
		}

		/** Appends the presence flag {@code <name/>} when on is true. */
		public static void flag(Element parent, String name, boolean on)
		{
			if (on)
			{
				parent.addContent(new Element(name));
			}
		}

		/** Appends {@code <name value="v"/>}. */
		public static Element valued(Element parent, String name, Object value)
		{
			Element e = new Element(name).setAttribute("value", String.valueOf(value));
			parent.addContent(e);
			return e;
		}

		/** The child of parent named {@code name} whose attribute {@code attr} equals value, ignoring case. */
		public static Element find(Element parent, String name, String attr, String value)
		{
			if (parent == null || value == null)
			{
				return null;
			}
			for (Iterator i = parent.getChildren(name).iterator(); i.hasNext();)
			{
				Element e = (Element) i.next();
				if (value.equalsIgnoreCase(e.getAttributeValue(attr)))
				{
					return e;
				}
			}
			return null;
		}
	}

	/** An open virtual file. */
	public final class Session
	{
		private final String name;
		private final boolean readOnly;
		private String stream = "command";
		private String host;
		private byte[] data;
		private long position;

		Session(String name, String content)
		{
			this.name = name;
			this.readOnly = content != null;
			this.data = content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8);
		}

		/** Writes at the current position: a virtualIO header selects the stream, anything else is run as the request. */
		public void write(String text) throws IOException
		{
			if (readOnly)
			{
				throw new IOException(name + " is read-only");
			}
			byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
			String t = text.trim();
			if (t.startsWith("<virtualIO"))
			{
				int at = t.indexOf("name=\"");
				if (at >= 0)
				{
					stream = t.substring(at + 6, t.indexOf('"', at + 6));
				}
				data = new byte[0];
			}
			else
			{
				data = execute(name, stream, text, host).getBytes(StandardCharsets.UTF_8);
			}
			position += bytes.length;
		}

		/** Writes {@code length} bytes of {@code bytes} from {@code offset} (UTF-8). */
		public void write(byte[] bytes, int offset, int length) throws IOException
		{
			write(new String(bytes, offset, length, StandardCharsets.UTF_8));
		}

		/** Reads at most {@code length} bytes of the reply from the current position. */
		public ReadResult read(int length)
		{
			int from = (int) Math.min(position, data.length);
			int to = (int) Math.min((long) from + length, data.length);
			int cut = to;
			while (cut > from && cut < data.length && (data[cut] & 0xC0) == 0x80)
			{
				cut--;
			}
			if (cut > from)
			{
				to = cut;
			}
			byte[] out = new byte[to - from];
			System.arraycopy(data, from, out, 0, out.length);
			position = to;
			return new ReadResult(out, to >= data.length ? EOF : OK);
		}

		public void seek(long offset)
		{
			position = offset;
		}

		public long getPosition()
		{
			return position;
		}

		/** Runs {@code toWrite} as the request and returns the whole reply. */
		public String query(String toWrite) throws IOException
		{
			write(toWrite);
			position = data.length;
			return new String(data, StandardCharsets.UTF_8);
		}

		public void close()
		{
			data = new byte[0];
		}
	}
}
