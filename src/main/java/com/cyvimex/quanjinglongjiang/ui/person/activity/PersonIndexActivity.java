/*
 * Builds the signed-in user's page on person_form. The first button asks for a wallet token, and
 * one tappable text row per LINKS entry is added under txt_info's parent, each opening the screen
 * at the same index in SCREENS. The signed-in uid is then sent to the profile and wallet requests,
 * whose replies fill txt_info and txt_second; the token reply relabels the first button.
 */
package com.cyvimex.quanjinglongjiang.ui.person.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.base.BaseActivity;
import com.cyvimex.quanjinglongjiang.app.AppApplication;
import com.cyvimex.quanjinglongjiang.bean.WalletInfo;
import com.cyvimex.quanjinglongjiang.ui.person.bean.PersonIndexBean;
import com.cyvimex.quanjinglongjiang.ui.wallet.bean.WallTokenbean;
import com.cyvimex.quanjinglongjiang.ui.person.contract.PersonIndexContract;
import com.cyvimex.quanjinglongjiang.ui.person.model.PersonIndexModel;
import com.cyvimex.quanjinglongjiang.ui.person.presenter.PersonIndexPresenter;
import com.google.gson.JsonObject;

/**
 * The signed-in user's page: name and signature, the wallet and its token, and the way to the
 * other personal screens.
 */
public class PersonIndexActivity extends BaseActivity<PersonIndexPresenter, PersonIndexModel> implements PersonIndexContract.View {
    /**
     * LINKS and SCREENS are parallel arrays: entry i labels the row that opens SCREENS[i], so both
     * must keep the same length and order; for example, index 2 is 我的资料, which opens
     * MyDataActivity.
     */
    private static final String[] LINKS = {"绑定手机", "修改登录密码", "我的资料", "附近的人", "设置"};
    private static final Class<?>[] SCREENS = {BindingPhoneActivity.class, ModifyPwdActivity.class,
            MyDataActivity.class, PersonNearbyActivity.class, PersonSettingActivity.class};

    @Override
    public int getLayoutId() {
        return R.layout.person_form;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("我的");
        hide(R.id.edit_first, R.id.edit_second);
        showText(R.id.btn_first, "钱包令牌").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request body is an empty JSON object.
                mPresenter.getTokenRequest("{}");
            }
        });
        // The cast needs txt_info's parent in person_form to be a LinearLayout; any other parent
        // type throws ClassCastException here.
        LinearLayout root = (LinearLayout) findViewById(R.id.txt_info).getParent();
        for (int i = 0; i < LINKS.length; i++) {
            // Copied into a final local so each listener keeps its own screen; the changing loop
            // index cannot be captured.
            final Class<?> screen = SCREENS[i];
            TextView link = new TextView(this);
            // Padding is in pixels, so the row's size changes with screen density.
            link.setPadding(32, 32, 32, 32);
            link.setText(LINKS[i]);
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, screen));
                }
            });
            root.addView(link);
        }
        hide(R.id.btn_second);
        JsonObject map = new JsonObject();
        map.addProperty("uid", AppApplication.getUserItem().getUid());
        mPresenter.RequestPersonIndexPresenter(map.toString());
        // Both requests get the same uid body.
        mPresenter.RequestWalletPresenter(map.toString());
    }

    @Override
    public void returnPersonIndexView(PersonIndexBean bean) {
        showText(R.id.txt_info, bean.username + "\n" + bean.signature);
    }

    @Override
    public void returnWalletinfo(WalletInfo walletInfo) {
        // A null wallet shows a not-available text instead of a balance; balance 12.5 shows as
        // 钱包余额：12.5元.
        showText(R.id.txt_second, walletInfo == null ? "钱包暂不可用" : "钱包余额：" + walletInfo.balance + "元");
    }

    @Override
    public void returnToken(WallTokenbean bean) {
        showText(R.id.btn_first, "钱包令牌：" + bean.token);
    }
}
