/*
 * Displays a gift message: the gift picture with a frame chosen by whose gift it is, the count,
 * the name, and an optional recipient nickname. bindContentView takes the GiftReceiveInfo from the
 * GiftAttachment and falls back to a GiftModel lookup by gift id when no GiftInfo is embedded. The
 * views it fills are looked up once in inflateContentView.
 */
package com.dratavan.erban.ui.im.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.im.custom.attachment.GiftAttachment;

/**
 * 描述　:消息显示界面
 */
public class MsgViewHolderGift extends MsgViewHolderBase {

    private ImageView avatar; // 礼物图片
    private TextView number; // 礼物数量
    private TextView giftName; //礼物名称
    private TextView tvTargetNick; //送给用户昵称

    public MsgViewHolderGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        GiftAttachment attachment = (GiftAttachment) message.getAttachment();
        // The attachment itself is not null-checked. A null receive info returns before anything
        // is bound, including showBackground.
        GiftReceiveInfo receiveInfo = attachment.getGiftReceiveInfo();
        if (receiveInfo == null) return;
        GiftInfo gift = receiveInfo.getGiftInfo();
        if (gift==null) {
            // The lookup may also find nothing. In that case only the frame drawable and the
            // background are set, and the text views keep their earlier contents.
            gift = GiftModel.get().findGiftInfoById(receiveInfo.getGiftId());
        }
        // Compares the receive info's uid with the logged-in uid to choose the highlighted frame
        // for the current user's own gift.
        boolean isMine = receiveInfo.getUid() == AuthModel.get().getCurrentUid();
        avatar.setBackgroundResource(isMine ? R.drawable.bg_msg_gift_img : R.drawable.bg_msg_gift_img_normal);
        if (gift != null) {
            ImageLoadUtils.loadImage(gift.getGiftUrl(), avatar);
            // The count is passed as a String into text_x.
            number.setText(context.getString(R.string.text_x, String.valueOf(receiveInfo.getGiftNum())));
            giftName.setText(gift.getGiftName());
            String targetNick = receiveInfo.getTargetNick();
            // A null or empty nickname hides the line. Both branches set visibility, so a recycled
            // holder never shows a stale nickname.
            if (!TextUtils.isEmpty(targetNick)) {
                tvTargetNick.setVisibility(View.VISIBLE);
                tvTargetNick.setText(context.getString(R.string.text_send_to, targetNick));
            } else {
                tvTargetNick.setVisibility(View.GONE);
            }
        }
        // Runs whenever receive info exists, even when the gift could not be resolved.
        showBackground();
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_gift;
    }

    @Override
    protected void inflateContentView() {
        avatar = findViewById(R.id.avatar);
        number = findViewById(R.id.gift_number);
        giftName = findViewById(R.id.gift_name);
        tvTargetNick = findViewById(R.id.tv_target_nick);
    }
}
