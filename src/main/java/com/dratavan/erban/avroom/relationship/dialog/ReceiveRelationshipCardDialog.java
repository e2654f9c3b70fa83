/*
 * Shows a full-screen dialog that offers the current user a relationship card sent by another
 * user. The background image is chosen from the card's relation type, and the card's description
 * is the text. Accept or decline sends the answer for the courtship id. Only after that call
 * succeeds is the response handed to CoupleCardMsgManager, an accepted card posts a match notice
 * into the current room, and the dialog closes. On failure the dialog stays open with an error
 * toast, so the user can answer again. Tapping the container closes it without answering.
 */
package com.dratavan.erban.avroom.relationship.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ToastUtils;

/**
 * 主要处理向自己发送友谊卡
 */
public class ReceiveRelationshipCardDialog extends AppCompatDialog{
    @BindView(R.id.tv_tips)
    TextView tipsView;
    @BindView(R.id.iv_relationship_bg)
    ImageView mIvRelationshipBg;
    /**
     * The card as received. It is read without null checks in onCreate, for the notice, and on
     * every answer, so it must be non-null.
     */
    private RelationshipCardSendResult cardSendResult;

    public ReceiveRelationshipCardDialog(Context context, RelationshipCardSendResult result) {
        super(context, R.style.ErbanUserInfoDialog);
        cardSendResult = result;
    }

    /**
     * Success callback of the server request. dismiss comes last, so the dialog stays open until
     * the server has accepted the answer.
     */
    private void sendRespond(boolean agree, CoupleCardRespondInfo respondInfo) throws Throwable {
        CoupleCardMsgManager.getInstance().sendRespondMsg(respondInfo, agree);
        if (agree) {
            sendMatchNotice();
        }
        dismiss();
    }

    /**
     * Failure path. The error message is toasted and the dialog is left open for another try.
     */
    private static void showError(Throwable throwable) throws Throwable {
        ToastUtils.show(throwable.getMessage());
    }

    /**
     * A null sent message is ignored; otherwise it is added to the room's message list straight
     * away.
     */
    private static void addMessage(ChatRoomMessage message) throws Throwable {
        if (message == null) {
            return;
        }
        ChatRoomManager.getInstance().addMessagesImmediately(message);
    }

    @SuppressLint("CheckResult")
    private void sendMatchNotice() {
        // No room, no notice. The answer itself has already been sent by this point.
        if (!AvRoomDataManager.get().isInRoom()) {
            return;
        }
        // Without cached login info the receiver's gender is unknown, so no notice is posted.
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo == null) {
            return;
        }
        String boyName;
        String girlName;
        // The template takes the male name first. For sender "B": a male receiver "A" gives ("A",
        // "B"), and a non-male receiver "A" gives ("B", "A").
        if (userInfo.isMale()) {
            boyName = userInfo.getNick();
            girlName = cardSendResult.getNick();
        } else {
            girlName = userInfo.getNick();
            boyName = cardSendResult.getNick();
        }
        // The attachment uses the same codes as the couple-card notice; only the tips text
        // differs.
        RoomNoticeAttachment attachment = new RoomNoticeAttachment(20, 204);
        RoomMessageViewNoticeInfo info = new RoomMessageViewNoticeInfo();
        // One template, room_screen_confidant_match_success, is used whatever the card's relation
        // type.
        info.setTips(String.format(AppContextHolder.getContext().getString(R.string.room_screen_confidant_match_success), boyName, girlName));
        attachment.setRoomMessageViewNoticeInfo(info);
        // Send failures are only printed.
        ChatRoomManager.getInstance().sendCustomMsg(attachment).subscribe(ReceiveRelationshipCardDialog::addMessage, Throwable::printStackTrace);
    }

    @SuppressLint("CheckResult")
    protected void respondCourtship(boolean agree) {
        // Unlike the couple-card dialog, nothing is dismissed before this call. Closing waits for
        // sendRespond.
        RelationshipModel.getInstance()
                .courtShipRespond(cardSendResult.getCourtshipId(), agree)
                .compose(RxHelper.bindContext(getContext()))
                .subscribe(respondInfo -> this.sendRespond(agree, respondInfo), ReceiveRelationshipCardDialog::showError);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_receive_relationship_card);
        ButterKnife.bind(this);
        // Back press and an outside touch close the dialog without sending an answer.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // When a window is present, it fills the screen, is centred and dimmed to 0.4 behind.
        if (getWindow() != null) {
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.dimAmount = 0.4f;
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attrs.height = ViewGroup.LayoutParams.MATCH_PARENT;
            attrs.gravity = Gravity.CENTER;
            getWindow().setAttributes(attrs);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        //2基友 3闺蜜 4学生 5老师 7知己
        switch (cardSendResult.getRelationType()) {
            // Any relation type not listed keeps the background the layout gives the image view.
            case 2:
                mIvRelationshipBg.setImageResource(R.drawable.bg_dialog_relationship_request_bromance);
                break;
            case 3:
                mIvRelationshipBg.setImageResource(R.drawable.bg_dialog_relationship_request_bestie);
                break;
            case 4:
                mIvRelationshipBg.setImageResource(R.drawable.bg_dialog_relationship_request_be_student);
                break;
            case 5:
                mIvRelationshipBg.setImageResource(R.drawable.bg_dialog_relationship_request_be_teacher);
                break;
            case 7:
                mIvRelationshipBg.setImageResource(R.drawable.bg_dialog_relationship_request_be_confidant);
                break;
        }
        // The text is the card's description as it arrives from the result, not a locally
        // formatted string.
        tipsView.setText(cardSendResult.getDesc());
    }

    @OnClick
    public void onViewClicked(View view) {
        // The answer branches leave the dialog open; sendRespond closes it only after a successful
        // response.
        switch (view.getId()) {
            case R.id.tv_agree:
            {
                respondCourtship(true);
                break;
            }
            case R.id.tv_disagree:
            {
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
