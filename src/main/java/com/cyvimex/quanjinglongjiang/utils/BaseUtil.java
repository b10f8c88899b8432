/*
 * Static helpers shared across screens: empty-string checks, the accent color, rounded shapes,
 * avatar addresses and the signed-in check.
 */
package com.cyvimex.quanjinglongjiang.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.cyvimex.quanjinglongjiang.api.Api;
import com.cyvimex.quanjinglongjiang.app.AppApplication;

public class BaseUtil {
    public static boolean isEmpty(String s) {
        // Returns true for null as well as for the empty string.
        return TextUtils.isEmpty(s);
    }

    public static int getEndColor_int() {
        return Color.parseColor("#FF6A3D");
    }

    public static GradientDrawable createShape(int strokeWidth, int radius, int strokeColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setColor(fillColor);
        return drawable;
    }

    public static String getHeadurl(String uid) {
        // Example: uid "42" gives the base address followed by avatar/42; the base address must
        // end in a slash for the parts to join.
        return Api.getBaseUrl() + "avatar/" + uid;
    }

    public static boolean checkLogin(Context context) {
        // Signed in means the stored user item has a non-empty uid; AppTest stores uid "1", so
        // this holds during tests.
        return !isEmpty(AppApplication.getUserItem().getUid());
    }
}
