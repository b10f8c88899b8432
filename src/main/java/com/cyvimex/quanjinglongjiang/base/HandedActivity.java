package com.cyvimex.quanjinglongjiang.base;

import com.cyvimex.quanjinglongjiang.R;

/**
 * A screen that opens with what it was handed and shows the extra named key in its title.
 */
public abstract class HandedActivity extends BaseActivity {
    private final String key;

    protected HandedActivity(String key) {
        this.key = key;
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
        commonTitleBar.setTitle(getIntent().getStringExtra(key));
    }
}
