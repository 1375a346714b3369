/*
 * Mutable holder of layout and animation values, exposed as public fields with a few getters.
 */
package com.pelmezo.ktv;

import java.util.ArrayList;
import java.util.List;

public class LayoutMetrics {
    public List<Integer> items = new ArrayList();
    public int left;
    public int end;
    public int top;
    public int limit;
    public boolean enabled;
    public int start;
    public float speed;
    public int count;
    public int index;
    public int offset;
    public int size;
    public float alpha;
    public boolean visible;

    public int getStart() {
        return this.start;
    }

    public int getEnd() {
        return this.end;
    }

    /**
     * Measured from offset rather than start: end 10 and offset 4 give 6.
     */
    public int getLength() {
        return this.end - this.offset;
    }
}
