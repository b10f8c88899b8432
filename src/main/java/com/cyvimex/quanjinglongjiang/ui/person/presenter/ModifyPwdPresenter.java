/*
 * Sends the map string to the model's modifyPassword request and routes the outcome to the view. A
 * response bean goes to modifyPasswordCall, and an error message goes to showErrorTip.
 */
package com.cyvimex.quanjinglongjiang.ui.person.presenter;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.quanjinglongjiang.ui.person.contract.ModifyPwdContract;

public class ModifyPwdPresenter extends ModifyPwdContract.Presenter {
    @Override
    public void modifyPassword(String map) {
        // The subscription is tracked by mRxManage.
        mRxManage.add(mModel.modifyPassword(map).subscribe(new RxSubscriber<BaseRespose>(mContext,false) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            protected void _onNext(BaseRespose bean) {
                mView.modifyPasswordCall(bean);
            }

            @Override
            protected void _onError(String message) {
                // The view gets only the message string that RxSubscriber passes to _onError, not
                // the underlying exception.
                mView.showErrorTip(message);
            }
        }));
    }
}
