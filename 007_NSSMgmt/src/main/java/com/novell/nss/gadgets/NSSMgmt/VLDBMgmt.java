/*
 * Builds the XML pages of a gadget that manages a VLDB across replica sites. Those pages are the
 * main page with the sorted site list and the selected site's details, a statistics page, and
 * result pages for applying settings, starting and stopping the VLDB or its service, and removing
 * a replica. Wizard and repair steps are handed to VLDBWizard. All state between requests lives in
 * the NSSSession: the connect flag, the SelectServer, the selected replica site and a
 * VLDBManagementContext. setVLDBMainPage fills these from the request, buildVLDBMainPageXML
 * connects and stores the SelectServer, and buildVLDBDetailsXML stores the context that modifyVLDB
 * later edits and sends. Failures come back as error XML from Utils.displayError rather than as
 * exceptions.
 */
package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.Breadcrumb;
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

/**
 * Each instance serves one NSSSession and owns one VLDBWizard, so wizard state and the cached
 * breadcrumbs belong to that session only.
 */
public class VLDBMgmt {

	/**
	 * Static, yet reassigned by every constructor call, so all instances share whichever bundle
	 * was loaded last; every tag lookup below that passes it reads from this one field.
	 */
	private static ResourceBundle xmlTagRes;

	/**
	 * Sole store of per-user state across requests; the page builders read the selected replica
	 * site and SelectServer from it, and the action methods write results back into it.
	 */
	private NSSSession nssSession;

	/**
	 * Created on the first createBreadcrumbs call and reused afterwards, so its label and the
	 * gadget ID inside it are fixed from that first call onward.
	 */
	private Breadcrumb m_bcNSSMgmt = null;

	private Breadcrumb m_bcVLDBMgmt = null;

	/**
	 * Same labels as m_bcVLDBMgmt but its action targets the VLDB cleanup state; createBreadcrumbs
	 * uses it only for the pool properties state.
	 */
	private Breadcrumb m_bcVLDBMgmtCleanup = null;
	
	/**
	 * Receives the wizard, repair, replica site and DB location requests; cleanup resets it, and
	 * it is built on the same session as this object.
	 */
	private VLDBWizard vldbWizard;

	/**
	 * Detail level passed to getVLDBInfo by the main page and the details view; the statistics
	 * page calls the one-argument overload instead, which returns the fuller set of counters.
	 */
	public final static String basic = "basic";

	public VLDBMgmt(NSSSession nssSession) {
		// Loading the bundle before anything else matters because every getXMLTag call in this
		// class, including those in the wizard handlers, resolves tag names through it.
		xmlTagRes = NSS.setUpGadgetResourceBundle();
		this.nssSession = nssSession;
		vldbWizard = new VLDBWizard(nssSession);
	}

	/**
	 * Build the VLDB main page XML, connecting to the server first if a
	 * connect was requested.
	 * 
	 * @param HttpServletRequest
	 *            request
	 * 
	 * @return String
	 */

	/**
	 * The frame set of the DFS (replica sites, new or delete management context) page: names the state that fills its content frame.
	 */
	public String buildFrameSetXML(String view) {
		StringBuffer xmlBuffer = new StringBuffer();
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlBuffer);
		// The view name is compared ignoring case, and any value other than the first two falls
		// through to the delete content. For example "DFSREPLICASITES" gives
		// TAG_REPLICASITESCONTENT, "newDFSMgmtContext" gives TAG_NEWMGMTCXTCONTENT, and "anything"
		// gives TAG_DELETEMGMTCXTCONTENT.
		XmlUtil.writeTag("nextState", NSS.getXMLTag(view.equalsIgnoreCase("dfsReplicaSites") ? "TAG_REPLICASITESCONTENT"
				: view.equalsIgnoreCase("newDFSMgmtContext") ? "TAG_NEWMGMTCXTCONTENT" : "TAG_DELETEMGMTCXTCONTENT", xmlTagRes), xmlBuffer);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlBuffer);
		return xmlBuffer.toString();
	}

	/**
	 * Reconnects only when the session's connect flag says so, otherwise reuses the stored
	 * SelectServer. It fetches basic VLDB info from that server and hands manager, server and info
	 * to buildVLDBMgmtXML. Any failure along the way returns error XML for the VLDB main page
	 * instead.
	 */
	public String buildVLDBMainPageXML(HttpServletRequest request) {

		NSSStorageMain manager = null;
		NSSServer server = null;
		NSSVLDBProperties vldbInfo = null;

		String connect = nssSession.getConnect();
		SelectServer selectServer = nssSession.getSelectServer();

		// Only the text "true", in any case, triggers a reconnect; a null or other value keeps the
		// existing connection.
		if ((connect != null) && (connect.equalsIgnoreCase("true")) == true) {
			if (selectServer != null) {
				// Drops the manager held by the old SelectServer before a new connection is made,
				// so the old one is not reused after a reconnect.
				selectServer.clearManager();
			}

			try {
				// connectToServer clears the connect flag and stores a new SelectServer in the
				// session only when both the connection and the OS type check succeed.
				server = connectToServer(request);
			} catch (NSSClientException e) {
				int errorCode = e.getErrorCode();

				return (Utils.displayError(nssSession, errorCode, NSS.getXMLTag(
						"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
						"TAG_VLDBMAINPAGE", xmlTagRes)));
			} catch (NSSException e) {
				int errorCode = e.getErrorCode();

				// 30020 is also the code connectToServer throws when the OS type does not match.
				// In that case the stored server and select server are both cleared, so the next
				// request starts without a connection.
				if (errorCode == 30020) {
					nssSession.clearSelectServer();
					nssSession.clearServer();
				}
				return (Utils.displayError(nssSession, errorCode, NSS.getXMLTag(
						"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
						"TAG_VLDBMAINPAGE", xmlTagRes)));
			}

			// Picks up the SelectServer that connectToServer just stored in the session.
			selectServer = nssSession.getSelectServer();
		}

		// With no SelectServer, manager, server and vldbInfo stay null, and the page still renders
		// with just the server name and breadcrumbs.
		if (selectServer != null) {
			manager = selectServer.getManager();
			
			try {
				// server is already set when this request connected; otherwise it is taken from
				// the SelectServer kept from an earlier request.
				if (server == null) {
					server = selectServer.getServer();
				}
		
				NSSXMLElement VLDBinfo = manager.buildServerMessageDFS.getVLDBInfo(server,
					basic);

				vldbInfo = new NSSVLDBProperties(nssSession, VLDBinfo);
			} catch (NSSClientException e) {
				int errorCode = e.getErrorCode();
	
				// For these codes the session's select server and server are cleared so the next
				// request has to connect again; any other client error leaves the connection in
				// place and only shows the error.
				if ( errorCode == 30502 ||
	        	     errorCode == 30501 ||
	        	     errorCode == 30511 ||
	        	     errorCode == 30511) {
					nssSession.clearSelectServer();
					nssSession.clearServer();
				}

				return (Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag(
						"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
						"TAG_VLDBMAINPAGE", xmlTagRes)));
			} catch (NSSException e) {
				int errorCode = e.getErrorCode();
				return (Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag(
						"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
						"TAG_VLDBMAINPAGE", xmlTagRes)));
			}
		}

		StringBuffer pageBuf = new StringBuffer();
		// Breadcrumbs are built from the request's NPState, so the same main page can show a
		// different trail depending on how it was reached.
		ArrayList breadcrumbs = createBreadcrumbs(request);
		String data = buildVLDBMgmtXML(request, manager, server, breadcrumbs, vldbInfo);
		pageBuf.append(data);
		return pageBuf.toString();

	}

	/**
	 * Build the main VLDB management page XML with the list of replica sites
	 * and the details of the selected one.
	 * 
	 * @param HttpServletRequest
	 *            request
	 * @param NSSStorageMain
	 *            manager
	 * @param NSSServer
	 *            server
	 * @param ArrayList
	 *            breadcrumbs
	 * @param NSSVLDBProperties
	 *            vldbInfo
	 * 
	 * @return String
	 */
	private String buildVLDBMgmtXML(HttpServletRequest request,
			NSSStorageMain manager, NSSServer server, ArrayList breadcrumbs,
			NSSVLDBProperties vldbInfo) {

		// Writes the server name, then the sorted replica site list and the details of the
		// selected site, between the NSS management and VLDB main page tags. The selected site is
		// chosen or replaced in the session along the way.
		int i;
		String[] replicaSites;
		String serverName = nssSession.getServer();
		String replicaSite = nssSession.getReplicaSite();

		StringBuffer pageBuf = new StringBuffer();

		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), pageBuf);

		pageBuf.append(Utils.buildBreadcrumbData(request, breadcrumbs, xmlTagRes));

		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes),
				pageBuf);

		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSERVERNAME", xmlTagRes),
				serverName, pageBuf);

		// With no VLDB info the page holds only breadcrumbs and the server name; no list or
		// details are written and the selected site is left untouched.
		if (vldbInfo != null) {
			int numItems = 0;
			// sortVLDBs returns null for a null or empty list, so the checks below skip both the
			// list and the default selection.
			replicaSites = sortVLDBs(vldbInfo.getReplicaSites());
			if ((replicaSites != null) && (replicaSites.length != -1)) {
				numItems = replicaSites.length;
			}
			
			// The count goes out as the list select value, followed by one list entry per non-null
			// name; null names are sorted last and skipped here.
			if ((replicaSites != null) && (replicaSites.length > 0)) {
				XmlUtil.writeTag(NSS.getXMLTag("TAG_NSSLISTSELECT", xmlTagRes),
						Integer.toString(numItems), pageBuf);
				for (i = 0; i < replicaSites.length; i++) {
					String replicaSiteName = replicaSites[i];
					if (replicaSiteName != null) {
						XmlUtil.writeStartTag(NSS.getXMLTag("TAG_REPLICASITELIST", xmlTagRes), pageBuf);
						XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"),
							replicaSiteName, pageBuf);
						XmlUtil.writeEndTag(NSS
								.getXMLTag("TAG_REPLICASITELIST", xmlTagRes), pageBuf);
					}
				}
				// With no site selected yet, the first name in sorted order becomes the selection
				// and is stored so that later requests keep it. For example, sites ["B","A"] sort
				// to ["A","B"] and A is chosen.
				if ((replicaSite == null) || (replicaSite.length() == 0)) {
					replicaSite = replicaSites[0];
					nssSession.setReplicaSite(replicaSite);
				}
			}
			String xml = null;
			try {
				// Builds the details for the selected site; a client error stops the page with
				// error XML, while any other NSSException moves on to the fallback loop below.
				xml = buildVLDBDetailsXML(request, manager, server, vldbInfo);

			} catch (NSSClientException e) {
				return (Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag(
					"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes), true));		
			} catch (NSSException e) {
				// Tries every site in sorted order, storing each as the selection before the
				// attempt, and keeps the first that succeeds. For sites [A,B,C], if A throws an
				// NSSException and B succeeds, B stays selected and its details are used. A client
				// error on any attempt ends the page with error XML.
				for (i = 0; (replicaSites != null) && (i < replicaSites.length); i++) {
					replicaSite = replicaSites[i];
					nssSession.setReplicaSite(replicaSite);

					try {
						xml = buildVLDBDetailsXML(request, manager, server, vldbInfo);
						break;
					} catch (NSSClientException e1) {
						return (Utils.displayError(nssSession, e1.getErrorCode(), NSS.getXMLTag(
								"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes), true));
					} catch (NSSException e1) {
						// try the next replica site
					}				
				}
			}

			// Empty details happen when there is no selection, manager or server, or when every
			// site failed. Clearing the selection then lets the next main page pick the first
			// sorted site again.
			if ((xml != null) && (xml.length() > 0)) {
				pageBuf.append(xml);
			} else {
				nssSession.clearReplicaSite();
			}
		}

		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes),
				pageBuf);

		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), pageBuf);

		return pageBuf.toString();
	}

	/**
	 * Apply the VLDB changes from the given HttpServletRequest, then refresh
	 * the gadget.
	 * 
	 * @param HttpServletRequest
	 *            request
	 * 
	 * @return String
	 */

	public String buildVLDBUpdateCloseXML(HttpServletRequest request) {
		// A null result from modifyVLDB means the settings were sent; only then is the whole
		// gadget refreshed to the NSS main page.
		String errorXML = modifyVLDB(request);
		if (errorXML != null) {
			return (errorXML);
		}

		return (Utils.buildRefreshGadgetXML(nssSession.getGadgetInstanceID(), NSS
				.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
				"TAG_NSSMAINPAGE", xmlTagRes)));
	}

	/**
	 * Apply the VLDB configuration from the given HttpServletRequest to the
	 * selected replica site.
	 * 
	 * @param HttpServletRequest
	 *            request
	 * 
	 * @return String the error XML, or null on success
	 */

	private String modifyVLDB(HttpServletRequest request) {

		// All three settings come from form fields named by their XML tags; a missing field is
		// null.
		String targetDBPath = request.getParameter(NSS
				.getXMLTag("TAG_BACKENDDATABASEPATH"));
		String autoLoadVLDB = request.getParameter(NSS
				.getXMLTag("TAG_AUTOLOADVLDB"));
		String numProcessThread = request.getParameter(NSS
				.getXMLTag("TAG_NUMPROCESSTHREADS"));

		// This context is the one buildVLDBDetailsXML stored for the selected site, so the details
		// page has to have been shown before an update can succeed.
		VLDBManagementContext newVLDBManagementContext = nssSession.getReplica();

		if (newVLDBManagementContext != null) {

			// Empty or missing path and thread values leave the values already in the context, so
			// a form that omits them keeps the fetched settings.
			if ((targetDBPath != null) && (targetDBPath.length() != 0)) {
				newVLDBManagementContext.setDBLoc(targetDBPath);
			}
			if ((numProcessThread != null) && (numProcessThread.length() != 0)) {
				newVLDBManagementContext.setNumProcessThread(numProcessThread);
			}

			// Follows checkbox semantics: the parameter being present, with any value, turns
			// auto-load on, and its absence turns it off.
			if (autoLoadVLDB != null) {
				newVLDBManagementContext.setAutoLoadVLDB(true);
			} else {
				newVLDBManagementContext.setAutoLoadVLDB(false);
			}

			String xml = null;
			String replicaSite = nssSession.getReplicaSite();
			if ((replicaSite != null) && (replicaSite.length() != 0)) {
				// open a connection to the replica site server, then apply
				// the VLDB configuration.
				try {
					// Opens a connection to the selected replica site's server; null means that
					// server is not running, which is reported as its own error.
					SelectServer selectServer = SelectServer
							.getSelectServer(nssSession, request,
									replicaSite);
					if (selectServer == null){
						String errorStr = NSS.getString(nssSession,
								"serverNotRunningError");
						xml = Utils.displayError(errorStr, NSS.getXMLTag(
								"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
								"TAG_VLDBMAINPAGE", xmlTagRes), true);
						return (xml);
					}
					NSSStorageMain replicaVerMgr = selectServer.getManager();
					NSSServer replicaServer = selectServer.getServer();
					// Sends the edited context to the replica site's own server through that
					// server's manager, not through the main page's connection.
					replicaVerMgr.buildServerMessageDFS.setVLDBConfiguration(replicaServer,
							newVLDBManagementContext);
				} catch (NSSClientException e) {
					xml = Utils.displayError(nssSession, e.getErrorCode(), NSS
							.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
							"TAG_VLDBMAINPAGE", xmlTagRes), true);
					return (xml);
				} catch (NSSException e) {
					xml = Utils.displayError(nssSession, e.getErrorCode(), NSS
							.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
							"TAG_VLDBMAINPAGE", xmlTagRes), true);
				}
				// Keeps the edited values in the session so a later update starts from them.
				nssSession.setReplica(newVLDBManagementContext);
				return(xml);
			} else {
				// Reached when no replica site is selected; the context is not sent anywhere.
				String errorStr = NSS.getString(nssSession,
						"noReplicaSiteError");
				xml = Utils.displayError(errorStr, NSS.getXMLTag(
						"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
						"TAG_VLDBMAINPAGE", xmlTagRes));
				return (xml);
			}
		} else {
			String errorStr = NSS.getString(nssSession,
					"noNewManagementContextError");
			String xml = Utils.displayError(errorStr, NSS.getXMLTag(
					"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
					"TAG_VLDBMAINPAGE", xmlTagRes));
			return (xml);
		}

	}

	/**
	 * Apply the VLDB changes from the given HttpServletRequest, then refresh
	 * the parent page.
	 * 
	 * @param HttpServletRequest
	 *            request
	 * 
	 * @return String
	 */

	public String buildVLDBUpdateXML(HttpServletRequest request) {

		// Same update as buildVLDBUpdateCloseXML, but on success only the parent VLDB main page is
		// refreshed instead of the whole gadget.
		String errorXML = modifyVLDB(request);
		if (errorXML != null) {
			return (errorXML);
		}

		return (Utils.buildRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT",
				xmlTagRes), NSS
				.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes)));
	}

	/**
	 * Build the VLDB details XML for the replica site being used from the 
	 * given HttpServletRequest.
	 * 
	 * @param HttpServletRequest
	 *            request
	 * @param NSSStorageMain
	 *            manager
	 * @param NSSServer
	 *            server
	 * @param NSSVLDBProperties
	 *            vldbProp
	 * 
	 * @return String
	 */

	private String buildVLDBDetailsXML(HttpServletRequest request,
			NSSStorageMain manager, NSSServer server,
			NSSVLDBProperties vldbProp) throws NSSClientException, NSSException {

		// Returns an empty string when no site is selected or manager or server is null. Otherwise
		// it fetches the site's info, stores a new VLDBManagementContext in the session and writes
		// the site's fields. When no info can be obtained, it returns error XML as its result.
		StringBuffer vldbPropXML = new StringBuffer();
		NSSVLDBProperties vldbInfo = null;

		String selectedReplica = nssSession.getReplicaSite();

		if ((selectedReplica != null) && (selectedReplica.length() != 0)
				&& (manager != null) && (server != null)) {

			// The connected server's name decides whether the selected site can reuse the info
			// fetched for the main page.
			String serverName = server.getServerName();

			// Treats the selected replica site as the connected server when the server name,
			// compared without case, starts at position 0 or 1 of the site name and ends where a
			// name ends there. For example, site "SRV1" or "SRV1.ACME" with server "srv1" gives 0,
			// but "SRV10" is another server. A site with one leading character before "SRV1"
			// gives 1. In that case the VLDB info already fetched for the main page is reused and
			// no second connection is opened.
			if (SelectServer.namesServer(selectedReplica, serverName)) {
				vldbInfo = vldbProp;

			} else {
				// For any other site a separate connection is opened to that site's server, while
				// the request itself is sent through the main page's manager.
				try {
					SelectServer selectServer = SelectServer
							.getSelectServer(nssSession, request,
									selectedReplica);

					// A site whose server is not running leaves vldbInfo null, which produces the
					// error XML below instead of an exception.
					if (selectServer == null) {

						NSS.getString(nssSession, "notRunning");

					} else {
						NSSServer replicaServer = selectServer.getServer();
	
						NSSXMLElement VLDBreplicainfo = manager.buildServerMessageDFS.getVLDBInfo(
								replicaServer, basic);
	
						vldbInfo = new NSSVLDBProperties(nssSession,
									VLDBreplicainfo);
					}
				} catch (NSSClientException e) {
					throw e;
				} catch (NSSException e) {
					// Every non-client NSSException is rethrown as code 30280, which
					// buildVLDBMgmtXML treats as a cue to try the next replica site.
					throw new NSSException(30280);
				}
			}
		

			// The formatted message names the selected site; the error XML is returned rather than
			// thrown, so the caller appends it to the page like details.
			if (vldbInfo == null) {
				String errorString = MessageFormat.format(NSS.getString(
						nssSession, "vldbGetInfoError"), selectedReplica);
				return (Utils.displayError(errorString, NSS.getXMLTag(
						"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
						"TAG_VLDBMAINPAGE", xmlTagRes), false));

			} else {

				String replicaVersion = vldbInfo.getVLDBVersion();
				String replicaState = vldbInfo.getVLDBStatus();
				String backEndDB = vldbInfo.getVLDBBackEndName();
				String backEndVersion = vldbInfo.getVLDBBackEndVersion();
				String backEndDBLocation = vldbInfo.getVLDBBackEndDBLocation();
				String numProcessThreads = vldbInfo.getVLDBNumProcessThreads();
				boolean autoNLMLoadVLDB = vldbInfo.getVLDBAutoNLMLoad();

				String managementContext = vldbInfo.getManagementContext();

				// Only the container, DB location and auto-load flag are copied into the context;
				// the thread count is applied later by modifyVLDB from the form.
				VLDBManagementContext vldbManagementContext = new VLDBManagementContext();
				vldbManagementContext.setContainer(managementContext);
				vldbManagementContext.setDBLoc(backEndDBLocation);
				vldbManagementContext.setAutoLoadVLDB(autoNLMLoadVLDB);

				// Replaces any earlier context, so modifyVLDB always edits the settings of the
				// site shown last.
				nssSession.setReplica(vldbManagementContext);

				XmlUtil
						.writeCDataTag(NSS.getXMLTag("TAG_NSSREPLICASITE",
								xmlTagRes), selectedReplica, vldbPropXML);

				// Each value is written only when non-null and non-empty, so missing values
				// produce no element at all rather than an empty one.
				if ((replicaVersion != null) && (replicaVersion.length() != 0)) {
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_VERSION"),
							replicaVersion.toString(), vldbPropXML);
				}
				if ((replicaState != null) && (replicaState.length() != 0)) {
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_VLDBSTATE"),
							replicaState, vldbPropXML);
				}
				if ((backEndDB != null) && (backEndDB.length() != 0)) {
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_BACKENDDB"),
							backEndDB, vldbPropXML);
				}
				if ((backEndVersion != null) && (backEndVersion.length() != 0)) {
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_BACKENDVERSION"),
							backEndVersion, vldbPropXML);
				}
				if ((backEndDBLocation != null)
						&& (backEndDBLocation.length() != 0)) {
					XmlUtil.writeCDataTag(NSS
							.getXMLTag("TAG_BACKENDDATABASEPATH"),
							backEndDBLocation, vldbPropXML);
				}
				// Auto-load is written as an empty element that appears only when true, which
				// matches the presence check modifyVLDB applies to the returned form.
				if (autoNLMLoadVLDB == true) {
					XmlUtil.writeStartTag(NSS.getXMLTag("TAG_AUTOLOADVLDB"),
							vldbPropXML);
					XmlUtil.writeEndTag(NSS.getXMLTag("TAG_AUTOLOADVLDB"),
							vldbPropXML);
				}
				if ((numProcessThreads != null)
						&& (numProcessThreads.length() != 0)) {
					XmlUtil.writeCDataTag(NSS
							.getXMLTag("TAG_NUMPROCESSTHREADS"),
							numProcessThreads, vldbPropXML);
				}
				if ((managementContext != null)
						&& (managementContext.length() != 0)) {
					XmlUtil.writeCDataTag(NSS
							.getXMLTag("TAG_MANAGEMENTCONTEXT"),
							managementContext, vldbPropXML);
				}
			}
		}

		return (vldbPropXML.toString());
	}

	public String buildWizardReplicaSiteXML(HttpServletRequest request) {
		// The wizard keeps its own replica site selection, set through setReplicaSite.
		return(vldbWizard.replicaSiteXML(request));	
	}
	
	/**
	 * Needs the SelectServer stored by the main page; without it the wizard is not called and a
	 * no-server error is returned.
	 */
	public String buildWizardDBLocXML(HttpServletRequest request) {

		SelectServer selectServer = nssSession.getSelectServer();
		if (selectServer == null) {
			String errorStr = NSS.getString(nssSession, "noServerError");
			String xml = Utils.displayError(errorStr, NSS.getXMLTag(
					"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
					"TAG_VLDBMAINPAGE", xmlTagRes), true);
			return (xml);
		}
		
		NSSStorageMain manager = selectServer.getManager();
		NSSServer server;
		try {
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return (Utils.displayError(nssSession, e.getErrorCode(),
					NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
					NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes), true));
		} catch (NSSException e) {
			return (Utils.displayError(nssSession, e.getErrorCode(),
				NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
				NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes), true));
		}
		return(vldbWizard.dbLocXML(request, server, manager));
	}
	
	/**
	 * Creates a management context through the wizard on the main page's connected server, turning
	 * any failure in getting the server or in the wizard into error XML.
	 */
	public String buildCreateManagementContextXML(HttpServletRequest request) {
		SelectServer selectServer = nssSession.getSelectServer();
		if (selectServer == null) {
			String errorStr = NSS.getString(nssSession, "noServerError");
			String xml = Utils.displayError(errorStr, NSS.getXMLTag(
					"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
					"TAG_VLDBMAINPAGE", xmlTagRes), true);
			return (xml);
		}

		NSSStorageMain manager = selectServer.getManager();
		NSSServer server = null;
		try {
			server = selectServer.getServer();
		} catch (NSSClientException e) {
			return (Utils.displayError(nssSession, e.getErrorCode(),
				NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
				NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes), true));
		} catch (NSSException e) {
			return (Utils.displayError(nssSession, e.getErrorCode(),
				NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
				NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes), true));
		}
		
		try {
			return(vldbWizard.createManagementContext(request, server, manager));
		} catch (NSSClientException e) {
			return (Utils.displayError(nssSession, e.getErrorCode(),
				NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
				NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes), true));
		} catch (NSSException e) {
			return (Utils.displayError(nssSession, e.getErrorCode(),
				NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), 
				NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes), true));
		}
	}

	/**
	 * Reads the replica site from the request rather than the session, connects to that site's
	 * server and asks for the full VLDB info to fill every statistics field.
	 */
	public String buildVLDBStatisticsXML(HttpServletRequest request) {

		NSSVLDBProperties vldbInfo = null;
		String replicaSite = request
				.getParameter(NSS.getXMLTag("TAG_NSSREPLICASITE", xmlTagRes));

		// Without a replica site parameter no connection is made and the page is still built, with
		// every statistic element written empty.
		if ((replicaSite != null) && (replicaSite.length() != 0)) {
			try {
				SelectServer selectServer = SelectServer.getSelectServer(
						nssSession, request, replicaSite);
				if (selectServer == null) {
					return (serverNotRunningXML());
				}
				NSSServer replicaServer = selectServer.getServer();
				NSSStorageMain replicaVersionManager = selectServer.getManager();
				NSSXMLElement VLDBpropinfo = replicaVersionManager.buildServerMessageDFS
						.getVLDBInfo(replicaServer);

				vldbInfo = new NSSVLDBProperties(nssSession, VLDBpropinfo);
			} catch (NSSClientException e) {
				return (Utils.displayError(nssSession, e.getErrorCode(), NSS
						.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
						"TAG_VLDBMAINPAGE", xmlTagRes)));
			} catch (NSSException e) {
				return (Utils.displayError(nssSession, e.getErrorCode(), NSS
						.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
						"TAG_VLDBMAINPAGE", xmlTagRes)));
			}
		}

		StringBuffer pageBuf = new StringBuffer();

		ArrayList breadcrumbs = createBreadcrumbs(request);
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), pageBuf);

		// The breadcrumb block is written only when the list is not empty.
		if (breadcrumbs.size() > 0) {
			pageBuf.append(Utils
					.buildBreadcrumbData(request, breadcrumbs, xmlTagRes));
		}

		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_VLDBSTATISTICS", xmlTagRes),
				pageBuf);

		// Each value starts as an empty buffer, so when no info was fetched every element below is
		// still written, with empty content.
		StringBuffer vldbVersion = new StringBuffer();
		StringBuffer vldbState = new StringBuffer();
		StringBuffer backendDB = new StringBuffer();
		StringBuffer backendVersion = new StringBuffer();
		StringBuffer backEndDBLocation = new StringBuffer();
		boolean autoNLMLoadVLDB = false;
		StringBuffer numProcessThreads = new StringBuffer();
		StringBuffer numRunningThreads = new StringBuffer();
		StringBuffer vldbLoadTime = new StringBuffer();
		StringBuffer vldbBuildDate = new StringBuffer();
		StringBuffer vldbCreateCount = new StringBuffer();
		StringBuffer vldbDeleteCount = new StringBuffer();
		StringBuffer vldbModifyCount = new StringBuffer();
		StringBuffer vldbLookupCount = new StringBuffer();
		StringBuffer vldbTotalReqCount = new StringBuffer();
		StringBuffer vldbErrorCount = new StringBuffer();
		StringBuffer vldbAuthErrorCount = new StringBuffer();
		StringBuffer repairState = new StringBuffer();
		StringBuffer repairPercentComplete = new StringBuffer();
		StringBuffer repairLevel = new StringBuffer();
		StringBuffer repairStartTime = new StringBuffer();
		StringBuffer repairEndTime = new StringBuffer();
		StringBuffer repairStatus = new StringBuffer();
		StringBuffer repairCompletionCode = new StringBuffer();

		if (vldbInfo != null) {
			vldbVersion.append(vldbInfo.getVLDBVersion());
			vldbState.append(vldbInfo.getVLDBStatus());
			backendDB.append(vldbInfo.getVLDBBackEndName());
			backendVersion.append(vldbInfo.getVLDBBackEndVersion());
			backEndDBLocation.append(vldbInfo.getVLDBBackEndDBLocation());
			numProcessThreads.append(vldbInfo.getVLDBNumProcessThreads());
			numRunningThreads.append(vldbInfo.getVLDBNumRunningThreads());
			autoNLMLoadVLDB = vldbInfo.getVLDBAutoNLMLoad();
			vldbLoadTime.append(vldbInfo.getLoadTime());
			vldbBuildDate.append(vldbInfo.getBuildDate());
			vldbCreateCount.append(vldbInfo.getVLDBCreateCount());
			vldbDeleteCount.append(vldbInfo.getVLDBDeleteCount());
			vldbModifyCount.append(vldbInfo.getVLDBModifyCount());
			vldbLookupCount.append(vldbInfo.getVLDBLookupCount());
			vldbTotalReqCount.append(vldbInfo.getVLDBTotalRequests());
			vldbErrorCount.append(vldbInfo.getVLDBInvalidRequests());
			vldbAuthErrorCount.append(vldbInfo.getVLDBAuthErrors());
			repairState.append(vldbInfo.getVLDBRepairState());
			repairPercentComplete.append(vldbInfo
					.getVLDBRepairPercentComplete());
			repairLevel.append(vldbInfo.getVLDBRepairLevel());
			repairStartTime.append(vldbInfo.getVLDBRepairStartTime());
			repairEndTime.append(vldbInfo.getVLDBRepairEndTime());
			repairStatus.append(vldbInfo.getVLDBRepairLastStatus());
			repairCompletionCode.append(vldbInfo.getVLDBRepairLastError());
		}

		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSREPLICASITE", xmlTagRes),
				replicaSite, pageBuf);

		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_VERSION"), vldbVersion
				.toString(), pageBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_VLDBSTATE"), vldbState
				.toString(), pageBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_BACKENDDB"), backendDB
				.toString(), pageBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_BACKENDVERSION"),
				backendVersion.toString(), pageBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_BACKENDDATABASEPATH"),
				backEndDBLocation.toString(), pageBuf);
		// As on the details page, auto-load is shown by an empty element present only when true.
		if (autoNLMLoadVLDB == true) {
			XmlUtil.writeStartTag(NSS.getXMLTag("TAG_AUTOLOADVLDB"), pageBuf);
			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_AUTOLOADVLDB"), pageBuf);
		}
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NUMPROCESSTHREADS"),
				numProcessThreads.toString(), pageBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NUMRUNNINGTHREADS"),
				numRunningThreads.toString(), pageBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_VLDBLOADTIME"), vldbLoadTime
				.toString(), pageBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_VLDBBUILDDATE"), vldbBuildDate
				.toString(), pageBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_VLDBCREATECOUNT"),
				vldbCreateCount.toString(), pageBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_VLDBDELETECOUNT"),
				vldbDeleteCount.toString(), pageBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_VLDBMODIFYCOUNT"),
				vldbModifyCount.toString(), pageBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_VLDBLOOKUPCOUNT"),
				vldbLookupCount.toString(), pageBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_VLDBTOTALREQUESTS"),
				vldbTotalReqCount.toString(), pageBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_VLDBERRORCOUNT"), vldbErrorCount
				.toString(), pageBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_VLDBAUTHERRORCOUNT"),
				vldbAuthErrorCount.toString(), pageBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_REPAIRSTATE"), repairState
				.toString(), pageBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_REPAIRPERCENTCOMPLETE"),
				repairPercentComplete.toString(), pageBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_REPAIRLEVEL"), repairLevel
				.toString(), pageBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_REPAIRSTARTTIME"),
				repairStartTime.toString(), pageBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_REPAIRENDTIME"), repairEndTime
				.toString(), pageBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_REPAIRSTATUS"), repairStatus
				.toString(), pageBuf);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_REPAIRCOMPLETIONCODE"),
				repairCompletionCode.toString(), pageBuf);

		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_VLDBSTATISTICS", xmlTagRes),
				pageBuf);

		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), pageBuf);

		return pageBuf.toString();
	}

	/**
	 * Stops the VLDB on the requested site's server. A missing site parameter skips the action and
	 * only refreshes the parent page.
	 */
	public String buildVLDBShutDownXML(HttpServletRequest request) {

		String replicaSite = request
				.getParameter(NSS.getXMLTag("TAG_NSSREPLICASITE", xmlTagRes));

		if ((replicaSite != null) && (replicaSite.length() != 0)) {
			try {
				SelectServer selectServer = SelectServer.getSelectServer(
						nssSession, request, replicaSite);
				if (selectServer == null) {
					return (serverNotRunningXML());
				}
				NSSServer replicaServer = selectServer.getServer();
				NSSStorageMain replicaVersionManager = selectServer.getManager();

				replicaVersionManager.buildServerMessageDFS.StopVLDBnlm(replicaServer);

			} catch (NSSClientException e) {
				String error = Utils.getErrorString(nssSession, e
						.getErrorCode());
				// The message gets the replica site as its first argument and the error text for
				// the code as its second.
				String errorStr = MessageFormat.format(NSS.getString(
						nssSession, "vldbShutDownError"), replicaSite, error);
				return (Utils.displayError(errorStr, NSS.getXMLTag(
						"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
						"TAG_VLDBMAINPAGE", xmlTagRes)));
			} catch (NSSException e) {
				String error = Utils.getErrorString(nssSession, e
						.getErrorCode());
				String errorStr = MessageFormat.format(NSS.getString(
						nssSession, "vldbShutDownError"), replicaSite, error);
				return (Utils.displayError(errorStr, NSS.getXMLTag(
						"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
						"TAG_VLDBMAINPAGE", xmlTagRes)));
			}
		}
		return (Utils.buildRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT",
				xmlTagRes), NSS
				.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes)));
	}

	/**
	 * Starts the VLDB on the requested site's server, with the same parameter handling and error
	 * message layout as buildVLDBShutDownXML.
	 */
	public String buildVLDBStartUpXML(HttpServletRequest request) {

		String replicaSite = request
				.getParameter(NSS.getXMLTag("TAG_NSSREPLICASITE", xmlTagRes));

		if ((replicaSite != null) && (replicaSite.length() != 0)) {
			try {
				SelectServer selectServer = SelectServer.getSelectServer(
						nssSession, request, replicaSite);
				if (selectServer == null) {
					return (serverNotRunningXML());
				}
				NSSServer replicaServer = selectServer.getServer();
				NSSStorageMain replicaVersionManager = selectServer.getManager();

				replicaVersionManager.buildServerMessageDFS.StartVLDBnlm(replicaServer);

			} catch (NSSClientException e) {
				String error = Utils.getErrorString(nssSession, e
						.getErrorCode());
				String errorStr = MessageFormat.format(NSS.getString(
						nssSession, "vldbStartUpError"), replicaSite, error);
				return (Utils.displayError(errorStr, NSS.getXMLTag(
						"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
						"TAG_VLDBMAINPAGE", xmlTagRes)));
			} catch (NSSException e) {
				String error = Utils.getErrorString(nssSession, e
						.getErrorCode());
				String errorStr = MessageFormat.format(NSS.getString(
						nssSession, "vldbStartUpError"), replicaSite, error);
				return (Utils.displayError(errorStr, NSS.getXMLTag(
						"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
						"TAG_VLDBMAINPAGE", xmlTagRes)));
			}
		}

		return (Utils.buildRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT",
				xmlTagRes), NSS
				.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes)));
	}

	/**
	 * Starts the VLDB service on the requested site's server; a missing site parameter only
	 * refreshes the parent page.
	 */
	public String buildVLDBStartServiceXML(HttpServletRequest request) {

		String replicaSite = request
				.getParameter(NSS.getXMLTag("TAG_NSSREPLICASITE", xmlTagRes));

		if ((replicaSite != null) && (replicaSite.length() != 0)) {
			try {
				SelectServer selectServer = SelectServer.getSelectServer(
						nssSession, request, replicaSite);
				if (selectServer == null) {
					return (serverNotRunningXML());
				}
				NSSServer replicaServer = selectServer.getServer();
				NSSStorageMain replicaVersionManager = selectServer.getManager();

				replicaVersionManager.buildServerMessageDFS.StartVLDBservice(replicaServer);

			} catch (NSSClientException e) {
				String error = Utils.getErrorString(nssSession, e
						.getErrorCode());
				String errorStr = MessageFormat.format(NSS.getString(
						nssSession, "vldbStartServiceError"), replicaSite,
						error);
				return (Utils.displayError(errorStr, NSS.getXMLTag(
						"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
						"TAG_VLDBMAINPAGE", xmlTagRes)));
			} catch (NSSException e) {
				String error = Utils.getErrorString(nssSession, e
						.getErrorCode());
				String errorStr = MessageFormat.format(NSS.getString(
						nssSession, "vldbStartServiceError"), replicaSite,
						error);
				return (Utils.displayError(errorStr, NSS.getXMLTag(
						"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
						"TAG_VLDBMAINPAGE", xmlTagRes)));
			}
		}

		return (Utils.buildRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT",
				xmlTagRes), NSS
				.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes)));
	}

	/**
	 * Stops the VLDB service on the requested site's server; failures name the site and the error
	 * text through the stop-service message.
	 */
	public String buildVLDBStopServiceXML(HttpServletRequest request) {

		String replicaSite = request
				.getParameter(NSS.getXMLTag("TAG_NSSREPLICASITE", xmlTagRes));

		if ((replicaSite != null) && (replicaSite.length() != 0)) {
			try {
				SelectServer selectServer = SelectServer.getSelectServer(
						nssSession, request, replicaSite);
				if (selectServer == null) {
					return (serverNotRunningXML());
				}
				NSSServer replicaServer = selectServer.getServer();
				NSSStorageMain replicaVersionManager = selectServer.getManager();

				replicaVersionManager.buildServerMessageDFS.StopVLDBservice(replicaServer);

			} catch (NSSClientException e) {
				String error = Utils.getErrorString(nssSession, e
						.getErrorCode());
				String errorStr = MessageFormat.format(NSS.getString(
						nssSession, "vldbStopServiceError"), replicaSite, error);
				return (Utils.displayError(errorStr, NSS.getXMLTag(
						"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
						"TAG_VLDBMAINPAGE", xmlTagRes)));
			} catch (NSSException e) {
				String error = Utils.getErrorString(nssSession, e
						.getErrorCode());
				String errorStr = MessageFormat.format(NSS.getString(
						nssSession, "vldbStopServiceError"), replicaSite, error);
				return (Utils.displayError(errorStr, NSS.getXMLTag(
						"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
						"TAG_VLDBMAINPAGE", xmlTagRes)));
			}
		}

		return (Utils.buildRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT",
				xmlTagRes), NSS
				.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes)));
	}

	// Removes the replica on the requested replica site, then refreshes the
	// VLDB main page.
	public String buildVLDBRemoveReplicaXML(HttpServletRequest request) {

		String replicaSite = request
				.getParameter(NSS.getXMLTag("TAG_NSSREPLICASITE", xmlTagRes));

		if ((replicaSite != null) && (replicaSite.length() != 0)) {
			try {
				SelectServer selectServer = SelectServer.getSelectServer(
						nssSession, request, replicaSite);
				if (selectServer == null) {
					return (serverNotRunningXML());
				}
				NSSServer replicaServer = selectServer.getServer();
				NSSStorageMain replicaVersionManager = selectServer.getManager();

				// Unlike the other site actions, the remove call also gets the session.
				replicaVersionManager.buildServerMessageDFS.removeReplica(nssSession,
						replicaServer);

			} catch (NSSClientException e) {
				String error = Utils.getErrorString(nssSession, e
						.getErrorCode());
				Object[] messageArgs = { replicaSite, error };
				String message = MessageFormat.format(NSS.getString(nssSession,
						"vldbRemoveReplicaError"), messageArgs);

				return (Utils.displayError(message, NSS.getXMLTag(
						"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
						"TAG_VLDBMAINPAGE", xmlTagRes)));
			} catch (NSSException e) {
				String error = Utils.getErrorString(nssSession, e
						.getErrorCode());
				Object[] messageArgs = { replicaSite, error };
				String message = MessageFormat.format(NSS.getString(nssSession,
						"vldbRemoveReplicaError"), messageArgs);

				return (Utils.displayError(message, NSS.getXMLTag(
						"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
						"TAG_VLDBMAINPAGE", xmlTagRes)));
			}
		}
		// Reached after a successful removal or when no site was given. Clearing the selection
		// makes the next main page pick the first sorted site instead of the removed one.
		nssSession.clearReplicaSite();

		return (Utils.buildRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT",
				xmlTagRes), NSS
				.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes)));
	}

	public String buildVLDBRepairXML(HttpServletRequest request) {
		
		// Repair and repair level pages are built entirely by the wizard, which gets only the
		// request.
		return(vldbWizard.repair(request));
	}
	
	public String buildVLDBRepairLevelXML(HttpServletRequest request) {
		
		return(vldbWizard.repairLevelXML(request));
	}

	public void setReplicaSite(HttpServletRequest request) {
		vldbWizard.setReplicaSite(request);
	}

	public void setDBLoc(HttpServletRequest request) {
		vldbWizard.setDBLoc(request);
	}

	/**
	 * The request is not used; only the wizard's state is reset, while the main page state is left
	 * to cleanupMainPage.
	 */
	public void cleanup(HttpServletRequest request) {
		vldbWizard.cleanup();
	}

	/**
	 * Clears the main page state: the selected replica site and the context stored for it. The
	 * wizard state is left to cleanup.
	 */
	public void cleanupMainPage() {
		nssSession.clearReplicaSite();
		nssSession.clearReplica();
	}

	/**
	 * Always starts with the NSS management crumb, then one of the two VLDB crumbs, then a
	 * statistics crumb only on the statistics state. For example NPState equal to
	 * TAG_VLDBSTATISTICS gives three crumbs, and any other state gives two.
	 */
	public ArrayList createBreadcrumbs(HttpServletRequest request) {

		ArrayList breadcrumbs = new ArrayList();
		Breadcrumb currentBC = null;

		String NPAction = request.getParameter("NPAction");
		String NPState = request.getParameter("NPState");
		String gadgetID = nssSession.getGadgetInstanceID();

		// Built once per instance; the gadget ID and labels captured here are reused by every
		// later call.
		if (m_bcNSSMgmt == null) {
			m_bcNSSMgmt = new Breadcrumb(NSS.getString(nssSession,
					"nssManagement"), "NPAction="
					+ NSS.getXMLTag("TAG_NSSMAINPAGE", xmlTagRes)
					+ "&NPState="
					+ NSS.getXMLTag("TAG_NSSMAINPAGE", xmlTagRes), gadgetID);
		}
		breadcrumbs.add(m_bcNSSMgmt);

		if (m_bcVLDBMgmt == null) {
			m_bcVLDBMgmt = new Breadcrumb(NSS
					.getString(nssSession, "nssVLDBs"), "NPAction="
					+ NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes) + "&NPState="
					+ NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes), gadgetID);
		}

		if (m_bcVLDBMgmtCleanup == null) {
			m_bcVLDBMgmtCleanup = new Breadcrumb(NSS.getString(
					nssSession, "nssVLDBs"), "NPAction="
					+ NSS.getXMLTag("TAG_VLDBCLEANUP", xmlTagRes) + "&NPState="
					+ NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes), gadgetID);
		}

		// NPState is compared ignoring case; only the pool properties state gets the crumb whose
		// action runs VLDB cleanup.
		if ((NPState != null)
				&& (NPState.equalsIgnoreCase(NSS.getXMLTag(
						"TAG_POOLPROPERTIES", xmlTagRes)) == true)) {
			breadcrumbs.add(m_bcVLDBMgmtCleanup);
		} else {
			breadcrumbs.add(m_bcVLDBMgmt);
		}

		if ((NPState != null)
				&& (NPState.equalsIgnoreCase(NSS.getXMLTag("TAG_VLDBSTATISTICS",
						xmlTagRes)) == true)) {
			// Not cached: the statistics crumb echoes this request's NPAction and NPState, so
			// following it repeats the same request.
			currentBC = new Breadcrumb(NSS.getString(nssSession,
					"nssVLDBStatistics"), "NPAction=" + NPAction + "&NPState="
					+ NPState, gadgetID);

			breadcrumbs.add(currentBC);
		}

		return breadcrumbs;

	}

	/**
	 * Clears the connect flag and the stored SelectServer first, so a failed attempt leaves the
	 * session without a connection. The new SelectServer is stored only when the session's OS type
	 * matches the one accepted here; otherwise NSSException 30020 is thrown and the caller clears
	 * the server.
	 */
	private NSSServer connectToServer(HttpServletRequest request)
			throws NSSClientException, NSSException {

		NSSServer server = null;

		nssSession.clearConnect();
		nssSession.clearSelectServer();

		SelectServer selectServer = new SelectServer(nssSession);

		try {
			server = selectServer.connectToServer(request, NSS.getXMLTag(
					"TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag(
					"TAG_VLDBMAINPAGE", xmlTagRes));
		} catch (NSSClientException e) {
			throw e;
		} catch (NSSException e) {
			throw e;
		}

		String OSType = nssSession.getOSType();
		// The OS type is read after the connection attempt because connecting is what fills it in
		// the session for the new server.
		if ((OSType != null) && (OSType.equalsIgnoreCase("NetWare"))) {
			nssSession.setSelectServer(selectServer);
		} else {
			throw (new NSSException(30020));
		}

		return (server);
	}

	private String serverNotRunningXML() {
		return (Utils.displayError(NSS.getString(nssSession, "serverNotRunningError"),
				NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes)));
	}

	/**
	 * Returns null for a null or empty list and otherwise an array of the names ordered by
	 * NameComparator. A ClassCastException during sorting is ignored and the array is returned as
	 * it stands.
	 */
	private String[] sortVLDBs(ArrayList vldbs) {
		if ((vldbs != null) && (vldbs.size() > 0)) {
			String replicaSites[] = null;

			replicaSites = (String[]) vldbs.toArray(new java.lang.String[0]);
			try {
				java.util.Arrays.sort(replicaSites, new NameComparator());
			} catch (ClassCastException e) {
			}

			return (replicaSites);
		} else {
			return (null);
		}
	}

	/**
	 * Orders replica site names as strings.
	 * 
	 */
	class NameComparator implements java.util.Comparator {
		/**
		 * Uses case-sensitive String order, so "SRV2" comes before "srv1" because uppercase
		 * letters order below lowercase ones. For example compare("A", null) is -1 and
		 * compare(null, null) is 0.
		 */
		public int compare(Object arg1, Object arg2) {
			String name1 = (String) arg1;
			String name2 = (String) arg2;

			// Null names sort after all others.
			if ((name1 == null) || (name2 == null)) {
				return (name1 == name2) ? 0 : ((name1 == null) ? 1 : -1);
			}
			// The compareTo result is reduced to -1, 0 or 1 by sign only.
			int result = name1.compareTo(name2);
			if (result < 0) {
				return -1;
			} else if (result > 0) {
				return 1;
			} else
				return 0;
		} // compare

		public boolean equals(Object obj) {
			return obj.equals(this);
		}
	}

	/**
	 * Runs before the main page is built. On the first call it copies the server, gadget origin
	 * and connect flag from the request into the session, and buildVLDBMainPageXML reads the
	 * connect flag to decide whether to reconnect.
	 */
	public void setVLDBMainPage(HttpServletRequest request, boolean firstTime) {

		if (firstTime == true) {
			nssSession.setServer(request);
			nssSession.setFromGadget(request);
			nssSession.setConnect(request); 
		}

		String replicaSites[] = request.getParameterValues("ReplicaSites");

		// Only exactly one ReplicaSites value changes the selection. For example ["B"] selects B,
		// while ["A","B"] or no values keep the current site and fall back to the request only
		// when none is set.
		if (replicaSites != null && replicaSites.length == 1) {
			nssSession.setReplicaSite(replicaSites[0]);
		} else { // only reset the replica site if one isn't already set
			String localReplicaSite = nssSession.getReplicaSite();
			if (localReplicaSite == null || localReplicaSite.length() == 0) {
				nssSession.setReplicaSite(request);
			}
		}

	}

}
