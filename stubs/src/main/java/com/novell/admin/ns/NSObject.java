/*
 * Stand-in for the directory (namespace) API class com.novell.admin.ns.NSObject: the details of one
 * directory object (a copy of its attributes). Changes reach the directory through
 * NDSNamespace.update or RBSObject.update.
 */
package com.novell.admin.ns;

import com.novell.application.console.snapin.ObjectEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NSObject {
    private final ObjectEntry entry;
    private final List<ObjectAttribute> attributes;

    public NSObject(ObjectEntry entry, List<ObjectAttribute> attributes) {
        this.entry = entry;
        this.attributes = new ArrayList<ObjectAttribute>(attributes);
    }

    public ObjectEntry getObjectEntry() {
        return entry;
    }

    /** All attributes as they stand in this copy. */
    public List<ObjectAttribute> getAttributes() {
        return attributes;
    }

    /** The attribute of that name (case and outer spaces ignored), or null. */
    public ObjectAttribute getAttribute(String name) {
        for (ObjectAttribute a : attributes) {
            if (a.getName().trim().equalsIgnoreCase(name.trim())) {
                return a;
            }
        }
        return null;
    }

    /** Adds the attribute, replacing one of the same name. */
    public void addAttribute(ObjectAttribute attribute) {
        deleteAttribute(attribute.getName());
        attributes.add(attribute);
    }

    /** Removes the attribute; false when there was none. */
    public boolean deleteAttribute(String name) {
        for (Iterator<ObjectAttribute> i = attributes.iterator(); i.hasNext();) {
            if (i.next().getName().trim().equalsIgnoreCase(name.trim())) {
                i.remove();
                return true;
            }
        }
        return false;
    }
}
