package com.pelmezo.ktv;

import java.util.List;

/**
 * Hooks that each return their last argument unchanged; subclasses
 * override the ones they need.
 */
public abstract class TypeModifierAdapter {
    /**
     * Every default returns its last argument, so an override that only inspects its input must
     * still return that input.
     */
    public List<y00> modifyProperties(mu config,
            pt beanDesc,
            List<y00> propDefs) {
        return propDefs;
    }

    public JsonSerializer<?> modifyArrayDeserializer(mu config,
            ArrayType valueType, pt beanDesc,
            JsonSerializer<?> deserializer)
    {
        return deserializer;
    }

    public JsonSerializer<?> modifyCollectionDeserializer(mu config,
            CollectionType type, pt beanDesc,
            JsonSerializer<?> deserializer)
    {
        return deserializer;
    }

    public JsonSerializer<?> modifyMapDeserializer(mu config,
            MapType type, pt beanDesc,
            JsonSerializer<?> deserializer)
    {
        return deserializer;
    }
    
    public JsonSerializer<?> modifyEnumDeserializer(mu config,
            final wt type, final pt beanDesc,
            JsonSerializer<?> deserializer)
    {
        return deserializer;
    }

    public JsonSerializer<?> modifyReferenceDeserializer(mu config,
            wt refType, pt beanDesc,
            JsonSerializer<?> deserializer)
    {
        return deserializer;
    }

    public JsonSerializer<?> modifyArraySerializer(mu config,
            ArrayTypeToWrite type, pt beanDesc,
            JsonSerializer<?> serializer)
    {
        return serializer;
    }

    public JsonSerializer<?> modifyMapSerializer(mu config,
            MapTypeToWrite type, pt beanDesc,
            JsonSerializer<?> serializer)
    {
        return serializer;
    }

    /**
     * Bean serializers use the same JsonSerializer type as the deserializer hooks.
     */
    public JsonSerializer<?> modifyBeanSerializer(mu config,
            pt beanDesc,
            JsonSerializer<?> serializer)
    {
        return serializer;
    }

    public List<y00> modifyBeanProperties(mu config,
                                                   pt beanDesc,
                                                   List<y00> beanProperties) {
        return beanProperties;
    }

    /**
     * Returning a different BeanDeserializerBuilder replaces the builder for beanDesc; the default keeps it.
     */
    public BeanDeserializerBuilder modifyBuilder(mu config,
                                      pt beanDesc,
                                      BeanDeserializerBuilder builder) {
        return builder;
    }

}
