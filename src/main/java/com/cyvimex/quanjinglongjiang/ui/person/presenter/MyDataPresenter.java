/*
 * Saves profile data and a new avatar through the model as two separate subscriptions registered
 * with mRxManage. Each call takes a prebuilt map string and reports success through its own view
 * callback. Both calls send any error message to showErrorTip, so an error does not show which of
 * the two saves failed.
 */
package com.cyvimex.quanjinglongjiang.ui.person.presenter;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.quanjinglongjiang.bean.ModifyAvatarResponseBean;
import com.cyvimex.quanjinglongjiang.ui.person.contract.MyDataContract;

public class MyDataPresenter extends MyDataContract.Presenter {

    @Override
    public void saveUserDatum(String map) {
        // A successful save reaches the view through saveUserDatumCall.
        mRxManage.add(mModel.saveUserDatum(map).subscribe(new RxSubscriber<BaseRespose>(mContext,false) {
            @Override
            public void onCompleted() {
                super.onCompleted();

            }

            @Override
            protected void _onNext(BaseRespose bean) {
                mView.saveUserDatumCall(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void saveUserHead(String map) {
        // Unlike saveUserDatum, the response is typed as ModifyAvatarResponseBean, so the view
        // receives the avatar-specific result rather than a plain BaseRespose.
        mRxManage.add(mModel.saveUserHead(map).subscribe(new RxSubscriber<ModifyAvatarResponseBean>(mContext,false) {
            @Override
            public void onCompleted() {
                super.onCompleted();

            }

            @Override
            protected void _onNext(ModifyAvatarResponseBean bean) {
                mView.saveUserHeadCall(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
