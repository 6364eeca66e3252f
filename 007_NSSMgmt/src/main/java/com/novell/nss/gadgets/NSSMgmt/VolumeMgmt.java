/*
 * Builds the XML for a set of volume management pages and hands wizard, delete, state change,
 * property and user quota requests on to helper objects. Most page builders read the SelectServer
 * kept in the NSSSession, take its manager and server, and either return error message XML or pass
 * them to a helper. The main page runs from buildVolumeMainPageXML, which may reconnect first,
 * through buildVolumeMgmtXML, which sorts the volume names and picks a default, to
 * buildVolumeDetailsXML for the selected volume. Shared state lives mostly in the session: the
 * selected server and volume, volumes picked for deletion and the pending DFS volume operation.
 */
package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.Breadcrumb;
import com.novell.nss.managelib.DFSVolmn;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSCalendar;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSLogicalVolume;
import com.novell.nss.managelib.NSSSession;
import com.novell.nss.managelib.NSSStorageMain;
import com.novell.nss.managelib.SelectServer;
import com.novell.nss.managelib.Utils;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * Holds one session and several helpers that are reused across requests, so one instance serves
 * many calls for the same session.
 */
public class VolumeMgmt {
	/**
	 * Static, so every new instance overwrites it for all instances; every tag lookup below that
	 * passes it depends on the constructor having run once.
	 */
	private static ResourceBundle xmlTagRes;
	private NSSSession	nssSession = null;
	/**
	 * Named like its class; it is created in the constructor, so the wizard calls below never find
	 * it null.
	 */
	private VolumeWizard VolumeWizard = null;
	/**
	 * Created on the first delete request; cleanup() uses its being non-null as the sign that
	 * selected volumes must be cleared from the session.
	 */
	private VolumeDelete volumeDelete = null;
	/**
	 * Created on first use by the quota methods; cleanupVolUserQuotas sets it back to null.
	 */
	private VolumeUserRestriction userRestriction = null;
	/**
	 * Both breadcrumbs are built once per instance, so their text comes from the resource strings
	 * read on the first call.
	 */
	private Breadcrumb m_bcNSSMgmt = null;
	private Breadcrumb m_bcVolumeMgmt = null;
	
	/**
	 * The session must be set before the wizard is built, because the wizard gets the same session
	 * object.
	 */
	public VolumeMgmt ( NSSSession nssSession ) {

		xmlTagRes = NSS.setUpGadgetResourceBundle();
		this.nssSession = nssSession;
		VolumeWizard = new VolumeWizard(nssSession);
	}
	
	/**
	 * builds the XML for the Volume Main Page 
	 * @param request
	 * @return String
	 */
	public String buildVolumeMainPageXML(HttpServletRequest request)
	{
		NSSStorageMain manager = null;
		NSSServer server = null;
		ArrayList m_volumeList = null;
		String connect = nssSession.getConnect();
		SelectServer selectServer = nssSession.getSelectServer();

		// A case-insensitive "true" in the session's connect flag (set by setVolumeMainPage)
		// forces a fresh connection; the old manager is cleared first so it is not reused.
		if (connect != null && connect.equalsIgnoreCase("true")) {
			if (selectServer != null)
			    selectServer.clearManager();
			try {
				server = this.connectToServer(request);
			} catch (NSSClientException e) {
				// Connection failures return only the error message XML, so breadcrumbs are not
				// set for this request.
				return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
			} catch (NSSException e) {
		        return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
			}
			// connectToServer stores a new SelectServer in the session, so read it back.
			selectServer = nssSession.getSelectServer();
		}
		// With no SelectServer, manager, server and the list stay null and the page is built with
		// no volume list and no details.
		if (selectServer != null) {
			manager = selectServer.getManager();
			try {
				// A server from the fresh connection is used as is; otherwise it is taken from the
				// stored SelectServer.
				if (server == null) {
					server = selectServer.getServer();
				}
				m_volumeList = manager.buildServerMessage.listServerVolumes(server);
			} catch (NSSClientException e) {
				int errorCode = e.getErrorCode();
				// For these error codes the session's server choice is dropped, so the next
				// request does not try the same connection again.
				if (errorCode == 30502 || errorCode == 30501 || errorCode == 30511 || errorCode == 30511) {
					nssSession.clearSelectServer();
					nssSession.clearServer();
				}
				return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
			} catch (NSSException e) {
				int errorCode = e.getErrorCode();
				
		        return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
			}
		}
		StringBuffer xml = new StringBuffer();
		// Breadcrumbs are stored in the session before the body is built, so they are in place
		// even if the body turns out to be an error message.
		createBreadcrumbs(request);
		xml.append(buildVolumeMgmtXML(request, manager, server, m_volumeList));
		
	return xml.toString();
	}

	/**
	 * Writes the main page body: server name and OS, the volume count, one VOLUMELIST entry per
	 * name, then the details of the selected volume. Any error path returns only the message XML
	 * and discards the tags written so far.
	 */
	private String buildVolumeMgmtXML(HttpServletRequest request, NSSStorageMain manager,
			NSSServer server, ArrayList volumeList) {
		
		String selectedServer = null;
		String selectedVolume = null;
		int VolumeListSize = 0;
		
		selectedServer = nssSession.getServer();
		selectedVolume = nssSession.getVolumeName();
		StringBuffer xml = new StringBuffer();
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xml);
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), xml);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSERVERNAME", xmlTagRes), selectedServer, xml);
		String osType = nssSession.getOSType();
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSOS", xmlTagRes), osType, xml);
		// sortVolumes returns null for a null or empty list, which the checks below treat as no
		// volumes.
		String[] sortedVolumes = sortVolumes(volumeList);
		if (sortedVolumes != null && sortedVolumes.length != -1) {
			VolumeListSize = sortedVolumes.length;
		}
		// When the server has no volumes, a volume still named in the session is stale, so it is
		// cleared and no details are shown.
		if ((VolumeListSize == 0) && (selectedVolume != null && selectedVolume.length() > 0)) {
			nssSession.clearVolumeName();
		}
		if (sortedVolumes != null && sortedVolumes.length > 0) {
			// The count is the array length, so a null entry counted here gets no VOLUMELIST entry
			// in the loop.
			XmlUtil.writeTag(NSS.getXMLTag("TAG_NSSLISTSELECT", xmlTagRes), Integer.toString(VolumeListSize), xml);
			for (int i = 0; i < sortedVolumes.length; i++) {
				String s = sortedVolumes[i];

				if (s != null) {
					XmlUtil.writeStartTag(NSS.getXMLTag("TAG_VOLUMELIST", xmlTagRes), xml);
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), s, xml);
					XmlUtil.writeEndTag(NSS.getXMLTag("TAG_VOLUMELIST", xmlTagRes), xml);
				}
			}
		    // Only when nothing is selected yet does the first name in sorted order become the
		    // selection; for example DATA, SYS and APPS give APPS.
		    if (selectedVolume == null || selectedVolume.length() == 0) {
		        nssSession.setVolumeName(sortedVolumes[0]);
		    }
		}
	    
		String volumeDetails = null;
		try {
			// Reads the selection from the session, so the default chosen above takes effect here.
			volumeDetails = buildVolumeDetailsXML(manager, server);
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
		} catch (NSSException e) {
			// If the selected volume's details fail with an NSSException, each listed volume is
			// tried in sorted order as the new selection and the first success wins; a client
			// exception stops the search with an error page. If all fail, volumeDetails stays null
			// and the last tried name is cleared below.
			if (sortedVolumes != null && sortedVolumes.length > 0) {
				for (int i = 0; i < sortedVolumes.length; i++) {
					nssSession.setVolumeName(sortedVolumes[i]);
					try {
						volumeDetails = buildVolumeDetailsXML(manager, server);
						break;
					} catch (NSSClientException e6) {
						return Utils.displayMessage(nssSession, e6.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
					} catch (NSSException e6) {
					}
				}
			} else {
				return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
			}
		}
		// An empty result means there was no selection or no manager or server; clearing the name
		// keeps the session from pointing at a volume with no details.
		if (volumeDetails != null && volumeDetails.length() > 0) {
			xml.append(volumeDetails);
		} else {
			nssSession.clearVolumeName();
		}
	    XmlUtil.writeEndTag(NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), xml);
	    XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xml);
	    
		return(xml.toString());
	}

	/**
	 * builds the Volume Details XML describing the current selected volumes properties
	 * @param manager
	 * @param server
	 * @return String
	 */
	private String buildVolumeDetailsXML( NSSStorageMain manager, NSSServer server ) throws NSSClientException, NSSException{
		
		// The result is either detail tags or one error message; both are appended by the caller
		// inside the main page.
		StringBuffer xml = new StringBuffer();
		String osType = nssSession.getOSType();
		String selectedVolume = nssSession.getVolumeName();
		String mountPoint = null;
		// No selection gives an empty string, which buildVolumeMgmtXML treats as no details.
		if (selectedVolume == null || selectedVolume.length() == 0) {
			//display nothing
			return(xml.toString());
		}
		if (manager == null || server == null) {
			//display nothing
			return (xml.toString());
		}

		NSSLogicalVolume nssLogicalVolume = new NSSLogicalVolume (nssSession, selectedVolume);
		boolean isSYSVolume = false;
		// A case-insensitive match on "sys" adds the empty CONTAINSSYS tag below.
		if (selectedVolume.toString().equalsIgnoreCase("sys")) {
			isSYSVolume = true;
		}
		try
		{
			// Properties are loaded first so the getters below can read them. Any NSSException
			// here becomes one with code 30280, which the caller's retry loop catches; client
			// exceptions pass through unchanged.
			nssLogicalVolume.getLogicalVolProperties(server, manager);
		} catch ( NSSClientException e ) {
			throw e;
		} catch ( NSSException e ) {
			throw new NSSException(30280);
			
		}
		
		StringBuffer poolName = new StringBuffer();
		StringBuffer owner = new StringBuffer();
		StringBuffer state = new StringBuffer();
		StringBuffer mountedState = new StringBuffer();
		StringBuffer displayState = new StringBuffer();
		StringBuffer nameSpace = new StringBuffer();
		StringBuffer quota = new StringBuffer();
		StringBuffer avail = new StringBuffer();
		StringBuffer purg = new StringBuffer();
		StringBuffer used = new StringBuffer();
		StringBuffer objects = new StringBuffer();
		StringBuffer files = new StringBuffer();
		StringBuffer createdTime = new StringBuffer();
		StringBuffer modifiedTime = new StringBuffer();
		StringBuffer archivedTime = new StringBuffer(); 
		if (nssLogicalVolume != null) {
			try {
				
				poolName.append(nssLogicalVolume.getPoolName(server, manager));
				owner.append(nssLogicalVolume.getOwnerName(server, manager));
				state.append(nssLogicalVolume.getVolumeState(server, manager));
				// Space, count and time values are fetched only when the state reads "Active"; for
				// any other state these buffers stay empty and their tags are written with empty
				// content.
				if (state.toString().equalsIgnoreCase("Active")) {
					nameSpace.append(nssLogicalVolume.getVolumeNameSpace(server, manager));
					quota.append(nssLogicalVolume.getQuotaSpace(server, manager));
					avail.append(nssLogicalVolume.getAvailableSpace(server, manager));
					purg.append(nssLogicalVolume.getPurgeableSpace(server, manager));
					used.append(nssLogicalVolume.getUsedSpace(server, manager));
					objects.append(nssLogicalVolume.getNumberObjects(server, manager));
					files.append(nssLogicalVolume.getNumberFiles(server, manager));
					createdTime.append(nssLogicalVolume.getCreationDate(server, manager));
					modifiedTime.append(nssLogicalVolume.getModificationDate(server, manager));
					archivedTime.append(nssLogicalVolume.getArchiveDate(server, manager));
				}
				mountedState.append(nssLogicalVolume.getVolMountStateString(server, manager));
				// Mount points are read only on Linux, and the same check guards the MOUNTPOINT
				// tag below.
				if (osType.equalsIgnoreCase("Linux")) {
					mountPoint = nssLogicalVolume.getPropertiesMountPoint(server, manager);
				}
				displayState.append(nssLogicalVolume.getDisplayVolumeState(server, manager));
				String mountString = null;
				// The display state ends up as the volume's display state, the localized field
				// separator, then the localized Mounted or NotMounted text.
				boolean mount = nssLogicalVolume.getVolumeMountState(server, manager);
				if (mount == true) {
					mountString = NSS.getString(nssSession, "Mounted");
				} else {
					mountString = NSS.getString(nssSession, "NotMounted");
				}
				String sep = NSS.getString(nssSession, "FieldSeparator");
				displayState.append(sep + mountString);
			} catch(NSSClientException ne) {
				String nce_string = Utils.getErrorString(nssSession, ne.getErrorCode());
				xml.append(Utils.displayMessage("error", MessageFormat.format(NSS.getString(nssSession, "detailsError"), selectedVolume, nce_string), NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes)));
				return (xml.toString());
			} catch (NSSException ne) {
				String nce_string = Utils.getErrorString(nssSession, ne.getErrorCode());
				xml.append(Utils.displayMessage("error", MessageFormat.format(NSS.getString(nssSession, "detailsError"), selectedVolume, nce_string), NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes)));
				return (xml.toString());
			}
		}
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSVOLUMENAME", xmlTagRes), selectedVolume, xml);
		if (isSYSVolume) {
			XmlUtil.writeTag(NSS.getXMLTag("TAG_CONTAINSSYS", xmlTagRes), "", xml);
		}
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes), poolName.toString(), xml);
		// StringBuffer.append of a null String writes the text "null", so this check keeps a
		// missing owner out of the XML; the mount point check works the same way.
		if (owner != null && !owner.toString().equalsIgnoreCase("null")) {
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_OWNER"), owner.toString(), xml);
		}
		if (osType.equalsIgnoreCase("Linux") && mountPoint != null && !mountPoint.equalsIgnoreCase("null")) {
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_MOUNTPOINT"), mountPoint, xml);
		}
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_STATE"), state.toString(), xml);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_MOUNTEDSTATUS"), mountedState.toString(), xml);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_DISPLAYSTATE", xmlTagRes), displayState.toString(), xml);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAMESPACES"), nameSpace.toString(), xml);
		
		// Quota, object and file counts go in plain tags, while the other values are wrapped in
		// CDATA.
		XmlUtil.writeTag((NSS.getXMLTag("TAG_VOLUMEQUOTA")), quota.toString(), xml);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_VOLUMEAVAILSPACE", xmlTagRes), avail.toString(), xml);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_VOLUMEPURGABLESPACE", xmlTagRes), purg.toString(), xml);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_VOLUMEUSEDSPACE", xmlTagRes), used.toString(), xml);
		
		XmlUtil.writeTag((NSS.getXMLTag("TAG_TOTALOBJECTS")), objects.toString(), xml);
		XmlUtil.writeTag((NSS.getXMLTag("TAG_TOTALFILES")), files.toString(), xml);
		XmlUtil.writeCDataTag((NSS.getXMLTag("TAG_CREATEDTIME")), createdTime.toString(), xml);
		XmlUtil.writeCDataTag((NSS.getXMLTag("TAG_MODIFIEDTIME")), modifiedTime.toString(), xml);
		XmlUtil.writeCDataTag((NSS.getXMLTag("TAG_ARCHIVEDTIME")), archivedTime.toString(), xml);

		return xml.toString();
	}

	/**
	 * Deletion takes two requests when the SYS volume is among those chosen: the first returns a
	 * warning and stores the choice in the session, and the confirming request then deletes the
	 * stored volumes.
	 */
	public String buildVolumeDeleteXML(HttpServletRequest request) {
		StringBuffer xml = null;
		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		NSSServer server = null;
		ArrayList selectedVols = null;

		// The trailing true flag is passed on every error from this method; its effect is decided
		// by Utils.displayMessage.
		if (selectServer == null) {
			xml = new StringBuffer().append(Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true));
			return(xml.toString());
		}
		manager = selectServer.getManager();
		try {
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
		}
		if (volumeDelete == null) {
			volumeDelete = new VolumeDelete(nssSession);
		}
		// Volumes already in the session are a choice confirmed after the SYS warning, so the
		// request's own list is read only when the session holds none.
		selectedVols = nssSession.getSelectedVolumes();
		if (selectedVols == null || selectedVols.size() == 0 ) {
			selectedVols = volumeDelete.getSelectedVolumeList(request);
			// Only this warning path stores the choice in the session; a choice without SYS is
			// deleted at once and never stored.
			if (volumeDelete.hasSelectedSysVol(selectedVols)) {
				//warn if the sys volume is among the selected volumes
				nssSession.setSelectedVolumes(selectedVols);
				xml = new StringBuffer();
				xml.append(Utils.displayMessage("warning", NSS.getString(nssSession, "deleteSysVolumeWarning"), NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes),  NSS.getXMLTag("TAG_VOLUMEDELETE", xmlTagRes), NSS.getXMLTag("TAG_VOLUMECLEANUP", xmlTagRes)));
				return(xml.toString());
			}
		}
		xml = new StringBuffer();
		// Server and manager are read before any volume is chosen, so a lost connection is
		// reported before the warning step.
		xml.append(volumeDelete.deleteSelectedVolume(request, server, manager, selectedVols));
		return(xml.toString());		
	}

	/**
	 * Builds a new VolumeChangeState for each request, so no state-change data is kept in this
	 * class between calls.
	 */
	public String buildVolumeChangeStateXML(HttpServletRequest request) {
		StringBuffer xml = null;
		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		NSSServer server = null;

		if (selectServer == null) {
			xml = new StringBuffer().append(Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true));
			return(xml.toString());
		}
		try {
			manager = selectServer.getManager();
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
		}	
		VolumeChangeState volumeChangeState = new VolumeChangeState(nssSession);
		return(volumeChangeState.changeVolumeState(request, server, manager));
	}
	/**
	 * build the Volume Wizard Page Name XML
	 * @param request
	 * @return String
	 */
	public String buildVolumeWizardNamePageXML(HttpServletRequest request) {
		// Needs no server, so it reaches the wizard even when no server is selected.
		return(VolumeWizard.wizardNameXML(request));		
	}

	/**
	 * builds the Volume Wizard Page Free Space XML
	 * @param request
	 * @return String
	 */
	public String buildVolumeFreeSpacePageXML(HttpServletRequest request) {
		//need to get the list of pools from the currently selected server
		SelectServer selectServer = SelectServer.getSelectServer(nssSession, request);
		NSSServer server = null;
		if (selectServer == null) {
			String error = Utils.displayMessage(nssSession, 30018, "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
			return error;
		}
		NSSStorageMain manager = selectServer.getManager();
		try {
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
		}
		// The wizard builds the whole page XML, including the pools of the selected server.
		String serverPoolList = VolumeWizard.getServerPoolList(request, server, manager);
		return(serverPoolList);		
	}

	/**
	 * builds the Volume Wizard Page Attributes XML
	 * @param request
	 * @return String
	 */
	public String buildVolumeWizardAttrPageXML(HttpServletRequest request) {
		SelectServer selectServer = SelectServer.getSelectServer(nssSession, request);
		NSSServer server = null;
		if (selectServer == null) {
			String error = Utils.displayMessage(nssSession, 30018, "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
			return error;
		}
		NSSStorageMain manager = selectServer.getManager();
		try {
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
		}
		// The wizard builds the attributes page from the request and the server data.
		String wizardAttribute = VolumeWizard.getVolumeAttribute(request, server, manager);
		return(wizardAttribute);		
	}
	
	/**
	 * builds the Volume Wizard Create Page XML
	 * @param request
	 * @return String
	 */
	public String buildVolumeCreatePageXML(HttpServletRequest request)
	{
		// Same lookup and 30018 error as the other wizard pages, but here getManager also sits
		// inside the try block.
		SelectServer selectServer = SelectServer.getSelectServer(nssSession, request);
		
		if (selectServer == null) {
			String error = Utils.displayMessage(nssSession, 30018, "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
			return error;
		}
		NSSStorageMain manager = null;
		NSSServer server = null;
		try {
			manager = selectServer.getManager();
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
		}
		String createVolume = null;
		// Creation is done by the wizard, which uses the values stored by the earlier set... calls
		// on this class.
		createVolume = VolumeWizard.performCreateVolume(request, server, manager);
		return(createVolume);		
	}

	/**
	 * builds the Volume Wizard Rename XML
	 * @param request
	 * @return String
	 */
	public String buildVolumeRenamePageXML(HttpServletRequest request)
	{
		// Rename reads the SelectServer straight from the session, and a missing one gives the
		// noServerError text instead of code 30018.
		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		NSSServer server = null;

		
		if (selectServer == null) {
			String error = Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);

			return error;
		}
		manager = selectServer.getManager();
		try {
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
		}
		String createVolume = null;
		createVolume = VolumeWizard.performRenameVolume(request, server, manager);
		return(createVolume);
	}
	
	/**
	 * Server lookup follows the rename pattern; a new VolumeUpdateNDS does the update for each
	 * request.
	 */
	public String buildVolumeUpdateEDirXML(HttpServletRequest request) {
		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		NSSServer server = null;

		
		if (selectServer == null) {
			String errorXML = Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
			return errorXML;
		}
		try {
			manager = selectServer.getManager();
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
		}
		VolumeUpdateNDS volumeUpdateNDS = new VolumeUpdateNDS(nssSession);
		return(volumeUpdateNDS.UpdateVolumeNDS(request, server, manager));
	}

	/**
	 * builds the Volume Wizard Location and Time XML
	 * @param request
	 * @return String
	 */
	public String buildVolLocTimePageXML(HttpServletRequest request)
	{
		// Collects server and manager for the wizard's location and time page; a missing
		// SelectServer gives code 30018.
		SelectServer selectServer = SelectServer.getSelectServer(nssSession, request);
		if (selectServer == null) {
			String error = Utils.displayMessage(nssSession, 30018, "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
			return error;
		}
		NSSServer server = null;
		NSSStorageMain manager = selectServer.getManager();
		try {
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
		}
		String wizardLocationAndTime = VolumeWizard.wizardLocationAndTimeXML(request, server, manager);
		return(wizardLocationAndTime);		
	}
	
	/**
	 * Builds the month calendar popup for the location and time step. It needs either a pending
	 * DFS volume operation in the session or an action parameter of "reschedule", and otherwise
	 * returns error 30014.
	 */
	public String buildShowCalendarXML(HttpServletRequest request) {
		NSSCalendar nssCalendar = new NSSCalendar(nssSession);
		Calendar today = Calendar.getInstance();
		Calendar startCal = null;
		int year = 0;
		int month = 0;
		int day = 0;
		String fromGadget = null;
		boolean calIsRequired = true;


	    DFSVolmn dfsVolume = nssSession.getDFSVolumeOperation();
		String action = request.getParameter(NSS.getXMLTag("TAG_NSSACTION", xmlTagRes));
	    if (dfsVolume == null && (action == null || action.equalsIgnoreCase("reschedule") != true)) {
	    	fromGadget = NSS.getXMLTag("TAG_VOLUMELOCANDTIME", xmlTagRes);
	    	return Utils.displayMessage(nssSession, 30014, "error", fromGadget);
	    }
	    // The popup opens on the start date of the pending operation when it has one.
	    if (dfsVolume != null) {
	        //get the start day from the current selection	
	    	startCal = dfsVolume.getStartCalendar();
	    }
	    // With no start date the popup opens on today, and calIsRequired is set false so today is
	    // written back below.
	    if (startCal == null) {
	    	calIsRequired = false;
	    	startCal = (Calendar)today.clone();
	    }
		year = startCal.get(Calendar.YEAR);
		month = startCal.get(Calendar.MONTH);
		day = startCal.get(Calendar.DAY_OF_MONTH);
		// Storing today as the start date means a later changeDate call finds a calendar to shift.
		if(calIsRequired == false && dfsVolume != null) {
		    dfsVolume.setStartCalendar(startCal);
			nssSession.setDFSVolumeOperation(dfsVolume);
		}
		StringBuffer xml = new StringBuffer();
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xml);
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSSHOWMONTHCALENDAR", xmlTagRes), xml);
		XmlUtil.writeTag(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes), NSS.getXMLTag("TAG_VOLUMELOCANDTIME", xmlTagRes), xml);
		// Calendar.MONTH counts from zero, so the months array is indexed directly: March is 2 and
		// gives months[2].
		XmlUtil.writeTag(NSS.getXMLTag("TAG_NSSSELECTEDMONTH", xmlTagRes), nssCalendar.months[month], xml);
		XmlUtil.writeTag(NSS.getXMLTag("TAG_NSSSELECTEDYEAR", xmlTagRes), String.valueOf(year), xml);
		XmlUtil.writeTag(NSS.getXMLTag("TAG_NSSSELECTEDDAY", xmlTagRes), String.valueOf(day), xml);
		// A clone is passed so buildMonth cannot change startCal.
		String months = nssCalendar.buildMonth((Calendar)startCal.clone(), month, year);
		xml.append(months);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSSHOWMONTHCALENDAR", xmlTagRes), xml);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xml);
		return(xml.toString());		
	}
	
	/**
	 * Applies the day picked in the calendar popup to the pending DFS operation's start date, then
	 * returns XML that closes the popup and refreshes the page it came from.
	 */
	public String changeDate(HttpServletRequest request) {
		String newDay = request.getParameter(NSS.getXMLTag("TAG_NSSSELECTEDDAY", xmlTagRes));
		int newDayOfMonth = -1;
		
		try {
			// A missing or non-numeric day leaves -1, so the date is kept but startNow is still
			// set to false below.
			newDayOfMonth = Integer.parseInt(newDay);
		} catch (NumberFormatException e) {
		}
		DFSVolmn dfsVolume = nssSession.getDFSVolumeOperation();
		String fromGadget = null;
		if (dfsVolume != null) {
			Calendar cal = dfsVolume.getStartCalendar();
		    fromGadget = dfsVolume.getDFSAction();
		    if (newDayOfMonth != -1) {
		        int curDayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		        // Shifts by the difference in days, keeping month and year; for example day 10
		        // with a new day of 25 adds 15. Calendar.add rolls over, so day 31 picked while a
		        // 30-day month is showing moves to the 1st of the next month.
		        cal.add(Calendar.DAY_OF_MONTH, newDayOfMonth - curDayOfMonth);
		        dfsVolume.setStartCalendar(cal);
		        // The chosen day, at the time of day set on the page, is the start the page shows and sends.
		        String time = dfsVolume.getStartDateTime();
		        // The first eight characters of the new date string take the place of the old
		        // date, and the old string's characters after the eighth are kept as the time; an
		        // old string of eight or fewer characters gets "000000".
		        dfsVolume.setStartDateTime(NSS.getGeneralizedTimeString(cal).substring(0, 8) + (time.length() > 8 ? time.substring(8) : "000000"));
		    }
		    dfsVolume.setStartNow(false);
		    nssSession.setDFSVolumeOperation(dfsVolume);
		}
		// An operation that came from the reschedule dialog refreshes the DFS status page; any
		// other, or none, refreshes the location and time page.
		if (fromGadget != null && fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_SHOWRESCHEDULEDLG", xmlTagRes))) {
			fromGadget = NSS.getXMLTag("TAG_DFSVOLMNSTATUSMAINPAGE", xmlTagRes);
		} else {
			fromGadget = NSS.getXMLTag("TAG_VOLUMELOCANDTIME", xmlTagRes);
		}
		String xml = Utils.buildCloseRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), fromGadget, true);
		return (xml);
	}

	public String buildVolTestMoveSizeXML(HttpServletRequest request) {
		SelectServer selectServer = SelectServer.getSelectServer(nssSession, request);
		NSSServer server = null;
		if (selectServer == null) {
			String error = Utils.displayMessage(nssSession, 30018, "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
			return error;
		}
		NSSStorageMain manager = selectServer.getManager();
		try {
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
		}
		String wizardTestMoveSize = VolumeWizard.wizardTestMoveSizeXML(request, manager, server);
		return(wizardTestMoveSize);		
	}

	public String buildVolmnOperationPageXML(HttpServletRequest request) {

		String wizardVolmnOperation = VolumeWizard.performVolmnOperation(request);
		return(wizardVolmnOperation);		
	}
	
	/**
	 * sets the current NSSVolume
	 * @param  HttpServletRequest
	 */
	public void setVolumeMainPage ( HttpServletRequest request, boolean setserver) {
		String[] volumes = null;
		String selectedVolume = null;
		
		if (setserver == true) {
			nssSession.setServer(request);
			nssSession.setFromGadget(request);
			nssSession.setConnect(request);
		}
		volumes = request.getParameterValues("Volumes");
		// Exactly one "Volumes" value becomes the selection; none or several keep the current one,
		// and only when there is no current one is the name read from the request by the session.
		if (volumes != null && volumes.length == 1) {
			nssSession.setVolumeName(volumes[0]);
		} else { //else keep the current volume selected
			selectedVolume = nssSession.getVolumeName();
			if (selectedVolume == null || selectedVolume.length() == 0) {
			    nssSession.setVolumeName(request);
			}
		}
	}

	/**
	 * sets the Volume Wizard
	 * @param  HttpServletRequest
	 */
	public void setVolumeWizardName( HttpServletRequest request )
	{
		// Each set... method here stores one wizard page's input in the wizard, which the later
		// create, rename and location steps read.
		VolumeWizard.setVolumeWizardName(request);	
	}
	
	/**
	 * sets the Volume Wizard Create Info 
	 * @param HttpServletRequest
	 */
	public void setVolumeInfo(HttpServletRequest request) {
		VolumeWizard.setVolumeInfo(request);
	}
	
	/**
	 * set the Volume Wizard Attributes
	 * @param HttpServletRequest
	 */
	public void setVolumeAttribute(HttpServletRequest request)
	{
		VolumeWizard.setVolumeAttribute(request);			
	
	}
	/**
	 * sets the Volume Wizard Location and Time
	 * @param HttpServletRequest
	 */
	public void setVolumeLocAndTime(HttpServletRequest request) {
		VolumeWizard.setVolumeLocAndTime(request);
	}
	
	/**
	 * Sets Volume User Quota information
	 * @param request
	 */
	public void setVolUserQuota ( HttpServletRequest request ) {
		// Created here on first use, so the quota helper keeps its state across the user quota
		// pages.
		if (userRestriction == null) {
			userRestriction = new VolumeUserRestriction(nssSession);
		}
		userRestriction.setUserType(request);
	}
	
	/**
	 * Cleans up after Volume User Quotas
	 */
	public void cleanupVolUserQuotas() {
		// Needs a prior quota call to have created userRestriction; setting it to null makes the
		// next quota page start with a fresh helper.
		userRestriction.cleanup();
		userRestriction = null;
	}
	
	/**
	 * Cleans up after Volume Properties
	 */
	public void cleanupVolumeProperties() {
		// A fresh VolumeProperties is built each time, so no properties state is carried in this
		// class.
		VolumeProperties volumeProperties = new VolumeProperties(nssSession);
		volumeProperties.cleanup();
	}
	
	/**
	 * Sets the view name for the Volume Properties page
	 * @param request
	 */
	public void setPropertyViewName(HttpServletRequest request) {
		VolumeProperties volumeProperties = new VolumeProperties(nssSession);
		// Like cleanupVolumeProperties, it works through a new VolumeProperties object with the
		// session passed in.
		volumeProperties.setViewName(nssSession, request);
	}

	/**
	 * cleanup of all wizard information 
	 * @param request
	 */
	public void cleanup( HttpServletRequest request )
	{
		// Wizard data is always cleared; selected volumes are cleared only when this instance has
		// started a delete.
		VolumeWizard.cleanup(request);
		if (volumeDelete != null) {
			nssSession.clearSelectedVolumes();
			volumeDelete = null;
		}
	}
	/**
	 * sets up the breadcrumb information for Volume Management
	 * @param request
	 */
	public void createBreadcrumbs(HttpServletRequest request) {
		ArrayList breadcrumbs = new ArrayList();
		String NSSMgmtText = null;
		String volumeText = null;
		String fromGadget = request.getParameter("nextState");
		String gadget = nssSession.getGadgetInstanceID();

		if (m_bcNSSMgmt == null) {
			NSSMgmtText = NSS.getString(nssSession, "nssManagement");
			m_bcNSSMgmt = new Breadcrumb(NSSMgmtText, 
					("&nextState=" + NSS.getXMLTag("TAG_NSSMAINPAGE", xmlTagRes)), NSSMainMgmt.volumeID);
		}
		breadcrumbs.add(m_bcNSSMgmt);
		if (m_bcVolumeMgmt == null) {
			volumeText = NSS.getString(nssSession, "nssVolumes");
			m_bcVolumeMgmt = new Breadcrumb(volumeText, 
					("&nextState=" + NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes)), NSSMainMgmt.volumeID);
		}
		// if volumes were selected from pools page add it to the breadcrumbs
		if (gadget != null && gadget.equalsIgnoreCase(NSSMainMgmt.poolID)) {
			String poolTitle = NSS.getString(nssSession, "nssPools");
			String poolURL = "&nextState=" + NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes);
			breadcrumbs.add(new Breadcrumb(poolTitle, poolURL, NSSMainMgmt.poolID));
		}
		breadcrumbs.add(m_bcVolumeMgmt);
		
		// A nextState that names the volume main page itself adds nothing after Volumes.
		if (fromGadget != null && !fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes)) && fromGadget != null) {
			if (fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMEUSERRESTRICTION", xmlTagRes))) {
				String bcTitle = NSS.getString(nssSession, "nssUserRestriction");
				String bcURL = "&nextState=" + fromGadget;
				breadcrumbs.add(new Breadcrumb(bcTitle, bcURL, NSSMainMgmt.volumeID));
			} else if (fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMEPROPERTIES", xmlTagRes))) {
				String bcTitle = NSS.getString(nssSession, "nssProperties");
				String bcURL = "&nextState=" + fromGadget;
				breadcrumbs.add(new Breadcrumb(bcTitle, bcURL, NSSMainMgmt.volumeID));
			}
		}
		nssSession.setBreadcrumbs(breadcrumbs);
	}
	
	/**
	 * Clears the connect flag and the old SelectServer before connecting, so one "true" flag leads
	 * to one reconnect; the new SelectServer is stored only when the connection succeeds, so a
	 * failure leaves none in the session.
	 */
	private NSSServer connectToServer( HttpServletRequest request ) throws NSSClientException, NSSException {
		NSSServer server = null;

		nssSession.clearConnect();
		nssSession.clearSelectServer();
		SelectServer selectServer = new SelectServer ( nssSession );
		try {
			server = selectServer.connectToServer(request, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}
		nssSession.setSelectServer(selectServer);

		return(server);
	}
	
    /**
     * Sets breadcrumbs, then has the shared quota helper build the user quota main page.
     */
    public String buildVolumeUserQuotaMainPageXML(HttpServletRequest request) {
    	NSSStorageMain manager = null;
    	NSSServer server = null;
    	
		SelectServer selectServer = nssSession.getSelectServer();
		
		if (selectServer == null) {
			String error = Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
			return error;
		}
		manager = selectServer.getManager();
		try {
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
		}
		StringBuffer xml = new StringBuffer();
		if (userRestriction == null) {
			userRestriction = new VolumeUserRestriction(nssSession);
		}
		createBreadcrumbs(request);
		xml.append(userRestriction.buildMainPageXML(request, manager, server));
		return (xml.toString());
    }
    
    /**
     * Needs no server; the helper builds the add-quota page from the request alone.
     */
    public String buildAddVolUserQuotaPageXML(HttpServletRequest request) {
		StringBuffer xml = new StringBuffer();

		if (userRestriction == null) {
			userRestriction = new VolumeUserRestriction(nssSession);
		}
		xml.append(userRestriction.buildAddUserQuotasXML(request));
		return (xml.toString());
	
    }

    /**
     * Server errors here return the message without the trailing true flag, unlike the
     * missing-server case.
     */
    public String buildUpdateVolUserQuotaXML(HttpServletRequest request) {
		StringBuffer xml = null;
		NSSStorageMain manager = null;
		NSSServer server = null;

        SelectServer selectServer = nssSession.getSelectServer();
		
		if (selectServer == null) {
			xml = new StringBuffer().append(Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true));
			return (xml.toString());
		}
		manager = selectServer.getManager();
		try {
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
		}
		xml = new StringBuffer();
		if (userRestriction == null) {
			userRestriction = new VolumeUserRestriction(nssSession);
		}
		xml.append(userRestriction.buildUpdateUserQuotaXML(request, manager, server));
		return (xml.toString());
	
    }

    /**
     * Errors here are tagged for the user restriction page. userRestriction must already exist
     * from an earlier quota page, since it is not created here.
     */
    public String buildDeleteVolUserQuotaXML(HttpServletRequest request) {
		StringBuffer xml = null;
		NSSStorageMain manager = null;
		NSSServer server = null;

        SelectServer selectServer = nssSession.getSelectServer();
		
		if (selectServer == null) {
			xml = new StringBuffer().append(Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_VOLUMEUSERRESTRICTION", xmlTagRes), true));
			return (xml.toString());
		}
		manager = selectServer.getManager();
		try {
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEUSERRESTRICTION", xmlTagRes));
		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEUSERRESTRICTION", xmlTagRes));
		}
		xml = new StringBuffer();
		xml.append(userRestriction.buildDeleteUserQuotasXML(request, manager, server));
		return (xml.toString());
	
    }
	
    /**
     * Errors are tagged for the properties page; isView is passed unchanged to VolumeProperties.
     */
    public String buildSetVolumePropertiesXML(HttpServletRequest request, boolean isView) {
		StringBuffer xml = null;
		NSSStorageMain manager = null;
		NSSServer server = null;

        SelectServer selectServer = nssSession.getSelectServer();
		
		if (selectServer == null) {
			xml = new StringBuffer().append(Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_VOLUMEPROPERTIES", xmlTagRes), true));
			return (xml.toString());
		}
		manager = selectServer.getManager();
		try {
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEPROPERTIES", xmlTagRes));
		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEPROPERTIES", xmlTagRes));
		}
		xml = new StringBuffer();
		VolumeProperties volumeProperties = new VolumeProperties(nssSession);
		xml.append(volumeProperties.buildSetPropertiesXML(request, server, manager, isView));
		return (xml.toString());
	
    }

    /**
     * Breadcrumbs are set before a new VolumeProperties builds the page, so the trail is in place
     * for the properties view.
     */
    public String buildVolumePropertiesXML(HttpServletRequest request) {
    	NSSStorageMain manager = null;
    	NSSServer server = null;
    	
		SelectServer selectServer = nssSession.getSelectServer();
		
		if (selectServer == null) {
			String error = Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes), true);
			return error;
		}
		manager = selectServer.getManager();
		try {
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
		}
		StringBuffer xml = new StringBuffer();
		VolumeProperties volumeProperties = new VolumeProperties(nssSession);
		createBreadcrumbs(request);
		xml.append(volumeProperties.buildPropertiesXML(request, manager, server));
		return (xml.toString());
    }
	/**
	 * Returns null for a null or empty list. If the comparator throws a ClassCastException the
	 * sort stops and the array is returned without being fully sorted.
	 */
	private String[] sortVolumes ( ArrayList volumes ) {
		String strVolumes[] = null;
		if (volumes == null || volumes.size() <= 0) return (null);
		strVolumes = (String[])volumes.toArray(new String[0]);
		try {
			Arrays.sort(strVolumes, new NameComparator());
		} catch (ClassCastException e) {
		}
		return (strVolumes);
	}
	
	/**
	 * Orders names by String.compareTo, which is case-sensitive: "Data" comes before "apps"
	 * because upper case letters sort before lower case ones.
	 */
	class NameComparator implements Comparator {
			
			public int compare ( Object o1, Object o2 ) {
				String s1 = (String)o1;
				String s2 = (String)o2;
				int result = 0; /* means they are equal */
				// The result is reduced to -1, 0 or 1; for example "APPS" against "DATA" gives a
				// negative value and so -1.
				int r1= s1.compareTo(s2);
				if (r1 < 0) {
					result = -1; /* means s1 < s2 */
				} else if (r1 > 0) {
					result = 1; /* means s1 > s2 */
				}
				return (result);
			}
			
			public boolean equals ( Object o1 ) {
				return(o1.equals(this));
			}
		}

}
