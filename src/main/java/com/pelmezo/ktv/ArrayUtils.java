/*
 * Static helpers for sorted int arrays and null-tolerant equality, plus shared empty arrays.
 */
package com.pelmezo.ktv;

public class ArrayUtils {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Only the first size entries are searched and must be ascending; a miss returns ~lo, e.g. 4
     * in {1,3,5} ends with lo=2 and gives -3.
     */
    public static int binarySearch(int[] array, int size, int value) {
        int hi = size - 1;
        int lo = 0;
        while (lo <= hi) {
            // Unsigned shift keeps the midpoint correct even if lo + hi overflows.
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal <= value) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        return ~lo;
    }

    public static boolean objectEquals(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

}
