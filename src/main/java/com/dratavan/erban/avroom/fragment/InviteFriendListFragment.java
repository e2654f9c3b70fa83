/*
 * Lists the current user's IM friends as AitFriendInfo rows. Friend account IDs come from
 * IMFriendModel, profiles are fetched through UserModel, and the result replaces the adapter's
 * list or shows a no-friends status. Loads happen on the first initiate, 250 ms after any UserInfo
 * posted on EventBus, and on relationship events of type 2, which carry their own accounts. Rx
 * subscriptions go into mCompositeDisposable; the EventBus registration spans onCreate to
 * onDestroy.
 */
package com.dratavan.erban.avroom.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.avroom.adapter.InviteFriendListAdapter;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.manager.RelationShipEvent;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import mention.AitFriendInfo;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InviteFriendListFragment extends BaseFragment {
    /**
     * Outlives view recreation, so a later initiate reuses it instead of reloading.
     */
    private InviteFriendListAdapter adapter = null;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    public void onSetListener() {
    }

    @Override
    public void initiate() {
        // Pull-to-refresh is disabled; the list only reloads on the triggers below.
        swipeRefreshLayout.setEnabled(false);
        // The first initiate creates the adapter and loads; later ones only reattach it with a new
        // layout manager, since a layout manager can serve only one RecyclerView.
        if (adapter == null) {
            adapter = new InviteFriendListAdapter(getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            loadFriendList();
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }

        // Subscribed on each initiate; disposal happens through mCompositeDisposable.
        Disposable disposable = ChatRoomEventNotice.getInstance()
                .getRelationShipEventObservable()
                .subscribe(event -> onRelationShipEvent(event));
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        // Posts the reload 250 ms later through the recycler's handler, so recyclerView must
        // already be set by onFindViews.
        recyclerView.postDelayed(() -> reloadFriendList(), 250);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void reloadFriendList() {
        loadFriendUsers(IMFriendModel.get().getMyFriendsAccounts());
    }

    private void loadFriendList() {
        loadFriendUsers(IMFriendModel.get().getMyFriendsAccounts());
    }

    private void loadFriendUsers(List<String> uids) {
        // A null or empty account list shows the no-friends status without making a request.
        if (CollectionUtils.isEmpty(uids)) {
            showNoData(getString(R.string.no_friends_text));
            return;
        }
        // Each account must parse as a long; a non-numeric ID throws NumberFormatException before
        // the profile request.
        List<Long> accounts = new ArrayList<>(uids.size());
        for (String uid : uids) {
            accounts.add(Long.valueOf(uid));
        }

        UserModel.get().loadUserInfoByUids(uids).subscribe(new SingleObserver<List<UserInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Added so the request is disposed together with the fragment's other
                // subscriptions.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onSuccess(List<UserInfo> userInfos) {
                List<AitFriendInfo> friendInfos = new ArrayList<>();
                // Wraps each profile in returned order; an empty result reaches showFriendList and
                // shows the no-friends status.
                for (UserInfo userInfo : userInfos) {
                    AitFriendInfo aitFriendInfo = new AitFriendInfo();
                    aitFriendInfo.setUserInfo(userInfo);
                    friendInfos.add(aitFriendInfo);
                }
                showFriendList(friendInfos);
            }

            @Override
            public void onError(Throwable e) {
              // A failure only shows a toast; the current list stays as it was.
              toast(e.getMessage());
            }
        });
    }

    private void onRelationShipEvent(RelationShipEvent event) {
        // Only event code 2 triggers a load, and it uses the event's own accounts, not the full
        // friend list.
        if (event.getEvent() == 2) {
            loadFriendUsers(event.getAccounts());
        }
    }

    @Override
    public void onFindViews() {
        swipeRefreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
    }

    private void showFriendList(List<AitFriendInfo> list) {
        // hideStatus clears any no-data status from an earlier empty load before the new list is
        // set.
        if (list == null || list.isEmpty()) {
            showNoData(getString(R.string.no_friends_text));
        } else {
            hideStatus();
            adapter.setList(list);
        }
    }
}
