package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.Breadcrumb;
import com.novell.nss.managelib.DFSVolmn;
import com.novell.nss.managelib.DFSVolmnJob;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSException;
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

/*******************************************************************************************************/

public class DFSVolMnStatus
{
	private NSSSession				nssSession;					// NSSSession object

	/**
	 * Static, so every instance shares one bundle, and each constructor call replaces it with a
	 * freshly loaded one.
	 */
	private static ResourceBundle	xmlTagRes		= null;

	/**
	 * These keys are matched case-insensitively against the sort-type request parameter in
	 * sortJobs. A missing, empty or unknown value sorts by type.
	 */
	private static String	jobSortbyName		= "name";
	private static String	jobSortbyState		= "state";
	private static String	jobSortbyDate		= "date";
	private static String	jobSortbyType		= "type";
	private static String	jobSortbyPercent	= "percent";


	/***************************************************************************************************
	 * Constructs a new DFSVolMnStatus object
	 **************************************************************************************************/

	public DFSVolMnStatus(NSSSession aNssSession)
	{
		xmlTagRes = NSS.setUpGadgetResourceBundle();
		nssSession = aNssSession;
	}


	/**************************************************************************************************
	 * Build and return the volmnJob gadget main page XML for the nss plugin.
	 **************************************************************************************************/

	/**
	 * The frame set of the move and split job page: names the state that fills its content frame.
	 */
	public String buildFrameSetXML() {
		StringBuffer xmlBuffer = new StringBuffer();
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlBuffer);
		XmlUtil.writeTag("nextState", NSS.getXMLTag("TAG_VOLMNMAINPAGECONTENT", xmlTagRes), xmlBuffer);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlBuffer);
		return xmlBuffer.toString();
	}

	public String buildMainPageXML(HttpServletRequest req)
	{
		// The page is still built when no server is available; only the tab content is left out.
		// Connect failures return error XML instead of the page.
		String connect = null;
		StringBuffer sb = new StringBuffer();
		NSSStorageMain nssDFSActions = null;
		SelectServer selectServer = null;
		NSSServer server = null;

		// See if we need to connect to the server

		connect = nssSession.getConnect();
		selectServer = nssSession.getSelectServer();
		// Connects only when the session's connect flag is "true" in any case. connectToServer
		// clears that flag first, so one setConnect call leads to at most one connect attempt.
		if ((connect != null) && (connect.equalsIgnoreCase("true")))
		{
			// The old object's manager is released before connectToServer drops it from the
			// session and builds a replacement.
			if (selectServer != null)
			{
				// Stale Select Server object - clean it up

				selectServer.clearManager();
				selectServer = null;
			}

			// Connect to the server

			try
			{
				server = connectToServer(req);
			}
			catch (NSSClientException c)
			{
				// Error connecting to the server
				int errMsg = c.getErrorCode();
				return (Utils.displayError(nssSession, errMsg, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_DFSVOLMNSTATUSMAINPAGE", xmlTagRes)));
			}
			catch (NSSException e)
			{
				int errMsg = e.getErrorCode();
				// connectToServer throws 30020 when the OS type is not NetWare. Server state is
				// cleared so the next request does not reuse it.
				if (errMsg == 30020)
				{
					// Non-NetWare server

					nssSession.clearSelectServer();
					nssSession.clearServer();
				}
				return (Utils.displayError(nssSession, errMsg, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_DFSVOLMNSTATUSMAINPAGE", xmlTagRes)));
			}

			// If we connected to the server get the Select Server object

			if (selectServer == null)
			{
				// connectToServer stores the new object in the session only when it succeeds, so
				// it has to be read back here.
				selectServer = nssSession.getSelectServer();
			}
		}

		/*
		 * Get a manager to perform the actions that communicate with the server
		 */

		if (selectServer != null)
		{
			String osType = null;

			/*
			 * This page only handles NetWare servers. Any other or unknown OS type clears the
			 * stored server state so stale data from another platform is not reused.
			 */

			// Get the OS Type

			osType = nssSession.getOSType();
			// A null OS type counts as non-NetWare.
			if ((osType == null) || (osType.equalsIgnoreCase("NetWare")) == false)
			{
				// The server is not a NetWare server.

				nssSession.clearSelectServer();
				nssSession.clearServer();
				return (Utils.displayError(nssSession, 30020, "error",
					NSS.getXMLTag("TAG_DFSVOLMNSTATUSMAINPAGE", xmlTagRes)));
			}

			// The manager is fetched before the server. If the server lookup below fails, the
			// manager is set but the server stays null, and buildTabXML then emits only the view
			// name.
			nssDFSActions = selectServer.getManager();

			/*
			 * This routine should happen quickly as it has already connected to the
			 * server.
			 */

			try
			{
				// When this request connected, the server returned by the connect is reused.
				if (server == null)
				{
					server = selectServer.getServer();
				}
			}
			catch (NSSClientException nssce)
			{
				// We are unable to connect to the server really bad - so clean up the session

				int errValue = nssce.getErrorCode();
				// Only these codes clear the session. Any other client error leaves it as is, and
				// the page is still built without tab content.
				if ((errValue == 30502)
					|| (errValue == 30501)
					|| (errValue == 30511)
					|| (errValue == 30511))
				{
					nssSession.clearSelectServer();
					nssSession.clearServer();
				}
			}
			catch (NSSException nssex)
			{
				// Ignored - the page is built without server data
			}
		}

		/*
		 * Begin building up NSS XML
		 */

		sb.append(buildStatusMgmtXML(req, nssDFSActions, server, createBreadcrumbs(req)));

		return (sb.toString());
	}


	/**************************************************************************************************
	 * Build and return the details XML of the first job selected on the last post
	 **************************************************************************************************/

	public String buildOneJobDetailsXML(HttpServletRequest req)
	{
		StringBuffer sb = new StringBuffer();
		ArrayList vSList = nssSession.getSelectedVolmnJobs();

		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), sb);
		sb.append(Utils.buildBreadcrumbData(req, createBreadcrumbs(req), xmlTagRes));
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_DFSVOLMNDETAILS", xmlTagRes), sb);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSERVERNAME", xmlTagRes), nssSession.getServer(), sb);

		// With no job selected the page holds the server name only
		if ((vSList != null) && (vSList.size() > 0))
		{
			DFSVolmnJob job = (DFSVolmnJob) vSList.get(0);
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), job.getJobName(), sb);
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_ID"), job.getJobID(), sb);
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_TYPE"), NSS.getDFSTypeString(nssSession, job.getJobType()), sb);
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_STATE"), NSS.getDFSStateString(nssSession, job.getJobState()), sb);
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_TOTALFILES"), job.getJobTotalFiles(), sb);
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_TIME"), job.getJobTime(), sb);
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_PCTCOMPLETE"), job.getJobPercentComplete(), sb);
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_COMMENT"), job.getJobComment(), sb);
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SKIPPEDFILECOUNT"), job.getJobSkippedFiles(), sb);
		}

		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_DFSVOLMNDETAILS", xmlTagRes), sb);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), sb);

		return (sb.toString());
	}


	/**************************************************************************************************
	 * Build and return the status management gadget XML for the client
	 **************************************************************************************************/

	private String buildStatusMgmtXML(HttpServletRequest req, NSSStorageMain nssVolmnJob, NSSServer server, ArrayList bcList)
	{
		StringBuffer sb = new StringBuffer();
		String serverName = nssSession.getServer();

		// Begin building up NSS XML

		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), sb);

		// Build the breadcrumb list

		sb.append(Utils.buildBreadcrumbData(req, bcList, xmlTagRes));

		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_DFSVOLMNSTATUSMAINPAGE", xmlTagRes), sb);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSERVERNAME", xmlTagRes), serverName, sb);

		// Tab content

		String tabXML = buildTabXML(req, nssVolmnJob, server);
		if (tabXML == null)
		{
			tabXML = "";
		}
		sb.append(tabXML);

		// End the data tag

		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_DFSVOLMNSTATUSMAINPAGE", xmlTagRes), sb);

		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), sb);

		return (sb.toString());
	}


	/**************************************************************************************************
	 * Build and return the tab XML for the client
	 **************************************************************************************************/

	private String buildTabXML(HttpServletRequest req, NSSStorageMain nssVolmnJob, NSSServer server)
	{
		StringBuffer xmlBuf = new StringBuffer();
		String viewName;

		// Check the current tab viewName

		viewName = nssSession.getViewName();
		// A null or unrecognised view name falls back to the jobs tab.
		if ((viewName == null) || (((viewName.equalsIgnoreCase(NSS.getXMLTag("TAG_JOBS", xmlTagRes))) == false) && ((viewName.equalsIgnoreCase(NSS.getXMLTag("TAG_CONFIGURATION", xmlTagRes))) == false)))
		{
			// Default to the jobs tab
			viewName = NSS.getXMLTag("TAG_JOBS", xmlTagRes);
		}

		// Pass back active tab name for GadgetUtil display
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSVIEWNAME", xmlTagRes), viewName, xmlBuf);

		// Only build the tab content when we have a manager and a server

		if ((nssVolmnJob != null) && (server != null))
		{
			// Check which tab we are on
			if (viewName.equalsIgnoreCase(NSS.getXMLTag("TAG_JOBS", xmlTagRes)))
			{
				// Show the jobs
				xmlBuf.append(buildJobXML(req, nssVolmnJob, server));

			}
			else if (viewName.equalsIgnoreCase(NSS.getXMLTag("TAG_CONFIGURATION", xmlTagRes)))
			{
				// Show the configuration
				xmlBuf.append(buildConfigurationXML(nssVolmnJob, server));
			}
		}

		// Return the xml
		return (xmlBuf.toString());
	}


	/**************************************************************************************************
	 * Build and return the Job XML to the client
	 **************************************************************************************************/

	private String buildJobXML(HttpServletRequest req, NSSStorageMain vmj, NSSServer server)
	{
		StringBuffer xmlBuf = new StringBuffer();
		int errMsg, j = 0;
		ArrayList vList = null;
		boolean showReschedule = false;
		boolean isScanning = false;
		boolean hasComments = false;
		boolean hasSkippedFiles = false;

		/*
		 * Get the list of all dfs volmn jobs - may turn out to be a bit much on this one.
		 */

		try
		{
			// The list is also stored in the session because setSelectedJobs reads it on the next
			// post to map checkbox IDs back to jobs. The stored list must be the one that was
			// rendered.
			vList = vmj.buildServerMessage.getDFSVolmnStatus(nssSession, server);
			nssSession.setVolmnJobs(vList);
		}
		catch (NSSClientException nssce)
		{
			errMsg = nssce.getErrorCode();

			// We are unable to connect to the server really bad - so clean up the session

			if ((errMsg == 30502)
				|| (errMsg == 30501)
				|| (errMsg == 30511)
				|| (errMsg == 30511))
			{
				nssSession.clearSelectServer();
				nssSession.clearServer();
			}

			return (Utils.displayError(nssSession, errMsg, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
				NSS.getXMLTag("TAG_DFSVOLMNSTATUSMAINPAGE", xmlTagRes)));
		}
		catch (NSSException nssex)
		{
			// On -10020 vList stays null and the session list is not replaced, so count is 0 and
			// no job markup or scheduling fields are written.
			errMsg = nssex.getErrorCode();
			// -10020 is expected and leaves the job list empty
			if (errMsg != -10020)
			{
				return (Utils.displayError(nssSession, errMsg, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_DFSVOLMNSTATUSMAINPAGE", xmlTagRes)));
			}
		}

		/*
		 * Attempt to restore the pending operation on the volmn job object
		 */

		DFSVolmn dfsAction;
		// This is the pending operation saved by setDFSVolmnJob. Only the reschedule action turns
		// the dialog flag on.
		dfsAction = nssSession.getDFSVolumeOperation();
		if (dfsAction != null)
		{
			if (dfsAction.getDFSAction().equalsIgnoreCase(NSS.getXMLTag("TAG_SHOWRESCHEDULEDLG", xmlTagRes)))
			{
				showReschedule = true;
			}
		}

		/*
		 * Check for selected Jobs to restore
		 */

		ArrayList vSList = nssSession.getSelectedVolmnJobs();

		/*
		 * Add in the main display
		 */

		// Error check for a valid returned array list

		int count = 0;
		if (vList != null)
		{
			if (vList.size() != -1)
			{
				count = vList.size();
			}

		}

		int countSelect = 0;
		if (vSList != null)
		{
			if (vSList.size() != -1)
			{
				countSelect = vSList.size();
			}

		}

		// Select all should be turned on or off
		boolean selectAll = false;
		// Select-all compares counts only. With 3 jobs and 3 selected it is on; with 3 jobs and 2
		// selected it is off.
		if ((count != 0) && (countSelect != 0) && (count == countSelect))
		{
			selectAll = true;
		}

		// When there are no jobs, nothing below is emitted, including the reschedule flag and the
		// start fields.
		if (count > 0)
		{
			XmlUtil.writeTag(NSS.getXMLTag("TAG_NSSLISTSELECT", xmlTagRes), Integer.toString(count), xmlBuf);

			// Sort requested?

			String sortType = req.getParameter(NSS.getXMLTag("TAG_SORTTYPE", xmlTagRes));

			DFSVolmnJob[] jArray;
			// sortJobs sorts a new array, so vList and the session copy keep the server's order.
			jArray = sortJobs(vList, sortType);
			if (jArray != null)
			{
				for (int a = 0; a < jArray.length; a++)
				{
					DFSVolmnJob job = jArray[a];
					if (job != null)
					{
						XmlUtil.writeStartTag(NSS.getXMLTag("TAG_JOBLIST", xmlTagRes), xmlBuf);

						// JobName
						String jobName = job.getJobName();
						if (jobName != null)
						{
							XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), jobName, xmlBuf);
						}
						// JobID
						String jobId = job.getJobID();
						if (jobId != null)
						{
							XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_ID"), jobId, xmlBuf);
						}

						// Job Type
						String jobType = NSS.getDFSTypeString(nssSession, job.getJobType());
						if (jobType != null)
						{
							XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_TYPE"), jobType, xmlBuf);
						}

						// Job State
						String jobState = NSS.getDFSStateString(nssSession, job.getJobState());
						if (jobState != null)
						{
							XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_STATE"), jobState, xmlBuf);

							// Check for scanning
							if (jobState.equalsIgnoreCase(NSS.getXMLTag("TAG_SCANNING", xmlTagRes)))
							{
								isScanning = true;
							}
						}

						// Job Progress
						String jobProgress = job.getJobTotalFiles();
						if (jobProgress != null)
						{
							XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_TOTALFILES"), jobProgress, xmlBuf);
						}
						// Job Date
						String jobDate = job.getJobTime();
						if (jobDate != null)
						{
							XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_TIME"), jobDate, xmlBuf);
						}
						// Job Percent Complete
						String jobPercentComplete = job.getJobPercentComplete();
						if (jobPercentComplete != null)
						{
							XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_PCTCOMPLETE"), jobPercentComplete, xmlBuf);
						}

						// Job Comments
						String jobComments = job.getJobComment();
						if (jobComments != null)
						{
							XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_COMMENT"), jobComments, xmlBuf);
							hasComments = true;
						}

						// Job SkippedFiles
						String jobSkippedFiles = job.getJobSkippedFiles();
						// This is a text comparison: only the exact string "0" counts as no
						// skipped files.
						if ((jobSkippedFiles != null) && (jobSkippedFiles.equalsIgnoreCase("0") == false))
						{
							XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SKIPPEDFILECOUNT"), jobSkippedFiles, xmlBuf);
							hasSkippedFiles = true;
						}

						// Persistent selections
						if ((vSList != null) && (vSList.size() > 0))
						{
							// Selection is matched by job ID, ignoring case, and the first match
							// writes a single selected marker. A job whose ID is null is never
							// marked.
							for (j = 0; j < vSList.size(); j++)
							{
								DFSVolmnJob jActive = (DFSVolmnJob) vSList.get(j);
								String sName = jActive.getJobID();
								if (sName.equalsIgnoreCase(jobId) == true)
								{
									XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SELECTED"), "", xmlBuf);
									break;
								}
							}

						}

						// Close the tag
						XmlUtil.writeEndTag(NSS.getXMLTag("TAG_JOBLIST", xmlTagRes), xmlBuf);
					}
				}
			}

			// Select all should be turned on or off
			if (selectAll == true)
			{
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSELECTALL", xmlTagRes), "", xmlBuf);
			}

			// Flag that at least one job is scanning
			if (isScanning)
			{
				XmlUtil.writeTag(NSS.getXMLTag("TAG_SCANNING", xmlTagRes), "", xmlBuf);
			}
			if (hasComments)
			{
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_HASCOMMENTS", xmlTagRes), "", xmlBuf);
			}
			if (hasSkippedFiles)
			{
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_HASSKIPPEDFILES", xmlTagRes), "", xmlBuf);
			}

			// Flag runtime used reschedule
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SHOWRESCHEDULEDLG", xmlTagRes),
				Boolean.toString(showReschedule), xmlBuf);
			// Without a pending operation the form defaults to start now, today's date and
			// DFSVolmn's default start time.
			boolean startNow = true;
			String startCalendar = null;
			String startTime = null;

			if (dfsAction != null)
			{
				startNow = dfsAction.getStartNow();
				startCalendar = dfsAction.getStartDate();
				startTime = dfsAction.getStartTime();
			}
			else
			{
				startCalendar = NSS.getCurrentDate();
				DFSVolmn dfs = new DFSVolmn(nssSession);
				startTime = dfs.defaultStartTime;
			}

			String startNowAsString = (startNow == true) ? "true" : "false";

			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_STARTNOW", xmlTagRes), startNowAsString, xmlBuf);
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSTARTDATE", xmlTagRes), startCalendar, xmlBuf);
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSTARTTIME", xmlTagRes), startTime, xmlBuf);
		}

		return (xmlBuf.toString());
	}


	/**************************************************************************************************
	 * Build and return the configuration XML for the client
	 **************************************************************************************************/

	private String buildConfigurationXML(NSSStorageMain fwupdate, NSSServer server)
	{
		StringBuffer sb = new StringBuffer();

		return (sb.toString());
	}


	/**
	 * Orders jobs by type, then by name, returning only -1, 0 or 1. Both the type and the name
	 * must be non-null.
	 */
	class TypeNameComparator implements Comparator

	{
		/******************** Comparator method ************************/

		public int compare(Object o1, Object o2)
		{
			DFSVolmnJob e1 = (DFSVolmnJob) o1;
			DFSVolmnJob e2 = (DFSVolmnJob) o2;
			// This is the raw type from the job, not the display string written to the page, so
			// the order follows the raw values.
			String s1 = e1.getJobType();
			String s2 = e2.getJobType();
			String n1 = e1.getJobName();
			String n2 = e2.getJobName();

			int result = 0;
			// The name result is computed every time but used only when the types tie.
			int tmpResult = s1.compareTo(s2);
			int tmpNameResult = n1.compareTo(n2);
			if (tmpResult < 0)
			{
				result = -1;
			}
			else if (tmpResult > 0)
			{
				result = 1;
			}
			else if (tmpNameResult < 0)
			{
				result = -1;
			}
			else if (tmpNameResult > 0)
			{
				result = 1;
			}

			return result;
		}


		public boolean equals(Object o1)
		{
			return (o1.equals(this));
		}
	}

	/**
	 * Orders jobs by name alone. The name must be non-null.
	 */
	class NameComparator implements Comparator

	{
		/******************** Comparator method ************************/

		public int compare(Object o1, Object o2)
		{
			DFSVolmnJob e1 = (DFSVolmnJob) o1;
			DFSVolmnJob e2 = (DFSVolmnJob) o2;
			String n1 = e1.getJobName();
			String n2 = e2.getJobName();

			int result = 0;
			int tmpNameResult = n1.compareTo(n2);
			if (tmpNameResult < 0)
			{
				result = -1;
			}
			else if (tmpNameResult > 0)
			{
				result = 1;
			}

			return result;
		}


		public boolean equals(Object o1)
		{
			return (o1.equals(this));
		}
	}

	/**
	 * Orders jobs by the job time string, then by name. The order is textual, not parsed as a
	 * date.
	 */
	class DateNameComparator implements Comparator

	{
		/******************** Comparator method ************************/

		public int compare(Object o1, Object o2)
		{
			DFSVolmnJob e1 = (DFSVolmnJob) o1;
			DFSVolmnJob e2 = (DFSVolmnJob) o2;
			String s1 = e1.getJobTime();
			String s2 = e2.getJobTime();
			String n1 = e1.getJobName();
			String n2 = e2.getJobName();

			int result = 0;
			int tmpResult = s1.compareTo(s2);
			int tmpNameResult = n1.compareTo(n2);
			if (tmpResult < 0)
			{
				result = -1;
			}
			else if (tmpResult > 0)
			{
				result = 1;
			}
			else if (tmpNameResult < 0)
			{
				result = -1;
			}
			else if (tmpNameResult > 0)
			{
				result = 1;
			}

			return result;
		}


		public boolean equals(Object o1)
		{
			return (o1.equals(this));
		}
	}

	/**
	 * Orders jobs by the raw state value, then by name. The page shows the converted state string,
	 * so the visible order can differ from alphabetical.
	 */
	class StateNameComparator implements Comparator

	{
		/******************** Comparator method ************************/

		public int compare(Object o1, Object o2)
		{
			DFSVolmnJob e1 = (DFSVolmnJob) o1;
			DFSVolmnJob e2 = (DFSVolmnJob) o2;
			String s1 = e1.getJobState();
			String s2 = e2.getJobState();
			String n1 = e1.getJobName();
			String n2 = e2.getJobName();

			int result = 0;
			int tmpResult = s1.compareTo(s2);
			int tmpNameResult = n1.compareTo(n2);
			if (tmpResult < 0)
			{
				result = -1;
			}
			else if (tmpResult > 0)
			{
				result = 1;
			}
			else if (tmpNameResult < 0)
			{
				result = -1;
			}
			else if (tmpNameResult > 0)
			{
				result = 1;
			}

			return result;
		}


		public boolean equals(Object o1)
		{
			return (o1.equals(this));
		}
	}

	/**
	 * Percent is compared as text, then by name. With plain digit strings "9" sorts after "10".
	 */
	class PercentNameComparator implements Comparator

	{
		/******************** Comparator method ************************/

		public int compare(Object o1, Object o2)
		{
			DFSVolmnJob e1 = (DFSVolmnJob) o1;
			DFSVolmnJob e2 = (DFSVolmnJob) o2;
			String s1 = e1.getJobPercentComplete();
			String s2 = e2.getJobPercentComplete();
			String n1 = e1.getJobName();
			String n2 = e2.getJobName();

			int result = 0;
			int tmpResult = s1.compareTo(s2);
			int tmpNameResult = n1.compareTo(n2);
			if (tmpResult < 0)
			{
				result = -1;
			}
			else if (tmpResult > 0)
			{
				result = 1;
			}
			else if (tmpNameResult < 0)
			{
				result = -1;
			}
			else if (tmpNameResult > 0)
			{
				result = 1;
			}

			return result;
		}


		public boolean equals(Object o1)
		{
			return (o1.equals(this));
		}
	}

	private DFSVolmnJob[] sortJobs(ArrayList volmJobs, String sortType)
	{
		DFSVolmnJob[] vArray = null;
		// A null or empty list returns null, and the caller checks for it.
		if ((volmJobs != null) && (volmJobs.size() > 0))
		{
			/*
			 * Build an array to sort
			 */

			vArray = (DFSVolmnJob[]) volmJobs.toArray(new DFSVolmnJob[0]);

			// Check if we have sort type provided
			if ((sortType == null) || (sortType.length() <= 0))
			{
				// Default sorting
				sortType = jobSortbyType;
			}

			/*
			 * Sort it based on the sortType requested
			 */
			try
			{
				// Arrays.sort on objects is stable, so jobs that tie on every key keep the
				// server's order.
				if (sortType.equalsIgnoreCase(jobSortbyType))
				{
					Arrays.sort(vArray, new TypeNameComparator());
				}
				else if (sortType.equalsIgnoreCase(jobSortbyName))
				{
					Arrays.sort(vArray, new NameComparator());
				}
				else if (sortType.equalsIgnoreCase(jobSortbyDate))
				{
					Arrays.sort(vArray, new DateNameComparator());
				}
				else if (sortType.equalsIgnoreCase(jobSortbyPercent))
				{
					Arrays.sort(vArray, new PercentNameComparator());
				}
				else if (sortType.equalsIgnoreCase(jobSortbyState))
				{
					Arrays.sort(vArray, new StateNameComparator());
				}
				else
				{
					// Default sorting
					Arrays.sort(vArray, new TypeNameComparator());
				}
			}
			catch (ClassCastException ex)
			{
				// Error sorting - display them in the original order
			}
			catch (NullPointerException ex)
			{
				// Missing sort value - display them in the original order
				vArray = (DFSVolmnJob[]) volmJobs.toArray(new DFSVolmnJob[0]);
			}

		}
		return (vArray);
	}

	/*************************************************************************************
	 * Perform a Job action
	 *************************************************************************************/

	public String doVolmnJobOperation(HttpServletRequest req)
	{
		// This needs a select server and a stored operation in the session. The action is applied
		// to every selected job, and each job's failure is collected so the remaining jobs are
		// still tried.
		ArrayList errors = null;
		String errMsg, errStr, jobId;
		NSSStorageMain vmj = null;
		SelectServer selectServer = null;
		NSSServer server = null;

		// Check for configuration errors

		selectServer = nssSession.getSelectServer();
		if (selectServer == null)
		{
			// 30018 is reported when no server has been selected in this session.
			return (Utils.displayError(nssSession, 30018,
				NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
				NSS.getXMLTag("TAG_DFSVOLMNSTATUSMAINPAGE", xmlTagRes),
				true));
		}

		// Get the manager

		vmj = selectServer.getManager();

		// Get the Server object

		try
		{
			/*
			 * This routine should happen quickly as it has already connected to the server.
			 */

			if (server == null)
			{
				server = selectServer.getServer();
			}
		}
		catch (NSSClientException nssce)
		{
			// We are unable to connect to the server really bad - so clean up the session

			int errValue = nssce.getErrorCode();
			if ((errValue == 30502)
				|| (errValue == 30501)
				|| (errValue == 30511)
				|| (errValue == 30511))
			{
				nssSession.clearSelectServer();
				nssSession.clearServer();
			}

			// Return back the error XML

			return (Utils.displayError(nssSession, nssce.getErrorCode(),
				NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
				NSS.getXMLTag("TAG_DFSVOLMNSTATUSMAINPAGE", xmlTagRes)));
		}
		catch (NSSException nssex)
		{
			// Return back the error XML

			return (Utils.displayError(nssSession, nssex.getErrorCode(),
				NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
				NSS.getXMLTag("TAG_DFSVOLMNSTATUSMAINPAGE", xmlTagRes)));
		}

		// Check for error

		DFSVolmn volJob = nssSession.getDFSVolumeOperation();
		// 30014 is reported here, and the user has to post the action settings again.
		if (volJob == null)
		{
			/*
			 * The stored job operation is gone, so the user has to reselect the options.
			 */

			return (Utils.displayError(nssSession, 30014, NSS.getXMLTag("TAG_NSSMGMT",
				xmlTagRes),
				NSS.getXMLTag("TAG_DFSVOLMNSTATUSMAINPAGE", xmlTagRes)));
		}

		/*
		 * Apply the stored action to each selected job
		 */

		ArrayList vList = nssSession.getSelectedVolmnJobs();
		String strAction = volJob.getDFSAction();

		errors = new ArrayList();
		for (int i = 0; i < vList.size(); i++)
		{

			DFSVolmnJob job = (DFSVolmnJob) vList.get(i);
			jobId = job.getJobID();
			String jobName = job.getJobName();

			try
			{
				vmj.buildServerMessage.doVolmnJob(server, volJob, jobId, strAction);
			}
			catch (NSSClientException nssce)
			{
				errStr = Utils.getErrorString(nssSession, nssce.getErrorCode());
				// The arguments must match the placeholder order in "DFSVolmnJobActionError": job
				// name, then action, then error text.
				errMsg = MessageFormat.format(NSS.getString(nssSession, "DFSVolmnJobActionError"), new Object[] {
					jobName, strAction, errStr });
				errors.add(errMsg);
			}
			catch (NSSException nssex)
			{
				errStr = Utils.getErrorString(nssSession, nssex.getErrorCode());
				errMsg = MessageFormat.format(NSS.getString(nssSession, "DFSVolmnJobActionError"), new Object[] {
					jobName, strAction, errStr });
				errors.add(errMsg);
			}

		} // end the for loop

		// If there were any new errors display them out just once

		if (errors.size() > 0)
		{
			// All failures are shown together. The session is not cleaned up, so the selection and
			// operation remain for a retry. Cleanup and parent refresh happen only when every job
			// succeeds.
			return (Utils.displayError(errors, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
				NSS.getXMLTag("TAG_DFSVOLMNSTATUSMAINPAGE", xmlTagRes), false));
		}

		// Clean up the session data

		cleanup(req);

		// Clean up the page forms and refresh the parent

		return (Utils.buildRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
			NSS.getXMLTag("TAG_DFSVOLMNSTATUSMAINPAGE", xmlTagRes)));
	}


	/**************************************************************************************************
	 * Set the name of the current page
	 **************************************************************************************************/

	public void setVolMnStatusMainPage(HttpServletRequest req, boolean nssMgmtPortal)
	{
		/*
		 * We are either the NSS Mgmt portal or the top level gadget Save off the populated, shared
		 * data
		 */

		if (nssMgmtPortal)
		{
			/*
			 * Get the server and save it
			 */

			nssSession.setServer(req);

			/*
			 * Save whether this call comes from the gadget
			 */

			nssSession.setFromGadget(req);

			/*
			 * Flag that we actually need to connect to the selected server
			 */

			nssSession.setConnect(req);
		}
	}


	/**************************************************************************************************
	 * Save off the job operation from the client settings
	 **************************************************************************************************/

	public void setDFSVolmnJob(HttpServletRequest req)
	{
		// Selections are captured on every call, even when no action fields are posted.
		String strAction;

		/*
		 * Get all of the selected Jobs from the most recent post to this page
		 */

		setSelectedJobs(req);

		/*
		 * Process the users form settings from their last page request
		 */

		boolean startNow;

		strAction = req.getParameter(NSS.getXMLTag("TAG_NSSACTION", xmlTagRes));
		String startNowAsString = req.getParameter(NSS.getXMLTag("TAG_STARTNOW", xmlTagRes));
		String startCalendar = req.getParameter(NSS.getXMLTag("TAG_NSSSTARTDATE", xmlTagRes));
		String startTime = req.getParameter(NSS.getXMLTag("TAG_NSSSTARTTIME", xmlTagRes));
		String newComment = req.getParameter(NSS.getXMLTag("TAG_NEWPAUSECOMMENT", xmlTagRes));

		// The stored operation is replaced only when at least one field is posted. Each time a new
		// DFSVolmn is built, so fields not posted take its defaults rather than earlier values.
		if ((strAction != null) || (startNowAsString != null) || (startCalendar != null)
			|| (startTime != null) || (newComment != null))
		{
			// Need to process action request

			boolean request = false;
			DFSVolmn dfsvolmn = new DFSVolmn(nssSession);
			if (strAction != null)
			{
				dfsvolmn.setDFSAction(strAction);
				request = true;
			}

			if (startNowAsString != null)
			{
				// Any value other than "true" (in any case) means a scheduled start.
				startNow = (startNowAsString.equalsIgnoreCase("true")) ? true : false;
				dfsvolmn.setStartNow(startNow);
				request = true;
			}

			if (startCalendar != null)
			{
				dfsvolmn.setStartCalendar(startCalendar);
				request = true;
			}

			if (startTime != null)
			{
				dfsvolmn.setStartTime(startTime);
				request = true;
			}

			if (newComment != null)
			{
				dfsvolmn.setComment(newComment);
				request = true;
			}

			if (request == true)
			{
				// Save it off away

				nssSession.setDFSVolumeOperation(dfsvolmn);
			}
		}
	}


	/**************************************************************************************************
	 * Save off the selected Jobs from the last request
	 **************************************************************************************************/

	public void setSelectedJobs(HttpServletRequest req)
	{
		// Get the stored job list
		ArrayList vList = nssSession.getVolmnJobs();

		// Check for persistent settings

		ArrayList vSList = new ArrayList();
		// Only jobs in the list stored by buildJobXML can be selected. The checkbox for each job
		// is named "jobCheckbox" followed by its ID, and "on" is the value a checked HTML checkbox
		// without a value attribute submits.
		for (int i = 0; i < vList.size(); i++)
		{
			// Get the job Object
			DFSVolmnJob job = (DFSVolmnJob) vList.get(i);
			String jobId = job.getJobID();

			// Check whether the job's checkbox is selected
			String checked = req.getParameter("jobCheckbox" + jobId);
			if ((checked != null) && (checked.equalsIgnoreCase("on") == true))
			{
				vSList.add(job);
			}

		}

		// This replaces the whole selection, so a post with no boxes checked clears it.
		nssSession.setSelectedVolmnJobs(vSList);
	}


	/**************************************************************************************************
	 * Set the name of the view to display
	 **************************************************************************************************/

	public void setViewName(HttpServletRequest req)
	{
		nssSession.setViewName(req);
	}


	/**************************************************************************************************
	 * Clean up the client form data from the page
	 **************************************************************************************************/

	public void cleanup(HttpServletRequest req)
	{
		// Clears only per-page form state. The server, select server and connect flag are kept.
		nssSession.clearViewName();
		nssSession.clearFromGadget();
		nssSession.clearSelectedVolmnJobs();
		nssSession.clearVolmnJobs();
		nssSession.clearDFSVolumeOperation();
	}


	/**************************************************************************************************
	 * Login to the server
	 **************************************************************************************************/

	private NSSServer connectToServer(HttpServletRequest req) throws NSSClientException,
		NSSException
	{
		// The connect flag and the old select server are cleared before connecting, so after a
		// failure the session holds neither. The new object is stored only when the OS type is
		// NetWare; otherwise 30020 is thrown.
		SelectServer selectServer = null;
		NSSServer server = null;

		// Clear any existing connect marker data

		nssSession.clearConnect();

		// Whack the current Select Server object

		nssSession.clearSelectServer();

		// Create the Select Server object and connect to the server

		selectServer = new SelectServer(nssSession);

		// Connect to the server

		try
		{
			// Both exception types pass through unchanged so each caller picks its own error page.
			server = selectServer.connectToServer(req, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
				NSS.getXMLTag("TAG_DFSVOLMNSTATUSMAINPAGE", xmlTagRes));
		}
		catch (NSSClientException c)
		{
			// Error connecting to the server - rethrow the exception for return processing
			// based on the caller

			throw c;
		}
		catch (NSSException e)
		{
			// Error connecting
			// Rethrow the exception for return processing based on the caller
			throw e;
		}

		/*
		 * Verify that the selected server is running NetWare. If not bail as this is not the
		 * location for the query on non NetWare servers
		 */

		String osType = null;
		osType = nssSession.getOSType();
		if (osType != null)
		{
			if (osType.equalsIgnoreCase("NetWare"))
			{
				// Set the SelectServer object
				nssSession.setSelectServer(selectServer);

				return (server);
			}
		}
		throw new NSSException(30020);

	}


	/**************************************************************************************************
	 * Builds up a list of the breadcrumbs
	 **************************************************************************************************/

	private Breadcrumb	m_bcNSSMgmt					= null;
	/**
	 * The cached breadcrumbs are built once per instance with the gadget instance ID from the
	 * first call, and later calls reuse them.
	 */
	private Breadcrumb	m_bcVolMnStatusMgmt			= null;
	private Breadcrumb	m_bcVolMnStatusMgmtCleanup	= null;


	private ArrayList createBreadcrumbs(HttpServletRequest req)
	{
		ArrayList bcList = new ArrayList();
		Breadcrumb tempBc = null;
		String tempAction;

		// Get the current state

		String npState = req.getParameter("NPState");
		String gID = nssSession.getGadgetInstanceID();

		// Build up the initial, static pieces

		if (m_bcNSSMgmt == null)
		{
			tempAction = "NPAction=" + NSS.getXMLTag("TAG_NSSMAINPAGE", xmlTagRes) + "&NPState="
				+ NSS.getXMLTag("TAG_NSSMAINPAGE", xmlTagRes);
			m_bcNSSMgmt = new Breadcrumb(NSS.getString(nssSession, "nssManagement"), tempAction, gID);
		}
		// Crumb order is NSS management first, then the optional volumes crumb, then the status
		// page last.
		bcList.add(m_bcNSSMgmt);

		if (m_bcVolMnStatusMgmt == null)
		{
			tempAction = "NPAction=" + NSS.getXMLTag("TAG_DFSVOLMNSTATUSMAINPAGE", xmlTagRes)
				+ "&NPState=" + NSS.getXMLTag("TAG_DFSVOLMNSTATUSMAINPAGE", xmlTagRes);
			m_bcVolMnStatusMgmt = new Breadcrumb(NSS.getString(nssSession, "nssMoveSplitStatus"), tempAction, gID);
		}

		if (m_bcVolMnStatusMgmtCleanup == null)
		{
			tempAction = "NPAction=" + NSS.getXMLTag("TAG_VOLMNSTATUSCLEANUP", xmlTagRes) + "&NPState="
			+ NSS.getXMLTag("TAG_DFSVOLMNSTATUSMAINPAGE", xmlTagRes);
			m_bcVolMnStatusMgmtCleanup = new Breadcrumb(NSS.getString(nssSession, "nssMoveSplitStatus"), tempAction, gID);
		}
		// Add the volumes breadcrumb when coming from the volume status view
		if ((npState != null)
			&& (npState.equalsIgnoreCase(NSS.getXMLTag("TAG_SHOWVOLMNSTATUS", xmlTagRes))))
		{
			// The volumes crumb is added only when NPState is the show-status state, and it is
			// rebuilt on each call rather than cached.
			tempAction = "NPAction=" + NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes) + "&NPState="
				+ NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes);
			tempBc = new Breadcrumb(NSS.getString(nssSession, "nssVolumess"), tempAction, gID);

			bcList.add(tempBc);
		}

		// Add back in the static bcs
		bcList.add(m_bcVolMnStatusMgmt);

		return (bcList);
	}

}
