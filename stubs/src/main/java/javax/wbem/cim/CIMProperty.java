/*
 * Stand-in for the CIM client library class javax.wbem.cim.CIMProperty (not served by any registry). Members the project calls only.
 */
package javax.wbem.cim;

public class CIMProperty {
    private final String name;
    private final CIMValue value;

    public CIMProperty(String name, CIMValue value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public CIMValue getValue() {
        return value;
    }
}
