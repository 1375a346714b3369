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

    public bu<?> modifyArrayDeserializer(mu config,
            ArrayType valueType, pt beanDesc,
            bu<?> deserializer)
    {
        return deserializer;
    }

    public bu<?> modifyCollectionDeserializer(mu config,
            CollectionType type, pt beanDesc,
            bu<?> deserializer)
    {
        return deserializer;
    }

    public bu<?> modifyMapDeserializer(mu config,
            MapType type, pt beanDesc,
            bu<?> deserializer)
    {
        return deserializer;
    }
    
    public bu<?> modifyEnumDeserializer(mu config,
            final wt type, final pt beanDesc,
            bu<?> deserializer)
    {
        return deserializer;
    }

    public bu<?> modifyReferenceDeserializer(mu config,
            wt refType, pt beanDesc,
            bu<?> deserializer)
    {
        return deserializer;
    }

    public bu<?> modifyArraySerializer(mu config,
            ArrayTypeToWrite type, pt beanDesc,
            bu<?> serializer)
    {
        return serializer;
    }

    public bu<?> modifyMapSerializer(mu config,
            MapTypeToWrite type, pt beanDesc,
            bu<?> serializer)
    {
        return serializer;
    }

    /**
     * Bean serializers use the same bu type as the deserializer hooks.
     */
    public bu<?> modifyBeanSerializer(mu config,
            pt beanDesc,
            bu<?> serializer)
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
