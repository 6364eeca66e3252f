package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSException;
import com.novell.nss.managelib.NSSMultiPath;
import com.novell.nss.managelib.NSSSession;
import com.novell.nss.managelib.NSSStorageMain;
import com.novell.nss.managelib.Utils;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

  /**
   * Description
   * Shows the paths to a device on the NSS server.
   * Modifies the state, selection and priority of the paths.
   * Only applies to system that have multiple connections to device enclosures (like a fiber SAN)
   */	
  public class DeviceMultiPath{

  /**
   * provides access to the server and operating data (must be previously initialized).
   */
  private NSSSession         nssSession = null;
  /** see gadget manager class doc for explanation of resource bundle. */
  private static ResourceBundle xmlTagRes = null;  

  
  /**
   * constructor. takes in the reference to the nss session.
   */
  public DeviceMultiPath( NSSSession aSession){
  	// xmlTagRes is static, so every construction reloads the bundle shared by all instances.
  	xmlTagRes =  NSS.setUpGadgetResourceBundle();
    nssSession = aSession;
  }

  /**
   * Shows the device multipath status<br>
   * Lists the paths of the device and the details of the session's path
   * 
   * @return String containing the multipath xml document to send to the browser
   * 
   */
  public String buildMultiPathXML(HttpServletRequest req, NSSStorageMain manager, NSSServer server) {
      
      StringBuffer buffer = new StringBuffer();
      
      // Inputs are checked in a fixed order: session, manager, server, device. Only the first
      // missing one is reported.
      if (nssSession == null) {
          buffer.append(Utils.displayMessage("error", NSS.getString(nssSession, "noNSSSessionError"),
                  NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)));
          return buffer.toString();
      }
      // Read before the manager and server checks but used only after they pass. The name is in
      // the form that NSS.hexToDecimal converts.
      String deviceName = nssSession.getDeviceName();
      if (manager == null) {
          buffer.append(Utils.displayMessage("error", NSS.getString(nssSession, "noManagerError"),
                  NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)));
          return buffer.toString();
      }
      if (server == null) {
          buffer.append(Utils.displayMessage("error", NSS.getString(nssSession, "noServerError"),
                  NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)));
          return buffer.toString();
      }
      if (deviceName == null) {
          buffer.append(Utils.displayMessage("error", NSS.getString(nssSession, "noDeviceError"),
                  NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)));
          return buffer.toString();
      }
      // Taken from the HTTP session, not the NSS session. It is written to the page even if the
      // attribute is absent.
      String serverName = (String)req.getSession().getAttribute(NSS.getXMLTag("TAG_NSSSERVERNAME", xmlTagRes));
      
      ArrayList<String> paths = null;        
      // Either exception type produces the same message, naming the device and the error text.
      try {
          //get all the hex path numbers for this device
          paths = manager.buildServerMessage.getDeviceMultiPaths(nssSession, server, Long.toString(NSS.hexToDecimal(nssSession,deviceName)));
      } catch (NSSClientException e) {
          String errorString = Utils.getErrorString(nssSession, e.getErrorCode());
          buffer.append(Utils.displayMessage("error",
                  MessageFormat.format(NSS.getString(nssSession, "deviceMultiPathError"), deviceName, errorString),
                  NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)));
          return buffer.toString();
      }  catch (NSSException e) {
          String errorString = Utils.getErrorString(nssSession, e.getErrorCode());
          buffer.append(Utils.displayMessage("error",
                  MessageFormat.format(NSS.getString(nssSession, "deviceMultiPathError"),deviceName,errorString),
                  NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)));
          return buffer.toString();
      }
      XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), buffer);
      XmlUtil.writeStartTag(NSS.getXMLTag("TAG_DEVICEMULTIPATH", xmlTagRes), buffer);
      XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSERVERNAME", xmlTagRes), serverName, buffer);    
      XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSDEVICENAME", xmlTagRes), deviceName, buffer);
     
      // With no path list (the server lists none), the page holds only the server and device names.
      if (paths == null || paths.isEmpty()){
          XmlUtil.writeEndTag(NSS.getXMLTag("TAG_DEVICEMULTIPATH", xmlTagRes), buffer);
          XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), buffer);
          return buffer.toString();
      }
      //get the session pathID, may be null if no path has been picked yet
      String pathID = nssSession.getPathID();
      // The first listed path becomes the default selection. It is saved so the select, state and
      // priority actions act on it.
      if (pathID == null || pathID.length() == 0) {
         //use the path ID of the 1st path in the returned list
          pathID = paths.get(0);     
          //place in the session so that upcoming building of the path info xml 
          //and upcoming button press operations can get to it
          nssSession.setPathID(pathID);
      }
      XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSPATHID", xmlTagRes), pathID, buffer);
      
      /* tell the paths xsl to build an entry for each path in this list.
        */
      for (int ii = 0; ii < paths.size(); ii++) {
          //this wrapper gives xsl something to operate on
          XmlUtil.writeStartTag(NSS.getXMLTag("TAG_PATHLIST", xmlTagRes), buffer);
          XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_PATHID"), paths.get(ii), buffer);
          XmlUtil.writeEndTag(NSS.getXMLTag("TAG_PATHLIST", xmlTagRes), buffer);
      }

      //build the details xml if there is a pathID
      if (pathID != null && pathID.length() != 0) {
          
          String tempBuffer = null;
          try {
              // A client exception aborts the whole page. An NSSException instead starts a retry
              // over every listed path in order.
              tempBuffer = buildPathDetailsXML(server, manager, deviceName, pathID);
          } catch (NSSClientException e) {
              return Utils.displayMessage(nssSession, e.getErrorCode(), "error",
                      NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), true);
          } catch (NSSException e) {
              //fall back to the first path whose details can be read
              for (int ii = 0; ii < paths.size(); ii++) {
                  // The session is updated before each attempt. It ends on the first readable
                  // path, or on the last path tried if none can be read.
                  nssSession.setPathID(paths.get(ii));
                  try {
                      tempBuffer = buildPathDetailsXML(server, manager, deviceName, paths.get(ii));
                      break;
                  } catch (NSSClientException e1) {
                      return Utils.displayMessage(nssSession, e.getErrorCode(), "error",
                              NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes), true);
                  } catch (NSSException e1) {
                      continue;
                  }
              }
          }
          // When no details could be built, the stored path is cleared. The select, state and
          // priority actions then report noPathIDError instead of acting on an unreadable path.
          if (tempBuffer != null && tempBuffer.length() > 0) {
              buffer.append(tempBuffer);          
          } else {
              nssSession.clearPathID();
          }
      }
      XmlUtil.writeEndTag(NSS.getXMLTag("TAG_DEVICEMULTIPATH", xmlTagRes), buffer);
      XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), buffer);
      return buffer.toString();
  }

  /**
   * Creates the XML needed to fill in the path details fields of the path passed in as the pathNumber
   * @param pathNumber device multipath number.
   * 
   * @return String containing the path details xml document
   * 
   */
  private String buildPathDetailsXML(NSSServer server,NSSStorageMain manager,
              String deviceID, String pathNumber) throws NSSClientException, NSSException  {
      
      StringBuffer buffer = new StringBuffer();
      //no path listed for this device
      if (pathNumber == null) {
          return buffer.toString();
      }
      // The server call takes the decimal form of the ID. The tag below keeps the form passed in.
      String pathID = Long.toString(NSS.hexToDecimal( nssSession, pathNumber));
      //get the details on this path:
      //      paths device name
      //      paths name
      //      paths adapter
      //      paths port
      //      paths priority
      //      paths state
      //      paths selected
      //      paths load balanced
      
      NSSMultiPath selectedPathInfo = null;
      try {
          // Client exceptions pass through unchanged. Every other NSSException is replaced by code
          // 30280, which buildMultiPathXML treats as "try the next path".
          selectedPathInfo = manager.buildServerMessage.getPathInfo(nssSession, server, 
              Long.toString(NSS.hexToDecimal(nssSession, deviceID)), pathID);
  
      } catch (NSSClientException e) {
          throw e;
      } catch (NSSException e) {
          //other errors are reported with a single error code
          throw new NSSException(30280);
      }
      
      XmlUtil.writeTag(NSS.getXMLTag("TAG_NSSPATHID", xmlTagRes), pathNumber, buffer);
      
      // If no info is returned, only the path ID tag is written.
      if (selectedPathInfo != null) {
          //Name of device
          XmlUtil.writeTag(NSS.getXMLTag("TAG_DEVICENAME"), selectedPathInfo.getDeviceName(), buffer);
          //Name of path
          XmlUtil.writeTag(NSS.getXMLTag("TAG_PATHNAME"), selectedPathInfo.getPathName(), buffer);
          //Adapter
          XmlUtil.writeTag(NSS.getXMLTag("TAG_ADAPTERID"), selectedPathInfo.getAdapterID(), buffer);
          //Port number
          XmlUtil.writeTag(NSS.getXMLTag("TAG_PORT"), Long.toString(selectedPathInfo.getPort()), buffer);
          //Priority
          XmlUtil.writeTag(NSS.getXMLTag("TAG_PRIORITY"), Long.toString(selectedPathInfo.getPathPriority()), buffer);
         
          //state
          if (selectedPathInfo.getPathUp()) {
              XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_PATHSTATE", xmlTagRes), "up", buffer);
          } else {
              XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_PATHSTATE", xmlTagRes), "down", buffer);
          }
          //could be current
          if (selectedPathInfo.getSelected()) {
              // Selected and load balanced are written as empty elements. Their presence is the
              // flag, and they are omitted when false.
              XmlUtil.writeStartTag(NSS.getXMLTag("TAG_SELECTED"), buffer);
              XmlUtil.writeEndTag(NSS.getXMLTag("TAG_SELECTED"), buffer);
          } 
          //could be load balanced
          if (selectedPathInfo.getLoadBalanced()) {
              XmlUtil.writeStartTag(NSS.getXMLTag("TAG_LOADBALANCE"), buffer);
              XmlUtil.writeEndTag(NSS.getXMLTag("TAG_LOADBALANCE"), buffer);
          }    
      }
      return buffer.toString();
  }
  
  /**
   * Causes a path of a device to be the preferred path.
   * 
   * @param req 
   * @param manager storage resources from the server
   * @param server server that does all this
   * 
   * @return String containing the xml document that is sent to the browser <br>
   * 
   */   
  public String buildSelectMultiPathXML(HttpServletRequest req, NSSStorageMain manager, NSSServer server) {
          
      StringBuffer buffer = new StringBuffer();
      //the path ID is set in the session when the device multipath page is built
      String pathID = nssSession.getPathID();
      // The path ID comes only from the session, as stored by buildMultiPathXML. Without it, no
      // server call is made.
      if (pathID == null || pathID.length() < 1) {
          buffer.append(Utils.displayMessage("error", NSS.getString(nssSession, "noPathIDError"),
                  NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)));
          return buffer.toString();
      }  
      

      try {
          //make the selected path id the active path
          manager.buildServerMessage.selectPath(server, NSS.hexToDecimal(nssSession, pathID));

      } catch (NSSClientException e) {
          String errorString = Utils.getErrorString(nssSession, e.getErrorCode());
          buffer.append(Utils.displayMessage("error",
                  MessageFormat.format(NSS.getString(nssSession, "selectPathError"), pathID, errorString),
                  NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)));
          return buffer.toString();
      }  catch (NSSException e) {
          String errorString = Utils.getErrorString(nssSession, e.getErrorCode());
          buffer.append(Utils.displayMessage("error",
                  MessageFormat.format(NSS.getString(nssSession, "selectPathError"), pathID, errorString),
                  NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)));
          return buffer.toString(); 
      }
      
      //tell the xsl that the page that opened this page must be refreshed
      //and then the multipath gadget shown
      buffer.append(Utils.buildRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
              NSS.getXMLTag("TAG_DEVICEMULTIPATH", xmlTagRes)));
      // After a select or state change, the parent page is refreshed and this page stays open. A
      // priority change, by contrast, closes the priority page.
      return buffer.toString();
  }      

  /**
   * Sets the state of a path (up or down) for this device.<br>
   * 
   * @return String containing the xml document that is set to the browser.
   * 
   */
  public String buildSetPathStateXML(HttpServletRequest req, NSSStorageMain manager, NSSServer server) {
          
      StringBuffer buffer = new StringBuffer();
      //the path ID is set in the session when the device multipath page is built
      String pathID = nssSession.getPathID();
      if (pathID == null || pathID.length() < 1) {
          buffer.append(Utils.displayMessage("error", NSS.getString(nssSession, "noPathIDError"),
                  NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)));
          return buffer.toString();
      }  
      boolean state = false;//down
      String newState =  req.getParameter(NSS.getXMLTag("TAG_NSSPATHSTATE", xmlTagRes));
      //anything coming in that is not an up is a down
      if (newState != null && newState.length() != 0 && newState.equalsIgnoreCase("up")) {
          state = true;
      }
      try {
          //set the path state for the selected path id.
          manager.buildServerMessage.setPathState(server, NSS.hexToDecimal(nssSession, pathID), state);

      } catch (NSSClientException e) {
          String errorString = Utils.getErrorString(nssSession, e.getErrorCode());
          buffer.append(Utils.displayMessage("error",
                  MessageFormat.format(NSS.getString(nssSession, "setPathStateError"), pathID, errorString),
                  NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)));
          return buffer.toString();
      }  catch (NSSException e) {
          String errorString = Utils.getErrorString(nssSession, e.getErrorCode());
          buffer.append(Utils.displayMessage("error",
                  MessageFormat.format(NSS.getString(nssSession, "setPathStateError"), pathID, errorString),
                  NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)));
          return buffer.toString(); 
      }
      
      //tell the xsl that the page that opened this page must be refreshed
      //and then the multipath gadget shown
      buffer.append(Utils.buildRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
              NSS.getXMLTag("TAG_DEVICEMULTIPATH", xmlTagRes)));
      return buffer.toString();
      
  }
  

  /**
   * Builds the page where a user can enter a priority for a path.
   * Used when a user wants to change the priority of a path.
   * The real work is done in buildSetPathPriorityXML.
   * 
   * @return String containing the xml document to send to the browser
   */
  public String pathPrioriyPageXML(HttpServletRequest req) {
      
      StringBuffer buffer = new StringBuffer();
      
      XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), buffer);
      XmlUtil.writeStartTag(NSS.getXMLTag("TAG_DEVICEPATHPRIORITY", xmlTagRes), buffer);
      // Records the multipath gadget as the origin so the priority page can return to it.
      XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSFROMGADGET", xmlTagRes), NSS.getXMLTag("TAG_DEVICEMULTIPATH", xmlTagRes), buffer);
      XmlUtil.writeEndTag(NSS.getXMLTag("TAG_DEVICEPATHPRIORITY", xmlTagRes), buffer);
      XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), buffer);
      return buffer.toString();

  }
  
  /**
   * reset the priority of the selected path
   * @return String containing the xml document to send to the browser
   */
  public String buildSetPathPriorityXML(HttpServletRequest req, NSSStorageMain manager, NSSServer server) {
          
      StringBuffer buffer = new StringBuffer();
      //the path ID is set in the session when the device multipath page is built
      String pathID = nssSession.getPathID();
      if (pathID == null || pathID.length() < 1) {
          buffer.append(Utils.displayMessage("error", NSS.getString(nssSession, "noPathIDError"),
                  NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)));
          return buffer.toString();
      }  
      
      //get the desired new path priority
      long newPriority;
      try {
          newPriority =  Long.parseLong(req.getParameter(NSS.getXMLTag("TAG_PATHPRIORITY", xmlTagRes)));
      } catch (NumberFormatException nfex) {
          return Utils.displayMessage("error", nfex.getMessage(), NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes));
      }

      try {
          //set the path priority for the selected path id.
          manager.buildServerMessage.setPathPriority(server, NSS.hexToDecimal(nssSession, pathID), newPriority, false);

      } catch (NSSClientException e) {
          String errorString = Utils.getErrorString(nssSession, e.getErrorCode());
          buffer.append(Utils.displayMessage("error",
                  MessageFormat.format(NSS.getString(nssSession, "setPathPriorityError"), pathID, errorString),
                  NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)));
          return buffer.toString();
      }  catch (NSSException e) {
          String errorString = Utils.getErrorString(nssSession, e.getErrorCode());
          buffer.append(Utils.displayMessage("error",
                  MessageFormat.format(NSS.getString(nssSession, "setPathPriorityError"), pathID, errorString),
                  NSS.getXMLTag("TAG_DEVICEMAINPAGE", xmlTagRes)));
          return buffer.toString(); 
      }
   
      //tell the xsl that this page must close itself and refresh the page that opened it
      //with the multipath gadget
      buffer.append(Utils.buildCloseRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes),
              NSS.getXMLTag("TAG_DEVICEMULTIPATH", xmlTagRes)));

      return buffer.toString();
  }
  
}// end class
