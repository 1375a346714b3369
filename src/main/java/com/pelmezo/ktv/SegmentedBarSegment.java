package com.pelmezo.ktv;

/**
 * One stretch of a {@link com.pelmezo.ui.view.segmentedbar.SegmentedBarView}: its range of values,
 * its colour (0 for the bar's own) and an optional text.
 */
public class SegmentedBarSegment {
    public final float minValue;
    public final float maxValue;
    public final int color;
    public String description;

    public SegmentedBarSegment(float minValue, float maxValue, int color) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.color = color;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
