/*
 * Resolves an NDS server object name to the host or IP address used to reach that server. The
 * single static method gets the NDS namespace plugin from the broker, looks up the named server,
 * checks that it is a server or cluster object, and then scans its Network Address values for the
 * first TCP entry. Each failed step throws its own NSSClientException code with the generic client
 * type.
 */
package com.novell.nss.pluginClient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;

import java.util.Enumeration;

public class NSSClient
{
	public static String getServerIPAddress(
							AuthenticationBroker broker, 
							String serverName )  throws NSSClientException
	{
		                

		// Checks run in this order, so a null broker is reported before a bad name, and an empty
		// name fails just as null does.
		if (broker == null) {
			throw new NSSClientException(NSSClientException.ERR_MISSING_PLUGIN_BROKER);
		}

		if ((serverName == null) || (serverName.length() < 1)) {
			throw new NSSClientException(NSSClientException.ERR_BAD_SERVER_NAME);
		}
		
		// Get a handle to the NDS plugin

		NDSNamespace ns;
		ObjectType objType;
		String ipAddress = null;
		ObjectEntry oe;
		// The plugin entry supplies the namespace and is also the context passed to the server
		// lookup below.
		ObjectEntry plugin = (ObjectEntry)broker.getAPIObject(
							"NDSNamespace" );

		if (plugin == null) {
			throw new NSSClientException( NSSClientException.ERR_INVALID_NAMESPACE_OBJECT);
		}

		ns = (NDSNamespace)(plugin.getNamespace());

		if ( ns == null) {
			throw new NSSClientException( NSSClientException.ERR_INVALID_PLUGIN_NAMESPACE);
		}

		// get a handle to the server object

		oe = null;
                try
                {
                        oe = ns.getObjectEntry( plugin, serverName);
                }
                catch( SPIException spix )
                {
			throw new NSSClientException( NSSClientException.ERR_INVALID_SERVER_OBJECT);
                }
                objType = oe.getObjectType();

		// make sure the object type is an ncp server 
		if (( !DirUtils.isOfType(objType, "NCP Server", true)) && ( !DirUtils.isOfType(objType,"NCS:NetWare Cluster", true))) {
			throw new NSSClientException( NSSClientException.ERR_INVALID_OBJECT_TYPE);
		}
		  
		try
		{
       	                

                	ObjectAttribute oeAttr =ns.getAttribute(oe,"Network Address");

			if (oeAttr != null)
			{
				String addressString;

				Enumeration e = oeAttr.getValueComponents();

				// Values are scanned in enumeration order, and the loop stops at the first TCP
				// entry, so later TCP addresses are ignored.
				while(e.hasMoreElements())
				{
					ValueList value = (ValueList)e.nextElement();
					NetAddressFacade nafacade = (NetAddressFacade)value.createFacade();

					addressString = nafacade.getAddressString();

					if ( (addressString != null) && 
						(addressString.indexOf("TCP:") >= 0) &&
						(addressString.startsWith("TCP:")) ) {

						// Keeps the text between the prefix and the last colon. For "TCP:abc:9",
						// indx is 3 and rindx is 7, giving "abc". For "TCP:abc", both are 3, so
						// rindx becomes the length 7 and the result is again "abc".
						int indx = addressString.indexOf(":");
						int rindx = addressString.lastIndexOf(":");

						// just the host name or ip address of the server
						if ( indx == rindx ) {
							rindx = addressString.length();
						}

						ipAddress = addressString.substring("TCP:".length(), rindx).trim();
						D.log("NSSClient.getServerIPAddress() -  IP Address = " + ipAddress);
						break;
					}
					else {
						ipAddress = null;
					}
				}
			}
		}
		catch(SPIException spix)
		{
			D.log("*** NSSClient.getServerIPAddress() - caught SPIException");
			throw new NSSClientException( NSSClientException.ERR_MISSING_IPADDRESS);
		}

		// Still null when the attribute is absent, has no values or holds no TCP entry.
		if (ipAddress == null) {
			D.log("*** NSSClient.getServerIPAddress() - ipAddress is null");
			throw new NSSClientException( NSSClientException.ERR_MISSING_IPADDRESS);
		}

		return ipAddress;
	}
}
