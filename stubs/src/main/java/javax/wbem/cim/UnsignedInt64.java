/*
 * Stand-in for the CIM client library class javax.wbem.cim.UnsignedInt64 (not served by any registry). Members the project calls only.
 */
package javax.wbem.cim;

import java.math.BigInteger;

public class UnsignedInt64 extends Number {
    private final BigInteger value;

    public UnsignedInt64(String value) {
        this.value = new BigInteger(value);
        if (this.value.signum() < 0 || this.value.bitLength() > 64) {
            throw new NumberFormatException(value);
        }
    }

    public int intValue() {
        return value.intValue();
    }

    public long longValue() {
        return value.longValue();
    }

    public float floatValue() {
        return value.floatValue();
    }

    public double doubleValue() {
        return value.doubleValue();
    }

    public String toString() {
        return value.toString();
    }
}
