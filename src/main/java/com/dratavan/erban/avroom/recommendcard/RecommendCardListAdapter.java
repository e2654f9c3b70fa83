/*
 * Renders each RecommendCard row. The adapter-wide cardState picks one of four looks: 1, 2, 3, or
 * any other value. Each branch sets the background, status icon, action button, valid-days block,
 * divider and count visibility, then builds a time line. That time line is written into
 * tv_card_valid_time at the end, replacing the text set earlier. Only state 1 makes the action
 * button clickable, and clicking it opens the recommend card screen.
 */
package com.dratavan.erban.avroom.recommendcard;

import android.content.Context;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.coorchice.library.SuperTextView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.avroom.widget.MessageView;
import com.dratavan.erban.base.list.BaseViewHolder;
import com.dratavan.erban.base.list.CommonAdapter;
import com.dratavan.xchat_android_core.room.recommendpos.bean.RecommendCard;
import com.dratavan.xchat_android_library.utils.TimeUtils;

public class RecommendCardListAdapter extends CommonAdapter<RecommendCard, BaseViewHolder> {

    /**
     * This value is fixed for the adapter, so every row takes the same branch, and a recycled
     * holder never carries settings from another branch.
     */
    private int cardState;

    public RecommendCardListAdapter(int layoutResId, int cardState) {
        super(layoutResId);
        this.cardState = cardState;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendCard item) {
        helper.setText(R.id.tv_time_title, item.getCardName());
        // The count reads as an "X" at 12sp followed by the number; for example, count 3 gives
        // "X3".
        MessageView.SpanBuilder spanBuilder = new MessageView.SpanBuilder(null)
                .appendSpan("X", new AbsoluteSizeSpan(ScreenUtil.sp2px(12)));
        spanBuilder.appendText(String.valueOf(item.getCount()));
        helper.setText(R.id.tv_card_count, spanBuilder.build());
        SuperTextView superTextView = helper.getView(R.id.stv_card_op);
        Context context = superTextView.getContext();

        // Placeholder text only; the time line built below overwrites it at the end of convert.
        helper.setText(R.id.tv_card_valid_time, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_f04338c617880bfbac710864d50f8727));

        // Every branch appends a resource prefix and one or two formatted times here.
        StringBuilder stringBuilder = new StringBuilder();
        if (cardState == 1) {
            // 有效卡片
            helper.setBackgroundRes(R.id.scl_container, R.drawable.bg_recommend_card_vaild);
            helper.setVisible(R.id.iv_card_status, false);
            helper.setGone(R.id.ll_valid_day_container, true);
            // Shows the card's day count followed by a string-resource suffix.
            helper.setText(R.id.tv_card_valid_days, (item.getDays() + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_249aba763258bbe488af3e79a381d265)));

            superTextView.setVisibility(View.VISIBLE);
            // In state 1 the button gets a white fill, is clickable, and opens the recommend card
            // screen.
            superTextView.setSolid(context.getResources().getColor(com.luck.picture.lib.R.color.white));
            superTextView.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_b6a83c6249386215df225ba2c674d0b3));
            superTextView.setClickable(true);
            helper.setGone(R.id.view_white_line, false);
            helper.setGone(R.id.tv_card_count, true);
            stringBuilder.append(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_2c0a51f3d25ba911abd1624d20d8f92d));
            // Only the valid-until time is shown, with date and time to the minute.
            stringBuilder.append(TimeUtils.formatTimeTemplate(item.getValidEndTime(),"year.mon.day  hour:min"));
            superTextView.setOnClickListener(v -> onCardActionClick(context, v));

        } else if (cardState == 2) {
            // 使用中的卡片
            helper.setBackgroundRes(R.id.scl_container, R.drawable.bg_recommend_card_vaild);
            helper.setVisible(R.id.iv_card_status, false);
            superTextView.setVisibility(View.VISIBLE);
            // In state 2 the button stays visible but is dimmed to half-transparent white and does
            // not respond to clicks.
            superTextView.setSolid(context.getResources().getColor(R.color.white_transparent_50));
            superTextView.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_4d419ca9bfbe2ffa21a854e03fb4b1f0));
            superTextView.setClickable(false);
            helper.setGone(R.id.ll_valid_day_container, false);
            helper.setGone(R.id.view_white_line, true);
            helper.setGone(R.id.tv_card_count, false);
            stringBuilder.append(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_9d26c4cdceaab071759023bc75ccdf0c));
            // The start time shows date and time; the end time below shows only "-hour:min", so
            // the end date is not shown.
            stringBuilder.append(TimeUtils.formatTimeTemplate(item.getUseStartTime(),"year.mon.day  hour:min"));
            stringBuilder.append(TimeUtils.formatTimeTemplate(item.getUseEndTime(),"-hour:min"));

        } else if (cardState == 3) {
            // 历史记录
            helper.setBackgroundRes(R.id.scl_container, R.drawable.bg_recommend_card_invaild);
            helper.setVisible(R.id.iv_card_status, true);
            // In history rows the "used" icon is shown and the action button is hidden.
            helper.setImageResource(R.id.iv_card_status, R.drawable.ic_card_has_used);

            superTextView.setVisibility(View.GONE);
            helper.setGone(R.id.ll_valid_day_container, false);
            helper.setGone(R.id.view_white_line, true);
            helper.setGone(R.id.tv_card_count, false);

            stringBuilder.append(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_9d26c4cdceaab071759023bc75ccdf0c));
            stringBuilder.append(TimeUtils.formatTimeTemplate(item.getUseStartTime(),"year.mon.day  hour:min"));
            stringBuilder.append(TimeUtils.formatTimeTemplate(item.getUseEndTime(),"-hour:min"));

        } else {
            // 无效卡片
            helper.setBackgroundRes(R.id.scl_container, R.drawable.bg_recommend_card_invaild);
            helper.setVisible(R.id.iv_card_status, true);
            // Any state other than 1, 2 or 3 gets the invalid icon and a hidden button, and shows
            // only the valid-until time.
            helper.setImageResource(R.id.iv_card_status, R.drawable.ic_card_invalid);

            superTextView.setVisibility(View.GONE);
            helper.setGone(R.id.ll_valid_day_container, false);
            helper.setGone(R.id.view_white_line, true);
            helper.setGone(R.id.tv_card_count, true);

            stringBuilder.append(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_2c0a51f3d25ba911abd1624d20d8f92d));
            stringBuilder.append(TimeUtils.formatTimeTemplate(item.getValidEndTime(),"year.mon.day  hour:min"));
        }
        helper.setText(R.id.tv_card_valid_time, stringBuilder.toString());
    }

    /**
     * The clicked view is unused; the context is enough to start the recommend card screen.
     */
    private static void onCardActionClick(Context context, View view) {
        ActivityNavigator.startRecommendCard(context);

    }
}
