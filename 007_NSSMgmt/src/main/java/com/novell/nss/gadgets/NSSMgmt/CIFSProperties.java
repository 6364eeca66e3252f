/*
 * Builds the XML for a two-tab CIFS and AFP server property sheet and applies the settings a user
 * posts back from it. buildPropertiesXML checks its inputs, reads the CIFS and AFP configuration
 * from the server, and hands both objects to a chain of builders that wrap the chosen tab's fields
 * in management tags. buildSetPropertiesXML reads the request parameters of the current tab and
 * sends them back through the storage manager. The tab comes from the view name kept in the shared
 * NSSSession, which setViewName sets and cleanup clears; when it is unset or unknown, both paths
 * fall back to the server tab. Caught NSS errors are returned as error XML rather than thrown.
 */
package com.novell.nss.gadgets.NSSMgmt;

import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nss.managelib.AFPServer;
import com.novell.nss.managelib.CIFSServer;
import com.novell.nss.managelib.NSS;
import com.novell.nss.managelib.NSSException;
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
 * Holds no CIFS state between calls apart from the session; each request builds fresh CIFSServer
 * and AFPServer objects.
 */
public class CIFSProperties
{
   /**
    * Static, so all instances share one bundle; every constructor call reloads it, replacing the
    * one earlier instances use.
    */
   private static ResourceBundle xmlTagRes;
   /**
    * Supplies the target server name and the current tab's view name, and owns the view state that
    * cleanup clears.
    */
   private NSSSession nssSession;

   /**
    * Only loads the tag bundle and keeps the session; no server is contacted here.
    */
   public CIFSProperties(NSSSession session)
   {
      xmlTagRes = NSS.setUpGadgetResourceBundle();
      nssSession = session;
   }

   /**
    * Entry point for showing the sheet. Each failed check returns error XML aimed at the CIFS main
    * page, so nothing past the checks runs without a storage manager, a server and a non-empty
    * session server name. The CIFS read comes first because its outcome sets cifsDisabled; any
    * failure of the later AFP read aborts the page.
    */
   public String buildPropertiesXML(HttpServletRequest req, NSSStorageMain storageManager, NSSServer server, ArrayList breadcrumbArray)
   {
      String xml = null;
      // Stays false unless the CIFS read fails with code 30400, in which case the page is still
      // drawn but without CIFS fields.
      boolean cifsDisabled = false;

      if (storageManager == null)
      {
         String msg = NSS.getString(nssSession, "noManagerError");
         return Utils.displayError(msg, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes));
      }

      if (server == null)
      {
         String msg = NSS.getString(nssSession, "noServerError");
         return Utils.displayError(msg, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes));
      }

      String nssServerName = nssSession.getServer();
      if (nssServerName == null || nssServerName.length() == 0)
      {
         String msg = NSS.getString(nssSession, "noServerError");
         return Utils.displayError(msg, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes));
      }

      CIFSServer cifsServer = new CIFSServer();
      try
      {
         // Loads CIFS settings into cifsServer; the later builders query this object, so a failed
         // load must either stop here or be marked through cifsDisabled.
         cifsServer.getServerConfiguration(server, storageManager, nssServerName);
      }
      
      catch (NSSClientException e)
      {
         String errorString = Utils.getErrorString(nssSession, e.getErrorCode());
         // translate the error string to be more user friendly
         String msg = NSS.getString(nssSession, "cifsGetPropertyError");
         // MessageFormat puts the server name in placeholder {0} and the error text in {1} of the
         // localized message.
         msg = java.text.MessageFormat.format(msg, new String[] { nssServerName, errorString });

         return Utils.displayError(msg, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes));
      }

      catch (NSSException e)
      {  
         // Code 30400 is the one error that does not end the request: the sheet is still built
         // with cifsDisabled set, so buildServerXML leaves out every CIFS field. Any other code
         // returns error XML.
         if (e.getErrorCode() == 30400)
         // just disable the stuff and display the screen
         {
            cifsDisabled=true;
         }
         else
         {
            String errorString = Utils.getErrorString(nssSession, e.getErrorCode());
            // translate the error string to be more user friendly
            String msg = NSS.getString(nssSession, "cifsGetPropertyError");
            msg = java.text.MessageFormat.format(msg, new String[] { nssServerName, errorString });
            return Utils.displayError(msg, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes));
         }
      }

      AFPServer afpServer = new AFPServer();
      try
      {
         // Unlike the CIFS call, the AFP read takes no session server name; every AFP failure, of
         // either exception type, returns error XML.
         afpServer.getServerConfiguration(server, storageManager);
      }

      catch (NSSClientException e)
      {
         String errorString = Utils.getErrorString(nssSession, e.getErrorCode());
         // translate the error string to be more user friendly
         String msg = NSS.getString(nssSession, "cifsGetPropertyError");
         msg = java.text.MessageFormat.format(msg, new String[] { nssServerName, errorString });
         return Utils.displayError(msg, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes));
      }

      catch (NSSException e)
      {  
            String errorString = Utils.getErrorString(nssSession, e.getErrorCode());
            // translate the error string to be more user friendly
            String msg = NSS.getString(nssSession, "cifsGetPropertyError");
            msg = java.text.MessageFormat.format(msg, new String[] { nssServerName, errorString });
            return Utils.displayError(msg, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes));
      }

      // build the rest of the XML
      xml = buildCIFSAFPPropertiesMgmtXML(req, server, storageManager, afpServer, cifsServer, breadcrumbArray, cifsDisabled);
      return xml;    
   }

   /**
    * Wraps the tab XML in the management and CIFS properties tags, after optional breadcrumbs and
    * the server name. breadcrumbArray must not be null, since its size is read.
    */
   private String buildCIFSAFPPropertiesMgmtXML(HttpServletRequest req, NSSServer server, NSSStorageMain storageManager, AFPServer afpServer, CIFSServer cifsServer, ArrayList breadcrumbArray, boolean cifsDisabled)
   {
      String propertiesXML;

      String nssServerName = nssSession.getServer();
      
      StringBuffer xmlData = new StringBuffer();
      XmlUtil.writeStartTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlData);
      
      // Get the breadcrumb stuff.
      if (breadcrumbArray.size() > 0)
         xmlData.append(Utils.buildBreadcrumbData(req, breadcrumbArray, xmlTagRes));

      XmlUtil.writeStartTag(NSS.getXMLTag("TAG_CIFSPROPERTIES", xmlTagRes), xmlData);

      // Build the CDATA that consists of every tag that needs CDATA.
      XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSSERVERNAME", xmlTagRes), nssServerName, xmlData);
     
      // A null result is treated as an empty tab so the error check and append below do not fail.
      propertiesXML = buildTabXML(server, storageManager, afpServer, cifsServer, cifsDisabled);
      if (propertiesXML == null)
         propertiesXML = "";
      // When the tab XML holds an error, the tags already written to xmlData are dropped and the
      // tab XML alone is returned, so the error is not nested inside an unclosed sheet; cleanup
      // also clears the session's view name.
      if (Utils.checkForErrors(propertiesXML) == true)
      {
         // If an error has occurred, immediately return the xml without adding any end tags
         cleanup();
         return propertiesXML;
      }
      
      // Reached only without errors; the closing tags are written in reverse order of opening.
      xmlData.append(propertiesXML);
      XmlUtil.writeEndTag(NSS.getXMLTag("TAG_CIFSPROPERTIES", xmlTagRes), xmlData);

      XmlUtil.writeEndTag(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), xmlData);

      return xmlData.toString();
   }

   /**
    * Chooses the tab from the session view name, compared case-insensitively with the server and
    * authentication tags; null or any other value falls back to the server tab. The view name is
    * written first so the page knows which tab the following fields belong to, and then exactly
    * one of the two builders runs.
    */
   private String buildTabXML(NSSServer server, NSSStorageMain storageManager, AFPServer afpServer, CIFSServer cifsServer, boolean cifsDisabled)
   {
      String viewName;

      StringBuffer xmlData = new StringBuffer();
      viewName = nssSession.getViewName();
      if (viewName == null || (viewName.equalsIgnoreCase(NSS.getXMLTag("TAG_SERVER")) == false && viewName.equalsIgnoreCase(NSS.getXMLTag("TAG_AUTHENTICATION")) == false))
      {
         // If no valid view has been set, default to the server view
         viewName = NSS.getXMLTag("TAG_SERVER");
      }

      XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_NSSVIEWNAME", xmlTagRes), viewName, xmlData);

      if (viewName.equalsIgnoreCase(NSS.getXMLTag("TAG_SERVER")))
      {
         // Property sheet for the server
         xmlData.append(buildServerXML(server, storageManager, afpServer, cifsServer, cifsDisabled));
      }
      else if (viewName.equalsIgnoreCase(NSS.getXMLTag("TAG_AUTHENTICATION")))
      {
         // Property sheet for authentication
         xmlData.append(buildAuthenticationXML(server, storageManager, cifsServer));
      }

      return xmlData.toString();
   }

   /**
    * Writes the server tab fields. A checkbox tag is written only when its setting is on, so an
    * absent tag means unchecked. If a read fails partway, the error XML is appended after any
    * fields already written and returned, which buildCIFSAFPPropertiesMgmtXML then detects through
    * checkForErrors.
    */
   private String buildServerXML(NSSServer server, NSSStorageMain storageManager, AFPServer afpServer, CIFSServer cifsServer, boolean cifsDisabled)
   {
      String serverString;
      String valueString;
      StringBuffer xmlData = new StringBuffer();
      String nssServerName = nssSession.getServer();

      try
      {

         // The AFP checkbox is handled before and apart from the cifsDisabled check, so it still
         // shows when CIFS is off.
         if (afpServer.getEnabledAttr(server, storageManager, "TAG_ISONLINE") == true)
         {
            // AFP Enabled checkbox
            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_AFPENABLED", xmlTagRes), NSS.getXMLTag("TAG_CHECKED", xmlTagRes), xmlData);
         }

         // CIFS counts as enabled whenever its configuration loaded, so the CIFS checkbox is
         // written as checked without reading a separate attribute. With cifsDisabled none of the
         // fields below are written, not even the empty IP tags.
         if (cifsDisabled == false)
         {
         // CIFS Enabled checkbox
         XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_CIFSENABLED", xmlTagRes), NSS.getXMLTag("TAG_CHECKED", xmlTagRes), xmlData);

         // Server Name
         valueString = cifsServer.getValueStringFromXMLConfiguration(server, storageManager, nssSession.getServer(), "TAG_CIFSSERVERNAME",false);
         XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_CIFSSERVERNAME"), valueString, xmlData);

         // Comment
         valueString = cifsServer.getValueStringFromXMLConfiguration(server, storageManager, nssSession.getServer(), "TAG_COMMENT",false);
         XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_COMMENT"), valueString, xmlData);

         // DFS Enabled checkbox
         if (cifsServer.getEnabledAttr(server, storageManager, nssSession.getServer(), "TAG_DFS") == true)
         {
            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_DFSENABLED", xmlTagRes), NSS.getXMLTag("TAG_CHECKED", xmlTagRes), xmlData);
         }

         // OPLOCKS Enabled checkbox
         if (cifsServer.getEnabledAttr(server, storageManager, nssSession.getServer(), "TAG_OPLOCKS") == true)
         {
            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_OPLOCKSENABLED", xmlTagRes), NSS.getXMLTag("TAG_CHECKED", xmlTagRes), xmlData);
         }

         // Set the IP address fields.
         String[] ipAddresses = new String[4];
         serverString = cifsServer.getValueStringFromXMLConfiguration(server, storageManager, nssSession.getServer(), "TAG_WINSIPADDRESS",false);
         if (serverString != null)
         {
            // This should always be 4 fields separated by '.'
            int index;
            for (int n = 0; n < 3; n++)
            {
               index = serverString.indexOf('.');
               if (index != -1)
               {
                  ipAddresses[n] = serverString.substring(0, index);
                  serverString = serverString.substring(index + 1);
               }
            }
            ipAddresses[3] = serverString;
         }

         // IP ADDRESS
         if (ipAddresses[0] != null)
            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SRVIPFIELD1", xmlTagRes), ipAddresses[0], xmlData);
         else
         {
            // A null part, including all four when no address is stored, becomes an empty element
            // pair so the page still gets every field tag.
            XmlUtil.writeStartTag(NSS.getXMLTag("TAG_SRVIPFIELD1", xmlTagRes), xmlData);
            XmlUtil.writeEndTag(NSS.getXMLTag("TAG_SRVIPFIELD1", xmlTagRes), xmlData);
         }
         if (ipAddresses[1] != null)
            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SRVIPFIELD2", xmlTagRes), ipAddresses[1], xmlData);
         else
         {
            XmlUtil.writeStartTag(NSS.getXMLTag("TAG_SRVIPFIELD2", xmlTagRes), xmlData);
            XmlUtil.writeEndTag(NSS.getXMLTag("TAG_SRVIPFIELD2", xmlTagRes), xmlData);
         }
         if (ipAddresses[2] != null)
            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SRVIPFIELD3", xmlTagRes), ipAddresses[2], xmlData);
         else
         {
            XmlUtil.writeStartTag(NSS.getXMLTag("TAG_SRVIPFIELD3", xmlTagRes), xmlData);
            XmlUtil.writeEndTag(NSS.getXMLTag("TAG_SRVIPFIELD3", xmlTagRes), xmlData);
         }
         if (ipAddresses[3] != null)
            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_SRVIPFIELD4", xmlTagRes), ipAddresses[3], xmlData);
         else
         {
            XmlUtil.writeStartTag(NSS.getXMLTag("TAG_SRVIPFIELD4", xmlTagRes), xmlData);
            XmlUtil.writeEndTag(NSS.getXMLTag("TAG_SRVIPFIELD4", xmlTagRes), xmlData);
         }
         }

      }
      catch (NSSClientException e)
      {
         // Same message as a failed initial load; it is appended after any fields already written
         // to xmlData.
         String errorString = Utils.getErrorString(nssSession, e.getErrorCode());
         // translate the error string to be more user friendly
         String msg = NSS.getString(nssSession, "cifsGetPropertyError");
         msg = java.text.MessageFormat.format(msg, new String[] { nssServerName, errorString });

         xmlData.append(Utils.displayError(msg, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes)));

         return xmlData.toString();
      }

      catch (NSSException e)
      {
         // NSSException is handled exactly like NSSClientException here; unlike
         // buildPropertiesXML, code 30400 gets no special case.
         String errorString = Utils.getErrorString(nssSession, e.getErrorCode());
         // translate the error string to be more user friendly
         String msg = NSS.getString(nssSession, "cifsGetPropertyError");
         msg = java.text.MessageFormat.format(msg, new String[] { nssServerName, errorString });

         xmlData.append(Utils.displayError(msg, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes)));
         return xmlData.toString();
      }

      return xmlData.toString();
   }

   /**
    * Writes the authentication tab: mode, group name, login scripts checkbox, PDC name and the PDC
    * address split into four fields. It does not look at cifsDisabled, so it reads CIFS settings
    * even after the CIFS load failed with 30400; any read error is appended as error XML just as
    * in buildServerXML.
    */
   private String buildAuthenticationXML(NSSServer server, NSSStorageMain storageManager, CIFSServer cifsServer)
   {
      String serverString;
      String valueString;
      StringBuffer xmlData = new StringBuffer();
      String nssServerName = nssSession.getServer();

      try
      {
         // Authentication
         // AuthMode
         valueString = cifsServer.getValueStringFromXMLConfiguration(server, storageManager, nssSession.getServer(), "TAG_AUTHMODE",false);
         XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_AUTHMODE"), valueString, xmlData);

         // GroupName
         valueString = cifsServer.getValueStringFromXMLConfiguration(server, storageManager, nssSession.getServer(), "TAG_GROUPNAME",false);
         XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_GROUPNAME"), valueString, xmlData);

         // LoginScripts Enabled checkbox
         if (cifsServer.getEnabledAttr(server, storageManager, nssSession.getServer(), "TAG_LOGINSCRIPTS") == true)
         {
            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_LOGINSCRIPTSENABLED", xmlTagRes), NSS.getXMLTag("TAG_CHECKED", xmlTagRes), xmlData);
         }

         // PDC Name
         valueString = cifsServer.getValueStringFromXMLConfiguration(server, storageManager, nssSession.getServer(), "TAG_PDCNAME",false);
         XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_PDCNAME"), valueString, xmlData);

         // Set the IP address fields.
         String[] ipAddresses = new String[4];
         // Same dot split as the WINS address; an address with no dots, such as abc, lands whole
         // in the fourth field and leaves the first three empty.
         serverString = cifsServer.getValueStringFromXMLConfiguration(server, storageManager, nssSession.getServer(), "TAG_PDCIPADDRESS",false);
         if (serverString != null)
         {
            // This should always be 4 fields separated by '.'
            int index;
            for (int n = 0; n < 3; n++)
            {
               index = serverString.indexOf('.');
               if (index != -1)
               {
                  ipAddresses[n] = serverString.substring(0, index);
                  serverString = serverString.substring(index + 1);
               }
            }
            ipAddresses[3] = serverString;
         }

         // IP ADDRESS
         if (ipAddresses[0] != null)
            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_AUTHIPFIELD1", xmlTagRes), ipAddresses[0], xmlData);
         else
         {
            // Missing parts still get an empty tag pair so the form has all four inputs.
            XmlUtil.writeStartTag(NSS.getXMLTag("TAG_AUTHIPFIELD1", xmlTagRes), xmlData);
            XmlUtil.writeEndTag(NSS.getXMLTag("TAG_AUTHIPFIELD1", xmlTagRes), xmlData);
         }
         if (ipAddresses[1] != null)
            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_AUTHIPFIELD2", xmlTagRes), ipAddresses[1], xmlData);
         else
         {
            XmlUtil.writeStartTag(NSS.getXMLTag("TAG_AUTHIPFIELD2", xmlTagRes), xmlData);
            XmlUtil.writeEndTag(NSS.getXMLTag("TAG_AUTHIPFIELD2", xmlTagRes), xmlData);
         }
         if (ipAddresses[2] != null)
            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_AUTHIPFIELD3", xmlTagRes), ipAddresses[2], xmlData);
         else
         {
            XmlUtil.writeStartTag(NSS.getXMLTag("TAG_AUTHIPFIELD3", xmlTagRes), xmlData);
            XmlUtil.writeEndTag(NSS.getXMLTag("TAG_AUTHIPFIELD3", xmlTagRes), xmlData);
         }
         if (ipAddresses[3] != null)
            XmlUtil.writeCDataTag(NSS.getXMLTag("TAG_AUTHIPFIELD4", xmlTagRes), ipAddresses[3], xmlData);
         else
         {
            XmlUtil.writeStartTag(NSS.getXMLTag("TAG_AUTHIPFIELD4", xmlTagRes), xmlData);
            XmlUtil.writeEndTag(NSS.getXMLTag("TAG_AUTHIPFIELD4", xmlTagRes), xmlData);
         }
      }

      catch (NSSClientException e)
      {
         String errorString = Utils.getErrorString(nssSession, e.getErrorCode());
         // translate the error string to be more user friendly
         String msg = NSS.getString(nssSession, "cifsGetPropertyError");
         msg = java.text.MessageFormat.format(msg, new String[] { nssServerName, errorString });

         // The error XML follows any fields already in xmlData; the caller's checkForErrors sees
         // it and returns the whole string.
         xmlData.append(Utils.displayError(msg, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes)));
         return xmlData.toString();
      }

      catch (NSSException e)
      {
         String errorString = Utils.getErrorString(nssSession, e.getErrorCode());
         // translate the error string to be more user friendly
         String msg = NSS.getString(nssSession, "cifsGetPropertyError");
         msg = java.text.MessageFormat.format(msg, new String[] { nssServerName, errorString });

         xmlData.append(Utils.displayError(msg, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes)));
         return xmlData.toString();
      }

      return xmlData.toString();
   }

   /**
    * Applies a posted tab. It collects values from the request for the current view only, using -1
    * for flags and null for strings the view does not carry, then sends the AFP and CIFS updates
    * in that order. On failure it returns error XML aimed at the properties page; otherwise a
    * refresh of the main page when OK was pressed, or of the properties page when not.
    */
   public String buildSetPropertiesXML(HttpServletRequest req, NSSStorageMain storageManager, NSSServer server, boolean okPressed)
   {
      StringBuffer xmlData;
      String msg;
      String viewName;
      String serverName=null;
      String serverCIFSName=null;
      String ipAddress = null;
      String commentString = null;


      int dfsValue;
      int oplocksValue;
      int cifsEnableValue;
      int afpEnableValue;
      String authModeValue = null;
      String groupNameValue = null;
      String pdcValue = null;
      String pdcIPaddrValue = null;
      int loginScriptsValue;

      xmlData = new StringBuffer();
      // Same view fallback as buildTabXML.
      viewName = nssSession.getViewName();
      if (viewName == null || (viewName.equalsIgnoreCase(NSS.getXMLTag("TAG_SERVER")) == false && viewName.equalsIgnoreCase(NSS.getXMLTag("TAG_AUTHENTICATION")) == false))
      {
         // If no valid view has been set, default to the server view
         viewName = NSS.getXMLTag("TAG_SERVER");
      }

      // These checks run after the view is chosen but before any parameter is read; their errors
      // aim at the properties page, not at the main page as in buildPropertiesXML.
      if (storageManager == null)
      {
         msg = NSS.getString(nssSession, "noManagerError");
         xmlData.append(Utils.displayError(msg, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_CIFSPROPERTIES", xmlTagRes)));
         return xmlData.toString();
      }

      if (server == null)
      {
         msg = NSS.getString(nssSession, "noServerError");
         xmlData.append(Utils.displayError(msg, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_CIFSPROPERTIES", xmlTagRes)));
         return xmlData.toString();
      }

      serverName = nssSession.getServer();
      if (serverName == null || serverName.length() == 0)
      {
         msg = NSS.getString(nssSession, "noServerError");
         xmlData.append(Utils.displayError(msg, NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_CIFSPROPERTIES", xmlTagRes)));
         return xmlData.toString();
      }

      if (viewName.equalsIgnoreCase(NSS.getXMLTag("TAG_SERVER"))==true)
      {
         ipAddress = null;

         // The CIFS server name gates the other server-tab CIFS fields: when it is missing or
         // empty, the address, comment, DFS and oplocks values are not read.
         serverCIFSName = req.getParameter(NSS.getXMLTag("TAG_CIFSSERVERNAME"));
         dfsValue = -1;
         oplocksValue = -1;

         // If the server name is null, eliminate the checkboxes as well
         if (serverCIFSName != null && serverCIFSName.length() > 0)
         {
            // IP address
            ipAddress = req.getParameter(NSS.getXMLTag("TAG_SRVIPFIELD1", xmlTagRes)) + "." + req.getParameter(NSS.getXMLTag("TAG_SRVIPFIELD2", xmlTagRes)) + "." + req.getParameter(NSS.getXMLTag("TAG_SRVIPFIELD3", xmlTagRes)) + "." + req.getParameter(NSS.getXMLTag("TAG_SRVIPFIELD4", xmlTagRes));

            // Comment
            commentString = req.getParameter(NSS.getXMLTag("TAG_COMMENT"));

            // DFS Enabled
            String dfsEnabledString = req.getParameter(NSS.getXMLTag("TAG_DFSENABLED", xmlTagRes));
            // Only the text on, in any letter case, counts as checked; a missing parameter, which
            // is how an unchecked box arrives, gives 0.
            if (dfsEnabledString != null && dfsEnabledString.equalsIgnoreCase("on"))
            {
               // A checkbox that is enabled passes "on" as the state
               dfsValue = 1;
            }
            else
               dfsValue = 0;

            // Oplocks Enabled
            String oplocksEnabledString = req.getParameter(NSS.getXMLTag("TAG_OPLOCKSENABLED", xmlTagRes));
            if (oplocksEnabledString != null && oplocksEnabledString.equalsIgnoreCase("on"))
            {
               // A checkbox that is enabled passes "on" as the state
               oplocksValue = 1;
            }
            else
               oplocksValue = 0;
            // Login scripts belong to the authentication tab, so the server tab never sends them.
            loginScriptsValue = -1;
         }
         else
         {
            // Resetting serverCIFSName turns an empty string into null.
            serverCIFSName = null;
        	dfsValue = -1;
            oplocksValue = -1;
            loginScriptsValue=-1;
         }

            // CIFS Enabled
            String cifsEnabledString = req.getParameter(NSS.getXMLTag("TAG_CIFSENABLED", xmlTagRes));
            // An unchecked CIFS box overrides everything read above: only cifsEnableValue 0 is
            // sent, with every other CIFS value null or -1.
            if (cifsEnabledString != null && cifsEnabledString.equalsIgnoreCase("on"))
            {
               // A checkbox that is enabled passes "on" as the state
               cifsEnableValue = 1;
            }
            else
            {
               cifsEnableValue = 0;
               serverCIFSName = null;
           	   dfsValue = -1;
               commentString = null;
               ipAddress = null;
               oplocksValue = -1;
               loginScriptsValue=-1;
            }

            // AFP Enabled
            String afpEnabledString = req.getParameter(NSS.getXMLTag("TAG_AFPENABLED", xmlTagRes));
            // AFP is read independently of the CIFS name and the CIFS box.
            if (afpEnabledString != null && afpEnabledString.equalsIgnoreCase("on"))
            {
               // A checkbox that is enabled passes "on" as the state
               afpEnableValue = 1;
            }
            else
               afpEnableValue = 0;

         }
         else
         // Authentication
         {
            // The authentication view sends no server-tab flags. All of them are -1, and the CIFS
            // name, comment and address stay null. Login scripts are shown on this view.
            cifsEnableValue = -1;
            afpEnableValue = -1;
            String loginScriptsEnabledString = req.getParameter(NSS.getXMLTag("TAG_LOGINSCRIPTSENABLED", xmlTagRes));
            // A checkbox that is enabled passes "on" as the state
            loginScriptsValue = (loginScriptsEnabledString != null && loginScriptsEnabledString.equalsIgnoreCase("on")) ? 1 : 0;
            oplocksValue = -1;
            dfsValue = -1;
            
            // AuthMode
            authModeValue = req.getParameter(NSS.getXMLTag("TAG_AUTHMODE"));

            // GroupName
            groupNameValue = req.getParameter(NSS.getXMLTag("TAG_GROUPNAME"));

            // PDC Name
            pdcValue = req.getParameter(NSS.getXMLTag("TAG_PDCNAME"));
            // Mode local, in any letter case, drops the PDC name, so neither a PDC name nor an
            // address is sent; the check below then skips building the address.
            if(authModeValue!=null && authModeValue.equalsIgnoreCase("local"))
            {
          	   pdcValue=null;
          	   pdcIPaddrValue=null;
            }
            
            // The PDC address is joined from its four fields only when a PDC name is present, so
            // fields 10, 0, 0 and 5 become 10.0.0.5.
            if(pdcValue!=null && pdcValue.length()>0)
            {
            // IP  address
               pdcIPaddrValue = req.getParameter(NSS.getXMLTag("TAG_AUTHIPFIELD1", xmlTagRes)) + "." + req.getParameter(NSS.getXMLTag("TAG_AUTHIPFIELD2", xmlTagRes)) + "." + req.getParameter(NSS.getXMLTag("TAG_AUTHIPFIELD3", xmlTagRes)) + "." + req.getParameter(NSS.getXMLTag("TAG_AUTHIPFIELD4", xmlTagRes));
            }
         }
         
         try
         {
            // afpEnableValue is -1 only on the authentication tab, so AFP is changed only from the
            // server tab.
            if (afpEnableValue != -1)
            {
               // Change the AFP Config for the server
               storageManager.buildServerMessageAFP.setServerConfiguration(server, afpEnableValue);
            }
         }
         catch (NSSClientException e)
         {
            // Each failure path calls cleanup before returning, so the view name is cleared.
            cleanup();
            return Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_CIFSPROPERTIES", xmlTagRes), true);
         }
         catch (NSSException e)
         {
            cleanup();
            return Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_CIFSPROPERTIES", xmlTagRes), true);
         }
         // Runs for both tabs after the AFP step; a failure here leaves any AFP change already
         // made in place.
         try
         {
               // Change the CIFS Config for the server
             storageManager.buildServerMessageCIFS.setServerConfiguration(server, serverName, serverCIFSName, commentString, ipAddress, authModeValue, groupNameValue, pdcValue, pdcIPaddrValue, dfsValue, oplocksValue, loginScriptsValue, cifsEnableValue);
         }
         catch (NSSClientException e)
         {
            cleanup();
            return Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_CIFSPROPERTIES", xmlTagRes), true);
         }
         catch (NSSException e)
         {
            // cleanup runs before the code check, so even an ignored 30400 clears the view name;
            // the method then goes on to the refresh below.
            cleanup();
            // ignore error 30400
            if (e.getErrorCode() != 30400)
               return Utils.displayError(nssSession, e.getErrorCode(), NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_CIFSPROPERTIES", xmlTagRes), true);
         }
      

      // OK ends editing: the view name is cleared and the main page refreshed. Otherwise the view
      // name is kept, so the refreshed properties page reopens on the same tab.
      if (okPressed == true)
      {
         cleanup();
         return Utils.buildRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_CIFSMAINPAGE", xmlTagRes));
      }
      else
         return Utils.buildRefreshParentXML(NSS.getXMLTag("TAG_NSSMGMT", xmlTagRes), NSS.getXMLTag("TAG_CIFSPROPERTIES", xmlTagRes));
   }

   /**
    * Records the requested tab in the session; both builders read it back through getViewName.
    */
   public void setViewName(HttpServletRequest req)
   {
      nssSession.setViewName(req);
   }

   /**
    * Clears the session's view name; buildTabXML and buildSetPropertiesXML fall back to the server
    * tab when no valid name is set.
    */
   public void cleanup()
   {
      nssSession.clearViewName();
   }
}
