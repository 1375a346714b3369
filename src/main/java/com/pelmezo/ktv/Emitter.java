/*
 * Contract to emit a value to an RxJava Observer and report termination, errors and fusion.
 */
package com.pelmezo.ktv;

import io.reactivex.Observer;

public interface Emitter<T, U>  {


    boolean isTerminated();

    boolean hasError();

    void emit(Observer<? super U> o, T t);

    int requestFusion(int mode);

    Throwable getError();


}
