/*
 * Connects UserAndAudioSearchResultFragment's tab layout and view pager to views in its inflated
 * layout, and clears them again. The constructor throws if a required id is missing or has the
 * wrong type. unbind may be called only once, and a repeat call throws IllegalStateException.
 */
package com.dratavan.erban.search.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;
import com.flyco.tablayout.SlidingTabLayout;

public class UserAndAudioSearchResultFragment_ViewBinding implements Unbinder {
    private UserAndAudioSearchResultFragment target;

    @UiThread
    public UserAndAudioSearchResultFragment_ViewBinding(UserAndAudioSearchResultFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAndAudioSearchResultFragment target = this.target;
        // target is set to null just below, which is how a second unbind is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
