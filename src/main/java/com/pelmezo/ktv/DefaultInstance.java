/*
 * Exposes one shared, eagerly created DefaultInstance through the static INSTANCE field.
 */
package com.pelmezo.ktv;

import org.jetbrains.annotations.NotNull;

public final class DefaultInstance {
  @NotNull
  public static final DefaultInstance INSTANCE = new DefaultInstance();
}
