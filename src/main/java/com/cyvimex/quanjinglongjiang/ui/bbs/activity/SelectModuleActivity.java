/*
 * Shows a two-pane forum-module picker: a left list of groups, led by a synthetic "我的关注" group,
 * and a right list holding every group's entries flattened in order. Each resume asks the
 * presenter for the full module data, and moduleCallBack rebuilds both lists, tagging the first
 * entry of each group with that group's fid, name and left-list index. Tapping a left group
 * smooth-scrolls the right list to that group's first entry, while user scrolling of the right
 * list reads those tags to move the left highlight. operateModuleView keeps the highlight state in
 * mLastIndex, and a follow result reloads the data and, on exit, posts a refresh event.
 */
package com.cyvimex.quanjinglongjiang.ui.bbs.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.JsonObject;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.base.BaseActivity;
import com.cyvimex.quanjinglongjiang.ui.bbs.adapter.ModuleAdapter;
import com.cyvimex.quanjinglongjiang.ui.bbs.adapter.ModuleChildAdapter;
import com.cyvimex.quanjinglongjiang.ui.bbs.bean.FollowResBean;
import com.cyvimex.quanjinglongjiang.ui.bbs.bean.SelectModuleBean;
import com.cyvimex.quanjinglongjiang.ui.bbs.bean.SelectModuleChildBean;
import com.cyvimex.quanjinglongjiang.ui.bbs.contract.SelectModuleContract;
import com.cyvimex.quanjinglongjiang.ui.bbs.model.SelectModuleModel;
import com.cyvimex.quanjinglongjiang.ui.bbs.presenter.SelectModulePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectModuleActivity extends BaseActivity<SelectModulePresenter, SelectModuleModel> implements
        SelectModuleContract.View, View.OnClickListener {

    /**
     * Filled by SelectModuleActivity$$ViewBinder and set back to null by its unbind.
     */
    @Bind(R.id.liv_module)
    ListView livModule;
    @Bind(R.id.liv_module_child)
    ListView livModuleChild;
    @Bind(R.id.activity_select_module)
    RelativeLayout activitySelectModule;

    /**
     * Left-list data: index 0 is the synthetic followed-modules group, then the server's catlist
     * in order.
     */
    private ArrayList<SelectModuleChildBean> mModuleList;
    /**
     * Right-list data: each group's forumlist appended in group order, so a group's first row sits
     * at the sum of the sizes of the groups before it.
     */
    private ArrayList<SelectModuleChildBean.ForumlistEntity> mModuleChildList;
    private ModuleChildAdapter mModuleChildAdapter;
    private ModuleAdapter mModuleAdapter;
    /**
     * True while a scroll was started by tapping a left item; it stops onScroll from moving the
     * highlight and lets the idle callback retry the target scroll, and a user drag resets it.
     */
    private boolean moduleItemClick = false;
    /**
     * Target row of the last tap-driven scroll, re-checked when the right list goes idle.
     */
    private int mScrollPosition;
    /**
     * Parsed from the string extra "post" and passed to the child adapter.
     */
    private boolean isPost = false;

    //记录上次操作的index
    private int mLastIndex = -1;
    /**
     * Read in onDestroy to decide whether to post the refresh event; set by every follow callback,
     * whatever its error code.
     */
    private boolean isClickFocus = false;//是否有点击关注按钮

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_module;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setTitle(getString(R.string.select_module));
        commonTitleBar.setLeftImage(R.mipmap.btn_close, this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume; moduleCallBack clears and refills both lists, so repeated
        // loads never duplicate rows.
        getModuleData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    private void initData() {
        if (getIntent() != null && getIntent().hasExtra("post")) {
            // Boolean.parseBoolean is true only for "true" ignoring case, so any other value
            // leaves isPost false.
            isPost = Boolean.parseBoolean(getIntent().getStringExtra("post"));
        }
        // moduleCallBack refills these same list objects in place and then calls
        // notifyDataSetChanged on both adapters.
        mModuleList = new ArrayList<SelectModuleChildBean>();
        mModuleAdapter = new ModuleAdapter(this, mModuleList);
        livModule.setAdapter(mModuleAdapter);

        mModuleChildList = new ArrayList<SelectModuleChildBean.ForumlistEntity>();
        mModuleChildAdapter = new ModuleChildAdapter(this, mModuleChildList, isPost);
        livModuleChild.setAdapter(mModuleChildAdapter);
        operate();
    }

    private void operate() {
        livModule.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before highlighting and scrolling so onScroll leaves the tapped group's
                // highlight alone while the smooth scroll runs.
                moduleItemClick = true;
                operateModuleView(view, position);

                // 计算右侧列表中对应分组的起始位置
                int total = 0;
                // Sums the sizes of the groups before the tapped one, e.g. group sizes 1, 3, 2 and
                // a tap on position 2 give total 1 + 3 = 4.
                for (int i = 0; i < position; i++) {

                    if (i == position) {
                        total++;
                    } else {
                        total += mModuleList.get(i).getForumlist().size();
                    }
                }

                // Adds total to the start of the block of mModuleChildList.size() rows that holds
                // the first visible row; with 6 rows and first visible row 3 this is 6 * (3 / 6) +
                // 4 = 4.
                mScrollPosition = mModuleChildList.size()
                        * (livModuleChild.getFirstVisiblePosition() / mModuleChildList.size())
                        + total;

                // Brings the target row to the top of the right list over 300 ms.
                livModuleChild.smoothScrollToPositionFromTop(mScrollPosition, 0, 300);
            }
        });
        livModuleChild.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // A user drag ends tap-driven mode, so onScroll resumes syncing the left
                // highlight.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    moduleItemClick = false;
                }

                // A smooth scroll can stop short of its target, so once idle in tap-driven mode it
                // scrolls again if the first visible row is not mScrollPosition.
                if (scrollState == SCROLL_STATE_IDLE && moduleItemClick) {
                    if (livModuleChild.getFirstVisiblePosition() != mScrollPosition) {
                        livModuleChild.smoothScrollToPositionFromTop(mScrollPosition, 0, 300);
                    }

                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only user-driven scrolling updates the highlight; a tap already highlighted its
                // group.
                if (!moduleItemClick) {
                    ModuleChildAdapter mModuleChildAdapter = (ModuleChildAdapter) view.getAdapter();
                    if (mModuleChildAdapter != null && visibleItemCount > 0 && mModuleChildAdapter.mdata.size() > 0) {
                        // The modulo maps firstVisibleItem into the data range; moduleCallBack
                        // sets mIndex on each group's first entry, and rows with an empty mIndex
                        // leave the highlight unchanged.
                        SelectModuleChildBean.ForumlistEntity mForumlistEntity = (SelectModuleChildBean.ForumlistEntity) mModuleChildAdapter.getItem(firstVisibleItem % mModuleChildAdapter.mdata.size());
                        if (mForumlistEntity != null && !TextUtils.isEmpty(mForumlistEntity.getmIndex()) && livModule.getAdapter().getCount() > 0) {
                            int index = Integer.parseInt(mForumlistEntity.getmIndex());
                            // getChildAt takes an offset from the first visible left row, so a
                            // group scrolled out of view yields null and is skipped.
                            View mView = livModule.getChildAt(index - livModule.getFirstVisiblePosition());
                            if (mView != null) {
                                operateModuleView(mView, index);
                            }

                        }
                    }

                }
            }
        });
    }


    /**
     * 处理左边group选中状态（指示条显示与文字颜色变更）
     */
    private void operateModuleView(View mView, int index) {
        View mLView;
        // The previous item is reset only when one exists and differs from index: its left
        // indicator is hidden and its name goes back to _999999.
        if (mLastIndex != -1 && mLastIndex != index) {
            if (mLastIndex != 0) {
                // The item above the old selection gets its bottom divider shown again; index 0
                // has no item above it.
                View mBView = livModule.getChildAt(mLastIndex - 1 - livModule.getFirstVisiblePosition());
                if (mBView != null) {
                    mBView.findViewById(R.id.view_bottom).setVisibility(View.VISIBLE);
                }
            }
            mLView = livModule.getChildAt(mLastIndex - livModule.getFirstVisiblePosition());
            if (mLView != null) {
                mLView.findViewById(R.id.view_left).setVisibility(View.INVISIBLE);
                View mTextView = mLView.findViewById(R.id.txt_module_name);
                if (mTextView != null && mTextView instanceof TextView) {
                    ((TextView) mTextView).setTextColor(getResources().getColor(R.color._999999));
                }

            }
        }
        // Marks the new item even when it is already selected, then records index so the next call
        // knows what to reset.
        mView.findViewById(R.id.view_left).setVisibility(View.VISIBLE);
        View mTextView = mView.findViewById(R.id.txt_module_name);
        if (mTextView != null && mTextView instanceof TextView) {
            ((TextView) mTextView).setTextColor(getResources().getColor(R.color.gray_4C));
        }
        mLastIndex = index;
    }

    void getModuleData() {
        JsonObject mJsonObject = new JsonObject();
        // Requests the full module data with the body {"type":"total"} through the presenter.
        mJsonObject.addProperty("type", "total");
        mPresenter.loadDataRequest(mJsonObject.toString());

    }

    @Override
    public void moduleCallBack(SelectModuleBean mSelectModuleBean) {
        // A null result leaves both lists as they were.
        if(mSelectModuleBean ==null){
            return;
        }
        mModuleList.clear();
        mModuleChildList.clear();
        SelectModuleChildBean moduleChildBean;
        // An empty followed list gets one placeholder entry with mIndex "0", so the followed group
        // still has a right-hand row mapping to left index 0.
        if (mSelectModuleBean.getMyfocus().size() == 0) {
            List<SelectModuleChildBean.ForumlistEntity> mList = new ArrayList<>();
            SelectModuleChildBean.ForumlistEntity mForumlistEntity = new SelectModuleChildBean.ForumlistEntity();
            mForumlistEntity.setmIndex("0");
            mList.add(mForumlistEntity);
            mSelectModuleBean.setMyfocus(mList);
        }
        // Synthetic group with fid "10001" is inserted at index 0, so server groups take left
        // indices from 1.
        moduleChildBean = new SelectModuleChildBean();
        moduleChildBean.setName("我的关注");
        moduleChildBean.setFid("10001");
        moduleChildBean.setForumlist(mSelectModuleBean.getMyfocus());
        mModuleList.add(0, moduleChildBean);

        mModuleList.addAll(mSelectModuleBean.getCatlist());

        mModuleAdapter.notifyDataSetChanged();

        if (mModuleList != null && mModuleList.size() > 0) {
            // Groups with a null or empty forumlist add no rows but keep their left index, so the
            // two lists are matched through mIndex; e.g. focus(1), A(2), B(0), C(1) give right
            // rows tagged 0, 1 and 3.
            for (int i = 0; i < mModuleList.size(); i++) {
                List<SelectModuleChildBean.ForumlistEntity> mList = mModuleList.get(i).getForumlist();
                if (mList != null && mList.size() > 0) {
                    mList.get(0).setmId(mModuleList.get(i).getFid());
                    mList.get(0).setmName(mModuleList.get(i).getName());
                    mList.get(0).setmIndex("" + i);
                    mModuleChildList.addAll(mList);
                }
            }
        }
        mModuleChildAdapter.notifyDataSetChanged();

    }

    @Override
    public void followCallBack(FollowResBean mFollowResBean) {
        // Concatenating with "" turns the error code into text, and only "0" reloads; the flag and
        // toast apply to every result.
        if("0".equals(""+mFollowResBean.getErrcode())){
            getModuleData();
        }
        isClickFocus = true;
        ToastUitl.showShort(mFollowResBean.getErrmsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(isClickFocus){
            //同步刷新数据
            mRxManager.post("NEED_VIEWPAGER_REFRESH", "");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back exits with the slide-out animation instead of the default finish; returning true
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            animFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void showLoading(String title) {
        startProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        // Only dismisses the progress dialog; msg is not shown.
        stopProgressDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The title bar's left image registered in initView; it closes the screen with the
            // same animated exit as back.
            case R.id.lay_image_back:
                animFinish();
                break;
            default:
                break;
        }
    }

    /**
     * Copies every map entry into the intent as a string extra, such as "post" read by initData; a
     * null map starts the screen with no extras.
     */
    public static void startMine(Activity context, Map<String, String> map) {
        Intent intent = new Intent(context, SelectModuleActivity.class);
        if (map != null) {
            Set<String> mKeySet = map.keySet();
            for (String mKey : mKeySet) {
                intent.putExtra(mKey, map.get(mKey));
            }

        }

        context.startActivity(intent);
        try {
            // Applies the enter animation after startActivity; an exception here is printed and
            // the launch still stands.
            context.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_top);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //动画退出Activity
    void animFinish() {
        finish();
        // Called after finish so the exit uses bottom_top and bottom_out.
        overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
    }
}
