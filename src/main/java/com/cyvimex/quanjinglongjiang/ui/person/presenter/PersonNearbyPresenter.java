/*
 * Loads two lists of people with the same NearPersonListBean shape, through the
 * getAttentionPersonData and getNearPersonData requests. It also sends a getAttentionData request
 * for one user. The two list requests show the view's loading indicator when they start and stop
 * it once data is delivered. The single-user request reports back only the list position the
 * caller gave it.
 */
package com.cyvimex.quanjinglongjiang.ui.person.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.quanjinglongjiang.bean.NearPersonListBean;
import com.cyvimex.quanjinglongjiang.ui.person.contract.PersonNearbyContract;

public class PersonNearbyPresenter extends PersonNearbyContract.Presenter {
    @Override
    public void loadAttentionPersonDataRequest(String map) {
        mRxManage.add(mModel.getAttentionPersonData(map).subscribe(new RxSubscriber<NearPersonListBean>(mContext, false) {
            @Override
            public void onStart() {
                mView.showLoading("");
            }

            @Override
            protected void _onNext(NearPersonListBean bean) {
                mView.returnAttentionPersonData(bean);
                // stopLoading follows the data only on success. The error path calls showErrorTip
                // alone.
                mView.stopLoading();
            }


            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void loadNearPersonDataRequest(String map) {
        mRxManage.add(mModel.getNearPersonData(map).subscribe(new RxSubscriber<NearPersonListBean>(mContext, false) {
            @Override
            public void onStart() {
                mView.showLoading("");
            }

            @Override
            protected void _onNext(NearPersonListBean bean) {
                mView.returnPersonData(bean);
                mView.stopLoading();
            }


            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void loadAttentionDataRequest(String tuid, int position) {
        mRxManage.add(mModel.getAttentionData(tuid).subscribe(new RxSubscriber<Object>(mContext, false) {
            @Override
            protected void _onNext(Object object) {
                // The response object is ignored. The position captured from the method argument
                // tells the view which row the request was for.
                mView.returnAttentionData(position);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }
}
