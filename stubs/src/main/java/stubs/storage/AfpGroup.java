/*
 * Stand-in for the storage server's AFP service: its on-line state, kept in the state section "afp".
 */
package stubs.storage;

import stubs.storage.StorageServer.Call;

/**
 * Requests under {@code <afp>}: getServerConfiguration answers {@code <isOnline/>} while AFP is on
 * line (the reader tests its presence); setServerConfiguration takes
 * {@code <isOnline enabled="yes|no"/>}. State: {@code <afp online="yes|no"/>}.
 */
public class AfpGroup implements StorageServer.Group
{
	public void register(StorageServer s)
	{
		s.on("afp", "getServerConfiguration", call ->
			Call.flag(call.out, "isOnline", !"no".equals(call.section("afp").getAttributeValue("online"))));
		s.on("afp", "setServerConfiguration", call -> {
			if (call.has("isOnline"))
			{
				call.section("afp").setAttribute("online", call.in.getChild("isOnline").getAttributeValue("enabled"));
			}
		});
	}
}
