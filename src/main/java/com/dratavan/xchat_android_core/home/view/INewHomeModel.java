package com.dratavan.xchat_android_core.home.view;

import com.solnobex.android.asmr.bean.MediaInfo;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.home.bean.CategoryTagInfo;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_core.home.bean.HomeAudioRankTypeInfo;
import com.dratavan.xchat_android_core.home.bean.HomeCategoryListInfo;
import com.dratavan.xchat_android_core.home.bean.HomeFootPrintInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRankAnchorInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendAnchorInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendMediaInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendRankInfo;
import com.dratavan.xchat_android_core.home.bean.HomeTitleInfo;
import com.dratavan.xchat_android_core.home.bean.HomeVideoRankTypeInfo;
import com.dratavan.xchat_android_core.home.bean.Video;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Numeric type codes differ between methods. getPlayerMediaMore uses 1 for video, 2 for audio
 * updates and 3 for video updates. getAlbumList uses 0 for audio, 1 for video and 3 for all.
 * getRoomCollectionOrFootprintList uses 1 for collections and 2 for play history.
 * clearRoomFootPrint takes its true or false flag as a String. getHomeMediaInfoByTagId passes
 * every argument, uid included, as a String.
 */
public interface INewHomeModel extends IModel {
    /**
     * 获取首页推荐用户列表
     */
    Single<List<HomeRecommendInfo>> getHomeRecommendInfo(long uid, int pageNo, int pageSize, int type);

    /**
     * 获取首页推荐列表
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    Single<HomeRecommendMediaInfo>  getHomeRecommendVideoList(int pageNo, int pageSize);
    /**
     * 会话列表-足迹
     *
     * @param uid 当前登录用户
     * @param pageNo 页码
     * @param pageSize 条数
     */
    Single<HomeFootPrintInfo> getHomeFootPrintHistoryInfo(long uid, int pageNo, int pageSize);
    /**
     * 会话列表-关注
     *
     * @param uid 当前登录用户
     */
    Single<HomeFootPrintInfo> getHomeFootPrintFollows(long uid);

    /**
     * 获取首页平台推荐
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    Single<HomeRecommendMediaInfo>  getHomeRecommendAudioList(int pageNo, int pageSize);

    /**
     * 获取音频分类列表
     *
     * @return
     */
    Single<HomeCategoryListInfo> getHomeCategoryList();

    Single<HomeRecommendRankInfo>  getHomeRecommendRankInfo(String type);

    /**
     * 获取首页排行榜
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    Single<List<HomeRankAnchorInfo>> getAllVideoAnchorRankList(int pageNo, int pageSize);

    /**
     * 获取首页推荐地区分类
     *
     * @return
     */
    Single<List<HomeRecommendAnchorInfo>> getHomeRecommendAnchor(long uid);

    /**
     * 获取首页音频分类数据
     *
     * @return
     */
    Single<List<MediaInfo>> getCategoryAudioChange(int TagId);

    /**
     * 首页推荐列表
     *
     * @param uid
     * @param tagId
     * @param pageNo
     * @param pageSize
     * @param type
     * @return
     */
    Single<CategoryTagInfo>  getHomeListByTagList(long uid, int tagId, int pageNo, int pageSize, int type);

    /**
     * 播放器页面更多内容接口
     * @param type 1视频,2音频追更,3视频追更
     * @param uid  用户Uid
     * @param pageNo
     * @param pageSize
     * @return
     */
    Single<List<MediaInfo>> getPlayerMediaMore(int type, long uid, int pageNo, int pageSize);

    /**
     * 获取排行榜（音频&视频）
     *
     * @return
     */
    Single<HomeVideoRankTypeInfo<Video>> getAllVideoRankList();

    /**
     * 获取排行榜（音频&音频）
     *
     * @return
     */
    Single<HomeAudioRankTypeInfo> getAllMediaRankList();

    /**
     * Returns the same HomeAudioRankTypeInfo shape as getAllMediaRankList.
     */
    Single<HomeAudioRankTypeInfo> getAllExceptionalMediaRankList();


    /**
     * 获取音频排行榜总榜
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    Single<List<HomeRankAnchorInfo>> getAllAudioAnchorRankList(int pageNo, int pageSize);

    /**
     * 音频标签接口
     *
     * @param uid      用户ID
     * @param tagId    类型ID
     * @param pageNo   页码
     * @param pageSize 条数
     * @return
     */
    Single<List<MediaInfo>> getHomeMediaInfoByTagId(String uid, String tagId, String pageNo, String pageSize);

    /**
     * 广播列表
     *
     * @return
     */
    Single<List<RoomInfo>> getHomeRecommendRoom();

    /**
     * 删除房间浏览/收藏记录
     *
     * @param isCollect true为清除音频收藏记录，false清除音频播放记录
     * @return
     */
    Single<String> clearRoomFootPrint(String isCollect);

    /**
     * 音频历史记录列表
     *
     * @return
     */
    Single<List<HomeTitleInfo>>  getAudioHistoryList();

    /**
     * 推荐列表的音频分类列表
     *
     * @param uid      当前登录用户
     * @param pageNo   页码
     * @param pageSize 条数
     * @param type     0 音频 1 视频 3 全部
     * @return
     */
    Single<List<HomeAlbumInfo>> getAlbumList(long uid, int pageNo, int pageSize, int type, int sort, int count);

    /**
     * 配音团专辑信息列表
     *
     * @param albumId  专辑ID
     * @param uid      当前登录用户
     * @param pageNo   页码
     * @param pageSize 条数
     * @return
     */
    Single<HomeAlbumInfo> getAlbumInfo(long albumId, long uid, int pageNo, int pageSize, int sort);

    /**
     * isDislike is the only flag sent with the album id.
     */
    Single<String> setAlbumCollect(long albumId, boolean isDislike);

    /**
     * 获取房间收藏记录
     *
     * @param sortid   当前排序ID
     * @param type     1表示 房间收藏历史,2表示房间播放历史
     * @param pageNo   页码
     * @param pageSize 条数
     * @return
     */
    Single<List<SearchRoomInfo>> getRoomCollectionOrFootprintList(long sortid, int type, int pageNo, int pageSize);
}
