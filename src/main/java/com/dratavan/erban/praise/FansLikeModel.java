/*
 * Singleton model for following users ("like") through a Retrofit API: it checks like status and
 * sends like or unlike requests, turning the results into toasts and EventBus events. init must
 * run before any request, because it creates the api that those methods call. A like request first
 * checks IM login and, for a like, the IM blacklist, then posts to the server. On success it
 * refreshes the current user, may send a room tip when the liked user owns the current room, and
 * posts a PraiseEvent. On failure it posts a PraiseEvent that carries the error message.
 */
package com.dratavan.erban.praise;

import android.annotation.SuppressLint;

import com.luck.picture.lib.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bean.response.result.BooleanResult;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomTipAttachment;
import com.dratavan.xchat_android_core.im.friend.FansCheckLikeInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomTipInfo;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import praiseevent.IsLikedEvent;
import praise.PraiseEvent;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import network.ServiceFactory;

import com.solnobex.android.asmr.app.AppContextHolder;

public class FansLikeModel extends BaseModel {

    private FansLikeModel() { }

    /**
     * The holder class gives lazy creation: the instance is built the first time getInstance reads
     * it.
     */
    private static final class SingletonHolder {
        public static final FansLikeModel instance = new FansLikeModel();
    }

    public static FansLikeModel getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Null until init runs, and each request method dereferences it.
     */
    private FansLikeApi api;

    @Override
    public void init() {
        api = ServiceFactory.create(FansLikeApi.class);
    }

    public Single<FansCheckLikeInfo> checkLike(long uid, long likedUid) {
        return api.queryLikeInfo(uid, likedUid).compose(RxHelper.handleCommon());
    }

    /**
     * On success the status is also posted as an IsLikedEvent, so listeners other than the
     * subscriber learn of it.
     */
    public Single<Boolean> isLiked(long uid, long likedUid) {
        // The uids are sent here as strings, while checkLike sends them as longs.
        return api.queryLikeStatus(String.valueOf(uid), String.valueOf(likedUid))
                .compose(RxHelper.handleCommon())
                .doOnSuccess(like -> postLikeEvent(likedUid, like));
    }

    private static void postLikeEvent(long likedUid, Boolean like) throws Throwable {
        EventBus.getDefault().post(new IsLikedEvent(like, likedUid));
    }

    /**
     * 0. 检查IM登录状态
     * 0. 检查黑名单状态
     * 1. 后台点赞接口
     */
    public Single<String> likeUser(final long likedUid, boolean like) {

        // This check and the blacklist check fail fast, before the chain below is built, so their
        // errors reach the subscriber without the doOnError that posts a PraiseEvent.
        if (!AuthModel.get().isImLogin()) {
            String msg = BasicConfig.INSTANCE.getString(com.solnobex.android.asmr.R.string.im_not_login_yet);
            return Single.error(new Throwable(msg));
        }

        // Only a like is blocked by the blacklist, and an unlike still goes ahead for a
        // blacklisted user. The blocked case also shows its message as a toast right away.
        if (like) {
            // 判断对方是否被拉黑
            if (NIMClient.getService(FriendService.class).isInBlackList(String.valueOf(likedUid))) {
                String tipMsg = BasicConfig.INSTANCE.getString(com.solnobex.android.asmr.R.string.black_list_attention_tips);
                ToastUtils.show(tipMsg);
                return Single.error(new Throwable(tipMsg));
            }
        }

        // Captured so the lambda below can call the instance method onLikeSucceeded.
        FansLikeModel self = this;
        // type is "1" for a like and "2" for an unlike. likedUid is sent as its decimal string, so
        // 1001 becomes "1001".
        return api.sendLike(AuthModel.get().getTicket(), String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(like ? 1 : 2), likedUid + "")
                .flatMap((io.reactivex.rxjava3.functions.Function<ServiceResult<String>, SingleSource<String>>) serviceResult -> {
                    // A failed result becomes an error that carries the server message, which then
                    // passes through doOnError.
                    if (serviceResult.isSuccess()) {
                        String msg;
                        if (like) {
                            msg = AppContextHolder.getContext().getString(R.string.md5_60fa97f311f7eb920ce718b5effaa801);
                        } else {
                            msg = AppContextHolder.getContext().getString(R.string.md5_82005836e8021e5667c9cd0ddf4a68ac);
                        }
                        return Single.just(msg);
                    } else {
                        return Single.error(new Throwable(serviceResult.getMessage()));
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(msg -> self.onLikeSucceeded(likedUid, like, msg))
                .doOnError(throwable -> postLikeError(throwable));
    }

    /**
     * Runs on the main thread, because of the observeOn above, after the request itself ran on a
     * new thread. A room tip is tried only for a like of the user whose uid matches the current
     * room's uid.
     */
    private void onLikeSucceeded(long likedUid, boolean like, String msg) throws Throwable {
        RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
        if (room != null && room.getUid() == likedUid && like) {
            sendRoomOwnerTip(likedUid);
        }

        UserModel.get().updateCurrentUserInfo().subscribe();
        ToastUtils.show(AppContextHolder.getContext().getString(like ? R.string.md5_60fa97f311f7eb920ce718b5effaa801 : R.string.md5_82005836e8021e5667c9cd0ddf4a68ac));
        EventBus.getDefault().post(new PraiseEvent(like, likedUid));

    }

    /**
     * Posts a PraiseEvent built from the error message alone, using the message-only constructor.
     */
    private static void postLikeError(Throwable throwable) throws Throwable {
        EventBus.getDefault().post(new PraiseEvent(throwable.getMessage()));
    }

    @SuppressLint("CheckResult")
    private void sendRoomOwnerTip(long targetUid) {
        // Both guards must pass: the target must be the room owner, and the current user must not
        // be a super admin.
        if (!AvRoomDataManager.get().isRoomOwner(targetUid))
            return;

        if (SuperAdminUtil.isSuperAdmin())
            return;

        UserModel.get().getUserInfo(targetUid).subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo targetUInfo) throws Exception {
                // Rechecked because the user lookup finishes later, by which time the current room
                // may have been cleared.
                if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
                    return;
                }
                if (targetUInfo == null) return;

                // The tip names the cached login user as sender and the fetched user as target.
                UserInfo myInfo = UserModel.get().getCacheLoginUserInfo();
                RoomTipAttachment attachment = new RoomTipAttachment(2, 22);

                RoomTipInfo roomTipInfo = new RoomTipInfo();
                roomTipInfo.setUid(myInfo.getUid());
                roomTipInfo.getData().setNick(myInfo.getNick());
                roomTipInfo.getData().setTargetNick(targetUInfo.getNick());
                roomTipInfo.getData().setTargetUid(targetUid);
                attachment.setTipsInfo(roomTipInfo);
                ChatRoomManager.getInstance()
                        .sendCustomMsg(attachment)
                        .subscribe(chatRoomMessage -> addRoomTipMessage(chatRoomMessage));
            }
        });
    }

    private static void addRoomTipMessage(ChatRoomMessage chatRoomMessage) throws Throwable {
        // Only a sent message that is not null is added to the room's messages.
        if (chatRoomMessage == null) return;

        ChatRoomManager.getInstance().addMessagesImmediately(chatRoomMessage);
    }

    /**
     * Each endpoint returns a Single, so each call is a one-shot request.
     */
    interface FansLikeApi {

        /**
         * 关注
         *
         * @param type     1 关注，2 取消关注
         */
        @POST("fans/like")
        Single<ServiceResult<String>> sendLike(@Query("ticket") String ticket,
                                            @Query("uid") String uid,
                                            @Query("type") String type,
                                            @Query("likedUid") String likedUid);


        /**
         * The liked uid is sent under the query name isLikeUid.
         */
        @GET("fans/islike")
        Single<BooleanResult> queryLikeStatus(@Query("uid") String uid,
                                           @Query("isLikeUid") String likedUid);

        @GET("fans/check/like")
        Single<ServiceResult<FansCheckLikeInfo>> queryLikeInfo(@Query("uid") long uid,
                                                            @Query("likedUid") long likedUid);
    }

}
