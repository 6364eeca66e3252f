/*
 * Stand-in for the directory (namespace) API class com.novell.admin.ns.nds.NDSNamespace. The directory namespace: objects and
 * attributes of the tree held by stubs.directory.Directory.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.SnapinVetoException;

import stubs.directory.Directory;

public class NDSNamespace implements AuthenticationNamespace {
    /** The name this namespace snap-in is registered under. */
    public static final String name = "NDS";

    private final Directory directory;

    public NDSNamespace(Directory directory) {
        this.directory = directory;
    }

    /** "TREE" or "TREE/leaf.context". */
    public ObjectEntry getObjectEntry(String fullName) throws SPIException {
        return directory.lookup(fullName);
    }

    /** A dotted name (leaf first) below context, or from the tree. */
    public ObjectEntry getObjectEntry(ObjectEntry context, String name) throws SPIException {
        return directory.lookup(context, name);
    }

    /** The dotted name without the tree, e.g. "SRV1.ACME". */
    public String getUnrootedName(ObjectEntry entry) {
        StringBuffer sb = new StringBuffer();
        for (ObjectEntry e = entry; e != null && e.getParent() != null; e = e.getParent()) {
            sb.append(sb.length() == 0 ? "" : ".").append(e.getName());
        }
        return sb.toString();
    }

    /** The types of objects given by names from the tree, index for index. */
    public ObjectType[] getObjectType(ObjectEntry tree, String[] names) throws SPIException {
        ObjectType[] types = new ObjectType[names.length];
        for (int i = 0; i < names.length; i++) {
            ObjectEntry e = directory.lookup(tree, names[i]);
            types[i] = e.getObjectType();
        }
        return types;
    }

    public NSObject getDetails(ObjectEntry entry) throws SPIException {
        return directory.details(entry);
    }

    /** The attribute, or null when the object has none of that name (case ignored). */
    public ObjectAttribute getAttribute(ObjectEntry entry, String name) throws SPIException {
        return directory.attribute(entry, name);
    }

    public ObjectAttribute[] getAttributes(ObjectEntry entry, String[] names) throws NamespaceException, SPIException {
        ObjectAttribute[] out = new ObjectAttribute[names.length];
        for (int i = 0; i < names.length; i++) {
            out[i] = directory.attribute(entry, names[i]);
        }
        return out;
    }

    public NDSSchemaDefinition getSchemaDefinition(ObjectEntry entry) throws SPIException {
        return directory.schema();
    }

    public NDSAttributeDefinition getAttributeDefinition(ObjectEntry entry, String name) throws SPIException {
        return directory.schema().getAttributeDefinition(name);
    }

    /** Replaces the attribute's values on the object. */
    public void setAttribute(ObjectEntry entry, ObjectAttribute attribute) throws SPIException {
        directory.setAttribute(entry, attribute);
    }

    /** Writes the object's attributes back. */
    public void update(NSObject object) throws SPIException, SnapinVetoException {
        directory.update(object);
    }

    public boolean doesExist(ObjectEntry context, String name) throws SPIException {
        return directory.exists(context, name);
    }

    public void delete(ObjectEntry entry) throws SPIException, SnapinVetoException {
        directory.delete(entry);
    }

    public void authenticate(ObjectEntry tree) throws SPIException {
        directory.authenticate();
    }

    /** The logged-in user's entry, or an entry named "[Public]". */
    public ObjectEntry getAuthenticatedIdentity(ObjectEntry tree) throws SPIException {
        String user = directory.identity();
        return user == null ? new ObjectEntry("[Public]", null, null) : directory.lookup(tree, user);
    }

    /** The entries below parent whose type the modifier names (all when it names none). */
    public ObjectEntryEnumeration getChildContainers(ObjectEntry parent, ResultModifier modifier) throws SPIException {
        return getChildren(parent, modifier);
    }

    public ObjectEntryEnumeration getChildren(ObjectEntry parent, ResultModifier modifier) throws SPIException {
        java.util.List<ObjectEntry> all = directory.children(parent);
        String filter = modifier == null ? null : modifier.getFilter();
        if (filter == null || filter.trim().length() == 0) {
            return new ObjectEntryEnumeration(all);
        }
        java.util.List<String> types = java.util.Arrays.asList(filter.toLowerCase().split("\\s*[;,]\\s*"));
        java.util.List<ObjectEntry> out = new java.util.ArrayList<ObjectEntry>();
        for (ObjectEntry e : all) {
            if (types.contains(e.getTypeName().toLowerCase())) {
                out.add(e);
            }
        }
        return new ObjectEntryEnumeration(out);
    }
}
