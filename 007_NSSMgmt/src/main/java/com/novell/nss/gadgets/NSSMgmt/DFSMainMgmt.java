/*
 * Runs a task that drives distributed file service management pages as a state machine keyed by
 * the nextState request parameter. init builds an NSSSession for the task, reads an optional
 * initial state from the task's XML configuration and creates the helper that state needs:
 * DFSVolMnStatus for the job control pages, VLDBMgmt for the replica site and management context
 * pages. Each execute call picks a branch, has a helper build an XML string, stores it as a
 * request attribute under the TAG_NSSMGMT tag and selects a JSP with setUIPage. Helpers are
 * created in init or in the frame set branches and then reused, so content states expect an
 * earlier request to have created them. Exceptions become an error message or a warning page,
 * depending on the error type recorded on the session.
 */
package com.novell.nss.gadgets.NSSMgmt;

import com.novell.emframe.dev.AuthBrokerWrappedRuntimeException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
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

public class DFSMainMgmt extends Task
{
	private static final long serialVersionUID = 7499232890245507473L;
	/**
	 * Created by init and shared with both helpers; execute also stores it on every request so
	 * JSPs can reach it.
	 */
	private NSSSession nssSession;
	/**
	 * Null until init sees VolmnMainPage or a frame set branch creates it; the job control
	 * branches call it directly.
	 */
	private DFSVolMnStatus dfsVolMnStatus;
	/**
	 * Null until init sees one of the three VLDB initial states or the VLDB frame set branch
	 * creates it; later VLDB branches call it directly.
	 */
	private VLDBMgmt vldbMgmt;
	/**
	 * The config-data value, or the main page tag when none is given; execute falls back to it
	 * when nextState is missing.
	 */
	private String initialState = null;
	/**
	 * Static, so it is shared by all instances and reloaded by every init call.
	 */
	private static ResourceBundle xmlTagRes;
	public static String nssImagePath = "nss/";
	
	/**
	 * Delegates to the TaskContext overload; the cast throws ClassCastException if the context is
	 * not a TaskContext.
	 */
	public void init(PluginContext taskContext, Document document)
	{
		init((TaskContext)taskContext, document);
	}
	
	/**
	 * Must run before execute: it sets nssSession, initialState and possibly one helper, all of
	 * which execute reads.
	 */
	public void init(TaskContext taskContext, Document document)
	{
		// Loaded first because every later getXMLTag lookup, here and in execute, reads this
		// bundle.
		xmlTagRes = NSS.setUpGadgetResourceBundle();
		
		HttpSession session = taskContext.getSession();
		ManagementServiceSet mss = ManagementServiceSet.getManagementServiceSet(session);
		AuthenticationBroker authBroker = mss.getAuthenticationBroker();
		
		try
		{
			// The returned object is discarded; a failure is only logged and init carries on
			// building the session.
			authBroker.getAPIObject("nss");
		}
		catch (AuthBrokerWrappedRuntimeException re)
		{
			D.log("*** init - broker.getAPIObject - Exception or Error occurred - " + re.toString());
		}

		// Each init makes a new session, clears its task variables and then binds it to this task
		// id and gadget instance.
		nssSession = new NSSSession(mss);
		nssSession .clearTaskVariables();
		nssSession.setTaskId(taskContext.getTaskId());
		nssSession.setBaseGadgetInstance(this);
		
		// Keeps any broker the session already resolved and falls back to the task context's
		// broker only when there is none.
		authBroker = nssSession.getAuthBroker();
		if (authBroker == null) 
		{
			authBroker = taskContext.getAuthenticationBroker();
			nssSession.setAuthBroker(authBroker);
		}
		
		// Walks rbs-xml-info, then config-data, then initialState; a missing level at any step
		// leaves initialState null.
		Element rootElement = document.getRootElement();
		if (rootElement != null)
		{
			Element rbsXmlInfoElement = rootElement.getChild("rbs-xml-info");
			if (rbsXmlInfoElement != null)
			{
				Element configDataElement = rbsXmlInfoElement.getChild("config-data");
				if (configDataElement != null)
					initialState = configDataElement.getChildTextTrim("initialState");
			}
		}
		
		//If rbs-xml is NULL, set to main page otherwise set to initial state for a view
		if (initialState == null)
		{
			initialState = NSS.getXMLTag("TAG_NSSMAINPAGE",xmlTagRes);
		}
		else if (initialState.equalsIgnoreCase("VolmnMainPage"))
		{
			// Matching ignores case, so "volmnmainpage" also creates the job status helper here.
			dfsVolMnStatus = new DFSVolMnStatus(nssSession);
		}
		else if (initialState.equalsIgnoreCase("dfsReplicaSites") || initialState.equalsIgnoreCase("newDFSMgmtContext") ||
				 initialState.equalsIgnoreCase("deleteMgmtContext"))
		{
			// Any of these three states needs the same VLDBMgmt helper, which later picks the view
			// from the state name.
			vldbMgmt = new VLDBMgmt(nssSession);
		}
		
		// Resets the trail so it holds a single DFS crumb whose target is the DFSMainHelpPage
		// state.
		nssSession.clearBreadCrumbList();
		
		NSSLib.addBreadcrumb(nssSession, NSS.getString(nssSession, "DFSDisplayName"), 
															 "DFSMainHelpPage", null, nssSession.getTaskId());
	}
	
	/**
	 * Returns true when a page was chosen, including the warning page; returns false for an
	 * unknown state or an error.
	 */
	public boolean execute(TaskContext taskContext, Properties errorProperties)
	{
		HttpServletRequest request = taskContext.getRequest();
		request.setAttribute("nssLibSession", nssSession.getNSSLibSession());
		request.setAttribute("nssSession", nssSession);
		
		String nextState = request.getParameter("nextState");
		// Example: the first request of a task configured with dfsReplicaSites carries no
		// nextState, so it resolves to dfsReplicaSites and reaches the frame set branch near the
		// end.
		if (nextState == null  ||  nextState.equalsIgnoreCase("initialState"))
			nextState = initialState;
		
		// Set before dispatch so every helper call below sees this request's task context.
		nssSession.setTaskContext(taskContext);
		
		try
		{
			if (nextState.equalsIgnoreCase("navButtonState"))
			{
				String xmlString = NSSUtils.buildNavigationButtonXml(request,taskContext);
				D.log("*** execute - buildNavigationButtonXml");
				D.log("xmlString = " + xmlString);
				D.log("*** end buildNavigationButtonXml");
				
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("storage/NavigationButton.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLMNMAINPAGECONTENT",xmlTagRes)) ||
					 nextState.equalsIgnoreCase("DFSVolmnSelectServer"))
			{
				// True only for DFSVolmnSelectServer; that state wipes the session first and also
				// passes the flag on to setVolMnStatusMainPage.
				boolean bSelServer = nextState.equalsIgnoreCase("DFSVolmnSelectServer");
				
				if (bSelServer)
					cleanupSessionVariables();

				// DFSVolMnCleanup hands cleanup to the helper; DFSVolMnDetailsCleanup clears the
				// selected jobs and drops the last breadcrumb.
				String cleanUp = request.getParameter("nssCleanup");
				if (cleanUp != null  &&  cleanUp.equalsIgnoreCase("DFSVolMnCleanup"))
					dfsVolMnStatus.cleanup(request);
				else if (cleanUp != null  &&  cleanUp.equalsIgnoreCase("DFSVolMnDetailsCleanup"))
				{
					nssSession.clearSelectedVolmnJobs();
					NSSLib.removeBreadcrumb(nssSession);
				}
				
				dfsVolMnStatus.setVolMnStatusMainPage(request, bSelServer);
				String xmlString = dfsVolMnStatus.buildMainPageXML(request);
				D.log("*** execute - dfsVolMnStatus.buildMainPageXML");
				D.log("xmlString = " + xmlString);
				D.log("*** end dfsVolMnStatus.buildMainPageXML");
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("nss/VolumeJobControl.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase("sortDFSJobControl"))
			{
				// Rebuilds the same XML without touching selection or page state, so only the
				// requested sort changes.
				String xmlString = dfsVolMnStatus.buildMainPageXML(request);
				D.log("*** execute - dfsVolMnStatus.buildMainPageXML - SORTING ONLY");
				D.log("xmlString = " + xmlString);
				D.log("*** end dfsVolMnStatus.buildMainPageXML - SORTING ONLY");
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("nss/VolumeJobControl.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase("DFSVolMnDetails"))
			{
				// The selection is read from the request before the details XML is built, so the
				// details reflect the jobs just chosen.
				dfsVolMnStatus.setSelectedJobs(request);
				String xmlString = dfsVolMnStatus.buildOneJobDetailsXML(request);
				D.log("*** execute - dfsVolMnStatus.buildOneJobDetailsXML");
				D.log("xmlString = " + xmlString);
				D.log("*** end dfsVolMnStatus.buildOneJobDetailsXML");
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("nss/DFSJobControlDetails.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase("sortDFSSkippedFiles"))
			{
				// Like the job sort branch, this only rebuilds the details XML, keeping the
				// selected job.
				String xmlString = dfsVolMnStatus.buildOneJobDetailsXML(request);
				D.log("*** execute - dfsVolMnStatus.buildOneJobDetailsXML - SORTING ONLY");
				D.log("xmlString = " + xmlString);
				D.log("*** end dfsVolMnStatus.buildOneJobDetailsXML - SORTING ONLY");
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("nss/DFSJobControlDetails.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase("DFSVolMnPause"))
			{
				dfsVolMnStatus.setSelectedJobs(request);
				// Pause reuses the main page XML with the selected jobs; only the JSP differs.
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dfsVolMnStatus.buildMainPageXML(request));
				setUIPage("nss/DFSJobControlPause.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase("DFSVolMnReschedule"))
			{
				dfsVolMnStatus.setSelectedJobs(request);
				// Reschedule also builds from the main page XML after recording the selection.
				String xmlString = dfsVolMnStatus.buildMainPageXML(request);
				D.log("*** execute - dfsVolMnStatus.buildRescheduleJobsXML");
				D.log("xmlString = " + xmlString);
				D.log("*** end dfsVolMnStatus.buildRescheduleJobsXML");
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("nss/DFSJobReschedule.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase("DFSVolMnJobOperation"))
			{
				// The job is recorded from the request before the operation runs; the result goes
				// to the refresh page.
				dfsVolMnStatus.setDFSVolmnJob(request);
				String xmlString = dfsVolMnStatus.doVolmnJobOperation(request);
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("storage/RefreshPage.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_REPLICASITESCONTENT",xmlTagRes)) ||
					 nextState.equalsIgnoreCase("VLDBSelectServer"))
			{
				// Mirrors the job control select-server branch: the flag wipes the session and is
				// passed on to setVLDBMainPage.
				boolean bSelServer = nextState.equalsIgnoreCase("VLDBSelectServer");
				if (bSelServer)
					cleanupSessionVariables();

				String cleanUp = request.getParameter("nssCleanup");
				// DFSCleanup clears both the main page and the wizard state; DFSWizardCleanup
				// clears only the wizard state.
				if (cleanUp != null  &&  cleanUp.equalsIgnoreCase("DFSCleanup"))
				{
					vldbMgmt.cleanupMainPage();
					vldbMgmt.cleanup(request);
				}
				else if (cleanUp != null  &&  cleanUp.equalsIgnoreCase("DFSWizardCleanup"))
					vldbMgmt.cleanup(request);
				
				vldbMgmt.setVLDBMainPage(request, bSelServer);
				String xmlString = vldbMgmt.buildVLDBMainPageXML(request);
				D.log("*** execute - vldbMgmt.buildDFSMainPageXML");
				D.log("xmlString = " + xmlString);
				D.log("*** end vldbMgmt.buildDFSMainPageXML");
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("nss/VLDBMgmt.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase("sortDFSReplicaSites"))
			{
				String xmlString = vldbMgmt.buildVLDBMainPageXML(request);
				D.log("*** execute - vldbMgmt.buildDFSMainPageXML - SORTING ONLY");
				D.log("xmlString = " + xmlString);
				D.log("*** end vldbMgmt.buildDFSMainPageXML - SORTING ONLY");
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("nss/VLDBMgmt.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_REPLICASITEDETAILS",xmlTagRes)))
			{
				// The replica site is stored on the session, not on the helper, before the
				// statistics XML is built.
				nssSession.setReplicaSite(request);
				String xmlString = vldbMgmt.buildVLDBStatisticsXML(request);
				D.log("*** execute - vldbMgmt.buildReplicaSiteDetailsXML");
				D.log("xmlString = " + xmlString);
				D.log("*** end vldbMgmt.buildReplicaSiteDetailsXML");
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("nss/VLDBDetails.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase("VLDBDoEdit"))
			{
				String xmlString = vldbMgmt.buildVLDBUpdateXML(request);
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("storage/RefreshPage.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_DFSWIZARDVLDB",xmlTagRes)) ||
					 nextState.equalsIgnoreCase("dfsSelectContext"))
			{
				// DFSWizardCleanup resets any wizard state before the action and replica site are
				// read from this request.
				String cleanUp = request.getParameter("nssCleanup");
				if (cleanUp != null  &&  cleanUp.equalsIgnoreCase("DFSWizardCleanup"))
					vldbMgmt.cleanup(request);

				// Here the action comes from the request, unlike the next branch, which sets a
				// fixed action.
				nssSession.setNSSAction(request);
				vldbMgmt.setReplicaSite(request);
				String xmlString = vldbMgmt.buildWizardDBLocXML(request);
				D.log("*** execute - vldbMgmt.buildDFSWizardVLDBXML");
				D.log("xmlString = " + xmlString);
				D.log("*** end vldbMgmt.buildDFSWizardVLDBXML");
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("nss/VLDBWizard.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_NEWMGMTCXTCONTENT",xmlTagRes)) ||
					 nextState.equalsIgnoreCase("dfsSelectContext"))
			{
				// Entered only for TAG_NEWMGMTCXTCONTENT, because dfsSelectContext is already
				// taken by the branch above.
				String cleanUp = request.getParameter("nssCleanup");
				if (cleanUp != null  &&  cleanUp.equalsIgnoreCase("DFSWizardCleanup"))
					vldbMgmt.cleanup(request);

				nssSession.setNSSAction("newDFSMgmtContext");
				vldbMgmt.setReplicaSite(request);
				String xmlString = vldbMgmt.buildWizardReplicaSiteXML(request);
				D.log("*** execute - vldbMgmt.buildMgmtContextWizXML");
				D.log("xmlString = " + xmlString);
				D.log("*** end vldbMgmt.buildMgmtContextWizXML");
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("nss/VLDBWizard.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase("CreateMgmtContext"))
			{
				// The last action and database location are recorded before the create XML is
				// built; the action read here then picks the page.
				nssSession.setLastAction(request);
				vldbMgmt.setDBLoc(request);
				String nssAction = nssSession.getNSSAction();
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), vldbMgmt.buildCreateManagementContextXML(request));
				// "addDFSReplica" ends on the refresh page. Any other action shows the result on
				// the wizard's page.
				if (nssAction != null  &&  nssAction.equalsIgnoreCase("addDFSReplica"))
				{
					setUIPage("storage/RefreshPage.jsp");
				}
				else
					setUIPage("nss/VLDBWizard.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_DELETEMGMTCXTCONTENT",xmlTagRes)) ||
					 nextState.equalsIgnoreCase("deleteMgmtCxtSelServer"))
			{
				// True only for deleteMgmtCxtSelServer, which wipes the session before the delete
				// page is rebuilt.
				boolean bSelServer = nextState.equalsIgnoreCase("deleteMgmtCxtSelServer");
				if (bSelServer)
					cleanupSessionVariables();

				String cleanUp = request.getParameter("nssCleanup");
				// Here "DFSCleanup" clears the main page state and leaves the wizard state alone.
				if (cleanUp != null  &&  cleanUp.equalsIgnoreCase("DFSCleanup"))
					vldbMgmt.cleanupMainPage();

				vldbMgmt.setVLDBMainPage(request, bSelServer);
				String xmlString = vldbMgmt.buildVLDBMainPageXML(request);
				D.log("*** execute - vldbMgmt.buildDeleteMCMainPageXML");
				D.log("xmlString = " + xmlString);
				D.log("*** end vldbMgmt.buildDeleteMCMainPageXML");
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("nss/VLDBDeleteMC.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase("dfsRemoveMgmtContext"))
			{
				// The result shows on the delete management context page.
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), vldbMgmt.buildVLDBRemoveReplicaXML(request));
				setUIPage("nss/VLDBDeleteMC.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase("dfsRemoveReplica"))
			{
				// Uses the same builder as dfsRemoveMgmtContext but ends on the refresh page
				// instead of the delete page.
				String xmlString = vldbMgmt.buildVLDBRemoveReplicaXML(request);
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("storage/RefreshPage.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase("VLDBStartUp"))
			{
				// Start up, shut down and activate each store the replica site on the session
				// first, then run their builder and refresh.
				nssSession.setReplicaSite(request);
				String xmlString = vldbMgmt.buildVLDBStartUpXML(request);
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("storage/RefreshPage.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase("VLDBShutDown"))
			{
				nssSession.setReplicaSite(request);
				String xmlString = vldbMgmt.buildVLDBShutDownXML(request);
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("storage/RefreshPage.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase("VLDBActivate"))
			{
				nssSession.setReplicaSite(request);
				String xmlString = vldbMgmt.buildVLDBStartServiceXML(request);
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("storage/RefreshPage.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase("VLDBRepair"))
			{
				// Shows the repair level page first; the repair itself runs in the VLDBDoRepair
				// state.
				nssSession.setReplicaSite(request);
				String xmlString = vldbMgmt.buildVLDBRepairLevelXML(request);
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("nss/VLDBRepair.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase("VLDBDoRepair"))
			{
				String xmlString = vldbMgmt.buildVLDBRepairXML(request);
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("storage/RefreshPage.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase("DFSMainHelpPage"))
			{
				setUIPage("nss/DFSMainHelp.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase("DFSVolmnStatusMainPage"))
			{
				// Created on demand, so the frame set request also prepares the helper that the
				// content states below it use.
				if (dfsVolMnStatus == null)
					dfsVolMnStatus = new DFSVolMnStatus(nssSession);
				
				String xmlString = dfsVolMnStatus.buildFrameSetXML();
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("storage/NSSFrameSet.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase("VolmnMainPage"))
			{
				// Same as the status main page branch; VolmnMainPage is also the initial state for
				// which init creates this helper.
				if (dfsVolMnStatus == null)
					dfsVolMnStatus = new DFSVolMnStatus(nssSession);
				
				String xmlString = dfsVolMnStatus.buildFrameSetXML();
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("storage/NSSFrameSet.jsp");
				return true;
			}
			else if (nextState.equalsIgnoreCase("dfsReplicaSites") ||
					 nextState.equalsIgnoreCase("newDFSMgmtContext") ||
					 nextState.equalsIgnoreCase("deleteMgmtContext"))
			{
				if (vldbMgmt == null)
					vldbMgmt = new VLDBMgmt(nssSession);
				
				// Passes the state name so one helper builds the frame set for whichever of the
				// three views was asked for.
				String xmlString = vldbMgmt.buildFrameSetXML(nextState);
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), xmlString);
				setUIPage("storage/NSSFrameSet.jsp");
				return true;
			}
			
			// No branch matched: no page is set and the task reports false.
			return false;
		}
		catch (Exception e)
		{
			// The error link returns to this gadget state, or to the main management tag when none
			// is recorded.
			String fromGadget = NSSLib.getFromGadget(nssSession);
			if (fromGadget == null  ||  fromGadget.length() == 0)
				fromGadget = NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes);

			// Read and then cleared, so a later failure starts without a stale type; any value
			// other than "error" is handled as a warning.
			String errType = nssSession.getNSSErrorType();
			nssSession.clearNSSErrorType();
			
			String mgsTitle;
			if (errType.equals("error"))
				mgsTitle = NSS.getString(nssSession, "NSSErrorTitle");
			else
				mgsTitle = NSS.getString(nssSession, "NSSWarningTitle");

			if (errType.equals("error"))
			{
				// Example: task id T with fromGadget G gives "frameservice?taskId=T&nextState=G"
				// as the message page's link.
				String url = "frameservice?taskId=" + taskContext.getTaskId() 
				+ "&nextState=" + fromGadget;
				request.setAttribute("GeneralMsg.Url", url);
				eMFrameUtils.setMessage(errType, mgsTitle, e.getMessage(), taskContext);
				// Errors report false and leave the message to the frame; warnings below report
				// true and show a page.
				return false;
			}
			else	//	Warning
			{
				D.log("*** execute - Warning exception thrown");
				D.log("xmlString = " + e.getMessage());
				D.log("*** end Warning exception thrown");
				// The exception message itself becomes the page content, in place of helper-built
				// XML.
				request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), e.getMessage());
				setUIPage("storage/DisplayMessage.jsp");
				return true;
			}
		}
	
	}

	/**
	 * Called by the three select-server states before their helper rebuilds the page, so no
	 * earlier selection or cleanup state carries over.
	 */
	private void cleanupSessionVariables()
	{
		/*
		 * Called when a Select Server link is chosen; clears all session variables.
		 */
		nssSession.clearAll();
	}
}
