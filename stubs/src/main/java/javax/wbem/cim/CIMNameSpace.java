/*
 * Stand-in for the CIM client library class javax.wbem.cim.CIMNameSpace (not served by any registry). Members the project calls only.
 */
package javax.wbem.cim;

public class CIMNameSpace {
    private final String uri;

    public CIMNameSpace(String uri) {
        this.uri = uri;
    }

    public String getURI() {
        return uri;
    }
}
