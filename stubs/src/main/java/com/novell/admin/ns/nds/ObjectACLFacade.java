/*
 * Stand-in for the directory (namespace) API class com.novell.admin.ns.nds.ObjectACLFacade: reads and
 * makes ACL entries (protected attribute, subject, privileges).
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ValueList;

public class ObjectACLFacade {
    private final ValueList value;

    public ObjectACLFacade(ValueList value) {
        this.value = value;
    }

    public String getProtectedAttrName() {
        return value.getPart(0);
    }

    public String getSubjectName() {
        return value.getPart(1);
    }

    public int getPrivileges() {
        return Integer.parseInt(value.getPart(2));
    }

    public static ValueList createValueList(String protectedAttrName, String subjectName, int privileges) {
        return new ValueList(ValueList.OBJECT_ACL,
            new String[] { protectedAttrName, subjectName, String.valueOf(privileges) });
    }
}
