/*
 * Shows the top board shortcuts from a boot bean list as a row of icon and name cells. The first
 * cell uses a narrower leading space than the rest. Tapping any cell except the last opens the
 * section list for that board's target id.
 */
package com.cyvimex.quanjinglongjiang.ui.bbs.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.bean.BootBean;
import com.cyvimex.quanjinglongjiang.ui.bbs.activity.SectionListActivity;

import java.util.ArrayList;
import java.util.List;

public class BbsTopAdapter extends BaseQuickAdapter<BootBean.BbsTopBean, BaseViewHolder> {

    private Context context;
    /**
     * Refers to the same list passed to the superclass. The click handler uses it for size and
     * lookups, so it stays in step with the adapter data only while that list is not replaced.
     */
    private List<BootBean.BbsTopBean> arrayBean = new ArrayList<>();

    public BbsTopAdapter(Context context, List<BootBean.BbsTopBean> bean) {
        super(R.layout.bbs_top_adapter, bean);
        this.context = context;
        this.arrayBean = bean;
    }

    @Override
    protected void convert(BaseViewHolder helper, BootBean.BbsTopBean bean) {
        // The first position gets the space_80 spacer and every other row gets space_100; indexOf
        // returns the first equal element, so the spacer follows the first match.
        if (getData().indexOf(bean) == 0) {
            helper.getView(R.id.space_80).setVisibility(View.VISIBLE);
            helper.getView(R.id.space_100).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.space_80).setVisibility(View.GONE);
            helper.getView(R.id.space_100).setVisibility(View.VISIBLE);
        }
        ImageLoaderUtils.display_block(context, helper.getView(R.id.image_icon), bean.getIcon());
        helper.setText(R.id.text_name, bean.getBlockname());
        // Set again on every bind, always with the same behaviour.
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last position is excluded. With four boards, for example, taps on positions
                // 0 to 2 open a section and position 3 does nothing.
                if (position != arrayBean.size() - 1) {
                    Intent intent = new Intent(context, SectionListActivity.class);
                    intent.putExtra("fid", arrayBean.get(position).getTarget_id());
                    context.startActivity(intent);
                }
            }
        });
    }
}
