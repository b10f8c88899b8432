/*
 * Opened through startAction, which puts content and id extras on the intent; the constructor
 * passes "content" to HandedActivity.
 */
package com.cyvimex.quanjinglongjiang.ui.biu.activity;

import android.app.Activity;
import android.content.Intent;

import com.cyvimex.quanjinglongjiang.base.HandedActivity;

public class BiuinfoActivity extends HandedActivity {
    public static void startAction(Activity activity, String content, String id) {
        activity.startActivity(new Intent(activity, BiuinfoActivity.class).putExtra("content", content).putExtra("id", id));
    }

    public BiuinfoActivity() {
        super("content");
    }
}
