/*
 * Builds a lazy sequence from a seed and a next-value function, returning an empty sequence when
 * the seed is null.
 */
package com.pelmezo.ktv;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlin.internal.LowPriorityInOverloadResolution;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LazyValueHolder extends LazyBase {
	@LowPriorityInOverloadResolution
	@NotNull
	public static final <T> Sequence<T> lazySeed(@Nullable T seedAndValue, @NotNull Function1<? super T, ? extends T> nextFunction) {
		// supplies the seed as the first element of the sequence
		final class SeedSupplier extends Lambda<T> implements Function0<T> {
			@Override
			@Nullable
			public final T invoke() {
				// Returns the captured seed on every call.
				return seedAndValue;
			}

			public SeedSupplier() {
				// Arity 0 matches the no-argument invoke.
				super(0);
			}
		}
		// The null check means GeneratorLazySequence is only built with a non-null seed.
		return seedAndValue == null ? SequencesKt.emptySequence() : new GeneratorLazySequence<>(new SeedSupplier(), nextFunction);
	}
}
