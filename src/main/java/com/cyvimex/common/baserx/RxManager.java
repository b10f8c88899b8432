package com.cyvimex.common.baserx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps a screen's requests and event listeners; post delivers an event to every listener of its
 * name in the app, on the main thread.
 */
public class RxManager {
    private static final Map<String, List<PublishSubject<Object>>> BUS = new HashMap<>();
    private final Map<PublishSubject<Object>, String> mSubjects = new HashMap<>();
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    @SuppressWarnings("unchecked")
    public <T> void on(String eventName, Action1<T> action) {
        PublishSubject<Object> subject = PublishSubject.create();
        synchronized (BUS) {
            if (!BUS.containsKey(eventName)) {
                BUS.put(eventName, new ArrayList<PublishSubject<Object>>());
            }
            BUS.get(eventName).add(subject);
        }
        mSubjects.put(subject, eventName);
        mSubscriptions.add(subject.observeOn(AndroidSchedulers.mainThread()).subscribe((Action1<Object>) action));
    }

    public void post(String eventName, Object content) {
        List<PublishSubject<Object>> subjects;
        synchronized (BUS) {
            subjects = BUS.containsKey(eventName) ? new ArrayList<>(BUS.get(eventName)) : new ArrayList<PublishSubject<Object>>();
        }
        for (PublishSubject<Object> subject : subjects) {
            subject.onNext(content);
        }
    }

    public void clear() {
        mSubscriptions.unsubscribe();
        synchronized (BUS) {
            for (Map.Entry<PublishSubject<Object>, String> entry : mSubjects.entrySet()) {
                BUS.get(entry.getValue()).remove(entry.getKey());
            }
        }
        mSubjects.clear();
    }
}
