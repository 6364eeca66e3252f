/*
 * Builds the XML for the virtual device management pages (device list, details of the selected
 * RAID or mirror device, and results of create, expand, delete, restripe and rename) and routes
 * wizard steps to VirtualDeviceWizard. buildDeviceMainPageXML is the entry point for the main
 * page: it reconnects when the session's connect flag asks for it, lists the server's virtual
 * devices, sets breadcrumbs, then buildDeviceMgmtXML writes the sorted list and picks a selected
 * device, whose details buildDeviceDetailsXML adds. The action methods each fetch the SelectServer
 * stored in the session, answer with error 30018 when none is stored, and turn every
 * NSSClientException or NSSException into message XML instead of throwing. State is shared through
 * the NSSSession: the selected device name, the SelectServer, the connect flag and the breadcrumb
 * list are read and written across these methods and across requests.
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
 * One instance serves one NSSSession; its methods read the selected server and device from that
 * session rather than from fields, so they can be called in any order once a server has been
 * selected.
 */
public class VirtualDeviceMgmt 
{
	/**
	 * Static, so all instances share one bundle; each constructor call reloads it.
	 */
	private static ResourceBundle xmlTagRes = null;
	private NSS nss;
	private NSSSession nssSession;
	/**
	 * Request parameter holding the device name or names chosen in the page, read by
	 * setDeviceMainPage.
	 */
	private static final String devices = "Devices";
	/**
	 * Both breadcrumbs are created on the first createBreadcrumbs call and reused by later calls
	 * on the same instance.
	 */
	private Breadcrumb m_bcNSSMgmt = null;
	private Breadcrumb m_bcVirtualDeviceMgmt = null;
	/**
	 * The wizard is built on the same session, so device names and wizard settings it stores are
	 * visible to this class.
	 */
	private VirtualDeviceWizard virtualDeviceWizard;
	
	public VirtualDeviceMgmt(NSSSession nssSession)
	{
		// Set up access to the XML tag names
		xmlTagRes = NSS.setUpGadgetResourceBundle();
		
		// Create our NSS storage management classes
		this.nss = new NSS(nssSession);
		// The session is kept because almost every method reads the current server, OS type or
		// device name from it.
		this.nssSession = nssSession;
		virtualDeviceWizard = new VirtualDeviceWizard(nssSession);
	}
	
	/**
	 * Returns the main page XML, or message XML when connecting or listing devices fails; nothing
	 * is thrown to the caller.
	 */
	public String buildDeviceMainPageXML(HttpServletRequest request)
	{
		NSSStorageMain nssStorageMain = null;
		NSSServer buildServerMessage = null;
		ArrayList devicesList = null;
		// The connect flag is a string; only a case-insensitive "true" triggers a fresh
		// connection.
		String connected = nssSession.getConnect();
		SelectServer selectServer = nssSession.getSelectServer();
		
		// Check to see if this is the first time through - if so
		//    connect to the server and store the server session
		if(connected != null && connected.equalsIgnoreCase("true"))
		{
			// The old manager is cleared before reconnecting so the stale SelectServer holds no
			// manager during the reconnect.
			if(selectServer != null)
				selectServer.clearManager();
			
			try
			{
				// On success connectToServer also returns the NSSServer, which is reused below
				// instead of asking the new SelectServer again.
				buildServerMessage = connectToServer(request);
			}
			catch (NSSClientException nce)
			{
				return Utils.displayMessage(nssSession, nce.getErrorCode(), "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes));
			}
			catch (NSSException ne)
			{
				return Utils.displayMessage(nssSession, ne.getErrorCode(), "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes));
			}
			
			// connectToServer stores a new SelectServer in the session; it is fetched here so the
			// new connection is used.
			selectServer = nssSession.getSelectServer();
		}
		
		// With no SelectServer (not connected and no connect requested) nssStorageMain and
		// devicesList stay null, and the page is still built with server name and OS but no
		// devices or details.
		if(selectServer != null)
		{
			nssStorageMain = selectServer.getManager();
			
			try
			{
				// Only asks the SelectServer for its server when no fresh connection was just
				// made.
				if(buildServerMessage == null)
					buildServerMessage = selectServer.getServer();
			
				// The "virtual" argument limits the list to virtual devices; the result is an
				// unsorted list of device name strings.
				devicesList = nssStorageMain.buildServerMessage.listServerDevices(nssSession, buildServerMessage, "virtual");
			}
			catch (NSSClientException nce)
			{
				int error = nce.getErrorCode();
				
				// For these client error codes the stored server selection and server name are
				// dropped, so the next request does not reuse them; other client errors keep them.
				if(error == 30502 || error == 30501 || error == 30511 || error == 30511)
				{
					nssSession.clearSelectServer();
					nssSession.clearServer();
				}
				
				return Utils.displayMessage(nssSession, error, "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes));
			}
			catch (NSSException ne)
			{
				int error = ne.getErrorCode();
				String OSType = nssSession.getOSType();
				
				// Error 13, or an unknown OS type, always drops the selection; for any other error
				// it is dropped only when the OS type is Linux and kept for every other OS type.
				if(error == 13 || OSType == null)
				{
					nssSession.clearSelectServer();
					nssSession.clearServer();
				}
				else
				{
					if(OSType != null)
					{
						if(OSType.equalsIgnoreCase("Linux"))
						{
							nssSession.clearSelectServer();
							nssSession.clearServer();
						}
					}
				}
				
				return Utils.displayMessage(nssSession, error, "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes));
			}
		}
		
		// Reached on success or when no SelectServer exists; breadcrumbs are stored in the session
		// before the page XML is built.
		StringBuffer xmlBuffer = new StringBuffer();
	
		// Create the breadcrumbs
		createBreadcrumbs(request);
		
		// Create the XML for the Device Management page
		xmlBuffer.append(buildDeviceMgmtXML(request, nssStorageMain, buildServerMessage, devicesList));
		
		// Return the XML
		return xmlBuffer.toString();
	}
	
	/**
	 * Writes the page wrapper, the sorted device list and the details of one device, and updates
	 * the session's selected device so it names a device that could be shown; client errors in the
	 * details step replace the whole page with message XML.
	 */
	private String buildDeviceMgmtXML(HttpServletRequest request, NSSStorageMain nssStorageMain, NSSServer buildServerMessage, ArrayList devicesList)
	{
		int numDevices = 0;
				
		String serverName = nssSession.getServer();
		String deviceNameAttribute = nssSession.getDeviceName();
		String deviceName = null;

		StringBuffer xmlBuffer = new StringBuffer();
		boolean devicePresent = false;
		
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlBuffer);
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), xmlBuffer);
		
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSERVERNAME", xmlTagRes), serverName, xmlBuffer);		
		String osType = nssSession.getOSType();
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSOS", xmlTagRes), osType, xmlBuffer);
		
		// sortDevices returns null for a null or empty list, which leaves numDevices at 0 and
		// skips the list section.
		String[] deviceList = sortDevices(devicesList);
		
		if (deviceList != null && deviceList.length != -1)
		{
			// numDevices bounds the retry loop below and is the count written to the page, so it
			// includes any null or empty entries the loop skips.
			numDevices = deviceList.length;
		}
				
		if(deviceList != null && deviceList.length > 0)
		{
			XmlUtil.writeTag(NSS.getXMLTag("TAG_NSSLISTSELECT", xmlTagRes), Integer.toString(numDevices), xmlBuffer);
			
			for(int count = 0; count < deviceList.length; count++)
			{
				deviceName = deviceList[count];
				String devNameStr = null;
				
				if(deviceName != null && deviceName.length() != 0)
				{		
					// Linux device names are used as they are; on other OS types the name is
					// converted to the hex form that the session stores and that
					// buildDeviceDetailsXML converts back with hexToDecimal.
					if(osType.equalsIgnoreCase("Linux"))
						devNameStr = deviceName;
					else
						devNameStr = NSS.toHexString(nssSession, deviceName);
				
					// The session's device name is compared case-insensitively, in the same
					// converted form, to see whether the current selection is still in the list.
					if(deviceNameAttribute != null && deviceNameAttribute.length() > 0)
					{
						if(devNameStr.equalsIgnoreCase(deviceNameAttribute))
							devicePresent = true;
					}	
					
					XmlUtil.writeStartTag(NSS.getXMLTag("TAG_DEVICELIST", xmlTagRes), xmlBuffer);
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), devNameStr, xmlBuffer);		
					XmlUtil.writeEndTag(NSS.getXMLTag("TAG_DEVICELIST", xmlTagRes), xmlBuffer);
				}
			}
			
			// When the stored selection is absent or not in the list, the first device in sorted
			// order becomes the selection so the details section has a device to show.
			if(!devicePresent)
				if(osType.equalsIgnoreCase("Linux"))
					nssSession.setDeviceName(deviceList[0]);
				else
					nssSession.setDeviceName(NSS.toHexString(nssSession, deviceList[0]));
		}

		StringBuffer deviceDetails = null;
		
		try
		{
			// First attempt uses whatever device the session now holds as selected.
			deviceDetails = buildDeviceDetailsXML(nssStorageMain, buildServerMessage);
		}
		catch (NSSClientException nce)
		{
			return Utils.displayMessage(nssSession, nce.getErrorCode(), "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
		}
		catch (NSSException ne)
		{
			// Try each device in turn until one of them can be handled
			for (int i = 0; i < numDevices; i++)
			{
				// Each device in sorted order is made the session's selection in turn; the first
				// one whose details build without an NSSException stays selected, and if all fail
				// deviceDetails stays null and the selection is cleared below.
				if(osType.equalsIgnoreCase("Linux"))
					nssSession.setDeviceName(deviceList[i]);
				else
					nssSession.setDeviceName(NSS.toHexString(nssSession, deviceList[i]));
				
				try
				{
					deviceDetails = buildDeviceDetailsXML(nssStorageMain, buildServerMessage);
					break;
				}
				catch (NSSClientException nce)
				{
					return Utils.displayMessage(nssSession, nce.getErrorCode(), "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
				}
				catch (NSSException ne2)
				{
					continue;
				}
			}
		}
		
		// An empty result (no selection, no manager, or no server) also clears the selected device
		// so the next request picks again.
		if(deviceDetails != null && deviceDetails.length() > 0)
			xmlBuffer.append(deviceDetails);
		else
			nssSession.clearDeviceName();
		
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), xmlBuffer);	
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlBuffer);
		
		return xmlBuffer.toString();
	}
	
	/**
	 * Builds detail XML for the session's selected device; returns an empty buffer when no device
	 * is selected or the manager or server is null. Client errors are rethrown as they are, a
	 * failed device lookup becomes NSSException 30280, and failures in the later pool and
	 * free-space calls are tolerated.
	 */
	private StringBuffer buildDeviceDetailsXML(NSSStorageMain nssStorageMain, NSSServer buildServerMessage) throws NSSClientException, NSSException
	{
		StringBuffer info = new StringBuffer();
		String deviceNameDec = null;
		String deviceName = nssSession.getDeviceName();	
		NSSDiskDrive driveInformation = null;
		// Starts as an empty list so the segment loop at the end writes nothing for devices that
		// are neither RAID nor mirror.
		ArrayList<NSSSegment> segmentInformation = new ArrayList();
		ArrayList usedPoolList = null;
		ArrayList freeSpaceList = null;		
		StringBuffer type = new StringBuffer();
		StringBuffer name = new StringBuffer();
		// Defaults to 1, which is also the value written for mirrors; a plain device reports 1 as
		// well.
		long raidType = 1;
		String OSType = nssSession.getOSType();
		int numSegments = 0;
	
		if(deviceName != null && deviceName.length() != 0 && nssStorageMain != null && buildServerMessage != null)
		{	
			// Non-Linux names are stored as hex strings and must be sent to the server as decimal.
			if(OSType.equalsIgnoreCase("Linux"))
				deviceNameDec = deviceName;
			else
				deviceNameDec = Long.toString(NSS.hexToDecimal(nssSession, deviceName));
			
			// Get the detailed information for the selected device
			try
			{
				driveInformation = nssStorageMain.buildServerMessage.getDeviceInfo(nssSession, buildServerMessage, deviceNameDec);
			}
			catch (NSSClientException nsce)
			{
				// We want to punt if this call fails
				throw nsce;
			}
			catch (NSSException nse)
			{
				// We want to punt if this call fails
				throw new NSSException(30280);
			}
			
			// Read before the next try block so both flags are set even if the pool or free-space
			// calls fail.
			boolean isRaid = driveInformation.getIsRaidDevice();
			boolean isMirror = driveInformation.getIsMirrorDevice();
			
			try
			{
				// The free-space list is what the wizard uses below to decide whether expanding is
				// possible.
				freeSpaceList = nssStorageMain.buildServerMessage.getServerFreeSpace(nssSession, buildServerMessage, true);
				usedPoolList = nssStorageMain.buildServerMessage.getDevicePools(buildServerMessage, deviceNameDec);
				
				// A device flagged as RAID takes the RAID path even if it is also flagged as a
				// mirror.
				if(isRaid)
				{		
					numSegments = driveInformation.getNumberOfSegments();
					segmentInformation = driveInformation.getSegmentList();
					type.append(driveInformation.getRaidTypeString());
					raidType = driveInformation.getRaidType();
					name.append(driveInformation.getDriveName());
				}
				else
				{
					if(isMirror)
					{
						numSegments = driveInformation.getNumberOfMirrors();
						segmentInformation = driveInformation.getSegmentList();
						type.append(NSS.getString(nssSession, "raidType1"));
						raidType = 1;
						name.append(driveInformation.getMirrorDescription());
					}
				}
			}
			catch (NSSClientException nsce)
			{
				throw nsce;
			}
			catch  (NSSException nse)
			{
				// Ignored - the details gathered so far are still reported
			}
						
			if(driveInformation != null)
			{				
				// The expand action is enabled only when the wizard finds free space that could be
				// added to this device; a null free-space list from a failed call is passed
				// through as is.
				ArrayList freeSpaceForExpand = virtualDeviceWizard.getFreeSpaceForExpand(freeSpaceList, driveInformation, segmentInformation);
				
				if(freeSpaceForExpand != null  && freeSpaceForExpand.size() != 0)
					XmlUtil.writeTag(NSS.getXMLTag("TAG_ENABLEEXPAND", xmlTagRes), "", info);
				
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSDEVICENAME", xmlTagRes), deviceName, info);
				
				// The OS type decides which identifiers are shown: module, adapter and drive
				// numbers for "NetWare", major and minor numbers for Linux, and neither for other
				// types.
				if(OSType.equalsIgnoreCase("NetWare"))
				{
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), name.toString(), info);
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_MODULEID", xmlTagRes), driveInformation.getVendorID(), info);
					
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_ADAPTERID"), driveInformation.getAdaptorNumber(), info);				
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_DRIVENUMBER", xmlTagRes), driveInformation.getDriveNumber(), info);
				}
				else
				{
					if(OSType.equalsIgnoreCase("Linux"))
					{
						String majorNum = driveInformation.getMajorNumber();
						XmlUtil.writeTag(NSS.getXMLTag("TAG_MAJORNUMBER", xmlTagRes), majorNum, info);
						
						String minorNum = driveInformation.getMinorNumber();
						XmlUtil.writeTag(NSS.getXMLTag("TAG_MINORNUMBER", xmlTagRes), minorNum, info);
					}
				}
				
				XmlUtil.writeTag(NSS.getXMLTag("TAG_SHARED"), driveInformation.getShareState(), info);
				
				// Sizes are passed as byte counts in strings and formatted by getSizeString with
				// the localized byte label.
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_CAPACITY"), nss.getSizeString(nssSession, Long.toString(driveInformation.getDriveSize()), NSS.getString(nssSession, "byteString")), info);
				long freeSpace = driveInformation.getDriveFreeSpaceSize();
				String usedSpace = null;
				
				// A free size of -1 means unknown, so both used and free sizes then show the
				// unknown-state text; otherwise used is size minus free, e.g. size 1000 and free
				// 400 give used 600.
				if(freeSpace != -(long)1)
					usedSpace = nss.getSizeString(nssSession, Long.toString((driveInformation.getDriveSize() - freeSpace)), NSS.getString(nssSession, "byteString"));
				else
					usedSpace = NSS.getString(nssSession, "StateUnknown");
				
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_USEDSIZE"), usedSpace, info);
				
				String freeDriveSpace = null;
				if(freeSpace != -(long)1)
					freeDriveSpace = nss.getSizeString(nssSession, Long.toString(freeSpace), NSS.getString(nssSession, "byteString"));
				else
					freeDriveSpace = NSS.getString(nssSession, "StateUnknown");
				
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_FREESIZE"), freeDriveSpace, info);
				
				boolean containsSYS = false;
				
				// Pool count and names are written only when the device holds at least one pool; a
				// pool named sys in any case sets the flag written after the loop.
				if(usedPoolList != null && usedPoolList.size() > 0)
				{
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_DEVICEPOOLNUMBER", xmlTagRes), Long.toString(usedPoolList.size()), info);
					
					for(int count = 0; count < usedPoolList.size(); count++)
					{
						XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_POOLNAME"), (String)usedPoolList.get(count), info);
						
						if(((String)usedPoolList.get(count)).equalsIgnoreCase("sys"))	
							containsSYS = true;
					}
				}
				
				if(containsSYS)
				{
					XmlUtil.writeTag(NSS.getXMLTag("TAG_CONTAINSSYS", xmlTagRes), "", info);
				}
				
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_TYPE"), type.toString(), info);		
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_RAIDTYPE"), Long.toString(raidType), info);
				
	
				if(isRaid)
				{
					XmlUtil.writeTag(NSS.getXMLTag("TAG_DEVICERAID"), "", info);
					
					long stripeSize = driveInformation.getRaidStripeSize();
					String stripeSizeStr = null;
				
					// Stripe size is shown divided by 1024 with integer division, e.g. 65536 gives
					// "64" and 1536 gives "1"; anything under 1024, including 0, is shown as
					// unknown.
					if(stripeSize >= 1024)
						stripeSizeStr = Long.toString(stripeSize/((long)1024));
					else
						stripeSizeStr = NSS.getString(nssSession, "StateUnknown");
					
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_STRIPESIZE"), stripeSizeStr, info);
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_ELEMENTSIZE"), nss.getSizeString(nssSession, Long.toString(driveInformation.getRaidSegmentSize()), NSS.getString(nssSession, "byteString")), info);
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_STATUS"), driveInformation.getRaidStatus(), info);
				}
				else if(isMirror)
				{
					XmlUtil.writeTag(NSS.getXMLTag("TAG_DEVICEMIRROR"), "", info);
					// A mirror with a single member is reported as not mirrored instead of using
					// the drive's mirror status.
					if(numSegments == 1)
					{
						XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_STATUS"), NSS.getString(nssSession, "NotMirrored"), info);
					}
					else
						XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_STATUS"), driveInformation.getMirrorStatus(), info);
				}
				
				// The count comes from the RAID segment count or mirror count, while the IDs below
				// come from the segment list, so the two are written independently.
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NUMSEGMENTS"), Integer.toString(numSegments), info);
				
				for(int count = 0; count < segmentInformation.size(); count++)
				{
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SEGMENTID"), segmentInformation.get(count).getSegmentDisplayID(), info);
				}
			}
		}
				
		return info;
	}
	
	public String buildVirtualDeviceWizardNamePageXML(HttpServletRequest request)
	{
		// The name page is built entirely by the wizard from the request.
		return virtualDeviceWizard.wizardNameXML(request);
	}
	
	/**
	 * Returns the free-space step of the wizard; errors while getting the server are reported on
	 * the main page, while errors from the wizard call are reported on the wizard name page with
	 * an extra flag.
	 */
	public String buildVirtualDeviceFreeSpaceXML(HttpServletRequest request)
	{	
		SelectServer selectServer = null;
		NSSStorageMain nssStorageMain = null;
		NSSServer buildServerMessage = null;
	
		selectServer = nssSession.getSelectServer();
		
		// Error 30018 is the answer whenever no server has been selected in this session.
		if(selectServer == null)
			return Utils.displayMessage(nssSession, 30018, "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
		
		nssStorageMain = selectServer.getManager();
		
		try
		{
			buildServerMessage = selectServer.getServer();
		}
		catch(NSSClientException nce)
		{
			return Utils.displayMessage(nssSession, nce.getErrorCode(), "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
		}
		catch (NSSException nse)
		{
			return Utils.displayMessage(nssSession, nse.getErrorCode(), "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
		}
		
		StringBuffer info = new StringBuffer();
		
		try
		{
			info.append(virtualDeviceWizard.getServerFreeSpace(request, buildServerMessage, nssStorageMain));
		}
		catch(NSSClientException nce)
		{
			return Utils.displayMessage(nssSession, nce.getErrorCode(), "error", NSS.getXMLTag("TAG_VIRTUALDEVICEWIZARDNAME", xmlTagRes), true, true);
		}
		catch (NSSException nse)
		{
			return Utils.displayMessage(nssSession, nse.getErrorCode(), "error", NSS.getXMLTag("TAG_VIRTUALDEVICEWIZARDNAME", xmlTagRes), true, true);
		}
		
		return info.toString();
	}
	
	public String buildVirtualDeviceStripeSizeXML(HttpServletRequest request)
	{
		// The stripe size page is built entirely by the wizard from the request.
		return virtualDeviceWizard.stripeSizeXML(request);
	}
	
	/**
	 * Records the request's selection in the session before the main page is built; with addVolume
	 * set it also stores the server, gadget and connect settings from the request.
	 */
	public void setDeviceMainPage(HttpServletRequest request, boolean addVolume)
	{
		// Store the server, gadget and connect settings in the session record
		if (addVolume)
		{
			nssSession.setServer(request);
			nssSession.setFromGadget(request);
			nssSession.setConnect(request);
		}
		
		// Get the device name
		String[] deviceNames = request.getParameterValues(devices);
		
		// Exactly one value selects that device; zero or several values keep the current selection
		// unless it is empty, in which case the session reads the device name from the request
		// itself.
		if (deviceNames != null && deviceNames.length == 1)
			nssSession.setDeviceName(deviceNames[0]);
		else
		{
			String deviceName = nssSession.getDeviceName();
			
			if (deviceName == null || deviceName.length() == 0)
				nssSession.setDeviceName(request);
		}
	}
	
	/**
	 * Stores a two-entry breadcrumb list, management main page then virtual devices page, in the
	 * session.
	 */
	public void createBreadcrumbs(HttpServletRequest request)
	{
		// Create the breadcrumb list
		ArrayList breadcrumbsList = new ArrayList();
		
		// Get our current page
		String curPage = request.getParameter("nextState");
		// The gadget ID is only used when a breadcrumb is first created, because the cached
		// breadcrumbs are reused afterwards.
		String gadgetID = nssSession.getGadgetInstanceID();
		
		// Create breadcrumb for NSS Management main page
		if (m_bcNSSMgmt == null)
			m_bcNSSMgmt = new Breadcrumb(NSS.getString(nssSession, "nssManagement"),
				"&nextState=" + NSS.getXMLTag("TAG_NSSMAINPAGE", xmlTagRes),
				gadgetID);
		
		breadcrumbsList.add(m_bcNSSMgmt);
		
		// Create breadcrumb for Virtual Devices main page - if it has not already been done
		if (m_bcVirtualDeviceMgmt == null)
			m_bcVirtualDeviceMgmt = new Breadcrumb(NSS.getString(nssSession, "nssVirtualDevices"),
				"&nextState=" + NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes),
				gadgetID);
		
		breadcrumbsList.add(m_bcVirtualDeviceMgmt);
		
		if(curPage != null && curPage.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes)))
		{
		}
		
		nssSession.setBreadcrumbs(breadcrumbsList);
	}
	
	/**
	 * Creates a new SelectServer, connects it and stores it in the session, returning the
	 * connected server.
	 */
	private NSSServer connectToServer(HttpServletRequest request) throws NSSClientException, NSSException
	{
		SelectServer selectServer = null;
		
		// Initialize the SelectServer object
		selectServer = new SelectServer(nssSession);
			 
		// Clear the session and insure that we connect
		nssSession.clearConnect();
		// The connect flag and old selection are cleared before connecting, so the next request
		// does not reconnect again and, on failure, the session holds no SelectServer.
		nssSession.clearSelectServer();
		
		NSSServer buildServerMessage = null;
		
		try
		{
			buildServerMessage = selectServer.connectToServer(request, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes));
		}
		catch (NSSClientException nce)
		{
			throw nce;
		}
		catch (NSSException ne)
		{
			throw ne;
		}
		
		// Save selectServer object in our session
		nssSession.setSelectServer(selectServer);	
		
		return buildServerMessage;
	}
	
	public void setRaidName(HttpServletRequest request)
	{
		// The wizard reads the RAID name from the request and keeps it for later wizard steps.
		virtualDeviceWizard.setRaidName(request);
	}
	
	public void setUsedDevice(HttpServletRequest request)
	{
		virtualDeviceWizard.setUsedDevice(request);
	}
	
	public void setStripeSize(HttpServletRequest request)
	{
		virtualDeviceWizard.setStripeSize(request);
	}
	
	/**
	 * Clears the last action and share state in the session, then lets the wizard clear its own
	 * stored settings.
	 */
	public void cleanup(HttpServletRequest request)
	{	
		nssSession.clearLastAction();
		nssSession.clearDeviceShareState();
		virtualDeviceWizard.cleanup(request);
	}
	
	/**
	 * Runs the wizard's create step against the selected server and returns its XML, or message
	 * XML on any error.
	 */
	public String buildVirtualDeviceCreateXML(HttpServletRequest request)
	{
		SelectServer selectServer = null;
		NSSStorageMain nssStorageMain = null;
		NSSServer buildServerMessage = null;
		
		selectServer = nssSession.getSelectServer();
		
		if(selectServer == null)
			return Utils.displayMessage(nssSession, 30018, "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
		
		nssStorageMain = selectServer.getManager();
		
		StringBuffer info = new StringBuffer();
		
		try
		{
			buildServerMessage = selectServer.getServer();
			
			info.append(virtualDeviceWizard.performCreateVirtualDevice(request, buildServerMessage, nssStorageMain));
		}
		catch(NSSClientException nce)
		{
			return Utils.displayMessage(nssSession, nce.getErrorCode(), "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
		}
		catch (NSSException nse)
		{
			return Utils.displayMessage(nssSession, nse.getErrorCode(), "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
		}
	
		return info.toString();
	}
	
	/**
	 * Runs the wizard's expand step against the selected server and returns its XML, or message
	 * XML on any error.
	 */
	public String buildVirtualDeviceExpandXML(HttpServletRequest request)
	{
		SelectServer selectServer = null;
		NSSStorageMain nssStorageMain = null;
		NSSServer buildServerMessage = null;
		
		selectServer = nssSession.getSelectServer();
		
		if(selectServer == null)
			return Utils.displayMessage(nssSession, 30018, "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
		
		nssStorageMain = selectServer.getManager();
		
		StringBuffer info = new StringBuffer();
		
		try
		{
			buildServerMessage = selectServer.getServer();
			
			info.append(virtualDeviceWizard.performExpandVirtualDevice(request, buildServerMessage, nssStorageMain));
		}
		catch(NSSClientException nce)
		{
			return Utils.displayMessage(nssSession, nce.getErrorCode(), "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
		}
		catch (NSSException nse)
		{
			return Utils.displayMessage(nssSession, nse.getErrorCode(), "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
		}
	
		return info.toString();
	}
	
	/**
	 * Deletes every device named in the "Devices" parameter, continuing past failures; any failure
	 * yields one message listing each failed device, otherwise a refresh of the main page is
	 * returned.
	 */
	public String buildVirtualDeviceDeleteXML(HttpServletRequest request)
	{
		SelectServer selectServer = null;
		NSSStorageMain nssStorageMain = null;
		NSSServer buildServerMessage = null;
		
		selectServer = nssSession.getSelectServer();
		
		if(selectServer == null)
			return Utils.displayMessage(nssSession, 30018, "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
		
		try
		{
			nssStorageMain = selectServer.getManager();
			buildServerMessage = selectServer.getServer();
		}
		catch (NSSClientException nce)
		{
			return Utils.displayMessage(nssSession, nce.getErrorCode(), "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
		}
		catch (NSSException nse)
		{
			return Utils.displayMessage(nssSession, nse.getErrorCode(), "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
		}
		
		ArrayList<String> errorList = new ArrayList();
		
		String[] arrayOfDevices = request.getParameterValues("Devices");
		
		String OSType = nssSession.getOSType();
		
		// A missing parameter skips the loop, so no error is collected and the refresh page is
		// returned.
		for(int count = 0; arrayOfDevices != null && count < arrayOfDevices.length; count++)
		{
			String deviceName = arrayOfDevices[count];
			String raidDeviceNameDec = null;
			
			if(deviceName != null && deviceName.length() >= 1)
			{
				// Names arrive in the same form the page lists them, so non-Linux names are
				// converted from hex to decimal before the server call.
				if(OSType.equalsIgnoreCase("Linux"))
					raidDeviceNameDec = deviceName;
				else
					raidDeviceNameDec = Long.toString(NSS.hexToDecimal(nssSession, deviceName));
				
				try
				{
					nssStorageMain.buildServerMessage.deleteRaidDevice(buildServerMessage, raidDeviceNameDec);
				}
				catch (NSSClientException nsce)
				{
					String errorMsg = Utils.getErrorString(nssSession, nsce.getErrorCode());
					// The localized message is formatted with the device name as shown and the
					// error text for the code.
					errorList.add(MessageFormat.format(NSS.getString(nssSession, "raidDeleteError"), deviceName, errorMsg));	
				}
				catch (NSSException nse)
				{
					String errorMsg = Utils.getErrorString(nssSession, nse.getErrorCode());
					errorList.add(MessageFormat.format(NSS.getString(nssSession, "raidDeleteError"), deviceName, errorMsg));	
				}
			}
		}
		
		if(errorList.size() > 0)
		{
			return Utils.displayMessage("error", errorList, NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes));
		}
		else
		{
			// The selection is cleared after a successful delete, since the selected device may
			// have been one of those removed.
			nssSession.clearDeviceName();
			return Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes));
		}
	}
	
	/**
	 * Restripes every device named in the "Devices" parameter, collecting per-device errors the
	 * same way delete does.
	 */
	public String buildVirtualDeviceRestripeXML(HttpServletRequest request)
	{
		SelectServer selectServer = null;
		NSSStorageMain nssStorageMain = null;
		NSSServer buildServerMessage = null;
		
		selectServer = nssSession.getSelectServer();
		
		if(selectServer == null)
			return Utils.displayMessage(nssSession, 30018, "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
		
		nssStorageMain = selectServer.getManager();
		
		try
		{
			buildServerMessage = selectServer.getServer();
		}
		catch (NSSClientException nce)
		{
			return Utils.displayMessage(nssSession, nce.getErrorCode(), "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
		}
		catch (NSSException nse)
		{
			return Utils.displayMessage(nssSession, nse.getErrorCode(), "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
		}
		
		ArrayList<String> errorList = new ArrayList();
		
		String[] arrayOfDevices = request.getParameterValues("Devices");
		
		String OSType = nssSession.getOSType();
		
		for(int count = 0; arrayOfDevices != null && count < arrayOfDevices.length; count++)
		{
			String deviceName = arrayOfDevices[count];
			String raidDeviceNameDec = null;
			
			if(deviceName != null && deviceName.length() >= 1)
			{
				if(OSType.equalsIgnoreCase("Linux"))
					raidDeviceNameDec = deviceName;
				else
					raidDeviceNameDec = Long.toString(NSS.hexToDecimal(nssSession, deviceName));
				
				try
				{
					NSSDiskDrive nssDriveInfo = null;
					boolean isMirror = false;
					
					nssDriveInfo = nssStorageMain.buildServerMessage.getDeviceInfo(nssSession, buildServerMessage, raidDeviceNameDec);
					
					isMirror = nssDriveInfo.getIsMirrorDevice();
					
					// Mirror devices are skipped without an error, so only RAID devices are
					// restriped; the device lookup itself can still add an error.
					if(!isMirror)
						nssStorageMain.buildServerMessage.restripeRaidDevice(buildServerMessage, raidDeviceNameDec);
				}
				catch (NSSClientException nsce)
				{
					String errorMsg = Utils.getErrorString(nssSession, nsce.getErrorCode());
					errorList.add(MessageFormat.format(NSS.getString(nssSession, "raidRestripeError"), deviceName, errorMsg));	
				}
				catch (NSSException nse)
				{
					String errorMsg = Utils.getErrorString(nssSession, nse.getErrorCode());
					errorList.add(MessageFormat.format(NSS.getString(nssSession, "raidRestripeError"), deviceName, errorMsg));	
				}
			}
		}
		
		if(errorList.size() > 0)
		{
			return Utils.displayMessage("error", errorList, NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes));
		}
		else
		{
			// Unlike delete, the selected device is kept because restriping does not remove it.
			return Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes));
		}
	}
	
	/**
	 * Checks that a server is selected and reachable and returns an empty string when both checks
	 * pass; errors become message XML.
	 */
	public String buildVirtualDeviceRemoveSegmentXML(HttpServletRequest request)
	{
		SelectServer selectServer = null;
		
		selectServer = nssSession.getSelectServer();
		
		if(selectServer == null)
			return Utils.displayMessage(nssSession, 30018, "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
		
		selectServer.getManager();
		
		StringBuffer xmlBuffer = new StringBuffer();
		
		try
		{
			selectServer.getServer();
		}
		catch (NSSClientException nce)
		{
			return Utils.displayMessage(nssSession, nce.getErrorCode(), "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes));
		}
		catch (NSSException nse)
		{
			return Utils.displayMessage(nssSession, nse.getErrorCode(), "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes));
		}
		
		new PartitionMgmt(nssSession);
	
		return xmlBuffer.toString();
	}
	
	/**
	 * Runs the wizard's rename step against the selected server and returns its XML, or message
	 * XML on any error.
	 */
	public String buildVirtualDeviceRenameXML(HttpServletRequest request)
	{
		SelectServer selectServer = null;
		NSSStorageMain nssStorageMain = null;
		NSSServer buildServerMessage = null;
		
		selectServer = nssSession.getSelectServer();
		
		if(selectServer == null)
			return Utils.displayMessage(nssSession, 30018, "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
		
		nssStorageMain = selectServer.getManager();
		
		StringBuffer info = new StringBuffer();
		
		try
		{
			buildServerMessage = selectServer.getServer();
			
			info.append(virtualDeviceWizard.performRenameVirtualDevice(request, buildServerMessage, nssStorageMain));
		}
		catch(NSSClientException nce)
		{
			return Utils.displayMessage(nssSession, nce.getErrorCode(), "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
		}
		catch (NSSException nse)
		{
			return Utils.displayMessage(nssSession, nse.getErrorCode(), "error", NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true);
		}
	
		return info.toString();
	}

	/**
	 * Copies the list into an array and sorts it by the OS type's rule; returns null for a null or
	 * empty list.
	 */
	private String[] sortDevices(ArrayList devicesList)
	{
		String[] arrayOfDevices = null;

		if(devicesList != null && devicesList.size() > 0)
		{
			arrayOfDevices = (String[])devicesList.toArray(new String[0]); 
			
			String OSType = nssSession.getOSType();
			
			try
			{
				// Only the exact OS type "NetWare" (ignoring case) gets numeric ordering; every
				// other type is sorted as text.
				if(OSType.equalsIgnoreCase("NetWare"))
					Arrays.sort(arrayOfDevices, new DeviceNetWareComparator());
				else
					Arrays.sort(arrayOfDevices, new DeviceLinuxComparator());
			}
			catch (ClassCastException cce)
			{
			}
		}
		
		return arrayOfDevices;
	}
	
	/**
	 * Orders device names that are decimal number strings by numeric value, so "9" comes before
	 * "10".
	 */
	class DeviceNetWareComparator implements Comparator
	{
		public int compare(Object obj1, Object obj2)
		{
			long n1 = Long.parseLong((String)obj1);
			long n2 = Long.parseLong((String)obj2);
					
			int result = 0;

			if(n1 < n2)
				result = -1;
			else
			{
				if(n1 > n2)
					result = 1;
			}
			
			return result;
		}
		
		public boolean equals(Object obj)
		{
			return obj.equals(this);
		}
	}
	
	/**
	 * Orders device names as text by String.compareTo, so "dm-10" comes before "dm-2" because '1'
	 * sorts before '2'.
	 */
	class DeviceLinuxComparator implements Comparator
	{
		public int compare(Object obj1, Object obj2)
		{
			int result = 0;

			// The comparison result is reduced to -1, 0 or 1; only the sign matters to
			// Arrays.sort.
			result = ((String)obj1).compareTo((String)obj2);
				
			if(result < 0)
				result = -1;
			else
			{
				if(result > 0)
					result = 1;
			}
			
			return result;
		}
		
		public boolean equals(Object obj)
		{
			return obj.equals(this);
		}
	}
}
