/*
 * Shows a two-page record screen: a ViewPager holding two RadishRecordFragment pages and a
 * MagicIndicator tab strip that follows it. onCreate builds the pages and connects tab clicks to
 * selectPage. It then binds the indicator to the pager so both stay in step, and asks the
 * presenter to load data. onDestroy releases the ButterKnife bindings that onCreate made.
 */
package com.dratavan.erban.radish.activity;

import app.indicator.MagicIndicatorBinder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.avroom.adapter.RoomContributeListAdapter;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.radish.presenter.RadishRecordPresenter;
import com.dratavan.erban.ui.radish.RadishRecordFragment;
import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;

import navigator.CommonNavigator;

import ui.tab.TabIndicatorAdapter;

import java.util.ArrayList;
import mvp.MvpView;

/**
 * <p> 萝卜明细 </p>
 */
@CreatePresenter(RadishRecordPresenter.class)
public class RadishRecordActivity extends BaseMvpActivity<MvpView, RadishRecordPresenter> {
    /**
     * Set by ButterKnife.bind in onCreate and null before that, which is why onDestroy checks it
     * before unbinding.
     */
    private Unbinder unbinder;
    @BindView(R.id.mi_radish_record)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_radish_record)
    ViewPager mVpRadishRecord;

    /**
     * Called when a tab is clicked in the indicator adapter; index is the tab position and matches
     * the fragment order built in onCreate.
     */
    private void selectPage(int index) {
        mVpRadishRecord.setCurrentItem(index);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RadishRecordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radish_record);
        // Binding has to follow setContentView so that both annotated views exist; every later
        // step in onCreate uses them.
        unbinder = ButterKnife.bind(this);
        initTitleBar(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_b46d2184b3eb731177035337d95b5810));
        // Page 0 shows record type 2 and page 1 shows type 1, so tab index 0 selects type 2.
        ArrayList<Fragment> fragments = new ArrayList<>(2);
        fragments.add(RadishRecordFragment.newInstance((byte) 2));
        fragments.add(RadishRecordFragment.newInstance((byte) 1));
        mVpRadishRecord.setAdapter(new RoomContributeListAdapter(getSupportFragmentManager(), fragments));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        TabIndicatorAdapter pageTitleAdapter = new TabIndicatorAdapter();
        pageTitleAdapter.setTabListener(this::selectPage);
        commonNavigator.setAdapter(pageTitleAdapter);

        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the two in step: swiping the pager moves the indicator, and clicking a tab moves
        // the pager through selectPage.
        MagicIndicatorBinder.bind(mMagicIndicator, mVpRadishRecord);
        getMvpPresenter().loadRecordData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
