package com.dratavan.xchat_android_core.user.event;

/**
 * Posted when the NetEase IM SDK login succeeded.
 */
public class NimSdkLoginSuccess {
}
