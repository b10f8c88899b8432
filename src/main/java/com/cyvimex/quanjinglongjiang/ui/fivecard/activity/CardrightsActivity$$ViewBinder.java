/*
 * Binds the activity's title bar and pager from their layout ids when the activity is bound, and
 * clears both references on unbind.
 */
package com.cyvimex.quanjinglongjiang.ui.fivecard.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.widget.CommonTitleBar;

public class CardrightsActivity$$ViewBinder<T extends CardrightsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, so both views must exist in the layout; the
    // quoted field name appears in that failure message.
    view = finder.findRequiredView(source, R.id.tl_common, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.tl_common, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.mViewPager = null;
  }
}
