package com.pelmezo.ktv;

/**
 * Mapping configuration as property definitions see it.
 */
public abstract class MapperConfig<T extends MapperConfig<T>> {
    public abstract AnnotationIntrospector getAnnotationIntrospector();
}
