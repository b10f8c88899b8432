package com.cyvimex.quanjinglongjiang.ui.biu.activity;

import android.app.Activity;
import android.content.Intent;

import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.base.BaseActivity;

/**
 * Opens with the post it was handed (its "content" and "id") and shows the content in its title.
 */
public class BiuinfoActivity extends BaseActivity {
    public static void startAction(Activity activity, String content, String id) {
        activity.startActivity(new Intent(activity, BiuinfoActivity.class).putExtra("content", content).putExtra("id", id));
    }

    @Override
    public int getLayoutId() {
        return R.layout.five_empty;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        commonTitleBar.setTitle(getIntent().getStringExtra("content"));
    }
}
