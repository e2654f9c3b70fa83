/*
 * Connects AllPlayerFragment to its inflated layout. The constructor assigns the refresh layout,
 * tab layout and pager fields and throws if any view is absent. unbind nulls those fields, and
 * throws if called a second time.
 */
package com.dratavan.erban.audio.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class AllPlayerFragment_ViewBinding implements Unbinder {
  private AllPlayerFragment target;

  /**
   * Must run before the fragment's initiate uses these fields.
   */
  @UiThread
  public AllPlayerFragment_ViewBinding(AllPlayerFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_my_wallet_title, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllPlayerFragment target = this.target;
    // A null target shows the bindings were already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.smartRefreshLayout = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
