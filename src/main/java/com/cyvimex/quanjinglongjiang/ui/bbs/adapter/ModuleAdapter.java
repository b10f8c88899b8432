/*
 * Lists selectable modules in a reused-view list, showing each module's name beside a coloured
 * left strip. Holders are stored as view tags, so recycled rows skip inflation and view lookup.
 */
package com.cyvimex.quanjinglongjiang.ui.bbs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyvimex.common.base.BaseAdapter;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.ui.bbs.bean.SelectModuleChildBean;
import com.cyvimex.quanjinglongjiang.utils.BaseUtil;

import java.util.ArrayList;

public class ModuleAdapter extends BaseAdapter<SelectModuleChildBean> {
    public ModuleAdapter(Context context, ArrayList<SelectModuleChildBean> mModuleList) {
        super(context);
        // Stores the caller's list directly as the data source read by getViewOn.
        this.mdata = mModuleList;
    }

    @Override
    protected View getViewOn(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated and tagged with its holder; a recycled row gets back the holder
        // it was tagged with earlier.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_module, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The strip colour is read again on every bind, so it takes on the current value of
        // BaseUtil.getEndColor_int().
        viewHolder.viewLeft.setBackgroundColor(BaseUtil.getEndColor_int());
        SelectModuleChildBean mSelectModuleItemBean = mdata.get(position);
        // A null entry leaves the name text unchanged, so a recycled row keeps the text it last
        // showed.
        if (mSelectModuleItemBean != null) {
            viewHolder.txtModuleName.setText(mSelectModuleItemBean.getName());
        }
        return convertView;
    }

    /**
     * Holds the three row views found by the binder; viewBottom is bound but not otherwise used in
     * this adapter.
     */
    class ViewHolder {
        @Bind(R.id.view_left)
        View viewLeft;
        @Bind(R.id.txt_module_name)
        TextView txtModuleName;
        @Bind(R.id.view_bottom)
        View viewBottom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
