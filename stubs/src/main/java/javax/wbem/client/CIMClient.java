/*
 * Stand-in for the CIM client library class javax.wbem.client.CIMClient (not served by any registry). It drives the storage server stand-in's
 * admin sessions (the admin session class the code names) in this process; no sockets are opened.
 */
package javax.wbem.client;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import stubs.directory.Directory;
import stubs.storage.StorageServer;

public class CIMClient {
    /** The one class served: an open virtual file of the storage server. */
    static final String ADMIN_SESSION = "Novell_NSS_AdminSession";

    /** The admin sessions of this machine's CIM server, by ID (shared by all clients). */
    private static final Map<Long, StorageServer.Session> SESSIONS = new HashMap<Long, StorageServer.Session>();
    private static long nextId = 1;

    private boolean closed;
    /** The server at the namespace's address (null: the storage stand-in's own), whose files the sessions open. */
    private final String server;

    /** Connects to the CIM server named by the namespace URL ("https://host:port"); only a host of
     * this machine (by the directory stand-in) is reached. */
    public CIMClient(CIMNameSpace nameSpace, UserPrincipal principal, PasswordCredential credential) throws CIMException {
        String host;
        try {
            host = new URI(nameSpace.getURI()).getHost();
        }
        catch (URISyntaxException e) {
            host = null;
        }
        if (host == null || !Directory.get().localServer(host)) {
            throw new CIMException("CIM_ERR_FAILED");
        }
        server = Directory.get().serverAt(host);
    }

    public CIMClass getClass(CIMObjectPath path) throws CIMException {
        check(path);
        return new CIMClass(ADMIN_SESSION);
    }

    /** Opens the virtual file named by the instance's "filename"; the path returned carries the key "ID". */
    public CIMObjectPath createInstance(CIMObjectPath path, CIMInstance instance) throws CIMException {
        check(path);
        CIMValue fileName = instance.getValue("filename");
        if (fileName == null || !(fileName.getValue() instanceof String)) {
            throw new CIMException("CIM_ERR_INVALID_PARAMETER");
        }
        StorageServer.Session session;
        try {
            session = StorageServer.get().open((String) fileName.getValue(), server);
        }
        catch (FileNotFoundException e) {
            throw new CIMException("CIM_ERR_NOT_FOUND");
        }
        long id;
        synchronized (SESSIONS) {
            id = nextId++;
            SESSIONS.put(id, session);
        }
        CIMObjectPath created = new CIMObjectPath(ADMIN_SESSION);
        created.addKey("ID", new CIMValue(new UnsignedInt32(id), new CIMDataType(CIMDataType.UINT32)));
        return created;
    }

    /** Closes the session. */
    public void deleteInstance(CIMObjectPath path) throws CIMException {
        StorageServer.Session session = session(path);
        synchronized (SESSIONS) {
            SESSIONS.remove(id(path));
        }
        session.close();
    }

    /**
     * The session's methods: read (in length, out buf; returns 0, or 1 at the end), write (in
     * toWrite), seek (in offset), getPosition (returns the position), query (in toWrite and length,
     * out buf; CIM_ERR_FAILED when the reply is longer than length).
     */
    public CIMValue invokeMethod(CIMObjectPath path, String methodName, CIMArgument[] in, CIMArgument[] out) throws CIMException {
        StorageServer.Session session = session(path);
        try {
            if ("read".equals(methodName)) {
                StorageServer.ReadResult r = session.read((int) number(in, "length"));
                put(out, "buf", new String(r.data, StandardCharsets.UTF_8));
                return uint32(r.status);
            }
            if ("write".equals(methodName)) {
                session.write(string(in, "toWrite"));
                return uint32(0);
            }
            if ("seek".equals(methodName)) {
                session.seek(number(in, "offset"));
                return uint32(0);
            }
            if ("getPosition".equals(methodName)) {
                return new CIMValue(new UnsignedInt64(String.valueOf(session.getPosition())), new CIMDataType(CIMDataType.UINT64));
            }
            if ("query".equals(methodName)) {
                String reply = session.query(string(in, "toWrite"));
                if (reply.getBytes(StandardCharsets.UTF_8).length > number(in, "length")) {
                    throw new CIMException("CIM_ERR_FAILED");
                }
                put(out, "buf", reply);
                return uint32(0);
            }
        }
        catch (IOException e) {
            throw new CIMException("CIM_ERR_FAILED");
        }
        throw new CIMException("CIM_ERR_METHOD_NOT_FOUND");
    }

    public void close() throws CIMException {
        closed = true;
    }

    private void check(CIMObjectPath path) throws CIMException {
        if (closed) {
            throw new CIMException("CIM_ERR_FAILED");
        }
        if (path == null || !ADMIN_SESSION.equalsIgnoreCase(path.getObjectName())) {
            throw new CIMException("CIM_ERR_INVALID_CLASS");
        }
    }

    private static long id(CIMObjectPath path) throws CIMException {
        CIMProperty key = path.getKey("ID");
        if (key == null || !(key.getValue().getValue() instanceof Number)) {
            throw new CIMException("CIM_ERR_NOT_FOUND");
        }
        return ((Number) key.getValue().getValue()).longValue();
    }

    private StorageServer.Session session(CIMObjectPath path) throws CIMException {
        check(path);
        StorageServer.Session session;
        synchronized (SESSIONS) {
            session = SESSIONS.get(id(path));
        }
        if (session == null) {
            throw new CIMException("CIM_ERR_NOT_FOUND");
        }
        return session;
    }

    private static CIMValue argument(CIMArgument[] args, String name) throws CIMException {
        for (int i = 0; args != null && i < args.length; i++) {
            if (args[i] != null && name.equals(args[i].getName()) && args[i].getValue() != null) {
                return args[i].getValue();
            }
        }
        throw new CIMException("CIM_ERR_INVALID_PARAMETER");
    }

    private static long number(CIMArgument[] args, String name) throws CIMException {
        Object v = argument(args, name).getValue();
        if (!(v instanceof Number)) {
            throw new CIMException("CIM_ERR_INVALID_PARAMETER");
        }
        return ((Number) v).longValue();
    }

    private static String string(CIMArgument[] args, String name) throws CIMException {
        Object v = argument(args, name).getValue();
        if (!(v instanceof String)) {
            throw new CIMException("CIM_ERR_INVALID_PARAMETER");
        }
        return (String) v;
    }

    private static void put(CIMArgument[] out, String name, String value) {
        for (int i = 0; out != null && i < out.length; i++) {
            if (out[i] != null && name.equals(out[i].getName())) {
                out[i].setValue(new CIMValue(value, new CIMDataType(CIMDataType.STRING)));
            }
        }
    }

    private static CIMValue uint32(long v) {
        return new CIMValue(new UnsignedInt32(v), new CIMDataType(CIMDataType.UINT32));
    }
}
