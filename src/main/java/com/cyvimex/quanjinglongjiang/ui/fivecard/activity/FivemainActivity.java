/*
 * On start it requests the card service's main data keyed by this device's ANDROID_ID and the
 * signed-in user's card keyed by uid, and shows each reply as it arrives. The card reply is also
 * kept in cardInfo, which the rights button needs: until it arrives, a tap does nothing. Before
 * opening CardrightsActivity, the button writes the card's end time into that class's static
 * fields and also passes the card as the ibean extra.
 */
package com.cyvimex.quanjinglongjiang.ui.fivecard.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.app.AppApplication;
import com.cyvimex.quanjinglongjiang.base.BaseActivity;
import com.cyvimex.quanjinglongjiang.bean.CardInfo;
import com.cyvimex.quanjinglongjiang.bean.FivemainBean;
import com.cyvimex.quanjinglongjiang.ui.fivecard.contract.FivemainContract;
import com.cyvimex.quanjinglongjiang.ui.fivecard.model.FivemainModel;
import com.cyvimex.quanjinglongjiang.ui.fivecard.persenter.FivemainPresenter;
import com.google.gson.JsonObject;

/**
 * The card home: the card service's main data for this device and the signed-in user's card, with
 * the way to the card's rights and to its password.
 */
public class FivemainActivity extends BaseActivity<FivemainPresenter, FivemainModel> implements FivemainContract.View {
    /**
     * Null until returnCarddata runs; the rights button checks this before using it.
     */
    private CardInfo cardInfo;

    @Override
    public int getLayoutId() {
        return R.layout.person_form;
    }

    @Override
    public void initPresenter() {
        // initView calls mPresenter, so setVM must have run before then.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("会员卡");
        hide(R.id.edit_first, R.id.edit_second);
        showText(R.id.btn_first, "卡片权益").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardInfo != null) {
                    // The static fields are written before the start call so they already hold
                    // this card's values when CardrightsActivity reads them.
                    CardrightsActivity.end_time = cardInfo.getEnd_time();
                    CardrightsActivity.end_timestamp = cardInfo.getEnd_timestamp();
                    startActivity(new Intent(mContext, CardrightsActivity.class).putExtra("ibean", cardInfo));
                }
            }
        });
        showText(R.id.btn_second, "修改密码").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, EdiytPwdActivity.class));
            }
        });
        JsonObject device = new JsonObject();
        device.addProperty("device", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        mPresenter.loadMaindataRequest(device.toString());
        JsonObject user = new JsonObject();
        // AppApplication.getUserItem() must return a user at this point; the uid goes out as a
        // JSON object with the single key user_id.
        user.addProperty("user_id", AppApplication.getUserItem().getUid());
        mPresenter.loadcarddataRequest(user.toString());
    }

    @Override
    public void returnMaindata(FivemainBean fivemainBean) {
        // Title and intro are joined by a newline; a null field shows as the text "null" because
        // of string concatenation.
        showText(R.id.txt_info, fivemainBean.title + "\n" + fivemainBean.intro);
    }

    @Override
    public void returnCarddata(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
        // Only level "1" shows as not opened; any other level, null included, shows as opened with
        // the end time, e.g. level "2" with end time 2030-01-01 gives 已开通（有效期至2030-01-01）.
        showText(R.id.txt_second, "1".equals(cardInfo.getLevel())
                ? "未开通" : "已开通（有效期至" + cardInfo.getEnd_time() + "）");
    }
}
