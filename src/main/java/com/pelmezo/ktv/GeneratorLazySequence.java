package com.pelmezo.ktv;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * The sequence seed, next(seed), next(next(seed)), ... ending before the first null. Each walk
 * starts again from getInitialValue.
 */
public final class GeneratorLazySequence<T> implements Sequence<T> {

    final Function0<? extends T> getInitialValue;

    final Function1<? super T, ? extends T> getNextValue;

    public GeneratorLazySequence(Function0<? extends T> getInitialValue, Function1<? super T, ? extends T> getNextValue) {
        this.getInitialValue = getInitialValue;
        this.getNextValue = getNextValue;
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            T next;
            // -2 before the first value, 1 when next is ready, 0 when it is used, -1 at the end
            int state = -2;

            void calc() {
                next = state == -2 ? getInitialValue.invoke() : getNextValue.invoke(next);
                state = next == null ? -1 : 1;
            }

            @Override
            public boolean hasNext() {
                if (state == -2 || state == 0) {
                    calc();
                }
                return state == 1;
            }

            @Override
            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                state = 0;
                return next;
            }
        };
    }
}
