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

import io.reactivex.rxjava3.core.a0_2;
import io.reactivex.rxjava3.core.u_2;
import io.reactivex.rxjava3.schedulers.Schedulers;

import event.PraiseStatusEvent;
import praise.PraiseEvent;

import tj.f_2;
import tj.o_2;
import tj.t_2;

import yg.b_2;

import ah.g_2;

import ej.c_2;

import network.ServiceFactory;

import com.solnobex.android.asmr.app.AppContextHolder;

/**
 * Singleton model for like and unlike requests. init must run before any request method, because
 * they all go through api.
 */
public class FansLikeModel extends BaseModel {

    private FansLikeModel() { }

    /**
     * The holder class delays construction until the first getInstance call, and JVM class
     * initialisation makes that happen once.
     */
    private static final class SingletonHolder {
        public static final FansLikeModel instance = new FansLikeModel();
    }

    public static FansLikeModel getInstance() {
        return SingletonHolder.instance;
    }

    private FansLikeApi api;

    @Override
    public void init() {
        api = ServiceFactory.create(FansLikeApi.class);
    }

    public u_2<FansCheckLikeInfo> checkLike(long uid, long likedUid) {
        return api.queryLikeInfo(uid, likedUid).compose(RxHelper.handleCommon());
    }

    /**
     * On success the status is also posted as a PraiseStatusEvent, so listeners other than the
     * subscriber learn of it.
     */
    public u_2<Boolean> isLiked(long uid, long likedUid) {
        return api.queryLikeStatus(String.valueOf(uid), String.valueOf(likedUid))
                .compose(RxHelper.handleCommon())
                .doOnSuccess(like -> postLikeEvent(likedUid, like));
    }

    private static void postLikeEvent(long likedUid, Boolean like) throws Throwable {
        c_2.c().m(new PraiseStatusEvent(like, likedUid));
    }

    /**
     * 0. 检查IM登录状态
     * 0. 检查黑名单状态
     * 1. 后台点赞接口
     */
    public u_2<String> likeUser(final long likedUid, boolean like) {

        // Without IM login the call fails at once, and no request is made.
        if (!AuthModel.get().isImLogin()) {
            String msg = BasicConfig.INSTANCE.getString(com.solnobex.android.asmr.R.string.im_not_login_yet);
            return u_2.error(new Throwable(msg));
        }

        // The blacklist check applies only when liking, so unliking a blacklisted user still goes
        // through. The tip is toasted here and also returned as the error.
        if (like) {
            // 判断对方是否被拉黑
            if (NIMClient.getService(FriendService.class).isInBlackList(String.valueOf(likedUid))) {
                String tipMsg = BasicConfig.INSTANCE.getString(com.solnobex.android.asmr.R.string.black_list_attention_tips);
                ToastUtils.show(tipMsg);
                return u_2.error(new Throwable(tipMsg));
            }
        }

        FansLikeModel self = this;
        // type is 1 for like and 2 for unlike. The ticket and current uid are read when likeUser
        // is called, not when the result is subscribed.
        return api.sendLike(AuthModel.get().getTicket(), String.valueOf(AuthModel.get().getCurrentUid()), String.valueOf(like ? 1 : 2), likedUid + "")
                .flatMap((ah.o_2<ServiceResult<String>, a0_2<String>>) serviceResult -> {
                    // A non-success result becomes an error carrying the server message, so
                    // doOnError posts it as a PraiseEvent.
                    if (serviceResult.isSuccess()) {
                        String msg;
                        if (like) {
                            msg = AppContextHolder.getContext().getString(R.string.md5_60fa97f311f7eb920ce718b5effaa801);
                        } else {
                            msg = AppContextHolder.getContext().getString(R.string.md5_82005836e8021e5667c9cd0ddf4a68ac);
                        }
                        return u_2.just(msg);
                    } else {
                        return u_2.error(new Throwable(serviceResult.getMessage()));
                    }
                })
                .subscribeOn(Schedulers.e())
                .observeOn(b_2.e())
                .doOnSuccess(msg -> self.onLikeSucceeded(likedUid, like, msg))
                .doOnError(throwable -> postLikeError(throwable));
    }

    /**
     * The room tip is sent only for a like of the current room's uid. The user info refresh is
     * started without waiting for its result.
     */
    private void onLikeSucceeded(long likedUid, boolean like, String msg) throws Throwable {
        RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
        if (room != null && room.getUid() == likedUid && like) {
            sendRoomOwnerTip(likedUid);
        }

        UserModel.get().updateCurrentUserInfo().subscribe();
        ToastUtils.show(AppContextHolder.getContext().getString(like ? R.string.md5_60fa97f311f7eb920ce718b5effaa801 : R.string.md5_82005836e8021e5667c9cd0ddf4a68ac));
        c_2.c().m(new PraiseEvent(like, likedUid));

    }

    private static void postLikeError(Throwable throwable) throws Throwable {
        c_2.c().m(new PraiseEvent(throwable.getMessage()));
    }

    @SuppressLint("CheckResult")
    private void sendRoomOwnerTip(long targetUid) {
        // No tip is sent if the target is not the room owner, or if the current user is a super
        // admin.
        if (!AvRoomDataManager.get().isRoomOwner(targetUid))
            return;

        if (SuperAdminUtil.isSuperAdmin())
            return;

        UserModel.get().getUserInfo(targetUid).subscribe(new g_2<UserInfo>() {
            @Override
            public void accept(UserInfo targetUInfo) throws Exception {
                // The room may have been left while the user info was loading, so it is checked
                // again here.
                if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
                    return;
                }
                if (targetUInfo == null) return;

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
        // A null message is skipped. Otherwise the sent message goes straight into the room's
        // message list.
        if (chatRoomMessage == null) return;

        ChatRoomManager.getInstance().addMessagesImmediately(chatRoomMessage);
    }

    interface FansLikeApi {

        /**
         * 关注
         *
         * @param type     1 关注，2 取消关注
         */
        @o_2("fans/like")
        u_2<ServiceResult<String>> sendLike(@t_2("ticket") String ticket,
                                            @t_2("uid") String uid,
                                            @t_2("type") String type,
                                            @t_2("likedUid") String likedUid);


        @f_2("fans/islike")
        u_2<BooleanResult> queryLikeStatus(@t_2("uid") String uid,
                                           @t_2("isLikeUid") String likedUid);

        /**
         * This query takes numeric ids, while the other two requests take their ids as strings.
         */
        @f_2("fans/check/like")
        u_2<ServiceResult<FansCheckLikeInfo>> queryLikeInfo(@t_2("uid") long uid,
                                                            @t_2("likedUid") long likedUid);
    }

}
