/*
 * Stand-in for the CIM client library class javax.wbem.cim.CIMInstance (not served by any registry). Members the project calls only.
 */
package javax.wbem.cim;

import java.util.LinkedHashMap;
import java.util.Map;

public class CIMInstance {
    private final String className;
    private final Map<String, CIMValue> properties = new LinkedHashMap<String, CIMValue>();

    public CIMInstance(String className) {
        this.className = className;
    }

    public void setProperty(String name, CIMValue value) throws CIMException {
        properties.put(name, value);
    }

    public CIMValue getValue(String name) {
        return properties.get(name);
    }
}
