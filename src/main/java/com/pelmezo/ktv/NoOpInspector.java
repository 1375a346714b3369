package com.pelmezo.ktv;

/**
 * Reads no annotations: finds nothing and leaves the enum names as they are.
 */
public final class NoOpInspector extends AnnotationInspector {
    public static final NoOpInspector INSTANCE = new NoOpInspector();

    @Override
    public TypeHandlerBuilder findTypeHandlerBuilder(SerializationConfig config, ClassInfo classInfo, ResolvedType baseType) {
        return null;
    }

    @Override
    public String Z(AnnotatedClass cls) {
        return null;
    }

    @Override
    public String[] p(Class<?> enumType, Enum<?>[] enumValues, String[] names) {
        return names;
    }
}
