/*
 * Shows ranking lists in a ViewPager with a sliding tab strip and picks the pages from the
 * media_type extra: 0 builds three pages, any other value builds two. The type extra picks the
 * page shown first. The selected tab title is drawn larger and bold and the rest normal, both at
 * start and on every page change, and tapping a tab moves the pager. For media type 1 each page
 * change also records a statistics event.
 */
package com.dratavan.erban.audio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.audio.fragment.AllMediaRankListFragment;
import com.dratavan.erban.audio.fragment.AllPlayerFragment;
import com.dratavan.erban.audio.fragment.VideoHotRankingFragment;
import com.dratavan.erban.audio.presenter.MediaRankListPresenter;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.common.ViewPagerAdapter;
import com.dratavan.erban.ui.widget.OnPageSelectedListener;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

import java.util.ArrayList;
import java.util.List;

import com.flyco.tablayout.listener.OnTabSelectListener;
import mvp.MvpView;

/**
 * 音视频排行榜列表
 */
@CreatePresenter(MediaRankListPresenter.class)
public class MediaRankListActivity extends BaseMvpActivity<MvpView, MediaRankListPresenter> {

    /**
     * The back button id comes from a different R class than the other two views, and the
     * generated binding looks it up the same way.
     */
    @BindView(tech.sud.mgp.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.stl_my_wallet_title)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private int mediaType;

    /**
     * Puts only media_type in the intent, so the type extra read in initView falls back to 0 and
     * the first page opens.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MediaRankListActivity.class);
        intent.putExtra("media_type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_rank_list);
        if (needAddMask()) {
            addNightModeMask();
        }
        initView();
    }

    private void initView() {
        // Index of the page shown first and of the title styled as selected at start.
        int defTabPosition = getIntent().getIntExtra("type", 0);
        mediaType = getIntent().getIntExtra("media_type", 0);
        List<String> vpTitle = new ArrayList<>();
        // Capacity 2 is only the initial size; the list grows to three pages for media type 0.
        ArrayList<Fragment> fragmentList = new ArrayList<>(2);
        if( mediaType == 0 ) {
            fragmentList.add(AllMediaRankListFragment.newInstance(0));
            fragmentList.add(AllPlayerFragment.newInstance(0));
            fragmentList.add(AllMediaRankListFragment.newInstance(1));
            vpTitle.add(getString(R.string.audio_popularity_rank));
            vpTitle.add(getString(R.string.talent_rank));
            vpTitle.add(getString(R.string.audio_exceptional_rank));
        } else {
            fragmentList.add(new VideoHotRankingFragment());
            fragmentList.add(AllPlayerFragment.newInstance(1));
            vpTitle.add(getString(R.string.video_popularity_rank));
            vpTitle.add(getString(R.string.talent_rank));
        }



        // Titles and fragments are added in the same order, so titleArray[i] labels page i.
        String[] titleArray = vpTitle.toArray(new String[vpTitle.size()]);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleArray));
        slidingTabLayout.setViewPager(viewPager, titleArray);
        // Styles the start tab before any page-change callback fires: size 20 bold for the
        // selected title, 15 normal for the rest.
        for (int i = 0; i < titleArray.length; i++) {
            if (i == defTabPosition) {
                slidingTabLayout.getTitleView(i).setTextSize(20);
                slidingTabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                slidingTabLayout.getTitleView(i).setTextSize(15);
                slidingTabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        viewPager.setCurrentItem(defTabPosition);
        // On each page change it restyles every title and syncs the tab strip. For media type 1,
        // page 0 logs the video popularity event and any other page logs the anchor popularity
        // event.
        viewPager.addOnPageChangeListener(new OnPageSelectedListener() {
            @Override
            public void onPageSelected(int i) {
                for (int j = 0; j < slidingTabLayout.getTabCount(); j++) {
                    if (j == i) {
                        slidingTabLayout.getTitleView(j).setTextSize(20);
                        slidingTabLayout.getTitleView(j).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        slidingTabLayout.getTitleView(j).setTextSize(15);
                        slidingTabLayout.getTitleView(j).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
                slidingTabLayout.setCurrentTab(i);
                if(mediaType == 1) {
                    if( i == 0 ) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_VIDEO_POPULARITY_LIST);
                    } else {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_VIDEO__ANCHOR_POPULARITY_LIST);
                    }

                }
            }
        });
        // A tab tap moves the pager, which then fires onPageSelected to restyle the titles;
        // reselecting a tab does nothing.
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                                                    @Override
                                                    public void onTabReselect(int position) {

                                                    }

                                                    @Override
                                                    public void onTabSelect(int position) {
                                                        viewPager.setCurrentItem(position);
                                                    }
                                                }
        );
    }

    /**
     * The back button closes the screen.
     */
    @OnClick({tech.sud.mgp.R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == tech.sud.mgp.R.id.iv_back) {
            finish();
        }
    }
}
