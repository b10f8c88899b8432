/*
 * Fills two lists on two_lists: list_first with the people the user follows, from a request with
 * an empty JSON body, and list_second with people near the last network-provider location. Both
 * lists use the inner PersonAdapter, whose follow label sends a follow request carrying the row's
 * uid and position. returnAttentionData then marks that nearby row as followed and redraws it.
 */
package com.cyvimex.quanjinglongjiang.ui.person.activity;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.base.BaseActivity;
import com.cyvimex.quanjinglongjiang.bean.NearPersonListBean;
import com.cyvimex.quanjinglongjiang.ui.person.contract.PersonNearbyContract;
import com.cyvimex.quanjinglongjiang.ui.person.model.PersonNearbyModel;
import com.cyvimex.quanjinglongjiang.ui.person.presenter.PersonNearbyPresenter;
import com.google.gson.JsonObject;

/**
 * The people the user follows, and the people nearby, nearest first, each of whom can be followed
 * from the list.
 */
public class PersonNearbyActivity extends BaseActivity<PersonNearbyPresenter, PersonNearbyModel> implements PersonNearbyContract.View {
    /**
     * Two instances of one adapter class, one for each list.
     */
    private PersonAdapter attentionAdapter;
    private PersonAdapter nearAdapter;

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
        commonTitleBar.setTitle("附近的人");
        attentionAdapter = new PersonAdapter();
        nearAdapter = new PersonAdapter();
        ((RecyclerView) findViewById(R.id.list_first)).setAdapter(attentionAdapter);
        ((RecyclerView) findViewById(R.id.list_second)).setAdapter(nearAdapter);
        mPresenter.loadAttentionPersonDataRequest("{}");
        JsonObject map = new JsonObject();
        // getLastKnownLocation returns a cached fix and can be null, e.g. when no network fix
        // exists yet; then lat and lng are left out and the request body is {}.
        Location location = ((LocationManager) getSystemService(Context.LOCATION_SERVICE))
                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            map.addProperty("lat", location.getLatitude());
            map.addProperty("lng", location.getLongitude());
        }
        mPresenter.loadNearPersonDataRequest(map.toString());
    }

    @Override
    public void returnAttentionPersonData(NearPersonListBean bean) {
        attentionAdapter.setNewData(bean.list);
    }

    @Override
    public void returnPersonData(NearPersonListBean bean) {
        nearAdapter.setNewData(bean.list);
    }

    @Override
    public void returnAttentionData(int position) {
        // Setting followed and redrawing only this row makes convert relabel it 已关注 and drop its
        // click listener.
        nearAdapter.getData().get(position).followed = true;
        nearAdapter.notifyItemChanged(position);
    }

    private class PersonAdapter extends BaseQuickAdapter<NearPersonListBean.PersonBean, BaseViewHolder> {
        PersonAdapter() {
            super(R.layout.item_person);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final NearPersonListBean.PersonBean item) {
            helper.setText(R.id.txt_person_name, item.username);
            // A null distance shows as empty text; a distance of 350 shows as 350米.
            helper.setText(R.id.txt_person_info, item.distance == null ? "" : item.distance + "米");
            helper.setText(R.id.txt_person_follow, item.followed ? "已关注" : "+关注");
            // Followed rows get a null listener, which also clears any listener left from a
            // recycled view; only unfollowed rows can send a follow.
            helper.getView(R.id.txt_person_follow).setOnClickListener(item.followed ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so it gives the row's current place
                    // rather than its place when it was bound.
                    mPresenter.loadAttentionDataRequest(item.uid, helper.getAdapterPosition());
                }
            });
        }
    }
}
