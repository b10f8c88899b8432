/*
 * Rx transformers for server calls: one unwraps the response envelope, and both run the work on
 * the IO scheduler and deliver on the main thread.
 */
package com.cyvimex.common.baserx;

import com.cyvimex.common.basebean.BaseRespose;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxHelper {
    public static <T> Observable.Transformer<BaseRespose<T>, T> handleResult() {
        return new Observable.Transformer<BaseRespose<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseRespose<T>> observable) {
                return observable.flatMap(new Func1<BaseRespose<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseRespose<T> result) {
                        // A failed envelope becomes an error carrying the server's msg, so
                        // RxSubscriber hands that text to _onError.
                        if (result.success()) {
                            return Observable.just(result.data);
                        }
                        return Observable.error(new IllegalStateException(result.msg));
                    }
                }).compose(RxHelper.<T>onMain());
            }
        };
    }

    public static <T> Observable.Transformer<T, T> onMain() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn moves the request off the main thread; observeOn brings results back
                // to it so callbacks may touch views.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
