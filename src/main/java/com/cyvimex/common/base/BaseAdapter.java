/*
 * A ListView adapter whose rows come from mdata: count, item and id all read that list, and each
 * row is built by the subclass's getViewOn.
 */
package com.cyvimex.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over the public list mdata; subclasses only build the row in getViewOn.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    /**
     * Public so callers and subclasses may replace or fill it; call notifyDataSetChanged after
     * changing it so the list redraws.
     */
    public List<T> mdata = new ArrayList<>();
    protected LayoutInflater inflater;
    protected Context mContext;

    public BaseAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mdata.size();
    }

    @Override
    public Object getItem(int position) {
        return mdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row's index, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getViewOn(position, convertView, parent);
    }

    protected abstract View getViewOn(int position, View convertView, ViewGroup parent);
}
