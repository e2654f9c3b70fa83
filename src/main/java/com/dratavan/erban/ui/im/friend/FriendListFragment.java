/*
 * Shows the current user's friends in a pull-to-refresh list drawn by FriendListAdapter. Account
 * ids come from IMFriendModel and profiles from UserModel.loadUserInfoByUids. The profiles pass
 * through an insertion-ordered map to keep the returned order, then become friendList, with an
 * optional KF row at index 0. The arguments from newInstance fix the adapter type and whether that
 * row exists. EventBus events, subscribed between onCreate and onDestroy, reload after a profile
 * update, patch remark names, and filter the list for @ searches. A relationship stream also
 * reloads the list for event code 2.
 */
package com.dratavan.erban.ui.im.friend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.erban.friend.view.SelectFriendActivity;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.Constants;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.manager.RelationShipEvent;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import ait.AitSearchEvent;

import ait.AitUserEvent;

import event.RemarkNickEvent;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import logging.Logger;
import dialog.DialogManager;

import app.media.StringUtils;

public class FriendListFragment extends BaseFragment implements FriendListAdapter.KefuClickListener {

    private FriendListAdapter adapter = null;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private SelectFriendActivity selectActivity;
    /**
     * Null until the first load produces rows or a KF row is added. After a successful load it
     * holds the list given to the adapter, and searches read it.
     */
    private List<UserInfo> friendList;
    /**
     * Reused across searches: it is cleared at the start of each non-empty search.
     */
    private List<UserInfo> searchResult = new ArrayList<>();
    private int type;
    private boolean hasKf;

    /**
     * 如果界面销毁则不再刷新界面
     */
    private void tryReloadFriends() {
        // This runs 250 ms after an event through postDelayed, so the host activity may already be
        // gone.
        if (getActivity() == null || getActivity().isFinishing()) {
            Logger.log("界面已销毁");
            return;
        }
        List<String> list = IMFriendModel.get().getMyFriendsAccounts();
        loadUserInfos(list);
    }

    /**
     * 重新加载列表
     */
    private void reloadFriends() {
        // Unlike tryReloadFriends, this shows the refresh spinner and skips the activity check;
        // initiate and pull-to-refresh use it.
        refreshLayout.setRefreshing(true);
        List<String> list = IMFriendModel.get().getMyFriendsAccounts();
        loadUserInfos(list);
    }

    public static FriendListFragment newInstance(int type, boolean hasKf) {
        FriendListFragment friendListFragment = new FriendListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        bundle.putBoolean("has_kf", hasKf);
        friendListFragment.setArguments(bundle);
        return friendListFragment;
    }

    /**
     * With no accounts the network call is skipped. The list is cleared and shows either only the
     * KF row or the no-friends state, depending on hasKf.
     */
    private void loadUserInfos(final List<String> accounts) {
        if (CollectionUtils.isEmpty(accounts)) {
            refreshLayout.setRefreshing(false);
            if (this.friendList != null) {
                this.friendList.clear();
            }
            if (hasKf) {
                addCustomerServiceItem();
                adapter.setList(friendList);
            } else {
                showNoData(R.drawable.icon_common_failure, getString(R.string.no_friends_text));
            }
            return;
        }

        // The request is tied to the fragment lifecycle, and its result is turned into a uid-keyed
        // map before it reaches the observer.
        UserModel.get().loadUserInfoByUids(accounts)
                .compose(bindToLifecycle())
                .map(FriendListFragment::toUserMap)
                .subscribe(new SingleObserver<LinkedHashMap<Long, UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(LinkedHashMap<Long, UserInfo> userInfoMap) {
                        // The rows are shown first and then the spinner is stopped; the error path
                        // stops it too, so a failed load does not leave it spinning.
                        onUserInfosLoaded(userInfoMap);
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error message is shown as a toast and the network-error
                        // state replaces the list.
                        toast(e.getMessage());
                        showNetworkErr();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    public void onFindViews() {
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView = mView.findViewById(R.id.recycler_view);
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void initiate() {
        // Arguments are read before setType and before reloadFriends, because the first load reads
        // hasKf and the adapter reads type.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        adapter = new FriendListAdapter(getActivity());
        adapter.setKefuClickListener(this);
        if (getArguments() != null) {
            hasKf = getArguments().getBoolean("has_kf", false);
            type = getArguments().getInt("key_type", 0);
            adapter.setType(type);
        }
        adapter.setItemClickListener(this::onUserSelected);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        reloadFriends();

        // The subscription is kept in mCompositeDisposable; only relationship events with code 2
        // cause a reload.
        Disposable disposable = ChatRoomEventNotice.getInstance().getRelationShipEventObservable()
                .subscribe(this::onRelationShipEvent);

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // selectActivity stays null under any other host, so a non-8 selection then does nothing.
        if (activity instanceof SelectFriendActivity) {
            selectActivity = (SelectFriendActivity) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistering in onDestroy, so the @Subscribe handlers
        // below run only between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void onRelationShipEvent(RelationShipEvent relationShipEvent) {
        // Only event code 2 is handled. The list is rebuilt from just the accounts carried by the
        // event, not from the full friend list.
        if (relationShipEvent.getEvent() == 2) {
            loadUserInfos(relationShipEvent.getAccounts());
        }
    }


    /**
     * The old list is cleared first. Because friendList then points at userInfos, adding the KF
     * row inserts it into the caller's list at index 0.
     */
    private void showFriends(List<UserInfo> userInfos) {
        if (friendList != null) {
            friendList.clear();
        }
        if (userInfos == null || userInfos.isEmpty()) {
            if (hasKf) {
                addCustomerServiceItem();
                adapter.setList(friendList);
            } else {
                showNoData(R.drawable.icon_common_failure, getString(R.string.no_friends_text));
            }
        } else {
            friendList = userInfos;
            if (hasKf) {
                addCustomerServiceItem();
            }
            hideStatus();
            adapter.setList(friendList);
        }
    }


    /**
     * The KF row's nick is Constants.LABEL_KF, which makes the adapter send its taps to
     * onKefuClick. Its gender is -1, and it is always inserted at index 0.
     */
    private void addCustomerServiceItem() {
        if (friendList == null) {
            friendList = new ArrayList<>();
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setNick(Constants.LABEL_KF);
        userInfo.setUserDesc(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_470f36b6899b7fbc1cd4f07762940de3));
        userInfo.setGender(-1);
        userInfo.setAvatar("https://img.service.example/kf.png");
        friendList.add(0, userInfo);
    }

    private void onRefresh() {
        reloadFriends();
    }

    /**
     * 选中了一个用户
     */
    private void onUserSelected(UserInfo userInfo) {
        // Type 8 posts an AitUserEvent and closes the host activity. Other types pass the uid,
        // avatar and nick to SelectFriendActivity's privacy-and-invite check when that is the
        // host.
        if (userInfo == null) {
            return;
        }
        if (type == 8) {
            EventBus.getDefault().post(new AitUserEvent(userInfo));
            getActivity().finish();
            return;
        }
        if (selectActivity != null) {
            selectActivity.checkPrivacyAndInvite(String.valueOf(userInfo.getUid()), userInfo.getAvatar(), userInfo.getNick());
        }
    }

    /**
     * A LinkedHashMap keeps the order of first insertion, while a repeated uid replaces the value.
     * Example: uids 5, 3 and then 5 again give the order 5, 3, with the second uid-5 profile
     * stored under 5.
     */
    private static LinkedHashMap<Long, UserInfo> toUserMap(List<UserInfo> infos) throws Throwable {
        // 这里按照数据顺序加入，保持返回数据的排序顺序
        LinkedHashMap<Long, UserInfo> userInfoMap = new LinkedHashMap<>();
        for (UserInfo userInfo : infos) {
            userInfoMap.put(userInfo.getUid(), userInfo);
        }
        return userInfoMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // The reload is delayed 250 ms and goes through tryReloadFriends, so it is skipped if the
        // activity has finished meanwhile.
        recyclerView.postDelayed(this::tryReloadFriends, 250);
    }

    /**
     * Updates the first row with the matching uid in friendList and in the adapter's displayed
     * rows, then redraws only that adapter row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarkNickEvent(RemarkNickEvent event) {
        if (friendList == null) {
            return;
        }
        for (int i = 0; i < friendList.size(); i++) {
            if (friendList.get(i).getUid() == (event.getUid())) {
                friendList.get(i).setUserRemark(event.getRemark());
                break;
            }
        }
        List<UserInfo> rows = adapter.getData();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            if (rows.get(i).getUid() == (event.getUid())) {
                rows.get(i).setUserRemark(event.getRemark());
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AitSearchEvent(AitSearchEvent event) {
        try {
            if (!TextUtils.isEmpty(event.getKeyword())) {
                searchResult.clear();
                String searchContent = event.getKeyword();
                boolean isHttpApi = StringUtils.isNumeric(searchContent);
                if (!CollectionUtils.isEmpty(friendList)) {
                    for (UserInfo userInfo : friendList) {
                        if (isHttpApi) {
                            if (String.valueOf(userInfo.getErbanNo()).contains(searchContent)) {
                                searchResult.add(userInfo);
                            }
                        } else {
                            if (userInfo.getNick() != null && userInfo.getNick().contains(searchContent)) {
                                searchResult.add(userInfo);
                            }
                        }
                    }
                    adapter.setList(searchResult);
                }
            } else {
                adapter.setList(friendList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Map values become a new list in map order. An empty map passes the adapter's current rows to
     * showFriends instead of an empty list.
     */
    public void onUserInfosLoaded(LinkedHashMap<Long, UserInfo> userInfos) {
        hideStatus();
        List<UserInfo> datas = adapter != null ? adapter.getData() : null;
        int size = userInfos.size();
        if (size > 0) {
            datas = new ArrayList<>(size);
            for (Map.Entry<Long, UserInfo> entry : userInfos.entrySet()) {
                datas.add(entry.getValue());
            }
        }
        showFriends(datas);
    }


    @Override
    public void onKefuClick() {
        // A confirmation dialog is shown, and Cancel does nothing. OK records the customer-service
        // statistic event with from set to the message page, then opens
        // UriProvider.openUserService() in the web view activity.
        getDialogManager().showOkCancelDialog(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_f5b9a685cc21dcc95afec00355255c62), new DialogManager.ConfirmListener() {

            @Override
            public void onCancel() {
            }

            @SuppressLint("CheckResult")
            @Override
            public void onOk() {
                Map<String, String> map = new HashMap<>();
                map.put("from", "消息页");
                StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_CONTACTS_CUSTOMER_SERVICE, "发起客服聊天", map);
                CommonWebViewActivity.start(getActivity(), UriProvider.openUserService());
            }
        });
    }
}
