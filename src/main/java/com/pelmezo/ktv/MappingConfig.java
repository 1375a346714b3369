package com.pelmezo.ktv;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Mapping configuration (type handling): getAnnotationIntrospector() its introspector,
 * getTypeFactory() its type factory, constructType() the type of a class, introspectClassAnnotations()
 * the description of a class, isAnnotationProcessingEnabled() whether annotations are read,
 * compileString() a string prepared for output.
 */
public abstract class MappingConfig<T extends MappingConfig<T>> {
    public static final JsonFormat.Value EMPTY_FORMAT = JsonFormat.Value.empty();
    public static final JsonInclude.Value EMPTY_INCLUDE = JsonInclude.Value.empty();

    /** The flags of the features that are on by default. */
    public static int collectFeatureDefaults(Class<ReadFeature> features) {
        int flags = 0;
        for (ReadFeature feature : features.getEnumConstants()) {
            if (feature.enabledByDefault()) {
                flags |= feature.getMask();
            }
        }
        return flags;
    }

    public abstract SerializedValue compileString(String text);

    public abstract ResolvedType constructType(Class<?> cls);

    public abstract AnnotationInspector getAnnotationIntrospector();

    public abstract TypeIdResolverBase.TypeFactory getTypeFactory();

    public abstract BeanDescription introspectClassAnnotations(Class<?> cls);

    public abstract boolean isAnnotationProcessingEnabled();
}
