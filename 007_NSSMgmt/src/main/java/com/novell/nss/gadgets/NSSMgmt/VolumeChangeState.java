/*
 * Applies one requested state change (activate, deactivate, mount or dismount) to each volume
 * named in the request. It returns either a refresh of the volume page or a list of per-volume
 * failures. The option is mapped to a target word, and each volume's current state and mount state
 * are read. The change is sent only when neither state already equals that target. A failure on
 * one volume is recorded and the loop continues, so every listed volume is tried.
 */
package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSLogicalVolume;
import com.novell.nss.managelib.NSSSession;
import com.novell.nss.managelib.NSSStorageMain;
import com.novell.nss.managelib.Utils;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class VolumeChangeState
{
	/**
	 * Tag name bundle shared across instances and reloaded by each constructor.
	 */
	private static ResourceBundle xmlTagRes;
	private NSSSession nssSession;
	
	public VolumeChangeState(NSSSession nssSession)
	{
		this.nssSession = nssSession;
		xmlTagRes = com.novell.nss.managelib.NSS.setUpGadgetResourceBundle();
	}
	
	public String changeVolumeState(HttpServletRequest request, NSSServer currentServer, NSSStorageMain manager)
	{
		StringBuffer oneVolumeMessage = new StringBuffer();
		
		String[] volumeNameValues = request.getParameterValues(NSS.getXMLTag("TAG_VOLUMES", xmlTagRes));
		String volumeStateOption = request.getParameter(NSS.getXMLTag("TAG_NSSVOLUMESTATE", xmlTagRes));
		// The target word serves two purposes: it is compared with the current state, and
		// lowercased it is the state sent to the server. An option matching none of the four tags
		// leaves it empty.
		if(volumeStateOption.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMEACTIVATE", xmlTagRes)))
			oneVolumeMessage.append("Active");
		else if(volumeStateOption.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMEDEACTIVATE", xmlTagRes)))
			oneVolumeMessage.append("Deactive");
		else if(volumeStateOption.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMEDISMOUNT", xmlTagRes)))
			oneVolumeMessage.append("Dismounted");
		else if(volumeStateOption.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMEMOUNT", xmlTagRes)))
			oneVolumeMessage.append("Mounted");
		
		String failedMessage = null;
		String volumeChangeStateError = NSS.getString(nssSession, "volumeChangeStateError"); 
		ArrayList output = new ArrayList();
		
		NSSLogicalVolume currentVolume;
		String errorString = null;
		String message = null;
		for(int i=0; volumeNameValues != null && i< volumeNameValues.length; i++)
		{
			try
			{
				currentVolume = new NSSLogicalVolume(nssSession, volumeNameValues[i]);
				
				String state = currentVolume.getVolumeState(currentServer, manager);
				boolean mounted = currentVolume.getVolumeMountState(currentServer, manager);
				String mountState = null;
				if(mounted == true)
					mountState = "Mounted";
				else
					mountState = "Dismounted";
				
				// Example: a dismount request for a volume already dismounted matches mountState,
				// so it is skipped with no server call and no message.
				if( (!state.equalsIgnoreCase(oneVolumeMessage.toString())) && (!mountState.equalsIgnoreCase(oneVolumeMessage.toString())) )
				{					
					// The sys volume, compared case-insensitively, is never deactivated; it gets
					// an error entry instead of a server call.
					if( (oneVolumeMessage.toString().equals("Deactive")) && (volumeNameValues[i].equalsIgnoreCase("sys")) )
					{
						message = NSS.getString(nssSession, "deactivateSysVolumeError");
						failedMessage = MessageFormat.format(volumeChangeStateError, new Object[]{volumeNameValues[i], message});																		
						output.add(failedMessage);
					}
					else
						manager.buildServerMessage.changeVolumeState(currentServer, volumeNameValues[i], oneVolumeMessage.toString().toLowerCase());
				}
			}
			catch(NSSClientException e)
			{
				message = Utils.getErrorString(nssSession, e.getErrorCode());
				failedMessage = MessageFormat.format(volumeChangeStateError, new Object[]{volumeNameValues[i], message});																		
				output.add(failedMessage);
			}
			catch(NSSException e)
			{
				// On Linux a failed dismount gets volumeLinuxDismountError with only the volume
				// name; every other NSSException uses the generic message with the error code's
				// text.
				String osType = nssSession.getOSType();
				
				if( (osType != null) && (osType.equalsIgnoreCase("Linux")) && (oneVolumeMessage.toString().equalsIgnoreCase("Dismounted")) )
					message = MessageFormat.format(NSS.getString(nssSession, "volumeLinuxDismountError"), volumeNameValues[i]);
				else 
				{
					errorString = Utils.getErrorString(nssSession, e.getErrorCode());
					message = MessageFormat.format(volumeChangeStateError, new Object[]{volumeNameValues[i], errorString});
				}
				output.add(message.toString());
			}
		}
			
		// Any entry, whether a refusal or an exception, shows the error list on the volume page
		// instead of refreshing it.
		if(output.size() > 0)		
			return Utils.displayMessage("error", output, NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));
		else
			return Utils.buildRefreshPageXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_VOLUMEMAINPAGE", xmlTagRes));		
	}
}
