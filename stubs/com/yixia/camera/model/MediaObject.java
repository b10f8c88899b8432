/*
 * Stand-in for the VCamera SDK's recorded clip: the recorded parts' time, the output path, and the
 * clip's folder, which delete removes.
 */
package com.yixia.camera.model;

import android.os.SystemClock;

import java.io.File;

public class MediaObject {
    private final String mKey;
    private final String mOutputDirectory;
    private int mMaxDuration;
    private int mRecorded;
    private long mPartStart = -1;

    public MediaObject(String key, String path) {
        mKey = key;
        mOutputDirectory = path;
    }

    public void setMaxDuration(int duration) {
        mMaxDuration = duration;
    }

    public int getMaxDuration() {
        return mMaxDuration;
    }

    public int getDuration() {
        int duration = mRecorded;
        if (mPartStart >= 0) {
            duration += (int) (SystemClock.uptimeMillis() - mPartStart);
        }
        return mMaxDuration > 0 ? Math.min(duration, mMaxDuration) : duration;
    }

    public void startPart() {
        if (mPartStart < 0) {
            mPartStart = SystemClock.uptimeMillis();
        }
    }

    public void stopPart() {
        if (mPartStart >= 0) {
            mRecorded = getDuration();
            mPartStart = -1;
        }
    }

    public String getOutputVideoPath() {
        return mOutputDirectory + File.separator + mKey + ".mp4";
    }

    public void delete() {
        File dir = new File(mOutputDirectory);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }
}
