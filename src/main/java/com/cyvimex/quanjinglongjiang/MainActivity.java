/*
 * A start screen built in code: a vertical list of four text entries, each opening another screen
 * when tapped.
 */
package com.cyvimex.quanjinglongjiang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.quanjinglongjiang.ui.bbs.activity.SelectModuleActivity;
import com.cyvimex.quanjinglongjiang.ui.fivecard.activity.FivemainActivity;
import com.cyvimex.quanjinglongjiang.ui.person.activity.PersonIndexActivity;
import com.cyvimex.quanjinglongjiang.ui.shoot.NewShootActivity;

/**
 * The launcher: the forum's boards, recording a clip, the user's page and the membership card.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    private static final String[] ENTRIES = {"选择版块", "拍摄视频", "我的", "会员卡"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < ENTRIES.length; i++) {
            TextView entry = new TextView(this);
            entry.setText(ENTRIES[i]);
            // Padding is in pixels, not dp.
            entry.setPadding(48, 48, 48, 48);
            // The view id is the entry's index in ENTRIES, which onClick switches on; ids must
            // stay 0 to 3 in this order.
            entry.setId(i);
            entry.setOnClickListener(this);
            root.addView(entry);
        }
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        // Ids come from the loop in onCreate, so each case is one entry's index.
        switch (v.getId()) {
            case 0:
                SelectModuleActivity.startMine(this, null);
                break;
            case 1:
                NewShootActivity.launchActivity(this, 1);
                break;
            case 2:
                startActivity(new Intent(this, PersonIndexActivity.class));
                break;
            // Default also catches index 3, the last entry; a fifth entry added without its own
            // case would open this screen too.
            default:
                startActivity(new Intent(this, FivemainActivity.class));
                break;
        }
    }
}
