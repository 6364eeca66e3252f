/*
 * Stand-in for the directory (namespace) API class com.novell.admin.ns.IncompatibleComponentException. Unchecked, as the
 * project catches it around calls that may or may not raise it.
 */
package com.novell.admin.ns;

public class IncompatibleComponentException extends RuntimeException {
    public IncompatibleComponentException(String message) {
        super(message);
    }
}
