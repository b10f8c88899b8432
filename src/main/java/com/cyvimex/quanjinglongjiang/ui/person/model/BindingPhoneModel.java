/*
 * Builds the binding request from the Api service and composes it with RxHelper.onMain, so the
 * whole BaseRespose is what the view receives; the bean-typed models compose with handleResult
 * instead.
 */
package com.cyvimex.quanjinglongjiang.ui.person.model;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.quanjinglongjiang.api.Api;
import com.cyvimex.quanjinglongjiang.ui.person.contract.BindingPhoneContract;

import rx.Observable;

public class BindingPhoneModel implements BindingPhoneContract.Model {
    @Override
    public Observable<BaseRespose> getCodeWithBinding(String map) {
        return Api.getDefault(4).getCodeWithBinding(map).compose(RxHelper.<BaseRespose>onMain());
    }
}
