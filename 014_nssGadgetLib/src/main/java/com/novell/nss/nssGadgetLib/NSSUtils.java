package com.novell.nss.nssGadgetLib;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.XmlUtils;
import com.novell.emframe.dev.eMFrameUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 This class includes all the Utility methods 
 */
public class NSSUtils {
	public static final String CONFIG_SETTING_RMI_SERVER_ADDRESS = "RMIServerAddress";
	public static final String ErrorMsg = "error";
	public static final String WarningMsg = "warning";
	public static final String WarningTitleMsg = "warningTitle";
	public static final String StatusMsg = "status";
	public static final String inProgressMsg = "inProgress";
	public static final String cancelledMsg = "cancelled";
	public static final String urlSeparator = "&"; // Navigation links use this as parameter separator
	public static final String arkPlugIn = "arkPlugIn";
	public static final String ncsPlugIn = "ncsPlugIn";
	public static final String nssPlugIn = "nssPlugIn";
	public static final String MENU_ITEMS_KEY = "nss.menuItems";

	/**
	 This method is used to build a error panel XML 
	 @param String error
	 @param String outerTag
	 @param String returnGadget
	 */
	public static String displayError(String error, String outerTag, String returnGadget) {
		// Delegates with both wizard flags false, so the error element carries no wizard markers.
		return displayError(error, outerTag, returnGadget, false);
	}
	
	public static String displayError(String error, String outerTag, String returnGadget, boolean showWizard) {
		return displayError(error, outerTag, returnGadget, showWizard, false);
	}
	
	public static String displayError(ArrayList errors, String outerTag, String returnGadget, boolean showWizard) {
		return displayError(errors, outerTag, returnGadget, showWizard, false);
	}
	
	/**
	 This method is used to build a error panel XML 
	 @param String error
	 @param String outerTag
	 @param String returnGadget - the gadget to return to after the error dialog is dismissed
	 @param boolean showWizard
	 @param boolean continueWizard
	 @return String XML
	 */
	public static String displayError(String error, String outerTag, String returnGadget, boolean showWizard, boolean continueWizard) {
		ResourceBundle rb = NSSLib.setUpGadgetResourceBundle("com.novell.nss.nssGadgetLib.NSSLibGadgetXmlTags");
		StringBuffer xml = new StringBuffer();
			
		XmlUtils.writeStartTag(outerTag, xml);
		XmlUtils.writeStartTag(NSSLib.getXMLTag("TAG_NSSERROR", rb), xml);
		XmlUtils.writeCDataTag(NSSLib.getXMLTag("TAG_NSSRETURNGADGET", rb), returnGadget, xml);
		// Wizard flags are empty elements present only when set, and come before the error text.
		if (showWizard) {
			xml.append("<").append(NSSLib.getXMLTag("TAG_WIZARD", rb)).append("/>");
		}
		if (continueWizard) {
			xml.append("<").append(NSSLib.getXMLTag("TAG_CONTINUEWIZARD", rb)).append("/>");
		}
		XmlUtils.writeCDataTag(NSSLib.getXMLTag("TAG_ERROR", rb), error, xml);
		XmlUtils.writeEndTag(NSSLib.getXMLTag("TAG_NSSERROR", rb), xml);
		XmlUtils.writeEndTag(outerTag, xml);

		return xml.toString();
	}
	
	/**
	 This method is used to build a error panel XML 
	 @param ArrayList errors  list of error strings to be displayed
	 @param String outerTag
	 @param String returnGadget - the gadget to return to after the error dialog is dismissed
	 @param boolean showWizard
	 @param boolean continueWizard
	 @return String XML
	 */
	public static String displayError(ArrayList errors, String outerTag, String returnGadget, boolean showWizard, boolean continueWizard) {
		ResourceBundle rb = NSSLib.setUpGadgetResourceBundle("com.novell.nss.nssGadgetLib.NSSLibGadgetXmlTags");
		StringBuffer xml = new StringBuffer();
			
		XmlUtils.writeStartTag(outerTag, xml);
		XmlUtils.writeStartTag(NSSLib.getXMLTag("TAG_NSSERROR", rb), xml);
		XmlUtils.writeCDataTag(NSSLib.getXMLTag("TAG_NSSRETURNGADGET", rb), returnGadget, xml);
		if (showWizard) {
			xml.append("<").append(NSSLib.getXMLTag("TAG_WIZARD", rb)).append("/>");
		}
		if (continueWizard) {
			xml.append("<").append(NSSLib.getXMLTag("TAG_CONTINUEWIZARD", rb)).append("/>");
		}
		// Write a content string for each error message
		for (int i=0; i<errors.size(); i++) {
			XmlUtils.writeCDataTag(NSSLib.getXMLTag("TAG_ERROR", rb), (String)errors.get(i), xml);
		}
		XmlUtils.writeEndTag(NSSLib.getXMLTag("TAG_NSSERROR", rb), xml);
		XmlUtils.writeEndTag(outerTag, xml);

		return xml.toString();
	}
	 
	 /*
	  This method creates breadcrumb XML
	  @param plugIn ID of the gadget caller
	  @param breadcrumbsList List of breadcrumbs
	  @param rb ResourceBundle
	  @return String of breadcrumb XML
	  */
	 public static String buildBreadcrumbData (String plugIn, ArrayList breadcrumbsList, ResourceBundle rb) {
		 String xmlTag = null;
			// Only ncsPlugIn, matched case-insensitively, gets the NCS wrapper tag. Every other
			// plug-in ID, including arkPlugIn, gets the NSS one. plugIn must not be null.
			if (!plugIn.equalsIgnoreCase(ncsPlugIn))
				xmlTag = NSSLib.getXMLTag("TAG_NSSBREADCRUMB", rb);
			else
				xmlTag = NSSLib.getXMLTag("TAG_NCSBREADCRUMB", rb);
		 
			Breadcrumb breadcrumb;
			Breadcrumb activeBreadcrumb = null;
			StringBuffer xml = new StringBuffer();
			// Fewer than two breadcrumbs produce an empty string, not an empty wrapper element, so
			// a single-level path shows no trail.
			if(breadcrumbsList == null || breadcrumbsList.size() <= 1)
				return xml.toString();
			int activeBreadcrumbIndex = -1;
			
			XmlUtils.writeStartTag(xmlTag, xml);
			for(int x=0; x<breadcrumbsList.size(); x++) {
				breadcrumb = (Breadcrumb)breadcrumbsList.get(x);
				
				// The final entry in the list is always the active one and gets its own tag. The
				// same test below picks the matching end tag, so both tests must change together.
				if (x < breadcrumbsList.size()-1) {
					// breadcrumb (not active)
					XmlUtils.writeStartTag(NSSLib.getXMLTag("TAG_BREADCRUMB", rb), xml);
				} else {
					// lastbreadcrumb (active)
					XmlUtils.writeStartTag(NSSLib.getXMLTag("TAG_LASTBREADCRUMB", rb), xml);
				}

				// Display name
				XmlUtils.writeCDataTag(NSSLib.getXMLTag("TAG_DISPLAYNAME", rb), breadcrumb.getDisplayName(), xml);	
				// Link - task ID and label information
				String link = breadcrumb.getLink();
				// The link of each breadcrumb must not be null, since indexOf is called on it.
				String linkData = "";
				// A link holding nextState is appended straight after the instance ID with no
				// separator, so it must bring its own leading separator. ID "7" and link
				// "&nextState=x" give the task ID tag, then "=7&nextState=x". Other links get
				// urlSeparator inserted between ID and link.
				if (link.indexOf("nextState") != -1) // navigation links carrying nextState are keyed by task ID
					linkData = NSSLib.getXMLTag("TAG_TASKID", rb) + "=" + breadcrumb.getInstanceID() + link;
				else
					linkData = NSSLib.getXMLTag("TAG_GI_ID", rb) + "=" + breadcrumb.getInstanceID() + urlSeparator + link;
				XmlUtils.writeCDataTag(NSSLib.getXMLTag("TAG_LINK", rb), linkData, xml);	
 
				// Closing tag
				if (x < breadcrumbsList.size()-1) { // breadcrumb (not active)
					XmlUtils.writeEndTag(NSSLib.getXMLTag("TAG_BREADCRUMB", rb), xml);
				} else { // lastbreadcrumb (active)
					XmlUtils.writeEndTag(NSSLib.getXMLTag("TAG_LASTBREADCRUMB", rb), xml);
				}

			}
			
			XmlUtils.writeEndTag(xmlTag, xml);

			return xml.toString();
	 } 

	/**
	 This method is used to build a refresh gadget XML 
	 @param String gadgetID  gadget to refresh
	 @param String outerTag  xml return tag
	 @param String nextState  the state to go to before refresh the gadget id
	 @return String XML
	 */
	public static String buildRefreshGadgetXML(String gadgetID, String outerTag, String nextState) {
		ResourceBundle rb = NSSLib.setUpGadgetResourceBundle("com.novell.nss.nssGadgetLib.NSSLibGadgetXmlTags");
		StringBuffer xml = new StringBuffer();
		
		XmlUtils.writeStartTag(outerTag, xml);
		XmlUtils.writeStartTag(NSSLib.getXMLTag("TAG_NSSREFRESHGADGET", rb), xml);
		XmlUtils.writeCDataTag(NSSLib.getXMLTag("TAG_TASKID", rb), gadgetID, xml);
		XmlUtils.writeCDataTag(NSSLib.getXMLTag("TAG_NSSNEXTSTATE", rb), nextState, xml);
		XmlUtils.writeEndTag(NSSLib.getXMLTag("TAG_NSSREFRESHGADGET", rb), xml);
		XmlUtils.writeEndTag(outerTag, xml);
		
		return xml.toString();
	}
	
	/**
	 This method is used to build refresh parent XML 
	 @param String outertag  xml return tag
	 @param String fromGadget  gaddget id to refresh parent panes
	 @return String XML
	 */
	public static String buildRefreshParentXML(String outertag, String fromGadget) {
		ResourceBundle rb = NSSLib.setUpGadgetResourceBundle("com.novell.nss.nssGadgetLib.NSSLibGadgetXmlTags");	
		StringBuffer xml = new StringBuffer();
		
		XmlUtils.writeStartTag(outertag, xml);
		XmlUtils.writeStartTag(NSSLib.getXMLTag("TAG_NSSREFRESHPARENT", rb), xml);
		XmlUtils.writeTag(NSSLib.getXMLTag("TAG_NSSFROMGADGET", rb), fromGadget, xml);
		XmlUtils.writeEndTag(NSSLib.getXMLTag("TAG_NSSREFRESHPARENT",rb), xml);		
		XmlUtils.writeEndTag(outertag, xml);		
		
		return xml.toString();
	}
	
	public static String buildRefreshPageXML(String fromGadget, String nextState) {
		ResourceBundle rb = NSSLib.setUpGadgetResourceBundle("com.novell.nss.nssGadgetLib.NSSLibGadgetXmlTags");	
		StringBuffer xml = new StringBuffer();
		
		// This always wraps in the nssMgmt tag, unlike the sibling builders, which take a
		// caller-supplied outer tag.
		XmlUtils.writeStartTag(NSSLib.getXMLTag("TAG_NSSMGMT", rb), xml);		
		XmlUtils.writeStartTag(NSSLib.getXMLTag("TAG_NSSREFRESHPAGE", rb), xml);
		XmlUtils.writeTag(NSSLib.getXMLTag("TAG_NSSFROMGADGET", rb), fromGadget, xml);
		XmlUtils.writeTag(NSSLib.getXMLTag("TAG_NSSNEXTSTATE", rb), nextState, xml);
		XmlUtils.writeEndTag(NSSLib.getXMLTag("TAG_NSSREFRESHPAGE",rb), xml);		
		XmlUtils.writeEndTag(NSSLib.getXMLTag("TAG_NSSMGMT",rb), xml);
	
		return xml.toString();
	}

	/**
	 This method is used to build close dialog
	 @param String outertag  xml return tag
	 @param String fromGadget  gaddget id to refresh parent panes
	 @return String XML
	 */
	public static String buildCloseRefreshParentXML(String outertag, String fromGadget) {
		// Delegates with showWizard false, so no wizard element is written.
		return buildCloseRefreshParentXML(outertag, fromGadget, false);
	}
		
	public static String buildCloseRefreshParentXML(String outertag, String fromGadget, boolean showWizard) {
		ResourceBundle rb = NSSLib.setUpGadgetResourceBundle("com.novell.nss.nssGadgetLib.NSSLibGadgetXmlTags");		
		StringBuffer xml = new StringBuffer();
			
		XmlUtils.writeStartTag(outertag, xml);
		XmlUtils.writeStartTag(NSSLib.getXMLTag("TAG_NSSCLOSEREFRESHPARENT", rb), xml);
		XmlUtils.writeTag(NSSLib.getXMLTag("TAG_NSSFROMGADGET", rb), fromGadget, xml);
		if (showWizard) {
			// The wizard flag is written here as a start and end tag pair, not the self-closing
			// form used by displayError.
			XmlUtils.writeStartTag(NSSLib.getXMLTag("TAG_WIZARD", rb), xml);
			XmlUtils.writeEndTag(NSSLib.getXMLTag("TAG_WIZARD", rb), xml);
		}
		XmlUtils.writeEndTag(NSSLib.getXMLTag("TAG_NSSCLOSEREFRESHPARENT", rb), xml);
		XmlUtils.writeEndTag(outertag, xml);
			
		return xml.toString();
	}

	
	/**
	 This method is used to check if the input response string contains error xml 
	 @param String xml
	 @return boolean (true - if errors exist, false - if no errors exist) 
	 */
	public static boolean checkForErrors(String xml) {
		ResourceBundle rb = NSSLib.setUpGadgetResourceBundle("com.novell.nss.nssGadgetLib.NSSLibGadgetXmlTags");
		boolean errorFound = false;
		if (xml != null && xml.length() > 0) {
			int errorStart = -1;
			int warningStart = -1;
			try {
				// The search text is "<" followed by the tag name. A closing tag does not contain
				// this, since its "<" is followed by "/", so only an opening tag counts.
				errorStart = xml.lastIndexOf("<"+NSSLib.getXMLTag("TAG_ERROR", rb));
			} catch (NullPointerException npe) {}
			try {
				warningStart = xml.lastIndexOf("<"+NSSLib.getXMLTag("TAG_NSSWARNING", rb));
			} catch (NullPointerException npe) {}
			// Warnings count as errors here, so a response holding only a warning still returns
			// true. Null or empty input returns false.
			if (errorStart != -1 || warningStart != -1) {
				errorFound = true;
			}
		}
		return errorFound;
	}
	

	/**
	 This method is used to check if the input response string contains message xml 
	 @param String xml
	 @return boolean (true if messages exist, false if no messages exist) 
	 */
	public static boolean checkForDisplayMessages(String xml) {
		ResourceBundle rb = NSSLib.setUpGadgetResourceBundle("com.novell.nss.nssGadgetLib.NSSLibGadgetXmlTags");
		boolean messageFound = false;
		if (xml != null && xml.length() > 0) {
			int messageStart = -1;
			try {
				// Unlike checkForErrors, the bare tag name is searched without "<". The name
				// appearing anywhere, in a closing tag or in text, also counts as a message.
				messageStart = xml.lastIndexOf(NSSLib.getXMLTag("TAG_NSSMESSAGE", rb));
			} catch (NullPointerException npe) {}
			
			if (messageStart != -1) {
				messageFound = true;
			}
		}
		return messageFound;
	}
	
	/**
	 This method is used to returns a xml in nssMgmt tags based on input parameters
	 @param String type  message type (SUCCESS, ...)
	 @param String message
	 @param String nextState
	 @return String xml
	 */
	public static String displayMessage(String type, String message, String nextState) {
		return displayMessage(type, message, "", nextState, "", "", "", false, false, false);
	}
	
	/**
	 This method is used to returns a xml in nssMgmt tags based on input parameters
	 @param String type  message type (SUCCESS, ...)
	 @param String message
	 @param String nextState
	 @param boolean showWizard
	 @return String xml
	 */
	public static String displayMessage(String type, String message, String nextState, boolean showWizard) {
		return displayMessage(type, message, "", nextState, "", "", "", showWizard, false, false);
	}
	
	/**
	 This method is used to returns a xml in nssMgmt tags based on input parameters
	 @param String type  message type (SUCCESS, ...)
	 @param String message
	 @param String nextState
	 @return String xml
	 */
	public static String displayMessage(String type, String message, String nextState, boolean showWizard, boolean continueWizard) {
		return displayMessage(type, message, "", nextState, "", "", "", showWizard, continueWizard, false);
	}

	/**
	 This method is used to returns a xml in nssMgmt tags based on input parameters
	 @param String type  message type (WARNING_CONTINUE_CANCEL, ...)
	 @param String message
	 @param String continueState
	 @param String cancelState
	 @return String xml
	 */
	public static String displayMessage(String type, String message, String continueState, String cancelState) {
		// With four Strings, the last two are the continue and cancel states. The three-String
		// form with a boolean treats its third argument as nextState instead.
		return displayMessage(type, message, "", "", continueState, cancelState, "", false, false, false);
	}

	/**
	 This method is used to returns a xml in nssMgmt tags based on input parameters
	 @param String type  message type (WARNING_CONTINUE_CANCEL, ...)
	 @param String message
	 @param String continueState
	 @param String cancelState
	 @param closeWizard
	 @return String xml
	 */	
	public static String displayMessage(String type, String message, String continueState, String cancelState, boolean closeWizard) {
		return displayMessage(type, message, "", "", continueState, cancelState, "", false, false, closeWizard);
	}
	
	/**
	 This method is used to returns a xml in nssMgmt tags based on input parameters
	 @param String type  message type (SUCCESS, ...)
	 @param String message
	 @param String fromGadget - the Id of the dialog to be removed upon continue
	 @param String continueState
	 @param String cancelState
	 @return String xml
	 */
	public static String displayMessage(String type, String message, String fromGadget, String continueState, String cancelState) {
		return displayMessage(type, message, fromGadget, "", continueState, cancelState, "", false, false, false);
	}

	/**
	 This method is used to returns a xml in nssMgmt tags based on input parameters
	 @param String type  message type (SUCCESS, ...)
	 @param String message
	 @param String fromGadget - the Id of the dialog to be removed upon continue
	 @param boolean showWizard
	 @param boolean continueWizard
	 @param closeWizard
	 @return String xml
	 */
	public static String displayMessage(String type, String message, String fromGadget, boolean showWizard, boolean continueWizard, boolean closeWizard) {
		return displayMessage(type, message, fromGadget, "", "", "", "", showWizard, continueWizard, closeWizard);
	}
		
	/**
	 This method is used to returns a xml in nssMgmt tags based on input parameters
	 @param String type  message type (SUCCESS, ...)
	 @param String message
	 @param String fromGadget - the Id of the dialog to be removed upon continue
	 @param String nextState
	 @param String continueState
	 @param String cancelState
	 @param String cleanup
	 @param boolean showWizard
	 @param boolean continueWizard
	 @param closeWizard
	 @return String xml
	 */
	public static String displayMessage(String type, String message, String fromGadget, String nextState, String continueState, String cancelState, String cleanup, boolean showWizard, boolean continueWizard, boolean closeWizard) {
		ResourceBundle rb = NSSLib.setUpGadgetResourceBundle("com.novell.nss.nssGadgetLib.NSSLibGadgetXmlTags");
		
		StringBuffer xml = new StringBuffer();
		XmlUtils.writeStartTag(NSSLib.getXMLTag("TAG_NSSMGMT", rb), xml);		
		XmlUtils.writeStartTag(NSSLib.getXMLTag("TAG_NSSMESSAGE", rb), xml);
		XmlUtils.writeCDataTag(NSSLib.getXMLTag("TAG_TYPE", rb), type, xml);		
		// Each optional field is omitted when null or empty, so callers pass "" for fields they do
		// not use, as the shorter overloads do.
		if (fromGadget != null && fromGadget.length() > 0)
			XmlUtils.writeCDataTag(NSSLib.getXMLTag("TAG_NSSFROMGADGET",rb), fromGadget, xml);
		if (nextState != null && nextState.length() > 0)
			XmlUtils.writeCDataTag("nextState", nextState, xml);
		if (continueState != null && continueState.length() > 0)
			XmlUtils.writeCDataTag(NSSLib.getXMLTag("TAG_NSSCONTINUESTATE", rb), continueState, xml);
		if (cancelState != null && cancelState.length() > 0)
			XmlUtils.writeCDataTag(NSSLib.getXMLTag("TAG_NSSCANCELSTATE", rb), cancelState, xml);
		if(cleanup != null && cleanup.length() > 0)
			XmlUtils.writeCDataTag("nssCleanup", cleanup, xml);
		// The three wizard flags are always written, as "true" or "false" text content.
		// displayError, by contrast, writes a flag only when it is set, as an empty element.
		XmlUtils.writeTag(NSSLib.getXMLTag("TAG_WIZARD", rb), String.valueOf(showWizard), xml);
		XmlUtils.writeTag(NSSLib.getXMLTag("TAG_CONTINUEWIZARD", rb), String.valueOf(continueWizard), xml);
		XmlUtils.writeTag(NSSLib.getXMLTag("TAG_CLOSEWIZARD", rb), String.valueOf(closeWizard), xml);		
		XmlUtils.writeCDataTag(NSSLib.getXMLTag("TAG_MESSAGE", rb), message, xml);
		XmlUtils.writeEndTag(NSSLib.getXMLTag("TAG_NSSMESSAGE", rb), xml);
		XmlUtils.writeEndTag(NSSLib.getXMLTag("TAG_NSSMGMT", rb), xml);
		return xml.toString();
	}	
	
	/**
	 This method is used to returns a xml in nssMgmt tags based on input parameters
	 @param String type  message type (WARNING_CONTINUE_CANCEL, ...)
	 @param String message    Strings of messages to be displayed
	 @param String continueState
	 @param String cancelState
	 @return String xml
	 */
	public static String displayMessage(String type, ArrayList message, String continueState, String cancelState) {
		// The ArrayList overloads pass null for unused states, which the full form skips the same
		// as "".
		return displayMessage(type, message, null, continueState, cancelState, false, false);
	}

	/**
	 This method is used to returns a xml in nssMgmt tags based on input parameters
	 @param String type  message type (CLOSE, ...)
	 @param String message    Strings of messages to be displayed
	 @param String nextState   state to change to before closing the Wizard
	 @return String xml
	 */
	public static String displayMessage(String type, ArrayList message, String nextState) {
		return displayMessage(type, message, nextState, null, null, false, false);
	}

	/**
	 This method is used to returns a xml in nssMgmt tags based on input parameters
	 @param String type  message type (CLOSE, WARNING_CONTINUE_CANCEL, ...)
	 @param String message
	 @param String nextState   state to change to before closing the Wizard or page
	 @param String continueState
	 @param String cancelState
	 @param boolean showWizard
	 @param boolean continueWizard
	 @return String xml
	 */
	public static String displayMessage(String type, ArrayList message, String nextState, String continueState, String cancelState, boolean showWizard, boolean continueWizard) {
		ResourceBundle rb = NSSLib.setUpGadgetResourceBundle("com.novell.nss.nssGadgetLib.NSSLibGadgetXmlTags");
		StringBuffer xml = new StringBuffer();		
			
		XmlUtils.writeStartTag(NSSLib.getXMLTag("TAG_NSSMGMT", rb), xml);
		XmlUtils.writeStartTag(NSSLib.getXMLTag("TAG_NSSMESSAGE", rb), xml);
		XmlUtils.writeCDataTag(NSSLib.getXMLTag("TAG_TYPE", rb), type, xml);
		if (nextState != null && nextState.length() > 0)
			XmlUtils.writeCDataTag("nextState", nextState, xml);
		if (continueState != null && continueState.length() > 0)
			XmlUtils.writeCDataTag(NSSLib.getXMLTag("TAG_NSSCONTINUESTATE", rb), continueState, xml);
		if (cancelState != null && cancelState.length() > 0)
			XmlUtils.writeCDataTag(NSSLib.getXMLTag("TAG_NSSCANCELSTATE", rb), cancelState, xml);
		// Unlike the single-message form, this writes no close-wizard flag and no fromGadget or
		// cleanup element.
		XmlUtils.writeTag(NSSLib.getXMLTag("TAG_WIZARD", rb), String.valueOf(showWizard), xml);
		XmlUtils.writeTag(NSSLib.getXMLTag("TAG_CONTINUEWIZARD", rb), String.valueOf(continueWizard), xml);
		// Each list entry becomes its own message element, in list order. message must be non-null
		// and hold only Strings.
		for (int i=0; i<message.size(); i++) {
			XmlUtils.writeCDataTag(NSSLib.getXMLTag("TAG_MESSAGE",rb), (String)message.get(i), xml);	
		}
		XmlUtils.writeEndTag(NSSLib.getXMLTag("TAG_NSSMESSAGE", rb), xml);
		XmlUtils.writeEndTag(NSSLib.getXMLTag("TAG_NSSMGMT", rb), xml);
		
		return xml.toString();
	}
	
	
	/**
	 This method is used to check if the NSS specific according to its range
	 @param int errorCode
	 @return boolean
	 */ 
	public static boolean isNSSClientException(int errorCode) {
		// Both bounds are inclusive, covering the 200 codes from 30500 to 30699.
		if ((errorCode >= 30500) && (errorCode <= 30699))
			return true;
		else 
			return false;
	}
	
	/**
	 This method is used to build a nav button gadget XML
	 @return String containing nav button xml
	 */
	public static String buildNavigationButtonXml(HttpServletRequest request, TaskContext taskContext) {
		ResourceBundle rb = NSSLib.setUpGadgetResourceBundle("com.novell.nss.nssGadgetLib.NSSLibGadgetXmlTags");
		String tempNavButtons = null;
		String[] navButtons = null;
		String tempButtonStates = null;
		String[] buttonStates = null;
		StringBuffer xml = new StringBuffer();

		// First determine if navButtons are to be included in the output
		tempNavButtons = request.getParameter("nssButtons");
		if (tempNavButtons != null && tempNavButtons.length() > 0) {
			navButtons = eMFrameUtils.unpack(tempNavButtons, taskContext);
		}
		
		// Second determine if buttonStates are to be included in the output
		tempButtonStates = request.getParameter("nssButtonStates");
		if (tempButtonStates != null && tempButtonStates.length() > 0) {
			buttonStates = eMFrameUtils.unpack(tempButtonStates, taskContext);
		}
		
		// Without an nssButtons parameter this still returns an empty nssMgmt element, never an
		// empty string. Button states given without buttons are ignored.
		XmlUtils.writeStartTag(NSSLib.getXMLTag("TAG_NSSMGMT", rb), xml);
		if (navButtons != null) {
			for (int i=0; i<navButtons.length; i++) {
				XmlUtils.writeStartTag(NSSLib.getXMLTag("TAG_BUTTON", rb), xml);
				XmlUtils.writeTag(NSSLib.getXMLTag("TAG_NAME", rb), navButtons[i], xml);
				// Button states are read at the same index as the buttons. When states are
				// supplied, that list must have at least as many entries as the buttons list, or
				// this throws.
				if (buttonStates != null)
					XmlUtils.writeTag(NSSLib.getXMLTag("TAG_STATE", rb), buttonStates[i], xml);
				XmlUtils.writeEndTag(NSSLib.getXMLTag("TAG_BUTTON", rb), xml);
			}
		}
		XmlUtils.writeEndTag(NSSLib.getXMLTag("TAG_NSSMGMT", rb), xml);
		return xml.toString();
	}
	
	/**
	 This method is used to concatenate all the strings in a list of errors
	 @param ArrayList errors
	 @return String containing all the error strings separated by line returns
	 */
	public static String getErrorStrings(ArrayList errors) {
		StringBuffer fullErrorString = new StringBuffer();
		for (int i=0; i<errors.size(); i++) {
			// Add the error string to the overall error string
			fullErrorString.append((String)errors.get(i)+"\n");
		}
		return fullErrorString.toString();
	}
	
	/**
	 This method is used to return the string for the currently selected refresh rate
	 @param NSSLibSession session
	 @param String refreshRate
	 @return String title description of refresh rate
	 */
	public static String getRefreshRateString(NSSLibSession session, String refreshRate) {
		// The property key for a refresh rate is "refresh<rate>Title",
		// and "refreshOffTitle" when the rate is "0"
		String refreshRateStringTitle = null;
		String key = null;
		// refreshRate must not be null. "0" maps to refreshOffTitle, and any other value is used
		// as is, so "30" looks up "refresh30Title".
		if (refreshRate.equals("0"))
			key = "refreshOffTitle";
		else
			key = "refresh"+refreshRate+"Title";
		if (key != null)
			refreshRateStringTitle = NSSLib.getString(session, key);
		return refreshRateStringTitle;
	}
	
	/**
	 Validate the format of the specified IP address
	 @param session NSSLibSession object
	 @param ipAddress IP address to be validated
	 @throws Exception if the specified IP address is invalid
	 */
	public static void validateIPAddress(NSSLibSession session, String ipAddress) throws Exception {
		// Null or empty input counts as valid and returns without an exception, so callers must
		// check for a required address themselves.
		if (null == ipAddress || 0 == ipAddress.length()) {
			// This is a valid blank IP address, so just return
			return;
		}
		
		int dot1LastPos = ipAddress.indexOf(".");
		int dot2LastPos = -1;
		if (dot1LastPos != -1) {
			dot2LastPos = ipAddress.indexOf(".", dot1LastPos + 1);
		}
		int dot3LastPos = -1;
		if (dot1LastPos != -1 && dot2LastPos != -1) {
			dot3LastPos = ipAddress.indexOf(".", dot2LastPos + 1);
		}
		
		// Only the first three dots are located, so the fourth part takes the rest of the string.
		// For "1.2.3.4.5" the fourth part is "4.5", which fails parseInt below and is reported as
		// invalid.
		if (dot1LastPos == -1 || dot2LastPos == -1 || dot3LastPos == -1) {
			// This is an invalid IP address
			String invalidIPAddSt = MessageFormat.format(NSSLib.getString(session, "invalidIPAddress"), ipAddress);
			throw new Exception(invalidIPAddSt);
		}
		
		String firstByte = ipAddress.substring(0, dot1LastPos);
		String secondByte = ipAddress.substring(dot1LastPos + 1, dot2LastPos);
		String thirdByte = ipAddress.substring(dot2LastPos + 1, dot3LastPos);
		String fourthByte = ipAddress.substring(dot3LastPos + 1);
		
		// Adjacent dots, or a leading or trailing dot, leave an empty part and are rejected here
		// before any parsing. Examples are "1..2.3" and "1.2.3.".
		if ((null == firstByte || firstByte.length() < 1) ||
			(null == secondByte || secondByte.length() < 1) ||
			(null == thirdByte || thirdByte.length() < 1) ||
			(null == fourthByte || fourthByte.length() < 1)) {
			// This is an invalid IP address
			String invalidIPAddSt = MessageFormat.format(NSSLib.getString(session, "invalidIPAddress"), ipAddress);
			throw new Exception(invalidIPAddSt);
		}
		
		// Make sure each byte is between 0 and 255
		try {
			int firstByteInteger = Integer.parseInt(firstByte);
			int secondByteInteger = Integer.parseInt(secondByte);
			int thirdByteInteger = Integer.parseInt(thirdByte);
			int fourthByteInteger = Integer.parseInt(fourthByte);
		
			if ((firstByteInteger < 0 || firstByteInteger > 255) ||
				(secondByteInteger < 0 || secondByteInteger > 255) ||
				(thirdByteInteger < 0 || thirdByteInteger > 255) ||
				(fourthByteInteger < 0 || fourthByteInteger > 255)) {
				// This is an invalid IP address
				String invalidIPAddSt = MessageFormat.format(NSSLib.getString(session, "invalidIPAddress"), ipAddress);
				throw new Exception(invalidIPAddSt);
			}
		}
		catch (NumberFormatException nfex) {
			// This is an invalid IP address
			String invalidIPAddSt = MessageFormat.format(NSSLib.getString(session, "invalidIPAddress"), ipAddress);
			throw new Exception(invalidIPAddSt);
		}
	}
}
