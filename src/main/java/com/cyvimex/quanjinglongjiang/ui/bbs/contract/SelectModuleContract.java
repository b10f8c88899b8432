/*
 * Ties the module-select screen's roles together: the Model turns a request string into
 * Observables for the module data and for a follow call, the Presenter starts those two requests,
 * and the View receives each result in its own callback. Each request is passed as one string,
 * named map, not as a Map.
 */
package com.cyvimex.quanjinglongjiang.ui.bbs.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.quanjinglongjiang.ui.bbs.bean.FollowResBean;
import com.cyvimex.quanjinglongjiang.ui.bbs.bean.SelectModuleBean;

import rx.Observable;

public interface SelectModuleContract {
    interface Model extends BaseModel {
        Observable<SelectModuleBean> loadModuleData(String map);

        Observable<FollowResBean> followModule(String map);
    }

    interface View extends BaseView {
        void moduleCallBack(SelectModuleBean mSelectModuleBean);

        void followCallBack(FollowResBean mFollowResBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadDataRequest(String map);

        public abstract void followRequest(String map);
    }
}
