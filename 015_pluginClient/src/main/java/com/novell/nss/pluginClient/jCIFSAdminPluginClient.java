/*
 * Reads, writes and seeks one server management file over SMB through the jcifs library;
 * VirtualFile uses it after the CIM/XML attempt fails. open must succeed first, because the other
 * operations use the SmbRandomAccessFile it creates. The byte offset is tracked locally in
 * position. Errors become NSSClientException codes tagged with 2, the same value set as
 * clientType.
 */
package com.novell.nss.pluginClient;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbRandomAccessFile;

public class jCIFSAdminPluginClient extends AdminPluginClient {
	private static String CIFS_STRING = "smb://";
	String host;
	String user;
	String password;
	SmbRandomAccessFile rfile;
	long position;
	
	public jCIFSAdminPluginClient(String inputHost, String inputuser, String inputPW)
	{	
		clientType = 2;
		
		host = inputHost;
		user = inputuser;
		password = inputPW;
	}
	
	public void open(String filename) throws NSSClientException 
	{
		try 
		{
			
			String thePath = CIFS_STRING + host + filename;
			
			// A user of the form DOMAIN;name is split at the first semicolon, so "CORP;admin"
			// gives domain CORP and user admin; without a semicolon the domain is null.
			int sep = user.indexOf(';');
			NtlmPasswordAuthentication auth = (sep < 0)
				? new NtlmPasswordAuthentication(null, user, password)
				: new NtlmPasswordAuthentication(user.substring(0, sep), user.substring(sep + 1), password);
			rfile = new SmbRandomAccessFile(new SmbFile(thePath, auth, 0), "rw"); 
			position = 0;
			
		} 
		catch (SmbException e) 
		{
			System.out.println("jCIFS plugin: error opening a management file. " + e.getMessage());
			throw new NSSClientException(30506, 2);
		}
		catch (MalformedURLException e)
		{
			System.out.println("jCIFS plugin: bad URL error while opening a management file. " + e.getMessage());
			throw new NSSClientException(30506, 2);
		} 
		catch (UnknownHostException e)
		{
			System.out.println("jCIFS plugin: unknow host error while opening a management file. " + e.getMessage());
			throw new NSSClientException(30506, 2);
		}
		
		
	}

	public void close() throws NSSClientException 
	{
		try
		{
			rfile.close();
		} 
		catch (SmbException e) 
		{
			throw new NSSClientException(30507, 2);

		} 
	}

	public NSSReadPackage read(long bufferSize) throws NSSClientException 
	{
		NSSReadPackage readPackage;
		// The package always carries the full bufferSize array, so bytes past those read stay
		// zero; at end of file the status is READ_EOF and position does not change.
		byte[] b = new byte[(int)bufferSize];
		long status = READ_OK;
		
		try
		{
			int bytesRead  = rfile.read(b);
			
			if(bytesRead == -1) // reached the end
				status = READ_EOF;
			else
				position += bytesRead;
		} 
		catch (SmbException e) 
		{
			int theErrorNumber = 30508;
			// Two specific NT status values map to 30602 instead of the general read code; write
			// and seek use the same mapping.
			if(e.getNtStatus() == -1073741790 || e.getNtStatus() == -1073741819)
				theErrorNumber = 30602;
			
			throw new NSSClientException(theErrorNumber, 2);
		}
		
		readPackage = new NSSReadPackage(status, b);
		
		return readPackage;
	}

	public NSSReadPackage query(String cmd,long bufferSize) throws NSSClientException 
	{
		return null;
	}

	public void write(String theBuffer) throws NSSClientException 
	{		
		try 
		{
			byte[] theBytes = theBuffer.getBytes("utf8");
			rfile.write(theBytes);
			// Advances by encoded bytes, not characters, so writing "é" moves it by 2.
			position += theBytes.length; 
		} 
		catch (SmbException e) 
		{
			int theErrorNumber = 30509;
			if(e.getNtStatus() == -1073741790 || e.getNtStatus() == -1073741819)
				theErrorNumber = 30602;
			
			throw new NSSClientException(theErrorNumber, 2);
		} 
		catch (UnsupportedEncodingException e)
		{
			throw new NSSClientException(30525);
		}
	}

	public void seek(long pos) throws NSSClientException 
	{
    	try
    	{
    		rfile.seek(pos);
    		// Set only after the remote seek succeeds, so a failed seek leaves the tracked offset
    		// as it was.
    		position = pos;
    	}
    	catch (SmbException e)
    	{
			int theErrorNumber;
			if(e.getNtStatus() == -1073741790 || e.getNtStatus() == -1073741819)
				theErrorNumber = 30602;
			else
				theErrorNumber = 30518;

			throw new NSSClientException(theErrorNumber, 2);
    	}		
	}

	/**
	 * Returns the locally tracked offset without asking the server.
	 */
	public long getPosition() throws NSSClientException 
	{
		return position;
	}

}
