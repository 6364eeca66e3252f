/*
 * Produces XML for a pool's deleted-volume pages and sends purge, pause, unpause and salvage
 * requests for the volumes a user selects. Each page builder checks the session, manager, server
 * and pool name. It then fetches the pool's deleted-volume list with
 * NSSStorageMain.getPoolDetails, wraps each name in an NSSLogicalVolume and writes tags with
 * XmlUtil. buildMainPageXML stores its list in the session, and purgeVolumes, pauseDeletedVolume
 * and unPauseDeletedVolume refuse to run until that list exists. Failures come back as message XML
 * from Utils.displayMessage, and completed actions return refresh-page XML.
 */
package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSLogicalVolume;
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
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Holds one session per instance. The tag resource bundle is static and reassigned by every
 * constructor call, so all instances share the bundle loaded most recently.
 */
public class PoolDeletedVolumes {
	/**
	 * Volume whose details buildDeletedVolumesXML shows. getDeletedVolumesOrigNameList sets it,
	 * buildDeletedVolumesXML may replace it while retrying, and buildVolumeDetailsXML reads it.
	 * Both page builders reset it to null first, so a choice made by an earlier call on this
	 * instance is not reused.
	 */
	private NSSLogicalVolume selDeletedVol = null;
	/**
	 * Source of the pool name, server name, remembered deleted volume, cached deleted-volume list
	 * and current selection. The public methods read and update it, so it carries state from one
	 * request to the next.
	 */
	private NSSSession nssSession;
	/**
	 * Resource bundle passed to NSS.getXMLTag to resolve the TAG_ keys used throughout. Because it
	 * is static, every instance uses the same one.
	 */
	private static ResourceBundle xmlTagRes;
	/**
	 * Sort keys used by sortDeletedVolumes. They are compared ignoring case, and any value other
	 * than sortByName selects the state order.
	 */
	private static final String sortByName = "name";
	private static final String sortByState = "state";

	
	public PoolDeletedVolumes(NSSSession nssSession){
		// Assigned here, so the bundle is set before any instance method resolves a tag.
		xmlTagRes = NSS.setUpGadgetResourceBundle();
		this.nssSession = nssSession;		
	}
	
	/**
	 * Builds the main list page: every deleted volume of the pool, sorted by the request's sort
	 * type. Each row carries the name, delete time, scheduled purge time, state, last status and
	 * whether the volume is in the session's selection. The fetched list is also cached in the
	 * session for the action methods. Returns error XML when the session, manager, server or pool
	 * name is missing, or when the server cannot list the volumes.
	 */
	public String buildMainPageXML(HttpServletRequest req,
			NSSStorageMain manager, NSSServer server ){

		StringBuffer XML = new StringBuffer( );
		// Checked first because every later step reads the session. The error text is still looked
		// up through NSS.getString with the null session.
		if (nssSession == null) {
			String errorMessage = NSS.getString(nssSession, "noNSSSessionError"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)); //$NON-NLS-1$
		}
		String poolName = nssSession.getPoolName();	
		if (manager == null) {
			String errorMessage = NSS.getString(nssSession, "noManagerError"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)); //$NON-NLS-1$
		}
		if (server == null) {
			String errorMessage = NSS.getString(nssSession, "noServerError"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)); //$NON-NLS-1$
		}
		// An empty pool name is refused the same way as a missing one.
		if (poolName == null || poolName.length() == 0) {
			String errorMessage = NSS.getString(nssSession, "noPoolError"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)); //$NON-NLS-1$
		}			
		String serverName = nssSession.getServer();
		// Get the details for the selected volume			
		String deletedVolume = req.getParameter(NSS.getXMLTag("TAG_NSSDELVOLUMENAME", xmlTagRes)); //$NON-NLS-1$
		if (deletedVolume == null || deletedVolume.length() == 0)	
			deletedVolume = nssSession.getDeletedVolume();

		// Cleared so that a volume chosen by an earlier call on this instance cannot carry over
		// into this page.
		selDeletedVol = null;				
		ArrayList deletedVolList = null;
		try {
			// Both exception types below become the same poolDeletedVolumesError message,
			// formatted with the pool name as {0} and the server's error text as {1}.
			deletedVolList = getDeletedVolumesList(manager, server, poolName);
		} catch (NSSClientException e) {
			String errStr = Utils.getErrorString(nssSession, e.getErrorCode());			
			String errorMessage = MessageFormat.format(NSS.getString(nssSession, "poolDeletedVolumesError"), //$NON-NLS-1$
					new Object[] { poolName, errStr });
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)); //$NON-NLS-1$
		} catch (NSSException e) {
			String errStr = Utils.getErrorString(nssSession, e.getErrorCode());			
			String errorMessage = MessageFormat.format(NSS.getString(nssSession, "poolDeletedVolumesError"), //$NON-NLS-1$
					new Object[] { poolName, errStr });
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)); //$NON-NLS-1$
		}			
		// Cached because purgeVolumes, pauseDeletedVolume and unPauseDeletedVolume match selected
		// volumes against this list. They return volNoDeletedVolsPurge when it is absent or empty.
		nssSession.setDeletedVolumes(deletedVolList);
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), XML); //$NON-NLS-1$
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes), XML); //$NON-NLS-1$
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSERVERNAME", xmlTagRes), serverName, XML); //$NON-NLS-1$		
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes), poolName, XML); //$NON-NLS-1$
		// The sort type comes from the request on every call. A missing or empty value falls back
		// to name order inside sortDeletedVolumes.
		String sortType = req.getParameter(NSS.getXMLTag("TAG_SORTTYPE", xmlTagRes)); //$NON-NLS-1$
		
		// Null comes back for an empty list. In that case no rows are written and the page holds
		// only the server and pool names.
		NSSLogicalVolume[] deletedVolArray = sortDeletedVolumes(deletedVolList, sortType);	
		if (deletedVolArray != null && deletedVolArray.length > 0){
			// The selection is read from the session, not the request, and this method never
			// changes it.
			ArrayList selDeletedVolList = nssSession.getSelectedDeletedVols();
			int selSize = 0;
			if (selDeletedVolList != null){
				selSize = selDeletedVolList.size();
			}	
			// Select-all is flagged when the selected count is non-zero and equals the listed
			// count, e.g. 3 selected of 3 listed. Only the counts are compared, not the names.
			int dVolSize = deletedVolList.size();
			if (((dVolSize != 0) && (dVolSize == selSize))){
				XmlUtil.writeTag(NSS.getXMLTag("TAG_NSSSELECTALL", xmlTagRes), "", XML); //$NON-NLS-1$	//$NON-NLS-2$
			}	

			// Row numbers are the position in the sorted array plus one, so a skipped null entry
			// leaves a gap. For entries [v0, null, v2] the rows are numbered 1 and 3.
			for (int i = 0; i < deletedVolArray.length; i++){
				NSSLogicalVolume deletedVol = deletedVolArray[i];
				if (deletedVol == null)
					continue;
				String deleteVolumeName = null;		
				XmlUtil.writeStartTag(NSS.getXMLTag("TAG_POOLDELETEDVOLLIST", xmlTagRes), XML); //$NON-NLS-1$
				XmlUtil.writeTag(NSS.getXMLTag("TAG_ROWNUMBER", xmlTagRes), String.valueOf(i+1), XML);    //$NON-NLS-1$
				// Set the delete volume name
				deleteVolumeName = deletedVol.getDeleteVolumeName();
				// Each of these five fields is written only when it is non-empty. A volume with no
				// stored values still gets a row, holding only its row number and selected flag.
				if (deleteVolumeName != null && deleteVolumeName.length() > 0)
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), deleteVolumeName, XML);
				String delTimeStr = deletedVol.getDeleteVolDeleteDate(); 
				if (delTimeStr != null && delTimeStr.length() > 0)
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_DELETEDTIME"), delTimeStr, XML);
				String schPurgeTimeStr = deletedVol.getDeleteVolPurgeDate(); 
				if (schPurgeTimeStr != null && schPurgeTimeStr.length() > 0)
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SCHEDULEDPURGETIME"), schPurgeTimeStr, XML);
				String delStateStr = deletedVol.getDeleteVolState(); 
				if (delStateStr != null && delStateStr.length() > 0)
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_DELETESTATE"), delStateStr, XML);
				String lastStatusStr = deletedVol.getDeleteVolLastStatus(); 
				if (lastStatusStr != null && lastStatusStr.length() > 0)
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_LASTSTATUS"), lastStatusStr, XML);

				// A row is marked selected when any session-selected volume has the same
				// delete-volume name, ignoring case. A null row name never matches, because
				// equalsIgnoreCase returns false for null.
				boolean isSelected = false;
				for (int j=0; j<selSize; j++){
					NSSLogicalVolume selDelVol = (NSSLogicalVolume) selDeletedVolList.get(j);
					if (selDelVol == null)
						continue;
					String selDelVolName = selDelVol.getDeleteVolumeName();
					if (selDelVolName != null){
						if (selDelVolName.equalsIgnoreCase(deleteVolumeName)){
							isSelected = true;
							break;
						}
					}
				}
				// Written for every row, as the text true or false.
				XmlUtil.writeTag(NSS.getXMLTag("TAG_SELECTED"), String.valueOf(isSelected), XML);  //$NON-NLS-1$  
				XmlUtil.writeEndTag(NSS.getXMLTag("TAG_POOLDELETEDVOLLIST", xmlTagRes), XML); //$NON-NLS-1$
			}
		}
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes), XML); //$NON-NLS-1$
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), XML); //$NON-NLS-1$	
		return (XML.toString() );			
	}
	
	
	/**
	 * Builds the detail page. It lists each deleted volume's delete name paired with its
	 * purge-list name, plus the dates, state and last status of one chosen volume. The choice
	 * comes from the request parameter, else the session's remembered deleted volume; when neither
	 * names one, the first listed volume is chosen. Unlike buildMainPageXML, this does not cache
	 * the list in the session.
	 */
	public String buildDeletedVolumesXML(HttpServletRequest req,
			NSSStorageMain manager,	NSSServer server ){
		StringBuffer client_response = new StringBuffer( );
		if (nssSession == null) {
			String errorMessage = NSS.getString(nssSession, "noNSSSessionError"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)); //$NON-NLS-1$
		}
		String poolName = nssSession.getPoolName();	
		if (manager == null) {
			String errorMessage = NSS.getString(nssSession, "noManagerError"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)); //$NON-NLS-1$
		}
		if (server == null) {
			String errorMessage = NSS.getString(nssSession, "noServerError"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)); //$NON-NLS-1$
		}
		if (poolName == null || poolName.length() == 0) {
			String errorMessage = NSS.getString(nssSession, "noPoolError"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)); //$NON-NLS-1$
		}			
		String serverName = nssSession.getServer();
		// Get the details for the selected volume			
		String deletedVolume = req.getParameter(NSS.getXMLTag("TAG_NSSDELVOLUMENAME", xmlTagRes)); //$NON-NLS-1$
		// A request value wins over the session value. Only a null or empty parameter falls back
		// to the session.
		if (deletedVolume == null || deletedVolume.length() == 0){
			deletedVolume = nssSession.getDeletedVolume();
		}	
		// Reset before getDeletedVolumesOrigNameList, which sets it only on a pick. If nothing is
		// picked it stays null and the detail section is skipped.
		selDeletedVol = null;				
		ArrayList deletedVolList = null;
		try {
			deletedVolList = getDeletedVolumesOrigNameList(manager, server, poolName, deletedVolume);
		} catch (NSSClientException e) {
			String errStr = Utils.getErrorString(nssSession, e.getErrorCode());			
			String errorMessage = MessageFormat.format(NSS.getString(nssSession, "poolDeletedVolumesError"), //$NON-NLS-1$
					new Object[] { poolName, errStr });
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)); //$NON-NLS-1$
		} catch (NSSException e) {
			String errStr = Utils.getErrorString(nssSession, e.getErrorCode());			
			String errorMessage = MessageFormat.format(NSS.getString(nssSession, "poolDeletedVolumesError"), //$NON-NLS-1$
					new Object[] { poolName, errStr });
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)); //$NON-NLS-1$
		}					

		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), client_response); //$NON-NLS-1$
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes), client_response); //$NON-NLS-1$
		
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSERVERNAME", xmlTagRes), serverName, client_response); //$NON-NLS-1$		
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes), poolName, client_response); //$NON-NLS-1$

		// The list-select value is echoed back unchanged, or as "0" when the request has none.
		String listSelect = req.getParameter(NSS.getXMLTag("TAG_NSSLISTSELECT", xmlTagRes)); //$NON-NLS-1$
		if (listSelect == null || listSelect.length() == 0)
			listSelect = "0"; //$NON-NLS-1$
		
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSLISTSELECT", xmlTagRes), listSelect, client_response);	 //$NON-NLS-1$
		// Each entry is split at the first occurrence of the separator string. The part before it
		// is the delete name, and the part after starts one character past the separator's start.
		// With a one-character separator S, the entry "DATA" S "V1" gives name DATA and volume V1.
		for (int i = 0; i < deletedVolList.size(); i++){
			String deleteVolName = (String) deletedVolList.get(i);
			int separatorPos = deleteVolName.indexOf(NSS.getString(nssSession, "separator")); //$NON-NLS-1$
			String deletedVolumeName = deleteVolName.substring(separatorPos +1);
			String deleteName = deleteVolName.substring(0,  separatorPos);
			// Entries whose delete-name part is empty are left out of the list.
			if (deleteName.length() > 0) {
				XmlUtil.writeStartTag(NSS.getXMLTag("TAG_POOLDELETEDVOLLIST", xmlTagRes), client_response); //$NON-NLS-1$
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), deleteName, client_response); //$NON-NLS-1$
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_DELETEDVOLUMENAME"), deletedVolumeName, client_response); //$NON-NLS-1$
				XmlUtil.writeEndTag(NSS.getXMLTag("TAG_POOLDELETEDVOLLIST", xmlTagRes), client_response); //$NON-NLS-1$
			}
		}

		// Build the page showing the details of the volume that is selected		
		String delVolStr = null;
		// Details are shown only when getDeletedVolumesOrigNameList picked a volume.
		if (selDeletedVol != null){
			try {
				// An NSSException here is swallowed and leaves delVolStr null. That skips the
				// details, but the selected-name tag below is still written.
				delVolStr = selDeletedVol.getDeleteVolumeName(server, manager);
			} catch (NSSClientException e) {
				return Utils.displayMessage(nssSession, e.getErrorCode(), "error", //$NON-NLS-1$
						NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
			} catch (NSSException e) {
			}
			// Written from the session, which getDeletedVolumesOrigNameList set to the picked
			// volume's purge-list name.
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSDELVOLUMENAME", xmlTagRes), nssSession.getDeletedVolume(), client_response); //$NON-NLS-1$
			if (delVolStr != null && delVolStr.length() != 0){
				String volResStr = null;
				try {
					// On NSSException the pool list is fetched again and each volume is tried in
					// order until one yields details. Each try replaces selDeletedVol and the
					// session's deleted volume, so after a full failure both point at the last
					// volume tried.
					volResStr = buildVolumeDetailsXML(server, manager);					
				} catch (NSSClientException e) {
					return Utils.displayMessage(nssSession, e.getErrorCode(), "error", //$NON-NLS-1$
							NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
				} catch (NSSException e) {
					// Try each deleted volume of the pool until the details can be read
					NSSPoolProperties poolProp = null;
					try {
						// A client error while refetching returns error XML. An NSSException
						// leaves poolProp null, and the page is finished without details.
						poolProp = manager.getPoolDetails(server, poolName, NSS.getXMLTag("TAG_DELETEDVOLUMEINFO")); //$NON-NLS-1$
					} catch (NSSClientException e1) {
						return Utils.displayMessage(nssSession, e1.getErrorCode(), "error",  //$NON-NLS-1$
								NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes));  //$NON-NLS-1$
					} catch (NSSException e1) {
					}
					if (poolProp != null) {
						Vector vlist = poolProp.getPurgeVolList();
						for (int k = 0; k < vlist.size(); k++) {
							String purgedVolName = (String) vlist.elementAt(k);
							selDeletedVol = new NSSLogicalVolume(nssSession, purgedVolName);
							nssSession.setDeletedVolume(purgedVolName);			
							try {
								volResStr = buildVolumeDetailsXML(server, manager);
							} catch (NSSClientException e1) {
							    return Utils.displayMessage(nssSession, e1.getErrorCode(), "error", //$NON-NLS-1$
							    NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes));  //$NON-NLS-1$
							} catch (NSSException e1) {
								// continue moves on to the next volume after a server-side
								// failure, while the break below stops at the first success.
								continue;
							}
							break;						
						}
					}
				}
				// When there are no details, because every try failed or the result was empty, the
				// session's remembered deleted volume is cleared. The next call falls back to that
				// value when its request names no volume.
				if (volResStr != null && volResStr.length() > 0){
					client_response.append(volResStr);					
				} else {
					nssSession.clearDeletedVolume();
				}
			}	
		}		
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes), client_response); //$NON-NLS-1$
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), client_response); //$NON-NLS-1$
		return (client_response.toString() );			
	}		
	
	/**
	 * Reads the delete date, purge date, state and last status of selDeletedVol from the server
	 * and writes them as CDATA tags. A client exception passes through unchanged. Any other
	 * NSSException is replaced by a new one with code 30280, which buildDeletedVolumesXML takes as
	 * the cue to try other volumes. With selDeletedVol null, the three tags are written empty and
	 * no status tag follows.
	 */
	private String buildVolumeDetailsXML(NSSServer server, NSSStorageMain manager) throws NSSClientException, NSSException  {
		StringBuffer xmlBuffer = new StringBuffer();
		StringBuffer volDeleteTimeStr = new StringBuffer();
		StringBuffer volPurgeTimeStr = new StringBuffer();
		StringBuffer volDeleteStateStr = new StringBuffer();
		// Zero means no status to report. It is also the value kept when selDeletedVol is null.
		int lastStatus = 0;
		if (selDeletedVol != null) {
			try {				
				// If a later call in this block throws, nothing from the earlier calls is written,
				// because the exception leaves the method before any tag is built.
				volDeleteTimeStr.append(selDeletedVol.getDeleteVolDeleteDate(server, manager));			
				volPurgeTimeStr.append(selDeletedVol.getDeleteVolPurgeDate(server, manager));
				volDeleteStateStr.append(selDeletedVol.getDeleteVolState(server, manager));
				lastStatus = selDeletedVol.getDeleteVolLastStatus(server, manager);
			} catch (NSSClientException e) {
				throw e;
			} catch (NSSException e) {
				throw new NSSException(30280);
			}
			
		}
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_DELETEDTIME"), volDeleteTimeStr.toString(), xmlBuffer); //$NON-NLS-1$
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SCHEDULEDPURGETIME"), volPurgeTimeStr.toString(), xmlBuffer); //$NON-NLS-1$
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_DELETESTATE"), volDeleteStateStr.toString(), xmlBuffer); //$NON-NLS-1$
		
		// Status text precedence: a non-zero last status becomes its error string. Otherwise a
		// state equal, ignoring case, to "Purging Paused" adds volPausePurgeInfo, and
		// "Auto-purging Paused" adds volPauseSalvageInfo. Any other state adds nothing.
		StringBuffer lastStatusStr = new StringBuffer();
		// Add the last status and the condition if applicable
		if (lastStatus != 0)
			lastStatusStr.append(Utils.getErrorString(nssSession, lastStatus));
		else if (volDeleteStateStr.toString().equalsIgnoreCase("Purging Paused")){ //$NON-NLS-1$
			String warnMsg = NSS.getString(nssSession, "volPausePurgeInfo");  //$NON-NLS-1$
			lastStatusStr.append(warnMsg);					
		} else if (volDeleteStateStr.toString().equalsIgnoreCase("Auto-purging Paused")){ //$NON-NLS-1$
			String warnMsg = NSS.getString(nssSession, "volPauseSalvageInfo");  //$NON-NLS-1$
			lastStatusStr.append(warnMsg);						
		}
		// The status tag is left out when no text was produced, e.g. status 0 with a state other
		// than the two paused ones.
		if (lastStatusStr.length() > 0)
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_LASTSTATUS"), lastStatusStr.toString(), xmlBuffer);	 //$NON-NLS-1$

		return xmlBuffer.toString();		
	}
		
	/**
	 * Builds the salvage-name prompt for the one volume the request selects. It records the
	 * request's selection in the session, requires exactly one entry, then writes the pool name
	 * and that volume's delete-volume name under TAG_NSSORIGINALVOLNAME. Zero selected gives
	 * noDeletedVolumeError; two or more give salvageSelectionError.
	 */
	public String buildSalvageNameXML(HttpServletRequest req, NSSStorageMain manager, NSSServer server ){

		StringBuffer client_response = new StringBuffer( );
		if (manager == null) {
			String errorMessage = NSS.getString(nssSession, "noManagerError"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)); //$NON-NLS-1$
		}
		String poolName = nssSession.getPoolName();	
		if (poolName == null || poolName.length() == 0) {
			String errorMessage = NSS.getString(nssSession, "noPoolError"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)); //$NON-NLS-1$
		}	
		// Storing the selection in the session here is what lets salvageVolume, which reads only
		// the session, act on this choice.
		nssSession.setSelectedDeletedVols(req);
		ArrayList selectedDelVolList = nssSession.getSelectedDeletedVols();
		if (selectedDelVolList == null || selectedDelVolList.size() < 1) {
			String errorMessage = NSS.getString(nssSession, "noDeletedVolumeError"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		} else if (selectedDelVolList.size() != 1) {
			String errorMessage = NSS.getString(nssSession, "salvageSelectionError"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		} else {	//	Only one volume selected, get the name
			NSSLogicalVolume selVol = (NSSLogicalVolume) selectedDelVolList.get(0);
			String selDelVolName = selVol.getDeleteVolumeName();			
			XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), client_response);     //$NON-NLS-1$
			XmlUtil.writeStartTag(NSS.getXMLTag("TAG_POOLSALVAGENAME", xmlTagRes), client_response); //$NON-NLS-1$
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes), poolName, client_response); //$NON-NLS-1$
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSORIGINALVOLNAME", xmlTagRes), selDelVolName, client_response); //$NON-NLS-1$
			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_POOLSALVAGENAME", xmlTagRes), client_response); //$NON-NLS-1$
			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), client_response); //$NON-NLS-1$				
		}
		return (client_response.toString() );			
	}
	
	
	/**
	 * Returns one NSSLogicalVolume per name in the pool's purge list, each with its deleted-volume
	 * properties loaded from the server. The catch blocks rethrow unchanged, so a failed pool
	 * query reaches the caller. For a single volume, a client exception aborts the whole list,
	 * while an NSSException keeps the entry with whatever values the volume holds.
	 */
	private ArrayList getDeletedVolumesList(NSSStorageMain manager, NSSServer server, String poolName) throws NSSClientException, NSSException {
		NSSPoolProperties pInfo = null;
		try {
			pInfo = manager.getPoolDetails(server, poolName, NSS.getXMLTag("TAG_DELETEDVOLUMEINFO")); //$NON-NLS-1$
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}
		//	Build the NSSLogicalVolume list
		Vector vlist = pInfo.getPurgeVolList();
		ArrayList volList = new ArrayList();
		for (int i = 0; i < vlist.size(); i++) {
			String purgedVolName = (String) vlist.elementAt(i);
			
			NSSLogicalVolume volume = new NSSLogicalVolume(nssSession, purgedVolName);
			try {
				// buildMainPageXML and the comparators read these volumes only through no-argument
				// getters, so this call is the one server read made for them on that path.
				volume.getDeletedLogicalVolProperties(server, manager);
			} catch (NSSClientException e) {
				throw e;
			} catch (NSSException e) {
				//	Add the entry anyway
			}
			volList.add(volume);
		}
		return volList;
	}
	
	/**
	 * Returns strings joining each volume's delete name, the separator and its purge-list name,
	 * and as a side effect picks selDeletedVol and the session's deleted volume. With no
	 * delVolName the first entry is picked; otherwise the entry whose purge-list name equals
	 * delVolName, ignoring case, is picked. For list [A, B, C] and delVolName "b", B is picked.
	 * Entries whose name fetch raises NSSException are skipped, while a client exception aborts.
	 */
	private ArrayList getDeletedVolumesOrigNameList(NSSStorageMain manager, NSSServer server, String poolName, String delVolName) throws NSSClientException, NSSException {
		NSSPoolProperties pInfo = null;
		try {
			pInfo = manager.getPoolDetails(server, poolName, NSS.getXMLTag("TAG_DELETEDVOLUMEINFO")); //$NON-NLS-1$
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}
		//	Build the list of "original name, separator, NSS name" entries
		Vector vlist = pInfo.getPurgeVolList();
		ArrayList volList = new ArrayList();
		for (int i = 0; i < vlist.size(); i++) {
			String purgedVolName = (String) vlist.elementAt(i);			
			NSSLogicalVolume volume = new NSSLogicalVolume(nssSession, purgedVolName);
			String deletedVolName = null;
			try {
				deletedVolName = volume.getDeleteVolumeName(server, manager);
				// This format is parsed back by buildDeletedVolumesXML, which splits each entry at
				// the first separator.
				String delStr = deletedVolName + NSS.getString(nssSession, "separator") + purgedVolName; //$NON-NLS-1$
				volList.add(delStr);
				if (delVolName == null || delVolName.length() == 0){
					// This tests the loop index, so if the first entry's name fetch fails, no
					// later entry becomes the default pick.
					if (i == 0){
						selDeletedVol = volume;
						nssSession.setDeletedVolume(purgedVolName);
					}	
				}
				// An exact match overrides any earlier pick. When several names match, the last
				// one wins.
				if (delVolName != null && purgedVolName.equalsIgnoreCase(delVolName)) {
					selDeletedVol = volume;
					nssSession.setDeletedVolume(purgedVolName);
				}
			} catch (NSSClientException e) {
				throw e;
			} catch (NSSException e) {
				//	Skip this entry
			}
		}		
		return volList;
	}
	
	/**
	 * Looks up the purge-list volume whose delete-volume name equals delVolume, ignoring case, and
	 * stops at the first match. Returns an empty string when none match. A volume whose name fetch
	 * raises NSSException is passed over, while a client exception aborts the search.
	 */
	private String getDeletedVolumesNSSName(NSSStorageMain manager, NSSServer server, String poolName, String delVolume) throws NSSClientException, NSSException {
		StringBuffer deletedVolName = new StringBuffer();
		ArrayList pVolList = null;
		try {
			pVolList = getDeletedVolumeNamesList(manager, server, poolName);
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}
		//	Find the NSS name of the volume with the given original name
		for (int i = 0; i < pVolList.size(); i++) {
			NSSLogicalVolume volume = (NSSLogicalVolume) pVolList.get(i);
			String DVolume = null;
			try {
				DVolume = volume.getDeleteVolumeName(server, manager);
			} catch (NSSClientException e) {
				throw e;
			} catch (NSSException e) {
			}
			if (DVolume != null && DVolume.equalsIgnoreCase(delVolume)) {
				deletedVolName.append(volume.getVolumeName());
				break;
			}
		}		
		return deletedVolName.toString();		
	}
	
	/**
	 * Wraps each purge-list name in an NSSLogicalVolume without loading any properties, so the
	 * pool query is the only server call made.
	 */
	private ArrayList getDeletedVolumeNamesList(NSSStorageMain manager, NSSServer server, String poolName) throws NSSClientException, NSSException {
		NSSPoolProperties pInfo = null;
		try {
			pInfo = manager.getPoolDetails(server, poolName, NSS.getXMLTag("TAG_DELETEDVOLUMEINFO")); //$NON-NLS-1$
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}
		Vector vlist = pInfo.getPurgeVolList();
		ArrayList volPropList = new ArrayList();
		for (int i = 0; i < vlist.size(); i++) {
			String purgedVolName = (String) vlist.elementAt(i);
			NSSLogicalVolume volume = new NSSLogicalVolume(nssSession, purgedVolName);
			volPropList.add(volume);
		}	
		return volPropList;
	}
	
	/**
	 * Sends a purge request for each volume the request selects. The server comes from the
	 * session's SelectServer, and the list cached by buildMainPageXML must be present. Each
	 * selected volume is matched to a cached one by volume name, ignoring case, and
	 * LogicalVolumeDeleteAction is sent with action code 4. A selected volume with no cached match
	 * is passed over without an error. Failures are collected and shown together, and the
	 * selection is cleared only when none failed.
	 */
	public String purgeVolumes(HttpServletRequest req, NSSStorageMain manager ) {
		SelectServer selectServer = nssSession.getSelectServer();
		NSSServer server = null;
		if (selectServer == null) {
			String errorMessage = NSS.getString(nssSession, "noServerError"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		}   
		try {
			// Both exception types become error XML built from the error code alone.
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		}		
		String poolName = nssSession.getPoolName();	
		if (poolName == null || poolName.length() == 0) {
			String errorMessage = NSS.getString(nssSession, "noPoolError"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)); //$NON-NLS-1$
		}	
		// Without the cached list nothing can be matched, so volNoDeletedVolsPurge is returned
		// before the selection is even read.
		ArrayList deletedVolumes = nssSession.getDeletedVolumes();
		if (deletedVolumes == null || deletedVolumes.size() < 1) {
			String errorMessage = NSS.getString(nssSession, "volNoDeletedVolsPurge"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		}	
		// The selection is taken from the request and stored in the session, then read back. An
		// empty selection gives the same message as an empty cached list.
		nssSession.setSelectedDeletedVols(req);
		ArrayList selectedDelVolList = nssSession.getSelectedDeletedVols();
		if (selectedDelVolList == null || selectedDelVolList.size() < 1) {
			String errorMessage = NSS.getString(nssSession, "volNoDeletedVolsPurge"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		}	
		ArrayList errArray = new ArrayList();		
		int delVolSize = deletedVolumes.size();
		// The outer loop runs over the selected volumes and the inner one over the cached list.
		// The break after a successful send stops the scan for that selection.
		for (int i = 0; i< selectedDelVolList.size(); i++){
			NSSLogicalVolume selDeletedVol =  (NSSLogicalVolume) selectedDelVolList.get(i);
			String selVolName = selDeletedVol.getVolumeName();
			String selDelVolName = selDeletedVol.getDeleteVolumeName();
			for (int j=0; j<delVolSize; j++){
				NSSLogicalVolume dVolProp =  (NSSLogicalVolume) deletedVolumes.get(j);
				String dVolName = dVolProp.getVolumeName();
				if(selVolName.equalsIgnoreCase(dVolName)){	
					try{	
						manager.buildServerMessage.LogicalVolumeDeleteAction(server, dVolName, 4);
						break;
					} catch (NSSClientException e) {
						// Error messages name the volume by its delete-volume name as {0}, with
						// the server's error text as {1}.
						String errStr = Utils.getErrorString(nssSession, e.getErrorCode());			
						String errorMessage = MessageFormat.format(NSS.getString(nssSession, "purgeNSSVolumeErr"), //$NON-NLS-1$
								new Object[] { selDelVolName, errStr });
						errArray.add(errorMessage);
					} catch (NSSException e) {
						String errStr = Utils.getErrorString(nssSession, e.getErrorCode());			
						String errorMessage = MessageFormat.format(NSS.getString(nssSession, "purgeNSSVolumeErr"), //$NON-NLS-1$
								new Object[] { selDelVolName, errStr });
						errArray.add(errorMessage);
					}
				}				
			}	
		}	
		// Any failure keeps the selection in the session for the next page build.
		if (errArray.size() > 0){
			return Utils.displayMessage("error", errArray, NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		} else {
			nssSession.clearSelectedDeletedVols();
			return (Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), //$NON-NLS-1$
					NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes))); //$NON-NLS-1$
		}              
	}
	
	
	/**
	 * Salvages the single selected deleted volume under the name given in the request. Unlike the
	 * other actions, it reads the selection already in the session, e.g. as stored by
	 * buildSalvageNameXML, and needs no cached volume list. It sends SalvageDeletedVolume with the
	 * volume name, the requested name and the pool. On success it clears both the selection and
	 * the cached list, so purge, pause and unpause refuse to run until buildMainPageXML caches a
	 * new list.
	 */
	public String salvageVolume(HttpServletRequest req, NSSStorageMain manager	) {
		SelectServer selectServer = nssSession.getSelectServer();
		NSSServer server = null;
		if (selectServer == null) {
			String errorMessage = NSS.getString(nssSession, "noServerError"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		}   
		try {
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		}		
		String poolName = nssSession.getPoolName();	
		if (poolName == null || poolName.length() == 0) {
			String errorMessage = NSS.getString(nssSession, "noPoolError"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)); //$NON-NLS-1$
		}	
		ArrayList selectedDelVolList = nssSession.getSelectedDeletedVols();
		if (selectedDelVolList == null || selectedDelVolList.size() < 1) {
			String errorMessage = NSS.getString(nssSession, "noDeletedVolumeError"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		} else if (selectedDelVolList.size() != 1) {
			String errorMessage = NSS.getString(nssSession, "salvageSelectionError"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		} else {	//	Only one volume selected, get the name
			NSSLogicalVolume selVol = (NSSLogicalVolume) selectedDelVolList.get(0);
			String selDelVolName = selVol.getVolumeName();
			// Passed on as given. The error messages below also name the volume by this value.
			String origVolName = req.getParameter(NSS.getXMLTag("TAG_NSSORIGINALVOLNAME", xmlTagRes)); //$NON-NLS-1$
			try{	
				manager.buildServerMessage.SalvageDeletedVolume(server, selDelVolName, origVolName, poolName);
			} catch (NSSClientException e) {
				String errStr = Utils.getErrorString(nssSession, e.getErrorCode());			
				String errorMessage = MessageFormat.format(NSS.getString(nssSession, "salvageNSSVolumeErr"), //$NON-NLS-1$
						new Object[] { origVolName, errStr });
				return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
			} catch (NSSException e) {
				String errStr = Utils.getErrorString(nssSession, e.getErrorCode());			
				String errorMessage = MessageFormat.format(NSS.getString(nssSession, "salvageNSSVolumeErr"), //$NON-NLS-1$
						new Object[] { origVolName, errStr });
				return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
			}			
			nssSession.clearSelectedDeletedVols();
			nssSession.clearDeletedVolumes();
			return (Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), //$NON-NLS-1$
					NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes))); //$NON-NLS-1$
		}                    	
	}

	/**
	 * Follows the same flow as purgeVolumes: cached-list check, request selection, name match
	 * ignoring case and collected errors. It sends LogicalVolumeDeleteAction with action code 2
	 * and reports failures with pausePurgeNSSVolumeErr.
	 */
	public String pauseDeletedVolume(HttpServletRequest req, NSSStorageMain manager) {
		SelectServer selectServer = nssSession.getSelectServer();
		NSSServer server = null;
		if (selectServer == null) {
			String errorMessage = NSS.getString(nssSession, "noServerError"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		}   
		try {
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		}		
		String poolName = nssSession.getPoolName();	
		if (poolName == null || poolName.length() == 0) {
			String errorMessage = NSS.getString(nssSession, "noPoolError"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)); //$NON-NLS-1$
		}	
		ArrayList deletedVolumes = nssSession.getDeletedVolumes();
		if (deletedVolumes == null || deletedVolumes.size() < 1) {
			String errorMessage = NSS.getString(nssSession, "volNoDeletedVolsPurge"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		}	
		nssSession.setSelectedDeletedVols(req);
		ArrayList selectedDelVolList = nssSession.getSelectedDeletedVols();
		if (selectedDelVolList == null || selectedDelVolList.size() < 1) {
			String errorMessage = NSS.getString(nssSession, "volNoDeletedVolsPurge"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		}	
		ArrayList errArray = new ArrayList();		
		int delVolSize = deletedVolumes.size();
		for (int i = 0; i< selectedDelVolList.size(); i++){
			NSSLogicalVolume selDeletedVol =  (NSSLogicalVolume) selectedDelVolList.get(i);
			String selVolName = selDeletedVol.getVolumeName();
		    String selDelVolName = selDeletedVol.getDeleteVolumeName();
			for (int j=0; j<delVolSize; j++){
				NSSLogicalVolume dVolProp =  (NSSLogicalVolume) deletedVolumes.get(j);
				String dVolName = dVolProp.getVolumeName();
				if(selVolName.equalsIgnoreCase(dVolName)){	
					try{	
						manager.buildServerMessage.LogicalVolumeDeleteAction(server, dVolName, 2);
						break;
					} catch (NSSClientException e) {
						String errStr = Utils.getErrorString(nssSession, e.getErrorCode());			
						String errorMessage = MessageFormat.format(NSS.getString(nssSession, "pausePurgeNSSVolumeErr"), //$NON-NLS-1$
								new Object[] { selDelVolName, errStr });
						errArray.add(errorMessage);
					} catch (NSSException e) {
						String errStr = Utils.getErrorString(nssSession, e.getErrorCode());			
						String errorMessage = MessageFormat.format(NSS.getString(nssSession, "pausePurgeNSSVolumeErr"), //$NON-NLS-1$
								new Object[] { selDelVolName, errStr });
						errArray.add(errorMessage);
					}
				}				
			}	
		}	
		if (errArray.size() > 0){
			return Utils.displayMessage("error", errArray, NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		} else {
			nssSession.clearSelectedDeletedVols();
			return (Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), //$NON-NLS-1$
					NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes))); //$NON-NLS-1$
		}             
	}
		
	/**
	 * Follows the same flow as pauseDeletedVolume with action code 3 and unpausePurgeNSSVolumeErr,
	 * but the matching cached volume must also report canUnPauseDeletedVolume as true. A selected
	 * volume whose cached entry fails that test gets no request and no error. If nothing fails,
	 * the selection is cleared even when some volumes were skipped this way.
	 */
	public String unPauseDeletedVolume(HttpServletRequest req, NSSStorageMain manager ){

		SelectServer selectServer = nssSession.getSelectServer();
		NSSServer server = null;
		if (selectServer == null) {
			String errorMessage = NSS.getString(nssSession, "noServerError"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		}   
		try {
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		} catch (NSSException e) {
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		}		
		String poolName = nssSession.getPoolName();	
		if (poolName == null || poolName.length() == 0) {
			String errorMessage = NSS.getString(nssSession, "noPoolError"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)); //$NON-NLS-1$
		}	
		ArrayList deletedVolumes = nssSession.getDeletedVolumes();
		if (deletedVolumes == null || deletedVolumes.size() < 1) {
			String errorMessage = NSS.getString(nssSession, "volNoDeletedVolsPurge"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		}	
		nssSession.setSelectedDeletedVols(req);
		ArrayList selectedDelVolList = nssSession.getSelectedDeletedVols();
		if (selectedDelVolList == null || selectedDelVolList.size() < 1) {
			String errorMessage = NSS.getString(nssSession, "volNoDeletedVolsPurge"); //$NON-NLS-1$
			return Utils.displayMessage("error", errorMessage, NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		}	
		ArrayList errArray = new ArrayList();		
		int delVolSize = deletedVolumes.size();
		for (int i = 0; i< selectedDelVolList.size(); i++){
			NSSLogicalVolume selDeletedVol =  (NSSLogicalVolume) selectedDelVolList.get(i);
			String selVolName = selDeletedVol.getVolumeName();
			String selDelVolName = selDeletedVol.getDeleteVolumeName();
			for (int j=0; j<delVolSize; j++){
				NSSLogicalVolume dVolProp =  (NSSLogicalVolume) deletedVolumes.get(j);
				// Tested on the cached entry from the session list, not on the selected volume
				// object.
				boolean isPaused = dVolProp.canUnPauseDeletedVolume();
				String dVolName = dVolProp.getVolumeName();
				if ((isPaused) && (selVolName.equalsIgnoreCase(dVolName))){	
					try{	
						manager.buildServerMessage.LogicalVolumeDeleteAction(server, dVolName, 3);
						break;
					} catch (NSSClientException e) {
						String errStr = Utils.getErrorString(nssSession, e.getErrorCode());			
						String errorMessage = MessageFormat.format(NSS.getString(nssSession, "unpausePurgeNSSVolumeErr"), //$NON-NLS-1$
								new Object[] { selDelVolName, errStr });
						errArray.add(errorMessage);
					} catch (NSSException e) {
						String errStr = Utils.getErrorString(nssSession, e.getErrorCode());			
						String errorMessage = MessageFormat.format(NSS.getString(nssSession, "unpausePurgeNSSVolumeErr"), //$NON-NLS-1$
								new Object[] { selDelVolName, errStr });
						errArray.add(errorMessage);
					}
				}				
			}	
		}	
		if (errArray.size() > 0){
			return Utils.displayMessage("error", errArray, NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes)); //$NON-NLS-1$
		} else {
			nssSession.clearSelectedDeletedVols();
			return (Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), //$NON-NLS-1$
					NSS.getXMLTag("TAG_POOLDELETEDVOLUMES", xmlTagRes))); //$NON-NLS-1$
		}              
	}
	/**
	 * Returns the list as an array ordered by delete-volume name or by delete state. Null or empty
	 * input gives null, and a null or empty sortType means name order. Any other value except
	 * "name", ignoring case, e.g. "State" or "xyz", means state order. Arrays.sort on objects is
	 * stable, so volumes with equal keys keep their list order. A ClassCastException during
	 * sorting is caught, and the array is returned as it stands.
	 */
	private NSSLogicalVolume[] sortDeletedVolumes(ArrayList deletedVolumes, String sortType){
		if (deletedVolumes==null || deletedVolumes.size() <= 0)
			return null;
		
		if (sortType == null || sortType.length() <= 0)
			sortType = sortByName;

		NSSLogicalVolume[] volToBeSorted = (NSSLogicalVolume[]) deletedVolumes.toArray(new NSSLogicalVolume[0]);
		
		try {
			if (sortType.equalsIgnoreCase(sortByName)) {
				Arrays.sort(volToBeSorted, new NameComparator());
			} else {
				Arrays.sort(volToBeSorted, new StateComparator());
			}
		} catch (ClassCastException cce) {
		}
		return volToBeSorted;			
	}
	
	/**
	 * Orders volumes by delete-volume name, treating null as the empty string, so unnamed volumes
	 * sort first. String.compareTo is case-sensitive: "Apps" comes before "data" because 'A' (65)
	 * is below 'd' (100), but "Zeta" also comes before "apps" because 'Z' (90) is below 'a' (97).
	 * The result is reduced to -1, 0 or 1.
	 */
	class NameComparator implements Comparator {
		public int compare(Object ob1, Object ob2) {
			String key1 = ((NSSLogicalVolume)ob1).getDeleteVolumeName();
			String key2 = ((NSSLogicalVolume)ob2).getDeleteVolumeName();
			int comp = (key1 == null ? "" : key1).compareTo(key2 == null ? "" : key2); //$NON-NLS-1$ //$NON-NLS-2$

			int retval = 0;
			if (comp < 0) {
				retval = -1;
			} else if (comp > 0) {
				retval = 1;
			}
			return retval;
		}
		
		public boolean equals(Object ob) {
			return ob.equals(this);
		}
	}
	
	/**
	 * Orders volumes by their delete-state text, using the same case-sensitive String.compareTo
	 * and the same -1, 0 or 1 result as NameComparator.
	 */
	class StateComparator implements Comparator {
		public int compare(Object ob1, Object ob2) {
			String key1 = ((NSSLogicalVolume)ob1).getDeleteVolState();
			String key2 = ((NSSLogicalVolume)ob2).getDeleteVolState();
			int comp = key1.compareTo(key2);

			int retval = 0;
			if (comp < 0) {
				retval = -1;
			} else if (comp > 0) {
				retval = 1;
			} 
			return retval;
		}
		public boolean equals(Object ob) {
			return ob.equals(this);
		}
	}		
}
