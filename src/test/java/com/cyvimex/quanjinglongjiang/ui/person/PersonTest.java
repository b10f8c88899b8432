/*
 * Checks with Robolectric the personal pages: phone binding, password and profile editing, another
 * user's page, the personal index with its wallet, nearby people and settings. Each test starts a
 * page, acts on its views and uses waitFor to wait for texts, toasts or list sizes. Failure paths
 * are reached by stopping the server or by installing a user built from null.
 */
package com.cyvimex.quanjinglongjiang.ui.person;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cyvimex.quanjinglongjiang.AppTest;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.app.AppApplication;
import com.cyvimex.quanjinglongjiang.bean.UserItem;
import com.cyvimex.quanjinglongjiang.ui.person.activity.BindingPhoneActivity;
import com.cyvimex.quanjinglongjiang.ui.person.activity.ModifyPwdActivity;
import com.cyvimex.quanjinglongjiang.ui.person.activity.MyDataActivity;
import com.cyvimex.quanjinglongjiang.ui.person.activity.OtherInfoActivity;
import com.cyvimex.quanjinglongjiang.ui.person.activity.PersonIndexActivity;
import com.cyvimex.quanjinglongjiang.ui.person.activity.PersonNearbyActivity;
import com.cyvimex.quanjinglongjiang.ui.person.activity.PersonSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonTest extends AppTest {
    /**
     * Types into the first and second input fields that each page here uses for its two values.
     */
    private static void fill(Activity activity, String first, String second) {
        ((EditText) activity.findViewById(R.id.edit_first)).setText(first);
        ((EditText) activity.findViewById(R.id.edit_second)).setText(second);
    }

    /**
     * Item count of the adapter on the list with the given id.
     */
    private static int count(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * A valid number gets the sent message naming that number, and 12 gets the format error; both
     * appear in the info text.
     */
    @Test
    public void bindingPhoneShowsServersMessage() {
        BindingPhoneActivity activity = start(BindingPhoneActivity.class);
        fill(activity, "13800000000", "");
        activity.findViewById(R.id.btn_first).performClick();
        waitFor(() -> text(activity, R.id.txt_info).equals("验证码已发送至13800000000"));
        fill(activity, "12", "");
        activity.findViewById(R.id.btn_first).performClick();
        waitFor(() -> text(activity, R.id.txt_info).equals("手机号格式不正确"));
    }

    /**
     * With the server stopped, the request shows a network-error toast. Once it is restarted, old
     * password 000000 is refused and the page stays open, while 123456 closes it with the success
     * toast.
     */
    @Test
    public void modifyPasswordRefusesWrongOldAndClosesOnSuccess() throws Exception {
        ModifyPwdActivity activity = start(ModifyPwdActivity.class);
        stopServer();
        activity.findViewById(R.id.btn_first).performClick();
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        startServer();
        fill(activity, "000000", "abc");
        activity.findViewById(R.id.btn_first).performClick();
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        fill(activity, "123456", "abc");
        activity.findViewById(R.id.btn_first).performClick();
        waitFor(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * After the text fields are saved, a 3-byte stream is registered for the picture URI and fed
     * back as the picker's result. The upload must then put the avatar path, with a version query,
     * into the info text.
     */
    @Test
    public void myDataSavesFieldsAndAvatar() {
        MyDataActivity activity = start(MyDataActivity.class);
        fill(activity, "新名字", "新签名");
        activity.findViewById(R.id.btn_first).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Uri picture = Uri.parse("content://media/1");
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        activity.findViewById(R.id.btn_second).performClick();
        shadowOf(activity).receiveResult(next(activity), Activity.RESULT_OK, new Intent().setData(picture));
        waitFor(() -> text(activity, R.id.txt_info).contains("/avatar/1?v="));
        stopServer();
        activity.findViewById(R.id.btn_first).performClick();
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * For uid 2 both lists load two rows each, and the second row of the thread list carries the
     * asserted title.
     */
    @Test
    public void otherUsersPageListsTheirPostsAndThreads() {
        Activity activity = Robolectric.buildActivity(OtherInfoActivity.class, new Intent().putExtra("uid", "2")).setup().get();
        waitFor(() -> count(activity, R.id.list_first) == 2 && count(activity, R.id.list_second) == 2);
        assertEquals("周末去滑雪", text(row(activity.findViewById(R.id.list_second), 1), R.id.multi_text_title));
    }

    /**
     * The wallet balance shows first. The token button then raises a progress dialog, which must
     * be dismissed once the button text grows past its bare label.
     */
    @Test
    public void personIndexShowsWalletTokenAndLinks() {
        PersonIndexActivity activity = start(PersonIndexActivity.class);
        waitFor(() -> text(activity, R.id.txt_second).equals("钱包余额：128.50元"));
        activity.findViewById(R.id.btn_first).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> text(activity, R.id.btn_first).length() > "钱包令牌：".length());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * With a user built from null, the wallet shows its unavailable tip and a login toast.
     */
    @Test
    public void walletFailureShowsTip() {
        AppApplication.setUserItem(new UserItem(null));
        PersonIndexActivity activity = start(PersonIndexActivity.class);
        waitFor(() -> text(activity, R.id.txt_second).equals("钱包暂不可用"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Nearby people fill one and three rows, and the loading dialog closes. The first row is the
     * expected nearest person and the third is already followed. Following row 0 must change only
     * that row, so row 1 stays unfollowed.
     */
    @Test
    public void nearbyListsNearestFirstAndFollowUpdatesOnlyThatRow() {
        PersonNearbyActivity activity = start(PersonNearbyActivity.class);
        waitFor(() -> count(activity, R.id.list_first) == 1 && count(activity, R.id.list_second) == 3);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView near = activity.findViewById(R.id.list_second);
        assertEquals("冰城小雪", text(row(near, 0), R.id.txt_person_name));
        assertEquals("已关注", text(row(near, 2), R.id.txt_person_follow));
        row(near, 0).findViewById(R.id.txt_person_follow).performClick();
        waitFor(() -> text(row(near, 0), R.id.txt_person_follow).equals("已关注"));
        assertEquals("+关注", text(row(near, 1), R.id.txt_person_follow));
    }

    /**
     * On failure the toast appears, but the loading dialog stays open.
     */
    @Test
    public void nearbyFailureShowsTipAndLeavesLoading() {
        AppApplication.setUserItem(new UserItem(null));
        start(PersonNearbyActivity.class);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The switch first shows the server's on state, and a tap turns it off.
     */
    @Test
    public void settingSwitchShowsServersState() {
        PersonSettingActivity activity = start(PersonSettingActivity.class);
        waitFor(() -> text(activity, R.id.btn_first).equals("点赞推送：开"));
        activity.findViewById(R.id.btn_first).performClick();
        waitFor(() -> text(activity, R.id.btn_first).equals("点赞推送：关"));
    }
}
