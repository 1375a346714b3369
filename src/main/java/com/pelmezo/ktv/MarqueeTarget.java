package com.pelmezo.ktv;

/**
 * A view that MarqueeManager starts scrolling its text (HorizontalMarqueeView registers itself
 * while attached).
 */
public interface MarqueeTarget {
    void startMarquee();
}
