/*
 * Edits the profile on person_form: the first button sends name and signature as JSON to
 * saveUserDatum, and the second opens the system picker for any image. When a picture comes back,
 * onActivityResult reads all its bytes, Base64-encodes them into an avatar field and sends that to
 * saveUserHead. The reply's avatar value is then shown in txt_info.
 */
package com.cyvimex.quanjinglongjiang.ui.person.activity;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.base.BaseActivity;
import com.cyvimex.quanjinglongjiang.bean.ModifyAvatarResponseBean;
import com.cyvimex.quanjinglongjiang.ui.person.contract.MyDataContract;
import com.cyvimex.quanjinglongjiang.ui.person.model.MyDataModel;
import com.cyvimex.quanjinglongjiang.ui.person.presenter.MyDataPresenter;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The user's profile: name and signature, and a new avatar chosen from the phone's pictures.
 */
public class MyDataActivity extends BaseActivity<MyDataPresenter, MyDataModel> implements MyDataContract.View {
    /**
     * Ties the picker's result back to this request; onActivityResult ignores any other request
     * code.
     */
    private static final int PICK_AVATAR = 1;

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
        commonTitleBar.setTitle("我的资料");
        final EditText name = findViewById(R.id.edit_first);
        name.setHint("昵称");
        final EditText signature = findViewById(R.id.edit_second);
        signature.setHint("个性签名");
        showText(R.id.btn_first, "保存资料").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject map = new JsonObject();
                map.addProperty("username", name.getText().toString());
                map.addProperty("signature", signature.getText().toString());
                mPresenter.saveUserDatum(map.toString());
            }
        });
        showText(R.id.btn_second, "更换头像").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_AVATAR);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early for another request code, a cancelled pick or a missing intent, so only a
        // completed pick is read.
        if (requestCode != PICK_AVATAR || resultCode != RESULT_OK || data == null) {
            return;
        }
        // try-with-resources closes the stream whether reading finishes or throws.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks until read returns -1 at the end; a 20,000-byte image, for
            // example, arrives as 8192, 8192 and 3616 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JsonObject map = new JsonObject();
            // NO_WRAP keeps the Base64 text on one line, so the JSON value holds no line breaks;
            // the text is about a third larger than the image, e.g. 3,000 bytes become 4,000
            // characters.
            map.addProperty("avatar", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            mPresenter.saveUserHead(map.toString());
        } catch (IOException e) {
            ToastUitl.showShort("图片读取失败");
        }
    }

    @Override
    public void saveUserDatumCall(BaseRespose bean) {
        // Toasted whatever the result; the screen stays open either way.
        ToastUitl.showShort(bean.msg);
    }

    @Override
    public void saveUserHeadCall(ModifyAvatarResponseBean bean) {
        showText(R.id.txt_info, bean.avatar);
    }
}
