package com.pelmezo.ktv;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Base of the mapping configurations: the mapper option flags, the root name, and what the
 * settings they share give.
 */
public abstract class BaseMapperConfig<F extends Enum<F>, C extends BaseMapperConfig<F, C>> {
    public final SharedSettings _base;
    public final SubtypeRegistry _subtypeResolver;
    public final MixInRegistry _mixIns;
    public final RootNameCache _rootNames;
    public final int _mapperFeatures;
    public final String _rootName;

    public BaseMapperConfig(SharedSettings base, SubtypeRegistry subtypes, MixInRegistry mixIns, RootNameCache rootNames) {
        _base = base;
        _subtypeResolver = subtypes;
        _mixIns = mixIns;
        _rootNames = rootNames;
        _mapperFeatures = 0;
        _rootName = null;
    }

    public BaseMapperConfig(C src, int mapperFeatures) {
        _base = src._base;
        _subtypeResolver = src._subtypeResolver;
        _mixIns = src._mixIns;
        _rootNames = src._rootNames;
        _mapperFeatures = mapperFeatures;
        _rootName = src._rootName;
    }

    public final boolean isEnabled(MapperOption option) {
        return (_mapperFeatures & option.getMask()) != 0;
    }

    public final SubtypeRegistry getSubtypeResolver() {
        return _subtypeResolver;
    }

    public AnnotationInspector getAnnotationIntrospector() {
        return _base.getAnnotationIntrospector();
    }

    public final Introspector getClassIntrospector() {
        return _base.getClassIntrospector();
    }

    public final TypeDescription introspectClassAnnotations(Class<?> cls) {
        return getClassIntrospector().forClassAnnotations(this, cls);
    }

    public final TypeHandlerBuilder getDefaultTyper(ResolvedType baseType) {
        return _base.getTypeResolverBuilder();
    }

    public abstract JsonFormat.Value getDefaultPropertyFormat(Class<?> baseType);

    public abstract JsonInclude.Value getDefaultPropertyInclusion(Class<?> baseType);

    public VisibilityRules<?> getDefaultVisibilityChecker() {
        return _base.getVisibilityChecker();
    }

    public abstract TypeDescription introspect(ResolvedType type);

    /** Describes types for serializing, deserializing and map keys. */
    public interface Introspector {
        TypeDescription forClassAnnotations(BaseMapperConfig<?, ?> config, Class<?> cls);

        TypeDescription describe(BaseMapperConfig<?, ?> config, ResolvedType type, BaseMapperConfig<?, ?> mixIns);

        TypeDescription describeSerializer(BaseMapperConfig<?, ?> config, ResolvedType type, BaseMapperConfig<?, ?> mixIns);

        TypeDescription describeDeserializer(BaseMapperConfig<?, ?> config, ResolvedType type, BaseMapperConfig<?, ?> mixIns);

        TypeDescription describeKeyDeserializer(BaseMapperConfig<?, ?> config, ResolvedType type, BaseMapperConfig<?, ?> mixIns);
    }
}
