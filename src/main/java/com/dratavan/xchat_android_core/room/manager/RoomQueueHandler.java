/*
 * Applies a chat room queue notification to the seat state held by AvRoomDataManager and announces
 * the results. handleRoomQueueChange first records whether the current user is on a seat, and
 * which one. It then walks each MicroInfo, updating the matching RoomQueueInfo in place and
 * emitting per-seat events through ChatRoomEventNotice. Afterwards it compares the user's seat
 * before and after the update to set the audio engine role, send gift value up or down requests,
 * and emit up, down or change-position events. For a couple-matching room it may finally post a
 * MatchRoomUpMicJudgeEvent on EventBus.
 */
package com.dratavan.xchat_android_core.room.manager;

import com.evveza.im.business.chatroom.constant.ChatRoomNotifyType;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.business.chatroom.entity.ChatRoomNotification;
import com.evveza.im.business.chatroom.entity.MicroInfo;
import com.dratavan.xchat_android_core.audio_engine.AudioEngineManager;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.event.MatchRoomUpMicJudgeEvent;
import com.dratavan.xchat_android_core.room.count_down_timer.MicCountDownTimerManager;
import com.dratavan.xchat_android_core.room.event.RoomQueueEvent;
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueMrg;
import com.dratavan.xchat_android_core.room.helper.AppChatRoomExtensionHelper;
import com.dratavan.xchat_android_core.room.match_room.MatchRoomModel;
import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomData;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Objects;

import logging.AppLogger;

public class RoomQueueHandler {

    /**
     * The class holds only static methods and is never instantiated.
     */
    private RoomQueueHandler() {
    }

    public static void handleRoomQueueChange(ChatRoomMessage message) {
        AppLogger.info("sdk","chatRoomQueueChangeNotice: -----------start----------");
        ChatRoomNotification notification = message.getNotification();
        // A notification without a notification body or a micro list is ignored, and no events are
        // posted.
        if (notification == null) {
            return;
        }
        AppLogger.info("sdk","chatRoomQueueChangeNotice: type: " + notification.getNotifyType());
        List<MicroInfo> micros = notification.getMicros();
        if (micros == null) {
            return;
        }

        // The list is compared against the map size plus one. For example, a map of 8 seats with 9
        // micros posts nothing, while 10 micros posts the full list on EventBus.
        if (AvRoomDataManager.get().mMicQueueMemberMap.size() != (micros.size()-1)) {
            EventBus.getDefault().post(new RoomQueueEvent().setMicroInfos(micros));
        }

        // These values are read before the loop rewrites the seat members, so the values read
        // after the loop can be compared with them.
        long currentUid = AuthModel.get().getCurrentUid();
        boolean valueBeforeUpMic = AvRoomDataManager.get().isOnMic(currentUid);
        int oldPosition = AvRoomDataManager.get().getMicPosition(currentUid);
        RoomQueueInfo roomQueueInfo;

        for (MicroInfo microInfo : micros) {
            AppLogger.info("sdk","chatRoomQueueChangeNotice: microInfo: " + microInfo);
            int pos = microInfo.getPosition();
            // Position -1 maps to the room owner's queue info. Any other position without an entry
            // in the map gets a null result and is skipped entirely.
            if (Objects.equals(pos, -1)) {
                roomQueueInfo = AvRoomDataManager.get().getRoomOwnerQueueInfo();
            } else {
                roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(pos);
            }

            if (roomQueueInfo != null) {
                roomQueueInfo.mRoomMicInfo.setPosition(pos);
                // This must run before setChatRoomMember below. It compares the previous occupant
                // with the incoming one, which would be lost once the seat is overwritten.
                noticeUpOrDownMic(roomQueueInfo.getMRoomMicInfo().getChatRoomMember(), microInfo.getChatRoomMember(),
                        pos);
                roomQueueInfo.mRoomMicInfo.setChatRoomMember(microInfo.getChatRoomMember());
                roomQueueInfo.mRoomMicInfo.setMicState(microInfo.getMicStatus());
                roomQueueInfo.mRoomMicInfo.setPosState(microInfo.getPositionStatus());
                roomQueueInfo.mRoomMicInfo.setExt(microInfo.getExt());
                roomQueueInfo.mChatRoomMember = microInfo.getChatRoomMember();
                if (roomQueueInfo.mChatRoomMember != null) {
                    AppLogger.info("sdk", String.format("chatRoomQueueChangeNotice: microInfo: {position: %s, positionStatus: %s, microStatus: %s, member: {uid: %s, nick: %s}}", pos, microInfo.getPositionStatus(), microInfo.getMicStatus(), microInfo.getChatRoomMember().getUserId(), microInfo.getChatRoomMember().getNick()));
                    // The gender comes from the member's custom info via getGender and is
                    // converted by NimAccountUtils.toInt.
                    roomQueueInfo.setGender(NimAccountUtils.toInt(AppChatRoomExtensionHelper.getGender(roomQueueInfo.mChatRoomMember.getCustomInfo())));
                    // Delayed playback is started for other users on seats, never for the current
                    // user's own uid.
                    if (!Objects.equals(roomQueueInfo.mChatRoomMember.getUserId(), AuthModel.get().getCurrentUid())) {
                        AudioEngineManager.get().delayStartPlay(roomQueueInfo.mChatRoomMember.getUserId());
                    }
                } else if (AvRoomDataManager.get().isShowGiftValue() && !(AvRoomDataManager.get().isLeaveMode() && pos == -1)) {
                    roomQueueInfo.giftValueData.updateValue(0L);
                }


                // The countdown timer is reset only when handleMicQueueChanged reports that it did
                // not handle the change.
                if (!MicCountDownTimerManager.getInstance().handleMicQueueChanged(microInfo, roomQueueInfo)) {
                    MicCountDownTimerManager.getInstance().reset(pos, roomQueueInfo);
                }

                // 通知麦位状态改变
                ChatRoomEventNotice.getInstance().noticeMicPosStateChange(pos, roomQueueInfo);
            }
        }

        // 通知麦位刷新完成
        ChatRoomEventNotice.getInstance().noticeMicMemberUpdated();

        boolean valueAfterUpMic = AvRoomDataManager.get().isOnMic(currentUid);
        int newPosition = AvRoomDataManager.get().getMicPosition(currentUid);
        // A change in on-seat status decides the path. For example, a user who was off and is now
        // on seat 3 gets role 1 if unmuted or 2 if muted, then requestUpMic(3) and a code-9 event
        // for seat 3.
        if (valueBeforeUpMic != valueAfterUpMic) {
            int position = AvRoomDataManager.get().getMicPosition(currentUid);
            roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(currentUid));
            if (valueAfterUpMic) {
                if (roomQueueInfo != null) {
                    AudioEngineManager.get().setRole(!roomQueueInfo.mRoomMicInfo.isMicMute() ? 1 : 2);
                }

                if (AvRoomDataManager.get().isShowGiftValue()) {
                    GiftValueMrg.get().requestUpMic(position, String.valueOf(currentUid));
                }

                ChatRoomEventNotice.getInstance().noticeUpMic(position, String.valueOf(currentUid));
            } else {
                // Going down uses oldPosition because the user no longer holds any seat after the
                // update.
                AudioEngineManager.get().setRole(2);
                if (AvRoomDataManager.get().isShowGiftValue()) {
                    GiftValueMrg.get().requestDownMic(oldPosition, String.valueOf(currentUid));
                }
                ChatRoomEventNotice.getInstance().noticeDownMic(oldPosition, String.valueOf(currentUid));
            }
        } else {
            // The on-seat status is unchanged but the seat number differs, so the role is
            // recomputed from the mute state and the gift value is requested at the new seat.
            if (oldPosition != newPosition) {
                // 处理换位置的问题
                roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(currentUid));
                int position = AvRoomDataManager.get().getMicPosition(currentUid);
                if (roomQueueInfo != null) {
                    AudioEngineManager.get().setRole(roomQueueInfo.mRoomMicInfo.isMicMute() ? 2 : 1);

                    if (AvRoomDataManager.get().isShowGiftValue()) {
                        GiftValueMrg.get().requestUpMic(position, String.valueOf(currentUid));
                    }
                }
                ChatRoomEventNotice.getInstance().noticeChangeMicPosition(position, String.valueOf(currentUid));
            }

            //仍在原麦位上时，闭麦则切换角色
            if (valueAfterUpMic && (oldPosition == newPosition)) {
                roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(currentUid));
                if (roomQueueInfo != null) {
                    if (roomQueueInfo.mRoomMicInfo.isMicMute()) {
                        AudioEngineManager.get().setRole(2);
                    }
                }
            }
        }

        // matchRoomData is read on every call. Because of short-circuit evaluation, it is
        // dereferenced only when couple matching is active and the user is now on seat 1.
        MatchRoomData matchRoomData = MatchRoomModel.INSTANCE.getRoomData();
        if(notification.getNotifyType() == ChatRoomNotifyType.MICRO_MEMBER_CHANGE){
            if(AvRoomDataManager.get().isCoupleMatching() && newPosition == 1 && !(matchRoomData.isStageTwo() )) {
                // The first entry for seat 0 with no member, or a userId of 0 or less, posts one
                // judge event; the break stops further posts.
                if(!CollectionUtils.isEmpty(notification.getMicros())) {
                    for (int i = 0; i < notification.getMicros().size(); i++) {
                        MicroInfo microInfo = notification.getMicros().get(i);
                        if (null != microInfo) {
                            if (microInfo.getPosition() == 0)  {
                                if(microInfo.getChatRoomMember() == null || microInfo.getChatRoomMember().getUserId() <= 0 ){
                                    EventBus.getDefault().post(new MatchRoomUpMicJudgeEvent(true));
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        AppLogger.info("sdk","chatRoomQueueChangeNotice: -----------end----------");
    }

    /**
     * Only transitions between an empty and an occupied seat post events. A seat that stays empty,
     * or stays occupied even by a different user, posts nothing from here.
     */
    private static void noticeUpOrDownMic(ChatRoomMember oldMember, ChatRoomMember newMember, int position) {
        if (oldMember == null && newMember != null) {
            ChatRoomEventNotice.getInstance().noticeMemberUpMic(position, String.valueOf(newMember.getUserId()));
        }

        if (oldMember != null && newMember == null) {
            ChatRoomEventNotice.getInstance().noticeMemberDownMic(position, String.valueOf(oldMember.getUserId()));
        }

        if (oldMember != null && newMember != null) {
            oldMember.getUserId();
            newMember.getUserId();
        }
    }
}
