package com.cyvimex.quanjinglongjiang.ui.bbs.activity;

import com.cyvimex.quanjinglongjiang.base.HandedActivity;

/**
 * Opens with the "fid" it was handed and shows it in its title.
 */
public class SectionListActivity extends HandedActivity {
    public SectionListActivity() {
        super("fid");
    }
}
