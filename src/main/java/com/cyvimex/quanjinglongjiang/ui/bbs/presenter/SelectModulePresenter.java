/*
 * Subscribes to the model's two Observables and passes each result, or each error message, on to
 * the view.
 */
package com.cyvimex.quanjinglongjiang.ui.bbs.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.quanjinglongjiang.ui.bbs.bean.FollowResBean;
import com.cyvimex.quanjinglongjiang.ui.bbs.bean.SelectModuleBean;
import com.cyvimex.quanjinglongjiang.ui.bbs.contract.SelectModuleContract;

public class SelectModulePresenter extends SelectModuleContract.Presenter {
    @Override
    public void loadDataRequest(String map) {
        // The subscription is registered with mRxManage rather than kept here, so this class holds
        // no reference to it.
        mRxManage.add(mModel.loadModuleData(map).subscribe(new RxSubscriber<SelectModuleBean>(mContext, false) {
            @Override
            protected void _onNext(SelectModuleBean bean) {
                mView.moduleCallBack(bean);
            }

            @Override
            protected void _onError(String message) {
                // Both requests report failure the same way, through showErrorTip, so the view
                // cannot tell from this callback which request failed.
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void followRequest(String map) {
        mRxManage.add(mModel.followModule(map).subscribe(new RxSubscriber<FollowResBean>(mContext, false) {
            @Override
            protected void _onNext(FollowResBean bean) {
                mView.followCallBack(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
