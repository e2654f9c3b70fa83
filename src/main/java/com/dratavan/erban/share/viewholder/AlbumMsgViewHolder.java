/*
 * Shows a shared album as a chat message card and opens the album when the card is tapped.
 * inflateContentView looks up the views that bindContentView fills from the attachment's
 * InAppSharingInfo. onClick reads the same attachment again to navigate to the album detail page.
 */
package com.dratavan.erban.share.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.InAppSharingAlbumAttachment;
import com.dratavan.xchat_android_core.share.bean.InAppSharingInfo;

public class AlbumMsgViewHolder extends MsgViewHolderBase implements View.OnClickListener {
    private TextView tvTitle;
    private TextView tvNick;
    private ImageView imgAvatar;
    private ConstraintLayout layout;

    public AlbumMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        CustomAttachment attachment = (CustomAttachment) message.getAttachment();
        InAppSharingInfo info = null;
        // Only second type 228 yields info; for any other type info stays null and no text, image
        // or listener is set here.
        switch (attachment.getSecond()) {
            case 228:
                InAppSharingAlbumAttachment albumAttachment = (InAppSharingAlbumAttachment) attachment;
                info = albumAttachment.getInfo();
                break;
        }

        if (info != null) {
            // A null title or nick is shown as an empty string.
            tvTitle.setText(info.getTitle() != null ? info.getTitle() : "");
            tvNick.setText(info.getNick() != null ? info.getNick() : "");

            ImageLoadUtils.loadRectImage(info.getAvatar(), imgAvatar, R.drawable.icon_audio_list_default, 5);
            layout.setOnClickListener(this);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_album;
    }

    @Override
    protected void inflateContentView() {
        imgAvatar = (ImageView) findViewById(R.id.iv_avatar);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvNick = (TextView) findViewById(R.id.tv_nick);
        layout = (ConstraintLayout) findViewById(R.id.ll_in_app_sharing_msg_view_holder);
    }

    /**
     * Drawable for the left-aligned bubble; rightBackground supplies the right-aligned one.
     */
    @Override
    protected int leftBackground() {
        return R.drawable.bg_nim_water_drop_other;
    }

    @Override
    protected int rightBackground() {
        return com.netease.nim.uikit.R.drawable.bg_nim_water_drop_right;
    }

    @Override
    public void onClick(View v) {
        CustomAttachment attachment = (CustomAttachment) message.getAttachment();
        // A message without an attachment ignores the tap.
        if (null == attachment) {
            return;
        }
        switch (attachment.getSecond()) {
            case 228:
                InAppSharingAlbumAttachment albumAttachment = (InAppSharingAlbumAttachment) attachment;
                InAppSharingInfo info = albumAttachment.getInfo();
                // The router value is parsed as the album id. Nothing happens when info or the
                // value is null, and a non-numeric value makes Long.parseLong throw
                // NumberFormatException.
                if (info != null && info.getRouterValue() != null)
                    ActivityNavigator.startAlbumDetail(context, info.getUid(), Long.parseLong(info.getRouterValue()));
                break;
        }
    }
}
