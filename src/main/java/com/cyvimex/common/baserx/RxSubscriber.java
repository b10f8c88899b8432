/*
 * An Rx subscriber that wraps a request with an optional progress dialog and turns failures into a
 * message string.
 */
package com.cyvimex.common.baserx;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.IOException;

import rx.Subscriber;

/**
 * Shows a loading dialog while the request runs when asked to, and hands the payload to _onNext
 * and a readable message to _onError.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private final Context mContext;
    private final boolean showDialog;
    private ProgressDialog dialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog) {
            // onStart runs on the thread that subscribes, so a subscriber with showDialog true
            // must subscribe from the main thread.
            dialog = ProgressDialog.show(mContext, null, "加载中...");
        }
    }

    @Override
    public void onCompleted() {
        stopDialog();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        stopDialog();
        // I/O failures get one fixed network text; other errors pass their own message, which may
        // be null.
        _onError(e instanceof IOException ? "网络异常" : e.getMessage());
    }

    private void stopDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so a later stopDialog call does nothing.
            dialog = null;
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
