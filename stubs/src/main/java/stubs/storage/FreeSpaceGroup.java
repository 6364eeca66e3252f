/*
 * Part of the storage server stand-in: the free space of the server's devices
 * (server/getServerFreeSpace in manage.cmd requests).
 */
package stubs.storage;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

import stubs.storage.StorageServer.Call;

/**
 * server/getServerFreeSpace: one deviceSimpleInfo per device with free space, its free extents
 * under freeSpaces (type "detail", the RAID pages' request: RAID devices left out). A freeSpaceID
 * is the extent's starting sector on its device.
 */
final class FreeSpaceGroup implements StorageServer.Group
{
	public void register(StorageServer s)
	{
		s.on("server", "getServerFreeSpace", new StorageServer.Handler()
		{
			public void handle(Call call)
			{
				for (Iterator i = Model.devices(call).iterator(); i.hasNext();)
				{
					Element d = (Element) i.next();
					List free = Model.freeSpaces(d);
					// the RAID pages ask with type "detail": a RAID device's space is no segment of a RAID
					if (free.isEmpty() || Model.isRaid(d) && "detail".equals(call.in.getAttributeValue("type")))
					{
						continue;
					}
					Element info = Call.add(call.out, "deviceSimpleInfo", null);
					deviceInfo(info, d);
					Element spaces = Call.add(info, "freeSpaces", null);
					for (Iterator f = free.iterator(); f.hasNext();)
					{
						long[] ext = (long[]) f.next();
						Element e = Call.add(spaces, "freeSpaceInfo", null);
						Call.add(e, "size", String.valueOf(ext[1]));
						Call.add(e, "freeSpaceID", String.valueOf(ext[0] / Model.SECTOR));
						Call.add(e, "offset", String.valueOf(ext[0]));
					}
					Call.flag(info, "shared", Model.shared(d));
					Call.flag(info, "raid", Model.isRaid(d));
				}
			}
		});
	}

	/** objectID, name, size, unitSize of a device (the deviceSimpleInfo head). */
	static void deviceInfo(Element info, Element d)
	{
		Call.add(info, "objectID", d.getAttributeValue("id"));
		Call.add(info, "name", d.getAttributeValue("name"));
		Call.add(info, "size", d.getAttributeValue("size"));
		Call.add(info, "unitSize", d.getAttributeValue("unitSize"));
	}
}
