/*
 * Fills a grid item for a hot post: text with clickable #topic# spans and emoji, like and read
 * counts, and a thumbnail. The thumbnail is sized to half the screen width minus margins, with its
 * height following the post's stored aspect ratio. setTextView builds the styled text, and AutoPX
 * scales values from a 1080-wide design to the device width.
 */
package com.cyvimex.quanjinglongjiang.ui.biu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.bean.Biuhotlist;
import com.cyvimex.quanjinglongjiang.filter.XhsFilter;
import com.cyvimex.quanjinglongjiang.ui.biu.activity.TopicActivity;
import com.cyvimex.quanjinglongjiang.utils.BaseUtil;
import com.sj.emoji.EmojiDisplay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class HotmoreAdapter extends BaseQuickAdapter<Biuhotlist.BiuhotBean, BaseViewHolder> {


    public HotmoreAdapter(Context context) {
        super(R.layout.hotmore_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Biuhotlist.BiuhotBean item) {
        //          设置 TextView
        helper.setText(R.id.masonry_item_title, setTextView(item.getContent(), helper.getView(R.id.masonry_item_title)));
        helper.setText(R.id.tv_like, item.getLikes());
        helper.setText(R.id.tv_comment, item.getReadcount());

//          设置 图片
        ImageLoaderUtils.display(mContext, helper.getView(R.id.masonry_item_img), item.getSortlist().getThumb_image());
        ImageView ivImage = helper.getView(R.id.masonry_item_img);
        // Casting mContext to Activity requires the adapter to be attached to an Activity context.
        int width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        // On a 720-pixel-wide screen, AutoPX(96) is 64, so width is (720-64)/2 = 328.
        width = (width - AutoPX(96)) / 2;
        int height = 0;
        // A sortlist height of 400 and weight of 300 give 400*328/300 = 437. A non-numeric value
        // or a zero weight falls back to AutoPX(600), which is 400 on that screen.
        try {
            height = (Integer.parseInt(item.getSortlist().getHeight()) * width) / (Integer.parseInt(item.getSortlist().getWeight()));
        } catch (Exception e) {
            height = AutoPX(600);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        ivImage.setLayoutParams(params);
    }


    private CharSequence setTextView(String s, TextView textView) {
        Spannable spannable;
        // Matches text between two '#' characters that contains no '#', '|' or '.'. Group 1 is the
        // topic name without the hashes.
        Pattern p = Pattern.compile("#([^\\#|.]+)#");
        SpannableString ss = new SpannableString(s);
        Matcher m = p.matcher(s);
        // The first find only decides whether the view needs a link movement method. reset rewinds
        // the matcher so the loop below also spans that first match.
        if (m.find()) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            m.reset();
        }
        while (m.find()) {
            final String c = "#" + m.group(1) + "#";
            final String key = m.group(1);
            // m.start(1)-1 is the opening '#'. For example, in "Hi #cat#" group 1 starts at 4, so
            // the span runs from 3 to 8, covering the whole "#cat#".
            int beginIndex = m.start(1) - 1;
            int endIndex = beginIndex + c.length();
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(mContext, TopicActivity.class);
                    intent.putExtra("name", key);
                    mContext.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Topic links are drawn in the app's end colour with no underline.
                    ds.setColor(BaseUtil.getEndColor_int());
                    ds.setUnderlineText(false);
                }
            }, beginIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The emoji filter and then the Xhs filter run over the already-spanned text, each given
        // the view's font height.
        spannable = EmojiDisplay.spannableFilter(mContext, ss, s, EmoticonsKeyboardUtils.getFontHeight(textView));
        return XhsFilter.spannableFilter(textView.getContext(), spannable, s,
                EmoticonsKeyboardUtils.getFontHeight(textView), null);
    }

    private Integer AutoPX(int dp) {
        // Design width is 1080. For example, 96 stays 96 on a 1080-pixel screen and becomes 64 on
        // a 720-pixel screen, with integer division truncating.
        int width = 1080;
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return (dm.widthPixels * dp) / width;
    }
}
