/*
 * Paints a single rectangle from the left edge, whose width is the view width scaled by the
 * recorded duration over the maximum duration, taken from the MediaObject given to setData.
 */
package com.cyvimex.quanjinglongjiang.ui.shoot.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cyvimex.quanjinglongjiang.utils.BaseUtil;
import com.yixia.camera.model.MediaObject;

/**
 * The recording's progress: a bar filled as far as the recorded time goes towards the maximum.
 */
public class ProgressView extends View {
    private final Paint mPaint = new Paint();
    private MediaObject mMediaObject;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * setData only stores the object; the bar changes on the next draw, so callers must invalidate
     * the view to see it move.
     */
    public void setData(MediaObject mediaObject) {
        mMediaObject = mediaObject;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before setData or while the maximum is zero, which also avoids dividing
        // by zero.
        if (mMediaObject == null || mMediaObject.getMaxDuration() == 0) {
            return;
        }
        mPaint.setColor(BaseUtil.getEndColor_int());
        // Example: a width of 1000, a duration of 3000 and a maximum of 10000 give a bar 300 wide
        // at full height.
        canvas.drawRect(0, 0, getWidth() * mMediaObject.getDuration() / mMediaObject.getMaxDuration(), getHeight(), mPaint);
    }
}
