/*
 * Supplies a stateless transformer that moves subscription work off the main thread and delivery
 * back onto it.
 */
package com.lorvinix.http.rx;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    /**
     * Runs the request on the IO scheduler and delivers results on the main thread; works with
     * both Flowable.compose and Observable.compose.
     */
    public static <T> IoMain<T> io_main() {
        // IoMain holds no state, and each call returns a fresh one.
        return new IoMain<>();
    }

    public static final class IoMain<T> implements FlowableTransformer<T, T>, ObservableTransformer<T, T> {
        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            // subscribeOn puts the upstream work on Schedulers.io(). observeOn then moves onNext,
            // onError and onComplete to the Android main thread, so subscribers may touch views.
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            // Same pairing for Observable chains.
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
