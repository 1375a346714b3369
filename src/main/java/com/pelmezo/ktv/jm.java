package com.pelmezo.ktv;

/**
 * {@link RoundCornerTransform} under its short name.
 */
public class jm extends RoundCornerTransform {

    public jm(int radius) {
        super(radius);
    }
}
