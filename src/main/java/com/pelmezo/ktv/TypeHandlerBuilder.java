package com.pelmezo.ktv;

import java.util.Collection;

/**
 * Builds the type handler for a base type and its subtypes.
 */
public interface TypeHandlerBuilder {
    TypeHandler build(SerializationConfig config, ResolvedType baseType, Collection<SubtypeInfo> subtypes);
}
