/*
 * Shows a message hub whose ViewPager holds four lists: recent contacts, friends, fans and
 * followed users, with a SlidingTabLayout switching between them. When started with an account, it
 * opens NimRoomP2PMessageActivity for that account on first creation, so the chat appears above
 * the hub. The screen closes on a room event with code 2, on ExitRoomEvent, on a tap of its root
 * view, or when the chat screen posts ClickRootViewEvent.
 */
package com.dratavan.tutu.room_chat.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.common.ViewPagerAdapter;
import com.dratavan.erban.decoration.widgets.TabNavigatorAdapter;
import com.dratavan.erban.home.fragment.AttentionFragment;
import com.dratavan.erban.ui.im.friend.FriendListFragment;
import com.dratavan.erban.ui.relation.FansListFragment;
import com.dratavan.tutu.room_chat.fragment.RoomMsgRecentContactsFragment;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.event.ExitRoomEvent;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import events.ClickRootViewEvent;

public class RoomMsgActivity extends BaseActivity implements TabNavigatorAdapter.TabClickListener {

    @BindView(com.solnobex.android.asmr.R.id.view_indicator)
    SlidingTabLayout viewIndicator;
    @BindView(com.solnobex.android.asmr.R.id.viewpager)
    ViewPager viewpager;
    /**
     * Read once from the application context when the activity is constructed; the order and count
     * must match createTabFragments, since both are handed to the adapter and the indicator
     * together.
     */
    private String[] tabTitles = new String[]{
            AppContextHolder.getContext().getString(R.string.md5_ff692f04ace012504bc529e0a75f2bb4),
            AppContextHolder.getContext().getString(R.string.md5_59d29a3663b5647d4bc339fd3fa195aa),
            AppContextHolder.getContext().getString(R.string.md5_1c173c837882e4a435755601517b93c6),
            AppContextHolder.getContext().getString(R.string.md5_4c0a3ab48ef1af7edb8e77496363d457),
    };
    private String pendingAccount;

    @Override
    protected int getStatusBarType() {
        return 3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solnobex.android.asmr.R.layout.activity_room_message);
        ButterKnife.bind(this);
        init();
        // The extra is set only by startWithAccount; start leaves it null, so no chat is opened.
        pendingAccount = getIntent().getStringExtra("key_private_chat_account");
        // Skipping this when savedInstanceState is non-null keeps a recreated activity from
        // opening the same chat a second time.
        if (savedInstanceState == null && !TextUtils.isEmpty(pendingAccount)) {
            NimRoomP2PMessageActivity.start(this, pendingAccount);
        }
        EventBus.getDefault().register(this);
    }

    @SuppressLint("CheckResult")
    public void init() {
        // With four pages and a limit of 2, all four stay in memory while the second page is
        // shown; from the first page, the fourth may be released.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), createTabFragments(), tabTitles));
        viewIndicator.setViewPager(viewpager, tabTitles, this, createTabFragments());

        ChatRoomEventNotice.getInstance().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .filter(event -> isRoomExitEvent(event))
                .subscribe(event -> finishOnRoomEvent(event));
    }


    /**
     * The order here is the tab order, so index i of tabTitles labels fragment i.
     */
    private ArrayList<Fragment> createTabFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(RoomMsgRecentContactsFragment.Companion.create());
        fragments.add(FriendListFragment.newInstance(5, true));
        fragments.add(FansListFragment.newInstanceWithType(5));
        fragments.add(AttentionFragment.newInstance(5));
        return fragments;
    }

    private static boolean isRoomExitEvent(RoomEvent event) throws Throwable {
        return event.getEvent() == 2;
    }

    private void finishOnRoomEvent(RoomEvent event) throws Throwable {
        finish();
    }


    /**
     * Tab taps from the indicator move the pager to the same index, keeping both in step.
     */
    @Override
    public void onTabClick(int index) {
        this.viewpager.setCurrentItem(index);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RoomMsgActivity.class);
        context.startActivity(intent);
    }

    public static void startWithAccount(Context context, String account) {
        Intent intent = new Intent(context, RoomMsgActivity.class);
        intent.putExtra("key_private_chat_account", account);
        context.startActivity(intent);
    }

    @Override
    protected boolean isTitleBarAutoSteep() {
        return true;
    }

    @Override
    protected boolean needSteepStateBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitRoomEvent(ExitRoomEvent event) {
        finish();
    }

    /**
     * Routes the chat screen's root tap through the same handler as a tap here, closing this hub
     * too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRootViewClicked(ClickRootViewEvent event) {
        onViewClicked();
    }

    @OnClick({com.solnobex.android.asmr.R.id.root_view})
    public void onViewClicked() {
        finish();
    }
}
