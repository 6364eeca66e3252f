/*
 * Deletes a batch of CIFS shares on the session's server and returns the XML page that follows.
 * deleteSelectedShares calls the manager once for each name and keeps going after a failure. Each
 * failure adds one formatted message to a list. After the loop it clears the session's share name
 * and selection, then returns either an error page built from the list or an XML that refreshes
 * the parent page. getSelectedShareList supplies the names when they come from the request.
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

public class CIFSDelete {
	private NSSSession nssSession = null;
	/**
	 * Static, so every new instance (of this or of CIFSMgmt) reassigns the bundle that all
	 * instances read.
	 */
	private static ResourceBundle xmlTagRes = null;

	public CIFSDelete(NSSSession session) {
		xmlTagRes = NSS.setUpGadgetResourceBundle();
		nssSession = session;
	}

	/**
	 * Every element of selectedShares must be a String, because each is cast. An empty list skips
	 * the loop and yields the refresh XML. For example, with three names where only the second
	 * fails, all three deletes are attempted and the error page shows one message.
	 */
	public String deleteSelectedShares(HttpServletRequest request,
			NSSServer nss, NSSStorageMain manager, ArrayList selectedShares) {
		ArrayList errorList = new ArrayList();
		int listSize = selectedShares.size();
		for ( int i = 0; i < listSize; i++  ) 
		{
			try {
				manager.buildServerMessageCIFS.deleteShare(nss, nssSession.getServer(), (String)selectedShares.get(i));
			} catch (NSSClientException e) {
				int tmpErr = e.getErrorCode();
				String tmpStr = null;
				tmpStr = Utils.getErrorString(nssSession, tmpErr);
				// The message template receives the share name as its first argument and the
				// localized error text as its second.
				errorList.add(MessageFormat.format(NSS.getString(nssSession, "cifsDeleteError"), (String)selectedShares.get(i), tmpStr));
			} catch (NSSException e) {
				int tmpErr = e.getErrorCode();
				String tmpStr = null;
				tmpStr = Utils.getErrorString(nssSession, tmpErr);
				errorList.add(MessageFormat.format(NSS.getString(nssSession, "cifsDeleteError"), (String)selectedShares.get(i), tmpStr));
			}
		}
		// Runs whether or not any delete failed, so the next request never reuses this selection.
		nssSession.clearShareName();
		nssSession.clearSelectedShares();
		if(errorList.size()>0)
			return Utils.displayError(errorList,
					NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes), false);
		else
			return Utils.buildRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
					NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes));
	}

	public ArrayList getSelectedShareList(HttpServletRequest request) {
		String[] shareArray = request
				.getParameterValues(NSS.getXMLTag("TAG_SHARES", xmlTagRes)); 
		// getParameterValues returns null when the parameter is absent; that case yields an empty
		// list instead of an exception.
		int len = (shareArray == null) ? 0 : shareArray.length;

		ArrayList shareList = new ArrayList();

		for (int i = 0; i < len; i++) {
			shareList.add(shareArray[i]);
		}
		return shareList;
	}
}
