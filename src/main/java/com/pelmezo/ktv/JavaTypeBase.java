package com.pelmezo.ktv;

/**
 * A {@link JavaType} with its bindings, super types, handlers and static-typing flag; the short
 * field names are the same values as the long ones.
 */
public abstract class JavaTypeBase extends JavaType {
    public final TypeBindings h, bindings;
    public final JavaType superClass;
    public final JavaType[] superInterfaces;
    public final Object c, valueHandler;
    public final Object d, typeHandler;
    public final boolean e, asStatic;

    public JavaTypeBase(Class<?> raw, TypeBindings bindings, JavaType superClass, JavaType[] superInts, int hash,
                        Object valueHandler, Object typeHandler, boolean asStatic) {
        super(raw, hash);
        this.h = this.bindings = bindings;
        this.superClass = superClass;
        this.superInterfaces = superInts;
        this.c = this.valueHandler = valueHandler;
        this.d = this.typeHandler = typeHandler;
        this.e = this.asStatic = asStatic;
    }

    @Override
    public Object getValueHandler() { return c; }

    @Override
    public Object getTypeHandler() { return d; }

    /** Appends the JVM signature of the class: 'L' name with '/' ';' or a primitive letter. */
    public static StringBuilder appendClassSignature(Class<?> cls, StringBuilder sb, boolean trailingSemicolon) {
        if (cls.isPrimitive()) {
            if (cls == Boolean.TYPE) sb.append('Z');
            else if (cls == Byte.TYPE) sb.append('B');
            else if (cls == Short.TYPE) sb.append('S');
            else if (cls == Character.TYPE) sb.append('C');
            else if (cls == Integer.TYPE) sb.append('I');
            else if (cls == Long.TYPE) sb.append('J');
            else if (cls == Float.TYPE) sb.append('F');
            else if (cls == Double.TYPE) sb.append('D');
            else if (cls == Void.TYPE) sb.append('V');
            else throw new IllegalStateException("Unrecognized primitive type: " + cls.getName());
        } else {
            sb.append('L');
            sb.append(cls.getName().replace('.', '/'));
            if (trailingSemicolon) {
                sb.append(';');
            }
        }
        return sb;
    }

    /** A plain class type with no type parameters. */
    public static final class Simple extends JavaTypeBase {
        public Simple(Class<?> cls) {
            this(cls, null, null, false);
        }

        public Simple(Class<?> cls, Object valueHandler, Object typeHandler, boolean asStatic) {
            super(cls, null, null, null, cls.getName().hashCode(), valueHandler, typeHandler, asStatic);
        }

        @Override public JavaType withValueHandler(Object h) { return new Simple(rawClass, h, d, e); }
        @Override public JavaType withTypeHandler(Object h) { return new Simple(rawClass, c, h, e); }
        @Override public JavaType withContentValueHandler(Object h) { throw new IllegalArgumentException("Simple types have no content types"); }
        @Override public JavaType withContentTypeHandler(Object h) { throw new IllegalArgumentException("Simple types have no content types"); }
        @Override public JavaType withStaticTyping() { return e ? this : new Simple(rawClass, c, d, true); }
        @Override public JavaType narrowContentsBy(JavaType contentType) { throw new IllegalArgumentException("Simple types have no content types"); }
        @Override public JavaType refine(Class<?> cls, TypeBindings b, JavaType superClass, JavaType[] interfaces) { return null; }
        @Override public JavaType forcedNarrowBy(Class<?> cls) { return rawClass == cls ? this : new Simple(cls, c, d, e); }
        @Override public JavaType getContentType() { return null; }
        @Override public boolean isContainerType() { return false; }
        @Override public StringBuilder appendSignature(StringBuilder sb) { return appendClassSignature(rawClass, sb, true); }

        @Override
        public boolean equals(Object o) {
            return o == this || (o != null && o.getClass() == Simple.class && ((Simple) o).rawClass == rawClass);
        }

        @Override
        public String toString() {
            return "[simple type, class " + rawClass.getName() + "]";
        }
    }
}
