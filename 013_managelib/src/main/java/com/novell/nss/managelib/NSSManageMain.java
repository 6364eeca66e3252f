package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSServer;

/**
 * Class NSSManageMain is the main interface to LibMan
 */
public class NSSManageMain {

	private NSSSession nssSession;

	private NSSServer server;

	/**
	 * Constructor for NSSManageMain
	 */
	public NSSManageMain(NSSSession nssSession) {
		this.nssSession = nssSession;
	}

	/**
	 * Create an NSSServer instance if none exists yet
	 * 
	 * @param serverName
	 *            The (network) name of the server
	 * @return The NSSServer instance
	 */
	public NSSServer openServer(String serverName) {

		// Only the first call creates the server. Later calls return that same instance and ignore
		// serverName, even when it differs.
		if (server == null) {
			server = new NSSServer(serverName);
		}

		return server;
	}

	/**
	 * Clean up metadata files and other things used by the server
	 */
	public void cleanup() {
		// Does nothing if no server was ever opened.
		if (server != null) {
			server.closeFiles();
		}
	}

	/**
	 * 
	 * @return Returns the server.
	 */
	public NSSServer getServer(String serverName) {
		// Goes through openServer, so the single-instance rule applies here too.
		if (server == null) {
			server = openServer(serverName);
		}

		return server;
	}
}
