/*
 * A TextView whose setData shows the given user group string exactly as passed.
 */
package com.cyvimex.quanjinglongjiang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LevelView extends TextView {
    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(String usergroup) {
        setText(usergroup);
    }
}
