/*
 * Before each test, the server is built from the stubs data file and its chosen port is written
 * into api.url; after each test, the server is stopped. The static helpers follow one pattern: run
 * the queued main-looper work, then inspect views, intents or adapters from the test thread.
 */
package com.cyvimex.quanjinglongjiang;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvimex.quanjinglongjiang.app.AppApplication;
import com.cyvimex.quanjinglongjiang.bean.SuserInfo;
import com.cyvimex.quanjinglongjiang.bean.UserItem;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import server.PortalServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the job tests: a fresh server stand-in on a free port, the demo account signed in,
 * and waiting for answers to reach the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private PortalServer server;

    @Before
    public void startServer() throws Exception {
        server = new PortalServer(0, "stubs/server/data.json");
        System.setProperty("api.url", "http://127.0.0.1:" + server.getPort() + "/");
        // uid "1" is non-empty, so BaseUtil.checkLogin holds. BbsTest relies on the fact that
        // tapping the avatar on a post with uid 1 starts no screen.
        AppApplication.setUserItem(new UserItem("1"));
        AppApplication.setsUserItem(new SuserInfo("demo-sauth"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls every 10 ms for up to 10 s. Before each check it runs the queued main-looper tasks, so
     * answers posted to the main thread can satisfy the condition. The test fails if time runs
     * out.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure rather than being ignored.
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 10 s");
    }

    /**
     * For waits that have no condition to test: 20 rounds of idling plus 25 ms sleeps, about half
     * a second in all.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    public static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    public static Intent next(Activity activity) {
        // Takes the next started intent off the activity's queue, or null when none is left, so
        // repeated calls see successive starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    public static View bind(Activity activity, RecyclerView.Adapter adapter, int position) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        return row(list, position);
    }

    public static View row(RecyclerView list, int position) {
        // Exact bounds of 1080 by 9000 pixels lay out the rows. A position beyond that height has
        // no view holder, and the lookup yields null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 9000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View view, int id) {
        // The id must name a TextView inside the given view.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
