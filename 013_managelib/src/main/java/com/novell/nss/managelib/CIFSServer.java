/*
 * Caches the CIFS server configuration element and answers queries from it. The first query while
 * the cache is null fetches the element through the NSSStorageMain's CIFS message builder. Later
 * queries reuse it until clearCIFSProperties drops the cache, after which the next query fetches
 * again.
 */
package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

public class CIFSServer  {
		public NSSXMLElement serverConfigElement = null;

		public CIFSServer() {
			serverConfigElement = null;
		}

		/**
		 * Only clears the cache; nothing is fetched until the next query.
		 */
		public void clearCIFSProperties(NSSServer server) {
			serverConfigElement = null;
		}

		public void getServerConfiguration(NSSServer server, NSSStorageMain nss, String filter)
		throws NSSClientException, NSSException {
			if (serverConfigElement == null) {
				try {
					serverConfigElement = nss.buildServerMessageCIFS.getServerConfiguration(server, filter);
				} catch (NSSClientException e) {
					throw e;
				} catch (NSSException e) {
					throw e;
				}
			}
		}

		/**
		 * Reports a setting as enabled only by whether its element is present in the cached
		 * configuration; the element's value is not read. If nothing could be fetched, it returns
		 * false.
		 */
		public boolean getEnabledAttr(NSSServer server, NSSStorageMain nss,
				String filter, String queryString) throws NSSClientException, NSSException {
			if (serverConfigElement == null) {
				try {
					getServerConfiguration(server, nss, filter);
					if (serverConfigElement == null)
						return false;
				} catch (NSSClientException e) {
					throw e;
				} catch (NSSException e) {
					throw e;
				}
			}
			// queryString is a tag key that NSS.getXMLTag resolves to the actual element name.
			String tagName = NSS.getXMLTag(queryString);
			if (serverConfigElement.getTagElement(tagName) == null)
				return false;
			return true;
		}

		/**
		 * Returns a setting's value: the value attribute when useAttribute is true, otherwise the
		 * element's text. It returns null when the configuration or the element is missing.
		 */
		public String getValueStringFromXMLConfiguration(NSSServer server,
				NSSStorageMain nss, String filter, String queryString,
				boolean useAttribute) throws NSSClientException, NSSException {

			if (serverConfigElement == null) {
				try {
					getServerConfiguration(server, nss, filter);
					if (serverConfigElement == null)
						return (null);
				} catch (NSSClientException e) {
					throw e;
				} catch (NSSException e) {
					throw e;
				}
			}
			String tagName = NSS.getXMLTag(queryString);
			NSSXMLElement tempXMLElement = serverConfigElement.getTagElement(tagName);
			if (tempXMLElement == null)
				return null;
			String retString = null;
			if (useAttribute)
				retString = tempXMLElement.getTagAttribute(NSS.getXMLTag("TAG_VALUE"));
			else
				retString = tempXMLElement.getTagValue();
			return retString;
		}


	}
