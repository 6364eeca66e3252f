/*
 * Drives a multi-page wizard that creates a VLDB management context on a set of replica sites and
 * repairs a VLDB. Each page is rendered as XML, and progress is kept in the NSSSession between
 * requests. replicaSiteXML renders the replica site page and setReplicaSite stores what it posts.
 * dbLocXML checks each listed site against the requested container and renders the database
 * location page, and setDBLoc stores that page's post. createManagementContext then applies the
 * context on every site. These steps share the session's new VLDBManagementContext and management
 * context string, which cleanup clears. repairLevelXML and repair form a separate step that works
 * on the first site recorded at creation.
 */
package com.novell.nss.gadgets.NSSMgmt;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSSession;
import com.novell.nss.managelib.NSSStorageMain;
import com.novell.nss.managelib.NSSVLDBProperties;
import com.novell.nss.managelib.NSSXMLElement;
import com.novell.nss.managelib.SelectServer;
import com.novell.nss.managelib.Utils;
import com.novell.nss.managelib.VLDBManagementContext;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class VLDBWizard
{
	/**
	 * Tag name bundle shared by all instances; each constructor reloads it before any method of
	 * that instance reads it.
	 */
	private static ResourceBundle xmlTagRes;
	
	/**
	 * Per-user session that carries the wizard's state between requests; every method reads or
	 * writes it.
	 */
	private NSSSession nssSession = null;
	
	public VLDBWizard(NSSSession nssSession)
	{
		xmlTagRes = NSS.setUpGadgetResourceBundle();
		this.nssSession = nssSession;
	}
	
	/**
	 * Builds the replica site page. A non-empty management context parameter starts fresh wizard
	 * state: any earlier VLDBManagementContext is replaced by a new one whose container is that
	 * string. Otherwise the state already saved in the session is shown again.
	 */
	public String replicaSiteXML(HttpServletRequest request)
	{		
		String managementContext = request.getParameter(NSS.getXMLTag("TAG_NSSMANAGEMENTCONTEXT", xmlTagRes));
		String container = null;
		VLDBManagementContext newManagementContext = null;
				
		if( (managementContext != null) && (managementContext.length() != 0) )
		{
			nssSession.setManagementContext(managementContext);
			newManagementContext = new VLDBManagementContext();
			newManagementContext.setContainer(managementContext);
			nssSession.setNewManagementContext(newManagementContext);
		}
		else
			newManagementContext = nssSession.getNewManagementContext();
		
		ArrayList currentReplicaSite = null;
		if(newManagementContext != null)
		{
			container = newManagementContext.getContainer();
			currentReplicaSite = newManagementContext.getReplicaSite();
		}
		
		// Records the calling gadget from the request; the stored value is echoed below in the
		// from-gadget tag.
		nssSession.setFromGadget(request);
		
	    StringBuffer xml = new StringBuffer();
	    XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xml);
  		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_VLDBWIZARDREPLICASITE", xmlTagRes), xml);
  		
		// Reread from the session because the parameter may have been empty; a stored context is
		// preferred over the container, so at most one of the two tags is written.
		managementContext = nssSession.getManagementContext();
  		if( (managementContext != null) && (managementContext.length() != 0) )
  			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSMANAGEMENTCONTEXT", xmlTagRes), managementContext, xml);
  		else if( (container != null) && (container.length() != 0) )
  			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_VLDBCONTAINER", xmlTagRes), container, xml);  			
  		
  		// Joins the sites with the localized itemSeparator, the same string setReplicaSite splits
  		// on; for example sites s1 and s2 with a comma separator become s1,s2.
  		if( (currentReplicaSite != null) && (currentReplicaSite.size() > 0) )
  		{
			StringBuffer replicaSites = new StringBuffer((String)currentReplicaSite.get(0));
  			for(int i=1; i<currentReplicaSite.size(); i++)  			
  				replicaSites = replicaSites.append(NSS.getString(nssSession, "itemSeparator") + (String)currentReplicaSite.get(i));
  			
  			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_REPLICASITES", xmlTagRes), replicaSites.toString(), xml);
  		}
  		
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes), nssSession.getFromGadget(), xml);
  		
  		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_VLDBWIZARDREPLICASITE", xmlTagRes), xml);
	    XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xml);

		return xml.toString();
	}
	
	/**
	 * Validates every replica site of the stored context against its container and, when all pass,
	 * builds the database location page. newContext is true when the session holds a non-empty
	 * management context string, which replicaSiteXML stores only when its page was opened with
	 * one.
	 */
	public String dbLocXML(HttpServletRequest request, NSSServer currentServer, NSSStorageMain manager)
	{
		VLDBManagementContext newManagementContext = nssSession.getNewManagementContext();
		String managementContext = nssSession.getManagementContext();
		boolean newContext = false;
		NSSServer resolveServer;
		NSSVLDBProperties vldbProperties = null;
		ArrayList invalidSites = new ArrayList();
		
		if( (managementContext != null) && (managementContext.length() != 0) )
			newContext = true;
		
		if(newManagementContext != null)
		{
			ArrayList replicaSite = newManagementContext.getReplicaSite();
			String container = newManagementContext.getContainer();
			
			// Only currentServer's name is checked here; that server is not queried by this
			// method.
			String serverName = currentServer.getServerName();
		    SelectServer currentSelectedServer = null;
		    NSSServer selectedServer = null;
		    		    
			if( (serverName == null) || (serverName.length() == 0) )
			{
				String serverNotFound = NSS.getString(nssSession, "noServerError");
				
				String xmlOutput = "";
				xmlOutput = Utils.displayError(serverNotFound, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
						NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes), true, false);
				return xmlOutput;						
			}
			
			// Each site is resolved to a server and its VLDB information read. A site that cannot
			// be resolved, or whose lookup throws, ends the whole method with an error for the
			// main page. Unlike the invalid-site path, these returns leave the wizard state in
			// place.
			for(int i=0; (replicaSite != null && i < replicaSite.size()); i++) // Validate them
			{
				String replicaSiteName = (String)replicaSite.get(i);
				try
				{
					currentSelectedServer = null;
					currentSelectedServer = SelectServer.getSelectServer(nssSession, request, replicaSiteName);
					if( currentSelectedServer != null )
					{
						selectedServer = currentSelectedServer.getServer();
						resolveServer = selectedServer;
						NSSXMLElement returnDoc = manager.buildServerMessageDFS.getVLDBInfo(resolveServer); 
						// vldbProperties always describes the current site when the rules below
						// run, because every other branch of this try returns.
						vldbProperties = new NSSVLDBProperties(nssSession, returnDoc);
					}
					else
					{
						String serverNotRunning = NSS.getString(nssSession, "serverNotRunningError");
						
						String xmlOutput = "";
						xmlOutput = Utils.displayError(serverNotRunning, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
								NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes), true, false);
						
						return xmlOutput;						
					}
				}
				catch(NSSClientException e)
				{
					String xmlOutput = "";
					xmlOutput = Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
							NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes), true, false);
					return xmlOutput;
				}
				catch(NSSException e)
				{
					String xmlOutput = "";
					xmlOutput = Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
							NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes), true, false);
					return xmlOutput;
				}
					
				// Rules, all case-insensitive. If the site's context equals the container, that is
				// an error only when no new context was entered. If the container contains the
				// site's context as a substring, that is an error only with a new context. Any
				// other existing context is always an error. A site with no context is an error
				// only with a new context. A message's {1} is the site's context.
				if(vldbProperties != null)
				{
					String siteManagementContext = vldbProperties.getManagementContext();
					
					if( (siteManagementContext != null) && (siteManagementContext.length() != 0) )
					{
						if( siteManagementContext.equalsIgnoreCase(container) )
						{
							if(newContext != true)
								invalidSites.add(MessageFormat.format(NSS.getString(nssSession, "vldbCreateManagementContextError"), replicaSiteName));
						}
						else
						{
							// Example: container ou=a.o=b holds site context o=b as a substring,
							// so that site is refused only when a new context was entered, while a
							// site context of o=c is refused in every case.
							String tempContainerUpper = (container != null) ? container.toUpperCase() : "";
							if(tempContainerUpper.indexOf(siteManagementContext.toUpperCase()) != -1)
							{
								if(newContext == true)
									invalidSites.add(MessageFormat.format(NSS.getString(nssSession, "vldbAddReplicaSiteError"), replicaSiteName, siteManagementContext));
							}
							else
								invalidSites.add(MessageFormat.format(NSS.getString(nssSession, "vldbManagementContextExistError"), replicaSiteName, siteManagementContext));
						}
					}
					else
					{						
						if(newContext == true)
							invalidSites.add(MessageFormat.format(NSS.getString(nssSession, "vldbAddReplicaSiteError"), replicaSiteName, ""));
					}
				}				
			}

			// Problems from all sites are collected first and reported together on the replica
			// site page, and the wizard state is cleared.
			if(invalidSites.size() > 0)
			{
				String xmlOutput = "";
				
				xmlOutput = Utils.displayError(invalidSites, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_VLDBWIZARDREPLICASITE", xmlTagRes), true, false);
				cleanup();
				return xmlOutput;
			}
			
		    StringBuffer xml = new StringBuffer();
		    XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xml);
	  		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_VLDBWIZARDDBLOC", xmlTagRes), xml);
	  		
			if( (managementContext != null) && (managementContext.length() != 0) )
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSMANAGEMENTCONTEXT", xmlTagRes), managementContext, xml);

	  		
			// These values come from setDBLoc, so a revisited page shows earlier entries. Both
			// tags use the one-argument getXMLTag, the same form setDBLoc reads them with.
			// Autoload is written as an empty element whose presence alone means true.
			String dbLoc = newManagementContext.getDBLoc();
			boolean autoLoadVldb = newManagementContext.getAutoLoadVLDB();
			if( (dbLoc != null) && (dbLoc.length() != 0) )
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_BACKENDDATABASEPATH"), dbLoc.toString(), xml);
			if(autoLoadVldb == true)
			{
				XmlUtil.writeStartTag(NSS.getXMLTag("TAG_AUTOLOADVLDB"), xml);
				XmlUtil.writeEndTag(NSS.getXMLTag("TAG_AUTOLOADVLDB"), xml);                
			}
			
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes), nssSession.getFromGadget(), xml);
	  		
	  		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_VLDBWIZARDDBLOC", xmlTagRes), xml);
		    XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xml);

			return xml.toString();
		}
		else
		{
			// Reached when no earlier step stored a context, or after cleanup has cleared it.
			String xmlOutput = "";

			cleanup();
			String noManagementContext = NSS.getString(nssSession, "noNewManagementContextError");
			xmlOutput = Utils.displayError(noManagementContext, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
					NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes), true, false);
			
			return xmlOutput;
		}
	}
	
	/**
	 * Creates the management context on each replica site in list order, all sites sharing one
	 * task context. On the first failure the wizard state is cleared and the exception rethrown;
	 * this method does not undo sites already processed. The first site is stored in the session
	 * for a later repair. When the wizard has no replica site list, nothing is created and the
	 * page just closes; an empty one (the Replica sites field left empty) is refused with
	 * noReplicaSiteError.
	 */
	public String createManagementContext(HttpServletRequest request, NSSServer currentServer, NSSStorageMain manager) throws NSSClientException, NSSException
	{
		NSSServer resolveServer = null;
		VLDBManagementContext newManagementContext = null;
		
		newManagementContext = nssSession.getNewManagementContext();
		if(newManagementContext == null)
		{
			cleanup();
			String xmlOutput = "";
			String noNewManagementContext = NSS.getString(nssSession, "noNewManagementContextError");
			xmlOutput = Utils.displayError(noNewManagementContext, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
					NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes), true, false);
			
			return xmlOutput;
		}
		
	    SelectServer currentSelectedServer = null;
	    NSSServer selectedServer = null;
		// One task context is created before the loop and passed to every site's creation call.
		TaskContext taskContext = eMFrameFactory.createTaskContext(request, nssSession.getBaseGadgetInstance());
	    ArrayList replicaSite = newManagementContext.getReplicaSite();
	    
	    if(replicaSite != null && replicaSite.size() == 0)
	    {
			cleanup();
			return Utils.displayError(NSS.getString(nssSession, "noReplicaSiteError"), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
					NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes), true, false);
	    }
	    if(replicaSite != null)
	    {
			// An unresolvable site also stops the loop. It returns serverNotRunningError instead
			// of throwing, after clearing the state, and sites earlier in the list keep the
			// context.
			for(int i=0; i < replicaSite.size(); i++)
			{
				String replicaSiteName = (String)replicaSite.get(i);
				try
				{
					currentSelectedServer = null;
					currentSelectedServer = SelectServer.getSelectServer(nssSession, request, replicaSiteName);
					if( currentSelectedServer != null )
					{
						selectedServer = currentSelectedServer.getServer();
						resolveServer = selectedServer;
						manager.buildServerMessageDFS.createManagementContext(resolveServer, newManagementContext, taskContext); 
					}
					else
					{
						cleanup();
						String xmlOutput = "";
						String serverNotRunning = NSS.getString(nssSession, "serverNotRunningError");
						xmlOutput = Utils.displayError(serverNotRunning, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
								NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes), true, false);
						
						return xmlOutput;						
					}
				}
				catch(NSSClientException e)
				{
					cleanup();
					throw e;
				}				
				catch(NSSException e)
				{
					cleanup();
					throw e;
				}
			}
			// get(0) cannot fail here because the empty list returned earlier; repair reads this
			// value back through getReplicaSite.
			nssSession.setReplicaSite((String)replicaSite.get(0));
			cleanup();
	    }
	    
	    String xmlOutput = Utils.buildCloseRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes));
	    return xmlOutput;
	}
	
	/**
	 * Runs a VLDB repair on the site recorded by createManagementContext, using the server and
	 * manager that SelectServer resolves for that site. With no recorded site no repair runs. The
	 * page then closes and refreshes its parent, as it does after a successful repair.
	 */
	public String repair(HttpServletRequest request)
	{
		String xmlOutput = "";
		String replicaSite = nssSession.getReplicaSite();
		String repairLevel = request.getParameter(NSS.getXMLTag("TAG_NSSREPAIRLEVEL", xmlTagRes));

		if( (replicaSite != null) && (replicaSite.length() != 0) )
		{
			try
			{
				SelectServer currentSelectedServer = SelectServer.getSelectServer(nssSession, request, replicaSite);
				if( currentSelectedServer != null )
				{
					NSSServer selectedServer = currentSelectedServer.getServer();
					NSSServer resolveServer = selectedServer;
					NSSStorageMain manager = currentSelectedServer.getManager();
					// The level must be a decimal integer string; parseInt throws
					// NumberFormatException for a missing or non-numeric value, and that exception
					// propagates to the caller.
					int iRepairLevel = Integer.parseInt(repairLevel);
					manager.buildServerMessageDFS.RepairVLDB(resolveServer, iRepairLevel);
				}
				else
				{
					String serverNotRunning = NSS.getString(nssSession, "serverNotRunningError");					
					xmlOutput = Utils.displayError(serverNotRunning, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
							NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes), true, false);					
					return xmlOutput;						
				}
			}
			catch(NSSClientException e)
			{
				// Both exception types build the same message: vldbRepairError with {0} the site
				// and {1} the text for the error code.
				String errorString = Utils.getErrorString(nssSession, e.getErrorCode());
				String failedMessage = NSS.getString(nssSession, "vldbRepairError");
				String msg = MessageFormat.format(failedMessage, new Object[]{replicaSite, errorString});																		
				xmlOutput = Utils.displayError(msg, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
						NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes), true, false);					
				return xmlOutput;				
			}
			catch(NSSException e)
			{
				String errorString = Utils.getErrorString(nssSession, e.getErrorCode());
				String failedMessage = NSS.getString(nssSession, "vldbRepairError");
				String msg = MessageFormat.format(failedMessage, new Object[]{replicaSite, errorString});																		
				xmlOutput = Utils.displayError(msg, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
						NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes), true, false);					
				return xmlOutput;				
			}			
		}
		
		xmlOutput = Utils.buildCloseRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
				NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes));
		return xmlOutput;
	}

	/**
	 * Parses the posted replica site string into a list and stores it in the session's
	 * VLDBManagementContext, creating one if none exists. The posted container is stored too when
	 * it is non-empty.
	 */
	public void setReplicaSite(HttpServletRequest request)
	{
		String replicaSites = request.getParameter(NSS.getXMLTag("TAG_REPLICASITES", xmlTagRes));
		String container = request.getParameter(NSS.getXMLTag("TAG_VLDBCONTAINER", xmlTagRes));
		int index;
		
		// A blank or missing parameter leaves this list empty, which createManagementContext
		// refuses with noReplicaSiteError.
		ArrayList replicaSite = new ArrayList();

		if( (replicaSites != null) && (replicaSites.length() != 0) )
		{
			index = replicaSites.indexOf(NSS.getString(nssSession, "itemSeparator"));
			String tmpSite = new String();
			
			// Each piece runs up to the next separator, and parsing resumes one character after
			// it. Example with a comma separator: s1,,s2 gives s1, an empty string and s2, and a
			// trailing comma adds a final empty entry.
			while(index != -1)
			{
				tmpSite = replicaSites.substring(0, index);
				replicaSite.add(tmpSite);
				replicaSites = replicaSites.substring(index+1);
				index = replicaSites.indexOf(NSS.getString(nssSession, "itemSeparator"));
			}
			// Always true after the loop, so the text after the last separator, or the whole
			// string when there is none, becomes the last entry.
			if(index == -1)
				replicaSite.add(replicaSites);
		}
		
		VLDBManagementContext newManagementContext = nssSession.getNewManagementContext();
		if(newManagementContext == null)
			newManagementContext = new VLDBManagementContext();
		newManagementContext.setReplicaSite(replicaSite);
		if( (container != null) && (container.length() != 0) )
			newManagementContext.setContainer(container);
		
		nssSession.setNewManagementContext(newManagementContext);
	}
	
	/**
	 * Renders the repair level page, echoing the posted VLDB state and replica count unchanged
	 * next to the from-gadget value; neither is parsed or checked here.
	 */
	public String repairLevelXML(HttpServletRequest request)
	{		
		String numOfReplicas = request.getParameter(NSS.getXMLTag("TAG_NSSNUMOFREPLICAS", xmlTagRes));
		String vldbState = request.getParameter(NSS.getXMLTag("TAG_NSSVLDBSTATE", xmlTagRes));

		nssSession.setFromGadget(request);
		
	    StringBuffer xml = new StringBuffer();
	    XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xml);
  		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_VLDBWIZARDREPAIRLEVEL", xmlTagRes), xml);
  		
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes), nssSession.getFromGadget(), xml);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSVLDBSTATE", xmlTagRes), vldbState, xml);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSNUMOFREPLICAS", xmlTagRes), numOfReplicas, xml);
  		
  		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_VLDBWIZARDREPAIRLEVEL", xmlTagRes), xml);
	    XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xml);

		return xml.toString();
	}

	/**
	 * Stores the database path and autoload flag from the database location page. Autoload is true
	 * when its parameter is present with any value and false when it is absent. With no context in
	 * the session nothing is stored and null is written back.
	 */
	public void setDBLoc(HttpServletRequest request)
	{
		String dbLoc = request.getParameter(NSS.getXMLTag("TAG_BACKENDDATABASEPATH"));
		String autoLoad = request.getParameter(NSS.getXMLTag("TAG_AUTOLOADVLDB"));
		
		VLDBManagementContext newManagementContext = nssSession.getNewManagementContext();
		
		if(newManagementContext != null)
		{
			newManagementContext.setDBLoc(dbLoc);
			if(autoLoad != null)
			{
				newManagementContext.setAutoLoadVLDB(true);
			}
			else
				newManagementContext.setAutoLoadVLDB(false);
		}	
		
		nssSession.setNewManagementContext(newManagementContext);
	}
	
	/**
	 * Clears both the new VLDBManagementContext and the management context string; every error
	 * path in createManagementContext calls this, as does a successful run.
	 */
	public void cleanup()
	{
		nssSession.clearNewManagementContext();
		nssSession.clearManagementContext();
	}
}
