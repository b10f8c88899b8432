/*
 * Keeps a video's path together with its length, which is formatted once as minutes:seconds.
 */
package com.cyvimex.quanjinglongjiang.ui.shoot.video;

public class LocalVedio {
    private final String path;
    private final String duration;

    public LocalVedio(String path, long durationMs) {
        this.path = path;
        // Minutes are not wrapped into hours: 125000 ms gives 2:05, and 3725000 ms gives 62:05.
        this.duration = String.format("%d:%02d", durationMs / 60000, durationMs / 1000 % 60);
    }

    public String getPath() {
        return path;
    }

    public String getDuration() {
        return duration;
    }
}
