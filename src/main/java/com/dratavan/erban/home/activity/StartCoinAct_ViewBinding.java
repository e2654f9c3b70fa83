/*
 * Connects StartCoinAct's ButterKnife fields and click handler to views found in a source view,
 * and undoes that in unbind. The constructor fills mViewPager and viewIndicator and routes
 * go-to-top clicks to StartCoinAct.onClick. unbind clears all of them and may run only once.
 */
package com.dratavan.erban.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StartCoinAct_ViewBinding implements Unbinder {
    private StartCoinAct target;

    private View gotoTopView;

    @UiThread
    public StartCoinAct_ViewBinding(final StartCoinAct target, View source) {
        this.target = target;

        // The required-view lookups throw if a view is missing or has the wrong type, and the
        // quoted text names the field in that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_bill_gift_income_group, "field 'mViewPager'", ViewPager.class);
        target.viewIndicator = Utils.findRequiredViewAsType(source, R.id.mi_bill, "field 'viewIndicator'", MagicIndicator.class);
        gotoTopView = Utils.findRequiredView(source, R.id.iv_goto_top, "method 'onClick'");
        // The debouncing listener drops rapid repeated clicks, so a quick double tap reaches
        // onClick once.
        gotoTopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StartCoinAct target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.viewIndicator = null;

        // Removing the listener drops the anonymous listener's reference to target.
        gotoTopView.setOnClickListener(null);
        gotoTopView = null;
    }
}
