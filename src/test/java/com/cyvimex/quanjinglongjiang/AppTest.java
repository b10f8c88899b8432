package com.cyvimex.quanjinglongjiang;

import android.app.Activity;

import com.cyvimex.quanjinglongjiang.app.AppApplication;
import com.cyvimex.quanjinglongjiang.bean.SuserInfo;
import com.cyvimex.quanjinglongjiang.bean.UserItem;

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
        AppApplication.setUserItem(new UserItem("1"));
        AppApplication.setsUserItem(new SuserInfo("demo-sauth"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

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
                throw new AssertionError(e);
            }
        }
        fail("condition not met in 10 s");
    }

    public static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    public static Class<?> nextActivity(Activity activity) {
        try {
            return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
