/*
 * Stand-in for the directory (namespace) API class com.novell.admin.ns.ValueList. A value made of parts (network address,
 * ACL entry) read through a facade.
 */
package com.novell.admin.ns;

public class ValueList extends ValueComponent {
    /** Syntax of a network address value: parts type ("TCP") and address. */
    public static final String NET_ADDRESS = "SYN_NET_ADDRESS";
    /** Syntax of an ACL entry: parts protected attribute, subject, privileges. */
    public static final String OBJECT_ACL = "SYN_OBJECT_ACL";

    private final String syntax;
    private final String[] parts;

    public ValueList(String syntax, String[] parts) {
        this.syntax = syntax;
        this.parts = parts.clone();
    }

    public String getPart(int i) {
        return parts[i];
    }

    /** The facade that reads this value: a NetAddressFacade or an ObjectACLFacade. */
    public Object createFacade() {
        if (NET_ADDRESS.equals(syntax)) {
            return new com.novell.admin.ns.nds.NetAddressFacade(this);
        }
        if (OBJECT_ACL.equals(syntax)) {
            return new com.novell.admin.ns.nds.ObjectACLFacade(this);
        }
        return null;
    }

    public ValueComponent copy() {
        return new ValueList(syntax, parts);
    }

    public boolean equals(Object o) {
        return o instanceof ValueList && syntax.equals(((ValueList) o).syntax)
            && java.util.Arrays.equals(parts, ((ValueList) o).parts);
    }

    public int hashCode() {
        return java.util.Arrays.hashCode(parts);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < parts.length; i++) {
            sb.append(i == 0 ? "" : NET_ADDRESS.equals(syntax) ? ":" : "|").append(parts[i]);
        }
        return sb.toString();
    }
}
