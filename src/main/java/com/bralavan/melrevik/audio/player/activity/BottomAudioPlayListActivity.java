/*
 * Shows the current and recent play lists as two swipeable pages in a ViewPager, with two image
 * tabs whose selected state follows the visible page. onCreate inflates the layout, registers with
 * EventBus and builds the pages. Each onResume fades a dark tint onto the root layout, and finish
 * clears that tint before closing, using a bottom slide on Android 6.0 and later. A tap on the
 * root layout or a LogoutEvent closes the screen, and the EventBus registration is dropped in
 * onDestroy.
 */
package com.bralavan.melrevik.audio.player.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.solnobex.android.asmr.R;
import com.bralavan.melrevik.audio.player.fragment.CurrentPlayListFragment;
import com.bralavan.melrevik.audio.player.fragment.HistoryPlayListFragment;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.home.adapter.FragmentViewPagerAdapter;
import com.dratavan.erban.ui.widget.OnPageSelectedListener;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.utils.ActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class BottomAudioPlayListActivity extends BaseActivity {

    private ViewPager pager;
    private ImageView leftTab;
    private ImageView rightTab;
    private RelativeLayout rootLayout;

    private final long autoHideDelay = 1500 + 1000;

    private void initView() {
        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(new CurrentPlayListFragment());//当前播放列表
        fragments.add(new HistoryPlayListFragment());//最近播放列表
        pager = (ViewPager) findViewById(R.id.view_pager);
        leftTab = (ImageView) findViewById(R.id.img_left);
        rightTab = (ImageView) findViewById(R.id.img_right);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_view);
        leftTab.setSelected(true);
        rightTab.setSelected(false);

        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        // The limit equals the page count (2), so both fragments stay alive and keep their state
        // while the user swipes between them.
        pager.setOffscreenPageLimit(fragments.size());
        pager.addOnPageChangeListener(new OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                pager.setCurrentItem(position);
                // Position 0 selects the left tab and any other position selects the right one, so
                // a third page would also light the right tab.
                if (position == 0) {
                    leftTab.setSelected(true);
                    rightTab.setSelected(false);
                } else {
                    leftTab.setSelected(false);
                    rightTab.setSelected(true);
                }
            }
        });
        // Touches that no child view consumes reach the root layout and dismiss the screen.
        rootLayout.setOnClickListener(this::finishOnClick);
    }


    private void finishOnClick(View view) {
        finish();
    }

    private void startBackgroundFade() {
        // Animates only when the layout exists and ActivityUtil reports the activity alive.
        if (rootLayout != null && ActivityUtil.isActivityAlive(this)) {
            try {
                // 使用 ObjectAnimator 异步执行颜色渐变
                ObjectAnimator colorAnimator = ObjectAnimator.ofInt(
                        rootLayout,
                        "backgroundColor", // 直接操作背景颜色属性
                        0x00000000,
                        0x33000000
                );

                // ArgbEvaluator blends each channel separately, so only alpha rises from 0x00 to
                // 0x33 (about 20% opacity) over 2500 ms while the color stays black. Because this
                // runs on every onResume, returning to the screen restarts the fade from
                // transparent.
                colorAnimator.setEvaluator(new ArgbEvaluator());
                colorAnimator.setDuration(2500);
                colorAnimator.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_audio_play);
        EventBus.getDefault().register(this);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        startBackgroundFade();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        if (rootLayout != null) {
            // Drops the tint left by the fade before the exit transition, so the dimmed background
            // is not carried along while the window slides out.
            rootLayout.setBackgroundResource(R.color.transparent);
        }
        super.finish();
        if (isAndroid6_0()) {
            //Android6.0以及以上 使用自定义退出动画
            overridePendingTransition(R.anim.in_bottom, R.anim.out_bottom);
        }
    }


    @Override
    protected int getStatusBarType() {
        return 3;
    }

    @Override
    protected boolean isTitleBarAutoSteep() {
        return true;
    }

    @Override
    protected boolean needSteepStateBar() {
        return false;
    }

    /**
     * Delivered on the main thread, so finish can run directly whichever thread posts the logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        finish();
    }

}
