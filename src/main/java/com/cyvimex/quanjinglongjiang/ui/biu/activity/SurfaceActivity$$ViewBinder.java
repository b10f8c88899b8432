/*
 * Binds the two views SurfaceActivity needs from its layout into the activity's fields, and clears
 * them again on unbind.
 */
package com.cyvimex.quanjinglongjiang.ui.biu.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.cyvimex.quanjinglongjiang.R;

public class SurfaceActivity$$ViewBinder<T extends SurfaceActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and castView then narrows
        // the found view to the field's type. The string names the field in any error.
        view = (View) finder.findRequiredView(source, R.id.sv_play, "field 'sv_play'");
        target.sv_play = (SurfaceView) finder.castView(view, R.id.sv_play, "field 'sv_play'");
        view = (View) finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
        target.frameLayout = (FrameLayout) finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
    }


    @Override
    public void unbind(T target) {
        // Nulling both fields drops the activity's references to the views once binding ends.
        target.sv_play = null;
        target.frameLayout = null;
    }
}
