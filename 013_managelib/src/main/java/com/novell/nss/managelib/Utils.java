package com.novell.nss.managelib;

import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.gadgetManager.XmlUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * Utility functions for the Java classes for Novell Storage Services management
 * utilities.
 */

public class Utils {

    /** Name of RMI Server tag */
    public static final String CONFIG_SETTING_RMI_SERVER_ADDRESS = "RMIServerAddress";

    /** Tag to indentify the error XML messages */
    public static final String ErrorMsg = "error";

    /** Tag to identify the warning XML messages */
    public static final String WarningMsg = "warning";

    /** Tag to identify the status XML messages */
    public static final String StatusMsg = "status";

    /** Tag to identify the inProgress XML messages */
    public static final String inProgressMsg = "inProgress";

    /** Tag to identify the cancelled XML messages */
    public static final String cancelledMsg = "cancelled";

    /** Tag to display the URL separator */
    public static final String urlSeparator = "&";

    /**
     * Displays an error in the NSS error format from an NSS management error number.
     * 
     * @param session -
     *                  NSSSession obj
     * @param errorNo -
     *                  NSS came back with ad error number and this is that error number.
     * @param outerTag -
     *                  The outermost xml tag wrapping the entire message. Ex: <Header><am_infocollector>
     *                  ..... </am_infocollector></Header> where "am_infocollector" is the
     *                  oputermost tag.
     * @param fromGadget -
     *                  The name of the gadget this error comes from.
     * @return XML error message to be passed back to the client and displayed.
     */
    public static String displayError(NSSSession session, int errorNo, String outerTag, String fromGadget) {
        // wizard defaults to false here; the next overload then defaults continueWizard to false.
        return displayError(session, errorNo, outerTag, fromGadget, false);
    }

    /**
     * Displays an error in the NSS error format from a string.
     * 
     * @param errorString -
     *                  The error text to display.
     * @param outerTag -
     *                  The outermost xml tag wrapping the entire message. Ex: <Header><am_infocollector>
     *                  ..... </am_infocollector></Header> where "am_infocollector" is the
     *                  oputermost tag.
     * @param fromGadget -
     *                  The name of the gadget this error comes from.
     * @return XML error message to be passed back to the client and displayed.
     */
    public static String displayError(String errorString, String outerTag, String fromGadget) {
        // Neither wizard marker is written through this overload.
        return displayError(errorString, outerTag, fromGadget, false);
    }

    /**
     * Displays an error in the NSS error format from an NSS management error number.
     * 
     * @param session -
     *                  NSSSession obj
     * @param errorNo -
     *                  NSS came back with ad error number and this is the message #.
     * @param outerTag -
     *                  The outermost xml tag wrapping the entire message. Ex: <Header><am_infocollector>
     *                  ..... </am_infocollector></Header> where "am_infocollector" is the
     *                  oputermost tag.
     * @param fromGadget -
     *                  The name of the gadget this error comes from.
     * @param wizard -
     *                  Boolean flag indicating if this should pop up an error message or display in the
     *                  wizard.
     * @return XML error message to be passed back to the client and displayed.
     */
    public static String displayError(NSSSession session, int errorNo, String outerTag, String fromGadget, boolean wizard) {
        // continueWizard defaults to false, so every number-based overload ends in the
        // six-argument form.
        return displayError(session, errorNo, outerTag, fromGadget, wizard, false);
    }

    /**
     * Displays an error in the NSS error format from a string.
     * 
     * @param errorString -
     *                  The error text to display.
     * @param outerTag -
     *                  The outermost xml tag wrapping the entire message. Ex: <Header><am_infocollector>
     *                  ..... </am_infocollector></Header> where "am_infocollector" is the
     *                  oputermost tag.
     * @param fromGadget -
     *                  The name of the gadget this error comes from.
     * @param wizard -
     *                  Boolean flag indicating if this should pop up an error message or display in the
     *                  wizard.
     * @return XML error message to be passed back to the client and displayed.
     */
    public static String displayError(String errorString, String outerTag, String fromGadget, boolean wizard) {
        return displayError(errorString, outerTag, fromGadget, wizard, false);
    }

    /**
     * Displays an error in the NSS error format from a list of strings.
     * 
     * @param errors -
     *                  list of error strings
     * @param outerTag -
     *                  The outermost xml tag wrapping the entire message. Ex: <Header><am_infocollector>
     *                  ..... </am_infocollector></Header> where "am_infocollector" is the
     *                  oputermost tag.
     * @param fromGadget -
     *                  The name of the gadget this error comes from.
     * @param wizard -
     *                  Boolean flag indicating if this should pop up an error message or display in the
     *                  wizard.
     * @return XML error message to be passed back to the client and displayed.
     */
    public static String displayError(ArrayList errors, String outerTag, String fromGadget, boolean wizard) {
        return displayError(errors, outerTag, fromGadget, wizard, false);
    }

    /**
     * Displays an error in the NSS error format from a string.
     * 
     * @param errorString -
     *                  The error text to display.
     * @param outerTag -
     *                  The outermost xml tag wrapping the entire message. Ex: <Header><am_infocollector>
     *                  ..... </am_infocollector></Header> where "am_infocollector" is the
     *                  oputermost tag.
     * @param fromGadget -
     *                  The name of the gadget this error comes from.
     * @param wizard -
     *                  Boolean flag indicating if this should pop up an error message or display in the
     *                  wizard.
     * @param continueWizard -
     *                  Boolean flag indicating if this should continue the wizard
     * @return XML error message to be passed back to the client and displayed.
     */
    public static String displayError(String errorString, String outerTag, String fromGadget, boolean wizard, boolean continueWizard) {
        // The layout is outer tag, error wrapper, source gadget, optional markers and then the
        // error text, so the text always follows the markers.
        ResourceBundle resource = NSS.setUpGadgetResourceBundle();

        StringBuffer xmlmsg = new StringBuffer();
        XmlUtil.writeStartTag(outerTag, xmlmsg);
        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSERROR", resource), xmlmsg);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSRETURNGADGET", resource), fromGadget, xmlmsg);
        // Wizard and continue-wizard are empty marker elements written only when true; a false
        // flag leaves no element at all.
        if (wizard) {
            xmlmsg.append("<");
            xmlmsg.append(NSS.getXMLTag("TAG_WIZARD", resource));
            xmlmsg.append("/>");
        }
        if (continueWizard) {
            xmlmsg.append("<");
            xmlmsg.append(NSS.getXMLTag("TAG_CONTINUEWIZARD", resource));
            xmlmsg.append("/>");
        }
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_ERROR", resource), errorString, xmlmsg);
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSERROR", resource), xmlmsg);
        XmlUtil.writeEndTag(outerTag, xmlmsg);

        return xmlmsg.toString();
    }

    /**
     * Displays an error in the NSS error format from a list of strings.
     * 
     * @param errors -
     *                  a list of the error strings
     * @param outerTag -
     *                  The outermost xml tag wrapping the entire message. Ex: <Header><am_infocollector>
     *                  ..... </am_infocollector></Header> where "am_infocollector" is the
     *                  oputermost tag.
     * @param fromGadget -
     *                  The name of the gadget this error comes from.
     * @param wizard -
     *                  Boolean flag indicating if this should pop up an error message or display in the
     *                  wizard.
     * @param continueWizard -
     *                  Boolean flag indicating if this should continue the wizard
     * @return XML error message to be passed back to the client and displayed.
     */
    public static String displayError(ArrayList errors, String outerTag, String fromGadget, boolean wizard, boolean continueWizard) {
        ResourceBundle resource = NSS.setUpGadgetResourceBundle();

        StringBuffer xmlmsg = new StringBuffer();
        XmlUtil.writeStartTag(outerTag, xmlmsg);
        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSERROR", resource), xmlmsg);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSRETURNGADGET", resource), fromGadget, xmlmsg);
        if (wizard) {
            xmlmsg.append("<");
            xmlmsg.append(NSS.getXMLTag("TAG_WIZARD", resource));
            xmlmsg.append("/>");
        }
        if (continueWizard) {
            xmlmsg.append("<");
            xmlmsg.append(NSS.getXMLTag("TAG_CONTINUEWIZARD", resource));
            xmlmsg.append("/>");
        }
        // One error element is written per entry, keeping list order. An empty list produces an
        // error wrapper with no error text. Each entry must be a String, and a null list throws.
        for (int t = 0; t < errors.size(); t++) {
            String errorString = (String) errors.get(t);

            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_ERROR", resource), errorString, xmlmsg);
        }
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSERROR", resource), xmlmsg);
        XmlUtil.writeEndTag(outerTag, xmlmsg);

        return xmlmsg.toString();
    }

    /**
     * Displays an error in the NSS error format.
     * 
     * @param session -
     *                  NSSSession obj
     * @param errorNo -
     *                  an nss errorNo
     * @param outerTag -
     *                  The outermost xml tag wrapping the entire message. Ex: <Header><am_infocollector>
     *                  ..... </am_infocollector></Header> where "am_infocollector" is the
     *                  oputermost tag.
     * @param fromGadget -
     *                  The name of the gadget this error comes from.
     * @param wizard -
     *                  Boolean flag indicating if this should pop up an error message or display in the
     *                  wizard.
     * @param continueWizard -
     *                  Boolean flag indicating if this should continue the wizard
     * @return XML error message to be passed back to the client and displayed.
     */
    public static String displayError(NSSSession session, int errorNo, String outerTag, String fromGadget, boolean wizard, boolean continueWizard) {
        StringBuffer xmlmsg = new StringBuffer();
        // The number is first turned into localized text by getErrorString, so the same prefix and
        // OS rules apply. The string overload then builds the XML.
        xmlmsg.append(displayError(getErrorString(session, errorNo), outerTag, fromGadget, wizard, continueWizard));
        return xmlmsg.toString();
    }

    /**
     * Returns the warning in the NSS warning format from a string.
     * 
     * @param warningString -
     *                  The warning string
     * @param outerTag -
     *                  The outermost xml tag wrapping the entire message. Ex: <Header><am_infocollector>
     *                  ..... </am_infocollector></Header> where "am_infocollector" is the
     *                  oputermost tag.
     * @param fromGadget -
     *                  The name of the gadget this warning comes from.
     * @param continuewizard -
     *                  The state the user will go to if they chose to continue.
     * @param cleanup -
     *                  The cleanup value passed to the client.
     * @param wizard -
     *                  Boolean flag indicating if this should pop up a warning message or display in the
     *                  wizard.
     * @return XML warning message to be passed back to the client and displayed.
     */
    public static String displayWarning(String warningString, String outerTag, String fromGadget, String continuewizard, String cleanup, boolean wizard) {
        // The source gadget, continue state and cleanup are written on every call, whatever their
        // value. The wizard marker is the only optional part.
        ResourceBundle resource = NSS.setUpGadgetResourceBundle();

        StringBuffer xmlmsg = new StringBuffer();
        XmlUtil.writeStartTag(outerTag, xmlmsg);

        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSWARNING", resource), xmlmsg);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", resource), fromGadget, xmlmsg);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSCONTINUESTATE", resource), continuewizard, xmlmsg);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSCLEANUP", resource), cleanup, xmlmsg);
        if (wizard) {
            xmlmsg.append("<");
            xmlmsg.append(NSS.getXMLTag("TAG_WIZARD", resource));
            xmlmsg.append("/>");
        }
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_WARNING", resource), warningString, xmlmsg);
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSWARNING", resource), xmlmsg);

        XmlUtil.writeEndTag(outerTag, xmlmsg);

        return xmlmsg.toString();
    }

    /**
     * Returns the warning in the NSS warning format without a cleanup entry.
     * 
     * @param warningString -
     *                  The warning string
     * @param outerTag -
     *                  The outermost xml tag wrapping the entire message. Ex: <Header><am_infocollector>
     *                  ..... </am_infocollector></Header> where "am_infocollector" is the
     *                  oputermost tag.
     * @param continueNextState -
     *                  The state the user will go to if they chose to continue.
     * @param cancelNextState -
     *                  The state the user will go to if they chose not to continue.
     * @return XML warning message to be passed back to the client and displayed.
     */
    public static String displayWarningNoCleanup(String warningString, String outerTag, String continueNextState, String cancelNextState) {
        // This form has no source gadget and no cleanup field but adds a cancel state, and its
        // wrapper tag differs from the one displayWarning uses.
        ResourceBundle resource = NSS.setUpGadgetResourceBundle();

        StringBuffer xmlmsg = new StringBuffer();
        XmlUtil.writeStartTag(outerTag, xmlmsg);
        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSWARNINGNOCLEANUP", resource), xmlmsg);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSCONTINUESTATE", resource), continueNextState, xmlmsg);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSCANCELSTATE", resource), cancelNextState, xmlmsg);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_WARNING", resource), warningString, xmlmsg);
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSWARNINGNOCLEANUP", resource), xmlmsg);
        XmlUtil.writeEndTag(outerTag, xmlmsg);
        return xmlmsg.toString();
    }

    /**
     * Displays an warning in the NSS warning format from a string.
     * 
     * @param statusString -
     *                  The warning string
     * @param outerTag -
     *                  The outermost xml tag wrapping the entire message. Ex: <Header><am_infocollector>
     *                  ..... </am_infocollector></Header> where "am_infocollector" is the
     *                  oputermost tag.
     * @param fromGadget -
     *                  The name of the gadget this warning comes from.
     * @param continuewizard -
     *                  The state the user will go to if they chose to continue.
     * @param cleanup -
     *                  The cleanup value passed to the client.
     * @return XML warning message to be passed back to the client and displayed.
     */
    public static String displayWarning(String statusString, String outerTag, String fromGadget, String continuewizard, String cleanup) {
        // No wizard marker is written through this overload.
        return displayWarning(statusString, outerTag, fromGadget, continuewizard, cleanup, false);
    }

    /**
     * Displays a cancelled message in the NSS cancelled format from a string.
     * 
     * @param statusString -
     *                  The cancelled string
     * @param outerTag -
     *                  The outermost xml tag wrapping the entire message. Ex: <Header><am_infocollector>
     *                  ..... </am_infocollector></Header> where "am_infocollector" is the
     *                  oputermost tag.
     * @param fromGadget -
     *                  The name of the gadget this message comes from.
     * @return XML cancelled message to be passed back to the client and displayed.
     */
    public static String displayCancelled(String statusString, String outerTag, String fromGadget) {
        // Same shape as displayStatus and displayInProgress: outer tag, a kind-specific wrapper,
        // source gadget, then the text.
        ResourceBundle resource = NSS.setUpGadgetResourceBundle();

        StringBuffer xmlmsg = new StringBuffer();
        XmlUtil.writeStartTag(outerTag, xmlmsg);

        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSCANCELLED", resource), xmlmsg);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", resource), fromGadget, xmlmsg);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_CANCELLED", resource), statusString, xmlmsg);
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSCANCELLED", resource), xmlmsg);

        XmlUtil.writeEndTag(outerTag, xmlmsg);

        return xmlmsg.toString();
    }

    /**
     * Displays an statustag-string
     * 
     * @param statusString -
     *                  The status string
     * @param outerTag -
     *                  The outermost xml tag wrapping the entire message. Ex: <Header><am_infocollector>
     *                  ..... </am_infocollector></Header> where "am_infocollector" is the
     *                  oputermost tag.
     * @param fromGadget -
     *                  The name of the gadget this status comes from.
     * @return XML status message to be passed back to the client and displayed.
     */
    public static String displayStatus(String statusString, String outerTag, String fromGadget) {
        ResourceBundle resource = NSS.setUpGadgetResourceBundle();

        StringBuffer xmlmsg = new StringBuffer();
        XmlUtil.writeStartTag(outerTag, xmlmsg);

        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSSTATUS", resource), xmlmsg);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", resource), fromGadget, xmlmsg);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_STATUS", resource), statusString, xmlmsg);
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSSTATUS", resource), xmlmsg);

        XmlUtil.writeEndTag(outerTag, xmlmsg);

        return xmlmsg.toString();
    }

    /**
     * Displays an in-progress tag string
     * 
     * @param statusString -
     *                  The in-progress string
     * @param outerTag -
     *                  The outermost xml tag wrapping the entire message. Ex: <Header><am_infocollector>
     *                  ..... </am_infocollector></Header> where "am_infocollector" is the
     *                  oputermost tag.
     * @param fromGadget -
     *                  The name of the gadget this status comes from.
     * @return XML in-progress message to be passed back to the client and displayed.
     */
    public static String displayInProgress(String statusString, String outerTag, String fromGadget) {
        ResourceBundle resource = NSS.setUpGadgetResourceBundle();

        StringBuffer xmlmsg = new StringBuffer();
        XmlUtil.writeStartTag(outerTag, xmlmsg);

        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSINPROGRESS", resource), xmlmsg);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", resource), fromGadget, xmlmsg);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_INPROGRESS", resource), statusString, xmlmsg);
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSINPROGRESS", resource), xmlmsg);

        XmlUtil.writeEndTag(outerTag, xmlmsg);

        return xmlmsg.toString();
    }

    /**
     * Returns the NLS'd message for a given NSS error number.
     * 
     * @param session -
     *                  NSSSession obj
     * @param errorNo -
     *                  the error number
     */
    public static String getErrorString(NSSSession session, int errorNo) {
        StringBuffer msgBuff = new StringBuffer();
        String errorStr = null;
        Object args[] = null;
        // Numbers from 30500 to 30699 are client-side errors. They are looked up under
        // "nssClientError.<n>" with getClientString and never read the OS type. Every other number
        // goes through getString.
        boolean fClientException = isNSSClientException(errorNo);

        if (!fClientException) {
            String id = "nssError.";
            String osType = session.getOSType();

            // The evmsError prefix is used only on Linux (matched case-insensitively) and only for
            // 1 to 124 inclusive. Every other non-client number uses nssError. For example, 20 on
            // Linux gives the key "evmsError.20", while 20 on another OS gives "nssError.20" and
            // 125 on Linux gives "nssError.125". getOSType() is dereferenced here, so it must not
            // return null for non-client numbers.
            if (osType.equalsIgnoreCase("Linux") && errorNo >= 1 && errorNo <= 124) {
                id = "evmsError.";
            }
            // The key is the prefix followed by the plain decimal number, so a negative number
            // keeps its minus sign, e.g. -5 gives "nssError.-5".
            id = id + Integer.toString(errorNo);

            errorStr = NSS.getString(session, id);
        } else {
            String id = "nssClientError." + Integer.toString(errorNo);

            errorStr = NSS.getClientString(session, id);
        }

        // A null result and an empty result both count as a missing message and fall back to the
        // generic unknown-error text.
        if (errorStr != null && errorStr.length() > 0) {
            msgBuff.append(errorStr);
        } else {
            if (!fClientException) {
                // The number is passed as its decimal string in position 0, so a {0} in the
                // unknown-error pattern shows 9999 for error 9999. MessageFormat treats single
                // quotes as quoting, so an apostrophe in that pattern must be doubled to appear.
                args = new String[1];
                args[0] = String.valueOf(errorNo);

                msgBuff.append(MessageFormat.format(NSS.getString(session, "nssError.unknownError"), args));
            } else {
                // The client fallback passes the raw int to getClientString rather than formatting
                // it here.
                msgBuff.append(NSS.getClientString(session, "nssClientError.unknownError", errorNo));
            }
        }

        return msgBuff.toString();
    }

    /**
     * Reads the RMI server address from the configuration.
     */
    public static String getRmiServerAddress() {
        // Returns whatever the configuration holds under "RMIServerAddress"; no default is applied
        // here.
        return ConfigManager.getProperty(CONFIG_SETTING_RMI_SERVER_ADDRESS);
    }

    /**
     * Creates the breadcrumb string from the bread crumb array.
     * 
     * @param request -
     *                  the current request (not used)
     * @param breadcrumbList -
     *                  array list of what's in the breadcrumb
     * @param resource -
     *                  resource bundle holding the xml tag names
     * @return string formatted for the xml tag
     */
    public static String buildBreadcrumbData(HttpServletRequest request, ArrayList breadcrumbList, ResourceBundle resource) {
        // Builds only the breadcrumb fragment, with no outer tag. The request argument is never
        // read.
        StringBuffer buffer = new StringBuffer();
        // A null list, an empty list or a list with a single entry writes nothing, and the caller
        // gets an empty string. The wrapper appears only with two or more crumbs. Every entry must
        // be a Breadcrumb or the cast throws.
        if (breadcrumbList != null && breadcrumbList.size() > 1) {
            String parentID = null;
            XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSBREADCRUMB", resource), buffer);
            Breadcrumb breadcrumb = null;
            int parentID_Index = -1;
            for (int t = 0; t < breadcrumbList.size(); t++) {
                breadcrumb = (Breadcrumb) breadcrumbList.get(t);
                // Every crumb except the final one uses the breadcrumb tag, and the final one uses
                // the last-breadcrumb tag. The end tag written below must make the same choice, or
                // the XML will not nest.
                if (t < (breadcrumbList.size() - 1))
                    XmlUtil.writeStartTag(NSS.getXMLTag("TAG_BREADCRUMB", resource), buffer);
                else
                    XmlUtil.writeStartTag(NSS.getXMLTag("TAG_LASTBREADCRUMB", resource), buffer);
                XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_DISPLAYNAME", resource), breadcrumb.getDisplayName(), buffer);
                String link = breadcrumb.getLink();
                String linkTag;
                // The test looks for the next-state tag name anywhere in the link text. When it is
                // found, the task-id pair is joined to the link with no separator, so any
                // separator has to be part of the link itself. Otherwise the instance is sent as a
                // gadget-instance id and "&" is inserted: with instance id 7 and link "a=1" this
                // gives "<gi id tag>=7&a=1". getLink() must not return null, since indexOf is
                // called on it.
                if (link.indexOf(NSS.getXMLTag("TAG_NEXTSTATE", resource)) != -1) {
                    linkTag = NSS.getXMLTag("TAG_TASKID", resource) + "=" + breadcrumb.getInstanceID() + link;
                } else {
                    linkTag = NSS.getXMLTag("TAG_GI_ID", resource) + "=" + breadcrumb.getInstanceID() + Utils.urlSeparator + link;
                }
                XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_LINK", resource), linkTag, buffer);
                if (t < (breadcrumbList.size() - 1))
                    XmlUtil.writeEndTag(NSS.getXMLTag("TAG_BREADCRUMB", resource), buffer);
                else
                    XmlUtil.writeEndTag(NSS.getXMLTag("TAG_LASTBREADCRUMB", resource), buffer);
            }
            XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSBREADCRUMB", resource), buffer);
        }
        return buffer.toString();
    }

    /**
     * Creates the xml format to tell the gadget to refresh.
     * 
     * @param taskID -
     *                  id of this task
     * @param outerTag -
     *                  The outermost xml tag wrapping the entire message. Ex: <Header><am_infocollector>
     *                  ..... </am_infocollector></Header> where "am_infocollector" is the
     *                  oputermost tag.
     * @param nextState -
     *                  The state the gadget goes to when it refreshes itself
     * @return formatted tag string to send back to the client.
     */
    public static String buildRefreshGadgetXML(String taskID, String outerTag, String nextState) {
        ResourceBundle resource = NSS.setUpGadgetResourceBundle();

        StringBuffer xmlmsg = new StringBuffer();
        XmlUtil.writeStartTag(outerTag, xmlmsg);

        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSREFRESHGADGET", resource), xmlmsg);
        // The task id and next state are written on every call, with no empty check.
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_TASKID", resource), taskID, xmlmsg);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSNEXTSTATE", resource), nextState, xmlmsg);
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSREFRESHGADGET", resource), xmlmsg);

        XmlUtil.writeEndTag(outerTag, xmlmsg);

        return xmlmsg.toString();
    }

    /**
     * Creates the xml format to tell the gadget to refresh its parent.
     * 
     * @param outerTag -
     *                  The outermost xml tag wrapping the entire message. Ex: <Header><am_infocollector>
     *                  ..... </am_infocollector></Header> where "am_infocollector" is the
     *                  oputermost tag.
     * @param fromGadget -
     *                  Name of the gadget to refresh.
     * @return formatted tag string to send back to the client.
     */
    public static String buildRefreshParentXML(String outerTag, String fromGadget) {
        ResourceBundle resource = NSS.setUpGadgetResourceBundle();

        StringBuffer xmlmsg = new StringBuffer();

        XmlUtil.writeStartTag(outerTag, xmlmsg);
        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSREFRESHPARENT", resource), xmlmsg);
        XmlUtil.writeTag(NSS.getXMLTag("TAG_NSSFROMGADGET", resource), fromGadget, xmlmsg);
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSREFRESHPARENT", resource), xmlmsg);

        XmlUtil.writeEndTag(outerTag, xmlmsg);

        return xmlmsg.toString();
    }

    /**
     * Creates the xml format to tell the client to refresh the page.
     * 
     * @param outerTag -
     *                  The outermost xml tag wrapping the entire message. Ex: <Header><am_infocollector>
     *                  ..... </am_infocollector></Header> where "am_infocollector" is the
     *                  oputermost tag.
     * @param nextState -
     *                  The state next string value
     * @return formatted tag string to send back to the client.
     */
    public static String buildRefreshPageXML(String outerTag, String nextState) {
        ResourceBundle resource = NSS.setUpGadgetResourceBundle();

        StringBuffer xmlmsg = new StringBuffer();
        XmlUtil.writeStartTag(outerTag, xmlmsg);
        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSREFRESHPAGE", resource), xmlmsg);
        XmlUtil.writeTag(NSS.getXMLTag("TAG_NSSNEXTSTATE", resource), nextState, xmlmsg);
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSREFRESHPAGE", resource), xmlmsg);
        XmlUtil.writeEndTag(outerTag, xmlmsg);
        return xmlmsg.toString();
    }

    /**
     * Creates the xml format to tell the gadget to close and refresh.
     * 
     * @param outerTag -
     *                  The outermost xml tag wrapping the entire message. Ex: <stor_TaskActivity>
     *                  ..... </stor_TaskActivity> where "stor_TaskActivity" is the
     *                  oputermost tag.
     * @return formatted tag string to send back to the client.
     */
    public static String buildCloseRefreshGadgetXML(String outerTag) {
        ResourceBundle resource = NSS.setUpGadgetResourceBundle();

        StringBuffer xmlmsg = new StringBuffer();
        XmlUtil.writeStartTag(outerTag, xmlmsg);
        // The close-and-refresh wrapper carries no content; its presence alone is the instruction.
        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSCLOSEREFRESHGADGET", resource), xmlmsg);
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSCLOSEREFRESHGADGET", resource), xmlmsg);
        XmlUtil.writeEndTag(outerTag, xmlmsg);

        return xmlmsg.toString();
    }

    /**
     * Creates the xml format to tell the gadget to close and refresh its parent.
     * 
     * @param outerTag -
     *                  The outermost xml tag wrapping the entire message. Ex: <Header><am_infocollector>
     *                  ..... </am_infocollector></Header> where "am_infocollector" is the
     *                  oputermost tag.
     * @param fromGadget -
     *                  Name of the gadget to refresh.
     * @return formatted tag string to send back to the client.
     */
    public static String buildCloseRefreshParentXML(String outerTag, String fromGadget) {
        // wizard defaults to false, so no wizard element is written.
        return buildCloseRefreshParentXML(outerTag, fromGadget, false);
    }

    /**
     * Creates the xml format to tell the gadget to close and refresh its parent.
     * 
     * @param outerTag -
     *                  The outermost xml tag wrapping the entire message. Ex: <Header><am_infocollector>
     *                  ..... </am_infocollector></Header> where "am_infocollector" is the
     *                  oputermost tag.
     * @param fromGadget -
     *                  Name of the gadget to refresh.
     * @param wizard -
     *                  indicating if the windget is in wizard mode or not
     * @return formatted tag string to send back to the client.
     */
    public static String buildCloseRefreshParentXML(String outerTag, String fromGadget, boolean wizard) {
        ResourceBundle resource = NSS.setUpGadgetResourceBundle();

        StringBuffer xmlmsg = new StringBuffer();

        XmlUtil.writeStartTag(outerTag, xmlmsg);
        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSCLOSEREFRESHPARENT", resource), xmlmsg);
        XmlUtil.writeTag(NSS.getXMLTag("TAG_NSSFROMGADGET", resource), fromGadget, xmlmsg);
        // When wizard is set, an empty wizard element is written as a start and end pair; when it
        // is not set, nothing is written.
        if (wizard) {
            XmlUtil.writeStartTag(NSS.getXMLTag("TAG_WIZARD", resource), xmlmsg);
            XmlUtil.writeEndTag(NSS.getXMLTag("TAG_WIZARD", resource), xmlmsg);
        }
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSCLOSEREFRESHPARENT", resource), xmlmsg);

        XmlUtil.writeEndTag(outerTag, xmlmsg);

        return xmlmsg.toString();
    }

    /**
     * Checks the string for the error and warning tags.
     * 
     * @param xmlmsg -
     *                  The form of xml passed back to the client
     * @return boolean if an error/warning tag was found
     */
    public static boolean checkForErrors(String xmlmsg) {
        ResourceBundle resource = NSS.setUpGadgetResourceBundle();

        boolean fError = false;

        // Null or empty input returns false without looking up any tag.
        if (xmlmsg != null && xmlmsg.length() > 0) {
            int ret = -1;
            int ret2 = -1;
            try {
                // Only the bare tag name is searched, not "<name>", so the name appearing anywhere
                // counts as a hit, including inside message text. String.lastIndexOf throws
                // NullPointerException when the looked-up name is null, and the catch turns that
                // into "not found".
                ret = xmlmsg.lastIndexOf(NSS.getXMLTag("TAG_ERROR", resource));
            } catch (NullPointerException e) {
                // no op
            }
            try {
                ret2 = xmlmsg.lastIndexOf(NSS.getXMLTag("TAG_NSSWARNING", resource));
            } catch (NullPointerException e) {
                // no op
            }
            // Output of displayError with at least one error entry contains the error tag name.
            // Output of displayWarning contains the warning wrapper name. Both therefore return
            // true here.
            if (ret != -1 || ret2 != -1) {
                fError = true;
            }
        }

        return fError;
    }

    /**
     * Checks the string for the message tag.
     * 
     * @param xml -
     *                  The form of xml passed back to the client
     * @return boolean if a message tag was found
     */
    public static boolean checkForDisplayMessages(String xml) {
        ResourceBundle resource = NSS.setUpGadgetResourceBundle();

        boolean fMessage = false;

        if (xml != null && xml.length() > 0) {
            int ret = -1;
            try {
                // This uses the same name-only search as checkForErrors. Every displayMessage
                // result writes this tag, so any of them returns true.
                ret = xml.lastIndexOf(NSS.getXMLTag("TAG_NSSMESSAGE", resource));
            } catch (NullPointerException e) {
                // no op
            }
            if (ret != -1) {
                fMessage = true;
            }
        }
        return fMessage;
    }

    /**
     * Displays a message in in the Novell Message format.
     * 
     * @param session -
     *                  The nss session
     * @param errorNo -
     *                  the error number
     * @param type -
     *                  The message type
     * @param state -
     *                  The state that this message wants to take you to
     * @return the formatted XML doc to return to the client
     */
    public static String displayMessage(NSSSession session, int errorNo, String type, String state) {
        return displayMessage(session, errorNo, type, state, false, false, false);
    }

    /**
     * Displays a message in in the Novell Message format.
     * 
     * @param type -
     *                  The message type
     * @param message -
     *                  String form of the message
     * @param state -
     *                  The state that this message wants to take you to
     * @return the formatted XML doc to return to the client
     */
    public static String displayMessage(String type, String message, String state) {
        return displayMessage(type, message, "", state, "", "", "", false, false, false);
    }

    /**
     * Displays a message in in the Novell Message format.
     * 
     * @param session -
     *                  The nss session
     * @param errorNo -
     *                  the error number
     * @param type -
     *                  The message type
     * @param state -
     *                  The state that this message wants to take you to
     * @param wizard -
     *                  Boolean - if the this is coming from a wizard.
     * @return the formatted XML doc to return to the client
     */
    public static String displayMessage(NSSSession session, int errorNo, String type, String state, boolean wizard) {
        return displayMessage(session, errorNo, type, state, wizard, false, false);
    }

    /**
     * Displays a message in in the Novell Message format.
     * 
     * @param type -
     *                  The message type
     * @param message -
     *                  String form of the message
     * @param state -
     *                  The state that this message wants to take you to
     * @param wizard -
     *                  Boolean - if the this is coming from a wizard.
     * @return the formatted XML doc to return to the client
     */
    public static String displayMessage(String type, String message, String state, boolean wizard) {
        return displayMessage(type, message, "", state, "", "", "", wizard, false, false);
    }

    /**
     * Displays a message in in the Novell Message format.
     * 
     * @param session -
     *                  The nss session
     * @param errorNo -
     *                  the error number
     * @param type -
     *                  The message type
     * @param state -
     *                  The state that this message wants to take you to; also sent as the source gadget
     * @param wizard -
     *                  Boolean - if the this is coming from a wizard.
     * @param continueWizard -
     *                  Boolean - if the wizard should continue moving forward
     * @param closeWizard -
     *                  Boolean - if the wizard should be closed
     * @return the formatted XML doc to return to the client
     */
    public static String displayMessage(NSSSession session, int errorNo, String type, String state, boolean wizard, boolean continueWizard, boolean closeWizard) {
        String message = getErrorString(session, errorNo);
        // state fills both the source-gadget and next-state fields, so the two carry the same
        // value, and an empty state omits both.
        return displayMessage(type, message, state, state, "", "", "", wizard, continueWizard, closeWizard);
    }

    /**
     * Displays a message in in the Novell Message format.
     * 
     * @param session -
     *                  The nss session
     * @param errorNo -
     *                  the error number
     * @param type -
     *                  The message type
     * @param state -
     *                  The state that this message wants to take you to
     * @param wizard -
     *                  Boolean - if the this is coming from a wizard.
     * @param continueWizard -
     *                  Boolean - if the wizard should continue moving forward
     * @return the formatted XML doc to return to the client
     */
    public static String displayMessage(NSSSession session, int errorNo, String type, String state, boolean wizard, boolean continueWizard) {
        return displayMessage(session, errorNo, type, state, wizard, continueWizard, false);
    }

    /**
     * Displays a message in in the Novell Message format.
     * 
     * @param type -
     *                  The message type
     * @param message -
     *                  String form of the message
     * @param state -
     *                  The state that this message wants to take you to
     * @param wizard -
     *                  Boolean - if the this is coming from a wizard.
     * @param continueWizard -
     *                  Boolean - if the wizard should continue moving forward
     * @return the formatted XML doc to return to the client
     */
    public static String displayMessage(String type, String message, String state, boolean wizard, boolean continueWizard) {
        return displayMessage(type, message, "", state, "", "", "", wizard, continueWizard, false);
    }

    /**
     * Displays a message in in the Novell Message format.
     * 
     * @param type -
     *                  The message type
     * @param message -
     *                  String form of the message
     * @param continueState -
     *                  The continue state that this message wants to take you to
     * @param cancelState -
     *                  The cancel state that this message wants to take you to
     * @return the formatted XML doc to return to the client
     */
    public static String displayMessage(String type, String message, String continueState, String cancelState) {
        // This has the same arity as displayMessage(type, message, state, wizard), but with four
        // strings the third and fourth are the continue and cancel states, not a next state.
        // Passing a String where a boolean was meant selects this overload instead.
        return displayMessage(type, message, "", "", continueState, cancelState, "", false, false, false);
    }

    /**
     * Displays a message in in the Novell Message format.
     * 
     * @param type -
     *                  The message type
     * @param message -
     *                  String form of the message
     * @param continueState -
     *                  The continue state that this message wants to take you to
     * @param cancelState -
     *                  The cancel state that this message wants to take you to
     * @param closeWizard -
     *                  Boolean - if the wizard should be closed
     * @return the formatted XML doc to return to the client
     */
    public static String displayMessage(String type, String message, String continueState, String cancelState, boolean closeWizard) {
        return displayMessage(type, message, "", "", continueState, cancelState, "", false, false, closeWizard);
    }

    /**
     * Displays a message in in the Novell Message format.
     * 
     * @param type -
     *                  The message type
     * @param message -
     *                  String form of the message
     * @param fromGadget -
     *                  The name of the gadget this message comes from
     * @param continueState -
     *                  The continue state that this message wants to take you to
     * @param cancelState -
     *                  The cancel state that this message wants to take you to
     * @return the formatted XML doc to return to the client
     */
    public static String displayMessage(String type, String message, String fromGadget, String continueState, String cancelState) {
        // With five strings the source gadget is third, which shifts the continue and cancel
        // states one place compared with the four-string overload.
        return displayMessage(type, message, fromGadget, "", continueState, cancelState, "", false, false, false);
    }

    /**
     * Displays a message in in the Novell Message format.
     * 
     * @param type -
     *                  The message type
     * @param message -
     *                  String form of the message
     * @param fromGadget -
     *                  The name of the gadget this message comes from
     * @param wizard -
     *                  Boolean - if the this is coming from a wizard.
     * @param continueWizard -
     *                  Boolean - if the wizard should continue moving forward
     * @param closeWizard -
     *                  Boolean - if the wizard should be closed
     * @return the formatted XML doc to return to the client
     */
    public static String displayMessage(String type, String message, String fromGadget, boolean wizard, boolean continueWizard, boolean closeWizard) {
        return displayMessage(type, message, fromGadget, "", "", "", "", wizard, continueWizard, closeWizard);
    }

    /**
     * Displays a message in in the Novell Message format.
     * 
     * @param type -
     *                  The message type
     * @param message -
     *                  The message
     * @param fromGadget -
     *                  The name of the gadget this message comes from
     * @param state -
     *                  The state to be in on return
     * @param continueState -
     *                  The continue state
     * @param cancelState -
     *                  The cancel state
     * @param cleanup -
     *                  The cleanup value
     * @param wizard -
     *                  Boolean - if the this is coming from a wizard.
     * @param continueWizard -
     *                  Boolean - if the wizard should continue moving forward
     * @param closeWizard -
     *                  Boolean - if the wizard should be closed
     * @return the formatted XML doc to return to the client
     */
    public static String displayMessage(String type, String message, String fromGadget, String state, String continueState, String cancelState, String cleanup, boolean wizard,
            boolean continueWizard, boolean closeWizard) {
        ResourceBundle resource = NSS.setUpGadgetResourceBundle();

        StringBuffer xmlmsg = new StringBuffer();
        // The outer element is always the management tag; unlike the display methods above,
        // callers cannot choose it.
        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", resource), xmlmsg);
        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMESSAGE", resource), xmlmsg);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_TYPE"), type, xmlmsg);
        // Each optional string is written only when it is non-null and non-empty. That is why the
        // shorter overloads pass "" for fields they do not use.
        if (fromGadget != null && fromGadget.length() > 0) {
            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", resource), fromGadget, xmlmsg);
        }
        if (state != null && state.length() > 0) {
            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NEXTSTATE", resource), state, xmlmsg);
        }
        if (continueState != null && continueState.length() > 0) {
            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSCONTINUESTATE", resource), continueState, xmlmsg);
        }
        if (cancelState != null && cancelState.length() > 0) {
            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSCANCELSTATE", resource), cancelState, xmlmsg);
        }
        if (cleanup != null && cleanup.length() > 0) {
            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSCLEANUP", resource), cleanup, xmlmsg);
        }
        // The three wizard flags are always written, as the text "true" or "false". In
        // displayError, by contrast, a flag is an empty element that is present only when true.
        XmlUtil.writeTag(NSS.getXMLTag("TAG_WIZARD", resource), String.valueOf(wizard), xmlmsg);
        XmlUtil.writeTag(NSS.getXMLTag("TAG_CONTINUEWIZARD", resource), String.valueOf(continueWizard), xmlmsg);
        XmlUtil.writeTag(NSS.getXMLTag("TAG_CLOSEWIZARD", resource), String.valueOf(closeWizard), xmlmsg);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_MESSAGE", resource), message, xmlmsg);
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMESSAGE", resource), xmlmsg);
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", resource), xmlmsg);
        return xmlmsg.toString();
    }

    /**
     * Displays a message in in the Novell Message format.
     * 
     * @param type -
     *                  The message type
     * @param messages -
     *                  list of message strings
     * @param state -
     *                  The state that this message wants to take you to
     * @return the formatted XML doc to return to the client
     */
    public static String displayMessage(String type, ArrayList messages, String state) {
        return displayMessage(type, messages, state, false, false);
    }

    /**
     * Displays a message in in the Novell Message format.
     * 
     * @param type -
     *                  The message type
     * @param messages -
     *                  list of message strings
     * @param state -
     *                  The state that this message wants to take you to
     * @param wizard -
     *                  Boolean - if the this is coming from a wizard.
     * @param continueWizard -
     *                  Boolean - if the wizard should continue moving forward
     * @return the formatted XML doc to return to the client
     */
    public static String displayMessage(String type, ArrayList messages, String state, boolean wizard, boolean continueWizard) {
        // Unlike the single-message form, this writes no source gadget, continue or cancel state,
        // cleanup or close-wizard element. It writes the next state even when that is empty.
        ResourceBundle resource = NSS.setUpGadgetResourceBundle();

        StringBuffer xmlmsg = new StringBuffer();

        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", resource), xmlmsg);
        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMESSAGE", resource), xmlmsg);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_TYPE"), type, xmlmsg);
        XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NEXTSTATE", resource), state, xmlmsg);
        XmlUtil.writeTag(NSS.getXMLTag("TAG_WIZARD", resource), String.valueOf(wizard), xmlmsg);
        XmlUtil.writeTag(NSS.getXMLTag("TAG_CONTINUEWIZARD", resource), String.valueOf(continueWizard), xmlmsg);
        // One message element is written per entry, in list order. An empty list yields a message
        // wrapper with no message text. Each entry must be a String, and a null list throws.
        for (int t = 0; t < messages.size(); t++) {
            String message = (String) messages.get(t);
            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_MESSAGE", resource), message, xmlmsg);
        }
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMESSAGE", resource), xmlmsg);
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", resource), xmlmsg);
        return xmlmsg.toString();
    }

    /**
     * Both ends are inclusive: 30500 and 30699 are client numbers, while 30499 and 30700 are not,
     * which gives 200 client numbers.
     */
    private static boolean isNSSClientException(int errorNo) {
        return (errorNo >= 30500 && errorNo <= 30699);
    }
}
