/*
 * Builds the entries on a user's profile card and runs the actions behind them: gifts,
 * decorations, private chat, mention, block and unblock, room kick, room blacklist, admin toggles,
 * text ban and report. Each factory wraps a title, an icon and a lambda in a CardMenuItem or
 * DialogButton. The lambda calls a private handler, which usually records a statistics event, asks
 * for confirmation through DialogManager, calls a model or ChatRoomManager, and reports the
 * outcome with a toast. buildActions chooses which entries appear by comparing the viewer's room
 * role with the target's, using shared state read from AvRoomDataManager.
 */
package ui.usercard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.avroom.widget.CardMenuItem;
import com.dratavan.erban.decoration.activity.DecorationStoreActivity;
import com.dratavan.erban.praise.FansLikeModel;
import com.dratavan.erban.room.dialog.RoomBanTextDialog;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.erban.ui.widget.GiftDialog;
import com.dratavan.tutu.room_chat.activity.RoomMsgActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.kick.KickModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.super_admin.util.SaAttachmentFactory;
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import event.BlackListRefreshEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ui.dialog.DialogButton;

import dialog.DialogManager;

/**
 * 用户资料卡公用的点击事件。页面部分根据此素材设置是否显示 item。
 */
public class UserCardActions {


    /**
     * Tapping does not block at once; blockUser first asks for confirmation.
     */
    public static DialogButton createBlockItem(final DialogManager dialog, final String account) {
        return new DialogButton(
                VoiceApplication.instance.getString(R.string.block),
                () -> blockUser(dialog, account));
    }


    /**
     * The action is null, so this item runs nothing by itself; only its divider flag is set here.
     */
    public static CardMenuItem createAitItem() {
        CardMenuItem aitItem = new CardMenuItem(VoiceApplication.instance.getString(R.string.ait_him),
                R.drawable.ic_user_info_dialog_ait, null);
        aitItem.showDivider = true;
        return aitItem;
    }


    public static CardMenuItem createBanTextItem(Context context, final String account) {
        return new CardMenuItem(context.getString(R.string.text_ban_text), R.drawable.ic_ban_text,
                () -> banText(account, context));
    }

    /**
     * Non-super-admins may only ban a target still found in the room member cache with custom
     * info, and not one whose noble info is viscount level. Super admins skip both checks and go
     * straight to the dialog.
     */
    private static void banText(String account, Context context) {

        if (!SuperAdminUtil.isSuperAdmin()) {
            ChatRoomMember chatRoomMember = AvRoomDataManager.get().getChatRoomMember(account);
            // A missing member or missing custom info is treated as the user having left the room.
            if (chatRoomMember == null || chatRoomMember.getCustomInfo() == null) {
                ToastUtils.show(context.getString(R.string.user_had_exit_the_room));
                return;
            }
            UserInfo info = ChatRoomExtUtil.getUserInfo(chatRoomMember.getCustomInfo());
            if (info != null && info.getNobleInfo() != null) {
                if (info.getNobleInfo().isViscountLevel()) {
                    Context ctx = BasicConfig.INSTANCE.getAppContext();
                    ToastUtils.show(ctx, ctx.getString(R.string.add_mute_list_tips));
                    return;
                }
            }
        }
        // The account string is turned into a numeric uid for the dialog.
        new RoomBanTextDialog(context, NimAccountUtils.toLong(account)).show();
    }

    public static CardMenuItem createGiftAction(Context context, final long uid, final boolean fromRoom,
                             boolean coupleWidget, final GiftDialog.SendClickListener listener) {
        return new CardMenuItem(context.getString(R.string.gift_action), R.drawable.icon_send_gift_ture,
                () -> showGiftDialog(context, uid, fromRoom, coupleWidget, listener));
    }

    /**
     * Records the gift-click statistic, then opens GiftDialog with its fourth flag fixed to false.
     */
    private static void showGiftDialog(Context context, long uid, boolean fromRoom,
                                       boolean coupleWidget, GiftDialog.SendClickListener listener) {
        //统计
        StatisticManager.Instance().onEvent(
                StatisticsProtocol.Event.data_card_gift_send_click,
                "资料卡片-送礼物");

        GiftDialog giftDialog = new GiftDialog(context, uid, fromRoom, false, coupleWidget);
        // The send listener is attached only when one was supplied.
        if (listener != null) {
            giftDialog.setSendClickListener(listener);
        }
        giftDialog.show();
    }

    public static DialogButton createUnblockItem(final DialogManager dialog, final String account) {
        return new DialogButton(
                VoiceApplication.instance.getString(R.string.unblock),
                () -> unblockUser(dialog, account));
    }


    /**
     * Records the statistic, then asks for confirmation; the block request is sent only when the
     * user taps OK.
     */
    private static void blockUser(final DialogManager dialog, final String account) {
        StatisticManager.Instance().onEvent(
                StatisticsProtocol.Event.EVENT_HIS_HOMEPAGE_BLACKLIST,
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_76a66ca84c9a87b770051a66f95373f9));
        dialog.showOkCancelDialog(
                VoiceApplication.instance.getString(R.string.you_will_no_longer_receive_his_msg_after_block_and_automatically_remove_he_from_the_follow_list),
                true,
                new DialogManager.ConfirmListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onOk() {
                        // Relation value 1 blocks, while unblockUser passes 0. The Boolean result
                        // is not used; afterBlock decides only by whether an error arrived.
                        IMFriendModel.get().setBlackRelation(account, 1)
                                .subscribe((resp, err) -> afterBlock(account, resp, err));
                    }
                });
    }

    /**
     * Success or failure is judged solely by err being null; the response value is ignored.
     */
    private static void afterBlock(String account, Boolean ignored, Throwable err) throws Throwable {
        String tip = err == null
                ? VoiceApplication.instance.getString(R.string.pull_into_blacklist_success)
                : VoiceApplication.instance.getString(R.string.pull_into_blacklist_failed);
        ToastUtils.show(tip);
        // After a successful block the target is also un-liked. The empty check keeps an empty
        // account from being converted to a uid.
        if (err == null && !TextUtils.isEmpty(account)) {
            //如果拉黑成功，拉黑的时候同时删除
            FansLikeModel.getInstance().likeUser(NimAccountUtils.toLong(account), false).subscribe();
        }
        // The refresh event is posted after failures as well, so blacklist views reload in both
        // cases.
        EventBus.getDefault().post(new BlackListRefreshEvent());
    }

    /**
     * Mirror of blockUser: a statistic, a confirmation, then relation 0 on OK.
     */
    private static void unblockUser(final DialogManager dialog, final String account) {
        StatisticManager.Instance().onEvent(
                StatisticsProtocol.Event.EVENT_HIS_HOMEPAGE_BLACKLIST_REMOVE,
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_4ebba2f4efd0b503365e9b0ce09df19c));
        dialog.showOkCancelDialog(
                VoiceApplication.instance.getString(R.string.you_can_receive_his_msg_after_unblock),
                true,
                new DialogManager.ConfirmListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onOk() {
                        IMFriendModel.get().setBlackRelation(account, 0)
                                .subscribe((resp, err) -> afterUnblock(resp, err));
                    }
                });
    }

    /**
     * Same as afterBlock but without the un-like step; the refresh event is posted on both success
     * and failure.
     */
    private static void afterUnblock(Boolean ignored, Throwable err) throws Throwable {
        String tip = err == null
                ? VoiceApplication.instance.getString(R.string.unblock_success)
                : VoiceApplication.instance.getString(R.string.unblock_failed);
        ToastUtils.show(tip);
        EventBus.getDefault().post(new BlackListRefreshEvent());
    }

    /**
     * Records the statistic and asks for confirmation. On OK, non-super-admins are checked against
     * the room member cache and noble rank, an on-mic target is taken off the mic, and the kick is
     * sent with handleKickResult handling the outcome.
     */
    private static void kickFromRoom(Context context, String account, String nick, String roomId) {
        StatisticManager.Instance().onEvent(
                StatisticsProtocol.Event.data_card_kickout_room_click,
                "资料卡片-踢出房间");
        new DialogManager(context).showOkCancelDialog(
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_4824955a634258625d937e04e359d799),
                true,
                new DialogManager.ConfirmListener() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onOk() {

                        if (!SuperAdminUtil.isSuperAdmin()) {
                            ChatRoomMember chatRoomMember = AvRoomDataManager.get().getChatRoomMember(account);
                            // A target missing from the member cache is reported with their nick
                            // and not kicked.
                            if (chatRoomMember == null || chatRoomMember.getCustomInfo() == null) {
                                ToastUtils.show(nick
                                        + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_c3a39670b9653bfe6df7149e8f4a92c1));
                                return;
                            }
                            UserInfo info = ChatRoomExtUtil.getUserInfo(chatRoomMember.getCustomInfo());
                            if (info != null && info.getNobleInfo() != null) {
                                // Only high nobles without the isNobleLimit flag are protected.
                                // Example: nobleId at KING_LEVEL with isNobleLimit false is
                                // refused, and the toast depends on isKingLevel; the same rank
                                // with isNobleLimit true is kicked.
                                if (info.getNobleInfo().getNobleId() >= NobleInfo.KING_LEVEL
                                        && !info.getNobleInfo().isNobleLimit()) {
                                    if (info.getNobleInfo().isKingLevel()) {
                                        Context ctx = BasicConfig.INSTANCE.getAppContext();
                                        ToastUtils.show(ctx, ctx.getString(R.string.kick_room_to_king_tips));
                                    } else {
                                        Context ctx = BasicConfig.INSTANCE.getAppContext();
                                        ToastUtils.show(ctx, ctx.getString(R.string.kick_room_to_emperor_tips));
                                    }
                                    return;
                                }
                            }
                        }
                        //检查用户是否已经在坑上，在坑上踢出
                        Map<String, String> extras = new HashMap<>(2);
                        // The extras always carry reason "kick"; micPosition and account are added
                        // only when the target holds a mic seat.
                        extras.put("reason", "kick");
                        // The mic-down request is subscribed without waiting, so the kick request
                        // below is issued right after it rather than after it completes.
                        if (AvRoomDataManager.get().isOnMic(NimAccountUtils.toLong(account))) {
                            int mPosition = AvRoomDataManager.get().getMicPosition(NimAccountUtils.toLong(account));
                            extras.put("micPosition", String.valueOf(mPosition));
                            extras.put("account", account);
                            //踢出房间之前先将人踢下麦
                            ChatRoomManager.getInstance().downMicroPhoneBySdk(mPosition).subscribe();
                        }
                        //踢出房间
                        ChatRoomManager.getInstance()
                                .kickMemberFromRoomBySdk(NimAccountUtils.toLong(roomId), NimAccountUtils.toLong(account), extras)
                                .subscribe((result, err) -> handleKickResult(account, nick, roomId, result, err));
                    }
                });
    }

    /**
     * On failure, the error text (or toString when the message is null) is shown as is, except
     * that any text containing "404" gets a fixed tip. On success, a room message announcing the
     * kick is sent and KickModel is told once it succeeds.
     */
    private static void handleKickResult(String account, String nick, String roomId, String result, Throwable err) throws Throwable {
        if (err != null) {
            String errMsg = err.getMessage() != null ? err.getMessage() : err.toString();
            // Example: a message of "HTTP 404 Not Found" shows the fixed tip; "timeout" is shown
            // verbatim.
            if (errMsg.contains("404")) {
                ToastUtils.show(BasicConfig.INSTANCE.getAppContext(),
                        AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_47bf05920ac238b7578332464d773b29));
            } else {
                ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), errMsg);
            }
        } else {
            // Super admins send a factory-built custom attachment with code 2, while the blacklist
            // path uses 1. Others send the regular kick message. roomId goes through
            // Long.parseLong here and would throw for a non-numeric value; buildActions supplies
            // it from a numeric room id.
            Single<ChatRoomMessage> ob = SuperAdminUtil.isSuperAdmin()
                    ? ChatRoomManager.getInstance().sendCustomMsg(
                    SaAttachmentFactory.createBlackOrKickOutChatRoomMsg(account, nick, 2))
                    : ChatRoomManager.getInstance().sendKickMemberFromRoomMsg(
                    Long.parseLong(roomId), NimAccountUtils.toLong(account), nick);

            ob.doOnSuccess(message -> KickModel.get().onSendRoomMessageSuccess(message))
                    .subscribe();
            // Logs the raw kick result at error level.
            AbsNimLog.e("UserInfoDialog", "kick out mic and room: " + result);
        }
    }

    /**
     * Records the statistic and shows a confirmation with the nick filled into the text. What
     * happens on OK is decided by BlacklistConfirmListener, which is given the room, account and
     * nick.
     */
    private static void pullIntoBlacklist(Context context, String nick, String roomId, String account) {
        StatisticManager.Instance().onEvent(
                StatisticsProtocol.Event.data_dard_join_blacklist_click,
                "资料卡片-加入黑名单");
        new DialogManager(context)
                .showOkCancelDialog(context.getString(R.string.pull_into_blacklist_tips, nick), true,
                        new BlacklistConfirmListener(roomId, account, nick));
    }

    /**
     * The statistic is recorded only when granting admin; removal sends the SDK request without
     * one.
     */
    private static void setManager(boolean isManager, String roomId, String account) {
        if (isManager) {
            StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.data_card_set_admin_click,
                    "资料卡片-设置管理员");
        }
        ChatRoomManager.getInstance().markManagerListBySdk(roomId, account, isManager);
    }

    /**
     * fromRoom chooses the in-room message screen or the standalone peer-to-peer chat; the
     * statistic is recorded after either one starts.
     */
    private static void openPrivateChat(boolean fromRoom, Context context, String account) {
        if (fromRoom) {
            RoomMsgActivity.startWithAccount(context, account);
        } else {
            NimP2PMessageActivity.start(context, account);
        }
        StatisticManager.Instance().onEvent(
                StatisticsProtocol.Event.event_room_information_message,
                "资料卡片-私聊计数");
    }

    private static void reportUser(Context context, long uid, String account) {
        StatisticManager.Instance().onEvent(
                StatisticsProtocol.Event.EVENT_HIS_HOMEPAGE_REPORT,
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_bff74409a0b370361a03e4c48ce3a3ca));
        ActivityNavigator.startUserReport(context, uid, account);
    }

    public static CardMenuItem createDecorationItem(Context context, long uid) {
        return new CardMenuItem(context.getString(R.string.decoration_action),
                R.drawable.icon_dialog_send_decaration, () -> sendDecoration(context, uid));
    }

    /**
     * A gift item that never uses the couple widget.
     */
    public static CardMenuItem createGiftItem(Context context, long uid, boolean fromRoom,
                                       GiftDialog.SendClickListener listener) {
        return createGiftAction(context, uid, fromRoom, false, listener);
    }

    private static void sendDecoration(Context context, long uid) {
        StatisticManager.Instance().onEvent(
                StatisticsProtocol.Event.data_card_decoration_send_click,
                "资料卡片-送装扮");
        DecorationStoreActivity.start(context, uid);
    }




    /**
     * Super admins blacklist directly. Others first fetch the target's user info, parsing the
     * account with Long.parseLong, and pass it to the noble check; a fetch error ends in
     * onBlacklistError.
     */
    private static void blacklistIfAllowed(String roomId, String account, String nick) {
        if (SuperAdminUtil.isSuperAdmin()) {
            addToBlacklist(roomId, account, nick);
            return;
        }
        UserModel.get().getUserInfo(Long.parseLong(account))
                .subscribe(info -> checkNobleBeforeBlacklist(roomId, account, nick, info),
                        UserCardActions::onBlacklistError);
    }

    /**
     * Shared failure handler for the fetch, mark and message steps of blacklisting; every failure
     * shows the same toast.
     */
    private static void onBlacklistError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show(VoiceApplication.instance.getString(R.string.pull_into_blacklist_failed));
    }

    /**
     * Unlike the kick check, isNobleLimit is not consulted here. Example: any nobleId at or above
     * KING_LEVEL is refused, with the king or emperor tip chosen by isKingLevel; lower ranks or
     * missing noble info proceed.
     */
    private static void checkNobleBeforeBlacklist(String roomId, String account, String nick, UserInfo info) throws Throwable {
        if (info != null && info.getNobleInfo() != null
                && info.getNobleInfo().getNobleId() >= NobleInfo.KING_LEVEL) {
            if (info.getNobleInfo().isKingLevel()) {
                Context ctx = BasicConfig.INSTANCE.getAppContext();
                ToastUtils.show(ctx, ctx.getString(R.string.add_blacklist_to_king_tips));
            } else {
                Context ctx = BasicConfig.INSTANCE.getAppContext();
                ToastUtils.show(ctx, ctx.getString(R.string.add_blacklist_to_emperor_tips));
            }
        } else {
            addToBlacklist(roomId, account, nick);
        }
    }

    /**
     * Two chained steps: the blacklist mark through the SDK, then the room notice built by
     * createBlacklistRequest. The notice is passed to KickModel only if both succeed, and a
     * failure at either step shows the failure toast.
     */
    @SuppressLint("CheckResult")
    private static void addToBlacklist(String roomId, String account, String nick) {
        ChatRoomManager.getInstance().markBlackListBySdk(roomId, account, true)
                .flatMap(ignored -> createBlacklistRequest(account, nick, roomId, ignored))
                .subscribe(message -> notifyBlacklistMessage(message), UserCardActions::onBlacklistError);
    }

    /**
     * ignored is the string result of the mark step and is not used. Super admins send a factory
     * attachment with code 1; others send the standard blacklist notice carrying the nick.
     */
    private static Single<ChatRoomMessage> createBlacklistRequest(String account, String nick,
                                             String roomId, String ignored) throws Throwable {
        if (SuperAdminUtil.isSuperAdmin()) {
            CustomAttachment attachment = SaAttachmentFactory.createBlackOrKickOutChatRoomMsg(account, nick, 1);
            return ChatRoomManager.getInstance().sendCustomMsg(attachment);
        } else {
            return ChatRoomManager.getInstance().sendMarkBlackListMsg(roomId, account, true, nick);
        }
    }

    private static void notifyBlacklistMessage(ChatRoomMessage message) throws Throwable {
        KickModel.get().sendMessage(message);
    }

    /**
     * Prefers the cached room member's nick and falls back to the display name helper only when
     * there is no member. A null or empty result becomes "", so callers never get null; an empty
     * member nick does not fall back.
     */
    private static String getDisplayNick(ChatRoomMember member, String account) {
        String displayNick;
        if (member != null) {
            displayNick = member.getNick();
        } else {
            displayNick = UserInfoHelper.getUserDisplayName(account);
        }
        return TextUtils.isEmpty(displayNick) ? "" : displayNick;
    }
    /**
     * Public entry point into the same noble-checked blacklist flow.
     */
    public static void blacklistUser(String roomId, String account, String nick) {
        blacklistIfAllowed(roomId, account, nick);
    }


    /**
     * 构造操作列表
     */
    public static List<CardMenuItem> buildActions(final Context context, long uid, boolean showGift,
                                                boolean showDecoration, boolean showAction, boolean fromRoom, final GiftDialog.SendClickListener listener) {

        // Returns null rather than an empty list for a non-positive uid and, below, for the
        // viewer's own uid, so callers must handle null.
        if (uid <= 0) {
            return null;
        }
        String account = String.valueOf(uid);
        RoomQueueInfo queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(account);
        String selfAccount = String.valueOf(AuthModel.get().getCurrentUid());
        // Prefers the member stored on the target's mic-queue entry and falls back to the room
        // member cache; if both are absent it stays null and getDisplayNick uses the name helper.
        ChatRoomMember inRoomInfo = queueInfo != null ? queueInfo.mChatRoomMember : null;
        if (inRoomInfo == null) {
            inRoomInfo = AvRoomDataManager.get().getChatRoomMember(account);
        }
        if (Objects.equals(selfAccount, account)) {
            return null;
        }
        List<CardMenuItem> items = new ArrayList<>();
        boolean targetAdmin = AvRoomDataManager.get().isRoomAdmin(account);
        boolean targetOwner = AvRoomDataManager.get().isRoomOwner(account);
        // 根据当前用户在房间中的身份决定可对目标执行的管理操作
        boolean canKick = false, canBlacklist = false, canBanText = false, canSetAdmin = false, canRemoveAdmin = false;
        // Management rights depend on the viewer's role, checked in order owner, room admin, super
        // admin, so an owner who is also a super admin gets owner rights. Owners may act on anyone
        // and toggle admin by the target's status. Room admins act only on targets who are neither
        // admin nor owner. Super admins act on anyone but the owner. Anyone else, or showAction
        // false, gets none. Example: an admin viewing another admin gets all flags false.
        if (showAction) {
            if (AvRoomDataManager.get().isRoomOwner()) {
                canKick = canBlacklist = canBanText = true;
                canSetAdmin = !targetAdmin;
                canRemoveAdmin = targetAdmin;
            } else if (AvRoomDataManager.get().isRoomAdmin()) {
                canKick = canBlacklist = canBanText = !targetAdmin && !targetOwner;
                canSetAdmin = canRemoveAdmin = false;
            } else if (SuperAdminUtil.isSuperAdmin()) {
                canKick = canBlacklist = canBanText = !targetOwner;
                canSetAdmin = canRemoveAdmin = false;
            }
        }
        // Entries are appended in a fixed order: gift, decoration, private chat and mention first,
        // then kick, set or remove admin, blacklist and text ban.
        if (showGift) items.add(createGiftItem(context, uid, fromRoom, listener));
        if (showDecoration) items.add(createDecorationItem(context, uid));
        items.add(createPrivateChatItem(context, account, fromRoom));
        items.add(createAitItem());
        final RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // Without a current room, allowed management entries are still dropped, because each needs
        // the room id.
        if (roomInfo == null) return items;
        // At most one of the set and remove admin entries appears, because their flags are
        // complements for owners and both false otherwise.
        if (canKick)
            items.add(createKickItem(context, String.valueOf(roomInfo.getRoomId()), account, getDisplayNick(inRoomInfo, account)));
        if (canSetAdmin)
            items.add(createManagerItem(String.valueOf(roomInfo.getRoomId()), account, true));
        if (canRemoveAdmin)
            items.add(createManagerItem(String.valueOf(roomInfo.getRoomId()), account, false));
        if (canBlacklist)
            items.add(createBlacklistItem(context, String.valueOf(roomInfo.getRoomId()), account, getDisplayNick(inRoomInfo, account)));
        if (canBanText)
            items.add(createBanTextItem(context, account));
        return items;
    }


    public static CardMenuItem createKickItem(Context context, final String roomId,
                                       final String account, final String nick) {
        return new CardMenuItem(context.getString(R.string.kick_out_from_room), R.drawable.icon_dialog_kickout_room,() -> kickFromRoom(context,account,nick,roomId));
    }

    /**
     * The title comes from the application context rather than a caller's context; isManager true
     * builds the set entry, false the remove entry.
     */
    public static CardMenuItem createManagerItem(final String roomId, final String account, final boolean isManager) {
        String title = BasicConfig.INSTANCE.getAppContext()
                .getString(isManager ? R.string.set_manager : R.string.remove_manager);
        int iconRes = isManager ? R.drawable.icon_dialog_set_manager_ture : R.drawable.icon_dialog_set_manager_false;
        return new CardMenuItem(title, iconRes, () -> setManager(isManager, roomId, account));
    }

    @SuppressLint("CheckResult")
    public static CardMenuItem createBlacklistItem(Context context, final String roomId,
                                            final String account, final String nick) {
        return new CardMenuItem(context.getString(R.string.pull_into_blacklist), R.drawable.icon_dialog_mark_black_list,
                () -> pullIntoBlacklist(context, nick, roomId, account));
    }



    public static CardMenuItem createPrivateChatItem(Context context, final String account, final boolean fromRoom) {
        return new CardMenuItem(context.getString(R.string.private_chat),
                R.mipmap.ic_private_chat, () -> openPrivateChat(fromRoom, context, account));
    }

    /**
     * Produces a dialog button rather than a card item; on tap it records the report statistic and
     * opens the report screen for this uid and account.
     */
    public static DialogButton createReportItem(Context context, final long uid, final String account) {
        return new DialogButton(context.getString(R.string.report), () -> reportUser(context, uid, account));
    }

}
