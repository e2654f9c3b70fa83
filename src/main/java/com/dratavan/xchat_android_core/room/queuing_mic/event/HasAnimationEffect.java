package com.dratavan.xchat_android_core.room.queuing_mic.event;

/**
 * Posted when the mic queue has an animation effect to play.
 */
public class HasAnimationEffect {
}
