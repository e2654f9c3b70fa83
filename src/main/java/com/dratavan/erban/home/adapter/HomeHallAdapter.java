/*
 * Renders rows of a hall message feed with two layouts chosen by item type. Tip rows only show a
 * formatted time, and every other row shows the sender's name, avatar, badges, level icons and a
 * message body. The body is built per message type: text goes through emoji parsing, gifts become
 * styled text with an inline image, and empty or unknown content falls back to a not-supported
 * string. Rows are recycled, so each optional view is set to shown or hidden on every bind.
 */
package com.dratavan.erban.home.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.home.bean.HomeHallMsgInfo;
import com.dratavan.xchat_android_library.adapters.BaseMultiItemRecyclerViewAdapter;

import app.widget.span.GlideImageSpan;
import com.dratavan.xchat_android_library.utils.DensityUtils;

public class HomeHallAdapter extends BaseMultiItemRecyclerViewAdapter<HomeHallMsgInfo> {

    @Override
    protected void convert(BaseViewHolder helper, HomeHallMsgInfo item) {
        // Layout params are replaced on every bind so each row fills the list width and wraps its
        // height, whatever params the inflated row carried.
        helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        switch (item.getItemType()) {
            case HomeHallMsgInfo.ITEM_TYPE_TIP: {
                helper.setText(R.id.tv_tip_text, item.getFormatTime());
            }
            break;
            default: {
                helper.setText(R.id.tv_user_name, item.getNick());
                // The content view id comes from the chat UI library's R class rather than the
                // app's.
                TextView textView = helper.getView(com.netease.nim.uikit.R.id.tv_content);
                // The empty-content check comes first, so a gift or text message with no content
                // still shows the not-supported tip.
                if (TextUtils.isEmpty(item.getContent())) {
                    textView.setText(textView.getResources().getText(R.string.not_support_message_tip));
                } else if (item.getMessageType() == HomeHallMsgInfo.MESSAGE_TYPE_TEXT) {
                    MoonUtil.identifyFaceExpression(getContext(), textView, item.getContent().toString(), ImageSpan.ALIGN_BOTTOM);
                } else if (item.getMessageType() == HomeHallMsgInfo.MESSAGE_TYPE_GIFT) {
                    String format = AppContextHolder.getContext().getString(R.string.give_to_l);
                    SpannableStringBuilder builder = new SpannableStringBuilder(format);

                    String name = "";
                    if (item.getTargetNick() != null) {
                        name = item.getTargetNick();
                    }
                    builder.append(name).append("\n");

                    // Start of the gift picture, which sits after the localized prefix, the
                    // receiver nick and a line break.
                    int indexImage = builder.length();

                    if (!TextUtils.isEmpty(item.getGiftImage())) {
                        // A single placeholder character holds the image span. The span covers
                        // just that character and draws a 35dp picture in its place, loaded into
                        // this text view.
                        String imageHolder = "-";
                        builder.append(imageHolder);
                        GlideImageSpan imageSpan = new GlideImageSpan(new ColorDrawable(Color.TRANSPARENT), textView,
                                item.getGiftImage(), DensityUtils.dpToPx(getContext(), 35), DensityUtils.dpToPx(getContext(), 35));
                        builder.setSpan(imageSpan, indexImage, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        builder.append(AppContextHolder.getContext().getString(R.string.gift_default_text));
                    }

                    // For example, with nick "Ann", a gift image and a count of 3, the text is
                    // prefix + "Ann\n" + "-" + "x3", and the color span runs from here to the end,
                    // covering only "x3".
                    int nameIndex = builder.length();
                    builder.append("x").append(String.valueOf(item.getGiftCount()));
                    builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_FF3D56))
                            , nameIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(builder);
                } else {
                    textView.setText(textView.getResources().getText(R.string.not_support_message_tip));
                }

                AppCompatImageView imageView = (CircleImageView) helper.getView(R.id.civ_avatar);
                // With no avatar URL, the Glide load for this view is cleared before the default
                // image is set, so a load started for a recycled row cannot overwrite it later.
                if (!TextUtils.isEmpty((item.getSenderAvatar()))) {
                    Glide.with(getContext()).load(item.getSenderAvatar()).placeholder(R.drawable.default_avatar).dontAnimate().into(imageView);
                } else {
                    Glide.with(getContext()).clear(imageView);
                    imageView.setImageResource(R.drawable.default_avatar);
                }

                // 设置官方标识,新用户标识,靓号标识
                helper.getView(R.id.message_item_name_icon_official).setVisibility(item.isOfficial() ? View.VISIBLE : View.GONE);
                helper.getView(R.id.message_item_name_icon_new).setVisibility(item.isNewUser() ? View.VISIBLE : View.GONE);
                helper.getView(R.id.message_item_name_icon_pretty).setVisibility(item.isPrettyErbanNo() ? View.VISIBLE : View.GONE);

                // 设置用户等级
                AppCompatImageView mIvLevel = helper.getView(R.id.iv_user_level);
                // Level icons are hidden first and shown only when a URL exists, so a recycled row
                // never keeps an icon from an earlier user.
                mIvLevel.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getUserLevelUrl())) {
                    mIvLevel.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadImage(item.getUserLevelUrl(), mIvLevel);
                }

                AppCompatImageView mIvCharmLevel = helper.getView(R.id.iv_charm_level);
                mIvCharmLevel.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getUserCharmLevelUrl())) {
                    mIvCharmLevel.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadImage(item.getUserCharmLevelUrl(), mIvCharmLevel);
                }
            }
            break;
        }
    }
}
