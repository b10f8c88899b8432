/*
 * Binds each BuyCardInfo to the same item_five_record layout that FiveCardAdapter uses, reading
 * title, time and price straight from the item's fields.
 */
package com.cyvimex.quanjinglongjiang.ui.fivecard.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.bean.BuyCardInfo;

import java.util.List;

/**
 * Card purchases: the card bought, when, and its price.
 */
public class FiveCardbuyAdapter extends BaseQuickAdapter<BuyCardInfo, BaseViewHolder> {
    public FiveCardbuyAdapter(List<BuyCardInfo> data) {
        super(R.layout.item_five_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyCardInfo item) {
        helper.setText(R.id.txt_record_title, item.title);
        helper.setText(R.id.txt_record_time, item.time);
        // A price of 30 shows as "30元"; unlike FiveCardAdapter, there is no saved-amount part.
        helper.setText(R.id.txt_record_money, item.price + "元");
    }
}
