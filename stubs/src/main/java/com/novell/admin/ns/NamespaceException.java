/*
 * Stand-in for the directory (namespace) API class com.novell.admin.ns.NamespaceException. Unchecked, as the
 * project catches it around calls that may or may not raise it.
 */
package com.novell.admin.ns;

public class NamespaceException extends RuntimeException {
    public NamespaceException(String message) {
        super(message);
    }
}
