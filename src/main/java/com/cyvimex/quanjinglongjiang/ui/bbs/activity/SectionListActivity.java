/*
 * A board's screen, titled by the "fid" extra that ModuleChildAdapter puts on its intent.
 */
package com.cyvimex.quanjinglongjiang.ui.bbs.activity;

import com.cyvimex.quanjinglongjiang.base.HandedActivity;

public class SectionListActivity extends HandedActivity {
    public SectionListActivity() {
        super("fid");
    }
}
