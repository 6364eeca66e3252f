/*
 * Builds the XML for the properties page of the pool whose name is stored in the session.
 * buildPropertiesXML first checks the session, manager, server and pool name, and on the first one
 * missing it returns an error message XML. Otherwise it fetches the pool's properties from the
 * server, saves them in the session, and writes the OS, the names and the usage figures, plus the
 * mount point on Linux. cleanup clears the pool name and properties held in the session, so
 * buildPropertiesXML then reports noPoolError until a new pool name is stored.
 */
package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSPoolProperties;
import com.novell.nss.managelib.NSSSession;
import com.novell.nss.managelib.NSSStorageMain;
import com.novell.nss.managelib.Utils;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class PropertiesOnPool 
{
	private NSSSession nssSession;
	/**
	 * Static, yet every constructor assigns it again, so all instances share the bundle loaded
	 * most recently.
	 */
	private static ResourceBundle xmlTagRes;
	private NSS nss;

	public PropertiesOnPool(NSSSession session)
	{
		nssSession = session;
		xmlTagRes = NSS.setUpGadgetResourceBundle();
		nss = new NSS(nssSession);
	}

	/**
	 * Build properties info
	 * 
	 * @param request - HttpServletRequest
	 * @param main - NSSStorageMain
	 * @param server - NSSServer needed to connect to server
	 * @return String containing properties information for Properties on pool page
	 */
	public String buildPropertiesXML(HttpServletRequest request, NSSStorageMain main, NSSServer server)
	{			
		StringBuffer outBuf = new StringBuffer();
		NSSPoolProperties poolProperties = null;
		String poolName = null;

		// check if session is valid
		if (nssSession == null)
		{
			// Each guard returns only the message XML, with no TAG_NSSMGMT wrapper around it.
			outBuf.append(Utils.displayMessage("error", NSS.getString(nssSession, "noNSSSessionError"), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)));
			return outBuf.toString();
		}
	
		// check if manager is valid
		if (main == null)
		{
			outBuf.append(Utils.displayMessage("error", NSS.getString(nssSession, "noManagerError"), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)));
			return outBuf.toString();
		}
	
		// check if server is valid
		if (server == null)
		{
			outBuf.append(Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes)));
			return outBuf.toString();
		}
	
		// get pool name from session
		poolName = nssSession.getPoolName();
		// A null name and an empty name are both treated as no pool selected.
		if (poolName == null || poolName.length() == 0)
		{
			outBuf.append(Utils.displayMessage("error", NSS.getString(nssSession, "noPoolError"), NSS.getXMLTag("TAG_POOLMAINPAGE",  xmlTagRes)));
			return outBuf.toString();
		}
	
		// Both start tags are closed only on the normal path; the error returns in the catch
		// blocks discard outBuf, so partly built XML is never returned.
		XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), outBuf);
	
			XmlUtil.writeStartTag(NSS.getXMLTag("TAG_PROPERTIESONPOOL", xmlTagRes), outBuf);
	
				String osType = nssSession.getOSType();
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSOS", xmlTagRes), osType, outBuf);
				XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSPOOLNAME", xmlTagRes), poolName, outBuf);
	
				poolProperties = null;
	
				try
				{
					// Called without an attribute selector, unlike the TAG_ATTRIBUTES and
					// TAG_VOLUMES calls in PoolDelete, so the full property set is requested.
					poolProperties = main.buildServerMessage.getPoolProperties(nssSession, server, poolName);
	
					// save poolProperties in session
					nssSession.setPoolProperties(poolProperties);
	
					// Some tags use the one-argument getXMLTag and others pass xmlTagRes; keep
					// each tag with the lookup it already uses.
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_POOLNAME"), poolProperties.getPoolName(), outBuf);
	
					// write start of pool usage
					XmlUtil.writeStartTag(NSS.getXMLTag("TAG_POOLUSAGE", xmlTagRes), outBuf);
	
					// available size displays diff on netware vs linux	- use xml tag matching gadget binding
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_AVAILABLESIZE", xmlTagRes), poolProperties.getAvailableSpace(), outBuf);
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_FREESIZE"), poolProperties.getFreeSpace(), outBuf);
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_PURGEABLESIZE", xmlTagRes), poolProperties.getPurgeSpace(), outBuf);
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_POOLSIZE"), poolProperties.getTotalSpace(), outBuf);
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_USEDSIZE"), poolProperties.getUsedSpace(), outBuf);
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_BOOKEDSIZE", xmlTagRes), poolProperties.getBookedSpace(server, main), outBuf);
	
					// For unlimited pools, one empty marker element is chosen: any nonzero
					// overbooked size, e.g. 5, gives the overbooked message, and 0 gives the
					// booked message.
					if (poolProperties.getUnlimitedFlag())
					{
						if (poolProperties.getOverbookedSize(server, main) != 0)
						{
							XmlUtil.writeStartTag(NSS.getXMLTag("TAG_UNLIMITEDOVERBOOKEDMSG", xmlTagRes), outBuf);
							XmlUtil.writeEndTag(NSS.getXMLTag("TAG_UNLIMITEDOVERBOOKEDMSG", xmlTagRes), outBuf);
						}
						else
						{
							XmlUtil.writeStartTag(NSS.getXMLTag("TAG_UNLIMITEDBOOKEDMSG", xmlTagRes), outBuf);
							XmlUtil.writeEndTag(NSS.getXMLTag("TAG_UNLIMITEDBOOKEDMSG", xmlTagRes), outBuf);
						}
					}
	
					// write usage data in bytes
					XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_FREEBYTES"), Long.toString(poolProperties.getFreeSize()), outBuf);
	
					// only write sizes greater than 0
					if (poolProperties.getPurgeSize() > 0)
						XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_PURGEABLEBYTES", xmlTagRes), Long.toString(poolProperties.getPurgeSize()), outBuf);
	
					// Purgeable and used bytes are written only when above zero, while free bytes
					// are always written.
					if (poolProperties.getUsedSize() > 0)
						XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_USEDBYTES", xmlTagRes), Long.toString(poolProperties.getUsedSize()), outBuf);
	
					// The overbooked bytes element appears only for a positive size, so a size of
					// 0 leaves it out even though the unlimited check above wrote the booked
					// marker.
					if (poolProperties.getOverbookedSize(server, main) > 0)
						XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_OVERBOOKEDBYTES", xmlTagRes), Long.toString(poolProperties.getOverbookedSize(server, main)), outBuf);
	
					// write end of pool usage
					XmlUtil.writeEndTag(NSS.getXMLTag("TAG_POOLUSAGE", xmlTagRes), outBuf);
				}
				catch (NSSClientException cEx)
				{
					int errnum = cEx.getErrorCode();
					String errorStr = Utils.getErrorString(nssSession, errnum);
					// The message is filled with the pool name and the text looked up for the
					// error code.
					return Utils.displayMessage("error", MessageFormat.format(NSS.getString(nssSession, "poolGetPropertyError"), poolName, errorStr), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
				}
				catch (NSSException nssEx)
				{
					int errnum = nssEx.getErrorCode();
					String errorStr = Utils.getErrorString(nssSession, errnum);
					return Utils.displayMessage("error", MessageFormat.format(NSS.getString(nssSession, "poolGetPropertyError"), poolName, errorStr), NSS.getXMLTag("TAG_POOLMAINPAGE", xmlTagRes));
				}
	
				// if Linux then we also want mount point
				if (osType.equalsIgnoreCase("Linux"))
				{
					// The mount point is written after TAG_POOLUSAGE has closed, inside
					// TAG_PROPERTIESONPOOL, and only when it is non-null and non-empty.
					String mountPoint1 = poolProperties.getMountPoint();
					if (mountPoint1 != null)
					{
						if (mountPoint1.length() > 0)
							XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_MOUNTPOINT"), mountPoint1, outBuf);
					}
				}
	
			XmlUtil.writeEndTag(NSS.getXMLTag("TAG_PROPERTIESONPOOL", xmlTagRes), outBuf);
	
		XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), outBuf);
	
		return outBuf.toString();
	}
	
	/*
	 * Remove the pool name and pool properties from the NSSSession object.
	 */
	public void cleanup()
	{
		// Clears the two session values that buildPropertiesXML reads and sets.
		nssSession.clearPoolName();
		nssSession.clearPoolProperties();
	}
}
