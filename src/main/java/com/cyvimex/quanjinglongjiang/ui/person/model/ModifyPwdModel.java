/*
 * Sends the password change through the Api service and composes it with RxHelper.onMain, so the
 * view's callback receives the whole BaseRespose.
 */
package com.cyvimex.quanjinglongjiang.ui.person.model;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.quanjinglongjiang.api.Api;
import com.cyvimex.quanjinglongjiang.ui.person.contract.ModifyPwdContract;

import rx.Observable;

public class ModifyPwdModel implements ModifyPwdContract.Model {
    @Override
    public Observable<BaseRespose> modifyPassword(String map) {
        return Api.getDefault(4).modifyPassword(map).compose(RxHelper.<BaseRespose>onMain());
    }
}
