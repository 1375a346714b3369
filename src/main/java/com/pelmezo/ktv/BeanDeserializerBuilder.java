package com.pelmezo.ktv;

/**
 * The builder of a bean deserializer.
 */
public abstract class BeanDeserializerBuilder {
}
