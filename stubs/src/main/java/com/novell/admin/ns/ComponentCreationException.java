/*
 * Stand-in for the directory (namespace) API class com.novell.admin.ns.ComponentCreationException. Unchecked, as the
 * project catches it around calls that may or may not raise it.
 */
package com.novell.admin.ns;

public class ComponentCreationException extends RuntimeException {
    public ComponentCreationException(String message) {
        super(message);
    }
}
