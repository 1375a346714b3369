package com.pelmezo.ktv;

/**
 * The member a property wrapper stands on.
 */
public abstract class BeanMember {
}
