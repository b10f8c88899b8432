/*
 * Records a short video while a button is held, using the native media recorder, then encodes it
 * and opens BiuPublishActivity with the output path. A touch listener starts and stops each
 * recorded segment. A Handler repaints progress every 30 ms and polls the duration to show the
 * finish button from RECORD_TIME_MIN onward. The same Handler stops recording and encodes on its
 * own when RECORD_TIME_MAX is reached. The recorder is released in onPause and re-prepared or
 * created in onResume, and the recorder's encode callbacks drive the progress dialog and the
 * hand-off. An RxManager event closes the screen once a publish succeeds.
 */
package com.cyvimex.quanjinglongjiang.ui.shoot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.common.commonwidget.StatusBarCompat;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.ui.biu.activity.BiuPublishActivity;
import com.cyvimex.quanjinglongjiang.ui.shoot.widget.OnDialogListener;
import com.cyvimex.quanjinglongjiang.ui.shoot.widget.ProgressView;
import com.yixia.camera.MediaRecorderBase;
import com.yixia.camera.MediaRecorderNative;
import com.yixia.camera.MediaRecorderSystem;
import com.yixia.camera.VCamera;
import com.yixia.camera.model.MediaObject;
import com.yixia.camera.util.FileUtils;
import com.yixia.videoeditor.adapter.UtilityAdapter;

import java.io.File;

import rx.functions.Action1;

public class NewShootActivity extends BaseActivity
        implements MediaRecorderBase.OnEncodeListener, MediaRecorderBase.OnErrorListener {

    /**
     * Intent extra key under which the encoded video's path is passed to BiuPublishActivity.
     */
    public final static String VIDEO_PATH = "video_path";
    /**
     * True from startRecord until stopRecord. While it is true, the progress and tip loops in
     * mHandler keep rescheduling themselves.
     */
    private volatile boolean mPressedStatus;
    /**
     * Message codes for mHandler: repaint progress, stop and encode at the time limit, and poll
     * the duration to update the finish button.
     */
    private static final int HANDLE_INVALIDATE_PROGRESS = 0;
    private static final int HANDLE_STOP_RECORD = 1;
    private static final int HANDLE_SHOW_TIPS = 2;
    private SurfaceView mSurfaceView;
    /**
     * Milliseconds, also the media object's maximum duration.
     */
    public static int RECORD_TIME_MAX = 15000;
    /**
     * Below this duration, checkStatus keeps the finish button invisible.
     */
    public static final int RECORD_TIME_MIN = 3 * 1000;
    private LinearLayout mTitleNext;
    private ProgressView mProgressView;
    private TextView mTitleText;
    /**
     * Holds the recorded segments and their total duration. It is created by setOutputDirectory
     * and its duration drives every time check here.
     */
    private MediaObject mMediaObject;
    private MediaRecorderBase mMediaRecorder;
    private LinearLayout iv_close;
    private ImageView tv_video;
    private ImageView fab;
    private LinearLayout mCameraSwitch;

    /**
     * Title read from the launching intent and passed on unchanged to BiuPublishActivity.
     */
    private String title;
    private RxManager mRxManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_newshoot_recoder);
        initView();  // 初始化
        mProgressView.invalidate();  //刷新进度
        setListener(); //设置监听
        StatusBarCompat.translucentStatusBar(this);
    }


    private void initView() {

        // This RxManager's only job is to close the screen when "PUBLISH_SUCCESS" is posted.
        mRxManager = new RxManager();  // 初始化 RxManager
        title = getIntent().getStringExtra("title");  //获取传过来的title
        mSurfaceView = findViewById(R.id.record_preview);
        mProgressView = findViewById(R.id.record_progress);
        mTitleText = findViewById(R.id.title_text);
        mTitleNext = findViewById(R.id.title_right);

        // The finish button starts hidden, and checkStatus reveals it once recording reaches
        // RECORD_TIME_MIN.
        mTitleNext.setVisibility(View.GONE);
        tv_video = findViewById(R.id.tv_video);
        mCameraSwitch = findViewById(R.id.ll_preposition);
        fab = findViewById(R.id.fab);
        iv_close = findViewById(R.id.iv_close);

        // The switch is wired only when a front camera exists. The null check covers taps that
        // arrive before onResume has created the recorder.
        if (MediaRecorderBase.isSupportFrontCamera()) {
            mCameraSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMediaRecorder != null) {
                        mMediaRecorder.switchCamera();
                    }
                }
            });
        } else {
            // 不支持前置
            mCameraSwitch.setVisibility(View.GONE);
        }
        mRxManager.on("PUBLISH_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object s) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the mRxManager.on registration made in initView.
        mRxManager.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running segment before the recorder is released. This also clears
        // mPressedStatus and the pending auto-stop message.
        stopRecord();
        UtilityAdapter.freeFilterParser();

        // The recorder object is kept after release, so onResume calls prepare on it again instead
        // of building a new one.
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The filter parser is freed and re-initialised on every resume, and onPause frees it too.
        UtilityAdapter.freeFilterParser();
        UtilityAdapter.initFilterParser();
        // The first resume builds the recorder and media object. Later resumes only prepare the
        // existing recorder, so segments recorded before a pause are kept.
        if (mMediaRecorder == null) {
            initMediaRecorder();
        } else {
            mMediaRecorder.prepare();
        }
    }

    private void initMediaRecorder() {
        mMediaRecorder = new MediaRecorderNative();
        mMediaRecorder.setVideoBitRate(5242880);   // 视频码率
        mMediaRecorder.setOnErrorListener(this);   // 设置错误反馈
        mMediaRecorder.setOnEncodeListener(this);  // 设置编码反馈

        File f = new File(VCamera.getVideoCachePath()); //录制的路径
        if (!FileUtils.checkFile(f)) {  // 检查目录是否存在
            f.mkdirs();
        }

        // The current time in milliseconds names both the media object and its directory under the
        // cache path, so separate sessions write to separate directories.
        String key = String.valueOf(System.currentTimeMillis());
        mMediaObject = mMediaRecorder.setOutputDirectory(key, VCamera.getVideoCachePath() + key);

        mMediaRecorder.setSurfaceHolder(mSurfaceView.getHolder());
        // If setOutputDirectory returns null, nothing can be recorded, so the screen shows a
        // failure toast and closes.
        if (mMediaObject != null) {
            // Caps the media object at the same limit the Handler uses, and lets ProgressView draw
            // from this object's duration.
            mMediaObject.setMaxDuration(RECORD_TIME_MAX);
            mMediaRecorder.prepare();
            mProgressView.setData(mMediaObject);
        } else {
            ToastUitl.showShort("初始化失败");
            finish();
        }

    }

    private void stopRecord() {
        mPressedStatus = false;
        if (mMediaRecorder != null) {
            mMediaRecorder.stopRecord();
        }

        // Cancels the pending auto-stop so a manual release does not trigger encoding later.
        // startRecord schedules a fresh one for the next segment.
        mHandler.removeMessages(HANDLE_STOP_RECORD);
        mCameraSwitch.setEnabled(true);
    }

    /**
     * Press-and-hold control for the record button: a press starts a segment if time remains, and
     * a release stops it.
     */
    private View.OnTouchListener mOnSurfaceViewTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false before the recorder and media object exist leaves the touch
            // unhandled.
            if (mMediaRecorder == null || mMediaObject == null) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A press after the limit is reached does nothing. For example, at 15000 ms
                    // recorded with the default limit, no segment starts.
                    if (mMediaObject.getDuration() < RECORD_TIME_MAX) {
                        mTitleText.setText(String.format("%.1f", mMediaObject.getDuration() / 1000f));
                        startRecord();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A release after an automatic stop at the limit finds mPressedStatus already
                    // false. It therefore neither stops nor encodes a second time.
                    if (mPressedStatus) {
                        stopRecord();
                        // performClick runs the finish listener even if the button is not visible,
                        // so reaching the limit by hand starts encoding.
                        if(mMediaObject.getDuration()>=RECORD_TIME_MAX){
                            mTitleNext.performClick();
                        }
                    }
                    break;
            }

            return true;
        }

    };


    /**
     * Bound to the Looper of the thread that builds the activity. The progress and tip messages
     * reschedule themselves only while mPressedStatus is true.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Repaints every 30 ms while the button is held.
                case HANDLE_INVALIDATE_PROGRESS:
                    if (mMediaObject != null && !isFinishing()) {
                        if (mProgressView != null) {
                            mProgressView.invalidate();
                        }
                        // Shows elapsed seconds with one decimal; for example, 2500 ms shows as
                        // 2.5.
                        if (mPressedStatus)
                            mTitleText.setText(String.format("%.1f", mMediaObject.getDuration() / 1000f));

                        if (mPressedStatus) {
                            mHandler.sendEmptyMessageDelayed(HANDLE_INVALIDATE_PROGRESS, 30);
                        }
                    }
                    break;
                // Posted by startRecord to fire when the remaining time runs out. It stops and
                // encodes without waiting for the button's release.
                case HANDLE_STOP_RECORD:
                    stopRecord();
                    startEncoding();  // 开始编码
                    break;
                case HANDLE_SHOW_TIPS:
                    if (mMediaRecorder != null && !isFinishing()) {
                        // checkStatus updates the finish button and camera switch and returns the
                        // current duration in milliseconds.
                        int duration = checkStatus();
                        if (mPressedStatus) {
                            // Polls every 200 ms while under the limit and every 500 ms once past
                            // it, until the button is released.
                            if (duration < RECORD_TIME_MAX) {
                                mHandler.sendEmptyMessageDelayed(HANDLE_SHOW_TIPS, 200);
                            } else {
                                mHandler.sendEmptyMessageDelayed(HANDLE_SHOW_TIPS, 500);
                            }
                        }
                    }
                    break;
            }
        }

    };

    private void setListener() {

        fab.setOnTouchListener(mOnSurfaceViewTouchListener);  // 按钮的的长按监听
        mTitleNext.setOnClickListener(new View.OnClickListener() { // 完成监听
            @Override
            public void onClick(View v) {
                // Encodes all segments recorded so far. The button is only visible from
                // RECORD_TIME_MIN on, apart from the programmatic click at the limit.
                startEncoding();  //开始编码
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {  // 关闭监听
            @Override
            public void onClick(View v) {
                // The close button shares the back-key path, so either way the media object is
                // deleted before the screen closes.
                onBackPressed();
            }
        });
        tv_video.setOnClickListener(new View.OnClickListener() {  // 选择视频的监听
            @Override
            public void onClick(View v) {
                // Opens the video picker and finishes this screen, so returning does not land back
                // on the camera.
                VideoChooseActivity.startAction(NewShootActivity.this);
                finish();
            }
        });



    }

    private void startRecord() {
        mPressedStatus = true;
        if (mMediaRecorder instanceof MediaRecorderSystem) {
            // System Camrea NO SUPPORT
            mCameraSwitch.setVisibility(View.GONE);
        }
        if (mMediaRecorder != null) {
            mMediaRecorder.startRecord();
        }

        if (mHandler != null) {
            mHandler.sendEmptyMessage(HANDLE_INVALIDATE_PROGRESS); // 刷新进度
            // The auto-stop is scheduled for the time left. For example, with 4200 ms already
            // recorded it fires after 15000 − 4200 = 10800 ms.
            mHandler.sendEmptyMessageDelayed(HANDLE_STOP_RECORD, RECORD_TIME_MAX - mMediaObject.getDuration()); //到达最长时长时停止录制
        }

        // Removing any queued tip message first keeps only one polling loop running when segments
        // start in quick succession.
        mHandler.removeMessages(HANDLE_SHOW_TIPS); //移除消息
        mHandler.sendEmptyMessage(HANDLE_SHOW_TIPS); // 发送消息
        // Camera switching is disabled while recording, and stopRecord enables it again.
        mCameraSwitch.setEnabled(false);

    }



    /**
     * Set only by launchActivity when the caller implements OnDialogListener. When it is null, the
     * encode callbacks fall back to showProgress and hideProgress.
     */
    private static OnDialogListener mOnDialogListener;  // 自定义的接口

    private void startEncoding() {
        // Results arrive through onEncodeStart, onEncodeComplete or onEncodeError, because this
        // activity is registered as the recorder's encode listener.
        mMediaRecorder.startEncoding();  // 开始编码
    }

    @Override
    public void onBackPressed() {
        if (mMediaObject != null) {
            mMediaObject.delete();
        }
        finish();
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    /**
     * 检查状态
     */
    private int checkStatus() {
        // Stays 0 while the activity is finishing or no media object exists, which keeps the tip
        // loop on its 200 ms interval.
        int duration = 0;
        if (!isFinishing() && mMediaObject != null) {
            duration = mMediaObject.getDuration();
            if (duration < RECORD_TIME_MIN) {
                // Zero duration means nothing has been recorded yet, so the camera switch is shown
                // again.
                if (duration == 0) {
                    mCameraSwitch.setVisibility(View.VISIBLE); // 切换摄像头显示与隐藏
                }

                // Under RECORD_TIME_MIN, for example at 2000 ms, the finish button is made
                // INVISIBLE; from 3000 ms on it becomes VISIBLE. Visibility is set only when it
                // would change.
                if (mTitleNext.getVisibility() != View.INVISIBLE
                        ) {
                    mTitleNext.setVisibility(View.INVISIBLE);
                }

            } else {
                if (mTitleNext.getVisibility() != View.VISIBLE) {

                    mTitleNext.setVisibility(View.VISIBLE);
                }

            }
        }
        return duration;
    }

    @Override
    public void onEncodeStart() {  // 开始编码的方法
        if (mOnDialogListener != null)  //显示动画的操作
            mOnDialogListener.onShowDialog(this);
        else
            showProgress("", "正在处理中...");

    }

    @Override
    public void onEncodeProgress(int progress) {
    }


    @Override
    public void onEncodeComplete() {
        if (mOnDialogListener != null) {
            mOnDialogListener.onHideDialog(this);
        } else {
            hideProgress();
        }

        // The output path is read from the media object only once encoding has completed.
        outputVideoPath = mMediaObject.getOutputVideoPath();

        // Sends the path under VIDEO_PATH, together with the launching title, to
        // BiuPublishActivity, then closes this screen.
        Intent intent = new Intent(this, BiuPublishActivity.class);
        intent.putExtra(VIDEO_PATH, outputVideoPath);
        intent.putExtra("title", title);
        startActivity(intent);
        finish();

    }

    private String outputVideoPath;

    @Override
    public void onEncodeError() {
        if (mOnDialogListener != null) {
            mOnDialogListener.onHideDialog(this);
        } else {
            hideProgress();
        }
        // The screen stays open after a failed encode, with its recorded segments still held by
        // the media object.
        ToastUitl.showShort("视频转码失败");
    }


    @Override
    public void onVideoError(int what, int extra) {
    }

    @Override
    public void onAudioError(int what, String message) {
    }

    /**
     * launch this activity
     */
    public static void launchActivity(Context context, int requestCode) {

        // The context must be an Activity, since it is cast for startActivityForResult, and the
        // caller chooses the request code.
        if (context instanceof OnDialogListener) {
            mOnDialogListener = (OnDialogListener) context;
        }
        Intent intent = new Intent(context, NewShootActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

}
