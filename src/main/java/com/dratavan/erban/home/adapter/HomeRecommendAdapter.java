/*
 * Binds a home feed made of many kinds of sections, each a row that usually holds its own nested
 * grid, horizontal list or pager of items. The constructor maps every item type from 1 to 14 to a
 * row layout, and convert sends each row to the bind method for its type. Each bind method casts
 * the row's data to the bean its type expects, builds a child adapter and wires click handlers.
 * Those handlers open screens, start playlists or post EventBus events, then log statistics
 * events. Some events are logged only when the row sits at a fixed index after the header views,
 * so changing the order of rows changes which clicks are counted.
 */
package com.dratavan.erban.home.adapter;

import player.OnPlayListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.jude.rollviewpager.RollPagerView;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.audio.PlayerMediaListActivity;
import com.dratavan.erban.audio.LorsaFenActivity;
import com.dratavan.erban.audio.widget.VoiceBar;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.home.activity.UpdateTodayActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.widget.OnPageSelectedListener;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_core.home.bean.AlbumMultiInfo;
import com.dratavan.xchat_android_core.home.bean.AvatarInfo;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendMediaInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendMultiInfo;
import com.dratavan.xchat_android_core.home.event.SwitchMainSelectedTabEvent;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.adapters.AbstractBaseAdapter;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import com.jude.rollviewpager.hintview.ColorPointHintView;

import event.SwitchTabEvent;

import app.util.flag.ParentModeBlockEvent;

import com.dratavan.xchat_android_library.utils.DensityUtils;

import video.ext.VideoExtKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The item type of each HomeRecommendMultiInfo selects both the layout, which is registered in the
 * constructor, and the bind method, which is chosen in convert. The two must stay in step when a
 * type is added.
 */
public class HomeRecommendAdapter extends BaseMultiItemQuickAdapter<HomeRecommendMultiInfo, BaseViewHolder> {

    /**
     * Reassigned on every bindRankSection call to the adapter held by the rank row that was bound
     * most recently. It therefore follows the last row bound, not one fixed row.
     */
    private HomeRecommendRankAdapter rankAdapter;

    /**
     * Types 1 to 7 share item_home_recommend, which holds the title, the more button and
     * recycler_view, and types 13 and 14 share layout_recycler. This is why several bind methods
     * look up the same view ids.
     */
    public HomeRecommendAdapter() {
        addItemType(1, R.layout.item_home_recommend);
        addItemType(2, R.layout.item_home_recommend);
        addItemType(3, R.layout.item_home_recommend);
        addItemType(4, R.layout.item_home_recommend);
        addItemType(5, R.layout.item_home_recommend);
        addItemType(6, R.layout.item_home_recommend);
        addItemType(7, R.layout.item_home_recommend);
        addItemType(8, R.layout.item_home_category_banner);
        addItemType(9, R.layout.item_home_recommend_rank);
        addItemType(10, R.layout.item_home_recommend_category);
        addItemType(11, R.layout.item_home_recommend_voice_bottle);
        addItemType(12, R.layout.item_guide_game);
        addItemType(13, R.layout.layout_recycler);
        addItemType(14, R.layout.layout_recycler);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendMultiInfo item) {
        // A null item returns before any view is touched, so a recycled holder keeps whatever the
        // previous row drew into it.
        if (item == null) return;
        // Types outside 1 to 14 reach the default branch and leave the holder unbound.
        switch (item.getItemType()) {
            case 1:
                bindVideoAlbumSection(helper, item);
                break;
            case 2:
                bindAudioSection(helper, item);
                break;
            case 3:
                bindAnchorSection(helper, item);
                break;
            case 4:
                bindAlbumMixedSection(helper, item);
                break;
            case 5:
                bindVideoTabSection(helper, item);
                break;
            case 6:
                bindMediaSection(helper, item);
                break;
            case 7:
                bindRoomSection(helper, item);
                break;
            case 8:
                bindBannerSection(helper, item);
                break;
            case 9:
                bindRankSection(helper, item);
                break;
            case 10:
                bindTabSection(helper, item);
                break;
            case 11:
                bindVoiceBottleSection(helper, item);
                break;
            case 12:
                bindGameSection(helper, item);
                break;
            case 13:
                bindMediaListSection(helper, item);
                break;
            case 14:
                bindVideoSection(helper, item);
                break;
            default:
                break;
        }
    }

    private void bindVideoAlbumSection(BaseViewHolder helper, HomeRecommendMultiInfo item) {
        // The cast expects a HomeRecommendInfo for type 1; a bean of any other class throws
        // ClassCastException here. Null data returns early and leaves the holder's old views in
        // place.
        HomeRecommendInfo data = (HomeRecommendInfo) item.getData();
        if (data == null) {
            return;
        }
        // A null category name is shown as an empty title.
        helper.setText(com.netease.nim.uikit.R.id.tvTitle, data.getCategoryName() != null ? data.getCategoryName() : "");
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // A new layout manager and child adapter are created on every bind, so the nested grid
        // starts over each time the row is rebound. This grid has two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        List<HomeAlbumInfo> dataList = data.getAlbumVoList();
        HomeAlbumVideoAdapter adapter = new HomeAlbumVideoAdapter(dataList);
        recyclerView.setAdapter(adapter);
        // The handler forwards to onVideoAlbumItemClick, which does nothing, so tapping a video
        // album cell has no effect.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            onVideoAlbumItemClick(baseQuickAdapter, view, position);
        });
        // The more button opens the album list for this category and logs the tab event with the
        // category name.
        helper.getView(R.id.tvMore).setOnClickListener(view -> HomeRecommendAdapter.this.onVideoAlbumMoreClick(data, view));
    }

    private void bindAudioSection(BaseViewHolder helper, HomeRecommendMultiInfo item) {
        HomeRecommendInfo data = (HomeRecommendInfo) item.getData();
        if (data == null) {
            return;
        }
        helper.setText(com.netease.nim.uikit.R.id.tvTitle, data.getCategoryName() != null ? data.getCategoryName() : "");
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // Three columns; dataList is the same list handed to the adapter below, so a click
        // position indexes straight into it.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        List<HomeAlbumInfo> dataList = data.getAlbumVoList();
        HomeAlbumAudioAdapter adapter = new HomeAlbumAudioAdapter();
        // Collect mode is switched on before setList, so the cells are built with that mode
        // already set.
        adapter.setCollectMode(true);
        adapter.setList(dataList);
        recyclerView.setAdapter(adapter);
        // dataList is captured from this bind; a later bind of the same holder creates a new
        // adapter and a new listener that capture the new list.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) ->
                onAlbumAudioItemClick(dataList, helper, baseQuickAdapter, view, position)
        );
        helper.getView(R.id.tvMore).setOnClickListener(
                v -> onAudioMoreClick(data, helper, v)
        );
    }

    /**
     * The position chooses the album from dataList, and the album detail screen opens with that
     * album's uid and id. The click event is logged only for the first row after the headers. For
     * example, with one header and this row at adapter position 1, 1 - 1 = 0 and the event is
     * logged; at adapter position 2 it is not.
     */
    private void onAlbumAudioItemClick(List<HomeAlbumInfo> dataList, BaseViewHolder helper, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        long mediaId = dataList.get(position).getAlbumId();
        ActivityNavigator.startAlbumDetail(getContext(), dataList.get(position).getUid(), mediaId);
        // getAdapterPosition returns -1 while the holder has no position, and -1 minus the header
        // count is never 0, so no event is logged in that state.
        if (helper.getAdapterPosition() - getHeaderLayoutCount() == 0) {
            Map<String, String> map = new HashMap<>();
            map.put("albumId", String.valueOf(mediaId));
            map.put("position", String.valueOf(position));
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_SOUNDLIST_CLICK, map);
        }
    }

    /**
     * Anchor rows use a three-column grid; a tap opens album info by album id, and more opens the
     * album list for the category.
     */
    private void bindAnchorSection(BaseViewHolder helper, HomeRecommendMultiInfo item) {
        HomeRecommendInfo data = (HomeRecommendInfo) item.getData();
        if (data == null) {
            return;
        }
        helper.setText(com.netease.nim.uikit.R.id.tvTitle, data.getCategoryName() != null ? data.getCategoryName() : "");
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        List<HomeAlbumInfo> dataList = data.getAlbumVoList();
        HomeAlbumAnchorAdapter adapter = new HomeAlbumAnchorAdapter(dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) ->
                onAlbumItemClick(dataList, baseQuickAdapter, view, position));
        helper.getView(R.id.tvMore).setOnClickListener(
                view -> onAlbumListMoreClick(data, view)
        );
    }

    /**
     * The instanceof test also returns early for null data, because instanceof is false for null.
     * Type 4 data is a HomeAlbumInfo rather than a HomeRecommendInfo.
     */
    private void bindAlbumMixedSection(BaseViewHolder helper, HomeRecommendMultiInfo item) {
        if (!(item.getData() instanceof HomeAlbumInfo)) {
            return;
        }
        HomeAlbumInfo data = (HomeAlbumInfo) item.getData();
        if (data == null) {
            return;
        }
        helper.setText(com.netease.nim.uikit.R.id.tvTitle, data.getCategoryName() != null ? data.getCategoryName() : "");
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        List<UserInfo> userInfos = data.getUserList();
        List<MediaInfo> videoList = data.getVideoList();
        List<AlbumMultiInfo> dataList = new ArrayList<>();

        // Videos take precedence: users are shown only when the video list is null or empty. For
        // example, 3 videos and 5 users give 3 cells, all tagged 2, and the users are not shown.
        if (!CollectionUtils.isEmpty(videoList)) {
            for (MediaInfo mediaInfo : videoList) {
                dataList.add(new AlbumMultiInfo((byte) 2, mediaInfo));
            }
        } else if (!CollectionUtils.isEmpty(userInfos)) {
            for (UserInfo userInfo : userInfos) {
                dataList.add(new AlbumMultiInfo((byte) 1, userInfo));
            }
        }
        AlbumInfoAdapter adapter = new AlbumInfoAdapter(dataList);
        recyclerView.setAdapter(adapter);
        // Both raw lists are passed so that onAlbumMixedItemClick can repeat the same precedence
        // test; a click position then indexes the same list that produced the cells.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) ->
                this.onAlbumMixedItemClick(videoList, userInfos, baseQuickAdapter, view, position));
        helper.getView(R.id.tvMore).setOnClickListener(
                view -> onAlbumMoreClick(data, view)
        );
    }

    /**
     * Mirrors the choice made in bindAlbumMixedSection. A non-empty media list starts the player
     * on the whole list at the tapped index; otherwise the tapped user's profile opens.
     * getContext() must be an Activity for the cast to succeed.
     */
    private void onAlbumMixedItemClick(List<MediaInfo> mediaInfos, List<UserInfo> userInfos, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (!CollectionUtils.isEmpty(mediaInfos)) {
            AudioPlayingActivity.startPlayList((Activity) getContext(), mediaInfos, position);
        } else if (!CollectionUtils.isEmpty(userInfos)) {
            ActivityNavigator.startUserCenter(getContext(), userInfos.get(position).getUid());
        }
    }

    /**
     * Only the position is used; it selects the album id from dataList.
     */
    private void onAlbumItemClick(List<HomeAlbumInfo> dataList, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ActivityNavigator.startAlbumInfo(getContext(), dataList.get(position).getAlbumId());
    }

    /**
     * Opens the album list by category name and id, then logs the tab event with the category name
     * as its single entry.
     */
    private void onAlbumListMoreClick(HomeRecommendInfo data, View view) {
        ActivityNavigator.startAlbumList(getContext(), data.getCategoryName(), data.getCategoryId());
        Map<String, String> map = new HashMap<>(1);
        map.put("CategoryName", data.getCategoryName());
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_TAB, map);
    }

    /**
     * Anchor type is checked before audio type. If neither flag is set, nothing opens, but the tab
     * event is still logged.
     */
    private void onAlbumMoreClick(HomeAlbumInfo data, View view) {
        if (data.isAnchorType()) {
            ActivityNavigator.startAlbumInfo(getContext(), data.getAlbumId());
        } else if (data.isAudioType()) {
            ActivityNavigator.startAlbumDetail(getContext(), data.getUid(), data.getAlbumId());
        }
        Map<String, String> map = new HashMap<>(1);
        map.put("CategoryName", data.getCategoryName());
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_TAB, map);
    }

    /**
     * Opens the album square filtered by gender and category id, and always logs the tab event.
     * The extra sound-list more event fires only when this is the first row after the headers.
     */
    private void onAudioMoreClick(HomeRecommendInfo data, BaseViewHolder helper, View view) {
        ActivityNavigator.startAlbumSquare(getContext(), data.getGender(), data.getCategoryId());
        Map<String, String> map = new HashMap<>(1);
        map.put("CategoryName", data.getCategoryName());
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_TAB, map);

        if (helper.getAdapterPosition() - getHeaderLayoutCount() == 0) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_SOUNDLIST_MORE);
        }
    }

    // Video album items have no click action.
    private static void onVideoAlbumItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    }

    /**
     * Does the same as onAlbumListMoreClick: it opens the album list for the category and logs the
     * tab event.
     */
    private void onVideoAlbumMoreClick(HomeRecommendInfo data, View view) {
        ActivityNavigator.startAlbumList(getContext(), data.getCategoryName(), data.getCategoryId());
        Map<String, String> map = new HashMap<>(1);
        map.put("CategoryName", data.getCategoryName());
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_TAB, map);
    }

    /**
     * Type 6 shows media in a three-column grid. The more button is shown only when the video list
     * has at least one entry.
     */
    private void bindMediaSection(BaseViewHolder helper, HomeRecommendMultiInfo item) {
        HomeRecommendInfo data = (HomeRecommendInfo) item.getData();
        if (data == null) {
            return;
        }
        helper.setText(com.netease.nim.uikit.R.id.tvTitle, data.getCategoryName() != null ? data.getCategoryName() : "");
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        List<MediaInfo> videoList = data.getVideoList();
        // Visibility is set in both branches, so a recycled holder never keeps the more button
        // state from an earlier row.
        if (!CollectionUtils.isEmpty(videoList)) {
            helper.getView(R.id.tvMore).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvMore).setVisibility(View.GONE);
        }
        HomeRecommendMediaAdapter adapter = new HomeRecommendMediaAdapter(videoList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) ->
                HomeRecommendAdapter.this.onMediaItemClick(adapter, helper, data, baseQuickAdapter, view, position));
        helper.getView(R.id.tvMore).setOnClickListener(
                v -> onCategoryTypeMoreClick(data, v)
        );
    }

    /**
     * The player always starts on the adapter's full list at the tapped index. The audio click
     * event is logged only for the row at index 1 after the headers; for example, one header and
     * adapter position 2 give 2 - 1 = 1.
     */
    private void onMediaItemClick(HomeRecommendMediaAdapter adapter, BaseViewHolder helper, HomeRecommendInfo info, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        List<MediaInfo> mediaInfos = adapter.getData();
        AudioPlayingActivity.startPlayList((Activity) getContext(), mediaInfos, position);
        if (helper.getAdapterPosition() - getHeaderLayoutCount() == 1) {
            Map<String, String> map11 = new HashMap<>();
            // The size and null checks guard only the media id lookup; the position is added to
            // the map even when no id could be read.
            if (mediaInfos.size() > position) {
                if (mediaInfos.get(position) != null) {
                    long mediaId = mediaInfos.get(position).getMediaId();
                    map11.put("audio", String.valueOf(mediaId));
                }
            }
            map11.put("position", String.valueOf(position));
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_AUDIO_CLICK, map11);
        }
        // The play event is logged on every tap, whatever the row's index, with the category name
        // under playerName.
        Map<String, String> map = new HashMap<>();
        map.put("playerName", info.getCategoryName());
        StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_HOME_PLAY, "点击播放推荐页音频的次数", map);
    }

    /**
     * Category type 2 opens UpdateTodayActivity at index 0; every other value opens
     * PlayerMediaListActivity for the category name. The tab event is logged either way.
     */
    private void onCategoryTypeMoreClick(HomeRecommendInfo data, View view) {
        if (data.getCategoryType() == 2) {
            UpdateTodayActivity.Companion.start(getContext(), data.getCategoryName(), 0);
        } else {
            PlayerMediaListActivity.start(getContext(), data.getCategoryName());
        }
        Map<String, String> map = new HashMap<>(1);
        map.put("CategoryName", data.getCategoryName());
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_TAB, map);
    }


    /**
     * Room rows always hide the more button and lay rooms out in two columns.
     */
    private void bindRoomSection(BaseViewHolder helper, HomeRecommendMultiInfo item) {
        HomeRecommendInfo data = (HomeRecommendInfo) item.getData();
        if (data == null) {
            return;
        }
        helper.getView(R.id.tvMore).setVisibility(View.GONE);
        helper.setText(com.netease.nim.uikit.R.id.tvTitle, data.getCategoryName() != null ? data.getCategoryName() : "");
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        List<RoomInfo> roomList = data.getRoomVoList();
        HomeRecommendRoomAdapter adapter = new HomeRecommendRoomAdapter(roomList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) ->
                HomeRecommendAdapter.this.onRoomItemClick(adapter, helper, baseQuickAdapter, view, position));
    }


    /**
     * A null room entry returns before both navigation and logging. Otherwise the room opens, and
     * the room click event is logged only for the row at index 2 after the headers.
     */
    private void onRoomItemClick(HomeRecommendRoomAdapter adapter, BaseViewHolder helper, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        List<RoomInfo> roomList = adapter.getData();
        RoomInfo data = roomList.get(position);
        if (data == null) {
            return;
        }
        AVRoomActivity.startRoom(getContext(), data.getRoomId());
        if (helper.getAdapterPosition() - getHeaderLayoutCount() == 2) {

            Map<String, String> map = new HashMap<>();
            map.put("roomId", String.valueOf(data.getRoomId()));
            map.put("position", String.valueOf(position));
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_ROOM_CLICK, map);
        }
        // The party event is logged on every non-null tap: room type 3 picks the MOTING event, and
        // any other type picks LIVE.
        StatisticManager.Instance().onEvent((roomList.get(position).getType() == 3) ? StatisticsProtocol.Event.EVENT_HOME_PARTY_MOTING
                : StatisticsProtocol.Event.EVENT_HOME_PARTY_LIVE);
    }

    /**
     * Null data or an empty banner list returns before the roll view is configured. The roll view
     * is made visible only at the end of a full bind.
     */
    private void bindBannerSection(BaseViewHolder helper, HomeRecommendMultiInfo item) {
        HomeRecommendInfo data = (HomeRecommendInfo) item.getData();
        if (data == null) {
            return;
        }
        List<BannerInfo> bannerInfoList = data.getBannerList();
        if (CollectionUtils.isEmpty(bannerInfoList)) {
            return;
        }
        RollPagerView rollPagerView = helper.getView(R.id.roll_view);
        // The indicator dots are drawn as rounded bars with a 2 dp corner radius. The focused dot
        // is white and 9 by 4 dp; the others use color_66FFFFFF and are 4 by 4 dp.
        rollPagerView.setHintView(new ColorPointHintView(getContext(), Color.WHITE, getContext().getResources().getColor(R.color.color_66FFFFFF)) {
            @Override
            public Drawable makeFocusDrawable() {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.WHITE);
                gd.setCornerRadius(com.jude.rollviewpager.Util.dip2px(getContext(), 2.0F));
                gd.setSize(com.jude.rollviewpager.Util.dip2px(getContext(), 9.0F), com.jude.rollviewpager.Util.dip2px(getContext(), 4.0F));
                return gd;
            }

            @Override
            public Drawable makeNormalDrawable() {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(getContext().getResources().getColor(R.color.color_66FFFFFF));
                gd.setCornerRadius(com.jude.rollviewpager.Util.dip2px(getContext(), 2.0F));
                gd.setSize(com.jude.rollviewpager.Util.dip2px(getContext(), 4.0F), com.jude.rollviewpager.Util.dip2px(getContext(), 4.0F));
                return gd;
            }
        });
        // A new banner adapter is built on every bind. It auto-plays every 3000 ms, with a 500 ms
        // page animation.
        BannerAdapter mBannerAdapter = new BannerAdapter(bannerInfoList, getContext(), rollPagerView);
        mBannerAdapter.setBannerType(4);
        rollPagerView.setAdapter(mBannerAdapter);
        rollPagerView.setPlayDelay(3000);
        rollPagerView.setAnimationDurtion(500);
        rollPagerView.setVisibility(View.VISIBLE);
    }

    private void bindRankSection(BaseViewHolder helper, HomeRecommendMultiInfo item) {
        // The cast is unchecked: a list of another element type passes here and fails only when an
        // element is read.
        ArrayList<HomeRecommendInfo> dataList = (ArrayList<HomeRecommendInfo>) item.getData();
        RecyclerView recyclerView = helper.getView(R.id.recycler_view_rank);

        // SnapHelper.attachToRecyclerView installs itself as the fling listener and throws
        // IllegalStateException if another fling listener is already set. The null check makes a
        // rebound holder skip a second attach.
        if (recyclerView.getOnFlingListener() == null) {
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        }
        // The null layout manager marks first setup of this holder, so the decoration is added
        // once. Adding it on each rebind would stack further decorations on the recycler.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Extra right spacing after the last rank card
                    int viewAdapterPosition = parent.getChildAdapterPosition(view);
                    // This reads the parent's own adapter, so the count comes from the list shown
                    // in this row. With 5 cards the count is 4, and only the card at adapter
                    // position 4 gets the 14 dp right inset.
                    int count = ((HomeRecommendRankAdapter) parent.getAdapter()).getData().size() - 1;
                    if (viewAdapterPosition == count) {
                        outRect.right = DensityUtils.dpToPx(getContext(), 14.0F);
                    }
                }
            });
        }
        View moreView = helper.getView(R.id.tv_more);
        // The click listener is set only once per view, so it is not replaced on rebind.
        if (!moreView.hasOnClickListeners()) {
            moreView.setOnClickListener(view -> onRankMoreClick(view));
        }

        // The first bind creates the rank adapter; later binds of the same holder reuse it and
        // swap in the new list with setList. Either way the field points at the adapter now in
        // use.
        if (recyclerView.getAdapter() == null) {
            rankAdapter = new HomeRecommendRankAdapter(dataList);
            recyclerView.setAdapter(rankAdapter);
        } else {
            rankAdapter = (HomeRecommendRankAdapter) recyclerView.getAdapter();
            rankAdapter.setList(dataList);
        }
    }

    /**
     * Posts SwitchTabEvent(4) on the default EventBus and logs the tab event with a fixed literal
     * name rather than one taken from row data.
     */
    private static void onRankMoreClick(View view) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new SwitchTabEvent(4));
        Map<String, String> map = new HashMap<>(1);
        map.put("CategoryName", "排行榜");
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_TAB, map);
    }

    /**
     * Loops over every tab and styles each one in a single pass. For example, with 3 tabs and
     * index 1 selected, tab 1 becomes 14 sp bold and tabs 0 and 2 become 12 sp normal.
     * TextView.setTextSize with one argument uses sp.
     */
    private void updateTabStyles(int selectedIndex, SlidingTabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (selectedIndex == i) {
                tabLayout.getTitleView(selectedIndex).setTextSize(14);
                tabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tabLayout.getTitleView(i).setTextSize(12);
                tabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    /**
     * Builds a new PagerAdapter on every bind, with one page per label. Each page is a
     * RecyclerView built in instantiateItem and removed again in destroyItem.
     */
    private void bindTabSection(BaseViewHolder helper, HomeRecommendMultiInfo item) {
        HomeRecommendInfo data = (HomeRecommendInfo) item.getData();
        if (data == null) {
            return;
        }
        SlidingTabLayout mTabLayout = helper.getView(R.id.tab_layout);
        ViewPager viewPager = helper.getView(R.id.view_page);
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                // The page count and titles are read from getLabelVoList each time they are asked
                // for; the list must not be null when the pager first queries it.
                return data.getLabelVoList().size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return data.getLabelVoList().get(position).getTagName();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page creates its own three-column grid from the video list of the label at
                // this position.
                int itemPosition = position;
                Context context = container.getContext();
                RecyclerView recycler_view = new RecyclerView(context);
                recycler_view.setLayoutManager(new GridLayoutManager(context, 3));
                List<MediaInfo> videoList = data.getLabelVoList().get(itemPosition).getVideoList();
                HomeRecommendMediaAdapter adapter = new HomeRecommendMediaAdapter(videoList);
                recycler_view.setAdapter(adapter);

                // The listener is set on the page's own adapter, so mediaPosition indexes that
                // page's list.
                adapter.setOnItemClickListener((baseQuickAdapter, view, mediaPosition) -> {
                    onTagMediaItemClick(adapter, data, baseQuickAdapter, view, mediaPosition);
                });

                container.addView(recycler_view);
                return recycler_view;
            }

            // Starts the player on the page's list at the tapped index and logs the play event.
            // Unlike onMediaItemClick, this has no check on the row's index.
            private void onTagMediaItemClick(HomeRecommendMediaAdapter adapter, HomeRecommendInfo info, BaseQuickAdapter baseQuickAdapter, View view, int position) {
                List<MediaInfo> mediaInfos = adapter.getData();
                AudioPlayingActivity.startPlayList((Activity) getContext(), mediaInfos, position);

                Map<String, String> map = new HashMap<>();
                map.put("playerName", info.getCategoryName());
                StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_HOME_PLAY, "点击播放推荐页音频的次数", map);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // setOnPageChangeListener keeps a single listener, so a rebind replaces the one set
        // earlier instead of adding another.
        viewPager.setOnPageChangeListener(new OnPageSelectedListener() {
            @Override
            public void onPageSelected(int i) {
                HomeRecommendAdapter.this.updateTabStyles(i, mTabLayout);
            }
        });
        // Comes after setAdapter because the tab layout builds its tabs from the pager's adapter
        // and titles.
        mTabLayout.setViewPager(viewPager);
        // Styles tab 0 as selected right away, because onPageSelected runs only when the page
        // changes.
        updateTabStyles(0, mTabLayout);
        // The current page is read at click time, so more opens the tag of the page on screen.
        helper.getView(R.id.tv_more).setOnClickListener(view -> onTagMoreClick(data, viewPager, view));
    }


    /**
     * Opens the category tag screen for the label at the pager's current item, then logs the tab
     * event with the category name.
     */
    private void onTagMoreClick(HomeRecommendInfo data, ViewPager viewPager, View view) {
        ActivityNavigator.startHomeCategoryTag(getContext(), data.getLabelVoList().get(viewPager.getCurrentItem()).getTagId());
        Map<String, String> map = new HashMap<>(1);
        map.put("CategoryName", data.getCategoryName());
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_TAB, map);
    }

    private void bindVoiceBottleSection(BaseViewHolder helper, HomeRecommendMultiInfo item) {
        HomeRecommendInfo data = (HomeRecommendInfo) item.getData();
        if (data == null) {
            return;
        }
        // This row uses tv_title and sets the category name without the empty-string fallback used
        // elsewhere.
        helper.setText(R.id.tv_title, data.getCategoryName());
        helper.getView(R.id.tv_more).setOnClickListener(view -> onSoundBottleMoreClick(data, view)
        );
        RecyclerView recView = helper.getView(R.id.recycler_view);
        recView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // A new anonymous adapter is built for the voice list on every bind, with a three-column
        // grid.
        AbstractBaseAdapter<LorsaFenInfo, BaseViewHolder> voiceAdapter =
                new AbstractBaseAdapter<LorsaFenInfo, BaseViewHolder>(R.layout.item_home_recommend_voice_bottle_item, data.getVoiceList()) {
                    @Override
                    protected void convert(BaseViewHolder holder, LorsaFenInfo info) {
                        ImageLoadUtils.loadImage(info.getAvatar(), holder.getView(R.id.iv_avatar));
                        holder.setText(R.id.tv_nick, info.getNick());
                        TextView tvNick = holder.getView(R.id.tv_nick);
                        tvNick.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                (info.getGender() == 1) ? R.drawable.ic_male : R.drawable.ic_female, 0);
                        // The living halo is hidden when the user is not in a room.
                        holder.setGone(R.id.iv_living_halo, !info.isInRoom());
                        holder.getView(R.id.iv_avatar).setOnClickListener(view -> onAvatarClick(info, view));
                        VoiceBar voiceBar = holder.getView(R.id.voice_bar);
                        voiceBar.setLorsaFenInfo(info);
                        // On completion the holder's adapter position at that moment is logged,
                        // which can be -1 if the holder has lost its position.
                        voiceBar.setOnPlayListener(new OnPlayListener() {
                            @Override
                            public void onCompletion() {
                                ArrayMap<String, String> pos = new ArrayMap<>(1);
                                pos.put("position", String.valueOf(holder.getAdapterPosition()));
                                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_SOUND_BOTTLE_1, pos);
                            }
                        });
                    }

                    private void onAvatarClick(LorsaFenInfo info, View view) {
                        // A user in a room opens that room, unless the cached login user is in
                        // parent mode. In parent mode a ParentModeBlockEvent is handed to
                        // org.greenrobot.eventbus.EventBus.getDefault().m instead. A missing cached user counts as not in parent
                        // mode.
                        if (info.isInRoom()) {
                            UserInfo cacheLoginUserInfo1 = UserModel.get().getCacheLoginUserInfo();
                            if (cacheLoginUserInfo1 != null && cacheLoginUserInfo1.isParentMode()) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new ParentModeBlockEvent());
                            } else {
                                AVRoomActivity.startRoomWithFollow(getContext(), info.getRoomUid(), 2, info.getUid(), info.getNick());
                            }
                        } else {
                            ActivityNavigator.startUserCenter(getContext(), info.getUid());
                        }
                        // The sound-show event is logged on every avatar tap, whichever branch
                        // ran, including a parent-mode block.
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_SOUND_SHOW);
                    }
                };
        recView.setAdapter(voiceAdapter);
    }

    /**
     * Opens LorsaFenActivity, then logs two events: the tab event with the category name, and the
     * sound-bottle more event.
     */
    private void onSoundBottleMoreClick(HomeRecommendInfo data, View view) {
        LorsaFenActivity.start(getContext());
        Map<String, String> map = new HashMap<>(1);
        map.put("CategoryName", data.getCategoryName());
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_TAB, map);
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_SOUND_BOTTLE_MORE);
    }

    /**
     * Posts SwitchTabEvent(3) on the default EventBus, then logs the tab event and the VIP video
     * more event.
     */
    private static void onVipVideoMoreClick(HomeRecommendInfo data, View view) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new SwitchTabEvent(3));
        Map<String, String> map = new HashMap<>(1);
        map.put("CategoryName", data.getCategoryName());
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_TAB, map);
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_VIP_VIDEO_CLICK_MORE);
    }

    /**
     * Unlike the other bind methods, this has no null check on data. A null game name is shown as
     * empty, and the player count is formatted into game_play_number.
     */
    private void bindGameSection(BaseViewHolder helper, HomeRecommendMultiInfo item) {
        HomeRecommendInfo data = (HomeRecommendInfo) item.getData();
        helper.setText(R.id.tv_title, data.getGameName() != null ? data.getGameName() : "");
        helper.setText(R.id.tv_game_number, getContext().getString(R.string.game_play_number, data.getPersonNum()));
        Barrier barrier = helper.getView(carbon.R.id.barrier);
        // The barrier references avatars 1, 2 and 4 only.
        barrier.setReferencedIds(new int[]{R.id.cir_avatar_1, R.id.cir_avatar_2, R.id.cir_avatar_4});

        CircleImageView civ1 = helper.getView(R.id.cir_avatar_1);
        CircleImageView civ2 = helper.getView(R.id.cir_avatar_2);
        CircleImageView civ3 = helper.getView(R.id.cir_avatar_3);
        CircleImageView civ4 = helper.getView(R.id.cir_avatar_4);
        CircleImageView civ5 = helper.getView(R.id.cir_avatar_5);
        List<CircleImageView> avatarViews = new ArrayList<>();

        // All five avatars are hidden first, so a recycled holder does not keep avatars from the
        // previous game.
        civ1.setVisibility(View.GONE);
        civ2.setVisibility(View.GONE);
        civ3.setVisibility(View.GONE);
        civ4.setVisibility(View.GONE);
        civ5.setVisibility(View.GONE);

        avatarViews.add(civ1);
        avatarViews.add(civ2);
        avatarViews.add(civ3);
        avatarViews.add(civ4);
        avatarViews.add(civ5);

        List<AvatarInfo> avatarInfos = data.getGameHomeVoList();
        // Shows at most five avatars in order. For example, 3 entries show avatars 1 to 3 and
        // leave 4 and 5 hidden, while 7 entries fill all five and skip the last two.
        for (int i = 0; i < avatarInfos.size(); i++) {
            if (i < avatarViews.size()) {
                CircleImageView imageView = avatarViews.get(i);
                imageView.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadUserHeadAuto(avatarInfos.get(i).getAvatar(), imageView);
            }
        }

        // A tap anywhere on the row posts the tab switch event and logs the gang-up event.
        helper.itemView.setOnClickListener(view -> onGangUpClick(view));
    }

    private static void onGangUpClick(View view) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new SwitchMainSelectedTabEvent(1, 1, 0));
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_GANG_UP);
    }

    /**
     * Type 13 has no title or more button; it shows its list in a three-column grid, and a tap
     * plays the list.
     */
    private void bindMediaListSection(BaseViewHolder helper, HomeRecommendMultiInfo item) {
        HomeRecommendMediaInfo data = (HomeRecommendMediaInfo) item.getData();
        if (data == null) {
            return;
        }
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        HomeRecommendMediaAdapter adapter = new HomeRecommendMediaAdapter(data.getList());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) ->
                HomeRecommendAdapter.this.onMediaPlayItemClick(adapter, baseQuickAdapter, view, position));
    }

    /**
     * Starts the player on the adapter's full list at the tapped index, with no logging.
     */
    private void onMediaPlayItemClick(HomeRecommendMediaAdapter adapter, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        List<MediaInfo> mediaInfos = adapter.getData();
        AudioPlayingActivity.startPlayList((Activity) getContext(), mediaInfos, position);
    }

    /**
     * Type 14 shows a two-column video grid with tags on; a tap plays the tapped video.
     */
    private void bindVideoSection(BaseViewHolder helper, HomeRecommendMultiInfo item) {
        HomeRecommendMediaInfo data = (HomeRecommendMediaInfo) item.getData();
        if (data == null) {
            return;
        }
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        HomeRecommendVideoAdapter adapter = new HomeRecommendVideoAdapter(data.getList());
        adapter.setShowTag(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) ->
                HomeRecommendAdapter.this.onVideoItemClick(adapter, baseQuickAdapter, view, position));
    }

    private void onVideoItemClick(HomeRecommendVideoAdapter adapter, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // A position at or past the end of the list returns before any lookup.
        if (position >= adapter.getData().size()) return;
        VideoExtKt.playMediaWithDialog(adapter.getData().get(position), getContext());
    }

    /**
     * Type 5 is laid out like type 6 but as a two-column video grid, and no item click listener is
     * set. Its more button posts SwitchTabEvent(3) through onVipVideoMoreClick.
     */
    private void bindVideoTabSection(BaseViewHolder helper, HomeRecommendMultiInfo item) {
        HomeRecommendInfo data = (HomeRecommendInfo) item.getData();
        if (data == null) {
            return;
        }
        helper.setText(com.netease.nim.uikit.R.id.tvTitle, data.getCategoryName() != null ? data.getCategoryName() : "");
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        List<MediaInfo> videoList = data.getVideoList();
        // Visibility is set in both branches, so the more button shows only while the video list
        // has entries.
        if (!CollectionUtils.isEmpty(videoList)) {
            helper.getView(R.id.tvMore).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvMore).setVisibility(View.GONE);
        }
        HomeRecommendVideoAdapter adapter = new HomeRecommendVideoAdapter(videoList);
        recyclerView.setAdapter(adapter);
        helper.getView(R.id.tvMore).setOnClickListener(
                view -> onVipVideoMoreClick(data, view)
        );
    }

}
