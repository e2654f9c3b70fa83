package com.dratavan.xchat_android_core.im;

/**
 * Posted when a private chat contact was pinned or unpinned.
 */
public class StickyEvent {

    public String contactId;
}
