/*
 * Stand-in for the CIM client library class javax.wbem.cim.CIMDataType (not served by any registry). Members the project calls only.
 */
package javax.wbem.cim;

public class CIMDataType {
    public static final int UINT32 = 6;
    public static final int UINT64 = 8;
    public static final int STRING = 12;

    private final int type;

    public CIMDataType(int type) {
        this.type = type;
    }
}
