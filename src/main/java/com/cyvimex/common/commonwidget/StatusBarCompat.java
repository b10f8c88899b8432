/*
 * Makes an activity's status bar translucent, letting its content draw beneath it.
 */
package com.cyvimex.common.commonwidget;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarCompat {
    public static void translucentStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
