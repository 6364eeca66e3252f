/*
 * Stand-in for the directory (namespace) API class com.novell.admin.ns.nds.NDSSchemaDefinition: the
 * attribute definitions of the directory schema (from the directory data file).
 */
package com.novell.admin.ns.nds;

import java.util.Map;

public class NDSSchemaDefinition {
    private final Map<String, NDSSyntax> syntaxes;

    /** syntaxes: attribute name in lower case to its syntax; others are case-ignore strings. */
    public NDSSchemaDefinition(Map<String, NDSSyntax> syntaxes) {
        this.syntaxes = syntaxes;
    }

    public NDSAttributeDefinition getAttributeDefinition(String name) {
        NDSSyntax syntax = syntaxes.get(name.trim().toLowerCase());
        return new NDSAttributeDefinition(name.trim(), syntax == null ? NDSSyntax.SYN_CI_STRING : syntax);
    }
}
