/*
 * Fills MyNewProductionFragment's tab layout and pager fields from the inflated layout and sets
 * them back to null on unbind. unbind can run only once: it clears target first, so a second call
 * throws IllegalStateException.
 */
package com.dratavan.erban.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnobex.android.asmr.R;

import butterknife.internal.Utils;

public class MyNewProductionFragment_ViewBinding implements Unbinder {
  private MyNewProductionFragment target;

  @UiThread
  public MyNewProductionFragment_ViewBinding(MyNewProductionFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is missing or the view has another
    // type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewProductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
