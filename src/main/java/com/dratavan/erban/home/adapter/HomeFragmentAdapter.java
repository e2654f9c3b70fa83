/*
 * Binds a home feed of mixed rows, where each HomeItem carries an item type and a Serializable
 * payload. The constructor maps every type to a layout, and convert() sends each row to one bind
 * method by type; that method casts the payload to the bean it expects and fills the holder.
 * Nested blocks (recommend grid, two-column grid, KTV pager, banners, rank banner) build a fresh
 * child adapter on every bind, while TYPE_GRID_TWO_COLUMN holders also get one-time setup when
 * they are created. Clicks either start the room activity with a known uid or go through
 * enterRoom, which looks the room up over the network and is throttled through lastEnterTime.
 */
package com.dratavan.erban.home.adapter;

import app.indicator.MagicIndicatorBinder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.Util;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.databinding.ItemHomeTwoNBinding;
import com.tencent.qgame.animplayer.AnimView;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.avroom.widget.MessageView;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.bindadapter.BaseAdapter;
import com.dratavan.erban.ext.VapExtKt;
import com.dratavan.erban.home.view.HomeConfigModule;
import com.dratavan.erban.search.SearchActivity;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.widget.LivingIconView;
import com.dratavan.erban.ui.widget.RoomItemView;
import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;
import com.dratavan.erban.ui.widget.marqueeview.BetterMarqueeView;
import com.dratavan.erban.ui.widget.recyclerview.decoration.GridSpacingItemDecoration;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.home.bean.HomeAllRank;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.bean.KTVRoomInfo;
import com.dratavan.xchat_android_core.home.bean.MakeFriendsInfo;
import com.dratavan.xchat_android_core.home.bean.RecommendInfo;
import com.dratavan.xchat_android_core.home.bean.VMTopMessageInfo;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.bean.RecommendationUserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.adapters.BaseMultiItemRecyclerViewAdapter;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.StringTruncator;
import com.dratavan.xchat_android_library.utils.TimeUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import screen.ScreenUtils;

import com.jude.rollviewpager.hintview.ColorPointHintView;

import navigator.CommonNavigator;

import app.svga.SvgaLoader;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeFragmentAdapter extends BaseMultiItemRecyclerViewAdapter<HomeItem> {

    /**
     * Wall-clock milliseconds of the last enterRoom request that got past the throttle. It starts
     * at 0, so the first request always passes the 1000 ms check, and it is only updated when the
     * context is a BaseMvpActivity.
     */
    private long lastEnterTime;
    /**
     * Read only by enterRoom, which sends the match-enter-room statistic event only when this
     * value is non-empty and then uses it as the prefix of that event's label.
     */
    private String statisticPrefix;
    /**
     * Pixel height for the tab label in bindRoomGridItem; the label's width is derived from this
     * height and the loaded image's aspect ratio.
     */
    private int tagHeight;
    public static interface AdapterCallback {
    }
    /**
     * The types here must match the cases in convert(). TYPE_DIV_1, TYPE_DIV_2 and
     * TYPE_DOUBLE_SQUARE_EMPTY have no case there, so they only inflate their layout and bind
     * nothing.
     */
    public HomeFragmentAdapter() {
        addItemType(HomeItem.TYPE_DIV_1, R.layout.list_item_div_1);
        addItemType(HomeItem.TYPE_DIV_2, R.layout.list_item_div_2);
        addItemType(HomeItem.TYPE_BANNER, R.layout.layout_rollpage_view);
        addItemType(HomeItem.TYPE_TOP_MESSAGE, R.layout.list_item_home_erban_top_message);
        addItemType(HomeItem.TYPE_RECOMMEND, R.layout.list_item_erban_recommend);
        addItemType(HomeItem.TYPE_CONFIG, R.layout.list_item_three_plus_n);
        addItemType(HomeItem.TYPE_TWO_LINES, R.layout.item_game_home_two_lines);
        addItemType(HomeItem.TYPE_KTV, R.layout.list_item_home_ktv);
        addItemType(HomeItem.TYPE_MAKE_FRIENDS, R.layout.list_item_home_make_friends);
        addItemType(HomeItem.TYPE_SQUARE_PIC, R.layout.item_erban_recommend);
        addItemType(HomeItem.TYPE_LINEAR_LITTLE_PIC, R.layout.item_room_recommended);
        addItemType(HomeItem.TYPE_SQUARE_EMPTY, R.layout.item_erban_grid_empty);
        addItemType(HomeItem.TYPE_BLOCK_TITLE, R.layout.home_module_block_title);
        addItemType(HomeItem.TYPE_BLOCK_SINGLE, R.layout.item_home_two_single_show);
        addItemType(HomeItem.TYPE_BANNER_NO_TOP_BG, R.layout.item_banner);
        addItemType(HomeItem.TYPE_USER_LINEAR, R.layout.item_user);
        addItemType(HomeItem.TYPE_DOUBLE_SQUARE_EMPTY, R.layout.item_erban_grid_2_empty);
        // This type shares item_erban_recommend with TYPE_SQUARE_PIC but is bound by
        // bindPlayingRoomItem, so that one layout must hold the views both bind methods look up.
        addItemType(HomeItem.TYPE_GRID_TWO_COLUMN, R.layout.item_erban_recommend);
        addItemType(HomeItem.TYPE_SEARCH_VIEW, R.layout.item_home_search_view);
        addItemType(HomeItem.TYPE_HOME_RANK, R.layout.item_home_rank_holder);

        // getDimension returns a float pixel value, and the int cast truncates it, so 16.8 px
        // becomes 16.
        tagHeight = (int) VoiceApplication.getInstance().getAppContext().getResources().getDimension(R.dimen.tag_height);
    }

    /**
     * Each of the xOrDefault helpers returns the room's own field when the room is non-null and
     * the field is non-empty, and the fallback otherwise. bindUserItem uses them so that data from
     * a user's current room wins over the user's profile.
     */
    private String avatarOrDefault(HomeRoom homeRoom, String defaultValue) {
        if (homeRoom == null || StringTruncator.isEmpty(homeRoom.getAvatar())) {
            return defaultValue;
        }
        return homeRoom.getAvatar();
    }

    private String iconOrDefault(HomeRoom homeRoom, String defaultValue) {
        if (homeRoom == null || StringTruncator.isEmpty(homeRoom.getIcon())) {
            return defaultValue;
        }
        return homeRoom.getIcon();
    }

    private String descriptionOrDefault(HomeRoom homeRoom, String defaultValue) {
        if (homeRoom == null || StringTruncator.isEmpty(homeRoom.getDescription())) {
            return defaultValue;
        }
        return homeRoom.getDescription();
    }

    /**
     * A zero online count counts as missing, so a room showing 0 online falls back to the user's
     * own count instead.
     */
    private long onlineNumOrDefault(HomeRoom homeRoom, long defaultValue) {
        if (homeRoom == null || homeRoom.getOnlineNum() == 0) {
            return defaultValue;
        }
        return homeRoom.getOnlineNum();
    }

    /**
     * Falls back in two steps: skillTag first, then tagPict, then the default. With an empty
     * skillTag and a tagPict of "x.png" the result is "x.png". A null room goes through
     * tagPictOrDefault and comes back as the default.
     */
    private String skillTagOrDefault(HomeRoom homeRoom, String defaultValue) {
        if (homeRoom == null || StringTruncator.isEmpty(homeRoom.getSkillTag())) {
            return tagPictOrDefault(homeRoom, defaultValue);
        }
        return homeRoom.getSkillTag();
    }

    private String tagPictOrDefault(HomeRoom homeRoom, String defaultValue) {
        if (homeRoom == null || StringTruncator.isEmpty(homeRoom.getTagPict())) {
            return defaultValue;
        }
        return homeRoom.getTagPict();
    }

    private String titleOrDefault(HomeRoom homeRoom, String defaultValue) {
        if (homeRoom == null || StringTruncator.isEmpty(homeRoom.getTitle())) {
            return defaultValue;
        }
        return homeRoom.getTitle();
    }

    /**
     * Picks the text under a playing-room card. A type 2 room that is not live gets text based on
     * its liveTime, and every other room gets its popularity followed by a suffix string.
     */
    private String buildSubtitle(HomeRoom room){
        long liveTime  = room.getLiveTime();
        if(room.getType() == 2 && !room.isLiveStatus()){
            String result;
            long now = System.currentTimeMillis();
            // isYesterday is checked before isSameDay. A time yesterday gets the first prefix plus
            // the formatted time, and a time earlier or later today gets the second prefix with
            // the same time pattern.
            if (TimeUtils.isYesterday(liveTime)) {
                result = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_234cc5baaa0fbe4d3293bf2c01ca042c)+ TimeUtil.getDateTimeString(liveTime, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_2f526f08962fca83e90ccddaac13880e));
            } else if (TimeUtils.isSameDay(liveTime, now)) {
                result = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_a75d9a51b309570965bbdc55d74ebf2e)+ TimeUtil.getDateTimeString(liveTime, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_2f526f08962fca83e90ccddaac13880e));
            } else {
                // Outside yesterday and today, a past liveTime gets a fixed text with no date. A
                // future one, such as tomorrow evening, is formatted with a separate date-time
                // pattern.
                if(liveTime < now){
                    result = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_b6b37ab9e5337fa256650e45b872ec4e);
                }else{
                    result = TimeUtil.getDateTimeString(liveTime, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_6b236ce3334ea0730b16ea4923c95b8c));
                }
            }
            return result;
        }else{
            // The long popularity value is concatenated in decimal, so 1200 becomes "1200"
            // followed by the suffix resource.
            return room.getPopularity() + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_be2aaf10b1cf18a9130e72d2c42af890);
        }
    }

    /**
     * A room counts as a game room only when its type is 5. A null room returns false, so callers
     * can pass a room reference that may be absent without checking it first.
     */
    private boolean isGameRoom(HomeRoom homeRoom) {
        if (null == homeRoom) {
            return false;
        }
        if (homeRoom.getType() == 5) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The payload must be an ArrayList of BannerInfo; any other payload type fails at the cast.
     */
    private void bindBannerBlock(BaseViewHolder helper, HomeItem homeItem) {
        final ArrayList<BannerInfo> items = (ArrayList<BannerInfo>) homeItem.getData();
        if (!CollectionUtils.isEmpty(items)) {
            // While the market check is active, banners with skip type 2 are removed in place.
            // This changes the item's own list, so they stay removed on later binds too.
            if (MarketVerifyModel.get().isMarketChecking() == true) {
                // The iterator's remove is used because removing through the list while looping
                // over it would throw ConcurrentModificationException.
                Iterator<BannerInfo> it = items.iterator();
                while (it.hasNext()) {
                    BannerInfo banner = it.next();
                    if (banner.getSkipType() == 2) {
                        it.remove();
                    }
                }
            }
            RollPagerView rollPagerView = helper.getView(R.id.roll_view);
            ViewGroup.LayoutParams lpParent = rollPagerView.getLayoutParams();
            // The width is the screen width minus 30 dp. On a 1080 px screen at density 3 that is
            // 1080 - 90 = 990 px.
            lpParent.width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dpToPx(getContext(), 30.0);
            // The height keeps a 120:345 ratio. The multiplication happens before the integer
            // division, so 120 * 990 / 345 gives 344 instead of losing precision early.
            lpParent.height = 120 * lpParent.width / 345;
            rollPagerView.setLayoutParams(lpParent);

            // Custom page dots: the current page is a white 9x4 dp pill and the other pages are
            // 4x4 dp dots in the translucent color, both with 2 dp corners.
            rollPagerView.setHintView(new ColorPointHintView(getContext(), Color.WHITE, getContext().getResources().getColor(R.color.color_66FFFFFF)) {
                @Override
                public Drawable makeFocusDrawable() {
                    GradientDrawable topSelect = new GradientDrawable();
                    topSelect.setColor(Color.WHITE);
                    topSelect.setCornerRadius(Util.dip2px(getContext(), 2));
                    topSelect.setSize(Util.dip2px(getContext(), 9), Util.dip2px(getContext(), 4));
                    return topSelect;
                }

                @Override
                public Drawable makeNormalDrawable() {
                    GradientDrawable topUnSelect = new GradientDrawable();
                    topUnSelect.setColor(getContext().getResources().getColor(R.color.color_66FFFFFF));
                    topUnSelect.setCornerRadius(Util.dip2px(getContext(), 2));
                    topUnSelect.setSize(Util.dip2px(getContext(), 4), Util.dip2px(getContext(), 4));
                    return topUnSelect;
                }
            });
            // A new BannerAdapter is built on every bind, and its notifyDataSetChanged call comes
            // after it is attached.
            BannerAdapter bannerAdapter = new BannerAdapter(items, getContext(), rollPagerView);
            rollPagerView.setAdapter(bannerAdapter);
            // The pager advances every 3000 ms and each page change animates for 500 ms.
            rollPagerView.setPlayDelay(3000);
            rollPagerView.setAnimationDurtion(500);
            rollPagerView.setVisibility(View.VISIBLE);
            bannerAdapter.notifyDataSetChanged();
        }

        LinearLayout mRecommendTagPanelContainer = helper.getView(R.id.ll_panel_container);
        if (MarketVerifyModel.get().isMarketChecking() == true) {
            mRecommendTagPanelContainer.setVisibility(View.GONE);
        } else {
            mRecommendTagPanelContainer.setVisibility(View.VISIBLE);
            mRecommendTagPanelContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The payload for this type is the title String itself.
     */
    private void bindTitleBlock(BaseViewHolder helper, HomeItem homeItem) {
        String title = (String) homeItem.getData();
        helper.setText(R.id.tv_title, title);
    }

    /**
     * All rendering for this row is handed to HomeConfigModule.setData with the RecommendInfo
     * payload.
     */
    private void bindConfigModule(BaseViewHolder helper, HomeItem item) {
        RecommendInfo config = (RecommendInfo) item.getData();
        HomeConfigModule view = helper.getView(R.id.home_config_module);
        view.setData(config);
    }

    /**
     * Number of leading positions in the recommend grid that take one of the three columns each.
     * Every later position takes a full row.
     */
    private static final int ROOM_ITEM_COUNT = 3;

    /**
     * Each bind installs a new GridLayoutManager and adapter on the nested list, because the outer
     * holder may have been recycled from another recommend row.
     */
    private void bindRecommendBlock(BaseViewHolder helper, HomeItem homeItem) {
        RecommendInfo recommendInfo = (RecommendInfo) homeItem.getData();
        helper.setText(R.id.tv_title, recommendInfo.getTitle());
        List<HomeRoom> dataList = recommendInfo.getRoomList();
        RecyclerView rvList = helper.getView(R.id.rv_list);
        // Item animations are off and focus is blocked on the nested list, so it does not grab
        // focus inside the outer list.
        rvList.setItemAnimator(null);
        rvList.setFocusable(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvList.setLayoutManager(layoutManager);
        // Recycled RecyclerViews keep their decorations, so the spacing decoration is added only
        // the first time. Adding it on every bind would stack the spacing.
        if (rvList.getItemDecorationCount() == 0) {
            int space = ScreenUtils.dpToPx(getContext(), 15.0);
            rvList.addItemDecoration(new RecommendThreeNModelDecoration(space));
        }
        ErbanRecommendAdapter adapter = new ErbanRecommendAdapter(getContext(), dataList);
        rvList.setAdapter(adapter);
        // The span lookup is set after the adapter, which is fine because GridLayoutManager only
        // queries it during layout.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                // With five rooms, positions 0 to 2 share the first row and positions 3 and 4 each
                // fill a row of their own.
                return pos < ROOM_ITEM_COUNT ? 1 : layoutManager.getSpanCount();
            }
        });
    }

    /**
     * A new TopMessageAdapter is built from the payload's message list on every bind, and
     * scrolling is restarted right after it is attached.
     */
    private void bindMarqueeBlock(BaseViewHolder helper, HomeItem homeItem) {
        VMTopMessageInfo vmTopMessageInfo = (VMTopMessageInfo) homeItem.getData();
        BetterMarqueeView marqueeView = helper.getView(R.id.bmv_marquee_view);
        TopMessageAdapter topMessageAdapter = new TopMessageAdapter(getContext(), vmTopMessageInfo.getVmTopMessageList());
        marqueeView.setAdapter(topMessageAdapter);
        marqueeView.startScroll();
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Only the item is null-checked here. The page-dot hint is removed, so the rank pager shows no
     * indicator, and a new HomeRankBannerAdapter is attached on every bind.
     */
    private void bindRankBlock(BaseViewHolder helper, HomeItem homeItem) {
        if (null == homeItem) {
            return;
        }
        HomeAllRank homeAllRank = (HomeAllRank) homeItem.getData();
        RollPagerView rollRank = helper.getView(R.id.roll_rank);
        rollRank.setHintView(null);
        HomeRankBannerAdapter bannerAdapter = new HomeRankBannerAdapter(homeAllRank, getContext(), rollRank);
        rollRank.setAdapter(bannerAdapter);
        rollRank.setAnimationDurtion(500);
    }

    /**
     * The room pager and the MagicIndicator share one room list. The indicator gets its count from
     * getRoomList().size(), so the list must be non-null, and MagicIndicatorBinder keeps the
     * indicator's selection in step with the pager.
     */
    private void bindKtvBlock(BaseViewHolder helper, HomeItem homeItem) {
        KTVRoomInfo ktvRoomInfo = (KTVRoomInfo) homeItem.getData();
        helper.setText(R.id.tv_title, ktvRoomInfo.getTitle());
        helper.setText(R.id.tv_sub_title, ktvRoomInfo.getSubTitle());
        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ViewPager viewPager = helper.getView(R.id.vp_rooms);
        HomeItemVPAdapter adapter = new HomeItemVPAdapter(getContext(), ktvRoomInfo.getRoomList());
        viewPager.setAdapter(adapter);
        // 初始化指示器
        MagicIndicator magicIndicator = helper.getView(R.id.mi_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new DividerNavigatorAdapter(getContext(), ktvRoomInfo.getRoomList().size()));
        magicIndicator.setNavigator(commonNavigator);
        MagicIndicatorBinder.bind(magicIndicator, viewPager);
    }

    /**
     * All drawing for this row is handed to RoomItemView.bindRoom with the HomeRoom payload.
     */
    private void bindRoomItem(BaseViewHolder helper, HomeItem homeItem) {
        HomeRoom room = (HomeRoom) homeItem.getData();
        RoomItemView roomItemView = helper.getView(R.id.riv_room_view);
        roomItemView.bindRoom(room);
    }

    /**
     * A null payload returns right away and leaves the holder's views as they were.
     */
    private void bindMakeFriendsBlock(BaseViewHolder helper, HomeItem homeItem) {
        MakeFriendsInfo makeFriendsInfo = (MakeFriendsInfo) homeItem.getData();
        if (null == makeFriendsInfo) {
            return;
        }
        helper.setText(R.id.tv_title, makeFriendsInfo.getTitle());
        helper.setText(R.id.tv_sub_title, makeFriendsInfo.getSubTitle());
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        helper.getView(R.id.tv_refresh).setOnClickListener(listener);
        TextView refreshTextView = helper.getView(R.id.tv_refresh);
        ImageView refreshArrow = helper.getView(R.id.iv_refresh_arrow);
        // While loading, the refresh arrow turns around its center, since the pivots are 0.5 of
        // its own size. A repeat count of -1 makes it spin forever at 300 ms per turn with a
        // constant speed. Otherwise the animation is cleared so a recycled row stops spinning.
        if (makeFriendsInfo.isVmIsLoading()) {
            refreshTextView.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_adc807f433e8fbd35b88cf80bc6059bd));
            Animation rotateAnumation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnumation.setRepeatCount(-1);
            rotateAnumation.setDuration(300);
            rotateAnumation.setInterpolator(new LinearInterpolator());
            refreshArrow.startAnimation(rotateAnumation);
        } else {
            refreshTextView.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_0e0b0ddfeb11cfc13d9b36c3da2deb47));
            refreshArrow.clearAnimation();
        }
        List<HomeRoom> dataList = makeFriendsInfo.getRoomList();
        RecyclerView rvList = helper.getView(R.id.rv_list);
        rvList.setItemAnimator(null);
        rvList.setFocusable(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvList.setLayoutManager(layoutManager);
        // Added only once, for the same reason as the recommend grid: a recycled nested list keeps
        // its decorations.
        if (rvList.getItemDecorationCount() == 0) {
            rvList.addItemDecoration(new GridSpacingItemDecoration(helper.itemView.getContext(), 3, 10));
        }
        MakeFriendAdapter adapter = new MakeFriendAdapter(getContext(), dataList);
        rvList.setAdapter(adapter);
    }

    /**
     * Filters banners like bindBannerBlock, but sizes the pager from its measured width after
     * layout rather than from the screen width. It also gives the banner images 12 dp corners.
     */
    private void bindBannerView(BaseViewHolder helper, HomeItem homeItem) {
        final ArrayList<BannerInfo> items = (ArrayList<BannerInfo>) homeItem.getData();
        if (!CollectionUtils.isEmpty(items)) {
            if (MarketVerifyModel.get().isMarketChecking() == true) {
                Iterator<BannerInfo> it = items.iterator();
                while (it.hasNext()) {
                    BannerInfo banner = it.next();
                    if (banner.getSkipType() == 2) {
                        it.remove();
                    }
                }
            }
            final RollPagerView rollPagerView = helper.getView(R.id.roll_view);
            rollPagerView.setHintView(new ColorPointHintView(getContext(), Color.WHITE, getContext().getResources().getColor(R.color.color_66FFFFFF)) {
                @Override
                public Drawable makeFocusDrawable() {
                    GradientDrawable topSelect = new GradientDrawable();
                    topSelect.setColor(Color.WHITE);
                    topSelect.setCornerRadius(Util.dip2px(getContext(), 2));
                    topSelect.setSize(Util.dip2px(getContext(), 9), Util.dip2px(getContext(), 4));
                    return topSelect;
                }

                @Override
                public Drawable makeNormalDrawable() {
                    GradientDrawable topUnSelect = new GradientDrawable();
                    topUnSelect.setColor(getContext().getResources().getColor(R.color.color_66FFFFFF));
                    topUnSelect.setCornerRadius(Util.dip2px(getContext(), 2));
                    topUnSelect.setSize(Util.dip2px(getContext(), 4), Util.dip2px(getContext(), 4));
                    return topUnSelect;
                }
            });
            BannerAdapter bannerAdapter = new BannerAdapter(items, getContext(), rollPagerView);
            bannerAdapter.setCornerRadius(ScreenUtil.dip2px(12));
            rollPagerView.setPlayDelay(3000);
            rollPagerView.setAnimationDurtion(500);
            rollPagerView.setVisibility(View.VISIBLE);
            // The pager's real width is only known after layout, so the height is set in a
            // one-shot global layout listener. A measured width of 990 px gives 100 * 990 / 345 =
            // 286 px.
            rollPagerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the relayout caused by setLayoutParams
                    // does not run it again.
                    rollPagerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewGroup.LayoutParams lpParent = rollPagerView.getLayoutParams();
                    lpParent.height = 100 * rollPagerView.getWidth() / 345;
                    rollPagerView.setLayoutParams(lpParent);
                    // Refreshes the banner pages after the resize so they are drawn at the new
                    // height.
                    bannerAdapter.notifyDataSetChanged();
                }
            });
            // The adapter is attached after the listener is registered, and the listener only
            // fires on the next layout pass.
            rollPagerView.setAdapter(bannerAdapter);
        }

        LinearLayout mRecommendTagPanelContainer = helper.getView(R.id.ll_panel_container);
        if (MarketVerifyModel.get().isMarketChecking() == true) {
            mRecommendTagPanelContainer.setVisibility(View.GONE);
        } else {
            mRecommendTagPanelContainer.setVisibility(View.VISIBLE);
            mRecommendTagPanelContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The search row only wires its search container to open the search screen.
     */
    private void bindSearchBar(BaseViewHolder helper) {
        helper.getView(R.id.ll_search).setOnClickListener(v -> onSearchClick(v));
    }

    /**
     * Empty grid cells only need their inflated layout, so nothing is bound.
     */
    private void bindEmptyItem(BaseViewHolder helper, HomeItem homeItem) {
        // No-op
    }

    private void bindRoomGridItem(BaseViewHolder helper, HomeItem homeItem) {
        final HomeRoom room = (HomeRoom) homeItem.getData();
        // Tapping the cell opens the room by its uid through onRoomItemClick.
        helper.itemView.setOnClickListener(v -> onRoomItemClick(room, v));

        LivingIconView livingIconView = helper.getView(R.id.liv_living_icon);
        // The living icon is tinted opaque white and its animation is restarted on every bind.
        livingIconView.setColor(0xffffffff);
        livingIconView.startAnimation();
        // online_number_text is a format string that receives the room's online count.
        helper.setText(R.id.tv_online_number, getContext().getString(R.string.online_number_text, room.getOnlineNum()))
                .setText(R.id.tv_title, room.getTitle());

        View lockBg = helper.getView(R.id.lock_bg);
        // The lock overlay is shown only when the room has a password.
        lockBg.setVisibility(TextUtils.isEmpty(room.getRoomPwd()) ? View.GONE : View.VISIBLE);

        boolean showTabLabel = false;
        ImageView tabLabel = helper.getView(R.id.iv_tab_label);
        Drawable tabIcon = null;
        // The tab label is chosen in priority order: the rank-half icon, then the recommend icon
        // when isRecom is positive, then the room's badge URL. With none of these the label is
        // hidden.
        if (homeItem.isShowRankHalfIcon()) {
            tabIcon = getContext().getResources().getDrawable(R.drawable.icon_rank_half);
            showTabLabel = true;
        } else if (room.getIsRecom() > 0) {
            tabIcon = getContext().getResources().getDrawable(R.drawable.ic_king_recommend);
            showTabLabel = true;
        } else if (!TextUtils.isEmpty(room.badge)) {
            showTabLabel = true;
        } else {
            // INVISIBLE rather than GONE, so the label keeps its space in the layout.
            tabLabel.setVisibility(View.INVISIBLE);
        }
        if (showTabLabel) {
            tabLabel.setVisibility(View.VISIBLE);

            RequestBuilder<Drawable> requestBuilder = null;
            if (null != tabIcon) {
                requestBuilder = Glide.with(getContext())
                        .load(tabIcon);
            } else {
                requestBuilder = Glide.with(getContext()).load(room.badge);
            }
            // The listener sizes the view itself. Returning true from onResourceReady tells Glide
            // the resource has been handled, so the target does not set it a second time.
            // Returning false from onLoadFailed leaves failures to Glide's normal handling.
            requestBuilder.listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The label keeps the image's aspect ratio at a fixed height. With tagHeight
                    // 48 and a 100x40 image the ratio is 0.4, so the width is round(48 / 0.4) =
                    // 120.
                    float ratio = (resource.getIntrinsicHeight() + 0.0f) / resource.getIntrinsicWidth();
                    int width = Math.round(tagHeight / ratio);
                    int height = tagHeight;

                    ViewGroup.LayoutParams layoutParams = tabLabel.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    tabLabel.setLayoutParams(layoutParams);
                    tabLabel.setImageDrawable(resource);
                    return true;
                }
            }).into(tabLabel);
        }

        ImageView cover = helper.getView(R.id.iv_cover);
        // When there is no avatar, the default cover is loaded explicitly so a recycled cell does
        // not keep the previous room's picture.
        if(!TextUtils.isEmpty(room.getAvatar())){
            ImageLoadUtils.loadImageWithDefault(room.getAvatar(), cover, R.drawable.default_cover);
        } else {
            Glide.with(getContext())
                    .load(R.drawable.default_cover)
                    .placeholder(R.drawable.default_cover)
                    .into(cover);
        }
    }

    /**
     * The block title is shown only when the room list is non-empty, and the rooms go into a
     * two-column grid built fresh on every bind.
     */
    private void bindTwoNBlock(BaseViewHolder helper, HomeItem homeItem) {
        final RecommendInfo room = (RecommendInfo) homeItem.getData();
        TextView titleTextView = helper.getView(R.id.tv_title);
        if (!CollectionUtils.isEmpty(room.getRoomList())) {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(room.getTitle());
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Vertical scrolling is turned off so the outer list does all the scrolling and the grid
        // lays out as part of the page.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        BaseAdapter<HomeRoom> adapter = new BaseAdapter<HomeRoom>(R.layout.item_home_two_n, 3) {
            @Override
            protected void convert(BaseViewHolder holder, HomeRoom item) {
                // super.convert runs first, so the holder's binding is ready before it is read
                // here. Holders without a binding are skipped.
                super.convert(holder, item);
                ItemHomeTwoNBinding binding = (ItemHomeTwoNBinding) holder.getBinding();
                if(binding == null) return;
                binding.livingIcon.setColor(0xffffffff);
                binding.livingIcon.startAnimation();
                // The title is one spannable: the room's tag picture inline, followed by its title
                // text.
                MessageView.SpanBuilder  builder = new MessageView.SpanBuilder(binding.titleText)
                        .appendImage(item.tagPict)
                        .appendText(item.title);
                binding.titleText.setText(builder.build());
            }
        };
        // A click resolves the room from the nested adapter at the clicked position.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onRoomAdapterItemClick(adapter, baseQuickAdapter, view, i));
        recyclerView.setAdapter(adapter);
        // The data is set after the adapter is attached to the grid.
        adapter.setList(room.getRoomList());
    }

    /**
     * A null room returns early. The badge is an animated SVGA file when it parses, and a static
     * image otherwise.
     */
    private void bindLiveRoomItem(BaseViewHolder helper, HomeItem homeItem) {
        final HomeRoom room = (HomeRoom) homeItem.getData();
        if (null == room) {
            return;
        }
        SVGAImageView ivTabLabel = helper.getView(R.id.iv_tab_label);
        ImageView livingIcon = helper.getView(R.id.liv_living_icon);
        TextView tvOnlineNumber = helper.getView(R.id.tv_online_number);
        View lockBg = helper.getView(R.id.lock_bg);
        ImageView imvCover = helper.getView(R.id.iv_cover);
        TextView tvTitle = helper.getView(R.id.tv_title);

        String badge = room.getBadge();
        if (StringTruncator.isEmpty(badge)) {
            ivTabLabel.setVisibility(View.GONE);
        } else {
            ivTabLabel.setVisibility(View.VISIBLE);

            // The parser is kept in the label's view tag, so a recycled holder reuses it instead
            // of getting a new one from SvgaLoader. Any other object stored in that tag would fail
            // the cast.
            SVGAParser parser = (SVGAParser) ivTabLabel.getTag();
            if (parser == null) {
                parser = SvgaLoader.getInstance().getParser();
                ivTabLabel.setTag(parser);
            }
            try {
                // Decoding runs asynchronously from the badge URL. On success the label plays the
                // animation; on a parse error the same URL is loaded as a plain image.
                parser.decodeFromURL(new URL(badge), new SVGAParser.ParseCompletion () {
                            @Override
                            public void onError() {
                                ImageLoadUtils.loadImage(badge, ivTabLabel);
                            }


                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                ivTabLabel.setImageDrawable(drawable);
                                ivTabLabel.startAnimation();
                            }


                        });
            } catch (MalformedURLException e) {
                e.printStackTrace();
                ImageLoadUtils.loadImage(badge, ivTabLabel);
            }

        }

        // The living icon is started only when its drawable is an AnimationDrawable; any other
        // drawable is left as it is.
        Drawable drawable = livingIcon.getDrawable();
        if(drawable instanceof AnimationDrawable){
            ((AnimationDrawable) drawable).start();
        }

        // Shows the bare online count, with no suffix text.
        tvOnlineNumber.setText(String.valueOf(room.getOnlineNum()));
        lockBg.setVisibility(StringTruncator.isEmpty(room.getRoomPwd()) ? View.GONE : View.VISIBLE);

        // With no avatar the cover is hidden entirely rather than showing a default picture.
        String avatar = room.getAvatar();
        if (StringTruncator.isEmpty(avatar)) {
            imvCover.setVisibility(View.GONE);
        } else {
            imvCover.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(avatar, imvCover);
        }

        tvTitle.setText(new MessageView.SpanBuilder(tvTitle)
                .appendImage(room.tagPict)
                .appendText(room.title)
                .build());

        // Tapping the card opens the room directly by the room's uid, with no throttle or lookup.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AVRoomActivity.startRoom(getContext(), room.getUid());
            }
        });
    }

    /**
     * Rows whose payload is not a RecommendationUserInfo are skipped.
     */
    private void bindUserItem(BaseViewHolder helper, HomeItem homeItem) {
        Serializable data = homeItem.getData();
        if (!(data instanceof RecommendationUserInfo)) {
            return;
        }
        RecommendationUserInfo recommendationInfo = (RecommendationUserInfo) data;
        // The level icons, status text and gender icon are hidden first so a recycled row shows
        // none of them unless this row's status turns them back on.
        helper.setGone(R.id.iv_user_level, true);
        helper.setGone(R.id.iv_charm_level, true);
        helper.setGone(R.id.tv_num, true);
        ImageView imvTag = helper.getView(R.id.iv_tag);
        helper.setText(R.id.tv_distance, recommendationInfo.getDistanceStr());
        helper.setGone(R.id.iv_gender, true);
        // A gender of 1 shows the male icon and any other value shows the female one, though the
        // icon stays hidden unless the status is 0.
        if (recommendationInfo.getGender() == 1) {
            helper.setImageResource(R.id.iv_gender, R.drawable.ic_male);
        } else {
            helper.setImageResource(R.id.iv_gender, R.drawable.ic_female);
        }

        View leftContentLayout = helper.getView(R.id.ll_left_content);
        // setOnClickListener makes the view clickable again on every bind, so the
        // setClickable(false) for status -1 has to come after this call.
        leftContentLayout.setOnClickListener(v -> onUserClick(recommendationInfo, v));

        String title = null;
        String avatar = null;
        String userDescription = null;
        String tagUrl = null;
        String icon = null;

        final TextView tvStatus = helper.getView(R.id.tv_num);
        int status = recommendationInfo.getStatus();
        HomeRoom roomVo = recommendationInfo.getRoomVo();
        // Uses the room's online count when the room is present and non-zero, and the user's own
        // count otherwise.
        long onlineNum = onlineNumOrDefault(roomVo, recommendationInfo.getOnlineNum());
        switch (status) {
            // Status -1 prefers room fields over profile fields, makes the left area unclickable,
            // and opens the room through onUserRoomClick when the row is tapped.
            case -1: {
                title = titleOrDefault(roomVo, recommendationInfo.getNick());
                avatar =  avatarOrDefault(roomVo, recommendationInfo.getAvatar());
                userDescription =  descriptionOrDefault(roomVo, recommendationInfo.getDescription());
                // tagUrl and icon start as null, so without room values these stay null and the
                // tag and pendant images end up hidden.
                tagUrl = skillTagOrDefault(roomVo, tagUrl);
                icon =  iconOrDefault(roomVo, icon);

                leftContentLayout.setClickable(false);
                // The game label takes priority over the online count. If neither applies, the
                // status text stays hidden from the reset above.
                if(isGameRoom(roomVo)) {
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_14641e375354fef668e3dbc10573fc15));
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_icon_list_game,0,0,0);
                } else if (onlineNum > 0) {
                    tvStatus.setVisibility(View.VISIBLE);
                    // Shows the count followed by a suffix string; a count of 12 becomes "12" plus
                    // that suffix.
                    tvStatus.setText(onlineNum+AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_ab686ef380e36614aaf216aeb9e39823));
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_icon_list_room,0,0,0);
                }
                helper.itemView.setOnClickListener(v -> onUserRoomClick(roomVo, v));
                break;
            }
            // Status 0 uses only profile data, shows the gender and any level icons that have
            // URLs, and opens a private chat when the row is tapped. icon stays null here, so the
            // avatar pendant is hidden.
            case 0: {
                title = recommendationInfo.getNick();
                avatar = recommendationInfo.getAvatar();
                userDescription = recommendationInfo.getDescription();

                helper.setVisible(R.id.iv_gender, true);
                AppCompatImageView userLevel = helper.getView(R.id.iv_user_level);
                if (recommendationInfo.getUserLevelVo() != null && !TextUtils.isEmpty(recommendationInfo.getUserLevelVo().getExperUrl())) {
                    userLevel.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadImage(recommendationInfo.getUserLevelVo().getExperUrl(), userLevel);
                }

                AppCompatImageView charmLevel = helper.getView(R.id.iv_charm_level);
                if (recommendationInfo.getUserLevelVo() != null && !TextUtils.isEmpty(recommendationInfo.getUserLevelVo().getCharmUrl())) {
                    charmLevel.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadImage(recommendationInfo.getUserLevelVo().getCharmUrl(), charmLevel);
                }
                tagUrl = recommendationInfo.getSkillTag();

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openP2PChat(recommendationInfo.getUid());
                    }
                });

                // roomVo may be null here; isGameRoom returns false for it, and the count still
                // comes from the user.
                if (isGameRoom(roomVo)) {
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_14641e375354fef668e3dbc10573fc15));
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_icon_list_game,0,0,0);
                } else if (onlineNum > 0) {
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText(onlineNum+AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_ab686ef380e36614aaf216aeb9e39823));
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_icon_list_room,0,0,0);
                }
                break;
            }
            // Status 1 prefers room fields, logs the step-into-room event and enters the user's
            // room through the throttled lookup.
            case 1: {
                title = titleOrDefault(roomVo, recommendationInfo.getNick());
                tagUrl = skillTagOrDefault(roomVo, tagUrl);
                icon = iconOrDefault(roomVo, icon);
                avatar = avatarOrDefault(roomVo, recommendationInfo.getAvatar());
                userDescription = descriptionOrDefault(roomVo, recommendationInfo.getDescription());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_USER_LIST_STEP_INTO_ROOM, "首页-用户列表-踩进房间");
                        enterRoom(recommendationInfo.getUid());
                    }
                });

                if (isGameRoom(roomVo)) {
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_14641e375354fef668e3dbc10573fc15));
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_icon_list_game,0,0,0);
                } else if (onlineNum > 0) {
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText(onlineNum +AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_ab686ef380e36614aaf216aeb9e39823));
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_icon_list_room,0,0,0);
                }
                break;
            }
            // Status 2 always shows the game label, whatever the room type, and logs the
            // watch-games event before entering the room.
            case 2: {
                title = titleOrDefault(roomVo, recommendationInfo.getNick());
                tagUrl = skillTagOrDefault(roomVo, tagUrl);
                icon = iconOrDefault(roomVo, icon);
                avatar = avatarOrDefault(roomVo, recommendationInfo.getAvatar());
                userDescription = descriptionOrDefault(roomVo, recommendationInfo.getDescription());

                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_icon_list_game,0,0,0);
                tvStatus.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_14641e375354fef668e3dbc10573fc15));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_USER_LIST_WATCH_GAMES, "首页-用户列表-围观游戏");
                        enterRoom(recommendationInfo.getUid());
                    }
                });
                break;
            }
            // Status 3 binds the same fields and click as status 1.
            case 3: {
                title = titleOrDefault(roomVo, recommendationInfo.getNick());
                avatar = avatarOrDefault(roomVo, recommendationInfo.getAvatar());
                userDescription = descriptionOrDefault(roomVo, recommendationInfo.getDescription());
                tagUrl = skillTagOrDefault(roomVo, tagUrl);
                icon = iconOrDefault(roomVo, icon);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_USER_LIST_STEP_INTO_ROOM, "首页-用户列表-踩进房间");
                        enterRoom(recommendationInfo.getUid());
                    }
                });

                if(isGameRoom(roomVo)) {
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_14641e375354fef668e3dbc10573fc15));
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_icon_list_game,0,0,0);
                } else if (onlineNum > 0) {
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText(onlineNum+AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_ab686ef380e36614aaf216aeb9e39823));
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_icon_list_room,0,0,0);
                }
                break;
            }
            // Any other status returns here, before the shared title, tag, pendant, avatar and
            // description code below.
            default: {
                return;
            }
        }
        // Shared by statuses -1 to 3: each image view is hidden when its URL is empty and loaded
        // otherwise.
        helper.setText(R.id.tv_title, title);
        if (StringTruncator.isEmpty(tagUrl)) {
            helper.setGone(R.id.iv_tag, true);
        } else {
            helper.setGone(R.id.iv_tag, false);
            ImageLoadUtils.loadImage(tagUrl, imvTag);
        }

        ImageView imvAvatarPendant = helper.getView(R.id.iv_avatar_badge);
        if (StringTruncator.isEmpty(icon)) {
            imvAvatarPendant.setVisibility(View.GONE);
        } else {
            imvAvatarPendant.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(icon, imvAvatarPendant);
        }

        ImageView imvNobleView = helper.getView(R.id.noble_avatar_view);
        if (StringTruncator.isEmpty(avatar)) {
            imvNobleView.setVisibility(View.GONE);
        } else {
            imvNobleView.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadUserHeadAuto(avatar, imvNobleView);
        }

        // The description is hidden when StringTruncator.isBlank reports it blank, and its text is
        // set either way.
        helper.setGone(R.id.tv_desc, StringTruncator.isBlank(userDescription));
        helper.setText(R.id.tv_desc, userDescription);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            case HomeItem.TYPE_RECOMMEND:
                bindRecommendBlock(helper, item);
                break;
            case HomeItem.TYPE_CONFIG:
                bindConfigModule(helper, item);
                break;
            case HomeItem.TYPE_BANNER:
                bindBannerBlock(helper, item);
                break;
            case HomeItem.TYPE_TWO_LINES:
                bindTwoNBlock(helper, item);
                break;
            case HomeItem.TYPE_MAKE_FRIENDS:
                bindMakeFriendsBlock(helper, item);
                break;
            case HomeItem.TYPE_TOP_MESSAGE:
                bindMarqueeBlock(helper, item);
                break;
            case HomeItem.TYPE_KTV:
                bindKtvBlock(helper, item);
                break;
            case HomeItem.TYPE_SQUARE_PIC:
                bindRoomGridItem(helper, item);
                break;
            case HomeItem.TYPE_LINEAR_LITTLE_PIC:
                bindRoomItem(helper, item);
                break;
            case HomeItem.TYPE_SQUARE_EMPTY:
                bindEmptyItem(helper, item);
                break;
            case HomeItem.TYPE_BLOCK_TITLE:
                bindTitleBlock(helper, item);
                break;
            case HomeItem.TYPE_BLOCK_SINGLE:
                bindLiveRoomItem(helper, item);
                break;
            case HomeItem.TYPE_BANNER_NO_TOP_BG:
                bindBannerView(helper, item);
                break;
            case HomeItem.TYPE_USER_LINEAR:
                bindUserItem(helper, item);
                break;
            case HomeItem.TYPE_GRID_TWO_COLUMN:
                // Goes to a protected method, so a subclass can change how playing-room cards are
                // bound.
                bindPlayingRoomItem(helper, item);
                break;
            case HomeItem.TYPE_SEARCH_VIEW:
                bindSearchBar(helper);
                break;
            case HomeItem.TYPE_HOME_RANK:
                bindRankBlock(helper, item);
                break;
            default:
                break;
        }
    }


    // 打开私聊
    private void openP2PChat(int uid) {
        // Passes the numeric uid as its decimal string.
        NimP2PMessageActivity.start(getContext(), String.valueOf(uid));
    }

    /**
     * CheckResult is suppressed because the subscription's Disposable is not kept; the lifecycle
     * binding below ties the stream to the activity instead.
     */
    @SuppressLint("CheckResult")
    private void enterRoom(long uid) {
        // A call within 1000 ms of the last accepted one is dropped. With an accepted tap at
        // 10000, a tap at 10600 is ignored and one at 11200 goes through.
        if (System.currentTimeMillis() - lastEnterTime < 1000) {
            return;
        }
        // A BaseMvpActivity is needed for its progress dialog and lifecycle binding; any other
        // context only gets an error toast.
        if (getContext() instanceof BaseMvpActivity) {
            if (!TextUtils.isEmpty(statisticPrefix))
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MATCH_MALE_ENTER_ROOM, statisticPrefix + "-进入房间");
            // The timestamp is taken before the request starts, so taps during a slow lookup are
            // also throttled.
            lastEnterTime = System.currentTimeMillis();
            BaseMvpActivity activity = (BaseMvpActivity) getContext();
            activity.getDialogManager().showProgressDialog(getContext(), AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_9d9b5a79010b6c50349fa0c5f6ed7bfd));
            AvRoomModel.get()
                    .getUserRoom(uid)
                    .compose(RxHelper.singleMainResult())
                    .compose(RxHelper.handleSchAndExce())
                    .compose(activity.bindToLifecycle())
                    .subscribe((roomInfo, throwable) -> {
                        // The room opens only on success with a positive room uid. A missing room
                        // or a non-positive uid gets one toast and an error gets another; the
                        // dialog is dismissed in all three cases.
                        if (throwable == null) {
                            if (roomInfo != null && roomInfo.getUid() > 0) {
                                AVRoomActivity.startRoom(getContext(), roomInfo.getUid());
                            } else {
                                ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_b0beca393f5baf4038d09191213d2b74));
                            }
                        } else {
                            ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_403df2d9e4d72bcab214b203e9a0ea6a));
                        }

                        activity.getDialogManager().dismissDialog();
                    });
        } else {
            ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_e1f2942edccf1a3b9516290b65465132));
        }
    }


    @Override
    protected void onItemViewHolderCreated(@NonNull BaseViewHolder holder, int viewType) {
        // Runs once per created holder, not per bind: the two-column card's animation view loops
        // up to Integer.MAX_VALUE times with sound off.
        if(viewType == HomeItem.TYPE_GRID_TWO_COLUMN){
            AnimView vapView =  holder.getView(R.id.vap_view);
            int loopCount = Integer.MAX_VALUE;
            vapView.setLoop(loopCount);
            vapView.setMute(true);
        }
    }

    protected void bindPlayingRoomItem(BaseViewHolder helper, HomeItem homeItem) {
        final HomeRoom room = (HomeRoom) homeItem.getData();
        helper.itemView.setOnClickListener(v -> onPlayingRoomClick(room, v));

        final ImageView playingAnimView = helper.getView(R.id.playing_an_img);
        final ProgressBar playingPv = helper.getView(R.id.playing_progress);
        // Both indicators are hidden first so exactly one ends up visible: the static playing
        // image for a type 2 room that is not live, and the progress bar for every other room.
        playingAnimView.setVisibility(View.GONE);
        playingPv.setVisibility(View.GONE);
        if (room.getType() == 2 && !room.isLiveStatus()) {
            playingAnimView.setVisibility(View.VISIBLE);
        } else {
            playingPv.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_online_number, buildSubtitle(room));
        // A null nick or title is shown as an empty string.
        helper.setText(R.id.tv_nick, room.getNick() != null ? room.getNick() : "");
        helper.setText(R.id.tv_title, room.getTitle() != null ? room.getTitle() : "");

        View lockBg = helper.getView(R.id.lock_bg);
        lockBg.setVisibility(TextUtils.isEmpty(room.getRoomPwd()) ? View.GONE : View.VISIBLE);

        ImageView ivRoomLabel = helper.getView(R.id.iv_room_label);
        // The official-recommend label is gone unless isRecom is positive.
        helper.setGone(R.id.iv_room_label_official_recommend, room.getIsRecom() > 0 ? false : true);
        if (!TextUtils.isEmpty(room.getTagPict())) {
            ivRoomLabel.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(room.getTagPict()).fitCenter().into(ivRoomLabel);
        } else {
            ivRoomLabel.setVisibility(View.GONE);
        }

        ImageView coverView = helper.getView(R.id.iv_cover);
        // Without an avatar the default avatar drawable is loaded, so a recycled card does not
        // keep the previous cover.
        if(!TextUtils.isEmpty(room.getAvatar())){
            ImageLoadUtils.loadRoomCoverDefault(room.getAvatar(), coverView);
        } else {
            Glide.with(getContext())
                    .load(R.drawable.default_avatar)
                    .placeholder(R.drawable.default_avatar)
                    .into(coverView);
        }

        // The PK marker is reset to hidden, then the animated SVGA icon takes priority over the
        // static icon. Playback is deferred with post so it runs after the current bind finishes.
        AnimView vapView =  helper.getView(R.id.vap_view);
        vapView.setVisibility(View.GONE);
        ImageView ivPk = helper.getView(R.id.iv_pk);
        ivPk.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(room.getPkStatusIconSvga())) {
            vapView.post(() -> playPkSvga(vapView, room));
        } else if (!TextUtils.isEmpty(room.getPkStatusIcon())) {
            ivPk.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(room.getPkStatusIcon(), ivPk);
        }

        // All four badge views are hidden, then at most one group is shown in priority order: the
        // dan icon, then the hour-rank icon, then the badge text with its tail image.
        ImageView ivPkDanIcon = helper.getView(R.id.iv_pk_dan_icon);
        TextView tvBadge = helper.getView(R.id.tv_badge);
        ImageView ivBadgeTail = helper.getView(R.id.iv_badge_tail);
        ImageView imgHourRank = helper.getView(R.id.img_hour_rank);
        ivPkDanIcon.setVisibility(View.GONE);
        tvBadge.setVisibility(View.GONE);
        ivBadgeTail.setVisibility(View.GONE);
        imgHourRank.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(room.getDanIcon())) {
            ivPkDanIcon.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(room.getDanIcon(), ivPkDanIcon);
        } else if (!TextUtils.isEmpty(room.getHourRankTopIcon())) {
            imgHourRank.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(room.getHourRankTopIcon(), imgHourRank);
        } else if (!TextUtils.isEmpty(room.getBadge())) {
            tvBadge.setVisibility(View.VISIBLE);
            ivBadgeTail.setVisibility(View.VISIBLE);
            tvBadge.setText(room.getBadge());
        }

        // The red packet icon is hidden unless the room reports one.
        helper.setGone(R.id.img_red_packet, !room.isHasRedPacket());
    }

    /**
     * Static because it needs only its arguments. It makes the view visible, then queues the
     * room's PK animation through playAfterCurrent.
     */
    private static void playPkSvga(AnimView vapView, HomeRoom room) {
        vapView.setVisibility(View.VISIBLE);
        VapExtKt.playAfterCurrent(vapView, room.getPkStatusIconSvga());
    }


    private void onSearchClick(View view) {
        SearchActivity.start(getContext());
    }

    private void onRoomItemClick(HomeRoom room, View view) {
        AVRoomActivity.startRoom(getContext(), room.getUid());
    }

    /**
     * Looks up the clicked room in the nested grid's adapter, not in this adapter's own data.
     */
    private void onRoomAdapterItemClick(BaseAdapter<HomeRoom> adapter, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        AVRoomActivity.startRoom(getContext(), adapter.getItem(i).getUid());
    }

    private void onUserRoomClick(HomeRoom room, View view) {
        // A user row without a room does nothing; otherwise the step-into-room event is logged and
        // the room's uid goes through the throttled enterRoom lookup.
        if(room == null) return;
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_USER_LIST_STEP_INTO_ROOM, "首页-用户列表-踩进房间");
        enterRoom(room.getUid());
    }

    private void onPlayingRoomClick(HomeRoom room, View view) {
        AVRoomActivity.startRoom(getContext(), room.getUid());
    }

    /**
     * Opens a private chat with the recommended user by their uid.
     */
    private void onUserClick(RecommendationUserInfo item, View view) {
        openP2PChat(item.getUid());
    }
}
