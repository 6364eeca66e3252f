/*
 * Stand-in for the file-access client class com.novell.service.file.nw.NRandomAccessFile. Random access to a file of a server's
 * file system; the files served are the storage server stand-in's virtual files on the _ADMIN volume.
 */
package com.novell.service.file.nw;

import com.novell.java.io.DataAccessable;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;

import stubs.storage.StorageServer;

public class NRandomAccessFile {
    private StorageServer.Session session;

    /** Opens the file name in the directory dir; mode 3 is read/write. */
    public NRandomAccessFile(String name, DataAccessable dir, int mode) throws IOException {
        this(dir.getDataPath() + "/" + name, dir);
    }

    /** Opens the file that file names; mode 3 is read/write. */
    public NRandomAccessFile(DataAccessable file, int mode) throws IOException {
        this(file.getDataPath(), file);
    }

    /** at names the server: the storage server stand-in answers as that server. */
    private NRandomAccessFile(String path, DataAccessable at) throws IOException {
        if (!path.replace('\\', '/').toLowerCase().startsWith("_admin")) {
            throw new FileNotFoundException(path + " (only the _ADMIN volume is served)");
        }
        session = StorageServer.get().open(path,
                at instanceof com.novell.service.nw.FileSystemContext ? ((com.novell.service.nw.FileSystemContext) at).getServer() : null);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        open().write(b, off, len);
    }

    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    public void setPosition(long position) throws IOException {
        open().seek(position);
    }

    public long getPosition() throws IOException {
        return open().getPosition();
    }

    /** Fills b[off..off+len) from the current position; at the end of the file the bytes read so
     * far are in b, the position has moved past them, and EOFException is thrown. */
    public void readFully(byte[] b, int off, int len) throws IOException {
        int done = 0;
        while (done < len) {
            StorageServer.ReadResult r = open().read(len - done);
            System.arraycopy(r.data, 0, b, off + done, r.data.length);
            done += r.data.length;
            if (done < len && (r.status == StorageServer.EOF || r.data.length == 0)) {
                throw new EOFException();
            }
        }
    }

    /** Reads up to b.length bytes; -1 at the end of the file. */
    public int read(byte[] b) throws IOException {
        StorageServer.ReadResult r = open().read(b.length);
        if (r.data.length == 0 && r.status == StorageServer.EOF) {
            return -1;
        }
        System.arraycopy(r.data, 0, b, 0, r.data.length);
        return r.data.length;
    }

    public void close() throws IOException {
        open().close();
        session = null;
    }

    private StorageServer.Session open() throws IOException {
        if (session == null) {
            throw new IOException("file is closed");
        }
        return session;
    }
}
