package com.dratavan.xchat_android_core.audio.view;

import com.solnobex.android.asmr.bean.MediaInfo;

import mvp.MvpView;

import java.util.List;

/**
 * A list of the user's audio records. A screen that only hosts the lists (its tabs) takes the
 * empty defaults.
 */
public interface IAudioRecordView extends MvpView {

    /**
     * size is passed alongside the list for the view to use.
     */
    default void onGetData(List<MediaInfo> recordInfo, int size) {
    }
    /**
     * pos is the list position passed back with the deleted media id.
     */
    default void onDeleteRecord(long mediaId, int pos) {
    }
    @Override
    void showToast(String message);
}
