/*
 * Stand-in for the storage server's multipath I/O of devices, kept in the state section
 * "multiPaths".
 */
package stubs.storage;

import java.util.Iterator;

import org.jdom.Element;

import stubs.storage.StorageServer.Call;
import stubs.storage.StorageServer.Fail;

/**
 * Request {@code <device><multiPath><CMD>}, CMD one of listMultiPaths, getPathInfo, selectPath,
 * setPathPriority, setPathState, selectDefaultPath, resetRegistry. State: {@code <path id device
 * name adapter port priority defaultPriority up selected loadBalance/>}* (ids decimal). The reader
 * checks the result of CMD, so a failure is answered there. Codes: 8 no such device or path, or
 * a device without multipath I/O; 22 a priority outside 1-4000000; 261 selecting a path that is down.
 * A selected path set down hands the selection to the device's best path that is up.
 */
public class MultiPathGroup implements StorageServer.Group
{
	public void register(StorageServer s)
	{
		s.on("device", "multiPath", call -> {
			if (call.in.getChildren().isEmpty())
			{
				throw new Fail(StorageServer.INVALID_REQUEST);
			}
			Element in = (Element) call.in.getChildren().get(0);
			Element out = Call.add(call.out, in.getName(), null);
			int code = 0;
			try
			{
				answer(call, in, out);
			}
			catch (Fail f)
			{
				code = f.code;
			}
			Call.valued(out, "result", String.valueOf(code));
		});
	}

	private static void answer(Call call, Element in, Element out) throws Fail
	{
		Element paths = call.section("multiPaths");
		String cmd = in.getName();
		if (cmd.equals("listMultiPaths"))
		{
			Element d = Model.device(call, in.getChildTextTrim("deviceID"));
			if (!"yes".equals(d.getAttributeValue("multiPath")))
			{
				throw new Fail(8);
			}
			String device = d.getAttributeValue("id");
			Element list = Call.add(out, "multiPaths", null);
			for (Iterator i = paths.getChildren("path").iterator(); i.hasNext();)
			{
				Element p = (Element) i.next();
				if (device.equals(p.getAttributeValue("device")))
				{
					Call.add(list, "pathID", p.getAttributeValue("id"));
				}
			}
		}
		else if (cmd.equals("getPathInfo"))
		{
			Element p = path(call, in);
			Element info = Call.add(out, "pathInfo", null);
			Call.add(info, "deviceName", Model.device(call, p.getAttributeValue("device")).getAttributeValue("name"));
			Call.add(info, "pathName", p.getAttributeValue("name"));
			Call.add(info, "priority", p.getAttributeValue("priority"));
			Call.add(info, "adapterID", p.getAttributeValue("adapter"));
			Call.add(info, "port", p.getAttributeValue("port"));
			Element status = Call.add(info, "status", null);
			Call.flag(status, "up", "yes".equals(p.getAttributeValue("up")));
			Call.flag(status, "selected", "yes".equals(p.getAttributeValue("selected")));
			Call.flag(status, "loadBalance", "yes".equals(p.getAttributeValue("loadBalance")));
		}
		else if (cmd.equals("selectPath"))
		{
			Element p = path(call, in);
			if (!"yes".equals(p.getAttributeValue("up")))
			{
				throw new Fail(261);
			}
			select(paths, p);
		}
		else if (cmd.equals("setPathPriority"))
		{
			Element p = path(call, in);
			long priority = number(in, "priority");
			if (priority < 1 || priority > 4000000)
			{
				throw new Fail(22);
			}
			p.setAttribute("priority", String.valueOf(priority));
		}
		else if (cmd.equals("setPathState"))
		{
			Element p = path(call, in);
			String state = in.getChildTextTrim("state");
			if (!"up".equals(state) && !"down".equals(state))
			{
				throw new Fail(StorageServer.INVALID_REQUEST);
			}
			p.setAttribute("up", state.equals("up") ? "yes" : "no");
			Element best = best(paths, p.getAttributeValue("device"));
			if ("yes".equals(p.getAttributeValue("selected")) && state.equals("down") && best != null)
			{
				select(paths, best);
			}
		}
		else if (cmd.equals("selectDefaultPath"))
		{
			Element best = best(paths, Model.device(call, in.getChildTextTrim("deviceID")).getAttributeValue("id"));
			if (best == null)
			{
				throw new Fail(8);
			}
			select(paths, best);
		}
		else if (cmd.equals("resetRegistry"))
		{
			for (Iterator i = paths.getChildren("path").iterator(); i.hasNext();)
			{
				Element p = (Element) i.next();
				p.setAttribute("priority", p.getAttributeValue("defaultPriority"));
			}
		}
		else
		{
			throw new Fail(StorageServer.INVALID_REQUEST);
		}
	}

	/** The path named by the request's pathID. */
	private static Element path(Call call, Element in) throws Fail
	{
		Element p = Call.find(call.section("multiPaths"), "path", "id", String.valueOf(number(in, "pathID")));
		if (p == null)
		{
			throw new Fail(8);
		}
		return p;
	}

	/** The path of the device that is up with the highest priority (lowest number), or null. */
	private static Element best(Element paths, String device)
	{
		Element best = null;
		for (Iterator i = paths.getChildren("path").iterator(); i.hasNext();)
		{
			Element p = (Element) i.next();
			if (device.equals(p.getAttributeValue("device")) && "yes".equals(p.getAttributeValue("up"))
				&& (best == null || Model.num(p, "priority") < Model.num(best, "priority")))
			{
				best = p;
			}
		}
		return best;
	}

	/** Makes p the one selected path of its device. */
	private static void select(Element paths, Element p)
	{
		for (Iterator i = paths.getChildren("path").iterator(); i.hasNext();)
		{
			Element o = (Element) i.next();
			if (o.getAttributeValue("device").equals(p.getAttributeValue("device")))
			{
				o.setAttribute("selected", o == p ? "yes" : "no");
			}
		}
	}

	private static long number(Element in, String name) throws Fail
	{
		try
		{
			return Long.parseLong(in.getChildTextTrim(name));
		}
		catch (NumberFormatException e)
		{
			throw new Fail(StorageServer.INVALID_REQUEST);
		}
	}
}
