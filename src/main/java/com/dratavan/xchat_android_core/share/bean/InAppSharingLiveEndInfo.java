package com.dratavan.xchat_android_core.share.bean;

import com.dratavan.xchat_android_core.room.bean.LiveCloseInfo;

/**
 * An ended live shared into a private chat: an InAppSharingInfo whose info is the shared LiveCloseInfo.
 */
public class InAppSharingLiveEndInfo extends InAppSharingInfo<LiveCloseInfo> {
}
