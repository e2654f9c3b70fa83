/*
 * Bare music-list view that only redeclares MvpView's showToast.
 */
package com.dratavan.xchat_android_core.music.view;

import mvp.MvpView;

public interface IMusicListView extends MvpView {
    @Override
    void showToast(String message);
}
