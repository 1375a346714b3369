package com.pelmezo.ktv;

/**
 * Base of the type id resolvers (short-name type handling): a() the id of a value, d() the id
 * of a value or a suggested class, c() the type of an id, f() the known ids.
 */
public abstract class TypeIdResolverBase {
    public final ResolvedType baseType;
    public final TypeFactory a;

    public TypeIdResolverBase(ResolvedType baseType, TypeFactory typeFactory) {
        this.baseType = baseType;
        this.a = typeFactory;
    }

    public abstract String a(Object value);

    public abstract ResolvedType c(TypeIdContext context, String id);

    public abstract String d(Object value, Class<?> suggestedType);

    public abstract String f();

    /** Makes the type of a class. */
    public interface TypeFactory {
        ResolvedType B(Class<?> cls);
    }
}
