// Stand-in for Zego's IZegoMediaPlayerWithIndexCallback (com.zego.zegoavkit2, not served by any registry):
// the events of a ZegoMediaPlayer, with the player's index.
package com.zego.zegoavkit2;

import android.graphics.Bitmap;

public interface IZegoMediaPlayerWithIndexCallback {

    void onPlayStart(int index);

    void onPlayPause(int index);

    void onPlayResume(int index);

    void onPlayStop(int index);

    void onPlayError(int index, int errorCode);

    void onAudioBegin(int index);

    void onVideoBegin(int index);

    void onProcessInterval(long millisecond, int index);

    void onBufferBegin(int index);

    void onBufferEnd(int index);

    void onSeekComplete(int index, long millisecond, int errorCode);

    void onLoadComplete(int errorCode);

    void onPlayEnd(int index);

    void onReadEOF(int index);

    void onSnapshot(Bitmap bitmap, int index);
}
