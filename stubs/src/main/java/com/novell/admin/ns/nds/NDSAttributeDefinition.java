/*
 * Stand-in for the directory (namespace) API class com.novell.admin.ns.nds.NDSAttributeDefinition:
 * an attribute's name and syntax from the directory schema.
 */
package com.novell.admin.ns.nds;

public class NDSAttributeDefinition {
    private final String name;
    private final NDSSyntax syntax;

    public NDSAttributeDefinition(String name, NDSSyntax syntax) {
        this.name = name;
        this.syntax = syntax;
    }

    public String getName() {
        return name;
    }

    public NDSSyntax getSyntax() {
        return syntax;
    }
}
