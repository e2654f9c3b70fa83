/*
 * Builds a profile's details list from user info: a type-25 item when the user has a non-empty
 * sociaty name, then a type-11 description item. Info comes from UserInfoUiMgr updates filtered by
 * uid, or from the cached login user after a login event. Each accepted info goes to the adapter
 * before the list is rebuilt. On the user's own profile, taps on the description open the edit
 * screen. An audio player is attached with the view and is paused, stopped or released as the
 * lifecycle moves on.
 */
package com.dratavan.erban.ui.user.fragment;

import player.AudioPlayerManager;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.erban.ui.user.adapter.UserDesAdapter;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginSuccessEvent;
import com.dratavan.xchat_android_core.bean.UserInfoItem;
import com.dratavan.xchat_android_core.user.UserInfoUiMgr;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人资料
 */
public class UserInfoBasicFragment extends BaseFragment {

    @BindView(R.id.rv_desc)
    RecyclerView rvDesc;
    Unbinder unbinder;
    private long userId = 0;
    private UserInfo userInfo;
    private UserDesAdapter adapter;
    private List<UserInfoItem> items = new ArrayList<>();

    /**
     * Needs the adapter created in onFindViews; a null info leaves everything as it was.
     */
    private void bindUserInfo(UserInfo info) {
        if (info == null) return;
        this.userInfo = info;
        userId = info.getUid();
        adapter.setUserId(userId);
        adapter.setUserInfo(info);
        rebuildItems();
    }

    /**
     * Rebuilds from scratch. A sociaty name "A" gives [25, 11], a null or empty name gives [11],
     * and with no user info the list stays empty.
     */
    private void rebuildItems() {
        items.clear();
        if (userInfo == null) return;
        String sociatyName = userInfo.getSociatyName();
        if (sociatyName != null && !sociatyName.isEmpty()) {
            UserInfoItem sociatyItem = new UserInfoItem(25);
            items.add(sociatyItem);
        }
        UserInfoItem userDesc = new UserInfoItem(11);
        items.add(userDesc);
    }

    @Override
    public void initiate() {

    }

    @Subscribe
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UserInfoUiMgr.get().register(this, it -> onUserInfoUpdate(it));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_user_info_basic, container, false);
        unbinder = ButterKnife.bind(this, mView);
        EventBus.getDefault().register(this);
        // Attached with the view; onPause pauses and stops it, and onDestroy releases and stops
        // it.
        AudioPlayerManager.getInstance().attach();
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayerManager.getInstance().release();
        stopDataCollection();
    }

    @Override
    public void onDestroyView() {
        Log.i("npe_trace", "2");
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onFindViews() {
        adapter = new UserDesAdapter(mContext, items);
        adapter.setUserId(userId);
        // Checked once, with the uid held when the views are found, so the edit listener exists
        // only if that uid belongs to the logged-in user.
        if (AuthModel.get().isSelf(userId)) {
            adapter.addChildClickViewIds(R.id.view_holder_user_desc, R.id.tv_desc);
            adapter.setOnItemChildClickListener((adapter, view, position) -> onDescChildClick(adapter, view, position));
        }
        rvDesc.setLayoutManager(new LinearLayoutManager( mContext));
        rvDesc.setAdapter(adapter);
        // Re-applies info kept from an earlier view of this fragment; on first creation userInfo
        // is still null and the call returns at once.
        bindUserInfo(userInfo);
    }

    @Override
    protected void onInitArguments(Bundle bundleArguments) {
        super.onInitArguments(bundleArguments);
        if (bundleArguments != null) {
            userId = bundleArguments.getLong("userId", 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioPlayerManager.getInstance().pause();
        stopDataCollection();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // Sets userId before binding so that later UserInfoUiMgr updates for the logged-in user
        // pass the uid filter.
        UserInfo user = UserModel.get().getCacheLoginUserInfo();
        if (user == null) return;
        userId = user.getUid();
        bindUserInfo(UserModel.get().getCacheLoginUserInfo());
    }

    private void onUserInfoUpdate(UserInfo it) {
        if (it != null && it.getUid() == userId) {
            Log.i("UserInfoFragment", "onActivityCreated");
            bindUserInfo(it);
        } else {
            Log.i("UserInfoFragment", "onActivityCreated no");
        }
    }

    private void onDescChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // The description text and its holder both open the edit screen with the value 1.
        if (id == R.id.tv_desc || ((id == R.id.view_holder_user_desc))) {
            ActivityNavigator.startModifyInfo(requireActivity(), 1);
        }
    }

    private void stopDataCollection() {
        AudioPlayerManager.getInstance().stop();
    }
}
