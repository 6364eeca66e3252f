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

/**
 * Activates or deactivates NSS pools and returns the XML for the resulting page. Pools waiting on
 * a shared-pool confirmation are kept on the session between requests.
 */
public class PoolChangeState {
	private NSSSession nssSession;
	private static ResourceBundle xmlTagRes = null;

	public PoolChangeState(NSSSession nssSession)
	{
		xmlTagRes = NSS.setUpGadgetResourceBundle();
		this.nssSession = nssSession;
	}

	/**
	 * This method activates/deactivates pools on an NSS server
	 * and returns an XML String that can be used to generate 
	 * according DHTML in the NSSM proxy.
	 * @param request  supplies the selected pools and the requested
	 *        state when no pools are stored on the session.
	 * @param nssManager A Manager Lib object that will be 
	 *        be used for commands to the connected NSS server.
	 * @param server the NSS server the pools are on
	 * @return An XML String which has been formatted for the NSSM
	 * to create DHTML
	 */

	public String PoolChangeStateXML(HttpServletRequest request,
			                         NSSStorageMain nssManager,
			                         NSSServer server)
	{
		StringBuffer XML = new StringBuffer();
		// Pools already on the session mean the user is confirming the shared-pool warning. They
		// are activated again with the prompt bypassed, and the requested state is not read.
		ArrayList poolNames = nssSession.getSelectedPools();
		if (poolNames == null || poolNames.size() == 0) {
			poolNames = new ArrayList();
			// On a first request the pool names and the target state come from the form.
			String[] dataSelected = request.getParameterValues("Pools");
			for (int i = 0; dataSelected != null && i < dataSelected.length; i++) {
				poolNames.add(dataSelected[i]);
			}
			String str = request.getParameter(NSS.getXMLTag("TAG_NSSPOOLSTATE", xmlTagRes));
			// Any state value other than the activate tag leads to deactivation.
			if (str.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLACTIVATE", xmlTagRes))) {
				XML.append(activatePools(request, server, nssManager, poolNames, false));
			} else {
				XML.append(deactivatePools(request, server, nssManager, poolNames));
			}
		} else {
			XML.append(activatePools(request, server, nssManager, poolNames, true));
		}

		return XML.toString();
	}
	
	/*
	 * Called to activate a set of pools
	 * @param poolNames is an ArrayList of the names of the pools to activate
	 */
	public String activatePools(HttpServletRequest request, NSSServer server, NSSStorageMain nssManager, ArrayList poolNames, boolean byPassSharedPoolPrompt) {
		ArrayList errors = new ArrayList();
		ArrayList sharedPool = new ArrayList();
		// Every pool is tried. Failures are collected instead of stopping the loop.
		for (int i = 0; i < poolNames.size(); i++) {
			try {
				nssManager.buildServerMessage.changePoolState(server, (String)poolNames.get(i), "Active".toLowerCase(), byPassSharedPoolPrompt);
			} catch (NSSClientException nssCe) {
				String error = Utils.getErrorString(nssSession, nssCe.getErrorCode());
				String poolName = (String)poolNames.get(i);
				String errorStr = MessageFormat.format(NSS.getString(nssSession, "poolChangeStateError"), poolName, error);
				errors.add(errorStr);
			} catch (NSSException nssE) {
				int error = nssE.getErrorCode();
				// these errors mean the pool is shared and needs confirmation before activating
				if (error == 20896 || error == 20833) {
					sharedPool.add(poolNames.get(i));
				} else {
					String error_str = Utils.getErrorString(nssSession, error);
					String poolName = (String)poolNames.get(i);
					String errorStr = MessageFormat.format(NSS.getString(nssSession, "poolChangeStateError"), poolName, error_str);
					errors.add(errorStr);
				}
			}
		}
		// Hard errors take priority: the session list is cleared, and pools that needed
		// confirmation are not prompted for.
		if (errors.size() > 0) {
			nssSession.clearSelectedPools();
			return Utils.displayMessage("error", errors, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		}
		if (sharedPool.size() > 0) {
			String displayMesg = null;
			// Stored so that the confirming request takes the bypass path in PoolChangeStateXML.
			nssSession.setSelectedPools(sharedPool);
			StringBuffer sb = new StringBuffer();
			if (sharedPool.size() > 1) {
				for (int i = 0; i < sharedPool.size(); i++) {
					// Pools A and B give "A,B," with a trailing comma.
					sb.append(sharedPool.get(i) + ",");
				}
				String mesg = MessageFormat.format(NSS.getString(nssSession, "ActivatePoolSharedErr1"), sb);
				displayMesg = mesg;
			} else {
				String mesg = MessageFormat.format(NSS.getString(nssSession, "ActivatePoolSharedErr1"), sharedPool.get(0));
				displayMesg = mesg;
			}
			
			String askActive = NSS.getString(nssSession, "ActivatePoolSharedErr2");
			displayMesg += askActive;
			return Utils.displayMessage("warning", displayMesg, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes), 
                     NSS.getXMLTag("TAG_POOLCHANGESTATE", xmlTagRes),
                     NSS.getXMLTag("TAG_POOLCLEANUP", xmlTagRes));
		}
		// Cleared on full success so the next request reads the form again.
		nssSession.clearSelectedPools();
		return Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
                                         NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
	}

	/*
	 * Called to deactivate a set of pools
	 * @param poolObjects is an ArrayList of the names of the pools to deactivate
	 */
	public String deactivatePools(HttpServletRequest request, NSSServer server, NSSStorageMain nssManager, ArrayList poolObjects) {
		ArrayList errors = new ArrayList();
		for (int i = 0; i < poolObjects.size(); i++) {
			try {
				// Deactivation never bypasses the shared-pool prompt and never touches the
				// session's pool list.
				nssManager.buildServerMessage.changePoolState(server, (String)poolObjects.get(i), "Deactive".toLowerCase(), false);
			} catch (NSSClientException nssCe) {
				String error = Utils.getErrorString(nssSession, nssCe.getErrorCode());
				String poolName = (String)poolObjects.get(i);
				String errorStr = MessageFormat.format(NSS.getString(nssSession, "poolChangeStateError"), poolName, error);
				errors.add(errorStr);
			} catch (NSSException nssE) {
				int error = nssE.getErrorCode();
				String error_str = Utils.getErrorString(nssSession, error);
				String poolName = (String)poolObjects.get(i);
				String errorStr = MessageFormat.format(NSS.getString(nssSession, "poolChangeStateError"), poolName, error_str);
				errors.add(errorStr);
			}
		}
		if (errors.size() > 0)
			return Utils.displayMessage("error", errors, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		
		return Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
                                         NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
	}
}
