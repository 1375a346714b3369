/*
 * Static factories for Disposable objects: an empty one wrapping a no-op runnable, a shared
 * already-disposed instance, and wrappers around a given Runnable or Action.
 */
package com.pelmezo.ktv;

import io.reactivex.functions.Action;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;

import io.reactivex.annotations.NonNull;

public final class Disposables {
  /**
   * Each call creates a new wrapper, whereas disposed() returns one shared instance.
   */
  @NonNull public static Disposable empty() {
    return fromRunnable(Functions.EMPTY_RUNNABLE);
  }

  @NonNull public static Disposable disposed() {
    return EmptyDisposable.INSTANCE;
  }

  @NonNull public static Disposable fromRunnable(@NonNull Runnable run) {
    ObjectUtils.requireNonNull(run, "run is null");
    return new RunnableDisposable(run);
  }

  @NonNull public static Disposable fromAction(@NonNull Action run) {
    ObjectUtils.requireNonNull(run, "run is null");
    return new ActionDisposable(run);
  }
}
