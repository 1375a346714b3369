/*
 * Describes a Java array type by its component type, and keeps an empty instance of that array
 * whose class is handed to the base constructor as the raw class. The create factories build the
 * zero-length array from the component's raw class. Each with... method returns this when nothing
 * would change, and otherwise returns a new instance that keeps the same bindings and handlers, so
 * this class never alters its own fields after construction. Equality depends on the component
 * type alone, and the component's hash is the hash value given to the base constructor, so the two
 * agree.
 */
package com.pelmezo.ktv;

import java.lang.reflect.Array;

public final class ArrayJavaType extends JavaTypeBase {
    public static final long serialVersionUID = 1;
    public final JavaType componentType;
    /**
     * A zero-length array of the component's raw class, such as new String[0] for a String
     * component; its class is the raw class of this type.
     */
    public final Object emptyArray;

    public ArrayJavaType(JavaType componentType, TypeBindings bindings, Object emptyArray, Object valueHandler, Object typeHandler, boolean asStatic) {
        // For a String component, emptyArray.getClass() is String[].class; a null emptyArray would
        // throw here before any field is set.
        super(emptyArray.getClass(), bindings, null, null, componentType.hashCode(), valueHandler, typeHandler, asStatic);
        this.componentType = componentType;
        this.emptyArray = emptyArray;
    }

    public static ArrayJavaType create(JavaType componentType, TypeBindings bindings) {
        return createWithValues(componentType, bindings, null, null);
    }

    public static ArrayJavaType createWithValues(JavaType componentType, TypeBindings bindings, Object valueHandler, Object typeHandler) {
        // A primitive raw class works as well: int gives int[0].
        Object emptyArray = Array.newInstance(componentType.getRawClass(), 0);
        return new ArrayJavaType(componentType, bindings, emptyArray, valueHandler, typeHandler, false);
    }

    @Override
    public JavaType narrowContentsBy(JavaType contentType) {
        // The empty array is rebuilt from the new content type so that the raw class follows the
        // new component, while the handlers and the static flag carry over.
        Object emptyArray = Array.newInstance(contentType.getRawClass(), 0);
        return new ArrayJavaType(contentType, this.bindings, emptyArray, this.valueHandler, this.typeHandler, this.asStatic);
    }

    public final JavaType rejectNarrowing() {
        throw new UnsupportedOperationException("Can not narrow or widen array types");
    }

    @Override
    public ArrayJavaType withContentValueHandler(Object handler) {
        // Handlers are compared by reference; the copy changes only the component's value handler
        // and leaves the array's own handlers as they were.
        return handler == this.componentType.getValueHandler() ? this : new ArrayJavaType(this.componentType.withValueHandler(handler), this.bindings, this.emptyArray, this.valueHandler, this.typeHandler, this.asStatic);
    }

    @Override
    public ArrayJavaType withContentTypeHandler(Object handler) {
        return handler == this.componentType.getTypeHandler() ? this : new ArrayJavaType(this.componentType.withTypeHandler(handler), this.bindings, this.emptyArray, this.valueHandler, this.typeHandler, this.asStatic);
    }

    @Override
    public ArrayJavaType withStaticTyping() {
        // The component is switched to static typing along with the array.
        return this.asStatic ? this : new ArrayJavaType(this.componentType.withStaticTyping(), this.bindings, this.emptyArray, this.valueHandler, this.typeHandler, true);
    }

    @Override
    public ArrayJavaType withTypeHandler(Object handler) {
        return handler == this.typeHandler ? this : new ArrayJavaType(this.componentType, this.bindings, this.emptyArray, this.valueHandler, handler, this.asStatic);
    }

    @Override
    public ArrayJavaType withValueHandler(Object handler) {
        return handler == this.valueHandler ? this : new ArrayJavaType(this.componentType, this.bindings, this.emptyArray, handler, this.typeHandler, this.asStatic);
    }

    @Override
    @Deprecated
    public JavaType forcedNarrowBy(Class<?> cls) {
        // rejectNarrowing always throws, so the throw on the next line is never reached; Java only
        // needs the method to end in a return or a throw.
        rejectNarrowing();
        throw null;
    }

    @Override
    public StringBuilder appendSignature(StringBuilder sb) {
        // The signature is '[' followed by the component's signature, so a component that appends
        // Ljava/lang/String; produces [Ljava/lang/String;.
        sb.append('[');
        return this.componentType.appendSignature(sb);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The exact class is compared, so only another ArrayJavaType with an equal component type
        // can be equal.
        if (obj == null || obj.getClass() != ArrayJavaType.class) {
            return false;
        }
        return this.componentType.equals(((ArrayJavaType) obj).componentType);
    }

    @Override
    public JavaType getContentType() {
        return this.componentType;
    }

    @Override
    public boolean hasGenericTypes() {
        return this.componentType.hasGenericTypes();
    }

    @Override
    public boolean isArrayType() {
        return true;
    }

    @Override
    public boolean isConcrete() {
        return true;
    }

    @Override
    public boolean isContainerType() {
        return true;
    }

    @Override
    public boolean isInterface() {
        return false;
    }

    @Override
    public JavaType refine(Class<?> cls, TypeBindings bindings, JavaType superClass, JavaType[] interfaces) {
        return null;
    }

    @Override
    public String toString() {
        return "[array type, component type: " + this.componentType + "]";
    }
}
