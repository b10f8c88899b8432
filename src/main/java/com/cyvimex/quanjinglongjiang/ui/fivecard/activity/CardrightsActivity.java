/*
 * Shows a membership card across three swipeable pages: the card's benefits and open state, a
 * paged consumption history, and the card purchase history. initView reads the card from the
 * intent, builds all three pages, then starts both requests. The consumption list pages by 10
 * items through page and hasNext, which the pull listener and the request callbacks share. The
 * static buyDay, end_time and end_timestamp fields can be written before this activity runs.
 * onResume applies a nonzero buyDay once, showing the card as opened with its new expiry, and then
 * resets it to 0.
 */
package com.cyvimex.quanjinglongjiang.ui.fivecard.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.api.Api;
import com.cyvimex.quanjinglongjiang.base.BaseActivity;
import com.cyvimex.quanjinglongjiang.bean.BuyCardInfo;
import com.cyvimex.quanjinglongjiang.bean.CardInfo;
import com.cyvimex.quanjinglongjiang.bean.CardrightbuyInfo;
import com.cyvimex.quanjinglongjiang.ui.fivecard.adapter.FiveCardAdapter;
import com.cyvimex.quanjinglongjiang.ui.fivecard.adapter.FiveCardbuyAdapter;
import com.cyvimex.quanjinglongjiang.utils.BaseUtil;
import com.cyvimex.quanjinglongjiang.widget.CommonTitleBar;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ta.utdid2.android.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardrightsActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tl_common)
    CommonTitleBar titleBar;
    @Bind(R.id.vp)
    ViewPager mViewPager;
    /**
     * 0 means no pending change; -1 redisplays end_time as it is; a positive count adds that many
     * days in onResume.
     */
    public static int buyDay=0;//购卡天数，非0时在onResume中刷新开通状态
    public static String end_time;
    /**
     * Expiry as Unix seconds held in a string; onResume parses it with Long.parseLong and
     * multiplies it by 1000, so it must hold digits whenever an opened card resumes with a nonzero
     * buyDay.
     */
    public static String end_timestamp;
    private List<View> mViews;
    private View cardView;
    private View consView;
    private View buyView;

    private boolean ishead = false;
    /**
     * Set when the last consumption page came back with 10 items or a later page failed; the
     * bottom pull checks it before asking for more.
     */
    private boolean hasNext = false;
    private View headView;
    private TextView card_agreement;//使用规则
    private TextView card_cast;//累计节省
    private SwipyRefreshLayout consPull, buyPull;
    private RecyclerView consListView, buyListView;
    private FiveCardAdapter adapter;
    private FiveCardbuyAdapter buyadapter;
    private CardInfo cardInfo;
    private TextView open_type_n, open_type_h, open_info, open_info_h, sure,open_type_thime;
    private String cast;

    private RecentMsgPagerAdapter mAdapter;
    private final String[] mTitles = {
            "卡片权益", "消费记录", "购卡记录"
    };
    private String start_time = "";
    /**
     * The consumption page that queryData asks for.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.five_card_rights;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Read first because initViewPager reads the level and descriptions from it, and onClick
        // later reads the rules; mViews must also exist before initViewPager adds the pages.
        cardInfo = (CardInfo) getIntent().getSerializableExtra("ibean");
        mViews = new ArrayList<>();
        initViewPager();
        queryBuyData();//加载购卡记录数据
        queryData();//第一次进来之后就加载消费记录的数据
    }

    private void initViewPager() {
        hideTitle();
        LayoutInflater minf = LayoutInflater.from(this);
        headView = minf.inflate(R.layout.five_headview, null);
        card_cast = headView.findViewById(R.id.card_cast);
        cardView = minf.inflate(R.layout.five_cardview, null);
        // Both list pages inflate the same layout, so the refresh layout and list below are looked
        // up inside each inflated view rather than in the activity.
        consView = minf.inflate(R.layout.five_buy_listview, null);
        buyView = minf.inflate(R.layout.five_buy_listview, null);
        sure = cardView.findViewById(R.id.sure);
        sure.setOnClickListener(this);
        sure.setBackgroundDrawable(BaseUtil.createShape(1, 15, Color.parseColor("#ffffff"), BaseUtil.getEndColor_int()));
        sure.setTextColor(mContext.getResources().getColor(R.color.white));
        open_type_thime = cardView.findViewById(R.id.open_type_thime);
        open_type_h = cardView.findViewById(R.id.open_type_h);
        open_type_n = cardView.findViewById(R.id.open_type_n);
        open_type_n.setTextColor(BaseUtil.getEndColor_int());
        // Level "1" shows not opened with no expiry; any other level shows opened with the static
        // end_time, which prints as "null" if it was never set.
        if ("1".equals(cardInfo.getLevel())) {
            open_type_h.setText("未开通");
            open_type_thime.setText("");
        } else {
            open_type_h.setTextColor(BaseUtil.getEndColor_int());
            open_type_thime.setText("（有效期至"+end_time+"）");
            open_type_h.setText("已开通");
        }

        open_info = cardView.findViewById(R.id.open_info);
        open_info_h = cardView.findViewById(R.id.open_info_h);
        open_info.setText(cardInfo.getLevel1_des());
        open_info_h.setText(cardInfo.getLevel2_des());

        card_agreement = cardView.findViewById(R.id.card_agreement);
        card_agreement.setOnClickListener(this);

        consPull = consView.findViewById(R.id.swipyrefreshlayout);
        buyPull = buyView.findViewById(R.id.swipyrefreshlayout);

        consListView = consView.findViewById(R.id.myListView);
        buyListView = buyView.findViewById(R.id.myListView);

        buyadapter = new FiveCardbuyAdapter(new ArrayList<BuyCardInfo>());
        buyListView.setAdapter(buyadapter);

        // The header holds the saved-money line that queryData fills; it sits above the
        // consumption rows.
        adapter = new FiveCardAdapter(new ArrayList<>(), false);
        adapter.addHeaderView(headView);
        consListView.setAdapter(adapter);

        consPull.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull restarts at page 1 so _onNext replaces the list instead of appending
                // to it.
                if (direction == SwipyRefreshLayoutDirection.TOP) {//下拉刷新
                    page = 1;
                    ishead = true;
                    queryData();

                } else {
                    if (hasNext) {//判断是否还有下一页
                        // Cleared before the request so repeated pulls cannot request the same
                        // page twice. A full page or a failed next page sets it again.
                        hasNext = false;
                        page++;
                        queryData();
                    } else {
                        // Stops the spinner at once, because no request runs that would stop it in
                        // onCompleted.
                        consPull.setRefreshing(false);
                    }
                }
            }
        });

        // Page order must match mTitles, since getPageTitle indexes that array with the same
        // position.
        mViews.add(cardView);
        mViews.add(consView);
        mViews.add(buyView);
        mAdapter = new RecentMsgPagerAdapter(mViews);
        mViewPager.setAdapter(mAdapter);
        titleBar.setBiuTabLayout(mViewPager);
        titleBar.setBack();
    }

    @Override
    public void onClick(View v) {
        // The buy button passes the card to the purchase screen under "ibean", the same key
        // initView reads; the rules link opens the agreement screen with the card's rules and a
        // fixed title.
        switch (v.getId()) {
            case R.id.sure:
                Intent buyIntent = new Intent(this, FiveBuyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ibean", cardInfo);
                buyIntent.putExtras(bundle);
                startActivity(buyIntent);
                break;
            case R.id.card_agreement:
                Intent intent = new Intent(this, FiveAgreementActivity.class);
                intent.putExtra("text", cardInfo.getRules());
                intent.putExtra("title", "使用规则");
                startActivity(intent);
                break;


        }
    }

    /**
     * Requests one consumption page as {"page": n}; the results replace the list for page 1 and
     * are appended for later pages, and each request ends by stopping the pull spinner.
     */
    private void queryData() {
        JSONObject map = new JSONObject();
        try {
            map.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(4).getCardCastInfo(
                map.toString())
                .compose(RxHelper.<CardrightbuyInfo>handleResult())
                .subscribe(new RxSubscriber<CardrightbuyInfo>(mContext,false) {
                    @Override
                    public void onCompleted() {
                        consPull.setRefreshing(false);
                    }

                    @Override
                    public void _onError(String e) {
                        consPull.setRefreshing(false);
                        // Rolls back the page that failed and reopens hasNext, so the next bottom
                        // pull asks for that page again; for example, if page 3 fails, page
                        // becomes 2 and the next pull sends 3.
                        if (page > 1) {
                            page--;
                            hasNext = true;
                        }
                    }

                    @Override
                    public void _onNext(CardrightbuyInfo minfo) {
                        cast = minfo.getSave_money();
                        if (!StringUtils.isEmpty(cast)) {
                            // The prefix "累计节省" is four characters long, so the span runs from 4
                            // to 4 + cast.length and colors only the amount; for cast "12.5" it
                            // covers indices 4 to 8.
                            SpannableString replyString = new SpannableString("累计节省" + cast + "元");
                            replyString.setSpan(
                                    new ForegroundColorSpan(mContext.getResources().getColor(R.color.costext)),
                                    4,
                                    cast.length() + 4
                                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            card_cast.setText(replyString);
                        }
                        if (null!=minfo&&page != 1) {
                            adapter.addData(minfo.getList());
                        } else {
                            adapter.setNewData(minfo.getList());
                        }
                        // A page of exactly 10 rows is taken to mean more may follow; a shorter
                        // page leaves hasNext as it was, which after a bottom pull is false, so
                        // paging stops.
                        if (minfo.getList().size() == 10) {
                            hasNext = true;
                        }
                    }
                });
    }

    /**
     * Loads only page 1 of the purchase records into buyadapter, replacing the shown list; errors
     * are ignored, so the list keeps its old rows.
     */
    private void queryBuyData() {
        JSONObject map = new JSONObject();
        try {
            map.put("page", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(4).getCardBuyInfo(
                map.toString())
                .compose(RxHelper.<List<BuyCardInfo>>handleResult())
                .subscribe(new RxSubscriber<List<BuyCardInfo>>(mContext,false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void _onError(String e) {
                    }

                    @Override
                    public void _onNext(List<BuyCardInfo> minfo) {
                        buyadapter.setNewData(minfo);
                    }
                });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs once per purchase: buyDay is cleared at the end, so later resumes without a new
        // value change nothing.
        if (buyDay!=0){
            if (cardInfo.getLevel().equals("1")){//未开卡：从当前时间开始计算
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                start_time = format.format(new Date());
                // This local end_time shadows the static field, which stays unchanged. The 24L
                // keeps the product in long arithmetic: 30 days is 2,592,000,000 ms, which would
                // overflow an int.
                Date end_time = new Date(System.currentTimeMillis()+(buyDay*24L*3600*1000) );
                cardInfo.setLevel("2");
                open_type_thime.setText("（有效期至"+format.format(end_time)+"）");
            }else{//已经开卡的话在之前的基础上再加上时间
                // -1 keeps the current expiry, shows the static end_time string, then reloads the
                // purchase records.
                if(buyDay == -1){
                    Date date = new Date( Long.parseLong(end_timestamp)*1000);
                    cardInfo.setLevel("2");
                    new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(date);
                    open_type_thime.setText("（有效期至"+end_time+"）");
                    queryBuyData();
                } else {
                    // end_timestamp is in seconds, so it is scaled to ms before buyDay days are
                    // added; for example, buyDay 7 adds 604,800,000 ms.
                    Date date = new Date( (Long.parseLong(end_timestamp) *1000)+(buyDay*24L*3600*1000) );
                    cardInfo.setLevel("2");
                    String mEndTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
                    open_type_thime.setText("（有效期至"+mEndTime+"）");
                    queryBuyData();
                }
            }
            buyadapter.notifyDataSetChanged();
            open_type_h.setText("已开通");
            buyDay = 0;
        }
    }

    /**
     * Holds the three prebuilt page views for the whole life of the activity and adds each to the
     * container or removes it as the pager asks; each page's view is its own key, hence the
     * identity check in isViewFromObject.
     */
    public class RecentMsgPagerAdapter extends PagerAdapter {
        public List<View> mViews;

        public RecentMsgPagerAdapter(List<View> list) {
            mViews = list;
        }

        @Override
        public int getCount() {
            return mViews != null ? mViews.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews.get(position), 0);
            return mViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view only from the container; it stays in mViews and is added again when
            // the page returns.
            container.removeView(mViews.get(position));
        }
    }

}
