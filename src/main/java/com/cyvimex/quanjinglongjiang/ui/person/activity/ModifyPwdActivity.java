/*
 * Turns person_form into a password form: the two fields take the old and new password, the second
 * button is hidden, and the first button sends both as JSON to modifyPassword. The reply's msg is
 * always toasted, and the screen closes only when bean.success() is true, so after a failure the
 * typed values stay for another try.
 */
package com.cyvimex.quanjinglongjiang.ui.person.activity;

import android.view.View;
import android.widget.EditText;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.base.BaseActivity;
import com.cyvimex.quanjinglongjiang.ui.person.contract.ModifyPwdContract;
import com.cyvimex.quanjinglongjiang.ui.person.model.ModifyPwdModel;
import com.cyvimex.quanjinglongjiang.ui.person.presenter.ModifyPwdPresenter;
import com.google.gson.JsonObject;

/**
 * Changes the login password: the old one and the new one; the screen closes once the server
 * takes it.
 */
public class ModifyPwdActivity extends BaseActivity<ModifyPwdPresenter, ModifyPwdModel> implements ModifyPwdContract.View {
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
        commonTitleBar.setTitle("修改登录密码");
        // Final locals let the click listener read each field's text at the moment of the tap, not
        // at setup.
        final EditText oldPwd = findViewById(R.id.edit_first);
        oldPwd.setHint("原密码");
        final EditText newPwd = findViewById(R.id.edit_second);
        newPwd.setHint("新密码");
        hide(R.id.btn_second);
        showText(R.id.btn_first, "确定").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject map = new JsonObject();
                map.addProperty("old_password", oldPwd.getText().toString());
                // Nothing compares the two passwords or checks for empty input before sending.
                map.addProperty("new_password", newPwd.getText().toString());
                mPresenter.modifyPassword(map.toString());
            }
        });
    }

    @Override
    public void modifyPasswordCall(BaseRespose bean) {
        ToastUitl.showShort(bean.msg);
        if (bean.success()) {
            finish();
        }
    }
}
