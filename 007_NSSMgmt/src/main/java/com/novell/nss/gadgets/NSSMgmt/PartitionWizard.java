package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSDeviceFree;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSSegment;
import com.novell.nss.managelib.NSSSession;
import com.novell.nss.managelib.NSSStorageMain;
import com.novell.nss.managelib.SelectServer;
import com.novell.nss.managelib.Utils;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds the XML for the partition wizard pages and applies edits to a partition. Between
 * requests, the chosen partition name and the selected partitions are kept on the NSSSession, not
 * in this object.
 */
public class PartitionWizard {

	private NSSSession nssSession = null;
	/**
	 * Holds the result of the first getServerFreeSpace call for as long as this object lives, so
	 * later calls do not see changes on the server.
	 */
	private ArrayList freeSpace = null;
	private static ResourceBundle xmlTagRes = null;
	
	public static final String device = "device";           
	public static final String deviceCheckbox = "deviceCheckbox";           
	
	/* 
	 * Create a PartitionWizard object that works on the given nssSession.
	 */
	public PartitionWizard(NSSSession nssSession) {
		// Reloaded on every construction and shared by all instances, because the field is static.
		xmlTagRes = NSS.setUpGadgetResourceBundle();
		this.nssSession = nssSession;
	}

	/*
	 * This method returns an XML String that lists the devices and their
	 * free space. The free space is fetched once and then reused.
	 */
	public String getServerFreeSpace(HttpServletRequest request, NSSServer server, NSSStorageMain nssManager)  
					throws NSSClientException, NSSException {

		// Only the first call queries the server. A failed query leaves freeSpace null, so the
		// next call tries again.
		if (freeSpace == null) {
			try {
				// get the server free space from manager lib
				freeSpace = nssManager.getServerFreeSpace(server);
			} catch (NSSClientException nssCe) {
				// On failure the session's partition name and selected partitions are cleared
				// before rethrowing, so the wizard does not resume with stale state.
				cleanup();
				throw(nssCe);
			} catch (NSSException nssE) {
				cleanup();
				throw(nssE);
			}
		}
		return (serverFreeSpaceXML(freeSpace));
	}

	/*
	 *  Returns true if an ArrayList of NSSDeviceFree contains at least one shared
	 *  device.
	 */
	
	public boolean hasSharedDevice(ArrayList devices) {
		// An empty list gives false, and a null list throws.
		boolean shared = false;
		for (int i = 0; i < devices.size(); i++) {
			NSSDeviceFree tempDev = (NSSDeviceFree)devices.get(i);
			if (tempDev.getShared()) {
				shared = true;
				break;
			}
		}
		return shared;
	}
	
	/*
	 *  Looks at the first device in the ArrayList of NSSDeviceFree that has
	 *  an entry for used space. Returns "shared" if that device is shared,
	 *  "local" otherwise.
	 *  Returns null if no devices have an entry for used space.
	 */
	
	public String getEnabledValue(ArrayList devices) {
		String enabledValue = null;
		int i = 0;
		// Scans in list order, so when several devices have used space only the first one decides
		// the result. Devices whose used size is 0 or less are skipped.
		while (i < devices.size()) {
			NSSDeviceFree tempDev = (NSSDeviceFree)devices.get(i);
			if (tempDev.getUsedSizeInMB() > 0) {
				if (tempDev.getShared())
					enabledValue = "shared";
				else 
					enabledValue = "local";
				break;
			} else {
				i++;
			}
		}
		return enabledValue;
	}
	
	/*
	 * Builds XML for editing an existing partition
	 */
	
	public String buildModifyXML(HttpServletRequest request, NSSServer server, NSSStorageMain nssManager)  
	throws NSSClientException, NSSException {
		
		// The partition to edit is found by comparing this name case-insensitively with each
		// partition's display ID.
		String id = nssSession.getPartitionName();
		if ((id == null) || (id.length() < 1)) {
			return Utils.displayMessage("error",
					                    NSS.getString(nssSession, "noPartitionError"),
					                    NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes), true, false, true);
		}
		ArrayList partitions = nssSession.getPartitions();
		ArrayList selectedPartitions = new ArrayList();
		NSSSegment partition = null;
		if (partitions != null) {
			for (int i = 0; i < partitions.size(); i++) {
				partition = (NSSSegment)partitions.get(i);
				if (partition != null) {
					String temp = partition.getSegmentDisplayID();
					if (temp != null) {
						if (id.equalsIgnoreCase(temp)) {
							selectedPartitions.add(partition);
							break;
						}
					}
					// Reset after each mismatch. The break on a match keeps the matching entry
					// in partition for use below.
					partition = null;
				}
			}
		}
		if (partition == null) {
			return Utils.displayMessage("error",
					                    NSS.getString(nssSession, "noPartitionError"),
					                    NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes), true, false, true);
		}
		int type = partition.getType();
		// Only these segment types can be edited. The match is stored as the single selected
		// partition that performModify later reads. Type 0 and every other type get different
		// error messages.
		if ((type == 105) || (type == 101) || (type == 127) || (type == 207) || (type == 173)) {
			nssSession.setSelectedPartitions(selectedPartitions);
		} else {
			String message = null;
			if (type == 0) {
				message = NSS.getString(nssSession, "PartitionEditFreeSpaceError");
			}
			else {
				message = NSS.getString(nssSession, "PartitionEditNonNWError");
			}
			return Utils.displayMessage("error",
					                    message,
					                    NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes), true, false, true);
		}

        // Output is TAG_NSSMGMT containing TAG_PARTITIONWIZARDPAGE. Start and end tags must stay
        // paired in this nesting order.
        StringBuffer XML = new StringBuffer();
        // create the root tag
        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), XML);
        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_PARTITIONWIZARDPAGE", xmlTagRes), XML);
        
        String os = nssSession.getOSType();
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSOS", xmlTagRes), os, XML);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSACTION", xmlTagRes), "edit", XML);
		String from = nssSession.getFromGadget();
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes), from, XML);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSPARTITIONID", xmlTagRes), String.valueOf(partition.getSegmentDisplayID()), XML);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_LABEL"), partition.getSegmentLabel(), XML);
        // Grow and shrink fields are written only for Linux. performModify reads them back from
        // the request under the same tag names.
        if (os.equalsIgnoreCase("Linux")) {
	        boolean growable = partition.getGrowable();
	        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_GROWABLE"), String.valueOf(growable), XML);
	        if (growable) {
	            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_GROWSIZE"), Long.toString(partition.getGrowSizeInMB()), XML);
	        }
	        boolean shrinkable = partition.getShrinkable();
	        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SHRINKABLE"), String.valueOf(shrinkable), XML);
	        if (shrinkable) {
	            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SHRINKSIZE"), Long.toString(partition.getShrinkSizeInMB()), XML);
	        }
        }
        
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_PARTITIONWIZARDPAGE", xmlTagRes), XML);
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), XML);
        return(XML.toString());
	}

	/*
	 * This method builds a free space XML String from an ArrayList of device free space.
	 */
	private String serverFreeSpaceXML(ArrayList serverFreeSpace)             
	{
        boolean selected = false;
        StringBuffer XML = new StringBuffer();
        // create the root tag
        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), XML);
        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_PARTITIONWIZARDPAGE", xmlTagRes), XML);
        
        String os = nssSession.getOSType();
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSOS", xmlTagRes), os, XML);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSACTION", xmlTagRes), "new", XML);
		String from = nssSession.getFromGadget();
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes), from, XML);

		// find out if any of the devices is shared
		boolean isShared = this.hasSharedDevice(serverFreeSpace);
		// Written once for the whole list, before any device rows.
		XmlUtil.writeTag(NSS.getXMLTag("TAG_SHARED"), String.valueOf(isShared), XML);

        // sort the storage device and build the output
		NSSDeviceFree[] devices = sortDevices(serverFreeSpace);
		
		if (devices != null && devices.length > 0) {
			for (int i = 0; i < devices.length; i++) {
				// Build a simple device info XML element
				NSSDeviceFree currDevice = devices[i];
				// Add our device information
                XmlUtil.writeStartTag(NSS.getXMLTag("TAG_DEVICESIMPLEINFO"), XML);
				// counter for easier display on the gadget page
                XmlUtil.writeTag(NSS.getXMLTag("TAG_ROWNUMBER", xmlTagRes), String.valueOf(i+1), XML);
                // if used size is more than 0, selected is set to true
                selected = (currDevice.getUsedSizeInMB() > 0L) ? true : false;
                XmlUtil.writeTag(NSS.getXMLTag("TAG_DEVICESELECTED", xmlTagRes), String.valueOf(selected), XML);
                // check if the device is shared
                boolean currIR = currDevice.getShared();
                boolean deviceShared = (isShared && currIR) ? true : false;
                XmlUtil.writeTag(NSS.getXMLTag("TAG_DEVICESHARED"), String.valueOf(deviceShared), XML);
                // NetWare identifies the device by its hex ID, other platforms by its name
                String partition = currDevice.getName();
                String deviceID = null;
                if (os.equalsIgnoreCase("NetWare")) deviceID = NSS.toHexString(nssSession, currDevice.getID());
                else deviceID = partition;
                // A null value leaves its tag out rather than writing it empty.
                if (deviceID != null) {
                    XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_OBJECTID"), deviceID, XML);
                }
                if (partition != null) {
                    XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), partition, XML);
                }
                XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SIZE"), Long.toString(currDevice.getSizeInMB()), XML);
                XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_USEDSIZE"), Long.toString(currDevice.getUsedSizeInMB()), XML);
                XmlUtil.writeEndTag(NSS.getXMLTag("TAG_DEVICESIMPLEINFO"), XML);
			}
		}
        String label = null;
        if ((label != null) && (label.length() > 0)) {
            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_LABEL"), label, XML);
        }
        // A new partition always starts with size 0 on the form.
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_PARTITIONSIZE", xmlTagRes), Long.toString(0), XML);
        
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_PARTITIONWIZARDPAGE", xmlTagRes), XML);
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), XML);
        return(XML.toString());
	}

	/*
	 * The Modify XML was submitted. Perform the modification
	 */
	public String performModify(HttpServletRequest request)
	{
		// Only the first selected partition is modified, as stored by buildModifyXML.
		ArrayList partitions = nssSession.getSelectedPartitions();
		if ((partitions == null) || (partitions.size() < 1)) {
			return Utils.displayMessage("error",
					                    NSS.getString(nssSession, "noPartitionError"),
					                    NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes), true, false, true);
		}
		NSSSegment partition = (NSSSegment)partitions.get(0);
		if (partition == null) {
			return Utils.displayMessage("error",
					                    NSS.getString(nssSession, "noPartitionError"),
					                    NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes), true, false, true);
		}
		String temp = null;
		boolean changed = false;
		// update the label if it was changed
		String NSSLabel = request.getParameter(NSS.getXMLTag("TAG_LABEL"));
		String oldNSSLabel = partition.getSegmentLabel();
		// The label is set when either label is non-empty and the two differ ignoring case. The
		// submitted value is stored as given, so clearing the field stores an empty string or
		// null.
		if (
		     ((NSSLabel != null) && (NSSLabel.length() > 0)) || ((oldNSSLabel != null)  && (oldNSSLabel.length() > 0))
		    ) {
			// if oldNSSLabel by default is null and NSSLabel is input be the user, then
			// behaves differently from the case when oldNSSLabel and NSSLabel is the same.
			if ((oldNSSLabel == null) || (NSSLabel == null) || (!NSSLabel.equalsIgnoreCase(oldNSSLabel))) {
			    partition.setSegmentLabel(NSSLabel);
			    changed = true;
			}
		} 

		// check the grow and shrink size
		if (partition.getGrowable()) {
			temp = request.getParameter(NSS.getXMLTag("TAG_GROWSIZE"));
			if ((temp != null) && (temp.length() > 0)) {
				// -1 marks a value that did not parse, and a non-numeric field is ignored rather
				// than reported. A typed "-1" is treated the same way.
				long newSize = -1L;
				try {
					newSize = Long.valueOf(temp).longValue();
				} catch (NumberFormatException nf1) {
				}
	
				long oldSize = partition.getGrowSizeInMB();
				// A grow size counts as a change only when it differs from the current value.
				if ((newSize != -1L) && (newSize != oldSize)) {
					partition.setGrowSizeInMB(newSize);
					changed = true;
				}
			}
		}
	
		if (partition.getShrinkable()) {
			temp = request.getParameter(NSS.getXMLTag("TAG_SHRINKSIZE"));
			if ((temp != null) && (temp.length() > 0)) {
				long newSize = -1L;
				try {
					newSize = Long.valueOf(temp).longValue();
				} catch (NumberFormatException nf1) {
				}
				// Any parsed shrink size counts as a change, even if it equals the current one.
				if (newSize != -1L) {
					partition.setShrinkSizeInMB(newSize);
					changed = true;
				}
			}
		}
		
		// The server is contacted only when something changed. With no SelectServer on the session
		// nothing is sent, and the wizard still closes below.
		if (changed) {
			NSSStorageMain nssManager = null;
			NSSServer server = null;
			SelectServer ConnObj = nssSession.getSelectServer();
			if (ConnObj != null) {
				nssManager = ConnObj.getManager();
				try {
					if (server == null)
						server = ConnObj.getServer();
					nssManager.buildServerMessage.modifyPartition(nssSession, server, partition);
				} catch (NSSClientException nssE) {
					int error = nssE.getErrorCode();
					// connection related errors drop the cached server connection
					if (error == 30502 ||
		                error == 30501 ||
		                error == 30511 ||
		                error == 30511) {
						nssSession.clearSelectServer();
						nssSession.clearServer();
					}
					// Error returns skip cleanup, so the selected partition stays on the session.
					return Utils.displayMessage(nssSession, error,
							                    "error",
							                    NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes), true, false, true);
				} catch (NSSException nssE) {
					int error = nssE.getErrorCode();
					return Utils.displayMessage(nssSession, error,
							                    "error",
							                    NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes), true, false, true);
				}
			}
		}
		// Runs after a successful modify, and also when nothing was changed.
		cleanup();
		return Utils.buildCloseRefreshParentXML (NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
                NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes), true);
	}

	// Called when the wizard has been completed or backed out of.
	public void cleanup() {
		nssSession.clearSelectedPartitions();
		nssSession.clearPartitionName();
	}
	
	/*
	 * returns an array of NSSDeviceFree sorted in ascending order by 
	 * the identifier of each device.
	 */
	private NSSDeviceFree[] sortDevices(ArrayList list) {
		if (list != null && list.size() > 0) {
			// Create the array with our custom comparator object.        
			NSSDeviceFree[] deviceArray = (NSSDeviceFree[])list.toArray(new NSSDeviceFree[0]);
			try {
			      Arrays.sort(deviceArray, new DeviceComparator());
			}catch( ClassCastException e ) {
			      // This should never happen.
			}
			return deviceArray;
		}
		return null;
	}
	
	/**
	 * Orders devices by the natural order of getID(). Equal IDs compare as 0, and Arrays.sort on
	 * objects is stable, so such devices keep their list order.
	 */
	class DeviceComparator implements Comparator {
        public int compare(Object o1, Object o2) {
             NSSDeviceFree group1 = (NSSDeviceFree)o1;
             NSSDeviceFree group2 = (NSSDeviceFree)o2;
             int result = (group1.getID().compareTo(group2.getID()));
             int code = 0;
             if(result < 0)
                   code = -1;
             else if(result > 0)
                   code = 1;
             return code;
         }
        //returns true if two comparators are considered equal
        public boolean equals(Object o) {
             return o.equals( this );
         }
    }
}
