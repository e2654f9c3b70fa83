/*
 * Runs the home screen: a view pager of tab fragments under a tab strip, and a collapsible app bar
 * with a search box, rotating hot-search words, a rank entrance, a red-packet icon and a
 * recommended-room carousel. initiate builds the five-tab pager, wires click, page and app-bar
 * listeners, and registers for EventBus events; onDestroyView unregisters them. setupTabs can
 * later rebuild the pager as either the five-tab layout or a single tab. currentTab is shared by
 * the page listener, switchToTab, selectRecommendTab and onClick, so the index checks (0 party, 1
 * recommend, 3 video, 4 ranking) must match the order the fragments are added. The presenter
 * answers through showVideoRedPoint and showRecommendRooms.
 */
package com.dratavan.erban.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.R;
import com.netease.nim.uikit.StatusBarUtil;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.databinding.FragmentNewHomeBinding;
import com.bralavan.melrevik.core.red_bag.bean.RedBagAllServiceNotifyInfo;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.activity.HistoryListActivity;
import com.dratavan.erban.home.activity.RankingListActivity;
import com.dratavan.erban.home.adapter.HomeRecommendRoomPageAdapter;
import com.dratavan.erban.home.adapter.NewHomeFragmentPagerAdapter;
import com.dratavan.erban.home.presenter.NewHomeFragmentPresenter;
import com.dratavan.erban.search.SearchActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.ui.widget.OnPageSelectedListener;
import com.dratavan.erban.utils.AppBarStateChangeListener;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginSuccessEvent;
import com.dratavan.xchat_android_core.home.event.HomeRoomTabRankEntranceChangedEvent;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.event.ShowAllServiceRedPacketEvent;
import com.dratavan.xchat_android_core.search.db.bean.SearchRecommendWord;
import com.dratavan.xchat_android_core.search.model.SearchModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ActivityUtil;
import com.dratavan.xchat_android_core.utils.sp.SP;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import event.SwitchTabEvent;

import event.AppBarExpandedEvent;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import home.view.HomeFragmentView2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.flyco.tablayout.listener.OnTabSelectListener;

import redbag.RedBagNotifyEvent;

import app.util.flag.ParentModeBlockEvent;

/**
 * The presenter is created from the annotation and calls back into this class through the
 * HomeFragmentView2 methods.
 */
@CreatePresenter(NewHomeFragmentPresenter.class)
public class NewHomeFragment extends BaseMvpFragment<HomeFragmentView2, NewHomeFragmentPresenter>
        implements HomeFragmentView2, View.OnClickListener {


    /**
     * Assigned in onCreateView; every other method dereferences it, so they can run only once the
     * view exists.
     */
    private FragmentNewHomeBinding binding;

    /**
     * Room of the current all-server red packet; a value of 0 or less hides the icon and makes
     * clicks on it and requestRedPacketInfo do nothing.
     */
    private long redPacketRoomId;
    /**
     * Time in milliseconds of the last ShowAllServiceRedPacketEvent that was accepted; used to
     * drop repeats that arrive within one second.
     */
    private long lastServiceRedPacketTime;
    /**
     * Set by showRecommendRooms; onResume reloads the carousel only when the last result had
     * rooms, so an empty result is reloaded again only by a login event.
     */
    private boolean hasRecommendRooms;

    /**
     * Index of the recommend tab in the five-tab layout; it is also the first page shown.
     */
    private final int defaultTab = 1;
    private int currentTab = defaultTab;

    /**
     * Pager fragments in tab order; each index must line up with its title in the tabs arrays and
     * with the index checks in this class.
     */
    private List<Fragment> tabFragments = new ArrayList<Fragment>();

    /**
     * Last state reported by the app-bar listener; it stays IDLE until the first callback arrives.
     */
    private AppBarStateChangeListener.State appBarState =
            AppBarStateChangeListener.State.IDLE;

    /**
     * Night mode gives all three top views one flat colour; day mode gives each its own gradient
     * drawable.
     */
    private void updateTopBackground() {
        if (VoiceApplication.getInstance().isNightMode()) {
            binding.topBackgroundView.setBackgroundResource(R.color.app_bg_color);
            binding.searchLayout.setBackgroundResource(R.color.app_bg_color);
            binding.tabContainer.setBackgroundResource(R.color.app_bg_color);
        } else {
            binding.topBackgroundView.setBackgroundResource(com.solnobex.android.asmr.R.drawable.icon_home_top_gradual_background_1);
            binding.searchLayout.setBackgroundResource(com.solnobex.android.asmr.R.drawable.icon_home_top_gradual_background_2);
            binding.tabContainer.setBackgroundResource(com.solnobex.android.asmr.R.drawable.icon_home_top_gradual_background_3);
        }
    }

    /**
     * Logs one statistics event per tab, and for tab 3 also clears the video dot. It then sets the
     * toolbar for the room tab or for any other tab. An index outside 0 to 4 logs nothing but
     * still gets the non-room toolbar.
     */
    private void updateTabUi(int tab) {
        switch (tab) {
            case 0:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_PARTY_TAB_NEW);
                break;
            case 1:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_RECOMMEND_TAB_NEW);
                break;
            case 2:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_CLASS_TAB_NEW);
                break;
            case 3:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_VIDEO_TAB);
                binding.tabLayout.hideMsg(3);
                break;
            case 4:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_RANKING_LIST);
                break;
        }
        //切换到房间tab时，换个图标
        if (tab == 0) {
            binding.collectionImage.setImageResource(com.solnobex.android.asmr.R.drawable.icon_open_room);
            binding.historyImage.setVisibility(View.GONE);
            binding.rankGroup.setVisibility(View.VISIBLE);
        } else {
            binding.collectionImage.setImageResource(com.solnobex.android.asmr.R.drawable.icon_media_collection);
            binding.historyImage.setVisibility(View.VISIBLE);
            binding.rankGroup.setVisibility(View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    private void loadSearchWords() {
        // The subscription is bound to the fragment lifecycle, so the result is dropped once the
        // fragment's lifecycle ends.
        SearchModel.getInstance()
                .loadSearchRecommendWord()
                .compose(bindToLifecycle())
                .subscribe(this::showSearchWords);
    }

    /**
     * Rebuilds the flipper from scratch, one TextView per word, each copying searchText's layout
     * params. An empty list leaves the flipper empty. The displayed child's index is later passed
     * to search in onClick.
     */
    private void showSearchWords(List<SearchRecommendWord> recommendWordList) {
        binding.hotSearchFlipper.removeAllViews();
        for (SearchRecommendWord word : recommendWordList) {
            TextView view = new TextView(mContext);
            view.setLayoutParams(binding.searchText.getLayoutParams());
            view.setText(word.getContent());
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(com.example.resource.R.dimen.sp_12));
            view.setTextColor(ContextCompat.getColor(mContext, com.solnobex.android.asmr.R.color.color_999999_99ffffff));
            binding.hotSearchFlipper.addView(view);
        }
    }

    public static NewHomeFragment newInstance() {
        return new NewHomeFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNewHomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * @param open 是否开放房间TAB
     */
    public void setupTabs(boolean open) {
        // Clears and rebuilds the tabs. With open true it restores the five-tab layout on the
        // recommend tab. Otherwise it shows a single recommend fragment under the parent-mode
        // title, sets currentTab to 0, and sets the non-room toolbar directly, because updateTabUi
        // is not called in that branch.
        tabFragments.clear();
        if (open) {
            currentTab = defaultTab;
            String[] tabs = new String[]{
                    getString(com.solnobex.android.asmr.R.string.party),
                    getString(com.solnobex.android.asmr.R.string.main_tab_recommend),
                    getString(com.solnobex.android.asmr.R.string.classification),
                    getString(com.solnobex.android.asmr.R.string.video),
                    getString(com.solnobex.android.asmr.R.string.main_ranking)
            };
            //创建fragment
            tabFragments.add(HomeRoomTabFragment.newInstance());
            tabFragments.add(new HomeRecommendFragment());
            tabFragments.add(new HomeCategoryFragment());
            tabFragments.add(new HomeVideoFragment());
            tabFragments.add(new HomeRankFragment());

            //创建adapter，并绑定到viewPager
            NewHomeFragmentPagerAdapter adapter =
                    new NewHomeFragmentPagerAdapter(getChildFragmentManager(), tabFragments);
            binding.viewPager.setAdapter(adapter);
            // The limit equals the tab count, so every tab fragment stays alive after it is first
            // created.
            binding.viewPager.setOffscreenPageLimit(tabFragments.size());

            binding.tabLayout.setViewPager(binding.viewPager, tabs);
            // Applies the statistics event and toolbar for the reset tab directly instead of
            // waiting for the page listener.
            updateTabUi(currentTab);
        } else {
            currentTab = 0;
            String[] tabs = new String[]{getString(com.solnobex.android.asmr.R.string.main_tab_patriarch_mode)};
            tabFragments.add(new HomeRecommendFragment());
            NewHomeFragmentPagerAdapter adapter =
                    new NewHomeFragmentPagerAdapter(getChildFragmentManager(), tabFragments);
            binding.viewPager.setAdapter(adapter);
            binding.viewPager.setOffscreenPageLimit(tabFragments.size());
            binding.tabLayout.setViewPager(binding.viewPager, tabs);

            binding.collectionImage.setImageResource(com.solnobex.android.asmr.R.drawable.icon_media_collection);
            binding.historyImage.setVisibility(View.VISIBLE);
            binding.rankGroup.setVisibility(View.GONE);
        }
        binding.viewPager.setCurrentItem(currentTab);
    }

    /**
     * Silently ignores an index outside the current tab list. In the single-tab layout the size is
     * 1, so tab 4 is rejected before the HomeRankFragment cast below.
     */
    public void switchToTab(int tab, int entranceDrawable) {
        if (tabFragments == null) {
            return;
        }
        if (tab < 0) {
            return;
        }
        if (tab > tabFragments.size() - 1) {
            return;
        }
        currentTab = tab;
        // Moving the pager fires the page listener, which also runs updateTabUi.
        binding.viewPager.setCurrentItem(tab);

        // 排行榜
        if (tab == 4) {
            ((HomeRankFragment) tabFragments.get(tab)).switchTab(entranceDrawable);
        }
    }

    /**
     * 在视频tab上方显示红点
     *
     * @param haveNew 是否有新视频
     */
    @Override
    public void showVideoRedPoint(boolean haveNew) {
        // Works only in the five-tab layout, where index 3 is the video tab; the single-tab layout
        // returns here.
        if (tabFragments == null || tabFragments.size() < 5) {
            return;
        }
        if (haveNew) {
            binding.tabLayout.showDot(3);
            // Stores when the dot was shown, as a millisecond timestamp under this key.
            SP.getInstance().put("key_video_red_point", System.currentTimeMillis());
        } else {
            binding.tabLayout.hideMsg(3);
        }
    }

    @Override
    public void showRecommendRooms(List<RoomInfo> roomInfoList) {
        // A null or empty list hides the carousel and clears hasRecommendRooms.
        if (CollectionUtils.isEmpty(roomInfoList)) {
            binding.recommendRoomPager.setVisibility(View.GONE);
            hasRecommendRooms = false;
        } else {
            hasRecommendRooms = true;
            binding.recommendRoomPager.setVisibility(View.VISIBLE);
            binding.recommendRoomPager.setAdapter(
                    new HomeRecommendRoomPageAdapter(getContext(), binding.recommendRoomPager, roomInfoList));
            binding.recommendRoomPager.setHintView(null);

            // 轮播延迟
            int delay = 0;
            // Only a list with several rooms gets a rotation delay. One room gives delay 0; two or
            // more give 10000 ms between pages.
            if (roomInfoList.size() > 1) {
                delay = 10000;
            }
            binding.recommendRoomPager.setPlayDelay(delay);
        }
    }

    @Override
    public void initiate() {
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);

        // 测量状态栏高度
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.topBackgroundView.getLayoutParams();
        // Makes the top background the status-bar height plus 5 dp. For example, a 63 px status
        // bar with dpToPx(5) returning 15 gives 78 px.
        params.height = statusBarHeight + DensityUtils.dpToPx(5.0F);
        binding.topBackgroundView.setLayoutParams(params);

        String[] tabs = new String[]{
                getString(com.solnobex.android.asmr.R.string.party),
                getString(com.solnobex.android.asmr.R.string.main_tab_recommend),
                getString(com.solnobex.android.asmr.R.string.classification),
                getString(com.solnobex.android.asmr.R.string.video),
                getString(com.solnobex.android.asmr.R.string.main_ranking)
        };
        //创建fragment
        tabFragments.add(HomeRoomTabFragment.newInstance());
        tabFragments.add(new HomeRecommendFragment());
        tabFragments.add(new HomeCategoryFragment());
        tabFragments.add(new HomeVideoFragment());
        tabFragments.add(new HomeRankFragment());

        // 创建adapter，并绑定到viewPager
        NewHomeFragmentPagerAdapter adapter = new NewHomeFragmentPagerAdapter(getChildFragmentManager(), tabFragments);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setOffscreenPageLimit(tabFragments.size());

        binding.tabLayout.setViewPager(binding.viewPager, tabs);
        // Tab clicks move the pager through setViewPager, so these callbacks are left empty.
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        // Keeps currentTab and the toolbar in step with both swipes and tab clicks.
        binding.viewPager.addOnPageChangeListener(new OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabUi(position);
            }
        });
        //初始化默认的页卡
        binding.viewPager.setCurrentItem(currentTab);

        updateTopBackground();

        binding.redPacketImage.setOnClickListener(this);
        binding.collectionImage.setOnClickListener(this);
        binding.historyImage.setOnClickListener(this);
        binding.searchView.setOnClickListener(this);

        binding.rankText.setOnClickListener(this);
        binding.rankImage.setOnClickListener(this);
        binding.rankAvatar.setOnClickListener(this);

        // COLLAPSED hides the search and toolbar controls by setting alpha 0. Any other state,
        // EXPANDED or IDLE, makes them fully opaque again.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                appBarState = state;
                if (state == State.COLLAPSED) {
                    binding.searchView.setAlpha(0);
                    binding.searchImage.setAlpha(0);
                    binding.hotSearchFlipper.setAlpha(0);
                    binding.rankImage.setAlpha(0);
                    binding.rankAvatar.setAlpha(0);
                    binding.rankText.setAlpha(0);
                    binding.historyImage.setAlpha(0);
                    binding.collectionImage.setAlpha(0);
                } else {
                    binding.searchView.setAlpha(1);
                    binding.searchImage.setAlpha(1);
                    binding.hotSearchFlipper.setAlpha(1);
                    binding.rankImage.setAlpha(1);
                    binding.rankAvatar.setAlpha(1);
                    binding.rankText.setAlpha(1);
                    binding.historyImage.setAlpha(1);
                    binding.collectionImage.setAlpha(1);
                }
            }
        });

        loadSearchWords();

        // The result comes back through showVideoRedPoint.
        getMvpPresenter().loadVideoRedPoint();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppBarOffsetChangedEvent(AppBarExpandedEvent event) {
        // Applies the request only when it changes the bar. IDLE always applies. Collapsed applies
        // only an expand request, and expanded only a collapse request. For example, expanded plus
        // isExpanded() true is ignored.
        if (appBarState == AppBarStateChangeListener.State.IDLE
                || (appBarState == AppBarStateChangeListener.State.COLLAPSED && event.isExpanded())
                || (appBarState == AppBarStateChangeListener.State.EXPANDED && !event.isExpanded())) {
            binding.appBarLayout.setExpanded(event.isExpanded());
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped when the host activity is finishing or gone.
        if (!ActivityUtil.isActivityAlive(getActivity())) return;

        //红包
        if (view == binding.redPacketImage &&
                redPacketRoomId > 0) {
            // Enters the red-packet room with mode 3, then asks for fresh red-packet data.
            AVRoomActivity.startRoomWithMode(getActivity(), redPacketRoomId, 3);
            requestRedPacketInfo();
        }

        //房间收藏/上麦已播放历史
        if (view == binding.collectionImage) {
            // In the five-tab layout on tab 0 this button opens a room through BaseActivity, and
            // only when the room switch is on. In the single-tab layout currentTab is 0 but the
            // size is 1, so it falls through to the album collection of the current uid.
            if (currentTab == 0 && tabFragments != null && tabFragments.size() > 1) {
                if (InitialModel.get().isRoomSwitch()) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).handleOpenRoom();
                    }
                }
            } else {
                ActivityNavigator.startAlbumCollection(getActivity(), AuthModel.get().getCurrentUid());
            }
        }

        // Both rank views open the ranking list and log two statistics events; the avatar instead
        // opens the rich-rank web page.
        if (view == binding.rankImage || view == binding.rankText) {
            RankingListActivity.Companion.start(mContext);
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PARTY_RANK);
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PARTY_RANK_ALL);
        }
        if (view == binding.rankAvatar) {
            CommonWebViewActivity.start(getContext(), UriProvider.getRichRankDetails());
        }

        if (view == binding.historyImage) {
            UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
            // In parent mode, history is blocked by posting ParentModeBlockEvent instead of
            // opening the list.
            if (userInfo != null && userInfo.isParentMode()) {
                EventBus.getDefault().post(new ParentModeBlockEvent());
                return;
            }
            HistoryListActivity.Companion.start(getActivity());
        }

        if (view == binding.searchView) {
            // Passes the index of the hot-search word currently shown so the search screen can use
            // it.
            SearchActivity.startWithCarWearAt(getActivity(), null, null,
                    binding.hotSearchFlipper.getDisplayedChild());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeRedPacketIconEvent(RedBagNotifyEvent event) {
        RedBagAllServiceNotifyInfo mServiceNotifyInfo = event.getInfo();
        // A positive room id shows the icon with its animation; otherwise the animation is cleared
        // and the icon hidden.
        redPacketRoomId = mServiceNotifyInfo.getRoomId();
        if (redPacketRoomId > 0) {
            binding.redPacketImage.setVisibility(View.VISIBLE);
            binding.redPacketImage.
                    setAnimation(
                            AnimationUtils.loadAnimation(getContext(), com.solnobex.android.asmr.R.anim.animation_home_red_packet));
        } else {
            binding.redPacketImage.clearAnimation();
            binding.redPacketImage.setVisibility(View.GONE);
        }
        // The tips badge follows getHasRedpacket() regardless of the room id.
        binding.redPacketTipsImage.setVisibility(mServiceNotifyInfo.getHasRedpacket() ? View.VISIBLE : View.GONE);
    }

    /**
     * Sticky, so a login posted before this fragment registered is still delivered on registration
     * and loads the recommended rooms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        getMvpPresenter().loadRecommendRooms();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankEntranceChangedEvent(HomeRoomTabRankEntranceChangedEvent event) {
        // With no user info, an empty string is handed to the avatar loader.
        String avatar = event.getUserInfo() == null ? "" : event.getUserInfo().getAvatar();
        ImageLoadUtils.loadUserHeadAuto(avatar, binding.rankAvatar);
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新推荐房间列表
        if (hasRecommendRooms) {
            // Refreshes the carousel on each resume, but only when the previous result had rooms.
            getMvpPresenter().loadRecommendRooms();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowAllServiceRedPacketEvent(ShowAllServiceRedPacketEvent event) {
        // 防重复触发
        if (System.currentTimeMillis() - lastServiceRedPacketTime < 1000) {
            return;
        }
        lastServiceRedPacketTime = System.currentTimeMillis();

        getMvpPresenter().loadRedBag();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchTabEvent(SwitchTabEvent event) {
        // Passes 0 as the entrance drawable, which matters only for tab 4.
        switchToTab(event.getPosition(), 0);
    }


    /**
     * Reloads only while a red-packet room is known and the presenter exists.
     */
    public void requestRedPacketInfo() {
        if (redPacketRoomId > 0 &&
                getMvpPresenter() != null) {
            getMvpPresenter().loadRedBag();
        }
    }

    /**
     * Moves to the recommend tab only when it is not already selected and more than one tab
     * exists, since index 1 is missing in the single-tab layout.
     */
    public void selectRecommendTab() {
        if (currentTab != 1) {
            if (tabFragments != null && tabFragments.size() > 1) {
                currentTab = 1;
                binding.viewPager.setCurrentItem(1);
            }
        }
    }
}
