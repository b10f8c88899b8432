/*
 * Stand-in for the VCamera SDK's recorder, which drives a camera and a native encoder: recording
 * time runs while recording; encoding writes the output file and reports through the listeners.
 */
package com.yixia.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.yixia.camera.model.MediaObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public abstract class MediaRecorderBase {
    public interface OnEncodeListener {
        void onEncodeStart();

        void onEncodeProgress(int progress);

        void onEncodeComplete();

        void onEncodeError();
    }

    public interface OnErrorListener {
        void onVideoError(int what, int extra);

        void onAudioError(int what, String message);
    }

    protected MediaObject mMediaObject;
    protected OnEncodeListener mOnEncodeListener;
    protected OnErrorListener mOnErrorListener;
    protected SurfaceHolder mSurfaceHolder;
    protected int mVideoBitrate;
    protected int mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    public static boolean isSupportFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }

    /**
     * This only flips the stored facing value and reopens no camera.
     */
    public void switchCamera() {
        mCameraFacing = mCameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public int getCameraFacing() {
        return mCameraFacing;
    }

    public void setVideoBitRate(int bitrate) {
        mVideoBitrate = bitrate;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnEncodeListener(OnEncodeListener listener) {
        mOnEncodeListener = listener;
    }

    public MediaObject setOutputDirectory(String key, String path) {
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        mMediaObject = new MediaObject(key, path);
        return mMediaObject;
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        mSurfaceHolder = holder;
    }

    /**
     * This does nothing: no camera is opened and nothing is drawn to the surface holder, while the
     * SDK's prepare sets up the camera.
     */
    public void prepare() {
    }

    public void startRecord() {
        if (mMediaObject != null) {
            mMediaObject.startPart();
        }
    }

    public void stopRecord() {
        if (mMediaObject != null) {
            mMediaObject.stopPart();
        }
    }

    public void release() {
        stopRecord();
    }

    /**
     * Instead of encoding video, this writes one text line with the recorded time and bitrate to
     * the output path. The start, progress and complete callbacks, or the error callback, all fire
     * in a single run on the main thread. No callback fires if no encode listener is set.
     */
    public void startEncoding() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mOnEncodeListener == null) {
                    return;
                }
                mOnEncodeListener.onEncodeStart();
                try {
                    if (mMediaObject == null || mMediaObject.getDuration() == 0) {
                        throw new IOException("nothing recorded");
                    }
                    try (FileWriter out = new FileWriter(mMediaObject.getOutputVideoPath())) {
                        out.write("duration=" + mMediaObject.getDuration() + ";bitrate=" + mVideoBitrate);
                    }
                    mOnEncodeListener.onEncodeProgress(100);
                    mOnEncodeListener.onEncodeComplete();
                } catch (IOException e) {
                    mOnEncodeListener.onEncodeError();
                }
            }
        });
    }
}
