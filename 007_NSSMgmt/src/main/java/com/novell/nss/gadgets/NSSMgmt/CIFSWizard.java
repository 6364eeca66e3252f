package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.CIFSShare;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSSession;
import com.novell.nss.managelib.NSSStorageMain;
import com.novell.nss.managelib.SelectServer;
import com.novell.nss.managelib.Utils;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * CIFSWizard is used to fill in the data for an gadget
 * used in the Create CIFS Volume/Share Wizard gadget. 
 * 
 * this class builds part of the xml that is returned to the 
 * browser.  this xml represents some controls on the part of
 * the cifs wizard screen. 
 */
public class CIFSWizard{
	
	/** see gadget manager class doc for explanation of resource bundle */
    private static ResourceBundle xmlTagRes = null;
    /**
     * session that acts as a link to the linux server and to gadgets.
     */
    private NSSSession     nssSession      = null;
    
    /**
     * constructor
     * @param aSession nss session object that provides the link to the linux server.
     */
    public CIFSWizard(NSSSession aSession){
    	// xmlTagRes is static, so every new CIFSWizard reloads the bundle and all instances share
    	// the last one loaded.
    	xmlTagRes =  NSS.setUpGadgetResourceBundle();
    	nssSession = aSession;
    }
    
    /**
     * builds the wizards base xml controls.
     * @param req
     * @return String containing xml for wizard controls.
     */
    public String wizardPropertiesXML(HttpServletRequest req) {

        CIFSShare share         = null;
        // The session holds a share name only after performCreateShare has succeeded. A null or
        // empty name means no existing share is loaded below.
        String shareName = nssSession.getShareName();
        boolean modify = false;
        
        //store the selected server in the session. this is set when the user selects a server
        //on the select server installed list page
        SelectServer selectServer = nssSession.getSelectServer();
        // Without a selected server there is nothing to query, so the error page is returned
        // before any server call.
        if (selectServer == null) {
            return Utils.displayError( NSS.getString(nssSession, "noServerError"), 
                    NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
                    NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes), true);
        }
        //server must be up to continue
        NSSStorageMain manager;
        NSSServer server;
        try {
            // Both calls must succeed before anything else is built. Either exception type
            // produces the same error page, keyed by its error code.
            manager = selectServer.getManager();
            server = selectServer.getServer();
        } catch (NSSClientException e) {
            return Utils.displayError(nssSession, e.getErrorCode(),
                    NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
                    NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes), true);
        }catch (NSSException e) {
            return Utils.displayError(nssSession, e.getErrorCode(),
                    NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
                    NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes), true);
        }
                
        //get the share name value from the request
        String volumeName = req.getParameter(NSS.getXMLTag("TAG_NSSSHARENAME", xmlTagRes));
        
        //if a cifs share has already started this wizard create a cifs object from its own share name.
        if ((shareName != null) && (shareName.length() > 0)) {
            try {
                // The existing share is loaded only when the session holds a non-empty share name.
                // Its path and comment fill the fields below.
                share = new CIFSShare( server, manager, nssSession.getServer(), shareName);  
            } catch (NSSClientException e) {
                return Utils.displayError(nssSession, e.getErrorCode(),
                        NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
                        NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes), true);
            } catch (NSSException e) {
                return Utils.displayError(nssSession, e.getErrorCode(),
                        NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
                        NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes), true);
            }
        }
        //share may not exist yet so the buffers stay empty if there is no share
        StringBuffer sharePath = new StringBuffer();
        StringBuffer comment = new StringBuffer();
        // With no share loaded, both buffers stay empty and the path and comment tags are written
        // empty.
        if (share != null)  {
            sharePath.append(share.getSharePath());
            comment.append(share.getShareComment());
        }
        //indicates that the wizard is filled from data on an existing share.
        if (volumeName == null || volumeName.length() == 0)
            modify = false;
        else
            modify = true;
        
        
        // modify depends only on the request parameter, not on whether a share was loaded. A
        // loaded share's path and comment are shown only when the request also names a share.
        StringBuffer buffer = new StringBuffer();
        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), buffer);
        XmlUtil.writeStartTag(NSS.getXMLTag("TAG_CIFSWIZARDNAME", xmlTagRes), buffer);
        if ((volumeName != null) && (volumeName.length() != 0)) {
            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSHARENAME", xmlTagRes), volumeName, buffer);
        } else {
            // The share-name element is written even when empty, so the xsl always finds it.
            XmlUtil.writeTag(NSS.getXMLTag("TAG_NSSSHARENAME", xmlTagRes), "", buffer);
        }
        if (modify == true  && (sharePath != null) && (sharePath.length() > 0)) {
            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_PATHNAME"), sharePath.toString(), buffer);
        } else {
            XmlUtil.writeTag(NSS.getXMLTag("TAG_PATHNAME"), "", buffer);
        }
        if (modify == true && (comment != null) && (comment.length() > 0)) {
            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_COMMENT"), comment.toString(), buffer);
        } else {
            XmlUtil.writeTag(NSS.getXMLTag("TAG_COMMENT"), "", buffer);
        }
        // The marker is an empty element. Its presence alone switches the xsl to modify mode.
        if (modify == true) {
            //tells xsl that is has to modify the share
            XmlUtil.writeTag(NSS.getXMLTag("TAG_MODIFYSHARE", xmlTagRes), "", buffer);
        }
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_CIFSWIZARDNAME", xmlTagRes), buffer);
        XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), buffer);
        return buffer.toString();
    }
    /**
     * does nothing.
     */
    public void setShareInfo(HttpServletRequest req) {
    }
    
    
    /**
     * reads the share name from the request; nothing is stored.
     */
    public void setCIFSWizardName(HttpServletRequest req) {
        // The value is read and discarded, so this method has no effect.
        String shareName = req.getParameter(NSS.getXMLTag("TAG_NSSSHARENAME", xmlTagRes));
        if (shareName != null) {
        }
    }

    /**
     * <p>
     * 1) creates the share specified by the share name, path and comment values in the request.
     * </p>
     * <p>
     * 2) returns an xml document that closes the wizard and refreshes the cifs main page.
     * </p>
     * 
     * @param req request containing info entered by the user on the previous screens
     * @param server current linux server to use
     * @param manager storage resources from the server
     * 
     * @return String containing xml document that closes the wizard and refreshes its parent.
     * 
     * @throws NSSClientException if an error occurred trying to create the share.
     * @throws NSSException if an error occurred trying to create the share.
     * 
     */
    public String performCreateShare(HttpServletRequest req,
            NSSServer server, NSSStorageMain manager) throws NSSClientException, NSSException {

        // These are the same tag names the wizard page was built with. A missing parameter reaches
        // createShare as null.
        String shareName = req.getParameter(NSS.getXMLTag("TAG_NSSSHARENAME", xmlTagRes));
        String path = req.getParameter(NSS.getXMLTag("TAG_PATHNAME"));
        String comment = req.getParameter(NSS.getXMLTag("TAG_COMMENT"));
        
        try {
            // Both failure paths run cleanup() before rethrowing, so share creation properties are
            // cleared whether or not creation succeeds.
            manager.buildServerMessageCIFS.createShare(server, nssSession.getServer(), shareName, 
                                        path, comment);
        } catch (NSSClientException e) {
            cleanup();
            throw e;
        }catch (NSSException e) {
            cleanup();
            throw e;
        }        
        // The share name is stored only after cleanup() has run, and only on success.
        cleanup();
        
        //stored so that later requests can get the share from the session
        nssSession.setShareName(shareName);

        //tell the xslt to build an instruction for the browser to refresh its parent page, and then to close itself
        return Utils.buildCloseRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
                NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes));
    }  
    
        
    /**
     * remove all share creation properties from the nss session
     *
     */
    public void cleanup() {
        // Called on every exit path of performCreateShare.
        nssSession.clearShareCreate();
    }
    
}
