package com.pelmezo.ktv;

import com.fasterxml.jackson.core.io.NumberOutput;

import java.io.IOException;

/**
 * Numeric node that contains simple double Java number values.
 */
public class DoubleNode
    extends AbstractNumberValue
{
    public final double a;

    public DoubleNode(double v) { a = v; }

    public static DoubleNode m(double v) { return new DoubleNode(v); }

    @Override
    public final void serialize(JsonGenerator g, SerializerProvider provider) throws IOException, LocatedIOException
    {
        g.writeNumber(a);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (o == null) return false;
        if (o instanceof DoubleNode) {
            double otherVal = ((DoubleNode) o).a;
            // Double.compare: -0.0 differs from 0.0, while NaN equals NaN
            return Double.compare(a, otherVal) == 0;
        }
        return false;
    }

    @Override
    public String asText() {
        return NumberOutput.toString(a);
    }

    @Override
    public int hashCode() {
        long l = Double.doubleToLongBits(a);
        // Folds the high and low 32 bits into an int, like Double.hashCode. It uses the same bits
        // as equals, so NaN and -0.0 hash consistently.
        return (((int) l) ^ ((int) (l >> 32)));
    }

    @Override
    public int numberValue() { return (int) a; }

}
