/*
 * Binds each LiveTask row in the daily-task list. For each item it loads the task picture, shows
 * the description, and renders the text "getTaskTarget()/getTarget()" with only the first number
 * tinted. It also styles a state label as done or in progress. The row layout comes from the
 * superclass constructor, and convert runs once for each row the list binds.
 */
package com.dratavan.erban.room.widget.task;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.room.bean.LiveTask;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class RoomDailyTaskAdapter extends BaseRecyclerViewAdapter<LiveTask> {

    public RoomDailyTaskAdapter() {
        super(R.layout.item_room_daily_task);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveTask item) {
        super.convert(helper, item);
        ImageLoadUtils.loadImage(item.getTaskPic(), helper.getView(R.id.iv_task_pic));
        helper.setText(R.id.tv_task_name, item.getDescription());
        String data = item.getTaskTarget() + "/" + item.getTarget();
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(data);
        // The span covers only the characters of the first number. For 3 and 5 the text is "3/5"
        // and the span covers 0..1, so only "3" is tinted. INCLUSIVE_EXCLUSIVE means text inserted
        // at the start would take the colour but text inserted at the end would not.
        spannableBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                R.color.color_FE8F63)), 0, String.valueOf(item.getTaskTarget()).length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_task_process, spannableBuilder);
        // The row counts as finished only when the two values are equal under ==. Any other pair,
        // including a first value past the second, keeps the in-progress style.
        boolean isFinished = item.getTarget() == item.getTaskTarget();
        // In the finished state the text is grey and background resource 0 removes any background.
        // Otherwise the text is white on the drawable, so the two states differ in text, colour
        // and background together.
        helper.setText(R.id.tv_state, isFinished ? R.string.text_task_done : R.string.text_task_processing)
                .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(),
                isFinished ? com.netease.nim.uikit.R.color.color_999999 : com.luck.picture.lib.R.color.white))
                .setBackgroundResource(R.id.tv_state, isFinished ? 0 : R.drawable.bg_room_recommend_attention);
    }
}
