/*
 * Keeps the per-user state of the NSS gadgets as named attributes on a ManagementServiceSet, so
 * the object itself holds only a reference to that store. Each value has a string key constant, a
 * getter that casts the stored object back, and one or two setters. One setter reads an HTTP
 * request parameter; for most values the parameter name is looked up by tag in a resource bundle
 * loaded by the constructor, so the constructor must run before any of those setters. The other
 * setter takes the value directly. The clear methods remove attributes, and clearAll and
 * clearTaskVariables group them into wider and narrower resets.
 */
package com.novell.nss.nssGadgetLib;

import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.TaskContext;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.owasp.encoder.Encode;

/**
 * NSS Library Session Class
 * 
 */

public class NSSLibSession 
{
	// Declaration of the session attribute tags
	public static final String nssTaskContext       = "nss.TaskContext";
	
	/**
	 * These key strings are the attribute names in the store, so a getter, setter and clear method
	 * find the same value only because they all use the same constant.
	 */
	public static final String nssBaseGadgetInstance= "nss.BaseGadgetInstance";
	public static final String nssTreeName          = "nss.iManagerTreeName";
	public static final String nssLibResourceBundle  = "nss.LibResourceBundle" ;
	public static final String nssConnect            = "nss.Connect"  ;
	public static final String nssOSType             = "nss.nssOSType"  ;
	public static final String nssProtocolType       = "nss.ProtocolType"  ;
	public static final String nssBreadcrumb         = "nss.Breadcrumb"  ;
    public static final String nssCookie             = "nss.Cookie"  ;
	public static final String nssGadgetInstanceID  = "nss.GadgetInstanceID"  ;
	public static final String nssTaskId            = "nss.TaskId"  ;
	public static final String nssAction             = "nss.Action"  ;
	public static final String nssLastAction         = "nss.LastAction"; 
	public static final String nssServerName         = "nss.ServerName"  ;
	/**
	 * The cluster key is private and uses the ncs prefix, so other classes can reach this value
	 * only through the cluster methods.
	 */
	private static final String   ncsClusterName     = "ncs.ClusterName";
	public static final String nssPoolName           = "nss.PoolName"  ;
	public static final String nssPoolType           = "nss.poolType"; 
	public static final String nssVolumeName         = "nss.VolumeName"  ;
	/**
	 * The eDirectory volume name is stored under the key text nss.QuotaVolume, so any code that
	 * reads the attribute by literal name must use that text.
	 */
	public static final String nssEDirVolumeName     = "nss.QuotaVolume"; 
	public static final String nssRefreshRate        = "nss.RefreshRate"  ;
	public static final String nssAuthBroker         = "nss.AuthBroker" ; 
	public static final String nssFromGadget		 = "nss.FromGadget";
	public static final String nssViewName			 = "nss.ViewName";
	public static final String nssMenuName			 = "nss.MenuName";
	public static final String nssDirectoryPath	     = "nss.DirectoryPath";
	public static final String nssFileName			 = "nss.FileName";
	public static final String nssCmdParam			 = "nss.CmdParam";
	public static final String nssBreadCrumbList	 = "nss.BreadCrumbList";
	public static final String nssErrorType	         = "nss.ErrorTYpe";
	public static final String nssInfoMessageType	  = "nss.infoMessageType";
	/**
	 * The bundle is static and shared by all instances, and each constructor call reassigns it. It
	 * maps tag names such as TAG_NSSSERVERNAME to the request parameter names that the
	 * request-based setters read.
	 */
	private static ResourceBundle xmlTagRes = null;
	/**
	 * All session values live in this store. Replacing it through setMsSet makes every getter read
	 * from the new set.
	 */
	protected ManagementServiceSet msSet;

	/**
	 * Constructor for NSSLibSession
	 * 
	 */
	public NSSLibSession(ManagementServiceSet aMangementServiceSet) {
		// The bundle must be loaded here because most request-based setters pass xmlTagRes to
		// NSSLib.getXMLTag to find their parameter name.
		xmlTagRes = NSSLib.setUpGadgetResourceBundle("com.novell.nss.nssGadgetLib.NSSLibGadgetXmlTags");
		msSet = aMangementServiceSet;
	}
	
	/**
	 * Get NSSLibSession object
	 * 
	 */
	public NSSLibSession getNSSLibSession()
	{
		// Returns this same instance, so changes made through the result go into the same
		// attribute store.
		return this;
	}
	
	/**
	 * Clear All
	 * 
	 */
	public void clearAll() {
	    // Runs the task-level reset and also drops connection, server, OS type, refresh rate,
	    // cluster and tree. TaskContext, AuthBroker, ProtocolType, TaskId, GadgetInstanceID,
	    // FromGadget and BreadCrumbList are left in place.
	    clearConnect();
	    clearServer();
	    clearOSType();
	    clearRefreshRate();
	    clearTaskVariables();
	    clearClusterName();
	    clearTreeName();
	}

	/**
	 * Clear Task Variables
	 * 
	 */
	public void clearTaskVariables() {
	    // Resets only the values tied to one task. Server, OS type, cluster, tree, connect and
	    // refresh rate survive, so a new task can keep working against the same server.
	    clearNSSAction();
	    clearLastAction();
	    clearViewName();
	    clearMenuName();
	    clearVolumeName();
	    clearNSSEDirVolumeName();
	    clearPoolName();
	    clearBreadcrumbs();
	    clearCmdParam();
	    clearCookie();
	    clearNSSErrorType();
	    clearFileName();
		clearFilePath();
		clearInfoMessageType();
	}

	/**
	 * Clear Breadcrumbs
	 * 
	 */
	public void clearBreadcrumbs() {
		// The getter is read first, so removeAttribute is called only when a breadcrumb list is
		// actually stored.
		if (getBreadcrumbs() != null) {
			msSet.removeAttribute(nssBreadcrumb);
		}
	}
	
	/**
	 * Get Breadcrumbs
	 * 
	 */
	public ArrayList getBreadcrumbs() {
		// The stored object is cast to a raw ArrayList. A value of any other type under this key
		// would throw ClassCastException here.
		ArrayList breadcrumbs = (ArrayList) msSet.getAttribute(nssBreadcrumb);
		return breadcrumbs;
	}

	/**
	 * Set Breadcrumbs
	 * 
	 */
	public void setBreadcrumbs(ArrayList alocalizedBreadcrumbs) {
		// A null or empty list is ignored and the earlier breadcrumbs stay stored. For example,
		// setBreadcrumbs(new ArrayList()) changes nothing, so clearBreadcrumbs is the only way to
		// remove them.
		if ((alocalizedBreadcrumbs != null) && (alocalizedBreadcrumbs.size() > 0)) {
			msSet.setAttribute(nssBreadcrumb, alocalizedBreadcrumbs);
		}
	}

	/**
	 * Clear Server
	 * 
	 */
	public void clearServer() {
		if (getServer() != null) {
			msSet.removeAttribute(nssServerName);
		}
	}
	
	/**
	 * Get Server name
	 * 
	 */
	public String getServer() {
		return (String) msSet.getAttribute(nssServerName);
	}

	/**
	 * Set Server name
	 * 
	 */
	public void setServer(HttpServletRequest request) {
		// The parameter name comes from the bundle entry TAG_NSSSERVERNAME, not from a literal.
		String aControlName = NSSLib.getXMLTag("TAG_NSSSERVERNAME",xmlTagRes);
		String aServer = request.getParameter(aControlName);
		// A missing parameter stores an empty string rather than removing the attribute, so
		// getServer then returns "" instead of null.
		if (aServer == null)
			aServer = "";

		// Encode.forJava escapes the text for a Java string literal context; for example, a double
		// quote becomes a backslash followed by a quote. Only this request overload applies the
		// encoding.
		aServer = Encode.forJava(aServer);
		
		msSet.setAttribute(NSSLibSession.nssServerName, aServer);
		return;
	}
	
	/**
	 * Set Server name
	 * 
	 */
	public void setServer(String aName) {
		if (aName == null)
			aName = "";
		
		// The name is stored exactly as given apart from mapping null to "", with no encoding
		// step.
		msSet.setAttribute(NSSLibSession.nssServerName, aName);
		return;
	}

	/**
	 * Clear Clustername
	 * 
	 */
	public void clearClusterName() {
		if (getClusterName() != null) {
			msSet.removeAttribute(ncsClusterName);
		}
	}
	
	/**
	 * Get Clustername
	 * 
	 */
	public String getClusterName() {
		return (String) msSet.getAttribute(ncsClusterName);
	}

	/**
	 * Set Clustername
	 * 
	 */
	public void setClusterName(HttpServletRequest request) {
		String aControlName = NSSLib.getXMLTag("TAG_NCSCLUSTERNAME",xmlTagRes);
		String aCluster = request.getParameter(aControlName);
		
		// When the request lacks the cluster control, the stored cluster name is kept by writing
		// it back. It becomes "" only if none was stored.
		if (aCluster == null) {
			 aCluster =  getClusterName();
			if (aCluster == null)
				aCluster = "";
		}
		
		msSet.setAttribute(ncsClusterName, aCluster);
		return;
	}
	
	/**
	 * Set Clustername
	 * 
	 */
	public void setClusterName(String aName) {
		msSet.setAttribute(ncsClusterName, aName);
		return;
	}

	/**
	 * Clear OSType
	 * 
	 */
	public void clearOSType() {
		if (getOSType() != null) {
			msSet.removeAttribute(nssOSType);
		}
	}

	/**
	 * Get OSType
	 * 
	 */
    public String getOSType() {
		// Missing values come back as "", so this getter never returns null and clearOSType always
		// goes on to removeAttribute.
		String aOSType = (String) msSet.getAttribute(nssOSType);
		if (aOSType == null)
			aOSType = "";
		return aOSType;
	}

	/**
	 * Set OSType
	 * 
	 */
	public void setOSType(String value) {
		msSet.setAttribute(nssOSType, value);
		return;
	}
	
	/**
	 * Clear ProtocolType
	 * 
	 */
	public void clearProtocolType() {
		// Removal is unconditional, and no grouped clear method calls this one.
		msSet.removeAttribute(nssProtocolType);
	}

	/**
	 * Get ProtocolType
	 * 
	 */
	public int getProtocolType() {
		// The protocol type is stored as a string and parsed on every read.
		String nssProctype = (String) msSet.getAttribute(nssProtocolType);
		int aProtocolType = -1;
		try {
			// Integer.parseInt throws NumberFormatException for null as well as for non-numeric
			// text, so an absent value or something like "abc" yields -1, while "3" yields 3.
			aProtocolType = Integer.parseInt(nssProctype);
		}catch(NumberFormatException nfe){
			
		}
		return aProtocolType;
	}

	/**
	 * Set ProtocolType
	 * 
	 */
    public void setProtocolType(int  value) {
		// Stored as a decimal string, for example 2 becomes "2", which getProtocolType parses
		// back.
		msSet.setAttribute(nssProtocolType, String.valueOf(value));
		return;
	}
    
    /**
	 * Clear "FromGadget"
	 * 
	 */
	public void clearFromGadget() {
		if (getFromGadget() != null) {
			msSet.removeAttribute(nssFromGadget);
		}
	}

	/**
	 * Get "FromGadget"
	 * 
	 */
    public String getFromGadget() {
		return (String) msSet.getAttribute(nssFromGadget);
	}

	/**
	 * Set "FromGadget"
	 * 
	 */
	public void setFromGadget(HttpServletRequest request) {
		String aControlName = NSSLib.getXMLTag("TAG_NSSFROMGADGET",xmlTagRes);
		String aFromGadget = request.getParameter(aControlName);
		// A null or empty parameter leaves any earlier FromGadget value unchanged.
		if ((aFromGadget == null) || (aFromGadget.length() <= 0))
			return;

		msSet.setAttribute(nssFromGadget, aFromGadget);
		return;
	}
	
	/**
	 * Set "FromGadget"
	 * 
	 */
    public void setFromGadget(String aFromGadget) {
		msSet.setAttribute(nssFromGadget, aFromGadget);
		return;
	}
    
    /**
	 * Clear Error Type
	 * 
	 */
	public void clearNSSErrorType() {
		if (getNSSErrorType() != null) {
			msSet.removeAttribute(nssErrorType);
		}
	}

	/**
	 * Get Error Type
	 * 
	 */
    public String getNSSErrorType() {
    	// A missing or empty value reads as "error", so this getter never returns null.
    	// setNSSErrorType(null) stores "", which also reads back as "error".
    	String aErrorType = (String) msSet.getAttribute(nssErrorType);
		if ((aErrorType == null) || (aErrorType.length() < 1))
			aErrorType = "error";
		return aErrorType;
	}

	/**
	 * Set Error Type
	 * 
	 */
	public void setNSSErrorType(String aErrorType) {
		if (aErrorType == null)
			aErrorType = "";
		msSet.setAttribute(nssErrorType, aErrorType);
		return;
	}

	/**
	 * Clear CurrentAction
	 * 
	 */
	public void clearNSSAction() {
		if (getNSSAction() != null) {
			msSet.removeAttribute(nssAction);
		}
	}

	/**
	 * Get CurrentAction
	 * 
	 */
	public String getNSSAction() {
		return (String) msSet.getAttribute(nssAction);
	}

	/**
	 * Set CurrentAction
	 * 
	 */
	public void setNSSAction(HttpServletRequest request) {
		String aControlName = NSSLib.getXMLTag("TAG_NSSACTION",xmlTagRes);
		String aAction = request.getParameter(aControlName);
		
		// Only a missing parameter is ignored. A present but empty action is stored as "".
		if (aAction != null) {
			msSet.setAttribute(nssAction, aAction);
		}
		
		return;
	}
	
	/**
	 * Set CurrentAction
	 * 
	 */
	public void setNSSAction(String aAction) {
		if (aAction == null)
			aAction = "";
		msSet.setAttribute(nssAction, aAction);
		return;
	}

	/**
	 * Clear LastAction
	 * 
	 */
	public void clearLastAction() {
		if (getLastAction() != null) {
			msSet.removeAttribute(nssLastAction);
		}
	}

	/**
	 * Get LastAction
	 * 
	 */
    public String getLastAction() {
		return (String) msSet.getAttribute(nssLastAction);
	}

	/**
	 * Set LastAction
	 * 
	 */
	public void setLastAction(HttpServletRequest request) {
		String aControlName = NSSLib.getXMLTag("TAG_NSSLASTACTION",xmlTagRes);
		String aLastAction = request.getParameter(aControlName);
		// A null or empty parameter keeps the previous last action, unlike the string overload,
		// which stores "" for null.
		if ((aLastAction == null)|| (aLastAction.length() <= 0))
			return;

		msSet.setAttribute(nssLastAction, aLastAction);
		return;
	}
	
	/**
	 * Set LastAction
	 * 
	 */
	public void setLastAction(String aLastAction) {
		if (aLastAction == null)
			aLastAction = "";
		msSet.setAttribute(nssLastAction, aLastAction);
		return;
	}

	/**
	 * Clear Connect
	 * 
	 */
	public void clearConnect() {
		if (getConnect() != null) {
			msSet.removeAttribute(nssConnect);
		}
	}

	/**
	 * Get Connect
	 * 
	 */
	public String getConnect() {
		return (String) msSet.getAttribute(nssConnect);
	}

	/**
	 * Set Connect
	 * 
	 */
	public void setConnect(HttpServletRequest request) {
		// This parameter name is the literal nssConnect, not a bundle lookup, and a missing
		// parameter stores "".
		String aConnect = request.getParameter("nssConnect");
		
		if (aConnect == null)
			aConnect = "";
		msSet.setAttribute(nssConnect, aConnect);
		return;
	}
	
	/**
	 * Set Connect
	 * 
	 */
	public void setConnect(boolean connected) {
		// The flag is stored as the text "true" or "false", and getConnect returns that text.
		msSet.setAttribute(nssConnect, String.valueOf(connected));
		return;
	}
	
	/**
	 * Clear Task Id
	 * 
	 */
	public void clearTaskId() {
		if (getTaskId() != null) {
			msSet.removeAttribute(nssTaskId);
		}
	}

	/**
	 * Get Task Id
	 * 
	 */
	public String getTaskId() {
		return (String) msSet.getAttribute(nssTaskId);
	}

	/**
	 * Set Task Id
	 * 
	 */
	public void setTaskId(String aTaskId) {
		// A null ID is ignored and the earlier task ID stays stored.
		if (aTaskId == null)
			return;

		msSet.setAttribute(nssTaskId, aTaskId);
		return;
	}

	/**
	 * Clear Gadget instance ID 
	 * 
	 */
	public void clearGadgetInstanceID() {
		if (getGadgetInstanceID() != null) {
			msSet.removeAttribute(nssGadgetInstanceID);
		}
	}

	/**
	 * Get Gadget instance ID 
	 * 
	 */
	public String getGadgetInstanceID() {
		return (String) msSet.getAttribute(nssGadgetInstanceID);
	}

	/**
	 * Set Gadget instance ID 
	 * 
	 */
	public void setGadgetInstanceID(String agadgetInstanceID) {
		// A null ID is ignored and the earlier gadget instance ID stays stored.
		if (agadgetInstanceID == null)
			return;

		msSet.setAttribute(nssGadgetInstanceID, agadgetInstanceID);
		return;
	}
	
	/**
	 * Clear Task Context 
	 * 
	 */
	public void clearTaskContext() {
		// Removal is unconditional, and neither clearAll nor clearTaskVariables calls this method.
		msSet.removeAttribute(nssTaskContext);
		return;
	}
	
	/**
	 * Get Task Context 
	 * 
	 */
  	public TaskContext getTaskContext() {
		return (TaskContext) msSet.getAttribute(nssTaskContext);
	}

	/**
	 * Set Task Context 
	 * 
	 */
    public void setTaskContext(TaskContext aTaskContext) {
		msSet.setAttribute(nssTaskContext, aTaskContext);
		return;
	}
	
	/**
	 * Clear Tree name
	 * 
	 */
	public void clearTreeName() {
		// Unlike most clear methods, this one skips the getter check and removes the attribute
		// directly. clearAll calls it.
		msSet.removeAttribute(nssTreeName);
		return;
	}

	/**
	 * Get Tree name
	 * 
	 */
  	public String getTreeName() {
		return (String) msSet.getAttribute(nssTreeName);
	}

	/**
	 * Set Tree name
	 * 
	 */
    public void setTreeName(String aTreeName) {
		msSet.setAttribute(nssTreeName, aTreeName);
		return;
	}

	/**
	 * Clear View name
	 * 
	 */
	public void clearViewName() {
		// The if has no braces, so the null check guards only the removeAttribute call.
		if (getViewName() != null)
		msSet.removeAttribute(nssViewName);
		return;
	}

	/**
	 * Get View name
	 * 
	 */
  	public String getViewName() {
		return (String) msSet.getAttribute(nssViewName);
	}

	/**
	 * Set View name
	 * 
	 */
	public void setViewName(HttpServletRequest request, boolean mayBeBlank) {
		// The parameter name comes from the bundle entry TAG_NSSVIEWNAME.
		String aControlName = NSSLib.getXMLTag("TAG_NSSVIEWNAME",xmlTagRes);
		String aViewName = request.getParameter(aControlName);
	
		if (aViewName == null) {
			aViewName = "";
		}
		// With mayBeBlank false, only a non-empty name is stored. For example, if the parameter is
		// absent, false leaves the old view name and true stores "".
		if (mayBeBlank == true || aViewName.length() > 0) {
			msSet.setAttribute(nssViewName, aViewName);
		}
		return;
	}
	
	/**
	 * Set View name
	 * 
	 */
    public void setViewName(String aViewName) {
    	if (aViewName == null)
    		aViewName = "";
		msSet.setAttribute(nssViewName, aViewName);
		return;
	}

	/**
	 * Clear Menu name
	 * 
	 */
	public void clearMenuName() {  
		if (getMenuName() != null) {
			msSet.removeAttribute(nssMenuName);
		}
		return;
	}

	/**
	 * Get Menu name
	 * 
	 */
  	public String getMenuName() {
		return (String) msSet.getAttribute(nssMenuName);
	}

	/**
	 * Set Menu name
	 * 
	 */
	public void setMenuName(HttpServletRequest request, boolean mayBeBlank) {
		// The menu parameter is the literal nssMenuName. It then follows the same mayBeBlank rule
		// as setViewName.
		String aMenuName = request.getParameter("nssMenuName");
		if (aMenuName == null) { 
			aMenuName = "";
		}
		if (mayBeBlank == true || aMenuName.length() > 0) {
			msSet.setAttribute(nssMenuName, aMenuName);
		}
		return;
	}
	
	/**
	 * Set Menu name
	 * 
	 */
	public void setMenuName(String aMenuName) {
		if (aMenuName == null)
			aMenuName = "";
		msSet.setAttribute(nssMenuName, aMenuName);
		return;
	}

	/**
	 * Clear Pool name
	 * 
	 */
	public void clearPoolName() {  
		if (getPoolName() != null) {
			msSet.removeAttribute(nssPoolName);
		}
		return;
	}

	/**
	 * Get Pool name
	 * 
	 */
  	public String getPoolName() {
		return (String) msSet.getAttribute(nssPoolName);
	}

	/**
	 * Set Pool name
	 * 
	 */
	public void setPoolName(HttpServletRequest request) {
		String aControlName = NSSLib.getXMLTag("TAG_NSSPOOLNAME",xmlTagRes);
		// A missing pool parameter overwrites any earlier pool name with "".
		String aPoolName = request.getParameter(aControlName);
		if (aPoolName == null)
			aPoolName = "";

		msSet.setAttribute(nssPoolName, aPoolName);
		return;
	}
	
	/**
	 * Set Pool name
	 * 
	 */
	public void setPoolName(String aPoolName) {
		if (aPoolName == null)
			aPoolName = "";

		msSet.setAttribute(nssPoolName, aPoolName);
		return;
	}

	/**
	 * Clear Volume name
	 * 
	 */
	public void clearVolumeName() {  
		if (getVolumeName() != null) {
			msSet.removeAttribute(nssVolumeName);
		}
		return;
	}

	/**
	 * Get Volume name
	 * 
	 */
  	public String getVolumeName() {
		return (String) msSet.getAttribute(nssVolumeName);
	}

	/**
	 * Set Volume name
	 * 
	 */
	public void setVolumeName(HttpServletRequest request) {
		String aControlName = NSSLib.getXMLTag("TAG_NSSVOLUMENAME",xmlTagRes);
		// A missing volume parameter overwrites any earlier volume name with "".
		String aVolumeName = request.getParameter(aControlName);
		if (aVolumeName == null)
			aVolumeName = "";

		msSet.setAttribute(nssVolumeName, aVolumeName);
		return;
	}
	
	/**
	 * Set Volume name
	 * 
	 */
	public void setVolumeName(String aVolumeName) {
		if (aVolumeName == null)
			aVolumeName = "";

		msSet.setAttribute(nssVolumeName, aVolumeName);
		return;
	}

	/**
	 * Clear eDirectory Volume name
	 * 
	 */
	public void clearNSSEDirVolumeName() {  
		if (getNSSEDirVolumeName() != null) {
			msSet.removeAttribute(nssEDirVolumeName);
		}
		return;
	}

	/**
	 * Get eDirectory Volume name
	 * 
	 */
  	public String getNSSEDirVolumeName() {
  		String aVolumeName = (String) msSet.getAttribute(nssEDirVolumeName);
		return aVolumeName;
	}

	/**
	 * Set eDirectory Volume name
	 * 
	 */
	public void setNSSEDirVolumeName(HttpServletRequest request) {
		// The parameter is the literal nssEDirVolName, and an empty or missing value leaves the
		// stored name unchanged.
		String aVolumeName = request.getParameter("nssEDirVolName");
		if ((aVolumeName == null)|| (aVolumeName.length() <= 0))
			return;

		msSet.setAttribute(nssEDirVolumeName, aVolumeName);
		return;
	}
	
	/**
	 * Set eDirectory Volume name
	 * 
	 */
	public void setNSSEDirVolumeName(String aVolumeName) {
		// Both overloads ignore null and empty input, so this value can never be set to "". Only
		// clearNSSEDirVolumeName removes it.
		if ((aVolumeName == null)|| (aVolumeName.length() <= 0))
			return;

		msSet.setAttribute(nssEDirVolumeName, aVolumeName);
		return;
	}

	/**
	 * Clear File path
	 * 
	 */
	public void clearFilePath() {  
		if (getFilePath() != null) {
			msSet.removeAttribute(nssDirectoryPath);
		}
		return;
	}

	/**
	 * Get File path
	 * 
	 */
  	public String getFilePath() {
		return (String) msSet.getAttribute(nssDirectoryPath);
	}

	/**
	 * Set File path
	 * 
	 */
	public void setFilePath(String aFilePath) {
		// The path is stored as given, with no null-to-empty mapping.
		msSet.setAttribute(nssDirectoryPath, aFilePath);
		return;
	}
	
	/**
	 * Set File path
	 * 
	 */
	public void setFilePath(HttpServletRequest request) {
		String aControlName = NSSLib.getXMLTag("TAG_NSSDIRPATH",xmlTagRes);
		String aFilePath = request.getParameter(aControlName);
		// Only a missing parameter is skipped. An empty path is stored as "".
		if (aFilePath != null)
			msSet.setAttribute(nssDirectoryPath, aFilePath);
		return;
	}
	/**
	 * Clear File Name
	 * 
	 */
	public void clearFileName() {  
		if (getFileName() != null) {
			msSet.removeAttribute(nssFileName);
		}
		return;
	}

	/**
	 * Get File Name
	 * 
	 */
  	public String getFileName() {
		return (String) msSet.getAttribute(nssFileName);
	}

	/**
	 * Set File Name
	 * 
	 */
	public void setFileName(String aFileName) {
		msSet.setAttribute(nssFileName, aFileName);
		return;
	}
	
	/**
	 * Set File Name
	 * 
	 */
	public void setFileName(HttpServletRequest request) {
		String aControlName = NSSLib.getXMLTag("TAG_NSSFILENAME",xmlTagRes);
		String aFileName = request.getParameter(aControlName);
		// Only a missing parameter is skipped. An empty file name is stored as "".
		if (aFileName != null)
			msSet.setAttribute(nssFileName, aFileName);
		return;
	}

	/**
	 * Clear RefreshRate
	 * 
	 */
	public void clearRefreshRate() {
		if (getRefreshRate() != null) {
			msSet.removeAttribute(nssRefreshRate);
		}
	}

	/**
	 * Get RefreshRate
	 * 
	 */
	public String getRefreshRate() {
		return (String) msSet.getAttribute(nssRefreshRate);
	}

	/**
	 * Set RefreshRate
	 * 
	 */
	public void setRefreshRate(HttpServletRequest request) {
		String aControlName = NSSLib.getXMLTag("TAG_NSSREFRESHRATE",xmlTagRes);
		String aRefreshRate = request.getParameter(aControlName);

		if (aRefreshRate == null)
			aRefreshRate = "";
		// An empty or missing refresh rate keeps the previous one, while the string overload below
		// stores "" for null.
		if (aRefreshRate.length() > 0) {
			msSet.setAttribute(nssRefreshRate, aRefreshRate);
		}
		return;
	}
	
	/**
	 * Set RefreshRate
	 * 
	 */
	public void setRefreshRate(String aRefreshRate) {
		if (aRefreshRate == null)
			aRefreshRate = "";
		
		msSet.setAttribute(nssRefreshRate, aRefreshRate);
		return;
	}

	/**
	 * Clear authbroker 
	 * 
	 */
	public void clearAuthBroker() {
		if (getAuthBroker() != null) {
			msSet.removeAttribute(nssAuthBroker);
		}
	}

	/**
	 * Get authbroker 
	 * 
	 */
	public AuthenticationBroker getAuthBroker() {
		return (AuthenticationBroker) msSet.getAttribute(nssAuthBroker);
	}

	/**
	 * Set authbroker 
	 * 
	 */
	public void setAuthBroker(AuthenticationBroker anAuthBroker) {
		msSet.setAttribute(nssAuthBroker, anAuthBroker);
		return;
	}
	
	/**
	 * Clear Command Parameter
	 * 
	 */
	public void clearCmdParam() {  
		if (getCmdParam() != null) {
			msSet.removeAttribute(nssCmdParam);
		}
		return;
	}

	/**
	 * Get Command Parameter
	 * 
	 */
  	public Hashtable getCmdParam() {
  		// The command parameters are kept as a raw Hashtable, and a value of another type under
  		// this key would throw ClassCastException.
  		Hashtable tGadgetCmd = (Hashtable) msSet.getAttribute(nssCmdParam);
		return tGadgetCmd;
	}

	/**
	 * Set Command Parameter
	 * 
	 */
    public void setCmdParam(Hashtable alocalizedCmdParam) {
		// The Hashtable is stored as passed, with no null or emptiness check.
		msSet.setAttribute(nssCmdParam,alocalizedCmdParam);
		return;
	}
	
    /**
	 * Clear Breadcrumb List
	 * 
	 */
	public void clearBreadCrumbList() {
		if (getBreadCrumbList() != null) {
			msSet.removeAttribute(nssBreadCrumbList);
		}
	}
	
	/**
	 * Get Breadcrumb List
	 * 
	 */
	public ArrayList getBreadCrumbList() {
		ArrayList breadcrumbs = (ArrayList) msSet.getAttribute(nssBreadCrumbList);
		return breadcrumbs;
	}

	/**
	 * Set Breadcrumb List
	 * 
	 */
	public void setBreadCrumbList(ArrayList alocalizedBreadcrumbs) {
		// This list lives under its own key, separate from nssBreadcrumb. clearTaskVariables
		// clears only nssBreadcrumb, so this list survives a task reset.
		if ((alocalizedBreadcrumbs != null) && (alocalizedBreadcrumbs.size() > 0)) {
			msSet.setAttribute(nssBreadCrumbList, alocalizedBreadcrumbs);
		}
	}
	
	/**
	 * Clear Cookie
	 * 
	 */
	public void clearCookie() {
		if (getCookie() != null) {
			msSet.removeAttribute(nssCookie);
		}
	}
	
	/**
	 * Get Cookie
	 * 
	 */
	public String getCookie() {
		return (String) msSet.getAttribute(nssCookie);
	}

	/**
	 * Set Cookie
	 * 
	 */
	public void setCookie(String aCookie) {
		// A null or empty cookie is ignored and the previous one stays stored.
		if ((aCookie != null) && (aCookie.length() > 0)) {
			msSet.setAttribute(nssCookie, aCookie);
		}
	}
	
	/**
	 * Clear InfoMessageType
	 * 
	 */
	public void clearInfoMessageType() {
		if (getInfoMessageType() != null) {
			msSet.removeAttribute(nssInfoMessageType);
		}
	}
	
	/**
	 * Get InfoMessageType
	 * 
	 */
	public String getInfoMessageType() {
		return (String) msSet.getAttribute(nssInfoMessageType);
	}

	/**
	 * Set InfoMessageType
	 * 
	 */
	public void setInfoMessageType(String aInfoMessageType) {
		if ((aInfoMessageType != null) && (aInfoMessageType.length() > 0)) {
			msSet.setAttribute(nssInfoMessageType, aInfoMessageType);
		}
	}
	
	/**
	 * Set InfoMessageType
	 * 
	 */
	public void setInfoMessageType(HttpServletRequest request) {
			// The parameter is the literal currentMessageType. A present but empty value is
			// stored, whereas the string overload ignores an empty value.
			String aInfoMessageType = request.getParameter("currentMessageType");
			if (aInfoMessageType != null)
				msSet.setAttribute(nssInfoMessageType, aInfoMessageType);
			return;
		}

	/**
	 * Get msSet
	 * 
	 */
    public ManagementServiceSet getMsSet() {
		// Gives callers direct access to the attribute store, including keys this class does not
		// manage.
		return msSet;
	}

	/**
	 * Set msSet
	 * 
	 */
	public void setMsSet(ManagementServiceSet msSet) {
		// Swapping the store switches every stored value at once. The static xmlTagRes bundle is
		// not touched.
		this.msSet = msSet;
	}

}
