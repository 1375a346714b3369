/*
 * Static helpers for null-tolerant equality, argument checks that throw on null or non-positive
 * values, and three-way comparison of ints and longs.
 */
package com.pelmezo.ktv;

public final class ObjectUtils {

    public static boolean objectsEqual(Object a, Object b) {
        // True for the same reference, including two nulls. A null a with a non-null b gives false
        // without calling equals.
        return a == b || (a != null && a.equals(b));
    }
    public static final Equivalence<Object, Object> EQUALS_COMPARATOR = new EqualsComparator();

    public static final class EqualsComparator implements Equivalence<Object, Object> {
        @Override
        public boolean test(Object a, Object b) {
            return objectsEqual(a, b);
        }
    }


    @SuppressWarnings("unchecked")
    public static <T> Equivalence<T, T> equalsComparator() {
        // One shared instance serves every T. The cast works because test accepts any Object.
        return (Equivalence<T, T>) EQUALS_COMPARATOR;
    }


    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }


    public static int requirePositiveInt(int i, String message) {
        if (i <= 0) {
            // Zero fails too. For example, i = 0 with message "count" throws "count > 0 required
            // but it was 0".
            throw new IllegalArgumentException(message + " > 0 required but it was " + i);
        }
        return i;
    }


    public static long requirePositiveLong(long i, String message) {
        if (i <= 0) {
            throw new IllegalArgumentException(message + " > 0 required but it was " + i);
        }
        return i;
    }

    public static int compareInts(int lhs, int rhs) {
        // Returns exactly -1, 0 or 1. It compares rather than subtracts, because lhs - rhs can
        // overflow for large values of opposite sign.
        return lhs < rhs ? -1 : lhs > rhs ? 1 : 0;
    }


    public static int compareLongs(long lhs, long rhs) {
        return lhs < rhs ? -1 : lhs > rhs ? 1 : 0;
    }
}
