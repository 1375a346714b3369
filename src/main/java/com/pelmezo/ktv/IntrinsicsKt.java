package com.pelmezo.ktv;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Creates a coroutine of block with receiver and completion, not yet started, through Kotlin's
 * createCoroutineUnintercepted.
 */
public final class IntrinsicsKt {

    private IntrinsicsKt() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Continuation<Unit> createCoroutineUnintercepted(Function2 block, Object receiver, Continuation completion) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }
}
