/*
 * Re-registers each selected volume in NDS by looking up its current directory name, removing that
 * object, and adding it again with the pool name read from the server. A client error during the
 * lookup or the removal ends the whole request at once with an error page. Volumes handled before
 * that point keep their changes. Errors during the re-add are collected per volume and reported
 * together after the loop. The static tag bundle is loaded by the constructor.
 */
package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSLogicalVolume;
import com.novell.nss.managelib.NSSSession;
import com.novell.nss.managelib.NSSStorageMain;
import com.novell.nss.managelib.Utils;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class VolumeUpdateNDS {
	private static ResourceBundle xmlTagRes = null ;

	private NSSSession nssSession = null;

	/*
	 * constructor
	 */
	public VolumeUpdateNDS(NSSSession nssSession) {
		xmlTagRes = NSS.setUpGadgetResourceBundle() ;
		this.nssSession = nssSession;

	}

	/*
	 * update NDS for all selected volumes
	 */
	public String UpdateVolumeNDS(HttpServletRequest req, NSSServer server, NSSStorageMain nssStorage) {
		ArrayList errorList = new ArrayList();
		String errorMessage = null;
		String message = null;
		String volumeList[] = req.getParameterValues(NSS.getXMLTag("TAG_VOLUMES", xmlTagRes));
		String errorString = null;
		// When no volumes parameter is sent, volumeList is null, the loop does not run, and a
		// refresh page is returned.
		for (int i = 0; volumeList != null && i < volumeList.length; i++) {
			String volumeName = null;
			try {
				/*
				 * get the full NDS context of the current volume
				 */
				volumeName = nssStorage.buildServerMessage.getVolumeNameFromNDS(nssSession, server, volumeList[i]);
			} catch (NSSClientException e) {
				errorMessage = Utils.displayMessage(nssSession, e.getErrorCode(), "error",
						NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
				return (errorMessage);
			} catch (NSSException e) {
				/*
				 * Set volumeName to null and proceed adding the object to NDS.
				 */
				volumeName = null;
			}
			// Both stay empty when the lookup gave null or no separator was found, and then
			// addVolumeToNDS receives empty strings.
			String volCn = "";
			String volPath = "";
			if (volumeName != null) {
				// For a name of the form P + separator + C, volPath gets P and volCn gets C. Only
				// the first separator splits the name, so any later ones stay in volCn, and index
				// + 1 skips exactly one character.
				int index = volumeName.indexOf(NSS.getString(nssSession, "ldapSeparator"));
				if (index != -1) {
					volPath = volumeName.substring(0, index);
					volCn = volumeName.substring(index + 1);
				}
				
				try {
					if (volPath != null) {
						nssStorage.buildServerMessage.removeVolumeFromNDS(server, volPath, volCn);
					}
				} catch (NSSClientException e1) {
					errorMessage = Utils.displayMessage(nssSession, e1.getErrorCode(), "error",
							NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
					return (errorMessage);
				} catch (NSSException e1) {
					// ignored; the volume is added to NDS below
				}
			}

			try {
				// A fresh volume object is built for each name, and its properties are loaded from
				// the server before the pool name is asked for.
				NSSLogicalVolume nssVolume = new NSSLogicalVolume(nssSession, volumeList[i]);
				nssVolume.getLogicalVolProperties(server, nssStorage);
				
				/*
				 * add the updated volume to NDS
				 */
				nssStorage.buildServerMessage.addVolumeToNDS(server, volPath, volCn,
						volumeList[i], nssVolume.getPoolName(server, nssStorage), null);
			} catch (NSSClientException e) {
				errorString = Utils.getErrorString(nssSession, e.getErrorCode());
				errorList.add(MessageFormat.format(NSS.getString(nssSession, "volumeUpdateNDSError"), 
						volumeList[i], errorString));
			} catch (NSSException e) {
				errorString = Utils.getErrorString(nssSession, e.getErrorCode());
				errorList.add(MessageFormat.format(NSS.getString(nssSession, "volumeUpdateNDSError"), 
						volumeList[i], errorString));
			}
		}
		// Any early return has already left the method, so errorMessage is set here only from
		// failed re-adds.
		if (errorList.size() > 0) {
			errorMessage = Utils.displayMessage("error", errorList, NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
		}

		if (errorMessage != null) {
			message = errorMessage;
		} else {
			message = Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
					NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
		}
		return message;
	}

}
