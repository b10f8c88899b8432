/*
 * Inflates common_title_bar into itself and keeps its back area, back image, title and tab row.
 * The setters change the title, bind the left area's click, or swap the title for one tab per page
 * of a ViewPager.
 */
package com.cyvimex.quanjinglongjiang.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.utils.BaseUtil;

/**
 * The title bar: a back button, the title, or tabs for a pager's pages.
 */
public class CommonTitleBar extends LinearLayout {
    private final LinearLayout layImageBack;
    private final ImageView imgBack;
    private final TextView txtTitle;
    private final LinearLayout layTabs;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this bar and the lookups
        // below find them; the layout must contain all four ids.
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);
        layImageBack = findViewById(R.id.lay_image_back);
        imgBack = findViewById(R.id.img_back);
        txtTitle = findViewById(R.id.txt_title);
        layTabs = findViewById(R.id.lay_tabs);
    }

    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    public void setLeftImage(int resId, OnClickListener listener) {
        imgBack.setImageResource(resId);
        layImageBack.setOnClickListener(listener);
    }

    public void setBack() {
        // Casts the bar's context to Activity, so the bar must be inflated with an Activity
        // context for this tap to work.
        layImageBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setBiuTabLayout(final ViewPager viewPager) {
        txtTitle.setVisibility(GONE);
        // Clears the tabs from any earlier call, so calling again with another pager does not
        // stack rows.
        layTabs.removeAllViews();
        // The pager's adapter must already be set, and its count fixes how many tabs are built;
        // every tab gets the same text color.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            // A final copy is made on each pass so that each listener switches to its own page.
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(BaseUtil.getEndColor_int());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            // A width of 0 with a weight of 1 splits the row evenly: three pages give each tab a
            // third of the width.
            layTabs.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
