package com.dratavan.xchat_android_core.linked;

import com.dratavan.xchat_android_core.linked.bean.LinkedInfo;

/**
 * Holds the deep link the app was opened with until the main screen has followed it.
 */
public class LinkedModel {

    private static final LinkedModel INSTANCE = new LinkedModel();

    private volatile LinkedInfo linkedInfo;

    public static LinkedModel get() {
        return INSTANCE;
    }

    public LinkedInfo getLinkedInfo() {
        return linkedInfo;
    }

    public void setLinkedInfo(LinkedInfo linkedInfo) {
        this.linkedInfo = linkedInfo;
    }
}
