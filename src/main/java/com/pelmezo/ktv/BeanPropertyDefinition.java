package com.pelmezo.ktv;

/**
 * Describes a property; getMember() is the member it stands on.
 */
public abstract class BeanPropertyDefinition {
    public abstract BeanMember getMember();
}
