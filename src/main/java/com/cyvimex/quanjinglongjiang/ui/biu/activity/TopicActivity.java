package com.cyvimex.quanjinglongjiang.ui.biu.activity;

import com.cyvimex.quanjinglongjiang.base.HandedActivity;

/**
 * Opens with the topic "name" it was handed and shows it in its title.
 */
public class TopicActivity extends HandedActivity {
    public TopicActivity() {
        super("name");
    }
}
