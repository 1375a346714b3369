package com.pelmezo.ktv;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Writes a property whose value does not come from a member of the bean.
 */
public abstract class BasePropertyWriter {
    public final PropertyDescriptor propDef;
    public final MarkerInterface contextAnnotations;
    public final JavaType declaredType;
    public final ValueSerializer<?> serializer;
    public final TypeSerializer typeSerializer;
    public final JavaType serializationType;
    public final JsonInclude.Value inclusion;

    public BasePropertyWriter(PropertyDescriptor propDef, MarkerInterface contextAnnotations, JavaType declaredType,
                              ValueSerializer<?> serializer, TypeSerializer typeSerializer,
                              JavaType serializationType, JsonInclude.Value inclusion) {
        this.propDef = propDef;
        this.contextAnnotations = contextAnnotations;
        this.declaredType = declaredType;
        this.serializer = serializer;
        this.typeSerializer = typeSerializer;
        this.serializationType = serializationType;
        this.inclusion = inclusion;
    }

    public abstract BasePropertyWriter unwrappingWriter(MapperConfig<?> config, AnnotatedParameter declaringClass,
                                                        PropertyDescriptor propDef, JavaType type);

    /** The value written for the bean. */
    public abstract Object getAttributeValue(Object bean, JsonGenerator gen, SerializerProvider prov) throws Exception;
}
