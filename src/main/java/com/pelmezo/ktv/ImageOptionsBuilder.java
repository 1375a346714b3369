package com.pelmezo.ktv;

/**
 * Makes the default image options.
 */
public class ImageOptionsBuilder {

    public uo build() {
        return uo.o0();
    }
}
