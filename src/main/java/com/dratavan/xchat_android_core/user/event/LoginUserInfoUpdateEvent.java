package com.dratavan.xchat_android_core.user.event;

/**
 * Posted when the logged-in user's info has been reloaded or changed.
 */
public class LoginUserInfoUpdateEvent {
}
