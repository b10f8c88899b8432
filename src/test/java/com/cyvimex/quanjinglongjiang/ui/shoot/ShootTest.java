package com.cyvimex.quanjinglongjiang.ui.shoot;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.cyvimex.quanjinglongjiang.AppTest;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.ui.biu.activity.BiuPublishActivity;
import com.yixia.camera.MediaRecorderBase;
import com.yixia.camera.model.MediaObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShootTest extends AppTest {
    private static void press(NewShootActivity activity, int action) {
        activity.findViewById(R.id.fab).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static MediaObject clip(NewShootActivity activity) {
        return ReflectionHelpers.getField(activity, "mMediaObject");
    }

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

    @Test
    public void encodingErrorKeepsScreenWithToast() {
        NewShootActivity activity = start(NewShootActivity.class);
        activity.findViewById(R.id.title_right).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("视频转码失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cameraSwitchOnlyWithFrontCamera() {
        assertEquals(View.GONE, start(NewShootActivity.class).findViewById(R.id.ll_preposition).getVisibility());
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        NewShootActivity activity = start(NewShootActivity.class);
        activity.findViewById(R.id.ll_preposition).performClick();
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ReflectionHelpers.<MediaRecorderBase>getField(activity, "mMediaRecorder").getCameraFacing());
    }

    @Test
    public void choosingALocalVideoGoesOnToPublish() throws Exception {
        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "a.mp4");
        video.getParentFile().mkdirs();
        video.createNewFile();
        VideoChooseActivity activity = start(VideoChooseActivity.class);
        View row = row((RecyclerView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), 0);
        assertEquals("0:00", text(row, R.id.tv_time));
        row.performClick();
        assertEquals(video.getPath(), next(activity).getStringExtra(NewShootActivity.VIDEO_PATH));
    }
}
