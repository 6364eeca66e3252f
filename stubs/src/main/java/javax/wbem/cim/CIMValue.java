/*
 * Stand-in for the CIM client library class javax.wbem.cim.CIMValue (not served by any registry). Members the project calls only.
 */
package javax.wbem.cim;

public class CIMValue {
    private final Object value;
    private final CIMDataType type;

    public CIMValue(Object value, CIMDataType type) {
        this.value = value;
        this.type = type;
    }

    public Object getValue() {
        return value;
    }
}
