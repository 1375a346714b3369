/*
 * Type handler that declares type ids as external properties and always requires an external id.
 * withValueType reuses this instance when it is already bound to the given context and otherwise
 * builds a copy bound to it.
 */
package com.pelmezo.ktv;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

public class ExternalTypeHandler extends ExternalTypeBase {
    public ExternalTypeHandler(JavaType base, TypeIdResolver idResolver,
            String property, boolean typeIdVisible, Class<?> defaultImpl) {
        super(base, idResolver, property, typeIdVisible, defaultImpl);
    }

    /**
     * Copy constructor that withValueType uses to bind an existing handler to another context.
     */
    public ExternalTypeHandler(ExternalTypeHandler h, SerializerContext c) {
        super(h, c);
    }

    /*
    /**********************************************************
    /* Serializable overrides
    /**********************************************************
     */

    public static final long serialVersionUID = 1;

    /*
    /**********************************************************
    /* Overridden methods
    /**********************************************************
     */

    @Override
    public TypeHandler withValueType(SerializerContext valueType) {
        // Reference comparison: the same context object returns this handler unchanged.
        if (boundProperty == valueType) {
            return this;
        }
        return new ExternalTypeHandler(this, valueType);
    }

    @Override
    public JsonTypeInfo.As getInclusion() { return JsonTypeInfo.As.EXTERNAL_PROPERTY; }

    @Override
    public boolean requiresExternalId() { return true; }

}
