/*
 * Stand-in for the CIM client library class javax.wbem.cim.CIMClass (not served by any registry). Members the project calls only.
 */
package javax.wbem.cim;

public class CIMClass {
    private final String name;

    public CIMClass(String name) {
        this.name = name;
    }

    public CIMInstance newInstance() {
        return new CIMInstance(name);
    }
}
