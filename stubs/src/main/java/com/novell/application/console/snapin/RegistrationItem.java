/*
 * Stand-in for the management console snap-in API class com.novell.application.console.snapin.RegistrationItem (console host, not available).
 * Members the project calls; stubs.console.ConsoleHost is the host that drives them.
 */
package com.novell.application.console.snapin;

/** One registration: a scope (GlobalScope or NamespaceTypeScope), a snap-in class name and its instance data. */
public class RegistrationItem {
    private final Object scope;
    private final String className;
    private final String instanceData;

    public RegistrationItem(Object scope, String className) {
        this(scope, className, null);
    }

    public RegistrationItem(Object scope, String className, String instanceData) {
        this.scope = scope;
        this.className = className;
        this.instanceData = instanceData;
    }

    public Object getScope() {
        return scope;
    }

    public String getClassName() {
        return className;
    }

    public String getInstanceData() {
        return instanceData;
    }
}
