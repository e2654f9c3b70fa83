/*
 * Callbacks for a shared-music screen: loading a page of tracks, resolving a track's URL,
 * searching, and adding a shared track to local music. Every request except search has both a
 * success and a failure callback; search reports only success, with its start offset.
 */
package com.dratavan.xchat_android_core.music.view;

import com.dratavan.xchat_android_core.music.bean.ShareMusicInfo;
import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;

import mvp.MvpView;

import java.util.List;

public interface IShareMusicListView extends MvpView {

    void onGetDataSuccess(List<ShareMusicInfo> list, int position);

    void onGetDataFail(String msg);

    @Override
    void showToast(String message);

    void onGetMusicUriSuccess(String url, ShareMusicInfo shareMusicInfo);

    void onGetMusicUriFail(Throwable error);

    void onSearchSongSuccess(List<ShareMusicInfo> list, int start);

    void onAddSuccess(ShareMusicInfo shareMusicInfo, LocalMusicBean localMusicBean);

    void onAddFail(ShareMusicInfo shareMusicInfo, Throwable throwable);
}
