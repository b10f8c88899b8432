/*
 * Stand-in for the VCamera SDK's log: hands on to Android's.
 */
package com.yixia.camera.util;

public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
