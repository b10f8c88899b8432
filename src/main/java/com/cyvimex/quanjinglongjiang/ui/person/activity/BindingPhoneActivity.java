/*
 * Reuses the person_form layout: the first field becomes the phone input, the second field and
 * second button are hidden, and the first button sends the typed phone as JSON to
 * getCodeWithBinding. The reply's message goes into txt_info.
 */
package com.cyvimex.quanjinglongjiang.ui.person.activity;

import android.view.View;
import android.widget.EditText;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.base.BaseActivity;
import com.cyvimex.quanjinglongjiang.ui.person.contract.BindingPhoneContract;
import com.cyvimex.quanjinglongjiang.ui.person.model.BindingPhoneModel;
import com.cyvimex.quanjinglongjiang.ui.person.presenter.BindingPhonePresenter;
import com.google.gson.JsonObject;

/**
 * Binds a phone to the account: the server sends a code to the phone typed here.
 */
public class BindingPhoneActivity extends BaseActivity<BindingPhonePresenter, BindingPhoneModel> implements BindingPhoneContract.View {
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
        commonTitleBar.setTitle("绑定手机");
        final EditText phone = findViewById(R.id.edit_first);
        phone.setHint("手机号");
        hide(R.id.edit_second, R.id.btn_second);
        showText(R.id.btn_first, "获取验证码").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject map = new JsonObject();
                // The text goes out exactly as typed; nothing here trims or checks it.
                map.addProperty("phone", phone.getText().toString());
                mPresenter.getCodeWithBinding(map.toString());
            }
        });
    }

    @Override
    public void getCodeWithBindingCall(BaseRespose bean) {
        // Only msg is shown, and the screen stays open whatever the reply, so the user can ask
        // again.
        showText(R.id.txt_info, bean.msg);
    }
}
