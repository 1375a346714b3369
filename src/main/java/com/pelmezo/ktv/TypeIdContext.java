package com.pelmezo.ktv;

/**
 * The context a type id is resolved in (short-name type handling).
 */
public abstract class TypeIdContext {
}
