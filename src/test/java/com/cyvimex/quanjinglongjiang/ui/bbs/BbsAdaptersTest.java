package com.cyvimex.quanjinglongjiang.ui.bbs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyvimex.quanjinglongjiang.AppTest;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.bean.BootBean;
import com.cyvimex.quanjinglongjiang.ui.bbs.activity.SectionListActivity;
import com.cyvimex.quanjinglongjiang.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.quanjinglongjiang.ui.bbs.adapter.BbsThreadAdapter;
import com.cyvimex.quanjinglongjiang.ui.bbs.adapter.BbsTopAdapter;
import com.cyvimex.quanjinglongjiang.ui.bbs.bean.BbsIndexBean;
import com.cyvimex.quanjinglongjiang.ui.person.activity.OtherInfoActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class BbsAdaptersTest extends AppTest {
    private final Activity activity = start(ThreadInfoActivity.class);

    private BbsIndexBean.SectionBean thread(String uid, int pics, String author) {
        return json("{\"tid\":\"9\",\"uid\":\"" + uid + "\",\"author\":\"" + author + "\",\"time\":\"t\",\"lastpost\":\"l\","
                + "\"pics\":" + new ArrayList<>(Arrays.asList("a", "b", "c", "d").subList(0, pics)).toString().replaceAll("(\\w)", "\"$1\"") + "}",
                BbsIndexBean.SectionBean.class);
    }

    private View row(BbsThreadAdapter adapter, BbsIndexBean.SectionBean bean) {
        adapter.setNewData(new ArrayList<>(Arrays.asList(bean)));
        return bind(activity, adapter, 0);
    }

    @Test
    public void picturesChooseTheRowBlock() {
        BbsThreadAdapter adapter = new BbsThreadAdapter("dateline");
        int[][] expected = {{0, View.GONE, View.VISIBLE, View.GONE}, {1, View.VISIBLE, View.GONE, 0},
                {2, View.VISIBLE, View.GONE, 0}, {3, View.GONE, View.VISIBLE, View.VISIBLE}, {4, View.GONE, View.VISIBLE, View.GONE}};
        for (int[] e : expected) {
            View row = row(adapter, thread("2", e[0], "a"));
            assertEquals("left " + e[0], e[1], row.findViewById(R.id.bbs_image_left).getVisibility());
            assertEquals("multi " + e[0], e[2], row.findViewById(R.id.bbs_image_multi).getVisibility());
            if (e[2] == View.VISIBLE) {
                assertEquals("strip " + e[0], e[3], row.findViewById(R.id.multi_img_0).getVisibility());
            }
        }
    }

    @Test
    public void anonymousAuthorAndLastReplyTime() {
        View row = row(new BbsThreadAdapter("lastpost"), thread("2", 0, ""));
        assertEquals("匿名", text(row, R.id.multi_text_name));
        assertEquals(View.GONE, row.findViewById(R.id.multi_level_view).getVisibility());
        assertEquals("l", text(row, R.id.multi_text_time));
        assertEquals("t", text(row(new BbsThreadAdapter("dateline"), thread("2", 1, "a")), R.id.left_text_time));
    }

    @Test
    public void tapsOpenThreadAdAndOtherUsersPage() {
        BbsThreadAdapter adapter = new BbsThreadAdapter("dateline");
        row(adapter, thread("2", 0, "a")).performClick();
        assertEquals("9", next(activity).getStringExtra("tid"));
        row(adapter, thread("2", 0, "a")).findViewById(R.id.multi_image_user).performClick();
        Intent other = next(activity);
        assertEquals(OtherInfoActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("2", other.getStringExtra("uid"));
        // The signed-in user's own avatar opens nothing.
        row(adapter, thread("1", 1, "a")).findViewById(R.id.left_image_user).performClick();
        assertNull(next(activity));
        View ad = row(adapter, json("{\"adtype\":\"adv\",\"advean\":{\"title\":\"广告\",\"type\":\"section\",\"target\":\"32\"}}", BbsIndexBean.SectionBean.class));
        assertEquals(View.VISIBLE, ad.findViewById(R.id.bbs_mode_ad).getVisibility());
        ad.performClick();
        assertEquals("32", next(activity).getStringExtra("fid"));
    }

    @Test
    public void topBlocksOpenTheirBoardButTheLast() {
        List<BootBean.BbsTopBean> blocks = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            blocks.add(json("{\"blockname\":\"b" + i + "\",\"target_id\":\"" + i + "\"}", BootBean.BbsTopBean.class));
        }
        BbsTopAdapter adapter = new BbsTopAdapter(activity, blocks);
        View first = bind(activity, adapter, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.space_80).getVisibility());
        View second = bind(activity, adapter, 1);
        assertEquals(View.GONE, second.findViewById(R.id.space_80).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.space_100).getVisibility());
        first.performClick();
        Intent intent = next(activity);
        assertEquals(SectionListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("0", intent.getStringExtra("fid"));
        bind(activity, adapter, 2).performClick();
        assertNull(next(activity));
    }
}
