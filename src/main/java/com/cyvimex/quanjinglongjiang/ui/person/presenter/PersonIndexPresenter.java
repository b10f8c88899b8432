/*
 * Serves the personal index screen with three model requests: index data, wallet info and a wallet
 * token. Each request is registered with mRxManage and answers through its own view callback. The
 * wallet request also calls returnWalletinfo with null when it fails. The token request is the
 * only one in these presenters built with the RxSubscriber flag set to true.
 */
package com.cyvimex.quanjinglongjiang.ui.person.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.quanjinglongjiang.bean.WalletInfo;
import com.cyvimex.quanjinglongjiang.ui.person.bean.PersonIndexBean;
import com.cyvimex.quanjinglongjiang.ui.person.contract.PersonIndexContract;
import com.cyvimex.quanjinglongjiang.ui.wallet.bean.WallTokenbean;

public class PersonIndexPresenter extends PersonIndexContract.Presenter {
    @Override
    public void RequestPersonIndexPresenter(String map) {
        mRxManage.add(mModel.getPersonIndexModel(map).subscribe(new RxSubscriber<PersonIndexBean>(mContext,false) {


            @Override
            protected void _onNext(PersonIndexBean bean) {
                mView.returnPersonIndexView(bean);
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }

    @Override
    public void RequestWalletPresenter(String map) {
        mRxManage.add(mModel.getWalletinfo(map).subscribe(new RxSubscriber<WalletInfo>(mContext,false) {

            @Override
            protected void _onNext(WalletInfo bean) {
                mView.returnWalletinfo(bean);
            }

            @Override
            protected void _onError(String message) {
                // returnWalletinfo is called with null before the error tip, so the view's handler
                // must treat null as the failure case.
                mView.returnWalletinfo(null);
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getTokenRequest(String map) {
        // The second constructor argument is true here, while every other request in these
        // presenters passes false.
        mRxManage.add(mModel.getToken(map).subscribe(new RxSubscriber<WallTokenbean>(mContext,true) {

            @Override
            protected void _onNext(WallTokenbean bean) {
                mView.returnToken(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
