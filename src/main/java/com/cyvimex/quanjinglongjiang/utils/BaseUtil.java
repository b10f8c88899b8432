package com.cyvimex.quanjinglongjiang.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.cyvimex.quanjinglongjiang.api.Api;
import com.cyvimex.quanjinglongjiang.app.AppApplication;

public class BaseUtil {
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * The app's theme colour, which marks links, chosen items and buttons.
     */
    public static int getEndColor_int() {
        return Color.parseColor("#FF6A3D");
    }

    /**
     * A rounded rectangle: strokeWidth and radius in pixels, its outline and fill colours.
     */
    public static GradientDrawable createShape(int strokeWidth, int radius, int strokeColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setColor(fillColor);
        return drawable;
    }

    public static String getHeadurl(String uid) {
        return Api.getBaseUrl() + "avatar/" + uid;
    }

    /**
     * Whether somebody is signed in.
     */
    public static boolean checkLogin(Context context) {
        return !isEmpty(AppApplication.getUserItem().getUid());
    }
}
