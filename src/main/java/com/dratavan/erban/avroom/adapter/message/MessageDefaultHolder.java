/*
 * Binds a chat room message row: the sender's nickname, level badge, medal and room-owner mark,
 * plus the message text with clickable mentions. bindMessage runs the base binding and reads
 * sender info with ChatRoomExtUtil.getUserInfo. It then stores the sender uid in a field and fills
 * each view. That stored uid is what a tap on the container later sends in a ShowUserDialogEvent.
 * Subclasses call this bindMessage first and then adjust their extra views.
 */
package com.dratavan.erban.avroom.adapter.message;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnobex.android.asmr.R;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.business.message.entity.MsgAttachment;
import com.dratavan.erban.room.widget.MedalView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.utils.NickFormatUtil;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomAitUserAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomMedal;
import com.dratavan.xchat_android_core.room.event.ShowUserDialogEvent;
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

import app.ui.span.UserClickSpan;

import java.util.regex.Matcher;

import app.moment.MentionSpanHelper;

public class MessageDefaultHolder extends MessageViewHolder {

    @BindView(R.id.tv_nick)
    TextView nick;
    @BindView(R.id.iv_user_level)
    ImageView userLevelView;
    @BindView(R.id.iv_identity)
    TextView identityView;
    @BindView(com.netease.nim.uikit.R.id.tv_content)
    TextView content;
    @BindView(R.id.v_medal)
    MedalView mMedalView;

    /**
     * Holds the sender uid from the last bind, which onViewClicked reads. It is null only when the
     * message has no sender id and no user info came with it.
     */
    private String uid;


    public MessageDefaultHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }



    /**
     * The message's from id wins; the user info uid is used only when from is 0. Without user
     * info, uid is the from id, or null when from is 0.
     */
    private void resolveSenderUid(ChatRoomMessage data, UserInfo userInfo) {
        long from = data.getFrom();
        if (userInfo == null) {
            uid = from != 0L ? String.valueOf(from) : null;
            return;
        }
        uid = String.valueOf(from != 0L ? from : userInfo.getUid());
    }


    @OnClick(R.id.cl_container)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.cl_container) {
            // No dialog is shown when no sender uid could be resolved.
            if (!TextUtils.isEmpty(uid)) {
                EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(uid));
            }
        }
    }

    private void showMessageText(ChatRoomMessage data) {
        CharSequence text = data.getText();
        MsgAttachment attachment = data.getAttachment();
        // Only mention attachments get spans; other messages show their plain text. With a
        // mention, the attachment's content replaces the message text.
        if (attachment instanceof RoomAitUserAttachment) {
            RoomAitUserAttachment roomImAttachment = (RoomAitUserAttachment) attachment;
            RoomAitUserAttachment.Bean bean = roomImAttachment.getInfo();
            if (bean == null) {
                content.setText(text);
                return;
            }
            SpannableString spannableString = new SpannableString(bean.getContent());
            text = spannableString;
            Matcher mMatcher = MentionSpanHelper.getNameOnlyPattern().matcher(spannableString);
            // Mentioned names pair with at-uids by order: the i-th match gets the i-th uid.
            // Matches past the end of the uid list stay plain; for example, three names and two
            // uids color only the first two.
            int i = 0;
            while (mMatcher.find()) {
                final int start = mMatcher.start();
                final int end = mMatcher.end();
                if (i == (bean.getAtUids().size())) {
                    break;
                }
                String atUid = bean.getAtUids().get(i);
                // Each span carries its own uid, so tapping a name opens that user's dialog rather
                // than the sender's.
                spannableString.setSpan(new UserClickSpan(Long.parseLong(atUid),ContextCompat.getColor(itemView.getContext(), R.color.color_FFC807),false){
                    @Override
                    public void onClick(@NonNull View widget) {
                        EventBus.getDefault().post(new ShowUserDialogEvent().setAccount(atUid));
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                i++;
            }
        }
        // Empty text clears what the view showed before.
        content.setText(text);
    }

    @Override
    protected void bindMessage(MessageViewHolder holder, ChatRoomMessage data) {
        super.bindMessage(holder, data);
        UserInfo userInfo = ChatRoomExtUtil.getUserInfo(data);
        resolveSenderUid(data, userInfo);
        String nickName = userInfo != null ? userInfo.getRealNick() : "";
        int charm;
        int richer;
        String charmUrl;
        String richerUrl;
        if (userInfo == null || userInfo.getUserLevelVo() == null) {
            // Without level data both levels are 0 and both URLs are empty, so the tie rule below
            // picks an empty URL.
            charm = richer = 0;
            charmUrl = richerUrl = "";
        } else {
            richer = userInfo.getUserLevelVo().getExperLevelSeq();
            charm = userInfo.getUserLevelVo().getCharmLevelSeq();
            richerUrl = userInfo.getUserLevelVo().getExperPic();
            charmUrl = userInfo.getUserLevelVo().getCharmPic();
        }
        String levelPic;
        // The higher of the richer and charm levels chooses the badge, and richer wins ties:
        // richer 5 with charm 5 gives the richer picture, while richer 3 with charm 7 gives the
        // charm picture.
        levelPic = richer >= charm ? richerUrl : charmUrl;
        ImageLoadUtils.loadImage(levelPic, userLevelView);


        // The medal comes from the sender's own info first. For the signed-in user it falls back
        // to the room's live medal data, so their messages show a medal even when the message
        // carries none. Otherwise the view is hidden, which also clears a medal left on a recycled
        // row.
        if (userInfo != null && userInfo.getUserMedal() != null && userInfo.getUserMedal().getUserMedal() != null) {
            mMedalView.setVisibility(View.VISIBLE);
            RoomMedal roomMedal = userInfo.getUserMedal().getUserMedal();
            mMedalView.setData(roomMedal);

        } else if (userInfo != null && AuthModel.get().getCurrentUid() == userInfo.getUid()
            && AvRoomDataManager.get().getRoomData().getRoomMedalData() != null
            && AvRoomDataManager.get().getRoomData().getRoomMedalData().getValue() != null
            && AvRoomDataManager.get().getRoomData().getRoomMedalData().getValue().getUserMedal() != null){
            mMedalView.setVisibility(View.VISIBLE);
            mMedalView.setData(AvRoomDataManager.get().getRoomData().getRoomMedalData().getValue().getUserMedal());
        } else {
            mMedalView.setVisibility(View.GONE);
        }

        // This uses the uid resolved above, so the mark follows the message sender.
        identityView.setVisibility(AvRoomDataManager.get().isRoomOwner(uid) ? View.VISIBLE : View.GONE);

        nick.setText(NickFormatUtil.formatNick(nickName));
        showMessageText(data);
    }

}
