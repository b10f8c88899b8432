/*
 * Passes the map string to the model's getCodeWithBinding request and hands the server's
 * BaseRespose to the view's getCodeWithBindingCall.
 */
package com.cyvimex.quanjinglongjiang.ui.person.presenter;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.quanjinglongjiang.ui.person.contract.BindingPhoneContract;

public class BindingPhonePresenter extends BindingPhoneContract.Presenter {
    @Override
    public void getCodeWithBinding(String map) {
        // The map argument reaches the model exactly as the caller built it. The subscription is
        // registered with mRxManage instead of being kept in a field here.
        mRxManage.add(mModel.getCodeWithBinding(map).subscribe(new RxSubscriber<BaseRespose>(mContext, false) {
            @Override
            public void onCompleted() {
                super.onCompleted();

            }

            @Override
            protected void _onNext(BaseRespose bean) {
                mView.getCodeWithBindingCall(bean);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }
}
