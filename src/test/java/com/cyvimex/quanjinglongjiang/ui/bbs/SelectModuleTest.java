package com.cyvimex.quanjinglongjiang.ui.bbs;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.quanjinglongjiang.AppTest;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.ui.bbs.activity.SectionListActivity;
import com.cyvimex.quanjinglongjiang.ui.bbs.activity.SelectModuleActivity;
import com.cyvimex.quanjinglongjiang.ui.bbs.bean.FollowResBean;
import com.cyvimex.quanjinglongjiang.ui.bbs.bean.SelectModuleBean;
import com.cyvimex.quanjinglongjiang.ui.bbs.presenter.SelectModulePresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectModuleTest extends AppTest {
    private SelectModuleActivity activity;
    private ListView left;
    private ListView right;

    private void open(ActivityController<SelectModuleActivity> controller) {
        activity = controller.setup().get();
        left = activity.findViewById(R.id.liv_module);
        right = activity.findViewById(R.id.liv_module_child);
        waitFor(() -> left.getAdapter().getCount() == 4);
    }

    private View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void showsFollowedGroupFirstThenCategoriesAndOpensABoard() {
        open(Robolectric.buildActivity(SelectModuleActivity.class));
        assertEquals("我的关注", text(row(left, 0), R.id.txt_module_name));
        assertEquals("出行", text(row(left, 2), R.id.txt_module_name));
        assertEquals(10, right.getAdapter().getCount());
        // Each group's first row carries the group's name.
        assertEquals("生活", text(row(right, 1), R.id.txt_group));
        assertEquals(View.GONE, row(right, 2).findViewById(R.id.txt_group).getVisibility());
        row(right, 2).performClick();
        assertEquals(SectionListActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void tappingAGroupScrollsToItsFirstRowAndHighlightsIt() {
        open(Robolectric.buildActivity(SelectModuleActivity.class));
        shadowOf(left).performItemClick(2);
        // 我的关注 has 1 row and 生活 3, so 出行 starts at row 4.
        assertEquals(4, (int) ReflectionHelpers.getField(activity, "mScrollPstion"));
        assertEquals(View.VISIBLE, left.getChildAt(2).findViewById(R.id.view_left).getVisibility());
        shadowOf(left).performItemClick(3);
        assertEquals(6, (int) ReflectionHelpers.getField(activity, "mScrollPstion"));
        assertEquals(View.INVISIBLE, left.getChildAt(2).findViewById(R.id.view_left).getVisibility());
    }

    @Test
    public void followingABoardReloadsAndPostsRefreshOnClose() {
        List<Object> events = new ArrayList<>();
        new RxManager().on("NEED_VIEWPAGER_REFRESH", events::add);
        ActivityController<SelectModuleActivity> controller = Robolectric.buildActivity(SelectModuleActivity.class);
        open(controller);
        row(right, 2).findViewById(R.id.txt_follow).performClick();
        waitFor(() -> right.getAdapter().getCount() == 11);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("租房", text(row(right, 1), R.id.txt_child_name));
        controller.pause().stop().destroy();
        waitFor(() -> events.size() == 1);
    }

    @Test
    public void failedFollowShowsMessageWithoutReload() {
        open(Robolectric.buildActivity(SelectModuleActivity.class));
        int[] loads = {0};
        activity.mPresenter = new SelectModulePresenter() {
            @Override
            public void loadDataRequest(String map) {
                loads[0]++;
            }
        };
        activity.followCallBack(json("{\"errcode\":1,\"errmsg\":\"已关注该版块\"}", FollowResBean.class));
        assertEquals("已关注该版块", ShadowToast.getTextOfLatestToast());
        assertEquals(0, loads[0]);
        activity.followCallBack(json("{\"errcode\":0,\"errmsg\":\"关注成功\"}", FollowResBean.class));
        assertEquals(1, loads[0]);
    }

    @Test
    public void nothingFollowedShowsPlaceholderRow() {
        open(Robolectric.buildActivity(SelectModuleActivity.class));
        activity.moduleCallBack(json("{\"myfocus\":[],\"catlist\":[{\"name\":\"生活\",\"fid\":\"1\",\"forumlist\":[{\"fid\":\"11\",\"name\":\"美食\"}]}]}", SelectModuleBean.class));
        assertEquals(2, right.getAdapter().getCount());
        assertEquals("暂无关注的版块", text(row(right, 0), R.id.txt_child_name));
        assertEquals("我的关注", text(row(right, 0), R.id.txt_group));
        assertEquals(View.GONE, row(right, 0).findViewById(R.id.txt_follow).getVisibility());
    }

    @Test
    public void postModeChoosesTheBoardAndCloses() {
        List<Object> chosen = new ArrayList<>();
        new RxManager().on("SELECT_MODULE", chosen::add);
        open(Robolectric.buildActivity(SelectModuleActivity.class, new android.content.Intent().putExtra("post", "true")));
        assertEquals(View.GONE, row(right, 2).findViewById(R.id.txt_follow).getVisibility());
        row(right, 2).performClick();
        assertTrue(activity.isFinishing());
        assertNull(next(activity));
        waitFor(() -> chosen.size() == 1);
    }

    @Test
    public void backAndCloseButtonLeaveWithSlide() {
        open(Robolectric.buildActivity(SelectModuleActivity.class));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.bottom_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        open(Robolectric.buildActivity(SelectModuleActivity.class));
        activity.findViewById(R.id.lay_image_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
