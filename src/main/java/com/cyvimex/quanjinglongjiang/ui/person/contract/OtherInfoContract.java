/*
 * Declares two separate loads for another user's page, one yielding an OtherBiuBean and one an
 * OtherThreadBean. Each load has a Request...Presenter entry point, a get...Model request and a
 * return...View callback, so a screen can issue both and render each list as it arrives.
 */
package com.cyvimex.quanjinglongjiang.ui.person.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.quanjinglongjiang.ui.person.bean.OtherBiuBean;
import com.cyvimex.quanjinglongjiang.ui.person.bean.OtherThreadBean;

import rx.Observable;

public interface OtherInfoContract {
    interface Model extends BaseModel {
        Observable<OtherBiuBean> getBiuInfoModel(String map);

        Observable<OtherThreadBean> getThreadInfoModel(String map);
    }

    interface View extends BaseView {
        void returnBiuInfoView(OtherBiuBean bean);

        void returnThreadInfoView(OtherThreadBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void RequestBiuInfoPresenter(String map);

        public abstract void RequestThreadInfoPresenter(String map);
    }
}
