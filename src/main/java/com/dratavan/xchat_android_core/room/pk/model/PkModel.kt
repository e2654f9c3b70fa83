/*
 * Runs the room PK features as a singleton: each public method calls an endpoint on a lazily built
 * Retrofit Api and passes the ServiceResult through an RxHelper transformer to get a Single. Two
 * results are cached in mutable fields. getPkDataInfo stores the last PK data, sendPkInvite and
 * matchPk store the last invite record, and clear() resets both. Direct invites and auto-matching
 * share the send and cancel endpoints and differ only in the type field, type_invite or
 * type_match.
 */
package com.dratavan.xchat_android_core.room.pk.model

import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.room.pk.bean.PkBoxOpenInfo
import com.dratavan.xchat_android_core.room.pk.bean.PkDataInfo
import com.dratavan.xchat_android_core.room.pk.bean.PkInviteHistory
import com.dratavan.xchat_android_core.room.pk.bean.PkInviteRecordInfo
import com.dratavan.xchat_android_core.room.pk.bean.PkRankResponseInfo
import com.dratavan.xchat_android_core.utils.net.RxHelper
import io.reactivex.rxjava3.core.Single
import network.ServiceFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object PkModel : BaseModel(), IPkModel {

    const val TYPE_PK_RANK_TODAY = 1
    /**
     * pk排行榜类型：3-上周, 2-本周, 1-当天
     */
    const val TYPE_PK_RANK_THIS_WEEK = 2
    const val TYPE_PK_RANK_LAST_WEEK = 3

    /**
     * pk邀请．1 邀请　2　匹配
     */
    const val type_invite = 1
    const val type_match = 2

    const val KEY_PK_PROMPT_STATUS = "key_pk_prompt_status"

    /**
     * Built by ServiceFactory on first use and then shared by every request method below.
     */
    private val api by lazy {
        ServiceFactory.create(Api::class.java)
    }

    /**
     * pk　类型
     */
    var pkMode = 1

    /**
     * pk时长
     */
    var pkTime = 0

    /**
     * 缓存数据
     */
    var pkDataInfo: PkDataInfo? = null
        set(value) {
            // The old message is carried over only when the cached value has a non-blank
            // leftDownMsg and the incoming value is non-null with a blank one. For example, a
            // cached "abc" and an incoming "" leave the new value holding "abc". A null incoming
            // value makes the check false, so the cache is cleared outright.
            if (field != null
                && !field!!.leftDownMsg.isBlank()
                && value?.leftDownMsg?.isBlank() == true
            ) {
                // This mutates the caller's object, so the instance that is stored also holds the
                // kept message.
                value.leftDownMsg = field!!.leftDownMsg
            }
            field = value
        }

    /**
     * 缓存的pk邀请记录
     */
    var pkInviteRecordInfo: PkInviteRecordInfo? = null

    /**
     * 清除缓存
     */
    fun clear() {
        // Goes through the custom setter, which assigns null directly because the merge condition
        // is false for null.
        pkDataInfo = null
        pkInviteRecordInfo = null
    }

    /**
     * 取消pk邀请
     */

    override fun cancelPkInvite(inviteRecordId: Long): Single<String> {
        return api.cancelPkInvite(inviteRecordId, type_invite)
            .compose(RxHelper.handleStringData())
    }

    /**
     * 接受或拒绝pk邀请
     */
    override fun acceptOrRejectPkInvite(inviteRecordId: Long, accept: Boolean): Single<String> {
        // Maps the flag to the server's acceptStatus: 1 accepts, 2 rejects.
        return api.acceptOrRejectPkInvite(inviteRecordId, if (accept) 1 else 2)
            .compose(RxHelper.handleStringData())
    }

    /**
     * 获取pk信息
     */
    override fun getPkDataInfo(roomId: Long): Single<PkDataInfo> {
        // The cache is written only on success, so a failed request keeps the previous pkDataInfo.
        return api.getPkDataInfo(roomId)
            .compose(RxHelper.handleCommon { PkDataInfo() })
            .doOnSuccess { pkDataInfo = it }
    }

    /**
     * 获取搜索pk邀请列表
     */
    override fun searchPkInviteRoomList(roomId: Long, page: Int, pageSize: Int, key: String): Single<PkInviteHistory> {
        return api.getPkInviteList(roomId, page, pageSize, key)
            .compose(RxHelper.handleCommon { PkInviteHistory() })
    }

    /**
     * 获取pk邀请列表
     */
    override fun getPkInviteRoomList(roomId: Long, page: Int, pageSize: Int): Single<PkInviteHistory> {
        // A null key leaves erbanNo out of the query, because Retrofit drops null @Query values.
        // This makes it the unfiltered form of searchPkInviteRoomList.
        return api.getPkInviteList(roomId, page, pageSize, null)
            .compose(RxHelper.handleCommon { PkInviteHistory() })
    }

    /**
     * 主播发送pk邀请
     */
    override fun sendPkInvite(inviteRoomId: Long, beInviteRoomId: Long, pkTime: Int): Single<PkInviteRecordInfo> {
        return api.sendPkInvite(inviteRoomId, beInviteRoomId, pkTime, type_invite)
            .compose(RxHelper.handleCommon { PkInviteRecordInfo() })
            .doOnSuccess {
                // The returned record then has its room ids replaced by the ones sent, so the
                // cache always reflects this request's two rooms.
                pkInviteRecordInfo = it
                pkInviteRecordInfo?.apply {
                    this.inviteRoomId = inviteRoomId
                    this.beInviteRoomId = beInviteRoomId
                }
            }
    }

    /**
     * 主播发起自动匹配
     *
     * @param inviteRoomId    房间id
     * @param pkTime    pk时长
     */
    override fun matchPk(inviteRoomId: Long, pkTime: Int): Single<PkInviteRecordInfo> {
        // Matching has no target room, so 0 goes in beInviteRoomId and type_match marks the
        // request. Unlike sendPkInvite, the cached record keeps the room ids the server returned.
        return api.sendPkInvite(inviteRoomId, 0L, pkTime, type_match)
            .compose(RxHelper.handleCommon { PkInviteRecordInfo() })
            .doOnSuccess { pkInviteRecordInfo = it }
    }

    /**
     * 主播开宝箱
     */
    override fun openBox(roomId: Long, boxId: Long?): Single<PkBoxOpenInfo> {
        // A null boxId is sent as 0.
        return api.openSecretPackage(roomId, boxId ?: 0L)
            .compose(RxHelper.handleCommon { PkBoxOpenInfo() })
    }

    /**
     * 主播取消自动匹配
     */
    override fun cancelMatchPk(inviteRecordId: Long): Single<String> {
        // Uses the same cancel endpoint as cancelPkInvite; only the type differs.
        return api.cancelPkInvite(inviteRecordId, type_match)
            .compose(RxHelper.handleStringData())
    }

    /**
     * 获取pk排行榜
     */
    override fun pkRankList(type: Int, roomId: Long, page: Int): Single<PkRankResponseInfo> {
        // Page size is fixed at 20. The type is one of the TYPE_PK_RANK_* values.
        return api.pkRankList(type, roomId, page, 20)
            .compose(RxHelper.handleCommon { PkRankResponseInfo() })
    }

    /**
     * Retrofit endpoint declarations. The paths are relative to the base that ServiceFactory
     * configures.
     */
    interface Api {
        @FormUrlEncoded
        @POST("pkInvite/begin")
        fun acceptOrRejectPkInvite(
            @Field("inviteRecordId") inviteRecordId: Long,
            @Field("acceptStatus") acceptStatus: Int
        ): Single<ServiceResult<String>>

        @FormUrlEncoded
        @POST("pkInvite/cancel")
        fun cancelPkInvite(
            @Field("inviteRecordId") inviteRecordId: Long,
            @Field("type") type: Int
        ): Single<ServiceResult<String>>

        @GET("pk/popup")
        fun getPkDataInfo(@Query("roomId") roomId: Long): Single<ServiceResult<PkDataInfo>>

        /**
         * The search key is sent as the erbanNo query parameter.
         */
        @GET("pkInvite/list/v2")
        fun getPkInviteList(
            @Query("roomId") roomId: Long,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int,
            @Query("erbanNo") key: String?
        ): Single<ServiceResult<PkInviteHistory>>

        @FormUrlEncoded
        @POST("pk/openBox")
        fun openSecretPackage(
            @Field("roomId") roomId: Long,
            @Field("boxId") boxId: Long
        ): Single<ServiceResult<PkBoxOpenInfo>>

        @GET("pkList")
        fun pkRankList(
            @Query("type") type: Int,
            @Query("roomId") roomId: Long,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int
        ): Single<ServiceResult<PkRankResponseInfo>>

        /**
         * Serves both sendPkInvite and matchPk; type tells the server which of the two it is.
         */
        @FormUrlEncoded
        @POST("pkInvite/send")
        fun sendPkInvite(
            @Field("inviteRoomId") inviteRoomId: Long,
            @Field("beInviteRoomId") beInviteRoomId: Long,
            @Field("pkTime") pkTime: Int,
            @Field("type") type: Int
        ): Single<ServiceResult<PkInviteRecordInfo>>
    }

}
