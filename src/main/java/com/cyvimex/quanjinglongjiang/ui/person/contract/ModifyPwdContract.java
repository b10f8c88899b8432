/*
 * Pairs a model request returning Observable<BaseRespose> with a view callback that takes that
 * same BaseRespose; the presenter's modifyPassword is the one entry point a screen calls.
 */
package com.cyvimex.quanjinglongjiang.ui.person.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.common.basebean.BaseRespose;

import rx.Observable;

public interface ModifyPwdContract {
    interface Model extends BaseModel {
        Observable<BaseRespose> modifyPassword(String map);
    }

    interface View extends BaseView {
        void modifyPasswordCall(BaseRespose bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void modifyPassword(String map);
    }
}
