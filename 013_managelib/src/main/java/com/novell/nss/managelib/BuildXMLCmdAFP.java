/*
 * Builds AFP server-configuration requests and sends them on the manage command file through the
 * XMLWriteThenRead inherited from BuildNSSManageCmd. Each reply is validated twice: first the AFP
 * element, then the operation element nested inside it, so that a non-zero status at either level
 * becomes an NSSException. The get operation returns the inner configuration element to the
 * caller.
 */
package com.novell.nss.managelib;

import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

public class BuildXMLCmdAFP extends BuildNSSManageCmd{

		/**
		 * Appends a self-closing element whose enabled attribute is "yes" when flag is true and
		 * "no" otherwise.
		 */
		private void addAttrEnabledTag(StringBuffer xmlCmd, String tagOption, boolean flag) {
			String enabled;
			if (flag)
				enabled = new String("yes");
			else
				enabled = new String("no");
			xmlCmd.append("<"
					+ tagOption
					+ " "
					+ NSS.getXMLTag("ATR_ENABLED")
					+ "=\""
					+ enabled
					+ "\"/>");
		}
		
		/**
		 * Sends an empty get-configuration request and returns the validated inner configuration
		 * element, whose children hold the AFP settings.
		 */
		public NSSXMLElement getServerConfiguration(NSSServer server)
		throws NSSClientException, NSSException {
			StringBuffer localNSSStringBuff = new StringBuffer("<"
					+ NSS.getXMLTag("TAG_NSSREQUEST") + ">" + "<"
					+ NSS.getXMLTag("TAG_AFP") + "><"
					+ NSS.getXMLTag("TAG_GETSERVERCONFIGURATION") + "/>");
			
			localNSSStringBuff.append("</"
									+ NSS.getXMLTag("TAG_AFP") + ">" + "</"
									+ NSS.getXMLTag("TAG_NSSREQUEST") + ">");
			NSSXMLElement xmlReply;
			try {
				xmlReply =  XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD,localNSSStringBuff.toString());
			} catch (NSSClientException e) {
				throw e;
			} catch (NSSException e) {
				throw e;
			}
			
			String tempTagName = NSS.getXMLTag("TAG_AFP");
			NSSXMLElement reprocessXML = xmlReply.getTagElement(tempTagName);
			XMLCheckTagAndResult(tempTagName,reprocessXML);
			
			tempTagName = NSS.getXMLTag("TAG_GETSERVERCONFIGURATION");
			reprocessXML = reprocessXML.getTagElement(tempTagName);
			XMLCheckTagAndResult(tempTagName,reprocessXML);
			
			return reprocessXML;
		}

		/**
		 * Sets the AFP online state: 1 sends enabled "yes" and 0 sends "no". Any other value sends
		 * the set request with no online element inside it.
		 */
		public void setServerConfiguration(NSSServer server, int onLine) throws NSSClientException, NSSException {
			StringBuffer localNSSStringBuff = new StringBuffer("<"
					+ NSS.getXMLTag("TAG_NSSREQUEST") + ">" + "<"
					+ NSS.getXMLTag("TAG_AFP") + "><"
					+ NSS.getXMLTag("TAG_SETSERVERCONFIGURATION") + ">");
			
			if(onLine == 1) {
				addAttrEnabledTag(localNSSStringBuff, NSS.getXMLTag("TAG_ISONLINE"),true);
			}else if(onLine == 0) {
				addAttrEnabledTag(localNSSStringBuff, NSS.getXMLTag("TAG_ISONLINE"),false);
			}
			localNSSStringBuff.append("</"
									+ NSS.getXMLTag("TAG_SETSERVERCONFIGURATION") + ">" + "</"
									+ NSS.getXMLTag("TAG_AFP") + ">" + "</"
									+ NSS.getXMLTag("TAG_NSSREQUEST") + ">");
			NSSXMLElement xmlReply;
			try {
				xmlReply =  XMLWriteThenRead(server,NSSServer.FILE_MANAGE_CMD,localNSSStringBuff.toString());
			} catch (NSSClientException e) {
				throw e;
			} catch (NSSException e) {
				throw e;
			}
			
			String tempTagName = NSS.getXMLTag("TAG_AFP");
			NSSXMLElement reprocessXML = xmlReply.getTagElement(tempTagName);
			XMLCheckTagAndResult(tempTagName,reprocessXML);
			
			tempTagName = NSS.getXMLTag("TAG_SETSERVERCONFIGURATION");
			reprocessXML = reprocessXML.getTagElement(tempTagName);
			// Nothing is returned; a successful return means both status checks passed.
			XMLCheckTagAndResult(tempTagName,reprocessXML);
		}

	}
