/*
 * Maps both MyDataContract requests onto Api calls but composes them differently. The details save
 * goes through RxHelper.onMain and stays a BaseRespose. The avatar save goes through handleResult
 * typed to ModifyAvatarResponseBean.
 */
package com.cyvimex.quanjinglongjiang.ui.person.model;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.quanjinglongjiang.api.Api;
import com.cyvimex.quanjinglongjiang.bean.ModifyAvatarResponseBean;
import com.cyvimex.quanjinglongjiang.ui.person.contract.MyDataContract;

import rx.Observable;

public class MyDataModel implements MyDataContract.Model {
    @Override
    public Observable<BaseRespose> saveUserDatum(String map) {
        return Api.getDefault(4).saveUserDatum(map).compose(RxHelper.<BaseRespose>onMain());
    }

    @Override
    public Observable<ModifyAvatarResponseBean> saveUserHead(String map) {
        return Api.getDefault(4).saveUserHead(map).compose(RxHelper.<ModifyAvatarResponseBean>handleResult());
    }
}
