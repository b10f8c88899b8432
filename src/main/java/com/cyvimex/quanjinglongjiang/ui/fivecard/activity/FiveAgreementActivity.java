/*
 * Shows a title and a block of text taken from the intent extras "title" and "text", here used for
 * the card's usage rules.
 */
package com.cyvimex.quanjinglongjiang.ui.fivecard.activity;

import android.widget.TextView;

import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.base.BaseActivity;
import com.ta.utdid2.android.utils.StringUtils;

/**
 * 使用规则
 */
public class FiveAgreementActivity extends BaseActivity {
    private TextView five_text;
    @Override
    public int getLayoutId() {
        return R.layout.five_empty;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setTitle(getIntent().getStringExtra("title"));
        five_text = findViewById(R.id.five_text);
        // Empty or missing text leaves the layout's own text in place.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("text"))) five_text.setText(getIntent().getStringExtra("text"));
    }

}
