/*
 * Stand-in for the directory (namespace) API class com.novell.admin.ns.ObjectAttribute. A directory attribute: its name and
 * values.
 */
package com.novell.admin.ns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class ObjectAttribute {
    private final String name;
    private final List<ValueComponent> values = new ArrayList<ValueComponent>();

    public ObjectAttribute(String name, ValueComponent[] values) {
        this.name = name;
        if (values != null) {
            addComponents(values);
        }
    }

    public String getName() {
        return name;
    }

    /** The values (ValueComponent: StringValue or ValueList), over a snapshot of the list. */
    public Enumeration getValueComponents() {
        return Collections.enumeration(new ArrayList<ValueComponent>(values));
    }

    /** Puts newValue in the place of oldValue. */
    public void replaceComponent(ValueComponent oldValue, ValueComponent newValue) {
        int i = values.indexOf(oldValue);
        if (i < 0) {
            throw new IncompatibleComponentException("no such value in " + name + ": " + oldValue);
        }
        values.set(i, newValue);
    }

    public void addComponents(ValueComponent[] add) {
        for (int i = 0; i < add.length; i++) {
            addComponent(add[i]);
        }
    }

    public void addComponent(ValueComponent value) {
        values.add(value);
    }

    public void removeAllComponents() {
        values.clear();
    }

    /** The first value, or "" when there is none. */
    public String toString() {
        return values.isEmpty() ? "" : values.get(0).toString();
    }
}
