/*
 * Three-tab contacts screen that pairs a MagicIndicator title strip with a ViewPager of friend,
 * attention and fan fragments. onFindViews fills the two view fields, and initiate builds matching
 * title and fragment lists and wires them up. onTabClick and MagicIndicatorBinder keep tab clicks
 * and page swipes in step.
 */
package com.dratavan.erban.home.fragment;

import app.indicator.MagicIndicatorBinder;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.erban.home.adapter.FragmentViewPagerAdapter;
import com.dratavan.erban.home.adapter.TabTitleAdapter;
import com.dratavan.erban.ui.im.friend.FriendListFragment;
import com.dratavan.erban.ui.relation.FansListFragment;
import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;

import navigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

public class ContactsListFragment extends BaseFragment implements TabTitleAdapter.OnTabClickListener {

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;

    public static Fragment newInstance() {
        return new ContactsListFragment();
    }

    @Override
    public void onTabClick(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_contact_list;
    }

    @Override
    public void initiate() {
        // Titles and fragments are added in the same order, so tab position i and pager page i
        // show the same list. Keep both lists aligned when adding or removing a tab.
        List<String> tabTitleList = new ArrayList<>();
        tabTitleList.add(getString(R.string.friend));
        tabTitleList.add(getString(R.string.attention));
        tabTitleList.add(getString(R.string.fan));
        List<Fragment> fragmentList = new ArrayList<>();

        //好友
        fragmentList.add(FriendListFragment.newInstance(0, true));
        //关注
        fragmentList.add(AttentionFragment.newInstance(0));
        //粉丝
        fragmentList.add(FansListFragment.newInstance());

        TabTitleAdapter tabTitleAdapter = new TabTitleAdapter(tabTitleList);
        tabTitleAdapter.setOnTabClickListener(this);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(tabTitleAdapter);
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // With three pages, any page is at most two away from the current one, so a limit of 3
        // keeps all of them loaded.
        viewPager.setOffscreenPageLimit(3);

        MagicIndicatorBinder.bind(magicIndicator, viewPager);
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        // initiate reads these fields, so they must be set before it runs.
        magicIndicator = (MagicIndicator) getView().findViewById(R.id.indicator);
        viewPager = (ViewPager) getView().findViewById(R.id.viewpager);
    }
}
