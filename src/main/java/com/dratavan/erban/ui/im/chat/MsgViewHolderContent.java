/*
 * Shows a notice message as a card: avatar, optional banner, title, nickname, description and a
 * status label. The label depends on whether the current time falls inside the notice's begin–end
 * window. Clicking the card checks the window again at that moment. Inside it, the card opens the
 * web URL or, failing that, a routed page; outside it, a toast appears. As with the other card
 * holders, everything is built in inflateContentView and bindContentView is empty.
 */
package com.dratavan.erban.ui.im.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.im.DeepLinkRouter;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.im.custom.attachment.NoticeAttachment;
import com.dratavan.xchat_android_library.utils.DensityUtils;

public class MsgViewHolderContent extends MsgViewHolderBase implements View.OnClickListener {

    public MsgViewHolderContent(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected void inflateContentView() {
        // Hides the base row's name line and standard body frame, since the card takes their
        // place.
        findViewById(R.id.message_item_name_layout).setVisibility(View.GONE);
        findViewById(com.netease.nim.uikit.R.id.fl_body).setVisibility(View.GONE);
        RelativeLayout rlRoot = findViewById(com.netease.nim.uikit.R.id.rl_root);
        RelativeLayout rlWidget = findViewById(com.netease.nim.uikit.R.id.rl_widget);
        // Adds 7.5dp of top and bottom padding around the card.
        rlRoot.setPadding(0, DensityUtils.dpToPx(7.5f), 0, DensityUtils.dpToPx(7.5f));
        View view = LayoutInflater.from(context).inflate(R.layout.layout_msg_view_holder_content, null, false);

        ConstraintLayout clRoot = view.findViewById(R.id.cl_root);
        RoundedImageView roundImg = view.findViewById(R.id.round_img);
        CircleImageView imgAvatar = view.findViewById(R.id.cir_img);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvNick = view.findViewById(R.id.tv_nick);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        TextView tvState = view.findViewById(R.id.tv_state);

        NoticeAttachment attachment = (NoticeAttachment) message.getAttachment();
        ImageLoadUtils.loadImageWithDefault(attachment.getAvatar(), imgAvatar, R.drawable.default_avatar);
        // The banner appears only when a picture URL exists; GONE removes its space otherwise.
        if (!StringUtil.isEmpty(attachment.getPicUrl())) {
            roundImg.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageWithDefault(attachment.getPicUrl(), roundImg, R.drawable.bg_banner_default);
        } else {
            roundImg.setVisibility(View.GONE);
        }

        //设置昵称
        tvNick.setText(attachment.getNick() != null ? attachment.getNick() : "");
        tvTitle.setText(attachment.getTitle() != null ? attachment.getTitle() : "");
        tvDesc.setText(attachment.getDesc() != null ? attachment.getDesc() : "");

        long currentTime = System.currentTimeMillis();
        // The window is half-open: with begin 1000 and end 2000, a time of 1999 shows the
        // processing state and 2000 shows the other state.
        if (currentTime >= attachment.getBeginTime() && currentTime < attachment.getEndTime()) {
            tvState.setText(context.getString(R.string.text_task_processing));
            tvState.setTextColor(ContextCompat.getColor(context, R.color.color_2B51F8));
        } else {
            tvState.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_047fab657c6f6f440a9074cd030e882c));
            tvState.setTextColor(ContextCompat.getColor(context, R.color.color_b2b2b2_7affffff));
        }

        // The holder itself handles clicks on the card root.
        clRoot.setOnClickListener(this);


        // Cleared before adding, so only this card sits in the container.
        rlWidget.removeAllViews();
        rlWidget.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void bindContentView() {

    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected boolean showTime() {
        return false;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    public void onClick(View v) {
        NoticeAttachment attachment = (NoticeAttachment) message.getAttachment();
        // Time is read again at click time, so a card drawn inside the window can still hit the
        // toast branch if clicked after it ends.
        long currentTime = System.currentTimeMillis();
        if (currentTime >= attachment.getBeginTime() && currentTime < attachment.getEndTime()) {
            // A web URL takes precedence over skipType routing.
            if (!StringUtil.isEmpty(attachment.getWebUrl())) {
                CommonWebViewActivity.start(context, attachment.getWebUrl());
            } else {
                //没有链接直接跳转页面
                int type = attachment.skipType;
                // A skipType of 0 or below does nothing on click.
                if (type > 0) {
                    DeepLinkRouter.jumpToPage(context, type, attachment.routerValue);
                }
            }
        } else {
            // Clicks outside the window only show a toast from a string resource.
            ToastHelper.showToast(context, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_cdae1c3ba322b8e1ff9cda2d96222f73));
        }
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}
