/*
 * Stand-in for the VCamera SDK's recorder on the system MediaRecorder: see MediaRecorderBase.
 */
package com.yixia.camera;

public class MediaRecorderSystem extends MediaRecorderBase {
}
