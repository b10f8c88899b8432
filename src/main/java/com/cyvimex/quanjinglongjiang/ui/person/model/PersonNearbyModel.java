/*
 * Maps the followed and nearby lists onto getAttentionPerson and getNearPerson, both yielding
 * NearPersonListBean, and maps the follow action onto followPerson. All three compose with
 * RxHelper.handleResult; the follow result is typed Object, so callers read no fields from it.
 */
package com.cyvimex.quanjinglongjiang.ui.person.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.quanjinglongjiang.api.Api;
import com.cyvimex.quanjinglongjiang.bean.NearPersonListBean;
import com.cyvimex.quanjinglongjiang.ui.person.contract.PersonNearbyContract;

import rx.Observable;

public class PersonNearbyModel implements PersonNearbyContract.Model {
    @Override
    public Observable<NearPersonListBean> getAttentionPersonData(String map) {
        return Api.getDefault(4).getAttentionPerson(map).compose(RxHelper.<NearPersonListBean>handleResult());
    }

    @Override
    public Observable<NearPersonListBean> getNearPersonData(String map) {
        return Api.getDefault(4).getNearPerson(map).compose(RxHelper.<NearPersonListBean>handleResult());
    }

    @Override
    public Observable<Object> getAttentionData(String tuid) {
        return Api.getDefault(4).followPerson(tuid).compose(RxHelper.<Object>handleResult());
    }
}
