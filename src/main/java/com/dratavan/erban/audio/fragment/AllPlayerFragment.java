/*
 * Shows anchor lists fetched by AllPlayerPresenter in tabbed pages. Pull-to-refresh asks the
 * presenter for combined info when type is 0, and for a paged list otherwise. Combined info
 * becomes up to three tabs, one for each non-empty list. A paged list fills a single page that can
 * request more pages. The three child fragments are cached across results, so later results update
 * existing pages instead of creating new ones. currentTab carries the highlighted tab across
 * adapter rebuilds.
 */
package com.dratavan.erban.audio.fragment;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import room.view.PlayerListView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratavan.erban.audio.presenter.AllPlayerPresenter;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.adapter.NewHomeFragmentPagerAdapter;
import com.dratavan.erban.ui.widget.OnPageSelectedListener;
import com.dratavan.xchat_android_core.audio.bean.AllPlayerInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(AllPlayerPresenter.class)
public class AllPlayerFragment extends BaseMvpFragment<PlayerListView, AllPlayerPresenter>
        implements PlayerListView {

    /**
     * Set from the "type" argument; 0 selects the combined-info path in onRefreshRequested.
     */
    private int type;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.stl_my_wallet_title)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Stays null until the first non-empty hot list or the first paged result; after that, results
     * update this instance.
     */
    private AnchorItemFragment hotFragment = null;

    private AnchorItemFragment allFragment = null;

    private AnchorItemFragment otherFragment = null;

    /**
     * Last index passed to selectTab, reapplied after each adapter rebuild.
     */
    private int currentTab;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_all_anchor_rank_list;
    }

    @Override
    public void initiate() {
        // Paging is handled by the child page's own load-more, so the refresh layout only pulls to
        // refresh.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(this::onRefreshRequested);
        viewPager.addOnPageChangeListener(new OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        if (type == 0) {
            getMvpPresenter().loadAllPlayerInfo();
        } else {
            getMvpPresenter().refresh();
        }
    }

    /**
     * Only used as the load-more callback of the page created in showPlayerList.
     */
    private void requestMoreAnchors() {
        getMvpPresenter().loadPlayerList();
    }

    @Override
    protected void onInitArguments(Bundle arguments) {
        type = arguments.getInt("type");
    }

    public static AllPlayerFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        AllPlayerFragment fragment = new AllPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showMessage(String message) {
        toast(message);
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Bolds tab position at 15 and sets the others to 13 and normal; with no tabs the loop body
     * never runs and currentTab keeps its old value.
     */
    private void selectTab(int position) {
        for (int i = 0; i < slidingTabLayout.getTabCount(); i++) {
            if (i == position) {
                slidingTabLayout.getTitleView(i).setTextSize(15);
                slidingTabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else {
                slidingTabLayout.getTitleView(i).setTextSize(13);
                slidingTabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            currentTab = position;
        }
    }


    @Override
    public void showPlayerInfo(AllPlayerInfo allPlayerInfo) {

        // Ends the refresh indicator before the null check, so it stops even when no info arrives.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
        if(allPlayerInfo == null){
            return;
        }

        List<AllPlayerInfo.PlayerInfo> hotList = allPlayerInfo.getAuthorHot();
        List<AllPlayerInfo.PlayerInfo> allList = allPlayerInfo.getAuthorAll();
        List<AllPlayerInfo.PlayerInfo> otherList = allPlayerInfo.getAuthorOther();

        // Only non-empty lists get a page, so positions shift: with an empty hot list, the all
        // list sits at position 0 and the other list at 1.
        List<Fragment> fragments = new ArrayList<>();

        if (!CollectionUtils.isEmpty(hotList)) {
            if (hotFragment == null) {
                hotFragment = AnchorItemFragment.newInstance(hotList, getResources().getString(R.string.hot_anchor));
            } else {
                hotFragment.updateList(hotList);
            }
            fragments.add(hotFragment);
        }

        if (!CollectionUtils.isEmpty(allList)) {
            if (allFragment == null) {
                allFragment = AnchorItemFragment.newInstance(allList, getResources().getString(R.string.all_anchor));
            } else {
                allFragment.updateList(allList);
            }
            fragments.add(allFragment);
        }
        if (!CollectionUtils.isEmpty(otherList)) {
            if (otherFragment == null) {
                otherFragment = AnchorItemFragment.newInstance(otherList, getResources().getString(R.string.other_anchor));
            } else {
                otherFragment.updateList(otherList);
            }
            fragments.add(otherFragment);
        }
        // A fresh adapter is set on each result so the pager reflects which lists are present this
        // time.
        viewPager.setAdapter(new NewHomeFragmentPagerAdapter(getChildFragmentManager(), fragments));
        slidingTabLayout.setViewPager(viewPager);
        // If currentTab is now past the last tab, the pager settles on the last tab and that tab
        // is highlighted.
        viewPager.setCurrentItem(currentTab, false);
        // Styles whatever page the pager actually settled on, not the stored index.
        selectTab(viewPager.getCurrentItem());
    }

    @Override
    public void showPlayerList(List<AllPlayerInfo.PlayerInfo> playerList, int tab) {
        smartRefreshLayout.finishRefresh();

        if (hotFragment == null) {
            List<Fragment> fragments = new ArrayList<>();
            hotFragment = AnchorItemFragment.newInstance(playerList, getResources().getString(R.string.hot_anchor));
            // This page's load-more asks the presenter for the next paged list.
            hotFragment.setLoadMoreListener(() -> requestMoreAnchors());
            fragments.add(hotFragment);
            viewPager.setAdapter(new NewHomeFragmentPagerAdapter(getChildFragmentManager(), fragments));
            slidingTabLayout.setViewPager(viewPager);
            // With one page, currentTab is normally 0 here, so that tab is bolded.
            selectTab(currentTab);
        } else {
            if (tab == 1) {
                hotFragment.updateList(playerList);
            } else {
                hotFragment.appendItems(playerList);
            }
        }

    }
}
