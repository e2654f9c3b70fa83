package com.dratavan.erban.home.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.youth.banner.Banner;

import java.util.List;

/**
 * The room list of a home room tab and of the followed rooms: the home feed's playing-room cell
 * (29) and rank strip (31), plus the tab room row (39), the top rooms (40, three to a row) and the
 * hot game rooms (41, one item holding the whole list, shown as a banner of GameAdapter pages).
 */
public class HomeTabRoomAdapter extends HomeFragmentAdapter {

    public HomeTabRoomAdapter() {
        super();
        addItemType(HomeItem.TYPE_ROOM_WIDTH_MATCH, R.layout.item_home_tab_room);
        addItemType(HomeItem.TYPE_GRID_THREE_COLUMN, R.layout.item_home_tab_room);
        addItemType(HomeItem.TYPE_ROOM_GAMES_MATCH, R.layout.item_home_room_hot_games);
    }

    /**
     * Tab and top rooms bind as the playing-room cell does; the game rooms fill the banner; every
     * other type is the home feed's.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            case HomeItem.TYPE_ROOM_WIDTH_MATCH:
            case HomeItem.TYPE_GRID_THREE_COLUMN:
                bindPlayingRoomItem(helper, item);
                break;
            case HomeItem.TYPE_ROOM_GAMES_MATCH:
                bindGameRooms(helper, item);
                break;
            default:
                super.convert(helper, item);
                break;
        }
    }

    /**
     * The banner is made once per holder and reused; a click on a page enters that room.
     */
    @SuppressWarnings("unchecked")
    private void bindGameRooms(BaseViewHolder helper, HomeItem homeItem) {
        List<HomeRoom> rooms = (List<HomeRoom>) homeItem.getData();
        ViewGroup container = (ViewGroup) helper.itemView;
        Banner<HomeRoom, GameAdapter> banner;
        if (container.getChildCount() > 0 && container.getChildAt(0) instanceof Banner) {
            banner = (Banner<HomeRoom, GameAdapter>) container.getChildAt(0);
        } else {
            banner = new Banner<>(getContext());
            container.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        banner.setAdapter(new GameAdapter(rooms));
        banner.setOnBannerListener((room, position) -> AVRoomActivity.startRoom(getContext(), room.getUid()));
    }
}
