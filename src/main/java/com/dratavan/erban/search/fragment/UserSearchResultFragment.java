/*
 * Lists users who match a search keyword, lets the viewer follow or unfollow each one, and in
 * select mode returns the picked user. The keyword comes from setKeyword or from a SearchEvent.
 * onViewCreated runs the first query and registers for events. Pages arrive in updateSearchData:
 * page 1 replaces the list and decides whether load-more is allowed, and later pages append. A
 * follow change goes through FansLikeModel and, on success, is broadcast as a PraiseEvent.
 * Unfollowing first asks for confirmation through a dialog.
 */
package com.dratavan.erban.search.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.praise.FansLikeModel;
import com.dratavan.erban.search.adapter.UserSearchResultAdapter;
import com.dratavan.erban.search.presenter.SearchPresenter;
import com.dratavan.erban.utils.SpanTextBuilder;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_core.search.db.bean.CompositeSearchResult;
import com.dratavan.xchat_android_core.search.db.bean.SearchDataInfo;
import com.dratavan.xchat_android_core.search.event.SearchEvent;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import ait.AitUserEvent;

import contract.FragmentContract;

import java.util.List;

import praise.PraiseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import search.callback.UserSearchResultConfirm;
import search.view.SearchView;
import search.view.SearchViewHelper;

@CreatePresenter(SearchPresenter.class)
public class UserSearchResultFragment extends BaseMvpFragment<SearchView, SearchPresenter> implements SearchView, FragmentContract {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private UserSearchResultAdapter adapter;
    /**
     * Read from the "type" argument in onInitArguments, and false for fragments made with the
     * no-argument newInstance.
     */
    private boolean isSelectMode;
    /**
     * Null until setKeyword or a SearchEvent sets it. onViewCreated and load-more pass it to the
     * presenter as it is.
     */
    private String keyword;
    private int userCount = 0;

    private void showErrorToast(Throwable throwable) throws Throwable { toast(throwable.getMessage()); }

    public static UserSearchResultFragment newInstance() {
        return new UserSearchResultFragment();
    }

    /**
     * Stores the flag under "type", the same key that onInitArguments reads back.
     */
    public static UserSearchResultFragment newInstance(boolean isSelectMode) {
        Bundle args = new Bundle();
        args.putBoolean("type", isSelectMode);
        UserSearchResultFragment fragment = new UserSearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The requested state is the inverse of the row's current isFansLike. For example, a followed
     * user is sent likeUser(uid, false). On success a PraiseEvent carries the new state, and this
     * method does not change the row itself. A failure shows the error message as a toast.
     */
    @SuppressLint("CheckResult")
    private void toggleFollow(final int position) {
        SearchRoomInfo item = (SearchRoomInfo) this.adapter.getData().get(position);
        final boolean shouldFollow = !item.isFansLike();
        FansLikeModel.getInstance().likeUser(item.getUid(), shouldFollow).subscribe(data -> {
            postFollowEvent(shouldFollow, item, data);
        }, throwable -> {
            showErrorToast(throwable);
        });
    }

    /**
     * A static entry point that runs the unfollow for the given fragment and row position.
     */
    public static void onUnfollowConfirmed(UserSearchResultFragment fragment, int position) {
        fragment.unfollow(position);
    }

    private void unfollow(int position) {
        toggleFollow(position);
    }

    /**
     * Returns when no item exists at the position. The action button follows at once, but asks for
     * confirmation first when the user is already followed. A row tap in select mode posts the
     * user's uid and nick as an AitUserEvent and finishes the host activity. Otherwise it opens
     * that user's profile.
     */
    private void onChildItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchRoomInfo info = this.adapter.getItem(position);
        if (info == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_action:
                if (info.isFansLike()) {
                    getDialogManager().showOkCancelDialog(getString(R.string.confirm_cancel_follow_user), new UserSearchResultConfirm(this, position));

                } else {
                    toggleFollow(position);
                }
                break;

            case R.id.cl_container:
                if (isSelectMode) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.setUid(info.getUid());
                    userInfo.setNick(info.getNick());
                    EventBus.getDefault().post(new AitUserEvent(userInfo));
                    getActivity().finish();
                } else {
                    UserCenterActivity.Companion.start(mContext, info.getUid());
                }
                break;
        }
    }

    /**
     * Asks the presenter for more users with the stored keyword. No page number is passed from
     * here.
     */
    private void onLoadMore(RefreshLayout layout) {
        getMvpPresenter().searchUser(getKeyword());
    }

    /**
     * Posts the new follow state with the user's uid. The data argument is not read.
     */
    private static void postFollowEvent(boolean isFollow, SearchRoomInfo info, String data) throws Throwable {
        EventBus.getDefault().post(new PraiseEvent(isFollow, info.getUid()));
    }

    @Override
    public void showRecommendWords(List infoList) {
        SearchViewHelper.showRoomList(this, infoList);
    }

    public void searchUsers(String content) {
        SearchViewHelper.showErrorText(this, content);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    public void showSearchWord(String count) {
        SearchViewHelper.showKeyword(this, count);
    }

    @Override
    public void onHistoryCleared() {
        SearchViewHelper.clearHistory(this);
    }


    @Override
    public void showSearchResultItems(List infoList) {
        SearchViewHelper.showResultList(this, infoList);
    }

    /**
     * Stored for getTitle, which shows 0 until a composite result arrives.
     */
    @Override
    public void showCompositeResult(CompositeSearchResult searchResult) {
        userCount = searchResult.getUserCount();
    }

    @Override
    public void showSearchData(SearchDataInfo info) {
        SearchViewHelper.removeSearchData(this, info);
    }

    @Override
    public void showHistoryWords(List infoList) {
        SearchViewHelper.showRecommendList(this, infoList);
    }

    @Override
    public void showDataDeleted(SearchDataInfo info) {
        SearchViewHelper.addSearchData(this, info);
    }

    /**
     * On page 1 a non-empty result hides the status view and an empty result shows the no-data
     * message. The list is replaced either way, so an empty first page clears the old rows, and
     * the refresh spinner is ended. Later pages append only non-empty results and end the
     * load-more spinner, and load-more stays enabled after a short later page.
     */
    @Override
    public void updateSearchData(SearchDataInfo info, int currentPage) {
        List<SearchRoomInfo> searchInfos = info.getSearchVoList();
        if (currentPage == 1) {
            if (!CollectionUtils.isEmpty(searchInfos)) {
                hideStatus();
                // A first page with fewer than 20 users is taken as the whole result, so load-more
                // is turned off. For example, 12 users turns it off, while exactly 20 turns it
                // on.
                refreshLayout.setEnableLoadMore(searchInfos.size() >= 20);
            } else {
                showNoData();
            }
            adapter.setList(searchInfos);
            refreshLayout.finishRefresh();
        } else {
            if (!CollectionUtils.isEmpty(searchInfos)) {
                adapter.addData(searchInfos);
            }
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showNoData() {
        super.showNoData(getString(R.string.tips_search_result_no_data));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.common_status_refresh_recycler_view;
    }

    /**
     * The tab label comes from a string resource, followed by the user count in parentheses at 80%
     * size.
     */
    @Override
    public CharSequence getTitle() {
        SpanTextBuilder builder = new SpanTextBuilder().append(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_1fd02a90c38333badc226309fea6fecb));
        builder.appendSpan("(" + userCount + ")", new RelativeSizeSpan(0.8f));
        return builder.build();
    }

    /**
     * Adds 16dp of horizontal padding and wires the two child click targets. Pull-to-refresh stays
     * off. Load-more starts off and is turned on only by a first page of at least 20 users in
     * updateSearchData.
     */
    @Override
    public void initiate() {
        adapter = new UserSearchResultAdapter();
        int padding = getResources().getDimensionPixelSize(com.example.resource.R.dimen.dp_16);
        recyclerView.setPadding(padding, 0, padding, 0);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        adapter.addChildClickViewIds(R.id.btn_action, R.id.cl_container);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> onChildItemClick(baseQuickAdapter, view, i));

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(String error) {
        toast(error);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onInitArguments(@Nullable Bundle bundle) {
        // Without arguments isSelectMode keeps its default of false.
        if (bundle == null) {
            return;
        }
        this.isSelectMode = bundle.getBoolean("type", false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchEvent event) {
        // A SearchEvent restarts the user search with the event's keyword, and stores it for
        // load-more.
        setKeyword(event.getKeyword());
        getMvpPresenter().restartUserSearch(event.getKeyword());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first query uses whatever keyword was set before the view was created, which may be
        // null. Event registration follows the query.
        getMvpPresenter().searchUser(getKeyword());
        EventBus.getDefault().register(this);
    }

    @Override
    public void showRoomResults(List infoList) {
        SearchViewHelper.showHistoryList(this, infoList);
    }

}
