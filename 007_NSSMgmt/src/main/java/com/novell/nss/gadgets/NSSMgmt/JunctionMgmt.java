package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.Breadcrumb;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSJunction;
import com.novell.nss.managelib.NSSSession;
import com.novell.nss.managelib.NSSStorageMain;
import com.novell.nss.managelib.SelectServer;
import com.novell.nss.managelib.Utils;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * This handles the Junction Mgmt page generation.
 *
 */
public class JunctionMgmt
{
	/**
	 * Static, so every new JunctionMgmt reassigns the bundle that all instances share for tag
	 * lookups.
	 */
	private static ResourceBundle xmlTagRes;
	private NSSSession nssSession;
	/**
	 * Both tabs are built on the first createBreadcrumbs call and reused afterwards, keeping the
	 * gadget instance ID read at that time.
	 */
	private Breadcrumb m_bcNSSMgmt = null;
	private Breadcrumb m_bcJunctionMgmt = null;
	/**
	 * Action names are always compared with equalsIgnoreCase, so "junctioncreate" matches too.
	 */
	private final String JunctionCreateAction = "JunctionCreate";
	private final String JunctionDeleteAction = "JunctionDelete";
	private final String JunctionModifyAction = "JunctionModify";
    
    public JunctionMgmt(NSSSession nssSession)
	{
		xmlTagRes = NSS.setUpGadgetResourceBundle();
		this.nssSession = nssSession;
	}
    
    /**
     * This builds the XML file for the Junction Main page.
     * 
     * @param request
     * @return The XML file<Document><NSSMgmt><Breadcrumb><JunctionMainPage>
     */
    public String buildJunctionMainPageXML(HttpServletRequest request)
	{
		StringBuffer xmlResponse = new StringBuffer();
		ArrayList bcArrayEle = createBreadcrumbs(request);

		// A server typed in the storage page's Server field is the one the junction pages show
		String typedServer = request.getParameter(NSS.getXMLTag("TAG_NSSSERVERNAME", xmlTagRes));
		if (typedServer != null && typedServer.length() != 0)
			nssSession.setServer(request);

		//<NSSMgmt>
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlResponse);

		//<Breadcrumb>
		xmlResponse.append(Utils.buildBreadcrumbData(request, bcArrayEle, xmlTagRes));
		
		//<JunctionMainPage/>
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes), xmlResponse);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes), xmlResponse);
		
		//</NSSMgmt>
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlResponse);

		return xmlResponse.toString();	
	} 

    /**
     * This builds the XML file for the Junction info page.
     * 
     * @param request
     * @return The XML file<Document><NSSMgmt><Breadcrumb><JunctionInfo>
     * 			<NSSServerName><Directory><Name><NSSAction>
     */
    public String buildJunctionInfoXML(HttpServletRequest request)
	{
    	String nssAction = null;
		String serverName = nssSession.getServer();

		//Validate NSS action
		nssAction = request.getParameter(NSS.getXMLTag("TAG_NSSACTION", xmlTagRes));		
		// A missing or empty action returns the error page before any XML is written.
		if (nssAction == null || nssAction.length() == 0)
		{
 	 		return Utils.displayError(NSS.getString(nssSession, "noJunctionActionError"), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
		}

		//Build request
		StringBuffer xmlResponse = new StringBuffer();
		ArrayList bcArrayEle = createBreadcrumbs(request);

		//<NSSMgmt>
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlResponse);

		//<Breadcrumb>
		xmlResponse.append(Utils.buildBreadcrumbData(request, bcArrayEle, xmlTagRes));
		
		//<JunctionInfo/>
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_JUNCTIONINFO", xmlTagRes), xmlResponse);
		
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSERVERNAME", xmlTagRes), serverName, xmlResponse);

		//Modify junction action needs junction information
		if (nssAction.equalsIgnoreCase(JunctionModifyAction))
		{
			NSSJunction junction = nssSession.getJunction();
			if (null != junction)
			{
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_DIRECTORY", xmlTagRes), junction.getJunctionDirectory(), xmlResponse);
				// TAG_NAME is looked up without the bundle here and in every other use in this
				// class, so request parameters and emitted tags use the same name.
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), junction.getName(), xmlResponse);
			}
		}
		
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSACTION", xmlTagRes), nssAction, xmlResponse);
		
		//</JunctionInfo>
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_JUNCTIONINFO", xmlTagRes), xmlResponse);
		
		//</NSSMgmt>
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlResponse);

		return xmlResponse.toString();	
	} 

	/**
	 * Creates the junction.  A refresh of the parent page is called at the end.
     * 
     * @param request
	 * @return <Document><NSSMgmt>
     * 			<RefreshParent><NPAction><NPState>
	 */
    public String buildJunctionCreateXML(HttpServletRequest request)
	{
		//Get junction parameters from page
		String directory = request.getParameter(NSS.getXMLTag("TAG_DIRECTORY", xmlTagRes));
    	String name = request.getParameter(NSS.getXMLTag("TAG_NAME"));
    	String targetVolume = request.getParameter(NSS.getXMLTag("TAG_TARGETVOLUME", xmlTagRes));
    			
    	//Initialize a new Junction object to save the parameters in
    	NSSJunction junction = new NSSJunction();
    	if (null == junction)
    		return Utils.displayError(NSS.getString(nssSession, "noJunctionObjectError"), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
	    	
		// Empty or missing parameters leave that field unset on the new junction rather than
		// setting it to an empty string.
		if(directory != null && directory.length() != 0)
			junction.setJunctionDirectory(directory);
		
		if(name != null && name.length() != 0)
			junction.setName(name);
		
		if(targetVolume != null && targetVolume.length() != 0)
			junction.setTargetVolume(targetVolume);
		
	    //Get SelectServer object and a NSS_Server object from Tomcat server
	    //Connect to the Server to get a NSSManager object from the server
		try
		{
			selectServer(request);
		}
 	 	catch (NSSClientException e)
		{
 	 		int errorCode = e.getErrorCode();
 	 		return Utils.displayError(nssSession, errorCode, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
		}
 	 	catch (NSSException e)
		{
 	 		int errorCode = e.getErrorCode();
 	 		// 30020 is the error connectToServer throws for a server whose OS type is not NetWare.
 	 		// Clearing the selection and server stops the next request from reusing that server.
 	 		if(errorCode == 30020) //Error Message: This Gadget works only for NetWare servers
 	 		{
 	 			nssSession.clearSelectServer();
 	 			nssSession.clearServer();
 	 		}
 	 		return Utils.displayError(nssSession, errorCode, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
		}

		//Get the select server object from Tomcat server
		SelectServer selectServer = nssSession.getSelectServer(); 
		// Reached when this request did not reconnect (the connect flag was not "true") and no
		// earlier SelectServer is stored in the session.
		if (selectServer == null)
	    	return Utils.displayError(nssSession, 30018, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));

		//Get the Storage object from the select server object
		NSSStorageMain theStorageServer = selectServer.getManager();
					
		//Get the NSS_Server object from the Server in Tomcat
		NSSServer myServer = null; 
		try 
		{
			myServer = selectServer.getServer();
		}
 	 	catch (NSSClientException e)
		{
 	 		return Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
		}
 	 	catch (NSSException e)
		{
 	 		return Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
		}
		
		//Create the junction on the NSS server
		try
		{
			theStorageServer.buildServerMessageDFS.createJunction(myServer, junction);
		}
 	 	catch (NSSClientException e)
		{
 	 		return Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
		}
 	 	catch (NSSException e)
		{
 	 		return Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
		}
		
		//Build XML to refresh the parent page and get the action and state values
	    return Utils.buildRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
    }
    
	/**
	 * Deletes the junction.  A refresh of the parent page is called at the end.
     * 
     * @param request
	 * @return <Document><NSSMgmt>
     * 			<RefreshParent><NPAction><NPState>
	 */
    public String buildJunctionDeleteXML(HttpServletRequest request)
	{
    	String directory = request.getParameter(NSS.getXMLTag("TAG_DIRECTORY", xmlTagRes));
    	String name = request.getParameter(NSS.getXMLTag("TAG_NAME"));
    			
	    //Get SelectServer object and a NSS_Server object from Tomcat server
	    //Connect to the Server to get a NSSManager object from the server
		try
		{
			selectServer(request);
		}
 	 	catch (NSSClientException e)
		{
 	 		int errorCode = e.getErrorCode();
 	 		return Utils.displayError(nssSession, errorCode, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
		}
 	 	catch (NSSException e)
		{
 	 		int errorCode = e.getErrorCode();
 	 		if(errorCode == 30020) //Error Message: This Gadget works only for NetWare servers
 	 		{
 	 			nssSession.clearSelectServer();
 	 			nssSession.clearServer();
 	 		}
 	 		return Utils.displayError(nssSession, errorCode, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
		}

		//Get the select server object from Tomcat server
		SelectServer selectServer = nssSession.getSelectServer(); 
		if (selectServer == null)
	    	return Utils.displayError(nssSession, 30018, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));

		//Get the Storage object from the select server object
		NSSStorageMain theStorageServer = selectServer.getManager();
					
		//Get the NSS_Server object from the Server in Tomcat
		NSSServer myServer = null; 
		try 
		{
			myServer = selectServer.getServer();
		}
 	 	catch (NSSClientException e)
		{
 	 		return Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
		}
 	 	catch (NSSException e)
		{
 	 		return Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
		}
		
		//Delete the junction on the NSS server
		try
		{
			// Directory and name come straight from the request with no empty check, so they may
			// be null here.
			theStorageServer.buildServerMessageDFS.deleteJunction(myServer, directory, name);
		}
 	 	catch (NSSClientException e)
		{
 	 		return Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
		}
 	 	catch (NSSException e)
		{
 	 		return Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
		}
		
		//Build XML to refresh the parent page.  The breadcrumbs action and state are returned.
	    return Utils.buildRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
    }

    /**
     * This builds the XML file for the Modify Junction Info page.
     * 
     * @param request
     * @return <Document><NSSMgmt><BreadCrumb><JunctionModifyInfo>
     * 			<NSSServerName><Directory><Name><TargetVolume>
     */
	public String buildJunctionModifyInfoXML(HttpServletRequest request)
	{
		//Get the current junction parameters from the page
		String directory = request.getParameter(NSS.getXMLTag("TAG_DIRECTORY", xmlTagRes));
		String name = request.getParameter(NSS.getXMLTag("TAG_NAME"));

		//Check whether a Junction object has already been stored in the session
		NSSJunction junction = nssSession.getJunction();
		
		//Build the request path value to compare with junction object
		StringBuffer requestPath = new StringBuffer();
		// Both paths have the form directory + "\" + name; for example, directory "A" and name "b"
		// give "A\b".
		StringBuffer currentPath = new StringBuffer();
		if (null != junction)
		{
			// If directory or name is missing, requestPath stays empty. currentPath always
			// contains "\", so the two never match and the junction is read again.
			if(directory != null && directory.length() != 0 && name != null && name.length() != 0)
				requestPath.append(directory + "\\" + name);
	
			currentPath.append(junction.getJunctionDirectory() + "\\" + junction.getName());
		}

		//Get junction information from server
		if (junction == null || !currentPath.toString().equalsIgnoreCase(requestPath.toString()))
		{
		    //Get SelectServer object and a NSS_Server object from Tomcat server
		    //Connect to the Server to get a NSSManager object from the server
			try
			{
				selectServer(request);
			}
	 	 	catch (NSSClientException e)
			{
	 	 		int errorCode = e.getErrorCode();
	 	 		return Utils.displayError(nssSession, errorCode, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
			}
	 	 	catch (NSSException e)
			{
	 	 		int errorCode = e.getErrorCode();
	 	 		if(errorCode == 30020) //Error Message: This Gadget works only for NetWare servers
	 	 		{
	 	 			nssSession.clearSelectServer();
	 	 			nssSession.clearServer();
	 	 		}
		 		String errorXml = Utils.displayError(nssSession, errorCode, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
		 		// The stored junction is dropped on failure, so the info and modify steps cannot
		 		// act on a junction for a different path.
		 		nssSession.clearJunction();
		 		return errorXml;
			}

			//Get the select server object from Tomcat server
			SelectServer selectServer = nssSession.getSelectServer(); 
			if (selectServer == null)
			{
		    	String errorXml =  Utils.displayError(nssSession, 30018, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
		    	nssSession.clearJunction();
		    	return errorXml;
			}

			//Get the Storage object from the select server object
			NSSStorageMain theStorageServer = selectServer.getManager();
						
			//Get the NSS_Server object from the Server in Tomcat
			NSSServer myServer = null; 
			try 
			{
				myServer = selectServer.getServer();
			}
	 	 	catch (NSSClientException e)
			{
	 	 		String errorXml = Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
		 		nssSession.clearJunction();
		 		return errorXml;
			}
	 	 	catch (NSSException e)
			{
	 	 		String errorXml = Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
		 		nssSession.clearJunction();
		 		return errorXml;
			}
			
			//Read the junction information on the NSS server
			try
			{
				junction = theStorageServer.buildServerMessageDFS.readJunction(myServer, directory, name);
				// The junction stored here is what buildJunctionInfoXML (modify action) and
				// buildJunctionModifyXML read later.
				nssSession.setJunction(junction);
			}
	 	 	catch (NSSClientException e)
			{
	 	 		String errorXml = Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
		 		nssSession.clearJunction();
		 		return errorXml;
			}
	 	 	catch (NSSException e)
			{
	 	 		String errorXml = Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
		 		nssSession.clearJunction();
		 		return errorXml;
			}
		}

		//Just to be sure
		if (null == junction)
	    	return Utils.displayError(NSS.getString(nssSession, "noJunctionObjectError"), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
			
		//Get the target volume from the junction object that was stored
		String targetVolume = junction.getTargetVolume();
		
		//Build XML response
		StringBuffer xmlResponse = new StringBuffer();
		ArrayList bcArrayEle = createBreadcrumbs(request);

		//<NSSMgmt>
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlResponse);

		//<Breadcrumb>
		xmlResponse.append(Utils.buildBreadcrumbData(request, bcArrayEle, xmlTagRes));
	
		//<JunctionModifyInfo/>
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_JUNCTIONMODIFYINFO", xmlTagRes), xmlResponse);
		
		// The server the junction was read from, as the info page shows it. Directory and name are
		// echoed from the request, not from the junction. Only the target volume comes from the junction.
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSERVERNAME", xmlTagRes), nssSession.getServer(), xmlResponse);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_DIRECTORY", xmlTagRes), directory, xmlResponse);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), name, xmlResponse);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_TARGETVOLUME", xmlTagRes), targetVolume, xmlResponse);
		
		//</JunctionModifyInfo>
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_JUNCTIONMODIFYINFO", xmlTagRes), xmlResponse);
		
		//</NSSMgmt>
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlResponse);

		return xmlResponse.toString();	
	} 

	/**
	 * Modifies the junction stored in the session.  A refresh of the parent page is called
	 * at the end.
     * 
     * @param request
	 * @return <Document><NSSMgmt>
     * 			<RefreshParent><NPAction><NPState>
	 */
	public String buildJunctionModifyXML(HttpServletRequest request)
	{
		//Get junction parameters from page
		request.getParameter(NSS.getXMLTag("TAG_DIRECTORY", xmlTagRes));
		String newName = request.getParameter(NSS.getXMLTag("TAG_NAME"));
		String targetVolume = request.getParameter(NSS.getXMLTag("TAG_TARGETVOLUME", xmlTagRes));

		// The junction must already be in the session, normally stored by
		// buildJunctionModifyInfoXML. The request's directory is not used to find it.
		NSSJunction junction = nssSession.getJunction();
		if (null == junction)
	    	return Utils.displayError(NSS.getString(nssSession, "noJunctionObjectError"), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
	    	
		// The target volume is changed on the session's junction before the server call. If the
		// call fails, the junction is cleared below, so the change is not kept.
		if(targetVolume != null && targetVolume.length() != 0)
			junction.setTargetVolume(targetVolume);
		
		//Get SelectServer object and a NSS_Server object from Tomcat server
		SelectServer selectServer = SelectServer.getSelectServer(nssSession, request);
		if (selectServer == null)
		{
	    	String errorXml = Utils.displayError(nssSession, 30018, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
	    	nssSession.clearJunction();
	    	return errorXml;
		}
			
		//Get the Storage object from the select server object
		NSSStorageMain theStorageServer = selectServer.getManager();

		//Get the NSS_Server object from the Server in Tomcat
		NSSServer myServer = null; 
		try 
		{
			myServer = selectServer.getServer();
		}
 	 	catch (NSSClientException e)
		{
			String errorXml = Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
			nssSession.clearJunction();
			return errorXml;
		}
 	 	catch (NSSException e)
		{
			String errorXml = Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
			nssSession.clearJunction();
			return errorXml;
		}
		
		//Modify the junction on the NSS server
		String oldName = junction.getName();
		try
		{
			//Set the new name if it was changed
			if (!oldName.toString().equalsIgnoreCase(newName))
				theStorageServer.buildServerMessageDFS.modifyJunction(myServer, junction, newName);
			else
				theStorageServer.buildServerMessageDFS.modifyJunction(myServer, junction, null);
		}
 	 	catch (NSSClientException e)
		{
			String errorXml = Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
			nssSession.clearJunction();
			return errorXml;
		}
 	 	catch (NSSException e)
		{
			String errorXml = Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),  NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
			nssSession.clearJunction();
			return errorXml;
		}
		
		//Clear out any junction information
		nssSession.clearJunction();

		//Build XML to refresh the parent page
	    return Utils.buildRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes));
	}

	/**
	 * Build the Breadcrumb entries and returns the ArrayList of the Breadcrumb objects
     * 
     * @param request
	 * @return ArrayList of Breadcrumb objects
	 */
	public ArrayList createBreadcrumbs(HttpServletRequest request)
	{
		ArrayList bcArrayEle = new ArrayList();
		Breadcrumb breadcrumb = null;
		// These raw request values are put into the URL of the third breadcrumb tab.
		String npAction = request.getParameter("NPAction"); //Save the original action
		String npState = request.getParameter("NPState"); //Save the original state

		//Get Gadget instance id
		String gadgetID = nssSession.getGadgetInstanceID();

		//NSSMgmt main page breadcrumb tab
		if (m_bcNSSMgmt == null)
			m_bcNSSMgmt = new Breadcrumb(NSS.getString(nssSession, "nssManagement"), "NPAction=" + NSS.getXMLTag("TAG_NSSMAINPAGE", xmlTagRes) + "&NPState=" + NSS.getXMLTag("TAG_NSSMAINPAGE", xmlTagRes), gadgetID);
		bcArrayEle.add(m_bcNSSMgmt);

		//NSS Junction main page breadcrumb tab
		if (m_bcJunctionMgmt == null)
			m_bcJunctionMgmt = new Breadcrumb(NSS.getString(nssSession, "nssJunctionActions"), "NPAction=" + NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes) + "&NPState=" + NSS.getXMLTag("TAG_JUNCTIONMAINPAGE", xmlTagRes), gadgetID);
		bcArrayEle.add(m_bcJunctionMgmt);

		/**************************************************************************************************
		 * Description: Junction information page breadcrumb tab
		 * **************************************************************************************************
		 */
		if (npState != null && npState.equalsIgnoreCase(NSS.getXMLTag("TAG_JUNCTIONINFO", xmlTagRes)))
		{
    	 		String tabName = null;
    	 		String nssAction = request.getParameter(NSS.getXMLTag("TAG_NSSACTION", xmlTagRes));
			
			if (null != nssAction)
			{
				if (nssAction.equalsIgnoreCase(JunctionCreateAction))
					tabName = NSS.getString(nssSession, "nssCreateJunction");
				else if (nssAction.equalsIgnoreCase(JunctionDeleteAction))
					tabName = NSS.getString(nssSession, "nssDeleteJunction");
				else if (nssAction.equalsIgnoreCase(JunctionModifyAction))
					tabName = NSS.getString(nssSession, "nssModifyJunction");
			}
			
			if (tabName != null)
			{
				breadcrumb = new Breadcrumb(tabName, "NPAction=" + npAction + "&NPState=" + npState, gadgetID);
				bcArrayEle.add(breadcrumb);
			}
		}

		/**************************************************************************************************
		 * Description: Modify junction information page breadcrumb tab
		 * **************************************************************************************************
		 */
		if (npState != null && npState.equalsIgnoreCase(NSS.getXMLTag("TAG_JUNCTIONMODIFYINFO", xmlTagRes)))
		{
			breadcrumb = new Breadcrumb(NSS.getString(nssSession, "nssModifyJunction"), "NPAction=" + npAction + "&NPState=" + npState, gadgetID);
			bcArrayEle.add(breadcrumb);
		}

		return bcArrayEle;
	}

	/**
	 * This gets/re-uses a SelectServer object in the session to get the NSSManager object.  The manager object will be used to perform NSS actions.
	 *	
     * 
     * @param request
	 * @throws NSSClientException
	 * @throws NSSException
	 */
	private void selectServer(HttpServletRequest request) throws NSSClientException, NSSException
	{
		/******************************************************************************************************************
		// Get the session object the selected server is stored in and initialize variables in session with request values
		*******************************************************************************************************************/
		nssSession.setServer(request);
		nssSession.setFromGadget(request);
		nssSession.setConnect(request);

		//get the parameter indicating new server selected or existing server is reconnected
		String connection = nssSession.getConnect();

		//See if the server is selected
		SelectServer selectServer = nssSession.getSelectServer();
		
		/******************************************************************************************************************
		// The connection is being created or reconnected.
		*******************************************************************************************************************/

		// If this is a new connection - connect again
		if (connection != null && connection.equalsIgnoreCase("true"))
		{
			//Clear the manager of the previous selectServer object
			if (selectServer != null)
				selectServer.clearManager();

			//Connect to NSS Manager server
			try
			{
				this.connectToServer(request, nssSession.getFromGadget());
			}
			catch (NSSClientException e)
			{
				throw e;
			}
			catch (NSSException e)
			{
				throw e;
			}
			
			if (selectServer == null)
				selectServer = nssSession.getSelectServer();
		}//end if connection
	}//end selectServer
    
	/**
	 * This gets a new SelectServer object for the session.  The SelectServer will be used to get the NSSManager object.
	 *	
     * 
     * @param request
     * @param fromGadget
	 * @return NSSServer object
	 * @throws NSSClientException
	 * @throws NSSException
	 */
	private NSSServer connectToServer(HttpServletRequest request, String fromGadget) throws NSSClientException, NSSException
	{
		NSSServer server = null;
		
		//Create a new selectServer object, replace previous
		SelectServer selectServer = new SelectServer(nssSession);
		
		//Clear the connect flag for server connection
		nssSession.clearConnect();
		nssSession.clearSelectServer();
		
		//Connect to NSS Manager server
		try
		{
			server = selectServer.connectToServer(request, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), fromGadget);
		}
		catch (NSSClientException e)
		{
			throw e;
		}
		catch (NSSException e)
		{
			throw e;
		}
		
		//Verify that we are working with a NetWare server
		String OSType = nssSession.getOSType();
		// The OS type is read from the session after connecting. The new SelectServer is stored
		// only for NetWare (any case). Any other or missing type throws 30020 and leaves no
		// SelectServer in the session.
		if(OSType != null && OSType.equalsIgnoreCase("NetWare"))
		{
			//Set the new selected server in the session
			nssSession.setSelectServer(selectServer);
			return server;
		}
		else
			throw new NSSException(30020);
	
	}//end connectToServer
}
