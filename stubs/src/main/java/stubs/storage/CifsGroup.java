/*
 * Stand-in for the storage server's CIFS service: shares and server configuration, kept in the
 * state section "cifs".
 */
package stubs.storage;

import java.util.ArrayList;
import java.util.Iterator;

import org.jdom.Element;

import stubs.storage.StorageServer.Call;
import stubs.storage.StorageServer.Fail;

/**
 * Requests under {@code <cifs>}: listShares, getShareProperties, addShare, removeShare,
 * getServerConfiguration, setServerConfiguration. State: {@code <cifs online="yes|no">} holding
 * {@code <config>} (text settings and presence flags) and {@code <share name path comment/>}*.
 * While CIFS is offline every request but setServerConfiguration fails with 22100.
 */
public class CifsGroup implements StorageServer.Group
{
	static final int NOT_ACTIVE = 22100;
	static final int BAD_PATH = 22101;
	static final int BAD_NAME = 22102;
	static final int EXISTS = 22104;
	static final int NOT_FOUND = 22106;

	public void register(StorageServer s)
	{
		s.on("cifs", "listShares", call -> {
			for (Iterator i = online(call).getChildren("share").iterator(); i.hasNext();)
			{
				Element info = Call.add(call.out, "shareInfo", null);
				Call.add(info, "shareName", ((Element) i.next()).getAttributeValue("name"));
			}
		});
		s.on("cifs", "getShareProperties", call -> {
			Element share = share(call);
			Element info = Call.add(call.out, "shareInfo", null);
			Call.add(info, "pathName", share.getAttributeValue("path"));
			Call.add(info, "comment", share.getAttributeValue("comment"));
		});
		s.on("cifs", "addShare", call -> {
			Element cifs = online(call);
			String name = call.text("shareName");
			String path = call.text("pathName");
			if (name == null || name.length() == 0)
			{
				throw new Fail(BAD_NAME);
			}
			if (path == null || path.indexOf(':') <= 0 || !Model.volumeExists(call, path.substring(0, path.indexOf(':'))))
			{
				throw new Fail(BAD_PATH);
			}
			if (Call.find(cifs, "share", "name", name) != null)
			{
				throw new Fail(EXISTS);
			}
			String comment = call.text("comment");
			cifs.addContent(new Element("share").setAttribute("name", name).setAttribute("path", path)
				.setAttribute("comment", comment == null ? "" : comment));
		});
		s.on("cifs", "removeShare", call -> share(call).detach());
		s.on("cifs", "getServerConfiguration", call -> {
			Element config = online(call).getChild("config");
			for (Iterator i = config.getChildren().iterator(); i.hasNext();)
			{
				call.out.addContent((Element) ((Element) i.next()).clone());
			}
		});
		s.on("cifs", "setServerConfiguration", call -> {
			Element cifs = call.section("cifs");
			Element config = cifs.getChild("config");
			if (config == null)
			{
				config = new Element("config");
				cifs.addContent(config);
			}
			ArrayList settings = new ArrayList(call.in.getChildren());
			for (Iterator i = settings.iterator(); i.hasNext();)
			{
				Element setting = (Element) i.next();
				String name = setting.getName();
				String enabled = setting.getAttributeValue("enabled");
				if (name.equals("server"))
				{
					continue;
				}
				if (name.equals("isOnline"))
				{
					cifs.setAttribute("online", enabled);
					continue;
				}
				config.removeChildren(name);
				if (enabled == null)
				{
					Call.add(config, name, setting.getTextTrim());
				}
				else
				{
					Call.flag(config, name, enabled.equals("yes"));
				}
			}
		});
	}

	/** The CIFS section; fails with 22100 while CIFS is offline. */
	private static Element online(Call call) throws Fail
	{
		Element cifs = call.section("cifs");
		if ("no".equals(cifs.getAttributeValue("online")))
		{
			throw new Fail(NOT_ACTIVE);
		}
		return cifs;
	}

	/** The share named in the request; fails with 22106 when there is none. */
	private static Element share(Call call) throws Fail
	{
		Element share = Call.find(online(call), "share", "name", call.text("shareName"));
		if (share == null)
		{
			throw new Fail(NOT_FOUND);
		}
		return share;
	}
}
