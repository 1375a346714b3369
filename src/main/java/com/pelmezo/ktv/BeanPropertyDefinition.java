package com.pelmezo.ktv;

/**
 * Describes a property; l() is the member it stands on.
 */
public abstract class BeanPropertyDefinition {
    public abstract BeanMember l();
}
