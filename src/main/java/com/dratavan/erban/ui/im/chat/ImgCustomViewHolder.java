/*
 * Renders an image or emoji chat message. Each bind empties the container and reads the emoji info
 * from the attachment. It then adds a new ImageView sized from the emoji's reported dimensions,
 * with the width held within a range and the aspect ratio kept. The picture loads either as a GIF
 * or as a static image with a placeholder. Both bubble backgrounds are 0.
 */
package com.dratavan.erban.ui.im.chat;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoader;
import com.dratavan.xchat_android_core.home.bean.EmojiInfo;
import com.dratavan.xchat_android_core.im.custom.attachment.ImgCustomAttachment;
import com.dratavan.xchat_android_library.utils.DensityUtils;

public class ImgCustomViewHolder extends MsgViewHolderBase {
    private ConstraintLayout clEmoji;

    public ImgCustomViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.view_holder_img_custom_chat;
    }

    @Override
    protected void inflateContentView() {
        clEmoji = findViewById(R.id.cl_emoji);
    }

    @Override
    protected void bindContentView() {
        // Cleared first because holders are rebound to other messages; without this the images
        // would pile up. A null attachment or emoji info leaves the container empty.
        clEmoji.removeAllViews();
        ImgCustomAttachment attachment = (ImgCustomAttachment) message.getAttachment();
        if (attachment == null) return;
        EmojiInfo emojiInfo = attachment.getEmojiInfo();
        if (emojiInfo == null) return;
        String url;
        // An empty emoji URL falls back to the type icon.
        if (!TextUtils.isEmpty(emojiInfo.getEmojiUrl())) {
            url = emojiInfo.getEmojiUrl();
        } else {
            url = emojiInfo.getTypeIcon();
        }
        ImageView ivImg = new ImageView(context);


        int emojiWidth = emojiInfo.getEmojiWidth();
        int emojiHeight = emojiInfo.getEmojiHeight();

        int maxWidth = DensityUtils.dpToPx(200);//设置聊天显示的最大边界值
        int minWidth = DensityUtils.dpToPx(80);//设置小图的宽度

        int defaultWidth = DensityUtils.dpToPx(120);//默认宽高
        int defaultHeight = DensityUtils.dpToPx(120);


        // Widths between min and max are kept as given. Example with minWidth 240 px: a 120x90
        // emoji becomes 240 wide and 90*240/120 = 180 high. A zero or negative dimension gives the
        // 120dp square default.
        if (emojiWidth > 0 && emojiHeight > 0) {
            if (emojiWidth < minWidth || emojiWidth > maxWidth) {
                if (emojiWidth < minWidth) {
                    // Multiplies before dividing so integer division truncates only once.
                    emojiHeight = (emojiHeight * minWidth) / emojiWidth;
                    emojiWidth = minWidth;
                } else {
                    emojiHeight = (emojiHeight * maxWidth) / emojiWidth;
                    emojiWidth = maxWidth;
                }
            }
        }else{
            emojiHeight = defaultHeight;
            emojiWidth = defaultWidth;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(emojiWidth, emojiHeight);

        clEmoji.addView(ivImg, layoutParams);
        // GIFs go through the GIF loader; everything else loads statically with the avatar
        // placeholder.
        if (!emojiInfo.isGif()) {
            ImageLoader.loadWithPlaceholder(ivImg, url, R.drawable.default_avatar);
        } else {
            ImageLoader.loadGif(context, ivImg, url);
        }

    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }


}
