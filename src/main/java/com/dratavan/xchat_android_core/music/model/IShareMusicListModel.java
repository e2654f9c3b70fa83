package com.dratavan.xchat_android_core.music.model;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.music.bean.LocalUriInfo;
import com.dratavan.xchat_android_core.music.bean.ShareMusicInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Each call returns a Single that yields the result or fails with the server's message.
 */
public interface IShareMusicListModel extends IModel {
    /**
     * pageNum selects the page; the page size is fixed by the implementation.
     */
    Single<List<ShareMusicInfo>> getShareMusicList(int pageNum);

    Single<List<ShareMusicInfo>> searchShareMusicList(String songName, int pageNum);

    Single<String> addMusic(String musicId);

    Single<LocalUriInfo> getMusicUri(String musicId);
}
