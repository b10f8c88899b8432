/*
 * Declares two separate round trips, one saving the user details and one saving the avatar. The
 * details come back as the generic BaseRespose and the avatar save as a ModifyAvatarResponseBean.
 * Each result has its own view callback, so the two can finish in either order.
 */
package com.cyvimex.quanjinglongjiang.ui.person.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.quanjinglongjiang.bean.ModifyAvatarResponseBean;

import rx.Observable;

public interface MyDataContract {
    interface Model extends BaseModel {
        Observable<BaseRespose> saveUserDatum(String map);

        Observable<ModifyAvatarResponseBean> saveUserHead(String map);
    }

    interface View extends BaseView {
        void saveUserDatumCall(BaseRespose bean);

        void saveUserHeadCall(ModifyAvatarResponseBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void saveUserDatum(String map);

        public abstract void saveUserHead(String map);
    }
}
