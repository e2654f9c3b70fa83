package com.dratavan.xchat_android_core.audio;

import com.solnobex.android.asmr.bean.MediaInfo;
import com.bralavan.xchat_android_core.audio.bean.AudioPlayInfo;
import com.dratavan.xchat_android_core.audio.bean.AllPlayerInfo;
import com.dratavan.xchat_android_core.audio.bean.UserProductionListInfo;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_core.home.bean.PersonalWork;

import io.reactivex.rxjava3.core.u_2;

import java.util.List;

/**
 * Album, media and download-cache operations; each method returns a u_2.
 */
public interface IAudioProductionModel extends IModel {

    u_2<List<HomeAlbumInfo>> getRecommendAudioList(long uid, int page, int pageSize);

    /**
     * page is a long here, while the other paged lists take an int.
     */
    u_2<List<HomeAlbumInfo>> getCreateAudioList(long uid,long page);

    u_2<List<HomeAlbumInfo>> getCollectAudioList(long uid);

    u_2<Boolean> isExistAudio(long audioId);

    u_2<MediaInfo> getMediaInfoById(long id);

    /**
     * The result is typed Object, so callers must cast it.
     */
    u_2<Object> shareInfo(int type,int id);

    u_2<HomeAlbumInfo> addAlbum(String title, boolean isPrivacy, int status);

    u_2<HomeAlbumInfo> editAlbum(String cover, long id, String title, String tagList, boolean isPrivacy);

    u_2<String> delAlbum(long id);

    u_2<UserProductionListInfo> getUserProductionTags(String uid);

    /**
     * The two overloads differ only by start; both also take page.
     */
    u_2<List<MediaInfo>> getUserProductionByTag(String tag, int type, int page);
    u_2<List<MediaInfo>> getUserProductionByTag(String tag, int type, int page, int start);

    u_2<String> addAudioListToLike(long favoriteId,String mediaIds);

    u_2<AudioPlayInfo> delAudioListToLike(long favoriteIdL, String mediaIds);

    u_2<Integer> updateAudioProductionBean(MediaInfo audioProductionBean);

    u_2<List<MediaInfo>> getAudioHistoryList(int page);

    u_2<PersonalWork> getPersonalWork(long uid);

    u_2<List<MediaInfo>> getAudioCollectionList(long id, int page);

    u_2<List<MediaInfo>> getAudioCacheList(int page);

    u_2<List<MediaInfo>> getExceptionalMediaRankList(int dateType, int listType);

    /**
     * 获取所有的播主，包括热门和其他
     */
    u_2<AllPlayerInfo> getAllPlayerInfo();

    /**
     *
     *@param rankingType 类型：每日、每周...
     *@param tagId 标签id: 0-所有， 1-ASMR， 2-视频专辑
     */
    u_2<List<MediaInfo>> getMediaRankList(String rankingType, int tagId, String type);

    /**
     *
     *@param type 0:专辑， 1：个人ASMR, 2：个人视频/音频作品（排除掉专辑类型），3:收藏的专辑
     */
    u_2<List<HomeAlbumInfo>> getVideoAlbumList(int type);

    /**
     * The cache calls below address an entry by id; only insertCache yields a Long rather than an
     * Integer.
     */
    u_2<Integer> deleteCache(long id);

    u_2<Long> insertCache(MediaInfo info);

    u_2<Integer> updateDownloadLength(long id, long downloadLength);

    u_2<Integer> updateDownloadState(long id, int state);

    u_2<Integer> updateDownloadTotalLength(long id, long totalLength);

    u_2<Integer> updateLocalUri(long id, String uri);

    /**
     * Argument order is taskId then id, the reverse of the other update calls, which take id
     * first; swapped longs still compile.
     */
    u_2<Integer> updateDownloadTaskId(long taskId,long id);


    /**
     * 移除一个音频在浏览历史记录中的id
     *
     */
    u_2<String> deleteAudioHistory(long audioId);

    /**
     * 移除一个音频在收藏中的id
     *
     */
    u_2<String> deleteAudioCollect(long audioId);

    /**
     *   更改声音专辑收藏状态
     *   @param favoriteId 声音专辑id
     *   @param status 收藏/取消收藏
     */
    u_2<Object> editCollectAlbumStatus(long favoriteId,boolean status);
}
