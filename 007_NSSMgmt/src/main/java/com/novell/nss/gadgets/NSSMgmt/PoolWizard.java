package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSDeviceFree;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSPool;
import com.novell.nss.managelib.NSSPoolProperties;
import com.novell.nss.managelib.NSSSession;
import com.novell.nss.managelib.NSSStorageMain;
import com.novell.nss.managelib.Utils;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * Drives the pool create, rename and expand wizard pages. The pool being created and the device
 * free list live in the NSS session between steps. cleanup() is called on every server failure so
 * a later wizard starts from nothing.
 */
public class PoolWizard {

	private NSSSession nssSession = null;
	private static ResourceBundle xmlTagRes = null;
	private String lssType = "ZLSS";
	public static final String device = "device";
	public static final String deviceCheckbox = "deviceCheckbox";

	public PoolWizard(NSSSession nssSession) {
		// The tag bundle is static, so each new instance replaces it for every instance.
		this.xmlTagRes = NSS.setUpGadgetResourceBundle();
		this.nssSession = nssSession;
	}

	/**
	 * Builds the name step. On rename the name comes from session. For other actions it is read
	 * from the request only while no device list is in session. The pool name tag is empty until
	 * poolCreate exists.
	 */
	public String wizardNameXML(HttpServletRequest req) {
		StringBuffer pooln = new StringBuffer();
		String s, pool = new String();
		NSSPool poolCreate = nssSession.getPoolCreate();
		ArrayList poolsFreeSpace = nssSession.getPoolsFreeSpace();
		nssSession.setFromGadget(req);
		String fromGadget = nssSession.getFromGadget();
		
		// fall back to the pool main page if fromGadget is missing
		if (fromGadget == null || fromGadget.length() == 0) {
			fromGadget = NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes);
		}

		String nssAction = nssSession.getNSSAction();
		if (nssAction != null && nssAction.length() >= 1) { // make sure we have
															// either new,
															// rename or expand
															// nssAction.

			// Get pool entered, if not use the one found in nssSession (free
			// space)
			String newPoolName = null;
			if (nssAction.equalsIgnoreCase("rename")) {
				newPoolName = nssSession.getPoolName();
			} else if (poolsFreeSpace == null) {
				newPoolName = req.getParameter(NSS.getXMLTag("TAG_NSSPOOLNAME",
						xmlTagRes));
			}

			// In case we are on step two, poolCreate will contain pool name so
			// get it.
			if (poolCreate != null)
				pool = poolCreate.getPoolName();

			pooln.setLength(0);
			XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), pooln); // top
																						// nss tag
			XmlUtil.writeStartTag(NSS.getXMLTag("TAG_POOLWIZARDNAME", xmlTagRes), pooln);
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_POOLNAME", xmlTagRes),
					pool, pooln); // new pool name
									// (xls)

			// write the fromGadget information
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes),
							fromGadget, pooln);

			// Write the pool name to be renamed or to be expanded.
			if (newPoolName != null && newPoolName.length() != 0)
				XmlUtil.writeCDataTag(
						NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes),
						newPoolName, pooln);

			XmlUtil.writeTag(NSS.getXMLTag("TAG_NSSACTION", xmlTagRes),
					nssAction, pooln);

			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_POOLWIZARDNAME", xmlTagRes), pooln);
			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), pooln);
			s = pooln.toString();

		} else {
			// message about error of not having a valid NSSAction
			s = Utils.displayMessage("error",
					NSS.getString(nssSession, "noNSSActionError"), fromGadget,
					true, false, true);
		}
		return (s);
	}

	/**
	 * Validates first, so an invalid name throws and leaves the session unchanged. The stored name
	 * is the raw request value; only validation uppercases and trims it.
	 */
	public void createNewPool(HttpServletRequest req, NSSServer s,
			NSSStorageMain serv) throws NSSException {
		String pool = req.getParameter(NSS.getXMLTag("TAG_POOLNAME",
				xmlTagRes));
		// No need to check the return code, exception will be thrown if the
		// name
		// was not valid
		try {
			validatePoolName(pool, s, serv);
		} catch (NSSException e) {
			throw e;
		}

		// first time there is nothing in session so create object
		// other times it was read from session to be updated
		NSSPool poolCreate = nssSession.getPoolCreate();
		// The first call creates the pool with ZLSS and activation on. Later calls change only the
		// name, keeping the user's other choices.
		if (poolCreate == null) {
			poolCreate = new NSSPool(s, pool);
			poolCreate.setPoolLSSType(lssType);
			// by default we are trying to activate the pool after creation,
			// user has a way to change this on step 1.
			poolCreate.setActivateNow(true);
		}else{
			// if name was updated by user
			poolCreate.setPoolName(pool);
		}
		nssSession.setPoolCreate(poolCreate);
	}

	public void setPoolWizardName(HttpServletRequest req) {
		NSSPool poolCreate = nssSession.getPoolCreate();
		if (poolCreate != null) {
			String name = poolCreate.getPoolName();
			String volumeName = req.getParameter(NSS.getXMLTag(
					"TAG_POOLNAME", xmlTagRes));
			// The compare ignores case, and the name is stored in upper case. A missing parameter
			// keeps the current name.
			if (volumeName != null && !volumeName.equalsIgnoreCase(name)) {
				poolCreate.setPoolName(volumeName.toUpperCase());
				nssSession.setPoolCreate(poolCreate);
			}
		}
	}

	public void setUsedSize(HttpServletRequest req) {
		// used size has the checkbox if selected
		ArrayList poolsFreeSpace = nssSession.getPoolsFreeSpace();
		// With no device list in session, nothing is updated, including the activate and cluster
		// flags below.
		if (poolsFreeSpace == null) {
			return;
		}
		String os = nssSession.getOSType();
		String usedPoolSize;
		long totalSize = 0;
		for (int i = 0; i < poolsFreeSpace.size(); i++) {
			long actualSize = 0;
			NSSDeviceFree device = (NSSDeviceFree) poolsFreeSpace.get(i);
			try {
				if (!device.getMirrored()
						&& !(device.getRAID() && device.getShared())) {
					// size entered by the user for this device
					usedPoolSize = req
							.getParameter(os.equalsIgnoreCase("Linux") ? PoolWizard.device
									+ device.getID()
									: PoolWizard.device
											+ NSS.toHexString(nssSession,
													device.getID()));
					if (usedPoolSize != null) {
						actualSize = Long.parseLong(usedPoolSize);
					}
				} else {
					// mirrored or shared RAID device is used whole when checked
					String deviceCheckbox = req
							.getParameter(os.equalsIgnoreCase("Linux") ? PoolWizard.deviceCheckbox
									+ device.getID()
									: PoolWizard.deviceCheckbox
											+ NSS.toHexString(nssSession,
													device.getID()));
					if (deviceCheckbox != null) {
						actualSize = device.getSizeInMB();
					}
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// Runs for every device in the list. A device whose field or checkbox is missing from
			// the request is reset to 0, which means unselected.
			device.setUsedSizeInMB(actualSize);
		}

		NSSPool poolCreate = nssSession.getPoolCreate();
		if (poolCreate != null) {
			// activate now check box
			String activate = req.getParameter(NSS.getXMLTag("TAG_ACTIVATE"));
			if (activate != null && activate.length() != 0)
				poolCreate.setActivateNow(true);
			else
				poolCreate.setActivateNow(false);

			String clusterEnable = req.getParameter(NSS.getXMLTag(
					"TAG_ENABLECLUSTER", xmlTagRes));
			if (clusterEnable != null && clusterEnable.length() != 0)
				poolCreate.setClusterEnable(true);
			else
				poolCreate.setClusterEnable(false);

			nssSession.setPoolCreate(poolCreate);
		}
		// keep the devices used by the pool in session
		nssSession.setPoolsFreeSpace(poolsFreeSpace);
	}

	public String getServerFreeSpace(HttpServletRequest req, NSSServer s,
			NSSStorageMain svr) throws NSSClientException, NSSException {
		String xls = new String();
		ArrayList deviceFreeList = new ArrayList();
		long totalSize = 0;
		NSSDeviceFree deviceFree = null;

		String nssAction = nssSession.getNSSAction();

		// Needs a non-null NSSAction. Only an exact lowercase "new" reads the name from the
		// request; other actions use the pool selected in session.
		String poolName = nssAction.equals("new") ? req
				.getParameter(NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes))
				: nssSession.getPoolName();

		// we want to know if any device(s) are shared
		ArrayList sessionDeviceFreeList = nssSession.getPoolsFreeSpace();
		// We only do this section one time, if not done already
		if (sessionDeviceFreeList == null) {

			// get the free space of the server
			try {
				deviceFreeList = svr.getServerFreeSpace(s);
			} catch (NSSClientException ne) {
				// clean up PoolCreate
				cleanup(req);
				// then rethrow the excoption to be caught by portal
				throw ne;
			} catch (NSSException e) {
				// clear out poolCreate
				cleanup(req);
				// then rethrow the excoption to be caught by portal
				throw e;
			}
			if (nssAction.equalsIgnoreCase("new")) {
				try {
					// create new pool object
					createNewPool(req, s, svr);
				} catch (NSSException e) {
					// clear out poolCreate
					cleanup(req);
					throw e;
				}
				for (int i = 0; i < deviceFreeList.size(); i++) {
					deviceFree = (NSSDeviceFree) deviceFreeList.get(i);
					// resets to show used size of zero when the pool wizard page loads
					deviceFree.setUsedSizeInMB(0);
				}
				// keep only devices with at least 10 MB free
				ArrayList newDeviceFreeList = new ArrayList();
				for (int i = 0; i < deviceFreeList.size(); i++) {
					deviceFree = (NSSDeviceFree) deviceFreeList.get(i);
					if (deviceFree.getSizeInMB() >= 10) {
						deviceFree.setUsedSizeInMB(0);
						newDeviceFreeList.add(deviceFree);
					}
				}
				deviceFreeList = newDeviceFreeList;

				//check if there is a DeviceFree that is shared
				if (hasSharedDevice(deviceFreeList)) {
					// must use cluster and server ncp
					NSSPool poolCreate = nssSession.getPoolCreate();
					poolCreate.setClusterEnable(true);
					poolCreate.setClusterNCP(true);
					nssSession.setPoolCreate(poolCreate); // update object
				}
			} else { // Get pool properties to get pool's share state
				// PoolDetails is only needed when the NSSAction is not new
				NSSPoolProperties pool = null;
				try {
					pool = svr.getPoolDetails(s, poolName);
				} catch (NSSClientException ne) {
					// clean up PoolCreate
					cleanup(req);
					// then rethrow the excoption to be caught by portal
					throw ne;
				} catch (NSSException e) {
					// clear out poolCreate
					cleanup(req);
					// then rethrow the excoption to be caught by portal
					throw e;
				}
				// convert the total size to MB
				totalSize = pool.getTotalSize() / (1024 * 1024);
				// resize/rename
				ArrayList newDeviceFreeList = new ArrayList();
				// if there is the device is shared update column type
				if (hasSharedDevice(deviceFreeList)) {
					// if pool is shared, it can only select devices of same
					// share state as the pool
					boolean isPoolShared = false;
					if (pool.getPoolShareState().equals(
							NSS.getString(nssSession, "ShareState"))) {
						isPoolShared = true;
					}

					for (int i = 0; i < deviceFreeList.size(); i++) {
						deviceFree = (NSSDeviceFree) deviceFreeList.get(i);
						// If the pool comes back as shared, the device must
						// also be shared
						if (deviceFree.getShared() == isPoolShared)
							newDeviceFreeList.add(deviceFree);
					}

					deviceFreeList = newDeviceFreeList; // use new list with the
														// correct type to
														// create this page
				}
			}
		} // end of if (sessionDeviceFreeList) not null
		else {
			// we have been on this page before, re calculate total size
			deviceFreeList = sessionDeviceFreeList;
			for (int i = 0; i < deviceFreeList.size(); i++) {
				deviceFree = (NSSDeviceFree) deviceFreeList.get(i);
				totalSize = totalSize + deviceFree.getUsedSizeInMB();
			}
		}
		// The filtered list is what later steps read. Row numbers and used sizes refer to this
		// list, not the full server list.
		nssSession.setPoolsFreeSpace(deviceFreeList);
		xls = serverFreeSpaceXML(deviceFreeList, req, poolName, totalSize);

		return (xls);
	}

	/**
	 * Stops at the first shared device. An empty list gives false.
	 */
	public boolean hasSharedDevice(ArrayList deviceFreeList) {
		boolean hasSharedDevice = false;
		for (int i = 0; i < deviceFreeList.size(); i++) {
			// if any device is shared, the pool cannot be local
			if (((NSSDeviceFree) deviceFreeList.get(i)).getShared()) {
				// we use this so we know to ask the share pool questions
				// during a create action, all selected must be shared
				hasSharedDevice = true;
				break;
			}
		}// end of for loop
		return hasSharedDevice;
	}

	// returns "shared" or "local" for the first selected device, null if none is selected
	public String getEnabledValue(ArrayList deviceFreeList) {
		String enabledValue = null;
		for (int i = 0; i < deviceFreeList.size(); i++) {
			NSSDeviceFree deviceFree = (NSSDeviceFree) deviceFreeList.get(i);
			// a used size above zero means the device is selected
			if (deviceFree.getUsedSizeInMB() > 0) {
				if (deviceFree.getShared())
					enabledValue = "shared";
				else
					enabledValue = "local";
				break;
			}
		}// end of for loop
		return enabledValue;
	}// end of getEnabledValue
		// build the XML listing the free devices
	private String serverFreeSpaceXML(ArrayList deviceFreeList,
			HttpServletRequest req, String poolName, long totalSize) {
		StringBuffer xls = new StringBuffer();
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xls); // top
																		// nss
																		// tag
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_POOLFREESPACE", xmlTagRes), xls);

		String nssAction = nssSession.getNSSAction();
		if (nssAction != null && nssAction.length() >= 1) {
			XmlUtil.writeTag(NSS.getXMLTag("TAG_NSSACTION", xmlTagRes), nssAction,xls);

			// write os
			String os = nssSession.getOSType();
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSOS", xmlTagRes), os, xls);

			// Only the exact "resize" action shows the existing pool name from session and the
			// empty expand marker. Every other action echoes the name from the request.
			if (nssAction.equals("resize")) {
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes),
						poolName, xls);
				XmlUtil.writeStartTag(NSS.getXMLTag("TAG_EXPANDPOOL"), xls);
				XmlUtil.writeEndTag(NSS.getXMLTag("TAG_EXPANDPOOL"), xls);
			} else {
				String volumeName = req.getParameter(NSS.getXMLTag(
						"TAG_POOLNAME", xmlTagRes));
				XmlUtil.writeCDataTag(
						NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes),
						volumeName, xls);
			}

			// write the fromGadget information
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes),
							nssSession.getFromGadget(), xls);

			String enabledValue = null; //used to Disable device with different share state	
			boolean isPoolShared = false;			

			NSSPool poolCreate = nssSession.getPoolCreate();
			if (nssAction.equals("new")) {
				// If there is resource shared, check if logical
				if (hasSharedDevice(deviceFreeList)) {
					// The first selected device decides the share state. Devices with the other
					// state get TAG_DEVICEDISABLED below, so one pool never mixes shared and local
					// devices.
					enabledValue = getEnabledValue(deviceFreeList);
					if (enabledValue != null && enabledValue.equals("shared")) {
						isPoolShared = true;
						// 1st row is just <shared/>, used on step one to know if logical or physical
						xls.append("<");
						xls.append(NSS.getXMLTag("TAG_SHAREENABLED", xmlTagRes));
						xls.append("/>");
					}// end if value is equal to shared

					if (poolCreate != null
							&& poolCreate.getClusterEnable() == true)
						XmlUtil.writeCDataTag(
								NSS.getXMLTag("TAG_ENABLECLUSTER", xmlTagRes),
								NSS.getXMLTag("TAG_CHECKED", xmlTagRes), xls);
					XmlUtil.writeTag(NSS.getXMLTag("TAG_SHARED"), "", xls);
				} // end of if there is shared device
			} // end of if nssAction equal new

			for (int i = 0; i < deviceFreeList.size(); i++) {
				NSSDeviceFree device = (NSSDeviceFree) deviceFreeList.get(i);
				XmlUtil.writeStartTag(NSS.getXMLTag("TAG_DEVICESIMPLEINFO"), xls);

				// set the checkbox if already selected in creating the pool
				if (device.getUsedSizeInMB() > 0) {
					XmlUtil.writeCDataTag(
							NSS.getXMLTag("TAG_DEVICESELECTED", xmlTagRes),
							NSS.getXMLTag("TAG_CHECKED", xmlTagRes), xls);
				}

				XmlUtil.writeTag(
						NSS.getXMLTag("TAG_ROWNUMBER", xmlTagRes),
						String.valueOf(i + 1), xls);

				if (nssAction.equals("new")
						&& hasSharedDevice(deviceFreeList)) {
					// With nothing selected yet (enabledValue null), no device is disabled.
					if (enabledValue != null
							&& device.getShared() != isPoolShared) {//used to Disable device with different share state
						xls.append("<");
						xls.append(NSS.getXMLTag("TAG_DEVICEDISABLED",
								xmlTagRes));
						xls.append("/>");
					}// end of if pool share state match
					if (device.getShared()) {
						// used to know if device is shared or not
						xls.append("<");
						xls.append(NSS.getXMLTag("TAG_DEVICESHARED"));
						xls.append("/>");
					}
				}

				String id = os.equalsIgnoreCase("Linux") ? device.getID() : NSS.toHexString(nssSession, device.getID());
				if (id != null && id.length() > 0) {
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_OBJECTID"), id,	xls);
				}
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"),device.getName(), xls);
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SIZE"),	Long.toString(device.getSizeInMB()), xls);
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_USEDSIZE"),	Long.toString(device.getUsedSizeInMB()), xls);

				if (device.getMirrored()) {
					XmlUtil.writeStartTag(NSS.getXMLTag("TAG_MIRRORED"), xls);
					XmlUtil.writeEndTag(NSS.getXMLTag("TAG_MIRRORED"), xls);
				}

				if (device.getRAID()) {
					XmlUtil.writeStartTag(NSS.getXMLTag("TAG_RAID"), xls);
					XmlUtil.writeEndTag(NSS.getXMLTag("TAG_RAID"), xls);
				}

				XmlUtil.writeEndTag(NSS.getXMLTag("TAG_DEVICESIMPLEINFO"), xls);
			}

			// write back configuration to be able to see what was selected
			if (poolCreate != null && poolCreate.getActivateNow()) {
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_ACTIVATE"),
						NSS.getXMLTag("TAG_CHECKED", xmlTagRes), xls);
			}

			// pool size
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_POOLSIZE", xmlTagRes),
					Long.toString(totalSize), xls);

			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_POOLFREESPACE", xmlTagRes),
					xls); // end FreeSpace
			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xls); // end top tag
		} else {
			// message about error of not having a valid NSSAction
			xls = new StringBuffer(Utils.displayMessage("error",
					NSS.getString(nssSession, "noNSSActionError"),
					NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes), true, false,
					true));
		}
		return (xls.toString());
	}

	/**
	 * Needs a pool in session. Server defaults are fetched only when either virtual server name is
	 * still unset, so names the user entered are kept.
	 */
	public String clusterInfoXML(HttpServletRequest req,
                                    NSSServer s, NSSStorageMain svr) throws NSSClientException, NSSException {
		NSSPool poolCreate = nssSession.getPoolCreate();
		String virtServer = poolCreate.getClusterVirtualServer();
		String CIFSVirtServer = poolCreate.getClusterCIFSVirtualServer();

		if (virtServer == null || CIFSVirtServer == null) {
			try {
			    svr.buildServerMessage.getPoolDefaultVirtualServer(s, poolCreate);
			} catch (NSSClientException ne) {
				cleanup(req);
                throw ne;
			} catch (NSSException e) {
				// For this error code the session keeps poolCreate with ignoreShareState set, and
				// a warning is returned instead of an exception. The warning offers TAG_POOLCREATE
				// to go on or TAG_POOLCLEANUP to drop the wizard state. Every other NSSException
				// clears the session and is rethrown.
				if (e.getErrorCode() == 20896) {
					//this means that we need to create the pool with the shareState ON
					//set it here.
					poolCreate.setIgnoreShareState(true);
					
					//gets fromGadget information
					String fromGadget = nssSession.getFromGadget();
					// Coming from the volume wizard forces activation, so the new pool is usable
					// there. Any other origin is replaced by the pool main page as the warning's
					// target.
					if (fromGadget != null &&
							fromGadget.equals(NSS.getXMLTag("TAG_VOLUMEFREESPACE",xmlTagRes))) {
						//we came from the volume wizard.
						//need to call the activate.
						poolCreate.setActivateNow(true);
					} else {
						fromGadget = NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes);
					}
					
					nssSession.setPoolCreate(poolCreate);
					return (Utils.displayMessage("warning",
							NSS.getString(nssSession, "CreatePoolClusterWarning"),
							fromGadget,
							fromGadget,
							NSS.getXMLTag("TAG_POOLCREATE", xmlTagRes),
							fromGadget,
							NSS.getXMLTag("TAG_POOLCLEANUP", xmlTagRes),
							true, false, true));

				}//end of if display a warning for shared devices
				// clear out poolCreate
				cleanup(req);
				// then rethrow the exception to be caught by portal
				throw e;
			}
			virtServer     = poolCreate.getClusterVirtualServer();
			CIFSVirtServer = poolCreate.getClusterCIFSVirtualServer();
		}

		// need to parse IP into 4 pieces
		String IPField[] = new String[4];
        String clusterIP = poolCreate.getClusterIPAddress();
        	if (clusterIP != null) {
        				String tmpIPAddress = clusterIP;
        				int singleIP = 0;
        				for (int i = 0; i < 3; i++) {
        					singleIP = tmpIPAddress.indexOf('.');
        					if (singleIP != -1) { // means we got a least one
        						IPField[i] = tmpIPAddress.substring(0, singleIP);
        						tmpIPAddress = tmpIPAddress.substring(singleIP + 1);
        					}
        				}
        				IPField[3] = tmpIPAddress;
        	}

		StringBuffer xls = new StringBuffer();
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xls);
		// start of cluster info
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_POOLCLUSTERINFO", xmlTagRes), xls);

		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes),
						nssSession.getFromGadget(), xls);

        String pool = poolCreate.getPoolName();
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes),
                                            pool, xls); // new pool name (xls)

		// Null values are written as empty tags so the page still gets every field.
		if (virtServer != null)
			XmlUtil.writeCDataTag(
					NSS.getXMLTag("TAG_VIRTUALSERVERNAME", xmlTagRes),
					virtServer, xls);
		else {
			XmlUtil.writeStartTag(NSS.getXMLTag("TAG_VIRTUALSERVERNAME", xmlTagRes), xls);
			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_VIRTUALSERVERNAME", xmlTagRes), xls);
		}

		if (CIFSVirtServer != null)
			XmlUtil.writeCDataTag(
					NSS.getXMLTag("TAG_CIFSVIRTUALSERVERNAME", xmlTagRes),
					CIFSVirtServer, xls);
		else {
			XmlUtil.writeStartTag(NSS.getXMLTag("TAG_CIFSVIRTUALSERVERNAME", xmlTagRes), xls);
			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_CIFSVIRTUALSERVERNAME", xmlTagRes), xls);
		}

		if (IPField[0] != null)
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_IPFIELD1", xmlTagRes), IPField[0], xls);
		else {
			XmlUtil.writeStartTag(NSS.getXMLTag("TAG_IPFIELD1", xmlTagRes), xls);
			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_IPFIELD1", xmlTagRes), xls);
		}

		if (IPField[1] != null)
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_IPFIELD2", xmlTagRes), IPField[1], xls);
		else {
			XmlUtil.writeStartTag(NSS.getXMLTag("TAG_IPFIELD2", xmlTagRes), xls);
			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_IPFIELD2", xmlTagRes), xls);
		}

		if (IPField[2] != null)
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_IPFIELD3", xmlTagRes), IPField[2], xls);
		else {
			XmlUtil.writeStartTag(NSS.getXMLTag("TAG_IPFIELD3", xmlTagRes), xls);
			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_IPFIELD3", xmlTagRes), xls);
		}

		if (IPField[3] != null)
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_IPFIELD4", xmlTagRes), IPField[3], xls);
		else {
			XmlUtil.writeStartTag(NSS.getXMLTag("TAG_IPFIELD4", xmlTagRes), xls);
			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_IPFIELD4", xmlTagRes), xls);
		}

		if (poolCreate.getClusterNCP()) { // check if it is checked
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NCP", xmlTagRes),
					NSS.getXMLTag("TAG_CHECKED", xmlTagRes), xls);
		}
		if (poolCreate.getClusterCIFS()) { // check if it is checked
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_CIFS", xmlTagRes),
					NSS.getXMLTag("TAG_CHECKED", xmlTagRes), xls);
		}
		if (poolCreate.getClusterAFP()) { // check if it is checked
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_AFP", xmlTagRes),
					NSS.getXMLTag("TAG_CHECKED", xmlTagRes), xls);
		}
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_POOLCLUSTERINFO", xmlTagRes), xls); // end
																		// of
																		// cluster
																		// info
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xls);
		return (xls.toString());
	}

	/**
	 * Needs a pool in session. Cluster enable is always turned on here. The CIFS virtual server
	 * name is kept only when CIFS is checked, and is cleared otherwise.
	 */
	public void setClusterInfo(HttpServletRequest req) {

		boolean NCPSelect = false;
		boolean CIFSSelect = false;
		boolean AFPSelect = false;

		NSSPool poolCreate = nssSession.getPoolCreate();
		poolCreate.setClusterEnable(true);
		String VirtualServName = req.getParameter(NSS
				.getXMLTag("TAG_VIRTUALSERVERNAME"));
		String CIFSVirtualServName = req.getParameter(NSS
				.getXMLTag("TAG_CIFSVIRTUALSERVERNAME"));
		// Set NCP, CIFS and AFP enabled checkboxes
		if (req.getParameter(NSS.getXMLTag("TAG_NCP", xmlTagRes)) != null)
			NCPSelect = true;
		if (req.getParameter(NSS.getXMLTag("TAG_CIFS", xmlTagRes)) != null)
			CIFSSelect = true;
		if (req.getParameter(NSS.getXMLTag("TAG_AFP", xmlTagRes)) != null)
			AFPSelect = true;
		// get IP address entered
		String IPField0 = req
				.getParameter(NSS.getXMLTag("TAG_IPFIELD1", xmlTagRes));
		String IPField1 = req
				.getParameter(NSS.getXMLTag("TAG_IPFIELD2", xmlTagRes));
		String IPField2 = req
				.getParameter(NSS.getXMLTag("TAG_IPFIELD3", xmlTagRes));
		String IPField3 = req
				.getParameter(NSS.getXMLTag("TAG_IPFIELD4", xmlTagRes));

		poolCreate.setClusterVirtualServer(VirtualServName);
		// need to update object if we had a chance to change it
		if (CIFSSelect)
			poolCreate.setClusterCIFSVirtualServer(CIFSVirtualServName);
		else
			poolCreate.setClusterCIFSVirtualServer(null);
		// values to build IP inside object
		poolCreate.setClusterIPAddress(IPField0 + "." + IPField1 + "."
				+ IPField2 + "." + IPField3);
		poolCreate.setClusterCIFS(CIFSSelect);
		poolCreate.setClusterAFP(AFPSelect);
		poolCreate.setClusterNCP(NCPSelect);
		// save it in session so we can get it back at next step
		nssSession.setPoolCreate(poolCreate);
	}

	// creates the pool and builds the XML back
	public String performCreatePool(HttpServletRequest req, NSSServer s,
			NSSStorageMain svr) throws NSSClientException, NSSException {
		String CloseRefreshParentxml = new String();
		NSSPool poolCreate = nssSession.getPoolCreate();
		ArrayList deviceFreeList = nssSession.getPoolsFreeSpace();
		ArrayList selectDeviceFreeList = new ArrayList();

		// Without a pool or device list in session, nothing is created and the page returns to the
		// pool main page.
		if (poolCreate != null && deviceFreeList != null) {
			// send only those selected by user in storge gadget
			for (int i = 0; i < deviceFreeList.size(); i++) {
				NSSDeviceFree deviceFree = (NSSDeviceFree) deviceFreeList.get(i);
				// Only devices with a used size above zero are sent to createPool.
				if (deviceFree.getUsedSizeInBytes() > 0) {
					selectDeviceFreeList.add(deviceFree); // add to list of to
															// be created
				} // end if used size > 0 means selected
			} // end for loop to get selected

			try {
				// now create the pool
				svr.createPool(s, poolCreate,
						poolCreate.getIgnoreShareState(), selectDeviceFreeList);
			} catch (NSSClientException ne) {
				cleanup(req);
				// then rethrow the exception to be caught by portal
				throw ne;
			} catch (NSSException e) {
				// clear out poolCreate
				cleanup(req);
				// then rethrow the exception to be caught by portal
				throw e;
			}

			// empty the pool object and devices from session
			cleanup(req);

			// Gets fromGadget information
			String fromGadget = nssSession.getFromGadget();
			if (fromGadget != null && fromGadget.equals(
					NSS.getXMLTag("TAG_VOLUMEFREESPACE", xmlTagRes))) {
				// We came from the VolumeFreeSpace in the volume tab
				CloseRefreshParentxml = Utils.buildCloseRefreshParentXML(
								NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
								NSS.getXMLTag("TAG_VOLUMEFREESPACE", xmlTagRes), true);
			} else if (fromGadget != null && fromGadget.equals(
					NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes))) {
				// We came from the partition main page
				CloseRefreshParentxml = Utils.buildCloseRefreshParentXML(
						NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
						NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes));
			} else {
				// otherwise return to the pool main page
				nssSession.setPoolName(poolCreate.getPoolName());
				CloseRefreshParentxml = Utils.buildCloseRefreshParentXML(
								NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
								NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
			}
		} else {
			// nothing to create, we return to general pool page
			CloseRefreshParentxml = Utils.buildCloseRefreshParentXML(
							NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
							NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		}

		return (CloseRefreshParentxml);
	}

	// renames the pool and builds the XML back
	public String performRenamePool(HttpServletRequest req, NSSServer s,
			NSSStorageMain svr) throws NSSClientException, NSSException {
		String xls = new String();
		// The old name comes from the pool selected on the main page. Without one, error 30230 is
		// thrown.
		String pool = nssSession.getPoolName(); // get the name of pool
												// selected up from main page
		if (pool != null && pool.length() > 0) {
			String newpool = req.getParameter(NSS.getXMLTag("TAG_POOLNAME",
					xmlTagRes));
			// An empty new name returns an error message instead of throwing. The session is not
			// cleaned up on rename failures.
			if (newpool != null && newpool.length() > 0) {
				try {
					validatePoolName(newpool, s, svr);
					svr.buildServerMessage.renamePool(s, pool, newpool, false);
				} catch (NSSClientException ne) {
					throw ne; 
				} catch (NSSException e) {
					throw e; // then rethrow the exception to be caught by the
								// portal
				}
				// The session name is updated only after the server rename succeeds. It is
				// uppercased to match how names are validated.
				nssSession.setPoolName(newpool.toUpperCase()); // set name of
																// rename to be
																// used on the
																// next page
				xls = Utils.buildCloseRefreshParentXML(
						NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
						NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
			} else {
				// message about error of missing new pool name
				xls = Utils.displayMessage("error", NSS.getString(nssSession,
								"missingPoolRenamePoolErr"), NSS.getXMLTag(
								"TAG_POOLMAINPAGE", xmlTagRes), true, false, false);

			}
		} else {
			throw new NSSException(30230); // no pool name
																// passed on
		}
		return (xls);
	}

	// expands the pool with the selected devices and builds the XML back
	public String performExpandPool(HttpServletRequest req, NSSServer s,
			NSSStorageMain svr) throws NSSClientException, NSSException {
		String xls = new String();
		String pool = nssSession.getPoolName(); // name of pool we want to
												// expand
		ArrayList poolDeviceFreeList = nssSession.getPoolsFreeSpace();
		ArrayList selectedPoolDeviceFree = new ArrayList();
		// Needs a device list in session whenever a pool name is present. The session is cleaned
		// up on every path, success or failure.
		if (pool != null && pool.length() > 0) {
			// send only those selected by user in storge gadget
			for (int i = 0; i < poolDeviceFreeList.size(); i++) {
				NSSDeviceFree deviceFree = (NSSDeviceFree) poolDeviceFreeList
						.get(i);
				// Devices left at used size 0 are not part of the expansion.
				if (deviceFree.getUsedSizeInBytes() > 0) {
					selectedPoolDeviceFree.add(deviceFree);
				} // end if used size > 0 means selected

			}
			try {
				svr.buildServerMessage.changePoolSize(s, pool, selectedPoolDeviceFree);
			} catch (NSSClientException ne) {
				// clear out poolCreate
				cleanup(req);
				// then rethrow the excoption to be caught by portal
				throw ne;
			} catch (NSSException e) {
				// clear out poolCreate
				cleanup(req);
				// then rethrow the excoption to be caught by portal
				throw e;
			}

			xls = Utils.buildCloseRefreshParentXML(
					NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
			// empty the pool object and devices from session
			cleanup(req);
		} else {
			cleanup(req);
			throw new NSSException(30230); // no pool name
																// passed on
		}
		return (xls);
	}

	private void validatePoolName(String pool, NSSServer s, NSSStorageMain svr) throws NSSException {
		if (pool == null) {
			throw new NSSException(30230); // no pool name
																// passed on
		}
		// Uppercased and trimmed for the checks only. Callers pass the raw name on to the server.
		String poolName = pool.toUpperCase().trim();
		int nssrc = NSS.validNameSyntax(poolName);

		// Any result other than 30000 is thrown as the exception code.
		if (nssrc != 30000)
			throw new NSSException(nssrc);

		// Check on uniqueness of the pool name
		if (!NSS.isUniquePoolName(poolName, s, svr)) {
			throw new NSSException(30007);
		}
	} // end of validatePoolName

	/**
	 * Clears only the pool being created and the device list. fromGadget and the selected pool
	 * name stay in session.
	 */
	public void cleanup(HttpServletRequest req) {
		// clear the pool object and devices from session
		nssSession.clearPoolCreate();
		nssSession.clearPoolsFreeSpace();
	}
}
