package com.pelmezo.ktv;

/**
 * Reads the mapping annotations for type handling: Z() the type name of a class, p() the
 * names of enum constants, findTypeHandlerBuilder() the type handling of a class.
 */
public abstract class AnnotationInspector {
    public abstract TypeHandlerBuilder findTypeHandlerBuilder(SerializationConfig config, ClassInfo classInfo, ResolvedType baseType);

    public abstract String Z(AnnotatedClass cls);

    public abstract String[] p(Class<?> enumType, Enum<?>[] enumValues, String[] names);
}
