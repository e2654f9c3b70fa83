// Stand-in for Zego's ZegoAudioStreamType (com.zego.zegoaudioroom, not served by any registry): whether a
// room stream was added or removed.
package com.zego.zegoaudioroom;

public enum ZegoAudioStreamType {
    ZEGO_AUDIO_STREAM_ADD,
    ZEGO_AUDIO_STREAM_DELETE
}
