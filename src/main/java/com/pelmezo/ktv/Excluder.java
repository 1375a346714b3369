/*
 * Decides which classes and fields Gson skips. It checks a modifier mask, @Since and @Until
 * against a configured version, synthetic status and @Expose, excludes inner, anonymous and local
 * types, and applies separate strategy lists for writing and for reading. Gson calls create for
 * each type. A type excluded in either direction gets a wrapper adapter that writes null or skips
 * the input value, and the other direction goes to the next factory. withExclusionStrategy clones
 * this object and installs new lists rather than changing it.
 */
package com.pelmezo.ktv;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Selects fields and types to omit. It supports the version attributes {@link Since} and
 * {@link Until}, modifiers, synthetic fields, anonymous and local classes, inner classes,
 * fields with the {@link Expose} annotation and exclusion strategies.
 *
 * <p>This class is a type adapter factory; types that are excluded will be adapted to null. It
 * delegates to another type adapter if only one direction is excluded.
 */
public final class Excluder implements TypeAdapterFactory, Cloneable {
  private static final double IGNORE_VERSIONS = -1.0D;

  /** The default excluder. */
  public static final Excluder DEFAULT = new Excluder();

  public double version = IGNORE_VERSIONS;
  /**
   * A field is excluded when it has any bit of this mask; with the default, both transient and
   * static fields are skipped.
   */
  public int modifiers = Modifier.TRANSIENT | Modifier.STATIC;
  public boolean serializeInnerClasses = true;
  /** When true, only fields annotated with {@link Expose} are included. */
  public boolean exposeOnly;
  /**
   * Starts as the shared immutable empty list; withExclusionStrategy installs a fresh ArrayList
   * copy before adding, so clones never share a list it changes.
   */
  public List<ExclusionStrategy> serializationStrategies = Collections.emptyList();
  public List<ExclusionStrategy> deserializationStrategies = Collections.emptyList();

  @Override
  public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
    Class<?> rawType = type.getRawType();
    final boolean skipSerialize = excludeClass(rawType, true);
    final boolean skipDeserialize = excludeClass(rawType, false);

    // Returning null tells Gson this factory does not handle the type, so the next factory is
    // tried.
    if (!skipSerialize && !skipDeserialize) {
      return null;
    }

    return new TypeAdapter<T>() {
      /** The delegate is lazily created. */
      private TypeAdapter<T> delegate;

      @Override public T read(JsonReader in) throws IOException {
        if (skipDeserialize) {
          in.skipValue();
          return null;
        }
        return delegate().read(in);
      }

      @Override public void write(JsonWriter out, T value) throws IOException {
        if (skipSerialize) {
          out.nullValue();
          return;
        }
        delegate().write(out, value);
      }

      // Asks Gson for the adapter the next factory after this one would give, so this wrapper is
      // not returned again. It is built on first use only, so a type excluded for writing but not
      // for reading builds it on its first read.
      private TypeAdapter<T> delegate() {
        TypeAdapter<T> d = delegate;
        return d != null
            ? d
            : (delegate = gson.getDelegateAdapter(Excluder.this, type));
      }
    };
  }

  @Override public Excluder clone() {
    try {
      // Shallow copy: the strategy lists are shared with the source until replaced. The class
      // implements Cloneable, so the exception cannot occur.
      return (Excluder) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Returns a copy of this excluder with {@code strategy} added for serialization and/or
   * deserialization.
   */
  public Excluder withExclusionStrategy(ExclusionStrategy strategy, boolean serialization,
      boolean deserialization) {
    Excluder result = clone();
    if (serialization) {
      result.serializationStrategies = new ArrayList<ExclusionStrategy>(serializationStrategies);
      result.serializationStrategies.add(strategy);
    }
    if (deserialization) {
      result.deserializationStrategies = new ArrayList<ExclusionStrategy>(deserializationStrategies);
      result.deserializationStrategies.add(strategy);
    }
    return result;
  }

  /** Returns true if this excluder excludes {@code field}. */
  public boolean excludeField(Field field, boolean serialize) {
    // Checks run in order and the first match excludes; for example, a transient field is dropped
    // before any annotation is read.
    if ((modifiers & field.getModifiers()) != 0) {
      return true;
    }

    if (version != IGNORE_VERSIONS
        && !isValidVersion(field.getAnnotation(Since.class), field.getAnnotation(Until.class))) {
      return true;
    }

    if (field.isSynthetic()) {
      return true;
    }

    if (exposeOnly) {
      Expose annotation = field.getAnnotation(Expose.class);
      // Under exposeOnly, a field without @Expose is dropped in both directions, and
      // @Expose(serialize = false) drops it only when writing.
      if (annotation == null || (serialize ? !annotation.serialize() : !annotation.deserialize())) {
        return true;
      }
    }

    if (!serializeInnerClasses && isInnerClass(field.getType())) {
      return true;
    }

    if (isAnonymousOrLocal(field.getType())) {
      return true;
    }

    List<ExclusionStrategy> list = serialize ? serializationStrategies : deserializationStrategies;
    // FieldAttributes is built once, and only when there is a strategy to ask; the first strategy
    // that returns true excludes the field.
    if (!list.isEmpty()) {
      FieldAttributes fieldAttributes = new FieldAttributes(field);
      for (ExclusionStrategy exclusionStrategy : list) {
        if (exclusionStrategy.shouldSkipField(fieldAttributes)) {
          return true;
        }
      }
    }

    return false;
  }

  public boolean excludeClass(Class<?> clazz, boolean serialize) {
    return excludeClassChecks(clazz) || excludeClassInStrategy(clazz, serialize);
  }

  /**
   * Returns {@code true} if this excludes the class due to version, inner, local or anonymous
   * class settings.
   */
  public final boolean excludeClassChecks(Class<?> clazz) {
    if (version != IGNORE_VERSIONS && !isValidVersion(clazz.getAnnotation(Since.class),
        clazz.getAnnotation(Until.class))) {
      return true;
    }

    if (!serializeInnerClasses && isInnerClass(clazz)) {
      return true;
    }

    if (isAnonymousOrLocal(clazz)) {
      return true;
    }

    return false;
  }

  public final boolean excludeClassInStrategy(Class<?> clazz, boolean serialize) {
    List<ExclusionStrategy> list = serialize ? serializationStrategies : deserializationStrategies;
    for (ExclusionStrategy exclusionStrategy : list) {
      if (exclusionStrategy.shouldSkipClass(clazz)) {
        return true;
      }
    }

    return false;
  }

  public final boolean isAnonymousOrLocal(Class<?> clazz) {
    // Enums are exempt because an enum constant with a body is an anonymous subclass, which would
    // otherwise be excluded.
    return !Enum.class.isAssignableFrom(clazz)
        && (clazz.isAnonymousClass() || clazz.isLocalClass());
  }

  public final boolean isInnerClass(Class<?> clazz) {
    return clazz.isMemberClass() && !isStatic(clazz);
  }

  public final boolean isStatic(Class<?> clazz) {
    return (clazz.getModifiers() & Modifier.STATIC) != 0;
  }

  public final boolean isValidVersion(Since since, Until until) {
    return isValidSince(since) && isValidUntil(until);
  }

  public final boolean isValidSince(Since annotation) {
    // The lower bound is inclusive: with version 1.5, @Since(2.0) fails because 2.0 > 1.5, while
    // @Since(1.5) passes.
    return annotation == null || !(annotation.value() > version);
  }

  public final boolean isValidUntil(Until annotation) {
    // The upper bound is exclusive: with version 1.5, @Until(1.5) fails since 1.5 <= 1.5, and
    // @Until(2.0) passes.
    return annotation == null || !(annotation.value() <= version);
  }
}
