package com.pelmezo.ktv;

/**
 * Takes the value t and the target o in emit.
 */
public interface Emitter<T, U>  {


    boolean isTerminated();

    boolean hasError();

    void emit(ni1<? super U> o, T t);

    int requestFusion(int mode);

    Throwable getError();


}
