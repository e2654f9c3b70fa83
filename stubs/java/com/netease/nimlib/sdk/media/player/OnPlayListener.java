// Stand-in for com.netease.nimlib.sdk.media.player.OnPlayListener of the NetEase IM SDK: what an
// AudioPlayer tells of a playback.
package com.netease.nimlib.sdk.media.player;

public interface OnPlayListener {
    void onPrepared();

    void onCompletion();

    void onInterrupt();

    void onError(String error);

    void onPlaying(long curPosition);
}
