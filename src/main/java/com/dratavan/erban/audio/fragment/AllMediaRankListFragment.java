/*
 * Shows a three-tab ranking screen: the day, week and month titles pair, in the same order, with
 * child rank lists created for periods 1, 2 and 3, all sharing one ranking type. A ViewPager holds
 * the children and a SlidingTabLayout shows their titles. The selected title is drawn at 15 and
 * bold, the others at 13 and normal, both on first setup and on each page change. The play-all
 * icon and text both read the media list of the child on the current page and start playback from
 * its first item.
 */
package com.dratavan.erban.audio.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnobex.android.asmr.R;
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.erban.home.adapter.NewHomeFragmentPagerAdapter;
import com.dratavan.erban.ui.widget.OnPageSelectedListener;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AllMediaRankListFragment extends BaseFragment {
    @BindView(R.id.stl_my_wallet_title)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    // index of the tab that is highlighted initially
    private final int defaultType = 0;
    /**
     * Read from the "ranking_type" argument and passed unchanged to each child; stays 0 when no
     * arguments were set.
     */
    private int rankingType;
    /**
     * Null until initiate runs, which is why the click handler checks it; index i is both the
     * pager position and tab i.
     */
    private List<Fragment> fragments;


    /**
     * Stores the type under "ranking_type", the same key onInitArguments reads back.
     */
    public static AllMediaRankListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("ranking_type", type);
        AllMediaRankListFragment fragment = new AllMediaRankListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_all_media_rank_list;
    }

    @Override
    public void onFindViews() {

    }

    @Override
    protected void onInitArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        rankingType = arguments.getInt("ranking_type");
    }

    @Override
    public void initiate() {
        // The title order must match the child order below, so tab 0 "day" pairs with period 1,
        // tab 1 with 2 and tab 2 with 3.
        String[] titles = {getResources().getString(R.string.rank_day), getResources().getString(R.string.rank_week),
                getResources().getString(R.string.rank_month)};
        fragments = new ArrayList<>();
        fragments.add(MediaRankListFragment.newInstance(rankingType, 1));
        fragments.add(MediaRankListFragment.newInstance(rankingType, 2));
        fragments.add(MediaRankListFragment.newInstance(rankingType, 3));
        viewPager.setAdapter(new NewHomeFragmentPagerAdapter(getChildFragmentManager(), fragments));
        // A limit equal to the page count (3) keeps every child alive, so switching tabs does not
        // drop a loaded list that play-all might read.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The styling loop reads title views by index, so it runs after this call builds the tabs.
        slidingTabLayout.setViewPager(viewPager, titles);
        // Styles the starting tab here because the page listener only fires on later changes; with
        // defaultType 0, tab 0 starts bold.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == defaultType) {
                slidingTabLayout.getTitleView(i).setTextSize(15);
                slidingTabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else {
                slidingTabLayout.getTitleView(i).setTextSize(13);
                slidingTabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        viewPager.addOnPageChangeListener(new OnPageSelectedListener() {

            @Override
            public void onPageSelected(int position) {
                // Restyles every tab on each selection so that only the new position is bold.
                for (int i = 0; i < slidingTabLayout.getTabCount(); i++) {
                    if (i == position) {
                        slidingTabLayout.getTitleView(i).setTextSize(15);
                        slidingTabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }else {
                        slidingTabLayout.getTitleView(i).setTextSize(13);
                        slidingTabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }

            }
        });
    }

    @Override
    public void onSetListener() {

    }

    @OnClick({R.id.all_play_tv,R.id.iv_play_all})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.all_play_tv:
            case R.id.iv_play_all:
                //全部播放
                int position = viewPager.getCurrentItem();
                // Clicks that arrive before initiate find no children and do nothing.
                if(fragments==null){
                    break;
                }
                // The current pager position indexes the fragments list directly, e.g. position 1
                // gives the period-2 (week) child.
                MediaRankListFragment fragment = (MediaRankListFragment) fragments.get(position);
                // A null or empty list starts nothing; otherwise playback starts at index 0 of
                // that list.
                if(!(CollectionUtils.isEmpty(fragment.getMediaList()))){
                    AudioPlayingActivity.startPlayList(getActivity(),fragment.getMediaList(),0);
                }
                break;
        }
    }
}
