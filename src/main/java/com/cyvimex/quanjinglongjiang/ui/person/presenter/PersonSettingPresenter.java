/*
 * Sends the map string to the model's laudPushStateManager request and hands the returned
 * LaudManagerReponseBean to the view's laudPushStateManagerCall.
 */
package com.cyvimex.quanjinglongjiang.ui.person.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.quanjinglongjiang.bean.LaudManagerReponseBean;
import com.cyvimex.quanjinglongjiang.ui.person.contract.PersonSettingContract;

public class PersonSettingPresenter extends PersonSettingContract.Presenter {

    @Override
    public void laudPushStateManager(String map) {
        // The map string is forwarded unchanged, and the subscription is registered with
        // mRxManage.
        mRxManage.add(mModel.laudPushStateManager(map).subscribe(new RxSubscriber<LaudManagerReponseBean>(mContext,false) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            protected void _onNext(LaudManagerReponseBean bean) {
                mView.laudPushStateManagerCall(bean);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }
}
