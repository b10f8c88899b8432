/*
 * Checks with Robolectric the short-video screens: the full-screen player, the hot-post, top-post
 * and liker list adapters, the hold-to-record shooting screen and the local video chooser. Adapter
 * tests parse JSON rows with list, render one position with bind and read the started intent with
 * next. Recording tests press the record button with raw touch events and advance the main looper
 * in fixed steps, and the sum of those steps sets the asserted times.
 */
package com.cyvimex.quanjinglongjiang.ui.biu;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvimex.quanjinglongjiang.AppTest;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.app.AppApplication;
import com.cyvimex.quanjinglongjiang.bean.Biuhotlist;
import com.cyvimex.quanjinglongjiang.bean.HotpostInfo;
import com.cyvimex.quanjinglongjiang.bean.LikePersonsBean;
import com.cyvimex.quanjinglongjiang.bean.UserItem;
import com.cyvimex.quanjinglongjiang.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.quanjinglongjiang.ui.biu.activity.BiuPublishActivity;
import com.cyvimex.quanjinglongjiang.ui.biu.activity.SurfaceActivity;
import com.cyvimex.quanjinglongjiang.ui.biu.adapter.HotmoreAdapter;
import com.cyvimex.quanjinglongjiang.ui.biu.adapter.HotpostAdapter;
import com.cyvimex.quanjinglongjiang.ui.biu.adapter.LikesAdapter;
import com.cyvimex.quanjinglongjiang.ui.shoot.NewShootActivity;
import com.cyvimex.quanjinglongjiang.ui.shoot.VideoChooseActivity;
import com.yixia.camera.MediaRecorderBase;
import com.yixia.camera.model.MediaObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

public class VideoTest extends AppTest {
    /**
     * Built once per test instance; it is the context for the adapters and the activity whose
     * started intents next reads.
     */
    private final Activity activity = start(ThreadInfoActivity.class);

    /**
     * Parses each JSON string into one item of the given type, so the string at index i becomes
     * adapter position i.
     */
    private static <T> List<T> list(Class<T> type, String... items) {
        List<T> list = new ArrayList<>();
        for (String item : items) {
            list.add(json(item, type));
        }
        return list;
    }

    @Test
    public void playerLoopsHidesSpinnerWhenBufferedClosesOnTapAndReleases() {
        // The media info gives the clip a 1000 ms duration and a 500 ms preparation delay, so
        // playback is checked only after the looper idles for 500 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse("v.mp4")), new ShadowMediaPlayer.MediaInfo(1000, 500));
        ActivityController<SurfaceActivity> controller = Robolectric.buildActivity(SurfaceActivity.class,
                new Intent().putExtra("path", "v.mp4").putExtra("img", "")).setup();
        SurfaceActivity player = controller.get();
        assertEquals(View.GONE, player.commonTitleBar.getVisibility());
        // With no real surface under Robolectric, the callback is called by hand with a null
        // holder so that the player gets set up.
        player.surfaceCreated(null);
        MediaPlayer mediaPlayer = getField(player, "mediaPlayer");
        assertFalse(mediaPlayer.isPlaying());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(mediaPlayer.isLooping() && mediaPlayer.isPlaying());
        // The listener is read from the player's private field so that buffering percentages can
        // be fed in directly: at 99 the spinner stays, and only at 100 does it hide.
        MediaPlayer.OnBufferingUpdateListener buffering = getField(mediaPlayer, "mOnBufferingUpdateListener");
        View loading = getField(player, "loading");
        buffering.onBufferingUpdate(mediaPlayer, 99);
        assertEquals(View.VISIBLE, loading.getVisibility());
        buffering.onBufferingUpdate(mediaPlayer, 100);
        assertEquals(View.GONE, loading.getVisibility());
        player.findViewById(R.id.frameLayout).performClick();
        assertTrue(player.isFinishing());
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
        // No media info is registered for this path, so preparing fails and the toast must appear
        // instead of playback.
        Robolectric.buildActivity(SurfaceActivity.class, new Intent().putExtra("path", "bad.mp4")).setup();
        assertEquals("视频无法播放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hotPostTopicsLinkAndPictureFollowsItsRatio() {
        HotmoreAdapter adapter = new HotmoreAdapter(activity);
        // The first row has two topics and an 800 by 600 size. The second has a zero weight and a
        // topic with a pipe, and the third has an empty size and a topic with a dot. Only the
        // first row gets links and keeps its own picture ratio.
        adapter.setNewData(list(Biuhotlist.BiuhotBean.class,
                "{\"content\":\"#冰雪#和#美食#\",\"sortlist\":{\"height\":\"800\",\"weight\":\"600\"}}",
                "{\"content\":\"#a|b#\",\"sortlist\":{\"height\":\"800\",\"weight\":\"0\"}}",
                "{\"content\":\"#c.d#\",\"sortlist\":{}}"));
        TextView title = bind(activity, adapter, 0).findViewById(R.id.masonry_item_title);
        ClickableSpan[] links = ((Spanned) title.getText()).getSpans(0, title.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The second link must pass on the topic text, without its hash marks, as the name extra.
        links[1].onClick(title);
        assertEquals("美食", next(activity).getStringExtra("name"));
        int screen = activity.getResources().getDisplayMetrics().widthPixels;
        // Column width is the screen less 96/1080 of its width, halved: on a 1080 px screen that
        // is (1080 - 96) / 2 = 492, so the expected height is 800 * 492 / 600 = 656.
        int width = (screen - screen * 96 / 1080) / 2;
        assertEquals(800 * width / 600, bind(activity, adapter, 0).findViewById(R.id.masonry_item_img).getLayoutParams().height);
        for (int i = 1; i < 3; i++) {
            View row = bind(activity, adapter, i);
            assertEquals(0, ((Spanned) ((TextView) row.findViewById(R.id.masonry_item_title)).getText()).getSpans(0, 5, ClickableSpan.class).length);
            // Rows without a usable ratio fall back to 600/1080 of the screen width, which is 600
            // px on a 1080 px screen.
            assertEquals(screen * 600 / 1080, row.findViewById(R.id.masonry_item_img).getLayoutParams().height);
        }
    }

    /**
     * Positions 0 to 2 show the rank badge and position 3 hides it; a tapped row passes its own id
     * and content on to the post page.
     */
    @Test
    public void crownsOnFirstThreeHotPostersAndTapOpensPost() {
        HotpostAdapter adapter = new HotpostAdapter(list(HotpostInfo.class, "{\"id\":\"0\"}", "{\"id\":\"1\",\"content\":\"c\"}", "{\"id\":\"2\"}", "{\"id\":\"3\"}"));
        for (int i = 0; i < 4; i++) {
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, bind(activity, adapter, i).findViewById(R.id.iv_numer).getVisibility());
        }
        bind(activity, adapter, 1).performClick();
        Intent post = next(activity);
        assertEquals("c", post.getStringExtra("content"));
        assertEquals("1", post.getStringExtra("id"));
    }

    /**
     * Only the first liker opens a profile. The row with uid 1 starts nothing. So does any row
     * once the type is juhe, which also hides the arrow, and any row after the user is replaced
     * with one built from null.
     */
    @Test
    public void likerOpensProfileUnlessSignedOutJuheOrOwn() {
        LikesAdapter adapter = new LikesAdapter(activity);
        adapter.setNewData(list(LikePersonsBean.LikesBean.class, "{\"uid\":\"2\",\"username\":\"n\"}", "{\"uid\":\"1\"}"));
        bind(activity, adapter, 0).findViewById(R.id.card_like_person).performClick();
        assertEquals("2", next(activity).getStringExtra("uid"));
        bind(activity, adapter, 1).findViewById(R.id.card_like_person).performClick();
        assertNull(next(activity));
        adapter.setType("juhe");
        View juhe = bind(activity, adapter, 0);
        assertEquals(View.GONE, juhe.findViewById(R.id.imageArrow).getVisibility());
        juhe.findViewById(R.id.card_like_person).performClick();
        assertNull(next(activity));
        adapter.setType(null);
        AppApplication.setUserItem(new UserItem(null));
        bind(activity, adapter, 0).findViewById(R.id.card_like_person).performClick();
        assertNull(next(activity));
    }

    /**
     * Sends one touch event with the given action straight to the record button.
     */
    private static void press(NewShootActivity activity, int action) {
        activity.findViewById(R.id.fab).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /**
     * Reads the recorder's private media object, whose duration and output path show what was
     * actually captured.
     */
    private static MediaObject clip(NewShootActivity activity) {
        return getField(activity, "mMediaObject");
    }

    /**
     * After 2900 ms the next button is still hidden; 300 ms more, 3.2 s in all, shows it, with the
     * elapsed time in tenths of a second. Another 12000 ms carries the hold to 15.2 s, past the
     * cap. The clip stops at exactly 15000 ms, is encoded to an existing file and the publish page
     * is started.
     */
    @Test
    public void holdingRecordsShowsNextFrom3sAndStopsAndEncodesAt15s() {
        NewShootActivity activity = start(NewShootActivity.class);
        press(activity, MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.title_right).getVisibility());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_right).getVisibility());
        assertEquals("3.2", text(activity, R.id.title_text));
        ShadowLooper.idleMainLooper(12000, TimeUnit.MILLISECONDS);
        Intent publish = next(activity);
        assertEquals(BiuPublishActivity.class.getName(), publish.getComponent().getClassName());
        assertTrue(new File(publish.getStringExtra(NewShootActivity.VIDEO_PATH)).exists());
        assertEquals(15000, clip(activity).getDuration());
        assertTrue(activity.isFinishing());
    }

    /**
     * The clip stays at 1000 ms although the looper runs a further second after ACTION_UP, so time
     * after release is not counted. Going back must remove the clip's whole output folder.
     */
    @Test
    public void releaseStopsAndBackDeletesTheClip() {
        NewShootActivity activity = start(NewShootActivity.class);
        press(activity, MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        press(activity, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(1000, clip(activity).getDuration());
        File folder = new File(clip(activity).getOutputVideoPath()).getParentFile();
        assertTrue(folder.exists());
        activity.onBackPressed();
        assertFalse(folder.exists());
    }

    /**
     * Tapping next with nothing recorded must fail encoding, show the toast and keep the screen
     * open.
     */
    @Test
    public void encodingErrorKeepsScreenWithToast() {
        NewShootActivity activity = start(NewShootActivity.class);
        activity.findViewById(R.id.title_right).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("视频转码失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * With no camera info the switch row is hidden. Once a front camera is registered at id 0, the
     * switch on a newly started screen turns the recorder to face front.
     */
    @Test
    public void cameraSwitchOnlyWithFrontCamera() {
        assertEquals(View.GONE, start(NewShootActivity.class).findViewById(R.id.ll_preposition).getVisibility());
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        NewShootActivity activity = start(NewShootActivity.class);
        activity.findViewById(R.id.ll_preposition).performClick();
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ((MediaRecorderBase) getField(activity, "mMediaRecorder")).getCameraFacing());
    }

    /**
     * An empty a.mp4 in the public DCIM folder is enough to be listed. Its length reads 0:00 and
     * it shows the plain grey background 0xFF4C4C4C. Tapping the row passes its path on under the
     * video-path key.
     */
    @Test
    public void choosingALocalVideoGoesOnToPublish() throws Exception {
        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "a.mp4");
        video.getParentFile().mkdirs();
        video.createNewFile();
        VideoChooseActivity activity = start(VideoChooseActivity.class);
        View row = row((RecyclerView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), 0);
        assertEquals("0:00", text(row, R.id.tv_time));
        assertEquals(0xFF4C4C4C, ((android.graphics.drawable.ColorDrawable) row.findViewById(R.id.iv_video).getBackground()).getColor());
        row.performClick();
        assertEquals(video.getPath(), next(activity).getStringExtra(NewShootActivity.VIDEO_PATH));
    }
}
