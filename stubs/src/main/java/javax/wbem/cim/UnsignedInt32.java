/*
 * Stand-in for the CIM client library class javax.wbem.cim.UnsignedInt32 (not served by any registry). Members the project calls only.
 */
package javax.wbem.cim;

public class UnsignedInt32 extends Number {
    private final long value;

    public UnsignedInt32(long value) {
        if (value < 0 || value > 0xFFFFFFFFL) {
            throw new NumberFormatException(String.valueOf(value));
        }
        this.value = value;
    }

    public int intValue() {
        return (int) value;
    }

    public long longValue() {
        return value;
    }

    public float floatValue() {
        return value;
    }

    public double doubleValue() {
        return value;
    }

    public String toString() {
        return String.valueOf(value);
    }
}
