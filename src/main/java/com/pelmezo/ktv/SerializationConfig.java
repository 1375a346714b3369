/*
 * Immutable mapper configuration that keeps bitmasks of ReadFeature flags, parser feature
 * overrides and format feature overrides on top of the inherited mapper settings. Each with or
 * without call yields a new instance only when the mapper flags really change, and copies every
 * other field. Introspection, type-handler building and visibility lookups read the mapper
 * options, so an instance's behaviour is fixed once it is built. applyGeneratorFeatures pushes the
 * stored overrides onto a Parser.
 */
package com.pelmezo.ktv;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.Collection;

public final class SerializationConfig
        extends BaseMapperConfig<ReadFeature,SerializationConfig>
        implements Serializable
{
    public static final long serialVersionUID = 1L;

    /**
     * Bitmask of enabled ReadFeature values, tested by isFeatureEnabled.
     */
    public final int _serializationFeatures;

    public final RootNameConfig _defaultRootName;

    public final NodeChain<ConfigHandler> _typeResolver;

    public final int _generatorFeatures;

    public final int _generatorFeaturesToChange;

    public final int _formatReadFeatures;

    public final int _formatReadFeaturesToChange;

    public SerializationConfig(final SharedSettings dfsCfg,
                               final SubtypeRegistry mixins, final MixInRegistry sr, RootNameCache str)
    {
        super(dfsCfg, mixins, sr, str);
        // Starts from the ReadFeature defaults, with all override masks at zero and no type
        // resolver.
        _serializationFeatures = MappingConfig.collectFeatureDefaults(ReadFeature.class);
        _defaultRootName = RootNameConfig.DEFAULT;
        _typeResolver = null;
        _generatorFeatures = _generatorFeaturesToChange = 0;
        _formatReadFeatures = _formatReadFeaturesToChange = 0;
    }

    public SerializationConfig(
            SerializationConfig src, int mapperFeatures, int serFeatures,
            int genFeatures, int genFeatureValues,
            int formatWriteFeatures, int formatWriteFeatureValues) {
        super(src, mapperFeatures);

        // Root name and type resolver always come from src; only the flag words are replaced.
        _serializationFeatures = serFeatures;
        _defaultRootName = src._defaultRootName;
        _typeResolver = src._typeResolver;
        _generatorFeatures = genFeatures;
        _generatorFeaturesToChange = genFeatureValues;
        _formatReadFeatures = formatWriteFeatures;
        _formatReadFeaturesToChange = formatWriteFeatureValues;
    }

    /**
     * Builds the type handler for the given base type, falling back to the default typer
     * when no annotation-based builder is found.
     */
    public TypeHandler buildTypeHandler(ResolvedType baseType) throws MappingException {
        ClassInfo classInfo = introspectClassAnnotations(baseType.getRawClass()).getClassInfo();
        TypeHandlerBuilder builder = getAnnotationIntrospector().findTypeHandlerBuilder(this, classInfo, baseType);
        Collection<SubtypeInfo> subtypes = null;
        // An annotation-based builder gets the collected subtypes, the default typer is called
        // with null subtypes, and null is returned when neither builder exists.
        if (builder == null) {
            builder = getDefaultTyper(baseType);
            if (builder == null) {
                return null;
            }
        } else {
            subtypes = getSubtypeResolver().collectSubtypes(this, classInfo);
        }
        return builder.build(this, baseType, subtypes);
    }

    @Override
    public AnnotationInspector getAnnotationIntrospector() {
        // Disabling USE_ANNOTATIONS swaps in NoOpInspector.INSTANCE, and buildTypeHandler also
        // goes through this method.
        if (isEnabled(MapperOption.USE_ANNOTATIONS)) {
            return super.getAnnotationIntrospector();
        }
        return NoOpInspector.INSTANCE;
    }

    @Override
    public final JsonFormat.Value getDefaultPropertyFormat(Class<?> baseType) {
        // The same constant is returned for every base type; the argument is ignored.
        return MappingConfig.EMPTY_FORMAT;
    }

    @Override
    public final JsonInclude.Value getDefaultPropertyInclusion(Class<?> baseType) {
        return MappingConfig.EMPTY_INCLUDE;
    }

    @Override
    public VisibilityRules<?> getDefaultVisibilityChecker()
    {
        VisibilityRules<?> vchecker = super.getDefaultVisibilityChecker();
        // Each disabled auto-detect option sets only its own visibility to NONE; with only
        // AUTO_DETECT_FIELDS off, setters and creators keep the inherited visibility.
        if (!isEnabled(MapperOption.AUTO_DETECT_SETTERS)) {
            vchecker = vchecker.withSetterVisibility(JsonAutoDetect.Visibility.NONE);
        }
        if (!isEnabled(MapperOption.AUTO_DETECT_CREATORS)) {
            vchecker = vchecker.withCreatorVisibility(JsonAutoDetect.Visibility.NONE);
        }
        if (!isEnabled(MapperOption.AUTO_DETECT_FIELDS)) {
            vchecker = vchecker.withFieldVisibility(JsonAutoDetect.Visibility.NONE);
        }
        return vchecker;
    }

    /**
     * Checks whether the given feature is enabled.
     */
    public final boolean isFeatureEnabled(ReadFeature f) {
        // Example: features 0b101 and a mask of 0b100 give a non-zero AND, so the result is true.
        return (_serializationFeatures & f.getMask()) != 0;
    }

    public final int getSerializationFeatures() { return _serializationFeatures; }

    public boolean shouldUnwrapRoot() {
        // An explicit root name decides alone: an empty one gives false even when
        // UNWRAP_ROOT_VALUE is enabled, and only a null root name falls back to the feature.
        return _rootName != null
                ? !_rootName.isEmpty()
                : isFeatureEnabled(ReadFeature.UNWRAP_ROOT_VALUE);
    }

    public SerializationConfig with(MapperOption... features) {
        int newMapperFlags = _mapperFeatures;
        for (MapperOption f : features) {
            newMapperFlags |= f.getMask();
        }
        // Returns this when no bit changed, for example when enabling an option that is already
        // set, so repeated calls allocate nothing.
        return (newMapperFlags == _mapperFeatures) ? this
                : new SerializationConfig(this, newMapperFlags, _serializationFeatures,
                        _generatorFeatures, _generatorFeaturesToChange,
                        _formatReadFeatures, _formatReadFeaturesToChange);
    }

    public SerializationConfig without(MapperOption... features) {
        int newMapperFlags = _mapperFeatures;
        for (MapperOption f : features) {
            // Clears each option's bits; clearing bits that are already clear also returns the
            // same instance.
            newMapperFlags &= ~f.getMask();
        }
        return (newMapperFlags == _mapperFeatures) ? this
                : new SerializationConfig(this, newMapperFlags, _serializationFeatures,
                        _generatorFeatures, _generatorFeaturesToChange,
                        _formatReadFeatures, _formatReadFeaturesToChange);
    }

    public final RootNameConfig getDefaultRootName() { return _defaultRootName; }

    public NodeChain<ConfigHandler> getTypeResolver() { return _typeResolver; }

    /**
     * Applies the configured feature overrides to the given parser; a zero mask means no override.
     */
    public void applyGeneratorFeatures(Parser g)
    {
        // _generatorFeaturesToChange is passed as the second argument and _generatorFeatures as
        // the first; the format pair below is handled the same way.
        final int feats = _generatorFeaturesToChange;
        if (feats != 0) {
            g.overrideParserFeatures(_generatorFeatures, feats);
        }
        final int formatFeats = _formatReadFeaturesToChange;
        if (formatFeats != 0) {
            g.overrideFormatFeatures(_formatReadFeatures, formatFeats);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends TypeDescription> T getSerializerInstance(final ResolvedType type) {
        // Unchecked cast: the caller's T must match what the introspector returns, or a
        // ClassCastException is thrown at the call site.
        return (T) getClassIntrospector().describeSerializer(this, type, this);
    }

    @SuppressWarnings("unchecked")
    public <T extends TypeDescription> T getDeserializerInstance(final ResolvedType type) {
        return (T) getClassIntrospector().describeDeserializer(this, type, this);
    }

    @SuppressWarnings("unchecked")
    public <T extends TypeDescription> T getKeyDeserializerInstance(final ResolvedType type) {
        return (T) getClassIntrospector().describeKeyDeserializer(this, type, this);
    }

    @Override
    public TypeDescription introspect(ResolvedType elementType)
    {
        return getClassIntrospector().describe(this, elementType, this);
    }
}
