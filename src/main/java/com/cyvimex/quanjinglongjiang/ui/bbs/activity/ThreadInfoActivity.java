package com.cyvimex.quanjinglongjiang.ui.bbs.activity;

import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.base.BaseActivity;

/**
 * Opens with the "tid" it was handed and shows it in its title.
 */
public class ThreadInfoActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.five_empty;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        commonTitleBar.setTitle(getIntent().getStringExtra("tid"));
    }
}
