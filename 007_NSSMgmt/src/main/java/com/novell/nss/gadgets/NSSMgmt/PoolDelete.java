package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSPoolProperties;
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
 * Deletes the pools chosen by the user and sets up the confirmation step. It keeps its work lists
 * in the NSSSession between screens.
 */
public class PoolDelete 
{
	private NSSSession nssSession;
	private static ResourceBundle xmlTagRes;
	
	public PoolDelete (NSSSession session)
	{
		// xmlTagRes is static, so every instance shares the bundle loaded by the latest
		// constructor.
		xmlTagRes = NSS.setUpGadgetResourceBundle();
		nssSession = session;
	}
	
	/**
	 * Delete pools selected.  Sys pools and pools with snapshots are reported as errors.  Pools reported
	 * as in use are saved in session and a warning is returned so the user can confirm.
	 * 
	 * @param request - HttpServletRequest
	 * @param server - NSSServer containing info needed to make calls to nss server to get pool
	 * @param main - NSSStorageMain 
	 * @param selectedPools - ArrayList of pool names gathered from user
	 * @param delVolumes - boolean passed in by user whether to delete volumes on pool(s)
	 * @return String containing xml response
	 */
	public String deleteSelectedPools(HttpServletRequest request, NSSServer server, NSSStorageMain main, ArrayList selectedPools, boolean delVolumes)
	{
		// Pools whose delete fails with code 20896 go here instead of into errorList. They are
		// offered back to the user for confirmation.
		ArrayList poolsInUse = new ArrayList();
		ArrayList errorList = new ArrayList();	// error message(s) to display
		NSSPoolProperties poolProperties = null;
		boolean poolSnapshots = false;
	
		for (int idx = 0; idx < selectedPools.size(); idx++)
		{
			// Names are compared ignoring case, so "SYS" or "Sys_Pool" is refused before any
			// server call.
			if ((((String)selectedPools.get(idx)).equalsIgnoreCase("sys")) ||
			     ((String)selectedPools.get(idx)).equalsIgnoreCase("sys_pool"))
			{
				errorList.add(NSS.getString(nssSession, "deleteSysPoolError"));
			}
			else
			{
				try
				{
					// Only attributes are requested. The snapshot flag decides whether the delete
					// is attempted.
					poolProperties = main.buildServerMessage.getPoolProperties(nssSession, server, (String)selectedPools.get(idx), NSS.getXMLTag("TAG_ATTRIBUTES"));
	
					if (poolProperties != null)
						poolSnapshots = poolProperties.getEnabledAttr("TAG_SNAPSHOT");
	
					if (poolSnapshots)
						errorList.add(NSS.getString(nssSession, "deletePoolSnapshotError"));
					else
						main.buildServerMessage.deletePool(server, (String)selectedPools.get(idx), delVolumes);
				}
				catch (NSSClientException cEx)
				{
					int errnum = cEx.getErrorCode();
					String errorStr = Utils.getErrorString(nssSession, errnum);
					errorList.add(MessageFormat.format(NSS.getString(nssSession, "poolDeleteNDSError"), (String)selectedPools.get(idx), errorStr));
					continue;
				}
				catch (NSSException nssEx)
				{
					int errnum = nssEx.getErrorCode();
					// 20896 is the only NSSException code that does not become an error message.
					if (errnum == 20896)
						poolsInUse.add((String)selectedPools.get(idx));
					else
					{
						String errorStr = Utils.getErrorString(nssSession, errnum);
						errorList.add(MessageFormat.format(NSS.getString(nssSession, "poolDeleteNDSError"), (String)selectedPools.get(idx), errorStr));
					}
				}
			}
		}
	
		// The pools-with-volumes list left by scanPoolsForVols is dropped after every run,
		// whatever the outcome.
		nssSession.clearPoolsWithVols();
	
		// A single error takes precedence: no in-use warning is shown and the selection is
		// cleared, although earlier pools in the list may already be deleted.
		if (errorList.size() > 0)
		{
			nssSession.clearSelectedPools();
			return Utils.displayMessage("error", errorList, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		}
	
		String errMsg = "";
		StringBuffer allPools = new StringBuffer();
	
		// put err msg(s) out telling the user the pools that are already in use
		if (poolsInUse.size() > 0)
		{
			// save list of in-use pools in session for next screen
			nssSession.setSelectedPools(poolsInUse);
	
			// With several pools, each name gets a trailing comma, e.g. "p1,p2,". A single pool is
			// passed by name alone.
			if (poolsInUse.size() > 1)
			{
				for (int idx = 0; idx < poolsInUse.size(); idx++)
					allPools.append(poolsInUse.get(idx) + ",");
	
				errMsg = MessageFormat.format(NSS.getString(nssSession, "DelPoolSharedErr1"), allPools);
			}
			else
				errMsg = MessageFormat.format(NSS.getString(nssSession, "DelPoolSharedErr1"), poolsInUse.get(0));
	
			// The selection saved above stays in the session so the delete and cleanup choices can
			// act on it.
			return Utils.displayMessage("warning", errMsg+NSS.getString(nssSession, "DelPoolSharedErr2"), 
						    NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes), new StringBuffer().append(NSS.getXMLTag("TAG_POOLDELETE", xmlTagRes)).toString(), new StringBuffer().append(NSS.getXMLTag("TAG_POOLCLEANUP", xmlTagRes)).toString());
		}
	
		// Pool name and selection are cleared only when every pool was deleted.
		nssSession.clearPoolName();
		nssSession.clearSelectedPools();
	
		// issue refresh
		return Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
	}
	
	/**
	 * Scans volume list to see if it is empty.  Any pool with volumes in the volume list will be added to the
	 * list of pools with volumes to display to the user.  Also will add list of selected pools to session for
	 * use on screens that need it.
	 * 
	 * @param request - HttpServletRequest containing the name value pairs of pools selected (Pools=name)
	 * @param server - NSSServer containing info needed to get pool
	 * @param main - NSSStorageMain
	 * @return String containing warning xml naming pools with volumes.  If no pools have volumes it is null
	 * @throws NSSClientException, NSSException
	 */
	public String scanPoolsForVols(HttpServletRequest request, NSSServer server, NSSStorageMain main) throws NSSClientException, NSSException
	{
		// With no "Pools" parameter getParameterValues returns null, and no pool is scanned.
		String[] poolsSelected = request.getParameterValues("Pools");
		NSSPoolProperties poolProperties = null;
		ArrayList poolsWithVols = new ArrayList();	// container for pools that have volumes. used for display
		ArrayList selectedPools = new ArrayList();	// container for pools selected by user
		String errMsg = null;
		StringBuffer allPools = new StringBuffer();
	
		// check if each pool selected has volumes on it.  any pool with volumes will be added to
		// session as list of pools with volumes
		for (int idx = 0; poolsSelected != null && idx < poolsSelected.length; idx++)
		{				
			try
			{
				// Only the volume list is requested. A pool counts as having volumes when that
				// list is non-empty.
				poolProperties = main.buildServerMessage.getPoolProperties(nssSession, server, poolsSelected[idx], NSS.getXMLTag("TAG_VOLUMES"));
			
				if (poolProperties.getVolList().size() != 0)
					poolsWithVols.add(poolsSelected[idx]);
			}
			catch (NSSClientException cEx)
			{
				// Any failure ends the scan before the session lists are replaced, so they keep
				// their earlier contents.
				throw cEx;
			}
			catch (NSSException nssEx)
			{
				throw nssEx;
			}
	
			// A pool is added only after its properties were read.
			selectedPools.add(poolsSelected[idx]);
		}
	
		if (poolsWithVols.size() > 0)
		{
	
			if (poolsWithVols.size() > 1)
			{
				for (int idx = 0; idx < poolsWithVols.size(); idx++)
					allPools.append(poolsWithVols.get(idx) + ",");
	
				errMsg = MessageFormat.format(NSS.getString(nssSession, "deletePoolWithVolWarn"), allPools);
			}
			else
				errMsg = MessageFormat.format(NSS.getString(nssSession, "deletePoolWithVolWarn"), poolsWithVols.get(0));
	
			errMsg = Utils.displayMessage("warning", errMsg, NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes), 
						      new StringBuffer().append(NSS.getXMLTag("TAG_POOLDELETE", xmlTagRes)).toString(), 
					      	      new StringBuffer().append(NSS.getXMLTag("TAG_POOLCLEANUP", xmlTagRes)).toString());
	
			// save pools with volumes in session
			nssSession.setPoolsWithVols(poolsWithVols);
		}

		// save all pools selected - both empty and those with vols
		nssSession.setSelectedPools(selectedPools);
	
		// Returns null when no selected pool has volumes.
		return errMsg;
	}

}
