package com.dratavan.xchat_android_core.music.model;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.music.bean.LocalUriInfo;
import com.dratavan.xchat_android_core.music.bean.ShareMusicInfo;

import io.reactivex.rxjava3.core.u_2;

import java.util.List;

/**
 * Each call returns a u_2 that yields the result or fails with the server's message.
 */
public interface IShareMusicListModel extends IModel {
    /**
     * pageNum selects the page; the page size is fixed by the implementation.
     */
    u_2<List<ShareMusicInfo>> getShareMusicList(int pageNum);

    u_2<List<ShareMusicInfo>> searchShareMusicList(String songName, int pageNum);

    u_2<String> addMusic(String musicId);

    u_2<LocalUriInfo> getMusicUri(String musicId);
}
