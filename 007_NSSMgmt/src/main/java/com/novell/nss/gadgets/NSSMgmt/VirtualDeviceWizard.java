package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSDeviceFree;
import com.novell.nss.managelib.NSSDiskDrive;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSSegment;
import com.novell.nss.managelib.NSSSession;
import com.novell.nss.managelib.NSSStorageMain;
import com.novell.nss.managelib.Utils;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/** Class for processing requests in the virtual device wizard panels.
 * Methods that answer a request return the XML response to be sent to the client as a string.
 */


public class 
 VirtualDeviceWizard
{
	
	/** Resource bundle for XML tags and general. */
	static private ResourceBundle xmlTagRes = null;

    /** Session holding the wizard state of the current gadget.
      * It is loaded in the constructor and is used in all NSS calls.
      */
	private NSSSession nssSession = null;
   
	public static final String deviceCheckbox = "deviceCheckbox" ;

	public VirtualDeviceWizard(NSSSession session)
	{
		// The bundle is static, so each construction replaces the one shared by every instance.
		xmlTagRes = NSS.setUpGadgetResourceBundle();
		nssSession = session;
	}
	
	
	/** Respond to the request to initialize the device selection wizard.
	 *  This method is called to process the following actions: 
	*   - Initialize the NSS Virtual Device name panel.
	 * @param request The servlet request that is associated with this wizard.
	 * @return A string in XML for the response to the request sent by the client
	*/
	public String
	wizardNameXML(HttpServletRequest request)
	{
		String raidName = new String();
		// -1 is sent as the raid type when there is no device being created and the request is not
		// a postback.
		long raidType = -1;
		boolean isPostBack = false;
		
		// get device name passed in, otherwise use the device being created
		String virtualDeviceName = request.getParameter(NSS.getXMLTag("TAG_NSSDEVICENAME", xmlTagRes));
		// A device name in the request marks a postback; in that case the names are echoed from
		// the request rather than from the session.
		if (virtualDeviceName == null || virtualDeviceName.length() == 0) {
			NSSDiskDrive virtualDeviceCreate = nssSession.getVirtualDeviceCreate();
			if (virtualDeviceCreate != null)
			{
				raidName = virtualDeviceCreate.getRaidName();
				raidType = virtualDeviceCreate.getRaidType();
			}
		} else {
			isPostBack = true;
		}
		// The originating gadget is recorded before the response, which echoes it back.
		nssSession.setFromGadget(request);
		
		// send xml response to client
		StringBuffer xmlResp = new StringBuffer();
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlResp);
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_VIRTUALDEVICEWIZARDNAME", xmlTagRes), xmlResp);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_VIRTUALDEVICENAME", xmlTagRes), raidName, xmlResp);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSOS", xmlTagRes), nssSession.getOSType(), xmlResp);
		if (isPostBack) {
			String raidNameToDisplay = request.getParameter(NSS.getXMLTag("TAG_NSSRAIDNAME", xmlTagRes));
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSRAIDNAME", xmlTagRes), raidNameToDisplay, xmlResp);
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSVIRTUALDEVICENAME", xmlTagRes), virtualDeviceName, xmlResp);
		} else {
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_RAIDTYPE"), String.valueOf(raidType), xmlResp);
		}
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes), nssSession.getFromGadget(), xmlResp);
			
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_VIRTUALDEVICEWIZARDNAME", xmlTagRes), xmlResp);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlResp);
		return xmlResp.toString();
	}
	
	/** Respond to the request to initialize the device selection wizard.
	 *  This method is called to process the following actions: 
	 *  - Initialize the NSS select stripe size panel.
	 * @param request The servlet request that is associated with this wizard.
	 * @return A string in XML for the response to the request sent by the client
	*/
	public String
	stripeSizeXML(HttpServletRequest request)
	{
		String raidName = new String();
		long stripeSize = 0;
		NSSDiskDrive virtualDeviceCreate = nssSession.getVirtualDeviceCreate();
		if (virtualDeviceCreate != null)
		{
			raidName = virtualDeviceCreate.getRaidName();
			stripeSize = virtualDeviceCreate.getRaidStripeSize();
		}
			
		// send xml response to client
		StringBuffer xmlResp = new StringBuffer();
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlResp);
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_VIRTUALDEVICESTRIPESIZE", xmlTagRes), xmlResp);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_VIRTUALDEVICENAME", xmlTagRes), raidName, xmlResp);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_STRIPESIZE"), Long.toString(stripeSize / 1024), xmlResp);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes), nssSession.getFromGadget(), xmlResp);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_VIRTUALDEVICESTRIPESIZE", xmlTagRes), xmlResp);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlResp);
		return xmlResp.toString();
	}
	
	/** Processes the original Raid Device Name page and stores the device being created
	 *  in the session.
	 * @param request
	 * @throws NSSException
	*/
	public void 
	createNewVirtualDevice(HttpServletRequest request) throws NSSException {
		// get parameters from the gadget
		String virtualDeviceName = request.getParameter(NSS.getXMLTag("TAG_VIRTUALDEVICENAME", xmlTagRes));
		
		 // get virtual device create and disposition it
		NSSDiskDrive virtualDeviceCreate = nssSession.getVirtualDeviceCreate();
		// An existing create object is reused so that choices from earlier panels survive a
		// revisit. Only a new object gets the default stripe size.
		if (virtualDeviceCreate == null) {
			virtualDeviceCreate = new NSSDiskDrive(nssSession);
			
			// set default stripe size to 64k
			virtualDeviceCreate.setRaidStripeSize(64 * 1024);
		}
		// A blank name keeps any name set earlier.
		if (virtualDeviceName != null && virtualDeviceName.length() != 0) {
			virtualDeviceCreate.setRaidName(virtualDeviceName);
		}
		
		// set raid type
		virtualDeviceCreate.setRaidType(Long.parseLong(request.getParameter(NSS.getXMLTag("TAG_RAIDTYPE"))));
		
		// save virtual device info
		nssSession.setVirtualDeviceCreate(virtualDeviceCreate);
	}
	
	/** Processes the original Raid Device Name page and gathers relevant information prior to the 
	 *  device selection and summary wizard presenting to the user.
	 *  This information is used in subsequent calls by the wizard.
	 * @param request
	 */
	public void 
	setRaidName(HttpServletRequest request)
	{
		// get or create new object containing objects being built to pass to the server
		NSSDiskDrive virtualDeviceCreate = nssSession.getVirtualDeviceCreate();
		// This builds the same create object as createNewVirtualDevice, but the raid type is
		// optional here.
		if (virtualDeviceCreate == null) {
			virtualDeviceCreate = new NSSDiskDrive(nssSession);
			
			// set default stripe size to 64k
			virtualDeviceCreate.setRaidStripeSize(64 * 1024);
		}
		
		// set raid name
		String raidName = request.getParameter(NSS.getXMLTag("TAG_VIRTUALDEVICENAME", xmlTagRes));
		if (raidName != null && raidName.length() != 0) {
			virtualDeviceCreate.setRaidName(raidName);
		}
		
		// set raid type			
		String raidType = request.getParameter(NSS.getXMLTag("TAG_RAIDTYPE"));
		// A non-numeric raid type throws NumberFormatException from parseLong.
		if (raidType != null && raidType.length() > 0) {
			virtualDeviceCreate.setRaidType(Long.parseLong(raidType));
		}
		
		// save virtual device info
		nssSession.setVirtualDeviceCreate(virtualDeviceCreate);
	}
	
	/** Processes the device selection panel and gathers relevant information prior to the 
	 *  summary wizard presenting to the user.  This information is used in subsequent calls by the wizard.
	 * @param request
	 */
	public void 
	setUsedDevice(HttpServletRequest request)
	{
		long portionSize = 0;
		
		// retrieve the portion size passed in balanced to use at server
		String portion = request.getParameter(NSS.getXMLTag("TAG_RAIDSEGMENTSIZE", xmlTagRes));
		// A missing or empty portion returns at once, leaving the previous selections and segment
		// size untouched.
		if (portion != null && portion.length() > 0)
		{
			// portion size sent by user is in megabytes
			portionSize = Long.parseLong(portion);
		} else {
			return;
		}
		
		ArrayList virtualDeviceFreeSpace = nssSession.getVirtualDeviceFreeSpace();
		
		// get raid segment size
		NSSDiskDrive virtualDeviceCreate = nssSession.getVirtualDeviceCreate();
		// The portion arrives in megabytes and is stored in bytes. For example, 500 MB is stored
		// as 500 * 1048576 = 524,288,000 bytes. Every selected device gets the same portion.
		if (virtualDeviceCreate != null)
		{
			// store portion size in bytes
			virtualDeviceCreate.setRaidSegmentSize(portionSize * 1048576);
			
			// determine which segments will be used
			for (int n = 0; n < virtualDeviceFreeSpace.size(); n++)
			{
				NSSDeviceFree nssDiskDrive = (NSSDeviceFree)virtualDeviceFreeSpace.get(n);
				// The checkbox parameter name is this prefix followed by the device name. The
				// panel must build the same name, or every device reads as unselected.
				String param = this.deviceCheckbox + nssDiskDrive.getName();
				String deviceUsed = request.getParameter(param);
				// Only the presence of the parameter matters, because browsers send checked boxes
				// only; its value is ignored.
				if (deviceUsed != null) {
					// selected
					nssDiskDrive.setUsedSizeInMB(portionSize);
					nssDiskDrive.setUseThis(true);
				} else
				{
					// Unchecked devices are reset to 0 MB as well as unflagged. serverFreeSpaceXML
					// shows a box as checked only when the used size is above 0, so a box cleared
					// on a revisit stays cleared.
					nssDiskDrive.setUsedSizeInMB(0);
					nssDiskDrive.setUseThis(false);
				}
			}
				
			// save changes back in the session
			nssSession.setVirtualDeviceFreeSpace(virtualDeviceFreeSpace);
			nssSession.setVirtualDeviceCreate(virtualDeviceCreate);
		}
	}
	
	/** Processes the stripe size panel and gathers relevant information prior to the 
	 *  summary wizard presenting to the user.  This information is used in subsequent calls by the wizard.
	 * @param request
	 */
	public void 
	setStripeSize(HttpServletRequest request)
	{
		long stripeSize = 0;
		
		// retrieve the stripe size
		String size = request.getParameter(NSS.getXMLTag("TAG_STRIPESIZE"));
		if (size != null && size.length() > 0)
		{
			// stripe size sent by user is in kilobytes
			stripeSize = Long.parseLong(size);
		} else {
			return;
		}
		
		// store stripe size in bytes
		NSSDiskDrive virtualDeviceCreate = nssSession.getVirtualDeviceCreate();
		if (virtualDeviceCreate != null)
		{
			// The stripe size arrives in kilobytes and is stored in bytes. For example, 64 KB is
			// stored as 65,536 bytes.
			virtualDeviceCreate.setRaidStripeSize(stripeSize * 1024);
		}
		nssSession.setVirtualDeviceCreate(virtualDeviceCreate);
	}
	
	/** Respond to the request for querying the server for available segments.
	 *  This method is called to process the following actions:
	 *  - Respond to a NSS device selection panel in the wizard.
	 * @param request The servlet request that is associated with this wizard.
	 * @param myServer Reference to a data class used to communicate with the server.
	 * @param main Reference to the object used to communicate with the server.
	 * @return A string in XML for the response to the request sent by the client
	 * @throws NSSClientException
	 * @throws NSSException
	*/
	public String
	getServerFreeSpace(HttpServletRequest request, NSSServer myServer, NSSStorageMain main) throws NSSClientException, NSSException
	{
		String deviceToExpand = null;	// set for an expand operation
		String deviceCooked = null; // determined deviceToExpand from device ID
		long segmentSizeInMB = 0; // used to present size of segments to devices that could use amount of space
		boolean resumeOperation = false;
		
		ArrayList allFreeListAllDevices;
		String osType = nssSession.getOSType();
		
		// we optimize this a little bit by keeping the device information in the session object.
		// we only have to go to the server for the free space once. but still need to
		// get the set of devices currently used for creating or expanding the device.
		allFreeListAllDevices = nssSession.getVirtualDeviceFreeSpace();
		// The free-space list is cached in the session, so only the first visit to this panel
		// queries the server and reads the expand parameter. On later visits deviceToExpand stays
		// null and segmentSizeInMB stays 0, so the response takes the create branch of
		// serverFreeSpaceXML.
		if (allFreeListAllDevices == null)
		{
			// free space is not cached.
			try
			{
				// On any failure the wizard state is cleared before rethrowing, so the next
				// attempt queries the server again instead of reusing a partial cache.
				allFreeListAllDevices = main.buildServerMessage.getServerFreeSpace(nssSession, myServer, true); // true indicates Raid device
			} catch (NSSClientException e) {
				// some kind of error from plugin or xui occurred.
				// any server messages embedded in the plugin responses have already been translated.
				cleanup(request);
				throw e;
			} catch (NSSException e1) {
				// Some kind of error in session object
				// Any error condition is passed on into the calling routine.
				cleanup(request);
				throw e1;
			}
			
			// determine whether this is an expand request (deviceToExpand contains a device object)
			deviceToExpand = request.getParameter(NSS.getXMLTag("TAG_NSSDEVICENAME", xmlTagRes));
			if (deviceToExpand != null && deviceToExpand.length() != 0)
			{
				// is it NetWare and thus a hex value?
				if (!osType.equalsIgnoreCase("Linux"))
				{
					// convert hex to string decimal value
					deviceCooked = Long.toString(NSS.hexToDecimal(nssSession, deviceToExpand));
				} else
				{
					// On Linux the device is identified by the name as given.
					deviceCooked = deviceToExpand;
				}

				// eliminate existing segments; we can leave disabled devices in the list though
				ArrayList segmentList = new ArrayList();
				NSSDiskDrive virtualDeviceCreate = null;
				try
				{
					// retrieve device information of the device to be expanded
					virtualDeviceCreate = main.buildServerMessage.getDeviceInfo(nssSession, myServer, deviceCooked);
					segmentList = virtualDeviceCreate.getSegmentList();
					// Integer division truncates to whole megabytes. For example, 1,073,741,824
					// bytes becomes 1024 MB, and 1,100,000,000 bytes also becomes 1049 MB with the
					// remainder dropped.
					segmentSizeInMB =virtualDeviceCreate.getRaidSegmentSize() / 1048576; // convert from bytes to megabytes
				} catch (NSSException e) {
					cleanup(request);
					throw e;
				}
				
				// drop any partitions that will not be able to hold a segment,
				// are shared or local if expand device is shared.
				allFreeListAllDevices = getFreeSpaceForExpand(allFreeListAllDevices, virtualDeviceCreate, segmentList);
				
				// save set of devices and segment size
				nssSession.setVirtualDeviceFreeSpace(allFreeListAllDevices);
				// The device being expanded, as read from the server, replaces any create object
				// in the session. performExpandVirtualDevice later reads it from there.
				nssSession.setVirtualDeviceCreate(virtualDeviceCreate);
			} else
			{
				// Just get parameters that were set in NSSDiskDrive object
				NSSDiskDrive virtualDeviceCreate = nssSession.getVirtualDeviceCreate();
			}
		} else
		{
			// table information is in cache so we are resuming state
			if (nssSession.getVirtualDeviceCreate() != null)
			{
				// A resume is reported only when a device being created is also in the session.
				// Otherwise the cached list is sent back without disable marks and without a
				// segment size.
				resumeOperation = true;
			}
		}
		
		// store table in session object
		nssSession.setVirtualDeviceFreeSpace(allFreeListAllDevices);

		// send xml response to client
		return serverFreeSpaceXML(allFreeListAllDevices, request, deviceToExpand, resumeOperation, segmentSizeInMB);
	}
	
	/** Determine if a shared device is in the list.
	 *  This method is called to process the following actions: 
	 *  - Respond to a NSS device selection panel in the wizard.
	 * @param deviceList List of instantiated NSSDeviceFree objects (free devices)
	 * @return boolean
	*/
	public boolean hasSharedDevice(ArrayList deviceList)
	{
		// An empty list has no shared device.
		boolean hasShared = false;
		for (int n = 0; n < deviceList.size(); n++)
		{
			NSSDeviceFree deviceFree = (NSSDeviceFree)deviceList.get(n);
			if (deviceFree.getShared()) {
				hasShared = true;
				break;
			}
		}
		return hasShared;
	}

	/** Obtain the state of the checkboxes in the list.  I.e. local or shared.
	 *  This method is called to process the following actions: 
	 *  - Respond to a NSS device selection panel in the wizard.
	 * @param deviceList List of instantiated NSSDeviceFree objects (free devices)
	 * @return "shared" or "local" for the first used device, or null if no device is used
	*/
	public String getEnabledValue(ArrayList deviceList)
	{
		String enabledValue = null;
		
		// stop on first used device
		for (int n = 0; n < deviceList.size(); n++)
		{
			NSSDeviceFree deviceFree = (NSSDeviceFree)deviceList.get(n);
			if (deviceFree.getUseThis()) {
				if (deviceFree.getShared())
				{
					enabledValue = "shared";
				} else {
					enabledValue = "local";
				}
				break;
			}
		}
		return enabledValue;
	}
	
	/** Respond to the request for querying the server for available segments.
	 *  This method is called to process the following actions from getServerFreeSpace():
	 *  - Respond to a NSS device selection panel in the wizard.
	 * @param segmentDeviceList List of instantiated NSSDeviceFree objects to dump out in XML
	 * @param request The servlet request that is associated with this wizard.
	 * @param deviceToExpand The device to be expanded.
	 * @param resumeOperation True if this is a resume operation.
	 * @param segmentSizeInMB The segment size of the device to be expanded.
	 * @return A string in XML for the response to the request sent by the client
	*/
	private String
	serverFreeSpaceXML(ArrayList segmentDeviceList, HttpServletRequest request, String deviceToExpand, boolean resumeOperation, long segmentSizeInMB)
	{
		// Shared-device tags are written only when a new device is being created, never for an
		// expand.
		boolean newDevice = true;
		String raidName = null;
		
		// dump out information to xml
		StringBuffer xmlResp = new StringBuffer();
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlResp);
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_VIRTUALDEVICEFREESPACE", xmlTagRes), xmlResp);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes), nssSession.getFromGadget(), xmlResp);
		
		String osType = nssSession.getOSType();
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSOS", xmlTagRes), osType, xmlResp);
		
		// if we are in an expand operation add tags that indicate which device needs
		// to be expanded and the segment size.  If we are creating the device it
		// is in the raid name parameter.
		if (deviceToExpand != null && deviceToExpand.length() != 0)
		{
			newDevice = false;
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSVIRTUALDEVICENAME", xmlTagRes), deviceToExpand, xmlResp);
			XmlUtil.writeStartTag(NSS.getXMLTag("TAG_VIRTUALDEVICEEXPAND", xmlTagRes), xmlResp);
			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_VIRTUALDEVICEEXPAND", xmlTagRes), xmlResp);
			
			// This is the expand segment size, in whole megabytes, so the panel can fill its size
			// field without asking the server again.
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_RAIDSEGMENTSIZE", xmlTagRes), Long.toString(segmentSizeInMB), xmlResp);
			
		} else
		{
			// On the create path the name is taken from the request, not from the session.
			raidName = request.getParameter(NSS.getXMLTag("TAG_VIRTUALDEVICENAME", xmlTagRes));
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSVIRTUALDEVICENAME", xmlTagRes), raidName, xmlResp);
			
			// add raid type of the device being created
			NSSDiskDrive virtualDeviceCreate = nssSession.getVirtualDeviceCreate();
			// A device being created must be in the session on the create path; getRaidType is
			// called on it without a null check.
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_RAIDTYPE"), Long.toString(virtualDeviceCreate.getRaidType()), xmlResp);
			
			if (resumeOperation)
			{
				// mark any disabled devices
				setDisableFreeSpace(segmentDeviceList, virtualDeviceCreate);
				
				// send back segment size to save operating on a server query
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_RAIDSEGMENTSIZE", xmlTagRes), Long.toString(virtualDeviceCreate.getRaidSegmentSizeInMB()), xmlResp);
			}
		}
		
		// add a tag to inform user that list contains shared NSS devices
		if (newDevice && hasSharedDevice(segmentDeviceList))
		{
			xmlResp.append("<");
			xmlResp.append(NSS.getXMLTag("TAG_SHARED"));
			xmlResp.append("/>");
		}
		for (int n = 0; n < segmentDeviceList.size(); n++)
		{
			NSSDeviceFree deviceFree = (NSSDeviceFree)segmentDeviceList.get(n);
			
			XmlUtil.writeStartTag(NSS.getXMLTag("TAG_DEVICESIMPLEINFO"), xmlResp);
			
			// set default state of checkbox
			// send information for row checker
			if (deviceFree.getUsedSizeInMB() > 0)
			{
				// A device shows as checked only when a portion of it is in use.
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_DEVICESELECTED", xmlTagRes), NSS.getXMLTag("TAG_CHECKED", xmlTagRes), xmlResp);
			}
			
	
			// send information used to display devices
			int rowNum = n + 1;
			// Row numbers start at 1.
			XmlUtil.writeTag(NSS.getXMLTag("TAG_ROWNUMBER", xmlTagRes),String.valueOf(rowNum), xmlResp);
			
			// add a tag to inform user that this segment is shared
			if (newDevice && hasSharedDevice(segmentDeviceList) && deviceFree.getShared())
			{
				xmlResp.append("<");
				xmlResp.append(NSS.getXMLTag("TAG_DEVICESHARED"));
				xmlResp.append("/>");
			}
			
			// add tag if this device is disabled
			if (deviceFree.getDisableThis())
			{
				xmlResp.append("<");
				xmlResp.append(NSS.getXMLTag("TAG_DEVICEDISABLED", xmlTagRes));
				xmlResp.append("/>");
			}
			
			// if the device is from NetWare covert ID to hexadecimal string representation,
			// if the device is from Linux  assume device ID is a device name.
			String deviceNameID;
			// IDs are shown in hex only for NetWare; for any other OS the ID is sent as is.
			if (osType.equalsIgnoreCase("NetWare")) {
				deviceNameID = NSS.toHexString(nssSession, deviceFree.getID());
			} else {
				deviceNameID = deviceFree.getID();
			}
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_OBJECTID"), deviceNameID, xmlResp);
			
			// When we display the name we use the device name
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_DEVICENAME"), deviceFree.getDeviceName(), xmlResp);
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), deviceFree.getName(), xmlResp);
			// Both sizes are in megabytes.
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SIZE"), Long.toString(deviceFree.getSizeInMB()), xmlResp);
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_USEDSIZE"), Long.toString(deviceFree.getUsedSizeInMB()), xmlResp);
			
			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_DEVICESIMPLEINFO"), xmlResp);
		}
		
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_VIRTUALDEVICEFREESPACE", xmlTagRes), xmlResp);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlResp);
		
		return xmlResp.toString();
	}
		
	/** Respond to the command to perform and create new virtual drive.
	 *  This method is called to process the following actions: 
     *  - Create the virtual drive at the server.
	 * @param request The servlet request that is associated with this wizard.
	 * @param myServer Reference to a data class used to communicate with the server.
	 * @param main Reference to the object used to communicate with the server.
	 * @return A string in XML for the response to the request sent by the client
	 * @throws NSSClientException
	 * @throws NSSException
	*/
	public String 
	performCreateVirtualDevice(HttpServletRequest request, NSSServer myServer, NSSStorageMain main) throws NSSClientException, NSSException
	{	
		String renderedXml;
		
		// get parameters, and selected list from session
		NSSDiskDrive virtualDeviceCreate = nssSession.getVirtualDeviceCreate();
		
		// do some basic error checking
		if (virtualDeviceCreate == null) {
			// With no device being created, the session was most likely lost; the dialog is closed
			// and the parent page refreshed instead.
			renderedXml = Utils.buildCloseRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes));
			cleanup(request);
			return renderedXml;
		}
		
		// only raid types 0, 1 and 5 are accepted
		long raidType = virtualDeviceCreate.getRaidType();
		// Only raid types 0, 1 and 5 are accepted; any other value ends the wizard with an error
		// page.
		if ( raidType != 1 && raidType != 0 && raidType != 5) {
			String errorMessageText = NSS.getString(nssSession, "invalidRAIDTypeError");

			renderedXml = Utils.displayMessage("error", errorMessageText, NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true, false, true);
			cleanup(request);
			return renderedXml;
		}
		
		
		// get segments to be used
		ArrayList allFreeList = nssSession.getVirtualDeviceFreeSpace();
		
		if (allFreeList == null) {
			// most likely we lost session object
			renderedXml = Utils.buildCloseRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes));
			cleanup(request);
			return renderedXml;
		}
		
		// pull out free space objects from allFreeList that we know will be used
		ArrayList usedFreeSpace = new ArrayList();
		// Only devices flagged in setUsedDevice become segments; the flags live on the cached
		// free-list entries.
		for (int n = 0; n < allFreeList.size(); n++)
		{
			// drop elements from list that are not being used
			NSSDeviceFree deviceFree = (NSSDeviceFree)allFreeList.get(n);
			if (deviceFree.getUseThis()) {
				usedFreeSpace.add(deviceFree);
			}
		}
		
		// attach these segments to the raid object
		virtualDeviceCreate.setSegmentList(usedFreeSpace);
		String deviceName = null;
		try
		{
			deviceName = main.buildServerMessage.createRaidDevice(nssSession, myServer, virtualDeviceCreate);
		} catch (NSSClientException e) {
			// some kind of error from plugin or xui occurred.
			// any server messages embedded in the plugin responses have already been translated.
			cleanup(request);
			throw e;
		} catch (NSSException e1) {
			// Some kind of error in session object
			// Any error condition is passed on into the calling routine.
			cleanup(request);
			throw e1;
		}
		
		// call returned so clean up and build xml response to render the parent page
		cleanup(request);
		
		// A null device name from the server is treated as a failed create.
		if (deviceName != null)
		{
			String osType = nssSession.getOSType();
			
			// A NumberFormatException from the hex conversion becomes an error page rather than an
			// exception. The wizard state has already been cleared above.
			try {
				// on Linux the returned value is the device name,
				// otherwise it is an object ID shown as a hex value
				if (!osType.equalsIgnoreCase("Linux"))
				{
					deviceName = NSS.toHexString(nssSession, deviceName);
				}
				
				nssSession.setDeviceName(deviceName);
				renderedXml = Utils.buildCloseRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes));
			} catch (NumberFormatException e2)
			{
				String errorMessageText = NSS.getString(nssSession, "createRAIDError");
				renderedXml = Utils.displayMessage("error", errorMessageText, NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true, false, true);
			}
		} else {
			String errorMessageText = NSS.getString(nssSession, "createRAIDError");
			
			renderedXml = Utils.displayMessage("error", errorMessageText, NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true, false, true);
		}	
		return renderedXml;
	}
	
	/** Respond to the command to perform and expand virtual device.
	 *  This method is called to process the following actions:
	 *  - Expand the virtual drive at the server.
	 * @param request The servlet request that is associated with this wizard.
	 * @param myServer Reference to a data class used to communicate with the server.
	 * @param main Reference to the object used to communicate with the server.
	 * @return A string in XML for the response to the request sent by the client
	 * @throws NSSClientException
	 * @throws NSSException
	*/
	public String 
	performExpandVirtualDevice(HttpServletRequest request, NSSServer myServer, NSSStorageMain main) throws NSSClientException, NSSException
	{
		// get parameters, and selected list from session
		ArrayList allFreeList = nssSession.getVirtualDeviceFreeSpace();
		// This relies on getServerFreeSpace having stored both the free list and the device being
		// expanded in this session.
		NSSDiskDrive virtualDeviceCreate = nssSession.getVirtualDeviceCreate();
		
		if (allFreeList == null || virtualDeviceCreate == null) {
			// most likely we lost session object
			cleanup(request);
			return Utils.buildCloseRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes));
		}
		
		// collect the segments being used
		ArrayList usedFreeSpace = new ArrayList();
		for (int n = 0; n < allFreeList.size(); n++)
		{
			// drop elements from list that are not being used
			NSSDeviceFree deviceFree = (NSSDeviceFree)allFreeList.get(n);
			if (deviceFree.getUseThis()) {
				usedFreeSpace.add(deviceFree);
			}
		}
		
		// attach these segments to the raid object
		virtualDeviceCreate.setSegmentList(usedFreeSpace);
		
		try
		{
			main.buildServerMessage.expandRaidDevice(myServer, virtualDeviceCreate);
		} catch (NSSClientException e) {
			// some kind of error from plugin or xui occurred.
			// any server messages embedded in the plugin responses have already been translated.
			cleanup(request);
			throw e;
		} catch (NSSException e1) {
			// Some kind of error in session object
			// Any error condition is passed on into the calling routine.
			cleanup(request);
			throw e1;
		}
		
		// call returned so clean up and build xml response to render the parent page
		cleanup(request);
		
		String renderedXml = Utils.buildCloseRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes));
		return renderedXml;
	}
	
	/** Respond to the command to perform and rename virtual device.
	 *  This method is called to process the following actions: 
	 *  - Rename the virtual drive at the server.
	 * @param request The servlet request that is associated with this wizard.
	 * @param myServer Reference to a data class used to communicate with the server.
	 * @param main Reference to the object used to communicate with the server.
	 * @return A string in XML for the response to the request sent by the client
	 * @throws NSSClientException
	 * @throws NSSException
	*/
	public String 
	performRenameVirtualDevice(HttpServletRequest request, NSSServer myServer, NSSStorageMain main) throws NSSClientException, NSSException
	{
		String renderedXml;
		
		// get parameters
		String segmentsDeviceName = request.getParameter(NSS.getXMLTag("TAG_NSSVIRTUALDEVICENAME", xmlTagRes));
		
		// do some basic error checking
		if (segmentsDeviceName == null || segmentsDeviceName.length() < 1)
		{
			String errorMessageText = NSS.getString(nssSession, "noDeviceError");
			renderedXml = Utils.displayMessage("error", errorMessageText, NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes), true, false, true);
			return renderedXml;
		}
			
		// If device ID is a hexadecimal representation of an object ID, convert to decimal.
		String osType = nssSession.getOSType();
		
		// on Linux the device is given by name, otherwise by a hex object ID
		if (!osType.equalsIgnoreCase("Linux"))
		{
			// On NetWare the device arrives as a hex object ID and is sent to the server in
			// decimal.
			segmentsDeviceName = Long.toString(NSS.hexToDecimal(nssSession, segmentsDeviceName)); 
		}
		
		// get parameters
		String newRaidName = request.getParameter(NSS.getXMLTag("TAG_VIRTUALDEVICENAME", xmlTagRes));
		
		// try to execute rename request
		try
		{
			// An empty new name skips the server call, but the dialog still closes and refreshes
			// the parent.
			if (newRaidName != null && newRaidName.length() != 0)
			{
				main.buildServerMessage.renameRaidDevice(myServer, segmentsDeviceName, newRaidName);
			}
		} catch (NSSClientException e) {
			// some kind of error from plugin or xui occurred.
			// any server messages embedded in the plugin responses have already been translated.
			cleanup(request);
			throw e;
		} catch (NSSException e1) {
			// Some kind of error in session object
			// Any error condition is passed on into the calling routine.
			cleanup(request);
			throw e1;
		}
	
		// call returned so clean up and build xml response to render the parent page
		cleanup(request);
		// On Linux the device is identified by its name, so the session records the new name.
		if (osType.equals("Linux") && newRaidName != null && newRaidName.length() != 0)
		{
			nssSession.setDeviceName(newRaidName);
		}
		renderedXml = Utils.buildCloseRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes));
		return renderedXml;
	}
	
	/** Build the list of free devices that can be used to expand the raid.
	 *  This method is called to process the following actions: 
	 *  - Respond to a NSS device selection panel in the wizard.
	 * @param freeList List of instantiated NSSDeviceFree objects (free devices)
	 * @param virtualDeviceCreate The virtual device that is being worked on.
	 * @param segmentList Device segment list.
	 * @return A set of available disk devices
	*/
	public ArrayList
	getFreeSpaceForExpand(ArrayList freeList, NSSDiskDrive virtualDeviceCreate, ArrayList segmentList)
	{		
		// eliminate existing segments from allFreeList
		ArrayList newFreeSpace = new ArrayList();
		ArrayList segmentDeviceIDs = new ArrayList();
		
		String osType = nssSession.getOSType();
		
		// get existing segment device list
		for (int n = 0; n < segmentList.size(); n++)
		{
			String segmentDevID = ((NSSSegment)segmentList.get(n)).getDeviceID();
			if (segmentDevID != null && segmentDevID.length() >= 1)
			{
				// Free-list IDs are kept as decimal strings (serverFreeSpaceXML converts them to
				// hex for NetWare). Segment IDs are converted from hex here so the equals() test
				// below compares like with like.
				if (osType.equalsIgnoreCase("NetWare"))
				{
					segmentDevID = String.valueOf(NSS.hexToDecimal(nssSession, segmentDevID)); 
				}
				segmentDeviceIDs.add(segmentDevID);
			}
		}
		
		boolean hasSharedFree = false;
		hasSharedFree = hasSharedDevice(freeList);
		
		// determine the state of the shared/local radio buttons
		// non-zero shared is true, zero local is used.
		int whichClear = 0;
		// The expand list keeps only shared devices when the device being expanded is sharable and
		// a shared device is free. In every other case whichClear stays 0 and only local devices
		// are kept.
		if (hasSharedFree && virtualDeviceCreate.getSharable()) {
			whichClear = 1;
		}
		
		long segmentSizeInMB = 0;
		if (virtualDeviceCreate != null)
		{
			// convert segment size from bytes to megabytes as reported by storage back end
			segmentSizeInMB = virtualDeviceCreate.getRaidSegmentSize() / 1048576;
		}
		for (int n = 0; n < freeList.size(); n++)
		{
			boolean addListElement = true;
			NSSDeviceFree deviceFree = (NSSDeviceFree)freeList.get(n);
			
			// clear disable marker
			deviceFree.setDisableThis(false);
			
			// do not allow normal partitions that are smaller than the raid segment size
			// set by this process when the user selects the next button (megabytes)
			if (deviceFree.getSizeInMB() < segmentSizeInMB) {
				// A partition smaller than one segment can never hold one. For example, with 1024
				// MB segments an 800 MB partition is dropped.
				addListElement = false;
			} else if (hasSharedFree) {
				// do not allow local items when list is marked as shared
				if (whichClear != 0 && deviceFree.getShared() == false) {
					addListElement = false;
				} else 	// do not allow shared items when list is marked as local
					if (whichClear == 0 && deviceFree.getShared()) {
					addListElement = false;
				}
			}
			
			// remove elements from list that are already raid segment devices
			if (addListElement && segmentDeviceIDs != null)
			{
				//checking each object against the devices that are already in
				for (int x = 0; x < segmentDeviceIDs.size(); x++)
				{
					// IDs must match exactly as strings, which is why the NetWare segment IDs were
					// converted above.
					if (deviceFree.getID().equals(segmentDeviceIDs.get(x)))
					{
						// remove this element from available free space list
						addListElement = false;
						break;
					}
				}
			}
			if (addListElement == true)
			{
				newFreeSpace.add(deviceFree);
			}
		}
		return newFreeSpace;
	}
	
	/** Mark the list of segments that cannot be used in an expand or new raid.
	 *  This method is called to process the following actions: 
	 *  - Respond to a NSS device selection panel in the wizard.
	 * @param freeList List of instantiated NSSDeviceFree objects (free devices)
	 * @param virtualDeviceCreate The virtual device that is being worked on.
	*/
	private void
	setDisableFreeSpace(ArrayList freeList, NSSDiskDrive virtualDeviceCreate)
	{
		// currently selected partitions
		ArrayList currentDeviceIDs = new ArrayList();
		// These IDs are gathered before the flags are reset in the loop below.
		for (int n = 0; n < freeList.size(); n++)
		{
			NSSDeviceFree deviceFree = (NSSDeviceFree)freeList.get(n);
			if (deviceFree.getUseThis()) {
				currentDeviceIDs.add(deviceFree.getID());
			}
		}
		
		boolean hasSharedFree = false;
		hasSharedFree = hasSharedDevice(freeList);

		// determine the state of the shared/local radio buttons
		// non-zero shared is true, zero local is used.
		int whichClear = 0;
		String radioValue = null;
		if (hasSharedFree)
		{
			// check state of the checkboxes in the list and determine what state to set the
		    // shared/local radio buttons when another device is being added
			radioValue = getEnabledValue(freeList);
			// The shared/local mode follows the first selected device in list order. When nothing
			// is selected, radioValue stays null and no device is greyed out for its kind.
			if (radioValue != null && radioValue.equalsIgnoreCase("shared"))
			{
				whichClear = 1; 
			}
		}
		
		// get segment size if available, in megabytes
		long segmentSizeInMB = 0;
		// Without a device, the segment size stays 0 and no partition is disabled for being too
		// small.
		if (virtualDeviceCreate != null)
		{
			segmentSizeInMB = virtualDeviceCreate.getRaidSegmentSize() / 1048576;
		}
		
		for (int n = 0; n < freeList.size(); n++)
		{
			NSSDeviceFree deviceFree = (NSSDeviceFree)freeList.get(n);
			
			// to be enabled
			deviceFree.setDisableThis(false);
			
			// any partitions that have been marked, enable checkbox
			if (deviceFree.getUseThis())
			{
				// keep any lists that have been selected previously checked
				deviceFree.setDisableThis(false);
			} else if (deviceFree.getSizeInMB() < segmentSizeInMB)
			{
				// mark any normal partitions that will not be able to hold a segment
				deviceFree.setDisableThis(true);
			} else
			{
				if (hasSharedFree && radioValue != null)
				{
					// grey out devices that are not shared if shared is specified
					if (whichClear != 0 && !deviceFree.getShared())
					{
						deviceFree.setDisableThis(true);
						// continue skips the ID check below; the device is already disabled for
						// being the wrong kind.
						continue;
					}
					// grey out shared devices if local is specified
					if (whichClear == 0 && deviceFree.getShared())
					{
						deviceFree.setDisableThis(true);
						continue;
					}
				}
				
				// otherwise devices with the ID of a selected device are also disabled
				if (currentDeviceIDs != null)
				{
					for (int x = 0; x < currentDeviceIDs.size(); x++)
					{
						// An unselected entry whose ID matches a selected entry is greyed out, so
						// each device ID contributes at most one selected entry.
						if (deviceFree.getID().equals(currentDeviceIDs.get(x)))
						{
							deviceFree.setDisableThis(true);
							break;
						}
					}
				}
			}
		}
	}
	
	/** Validates the syntax for a NSS object.
	 * @param name NSS name to be validated.
	 * @throws NSSException
	*/
	private void
	validateVirtualDeviceName(String name) throws NSSException
	{
		// validate name syntax
		int ret = NSS.validNameSyntax(name.toUpperCase().trim());
		// Any result other than 30000 is thrown as an NSSException carrying that result.
		if (ret != 30000) {
			throw new NSSException(ret);
		}
	}
	
    /** Dump relevant session parameters for the NSS Virtual Device wizard.
	 * @see #performCreateVirtualDevice(HttpServletRequest, NSSServer, NSSStorageMain)
	*/
	public void cleanup(HttpServletRequest request)
	{
		// Both the device being created and the cached free list are cleared, so the next wizard
		// run starts fresh and goes back to the server.
		nssSession.clearVirtualDeviceCreate();
		nssSession.clearVirtualDeviceFreeSpace();
	}
};
