/*
 * Part of the storage server stand-in: deleted-volume requests (<deletedVolume> in manage.cmd):
 * salvage (with the user quotas, shares and junctions kept at the delete), pause / continue the purge, purge.
 */
package stubs.storage;

import java.util.ArrayList;
import java.util.Iterator;

import org.jdom.Element;

import stubs.storage.StorageServer.Call;
import stubs.storage.StorageServer.Fail;

/**
 * deletedVolume/salvageVolume, pauseState, continueState, purgeVolume; the deletedVolume type of
 * volume/getVolumeInfo is answered by {@link #info}. Codes: 20801 no such deleted volume, 20808
 * volume name taken, 20812 no such pool. A deleted volume whose purge time has come is purged
 * unless its purge is paused (deleteState 3).
 */
final class DeletedVolumeGroup implements StorageServer.Group
{
	public void register(StorageServer s)
	{
		s.on("deletedVolume", "salvageVolume", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element d = find(call, call.need("deletedVolumeName"));
				String name = call.need("volumeName").toUpperCase();
				if (Model.volumeExists(call, name))
				{
					throw new Fail(20808);
				}
				String pool = call.text("poolName");
				Element p = Model.pool(call, pool == null || pool.length() == 0 ? d.getAttributeValue("pool") : pool);
				d.detach();
				d.setName("volume");
				for (String a : new String[] { "original", "deleted", "purge", "deleteState", "ndsName", "ndsContext", "mountPoint" })
				{
					d.removeAttribute(a);
				}
				d.setAttribute("name", name);
				for (Iterator i = new ArrayList(d.getChildren()).iterator(); i.hasNext();)
				{
					Element e = (Element) i.next(); // the user quotas, shares and junctions kept at the delete, on the volume's new name
					String section = e.getName().equals("restriction") ? "restrictions" : e.getName().equals("share") ? "cifs" : "junctions";
					call.section(section).addContent(VolumeGroup.onVolume((Element) e.detach(), name));
				}
				d.setAttribute("pool", p.getAttributeValue("name"));
				String state = call.in.getAttributeValue("state");
				d.setAttribute("state", state == null ? "active" : state.toLowerCase());
				VolumeGroup.defaults(d);
				call.section("volumes").addContent(d);
				VolumeGroup.addNds(call, d, call.text("ndsName"), call.text("context"));
			}
		});
		s.on("deletedVolume", "pauseState", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				find(call, call.need("deletedVolumeName")).setAttribute("deleteState", "3");
			}
		});
		s.on("deletedVolume", "continueState", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				find(call, call.need("deletedVolumeName")).setAttribute("deleteState", "0");
			}
		});
		s.on("deletedVolume", "purgeVolume", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				find(call, call.need("deletedVolumeName")).detach();
			}
		});
	}

	static Element find(Call call, String name) throws Fail
	{
		purgeDue(call);
		Element d = Call.find(call.section("deletedVolumes"), "deletedVolume", "name", name);
		if (d == null)
		{
			throw new Fail(20801);
		}
		return d;
	}

	/** Purges the deleted volumes whose purge time has come, but not those whose purge is paused. */
	static void purgeDue(Call call)
	{
		long now = System.currentTimeMillis() / 1000;
		for (Iterator i = new ArrayList(call.section("deletedVolumes").getChildren("deletedVolume")).iterator(); i.hasNext();)
		{
			Element d = (Element) i.next();
			if (!"3".equals(d.getAttributeValue("deleteState")) && Long.parseLong(d.getAttributeValue("purge")) <= now)
			{
				d.detach();
			}
		}
	}

	/** deletedVolumeInfo of a deleted volume (reply of getVolumeInfo type="deletedVolume"). */
	static void info(Call call, Element d)
	{
		Element info = Call.add(call.out, "deletedVolumeInfo", null);
		Call.add(info, "originalVolumeName", d.getAttributeValue("original"));
		Call.add(info, "originalVolumeGUID", d.getAttributeValue("guid"));
		Call.valued(info, "deletedTime", d.getAttributeValue("deleted"));
		Call.valued(info, "scheduledPurgeTime", d.getAttributeValue("purge"));
		Call.valued(info, "deleteState", d.getAttributeValue("deleteState"));
		Call.add(info, "lastStatus", "0");
	}
}
