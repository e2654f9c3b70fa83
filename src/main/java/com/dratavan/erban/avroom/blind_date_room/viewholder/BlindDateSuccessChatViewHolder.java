/*
 * Renders a chat message announcing a successful blind-date match, drawn without the usual bubble.
 * getContentResId names the layout whose views inflateContentView looks up once, and
 * bindContentView fills them per message from the BlindDateSuccessInfo in the message's
 * attachment. Match level picks the banner art, each side's gender picks its avatar border colour
 * and name tag background, and the dating date is put into a string resource.
 */
package com.dratavan.erban.avroom.blind_date_room.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateChatAttachment;
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateSuccessInfo;

public class BlindDateSuccessChatViewHolder extends MsgViewHolderBase {

    private ImageView topBackgroundView;
    private RoundedImageView leftAvatar;
    private TextView leftNickView;
    private RoundedImageView rightAvatar;
    private TextView rightNickView;
    private TextView dateView;

    public BlindDateSuccessChatViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected boolean isShowBubble() {
        // False: the layout supplies its own background instead of the message bubble.
        return false;
    }

    @Override
    protected int getContentResId() {
        return R.layout.view_holder_blind_date_success_chat;
    }

    @Override
    protected void inflateContentView() {
        topBackgroundView = findViewById(R.id.iv_agree_background);
        leftAvatar = findViewById(R.id.riv_sender_avatar);
        leftNickView = findViewById(R.id.tv_sender_name);
        rightAvatar = findViewById(R.id.riv_receiver_avatar);
        rightNickView = findViewById(R.id.tv_receiver_name);
        dateView = findViewById(R.id.tv_time);
    }

    @Override
    protected void bindContentView() {
        // The cast assumes a BlindDateChatAttachment; if the attachment or its info is null the
        // method returns and every view keeps its previous content.
        BlindDateChatAttachment attachment = (BlindDateChatAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        BlindDateSuccessInfo info = attachment.getInfo();
        if (info == null) {
            return;
        }
        // Levels 1 to 3 pick their own banners; any other value, such as 0 or 4, falls back to
        // bg_date_success_0.
        switch (info.getMatchLevel()) {
            case 1:
                topBackgroundView.setImageResource(R.drawable.bg_date_success_1);
                break;
            case 2:
                topBackgroundView.setImageResource(R.drawable.bg_date_success_2);
                break;
            case 3:
                topBackgroundView.setImageResource(R.drawable.bg_date_success_3);
                break;
            default:
                topBackgroundView.setImageResource(R.drawable.bg_date_success_0);
                break;
        }
        // Gender 1 gives the 5498FE border and any other value gives F95CFF; for example left 1
        // and right 2 produce different borders on the two avatars.
        leftAvatar.setBorderColor(ContextCompat.getColor(context, info.getLeftGender() == 1? R.color.color_5498FE : R.color.color_F95CFF));
        rightAvatar.setBorderColor(ContextCompat.getColor(context, info.getRightGender() == 1? R.color.color_5498FE : R.color.color_F95CFF));
        ImageLoadUtils.loadImage(info.getLeftHeaderUrl(), leftAvatar);
        ImageLoadUtils.loadImage(info.getRightHeaderUrl(), rightAvatar);
        // The same gender test picks the name tag: gender 1 uses the _left drawable even on the
        // right-hand name, so the drawable follows gender, not side.
        leftNickView.setBackgroundResource(info.getLeftGender() == 1? R.drawable.bg_blind_date_room_success_chat_left : R.drawable.bg_blind_date_room_success_chat_right);
        rightNickView.setBackgroundResource(info.getRightGender() == 1? R.drawable.bg_blind_date_room_success_chat_left : R.drawable.bg_blind_date_room_success_chat_right);
        leftNickView.setText(info.getLeftNick());
        rightNickView.setText(info.getRightNick());
        // The date arrives already formatted as a string and fills the resource's format argument.
        dateView.setText(context.getString(R.string.tips_date_success_date_format, info.getDatingDateStr()));
    }
}
