/*
 * An activity whose only code passes "video_path" to HandedActivity's constructor.
 */
package com.cyvimex.quanjinglongjiang.ui.biu.activity;

import com.cyvimex.quanjinglongjiang.base.HandedActivity;

public class BiuPublishActivity extends HandedActivity {
    public BiuPublishActivity() {
        super("video_path");
    }
}
