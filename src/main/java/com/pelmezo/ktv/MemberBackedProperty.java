package com.pelmezo.ktv;

/**
 * A property that hands its work on to the member it stands on.
 */
public abstract class MemberBackedProperty {
    public final BeanMember delegate;

    public MemberBackedProperty(BeanMember delegate) {
        this.delegate = delegate;
    }

    public MemberBackedProperty(MemberBackedProperty src) {
        this.delegate = src.delegate;
    }
}
