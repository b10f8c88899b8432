/*
 * Shows a hot-post ranking list. Each row gets the user name and a rounded-corner image, the first
 * three adapter positions get crown badges, and a click opens BiuinfoActivity for that post.
 */
package com.cyvimex.quanjinglongjiang.ui.biu.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.bean.HotpostInfo;
import com.cyvimex.quanjinglongjiang.ui.biu.activity.BiuinfoActivity;
import com.yixia.camera.util.Log;

import java.util.List;

public class HotpostAdapter extends BaseQuickAdapter<HotpostInfo, BaseViewHolder> {


    public HotpostAdapter(List<HotpostInfo> data) {
        super(R.layout.item_biu_hostpost, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotpostInfo item) {
        helper.setText(R.id.tv_name,item.getUsername());
        ImageLoaderUtils.displayRoundedCorners2(mContext, helper.getView(R.id.iv_hostpost), item.getImg());
        ImageView iv_numer = helper.getView(R.id.iv_numer);
        // Zero means no badge. Positions 0 to 2 map to crowns 1 to 3, and every later row hides
        // the badge view, so a reused row never keeps a crown.
        int resId=0;
        switch (helper.getAdapterPosition()){
            case 0:
                resId= R.mipmap.icon_crown1;
                break;
            case 1:
                resId= R.mipmap.icon_crown2;
                break;
            case 2:
                resId= R.mipmap.icon_crown3;
                break;

        }
        Log.e("mosr",""+resId);
        if (resId!=0){
            iv_numer.setBackgroundResource(resId);
        }
        iv_numer.setVisibility(resId!=0?View.VISIBLE:View.GONE);
        // The listener is set on the adapter rather than on the row, and it reads the content and
        // id from getData() at the clicked position.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BiuinfoActivity.startAction((Activity) mContext,getData().get(position).getContent(),getData().get(position).getId());
            }
        });
    }
}
