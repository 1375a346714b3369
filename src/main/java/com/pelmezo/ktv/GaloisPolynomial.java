package com.pelmezo.ktv;

/**
 * A polynomial over a GaloisField, coefficients from the highest degree down; used by
 * ReedSolomonEncoder to find the error correction remainder.
 */
public final class GaloisPolynomial {

    private final GaloisField field;
    private final int[] coefficients;

    public GaloisPolynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int first = 0;
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        if (first == 0) {
            this.coefficients = coefficients;
        } else {
            this.coefficients = new int[coefficients.length - first];
            System.arraycopy(coefficients, first, this.coefficients, 0, this.coefficients.length);
        }
    }

    public int[] getCoefficients() {
        return coefficients;
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        return coefficients[0] == 0;
    }

    public int getCoefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    public GaloisPolynomial addOrSubtract(GaloisPolynomial other) {
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] longer = coefficients.length >= other.coefficients.length ? coefficients : other.coefficients;
        int[] shorter = longer == coefficients ? other.coefficients : coefficients;
        int[] sum = new int[longer.length];
        int diff = longer.length - shorter.length;
        System.arraycopy(longer, 0, sum, 0, diff);
        for (int i = diff; i < longer.length; i++) {
            sum[i] = GaloisField.addOrSubtract(shorter[i - diff], longer[i]);
        }
        return new GaloisPolynomial(field, sum);
    }

    public GaloisPolynomial multiply(GaloisPolynomial other) {
        if (isZero() || other.isZero()) {
            return field.getZero();
        }
        int[] product = new int[coefficients.length + other.coefficients.length - 1];
        for (int i = 0; i < coefficients.length; i++) {
            for (int j = 0; j < other.coefficients.length; j++) {
                product[i + j] = GaloisField.addOrSubtract(product[i + j],
                        field.multiply(coefficients[i], other.coefficients[j]));
            }
        }
        return new GaloisPolynomial(field, product);
    }

    public GaloisPolynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.getZero();
        }
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GaloisPolynomial(field, product);
    }

    /** Returns {quotient, remainder}. */
    public GaloisPolynomial[] divide(GaloisPolynomial other) {
        if (other.isZero()) {
            throw new IllegalArgumentException("Divide by 0");
        }
        GaloisPolynomial quotient = field.getZero();
        GaloisPolynomial remainder = this;
        int inverseLead = field.inverse(other.getCoefficient(other.getDegree()));
        while (remainder.getDegree() >= other.getDegree() && !remainder.isZero()) {
            int degreeDiff = remainder.getDegree() - other.getDegree();
            int scale = field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseLead);
            quotient = quotient.addOrSubtract(field.buildMonomial(degreeDiff, scale));
            remainder = remainder.addOrSubtract(other.multiplyByMonomial(degreeDiff, scale));
        }
        return new GaloisPolynomial[]{quotient, remainder};
    }
}
