package com.pelmezo.ktv;

import java.lang.reflect.Modifier;

/**
 * A resolved Java type for JSON mapping. Members that stand under a long and a short name
 * (withValueHandler / R, getContentType / l, ...) are one operation: a subclass gives either form.
 */
public abstract class JavaType {
    public final Class<?> rawClass;
    public final int hash;

    public JavaType(Class<?> raw, int hash) {
        this.rawClass = raw;
        this.hash = hash;
    }

    public static JavaType construct(Class<?> cls) {
        return new JavaTypeBase.Simple(cls);
    }

    public final Class<?> getRawClass() { return rawClass; }

    public String getName() { return rawClass.getName(); }

    public abstract Object getValueHandler();

    public abstract Object getTypeHandler();

    public JavaType withValueHandler(Object h) { return R(h); }
    public JavaType R(Object h) { return withValueHandler(h); }

    public JavaType withTypeHandler(Object h) { return Q(h); }
    public JavaType Q(Object h) { return withTypeHandler(h); }

    public JavaType withContentValueHandler(Object h) { return O(h); }
    public JavaType O(Object h) { return withContentValueHandler(h); }

    public JavaType withContentTypeHandler(Object h) { return N(h); }
    public JavaType N(Object h) { return withContentTypeHandler(h); }

    public JavaType withStaticTyping() { return P(); }
    public JavaType P() { return withStaticTyping(); }

    public JavaType narrowContentsBy(JavaType contentType) { return M(contentType); }
    public JavaType M(JavaType contentType) { return narrowContentsBy(contentType); }

    public JavaType refine(Class<?> cls, TypeBindings bindings, JavaType superClass, JavaType[] interfaces) { return K(cls, bindings, superClass, interfaces); }
    public JavaType K(Class<?> cls, TypeBindings bindings, JavaType superClass, JavaType[] interfaces) { return refine(cls, bindings, superClass, interfaces); }

    @Deprecated
    public JavaType forcedNarrowBy(Class<?> cls) { return f(cls); }
    @Deprecated
    public JavaType f(Class<?> cls) { return forcedNarrowBy(cls); }

    public JavaType getContentType() { return l(); }
    public JavaType l() { return getContentType(); }

    public boolean isContainerType() { return B(); }
    public boolean B() { return isContainerType(); }

    public StringBuilder appendSignature(StringBuilder sb) { return n(sb); }
    public StringBuilder n(StringBuilder sb) { return appendSignature(sb); }

    /** The key type of a map-like type, else null. */
    public JavaType getKeyType() { return null; }

    public boolean isMapLikeType() { return false; }

    /** Canonical text of the type, as buildCanonicalName() builds it. */
    public String toCanonical() { return buildCanonicalName(); }

    public String buildCanonicalName() { return rawClass.getName(); }

    public boolean hasGenericTypes() { return false; }

    public boolean isArrayType() { return false; }

    public boolean isConcrete() {
        return rawClass.isPrimitive() || (rawClass.getModifiers() & (Modifier.ABSTRACT | Modifier.INTERFACE)) == 0;
    }

    public boolean isInterface() { return rawClass.isInterface(); }

    @Override
    public final int hashCode() { return hash; }
}
