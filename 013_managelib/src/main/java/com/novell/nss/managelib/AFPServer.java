package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

/**
 * AFP Server is a helper class used to manage the AFP Server.
 * 
 */
public class AFPServer {

	/**
	 * Cached server configuration; null means not fetched yet or cleared. While it is non-null,
	 * getServerConfiguration reuses it instead of asking the server again.
	 */
	public NSSXMLElement serverConfigElement = null;

	/**
	 * AFPServer class Default Constructor
	 */
	public AFPServer() {
		serverConfigElement = null;
	}
	
	/**
	 * Clear AFP server properties.  After this call the cached server configuration is discarded.
	 * <p>
	 * @param   server  The {@link NSSServer} 
	 */
	
	public void clearAFPProperties(NSSServer server) {
		// Resetting to null forces the next read to fetch the configuration from the server again.
		serverConfigElement = null;
	}

	/**
	 * 
	 * Get the XML configuration info from the server message object, 
	 * if it is null only.
	 * @param	server
	 * @param	storageMain
	 * @throws NSSClientException
	 * @throws NSSException
	 */
	public void getServerConfiguration(NSSServer server, 
										NSSStorageMain storageMain) throws NSSClientException, NSSException {

		// already have it
		if ( serverConfigElement != null ) return;
		
		try {
			// The fetch may return null, so callers must check the cache again after this method
			// returns.
			serverConfigElement = storageMain.buildServerMessageAFP.getServerConfiguration(server);
						
		} catch (NSSClientException clientException) {
			throw clientException;
		} catch (NSSException nssException) {
			throw nssException;
		}
	}
	
	/**
	 * Checks whether an attribute is present in the configuration
	 * @param	server
	 * @param	storageMain
	 * @param	attribute
	 * @return  true if the attribute is present, false if it is not found
	 * @throws NSSClientException
	 * @throws NSSException
	 */
	public boolean getEnabledAttr(NSSServer server, 
									NSSStorageMain storageMain, 
									String attribute) throws NSSClientException, NSSException {

		// check if Server configuration is available
		if ( serverConfigElement == null ) {
			try {
				getServerConfiguration(server,storageMain);
				// The fetch can still leave the cache empty; report the attribute as absent rather
				// than dereferencing null below.
				if ( serverConfigElement == null ) 
					return false;
			} catch (NSSClientException clientException) {
				throw clientException;
			} catch (NSSException nssException) {
				throw nssException;
			}
		}
		
		// check if attribute is present
		String xmlAttribute = NSS.getXMLTag(attribute);				
		NSSXMLElement attributeElement = serverConfigElement.getTagElement(xmlAttribute);
		if ( attributeElement == null )
			return false;
		return true;
	}
	
	/**
	 * Gets the value of an attribute from the configuration as string.
	 * Value is get from XML tag value or attribute
	 * @param	server
	 * @param	storageMain
	 * @param	attribute
	 * @param	fromXMLAttribute
	 * @return  String value
	 * @throws NSSClientException
	 * @throws NSSException
	 */
	public String getValueStringFromXMLConfiguration(NSSServer server, 
								NSSStorageMain storageMain, 
								String attribute,
								boolean fromXMLAttribute) throws NSSClientException, NSSException {

		// check if Server configuration is available
		if ( serverConfigElement == null ) {
			try {
				getServerConfiguration(server,storageMain);
				// An empty cache after the fetch means no value can be read, so return null rather
				// than throwing.
				if ( serverConfigElement == null ) 
					return null;
			} catch (NSSClientException clientException) {
				throw clientException;
			} catch (NSSException nssException) {
				throw nssException;
			}
		}
		
		// get XML tag value
		// check if attribute is present
		String xmlAttribute = NSS.getXMLTag(attribute);				
		NSSXMLElement attributeElement = serverConfigElement.getTagElement(xmlAttribute);
		if ( attributeElement == null )
			return null;
		
		// True reads the TAG_VALUE attribute of the element; false reads the element's own text
		// content.
		if ( fromXMLAttribute ) {
			// get Value from attribute
			String valueXML = NSS.getXMLTag("TAG_VALUE");				
			return attributeElement.getTagAttribute(valueXML);
		} else {
			// get Value from TAG value
			return attributeElement.getTagValue();				
		}
	}
}
