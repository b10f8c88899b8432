/*
 * Declares the single round trip that PersonSettingActivity uses both to read and to change the
 * setting. An empty JSON object, or one with a state field, goes in, and a LaudManagerReponseBean
 * comes back to laudPushStateManagerCall.
 */
package com.cyvimex.quanjinglongjiang.ui.person.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.quanjinglongjiang.bean.LaudManagerReponseBean;

import rx.Observable;

public interface PersonSettingContract {
    interface Model extends BaseModel {
        Observable<LaudManagerReponseBean> laudPushStateManager(String map);
    }

    interface View extends BaseView {
        void laudPushStateManagerCall(LaudManagerReponseBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void laudPushStateManager(String map);
    }
}
