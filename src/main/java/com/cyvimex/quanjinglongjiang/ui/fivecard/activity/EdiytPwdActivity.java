/*
 * Lets the user change their password: the button runs checkInfo, and only when every field passes
 * does queryData send the old and new passwords with the stored sauth. On success the sauth
 * returned by the server replaces the stored one in AppApplication, and a dialog confirms the
 * change.
 */
package com.cyvimex.quanjinglongjiang.ui.fivecard.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.api.Api;
import com.cyvimex.quanjinglongjiang.app.AppApplication;
import com.cyvimex.quanjinglongjiang.base.BaseActivity;
import com.cyvimex.quanjinglongjiang.bean.SuserInfo;
import com.cyvimex.quanjinglongjiang.utils.BaseUtil;
import com.ta.utdid2.android.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EdiytPwdActivity extends BaseActivity{
    private EditText old_pwd;//原密码
    private EditText new_pwd;//新密码
    private EditText new_pwd2;//新确认密码
    private TextView sure;//确定按钮
    @Override
    public int getLayoutId() {
        return R.layout.five_edit_pwd;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("修改密码");
        old_pwd = findViewById(R.id.old_pwd);
        new_pwd = findViewById(R.id.new_pwd);
        new_pwd2 = findViewById(R.id.new_pwd2);
        sure = findViewById(R.id.sure);
        sure.setBackgroundDrawable(BaseUtil.createShape(1,15,getResources().getColor(R.color.white),BaseUtil.getEndColor_int()));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkInfo()){
                    queryData();
                }
            }
        });
    }
    /**
     * Checks run in field order and stop at the first failure, showing one dialog; text is
     * compared exactly, with no trimming, so "abc " and "abc" differ.
     */
    private boolean checkInfo() {
        if (StringUtils.isEmpty(old_pwd.getText().toString())){
            ShowNormalDialog("请输原密码！");
            return false;
        }
        else if (StringUtils.isEmpty(new_pwd.getText().toString())){
            ShowNormalDialog("请输入新密码！");
            return false;
        }
        else if (StringUtils.isEmpty(new_pwd2.getText().toString())){

            ShowNormalDialog("请再次输入新密码！");
            return false;
        }
        else if (!new_pwd.getText().toString().equals(new_pwd2.getText().toString())){
            ShowNormalDialog("两次输入密码不相同，请重新输入！");
            return false;
        }
        else {
            return true;
        }
    }
    private void queryData() {
        JSONObject map = new JSONObject();
        try {
            map.put("new_password", new_pwd.getText().toString());
            map.put("old_password", old_pwd.getText().toString());
            // Reads sauth from the user item held by AppApplication, so a null item would throw
            // here.
            map.put("sauth", AppApplication.getsUserItem().getSauth());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(4).FiveEdpwd(
                map.toString())
                .compose(RxHelper.<SuserInfo>handleResult())
                .subscribe(new RxSubscriber<SuserInfo>(mContext,false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void _onError(String e) {
                        // Shows the error text passed to _onError as it is.
                        ShowNormalDialog(e);
                    }

                    @Override
                    public void _onNext(SuserInfo info) {
                        // Stores the returned sauth in place of the old one so that later requests
                        // carry it.
                        String sauth = info.getSauth();
                        SuserInfo sUserItem = AppApplication.getsUserItem();
                        sUserItem.setSauth(sauth);
                        AppApplication.setsUserItem(sUserItem);
                        ShowAlertDialog("提示", "提交成功！", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismiss();
                            }
                        });
                    }
                });
    }
}
