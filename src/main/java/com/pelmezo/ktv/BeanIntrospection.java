/*
 * Describes one Java type for JSON binding: its annotations, constructors, factory methods,
 * properties, any-getter and any-setter, converters, builder settings and object-id info. Only the
 * type accessors are implemented here, and both read the final javaType field set by the
 * constructor. Every lookup is left to subclasses.
 */
package com.pelmezo.ktv;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BeanIntrospection
{

    /**
     * Set once in the constructor. getRawClass and getType are both derived from it.
     */
    public final JavaType javaType;

    public BeanIntrospection(JavaType t) {
        javaType = t;
    }

    /**
     * Returns the type-erased class of the described type.
     */
    public Class<?> getRawClass() { return javaType.getRawClass(); }

    /**
     * Accessor for the type descriptor this instance describes.
     */
    public JavaType getType() { return javaType; }

    /**
     * Method for resolving given JDK type, using this bean as
     * the generic type resolution context.
     *
     * @param paramType Type-erased type definition
     */
    public abstract JavaType resolveType(Type paramType);

    public abstract AnnotatedMember findAnyGetter();

    public abstract AnnotatedMethod findAnySetter();

    public abstract Map<String, AnnotatedMember> findBackReferenceProperties();

    public abstract AnnotatedConstructor findDefaultConstructor();

    public abstract Converter<Object, Object> findDeserializationConverter();

    public abstract JsonFormat.Value findExpectedFormat(JsonFormat.Value defValue);

    /**
     * Returns a reflective factory Method whose parameters match expArgTypes.
     */
    public abstract Method findFactoryMethod(Class<?>... expArgTypes);

    public abstract Map<Object, AnnotatedMember> findInjectables();

    public abstract AnnotatedMethod findJsonValueMethod();

    /**
     * Returns the annotated method matching this name and parameter type array.
     */
    public abstract AnnotatedMethod findMethod(String name, Class<?>[] paramTypes);

    public abstract Class<?> findPOJOBuilder();

    public abstract JsonPOJOBuilder.Value findPOJOBuilderConfig();

    public abstract List<PropertyDescriptor> findProperties();

    public abstract JsonInclude.Value findPropertyInclusion(JsonInclude.Value defValue);

    public abstract Converter<Object, Object> findSerializationConverter();

    /**
     * Returns a reflective Constructor matching the given argument types.
     */
    public abstract Constructor<?> findSingleArgConstructor(Class<?>... argTypes);

    public abstract Annotations getClassAnnotations();

    public abstract AnnotatedClass getClassInfo();

    public abstract List<AnnotatedConstructor> getConstructors();

    public abstract List<AnnotatedMethod> getFactoryMethods();

    public abstract Set<String> getIgnoredPropertyNames();

    public abstract ObjectIdInfo getObjectIdInfo();

    public abstract boolean hasKnownClassAnnotations();

    /**
     * When fixAccess is true, the implementation is expected to make a non-public constructor
     * accessible before calling it.
     */
    public abstract Object instantiateBean(boolean fixAccess);

}
