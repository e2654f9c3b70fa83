/*
 * Declares the search contract: stored search history (read, insert, clear) plus remote lookups of
 * rooms, users, audio, video, footprint rooms, recommended words and a combined search. Every
 * method returns an RxJava Single, so work happens only when a caller subscribes.
 */
package com.dratavan.xchat_android_core.search.model;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_core.search.db.bean.CompositeSearchResult;
import com.dratavan.xchat_android_core.search.db.bean.SearchDataInfo;
import com.dratavan.xchat_android_core.search.db.bean.SearchRecommendWord;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface ISearchModel extends IModel {

    //获取本地数据库搜索记录
    Single<List<String>> getKeyWordList();

    //插入搜索记录
    Single<Long> insertSearchTv(String searchTv);

    //清楚搜索记录
    Single<Integer> removeAllSearch();

    //搜索房间
    Single<List<SearchRoomInfo>> searchRoom(String key);

    //查询用户和房间
    Single<SearchDataInfo> searchUserOrAudio(String key, int type, int pageIndex, String uid);

    //获取足迹房间
    Single<List<RoomInfo>> getInRoomList();

    //搜索用户房间
    Single<SearchDataInfo> getSearchUserRoom(String marks);

    //视频搜索
    Single<SearchDataInfo> getSearchVideo(String marks, int pageIndex);

    /**
     * Fetches the list of suggested search words.
     */
    Single<List<SearchRecommendWord>> loadSearchRecommendWord();

    /**
     * Runs one request that returns several result kinds for the key.
     */
    Single<CompositeSearchResult> compositeSearch(String key);

}
