package com.pelmezo.ktv;

/**
 * Image options of the head portrait: a circle.
 */
public class DisplayOptions extends uo {
    public DisplayOptions build() {
        return (DisplayOptions) d();
    }
}
