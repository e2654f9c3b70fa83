/*
 * Shows a full-screen dialog that tells the current user another user has sent them a couple card,
 * and lets them accept or decline it. Tapping accept or decline closes the dialog first, then
 * sends the answer for the card's courtship id through RelationshipModel. Only when that request
 * succeeds is the answer passed to CoupleCardMsgManager. An accepted card also posts a notice into
 * the current room's chat. The card result given to the constructor is the only state, and it
 * supplies the sender's nick and the courtship id.
 */
package com.dratavan.erban.avroom.relationship.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomNoticeAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomMessageViewNoticeInfo;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.room.relationship.CoupleCardMsgManager;
import com.dratavan.xchat_android_core.room.relationship.RelationshipModel;
import com.dratavan.xchat_android_core.room.relationship.bean.CoupleCardRespondInfo;
import com.dratavan.xchat_android_core.room.relationship.bean.RelationshipCardSendResult;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ToastUtils;

public class ReceiveCoupleCardDialog extends AppCompatDialog{
    /**
     * The card as received. onCreate and both answer paths read it without a null check, so the
     * constructor must be given a non-null result.
     */
    private RelationshipCardSendResult cardSendResult;
    @BindView(R.id.tv_tips_couple_card_received)
    TextView tipsView;
    public ReceiveCoupleCardDialog(Context context, RelationshipCardSendResult result) {
        super(context, R.style.ErbanUserInfoDialog);
        cardSendResult = result;
    }

    /**
     * Success callback of the server request. The response message goes out first, and the room
     * notice follows only on acceptance.
     */
    private void sendRespond(boolean agree, CoupleCardRespondInfo respondInfo) throws Throwable {
        CoupleCardMsgManager.getInstance().sendRespondMsg(respondInfo, agree);
        if (agree) {
            sendMatchNotice();
        }
    }

    /**
     * Failure path of the request. The throwable's message is shown as a toast and nothing else is
     * retried or restored.
     */
    private static void showError(Throwable throwable) throws Throwable {
        ToastUtils.show(throwable.getMessage());
    }

    /**
     * Success callback for the sent notice. A null message is ignored; otherwise it is added to
     * the room's message list through addMessagesImmediately.
     */
    private static void addMessage(ChatRoomMessage message) throws Throwable {
        if (message == null) {
            return;
        }

        ChatRoomManager.getInstance().addMessagesImmediately(message);
    }

    @SuppressLint("CheckResult")
    private void sendMatchNotice() {
        // Outside a room there is nowhere to post, so acceptance then produces no notice.
        if (!AvRoomDataManager.get().isInRoom()) {
            return;
        }

        RoomNoticeAttachment attachment = new RoomNoticeAttachment(20, 204);
        RoomMessageViewNoticeInfo info = new RoomMessageViewNoticeInfo();
        // The format string receives the card sender's nick first and the current user's nick
        // second.
        info.setTips(String.format(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_d69b3290e354be555b816b89fa53a908), cardSendResult.getNick(), UserModel.get().getNick()));
        attachment.setRoomMessageViewNoticeInfo(info);

        // Send failures are only printed, and the returned subscription is not kept.
        ChatRoomManager.getInstance().sendCustomMsg(attachment).subscribe(ReceiveCoupleCardDialog::addMessage, Throwable::printStackTrace);
    }

    @SuppressLint("CheckResult")
    protected void respondCourtship(boolean agree) {
        // The request goes through RxHelper.bindContext with the dialog's context. Success runs
        // sendRespond with the same agree flag; failure runs showError.
        RelationshipModel.getInstance()
                .courtShipRespond(cardSendResult.getCourtshipId(), agree)
                .compose(RxHelper.bindContext(getContext()))
                .subscribe(respondInfo -> this.sendRespond(agree, respondInfo), ReceiveCoupleCardDialog::showError);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_receive_couple_card);
        ButterKnife.bind(this);
        // Back press and an outside touch both close the dialog without sending any answer.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // When a window is present, it fills the screen, is centred and dims what lies behind it
        // to 0.4.
        if (getWindow() != null) {
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.dimAmount = 0.4f;
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attrs.height = ViewGroup.LayoutParams.MATCH_PARENT;
            attrs.gravity = Gravity.CENTER;
            getWindow().setAttributes(attrs);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // The tips string gets the sender's nick inserted.
        tipsView.setText(getContext().getString(R.string.tips_couple_card_received, cardSendResult.getNick()));
    }


    @OnClick
    public void onViewClicked(View view) {
        // In both answer branches dismiss runs before the request, so the dialog is already gone
        // when the result arrives; a failure only shows a toast. A tap on the container closes the
        // dialog without answering.
        switch (view.getId()) {
            case R.id.iv_couple_card_received_agree:
            {
                dismiss();
                respondCourtship(true);
                break;
            }
            case R.id.tv_couple_card_disagree:
            {
                dismiss();
                respondCourtship(false);
                break;
            }
            case R.id.cl_container:
            {
                dismiss();
                break;
            }
        }
    }
}
