package com.pelmezo.ktv;

/**
 * A type handler with its base type, id resolver, id property name, id visibility and default
 * class, bound to a property or not.
 */
public abstract class ExternalTypeBase extends TypeHandler {
    public final JavaType baseType;
    public final TypeIdResolver idResolver;
    public final String typePropertyName;
    public final boolean typeIdVisible;
    public final Class<?> defaultImpl;
    public final SerializerContext boundProperty;

    public ExternalTypeBase(JavaType baseType, TypeIdResolver idResolver, String typePropertyName,
                            boolean typeIdVisible, Class<?> defaultImpl) {
        this.baseType = baseType;
        this.idResolver = idResolver;
        this.typePropertyName = typePropertyName;
        this.typeIdVisible = typeIdVisible;
        this.defaultImpl = defaultImpl;
        this.boundProperty = null;
    }

    public ExternalTypeBase(ExternalTypeBase src, SerializerContext property) {
        this.baseType = src.baseType;
        this.idResolver = src.idResolver;
        this.typePropertyName = src.typePropertyName;
        this.typeIdVisible = src.typeIdVisible;
        this.defaultImpl = src.defaultImpl;
        this.boundProperty = property;
    }
}
