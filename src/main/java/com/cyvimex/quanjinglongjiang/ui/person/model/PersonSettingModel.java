/*
 * Forwards the JSON string unchanged to the Api call of the same name and composes it with
 * RxHelper.handleResult, giving the LaudManagerReponseBean that the settings screen reads its
 * state from.
 */
package com.cyvimex.quanjinglongjiang.ui.person.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.quanjinglongjiang.api.Api;
import com.cyvimex.quanjinglongjiang.bean.LaudManagerReponseBean;
import com.cyvimex.quanjinglongjiang.ui.person.contract.PersonSettingContract;

import rx.Observable;

public class PersonSettingModel implements PersonSettingContract.Model {
    @Override
    public Observable<LaudManagerReponseBean> laudPushStateManager(String map) {
        return Api.getDefault(4).laudPushStateManager(map).compose(RxHelper.<LaudManagerReponseBean>handleResult());
    }
}
