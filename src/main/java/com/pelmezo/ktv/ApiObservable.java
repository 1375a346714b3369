package com.pelmezo.ktv;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * The Observable type that {@link KtvApi} calls return: an RxJava Observable over the Retrofit
 * call. {@link Factory} lets Retrofit hand out this type.
 */
public final class ApiObservable<T> extends Observable<T> {
    public final ObservableSource<T> source;

    public ApiObservable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** Adapts Retrofit calls declared as ApiObservable&lt;T&gt; through the next adapter for Observable&lt;T&gt;. */
    public static final class Factory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != ApiObservable.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            final Type inner = getParameterUpperBound(0, (ParameterizedType) returnType);
            Type observableType = new ParameterizedType() {
                @Override
                public Type[] getActualTypeArguments() {
                    return new Type[]{inner};
                }

                @Override
                public Type getRawType() {
                    return Observable.class;
                }

                @Override
                public Type getOwnerType() {
                    return null;
                }
            };
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Observable<Object>> delegate =
                    (CallAdapter<Object, Observable<Object>>) retrofit.nextCallAdapter(this, observableType, annotations);
            return new CallAdapter<Object, ApiObservable<Object>>() {
                @Override
                public Type responseType() {
                    return delegate.responseType();
                }

                @Override
                public ApiObservable<Object> adapt(retrofit2.Call<Object> call) {
                    return new ApiObservable<>(delegate.adapt(call));
                }
            };
        }
    }
}
