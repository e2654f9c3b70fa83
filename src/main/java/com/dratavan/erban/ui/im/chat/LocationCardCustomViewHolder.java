/*
 * Draws a user profile card message in place of the standard bubble. All building happens in
 * inflateContentView: it pads the row and inflates the card layout. It then fills avatar,
 * nickname, gender and age badge, birthday tip and signature from the attachment's user, and shows
 * the posts grid only when posts exist. Finally it swaps the card into the widget container.
 * bindContentView is empty, so the card is built only there. The remaining overrides hide the
 * avatar, timestamp, receipt and bubble.
 */
package com.dratavan.erban.ui.im.chat;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.resource.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.bralavan.melrevik.core.moments.bean.MomentBean;
import com.bralavan.melrevik.core.moments.bean.MomentListResult;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.ui.im.adapter.LocationCardAdapter;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.im.custom.attachment.LocationCardCustomAttachment;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import app.media.TimeUtils;

import java.util.Date;
import java.util.List;

/**
 * 位置和名片的item
 */

public class LocationCardCustomViewHolder extends MsgViewHolderBase {
    public LocationCardCustomViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected void inflateContentView() {
		((RelativeLayout) findViewById(com.netease.nim.uikit.R.id.rl_root)).setPadding(0,0,0,context.getResources().getDimensionPixelSize(R.dimen.dp_6));
        RelativeLayout rlWidget = findViewById(com.netease.nim.uikit.R.id.rl_widget);
        // Cleared before anything else, so a missing user (see the early return below) leaves the
        // container empty rather than showing a stale card.
        rlWidget.removeAllViews();

        
        View view = LayoutInflater.from(context).inflate(com.solnobex.android.asmr.R.layout.view_holder_location_card, null, false);
        CircleImageView circleImageView = view.findViewById(com.solnobex.android.asmr.R.id.cir_img);
        TextView tvNick = view.findViewById(com.solnobex.android.asmr.R.id.tv_nick);
        TextView tvSign = view.findViewById(com.netease.nim.uikit.R.id.tv_content);
        TextView tvGender = view.findViewById(com.solnobex.android.asmr.R.id.tv_gender);
        TextView tvMore = view.findViewById(com.solnobex.android.asmr.R.id.tv_more);
        TextView tvConstellation = view.findViewById(com.solnobex.android.asmr.R.id.tv_constellation);
        View viewLine2 = view.findViewById(com.solnobex.android.asmr.R.id.view_right);
        View viewLine = view.findViewById(com.solnobex.android.asmr.R.id.view_left);
        TextView tvDynamicTips = view.findViewById(com.solnobex.android.asmr.R.id.tv_tips);
        View viewDynamicBg = view.findViewById(com.solnobex.android.asmr.R.id.view_dynamic_bg);
        RecyclerView recyclerView = view.findViewById(com.solnobex.android.asmr.R.id.recycler_view);
        MomentListResult momentListResult = ((LocationCardCustomAttachment) message.getAttachment()).getResult();
        UserInfo userInfo = momentListResult.getUsers();

        List<MomentBean> data = momentListResult.getDynamicList();
        // Returning here drops the inflated card; nothing is added to the widget container.
        if (userInfo == null) return;

        // The grid, its tip text, both divider lines and its background are shown or hidden
        // together, depending on whether the post list has entries.
        if(!CollectionUtils.isEmpty(data)) {
            recyclerView.setVisibility(View.VISIBLE);
            tvDynamicTips.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.VISIBLE);
            viewDynamicBg.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.GONE);
            tvDynamicTips.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
            viewDynamicBg.setVisibility(View.GONE);
        }

        // Both the avatar and the "more" text open the same user center page for this uid.
        circleImageView.setOnClickListener(v -> ActivityNavigator.startUserCenter(context, userInfo.getUid()));
        // The dynamic-avatar flag tells the loader how to treat an animated avatar; default_avatar
        // is the fallback.
        ImageLoadUtils.loadAvatarByType(userInfo.getAvatar(), circleImageView, com.solnobex.android.asmr.R.drawable.default_avatar, true, userInfo.hasDynamicAvatar());
        tvNick.setText(userInfo.getNick() != null ? userInfo.getNick() : "");

        // Only gender 1 gets the male styling; every other value, including unset, gets the female
        // background and icon.
        if (1 == userInfo.getGender()) {
            tvGender.setBackgroundResource(com.solnobex.android.asmr.R.drawable.bg_gender_male);
            tvGender.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, com.solnobex.android.asmr.R.drawable.ic_user_male), null, null, null);
        } else {
            tvGender.setBackgroundResource(com.solnobex.android.asmr.R.drawable.bg_gender_famale);
            tvGender.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, com.solnobex.android.asmr.R.drawable.ic_user_female), null, null, null);
        }
        // The badge text is the age derived from the birth value, read as epoch milliseconds by
        // Date.
        tvGender.setText(String.valueOf(TimeUtils.getAge(new Date(userInfo.getBirth()))));
        tvConstellation.setText(com.dratavan.xchat_android_library.utils.TimeUtils.getMonthSpecialDayTip(userInfo.getBirth()));
        tvMore.setOnClickListener(v -> ActivityNavigator.startUserCenter(context, userInfo.getUid()));
        if (!TextUtils.isEmpty(userInfo.getUserDesc())) {
            String userSign = userInfo.getUserDesc();
            // Line breaks in the signature become spaces, so it reads as one line.
            if (userSign.contains("\n")) {
                userSign = userSign.replace("\n", " ");
            }
            tvSign.setText(userSign);
        } else {
            tvSign.setText(com.solnobex.android.asmr.R.string.user_no_desc_text);
        }
        // Four-column grid with a fresh adapter; setList replaces any previous data.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        BaseQuickAdapter<MomentBean, BaseViewHolder> quickAdapter = new LocationCardAdapter();
        recyclerView.setAdapter(quickAdapter);
        quickAdapter.setList(data);
        // Cleared again right before adding, so the container holds only this card.
        rlWidget.removeAllViews();
        rlWidget.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void bindContentView() {

    }


    /**
     * With the overrides below, the base row shows no avatar, timestamp, read receipt or bubble,
     * and uses 0 for both backgrounds.
     */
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
    protected int rightBackground() {
        return 0;
    }
}
