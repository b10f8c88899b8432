package com.cyvimex.quanjinglongjiang.ui.bbs.activity;

import com.cyvimex.quanjinglongjiang.base.HandedActivity;

/**
 * Opens with the "tid" it was handed and shows it in its title.
 */
public class ThreadInfoActivity extends HandedActivity {
    public ThreadInfoActivity() {
        super("tid");
    }
}
