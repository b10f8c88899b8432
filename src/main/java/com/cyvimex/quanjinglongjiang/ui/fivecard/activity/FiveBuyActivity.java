package com.cyvimex.quanjinglongjiang.ui.fivecard.activity;


import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.base.BaseActivity;
import com.cyvimex.quanjinglongjiang.bean.CardInfo;

/**
 * Stand-in for the card purchase: payment is not part of this program. It shows the card being
 * bought ("ibean") and that it is unpaid; it never sets CardrightsActivity.buyDay.
 */
public class FiveBuyActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.five_empty;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("开通会员卡");
        CardInfo cardInfo = (CardInfo) getIntent().getSerializableExtra("ibean");
        showText(R.id.five_text, cardInfo.getLevel2_des() + "\n未支付");
    }
}
