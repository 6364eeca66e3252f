/*
 * Part of the storage server stand-in: device requests (<device> in manage.cmd): device lists and
 * info (RAID devices included), scan, initialize, share state (the pools on the device take it).
 */
package stubs.storage;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

import stubs.storage.StorageServer.Call;
import stubs.storage.StorageServer.Fail;

/**
 * device/listDevices, getDeviceInfo2, listDevicePartitions, listDevicePools, initializeDevice,
 * modifyDevice. Unknown device: 8; a device holding a segment of a RAID 0 is not initialized: 20008.
 */
final class DeviceGroup implements StorageServer.Group
{
	public void register(StorageServer s)
	{
		s.on("device", "listDevices", new StorageServer.Handler()
		{
			public void handle(Call call)
			{
				// the console's device inventory
				for (Iterator i = Model.devices(call).iterator(); i.hasNext();)
				{
					Element d = (Element) i.next();
					Element info = Call.add(call.out, "deviceInfo", null);
					Call.add(info, "deviceID", d.getAttributeValue("id"));
					Call.add(info, "deviceName", "[V000-A" + d.getAttributeValue("major", "0") + "-D" + d.getAttributeValue("minor", "0") + ":0] " + d.getAttributeValue("name"));
					Call.add(info, "sectors", String.valueOf(Model.num(d, "size") / Model.num(d, "unitSize")));
					Call.add(info, "unitSize", d.getAttributeValue("unitSize"));
					Call.add(info, "deviceShared", Model.shared(d) ? "yes" : "no");
					if (Model.isRaid(d))
					{
						List segs = Model.segments(call, d);
						Element raid = Call.add(info, "deviceRAID", null);
						Call.add(raid, "raidType", d.getAttributeValue("raid"));
						Call.add(raid, "stripeSize", d.getAttributeValue("stripeSize"));
						Call.add(raid, "elementSize", segs.isEmpty() ? "0" : ((Element) segs.get(0)).getAttributeValue("size"));
						Call.add(raid, "restripeFlag", d.getAttributeValue("restripe"));
					}
				}
			}
		});
		s.on("device", "getDeviceInfo2", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				deviceInfo(call, Model.device(call, Model.decimalId(call.need("objectID"))));
			}
		});
		s.on("device", "listDevicePartitions", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element d = Model.device(call, call.need("deviceID"));
				Element parts = Call.add(call.out, "partitions", null);
				for (Iterator i = d.getChildren("partition").iterator(); i.hasNext();)
				{
					Element p = (Element) i.next();
					Element e = Call.add(parts, "partition", null);
					Call.add(e, "partitionID", p.getAttributeValue("id"));
					Call.add(e, "partitionType", p.getAttributeValue("type"));
				}
			}
		});
		s.on("device", "listDevicePools", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element d = Model.device(call, call.need("objectID"));
				for (Iterator i = call.section("pools").getChildren("pool").iterator(); i.hasNext();)
				{
					Element pool = (Element) i.next();
					for (Iterator p = Model.poolParts(call, pool).iterator(); p.hasNext();)
					{
						if (((Element) p.next()).getParentElement() == d)
						{
							Call.add(Call.add(call.out, "poolSimpleInfo", null), "poolName", pool.getAttributeValue("name"));
							break;
						}
					}
				}
			}
		});
		s.on("device", "initializeDevice", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element d = Model.device(call, call.need("deviceID"));
				for (Iterator i = d.getChildren("partition").iterator(); i.hasNext();)
				{
					String raid = ((Element) i.next()).getAttributeValue("raid");
					if (raid != null && "0".equals(Model.device(call, raid).getAttributeValue("raid")))
					{
						throw new Fail(RaidGroup.INVALID); // a RAID 0 runs on all its segments
					}
				}
				for (Iterator i = d.getChildren("partition").iterator(); i.hasNext();)
				{
					PartitionGroup.detach(call, (Element) i.next());
				}
				d.removeChildren("partition");
			}
		});
		s.on("device", "modifyDevice", new StorageServer.Handler()
		{
			public void handle(Call call) throws Fail
			{
				Element d = Model.device(call, call.need("deviceID"));
				Element shared = call.in.getChild("shared");
				if (shared == null)
				{
					throw new Fail(StorageServer.INVALID_REQUEST);
				}
				boolean on = "yes".equalsIgnoreCase(shared.getAttributeValue("state"));
				d.setAttribute("shared", on ? "yes" : "no");
				// the pools on the device take its share state (sharable for clustering or not)
				for (Iterator i = d.getChildren("partition").iterator(); i.hasNext();)
				{
					Element pool = Call.find(call.section("pools"), "pool", "name", ((Element) i.next()).getAttributeValue("pool"));
					if (pool != null)
					{
						long a = Model.num(pool, "attributes");
						pool.setAttribute("attributes", String.valueOf(on ? a | 2 : a & ~2L));
					}
				}
			}
		});
	}

	private static void deviceInfo(Call call, Element d)
	{
		Element out = call.out;
		Call.add(out, "name", d.getAttributeValue("name"));
		Call.add(out, "size", d.getAttributeValue("size"));
		Call.add(out, "freeSize", String.valueOf(Model.freeSize(d)));
		Element parts = Call.add(out, "partitions", null);
		for (Iterator i = d.getChildren("partition").iterator(); i.hasNext();)
		{
			Element p = (Element) i.next();
			Element e = Call.add(parts, "partition", null);
			// clients of a server with the older os (Model.netWare) read these ids as 0x hex
			String id = p.getAttributeValue("id");
			Call.add(e, "partitionID", Model.netWare(call) ? "0x" + Long.toHexString(Long.parseLong(id)) : id);
			Call.add(e, "partitionType", p.getAttributeValue("type"));
			if (p.getAttributeValue("mountPoint") != null)
			{
				Call.add(e, "mountPoint", p.getAttributeValue("mountPoint"));
			}
			Call.flag(e, "hasSYS", "SYS".equalsIgnoreCase(p.getAttributeValue("pool")));
			Call.flag(e, "bootable", "yes".equals(p.getAttributeValue("bootable")));
		}
		Call.flag(out, "shared", Model.shared(d));
		Call.flag(out, "multiPath", "yes".equals(d.getAttributeValue("multiPath")));
		if (Model.isRaid(d))
		{
			List segs = Model.segments(call, d);
			Element raid = Call.add(out, "deviceRAID", null);
			Call.add(raid, "raidType", d.getAttributeValue("raid"));
			Call.add(raid, "elementSize", segs.isEmpty() ? "0" : ((Element) segs.get(0)).getAttributeValue("size"));
			Call.add(raid, "elementCount", d.getAttributeValue("elements", String.valueOf(segs.size())));
			Call.add(raid, "stripeSize", d.getAttributeValue("stripeSize"));
			Call.add(raid, "restripeFlag", d.getAttributeValue("restripe"));
			Element info = Call.add(raid, "segmentInfo", null);
			Call.add(info, "numSegments", String.valueOf(segs.size()));
			for (Iterator i = segs.iterator(); i.hasNext();)
			{
				Element p = (Element) i.next();
				Element seg = Call.add(info, "segment", null);
				Call.add(seg, "deviceName", p.getParentElement().getAttributeValue("name"));
				Call.add(seg, "segmentName", PartitionGroup.name(p));
				Call.add(seg, "deviceID", p.getParentElement().getAttributeValue("id"));
				Call.add(seg, "segmentID", p.getAttributeValue("id"));
			}
		}
		if (d.getAttributeValue("major") != null)
		{
			Call.add(out, "majorVersion", d.getAttributeValue("major"));
			Call.add(out, "minorVersion", d.getAttributeValue("minor"));
		}
	}
}
