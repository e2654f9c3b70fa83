/*
 * Feeds a looping RollPagerView with one card per RoomInfo: cover, title and tag image.
 * LoopPagerAdapter asks getRealCount for the true size and passes a position that indexes
 * roomList. Each page is inflated new, with no view reuse, and tapping it opens that room and
 * records a statistics event.
 */
package com.dratavan.erban.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.ui.utils.ImageLoader;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

import java.util.List;

public class HomeRecommendRoomPageAdapter extends LoopPagerAdapter {
    private Context context;
    /**
     * Held by reference as passed in, and never copied or changed here.
     */
    private List<RoomInfo> roomList;
    private LayoutInflater inflater;

    public HomeRecommendRoomPageAdapter(Context context, RollPagerView viewPager, List<RoomInfo> status) {
        super(viewPager);
        this.context = context;
        this.roomList = status;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getRealCount() {
        // A null list counts as zero pages.
        return roomList == null ? 0 : roomList.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // The room is read once for the click handler, while the binding lines below index
        // roomList again at the same position.
        RoomInfo room = roomList.get(position);
        View view = inflater.inflate(R.layout.item_home_recommend_float_room, container, false);
        ImageLoader.loadDefaultCover((RoundedImageView) view.findViewById(R.id.iv_cover), roomList.get(position).getAvatar());
        ImageView ivTag = view.findViewById(R.id.iv_tag);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(roomList.get(position).title);
        ImageLoader.loadDefaultCover(ivTag, roomList.get(position).tagPict);
        // Captures this page's room, so a click opens the room shown rather than one looked up
        // later.
        view.setOnClickListener(it -> onRoomClick(room, it));
        return view;
    }

    /**
     * Opens the room by uid first, then records the entry event.
     */
    private void onRoomClick(RoomInfo roomInfo, View it) {
        AVRoomActivity.startRoom(context, roomInfo.getUid());
        /**进房埋点，轰趴引流房*/
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_PARTY_DRAINAGE);
    }
}
