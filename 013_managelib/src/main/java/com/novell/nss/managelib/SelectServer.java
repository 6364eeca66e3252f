/*
 * Decides which server connection a request should use, and opens and checks connections. Each
 * SelectServer wraps the shared NSSSession and lazily builds one NSSStorageMain, which does the
 * server work. getServer reads the server name held in the session. connectToServer opens a
 * server, requires an NSS version string of at least "3.20", and adds the server to the task
 * history. The static getSelectServer overloads pick an instance from the session's current
 * selection, its DFS volume operation or its list of open connections, and the path variant opens
 * and stores a new connection when none of these match.
 */
package com.novell.nss.managelib;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.nss.pluginClient.NSSClientException;
import com.novell.nss.pluginClient.NSSServer;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 *  This class allows selecting the server to communicate with.
 */

public class SelectServer {

   /**
    * Created on first use by getManager and dropped by clearManager; every server call in this
    * class goes through it.
    */
   private NSSStorageMain manage = null;
   private NSSSession nssSession = null;
   
   public SelectServer(NSSSession nssSession)
   {
      this.nssSession = nssSession;
   }
   
   public NSSStorageMain getManager() {

      // Later calls share this one manager until clearManager runs.
      if (this.manage == null) {
          this.manage = new NSSStorageMain(this.nssSession);
      }
      
      return this.manage;
  }
  
   public NSSServer getServer() throws NSSException, NSSClientException {
      String serverName = this.nssSession.getServer();
      NSSServer server = null;
      try {         
         server = getServer(serverName);
     } catch (NSSClientException e) {			
        throw e;
     } catch (NSSException e) {			
        throw e;
     }
      return server;
  }

   public NSSServer getServer(String serverName) throws NSSClientException, NSSException 
   {			
      if (serverName == null || serverName.length() <= 0) {
         throw new NSSClientException(30521);
      }				
      
      if (this.manage == null) {
         this.manage = getManager();
      }
      NSSServer server = null;
      if (this.manage != null) {
         server = this.manage.getServer(serverName);
      }
      return server;
   }
  
   /**
    * With a DFS volume operation in the session, that volume's new select server is used first.
    * Failing that, the session's current selection is used only when the volume reports a
    * non-empty new location; otherwise null is returned. Without a DFS volume, the session's
    * selection is returned, which may itself be null.
    */
   public static SelectServer getSelectServer(NSSSession nssSession, HttpServletRequest request)
   {
	  SelectServer selectServer = null;
	  String loc = null;
	
	  // Get the DFS volume from the session
      DFSVolmn dfsVolume = nssSession.getDFSVolumeOperation();
      if (dfsVolume != null) {
    	  selectServer = dfsVolume.getNewSelectServer(request);
    	  if (selectServer == null) {
    		  loc = dfsVolume.getNewLocation();
    		  if (loc != null && loc.length() > 0)
	   	      {
    			  selectServer = nssSession.getSelectServer();
	   	      }		   	  
    	   }
      }
      else
   	      selectServer = nssSession.getSelectServer();
	  
	  return selectServer;
   }
  
   /**
    * True when serverName, compared without case, begins at the first or second character of path
    * (one leading separator is allowed: "\SRV1\VOL:" with "SRV1" gives index 1) and ends where a
    * name ends there, so "SRV1.ACME" names SRV1 and "SRV10" does not.
    */
   public static boolean namesServer(String path, String serverName)
   {
	   // When serverName is absent, indexOf gives -1, so the first test fails and charAt is never
	   // reached.
	   int indx = path.toUpperCase().indexOf(serverName.toUpperCase());
	   int end = indx + serverName.length();
	   return (indx == 0 || indx == 1) && (end == path.length()
	           || (!Character.isLetterOrDigit(path.charAt(end)) && path.charAt(end) != '-' && path.charAt(end) != '_'));
   }

   public static SelectServer getSelectServer(NSSSession nssSession, HttpServletRequest request, String path)
   {
	  SelectServer selectServer = null;
      // The first choice is the session's current selection, kept only if the session's server
      // name names the path.
      SelectServer getSelectServer = nssSession.getSelectServer();
	  if (getSelectServer != null) {
	      String nssServer = nssSession.getServer();
	      if (nssServer != null && nssServer.length() != 0) {
	   		  if (namesServer(path, nssServer)) {
			   selectServer = getSelectServer;
	   	      }		   	  
	      }
	  }
	  
	  if (selectServer == null) {
		  
	      // Next, each open connection is asked for its server. A connection whose lookup throws
	      // is removed, and i is stepped back so the element that shifted into slot i is not
	      // skipped. The first live server that names the path is chosen.
	      ArrayList<SelectServer> serverList = nssSession.getOpenConnections();
	      if (serverList != null) {
	    	  for (int i = 0; i < serverList.size(); i++) {
	    		   SelectServer listServer = serverList.get(i);
                   NSSServer locServer = null;
	    		   try 
                   {
                       if (listServer != null) {
                           locServer = listServer.getServer();
                       }					
		           } 
                   catch (NSSClientException e)
                   {
                       serverList.remove(i);
                       i--;
                       nssSession.setOpenConnections(serverList);
                   }	
                   catch (NSSException e)
                   {
                       serverList.remove(i);
                       i--;
                       nssSession.setOpenConnections(serverList);
                   }	
                   if (locServer != null) {
	    		       String locServerName = locServer.getServerName();	    		   
	    		       if (namesServer(path, locServerName)) {
                          selectServer = listServer;
	    		          break;
	    		       }
	    	       }
	    	   }
	      }
	  
	      if (selectServer == null) {
	    	  // No open connection matched, so a new one is opened with the path as its server
	    	  // name. noActive is false, so a failed version check leaves the session's server
	    	  // set, and any failure here returns null instead of throwing.
	    	  SelectServer connectServer = new SelectServer(nssSession);
	    	  try {
	    	      connectServer.connectToServer(request, path, false);
		       } catch (NSSClientException e) {
			       return null;
		       } catch (NSSException e) {
			       return null;
		       }						

	    	   if (connectServer != null) {
	    	      if (serverList == null)
	    		     serverList = new ArrayList<SelectServer>();
	    	      // The new connection joins the session's list, so later calls with a matching
	    	      // path reuse it.
	    	      serverList.add(connectServer);
	    	      nssSession.setOpenConnections(serverList);
	    	   }
	    	   selectServer = connectServer;
	      }	
	  }
	  return selectServer;
   }
  
   /**
    * Releases the manager's resources; the next getManager call builds a new one.
    */
   public void clearManager() {

	   if (manage != null) {
           manage.cleanup();
       }
	   manage = null;
   }
  
   /**
    * Works on the server name held in the session. On a failed version check it clears both the
    * session's server and its selection before rethrowing, so the session no longer points at a
    * server below the minimum.
    */
   public NSSServer connectToServer (HttpServletRequest request, String server, String serverName) throws NSSClientException, NSSException
   {			   
	       NSSServer nssServer = null;
	       String nssServerName = this.nssSession.getServer();
	       if (this.manage == null) {
	           this.manage = getManager();
	       }
	       
	       nssServer = this.manage.openServer(nssServerName);
       
	       // Check the NSS version of the server
		   try {
			   String nssVersion = this.manage.buildServerMessage.getNSSVersion(this.nssSession, nssServer);
			   // compareTo compares the text, so for example "3.30" passes and "3.10" fails.
			   if (nssVersion == null || nssVersion.compareTo("3.20") < 0) {
                    throw new NSSClientException(30517);
			   }
		   } 
		   catch (NSSClientException e)
		   {			   
       		   this.nssSession.clearServer();
			   this.nssSession.clearSelectServer();
			   throw e;
		   }
		   catch (NSSException e)
		   {			   
       		   this.nssSession.clearServer();
			   this.nssSession.clearSelectServer();
			   throw e;
		   }
	       // Record current connected server
	       TaskContext context = null;
	       // Recording history is best effort: any exception from it is swallowed, so the
	       // connected server is still returned.
	       context = eMFrameFactory.createTaskContext(request, this.nssSession.getBaseGadgetInstance());
	       try {
	    	   if (nssServerName != null) {
	               context.addToHistory("NCP Server", nssServerName);
	    	   }
	       } catch (Exception  e) {
	       };
	       
	       return nssServer;
   }
   /**
    * Checks and opens serverName, applies the same minimum version check and records the server in
    * history. noActive decides whether a failed check also clears the session's server;
    * getSelectServer passes false.
    */
   public void connectToServer (HttpServletRequest request, String serverName, boolean noActive) throws NSSClientException, NSSException
   {			   
	   if (serverName == null || serverName.length() <= 0) {
	         throw new NSSClientException(30521);
	   }
	       
	   NSSServer nssServer = null;
       if (this.manage == null) {
           this.manage = getManager();
       }
       
       nssServer = this.manage.openServer(serverName);
       
       // Check the NSS version of the server
	   try {
		   String nssVersion = this.manage.buildServerMessage.getNSSVersion(this.nssSession, nssServer);
		   if (nssVersion == null || nssVersion.compareTo("3.20") < 0) {
       		   throw new NSSClientException(30517);
       	   }        	   
	   } 
	    catch (NSSClientException e)
	    {
            if (noActive)
        	   this.nssSession.clearServer();
		    throw e;	   
	    }
	    catch (NSSException e)
	    {
            if (noActive)
        	   this.nssSession.clearServer();
		    throw e;
	    }
	       // Record current connected server
	       TaskContext context = null;
	       context = eMFrameFactory.createTaskContext(request, this.nssSession.getBaseGadgetInstance());
	       try {
	               context.addToHistory("NCP Server", serverName);
	       } catch (Exception  e) {
	       };
   }      
}
