package com.pelmezo.ktv;

import com.google.gson.internal.JavaVersion;
import java.lang.reflect.AccessibleObject;

/**
 * Facade to work around changes to reflective access introduced in Java 9.
 */
public abstract class ReflectionAccessor {
  public static final ReflectionAccessor INSTANCE =
      JavaVersion.getMajorJavaVersion() < 9 ? new AccessibleEnabler() : new UnsafeReflectionAccessor();

  public static ReflectionAccessor getInstance() {
    return INSTANCE;
  }

  /**
   * Makes the given {@code AccessibleObject} instance accessible.
   */
  public abstract void makeAccessible(AccessibleObject ao);
}
