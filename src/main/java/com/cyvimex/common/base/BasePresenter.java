package com.cyvimex.common.base;

import android.content.Context;

import com.cyvimex.common.baserx.RxManager;

/**
 * Holds the screen (mView) and its model (mModel); the requests it starts go into mRxManage and
 * end with onDestroy.
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
