/*
 * Displays a shared moment as a card in a chat message list. inflateContentView finds the cover,
 * title, content and container views, sizes the container from the screen width, and colors the
 * text by whether the message was received or sent. bindContentView reads the MomentImMsg of a
 * MomentAttachment, loads a cover, and picks a title and content with string-resource fallbacks.
 * It then makes the card open MomentDetailActivity for the moment's id. An exception anywhere in
 * binding is printed and swallowed, so the steps done before it stay applied.
 */
package com.bralavan.melrevik.moments.im;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.bralavan.melrevik.core.moments.im.MomentAttachment;
import com.bralavan.melrevik.core.moments.im.MomentImMsg;
import com.bralavan.melrevik.moments.moment.activity.MomentDetailActivity;
import com.dratavan.erban.ui.utils.ImageLoader;

import screen.ScreenUtils;

public class MomentShareViewHolder extends MsgViewHolderBase {

    private ImageView rivCover;
    private TextView tvTitle;
    private TextView tvContent;
    private ViewGroup container;

    public MomentShareViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return com.solnobex.android.asmr.R.layout.view_holder_moment_share;
    }

    @Override
    protected void inflateContentView() {
        this.rivCover = findViewById(com.solnobex.android.asmr.R.id.riv_cover);
        this.tvTitle = findViewById(com.solnobex.android.asmr.R.id.tv_title);
        this.tvContent = findViewById(com.netease.nim.uikit.R.id.tv_content);
        this.container = findViewById(com.solnobex.android.asmr.R.id.cl_container_dynamic);
        // 150 dp is subtracted from the screen width. On a 1080 px screen where 150 dp equals 450
        // px, the card becomes 630 px wide.
        int parentPadding = ScreenUtils.dpToPx(context, 130 + 10 + 10);
        int doubleWidth = ScreenUtils.getScreenWidth(context) - parentPadding;
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.width = doubleWidth;
        container.setLayoutParams(layoutParams);

        // Received messages get a dark title and grey content, while sent ones get a white title
        // and translucent white content.
        if(isReceivedMessage()){
            tvTitle.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.color_333333));
            tvContent.setTextColor(context.getResources().getColor(com.solnobex.android.asmr.R.color.color_9E9E9E));
        }else {
            // This R is the imported picture-library resource class, not the app R that is written
            // out in full elsewhere in this class.
            tvTitle.setTextColor(context.getResources().getColor(R.color.white));
            tvContent.setTextColor(context.getResources().getColor(com.solnobex.android.asmr.R.color.white_transparent_80));
        }
    }

    @Override
    protected void bindContentView() {
        try {
            // Attachments of any other type, and a null one, are ignored, leaving the card's
            // earlier content.
            if (!(message.getAttachment() instanceof MomentAttachment)) {
                return;
            }
            MomentAttachment attachment = (MomentAttachment) message.getAttachment();
            if (attachment == null) {
                return;
            }
            // A null message throws on first use and ends binding in the outer catch.
            MomentImMsg dynamicImMsg = attachment.getDynamicImMsg();
            // The cover image wins over the avatar, and when both are empty nothing is loaded.
            if (!TextUtils.isEmpty(dynamicImMsg.getImageUrl())) {
                // 如果有封面则加载封面
                ImageLoader.loadCover(rivCover, dynamicImMsg.getImageUrl());
            } else if (!TextUtils.isEmpty(dynamicImMsg.getAvatar())) {
                ImageLoader.loadCover(rivCover, dynamicImMsg.getAvatar());
            }
            if (!TextUtils.isEmpty(dynamicImMsg.getNick())) {
                String nickStr = dynamicImMsg.getNick();
                if (!TextUtils.isEmpty(nickStr)) {
                    // Nicknames of four or more characters are cut to their first two plus "...".
                    // "Skylark" shows "Sk..." while "Tom" stays whole, and a resource string is
                    // then appended.
                    if (dynamicImMsg.getNick().length() >= 4) {
                        try {
                            nickStr = dynamicImMsg.getNick().substring(0, 2) + "...";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    nickStr = "";
                }
                tvTitle.setText(nickStr + AppContextHolder.getContext().getString(R.string.md5_2f74d6899b61690171651e8589c3200e));
            } else if (!TextUtils.isEmpty(dynamicImMsg.getTitle())) {
                tvTitle.setText(dynamicImMsg.getTitle());
            } else {
                tvTitle.setText(AppContextHolder.getContext().getString(R.string.md5_2f74d6899b61690171651e8589c3200e));
            }

            String contentStr = dynamicImMsg.getContent();
            // Null or empty content is replaced by a resource string.
            if (TextUtils.isEmpty(dynamicImMsg.getContent())) {
                contentStr = AppContextHolder.getContext().getString(R.string.md5_3ca14a72e1bda8607c977884b6d0c9fa);
            }
            tvContent.setText(contentStr);
            // Set on every bind, so a reused container opens the moment id of the message it now
            // shows.
            container.setOnClickListener(v -> {
                // 跳转到博文详情
                MomentDetailActivity.start(context, dynamicImMsg.getDynamicId());
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
