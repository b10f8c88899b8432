/*
 * Binds each board row: group header, name, follow button and tap action, resetting all of them
 * every time because ListView reuses row views. Rows with no fid are the placeholder shown when
 * nothing is followed.
 */
package com.cyvimex.quanjinglongjiang.ui.bbs.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvimex.common.base.BaseAdapter;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.ui.bbs.activity.SectionListActivity;
import com.cyvimex.quanjinglongjiang.ui.bbs.activity.SelectModuleActivity;
import com.cyvimex.quanjinglongjiang.ui.bbs.bean.SelectModuleChildBean;
import com.cyvimex.quanjinglongjiang.utils.BaseUtil;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * The boards on the right of SelectModuleActivity, each group's first row under its group's name.
 * To post (isPost), a tap chooses the board: "SELECT_MODULE" is posted with it and the screen
 * closes. Otherwise a tap opens the board, and its button follows or unfollows it.
 */
public class ModuleChildAdapter extends BaseAdapter<SelectModuleChildBean.ForumlistEntity> {
    private final boolean isPost;

    public ModuleChildAdapter(Context context, ArrayList<SelectModuleChildBean.ForumlistEntity> list, boolean isPost) {
        super(context);
        // Keeps the caller's list itself, so changes the caller makes show after
        // notifyDataSetChanged.
        this.mdata = list;
        this.isPost = isPost;
    }

    @Override
    protected View getViewOn(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_module_child, parent, false);
        }
        final SelectModuleChildBean.ForumlistEntity entity = mdata.get(position);
        TextView group = convertView.findViewById(R.id.txt_group);
        TextView name = convertView.findViewById(R.id.txt_child_name);
        TextView follow = convertView.findViewById(R.id.txt_follow);
        // A non-empty mIndex marks the row that carries the header; others hide it, which reused
        // views need.
        group.setVisibility(BaseUtil.isEmpty(entity.getmIndex()) ? View.GONE : View.VISIBLE);
        group.setText(entity.getmName());
        final boolean board = !BaseUtil.isEmpty(entity.getFid());
        name.setText(board ? entity.getName() : "暂无关注的版块");
        // Hidden on the placeholder row and when choosing a board to post in.
        follow.setVisibility(board && !isPost ? View.VISIBLE : View.GONE);
        follow.setText(entity.isFocus() ? "已关注" : "+关注");
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be a SelectModuleActivity, as the cast below requires, for the
                // follow request to go through its presenter.
                JsonObject map = new JsonObject();
                map.addProperty("fid", entity.getFid());
                // The request toggles: a followed board sends unfollow, any other sends follow.
                map.addProperty("type", entity.isFocus() ? "unfollow" : "follow");
                ((SelectModuleActivity) mContext).mPresenter.followRequest(map.toString());
            }
        });
        // The placeholder gets a null listener so a reused view does not keep a board's tap
        // action.
        convertView.setOnClickListener(!board ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPost) {
                    // A throwaway RxManager is enough here, since the bus is static and reaches
                    // every listener of SELECT_MODULE.
                    new RxManager().post("SELECT_MODULE", entity);
                    ((Activity) mContext).finish();
                } else {
                    mContext.startActivity(new Intent(mContext, SectionListActivity.class).putExtra("fid", entity.getFid()));
                }
            }
        });
        return convertView;
    }
}
