/*
 * Turns live chat-room messages into RecyclerView rows. getItemViewType picks a layout code from
 * the message type and the custom attachment's second code, and onCreateViewHolder inflates the
 * holder for that code. bindMessage then either hands the message to the holder's own bindMessage
 * or styles the holder's tvContent itself through bindCustomMessage. bindCustomMessage branches on
 * the attachment's first and second codes to a bind* method that builds spans with
 * MessageView.SpanBuilder or SpanUtils. Taps on a nickname post a ShowUserDialogEvent on EventBus,
 * and taps on the whole row reach onClick, which reads the message back from the view tag.
 */
package com.dratavan.erban.avroom.adapter.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.evveza.im.business.chatroom.constant.ChatRoomNotifyType;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.business.chatroom.entity.ChatRoomNotification;
import com.evveza.im.business.message.constant.MsgTypeEnum;
import com.evveza.im.business.message.entity.IMMessage;
import com.evveza.im.business.message.entity.MsgAttachment;
import com.bralavan.melrevik.core.red_bag.attach.RoomRedBagSettlementAttachment;
import com.bralavan.melrevik.core.red_bag.bean.RedBagCalResult;
import com.bralavan.melrevik.red_bag.dialog.RoomRedBagDetailDialog;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.avroom.widget.MessageView;
import com.dratavan.erban.box.viewholder.CoupleRoomGuideHolder;
import com.dratavan.erban.room.pk.adapter.message.PkResultViewHolder;
import com.dratavan.erban.room.team_battle.adapter.message.TeamBattleResultViewHolder;
import com.dratavan.erban.ui.widget.UserInfoDialog;
import com.dratavan.erban.utils.SpanUtils;
import com.dratavan.erban.utils.NickFormatUtil;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.dratavan.xchat_android_core.game.attachment.RoomGameMsgAttachment;
import com.dratavan.xchat_android_core.game.bean.GameRoomMsgContent;
import com.dratavan.xchat_android_core.game.bean.GameRoomMsgContentFormat;
import com.dratavan.xchat_android_core.game.bean.GameRoomMsgInfo;
import com.dratavan.xchat_android_core.game.event.WatChRoomPartyGameEvent;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiver;
import com.dratavan.xchat_android_core.gift.bean.LuckyBagReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.FaceAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.GiftAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.GiftBatchAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.LuckyBagAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MagicCommonAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MatchRoomCallingAnchorAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MatchingInvitationCompletedAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MultiGiftAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.NobleAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.ReceiveFireRewardAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomAitUserAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomBoxPrizeAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomFollowOwnerAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomNoticeAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomRedPacketAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomTipAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NotifyMessContentInfo;
import com.dratavan.xchat_android_core.magic.MagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceiver;
import com.dratavan.xchat_android_core.magic.bean.MagicResponseInfo;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;
import com.dratavan.xchat_android_core.room.attachment.RoomBanTextAttachment;
import com.dratavan.xchat_android_core.room.attachment.RoomLevelUpAttachment;
import com.dratavan.xchat_android_core.room.bean.RoomBanTextInfo;
import com.dratavan.xchat_android_core.room.bean.RoomBoxNotifyInfo;
import com.dratavan.xchat_android_core.room.bean.RoomLevelUpInfo;
import com.dratavan.xchat_android_core.room.bean.RoomMessageViewNoticeInfo;
import com.dratavan.xchat_android_core.room.bean.RoomQueueMsgData;
import com.dratavan.xchat_android_core.room.bean.RoomTipInfo;
import com.dratavan.xchat_android_core.room.event.H5EventTipsClickEvent;
import com.dratavan.xchat_android_core.room.event.ShowUserDialogEvent;
import com.dratavan.xchat_android_core.room.face.DynamicFaceModel;
import com.dratavan.xchat_android_core.room.face.FaceInfo;
import com.dratavan.xchat_android_core.room.face.FaceReceiveInfo;
import com.dratavan.xchat_android_core.room.pk.attachment.RoomPkAttachment;
import com.dratavan.xchat_android_core.room.pk.bean.PkDataInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PkMsgInfo;
import com.dratavan.xchat_android_core.room.team_battle.attachment.RoomTeamBattleAttachment;
import com.dratavan.xchat_android_core.room.team_battle.bean.TeamBattleDataInfo;
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil;
import com.dratavan.xchat_android_core.room.util.VipBubbleMgr;
import com.dratavan.xchat_android_core.user.UserNickHelper;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.BitmapLruCacheHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;

import intro.RoomIntroductionEvent;

import event2.RewardEvent;

import app.gift.GiftPriceFormatter;

import app.chat.notify.SuperAdminMessageBuilder;

import app.widget.span.ColorClickableSpan;

import textspan.badge.RoundBadgeSpan;


import logging.AppLogger;

import account.AccountTypeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Acts as its own row click listener: bindMessage installs this adapter on every tvContent it
 * styles, and many bind methods later remove that listener so that only their clickable spans
 * react to taps.
 */
public class MessageViewAdapter extends RecyclerView.Adapter<MessageViewHolder> implements View.OnClickListener {
    /**
     * Used for colors, dimensions, string formatting, inflating nothing but opening UserInfoDialog
     * and the PK room activity, so it needs to be a context that can show dialogs and start
     * activities.
     */
    private Context context;

    /**
     * Colors are resolved once, in the constructor, to packed ARGB ints so that binding a row
     * never looks up a resource for them; appColor is the nickname color, whiteTransparentColor
     * the color of connecting phrases and highlightColor the color of emphasized values.
     */
    private int whiteColor;
    private int whiteTransparentColor;
    private int appColor;
    private int highlightColor;
    /**
     * Pixel padding that resetMessageView and applyVipBubble reapply to every styled row, so that
     * a bubble background from an earlier bind does not leave a recycled view with other insets.
     */
    private int paddingHorizontal;
    private int paddingVertical;
    /**
     * Pixel sizes for inline images: iconWidth and iconHeight for badges, textIconSize for an icon
     * that matches the text height, and giftIconSize, largeIconSize and giftImageSize for face and
     * gift pictures.
     */
    private int iconWidth;
    private int iconHeight;
    private int textIconSize;
    private int largeIconSize;
    private int giftIconSize;
    private int faceHeight;
    private int faceWidth;
    private int giftImageSize;
    /**
     * Converted without the constructor's context, when the field is initialized;
     * setBubbleBackground applies it on all four sides whenever it installs a cached bubble
     * bitmap.
     */
    private int padding = DensityUtils.dpToPx(10.0F);

    /**
     * Held by reference from setData and never copied; getItemCount and getItemViewType index it
     * without a null check, so setData has to run before the RecyclerView asks for items.
     */
    private List<ChatRoomMessage> messages;

    /**
     * Converts every color and dp size up front so that onBindViewHolder only reads fields.
     */
    public MessageViewAdapter(Context context) {
        this.context = context;

        whiteColor = ContextCompat.getColor(context, R.color.white);
        whiteTransparentColor = ContextCompat.getColor(context, com.solnobex.android.asmr.R.color.white_transparent_50);
        appColor = ContextCompat.getColor(context, com.netease.nim.uikit.R.color.appColor);
        highlightColor = ContextCompat.getColor(context, com.solnobex.android.asmr.R.color.color_FFEA7F);

        // DensityUtils.dpToPx turns dp into pixels for the device density; at density 3.0, 11 dp
        // becomes 33 px and 6 dp becomes 18 px.
        paddingHorizontal = DensityUtils.dpToPx(context, 11.0F);
        paddingVertical = DensityUtils.dpToPx(context, 6.0F);

        iconWidth = DensityUtils.dpToPx(context, 15.0F);
        iconHeight = DensityUtils.dpToPx(context, 15.0F);
        textIconSize = DensityUtils.dpToPx(context, 14.0F);
        largeIconSize = DensityUtils.dpToPx(context, 22.0F);
        giftIconSize = DensityUtils.dpToPx(context, 30.0F);
        faceHeight = DensityUtils.dpToPx(context, 15.0F);
        // Keeps a 114:45 width-to-height ratio; the multiplication runs before the integer
        // division to keep precision, so a faceHeight of 45 px gives 45 * 114 / 45 = 114 px.
        faceWidth = faceHeight * 114 / 45;

        giftImageSize = DensityUtils.dpToPx(context, 35.0F);
    }

    /**
     * Renders tip-type messages. Apart from the gift-effect string, every branch shows the raw
     * text in white on the default bubble; the text must not be null, because the second test
     * calls contains on it.
     */
    private void bindTextMessage(ChatRoomMessage ectcmsg, TextView v) {
        resetMessageView(v);
        // The gift-effect tip is recognized by equality with the localized gift_effects string, so
        // it is replaced by the fixed two-part span from bindGiftEffectMsg instead of the raw
        // text.
        if (Objects.equals(BasicConfig.INSTANCE.getString(com.solnobex.android.asmr.R.string.gift_effects), ectcmsg.getText())) {
            //送出礼物特效
            bindGiftEffectMsg(v);
        } else if (AccountTypeUtils.ROOM_TIP_TEXT.equals(ectcmsg.getText()) || ectcmsg.getText().contains(IMNetEaseManager.ROOM_INTRO_TAG)) {
            //房间介绍
            v.setTextColor(ContextCompat.getColor(context, R.color.white));
            v.setText(ectcmsg.getText());
        } else if (Objects.equals(AccountTypeUtils.ROOM_WELCOME_TEXT, ectcmsg.getText())) {
            v.setTextColor(ContextCompat.getColor(context, R.color.white));
            v.setText(ectcmsg.getText());
        } else {
            //默认普通消息
            v.setTextColor(ContextCompat.getColor(context, R.color.white));
            v.setText(ectcmsg.getText());
        }
    }

    /**
     * Builds the entry announcement in this order: an official badge, a new-user image, the
     * clickable nickname, an optional car phrase, the entry tail with an optional visit count, and
     * a popularity line for notable users. It returns the builder, and setNotificationText calls
     * build on it.
     */
    private MessageView.SpanBuilder buildEnterRoomText(final ChatRoomMessage message, TextView v, ChatRoomNotification chatRoomNotification) {
        List<String> names = new ArrayList<>();
        // Targets can be null on the notification, so names stays empty and the source nickname is
        // kept.
        if (chatRoomNotification.getTargets() != null) {
            for (ChatRoomMember target : chatRoomNotification.getTargets()) {
                names.add(target.getNick());
            }
        }
        // The first target's nickname replaces the source nickname only when the source nickname
        // is non-empty and a target exists. With source "A" and targets ["B"] the row shows "B";
        // with an empty source nickname it stays empty even when targets exist.
        String nick = NickFormatUtil.formatNick(chatRoomNotification.getSource().getNick());
        if (!TextUtils.isEmpty(nick) && !CollectionUtils.isEmpty(names)) {
            nick = NickFormatUtil.formatNick(names.get(0));
        }
        String name = "";

        // The new-user flag, the official flag and the car name all come from the message's
        // extension data, read through NobleUtil.
        boolean isNew = NobleUtil.getIsNewUser(UserInfo.IS_NEW_USER, message);
        boolean isOfficial = NobleUtil.getIsOfficial(UserInfo.IS_OFFICIAL, message);
        name = NobleUtil.getCarName("carName", message);
        // A missing car name is normalized to "", so the isEmpty test at the connector span and
        // the later appendSpan both receive a non-null string.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }

        // The result is dereferenced at once, so the message's extension data has to yield a
        // UserInfo for every enter notification.
        UserInfo userInfo = ChatRoomExtUtil.getUserInfo(message);
        int inRoomCount = userInfo.getInRoomCount();

        MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(v);
        // For a user without the flag, the badge drawable is null and the new-user image URL is
        // empty; the size arguments stay the same either way.
        spanBuilder.appendDrawable(isOfficial ? ResourcesCompat.getDrawable(context.getResources(), com.solnobex.android.asmr.R.mipmap.ic_user_official_13dp, null) : null,
                iconWidth, iconHeight)
            .appendUrlImage(isNew ? "https://img.chatroom.example/newUserIcon.png" : "", iconWidth, iconHeight)
            .appendSpans(nick, new ForegroundColorSpan(appColor), new ColorClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The uid is resolved when the name is tapped, not when the row is built, and
                    // it falls back to the notification source when the message has no sender uid.
                    long uid = getSenderUid(message);
                    EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(String.valueOf(uid)));
                }
            })
            .appendSpan(!TextUtils.isEmpty(name) ? context.getString(R.string.md5_74be16979710d4c4e7c6647856088456) : "", new ForegroundColorSpan(whiteTransparentColor))
            .appendSpan(name, new ForegroundColorSpan(appColor));

        String tail;
        // Notable users get their own entry tail; the same getNotableInfo test also gates the
        // popularity line that follows.
        if (userInfo.getNotableInfo() != null) {
            tail = AppContextHolder.getContext().getString(R.string.notable_enter_room);
        } else {
            tail = AppContextHolder.getContext().getString(R.string.md5_4ea0967de214a6008c1e765b16478ec7);
        }
        // A count of 2 or more adds a formatted visit phrase before the tail; with inRoomCount 3,
        // the count resource is formatted with 3 and the tail is appended to it. At 0 or 1 only
        // the tail is shown.
        if (inRoomCount >= 2) {
            spanBuilder.appendSpan(AppContextHolder.getContext().getString(R.string.md5_a61bcb8dd8913f3688d7f5b13db54b71) + AppContextHolder.getContext().getString(R.string.md5_eb597cfd6be6d267540af57bc68ca4c1, inRoomCount) + tail,
                new ForegroundColorSpan(whiteTransparentColor));
        } else {
            spanBuilder.appendSpan(tail, new ForegroundColorSpan(whiteTransparentColor));
        }

        // The popularity arrives as a string. A null or non-numeric value makes parseInt throw
        // NumberFormatException, which only prints the trace, and a value of 0 or less adds
        // nothing; "120" appends the fire phrase and the value 120.
        if (userInfo.getNotableInfo() != null) {
            String fireHelp = userInfo.getNotableInfo().getPopular();
            AppLogger.info("fireHelp", "fireHelp:" + fireHelp);
            try {
                int fire = Integer.parseInt(fireHelp);
                if (fire > 0) {
                    spanBuilder.appendText(AppContextHolder.getContext().getString(com.solnobex.android.asmr.R.string.famous_enter_room_fire))
                        .appendSpan(AppContextHolder.getContext().getString(com.solnobex.android.asmr.R.string.popularity_value, fire), new ForegroundColorSpan(appColor));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return spanBuilder;
    }

    /**
     * Needs the movement method already set on v, which bindEnterNotification does before calling
     * it, so that the nickname span can be tapped.
     */
    private void setNotificationText(ChatRoomMessage message, TextView v, ChatRoomNotification chatRoomNotification) {
        v.setText(buildEnterRoomText(message, v, chatRoomNotification).build());
    }

    /**
     * Returns the message's sender uid. When that is 0 it falls back to the notification's source
     * member, and it still returns 0 when neither is present, which onClick treats as nothing to
     * open.
     */
    private long getSenderUid(ChatRoomMessage chatRoomMessage) {
        long uid = chatRoomMessage.getFrom();
        if (uid == 0) {
            if (chatRoomMessage.getNotification() != null) {
                ChatRoomMember senderMember = chatRoomMessage.getNotification().getSource();
                if (senderMember != null) {
                    uid = senderMember.getUserId();
                }
            }
        }
        return uid;
    }

    /**
     * Opens the profile dialog directly instead of posting an event; the unused View parameter
     * gives it the shape of a click-span callback, as in bindFireRewardMsg.
     */
    private void showUserInfo(final long uid, View v) {
        UserInfoDialog dialog = new UserInfoDialog(context, uid);
        dialog.show();
    }

    /**
     * Undoes what earlier binds may have left on a recycled view: the text, a bubble or VIP
     * background, and the padding. Most custom-message branches call it first.
     */
    private void resetMessageView(TextView v) {
        v.setText("");
        v.setBackgroundResource(com.solnobex.android.asmr.R.drawable.shape_room_message_bg);
        v.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
    }

    /**
     * Replaces the background only when VipBubbleMgr returns a drawable for the message's bubble
     * setting; otherwise the background set by resetMessageView stays.
     */
    public void applyVipBubble(ChatRoomMessage msg, View textView) {
        GradientDrawable drawable = VipBubbleMgr.getDrawable(ChatRoomExtUtil.getVipBubble(msg));
        if (drawable != null) {
            textView.setBackground(drawable);
            textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        }
    }

    /**
     * Static and with a View parameter so that it fits SpanUtils.setClickSpan as a method
     * reference; the view is not read.
     */
    private static void postDefaultEvent(View v) {
        EventBus.getDefault().post(new RewardEvent());
    }

    /**
     * Two tappable runs: the nickname opens that user's profile and the description posts a
     * RewardEvent; the uid is captured before the lambda is built.
     */
    private void bindFireRewardMsg(TextView v, ReceiveFireRewardAttachment fireRewardAttachment) {
        String title = fireRewardAttachment.getDesc();
        String nick = fireRewardAttachment.getNick();
        long uid = fireRewardAttachment.getUid();

        SpanUtils.with(v)
            .append(nick)
            .setClickSpan(appColor, false, widget -> showUserInfo(uid, widget))
            .append(title)
            .setClickSpan(whiteTransparentColor, false, MessageViewAdapter::postDefaultEvent)
            .create();
    }

    /**
     * A room id of 0 opens nothing, which keeps a PK message without a room from launching
     * AVRoomActivity.
     */
    private void enterPkRoom(final PkMsgInfo info, View v) {
        if (info.getRoomId() != 0) {
            AVRoomActivity.startRoom(context, info.getRoomId());
        }
    }

    /**
     * Shows target, connector, handler and a closing phrase, with both names tappable. A null
     * attachment or null queue data returns early and leaves the view as resetMessageView left it,
     * with empty text.
     */
    private void bindQueueOperationMsg(final TextView textView, final RoomQueueMsgAttachment attachment) {
        if (attachment == null) {
            return;
        }
        final RoomQueueMsgData queueMsgData = attachment.getRoomQueueMsgData();
        if (queueMsgData == null) {
            return;
        }
        String handleNick = queueMsgData.getHandleNick();
        String targetNick = queueMsgData.getTargetNick(); // target nick

        MessageView.SpanBuilder messageView = new MessageView.SpanBuilder(textView)
            .appendSpans(targetNick, new ForegroundColorSpan(appColor), new ColorClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The target uid is passed as returned by getUid, while the handler's uid at
                    // the second span is converted with String.valueOf.
                    EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(queueMsgData.getUid()));
                }
            })
            .appendSpan(AppContextHolder.getContext().getString(R.string.md5_33884aaa6c8d982fbd84d484a29050e3), new ForegroundColorSpan(whiteTransparentColor))
            .appendSpans(handleNick, new ForegroundColorSpan(appColor), new ColorClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(String.valueOf(queueMsgData.getHandleUid())));
                }
            })
            .appendSpan(AppContextHolder.getContext().getString(R.string.md5_ba83acb43efa635b02e5ba8611b0b6f9), new ForegroundColorSpan(whiteTransparentColor));
        textView.setText(messageView.build());
        // Removes the row listener that bindMessage installed, so that a tap inside the text
        // reaches only the spans. LinkMovementMethod is what lets ClickableSpans receive taps in a
        // TextView at all.
        textView.setOnClickListener(null);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Same layout as the queue messages, but the closing text is the mute description that comes
     * with the data. The attachment itself is not null-checked; only its ban info is.
     */
    private void bindBanTextMsg(final TextView textView, final RoomBanTextAttachment attachment) {
        final RoomBanTextInfo info = attachment.getBanTextInfo();
        if (info == null) {
            return;
        }

        String handleNick = info.getHandleNick();
        String targetNick = info.getTargetNick(); // target nick

        MessageView.SpanBuilder messageView = new MessageView.SpanBuilder(textView)
            .appendSpans(targetNick, new ForegroundColorSpan(appColor), new ColorClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(String.valueOf(info.getTargetUid())));
                }
            })
            .appendSpan(AppContextHolder.getContext().getString(R.string.md5_33884aaa6c8d982fbd84d484a29050e3), new ForegroundColorSpan(whiteTransparentColor))
            .appendSpans(handleNick, new ForegroundColorSpan(appColor), new ColorClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(String.valueOf(info.getHandleUid())));
                }
            })
            .appendSpan(info.getMuteDesc(), new ForegroundColorSpan(whiteTransparentColor));
        textView.setText(messageView.build());
        textView.setOnClickListener(null);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Reads the prize notice and shows a fixed prefix, the winner's name, the box type and the
     * prize name, then paints a chat-skin bubble behind it when the skin bitmap is already cached.
     */
    private void bindBoxPrizeMsg(final ChatRoomMessage message, TextView textView) {
        final RoomBoxPrizeAttachment attachment = (RoomBoxPrizeAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        final RoomBoxNotifyInfo notifyInfo = attachment.getBoxNotifyInfo();
        if (notifyInfo == null) {
            return;
        }

        MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(textView);
        spanBuilder.appendSpan(AppContextHolder.getContext().getString(R.string.md5_7b3e75ee2f774f8e07e4018cf374db2b), new ForegroundColorSpan(whiteTransparentColor))
            .appendSpan(notifyInfo.getNick() + " ", new ForegroundColorSpan(appColor))
            .appendSpan(notifyInfo.getBoxTypeStr(), new ForegroundColorSpan(whiteTransparentColor))
            .appendSpan(notifyInfo.getPrizeName(), new ForegroundColorSpan(Color.WHITE));
        // A count is shown only above 1: a prize count of 3 appends " x3 " in the highlight color,
        // while 1 shows just the prize name.
        if (notifyInfo.getPrizeNum() > 1) {
            spanBuilder.appendSpan(" x" + notifyInfo.getPrizeNum() + " ", new ForegroundColorSpan(highlightColor));
        }
        textView.setText(spanBuilder.build());
        // The Android chat-skin URL is used as the key into the bitmap memory cache; with no
        // cached bitmap the default background stays.
        String bgUrl = notifyInfo.getChatSkinAndroid();
        setBubbleBackground(bgUrl, textView);
    }

    /**
     * The content text and the tappable detail link are each added only when non-empty, so a
     * notice with neither sets empty text. Tapping the link posts H5EventTipsClickEvent with the
     * whole content info.
     */
    private void bindRedPacketMsg(final ChatRoomMessage message, TextView textView) {
        final RoomRedPacketAttachment attachment = (RoomRedPacketAttachment) message.getAttachment();
        final NotifyMessContentInfo contentInfo = attachment.getContentInfo();
        if (contentInfo == null) {
            return;
        }

        MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(textView);
        if (!TextUtils.isEmpty(contentInfo.getNotifyMessContent())) {
            spanBuilder.appendSpan(contentInfo.getNotifyMessContent(), new ForegroundColorSpan(whiteTransparentColor));
        }
        if (!TextUtils.isEmpty(contentInfo.getNotifyUrl())) {
            spanBuilder.appendSpans(AppContextHolder.getContext().getString(R.string.md5_ddb229d2421ecf78f76e946cb4dfa974), new ForegroundColorSpan(appColor), new ColorClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    EventBus.getDefault().post(new H5EventTipsClickEvent(contentInfo));
                }
            });
        }
        textView.setText(spanBuilder.build());
        textView.setOnClickListener(null);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Differs from bindQueueTransferMsg only in its closing string resource; both read the same
     * queue data and make both names tappable.
     */
    private void bindQueueNoticeMsg(final TextView textView, final RoomQueueMsgAttachment attachment) {
        if (attachment == null) {
            return;
        }
        final RoomQueueMsgData queueMsgData = attachment.getRoomQueueMsgData();
        if (queueMsgData == null) {
            return;
        }
        String handleNick = queueMsgData.getHandleNick();
        String targetNick = queueMsgData.getTargetNick(); // target nick

        MessageView.SpanBuilder messageView = new MessageView.SpanBuilder(textView);
        messageView.appendSpans(targetNick, new ForegroundColorSpan(appColor), new ColorClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(queueMsgData.getUid()));
            }
        })
            .appendSpan(AppContextHolder.getContext().getString(R.string.md5_33884aaa6c8d982fbd84d484a29050e3), new ForegroundColorSpan(whiteTransparentColor))
            .appendSpans(handleNick, new ForegroundColorSpan(appColor), new ColorClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(String.valueOf(queueMsgData.getHandleUid())));
                }
            })
            .appendSpan(AppContextHolder.getContext().getString(R.string.md5_c3c4be2df9c3d52dae14ae145ca05461), new ForegroundColorSpan(whiteTransparentColor));
        textView.setText(messageView.build());
        textView.setOnClickListener(null);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Reached for first code 18 with second code 181, while bindQueueNoticeMsg serves first code
     * 8.
     */
    private void bindQueueTransferMsg(final TextView textView, final RoomQueueMsgAttachment attachment) {
        if (attachment == null) {
            return;
        }
        final RoomQueueMsgData queueMsgData = attachment.getRoomQueueMsgData();
        if (queueMsgData == null) {
            return;
        }
        String handleNick = queueMsgData.getHandleNick();
        String targetNick = queueMsgData.getTargetNick(); // target nick

        MessageView.SpanBuilder messageView = new MessageView.SpanBuilder(textView);
        messageView.appendSpans(targetNick, new ForegroundColorSpan(appColor), new ColorClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(queueMsgData.getUid()));
            }
        })
            .appendSpan(AppContextHolder.getContext().getString(R.string.md5_33884aaa6c8d982fbd84d484a29050e3), new ForegroundColorSpan(whiteTransparentColor))
            .appendSpans(handleNick, new ForegroundColorSpan(appColor), new ColorClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(String.valueOf(queueMsgData.getHandleUid())));
                }
            })
            .appendSpan(AppContextHolder.getContext().getString(R.string.md5_41d736979425a7311b274b8f3a0ef3d4), new ForegroundColorSpan(whiteTransparentColor));
        textView.setText(messageView.build());
        textView.setOnClickListener(null);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Writes one line per receiver that has a gift: the sender, the receiver, the bag name and
     * picture, then the receiver again with the gift picture, " x1" and the formatted price,
     * followed by a newline. Receivers whose gift is null are skipped entirely.
     */
    private void bindLuckyBagMsg(final TextView textView, final LuckyBagAttachment attachment, ChatRoomMessage message) {
        final LuckyBagReceiverInfo info = attachment.getReceiverInfo();
        String nick = info.getNick();

        // The new-user flag belongs to the message sender, so the same badge is repeated at the
        // start of every receiver line.
        boolean isNew = NobleUtil.getIsNewUser(UserInfo.IS_NEW_USER, message);
        MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(textView);
        for (GiftReceiver receiver : info.getTargetUsers()) {
            GiftInfo giftInfo = receiver.getGift();
            if (giftInfo == null) {
                continue;
            }
            String target = receiver.getNick();
            spanBuilder.appendUrlImage(isNew ? "https://img.chatroom.example/newUserIcon.png" : "", iconWidth, iconHeight)
                .appendSpans(nick, new ForegroundColorSpan(appColor), new ColorClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {

                        final String tempUid = String.valueOf(info.getUid());
                        EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(tempUid));
                    }
                })
                .appendSpan(AppContextHolder.getContext().getString(R.string.md5_1289196f67341e7c614632b6726b762f), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)))
                .appendSpans(target + " ", new ForegroundColorSpan(appColor), new ColorClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(String.valueOf(receiver.getUid())));
                    }
                })
                .appendSpan(info.getLuckyBagName(), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)))
                .appendUrlImage(info.getLuckyBagPic(), giftImageSize, giftImageSize)
                .appendText(", ")
                .appendSpans(receiver.getNick(), new ForegroundColorSpan(appColor), new ColorClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(String.valueOf(receiver.getUid())));
                    }
                })
                .appendText(AppContextHolder.getContext().getString(R.string.md5_d9d3a69c7679063760790401f690b740))
                .appendUrlImage(giftInfo.getGiftUrl(), giftImageSize, giftImageSize)
                .appendSpan(" x1", new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)))
                .appendText("(" + GiftPriceFormatter.formatPrice(context, giftInfo) + ")").appendText("\n");

        }
        SpannableStringBuilder spannableStringBuilder = spanBuilder.build();
        // Deletes the last character of the built text, which is the newline after the final
        // receiver line; the length check covers the case in which every receiver was skipped and
        // nothing was appended.
        if (spannableStringBuilder.length() > 0) {
            spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
        }
        textView.setText(spanBuilder.build());
        textView.setOnClickListener(null);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Marked deprecated but still dispatched for first code 12 with second code 123. It lists the
     * sender, then every receiver followed by a comma, then the gift image and " X" with the
     * count.
     */
    @Deprecated
    private void bindGiftBatchMsg(final TextView v, final GiftBatchAttachment attachment, ChatRoomMessage message) {
        final GiftMultiReceiverInfo info = attachment.getGiftMultiReceiverInfo();
        GiftInfo giftInfo = info.getGift();
        String nick = info.getNick();

        boolean isNew = NobleUtil.getIsNewUser(UserInfo.IS_NEW_USER, message);
        MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(v);
        spanBuilder.appendUrlImage(isNew ? "https://img.chatroom.example/newUserIcon.png" : "", iconWidth, iconHeight)
            .appendSpans(nick, new ForegroundColorSpan(appColor), new ColorClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    final String tempUid = String.valueOf(info.getUid());
                    EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(tempUid));
                }
            })
            .appendSpan(AppContextHolder.getContext().getString(R.string.md5_1289196f67341e7c614632b6726b762f), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)));

        for (GiftReceiver target : info.getTargetUsers()) {
            spanBuilder.appendSpans(target.getNick(), new ForegroundColorSpan(appColor), new ColorClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(String.valueOf(target.getUid())));
                }
            })
                .appendText(",");
        }
        SpannableStringBuilder spannableStringBuilder = spanBuilder.build();
        // Deletes the last character of the built text, the comma after the final receiver, before
        // the gift image is appended.
        spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());

        // A missing gift gives an empty image URL, so the row still shows the names and the count.
        String url = giftInfo != null ? giftInfo.getGiftUrl() : "";

        spanBuilder.appendUrlImage(url, giftImageSize, giftImageSize)
            .appendSpan(" X" + info.getGiftNum(), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)));
        v.setText(spanBuilder.build());

        v.setOnClickListener(null);
        v.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the sender, then either a single receiver, a whole-mic phrase or a comma-separated
     * receiver list, then the magic icon, the count and an optional effect phrase. A missing
     * response or an empty receiver list returns before any text is set.
     */
    private void bindMagicMsg(TextView v, final MagicCommonAttachment attachment, ChatRoomMessage msg) {
        MagicResponseInfo info = attachment.getMagicResponeInfo();
        if (info == null) {
            return;
        }
        List<MagicReceiver> users = info.getTargetUsers();
        if (CollectionUtils.isEmpty(users)) {
            return;
        }

        String nick = info.getNick();
        boolean music = info.isPlayEffect();
        // Unlike most binds here, the new-user lookup is also given the sender uid as a string.
        boolean isNew = NobleUtil.getIsNewUser(UserInfo.IS_NEW_USER, msg, String.valueOf(msg.getFrom()));

        MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(v);
        spanBuilder.appendDrawable(isNew ? ResourcesCompat.getDrawable(context.getResources(), com.solnobex.android.asmr.R.mipmap.ic_user_new_13dp, null) : null,
            iconWidth,
            iconHeight)
            .appendSpans(nick, new ForegroundColorSpan(appColor), new ColorClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    final String tempUid = String.valueOf(info.getUid());
                    EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(tempUid));
                }
            });

        // 构造神器发送对象的文字
        if (users.size() == 1) {
            final MagicReceiver receiver = users.get(0);
            // A null single receiver returns before setText, so the row keeps the empty text from
            // resetMessageView.
            if (receiver == null) {
                return;
            }
            String target = receiver.getNick();
            // The message carries the new-user flag of its sender only, so the receiver gets no badge.
            spanBuilder.appendSpan(AppContextHolder.getContext().getString(R.string.md5_ef8c6bf8656f6e6aa1b80ae86fa73627), new ForegroundColorSpan(whiteColor))
                .appendSpans(target, new ForegroundColorSpan(appColor), new ColorClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        final String tempUid = String.valueOf(receiver.getUid());
                        EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(tempUid));
                    }
                })
                .appendSpan(AppContextHolder.getContext().getString(R.string.md5_332383d722cd666d716e1f36c055ae4f), new ForegroundColorSpan(whiteColor));
        } else {
            // When the magic went to every mic, one phrase replaces the names of all the
            // receivers.
            if (info.isWholeMic()) {
                spanBuilder.appendSpan(AppContextHolder.getContext().getString(R.string.md5_41c8f9910e1b840bd7195d2a081f9c6c), new ForegroundColorSpan(whiteColor));
            } else {
                spanBuilder.appendSpan(AppContextHolder.getContext().getString(R.string.md5_ef8c6bf8656f6e6aa1b80ae86fa73627), new ForegroundColorSpan(whiteColor));
                for (final MagicReceiver target : users) {
                    spanBuilder.appendSpans(target.getNick(), new ForegroundColorSpan(appColor), new ColorClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            final String tempUid = String.valueOf(target.getUid());
                            EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(tempUid));
                        }
                    })
                        .appendText(",");
                }
                // Deletes the last character, the comma after the final receiver, before the
                // closing phrase is appended.
                SpannableStringBuilder spannableStringBuilder = spanBuilder.build();
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());

                spanBuilder.appendSpan(AppContextHolder.getContext().getString(R.string.md5_332383d722cd666d716e1f36c055ae4f), new ForegroundColorSpan(whiteColor));
            }
        }
        // 构造神器信息
        MagicInfo magicInfo = MagicModel.get().getMagicInfo(info.getGiftMagicId());
        String magicIcon = magicInfo == null || TextUtils.isEmpty(magicInfo.getMagicIcon()) ? "" : magicInfo.getMagicIcon();
        spanBuilder.appendUrlImage(magicIcon, giftImageSize, giftImageSize)
            .appendSpan(" X" + info.getGiftMagicNum(), new ForegroundColorSpan(whiteColor))
            .appendSpan(music ? AppContextHolder.getContext().getString(R.string.md5_4d1c02e935d1330b15d4d87da1b1b051) : "", new ForegroundColorSpan(whiteColor))
            .appendSpan(music ? AppContextHolder.getContext().getString(R.string.md5_2bf5fa3d24ddbea5090ab4ca72a5fc6e) : "", new ForegroundColorSpan(appColor));
        v.setText(spanBuilder.build());

        v.setOnClickListener(null);
        v.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * Renders each face result: the user's name, a colon, then one image per result index. Entries
     * without a known FaceInfo or without results are skipped, and a newline separates entries,
     * with none after the last one.
     */
    private void bindFaceMsg(TextView v, final FaceAttachment faceAttachment, ChatRoomMessage message) {
        MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(v);
        List<FaceReceiveInfo> receiveInfoList = faceAttachment.getFaceReceiveInfos();
        for (int j = 0; j < receiveInfoList.size(); j++) {
            FaceReceiveInfo receiveInfo = receiveInfoList.get(j);
            FaceInfo faceInfo = DynamicFaceModel.get().findFaceInfoById(receiveInfo.getFaceId());
            List<Integer> indexes = receiveInfo.getResultIndexes();
            if (indexes == null || indexes.size() <= 0 || faceInfo == null) {
                continue;
            }
            String nick = receiveInfo.getNick();
            boolean isNew = NobleUtil.getIsNewUser(UserInfo.IS_NEW_USER, message);
            spanBuilder.appendUrlImage(isNew ? "https://img.chatroom.example/newUserIcon.png" : "", iconWidth, iconHeight)
                .appendSpan(nick, new ForegroundColorSpan(whiteTransparentColor))
                .appendSpan(": " + (indexes.size() > 1 ? "\n" : ""), new ForegroundColorSpan(whiteTransparentColor));

            // Default images are giftIconSize squares. Face id 17 or English name "shaizi" keeps
            // that width with height width / 1.36, so 90 px gives 66 px. Face id 24 or "pukepai"
            // switches to largeIconSize wide and width / 0.7 tall, so 66 px gives 94 px.
            int width = giftIconSize;
            int height = width;
            for (Integer result : indexes) {
                if (faceInfo.getId() == 17 || "shaizi".equals(faceInfo.getENName())) {
                    height = (int) (width / 1.36f);
                }

                if (faceInfo.getId() == 24 || "pukepai".equals(faceInfo.getENName())) {
                    width = largeIconSize;
                    height = (int) (width / .7f);
                }
                // getFacePath maps each result index to its image, so two results of the same face
                // produce two images.
                spanBuilder.appendUrlImage(faceInfo.getFacePath(result), width, height);
            }
            // Compares against the last index of the list, not of the entries actually drawn, so a
            // skipped last entry still leaves the newline of the one before it.
            spanBuilder.appendText(receiveInfoList.size() - 1 == j ? "" : "\n");
        }
        v.setText(spanBuilder.build());
    }

    /**
     * Marked deprecated but still dispatched for first code 3. It shows the sender and the
     * receiver, both tappable, then the gift image and "X" with the count; a missing receive info
     * returns with empty text.
     */
    @Deprecated
    private void bindGiftMsg(TextView v, final GiftAttachment giftAttachment, ChatRoomMessage message) {
        final GiftReceiveInfo receiveInfo = giftAttachment.getGiftReceiveInfo();
        if (receiveInfo == null) {
            return;
        }
        String nick = receiveInfo.getNick();
        String target = receiveInfo.getTargetNick();

        boolean isNew = NobleUtil.getIsNewUser(UserInfo.IS_NEW_USER, message, String.valueOf(message.getFrom()));
        String times = "X" + receiveInfo.getGiftNum();

        MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(v);

        spanBuilder.appendUrlImage(isNew ? "https://img.chatroom.example/newUserIcon.png" : "", iconWidth, iconHeight)
            .appendSpans(nick, new ForegroundColorSpan(appColor), new ColorClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    final String tempUid = String.valueOf(receiveInfo.getUid());
                    EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(tempUid));
                }
            })
            // The message carries the new-user flag of its sender only, so the receiver gets no badge.
            .appendSpan(AppContextHolder.getContext().getString(R.string.md5_1289196f67341e7c614632b6726b762f), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)))
            .appendSpans(target, new ForegroundColorSpan(appColor), new ColorClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(String.valueOf(receiveInfo.getTargetUid())));
                }
            });
        // A missing gift info gives an empty image URL, but the "X" count is still shown.
        String url = (receiveInfo.getGiftInfo() != null) ? receiveInfo.getGiftInfo().getGiftUrl() : "";
        spanBuilder.appendUrlImage(url, giftImageSize, giftImageSize)
            .appendSpan(times, new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)));
        v.setText(spanBuilder.build());
        v.setOnClickListener(null);
        v.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Marked deprecated but still dispatched for first code 12 with second code 121. It shows the
     * sender, a connecting phrase, the gift image and the count, and reads the receive info
     * without a null check.
     */
    @Deprecated
    private void bindMultiGiftMsg(TextView v, final MultiGiftAttachment giftAttachment, ChatRoomMessage message) {
        final MultiGiftReceiveInfo multiReceiveInfo = giftAttachment.getMultiGiftReceiveInfo();
        GiftInfo giftInfo = multiReceiveInfo.getGift();
        String nick = multiReceiveInfo.getNick();
        boolean isNew = NobleUtil.getIsNewUser(UserInfo.IS_NEW_USER, message);

        MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(v);
        spanBuilder
            .appendUrlImage(isNew ? "https://img.chatroom.example/newUserIcon.png" : "", iconWidth, iconHeight)
            .appendSpans(nick, new ForegroundColorSpan(appColor), new ColorClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    final String tempUid = String.valueOf(multiReceiveInfo.getUid());
                    EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(tempUid));
                }
            })
            .appendSpan(AppContextHolder.getContext().getString(R.string.md5_1491e98cd3cf40e1fd35216fa2f81f2f), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)));
        String url = giftInfo != null ? giftInfo.getGiftUrl() : "";
        spanBuilder.appendUrlImage(url, giftImageSize, giftImageSize)
            .appendSpan("X" + multiReceiveInfo.getGiftNum(), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)));
        v.setText(spanBuilder.build());
        v.setOnClickListener(null);
        v.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Renders only when the attachment has noble info, first code 14 and second code 142 or 143;
     * any other combination returns with the empty view that bindCustomMessage prepared.
     */
    private void bindNobleMsg(ChatRoomMessage msg, TextView v) {
        NobleAttachment attachment = (NobleAttachment) msg.getAttachment();
        NobleInfo nobleInfo = attachment.nobleInfo;
        if (nobleInfo == null) {
            return;
        }
        int first = attachment.getFirst();
        if (first != 14) {
            return;
        }
        int second = attachment.getSecond();
        if (second != 142 && second != 143) {
            return;
        }

        String nick = attachment.nick;
        Drawable avatar = ContextCompat.getDrawable(context, com.solnobex.android.asmr.R.drawable.ic_system_notification);
        // Scales the icon to the text height while keeping its aspect ratio; adding 0f forces
        // float division. A 60×40 px drawable with textIconSize 42 gives (60 / 40) * 42 = 63 px
        // wide.
        int iconW = (int) ((avatar.getIntrinsicWidth() / (avatar.getIntrinsicHeight() + 0f)) * textIconSize);

        MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(v);
        spanBuilder.appendDrawable(avatar, iconW, textIconSize)
            .appendSpan(AppContextHolder.getContext().getString(R.string.md5_ce2499c89a4494e070ed0e033c34dfe4), new ForegroundColorSpan(whiteTransparentColor))
            .appendSpan(nick, new ForegroundColorSpan(appColor))
            .appendSpan(AppContextHolder.getContext().getString(R.string.md5_86e2746320d1521ec2159e6fbc28a587) + (second == 143 ? AppContextHolder.getContext().getString(R.string.md5_5f92b4d6fb50fdc6970f902fd4dba137) : AppContextHolder.getContext().getString(R.string.md5_a06d405b6bb9a562f2674972968b8fa2)) + "\"",
                new ForegroundColorSpan(whiteTransparentColor))
            .appendSpan(nobleInfo.getNobleName(), new ForegroundColorSpan(highlightColor))
            .appendText("\"");

        v.setText(spanBuilder.build());
    }

    /**
     * Only ENTER notifications get text; every other notification type leaves the view reset and
     * empty. The movement method is set first so that the nickname span built in
     * buildEnterRoomText is tappable.
     */
    private void bindEnterNotification(ChatRoomMessage message, TextView v) {
        ChatRoomNotification notification = (ChatRoomNotification) message.getNotification();
        if (notification == null) {
            return;
        }
        ChatRoomNotifyType type = notification.getNotifyType();
        if (type == ChatRoomNotifyType.ENTER) {
            v.setMovementMethod(LinkMovementMethod.getInstance());
            setNotificationText(message, v, notification);
        }
    }

    /**
     * Switches on the tip's second code. 21 and 22 show the badge, the formatted nickname and one
     * of two phrases; 23 formats a string resource with the nickname; 24 shows the tip's own text;
     * any other code shows its content. getData is dereferenced without a check.
     */
    private void bindRoomTipMsg(TextView v, final RoomTipAttachment attachment, ChatRoomMessage message) {
        RoomTipInfo tipsInfo = attachment.getTipsInfo();
        if (tipsInfo == null) {
            return;
        }
        String nick = tipsInfo.getData().getNick();
        String tip = tipsInfo.getContent();

        boolean isNew = NobleUtil.getIsNewUser(UserInfo.IS_NEW_USER, message);
        MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(v);

        switch (attachment.getSecond()) {
            case 21:
            case 22:
                spanBuilder.appendUrlImage(isNew ? "https://img.chatroom.example/newUserIcon.png" : "", iconWidth, iconHeight)
                    .appendSpan(NickFormatUtil.formatNick(nick), new ForegroundColorSpan(appColor))
                    .appendSpan((attachment.getSecond() == 21) ? AppContextHolder.getContext().getString(R.string.md5_78bfa85d1ab394ee92c5e0264eacffd2) : AppContextHolder.getContext().getString(R.string.md5_96e6f90a60ecf8389b8b7aeee464c801), new ForegroundColorSpan(whiteTransparentColor));
                break;
            case 23:
                spanBuilder.appendSpan(String.format(AppContextHolder.getContext().getString(R.string.md5_f27f55e9e1c5f3d9c0f0fd13ff8c0e61), NickFormatUtil.formatNick(nick)), new ForegroundColorSpan(highlightColor));
                break;
            case 24:
                spanBuilder.appendSpan(tipsInfo.getText(), new ForegroundColorSpan(highlightColor));
                break;
            default:
                spanBuilder.appendSpan(tip, new ForegroundColorSpan(highlightColor));
                break;

        }

        v.setText(spanBuilder.build());
    }

    /**
     * Looks only in the in-memory bitmap cache, keyed by name. A missing or recycled bitmap
     * changes nothing, so the default bubble from resetMessageView stays.
     */
    private void setBubbleBackground(final String name, final TextView viewById) {
        Bitmap bitmap = BitmapLruCacheHelper.getInstance().getBitmapFromMemCache(name);
        if (viewById == null) return;
        if (bitmap != null && !bitmap.isRecycled()) {
            byte[] ninePatchChunk = bitmap.getNinePatchChunk();
            // A bitmap carrying a nine-patch chunk becomes a stretchable NinePatchDrawable; a
            // plain bitmap is drawn as a BitmapDrawable. Both get the same padding on every side.
            if (NinePatch.isNinePatchChunk(ninePatchChunk)) {
                viewById.setBackground(new NinePatchDrawable(viewById.getResources(), bitmap, ninePatchChunk, new Rect(), null));
                viewById.setPadding(padding, padding, padding, padding);
            } else {
                viewById.setBackground(new BitmapDrawable(bitmap));
                viewById.setPadding(padding, padding, padding, padding);
            }
        }
    }

    /**
     * Shows a fixed prefix, the owner's nickname and a suffix, then a rounded follow badge.
     * Without user info the nickname becomes a single space and tapping it does nothing. The text
     * color is set before resetMessageView, which does not change colors.
     */
    private void bindRoomFollowMsg(final ChatRoomMessage msg, TextView v) {
        if (!(msg.getAttachment() instanceof RoomFollowOwnerAttachment)) {
            return;
        }
        v.setTextColor(Color.WHITE);
        final RoomFollowOwnerAttachment attachment = (RoomFollowOwnerAttachment) msg.getAttachment();
        final UserInfo userInfo = attachment.getUserInfo();
        String nick;
        if (userInfo == null) {
            nick = " ";
        } else {
            nick = userInfo.getRealNick();
        }
        resetMessageView(v);
        boolean followState = attachment.isFollow();
        // 构造一个带有点击回调的字符串
        MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(v)
            .appendText(AppContextHolder.getContext().getString(R.string.md5_47781b8a72bcbb7ecb1f955399a7e718))
            .appendSpans(" " + nick + " ", new ColorClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (userInfo == null) {
                        return;
                    }
                    UserInfoDialog dialog = new UserInfoDialog(context, userInfo.getUid());
                    dialog.show();
                }
            }, new ForegroundColorSpan(appColor))
            .appendText(AppContextHolder.getContext().getString(R.string.md5_ef9460058431bca3efd5ade0b81396ec));
        // The badge label and its colors depend on the follow state: followed uses translucent
        // white fill and text, not followed uses the app color with white text.
        String drawablePlaceHolderText = AppContextHolder.getContext().getString(followState ? R.string.md5_f4f38064f7a6021b1c199b3e80da5375 : R.string.md5_4c0a3ab48ef1af7edb8e77496363d457);
        RoundBadgeSpan followButtonSpan = new RoundBadgeSpan(
            followState ? Color.parseColor("#4cFFFFFF") : ContextCompat.getColor(v.getContext(), com.netease.nim.uikit.R.color.appColor),
            DensityUtils.dpToPx(v.getContext(), 8.0F),
            followState ? Color.parseColor("#D8FFFFFF") : Color.WHITE,
            (int) (v.getTextSize() - DensityUtils.spToPx(v.getContext(), 2.0F) - 0.5f),
            DensityUtils.dpToPx(v.getContext(), 8.0F),
            DensityUtils.dpToPx(v.getContext(), 4.0F)
        );
        // In the followed state the span array holds null in place of the click span, so only the
        // badge span is built for the label.
        spanBuilder.appendSpans(drawablePlaceHolderText, new Object[]{followButtonSpan, followState ? null : new ColorClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }
        }});
        v.setText(spanBuilder.build());
        v.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Composes a prefix in white, the nickname in the app color and the level-up message in white
     * through SpanUtils. It checks only the attachment type, not the info it contains.
     */
    private void bindRoomLevelUpMsg(final ChatRoomMessage msg, TextView v) {
        if (msg.getAttachment() == null) {
            return;
        }
        if (!(msg.getAttachment() instanceof RoomLevelUpAttachment)) {
            return;
        }
        final RoomLevelUpAttachment attachment = (RoomLevelUpAttachment) msg.getAttachment();
        final RoomLevelUpInfo info = attachment.getInfo();
        SpanUtils.with(v)
            .append(context.getString(R.string.md5_a1651ef8328771b9159af957ba58d8ee))
            .setForegroundColor(ContextCompat.getColor(context, R.color.white))
            .append(info.getNick())
            .setForegroundColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.appColor))
            .append(info.getMsg())
            .setForegroundColor(ContextCompat.getColor(context, R.color.white))
            .create();
        v.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Each content segment gets its own color from its fontColor string through Color.parseColor,
     * and segments without a color use whiteTransparentColor. A missing game info or content
     * returns before any text is set.
     */
    private void bindGameMsg(ChatRoomMessage m, TextView v) {
        RoomGameMsgAttachment attachment = (RoomGameMsgAttachment) m.getAttachment();
        MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(v);
        GameRoomMsgInfo gameRoomMsgInfo = attachment.getGameMsg();
        GameRoomMsgContent gameRoomMsgContent = attachment.getMsgInfo();
        if (gameRoomMsgInfo == null || gameRoomMsgContent == null) {
            return;
        }
        List<GameRoomMsgContentFormat> formats = gameRoomMsgContent.getContents();
        if (!CollectionUtils.isEmpty(formats)) {
            for (int i = 0; i < formats.size(); i++) {
                GameRoomMsgContentFormat f = formats.get(i);
                spanBuilder.appendSpan(f.getContent(), new ForegroundColorSpan(TextUtils.isEmpty(f.getFontColor())
                    ? whiteTransparentColor
                    : Color.parseColor(f.getFontColor())));
            }
        }
        v.setText(spanBuilder.build());
    }

    /**
     * Colors the nickname and the formatted gift text, which is built from a resource with the
     * gift name and its count as a string, and leaves the message content between them in the
     * default color.
     */
    private void bindPkGiftMsg(final ChatRoomMessage msg, TextView v) {
        final RoomPkAttachment pkAttachment = (RoomPkAttachment) msg.getAttachment();
        final PkMsgInfo info = pkAttachment.getPkMsgInfo();
        if (info == null) {
            return;
        }
        String nick = info.getNick();
        String content = info.getMsg();
        String giftText = context.getString(com.solnobex.android.asmr.R.string.text_gift_name_x_gift_num, info.getGiftName(), String.valueOf(info.getGiftNum()));
        SpanUtils.with(v)
            .append(nick)
            .setForegroundColor(appColor)
            .append(content)
            .append(giftText)
            .setForegroundColor(appColor)
            .create();
    }

    /**
     * Sets text only for an update-type room with a non-empty plus message; otherwise the row
     * keeps the empty text from resetMessageView. The room VO is dereferenced without a check.
     */
    private void bindPkDataMsg(final ChatRoomMessage msg, TextView v) {
        final RoomPkAttachment pkAttachment = (RoomPkAttachment) msg.getAttachment();
        final PkDataInfo dataInfo = pkAttachment.getPkDataInfo();
        if (dataInfo == null) {
            return;
        }
        if (dataInfo.getRoomVO().isUpdateType() && !TextUtils.isEmpty(dataInfo.getPlusMsg())) {
            v.setText(dataInfo.getPlusMsg());
        }
    }

    /**
     * Splits the message content around the nickname and rebuilds it with the nickname tappable,
     * which opens the PK room through enterPkRoom.
     */
    private void bindPkSplitMsg(final ChatRoomMessage msg, TextView v) {
        final RoomPkAttachment pkAttachment = (RoomPkAttachment) msg.getAttachment();
        final PkMsgInfo info = pkAttachment.getPkMsgInfo();
        if (info == null) {
            return;
        }
        String content = info.getMsg();
        String nick = info.getNick();
        // split on the nick as literal text, not as a regular expression
        String[] contents = content.split(Pattern.quote(nick));
        // Needs text on both sides of the nickname. Content "Team of Ann won" with nick "Ann"
        // gives ["Team of ", " won"]; content that ends with the nick gives one piece, because
        // String.split drops trailing empty strings, and nothing is shown. Pieces after the second
        // are dropped.
        if (contents.length < 2) {
            return;
        }
        SpanUtils.with(v)
            .append(contents[0])
            .append(nick)
            .setClickSpan(appColor, false, widget -> enterPkRoom(info, widget))
            .append(contents[1])
            .create();
    }

    /**
     * Shows one of three paragraph forms of a settlement result: sender and detail link, lucky
     * winner, or refund text. Text and the movement method are set only when the result is
     * present.
     */
    private void bindRedBagMsg(ChatRoomMessage m, TextView v) {
        if (m.getAttachment() == null) {
            return;
        }
        if (!(m.getAttachment() instanceof RoomRedBagSettlementAttachment)) {
            return;
        }
        final RedBagCalResult result = ((RoomRedBagSettlementAttachment) m.getAttachment()).getInfo();
        MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(v);
        if (result != null) {
            if (result.isParagraphOne()) {
                // The sender's nickname, resolved by UserNickHelper from nickname and uid, opens
                // the profile dialog directly, and the detail link opens RoomRedBagDetailDialog
                // with the same result object.
                spanBuilder.appendSpans(UserNickHelper.getNick(result.getSendNick(), result.getSendUid()) + " ", new ColorClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        new UserInfoDialog(context, result.getSendUid()).show();
                    }
                }, new ForegroundColorSpan(ContextCompat.getColor(context, com.solnobex.android.asmr.R.color.color_FFD463)))
                    .appendText(result.getTemplateTxt())
                    .appendSpans(AppContextHolder.getContext().getString(R.string.md5_134feb90a7b7824016fab8efb2b36fb4), new ColorClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            new RoomRedBagDetailDialog(context, result).show();
                        }
                    }, new ForegroundColorSpan(ContextCompat.getColor(context, com.solnobex.android.asmr.R.color.color_FFD463)));
            } else if (result.isParagraphTwo()) {
                spanBuilder.appendText(result.getLuckyMsgFirst())
                    .appendSpans(" " + result.getLuckyNick() + " ", new ColorClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            new UserInfoDialog(context, result.getLuckyUid()).show();
                        }
                    }, new ForegroundColorSpan(ContextCompat.getColor(context, com.solnobex.android.asmr.R.color.color_FFD463)))
                    .appendText(result.getLuckyMsgSecond());
            } else if (result.isParagraphThree()) {
                spanBuilder.appendText(result.getRefundTxt());
            }
            v.setText(spanBuilder.build());
            v.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Shows the delay message as plain text with no colored spans.
     */
    private void bindTeamBattleDelayMsg(TeamBattleDataInfo info, TextView v) {
        SpanUtils.with(v).append(info.getDelayMsg()).create();
    }

    /**
     * Shows the nickname in the app color followed by a fixed phrase.
     */
    private void bindTeamBattleFinishMsg(TeamBattleDataInfo info, TextView v) {
        SpanUtils.with(v)
            .append(info.getToastNick())
                .setForegroundColor(appColor)
            .append(AppContextHolder.getContext().getString(R.string.md5_955d89e02ed2a1c14a7adaea0a984d75))
            .create();
    }

    /**
     * Used for the match-calling and invitation-completed messages; the whole text is in the
     * dimmed color.
     */
    private void bindPlainText(TextView v, String text) {
        MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(v);
        spanBuilder.appendSpan(text, new ForegroundColorSpan(whiteTransparentColor));
        v.setText(spanBuilder.build());
    }

    /**
     * Shares its highlighted leading string with bindGiftEffectMsg and bindCustomTipMsg; only the
     * dimmed second part differs.
     */
    private void bindGreetingMsg(TextView v) {
        MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(v);
        spanBuilder.appendSpan(AppContextHolder.getContext().getString(R.string.md5_2673f990c429add21bbbd6bbf7f91ef9), new ForegroundColorSpan(highlightColor))
            .appendSpan(AppContextHolder.getContext().getString(R.string.md5_e6306cef8cf48748e9ab3bf50ff74260), new ForegroundColorSpan(whiteTransparentColor));
        v.setText(spanBuilder.build());
    }

    private void bindGiftEffectMsg(TextView v) {
        MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(v);
        spanBuilder.appendSpan(AppContextHolder.getContext().getString(R.string.md5_2673f990c429add21bbbd6bbf7f91ef9), new ForegroundColorSpan(highlightColor))
            .appendSpan(AppContextHolder.getContext().getString(R.string.md5_07e8f295fbbfeea575dd74e3beea777d), new ForegroundColorSpan(whiteTransparentColor));
        v.setText(spanBuilder.build());
    }

    /**
     * Casts the attachment and reads its notice info without null checks.
     */
    private void bindNoticeMsg(TextView v, IMMessage message) {
        RoomNoticeAttachment attachment = (RoomNoticeAttachment) message.getAttachment();
        RoomMessageViewNoticeInfo info = attachment.getRoomMessageViewNoticeInfo();
        MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(v);
        spanBuilder.appendSpan(info.getTips(), new ForegroundColorSpan(whiteTransparentColor));
        v.setText(spanBuilder.build());
    }

    /**
     * The message's own text follows the shared highlighted leading string.
     */
    private void bindCustomTipMsg(TextView v, String text) {

        MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(v);
        spanBuilder.appendSpan(AppContextHolder.getContext().getString(R.string.md5_2673f990c429add21bbbd6bbf7f91ef9), new ForegroundColorSpan(highlightColor))
            .appendSpan(text, new ForegroundColorSpan(whiteTransparentColor));
        v.setText(spanBuilder.build());
    }

    /**
     * Dispatches a custom message on its first code, then on its second code, to the matching bind
     * method. Most branches call resetMessageView first; some second codes match no inner branch,
     * which leaves the row reset and empty. A first code with no branch shows
     * not_support_message_tip.
     */
    private void bindCustomMessage(MessageViewHolder holder, final ChatRoomMessage msg, TextView v) {
        CustomAttachment attachment = (CustomAttachment) msg.getAttachment();
        final int first = attachment.getFirst();
        final int second = attachment.getSecond();
        // First code 12: 121 goes to the multi-gift bind, 123 to the batch bind and 122 to the
        // lucky bag.
        if (first == 12) {
            resetMessageView(v);
            if (second == 121) {
                // 多人送礼
                bindMultiGiftMsg(v, (MultiGiftAttachment) attachment, msg);
            } else if (second == 123) {
                bindGiftBatchMsg(v, (GiftBatchAttachment) attachment, msg);
            } else if (second == 122) {
                bindLuckyBagMsg(v, (LuckyBagAttachment) attachment, msg);
            }
        } else if (first == 3) {
            resetMessageView(v);
            // 送礼
            bindGiftMsg(v, (GiftAttachment) attachment, msg);
        } else if (first == 2) {
            resetMessageView(v);
            bindRoomTipMsg(v, (RoomTipAttachment) attachment, msg);
        } else if (first == 14) {
            resetMessageView(v);
            bindNobleMsg(msg, v);
        } else if (first == 16) {
            resetMessageView(v);
            if (second == 161) {
                //神器
                bindMagicMsg(v, (MagicCommonAttachment) attachment, msg);
            }
            applyVipBubble(msg, v);
        } else if (first == 9) {
            v.setLineSpacing(DensityUtils.dpToPx(context, 6.0F)
                , 1);
            resetMessageView(v);
            bindFaceMsg(v, (FaceAttachment) attachment, msg);
        } else if (first == 8) {
            resetMessageView(v);
            // Hides the row when the second code is 81 or the queue data has an empty handler
            // nickname, and shows the notice otherwise. Null data also reaches bindQueueNoticeMsg,
            // which returns early and leaves the row visible but empty.
            RoomQueueMsgAttachment attachment1 = (RoomQueueMsgAttachment) attachment;
            if (second != 81
                && (attachment1.getRoomQueueMsgData() == null ||
                !TextUtils.isEmpty(attachment1.getRoomQueueMsgData().getHandleNick()))) {
                bindQueueNoticeMsg(v, attachment1);
            } else {
                v.setVisibility(View.GONE);
            }
        } else if (first == 18) {
            // First code 18: 183 renders a ban, 182 a queue operation and 181 a queue transfer.
            resetMessageView(v);
            if (second == 183) {
                bindBanTextMsg(v, (RoomBanTextAttachment) attachment);
            } else if (second == 182) {
                bindQueueOperationMsg(v, (RoomQueueMsgAttachment) attachment);
            } else if (second == 181) {
                bindQueueTransferMsg(v, (RoomQueueMsgAttachment) attachment);
            }
        } else if (first == 20) {
            // First code 20 selects fixed texts by its second code: 202 greeting, 201 gift effect,
            // 203 the message's own tip text, 204 the notice info and 205 the fire reward.
            resetMessageView(v);
            if (second == 202) {
                bindGreetingMsg(v);
            } else if (second == 201) {
                bindGiftEffectMsg(v);
            } else if (second == 203) {
                bindCustomTipMsg(v, msg.getText());
            } else if (second == 204) {
                bindNoticeMsg(v, msg);
            } else if (second == 205) {
                resetMessageView(v);
                bindFireRewardMsg(v, (ReceiveFireRewardAttachment) attachment);
            }
        } else if (first == 26) {
            resetMessageView(v);
            // Red-packet rendering needs both one of the three second codes and a
            // RoomRedPacketAttachment; every other first-code-26 message is cast to the box-prize
            // attachment.
            if ((second == 2610 || second == 2611 || second == 2616) &&
                msg.getAttachment() instanceof RoomRedPacketAttachment) {
                bindRedPacketMsg(msg, v);
            } else {
                bindBoxPrizeMsg(msg, v);
            }
        } else if (first == 50) {
            resetMessageView(v);
            // The super-admin builder gets both colors; a null result leaves the reset, empty row.
            CharSequence text = SuperAdminMessageBuilder.buildSuperAdminText(attachment, v, whiteTransparentColor, highlightColor);
            if (text != null) {
                v.setText(text);
            }
        } else if (first == 46) {
            // 房间关注
            if (second == 466) {
                bindRoomFollowMsg(msg, v);
            }
        } else if (first == 78) {
            //红包消息
            if (second == 782) {
                resetMessageView(v);
                bindRedBagMsg(msg, v);
            }
        } else if (first == 24) {
            // 房间等级升级
            if (second == 243 || second == 244) {
                resetMessageView(v);
                bindRoomLevelUpMsg(msg, v);
            }
        } else if (first == 33) {
            // 游戏消息
            if (second == 339) {
                resetMessageView(v);
                bindGameMsg(msg, v);
            }
        } else if (first == 57) {
            if (second == 577) {
                resetMessageView(v);
                bindPlainText(v, ((MatchRoomCallingAnchorAttachment) attachment).getMsg());
            }
        } else if (first == 55) {
            if (second == 555) {
                resetMessageView(v);
                bindPlainText(v, ((MatchingInvitationCompletedAttachment) attachment).getMsg());
            }
        } else if (first == 80) {
            // 房间PK
            if (second == 808) {
                resetMessageView(v);
                bindPkGiftMsg(msg, v);
            } else if (second == 806) {
                resetMessageView(v);
                bindPkSplitMsg(msg, v);
            } else if (second == 802) {
                // A finished PK goes to the holder's own bindMessage and returns. This matches
                // getItemViewType, which gives such messages type 5 and a PkResultViewHolder.
                final RoomPkAttachment pkAttachment = (RoomPkAttachment) attachment;
                final PkDataInfo dataInfo = pkAttachment.getPkDataInfo();
                if (dataInfo != null && dataInfo.isPkEnd()) {
                    holder.bindMessage(holder, msg);
                    return;
                }
                resetMessageView(v);
                bindPkDataMsg(msg, v);
            }
        } else if (first == 83) {
            // 房间团战
            if (second == 831) {
                // A team battle that should show its result is delegated to the holder, matching
                // view type 6; otherwise a hand-finished battle or a delay notice is shown, and a
                // message that is neither leaves the row as it is.
                final RoomTeamBattleAttachment battleAttachment = (RoomTeamBattleAttachment) attachment;
                final TeamBattleDataInfo dataInfo = battleAttachment.getTeamBattleDataInfo();
                if (dataInfo == null) {
                    return;
                }
                if (dataInfo.shouldDisplayResult()) {
                    holder.bindMessage(holder, msg);
                    return;
                }
                if (dataInfo.isFinishByHand()) {
                    resetMessageView(v);
                    bindTeamBattleFinishMsg(dataInfo, v);
                } else if (dataInfo.isDelay()) {
                    resetMessageView(v);
                    bindTeamBattleDelayMsg(dataInfo, v);
                }
            }
        } else {
            // Unknown first codes fall back to the not_support_message_tip string in white.
            v.setTextColor(Color.WHITE);
            v.setText(v.getResources().getText(com.solnobex.android.asmr.R.string.not_support_message_tip));
        }
    }

    /**
     * Maps a message to a layout code. For custom attachments only the second code is checked,
     * whatever the first code is: 845, 861, 556, 467, 468 and 466 have fixed types, while 802 and
     * 831 depend on the data. Text messages get type 1 and everything else type 0.
     */
    @Override
    public int getItemViewType(int position) {
        ChatRoomMessage message = (ChatRoomMessage) messages.get(position);
        if (message.getMsgType() == MsgTypeEnum.custom) {
            MsgAttachment attachment = message.getAttachment();
            if (attachment instanceof CustomAttachment) {
                CustomAttachment customAttachment = (CustomAttachment) attachment;
                int second = customAttachment.getSecond();
                if (second == 845) {
                    return 845;
                }
                if (second == 861) {
                    return 1;
                }
                if (second == 556) {
                    return 7;
                }
                if (second == 467) {
                    return 3;//加入粉丝团
                }
                if (second == 468) {
                    return 4;
                }
                // Must agree with bindCustomMessage: a finished PK gets type 5 here and is
                // delegated to the holder there, while an unfinished one stays on the generic
                // layout.
                if (second == 802) {
                    final PkDataInfo data = ((RoomPkAttachment) customAttachment).getPkDataInfo();
                    if (data != null && data.isPkEnd()) {
                        return 5;
                    }
                    return 0;
                }
                // Likewise for team battles: shouldDisplayResult selects type 6, otherwise type 0
                // and the text binds.
                if (second == 831) {
                    final TeamBattleDataInfo data = ((RoomTeamBattleAttachment) customAttachment).getTeamBattleDataInfo();
                    if (data != null && data.shouldDisplayResult()) {
                        return 6;
                    }
                    return 0;
                }
                if (second == 466) {
                    return 2;
                }
            }
        }

        if (message.getMsgType() == MsgTypeEnum.text) {
            return 1;
        }
        return 0;
    }

    /**
     * Inflates one layout per type code, with attachToRoot false because RecyclerView attaches the
     * view itself. Type 0 and any unknown code get the generic chat-row layout and a plain
     * MessageViewHolder.
     */
    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View messageView = LayoutInflater.from(parent.getContext()).inflate(com.solnobex.android.asmr.R.layout.item_message_view_text, parent, false);
                return new MessageTextViewHolder(messageView);
            case 2:
                View followView = LayoutInflater.from(parent.getContext()).inflate(com.solnobex.android.asmr.R.layout.item_message_follow, parent, false);
                return new MsgFollowViewHolder(followView);
            case 3:
                return new JoinFansClubViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.solnobex.android.asmr.R.layout.item_message_join_fans_club, parent, false));
            case 4:
                return new MessageGuildSendMsgViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.solnobex.android.asmr.R.layout.item_message_send_msg, parent, false));
            case 5:
                return new PkResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.solnobex.android.asmr.R.layout.item_message_pk_result, parent, false));
            case 6:
                return new TeamBattleResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.solnobex.android.asmr.R.layout.item_message_team_battle_result, parent, false));
            case 7:
                return new CoupleRoomGuideHolder(LayoutInflater.from(parent.getContext()).inflate(com.solnobex.android.asmr.R.layout.item_couple_room_guide, parent, false));
            case 845:
                return new LuckyGiftMessageVH(LayoutInflater.from(parent.getContext()).inflate(com.solnobex.android.asmr.R.layout.item_message_lucky_gift, parent, false));
            case 0:
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(com.solnobex.android.asmr.R.layout.list_item_chatrrom_msg, parent, false);
                return new MessageViewHolder(view);
        }
    }

    /**
     * Looks up the message by position and passes it on to bindMessage, which does all the work.
     */
    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        ChatRoomMessage message = (ChatRoomMessage) this.messages.get(position);
        bindMessage(holder, message);
    }

    /**
     * Holders bind text messages, @-user messages and the custom second codes that have their own
     * layouts. For everything else the adapter restores the shared state of tvContent (line
     * spacing, visibility, color, click listener and tag) before a bind method runs, because a
     * recycled view may carry any of them from an earlier message.
     */
    protected void bindMessage(MessageViewHolder holder, ChatRoomMessage message) {
        if (message == null) {
            return;
        }
        if (message.getMsgType() == MsgTypeEnum.text) {
            holder.bindMessage(holder, message);
            return;
        }

        if (message.getMsgType() == MsgTypeEnum.custom &&
            message.getAttachment() instanceof RoomAitUserAttachment) {
            holder.bindMessage(holder, message);
            return;
        }

        if (message.getMsgType() == MsgTypeEnum.custom) {
            // Every custom message is cast to CustomAttachment here to read its second code.
            int second = ((CustomAttachment) message.getAttachment()).getSecond();
            // These second codes are exactly the ones getItemViewType sends to dedicated holders
            // (types 2, 3, 4, 7 and 845), so the holder binds its own layout.
            if (second == 466 || second == 467 || second == 468 || second == 556 || second == 845) {
                holder.bindMessage(holder, message);
                return;
            }
        }

        TextView v = holder.tvContent;
        v.setLineSpacing(0, 1);
        v.setVisibility(View.VISIBLE);
        v.setTextColor(Color.WHITE);
        // The adapter becomes the row click listener, and the tag carries the message to onClick;
        // bind methods that use clickable spans remove the listener again.
        v.setOnClickListener(this);
        v.setTag(message);

        try {
            switch (message.getMsgType()) {
                case text:
                    break;
                case notification:
                    resetMessageView(v);
                    bindEnterNotification(message, v);
                    break;
                case tip:
                    bindTextMessage(message, v);
                    break;
                case custom:
                    bindCustomMessage(holder, message, v);
                    break;
                default:
                    break;
            }
        } catch (UnsupportedOperationException e) {
            v.setTextColor(Color.WHITE);
            v.setText(v.getResources().getText(com.solnobex.android.asmr.R.string.not_support_message_tip));
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Resolves a uid from the tapped row's message and opens that user's profile by posting
     * ShowUserDialogEvent. Tips and game messages post their own events and keep uid at 0, so they
     * stop at the zero check.
     */
    @Override
    public void onClick(View v) {
        ChatRoomMessage message = (ChatRoomMessage) v.getTag();
        long uid = 0;
        if (message.getMsgType() == MsgTypeEnum.tip) {
            String tipMsgText = message.getText();
            if (!TextUtils.isEmpty(tipMsgText) && tipMsgText.equals(AccountTypeUtils.ROOM_TIP_TEXT)) {
                EventBus.getDefault().post(new RoomIntroductionEvent());
            }
        } else if (message.getMsgType() == MsgTypeEnum.text) {
            // A text message with sender uid 0 falls back to the current user's uid.
            uid = message.getFrom();
            if (uid == 0) {
                uid = AuthModel.get().getCurrentUid();
            }
        } else if (message.getMsgType() == MsgTypeEnum.notification) {
            uid = getSenderUid(message);
        } else if (message.getMsgType() == MsgTypeEnum.custom) {
            CustomAttachment attachment = (CustomAttachment) message.getAttachment();
            if (attachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_ROOM_TIP) {
                RoomTipInfo tipsInfo = ((RoomTipAttachment) attachment).getTipsInfo();
                if (tipsInfo != null) {
                    uid = tipsInfo.getUid();
                }
            } else if (attachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_QUEUE) {
                if (attachment instanceof RoomQueueMsgAttachment) {
                    RoomQueueMsgData queueMsgData = ((RoomQueueMsgAttachment) attachment).getRoomQueueMsgData();
                    // For queue messages the sender's uid is used only when the handler uid is 0
                    // or less; otherwise uid stays 0 and nothing opens.
                    if (queueMsgData != null && queueMsgData.getHandleUid() <= 0) {
                        uid = message.getFrom();
                    }
                }
            } else if (attachment.getFirst() == CustomAttachment.CUSTOM_MSG_GAME && attachment.getSecond() == CustomAttachment.CUSTOM_MSG_GAME_MSG) {
                if (attachment instanceof RoomGameMsgAttachment) {
                    GameRoomMsgInfo info = ((RoomGameMsgAttachment) attachment).getGameMsg();
                    // Only games flagged with openSkip post WatChRoomPartyGameEvent, carrying the
                    // game's URL, picture, name and id.
                    if (info != null && info.getOpenSkip()) {
                        EventBus.getDefault().post(new WatChRoomPartyGameEvent()
                            .setGameUrl(info.getGameUrl())
                            .setGamePicture(info.getGamePicture())
                            .setGameName(info.getGameName())
                            .setGameId(info.getGameId()));
                    }
                }
            }
        }

        if (uid == 0) {
            return;
        }
        final ChatRoomNotification chatRoomNotification = (ChatRoomNotification) message.getNotification();
        // Enter notifications never open a profile from a row tap; their nickname span in
        // buildEnterRoomText does that instead.
        if (chatRoomNotification != null && chatRoomNotification.getNotifyType() == ChatRoomNotifyType.ENTER) {
            return;
        }
        EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(String.valueOf(uid)));
    }

    /**
     * Stores the caller's list by reference and does not notify the adapter, so the caller has to
     * call a notify method after changing the list.
     */
    public void setData(List<ChatRoomMessage> messages) {
        this.messages = messages;
    }

    /**
     * Returns the same list instance that setData stored, so changes made through it also change
     * what the adapter shows.
     */
    public List<ChatRoomMessage> getData() {
        return messages;
    }
}
