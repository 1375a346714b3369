package com.pelmezo.ktv;

/**
 * The configuration a type modifier is given.
 */
public abstract class TypeModifierConfig {
}
