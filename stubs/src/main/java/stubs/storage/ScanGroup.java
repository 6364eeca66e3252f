/*
 * Stand-in for the storage server's device scan.
 */
package stubs.storage;

/**
 * Request {@code <device><scanDevices/>}: the stand-in's devices are all attached, so a scan finds
 * no new one and answers with success.
 */
public class ScanGroup implements StorageServer.Group
{
	public void register(StorageServer s)
	{
		s.on("device", "scanDevices", call -> { });
	}
}
