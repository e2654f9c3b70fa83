/*
 * Builds the party home page: a header with open-room, ranking and search entries, a grid of
 * recommended anchors, a banner carousel, and a row of tab titles that drives a view pager of
 * room-list pages. initiate wires the views and starts loading at once when typeFlag is false;
 * when it is true, loading waits until setUserVisibleHint reports the page visible. The presenter
 * answers through the HomeFragmentView callbacks, and the single home-banner response feeds both
 * the carousel and the tab list, whose first entry is a follow page built locally. currentTab is
 * shared by the pager listener, tab clicks, refresh and onResume, and refresh posts a
 * TabChangeEvent for the selected child page instead of calling it.
 */
package com.dratavan.erban.home.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.databinding.FragmentHomeRoomListBinding;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.activity.RankingListActivity;
import com.dratavan.erban.home.adapter.BannerAdapter;
import com.dratavan.erban.home.adapter.HomeRecommendAnchorAdapter;
import com.dratavan.erban.home.adapter.HomeTabTitleAdapter;
import com.dratavan.erban.home.adapter.NewHomeFragmentPagerAdapter;
import com.dratavan.erban.home.presenter.MainFragmentPresenter;
import com.dratavan.erban.search.SearchActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.ui.widget.OnPageSelectedListener;
import com.dratavan.erban.utils.AppBarStateChangeListener;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.event.LoginSuccessEvent;
import com.dratavan.xchat_android_core.family.bean.HomeBannerInfo;
import com.dratavan.xchat_android_core.family.bean.HomeTitleInfo;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendAnchorInfo;
import com.dratavan.xchat_android_core.home.event.HomeRoomTabRankEntranceChangedEvent;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.search.db.bean.SearchRecommendWord;
import com.dratavan.xchat_android_core.search.model.SearchModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import com.jude.rollviewpager.hintview.ColorPointHintView;

import event.AppBarExpandedEvent;
import event.TabChangeEvent;

import org.greenrobot.eventbus.EventBus;

import home.view.RoomTabView;
import home.view.HomeFragmentView;

import app.util.flag.FlagHolder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页 - 派对房间tab-房间列表页
 */
@CreatePresenter(MainFragmentPresenter.class)
public class RoomListFragment extends BaseMvpFragment<HomeFragmentView, MainFragmentPresenter> implements HomeFragmentView, RoomTabView, View.OnClickListener {
    /**
     * Set in onCreateView and replaced each time the view is recreated; every view access goes
     * through it, so no method here may run before onCreateView.
     */
    private FragmentHomeRoomListBinding binding;
    /**
     * Null until the first non-empty tab list arrives. Index 0 is the follow page and index i+1 is
     * the page for server tab i; once filled, setTabs never rebuilds it.
     */
    private List<Fragment> tabFragments;
    /**
     * Its rows share indices with tabFragments because setTabs inserts the follow title at
     * position 0.
     */
    private HomeTabTitleAdapter tabAdapter;
    private HomeRecommendAnchorAdapter anchorAdapter;
    private BannerAdapter bannerAdapter;
    /**
     * Read from the "type" argument. When true, the header entries are hidden, loading is deferred
     * until the page is visible, and app bar changes post AppBarExpandedEvent.
     */
    private boolean typeFlag;
    /**
     * Index into both tabFragments and the tab adapter's data; it starts at 1, the first server
     * tab, because the follow page sits at 0.
     */
    private int currentTab = 1;
    /**
     * The last state posted, so each EXPANDED or COLLAPSED state is posted once per change.
     */
    private AppBarStateChangeListener.State lastAppBarState;
    /**
     * Set when refreshData starts. It makes visibility trigger loading only once, and makes login
     * events refresh only after a first load.
     */
    private boolean dataLoaded;
    /**
     * Guards setUserVisibleHint, which can be called before the views exist.
     */
    private boolean initiated;

    /**
     * Stores the flag under "type", which initiate reads back.
     */
    public static RoomListFragment newInstance(boolean typeFlag) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("type", typeFlag);
        RoomListFragment fragment = new RoomListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the fragment's own inflater and does not attach to container; the returned root
        // becomes the fragment's view.
        binding = FragmentHomeRoomListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initiate() {
        initiated = true;
        if (getArguments() != null) {
            // A missing argument leaves the flag false.
            typeFlag = getArguments().getBoolean("type", false);
        }
        if (typeFlag) {
            binding.backgroundView.setVisibility(View.VISIBLE);
            binding.openRoomIcon.setVisibility(View.GONE);
            binding.rankIcon.setVisibility(View.GONE);
            binding.searchView.setVisibility(View.GONE);
            binding.hotSearchFlipper.setVisibility(View.GONE);
            binding.searchIcon.setVisibility(View.GONE);
            if (VoiceApplication.getInstance().isDarkMode()) {
                binding.backgroundView.setBackgroundResource(com.luck.picture.lib.R.color.app_bg_color);
            } else {
                binding.backgroundView.setBackgroundResource(com.solnobex.android.asmr.R.drawable.icon_home_top_gradual_background);
            }
        } else {
            binding.backgroundView.setVisibility(View.GONE);
            binding.openRoomIcon.setVisibility(View.VISIBLE);
            binding.rankIcon.setVisibility(View.VISIBLE);
            binding.rankText.setVisibility(View.VISIBLE);
            binding.rankAvatar.setVisibility(View.VISIBLE);
            binding.searchView.setVisibility(View.VISIBLE);
            binding.searchText.setVisibility(View.VISIBLE);
            binding.openRoomIcon.setOnClickListener(this);
            binding.rankIcon.setOnClickListener(this);
            binding.rankText.setOnClickListener(this);
            binding.rankAvatar.setOnClickListener(this);
            binding.searchView.setOnClickListener(this);
        }
        // Five anchors per row.
        binding.anchorRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        anchorAdapter = new HomeRecommendAnchorAdapter();
        binding.anchorRecyclerView.setAdapter(anchorAdapter);
        anchorAdapter.setOnItemClickListener((adapter, view, position) -> onAnchorClick(adapter, view, position));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Only pull-to-refresh is used here, never load-more.
        binding.refreshLayout.setEnableLoadMore(false);
        // The tab row stays hidden until setTabs receives a non-empty list.
        binding.recyclerView.setVisibility(View.GONE);
        // An adapter with zero pages, so the pager shows nothing until setTabs installs the real
        // adapter.
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return false;
            }
        });
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefreshRequest(refreshLayout));
        binding.appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Posts only on typeFlag pages, skips IDLE (mid-scroll), and skips repeats; for
                // example EXPANDED, IDLE, EXPANDED posts once.
                if (typeFlag && state != State.IDLE && lastAppBarState != state) {
                    lastAppBarState = state;
                    EventBus.getDefault().post(new AppBarExpandedEvent(state == State.EXPANDED));
                }
                // The background shows only when a typeFlag page is fully expanded; any other
                // state or page hides it.
                if (state == State.EXPANDED && typeFlag) {
                    binding.backgroundView.setVisibility(View.VISIBLE);
                } else {
                    binding.backgroundView.setVisibility(View.GONE);
                }
            }
        });
        // typeFlag pages load later, from setUserVisibleHint.
        if (!typeFlag) {
            loadData();
        }
        // Registered after the listeners and adapters above exist, so event handlers find the
        // views ready.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onGetHomeBannerSuccess(HomeBannerInfo entity) {
        // Stops the spinner before the null check, so a null result still ends the refresh.
        binding.refreshLayout.finishRefresh();
        if (entity == null) {
            return;
        }
        // Banners and tabs both come from this one response.
        setBanners(entity.getFirstPageBannerVos());
        setTabs(entity.getFirstPageTabVos());
    }

    @Override
    public void onGetRecommendAnchorFail(String failMsg) {
        binding.anchorRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onGetRecommendAnchorSuccess(List<HomeRecommendAnchorInfo> anchorInfos) {
        // Still null if the result arrives before initiate.
        if (anchorAdapter == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(anchorInfos)) {
            binding.anchorRecyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.anchorRecyclerView.setVisibility(View.GONE);
        }
        // The list is passed even when empty, so old anchors are cleared.
        anchorAdapter.setList(anchorInfos);
    }

    @Override
    public void onGetUserRoomSuccess(RoomInfo roomInfo, long uid, int position) {
        // A positive roomId opens that room; otherwise uid is used. position is reported
        // one-based, so the third anchor (position 2) is logged as "3".
        if (roomInfo != null && roomInfo.getRoomId() > 0) {
            AVRoomActivity.startRoom(mContext, roomInfo.getRoomId());
        } else {
            AVRoomActivity.startRoom(mContext, uid);
        }
        Map<String, String> params = new HashMap<>();
        params.put("派对页推荐主播", String.valueOf(position + 1));
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PARTY_RECOMMEND_ANCHOR, params);
    }

    @Override
    public void onGetHomeBannerFail(Throwable throwable) {
        ToastUtils.show(throwable.getMessage());
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onGetUserRoomFail(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void finishRefresh() {
        binding.refreshLayout.finishRefresh();
    }

    /**
     * Only stores the index; the pager moves on the next onResume or setTabs.
     */
    public void setCurrentTab(int position) {
        currentTab = position;
    }

    /**
     * Search words load only here, not on pull-to-refresh.
     */
    private void loadData() {
        refreshData();
        loadSearchWords();
    }

    /**
     * Fires four presenter loads, then deals with the selected child page. The spinner is stopped
     * here only when no tabs exist yet or the selected page is of neither known type. Otherwise it
     * keeps running until the banner callbacks or finishRefresh stop it.
     */
    private void refreshData() {
        dataLoaded = true;
        getMvpPresenter().loadRecommendAnchors();
        getMvpPresenter().loadRedBagNotify();
        getMvpPresenter().loadRoomTabRankEntrance();//加载首页榜单、房间榜单入口
        getMvpPresenter().loadHomeBanner();
        if (CollectionUtils.isEmpty(tabFragments)) {
            binding.refreshLayout.finishRefresh();
        } else {
            // An out-of-range index falls back to 0, the follow page (setTabs falls back to 1
            // instead).
            if (currentTab >= tabFragments.size()) {
                currentTab = 0;
            }
            Fragment fragment = tabFragments.get(currentTab);
            if (fragment instanceof RoomFollowFragment) {
                // The follow page is signalled with tab id 0.
                EventBus.getDefault().post(new TabChangeEvent(0));
            } else if (fragment instanceof RoomTabFragment) {
                // The same index in the adapter data gives the title whose tabId this fragment was
                // built with.
                HomeTitleInfo titleInfo = tabAdapter.getData().get(currentTab);
                EventBus.getDefault().post(new TabChangeEvent(titleInfo.getTabId()));
            } else {
                binding.refreshLayout.finishRefresh();
            }
        }
    }

    /**
     * An empty list hides the carousel. The first non-empty list builds the hint view and adapter,
     * and later lists only swap the data.
     */
    private void setBanners(List<BannerInfo> banners) {
        if (CollectionUtils.isEmpty(banners)) {
            binding.rollImage.setVisibility(View.GONE);
        } else {
            binding.rollImage.setVisibility(View.VISIBLE);
            if (bannerAdapter == null) {
                // 10dp gap between banner pages.
                binding.rollImage.getViewPager().setPageMargin(getResources().getDimensionPixelSize(R.dimen.dp_10));
                binding.rollImage.setHintView(new ColorPointHintView(getContext(), 0xFFFFFFFF, ContextCompat.getColor(mContext, com.solnobex.android.asmr.R.color.color_66FFFFFF)) {
                    @Override
                    public Drawable makeFocusDrawable() {
                        // The selected indicator is a white rounded bar 9dp wide and 4dp high,
                        // wider than the 4×4dp unselected dots made below.
                        GradientDrawable normal = new GradientDrawable();
                        normal.setColor(0xFFFFFFFF);
                        normal.setCornerRadius(com.jude.rollviewpager.Util.dip2px(getContext(), 2f));
                        normal.setSize(com.jude.rollviewpager.Util.dip2px(getContext(), 9f), com.jude.rollviewpager.Util.dip2px(getContext(), 4f));
                        return normal;
                    }

                    @Override
                    public Drawable makeNormalDrawable() {
                        GradientDrawable focus = new GradientDrawable();
                        focus.setColor(ContextCompat.getColor(RoomListFragment.this.mContext, com.solnobex.android.asmr.R.color.color_66FFFFFF));
                        focus.setCornerRadius(com.jude.rollviewpager.Util.dip2px(getContext(), 2f));
                        focus.setSize(com.jude.rollviewpager.Util.dip2px(getContext(), 4f), com.jude.rollviewpager.Util.dip2px(getContext(), 4f));
                        return focus;
                    }
                });
                bannerAdapter = new BannerAdapter(banners, getContext(), binding.rollImage);
                bannerAdapter.setBannerType(5);
                binding.rollImage.setAdapter(bannerAdapter);
                // Page transitions take 500 ms.
                binding.rollImage.setAnimationDurtion(500);
            } else {
                bannerAdapter.setBanners(banners);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void loadSearchWords() {
        // bindToLifecycle ties the subscription to the fragment's lifecycle; each emitted list
        // goes to showSearchWords.
        SearchModel.getInstance().loadSearchRecommendWord().compose(bindToLifecycle())
                .subscribe(searchWords -> showSearchWords(searchWords));
    }

    /**
     * Builds the tab pages only once; later banner responses leave existing pages alone. An empty
     * list hides the row only while no pages exist.
     */
    private void setTabs(List<HomeTitleInfo> tabs) {
        if (!CollectionUtils.isEmpty(tabFragments)) {
            return;
        }
        if (CollectionUtils.isEmpty(tabs)) {
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            tabFragments = new ArrayList<>();
            // The follow page comes first, then one RoomTabFragment per server tab, each given
            // typeFlag and this fragment as its callback.
            RoomFollowFragment followFragment = RoomFollowFragment.newInstance(typeFlag);
            followFragment.setCallback(this);
            tabFragments.add(followFragment);
            for (int i = 0; i < tabs.size(); i++) {
                HomeTitleInfo titleInfo = tabs.get(i);
                RoomTabFragment fragment = RoomTabFragment.Companion.newInstance(titleInfo.getTabId(), typeFlag);
                fragment.setCallback(this);
                tabFragments.add(fragment);
            }
            if (tabAdapter == null) {
                tabAdapter = new HomeTabTitleAdapter();
                binding.recyclerView.setAdapter(tabAdapter);
            }
            HomeTitleInfo followTitle = new HomeTitleInfo();
            followTitle.setName(getString(com.solnobex.android.asmr.R.string.follow));
            // Inserts the follow title into the passed-in list so titles line up with fragments.
            // For example, server tabs [A, B] give titles [follow, A, B] and pages [follow, A, B].
            tabs.add(0, followTitle);
            tabAdapter.setList(tabs);
            NewHomeFragmentPagerAdapter pagerAdapter = new NewHomeFragmentPagerAdapter(getChildFragmentManager(), tabFragments);
            binding.viewPager.setAdapter(pagerAdapter);
            // The off-screen limit equals the page count, so every page stays alive.
            binding.viewPager.setOffscreenPageLimit(tabFragments.size());
            binding.viewPager.addOnPageChangeListener(new OnPageSelectedListener() {
                @Override
                public void onPageSelected(int position) {
                    currentTab = position;
                    tabAdapter.setSelectedPosition(position);
                    ArrayMap<String, String> params = new ArrayMap<>(1);
                    // tabs already holds the follow title at 0, so position picks the matching
                    // title.
                    params.put("tabId", String.valueOf(tabs.get(position).getTabId()));
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PARTY_TOP_ROOM_CATEGORY, params);
                }
            });
            // At least one server tab exists here, so the list size is at least 2 and index 1 is
            // always valid as the fallback.
            if (currentTab >= tabFragments.size()) {
                currentTab = 1;
            }
            tabAdapter.setSelectedPosition(currentTab);
            binding.viewPager.setCurrentItem(currentTab);
            tabAdapter.setOnItemClickListener((adapter, view, position) -> selectTab(adapter, view, position));
        }
    }

    /**
     * Replaces the flipper's children with one TextView per word. Each copies searchText's layout
     * params; the displayed child's index is later passed to SearchActivity.
     */
    private void showSearchWords(List<SearchRecommendWord> searchWords) {
        binding.hotSearchFlipper.removeAllViews();
        for (SearchRecommendWord searchRecommendWord : searchWords) {
            TextView textView = new TextView(mContext);
            textView.setLayoutParams(binding.searchText.getLayoutParams());
            textView.setText(searchRecommendWord.getContent());
            // The dimension is already in pixels, so the PX unit keeps it from being scaled again.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(com.example.resource.R.dimen.sp_12));
            textView.setTextColor(ContextCompat.getColor(mContext, com.solnobex.android.asmr.R.color.color_999999_99ffffff));
            binding.hotSearchFlipper.addView(textView);
        }
    }

    /**
     * Updates the selection and the pager; when the page actually changes, the pager's
     * onPageSelected also runs and logs the category.
     */
    private void selectTab(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        currentTab = position;
        tabAdapter.setSelectedPosition(position);
        binding.viewPager.setCurrentItem(currentTab);
    }

    private void onAnchorClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The room opens later, in onGetUserRoomSuccess or onGetUserRoomFail. This event is logged
        // without parameters, and success logs again with the position.
        HomeRecommendAnchorInfo info = (HomeRecommendAnchorInfo) adapter.getData().get(position);
        getMvpPresenter().loadUserRoom(info.getUid(), info.getRoomId(), position);

        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PARTY_RECOMMEND_ANCHOR);
    }

    /**
     * Ignores the layout argument; pull-to-refresh runs the same reload as login.
     */
    private void onRefreshRequest(RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * The checks are independent ifs; each view matches at most one branch.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.openRoomIcon) {
            // With the room switch off, the click does nothing, not even the statistic.
            if (!InitialModel.get().isRoomSwitch()) {
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                baseActivity.handleOpenRoom();
            }
            //开房
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_party_creat, "创建房间");
        }
        if (v == binding.searchView) {
            // Passes the index of the word currently shown in the flipper.
            SearchActivity.startWithCarWearAt(mContext, null, null, binding.hotSearchFlipper.getDisplayedChild());

            //搜索
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_party_search, "派对搜素");
        }
        if (v == binding.rankIcon || v == binding.rankText) {
            RankingListActivity.Companion.start(mContext);
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PARTY_RANK);
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PARTY_RANK_ALL);
        }
        if (v == binding.rankAvatar) {
            CommonWebViewActivity.start(getContext(), UriProvider.getRichRankDetails());
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // Before the first load nothing happens, since initiate or visibility will load later.
        if (dataLoaded) {
            binding.openRoomIcon.setVisibility(typeFlag ? View.GONE : View.VISIBLE);
            refreshData();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankEntranceChangedEvent(HomeRoomTabRankEntranceChangedEvent event) {
        // A null user passes an empty string to the image loader.
        ImageLoadUtils.loadUserHeadAuto(event.getUserInfo() == null ? "" : event.getUserInfo().getAvatar(), binding.rankAvatar);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with EventBus.getDefault().register(this) in initiate, so every registration from a view creation is
        // undone with that view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies currentTab, including a value set by setCurrentTab while paused.
        binding.viewPager.setCurrentItem(currentTab);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchPatriarchMode(FlagHolder flagHolder) {
        // The flag's contents are not read; this only reapplies the typeFlag visibility rule.
        binding.openRoomIcon.setVisibility(typeFlag ? View.GONE : View.VISIBLE);
    }

    /**
     * Loads the first time the page becomes visible after initiate. This matters for typeFlag
     * pages, since other pages already set dataLoaded in initiate.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (initiated) {
            if (isVisibleToUser && !dataLoaded) {
                loadData();
            }
        }
    }

}
