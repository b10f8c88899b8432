/*
 * An activity whose only code passes "name" to HandedActivity's constructor.
 */
package com.cyvimex.quanjinglongjiang.ui.biu.activity;

import com.cyvimex.quanjinglongjiang.base.HandedActivity;

public class TopicActivity extends HandedActivity {
    public TopicActivity() {
        super("name");
    }
}
