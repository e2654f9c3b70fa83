/*
 * Declares the local music library operations: lookups and paged lists of stored songs, batch
 * insert and clearing, and starting or stopping the media scan. Most of them return RxJava
 * Singles.
 */
package com.dratavan.xchat_android_core.music.db.model;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.music.bean.LocalMusicInfo;
import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;
import io.reactivex.rxjava3.core.Single;
import java.util.List;

/**
 * What callers ask of LocalMusicDbModel.
 */
public interface ILocalMusicDbModel extends IModel {

    /**
     * Returns the screen-side LocalMusicInfo, while the list queries return the stored beans.
     */
    Single<LocalMusicInfo> queryByLocalId(long localId);

    Single<List<LocalMusicBean>> queryLocalMusicBeanList();

    Single<List<LocalMusicBean>> queryLocalMusicBeanList(int page);

    Single<List<Long>> batchAddToDB(List<LocalMusicBean> localMusicBeans);

    Single<Integer> clearAll();

    void scanLocalMusic();

    void stopScanLocalMusic();

    boolean isRefresh();
}
