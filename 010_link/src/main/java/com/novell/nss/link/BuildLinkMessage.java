/*
 * Builds XML request strings for NSS junction and VLDB operations, sends each one through the
 * inherited XMLWriteThenRead, and reads the reply in two steps: the group element (junction or
 * VLDB) first, then the operation element inside it. Every request is wrapped in the same
 * NSSREQUEST root, and every tag name is looked up through linkRes rather than written literally.
 * Methods that return int give -1 when no reply tree comes back or when local input is rejected,
 * and otherwise the code from XMLCheckTagAndResult, where 0 means success. Each method builds and
 * sends its own request, and failures are reported through displayError, either directly or
 * through the static displayLinkError code-to-message mapper.
 */
package com.novell.nss.link;

import com.novell.nss.c1common.BuildC1ServerMessage;
import com.novell.nss.c1common.xmlElement;

import java.text.MessageFormat;

/*************************************************************************
 * => BuildLinkMessage.java
 * class that builds the xml message from GUI requests and parses response
 ************************************************************************** 
*/

public class BuildLinkMessage extends BuildC1ServerMessage
{
	/**
	 * Shared by every method, including the static displayLinkError, as the single source of both
	 * localized UI strings (getString) and XML tag or attribute names (getXMLTag).
	 */
	private static final NSSLinkTools linkRes = new NSSLinkTools();
	/**********************************************************************
	* BuildLinkMessage Constructor
	***********************************************************************/
	public BuildLinkMessage(String server)
	{
		// Nothing is kept in this class; the server string is handed to the base class
		// constructor.
		super(server);
	}

	/**
	 * Returns -1 for an unknown filesystem type (after a dialog) and also -1 for no reply, so the
	 * return value alone cannot tell those two cases apart. Otherwise it returns the group or
	 * operation result code.
	 */
	public int CreateJunction(String junctionPath, String junctionName, String junctionDef, String filesystemType)
	{
		// The filesystem type is turned into the integer namespace that goes into the request; -1
		// is the value this method treats as "not mappable".
		int nssNs = LinkMain.getNSSNamespaceInt(filesystemType);
		if(nssNs == -1){
			// The message pattern receives junctionName as argument {0} and filesystemType as {1}.
			// No request is sent in this case.
			displayError(linkRes.getString("CreateJunctionTitle"), MessageFormat.format(linkRes.getString("InvalidNameSpaceErr"), junctionName, filesystemType));
			return nssNs;
		}
		
        // Request shape: NSSREQUEST > JUNCTION > CREATEJUNCTION holding the path, name, definition
        // and the numeric namespace, with each value appended as element text exactly as given.
        StringBuffer xmlRequest = new StringBuffer();
        xmlRequest.append("<" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");
            xmlRequest.append("<" + linkRes.getXMLTag("TAG_JUNCTION") + ">");
                xmlRequest.append("<" + linkRes.getXMLTag("TAG_CREATEJUNCTION") + ">");
                    xmlRequest.append("<" + linkRes.getXMLTag("TAG_JUNCTIONPATH") + ">" + junctionPath + "</" + linkRes.getXMLTag("TAG_JUNCTIONPATH") + ">");        
                    xmlRequest.append("<" + linkRes.getXMLTag("TAG_JUNCTIONNAME") + ">" + junctionName + "</" + linkRes.getXMLTag("TAG_JUNCTIONNAME") + ">");        
                    xmlRequest.append("<" + linkRes.getXMLTag("TAG_JUNCTIONDEFINITION") + ">" + junctionDef + "</" + linkRes.getXMLTag("TAG_JUNCTIONDEFINITION") + ">");        
                    xmlRequest.append("<" + linkRes.getXMLTag("TAG_NAMESPACE") + ">" + nssNs + "</" + linkRes.getXMLTag("TAG_NAMESPACE") + ">");        
                xmlRequest.append("</" + linkRes.getXMLTag("TAG_CREATEJUNCTION") + ">");
            xmlRequest.append("</" + linkRes.getXMLTag("TAG_JUNCTION") + ">");
        xmlRequest.append("</" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");    

		xmlElement xmlTree;
    	// A null reply ends the call with -1 and no dialog here. Any reporting for that case is
    	// left to the base class.
    	if((xmlTree = XMLWriteThenRead(xmlRequest.toString(), false)) == null)
    		return -1;
		// The group element is checked before the operation element is read. Reading
		// CREATEJUNCTION first would skip a group-level failure code.
		xmlElement xmlJunction = xmlTree.getTagElement(linkRes.getXMLTag("TAG_JUNCTION"));

		int xmlResult;
		// The code is passed to MessageFormat as a String ("" + xmlResult) rather than as a
		// number. A number would be rendered with locale grouping, for example 12345 as "12,345".
		if((xmlResult = XMLCheckTagAndResult(linkRes.getXMLTag("TAG_JUNCTION"), xmlJunction)) != 0){
			// 21702: no error dialog for this result
			if(xmlResult != 21702)
				displayError(null, MessageFormat.format(linkRes.getString("BadXMLResultFromServer"), "" + xmlResult));
			// Group-level failure: the operation element is never examined and the nonzero group
			// code is returned.
			return xmlResult;
		}
        
		//xml is good get the create results
		xmlElement xmlCreateJunction = xmlJunction.getTagElement(linkRes.getXMLTag("TAG_CREATEJUNCTION"));
		// The operation-level result gets the same dialog, e.g. 20801 when the volume is not mounted.
		if((xmlResult = XMLCheckTagAndResult(linkRes.getXMLTag("TAG_CREATEJUNCTION"), xmlCreateJunction)) != 0){
			// Same filter as the group level: only 21702 is returned without a dialog.
			if(xmlResult != 21702)
				displayError(null, MessageFormat.format(linkRes.getString("BadXMLResultFromServer"), "" + xmlResult));
			return xmlResult;
		}
		
		// Reaching this line means both checks returned 0, so the method returns 0.
		return xmlResult;
	}

	/**
	 * No local validation happens, so -1 can only mean that no reply tree came back. Unlike
	 * CreateJunction, the request sends no name or namespace element of its own.
	 */
	public int DeleteJunction(String junctionPath, String junctionName)
	{    
        StringBuffer xmlRequest = new StringBuffer();
        xmlRequest.append("<" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");
            xmlRequest.append("<" + linkRes.getXMLTag("TAG_JUNCTION") + ">");
                xmlRequest.append("<" + linkRes.getXMLTag("TAG_DELETEJUNCTION") + ">");
                    // Path and name are joined with a slash into one JUNCTIONPATH value, e.g.
                    // "/users" and "j1" become "/users/j1".
                    xmlRequest.append("<" + linkRes.getXMLTag("TAG_JUNCTIONPATH") + ">" + junctionPath + "/" + junctionName + "</" + linkRes.getXMLTag("TAG_JUNCTIONPATH") + ">");        
                xmlRequest.append("</" + linkRes.getXMLTag("TAG_DELETEJUNCTION") + ">");
            xmlRequest.append("</" + linkRes.getXMLTag("TAG_JUNCTION") + ">");
        xmlRequest.append("</" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");    

		xmlElement xmlTree;
    	if((xmlTree = XMLWriteThenRead(xmlRequest.toString(), false)) == null)
    		return -1;
		xmlElement xmlJunction = xmlTree.getTagElement(linkRes.getXMLTag("TAG_JUNCTION"));

		int xmlResult;
		if((xmlResult = XMLCheckTagAndResult(linkRes.getXMLTag("TAG_JUNCTION"), xmlJunction)) != 0){
			if(xmlResult != 21702)
				displayError(null, MessageFormat.format(linkRes.getString("BadXMLResultFromServer"), "" + xmlResult));
			return xmlResult;
		}
        
		//xml is good get the delete results
		xmlElement xmlDeleteJunction = xmlJunction.getTagElement(linkRes.getXMLTag("TAG_DELETEJUNCTION"));
		// Operation-level failures get the same dialog rule as the group level (none for 21702)
		// before the code is returned.
		if((xmlResult = XMLCheckTagAndResult(linkRes.getXMLTag("TAG_DELETEJUNCTION"), xmlDeleteJunction)) != 0){
			if(xmlResult != 21702)
				displayError(null, MessageFormat.format(linkRes.getString("BadXMLResultFromServer"), "" + xmlResult));
			return xmlResult;
		}
		
		// Both checks passed, so the method returns 0.
		return xmlResult;
	}
	
	/**
	 * Two-level result handling: -1 for no reply, the dialog only at group
	 * level, 0 on success.
	 */
	public int StartVLDBnlm()
	{
        StringBuffer xmlRequest = new StringBuffer();
        xmlRequest.append("<" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");
            xmlRequest.append("<" + linkRes.getXMLTag("TAG_VLDB") + ">");
                // The operation is an empty LOADVLDB element inside VLDB; the command carries no
                // arguments.
                xmlRequest.append("<" + linkRes.getXMLTag("TAG_LOADVLDB") + ">");
                xmlRequest.append("</" + linkRes.getXMLTag("TAG_LOADVLDB") + ">");
            xmlRequest.append("</" + linkRes.getXMLTag("TAG_VLDB") + ">");
        xmlRequest.append("</" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");    

		xmlElement xmlTree;
    	if((xmlTree = XMLWriteThenRead(xmlRequest.toString(), false)) == null)
    		return -1;
		xmlElement xmlVLDB = xmlTree.getTagElement(linkRes.getXMLTag("TAG_VLDB"));

		int xmlResult;
		if((xmlResult = XMLCheckTagAndResult(linkRes.getXMLTag("TAG_VLDB"), xmlVLDB)) != 0){
			if(xmlResult != 21702)
				displayError(null, MessageFormat.format(linkRes.getString("BadXMLResultFromServer"), "" + xmlResult));
			return xmlResult;
		}
        
		xmlElement xmlLoadVLDB = xmlVLDB.getTagElement(linkRes.getXMLTag("TAG_LOADVLDB"));
		if((xmlResult = XMLCheckTagAndResult(linkRes.getXMLTag("TAG_LOADVLDB"), xmlLoadVLDB)) != 0){
			// The operation code goes back to the caller without any dialog, so the caller must
			// report it if needed.
			return xmlResult;
		}
		
		return xmlResult;
	}
	
	/**
	 * Same flow as StartVLDBnlm, with an empty SHUTDOWNVLDB element as the command. Group failures
	 * other than 21702 show a dialog, while operation failures are only returned.
	 */
	public int StopVLDBnlm()
	{
        StringBuffer xmlRequest = new StringBuffer();
        xmlRequest.append("<" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");
            xmlRequest.append("<" + linkRes.getXMLTag("TAG_VLDB") + ">");
                xmlRequest.append("<" + linkRes.getXMLTag("TAG_SHUTDOWNVLDB") + ">");
                xmlRequest.append("</" + linkRes.getXMLTag("TAG_SHUTDOWNVLDB") + ">");
            xmlRequest.append("</" + linkRes.getXMLTag("TAG_VLDB") + ">");
        xmlRequest.append("</" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");    

		xmlElement xmlTree;
    	if((xmlTree = XMLWriteThenRead(xmlRequest.toString(), false)) == null)
    		return -1;
		xmlElement xmlVLDB = xmlTree.getTagElement(linkRes.getXMLTag("TAG_VLDB"));

		int xmlResult;
		if((xmlResult = XMLCheckTagAndResult(linkRes.getXMLTag("TAG_VLDB"), xmlVLDB)) != 0){
			if(xmlResult != 21702)
				displayError(null, MessageFormat.format(linkRes.getString("BadXMLResultFromServer"), "" + xmlResult));
			return xmlResult;
		}
        
		xmlElement xmlShutdownVLDB = xmlVLDB.getTagElement(linkRes.getXMLTag("TAG_SHUTDOWNVLDB"));
		if((xmlResult = XMLCheckTagAndResult(linkRes.getXMLTag("TAG_SHUTDOWNVLDB"), xmlShutdownVLDB)) != 0){
			// Returned without a dialog, as in the other VLDB start and stop calls.
			return xmlResult;
		}
		
		return xmlResult;
	}
	
	/**
	 * Sends an empty STARTSERVICE command under VLDB. It returns -1 for no reply, the group code
	 * (with a dialog unless 21702), or the STARTSERVICE code with no dialog.
	 */
	public int StartVLDBservice()
	{
        StringBuffer xmlRequest = new StringBuffer();
        xmlRequest.append("<" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");
            xmlRequest.append("<" + linkRes.getXMLTag("TAG_VLDB") + ">");
                xmlRequest.append("<" + linkRes.getXMLTag("TAG_STARTSERVICE") + ">");
                xmlRequest.append("</" + linkRes.getXMLTag("TAG_STARTSERVICE") + ">");
            xmlRequest.append("</" + linkRes.getXMLTag("TAG_VLDB") + ">");
        xmlRequest.append("</" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");    

		xmlElement xmlTree;
    	if((xmlTree = XMLWriteThenRead(xmlRequest.toString(), false)) == null)
    		return -1;
		xmlElement xmlVLDB = xmlTree.getTagElement(linkRes.getXMLTag("TAG_VLDB"));

		int xmlResult;
		if((xmlResult = XMLCheckTagAndResult(linkRes.getXMLTag("TAG_VLDB"), xmlVLDB)) != 0){
			if(xmlResult != 21702)
				displayError(null, MessageFormat.format(linkRes.getString("BadXMLResultFromServer"), "" + xmlResult));
			return xmlResult;
		}
        
		xmlElement xmlStartVLDB = xmlVLDB.getTagElement(linkRes.getXMLTag("TAG_STARTSERVICE"));
		if((xmlResult = XMLCheckTagAndResult(linkRes.getXMLTag("TAG_STARTSERVICE"), xmlStartVLDB)) != 0){
			return xmlResult;
		}
		
		return xmlResult;
	}
	
	/**
	 * Mirror of StartVLDBservice using STOPSERVICE, with the same return and dialog rules.
	 */
	public int StopVLDBservice()
	{
        StringBuffer xmlRequest = new StringBuffer();
        xmlRequest.append("<" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");
            xmlRequest.append("<" + linkRes.getXMLTag("TAG_VLDB") + ">");
                xmlRequest.append("<" + linkRes.getXMLTag("TAG_STOPSERVICE") + ">");
                xmlRequest.append("</" + linkRes.getXMLTag("TAG_STOPSERVICE") + ">");
            xmlRequest.append("</" + linkRes.getXMLTag("TAG_VLDB") + ">");
        xmlRequest.append("</" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");    

		xmlElement xmlTree;
    	if((xmlTree = XMLWriteThenRead(xmlRequest.toString(), false)) == null)
    		return -1;
		xmlElement xmlVLDB = xmlTree.getTagElement(linkRes.getXMLTag("TAG_VLDB"));

		int xmlResult;
		if((xmlResult = XMLCheckTagAndResult(linkRes.getXMLTag("TAG_VLDB"), xmlVLDB)) != 0){
			if(xmlResult != 21702)
				displayError(null, MessageFormat.format(linkRes.getString("BadXMLResultFromServer"), "" + xmlResult));
			return xmlResult;
		}
        
		xmlElement xmlStopVLDB = xmlVLDB.getTagElement(linkRes.getXMLTag("TAG_STOPSERVICE"));
		if((xmlResult = XMLCheckTagAndResult(linkRes.getXMLTag("TAG_STOPSERVICE"), xmlStopVLDB)) != 0){
			return xmlResult;
		}
		
		return xmlResult;
	}
	
	/**
	 * Returns the GETVLDBINFO reply element itself instead of a status. It returns null both when
	 * no reply arrives and when the VLDB group check fails, so a null result covers two causes.
	 */
	public xmlElement GetVLDBInformation()
	{
        StringBuffer xmlRequest = new StringBuffer();
        xmlRequest.append("<" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");
            xmlRequest.append("<" + linkRes.getXMLTag("TAG_VLDB") + ">");
                // The opening tag is left open with a trailing space so that the next append can
                // add the attribute, giving <GETVLDBINFO type="all"> with the names resolved from
                // linkRes.
                xmlRequest.append("<" + linkRes.getXMLTag("TAG_GETVLDBINFO") + " ");
                xmlRequest.append(linkRes.getXMLTag("ATR_TYPE") + "=" + "\"all\"" + ">");
                xmlRequest.append("</" + linkRes.getXMLTag("TAG_GETVLDBINFO") + ">");
            xmlRequest.append("</" + linkRes.getXMLTag("TAG_VLDB") + ">");
        xmlRequest.append("</" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");    

		xmlElement xmlTree;
    	if((xmlTree = XMLWriteThenRead(xmlRequest.toString(), false)) == null)
    		return null;
		xmlElement xmlVLDB = xmlTree.getTagElement(linkRes.getXMLTag("TAG_VLDB"));

		int xmlResult;
		if((xmlResult = XMLCheckTagAndResult(linkRes.getXMLTag("TAG_VLDB"), xmlVLDB)) != 0){
			if(xmlResult != 21702)
				displayError(null, MessageFormat.format(linkRes.getString("BadXMLResultFromServer"), "" + xmlResult));
			return null;
		}
        
		// Only the group result is checked here. The caller gets the operation element and must
		// inspect its own result and content.
		return xmlVLDB.getTagElement(linkRes.getXMLTag("TAG_GETVLDBINFO"));
	}

	/**
	 * Thread count and path are optional in the request, but the auto-load flag is always sent.
	 * For example, ("0", "", true) produces a SETVLDBCONFIGURATION element containing only
	 * AUTOLOADVLDB with text "true".
	 */
	public int SetVLDBConfiguration(String numberOfThreads, String path, boolean start)
	{
        StringBuffer xmlRequest = new StringBuffer();
        xmlRequest.append("<" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");
            xmlRequest.append("<" + linkRes.getXMLTag("TAG_VLDB") + ">");
                xmlRequest.append("<" + linkRes.getXMLTag("TAG_SETVLDBCONFIGURATION") + ">");
                // A null thread count or the string "0" leaves NUMTHREADS out entirely, so "0"
                // never reaches the server as a value.
                if(numberOfThreads != null && !numberOfThreads.equals("0")){
                   xmlRequest.append("<" + linkRes.getXMLTag("TAG_NUMTHREADS") + ">" + numberOfThreads + "</" + linkRes.getXMLTag("TAG_NUMTHREADS") + ">");
                }
                // A null or empty path leaves DATABASEPATH out of the request.
                if(path != null && path.length() > 0){
                   xmlRequest.append("<" + linkRes.getXMLTag("TAG_DATABASEPATH") + ">" + path + "</" + linkRes.getXMLTag("TAG_DATABASEPATH") + ">");
                }
                   //generate the auto load flag
                   String autoLoadVLDB = "";
                   if(start)
                   	   autoLoadVLDB = "true";
                   else
                	   autoLoadVLDB = "false";
                   // The flag is written as element text "true" or "false". CreateVLDBService
                   // instead signals it by the presence of an empty element.
                   xmlRequest.append("<" + linkRes.getXMLTag("TAG_AUTOLOADVLDB") + ">" + autoLoadVLDB + "</" + linkRes.getXMLTag("TAG_AUTOLOADVLDB") + ">");
               
                xmlRequest.append("</" + linkRes.getXMLTag("TAG_SETVLDBCONFIGURATION") + ">");
            xmlRequest.append("</" + linkRes.getXMLTag("TAG_VLDB") + ">");
        xmlRequest.append("</" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");    

		xmlElement xmlTree;
    	if((xmlTree = XMLWriteThenRead(xmlRequest.toString(), false)) == null)
    		return -1;
		xmlElement xmlVLDB = xmlTree.getTagElement(linkRes.getXMLTag("TAG_VLDB"));

		int xmlResult;
		if((xmlResult = XMLCheckTagAndResult(linkRes.getXMLTag("TAG_VLDB"), xmlVLDB)) != 0){
			if(xmlResult != 21702)
				displayError(null, MessageFormat.format(linkRes.getString("BadXMLResultFromServer"), "" + xmlResult));
			return xmlResult;
		}
        
		xmlElement xmlSetVLDBConfig = xmlVLDB.getTagElement(linkRes.getXMLTag("TAG_SETVLDBCONFIGURATION"));
		// Unlike the start and stop calls, an operation failure here is shown through
		// displayLinkError's code-specific messages. The code is still returned afterwards.
		if((xmlResult = XMLCheckTagAndResult(linkRes.getXMLTag("TAG_SETVLDBCONFIGURATION"), xmlSetVLDBConfig)) != 0){
			displayLinkError(xmlResult);
		}
		
		// Either 0, or the operation code that was just reported.
		return xmlResult;
	}
	
	/**
	 * Only types 1, 2 and 3 are accepted. They map to the repair levels "lowLevel", "refresh" and
	 * "rebuild"; for example, type 2 sends REPAIRLEVEL "refresh".
	 */
	public int RepairVLDB(int type)
	{
		String repairType;
		if (type == 1) {
			repairType = new String("lowLevel");
		} else if (type == 2) {
			repairType = new String("refresh");
		} else if (type == 3) {
			repairType = new String("rebuild");
		} else {
			// Any other type returns -1 before anything is built or sent, the same value used for
			// "no reply".
			return -1;
		}
        StringBuffer xmlRequest = new StringBuffer();
        xmlRequest.append("<" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");
            xmlRequest.append("<" + linkRes.getXMLTag("TAG_VLDB") + ">");
                xmlRequest.append("<" + linkRes.getXMLTag("TAG_STARTREPAIR") + ">");
                    xmlRequest.append("<" + linkRes.getXMLTag("TAG_REPAIRLEVEL") + ">" + repairType + "</" + linkRes.getXMLTag("TAG_REPAIRLEVEL") + ">");
                xmlRequest.append("</" + linkRes.getXMLTag("TAG_STARTREPAIR") + ">");
            xmlRequest.append("</" + linkRes.getXMLTag("TAG_VLDB") + ">");
        xmlRequest.append("</" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");    

		xmlElement xmlTree;
    	if((xmlTree = XMLWriteThenRead(xmlRequest.toString(), false)) == null)
    		return -1;
		xmlElement xmlVLDB = xmlTree.getTagElement(linkRes.getXMLTag("TAG_VLDB"));

		int xmlResult;
		if((xmlResult = XMLCheckTagAndResult(linkRes.getXMLTag("TAG_VLDB"), xmlVLDB)) != 0){
			if(xmlResult != 21702)
				displayError(null, MessageFormat.format(linkRes.getString("BadXMLResultFromServer"), "" + xmlResult));
			return xmlResult;
		}
        
		xmlElement xmlStartRepair = xmlVLDB.getTagElement(linkRes.getXMLTag("TAG_STARTREPAIR"));
		if((xmlResult = XMLCheckTagAndResult(linkRes.getXMLTag("TAG_STARTREPAIR"), xmlStartRepair)) != 0){
			// A repair start failure is returned without a dialog.
			return xmlResult;
		}
		
		return xmlResult;
	}
	
	/**
	 * Sends an empty STOPREPAIR command, with the same two-level checks as RepairVLDB and no
	 * dialog for operation failures.
	 */
	public int StopVLDBRepair()
	{
        StringBuffer xmlRequest = new StringBuffer();
        xmlRequest.append("<" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");
            xmlRequest.append("<" + linkRes.getXMLTag("TAG_VLDB") + ">");
                xmlRequest.append("<" + linkRes.getXMLTag("TAG_STOPREPAIR") + ">");
                xmlRequest.append("</" + linkRes.getXMLTag("TAG_STOPREPAIR") + ">");
            xmlRequest.append("</" + linkRes.getXMLTag("TAG_VLDB") + ">");
        xmlRequest.append("</" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");    

		xmlElement xmlTree;
    	if((xmlTree = XMLWriteThenRead(xmlRequest.toString(), false)) == null)
    		return -1;
		xmlElement xmlVLDB = xmlTree.getTagElement(linkRes.getXMLTag("TAG_VLDB"));

		int xmlResult;
		if((xmlResult = XMLCheckTagAndResult(linkRes.getXMLTag("TAG_VLDB"), xmlVLDB)) != 0){
			if(xmlResult != 21702)
				displayError(null, MessageFormat.format(linkRes.getString("BadXMLResultFromServer"), "" + xmlResult));
			return xmlResult;
		}
        
		xmlElement xmlStopRepair = xmlVLDB.getTagElement(linkRes.getXMLTag("TAG_STOPREPAIR"));
		if((xmlResult = XMLCheckTagAndResult(linkRes.getXMLTag("TAG_STOPREPAIR"), xmlStopRepair)) != 0){
			return xmlResult;
		}
		
		return xmlResult;
	}
	
	/**
	 * The operation tag itself depends on type: 0 selects the "replica added" tag and 1 the
	 * "replica removed" tag. The same variable is later used to find the matching reply element.
	 */
	public int VLDBReplicaChange(int type, String replica)
	{
		String replicaType;
		if (type == 0) {
			replicaType = linkRes.getXMLTag("TAG_REPLICAADDEDTOVLDB");
		} else if (type == 1) {
			replicaType = linkRes.getXMLTag("TAG_REPLICAREMOVEDFROMVLDB");
		} else {
			// An unknown type returns -1 without sending a request.
			return -1;
		}
        StringBuffer xmlRequest = new StringBuffer();
        xmlRequest.append("<" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");
            xmlRequest.append("<" + linkRes.getXMLTag("TAG_VLDB") + ">");
                xmlRequest.append("<" + replicaType + ">");
                    // The replica string is sent as the NDSSERVERNAME text inside the chosen
                    // operation element.
                    xmlRequest.append("<" + linkRes.getXMLTag("TAG_NDSSERVERNAME") + ">" + replica + "</" + linkRes.getXMLTag("TAG_NDSSERVERNAME") + ">");
                xmlRequest.append("</" + replicaType + ">");
            xmlRequest.append("</" + linkRes.getXMLTag("TAG_VLDB") + ">");
        xmlRequest.append("</" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");    

		xmlElement xmlTree;
    	if((xmlTree = XMLWriteThenRead(xmlRequest.toString(), false)) == null)
    		return -1;
		xmlElement xmlVLDB = xmlTree.getTagElement(linkRes.getXMLTag("TAG_VLDB"));

		int xmlResult;
		if((xmlResult = XMLCheckTagAndResult(linkRes.getXMLTag("TAG_VLDB"), xmlVLDB)) != 0){
			if(xmlResult != 21702)
				displayError(null, MessageFormat.format(linkRes.getString("BadXMLResultFromServer"), "" + xmlResult));
			return xmlResult;
		}
        
		// The reply is searched for the same tag that was sent, so the request and the response
		// lookup cannot drift apart.
		xmlElement xmlReplicaChange = xmlVLDB.getTagElement(replicaType);
		if((xmlResult = XMLCheckTagAndResult(replicaType, xmlReplicaChange))  != 0){
		    return xmlResult;
		}
		
		return xmlResult;
	}
	
	/**
	 * The request carries DATABASEPATH and an optional empty AUTOLOADVLDB element. The
	 * numberOfThreads parameter is not written into it.
	 */
	public int CreateVLDBService(String numberOfThreads, String path, boolean autoLoadRepair)
	{
        StringBuffer xmlRequest = new StringBuffer();
        xmlRequest.append("<" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");
            xmlRequest.append("<" + linkRes.getXMLTag("TAG_VLDB") + ">");
                xmlRequest.append("<" + linkRes.getXMLTag("TAG_CREATENEWSERVICE") + ">");
                    // The path is added unconditionally, unlike SetVLDBConfiguration, which skips
                    // an empty or null path.
                    xmlRequest.append("<" + linkRes.getXMLTag("TAG_DATABASEPATH") + ">" + path + "</" + linkRes.getXMLTag("TAG_DATABASEPATH") + ">");
                    if(autoLoadRepair){
                       // Auto-load is signalled by a self-closing element that is present or
                       // absent, with no true or false text.
                       xmlRequest.append("<" + linkRes.getXMLTag("TAG_AUTOLOADVLDB") + "/>");
                    }
                xmlRequest.append("</" + linkRes.getXMLTag("TAG_CREATENEWSERVICE") + ">");
            xmlRequest.append("</" + linkRes.getXMLTag("TAG_VLDB") + ">");
        xmlRequest.append("</" + linkRes.getXMLTag("TAG_NSSREQUEST") + ">");    

		xmlElement xmlTree;
    	if((xmlTree = XMLWriteThenRead(xmlRequest.toString(), false)) == null)
    		return -1;
		xmlElement xmlVLDB = xmlTree.getTagElement(linkRes.getXMLTag("TAG_VLDB"));

		int xmlResult;
		if((xmlResult = XMLCheckTagAndResult(linkRes.getXMLTag("TAG_VLDB"), xmlVLDB)) != 0){
			if(xmlResult != 21702)
				displayError(null, MessageFormat.format(linkRes.getString("BadXMLResultFromServer"), "" + xmlResult));
			return xmlResult;
		}
  
		xmlElement xmlCreateService = xmlVLDB.getTagElement(linkRes.getXMLTag("TAG_CREATENEWSERVICE"));
		if((xmlResult = XMLCheckTagAndResult(linkRes.getXMLTag("TAG_CREATENEWSERVICE"), xmlCreateService)) != 0){
			// An operation failure is shown through the code-specific messages in displayLinkError
			// before the code is returned.
			displayLinkError(xmlResult);
			return xmlResult;
		}
		
		return xmlResult;
	}
		
	/**
	 * Static so it can run without an instance, which means the displayError it calls is reachable
	 * statically as well. It maps known negative VLDB codes to localized text and shows exactly
	 * one dialog with a null title.
	 */
	public static void displayLinkError(int errorCode)
	{
		String errorString;
		switch(errorCode)
		{
		case -16:
			errorString = linkRes.getString("vldbRepairServiceUpError");
			break;
		case -1000:
			// Several messages take the current server name from LinkMain as argument {0}, while
			// others such as the login and no-replica messages use fixed text.
			errorString = MessageFormat.format(linkRes.getString("vldbNoMgmtContext"), LinkMain.getServerName());
			break;
		case -1001:
			errorString = MessageFormat.format(linkRes.getString("vldbConnectionError"), LinkMain.getServerName());
			break;
		case -1002:
			errorString = MessageFormat.format(linkRes.getString("vldbDisconnectionError"), LinkMain.getServerName());
			break;
		case -1003:
			errorString = MessageFormat.format(linkRes.getString("vldbNDSError"), LinkMain.getServerName());
			break;
		case -1004:
			errorString = linkRes.getString("vldbServerLoginError");
			break;
		case -1005:
			errorString = MessageFormat.format(linkRes.getString("vldbServerTimeOutError"), LinkMain.getServerName());
			break;
		case -1006:
			errorString = MessageFormat.format(linkRes.getString("vldbServiceNotRunningError"), LinkMain.getServerName());
			break;
		case -3013:
			errorString = linkRes.getString("vldbRepairNoReplicaError");
			break;
	    case -4:
	        errorString = linkRes.getString("corruptDBError");
	        break;
	    default:
	        // Unknown codes produce the "NotComplete" text followed by the "ErrorCode" pattern
	        // filled with the code as a string. For example, -7 yields that prefix plus the
	        // pattern with "-7", and a string argument avoids number grouping such as "-12,345".
	        Integer tempCode = new Integer(errorCode);
	        errorString = new StringBuffer().append(linkRes.getString("NotComplete")).append(MessageFormat.format(linkRes.getString("ErrorCode"), tempCode.toString())).toString();			
		}
	    // Reached for every code, both mapped and default, so each call shows one dialog.
	    displayError(null, errorString);
		return;
	}
}
