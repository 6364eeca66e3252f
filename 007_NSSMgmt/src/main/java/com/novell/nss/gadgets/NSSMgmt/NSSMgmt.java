/*
 * Serves management pages as XML by routing each request to one of several area managers that all
 * share a single NSSSession. init must run first, because it creates that session, builds every
 * manager around it, loads the tag bundle and registers the action listeners. Until then every
 * manager field is null. The get*Data methods ask a manager for an XML string and write it to the
 * response writer, turning an IOException into a GadgetInstanceException. The on*Action methods
 * pass request input to the managers, and the SelectServer variants clear the shared session
 * before doing so. processRequest replays a configured start action once after each init, and
 * getStylesheetAndResourceSets names the stylesheets used to render the XML.
 */
package com.novell.nss.gadgets.NSSMgmt;

import com.novell.emframe.dev.AuthBrokerWrappedRuntimeException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.fw.ObjectSelector;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.nps.gadgetManager.ResourceSetMap;
import com.novell.nps.gadgetManager.StylesheetSet;
import com.novell.nps.gadgetManager.StylesheetSetMap;
import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSAuthenticator;
import com.novell.nss.managelib.NSSCalendar;
import com.novell.nss.managelib.NSSSession;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

/**
 * This class does not do anything except to load other classes that does the work.
 */
public class NSSMgmt extends BaseGadgetInstance {
    /**
     * Bundle that turns symbolic keys such as "TAG_NSSMGMT" into the element and action names used
     * here. It is static, so every instance shares whichever bundle the latest init loaded. It
     * stays null until init runs, and getData passes it to NSS.getXMLTag as is, so init must come
     * before getData.
     */
    private static ResourceBundle xmlTagRes;

    /**
     * One session object handed to every manager constructor in init. Whatever a manager stores
     * there lives in this shared object, and cleanupSessionVariables clears that same object
     * whichever SelectServer action triggered it.
     */
    private NSSSession nssSession;
    /**
     * Calendar helper bound to the shared session. Only the change-year and change-month writers
     * call it, each time right before volumeMgmt renders the calendar XML.
     */
    private NSSCalendar nssCalendar;
    /**
     * Area managers, each created once in init with nssSession. The get*Data methods take their
     * XML from these objects, and the on*Action methods feed request input into them, so a null
     * field here means init has not run yet.
     */
    private PoolMgmt poolMgmt;
    private VolumeMgmt volumeMgmt;
    private DeviceMgmt deviceMgmt;
    private CIFSMgmt cifsMgmt;
    private ScanDevice scanDevice;
    /**
     * The virtual-device manager has a buildDeviceMainPageXML method with the same name as
     * deviceMgmt's. The field a writer calls, not the method name, decides which device page is
     * built.
     */
    private VirtualDeviceMgmt virtDeviceMgmt;
    private iSCSILUNMgmt iscsiLUNMgmt;
    private DFSVolMnStatus dfsVolMnStatus; 
    private VLDBMgmt vldbMgmt; 
    private JunctionMgmt junctionMgmt; 

    /**
     * Arms the one-time start action in processRequest. It starts true, processRequest clears it
     * on its first call, and init sets it back to true.
     */
    private boolean firstPage = true;
    public static String iSCSILUNID = "nss.iSCSILUNs";
    public static String junctionID = "nss.DFSJunctions";

    /**
     * Does no setup of its own; every field except firstPage and the two static strings stays null
     * until init assigns it.
     */
    public NSSMgmt() {
	super();
    }

    public void init(String [] args){
        // Loads the shared tag bundle first, because the listener registration at the end of init
        // is skipped entirely when this comes back null.
        xmlTagRes = NSS.setUpGadgetResourceBundle();
        // The broker obtained here is used twice: to look up the "nss" API object and, when the
        // session lacks one, to give the session its broker.
        ManagementServiceSet mss = this.getManagementServiceSet();
        AuthenticationBroker ab = mss.getAuthenticationBroker();
        NSSAuthenticator nssAuthObj = null;
        // Get the Authenticator object for "nss"
        try {
            // Looks up the authenticator registered under "nss". An
            // AuthBrokerWrappedRuntimeException is printed to standard output and init carries on,
            // leaving nssAuthObj null.
            nssAuthObj  = (NSSAuthenticator)ab.getAPIObject("nss");
        } catch( AuthBrokerWrappedRuntimeException e) {
            System.out.println("getSessionManager - Exception or Error occurred - " + e.toString());
        }
	// The session is created from the same service set and then given this instance's ID and a
	// back reference. That happens before any manager is constructed, so each manager receives a
	// session that already carries both.
	nssSession = new NSSSession(mss);
        nssSession.setGadgetInstanceID( this.getGadgetInstanceID());
        nssSession.setBaseGadgetInstance( this);
        // Supplies the broker only when the session came up without one, so a broker the session
        // obtained by itself is kept.
        if ( nssSession.getAuthBroker() == null ) {
            nssSession.setAuthBroker(ab);
        }
        // Every manager below receives the identical nssSession reference rather than a copy made
        // here. Replacing nssSession after this point would not reach managers that were already
        // built.
        cifsMgmt = new CIFSMgmt(nssSession);
        deviceMgmt = new DeviceMgmt(nssSession);
        iscsiLUNMgmt = new iSCSILUNMgmt(nssSession);
	// Calendar created with the same session as the managers; the calendar writers rely on this
	// field being non-null.
	nssCalendar = new NSSCalendar(nssSession);
	poolMgmt = new PoolMgmt(nssSession);
        scanDevice = new ScanDevice(nssSession);
	virtDeviceMgmt =  new VirtualDeviceMgmt(nssSession);
        volumeMgmt =  new VolumeMgmt(nssSession);
        dfsVolMnStatus = new DFSVolMnStatus(nssSession);
        vldbMgmt = new VLDBMgmt(nssSession);
	junctionMgmt = new JunctionMgmt(nssSession);

	// Resetting the flag here means each call to init lets processRequest run the configured start
	// action once more.
	firstPage = true;

	// Restores the gadget's state from the "NPState" configuration setting before any listener is
	// registered.
	this.setState(getConfigSetting("NPState"));

	// Registers this instance for sixteen action names resolved from bundle keys. Because the
	// names come from the bundle, changing a tag value there changes which action string is
	// listened for. With a null bundle, no listener at all is added.
	if (xmlTagRes != null){
	    // Five keys for the DFS volume-move status area; their strings are resolved at
	    // registration time, so a bundle loaded later has no effect on them.
	    addActionListener(this, NSS.getXMLTag("TAG_DFSVOLMNSTATUSSELECTSERVER", xmlTagRes));
	    addActionListener(this, NSS.getXMLTag("TAG_DFSVOLMNSTATUSMAINPAGE", xmlTagRes));
	    addActionListener(this, NSS.getXMLTag("TAG_DFSVOLMNSTATUSCLEANUP", xmlTagRes));
	    addActionListener(this, NSS.getXMLTag("TAG_SETDFSVOLMNJOB", xmlTagRes));
	    addActionListener(this, NSS.getXMLTag("TAG_SETDFSVOLMNSTATUSVIEWNAME", xmlTagRes));

	    // Six keys for the CIFS area, including the properties, free-space and wizard-name steps.
	    addActionListener(this, NSS.getXMLTag("TAG_SETCIFSPROPERTIES", xmlTagRes));
	    addActionListener(this, NSS.getXMLTag("TAG_CIFSSELECTSERVER", xmlTagRes));
	    addActionListener(this, NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes));
	    addActionListener(this, NSS.getXMLTag("TAG_CIFSCLEANUP", xmlTagRes));
	    addActionListener(this, NSS.getXMLTag("TAG_CIFSFREESPACE", xmlTagRes));
	    addActionListener(this, NSS.getXMLTag("TAG_CIFSWIZARDNAME", xmlTagRes));

	    // Five keys for the VLDB area: cleanup, server selection, main page and the two wizard
	    // steps.
	    addActionListener(this, NSS.getXMLTag("TAG_VLDBCLEANUP", xmlTagRes));
	    addActionListener(this, NSS.getXMLTag("TAG_VLDBSELECTSERVER", xmlTagRes));
	    addActionListener(this, NSS.getXMLTag("TAG_VLDBMAINPAGE", xmlTagRes));
	    addActionListener(this, NSS.getXMLTag("TAG_VLDBWIZARDDBLOC", xmlTagRes));
	    addActionListener(this, NSS.getXMLTag("TAG_VLDBWIZARDREPLICASITE", xmlTagRes));

	}
    }

    /**
     * Forwards to getData and rethrows any GadgetInstanceException unchanged, so its output and
     * failures are exactly those of getData.
     */
    public void getNSSMainPageData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	try{
	    this.getData(request, pw, doc);
	}
	catch(GadgetInstanceException e){
	    throw e;
	}
    }

    /**
     * Ignores request and doc and always writes the same structure: the TAG_NSSMGMT element
     * enclosing an empty TAG_NSSMAINPAGE element, with both names taken from the shared bundle.
     */
    public void getData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	// The XML is assembled in a buffer and written with one call, so nothing reaches pw if an
	// exception is thrown while the tags are being built.
	StringBuffer returnXML = new StringBuffer();

	// End tags are written in the reverse order of the start tags, which keeps TAG_NSSMAINPAGE
	// nested inside TAG_NSSMGMT.
	XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes),returnXML);
	    XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMAINPAGE",xmlTagRes),returnXML);
	    XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMAINPAGE",xmlTagRes),returnXML);
	XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes),returnXML);
	
	// Unlike the other writers, this one catches any Exception, not only IOException, and reports
	// it with a fixed message that does not carry the original cause.
	try {pw.write(returnXML.toString());}
	catch(Exception e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    /**
     * Each writer below follows the same pattern: a manager builds the whole XML string, then it
     * is written to pw in one call. Only an IOException from the write is converted into a
     * GadgetInstanceException.
     */
    public void getPoolMainPageData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Main-page writers first save the object selector's "OS.MultiWindowMode" state from the
	// request; wizard steps and operation writers skip this step.
	ObjectSelector.saveOSState(request,"OS.MultiWindowMode");
	// The pool main page is also produced by getShowDevicePoolData and
	// getShowVirtualDevicePoolData through this same builder.
	String msg = poolMgmt.buildPoolMainPageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getPoolWizardNameData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Renders the pool name wizard step; the name entered there comes back in through
	// onPoolWizardNameAction, which hands the request to poolMgmt.setPoolWizardName.
	String msg = poolMgmt.buildPoolWizardNamePageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getPoolFreeSpaceData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Renders the pool free-space step; the companion onPoolFreeSpaceAction passes the selection
	// to poolMgmt.setUsedSize.
	String msg = poolMgmt.buildPoolFreeSpacePageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getPoolCreateData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Produces the pool creation result; the method takes only the request, so any wizard choices
	// it uses must already be held by poolMgmt or the request.
	String msg = poolMgmt.buildPoolCreateXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getPoolClusterInfoData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Renders the pool cluster information; input from that page returns through
	// onPoolClusterInfoAction to poolMgmt.setClusterInfo.
	String msg = poolMgmt.buildPoolClusterXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getPoolRenameData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = poolMgmt.buildPoolRenameXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getPoolExpandData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Pool expansion XML, built like the others from the request alone.
	String msg = poolMgmt.buildPoolExpandXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getPoolDeleteData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = poolMgmt.buildPoolDeleteXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getPoolChangeStateData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Pool state change, one of several pool operations that each map one to one onto a single
	// poolMgmt builder.
	String msg = poolMgmt.buildPoolChangeStateXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getPoolSnapshotData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Snapshot page of a pool; onPoolSnapshotAction sets it up through
	// poolMgmt.setPoolSnapshotPage, and onPoolSnapshotCleanup clears it.
	String msg = poolMgmt.buildPoolSnapshotXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getPoolCreateSnapshotData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = poolMgmt.buildPoolCreateSnapshotXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getPoolDeleteSnapshotData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = poolMgmt.buildPoolDeleteSnapshotXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getPoolChangeSnapshotStateData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Renders the snapshot state change through buildPoolChangeSnapshotStateXML.
	String msg = poolMgmt.buildPoolChangeSnapshotStateXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getDeactivatePoolSnapshotData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Uses the same builder as getPoolChangeSnapshotStateData. Both requests therefore produce
	// their XML by one path, and any difference between them can only come from the request
	// parameters.
	String msg = poolMgmt.buildPoolChangeSnapshotStateXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getPoolSnapshotChangePoolStateData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Changes the pool's state from within the snapshot pages, using a builder separate from
	// getPoolChangeStateData's.
	String msg = poolMgmt.buildPoolSnapshotChangePoolStateXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getPoolRenameSnapshotData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = poolMgmt.buildPoolRenameSnapshotXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getPoolUpdateNDSData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// The NDS update for a pool is served by buildPoolUpdateEDirXML, so the method name and the
	// builder name differ.
	String msg = poolMgmt.buildPoolUpdateEDirXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getShowVolumeData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Builds the same volume main page as getVolumeMainPageData but does not save the object
	// selector state first.
	String msg = volumeMgmt.buildVolumeMainPageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getShowDeviceData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Builds the same device main page as getDeviceMainPageData without saving the object selector
	// state.
	String msg = deviceMgmt.buildDeviceMainPageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getPoolDeletedVolumesData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Lists the deleted volumes of a pool; the purge, salvage and purge pause or restart writers
	// below all go through poolMgmt as well, not volumeMgmt.
	String msg = poolMgmt.buildPoolDeletedVolXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getPoolPurgeVolumesData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = poolMgmt.buildPoolPurgeVolXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getPoolSalvageNameData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = poolMgmt.buildPoolSalvageVolNameXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getPoolSalvageVolumeData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = poolMgmt.buildPoolSalvageVolumeXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getPoolUnPausePurgeVolsData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	// The un-pause request is served by buildPoolRestartPurgeXML, so the method name and the
	// builder name differ.
	String msg = poolMgmt.buildPoolRestartPurgeXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getPoolPausePurgeVolsData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = poolMgmt.buildPoolPausePurgeXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVolumeMainPageData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Saves the selector state before building, so returning to the volume main page keeps the
	// object selector's window mode.
	ObjectSelector.saveOSState(request,"OS.MultiWindowMode");
	String msg = volumeMgmt.buildVolumeMainPageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVolumeDeleteData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = volumeMgmt.buildVolumeDeleteXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVolumeChangeStateData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Volume state change; like every volume writer it delegates completely to volumeMgmt and adds
	// nothing to the string.
	String msg = volumeMgmt.buildVolumeChangeStateXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVolumeWizardNameData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// First volume wizard step; onVolumeWizardNameAction feeds the entered name to
	// volumeMgmt.setVolumeWizardName.
	String msg = volumeMgmt.buildVolumeWizardNamePageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVolumeFreeSpaceData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Volume free-space step; input returns through onVolumeFreeSpaceAction to
	// volumeMgmt.setVolumeInfo.
	String msg = volumeMgmt.buildVolumeFreeSpacePageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVolumeAttributeData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Volume attribute step; input returns through onVolumeAttributeAction to
	// volumeMgmt.setVolumeAttribute.
	String msg = volumeMgmt.buildVolumeWizardAttrPageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVolumeCreateData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = volumeMgmt.buildVolumeCreatePageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVolumeRenameData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = volumeMgmt.buildVolumeRenamePageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVolumeUpdateNDSData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// The NDS update for a volume is served by buildVolumeUpdateEDirXML, mirroring the pool
	// variant.
	String msg = volumeMgmt.buildVolumeUpdateEDirXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVolumeUserRestrictionData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// The user restriction page is treated as a main page, so it saves the selector state before
	// building the quota list.
	ObjectSelector.saveOSState(request,"OS.MultiWindowMode");
	String msg = volumeMgmt.buildVolumeUserQuotaMainPageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVolumeUserQuotaData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Shows the add-quota page; the quota is set through onSetVolumeUserRestrictionAction and
	// removed through getVolumeUserRestrictionDeleteData.
	String msg = volumeMgmt.buildAddVolUserQuotaPageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getSetVolumeUserQuotaData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = volumeMgmt.buildUpdateVolUserQuotaXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVolumeUserRestrictionDeleteData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = volumeMgmt.buildDeleteVolUserQuotaXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVolumePropertiesData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = volumeMgmt.buildVolumePropertiesXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getApplyVolumePropertiesData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// The apply and set writers differ only in the boolean passed: false here, true in
	// getSetVolumePropertiesData. What that flag changes lies inside VolumeMgmt.
	String msg = volumeMgmt.buildSetVolumePropertiesXML(request, false);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getSetVolumePropertiesData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Same builder as getApplyVolumePropertiesData, but with true as the flag.
	String msg = volumeMgmt.buildSetVolumePropertiesXML(request, true);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVolumeLocAndTimeData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	// Saves the selector state before building the location and time page, in the same way as the
	// other main pages.
	ObjectSelector.saveOSState(request,"OS.MultiWindowMode");
	String msg = volumeMgmt.buildVolLocTimePageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getShowCalendarData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = volumeMgmt.buildShowCalendarXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getCalendarChangeYearData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	// The calendar is moved first and the XML rebuilt afterwards by volumeMgmt. Swapping the two
	// calls would render the calendar before the year change is applied.
	nssCalendar.changeYear(request);

	String msg = volumeMgmt.buildShowCalendarXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getCalendarChangeMonthData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	// Same order as the year change: move the month through nssCalendar, then render the calendar
	// through volumeMgmt.
	nssCalendar.changeMonth(request);

	String msg = volumeMgmt.buildShowCalendarXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getCalendarChangeDateData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	// Unlike the year and month changes, nssCalendar is not touched here; volumeMgmt.changeDate
	// both handles the date and returns the XML that is written.
	String msg = volumeMgmt.changeDate(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVolumeTestMoveSizeData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = volumeMgmt.buildVolTestMoveSizeXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVolmnOperationData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	// Renders the volume operation page; its status and job control are handled separately by
	// dfsVolMnStatus.
	String msg = volumeMgmt.buildVolmnOperationPageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getScanDeviceMainPageData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	ObjectSelector.saveOSState(request,"OS.MultiWindowMode");
	// Main page of the scan-device manager; this area has only a select-server action and no
	// wizard or cleanup handler here.
	String msg = scanDevice.buildScanDeviceMainPageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getDeviceMainPageData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	ObjectSelector.saveOSState(request,"OS.MultiWindowMode");
	// The only writer whose error message names its method, which sets its failures apart from the
	// generic message used everywhere else.
	String msg = deviceMgmt.buildDeviceMainPageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("getDeviceMainPageData throwing an GadgetInstanceException");}
    }

    public void getDeviceUpdateShareData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Device share update with separate close and continue writers below, each backed by its own
	// deviceMgmt builder.
	String msg = deviceMgmt.buildDeviceUpdateShareXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getDeviceUpdateShareCloseData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = deviceMgmt.buildDeviceUpdateShareCloseXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getDeviceUpdateShareContinueData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = deviceMgmt.buildDeviceUpdateShareContinueXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getDeviceInitializeData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = deviceMgmt.buildDeviceInitializeXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getShowDevicePoolData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Device pool view that renders the pool main page through poolMgmt rather than through
	// deviceMgmt.
	ObjectSelector.saveOSState(request,"OS.MultiWindowMode");
	String msg = poolMgmt.buildPoolMainPageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getShowVirtualDevicePoolData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Identical to getShowDevicePoolData: same selector save, same pool builder. Only the request
	// that reaches it differs.
	ObjectSelector.saveOSState(request,"OS.MultiWindowMode");
	String msg = poolMgmt.buildPoolMainPageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getDeviceMultiPathData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Multipath page; onDeviceMultiPathAction sets it up through deviceMgmt.setDeviceMultiPathPage
	// before the path state, priority and default writers act on it.
	String msg = deviceMgmt.buildDeviceMultiPathXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getSelectMultiPathData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = deviceMgmt.buildSelectMultiPathXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getSetPathStateData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = deviceMgmt.buildSetPathStateXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getPathPriorityData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = deviceMgmt.buildPathPriorityXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getSetPathPriorityData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = deviceMgmt.buildSetPathPriorityXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getSetDefaultPathData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = deviceMgmt.buildSetDefaultPathXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getResetRegistryData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Registry reset, served by deviceMgmt like the multipath operations.
	String msg = deviceMgmt.buildResetRegistryXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVirtualDeviceMainPageData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Virtual device main page, built by virtDeviceMgmt's own buildDeviceMainPageXML, not by
	// deviceMgmt's.
	ObjectSelector.saveOSState(request,"OS.MultiWindowMode");
	String msg = virtDeviceMgmt.buildDeviceMainPageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVirtualDeviceWizardNameData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Virtual device wizard name step; onVirtualDeviceWizardNameAction passes the name to
	// virtDeviceMgmt.setRaidName.
	String msg = virtDeviceMgmt.buildVirtualDeviceWizardNamePageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVirtualDeviceFreeSpaceData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Virtual device free-space step; onVirtualDeviceFreeSpaceAction passes the selected devices
	// to virtDeviceMgmt.setUsedDevice.
	String msg = virtDeviceMgmt.buildVirtualDeviceFreeSpaceXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVirtualDeviceStripeSizeData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	// Stripe size step; onVirtualDeviceStripeSizeAction passes the chosen size to
	// virtDeviceMgmt.setStripeSize.
	String msg = virtDeviceMgmt.buildVirtualDeviceStripeSizeXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVirtualDeviceDeleteData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = virtDeviceMgmt.buildVirtualDeviceDeleteXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVirtualDeviceRestripeData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = virtDeviceMgmt.buildVirtualDeviceRestripeXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVirtualDeviceCreateData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = virtDeviceMgmt.buildVirtualDeviceCreateXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVirtualDeviceExpandData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = virtDeviceMgmt.buildVirtualDeviceExpandXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVirtualDeviceRemoveSegmentData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = virtDeviceMgmt.buildVirtualDeviceRemoveSegmentXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVirtualDeviceRenameData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = virtDeviceMgmt.buildVirtualDeviceRenameXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getISCSILUNMainPageData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	// Main page of the iSCSI LUN area. It is also one of the two start pages processRequest can
	// trigger, through onISCSILUNMainPageAction.
	ObjectSelector.saveOSState(request,"OS.MultiWindowMode");
	String msg = iscsiLUNMgmt.buildMainPageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getDFSVolmnStatusMainPageData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	// Main page of the volume-move status area, the other start page processRequest recognises.
	ObjectSelector.saveOSState(request,"OS.MultiWindowMode");
	String msg = dfsVolMnStatus.buildMainPageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getDFSVolmnJobOperationData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	// Runs a job operation and writes back whatever XML doVolmnJobOperation returns; the job is
	// selected beforehand through onSetDFSVolmnJobAction.
	String msg = dfsVolMnStatus.doVolmnJobOperation(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getCIFSMainPageData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	ObjectSelector.saveOSState(request,"OS.MultiWindowMode");
	// CIFS main page, built after the selector state is saved.
	String msg = cifsMgmt.buildMainPageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getCIFSPropertiesData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = cifsMgmt.buildCIFSPropertiesXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getCIFSWizardNameData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	// CIFS wizard page; onCIFSWizardNameAction passes the entered name to
	// cifsMgmt.setCIFSWizardName.
	String msg = cifsMgmt.buildCIFSWizardPropertiesPageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getShareCreateData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = cifsMgmt.buildShareCreateXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getCIFSDeleteData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException {
	String msg = cifsMgmt.buildCIFSDeleteXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getApplyCIFSPropertiesData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	// Like the volume property writers, the apply and set variants differ only in the flag: false
	// here, true in getSetCIFSPropertiesData.
	String msg = cifsMgmt.buildSetCIFSPropertiesXML(request, false);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getSetCIFSPropertiesData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = cifsMgmt.buildSetCIFSPropertiesXML(request, true);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVLDBMainPageData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	ObjectSelector.saveOSState(request,"OS.MultiWindowMode");
	// VLDB main page; onVLDBSelectServerAction clears the shared session before setting it up,
	// while onVLDBMainPageAction does not.
	String msg = vldbMgmt.buildVLDBMainPageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVLDBUpdateCloseData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = vldbMgmt.buildVLDBUpdateCloseXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVLDBUpdateData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = vldbMgmt.buildVLDBUpdateXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVLDBWizardReplicaSiteData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	// Replica-site wizard step; its input returns through onVLDBWizardReplicaSiteAction to
	// vldbMgmt.setReplicaSite.
	String msg = vldbMgmt.buildWizardReplicaSiteXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVLDBWizardDBLocData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	// Database-location wizard step; its input returns through onVLDBWizardDBLocAction to
	// vldbMgmt.setDBLoc.
	String msg = vldbMgmt.buildWizardDBLocXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVLDBCreateManagementContextData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = vldbMgmt.buildCreateManagementContextXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVLDBStatisticsData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = vldbMgmt.buildVLDBStatisticsXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVLDBStartUpData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = vldbMgmt.buildVLDBStartUpXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVLDBShutDownData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = vldbMgmt.buildVLDBShutDownXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVLDBStartServiceData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = vldbMgmt.buildVLDBStartServiceXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVLDBStopServiceData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = vldbMgmt.buildVLDBStopServiceXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVLDBRemoveReplicaData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = vldbMgmt.buildVLDBRemoveReplicaXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVLDBStartRepairData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	// The start-repair writer calls buildVLDBRepairLevelXML, while getVLDBRepairData calls
	// buildVLDBRepairXML; the two are separate builders.
	String msg = vldbMgmt.buildVLDBRepairLevelXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getVLDBRepairData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = vldbMgmt.buildVLDBRepairXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getJunctionMainPageData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	ObjectSelector.saveOSState(request,"OS.MultiWindowMode");
	// Junction main page; the junction area has no on*Action handler here, so all of its state
	// reaches junctionMgmt through the build calls alone.
	String msg = junctionMgmt.buildJunctionMainPageXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getJunctionInfoData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = junctionMgmt.buildJunctionInfoXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getJunctionCreateData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = junctionMgmt.buildJunctionCreateXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getJunctionDeleteData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = junctionMgmt.buildJunctionDeleteXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getJunctionModifyInfoData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	// Modify-info renders the current junction data, while getJunctionModifyData applies the
	// change, each through its own builder.
	String msg = junctionMgmt.buildJunctionModifyInfoXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    public void getJunctionModifyData(HttpServletRequest request, BufferedWriter pw, Document doc) throws GadgetInstanceException{
	String msg = junctionMgmt.buildJunctionModifyXML(request);

	try {pw.write(msg);}
	catch(IOException e){throw new GadgetInstanceException("IOException throwing an GadgetInstanceException");}
    }

    // The following function handles the nss action event
    public void onPoolSelectServerAction(HttpServletRequest request) {
	// Server-selection actions clear the shared session first and then call the manager with true.
	// Main-page actions call it with false and keep the session, so switching servers drops state
	// held for every area.
	cleanupSessionVariables();
	poolMgmt.setPoolMainPage(request, true);
    }

    // The following function handles the nss action event
    public void onPoolMainPageAction(HttpServletRequest request) {
	// Passing false keeps whatever the session already holds for the selected server.
	poolMgmt.setPoolMainPage(request, false);
    }

    public void onPoolWizardNameAction(HttpServletRequest request) {
	// Hands the request to poolMgmt so the name entered in the wizard is stored for the following
	// pool pages.
	poolMgmt.setPoolWizardName(request);
    }

    public void onPoolFreeSpaceAction(HttpServletRequest request) {
	poolMgmt.setUsedSize(request);
    }

    public void onPoolClusterInfoAction(HttpServletRequest request) {
	poolMgmt.setClusterInfo(request);
    }

    public void onPoolSnapshotAction(HttpServletRequest request) {
	poolMgmt.setPoolSnapshotPage(request);
    }

    public void onPoolCleanupAction(HttpServletRequest request) {
	// Pool cleanup goes through poolMgmt alone and leaves the rest of the shared session in place.
	poolMgmt.cleanup(request);
    }

    public void onPoolSnapshotCleanup(HttpServletRequest request) {
	// Snapshot cleanup always passes true; no caller here passes false.
	poolMgmt.PoolSnapshotCleanup(request, true);
    }

    public void onVolumeSelectServerAction(HttpServletRequest request) {
	cleanupSessionVariables();
	// Same clear-then-initialise order as the pool server selection, applied to the volume area.
	volumeMgmt.setVolumeMainPage(request, true);
    }

    public void onVolumeMainPageAction(HttpServletRequest request) {
	volumeMgmt.setVolumeMainPage(request, false);
    }

    public void onVolumeWizardNameAction(HttpServletRequest request) {
	volumeMgmt.setVolumeWizardName(request);
    }

    public void onVolumeFreeSpaceAction(HttpServletRequest request) {
	volumeMgmt.setVolumeInfo(request);
    }

    public void onVolumeAttributeAction(HttpServletRequest request) {
	volumeMgmt.setVolumeAttribute(request);
    }

    public void onVolumeLocAndTimeAction(HttpServletRequest request) {
	volumeMgmt.setVolumeLocAndTime(request);
    }

    public void onVolumeCleanupAction(HttpServletRequest request) {
	volumeMgmt.cleanup(request);
    }

    public void onSetVolumeUserRestrictionAction(HttpServletRequest request) {
	// Stores the quota entered on the add-quota page through volumeMgmt.setVolUserQuota.
	volumeMgmt.setVolUserQuota(request);
    }

    public void onUserQuotaCleanupAction(HttpServletRequest request) {
	// The request is not used; volumeMgmt.cleanupVolUserQuotas takes no arguments.
	volumeMgmt.cleanupVolUserQuotas();
    }

    public void onSetVolumePropertiesAction(HttpServletRequest request) {
	volumeMgmt.setPropertyViewName(request);
    }

    public void onVolumePropertiesCleanupAction(HttpServletRequest request) {
	// The request is not used here either; volumeMgmt.cleanupVolumeProperties takes no arguments.
	volumeMgmt.cleanupVolumeProperties();
    }

    public void onScanDeviceSelectServerAction(HttpServletRequest request) {
	cleanupSessionVariables();
	// The scan-device area has only this select-server action, so it always starts from a cleared
	// session.
	scanDevice.setScanDeviceMainPage(request, true);
    }

    public void onDeviceSelectServerAction(HttpServletRequest request) {
	cleanupSessionVariables();
	// Clears the session and then initialises the device main page with true.
	deviceMgmt.setDeviceMainPage(request, true);
    }

    public void onDeviceMainPageAction(HttpServletRequest request) {
	deviceMgmt.setDeviceMainPage(request, false);
    }

    public void onDeviceCleanupAction(HttpServletRequest request) {
	deviceMgmt.cleanup(request);
    }

    public void onDeviceMultiPathAction(HttpServletRequest request) {
	deviceMgmt.setDeviceMultiPathPage(request);
    }

    public void onVirtualDeviceSelectServerAction(HttpServletRequest request) {
	cleanupSessionVariables();
	// Same pattern for virtual devices: clear the session, then start virtDeviceMgmt's main page
	// with true.
	virtDeviceMgmt.setDeviceMainPage(request, true);
    }

    public void onVirtualDeviceMainPageAction(HttpServletRequest request) {
	virtDeviceMgmt.setDeviceMainPage(request, false);
    }

    public void onVirtualDeviceWizardNameAction(HttpServletRequest request) {
	virtDeviceMgmt.setRaidName(request);
    }

    public void onVirtualDeviceFreeSpaceAction(HttpServletRequest request) {
	virtDeviceMgmt.setUsedDevice(request);
    }

    public void onVirtualDeviceStripeSizeAction(HttpServletRequest request) {
	virtDeviceMgmt.setStripeSize(request);
    }

    public void onVirtualDeviceCleanupAction(HttpServletRequest request) {
	virtDeviceMgmt.cleanup(request);
    }

    public void onDFSVolmnStatusSelectServerAction(HttpServletRequest request) {
	cleanupSessionVariables();
	// Clears the shared session before the volume-move status page starts with true.
	dfsVolMnStatus.setVolMnStatusMainPage(request, true);
    }

    public void onDFSVolmnStatusMainPageAction(HttpServletRequest request) {
	// Called directly by processRequest when NPAction is "DFSVolmnStatusMainPage", as well as
	// through this action.
	dfsVolMnStatus.setVolMnStatusMainPage(request, false);
    }

    public void onSetDFSVolmnStatusViewNameAction(HttpServletRequest request) {
	dfsVolMnStatus.setViewName(request);
    }

    public void onSetDFSVolmnJobAction(HttpServletRequest request) {
	// Records the selected job; getDFSVolmnJobOperationData then runs the operation on it.
	dfsVolMnStatus.setDFSVolmnJob(request);
    }

    public void onDFSVolMnStatusCleanupAction(HttpServletRequest request) {
	dfsVolMnStatus.cleanup(request);
    }

    public void onISCSILUNSelectServerAction(HttpServletRequest request) {
	cleanupSessionVariables();
	// Clears the session before the iSCSI LUN main page starts with true.
	iscsiLUNMgmt.setMainPage(request, true);
    }

    public void onISCSILUNMainPageAction(HttpServletRequest request) {
	// Also reached from processRequest when NPAction is "ISCSILUNMainPage".
	iscsiLUNMgmt.setMainPage(request, false);
    }

    public void onISCSILUNFreeSpaceAction(HttpServletRequest request) {
	iscsiLUNMgmt.setUsedSize(request);
    }

    public void onISCSILUNCleanupAction(HttpServletRequest request) {
	iscsiLUNMgmt.cleanup(request);
    }

    public void onCIFSSelectServerAction(HttpServletRequest request) {
	cleanupSessionVariables();
	cifsMgmt.setMainPage(request, true);
    }

    public void onCIFSMainPageAction(HttpServletRequest request) {
	cifsMgmt.setMainPage(request, false);
    }

    public void onCIFSCleanupAction(HttpServletRequest request) {
	cifsMgmt.cleanup(request);
    }

    public void onSetCIFSPropertiesAction(HttpServletRequest request) {
	cifsMgmt.setPropertyViewName(request);
    }

    public void onShareCommentAction(HttpServletRequest request) {
	// The share comment action is served by cifsMgmt.setShareInfo, so the handler name and the
	// manager method differ.
	cifsMgmt.setShareInfo(request);
    }

    public void onCIFSWizardNameAction(HttpServletRequest request) {
	cifsMgmt.setCIFSWizardName(request);
    }

    public void onVLDBSelectServerAction(HttpServletRequest request) {
	cleanupSessionVariables();
	// Clears the session, then initialises the VLDB main page with true.
	vldbMgmt.setVLDBMainPage(request, true);
    }

    public void onVLDBMainPageAction(HttpServletRequest request) {
	vldbMgmt.setVLDBMainPage(request, false);
    }

    public void onVLDBWizardReplicaSiteAction(HttpServletRequest request) {
	vldbMgmt.setReplicaSite(request); 
    }

    public void onVLDBWizardDBLocAction(HttpServletRequest request) {
	vldbMgmt.setDBLoc(request); 
    }

    public void onVLDBCleanupAction(HttpServletRequest request) {
	vldbMgmt.cleanup(request);
    }

    public void processRequest(HttpServletRequest request){
	// Runs only on the first call after init. The flag is cleared before "NPAction" is read, so a
	// null or unrecognised action is not retried on later calls.
	if (firstPage)
	{
	    firstPage = false;
	    String action = this.getConfigSetting( "NPAction" );
	    // A missing NPAction setting just ends the call, and firstPage is already false by this
	    // point.
	    if( action == null ) {
	      return;
	    }
	    // The match ignores case. For example, "iscsilunmainpage" starts the iSCSI LUN main page,
	    // while a value such as "PoolMainPage" matches neither branch and does nothing.
	    if (action.equalsIgnoreCase("DFSVolmnStatusMainPage")){
		this.onDFSVolmnStatusMainPageAction(request);
	    }
	    else if (action.equalsIgnoreCase("ISCSILUNMainPage")){
		this.onISCSILUNMainPageAction(request);
	    }
	}
    }

    /**
     * Fills ssMap with two sets: "nss" with sixteen stylesheets and "dev" with two. The resource
     * map argument is left untouched, and each call builds new StylesheetSet objects.
     */
    public void getStylesheetAndResourceSets(HttpServletRequest req, StylesheetSetMap ssMap, ResourceSetMap res){
	// The "nss" set collects the general stylesheets together with one or more for each management
	// area served above.
	StylesheetSet ss = new StylesheetSet("nss");
	ss.add("NSSMgmt.xsl");
	ss.add("ManageLib.xsl");
	ss.add("ManageLib_Lang.xsl");
	ss.add("NSS.xsl");
	ss.add("NSS_Lang.xsl");
	ss.add("NSSGeneral.xsl");
	ss.add("NSSCalendar.xsl");
	ss.add("CIFSMgmt.xsl");
	ss.add("iSCSILUNMgmt.xsl");
	ss.add("VolMnStatusMgmt.xsl");
	ss.add("VLDBMgmt.xsl");
	ss.add("CIFSProperties.xsl");
	ss.add("CIFSWizard.xsl");
	ss.add("VLDBWizard.xsl");
	ss.add("VLDBStatistics.xsl");
	ss.add("JunctionMgmt.xsl");
	ssMap.put(ss);

	// A separate "dev" set holding include.xsl and main_lang.xsl, registered after the "nss" set.
	StylesheetSet devSet = new StylesheetSet("dev");
	devSet.add("include.xsl");
	devSet.add("main_lang.xsl");
	ssMap.put(devSet);
    }

    /**
     * Clears the single session that every manager shares, so the state it holds is reset for all
     * areas, not only the one whose select-server action called this.
     */
    private void cleanupSessionVariables() {
	nssSession.clearAll();   
    }
}
