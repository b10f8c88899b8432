/*
 * Declares the card home's roles: the Model returns Observables for main data keyed by device and
 * for card data keyed by user_id, the Presenter starts the two loads, and the View receives each
 * result in its own callback. FivemainActivity sends both keys as JSON strings.
 */
package com.cyvimex.quanjinglongjiang.ui.fivecard.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.quanjinglongjiang.bean.CardInfo;
import com.cyvimex.quanjinglongjiang.bean.FivemainBean;

import rx.Observable;

public interface FivemainContract {
    interface Model extends BaseModel {
        Observable<FivemainBean> GetMaindata(String device);

        Observable<CardInfo> GetCarddata(String user_id);
    }

    interface View extends BaseView {
        void returnMaindata(FivemainBean fivemainBean);

        void returnCarddata(CardInfo cardInfo);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadMaindataRequest(String device);

        public abstract void loadcarddataRequest(String user_id);
    }
}
