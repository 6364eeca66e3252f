/*
 * Stand-in for the CIM client library class javax.wbem.cim.CIMObjectPath (not served by any registry). Members the project calls only.
 */
package javax.wbem.cim;

import java.util.ArrayList;
import java.util.List;

public class CIMObjectPath {
    private String objectName;
    private final List<CIMProperty> keys = new ArrayList<CIMProperty>();

    public CIMObjectPath() {
    }

    public CIMObjectPath(String objectName) {
        this.objectName = objectName;
    }

    public String getObjectName() {
        return objectName;
    }

    public void addKey(String name, CIMValue value) {
        keys.add(new CIMProperty(name, value));
    }

    public CIMProperty getKey(String name) {
        for (CIMProperty key : keys) {
            if (key.getName().equalsIgnoreCase(name)) {
                return key;
            }
        }
        return null;
    }
}
