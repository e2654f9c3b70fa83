/*
 * Renders hall chat messages as a sender avatar and content text chosen by message type. A text
 * message shows its content as it is. A gift message builds a line from the reward label, the
 * target nick, the gift name in brackets and an "x" count. Empty content, or any other type, shows
 * the not-supported tip.
 */
package com.dratavan.erban.home.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.home.bean.HomeHallMsgInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class HallChatAdapter extends BaseRecyclerViewAdapter<HomeHallMsgInfo> {

    @Override
    protected void convert(BaseViewHolder helper, HomeHallMsgInfo item) {
        AppCompatImageView imageView = (CircleImageView) helper.getView(R.id.civ_avatar);
        // With no avatar URL, any pending Glide request on the view is cleared first, so a late
        // load for an earlier sender cannot overwrite the default image.
        if (!TextUtils.isEmpty(item.getSenderAvatar())) {
            ImageLoadUtils.loadUserHeadAuto(item.getSenderAvatar(), imageView);
        } else {
            Glide.with(getContext()).clear(imageView);
            imageView.setImageResource(R.drawable.default_avatar);
        }

        TextView tvContent = helper.getView(R.id.tv_content);
        // Empty content is checked before the type, so even a gift message with empty content
        // shows the not-supported tip.
        if (TextUtils.isEmpty(item.getContent())) {
            tvContent.setText(tvContent.getResources().getText(R.string.not_support_message_tip));
        } else if (item.getMessageType() == HomeHallMsgInfo.MESSAGE_TYPE_TEXT) {
            tvContent.setText(item.getContent());
        } else if (item.getMessageType() == HomeHallMsgInfo.MESSAGE_TYPE_GIFT) {
            // For a target nick "A", gift "Rose" and count 3, this gives the reward string
            // followed by "A[Rose]x3".
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(AppContextHolder.getContext().getString(R.string.reward));
            String format;
            String targetNick = item.getTargetNick();
            // A null target nick adds nothing, so the text goes straight from the reward label to
            // "[".
            if (targetNick == null) {
                format = "";
            } else {
                format = targetNick;
            }
            spannableStringBuilder.append(format);
            spannableStringBuilder.append("[");
            // An empty gift name falls back to the generic gift string.
            if (!TextUtils.isEmpty(item.getGiftName())) {
                spannableStringBuilder.append(item.getGiftName());
            } else {
                spannableStringBuilder.append(AppContextHolder.getContext().getString(R.string.gift));
            }
            spannableStringBuilder.append("]");
            spannableStringBuilder.append("x").append(String.valueOf(item.getGiftCount()));

            tvContent.setText(spannableStringBuilder);
        } else {
            tvContent.setText(tvContent.getResources().getText(R.string.not_support_message_tip));
        }
    }

    protected HallChatAdapter() {
        super(0);
    }
}
