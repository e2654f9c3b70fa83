/*
 * Builds the item list for a profile's gift-wall section. When UserInfoUiMgr reports info for the
 * viewed uid, the fragment fetches that user's gift wall, writes the result into two fixed slots
 * of a five-item list and refreshes the adapter. The arguments supply the uid and a fragment type,
 * and only type 2 fetches the wall. Refreshes are throttled to one per two seconds. An empty wall
 * on someone else's profile makes the fragment remove itself from its parent.
 */
package com.dratavan.erban.ui.user.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.FragmentUserGiftBinding;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.erban.ui.user.activity.GiftWallDetailActivity;
import com.dratavan.erban.ui.user.adapter.UserGiftAdapter;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.GiftTitleInfo;
import com.dratavan.xchat_android_core.bean.UserInfoItem;
import com.dratavan.xchat_android_core.bills.RadishGiftModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserInfoUiMgr;
import com.dratavan.xchat_android_core.user.bean.GiftWallInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class UserGiftFragment extends BaseFragment {

    private FragmentUserGiftBinding binding;
    private UserGiftAdapter adapter;
    private List<UserInfoItem> items = new ArrayList<>();
    private UserInfo userInfo;
    /**
     * Starts at 0, is set from the "userId" argument, then is overwritten by the uid of each
     * accepted user info; the click handlers and the wall request read it.
     */
    private long userId = 0;
    private int fragmentType = 0;
    /**
     * Milliseconds of the last accepted refresh; it starts at 0, so the first non-null refresh
     * always passes the throttle.
     */
    private long lastRefreshTime;

    private void refreshUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            long now = System.currentTimeMillis();
            // Drops calls that come less than 2000 ms after the last accepted one: with a refresh
            // at 10,000 ms and another at 11,500 ms, the second does nothing because 1,500 <
            // 2,000.
            if (now - lastRefreshTime < 2000) {
                return;
            }
            this.lastRefreshTime = System.currentTimeMillis();
            userId = userInfo.getUid();
            // Only fragment type 2 loads the gift wall; any other type just records the uid.
            if (fragmentType == 2) {
                loadGiftWall(userId);
            }
        }
    }

    /**
     * Five type-0 items let showGiftWall address slots 3 and 4 by index; each call appends five
     * more.
     */
    private void fillPlaceholderItems() {
        for (int i = 0; i < 5; i++) {
            UserInfoItem userInfoItem = new UserInfoItem(0);
            items.add(userInfoItem);
        }
    }

    @Override
    public void initiate() {
        fillPlaceholderItems();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setNestedScrollingEnabled(false);
        adapter = new UserGiftAdapter();
        adapter.setUserId(userId);
        binding.recyclerView.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.btn_send_gift, R.id.tv_more);
        // The handler reads userId at tap time, so it uses any uid adopted later from user info:
        // the send button opens a one-to-one chat with that uid as a string and logs a statistic
        // event, and the more link opens the gift-wall detail screen.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn_send_gift) {
                NimP2PMessageActivity.start(mContext, String.valueOf(userId));
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HIS_HOMEPAGE_PICK);
            }
            if (view.getId() == R.id.tv_more) {
                GiftWallDetailActivity.Launcher.start(getContext(), userId);
            }
        });
        // Does nothing while userInfo is null; otherwise it reuses the last accepted info, subject
        // to the two-second throttle.
        refreshUserInfo(userInfo);
    }

    @Subscribe
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UserInfoUiMgr.get().register(this, it -> onUserInfoUpdate(it));
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentUserGiftBinding.inflate(inflater);
        // Registered here and unregistered in onDestroyView, so the subscription lasts as long as
        // the view.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void onInitArguments(Bundle bundleArguments) {
        super.onInitArguments(bundleArguments);
        if (bundleArguments != null) {
            userId = bundleArguments.getLong("userId", 0);
            fragmentType = bundleArguments.getInt("fragmentType", 0);
        }
    }

    private void onUserInfoUpdate(UserInfo it) {
        // Ignores info for other uids. Storing the info first matters because showGiftWall returns
        // early while userInfo is null.
        if (it != null && it.getUid() == userId) {
            this.userInfo = it;
            refreshUserInfo(it);
        }
    }

    @SuppressLint("CheckResult")
    private void loadGiftWall(long userId) {
        RadishGiftModel.get().getGiftWallList(userId)
                .compose(RxHelper.bindContext(getActivity()))
                .subscribe((it, throwable) -> onGiftWallLoaded(it, throwable));
    }

    /**
     * Receives either a result or an error. An error is only printed, and a null result with no
     * error is ignored.
     */
    private void onGiftWallLoaded(GiftWallInfo giftWallInfo, Throwable throwable) throws Throwable {
        if (throwable == null && giftWallInfo != null) {
            showGiftWall(giftWallInfo);
        } else if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    private void showGiftWall(GiftWallInfo giftWallInfo) {
        if (userInfo == null) {
            return;
        }
        // Trims back to the five placeholders so the list keeps a fixed shape; slots 3 and 4 are
        // then rewritten in place.
        while (items.size() > 5) {
            items.remove(5);
        }
        if (CollectionUtils.isEmpty(giftWallInfo.getLightWalls())) {
            // An empty wall on someone else's profile hides the section; commitAllowingStateLoss
            // lets the removal go through even after the state has been saved.
            if (!AuthModel.get().isSelf(userId)) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            GiftTitleInfo giftTitleInfo = new GiftTitleInfo();
            giftTitleInfo.setTitle(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_4bb11d60489635e7f281872415435cdb));
            giftTitleInfo.setTipId(R.drawable.ic_user_gift_tip);
            // The owner's empty wall shows a count of 0, and slot 4 becomes a type-6 item that
            // holds the uid rather than wall data.
            giftTitleInfo.setNum(0);
            giftTitleInfo.setShowNum(true);
            giftTitleInfo.setShowMore(true);
            giftTitleInfo.setGiftNumber(giftWallInfo.getGiftCount());
            UserInfoItem userInfoItem = items.get(3);
            userInfoItem.setItemType(2);
            userInfoItem.setData(giftTitleInfo);

            userInfoItem = items.get(4);
            userInfoItem.setItemType(6);
            userInfoItem.setData(userId);
        } else {
            GiftTitleInfo giftTitleInfo = new GiftTitleInfo();
            giftTitleInfo.setTitle(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_4bb11d60489635e7f281872415435cdb));
            giftTitleInfo.setTipId(R.drawable.ic_user_gift_tip);
            // A non-empty wall takes its count from getGiftNum, and slot 4 becomes a type-5 item
            // that holds the whole wall info.
            giftTitleInfo.setNum(giftWallInfo.getGiftNum());
            giftTitleInfo.setShowNum(true);
            giftTitleInfo.setShowMore(true);
            giftTitleInfo.setGiftNumber(giftWallInfo.getGiftCount());
            UserInfoItem userInfoItem = items.get(3);
            userInfoItem.setItemType(2);
            userInfoItem.setData(giftTitleInfo);

            userInfoItem = items.get(4);
            userInfoItem.setItemType(5);
            userInfoItem.setData(giftWallInfo);
        }
        adapter.notifyDataSetChanged();
    }
}
