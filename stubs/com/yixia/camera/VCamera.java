/*
 * Stand-in for the VCamera SDK's settings: where recorded clips are kept.
 */
package com.yixia.camera;

public class VCamera {
    private static String sVideoCachePath;

    public static void setVideoCachePath(String path) {
        sVideoCachePath = path;
    }

    public static String getVideoCachePath() {
        return sVideoCachePath;
    }
}
