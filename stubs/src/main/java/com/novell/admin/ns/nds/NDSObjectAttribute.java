/*
 * Stand-in for the directory (namespace) API class com.novell.admin.ns.nds.NDSObjectAttribute: an
 * attribute of a directory object, made from its attribute definition.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;

public class NDSObjectAttribute extends ObjectAttribute {
    public NDSObjectAttribute(NDSAttributeDefinition definition) {
        super(definition.getName(), null);
    }

    public NDSObjectAttribute(NDSAttributeDefinition definition, ValueComponent[] values) {
        super(definition.getName(), values);
    }
}
