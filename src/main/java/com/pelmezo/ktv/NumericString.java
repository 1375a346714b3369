/*
 * Wraps numeric text as a Number and parses it again on each conversion call. Equality and hash
 * use the exact text, so "1.0" and "1" are not equal. Serialization writes a BigDecimal in its
 * place.
 */
package com.pelmezo.ktv;

import java.io.ObjectStreamException;
import java.math.BigDecimal;

public final class NumericString extends Number {

    public final String value;

    public NumericString(String value) {
        this.value = value;
    }

    private Object writeReplace() throws ObjectStreamException {
        return new BigDecimal(value);
    }

    @Override
    public double doubleValue() {
        return Double.parseDouble(value);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof NumericString) {
            NumericString other = (NumericString) obj;
            return value == other.value || value.equals(other.value);
        } else {
            return false;
        }
    }

    @Override
    public float floatValue() {
        return Float.parseFloat(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public int intValue() {
        // Tries int, then long truncated to int, then BigDecimal for decimals: "4294967297" gives
        // 1 and "3.9" gives 3. Text that none of them can parse throws NumberFormatException.
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
        }
        try {
            return (int) Long.parseLong(value);
        } catch (NumberFormatException e) {
        }
        return new BigDecimal(value).intValue();
    }

    @Override
    public long longValue() {
        // Decimal text such as "7.5" falls through to BigDecimal and truncates to 7.
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
        }
        return new BigDecimal(value).longValue();
    }

    @Override
    public String toString() {
        return value;
    }
}
