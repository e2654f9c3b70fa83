/*
 * Shows a sign-in notice card whose title and content come from the message's
 * OpenSignInAttachment; tapping the card opens the task center page in the in-app web view.
 */
package com.dratavan.erban.ui.im.chat;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.im.custom.attachment.OpenSignInAttachment;

public class SignInNoticeMsgViewHolder extends MsgViewHolderBase {

    private View llSignInContainer;
    private TextView tvContent;
    private TextView tvTitle;

    public SignInNoticeMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_sign_in_notice;
    }

    @Override
    protected void inflateContentView() {
        llSignInContainer = findViewById(R.id.ll_sign_in_container);
        // The content view's id comes from the UI kit's resources rather than the app's.
        tvContent = findViewById(com.netease.nim.uikit.R.id.tv_content);
        tvTitle = findViewById(R.id.tv_title);
    }

    @Override
    protected void bindContentView() {
        // A new listener is set on every bind and replaces the previous one.
        llSignInContainer.setOnClickListener(view -> {
            CommonWebViewActivity.start(context, UriProvider.getTaskCenter());
        });
        // The cast assumes the holder only receives this attachment type. A null attachment or
        // null notice sets both texts to null, which clears any text left from a previous message.
        OpenSignInAttachment mOpenSignInAttachment = (OpenSignInAttachment) message.getAttachment();
        String content;
        String title;
        if (mOpenSignInAttachment != null && mOpenSignInAttachment.getImNotice() != null) {
            title = mOpenSignInAttachment.getImNotice().getTitle();
            content = mOpenSignInAttachment.getImNotice().getContent();
        } else {
            title = null;
            content = null;
        }
        tvTitle.setText(title);
        tvContent.setText(content);
    }
}
