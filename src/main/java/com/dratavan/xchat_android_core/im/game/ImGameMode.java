/*
 * Process-wide game model that sends game invitations, acceptances and cancellations as custom
 * chat-room messages, and calls the game server through a Retrofit interface for play URLs, watch
 * URLs, share pictures, liked games and cancels. An invitation is stamped with the current time
 * and status TIMEING; isValid and exitCancelGame treat it as live until TIME seconds have passed.
 * Three independent countdowns publish whole seconds remaining in cutTime, pubHallCutTime and
 * roomTime for callers to poll, and resetTime zeroes and stops all of them. The single instance is
 * reached through get().
 */
package com.dratavan.xchat_android_core.im.game;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.business.message.entity.IMMessage;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.exception.FailReasonException;
import com.dratavan.xchat_android_core.im.custom.attachment.GameRespondAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.ImGameAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.game.GameUrlInfo;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import network.ServiceFactory;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ImGameMode {
    public static final int GAME_INVITE_EXPIRED = 20001;
    public static final int GAME_INVITE_INVALID = 20002;
    public static final int GAME_INVITE_OVER = 20003;
    public static final int GAME_INVITE_BEGUN = 20004;
    /**
     * Invitation lifetime in seconds; checks multiply it by 1000 to compare with millisecond start
     * times, and new invites carry it as their time.
     */
    public static int TIME = 60;
    /**
     * Length in seconds of each countdown; because it is read when a timer is built, a change only
     * affects timers started afterwards.
     */
    public static int gameFrequency = 60;
    public static boolean gameSwitch = true;
    private Api api;
    /**
     * Whole seconds left on the first countdown; 0 before any start, after finishing, or after
     * resetTime.
     */
    private int cutTime;
    private CountDownTimer timer;

    private int pubHallCutTime;
    private CountDownTimer pubtimer;

    private int roomTime;
    private CountDownTimer roomtimer;

    private ImGameInfo imGameInfo;

    public boolean inRoom;

    private ImGameMode() {
        api = ServiceFactory.create(Api.class);

    }

    public static ImGameMode get() {
        return GameModelHelper.getInstance();
    }

    interface Api {

        /**
         * 游戏url
         */
        @FormUrlEncoded
        @POST("game/v1/gameInfo/getGameUrlV2")
        Single<ServiceResult<GameUrlInfo>> getGameUrl(@Field("uid") long uid,
                                                            @Field("name") String name,
                                                            @Field("receiveUid") long receiveUid,
                                                            @Field("receiveName") String receiveName,
                                                            @Field("gameId") String gameId,
                                                            @Field("channelId") String channelId,
                                                            @Field("messageId") String messageId);

        /**
         * 观看游戏url
         */
        @FormUrlEncoded
        @POST("game/v1/gameInfo/watchGameUrlV2")
        Single<ServiceResult<GameUrlInfo>> getWatchGameUrl(@Field("uid") long uid,
                                                                 @Field("gameId") String gameId,
                                                                 @Field("channelId") String channelId,
                                                                 @Field("messageId") String messageId);

        @FormUrlEncoded
        @POST("picture/getSharePicture")
        Single<ServiceResult<String>> getShareImg(@Field("avatar") String avatar,
                                                        @Field("erbanNo") long erbanNo,
                                                        @Field("nick") String nick,
                                                        @Field("gameResult") int gameResult);

        /**
         * 查询相关游戏
         */
        @FormUrlEncoded
        @POST("game/v4/match/gameUserLikes")
        Single<ServiceResult<List<GameInfo>>> gameUserLikeGames(
                @Field("uid") long uid);

        @FormUrlEncoded
        @POST("game/v2/gameInvite/cancel")
        Single<ServiceResult<String>> cancelGame(@Field("uid") long uid,
                                                       @Field("msgIds") String msgIds);

    }

    public int getPubHallCutTime() {
        return pubHallCutTime;
    }

    public int getRoomTime() {
        return roomTime;
    }

    public boolean isValid(ImGameInfo imGame) {
        // Example: startTime 1,000,000 ms with TIME 60 is valid until just before 1,060,000 ms; at
        // exactly that instant the strict comparison gives false.
        if (imGame.getStatus() == ImGameInfo.TIMEING && imGame.getStartTime() + TIME * 1000 > System.currentTimeMillis()) {
            return true;
        } else {
            return false;
        }
    }

    public int getCutTime() {
        return cutTime;
    }

    /**
     * The counters are zeroed explicitly because an Android CountDownTimer does not call onFinish
     * when cancelled, so the last ticked value would otherwise stay visible.
     */
    public void resetTime() {
        cutTime = 0;
        pubHallCutTime = 0;
        roomTime = 0;
        if (pubtimer != null)
            pubtimer.cancel();
        if (timer != null)
            timer.cancel();
        if (roomtimer != null)
            roomtimer.cancel();
    }

    /**
     * Ticks every second; onTick truncates the remaining milliseconds, so 59,400 ms shows as 59,
     * and onFinish sets 0.
     */
    public void startCountTime() {
        timer = new CountDownTimer(gameFrequency * 1000, 1000) {
            @Override
            public void onFinish() {
                cutTime = 0;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                cutTime = (int) (millisUntilFinished / 1000);
            }
        };
        timer.start();
    }

    /**
     * Same countdown pattern as startCountTime, but publishing into pubHallCutTime.
     */
    public void startPubCountTime() {
        pubtimer = new CountDownTimer(gameFrequency * 1000, 1000) {
            @Override
            public void onFinish() {
                pubHallCutTime = 0;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                pubHallCutTime = (int) (millisUntilFinished / 1000);
            }
        };
        pubtimer.start();
    }

    /**
     * Same countdown pattern, publishing into roomTime; started after a room invite has been sent
     * successfully.
     */
    public void startRoomCountTime() {
        roomtimer = new CountDownTimer(gameFrequency * 1000, 1000) {
            @Override
            public void onFinish() {
                roomTime = 0;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                roomTime = (int) (millisUntilFinished / 1000);
            }
        };
        roomtimer.start();
    }

    /**
     * Watch requests always send the currently logged-in uid, so only the game, channel and
     * message ids come from the caller.
     */
    public Single<GameUrlInfo> getWatchGameUrl(String gameId, String channelId, String messageId) {
        return api.getWatchGameUrl(AuthModel.get().getCurrentUid(), gameId, channelId, messageId)
                .compose(RxHelper.singleMainResult(true));
    }

    /**
     * The picture request is built from the cached login user's avatar, erbanNo and nick together
     * with the caller's gameResult.
     */
    public Single<String> getShareImg(int gameResult) {
        return api.getShareImg(UserModel.get().getCacheLoginUserInfo().getAvatar(),
                UserModel.get().getCacheLoginUserInfo().getErbanNo(),
                UserModel.get().getCacheLoginUserInfo().getNick(),
                gameResult).compose(RxHelper.singleMainResult(true));
    }

    /**
     * Unlike the other calls, the caller supplies both parties' uids and names, and the result
     * goes through RxHelper.handleCommon instead of singleMainResult.
     */
    public Single<GameUrlInfo> getGameUrl(long uid, String name, long receiveUid, String receiveName, String gameId, String channelId, String messageId) {
        return api.getGameUrl(uid, name, receiveUid, receiveName, gameId, channelId, messageId)
                .compose(RxHelper.handleCommon());
    }

    public Single<List<GameInfo>> getUserLikeGames(long uid) {
        return api.gameUserLikeGames(uid).compose(RxHelper.singleMainResult());
    }

    public void setImGameInfo(ImGameInfo imGameInfo) {
        this.imGameInfo = imGameInfo;
    }

    public ImGameInfo getImGameInfo() {
        return imGameInfo;
    }

    /**
     * Sends a peer-to-peer custom notification to account whose content is a JSON object holding
     * only the type, e.g. type 2 gives {"gameType":2}.
     */
    public void sendNotify(String account, int type) {
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(account);
        notification.setSessionType(SessionTypeEnum.P2P);
        JSONObject object = new JSONObject();
        object.put("gameType", type);
        notification.setContent(object.toString());
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }

    /**
     * 发起游戏
     */
    @SuppressLint("CheckResult")
    public void sendRoomSponsorGameMsg(GameInfo game) {
        // Without a current room nothing is sent and no timer starts; the caller gets no signal.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        // The 35/351 code pair marks an invitation; exitCancelGame looks for this attachment class
        // and rebuilds the same pair when it rewrites one.
        ImGameAttachment attachment = new ImGameAttachment(35, 351);
        // Start time now, lifetime TIME and status TIMEING are exactly the fields isValid and
        // exitCancelGame test later.
        attachment.setImGameInfo(new ImGameInfo()
                .setStartTime(System.currentTimeMillis())
                .setGameInfo(game)
                .setTime(TIME)
                .setNick(UserModel.get().getCacheLoginUserInfo().getNick())
                .setStatus(ImGameInfo.TIMEING)
        );
        ChatRoomManager.getInstance().sendCustomMsg(attachment)
                .subscribe((message, throwable) -> {
                    if (throwable == null) {
                        // Only a successful send adds the message to the local list at once and
                        // starts the room countdown, so a failed send leaves roomTime unchanged.
                        ChatRoomManager.getInstance().addMessagesImmediately(message);
                        startRoomCountTime();
                    } else {
                        if (throwable instanceof FailReasonException) {
                            FailReasonException exception = (FailReasonException) throwable;
                            AbsNimLog.e(exception.getCode() + "-sendRoomSponsorGameMsg-" + exception.getMessage());
                        } else {
                            AbsNimLog.e("sendCancelPrepare-" + throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Replies to an invite with a 37/372 attachment that carries the invite's message id and
     * sender plus status INVALID; the send is not awaited and its result is ignored.
     */
    public void sendRoomGameCancelMsg(IMMessage message) {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        GameRespondAttachment attachment = new GameRespondAttachment(37, 372);
        attachment.setImGameInfo(new ImGameInfo().setUuId(message.getMsgID())
                .setStartUid(message.getFrom())
                .setNick(UserModel.get().getCacheLoginUserInfo().getNick())
                .setStatus(ImGameInfo.INVALID));
        ChatRoomManager.getInstance().sendCustomMsg(attachment).subscribe();
    }


    /**
     * Acceptance reply, 37/371 with the game URL and status ACCEPTED; unlike the cancel reply it
     * returns the Single, and with no room it fails with an error instead of returning quietly.
     */
    public Single<ChatRoomMessage> sendRoomGameReponseMsg(String gameUrl,IMMessage message){
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.no_in_room_or_room_info_null)));
        }
        GameRespondAttachment attachment = new GameRespondAttachment(37, 371);
        attachment.setImGameInfo(new ImGameInfo().setUuId(message.getMsgID())
                .setGameUrl(gameUrl)
                .setNick(UserModel.get().getCacheLoginUserInfo().getNick())
                .setStartUid(message.getFrom())
                .setStatus(ImGameInfo.ACCEPTED));
        return ChatRoomManager.getInstance().sendCustomMsg(attachment);

    }

    public Single<String> cancelGame(String msgIds) {
        return api.cancelGame(AuthModel.get().getCurrentUid(), msgIds).compose(RxHelper.singleMainResult());
    }

    /**
     * Scans newest to oldest over at most the last 100 room messages, e.g. size 250 checks indices
     * 249 down to 150 and size 40 checks 39 down to 0. It returns true at the first unexpired
     * invite sent by the current user that is still TIMEING (status 1); only when cancel is true
     * does it also mark that invite INVALID and send a cancel reply. Returns false when no such
     * invite is found.
     */
    public boolean exitCancelGame(boolean cancel){
        int size = AvRoomDataManager.get().getChatRoomMessages().size();
        int startIndex = size > 100 ? size - 100 : 0;//最近的100条数据中是否有未过期的未接受或拒绝的邀请的如果有，请求撤回
        IMMessage message;

        for (int i = size - 1; i >= startIndex; i--) {
            message = AvRoomDataManager.get().getChatRoomMessages().get(i);
            if (message.getAttachment() instanceof ImGameAttachment) {

                ImGameInfo imGame = ((ImGameAttachment) message.getAttachment()).getImGameInfo();
                // Expired invites are skipped first; the boundary matches isValid, so an invite
                // exactly TIME seconds old is already skipped.
                if (imGame.getStartTime() + TIME * 1000 <= System.currentTimeMillis()) continue;

                if (message.getFrom() != AuthModel.get().getCurrentUid())
                    continue;

                if(imGame.getStatus() == 1){
                    ImGameAttachment attachment = new ImGameAttachment(35, 351);
                    if(cancel){
                        // This changes the ImGameInfo held by the stored message and replaces that
                        // message's attachment, so the local list shows it as invalid before the
                        // cancel reply, built from the same message's id and sender, is sent.
                        imGame.setStatus(ImGameInfo.INVALID);
                        attachment.setImGameInfo(imGame);
                        message.setAttachment(attachment);
                        sendRoomGameCancelMsg(message);
                    }
                    return true;
                }

            }

        }

        return false;
    }

    /**
     * Holder class: the JVM creates the instance when this class is first initialised, which
     * happens on the first call to get().
     */
    private static class GameModelHelper {
        private static ImGameMode instance = new ImGameMode();

        static ImGameMode getInstance() {
            return instance;
        }
    }
}
