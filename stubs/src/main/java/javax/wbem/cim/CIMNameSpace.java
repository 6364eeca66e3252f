/*
 * Stand-in for the CIM client library class javax.wbem.cim.CIMNameSpace (not served by any registry). Members the project calls only;
 * the transport helper gives it the working behaviour against the storage server stand-in.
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
