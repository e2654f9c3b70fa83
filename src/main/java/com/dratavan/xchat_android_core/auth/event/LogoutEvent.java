package com.dratavan.xchat_android_core.auth.event;

/**
 * Posted when the user has logged out.
 */
public class LogoutEvent {
}
