/*
 * Hooks for adjusting property lists, container and bean serializers or deserializers, and the
 * bean deserializer builder. Each receives the config and bean description, plus the specific type
 * for containers, together with the current value. It returns the value to use in that value's
 * place.
 */
package com.pelmezo.ktv;

import java.util.List;

/**
 * Hooks that each return their last argument unchanged; subclasses
 * override the ones they need.
 */
public abstract class TypeModifierAdapter {
    /**
     * modifyProperties and modifyBeanProperties share a signature; each default hands back the
     * same list object, not a copy.
     */
    public List<ModifiableProperty> modifyProperties(TypeModifierConfig config,
            BeanDescription beanDesc,
            List<ModifiableProperty> propDefs) {
        return propDefs;
    }

    /**
     * The array hooks differ in their type argument: deserialization receives ArrayType,
     * serialization ArrayTypeToWrite.
     */
    public JsonSerializer<?> modifyArrayDeserializer(TypeModifierConfig config,
            ArrayType valueType, BeanDescription beanDesc,
            JsonSerializer<?> deserializer)
    {
        return deserializer;
    }

    public JsonSerializer<?> modifyCollectionDeserializer(TypeModifierConfig config,
            CollectionType type, BeanDescription beanDesc,
            JsonSerializer<?> deserializer)
    {
        return deserializer;
    }

    public JsonSerializer<?> modifyMapDeserializer(TypeModifierConfig config,
            MapType type, BeanDescription beanDesc,
            JsonSerializer<?> deserializer)
    {
        return deserializer;
    }
    
    /**
     * The enum and reference hooks take a plain ResolvedType instead of a container-specific type.
     */
    public JsonSerializer<?> modifyEnumDeserializer(TypeModifierConfig config,
            final ResolvedType type, final BeanDescription beanDesc,
            JsonSerializer<?> deserializer)
    {
        return deserializer;
    }

    public JsonSerializer<?> modifyReferenceDeserializer(TypeModifierConfig config,
            ResolvedType refType, BeanDescription beanDesc,
            JsonSerializer<?> deserializer)
    {
        return deserializer;
    }

    public JsonSerializer<?> modifyArraySerializer(TypeModifierConfig config,
            ArrayTypeToWrite type, BeanDescription beanDesc,
            JsonSerializer<?> serializer)
    {
        return serializer;
    }

    /**
     * There is no collection serializer hook; only array, map and bean serializers can be adjusted
     * here.
     */
    public JsonSerializer<?> modifyMapSerializer(TypeModifierConfig config,
            MapTypeToWrite type, BeanDescription beanDesc,
            JsonSerializer<?> serializer)
    {
        return serializer;
    }

    /**
     * Bean serializers use the same JsonSerializer type as the deserializer hooks.
     */
    public JsonSerializer<?> modifyBeanSerializer(TypeModifierConfig config,
            BeanDescription beanDesc,
            JsonSerializer<?> serializer)
    {
        return serializer;
    }

    public List<ModifiableProperty> modifyBeanProperties(TypeModifierConfig config,
                                                   BeanDescription beanDesc,
                                                   List<ModifiableProperty> beanProperties) {
        return beanProperties;
    }

    /**
     * Returning a different BeanDeserializerBuilder replaces the builder for beanDesc; the default keeps it.
     */
    public BeanDeserializerBuilder modifyBuilder(TypeModifierConfig config,
                                      BeanDescription beanDesc,
                                      BeanDeserializerBuilder builder) {
        return builder;
    }

}
