package com.novell.nss.pluginClient;

import com.novell.java.io.DataAccessable;
import com.novell.java.security.Authenticator;
import com.novell.java.security.Identity;
import com.novell.service.file.nw.NRandomAccessFile;
import com.novell.service.security.Password;
import com.novell.service.security.PasswordIdentity;
import com.novell.service.security.PasswordIdentityFactory;
import com.novell.service.session.Session;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionException;
import com.novell.service.session.SessionManager;
import com.novell.service.session.SessionManagerFactory;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class NJCLAdminPluginClient extends AdminPluginClient {

	SessionManager sessionManager;

	Session session;

	String host, user, password, tree;

	NRandomAccessFile rfile;

	/**
	 * Authentication happens here, so a constructed instance already holds a live session and
	 * session manager; any login failure surfaces as an NSSClientException from the constructor.
	 */
	public NJCLAdminPluginClient(String host, String user, String password, String tree) throws NSSClientException {

    clientType = CLIENT_TYPE_NJCL; 
    
		// Save the session info
		this.host = host;
		this.user = user;
		this.password = password;
		this.tree = tree;

		NJCLAuthenticate();
	}

	// Given a path and a session manager, get a file
	public DataAccessable lookupManagementDir(String path, SessionManager sessionManager,
				      String serverName) throws NamingException {

    // Builds the lookup name by plain concatenation, so path must begin with "/". For example,
    // serverName "FS1" and path "/dir/file" give "Servers/FS1/FileSystem/dir/file".
    Object mgmtFile = null;
    
    //
    // Build the path - have to add "FileSystem"
    //
    StringBuffer buffer = new StringBuffer();
    
    //<path = Directory Name + "/" + File Name>
    String nameSpace = "Servers/" + serverName + "/FileSystem"; 
    buffer.append(nameSpace + path);
    
    
		// The NetWare context factory resolves names through the authenticated session manager
		// passed in this environment.
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY,
			"com.novell.service.nw.NetWareInitialContextFactory");
		env.put("java.naming.session.manager", sessionManager);
		InitialContext ctx = null;
		try {
			ctx = new InitialContext(env);
		} catch (NamingException e) {
			System.out.println("NamingException occured");
			throw(e);
		}
    
    try {
      // The cast fails with ClassCastException, not NamingException, if the name resolves to
      // something that is not DataAccessable.
      mgmtFile = (DataAccessable) ctx.lookup(buffer.toString());
    }
		catch (NamingException e) {
			System.out.println("NamingException occured");
			throw(e);
		}
		finally {
			try {
				ctx.close();
			} catch (NamingException e) {
			}
		}
        
		return (DataAccessable) mgmtFile;
	}

	//
	// Operations
	//

	// Open a file on the already authenticated file system
	public void open(String fileName) throws NSSClientException {

		new File(fileName);

		DataAccessable mgmtFile = null;

		// Lookup the file
		try {
			// The host given to the constructor is used as the server name in the lookup path.
			mgmtFile = lookupManagementDir(fileName,sessionManager,host);
		} catch (NamingException e) {
			System.out.println("NJCL plugin: naming error while opening a management file. "+e.getMessage());
			throw(new NSSClientException(NSSClientException.ERR_BAD_FILE_TO_USE, CLIENT_TYPE_NJCL));
		}
		
		// Get an admin stream representing the file (mode 3: read/write)
		try {
			rfile = new NRandomAccessFile(mgmtFile, 3);
		} catch (IOException e) {
			System.out.println("NJCL plugin: error while opening a management file. "+e.getMessage());
			throw(new NSSClientException(NSSClientException.ERR_OPEN_FILE, CLIENT_TYPE_NJCL));
		}

	}

	// Close a file
	public void close() throws NSSClientException {

		try {

			// Throws NullPointerException if open never succeeded, because rfile is only assigned
			// there.
			rfile.close();

		} catch (IOException e) {
			throw(new NSSClientException(NSSClientException.ERR_CLOSE_FILE, CLIENT_TYPE_NJCL));
		}
		finally {
			// Runs even when closing the file fails, so the session is always released. If logout
			// also fails, its exception replaces the close exception.
			unauthenticate();
		}

	}

	// Read from the management stream <count> bytes
	public NSSReadPackage read(long count) throws NSSClientException {
		
		long returnCode = READ_OK;
		// The package always carries count bytes. A short read leaves the tail as zeros, and at
		// end of file the whole buffer is zeros. Counts above Integer.MAX_VALUE are truncated by
		// the int cast.
		byte[] data = new byte[(int) count];
		try {
			if (rfile.read(data) == -1) {
				returnCode = READ_EOF;
			}
		} catch (IOException e) {
			System.out.println("NJCL plugin: error while reading a management file. "+e.getMessage());
			throw(new NSSClientException(NSSClientException.ERR_READ_FILE, CLIENT_TYPE_NJCL));
		}
	
		return new NSSReadPackage(returnCode, data);

	}

	// A file stream has no query; the caller reads the reply instead
	public NSSReadPackage query(String cmd, long length) throws NSSClientException {

		return null;

	}

	// Write to the file
	public void write(String buffer) throws NSSClientException {

		try {
			// Text is sent as UTF-8, so the byte count can exceed buffer.length().
			rfile.write(buffer.getBytes("utf8"));
		} catch (IOException e) {
			System.out.println("NJCL plugin: error while writing a management file. "+e.getMessage());
			throw(new NSSClientException(NSSClientException.ERR_WRITE_FILE, CLIENT_TYPE_NJCL));
		}

	}

	// Seek in the file
	public void seek(long offsetInFile) throws NSSClientException {

		try {

			rfile.setPosition(offsetInFile);

		} catch (IOException e) {
			System.out.println("NJCL plugin: error while positioning in a management file. "+e.getMessage());
			throw(new NSSClientException(NSSClientException.ERR_FILE_SEEK, CLIENT_TYPE_NJCL));
		}

	}

	// Get the position in the file
	public long getPosition() throws NSSClientException {

		long position = 0;

		try {
			position = rfile.getPosition();
		} catch (IOException e) {
			throw(new NSSClientException(NSSClientException.ERR_READ_FILE, CLIENT_TYPE_NJCL));
		}

		return position;
	}

	//
	// Authentication support
	//
	private void NJCLAuthenticate() throws NSSClientException {

    // Only stored in the fields once authentication has succeeded
		SessionManager sm = null;
		// Local until the end so a failed login leaves session and sessionManager null.
		Session s = null;

		//
		// Get a session manager and authenticate as the current user
		// If an error occurs, a throw will occur
		//

    try
    {
      // A private session manager keeps this login apart from other sessions in the same process.
      sm = SessionManagerFactory.getPrivate(new SessionEnv());
			if (sm == null)
			{
				throw(new NSSClientException(NSSClientException.ERR_UNABLE_TO_SETUP_AUTHENTICATION,CLIENT_TYPE_NJCL));
			}

      s = sm.getSession(tree);

      Identity myIdentity = s.createIdentity(user);
            
	    // For password identities, you need to create a Password
	    // object and add it to the PasswordIdentity
      if (password != null && myIdentity instanceof PasswordIdentityFactory) 
	    {
		    myIdentity = (Identity) ((PasswordIdentityFactory)myIdentity).getPasswordIdentityInstance();
		    PasswordIdentity pi = (PasswordIdentity)myIdentity;
		    Password pw = new Password(password);
		    pi.setPassword (pw);
              
		    // Authenticate as the user, throw an exception if we get one
		    Authenticator.login(myIdentity);
	    }
      else
	    {
		    throw(new NSSClientException(NSSClientException.ERR_INVALID_CREDENTIALS, CLIENT_TYPE_NJCL));
	    }
    }
    catch (Throwable e)
    {
			// Catching Throwable turns every failure in this block into ERR_ACCESS_DENIED. That
			// includes the explicit throws above, so their own error codes never reach the caller.
			System.out.println("getSessionManager - Exception or Error occurred - " + e.toString());
			e.printStackTrace();
			if (s != null) {
				try {
					s.close();
				} catch (SessionException ce) {
				}
			}
			
      
			throw(new NSSClientException(NSSClientException.ERR_ACCESS_DENIED, CLIENT_TYPE_NJCL));
		}

    //
    // Success - update the variables for later reference
    //
    session = s;
    // Stored only after Authenticator.login returned normally.
    sessionManager = sm;
	}

	private void unauthenticate() throws NSSClientException {
    
    // If we had a session open, close it
    if (session != null)
    {
      try
      {
        // session is not cleared afterwards, so a second call closes it again.
        session.close();
      }
      catch (SessionException e)
      {
        System.out.println("Session Exception occured during unathenticate");
        throw(new NSSClientException(NSSClientException.ERR_SESSION_LOGOUT_FAILED, CLIENT_TYPE_NJCL));
      }
    }
    
  }
  
  
}
