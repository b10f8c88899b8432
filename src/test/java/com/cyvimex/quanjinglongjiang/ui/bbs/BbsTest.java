/*
 * Drives the board picker against the local server data and checks the thread-list and top-block
 * adapters separately. Picker tests open the screen through open, then inspect rows built straight
 * from each ListView's adapter. Adapter tests host their rows in a ThreadInfoActivity, feed beans
 * parsed from JSON and read the intents that taps start.
 */
package com.cyvimex.quanjinglongjiang.ui.bbs;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.quanjinglongjiang.AppTest;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.bean.BootBean;
import com.cyvimex.quanjinglongjiang.ui.bbs.activity.SectionListActivity;
import com.cyvimex.quanjinglongjiang.ui.bbs.activity.SelectModuleActivity;
import com.cyvimex.quanjinglongjiang.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.quanjinglongjiang.ui.bbs.adapter.BbsThreadAdapter;
import com.cyvimex.quanjinglongjiang.ui.bbs.adapter.BbsTopAdapter;
import com.cyvimex.quanjinglongjiang.ui.bbs.bean.BbsIndexBean;
import com.cyvimex.quanjinglongjiang.ui.bbs.bean.FollowResBean;
import com.cyvimex.quanjinglongjiang.ui.bbs.bean.SelectModuleBean;
import com.cyvimex.quanjinglongjiang.ui.bbs.presenter.SelectModulePresenter;
import com.cyvimex.quanjinglongjiang.ui.person.activity.OtherInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

public class BbsTest extends AppTest {
    /**
     * These fields are set by open, so each test, or each open within a test, works on the latest
     * screen.
     */
    private SelectModuleActivity activity;
    private ListView left;
    private ListView right;

    private void open(ActivityController<SelectModuleActivity> controller) {
        activity = controller.setup().get();
        left = activity.findViewById(R.id.liv_module);
        right = activity.findViewById(R.id.liv_module_child);
        // The four group entries come from the server data; the board list is read only after they
        // arrive.
        waitFor(() -> left.getAdapter().getCount() == 4);
    }

    private View row(ListView list, int position) {
        // Calling getView without a convert view builds a fresh, detached row, so clicks reach
        // only the listeners the adapter set on the row itself.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void showsFollowedGroupFirstThenCategoriesAndOpensABoard() {
        open(Robolectric.buildActivity(SelectModuleActivity.class));
        assertEquals("我的关注", text(row(left, 0), R.id.txt_module_name));
        // The server data gives ten board-list rows; row 2 is a board whose tap opens its list.
        assertEquals(10, right.getAdapter().getCount());
        assertEquals("生活", text(row(right, 1), R.id.txt_group));
        row(right, 2).performClick();
        assertEquals(SectionListActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void tappingAGroupScrollsToItsFirstRowAndHighlightsIt() {
        open(Robolectric.buildActivity(SelectModuleActivity.class));
        shadowOf(left).performItemClick(2);
        // Group 2's first board-list row is 4 and group 3's is 6, both read from the private
        // mScrollPosition field.
        assertEquals(4, (int) getField(activity, "mScrollPosition"));
        assertEquals(View.VISIBLE, left.getChildAt(2).findViewById(R.id.view_left).getVisibility());
        shadowOf(left).performItemClick(3);
        assertEquals(6, (int) getField(activity, "mScrollPosition"));
        // Only the tapped group keeps its marker, so tapping group 3 hides group 2's.
        assertEquals(View.INVISIBLE, left.getChildAt(2).findViewById(R.id.view_left).getVisibility());
    }

    @Test
    public void scrollingTheBoardsHighlightsTheirGroupInAScrolledGroupList() {
        open(Robolectric.buildActivity(SelectModuleActivity.class));
        // A height of one pixel leaves one visible row per list, so the selections below scroll
        // both lists.
        left.getLayoutParams().height = 1;
        right.getLayoutParams().height = 1;
        left.setSelection(2);
        right.setSelection(4);
        ShadowLooper.idleMainLooper();
        // getChildAt counts only visible children, so once the list is scrolled child 0 is group
        // 2, which owns board row 4.
        assertEquals(View.VISIBLE, left.getChildAt(0).findViewById(R.id.view_left).getVisibility());
    }

    @Test
    public void followingABoardReloadsAndPostsRefreshOnClose() {
        List<Object> events = new ArrayList<>();
        // Subscribed before the screen opens, so the refresh event posted on close is caught.
        new RxManager().on("NEED_VIEWPAGER_REFRESH", events::add);
        ActivityController<SelectModuleActivity> controller = Robolectric.buildActivity(SelectModuleActivity.class);
        open(controller);
        row(right, 2).findViewById(R.id.txt_follow).performClick();
        // The reload shows one row more than the ten loaded at first.
        waitFor(() -> right.getAdapter().getCount() == 11);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("租房", text(row(right, 1), R.id.txt_child_name));
        // The event is awaited only after the screen has been paused, stopped and destroyed.
        controller.pause().stop().destroy();
        waitFor(() -> events.size() == 1);
    }

    @Test
    public void failedFollowShowsMessageWithoutReload() {
        open(Robolectric.buildActivity(SelectModuleActivity.class));
        int[] loads = {0};
        // The presenter is swapped after the first load, so loads counts only the reloads that the
        // failed follow might trigger.
        activity.mPresenter = new SelectModulePresenter() {
            @Override
            public void loadDataRequest(String map) {
                loads[0]++;
            }
        };
        // A non-zero errcode, whose errmsg must reach the toast.
        activity.followCallBack(json("{\"errcode\":1,\"errmsg\":\"已关注该版块\"}", FollowResBean.class));
        assertEquals("已关注该版块", ShadowToast.getTextOfLatestToast());
        assertEquals(0, loads[0]);
    }

    @Test
    public void nothingFollowedShowsPlaceholderRow() {
        open(Robolectric.buildActivity(SelectModuleActivity.class));
        // With no followed boards and one category holding one board, the list holds the
        // placeholder row plus that board.
        activity.moduleCallBack(json("{\"myfocus\":[],\"catlist\":[{\"name\":\"生活\",\"fid\":\"1\",\"forumlist\":[{\"fid\":\"11\",\"name\":\"美食\"}]}]}", SelectModuleBean.class));
        assertEquals(2, right.getAdapter().getCount());
        assertEquals("暂无关注的版块", text(row(right, 0), R.id.txt_child_name));
        assertEquals("我的关注", text(row(right, 0), R.id.txt_group));
        // The placeholder row has no follow button.
        assertEquals(View.GONE, row(right, 0).findViewById(R.id.txt_follow).getVisibility());
    }

    @Test
    public void postModeChoosesTheBoardAndCloses() {
        List<Object> chosen = new ArrayList<>();
        // Collects the chosen board that is sent on SELECT_MODULE.
        new RxManager().on("SELECT_MODULE", chosen::add);
        // The post extra is the string "true". In this mode rows hide their follow button, and a
        // tap returns the board instead of opening it.
        open(Robolectric.buildActivity(SelectModuleActivity.class, new android.content.Intent().putExtra("post", "true")));
        assertEquals(View.GONE, row(right, 2).findViewById(R.id.txt_follow).getVisibility());
        row(right, 2).performClick();
        assertTrue(activity.isFinishing());
        // No screen is started; the choice travels only as the event.
        assertNull(next(activity));
        waitFor(() -> chosen.size() == 1);
    }

    @Test
    public void backAndCloseButtonLeaveWithSlide() {
        open(Robolectric.buildActivity(SelectModuleActivity.class));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // Back leaves with the bottom_out exit animation.
        assertEquals(R.anim.bottom_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        // A second screen checks the title bar's back area, which also finishes the screen.
        open(Robolectric.buildActivity(SelectModuleActivity.class));
        activity.findViewById(R.id.lay_image_back).performClick();
        assertTrue(activity.isFinishing());
    }

    private BbsIndexBean.SectionBean thread(String uid, int pics, String author) {
        // pics picks the first pics letters from a to d, and the list's toString is quoted item by
        // item, so 2 gives ["a", "b"] and 0 gives [].
        return json("{\"tid\":\"9\",\"uid\":\"" + uid + "\",\"author\":\"" + author + "\",\"time\":\"t\",\"lastpost\":\"l\","
                + "\"pics\":" + new ArrayList<>(Arrays.asList("a", "b", "c", "d").subList(0, pics)).toString().replaceAll("(\\w)", "\"$1\"") + "}",
                BbsIndexBean.SectionBean.class);
    }

    private static View row(Activity activity, BbsThreadAdapter adapter, BbsIndexBean.SectionBean bean) {
        // Replaces the adapter data with the single bean and binds it at position 0 in a fresh
        // list.
        adapter.setNewData(new ArrayList<>(Arrays.asList(bean)));
        return bind(activity, adapter, 0);
    }

    @Test
    public void picturesChooseTheRowBlockAnonymousAndLastReply() {
        Activity activity = start(ThreadInfoActivity.class);
        // Built for the lastpost field, so the time line shows the bean's lastpost value "l".
        BbsThreadAdapter adapter = new BbsThreadAdapter("lastpost");
        // Each row gives the picture count, then the expected visibility of the single-image
        // block, the multi-image block and the first strip image. The strip is checked only when
        // the multi block shows, so 0 fills that slot otherwise.
        int[][] expected = {{0, View.GONE, View.VISIBLE, View.GONE}, {1, View.VISIBLE, View.GONE, 0},
                {2, View.VISIBLE, View.GONE, 0}, {3, View.GONE, View.VISIBLE, View.VISIBLE}, {4, View.GONE, View.VISIBLE, View.GONE}};
        for (int[] e : expected) {
            View row = row(activity, adapter, thread("2", e[0], ""));
            assertEquals("left " + e[0], e[1], row.findViewById(R.id.bbs_image_left).getVisibility());
            assertEquals("multi " + e[0], e[2], row.findViewById(R.id.bbs_image_multi).getVisibility());
            if (e[2] == View.VISIBLE) {
                assertEquals("strip " + e[0], e[3], row.findViewById(R.id.multi_img_0).getVisibility());
                // An empty author shows the anonymous label.
                assertEquals("匿名", text(row, R.id.multi_text_name));
                assertEquals("l", text(row, R.id.multi_text_time));
            }
        }
    }

    @Test
    public void tapsOpenThreadAdAndOtherUsersPage() {
        Activity activity = start(ThreadInfoActivity.class);
        BbsThreadAdapter adapter = new BbsThreadAdapter("dateline");
        row(activity, adapter, thread("2", 0, "a")).performClick();
        // The row tap carries the thread id 9 from the bean.
        assertEquals("9", next(activity).getStringExtra("tid"));
        row(activity, adapter, thread("2", 0, "a")).findViewById(R.id.multi_image_user).performClick();
        Intent other = next(activity);
        assertEquals(OtherInfoActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("2", other.getStringExtra("uid"));
        // uid 1 is the signed-in user from AppTest, and a tap on that avatar starts nothing.
        row(activity, adapter, thread("1", 1, "a")).findViewById(R.id.left_image_user).performClick();
        assertNull(next(activity));
        // An adv row with a section target: its tap carries fid 32, matching the section case of
        // SkipUtil.adsJump.
        View ad = row(activity, adapter, json("{\"adtype\":\"adv\",\"advean\":{\"title\":\"广告\",\"type\":\"section\",\"target\":\"32\"}}", BbsIndexBean.SectionBean.class));
        assertEquals(View.VISIBLE, ad.findViewById(R.id.bbs_mode_ad).getVisibility());
        ad.performClick();
        assertEquals("32", next(activity).getStringExtra("fid"));
    }

    @Test
    public void topBlocksOpenTheirBoardButTheLast() {
        Activity activity = start(ThreadInfoActivity.class);
        List<BootBean.BbsTopBean> blocks = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Three blocks, b0 to b2, with target ids 0, 1 and 2.
            blocks.add(json("{\"blockname\":\"b" + i + "\",\"target_id\":\"" + i + "\"}", BootBean.BbsTopBean.class));
        }
        BbsTopAdapter adapter = new BbsTopAdapter(activity, blocks);
        View first = bind(activity, adapter, 0);
        // The first row shows the space_80 spacer; the later rows show space_100 instead.
        assertEquals(View.VISIBLE, first.findViewById(R.id.space_80).getVisibility());
        View second = bind(activity, adapter, 1);
        assertEquals(View.GONE, second.findViewById(R.id.space_80).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.space_100).getVisibility());
        first.performClick();
        Intent intent = next(activity);
        assertEquals(SectionListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("0", intent.getStringExtra("fid"));
        // The last block starts no screen.
        bind(activity, adapter, 2).performClick();
        assertNull(next(activity));
    }
}
