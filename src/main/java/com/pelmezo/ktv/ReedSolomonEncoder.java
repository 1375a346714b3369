/*
 * Computes Reed-Solomon error-correction symbols over a GaloisField and writes them into the tail
 * of the caller's array. encode shifts the data polynomial up by the number of check symbols,
 * divides it by the generator polynomial of that degree and stores the remainder. Generator
 * polynomials are built lazily and cached by degree.
 */
package com.pelmezo.ktv;

import java.util.ArrayList;
import java.util.List;

public final class ReedSolomonEncoder {

    public final GaloisField field;
    /**
     * Index d holds the generator of degree d; index 0 is the constant polynomial 1.
     */
    public final List<GaloisPolynomial> generatorPolynomials;

    public ReedSolomonEncoder(GaloisField field) {
        this.field = field;
        this.generatorPolynomials = new ArrayList<>();
        this.generatorPolynomials.add(new GaloisPolynomial(field, new int[]{1}));
    }

    private GaloisPolynomial getGenerator(int degree) {
        if (degree >= this.generatorPolynomials.size()) {
            List<GaloisPolynomial> list = this.generatorPolynomials;
            GaloisPolynomial lastGenerator = list.get(list.size() - 1);
            // Extends the cache one degree at a time, multiplying by the factor with coefficients
            // 1 and exp(d - 1 + generatorBase); with base 0, degree 2 is degree 1 times {1,
            // exp(1)}.
            for (int d = this.generatorPolynomials.size(); d <= degree; d++) {
                GaloisPolynomial nextGenerator = lastGenerator.multiply(new GaloisPolynomial(this.field, new int[]{1,
                        this.field.exp((d - 1) + this.field.getGeneratorBase())}));
                this.generatorPolynomials.add(nextGenerator);
                lastGenerator = nextGenerator;
            }
        }
        return this.generatorPolynomials.get(degree);
    }

    public void encode(int[] toEncode, int ecBytes) {
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataBytes = toEncode.length - ecBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        GaloisPolynomial generator = getGenerator(ecBytes);
        int[] infoCoefficients = new int[dataBytes];
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
        GaloisPolynomial info = new GaloisPolynomial(this.field, infoCoefficients);
        GaloisPolynomial[] div = info.multiplyByMonomial(ecBytes, 1).divide(generator);
        int[] remainder = div[1].getCoefficients();
        // A remainder shorter than ecBytes gets leading zeros: with length 10, ecBytes 4 and a
        // 3-term remainder, index 6 gets 0 and indexes 7 to 9 get the remainder.
        int numZeroCoefficients = ecBytes - remainder.length;
        for (int i = 0; i < numZeroCoefficients; i++) {
            toEncode[dataBytes + i] = 0;
        }
        System.arraycopy(remainder, 0, toEncode, numZeroCoefficients + dataBytes, remainder.length);
    }

}
