/*
 * Turns the JSON text of custom IM messages into typed attachment objects, and builds the same
 * JSON envelope for sending. Each message is an object whose integer keys "first" and "second"
 * pick the attachment class, plus an optional "data" object that holds that attachment's own
 * fields. Both parse entry points, one for text and one for UTF-8 bytes, lead into a single
 * private method. That method picks a class with a switch on "first" (and often on "second"), then
 * lets the new instance fill itself from "data". packData writes the envelope in the layout the
 * parser reads, so the key names in the two places must stay in step.
 */
package com.dratavan.xchat_android_core.im.custom;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.bralavan.melrevik.core.moments.attachment.UnReadCountAttachment;
import com.bralavan.melrevik.core.moments.im.MomentAttachment;
import com.bralavan.melrevik.core.red_bag.attach.RoomRedBagAllServiceAttachment;
import com.bralavan.melrevik.core.red_bag.attach.RoomRedBagAppearAttachment;
import com.bralavan.melrevik.core.red_bag.attach.RoomRedBagNumUpdateAttachment;
import com.bralavan.melrevik.core.red_bag.attach.RoomRedBagSettlementAttachment;
import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.dratavan.xchat_android_core.game.attachment.RoomGameMsgAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.AllServiceGiftAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.AllServiceHourRankAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.AllServiceLuckyGiftAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.AllServiceSignPrizeAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.AssistantAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.AssistantReplyAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.BottleMatchAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.CarAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.CommonUserInfoAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.CoupleMatchingInvitationAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.FaceAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.GiftAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.GiftBatchAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.ImGameAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.ImgCustomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.InAppSharingAlbumAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.InAppSharingAudioAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.InAppSharingLiveEndAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.InAppSharingRoomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.LevelUpAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.LocationCardCustomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.LotteryAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.LuckyBagAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MagicCommonAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MatchRoomCallingAnchorAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MatchRoomLampAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MatchRoomMaleUpAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MatchRoomPickAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MatchRoomPrivateChatAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MatchRoomStageChangedAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MatchRoomUpMicroTimeChangeAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MatchRoomWaiveAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MatchSuccessTipsAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MatchingInvitationCompletedAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MultiGiftAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.NewUserLoginPushAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.NobleAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.NoticeAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.OpenRoomNotiAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.OpenSignInAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RankRichDayChangedAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.ReceiveFireRewardAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomAitUserAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomBoxPrizeAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomGiftValueAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomInfoAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomNoticeAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomRedPacketAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomTipAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomWishResultAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.SysMsgAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.SysMsgVoiceAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.VoiceBottleSayHiAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.VoiceBottleShakeHeartAttachment;
import com.dratavan.xchat_android_core.room.attachment.AllServiceAttachment;
import com.dratavan.xchat_android_core.room.attachment.RoomBanTextAttachment;
import com.dratavan.xchat_android_core.room.attachment.RoomBarrageAttachment;
import com.dratavan.xchat_android_core.room.attachment.RoomCardUpgradeAttachment;
import com.dratavan.xchat_android_core.room.attachment.RoomHeaderInfoAttachment;
import com.dratavan.xchat_android_core.room.attachment.RoomLevelUpAttachment;
import com.dratavan.xchat_android_core.room.attachment.RoomMedalAttachment;
import com.dratavan.xchat_android_core.room.attachment.RoomRelationLevelUpAttachment;
import com.dratavan.xchat_android_core.room.attachment.RoomSendLevelGiftAttachment;
import com.dratavan.xchat_android_core.room.attachment.RoomTaskFinishedAttachment;
import com.dratavan.xchat_android_core.room.bean.LeaveModeAttachment;
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateChatAttachment;
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomDataAttachment;
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomVipUpMicAttachment;
import com.dratavan.xchat_android_core.room.event.DayLoveMatchSuccessEvent;
import com.dratavan.xchat_android_core.room.pk.attachment.RoomPkAttachment;
import com.dratavan.xchat_android_core.room.queuing_mic.attachment.QueuingMicAttachment;
import com.dratavan.xchat_android_core.room.relationship.attachment.CoupleCardRespondAgreeAttachment;
import com.dratavan.xchat_android_core.room.relationship.attachment.CoupleCardRespondDisAgreeAttachment;
import com.dratavan.xchat_android_core.room.relationship.attachment.RelationCardReceiveAttachment;
import com.dratavan.xchat_android_core.room.relationship.attachment.RelationHeadWearEffectAttachment;
import com.dratavan.xchat_android_core.room.relationship.attachment.RelationshipAttachment;
import com.dratavan.xchat_android_core.room.team_battle.attachment.RoomTeamBattleAttachment;
import com.dratavan.xchat_android_core.room.team_battle.attachment.RoomTeamBattleClearGiftValueAttachment;
import com.dratavan.xchat_android_core.say_hello.bean.SayHelloPushAttachment;
import com.dratavan.xchat_android_core.super_admin.attachment.SuperAdminOpAttachment;
import com.dratavan.xchat_android_core.super_admin.util.SaMsgUtil;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;

import logging.AppLogger;

/**
 * Implements two parser interfaces that share the simple name MsgAttachmentParser: the NetEase NIM
 * SDK one, and a second one written fully qualified to avoid the name clash. Both parse overloads
 * use the one lookup table below, so a message type added there can be read through either path.
 */
public class CustomAttachParser implements MsgAttachmentParser, com.evveza.im.business.message.entity.MsgAttachmentParser {
    /**
     * Used only as the log tag for the raw payload that getMsgAttachment logs on entry.
     */
    private static final String TAG = "CustomAttachParser";

    /**
     * Returns a filled attachment, or null when the first/second pair matches no branch or the
     * text cannot be read. It never throws, because every exception inside is caught and printed.
     * Both public parse methods hand their result straight back to the caller.
     */
    private CustomAttachment getMsgAttachment(String json) {
        // Logs the whole raw payload for every message, before any parsing, so text that later
        // fails to parse still shows up in the log.
        AppLogger.info(TAG, json);
        // Stays null for every first/second pair that no branch below handles, and that null is
        // what the caller receives.
        CustomAttachment attachment = null;
        try {
            // If the text is not a JSON object, parseObject throws, and the catch below turns that
            // into a null result.
            JSONObject object = JSON.parseObject(json);
            // getInteger returns an Integer, so a payload without "first" or "second" unboxes null
            // into int and throws. The catch then returns null before any class is chosen.
            int first = object.getInteger("first");
            int second = object.getInteger("second");
            // For some outer values, such as 3, 6, 9 or 81, "first" alone decides the class and
            // any "second" is accepted. For others, only listed "second" values produce an
            // attachment. Constructors differ: some take both numbers, some only "second", and
            // some none.
            switch (first) {
                case 2: {
                    attachment = new RoomTipAttachment(first, second);
                    break;
                }
                case 3: {
                    attachment = new GiftAttachment(first, second);
                    break;
                }
                case 6:
                    attachment = new OpenRoomNotiAttachment(first, second);
                    break;
                case 8:
                    // RoomQueueMsgAttachment is also reached from first 18 with second 181 or 182,
                    // so one class serves two outer values.
                    attachment = new RoomQueueMsgAttachment(first, second);
                    break;
                case 9:
                    attachment = new FaceAttachment(first, second);
                    break;
                case 10:
                    attachment = new NoticeAttachment(first, second);
                    break;
                case 12:

                    // Under first 12 only 121, 122, 123 and 125 are mapped. For example (12, 124)
                    // matches no arm and returns null.
                    if (second == 121) {
                        attachment = new MultiGiftAttachment(first, second);
                    } else if (second == 123) {
                        attachment = new GiftBatchAttachment(first, second);
                    } else if (second == 122
                            || second == 125) {
                        attachment = new LuckyBagAttachment(first, second);

                    }

                    break;
                case 13:

                    attachment = new LotteryAttachment(first, second);

                    break;
                case 14:
                    attachment = new NobleAttachment(first, second);
                    break;
                case 15:
                    attachment = new CarAttachment(first, second);
                    break;
                case 16:
                    if (second == 161) {
                        // Built with no arguments, so neither number is handed to this instance
                        // here. Any other second under 16 yields null.
                        attachment = new MagicCommonAttachment();
                    }
                    break;
                case 18:
                    // 181 and 182 share the queue class, 183 builds the ban-text attachment, and
                    // every other second under 18 yields null.
                    if (second == 181 || second == 182) {
                        attachment = new RoomQueueMsgAttachment(first, second);
                    } else if (second == 183) {
                        attachment = new RoomBanTextAttachment();
                    }
                    break;
                case 19:
                    // Only 191 and 193 are mapped, and any other second, for example 192, returns
                    // null.
                    switch (second) {
                        case 191:
                            attachment = new AssistantAttachment();
                            break;
                        case 193:
                            attachment = new AssistantReplyAttachment();
                            break;
                        default:
                            break;
                    }
                    break;
                case 20: {
                    // The three seconds 201 to 203 all build RoomInfoAttachment, which receives
                    // the second so it can tell them apart.
                    switch (second) {
                        case 201:
                        case 202:
                        case 203:
                            attachment = new RoomInfoAttachment(first, second);
                            break;
                        case 204:
                            attachment = new RoomNoticeAttachment(first, second);
                            break;
                        case 205:
                            attachment = new ReceiveFireRewardAttachment();
                            break;
                        default:
                            break;
                    }
                    break;
                }
                //应用内分享自定义消息
                case 22:
                    // 221 is tested before the inner switch. Any second under 22 other than 221,
                    // 226, 227 and 228 leaves the attachment null.
                    if (second == 221) {
                        attachment = new InAppSharingRoomAttachment();
                    } else {
                        switch (second) {
                            case 226:
                                attachment = new InAppSharingAudioAttachment();
                                break;

                            case 227:
                                attachment = new InAppSharingLiveEndAttachment();
                                break;

                            case 228:
                                attachment = new InAppSharingAlbumAttachment();
                                break;

                            default:
                                break;
                        }
                    }
                    break;
                case 23:
                    // Receives only "second", and every second under 23 is accepted, so this
                    // branch never returns null for a readable payload.
                    attachment = new SysMsgAttachment(second);
                    break;
                case 24:
                    // Pairs of seconds share a class: 241/242 and 243/244 each pass the second on
                    // so the instance can tell which case it has. 245 to 247 each have their own
                    // class.
                    switch (second) {
                        case 241:
                        case 242:
                            attachment = new LevelUpAttachment(first, second);
                            break;
                        case 243:
                        case 244:
                            attachment = new RoomLevelUpAttachment(second);
                            break;
                        case 245:
                            attachment = new RoomRelationLevelUpAttachment();
                            break;
                        case 246:
                            attachment = new RoomCardUpgradeAttachment();
                            break;
                        case 247:
                            attachment = new RoomSendLevelGiftAttachment();
                            break;
                        default:
                            break;
                    }
                    break;
                case 26:
                    // Any second not in the list falls to the box-prize class. For example 2611
                    // builds RoomRedPacketAttachment, while 2612, or any other value, builds
                    // RoomBoxPrizeAttachment, so this branch never leaves the attachment null.
                    if (second == 2610
                            || second == 2611
                            || second == 2616) {
                        attachment = new RoomRedPacketAttachment(first, second);
                    } else {
                        attachment = new RoomBoxPrizeAttachment(first, second);
                    }

                    break;
                case 30:
                    // Every second under 30 is accepted and passed on alone.
                    attachment = new QueuingMicAttachment(second);
                    break;
                case 33:
                    // Only 339 is mapped under 33, and the game attachment is built with no
                    // arguments.
                    if (second == 339) {
                        attachment = new RoomGameMsgAttachment();
                    }
                    break;
                case 35:
                    attachment = new ImGameAttachment(first, second);
                    break;
                case 41:
                    attachment = new OpenSignInAttachment(first, second);
                    break;
                case 42:
                    if (second == 421) {
                        attachment = new RoomGiftValueAttachment();
                    }
                    break;
                case 43:
                    if (second == 431) {
                        attachment = new LeaveModeAttachment();
                    }
                    break;
                case 45:
                    // 451 to 454 cover the voice cases: 452 and 453 share SysMsgVoiceAttachment,
                    // and any other second leaves null.
                    if (second == 452 || second == 453) {
                        attachment = new SysMsgVoiceAttachment(first, second);
                    } else if (second == 451) {
                        attachment = new VoiceBottleSayHiAttachment(first, second);
                    } else if (second == 454) {
                        attachment = new VoiceBottleShakeHeartAttachment(first, second);
                    }
                    break;
                case 50:
                    // The decision rests wholly on SaMsgUtil.secondIsValid. When it returns false,
                    // the attachment stays null.
                    if (SaMsgUtil.secondIsValid((second))){
                        attachment = new SuperAdminOpAttachment(first, second);
                    }
                    break;
                case 54:

                    // A switch with a single mapped arm, 541. Every other second under 54 is left
                    // null.
                    switch (second) {
                        case 541:
                            attachment = new RankRichDayChangedAttachment();
                            break;
                        default:
                            break;
                    }
                    break;

                case 56: {
                    switch (second) {
                        // No default arm, so every second under 56 except 561 returns null.
                        case 561:
                            attachment = new RoomWishResultAttachment();
                            break;
                    }
                    break;
                }
                case 57: {
                    // The braces only scope the inner switch, and the break after them still ends
                    // case 57. 571 passes both numbers, while 572 to 578 each use a no-argument
                    // constructor.
                    switch (second) {
                        case 571:
                            attachment = new CommonUserInfoAttachment(first, second);
                            break;
                        case 572:
                            attachment = new MatchRoomStageChangedAttachment();
                            break;
                        case 573:
                            attachment = new MatchRoomPrivateChatAttachment();
                            break;
                        case 574:
                            attachment = new MatchRoomLampAttachment();
                            break;
                        case 575:
                            attachment = new MatchRoomMaleUpAttachment();
                            break;
                        case 576:
                            attachment = new MatchRoomPickAttachment();
                            break;
                        case 577:
                            attachment = new MatchRoomCallingAnchorAttachment();
                            break;
                        case 578:
                            attachment = new MatchRoomWaiveAttachment();
                            break;
                        default:
                            break;
                    }
                }
                break;
                case 60:
                    if (second == 601) {
                        attachment = new RoomTaskFinishedAttachment();
                    }
                    break;
                case 61:
                    if (second == 611) {
                        attachment = new RoomHeaderInfoAttachment();
                    }
                    break;
                case 66:
                    attachment = new RoomMedalAttachment(first, second);
                    break;
                case 69:
                    // Some seconds here have four digits. For example 6911 builds
                    // RelationCardReceiveAttachment and 6910 builds RelationshipAttachment. 695
                    // and 699 match no arm and give null.
                    switch (second) {
                        case 693:
                            attachment = new CoupleCardRespondAgreeAttachment(first, second);
                            break;
                        case 694:
                            attachment = new CoupleCardRespondDisAgreeAttachment();
                            break;
                        case 698:
                            attachment = new RelationHeadWearEffectAttachment();
                            break;
                        case 692:
                        case 697:
                        case 6911:
                            attachment = new RelationCardReceiveAttachment(first, second);
                            break;
                        case 696:
                        case 6910:
                            attachment = new RelationshipAttachment(first, second);
                            break;
                        default:
                            break;
                    }
                    break;
                case 72: {
                    switch (second) {
                        case 725:
                            attachment = new BlindDateChatAttachment();
                            break;
                        case 726:
                            attachment = new BlindDateRoomVipUpMicAttachment();
                            break;
                        default:
                            // The default arm makes every second other than 725 and 726 build
                            // BlindDateRoomDataAttachment, which is given the second. Case 72
                            // therefore always produces an attachment when the payload parses.
                            attachment = new BlindDateRoomDataAttachment(second);
                            break;
                    }
                    // a valid super admin operation replaces the blind date attachment
                    if (SaMsgUtil.secondIsValid((second))){
                        attachment = new SuperAdminOpAttachment(first, second);
                    }
                }
                break;

                // 弹幕
                case 76:
                    // 761 and 762 are the only seconds mapped under 76, and both classes are built
                    // without arguments.
                    if (second == 761) {
                        // 全服消息
                        attachment = new AllServiceAttachment();
                    } else if (second == 762) {
                        attachment = new RoomBarrageAttachment();
                    }
                    break;

                case 77: {
                    // The braces only scope the if, and the break after them ends case 77. Any
                    // second other than 771 gives null.
                    if (second == 771) {
                        attachment = new SayHelloPushAttachment();
                    }
                }
                break;
                case 78:
                    // This switch has no default arm and no break after it, so control always runs
                    // on into case 52's checks. For example (78, 782) sets the settlement
                    // attachment, then 782 is neither 524 nor 521, so it is kept. A second such as
                    // 785 matches nothing in either block and returns null.
                    switch (second) {
                        case 781:
                            attachment = new RoomRedBagAppearAttachment();
                            break;
                        case 782:
                            attachment = new RoomRedBagSettlementAttachment();
                            break;
                        case 783:
                            attachment = new RoomRedBagAllServiceAttachment();
                            break;
                        case 784:
                            attachment = new RoomRedBagNumUpdateAttachment();
                            break;
                    }
                    // falls through
                case 52:
                    // Reached directly for first 52, and by fall-through from first 78. Under 78,
                    // a second of 524 or 521 would build the moment or unread-count attachment
                    // here.
                    if (second == 524) {//动态相关的
                        attachment = new MomentAttachment(first, second);
                    } else if (second == 521) {
                        attachment = new UnReadCountAttachment();
                    }
                    break;
                case 79:
                    // Only 791 is mapped under 79.
                    if (second == 791) {
                        attachment = new BottleMatchAttachment();
                    }
                    break;
                case 80: {
                    // Every second under 80 is accepted and passed on alone. RoomPkAttachment is
                    // also built from (83, 833) through its two-argument constructor.
                    attachment = new RoomPkAttachment(second);
                }
                break;
                case 81:
                    // Every second under 81 is accepted, and both numbers are passed to the image
                    // attachment.
                    attachment = new ImgCustomAttachment(first, second);
                    break;
                case 82:
                    // Every second under 82 is accepted, like first 81 above.
                    attachment = new LocationCardCustomAttachment(first, second);
                    break;
                case 83: {
                    // Only 831 to 833 are mapped. Any other second under 83 gives null.
                    switch (second) {
                        case 831:
                            attachment = new RoomTeamBattleAttachment();
                            break;
                        case 832:
                            attachment = new RoomTeamBattleClearGiftValueAttachment();
                            break;
                        case 833:
                            attachment = new RoomPkAttachment(first, second);
                            break;
                        default:
                            break;
                    }
                }
                break;
                case 84:
                    // 841 to 845 each have their own class. Every other second under 84 falls back
                    // to GiftAttachment, the same class that first 3 builds.
                    if (second == 841) {
                        attachment = new AllServiceGiftAttachment();
                    } else if (second == 842) {
                        attachment = new AllServiceSignPrizeAttachment();
                    } else if (second == 843) {
                        attachment = new AllServiceHourRankAttachment();
                    } else if (second == 844) {
                        attachment = new NewUserLoginPushAttachment();
                    } else if (second == 845) {
                        attachment = new AllServiceLuckyGiftAttachment();
                    } else {
                        attachment = new GiftAttachment(first, second);
                    }
                    break;
                case 86:
                    // Without a break, first 86 always continues into case 55's switch. 861
                    // matches no arm there, so RoomAitUserAttachment is kept. Any other second is
                    // looked up in the 55 table: for example (86, 551) builds
                    // CoupleMatchingInvitationAttachment.
                    if (second == 861) {
                        attachment = new RoomAitUserAttachment();
                    }
                    // falls through
                case 55: {
                    switch (second) {
                        case 551:
                            attachment = new CoupleMatchingInvitationAttachment();
                            break;
                        case 552:{
                            // The event is posted as a side effect of parsing, on the caller's
                            // thread and before fromJson runs. It is posted once per parse call,
                            // so parsing the same message twice posts it twice. It is still posted
                            // even if filling from "data" later throws.
                            EventBus.getDefault().post(new DayLoveMatchSuccessEvent());
                            attachment = new MatchSuccessTipsAttachment();
                        }
                        break;
                        case 555:
                            attachment = new MatchingInvitationCompletedAttachment();
                            break;
                        case 557:
                        case 558:
                        case 559:
                            // 557 to 559 share one class, and the second is passed on so the
                            // instance can tell them apart.
                            attachment = new MatchRoomUpMicroTimeChangeAttachment(first, second);
                            break;
                        default:
                            break;
                    }
                }
                break;
                // An unknown "first" leaves the attachment null, but "data" is still read below.
                default:
                    break;
            }


            // Read after the switch whatever branch ran. An envelope from packData with a null
            // object has no "data" key, and getJSONObject then gives null, which is what fromJson
            // receives.
            JSONObject jsonObject = object.getJSONObject("data");
            if (attachment != null) {
                // The attachment is assigned before fromJson runs. If fromJson throws, the catch
                // does not reset it, and the partly filled instance is still returned.
                attachment.fromJson(jsonObject);
            }

        }catch (Exception e){
            // The exception is printed and not rethrown. The result is null if the failure came
            // before a class was chosen, otherwise the attachment as far as it got.
            e.printStackTrace();
        }

        // The same CustomAttachment value is returned through both parse overloads, so it must fit
        // both of their MsgAttachment return types.
        return attachment;
    }


    /**
     * 打包
     */
    public static String packData(int first, int second, JSONObject object) {
        // Builds the envelope that getMsgAttachment reads. For example packData(84, 841, obj)
        // gives {"first":84,"second":841,"data":obj}, which the parser routes to
        // AllServiceGiftAttachment and fills from obj.
        JSONObject data = new JSONObject();
        data.put("first", first);
        data.put("second", second);

        // A null object leaves out the "data" key entirely rather than writing a null value, and
        // the parser still accepts the envelope.
        if (object != null) {
            data.put("data", object);
        }

        // The caller gets plain JSON text, ready to be passed back into parse(String) on the
        // receiving side.
        return data.toJSONString();
    }

    /**
     * The NIM SDK parser entry point: the text goes through unchanged, so null or malformed input
     * gives a null attachment rather than an exception.
     */
    @Override
    public MsgAttachment parse(String s) {
        return getMsgAttachment(s);
    }

    /**
     * The entry point for the second interface: it decodes the bytes as UTF-8 explicitly, so the
     * result does not depend on the platform's default charset. It then runs the same lookup as
     * the text overload.
     */
    @Override
    public com.evveza.im.business.message.entity.MsgAttachment parse(byte[] bytes) {
        return getMsgAttachment(new String(bytes, StandardCharsets.UTF_8));
    }

}
