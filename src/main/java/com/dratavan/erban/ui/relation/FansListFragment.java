/*
 * Pages a fans list whose row taps depend on listType: pick a fan for an invite in
 * SelectFriendActivity, open a profile, or open a chat. onFindViews binds the views, onSetListener
 * builds the adapter and the refresh listener, and initiate starts the first load. initiate uses
 * refreshLayout, so it relies on onFindViews having run first. The presenter reports to
 * showFansList or showError, and EventBus events reload the list, update a remark, or close the
 * dialog after a follow.
 */
package com.dratavan.erban.ui.relation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.friend.view.SelectFriendActivity;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.praise.FansLikeModel;
import com.dratavan.erban.ui.relation.adapter.FansViewAdapter;
import com.dratavan.erban.ui.relation.presenter.FansListPresenter;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.bean.FansInfo;
import com.dratavan.xchat_android_core.user.bean.FansListInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;

import event.RemarkNickEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import relation.FansListView;

import org.greenrobot.eventbus.ThreadMode;

import praise.PraiseEvent;

@CreatePresenter(FansListPresenter.class)
public class FansListFragment extends BaseMvpFragment<FansListView, FansListPresenter> implements FansListView {
    private FansViewAdapter fansAdapter;
    private int pageIndex = 1;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private static final String KEY_TYPE = "key_type";
    /**
     * Stays 0 when created by newInstance with no arguments; onChildClick has branches for 0, 4
     * and 5, and the adapter also gets it.
     */
    private int listType = 0;


    /**
     * Set only when attached to a SelectFriendActivity; otherwise it stays null and selectFans
     * does nothing.
     */
    private SelectFriendActivity selectFriendActivity;

    public static FansListFragment newInstance() {
        return new FansListFragment();
    }

    public static FansListFragment newInstanceWithType(int type) {
        FansListFragment fragment = new FansListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);
        if (bundle != null) {
            // getInt gives 0 when the key is absent.
            listType = bundle.getInt(KEY_TYPE);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_smart_refresh_list;
    }

    @Override
    public void initiate() {
        pageIndex = 1;
        // When logged in, autoRefresh fires onRefresh, which loads page 1; otherwise only the SDK
        // login starts and no list request is made here.
        if (AuthModel.get().isImLogin()) {
            refreshLayout.autoRefresh();
        } else {
            AuthModel.get().nimSdkLogin();
        }
        View emptyView = getLayoutInflater().inflate(R.layout.fragment_no_data_large_iv,null);
        // Full-size params let the empty view fill the list area.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        // The empty view is attached only if onSetListener has already built the adapter.
        if (fansAdapter != null) {
            fansAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof SelectFriendActivity) {
            selectFriendActivity = (SelectFriendActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFindViews() {
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        refreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.swipe_refresh);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onSetListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data, and gets listType before it is set on the list.
        fansAdapter = new FansViewAdapter(null);
        fansAdapter.setRelationType(listType);
        recyclerView.setAdapter(fansAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadCurrentPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses pageIndex as set by the last showFansList, so a failed load-more retries
                // the same page.
                loadCurrentPage();
            }
        });
        fansAdapter.addChildClickViewIds(R.id.tv_send, R.id.rly,R.id.attention_img);
        fansAdapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(adapter,view,position));
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        FansInfo info = fansAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_send:
                selectFans(info);
                break;
            case R.id.rly:
                // Row taps depend on listType: 4 picks the fan, 0 opens the profile, 5 opens a
                // chat; any other value does nothing.
                if (listType == 4) {
                    selectFans(info);
                } else if (listType == 0) {
                    UserCenterActivity.Companion.start(getContext(), info.getUid());
                } else if (listType == 5) {
                    // This one fixed uid opens the interactive notice screen instead of a
                    // one-to-one chat.
                    if (90000984L == info.getUid()) {
                        ActivityNavigator.startInteractiveNotice(getContext());
                    } else {
                        NimRoomP2PMessageActivity.start(getActivity(), String.valueOf(info.getUid()));
                    }
                }
                break;
            case R.id.attention_img:
                // A fan not yet followed gets a follow request tied to the fragment lifecycle, and
                // onFollowResult handles the answer; an already followed fan opens the profile.
                if (!info.isStatus()) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_CONTACTS_FOLLOW_FANS, "关注粉丝");
                    // 关注
                    FansLikeModel.getInstance().likeUser(info.getUid(),true)
                            .compose(bindToLifecycle())
                            .subscribe((result, throwable) -> onFollowResult(info,adapter,position,result,throwable));
                } else {
                    UserCenterActivity.Companion.start(getContext(),info.getUid());
                }
                break;
            default:
                break;
        }
    }

    private void loadCurrentPage() {
        getMvpPresenter().loadFansList(pageIndex);
    }

    @Override
    public void showFansList(FansListInfo fansList, int pageIndex) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }

        // A null result only stops the spinners; pageIndex keeps its value.
        if (fansList == null) {
            return;
        }

        if (pageIndex == 1) {
            fansAdapter.setList(fansList.getFansList());
        } else {
            fansAdapter.addData(fansList.getFansList());
        }
        // Taken from the page number reported back, not from the field. After page 2 is appended,
        // the field becomes 3.
        this.pageIndex = pageIndex + 1;
    }

    @Override
    public void showError(Throwable error) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        // The toast is skipped for a null error, while the spinners still stop.
        if (error != null) {
            toast(error.getMessage());
        }
    }

    private void selectFans(FansInfo info) {
        if (selectFriendActivity != null) {
            // The uid is passed as a string, together with the avatar and nick for the invite.
            selectFriendActivity.checkPrivacyAndInvite(String.valueOf(info.getUid()), info.getAvatar(), info.getNick());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        // The dialog closes whether the event failed or not; only a failure shows its message.
        getDialogManager().dismissDialog();
        if (event.isFailed()) {
            toast(event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // Reloads page 1 directly, without the refresh animation.
        pageIndex = 1;
        loadCurrentPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarkNickEvent(RemarkNickEvent event) {
        // Edits the adapter's own list in place and redraws only the first row whose uid matches;
        // other rows are left alone.
        List<FansInfo> list = fansAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUid() == event.getUid()) {
                list.get(i).setUserRemark(event.getRemark());
                fansAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * On success the follow flag flips and the row at the position captured at tap time is
     * redrawn. On error the stack trace is printed and the row stays as it was.
     */
    private static void onFollowResult(FansInfo info, BaseQuickAdapter adapter, int position, String result, Throwable throwable) throws Throwable{
        if (throwable == null) {
            info.setStatus(!info.isStatus());
            adapter.notifyItemChanged(position);
        } else {
            throwable.printStackTrace();
        }
    }
}
