package com.pelmezo.ktv;

import kotlin.internal.LowPriorityInOverloadResolution;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LazyValueHolder extends LazyBase {
	@LowPriorityInOverloadResolution
	@NotNull
	public static final <T> LazySequence<T> lazySeed(@Nullable T seedAndValue, @NotNull UnaryFunction<? super T, ? extends T> nextFunction) {
		// supplies the seed as the first element of the sequence
		final class SeedSupplier extends ArityLambda<T> implements NullaryFunction<T> {
			@Override
			@Nullable
			public final T invoke() {
				return seedAndValue;
			}

			public SeedSupplier() {
				super(0);
			}
		}
		// A null seed gives the empty sequence, and nextFunction is then never called.
		return seedAndValue == null ? EmptyLazySequence.INSTANCE : new GeneratorLazySequence<>(new SeedSupplier(), nextFunction);
	}
}
