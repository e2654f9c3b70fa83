/*
 * Shows a centered system-tip row with no avatar, bubble, receipt or timestamp. An ImTipAttachment
 * is rendered as plain text followed by a highlight-colored clickable span that opens the
 * attachment's URL in the in-app web view. Otherwise, for messages of tip type, the raw content is
 * shown, and an error icon is hidden or shown depending on whether the content contains a resource
 * string.
 */
package com.dratavan.erban.ui.im.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.utils.SpanUtils;
import com.dratavan.xchat_android_core.im.custom.attachment.ImTipAttachment;

/**
 * 提示消息展示ViewHolder
 */

public class MsgViewHolderTip extends MsgViewHolderBase {
    private TextView textView;
    private ImageView imgError;

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_im_tips;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected void inflateContentView() {
        textView = findViewById(R.id.tv_tips);
        imgError = findViewById(R.id.img_error);
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected boolean showTime() {
        return false;
    }

    @Override
    protected void bindContentView() {
        // Returns early when the view was not found or no message is bound, so the row keeps
        // whatever it last showed.
        if (textView == null) {
            return;
        }
        if (message == null) {
            return;
        }

        //带链接的提示附件特殊处理
        if (message.getAttachment() != null && message.getAttachment() instanceof ImTipAttachment) {
            // Linked tips never show the error icon.
            imgError.setVisibility(View.GONE);
            ImTipAttachment tipAttachment = (ImTipAttachment) message.getAttachment();
            if (tipAttachment != null) {
                SpanUtils spanUtils = SpanUtils.with(textView);
                spanUtils.append(tipAttachment.getMsg());
                spanUtils.setForegroundColor(ContextCompat.getColor(context, R.color.color_1a1a1a));
                spanUtils.append(tipAttachment.getLinkContent());
                // The click span colors the link part and opens the attachment's URL in the in-app
                // web view.
                spanUtils.setClickSpan(ContextCompat.getColor(context, R.color.color_3380FF), false, view -> {
                    CommonWebViewActivity.start(context, tipAttachment.getUrl());
                });
                spanUtils.create();
            }
            // Returning here stops the tip-type branch below from overwriting the span text with
            // the raw content.
            return;
        }

        // Messages that are neither an ImTipAttachment nor of tip type leave both views untouched.
        if (message.getMsgType() == MsgTypeEnum.tip) {
            // Null content is treated as empty, which does not contain the marker string, so the
            // error icon is shown.
            String msg = message.getContent() == null ? "" : message.getContent();

            if (msg.contains(AppContextHolder.getContext().
                    getString(com.luck.picture.lib.R.string.md5_ded861cee73a4f398dad266fd4bc99c6))) {
                imgError.setVisibility(View.GONE);
            } else {
                imgError.setVisibility(View.VISIBLE);
            }
            textView.setText(msg);
        }
    }
}
