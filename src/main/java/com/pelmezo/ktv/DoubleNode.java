/*
 * Wraps one immutable double as a numeric node. It writes the number to a JsonGenerator, renders
 * it as text, and compares by exact bit pattern.
 */
package com.pelmezo.ktv;

import com.fasterxml.jackson.core.io.NumberOutput;

import java.io.IOException;

/**
 * Numeric node that contains simple double Java number values.
 */
public class DoubleNode
    extends AbstractNumberValue
{
    public final double value;

    public DoubleNode(double v) { value = v; }

    public static DoubleNode valueOf(double v) { return new DoubleNode(v); }

    @Override
    public final void serialize(JsonGenerator g, SerializerProvider provider) throws IOException, LocatedIOException
    {
        g.writeNumber(value);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (o == null) return false;
        if (o instanceof DoubleNode) {
            double otherVal = ((DoubleNode) o).value;
            // Double.compare: -0.0 differs from 0.0, while NaN equals NaN
            return Double.compare(value, otherVal) == 0;
        }
        return false;
    }

    @Override
    public String asText() {
        return NumberOutput.toString(value);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit pattern into 32 bits by XOR of its halves. This matches equals, since
        // both rely on the same bit representation.
        long l = Double.doubleToLongBits(value);
        return (((int) l) ^ ((int) (l >> 32)));
    }

    /**
     * The cast truncates toward zero: 2.9 gives 2 and -2.9 gives -2. NaN gives 0, and values
     * beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
     */
    @Override
    public int numberValue() { return (int) value; }

}
