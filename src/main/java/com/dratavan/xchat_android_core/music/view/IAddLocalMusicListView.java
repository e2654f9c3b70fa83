/*
 * Callbacks a presenter can drive on a screen that scans the device for local music and adds
 * tracks in bulk, with separate success, failure and completion signals for scanning.
 */
package com.dratavan.xchat_android_core.music.view;

import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;

import mvp.MvpView;

import java.util.List;

public interface IAddLocalMusicListView extends MvpView {

    void startAnimation();

    void toastMessage(String message);

    void onScanningLocalMusicSuccess(List<LocalMusicBean> localMusicList);

    void onScanningLocalMusicFail(Throwable error);

    void onScanningComplete();

    void addAllSuccess(List<Long> list);

    void addAllFail(Throwable throwable);

    @Override
    void showToast(String message);
}
