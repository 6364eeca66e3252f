/*
 * Runs an NSS management task inside the framework by turning each request's nextState into an XML
 * string and the JSP that renders it. init builds an NSSSession tied to the task, picks an
 * authentication broker, resets the breadcrumbs and reads the starting state from
 * rbs-xml-info/config-data/initialState in the task document. execute stores each branch's XML,
 * from a CIFS or AFP helper or NSSUtils, as a request attribute named by the TAG_NSSMGMT tag, then
 * sets the UI page. The helpers are created only for their matching main-page state, so the other
 * CIFS or AFP states need such a request, or that initial state, to come first. Exceptions become
 * an error page with a return link, or a warning page, depending on the session's error type.
 */
package com.novell.nss.gadgets.NSSMgmt;

import com.novell.emframe.dev.AuthBrokerWrappedRuntimeException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.XmlUtils;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSSession;
import com.novell.nss.nssGadgetLib.NSSLib;
import com.novell.nss.nssGadgetLib.NSSUtils;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.jdom.Document;
import org.jdom.Element;

public class ProtocolMainMgmt extends Task
{
	private static final long serialVersionUID = 7925543014787259666L;
	/**
	 * Static, so all instances share one bundle; each init call reloads it, and execute uses it to
	 * resolve state names and the attribute tag.
	 */
	private static ResourceBundle xmlTagRes;

	// Starting State for gadget when first displayed
	private String initialState = null;
	/**
	 * Created in init; execute dereferences it at once, so init must run before any request.
	 */
	private NSSSession nssSession;
	/**
	 * Null until the AFPMainPage state is reached, either as the initial state or as a request.
	 */
	private AFPMgmt afpMgmt;
	/**
	 * Null until the CIFSMainPage state is reached, either as the initial state or as a request.
	 */
	private CIFSMgmt cifsMgmt;

	// NSS Management Icons
	public static String nssImagePath	= "nss/";

	/**
	 * This is the init method called by Frame to initialize the plugin. 
	 */
    public void init(PluginContext context,Document document)
    {
    	// Forwards by casting, so a context that is not a TaskContext throws ClassCastException
    	// here.
    	init((TaskContext) context, document);
    }
    
    public void init(TaskContext context,Document document)
    {
		AuthenticationBroker broker = null;

		xmlTagRes = NSS.setUpGadgetResourceBundle();

        HttpSession session = context.getSession();
        ManagementServiceSet msSet = ManagementServiceSet.getManagementServiceSet(session);
        broker = msSet.getAuthenticationBroker();

        // The returned object is discarded; a wrapped broker failure is only logged and init
        // carries on.
        try
		{
        	broker.getAPIObject("nss");
		} catch (AuthBrokerWrappedRuntimeException b)
		{
			D.log ("*** init - broker.getAPIObject - Exception or Error occurred - " + b.toString());
		}
        // Clearing the task variables and then binding the task id and this instance gives the new
        // session a clean state for this task.
        nssSession = new NSSSession(msSet);
		// Clear task-specific session values
        nssSession.clearTaskVariables();
        nssSession.setTaskId(context.getTaskId());
        nssSession.setBaseGadgetInstance(this);
		
		// A broker already stored in the session wins over the one taken from the service set;
		// only when it is absent is the context's broker used and saved back.
		broker = nssSession.getAuthBroker();
		if (broker == null)
		{
			broker = context.getAuthenticationBroker();
			nssSession.setAuthBroker(broker);
		}

		Element root = document.getRootElement();
		// Get starting state of gadget
		// Look for state defined in <rbs-xml-info> section
		if (root != null) 
		{
			Element rbsEle = root.getChild("rbs-xml-info");
			if (rbsEle != null)
			{
				Element configEle = rbsEle.getChild("config-data");
				if (configEle != null)
				{
					// getChildTextTrim yields null when the element is missing and trimmed text
					// otherwise, so " AFPMainPage " still matches below.
					initialState = configEle.getChildTextTrim("initialState");
				}
			}
		}

		// Absent or blank config falls back to the main-page tag; any other value is kept and
		// handed to execute unchanged, even if no branch matches it.
		if (initialState == null || initialState.length() == 0)
		{
			initialState = NSS.getXMLTag("TAG_NSSMAINPAGE", xmlTagRes);
		}
		else
		{
			if (initialState.equalsIgnoreCase("CIFSMainPage"))
			{
				cifsMgmt = new CIFSMgmt(nssSession);
			}
			else if (initialState.equalsIgnoreCase("AFPMainPage"))
			{
				afpMgmt = new AFPMgmt(nssSession);
			}
		}

		// The list is emptied first so re-initialising never stacks a second root crumb.
		nssSession.clearBreadCrumbList();
		NSSLib.addBreadcrumb(nssSession, NSS.getString(nssSession, "nssManagement"), "NSSMainPage", null, nssSession.getTaskId());

	}
    
    
	/**
	 * This is the execute method called by Frame for each user interaction with HttpServlet Request.
	 */
    public boolean execute(TaskContext context,Properties data)
    {
        HttpServletRequest req = context.getRequest();
        // Set before dispatch, so the pages and plugin logic see both objects even when a branch
        // throws.
        req.setAttribute("nssLibSession", nssSession.getNSSLibSession());
		// Set NSSSession object for GlobalPlugin logic
		req.setAttribute("nssSession", nssSession);
		String xmlString,fromGadget,errType,nextState,title,url;

		nextState = req.getParameter("nextState");

		// Fall back to the configured starting state
		if (nextState == null || nextState.equalsIgnoreCase("initialState"))
		{
			nextState = initialState;
		}

		nssSession.setTaskContext(context);

		try
		{
			if (nextState.equalsIgnoreCase("navButtonState"))
			{
				xmlString = NSSUtils.buildNavigationButtonXml(req, context);
				D.log("*** execute - buildNavigationButtonXml");
				D.log("xmlString = " + xmlString);
				D.log("*** end buildNavigationButtonXml");
				req.setAttribute(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlString);
				setUIPage ("storage/NavigationButton.jsp");
				return (true);
			}
			else if ( (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_CIFSMAINPAGECONTENT", xmlTagRes))) ||
					    (nextState.equalsIgnoreCase("CIFSSelectServer")))
			{
				// Selecting a server wipes the entire session via clearAll before setMainPage is
				// told a server was picked.
				boolean selServer = nextState.equalsIgnoreCase("CIFSSelectServer");
				if (selServer)
				{
					cleanupSessionVariables();
				}

				// A request carrying nssCleanup=CIFSCleanup makes the helper clean up before the
				// page is rebuilt.
				String cleanup = req.getParameter("nssCleanup");
				if (cleanup != null && cleanup.equalsIgnoreCase("CIFSCleanup"))
				{
					cifsMgmt.cleanup(req);
				}
				cifsMgmt.setMainPage(req, selServer);
				xmlString = cifsMgmt.buildMainPageXML(req);
				D.log("*** execute - cifsMgmt.buildMainPageXML");
				D.log("xmlString = " + xmlString);
				D.log("*** end cifsMgmt.buildMainPageXML");
				req.setAttribute(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlString);
				setUIPage ("nss/CIFSMgmt.jsp");
				return (true);
			}
			else if (nextState.equalsIgnoreCase("sortCIFSShares"))
			{
				// Rebuilds the share list without calling setMainPage or cleanup, so the current
				// server and page state are reused.
				xmlString = cifsMgmt.buildMainPageXML(req);
				D.log("*** execute - cifsMgmt.buildMainPageXML - SORTING ONLY");
				D.log("xmlString = " + xmlString);
				D.log("*** end cifsMgmt.buildMainPageXML - SORTING ONLY");
				req.setAttribute(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlString);
				setUIPage ("nss/CIFSMgmt.jsp");
				return (true);
			}
			else if (nextState.equalsIgnoreCase("CIFSWizard"))
			{
				nssSession.setNSSAction(req);
				xmlString = cifsMgmt.buildCIFSWizardPropertiesPageXML(req);
				D.log("*** execute - cifsMgmt.buildCIFSWizardPageXML");
				D.log("xmlString = " + xmlString);
				D.log("*** end cifsMgmt.buildCIFSWizardPageXML");
				req.setAttribute(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlString);
				setUIPage ("nss/CIFSShareWizard.jsp");
				return (true);
			}
			else if (nextState.equalsIgnoreCase("CIFSFinishWizard"))
			{
				// Records the last action, where the wizard and save branches call setNSSAction
				// instead.
				nssSession.setLastAction(req);
				xmlString = cifsMgmt.buildShareCreateXML(req);
				D.log("*** execute - cifsMgmt.buildUpdateWizardXML");
				D.log("xmlString = " + xmlString);
				D.log("*** end cifsMgmt.buildUpdateWizardXML");
				req.setAttribute(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlString);
				setUIPage ("storage/RefreshPage.jsp");
				return (true);
			}
			else if (nextState.equalsIgnoreCase("CIFSDeleteShare"))
			{
				xmlString = cifsMgmt.buildCIFSDeleteXML(req);
				D.log("*** execute - cifsMgmt.doDeleteShares");
				D.log("xmlString = " + xmlString);
				D.log("*** end cifsMgmt.doDeleteShares");
				req.setAttribute(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlString);
				setUIPage("storage/RefreshPage.jsp");
				return (true);
			}
			else if (nextState.equalsIgnoreCase("CIFSSaveEnabled"))
			{
				nssSession.setNSSAction(req);
				// Same call as CIFSSaveProperties but with the flag false.
				xmlString = cifsMgmt.buildSetCIFSPropertiesXML(req, false);
				req.setAttribute(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlString);
				setUIPage("storage/RefreshPage.jsp");
				return (true);
			}
			else if (nextState.equalsIgnoreCase("CIFSProperties"))
			{
				// a tab link names its view; other requests keep the view shown last
				if (req.getParameter(NSS.getXMLTag("TAG_NSSVIEWNAME", xmlTagRes)) != null)
					cifsMgmt.setPropertyViewName(req);
				xmlString = cifsMgmt.buildCIFSPropertiesXML(req);
				D.log("*** execute - cifsMgmt.buildCIFSPropertiesXML");
				D.log("xmlString = " + xmlString);
				D.log("*** end cifsMgmt.buildCIFSPropertiesXML");
				req.setAttribute(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlString);
				setUIPage ("nss/CIFSProperties.jsp");
				return (true);
			}
			else if (nextState.equalsIgnoreCase("CIFSSaveProperties"))
			{
				nssSession.setNSSAction(req);
				xmlString = cifsMgmt.buildSetCIFSPropertiesXML(req, true);
				D.log("*** execute - cifsMgmt.buildSaveCIFSPropertiesXML");
				D.log("xmlString = " + xmlString);
				D.log("*** end cifsMgmt.buildSaveCIFSPropertiesXML");
				req.setAttribute(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlString);
				setUIPage("storage/RefreshPage.jsp");
				return (true);
			}
			else if ( (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_AFPMAINPAGECONTENT", xmlTagRes))) ||
					    (nextState.equalsIgnoreCase("AFPSelectServer")))
			{
				boolean selServer = nextState.equalsIgnoreCase("AFPSelectServer");
				if (selServer)
				{
					cleanupSessionVariables();
				}

				afpMgmt.setMainPage(req, selServer);
				xmlString = afpMgmt.buildMainPageXML(req);
				D.log("*** execute - afpMgmt.buildMainPageXML");
				D.log("xmlString = " + xmlString);
				D.log("*** end afpMgmt.buildMainPageXML");
				req.setAttribute(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlString);
				setUIPage ("nss/AFPMgmt.jsp");
				return (true);
			}
			else if (nextState.equalsIgnoreCase("AFPSaveProperties"))
			{
				nssSession.setNSSAction(req);
				xmlString = afpMgmt.buildSaveAFPSettingsXML(req);
				req.setAttribute(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlString);
				setUIPage("storage/RefreshPage.jsp");
				return (true);
			}
			else if (nextState.equalsIgnoreCase("CIFSMainPage"))
			{
				// Created on demand, so this state also works after an init that chose a different
				// starting page.
				if (cifsMgmt == null)
				{
					cifsMgmt = new CIFSMgmt(nssSession);
				}

				// Build the CIFS Frameset XML
				xmlString = cifsMgmt.buildFrameSetXML();
				req.setAttribute(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlString);
				setUIPage("storage/NSSFrameSet.jsp");
				return (true);
			}
			else if (nextState.equalsIgnoreCase("AFPMainPage"))
			{
				// Same lazy creation as the CIFS frameset branch.
				if (afpMgmt == null)
				{
					afpMgmt = new AFPMgmt(nssSession);
				}

				// Build the AFP Frameset XML
				xmlString = afpMgmt.buildFrameSetXML();
				req.setAttribute(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlString);
				setUIPage("storage/NSSFrameSet.jsp");
				return (true);
			}
			else if (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_NSSMAINPAGE", xmlTagRes)))
			{
				// Cleanup the CIFS request object
				String cleanup = req.getParameter("nssCleanup");
				// The cleanup call needs cifsMgmt to exist, so this parameter only fits after a
				// CIFS page has been reached.
				if (cleanup != null && cleanup.equalsIgnoreCase("CIFSCleanup"))
				{
					cifsMgmt.cleanup(req);
				}
				StringBuffer xmlBuffer = new StringBuffer();
				// The main page gets an empty element named by the main-page tag; the JSP renders
				// from that tag alone.
				XmlUtils.writeTag(NSS.getXMLTag("TAG_NSSMAINPAGE", xmlTagRes), "", xmlBuffer);
				req.setAttribute(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlBuffer.toString());
				setUIPage ("nss/NSSMgmt.jsp");
				return (true);
			}
			else
			{
				// Error - Invalid 'nextState' state
				return (false);
			}
		}
		catch ( Exception e )
		{
			// The return target falls back to the management tag when no originating gadget is
			// recorded.
			fromGadget = NSSLib.getFromGadget(nssSession);
			if (fromGadget == null || fromGadget.length() == 0)
			{
				fromGadget = NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes);
			}

			// Read then cleared so the next request does not inherit this error type.
			errType = nssSession.getNSSErrorType();
			nssSession.clearNSSErrorType();

			// Only the exact value "error" selects the error title and the redirect path; every
			// other value is handled as a warning.
			if (errType.equals("error"))
			{
				title = NSS.getString(nssSession, "NSSErrorTitle");
			}
			else
			{
				title = NSS.getString(nssSession, "NSSWarningTitle");
			}

			if (errType.equals("error"))
			{

				// With task id 5 and fromGadget G this builds frameservice?taskId=5&nextState=G,
				// the link the general message page offers.
				url = "frameservice?taskId=" + context.getTaskId() +
				            "&nextState=" + fromGadget;

				req.setAttribute ("GeneralMsg.Url", url);
				eMFrameUtils.setMessage(errType, title, e.getMessage(), context);
				return (false);
			}
			else
			{
				D.log("*** execute - Warning exception thrown");
				D.log("xmlString = " + e.getMessage());
				D.log("*** end Warning exception thrown");
				// The warning text itself becomes the page attribute, where other branches put
				// their built XML.
				req.setAttribute(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), e.getMessage());
				setUIPage ("storage/DisplayMessage.jsp");
				return (true);
			}
		}
	}

	/**
	 * Used by both select-server states to drop all session values before a new server is chosen.
	 */
	private void cleanupSessionVariables()
	{
		nssSession.clearAll();
	}
}
