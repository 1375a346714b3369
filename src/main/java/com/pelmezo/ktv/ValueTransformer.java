/*
 * Strategy for mapping a JavaType to another, given the erased target, bindings and context.
 */
package com.pelmezo.ktv;

import java.lang.reflect.Type;

public abstract class ValueTransformer {
    public abstract JavaType transform(JavaType type, Type erasedTargetType,
                                       TypeBindings bindings, ResolverContext context);
}
