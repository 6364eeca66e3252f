package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.util.ArrayList;

/**
 * Class NSSStorageMain is the main interface to Native Storage Services
 */
public class NSSStorageMain extends NSSManageMain {

	/**
	 * The session is kept here as well, because the parent's field is private.
	 */
	private NSSSession nssSession;

	/*
	 * Declare XML command builder for Storage services
	 */
	public BuildXMLCmd buildServerMessage;

	public BuildXMLCmdAFP buildServerMessageAFP;

	public BuildXMLCmdARK buildServerMessageARK;

	public BuildXMLCmdCIFS buildServerMessageCIFS;

	public NSSStorageMain(NSSSession nssSession) {
		super(nssSession);
		this.nssSession = nssSession;
		// Initialize the XML command processing
		buildServerMessage = new BuildXMLCmd();
		// Every command builder gets the same session. The DFS builder's field is declared at the
		// end of the class, but it is assigned here like the others.
		buildServerMessage.setNSSSession(nssSession);

		buildServerMessageAFP = new BuildXMLCmdAFP();
		buildServerMessageAFP.setNSSSession(nssSession);
		buildServerMessageARK = new BuildXMLCmdARK();
		buildServerMessageARK.setNSSSession(nssSession);
		buildServerMessageCIFS = new BuildXMLCmdCIFS();
		buildServerMessageCIFS.setNSSSession(nssSession);
		buildServerMessageDFS = new BuildXMLCmdDFS();
		buildServerMessageDFS.setNSSSession(nssSession);

	}

	/**
	 * Clean up the opened metadata files
	 */
	public void cleanup() {

		// Only the parent's server files are closed; nothing is released for the command builders
		// here.
		super.cleanup();

	}

	/**
	 * List free space available on the server.
	 * 
	 * @return Returns freespace on all pools, devices and partitions.
	 * @throws NSSClientException
	 * @throws NSSException
	 */
	public ArrayList getServerFreeSpace(NSSServer server)
			throws NSSClientException, NSSException {
		// The catch blocks rethrow the same exceptions unchanged, and unchecked exceptions pass
		// through too, so each method is a plain delegation.
		try {
			// Free space and pool details pass the session to the builder, while listServerPools
			// and createPool do not.
			return buildServerMessage.getServerFreeSpace(nssSession, server);
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}

	}

	/**
	 * List of names of NSS Pools on the server.
	 * 
	 * @param getFreeSpaceAttrs
	 * @return Returns a list of pool names.
	 * @throws NSSClientException
	 * @throws NSSException
	 */
	public ArrayList listServerPools(NSSServer server, boolean getFreeSpaceAttrs)
			throws NSSClientException, NSSException {
		try {
			return buildServerMessage.listServerPools(server,
					getFreeSpaceAttrs);
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}

	}

	/**
	 * Returns detailed information about an NSS Pool on the server.
	 * 
	 * @param poolName
	 * @return the pools name and attributes.
	 * @throws NSSClientException
	 * @throws NSSException
	 */
	public NSSPoolProperties getPoolDetails(NSSServer server, String poolName)
			throws NSSClientException, NSSException {
		try {
			return buildServerMessage.getPoolProperties(nssSession, server,
					poolName);
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}

	}

	/**
	 * Returns detailed information about an NSS Pool on the server. Allow passing
         * a cluster resource name.
	 * 
	 * @param poolName
         * @param clusterName
	 * @return the pools name and attributes.
	 * @throws NSSClientException
	 * @throws NSSException
	 */
	public NSSPoolProperties getPoolDetails(NSSServer server, String poolName, String clusterName)
			throws NSSClientException, NSSException {
		try {
			// Same as the two-argument form, but also passes a cluster resource name to the
			// builder.
			return buildServerMessage.getPoolProperties(nssSession, server,
					poolName, clusterName);
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}

	}


	/**
	 * Create a pool.
	 * 
	 * @param pool
	 *            The pool to create
	 * @param activateNow
	 */
	public void createPool(NSSServer server, NSSPool pool, boolean activateNow,
			ArrayList snapshotSize) throws NSSClientException,
			NSSException {
		try {
			// Uses the server passed in, not the one held by NSSManageMain.
			buildServerMessage.createPool(server, pool, activateNow,
					snapshotSize);
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}
	}

	// XML command builder for DFS
	public BuildXMLCmdDFS buildServerMessageDFS;

}
