package com.pelmezo.ktv;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Mapping configuration (short-name type handling): g() its introspector, s() its type factory,
 * f() the type of a class, u() the description of a class, v() whether annotations are read,
 * d() a string prepared for output.
 */
public abstract class MappingConfig<T extends MappingConfig<T>> {
    public static final JsonFormat.Value d_3 = JsonFormat.Value.empty();
    public static final JsonInclude.Value c = JsonInclude.Value.empty();

    /** The flags of the features that are on by default. */
    public static int c(Class<ReadFeature> features) {
        int flags = 0;
        for (ReadFeature feature : features.getEnumConstants()) {
            if (feature.enabledByDefault()) {
                flags |= feature.getMask();
            }
        }
        return flags;
    }

    public abstract SerializedValue d(String text);

    public abstract ResolvedType f(Class<?> cls);

    public abstract AnnotationInspector g();

    public abstract TypeIdResolverBase.TypeFactory s();

    public abstract BeanDescription u(Class<?> cls);

    public abstract boolean v();
}
