package com.cyvimex.quanjinglongjiang.ui.biu.activity;

import com.cyvimex.quanjinglongjiang.base.HandedActivity;

/**
 * Opens with the clip it was handed ("video_path", from the recorder or the video chooser) and shows its path in its title.
 */
public class BiuPublishActivity extends HandedActivity {
    public BiuPublishActivity() {
        super("video_path");
    }
}
