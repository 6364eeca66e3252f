/*
 * Deletes the NSS volumes picked on a web page and builds the XML reply for the volume main page.
 * A caller gets the names from the request with getSelectedVolumeList, may test them with
 * hasSelectedSysVol, then passes the list to deleteSelectedVolume. That method skips "sys", tries
 * each delete, and gathers localized errors. It then clears the session's volume selection and
 * returns either an error page or a refresh page. The static tag bundle is loaded by each
 * constructor, so every instance method needs an instance built first.
 */
package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSSession;
import com.novell.nss.managelib.NSSStorageMain;
import com.novell.nss.managelib.Utils;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class VolumeDelete {
	/**
	 * Shared by all instances and reloaded by every constructor call; the XML tag lookups below
	 * read it.
	 */
	private static ResourceBundle xmlTagRes = null ;

	private NSSSession nssSession = null;

	/*
	 * constructor
	 */
	public VolumeDelete (NSSSession nssSession) {
		xmlTagRes = NSS.setUpGadgetResourceBundle() ;
		this.nssSession = nssSession;

	}

	/*
	 * Delete the selected NSS volume
	 */
	public String deleteSelectedVolume(HttpServletRequest req, NSSServer server, NSSStorageMain nssStorage, ArrayList volumeList) {
		String message = null;
		String errorString = null;
		ArrayList errorList = new ArrayList(); 
		for (int i = 0; i < volumeList.size(); i++) {
			// The match ignores case, so "SYS" or "Sys" is also refused without any server call,
			// and the loop goes on with the other names.
			if ((((String) volumeList.get(i)).equalsIgnoreCase("sys"))) {
				errorList.add(NSS.getString(nssSession, "deleteSysVolumeError"));
			} else {
				try {
					// An NSSClientException is recorded at once, while an NSSException leads to
					// one more attempt with the last argument true.
					nssStorage.buildServerMessage.deleteVolume(server, (String) volumeList.get(i), false);
				} catch (NSSClientException e) {
					errorString = Utils.getErrorString(nssSession, e.getErrorCode());
					// The volume name and the decoded error text are the two format arguments of
					// the localized message.
					errorList.add(MessageFormat.format(NSS.getString(nssSession, "volumeDeleteError"), 
							(String) volumeList.get(i), errorString));
				} catch (NSSException e) {
					try {
						nssStorage.buildServerMessage.deleteVolume(server, (String) volumeList.get(i), true);
					} catch (NSSClientException e1) {
						errorString = Utils.getErrorString(nssSession, e1.getErrorCode());
						errorList.add(MessageFormat.format(NSS.getString(nssSession, "volumeDeleteError"), 
								(String) volumeList.get(i), errorString));
					} catch (NSSException e1) {
						errorString = Utils.getErrorString(nssSession, e1.getErrorCode());
						errorList.add(MessageFormat.format(NSS.getString(nssSession, "volumeDeleteError"), 
								(String) volumeList.get(i), errorString));
					}
				}
			}
		}
		
		/*
		 * clear any volumes on screen. 
		 */
		nssSession.clearVolumeName();
		// The session selection is cleared whether or not any delete failed.
		nssSession.clearSelectedVolumes();
		
		// A single failure among several volumes gives the error page listing every failure, while
		// volumes that were deleted stay deleted.
		if (errorList.size() > 0) {
			message = Utils.displayMessage("error", errorList, NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
		} else {
			message = Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
					NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
		}
		return message;
		
	}
	
	/*
	 * get selected volumes from web page
	 */
	public ArrayList getSelectedVolumeList(HttpServletRequest req) {
		// getParameterValues returns null when the parameter is absent; the loop guard then yields
		// an empty list.
		String volumeList[] = req.getParameterValues(NSS.getXMLTag("TAG_VOLUMES", xmlTagRes));
		ArrayList newVolumeList = new ArrayList();
		
		for (int i = 0; volumeList != null && i < volumeList.length; i++) {
			newVolumeList.add(volumeList[i]);
		}
		
		return (newVolumeList);
	}

	/*
	 * check for any selected sys volume
	 */
	public boolean hasSelectedSysVol(ArrayList volumeList) {
		boolean sysVolume = false;
		
		// The loop does not stop at the first match; the result is the same either way.
		for (int i = 0; i < volumeList.size(); i++) {
			if (((String) volumeList.get(i)).equalsIgnoreCase("sys")) {
				sysVolume = true;
			}
		}
		return (sysVolume);

	}
}
