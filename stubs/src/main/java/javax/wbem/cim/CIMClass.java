/*
 * Stand-in for the CIM client library class javax.wbem.cim.CIMClass (not served by any registry). Members the project calls only;
 * the transport helper gives it the working behaviour against the storage server stand-in.
 */
package javax.wbem.cim;

public class CIMClass {
    private final String name;

    public CIMClass(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public CIMInstance newInstance() {
        return new CIMInstance(name);
    }
}
