/*
 * Two-tab bill screen. The type byte given to newInstance picks which pair of StartCoinFragment
 * pages fills the ViewPager, and the two tab titles are the same either way. Type 1 gives pages
 * with arguments "1" and "2", type 3 gives "3" and "4", and any other value leaves the pager
 * without pages. GiftBillFrg_ViewBinding binds the view fields, and the go-to-top button calls
 * hideLoading on the current page.
 */
package com.dratavan.erban.bills.fragmemt;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.avroom.adapter.RoomContributeListAdapter;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.bills.presenter.GiftBillFrgPresenter;

import navigator.CommonNavigator;

import app.withdraw.BillListView;

import java.util.ArrayList;
import mvp.MvpView;

@CreatePresenter(GiftBillFrgPresenter.class)
public class GiftBillFrg extends BaseMvpFragment<MvpView, GiftBillFrgPresenter> implements CommonNavigator.PageChangeListener {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_bill_gift_group)
    ViewPager viewPager;

    /**
     * Stays 1 when no arguments carry a type.
     */
    private byte type = 1;

    /**
     * The type goes into the arguments bundle so initiate can read it back.
     */
    public static Fragment newInstance(byte type) {
        Fragment fragment = new GiftBillFrg();
        Bundle bundle = new Bundle();
        bundle.putByte("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Gets the visible page from the adapter, casts it to BillListView and calls hideLoading. Any
     * exception, such as a failed cast, is printed and ignored.
     */
    private void scrollToTop() {
        try {
            if (null != viewPager) {
                int currentItem = viewPager.getCurrentItem();
                RoomContributeListAdapter adapter = (RoomContributeListAdapter) viewPager.getAdapter();
                if (null != adapter) {
                    BillListView childFragment = (BillListView) adapter.getItem(currentItem);
                    if (null != childFragment) {
                        childFragment.hideLoading();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.frg_gift_bill;
    }

    @Override
    protected boolean getNoDataBgColorNightModeWhite() {
        return true;
    }

    @Override
    public void onPageChanged(int currentItem) {

    }

    @Override
    public void initiate() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            type = bundle.getByte("type", (byte) 1);
        }
        // The tab titles are fixed; only the pages behind them depend on type.
        String[] strings = new String[]{
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_4ab855fbc41fd4f2fdfa594bb4f9284f),
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_02574cf1bf7233a660821549d649fdf4)
        };
        ArrayList<Fragment> fragments = new ArrayList<>(2);
        // Example: newInstance((byte) 3) puts pages "3" and "4" behind the two tabs.
        switch (type) {
            case 1:
                fragments.add(StartCoinFragment.newInstance("1"));
                fragments.add(StartCoinFragment.newInstance("2"));
                break;
            case 3:
                fragments.add(StartCoinFragment.newInstance("3"));
                fragments.add(StartCoinFragment.newInstance("4"));
                break;
            default:
                break;
        }
        RoomContributeListAdapter adapter = new RoomContributeListAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The tab layout reads the pager's adapter, so the adapter is set first.
        tabLayout.setViewPager(viewPager, strings);
    }

    /**
     * The binding class connects this method to the go-to-top view.
     */
    @OnClick
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goto_top:
                scrollToTop();
                break;
            default:
                break;
        }
    }

}
