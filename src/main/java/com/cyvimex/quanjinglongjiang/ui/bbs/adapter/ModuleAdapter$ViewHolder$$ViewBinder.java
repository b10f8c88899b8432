/*
 * Connects the three ModuleAdapter row views to their holder fields by resource id, and clears
 * them again on unbind.
 */
package com.cyvimex.quanjinglongjiang.ui.bbs.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvimex.quanjinglongjiang.R;

public class ModuleAdapter$ViewHolder$$ViewBinder<T extends ModuleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups fail with the quoted field description when the id is absent from the row
    // layout.
    view = finder.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.viewLeft = view;
    view = finder.findRequiredView(source, R.id.txt_module_name, "field 'txtModuleName'");
    // Only the module name needs a cast, because its field is typed TextView; the other two fields
    // are plain Views.
    target.txtModuleName = finder.castView(view, R.id.txt_module_name, "field 'txtModuleName'");
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
  }

  @Override public void unbind(T target) {
    target.viewLeft = null;
    target.txtModuleName = null;
    target.viewBottom = null;
  }
}
