/*
 * Checks with Robolectric the member card screens: the card home, the rights page with its
 * consumption and purchase lists, the rules page and the password change page. The rights page
 * reads static fields of CardrightsActivity for the expiry text, the timestamp and the bought
 * days. So rights resets them before each build, and any test that changes them shares that state
 * with the pages it resumes or builds later. Network-backed views are polled with waitFor until
 * the loaded rows or texts appear.
 */
package com.cyvimex.quanjinglongjiang.ui.fivecard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvimex.quanjinglongjiang.AppTest;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.app.AppApplication;
import com.cyvimex.quanjinglongjiang.bean.CardInfo;
import com.cyvimex.quanjinglongjiang.ui.fivecard.activity.CardrightsActivity;
import com.cyvimex.quanjinglongjiang.ui.fivecard.activity.EdiytPwdActivity;
import com.cyvimex.quanjinglongjiang.ui.fivecard.activity.FiveAgreementActivity;
import com.cyvimex.quanjinglongjiang.ui.fivecard.activity.FiveBuyActivity;
import com.cyvimex.quanjinglongjiang.ui.fivecard.activity.FivemainActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

public class CardTest extends AppTest {
    /**
     * Holds the controller of the most recent rights build; calling rights again replaces it, so
     * later pause and resume calls act on the newer page.
     */
    private ActivityController<CardrightsActivity> controller;

    /**
     * Resets the static expiry text and timestamp, then builds the rights page for a card of the
     * given level, passed as the ibean extra.
     */
    private CardrightsActivity rights(String level) {
        CardrightsActivity.end_time = "2027-12-31 23:59:59";
        CardrightsActivity.end_timestamp = "1830268799";
        CardInfo card = json("{\"level\":\"" + level + "\",\"level2_des\":\"d2\",\"rules\":\"r\"}", CardInfo.class);
        controller = Robolectric.buildActivity(CardrightsActivity.class, new Intent().putExtra("ibean", card)).setup();
        return controller.get();
    }

    private static int rows(CardrightsActivity activity, String list) {
        return ((RecyclerView) getField(activity, list)).getAdapter().getItemCount();
    }

    /**
     * After loading, the first button opens the rights page with the level-2 card and leaves the
     * static timestamp at 1830268799; the second button opens the password page.
     */
    @Test
    public void cardHomeShowsCardAndOpensRightsAndPassword() {
        FivemainActivity activity = start(FivemainActivity.class);
        waitFor(() -> text(activity, R.id.txt_second).startsWith("已开通"));
        assertTrue(text(activity, R.id.txt_info).startsWith("全景龙江会员卡"));
        activity.findViewById(R.id.btn_first).performClick();
        assertEquals("2", ((CardInfo) next(activity).getSerializableExtra("ibean")).getLevel());
        assertEquals("1830268799", CardrightsActivity.end_timestamp);
        activity.findViewById(R.id.btn_second).performClick();
        assertEquals(EdiytPwdActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    /**
     * Level 2 shows the open state, the expiry in parentheses and the level-2 description. The
     * agreement passes on the rules text and sure opens buying, while a level-1 card reads as not
     * open.
     */
    @Test
    public void rightsPageShowsOpenStateRulesAndBuy() {
        CardrightsActivity activity = rights("2");
        View card = getField(activity, "cardView");
        assertEquals("已开通", text(card, R.id.open_type_h));
        assertEquals("（有效期至2027-12-31 23:59:59）", text(card, R.id.open_type_thime));
        assertEquals("d2", text(card, R.id.open_info_h));
        card.findViewById(R.id.card_agreement).performClick();
        assertEquals("r", next(activity).getStringExtra("text"));
        card.findViewById(R.id.sure).performClick();
        assertEquals(FiveBuyActivity.class.getName(), next(activity).getComponent().getClassName());
        waitFor(() -> rows(activity, "buyListView") == 2);
        assertEquals("未开通", text((View) getField(rights("1"), "cardView"), R.id.open_type_h));
    }

    @Test
    public void consumptionPagesByTenAndSavingsAreColoured() throws Exception {
        CardrightsActivity activity = rights("2");
        // The first consumption page yields 11 rows; a bottom pull makes it 13, and a top pull
        // brings it back to 11.
        waitFor(() -> rows(activity, "consListView") == 11);
        Spanned cast = (Spanned) ((TextView) getField(activity, "card_cast")).getText();
        assertEquals("累计节省126.3元", cast.toString());
        // The colour span runs from offset 4 to 9, which is exactly the 126.3 in the text, leaving
        // the prefix and the final character uncoloured.
        ForegroundColorSpan span = cast.getSpans(0, 20, ForegroundColorSpan.class)[0];
        assertEquals(4, cast.getSpanStart(span));
        assertEquals(9, cast.getSpanEnd(span));
        SwipyRefreshLayout layout = getField(activity, "consPull");
        SwipyRefreshLayout.OnRefreshListener pull = getField(layout, "mListener");
        // The indicator is turned on by hand so the wait can check that the bottom load turns it
        // off again.
        layout.setRefreshing(true);
        pull.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        waitFor(() -> rows(activity, "consListView") == 13 && !layout.isRefreshing());
        pull.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        // Straight after a second bottom pull, the page counter is still 2.
        assertEquals(2, (int) getField(activity, "page"));
        CardrightsActivity.buyDay = 30;
        // Resuming with bought days pending leaves the purchase list at 2 rows.
        controller.pause().resume();
        settle();
        assertEquals(2, rows(activity, "buyListView"));
        pull.onRefresh(SwipyRefreshLayoutDirection.TOP);
        waitFor(() -> rows(activity, "consListView") == 11);
    }

    @Test
    public void boughtDaysAreAppliedOnceOnResume() {
        View card = getField(rights("2"), "cardView");
        CardrightsActivity.buyDay = 30;
        controller.pause().resume();
        // Bought days are added to the stored timestamp: 1830268799 + 30 * 86400 = 1832860799
        // seconds. The counter must drop to 0 once they are applied.
        String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((1830268799L + 30 * 86400L) * 1000));
        assertEquals("（有效期至" + end + "）", text(card, R.id.open_type_thime));
        assertEquals(0, CardrightsActivity.buyDay);
        CardrightsActivity.end_time = "x";
        // A negative count shows the static expiry text as it stands; changing that text later
        // with no new days leaves the label at x.
        CardrightsActivity.buyDay = -1;
        controller.pause().resume();
        assertEquals("（有效期至x）", text(card, R.id.open_type_thime));
        CardrightsActivity.end_time = "y";
        controller.pause().resume();
        assertEquals("（有效期至x）", text(card, R.id.open_type_thime));
        // From here the controller belongs to this level-1 page, whose days count from now, so
        // only the date part is compared.
        View unopened = getField(rights("1"), "cardView");
        CardrightsActivity.buyDay = 30;
        controller.pause().resume();
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30 * 86400000L));
        assertTrue(text(unopened, R.id.open_type_thime).startsWith("（有效期至" + day));
    }

    @Test
    public void rulesShowHandedTextOrKeepLayoutText() {
        // A non-empty text extra is shown under the given title; an empty one leaves the
        // placeholder text.
        Intent intent = new Intent().putExtra("title", "使用规则").putExtra("text", "r");
        FiveAgreementActivity activity = Robolectric.buildActivity(FiveAgreementActivity.class, intent).setup().get();
        assertEquals("使用规则", text(activity, R.id.txt_title));
        assertEquals("r", text(activity, R.id.five_text));
        activity = Robolectric.buildActivity(FiveAgreementActivity.class, intent.putExtra("text", "")).setup().get();
        assertEquals("暂无内容", text(activity, R.id.five_text));
    }

    /**
     * Fills the three password fields in order, blanking any not given, then taps sure and returns
     * the latest alert dialog's message. For server replies that may still be the previous
     * dialog's message.
     */
    private static String submit(EdiytPwdActivity activity, String... fields) {
        int[] ids = {R.id.old_pwd, R.id.new_pwd, R.id.new_pwd2};
        for (int i = 0; i < 3; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(i < fields.length ? fields[i] : "");
        }
        activity.findViewById(R.id.sure).performClick();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void passwordChecksRunInOrder() {
        EdiytPwdActivity activity = start(EdiytPwdActivity.class);
        assertEquals("请输原密码！", submit(activity));
        assertEquals("请输入新密码！", submit(activity, "1"));
        assertEquals("请再次输入新密码！", submit(activity, "1", "2"));
        assertEquals("两次输入密码不相同，请重新输入！", submit(activity, "1", "2", "3"));
    }

    @Test
    public void passwordChangeSavesNewSauthAndWrongOldChangesNothing() throws Exception {
        EdiytPwdActivity activity = start(EdiytPwdActivity.class);
        // The mismatch dialog is kept only to tell when a new dialog, the one from the server
        // reply, has appeared.
        submit(activity, "1", "1", "2");
        AlertDialog checkDialog = ShadowAlertDialog.getLatestAlertDialog();
        // Old password 000000 is refused, and the stored sauth stays demo-sauth.
        submit(activity, "000000", "1", "1");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != checkDialog);
        AlertDialog errorDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("原密码错误", shadowOf(errorDialog).getMessage().toString());
        assertEquals("demo-sauth", AppApplication.getsUserItem().getSauth());
        // 888888 is accepted: the sauth changes, and the positive button on the resulting dialog
        // finishes the page.
        submit(activity, "888888", "1", "1");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != errorDialog);
        assertNotEquals("demo-sauth", AppApplication.getsUserItem().getSauth());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(activity.isFinishing());
    }
}
