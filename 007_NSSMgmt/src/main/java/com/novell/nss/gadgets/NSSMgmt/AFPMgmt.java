package com.novell.nss.gadgets.NSSMgmt;

import com.novell.emframe.dev.XmlUtils;
import com.novell.nss.managelib.AFPServer;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSSession;
import com.novell.nss.managelib.NSSStorageMain;
import com.novell.nss.managelib.SelectServer;
import com.novell.nss.managelib.Utils;
import com.novell.nss.nssGadgetLib.NSSLib;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds the XML for the NSS AFP management pages.
 */

public class AFPMgmt {
	// Set up by the constructor.
	private static ResourceBundle xmlTagRes;
	private NSSSession nssSession;

	public AFPMgmt(NSSSession session) {
		// The bundle is static, so every new instance reloads it and all instances share the
		// latest one.
		xmlTagRes = NSS.setUpGadgetResourceBundle();
		nssSession = session;
	}

	public String buildFrameSetXML() {
		StringBuffer xmlBuffer = new StringBuffer();
		XmlUtils.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
				xmlBuffer);
		XmlUtils.writeTag("nextState",
				NSS.getXMLTag("TAG_AFPMAINPAGECONTENT", xmlTagRes), xmlBuffer);
		XmlUtils.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
				xmlBuffer);
		return xmlBuffer.toString();
	} // end buildFrameSetXML

	public String buildMainPageXML(HttpServletRequest req) throws Exception {

		String xmlString;
		String connect = nssSession.getConnect();
		SelectServer selServer = nssSession.getSelectServer();

		/*
		 * Connect if a connection was requested.
		 */
		if (connect != null && connect.equalsIgnoreCase("true")) {
			if (selServer != null)
				// Always clear any previous manage and server references.
				selServer.clearManager();

			/*
			 * Try to connect
			 */
			try {
				connectToServer(req);
			}
			/*
			 * Client errors are reported with their mapped error message.
			 */
			catch (NSSClientException e) {
				throw (new Exception(Utils.getErrorString(nssSession, e
						.getErrorCode())));
			} catch (NSSException e) {
				int err = e.getErrorCode();
				// This is the code connectToServer throws for a non-NetWare OS. The session's
				// selection and server are dropped so the rejected server is not reused.
				if (err == 30020) {
					nssSession.clearSelectServer();
					nssSession.clearServer();
				}
				throw (new Exception(Utils.getErrorString(nssSession, err)));
			}

			// connectToServer stores a new SelectServer in the session, so pick it up when none
			// existed before.
			if (selServer == null)
				selServer = nssSession.getSelectServer();
		}

		/*
		 * Verify server type.
		 */
		if (selServer != null) {
			// This check runs on every request, not only after connecting, so a selection already
			// held by the session is also rejected unless the OS is NetWare.
			String osType = nssSession.getOSType();
			if (osType == null || !osType.equalsIgnoreCase("NetWare")) {
				nssSession.clearSelectServer();
				nssSession.clearServer();
				throw (new Exception(Utils.getErrorString(nssSession,
						30020)));
			}
		}

		xmlString = buildMgmtXML(req);

		// The breadcrumb is added only after the page XML was built, so a failure above leaves the
		// trail unchanged.
		NSSLib.addBreadcrumb(nssSession, NSS.getString(nssSession, "nssAFP"),
				NSS.getXMLTag("TAG_AFPMAINPAGECONTENT", xmlTagRes), null,
				nssSession.getTaskId());
		NSSLib.createBreadcrumbs(nssSession);

		return xmlString;
	} // end buildMainPageXML

	/**
	 * Build XML for NSS AFP Management page - Get setting from NSS AFP
	 * 
	 * @return The XML to be sent to the GUI
	 * @param req
	 *            The servlet request
	 * @throws Exception
	 *             if an error occurs
	 */
	private String buildMgmtXML(HttpServletRequest req) throws Exception {

		NSSStorageMain manage = null;
		NSSServer server = null;
		String serverName = nssSession.getServer();

		if (serverName != null && serverName.length() > 0) {
			try {
				manage = nssSession.getSelectServer().getManager();
				server = nssSession.getSelectServer().getServer();
			} catch (Exception e) {
				// The server name is dropped before rethrowing, so the next request builds the
				// page with no server and AFP reported as disabled.
				nssSession.clearServer();
				throw (e);
			}
		} else {
			serverName = "";
		}

		StringBuffer xmlBuffer = new StringBuffer();
		/*
		 * Start nssmgmt
		 */
		XmlUtils.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
				xmlBuffer);

		/*
		 * Start NSS Mgmt page content
		 */
		XmlUtils.writeStartTag(
				NSS.getXMLTag("TAG_AFPMAINPAGECONTENT", xmlTagRes), xmlBuffer);

		if (serverName != null) {
			XmlUtils.writeCDataTag(
					NSS.getXMLTag("TAG_NSSSERVERNAME", xmlTagRes), serverName,
					xmlBuffer);
		}

		// With no server or manage object this returns false without contacting anything.
		boolean afpEnabled = getAFPEnabled(server, manage);
		XmlUtils.writeTag(NSS.getXMLTag("TAG_AFPENABLED", xmlTagRes),
				String.valueOf(afpEnabled), xmlBuffer);

		/*
		 * End page content
		 */
		XmlUtils.writeEndTag(
				NSS.getXMLTag("TAG_AFPMAINPAGECONTENT", xmlTagRes), xmlBuffer);
		/*
		 * End NSS MGMT page content
		 */
		XmlUtils.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlBuffer);

		return xmlBuffer.toString();
	} // end buildMgmtXML

	private boolean getAFPEnabled(NSSServer server, NSSStorageMain manage)
			throws Exception {

		AFPServer afpProps;
		String errMsg;
		String serverName = nssSession.getServer();

		// Without a selected and connected server, AFP is reported as disabled.
		if (serverName == null || serverName.length() < 1
				|| manage == null || server == null) {
			return false;
		}

		afpProps = new AFPServer();
		try {
			afpProps.getServerConfiguration(server, manage);
		} catch (NSSClientException e) {
			// Any failure reading the configuration drops the selection and server. The message
			// gets the server name as {0} and the mapped error text as {1}.
			nssSession.clearSelectServer();
			nssSession.clearServer();
			errMsg = Utils.getErrorString(nssSession, e.getErrorCode());
			String errStr = MessageFormat.format(
					NSS.getString(nssSession, "afpGetPropertyError"),
					new Object[] { serverName, errMsg });
			throw (new Exception(errStr));
		} catch (NSSException e) {
			nssSession.clearSelectServer();
			nssSession.clearServer();
			errMsg = Utils.getErrorString(nssSession, e.getErrorCode());
			String errStr = MessageFormat.format(
					NSS.getString(nssSession, "afpGetPropertyError"),
					new Object[] { serverName, errMsg });
			throw (new Exception(errStr));
		}
		boolean afpEnabled = false;
		if (afpProps != null)
			afpEnabled = afpProps.getEnabledAttr(server, manage,
					"TAG_ISONLINE");
		return afpEnabled;
	}

	/*
	 * Set the main page. The state information is only stored when updateAll
	 * is set.
	 */
	public void setMainPage(HttpServletRequest req, boolean updateAll) {

		// Request state is copied into the session only when updateAll is set; otherwise the
		// session keeps its earlier values.
		if (updateAll) {
			nssSession.setServer(req);
			nssSession.setFromGadget(req);
			nssSession.setConnect(req);
		}
	} // end setMainPage

	/*
	 * Connect to the server. Only NetWare servers are accepted.
	 */
	private NSSServer connectToServer(HttpServletRequest req)
			throws NSSClientException, NSSException {
		NSSServer server;
		SelectServer selServer = new SelectServer(nssSession);
		String osType;

		// The connect flag is consumed here, so a reload does not reconnect. The old selection is
		// cleared first, so a failed connect leaves none behind.
		nssSession.clearConnect();
		nssSession.clearSelectServer();

		try {
			server = selServer.connectToServer(req, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_AFPMAINPAGECONTENT", xmlTagRes));
		} catch (NSSClientException e) {
			throw (e);
		} catch (NSSException e) {
			throw (e);
		}

		osType = nssSession.getOSType();
		// Keep the selection only if the OS is NetWare.
		if (osType != null && osType.equalsIgnoreCase("NetWare")) {
			nssSession.setSelectServer(selServer);
			return server;
		} else {
			throw (new NSSException(30020));
		}

	} // end connectToServer

	/**
	 * Build XML - used to refresh Page
	 * 
	 * @return The XML to be sent to the GUI
	 * @param req
	 *            The servlet request
	 */
	public String buildSaveAFPSettingsXML(HttpServletRequest req)
			throws Exception {
		// Set the AFP server console settings
		NSSStorageMain manage = null;
		NSSServer server = null;

		try {
			manage = nssSession.getSelectServer().getManager();
			server = nssSession.getSelectServer().getServer();
		} catch (Exception e) {
			throw (e);
		}

		String afp = req.getParameter(NSS.getXMLTag("TAG_AFPENABLED", xmlTagRes));
		// Check if enable/disable AFP service has been requested
		int isAFPOnline = (afp != null && afp
				.equalsIgnoreCase(NSSLib.ON_ACTION)) ? 1 : 0;

		try {
			manage.buildServerMessageAFP.setServerConfiguration(server,
					isAFPOnline);
		} catch (NSSClientException e) {
			throw (new Exception(Utils.getErrorString(nssSession, e
					.getErrorCode())));
		} catch (NSSException e) {
			throw (new Exception(Utils.getErrorString(nssSession, e
					.getErrorCode())));
		}

		String xmlString = null;
		String pageTag = null;

		String action = nssSession.getNSSAction();
		/*
		 * On apply, stay on the AFP page. Otherwise, return to the NSS main
		 * page.
		 */
		if (action != null && action.equalsIgnoreCase(NSSLib.APPLY_ACTION)) {
			pageTag = NSS.getXMLTag("TAG_AFPMAINPAGECONTENT", xmlTagRes);
		} else {
			pageTag = NSS.getXMLTag("TAG_NSSMAINPAGE", xmlTagRes);
			NSSLib.removeBreadcrumb(nssSession);
		}

		xmlString = Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
				pageTag);
		return xmlString;
	} // end buildSaveAFPSettingsXML

} // end AFPMgmt
