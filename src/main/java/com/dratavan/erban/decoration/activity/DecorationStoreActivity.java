/*
 * Shows the decoration store. A pager holds eight category fragments with a sliding tab strip,
 * above a header showing the user's avatar and headwear. A full-screen overlay can play a car
 * animation from an SVGA or VAP URL. The presenter supplies user info on every resume and red-dot
 * tab numbers once at start. Red-dot tab numbers are 1-based strings, while pager positions are
 * 0-based, so every conversion adds or subtracts one. The car preview is driven by a ShowSvgaEvent
 * posted on EventBus, and it is only honoured while the activity is resumed.
 */
package com.dratavan.erban.decoration.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import app.event.ShowSvgaEvent;
import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.R;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.tencent.qgame.animplayer.AnimView;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.decoration.adapter.FragmentTitlePagerAdapter;
import com.dratavan.erban.decoration.fragment.CarShopFragment;
import com.dratavan.erban.decoration.fragment.ChatBackgroundFragment;
import com.dratavan.erban.decoration.fragment.ChatBubblesFragment;
import com.dratavan.erban.decoration.fragment.EnterEffectsFragment;
import com.dratavan.erban.decoration.fragment.HeadWearFragment;
import com.dratavan.erban.decoration.fragment.MicHaloFragment;
import com.dratavan.erban.decoration.fragment.PrettyNoFragment;
import com.dratavan.erban.decoration.fragment.UserCenterFallingFragment;
import com.dratavan.erban.decoration.presenter.DecorationStorePresenter;
import com.dratavan.erban.decoration.widgets.TabNavigatorAdapter;
import com.dratavan.erban.ext.VapExtKt;
import com.dratavan.erban.home.widget.HeadWearView;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.utils.SvgaHelper;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import decorationview.DecorationStoreView;
import app.svga.SvgaLoader;

import java.net.URL;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 装饰商城Activity
 */
@CreatePresenter(DecorationStorePresenter.class)
public class DecorationStoreActivity extends BaseMvpActivity<DecorationStoreView, DecorationStorePresenter>
        implements DecorationStoreView, TabNavigatorAdapter.TabClickListener {
    /**
     * These views are filled in by DecorationStoreActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(com.solnobex.android.asmr.R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(com.solnobex.android.asmr.R.id.iv_head_wear)
    HeadWearView ivHeadWear;
    @BindView(com.solnobex.android.asmr.R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(com.solnobex.android.asmr.R.id.viewpager)
    ViewPager viewpager;
    @BindView(com.solnobex.android.asmr.R.id.tv_red_tip)
    TextView tvRedTip;
    @BindView(com.solnobex.android.asmr.R.id.rl_car_preview)
    RelativeLayout mRlCarPreview;
    @BindView(com.solnobex.android.asmr.R.id.svga_car_play)
    SVGAImageView svgaCarPlay;
    @BindView(com.solnobex.android.asmr.R.id.vap_car_play)
    AnimView vapCarPlay;


    private UserInfo userInfo;
    private HeadWearFragment headWearFragment;
    private CarShopFragment carShopFragment;
    private long userId;
    /**
     * Holds the 1-based tab numbers, as strings, that still show a red dot. clearRedTip removes
     * entries from it.
     */
    private List<String> redTabs;
    /**
     * 0-based pager index, taken from the "position" extra and updated on every page change.
     */
    private int currentPosition;

    @Override
    protected int getStatusBarType() {
        return 4;
    }

    @Override
    protected boolean isMaskNightMode() {
        return true;
    }

    @Override
    protected boolean isTitleBarAutoSteep() {
        return true;
    }

    /**
     * The edit entry opens MyDecorationActivity and stores IS_CHECK_MY_DECORATION as true, so init
     * keeps the red tip hidden on later visits.
     */
    @OnClick({tech.sud.mgp.R.id.iv_back, com.solnobex.android.asmr.R.id.iv_close,
            com.solnobex.android.asmr.R.id.tv_edit_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case tech.sud.mgp.R.id.iv_back:
                finish();
                break;
            case com.solnobex.android.asmr.R.id.iv_close:
                stopCarPreview();
                break;
            case com.solnobex.android.asmr.R.id.tv_edit_container:
                startActivity(new Intent(DecorationStoreActivity.this, MyDecorationActivity.class));
                tvRedTip.setVisibility(View.INVISIBLE);
                SharedPreferenceUtils.put("IS_CHECK_MY_DECORATION", true);
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_MALL_MYPROPS);
                break;
        }
    }

    /**
     * Null checks cover calls after the views were unbound. The SVGA view is stopped and its
     * drawable cleared before the overlay is hidden. The VAP player is stopped only if it is
     * running.
     */
    private void stopCarPreview() {
        if (mRlCarPreview != null) {
            svgaCarPlay.stopAnimation(true);
            svgaCarPlay.setImageDrawable(null);
            mRlCarPreview.setVisibility(View.GONE);
        }
        if (vapCarPlay != null) {
            if (vapCarPlay.isRunning()) {
                vapCarPlay.stopPlay();
            }
        }
    }

    /**
     * While the car preview is visible, back closes the preview instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (mRlCarPreview.getVisibility() == View.VISIBLE) {
            stopCarPreview();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The fragment order fixes the tab indices: headwear is 0 and cars is 1. Red-dot numbers are
     * those indices plus one.
     */
    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    protected void init() {
        userId = getIntent().getLongExtra("userId", 0);
        currentPosition = getIntent().getIntExtra("position", 0);
        headWearFragment = HeadWearFragment.newInstance(currentPosition, userId);
        carShopFragment = CarShopFragment.newInstance(currentPosition, userId);
        List<Fragment> fragments = Arrays.asList(headWearFragment, carShopFragment, new PrettyNoFragment(),
                new ChatBackgroundFragment(),
                UserCenterFallingFragment.newInstance(userId),
                new EnterEffectsFragment(), new MicHaloFragment(), new ChatBubblesFragment());

        // The offscreen limit equals the page count (8), so every fragment stays alive while
        // swiping.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setViewPager(viewpager);
        viewpager.setCurrentItem(currentPosition);
        tabLayout.setCurrentTab(currentPosition);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MORE_MALL_TAG);
                if (tabLayout == null || CollectionUtils.isEmpty(redTabs)) return;
                // Converts to the 1-based red-dot numbering. For example, selecting page 2 looks
                // for "3" and calls clearRedDot(3).
                position += 1;
                String pos = String.valueOf(position);
                for (int i = 0; i < redTabs.size(); i++) {
                    if (TextUtils.equals(redTabs.get(i), pos)) {
                        //调用接口清除小红点
                        getMvpPresenter().clearRedDot(position);
                    }
                }
            }
        });

        // The stored default is true, so when the key has never been written the red tip stays
        // hidden.
        Boolean isCheckMyDecoration = (Boolean) SharedPreferenceUtils.get("IS_CHECK_MY_DECORATION", true);
        if (isCheckMyDecoration != null && isCheckMyDecoration) {
            tvRedTip.setVisibility(View.INVISIBLE);
        } else {
            tvRedTip.setVisibility(View.VISIBLE);
        }

        // Returning true for every touch stops taps on the overlay from reaching the pages beneath
        // it.
        mRlCarPreview.setOnTouchListener((v, event) -> consume(v, event));
        getMvpPresenter().loadRedDot();
    }

    private static boolean consume(View v, MotionEvent event) {
        return true;
    }

    private void playCarSvga(String url) {
        // A malformed URL throws here and is only printed; the overlay stays visible until it is
        // closed.
        try {
            URL mUrl = new URL(url);
            SvgaLoader.getInstance().getParser().decodeFromURL(mUrl, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity entity) {
                    // Decoding finishes later. If the overlay was closed or unbound meanwhile,
                    // nothing is started.
                    if (mRlCarPreview == null || mRlCarPreview.getVisibility() == View.GONE) {
                        return;
                    }
                    SVGADrawable drawable = new SVGADrawable(entity);
                    SvgaHelper.adjustImageView(entity, svgaCarPlay);
                    svgaCarPlay.setLoops(-1);
                    svgaCarPlay.setImageDrawable(drawable);
                    svgaCarPlay.startAnimation();
                    svgaCarPlay.setClearsAfterStop(true);
                }

                @Override
                public void onError() {
                    ToastUtils.show(AppContextHolder.getContext().getString(R.string.md5_44ed625b1914f08d820407a2b413dba6));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No position extra is sent, so init opens tab 0.
     */
    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, DecorationStoreActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    public static void startAtPosition(Context context, long userId, int position) {
        Intent intent = new Intent(context, DecorationStoreActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solnobex.android.asmr.R.layout.activity_decoration_store);
        if (needAddMask()) {
            addNightModeMask();
        }
        // init runs before EventBus registration, so the overlay views are set up before any
        // ShowSvgaEvent can arrive. onDestroy unregisters.
        init();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // User info is requested again on every resume, so the header reflects changes made in
        // other screens such as MyDecorationActivity.
        getMvpPresenter().loadUserInfo(userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSvga(ShowSvgaEvent event) {
        // Events that arrive while the activity is not resumed are dropped rather than queued.
        if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }
        mRlCarPreview.setVisibility(View.VISIBLE);
        // The SVGA URL wins whenever it is non-empty; otherwise the VAP URL is played.
        if (event.getSvgaUrl() == null || event.getSvgaUrl().isEmpty()) {
            VapExtKt.loadAndPlay(vapCarPlay, event.getVapUrl());
        } else {
            playCarSvga(event.getSvgaUrl());
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (null != userInfo) {
            ImageLoadUtils.loadAvatarByType(userInfo.getAvatar(), ivAvatar, com.solnobex.android.asmr.R.drawable.default_user_head,
                    true, userInfo.hasDynamicAvatar());
            ivHeadWear.bind(this.userInfo.getUserHeadwear());
        }
        // Both fragments receive the value even when it is null; only the header update is skipped
        // for null.
        headWearFragment.setUserInfo(this.userInfo);
        carShopFragment.setUserInfo(this.userInfo);
    }

    /**
     * 显示小红点
     */
    @Override
    public void showRedTips(List<String> redTabs) {
        this.redTabs = redTabs;
        if (tabLayout == null || CollectionUtils.isEmpty(redTabs)) return;
        // Tab i gets a dot when "i+1" is in the list. After that, the current tab's dot is cleared
        // at once. For example, ["1","3"] with page 0 shown dots tabs 0 and 2, then calls
        // clearRedDot(1).
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (redTabs.contains(String.valueOf(i + 1))) {//小红点从1开始的
                tabLayout.showDot(i);
            }
        }

        if (this.redTabs.contains(String.valueOf(currentPosition + 1))) {
            getMvpPresenter().clearRedDot(currentPosition + 1);
        }
    }

    @Override
    public void onTabClick(int position) {
        viewpager.setCurrentItem(position);
    }

    @Override
    public void clearRedTip(int position) {
        if (tabLayout == null) return;
        tabLayout.hideMsg(position - 1);
        if (CollectionUtils.isEmpty(redTabs)) return;
        String pos = String.valueOf(position);
        Iterator<String> it = redTabs.iterator();
        while (it.hasNext()) {
            String x = it.next();
            if (TextUtils.equals(x, pos)) {
                it.remove();
            }
        }
    }
}
