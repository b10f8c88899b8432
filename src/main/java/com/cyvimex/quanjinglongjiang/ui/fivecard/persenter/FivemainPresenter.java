/*
 * Loads main data for a device and card data for a user through the model, handing each result or
 * error message to the view. Both requests register their subscription with mRxManage and build
 * RxSubscriber with mContext and true.
 */
package com.cyvimex.quanjinglongjiang.ui.fivecard.persenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.quanjinglongjiang.bean.CardInfo;
import com.cyvimex.quanjinglongjiang.bean.FivemainBean;
import com.cyvimex.quanjinglongjiang.ui.fivecard.contract.FivemainContract;

public class FivemainPresenter extends FivemainContract.Presenter {


    @Override
    public void loadMaindataRequest(String device) {
        // The subscription is stored in mRxManage rather than discarded, so it stays reachable
        // through the presenter's shared manager.
        mRxManage.add(mModel.GetMaindata(device).subscribe(new RxSubscriber<FivemainBean>(mContext, true) {

            @Override
            protected void _onNext(FivemainBean fivemainBean) {
                mView.returnMaindata(fivemainBean);
            }

            @Override
            protected void _onError(String message) {
                // Failures reach the view only as a message string; returnMaindata is not called
                // on error.
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void loadcarddataRequest(String user_id) {
        // This works the same way as the main data request.
        mRxManage.add(mModel.GetCarddata(user_id).subscribe(new RxSubscriber<CardInfo>(mContext, true) {
            @Override
            protected void _onNext(CardInfo cardInfo) {
                mView.returnCarddata(cardInfo);
            }

            @Override
            protected void _onError(String message) {
                // Both requests report through showErrorTip, so this call alone does not tell the
                // view which request failed.
                mView.showErrorTip(message);
            }
        }));
    }
}
