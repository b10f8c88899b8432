/*
 * Builds the two request observables the presenter subscribes to: main data looked up by device
 * and card data looked up by user id, each composed with RxHelper.handleResult() before being
 * returned.
 */
package com.cyvimex.quanjinglongjiang.ui.fivecard.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.quanjinglongjiang.api.Api;
import com.cyvimex.quanjinglongjiang.bean.CardInfo;
import com.cyvimex.quanjinglongjiang.ui.fivecard.contract.FivemainContract;

import rx.Observable;

public class FivemainModel implements FivemainContract.Model {


    @Override
    public Observable GetMaindata(String device) {
        return Api.getDefault(4).getFiveMainData(device).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<CardInfo> GetCarddata(String user_id) {
        // Uses the same Api.getDefault(4) source as GetMaindata.
        return Api.getDefault(4).getFiveCardData(user_id).compose(RxHelper.handleResult());
    }


}
