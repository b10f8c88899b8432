/*
 * Writes debug messages to Logcat under one fixed tag for the whole app.
 */
package com.cyvimex.common.commonutils;

import android.util.Log;

public class LogUtils {
    public static void logd(String message) {
        Log.d("quanjinglongjiang", message);
    }
}
