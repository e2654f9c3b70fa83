package com.dratavan.xchat_android_core.upgrade.event;

/**
 * Posted when IM pushes that a new app version is out.
 */
public class ImPushUpdateAppEvent {
}
