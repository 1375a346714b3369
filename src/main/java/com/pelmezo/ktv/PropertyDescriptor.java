package com.pelmezo.ktv;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Iterator;

/**
 * Definition of one logical property: its name, type, metadata, inclusion and the members
 * (field, getter, setter, constructor parameter) it is read and written through.
 */
public abstract class PropertyDescriptor {
    public static final JsonInclude.Value DEFAULT_INCLUSION = JsonInclude.Value.empty();

    public abstract String getName();

    public abstract JavaType getType();

    public abstract TypeInfo getTypeInfo();

    public abstract boolean isTypeEqualTo(JavaType type);

    public abstract JsonInclude.Value getInclusion();

    public abstract boolean isRequired();

    public abstract boolean isExplicitlyIncluded();

    public abstract AnnotatedMethod getPrimaryMember();

    public abstract JavaType getTypeOverride();

    public abstract boolean hasField();

    public abstract Iterator<AnnotatedField> getFields();

    public abstract boolean hasConstructorParameter();

    public abstract AnnotatedParameter getConstructorParameter();

    public abstract boolean hasGetter();

    public abstract AnnotatedMember getGetter();

    public abstract AnnotatedMethod getMutator();

    public abstract AnnotatedMethod getSetterOrConstructor();

    public abstract boolean hasSetter();

    public abstract AnnotatedMember getSetter();

    public abstract AnnotatedMethod getRawMember();
}
