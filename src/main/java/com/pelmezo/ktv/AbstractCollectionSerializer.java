/*
 * Base for serializers of collections whose elements are written through a String value
 * serializer, with the element serializer and single-element unwrapping resolved per property.
 * createContextual prefers a serializer declared by annotation on the property's member over the
 * configured one, contextualizes it or falls back to the provider's String serializer, and reads
 * the unwrap feature from format overrides. Only when that result differs from the current fields
 * does it ask the subclass for a copy through withResolved.
 */
package com.pelmezo.ktv;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Collection;

public abstract class AbstractCollectionSerializer<T extends Collection<?>> extends BaseSerializer<T> implements ContextualSerializer {
    public final ValueSerializer<String> valueSerializer;
    public final Boolean unwrapSingle;

    /**
     * Unresolved base instance: a null element serializer and null unwrap setting stand for the
     * defaults.
     */
    public AbstractCollectionSerializer(Class<?> cls) {
        super(cls, false);
        this.valueSerializer = null;
        this.unwrapSingle = null;
    }

    public AbstractCollectionSerializer(AbstractCollectionSerializer<?> src, ValueSerializer<?> valueSerializer, Boolean unwrapSingle) {
        super(src);
        this.valueSerializer = (ValueSerializer<String>) valueSerializer;
        this.unwrapSingle = unwrapSingle;
    }

    @Override
    public boolean isEmpty(SerializerProvider provider, T value) {
        // A null collection counts as empty, as does one with size 0.
        return value == null || value.size() == 0;
    }

    @Override
    public ValueSerializer<?> createContextual(SerializerProvider serializerProvider, SerializerContext beanProperty) throws JsonMappingException {
        Boolean unwrap;

        ValueSerializer<?> resolved;
        ValueSerializer<?> noSerializer = null;
        ValueSerializer<?> annotatedSerializer;
        ValueSerializer<?> contextualSerializer;
        if (beanProperty != null) {
            AnnotationIntrospector annotationIntrospector = serializerProvider.getIntrospector();
            AnnotatedMethod member = beanProperty.getMember();
            Object serializerDef = member != null ? annotationIntrospector.findSerializer(member) : null;
            if (serializerDef != null) {
                annotatedSerializer = serializerProvider.serializerInstance(member, serializerDef);
            } else {
                annotatedSerializer = noSerializer;
            }
            JsonFormat.Value format = beanProperty.findFormatOverrides(serializerProvider.getConfig(), handledType);
            unwrap = format != null ? format.getFeature(JsonFormat.Feature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED) : null;
        } else {
            annotatedSerializer = noSerializer;
            unwrap = null;
        }
        // The annotation-declared serializer wins; without one, the serializer already held by
        // this instance is contextualized.
        ValueSerializer contextual = findContextualValueSerializer(serializerProvider, beanProperty, annotatedSerializer == null ? this.valueSerializer : annotatedSerializer);
        if (contextual == null) {
            contextualSerializer = serializerProvider.findValueSerializer(String.class, beanProperty);
        } else {
            contextualSerializer = serializerProvider.contextualize(contextual, beanProperty);
        }
        // A default serializer is stored as null so that a property with no custom settings
        // compares equal to the base instance's null field below.
        if (isDefaultSerializer(contextualSerializer)) {
            resolved = noSerializer;
        } else {
            resolved = contextualSerializer;
        }
        // Reuses this instance when both resolved values are identical to the current ones,
        // avoiding a new copy for every property.
        if (!(resolved == this.valueSerializer && unwrap == this.unwrapSingle)) {
            return withResolved(beanProperty, resolved, unwrap);
        }
        return this;
    }

    public abstract ValueSerializer<?> withResolved(SerializerContext property, ValueSerializer<?> valueSerializer, Boolean unwrapSingle);
}
