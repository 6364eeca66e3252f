/*
 * Stand-in for the management console snap-in API class com.novell.application.console.snapin.scope.NamespaceTypeScope (console host, not available).
 * Members the project calls; stubs.console.ConsoleHost is the host that drives them.
 */
package com.novell.application.console.snapin.scope;

/** A registration that applies to objects of one type in one namespace. */
public class NamespaceTypeScope {
    private final Object snapinType;
    private final String namespace;
    private final String objectType;

    public NamespaceTypeScope(Object snapinType, String namespace, String objectType) {
        this.snapinType = snapinType;
        this.namespace = namespace;
        this.objectType = objectType;
    }

    public Object getSnapinType() {
        return snapinType;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getObjectType() {
        return objectType;
    }
}
