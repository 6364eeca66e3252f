/*
 * Stand-in for the directory (namespace) API class com.novell.admin.ns.StringValue: a string value
 * (names, distinguished names, case-ignore strings).
 */
package com.novell.admin.ns;

public class StringValue extends ValueComponent {
    private final String value;

    public StringValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public ValueComponent copy() {
        return new StringValue(value);
    }

    public boolean equals(Object o) {
        return o instanceof StringValue && value.equals(((StringValue) o).value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return value;
    }
}
