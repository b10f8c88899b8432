/*
 * Declares three separate loads for the personal page: the profile, wallet information and a
 * wallet token. Each presenter method is matched by a model request returning an Observable of its
 * bean and by a view callback that receives that bean. The three answers therefore reach the view
 * separately and in no fixed order.
 */
package com.cyvimex.quanjinglongjiang.ui.person.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.quanjinglongjiang.bean.WalletInfo;
import com.cyvimex.quanjinglongjiang.ui.person.bean.PersonIndexBean;
import com.cyvimex.quanjinglongjiang.ui.wallet.bean.WallTokenbean;

import rx.Observable;

public interface PersonIndexContract {
    interface Model extends BaseModel {
        Observable<PersonIndexBean> getPersonIndexModel(String map);

        Observable<WalletInfo> getWalletinfo(String map);

        Observable<WallTokenbean> getToken(String map);
    }

    interface View extends BaseView {
        void returnPersonIndexView(PersonIndexBean bean);

        void returnWalletinfo(WalletInfo walletInfo);

        void returnToken(WallTokenbean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void RequestPersonIndexPresenter(String map);

        public abstract void RequestWalletPresenter(String map);

        public abstract void getTokenRequest(String map);
    }
}
