/*
 * Stand-in for the management console snap-in API class com.novell.application.console.snapin.ObjectType (console host, not available).
 * Members the project calls; the console host and the directory stand-in create them.
 */
package com.novell.application.console.snapin;

public class ObjectType {
    private final String name;
    private final Object namespace;
    private final boolean container;

    /** The type (object class) {@code name} of {@code namespace}; container types can hold entries. */
    public ObjectType(String name, Object namespace, boolean container) {
        this.name = name;
        this.namespace = namespace;
        this.container = container;
    }

    public String getName() {
        return name;
    }

    /** The namespace snap-in that serves entries of this type. */
    public Object getNamespace() {
        return namespace;
    }

    public boolean isContainer() {
        return container;
    }

    public String toString() {
        return name;
    }
}
