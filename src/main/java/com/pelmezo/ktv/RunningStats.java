/*
 * Accumulates the count, sum, min and max of long samples as they arrive, with the average derived
 * on demand rather than stored.
 */
package com.pelmezo.ktv;

public class RunningStats {
    public long count;
    public long sum;
    /**
     * These extreme starting bounds let the first sample set both; before any sample, min and max
     * read as these bounds.
     */
    public long min = Long.MAX_VALUE;
    public long max = Long.MIN_VALUE;

    public RunningStats() {
    }

    public void addSample(long value){
        count += 1;
        sum += value;
        min = Math.min(min, value);
        max = Math.max(max, value);
    }

    public final double getAverage() {
        // Returns 0.0 instead of dividing by zero when empty; samples 2, 4 and 9 give 15/3 = 5.0.
        return getCount() > 0 ? (double) getSum() / getCount() : 0.0;
    }

    public final long getCount() {
        return count;
    }

    public final long getMax() {
        return max;
    }

    public final long getMin() {
        return min;
    }

    public final long getSum() {
        return sum;
    }

    @Override
    public String toString() {
        String format = String.format(
                "%s{count=%d, sum=%d, min=%d, average=%f, max=%d}",
                new Object[]{RunningStats.class.getSimpleName(), this.getCount(), this.getSum(), this.getMin(), this.getAverage(), this.getMax()}
        );
        return format;
    }
}
