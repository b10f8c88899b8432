/*
 * Turns each other-user page request into an Api call composed with RxHelper.handleResult, typed
 * to its bean. The names differ between layers: getBiuInfoModel calls getOtherBiu and
 * getThreadInfoModel calls getOtherThread, which matters when tracing a request to its endpoint.
 */
package com.cyvimex.quanjinglongjiang.ui.person.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.quanjinglongjiang.api.Api;
import com.cyvimex.quanjinglongjiang.ui.person.bean.OtherBiuBean;
import com.cyvimex.quanjinglongjiang.ui.person.bean.OtherThreadBean;
import com.cyvimex.quanjinglongjiang.ui.person.contract.OtherInfoContract;

import rx.Observable;

public class OtherInfoModel implements OtherInfoContract.Model {
    @Override
    public Observable<OtherBiuBean> getBiuInfoModel(String map) {
        return Api.getDefault(4).getOtherBiu(map).compose(RxHelper.<OtherBiuBean>handleResult());
    }

    @Override
    public Observable<OtherThreadBean> getThreadInfoModel(String map) {
        return Api.getDefault(4).getOtherThread(map).compose(RxHelper.<OtherThreadBean>handleResult());
    }
}
