// Stand-in for Zego's ZegoAudioStream (com.zego.zegoaudioroom, not served by any registry): a stream of the
// audio room.
package com.zego.zegoaudioroom;

public class ZegoAudioStream {

    private final String streamId;

    public ZegoAudioStream(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamId() {
        return streamId;
    }
}
