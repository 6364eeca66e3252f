/*
 * Part of the storage server stand-in: user space restrictions (user quotas) of volumes
 * (<userSpaceRestrictions> in manage.cmd).
 */
package stubs.storage;

import java.util.Iterator;

import org.jdom.Element;

import stubs.directory.Directory;
import stubs.storage.StorageServer.Call;
import stubs.storage.StorageServer.Fail;

/**
 * userSpaceRestrictions/browse, set. browse lists the users with a restriction (allUsers: every
 * user with an entry); set needs the volume's user-quota attribute (0x2), else 21302, and a user the
 * directory holds, else 20422 (user ID not valid); a user has one restriction however the name is
 * typed (".jdoe.ACME.NSS_TREE." is jdoe.ACME).
 */
final class UserRestrictionGroup implements StorageServer.Group
{
	public void register(StorageServer s)
	{
		s.on("userSpaceRestrictions", "browse", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element v = Model.volume(call, call.need("volumeName"));
				Element list = Call.add(call.out, "userList", null);
				for (Iterator i = call.section("restrictions").getChildren("restriction").iterator(); i.hasNext();)
				{
					Element r = (Element) i.next();
					String quota = r.getAttributeValue("quota");
					if (!v.getAttributeValue("name").equalsIgnoreCase(r.getAttributeValue("volume"))
						|| (!call.has("allUsers") && "none".equals(quota)))
					{
						continue;
					}
					Element u = Call.add(list, "user", null);
					Call.add(u, "userName", r.getAttributeValue("user"));
					if ("none".equals(quota))
					{
						Call.add(u, "noQuota", null);
					}
					else if ("0".equals(quota))
					{
						Call.add(u, "fullyRestricted", null);
					}
					else
					{
						Call.add(u, "quota", quota);
					}
					Call.add(u, "spaceUsed", r.getAttributeValue("used"));
				}
			}
		});
		s.on("userSpaceRestrictions", "set", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element v = Model.volume(call, call.need("volumeName"));
				if ((Model.num(v, "attributes") & 0x2) == 0)
				{
					throw new Fail(21302);
				}
				String user = VldbGroup.dn(call.need("userName"));
				if (!"User".equalsIgnoreCase(Directory.get().typeOf(user)))
				{
					throw new Fail(20422);
				}
				String quota = call.has("noQuota") ? "none" : String.valueOf(call.number("quota"));
				Element r = null;
				for (Iterator i = call.section("restrictions").getChildren("restriction").iterator(); i.hasNext() && r == null;)
				{
					Element e = (Element) i.next();
					if (v.getAttributeValue("name").equalsIgnoreCase(e.getAttributeValue("volume"))
						&& user.equalsIgnoreCase(e.getAttributeValue("user")))
					{
						r = e;
					}
				}
				if (r == null)
				{
					r = new Element("restriction").setAttribute("volume", v.getAttributeValue("name"))
						.setAttribute("user", user).setAttribute("used", "0");
					call.section("restrictions").addContent(r);
				}
				r.setAttribute("quota", quota);
			}
		});
	}
}
