package com.dratavan.xchat_android_core.share.bean;

import com.bralavan.xchat_android_core.audio.db.bean.AudioInfo;

/**
 * An audio shared into a private chat: an InAppSharingInfo whose info is the shared AudioInfo.
 */
public class InAppSharingAudioInfo extends InAppSharingInfo<AudioInfo> {
}
