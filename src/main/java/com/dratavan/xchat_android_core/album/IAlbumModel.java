package com.dratavan.xchat_android_core.album;

import com.dratavan.xchat_android_core.album.bean.AlbumSquareInfo;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Model for album lists. Both calls return their result wrapped in Single.
 */
public interface IAlbumModel extends IModel {


    /**
     * 精选专辑列表
     */
    Single<List<HomeAlbumInfo>> getAlbumRecommendDetailList(int categoryId, int pageNo, int sort, int gender);

    /**
     * 专辑分类列表
     */
    Single<List<AlbumSquareInfo>> getAlbumRecommendList();

}
