/*
 * Binds RoomInfo rows showing a cover, a title, an optional tag image and the owner nick. Each row
 * also shows a status line with one of two indicators, a live badge, a red-packet icon and a
 * preview label. buildStatusText both returns the status text and decides which indicator view is
 * visible, so convert calls it on every bind. Visibility is set on both sides of each condition,
 * so recycled rows never keep the previous room's state.
 */
package com.dratavan.erban.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import java.util.List;

public class HomeRecommendRoomAdapter extends BaseRecyclerViewAdapter<RoomInfo> {


    public HomeRecommendRoomAdapter(@Nullable List<RoomInfo> data) {
        super(R.layout.item_home_recommend_room, data);
    }

    /**
     * Both indicators are hidden first, then one is shown again. Type 2 rooms that are not live
     * show the state image and a schedule label built from noticeTime. All other rooms show the
     * progress bar and their popularity followed by a resource suffix.
     */
    private String buildStatusText(RoomInfo roomInfo, ImageView ivState, ProgressBar pb) {
        long time = roomInfo.getNoticeTime();
        ivState.setVisibility(View.GONE);
        pb.setVisibility(View.GONE);
        if (roomInfo.getType() == 2 && !roomInfo.isLiveStatus()) {
            long now = System.currentTimeMillis();
            ivState.setVisibility(View.VISIBLE);
            // The branches are checked in order: the tomorrow prefix when isYesterday matches, the
            // today prefix for the same day (e.g. "today" + "20:30"), stay_tuned for other past
            // times, and a resource date pattern for later days.
            if (TimeUtils.isYesterday(time)) {
                return getContext().getString(R.string.tomorrow) + TimeUtil.getDateTimeString(time, "HH:mm");
            } else if (TimeUtils.isSameDay(time, now)) {
                return getContext().getString(com.luck.picture.lib.R.string.str_today) + TimeUtil.getDateTimeString(time, "HH:mm");
            } else if (time < now) {
                return getContext().getString(R.string.stay_tuned);
            } else {
                return TimeUtil.getDateTimeString(time, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_6b236ce3334ea0730b16ea4923c95b8c));
            }
        }

        pb.setVisibility(View.VISIBLE);
        return roomInfo.getPopularity() + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_be2aaf10b1cf18a9130e72d2c42af890);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomInfo item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivLabel = helper.getView(R.id.iv_room_label);
        ImageView ivLiveStatus = helper.getView(R.id.playing_an_img);
        ProgressBar progressBar = helper.getView(R.id.playing_progress);
        TextView tvOnlineNumber = helper.getView(R.id.tv_online_number);

        TextView tvNick = helper.getView(R.id.tv_nick);

        ImageLoadUtils.loadRoomCoverDefault(item.getAvatar(), ivCover);
        tvTitle.setText(item.getTitle() != null ? item.getTitle() : "");

        tvOnlineNumber.setText(buildStatusText(item, ivLiveStatus, progressBar));

        // The tag image is loaded only when tagPict is non-empty; otherwise its view is hidden.
        if (!TextUtils.isEmpty(item.getTagPict())) {
            ivLabel.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(item.getTagPict(), ivLabel);
        } else {
            ivLabel.setVisibility(View.GONE);
        }

        // The nick is hidden when it is empty and also for type 3 rooms.
        if (TextUtils.isEmpty(item.getNick()) || item.getType() == 3) {
            tvNick.setVisibility(View.GONE);
        } else {
            tvNick.setVisibility(View.VISIBLE);
            tvNick.setText(item.getNick());
        }

        TextView tvPlaying = (TextView) helper.getView(R.id.tv_playing);
        tvPlaying.setVisibility(item.isLiveStatus() ? View.VISIBLE : View.GONE);
        // A null room tag falls back to a string resource; the badge itself shows only for live
        // rooms.
        tvPlaying.setText(item.getRoomTag() != null ? item.getRoomTag() : AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_ae46d2aeacff04d039716b8b6ca44c36));

        helper.setGone(R.id.img_red_packet, !item.isHasRedPacket());
        // The preview label shows only for rooms that are not live and whose notice time is still
        // in the future.
        if (!item.isLiveStatus() && item.getNoticeTime() > System.currentTimeMillis()) {
            helper.setVisible(R.id.tv_live_preview, true);
        } else {
            helper.setVisible(R.id.tv_live_preview, false);
        }
    }
}
