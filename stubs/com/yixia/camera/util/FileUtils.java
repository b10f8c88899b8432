/*
 * Stand-in for the VCamera SDK's file utilities: only checkFile, which this app calls.
 */
package com.yixia.camera.util;

import java.io.File;

public class FileUtils {
    public static boolean checkFile(File f) {
        return f != null && f.exists();
    }
}
