/*
 * Builds lazily produced iterators and sequences from a suspending block that yields values
 * through a SequenceScope.
 */
package com.pelmezo.ktv;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequenceScope;

import java.util.Iterator;

import kotlin.BuilderInference;

import org.jetbrains.annotations.NotNull;

public class SequenceBuilderKt {

    @NotNull
    public static final <T> Iterator<T> buildIterator(@BuilderInference @NotNull Function2<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        BuilderIterator iterator = new BuilderIterator();
        // createCoroutineUnintercepted creates the coroutine without running it. The iterator acts
        // as both the block's receiver scope and its completion, and the block runs only when the
        // stored step is resumed.
        iterator.setNextStep(IntrinsicsKt.createCoroutineUnintercepted(block, iterator, iterator));
        return iterator;
    }

    @NotNull
    public static final <T> Sequence<T> buildSequence(@BuilderInference @NotNull Function2<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        return new Sequence<T>() {
            @NotNull
            @Override
            public Iterator<T> iterator() {
                // Each call makes a new iterator and coroutine, so the sequence can be iterated
                // more than once, rerunning block from the start each time.
                return SequenceBuilderKt.buildIterator(block);
            }
        };
    }
}
