package com.pelmezo.ktv;

/** All instances are equal; use the shared {@link #INSTANCE}. */
public final class EmptyKey extends JsonElement {
  public static final EmptyKey INSTANCE = new EmptyKey();

  @Deprecated
  public EmptyKey() {
  }

  /**
   * Equality is by type, so instances from the deprecated constructor also match INSTANCE.
   * hashCode follows the same rule.
   */
  @Override
  public boolean equals(Object obj) {
    return this == obj || (obj instanceof EmptyKey);
  }

  @Override
  public int hashCode() {
    return EmptyKey.class.hashCode();
  }
}
