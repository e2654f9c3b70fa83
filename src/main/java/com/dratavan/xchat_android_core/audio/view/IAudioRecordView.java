package com.dratavan.xchat_android_core.audio.view;

import com.solnobex.android.asmr.bean.MediaInfo;

import mvp.MvpView;

import java.util.List;

public interface IAudioRecordView extends MvpView {

    /**
     * size is passed alongside the list for the view to use.
     */
    void onGetData(List<MediaInfo> recordInfo, int size);
    /**
     * pos is the list position passed back with the deleted media id.
     */
    void onDeleteRecord(long mediaId, int pos);
    @Override
    void showToast(String message);
}
