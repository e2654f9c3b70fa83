/*
 * Shows an incoming relationship card request in a private chat, with agree and decline buttons,
 * and sends the user's answer. At inflate time, the card's state is resolved from the stored copy
 * of the message, preferring its local extension over the attachment. That state is then written
 * back both to the message and to CoupleCardMsgManager. Binding styles the card by relation type
 * and shows the buttons only to the receiver while the status is 0. Answering calls the
 * relationship model; on success it refreshes the user, sends a respond message and marks the card
 * accepted or refused. For an accepted type 1 card inside a room, it also posts a room notice.
 */
package com.dratavan.erban.avroom.relationship.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomNoticeAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.bean.RoomMessageViewNoticeInfo;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.room.relationship.CoupleCardMsgManager;
import com.dratavan.xchat_android_core.room.relationship.RelationshipModel;
import com.dratavan.xchat_android_core.room.relationship.attachment.RelationCardReceiveAttachment;
import com.dratavan.xchat_android_core.room.relationship.bean.RelationshipCardSendResult;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.utils.ToastUtils;

public class ReceiveCoupleCardViewHolder extends MsgViewHolderBase implements View.OnClickListener {

    /**
     * Its uuid keys the card state in CoupleCardMsgManager. It is the stored copy found by uuid
     * or, if none is found, the adapter's own message.
     */
    private IMMessage coupleCardMsg;
    /**
     * Card state used by both binding and respond. When it is null, bindContentView stops right
     * after attaching the click listeners.
     */
    private RelationshipCardSendResult result;
    private View vContentBg;
    private ImageView giftImageView;
    private TextView giftNameView;
    private TextView tipsView;

    public ReceiveCoupleCardViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.view_holder_receive_couple_card_in_private_chat;
    }

    @Override
    protected void inflateContentView() {
        vContentBg = findViewById(R.id.v_content_bg);
        giftImageView = findViewById(R.id.iv_gift_img);
        giftNameView = findViewById(R.id.tv_gift_name);
        tipsView = findViewById(R.id.tv_tips);


        // The message is looked up again by uuid, so that a state saved earlier into the stored
        // message's local extension is used instead of the state that came with the attachment.
        coupleCardMsg = IMNetEaseManager.get().queryMessageByUuid(message.getUuid());
        // 如果找不到对应的IM消息,进行保存消息数据
        if (coupleCardMsg == null) {
            coupleCardMsg = message;
            RelationCardReceiveAttachment attachment = (RelationCardReceiveAttachment) coupleCardMsg.getAttachment();
            result = attachment.getResult();
            // 更新数据箱
            coupleCardMsg.setLocalExtension(RelationshipCardSendResult.convertToMap(result));
            CoupleCardMsgManager.getInstance().update(coupleCardMsg.getUuid(), result);
        } else {
            RelationCardReceiveAttachment attachment = (RelationCardReceiveAttachment) coupleCardMsg.getAttachment();
            // An absent extension means nothing has been saved yet, so the attachment's original
            // result is used.
            if (coupleCardMsg.getLocalExtension() == null) {
                result = attachment.getResult();
            } else {
                result = RelationshipCardSendResult.convertMapToObject(coupleCardMsg.getLocalExtension());
            }
            // 更新数据箱
            coupleCardMsg.setLocalExtension(RelationshipCardSendResult.convertToMap(result));
            CoupleCardMsgManager.getInstance().update(coupleCardMsg.getUuid(), result);
        }
    }

    @Override
    protected void bindContentView() {
        TextView disAgreeView = findViewById(R.id.tv_couple_card_disagree);
        // Listeners are attached on every bind, before the null check below.
        disAgreeView.setOnClickListener(this);
        ImageView agreeView = findViewById(R.id.iv_agree);
        agreeView.setOnClickListener(this);
        if (result == null) {
            return;
        }

        // Only the receiver of the card sees the buttons, and only while the status is 0. A
        // received card with status 0 shows both buttons; any other status, or a sent card, hides
        // both.
        if (isReceivedMessage()) {
            disAgreeView.setVisibility(result.getStatus() == 0 ? View.VISIBLE : View.GONE);
            agreeView.setVisibility(result.getStatus() == 0 ? View.VISIBLE : View.GONE);
        } else {
            disAgreeView.setVisibility(View.GONE);
            agreeView.setVisibility(View.GONE);
        }


        // Types 1 to 5 and 7 each have their own background, agree image and decline colors. Any
        // other type keeps whatever styling the views already had.
        switch (result.getRelationType()) {
            case 1:
                vContentBg.setBackgroundResource(R.drawable.bg_view_holder_relation_request_couple);
                agreeView.setImageResource(R.drawable.btn_view_holder_relation_request_agree_couple);
                disAgreeView.setTextColor(ContextCompat.getColor(context,R.color.color_ff5c78));
                disAgreeView.setBackgroundResource(R.drawable.bg_ffc6cf_14);
                break;
            case 2:
                vContentBg.setBackgroundResource(R.drawable.bg_view_holder_relation_request_bromance);
                agreeView.setImageResource(R.drawable.btn_view_holder_relation_request_agree_bromance);
                disAgreeView.setTextColor(ContextCompat.getColor(context,R.color.color_15B0FC));
                disAgreeView.setBackgroundResource(R.drawable.bg_d2f0fe_14);
                break;
            case 3:
                vContentBg.setBackgroundResource(R.drawable.bg_view_holder_relation_request_bestie);
                agreeView.setImageResource(R.drawable.btn_view_holder_relation_request_agree_bestie);
                disAgreeView.setTextColor(ContextCompat.getColor(context,R.color.color_feb633));
                disAgreeView.setBackgroundResource(R.drawable.bg_fff0d4_14);
                break;
            case 4:
                vContentBg.setBackgroundResource(R.drawable.bg_view_holder_relation_request_teacher);
                agreeView.setImageResource(R.drawable.btn_view_holder_relation_request_agree_teacher);
                disAgreeView.setTextColor(ContextCompat.getColor(context,R.color.color_6A8EFF));
                disAgreeView.setBackgroundResource(R.drawable.bg_e7edff_14);
                break;
            case 5:
                vContentBg.setBackgroundResource(R.drawable.bg_view_holder_relation_request_student);
                agreeView.setImageResource(R.drawable.btn_view_holder_relation_request_agree_student);
                disAgreeView.setTextColor(ContextCompat.getColor(context,R.color.color_33A1FF));
                disAgreeView.setBackgroundResource(R.drawable.bg_e1f1ff_14);
                break;
            case 7:
                vContentBg.setBackgroundResource(R.drawable.bg_view_holder_relation_request_confidant);
                agreeView.setImageResource(R.drawable.btn_view_holder_relation_request_agree_confidant);
                disAgreeView.setTextColor(ContextCompat.getColor(context,R.color.color_6060FF));
                disAgreeView.setBackgroundResource(R.drawable.bg_d7d2fe_14);
                break;
        }

        ImageLoadUtils.loadImage(result.getGiftImage(), giftImageView);
        // Name and description go on two lines: "Rose" and "for you" become "Rose\nfor you". A
        // null part prints as "null".
        giftNameView.setText(String.format("%s\n%s", result.getGiftName(), result.getGiftDesc()));
        tipsView.setText(result.getDescV2());
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_couple_card_disagree) {
            respond(false);
        } else if (id == R.id.iv_agree) {
            respond(true);
        }

    }

    @SuppressLint("CheckResult")
    private void respond(boolean isAgree) {
        // On success, the current user info is refreshed in the background and the respond message
        // is sent. The card state under the message uuid is then marked accepted or refused. A
        // failure only shows a toast.
        RelationshipModel.getInstance().courtShipRespond(result.getCourtshipId(), isAgree)
                .subscribe(couldCardRespond -> {
                    UserModel.get().updateCurrentUserInfo().subscribe();
                    CoupleCardMsgManager.getInstance().sendRespondMsg(couldCardRespond, isAgree);
                    if (isAgree) {
                        CoupleCardMsgManager.getInstance().makeAccepted(coupleCardMsg.getUuid(), result);
                        // Only agreeing can lead to a room notice, and sendRoomMsg applies its own
                        // further checks.
                        sendRoomMsg();
                    } else {
                        CoupleCardMsgManager.getInstance().makeRefused(coupleCardMsg.getUuid(), result);
                    }

                }, throwable -> ToastUtils.show(throwable.getMessage()));
    }

    @SuppressLint("CheckResult")
    private void sendRoomMsg() {
        // The notice is posted only while the user is in a room, and only for relation type 1.
        if (!AvRoomDataManager.get().isInRoom()) {
            return;
        }
        if (result.getRelationType() != 1) {
            return;
        }
        RoomNoticeAttachment attachment = new RoomNoticeAttachment(20, 204);
        RoomMessageViewNoticeInfo info = new RoomMessageViewNoticeInfo();
        // The format string takes the card's nick first and the current user's nick second.
        String message = String.format(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_d69b3290e354be555b816b89fa53a908), result.getNick(), UserModel.get().getNick());
        info.setTips(message);
        attachment.setRoomMessageViewNoticeInfo(info);

        ChatRoomManager.getInstance().sendCustomMsg(attachment)
                .subscribe(msg -> {
                    if (msg == null) return;
                    // A non-null sent message is passed to addMessagesImmediately. Errors are only
                    // printed.
                    ChatRoomManager.getInstance().addMessagesImmediately(msg);
                }, Throwable::printStackTrace);
    }

}
