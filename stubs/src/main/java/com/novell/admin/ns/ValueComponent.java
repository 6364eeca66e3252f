/*
 * Stand-in for the directory (namespace) API class com.novell.admin.ns.ValueComponent: one value of
 * a directory attribute (a string, or a list of parts such as a network address or an ACL entry).
 */
package com.novell.admin.ns;

public abstract class ValueComponent {
    /** A copy that the caller may change without touching the directory. */
    public abstract ValueComponent copy();
}
