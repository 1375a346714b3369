/*
 * Describes one property backed by a single AnnotatedMethod, holding its type, name, type info and
 * inclusion setting. The static factories and the Include-based constructor differ only in how the
 * JavaType and the inclusion are supplied, and all of them end in the Value-based constructor.
 * Accessors classify the one member by its kind: a field, a constructor parameter, or a member
 * with zero parameters (getter) or one parameter (setter). The combined lookups fall back across
 * those roles in a fixed order.
 */
package com.pelmezo.ktv;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Collections;
import java.util.Iterator;

public class PropertyInclusionWrapper extends PropertyDescriptor {
  public final TypeInfo typeInfo;
  public final JsonInclude.Value inclusion;
  public final AnnotationIntrospector typeResolver;
  public final AnnotatedMethod member;
  public final JavaType type;
  @Deprecated
  public final String name;
  
  /**
   * Derives the type from the member's raw type and uses no type info and the default inclusion. A
   * null config gives a null introspector.
   */
  public static PropertyInclusionWrapper create(MapperConfig<?> paramMapperConfig, AnnotatedMethod paramAnnotatedMethod) {
    return new PropertyInclusionWrapper(paramAnnotatedMethod, JavaType.construct(paramAnnotatedMethod.getRawType()), (paramMapperConfig == null) ? null : paramMapperConfig.getAnnotationIntrospector(), null, DEFAULT_INCLUSION);
  }
  
  /**
   * Same as create, but the caller supplies the type. It goes through the Value-based factory with
   * the default inclusion.
   */
  public static PropertyInclusionWrapper createWithType(MapperConfig<?> paramMapperConfig, AnnotatedMethod paramAnnotatedMethod, JavaType paramJavaType) {
    return createWithInclusionMode(paramMapperConfig, paramAnnotatedMethod, paramJavaType, (TypeInfo)null, DEFAULT_INCLUSION);
  }
  
  public static PropertyInclusionWrapper createWithInclusion(MapperConfig<?> paramMapperConfig, AnnotatedMethod paramAnnotatedMethod, JavaType paramJavaType, TypeInfo paramTypeInfo, JsonInclude.Include parama) {
    return new PropertyInclusionWrapper(paramAnnotatedMethod, paramJavaType, (paramMapperConfig == null) ? null : paramMapperConfig.getAnnotationIntrospector(), paramTypeInfo, parama);
  }
  
  public static PropertyInclusionWrapper createWithInclusionMode(MapperConfig<?> paramMapperConfig, AnnotatedMethod paramAnnotatedMethod, JavaType paramJavaType, TypeInfo paramTypeInfo, JsonInclude.Value paramb) {
    return new PropertyInclusionWrapper(paramAnnotatedMethod, paramJavaType, (paramMapperConfig == null) ? null : paramMapperConfig.getAnnotationIntrospector(), paramTypeInfo, paramb);
  }
  
  /**
   * Maps the Include enum to a Value. A null or USE_DEFAULTS setting gives DEFAULT_INCLUSION; any
   * other setting, such as NON_NULL, becomes a Value built from it with a null content inclusion.
   */
  public PropertyInclusionWrapper(AnnotatedMethod paramAnnotatedMethod, JavaType paramJavaType, AnnotationIntrospector paramAnnotationIntrospector, TypeInfo paramTypeInfo, JsonInclude.Include parama) {
    this(paramAnnotatedMethod, paramJavaType, paramAnnotationIntrospector, paramTypeInfo, (parama == null || parama == JsonInclude.Include.USE_DEFAULTS) ? DEFAULT_INCLUSION : JsonInclude.Value.construct(parama, null));
  }
  
  public PropertyInclusionWrapper(AnnotatedMethod paramAnnotatedMethod, JavaType paramJavaType, AnnotationIntrospector paramAnnotationIntrospector, TypeInfo paramTypeInfo, JsonInclude.Value paramb) {
    this.typeResolver = paramAnnotationIntrospector;
    this.member = paramAnnotatedMethod;
    this.type = paramJavaType;
    this.name = paramAnnotatedMethod.getName();
    // A null type info is replaced by TypeInfo.DEFAULT, so callers of getTypeInfo get that default
    // rather than null.
    this.typeInfo = (paramTypeInfo == null) ? TypeInfo.DEFAULT : paramTypeInfo;
    this.inclusion = paramb;
  }
  
  /**
   * Returns the member's name, the same as the name field.
   */
  @Override
  public String getName() {
    return this.name;
  }
  
  @Override
  public JavaType getType() {
    return this.type;
  }
  
  @Override
  public TypeInfo getTypeInfo() {
    return this.typeInfo;
  }
  
  @Override
  public boolean isTypeEqualTo(JavaType paramJavaType) {
    return this.type.equals(paramJavaType);
  }
  
  @Override
  public JsonInclude.Value getInclusion() {
    return this.inclusion;
  }
  
  /**
   * Fixed at false for every wrapped member; the same holds for isExplicitlyIncluded.
   */
  @Override
  public boolean isRequired() {
    return false;
  }
  
  @Override
  public boolean isExplicitlyIncluded() {
    return false;
  }
  
  /**
   * Prefers the zero-parameter getter and falls back to the constructor parameter; returns null
   * when the member is neither.
   */
  @Override
  public AnnotatedMethod getPrimaryMember() {
    AnnotatedMethod annotatedMethod = getGetter();
    if (annotatedMethod == null)
      annotatedMethod = getConstructorParameter(); 
    return annotatedMethod;
  }
  
  @Override
  public JavaType getTypeOverride() {
    return (this.typeResolver == null && this.member != null) ? null : this.typeResolver.findTypeResolver(this.member);
  }
  
  public AnnotatedField getPropertyMember() {
    return (this.member instanceof AnnotatedField) ? (AnnotatedField)this.member : null;
  }
  
  @Override
  public boolean hasField() {
    return this.member instanceof AnnotatedField;
  }
  
  @Override
  public Iterator<AnnotatedField> getFields() {
    // Yields an iterator of zero or one field, depending on whether the member is a field.
    AnnotatedField annotatedField = getPropertyMember();
    return (annotatedField == null) ? ClassUtil.<AnnotatedField>emptyIterator() : Collections.<AnnotatedField>singleton(annotatedField).iterator();
  }
  
  @Override
  public boolean hasConstructorParameter() {
    return this.member instanceof AnnotatedParameter;
  }
  
  @Override
  public AnnotatedParameter getConstructorParameter() {
    return (this.member instanceof AnnotatedParameter) ? (AnnotatedParameter)this.member : null;
  }
  
  @Override
  public boolean hasGetter() {
    return (getGetter() != null);
  }
  
  @Override
  public AnnotatedMember getGetter() {
    // A member counts as a getter only with exactly zero parameters, and getSetter requires
    // exactly one, so no member is both.
    return (this.member instanceof AnnotatedMember && ((AnnotatedMember)this.member).getParameterCount() == 0) ? (AnnotatedMember)this.member : null;
  }
  
  /**
   * Mutator lookup order is field first, then the one-parameter setter, then the constructor
   * parameter; the result is null if none applies.
   */
  @Override
  public AnnotatedMethod getMutator() {
    AnnotatedMethod annotatedMethod = getPropertyMember();
    if (annotatedMethod == null) {
      annotatedMethod = getSetter();
      if (annotatedMethod == null)
        annotatedMethod = getConstructorParameter(); 
    } 
    return annotatedMethod;
  }
  
  /**
   * Like getMutator, but the field is not considered.
   */
  @Override
  public AnnotatedMethod getSetterOrConstructor() {
    AnnotatedMethod annotatedMethod = getSetter();
    if (annotatedMethod == null)
      annotatedMethod = getConstructorParameter(); 
    return annotatedMethod;
  }
  
  @Override
  public boolean hasSetter() {
    return (getSetter() != null);
  }
  
  @Override
  public AnnotatedMember getSetter() {
    return (this.member instanceof AnnotatedMember && ((AnnotatedMember)this.member).getParameterCount() == 1) ? (AnnotatedMember)this.member : null;
  }
  
  @Override
  public AnnotatedMethod getRawMember() {
    return this.member;
  }
}
