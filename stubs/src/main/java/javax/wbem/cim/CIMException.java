/*
 * Stand-in for the CIM client library class javax.wbem.cim.CIMException (not served by any registry). Members the project calls only.
 */
package javax.wbem.cim;

public class CIMException extends Exception {
    private String id;
    private Object[] params;

    public CIMException(String id) {
        super(id);
        this.id = id;
    }

    public String getID() {
        return id;
    }

    public Object[] getParams() {
        return params;
    }

    public void setParams(Object[] params) {
        this.params = params;
    }
}
