/*
 * Holds one screen's subscriptions so they end together, and links screens through one app-wide
 * event bus keyed by event name.
 */
package com.cyvimex.common.baserx;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps a screen's requests and event listeners; post delivers an event to every listener of its
 * name in the app, on the main thread.
 */
public class RxManager {
    /**
     * Static, so every RxManager shares it; serialized so posts from several threads reach
     * listeners one at a time. Being a PublishSubject, it gives a listener only events posted
     * after it registered.
     */
    private static final Subject<Object[], Object[]> BUS = PublishSubject.<Object[]>create().toSerialized();
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    public <T> void on(final String eventName, final Action1<T> action) {
        mSubscriptions.add(BUS.filter(new Func1<Object[], Boolean>() {
            @Override
            public Boolean call(Object[] event) {
                return eventName.equals(event[0]);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object[]>() {
            @Override
            @SuppressWarnings("unchecked")
            public void call(Object[] event) {
                // Unchecked cast: content of another type than the listener's T fails here with
                // ClassCastException.
                action.call((T) event[1]);
            }
        }));
    }

    public void post(String eventName, Object content) {
        BUS.onNext(new Object[]{eventName, content});
    }

    public void clear() {
        mSubscriptions.unsubscribe();
    }
}
