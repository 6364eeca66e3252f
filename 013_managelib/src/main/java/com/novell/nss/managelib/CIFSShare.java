/*
 * Loads one CIFS share's properties when the object is constructed and keeps them. The constructor
 * fetches the properties element through the NSSStorageMain's CIFS builder and then reads the path
 * and comment texts from it at once. The getters return those stored strings without contacting
 * the server again.
 */
package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

public class CIFSShare {
		public NSSXMLElement sharePropsElement = null;
		
		private String sharePathname = null;
		private String description = null;

		
		/**
		 * Any fetch error propagates out of the constructor, so a constructed share always had its
		 * properties request succeed.
		 */
		public CIFSShare(NSSServer server, NSSStorageMain nss, String shareName, String context) throws NSSClientException, NSSException {
			try {
				sharePropsElement = nss.buildServerMessageCIFS.getShareProperties(server, shareName, context);
			} catch (NSSClientException e) {
				throw e;
			} catch (NSSException e) {
				throw e;
			}

			String queryString = ("TAG_PATHNAME");
			try {
				sharePathname = getValueStringFromXMLConfiguration(server, queryString, false);
			} catch (NSSException e) {
				throw e;
			}
			queryString = ("TAG_COMMENT");
			try {
				description = getValueStringFromXMLConfiguration(server, queryString, false);
			} catch (NSSException e) {
				throw e;
			}
		}

		public String getShareComment() {
			return description;
		}
		
		public String getSharePath() {
			return sharePathname;
		}
		
		
		/**
		 * Looks up the element for a tag key and returns its value attribute or its text,
		 * depending on useAttribute. It returns null when the properties or the element are
		 * missing. No request is sent here, despite the server parameter.
		 */
		public String getValueStringFromXMLConfiguration(NSSServer server,
				String queryString, boolean useAttribute) throws NSSException {
			if (sharePropsElement == null) {
				return null;
			}
			String tagName = NSS.getXMLTag(queryString);
			NSSXMLElement tempXMLElement = sharePropsElement.getTagElement(tagName);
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
