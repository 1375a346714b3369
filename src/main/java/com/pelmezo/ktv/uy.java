package com.pelmezo.ktv;

/**
 * Describes a property; l() is the member it stands on.
 */
public abstract class uy {
    public abstract BeanMember l();
}
