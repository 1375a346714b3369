package com.pelmezo.ktv;

/**
 * A property that hands its work on to the member it stands on.
 */
public abstract class wy {
    public final BeanMember delegate;

    public wy(BeanMember delegate) {
        this.delegate = delegate;
    }

    public wy(wy src) {
        this.delegate = src.delegate;
    }
}
