/*
 * Stand-in for the directory API class com.novell.admin.rbs.NSModel: sets the values of an object's
 * attribute in the directory.
 */
package com.novell.admin.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import stubs.directory.Directory;

public class NSModel {
    /** Replaces the values of attribute on entry (no values removes it). */
    public static void setValueComponents(ObjectEntry entry, Object model, String attribute, ValueComponent[] values)
        throws SPIException, SnapinVetoException {
        Directory.get().setAttribute(entry, new ObjectAttribute(attribute, values));
    }
}
