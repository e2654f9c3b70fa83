/*
 * Serves the home screen's network data from one process-wide instance. Each public query forwards
 * its arguments to the private Retrofit Api interface, and the Single of ServiceResult that comes
 * back is unwrapped through RxHelper.handleCommon or handleStringData. Some of these calls also
 * hand handleCommon a factory for an empty list or bean. Calls that need the signed-in user read
 * AuthModel's current uid at call time. The only mutable state is the audio-update flag:
 * isAudioAttentionUpdate fetches it, setHasAudioUpdate stores it and announces it on the default
 * EventBus, and isHasAudioUpdate reads the stored value.
 */
package com.dratavan.xchat_android_core.home;

import com.solnobex.android.asmr.bean.MediaInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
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
import com.dratavan.xchat_android_core.home.event.AudioAttentionEvent;
import com.dratavan.xchat_android_core.home.view.INewHomeModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

import network.ServiceFactory;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class NewHomeFragmentModel implements INewHomeModel {

    /**
     * Holds the last audio-update flag stored by setHasAudioUpdate; it is false until the first
     * store.
     */
    private boolean hasAudioUpdate;

    /**
     * Private so that the holder behind getInstance is the only way to obtain an instance.
     */
    private NewHomeFragmentModel() {
    }

    /**
     * Holder idiom: the JVM creates the model when this nested class is first initialized, that is
     * on the first getInstance call, and class initialization guarantees a single creation even
     * across threads.
     */
    private static class ModelBuilder {
        public static final NewHomeFragmentModel model = new NewHomeFragmentModel();
    }

    public static NewHomeFragmentModel getInstance() {
        return ModelBuilder.model;
    }

    /**
     * Delegates to ModelHelper.initModel with this instance; the Api proxy is already built by the
     * field initializer, so the query methods do not depend on this call.
     */
    @Override
    public void init() {
        ModelHelper.initModel(this);
    }

    /**
     * Requests home/v5/getFirstPageTitle and yields its HomeTitleInfo list.
     */
    @Override
    public Single<List<HomeTitleInfo>> getAudioHistoryList() {
        return api.getHomeTabInfo()
                   .compose(RxHelper.handleCommon(ArrayList::new));
    }

    /**
     * All four arguments stay strings and go out as the uid, tagId, page and pageSize query values
     * of audio/type/list.
     */
    @Override
    public Single<List<MediaInfo>> getHomeMediaInfoByTagId(String uid, String tagId, String pageNo, String pageSize) {
        return api.getHomeMediaInfoByTagId(uid, tagId, pageNo, pageSize)
                  .compose(RxHelper.handleCommon(ArrayList::new));
    }

    /**
     * Fetches a replacement audio batch for one tag from audio/v2/change.
     */
    @Override
    public Single<List<MediaInfo>> getCategoryAudioChange(int tagId) {
        return api.getCategoryAudioChange(tagId)
                  .compose(RxHelper.handleCommon(ArrayList::new));
    }

    /**
     * Unlike most list calls here, handleCommon receives no factory argument for the
     * recommendAnchor/homePage result.
     */
    @Override
    public Single<List<RoomInfo>> getHomeRecommendRoom() {
        return api.getHomeRecommendRoom()
                  .compose(RxHelper.handleCommon());
    }

    /**
     * The numeric uid, pageNo and pageSize become strings through String.valueOf while gender
     * stays an int; for example uid 1001, page 2 and size 20 are sent as "1001", "2" and "20".
     */
    @Override
    public Single<List<HomeRecommendInfo>> getHomeRecommendInfo(long uid, int gender, int pageNo, int pageSize) {
        return api.getHomeRecommendInfo(String.valueOf(uid), gender,
                        String.valueOf(pageNo), String.valueOf(pageSize))
                  .compose(RxHelper.handleCommon(ArrayList::new));
    }

    /**
     * Unwraps home/v5/popularity/list, handing handleCommon a HomeRecommendRankInfo factory.
     */
    @Override
    public Single<HomeRecommendRankInfo> getHomeRecommendRankInfo(String uid) {
        return api.getHomeRecommendRankInfo(uid)
                  .compose(RxHelper.handleCommon(HomeRecommendRankInfo::new));
    }

    @Override
    public Single<HomeVideoRankTypeInfo<Video>> getAllVideoRankList() {
        return api.getAllVideoRankList()
                  .compose(RxHelper.handleCommon());
    }

    /**
     * Sends the current AuthModel uid plus the constant 3, which lands in the pageSize query
     * parameter of allrank/audio/ranking/multiple.
     */
    @Override
    public Single<HomeAudioRankTypeInfo> getAllMediaRankList() {
        return api.getAllMediaRankList(AuthModel.get().getCurrentUid(), 3)
                  .compose(RxHelper.handleCommon());
    }

    @Override
    public Single<HomeAudioRankTypeInfo> getAllExceptionalMediaRankList() {
        return api.getAllExceptionalMediaRankList()
                  .compose(RxHelper.handleCommon());
    }

    /**
     * Audio and video recommendation paging differ only in endpoint: home/v8/recommend/audio/list
     * here, home/v8/recommend/video/list in the next method.
     */
    @Override
    public Single<HomeRecommendMediaInfo> getHomeRecommendAudioList(int pageNo, int pageSize) {
        return api.getHomeRecommendAudioInfo(pageNo, pageSize)
                  .compose(RxHelper.handleCommon(HomeRecommendMediaInfo::new));
    }

    @Override
    public Single<HomeRecommendMediaInfo> getHomeRecommendVideoList(int pageNo, int pageSize) {
        return api.getHomeRecommendVideoInfo(pageNo, pageSize)
                  .compose(RxHelper.handleCommon(HomeRecommendMediaInfo::new));
    }

    /**
     * Paged anchor ranking in which pageNo is sent as the page query parameter.
     */
    @Override
    public Single<List<HomeRankAnchorInfo>> getAllAudioAnchorRankList(int pageNo, int pageSize) {
        return api.getAllAudioAnchorRankList(pageNo, pageSize)
                  .compose(RxHelper.handleCommon());
    }

    /**
     * The video anchor ranking uses the v2 endpoint with the same page and pageSize parameters.
     */
    @Override
    public Single<List<HomeRankAnchorInfo>> getAllVideoAnchorRankList(int pageNo, int pageSize) {
        return api.getAllVideoAnchorRankList(pageNo, pageSize)
                  .compose(RxHelper.handleCommon());
    }

    /**
     * Followed entries come from user/partyFollows and the history from user/v2/footprint, and
     * both unwrap into HomeFootPrintInfo.
     */
    @Override
    public Single<HomeFootPrintInfo> getHomeFootPrintFollows(long uid) {
        return api.getHomeFootPrintFollows(uid)
                  .compose(RxHelper.handleCommon(HomeFootPrintInfo::new));
    }

    @Override
    public Single<HomeFootPrintInfo> getHomeFootPrintHistoryInfo(long uid, int pageNo, int pageSize) {
        return api.getHomeFootPrintHistoryInfo(uid, pageNo, pageSize)
                  .compose(RxHelper.handleCommon(HomeFootPrintInfo::new));
    }

    /**
     * This is the only form-encoded POST here: uid travels as a form field, and handleStringData
     * unwraps the String payload.
     */
    @Override
    public Single<String> clearRoomFootPrint(String uid) {
        return api.clearRoomFootprint(uid)
                  .compose(RxHelper.handleStringData());
    }

    /**
     * Arguments map by position, not by name: currentRoomId goes to the uid query, numOfPerPage to
     * type, pageSize to pageSize and pageNumber to currentPage.
     */
    @Override
    public Single<List<SearchRoomInfo>> getRoomCollectionOrFootprintList(long currentRoomId, int numOfPerPage, int pageSize, int pageNumber) {
        return api.getRoomCollectionOrFootprintList(currentRoomId, numOfPerPage, pageSize, pageNumber)
                  .compose(RxHelper.handleCommon(ArrayList::new));
    }

    /**
     * By position, showTitles is sent as type and typeId as uid to home/v7/more/info.
     */
    @Override
    public Single<List<MediaInfo>> getPlayerMediaMore(int showTitles, long typeId, int pageNo, int pageSize) {
        return api.getPlayerMediaMore(showTitles, typeId, pageNo, pageSize)
                  .compose(RxHelper.handleCommon(ArrayList::new));
    }

    /**
     * Recommended anchors for the given uid come from recommendAnchor/list.
     */
    @Override
    public Single<List<HomeRecommendAnchorInfo>> getHomeRecommendAnchor(long uid) {
        return api.getRecommendAnchor(uid)
                  .compose(RxHelper.handleCommon(ArrayList::new));
    }

    /**
     * For audio/v2/listbytag, enumId is sent as the sort query value and pageNo as page.
     */
    @Override
    public Single<CategoryTagInfo> getHomeListByTagList(long uid, int tagId, int pageNo, int pageSize, int enumId) {
        return api.getHomeListByTagList(uid, tagId, pageNo, pageSize, enumId)
                  .compose(RxHelper.handleCommon(CategoryTagInfo::new));
    }

    @Override
    public Single<HomeCategoryListInfo> getHomeCategoryList() {
        return api.getHomeCategoryList()
                  .compose(RxHelper.handleCommon(HomeCategoryListInfo::new));
    }

    /**
     * Album detail request in which pageNo goes out as page and sort as sort.
     */
    @Override
    public Single<HomeAlbumInfo> getAlbumInfo(long uid, long albumId, int pageNo, int pageSize, int sort) {
        return api.getAlbumInfo(uid, albumId, pageNo, pageSize, sort)
                  .compose(RxHelper.handleCommon(HomeAlbumInfo::new));
    }

    /**
     * By position, order is sent as the sort query value and status as gender for
     * home/v7/album/list.
     */
    @Override
    public Single<List<HomeAlbumInfo>> getAlbumList(long uid, int categoryId, int pageNo, int pageSize, int order, int status) {
        return api.getAlbumList(uid, categoryId, pageNo, pageSize, order, status)
                  .compose(RxHelper.handleCommon(ArrayList::new));
    }

    /**
     * Uses the current AuthModel uid rather than a parameter. isCollect is sent as the flag query
     * value, which Retrofit writes as true or false, and handleStringData unwraps the String
     * payload.
     */
    @Override
    public Single<String> setAlbumCollect(long albumId, boolean isCollect) {
        return api.setAlbumCollect(AuthModel.get().getCurrentUid(), albumId, isCollect)
                  .compose(RxHelper.handleStringData());
    }

    /**
     * Queries user/update/tips for the current uid and, on success, records the flag through
     * setHasAudioUpdate before re-emitting it. Every successful subscription therefore updates the
     * stored flag and posts an AudioAttentionEvent, while a failed request skips the flatMap and
     * leaves the flag unchanged.
     */
    public Single<Boolean> isAudioAttentionUpdate() {
        return api.isAudioAttentionUpdate(String.valueOf(AuthModel.get().getCurrentUid()))
                  .compose(RxHelper.handleCommon())
                  .flatMap(hasUpdate -> {
                      setHasAudioUpdate(hasUpdate);
                      // Re-emits the same value, so subscribers see exactly what was stored.
                      return Single.just(hasUpdate);
                  });
    }

    /**
     * Posts an event on every call, even when the value is unchanged. The field is written before
     * posting, so a subscriber delivered on the posting thread that reads isHasAudioUpdate sees
     * the new value.
     */
    public void setHasAudioUpdate(boolean hasAudioUpdate) {
        this.hasAudioUpdate = hasAudioUpdate;
        EventBus.getDefault().post(new AudioAttentionEvent().setHasUpdate(hasAudioUpdate));
    }

    /**
     * Returns the stored flag without a request; it reflects the last isAudioAttentionUpdate
     * success or setHasAudioUpdate call.
     */
    public boolean isHasAudioUpdate() {
        return hasAudioUpdate;
    }

    /**
     * Retrofit declarations, each returning a Single of ServiceResult whose payload the public
     * methods unwrap through RxHelper. The query names here, not the Java parameter names, decide
     * what the server receives.
     */
    private interface Api {

        @GET("author/audio/rank")
        Single<ServiceResult<List<HomeRankAnchorInfo>>> getAllAudioAnchorRankList(@Query("page") int page,
                                                                               @Query("pageSize") int pageSize);

        @GET("opusExceptional/rank/multiple")
        Single<ServiceResult<HomeAudioRankTypeInfo>> getAllExceptionalMediaRankList();

        /**
         * The second parameter is named type but is sent as pageSize.
         */
        @GET("allrank/audio/ranking/multiple")
        Single<ServiceResult<HomeAudioRankTypeInfo>> getAllMediaRankList(@Query("uid") long uid,
                                                                      @Query("pageSize") int type);

        @GET("opusVideo/anchor/rank/v2")
        Single<ServiceResult<List<HomeRankAnchorInfo>>> getAllVideoAnchorRankList(@Query("page") int page,
                                                                               @Query("pageSize") int pageSize);

        /**
         * 排行全部排名
         */
        @GET("opusVideo/rank/multiple")
        Single<ServiceResult<HomeVideoRankTypeInfo<Video>>> getAllVideoRankList();

        @GET("home/v5/getFirstPageTitle")
        Single<ServiceResult<List<HomeTitleInfo>>> getHomeTabInfo();

        @GET("audio/type/list")
        Single<ServiceResult<List<MediaInfo>>> getHomeMediaInfoByTagId(@Query("uid") String uid,
                                                                    @Query("tagId") String tagId,
                                                                    @Query("page") String page,
                                                                    @Query("pageSize") String pageSize);

        @GET("audio/v2/change")
        Single<ServiceResult<List<MediaInfo>>> getCategoryAudioChange(@Query("tagId") int tagId);

        @GET("recommendAnchor/homePage")
        Single<ServiceResult<List<RoomInfo>>> getHomeRecommendRoom();

        @GET("home/v8/get/recommend")
        Single<ServiceResult<List<HomeRecommendInfo>>> getHomeRecommendInfo(@Query("uid") String uid,
                                                                         @Query("gender") int gender,
                                                                         @Query("pageNo") String pageNo,
                                                                         @Query("pageSize") String pageSize);

        /**
         * 获取热度排行榜信息
         */
        @GET("home/v5/popularity/list")
        Single<ServiceResult<HomeRecommendRankInfo>> getHomeRecommendRankInfo(@Query("uid") String uid);

        @GET("home/v8/recommend/audio/list")
        Single<ServiceResult<HomeRecommendMediaInfo>> getHomeRecommendAudioInfo(@Query("pageNo") int pageNo,
                                                                             @Query("pageSize") int pageSize);

        @GET("home/v8/recommend/video/list")
        Single<ServiceResult<HomeRecommendMediaInfo>> getHomeRecommendVideoInfo(@Query("pageNo") int pageNo,
                                                                             @Query("pageSize") int pageSize);

        @GET("user/partyFollows")
        Single<ServiceResult<HomeFootPrintInfo>> getHomeFootPrintFollows(@Query("uid") long uid);

        @GET("user/v2/footprint")
        Single<ServiceResult<HomeFootPrintInfo>> getHomeFootPrintHistoryInfo(@Query("uid") long uid,
                                                                          @Query("pageNo") int pageNo,
                                                                          @Query("pageSize") int pageSize);

        /**
         * Retrofit accepts the Field parameter below only with FormUrlEncoded and rejects the
         * method without it.
         */
        @retrofit2.http.FormUrlEncoded
        @POST("user/cleanfootprint")
        Single<ServiceResult<String>> clearRoomFootprint(@retrofit2.http.Field("uid") String uid);

        /**
         * Parameter names differ from the query names: the values go out as uid, type, pageSize
         * and currentPage, in that order.
         */
        @GET("user/footprintroom")
        Single<ServiceResult<List<SearchRoomInfo>>> getRoomCollectionOrFootprintList(@Query("uid") long currentRoomId,
                                                                                  @Query("type") int numOfPerPage,
                                                                                  @Query("pageSize") int pageNum,
                                                                                  @Query("currentPage") int type);

        @GET("audio/v2/category/list")
        Single<ServiceResult<HomeCategoryListInfo>> getHomeCategoryList();

        /**
         * The int goes out as type and the long as uid.
         */
        @GET("home/v7/more/info")
        Single<ServiceResult<List<MediaInfo>>> getPlayerMediaMore(@Query("type") int showTitles,
                                                               @Query("uid") long typeId,
                                                               @Query("pageNo") int pageNo,
                                                               @Query("pageSize") int pageSize);

        @GET("recommendAnchor/list")
        Single<ServiceResult<List<HomeRecommendAnchorInfo>>> getRecommendAnchor(@Query("uid") long uid);

        @GET("audio/v2/listbytag")
        Single<ServiceResult<CategoryTagInfo>> getHomeListByTagList(@Query("uid") long uid,
                                                                 @Query("tagId") int tagId,
                                                                 @Query("page") int pageNo,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("sort") int enumId);

        @GET("home/v6/getAlbumInfo")
        Single<ServiceResult<HomeAlbumInfo>> getAlbumInfo(@Query("uid") long uid,
                                                       @Query("albumId") long albumId,
                                                       @Query("page") int page,
                                                       @Query("pageSize") int pageSize,
                                                       @Query("sort") int sort);

        /**
         * The last two values go out as sort and gender.
         */
        @GET("home/v7/album/list")
        Single<ServiceResult<List<HomeAlbumInfo>>> getAlbumList(@Query("uid") long uid,
                                                             @Query("categoryId") int categoryId,
                                                             @Query("pageNo") int pageNo,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("sort") int sort,
                                                             @Query("gender") int gender);

        /**
         * This POST has no body annotations, so all three values travel as URL query parameters.
         */
        @POST("user/album/collect")
        Single<ServiceResult<String>> setAlbumCollect(@Query("uid") long uid,
                                                   @Query("albumId") long albumId,
                                                   @Query("flag") boolean isCollect);

        /**
         * Its Boolean payload is what isAudioAttentionUpdate stores and re-emits.
         */
        @GET("user/update/tips")
        Single<ServiceResult<Boolean>> isAudioAttentionUpdate(@Query("uid") String uid);
    }

    /**
     * ServiceFactory creates this Retrofit proxy when the singleton is constructed. Field
     * initializers run before any method can be called on the instance, so the proxy exists before
     * every query.
     */
    private Api api = ServiceFactory.create(Api.class);
}
