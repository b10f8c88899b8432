/*
 * Lists users who liked something, each with a name, a signature and a circular avatar built from
 * the uid. setType can switch the list into a "juhe" mode, where the arrow is hidden and taps do
 * nothing. In any other mode, a tap opens that user's profile.
 */
package com.cyvimex.quanjinglongjiang.ui.biu.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.app.AppApplication;
import com.cyvimex.quanjinglongjiang.bean.LikePersonsBean;
import com.cyvimex.quanjinglongjiang.ui.person.activity.OtherInfoActivity;
import com.cyvimex.quanjinglongjiang.utils.BaseUtil;

public class LikesAdapter extends BaseQuickAdapter<LikePersonsBean.LikesBean, BaseViewHolder> {
    Context context;
    /**
     * Null until setType is called, which counts as any mode other than "juhe", since
     * TextUtils.equals accepts null.
     */
    private String type;

    public LikesAdapter(Context context) {
        super(R.layout.like_persons_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LikePersonsBean.LikesBean item) {
        helper.setText(R.id.textName, item.getUsername());
        helper.setText(R.id.textSign, item.getSignature());
        ImageLoaderUtils.displayCircle(context, helper.getView(R.id.imageUser), BaseUtil.getHeadurl(item.getUid()));
        if (TextUtils.equals(type, "juhe")) {
            helper.getView(R.id.imageArrow).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.imageArrow).setVisibility(View.VISIBLE);
        }
        helper.getView(R.id.card_like_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order. A logged-out user stops at checkLogin, "juhe" rows
                // never navigate, and tapping one's own entry does nothing, so OtherInfoActivity
                // opens only for other users.
                if (!BaseUtil.checkLogin(mContext)) {
                    return;
                }
                if (TextUtils.equals(type, "juhe")){
                    return;
                }
                if (TextUtils.equals(item.getUid(), AppApplication.getUserItem().getUid())) {
                    return;
                }
                // The context passed to the constructor starts the profile screen, and the user is
                // passed under the key "uid".
                Intent intent = new Intent(LikesAdapter.this.context, OtherInfoActivity.class);
                intent.putExtra("uid", item.getUid());
                LikesAdapter.this.context.startActivity(intent);

            }
        });


    }


    public void setType(String type) {
        this.type = type;
    }
}
