/*
 * Stand-in for the storage server's device scan.
 */
package stubs.storage;

import java.util.ArrayList;
import java.util.Iterator;

import org.jdom.Element;

/**
 * Request {@code <device><scanDevices/>}: the devices of the state section "attached" (attached
 * to the server, not yet found) are found: they move into "devices", where the device lists show them.
 */
public class ScanGroup implements StorageServer.Group
{
	public void register(StorageServer s)
	{
		s.on("device", "scanDevices", call -> {
			for (Iterator i = new ArrayList(call.section("attached").getChildren("device")).iterator(); i.hasNext();)
			{
				call.section("devices").addContent(((Element) i.next()).detach());
			}
		});
	}
}
