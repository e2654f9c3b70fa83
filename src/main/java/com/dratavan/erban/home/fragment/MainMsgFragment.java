/*
 * Hosts recent conversations and contacts as two tabbed pages in a pager that cannot be swiped,
 * under a top bar with a customer-service button. initiate builds the pager and tabs and opens the
 * tab stored in selectedPosition, with the selected title at size 20 in bold and the other at 17
 * in normal weight. The page-change listener applies the same styling and records the new
 * selection. onFindViews pads the top bar by the status bar height when isAndroid6_0 is true.
 */
package com.dratavan.erban.home.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.netease.nim.uikit.StatusBarUtil;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.adapter.NewHomeFragmentPagerAdapter;
import com.dratavan.erban.home.presenter.MainMsgFragmentPresenter;
import com.dratavan.erban.ui.im.recent.RecentContactsFragment;
import com.dratavan.erban.ui.webview.VideoWebViewActivity;
import com.dratavan.erban.ui.widget.NoScrollViewPager;
import com.dratavan.erban.ui.widget.magicindicator.ViewPagerPageChangeWrapper;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

import java.util.ArrayList;
import mvp.MvpView;

@CreatePresenter(MainMsgFragmentPresenter.class)
public class MainMsgFragment extends BaseMvpFragment<MvpView, MainMsgFragmentPresenter> {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.iv_customer_service)
    ImageView customerServiceView;
    @BindView(R.id.msg_number)
    TextView customerServiceMsgView;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    /**
     * -1 means no tab has been chosen yet, and initiate then opens tab 0; the field outlives the
     * view, so a recreated view reopens the last tab.
     */
    private int selectedPosition = -1;
    public static MainMsgFragment newInstance() {
        Bundle args = new Bundle();
        MainMsgFragment fragment = new MainMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_main_msg;
    }

    @Override
    public void initiate() {
        // Titles pair with fragments by index, so both arrays must keep the same order.
        String[] titles = {getResources().getString(R.string.main_msg), getResources().getString(R.string.message_contact)};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(RecentContactsFragment.newInstance((byte) 0));
        fragments.add(ContactsListFragment.newInstance());

        NewHomeFragmentPagerAdapter newHomeFragmentPagerAdapter = new NewHomeFragmentPagerAdapter(getChildFragmentManager(), fragments);

        viewPager.setAdapter(newHomeFragmentPagerAdapter);
        viewPager.setNoScroll(true);
        // A limit equal to the page count keeps both child pages alive while the other tab is
        // shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, titles);
        viewPager.addOnPageChangeListener(new ViewPagerPageChangeWrapper() {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                // Restyles every tab on each selection, so only the selected title stays large and
                // bold.
                for (int j = 0; j < tabLayout.getTabCount(); j++) {
                    if (i == j) {
                        tabLayout.getTitleView(i).setTextSize(20);
                        tabLayout.getTitleView(j).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tabLayout.getTitleView(j).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tabLayout.getTitleView(j).setTextSize(17);
                    }
                }
                selectedPosition = i;
            }
        });
        // Styles the starting tab directly with the same sizes and weights the listener uses.
        int index = selectedPosition == -1 ? 0 : selectedPosition;
        viewPager.setCurrentItem(index);
        for (int j = 0; j < titles.length; j++) {
            if (j == index) {
                tabLayout.getTitleView(j).setTextSize(20);
                tabLayout.getTitleView(j).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tabLayout.getTitleView(j).setTextSize(17);
                tabLayout.getTitleView(j).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    @OnClick(R.id.iv_customer_service)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_customer_service) {
            VideoWebViewActivity.Launcher.start(mContext, UriProvider.openUserService());
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MESSAGE_CUSTOMER_SERVICE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        // Stays 0 when isAndroid6_0 is false, leaving the top bar unpadded.
        int statusBarHeight = 0;
        if (isAndroid6_0()) {
            statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());
        }
        clTop.setPadding(0, statusBarHeight, 0, 0);
    }
}
