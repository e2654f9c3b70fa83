/*
 * Butter Knife binding for AudioCollectionFragment. The constructor finds the tab layout and view
 * pager by id, casts them to their types and writes them into the fragment, and unbind nulls both
 * fields. A missing id makes the lookup throw, naming the field in the message.
 */
package com.solnobex.android.asmr.audio.record.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnobex.android.asmr.R;

public class AudioCollectionFragment_ViewBinding implements Unbinder {
    private AudioCollectionFragment target;

    @UiThread
    public AudioCollectionFragment_ViewBinding(AudioCollectionFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioCollectionFragment target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of repeating
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
