package com.novell.nss.pluginClient;

/**
 * Base for clients that open a single remote file, then read, write, seek and query it at the
 * current position.
 */
public abstract class AdminPluginClient {
	/**
	 * Subclasses set this to one of the CLIENT_TYPE constants; the CIM client sets
	 * CLIENT_TYPE_CIMOM.
	 */
	int clientType;

	public static long READ_OK = 0;
	public static long READ_EOF = 1;
	public static long READ_ERROR = 2;

        /**
         * These codes are what NSSClientException.getClientType() returns; GENERIC is its default.
         */
        public static final int CLIENT_TYPE_GENERIC = 0;
        public static final int CLIENT_TYPE_CIMOM = 1;
        public static final int CLIENT_TYPE_JCIFS = 2;
        public static final int CLIENT_TYPE_NJCL = 3;

	/**
	 *opens a file on the server.
	 */
	public abstract void open(String fileName) throws NSSClientException;

	/**
	 *closes the file and the connection to the server.
	 */
	public abstract void close() throws NSSClientException;

	/**
	 *reads a certain amount of bytes from the file starting at the
	 *GetPositon of the file.
	 */
	public abstract NSSReadPackage read(long length) throws NSSClientException;
	
	/**
	 *writes the bytes that are sent as a string 
	 *to the file starting at GetPosition.
	 */
	public abstract void write(String in) throws NSSClientException;
	
	/**
	 *Sets the file pointer at the indicated position
	 */
	public abstract void seek(long offset) throws NSSClientException;
	
	/**
	 *Returns the current offset in this file, in bytes, from the 
	 *beginning of the file.
         */
	public abstract long getPosition() throws NSSClientException;

	/**
	 * Submits a read-only query for processing and returns the result.
	 */
	public abstract NSSReadPackage query(String in, long length) throws NSSClientException;

}
