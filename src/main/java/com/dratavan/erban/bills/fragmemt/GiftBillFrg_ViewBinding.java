/*
 * Binds GiftBillFrg's ViewPager and tab layout fields from the root view and routes go-to-top
 * clicks to its onClick through a debouncing listener. unbind clears those fields and the listener
 * and can run only once.
 */
package com.dratavan.erban.bills.fragmemt;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GiftBillFrg_ViewBinding implements Unbinder {
    private GiftBillFrg target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View gotoTopView;

    @UiThread
    public GiftBillFrg_ViewBinding(final GiftBillFrg target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or of another type, naming the
        // field in the message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_bill_gift_group, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_goto_top, "method 'onClick'");
        gotoTopView = view;
        // Debouncing drops extra clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftBillFrg target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;

        gotoTopView.setOnClickListener(null);
        gotoTopView = null;
    }
}
