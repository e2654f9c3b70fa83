/*
 * Hosts the search result tabs: composite, audio, video, user and room result fragments in a
 * ViewPager tied to a sliding tab layout. initiate builds the five pages in that order and keeps
 * them all alive offscreen. search() then passes one keyword on to each child and does nothing
 * until initiate has run. While its view exists the fragment listens on EventBus for
 * MoreClickEvent and switches to the tab the event names.
 */
package com.dratavan.erban.search.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.search.presenter.SearchPresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.dratavan.xchat_android_core.search.db.bean.CompositeSearchResult;
import com.dratavan.xchat_android_core.search.db.bean.SearchDataInfo;
import com.dratavan.xchat_android_library.adapters.PagerDataAdapter;

import java.util.ArrayList;
import java.util.List;

import search.event.MoreClickEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import search.view.SearchView;
import search.view.SearchViewHelper;

@CreatePresenter(SearchPresenter.class)
public class UserAndAudioSearchResultFragment extends BaseMvpFragment<SearchView, SearchPresenter> implements SearchView {
    /**
     * The user and audio pages are created when the fragment is constructed, while the other three
     * pages are created in initiate.
     */
    UserSearchResultFragment userFragment = UserSearchResultFragment.newInstance();
    AudioSearchResultFragment audioFragment = AudioSearchResultFragment.newInstance();
    private SearchRoomFragment roomFragment;
    private SearchVideoFragment videoFragment;
    private CompositeSearchResultFragment compositeFragment;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public void showRecommendWords(List infoList) {
        SearchViewHelper.showRoomList(this, infoList);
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

    @Override
    public void showCompositeResult(CompositeSearchResult searchResult) {
        // Makes the tab layout read its titles from the pager adapter again, so the titles the
        // child fragments report are shown.
        tabLayout.notifyDataSetChanged();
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

    @Override
    public void updateSearchData(SearchDataInfo info, int startPage) {
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_user_and_audio_search_result;
    }

    @Override
    public void initiate() {
        roomFragment = new SearchRoomFragment();
        videoFragment = new SearchVideoFragment();
        compositeFragment = new CompositeSearchResultFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(compositeFragment);
        fragments.add(audioFragment);
        fragments.add(videoFragment);
        fragments.add(userFragment);
        fragments.add(roomFragment);
        PagerDataAdapter adapter = new PagerDataAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, five, so no page is destroyed when the user swipes away
        // from it.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager);
    }

    public void search(String keyword) {

        // roomFragment is null until initiate has run, and a search arriving before then is
        // dropped, not queued.
        if (roomFragment == null) {
            return;
        }
        // Each child starts its own search. User and audio only store the keyword, which they use
        // in their own queries.
        compositeFragment.compositeSearch(keyword);
        userFragment.setKeyword(keyword);
        audioFragment.setKeyword(keyword);
        roomFragment.searchRoom(keyword);
        videoFragment.search(keyword);
    }

    @Override @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here is paired with unregistering in onDestroyView, so each view lifetime
        // registers exactly once.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onError(String error) {
        toast(error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchSearchTabEvent(MoreClickEvent event) {
        // The index selects a page in the order built in initiate: 0 composite, 1 audio, 2 video,
        // 3 user, 4 room.
        tabLayout.setCurrentTab(event.getTabIndex());
    }

    @Override
    public void showRoomResults(List infoList) {
        SearchViewHelper.showHistoryList(this, infoList);
    }
}
