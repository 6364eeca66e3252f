/*
 * Acts as the request dispatcher for the NSS storage gadget. init reads the starting page from the
 * manifest, builds one NSSSession for this instance and may create the manager for that page;
 * execute then maps each request's nextState onto one of many states. Almost every state has the
 * same shape: optional cleanup or setter calls on a per-area manager (pools, volumes, devices,
 * partitions, virtual devices, device scans), a build call that returns page XML, storing that XML
 * on the request, and choosing either the state's JSP or DisplayMessage.jsp. The managers live in
 * fields and share the one NSSSession, so values recorded in one request stay for later states.
 * init must run before execute, because execute reads nssSession, initialState and the static tag
 * bundle that init sets.
 */
package com.novell.nss.gadgets.NSSMgmt;

import com.novell.emframe.dev.AuthBrokerWrappedRuntimeException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSAuthenticator;
import com.novell.nss.managelib.NSSSession;
import com.novell.nss.managelib.Utils;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;

/**
 * NSSMainMgmt is a class used to manage the gadgets in the NSS name space.
 */

public class NSSMainMgmt extends Task {

  /**
   * Created once in init and passed to every manager this class builds, so all of them read and
   * write one shared set of session values; clearing it affects every area at once.
   */
  private NSSSession nssSession;
  /**
   * Static, so it is shared by every instance of this task, and each call to init replaces it for
   * all of them. Every state name compared in execute is looked up through this bundle with
   * NSS.getXMLTag.
   */
  private static ResourceBundle xmlTagRes = null;
  /**
   * Set only in init and never null after init, since an absent or empty manifest value falls back
   * to the main page tag. execute uses it whenever a request has no nextState.
   */
  private String initialState = null;
  public static String deviceID = "nss.Devices";
  public static String iSCSILUNID = "nss.iSCSILUNs";
  public static String poolID = "nss.Pools";
  public static String scanDeviceID = "nss.ScanForDevices";
  public static String raidID = "nss.SoftwareRAIDs";
  public static String volumeID = "nss.Volumes";
  public static String junctionID = "nss.DFSJunctions";
  public static String partitionID = "nss.Partitions";

  
  /**
   * Each manager is kept for the life of this task instance and created lazily: init may create
   * the one for the starting page, and the main page or select server state of each area creates
   * it if it is still null. Other states of an area call their manager directly, so they expect
   * one of those earlier steps to have run in this instance.
   */
  private PoolMgmt poolMgmt;
  private VolumeMgmt volumeMgmt;
  private VirtualDeviceMgmt virtDeviceMgmt;
  private PartitionMgmt partitionMgmt;
  private DeviceMgmt deviceMgmt;
  private ScanDevice scanDevice;
  
    /**
    *  Initialize the gadget mgmt object
    *
    *  @param  context - Plugin context
    *  @param  rbsFormattedManifestXml - gadget configuration data
    */
  public void init(PluginContext context, Document rbsFormattedManifestXml)
  {
	  
      // Load Resources for this gadget to provide organization specific values for XML elements
	xmlTagRes = NSS.setUpGadgetResourceBundle();
      
      // The service set supplies the authentication broker and is passed whole to the NSSSession
      // constructor.
      ManagementServiceSet services = context.getManagementServiceSet();
      AuthenticationBroker authBroker = services.getAuthenticationBroker();          
      
      NSSAuthenticator m_authenticator=null;
      // Only AuthBrokerWrappedRuntimeException is caught; it is printed to standard output and
      // init carries on, so a failed lookup does not stop the session and page setup. Any other
      // exception, such as a failed cast, leaves init early.
      try {
          m_authenticator = (NSSAuthenticator)
              authBroker.getAPIObject("nss");
      	} catch (AuthBrokerWrappedRuntimeException abex) {
      			// contact to authentication broker did not work for some reason
      			System.out.println("getSessionManager - Exception or Error occurred - " + abex.toString());
      		}
	
	  // construct the NSSSession object for this gadget instance
      nssSession = new NSSSession(services);
      // Runs on the freshly built session before this instance's values are stored into it.
      nssSession.clearTaskVariables();
      // initialize values in the nssSession for developer later usage
      nssSession.setGadgetInstanceID( this.getGadgetInstanceID());
      // The session keeps a reference back to this task, alongside the gadget instance id set just
      // before.
      nssSession.setBaseGadgetInstance( this);
      // set tha authentication broker
      if( nssSession.getAuthBroker() == null)
      {
    	  // Set the AuthenticationBroker into nssSession
    	  AuthenticationBroker contextAuthBroker = (AuthenticationBroker) context.getAuthenticationBroker();
    	  // Only filled in when the session does not already hold a broker, so an existing one is
    	  // never replaced by the context's broker.
    	  nssSession.setAuthBroker( contextAuthBroker);
      }

	  // get the start page from the rbs xml manifest file
      Element rootElement = rbsFormattedManifestXml.getRootElement();
      // Each level of the manifest is checked for null. If the root, rbs-xml-info or config-data
      // is missing, initialState stays null and the main page fallback below applies. An
      // initialState element that exists but is empty gives an empty string, and the
      // fallback applies to it as well.
      if (rootElement != null) {
        Element rbsXml = rootElement.getChild("rbs-xml-info");
        if (rbsXml != null) {
          Element configData = rbsXml.getChild("config-data");
          if (configData != null) {
            // getChildTextTrim trims the text, so a value of only spaces becomes an empty string
            // and takes the main page fallback; "  X  " is used as "X".
            initialState = configData.getChildTextTrim("initialState");
          }
        }
      }
	  // if there is no config data set the initial state to the Nss main page
	  // to display the gadgets available
	  if (initialState == null || initialState.length() == 0)
	    initialState = NSS.getXMLTag("TAG_NSSMAINPAGE",xmlTagRes);
	  else if (initialState.equalsIgnoreCase(NSS.getXMLTag("TAG_DEVICEMAINPAGE",xmlTagRes))) {
	    // Each matched starting page creates only the manager that page needs; the main page
	    // fallback creates none. A value that matches none of these tags also leaves every manager
	    // null until execute creates one.
	    deviceMgmt = new DeviceMgmt(nssSession);
	  }
	  else if (initialState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLMAINPAGE",xmlTagRes)))
		  poolMgmt = new PoolMgmt(nssSession);
	  else if (initialState.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMEMAINPAGE",xmlTagRes)))
		  volumeMgmt = new VolumeMgmt(nssSession);
	  else if (initialState.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE",xmlTagRes)))
		  virtDeviceMgmt = new VirtualDeviceMgmt(nssSession);
	  else if (initialState.equalsIgnoreCase(NSS.getXMLTag("TAG_SCANDEVICEMAINPAGE",xmlTagRes)))
		  scanDevice = new ScanDevice(nssSession);
	  else if (initialState.equalsIgnoreCase(NSS.getXMLTag("TAG_PARTITIONMAINPAGE",xmlTagRes)))
		  partitionMgmt = new PartitionMgmt(nssSession);
  }

	/**
	 * Overrides the execute method called when instances of the gadgets are
	 * dessimated to browser page The nextState processing is preformed here.
	 * 
	 * @param context
	 *            TaskContext to access web page fields
	 * @return true to allow the frame work to display the page passed back
	 */   
  public boolean execute(TaskContext context, Properties properties)
  {
    // All data for the state comes from this request, and the chosen page gets its XML back
    // through request attributes.
    HttpServletRequest request = context.getRequest();
 
 
    // Both session objects are put on the request before any state runs, so every page rendered
    // from here can reach them whatever state is chosen.
    request.setAttribute("nssSession",nssSession );
    request.setAttribute("nssLibSession", nssSession.getNSSLibSession());
	
    // get the state associated with this instance
    String nextState = request.getParameter("nextState");
    
    // if nextState is not set then default nextState to the state
    // set with this instance of the gadget
    if (nextState == null || nextState.equalsIgnoreCase("initialState")) 
      nextState = initialState;
    
    // The chain is tried top to bottom, and only the first matching branch runs. Every comparison
    // fetches its tag from the bundle again and ignores case. If nextState matches no tag, no
    // branch runs, no stylesheet is set and no XML attribute is stored, yet execute still returns
    // true. Example: a request with no nextState after init found no manifest value resolves to
    // the main page tag and reaches the last branch.
    if (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLMAINPAGE",xmlTagRes)) || nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLSELECTSERVER",xmlTagRes)))
    {      
    	// if poolMgmt doesn't exist create one
		if( poolMgmt == null)
			poolMgmt = new PoolMgmt(nssSession);
    	
      // determine if it is necessary to cleanup session variables
      boolean cleanup = false;
      // Choosing a server (the select server state) clears the whole NSSSession first, then passes
      // cleanup=true to setPoolMainPage; the plain main page state keeps the session and passes
      // false.
      if (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLSELECTSERVER",xmlTagRes))) {
        cleanup = true;
		cleanupSessionVariables();
      }
      // At most one of these four pool cleanups runs, picked by the exact tag in nssCleanup. A
      // null parameter or an unmatched value runs none, and the page is built from what the
      // manager already holds.
      String nssCleanup = request.getParameter(NSS.getXMLTag("TAG_NSSCLEANUP",xmlTagRes));
      if (nssCleanup != null && nssCleanup.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLCLEANUP",xmlTagRes)))
    	  poolMgmt.cleanup(request);      
      else if (nssCleanup !=null && nssCleanup.equalsIgnoreCase(NSS.getXMLTag("TAG_PROPERTIESONPOOLCLEANUP",xmlTagRes)))
    	  poolMgmt.cleanupProperties();
      else if( nssCleanup !=null && nssCleanup.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLSNAPSHOTCLEANUP",xmlTagRes)))
    	  poolMgmt.PoolSnapshotCleanup(request, true);
      else if( nssCleanup !=null && nssCleanup.equalsIgnoreCase(NSS.getXMLTag("TAG_MOUNTPOOLCLEANUP",xmlTagRes)))
    	  poolMgmt.MountPoolCleanup();
    	
      // Runs after any cleanup, so the main page is set up on the state the cleanup leaves.
      poolMgmt.setPoolMainPage(request, cleanup);      
      // The returned string is both the page data and the signal for errors:
      // Utils.checkForDisplayMessages decides from it whether the pool page or DisplayMessage.jsp
      // is shown.
      String dispMgmt = poolMgmt.buildPoolMainPageXML(request);
      // Every state stores its XML under the same bundle name TAG_NSSMGMT, so whichever JSP is
      // chosen reads from one attribute.
      request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
      
      // move to next page
      if (!Utils.checkForDisplayMessages(dispMgmt))
        setModuleStylesheet("nss/PoolMgmt.jsp");
      else setModuleStylesheet("nss/DisplayMessage.jsp");
    }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_PROPERTIESONPOOL",xmlTagRes)))
    {
    	// The pool name is recorded in the shared session from this request before the properties
    	// XML is built.
    	nssSession.setPoolName(request);
    	String dispMgmt = poolMgmt.buildPropertiesXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	if (!Utils.checkForDisplayMessages(dispMgmt))
    	  setModuleStylesheet("nss/PropertiesOnPool.jsp");
    	else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLWIZARDNAME",xmlTagRes)))
    {
    	// This wizard step creates the pool manager if needed, so it can be opened without the
    	// pool main page having run in this instance.
    	if( poolMgmt == null)
    		poolMgmt = new PoolMgmt(nssSession);
        // The wizard action comes from the TAG_NSSWIZARDACTION parameter and is compared without
        // case; any value other than start or back calls neither setter.
        String action = request.getParameter(NSS.getXMLTag("TAG_NSSWIZARDACTION",xmlTagRes));
        // the pool page's New pool and Rename run the cleanup first (as Cancel does)
        if (cleanupAsked(request))
          poolMgmt.cleanup(request);
        // Cleanup has already run when start records the action, so the new wizard's action is
        // stored after the old wizard's values are cleared.
        if (action != null && action.equalsIgnoreCase("start"))
      	  nssSession.setNSSAction(request);
        else if( action != null && action.equalsIgnoreCase("back"))   		  
      	  poolMgmt.setUsedSize(request);
    	// On back, setUsedSize has run first, so the name page is rebuilt after the used size from
    	// the later step is recorded.
    	String dispWizard = poolMgmt.buildPoolWizardNamePageXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispWizard);
    	if (!Utils.checkForDisplayMessages(dispWizard))
      	  setModuleStylesheet("nss/PoolNameWizard.jsp");
      	else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLFREESPACE",xmlTagRes))){
    	// next records the name entered on the previous page and back records the cluster data
    	// from the page after; start is checked separately and may record the action as well.
    	String action = request.getParameter(NSS.getXMLTag("TAG_NSSWIZARDACTION",xmlTagRes));
        if (action != null && action.equalsIgnoreCase("next"))
      	  poolMgmt.setPoolWizardName(request);
        else if( action != null && action.equalsIgnoreCase("back"))
        	poolMgmt.setClusterInfo(request);
        // In this state the cleanup check comes after these setters, so a request asking for
        // cleanup clears the pool wizard after any values this request has just recorded.
        if( action != null && action.equalsIgnoreCase("start") )
        	nssSession.setNSSAction(request);        	
        // the pool page's Increase size runs the cleanup first (as Cancel does)
        if (cleanupAsked(request))
          poolMgmt.cleanup(request);
    	    
    	// The free space page is built last, after all of this request's setters and any cleanup.
    	String dispWizard = poolMgmt.buildPoolFreeSpacePageXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispWizard);
    	if (!Utils.checkForDisplayMessages(dispWizard))
      	  setModuleStylesheet("nss/PoolSpaceWizard.jsp");
      	else setModuleStylesheet("nss/DisplayMessage.jsp");
      	
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLCLUSTERINFO",xmlTagRes))){
        // The used size from the free space page is recorded before the cluster page is built,
        // whatever wizard action the request carries.
        poolMgmt.setUsedSize(request);
    	String dispWizard = poolMgmt.buildPoolClusterXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispWizard);
    	if (!Utils.checkForDisplayMessages(dispWizard))
          setModuleStylesheet("nss/PoolClusterInfoWizard.jsp");
        else setModuleStylesheet("nss/DisplayMessage.jsp");
      	
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLCREATE",xmlTagRes))){
    	String action = request.getParameter(NSS.getXMLTag("TAG_NSSWIZARDACTION",xmlTagRes));      
    	// newClusterPool records the cluster page data and finish records the used size; other
    	// actions go straight to the create build. A successful create shows
    	// CloseRefreshParent.jsp.
    	if( action != null && action.equalsIgnoreCase("newClusterPool"))
    		poolMgmt.setClusterInfo(request);
          else if( action != null && action.equalsIgnoreCase("finish"))      		  
    		poolMgmt.setUsedSize(request);
    	String dispWizard = poolMgmt.buildPoolCreateXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispWizard);
    	  if (!Utils.checkForDisplayMessages(dispWizard))
              setModuleStylesheet("nss/CloseRefreshParent.jsp");
            else setModuleStylesheet("nss/DisplayMessage.jsp");
      	
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLRENAME",xmlTagRes))){
    	// The new name is recorded with the same setter the create wizard uses before the rename
    	// XML is built.
    	poolMgmt.setPoolWizardName(request);
    	String dispWizard = poolMgmt.buildPoolRenameXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispWizard);
    	 if (!Utils.checkForDisplayMessages(dispWizard))
             setModuleStylesheet("nss/CloseRefreshParent.jsp");
           else setModuleStylesheet("nss/DisplayMessage.jsp");
      	
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLDELETE",xmlTagRes))){
    	// the pool page's button runs the pool cleanup first (as the gadget's action does); a warning's
    	// Continue sends none, so the pools pending from it are its answer
    	if (NSS.getXMLTag("TAG_POOLCLEANUP",xmlTagRes).equalsIgnoreCase(request.getParameter(NSS.getXMLTag("TAG_NSSCLEANUP",xmlTagRes))))
    	  poolMgmt.cleanup(request);
    	// Only a nssCleanup equal to the pool cleanup tag triggers cleanup here; the comparison
    	// starts from the tag, so a null parameter simply gives false.
    	String dispWizard = poolMgmt.buildPoolDeleteXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispWizard);    	 
        if (!Utils.checkForDisplayMessages(dispWizard))
             setModuleStylesheet("nss/RefreshPage.jsp");
        else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLCHANGESTATE",xmlTagRes))){
    	// the pool page's button runs the pool cleanup first (as the gadget's action does); a warning's
    	// Continue sends none, so the pools pending from it are its answer
    	if (NSS.getXMLTag("TAG_POOLCLEANUP",xmlTagRes).equalsIgnoreCase(request.getParameter(NSS.getXMLTag("TAG_NSSCLEANUP",xmlTagRes))))
    	  poolMgmt.cleanup(request);
    	// Same cleanup rule as the delete state; on success the page is refreshed instead of
    	// closed.
    	String dispWizard = poolMgmt.buildPoolChangeStateXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispWizard);
    	if (!Utils.checkForDisplayMessages(dispWizard))
             setModuleStylesheet("nss/RefreshPage.jsp");
           else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_MOUNTPOOLNAMEWIZARD",xmlTagRes))){
    	// the pool page's Mount runs the cleanup first (as Close does)
    	if (cleanupAsked(request))
    	  poolMgmt.MountPoolCleanup();
    	// The mount wizard uses MountPoolCleanup, not the pool wizard cleanup, whenever any
    	// nssCleanup parameter is sent.
    	String dispWizard = poolMgmt.buildMountPoolNameWizardXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispWizard);
    	if (!Utils.checkForDisplayMessages(dispWizard))
             setModuleStylesheet("nss/PoolMountNameWizard.jsp");
           else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_MOUNTPOOLLOCATIONWIZARD",xmlTagRes))){
    	// Second page of the mount wizard: no setter runs, so the location XML is built only from
    	// this request and what the manager already holds.
    	String dispWizard = poolMgmt.buildPoolLocationXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispWizard);
    	if (!Utils.checkForDisplayMessages(dispWizard))
             setModuleStylesheet("nss/PoolMountLocationWizard.jsp");
           else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLUPDATENDS",xmlTagRes))){
    	// A one-step action: the build carries out the update, and success refreshes the page.
    	String dispWizard = poolMgmt.buildPoolUpdateEDirXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispWizard);
    	if (!Utils.checkForDisplayMessages(dispWizard))
             setModuleStylesheet("nss/RefreshPage.jsp");
           else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLSNAPSHOT",xmlTagRes))){
    	// Unlike the pool main page, this state passes false as the second PoolSnapshotCleanup
    	// argument, and only for the snapshot cleanup tag.
    	String nssCleanup = request.getParameter(NSS.getXMLTag("TAG_NSSCLEANUP",xmlTagRes));
        if (nssCleanup != null && nssCleanup.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLSNAPSHOTCLEANUP",xmlTagRes)))
      	  poolMgmt.PoolSnapshotCleanup(request, false);
    	// The snapshot page is set up after any cleanup and before its XML is built.
    	poolMgmt.setPoolSnapshotPage( request);
    	String dispWizard = poolMgmt.buildPoolSnapshotXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispWizard);
    	if (!Utils.checkForDisplayMessages(dispWizard))
             setModuleStylesheet("nss/PoolSnapshot.jsp");
           else setModuleStylesheet("nss/DisplayMessage.jsp");
      	
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_DEACTIVATEPOOLSNAPSHOT",xmlTagRes))){
    	// Sets up the pool main page without cleanup before using the same change-snapshot-state
    	// builder as the state for changing a snapshot's state.
    	poolMgmt.setPoolMainPage( request, false);
    	String dispMgmt = poolMgmt.buildPoolChangeSnapshotStateXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	if (!Utils.checkForDisplayMessages(dispMgmt))
             setModuleStylesheet("nss/RefreshPage.jsp");
           else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLSNAPSHOTWIZARD",xmlTagRes))){
    	// The wizard action and the snapshot name are both stored in the shared session before the
    	// wizard XML is built.
    	nssSession.setNSSAction(request);
    	nssSession.setSnapshotName(request);
    	String dispMgmt = poolMgmt.buildPoolSnapshotWizardXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	if (!Utils.checkForDisplayMessages(dispMgmt))
             setModuleStylesheet("nss/PoolSnapshotWizard.jsp");
           else setModuleStylesheet("nss/DisplayMessage.jsp");
      	
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLCREATESNAPSHOT",xmlTagRes))){
    	// Creates the snapshot from the values gathered by the snapshot wizard; success closes the
    	// wizard window and refreshes its parent.
    	String dispMgmt = poolMgmt.buildPoolCreateSnapshotXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	if (!Utils.checkForDisplayMessages(dispMgmt))
             setModuleStylesheet("nss/CloseRefreshParent.jsp");
           else setModuleStylesheet("nss/DisplayMessage.jsp");
      	
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLRENAMESNAPSHOT",xmlTagRes))){
    	String dispMgmt = poolMgmt.buildPoolRenameSnapshotXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	if (!Utils.checkForDisplayMessages(dispMgmt))
             setModuleStylesheet("nss/CloseRefreshParent.jsp");
           else setModuleStylesheet("nss/DisplayMessage.jsp");
      	
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLCHANGESNAPSHOTSTATE",xmlTagRes))){
    	// Same builder as the deactivate state, but without setting up the main page first.
    	String dispMgmt = poolMgmt.buildPoolChangeSnapshotStateXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	if (!Utils.checkForDisplayMessages(dispMgmt))
             setModuleStylesheet("nss/RefreshPage.jsp");
           else setModuleStylesheet("nss/DisplayMessage.jsp");
      	
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLDELETESNAPSHOT",xmlTagRes))){
    	String dispMgmt = poolMgmt.buildPoolDeleteSnapshotXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	if (!Utils.checkForDisplayMessages(dispMgmt))
             setModuleStylesheet("nss/RefreshPage.jsp");
           else setModuleStylesheet("nss/DisplayMessage.jsp");
      	
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLSNAPSHOTCHANGEPOOLSTATE",xmlTagRes))){
    	// Each of these snapshot and purge states builds from the request alone, and success
    	// refreshes the current page.
    	String dispMgmt = poolMgmt.buildPoolSnapshotChangePoolStateXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	if (!Utils.checkForDisplayMessages(dispMgmt))
             setModuleStylesheet("nss/RefreshPage.jsp");
           else setModuleStylesheet("nss/DisplayMessage.jsp");
      	
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLDELETEDVOLUMES",xmlTagRes))){
    	// The deleted volumes list gets its own page rather than a refresh.
    	String dispMgmt = poolMgmt.buildPoolDeletedVolXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	if (!Utils.checkForDisplayMessages(dispMgmt))
             setModuleStylesheet("nss/PoolDeletedVolumes.jsp");
           else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLPURGEVOLUMES",xmlTagRes))){
    	// Purging, pausing and restarting purges are single-step actions that refresh the page
    	// when no display message comes back.
    	String dispMgmt = poolMgmt.buildPoolPurgeVolXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	if (!Utils.checkForDisplayMessages(dispMgmt))
             setModuleStylesheet("nss/RefreshPage.jsp");
           else setModuleStylesheet("nss/DisplayMessage.jsp");
      	
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLPAUSEPURGEVOLS",xmlTagRes))){
    	String dispMgmt = poolMgmt.buildPoolPausePurgeXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	if (!Utils.checkForDisplayMessages(dispMgmt))
             setModuleStylesheet("nss/RefreshPage.jsp");
           else setModuleStylesheet("nss/DisplayMessage.jsp");
      	
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLUNPAUSEPURGEVOLS",xmlTagRes))){
    	String dispMgmt = poolMgmt.buildPoolRestartPurgeXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	if (!Utils.checkForDisplayMessages(dispMgmt))
             setModuleStylesheet("nss/RefreshPage.jsp");
           else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLSALVAGENAME",xmlTagRes))){
    	// The salvage name page is shown first; the salvage state that follows performs the
    	// salvage and refreshes.
    	String dispMgmt = poolMgmt.buildPoolSalvageVolNameXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	if (!Utils.checkForDisplayMessages(dispMgmt))
             setModuleStylesheet("nss/PoolSalvageVolume.jsp");
           else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLSALVAGEVOLUME",xmlTagRes))){
    	String dispMgmt = poolMgmt.buildPoolSalvageVolumeXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	if (!Utils.checkForDisplayMessages(dispMgmt))
             setModuleStylesheet("nss/RefreshPage.jsp");
           else setModuleStylesheet("nss/DisplayMessage.jsp");
      	
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLEXPAND",xmlTagRes))){
    	// The used size is recorded before the expand is built, as in the cluster and create steps
    	// of the pool wizard.
    	poolMgmt.setUsedSize( request);
    	String dispMgmt = poolMgmt.buildPoolExpandXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	if (!Utils.checkForDisplayMessages(dispMgmt))
             setModuleStylesheet("nss/CloseRefreshParent.jsp");
           else setModuleStylesheet("nss/DisplayMessage.jsp");
      	
      }
    else if (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMEMAINPAGE",xmlTagRes)) || nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMESELECTSERVER",xmlTagRes))){
    	// if volumeMgmt doesn't exist create one
  		if( volumeMgmt == null)
  			volumeMgmt = new VolumeMgmt( nssSession);
  		// determine if it is necessary to cleanup session variables
  		boolean cleanup = false;
  		// The select server state clears the whole session before the volume main page is set up
  		// with cleanup=true.
  		if (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMESELECTSERVER",xmlTagRes))) {
  			cleanup = true;
  			cleanupSessionVariables();
  		}
        // Only the two volume cleanup tags are acted on here; any other nssCleanup value runs no
        // cleanup.
        String nssCleanup = request.getParameter(NSS.getXMLTag("TAG_NSSCLEANUP",xmlTagRes));
          if (nssCleanup != null && nssCleanup.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMECLEANUP",xmlTagRes)))
        	  volumeMgmt.cleanup(request);
          else if( nssCleanup != null && nssCleanup.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMEPROPERTIESCLEANUP",xmlTagRes)))
        	  volumeMgmt.cleanupVolumeProperties();
      	
        // Runs after cleanup so the main page starts from the cleared volume state when cleanup
        // was asked for.
        volumeMgmt.setVolumeMainPage(request, cleanup);      	  
      	String dispMgmt = volumeMgmt.buildVolumeMainPageXML( request);
      	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
      	if (!Utils.checkForDisplayMessages(dispMgmt))
            setModuleStylesheet("nss/VolumeMgmt.jsp");
          else setModuleStylesheet("nss/DisplayMessage.jsp");
      	
      }
    else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMEWIZARDNAME",xmlTagRes))){
    	// start records the wizard action; next and back are checked in a separate if, so a
    	// request carries at most one of these three effects, since the action holds one value.
    	String action = request.getParameter(NSS.getXMLTag("TAG_NSSWIZARDACTION",xmlTagRes));
        if (action != null && action.equalsIgnoreCase("start"))
      	  nssSession.setNSSAction(request);
        // next records location and time values and back records volume info before the name page
        // is built.
        if( action != null && action.equalsIgnoreCase("next"))
        	volumeMgmt.setVolumeLocAndTime(request);
        else if( action != null && action.equalsIgnoreCase("back"))
        	volumeMgmt.setVolumeInfo(request);

    	String dispMgmt = volumeMgmt.buildVolumeWizardNamePageXML( request);
    	request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
      	if (!Utils.checkForDisplayMessages(dispMgmt))
            setModuleStylesheet("nss/VolumeNameWizard.jsp");
          else setModuleStylesheet("nss/DisplayMessage.jsp");
        	
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMEFREESPACE",xmlTagRes))){
          // A pool cleanup can be asked for while entering the volume free space step; it calls
          // the pool manager, which must already exist in this instance.
          String nssCleanup = request.getParameter(NSS.getXMLTag("TAG_NSSCLEANUP",xmlTagRes));
          if (nssCleanup != null && nssCleanup.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLCLEANUP",xmlTagRes)))
        	  poolMgmt.cleanup(request);      
    	  
        // next records the wizard name and back records the attribute page values before the free
        // space page is built.
        String action = request.getParameter(NSS.getXMLTag("TAG_NSSWIZARDACTION",xmlTagRes));
        if (action != null && action.equalsIgnoreCase("next"))
        	volumeMgmt.setVolumeWizardName(request);
        else if( action != null && action.equalsIgnoreCase("back"))
        	volumeMgmt.setVolumeAttribute(request);
        String dispMgmt = volumeMgmt.buildVolumeFreeSpacePageXML( request);
        request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
      	if (!Utils.checkForDisplayMessages(dispMgmt))
            setModuleStylesheet("nss/VolumeSpaceWizard.jsp");
          else setModuleStylesheet("nss/DisplayMessage.jsp");
        	
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMEATTRIBUTE",xmlTagRes))){
    	  String action = request.getParameter(NSS.getXMLTag("TAG_NSSWIZARDACTION",xmlTagRes));      
          // Only next records volume info; back or any other action rebuilds the attribute page
          // from what is already stored.
          if (action != null && action.equalsIgnoreCase("next"))
        	  volumeMgmt.setVolumeInfo(request);  
    		String dispMgmt = volumeMgmt.buildVolumeWizardAttrPageXML( request);
    		request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    		if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/VolumeAttrsWizard.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
        	
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMELOCANDTIME",xmlTagRes))){
    	  String action = request.getParameter(NSS.getXMLTag("TAG_NSSWIZARDACTION",xmlTagRes));
          if (action != null && action.equalsIgnoreCase("next"))
        	  volumeMgmt.setVolumeLocAndTime(request);
          else if( action != null && action.equalsIgnoreCase("back"))
        	  volumeMgmt.setVolumeWizardName(request);        
    		// next records location and time values and back records the wizard name; the result
    		// is shown on VolumeDFSWizard.jsp.
    		String dispMgmt = volumeMgmt.buildVolLocTimePageXML( request);
    		request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    		if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/VolumeDFSWizard.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
        	
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMETESTMOVESIZE",xmlTagRes))){
    	  String action = request.getParameter(NSS.getXMLTag("TAG_NSSWIZARDACTION",xmlTagRes));
          if (action != null && action.equalsIgnoreCase("next"))
        	  volumeMgmt.setVolumeInfo(request);
    		// Builds the test move size XML but shows it on the same VolumeAttrsWizard.jsp as the
    		// attribute step.
    		String dispMgmt = volumeMgmt.buildVolTestMoveSizeXML( request);
    		request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    		if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/VolumeAttrsWizard.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
        	
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMECREATE",xmlTagRes))){
    	  // The attribute values from the last wizard page are recorded on every create request,
    	  // whatever the action, before the create XML is built.
    	  volumeMgmt.setVolumeAttribute(request);
    	  String dispMgmt = volumeMgmt.buildVolumeCreatePageXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
              setModuleStylesheet("nss/CloseRefreshParent.jsp");
            else setModuleStylesheet("nss/DisplayMessage.jsp");
        	
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLMNOPERATION",xmlTagRes))){
    	  // Records attributes the same way as create, then runs the operation builder; success
    	  // closes the window and refreshes its parent.
    	  volumeMgmt.setVolumeAttribute(request);
    	  String dispMgmt = volumeMgmt.buildVolmnOperationPageXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
              setModuleStylesheet("nss/CloseRefreshParent.jsp");
            else setModuleStylesheet("nss/DisplayMessage.jsp");
        	
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMEPROPERTIES",xmlTagRes))){
    	  // The property view name is recorded before each of the three property states builds its
    	  // XML.
    	  volumeMgmt.setPropertyViewName(request);
    	  String dispMgmt = volumeMgmt.buildVolumePropertiesXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/VolumeProperties.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_SETVOLUMEPROPERTIES",xmlTagRes))){
    	  volumeMgmt.setPropertyViewName(request);
    	  // SETVOLUMEPROPERTIES passes true to buildSetVolumePropertiesXML; the apply state calls
    	  // the same builder with false, and both refresh the page on success.
    	  String dispMgmt = volumeMgmt.buildSetVolumePropertiesXML( request, true);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
             setModuleStylesheet("nss/RefreshPage.jsp");
           else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_APPLYVOLUMEPROPERTIES",xmlTagRes))){
    	  volumeMgmt.setPropertyViewName(request);
    	  String dispMgmt = volumeMgmt.buildSetVolumePropertiesXML( request, false);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/RefreshPage.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMERENAME",xmlTagRes))){
    	  // The new name goes through the same setter the create wizard uses, then the rename XML
    	  // is built.
    	  volumeMgmt.setVolumeWizardName(request);
    	  String dispMgmt = volumeMgmt.buildVolumeRenamePageXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
              setModuleStylesheet("nss/CloseRefreshParent.jsp");
            else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMEDELETE",xmlTagRes))){
    	  String dispMgmt = volumeMgmt.buildVolumeDeleteXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/RefreshPage.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMECHANGESTATE",xmlTagRes))){
    	  String dispMgmt = volumeMgmt.buildVolumeChangeStateXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
              setModuleStylesheet("nss/RefreshPage.jsp");
            else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMEUPDATENDS",xmlTagRes))){
    	  String dispMgmt = volumeMgmt.buildVolumeUpdateEDirXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/RefreshPage.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMEUSERRESTRICTION",xmlTagRes))){
    	  // The user quota setter runs only for the restriction main page; the add, update and
    	  // delete quota states build from the request alone.
    	  volumeMgmt.setVolUserQuota(request);
    	  String dispMgmt = volumeMgmt.buildVolumeUserQuotaMainPageXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/VolumeUserRestriction.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMEUSERQUOTA",xmlTagRes))){
    	  // The add quota page opens as a wizard, and the update state that follows closes it and
    	  // refreshes its parent on success.
    	  String dispMgmt = volumeMgmt.buildAddVolUserQuotaPageXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/VolumeUserQuotaWizard.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_SETVOLUMEUSERQUOTA",xmlTagRes))){
    	  // Saves the quota from the wizard; a display message keeps the user on
    	  // DisplayMessage.jsp instead of closing.
    	  String dispMgmt = volumeMgmt.buildUpdateVolUserQuotaXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/CloseRefreshParent.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VOLUMEUSERRESTRICTIONDELETE",xmlTagRes))){
    	  // Deleting a restriction refreshes the restriction page on success.
    	  String dispMgmt = volumeMgmt.buildDeleteVolUserQuotaXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/RefreshPage.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_DEVICEMAINPAGE",xmlTagRes)) || nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_DEVICESELECTSERVER",xmlTagRes)))
      {      
      	// if deviceMgmt doesn't exist create one
		if( deviceMgmt == null)
			deviceMgmt = new DeviceMgmt( nssSession);
        // determine if it is necessary to cleanup session variables
        boolean cleanup = false;
        // As in the other areas, choosing a server clears the whole session and turns on cleanup
        // for the device main page; the device area has no nssCleanup handling of its own.
        if (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_DEVICESELECTSERVER",xmlTagRes))) {
          cleanup = true;
  		cleanupSessionVariables();
        }
        // The main page is set up before its XML is built, with the cleanup flag from the select
        // server check.
        deviceMgmt.setDeviceMainPage(request, cleanup);
        String dispMgmt = deviceMgmt.buildDeviceMainPageXML(request);
        request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
        
        // move to next page
        if (!Utils.checkForDisplayMessages(dispMgmt))
          setModuleStylesheet("nss/DeviceMgmt.jsp");
        else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_DEVICEINITIALIZE",xmlTagRes))){
    	  // Each of these device states builds from the request alone, and success refreshes the
    	  // current page.
    	  String dispMgmt = deviceMgmt.buildDeviceInitializeXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/RefreshPage.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_DEVICEUPDATESHARECONTINUE",xmlTagRes))){
    	  // The update share flow has separate continue, update and close states, each with its
    	  // own builder.
    	  String dispMgmt = deviceMgmt.buildDeviceUpdateShareContinueXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/RefreshPage.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_DEVICEUPDATESHARE",xmlTagRes))){
    	  String dispMgmt = deviceMgmt.buildDeviceUpdateShareXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/RefreshPage.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_DEVICEUPDATESHARECLOSE",xmlTagRes))){
    	  String dispMgmt = deviceMgmt.buildDeviceUpdateShareCloseXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/RefreshPage.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_SHOWPARTITION",xmlTagRes))){
    	  // The partition view is shared by several areas, and TAG_NSSFROMGADGET says which page
    	  // asked for it.
    	  String caller = request.getParameter(NSS.getXMLTag("TAG_NSSFROMGADGET",xmlTagRes));    	  
    	  // With a null or empty caller the whole branch is skipped, so nothing is stored and no
    	  // stylesheet is set for this request.
    	  if (caller != null && caller.length() > 0) {
    	      String dispMgmt = null;
    	      // if partitionMgmt doesn't exist create one
	    	  if( partitionMgmt == null)
	    		  partitionMgmt = new PartitionMgmt( nssSession);
	    	  // Both the device and virtual device main pages get the device partition view; the
	    	  // pool main page gets the pool partition view.
	    	  if( caller.equalsIgnoreCase(NSS.getXMLTag("TAG_DEVICEMAINPAGE",xmlTagRes)) || caller.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE",xmlTagRes)))
	    		  dispMgmt = partitionMgmt.buildShowDevicePartitionXML( request);
	    	  else if( caller.equalsIgnoreCase(NSS.getXMLTag("TAG_POOLMAINPAGE",xmlTagRes)))
	    		dispMgmt = partitionMgmt.buildShowPoolPartitionXML( request);
	    	  // A caller matching none of the three tags leaves dispMgmt null, and that null is
	    	  // what is stored and checked here.
	    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
	    	  if (!Utils.checkForDisplayMessages(dispMgmt))                  
	                setModuleStylesheet("nss/PartitionMgmt.jsp");
	              else setModuleStylesheet("nss/DisplayMessage.jsp");    	      
    	  }
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_DEVICEMULTIPATH",xmlTagRes))){
    	  // The multipath page is set up before its XML is built; the path states that follow act
    	  // on the selected device.
    	  deviceMgmt.setDeviceMultiPathPage( request);
    	  String dispMgmt = deviceMgmt.buildDeviceMultiPathXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/DeviceMultiPath.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_SETDEFAULTPATH",xmlTagRes))){
    	  // Setting the default path, resetting the registry, selecting a multipath and setting
    	  // path state all refresh the page on success.
    	  String dispMgmt = deviceMgmt.buildSetDefaultPathXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/RefreshPage.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_RESETREGISTRY",xmlTagRes))){
    	  String dispMgmt = deviceMgmt.buildResetRegistryXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/RefreshPage.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if(nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_PATHPRIORITY",xmlTagRes))){
    	  // The path priority page opens as its own window, and setting the priority closes it and
    	  // refreshes the parent.
    	  String dispMgmt = deviceMgmt.buildPathPriorityXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/DevicePathPriority.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_SETPATHPRIORITY",xmlTagRes))){
    	  // Saves the priorities from the path priority page, then closes the window and refreshes
    	  // its parent on success.
    	  String dispMgmt = deviceMgmt.buildSetPathPriorityXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/CloseRefreshParent.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_SELECTMULTIPATH",xmlTagRes))){
    	  String dispMgmt = deviceMgmt.buildSelectMultiPathXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/RefreshPage.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_SETPATHSTATE",xmlTagRes))){
    	  String dispMgmt = deviceMgmt.buildSetPathStateXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/RefreshPage.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_PARTITIONMAINPAGE",xmlTagRes)) || nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_PARTITIONSELECTSERVER",xmlTagRes)) ){
    	  // if partitionMgmt doesn't exist create one
  		if( partitionMgmt == null)
  			partitionMgmt = new PartitionMgmt( nssSession);
  		// determine if it is necessary to cleanup session variables
  		boolean cleanup = false;
  		// Choosing a server clears the session and turns on cleanup for the partition main page,
  		// as in the other areas.
  		if (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_PARTITIONSELECTSERVER",xmlTagRes))) {
  			cleanup = true;
  			cleanupSessionVariables();
  		}
        String nssCleanup = request.getParameter(NSS.getXMLTag("TAG_NSSCLEANUP",xmlTagRes));
          // Only the partition cleanup tag calls cleanup, and that cleanup takes no request.
          if (nssCleanup != null && nssCleanup.equalsIgnoreCase(NSS.getXMLTag("TAG_PARTITIONCLEANUP",xmlTagRes)))
        	  partitionMgmt.cleanup(); 
    	  // Runs after any cleanup, with the cleanup flag from the select server check.
    	  partitionMgmt.setMainPage( request, cleanup);
    	  String dispMgmt = partitionMgmt.buildMainPageXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))                
                setModuleStylesheet("nss/PartitionMgmt.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");        	  
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_PARTITIONNEW",xmlTagRes))){
    	  // The new partition wizard goes to PartitionWizard.jsp unless the XML holds display
    	  // messages, as in the edit state below.
    	  String dispMgmt = partitionMgmt.buildWizardXML( request, "new");
    	  // The "new" mode string is passed to the same builder as the edit state, which passes
    	  // "edit".
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/PartitionWizard.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_PARTITIONMODIFY",xmlTagRes))){
    	  // Shares PartitionWizard.jsp with the new partition state; only the mode string differs.
    	  String dispMgmt = partitionMgmt.buildWizardXML( request, "edit");
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/PartitionWizard.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_PARTITIONDOACTION",xmlTagRes))){
    	  // Carries out the partition action; which page follows depends on the action when no
    	  // display message comes back.
    	  String dispMgmt = partitionMgmt.doPartitionActionXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);    	  
    	  if (!Utils.checkForDisplayMessages(dispMgmt)) {    		 
    		 // A delete refreshes the current page, while any other action (or none) closes the
    		 // wizard window and refreshes its parent. Example: TAG_NSSACTION "DELETE" matches,
    		 // since the comparison ignores case.
    		 String nssAction = request.getParameter(NSS.getXMLTag("TAG_NSSACTION",xmlTagRes));
		     if( nssAction != null && nssAction.equalsIgnoreCase("delete")) 
		       setModuleStylesheet("nss/RefreshPage.jsp");
			 else setModuleStylesheet("nss/CloseRefreshParent.jsp");
    	  }
          else setModuleStylesheet("nss/DisplayMessage.jsp");
    	  
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_PARTITIONDETAILSPAGE",xmlTagRes))){
    	  // The details page builds from the request alone and has its own JSP.
    	  String dispMgmt = partitionMgmt.buildShowDetailsXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/PartitionDetails.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICEMAINPAGE",xmlTagRes)) || nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICESELECTSERVER",xmlTagRes))){
    	  // determine if it is necessary to cleanup session variables
          boolean cleanup = false;
          // Here the session is cleared before the manager is created, while the other areas
          // create the manager first; the manager shares the same session either way.
          if (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICESELECTSERVER",xmlTagRes))) {
            cleanup = true;
    		cleanupSessionVariables();
          }
    	  if( virtDeviceMgmt == null)
    		  virtDeviceMgmt = new VirtualDeviceMgmt(nssSession);
    	  String nssCleanup = request.getParameter( NSS.getXMLTag("TAG_NSSCLEANUP",xmlTagRes));
    	  // Any non-empty nssCleanup runs the virtual device cleanup, whatever its value; an empty
    	  // string runs none. cleanupAsked differs: it is true even for an empty string.
    	  if( nssCleanup != null && nssCleanup.length() > 0)
    		virtDeviceMgmt.cleanup(request);
    	  // Set up after any cleanup, with cleanup=true only in the select server state.
    	  virtDeviceMgmt.setDeviceMainPage(request, cleanup);
    	  String dispMgmt = virtDeviceMgmt.buildDeviceMainPageXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/VirtualDeviceMgmt.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICEWIZARDNAME",xmlTagRes))){
    	  // the RAID page's New RAID runs the cleanup first (as the gadget's action does)
    	  if (cleanupAsked(request))
    		virtDeviceMgmt.cleanup(request);
    	  // The used device is recorded from the request after any cleanup and before the name
    	  // page is built.
    	  virtDeviceMgmt.setUsedDevice( request);
    	  String dispMgmt = virtDeviceMgmt.buildVirtualDeviceWizardNamePageXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/VirtualDeviceWizardName.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICEFREESPACE",xmlTagRes))){
    	  // the RAID page's Expand runs the cleanup first (as the gadget's action does)
    	  if (cleanupAsked(request))
    		virtDeviceMgmt.cleanup(request);
    	  // The RAID name is recorded before the free space XML is built, after any requested
    	  // cleanup.
    	  virtDeviceMgmt.setRaidName(request);
    	  String dispMgmt = virtDeviceMgmt.buildVirtualDeviceFreeSpaceXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/VirtualDeviceFreeSpace.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICESTRIPESIZE",xmlTagRes))){
    	  // Used device and then stripe size are recorded before the stripe size page is built;
    	  // create records the same two values in the reverse order.
    	  virtDeviceMgmt.setUsedDevice( request);
    	  virtDeviceMgmt.setStripeSize(request);
    		String dispMgmt = virtDeviceMgmt.buildVirtualDeviceStripeSizeXML( request);
    		request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    		if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/VirtualDeviceStripeSize.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
        }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICECREATE",xmlTagRes))){
    	  // Both wizard values are recorded from the final request before the create XML is built.
    	  virtDeviceMgmt.setStripeSize(request);
    	  virtDeviceMgmt.setUsedDevice(request);
    	  String dispMgmt = virtDeviceMgmt.buildVirtualDeviceCreateXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/CloseRefreshParent.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICERENAME",xmlTagRes))){    	  
    	  // Rename builds from the request alone; success closes the window and refreshes its
    	  // parent.
    	  String dispMgmt = virtDeviceMgmt.buildVirtualDeviceRenameXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/CloseRefreshParent.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICEEXPAND",xmlTagRes))){
    	  // The used device selection is recorded before the expand is built, as in the stripe
    	  // size and create steps.
    	  virtDeviceMgmt.setUsedDevice( request);
    	  String dispMgmt = virtDeviceMgmt.buildVirtualDeviceExpandXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/CloseRefreshParent.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICEDELETE",xmlTagRes))){
    	  String dispMgmt = virtDeviceMgmt.buildVirtualDeviceDeleteXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/RefreshPage.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_VIRTUALDEVICERESTRIPE",xmlTagRes))){
    	  // Delete and restripe are single-step actions that refresh the current page on success.
    	  String dispMgmt = virtDeviceMgmt.buildVirtualDeviceRestripeXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/RefreshPage.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_SCANDEVICEMAINPAGE",xmlTagRes)) || nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_SCANDEVICESELECTSERVER",xmlTagRes)) ){
    	  // if scanDevice doesn't exist create one (a task started on another page, e.g. nss.Storage)
    	  if( scanDevice == null)
    		  scanDevice = new ScanDevice(nssSession);
    	  // The scan area follows the same pattern: the select server state clears the session and
    	  // passes cleanup=true, and the main page state passes false.
    	  boolean cleanup = false;
    	  if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_SCANDEVICESELECTSERVER",xmlTagRes))){
    		  cleanup = true;
    		  cleanupSessionVariables();
    	  }
    	  // The scan page is set up before its XML is built.
    	  scanDevice.setScanDeviceMainPage( request, cleanup);
    	  String dispMgmt = scanDevice.buildScanDeviceMainPageXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/ScanDevice.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
      else if( nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_SCANDEVICES",xmlTagRes))){
    	  // The scan itself is a single step; success refreshes the current page.
    	  String dispMgmt = scanDevice.buildScanDevicesXML( request);
    	  request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), dispMgmt);
    	  if (!Utils.checkForDisplayMessages(dispMgmt))
                setModuleStylesheet("nss/RefreshPage.jsp");
              else setModuleStylesheet("nss/DisplayMessage.jsp");
      }
    
    
    else if (nextState.equalsIgnoreCase(NSS.getXMLTag("TAG_NSSMAINPAGE",xmlTagRes))){
      // The NSS main page needs no manager: its XML is one tag named by TAG_NSSMAINPAGE with empty
      // content, written through XmlUtil.
      StringBuffer sb = new StringBuffer();
      // write the main page
      XmlUtil.writeTag( NSS.getXMLTag("TAG_NSSMAINPAGE",xmlTagRes) , "", sb);     
      // No display message check is made here, so this state always shows NSSMgmt.jsp.
      request.setAttribute(NSS.getXMLTag("TAG_NSSMGMT",xmlTagRes), sb.toString());
      // move to next page
      setModuleStylesheet("nss/NSSMgmt.jsp");
      
    }   
    
    // The only return in execute, so the framework is told to show a page even when no state
    // matched.
    return true;
  }
  
 
  /**
  * cleanupSessionVariables method - This function resets the variables on a
  * new page, so that variables not needed are not carried over to the new page
  */
  private void cleanupSessionVariables() {
    // Clears every value held in the shared NSSSession; each select server state calls it before
    // passing cleanup=true to its main page setup.
    nssSession.clearAll();
  }

  /**
   * Whether a page's button asked for its wizard's cleanup before the state (nssCleanup), so a
   * wizard left by another way than Cancel leaves nothing to the next one.
   */
  private boolean cleanupAsked(HttpServletRequest request) {
    // Any value counts, including an empty string; only a missing nssCleanup parameter gives
    // false. The explicit tag checks elsewhere instead require one specific value.
    return request.getParameter(NSS.getXMLTag("TAG_NSSCLEANUP",xmlTagRes)) != null;
  }
}
