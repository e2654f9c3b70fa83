package com.dratavan.xchat_android_core.room.event;

/**
 * Posted when the face resources are ready.
 */
public class FaceIsReadyEvent {
}
