/*
 * Builds the XML pages that a servlet gadget returns for managing storage pools on a selected
 * server. The main page lists the pools and shows details for the current one. Other requests,
 * such as create, rename, expand, delete, state change, snapshot, mount, properties, directory
 * update and deleted-volume actions, are passed to helper objects. Most handlers follow one path:
 * take the server selector from the session or the request, get its manager and server, call one
 * helper, and turn any NSSClientException or NSSException into an error page through
 * Utils.displayMessage. Shared state lives in the NSSSession that persists between requests
 * (server, connect flag, current pool, selected pools, breadcrumbs) and in helper fields that are
 * created when first needed and dropped by the cleanup methods. The set methods copy request
 * parameters into that session, and the build methods read those values back on the same or a
 * later request.
 */
package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.Breadcrumb;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSPoolProperties;
import com.novell.nss.managelib.NSSSession;
import com.novell.nss.managelib.NSSStorageMain;
import com.novell.nss.managelib.SelectServer;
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
 * One instance serves one session. It keeps its helpers and breadcrumbs in fields across requests,
 * and all per-request data flows through nssSession.
 */
public class PoolMgmt {
	private NSSSession nssSession = null;
	/**
	 * Created in the constructor and never set to null afterwards, so the wizard pages and wizard
	 * setters call it without a null check.
	 */
	private PoolWizard poolWizard = null;
	/**
	 * Created on first use by buildPoolChangeStateXML and set back to null by cleanup.
	 */
	private PoolChangeState poolChangeState = null;
	/**
	 * Created on first use by any snapshot handler and set back to null by cleanup, or by
	 * PoolSnapshotCleanup when asked.
	 */
	private PoolSnapshot poolSnapshot = null;
	/**
	 * Kept between requests so the second step of a two-request delete reuses the object that ran
	 * the volume scan.
	 */
	private PoolDelete poolDelete = null;
	private PoolDeletedVolumes deletedVols = null;
		
	/**
	 * Static, so every instance shares it; each constructor call replaces it with the result of
	 * NSS.setUpGadgetResourceBundle.
	 */
	private static ResourceBundle xmlTagRes = null;
	/**
	 * The pools root breadcrumb and the management breadcrumb below are each built once, on the
	 * first createBreadcrumbs call, and then reused for every later trail.
	 */
	private Breadcrumb m_bcPoolMgmt = null;
	private Breadcrumb m_bcNSSMgmt = null;
	
	public static final String newAction = "new";
	public static final String renameAction = "rename";
	public static final String resizeAction = "resize";
	
	/**
	 * The wizard is built here, against the same session, so it exists before any request reaches
	 * the wizard methods.
	 */
	public PoolMgmt(NSSSession session) { 
		xmlTagRes = NSS.setUpGadgetResourceBundle();
		nssSession = session;
		poolWizard = new PoolWizard(session);
	}
	
	/**
	 * Returns either the full pool main page or an error page. When no selector is in the session
	 * and no connect is requested, manager, server and poolList all stay null, and the page is
	 * built with no pool list and no details.
	 */
	public String buildPoolMainPageXML(HttpServletRequest request) {
		NSSStorageMain manager = null;
		NSSServer server = null;
		ArrayList poolList = null;
		String connect = nssSession.getConnect();
		SelectServer selectServer = nssSession.getSelectServer();
		// The connect flag is compared case-insensitively with "true". On a successful connect,
		// connectToServer stores a new selector in the session, and that selector is fetched here.
		if (connect != null && connect.equalsIgnoreCase("true")) {
			// The old selector's manager is cleared before a new connection replaces the selector.
			if (selectServer != null)
				selectServer.clearManager();
			try {
				// If this fails, connectToServer has already cleared the session's connect flag
				// and selector, so the error page leaves no server selected.
				server = connectToServer(request);
			} catch (NSSClientException e) {
				return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
			} catch (NSSException e) {
				return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
			}
			
			// Re-read because a successful connectToServer stores a different selector object than
			// the one fetched at the start of the method.
			selectServer = nssSession.getSelectServer();
		}
		if (selectServer != null) {
			manager= selectServer.getManager();
			try {
				// server is already set when the connect branch ran; otherwise it comes from the
				// stored selector.
				if (server == null)
					server = selectServer.getServer(); 
				
				poolList = manager.listServerPools(server, false);
			} catch (NSSClientException nssce) {
				int errNum = nssce.getErrorCode();
				// For these client error codes only, the session's selector and server are
				// cleared, so the next main-page request finds no selector and shows no pools
				// until a connect is requested again. Other codes keep the selection and only show
				// the error.
				if ((errNum == 30502)
						|| (errNum == 30501)
						|| (errNum == 30511)
						|| (errNum == 30511)) {
					nssSession.clearSelectServer();
					nssSession.clearServer();
				}
				return Utils.displayMessage(nssSession, errNum, "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
			} catch (NSSException nsse) {
				int errCode = nsse.getErrorCode();
				return Utils.displayMessage(nssSession, errCode, "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
			}
		}
		
		StringBuffer sb = new StringBuffer();
		// Breadcrumbs are stored in the session before the body is built; the error returns above
		// skip this step.
		createBreadcrumbs(request);
		sb.append(buildPoolMgmtXML(manager, server, poolList));
		return sb.toString();
	}

	/**
	 * Writes the outer management and main-page elements, the server name and OS type, and the
	 * pools sorted by name with their count, then adds the details of the session's current pool.
	 * Along the way it corrects the session pool name: it picks a default when none is set, clears
	 * it when there are no pools, and falls back to the first pool whose details can be read.
	 */
	private String buildPoolMgmtXML(NSSStorageMain manager, NSSServer server, ArrayList poolList) {

		String serverStr = nssSession.getServer();
		String poolNameStr = nssSession.getPoolName();
		
		StringBuffer poolMgmtBuf = new StringBuffer();
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), poolMgmtBuf);
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes), poolMgmtBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSERVERNAME", xmlTagRes), serverStr, poolMgmtBuf);
		String osType = nssSession.getOSType();
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSOS", xmlTagRes), osType, poolMgmtBuf);
		
		// sortByName returns null for a null or empty list, so numPool stays 0 in both cases. For
		// a list [DATA, APPS] the sorted array is [APPS, DATA] and numPool is 2.
		int numPool = 0;
		String[] sortedPools = sortByName(poolList);
		if (sortedPools != null && sortedPools.length != -1) 
			numPool = sortedPools.length;
		
		if (sortedPools != null) {
			// The count tag and the list entries are written only when at least one pool exists;
			// with no pools the page has neither.
			XmlUtil.writeTag(NSS.getXMLTag("TAG_NSSLISTSELECT", xmlTagRes), Integer.toString(numPool), poolMgmtBuf);
			for (int i = 0; i < sortedPools.length; i++) {
				String poolName = sortedPools[i];
				if (poolName != null) {
					XmlUtil.writeStartTag(NSS.getXMLTag("TAG_POOLLIST", xmlTagRes), poolMgmtBuf);
					// TAG_NAME is resolved through the one-argument getXMLTag, without the gadget
					// bundle, unlike the list element around it.
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), poolName, poolMgmtBuf);
					XmlUtil.writeEndTag(NSS.getXMLTag("TAG_POOLLIST", xmlTagRes), poolMgmtBuf);
				}
			}
			// With no current pool, the first name in sorted order becomes the current pool. For
			// [DATA, APPS] that is APPS, whose details are then built below.
			if ((poolNameStr == null)
					|| (poolNameStr.length() == 0))
				nssSession.setPoolName(sortedPools[0]);
		}
		// A stored pool name with no listed pools is cleared here. buildPoolDetailsXML then sees
		// no name and returns an empty string.
		if ((numPool == 0) && (poolNameStr != null && poolNameStr.length() > 0))
			nssSession.clearPoolName();
		
		String poolDetailsXML = null;
		// A client exception ends the page with an error. An NSSException, which
		// buildPoolDetailsXML always reports as code 30280 when reading details fails, starts the
		// fallback below instead.
		try {
			poolDetailsXML = buildPoolDetailsXML(manager, server);
		} catch (NSSClientException nssce) {
			return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		} catch (NSSException nsse) {
			//fall back to the first pool whose details can be read
			if (sortedPools == null)
				return Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
			else {
				// buildPoolDetailsXML reads the pool name from the session, so each candidate is
				// stored there before the call. The first pool that succeeds stays current. If
				// every pool fails, poolDetailsXML stays null and the name is cleared below.
				for (int i = 0; i < sortedPools.length; i++) {
					nssSession.setPoolName(sortedPools[i]);
					try {
						poolDetailsXML = buildPoolDetailsXML(manager, server);
						break;
					} catch (NSSClientException nssce) {
						return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
					} catch (NSSException nsse2) {
						continue;		
					}
				}
			}
		}
		// An empty result means there was no pool name, manager or server, or that no fallback
		// pool worked. Clearing the name stops the next request from starting with a pool that
		// cannot be shown.
		if (poolDetailsXML != null && poolDetailsXML.length() > 0)
			poolMgmtBuf.append(poolDetailsXML);
		else
			nssSession.clearPoolName();
		
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes), poolMgmtBuf);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), poolMgmtBuf);
		return poolMgmtBuf.toString();
	}
	
	/**
	 * Builds the detail elements for the pool named in the session and returns an empty string
	 * when there is no name, manager or server. An NSSClientException passes through unchanged,
	 * while any NSSException from reading the pool details is replaced by code 30280, so callers
	 * can tell a bad pool from a broken connection. Space figures, segments and volumes are filled
	 * only for a pool whose state is Active. Any other state writes the same tags with empty text
	 * and zero counts.
	 */
	private String buildPoolDetailsXML(NSSStorageMain manager, NSSServer server) throws NSSClientException, NSSException {
		StringBuffer poolDetailsBuf = new StringBuffer();
		NSSPoolProperties poolProperties = null;
		ArrayList serverDevices = null;
		String poolName = nssSession.getPoolName();
		
		if ((poolName == null) || (poolName.length() == 0)
				|| (manager == null)
				|| (server == null))
			return poolDetailsBuf.toString();
		
		//do the status operation and get attrs back
		try {
			// Fetches the pool's properties. The two catches below keep client failures as they
			// are and collapse every other failure to code 30280.
			poolProperties = manager.getPoolDetails(server, poolName);
		} catch (NSSClientException nssce) {
			throw nssce;
		} catch (NSSException nsse) {
			throw new NSSException(30280);
		}
	
		//do the status devices operation and get device names back
		try {
			// An NSSException here is ignored, which leaves serverDevices null, so the device
			// count is written as 0 and the page is still built.
			serverDevices = manager.buildServerMessage.getPoolDevices(nssSession, server, poolName);
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
		}
		
		java.util.Vector purgeVolList = null;
		ArrayList poolVolList = null;
		// Each buffer starts empty, so a pool that is not Active writes these tags with empty text
		// rather than leaving them out.
		StringBuffer lssTypeBuf =new StringBuffer();
		StringBuffer sharedBuf = new StringBuffer();
		StringBuffer sizeBuf = new StringBuffer();
		StringBuffer freeSizeBuf = new StringBuffer();
		StringBuffer usedSizeBuf = new StringBuffer();
		StringBuffer freeableSizeBuf = new StringBuffer();
		StringBuffer otherBuf = new StringBuffer();
		StringBuffer blockSizeBuf = new StringBuffer();
		StringBuffer createdTimeBuf = new StringBuffer();
		StringBuffer modifiedTimeBuf = new StringBuffer();
		StringBuffer stateBuf = new StringBuffer();
		StringBuffer displayStateBuf = new StringBuffer();
		StringBuffer bookedBuf = new StringBuffer();
		StringBuffer overbookedBuf = new StringBuffer();
		
		int numSegments = 0;
		int numVols = 0;
		int numPurgeVols = 0;
		boolean snapshotEnabled = false;
		//set all the returned attrs into xml
		if (poolProperties != null) {
			stateBuf.append(poolProperties.getPoolState());
			displayStateBuf.append(poolProperties.getDisplayPoolState());
			
			// Compared without regard to case. Any other state keeps numSegments, numVols and
			// numPurgeVols at 0.
			if (stateBuf.toString().equalsIgnoreCase("Active")) {
				numSegments = poolProperties.getSegmentNumber();
				lssTypeBuf.append(poolProperties.getLSSType());
				sharedBuf.append(poolProperties.getPoolShareState());
				sizeBuf.append(poolProperties.getTotalSpace());
				freeSizeBuf.append(poolProperties.getFreeSpace());
				usedSizeBuf.append(poolProperties.getUsedSpace());
				freeableSizeBuf.append(poolProperties.getPurgeSpace());
				otherBuf.append(poolProperties.getOtherSpace());
				blockSizeBuf.append(poolProperties.getPoolBlockSize());
				createdTimeBuf.append(poolProperties.getPoolCreated());
				modifiedTimeBuf.append(poolProperties.getPoolLastUpdated());
			
				// If booked or overbooked space cannot be read, an error message fragment is
				// returned as the details string instead of an exception. The caller sees a
				// non-empty string, appends it inside the main page and keeps the pool selected.
				try {
					overbookedBuf.append(poolProperties.getOverbookedSpace(server, manager));
					bookedBuf.append(poolProperties.getBookedSpace(server, manager));
				} catch (NSSClientException e) {
					String errMsg = Utils.getErrorString(nssSession, e.getErrorCode());
					poolDetailsBuf.append(Utils.displayMessage("error", MessageFormat.format(NSS.getString(nssSession, "detailsError"), poolName, errMsg), 
							NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)));
					return poolDetailsBuf.toString();
				} catch (NSSException e) {
					String errMsg = Utils.getErrorString(nssSession, e.getErrorCode());
					poolDetailsBuf.append(Utils.displayMessage("error", MessageFormat.format(NSS.getString(nssSession, "detailsError"), poolName, errMsg), 
							NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)));
					return poolDetailsBuf.toString();
				}
				
				// Volume and deleted-volume counts come from the list sizes, and the counts
				// written below drive how many list entries are emitted.
				poolVolList = poolProperties.getVolumeList();
				numVols = poolVolList.size();
				
				purgeVolList = poolProperties.getPurgeVolList();
				numPurgeVols = purgeVolList.size();
			}
				
			// Read whatever the pool's state, so a pool that is not Active can still show the
			// snapshot marker.
			snapshotEnabled = poolProperties.getEnabledAttr("TAG_SNAPSHOT");
		}
		//write back the attrs
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes), poolName, poolDetailsBuf);

		//need to write the supportSnapshot attr as a boolean
		if (snapshotEnabled) {
			// An empty start and end pair is written; the element's presence alone marks snapshot
			// support, and it is left out when snapshots are not enabled.
			XmlUtil.writeStartTag(NSS.getXMLTag("TAG_SNAPSHOT"), poolDetailsBuf);
			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_SNAPSHOT"), poolDetailsBuf);
		}
		
		//get the mountpoint used in Linux only
		String osType = nssSession.getOSType();
		// The mount point is looked up only when the session OS type is Linux, compared without
		// regard to case, and is written only when it is non-empty.
		if (osType.equalsIgnoreCase("Linux")) {
			String mountPointStr = poolProperties.getMountPoint();
			if (mountPointStr != null && mountPointStr.length() > 0)
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_MOUNTPOINT"), mountPointStr, poolDetailsBuf);
		}
		
		// numSegments is an int widened to long for formatting; it is 0 for pools that are not
		// Active.
		XmlUtil.writeTag(NSS.getXMLTag("TAG_SEGMENTNUMBER", xmlTagRes), Long.toString(numSegments), poolDetailsBuf);

		String[] sortedSegments = sortByName(poolProperties.getSegmentList());
		if (sortedSegments != null && sortedSegments.length > 0) {
			// The loop runs numSegments times, not over the sorted list's length, so a pool that
			// is not Active writes no segment entries even when it has a segment list.
			for (int i = 0; i < numSegments; i++) {
				XmlUtil.writeStartTag(NSS.getXMLTag("TAG_SEGMENTLIST", xmlTagRes), poolDetailsBuf);
				String segmentName = sortedSegments[i];
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), segmentName, poolDetailsBuf);
				XmlUtil.writeEndTag(NSS.getXMLTag("TAG_SEGMENTLIST", xmlTagRes), poolDetailsBuf);
			}
		}
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_STATE"), stateBuf.toString(), poolDetailsBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_DISPLAYSTATE", xmlTagRes), displayStateBuf.toString(), poolDetailsBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_LSSTYPE"), lssTypeBuf.toString(), poolDetailsBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SHARED"), sharedBuf.toString(), poolDetailsBuf);

		XmlUtil.writeTag(NSS.getXMLTag("TAG_POOLNUMVOLS", xmlTagRes), Integer.toString(numVols), poolDetailsBuf);

		String[] sortedVolumes = sortByName(poolVolList);
		if (sortedVolumes != null && sortedVolumes.length > 0) {
			// Driven by numVols, which is 0 unless the pool is Active; in that case sortedVolumes
			// is null and this block is skipped.
			for (int i = 0; i < numVols; i++) {
				XmlUtil.writeStartTag(NSS.getXMLTag("TAG_VOLUMELIST", xmlTagRes), poolDetailsBuf);
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), sortedVolumes[i], poolDetailsBuf);
				XmlUtil.writeEndTag(NSS.getXMLTag("TAG_VOLUMELIST", xmlTagRes), poolDetailsBuf);
			}
		}
		
		int numDevs = 0;
		// serverDevices is null when the device lookup failed or returned nothing, which gives a
		// count of 0.
		if (serverDevices != null)
			numDevs =serverDevices.size();
		
		XmlUtil.writeTag(NSS.getXMLTag("TAG_POOLNUMDEVICES", xmlTagRes), String.valueOf(numDevs), poolDetailsBuf);
		String[] sortedDevices = sortByName(serverDevices);
		if (sortedDevices != null && sortedDevices.length > 0) {
			for (int i = 0; i < numDevs; i++) {
				XmlUtil.writeStartTag(NSS.getXMLTag("TAG_DEVICELIST", xmlTagRes), poolDetailsBuf);
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), sortedDevices[i], poolDetailsBuf);
				XmlUtil.writeEndTag(NSS.getXMLTag("TAG_DEVICELIST", xmlTagRes), poolDetailsBuf);
			}
		}
	
		// Only the number of deleted volumes is written here; their names are not part of this
		// page.
		XmlUtil.writeTag(NSS.getXMLTag("TAG_POOLNUMDELETEDVOLS", xmlTagRes), Integer.toString(numPurgeVols), poolDetailsBuf);
		
		// Space and block-size values are written as the text returned by the properties object,
		// with no unit conversion. Each is empty for a pool that is not Active.
		XmlUtil.writeTag(NSS.getXMLTag("TAG_SIZE"), sizeBuf.toString(), poolDetailsBuf);
		XmlUtil.writeTag(NSS.getXMLTag("TAG_FREESIZE"), freeSizeBuf.toString(), poolDetailsBuf);
		XmlUtil.writeTag(NSS.getXMLTag("TAG_USEDSIZE"), usedSizeBuf.toString(), poolDetailsBuf);
		XmlUtil.writeTag(NSS.getXMLTag("TAG_FREEABLESIZE"), freeableSizeBuf.toString(), poolDetailsBuf);
		XmlUtil.writeTag(NSS.getXMLTag("TAG_OTHERSPACE", xmlTagRes), otherBuf.toString(), poolDetailsBuf);
		XmlUtil.writeTag(NSS.getXMLTag("TAG_BLOCKSIZE"), blockSizeBuf.toString(), poolDetailsBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_CREATEDTIME"), createdTimeBuf.toString(), poolDetailsBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_MODIFIEDTIME"), modifiedTimeBuf.toString(), poolDetailsBuf);
		
		return poolDetailsBuf.toString();
	}

	public String buildPoolWizardNamePageXML(HttpServletRequest request) {
		// The wizard builds the page itself from the request and its own state.
		return poolWizard.wizardNameXML(request);
	}
	
	/**
	 * Builds the free-space step of the create wizard. Error pages go back to the volume
	 * free-space gadget only when the session names it as the origin; any other origin, null
	 * included, goes back to the pool main page. With no selector, code 30018 is shown.
	 */
	public String buildPoolFreeSpacePageXML(HttpServletRequest request) {
		SelectServer selectServer = SelectServer.getSelectServer(nssSession, request);
		NSSStorageMain manager = null;
		String fromGadget = nssSession.getFromGadget();
		if ((fromGadget == null)
				|| (!fromGadget.equals(NSS.getXMLTag("TAG_VOLUMEFREESPACE", xmlTagRes)))) 
			fromGadget = NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes);

		if (selectServer == null)
			return Utils.displayMessage(nssSession, 30018, "error", fromGadget, true, false, true);
		else 
			manager = selectServer.getManager();
		
		NSSServer server = null;
		try {
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", fromGadget, true, false, true);
		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", fromGadget, true, false, true);
		}

		StringBuffer xmlBuf = new StringBuffer();
		try {
			// The listed NSSException codes return the user to the wizard name page, with flags
			// true, true, false instead of true, false, true; every other code goes back to the
			// origin page.
			xmlBuf.append(poolWizard.getServerFreeSpace(request, server, manager));
		} catch (NSSClientException nssce) {
			return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", fromGadget, true, false, true);
		} catch (NSSException nsse) {
			String returnXML = null;
			int errCode = nsse.getErrorCode();
			if ((errCode == 30007)
					|| (errCode == 30017)
					|| (errCode == 30015)
					|| (errCode == 30016)
					|| (errCode == 30011))
					returnXML = Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLWIZARDNAME", xmlTagRes), true, true, false);
			else
				returnXML = Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", fromGadget, true, false, true);
			return returnXML;
		}

		return xmlBuf.toString();
	}
	
	/**
	 * Builds the cluster step of the create wizard, with the same origin handling as the
	 * free-space page. Here getManager is called inside the try, together with getServer.
	 */
	public String buildPoolClusterXML(HttpServletRequest request) {
		StringBuffer xmlBuf = new StringBuffer();
		SelectServer selectServer = SelectServer.getSelectServer(nssSession, request);
		String fromGadget = nssSession.getFromGadget();
		if ((fromGadget == null)
				|| (!fromGadget.equals(NSS.getXMLTag("TAG_VOLUMEFREESPACE", xmlTagRes)))) 
			fromGadget = NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes);

		if (selectServer == null)
			return Utils.displayMessage(nssSession, 30018, "error", fromGadget, true, false, true);
		
		NSSStorageMain manager = null;
		NSSServer server = null;
		
		try {
			manager = selectServer.getManager();
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", fromGadget, true, false, true);
		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", fromGadget, true, false, true);
		}

		try {
			xmlBuf.append(poolWizard.clusterInfoXML(request, server, manager));
		} catch (NSSClientException nssce) {
			return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", fromGadget, true, false, true);
		} catch (NSSException nsse) {
			return Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", fromGadget, true, false, true);
		}
		
		return xmlBuf.toString();
	}
	
	/**
	 * Runs the pool creation step with the same selector, origin and error-page handling as the
	 * free-space page. The wizard's output, or the error page, is the whole response.
	 */
	public String buildPoolCreateXML(HttpServletRequest request) {
		SelectServer selectServer = SelectServer.getSelectServer(nssSession, request);
		NSSStorageMain manager = null;
		String fromGadget = nssSession.getFromGadget();
		if ((fromGadget == null)
				|| (!fromGadget.equals(NSS.getXMLTag("TAG_VOLUMEFREESPACE", xmlTagRes)))) 
			fromGadget = NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes);

		if (selectServer == null)
			return Utils.displayMessage(nssSession, 30018, "error", fromGadget, true, false, true);
		else 
			manager = selectServer.getManager();
		
		NSSServer server = null;
		try {
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", fromGadget, true, false, true);
		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", fromGadget, true, false, true);
		}
		
		StringBuffer xmlBuf = new StringBuffer();
		try {
			xmlBuf.append(poolWizard.performCreatePool(request, server, manager));
		} catch (NSSClientException nssce) {
			return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", fromGadget, true, false, true);
		} catch (NSSException nsse) {
			return Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", fromGadget, true, false, true);
		}
		
		return xmlBuf.toString();
	}
	
	/**
	 * Deletes the pools selected in the session, in one or two requests. The first request scans
	 * the selected pools for volumes; if the scan returns a page, that page is sent and deletion
	 * waits. A later request finds the selection still in the session, skips the scan and deletes.
	 */
	public String buildPoolDeleteXML(HttpServletRequest request) {
		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		if (selectServer == null)
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		else 
			manager = selectServer.getManager();
		
		NSSServer server = null;
		try {
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		}
		
		// Kept in a field so that the scan and the later delete use the same helper object.
		if (poolDelete == null) {
			poolDelete = new PoolDelete(nssSession);
		}

		//need to see if this operation has already been called
		// if so, do not need to call it again, just reuse info from session
		//ie, nssSession.getPoolsWithVols
		boolean scanExecuted = false;
		boolean scanComplete = false;
		ArrayList poolsWithVols = nssSession.getPoolsWithVols();
		ArrayList selectedPools = nssSession.getSelectedPools();

		// A non-empty selection means a scan already ran. For example, with two selected pools and
		// no pools recorded as holding volumes, scanComplete becomes true. If any pool is recorded
		// as holding volumes, it stays false.
		if ((selectedPools != null) && (selectedPools.size() != 0)) {
			scanExecuted = true;
			//if none of the pools in selectedPools have vols, set to true
			if ((poolsWithVols == null) || (poolsWithVols.size() == 0))
				scanComplete = true; 
			else
				scanComplete = false;
		}
		
		if (!scanExecuted)  {
			String vResult = null;
			try {
				// A non-null result is a page to show now; null means the scan needs no page and
				// deletion goes ahead in this same request.
				vResult = poolDelete.scanPoolsForVols(request, server, manager);
			} catch (NSSClientException nssce) {
				return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
			} catch (NSSException nsse) {
				return Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
			}
			if (vResult != null) {
				return vResult;
			} else {
				// Read again because the scan may have stored the selection in the session. On
				// this path scanComplete stays false.
				selectedPools = nssSession.getSelectedPools();
			}
		}
		
		String result = poolDelete.deleteSelectedPools(request, server, manager, selectedPools, scanComplete);
		
		return result;
	}
	
	/**
	 * Fetching the server and renaming share one try, so failures from either get the same
	 * mapping. The listed NSSException codes return to the wizard name page; all other errors
	 * return to the pool main page.
	 */
	public String buildPoolRenameXML(HttpServletRequest request) {
		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		StringBuffer xmlBuf = new StringBuffer();
		if (selectServer == null)
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes), true, false, true);
		else 
			manager = selectServer.getManager();

		NSSServer server = null;
		try {
			server = selectServer.getServer();
			xmlBuf.append(poolWizard.performRenamePool(request, server, manager));
		} catch (NSSClientException nssce) {
			return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes), true, false, true);
		} catch (NSSException nsse) {
			String returnXML = null;
			int errCode = nsse.getErrorCode();
			if ((errCode == 30007)
					|| (errCode == 30017)
					|| (errCode == 30015)
					|| (errCode == 30016)
					|| (errCode == 30011))
					returnXML = Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLWIZARDNAME", xmlTagRes), true, true, false);
			else
				returnXML = Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes), true, false, true);
			return returnXML;
		}
		
		return xmlBuf.toString();
	}
	
	/**
	 * Expands the session's pool through the wizard. Every error goes back to the pool main page
	 * with flags true, false, true.
	 */
	public String buildPoolExpandXML(HttpServletRequest request) {
		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		StringBuffer xmlBuf = new StringBuffer();
		if (selectServer == null)
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes), true, false, true);
		else 
			manager = selectServer.getManager();

		NSSServer server = null;
		try {
			server = selectServer.getServer();
			xmlBuf.append(poolWizard.performExpandPool(request, server, manager));
		} catch (NSSClientException nssce) {
			return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes), true, false, true);
		} catch (NSSException nsse) {
			return Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes), true, false, true);
		}
		
		return xmlBuf.toString();
	}
	
	//mount/unmount functions
	public String buildMountPoolNameWizardXML(HttpServletRequest request) {
		// Breadcrumbs are set first, since this page has no failing step. The pool name element is
		// written only when the session already holds a non-empty name, for example when the user
		// comes back from the location step.
		createBreadcrumbs(request);
		StringBuffer resultBuf = new StringBuffer();
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), resultBuf);
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_MOUNTPOOLNAMEWIZARD", xmlTagRes), resultBuf);
		String osType = nssSession.getOSType();
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSOS", xmlTagRes), osType, resultBuf);

		String mountPoolName = nssSession.getMountPoolName();
		if (mountPoolName != null && mountPoolName.length() > 0)
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSMOUNTPOOLNAME", xmlTagRes), mountPoolName, resultBuf);
	
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_MOUNTPOOLNAMEWIZARD", xmlTagRes), resultBuf);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), resultBuf);
		return resultBuf.toString();
	}
	/**
	 * Stores the mount pool name from the request first, so the name is kept even when an error
	 * page is returned below. It then lists all server devices sorted by name and writes the first
	 * one as the default device. For devices [sdb, sda] the default is sda.
	 */
	public String buildPoolLocationXML(HttpServletRequest request) {
		nssSession.setMountPoolName(request);
		SelectServer selectServer = SelectServer.getSelectServer(nssSession, request);
		if (selectServer == null)
			return Utils.displayMessage(nssSession, 30018, "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		NSSStorageMain manager = selectServer.getManager();
		
		NSSServer server = null;
		try {
			server = selectServer.getServer();
		} catch (NSSClientException nssce) {
			return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		} catch (NSSException nsse) {
			return Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		}

		ArrayList deviceList = null;
		try {
			// The "all" argument asks listServerDevices for the full device list. Any failure
			// returns the error page before any breadcrumbs are set.
			deviceList = manager.buildServerMessage.listServerDevices(nssSession, server, "all");
		} catch (NSSClientException nssce) {
			return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		} catch (NSSException nsse) {
			return Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		}
		createBreadcrumbs(request);
		
		StringBuffer resultBuf = new StringBuffer();
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), resultBuf);
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_MOUNTPOOLLOCATIONWIZARD", xmlTagRes), resultBuf);
		String osType = nssSession.getOSType();
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSOS", xmlTagRes), osType, resultBuf);
		
		String mountPoolName = nssSession.getMountPoolName();
		// Unlike the name wizard page, the name element is written here even when the stored name
		// is empty.
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSMOUNTPOOLNAME", xmlTagRes), mountPoolName, resultBuf);
		
		int numDevs = 0;
		String[] sortedDevices = sortByName(deviceList);
		if (sortedDevices != null)
			numDevs = sortedDevices.length;
		
		XmlUtil.writeTag(NSS.getXMLTag("TAG_POOLNUMDEVICES", xmlTagRes), String.valueOf(numDevs), resultBuf);
		// With no devices, only the count 0 is written; no default device and no list follow.
		if (numDevs > 0) {
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_DEVICEID"), sortedDevices[0], resultBuf);
		
			for (int i = 0; i < numDevs; i++) {
				XmlUtil.writeStartTag(NSS.getXMLTag("TAG_DEVICELIST", xmlTagRes), resultBuf);
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), sortedDevices[i], resultBuf);
				XmlUtil.writeEndTag(NSS.getXMLTag("TAG_DEVICELIST", xmlTagRes), resultBuf);
			}
		}
		
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_MOUNTPOOLLOCATIONWIZARD", xmlTagRes), resultBuf);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), resultBuf);
		return resultBuf.toString();
	}
	
	public String buildPoolChangeStateXML(HttpServletRequest request) {
		// Created on first use and kept until cleanup sets it back to null.
		if (poolChangeState == null)
			poolChangeState = new PoolChangeState(nssSession);

		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		if (selectServer == null)
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		else 
			manager = selectServer.getManager();

		NSSServer server = null;
		try {
			server = selectServer.getServer();
		} catch (NSSClientException nssce) {
			return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		} catch (NSSException nsse) {
			return Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		}

		// manager is passed before server here, the reverse of the order used by the wizard calls.
		return poolChangeState.PoolChangeStateXML(request, manager, server);
	}
	
	//snapshot functions
	public String buildPoolSnapshotXML(HttpServletRequest request) {
		// Every snapshot handler creates this helper when it is missing, so any of them can be the
		// first to run in a session.
		if (poolSnapshot == null)
			poolSnapshot = new PoolSnapshot(nssSession);

		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		if (selectServer == null)
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		else 
			manager = selectServer.getManager();

		
		NSSServer server = null;
		try {
			server = selectServer.getServer();
		} catch (NSSClientException nssce) {
			return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		} catch (NSSException nsse) {
			return Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		}

		// Breadcrumbs are set only once the server is available, so error pages leave the previous
		// trail in the session.
		createBreadcrumbs(request);
		return poolSnapshot.buildPoolSnapshotXML(request, manager, server);
	}
	
	public String buildPoolSnapshotWizardXML(HttpServletRequest request) {
		if (poolSnapshot == null)
			poolSnapshot = new PoolSnapshot(nssSession);

		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		// Snapshot pages report a missing server or a failed lookup against the snapshot page, not
		// the pool main page.
		if (selectServer == null)
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
		else 
			manager = selectServer.getManager();

		NSSServer server = null;
		try {
			server = selectServer.getServer();
		} catch (NSSClientException nssce) {
			return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
		} catch (NSSException nsse) {
			return Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
		}

		return poolSnapshot.buildSnapshotWizardXML(request, manager, server);
	}
	
	public String buildPoolCreateSnapshotXML(HttpServletRequest request) {
		if (poolSnapshot == null)
			poolSnapshot = new PoolSnapshot(nssSession);

		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		if (selectServer == null)
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
		else 
			manager = selectServer.getManager();

		NSSServer server = null;
		try {
			server = selectServer.getServer();
		} catch (NSSClientException nssce) {
			return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
		} catch (NSSException nsse) {
			return Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
		}

		// The helper builds the whole response, including any error page of its own.
		return poolSnapshot.CreatePoolSnapshot(request, server, manager);
	}
	
	public String buildPoolDeleteSnapshotXML(HttpServletRequest request) {
		if (poolSnapshot == null)
			poolSnapshot = new PoolSnapshot(nssSession);

		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		if (selectServer == null)
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
		else 
			manager = selectServer.getManager();

		NSSServer server = null;
		try {
			server = selectServer.getServer();
		} catch (NSSClientException nssce) {
			return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
		} catch (NSSException nsse) {
			return Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
		}

		return poolSnapshot.DeletePoolSnapshot(request, server, manager);
	}
	
	public String buildPoolChangeSnapshotStateXML(HttpServletRequest request) {
		if (poolSnapshot == null)
			poolSnapshot = new PoolSnapshot(nssSession);

		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		if (selectServer == null)
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
		else 
			manager = selectServer.getManager();

		NSSServer server = null;
		try {
			server = selectServer.getServer();
		} catch (NSSClientException nssce) {
			return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
		} catch (NSSException nsse) {
			return Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
		}

		String parameter = null;
		String result = null;
		// The request is expected to carry the origin parameter. If it names the pool main page,
		// the snapshots of the session's current pool are deactivated as a one-element list and
		// the pool name is cleared, so the main page picks a default pool again. Any other origin
		// changes the state of the snapshot selected in the session.
		parameter = request.getParameter(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes));
		if (parameter.equals(NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes))) {
			String poolName = nssSession.getPoolName();
			ArrayList poolList = new ArrayList();
			poolList.add(poolName);
			result = poolSnapshot.deactivateSnapshots(request, server, manager, poolList, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
			nssSession.clearPoolName();
		}
		else {
			result = poolSnapshot.ModifyPoolSnapshotState(request, server, manager);
		}

		return result;
	}

	public String buildPoolSnapshotChangePoolStateXML(HttpServletRequest request) {
		if (poolSnapshot == null)
			poolSnapshot = new PoolSnapshot(nssSession);

		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		if (selectServer == null)
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
		else 
			manager = selectServer.getManager();

		NSSServer server = null;
		try {
			server = selectServer.getServer();
		} catch (NSSClientException nssce) {
			return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
		} catch (NSSException nsse) {
			return Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
		}
		
		// The helper activates the pool and builds the response itself.
		return poolSnapshot.activatePool(request, server, manager);
	}
	
	public String buildPoolRenameSnapshotXML(HttpServletRequest request) {
		if (poolSnapshot == null)
			poolSnapshot = new PoolSnapshot(nssSession);

		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		if (selectServer == null)
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
		else 
			manager = selectServer.getManager();

		NSSServer server = null;
		try {
			server = selectServer.getServer();
		} catch (NSSClientException nssce) {
			return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
		} catch (NSSException nsse) {
			return Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes));
		}

		// The helper renames the snapshot selected in the session and builds the response itself.
		return poolSnapshot.RenamePoolSnapshot(request, server, manager);
	}

	/**
	 * Builds the properties page with a fresh PropertiesOnPool on each request, since none is kept
	 * in a field. The missing-server case uses the displayMessage overload with one trailing true.
	 */
	public String buildPropertiesXML(HttpServletRequest request) {
		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		if (selectServer == null)
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes), true);
		else 
			manager = selectServer.getManager();


		NSSServer server = null;
		try {
			server = selectServer.getServer();
		} catch (NSSClientException nssce) {
			return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		} catch (NSSException nsse) {
			return Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		}

		StringBuffer xmlBuf = new StringBuffer();
		PropertiesOnPool pool = new PropertiesOnPool(nssSession);
		createBreadcrumbs(request);
		xmlBuf.append(pool.buildPropertiesXML(request, manager, server));

		return xmlBuf.toString();
	}

	/**
	 * Re-registers each pool named in the "Pools" parameter in the directory. If a pool is already
	 * registered, its existing entry is removed before it is added again. Errors for one pool are
	 * collected as formatted messages and the loop moves on to the next pool. The result is a
	 * single error page listing every message, or a refresh of the main page when all pools
	 * succeed. A client failure while looking up an existing entry stops the whole loop at once.
	 */
	public String buildPoolUpdateEDirXML(HttpServletRequest request) {
		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		if (selectServer == null)
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		else 
			manager = selectServer.getManager();

		NSSServer server = null;
		try {
			server = selectServer.getServer();
		} catch (NSSClientException nssce) {
			return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		} catch (NSSException nsse) {
			return Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		}
		
		ArrayList poolList = new ArrayList();
		NSSPoolProperties poolProperties = null;
		String[] selectedPools = request.getParameterValues("Pools");
		for (int i = 0; selectedPools != null && i < selectedPools.length; i++ ) {
			String poolNameFromNSS = null;
			try {
				// An NSSException here means no existing entry, so only the add below runs.
				poolNameFromNSS = manager.buildServerMessage.getPoolNameFromNDS(nssSession, server, selectedPools[i]);
			} catch (NSSClientException nssce) {
				return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
			} catch (NSSException nsse) {
				//not there so add it
				poolNameFromNSS = null;
			}
			//get props
			try {
				poolProperties = manager.getPoolDetails(server, selectedPools[i], "attributes");
				// These stay empty strings when there is no existing entry or when the separator
				// is missing, and they go to addPoolToNDS as empty strings.
				String ldapCont = "";
				String ldapName = "";
				if (poolNameFromNSS != null) {
					int index = poolNameFromNSS.indexOf(NSS.getString(nssSession, "ldapSeparator"));
					// The value is split at the first separator: for a value A<sep>B, ldapCont is
					// A and ldapName starts one character after the separator position, so it
					// equals B when the separator is one character long.
					if (index != -1) {
						ldapCont = poolNameFromNSS.substring(0, index);
						ldapName = poolNameFromNSS.substring(index + 1);
					}
					if (ldapCont != null) {
						try {
							// A client failure while removing is recorded, but the add is still
							// tried; an NSSException here is ignored.
							manager.buildServerMessage.removePoolFromNDS(server, ldapCont, ldapName);
						} catch (NSSClientException nssce) {
							String errMsg = Utils.getErrorString(nssSession, nssce.getErrorCode());
							poolList.add(MessageFormat.format(NSS.getString(nssSession, "poolUpdateNDSError"), selectedPools[i], errMsg));
						} catch (NSSException nsse) {
						}
					}
				}
				// The pool counts as shared when its share state matches the resource string
				// "ShareState", without regard to case.
				boolean isShared = poolProperties.getPoolShareState().equalsIgnoreCase(NSS.getString(nssSession, "ShareState"));
				manager.buildServerMessage.addPoolToNDS(server, ldapCont, ldapName, selectedPools[i], isShared);
			} catch (NSSClientException nssce) {
				String errMsg = Utils.getErrorString(nssSession, nssce.getErrorCode());
				poolList.add(MessageFormat.format(NSS.getString(nssSession, "poolUpdateNDSError"), selectedPools[i], errMsg));
				continue;
			} catch (NSSException nsse) {
				String errMsg = Utils.getErrorString(nssSession, nsse.getErrorCode());
				poolList.add(MessageFormat.format(NSS.getString(nssSession, "poolUpdateNDSError"), selectedPools[i], errMsg));
				continue;
			}
		}
		if (poolList.size() > 0) {
			// Every collected message is shown on one error page, so a request with three failing
			// pools reports all three.
			return Utils.displayMessage("error", poolList, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		} else {
			return Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
					NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		}
	}
	
	/**
	 * Builds the deleted-volumes page for the session's pool. The helper is created if missing and
	 * kept for the purge, pause, restart and salvage requests that follow.
	 */
	public String buildPoolDeletedVolXML(HttpServletRequest request) {
		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		if (selectServer == null)
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		else 
			manager = selectServer.getManager();

		NSSServer server = null;
		try {
			server = selectServer.getServer();
		} catch (NSSClientException nssce) {
			return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		} catch (NSSException nsse) {
			return Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		}

		StringBuffer xmlBuf = new StringBuffer();
		if (deletedVols == null)
			deletedVols = new PoolDeletedVolumes(nssSession);

		createBreadcrumbs(request);
		xmlBuf.append(deletedVols.buildMainPageXML(request, manager, server));
		
		return xmlBuf.toString();
	}
	
	/**
	 * Only the manager is needed here; no server is looked up, so a missing selector is the only
	 * error this method reports itself.
	 */
	public String buildPoolPurgeVolXML(HttpServletRequest request) {
		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		if (selectServer == null)
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		else 
			manager = selectServer.getManager();
		if (deletedVols == null)
			deletedVols = new PoolDeletedVolumes(nssSession);
		
		return deletedVols.purgeVolumes(request, manager);
	}
	
	/**
	 * Pauses the purge of deleted volumes through the shared helper, using the manager only.
	 */
	public String buildPoolPausePurgeXML(HttpServletRequest request) {
		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		if (selectServer == null)
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		else 
			manager = selectServer.getManager();
		if (deletedVols == null)
			deletedVols = new PoolDeletedVolumes(nssSession);
			
		return deletedVols.pauseDeletedVolume(request, manager);
	}
	
	/**
	 * Restarts a paused purge through the shared helper, using the manager only.
	 */
	public String buildPoolRestartPurgeXML(HttpServletRequest request) {
		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		if (selectServer == null)
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		else 
			manager = selectServer.getManager();
		
		if (deletedVols == null)
			deletedVols = new PoolDeletedVolumes(nssSession);
			
		return deletedVols.unPauseDeletedVolume(request, manager);
	}
	
	/**
	 * Builds the page for naming a salvaged volume. The server is fetched first, and breadcrumbs
	 * are set just before the helper runs.
	 */
	public String buildPoolSalvageVolNameXML(HttpServletRequest request) {
		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		if (selectServer == null)
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		else 
			manager = selectServer.getManager();

		NSSServer server = null;
		try {
			server = selectServer.getServer();
		} catch (NSSClientException nssce) {
			return Utils.displayMessage(nssSession, nssce.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		} catch (NSSException nsse) {
			return Utils.displayMessage(nssSession, nsse.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		}
		
		if (deletedVols == null)
			deletedVols = new PoolDeletedVolumes(nssSession);
		
		createBreadcrumbs(request);
		return deletedVols.buildSalvageNameXML(request, manager, server);
	}
	
	/**
	 * The helper is created only when a selector exists, since the missing-selector path returns
	 * first.
	 */
	public String buildPoolSalvageVolumeXML(HttpServletRequest request) {
		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		if (selectServer == null)
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		else {
			if (deletedVols == null)
				deletedVols = new PoolDeletedVolumes(nssSession);
			manager = selectServer.getManager();
		}
		
		return deletedVols.salvageVolume(request, manager);
	}
	
	/**
	 * With init set, the server, origin gadget and connect flag are copied from the request;
	 * buildPoolMainPageXML reads that connect flag to decide whether to reconnect. Exactly one
	 * pool in "Pools" is stored directly. Zero or several fall back to the session reading the
	 * pool name from the request itself.
	 */
	public void setPoolMainPage(HttpServletRequest request, boolean init) {
		if (init) {
			nssSession.setServer(request);
			nssSession.setFromGadget(request);
			nssSession.setConnect(request);
		}

		String[] selectedPools = request.getParameterValues("Pools");
		if ((selectedPools != null) && (selectedPools.length == 1))
			nssSession.setPoolName(selectedPools[0]);
		else
			nssSession.setPoolName(request);
	}
	
	/**
	 * One selected snapshot is stored directly and several are read from the request by the
	 * session. With no "Snapshots" parameter the stored snapshot name stays as it was.
	 */
	public void setPoolSnapshotPage(HttpServletRequest request) {
		nssSession.setFromGadget(request);
		String[] snapshots = request.getParameterValues("Snapshots");
		if ((snapshots != null) && (snapshots.length == 1))
			nssSession.setSnapshotName(snapshots[0]);
		else if ((snapshots != null))
			nssSession.setSnapshotName(request);
	}
	
	public void setPoolWizardName(HttpServletRequest request) {
		// The wizard keeps its own copy of the name entered on the name step.
		poolWizard.setPoolWizardName(request);
	}
	
	public void setClusterInfo(HttpServletRequest request) {
		poolWizard.setClusterInfo(request);
	}
	public void setUsedSize(HttpServletRequest request) {
		poolWizard.setUsedSize(request);
	}
	
	/**
	 * The pools pending from a warning live in the session every gadget and task shares, so they are
	 * cleared whichever of them left the warning; other session state tied to a helper is cleared
	 * only when that helper exists. The deleted-volumes helper is dropped without clearing session
	 * state, and the wizard is always cleaned.
	 */
	public void cleanup(HttpServletRequest request) {
		// Cleared first and unconditionally, as the javadoc above requires.
		nssSession.clearPoolsWithVols();
		nssSession.clearSelectedPools();
		if (poolDelete != null) {
			nssSession.clearDeletedVolumes();
			nssSession.clearSelectedDeletedVols();
			poolDelete = null;
		}
		// Set to null whether or not it exists, since no session state is tied to it.
		poolChangeState = null;
		if (poolSnapshot != null) {
			nssSession.clearSnapshotName();
			poolSnapshot = null;
		}
		if (deletedVols != null) {
			deletedVols = null;
		}

		// Runs last, after the helpers are dropped.
		poolWizard.cleanup(request);
	}
	
	public void cleanupProperties() {
		// A temporary instance is built only to run its cleanup, because no PropertiesOnPool is
		// kept between requests.
		PropertiesOnPool pool = new PropertiesOnPool(nssSession);
		pool.cleanup();
	}
	
	public void PoolSnapshotCleanup(HttpServletRequest request, boolean cleanupSnapshot) {
		// The snapshot name and the pending action are always cleared; the helper is dropped only
		// when cleanupSnapshot is true.
		nssSession.clearSnapshotName();
		nssSession.clearNSSAction();
		if (cleanupSnapshot) {
			if (poolSnapshot != null)
				poolSnapshot = null;
		}
	}
	
	public void MountPoolCleanup() {
		nssSession.clearMountPoolName();
	}

	/**
	 * Stores a breadcrumb trail in the session. The trail always starts with the management crumb,
	 * then may add crumbs for where the user came from (only when going to the pool main page),
	 * then the pools crumb, then one crumb for the sub-page being opened. For example, a nextState
	 * of the salvage-name page gives management, pools, deleted volumes, salvage name. A null
	 * nextState gives just management and pools.
	 */
	public void createBreadcrumbs(HttpServletRequest request) {
		ArrayList bcList = new ArrayList();
		Breadcrumb bc = null;
		String gadgetID = nssSession.getGadgetInstanceID();
		String nextState = request.getParameter("nextState");

		//create NSSM breadcrumb
		if (m_bcNSSMgmt == null) 
			m_bcNSSMgmt = new Breadcrumb(NSS.getString(nssSession, "nssManagement"), "&nextState=" + NSS.getXMLTag("TAG_NSSMAINPAGE", xmlTagRes), NSSMainMgmt.poolID);
		bc = m_bcNSSMgmt;
		bcList.add(bc);
		
		//create root breadcrumb for this gadget
		if (m_bcPoolMgmt == null) 
			m_bcPoolMgmt = new Breadcrumb(NSS.getString(nssSession, "nssPools"), "&nextState=" + NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes), NSSMainMgmt.poolID);

		// Origin crumbs go between the management and pools crumbs. The device and virtual-device
		// cases follow the request's origin parameter. The partition case follows the gadget
		// instance ID and adds two crumbs, partitions and then details.
		if (nextState != null && nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes))) {
			String fromGadget = request.getParameter(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes));
			if ((fromGadget != null) && (fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)))) {
				bc = new Breadcrumb(NSS.getString(nssSession, "nssDevices"), "&nextState=" + fromGadget, NSSMainMgmt.deviceID);
				bcList.add(bc);
			} else if ((fromGadget != null) && fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes))) {
				bc = new Breadcrumb(NSS.getString(nssSession, "nssVirtualDevices"), "&nextState=" + fromGadget, NSSMainMgmt.raidID);
				bcList.add(bc);
			} else if (gadgetID != null && gadgetID.equalsIgnoreCase(NSSMainMgmt.partitionID)) {
				bc = new Breadcrumb(NSS.getString(nssSession, "nssPartitions"), "&nextState=" + NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes), NSSMainMgmt.partitionID);
				bcList.add(bc);
				bc = new Breadcrumb(NSS.getString(nssSession, "nssDetails"), "&nextState=" + NSS.getXMLTag("TAG_PARTITIONDETAILSPAGE", xmlTagRes), NSSMainMgmt.partitionID);
				bcList.add(bc);
			}
		}
		
		//add bc to main
		bcList.add(m_bcPoolMgmt);
	
		// The main page itself adds nothing after the pools crumb. A nextState that matches none
		// of the branches below also adds nothing.
		if (nextState != null && !nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes))) {
			if (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_PROPERTIESONPOOL", xmlTagRes))) {
				bc = new Breadcrumb(NSS.getString(nssSession, "nssProperties"), "&nextState=" + nextState, NSSMainMgmt.poolID);
				bcList.add(bc);
			} 
			else if (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_MOUNTPOOLNAMEWIZARD", xmlTagRes))
					|| nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_MOUNTPOOLLOCATIONWIZARD", xmlTagRes))) {
				bc = new Breadcrumb(NSS.getString(nssSession, "nssMountPool"), "&nextState=" + nextState, NSSMainMgmt.poolID);
				bcList.add(bc);
			} 
			else if (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)) 
				|| nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLPAUSEPURGEVOLS", xmlTagRes))
				|| nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLPURGEVOLUMES", xmlTagRes))
				|| nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLSALVAGENAME", xmlTagRes))
				|| nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLSALVAGEVOLUME", xmlTagRes))
				|| nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLUNPAUSEPURGEVOLS", xmlTagRes))) {
				// Every deleted-volume sub-page links back to the deleted-volumes page itself.
				// Only the salvage-name page adds a second crumb pointing to its own state.
				bc = new Breadcrumb(NSS.getString(nssSession, "nssDeletedVolumes"), "&nextState=" + NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes), NSSMainMgmt.poolID);
				bcList.add(bc);
				if (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLSALVAGENAME", xmlTagRes))) {
					bc = new Breadcrumb(NSS.getString(nssSession, "nssSalvageVolumeName"), "&nextState=" + nextState ,NSSMainMgmt.poolID);
					bcList.add(bc);
				}
			} 
			else if (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLSNAPSHOT", xmlTagRes))) {
				bc = new Breadcrumb(NSS.getString(nssSession, "nssSnapshot"), "&nextState=" + nextState, NSSMainMgmt.poolID);
				bcList.add(bc);
			}
		}
		
		nssSession.setBreadcrumbs(bcList);
	}
	
	/**
	 * Clears the session's connect flag and selector before trying to connect, so a failed attempt
	 * leaves no selector in the session. The new selector is stored only after the connection
	 * succeeds, and both catches rethrow the exception unchanged.
	 */
	private NSSServer connectToServer(HttpServletRequest request) 
				throws NSSClientException, NSSException {
		
		SelectServer selectServer = null;
		NSSServer server = null;
		
		selectServer = new SelectServer(nssSession); 
		nssSession.clearConnect();
		nssSession.clearSelectServer();
		try {
			server = selectServer.connectToServer(request, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}
		
		nssSession.setSelectServer(selectServer);
		return server;
	}

	/**
	 * Copies the list into a String array and sorts it with NameComparator. Returns null for a
	 * null or empty list. If the comparator throws ClassCastException, the array is returned in
	 * list order.
	 */
	private String[] sortPools(ArrayList list) {
		String[] sortArray = null;
		if (list != null && list.size() > 0) {
			sortArray = new String[list.size()];
			sortArray = (String[])list.toArray(sortArray);

			try {
				Arrays.sort(sortArray, new NameComparator());
			} catch (ClassCastException e) { }
		} else 
			return null;
	
		return sortArray;
	}
	
	/**
	 * Same result as sortPools. Callers depend on the null return for an empty list: a null array
	 * makes them skip the list tags, and in the main page it also keeps numPool at 0.
	 */
	private String[] sortByName(ArrayList list) {
		String[] sortArray = null;
		if (list != null && list.size() > 0) {
			sortArray = new String[list.size()];// create string array of ArrayList size
			sortArray = (String[])list.toArray(sortArray);

			try {
				Arrays.sort(sortArray, new NameComparator());
			} catch (ClassCastException e) { }
		} else 
			return null;
	
		return sortArray;
	}

	/**
	 * Orders names with String.compareTo, which is case-sensitive and compares UTF-16 code units,
	 * so "Zeta" sorts before "alpha". The result is narrowed to -1, 0 or 1.
	 */
	class NameComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			int result = ((String)o1).compareTo((String)o2);
			if (result < 0)
				result = -1;
			else if (result > 0)
				result =1;
			else if (result == 0)
				result = 0;
			return result;
		}
		public boolean equals(Object obj) {
			return obj.equals(this);
		}
	}
}
