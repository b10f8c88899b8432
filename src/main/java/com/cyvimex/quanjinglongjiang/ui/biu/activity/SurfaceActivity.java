/*
 * Full-screen looping video player. startAction passes a video path and a cover image URL as
 * extras, and initView reads them, sizes the surface from the cover's aspect ratio and prepares a
 * MediaPlayer asynchronously. The surface callback attaches the player once the surface exists,
 * and onPrepared starts playback. Buffering to completion or any failure hides the centred
 * spinner. Tapping the frame closes the screen, and onDestroy stops and releases the player.
 */
package com.cyvimex.quanjinglongjiang.ui.biu.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.quanjinglongjiang.R;
import com.cyvimex.quanjinglongjiang.base.BaseActivity;

public class SurfaceActivity extends BaseActivity implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {


    @Override
    public int getLayoutId() {
        return R.layout.act_surface_play;
    }

    @Override
    public void initPresenter() {

    }
    private WindowManager wm;
    private ProgressBar loading;
    /**
     * The keys "path" and "img" must match those read in initView, and the fade animations replace
     * the default transition.
     */
    public static void startAction(Activity activity, String data,String img) {
        Intent intent = new Intent(activity, SurfaceActivity.class);
        intent.putExtra("path",data);
        intent.putExtra("img",img);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
    @Bind(R.id.sv_play)
    SurfaceView sv_play;
    @Bind(R.id.frameLayout)
    FrameLayout frameLayout;
    private MediaPlayer mediaPlayer;
    @Override
    public void initView() {
        hideTitle();
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The spinner is added in code, centred over the frame. It is hidden only when buffering
        // reaches 100 percent or when onError runs.
        loading = new ProgressBar(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        loading.setLayoutParams(layoutParams);
        frameLayout.addView(loading);
        loading.setVisibility(View.VISIBLE);
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        String path = getIntent().getStringExtra("path");
        String img = getIntent().getStringExtra("img");
        final SurfaceHolder myHolder = sv_play.getHolder(); // 获得holder对象
        // Registering the activity as callback is what routes surfaceCreated here, where the
        // player receives its display.
        myHolder.addCallback(this); // 把显示视频的surfaceView进行关联
        Glide.with(this)
                .load(img)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @TargetApi(Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();
                        LogUtils.logd(""+imageHeight+imageWidth);
                        // Scales the cover to screen width while keeping its aspect ratio. For
                        // example, a 640x360 cover on a 1080-pixel-wide screen gives 1080*360/640
                        // = 607, so the surface buffer becomes 1080x607.
                        int height = wm.getDefaultDisplay().getWidth() * imageHeight / imageWidth;
                        myHolder.setFixedSize(wm.getDefaultDisplay().getWidth(), height);
                    }
                });

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        // Any exception from setDataSource or prepareAsync is routed to onError with zero codes,
        // so the user sees the same tip as for a playback failure.
        try {
            mediaPlayer.setDataSource(this, Uri.parse(path));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onError(mediaPlayer, 0, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        loading.setVisibility(View.GONE);
        showErrorTip("视频无法播放");
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The player gets its output surface only here, after the holder reports that the
            // surface exists.
            mediaPlayer.setDisplay(holder); // 把video和surfaceView关联起来
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion the player rewinds to the start and plays again, alongside
                    // setLooping(true).
                    mp.seekTo(0);
                    mp.start();
                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    if (percent==100){
                        loading.setVisibility(View.GONE);
                    }
                }
            });
        } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
            onError(mediaPlayer, 0, 0);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped only if it is playing, then always released so its resources are
        // freed.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
    }


}
