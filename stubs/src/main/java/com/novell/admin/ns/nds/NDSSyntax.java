/*
 * Stand-in for the directory (namespace) API class com.novell.admin.ns.nds.NDSSyntax: attribute
 * syntaxes, each making value components from text.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;

public class NDSSyntax {
    public static final NDSSyntax SYN_DIST_NAME = new NDSSyntax("SYN_DIST_NAME");
    public static final NDSSyntax SYN_CI_STRING = new NDSSyntax("SYN_CI_STRING");
    public static final NDSSyntax SYN_NET_ADDRESS = new NDSSyntax(ValueList.NET_ADDRESS);
    public static final NDSSyntax SYN_OBJECT_ACL = new NDSSyntax(ValueList.OBJECT_ACL);

    private final String name;

    private NDSSyntax(String name) {
        this.name = name;
    }

    /** The syntax named name (e.g. "SYN_DIST_NAME"), or null. */
    public static NDSSyntax forName(String name) {
        NDSSyntax[] all = { SYN_DIST_NAME, SYN_CI_STRING, SYN_NET_ADDRESS, SYN_OBJECT_ACL };
        for (int i = 0; i < all.length; i++) {
            if (all[i].name.equals(name)) {
                return all[i];
            }
        }
        return null;
    }

    /** A value of this syntax from text: a network address is "TYPE:address", an ACL entry
     * "protected attribute|subject|privileges". */
    public ValueComponent createValueComponent(String text) throws ComponentCreationException {
        if (text == null) {
            throw new ComponentCreationException("no value for " + name);
        }
        if (this == SYN_NET_ADDRESS) {
            int colon = text.indexOf(':');
            if (colon < 0) {
                throw new ComponentCreationException("not a network address: " + text);
            }
            return new ValueList(name, new String[] { text.substring(0, colon), text.substring(colon + 1) });
        }
        if (this == SYN_OBJECT_ACL) {
            String[] parts = text.split("\\|");
            if (parts.length != 3) {
                throw new ComponentCreationException("not an ACL entry: " + text);
            }
            return new ValueList(name, parts);
        }
        return new StringValue(text);
    }
}
