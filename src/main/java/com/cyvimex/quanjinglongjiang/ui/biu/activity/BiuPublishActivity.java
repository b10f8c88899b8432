package com.cyvimex.quanjinglongjiang.ui.biu.activity;

import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.base.BaseActivity;

/**
 * Opens with the clip it was handed ("video_path", from the recorder or the video chooser) and shows its path in its title.
 */
public class BiuPublishActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.five_empty;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        commonTitleBar.setTitle(getIntent().getStringExtra("video_path"));
    }
}
