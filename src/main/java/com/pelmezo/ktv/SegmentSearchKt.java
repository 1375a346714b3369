package com.pelmezo.ktv;

import org.jetbrains.annotations.NotNull;

public final class SegmentSearchKt {
    /**
     * Searches the sorted range [fromIndex, toIndex) and returns the match index, or -(insertion
     * point) - 1. The >>> keeps mid correct even if low + high overflows.
     */
    public static final int binarySearch(@NotNull int[] $this$binarySearch, int value, int fromIndex, int toIndex) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$binarySearch, "$this$binarySearch");
        int low = fromIndex;
        int high = toIndex - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midVal = $this$binarySearch[mid];
            if (midVal < value) {
                low = mid + 1;
            } else if (midVal > value) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return -low - 1;
    }

    public static final int findSegmentIndex(@NotNull SegmentedByteString segment, int pos) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(segment, "$this$segment");
        // Searches the first segments().length directory() entries for pos + 1, maps a miss to its
        // insertion point. For example, with entries {3, 7} and pos 4, searching 5 gives -2, so 1
        // is returned.
        int index = binarySearch(segment.directory(), pos + 1, 0, segment.segments().length);
        int rc = index < 0 ? ~index : index;
        return rc;
    }
}
