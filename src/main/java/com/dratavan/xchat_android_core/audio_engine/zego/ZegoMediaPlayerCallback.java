/*
 * Implements the Zego media player callback interface with an empty body for every event, so a
 * subclass or anonymous instance can override only the callbacks it needs. All callbacks except
 * onLoadComplete carry the index of the player that raised them.
 */
package com.dratavan.xchat_android_core.audio_engine.zego;

import android.graphics.Bitmap;

import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;

/**
 * 播放器回调的空实现
 */
public class ZegoMediaPlayerCallback implements IZegoMediaPlayerWithIndexCallback {

    @Override
    public void onPlayStart(int index) {

    }

    @Override
    public void onPlayPause(int index) {

    }

    @Override
    public void onPlayResume(int index) {

    }

    @Override
    public void onPlayStop(int index) {

    }

    @Override
    public void onPlayError(int index, int errorCode) {

    }

    @Override
    public void onAudioBegin(int index) {

    }

    @Override
    public void onVideoBegin(int index) {

    }

    @Override
    public void onProcessInterval(long millisecond, int index) {

    }

    @Override
    public void onBufferBegin(int index) {

    }

    @Override
    public void onBufferEnd(int index) {

    }

    @Override
    public void onSeekComplete(int index, long millisecond, int errorCode) {

    }

    /**
     * Unlike the other callbacks, this one receives only an error code and no player index, so an
     * override cannot tell from its arguments which player finished loading.
     */
    @Override
    public void onLoadComplete(int errorCode) {

    }

    @Override
    public void onPlayEnd(int index) {

    }

    @Override
    public void onReadEOF(int index) {

    }

    @Override
    public void onSnapshot(Bitmap bitmap, int index) {

    }
}
