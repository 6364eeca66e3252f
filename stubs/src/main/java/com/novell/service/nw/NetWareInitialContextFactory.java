/*
 * Stand-in for the file-access client's JNDI provider com.novell.service.nw.NetWareInitialContextFactory:
 * its initial context resolves "Servers/<server>/FileSystem/<path>" for a server of this machine.
 */
package com.novell.service.nw;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

public class NetWareInitialContextFactory implements InitialContextFactory {
    public Context getInitialContext(Hashtable environment) throws NamingException {
        return new FileSystemContext(null, "", environment);
    }
}
