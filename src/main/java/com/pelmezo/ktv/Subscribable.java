package com.pelmezo.ktv;

import io.reactivex.annotations.NonNull;

/**
 * 包含一个订阅方法
 */
public interface Subscribable<T> {

    /**
     * 订阅回调
     * @param observer 观察者
     */
    void subscribe(@NonNull SubscribableObserver<? super T> observer);

}
