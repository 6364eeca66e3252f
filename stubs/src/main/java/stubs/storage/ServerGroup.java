/*
 * Part of the storage server stand-in: the server-wide lists (devices, partitions, pools) under
 * <server> in manage.cmd requests.
 */
package stubs.storage;

import java.util.Iterator;

import org.jdom.Element;

import stubs.storage.StorageServer.Call;

/** server/listDevices, server/listPartitions, server/listPools. */
final class ServerGroup implements StorageServer.Group
{
	public void register(StorageServer s)
	{
		s.on("server", "listDevices", new StorageServer.Handler()
		{
			public void handle(Call call)
			{
				listDevices(call, "virtual".equals(call.in.getAttributeValue("type")));
			}
		});
		s.on("server", "listPartitions", new StorageServer.Handler()
		{
			public void handle(Call call)
			{
				listPartitions(call, call.out, "detail".equals(call.in.getAttributeValue("type")));
			}
		});
		s.on("server", "listPools", new StorageServer.Handler()
		{
			public void handle(Call call)
			{
				for (Iterator i = call.section("pools").getChildren("pool").iterator(); i.hasNext();)
				{
					Element pool = (Element) i.next();
					Element info = Call.add(call.out, "poolSimpleInfo", null);
					Call.add(info, "poolName", pool.getAttributeValue("name"));
					Call.add(info, "poolState", pool.getAttributeValue("state"));
					Call.flag(info, "shared", Model.poolShared(call, pool));
				}
			}
		});
	}

	/** serverDeviceInfo{objectID, name} per device (only RAID devices when virtualOnly). */
	static void listDevices(Call call, boolean virtualOnly)
	{
		for (Iterator i = Model.devices(call).iterator(); i.hasNext();)
		{
			Element d = (Element) i.next();
			if (!virtualOnly || Model.isRaid(d))
			{
				Element info = Call.add(call.out, "serverDeviceInfo", null);
				Call.add(info, "objectID", d.getAttributeValue("id"));
				Call.add(info, "name", d.getAttributeValue("name"));
			}
		}
	}

	/** partition{partitionID, type, details?} per partition of every device. */
	static void listPartitions(Call call, Element out, boolean detail)
	{
		for (Iterator i = Model.devices(call).iterator(); i.hasNext();)
		{
			Element d = (Element) i.next();
			for (Iterator p = d.getChildren("partition").iterator(); p.hasNext();)
			{
				Element part = (Element) p.next();
				Element e = Call.add(out, "partition", null);
				Call.add(e, "partitionID", part.getAttributeValue("id"));
				Call.add(e, "type", part.getAttributeValue("type"));
				if (detail)
				{
					Element det = Call.add(e, "details", null);
					Call.add(det, "partitionName", PartitionGroup.name(part));
					Call.add(det, "state", PartitionGroup.state(call, part));
					Call.add(det, "deviceID", d.getAttributeValue("id"));
					Call.add(det, "deviceName", d.getAttributeValue("name"));
					if (part.getAttributeValue("pool") != null)
					{
						Call.add(det, "poolName", part.getAttributeValue("pool"));
					}
					Call.add(det, "size", part.getAttributeValue("size"));
					long grow = PartitionGroup.growSize(part);
					if (grow > 0)
					{
						Call.add(det, "growable", null);
						Call.add(det, "growSize", String.valueOf(grow));
					}
					if (part.getAttributeValue("raid") != null)
					{
						Call.add(det, "raidID", part.getAttributeValue("raid"));
					}
					if (part.getAttributeValue("label") != null)
					{
						Call.add(det, "label", part.getAttributeValue("label"));
					}
				}
			}
		}
	}
}
