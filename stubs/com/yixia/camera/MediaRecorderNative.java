/*
 * Stand-in for the VCamera SDK's native recorder: see MediaRecorderBase.
 */
package com.yixia.camera;

public class MediaRecorderNative extends MediaRecorderBase {
}
