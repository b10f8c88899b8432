/*
 * Binds forum thread rows and advertisement rows from a list of section beans into one of three
 * layouts, chosen per row by ad type and picture count. Rows with an empty ad type become thread
 * cards: one or two pictures use the left-image layout, any other count uses the multi-image
 * layout. Rows whose ad type is "adv" show the ad layout. The sort order given at construction
 * decides which timestamp the thread cards show. Row taps open the thread detail screen or hand
 * the ad bean to the ad jump helper.
 */
package com.cyvimex.quanjinglongjiang.ui.bbs.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.app.AppApplication;
import com.cyvimex.quanjinglongjiang.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.quanjinglongjiang.ui.bbs.bean.BbsIndexBean;
import com.cyvimex.quanjinglongjiang.ui.person.activity.OtherInfoActivity;
import com.cyvimex.quanjinglongjiang.utils.BaseUtil;
import com.cyvimex.quanjinglongjiang.utils.SkipUtil;
import com.cyvimex.quanjinglongjiang.widget.LevelView;

/**
 * Each item is a section bean whose ad type field separates ordinary threads (empty) from ads
 * ("adv").
 */
public class BbsThreadAdapter extends BaseQuickAdapter<BbsIndexBean.SectionBean, BaseViewHolder> {

    /**
     * The order string is kept for the row binders, which compare it with "lastpost" to pick the
     * timestamp.
     */
    public BbsThreadAdapter(String order) {
        super(R.layout.bbs_thread_adapter);
        this.order = order;
        // The listener is registered once here and reads the current data by position at tap time,
        // so it follows later data changes.
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Threads are opened by their tid; an ad type other than empty or "adv" makes the
                // tap do nothing.
                if (BaseUtil.isEmpty(getData().get(position).getAdtype())) {
                    Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                    intent.putExtra("tid", getData().get(position).getTid());
                    mContext.startActivity(intent);
                } else if (TextUtils.equals(getData().get(position).getAdtype(), "adv")) {
                    SkipUtil.adsJump(getData().get(position).getAdvean(), mContext, false);
                }
            }
        });
    }

    /**
     * Set only by the constructor; null or any value other than "lastpost" makes rows show the
     * post time.
     */
    private String order;

    /**
     * Each branch hides two of the three layouts and shows the third, because a recycled holder
     * may still show another mode's layout. An ad type that is neither empty nor "adv" changes no
     * visibility.
     */
    @Override
    protected void convert(BaseViewHolder helper, BbsIndexBean.SectionBean bean) {
        if (BaseUtil.isEmpty(bean.getAdtype())) {
            // One or two pictures go to the left layout, which shows only the first. Zero, three
            // or more go to the multi layout; for example, four pictures show the multi layout
            // with no images.
            if (bean.getPics().size() == 1 || bean.getPics().size() == 2) {
                helper.getView(R.id.bbs_image_multi).setVisibility(View.GONE);
                helper.getView(R.id.bbs_image_left).setVisibility(View.VISIBLE);
                helper.getView(R.id.bbs_mode_ad).setVisibility(View.GONE);
                setModeImageLeft(helper, bean);
            } else {
                helper.getView(R.id.bbs_image_multi).setVisibility(View.VISIBLE);
                helper.getView(R.id.bbs_image_left).setVisibility(View.GONE);
                helper.getView(R.id.bbs_mode_ad).setVisibility(View.GONE);
                setModeImageMulti(helper, bean);
            }

        } else if (TextUtils.equals(bean.getAdtype(), "adv")) {
            helper.getView(R.id.bbs_image_multi).setVisibility(View.GONE);
            helper.getView(R.id.bbs_image_left).setVisibility(View.GONE);
            helper.getView(R.id.bbs_mode_ad).setVisibility(View.VISIBLE);
            setModeAd(helper, bean);
        }


        // Both avatar views get listeners whatever the mode. Tapping an avatar opens the
        // other-user profile, unless the row's uid equals the logged-in user's uid.
        helper.getView(R.id.left_image_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.equals(bean.getUid(),AppApplication.getUserItem().getUid())){
                    Intent intent = new Intent(mContext, OtherInfoActivity.class);
                    intent.putExtra("uid",bean.getUid());
                    mContext.startActivity(intent);
                }
            }
        });
        helper.getView(R.id.multi_image_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.equals(bean.getUid(),AppApplication.getUserItem().getUid())){
                    Intent intent = new Intent(mContext, OtherInfoActivity.class);
                    intent.putExtra("uid",bean.getUid());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Fills the multi-image card: title, view count with a read label, author block, timestamp and
     * up to three thumbnails.
     */
    private void setModeImageMulti(BaseViewHolder helper, BbsIndexBean.SectionBean bean) {
        LevelView multi_level_view = helper.getView(R.id.multi_level_view);
        helper.setText(R.id.multi_text_title, bean.getSubject());
        helper.setText(R.id.multi_text_views, "阅读 " + bean.getViews());
        // An empty author shows the anonymous label with the default avatar and no level badge;
        // otherwise the name, level badge and the user's own avatar are shown.
        if (BaseUtil.isEmpty(bean.getAuthor())) {
            helper.setText(R.id.multi_text_name, "匿名");
            multi_level_view.setVisibility(View.GONE);
            ImageLoaderUtils.displayCircle(mContext, helper.getView(R.id.multi_image_user), bean.getDefault_avatar());
        } else {
            helper.setText(R.id.multi_text_name, bean.getAuthor());
            multi_level_view.setVisibility(View.VISIBLE);
            multi_level_view.setData(bean.getUsergroup());
            ImageLoaderUtils.displayCircle(mContext, helper.getView(R.id.multi_image_user), bean.getAvatar());
        }
        if (TextUtils.equals(order, "lastpost")) {
            helper.setText(R.id.multi_text_time, bean.getLastpost());
        } else {
            helper.setText(R.id.multi_text_time, bean.getTime());

        }
        // All three thumbnails are hidden first so a recycled holder drops earlier images. Only a
        // list of exactly three pictures shows them, one per slot in order.
        helper.getView(R.id.multi_img_0).setVisibility(View.GONE);
        helper.getView(R.id.multi_img_1).setVisibility(View.GONE);
        helper.getView(R.id.multi_img_2).setVisibility(View.GONE);
        if (bean.getPics().size() == 3) {
            helper.getView(R.id.multi_img_0).setVisibility(View.VISIBLE);
            helper.getView(R.id.multi_img_1).setVisibility(View.VISIBLE);
            helper.getView(R.id.multi_img_2).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners2(mContext, helper.getView(R.id.multi_img_0), bean.getPics().get(0));
            ImageLoaderUtils.displayRoundedCorners2(mContext, helper.getView(R.id.multi_img_1), bean.getPics().get(1));
            ImageLoaderUtils.displayRoundedCorners2(mContext, helper.getView(R.id.multi_img_2), bean.getPics().get(2));
        }
    }


    /**
     * Fills the left-image card. It shows only the first picture, so callers reach it only when
     * the list holds one or two.
     */
    private void setModeImageLeft(BaseViewHolder helper, BbsIndexBean.SectionBean bean) {
        LevelView left_level_view = helper.getView(R.id.left_level_view);
        helper.setText(R.id.left_text_title, bean.getSubject());
        helper.setText(R.id.left_text_views, "阅读 " + bean.getViews());
        ImageLoaderUtils.displayRoundedCorners2(mContext, helper.getView(R.id.left_image_pic), bean.getPics().get(0));
        if (BaseUtil.isEmpty(bean.getAuthor())) {
            helper.setText(R.id.left_text_name, "匿名");
            left_level_view.setVisibility(View.GONE);
            // Here the avatar uses the plain display call, while the multi layout uses the
            // circular one.
            ImageLoaderUtils.display(mContext, helper.getView(R.id.left_image_user), bean.getDefault_avatar());
        } else {
            helper.setText(R.id.left_text_name, bean.getAuthor());
            left_level_view.setVisibility(View.VISIBLE);
            left_level_view.setData(bean.getUsergroup());
            ImageLoaderUtils.display(mContext, helper.getView(R.id.left_image_user), bean.getAvatar());
        }
        if (TextUtils.equals(order, "lastpost")) {
            helper.setText(R.id.left_text_time, bean.getLastpost());
        } else {
            helper.setText(R.id.left_text_time, bean.getTime());
        }
    }

    /**
     * Reads image and title from the nested ad bean, which must be present for rows typed "adv".
     */
    private void setModeAd(BaseViewHolder helper, BbsIndexBean.SectionBean bean) {
        ImageLoaderUtils.displayRoundedCorners2adv(mContext, helper.getView(R.id.ad_image_pic), bean.getAdvean().getImage());
        helper.setText(R.id.ad_text_title, bean.getAdvean().getTitle());
    }
}
