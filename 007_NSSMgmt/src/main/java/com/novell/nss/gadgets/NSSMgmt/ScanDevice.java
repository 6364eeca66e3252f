package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.Breadcrumb;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSException;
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
 * Drives the Scan Devices pages. Only NetWare servers are accepted, and any other OS type removes
 * the server selection from the session.
 */
public class ScanDevice 
{
	private NSSSession nssSession;
	private static ResourceBundle xmlTagRes;
	private Breadcrumb m_bcNSSMgmt = null;
	private Breadcrumb m_bcScanDevice = null;

	public ScanDevice(NSSSession session)
	{
		xmlTagRes = NSS.setUpGadgetResourceBundle();
		nssSession = session;
	}

	public String buildScanDeviceMainPageXML(HttpServletRequest request)
	{	
		NSSServer server = null;
		
		String connect = nssSession.getConnect();
		SelectServer selectServer = nssSession.getSelectServer();		
				
		// The connect flag comes from setScanDeviceMainPage. connectToServer clears it, so a
		// connection is made only once per entry.
		if ( (connect != null) && connect.equalsIgnoreCase("true") )
		{	
			if (selectServer != null)
			{
				selectServer.clearManager();
			}
			try
			{	//  server not in session, must connect to server to get session data later				
				server = connectToServer(request);	
			}
			
			catch (NSSClientException cEx)
			{
				int errnum = cEx.getErrorCode();
				return Utils.displayMessage(nssSession, errnum, "error", NSS.getXMLTag("TAG_SCANDEVICEMAINPAGE", xmlTagRes)); 
			}
			catch (NSSException nssEx)
			{
				int errnum = nssEx.getErrorCode();
				// On 30020 the server choice is dropped, so the next entry starts without it.
				if ( errnum == 30020 )
				{	//  need to reset in case the same created in previous calls
					nssSession.clearSelectServer();
					nssSession.clearServer();
				}
				
				return Utils.displayMessage(nssSession, errnum, "error", NSS.getXMLTag("TAG_SCANDEVICEMAINPAGE", xmlTagRes)); 
			}	
			
			// After a successful connect the new SelectServer is in the session. It is fetched
			// here only when none was held before.
			if (selectServer == null)
			{
				//  if connect sucessful it gets set, if it fails the error is properly displayed
				// and conditions reset
				selectServer = nssSession.getSelectServer();		
			}				
		}
		//  even if we successfully connected, if we fail now on Netware we need to reset all conditions

		String serverName = nssSession.getServer();			
		// With no SelectServer at all, the page is built without the OS check, and serverName may
		// be null.
		if (selectServer != null)
		{
			// make sure managing a Netware server
			String osType = nssSession.getOSType();
			
			// A null OS type counts as not NetWare and is reported with the same code 30020 that
			// connectToServer throws.
			if (osType == null || ! osType.equalsIgnoreCase("NetWare"))
			{	//  need to reset in case the same created in previous calls
				nssSession.clearSelectServer();
				nssSession.clearServer();
				return Utils.displayMessage(nssSession, 30020, "error", NSS.getXMLTag("TAG_SCANDEVICEMAINPAGE", xmlTagRes));
			}
			else
			{
				// The returned server is not used. The call only turns a failure into an error
				// page.
				if (server == null)
				{
					try
					{	//  only must look for server if we did not connect above when we got selectServer
						//  otherwise the server from new Connect may not match.
						selectServer.getServer();			
					}				
					catch (NSSClientException cEx)
					{
						int errnum = cEx.getErrorCode();
						return Utils.displayMessage(nssSession, errnum, "error", NSS.getXMLTag("TAG_SCANDEVICEMAINPAGE", xmlTagRes)); 
					}
					catch (NSSException nssEx)
					{
						int errnum = nssEx.getErrorCode();
						return Utils.displayMessage(nssSession, errnum, "error", NSS.getXMLTag("TAG_SCANDEVICEMAINPAGE", xmlTagRes)); 
					}		
				}
			}				
		}
			
		StringBuffer outBuf = new StringBuffer();
		
		// Breadcrumbs are stored in the session before the page XML is written.
		createBreadcrumbs(request);
		
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), outBuf);
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_SCANDEVICEMAINPAGE", xmlTagRes), outBuf);
	
		XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSERVERNAME", xmlTagRes), serverName, outBuf);
		 
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_SCANDEVICEMAINPAGE", xmlTagRes), outBuf);
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), outBuf);
		return outBuf.toString();	
	}
	
	public String buildScanDevicesXML(HttpServletRequest request)
	{
		SelectServer selectServer = nssSession.getSelectServer();
		NSSStorageMain manager = null;
		NSSServer server;
		
		if (selectServer == null)
		{	//  selectServer has been removed from the session by one of the "Clear" calls
			return Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_SCANDEVICEMAINPAGE", xmlTagRes), true);		
		}	
		
		manager = selectServer.getManager();
				
		StringBuffer outBuf = new StringBuffer();
		
		try
		{
			server = selectServer.getServer();
			
			manager.buildServerMessage.scanDevice(server);
		}
		catch (NSSClientException cEx)
		{
			int errnum = cEx.getErrorCode();
			
			// Only these client codes drop the server selection. Other codes leave it in place.
			if ( errnum == 30502 || errnum == 30501 || errnum == 30511 || errnum == 30511 )
			{	//  clear server selection in case it was carried over
				// from another server
				nssSession.clearSelectServer();
				nssSession.clearServer();
			}			

			return Utils.displayMessage(nssSession, errnum, "error", NSS.getXMLTag("TAG_SCANDEVICEMAINPAGE", xmlTagRes), true);			
		}
		catch (NSSException nssEx)
		{
			int errnum = nssEx.getErrorCode();
			return Utils.displayMessage(nssSession, errnum, "error", NSS.getXMLTag("TAG_SCANDEVICEMAINPAGE", xmlTagRes), true);			
		}
	
		// go to main page
		outBuf.append(Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_NSSMAINPAGE", xmlTagRes)));
		return outBuf.toString();
	}
	
	public void createBreadcrumbs(HttpServletRequest request)
	{
		ArrayList breadcrumbs = new ArrayList();
		request.getParameter("nextState");
		
		String gadgetInstanceID = nssSession.getGadgetInstanceID();
		
		// Breadcrumbs are built once per ScanDevice instance and reused, so the gadgetInstanceID
		// from the first call is kept.
		if (m_bcNSSMgmt == null)
		{
			m_bcNSSMgmt = new Breadcrumb(NSS.getString(nssSession, "nssManagement"), 
						     new StringBuffer().append("&nextState=").append(NSS.getXMLTag("TAG_NSSMAINPAGE", xmlTagRes)).toString(), gadgetInstanceID); 
		}
		
		breadcrumbs.add(m_bcNSSMgmt);
		
		if (m_bcScanDevice == null)
		{
			m_bcScanDevice = new Breadcrumb(NSS.getString(nssSession, "nssScanDevices"), 
							new StringBuffer().append("&nextState=").append(NSS.getXMLTag("TAG_SCANDEVICEMAINPAGE", xmlTagRes)).toString(), gadgetInstanceID);
		}
		
		breadcrumbs.add(m_bcScanDevice);
	
		nssSession.setBreadcrumbs(breadcrumbs);	
	}	
	
	private NSSServer connectToServer(HttpServletRequest request) throws NSSClientException, NSSException
	{
		SelectServer selectServer = null;		
		NSSServer server = null;
		
		selectServer = new SelectServer(nssSession);
		
		// Cleared before connecting, so a failed connect is not retried when the next page loads.
		nssSession.clearConnect();															//  remove so we only check once when the next menu comes up
		nssSession.clearSelectServer();													//  only single instance in session at one time, removing here
		
		try
		{												
			server = selectServer.connectToServer(request, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_SCANDEVICEMAINPAGE", xmlTagRes));
		}
		catch (NSSClientException cEx)
		{
			throw cEx;
		}
		catch (NSSException nssEx)
		{
			throw nssEx;
		}
		
		String osType = nssSession.getOSType();			
		// The OS type is read from the session after connecting. The new SelectServer is stored
		// only for NetWare; otherwise 30020 is thrown.
		if (osType == null || ! osType.equalsIgnoreCase("NetWare"))
		{				
			throw new NSSException(30020);				
		}
		else
		{				
			nssSession.setSelectServer(selectServer);		// put in session so we can get it when needed. only one manager at a time
			return server;
		}
	}
	
	public void setScanDeviceMainPage(HttpServletRequest request, boolean fromMainPage)
	{
		if (fromMainPage)
		{	//  store the entry conditions from the request in the session
			// Entry conditions are copied from the request only when coming from the main page.
			// Otherwise the session keeps earlier values.
			nssSession.setServer(request);
			nssSession.setFromGadget(request);
			nssSession.setConnect(request);
		}
	}
}
