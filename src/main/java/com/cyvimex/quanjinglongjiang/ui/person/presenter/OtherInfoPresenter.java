/*
 * Loads two sets of data for a profile page: the Biu info and the thread info, each through its
 * own model request. Each result goes to a separate view callback, and nothing here orders the two
 * results relative to each other.
 */
package com.cyvimex.quanjinglongjiang.ui.person.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.quanjinglongjiang.ui.person.bean.OtherBiuBean;
import com.cyvimex.quanjinglongjiang.ui.person.bean.OtherThreadBean;
import com.cyvimex.quanjinglongjiang.ui.person.contract.OtherInfoContract;

public class OtherInfoPresenter extends OtherInfoContract.Presenter{
    @Override
    public void RequestBiuInfoPresenter(String map) {
        // Only _onNext and _onError are overridden, so start and completion behaviour comes from
        // RxSubscriber itself.
        mRxManage.add(mModel.getBiuInfoModel(map).subscribe(new RxSubscriber<OtherBiuBean>(mContext,false) {


            @Override
            protected void _onNext(OtherBiuBean bean) {
                mView.returnBiuInfoView(bean);
            }

            @Override
            protected void _onError(String message) {
            }
        }));

    }

    @Override
    public void RequestThreadInfoPresenter(String map) {
        mRxManage.add(mModel.getThreadInfoModel(map).subscribe(new RxSubscriber<OtherThreadBean>(mContext,false) {


            @Override
            protected void _onNext(OtherThreadBean bean) {
                mView.returnThreadInfoView(bean);
            }

            @Override
            protected void _onError(String message) {
            }
        }));

    }
}
