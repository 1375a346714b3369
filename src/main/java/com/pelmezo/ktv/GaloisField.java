/*
 * Performs arithmetic in a finite field of size elements, where size is a power of two in every
 * field built here. The constructor fills an exponent table by repeated doubling reduced with
 * primitive, then derives a log table from it. multiply and inverse work through these two tables,
 * addition is XOR, and buildMonomial and zero yield GaloisPolynomial values belonging to this
 * field. FIELD_64 and FIELD_256 are the shared instances.
 */
package com.pelmezo.ktv;

public final class GaloisField {
    public static final GaloisField FIELD_64;
    public static final GaloisField FIELD_256;

    public final int size;
    public final int primitive;
    public final int generatorBase;

    public final int[] expTable;
    public final int[] logTable;

    public final GaloisPolynomial zero;

    static {
        new GaloisField(4201, 4096, 1);
        new GaloisField(1033, 1024, 1);
        FIELD_64 = new GaloisField(67, 64, 1);
        new GaloisField(19, 16, 1);
        FIELD_256 = new GaloisField(285, 256, 0);
        new GaloisField(301, 256, 1);
    }

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;

        this.expTable = new int[size];
        this.logTable = new int[size];

        int x = 1;
        for (int i = 0; i < size; i++) {
            // 生成指数表，溢出时用本原多项式约简
            this.expTable[i] = x;
            // Doubling is a left shift. Once x reaches size, XOR with primitive and a mask of
            // size-1 bring it back below size. In FIELD_64 (primitive 67), step six gives 64, and
            // (64 ^ 67) & 63 = 3, so expTable[6] is 3.
            x <<= 1;

            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // Logs are recorded only for exponents 0 to size-2, the range that multiply's modulo
        // produces. logTable[0] stays 0, and log rejects 0 instead of reading it.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        zero = new GaloisPolynomial(this, new int[]{0});
        new GaloisPolynomial(this, new int[]{1});
    }

    public int exp(int a) {
        return expTable[a];
    }

    public GaloisPolynomial getZero() {
        return zero;
    }

    public int log(int a) {
        if (a == 0) {
            throw new IllegalArgumentException();
        }
        return logTable[a];
    }

    @Override
    public String toString() {
        // For example, FIELD_64 prints as GF(0x43,64).
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }

    public int getGeneratorBase() {
        return generatorBase;
    }

    public GaloisPolynomial buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        // A zero coefficient gives the shared zero polynomial whatever the degree. Otherwise the
        // array holds the coefficient followed by degree zeros; degree 2 with coefficient 5 gives
        // {5, 0, 0}.
        if (coefficient == 0) {
            return zero;
        }
        final int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPolynomial(this, coefficients);
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Adds the logs modulo size-1. In FIELD_64, 2 times 32 is exp[(1 + 5) % 63] = exp[6] = 3.
        return expTable[(logTable[a] + logTable[b]) % (size-1)];
    }

    public static int addOrSubtract(int a, int b) {
        // With a power-of-two size, addition and subtraction are the same XOR.
        return (a ^ b);
    }

    public int inverse(int a) {
        if (a==0) {
            throw new ArithmeticException();
        }
        // Uses the rule that the inverse of a is exp[(size-1) - log a]. In FIELD_64, inverse(2) is
        // exp[62].
        return expTable[size - logTable[a] - 1];
    }
}
