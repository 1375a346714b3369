package com.pelmezo.ktv;

/**
 * Reads the mapping annotations for type handling: findTypeName() the type name of a class, findEnumValues() the
 * names of enum constants, findTypeHandlerBuilder() the type handling of a class.
 */
public abstract class AnnotationInspector {
    public abstract TypeHandlerBuilder findTypeHandlerBuilder(SerializationConfig config, ClassInfo classInfo, ResolvedType baseType);

    public abstract String findTypeName(AnnotatedClass cls);

    public abstract String[] findEnumValues(Class<?> enumType, Enum<?>[] enumValues, String[] names);
}
