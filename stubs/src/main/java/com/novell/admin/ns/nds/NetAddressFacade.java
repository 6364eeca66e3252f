/*
 * Stand-in for the directory (namespace) API class com.novell.admin.ns.nds.NetAddressFacade. Reads a
 * "Network Address" value.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ValueList;

public class NetAddressFacade {
    private final ValueList value;

    public NetAddressFacade(ValueList value) {
        this.value = value;
    }

    /** "TYPE:address", e.g. "TCP:127.0.0.1". */
    public String getAddressString() {
        return value.getPart(0) + ":" + value.getPart(1);
    }
}
