/*
 * Stand-in for the directory API class com.novell.admin.rbs.RBSObject: writes an object's changed
 * details back to the directory.
 */
package com.novell.admin.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.SnapinVetoException;

import stubs.directory.Directory;

public class RBSObject {
    private final NSObject object;

    public RBSObject(NSObject object) {
        this.object = object;
    }

    public void update() throws SPIException, SnapinVetoException {
        Directory.get().update(object);
    }
}
