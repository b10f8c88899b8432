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
        findViewById(R.id.edit_first).setVisibility(View.GONE);
        findViewById(R.id.edit_second).setVisibility(View.GONE);
        TextView token = (TextView) findViewById(R.id.btn_first);
        token.setText("钱包令牌");
        token.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getTokenRequest("{}");
            }
        });
        LinearLayout root = (LinearLayout) token.getParent();
        for (int i = 0; i < LINKS.length; i++) {
            final Class<?> screen = SCREENS[i];
            TextView link = new TextView(this);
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
        findViewById(R.id.btn_second).setVisibility(View.GONE);
        JsonObject map = new JsonObject();
        map.addProperty("uid", AppApplication.getUserItem().getUid());
        mPresenter.RequestPersonIndexPresenter(map.toString());
        mPresenter.RequestWalletPresenter(map.toString());
    }

    @Override
    public void returnPersonIndexView(PersonIndexBean bean) {
        ((TextView) findViewById(R.id.txt_info)).setText(bean.getUsername() + "\n" + bean.getSignature());
    }

    @Override
    public void returnWalletinfo(WalletInfo walletInfo) {
        ((TextView) findViewById(R.id.txt_second)).setText(walletInfo == null ? "钱包暂不可用" : "钱包余额：" + walletInfo.getBalance() + "元");
    }

    @Override
    public void returnToken(WallTokenbean bean) {
        ((TextView) findViewById(R.id.btn_first)).setText("钱包令牌：" + bean.getToken());
    }
}
