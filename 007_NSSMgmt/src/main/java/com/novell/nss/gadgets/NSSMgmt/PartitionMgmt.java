/*
 * Builds the XML pages of the partition management gadget: the partition list, a single
 * partition's details, the create and modify wizard entry, deletion, and partition lists limited
 * to one device, virtual device or pool. Partition data comes from the server through the manager
 * of the session's SelectServer. Lists are cached in the NSSSession, sorted on request, and
 * rendered by buildMgmtXML after createBreadcrumbs has stored a navigation trail. The session also
 * carries the selected partitions, the connect flag, the origin gadget and the server selection,
 * so these methods rely on earlier requests having filled it. The tag-name bundle is static and
 * shared by every instance.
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

public class PartitionMgmt
{
	/**
	 * Breadcrumb for the top-level management page. It is built on the first createBreadcrumbs
	 * call and reused on later calls.
	 */
	private Breadcrumb m_bcNSSMgmt = null;
    /**
     * Breadcrumb for the partition details page. Like m_bcNSSMgmt, it is created lazily once and
     * reused.
     */
    private Breadcrumb m_bcPartitionDetails = null; 
    /**
     * Per-user session that every method reads and writes: cached partitions, selection, server,
     * OS type and breadcrumbs.
     */
    private NSSSession nssSession;

    /**
     * Action names, compared case-insensitively with the action parameter in doPartitionActionXML
     * and buildWizardXML.
     */
    public final static String newAction = "new";
    public final static String deleteAction = "delete";
    public final static String editAction = "edit";
    
    /**
     * Sort keys, matched case-insensitively against the sort type request parameter in
     * sortPartitions. Any other value falls back to ID order.
     */
    private static final String sortByID = "id";
    private static final String sortByType = "type";
    private static final String sortByStatus = "status";
    private static final String sortByDeviceID = "deviceID"; 
    private static final String sortByRaidName = "raidName";
    private static final String sortByPoolName = "poolName";
    
	/**
	 * Maps tag keys to XML tag names. It is static and reassigned by every constructor call, so
	 * all instances use the bundle from the latest construction.
	 */
	private static ResourceBundle xmlTagRes;
	
	/**
	 * The tag bundle is set up before the session is stored, so any method called afterwards can
	 * resolve tag names.
	 */
	public PartitionMgmt(NSSSession nssSession)
	{
		xmlTagRes = NSS.setUpGadgetResourceBundle();		
		this.nssSession = nssSession;
	}
	
    /**
     * Chooses between a fresh server fetch and the cached list. With no origin gadget, or with the
     * partition page as origin, it loads partitions from the server, reconnecting first when the
     * connect flag is set. For any other origin it reuses the list a device or pool view cached
     * earlier. Rendering is left to buildMgmtXML, with no RAID type and a zero element count.
     */
    public String buildMainPageXML(HttpServletRequest request)
    {
    	String fromGadget = null;
    	ArrayList partitions = null;
        String connect = null;
        SelectServer selectServer = null;
        NSSServer server = null;
		
		fromGadget = request.getParameter(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes));
		
		// The fetch path is taken when the request names no origin, or names the partition main
		// page itself (case-insensitive).
		if (fromGadget == null || (fromGadget != null && fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes))))
		{
			connect = nssSession.getConnect();
	       	selectServer = nssSession.getSelectServer();
	       	// A reconnect happens only when the session's connect flag equals "true", ignoring
	       	// case. Otherwise the existing server selection is reused.
	       	if (connect != null && connect.equalsIgnoreCase("true")) 
	        {
	        	// The old selection's manager is cleared before connectToServer replaces the
	        	// selection in the session.
	        	if (selectServer != null)
	        		selectServer.clearManager();

	        	try
	        	{
	        		// A connection failure returns the error page at once; nothing is fetched or
	        		// cached.
	        		server = connectToServer(request);
	        	}
	 			catch(NSSClientException e) 
	 			{
	 				return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes));
	 			}
	 			catch(NSSException e) 
	 			{
	 				return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes));
	 			}
	 			
	 			// connectToServer stores a new SelectServer in the session; it is picked up here.
	 			selectServer = nssSession.getSelectServer();
	        }

			// If no server was ever selected and no reconnect ran, the fetch is skipped.
			// partitions stays null, and the page renders without rows.
			if (selectServer != null)
			{
	        	NSSStorageMain manager = selectServer.getManager();
	        	
				try 
				{
					// server is still null when no reconnect ran in this request, so the
					// selection's existing server is used.
					if (server == null)
						server = selectServer.getServer();
					
	        		// The fetched list is cached in the session so that later requests from other
	        		// gadgets and the details flow can work without refetching.
	        		partitions = manager.buildServerMessage.listServerPartitions(nssSession, server, true);
	        		nssSession.setPartitions(partitions);
				}
				catch(NSSClientException e) 
				{
					int errorInt = e.getErrorCode();
					
					// For these client error codes the cached server selection and server are
					// dropped. The next request then has to connect again instead of reusing a
					// broken selection.
					if (errorInt == 30502 || errorInt == 30501 || errorInt == 30511 || errorInt == 30511)
					{
	 	        		nssSession.clearSelectServer();
	 	        		nssSession.clearServer();
					}
					
					return Utils.displayMessage(nssSession, errorInt, "error", NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes));
				}
				catch(NSSException e) 
				{
					int errorInt = e.getErrorCode();
					String os = nssSession.getOSType();
					
					// A server-side failure drops the selection when the code is 13, when the OS
					// type is unknown, or when the OS is Linux. In every other case the selection
					// is kept.
					if (errorInt == 13 || os == null || (os != null && os.equalsIgnoreCase("Linux")))
					{
	        			nssSession.clearSelectServer();
	        			nssSession.clearServer();	        				
					}
					
					return Utils.displayMessage(nssSession, errorInt, "error", NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes));
				}
			}
	        
		}
		else
		{
			// Arriving from another gadget means that gadget's view already cached the list to
			// show.
			partitions = nssSession.getPartitions();

			// With no cached list there is nothing to render, so an error page is returned instead
			// of an empty table.
			if (partitions == null)
				return Utils.displayMessage("error", NSS.getString(nssSession, "noPartitionError"), NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes), true);
		}
					
		StringBuffer sb = new StringBuffer();
		sb.append(buildMgmtXML(request, partitions, null, 0));

		return sb.toString();
    }
    
    /**
     * Renders the list page: NSSMGMT wrapping PARTITIONMAINPAGE, which holds the server name,
     * origin gadget, origin context, OS, an optional select-all marker, and one PARTITIONLIST
     * block per non-null segment. raidType and elementCount are written only when the origin is
     * the virtual device page.
     */
    private String buildMgmtXML(HttpServletRequest request, ArrayList segments, String raidType, long elementCount)
    {
		String fromGadget = null;
		String server = null;
		NSSSegment[] parts = null;
    	
		// The breadcrumbs are computed and stored in the session before rendering, from the same
		// request parameters.
		createBreadcrumbs(request);

		// sortPartitions returns null for a null or empty list, and that null is what skips the
		// whole row section below.
		parts = sortPartitions(segments, request.getParameter(NSS.getXMLTag("TAG_SORTTYPE", xmlTagRes)));

		StringBuffer sb = new StringBuffer();

		server = nssSession.getServer();
		
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),sb);
		
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes),sb);

		// The server name is optional, and is omitted when the session has none or an empty one.
		if (server != null && server.length() > 0)
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSERVERNAME", xmlTagRes),server,sb);
				
		fromGadget = request.getParameter(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes));
		
		// With an origin, it is echoed back together with its context. Without one, the partition
		// page is written as the origin, so the client always receives an origin value.
		if (fromGadget != null && fromGadget.length() > 0)
		{
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes), fromGadget, sb);
			
			// Both device origins add the device name held in the session. The virtual device
			// origin adds more below.
			if (fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)) ||
				fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes)))
			{
				String deviceName = nssSession.getDeviceName();
				
				if (deviceName != null && deviceName.length() > 0)
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSDEVICENAME", xmlTagRes),deviceName,sb);
				
				// For a virtual device, the element count is written only when positive and the
				// RAID type only when non-empty. The segment number is the size of the list passed
				// in; for example, 3 segments give "3".
				if (fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes)))
				{
					if (elementCount > 0)
						XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_ELEMENTCOUNT"),Long.toString(elementCount),sb);
					
					if (raidType != null && raidType.length() > 0)
						XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_RAIDTYPE"),raidType,sb);
					
					if (segments != null && segments.size() > 0)
						XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SEGMENTNUMBER", xmlTagRes), Integer.toString(segments.size()),sb);
				}
			}
			else if (fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)))
			{
				String poolName = nssSession.getPoolName();

				if (poolName != null && poolName.length() > 0)
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes),poolName,sb);
			}
		}
		else
		{
			// The partition main page tag is used as the origin value when the request gave none.
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes), NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes), sb);			
		}
		
		String osType = nssSession.getOSType();

		// The OS tag is written on every call, whatever the OS value is.
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSOS", xmlTagRes), osType, sb);
		
		if (parts != null)
		{			
			NSSSegment part = null;
			NSSSegment selectedPart = null;
			String objectID = null;
			String type = null;
			String status = null;
			String deviceID = null;
			String raidName = null;
			String poolName = null;
			String size = null;
			// The selection comes from the session, as last set from a request by
			// setSelectedPartitions.
			ArrayList selectedPartitions = nssSession.getSelectedPartitions();
			boolean isSelected = false;
			int numSelected = 0;
			int numParts = parts.length;
			
			if (selectedPartitions != null)
			{
				numSelected = selectedPartitions.size();
			}
			
			// Select-all is emitted only when there are rows and the counts match. For example, 4
			// rows with 4 selected gives the marker. Only counts are compared, not which
			// partitions are selected.
			if (numParts != 0 && numParts == numSelected)
			{
				XmlUtil.writeTag(NSS.getXMLTag("TAG_NSSSELECTALL", xmlTagRes), "", sb);
			}
			
			// The row number is i + 1 in sorted order. Null entries are skipped but still use up
			// their index, so with parts[1] null the rows are numbered 1 and 3.
			for (int i = 0; i < parts.length; i++)
			{
				isSelected = false;
				
				part = parts[i];
				
				if (part != null)
				{								
					XmlUtil.writeStartTag(NSS.getXMLTag("TAG_PARTITIONLIST", xmlTagRes), sb);
					
					XmlUtil.writeTag(NSS.getXMLTag("TAG_ROWNUMBER", xmlTagRes), String.valueOf(i + 1), sb);

					// Each attribute is written only when non-null and non-empty, so a row may
					// lack any of these tags.
					objectID = part.getSegmentDisplayID();

					if (objectID != null && objectID.length() > 0)
						XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_OBJECTID"),objectID,sb);

					type = part.getDisplayType();
					
					if (type != null && type.length() > 0)
						XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_TYPE"),type,sb);

					status = part.getStatus();

					if (status != null && status.length() > 0)
						XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_STATUS"),status,sb);
					
					deviceID = part.getDeviceID();

					if (deviceID != null && deviceID.length() > 0)
						XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_DEVICENAME"),deviceID,sb);

					raidName = part.getRAIDID();
					
					if (raidName != null && raidName.length() > 0)
						XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_RAIDID"),raidName,sb);

					poolName = part.getPoolName();
					
					if (poolName != null && poolName.length() > 0)
						XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_POOLNAME"),poolName,sb);
					
					size = part.getSegmentSpace();

					if (size != null && size.length() > 0)
						XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SIZE"),size,sb);

					// The selection is matched by display ID, ignoring case, with a linear scan
					// per row. A row whose objectID is null never matches, because
					// equalsIgnoreCase(null) is false.
					for (int j = 0; j < numSelected; j++)
					{
						selectedPart = (NSSSegment)selectedPartitions.get(j);
						
						if (selectedPart != null)
						{
							String selID = selectedPart.getSegmentDisplayID();
							
							if (selID != null && selID.equalsIgnoreCase(objectID))
							{
								isSelected = true;
								break;
							}
						}
					}
					
					// The selected flag is written on every row as "true" or "false", unlike the
					// optional attributes.
					XmlUtil.writeTag(NSS.getXMLTag("TAG_SELECTED"), String.valueOf(isSelected),sb);

					XmlUtil.writeEndTag(NSS.getXMLTag("TAG_PARTITIONLIST", xmlTagRes),sb);
					
				}
			}
		}
		
		// Tags are closed in the reverse order they were opened, keeping the XML well formed.
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes),sb);

		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),sb);
		
    	return sb.toString();
    }

    /**
     * Shows the details of the first selected partition. The selection is refreshed from this
     * request, the partition is fetched fresh from the server by its segment ID, and its fields
     * are rendered into a PARTITIONDETAILSPAGE block. Any missing session piece or server error
     * becomes an error page instead.
     */
    public String buildShowDetailsXML(HttpServletRequest request)
    {
    	String partitionName = null;
    	// The selection must be set from the request before it is read, or the list would reflect
    	// an earlier request.
    	nssSession.setSelectedPartitions(request);
    	ArrayList selectedPartitions = nssSession.getSelectedPartitions();

    	if (selectedPartitions != null && selectedPartitions.size() >= 1)
    	{
    		// Only the first selected partition is shown; any other selected partitions are
    		// ignored.
    		NSSSegment selectedPartition = (NSSSegment)selectedPartitions.get(0);
    		
    		if (selectedPartition == null)
    			return Utils.displayMessage("error", NSS.getString(nssSession, "noPartitionError"), NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes), true);

            String os = null;
            NSSStorageMain manager = null;
            NSSSegment partition = null;
    		SelectServer selectServer = null;

    		selectServer = nssSession.getSelectServer();
			if (selectServer == null)
				return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes), true);

        	manager = selectServer.getManager();
    		if (manager == null)
    			return Utils.displayMessage("error", NSS.getString(nssSession, "noManagerError"), NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes));

			os = nssSession.getOSType();
    		
			// The segment ID is the key sent to the server. The display ID is used only in error
			// messages.
			partitionName = selectedPartition.getSegmentID();
							
			// On NetWare the segment ID must be non-empty, and it is converted with
			// NSS.hexToDecimal into a decimal string before the lookup.
			if (os.equalsIgnoreCase("NetWare"))
			{
				if (partitionName == null || partitionName.length() < 1)
					return Utils.displayMessage("error", NSS.getString(nssSession, "noPartitionError"), NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));

				partitionName = Long.toString(NSS.hexToDecimal(nssSession, partitionName));
			}
			
    		NSSServer nssServer = null;
    		try
    		{
    			nssServer = selectServer.getServer();
    			if (nssServer == null)
    				return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes), true);
    			// The details come from the server on every call, not from the cached list, so
    			// they reflect the current state.
    			partition = manager.buildServerMessage.getPartitionInfo(nssSession, nssServer, partitionName);
        	}
        	catch(NSSClientException e) 
        	{
				// The error text combines the selected partition's display ID with the message for
				// the server's error code.
				String errorMsg = Utils.getErrorString(nssSession, e.getErrorCode());
				String objectID = selectedPartition.getSegmentDisplayID();
				return Utils.displayMessage("error", MessageFormat.format(NSS.getString(nssSession, "PartitionDetailsError"), objectID, errorMsg), NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes));
        	}
         	catch(NSSException e) 
        	{
				String errorMsg = Utils.getErrorString(nssSession, e.getErrorCode());
				String objectID = selectedPartition.getSegmentDisplayID();
				return Utils.displayMessage("error", MessageFormat.format(NSS.getString(nssSession, "PartitionDetailsError"), objectID, errorMsg), NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes));
    		}
			
			StringBuffer sb = new StringBuffer();
			String fromGadget = null;
			String server = null;
			String objectID = null;
			String type = null;
			String status = null;
			String name = null;
			String size = null;
			String offset = null;
			String deviceID = null;
			String deviceName = null;
			String label = null;
			String raidName = null;
			String poolName = null;

			// Breadcrumbs are refreshed before rendering, as on the list page.
			createBreadcrumbs(request);
			
			server = nssSession.getServer();

			XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),sb);
			
			XmlUtil.writeStartTag(NSS.getXMLTag("TAG_PARTITIONDETAILSPAGE", xmlTagRes),sb);
					
			// Here the OS tag is written before the server name, whereas the list page writes it
			// after the origin.
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSOS", xmlTagRes), os, sb);

			if (server != null && server.length() > 0)
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSERVERNAME", xmlTagRes),server,sb);
					
			fromGadget = request.getParameter(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes));

			if (fromGadget != null && fromGadget.length() > 0)
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes), fromGadget, sb);
			
			// All fields below come from the freshly fetched partition, not from the cached
			// selection entry.
			objectID = partition.getSegmentDisplayID();
			
			if (objectID != null && objectID.length() > 0)
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_PARTITIONID"), objectID, sb);
			
			// The partition name is written only on NetWare, and as a plain tag rather than CDATA,
			// as are the offset and device name.
			if (os.equalsIgnoreCase("NetWare"))
			{
				name = partition.getSegmentName();
				
				if (name != null && name.length() > 0)
					XmlUtil.writeTag(NSS.getXMLTag("TAG_PARTITIONNAME"), name, sb);
			}
			
			type = partition.getDisplayType();
			
			if (type != null && type.length() > 0)
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_TYPE"), type, sb);
			
			status = partition.getStatus();

			if (status != null && status.length() > 0)
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_STATUS"), status, sb);

			label = partition.getSegmentLabel();
			
			if (label != null && label.length() > 0)
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_LABEL"), label, sb);

			offset = partition.getOffsetSpace();
			
			if (offset != null && offset.length() > 0)
				XmlUtil.writeTag(NSS.getXMLTag("TAG_OFFSET"), offset, sb);

			size = partition.getSegmentSpace();
			
			if (size != null && size.length() > 0)
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SIZE"), size, sb);
			
			deviceName = partition.getDeviceName();
			
			if (deviceName != null && deviceName.length() > 0)
				XmlUtil.writeTag(NSS.getXMLTag("TAG_DEVICENAME"), deviceName, sb);

			deviceID = partition.getDeviceID();
			
			if (deviceID != null && deviceID.length() > 0)
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_DEVICEID"),deviceID,sb);

			raidName = partition.getRAIDID();
			
			if (raidName != null && raidName.length() > 0)
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_RAIDID"),raidName,sb);

			poolName = partition.getPoolName();
			
			if (poolName != null && poolName.length() > 0)
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_POOLNAME"),poolName,sb);

			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_PARTITIONDETAILSPAGE", xmlTagRes),sb);

			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),sb);
			
			return sb.toString();
    	}
    	else
			return Utils.displayMessage("error", NSS.getString(nssSession, "noPartitionError"), NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes), true);
    }

    /**
     * Opens the partition wizard. It stores the partition name from the request, looks up the
     * server selection from the request, and hands off to PartitionWizard. The "new" action
     * returns free-space XML; any other action returns modify XML. Setup failures and wizard
     * failures pass different final flags to displayMessage.
     */
    public String buildWizardXML(HttpServletRequest request, String action)
    {
    	nssSession.setPartitionName(request);

		SelectServer selectServer = null;
    	NSSServer server = null;
        NSSStorageMain manager = null;
        
        // The selection is resolved through the static lookup from the request, not taken directly
        // from the session like the other methods do.
        selectServer = SelectServer.getSelectServer(nssSession, request);
        
		if (selectServer == null)
			return Utils.displayMessage(nssSession, 30018, "error", NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes), true);

    	manager = selectServer.getManager();
        
		PartitionWizard wiz = new PartitionWizard(nssSession);
        try {
			server = selectServer.getServer();
		}
      	catch(NSSClientException e) 
		{
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes), true);
		}
     	catch(NSSException e) 
		{
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes), true);
		}
		
		StringBuffer sb = new StringBuffer();

		try 
		{
			// action must be non-null here. Comparison ignores case, so "NEW" also starts the
			// free-space flow.
			if (action.equalsIgnoreCase(newAction))	
				sb.append(wiz.getServerFreeSpace(request, server, manager));			
			else
				sb.append(wiz.buildModifyXML(request, server, manager));			
		
		}
		catch(NSSClientException e) 
		{
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes), false);
		}
		catch(NSSException e) 
		{
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes), false);
		}

		return sb.toString();
    }
    
    /**
     * Dispatches on the action parameter. "edit" runs the wizard's modify step and "delete" runs
     * performDelete. "new", any other value, or a missing action all return an empty string.
     */
    public String doPartitionActionXML(HttpServletRequest request)
    {
        String action = null;
    	StringBuffer sb = new StringBuffer();

    	action = request.getParameter(NSS.getXMLTag("TAG_NSSACTION", xmlTagRes));
        if (action != null && action.equalsIgnoreCase(newAction))
       	{
       	}
        else if (action != null && action.equalsIgnoreCase(editAction))
       	{
	        PartitionWizard wizard = new PartitionWizard(nssSession);
	        sb.append(wizard.performModify(request));    		
       	}
        else if (action != null && action.equalsIgnoreCase(deleteAction))
       	{
        	sb.append(performDelete(request));
       	}
       	        	
       	return sb.toString();
    }

    /**
     * Deletes every selected partition that passes its checks and collects one message per
     * rejected or failed partition, without stopping at the first problem. It then clears the
     * selection and returns either the error list or a refresh of the list page.
     */
    public String performDelete(HttpServletRequest request)
    {
    	nssSession.setSelectedPartitions(request);
    	ArrayList selectedPartitions = nssSession.getSelectedPartitions();

    	if (selectedPartitions != null && selectedPartitions.size() >= 1)
    	{
	        NSSServer server = null;
	        NSSStorageMain manager = null;
			SelectServer selectServer = null;

			selectServer = nssSession.getSelectServer();
    		if (selectServer == null)
				return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes), true, false, true);

    		manager = selectServer.getManager();
    		
    		try 
    		{
    			server = selectServer.getServer();
			}
			catch(NSSClientException e) 
			{
				return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes));
			}
			catch(NSSException e) 
			{
				return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes));
			}

			// Messages are collected as they occur, so the user sees every problem at once.
			ArrayList errVector = new ArrayList();
			NSSSegment selectedPartition = null;
			
			for (int i = 0; i < selectedPartitions.size(); i++)
			{
				selectedPartition = (NSSSegment)selectedPartitions.get(i);
				
				if (selectedPartition == null)
					continue;

				// A partition of type 0 is skipped without any message.
				int selectedType = selectedPartition.getType();
				
				if (selectedType == 0)
					continue;
				
				// A partition with no segment ID cannot be addressed on the server, so it is
				// skipped silently.
				String partitionName = selectedPartition.getSegmentID();

				if (partitionName == null || partitionName.length() < 1)
					continue;
				
				// Only these five type codes can be deleted. Any other type gets the non-deletable
				// message.
				if (selectedType == 105 || selectedType == 101 ||
					selectedType == 127 || selectedType == 207 ||
					selectedType == 173)
				{
					String poolName = selectedPartition.getPoolName();

					// The "sys" check, case-insensitive, comes before the general pool check so
					// that pool gets its own message. Any non-empty pool name blocks deletion; an
					// empty name lets it proceed.
					if (poolName != null)
					{
						if (poolName.equalsIgnoreCase("sys"))
						{
							errVector.add(MessageFormat.format(NSS.getString(nssSession, "PartitionDeleteNWSYSError"), partitionName));
							continue;
						}

						if (poolName.length() > 0)
						{
							errVector.add(MessageFormat.format(NSS.getString(nssSession, "PartitionDeletePoolError"), partitionName, poolName));
							continue;
						}
					}
					
					String raidName = selectedPartition.getRAIDID();
					
					// The origin gadget decides whether a RAID member may be deleted here.
					String parentGadget = request.getParameter(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes));

					NSSDiskDrive device = null;
					
					// A RAID member may be deleted only when the request has no origin or comes
					// from the virtual device page. Any other origin is rejected with the RAID
					// message.
					if (raidName != null && raidName.length() > 0)
					{
						if (parentGadget == null || (parentGadget != null && parentGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes))))
						{
							// The device is fetched by RAID name for each partition. getDeviceInfo
							// returns null on any server error.
							if (device == null)
								device = getDeviceInfo(manager, server, raidName);
							
							// If the device cannot be read, the member is not deleted, because it
							// cannot be checked whether its device would still be valid.
							if (device == null)
							{
								String devInfoMsg = MessageFormat.format(NSS.getString(nssSession, "deviceInfoError"), raidName);

								errVector.add(MessageFormat.format(NSS.getString(nssSession, "PartitionDeleteNWError"), partitionName, devInfoMsg));
								continue;
							}

							//check to see if deleting this segment will invalidate the device
							long raidType = device.getRaidType();
							// numSegments counts segments for a RAID device, mirrors for a mirror
							// device, and stays 0 for anything else.
							long numSegments = 0;
							long elements = device.getRaidElementCount();
							boolean isRaid = device.getIsRaidDevice();
							boolean isMirror = device.getIsMirrorDevice();

							if (isRaid)
								numSegments = device.getNumberOfSegments();
							else if (isMirror)
								numSegments = device.getNumberOfMirrors();
							
							// The delete is refused when a type-5 device does not have all its
							// elements, or a type-1 device has one segment or none. For example, a
							// type 5 with 4 elements and 4 segments passes, but with 3 segments it
							// is refused; a type 1 with 2 mirrors passes, but with 1 it is
							// refused.
							if ((raidType == 5 && numSegments != elements) || (raidType == 1 && numSegments <= 1))
							{
								errVector.add(MessageFormat.format(NSS.getString(nssSession, "PartitionDeleteRAIDRAIDError"), partitionName, raidName));
								continue;
							}
						}
						else
						{
							errVector.add(MessageFormat.format(NSS.getString(nssSession, "PartitionDeleteRAIDError"), partitionName, raidName));
							continue;
						}
					}

					try 
					{
						// The request goes to the server named by the selection. A failure is
						// recorded below, and the loop goes on with the next partition.
						manager.buildServerMessage.deletePartition(server, partitionName, false);
					}
					catch(NSSClientException e) 
					{
						// On failure the loop does not continue here, so the device update below
						// still runs.
						String errorMsg = Utils.getErrorString(nssSession, e.getErrorCode());
						errVector.add(MessageFormat.format(NSS.getString(nssSession, "PartitionDeleteNWError"), partitionName, errorMsg));
					}
					catch(NSSException e) 
					{
						String errorMsg = Utils.getErrorString(nssSession, e.getErrorCode());
						errVector.add(MessageFormat.format(NSS.getString(nssSession, "PartitionDeleteNWError"), partitionName, errorMsg));
					}

					//update the device to reflect that this partition has been deleted
					if (raidName != null && raidName.length() > 0)
					{
						// This runs whether or not the delete succeeded. device is non-null here
						// because any RAID member reaching this point passed the device lookup.
						// For types 5 and 1 the count goes down by one, for example from 4 to 3.
						long raidType = device.getRaidType();
						int segNumber = device.getNumberOfSegments();

						if (raidType == 5 || raidType == 1)
							device.setNumberOfSegments(segNumber - 1);
					}
				}
				else
				{
					// Types outside the deletable set get their own message and are never sent to
					// the server.
					errVector.add(MessageFormat.format(NSS.getString(nssSession, "PartitionDeleteNonNWError"), partitionName));
					continue;
				}					
			}
			
			// The selection is cleared whether or not any delete failed, so the next page starts
			// with nothing selected.
			cleanup();
			
			// A non-empty error list is shown as errors. Otherwise the client is told to refresh
			// the list page, so the cached list is reloaded from the server.
			if (errVector.size() > 0)
				return Utils.displayMessage("error", errVector, NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes));
            else            	
            	return Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes));
    	}
    	else
			return Utils.displayMessage("error", NSS.getString(nssSession, "noPartitionError"), NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes), true, false, true);
    }

    /**
     * Fetches a device by RAID name and returns null on any client or server exception, so callers
     * treat null as "could not read".
     */
    private NSSDiskDrive getDeviceInfo(NSSStorageMain manager, NSSServer server, String raidName)
    {
    	NSSDiskDrive newDev = null;
    	
		ArrayList partitions = nssSession.getPartitions();

		int size = 0;
		int index = -1;

		if (partitions != null)
			size = partitions.size();

		try 
		{
			newDev = manager.buildServerMessage.getDeviceInfo(nssSession, server, raidName);
		}
		catch(NSSClientException e) 
		{
			return null;
		}
		catch(NSSException e) 
		{
			return null;
		} 

		return newDev;
    }
    
	/**
	 * Rebuilds the navigation trail for this request and stores it in the session, replacing the
	 * previous one. The order is: management root, an optional origin crumb, the partitions crumb,
	 * then, depending on nextState, a details crumb and possibly a final devices or pools crumb.
	 */
	public void createBreadcrumbs(HttpServletRequest request)
	{
		ArrayList bcs = new ArrayList();
		String fromGadget = null;
		String prevState = null;
		String previousPage = null;
		String previousName = null;
		String previousID = null;
		Breadcrumb bcFinal = null;
		// The ID starts as the gadget instance ID and is replaced by the origin gadget's ID when
		// an origin crumb is built.
		String partitionID = nssSession.getGadgetInstanceID();

		// The nextState parameter chooses the extra crumbs added after the partitions crumb.
		prevState = request.getParameter("nextState");
		
		// The root crumb is built once per instance and then reused.
		if (m_bcNSSMgmt == null)
			m_bcNSSMgmt = new Breadcrumb(NSS.getString(nssSession, "nssManagement"), "&nextState=" + NSS.getXMLTag("TAG_NSSMAINPAGE", xmlTagRes), NSSMainMgmt.partitionID);


		bcs.add(m_bcNSSMgmt);
			
		fromGadget = request.getParameter(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes));

		// When the origin is another gadget, the partitions link carries it, so returning to the
		// list keeps the same scoped view. For example, a pool origin yields
		// "&nextState=<partition page tag>&nssFromGadget=<pool page tag>".
		if (fromGadget != null && (fromGadget == null || !fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes))))
			previousPage = "&nextState=" + NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes) + "&nssFromGadget=" + fromGadget;
		else
			previousPage = "&nextState=" + NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes);
		
		previousName = NSS.getString(nssSession ,"nssPartitions");
		previousID = NSSMainMgmt.partitionID;
		
		// The partitions crumb is built now but added only after any origin crumb, so it follows
		// the origin in the trail.
		Breadcrumb bcPrev = new Breadcrumb(NSS.getString(nssSession, "nssPartitions"), previousPage, previousID);

		// An origin crumb is considered when the origin is another gadget, or when nextState is
		// the show-partition state.
		if ((fromGadget != null && (!fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes)))) ||
				(prevState != null && prevState.equalsIgnoreCase(NSS.getXMLTag("TAG_SHOWPARTITION", xmlTagRes))))
		{
			previousName = null;
			previousID = null;
		
			// A crumb is added only for a non-empty origin. For an origin other than device,
			// virtual device or pool, the name is null and the ID keeps its initial value.
			if (fromGadget != null && fromGadget.length() > 0)
			{
				if (fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)))
				{
					partitionID = NSSMainMgmt.deviceID;
					previousName = NSS.getString(nssSession, "nssDevices");
				}
				else if (fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes)))
				{
					partitionID = NSSMainMgmt.raidID;
					previousName = NSS.getString(nssSession, "nssVirtualDevices");
				}
				else if (fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)))
				{
					partitionID = NSSMainMgmt.poolID;
					previousName = NSS.getString(nssSession, "nssPools");
				}

				// The origin crumb links straight back to the origin gadget's page.
				Breadcrumb bcPrevious = new Breadcrumb(previousName, "&nextState=" + fromGadget, partitionID);
				bcs.add(bcPrevious);
			}
		}

		// The partitions crumb is always present, after the root and any origin crumb.
		bcs.add(bcPrev);

		// The details crumb is created once and reused. It is added only for the states below.
		if (m_bcPartitionDetails == null)
			m_bcPartitionDetails = new Breadcrumb(NSS.getString(nssSession, "nssDetails"), "&nextState=" + NSS.getXMLTag("TAG_PARTITIONDETAILSPAGE", xmlTagRes), NSSMainMgmt.partitionID);

		// The details state ends the trail at details. Show-device and show-pool add details and
		// then a crumb back to the devices or pools list.
		if (prevState != null && prevState.equalsIgnoreCase(NSS.getXMLTag("TAG_PARTITIONDETAILSPAGE", xmlTagRes)))
		{
			bcs.add(m_bcPartitionDetails);
		}
		else if (prevState != null && prevState.equalsIgnoreCase(NSS.getXMLTag("TAG_SHOWDEVICE", xmlTagRes)))		
		{
			bcs.add(m_bcPartitionDetails);

	    	bcFinal = new Breadcrumb(NSS.getString(nssSession, "nssDevices"), "&nextState=" + NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), NSSMainMgmt.raidID);
			bcs.add(bcFinal);
		}
		else if (prevState != null && prevState.equalsIgnoreCase(NSS.getXMLTag("TAG_SHOWPOOL", xmlTagRes)))		
		{
			bcs.add(m_bcPartitionDetails);
	    	bcFinal = new Breadcrumb(NSS.getString(nssSession, "nssPools"), "&nextState=" + NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes), NSSMainMgmt.poolID);
			bcs.add(bcFinal);
		}
		
		// The whole trail is replaced, not appended to, on each call.
		nssSession.setBreadcrumbs(bcs);
	}

    /**
     * Clears the connect flag and the current selection before connecting, so a failed attempt
     * leaves the session with no selection. The new SelectServer is stored in the session only
     * after a successful connect. Both exception types are rethrown unchanged to the caller.
     */
    private NSSServer connectToServer(HttpServletRequest request) throws NSSClientException,NSSException
    {
        NSSServer server = null;
		SelectServer selectServer = new SelectServer(nssSession);

		nssSession.clearConnect();
		nssSession.clearSelectServer();        	
        
		try 
		{
			server = selectServer.connectToServer(request, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_PARTITIONMAINPAGE", xmlTagRes));
		}
		catch(NSSClientException e) 
		{
			throw e;
		}
		catch(NSSException e) 
		{
			throw e;
		}
		
		// buildMainPageXML reads this stored selection right after the call, so the store must
		// happen before the return.
		nssSession.setSelectServer(selectServer);
		
		return server;
    }

    /**
     * Clears only the selected partitions. The cached list and the server selection remain.
     */
    public void cleanup()
    {
    	nssSession.clearSelectedPartitions();
    }
    
    /**
     * Prepares the session for a request. It first clears the selection when the cleanup request
     * attribute (not a parameter) is "true". For the main page it copies the server, origin and
     * connect flag from the request. The selection is then always set again from the request, so
     * cleanup must come first or it would erase the new selection.
     */
    public void setMainPage(HttpServletRequest request, boolean isMainPage)
    {
		String cleanup = (String)request.getAttribute(NSS.getXMLTag("TAG_NSSCLEANUP", xmlTagRes));

		if (cleanup != null && cleanup.equalsIgnoreCase("true"))	
			cleanup();

		if (isMainPage)
		{
			nssSession.setServer(request);
			nssSession.setFromGadget(request);
	        nssSession.setConnect(request);				
		}
		
		nssSession.setSelectedPartitions(request);        
    }
        
	/**
	 * Returns a sorted array copy of the list, or null when the list is null or empty. toArray
	 * creates a new array, so the session's cached list keeps its order. The sort key defaults to
	 * ID; on Linux an ID sort orders by segment name instead. If a comparator's cast fails, the
	 * array is returned as it stands.
	 */
	private NSSSegment[] sortPartitions(ArrayList parts, String sortBy)
	{
		NSSSegment[] seg = null;
		String os = null;

		if (parts == null || parts.size() <= 0)
			return null;

		if (sortBy == null || sortBy.length() <= 0)
			sortBy = sortByID;

		os = nssSession.getOSType();

		seg = (NSSSegment[])parts.toArray(new NSSSegment[0]);			

		try
		{
			if (sortBy.equalsIgnoreCase(sortByID) && os.equalsIgnoreCase("Linux"))
				Arrays.sort(seg, new PartNameComparator());
			else if (sortBy.equalsIgnoreCase(sortByID))
				Arrays.sort(seg, new IDComparator());
			else if (sortBy.equalsIgnoreCase(sortByType))
				Arrays.sort(seg, new TypeComparator());
			else if (sortBy.equalsIgnoreCase(sortByStatus))
				Arrays.sort(seg, new StatusComparator());
			else if (sortBy.equalsIgnoreCase(sortByDeviceID))
				Arrays.sort(seg, new DeviceIDComparator());
			else if (sortBy.equalsIgnoreCase(sortByRaidName))
				Arrays.sort(seg, new RaidNameComparator());
			else if (sortBy.equalsIgnoreCase(sortByPoolName))
				Arrays.sort(seg, new PoolNameComparator());
			else
				Arrays.sort(seg, new IDComparator());
		}
		catch(ClassCastException e) {}

		return seg;
	}

	/**
	 * Orders segments by name. A null name sorts before any non-null one, and two nulls compare
	 * equal. Results are reduced to -1, 0 or 1; for example, "sda1" against "sdb1" gives -1.
	 */
	class PartNameComparator implements Comparator 
	{
		public int compare(Object o1, Object o2) 
		{
			NSSSegment seg1 = (NSSSegment)o1;
			NSSSegment seg2 = (NSSSegment)o2;

			String name1 = null;
			String name2 = null;
			int diff = 0; //0 means they are the same
			
			name1 = seg1.getSegmentName();
			name2 = seg2.getSegmentName();
			
			if (name1 == null && name2 != null)
				diff = -1;
			else if (name1 != null && name2 == null)
				diff = 1;
			else if (name1 != null && name2 != null)
			{
				int result = name1.compareTo(name2);

				if (result < 0)
					diff = -1;
				else if (result > 0)
					diff = 1;
			}

			return diff;
		}

		public boolean equals(Object o1) 
		{
			return o1.equals(this);
		}
	}

	/**
	 * Orders by segment ID as plain strings, so the order is lexicographic: "10" sorts before "9".
	 * The raw compareTo result is reduced to -1, 0 or 1.
	 */
	class IDComparator implements Comparator 
	{
		public int compare(Object o1, Object o2) 
		{
			NSSSegment seg1 = (NSSSegment)o1;
			NSSSegment seg2 = (NSSSegment)o2;

			String id1 = seg1.getSegmentID();
			String id2 = seg2.getSegmentID();
			int result = id1.compareTo(id2);
			int diff = 0; //0 means they are the same
			
			if (result < 0)
				diff = -1;
			else if (result > 0)
				diff = 1;

			return diff;
		}

		public boolean equals(Object o1) 
		{
			return o1.equals(this);
		}
	}

	/**
	 * Orders by display type and breaks ties by segment ID. For two segments of the same type, IDs
	 * "3" and "7" put "3" first.
	 */
	class TypeComparator implements Comparator 
	{
		public int compare(Object o1, Object o2) 
		{
			NSSSegment seg1 = (NSSSegment)o1;
			NSSSegment seg2 = (NSSSegment)o2;

			int diff = 0; //0 means they are the same
			int result;

			String type1 = seg1.getDisplayType(); 
			String type2 = seg2.getDisplayType(); 
			
			String id1 = seg1.getSegmentID();
			String id2 = seg2.getSegmentID();
			
			result = type1.compareTo(type2);
			
			if (result < 0)
				diff = -1;
			else if (result > 0)
				diff = 1;
			else
			{
				result = id1.compareTo(id2);
				if (result < 0)
					diff = -1;
				else if (result > 0)
					diff = 1;
			}
			
			return diff;
		}

		public boolean equals(Object o1) 
		{
			return o1.equals(this);
		}
	}

	/**
	 * Orders by status text, lexicographically, with no tie-breaker, so equal statuses compare as
	 * 0.
	 */
	class StatusComparator implements Comparator 
	{
		public int compare(Object o1, Object o2) 
		{
			NSSSegment seg1 = (NSSSegment)o1;
			NSSSegment seg2 = (NSSSegment)o2;

			String status1 = seg1.getStatus();
			String status2 = seg2.getStatus();
			
			int result = status1.compareTo(status2);
			int diff = 0; //0 means they are the same
			
			if (result < 0)
				diff = -1;
			else if (result > 0)
				diff = 1;

			return diff;
		}

		public boolean equals(Object o1) 
		{
			return o1.equals(this);
		}
	}

	/**
	 * Orders by device ID string. Equal IDs compare as 0 with no secondary key.
	 */
	class DeviceIDComparator implements Comparator 
	{
		public int compare(Object o1, Object o2) 
		{
			NSSSegment seg1 = (NSSSegment)o1;
			NSSSegment seg2 = (NSSSegment)o2;

			String deviceID1 = seg1.getDeviceID(); 
			String deviceID2 = seg2.getDeviceID(); 
			int result = deviceID1.compareTo(deviceID2);
			int diff = 0; //0 means they are the same
			
			if (result < 0)
				diff = -1;
			else if (result > 0)
				diff = 1;

			return diff;
		}

		public boolean equals(Object o1) 
		{
			return o1.equals(this);
		}
	}

	/**
	 * Orders by RAID ID, with segments that have no RAID ID sorting first and comparing equal to
	 * each other.
	 */
	class RaidNameComparator implements Comparator 
	{
		public int compare(Object o1, Object o2) 
		{
			NSSSegment seg1 = (NSSSegment)o1;
			NSSSegment seg2 = (NSSSegment)o2;

			String raidID1;
			String raidID2;
			int diff = 0; //0 means they are the same
			
			raidID1 = seg1.getRAIDID();
			raidID2 = seg2.getRAIDID();

			if (raidID1 == null && raidID2 != null)
				diff = -1;
			else if (raidID1 != null && raidID2 == null)
				diff = 1;
			else if (raidID1 != null && raidID2 != null)
			{
				int result = raidID1.compareTo(raidID2);

				if (result < 0)
					diff = -1;
				else if (result > 0)
					diff = 1;
			}
		
			return diff;
		}

		public boolean equals(Object o1) 
		{
			return o1.equals(this);
		}
	}

	/**
	 * Orders by pool name. A segment with no pool sorts before one in pool "DATA", for example.
	 */
	class PoolNameComparator implements Comparator 
	{
		public int compare(Object o1, Object o2) 
		{
			NSSSegment seg1 = (NSSSegment)o1;
			NSSSegment seg2 = (NSSSegment)o2;

			String pool1;
			String pool2;
			int diff = 0; //0 means they are the same
			
			pool1 = seg1.getPoolName();
			pool2 = seg2.getPoolName();

			if (pool1 == null && pool2 != null)
				diff = -1;
			else if (pool1 != null && pool2 == null)
				diff = 1;
			else if (pool1 != null && pool2 != null)
			{		
				int result = pool1.compareTo(pool2);

				if (result < 0)
					diff = -1;
				else if (result > 0)
					diff = 1;
			}
		
			return diff;
		}

		public boolean equals(Object o1) 
		{
			return o1.equals(this);
		}
	}

    /**
     * Lists the partitions of the device named in the session. For the device page, the server
     * returns partition ID strings. For the virtual device page, the device's segment list
     * supplies the IDs, plus a RAID type and element count. Each partition is fetched separately,
     * then the list is cached in the session and rendered. Errors are shown against the origin
     * gadget's page.
     */
    public String buildShowDevicePartitionXML(
    			HttpServletRequest request)
    {
        NSSStorageMain manager = null;
		NSSServer server = null;
		String fromGadget = null;
		String os = null;
		SelectServer selectServer = null;
		
		fromGadget = request.getParameter(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes));
		os = nssSession.getOSType();
		selectServer = nssSession.getSelectServer();
		
		// Every error page in this method targets the origin gadget, so the user stays in that
		// view.
		if (selectServer == null)
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), fromGadget, true);

		manager = selectServer.getManager();
		
		try 
		{
			server = selectServer.getServer();
		}
		catch(NSSClientException e) 
		{
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", fromGadget, true);
		}
		catch(NSSException e) 
		{
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", fromGadget, true);
		}
		
		StringBuffer sb = new StringBuffer();

		if (nssSession == null)
      	{
			sb.append(Utils.displayMessage("error", NSS.getString(nssSession, "noNSSSessionError"), fromGadget));
			return sb.toString();
      	}

		String deviceName = nssSession.getDeviceName();

    	if (manager == null)
      	{
			sb.append(Utils.displayMessage("error", NSS.getString(nssSession, "noManagerError"), fromGadget));
			return sb.toString();
      	}
    	
    	if (server == null)
      	{
			sb.append(Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), fromGadget));
			return sb.toString();
      	}

    	if (deviceName == null)
      	{
			sb.append(Utils.displayMessage("error", NSS.getString(nssSession, "noDeviceError"), fromGadget));
			return sb.toString();
      	}

    	String deviceID;

    	// On Linux the device name is used as the ID. On any other OS it is converted with
    	// NSS.hexToDecimal into a decimal string.
    	if (os.equalsIgnoreCase("Linux"))
    		deviceID = deviceName;
    	else
    		deviceID = Long.toString(NSS.hexToDecimal(nssSession, deviceName));

    	NSSSegment partition = null;
    	ArrayList partitions = new ArrayList();
    	String objectID = null;
    	ArrayList devParts = null;
    	String raidType = null;
    	long elementCount = 0;

		try 
		{	
			// fromGadget must be non-null here. With an origin other than device or virtual
			// device, devParts stays null and an empty list is cached and rendered.
			if (fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)))
				devParts = manager.buildServerMessage.listDevicePartitions(nssSession, server, deviceID);
			else if (fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes)))
			{
				NSSDiskDrive dev = manager.buildServerMessage.getDeviceInfo(nssSession, server, deviceID);
				devParts = dev.getSegmentList();
				boolean isRaid = dev.getIsRaidDevice();

				// A RAID device provides its own type and element count. A mirror is reported as
				// type "1" with an element count of 0, so buildMgmtXML leaves that tag out.
				if (isRaid)
				{
					raidType = Long.toString(dev.getRaidType());
					elementCount = dev.getRaidElementCount();
				}
				else
				{
					boolean isMirror = dev.getIsMirrorDevice();
					if (isMirror)
						raidType = Long.toString(1);
				}
			}
			
			if (devParts != null && devParts.size() > 0)
			{
				for (int i = 0; i < devParts.size(); i++)
				{
					// The ID is reset on each pass, so an entry that yields no ID is skipped
					// instead of reusing the previous ID.
					objectID = null;
										
					if (fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)))
					{
						// Device-page IDs are used as returned. Only the virtual device path
						// converts IDs on NetWare.
						objectID = (String)devParts.get(i);
					}
					else if (fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes)))
					{
						objectID = ((NSSSegment)devParts.get(i)).getSegmentID();
						
						if (os.equalsIgnoreCase("NetWare"))
						{
							if (objectID != null && objectID.length() > 0)
								objectID = Long.toString(NSS.hexToDecimal(nssSession, objectID));
						}
					}

					if (objectID != null && objectID.length() > 0)
					{
						// One server call per segment. Null results are left out silently, so the
						// list can be shorter than devParts.
						partition = manager.buildServerMessage.getPartitionInfo(nssSession, server, objectID);
						
						if (partition != null)
							partitions.add(partition);
					}
				}
			}
		}
		catch(NSSClientException e) 
		{		
			// Any failure abandons the whole list: nothing is cached, and the message names the
			// device, worded by origin.
			String errorMsg = Utils.getErrorString(nssSession, e.getErrorCode());
			String objectIDErrorMsg = null;

			if (fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)))
			{
				objectIDErrorMsg = MessageFormat.format(NSS.getString(nssSession, "deviceShowPartitionError"), deviceName, errorMsg);
			}
			else if (fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes)))
			{
				objectIDErrorMsg = MessageFormat.format(NSS.getString(nssSession, "raidShowSegmentsError"), deviceName, errorMsg);
			}

			sb.append(Utils.displayMessage("error", objectIDErrorMsg, fromGadget));
			return sb.toString();
		}
		catch(NSSException e) 
		{		
			String errorMsg = Utils.getErrorString(nssSession, e.getErrorCode());
			String objectIDErrorMsg = null;

			if (fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)))
			{
				objectIDErrorMsg = MessageFormat.format(NSS.getString(nssSession, "deviceShowPartitionError"), deviceName, errorMsg);
			}
			else if (fromGadget.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE", xmlTagRes)))
			{
				objectIDErrorMsg = MessageFormat.format(NSS.getString(nssSession, "raidShowSegmentsError"), deviceName, errorMsg);
			}

			sb.append(Utils.displayMessage("error", objectIDErrorMsg, fromGadget));
			return sb.toString();
		}

		// The list is cached so that a later list-page request from this origin re-renders it
		// without another server call.
		nssSession.setPartitions(partitions);
    	
		sb.append(buildMgmtXML(request, partitions, raidType, elementCount));

		return sb.toString();
    }

    /**
     * Lists the partitions of the pool named in the session. It reads the pool's segment IDs,
     * converts them on NetWare, and fetches each partition's info. The list is cached in the
     * session and rendered without RAID data. Every error page targets the pool main page.
     */
    public String buildShowPoolPartitionXML(
			HttpServletRequest request)
    {
        NSSStorageMain manager = null;
		NSSServer server = null;
		SelectServer selectServer = null;

		selectServer = nssSession.getSelectServer();
		if (selectServer == null)
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		
		manager = selectServer.getManager();
		
		try 
		{
			server = selectServer.getServer();
		}
		catch(NSSClientException e) 
		{
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		}
		catch(NSSException e) 
		{
			return Utils.displayMessage(nssSession, e.getErrorCode(), "error", NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
		}
		
		StringBuffer sb = new StringBuffer();

		if (nssSession == null)
      	{
			sb.append(Utils.displayMessage("error", NSS.getString(nssSession, "noNSSSessionError"), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)));
			return sb.toString();
      	}

		String poolName = nssSession.getPoolName();

    	if (manager == null)
      	{
			sb.append(Utils.displayMessage("error", NSS.getString(nssSession, "noManagerError"), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)));
			return sb.toString();
      	}
    	
    	if (server == null)
      	{
			sb.append(Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)));
			return sb.toString();
      	}

    	if (poolName == null || poolName.length() == 0)
      	{
			sb.append(Utils.displayMessage("error", NSS.getString(nssSession, "noPoolError"), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)));
			return sb.toString();
      	}

        NSSSegment partition = null;
        ArrayList segIDs = null;
		String os = null;
		String objectID = null;

		os = nssSession.getOSType();
    	ArrayList partitions = new ArrayList();

		try 
		{	
			// Pool details are requested with the segment-info tag, and only their segment list is
			// used.
			segIDs = manager.getPoolDetails(server, poolName, NSS.getXMLTag("TAG_SEGMENTINFO")).getSegmentList();
			objectID = null;

			if (segIDs != null && segIDs.size() > 0)
			{
				for (int i = 0; i < segIDs.size(); i++)
				{
					objectID = (String)segIDs.get(i);

					if (objectID != null && objectID.length() > 0)
					{
						// On NetWare each ID is converted with NSS.hexToDecimal before the lookup;
						// on other systems it is used unchanged.
						if (os.equalsIgnoreCase("NetWare"))
							objectID = Long.toString(NSS.hexToDecimal(nssSession, objectID));
							
						partition = manager.buildServerMessage.getPartitionInfo(nssSession, server, objectID);
						
						if (partition != null)
							partitions.add(partition);
					}					
				}
			}
		}
		catch(NSSClientException e) 
		{		
			// Any failure abandons the list and names the pool in the message. Nothing is cached.
			String errorMsg = Utils.getErrorString(nssSession, e.getErrorCode());

			sb.append(Utils.displayMessage("error", MessageFormat.format(NSS.getString(nssSession, "poolShowSegmentsError"), poolName, errorMsg), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)));
			return sb.toString();
		}
		catch(NSSException e) 
		{		
			String errorMsg = Utils.getErrorString(nssSession, e.getErrorCode());

			sb.append(Utils.displayMessage("error", MessageFormat.format(NSS.getString(nssSession, "poolShowSegmentsError"), poolName, errorMsg), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)));
			return sb.toString();
		}
    	
		// The session's cached list is replaced by this pool's partitions, so later list-page
		// requests from the pool view show them.
		nssSession.setPartitions(partitions);

		sb.append(buildMgmtXML(request, partitions, null, 0));

		return sb.toString();
    }
}
