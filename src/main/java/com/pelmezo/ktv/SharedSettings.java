package com.pelmezo.ktv;

/**
 * Settings that every configuration of one mapper shares.
 */
public abstract class SharedSettings {
    public abstract AnnotationInspector getAnnotationIntrospector();

    public abstract BaseMapperConfig.Introspector getClassIntrospector();

    /** The type handling used where no annotation gives one, or null. */
    public abstract TypeHandlerBuilder getTypeResolverBuilder();

    public abstract VisibilityRules<?> getVisibilityChecker();
}
