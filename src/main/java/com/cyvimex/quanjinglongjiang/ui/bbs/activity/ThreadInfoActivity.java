/*
 * A thread's screen, whose title is the intent's "tid" extra.
 */
package com.cyvimex.quanjinglongjiang.ui.bbs.activity;

import com.cyvimex.quanjinglongjiang.base.HandedActivity;

public class ThreadInfoActivity extends HandedActivity {
    public ThreadInfoActivity() {
        super("tid");
    }
}
