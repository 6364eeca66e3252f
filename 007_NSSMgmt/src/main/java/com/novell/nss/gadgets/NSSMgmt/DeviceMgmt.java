/*
 * Builds the XML pages for a device management gadget: the device list and the details of one
 * device on the selected server, the cluster-share toggle, device initialization, and the
 * multipath, default-path and registry actions. Each public build method takes the session's
 * SelectServer, gets its NSSStorageMain manager and NSSServer, sends requests through
 * manager.buildServerMessage, and returns a page, a refresh page or a message page built by Utils.
 * State shared between requests lives in the NSSSession: the selected server, the OS type, the
 * current device name, the selected devices, the last action and the pending share state. Changing
 * the share state can take two requests: the first may return a warning page and store what is
 * pending, and a continue request reads it back, applies it and clears it through cleanup.
 */
package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.Breadcrumb;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSDiskDrive;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSSegment;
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
 * One instance works for one NSSSession. The multipath helper and the two fixed breadcrumbs are
 * created on first use and then reused by later calls on the same instance.
 */
public class DeviceMgmt {
	
	private NSS nss;
	private NSSSession nssSession;
	/**
	 * Created by the first multipath method called on this instance and shared by the other
	 * multipath methods.
	 */
	private DeviceMultiPath deviceMultiPath= null;
	/**
	 * Built once by createBreadcrumbs, so its label text is taken from the session strings at
	 * first use only.
	 */
	private Breadcrumb	m_bcDeviceMgmt = null;
	private Breadcrumb	m_bcNSSMgmt = null;
	
	/**
	 * Static, so it is shared by every instance, and each constructor call loads it again.
	 */
	private static ResourceBundle xmlTagRes = null;
	
	public  DeviceMgmt (NSSSession session)
	{
		xmlTagRes = NSS.setUpGadgetResourceBundle();
		nss = new NSS(session);
		nssSession = session;
	}

	/**
	 * When the session's connect flag is "true", connects again first; it then lists every device
	 * on the server ("all") and renders the device page. Any failure ends the request with an
	 * error message page, and some failures also drop the stored server from the session.
	 */
	public String buildDeviceMainPageXML(HttpServletRequest request)
	{
		NSSServer nssServer = null;
		NSSStorageMain manager = null;
		String connect = nssSession.getConnect();
		SelectServer selectServer = nssSession.getSelectServer();
		if (connect != null && connect.equalsIgnoreCase("true"))
		{
			// Drops the manager of the old selection before the new connection replaces the
			// selection.
			if (selectServer != null)
				selectServer.clearManager();
			
			try {
				nssServer = connectToServer(request);
			} catch (NSSClientException e) {
				int errCode = e.getErrorCode();
				return Utils.displayMessage(nssSession, errCode, "error",
	        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));
			}
			catch (NSSException e) {
				int errCode = e.getErrorCode();
				return Utils.displayMessage(nssSession, errCode, "error",
	        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));
			}
			// connectToServer stores a new SelectServer in the session, so the local reference
			// taken above is out of date.
			selectServer =  nssSession.getSelectServer();
		}
		ArrayList deviceList = null;
		
		if (selectServer != null)
		{
			manager = selectServer.getManager();
			try {
				// When a connection was made above, nssServer already holds it. Otherwise the
				// server of the existing selection is used.
				if (nssServer == null)
					nssServer = selectServer.getServer();
				deviceList = manager.buildServerMessage.listServerDevices(nssSession, nssServer, "all");
			}
			catch (NSSClientException e) {
				int errCode = e.getErrorCode();
				// For these client error codes the stored server selection and server name are
				// cleared; for any other client error they are kept.
				if (errCode == 30502
						|| errCode == 30501 || errCode == 30511
						|| errCode == 30511)
				{
					nssSession.clearSelectServer();
					nssSession.clearServer();
				}
				return Utils.displayMessage(nssSession, errCode, "error",
	        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));
			}
			catch (NSSException e) {
				int errCode = e.getErrorCode();
				String osType = nssSession.getOSType();
				// For a server-side error, the stored server is cleared when the code is 13, when
				// the OS type is unknown, or when the OS is Linux.
				if (errCode == 13 || osType == null || 
						(osType != null && osType.equalsIgnoreCase("Linux")))
				{
					nssSession.clearSelectServer();
					nssSession.clearServer();
				}
				return Utils.displayMessage(nssSession, errCode, "error",
	        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));
			}
		}
		
		StringBuffer xmlBuf = new StringBuffer();
		// Builds the breadcrumbs before the page, from the nextState request parameter.
		createBreadcrumbs(request);
		
		// With no server selected, manager and deviceList stay null, and the page then has the
		// server header with no device list and no details.
		xmlBuf.append(buildDeviceMgmtXML(manager, nssServer, deviceList));
		return xmlBuf.toString();
	}
	/**
	 * Applies the share state posted by the form. modifyDevice returns a page when it needs a
	 * warning or finds errors, and null on success, in which case the device page is refreshed.
	 */
	public String buildDeviceUpdateShareXML(HttpServletRequest request)
	{
		String errMessage = modifyDevice(request, NSS.getXMLTag("TAG_DEVICEUPDATESHARE", xmlTagRes));
		if (errMessage != null)
			return errMessage;
		return Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
				NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));
	}
	/**
	 * Works like buildDeviceUpdateShareXML, but success refreshes the NSS main page. The tag
	 * passed in is stored as the last action if a warning is shown, and the continue step uses it
	 * to pick the same target.
	 */
	public String buildDeviceUpdateShareCloseXML(HttpServletRequest request)
	{
		String errMessage = modifyDevice(request, NSS.getXMLTag("TAG_DEVICEUPDATESHARECLOSE", xmlTagRes));
		if (errMessage != null)
			return errMessage;
		return Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
				NSS.getXMLTag("TAG_NSSMAINPAGE", xmlTagRes));
	}
	/**
	 * The null argument makes modifyDevice use the share state stored in the session by the
	 * earlier warning step instead of the form value.
	 */
	public String buildDeviceUpdateShareContinueXML(HttpServletRequest request)
	{
		String errMessage = modifyDevice(request, null);
		if (errMessage != null)
			return errMessage;
		String lastState = nssSession.getLastAction();
		StringBuffer xmlBuf = new StringBuffer();
		// Expects the warning step to have stored a last action; with none stored this call would
		// throw. The close tag sends the user to the NSS main page, and any other value goes to
		// the device page.
		if (lastState.equalsIgnoreCase(NSS.getXMLTag("TAG_DEVICEUPDATESHARECLOSE", xmlTagRes)))
			xmlBuf.append(Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_NSSMAINPAGE", xmlTagRes)));
		else
			xmlBuf.append(Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
				NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)));
		
		// Clears the pending action and share state only after the change has succeeded. The error
		// returns above leave them in place.
		cleanup(request);
		return xmlBuf.toString();
	}
	
	/**
	 * Writes the device page: server name, OS type, the sorted device list with its count, and
	 * then the details of the session's current device. When no device is chosen, the first sorted
	 * device is used. If the details fail on the server side, the other devices are tried in
	 * order.
	 */
	private String buildDeviceMgmtXML(NSSStorageMain manager, NSSServer nssServer,
			ArrayList deviceList)
	{
		String server = nssSession.getServer();
		String myDevice = nssSession.getDeviceName();
		
		StringBuffer xmlBuf = new StringBuffer();

		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlBuf);
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), xmlBuf);
		
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSERVERNAME", xmlTagRes), server,
					xmlBuf);

		String osType = nssSession.getOSType();
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSOS", xmlTagRes), osType, xmlBuf);

			
		// build select list for devices
		String sDevices[] = sortDevices(deviceList);
		// The count is the sorted array length, or 0 when the list is null.
		int count = 0;
		if (sDevices == null || sDevices.length == -1)
			count = 0;	//no devices
		else
			count = sDevices.length;

		if (sDevices != null)
		{
			// The count includes null or empty entries, which the loop below skips, so it can be
			// larger than the number of DEVICELIST elements written.
			XmlUtil.writeTag(NSS.getXMLTag("TAG_NSSLISTSELECT", xmlTagRes),
					Integer.toString(count), xmlBuf);

			String adjDevName = null;
			for (int i = 0; i < sDevices.length; i++) {

				String dev = sDevices[i];
				if (dev == null || dev.length() == 0) // check for null or empty string
					continue;
				else
				{
					// Linux devices are named by their device name. On other systems the page
					// carries NSS.toHexString of the id, and buildDeviceDetailsXML converts it
					// back with hexToDecimal.
					if (osType.equalsIgnoreCase("Linux"))
						adjDevName = dev;
					else
						adjDevName = NSS.toHexString(nssSession, dev);
				}
				
				XmlUtil.writeStartTag(NSS.getXMLTag("TAG_DEVICELIST", xmlTagRes), xmlBuf);
		
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), adjDevName, xmlBuf);
				
				XmlUtil.writeEndTag(NSS.getXMLTag("TAG_DEVICELIST", xmlTagRes), xmlBuf);
			} // end for
			
			// Defaults to the first sorted device, in the same form the list uses for this OS, and
			// stores it in the session so later requests act on it.
			if (myDevice == null || myDevice.length() == 0)
			{
				if (osType.equalsIgnoreCase("Linux"))
					myDevice = sDevices[0];
				else
					myDevice = NSS.toHexString(nssSession, sDevices[0]);
				nssSession.setDeviceName(myDevice);
				// Reads the name back so the local value matches what the session stored.
				myDevice = nssSession.getDeviceName();
			}
		}
		
		String devStr = null; 
		try {
			devStr = buildDeviceDetailsXML(manager, nssServer);
		}
		catch (NSSClientException e)
		{
			int errCode = e.getErrorCode();
			return Utils.displayMessage(nssSession, errCode, "error",
        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));
		}
		catch (NSSException e) {
			//try another device
			for (int i = 0; i < count; i++)
			{
				// Reads the current name on each pass, because a failed attempt leaves the session
				// on that candidate. Example with sorted devices A, B, C and A failing: i=0 skips
				// A, i=1 tries B, and if B also fails, i=2 tries C. When every attempt fails,
				// devStr stays null.
				String nextDevice = nssSession.getDeviceName();
				String adjDevName;
				if (osType.equalsIgnoreCase("Linux"))
					adjDevName = sDevices[i];
				else
					adjDevName = NSS.toHexString(nssSession, sDevices[i]);
				if (!nextDevice.equalsIgnoreCase(adjDevName))
				{
					nssSession.setDeviceName(adjDevName);
					try {
						devStr = buildDeviceDetailsXML(manager, nssServer);
						break;
					}
					catch (NSSClientException nssClntErr)
					{
						int errCode = nssClntErr.getErrorCode();
						// A client-side failure during a retry stops the page with an error
						// message instead of trying more devices.
						return Utils.displayMessage(nssSession, errCode, "error",
			        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));
					}
					catch (NSSException nsse) {
					 // keep
					}
				}
			}
		}
		// An empty result clears the stored device name, so the next render falls back to the
		// first device in the list.
		if (devStr != null && devStr.length() > 0)
			xmlBuf.append(devStr);
		else
			nssSession.clearDeviceName();
			
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), xmlBuf);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlBuf);
		
		return xmlBuf.toString();
	}
	
	/**
	 * Returns the detail elements for the session's current device, or an empty string when there
	 * is no device name, manager or server. A client exception from the info request passes
	 * through unchanged, and any other NSSException is replaced by one with a fixed code. A
	 * server-side failure of the pool request is ignored, and the pool elements are then left out.
	 */
	private String buildDeviceDetailsXML(NSSStorageMain manager, NSSServer nssServer)
	throws NSSClientException, NSSException
	{	
		NSSDiskDrive deviceInfo = null;
		StringBuffer xmlBuf = new StringBuffer();
		String osType = nssSession.getOSType();

		ArrayList poolNames = null;
		String deviceName = nssSession.getDeviceName();
		if (deviceName == null || manager == null || nssServer == null)
			return xmlBuf.toString();
		String name = null;
		if (osType.equalsIgnoreCase("Linux"))
			name = deviceName;
		else
		{
			// Non-Linux names are hex strings in the page; the long returned by NSS.hexToDecimal
			// is sent to the server as decimal digits.
			long hex = NSS.hexToDecimal(nssSession, deviceName);
			name = Long.toString(hex);
		}
		try {
			deviceInfo = manager.buildServerMessage.getDeviceInfo(nssSession, nssServer,
					name);
		}
		catch (NSSClientException e) {
			throw e;
		}
		catch (NSSException e) {
			 throw new NSSException(30280);
		}
	
		try {
		poolNames = manager.buildServerMessage.getDevicePools(nssServer, name);
		}
		catch (NSSClientException e) {
		 throw e;
		}
		catch (NSSException e) {
		 // keep
		}
		
		// With no info returned, none of the detail elements below are written.
		if (deviceInfo != null)
		{
			// write device details
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSDEVICENAME", xmlTagRes), deviceName,
					xmlBuf);
			
			// get all device details
			if (osType.equalsIgnoreCase("NetWare"))
			{
				String adapterName = deviceInfo.getDriveName();
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), adapterName, xmlBuf);
				
				String moduleID = deviceInfo.getVendorID();
				XmlUtil.writeCDataTag(
						NSS.getXMLTag("TAG_MODULEID", xmlTagRes), moduleID,
						xmlBuf);
	
				String adapterID = deviceInfo.getAdaptorNumber();
				XmlUtil.writeCDataTag(
						NSS.getXMLTag("TAG_ADAPTERID"), adapterID,
						xmlBuf);
	
				String driveNumber = deviceInfo.getDriveNumber();
				XmlUtil.writeCDataTag(
						NSS.getXMLTag("TAG_DRIVENUMBER", xmlTagRes), driveNumber,
						xmlBuf);
			}
			else if (osType.equalsIgnoreCase("Linux"))
			{
				String majorNum = deviceInfo.getMajorNumber();
				XmlUtil.writeTag(
						NSS.getXMLTag("TAG_MAJORNUMBER", xmlTagRes), majorNum,
						xmlBuf);
				
				String minorNum = deviceInfo.getMinorNumber();
				XmlUtil.writeTag(
						NSS.getXMLTag(
								"TAG_MINORNUMBER", xmlTagRes), minorNum,
						xmlBuf);
			}

			// Each boolean property goes out as "1" or "0".
			int shared = deviceInfo.getSharable() ? 1 : 0;
			XmlUtil.writeTag(NSS.getXMLTag(
							"TAG_SHARED"), Integer.toString(shared), xmlBuf);

			int hasDOS = deviceInfo.getHasDOS() ? 1 : 0;
			XmlUtil.writeTag(
					NSS.getXMLTag("TAG_HASDOS"), Integer.toString(hasDOS),
					xmlBuf);
			
			int isMultiPath = deviceInfo.getMultiPath() ? 1 : 0;
			XmlUtil.writeTag(
					NSS.getXMLTag("TAG_MULTIPATH"), Integer.toString(isMultiPath),
					xmlBuf);
				
			int isRaidDevice = deviceInfo.getIsRaidDevice() ? 1 : 0;
			XmlUtil.writeTag(
					NSS.getXMLTag("TAG_DEVICERAID"), Integer.toString(isRaidDevice),
					xmlBuf);
			
			int isMirroredDevice = deviceInfo.getIsMirrorDevice() ? 1 : 0;
			XmlUtil.writeTag(
					NSS.getXMLTag("TAG_DEVICEMIRROR"), Integer.toString(isMirroredDevice),
					xmlBuf);

			// Sizes are byte counts formatted by getSizeString with the localized byte unit.
			String capacity = nss.getSizeString(nssSession,
					Long.toString(deviceInfo.getDriveSize()), 
					NSS.getString(nssSession, "byteString"));
			XmlUtil.writeCDataTag(
					NSS.getXMLTag("TAG_CAPACITY"), capacity,
					xmlBuf);
			
			// A free size of -1 means unknown, and both used and free then show the StateUnknown
			// string. Otherwise used is size minus free: a size of 1000 with 400 free gives used
			// 600 and free 400.
			long temp = deviceInfo.getDriveFreeSpaceSize();
			
			String usedSpace = (temp != -1) ? 
					nss.getSizeString(nssSession,
						Long.toString(
						deviceInfo.getDriveSize() -
						deviceInfo.getDriveFreeSpaceSize()),
						NSS.getString(nssSession, "byteString")) :
                        NSS.getString(nssSession, "StateUnknown");
			XmlUtil.writeCDataTag(
					NSS.getXMLTag("TAG_USEDSIZE"), usedSpace,
					xmlBuf);

			String freeSpace = (temp != -1) ? 
					nss.getSizeString(nssSession,
							Long.toString(temp),
							NSS.getString(nssSession, "byteString")) :
		                NSS.getString(nssSession, "StateUnknown");
			XmlUtil.writeCDataTag(
					NSS.getXMLTag("TAG_FREESIZE"), freeSpace,
					xmlBuf);

			// build device pool and partition lists
			boolean hasSwap = false;
			boolean hasBoot = false;
			boolean hasMountPoint = false;
			boolean hasSys = false;
			String poolNms[] = sortPoolNames(poolNames);
			if (poolNms != null && poolNms.length > 0)
			{
				// The pool count comes from the unsorted list size, so it also counts empty names
				// that the loop below skips.
				long nPools = poolNames.size();
				XmlUtil.writeCDataTag(
						NSS.getXMLTag("TAG_DEVICEPOOLNUMBER", xmlTagRes),
						Long.toString(nPools), xmlBuf);
			
				String myName;
			    for (int i = 0; i < poolNms.length; i++) {
			    	myName = poolNms[i];
			    	
					if (myName == null || myName.length() == 0) // check for null or empty string
					{
						continue;
					}
					

					XmlUtil.writeCDataTag(
							NSS.getXMLTag("TAG_POOLNAME"), myName,
							xmlBuf);
					// A pool named sys or sys_pool, in any letter case, marks the device as
					// holding the system pool. Partitions can also set this flag below.
					if (((String)poolNames.get(i)).equalsIgnoreCase("sys") ||
						((String)poolNames.get(i)).equalsIgnoreCase("sys_pool"))
						hasSys = true;
			    }
				
			}
			// Partitions are sorted by display name. Those with an empty name are skipped both in
			// the output and in the flag checks.
			NSSSegment partitionList[] = sortPartitions(deviceInfo.getPartitionList());
			// write out partition names and determine has boot, swap etc status
			if (partitionList != null && partitionList.length > 0)
			{
				XmlUtil.writeStartTag(
						NSS.getXMLTag("TAG_PARTITIONS"), xmlBuf);
				
				
				String myName;
				NSSSegment myPartition;
			    for (int i = 0; i < partitionList.length; i++) {
			    	myPartition = partitionList[i];
			    	myName = myPartition.getDisplayName();

					if (myName == null || myName.length() == 0) // check for null or empty string
					{
						continue;
					}
					

					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_PARTITIONNAME"), myName,
							xmlBuf);
					
					// Each flag is OR-ed across partitions: once true it stays true and its getter
					// is not called again.
					if (!hasSwap)
						hasSwap = myPartition.getHasSwap();

					if (!hasBoot)
						hasBoot = myPartition.getHasBoot();

					if (!hasMountPoint)
						hasMountPoint = myPartition.getHasMountPoint();
					
					if (!hasSys)
						hasSys = myPartition.getHasSYS();

			    }
			    XmlUtil.writeEndTag(
						NSS.getXMLTag("TAG_PARTITIONS"), xmlBuf);
				
			}
			
			// Each partition flag goes out as "1" or "0" under its own tag, and a device without
			// partitions gets all zeros.
			int tSwap = hasBoot ? 1 : 0;
			XmlUtil.writeTag(
					NSS.getXMLTag("TAG_HASBOOT", xmlTagRes), Integer.toString(tSwap), xmlBuf);
			
			int tMount = hasMountPoint ? 1 : 0;	
			XmlUtil.writeTag(
					NSS.getXMLTag("TAG_HASMOUNTPOINT", xmlTagRes), Integer.toString(tMount), xmlBuf);

			int tBoot = hasSwap ? 1 : 0;
			XmlUtil.writeTag(
					NSS.getXMLTag("TAG_HASSWAP", xmlTagRes),
					Integer.toString(tBoot), xmlBuf);
			
			int tSys = hasSys ? 1 : 0;
			XmlUtil.writeTag(
					NSS.getXMLTag("TAG_HASSYS", xmlTagRes), Integer.toString(tSys),
					xmlBuf);
				
		} //device != null					

		return xmlBuf.toString();
	}
	
	/**
	 * Initializes each device named in the Devices parameters. A device is refused with a message
	 * when it is mirrored, has DOS, or holds a sys or sys_pool pool. Otherwise every pool on it is
	 * deleted and the device is then initialized. Failures while deleting or initializing are
	 * collected and the loop goes on, but a failure while reading a device's info or pools returns
	 * an error page at once, after earlier devices may already have been processed.
	 */
	public String buildDeviceInitializeXML(HttpServletRequest request)
	{
		
		SelectServer selectServer = nssSession.getSelectServer();
		NSSServer nssServer = null;
		
		if (selectServer == null)
		{
			return Utils.displayMessage(NSS.getString(nssSession, "noServerError"),
					"error", NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));
		}
		else
		{
			
			NSSStorageMain manager = selectServer.getManager();
			try {
				nssServer = selectServer.getServer();
			} catch (NSSClientException e) {
				int errCode = e.getErrorCode();
				return Utils.displayMessage(nssSession, errCode, "error",
	        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));			
			}
			catch (NSSException e) {
				int errCode = e.getErrorCode();
				return Utils.displayMessage(nssSession, errCode, "error",
	        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));			
			}
	
			String selectedDevices[] = request.getParameterValues("Devices");
			boolean hasSys = false;
			
			NSSDiskDrive deviceInfo = null;
			ArrayList poolNames = null;
			ArrayList errMessages = new ArrayList();
			String thePage = null;
			
			String osType = nssSession.getOSType();
			
			// Check to see which devices have been selected, then delete the associated pools
			if (selectedDevices != null)
			{
				for (int i = 0; i< selectedDevices.length; i++)
				{
					String selectedDevice = selectedDevices[i];
					// Empty form values are skipped without a message.
					if (selectedDevice == null || selectedDevice.length() < 1)
					{
						continue;
					}
					
					String name = null;
					if (osType.equalsIgnoreCase("Linux"))
						name = selectedDevice;
					else
					{
						long hex = NSS.hexToDecimal(nssSession, selectedDevice);
						name = Long.toString(hex);
					}
					
					try {
						deviceInfo = manager.buildServerMessage.getDeviceInfo(nssSession, nssServer, name);
						if (deviceInfo.getIsMirrorDevice())
						{
							errMessages.add(
									MessageFormat.format(NSS.getString(nssSession, "deviceInitializeMirroredError"), selectedDevice));
							continue;	
						}
						
						if (deviceInfo.getHasDOS())
						{
							errMessages.add(
									MessageFormat.format(NSS.getString(nssSession, "deviceInitializeDOSError"), selectedDevice));
							continue;	
						}
						
						if (deviceInfo.getHasDOS())
						{
							errMessages.add(
									MessageFormat.format(NSS.getString(nssSession, "deviceInitializeDOSError"), selectedDevice));
							continue;	
						}
						
						poolNames = manager.buildServerMessage.getDevicePools(nssServer, name);
					}
					catch (NSSClientException e) {
						int errCode = e.getErrorCode();
						return Utils.displayMessage(nssSession, errCode, "error",
			        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));			
					}
					catch (NSSException e) {
						 int errCode = e.getErrorCode();
						 return Utils.displayMessage(nssSession, errCode, "error",
				        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));			
					}
				
					// check for system
					hasSys = false;
					if (poolNames != null && poolNames.size() > 0)
					{
						for (int j = 0; j < poolNames.size(); j++)
						{
							if (((String)poolNames.get(j)).equalsIgnoreCase("sys") ||
								((String)poolNames.get(j)).equalsIgnoreCase("sys_pool"))
							{
								hasSys = true;
								break;
							}
						}
					}
					if (hasSys)
					{
						errMessages.add(
								MessageFormat.format(NSS.getString(nssSession, 
								"deviceInitializeSYSError"), 
										selectedDevices[i]));
						continue;
					}
					
					// Pools are deleted one at a time before the device is initialized. The first
					// failure records one message for the device and skips its remaining deletes
					// and the initialize.
					try
					{
						// delete pools from device
						for (int j = 0; j < poolNames.size(); j++)
						{
							manager.buildServerMessage.deletePool(nssServer, 
									(String)poolNames.get(j), true);
						}
						manager.buildServerMessage.initializeDevice(nssServer, name);
					}
					catch (NSSClientException e) {
					 String exceptionErr = Utils.getErrorString(nssSession, e.getErrorCode());
					 errMessages.add(
							 MessageFormat.format(NSS.getString(nssSession, 
							 "deviceInitializeError"), 
									 selectedDevices[i], exceptionErr));
					}
					catch (NSSException e) {
						 String exceptionErr = Utils.getErrorString(nssSession, e.getErrorCode());
						 errMessages.add(
								 MessageFormat.format(NSS.getString(nssSession, 
								 "deviceInitializeError"), 
										 selectedDevices[i], exceptionErr));
					}
				}
				
				// All collected messages are shown together on one page. With none, the device
				// page is refreshed.
				if (errMessages.size() > 0)
				{
					thePage = Utils.displayMessage("error", errMessages, 
							NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));
				}
				else
				{
					thePage = Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
							NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));
				}
			}
			else
			{
				// No Devices parameter at all gives the noDeviceError page.
				thePage = Utils.displayMessage("error", 
						NSS.getString(nssSession, "noDeviceError"),
						NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));      

			}
	
			return thePage;
		} //end selectServer != null
	}
		
	/**
	 * Records page state from the request. A true cleanup attribute clears any pending share
	 * change. The server flag copies the server, gadget and connect values into the session. A
	 * single Devices value becomes the current device; otherwise the session reads the device name
	 * from the request itself.
	 */
	public void setDeviceMainPage(HttpServletRequest request, boolean server)
	{
		// clean up only when the request carries the cleanup attribute
		String cleanUp = (String)request.getAttribute(NSS.getXMLTag("TAG_NSSCLEANUP", xmlTagRes));
		
		if (cleanUp != null && cleanUp.equalsIgnoreCase("true"))
		{			
			// clean up environment
			cleanup(request);
		}
		
		if (server)
		{
			nssSession.setServer(request);
			nssSession.setFromGadget(request);
			nssSession.setConnect(request);
		}
		
		String devices[] = request.getParameterValues("Devices");
		if (devices != null && devices.length == 1)
			nssSession.setDeviceName(devices[0]);
		else
			nssSession.setDeviceName(request);

		
		
	}
	
	/**
	 * Stores the path id from the request and, when the cleanup attribute is "true", clears any
	 * pending share change.
	 */
	public void setDeviceMultiPathPage(HttpServletRequest request)
	{
		nssSession.setPathID(request);
		
		// clean up only when the request carries the cleanup attribute
		String cleanUp = (String)request.getAttribute(NSS.getXMLTag("TAG_NSSCLEANUP", xmlTagRes));
		
		if (cleanUp != null && cleanUp.equalsIgnoreCase("true"))
		{			
			// clean up environment
			cleanup(request);
		}
	}
	
	/**
	 * Renders the multipath page through the shared DeviceMultiPath helper, after building
	 * breadcrumbs so the multipath crumb is added when nextState names that page.
	 */
	public String buildDeviceMultiPathXML(HttpServletRequest request) {
		
		if (deviceMultiPath== null)
			deviceMultiPath= new DeviceMultiPath(nssSession);

		SelectServer selectServer = nssSession.getSelectServer();
		NSSServer nssServer = null;
		if (selectServer == null)
		{
			return Utils.displayMessage("error",NSS.getString(nssSession, "noServerError"), 
					NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), true);
		}
		else
		{
			
			NSSStorageMain manager = selectServer.getManager();
			try {
				nssServer = selectServer.getServer();
			} catch (NSSClientException e) {
				int errCode = e.getErrorCode();
				return Utils.displayMessage(nssSession, errCode, "error",
	        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), true);
			}
			catch (NSSException e) {
				int errCode = e.getErrorCode();
				return Utils.displayMessage(nssSession, errCode, "error",
	        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), true);
			}
			
			createBreadcrumbs(request);
	
			return deviceMultiPath.buildMultiPathXML(request, manager, nssServer);
			
		}
	} 
	/**
	 * Resolves the server the same way as buildDeviceMultiPathXML and passes the request to the
	 * helper's selection page, without building breadcrumbs.
	 */
	public String buildSelectMultiPathXML(HttpServletRequest request) {
		
		if (deviceMultiPath== null)
			deviceMultiPath= new DeviceMultiPath(nssSession);

		SelectServer selectServer = nssSession.getSelectServer();
		NSSServer nssServer = null;
		if (selectServer == null)
		{
			return Utils.displayMessage("error",NSS.getString(nssSession, "noServerError"), 
					NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), true);
		}
		else
		{
			
			NSSStorageMain manager = selectServer.getManager();
			try {
				nssServer = selectServer.getServer();
			} catch (NSSClientException e) {
				int errCode = e.getErrorCode();
				return Utils.displayMessage(nssSession, errCode, "error",
	        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), true);
			}
			catch (NSSException e) {
				int errCode = e.getErrorCode();
				return Utils.displayMessage(nssSession, errCode, "error",
	        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), true);
			}
	
			return deviceMultiPath.buildSelectMultiPathXML(request, manager, nssServer);
			
		}
	} 
	
	/**
	 * Passes a path state change to the multipath helper once a server is resolved.
	 */
	public String buildSetPathStateXML(HttpServletRequest request) {
		
		if (deviceMultiPath== null)
			deviceMultiPath= new DeviceMultiPath(nssSession);

		SelectServer selectServer = nssSession.getSelectServer();
		NSSServer nssServer = null;
		if (selectServer == null)
			return Utils.displayMessage("error",NSS.getString(nssSession, "noServerError"), 
					NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), true);
		else
		{
			
			NSSStorageMain manager = selectServer.getManager();
			try {
				nssServer = selectServer.getServer();
			} catch (NSSClientException e) {
				int errCode = e.getErrorCode();
				return Utils.displayMessage(nssSession, errCode, "error",
	        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), true);
			}
			catch (NSSException e) {
				int errCode = e.getErrorCode();
				return Utils.displayMessage(nssSession, errCode, "error",
	        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), true);
			}
	
			return deviceMultiPath.buildSetPathStateXML(request, manager, nssServer);
			
		}
	}
	
	/**
	 * Needs no server connection; the helper builds the priority page from the request alone.
	 */
	public String buildPathPriorityXML(HttpServletRequest request) {
		
		if (deviceMultiPath== null)
			deviceMultiPath= new DeviceMultiPath(nssSession);

		return deviceMultiPath.pathPrioriyPageXML(request);
			
	} 
	
	/**
	 * Passes a path priority change to the multipath helper once a server is resolved.
	 */
	public String buildSetPathPriorityXML(HttpServletRequest request) {
		
		if (deviceMultiPath== null)
			deviceMultiPath= new DeviceMultiPath(nssSession);

		SelectServer selectServer = nssSession.getSelectServer();
		NSSServer nssServer = null;
		if (selectServer == null)
		{
			return Utils.displayMessage("error",NSS.getString(nssSession, "noServerError"), 
					NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), true);
		}
		else
		{
			
			NSSStorageMain manager = selectServer.getManager();
			try {
				nssServer = selectServer.getServer();
			} catch (NSSClientException e) {
				int errCode = e.getErrorCode();
				return Utils.displayMessage(nssSession, errCode, "error",
	        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), true);
			}
			catch (NSSException e) {
				int errCode = e.getErrorCode();
				return Utils.displayMessage(nssSession, errCode, "error",
	        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), true);
			}
	
			return deviceMultiPath.buildSetPathPriorityXML(request, manager, nssServer);
			
		}
	}

	/**
	 * Sets the default path on the server. The path id is the session's current device name
	 * converted by hexToDecimal, whatever the OS type.
	 */
	public String buildSetDefaultPathXML(HttpServletRequest request) {
		
		StringBuffer xmlBuf = new StringBuffer();
		
		SelectServer selectServer = nssSession.getSelectServer();
		NSSServer nssServer = null;
		if (selectServer == null)
		{
			return Utils.displayMessage("error",NSS.getString(nssSession, "noServerError"), 
					NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), true);
		}
		else
		{
			
			NSSStorageMain manager = selectServer.getManager();
			try {
				nssServer = selectServer.getServer();
			} catch (NSSClientException e) {
				int errCode = e.getErrorCode();
				return Utils.displayMessage(nssSession, errCode, "error",
	        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), true);
			}
			catch (NSSException e) {
				int errCode = e.getErrorCode();
				return Utils.displayMessage(nssSession, errCode, "error",
	        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), true);
			}
			
			String device = nssSession.getDeviceName();
	
			try {
				long pathIDlong = NSS.hexToDecimal(nssSession, device);
				
				manager.buildServerMessage.setDefaultPath(nssServer, pathIDlong);
			}
			catch (NSSClientException e) {
				// The error page names the device and the text for the failure code.
				String exceptionErr = Utils.getErrorString(nssSession, e.getErrorCode());
				xmlBuf.append(Utils.displayMessage("error",MessageFormat.format(
						 NSS.getString(nssSession, "setDefaultPathError"), device, exceptionErr),
						 NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)));
			
				return xmlBuf.toString();
			}
			catch (NSSException e) {
				String exceptionErr = Utils.getErrorString(nssSession, e.getErrorCode());
				xmlBuf.append(Utils.displayMessage("error",MessageFormat.format(
					    NSS.getString(nssSession, "setDefaultPathError"), device, exceptionErr),
						NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)));
			
				return xmlBuf.toString();
			}
	
			xmlBuf.append(Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)));
			
		}
		
		return xmlBuf.toString();
	}
	/**
	 * Asks the server to reset its registry. Success refreshes the device page, and any failure
	 * shows the same resetRegistryError text without a code.
	 */
	public String buildResetRegistryXML(HttpServletRequest request) {
		
		StringBuffer xmlBuf = new StringBuffer();
		
		SelectServer selectServer = nssSession.getSelectServer();
		NSSServer nssServer = null;
		if (selectServer == null)
		{
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), 
					NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), true);
		}
		else
		{
			
			NSSStorageMain manager = selectServer.getManager();
			try {
				nssServer = selectServer.getServer();
			} catch (NSSClientException e) {
				int errCode = e.getErrorCode();
				return Utils.displayMessage(nssSession, errCode, "error",
	        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), true);
			}
			catch (NSSException e) {
				int errCode = e.getErrorCode();
				return Utils.displayMessage(nssSession, errCode, "error",
	        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), true);
			}
			
	
			try {
				manager.buildServerMessage.resetRegistry(nssServer);
			}
			catch (NSSClientException e) {
				xmlBuf.append(Utils.displayMessage("error",NSS.getString(nssSession, "resetRegistryError"), 
						 NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)));
			
				return xmlBuf.toString();
			}
			catch (NSSException e) {
				xmlBuf.append(Utils.displayMessage("error",NSS.getString(nssSession, "resetRegistryError"), 
						NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)));
			
				return xmlBuf.toString();
			}
	
			xmlBuf.append(Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)));
			
		}
		return xmlBuf.toString();
	}
	
	/**
	 * Builds a new breadcrumb list on each call: NSS management, then pool or partition crumbs
	 * when the gadget instance id matches that sibling, then devices, then a multipath crumb when
	 * nextState names the multipath page. The first and devices crumbs are cached objects reused
	 * across calls.
	 */
	public void createBreadcrumbs(HttpServletRequest request)
	{
		ArrayList breadCrumbList = new ArrayList();
		Breadcrumb thePool = null;
		String siblingId = nssSession.getGadgetInstanceID();
		String nextPage = request.getParameter("nextState");
		
		if (m_bcNSSMgmt == null)
			m_bcNSSMgmt = new Breadcrumb(NSS.getString(nssSession, "nssManagement"),
		        	"&nextState=" + NSS.getXMLTag("TAG_NSSMAINPAGE", xmlTagRes),
					NSSMainMgmt.deviceID);
		
		breadCrumbList.add(m_bcNSSMgmt);

		if (m_bcDeviceMgmt == null)
			m_bcDeviceMgmt = new Breadcrumb(
					NSS.getString(nssSession, "nssDevices"),
		        	"&nextState=" + NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), 
		        	NSSMainMgmt.deviceID);
		
		
		  // A partition sibling adds two crumbs, partitions and then details. A pool sibling adds
		  // one. Any other id, or none, adds nothing here.
		  if (siblingId != null) { if
		  (siblingId.equalsIgnoreCase(NSSMainMgmt.poolID)) { 
			  thePool = new
			  Breadcrumb(NSS.getString(nssSession, "nssPools"), "&nextState=" +
			  NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes),
			  NSSMainMgmt.poolID); breadCrumbList.add(thePool); } else if
			  (siblingId.equalsIgnoreCase(NSSMainMgmt.partitionID)) { thePool =
			  new Breadcrumb(NSS.getString(nssSession, "nssPartitions"),
			  "&nextState=" + NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes),
			  NSSMainMgmt.partitionID); breadCrumbList.add(thePool);
			  thePool = new Breadcrumb(NSS.getString(nssSession, "nssDetails"),
			  "&nextState=" + NSS.getXMLTag("TAG_PARTITIONDETAILSPAGE",
			  xmlTagRes), NSSMainMgmt.partitionID);
			  breadCrumbList.add(thePool); } }
		 
		
		breadCrumbList.add(m_bcDeviceMgmt);

		// add a breadcrumb for multipath if needed
		if (nextPage != null && nextPage.equalsIgnoreCase(NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)))
		{
			
		}
		else if (nextPage != null && nextPage.equalsIgnoreCase(NSS.getXMLTag("TAG_DEVICEMULTIPATH", xmlTagRes)))
		{
			// The multipath crumb links back to the same nextState and carries the gadget instance
			// id.
			thePool = new Breadcrumb(NSS.getString(nssSession, "nssMultiPath"),
					"&nextState=" + nextPage, siblingId);
			breadCrumbList.add(thePool);
		}
					
		nssSession.setBreadcrumbs(breadCrumbList);
	}
	
	/**
	 * Clears the connect flag and the old selection before connecting, so a failed connection
	 * leaves no server selected. The new SelectServer is stored only after connectToServer
	 * returns, and both exception types are passed on unchanged.
	 */
	private NSSServer connectToServer(HttpServletRequest request)
	throws NSSClientException, NSSException
	{
		NSSServer nssServer = null;
		SelectServer selectServer = new SelectServer(nssSession);	
		nssSession.clearConnect();
		nssSession.clearSelectServer();
		try {
			nssServer = selectServer.connectToServer(request, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
					NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));
		}
		catch (NSSClientException e) {
			throw e;
		}
		catch (NSSException e) {
			throw e;
		}
		nssSession.setSelectServer(selectServer);
		return nssServer;
	}
	
	/**
	 * Returns null when the share state was applied to every stored device, or else a warning or
	 * error page. With a non-null lastState it is the first step: it reads the form value, checks
	 * the selection and may stop with a warning page. With null it is the continue step: it takes
	 * the stored share state and checks the stored selection again. In both cases the state is
	 * then applied to each device left in the session's selected list.
	 */
	private String modifyDevice(HttpServletRequest request, String lastState)
	{
		SelectServer selectServer = nssSession.getSelectServer();
		NSSServer nssServer = null;
		
		if (selectServer == null)
		{
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"),
					NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), true);
		}
		else
		{
			NSSStorageMain manager = selectServer.getManager();
			
			try {
				nssServer = selectServer.getServer();
			} catch (NSSClientException e) {
				int errCode = e.getErrorCode();
				return Utils.displayMessage(nssSession, errCode, "error",
	        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));
			}
			catch (NSSException e) {
				int errCode = e.getErrorCode();
				return Utils.displayMessage(nssSession, errCode, "error",
	        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));
			}
	
			boolean sharable = false;
			ArrayList errMessages = new ArrayList();
			ArrayList poolDevices = new ArrayList();	
			
			// if lastState is not null, then we need to get a new share state
			// and add the devices to the selectedDevices list and return a 
			// warning message if we need to display the Continue Modification
			// page
			if (lastState != null)
			{
				String shareVal = request.getParameter(NSS.getXMLTag("TAG_NSSSHARESTATE", xmlTagRes));
				// Only "1" means sharable, and any other value means not sharable. A missing
				// parameter would throw here.
				sharable = shareVal.equals("1") ? true : false;
			
				try {
					getShareMesg(request, manager, nssServer, poolDevices, errMessages);
				}
				catch (NSSClientException e) {
					int errCode = e.getErrorCode();
					return Utils.displayMessage(nssSession, errCode, "error",
		        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));
				}
				catch (NSSException e) {
					int errCode = e.getErrorCode();
					return Utils.displayMessage(nssSession, errCode, "error",
		        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));
				}
				
				String continuePage = null;			
				if (sharable)
				{
					StringBuffer warnDev = new StringBuffer();	
					 // The warning lists the devices that hold pools, joined with " ,", so A and B
					 // give "A ,B".
					 if (poolDevices.size() > 0)
					 {
						 warnDev = warnDev.append((String)poolDevices.get(0));
						 for (int i = 1; i < poolDevices.size(); i++)
							 warnDev.append(" ," + (String)poolDevices.get(i));
					 }
						 
					 if (warnDev.length() > 0)
					{

						continuePage = Utils.displayMessage("warning",
								MessageFormat.format(NSS.getString(nssSession, "ClusterSharePoolsWarning"), 
										warnDev),
								NSS.getXMLTag("TAG_DEVICEUPDATESHARECONTINUE", xmlTagRes),
								NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));
					}
				}
				else
				{
					// Turning sharing off always asks for confirmation, whether or not the devices
					// hold pools.
					continuePage = Utils.displayMessage("warning",
							NSS.getString(nssSession, "ClusterShareUncheckWarning"), 
							NSS.getXMLTag("TAG_DEVICEUPDATESHARECONTINUE", xmlTagRes),
							NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));
				}
				// When no warning is needed, the messages from getShareMesg stay in errMessages
				// and are reported together with any modify failures below.
				if (continuePage != null)
				{
					nssSession.setLastAction(lastState);
					nssSession.setDeviceShareState(String.valueOf(sharable));
					return continuePage;		
				}
		 	
			} //end lastState != null
			else
			{
				//Continue Modification Message has been displayed 
				// get shared value from session
				String devShare = nssSession.getDeviceShareState();
				// The stored value was written with String.valueOf, so it is "true" or "false". A
				// missing value would throw here.
				sharable = devShare.equals("true") ? true : false;

				try {
					getShareError(manager, nssServer, errMessages);
				}
				catch (NSSClientException e) {
					int errCode = e.getErrorCode();
					return Utils.displayMessage(nssSession, errCode, "error",
		        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));
				}
				catch (NSSException e) {
					int errCode = e.getErrorCode();
					return Utils.displayMessage(nssSession, errCode, "error",
		        			NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));
				}
			} //end lastState == null

			// This list was stored by getShareMesg or getShareError, which leave out rejected
			// devices, except when a warning is pending.
			ArrayList selectedDevices = nssSession.getSelectedDevices();
			
			// set the share state of each selected device
			
			String osType = nssSession.getOSType();
			
			if (selectedDevices != null && selectedDevices.size() > 0)
			{
				for (int i = 0; i< selectedDevices.size(); i++)
				{
					String selectedDevice = (String)selectedDevices.get(i);
					if (selectedDevice == null || selectedDevice.length() < 1)
					{
						continue;
					}
					String name = null;
					if (osType.equalsIgnoreCase("Linux"))
						name = selectedDevice;
					else
					{
						long hex = NSS.hexToDecimal(nssSession, selectedDevice);
						name = Long.toString(hex);
					}

					try
					{
						// modify device in the server
						manager.buildServerMessage.modifyDevice(nssServer, name, sharable);
					}
					catch (NSSClientException e) {
					 String exceptionErr = Utils.getErrorString(nssSession, e.getErrorCode());
					 errMessages.add(
							 MessageFormat.format(NSS.getString(nssSession, "deviceModifyError"), 
							 selectedDevice, exceptionErr));
					}
					catch (NSSException e) {
						 String exceptionErr = Utils.getErrorString(nssSession, e.getErrorCode());
						 errMessages.add(
								 MessageFormat.format(NSS.getString(nssSession, "deviceModifyError"), 
										 selectedDevice, exceptionErr));
					}
				}
			}
			
			if (errMessages.size() > 0)
			{
				return Utils.displayMessage("error", errMessages, 
						NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));
			}
			else
			{
				// The selection is cleared only when every device changed. On errors it stays in
				// the session.
				nssSession.clearSelectedDevices();
				return null;
			}
		} //end selectServer != null		
	}
	/**
	 * Checks the Devices parameters before a share change. Mirrored, RAID and system-pool devices
	 * get a message and are left out. Devices holding other pools are also added to poolDevices
	 * for the warning. Client and server exceptions are passed on to the caller.
	 */
	private void getShareMesg(HttpServletRequest request, NSSStorageMain manager, 
			NSSServer nssServer, ArrayList poolDevices, ArrayList errMessages)
	throws NSSClientException, NSSException
	{
		String selectedDevices[] = request.getParameterValues("Devices");
		
		boolean hasSys = false;
		
		NSSDiskDrive deviceInfo = null;
		ArrayList poolNames = null;
		ArrayList devices = new ArrayList();
		String name = null;
		
		nssSession.clearSelectedDevices();
		
		String osType = nssSession.getOSType();
	
		// No selection records noDeviceError and stores an empty list, so the caller then changes
		// no device.
		if (selectedDevices == null)
		{
			errMessages.add(NSS.getString(nssSession, "noDeviceError"));
			nssSession.setSelectedDevices(devices);
			return;
		}
		
		// Check to see which devices have been selected and adjust devices depending on 
		// whether they have pools on them
		for (int i = 0; i< selectedDevices.length; i++)
		{
			String selectedDevice = selectedDevices[i];
			if (selectedDevice == null || selectedDevice.length() < 1)
			{
				continue;
			}
			
			if (osType.equalsIgnoreCase("Linux"))
				name = selectedDevice;
			else
			{
				long hex = NSS.hexToDecimal(nssSession, selectedDevice);
				name = Long.toString(hex);
			}
			
			try {
				deviceInfo = manager.buildServerMessage.getDeviceInfo(nssSession, nssServer, name);
				if (deviceInfo.getIsMirrorDevice())
				{
					errMessages.add(
							MessageFormat.format(NSS.getString(nssSession, "deviceModifyMirroredError"), selectedDevice));
					continue;	
				}
				
				if (deviceInfo.getIsRaidDevice())
				{
					errMessages.add(
							MessageFormat.format(NSS.getString(nssSession, "deviceModifyRAIDError"), selectedDevice));
					continue;	
				}
				
				poolNames = manager.buildServerMessage.getDevicePools(nssServer, name);
			}
			catch (NSSClientException e) {
				throw e;
			}
			catch (NSSException e) {
				 throw e;
			}
		
			// check for system
			if (poolNames != null && poolNames.size() > 0)
			{
				hasSys = false;
				for (int j = 0; j < poolNames.size(); j++)
				{
					if (((String)poolNames.get(j)).equalsIgnoreCase("sys") ||
						((String)poolNames.get(j)).equalsIgnoreCase("sys_pool"))
					{
						hasSys = true;
						break;
					}
				}
				if (hasSys)
				{
					errMessages.add(
							MessageFormat.format(NSS.getString(nssSession, 
							 "deviceModifySYSError"), 
									selectedDevices[i]));
					// A device holding a system pool is left out of both lists.
					continue;
				}
				else
				{
					poolDevices.add(selectedDevices[i]);	
				}
			}
			devices.add(selectedDevices[i]); 	
			
		}
		// When a warning will be shown, the whole raw selection is stored, rejected devices
		// included. getShareError filters it again on the continue step.
		if (poolDevices.size() > 0)
		{
			// send array back to form as a warning will be displayed
			ArrayList arrDevices = new ArrayList(Arrays.asList(selectedDevices));
			nssSession.setSelectedDevices(arrDevices);
		}
		else 	// device array to be used in next form
				// since a warning will not be displayed
			nssSession.setSelectedDevices(devices);

		return;
	}
	/**
	 * Filters the stored selection by the same rules as getShareMesg, adds a message for each
	 * rejected device, and replaces the stored list with the devices that pass. It expects a
	 * stored list, and a null one would throw.
	 */
	private void getShareError(NSSStorageMain manager, NSSServer nssServer, ArrayList errMessages)
	throws NSSClientException, NSSException
	{
		
		ArrayList selectedDevices = nssSession.getSelectedDevices();
		
		NSSDiskDrive deviceInfo = null;
		ArrayList poolNames = null;
		boolean hasSys = false;
		ArrayList devices = new ArrayList();
		String name = null;

		// Check to see which devices have been selected and adjust devices depending on 
		// whether they have pools on them
		String osType = nssSession.getOSType();
		
		for (int i = 0; i< selectedDevices.size(); i++)
		{
			String selectedDevice = (String)selectedDevices.get(i);
			if (selectedDevice == null || selectedDevice.length() < 1)
			{
				continue;
			}

			if (osType.equalsIgnoreCase("Linux"))
				name = selectedDevice;
			else
			{
				long hex = NSS.hexToDecimal(nssSession, selectedDevice);
				name = Long.toString(hex);
			}
			
			try {
				deviceInfo = manager.buildServerMessage.getDeviceInfo(nssSession, nssServer, name);
				if (deviceInfo.getIsMirrorDevice())
				{
					errMessages.add(
							MessageFormat.format(NSS.getString(nssSession, "deviceModifyMirroredError"), selectedDevice));
					continue;	
				}
				
				if (deviceInfo.getIsRaidDevice())
				{
					errMessages.add(
							MessageFormat.format(NSS.getString(nssSession, "deviceModifyRAIDError"), selectedDevice));
					continue;	
				}
				
				poolNames = manager.buildServerMessage.getDevicePools(nssServer, name);
			}
			catch (NSSClientException e) {
					throw e;
			}
			catch (NSSException e) {
				throw e;
			}
				
			// check for system
			if (poolNames != null && poolNames.size() > 0)
			{
				hasSys = false;
				for (int j = 0; j < poolNames.size(); j++)
				{
					if (((String)poolNames.get(j)).equalsIgnoreCase("sys") ||
						((String)poolNames.get(j)).equalsIgnoreCase("sys_pool"))
					{
						hasSys = true;
						break;
					}
				}
				if (hasSys)
				{
					errMessages.add(
							MessageFormat.format(NSS.getString(nssSession, 
							"deviceModifySYSError"), 
									selectedDevices.get(i)));
					continue;
				}
			}
			devices.add(selectedDevices.get(i)); 	
			
		}
		nssSession.setSelectedDevices(devices);
	}
	// clean up environment
	public void cleanup(HttpServletRequest request)
	{
		// Clearing these two values ends a pending two-step share change.
		nssSession.clearLastAction();
		nssSession.clearDeviceShareState();		
	}

	/**
	 * Returns null for a null or empty list. NetWare ids are sorted as numbers and other OS names
	 * as strings. A ClassCastException during the sort is caught, and the array is then returned
	 * in the order the sort left it.
	 */
	private String[] sortDevices(ArrayList devices)
	{
		if (devices == null || devices.size() <= 0)
			return null;
		String[] sVolumes = (String[])devices.toArray(new String[0]);
		String osType = nssSession.getOSType();
		try {
			if (osType.equalsIgnoreCase("NetWare"))
				Arrays.sort(sVolumes, new DeviceNetWareComparator());
			else
				Arrays.sort(sVolumes, new DeviceLinuxComparator());
		}
		catch (ClassCastException e) {
			// keep
		}
		
		return sVolumes;
	}
	/**
	 * Returns null for a null or empty list; otherwise returns the partitions sorted by display
	 * name.
	 */
	private NSSSegment[] sortPartitions(ArrayList partitions)
	{
		if (partitions == null || partitions.size() <= 0)
			return null;
		NSSSegment[] segPartitions = (NSSSegment[])partitions.toArray(new NSSSegment[0]);
		try {
			Arrays.sort(segPartitions, new PartitionComparator());
		}
		catch (ClassCastException e) {
			// keep
		}
		return segPartitions;
	}
	
	/**
	 * Returns null for a null or empty list; otherwise returns the names in case-sensitive string
	 * order.
	 */
	private String[] sortPoolNames(ArrayList poolNames)
	{
		if (poolNames == null || poolNames.size() <= 0)
			return null;
		String[] sVolumes = (String[])poolNames.toArray(new String[0]);
		try {
			Arrays.sort(sVolumes, new PoolNameComparator());
		}
		catch (ClassCastException e) {
			// keep
		}
		return sVolumes;
	}
	
	/**
	 * Compares values parsed as longs, so "9" sorts before "10", where plain string order would
	 * put "10" first.
	 */
	class DeviceNetWareComparator implements Comparator  {
		public int compare(Object o1, Object o2) {
			long v1 = Long.parseLong((String)o1);
			long v2 = Long.parseLong((String)o2);
	
			int result = 0;
			if (v1 < v2)
				result = -1;
			else if (v1 > v2)
				result = 1;
			
			return result;
		}
	    public boolean equals(Object obj)   {
	        return obj.equals(this);
	    }
	}	
	
	/**
	 * Case-sensitive string order with the result clamped to -1, 0 or 1, so "B" sorts before "a".
	 */
	class DeviceLinuxComparator implements Comparator  {
		public int compare(Object o1, Object o2) {
			String s1 = (String) o1;
			String s2 = (String) o2;
			int result = s1.compareTo(s2);
			if (result < 0)
				result = -1;
			else if (result > 0)
				result = 1;
			
			return result;
		}
	    public boolean equals(Object obj)   {
	        return obj.equals(this);
	    }
	}
	
	/**
	 * Orders segments by display name with the same clamped, case-sensitive comparison.
	 */
	class PartitionComparator implements Comparator  {
		public int compare(Object o1, Object o2) {
			NSSSegment s1 = (NSSSegment) o1;
			NSSSegment s2 = (NSSSegment) o2;
			int result = s1.getDisplayName().compareTo(s2.getDisplayName());
			if (result < 0)
				result = -1;
			else if (result > 0)
				result = 1;
			
			return result;
		}
	    public boolean equals(Object obj)   {
	        return obj.equals(this);
	    }
	}
	
	/**
	 * Orders pool names by case-sensitive string comparison, clamped to -1, 0 or 1.
	 */
	class PoolNameComparator implements Comparator  {
		public int compare(Object o1, Object o2) {
			String s1 = (String) o1;
			String s2 = (String) o2;
			int result = s1.compareTo(s2);
			if (result < 0)
				result = -1;
			else if (result > 0)
				result = 1;
			
			return result;
		}
	    public boolean equals(Object obj)   {
	        return obj.equals(this);
	    }
	}	

}
