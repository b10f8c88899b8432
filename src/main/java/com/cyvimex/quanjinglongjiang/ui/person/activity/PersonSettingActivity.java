/*
 * Reads and flips one on/off setting through a single presenter call. Opening the screen sends an
 * empty JSON object. Each tap sends the opposite of the last known state. Every answer comes back
 * to laudPushStateManagerCall, which stores the state and relabels the button.
 */
package com.cyvimex.quanjinglongjiang.ui.person.activity;

import android.view.View;

import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.base.BaseActivity;
import com.cyvimex.quanjinglongjiang.bean.LaudManagerReponseBean;
import com.cyvimex.quanjinglongjiang.ui.person.contract.PersonSettingContract;
import com.cyvimex.quanjinglongjiang.ui.person.model.PersonSettingModel;
import com.cyvimex.quanjinglongjiang.ui.person.presenter.PersonSettingPresenter;
import com.google.gson.JsonObject;

/**
 * Settings: whether likes are pushed to the user. The switch shows the state the server returns;
 * on opening the screen the server is asked for it.
 */
public class PersonSettingActivity extends BaseActivity<PersonSettingPresenter, PersonSettingModel> implements PersonSettingContract.View {
    /**
     * The last state the server reported. It stays null until the first answer arrives, so taps
     * made before then are ignored.
     */
    private String state;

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
        commonTitleBar.setTitle("设置");
        // Of the form's controls, only btn_first gets a listener here; the two edit fields and
        // btn_second are passed to hide.
        hide(R.id.edit_first, R.id.edit_second, R.id.btn_second);
        findViewById(R.id.btn_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state != null) {
                    JsonObject map = new JsonObject();
                    // Example: a state of "1" sends {"state":"0"}, and any other value, "0"
                    // included, sends {"state":"1"}.
                    map.addProperty("state", "1".equals(state) ? "0" : "1");
                    mPresenter.laudPushStateManager(map.toString());
                }
            }
        });
        mPresenter.laudPushStateManager("{}");
    }

    @Override
    public void laudPushStateManagerCall(LaudManagerReponseBean bean) {
        state = bean.state;
        // Only the exact string "1" counts as on; any other value, null included, shows the off
        // label.
        showText(R.id.btn_first, "点赞推送：" + ("1".equals(state) ? "开" : "关"));
    }
}
