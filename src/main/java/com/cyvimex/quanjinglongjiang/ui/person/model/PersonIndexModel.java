/*
 * Backs the three personal-page requests with Api calls, each composed with RxHelper.handleResult
 * and typed to the bean its view callback takes. The pairs to trace are getPersonIndexModel to
 * getPersonIndex, getWalletinfo to getWalletInfo and getToken to getWalletToken, and each one
 * forwards its string argument unchanged.
 */
package com.cyvimex.quanjinglongjiang.ui.person.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.quanjinglongjiang.api.Api;
import com.cyvimex.quanjinglongjiang.bean.WalletInfo;
import com.cyvimex.quanjinglongjiang.ui.person.bean.PersonIndexBean;
import com.cyvimex.quanjinglongjiang.ui.wallet.bean.WallTokenbean;
import com.cyvimex.quanjinglongjiang.ui.person.contract.PersonIndexContract;

import rx.Observable;

public class PersonIndexModel implements PersonIndexContract.Model {
    @Override
    public Observable<PersonIndexBean> getPersonIndexModel(String map) {
        return Api.getDefault(4).getPersonIndex(map).compose(RxHelper.<PersonIndexBean>handleResult());
    }

    @Override
    public Observable<WalletInfo> getWalletinfo(String map) {
        return Api.getDefault(4).getWalletInfo(map).compose(RxHelper.<WalletInfo>handleResult());
    }

    @Override
    public Observable<WallTokenbean> getToken(String map) {
        return Api.getDefault(4).getWalletToken(map).compose(RxHelper.<WallTokenbean>handleResult());
    }
}
