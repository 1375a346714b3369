/*
 * Immutable chain of classes, where each node holds a class and a link to the node it was pushed
 * from. findAncestor walks that chain upward by identity, and callbacks registered on a node all
 * receive the value passed to dispatch.
 */
package com.pelmezo.ktv;

import java.util.ArrayList;

public final class ClassStack {
  public final Class<?> clazz;
  public final ClassStack parent;
  /**
   * Stays null until the first addCallback; dispatch and toString treat null as having no
   * callbacks.
   */
  public ArrayList<SelfReferenceCallback> callbacks;

  public ClassStack(Class<?> clazz) {
    this(null, clazz);
  }

  public void addCallback(SelfReferenceCallback callback) {
    if (callbacks == null) {
      callbacks = new ArrayList<SelfReferenceCallback>();
    }
    callbacks.add(callback);
  }

  public ClassStack(ClassStack parent, Class<?> clazz) {
    this.parent = parent;
    this.clazz = clazz;
  }

  public ClassStack pushChild(Class<?> clazz) {
    return new ClassStack(this, clazz);
  }

  /** Upstream search for an outer class. */
  public ClassStack findAncestor(Class<?> otherClazz) {
    // Checks this node before its parents. Classes are compared by identity, and the result is
    // null when no node holds otherClazz.
    if (clazz == otherClazz) {
      return this;
    }

    for (ClassStack parent = this.parent; parent != null; parent = parent.parent) {
      if (parent.clazz == otherClazz) {
        return parent;
      }
    }

    return null;
  }

  public void dispatch(ResolvedType js) {
    if (callbacks != null) {
      for (SelfReferenceCallback cb : callbacks) {
        cb.setReference(js);
      }
    }
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder()
        .append("[ClassStack (self-refs: ")
        .append(callbacks == null ? "0" : callbacks.size())
        .append(')');
    // Prints from the innermost node outward. For example, an Inner node pushed onto Outer with no
    // callbacks prints "[ClassStack (self-refs: 0)" followed by Inner's full name, then Outer's,
    // then "]".
    for (ClassStack ref = this; ref != null; ref = ref.parent) {
      builder.append(' ').append(ref.clazz.getName());
    }
    builder.append(']');
    return builder.toString();
  }
}
