/*
 * Builds the XML for the CIFS share management pages: the frame set, the main page listing shares
 * with one share's details, share creation, deletion, and the properties views. Connection state
 * lives in NSSSession. buildMainPageXML connects only when the session's connect flag is "true",
 * and connectToServer stores the new SelectServer in the session only for a NetWare server. The
 * other builders read that stored SelectServer and return an error page when it is absent.
 * Failures from the server or manager are turned into error XML by Utils.displayError instead of
 * being thrown. Deletion and creation are delegated to a lazily created CIFSDelete and a
 * CIFSWizard, and properties to a fresh CIFSProperties on each call.
 */
package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.Breadcrumb;
import com.novell.nss.managelib.CIFSShare;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSSession;
import com.novell.nss.managelib.NSSStorageMain;
import com.novell.nss.managelib.SelectServer;
import com.novell.nss.managelib.Utils;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class CIFSMgmt {
	private NSSSession nssSession = null;
	/**
	 * Static and reassigned by each constructor, so all instances share the last loaded bundle.
	 */
	private static ResourceBundle xmlTagRes = null;
	private CIFSDelete cifsDelete = null;
	private CIFSWizard cifsWizard = null;
	/**
	 * Both breadcrumbs are built on the first createBreadcrumbs call and reused afterwards,
	 * keeping the gadget instance ID read at that time.
	 */
	private Breadcrumb m_bcNSSMgmt = null;
	private Breadcrumb m_bcCIFSMgmt = null;

	public CIFSMgmt(NSSSession session) {
		xmlTagRes = NSS.setUpGadgetResourceBundle();
		nssSession = session;
		cifsWizard = new CIFSWizard(session);
	}

	/**
	 * The frame set of the CIFS page: names the state that fills its content frame.
	 */
	public String buildFrameSetXML() {
		StringBuffer xmlBuffer = new StringBuffer();
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlBuffer);
		XmlUtil.writeTag("nextState", NSS.getXMLTag("TAG_CIFSMAINPAGECONTENT", xmlTagRes), xmlBuffer);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlBuffer);
		return xmlBuffer.toString();
	}

	/**
	 * Connects first if the session asks for it, then lists the server's shares and hands the
	 * result to buildMgmtXML. Any failure returns an error page instead of the share page.
	 */
	public String buildMainPageXML(HttpServletRequest request) {
		NSSStorageMain manager = null;
		NSSServer nss = null;
		ArrayList shareList = null;
		boolean noCIFSServer = false;

		String connect = nssSession.getConnect();
		SelectServer selectServer = nssSession.getSelectServer();

		if (connect != null && connect.equalsIgnoreCase("true")) {
			if (selectServer != null) {
				// Drops the manager held by the old selection before a new connection replaces it.
				selectServer.clearManager();
			}
			try {
				nss = connectToServer(request);
			} catch (NSSClientException e0) {
				int tmpErr = e0.getErrorCode();
				return Utils.displayError(nssSession, tmpErr,
						NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
						NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes));
			} catch (NSSException e1) {
				int tmpErr = e1.getErrorCode();
				// 30020 is the code connectToServer raises for a non-NetWare server; the stored
				// server and selection are dropped so later requests do not reuse them.
				if(tmpErr == 30020)
				{
					nssSession.clearSelectServer();
					nssSession.clearServer();
				}
				return Utils.displayError(nssSession, tmpErr,
						NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
						NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes));
			}
			// connectToServer stores its new SelectServer in the session; it is read back here.
			selectServer = nssSession.getSelectServer();
		}

		// The selection may come from this request's connect or from an earlier request. When it
		// is null, no listing is done and the page is built with no shares and no manager.
		if (selectServer != null) {
			String OSType = nssSession.getOSType();
			// The OS check is repeated here because a selection kept from an earlier request did
			// not pass through connectToServer in this request.
			if (OSType == null || !OSType.equalsIgnoreCase("NetWare")) {
				nssSession.clearSelectServer();
				nssSession.clearServer();
				return Utils.displayError(nssSession, 30020, "error",
						NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes));
			}

			manager = selectServer.getManager();
			try {
				// nss is already set only when this request connected; otherwise it comes from the
				// stored selection.
				if(nss == null)
					nss = selectServer.getServer();
				shareList = manager.buildServerMessageCIFS.listServerShares(
						nssSession, nss, nssSession.getServer());
			} catch (NSSClientException e0) {
				int tmpErr = e0.getErrorCode();
				// For these client error codes the stored server and selection are cleared, so the
				// next main page request must connect again.
				if (tmpErr == 30502 || tmpErr == 30501 || tmpErr == 30511 || tmpErr == 30511) 
				{
					nssSession.clearSelectServer();
					nssSession.clearServer();
				}
				return Utils.displayError(nssSession, tmpErr,
						NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
						NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes));
			} catch (NSSException e1) {
				int tmpErr = e1.getErrorCode();
				// This code does not abort the page: it is rendered with noCIFSServer true and
				// shareList still null.
				if (tmpErr == 30400) // CIFS not enabled.
					noCIFSServer = true;
				if (!noCIFSServer) {
					return Utils.displayError(nssSession, tmpErr,
							NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
							NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes));
				}
			}
		}

		ArrayList bcList = createBreadcrumbs(request);
		StringBuffer sb = new StringBuffer();
		sb.append(buildMgmtXML(request, manager, nss, bcList, shareList, noCIFSServer));
		return sb.toString();
	}

	/**
	 * Writes the outer tag, the breadcrumbs, the server name, the enabled marker, the sorted share
	 * names, and the selected share's details, in that order. It can return an error page instead
	 * when the details cannot be read.
	 */
	private String buildMgmtXML(HttpServletRequest request,
			NSSStorageMain manager, NSSServer nss, ArrayList bcList,
			ArrayList shareList, boolean noCIFSServer) {
		String server = nssSession.getServer();
		String shareName = nssSession.getShareName();

		StringBuffer sb = new StringBuffer();
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), sb);

		sb.append(Utils.buildBreadcrumbData(request, bcList, xmlTagRes));
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes), sb);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSERVERNAME", xmlTagRes),
				server, sb);

		// TAG_CIFSENABLED is written only when the listing did not report 30400.
		if (noCIFSServer == false) {
			XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_CIFSENABLED", xmlTagRes),
					NSS.getXMLTag("TAG_CHECKED", xmlTagRes), sb);
		}

		String[] tmpArray = sortShares(shareList);
		int numShares = 0;
		// numShares stays 0 when sortShares returns null. This also makes the fallback loop below
		// run zero times.
		if (tmpArray != null && tmpArray.length != -1)
			numShares = tmpArray.length;
		if (tmpArray != null && tmpArray.length > 0) {
			String nr = Integer.toString(numShares);
			XmlUtil.writeTag(NSS.getXMLTag("TAG_NSSLISTSELECT", xmlTagRes), nr, sb);
			for (int i = 0; i < tmpArray.length; i++) {
				String tmpStr = tmpArray[i];
				if(tmpStr != null)
				{
					XmlUtil.writeStartTag(NSS.getXMLTag("TAG_SHARELIST", xmlTagRes), sb);
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NAME"), tmpStr, sb);
					XmlUtil.writeEndTag(NSS.getXMLTag("TAG_SHARELIST", xmlTagRes), sb);
				}
			}
			// Without a stored share name, the first sorted name becomes the selection. For
			// example, a listing of ["data", "apps"] stores "apps".
			if (shareName == null || shareName.length() == 0) {
				shareName = tmpArray[0];
				nssSession.setShareName(shareName);
			}
		}
		String sharesXML = null;
		// A client exception aborts with an error page. An NSSException for the stored share
		// instead makes the loop try each listed share in sorted order, keeping the first that
		// succeeds as the new session share name.
		try {
			sharesXML = buildShareDetailsXML(manager, nss);// handle share details
		} catch (NSSClientException e1) {
			return Utils.displayError(nssSession, 
					e1.getErrorCode(),
					NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes), true);
		}
		catch (NSSException e) {
			for (int i = 0; i < numShares; i++) {
				shareName = tmpArray[i];
				nssSession.setShareName(shareName);
				try {
					sharesXML = buildShareDetailsXML(manager, nss);
					// if successful, break out, else continue
					break;
				} catch (NSSClientException e2) {
					return Utils.displayError(nssSession, 
							e2.getErrorCode(),
							NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
							NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes), true);
				} catch (NSSException e3) {
					// get next share
				}
			}
		}
		// An empty result (no share, manager or server, or every share failed) clears the share
		// name so the next page picks a default again.
		if (sharesXML == null || sharesXML.length() <= 0)
			nssSession.clearShareName();
		else
			sb.append(sharesXML);

		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes), sb);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), sb);
		return sb.toString();
	}

	/**
	 * Returns an empty string when no share name, manager or server is available. Otherwise it
	 * reads the share's path and comment and emits them with the share name.
	 */
	private String buildShareDetailsXML(NSSStorageMain manager, NSSServer nss) throws NSSClientException, NSSException {
		StringBuffer sb = new StringBuffer();
		CIFSShare cifsShare = null;
		String tmpStr = nssSession.getShareName();
		if (tmpStr == null || tmpStr.length() == 0 || manager == null
				|| nss == null) {
			return sb.toString();
		}
		
		try {
			cifsShare = new CIFSShare(nss, manager,
					nssSession.getServer(), tmpStr);
		} catch (NSSClientException e) {
			// just pass through
			throw e;
		} catch (NSSException excp) {
			// Every NSSException from the share lookup is replaced by code 30280, so the original
			// error code is not passed on.
			throw new NSSException(30280);
		}

		StringBuffer path = new StringBuffer();
		StringBuffer comment = new StringBuffer();

		if (cifsShare != null) {
			path.append(cifsShare.getSharePath());
			comment.append(cifsShare.getShareComment());
		}
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSHARENAME", xmlTagRes),
				tmpStr, sb);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_PATHNAME"), path.toString(), sb);
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_COMMENT"),
				comment.toString(), sb);
		return sb.toString();
	}

	public String buildCIFSWizardPropertiesPageXML(HttpServletRequest request) {
		return cifsWizard.wizardPropertiesXML(request);
	}

	/**
	 * The selection is obtained through SelectServer.getSelectServer using the request, and a null
	 * result gives error 30018. Any exception from the wizard becomes an error page.
	 */
	public String buildShareCreateXML(HttpServletRequest request) {
		SelectServer selectServer = SelectServer.getSelectServer(nssSession, request);
		if(selectServer == null)
			return Utils.displayError(nssSession, 30018,
					NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes), true);
		
		NSSStorageMain manager = selectServer.getManager();
		NSSServer nss = null;
		try {
			nss = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayError(nssSession, 
					e.getErrorCode(),
					NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes), true);
		} catch (NSSException e) {
			return Utils.displayError(nssSession, 
					e.getErrorCode(),
					NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes), true);
		}
		
		StringBuffer sb = new StringBuffer();
		
		try {
			sb.append(cifsWizard.performCreateShare(request, nss, manager));
		} catch (NSSClientException e) {
			return Utils.displayError(nssSession, 
					e.getErrorCode(),
					NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes), true);
		} catch (NSSException e) {
			return Utils.displayError(nssSession, 
					e.getErrorCode(),
					NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes), true);
		}
		return sb.toString();
	}

	/**
	 * Needs a stored selection. Share names already held in the session take precedence over the
	 * request's parameters.
	 */
	public String buildCIFSDeleteXML(HttpServletRequest request) {
		ArrayList shareList = null;

		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		NSSServer nss = null;
		if (selectServer == null) {
			return Utils.displayError(NSS.getString(nssSession, "noServerError"),
					NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes), true);
		}
		
		manager = selectServer.getManager();
		try {
			nss = selectServer.getServer();
		} catch (NSSClientException e) {
			return Utils.displayError(nssSession, e.getErrorCode(),
					NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes), true);
		} catch (NSSException e) {
			return Utils.displayError(nssSession, e.getErrorCode(),
					NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes), true);
		}

		// Created once and kept until cleanup, which also uses its presence to decide whether to
		// clear the selection.
		if (cifsDelete == null)
			cifsDelete = new CIFSDelete(nssSession);
		
		shareList = nssSession.getSelectedShares();
		if(shareList == null || shareList.size() == 0)
			shareList = cifsDelete.getSelectedShareList(request);
		return cifsDelete.deleteSelectedShares(request, nss, manager, shareList);
	}

	/**
	 * When conn is true, the server, gadget and connect values are copied from the request into
	 * the session, which sets up the connect step of buildMainPageXML. Exactly one "shares" value
	 * is stored directly as the share name; zero or several are left to
	 * nssSession.setShareName(request).
	 */
	public void setMainPage(HttpServletRequest request, boolean conn) {
		if(conn)
		{
			nssSession.setServer(request);
			nssSession.setFromGadget(request);
			nssSession.setConnect(request);
		}
		String [] strsList = request
		.getParameterValues("shares");
		if(strsList != null && strsList.length == 1)
		{
			nssSession.setShareName(strsList[0]);
		}
		else
			nssSession.setShareName(request);
	}

	public void setPropertyViewName(HttpServletRequest request) {
		CIFSProperties cifsProps = new CIFSProperties(nssSession);
		cifsProps.setViewName(request);
	}

	public void setCIFSWizardName(HttpServletRequest request) {
		cifsWizard.setCIFSWizardName(request);
	}

	public void setShareInfo(HttpServletRequest request) {
		cifsWizard.setShareInfo(request);
	}

	/**
	 * The session's selected shares are cleared only if a delete was set up during this object's
	 * life.
	 */
	public void cleanup(HttpServletRequest request) {
		if (cifsDelete != null) {
			nssSession.clearSelectedShares();
			cifsDelete = null;
		}
		cifsWizard.cleanup();
	}

	/**
	 * Always returns the two cached base crumbs. A third crumb is added only when NPState names
	 * the show-shares or CIFS properties state (compared case-insensitively), and it links back
	 * using the request's own NPAction and NPState.
	 */
	public ArrayList createBreadcrumbs(HttpServletRequest request) {
		ArrayList bcList = new ArrayList();
		Breadcrumb bc = null;
		String instanceID = nssSession.getGadgetInstanceID();
		String NPAction = request.getParameter("NPAction");
		String NPState = request.getParameter("NPState");

		if (m_bcNSSMgmt == null) {
			String bcStr = "NPAction=" + NSS.getXMLTag("TAG_NSSMAINPAGE", xmlTagRes)
					+ "&NPState=" + NSS.getXMLTag("TAG_NSSMAINPAGE", xmlTagRes);
			m_bcNSSMgmt = new Breadcrumb(NSS.getString(nssSession,
					"nssFileProtocols"), bcStr, instanceID);
		}

		bcList.add(m_bcNSSMgmt);

		if (m_bcCIFSMgmt == null) {
			String bcStr = "NPAction=" + NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes)
					+ "&NPState=" + NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes);
			m_bcCIFSMgmt = new Breadcrumb(NSS.getString(nssSession, "nssCIFS"),
					bcStr, instanceID);
		}
		bcList.add(m_bcCIFSMgmt);

		if (NPState != null && !NPState.equalsIgnoreCase(NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes))) {
			if (NPState.equalsIgnoreCase(NSS.getXMLTag("TAG_SHOWSHARES", xmlTagRes))) {
				String bcStr = "NPAction=" + NPAction + "&NPState=" + NPState;
				bc = new Breadcrumb(
						NSS.getString(nssSession, "nssShowSegments"), bcStr,
						instanceID);
				bcList.add(bc);
			} else if (NPState.equalsIgnoreCase(NSS.getXMLTag("TAG_CIFSPROPERTIES", xmlTagRes))) {
				String bcStr = "NPAction=" + NPAction + "&NPState=" + NPState;
				bc = new Breadcrumb(
						NSS.getString(nssSession, "nssCIFSProperties"),
						bcStr, instanceID);
				bcList.add(bc);
			}
		}
		return bcList;
	}

	/**
	 * The connect flag and stored selection are cleared before connecting, so a failed connect
	 * leaves no selection behind. The new selection is stored only after the OS type read from the
	 * session is NetWare.
	 */
	private NSSServer connectToServer(HttpServletRequest request) throws NSSClientException, NSSException {
		NSSServer nss = null;
		SelectServer selectServer = new SelectServer(nssSession);
		nssSession.clearConnect();
		nssSession.clearSelectServer();
		try {
			nss = selectServer.connectToServer(request, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes));
		} catch (NSSClientException e) {
			// just pass through
			throw e;
		} catch (NSSException excp) {
			// just pass through
			throw excp;
		}
		String OSType = nssSession.getOSType();
		if (OSType != null && OSType.equalsIgnoreCase("NetWare")) {
			nssSession.setSelectServer(selectServer);
			return nss;
		} else {
			throw new NSSException(30020); // 30020 not supported
		}
	}

	/**
	 * The retry flag is passed unchanged to CIFSProperties. Error pages here return to the
	 * properties state, unlike the main page builders.
	 */
	public String buildSetCIFSPropertiesXML(HttpServletRequest request, boolean retry) {
		SelectServer selectServer = nssSession.getSelectServer();
		if (selectServer == null) {
			return Utils.displayError(NSS.getString(nssSession, "noServerError"),
					NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_CIFSPROPERTIES", xmlTagRes), true);
		}
		NSSStorageMain manager = selectServer.getManager();
		NSSServer nss = null;
		try {
			nss = selectServer.getServer();
		} catch (NSSClientException e0) {
			return Utils.displayError(nssSession, e0.getErrorCode(),
					NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_CIFSPROPERTIES", xmlTagRes));
		} catch (NSSException e1) {
			return Utils.displayError(nssSession, e1.getErrorCode(),
					NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_CIFSPROPERTIES", xmlTagRes));
		}

		StringBuffer sb = new StringBuffer();
		CIFSProperties cifsP = new CIFSProperties(nssSession);
		sb.append(cifsP.buildSetPropertiesXML(request, manager, nss, retry));
		return sb.toString();
	}
	
	/**
	 * The breadcrumbs built here include the properties crumb when NPState names that state.
	 */
	public String buildCIFSPropertiesXML(HttpServletRequest request) {
		SelectServer selectServer = nssSession.getSelectServer();
		if (selectServer == null) {
			return Utils.displayError(NSS.getString(nssSession, "noServerError"),
					NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes), true);
		}
		NSSStorageMain manager = selectServer.getManager();
		NSSServer nss = null;
		try {
			nss = selectServer.getServer();
		} catch (NSSClientException e0) {
			return Utils.displayError(nssSession, e0.getErrorCode(),
					NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes));
		} catch (NSSException e1) {
			return Utils.displayError(nssSession, e1.getErrorCode(),
					NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
					NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes));
		}

		StringBuffer sb = new StringBuffer();
		CIFSProperties cifsP = new CIFSProperties(nssSession);
		sb.append(cifsP.buildPropertiesXML(request, manager, nss, createBreadcrumbs(request)));
		return sb.toString();
	}
	
	/**
	 * Returns null for a null or empty list. Otherwise it returns an array sorted by
	 * case-sensitive String.compareTo, so "Zeta" sorts before "apps". If the sort throws
	 * ClassCastException, the array keeps the list's order.
	 */
	private String[] sortShares(ArrayList aList) {
		String tmpArray[] = null;
		if (aList == null || aList.size() <= 0)
			return null;

		tmpArray = (String[]) aList.toArray(new String[0]);
		try {
			Arrays.sort(tmpArray, new NameComparator());
		} catch (ClassCastException e) {
			// treat as unsorted
		}
		return tmpArray;
	}

	/**
	 * Reduces compareTo's result to -1, 0 or 1. For example, "apps" against "data" gives a
	 * negative difference and returns -1.
	 */
	class NameComparator implements Comparator {
		public int compare(Object obj1, Object obj2) {
			int retVal = 0;
			int comp = 0;
			comp = ((String) obj1).compareTo((String) obj2);
			if (comp < 0)
				retVal = -1;
			else if (comp > 0)
				retVal = 1;
			else
				retVal = 0;
			return retVal;
		}

		public boolean equals(Object obj0) {
			return obj0.equals(this);
		}
	}
}
