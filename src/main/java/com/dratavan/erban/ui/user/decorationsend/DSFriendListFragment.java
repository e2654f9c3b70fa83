/*
 * Shows the signed-in user's friends as a list, each row with a send button that passes the
 * friend's uid and nick to the hosting DecorationSendActivity. Friend accounts come from
 * IMFriendModel. loadFriendInfos turns those accounts into UserInfo through UserModel, and
 * showFriends then either fills the adapter or shows the empty state. The list is loaded in
 * initiate, on pull-to-refresh, in onReloadData, after a delayed LoginUserInfoUpdateEvent, and on
 * relationship events with code 2, which bring their own accounts. Rx subscriptions are collected
 * in mCompositeDisposable, and EventBus registration lasts from onCreate to onDestroy.
 */
package com.dratavan.erban.ui.user.decorationsend;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.manager.RelationShipEvent;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 好友列表
 *
 */
public class DSFriendListFragment extends BaseFragment {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    // adapter
    private DSFriendListAdapter adapter = null;
    /**
     * Set only in onAttach when the host is a DecorationSendActivity; otherwise it stays null and
     * send clicks do nothing.
     */
    private DecorationSendActivity activity;

    public static DSFriendListFragment newInstance(){
        return new DSFriendListFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.frg_decoration_send_list;
    }

    @Override
    public void onFindViews() {
        swipeRefreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView = mView.findViewById(R.id.recycler_view);
    }

    @Override
    public void onSetListener() {
    }

    @Override
    public void initiate() {
        swipeRefreshLayout.setOnRefreshListener(this::refreshFriendList);
        // The adapter is created without data; rows only arrive through showFriends.
        adapter = new DSFriendListAdapter(null);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Registering tv_send as a child click id is what routes taps on that view to onSendClick;
        // taps elsewhere in a row are not delivered there.
        adapter.addChildClickViewIds(R.id.tv_send);
        adapter.setOnItemChildClickListener(this::onSendClick);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        loadMyFriends();

        // Relationship changes arrive through an Rx observable rather than EventBus; adding the
        // Disposable to the composite lets it be cancelled with the fragment's other
        // subscriptions.
        Disposable disposable = ChatRoomEventNotice.getInstance().getRelationShipEventObservable().subscribe(this::handleRelationShipEvent);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof DecorationSendActivity) {
            this.activity=(DecorationSendActivity)activity;
        }
    }

    /**
     * 登录用户信息更新后，延迟重新加载好友列表
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // The reload is posted through recyclerView with a 250 ms delay, so it runs later on the
        // main thread's message queue rather than inside the event handler.
        recyclerView.postDelayed(this::reloadMyFriends, 250);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        showLoading();
        loadMyFriends();
    }

    /**
     * Returns early when the fragment is detached, because getString and the callbacks need a
     * context. A null or empty account list shows the no-friends state without any network
     * request.
     */
    private void loadFriendInfos(List<String> accounts) {
        if (getContext() == null) {
            return;
        }
        if (CollectionUtils.isEmpty(accounts)) {
            showNoData(getString(R.string.no_friends_text));
            return;
        }

        UserModel.get().loadUserInfoByUids(accounts)
                .subscribe(new SingleObserver<List<UserInfo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription to the composite lets a pending lookup be
                        // cancelled together with the fragment's other subscriptions.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(List<UserInfo> userInfos) {
                        showFriends(userInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the status is hidden and a toast is shown; the list keeps
                        // whatever it showed before.
                        hideStatus();
                        toast(e.getMessage());
                    }
                });
    }

    private void handleRelationShipEvent(RelationShipEvent event) {
        // Only event code 2 triggers a load, and it uses the accounts carried by the event, not
        // the full friend list from IMFriendModel; other codes are ignored.
        if (event.getEvent() == 2) {
            loadFriendInfos(event.getAccounts());
        }
    }

    private void showFriends(List<UserInfo> userInfos) {

        if (userInfos == null || userInfos.isEmpty()) {
            showNoData(getString(R.string.no_friends_text));
            return;
        }
        hideStatus();
        // setList replaces the whole data set, so a load returning 3 users after an earlier one
        // with 5 leaves 3 rows.
        adapter.setList(userInfos);
        adapter.notifyDataSetChanged();
    }

    /**
     * Does the same lookup as loadMyFriends; it serves as the delayed callback after login-info
     * updates.
     */
    private void reloadMyFriends() {
        loadFriendInfos(IMFriendModel.get().getMyFriendsAccounts());
    }

    private void loadMyFriends() {
        loadFriendInfos(IMFriendModel.get().getMyFriendsAccounts());
    }


    private void refreshFriendList() {
        // The spinner is switched off as soon as the load is started, because loadFriendInfos only
        // subscribes and returns before the user-info request completes.
        swipeRefreshLayout.setRefreshing(true);
        loadMyFriends();
        swipeRefreshLayout.setRefreshing(false);
    }


    private void onSendClick(BaseQuickAdapter adapter, View view, int position) {
        // The row item is looked up through the fragment's adapter field, which is shadowed here
        // by the parameter with the same name.
        UserInfo info = (UserInfo) this.adapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_send:

                if(activity!=null){
                    activity.sendDecoration(info.getUid(),info.getNick());
                }

                break;
            default:
                break;
        }
    }

}
