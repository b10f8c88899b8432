/*
 * Makes both network calls through Api.getDefault(1) and returns the resulting Observables to the
 * presenter.
 */
package com.cyvimex.quanjinglongjiang.ui.bbs.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.quanjinglongjiang.api.Api;
import com.cyvimex.quanjinglongjiang.ui.bbs.bean.FollowResBean;
import com.cyvimex.quanjinglongjiang.ui.bbs.bean.SelectModuleBean;
import com.cyvimex.quanjinglongjiang.ui.bbs.contract.SelectModuleContract;

import rx.Observable;

public class SelectModuleModel implements SelectModuleContract.Model {
    @Override
    public Observable<SelectModuleBean> loadModuleData(String map) {
        // Goes through RxHelper.handleResult, whereas followModule uses onMain only, so the two
        // responses reach the presenter after different processing and a change to one does not
        // carry to the other.
        return Api.getDefault(1).getModuleData(map).compose(RxHelper.<SelectModuleBean>handleResult());
    }

    @Override
    public Observable<FollowResBean> followModule(String map) {
        return Api.getDefault(1).followModule(map).compose(RxHelper.<FollowResBean>onMain());
    }
}
