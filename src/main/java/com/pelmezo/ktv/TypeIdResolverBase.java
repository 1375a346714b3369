package com.pelmezo.ktv;

/**
 * Base of the type id resolvers (type handling): idFromValue the id of a value,
 * idFromValueAndType the id of a value or a suggested class, typeFromId the type of an id,
 * getDescForKnownTypeIds the known ids.
 */
public abstract class TypeIdResolverBase {
    public final ResolvedType baseType;
    public final TypeFactory typeFactory;

    public TypeIdResolverBase(ResolvedType baseType, TypeFactory typeFactory) {
        this.baseType = baseType;
        this.typeFactory = typeFactory;
    }

    public abstract String idFromValue(Object value);

    public abstract ResolvedType typeFromId(TypeIdContext context, String id);

    public abstract String idFromValueAndType(Object value, Class<?> suggestedType);

    public abstract String getDescForKnownTypeIds();

    /** Makes the type of a class. */
    public interface TypeFactory {
        ResolvedType constructType(Class<?> cls);
    }
}
