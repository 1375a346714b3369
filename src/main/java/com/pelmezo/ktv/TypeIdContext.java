package com.pelmezo.ktv;

/**
 * The context a type id is resolved in (type handling).
 */
public abstract class TypeIdContext {
}
