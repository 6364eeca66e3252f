/*
 * Stand-in for the management console snap-in API class com.novell.application.console.snapin.ObjectEntry (console host, not available).
 * Members the project calls; the console host and the directory stand-in create them.
 */
package com.novell.application.console.snapin;

public class ObjectEntry {
    private final String name;
    private final ObjectType objectType;
    private final ObjectEntry parent;

    /** An entry named {@code name} of type {@code objectType} below {@code parent} (null for a root). */
    public ObjectEntry(String name, ObjectType objectType, ObjectEntry parent) {
        this.name = name;
        this.objectType = objectType;
        this.parent = parent;
    }

    /** The namespace the entry belongs to (the one of its type). */
    public Object getNamespace() {
        return objectType == null ? null : objectType.getNamespace();
    }

    public ObjectType getObjectType() {
        return objectType;
    }

    public String getTypeName() {
        return objectType == null ? null : objectType.getName();
    }

    public String getName() {
        return name;
    }

    public ObjectEntry getParent() {
        return parent;
    }

    /** The top entry of the chain (the tree in the directory namespace). */
    public ObjectEntry getRoot() {
        ObjectEntry e = this;
        while (e.parent != null) {
            e = e.parent;
        }
        return e;
    }

    /** Directory form: the root's name, "/", then the names from this entry up to below the root joined
     * by dots, e.g. "TREE/SRV1.ACME"; the root alone is its name. */
    public String getFullName() {
        if (parent == null) {
            return name;
        }
        StringBuffer sb = new StringBuffer();
        for (ObjectEntry e = this; e.parent != null; e = e.parent) {
            if (sb.length() > 0) {
                sb.append('.');
            }
            sb.append(e.name);
        }
        return getRoot().name + "/" + sb;
    }

    public boolean equals(Object o) {
        if (!(o instanceof ObjectEntry)) {
            return false;
        }
        ObjectEntry other = (ObjectEntry) o;
        return getFullName().equalsIgnoreCase(other.getFullName()) && getNamespace() == other.getNamespace();
    }

    public int hashCode() {
        return getFullName().toLowerCase().hashCode();
    }

    public String toString() {
        return getFullName();
    }
}
