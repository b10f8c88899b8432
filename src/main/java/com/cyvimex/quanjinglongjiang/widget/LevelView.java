package com.cyvimex.quanjinglongjiang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The author's user group badge beside a name.
 */
public class LevelView extends TextView {
    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(String usergroup) {
        setText(usergroup);
    }
}
