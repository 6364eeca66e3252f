/*
 * Stand-in for the directory (namespace) API interface com.novell.admin.ns.AuthenticationNamespace: a
 * namespace that knows who is logged in to a tree.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;

public interface AuthenticationNamespace {
    /** The logged-in user's entry (its name is "[Public]" when nobody is). */
    ObjectEntry getAuthenticatedIdentity(ObjectEntry tree) throws SPIException;
}
