/*
 * Wires the three views of the module-selection screen into the activity's fields. bind looks up
 * each required view by id in the source and casts it to the field's type. unbind sets those same
 * fields back to null so the activity no longer holds the views.
 */
package com.cyvimex.quanjinglongjiang.ui.bbs.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cyvimex.quanjinglongjiang.R;

public class SelectModuleActivity$$ViewBinder<T extends SelectModuleActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.liv_module, "field 'livModule'");
        target.livModule = finder.castView(view, R.id.liv_module, "field 'livModule'");
        view = finder.findRequiredView(source, R.id.liv_module_child, "field 'livModuleChild'");
        target.livModuleChild = finder.castView(view, R.id.liv_module_child, "field 'livModuleChild'");
        view = finder.findRequiredView(source, R.id.activity_select_module, "field 'activitySelectModule'");
        target.activitySelectModule = finder.castView(view, R.id.activity_select_module, "field 'activitySelectModule'");
    }

    /**
     * Clears exactly the three fields that bind assigns.
     */
    @Override public void unbind(T target) {
        target.livModule = null;
        target.livModuleChild = null;
        target.activitySelectModule = null;
    }
}
