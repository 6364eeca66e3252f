/*
 * Builds XML request strings for VLDB service control and DFS junction operations, sends each one
 * to an NSS server and checks the reply. Every public method follows the same path. It nests an
 * operation element inside a group element (VLDB or DFS) inside NSSREQUEST, with all element names
 * resolved through NSS.getXMLTag. It sends the text with XMLWriteThenRead on
 * NSSServer.FILE_MANAGE_CMD, then walks the reply down to the group element and the operation
 * element, passing each one to XMLCheckTagAndResult. The static fields are constants, so calls
 * share no mutable state, and the code enforces no order between them.
 */
package com.novell.nss.managelib;

import com.novell.emframe.dev.TaskContext;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

/**
 * XMLWriteThenRead, XMLCheckTagAndResult and escapeXMLText are called unqualified and are not
 * declared here, so they come from BuildNSSManageCmd.
 */
public class BuildXMLCmdDFS extends BuildNSSManageCmd {

    /**
     * Repair level codes read only by RepairVLDB, which turns 1, 2 and 3 into the words it sends;
     * no branch there matches VLDB_MSG_REPAIR_NONE.
     */
    public static final int VLDB_MSG_REPAIR_NONE = 0,
    		VLDB_MSG_REPAIR_LOW_LEVEL = 1,
    		VLDB_MSG_REPAIR_REFRESH = 2,
    		VLDB_MSG_REPAIR_REBUILD = 3;
    
    /**
     * Default info type used by the one-argument getVLDBInfo, sent as the TYPE attribute value.
     */
    public final static String all = "all";
    /**
     * Written as is, without escaping, into the BACKENDDB element of the create-service request.
     */
    private static String backEndDB = "vdqad";
    /**
     * The text written into AUTOLOADVLDB by setVLDBConfiguration, which sends the flag as a value
     * rather than as the presence of an element.
     */
    private static String trueVal = "true";
    private static String falseVal = "false";
    
    
    /**
     * Delegates with the "all" type; both catch blocks rethrow the same exception object, so
     * callers see exactly what the two-argument form throws.
     */
    public NSSXMLElement getVLDBInfo(NSSServer server)
    	throws NSSClientException, NSSException {
    	NSSClientException clientEx = null;
    	NSSException nssEx = null;
    	try {
    		return getVLDBInfo(server,all);
    	}
    	catch (NSSClientException e) {
    		throw e;
    	}
    	catch (NSSException e) {
    		throw e;
    	}
    }
 
    /**
     * Returns the GETVLDBINFO element of the reply rather than the whole reply, so callers read
     * the info children directly from it.
     */
    public NSSXMLElement getVLDBInfo(NSSServer server, String infoType)
    	throws NSSClientException, NSSException {
		StringBuffer xmlCommand = new StringBuffer() ;
		// Produces a self-closing operation element whose TYPE attribute holds the escaped
		// infoType, for example TYPE="all"; escaping matters because the value sits inside double
		// quotes.
		xmlCommand.append("<"+NSS.getXMLTag("TAG_NSSREQUEST")+"><"+NSS.getXMLTag("TAG_VLDB")+"><"+NSS.getXMLTag("TAG_GETVLDBINFO")+
			" "+NSS.getXMLTag("ATR_TYPE")+"=\""+escapeXMLText(infoType)+"\"/>");
		xmlCommand.append("</"+NSS.getXMLTag("TAG_VLDB")+"></"+NSS.getXMLTag("TAG_NSSREQUEST")+">");
		
		try {
			NSSXMLElement vldbResponse = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD, xmlCommand.toString());
			
		
			// Checks the group element before descending into it, because the next lookup is made
			// on vldbTag itself.
			String tagName = NSS.getXMLTag("TAG_VLDB");
			NSSXMLElement vldbTag = vldbResponse.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, vldbTag);
			
			tagName =  NSS.getXMLTag("TAG_GETVLDBINFO");
			NSSXMLElement getVLDBInfoTag = vldbTag.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, getVLDBInfoTag);
			// Reached only when XMLCheckTagAndResult returned for both levels without throwing.
			return getVLDBInfoTag;
			
		}
		catch (NSSClientException e) {
			throw e;
		}
		catch (NSSException e) {
			throw e;
		}
		
	}
    
    /**
     * Sends CREATENEWSERVICE with the management container, database location and the caller's
     * credentials; the credentials come from the task's authentication broker rather than from
     * managementContext.
     */
    public void createManagementContext(NSSServer server, VLDBManagementContext managementContext, TaskContext taskObj)
    	throws NSSClientException, NSSException {
    	NSSClientException clientEx = null;
    	NSSException nssEx = null;
	 	
	 	String userName = null;
	 	String password = null;
    	// getIdentity must return at least two entries, user name at index 0 and password at index
    	// 1; a shorter array throws ArrayIndexOutOfBoundsException before anything is sent.
    	String [] authID =  (taskObj.getAuthenticationBroker()).getIdentity();
		userName = authID[0];
		password = authID[1];
		
		String authString = userName + "\0" + password   + "\0";

		StringBuffer xmlCommand = new StringBuffer() ;
		xmlCommand.append("<"+NSS.getXMLTag("TAG_NSSREQUEST")+"><"+NSS.getXMLTag("TAG_VLDB")+"><"+NSS.getXMLTag("TAG_CREATENEWSERVICE")+">");
		
		
		// Here the flag is carried only by the presence of an empty AUTOLOADVLDB element, and
		// nothing is written when it is false.
		if (managementContext.getAutoLoadVLDB() == true)
		{
			xmlCommand.append("<"+NSS.getXMLTag("TAG_AUTOLOADVLDB")+"/>");
		}
		// Child order is MANAGEMENTCONTEXT, DBINFO (BACKENDDB then DATABASEPATH), USER, PASSWORD;
		// the container, path and credentials are escaped, while backEndDB is inserted literally.
		xmlCommand.append("<"+NSS.getXMLTag("TAG_MANAGEMENTCONTEXT")+"><"+NSS.getXMLTag("TAG_NDSOBJECT")+">"+escapeXMLText(managementContext.getContainer())+"</"+
		NSS.getXMLTag("TAG_NDSOBJECT")+"></"+NSS.getXMLTag("TAG_MANAGEMENTCONTEXT")+"><"+NSS.getXMLTag("TAG_DBINFO")+
		"><"+NSS.getXMLTag("TAG_BACKENDDB")+">"+backEndDB+"</"+NSS.getXMLTag("TAG_BACKENDDB")+"><"+
		NSS.getXMLTag("TAG_DATABASEPATH")+">"+ escapeXMLText(managementContext.getDBLoc())+"</"+NSS.getXMLTag("TAG_DATABASEPATH")+"></"+
		NSS.getXMLTag("TAG_DBINFO")+"><"+
		NSS.getXMLTag("TAG_USER")+">"+escapeXMLText(userName)+"</"+ NSS.getXMLTag("TAG_USER")+"><"+
		NSS.getXMLTag("TAG_PASSWORD")+">"+escapeXMLText(password)+"</"+ NSS.getXMLTag("TAG_PASSWORD")+">");
		
		// Closes the three open levels in reverse order of opening, keeping the request well
		// formed.
		xmlCommand.append("</"+NSS.getXMLTag("TAG_CREATENEWSERVICE")+"></"+NSS.getXMLTag("TAG_VLDB")+"></"+NSS.getXMLTag("TAG_NSSREQUEST")+">");
		
		try {
			NSSXMLElement vldbResponse = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD, xmlCommand.toString());
			String tagName = NSS.getXMLTag("TAG_VLDB");
			NSSXMLElement vldbTag = vldbResponse.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, vldbTag);
			
			// The reply carries no data that is used; success depends only on both checks
			// returning.
			tagName = NSS.getXMLTag("TAG_CREATENEWSERVICE");
			NSSXMLElement createNewServiceTag = vldbTag.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, createNewServiceTag);
			
		}
		catch (NSSClientException e) {
			throw e;
		}
		catch (NSSException e) {
			throw e;
		}

   	
    }
    
    /**
     * Sends DELETESERVICE with only the user name and password, taken from the session's
     * authentication broker; server is the target of the request and is not checked against the
     * session.
     */
    public void removeReplica(NSSSession session, NSSServer server)
    	throws NSSClientException, NSSException {
		NSSClientException clientEx = null;
		NSSException nssEx = null;
		
		String userName = null;
		String password = null;
		
		// Same two-entry identity layout as in createManagementContext: index 0 is the user and
		// index 1 is the password.
		String [] authID =  session.getAuthBroker().getIdentity();
		
		userName = authID[0];
		password = authID[1];
		
		String authString = userName + "\0" + password   + "\0";
		
		StringBuffer xmlCommand = new StringBuffer() ;
		// Both credentials are escaped because they become element text, and a password containing
		// < or & would otherwise break the request.
		xmlCommand.append ("<"+NSS.getXMLTag("TAG_NSSREQUEST")+"><"+NSS.getXMLTag("TAG_VLDB")+"><"+NSS.getXMLTag("TAG_DELETESERVICE")+"><"+NSS.getXMLTag("TAG_USER")+">"+escapeXMLText(userName)+"</"+ 
				NSS.getXMLTag("TAG_USER")+"><"+
				NSS.getXMLTag("TAG_PASSWORD")+">"+escapeXMLText(password)+"</"+ NSS.getXMLTag("TAG_PASSWORD")+">" );
		xmlCommand.append("</"+NSS.getXMLTag("TAG_DELETESERVICE")+"></"+NSS.getXMLTag("TAG_VLDB")+"></"+NSS.getXMLTag("TAG_NSSREQUEST")+">");
		
		
		try {
			NSSXMLElement vldbResponse = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD, xmlCommand.toString());
			
		
			String tagName = NSS.getXMLTag("TAG_VLDB");
			NSSXMLElement vldbTag = vldbResponse.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, vldbTag);
			
			tagName =  NSS.getXMLTag("TAG_DELETESERVICE");
			NSSXMLElement deleteServiceTag = vldbTag.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, deleteServiceTag);
			
		}
		catch (NSSClientException e) {
			throw e;
		}
		catch (NSSException e) {
			throw e;
		}
		
	}

    
	/**
	 * Sends an empty LOADVLDB operation with no payload; the method's effect rests entirely on the
	 * two reply checks.
	 */
	public void StartVLDBnlm(NSSServer server)
		throws NSSClientException, NSSException {

		StringBuffer xmlCommand = new StringBuffer() ;
			    
		// Uses an open and close pair with nothing between them, unlike getVLDBInfo, which uses a
		// self-closing element.
		xmlCommand.append("<"+NSS.getXMLTag("TAG_NSSREQUEST")+"><"+NSS.getXMLTag("TAG_VLDB")+"><"+NSS.getXMLTag("TAG_LOADVLDB")+">");
		xmlCommand.append("</"+NSS.getXMLTag("TAG_LOADVLDB")+"></"+NSS.getXMLTag("TAG_VLDB")+"></"+NSS.getXMLTag("TAG_NSSREQUEST")+">");
		try {
			NSSXMLElement vldbResponse = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD, xmlCommand.toString());
			String tagName = NSS.getXMLTag("TAG_VLDB");
			NSSXMLElement vldbTag = vldbResponse.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, vldbTag);
			
			tagName = NSS.getXMLTag("TAG_LOADVLDB");
			NSSXMLElement loadvldbTag = vldbTag.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, loadvldbTag);
		}
		catch (NSSClientException e) {
			throw e;
		}
		catch (NSSException e) {
			throw e;
		}
	
	}
	
	/**
	 * Same request and reply shape as StartVLDBnlm, with SHUTDOWNVLDB as the operation element.
	 */
	public void StopVLDBnlm(NSSServer server)
		throws NSSClientException, NSSException {

		StringBuffer xmlCommand = new StringBuffer() ;
			    
		xmlCommand.append ("<"+NSS.getXMLTag("TAG_NSSREQUEST")+"><"+NSS.getXMLTag("TAG_VLDB")+"><"+NSS.getXMLTag("TAG_SHUTDOWNVLDB")+">");
		xmlCommand.append("</"+NSS.getXMLTag("TAG_SHUTDOWNVLDB")+"></"+NSS.getXMLTag("TAG_VLDB")+"></"+NSS.getXMLTag("TAG_NSSREQUEST")+">");
		try {
			NSSXMLElement vldbResponse = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD, xmlCommand.toString());
			String tagName = NSS.getXMLTag("TAG_VLDB");
			NSSXMLElement vldbTag = vldbResponse.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, vldbTag);
			
			tagName = NSS.getXMLTag("TAG_SHUTDOWNVLDB");
			NSSXMLElement shutdownVLDBTag = vldbTag.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, shutdownVLDBTag);
		}
		catch (NSSClientException e) {
			throw e;
		}
		catch (NSSException e) {
			throw e;
		}
	}
	
	
	/**
	 * Sends an empty STARTSERVICE operation and checks the VLDB and STARTSERVICE levels of the
	 * reply.
	 */
	public void StartVLDBservice(NSSServer server)
		throws NSSClientException, NSSException {

		StringBuffer xmlCommand = new StringBuffer() ;
			    
		xmlCommand.append("<"+NSS.getXMLTag("TAG_NSSREQUEST")+"><"+NSS.getXMLTag("TAG_VLDB")+"><"+NSS.getXMLTag("TAG_STARTSERVICE")+">");
		xmlCommand.append("</"+NSS.getXMLTag("TAG_STARTSERVICE")+"></"+NSS.getXMLTag("TAG_VLDB")+"></"+NSS.getXMLTag("TAG_NSSREQUEST")+">");
		try {
			NSSXMLElement vldbResponse = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD, xmlCommand.toString());
			String tagName = NSS.getXMLTag("TAG_VLDB");
			NSSXMLElement vldbTag = vldbResponse.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, vldbTag);
			
			tagName = NSS.getXMLTag("TAG_STARTSERVICE");
			NSSXMLElement startserviceTag = vldbTag.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, startserviceTag);
		}
		catch (NSSClientException e) {
			throw e;
		}
		catch (NSSException e) {
			throw e;
		}
	
	}
	
	/**
	 * Sends an empty STOPSERVICE operation and checks the VLDB and STOPSERVICE levels of the
	 * reply.
	 */
	public void StopVLDBservice(NSSServer server)
		throws NSSClientException, NSSException {

		StringBuffer xmlCommand = new StringBuffer() ;
			    
		xmlCommand.append ("<"+NSS.getXMLTag("TAG_NSSREQUEST")+"><"+NSS.getXMLTag("TAG_VLDB")+"><"+NSS.getXMLTag("TAG_STOPSERVICE")+">");
		xmlCommand.append("</"+NSS.getXMLTag("TAG_STOPSERVICE")+"></"+NSS.getXMLTag("TAG_VLDB")+"></"+NSS.getXMLTag("TAG_NSSREQUEST")+">");
		try {
			NSSXMLElement vldbResponse = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD, xmlCommand.toString());
			String tagName = NSS.getXMLTag("TAG_VLDB");
			NSSXMLElement vldbTag = vldbResponse.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, vldbTag);
			
			tagName = NSS.getXMLTag("TAG_STOPSERVICE");
			NSSXMLElement stopserviceTag = vldbTag.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, stopserviceTag);
		}
		catch (NSSClientException e) {
			throw e;
		}
		catch (NSSException e) {
			throw e;
		}
	}
	
	
	/**
	 * Maps repairLevel to a word and sends it in REPAIRLEVEL inside STARTREPAIR; for example,
	 * VLDB_MSG_REPAIR_REFRESH (2) sends refresh.
	 */
	public void RepairVLDB(NSSServer server, int repairLevel)
		throws NSSClientException, NSSException {

		// With a value other than 1, 2 or 3, including VLDB_MSG_REPAIR_NONE, no branch assigns
		// this, and string concatenation renders the null as the text null.
		String repairString = null;
		if(repairLevel == VLDB_MSG_REPAIR_LOW_LEVEL)
		{
			repairString = new String("lowLevel");
		}
		else if(repairLevel == VLDB_MSG_REPAIR_REFRESH)
		{
			repairString = new String("refresh");
		}
		else if(repairLevel == VLDB_MSG_REPAIR_REBUILD)
		{
			repairString = new String("rebuild");
		}

		StringBuffer xmlCommand = new StringBuffer() ;
			    
		xmlCommand.append("<"+NSS.getXMLTag("TAG_NSSREQUEST")+"><"+NSS.getXMLTag("TAG_VLDB")+"><"+NSS.getXMLTag("TAG_STARTREPAIR")+">");
		// Not escaped; only the three fixed words set above, or null, can reach this point.
		xmlCommand.append("<"+NSS.getXMLTag("TAG_REPAIRLEVEL")+">" + repairString + "</"+NSS.getXMLTag("TAG_REPAIRLEVEL")+">" );
		xmlCommand.append("</"+NSS.getXMLTag("TAG_STARTREPAIR")+"></"+NSS.getXMLTag("TAG_VLDB")+"></"+NSS.getXMLTag("TAG_NSSREQUEST")+">");
		try {
			NSSXMLElement vldbResponse = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD, xmlCommand.toString());
			String tagName = NSS.getXMLTag("TAG_VLDB");
			NSSXMLElement vldbTag = vldbResponse.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, vldbTag);
			
			tagName = NSS.getXMLTag("TAG_STARTREPAIR");
			NSSXMLElement startrepairTag = vldbTag.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, startrepairTag);
		}
		catch (NSSClientException e) {
			throw e;
		}
		catch (NSSException e) {
			throw e;
		}
	}
	
	/**
	 * Sends an empty STOPREPAIR operation and checks the VLDB and STOPREPAIR levels of the reply.
	 */
	public void StopVLDBRepair(NSSServer server)
		throws NSSClientException, NSSException {

		StringBuffer xmlCommand = new StringBuffer() ;
			    
		xmlCommand.append ("<"+NSS.getXMLTag("TAG_NSSREQUEST")+"><"+NSS.getXMLTag("TAG_VLDB")+"><"+NSS.getXMLTag("TAG_STOPREPAIR")+">");
		xmlCommand.append("</"+NSS.getXMLTag("TAG_STOPREPAIR")+"></"+NSS.getXMLTag("TAG_VLDB")+"></"+NSS.getXMLTag("TAG_NSSREQUEST")+">");
		try {
			NSSXMLElement vldbResponse = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD, xmlCommand.toString());
			String tagName = NSS.getXMLTag("TAG_VLDB");
			NSSXMLElement vldbTag = vldbResponse.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, vldbTag);
			
			tagName = NSS.getXMLTag("TAG_STOPREPAIR");
			NSSXMLElement stoprepairTag = vldbTag.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, stoprepairTag);
		}
		catch (NSSClientException e) {
			throw e;
		}
		catch (NSSException e) {
			throw e;
		}
	}
	
	
	/**
	 * Sends thread count, database path and the autoload flag together in one SETVLDBCONFIGURATION
	 * operation, so all three settings are written on every call.
	 */
	public void setVLDBConfiguration(NSSServer server, VLDBManagementContext managementContext)
		throws NSSClientException, NSSException {
		
		String autoload = null;
		// The boolean becomes the text stored in trueVal or falseVal, so the element always has a
		// value, unlike the presence-only form in createManagementContext.
		if (managementContext.getAutoLoadVLDB() == true)
		{
			autoload = trueVal;
		}
		else
		{
			autoload =  falseVal;
		}
	
		

		StringBuffer xmlCommand = new StringBuffer() ;
			    
		xmlCommand.append ("<"+NSS.getXMLTag("TAG_NSSREQUEST")+"><"+NSS.getXMLTag("TAG_VLDB")+"><"+NSS.getXMLTag("TAG_SETVLDBCONFIGURATION")+">");
		// Each of these appends ends with an opening "<" that the next append completes with a tag
		// name, so they must stay in this order; the thread count is concatenated as is.
		xmlCommand.append("<"+NSS.getXMLTag("TAG_NUMTHREADS")+">"+managementContext.getNumProcessThread()+"</"+NSS.getXMLTag("TAG_NUMTHREADS")+ "><" );
		xmlCommand.append(NSS.getXMLTag("TAG_DATABASEPATH")+">"+escapeXMLText(managementContext.getDBLoc())+"</"+NSS.getXMLTag("TAG_DATABASEPATH")+ "><" );
		xmlCommand.append (NSS.getXMLTag("TAG_AUTOLOADVLDB")+">"+autoload+"</"+NSS.getXMLTag("TAG_AUTOLOADVLDB")+ ">" );
		xmlCommand.append("</"+NSS.getXMLTag("TAG_SETVLDBCONFIGURATION")+"></"+NSS.getXMLTag("TAG_VLDB")+"></"+NSS.getXMLTag("TAG_NSSREQUEST")+">");
		
		try {
			NSSXMLElement vldbResponse = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD, xmlCommand.toString());
			
		
			String tagName = NSS.getXMLTag("TAG_VLDB");
			NSSXMLElement vldbTag = vldbResponse.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, vldbTag);
			
			tagName =  NSS.getXMLTag("TAG_SETVLDBCONFIGURATION");
			// Despite its name, this holds the SETVLDBCONFIGURATION element of the reply.
			NSSXMLElement getVLDBInfoTag = vldbTag.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, getVLDBInfoTag);
		
		}
		catch (NSSClientException e) {
			throw e;
		}
		catch (NSSException e) {
			throw e;
		}
		
	}
	
	/**
	 * Creates a link whose path joins the junction directory and name with a backslash, escaping
	 * each part separately; for example, directory dirA and name link1 give dirA\link1.
	 */
	public void createJunction(NSSServer server, NSSJunction junction)
    	throws NSSClientException, NSSException {
		StringBuffer xmlCommand = new StringBuffer() ;
		// The target volume goes into JUNCTION, then NDSVOLUME, then NDSOBJECT; no management
		// context is sent on create.
		xmlCommand.append("<"+NSS.getXMLTag("TAG_NSSREQUEST")+"><"+NSS.getXMLTag("TAG_DFS")+"><"+NSS.getXMLTag("TAG_CREATELINK")+"><"+NSS.getXMLTag("TAG_PATHNAME")
				          +">" + escapeXMLText(junction.getJunctionDirectory()) + "\\" + escapeXMLText(junction.getName())+ "</"+NSS.getXMLTag("TAG_PATHNAME")+"><"
				          +NSS.getXMLTag("TAG_JUNCTION")+"><"+NSS.getXMLTag("TAG_NDSVOLUME")+"><"+NSS.getXMLTag("TAG_NDSOBJECT")+">"+escapeXMLText(junction.getTargetVolume())+"</"
				          +NSS.getXMLTag("TAG_NDSOBJECT")+"></"+NSS.getXMLTag("TAG_NDSVOLUME")+"></"+NSS.getXMLTag("TAG_JUNCTION")+"></"+NSS.getXMLTag("TAG_CREATELINK")
				          +"></"+NSS.getXMLTag("TAG_DFS")+"></"+NSS.getXMLTag("TAG_NSSREQUEST")+">");
		try {
			NSSXMLElement vldbResponse = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD, xmlCommand.toString());		
			// DFS operations reply under the DFS group rather than VLDB, although the local
			// variable is still named vldbTag.
			String tagName = NSS.getXMLTag("TAG_DFS");
			NSSXMLElement vldbTag = vldbResponse.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, vldbTag);
			
			tagName =  NSS.getXMLTag("TAG_CREATELINK");
			NSSXMLElement createLinkTag = vldbTag.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, createLinkTag);
			
		}
		catch (NSSClientException e) {
			throw e;
		}
		catch (NSSException e) {
			throw e;
		}
   	
    }
	
	/**
	 * Uses the same directory-backslash-name path form as createJunction, so a link made there is
	 * named the same way here.
	 */
	public void deleteJunction(NSSServer server, String junctionLocation, String junctionName)
    	throws NSSClientException, NSSException {

		StringBuffer xmlCommand = new StringBuffer() ;
		xmlCommand.append("<"+NSS.getXMLTag("TAG_NSSREQUEST")+"><"+NSS.getXMLTag("TAG_DFS")+"><"+NSS.getXMLTag("TAG_DELETELINK")+"><"
		+NSS.getXMLTag("TAG_PATHNAME")+">" + escapeXMLText(junctionLocation) + "\\" + escapeXMLText(junctionName) + "</"+NSS.getXMLTag("TAG_PATHNAME")+ "></"+
		NSS.getXMLTag("TAG_DELETELINK")+"></"+NSS.getXMLTag("TAG_DFS")+"></"+NSS.getXMLTag("TAG_NSSREQUEST")+">");
		try {
			NSSXMLElement vldbResponse = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD, xmlCommand.toString());
			
		
			String tagName = NSS.getXMLTag("TAG_DFS");
			NSSXMLElement vldbTag = vldbResponse.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, vldbTag);
			
			tagName =  NSS.getXMLTag("TAG_DELETELINK");
			NSSXMLElement deleteLinkTag = vldbTag.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, deleteLinkTag);
			
		}
		catch (NSSClientException e) {
			throw e;
		}
		catch (NSSException e) {
			throw e;
		}
   	
    }
	
	/**
	 * Reads a link and builds an NSSJunction from the arguments plus the server and volume found
	 * in the reply's volume info.
	 */
	public NSSJunction readJunction(NSSServer server, String junctionLocation, String junctionName)
    	throws NSSClientException, NSSException {
		NSSXMLElement readLinkResponse = null;
		NSSXMLElement readLinkTag = null;
		NSSXMLTagList [] args = new NSSXMLTagList[3];
		NSSXMLElement junctionTag = null;
		NSSXMLElement managementContextTag = null;
		NSSXMLElement tmpTag = null;
		NSSXMLElement volumeInfoTag = null;
		NSSJunction junction = null;
		String	targetServerNDSName = null;
		String	targetVolumeNDSName = null;
		
		// getTagContents fills these entries, and they are read back by index below (0 management
		// context, 1 GUID, 2 volume info), so this order must match those reads.
		args[0] = new NSSXMLTagList("TAG_MANAGEMENTCONTEXT", 4);
		args[1] = new NSSXMLTagList("TAG_DFSGUID", 4);
		args[2] = new NSSXMLTagList("TAG_VOLUMEINFO", 4);
		
		StringBuffer xmlCommand = new StringBuffer() ;
		xmlCommand.append("<"+NSS.getXMLTag("TAG_NSSREQUEST")+"><"+NSS.getXMLTag("TAG_DFS")+"><"+NSS.getXMLTag("TAG_READLINK")+"><"+NSS.getXMLTag("TAG_PATHNAME")
				          +">" + escapeXMLText(junctionLocation) + "\\" + escapeXMLText(junctionName) + "</"+NSS.getXMLTag("TAG_PATHNAME")+ "></"
				          +NSS.getXMLTag("TAG_READLINK")+"></"+NSS.getXMLTag("TAG_DFS")+"></"+NSS.getXMLTag("TAG_NSSREQUEST")+">");
		try {
			NSSXMLElement nssResponse = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD, xmlCommand.toString());
			String tagName = NSS.getXMLTag("TAG_DFS");
			NSSXMLElement vldbTag = nssResponse.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, vldbTag);
			
			// readLinkTag is assigned inside the try and used after it, which works only because
			// any failure above leaves the method through a rethrow.
			tagName = NSS.getXMLTag("TAG_READLINK");
			readLinkTag = vldbTag.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, readLinkTag);
			
		}
		catch (NSSClientException e) {
			throw e;
		}
		catch (NSSException e) {
			throw e;
		}
		
		//advance to the junction tag
		junctionTag = readLinkTag.getTagElement(NSS.getXMLTag("TAG_JUNCTION"));
		// Reset so that the server and volume stay null unless a matching tag is found below.
		managementContextTag = null;
		targetServerNDSName = null;
		targetVolumeNDSName = null;
		
		try {
			// Fills the three args entries from the junction element; the later getTagElement
			// calls read what this call stored.
			junctionTag.getTagContents(args);
			managementContextTag = args[0].getTagElement();
			tmpTag = managementContextTag;
			String tag = null;
			
			while ((tmpTag = tmpTag.getNextTag()) != null)
			{
				tag = tmpTag.getTagName();
				if (tag.equalsIgnoreCase(NSS.getXMLTag("TAG_NDSOBJECT")))
				{
					String contextName = tmpTag.getTagValue();
				}
				
			}
			
			args[1].getTagContent();
			
			volumeInfoTag = args[2].getTagElement();
			tmpTag = volumeInfoTag;
			
			while ((tmpTag = volumeInfoTag.getNextTag()) != null)
			{
				tag = tmpTag.getTagName();
				// Matches are made ignoring case against the resolved tag names.
				if (tag.equalsIgnoreCase(NSS.getXMLTag("TAG_SERVER")))
				{
					targetServerNDSName = tmpTag.getTagValue();
				}
				
				
				else if (tag.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMENAME")))
				{
					targetVolumeNDSName = tmpTag.getTagValue(); 
				}
				
				
			}
			
		}
		catch (NSSException e) {
			throw e;
		}
		// Name and directory come from the arguments rather than from the reply; the target volume
		// and server are null if their tags were not seen.
		junction = new NSSJunction();
		junction.setName(junctionName);
		junction.setJunctionDirectory(junctionLocation);
		junction.setTargetVolume(targetVolumeNDSName);
		junction.setTargetServer(targetServerNDSName);
		
		
		return junction;
	}
		
		
		/**
		 * Sends MODIFYLINK for the link at the junction's current directory and name, with an
		 * optional rename and the target volume to set.
		 */
		public void modifyJunction(NSSServer server, NSSJunction junction, String newName)
    	throws NSSClientException, NSSException {

		StringBuffer xmlCommand = new StringBuffer() ;
		xmlCommand.append("<"+NSS.getXMLTag("TAG_NSSREQUEST")+"><"+NSS.getXMLTag("TAG_DFS")+"><"+NSS.getXMLTag("TAG_MODIFYLINK")+"><"
		+NSS.getXMLTag("TAG_PATHNAME")+">"+ escapeXMLText(junction.getJunctionDirectory()) + "\\" + escapeXMLText(junction.getName()) + "</"+NSS.getXMLTag("TAG_PATHNAME")+">");
		//if a new name for the junction was provided, add that tag
		if ((newName != null) && (newName.length() != 0))
		{
			// Only a non-null, non-empty newName adds NEWNAME, and it reuses the current
			// directory, so a rename stays in place; for example, dirA with newName link2 gives
			// dirA\link2.
			xmlCommand.append("<"+NSS.getXMLTag("TAG_NEWNAME")+">"+escapeXMLText(junction.getJunctionDirectory()) + "\\" + escapeXMLText(newName) + "</"+NSS.getXMLTag("TAG_NEWNAME")+ ">");
			
		}
		// The management context object is the fixed text written here, while the target volume
		// comes from the junction and is escaped.
		xmlCommand.append("<"+NSS.getXMLTag("TAG_JUNCTION")+"><"+NSS.getXMLTag("TAG_MANAGEMENTCONTEXT")+"><"+NSS.getXMLTag("TAG_NDSOBJECT")+">"
				+"exampleorg"+ "</"+NSS.getXMLTag("TAG_NDSOBJECT")+ "></"+NSS.getXMLTag("TAG_MANAGEMENTCONTEXT")+"><"
				+NSS.getXMLTag("TAG_NDSVOLUME")+"><"
				+NSS.getXMLTag("TAG_NDSOBJECT")+">" + escapeXMLText(junction.getTargetVolume()) + "</"+NSS.getXMLTag("TAG_NDSOBJECT")
				+"></"+NSS.getXMLTag("TAG_NDSVOLUME")+"></"+NSS.getXMLTag("TAG_JUNCTION")+"></"+
		NSS.getXMLTag("TAG_MODIFYLINK")+"></"+NSS.getXMLTag("TAG_DFS")+"></"+NSS.getXMLTag("TAG_NSSREQUEST")+">");
		try {
			NSSXMLElement modifyLinkResponse = XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD, xmlCommand.toString());
			
		
			// The reply is checked at the DFS level first, then at MODIFYLINK, and nothing else in
			// it is read.
			String tagName = NSS.getXMLTag("TAG_DFS");
			NSSXMLElement dfsTag = modifyLinkResponse.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, dfsTag);
			
			tagName =  NSS.getXMLTag("TAG_MODIFYLINK");
			NSSXMLElement modifyLinkTag = dfsTag.getTagElement(tagName);
			XMLCheckTagAndResult(tagName, modifyLinkTag);
			
		}
		catch (NSSClientException e) {
			throw e;
		}
		catch (NSSException e) {
			throw e;
		}
   	
    }


	
}
