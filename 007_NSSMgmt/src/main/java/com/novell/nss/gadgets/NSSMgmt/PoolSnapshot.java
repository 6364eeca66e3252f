package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSPoolProperties;
import com.novell.nss.managelib.NSSPoolSnapshotProperties;
import com.novell.nss.managelib.NSSSession;
import com.novell.nss.managelib.NSSStorageMain;
import com.novell.nss.managelib.Utils;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * This class build xml file for Pool Snapshot Detail which contains the list of
 * snapshots for a user specified pool.
 */

public class PoolSnapshot {
	/**
	 * The session carries the selected pool, the selected snapshot and the cached lists between
	 * requests. Most methods read and write it as a side effect.
	 */
	private NSSSession nssSession;
	/**
	 * This field is static but reassigned by every constructor, so all instances share whichever
	 * bundle was loaded last.
	 */
	private static ResourceBundle xmlTagRes;
	private static final int MAX_POOL_NAME_SIZE = 16;

	/**
	 * Create new instance of PoolSnapshot
	 *
	 * @param nssSession
	 *            NSS session object that was established for the user.
	 */
	public PoolSnapshot(NSSSession nssSession) {
		// load xml tag constants
		xmlTagRes = NSS.setUpGadgetResourceBundle();
		this.nssSession = nssSession;
	}

	/**
	 * Build the xml data for the group view of snapshot.
	 *
	 * @param request
	 *            HttpServletRequest instance to hold the request message.
	 * @param nssMain
	 *            NSSStorageMain contains network connection protocol class
	 *            BuildServerMessage instance.
	 * @param nssServer
	 *            NSSServer instance for the server connection
	 * @return String xml data which are pool info. Or the xml data under error
	 *         condition.
	 */
	public String buildPoolSnapshotXML(HttpServletRequest request,
			NSSStorageMain nssMain, NSSServer nssServer) {

		ArrayList poolsList = null;
		ArrayList snapshotsList = null;

		String poolName = getPoolName(request);

		// Both lists are fetched before the session is updated, so a failed call leaves the
		// session's previous lists in place.
		try {
			// always get a fresh list of pools
			poolsList = nssMain.buildServerMessage.listServerPools(nssSession,
					nssServer, true);
			// get the list of snapshots but not necessary all properties
			snapshotsList = nssMain.buildServerMessage.listPoolSnapshots(
					nssSession, nssServer, poolName, false);

		} catch (NSSClientException e) {
			// error occurred trying to list snapshots
			return (Utils.displayMessage(nssSession, e.getErrorCode(), "error",
					NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)));
		} catch (NSSException e) {
			// error occurred trying to list snapshots
			return (Utils.displayMessage(nssSession, e.getErrorCode(), "error",
					NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)));
		}

		// save a reference to the new pool list in the session
		nssSession.setPoolList(poolsList);
		// Cached for buildSnapshotWizardXML, which reads this list instead of asking the server
		// again.
		nssSession.setSnapshotList(snapshotsList);
		// sort the pools and snapshots by name
		NSSPoolProperties[] nssPoolList = sortPoolsByName(poolsList);
		String[] nssSnapshotList = sortSnapshotsByNames(snapshotsList);

		StringBuffer xmlBuff = new StringBuffer();
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlBuff);
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes),
				xmlBuff);

		// Output the name of pool.
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes),
				poolName, xmlBuff);
		// check if shared by examining pool list.
		boolean hasShared = false;

		StringBuffer hostState = new StringBuffer();
		// get any sharing info
		if (nssPoolList != null && nssPoolList.length > 0) {
			// add each pool to the buffer
			for (int i = 0; i < nssPoolList.length; i++) {
				XmlUtil.writeStartTag(NSS.getXMLTag("TAG_POOLLIST", xmlTagRes),
						xmlBuff);
				NSSPoolProperties poolProperties = nssPoolList[i];
				String currentName = poolProperties.getPoolName();
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), currentName,
						xmlBuff);
				// if it's the one we're interested in, store its sharing
				// and state info
				if (currentName.equalsIgnoreCase(poolName)) {
					hasShared = poolProperties.getPoolShareStateValue();
					hostState.append(poolProperties.getPoolState(false));
				}
				XmlUtil.writeEndTag(NSS.getXMLTag("TAG_POOLLIST", xmlTagRes),
						xmlBuff);
			}
		}
		// output whether the pool being displayed is shared pool
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SHARED"), String
				.valueOf(hasShared), xmlBuff);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_POOLSTATE"), hostState
				.toString(), xmlBuff);

		// Zero is reported when the list is null, which sortSnapshotsByNames returns for an empty
		// list.
		int numSnapshots = 0;
		if (nssSnapshotList != null) {
			numSnapshots = nssSnapshotList.length;
		}

		XmlUtil.writeCDataTag(
				NSS.getXMLTag("TAG_SNAPSHOTNUMBER", xmlTagRes), String
						.valueOf(numSnapshots), xmlBuff);

		if (nssSnapshotList != null && nssSnapshotList.length > 0) {
			// add all the snapshots to xmlBuff
			for (int i = 0; i < nssSnapshotList.length; i++) {
				XmlUtil.writeStartTag(NSS.getXMLTag("TAG_SNAPSHOTLIST",
						xmlTagRes), xmlBuff);
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"),
						nssSnapshotList[i], xmlBuff);
				XmlUtil.writeEndTag(NSS.getXMLTag("TAG_SNAPSHOTLIST",
						xmlTagRes), xmlBuff);
			}
		}

		// check to see if a particular snapshot was selected and built xml data
		// accordingly.
		// Get any previously selected snapshot. If no value and we have some
		// snapshots to work with
		// then choose the first snapshot in list and save as selected snapshot
		String selectedSnapshot = nssSession.getSnapshotName();
		// With no earlier selection, the first name in sorted order is chosen. The choice is saved
		// in the session because buildSnapshotDetailsXML reads it from there.
		if ((selectedSnapshot == null || selectedSnapshot.length() == 0)
				&& nssSnapshotList != null && nssSnapshotList.length > 0) {
			selectedSnapshot = nssSnapshotList[0];
			nssSession.setSnapshotName(selectedSnapshot);
		}

		if (nssSnapshotList != null && nssSnapshotList.length > 0
				&& selectedSnapshot != null && selectedSnapshot.length() > 0) {
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSNAPSHOTNAME",
					xmlTagRes), selectedSnapshot, xmlBuff);
			String snapshotDetails = null;
			try {
				// build the details xml for the top selected snapshot
				snapshotDetails = buildSnapshotDetailsXML(request, nssMain,
						nssServer, poolsList);
			} catch (NSSClientException e) {
				return (Utils.displayMessage(nssSession, e.getErrorCode(),
						"error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)));
			} catch (NSSException e) {
				// found a bad snapshot we need to go through the list to find
				// one that isn't
				boolean found = false;
				int max = nssSnapshotList.length;
				int current = 0;
				// Fallback when the selected snapshot's details fail on the server. Every name is
				// tried in sorted order, including the one that just failed. The session name is
				// set before each attempt because buildSnapshotDetailsXML reads the snapshot name
				// from the session, not from a parameter. If every attempt fails, snapshotDetails
				// stays null and the selection is cleared below.
				while (current < max && !found) {
					String currentName = nssSnapshotList[current];
					// set the new snapshot as the one we'll be working with
					nssSession.setSnapshotName(currentName);
					try {
						// build the details xml for the top selected snapshot
						snapshotDetails = buildSnapshotDetailsXML(request,
								nssMain, nssServer, poolsList);
						found = true;
					} catch (NSSClientException e1) {
						return (Utils.displayMessage(nssSession, e1
								.getErrorCode(), "error", NSS.getXMLTag(
								"TAG_POOLMAINPAGE", xmlTagRes)));
					} catch (NSSException e1) {
						current++;
					}
				}
			}
			// An empty result means the properties call returned null. That is treated the same as
			// every fallback attempt failing, so no stale selection is left in the session.
			if (snapshotDetails != null && snapshotDetails.length() > 0) {
				xmlBuff.append(snapshotDetails);
			} else {
				// set chosen snapshot to null
				nssSession.clearSnapshotName();
			}
		}

		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes),
				xmlBuff);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlBuff);

		return (xmlBuff.toString());
	}

	/**
	 * Build the details related to the selected top pool snapshot.
	 *
	 * @param request
	 *            HttpServletRequest instance to hold the request message.
	 * @param nssMain
	 *            NSSStorageMain contains network connection protocol class
	 *            BuildServerMessage instance.
	 * @param nssServer
	 *            NSSServer instance for the server connection
	 * @param poolsList
	 *            the current list of pools for the server, used to find the
	 *            state of the pool the snapshot is stored on.
	 * @return String xml data which are pool info. Or the xml data under error
	 *         condition.
	 * @throws NSSClientException
	 *             if a failure occurs while building response message
	 * @throws NSSException
	 *             if a error returned back from server.
	 */
	public String buildSnapshotDetailsXML(HttpServletRequest request,
			NSSStorageMain nssMain, NSSServer nssServer, ArrayList poolsList)
			throws NSSClientException, NSSException {

		NSSPoolSnapshotProperties nssSnapshotProps = null;
		String selectedSnapshot = nssSession.getSnapshotName();

		StringBuffer detailsBuffer = new StringBuffer();

		try {

			nssSnapshotProps = nssMain.buildServerMessage
					.getPoolSnapshotProperties(nssSession, nssServer,
							selectedSnapshot);

		} catch (NSSClientException e) {
			throw e;

		} catch (NSSException e) {
			// Any server-side failure is rethrown with the fixed code 30280, whatever code the
			// server gave. Client-side failures pass through unchanged. buildPoolSnapshotXML
			// relies on this split: an NSSException sends it on to try another snapshot, while an
			// NSSClientException ends the page with an error.
			throw new NSSException(30280);
		}
		// now create the return xml data to be displayed on the Pool snapshot
		// detail panel
		StringBuffer xmlBuff = new StringBuffer();

		if (nssSnapshotProps != null) {

			// The creation text is held here and written later, after the state tag, to keep the
			// tag order.
			detailsBuffer.append(nssSnapshotProps.getSnapshotCreation());
			// add pool name
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SNAPSHOTOFPOOL",
					xmlTagRes), nssSnapshotProps.getPoolName(), xmlBuff);
			// add size
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_POOLSIZE", xmlTagRes),
					nssSnapshotProps.getPoolSpace(), xmlBuff);
			// add stored on pool name
			String storedOnPool = nssSnapshotProps.getStoredOnName();
			XmlUtil
					.writeCDataTag(NSS.getXMLTag("TAG_SNAPSHOTONPOOL",
							xmlTagRes), storedOnPool, xmlBuff);
			// find the pool in the poolsList with the same name as above to get
			// the state value
			for (int i = 0; i < poolsList.size(); i++) {
				NSSPoolProperties poolProperties = (NSSPoolProperties) poolsList
						.get(i);
				String currentPool = poolProperties.getPoolName();
				if (storedOnPool.equalsIgnoreCase(currentPool)) {
					XmlUtil
							.writeCDataTag(NSS.getXMLTag("TAG_HOSTPOOLSTATE",
									xmlTagRes), poolProperties.getPoolState(false), xmlBuff);
					break;
				}
			}


			// add snapshot state
			XmlUtil
					.writeCDataTag(NSS.getXMLTag("TAG_STATE"),
							nssSnapshotProps.getSnapshotState(), xmlBuff);
			// add the created property
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_CREATEDTIME"),
					detailsBuffer.toString(), xmlBuff);
			// add the size property
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SIZE"), nssSnapshotProps
					.getSnapshotSpace(), xmlBuff);

			XmlUtil.writeStartTag(NSS.getXMLTag("TAG_STOREONLIST", xmlTagRes),
					xmlBuff);
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), storedOnPool,
					xmlBuff);
			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_STOREONLIST", xmlTagRes),
					xmlBuff);
		}

		// This returns an empty string when the server returned no properties.
		return (xmlBuff.toString());
	}

	/**
	 * Build the xml data for the pool snapshot wizards.
	 *
	 * @param request
	 *            HttpServletRequest instance to hold the request message.
	 * @param nssMain
	 *            NSSStorageMain contains network connection protocol class
	 *            BuildServerMessage instance.
	 * @param nssServer
	 *            NSSServer instance for the server connection
	 * @return String xml data for the wizard. Or the xml data under error
	 *         condition.
	 */
	public String buildSnapshotWizardXML(HttpServletRequest request,
			NSSStorageMain nssMain, NSSServer nssServer) {

		ArrayList poolsList = null;
		// The snapshot list comes from the session, stored by buildPoolSnapshotXML, so the wizard
		// makes no listing call. A null list is treated as no snapshots.
		ArrayList snapshotsList = nssSession.getSnapshotList();

		String poolName = getPoolName(request);

		String[] nssSnapshotList = sortSnapshotsByNames(snapshotsList);

		// now create the return xml data to be displayed on snapshot wizards
		StringBuffer xmlBuff = new StringBuffer();
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlBuff);
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_POOLSNAPSHOTWIZARD",
				xmlTagRes), xmlBuff);
		// Output the name of pool.
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes),
				poolName, xmlBuff);

		// add on any nssAction value that was passed in. This is used in the
		// wizards to determine
		// what action requires completion
		String action = nssSession.getNSSAction();
		// This check comes after tags have been written. Returning here drops that partial buffer
		// and sends only the error message.
		if (action == null || action.length() < 1) {
			return Utils.displayMessage("error", NSS.getString(nssSession,
					"noNSSActionError"), NSS.getXMLTag("TAG_POOLMAINPAGE",
					xmlTagRes));
		}
		XmlUtil.writeTag(NSS.getXMLTag("TAG_NSSACTION", xmlTagRes), action,
				xmlBuff);

		// Get any previously selected snapshot. If no value and we have some
		// snapshots to work with
		// then choose the first snapshot in list and save as selected snapshot
		String selectedSnapshot = nssSession.getSnapshotName();
		if ((selectedSnapshot == null || selectedSnapshot.length() == 0)
				&& nssSnapshotList != null && nssSnapshotList.length > 0) {
			selectedSnapshot = nssSnapshotList[0];
			nssSession.setSnapshotName(selectedSnapshot);
		}

		// if the selected snapshot is present then build the xml data for
		// certain info
		if (nssSnapshotList != null && nssSnapshotList.length > 0
				&& selectedSnapshot != null && selectedSnapshot.length() > 0) {

			NSSPoolSnapshotProperties nssSnapshotProps = null;
			try {

				nssSnapshotProps = nssMain.buildServerMessage
						.getPoolSnapshotProperties(nssSession, nssServer,
								selectedSnapshot);

			} catch (NSSClientException e) {
				// error occurred trying to get snapshot properties
				return (Utils.displayMessage(nssSession, e.getErrorCode(),
						"error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)));
			} catch (NSSException e) {
				// error occurred trying to get snapshot properties
				return (Utils.displayMessage(nssSession, e.getErrorCode(),
						"error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)));
			}
			if (nssSnapshotProps != null) {
				// add pool name
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SNAPSHOTOFPOOL",
						xmlTagRes), nssSnapshotProps.getPoolName(), xmlBuff);
				// add stored on name
				String storedOnPool = nssSnapshotProps.getStoredOnName();
				XmlUtil.writeStartTag(NSS.getXMLTag("TAG_STOREONLIST",
						xmlTagRes), xmlBuff);
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), storedOnPool,
						xmlBuff);
				XmlUtil.writeEndTag(NSS.getXMLTag("TAG_STOREONLIST",
						xmlTagRes), xmlBuff);
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SNAPSHOTONPOOL",
						xmlTagRes), storedOnPool, xmlBuff);
			}
		}
		// if no snapshots in the snapshot list then we need to find a pool to
		// list as "stored on"
		else if (nssSnapshotList == null || nssSnapshotList.length == 0) {
			NSSPoolProperties nssPoolProps = null;
			try {
				nssPoolProps = nssMain.buildServerMessage.getPoolProperties(
						nssSession, nssServer, poolName,
						NSS.getXMLTag("TAG_ATTRIBUTEINFO"));
			} catch (NSSClientException e) {
				// error occurred trying to get the pool properties
				return (Utils.displayMessage(nssSession, e.getErrorCode(),
						"error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)));
			} catch (NSSException e) {
				// error occurred trying to get the pool properties
				return (Utils.displayMessage(nssSession, e.getErrorCode(),
						"error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)));
			}

			// if the pool requested is a shared pool then just offer
			// the shared pool as the possible place to perform the snapshot
			if (nssPoolProps.getPoolShareStateValue()) {
				XmlUtil.writeStartTag(NSS.getXMLTag("TAG_STOREONLIST",
						xmlTagRes), xmlBuff);
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), poolName,
						xmlBuff);
				XmlUtil.writeEndTag(
						NSS.getXMLTag("TAG_STOREONLIST", xmlTagRes), xmlBuff);
				// add snapshot on pool name to buffer
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SNAPSHOTONPOOL",
						xmlTagRes), poolName, xmlBuff);
			} else {
				// else, the pool is not shared so we present the option
				// to select from any non-shared pools available on the server
				// get a sorted list of server pools
				poolsList = nssSession.getPoolList();
				NSSPoolProperties[] nssPoolsList = sortPoolsByName(poolsList);
				if (nssPoolsList != null && nssPoolsList.length > 0) {
					// add each pool to the buffer
					for (int i = 0; i < nssPoolsList.length; i++) {
						NSSPoolProperties poolProperties = nssPoolsList[i];
						String currentName = poolProperties.getPoolName();
						// examine the pool name to see if its shared
						// - if it's not shared then add stored on info to list
						// of pools
						if (!poolProperties.getPoolShareStateValue()) {
							XmlUtil.writeStartTag(NSS.getXMLTag(
									"TAG_STOREONLIST", xmlTagRes), xmlBuff);
							XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"),
									currentName, xmlBuff);
							XmlUtil.writeEndTag(NSS.getXMLTag(
									"TAG_STOREONLIST", xmlTagRes), xmlBuff);
						}
					}

				}

				// add the selected pool as default for snapshot on value.
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SNAPSHOTONPOOL",
						xmlTagRes), poolName, xmlBuff);
			}
		}


		// For a new snapshot the generated name replaces the selected one. Other actions prefill
		// the currently selected snapshot's name.
		if (action != null && action.equalsIgnoreCase("new")) {
			// build a unique default name for the new snapshot
			selectedSnapshot = getSnapshotDefaultName(snapshotsList);
		}

		// add snapshot new name
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SNAPSHOTNEWNAME", xmlTagRes),
				selectedSnapshot, xmlBuff);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_POOLSNAPSHOTWIZARD", xmlTagRes),
				xmlBuff);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlBuff);

		return (xmlBuff.toString());
	}

	/**
	 * Returns the a default name for a pool snapshot using the pool name to
	 * help build it and ensuring that the name created does not already exist
	 * in the snapshot list.
	 *
	 * @param snapshotList ArrayList containing the list of snapshots
	 * @return snapshot default name
	 */

	private String getSnapshotDefaultName(ArrayList snapshotList) {
		// The name is built from the pool stored in the session, not from the request.
		String poolName = nssSession.getPoolName();
		if (poolName == null || poolName.length() == 0) {
			return Utils.displayMessage("error", NSS.getString(nssSession,
					"noPoolError"), NSS.getXMLTag("TAG_POOLMAINPAGE",
					xmlTagRes));
		}

		StringBuffer buffer = new StringBuffer();
		String currentName = null;
		int current = (snapshotList == null) ? 0 : snapshotList.size();
		boolean unique = false;
		// loop through until we find a unique name
		while (!unique) {
			// Numbering starts at one past the current snapshot count and rises until a free name
			// is found. For example, pool DATA with 2 snapshots gives DATA_S3, or DATA_S4 if
			// DATA_S3 is taken.
			String abbrev = new StringBuffer().append("_S").append(
					String.valueOf(current + 1)).toString();
			int size = poolName.length() + abbrev.length();
			if (size <= MAX_POOL_NAME_SIZE) {
				buffer.append(new StringBuffer().append(poolName).append(
						abbrev).toString());
			} else {
				buffer.append(new StringBuffer().append(poolName.substring(0,
						MAX_POOL_NAME_SIZE - abbrev.length())).append(
						abbrev).toString());
			}

			currentName = buffer.toString();
			// check to see if the name is unique
			if (snapshotList != null && snapshotList.contains(currentName)) {
				current++;
				// remove the contents of the buffer and try the next one
				buffer = new StringBuffer();
			} else {
				unique = true;
			}
		}
		return (currentName);
	}

	/**
	 * Get the selected pool name.
	 *
	 * @param request
	 *            HttpServletRequest instance to hold the request message.
	 * @return String the selected pool name.
	 */

	public String getPoolName(HttpServletRequest request) {
		String poolName = null;

		// get the pool name from the passed parameters
		poolName = request.getParameter(NSS.getXMLTag("TAG_NSSPOOLNAME",
				xmlTagRes));
		// get the current global value in the nss session
		String sessionStoredPool = nssSession.getPoolName();

		// if there is a new value for pool name, then set it in the session
		if (poolName != null && poolName.length() > 0
				&& !poolName.equalsIgnoreCase(sessionStoredPool)) {
			// set in session for later use in xml file building. Also allows
			// other classes to
			// get name in method calls which is why it is set in the session
			nssSession.setPoolName(request);
			// on a change in pool name we need to clear any snapshot selection
			// from before
			nssSession.clearSnapshotName();
			sessionStoredPool = poolName;
		}

		// This can be null when neither the request nor the session names a pool.
		return sessionStoredPool;
	}

	/**
	 * Create the specified pool snapshot on the specified storage.
	 *
	 * @param request
	 *            HttpServletRequest instance to hold the request message.
	 * @param nssServer
	 *            NSSServer instance for the server connection
	 * @param nssMain
	 *            NSSStorageMain contains network connection protocol class
	 *            BuildServerMessage instance.
	 * @return String the xml data to communicate back to the user
	 */
	public String CreatePoolSnapshot(HttpServletRequest request,
			NSSServer nssServer, NSSStorageMain nssMain) {

		// Get the pool name.
		String poolName = request.getParameter(NSS.getXMLTag(
				"TAG_NSSPOOLNAME", xmlTagRes));
		String snapshotName = request.getParameter(NSS.getXMLTag(
				"TAG_SNAPSHOTNEWNAME", xmlTagRes));
		String storedOnName = request.getParameter(NSS.getXMLTag(
				"TAG_NSSSTOREDONPOOLNAME", xmlTagRes));

		try {
			nssMain.buildServerMessage.createPoolSnapshot(nssServer,
					snapshotName, poolName, storedOnName);

		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error",
					NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));

		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error",
					NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
		}

		// put the new snapshot name into the session
		nssSession.setSnapshotName(snapshotName);

		return (Utils.buildCloseRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT",
				xmlTagRes), NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes)));
	}

	/**
	 * Delete the specified pool snapshot on the specified storage.
	 *
	 * @param request
	 *            HttpServletRequest instance to hold the request message.
	 * @param nssServer
	 *            NSSServer instance for the server connection
	 * @param nssMain
	 *            NSSStorageMain contains network connection protocol class
	 *            BuildServerMessage instance.
	 * @return String the xml data to communicate back to the user
	 */
	public String DeletePoolSnapshot(HttpServletRequest request,
			NSSServer nssServer, NSSStorageMain nssMain) {

		ArrayList error_message_list = new ArrayList();

		String[] snapshotString = request.getParameterValues("Snapshots");
		ArrayList snapshots = new ArrayList();

		for (int i = 0; snapshotString != null && i < snapshotString.length; i++) {
			snapshots.add(snapshotString[i]);
		}

		String poolName = nssSession.getPoolName();
		if (poolName == null || poolName.length() == 0) {
			return Utils.displayMessage("error", NSS.getString(nssSession,
					"noPoolError"), NSS.getXMLTag("TAG_POOLSNAPSHOT",
					xmlTagRes));
		}

		// now loop through each snapshot name to ensure
		// it exists in the main snapshot list. If it's not there, then don't
		// try to remove it.

		boolean arrayOK = true;
		// The full properties are needed here for the creation times used in sorting.
		ArrayList SnapshotList = new ArrayList();
		// we want the full properties of each snapshot
		try {
			// always grab a new list of snapshots just in case
			SnapshotList = nssMain.buildServerMessage.listPoolSnapshots(
					nssSession, nssServer, poolName, true);

		} catch (NSSClientException e) {
			// error occurred trying to list snapshot properties
			return (Utils.displayMessage(nssSession, e.getErrorCode(), "error",
					NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes)));

		} catch (NSSException e) {
			// fall back to deleting the snapshots in the order given
			arrayOK = false;
		}


		// sort the snapshot list by creation time so they are deleted in
		// that order
		NSSPoolSnapshotProperties[] currentSnapshots = new NSSPoolSnapshotProperties[SnapshotList
				.size()];
		SnapshotList.toArray(currentSnapshots);
		try {
			// Oldest snapshots are deleted first. A ClassCastException here means the list did not
			// hold NSSPoolSnapshotProperties, and deletion falls back to request order.
			Arrays.sort(currentSnapshots, new CreationComparator());
		} catch (ClassCastException e) {
			arrayOK = false;
		}

		if (arrayOK) {
			for (int i = 0; i < currentSnapshots.length; i++) {
				String currentName = currentSnapshots[i].getSnapshotName();
				// Server snapshots are matched to requested names case-insensitively. The break
				// means each server snapshot is deleted at most once, even if the request repeats
				// its name. Requested names that are not on the server are skipped with no error.
				for (int j = 0; j < snapshots.size(); j++) {
					String snapshotName = snapshots.get(j).toString();
					if (snapshotName.equalsIgnoreCase(currentName)) {
						try {
							// delete the snapshot
							nssMain.buildServerMessage.deletePoolSnapshot(
									nssServer, snapshotName);

						} catch (NSSClientException e) {
							// trying to delete the properties caused an non
							// NSSException
							String errorString = Utils.getErrorString(
									nssSession, e.getErrorCode());
							error_message_list.add(MessageFormat.format(NSS
									.getString(nssSession,
											"snapshotDeleteError"),
									snapshotName, errorString));
						} catch (NSSException e) {
							// trying to delete the snapshot caused an NSSError
							String errorString = Utils.getErrorString(
									nssSession, e.getErrorCode());
							error_message_list.add(MessageFormat.format(NSS
									.getString(nssSession,
											"snapshotDeleteError"),
									snapshotName, errorString));
						}

						break;
					}
				}
			}
		} else {
			// if array can't be sorted then just try to delete each one sent
			// down from the client in
			// the order they come down.
			for (int i = 0; i < snapshots.size(); i++) {
				// In this path every requested name is sent to the server as given, duplicates
				// included.
				String snapshotName = snapshots.get(i).toString();
				try {
					// delete the snapshot
					nssMain.buildServerMessage.deletePoolSnapshot(nssServer,
							snapshotName);

				} catch (NSSClientException e) {
					// trying to delete the properties caused an non
					// NSSException
					String errorString = Utils.getErrorString(nssSession, e
							.getErrorCode());
					error_message_list.add(MessageFormat.format(NSS.getString(
							nssSession, "snapshotDeleteError"), snapshots.get(i)
							.toString(), errorString));
				} catch (NSSException e) {
					// trying to delete the snapshot caused an NSSError
					String errorString = Utils.getErrorString(nssSession, e
							.getErrorCode());
					error_message_list.add(MessageFormat.format(NSS.getString(
							nssSession, "snapshotDeleteError"), snapshots.get(i)
							.toString(), errorString));
				}
			}
		}

		// Deletion does not stop at the first failure; each failure adds one formatted line. The
		// selection is cleared only when every deletion succeeded.
		if (error_message_list.size() > 0) {
			return Utils.displayMessage("error", error_message_list, NSS
					.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
		}

		// clear the selected snapshot in the session
		nssSession.clearSnapshotName();

		return (Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT",
				xmlTagRes), NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes)));
	}

	/**
	 * Change the active state of the selected snapshot on the server.
	 *
	 * @param request
	 *            HttpServletRequest instance to hold the request message.
	 * @param nssServer
	 *            NSSServer instance for the server connection
	 * @param nssMain
	 *            NSSStorageMain contains network connection protocol class
	 *            BuildServerMessage instance.
	 * @return String the xml data to communicate back to the user
	 */
	public String ModifyPoolSnapshotState(HttpServletRequest request,
			NSSServer nssServer, NSSStorageMain nssMain) {
		StringBuffer errorList = new StringBuffer();
		// check to see if a snapshot has been saved in the NSSSession that
		// indicates
		// that this modify state request was a result of resolving a shared
		// pool question
		ArrayList selectedSnapshots = nssSession.getSelectedSnapshots();
		// A non-empty saved list means this call is the follow-up to the shared-pool warning from
		// activateSnapshots. The saved names take priority over any names in the request.
		if (selectedSnapshots != null && selectedSnapshots.size() != 0) {
			errorList.append(activateSnapshots(request, nssServer, nssMain,
					selectedSnapshots, true));
		} else {
			// snapshots must have been selected by the user normally by
			// clicking active or deactivate buttons
			ArrayList snapshotList = new ArrayList();
			String[] snapshotString = request.getParameterValues("Snapshots");

			for (int i = 0; snapshotString != null && i < snapshotString.length; i++) {
				snapshotList.add(snapshotString[i]);
			}
			// save first snapshot as selected snapshot
			if (snapshotString != null) {
				nssSession.setSnapshotName(snapshotString[0]);
			}
			String state = request.getParameter(
					NSS.getXMLTag("TAG_STATE"));
			// The state is compared case-insensitively with the activate tag's text. Any other
			// value, including a different casing of an unrelated word, leads to deactivation.
			if (state.equalsIgnoreCase(NSS.getXMLTag("TAG_ACTIVATE"))) {
				errorList.append(activateSnapshots(request, nssServer, nssMain,
						snapshotList, false));
			} else {
				errorList.append(deactivateSnapshots(request, nssServer,
						nssMain, snapshotList, NSS.getXMLTag(
								"TAG_POOLSNAPSHOT", xmlTagRes)));
			}

		}

		return (errorList.toString());
	}

	/**
	 * This method performs the job of activating snapshot while checking for
	 * possible activation of a shared pool. If the snapshot belongs to a shared
	 * pool then the user is presented with a message which allows
	 * them to cancel the activate process or continue on with activate.
	 *
	 * @param request
	 *            HttpServletRequest instance to hold the request message.
	 * @param nssServer
	 *            NSSServer instance for the server connection
	 * @param nssMain
	 *            NSSStorageMain contains network connection protocol class
	 *            BuildServerMessage instance.
	 * @param poolList
	 *            list of snapshot names to activate
	 * @param checkForShared
	 *            set when activating snapshots saved after a shared pool
	 *            warning; not otherwise used.
	 * @return String the xml data to communicate back to the user
	 */
	public String activateSnapshots(HttpServletRequest request,
			NSSServer nssServer, NSSStorageMain nssMain, ArrayList poolList,
			boolean checkForShared) {
		ArrayList sharedPoolList = new ArrayList();
		ArrayList error_message_list = new ArrayList();
		for (int i = 0; i < poolList.size(); i++) {
			try {

				nssMain.buildServerMessage.changePoolSnapshotState(nssServer,
						((String) poolList.get(i)), NSS.getXMLTag(
								"TAG_ACTIVATE").toLowerCase());
			} catch (NSSClientException e) {
				String errorString = Utils.getErrorString(nssSession, e
						.getErrorCode());
				error_message_list.add(MessageFormat.format(NSS.getString(
						nssSession, "snapshotChangeStateError"),
						((String) poolList.get(i)), errorString));
			} catch (NSSException e) {
				int errorInt = e.getErrorCode();
				// these error codes mean the snapshot's pool is shared
				if ((errorInt == 20896)
					|| (errorInt == 20833)) {
					sharedPoolList.add(poolList.get(i));
				} else {
					String errorString = Utils.getErrorString(nssSession,
							errorInt);
					error_message_list.add(MessageFormat.format(NSS.getString(
							nssSession, "snapshotChangeStateError"),
							((String) poolList.get(i)), errorString));
				}
			}
		}

		// Errors take priority over the shared-pool prompt. The saved list is cleared and the
		// shared names are not kept, so the user must select them again.
		if (error_message_list.size() > 0) {
			// clear saved list of selected snapshots
			nssSession.clearSelectedSnapshots();
			return Utils.displayMessage("error", error_message_list, NSS
					.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
		}

		// The names are saved so that confirming the warning re-enters ModifyPoolSnapshotState
		// through the saved-list branch.
		if (sharedPoolList.size() > 0) {
			// save the list of snapshot in question for later use
			nssSession.setSelectedSnapshots(sharedPoolList);

			String errMsg = null;
			StringBuffer buff = new StringBuffer();
			if (sharedPoolList.size() > 1) {
				// build the list of snapshots in question
				for (int i = 0; i < sharedPoolList.size(); i++) {
					// Every name is followed by a comma, so names A and B become "A,B," in the
					// message.
					buff.append(sharedPoolList.get(i)).append(",");
				}
				errMsg = MessageFormat
						.format(NSS
								.getString(nssSession, "ActivatePoolSharedErr1"),
								buff);

			} else {
				errMsg = MessageFormat
						.format(NSS
								.getString(nssSession, "ActivatePoolSharedErr1"),
								sharedPoolList.get(0));
			}
			String errMsg2 = new StringBuffer().append(errMsg).append(
					NSS.getString(nssSession, "ActivatePoolSharedErr2"))
					.toString();

			return Utils.displayMessage("warning", errMsg2, NSS.getXMLTag(
					"TAG_POOLSNAPSHOT", xmlTagRes), NSS.getXMLTag(
					"TAG_POOLCHANGESNAPSHOTSTATE", xmlTagRes), NSS.getXMLTag(
					"TAG_POOLSNAPSHOTCLEANUP", xmlTagRes));

		}

		// clear saved list of selected snapshots
		nssSession.clearSelectedSnapshots();

		return Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT",
				xmlTagRes), NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
	}

	/**
	 * This method performs the job of deactivating snapshot.
	 *
	 * @param request
	 *            HttpServletRequest instance to hold the request message.
	 * @param nssServer
	 *            NSSServer instance for the server connection
	 * @param nssMain
	 *            NSSStorageMain contains network connection protocol class
	 *            BuildServerMessage instance.
	 * @param poolList
	 *            list of snapshot names to deactivate
	 * @param returnTo
	 *            a string to provide the browser page to return to after
	 *            finishing this operation.
	 * @return String the xml data to communicate back to the user
	 */
	public String deactivateSnapshots(HttpServletRequest request,
			NSSServer nssServer, NSSStorageMain nssMain, ArrayList poolList,
			String returnTo) {
		ArrayList error_message_list = new ArrayList();
		for (int i = 0; i < poolList.size(); i++) {
			try {

				nssMain.buildServerMessage.changePoolSnapshotState(nssServer,
						((String) poolList.get(i)), NSS.getXMLTag(
								"TAG_DEACTIVATE").toLowerCase());
			} catch (NSSClientException e) {
				String errorString = Utils.getErrorString(nssSession, e
						.getErrorCode());
				error_message_list.add(MessageFormat.format(NSS.getString(
						nssSession, "snapshotChangeStateError"),
						(String) (poolList.get(i)), errorString));
			} catch (NSSException e) {
				String errorString = Utils.getErrorString(nssSession, e
						.getErrorCode());
				error_message_list.add(MessageFormat.format(NSS.getString(
						nssSession, "snapshotChangeStateError"),
						((String) poolList.get(i)), errorString));
			}
		}

		if (error_message_list.size() > 0) {
			// returnTo is the page target for both the error message and the refresh.
			return Utils.displayMessage("error", error_message_list, returnTo);
		}


		return Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT",
				xmlTagRes), returnTo);
	}

	/**
	 * Activate the selected pool on the specified storage.
	 *
	 * @param request
	 *            HttpServletRequest instance to hold the request message.
	 * @param nssServer
	 *            NSSServer instance for the server connection
	 * @param nssMain
	 *            NSSStorageMain contains network connection protocol class
	 *            BuildServerMessage instance.
	 * @return String the xml data to communicate back to the user
	 */
	public String activatePool(HttpServletRequest request, NSSServer nssServer,
			NSSStorageMain nssMain) {

		// Get the pool name.
		String poolName = request.getParameter(NSS.getXMLTag(
				"TAG_POOLACTIVATE", xmlTagRes));

		try {
			nssMain.buildServerMessage.changePoolState(nssServer, poolName,
					"Active".toLowerCase(), true);

		} catch (NSSClientException e) {
			String errorString = Utils.getErrorString(nssSession, e
					.getErrorCode());
			return Utils.displayMessage("error", MessageFormat.format(NSS
					.getString(nssSession, "poolChangeStateError"), poolName,
					errorString), NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));

		} catch (NSSException e) {
			String errorString = Utils.getErrorString(nssSession, e
					.getErrorCode());
			return Utils.displayMessage("error", MessageFormat.format(NSS
					.getString(nssSession, "poolChangeStateError"), poolName,
					errorString), NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
		}

		return (Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT",
				xmlTagRes), NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes)));
	}

	/**
	 * Rename specified pool Snapshot to a new name on the specified storage.
	 *
	 * @param request
	 *            HttpServletRequest instance to hold the request message.
	 * @param nssServer
	 *            NSSServer instance for the server connection
	 * @param nssMain
	 *            NSSStorageMain contains network connection protocol class
	 *            BuildServerMessage instance.
	 * @return String the xml data to communicate back to the user
	 */
	public String RenamePoolSnapshot(HttpServletRequest request,
			NSSServer nssServer, NSSStorageMain nssMain) {
		// The snapshot being renamed is the current session selection, not a request parameter.
		String oldName = nssSession.getSnapshotName();

		// Get the new snapshot name.
		String newName = request.getParameter(NSS
				.getXMLTag("TAG_NEWSNAPNAME"));

		try {

			nssMain.buildServerMessage.renamePoolSnapshot(nssServer, oldName,
					newName);
		} catch (NSSClientException e) {
			// error message
			return (Utils.displayMessage(nssSession, e.getErrorCode(), "error",
					NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes)));
		} catch (NSSException e) {
			// error occurred trying to rename the snapshot
			return (Utils.displayMessage(nssSession, e.getErrorCode(), "error",
					NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes)));
		}

		// The selection follows the new name only after the server has accepted the rename.
		nssSession.setSnapshotName(newName);

		return (Utils.buildCloseRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT",
				xmlTagRes), NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes)));
	}

	/**
	 * Sort the snapshot names passed in, using a built in comparator.
	 *
	 * @param snapshotList
	 *            ArrayList containing the list of snapshots names to be sorted.
	 * @return String[] containing the snapshots sorted alphabetically.
	 */
	private String[] sortSnapshotsByNames(ArrayList snapshotList) {
		// sort using the ascending order for snapshot names
		if (snapshotList != null && snapshotList.size() > 0) {
			String[] snapshots = new String[snapshotList.size()];
			snapshots = (String[]) snapshotList.toArray(snapshots);
			try {
				Arrays.sort(snapshots, new NameComparator());
			} catch (ClassCastException e) {
				// leave unsorted if the elements can't be compared
			}
			return (snapshots);
		}
		return null;
	}

	/**
	 * Sort the pools passed in by name, using a built in comparator.
	 *
	 * @param poolList
	 *            ArrayList containing the list of pools to be sorted.
	 * @return NSSPoolProperties[] containing the pools sorted by name.
	 */
	private NSSPoolProperties[] sortPoolsByName(ArrayList poolList) {
		// sort using the ascending order for pool names
		if (poolList != null && poolList.size() > 0) {
			NSSPoolProperties[] nssPools = new NSSPoolProperties[poolList
					.size()];
			nssPools = (NSSPoolProperties[]) poolList.toArray(nssPools);
			try {
				Arrays.sort(nssPools, new PoolNameComparator());
			} catch (ClassCastException e) {
				// leave unsorted if the elements can't be compared
			}
			return (nssPools);
		}
		return null;
	}

	/*
	 * Class used to compare names in ascending order.
	 */
	class NameComparator implements Comparator {
		public int compare(Object n1, Object n2) {
			int result = 0;

			String name1 = (String) n1;
			String name2 = (String) n2;
			// String.compareTo is case-sensitive, so uppercase names sort before lowercase ones.
			// For example, "Zeta" comes before "alpha". The result is reduced to -1, 0 or 1.
			int results = name1.compareTo(name2);
			if (results < 0) {
				result = -1;
			} else if (results > 0) {
				result = 1;
			} else {
				result = 0;
			}

			return result;
		}
		public boolean equals(Object obj) {
			return obj.equals(this);
		}
	}

	/*
	 * Class used to compare pool name in ascending order.
	 */
	class PoolNameComparator implements Comparator {
		public int compare(Object obj1, Object obj2) {
			int result = 0;

			NSSPoolProperties pool1 = (NSSPoolProperties) obj1;
			NSSPoolProperties pool2 = (NSSPoolProperties) obj2;
			// The order is case-sensitive, the same as NameComparator.
			int results = pool1.getPoolName().compareTo(pool2.getPoolName());
			if (results < 0) {
				result = -1;
			} else if (results > 0) {
				result = 1;
			} else {
				result = 0;
			}

			return result;
		}

		public boolean equals(Object obj) {
			return obj.equals(this);
		}
	}

	/*
	 * Class used to compare the snapshots creation time.
	 */
	class CreationComparator implements Comparator {
		public int compare(Object obj1, Object obj2) {
			int result = 0;

			NSSPoolSnapshotProperties snapshot1 = (NSSPoolSnapshotProperties) obj1;
			NSSPoolSnapshotProperties snapshot2 = (NSSPoolSnapshotProperties) obj2;
			long created1 = snapshot1.getSnapshotCreationUTC();
			long created2 = snapshot2.getSnapshotCreationUTC();
			// Snapshots are ordered oldest first. Arrays.sort on objects is stable, so snapshots
			// with equal times keep their listed order.
			if (created1 < created2) {
				result = -1;
			} else if (created1 > created2) {
				result = 1;
			} else {
				result = 0;
			}

			return result;
		}

		public boolean equals(Object obj) {
			return obj.equals(this);
		}
	}


}
