/*
 * Opens the destination an ad points at. The ad's type picks a thread page or a board list; any
 * other type opens a view intent on the target parsed as a URI.
 */
package com.cyvimex.quanjinglongjiang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvimex.quanjinglongjiang.ui.bbs.activity.SectionListActivity;
import com.cyvimex.quanjinglongjiang.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.quanjinglongjiang.ui.bbs.bean.BbsIndexBean;

public class SkipUtil {
    public static void adsJump(BbsIndexBean.AdveanBean ad, Context context, boolean finish) {
        Intent intent;
        // TextUtils.equals accepts null, so an ad with no type falls through to the URI case.
        if (TextUtils.equals(ad.getType(), "thread")) {
            intent = new Intent(context, ThreadInfoActivity.class).putExtra("tid", ad.getTarget());
        } else if (TextUtils.equals(ad.getType(), "section")) {
            intent = new Intent(context, SectionListActivity.class).putExtra("fid", ad.getTarget());
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getTarget()));
        }
        context.startActivity(intent);
        // The caller is finished only when asked and only if the context is an Activity; with any
        // other context the flag has no effect.
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
