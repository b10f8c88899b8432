/*
 * Shows another user's page for a uid passed as an intent extra. One JSON body with that uid goes
 * to both requests: biu posts fill list_first through HotmoreAdapter and threads fill list_second
 * through BbsThreadAdapter. Each callback replaces its adapter's whole list.
 */
package com.cyvimex.quanjinglongjiang.ui.person.activity;

import android.support.v7.widget.RecyclerView;

import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.base.BaseActivity;
import com.cyvimex.quanjinglongjiang.ui.bbs.adapter.BbsThreadAdapter;
import com.cyvimex.quanjinglongjiang.ui.biu.adapter.HotmoreAdapter;
import com.cyvimex.quanjinglongjiang.ui.person.bean.OtherBiuBean;
import com.cyvimex.quanjinglongjiang.ui.person.bean.OtherThreadBean;
import com.cyvimex.quanjinglongjiang.ui.person.contract.OtherInfoContract;
import com.cyvimex.quanjinglongjiang.ui.person.model.OtherInfoModel;
import com.cyvimex.quanjinglongjiang.ui.person.presenter.OtherInfoPresenter;
import com.google.gson.JsonObject;

/**
 * Another user's page ("uid"): that user's short-video posts and forum threads.
 */
public class OtherInfoActivity extends BaseActivity<OtherInfoPresenter, OtherInfoModel> implements OtherInfoContract.View {
    private HotmoreAdapter biuAdapter;
    private BbsThreadAdapter threadAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.two_lists;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("TA的主页");
        // The adapters are created and attached before the requests go out, so every reply finds
        // an adapter to fill.
        biuAdapter = new HotmoreAdapter(this);
        threadAdapter = new BbsThreadAdapter("dateline");
        ((RecyclerView) findViewById(R.id.list_first)).setAdapter(biuAdapter);
        ((RecyclerView) findViewById(R.id.list_second)).setAdapter(threadAdapter);
        JsonObject map = new JsonObject();
        // If the extra is missing, getStringExtra returns null and Gson writes the uid as JSON
        // null.
        map.addProperty("uid", getIntent().getStringExtra("uid"));
        mPresenter.RequestBiuInfoPresenter(map.toString());
        mPresenter.RequestThreadInfoPresenter(map.toString());
    }

    @Override
    public void returnBiuInfoView(OtherBiuBean bean) {
        // setNewData replaces the rows rather than adding to them, so a second reply does not
        // duplicate posts.
        biuAdapter.setNewData(bean.list);
    }

    @Override
    public void returnThreadInfoView(OtherThreadBean bean) {
        threadAdapter.setNewData(bean.list);
    }
}
