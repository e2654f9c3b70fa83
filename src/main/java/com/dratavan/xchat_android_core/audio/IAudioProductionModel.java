/*
 * Declares the album, ranking, collection, history and download-cache operations for audio and
 * video works. Each returns an RxJava Single, so a caller subscribes once and gets one result or
 * one error. Albums come back as HomeAlbumInfo and single works as MediaInfo. Cache records are
 * addressed by a long id and changed one field at a time through the update methods.
 */
package com.dratavan.xchat_android_core.audio;

import com.solnobex.android.asmr.bean.MediaInfo;
import com.bralavan.xchat_android_core.audio.bean.AudioPlayInfo;
import com.dratavan.xchat_android_core.audio.bean.AllPlayerInfo;
import com.dratavan.xchat_android_core.audio.bean.UserProductionListInfo;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_core.home.bean.PersonalWork;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Album, media and download-cache operations; each method returns a Single.
 */
public interface IAudioProductionModel extends IModel {

    Single<List<HomeAlbumInfo>> getRecommendAudioList(long uid, int page, int pageSize);

    /**
     * Unlike getRecommendAudioList, page is a long here and there is no pageSize argument.
     */
    Single<List<HomeAlbumInfo>> getCreateAudioList(long uid,long page);

    Single<List<HomeAlbumInfo>> getCollectAudioList(long uid);

    Single<Boolean> isExistAudio(long audioId);

    Single<MediaInfo> getMediaInfoById(long id);

    Single<Object> shareInfo(int type,int id);

    /**
     * status is an int here but a boolean in editAlbum, and privacy travels as a separate boolean,
     * so check each call's argument order.
     */
    Single<HomeAlbumInfo> addAlbum(String title, boolean isPrivacy, int status);

    Single<HomeAlbumInfo> editAlbum(String albumName, long albumId, String content, String cover, boolean status);

    Single<String> delAlbum(long id);

    Single<UserProductionListInfo> getUserProductionTags(String uid);

    /**
     * This overload has no start offset; the four-argument form adds start after page, and both
     * are plain ints that would still compile if swapped.
     */
    Single<List<MediaInfo>> getUserProductionByTag(String tag, int type, int page);
    Single<List<MediaInfo>> getUserProductionByTag(String tag, int type, int page, int start);

    /**
     * mediaIds packs several ids into one String rather than a list.
     */
    Single<String> addAudioListToLike(long favoriteId,String mediaIds);

    Single<AudioPlayInfo> delAudioListToLike(long favoriteIdL, String mediaIds);

    Single<Integer> updateAudioProductionBean(MediaInfo audioProductionBean);

    Single<List<MediaInfo>> getAudioHistoryList(int page);

    Single<PersonalWork> getPersonalWork(long uid);

    Single<List<MediaInfo>> getAudioCollectionList(long id, int page);

    Single<List<MediaInfo>> getAudioCacheList(int page);

    Single<List<MediaInfo>> getExceptionalMediaRankList(int dateType, int listType);

    /**
     * 获取所有的播主，包括热门和其他
     */
    Single<AllPlayerInfo> getAllPlayerInfo();

    /**
     *
     *@param rankingType 类型：每日、每周...
     *@param tagId 标签id: 0-所有， 1-ASMR， 2-视频专辑
     */
    Single<List<MediaInfo>> getMediaRankList(String rankingType, int tagId, String type);

    /**
     *
     *@param type 0:专辑， 1：个人ASMR, 2：个人视频/音频作品（排除掉专辑类型），3:收藏的专辑
     */
    Single<List<HomeAlbumInfo>> getVideoAlbumList(int type);

    /**
     * The cache methods below key a download record by its long id; each update call changes a
     * single field of that record.
     */
    Single<Integer> deleteCache(long id);

    Single<Long> insertCache(MediaInfo info);

    Single<Integer> updateDownloadLength(long id, long downloadLength);

    Single<Integer> updateDownloadState(long id, int state);

    Single<Integer> updateDownloadTotalLength(long id, long totalLength);

    Single<Integer> updateLocalUri(long id, String uri);

    /**
     * Takes taskId first and the record id second, the reverse of the other update methods that
     * lead with id; both are long, so a swap still compiles.
     */
    Single<Integer> updateDownloadTaskId(long taskId,long id);


    /**
     * 移除一个音频在浏览历史记录中的id
     *
     */
    Single<String> deleteAudioHistory(long audioId);

    /**
     * 移除一个音频在收藏中的id
     *
     */
    Single<String> deleteAudioCollect(long audioId);

    /**
     *   更改声音专辑收藏状态
     *   @param favoriteId 声音专辑id
     *   @param status 收藏/取消收藏
     */
    Single<Object> editCollectAlbumStatus(long favoriteId,boolean status);
}
