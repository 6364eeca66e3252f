/*
 * Stand-in for the contexts of the file-access client's JNDI provider (com.novell.service.nw): the root
 * ("Servers/<server>/FileSystem/<path>") and the directories and files of a server's file system,
 * which are DataAccessable. Only lookup is served. A server is reached when the directory
 * stand-in finds it on this machine (its "Network Address"); its files are the storage server
 * stand-in's virtual files.
 */
package com.novell.service.nw;

import com.novell.java.io.DataAccessable;

import java.util.Hashtable;

import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

import stubs.directory.Directory;

public class FileSystemContext implements Context, DataAccessable {
    private static final String SERVERS = "Servers";
    private static final String FILE_SYSTEM = "FileSystem";

    private final String server;
    private final String path;
    private final Hashtable environment;

    FileSystemContext(String server, String path, Hashtable environment) {
        this.server = server;
        this.path = path;
        this.environment = environment == null ? new Hashtable() : (Hashtable) environment.clone();
    }

    /** The server this entry lives on (null for the root). */
    public String getServer() {
        return server;
    }

    public String getDataPath() {
        return path;
    }

    /** From the root "Servers/<server>/FileSystem[/path]"; from a file-system entry a path below it. */
    public Object lookup(String name) throws NamingException {
        String n = name.replace('\\', '/');
        while (n.startsWith("/")) {
            n = n.substring(1);
        }
        if (server != null) {
            return new FileSystemContext(server, join(path, n), environment);
        }
        // From the root, an empty name fails here with InvalidNameException, whereas the
        // javax.naming.Context contract has lookup of an empty name return a new instance of the
        // same context; from a file-system entry an empty name does give a new context for the
        // same path.
        String[] parts = n.split("/", 4);
        if (parts.length < 3 || !parts[0].equalsIgnoreCase(SERVERS) || !parts[2].equalsIgnoreCase(FILE_SYSTEM)) {
            throw new InvalidNameException("not Servers/<server>/FileSystem/<path>: " + name);
        }
        if (!Directory.get().localServer(parts[1])) {
            throw new CommunicationException("server not reachable: " + parts[1]);
        }
        return new FileSystemContext(parts[1], parts.length > 3 ? parts[3] : "", environment);
    }

    private static String join(String a, String b) {
        return a.length() == 0 ? b : b.length() == 0 ? a : a + "/" + b;
    }

    public Object lookup(Name name) throws NamingException {
        return lookup(name.toString());
    }

    public Hashtable getEnvironment() throws NamingException {
        return (Hashtable) environment.clone();
    }

    public Object addToEnvironment(String propName, Object propVal) throws NamingException {
        return environment.put(propName, propVal);
    }

    public Object removeFromEnvironment(String propName) throws NamingException {
        return environment.remove(propName);
    }

    public void close() throws NamingException {
    }

    public String getNameInNamespace() throws NamingException {
        return server == null ? "" : SERVERS + "/" + server + "/" + FILE_SYSTEM + "/" + path;
    }

    public String toString() {
        return server == null ? "root context" : server + ":" + path;
    }

    private static NamingException unsupported() {
        return new OperationNotSupportedException("only lookup is served");
    }

    public void bind(Name name, Object obj) throws NamingException { throw unsupported(); }
    public void bind(String name, Object obj) throws NamingException { throw unsupported(); }
    public void rebind(Name name, Object obj) throws NamingException { throw unsupported(); }
    public void rebind(String name, Object obj) throws NamingException { throw unsupported(); }
    public void unbind(Name name) throws NamingException { throw unsupported(); }
    public void unbind(String name) throws NamingException { throw unsupported(); }
    public void rename(Name oldName, Name newName) throws NamingException { throw unsupported(); }
    public void rename(String oldName, String newName) throws NamingException { throw unsupported(); }
    public NamingEnumeration list(Name name) throws NamingException { throw unsupported(); }
    public NamingEnumeration list(String name) throws NamingException { throw unsupported(); }
    public NamingEnumeration listBindings(Name name) throws NamingException { throw unsupported(); }
    public NamingEnumeration listBindings(String name) throws NamingException { throw unsupported(); }
    public void destroySubcontext(Name name) throws NamingException { throw unsupported(); }
    public void destroySubcontext(String name) throws NamingException { throw unsupported(); }
    public Context createSubcontext(Name name) throws NamingException { throw unsupported(); }
    public Context createSubcontext(String name) throws NamingException { throw unsupported(); }
    public Object lookupLink(Name name) throws NamingException { throw unsupported(); }
    public Object lookupLink(String name) throws NamingException { throw unsupported(); }
    public NameParser getNameParser(Name name) throws NamingException { throw unsupported(); }
    public NameParser getNameParser(String name) throws NamingException { throw unsupported(); }
    public Name composeName(Name name, Name prefix) throws NamingException { throw unsupported(); }
    public String composeName(String name, String prefix) throws NamingException { throw unsupported(); }
}
