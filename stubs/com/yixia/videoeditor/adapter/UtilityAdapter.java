/*
 * Stand-in for the VCamera SDK's native filter parser, which has no use without its native
 * encoder: both calls do nothing.
 */
package com.yixia.videoeditor.adapter;

public class UtilityAdapter {
    public static void freeFilterParser() {
    }

    public static void initFilterParser() {
    }
}
