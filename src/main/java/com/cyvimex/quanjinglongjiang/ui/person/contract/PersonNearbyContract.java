/*
 * Declares two list loads that both yield NearPersonListBean, the people followed and the people
 * nearby, each with its own view callback so one bean type can feed two displays. It also declares
 * a follow action.
 */
package com.cyvimex.quanjinglongjiang.ui.person.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.quanjinglongjiang.bean.NearPersonListBean;

import rx.Observable;

public interface PersonNearbyContract {
    interface Model extends BaseModel {
        Observable<NearPersonListBean> getAttentionPersonData(String map);

        Observable<NearPersonListBean> getNearPersonData(String map);

        Observable<Object> getAttentionData(String tuid);
    }

    interface View extends BaseView {
        void returnAttentionPersonData(NearPersonListBean bean);

        void returnPersonData(NearPersonListBean bean);

        void returnAttentionData(int position);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadAttentionPersonDataRequest(String map);

        public abstract void loadNearPersonDataRequest(String map);

        /**
         * The model's getAttentionData gets only tuid, but this method also takes the list
         * position. The view's returnAttentionData receives a position rather than the server
         * answer.
         */
        public abstract void loadAttentionDataRequest(String tuid, int position);
    }
}
