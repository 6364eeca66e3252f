/*
 * Builds the XML of the iSCSI LUN main page for one session. When the session's connect flag asks
 * for it, it first connects to the chosen server. It then lists the server's partitions and keeps
 * only those of type NSS.NETWARE_ISCSI, writing one list entry for each. setMainPage copies the
 * server, the source gadget and the selected LUN from the request into the session before the page
 * is built, and cleanup clears the wizard and the session's LUN name. A client or NSS error while
 * connecting or listing turns the whole reply into an error message page in the same page state.
 */
package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSSegment;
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
 * Builds the iSCSI LUN page: the server's partitions reserved for the iSCSI target
 * (type NSS.NETWARE_ISCSI). The free-space input and the cleanup of its wizard are kept by
 * iSCSILUNWizard.
 */
public class iSCSILUNMgmt
{
	private NSSSession nssSession;
	/**
	 * The field is static, so each new instance reloads it and all instances share the bundle
	 * loaded last.
	 */
	private static ResourceBundle xmlTagRes;
	private iSCSILUNWizard iscsiWizard;

	public iSCSILUNMgmt(NSSSession session)
	{
		xmlTagRes = NSS.setUpGadgetResourceBundle();
		nssSession = session;
		iscsiWizard = new iSCSILUNWizard(session);
	}

	public String buildMainPageXML(HttpServletRequest request)
	{
		String state = NSS.getXMLTag("TAG_ISCSILUNMAINPAGE", xmlTagRes);
		NSSServer server = null;
		ArrayList luns = new ArrayList();
		String connect = nssSession.getConnect();
		SelectServer selectServer = nssSession.getSelectServer();

		try
		{
			// A new connection is made only when the request asked to connect.
			if (connect != null && connect.equalsIgnoreCase("true"))
			{
				// The old manager is cleared, and the session's connect flag and select server are
				// dropped before connecting. If connectToServer throws, setSelectServer is never
				// reached, so the session is left with no select server rather than the old one.
				if (selectServer != null)
					selectServer.clearManager();
				selectServer = new SelectServer(nssSession);
				nssSession.clearConnect();
				nssSession.clearSelectServer();
				server = selectServer.connectToServer(request, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), state);
				nssSession.setSelectServer(selectServer);
			}
			// With no connect request and no select server in the session, nothing is listed and
			// the page carries no LUN entries.
			if (selectServer != null)
			{
				NSSStorageMain manager = selectServer.getManager();
				// A fresh connection has already supplied the server; otherwise the server the
				// select server already holds is used.
				if (server == null)
					server = selectServer.getServer();
				ArrayList parts = manager.buildServerMessage.listServerPartitions(nssSession, server, true);
				for (int i = 0; i < parts.size(); i++)
				{
					NSSSegment part = (NSSSegment)parts.get(i);
					if (part.getType() == NSS.NETWARE_ISCSI)
						luns.add(part);
				}
			}
		}
		catch (NSSClientException cEx)
		{
			// An error returns the message page instead of the LUN list, tagged with this page's
			// state so it shows on the same page.
			return Utils.displayMessage(nssSession, cEx.getErrorCode(), "error", state);
		}
		catch (NSSException nssEx)
		{
			return Utils.displayMessage(nssSession, nssEx.getErrorCode(), "error", state);
		}

		// The nesting is NSSMGMT, then the page state, then the server name, the selected LUN name
		// and one ISCSILIST element per LUN, in the order the server listed them.
		StringBuffer sb = new StringBuffer();
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), sb);
		XmlUtil.writeStartTag(state, sb);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSERVERNAME", xmlTagRes), nssSession.getServer(), sb);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSISCSILUNNAME", xmlTagRes), nssSession.getISCSILUNName(), sb);
		for (int i = 0; i < luns.size(); i++)
		{
			NSSSegment lun = (NSSSegment)luns.get(i);
			XmlUtil.writeStartTag(NSS.getXMLTag("TAG_ISCSILIST", xmlTagRes), sb);
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_OBJECTID"), lun.getSegmentDisplayID(), sb);
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), lun.getSegmentName(), sb);
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_DEVICENAME"), lun.getDeviceName(), sb);
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_STATUS"), lun.getStatus(), sb);
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SIZE"), lun.getSegmentSpace(), sb);
			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_ISCSILIST", xmlTagRes), sb);
		}
		XmlUtil.writeEndTag(state, sb);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), sb);
		return sb.toString();
	}

	/**
	 * With conn set, the server, source gadget and connect flag are taken from the request, as
	 * the other main pages do; the selected LUN is always taken from it.
	 */
	public void setMainPage(HttpServletRequest request, boolean conn)
	{
		if (conn)
		{
			nssSession.setServer(request);
			nssSession.setFromGadget(request);
			nssSession.setConnect(request);
		}
		nssSession.setISCSILUNName(request);
	}

	public void setUsedSize(HttpServletRequest request)
	{
		iscsiWizard.setUsedSize(request);
	}

	public void cleanup(HttpServletRequest request)
	{
		// The wizard's state is cleared first, then the session's iSCSI name.
		iscsiWizard.cleanup(request);
		nssSession.clearISCSIName();
	}
}
