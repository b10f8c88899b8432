/*
 * Binds each consumption record to item_five_record as title, time and an amount line. The
 * showSave flag, fixed at construction, decides for the whole list whether the saved amount is
 * appended.
 */
package com.cyvimex.quanjinglongjiang.ui.fivecard.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.bean.CardrightbuyInfo;

import java.util.List;

/**
 * Consumption records: what was bought, when, and the amount paid; with showSave, the amount
 * saved too.
 */
public class FiveCardAdapter extends BaseQuickAdapter<CardrightbuyInfo.ListBean, BaseViewHolder> {
    private final boolean showSave;

    public FiveCardAdapter(List<CardrightbuyInfo.ListBean> data, boolean showSave) {
        super(R.layout.item_five_record, data);
        this.showSave = showSave;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardrightbuyInfo.ListBean item) {
        helper.setText(R.id.txt_record_title, item.getTitle());
        helper.setText(R.id.txt_record_time, item.getTime());
        // Example: money 20 and save 5 give "20元，节省5元" with showSave, and "20元" without it.
        helper.setText(R.id.txt_record_money, item.getMoney() + "元" + (showSave ? "，节省" + item.getSave() + "元" : ""));
    }
}
