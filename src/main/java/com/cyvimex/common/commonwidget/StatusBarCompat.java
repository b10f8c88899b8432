package com.cyvimex.common.commonwidget;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarCompat {
    /**
     * Lets the screen's content run under a see-through status bar.
     */
    public static void translucentStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
