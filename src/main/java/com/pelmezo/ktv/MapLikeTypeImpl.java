/*
 * Describes a map-like Java type as an immutable value that holds a raw class plus key and value
 * types. Each modifier builds a new instance from the current fields with one part replaced,
 * passing c, d and e through in the valueHandler, typeHandler and asStatic positions; M,
 * withKeyType and P return this when nothing would change. equals and the hash given to the base
 * class depend on the key and value types, and the two signature builders write those types after
 * the raw class.
 */
package com.pelmezo.ktv;

import java.util.Map;

public class MapLikeTypeImpl extends JavaTypeBase
{
    public static final long serialVersionUID = 1L;

    public final JavaType _keyType, _valueType;

    public MapLikeTypeImpl(Class<?> mapType, TypeBindings bindings,
            JavaType superClass, JavaType[] superInts,
            JavaType keyT, JavaType valueT,
            Object valueHandler, Object typeHandler, boolean asStatic)
    {
        // The hash is the XOR of the key and value hashes; a null key or value type throws
        // NullPointerException here.
        super(mapType, bindings, superClass, superInts,
                keyT.hashCode() ^ valueT.hashCode(), valueHandler, typeHandler, asStatic);
        _keyType = keyT;
        _valueType = valueT;
    }

    // Factory method(s) from base class

    @Override
    public JavaType K(Class<?> cls,
            TypeBindings newBindings, JavaType superClass, JavaType[] superInts) {

        return new MapLikeTypeImpl(cls,
                newBindings, superClass, superInts, _keyType, _valueType,
                c, d,
                e);
    }

    @Override
    public JavaType M(JavaType newValueType) {
        // Identity, not equals, decides whether this instance is reused.
        return (_valueType == newValueType) ? this
                : new MapLikeTypeImpl(rawClass, h, superClass, superInterfaces, _keyType, newValueType,
                        c, d,
                        e);
    }

    @Override
    public String buildCanonicalName() {
        // If the key and value canonical forms were A and B, the result is the raw class name
        // followed by <A,B>.
        StringBuilder sb = new StringBuilder();
        sb.append(rawClass.getName());
        if (_keyType != null) {
            sb.append('<');
            sb.append(_keyType.toCanonical());
            sb.append(',');
            sb.append(_valueType.toCanonical());
            sb.append('>');
        }
        return sb.toString();
    }

    public boolean isTrueMap() {
        // True only when the raw class is Map or implements it; other map-like classes return
        // false.
        return Map.class.isAssignableFrom(rawClass);
    }

    @Override
    @Deprecated
    public JavaType f(Class<?> newSub) {
        return new MapLikeTypeImpl(newSub,
                h, superClass, superInterfaces, _keyType, _valueType,
                c, d,
                e);
    }

    @Override
    public MapLikeTypeImpl N(Object handler) {
        // Applies Q(handler) to the value type only; the key type is kept.
        return new MapLikeTypeImpl(rawClass,
                h, superClass, superInterfaces, _keyType, _valueType.Q(handler),
                c, d,
                e);
    }

    @Override
    public MapLikeTypeImpl O(Object handler) {
        // Applies R(handler) to the value type only.
        return new MapLikeTypeImpl(rawClass,
                h, superClass, superInterfaces, _keyType, _valueType.R(handler),
                c, d,
                e);
    }

    public MapLikeTypeImpl withKeyType(JavaType keyType) {
        if (keyType == _keyType) {
            return this;
        }
        return new MapLikeTypeImpl(rawClass,
                h, superClass, superInterfaces, keyType, _valueType,
                c, d,
                e);
    }

    public MapLikeTypeImpl withKeyValueHandler(Object handler) {
        // Applies R(handler) to the key type and leaves the value type unchanged.
        return new MapLikeTypeImpl(rawClass,
                h, superClass, superInterfaces, _keyType.R(handler), _valueType,
                c, d,
                e);
    }

    @Override
    public MapLikeTypeImpl P() {
        // Returns this when e is already true; otherwise the copy has P() applied to the value
        // type and true in the asStatic position.
        if (e) {
            return this;
        }
        return new MapLikeTypeImpl(rawClass,
                h, superClass, superInterfaces, _keyType, _valueType.P(),
                c, d,
                true);
    }

    @Override
    public MapLikeTypeImpl Q(Object th) {
        // Only the typeHandler position changes; the key and value types are kept.
        return new MapLikeTypeImpl(rawClass,
                h, superClass, superInterfaces, _keyType, _valueType,
                c, th,
                e);
    }

    @Override
    public MapLikeTypeImpl R(Object vh) {
        return new MapLikeTypeImpl(rawClass,
                h, superClass, superInterfaces, _keyType, _valueType,
                vh, d,
                e);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (o == null) return false;
        if (o.getClass() != getClass()) return false;

        MapLikeTypeImpl other = (MapLikeTypeImpl) o;

        // Handlers, c, d and e are not compared, so two instances that differ only there are
        // equal.
        return (rawClass == other.rawClass)
                && _keyType.equals(other._keyType)
                && _valueType.equals(other._valueType)
                ;
    }

    @Override public JavaType l() { return _valueType; }
    @Override public JavaType getKeyType() { return _keyType; }

    @Override
    public boolean B() {
        return true;
    }

    @Override
    public boolean isMapLikeType() {
        return true;
    }

    @Override
    public StringBuilder n(StringBuilder sb) {
        // Writes the raw class signature, then the key and value signatures back to back between
        // '<' and '>;'.
        JavaTypeBase.appendClassSignature(rawClass, sb, false);
        sb.append('<');
        _keyType.n(sb);
        _valueType.n(sb);
        sb.append(">;");
        return sb;
    }

    @Override
    public String toString()
    {
        return "[map-like type; class " + rawClass.getName()
                + ", " + _keyType + " -> " + _valueType + "]";
    }
}
