package com.pelmezo.ktv;

/**
 * What a serializer factory is asked from.
 */
public interface ModuleContext {
}
