/*
 * Wraps the short-video HTTP endpoints declared in VideoApi behind one singleton object. Each
 * public method makes a single VideoApi call and pipes it through an RxHelper transformer, which
 * turns the Observable of ServiceResult into an Observable of its payload type. Calls whose
 * payload is a String use handleStringData, and the rest use handleCommon. The object keeps no
 * state besides the lazily built api proxy, so its methods can be called in any order. Some calls
 * read the logged-in uid from AuthModel at call time, while others take the uid from the caller.
 */
package com.dratavan.erban.home.model

import com.dratavan.xchat_android_core.audio.bean.AllPlayerInfo
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.home.bean.CategoryTagInfo
import com.dratavan.xchat_android_core.home.bean.HomeVideo
import com.dratavan.xchat_android_core.home.bean.TotalList
import com.dratavan.xchat_android_core.home.bean.Video
import com.dratavan.xchat_android_core.utils.net.RxHelper
import io.reactivex.rxjava3.core.Observable
import network.ServiceFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 小视频模型
 */
object VideoModel : BaseModel() {

    /**
     * Built on first use through ServiceFactory; Kotlin's default lazy mode synchronizes that
     * first build, so every method shares one proxy instance.
     */
    private val api: VideoApi by lazy {
        ServiceFactory.create(VideoApi::class.java)
    }

    /**
     * 小视频接口
     */
    interface VideoApi {
        /** 首页视频分类数据  */
        @GET("opusVideo/category/videoList")
        fun getCategoryVideoList(): Observable<ServiceResult<HomeVideo>>

        /** 视频标签数据  */
        @GET("opusVideo/listbytag")
        fun getTagVideoList(
                @Query("uid") uid: Long,
                @Query("tagId") tagId: Int,
                @Query("page") page: Int,
                @Query("pageSize") pageSize: Int,
                @Query("sort") sort: Int
        ): Observable<ServiceResult<CategoryTagInfo>>

        /**
         * 视频排行榜
         */
        @GET("opusVideo/rank")
        fun getVideoRank(
                @Query("rankType") rankType: String,
                @Query("page") page: Int,
                @Query("pageSize") pageSize: Int
        ): Observable<ServiceResult<TotalList<Video>>>

        /**
         * 视频换一换
         */
        @GET("opusVideo/change/video")
        fun getChangeVideo(@Query("tagId") tagId: Int): Observable<ServiceResult<List<Video>>>


        /**
         * 主播排行榜
         */
        @GET("opusVideo/anchor/rank")
        fun getAnchorVideoRank(
                @Query("page") page: Int,
                @Query("pageSize") pageSize: Int
        ): Observable<ServiceResult<TotalList<AllPlayerInfo.PlayerInfo>>>

        /**
         * 某主播视频列表
         */
        @GET("opusVideo/videoList")
        fun getAnchorVideos(
                @Query("uid") uid: Long,
                @Query("pageNo") page: Int,
                @Query("pageSize") pageSize: Int
        ): Observable<ServiceResult<TotalList<Video>>>

        /**
         * 视频更多接口
         */
        @GET("opusVideo/video/page")
        fun getVideoMore(
                @Query("tagId") tagId: Int,
                @Query("page") page: Int,
                @Query("pageSize") pageSize: Int
        ): Observable<ServiceResult<TotalList<Video>>>

        /**
         * 某个主播的收藏视频列表
         */
        @GET("opusVideo/collectList")
        fun getAnchorCollectVideos(
                @Query("uid") uid: Long,
                @Query("pageNo") page: Int,
                @Query("pageSize") pageSize: Int
        ): Observable<ServiceResult<TotalList<Video>>>

        /**
         * 多个收藏/取消收藏
         */
        @POST("opusVideo/collect/batchV2")
        fun batchCollectVideos(
                @Query("uid") uid: Long,
                @Query("opusIds") opusIds: String,
                @Query("albumId") albumId: Long
        ): Observable<ServiceResult<String>>


        /**
         * 收藏/取消收藏
         */
        @FormUrlEncoded
        @POST("opusVideo/collect")
        fun collectVideoBatch(
                @Field("uid") uid: Long,
                @Field("opusId") opusId: Int,
                @Field("operate") operate: Int,
                @Field("albumId") albumId: Long
        ): Observable<ServiceResult<String>>


        /**
         *投稿视频播放列表
         */
        @GET("opusVideo/play/list")
        fun getPlayList(
                @Query("page") page: Int,
                @Query("size") size: Int
        ): Observable<ServiceResult<List<Video>>>

        /**
         * 清空投稿视频播放列表
         */
        @GET("opusVideo/play/list/clear")
        fun clearPlayList(): Observable<ServiceResult<String>>


        /**
         * 按专辑id获取视频列表接口
         */
        @GET("opusVideo/getListByAlbumId")
        fun getVideoListByAlbumId(
                @Query("uid") uid: Long,
                @Query("albumId") albumId: Long,
                @Query("page") page: Int,
                @Query("pageSize") pageSize: Int

        ): Observable<ServiceResult<List<Video>>>

    }

    /**
     * 获取首页视频分类数据
     */
    fun videoList(): Observable<HomeVideo> {
        return api.getCategoryVideoList()
                .compose(RxHelper.handleCommon())
    }

    /**
     * 获取视频分类标签数据
     */
    fun getOpusVideoList(
            tagId: Int,
            page: Int,
            pageSize: Int,
            sort: Int
    ): Observable<CategoryTagInfo> {
        // The uid is not a parameter here: it is read from AuthModel when the method runs, so the
        // request carries whoever is logged in at that moment. tagId, page, pageSize and sort go
        // out unchanged as query parameters.
        return api.getTagVideoList(
                AuthModel.get().currentUid,
                tagId,
                page,
                pageSize,
                sort
        ).compose(RxHelper.handleCommon())
    }

    /**
     * 视频排行榜
     */
    fun videoRank(
            rankType: String,
            page: Int,
            pageSize: Int
    ): Observable<TotalList<Video>> {
        // rankType is forwarded exactly as given, with no checking in this method.
        return api.getVideoRank(
                rankType,
                page,
                pageSize
        ).compose(RxHelper.handleCommon())
    }

    /**
     * 视频换一换
     */
    fun changeVideo(tagId: Int): Observable<List<Video>> {
        // Only the tag id is sent and no paging parameters, unlike videoMore for the same tagId.
        return api.getChangeVideo(tagId)
                .compose(RxHelper.handleCommon())
    }

    /**
     * 主播排行榜
     */
    fun anchorVideoRank(page: Int, pageSize: Int): Observable<TotalList<AllPlayerInfo.PlayerInfo>> {
        return api.getAnchorVideoRank(page, pageSize)
                .compose(RxHelper.handleCommon())
    }

    /**
     * 某主播的视频列表
     */
    fun anchorVideos(
            uid: Long,
            page: Int,
            pageSize: Int
    ): Observable<TotalList<Video>> {
        // The page number goes out under the query name pageNo, not page as in most endpoints
        // here; anchorCollectVideos does the same.
        return api.getAnchorVideos(uid, page, pageSize)
                .compose(RxHelper.handleCommon())
    }

    /**
     * 视频更多接口
     */
    fun videoMore(
            tagId: Int,
            page: Int,
            pageSize: Int
    ): Observable<TotalList<Video>> {
        // Pages through one tag's videos with an explicit page and pageSize, and returns a
        // TotalList rather than the plain List that changeVideo gives.
        return api.getVideoMore(tagId, page, pageSize)
                .compose(RxHelper.handleCommon())
    }


    /**
     * 某个主播的收藏视频列表
     */
    fun anchorCollectVideos(
            uid: Long,
            page: Int,
            pageSize: Int
    ): Observable<TotalList<Video>> {

        // Same paging shape as anchorVideos (pageNo, pageSize) but for the given uid's collected
        // videos; the uid is chosen by the caller, not taken from the logged-in user.
        return api.getAnchorCollectVideos(uid, page, pageSize)
                .compose(RxHelper.handleCommon())
    }


    /**
     * 收藏/取消收藏多个
     */
    fun addOpusVideoCollect(opusIds: String, albumId: Long): Observable<String> {
        // Although this is a POST, batchCollectVideos declares its arguments with @Query, so uid,
        // opusIds and albumId travel in the URL query string and not in a form body. The uid is
        // the logged-in one from AuthModel, and opusIds is passed on as a single string whose
        // format this method leaves to the caller.
        return api.batchCollectVideos(AuthModel.get().currentUid, opusIds, albumId)
                .compose(RxHelper.handleStringData())
    }

    /**
     * 收藏/取消收藏
     */
    fun collectVideo(uid: Long, opusId: Int, collect: Boolean, albumId: Long): Observable<String> {
        // collect becomes the operate field, 1 for true and 0 for false; for example,
        // collectVideo(uid, 42, false, albumId) sends operate=0. Unlike the batch call, the fields
        // go in a form-encoded body and the uid comes from the caller.
        return api.collectVideoBatch(uid, opusId, if (collect) 1 else 0, albumId)
                .compose(RxHelper.handleStringData())
    }


    /**
     * 投稿视频播放列表
     */
    fun getOpusVideoPlayList(page: Int, size: Int): Observable<List<Video>> {
        // The page size goes out under the query name size, not pageSize.
        return api.getPlayList(page, size)
                .compose(RxHelper.handleCommon())
    }

    /**
     * 清空投稿视频播放列表
     */
    fun clearOpusVideoPlayList(): Observable<String> {
        // A GET with no parameters that clears the list read by getOpusVideoPlayList;
        // handleStringData unwraps its String reply.
        return api.clearPlayList()
                .compose(RxHelper.handleStringData())
    }

    /**
     * 按专辑id获取视频列表
     */
    fun getVideoListByAlbum(uid: Long, albumId: Long, page: Int): Observable<List<Video>> {
        // pageSize is fixed at 20 through a named argument, so callers choose only the page, and
        // every request asks for 20 per page.
        return api.getVideoListByAlbumId(uid, albumId, page, pageSize = 20)
                .compose(RxHelper.handleCommon())
    }


}
